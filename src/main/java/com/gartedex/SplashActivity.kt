/*
 * Shows nothing of its own; it opens DashboardActivity and finishes at once, so it does not stay
 * in the back stack.
 */
package com.gartedex

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gartedex.ui.dashboard.DashboardActivity

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
    }

}
