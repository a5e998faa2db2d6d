package device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

/**
 * Device facts that the analytics session properties carry.
 */
object Analytics {

    fun isAmazonDevice(context: Context): Boolean = Build.MANUFACTURER.equals("Amazon", ignoreCase = true)

    fun isHuaweiDevice(context: Context): Boolean = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)

    /**
     * "TV" in television UI mode, else "Tablet" from 600dp of smallest width, else "Phone".
     */
    fun getDeviceType(context: Context): String {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return when {
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> "TV"
            context.resources.configuration.smallestScreenWidthDp >= 600 -> "Tablet"
            else -> "Phone"
        }
    }
}
