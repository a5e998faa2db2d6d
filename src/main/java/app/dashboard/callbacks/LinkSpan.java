package app.dashboard.callbacks;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.DashboardActivity;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Clickable text span that opens the dashboard's drawer menu when tapped and draws its text bold,
 * without underline, in the green_300 color.
 */
public final class LinkSpan extends ClickableSpan {
    public final DashboardActivity activity;

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "textView");
        this.activity.openDrawerMenu();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // The super call applies the default link color and underline first; the three setters
        // that follow override them, so they must stay after it.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(ContextCompat.getColor(this.activity, R.color.green_300));
    }

    public LinkSpan(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }
}
