package permissiondialog;

import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity;

/**
 * The activity component is cast to this to inject VpnPermissionActivity.
 */
public interface PermissionDialogInjector {
    void inject(VpnPermissionActivity activity);
}
