package app.listeners

import android.content.Intent
import android.view.View
import com.gartedex.ui.auth.AuthActivity
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.permissions.userconsent.UserConsentFragment

/**
 * Accepting the terms: the consent is saved, then a logged-in user goes on to the dashboard and
 * anyone else to the onboarding, with the email the consent screen was opened for.
 */
class AcceptClickListener(private val fragment: UserConsentFragment, private val email: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.activity ?: return
        val userManager = fragment.viewModel.userManager
        userManager.persistenceStorage.setUserConsented(true)
        val next = if (userManager.hasRegisteredUser()) DashboardActivity::class.java else AuthActivity::class.java
        activity.startActivity(Intent(activity, next).apply {
            if (email.isNotEmpty()) putExtra("email", email)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
        activity.finish()
    }
}
