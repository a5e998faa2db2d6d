/*
 * Mutable snapshot of device signals with a timestamp: speed and its accuracy, GPS provider and
 * accuracy, Wi-Fi strength and band, cell RSSI and RSRP readings, charging state and an
 * activity-recognition type and transition. Every field is a boxed type that starts at null, so a
 * value that was never filled stays apart from zero and prints as "null".
 */
package app.device;

public class IndoorOutdoorReading {

  public Float speedAccuracyMetersPerSecond = null;

  public Float speed = null;

  public Integer wifiSignal = null;

  public Integer cellRegRSSI = null;

  public Integer cellMaxRSSI = null;

  public Integer cellRegRSRP = null;

  public Integer cellMaxRSRP = null;

  public String gpsProvider = null;

  public Float gpsAccuracy = null;

  public Integer wifiFrequency = null;

  public Boolean isCharging = null;

  public Boolean isWifiConnected = null;

  public Boolean isWifi5Ghz = null;

  public Long timestamp = null;

  public Integer arActivityType = null;

  public Integer arTransitionType = null;

  public Long arElapsedRealTimeNanos = null;

  @Override
  public String toString() {
    // Builds a one-line log form. The header reads IndoorOutdoor and the three activity fields
    // carry an AR_ prefix, so searches in the logs must use these labels rather than the field
    // names.
    StringBuilder builder = new StringBuilder();
    builder.append("IndoorOutdoor{");
    builder.append("speedAccuracyMetersPerSecond=").append(this.speedAccuracyMetersPerSecond);
    builder.append(", speed=").append(this.speed);
    builder.append(", wifiSignal=").append(this.wifiSignal);
    builder.append(", cellRegRSSI=").append(this.cellRegRSSI);
    builder.append(", cellMaxRSSI=").append(this.cellMaxRSSI);
    builder.append(", cellRegRSRP=").append(this.cellRegRSRP);
    builder.append(", cellMaxRSRP=").append(this.cellMaxRSRP);
    // Only gpsProvider is quoted, being the one text field.
    builder.append(", gpsProvider='").append(this.gpsProvider).append('\'');
    builder.append(", gpsAccuracy=").append(this.gpsAccuracy);
    builder.append(", wifiFrequency=").append(this.wifiFrequency);
    builder.append(", isCharging=").append(this.isCharging);
    builder.append(", isWifiConnected=").append(this.isWifiConnected);
    builder.append(", isWifi5Ghz=").append(this.isWifi5Ghz);
    builder.append(", timestamp=").append(this.timestamp);
    builder.append(", AR_activityType=").append(this.arActivityType);
    builder.append(", AR_transitionType=").append(this.arTransitionType);
    builder.append(", AR_elapsedRealTimeNanos=").append(this.arElapsedRealTimeNanos);
    builder.append('}');
    return builder.toString();
  }
}
