package setupdevices;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import api.response.OtherDevice;

import app.background.ShareLinkHelper;

import com.gartedex.ui.qr.QRCodeActivity;
import com.gartedex.ui.setupdevices.SetUpDevicesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens a tapped device's page: in the browser, or on a TV as a QR code to scan with a phone.
 */
public final class DeviceItemClickHandler implements Function1<OtherDevice, Unit> {
    public final SetUpDevicesActivity activity;

    public DeviceItemClickHandler(SetUpDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(OtherDevice device) {
        UiModeManager uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            Intent intent = new Intent(activity, QRCodeActivity.class);
            intent.putExtra("data", device.getUrl());
            intent.putExtra("barCodeUrl", ShareLinkHelper.getBarCodeUrl(activity, device.getUrl()));
            activity.startActivity(intent);
        } else {
            ShareLinkHelper.openInBrowser(activity, device.getUrl(), true);
        }
        return Unit.INSTANCE;
    }
}
