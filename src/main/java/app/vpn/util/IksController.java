/*
 * Keeps one shared controller that starts and stops the ServiceSinkhole VPN and records that state
 * in default SharedPreferences under "enabled", together with a "lockdown" flag. The first
 * getInstance call creates the controller, and on Android O and later the constructor also
 * registers the "openvpn_bg" notification channel. Both enableIks and disableIks check the saved
 * flag first, so calling either one again does nothing more.
 */
package app.vpn.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Build;

import androidx.preference.PreferenceManager;

import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.netguard.ServiceSinkhole;

import de.blinkt.openvpn.R;

public class IksController {
    /**
     * Set by the first getInstance call and reused after that, so the Context passed on that first
     * call is kept for the life of the process.
     */
    public static IksController instance;
    public AtomConfiguration configuration;
    public Context context;
    /**
     * isEnabled does not read this field; it reads the stored "enabled" preference.
     */
    public boolean enabled;
    /**
     * Static, so every construction overwrites it with the package name of the given context.
     */
    public static String packageName;

    public IksController(Context context) {
        this.enabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            Object sinkholeState = ServiceSinkhole.state;
            String channelName = context.getString(R.string.channel_foreground);
            // Importance 1 is the minimum level; with the sound set to null, the channel's
            // notifications play no sound.
            NotificationChannel notificationChannel = new NotificationChannel("openvpn_bg", channelName, 1);
            notificationChannel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        this.context = context;
        packageName = context.getPackageName();
    }

    public static IksController getInstance(Context context) {
        if (instance == null) {
            instance = new IksController(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("enabled", false);
    }

    public boolean disableIks() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Acts only when the stored flag is true. The flag is cleared before the service stops,
        // then lockdown is turned off and applied through reload.
        if (preferences.getBoolean("enabled", false)) {
            PrefsEditor.saveBoolean(preferences, "enabled", false);
            ServiceSinkhole.stop("Disable IKS", this.context, false);
            PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("lockdown", false).apply();
            ServiceSinkhole.reload("lockdown", this.context, false);
        }
        return true;
    }

    public boolean enableIks() {
        boolean result;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        boolean wasEnabled = preferences.getBoolean("enabled", false);
        if (wasEnabled) {
            result = wasEnabled;
        } else {
            try {
                // prepare returns null only when VPN permission is already granted. Otherwise the
                // user's consent is still needed, and result stays false.
                if (VpnService.prepare(this.context) == null) {
                    ServiceSinkhole.start("IKS Enable", this.context);
                    PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("lockdown", true).apply();
                    ServiceSinkhole.reload("lockdown", this.context, false);
                    result = true;
                } else {
                    result = wasEnabled;
                }
            } catch (Throwable ignored) {
                result = wasEnabled;
            }
        }
        // Writes the result back even when it has not changed; for example, an already-enabled
        // state stores true again.
        PrefsEditor.saveBoolean(preferences, "enabled", result);
        return result;
    }
}
