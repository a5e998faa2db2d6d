package com.gartedex.core.data.alretia

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import api.response.AppInfo
import app.prefs.AppSettings
import com.gartedex.core.api.Result
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.core.data.inventory.Section
import com.gartedex.huawei.free.vpn.proxy.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Repository to handle App inventory titles and contents.
 */
class AlreTiaRepository(
    private val context: Context,
    private val storage: AppSettings
) {

    /**
     * Cache filled by the first getInstalledAppsList call and never cleared, so apps installed
     * later do not appear for the life of this repository.
     */
    val primarySections = ArrayList<Section<AppInfo>>()
    val secondarySections = ArrayList<Section<AppInfo>>()
    private val installedApps = arrayListOf<AppInfo>()

    /**
     * Method to return the sections of the primary or secondary screen as a flow.
     *
     * @return of type [Section].
     */
    suspend fun getInventory(isSecondarySectionScreen : Boolean): Flow<Result<ArrayList<Section<AppInfo>>>> {
        // The flow refills the chosen shared list in place and emits that same instance on every
        // collection, so collectors see one mutable list.
        val sections = if (isSecondarySectionScreen) secondarySections else primarySections
        // Each screen has a selected-apps section and an all-apps section, in that order.
        if (sections.isEmpty()) {
            sections.add(Section(context.getString(R.string.label_selected_apps), ItemType.Selected, arrayListOf()))
            sections.add(Section(context.getString(R.string.label_all_installed_apps), ItemType.AllApps, arrayListOf()))
        }
        return flow {
            // fill the selected and all apps categories from the saved app list
            for (section in sections) {
                // The screen flag is also the include flag: the secondary screen reads the
                // included list, the primary screen the excluded one. Selected and AllApps split
                // the installed apps so each app lands in exactly one; other section types keep
                // their items.
                if (section.itemType == ItemType.Selected) {
                    section.items.clear()
                    section.items.addAll(getFilteredApps(true, isSecondarySectionScreen))
                } else if (section.itemType == ItemType.AllApps) {
                    section.items.clear()
                    section.items.addAll(getFilteredApps(false, isSecondarySectionScreen))
                }
            }
            emit(Result.Success(sections))
        }
    }

    /**
     * Method to add an [app] to selected/[includeMode] category and remove the same app from the
     * all apps category in given [sections].
     *
     * @param app to be moved inside selected apps category.
     * @param sections list to be mutated.
     * @param includeMode user is in include/exclude mode.
     */
    fun addSelected(app: AppInfo, sections: ArrayList<Section<AppInfo>>, includeMode : Boolean) =
        sections.first { it.itemType == ItemType.Selected }
            .run {
                // The whole Selected list, sorted by label, is what gets saved, not just the added
                // app.
                app.isSelected = true
                items.add(app)
                    if(items.size > 1 ) { items.sortBy { it.label } }
                val apps = items
                if(includeMode) storage.setAllowedApps(apps) else storage.setSkippedApps(apps)
            }.also {
                sections.first { it.itemType == ItemType.AllApps }.run {
                    // Matches by package name, so only the moved app leaves the AllApps entries.
                    items.removeAll { app.packageName == (
                        it.packageName
                    ) }
                }
            }

    /**
     * Method to add an [app] to all apps category and remove the same app from the
     * selected apps/[includeMode] category in given [sections].
     *
     * @param app to be moved inside all apps category.
     * @param sections list to be mutated.
     * @param includeMode user is in include/exclude mode.
     */
    fun removeSelected(app: AppInfo, sections: ArrayList<Section<AppInfo>>, includeMode : Boolean) =
        sections.first { it.itemType == ItemType.Selected }
            .run {
                // Same package name rule as addSelected; the list saved afterwards no longer holds
                // the app.
                items.removeAll { app.packageName == (
                    it.packageName
                ) }
                val apps = items
                if(includeMode) storage.setAllowedApps(apps) else storage.setSkippedApps(apps)
            }.also {
                sections.first { it.itemType == ItemType.AllApps }.run {
                    app.isSelected = false
                    items.add(app)
                    if(items.size > 1 ) { items.sortBy { it.label } }
                }
            }


    /**
     * Returns the installed apps that are ([filterType] true) or are not ([filterType] false)
     * in the saved include/exclude list chosen by [isInclude].
     */
    fun getFilteredApps(filterType: Boolean,isInclude: Boolean): ArrayList<AppInfo> {
        // Saved apps are matched to installed ones by label, not package name, so two apps sharing
        // a label are selected or unselected together.
        val selectedApps = if (isInclude) storage.getAllowedApps() else storage.getSkippedApps()
        val selectedPackage = selectedApps.map { it.label }
        return getInstalledAppsList()
            .filterTo(arrayListOf()) {
                if(filterType) {
                    it.label in selectedPackage
                } else {
                    it.label !in selectedPackage
                }
            }.map {
                // The copies carry isSelected equal to filterType, so Selected items come back
                // flagged true.
                AppInfo(it.label, it.packageName, filterType)
            } as ArrayList<AppInfo>

    }

    @SuppressLint("QueryPermissionsNeeded")
    fun getInstalledAppsList(): ArrayList<AppInfo> {
        if (installedApps.isNotEmpty())
            // Later calls return the cached list itself; the first call returns a separate list,
            // so only later callers share the cache.
            return installedApps
        val listOfSystemApps = arrayListOf<ApplicationInfo>()
        val listOfInstalledApps = arrayListOf<AppInfo>()
        val pm: PackageManager = context.packageManager
        var pkgAppsList: MutableList<ApplicationInfo> = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        var systemUid = 0
        try {
            // If the "android" package is missing, systemUid stays 0 and only uid 0 apps are
            // excluded.
            pm.getApplicationInfo("android", PackageManager.GET_META_DATA).also {
                systemUid = it.uid
                listOfSystemApps.add(it)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        for (values in pkgAppsList) {
            // An app is listed only if it holds INTERNET, does not run under the system uid, is
            // not this app and has a launcher entry.
            if(pm.checkPermission(Manifest.permission.INTERNET, values.packageName) == PERMISSION_GRANTED
                && values.uid != systemUid
                && !values.packageName.equals(
                    context.packageName,
                ignoreCase = true
            )
                && context.packageManager.getLaunchIntentForPackage(values.packageName) != null
            ) {
                listOfInstalledApps.add(
                    AppInfo(
                        values.loadLabel(pm).toString(),
                        values.packageName,
                        false
                    )
                )
            }
        }
        if(listOfInstalledApps.size > 1 ) { listOfInstalledApps.sortBy { it.label } }
        installedApps.addAll(listOfInstalledApps)
        return listOfInstalledApps
    }


}
