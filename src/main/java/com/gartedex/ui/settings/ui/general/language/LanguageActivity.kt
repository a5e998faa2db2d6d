package com.gartedex.ui.settings.ui.general.language

import android.os.Bundle
import android.view.MenuItem
import app.ui.base2.InjectableActivity
import app.ui.base2.LanguageFragment
import com.gartedex.huawei.free.vpn.proxy.R

/**
 * Hosts the language list under a toolbar with an up button.
 */
class LanguageActivity : InjectableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protocol)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.title_language)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, LanguageFragment())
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
