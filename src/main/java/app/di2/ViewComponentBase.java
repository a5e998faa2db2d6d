package app.di2;

import push.MessagingServiceInjector;

/**
 * Only the messaging-service injector is listed here, besides ik.a_2.
 */
public abstract class ViewComponentBase
    implements
                MessagingServiceInjector,
                ik.a_2

{}
