/*
 * Loads a logged-in user's profile on a background coroutine and starts the push-token fetch. The
 * handler is its own CoroutineScope: the constructor builds one context from MainScope plus the
 * provider's IO dispatcher, getCoroutineContext exposes it, and fetchUserProfile launches on that
 * scope, handing the handler and the resolved flags to FetchUserProfileKt.fetchUserProfile. The
 * injected repositories, session manager, analytics and store are held as public final fields.
 */
package app.auth2;

import android.content.Context;

import com.gartedex.core.data.CoroutinesDispatcherProvider;
import com.gartedex.core.data.authenticate.fusionauth.FusionAuthProfileRepository;
import com.gartedex.core.data.login.LoginRepository;
import com.gartedex.core.model.LoggedInUser;

import analytics.AnalyticsReporter;
import app.notification3.PushNotificationHandler;
import app.prefs.KeyValueStore;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import user.UserSessionManager;

public final class UserProfileHandler implements CoroutineScope {
    public final Context context;
    public final LoginRepository loginRepository;
    public final UserSessionManager userManager;
    public final PushNotificationHandler pushNotificationHandler;
    public final CoroutinesDispatcherProvider dispatcherProvider;
    public final FusionAuthProfileRepository fusionAuthProfileRepository;
    public final AnalyticsReporter analytics;
    public final KeyValueStore storage;
    public final CoroutineScope scope;

    public UserProfileHandler(Context context, LoginRepository loginRepository, UserSessionManager userManager,
            PushNotificationHandler pushNotificationHandler, CoroutinesDispatcherProvider dispatcherProvider,
            FusionAuthProfileRepository fusionAuthProfileRepository, AnalyticsReporter analytics,
            KeyValueStore storage) {
        this.context = context;
        this.loginRepository = loginRepository;
        this.userManager = userManager;
        this.pushNotificationHandler = pushNotificationHandler;
        this.dispatcherProvider = dispatcherProvider;
        this.fusionAuthProfileRepository = fusionAuthProfileRepository;
        this.analytics = analytics;
        this.storage = storage;
        // Adding the IO dispatcher replaces MainScope's main dispatcher, so launched work runs on
        // IO while sharing MainScope's SupervisorJob, under which one failing child does not
        // cancel the others.
        CoroutineScope baseScope = CoroutineScopeKt.MainScope();
        CoroutineDispatcher io = dispatcherProvider.getIo();
        scope = CoroutineScopeKt.CoroutineScope(baseScope.getCoroutineContext().plus(io));
    }

    // mask bits 2, 4 and 8 select the defaults of isManualLogin, sendBroadcast and isNewUser
    public static void fetchUserProfile(UserProfileHandler handler, LoggedInUser loggedInUser, boolean isManualLogin,
            boolean sendBroadcast, boolean isNewUser, int mask) {
        // Example: mask 6 with isManualLogin false, sendBroadcast false and isNewUser true gives
        // manualLogin true, broadcast true and newUser true, because bits 2 and 4 force their
        // defaults and bit 8 is clear.
        boolean manualLogin = (mask & 2) != 0 ? true : isManualLogin;
        boolean broadcast = (mask & 4) != 0 ? true : sendBroadcast;
        boolean newUser = (mask & 8) != 0 ? false : isNewUser;
        // The callee takes newUser before broadcast, the reverse of this method's parameter order;
        // the IO dispatcher given here is the same one already in the scope.
        BuildersKt.launch(handler, handler.dispatcherProvider.getIo(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> FetchUserProfileKt.fetchUserProfile(handler, loggedInUser, manualLogin, newUser, broadcast, continuation));
    }

    /**
     * Fetches the device's push token; a logged-in user's token then goes to the gateway.
     */
    public void registerPushToken(LoggedInUser user, boolean doNotClean) {
        pushNotificationHandler.fetchPushToken(context);
    }

    /**
     * Short form that passes doNotClean as false.
     */
    public void registerPushToken(LoggedInUser user) {
        registerPushToken(user, false);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
