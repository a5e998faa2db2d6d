/*
 * Runs a device-code login screen. When the view is created it reads the "source" argument,
 * attaches the view model's observers and asks for a device authorization. Results come back as a
 * local broadcast, which is registered in onStart and unregistered in onStop. A response shows the
 * verification address, a dashed user code and a QR image, then schedules a network-bound worker.
 * A broadcast without a response logs the error and opens a dialog offering retry or support.
 * onStop cancels the worker and the view model's timer, so leaving the screen stops that pending
 * work.
 */
package com.gartedex.ui.auth.faLogin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import app.analytics.AnalyticsEvent
import auth.dialogs.AuthBindingFragment
import auth.dialogs.FaLoginClickListener
import auth.dialogs.FALoginArguments
import auth.dialogs.RetryClickListener
import auth.dialogs.ResultObserver
import auth.dialogs.StateObserver

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartedex.core.model.DeviceAuthorizeResponse
import com.gartedex.core.worker.DeviceAuthorizeWorker
import app.databinding.FragmentFALoginBinding
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.login.LoginViewModel
import com.gartedex.util.AndroidUtils

import views.setVisible

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

class FALoginFragment : AuthBindingFragment<FragmentFALoginBinding>(FragmentFALoginBinding::inflate) {

    val viewModel: LoginViewModel by viewModels()
    var source = "login"
    var lastErrorCode = DEFAULT_ERROR_CODE

    override fun onStart() {
        // Registering here and unregistering in onStop limits broadcast delivery to the time the
        // fragment is started.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(deviceAuthorizeReceiver, IntentFilter("DEVICE_AUTHORIZE_BROADCAST_INTENT_FILTER"))
        super.onStart()
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(deviceAuthorizeReceiver)
        // Cancelling by tag drops any worker queued by the receiver, so it cannot run after the
        // screen is gone.
        WorkManager.getInstance(requireContext()).cancelAllWorkByTag("DEVICE_AUTHORIZE_WORKER_TAG")
        viewModel.timer.purge()
        viewModel.timer.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The launched block runs on the lifecycle scope, so observers and the authorization
        // request start after the view exists.
        lifecycleScope.launch {
            // Reads the "source" navigation argument; the current source is kept when there are no arguments
            arguments?.let {
                it.setClassLoader(FALoginArguments::class.java.classLoader)
                val value = if (it.containsKey("source")) {
                    // A present but null "source" throws. A missing key passes an empty string to
                    // FALoginArguments.
                    it.getString("source")
                        ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                }
                source = FALoginArguments(value).source
            }

            viewModel.uiState.observe(viewLifecycleOwner, StateObserver(this@FALoginFragment))
            viewModel.deviceAuthorize.observe(viewLifecycleOwner, ResultObserver(this@FALoginFragment))
            // The observers are attached before the request, so the broadcast-driven result and
            // state changes have listeners.
            viewModel.requestDeviceAuthorize()
            viewModel.analytics.sink.track(AnalyticsEvent.ViewQRCodeScreenTV(source))
        }
    }

    private val deviceAuthorizeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getParcelableExtra<DeviceAuthorizeResponse>("EXTRA_DEVICE_AUTHORIZE_BROADCAST")
                ?.run {
                    showDeviceCode(this)
                    val fragmentContext = requireContext()
                    val expiresIn = this.expiresIn
                    // Cancelling before enqueueing keeps at most one worker with this tag from
                    // this path, even if responses repeat.
                    WorkManager.getInstance(fragmentContext).cancelAllWorkByTag("DEVICE_AUTHORIZE_WORKER_TAG")
                    // With expiresIn of 600, the worker waits 600 seconds and runs only when
                    // connected. Linear backoff then spaces retries at 30, 60 and 90 seconds.
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                    // Polls the authorization once the device code expires, retrying linearly while connected
                    val request = OneTimeWorkRequest.Builder(DeviceAuthorizeWorker::class.java)
                        .addTag("DEVICE_AUTHORIZE_WORKER_TAG")
                        .setInitialDelay(expiresIn.toLong(), TimeUnit.SECONDS)
                        .setConstraints(constraints)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS)
                        .build()
                    WorkManager.getInstance(fragmentContext).enqueue(request)
                } ?: run {
                // Missing extras fall back to code -1 and an empty message, and that empty text
                // still reaches the dialog.
                val errorCode = intent?.getIntExtra("code", -1) ?: -1
                val errorMessage = intent?.getStringExtra("message") ?: ""
                // The error is tracked under the fixed "login" label, not the current source.
                viewModel.trackError("login", errorCode, errorMessage)
                showErrorDialog(errorMessage)
            }
        }
    }

    fun showDeviceCode(payload: DeviceAuthorizeResponse) {
        binding?.apply {
            progressBar?.setVisible(false)
            // The subtitle fold puts a dash after index length/2 - 1. For example, "ABCDEFGH"
            // becomes "ABCD-EFGH", "ABCDEFG" becomes "ABC-DEFG", and a one-character code gets no
            // dash.
            titleText?.text = payload.verificationUri.toString()

            // Inserts a dash after the first half of the user code
            subtitleText?.text = "${payload.userCode}"
                .iterator()
                .withIndex()
                .asSequence()
                .fold("") { result, (i, c) ->
                    val symbol = if (i == ("${payload.userCode}".length / 2) - 1) "-" else ""
                    "$result$c$symbol"
                }

            iconImage?.run {
                // The QR image encodes the complete verification address, while the title shows
                // the plain address.
                val qrCode = AndroidUtils.createBarcodeBitmap(payload.verificationUriComplete, "QR Code")
                Glide.with(this@FALoginFragment)
                    .load(qrCode)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this)
            }
            // This sits inside binding?.apply, so the success event is tracked only while a
            // binding exists.
            viewModel.analytics.sink.track(AnalyticsEvent.DeviceAuthorizeSuccess(source))
        }
    }

    fun showErrorDialog(message: String?) {
        MaterialAlertDialogBuilder(activity as Context).apply {
            setTitle(R.string.alert)
            setMessage(message)
            // Because the dialog cannot be cancelled, the user has to choose retry or talk to
            // support.
            setCancelable(false)
            setPositiveButton(getString(R.string.retry), RetryClickListener(this@FALoginFragment))
            setNegativeButton(getString(R.string.cta_talk_to_support), FaLoginClickListener(this@FALoginFragment))
        }.show()
    }


    companion object {
        private const val DEFAULT_ERROR_CODE = -1

        @JvmStatic
        fun showErrorDialog(fragment: FALoginFragment, message: String?) = fragment.showErrorDialog(message)
    }
}
