package com.gartedex.ui.settings.ui.advanced.protocol

import android.os.Bundle
import android.view.MenuItem
import app.di.base.HiltActivity
import app.di.base.ProtocolSettingsFragment
import com.gartedex.huawei.free.vpn.proxy.R

/**
 * Hosts the protocol, port and fallback settings under a toolbar with an up button.
 */
class ProtocolActivity : HiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protocol)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.select_protocol)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ProtocolSettingsFragment())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
