/*
 * Maps a dialog click to an action on a DialogHandler by comparing which against three stored
 * button values. Positive is handled inline, while neutral and negative each need their flag on
 * and then run as a task submitted to ThreadPools.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.n0_2;

import java.util.Objects;

import dialogs.DialogActionTask;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DialogHandler handler;
    public final int negativeButton;
    public final int neutralButton;
    public final int positiveButton;

    public DialogClickListener(DialogHandler dialogHandler, int positiveButton, int neutralButton, int negativeButton) {
        this.handler = dialogHandler;
        this.positiveButton = positiveButton;
        this.neutralButton = neutralButton;
        this.negativeButton = negativeButton;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogHandler dialogHandler = this.handler;
        int positive = this.positiveButton;
        int neutral = this.neutralButton;
        int negative = this.negativeButton;
        // A listener built with a null handler throws NullPointerException here, on the first
        // click.
        Objects.requireNonNull(dialogHandler);
        // Positive is tested first, so it wins when two stored values are equal; for example, with
        // positive and neutral both 0, a click with which 0 only calls handlePositive.
        if (which == positive) {
            dialogHandler.handlePositive();
            return;
        }
        Runnable task;
        if (which == neutral && Settings2.getInstance().getValue(AdFlags.NEUTRAL_BUTTON_ENABLED)) {
            n0_2.b(3);
            task = new DialogActionTask(dialogHandler);
        } else {
            // A click that matches no button, or matches a button whose flag is off, does nothing.
            if (which != negative || !Settings2.getInstance().getValue(AdFlags.NEGATIVE_BUTTON_ENABLED)) {
                return;
            }
            n0_2.b(3);
            task = new DebugLinkTask(dialogHandler);
        }
        ThreadPools.submit(task);
    }
}
