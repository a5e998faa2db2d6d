package store

import android.content.Context

/**
 * Which store installed the app, read from the package manager's installer name.
 */
object Analytics {
    private fun installer(context: Context): String? = try {
        context.packageManager.getInstallerPackageName(context.packageName)
    } catch (e: IllegalArgumentException) {
        null
    }

    @JvmStatic
    fun isAmazonStore(context: Context): Boolean = installer(context) == "com.amazon.venezia"

    @JvmStatic
    fun isHuaweiStore(context: Context): Boolean = installer(context) == "com.huawei.appmarket"
}
