/*
 * Reports a yes-or-no enabled state through one method.
 */
package app.measurement;

public interface FlagSupplier {
    boolean isEnabled();
}
