package app.dashboard.listeners;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

/**
 * The result must be a Throwable. Any other type fails the cast, and null fails at
 * printStackTrace.
 */
public final class ErrorLogCallback implements t3.g_2 {
    public static final ErrorLogCallback INSTANCE = new ErrorLogCallback();

    @Override
    public final void onResult(Object obj) {
        Throwable th = (Throwable) obj;
        int i = HomeFragment.TAG_ID;
        th.printStackTrace();
    }
}
