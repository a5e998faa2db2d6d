package auth.dialogs

import android.content.DialogInterface
import api.response.LoginMethod
import api.response.UserResponse
import app.auth.token.AuthState
import app.auth.token.LoginEvent
import com.gartedex.ui.auth.faLogin.FALoginFragment
import kotlin.jvm.internal.Ref

/** OK of the TV login's account list: fetches the password of the chosen VPN account. */
class AccountSelectListener(
    private val fragment: FALoginFragment,
    private val selectedAccount: Ref.ObjectRef<UserResponse.VpnAccount>,
    private val state: AuthState.Subscription.SubscriptionResult.MultipleSubscription
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.setLoadingState(false, null)
        fragment.viewModel.handleEvent(
            LoginEvent.FetchPasswordFlow(selectedAccount.element.username, state.data, false, false, LoginMethod.TvAccessToken, 0)
        )
    }
}
