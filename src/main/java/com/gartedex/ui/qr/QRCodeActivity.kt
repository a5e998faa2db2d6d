package com.gartedex.ui.qr

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ItemButtonBinding
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.util.AndroidUtils
import qr.CloseClickListener
import qr.HiltQRCodeActivityBase

/**
 * Shows a link as a QR code to scan with a phone, for screens (a TV) that can't open it: extra
 * "barCodeUrl" is encoded, extra "data" is written below it.
 */
class QRCodeActivity : HiltQRCodeActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ItemButtonBinding>(this, R.layout.activity_qrcode)
        intent.getStringExtra("barCodeUrl")?.let {
            binding.iconView.setImageBitmap(AndroidUtils.createBarcodeBitmap(it, "QR Code"))
        }
        binding.labelView.text = intent.getStringExtra("data")
        // Only the TV layout has a back button.
        binding.actionButton?.setOnClickListener(CloseClickListener(this))
    }
}
