package app.signal.wcdma;

/**
 * Range checks of WCDMA readings: the value when real, else null.
 */
public final class WcdmaSignalMapper {

    private WcdmaSignalMapper() {
    }

    /** RSCP in dBm, -120 to -24. */
    public static Integer validRscp(int dbm) {
        return dbm >= -120 && dbm <= -24 ? dbm : null;
    }

    public static Integer validLevel(int level) {
        return level >= 0 && level <= 4 ? level : null;
    }

    /** dBm of an ASU level 0 to 96 (asu - 120); 255 and other values give null. */
    public static Integer fromAsu(int asu) {
        return asu >= 0 && asu <= 96 ? asu - 120 : null;
    }
}
