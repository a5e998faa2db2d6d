package app.dashboard.listeners;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

/**
 * Shared, stateless failure callback. The result must be a Throwable, and only its stack trace is
 * printed.
 */
public final class ErrorLoggingCallback implements t3.g_2 {
    public static final ErrorLoggingCallback INSTANCE = new ErrorLoggingCallback();

    @Override
    public final void onResult(Object obj) {
        Throwable error = (Throwable) obj;
        int i = HomeFragment.x;
        error.printStackTrace();
    }
}
