/*
 * Runs a 30 second countdown for a view model. It posts a TimerState.Progress every second and
 * TimerState.Finished at the end to the model's mutable events.
 */
package app.ui.handlers;

import android.os.CountDownTimer;

import com.gartedex.ui.auth.signup.verification.VerifyViewModel;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ResendCountDownTimer extends CountDownTimer {
    public final VerifyViewModel viewModel;

    public ResendCountDownTimer(VerifyViewModel viewModel) {
        // 30 000 ms in total, with a tick every 1 000 ms.
        super(30_000L, 1_000L);
        this.viewModel = viewModel;
    }

    // publishes the remaining time as mm:ss
    @Override
    public void onTick(long millisUntilFinished) {
        // For example, 25 400 ms gives 0 minutes and 25 seconds, so "00:25"; the modulo keeps the
        // seconds below 60.
        String counter = String.format(
                Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        % 60
        );
        // postValue hands the value to the main thread, so a tick may call it from any thread.
        viewModel.getMutableEvents().postValue(new TimerState.Progress(counter));
    }

    @Override
    public void onFinish()
    {
        viewModel.getMutableEvents().postValue(TimerState.Finished.INSTANCE);
    }
}
