/*
 * Ends an active session when the user taps disconnect in the notification panel. Each onResume
 * takes one of two paths, chosen by the intent action. The proxy-stop action disconnects the proxy
 * at once and finishes. Any other intent, or none, binds to OpenVPNService, and onServiceConnected
 * then stops the VPN and finishes 1200 ms later. Both paths mark the shared ConnectionDetails as a
 * manual disconnection from the notification, store session lengths in it and report a disconnect
 * event built from it; onPause unbinds, so the binding lasts only from resume to pause.
 */
package com.lorrovia.sdk.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorrovia.proxy.AtomProxyManager;
import com.lorrovia.sdk.android.common.Common;

import de.blinkt.openvpn.R;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.Calendar;

import org.json.JSONException;

/**
 * Handles the notification panel disconnect action
 */
public class DisconnectVPN extends Activity{

    private IOpenVPNServiceInternal mService;

    /**
     * This variable is used to store the tag of the class. This is useful for debugging and logging
     * purposes.
     */
    private String TAG = "DisconnectVPN";

    private ServiceConnection mConnection = new ServiceConnection() {

        /**
         * The function sets the ConnectionDetails object to not cancelled, disconnected from
         * notification, disconnected manually, and with the disconnection method type of
         * "DisconnectedFromNotification", then stops the VPN and finishes the activity.
         *
         */
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // asInterface yields null only for a null binder, and then the guard below skips the
            // whole stop routine, so this path never finishes the activity.
            mService = IOpenVPNServiceInternal.Stub.asInterface(service);
            try {
                if(mService!=null) {
                    ConnectionDetails.getConnectionDetails().setCancelled(false);
                    ConnectionDetails.getConnectionDetails().setDisconnectedFromNotification(true);
                    ConnectionDetails.getConnectionDetails().setDisconnectedManually(true);
                    ConnectionDetails.getConnectionDetails().setDisconnectionMethodType(DisconnectionMethodType.DisconnectedFromNotification);
                    if (AtomManager.getInstance()!=null)
                    {
                        String lastConnectedTime = Preferences.getDefaultSharedPreferences(DisconnectVPN.this.getApplicationContext()).getString("lastConnectedTime", "");
                        // Both lengths are recomputed from the stored lastConnectedTime when the
                        // service answers, which overwrites the values onResume stored.
                        ConnectionDetails.getConnectionDetails().setTotalSessionLength(Common.getTimesDifferenceInInteger(lastConnectedTime, Common.getCurrentTime(Calendar.getInstance())));
                        ConnectionDetails.getConnectionDetails().setSessionDuration(Common.getTimesDifferenceInInteger(lastConnectedTime , Common.getCurrentTime(Calendar.getInstance())));
                    }

                    //Stop the status listener service
                    try {
                        // A failure while stopping the status listener is swallowed so that
                        // stopVPN below still runs.
                        Intent qsIntent = new Intent(DisconnectVPN.this, OVPNStatusListener.class);
                        qsIntent.putExtra("DisconnectedFromNotification", true);
                        stopService(qsIntent);
                    } catch (Exception e) {

                    }

                    mService.stopVPN(false);
                    VpnStatus.updateStateString("NOPROCESS", "No process running.", R.string.state_noprocess, ConnectionStatus.LEVEL_NOTCONNECTED);
                    // A no-argument Handler posts to the current thread's looper, so the activity
                    // closes 1200 ms after the stop request and the NOPROCESS update, and any
                    // exception from finish is ignored.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                DisconnectVPN.this.finish();

                            }catch (Exception e1){

                            }
                        }
                    },1200);
                }
            } catch (RemoteException e) {
                VpnStatus.logException(e);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    @Override
    public void onPause(){
        super.onPause();
        try {
            // Because the unbind happens here, a bind that has not connected before the activity
            // pauses never reaches onServiceConnected, and no VPN stop is issued for it.
            unbindService(mConnection);
        } catch (Exception e) {
            // May not be bound
        }
    }

    /**
     * This function handles the disconnection of a VPN service from a notification and updates various
     * details such as disconnection method type, connection status, and total session length.
     */
    @Override
    public void onResume(){
        super.onResume();
        try {

            // This test and the one below are exact opposites, so each resume runs one path only.
            // A null intent or a null action takes the VPN path, and calling equalsIgnoreCase on
            // the literal keeps a null action from throwing.
            if (getIntent() == null || !"ACTION_PROXY_STOP_SERVICE".equalsIgnoreCase(getIntent().getAction())) {

                Intent intent = new Intent(DisconnectVPN.this, OpenVPNService.class);
                intent.setAction("de.blinkt.openvpn.START_SERVICE");
                bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

                // The event below is sent before the service answers, so the session is timed here.
                if (AtomManager.getInstance() != null) {
                    String lastConnectedTime = Preferences.getDefaultSharedPreferences(getApplicationContext()).getString("lastConnectedTime", "");
                    ConnectionDetails.getConnectionDetails().setTotalSessionLength(Common.getTimesDifferenceInInteger(lastConnectedTime, Common.getCurrentTime(Calendar.getInstance())));
                    ConnectionDetails.getConnectionDetails().setSessionDuration(ConnectionDetails.getConnectionDetails().getTotalSessionLength());
                }
            }
            // This flag is set before any step that can throw. Both catch blocks reset it to
            // false, so it stays true only when the whole routine completes.
            Common.saveBoolean(DisconnectVPN.this, "notification_disconnect", true);
            ConnectionDetails.getConnectionDetails().setDisconnectedFromNotification(true);
            ConnectionDetails.getConnectionDetails().setDisconnectedManually(true);
            ConnectionDetails.getConnectionDetails().setDisconnectionMethodType(DisconnectionMethodType.DisconnectedFromNotification);

            if (getIntent() != null && "ACTION_PROXY_STOP_SERVICE".equalsIgnoreCase(getIntent().getAction())) {

                if (AtomManager.getInstance() != null) {

                    // Elapsed proxy time in whole seconds: the milliseconds since the stored start
                    // are divided by 1000 and truncated, so 95,400 ms gives 95.
                    int currentTime = (int) ((System.currentTimeMillis() - AtomManager.getInstance().getProxyConnectionStartTime()) / 1000);
                    ConnectionDetails.getConnectionDetails().setTotalSessionLength(currentTime);
                    ConnectionDetails.getConnectionDetails().setSessionDuration(currentTime);
                }

                AtomProxyManager.instance.disconnect(this);
                // finish only schedules the close, so this path also goes on to the analytics
                // block below.
                DisconnectVPN.this.finish();
            }

            //Track here that disconnected from notification panel
            try {
                // The flag is saved before the tracking call, so it stays true even if that call
                // throws. Any exception other than JSONException, including one from a null
                // AtomManager instance, reaches the outer catch instead.
                Common.saveBoolean(DisconnectVPN.this, "disconnect_event_sent", true);
                MPAnalyticsManager.trackVpnDisconnectedEvent(ConnectionDetails.getConnectionDetails(), AtomManager.getInstance().getVPNProperties());
            } catch (JSONException e) {
                Common.saveBoolean(DisconnectVPN.this, "notification_disconnect", false);
                
            }
            
        } catch (Exception e){

            Common.saveBoolean(DisconnectVPN.this, "notification_disconnect", false);
        }

    }

}
