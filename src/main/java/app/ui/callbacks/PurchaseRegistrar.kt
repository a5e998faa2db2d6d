/*
 * Submits plan and token when the user uses a decrypt key or registration can't be skipped;
 * otherwise passes any logged-in user to onUserLoggedIn.
 */
package app.ui.callbacks

import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel

class PurchaseRegistrar(
    private val viewModel: InAppPurchaseViewModel,
    private val planId: String,
    private val purchaseToken: String,
) {
    suspend fun run() {
        if (viewModel.syncUserState.usesDecryptKey() || !viewModel.shouldSkipRegistration())
            viewModel.submitPurchase(planId, purchaseToken)
        else viewModel.syncUserState.getLoggedInUser()?.let(viewModel::onUserLoggedIn)
    }
}
