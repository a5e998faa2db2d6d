package app.di2;

import push.MessagingServiceInjector;

/**
 * Only the messaging-service injector is listed here, besides dagger.hilt.internal.GeneratedComponent.
 */
public abstract class ViewComponentBase
    implements
                MessagingServiceInjector,
                dagger.hilt.internal.GeneratedComponent

{}
