package app.dashboard.listeners;

import com.airbnb.lottie.LottieListener;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

/**
 * The result must be a Throwable. Any other type fails the cast, and null fails at
 * printStackTrace.
 */
public final class ErrorLogCallback implements LottieListener<Throwable> {
    public static final ErrorLogCallback INSTANCE = new ErrorLogCallback();

    @Override
    public final void onResult(Throwable obj) {
        Throwable th = obj;
        int i = HomeFragment.TAG_ID;
        th.printStackTrace();
    }
}
