/*
 * Holds nine public counters in three groups (db log, sent log and db clear log), each split into
 * PM, C and S. It formats each group as a short dash-joined summary, or all nine as labelled pairs
 * for logs.
 */
package app.device;

public class DebugCounters {

  public long dbLogPM;

  public long dbLogC;

  public long dbLogS;

  public long sentLogPM;

  public long sentLogC;

  public long sentLogS;

  public long dbClearLogPM;

  public long dbClearLogC;

  public long dbClearLogS;

  public enum CounterType {
    DB_CLEAR_LOG_PM,
    DB_CLEAR_LOG_C,
    DB_CLEAR_LOG_S,
    DB_LOG_PM,
    DB_LOG_C,
    DB_LOG_S,
    SENT_LOG_PM,
    SENT_LOG_C,
    SENT_LOG_S
  }

  /**
   * Joins the counters in S, C, PM order. For example sentLogS 3, sentLogC 1 and sentLogPM 0 give
   * "3-1-0"; the other two summaries use the same order.
   */
  public String sentLogSummary() {
    return this.sentLogS + "-" + this.sentLogC + "-" + this.sentLogPM;
  }

  public String dbLogSummary() {
    return this.dbLogS + "-" + this.dbLogC + "-" + this.dbLogPM;
  }

  public String dbClearLogSummary() {
    return this.dbClearLogS + "-" + this.dbClearLogC + "-" + this.dbClearLogPM;
  }

  @Override
  public String toString() {
    return "DebugCounters{"
        + "dbLogPM="
        + this.dbLogPM
        + ", dbLogC="
        + this.dbLogC
        + ", dbLogS="
        + this.dbLogS
        + ", sentLogPM="
        + this.sentLogPM
        + ", sentLogC="
        + this.sentLogC
        + ", sentLogS="
        + this.sentLogS
        + ", dbClearLogPM="
        + this.dbClearLogPM
        + ", dbClearLogC="
        + this.dbClearLogC
        + ", dbClearLogS="
        + this.dbClearLogS
        + '}';
  }
}
