/*
 * Injection hook that HiltMessagingService casts its generated component to.
 */
package push;

import com.gartedex.service.firebase.push.MyFirebaseMessagingService;

public interface MessagingServiceInjector {
    void injectService(MyFirebaseMessagingService myFirebaseMessagingService);
}
