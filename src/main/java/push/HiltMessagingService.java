/*
 * Hilt base for the messaging service: it lazily creates one service component manager and injects
 * the concrete service once, in onCreate, before the superclass's own setup.
 */
package push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.gartedex.service.firebase.push.MyFirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the unlocked null check in generatedComponent see a fully built manager that
     * another thread published.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps a second onCreate on the same instance from injecting twice.
        if (!injected) {
            injected = true;
            MessagingServiceInjector injector =
                    ((MessagingServiceInjector) generatedComponent());
            injector.injectService(((MyFirebaseMessagingService) this));
        }
        super.onCreate();
    }
}
