/*
 * A Geofence with an added label; the inherited toString does not print the label.
 */
package app.model;

public class NamedGeofence extends Geofence {
    public String label;

    public NamedGeofence(String id, double latitude, double longitude, long radius, String label) {
        super(id, latitude, longitude, radius);
        this.label = label;
    }
}
