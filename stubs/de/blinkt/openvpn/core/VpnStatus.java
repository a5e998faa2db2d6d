/* Stand-in for the OpenVPN engine's status hub (the engine can't be had): keeps the last state, the
   byte counts and a short log, and tells the registered listeners of each change. */
package de.blinkt.openvpn.core;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    public enum LogLevel {INFO, ERROR, WARNING, VERBOSE, DEBUG}

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public static ConnectionStatus mLastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String mLastState = "NOPROCESS";
    private static String mLastStateMsg = "";
    private static int mLastStateResId;
    private static String mConnectedProfile = "";
    private static long mLastIn, mLastOut;
    private static final List<LogItem> logs = new ArrayList<>();
    private static final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteListeners = new CopyOnWriteArrayList<>();

    public static boolean isVPNActive() {
        return mLastLevel != ConnectionStatus.LEVEL_AUTH_FAILED && mLastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static synchronized void updateStateString(String state, String msg, int resid, ConnectionStatus level) {
        mLastState = state;
        mLastStateMsg = msg == null ? "" : msg;
        mLastStateResId = resid;
        mLastLevel = level;
        for (StateListener l : stateListeners) l.updateState(state, mLastStateMsg, resid, level);
    }

    public static void updateStateString(String state, String msg) {
        updateStateString(state, msg, 0, mLastLevel);
    }

    /** The state as "localized state:message", as the engine reports it. */
    public static String getLastCleanLogMessage(Context context) {
        String name = mLastStateResId != 0 ? context.getString(mLastStateResId) : mLastState;
        return mLastStateMsg.isEmpty() ? name : name + ":" + mLastStateMsg;
    }

    public static String getLastConnectedVPNProfile() {
        return mConnectedProfile;
    }

    public static void setConnectedVPNProfile(String uuid) {
        mConnectedProfile = uuid;
        for (StateListener l : stateListeners) l.setConnectedVPN(uuid);
    }

    public static synchronized void updateByteCount(long in, long out) {
        long diffIn = Math.max(0, in - mLastIn), diffOut = Math.max(0, out - mLastOut);
        mLastIn = in;
        mLastOut = out;
        for (ByteCountListener l : byteListeners) l.updateByteCount(in, out, diffIn, diffOut);
    }

    public static void addStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.updateState(mLastState, mLastStateMsg, mLastStateResId, mLastLevel);
        }
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void removeStateListeners() {
        stateListeners.clear();
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteListeners.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteListeners.remove(listener);
    }

    public static void addLogListener(LogListener listener) {
        logListeners.add(listener);
    }

    public static void removeLogListener(LogListener listener) {
        logListeners.remove(listener);
    }

    public static synchronized LogItem[] getlogbuffer() {
        return logs.toArray(new LogItem[0]);
    }

    public static void initLogCache(File cacheDir) {
    }

    public static void newLogItem(LogItem item) {
        newLogItem(item, true);
    }

    public static synchronized void newLogItem(LogItem item, boolean notify) {
        logs.add(item);
        if (logs.size() > 1000) logs.remove(0);
        if (notify) for (LogListener l : logListeners) l.newLog(item);
    }

    public static void logInfo(String message) {
        newLogItem(new LogItem(LogLevel.INFO, message));
    }

    public static void logError(String message) {
        newLogItem(new LogItem(LogLevel.ERROR, message));
    }

    public static void logError(int resId) {
        newLogItem(new LogItem(LogLevel.ERROR, resId));
    }

    public static void logException(Throwable e) {
        newLogItem(new LogItem(LogLevel.ERROR, String.valueOf(e)));
    }

    public static void logException(String context, Throwable e) {
        newLogItem(new LogItem(LogLevel.ERROR, context + ": " + e));
    }
}
