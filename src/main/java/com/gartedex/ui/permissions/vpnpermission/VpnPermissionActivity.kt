package com.gartedex.ui.permissions.vpnpermission

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.coaching.OnboardingClickListener
import app.ui.base.BaseActivity
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import permissiondialog.PermissionDialogInjector
import permissiondialog.SupportDialogClickListener

/**
 * Explains the VPN permission and asks the system for it. Once granted the dashboard opens again
 * (and does not ask a second time); a refusal offers a retry or support.
 */
class VpnPermissionActivity : BaseActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    val viewModel: VpnPermissionViewModel by viewModels()

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as PermissionDialogInjector).inject(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vpn_permission)
        findViewById<View>(R.id.btn_allow).setOnClickListener(OnboardingClickListener(this))
    }

    override fun onResume() {
        sessionManager = viewModel
        super.onResume()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != VpnPermissionActivity.requestCode) return
        if (resultCode == PERMISSION_GRANTED) {
            val intent = Intent(this, DashboardActivity::class.java)
            intent.putExtra("isComingFromVpnPermission", true)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.title_vpn_permission)
                .setMessage(R.string.desc_vpn_permission_denied)
                .setPositiveButton(R.string.retry) { _, _ -> viewModel.permissionManager.requestVpnPermission(this) }
                .setNegativeButton(R.string.talk_now, SupportDialogClickListener(this))
                .create()
                .show()
        }
    }

    companion object {
        /** The request code the SDK's permission screen answers with. */
        const val requestCode = 1001

        /** The SDK's permission screen's result once the user allowed the VPN. */
        const val PERMISSION_GRANTED = 1002
    }
}
