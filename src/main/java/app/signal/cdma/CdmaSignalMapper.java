package app.signal.cdma;

/**
 * Range checks of CDMA and EV-DO readings: the value when real, else null.
 */
public final class CdmaSignalMapper {

    private CdmaSignalMapper() {
    }

    /** CDMA or EV-DO RSSI in dBm, -120 to 0. */
    public static Integer validDbm(int dbm) {
        return dbm >= -120 && dbm <= 0 ? dbm : null;
    }

    /** Ec/Io in dB*10, -160 to 0. */
    public static Integer validEcio(int ecio) {
        return ecio >= -160 && ecio <= 0 ? ecio : null;
    }

    /** EV-DO signal to noise ratio, 0 to 8. */
    public static Integer validSnr(int snr) {
        return snr >= 0 && snr <= 8 ? snr : null;
    }

    public static Integer validLevel(int level) {
        return level >= 0 && level <= 4 ? level : null;
    }
}
