/*
 * Keeps a foreground notification in step with WireGuard tunnel state, which arrives as actions on
 * start intents. onStartCommand dispatches on the action: connect and connecting actions set the
 * static isRunning flag and call applyState, and disconnect actions clear it and then call stop().
 * applyState turns the state string into a string resource and hands it to the String-status
 * showNotification, which posts the notification and enters the foreground unless the state is
 * DISCONNECTED, in which case it cancels the notification and leaves the foreground. The always-on
 * action reparses the last saved configuration, creates the global controller if none exists yet,
 * and starts the tunnel through AtomManager. NOTIFICATION_ID is shared by every notification path
 * and is replaced by a positive configured id, so later cancels target the id that was last
 * posted.
 */
package com.lorrovia.sdk.android.wireguard;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.core.models.AtomNotification;
import com.lorrovia.sdk.android.AtomManager;
import com.lorrovia.sdk.android.common.Common;
import com.wireguard.config.BadConfigException;
import com.wireguard.config.Config;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.R;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import androidx.core.app.NotificationCompat;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A started service that clients drive only through intent actions. onBind hands out a plain
 * Binder with no extra methods.
 */
public class WireGuardVPNService extends Service implements WireguardServiceConstants {

    private static final String TAG = WireGuardVPNService.class.getSimpleName();

    /**
     * Process-wide flag that other classes can read without binding. It is set true on the
     * connected, connecting and always-on paths and false on every disconnect path in
     * onStartCommand.
     */
    public static AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * Assigned in onCreate and used by stop() below Android N and by the two-argument
     * showNotification. The other two showNotification overloads fetch their own manager.
     */
    private NotificationManager notificationManager;

    /**
     * Starts at 99999 and is overwritten whenever the configured AtomNotification has a positive
     * id. The new value stays for later calls, so stop() cancels the id that was last posted. For
     * example, a configured id of 5 makes every later notify and cancel use 5.
     */
    private int NOTIFICATION_ID = 99999;
    private CountDownTimer timer;
    private long lastTick;

    /**
     * Adds a cancel button whose PendingIntent starts this service again with the DISCONNECT_VPN
     * action, using request code 0 and no flags. It is attached only for LEVEL_CONNECTED in the
     * ConnectionStatus overload.
     */
    private void addVpnActionsToNotification(NotificationCompat.Builder notificationBuilder) {
        Intent disconnectVPN = new Intent(this, WireGuardVPNService.class);
        disconnectVPN.setAction("com.lorrovia.sdk.android.wireguard.DISCONNECT_VPN");

        PendingIntent disconnectPendingIntent = PendingIntent.getService(this, 0, disconnectVPN, 0);
        notificationBuilder.addAction(R.drawable.ic_menu_close_clear_cancel, getString(R.string.cancel_connection), disconnectPendingIntent);
    }

    /**
     * Adds a cancel button that sends DISCONNECT_ACTION to this service, which onStartCommand
     * routes to disconnectFromNotification. Request code 119 with FLAG_UPDATE_CURRENT replaces the
     * extras of an existing matching PendingIntent instead of making a new one.
     */
    private void addDisconnectAction(NotificationCompat.Builder notificationBuilder) {
        Intent disconnectVPN = new Intent(this, WireGuardVPNService.class);
        disconnectVPN.setAction("com.lorrovia.sdk.android.wireguard.DISCONNECT_ACTION");
        PendingIntent disconnectPendingIntent = PendingIntent.getService(this, 119, disconnectVPN, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.addAction(R.drawable.ic_menu_close_clear_cancel, getString(R.string.cancel_connection), disconnectPendingIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onCreate() {
        Common.printTestLog("onCreate");
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        Common.printTestLog("onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        Common.printTestLog("onStartCommand: action = " + action);
        if (action == null) {
            isRunning.set(false);
            applyState("DISCONNECTED");
            return stop();
        }

        switch (action) {
            case "ACTION_ALWAYS_ON_CONNECT": {
                Context context = getApplicationContext();
                // Null when nothing was saved or the saved text failed to parse. That case falls
                // through to disconnectFromNotification.
                Config lastDialedConfiguration = getLastDialedConfiguration(context);
                if (lastDialedConfiguration != null) {
                    // On the first always-on start in the process, the controller is created and
                    // initialized before the configuration is set and the tunnel is started.
                    // Exceptions on this path are not caught here, unlike the branch below.
                    if (AtomManager.getInstance().wireguardGlobalController == null) {
                        AtomManager.getInstance().wireguardGlobalController = new WireguardGlobalController(getApplication());
                        AtomManager.getInstance().wireguardGlobalController.initialize();
                        AtomManager.getInstance().wireGuardVPNConfiguration.setGeneratedConfig(lastDialedConfiguration);
                        AtomManager.getInstance().wireGuardVPNConfiguration.startWireGuardFromAlwaysOn();
                        isRunning.set(true);
                        return applyState("CONNECTED");
                    } else {
                        // A controller already exists, so only the start is repeated. Failures are
                        // printed, and the service is then stopped as disconnected.
                        try {
                            AtomManager.getInstance().wireGuardVPNConfiguration.startWireGuardFromAlwaysOn();
                        } catch (Exception e) {
                            e.printStackTrace();
                            isRunning.set(false);
                            applyState("DISCONNECTED");
                            return stop();
                        }
                        isRunning.set(true);
                        // START_STICKY lets the system recreate the service after a kill. The
                        // recreated service gets a null intent and goes down the disconnected path
                        // at the top of this method.
                        return Service.START_STICKY;
                    }
                }
                break;
            }
            // Hands the disconnect to AtomManager only. isRunning and the notification are left as
            // they are here.
            case "com.lorrovia.sdk.android.wireguard.DISCONNECT_ACTION":
                return disconnectFromNotification();
            case "WIREGUARD_DISCONNECTED":
                isRunning.set(false);
                applyState("DISCONNECTED");
                return stop();
            // The disconnected state is applied first. Then the ConnectionStatus overload is
            // called with UNKNOWN_LEVEL and empty texts. UNKNOWN_LEVEL is none of the three
            // cancelling statuses, so it posts and goes foreground. stop() then calls
            // stopForeground(true). Any exception is swallowed, so stop() still runs.
            case "SHOW_NO_PROFILE_NOTIFICATION":
                try {
                    isRunning.set(false);
                    applyState("DISCONNECTED");
                    showNotification("", "",
                            0, System.currentTimeMillis(), ConnectionStatus.UNKNOWN_LEVEL, AtomManager.getInstance().getAtomConfiguration());
                } catch (Exception e) {

                }
                return stop();
            case "WIREGUARD_CONNECTED":
                isRunning.set(true);
                return applyState("CONNECTED");
            case "WIREGUARD_CONNECTING":
                isRunning.set(true);
                return applyState("CONNECTING");
            // Unknown actions change neither the flag nor the notification, and the system is not
            // asked to recreate the service.
            default:
                return START_NOT_STICKY;
        }
        // Always-on start without a saved configuration
        return disconnectFromNotification();
    }

    /**
     * Reads the string saved under "lastSavedWireGuardConfig", encodes it as UTF-8 and parses it
     * with the WireGuard Config parser. An empty or null string skips parsing. IO and BadConfig
     * errors are printed and yield null, so the caller sees the same result as when nothing was
     * saved.
     */
    private Config getLastDialedConfiguration(Context context) {
        Config configuration = null;
        String lastSavedWireGuardConfig = Common.getSaveData(context, "lastSavedWireGuardConfig");
        if (!TextUtils.isEmpty(lastSavedWireGuardConfig)) {
            try {
                configuration = Config.parse(new ByteArrayInputStream(lastSavedWireGuardConfig.getBytes(Charset.forName("UTF-8"))));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (BadConfigException e) {
                e.printStackTrace();
            }
        }
        return configuration;
    }

    /**
     * Maps "CONNECTING", "CONNECTED" and "DISCONNECTED" to state resources, and any other string
     * keeps unknown_state. The text becomes the notification content and the raw string picks post
     * or cancel. It always returns START_STICKY, so callers that want the service gone call stop()
     * afterwards and return its value instead. For example, "CONNECTED" shows state_connected and
     * enters the foreground.
     */
    private int applyState(String state) {
        int stateResId = R.string.unknown_state;
        switch (state) {
            case "CONNECTING":
                stateResId = R.string.state_connecting;
                break;
            case "CONNECTED":
                stateResId = R.string.state_connected;
                break;
            case "DISCONNECTED":
                stateResId = R.string.state_noprocess;
                break;
        }
        showNotification(getString(stateResId), "", 0, System.currentTimeMillis(), state, AtomManager.getInstance().getAtomConfiguration());
        return START_STICKY;
    }

    /**
     * Leaves the foreground and removes its notification, then stops the service. START_NOT_STICKY
     * keeps the system from recreating the service after this.
     */
    private int stop() {
        Common.printTestLog("stop");
        stopForeground(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // stopSelf() stops the service whatever start requests came before.
            stopSelf();
        } else {
            // This cancel relies on NOTIFICATION_ID matching the last posted id, which holds
            // because every showNotification overload updates the field before posting.
            notificationManager.cancel(NOTIFICATION_ID);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * Marks the notification as a service notification. setLocalOnly keeps it from being bridged
     * to connected devices.
     */
    private void lpNotificationExtras(NotificationCompat.Builder builder) {
        builder.setCategory("service");
        builder.setLocalOnly(true);
    }

    /**
     * Does nothing for a priority of 0, and every caller shown passes 0. Otherwise it calls
     * setPriority through reflection on the builder's runtime class and turns on the chronometer.
     * Reflection failures are logged through VpnStatus and leave the builder as it was.
     */
    private void jbNotificationExtras(int priority,
                                      NotificationCompat.Builder builder) {
        if (priority != 0) {
            try {
                Method setpriority = builder.getClass().getMethod("setPriority", int.class);
                setpriority.invoke(builder, priority);
                NotificationCompat.Builder.class.getMethod("setUsesChronometer", boolean.class).invoke(builder, true);
            } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException |
                     IllegalAccessException e) {
                VpnStatus.logException(e);
            }
        }
    }


    /**
     * Builds a tap intent that opens the host app's launch activity. CLEAR_TOP with SINGLE_TOP
     * reuses an existing instance instead of stacking a new one. The platform returns null when
     * the package has no launch intent, and setFlags then throws. The ConnectionStatus and String
     * overloads catch that and post without a content intent.
     */
    private static PendingIntent prepareIntent(Context context){
        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(context.getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 1000001, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Takes the icon and colour from the configured AtomNotification when one exists, and
     * otherwise picks the icon by status. The title comes from the configured texts and the
     * status, and the content text is tickerText. The tap target is LaunchVPN while waiting for
     * user input and the app otherwise. AUTH_FAILED, NOTCONNECTED and NONETWORK remove the
     * notification and leave the foreground; every other status posts it and enters the
     * foreground.
     */
    private void showNotification(String msg, String tickerText, int priority, long when, ConnectionStatus status, AtomConfiguration atomConfiguration) {

        int icon = R.drawable.ic_stat_icn_connected;
        String channel = "atom_channel_00";
        String title = "";
        int MyColor = Color.parseColor("#007f00");
        AtomNotification notification = null;

        if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null) {
            notification = atomConfiguration.getAtomNotification();
            icon = atomConfiguration.getAtomNotification().getNotificationIcon();
            MyColor = atomConfiguration.getAtomNotification().getThemeColor();
        } else {
            icon = getIconByConnectionStatus(status);
        }

        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is registered on every call before posting, and on Android O and later a
        // post needs an existing channel. Registering an existing id updates only its name and
        // description, so the importance set here takes effect only the first time.
        if (android.os.Build.VERSION.SDK_INT >=
                android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+

            String channelDescription = "";
            int importance = NotificationManager.IMPORTANCE_LOW;

            channelDescription = "General information about VPN Connection";
            channel = "atom_channel_00";
            title = "VPN Connection";
            importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel mChannel = new NotificationChannel(channel, title, importance);
            mChannel.setDescription(channelDescription);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);

            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel);

        // UNKNOWN_LEVEL leaves the title and text unset. The no-profile path relies on this when
        // it passes empty strings.
        if (status != ConnectionStatus.UNKNOWN_LEVEL) {
            if (notification != null && !TextUtils.isEmpty(notification.getNotificationTitle())) {
                builder.setContentTitle(Common.getDebugMessageNotification("IKEV", notification.getNotificationTitle()));
            } else if (status == ConnectionStatus.LEVEL_CONNECTED) {
                if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null && atomConfiguration.getAtomNotification().getNotificationConnectedMessage() != null) {
                    builder.setContentTitle(Common.getDebugMessageNotification("IKEV", atomConfiguration.getAtomNotification().getNotificationConnectedMessage()));
                } else {
                    builder.setContentTitle(Common.getDebugMessageNotification("IKEV", getString(R.string.vpnconnected)));
                }
            } else {
                builder.setContentTitle(Common.getDebugMessageNotification("IKEV", getString(R.string.vpn_launch_title)));
            }

            // For LEVEL_CONNECTED, the connected message or the default connected text overrides
            // any configured title set above. For example, a configured title plus a connected
            // message ends with the connected message as the title.
            if (status == ConnectionStatus.LEVEL_CONNECTED) {
                if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null && atomConfiguration.getAtomNotification().getNotificationConnectedMessage() != null) {
                    builder.setContentTitle(Common.getDebugMessageNotification("IKEV", atomConfiguration.getAtomNotification().getNotificationConnectedMessage()));
                } else {
                    builder.setContentTitle(Common.getDebugMessageNotification("IKEV", getString(R.string.vpnconnected)));
                }
            }
            builder.setContentText(tickerText);
        }

        builder.setOnlyAlertOnce(true);
        builder.setOngoing(true);

        // A value of 0, as from an AtomNotification without an icon or colour, falls back to the
        // status icon and the default green.
        icon = (icon == 0) ? getIconByConnectionStatus(status) : icon;
        MyColor = (MyColor == 0) ? Color.parseColor("#007f00") : MyColor;

        builder.setSmallIcon(icon);
        builder.setColor(MyColor);

        try {
            if (status == ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT) {
                builder.setContentIntent(getUserInputIntent(msg));
            } else {
                Context context = AtomManager.getAppInstance();
                builder.setContentIntent(prepareIntent(context));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A value of 0 leaves the builder's own timestamp in place.
        if (when != 0)
            builder.setWhen(when);

        jbNotificationExtras(priority, builder);

        if (status == ConnectionStatus.LEVEL_CONNECTED) {
            this.addVpnActionsToNotification(builder);
        }

        lpNotificationExtras(builder);
        if ((tickerText != null) && !tickerText.equals(""))
            builder.setTicker(tickerText);


        Notification notify = builder.build();

        // The configured positive id is applied before the post or cancel below, so both use the
        // same id.
        if (notification != null && notification.getNotificationId() > 0) {
            NOTIFICATION_ID = notification.getNotificationId();
        }

        if (mNotificationManager != null) {

            // These three statuses remove the notification and leave the foreground. Every other
            // status, UNKNOWN_LEVEL included, goes to the else branch.
            if (status == ConnectionStatus.LEVEL_AUTH_FAILED || status == ConnectionStatus.LEVEL_NOTCONNECTED || status == ConnectionStatus.LEVEL_NONETWORK) {
                if (status == ConnectionStatus.UNKNOWN_LEVEL) {
                    if (notification != null && notification.getNotificationId() > 0) {
                        NOTIFICATION_ID = notification.getNotificationId();
                    }
                    mNotificationManager.notify(NOTIFICATION_ID, notify);
                } else {
                    mNotificationManager.cancel(NOTIFICATION_ID);
                    stopForeground(true);
                }
            } else {
                if (notification != null && notification.getNotificationId() > 0) {
                    NOTIFICATION_ID = notification.getNotificationId();
                }
                // The notification is posted and then the service is made foreground with the same
                // id, so one notification serves both.
                mNotificationManager.notify(NOTIFICATION_ID, notify);
                startForeground(NOTIFICATION_ID, notify);
            }
        }
    }

    /**
     * Only asks AtomManager to tear down the tunnel. The service keeps running and isRunning is
     * unchanged until a later action clears it.
     */
    private int disconnectFromNotification() {
        if (AtomManager.getInstance() != null) {
            AtomManager.getInstance().disconnectWireGuard(true);
        }
        return Service.START_NOT_STICKY;
    }

    /**
     * Opens LaunchVPN with the needed input passed under the extra "need". REORDER_TO_FRONT brings
     * an existing instance forward. Request code 12 keeps this PendingIntent apart from the
     * app-launch one.
     */
    public PendingIntent getUserInputIntent(String needed) {
        PendingIntent pIntent;
        Intent intent = new Intent(getApplicationContext(), LaunchVPN.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("need", needed);

        Bundle args = new Bundle();
        args.putString("need", needed);

        pIntent = PendingIntent.getActivity(this, 12, intent, 0);
        return pIntent;
    }

    private void broadcastCloseSystemDialogs() {
        Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        sendBroadcast(intent);
    }

    /**
     * Every branch and the fallback return the same drawable, so the status never changes the
     * icon.
     */
    private int getIconByConnectionStatus(ConnectionStatus level) {
        switch (level) {
            case LEVEL_CONNECTED:
                return R.drawable.ic_stat_icn_connected;
            case LEVEL_AUTH_FAILED:
                return R.drawable.ic_stat_icn_connected;
            case UNKNOWN_LEVEL:
                return R.drawable.ic_stat_icn_connected;
            case LEVEL_WAITING_FOR_USER_INPUT:
            case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
            case LEVEL_CONNECTING_SERVER_REPLIED:
                return R.drawable.ic_stat_icn_connected;
            case LEVEL_NOTCONNECTED:
                return R.drawable.ic_stat_icn_connected;
        }
        return R.drawable.ic_stat_icn_connected;
    }

    /**
     * Broadcasts NOTIFICATION_ACTION with the given action as its extra. Only receivers holding
     * ACCESS_NETWORK_STATE receive it. It returns START_NOT_STICKY so a caller can hand the result
     * straight back from onStartCommand.
     */
    private int doSendActionBroadcast(String intentBroadcastAction) {

        Intent intentDebug = new Intent();
        intentDebug.setAction("com.lorrovia.sdk.android.wireguard.NOTIFICATION_ACTION");
        intentDebug.putExtra("com.lorrovia.sdk.android.wireguard.NOTIFICATION_ACTION_EXTRA", intentBroadcastAction);

        sendBroadcast(intentDebug, Manifest.permission.ACCESS_NETWORK_STATE);
        return START_NOT_STICKY;
    }

    /**
     * Uses the configured title and connected message as they are. It needs a configuration that
     * carries an AtomNotification, because the title is read without a null check, and it needs
     * onCreate to have run, because it uses the field manager. Unlike the other overloads, it
     * always adds the disconnect button.
     */
    private void showNotification(long when, String status) {
        AtomConfiguration atomConfiguration = AtomManager.getInstance().getAtomConfiguration();

        int icon = R.drawable.ic_stat_icn_connected;
        int MyColor = Color.parseColor("#007f00");
        AtomNotification notification = null;

        if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null) {
            notification = atomConfiguration.getAtomNotification();
            icon = atomConfiguration.getAtomNotification().getNotificationIcon();
            MyColor = atomConfiguration.getAtomNotification().getThemeColor();
        }

        if (notification != null && notification.getNotificationId() > 0) {
            NOTIFICATION_ID = notification.getNotificationId();
        }

        String notTitle = notification.getNotificationTitle();
        String notSubTitle = notification.getNotificationConnectedMessage();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "atom_channel_00");
        builder.setContentTitle(notTitle);
        builder.setContentText(notSubTitle);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(true);

        builder.setSmallIcon(icon);
        Context context = AtomManager.getAppInstance();
        builder.setContentIntent(prepareIntent(context));
        builder.setColor(MyColor);

        // A non-zero time is set and also shown on the notification.
        if (when != 0) {
            builder.setWhen(when);
            builder.setShowWhen(true);
        }
        this.addDisconnectAction(builder);

        if (android.os.Build.VERSION.SDK_INT >=
                android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+
            String channelDescription = "General information about VPN Connection";
            String channel = "atom_channel_00";
            String title = "VPN Connection";

            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channel, title, importance);
            mChannel.setDescription(channelDescription);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        builder.setTicker(notSubTitle);

        Notification n = builder.build();
        // The comparison ignores case. Any status other than disconnected, such as "CONNECTING",
        // posts the notification and keeps the service in the foreground.
        if (status.equalsIgnoreCase("DISCONNECTED")) {
            notificationManager.cancel(NOTIFICATION_ID);
            stopForeground(true);
        } else {
            notificationManager.notify(NOTIFICATION_ID, n);
            startForeground(NOTIFICATION_ID, n);
        }

    }

    /**
     * Used by applyState. msg becomes the content text and the tap target is always the app launch
     * intent. A zero icon falls back to the fixed connected drawable rather than one chosen by
     * status. Only "CONNECTED", compared ignoring case, gets the disconnect button.
     */
    private void showNotification(String msg, String tickerText, int priority, long when, String status, AtomConfiguration atomConfiguration) {

        String channel = "atom_channel_00";
        String title = "";
        int icon = R.drawable.ic_stat_icn_connected;
        int MyColor = Color.parseColor("#007f00");
        AtomNotification notification = null;

        if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null) {
            notification = atomConfiguration.getAtomNotification();
            icon = atomConfiguration.getAtomNotification().getNotificationIcon();
            MyColor = atomConfiguration.getAtomNotification().getThemeColor();
        }

        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+

            String channelDescription = "";
            int importance = NotificationManager.IMPORTANCE_LOW;

            channelDescription = "General information about VPN Connection";
            channel = "atom_channel_00";
            title = "VPN Connection";
            importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel mChannel = new NotificationChannel(channel, title, importance);
            mChannel.setDescription(channelDescription);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel);

        // A configured non-empty title wins at first. Otherwise "CONNECTED" uses the connected
        // message or the default connected text, and any other status uses the launch title.
        if (notification != null && !TextUtils.isEmpty(notification.getNotificationTitle())) {
            builder.setContentTitle(notification.getNotificationTitle());
        } else if (status.equalsIgnoreCase("CONNECTED")) {
            if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null && atomConfiguration.getAtomNotification().getNotificationConnectedMessage() != null) {
                builder.setContentTitle(atomConfiguration.getAtomNotification().getNotificationConnectedMessage());
            } else {
                builder.setContentTitle(getString(R.string.vpnconnected));
            }
        } else {
            builder.setContentTitle(getString(R.string.vpn_launch_title));
        }

        // For "CONNECTED", the connected text replaces even a configured title. For example, title
        // "A" and connected message "B" end with "B".
        if (status.equalsIgnoreCase("CONNECTED")) {
            if (atomConfiguration != null && atomConfiguration.getAtomNotification() != null && atomConfiguration.getAtomNotification().getNotificationConnectedMessage() != null) {
                builder.setContentTitle(atomConfiguration.getAtomNotification().getNotificationConnectedMessage());
            } else {
                builder.setContentTitle(getString(R.string.vpnconnected));
            }
        }

        builder.setContentText(msg);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(true);

        icon = (icon == 0) ? R.drawable.ic_stat_icn_connected : icon;
        MyColor = (MyColor == 0) ? Color.parseColor("#007f00") : MyColor;

        builder.setSmallIcon(icon);
        builder.setColor(MyColor);
        try {
            Context context = AtomManager.getAppInstance();
            builder.setContentIntent(prepareIntent(context));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (when != 0)
            builder.setWhen(when);
        jbNotificationExtras(priority, builder);
        if (status.equalsIgnoreCase("CONNECTED")) {
            this.addDisconnectAction(builder);
        }
        lpNotificationExtras(builder);
        if ((tickerText != null) && !tickerText.equals(""))
            builder.setTicker(tickerText);

        Notification n = builder.build();

        if (notification != null && notification.getNotificationId() > 0) {
            NOTIFICATION_ID = notification.getNotificationId();
        }

        if (mNotificationManager != null) {
            // Only "DISCONNECTED", compared ignoring case, cancels and leaves the foreground.
            // "CONNECTING", "CONNECTED" and unmapped strings all post with the current id and
            // enter the foreground.
            if (!status.equalsIgnoreCase("DISCONNECTED")) {
                if (notification != null && notification.getNotificationId() > 0) {
                    NOTIFICATION_ID = notification.getNotificationId();
                }
                mNotificationManager.notify(NOTIFICATION_ID, n);
                startForeground(NOTIFICATION_ID, n);
            } else {
                mNotificationManager.cancel(NOTIFICATION_ID);
                stopForeground(true);
            }
        }
    }

}
