/*
 * Immutable holder for a single label string set at construction.
 */
package app.background;

public class LabelHolder {

    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
