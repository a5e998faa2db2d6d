/* Stand-in for the OpenVPN engine's log entry (the engine can't be had). Marshalled as level, then
   resource id or text, as the status service sends it over its pipe. */
package de.blinkt.openvpn.core;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LogItem {
    private final VpnStatus.LogLevel level;
    private final String message;
    private final int resId;

    public LogItem(VpnStatus.LogLevel level, String message) {
        this.level = level;
        this.message = message;
        this.resId = 0;
    }

    public LogItem(VpnStatus.LogLevel level, int resId) {
        this.level = level;
        this.message = null;
        this.resId = resId;
    }

    public LogItem(byte[] data, int length) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, 0, length));
        level = VpnStatus.LogLevel.values()[in.readByte()];
        resId = in.readInt();
        message = in.readBoolean() ? in.readUTF() : null;
    }

    public byte[] getMarschaledBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(level.ordinal());
        out.writeInt(resId);
        out.writeBoolean(message != null);
        if (message != null) out.writeUTF(message);
        return bytes.toByteArray();
    }

    public VpnStatus.LogLevel getLogLevel() {
        return level;
    }

    public String getString(Context context) {
        return message != null ? message : context != null ? context.getString(resId) : String.valueOf(resId);
    }
}
