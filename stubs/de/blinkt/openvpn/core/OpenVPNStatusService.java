/* Stand-in for the OpenVPN engine's status service (the engine can't be had). Like the engine's, which
   runs in a process of its own, its binder keeps no local interface: a client registers a callback and
   gets the log so far through a pipe-format file (records of a short length and the bytes, ended by
   Short.MAX_VALUE), then every state, byte count and log change. A client mirrors what it is told into
   its own VpnStatus, as in the engine's separate process; here, in one process, what comes back while
   a change is being passed on is not passed on again. */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OpenVPNStatusService extends Service implements VpnStatus.StateListener, VpnStatus.ByteCountListener, VpnStatus.LogListener {
    private final List<IStatusCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private boolean forwarding;

    private final IServiceStatus.Stub binder = new IServiceStatus.Stub() {
        @Override
        public ParcelFileDescriptor registerStatusCallback(IStatusCallbacks callback) throws RemoteException {
            try {
                File pipe = File.createTempFile("openvpn-log", ".bin", getCacheDir());
                try (DataOutputStream out = new DataOutputStream(new FileOutputStream(pipe))) {
                    for (LogItem item : VpnStatus.getlogbuffer()) {
                        byte[] bytes = item.getMarschaledBytes();
                        out.writeShort(bytes.length);
                        out.write(bytes);
                    }
                    out.writeShort(Short.MAX_VALUE);
                }
                callbacks.add(callback);
                return ParcelFileDescriptor.open(pipe, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new RemoteException(e.toString());
            }
        }

        @Override
        public void unregisterStatusCallback(IStatusCallbacks callback) {
            callbacks.remove(callback);
        }

        @Override
        public String getLastConnectedVPN() {
            return VpnStatus.getLastConnectedVPNProfile();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        VpnStatus.addLogListener(this);
        VpnStatus.addByteCountListener(this);
        VpnStatus.addStateListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        VpnStatus.removeLogListener(this);
        VpnStatus.removeByteCountListener(this);
        VpnStatus.removeStateListener(this);
        super.onDestroy();
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        if (forwarding) return;
        forwarding = true;
        try {
            for (IStatusCallbacks c : callbacks) {
                try {
                    c.updateStateString(state, logmessage, localizedResId, level);
                } catch (RemoteException e) {
                    callbacks.remove(c);
                }
            }
        } finally {
            forwarding = false;
        }
    }

    @Override
    public void setConnectedVPN(String uuid) {
        if (forwarding) return;
        forwarding = true;
        try {
            for (IStatusCallbacks c : callbacks) {
                try {
                    c.connectedVPN(uuid);
                } catch (RemoteException e) {
                    callbacks.remove(c);
                }
            }
        } finally {
            forwarding = false;
        }
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        if (forwarding) return;
        forwarding = true;
        try {
            for (IStatusCallbacks c : callbacks) {
                try {
                    c.updateByteCount(in, out, diffIn, diffOut);
                } catch (RemoteException e) {
                    callbacks.remove(c);
                }
            }
        } finally {
            forwarding = false;
        }
    }

    @Override
    public void newLog(LogItem logItem) {
        if (forwarding) return;
        forwarding = true;
        try {
            for (IStatusCallbacks c : callbacks) {
                try {
                    c.newLogItem(logItem);
                } catch (RemoteException e) {
                    callbacks.remove(c);
                }
            }
        } finally {
            forwarding = false;
        }
    }
}
