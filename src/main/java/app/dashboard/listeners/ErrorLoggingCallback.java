/*
 * Shared Lottie failure listener that prints the stack trace of each load error; it holds no
 * state, so the single INSTANCE serves every caller.
 */
package app.dashboard.listeners;

import com.airbnb.lottie.LottieListener;

public final class ErrorLoggingCallback implements LottieListener<Throwable> {
    public static final ErrorLoggingCallback INSTANCE = new ErrorLoggingCallback();

    @Override
    public final void onResult(Throwable error) {
        error.printStackTrace();
    }
}
