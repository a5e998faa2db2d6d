/*
 * Hosts the consent screen by placing a UserConsentFragment in its layout, and hands its own view
 * model to the base activity as sessionManager on each resume.
 */
package com.gartedex.ui.permissions.userconsent

import android.os.Bundle
import androidx.activity.viewModels
import app.consent.UserConsentBaseActivity
import com.gartedex.huawei.free.vpn.proxy.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserConsentActivity : UserConsentBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_consent)
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the fragment itself.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(
                R.id.fragment_container,
                UserConsentFragment(),
                "userConsentFragment"
            )
            commit()
        }
    }

    private val viewModel: UserConsentViewModel by viewModels()

    override fun onResume() {
        // This is set before super.onResume so the base class already sees it.
        sessionManager = viewModel
        super.onResume()
    }
}
