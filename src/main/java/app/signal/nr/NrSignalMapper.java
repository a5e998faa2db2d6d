package app.signal.nr;

/**
 * Range checks of 5G NR readings: the value when real, else null.
 */
public final class NrSignalMapper {

    private NrSignalMapper() {
    }

    /** SS or CSI RSRP in dBm, -140 to -44. */
    public static Integer validRsrp(int dbm) {
        return dbm >= -140 && dbm <= -44 ? dbm : null;
    }

    /** SS RSRQ in dB, -43 to 20. */
    public static Integer validSsRsrq(int db) {
        return db >= -43 && db <= 20 ? db : null;
    }

    /** SS SINR in dB, -23 to 40. */
    public static Integer validSsSinr(int db) {
        return db >= -23 && db <= 40 ? db : null;
    }

    /** CSI RSRQ in dB, -20 to -3. */
    public static Integer validCsiRsrq(int db) {
        return db >= -20 && db <= -3 ? db : null;
    }

    /** CSI SINR in dB, -23 to 23. */
    public static Integer validCsiSinr(int db) {
        return db >= -23 && db <= 23 ? db : null;
    }

    public static Integer validLevel(int level) {
        return level >= 0 && level <= 4 ? level : null;
    }

    /** dBm of an ASU level 0 to 97 (asu - 140); other values give null. */
    public static Integer fromAsu(int asu) {
        return asu >= 0 && asu <= 97 ? asu - 140 : null;
    }
}
