/* Stand-in for Google Analytics' event hit builder (not served): a hit of type event. */
package ga;

public class GaEventParams extends GaHitBuilder<GaEventParams> {
    public GaEventParams() {
        set("&t", "event");
    }
}
