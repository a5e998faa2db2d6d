package com.gartedex.ui.setupdevices

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecentLocationBinding
import app.lifecycle.StateObserver
import com.gartedex.huawei.free.vpn.proxy.R
import setupdevices.HiltSetUpDevicesActivity
import views.toggleVisibility

/**
 * Lists the devices the app can be set up on (StateObserver fills the list); a tapped device
 * opens its download page (DeviceItemClickHandler).
 */
class SetUpDevicesActivity : HiltSetUpDevicesActivity() {

    lateinit var binding: RecentLocationBinding
    val viewModel by viewModels<SetUpDevicesViewModel>()

    companion object {
        const val CLASS_INIT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_devices)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        binding = RecentLocationBinding(
            toolbar.parent as ConstraintLayout, findViewById<ImageView>(R.id.imgDevices), findViewById<TextView>(R.id.txtSetupDevices),
            findViewById<ProgressBar>(R.id.progressBar), findViewById<RecyclerView>(R.id.rvDevices), toolbar
        )
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
        (binding.secondaryView as RecyclerView).layoutManager = LinearLayoutManager(this)
        viewModel.devices.observe(this, StateObserver(this))
        viewModel.fetchDevices()
    }

    fun showLoading(show: Boolean) {
        (binding.primaryView as ProgressBar).toggleVisibility(show)
    }
}
