/*
 * Runs the view model's user-info load. The outer coroutine subscribes to the profile repository's
 * getUserInfo flow in the view model's scope, and each emitted Result goes to
 * UserInfoResultHandler. On Success it resolves the logged-in user and marks the VPN account whose
 * username matches the active credentials. It then stores the account list in the saved user and
 * publishes it on vpnAccountsState. Loading and Error results are forwarded to vpnAccountsState as
 * new values.
 */
package accountdetails;

import kotlin.ResultKt;
import androidx.lifecycle.ViewModelKt;

import com.gartedex.core.api.Result;
import com.gartedex.core.model.LoggedInUser;
import com.gartedex.ui.accountdetails.AccountDetailsViewModel;

import java.util.List;
import java.util.Objects;

import api.response.User;
import api.response.UserInfoResponse;
import api.response.UserResponse;
import app.prefs.KeyValueStore;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import livedata.MutableLiveEvent;
import user.UserSessionManager;

@DebugMetadata(c = "com.gartedex.ui.accountdetails.AccountDetailsViewModel$getUserInfo$1", f = "AccountDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserInfoFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountDetailsViewModel model;

    // Handles one emitted Result. The Result is stored in the result field before invokeSuspend
    // reads it.
    @DebugMetadata(c = "com.gartedex.ui.accountdetails.AccountDetailsViewModel$getUserInfo$1$1", f = "AccountDetailsViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class UserInfoResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
        // Set by create or invoke for this emission; invokeSuspend casts it to Result.
        public Object result;
        public final AccountDetailsViewModel model;

        public UserInfoResultHandler(AccountDetailsViewModel accountDetailsViewModel, Continuation<? super UserInfoResultHandler> continuation) {
            super(2, (Continuation) continuation);
            this.model = accountDetailsViewModel;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            UserInfoResultHandler userInfoResultHandler = new UserInfoResultHandler(this.model, (Continuation) continuation);
            userInfoResultHandler.result = obj;
            return (Continuation<Unit>) (Continuation) userInfoResultHandler;
        }

        @Override
        public Object invoke(Object obj, Object continuation) {
            // A fresh handler is built for each emission, so emissions never share a result. The
            // body never suspends, so it runs to the end before invoke returns.
            UserInfoResultHandler handler = new UserInfoResultHandler(this.model, (Continuation) continuation);
            handler.result = (Result) obj;
            Unit unit = Unit.INSTANCE;
            handler.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine was resumed with a failure, before any state is touched.
            ResultKt.throwOnFailure(obj);
            Result current = (Result) this.result;
            if (current instanceof Result.Success) {
                User body = ((UserInfoResponse) ((Result.Success) current).getData()).getBody();
                UserResponse.AuthResult state;
                // A null body gives a null state, so this Success publishes nothing.
                if (body == null) {
                    state = null;
                } else {
                    state = body.resolveLogin("");
                }
                // One account or several both map to a logged-in user with its accounts.
                LoggedInUser stateUser = state instanceof UserResponse.AuthResult.PasswordRequired ? ((UserResponse.AuthResult.PasswordRequired) state).loggedInUser
                        : state instanceof UserResponse.AuthResult.MultipleCredentials.MultipleCredentialsFound ? ((UserResponse.AuthResult.MultipleCredentials.MultipleCredentialsFound) state).loggedInUser : null;
                // Any other login state also leaves vpnAccountsState and storage unchanged for
                // this emission.
                if (stateUser != null) {
                    AccountDetailsViewModel viewModel = this.model;
                    MutableLiveEvent vpnAccountsState = viewModel.getVpnAccountsState();
                    List vpnAccounts = stateUser.getVpnAccounts();
                    // A null list becomes empty, so the stored and published lists are never null.
                    if (vpnAccounts == null) {
                        vpnAccounts = EmptyList.INSTANCE;
                    }
                    Objects.requireNonNull(viewModel);
                    // Mark the account whose username matches the active VPN credentials
                    for (UserResponse.VpnAccount account : (List<UserResponse.VpnAccount>) vpnAccounts) {
                        String accountUsername = account.getUsername();
                        // The active username is read again for each account; a missing user or
                        // missing credentials gives null.
                        LoggedInUser loggedInUser = viewModel.getUserManager().getLoggedInUser();
                        UserResponse.LoginCredentials vpnCredentials;
                        String activeUsername;
                        if (loggedInUser != null && (vpnCredentials = loggedInUser.getVpnCredentials()) != null) {
                            activeUsername = vpnCredentials.getUsername();
                        } else {
                            activeUsername = null;
                        }
                        if (Intrinsics.areEqual((Object) accountUsername, (Object) activeUsername)) {
                            account.setChecked(true);
                        }
                    }
                    UserSessionManager userSessionManager = viewModel.getUserManager();
                    Objects.requireNonNull(userSessionManager);
                    Intrinsics.checkNotNullParameter(vpnAccounts, "vpnAccounts");
                    // The list is saved only if a user is stored. The whole user is then rewritten
                    // as JSON under "registered_user".
                    LoggedInUser storedUser = userSessionManager.getLoggedInUser();
                    if (storedUser != null) {
                        storedUser.setVpnAccounts(vpnAccounts);
                        KeyValueStore keyValueStore = userSessionManager.getStorage();
                        String json = userSessionManager.getGson().toJson(storedUser);
                        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(it)");
                        keyValueStore.putString("registered_user", json);
                    }
                    // Published after marking and saving, so observers see the same list that was
                    // stored.
                    vpnAccountsState.setValue(new Result.Success<>(vpnAccounts));
                }
            } else if (current instanceof Result.Loading) {
                // Observers get the shared Loading instance while the request is in progress.
                this.model.getVpnAccountsState().setValue(Result.Loading.INSTANCE);
            } else if (current instanceof Result.Error) {
                MutableLiveEvent vpnAccountsState = this.model.getVpnAccountsState();
                Exception exception = ((Result.Error) current).getException();
                // The exception is rewrapped in a new Error value for observers.
                vpnAccountsState.setValue(new Result.Error(exception));
            }
            return Unit.INSTANCE;
        }
    }

    public UserInfoFetcher(AccountDetailsViewModel accountDetailsViewModel, Continuation<? super UserInfoFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.model = accountDetailsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserInfoFetcher(this.model, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // Runs the body synchronously; it only starts collection and never suspends.
        UserInfoFetcher fetcher = new UserInfoFetcher(this.model, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // launchIn returns at once. Collection then continues in viewModelScope until that scope
        // is cancelled, independently of this coroutine finishing.
        FlowKt.launchIn(FlowKt.onEach(this.model.getUserProfileHandler().fusionAuthProfileRepository.getUserInfo(), new UserInfoResultHandler(this.model, (Continuation<? super UserInfoResultHandler>) null)), ViewModelKt.getViewModelScope(this.model));
        return Unit.INSTANCE;
    }
}
