/*
 * When created, this activity turns off IKS through the IksController singleton if it is enabled
 * and the device runs API 22 or later, then closes itself at once.
 */
package com.lorrovia.netguard;

import android.os.Build;
import android.os.Bundle;
import app.ui.base.BaseActivity;
import app.vpn.util.IksController;

public class DisableIKS extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IksController controller = IksController.getInstance(this);
        if (controller.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            controller.disableIks();

        finish();
    }
}
