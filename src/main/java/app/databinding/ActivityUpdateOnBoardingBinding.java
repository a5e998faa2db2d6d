package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of activity_update_onboarding, the coach marks shown after an update: the pager of
 * slides, its dot rows (the tab dots may be absent), and the close, previous, next and done
 * buttons.
 */
public final class ActivityUpdateOnBoardingBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View btnClose;
    public final View done;
    public final TabLayout layoutDots;
    public final LinearLayout layoutDotsV22;
    public final View next;
    public final ViewPager2 onBoardViewPager;
    public final View previous;

    public ActivityUpdateOnBoardingBinding(ConstraintLayout rootView, View btnClose, View done, TabLayout layoutDots,
                                           LinearLayout layoutDotsV22, View next, ViewPager2 onBoardViewPager, View previous) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.done = done;
        this.layoutDots = layoutDots;
        this.layoutDotsV22 = layoutDotsV22;
        this.next = next;
        this.onBoardViewPager = onBoardViewPager;
        this.previous = previous;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
