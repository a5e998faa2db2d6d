package auth.dialogs

import android.content.DialogInterface
import api.response.LoginMethod
import app.auth.token.AuthState
import com.gartedex.ui.auth.faLogin.FALoginFragment

/** Retry of the TV login after the account could not be fetched: the user info is asked for again. */
class WarningConfirmListener(
    private val state: AuthState,
    private val fragment: FALoginFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.setLoadingState(false, null)
        fragment.viewModel.onRetryLogin(LoginMethod.TvAccessToken)
    }
}
