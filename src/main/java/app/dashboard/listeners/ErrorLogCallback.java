/*
 * Lottie failure listener that prints the throwable's stack trace. It has no state, so one shared
 * INSTANCE serves every caller.
 */
package app.dashboard.listeners;

import com.airbnb.lottie.LottieListener;

public final class ErrorLogCallback implements LottieListener<Throwable> {
    public static final ErrorLogCallback INSTANCE = new ErrorLogCallback();

    @Override
    public final void onResult(Throwable error) {
        error.printStackTrace();
    }
}
