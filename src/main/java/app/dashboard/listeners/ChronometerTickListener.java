/*
 * Formats a chronometer's elapsed time as zero-padded hours, minutes and seconds on every tick,
 * replacing the widget's default text. The shared INSTANCE holds no state, so one listener can
 * serve any number of chronometers.
 */
package app.dashboard.listeners;

import android.os.SystemClock;
import android.widget.Chronometer;

public final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {

    public static final ChronometerTickListener INSTANCE = new ChronometerTickListener();

    @Override // android.widget.Chronometer.OnChronometerTickListener
    public final void onChronometerTick(Chronometer chronometer) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - chronometer.getBase();
        // Splits elapsed milliseconds by place value. For 3,725,000 ms this gives hours 1,
        // remainder 125,000, minutes 2 and seconds 5, shown as "01:02:05". Hours are not capped,
        // so 100 hours prints "100".
        int hours = (int) (elapsedRealtime / 3600000);
        long remainder = elapsedRealtime - 3600000 * hours;
        int minutes = (int) remainder / 60000;
        int seconds = (int) (remainder - 60000 * minutes) / 1000;
        // shown as hh:mm:ss
        Object hoursText = hours < 10 ? "0" + hours : Integer.valueOf(hours);
        Object minutesText = minutes < 10 ? "0" + minutes : Integer.valueOf(minutes);
        Object secondsText = seconds < 10 ? "0" + seconds : Integer.valueOf(seconds);
        chronometer.setText(hoursText + ":" + minutesText + ":" + secondsText);
    }
}
