package app.animation;

import functions.Lambda0;

/**
 * Adapts a Lambda0 so it can be passed where a Runnable is expected.
 */
public final class Function0Runnable implements Runnable {
    public final Lambda0 function;

    @Override
    public final void run() {
        Lambda0 function = this.function;
        function.invoke();
    }

    public Function0Runnable(Lambda0 function) {
        this.function = function;
    }
}
