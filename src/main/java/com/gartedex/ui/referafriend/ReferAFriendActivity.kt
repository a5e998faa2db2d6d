package com.gartedex.ui.referafriend

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.dashboard.listeners.ScreenActionClickListener
import app.referral.HiltBaseActivity
import app.referral.ScreenEventObserver
import com.gartedex.huawei.free.vpn.proxy.R

/**
 * Refer a friend: the share button asks for the user's referral link, which goes out through the
 * system's share sheet (ScreenEventObserver).
 */
class ReferAFriendActivity : HiltBaseActivity() {

    val viewModel by viewModels<ReferAFriendViewModel>()

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_a_friend)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        findViewById<android.view.View>(R.id.btnShare).setOnClickListener(ScreenActionClickListener(this))
        viewModel.referralLink.observe(this, ScreenEventObserver(this))
    }
}
