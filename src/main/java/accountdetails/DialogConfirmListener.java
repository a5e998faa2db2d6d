/*
 * Handles the positive button of two confirmation dialogs, chosen by constructor. On account
 * details, it sends a FetchPasswordFlow login event for the username of the account picked in the
 * switch account list, then turns loading on. On the connection screen, it logs a login attempt
 * and then sends a LaunchMigrationFlow event with the same method and source strings. The payload
 * and extra fields hold different types for each kind and are cast back in onClick.
 */
package accountdetails;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import api.response.UserResponse;
import app.auth.token.LoginEvent;
import app.connect.ConnectionFragment;

import com.gartedex.core.model.LoggedInUser;
import com.gartedex.ui.accountdetails.AccountDetailsActivity;
import com.gartedex.ui.auth.login.LoginViewModel;


public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * For kind 0, a Ref.ObjectRef whose element is the picked VpnAccount. For kind 1, the login
     * method string.
     */
    public final Object payload;
    /**
     * For kind 0, the logged-in user passed to the password flow. For kind 1, the login source
     * string.
     */
    public final Object extra;

    @Override
    public final void onClick(DialogInterface di, int i) {
        switch (kind) {
            case 0: {
                AccountDetailsActivity activity = (AccountDetailsActivity) this.owner;
                Ref.ObjectRef vpnAccount = (Ref.ObjectRef) this.payload;
                LoggedInUser loggedInUser = (LoggedInUser) this.extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(vpnAccount, "$vpnAccount");
                Intrinsics.checkNotNullParameter(loggedInUser, "$loggedInUser");
                LoginViewModel value = activity.getLoginViewModel();
                // The holder is read at click time rather than at construction, so the account
                // picked most recently before confirming is the one used.
                Object account = vpnAccount.element;
                // vpnAccount.element is filled only by a click in the account list. If it is still null
                // here, throw null raises NullPointerException.
                if (account == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vpnAccount");
                    throw null;
                }
                String username = ((UserResponse.VpnAccount) account).getUsername();
                // Loading is set only after the event has been handed to the login view model.
                value.handleEvent(new LoginEvent.FetchPasswordFlow(username, loggedInUser, true, false, null, 24));
                activity.setLoading(true);
                return;
            }
            default: 
            ConnectionFragment fragment = (ConnectionFragment) this.owner;
            String loginMethod = (String) this.payload;
            String loginVia = (String) this.extra;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(loginMethod, "$loginMethod");
            Intrinsics.checkNotNullParameter(loginVia, "$loginVia");
            // The attempt is logged before the migration event is sent, with the same two strings.
            fragment.getLoginViewModel().logLoginAttempt(loginMethod, loginVia);
            fragment.getLoginViewModel().handleEvent(new LoginEvent.LaunchMigrationFlow(loginMethod, loginVia));
            return;
        }
    }
    public DialogConfirmListener(AccountDetailsActivity activity, Ref.ObjectRef vpnAccount, LoggedInUser loggedInUser) {
        kind = 0;
        this.owner = activity;
        this.payload = vpnAccount;
        this.extra = loggedInUser;
    }

    public DialogConfirmListener(ConnectionFragment fragment, String loginMethod, String loginVia) {
        kind = 1;
        this.owner = fragment;
        this.payload = loginMethod;
        this.extra = loginVia;
    }
}
