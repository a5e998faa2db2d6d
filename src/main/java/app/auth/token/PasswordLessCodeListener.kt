/*
 * Registers the passwordless code listener with firestoreManager, but only when the user manager
 * reports a registered user.
 */
package app.auth.token

import com.gartedex.ui.auth.login.LoginViewModel

internal class PasswordLessCodeListener(
    private val viewModel: LoginViewModel
) {

    suspend fun run() {
        if (viewModel.userManager.hasRegisteredUser()) {
            viewModel.firestoreManager.registerPasswordLessCodeListener()
        }
    }
}
