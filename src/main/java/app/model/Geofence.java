/*
 * Plain mutable circle with an id, coordinates and a radius, built either directly or through the
 * no-argument constructor; toString labels it "ExGeofence". Job lists these as test areas.
 */
package app.model;

public class Geofence {
    public String geofenceId;
    public double latitude;
    public double longitude;
    public long radius;

    public Geofence() {
    }

    public Geofence(String geofenceId, double latitude, double longitude, long radius) {
        this.geofenceId = geofenceId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    @Override
    public String toString() {
        return "ExGeofence{id='" + this.geofenceId + "', lat=" + this.latitude + ", lon=" + this.longitude + ", radius=" + this.radius + '}';
    }
}
