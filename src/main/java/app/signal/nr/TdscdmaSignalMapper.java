package app.signal.nr;

/**
 * Range checks of TD-SCDMA readings: the value when real, else null.
 */
public final class TdscdmaSignalMapper {

    private TdscdmaSignalMapper() {
    }

    /** RSCP in dBm, -120 to -24. */
    public static Integer validRscp(int dbm) {
        return dbm >= -120 && dbm <= -24 ? dbm : null;
    }

    public static Integer validLevel(int level) {
        return level >= 0 && level <= 4 ? level : null;
    }
}
