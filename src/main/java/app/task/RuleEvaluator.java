/*
 * Runs scripted rules over a measurement event in two passes, each ordered by integer key. Each
 * rule is a ScriptFunction called with an EventValue wrapping the event, and evaluateToInt turns
 * its result into an int. Primary rules can have their changes to the event's b field undone based
 * on that int. Fallback rules run afterwards, and their results are ignored.
 */
package app.task;

import app.ads.RenderRequest;
import app.measurement.EventValue;
import app.measurement.NumberValue;
import app.measurement.RowOtherDeviceBinding;
import app.measurement.ScriptFunction;
import app.measurement.ScriptValue;
import app.util.SectionUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public final class RuleEvaluator{
    public final Object primaryRules;
    public final Object fallbackRules;

    /**
     * Stores the request and runnable in the untyped rule fields. An evaluator built this way
     * cannot run applyRules, because the TreeMap casts there would throw ClassCastException.
     */
    public RuleEvaluator(RenderRequest renderRequest, Runnable fallbackRunnable) {
        primaryRules = renderRequest;
        fallbackRules = fallbackRunnable;
    }

    /**
     * Both maps are keyed by Integer and hold ScriptFunction values. applyRules reads them in
     * ascending key order.
     */
    public RuleEvaluator() {
        primaryRules = new TreeMap();
        fallbackRules = new TreeMap();
    }



    /**
     * Any non-number result, including null, maps to -1, and applyRules treats -1 the same as 2.
     */
    public static final int evaluateToInt(final RowOtherDeviceBinding rowOtherDeviceBinding, final ScriptFunction function, final ScriptValue argument) {
        final ScriptValue result = function.call(rowOtherDeviceBinding, Collections.singletonList(argument));
        if (result instanceof NumberValue) {
            return SectionUtils.toInt(result.numberValue());
        }
        return -1;
    }


    public void applyRules(final RowOtherDeviceBinding otherDeviceBinding, final com.google.android.gms.internal.measurement.b_2 event) {
        final EventValue eventValue = new EventValue(event);
        final Iterator iterator = ((TreeMap)primaryRules).keySet().iterator();
        while (iterator.hasNext()) {
            final int intValue = (int) iterator.next();
            // The copy is taken before each rule because the rule may change event.b through the
            // shared EventValue. For example, a rule returning 1 keeps its edits, and the next
            // rule sees them.
            final com.google.android.gms.internal.measurement.a_2 clone = event.b.clone();
            final int evaluateToInt = evaluateToInt(otherDeviceBinding, ((TreeMap<Integer, ScriptFunction>)primaryRules).get(intValue), eventValue);
            // a result of 2 or -1 rolls the event back to its state before the rule
            if (evaluateToInt == 2 || evaluateToInt == -1) {
                event.b = clone;
            }
        }
        // Fallback rules run only after all primary rules and see the event as those rules left
        // it. Nothing is rolled back here.
        final Iterator iterator2 = ((TreeMap)fallbackRules).keySet().iterator();
        while (iterator2.hasNext()) {
            evaluateToInt(otherDeviceBinding, ((TreeMap<Integer, ScriptFunction>)fallbackRules).get((int) iterator2.next()), eventValue);
        }
    }

}
