package com.gartedex

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backend.LocalBackend
import host.Device
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: runs only with -Dstart (e.g. -Dstart=launcher, -Dstart=gartedex://purelinks/...,
 * or -Dstart=ACTION for an intent action). Starts the local backend before Robolectric creates the App, whose
 * start calls it, boots the app from the launcher activity or the given intent, follows the activities it
 * starts and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            if (System.getProperty("start") != null) LocalBackend.start()
        }
    }

    @Test
    fun start() {
        val start = System.getProperty("start")
        assumeTrue(start != null)
        Device.prepare(RuntimeEnvironment.getApplication())
        var intent: Intent? = when {
            start == "launcher" || start.isEmpty() -> Intent(Intent.ACTION_MAIN).setClassName(
                "com.gartedex.huawei.free.vpn.proxy", SplashActivity::class.java.name)
            start.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(start))
            else -> Intent(start)
        }
        var count = 0
        while (intent != null && count++ < 10) {
            val name = intent.component?.className
                ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: break
            val activityClass = Class.forName(name)
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(activityClass as Class<Activity>, intent).setup().get()
            ShadowLooper.idleMainLooper()
            println("== screen: ${activity.javaClass.simpleName}")
            describe(activity.window.decorView, "  ")
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun describe(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is Button -> if (view.isEnabled) println("$indent[button] ${view.text}")
            is TextView -> if (view.text.isNotBlank()) println("$indent${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), indent)
    }
}
