package app.util;

/**
 * A number reduced to the range of width step it falls in (value = number / step, rounded down),
 * so that numbers of one range compare equal.
 */
public class RangeValue {

    public final int value;

    public RangeValue(int number, int step) {
        this.value = Math.floorDiv(number, step);
    }
}
