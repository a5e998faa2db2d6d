/* Stand-in for strongSwan's state service (the IKEv2 engine can't be had): holds the tunnel's state and
   error, tells the registered listeners of each change, and asks CharonVpnService to end the tunnel. */
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {
    public enum State {DISABLED, CONNECTING, CONNECTED, DISCONNECTING}

    public enum ErrorState {NO_ERROR, AUTH_FAILED, PEER_AUTH_FAILED, LOOKUP_FAILED, UNREACHABLE, GENERIC_ERROR, PASSWORD_MISSING, CERTIFICATE_UNAVAILABLE}

    public interface VpnStateListener {
        void stateChanged(State state);
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private static volatile State state = State.DISABLED;
    private static volatile ErrorState errorState = ErrorState.NO_ERROR;
    private static final List<VpnStateService> running = new CopyOnWriteArrayList<>();
    private final List<VpnStateListener> listeners = new CopyOnWriteArrayList<>();
    private final IBinder binder = new LocalBinder();

    public static State getCurrentVPNState() {
        return state;
    }

    /** Set by the engine: a new state clears the error unless one is given with it. */
    static void setState(State newState, ErrorState newError) {
        state = newState;
        errorState = newError;
        for (VpnStateService service : running) {
            for (VpnStateListener l : service.listeners) l.stateChanged(newState);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running.add(this);
    }

    @Override
    public void onDestroy() {
        running.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerListener(VpnStateListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        listeners.remove(listener);
    }

    public State getState() {
        return state;
    }

    public ErrorState getErrorState() {
        return errorState;
    }

    public void disconnect() {
        Intent intent = new Intent(this, CharonVpnService.class);
        intent.setAction(CharonVpnService.DISCONNECT_ACTION);
        startService(intent);
    }
}
