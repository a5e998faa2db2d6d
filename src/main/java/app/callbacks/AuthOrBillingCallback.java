package app.callbacks;

import com.huawei.hms.iap.IapApiException;
import com.gartedex.billing.BillingClientLifecycle;
import com.gartedex.ui.auth.login.LoginViewModel;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

import analytics.AnalyticsReporter;
import app.auth.token.AuthAction;
import app.auth.token.AuthState;
import app.billing.BillingResult;

import kotlin.jvm.internal.Intrinsics;

import com.huawei.hmf.tasks.OnFailureListener;

/**
 * One class serves two callbacks. The constructor decides what owner holds, and each method casts
 * it. Calling the callback that belongs to the other owner type throws ClassCastException.
 */
public final class AuthOrBillingCallback
implements OnFailureListener,
AuthorizationService.TokenResponseCallback {
    public final Object owner;

    public AuthOrBillingCallback(BillingClientLifecycle billingClientLifecycle) {
        this.owner = billingClientLifecycle;
    }

    public AuthOrBillingCallback(LoginViewModel loginViewModel) {
        this.owner = loginViewModel;
    }

    @Override
    public void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException authorizationException) {
        LoginViewModel this_ = (LoginViewModel)this.owner;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        String message = null;
        // Any non-null token response counts as success, and the exception is not checked on that
        // path.
        if (tokenResponse != null) {
            AuthAction.GetUserInfo action = new AuthAction.GetUserInfo(null, 1);
            this_.handleAuthResult(action);
        } else {
            AnalyticsReporter analytics = this_.getAnalytics();
            if (authorizationException != null) {
                message = authorizationException.getMessage();
            }
            // With no exception, the failure is tracked with an empty message and code -1.
            analytics.trackFetchAccountInfoFailed(message == null ? "" : message, authorizationException == null ? -1 : authorizationException.code, "fa-login", "access token");
            this_.getMutableUiState().setValue(AuthState.Failure.UnknownError.INSTANCE);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        BillingClientLifecycle this_ = (BillingClientLifecycle)this.owner;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // Huawei IAP errors report only their status code. Other exceptions report their
        // getMessage() text.
        if (exception instanceof IapApiException) {
            int statusCode = ((IapApiException)exception).getStatusCode();
            this_.uiMessages.postValue(new BillingResult.SilentResult("problem in checking out, code: " + statusCode));
        } else {
            this_.uiMessages.postValue(new BillingResult.SilentResult("problem in checking out, error message: " + exception.getMessage()));
        }
    }
}
