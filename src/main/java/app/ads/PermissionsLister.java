/*
 * Callable that returns the names of the app's requested permissions that are currently granted.
 * The list is empty when package info or its permission arrays are missing.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import com.google.android.gms.common.wrappers.Wrappers;

public final class PermissionsLister implements Callable {
    public final AppContextHolder owner;

    public PermissionsLister(AppContextHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        Context contextOfSender = this.owner.context;
        ArrayList arrayList = new ArrayList();
        PackageInfo packageInfo = null;
        try {
            // 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions and the
            // parallel requestedPermissionsFlags array.
            packageInfo = Wrappers.packageManager(contextOfSender).getPackageInfo(contextOfSender.getApplicationInfo().packageName, 4096);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        if (!(packageInfo == null || packageInfo.requestedPermissions == null || packageInfo.requestedPermissionsFlags == null)) {
            int i = 0;
            while (i < packageInfo.requestedPermissions.length) {
                // Bit 2 is PackageInfo.REQUESTED_PERMISSION_GRANTED. Only permissions with that
                // flag set are added, keeping their order in the requested list.
                if ((packageInfo.requestedPermissionsFlags[i] & 2) != 0) {
                    arrayList.add(packageInfo.requestedPermissions[i]);
                }
                i++;
            }
        }
        return arrayList;
    }
}
