/*
 * Decides whether the device appears rooted and reports the result to analytics. The checks form a
 * chain, and each one runs only when the earlier ones found nothing: build tags, then a list of su
 * binary paths, then installed packages known for root management, and finally running which su.
 * The shared ApiKeyHolder fields record which check fired and what it matched. They go out with
 * the result in a RootCheck through RootCheckCallback, which also marks detection as done in
 * persistent storage.
 */
package app.dashboard.callbacks

import android.content.pm.PackageManager
import android.os.Build
import api.response.RootCheck
import app.analytics.AnalyticsEvent
import app.config3.ApiKeyHolder
import com.gartedex.ui.dashboard.DashboardViewModel
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

class DeviceRootCheck(private val viewModel: DashboardViewModel) {

    fun checkDeviceRoot() {

        // With the kill switch on, no check runs, no event is tracked and detection is not marked
        // as done.
        if (viewModel.persistenceStorage.isKillSwitchOn()) return

        val context = viewModel.appContext
        val callback = RootCheckCallback(viewModel)

        // Starts as rooted; only the last stage clears it, and that stage is reached only after
        // every other check found nothing.
        var isRooted = true
        ApiKeyHolder.detectionType = "BuildTag"
        ApiKeyHolder.detectionValue = Build.TAGS
        val tags: String? = Build.TAGS
        // Tags containing test-keys skip every other check and report rooted, with type BuildTag
        // and the tags as the value.
        if (tags == null || !tags.contains("test-keys")) {

            val suPaths = arrayOf(
                "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/bin/su", "/data/local/xbin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
            )
            var suFileFound = false
            // Every path is checked without breaking out early, so when several exist the last one
            // found is recorded.
            for (path in suPaths) {
                try {
                    if (File(path).exists()) {
                        ApiKeyHolder.detectionType = "SU_FileExist"
                        ApiKeyHolder.detectionValue = path
                        suFileFound = true
                    }
                } catch (e: IOException) {
                    ApiKeyHolder.detectionType = ""
                    ApiKeyHolder.detectionValue = ""
                    suFileFound = false
                }
            }

            if (!suFileFound) {
                val suPackageFound = try {
                    // Clearing the fields here means a device that passes every check reports
                    // empty detection fields rather than the build tags.
                    ApiKeyHolder.detectionType = ""
                    ApiKeyHolder.detectionValue = ""
                    val installedApplications =
                        context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                    // Any failure while listing packages, such as a security exception, counts as
                    // no package found.
                    val packageNames = installedApplications.map { info -> info?.packageName }
                    val rootPackage = packageNames.firstOrNull { name ->
                        "com.noshufou.android.su" == name || "eu.chainfire.supersu" == name
                                || "com.koushikdutta.superuser" == name
                                || "com.zachspong.temprootremovejb" == name
                                || "com.ramdroid.appquarantine" == name
                                || "com.thirdparty.superuser" == name
                    }
                    if (rootPackage != null) {
                        ApiKeyHolder.detectionType = "SU_PackageInstalled"
                        ApiKeyHolder.detectionValue = rootPackage
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    false
                }

                if (!suPackageFound) {
                    var process: Process? = null
                    val suCommandFound = try {
                        val command = arrayOf("/system/bin/which", "su")
                        process = Runtime.getRuntime().exec(command)
                        // Any line of output from which counts as su found; empty output reads as
                        // null.
                        val found =
                            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                        if (found) {
                            ApiKeyHolder.detectionType = "SU_ProcessCommand"
                            ApiKeyHolder.detectionValue = command.toList().toString()
                        }
                        found
                    } catch (e: Throwable) {
                        ApiKeyHolder.detectionType = ""
                        ApiKeyHolder.detectionValue = ""
                        false
                    } finally {
                        // The process is destroyed in every case, including when exec or the read
                        // fails.
                        process?.destroy()
                    }
                    if (!suCommandFound) {
                        isRooted = false
                    }
                }
            }
        }

        callback
            .invoke(RootCheck(isRooted, ApiKeyHolder.detectionType, ApiKeyHolder.detectionValue))
    }

    private class RootCheckCallback(private val viewModel: DashboardViewModel) {

        /**
         * Sends the root-check event, then records that detection was performed.
         */
        operator fun invoke(rootCheck: RootCheck) {

            viewModel.analytics.sink.track(AnalyticsEvent.RootCheck(rootCheck))
            viewModel.persistenceStorage.setRootDetectionPerformed(true)
        }
    }
}
