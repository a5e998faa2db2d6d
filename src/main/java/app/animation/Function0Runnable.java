package app.animation;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a Function0 so it can be passed where a Runnable is expected.
 */
public final class Function0Runnable implements Runnable {
    public final Function0 function;

    @Override
    public final void run() {
        Function0 function = this.function;
        function.invoke();
    }

    public Function0Runnable(Function0 function) {
        this.function = function;
    }
}
