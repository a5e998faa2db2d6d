package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import java.util.Arrays;


public final class UnitAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;
    public final String unit;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        TextView textView = this.textView;
        String unit = this.unit;
        int i = HomeFragment.TAG_ID;
        Intrinsics.checkNotNullParameter(unit, "$unit");
        if (textView != null) {
            Object[] objArr = {valueAnimator.getAnimatedValue()};
            // Shows two decimals right before the unit, in the default locale, e.g. 3.14159 with
            // "Mbps" becomes "3.14Mbps". Non-floating animated values make format throw.
            String str = String.format("%.2f", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkNotNullExpressionValue(str, "java.lang.String.format(format, *args)");
            textView.setText(str + unit);
        }
    }

    public UnitAnimatorUpdateListener(TextView textView, String str) {
        this.textView = textView;
        this.unit = str;
    }
}
