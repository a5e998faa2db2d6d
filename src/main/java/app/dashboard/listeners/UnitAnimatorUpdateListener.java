/*
 * Animator listener that writes each animated value into a text view with two decimals, followed
 * by a unit suffix.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Arrays;


public final class UnitAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;
    public final String unit;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        TextView textView = this.textView;
        String unit = this.unit;
        // A null unit throws even when textView is null, while a null textView simply skips the
        // update.
        Intrinsics.checkNotNullParameter(unit, "$unit");
        if (textView != null) {
            Object[] objArr = {valueAnimator.getAnimatedValue()};
            // For an animated value of 3.14159 and unit "km" the text becomes "3.14km"; %.2f needs
            // a floating-point value and uses the default locale, so the decimal separator may be
            // a comma.
            String formatted = String.format("%.2f", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
            textView.setText(formatted + unit);
        }
    }

    public UnitAnimatorUpdateListener(TextView textView, String unit) {
        this.textView = textView;
        this.unit = unit;
    }
}
