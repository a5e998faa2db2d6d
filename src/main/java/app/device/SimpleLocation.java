/*
 * Converts between an Android Location and a plain holder of latitude, longitude, accuracy,
 * provider and time, keeping only those five values. Both directions return null instead of
 * throwing and log any exception through Logger2.
 */
package app.device;

import android.location.Location;

import app.config.util.Logger2;

public class SimpleLocation {

  /**
   * The fields are boxed and public, so a holder changed by hand can lack a value; toLocation then
   * returns null.
   */
  public Double latitude;

  public Double longitude;

  public Float accuracy;

  public String provider;

  public Long time;

  public SimpleLocation(
      double latitude, double longitude, float accuracy, String provider, long time) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.accuracy = accuracy;
    this.provider = provider;
    this.time = time;
  }

  public static SimpleLocation fromLocation(Location location) {
    SimpleLocation res = null;
    try {
      if (location != null) {
        // A null location skips this and the method returns null.
        return new SimpleLocation(
            location.getLatitude(),
            location.getLongitude(),
            location.getAccuracy(),
            location.getProvider(),
            location.getTime());
      }
    } catch (Exception exception) {
      Logger2.logMessage("@ SimpleLocation::create() -> " + exception.getMessage());
    }
    return res;
  }

  public Location toLocation() {
    Location res = null;
    try {
      // Every one of the five values is required; any null field gives null, not a partly filled
      // Location.
      if (this.latitude != null
          && this.longitude != null
          && this.accuracy != null
          && this.provider != null
          && this.time != null) {
        res = new Location(this.provider);
        res.setLatitude(this.latitude);
        res.setLongitude(this.longitude);
        res.setAccuracy(this.accuracy);
        res.setTime(this.time);
      }
    } catch (Exception exception) {
      Logger2.logMessage("@ SimpleLocation::generateLocation() -> " + exception.getMessage());
    }
    return res;
  }
}
