/*
 * Orders BaseUrls values. ConnectionViewModel instances sort last and compare equal to each other.
 * Other pairs compare by asString text when there is no evaluator; otherwise the evaluator is
 * called with the context and both values, and its asDouble result goes through
 * SectionUtils.toInteger and then to int.
 */
package app.measurement;

import common.SectionUtils;
import java.util.Arrays;
import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public final RowOtherDeviceBinding context;
    public final FirestoreManager evaluator;

    public ValueComparator(FirestoreManager evaluator, RowOtherDeviceBinding context) {
        super();
        this.evaluator = evaluator;
        this.context = context;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result;
        // Anything in the sorted collection that is not a BaseUrls fails here with
        // ClassCastException.
        BaseUrls left = (BaseUrls)first;
        BaseUrls right = (BaseUrls)second;
        FirestoreManager function = this.evaluator;
        RowOtherDeviceBinding scope = this.context;
        // ConnectionViewModel values sort after all other values.
        if(left instanceof ConnectionViewModel) {
            if(right instanceof ConnectionViewModel) {
                result = 0;
                return result;
            }

            result = 1;
            return result;
        }

        if(right instanceof ConnectionViewModel) {
            result = -1;
            return result;
        }

        // Without an evaluator, order is String.compareTo on the text, so "10" sorts before "9"
        // because '1' precedes '9'.
        if(function == null) {
            int order = left.asString().compareTo(right.asString());
            return order;
        }

        // The two values go to the evaluator in the order left, right. A negative result sorts
        // left first.
        result = ((int)SectionUtils.toInteger(function.evaluate(scope, Arrays.asList(new BaseUrls[]{left, right})).asDouble().doubleValue()));
        return result;
    }
}
