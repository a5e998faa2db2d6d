/*
 * Mutable holder for one cell's identity and radio measurements across GSM, WCDMA, LTE and NR,
 * with a toString that prints every field.
 */
package app.speedtest.model2;

public class CellSignalInfo {
    public boolean isFromDataSim = true;
    public boolean isFromCallSim = true;
    public String networkOperator = null;
    public String networkOperatorName = null;
    public String type = null;
    /**
     * Every numeric field starts at Integer.MAX_VALUE (2147483647), so an unset field can be
     * detected by comparing with that constant. cellId is a long but uses the same int sentinel,
     * not Long.MAX_VALUE.
     */
    public long cellId = Integer.MAX_VALUE;
    public int LAC = Integer.MAX_VALUE;
    public int TAC = Integer.MAX_VALUE;
    public int MCC = Integer.MAX_VALUE;
    public int MNC = Integer.MAX_VALUE;
    public int channelNumber = Integer.MAX_VALUE;
    public int GsmRSSI = Integer.MAX_VALUE;
    public int WcdmaRSCP = Integer.MAX_VALUE;
    public int LteRSRP = Integer.MAX_VALUE;
    public int LteRSSNR = Integer.MAX_VALUE;
    public int LteCQI = Integer.MAX_VALUE;
    public int LteRSRQ = Integer.MAX_VALUE;
    public int NrRSRP = Integer.MAX_VALUE;
    public int NrSINR = Integer.MAX_VALUE;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, nulls print as null, and unset numbers print as
        // 2147483647.
        return "SCellInfo{" +
                "isFromDataSim=" + isFromDataSim +
                ", isFromCallSim=" + isFromCallSim +
                ", networkOperator='" + networkOperator + '\'' +
                ", networkOperatorName='" + networkOperatorName + '\'' +
                ", type='" + type + '\'' +
                ", cellId=" + cellId +
                ", LAC=" + LAC +
                ", TAC=" + TAC +
                ", MCC=" + MCC +
                ", MNC=" + MNC +
                ", channelNumber=" + channelNumber +
                ", GsmRSSI=" + GsmRSSI +
                ", WcdmaRSCP=" + WcdmaRSCP +
                ", LteRSRP=" + LteRSRP +
                ", LteRSSNR=" + LteRSSNR +
                ", LteCQI=" + LteCQI +
                ", LteRSRQ=" + LteRSRQ +
                ", NrRSRP=" + NrRSRP +
                ", NrRSRQ=" + Integer.MAX_VALUE +
                ", NrSINR=" + NrSINR +
                '}';
    }
}
