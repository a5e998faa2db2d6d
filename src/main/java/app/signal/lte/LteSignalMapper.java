package app.signal.lte;

/**
 * Range checks of LTE readings: the value when real, else null.
 */
public final class LteSignalMapper {

    private LteSignalMapper() {
    }

    /** RSRP in dBm, -140 to -43. */
    public static Integer validRsrp(int dbm) {
        return dbm >= -140 && dbm <= -43 ? dbm : null;
    }

    /** RSRQ in dB, -34 to 3. */
    public static Integer validRsrq(int db) {
        return db >= -34 && db <= 3 ? db : null;
    }

    /** RSSI in dBm, -113 to -51. */
    public static Integer validRssi(int dbm) {
        return dbm >= -113 && dbm <= -51 ? dbm : null;
    }

    /** RSSNR in dB, -20 to 30. */
    public static Integer validRssnr(int db) {
        return db >= -20 && db <= 30 ? db : null;
    }

    /** Channel quality indicator, 0 to 15. */
    public static Integer validCqi(int cqi) {
        return cqi >= 0 && cqi <= 15 ? cqi : null;
    }

    public static Integer validLevel(int level) {
        return level >= 0 && level <= 4 ? level : null;
    }

    /** Timing advance, 0 to 1282. */
    public static Integer validTimingAdvance(int timingAdvance) {
        return timingAdvance >= 0 && timingAdvance <= 1282 ? timingAdvance : null;
    }

    /** RSRP in dBm of an ASU level 0 to 97 (asu - 140); other values give null. */
    public static Integer fromAsu(int asu) {
        return asu >= 0 && asu <= 97 ? asu - 140 : null;
    }
}
