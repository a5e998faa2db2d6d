/*
 * Adapts a Unit-returning callback into a no-argument Lambda, so it can be passed wherever a
 * Function0 is expected.
 */
package app.dashboard.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackAction extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    @Override
    public Object invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }

    public CallbackAction(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }
}
