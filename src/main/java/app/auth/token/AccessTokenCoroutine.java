/*
 * Asks the view model's repository for an access token and checks what comes back. If the result
 * is a success with non-empty data, it stops the view model's timer. It then starts a coroutine in
 * the view model's scope on the main dispatcher, which passes a GetUserInfo action for the TV
 * access-token login method to handleAuthResult. create builds a fresh instance bound to the same
 * view model and token, and invoke runs create and then invokeSuspend with Unit. Error, loading
 * and empty-data results change nothing.
 */
package app.auth.token;

import com.gartedex.core.api.Result;
import com.gartedex.ui.auth.login.LoginViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import api.response.LoginMethod;

@DebugMetadata(c = "com.gartedex.ui.auth.login.LoginViewModel$callAccessTokenForTV$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class AccessTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Token string handed to getAccessToken; create passes it unchanged to each new instance.
    public final String token;
    public final LoginViewModel viewModel;

    // The arity of 2 matches the two arguments, scope and continuation, that invoke receives.
    public AccessTokenCoroutine(LoginViewModel viewmodel, String tokenArg, Continuation<? super AccessTokenCoroutine> continuation) {
        super(2, (Continuation) continuation);
        viewModel = viewmodel;
        token = tokenArg;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AccessTokenCoroutine(viewModel, token, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope argument is never read by the body; each call runs a new instance straight
        // through invokeSuspend.
        return ((AccessTokenCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resumed value that holds a failure is rethrown here, before the repository is called.
        ResultKt.throwOnFailure(obj);

        // Called inline with no suspension point, so invokeSuspend always finishes in one pass.
        Result<String> result = viewModel.getAccessTokenRepository().getAccessToken(token);

        if (result instanceof Result.Success) {
            // A non-empty token stops the timer and moves on to fetching the user info
            if (((CharSequence) ((Result.Success) result).getData()).length() > 0) {
                viewModel.getTimer().purge();
                viewModel.getTimer().cancel();
                // The user info is fetched on the main thread, where the view model's state is set.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> {
                            // The login method tags the user-info request with how the session was
                            // obtained.
                            viewModel.handleAuthResult(new AuthAction.GetUserInfo(LoginMethod.TvAccessToken.INSTANCE));
                            return Unit.INSTANCE;
                        });
            }
        } else if ((result instanceof Result.Error)) {
        } else if (result instanceof Result.Loading) {
        }

        // Every branch, including empty data, Error and Loading, ends here with Unit.
        return Unit.INSTANCE;
    }
}
