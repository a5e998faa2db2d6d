package app.signal.gsm;

/**
 * Range checks of GSM readings: each returns the value when the platform reported a real one, or
 * null for "unavailable" and out-of-range values.
 */
public final class GsmSignalMapper {

    private GsmSignalMapper() {
    }

    /** RSSI in dBm, -113 to -51. */
    public static Integer validRssi(int dbm) {
        return dbm >= -113 && dbm <= -51 ? dbm : null;
    }

    /** Bit error rate, 0 to 7 (99 is unknown). */
    public static Integer validBer(int ber) {
        return ber >= 0 && ber <= 7 ? ber : null;
    }

    public static Integer validLevel(int level) {
        return level >= 0 && level <= 4 ? level : null;
    }

    /** Timing advance, 0 to 219. */
    public static Integer validTimingAdvance(int timingAdvance) {
        return timingAdvance >= 0 && timingAdvance <= 219 ? timingAdvance : null;
    }

    /** dBm of an ASU level 0 to 31 (-113 + 2 * asu); 99 and other values give null. */
    public static Integer fromAsu(int asu) {
        return asu >= 0 && asu <= 31 ? -113 + 2 * asu : null;
    }
}
