package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_settings: the app bar with its toolbar and tabs, the pager and the fragment
 * container. SettingsActivity looks them up and builds this.
 */
public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBarLayout;
    public final FragmentContainerView fragmentContainer;
    public final ViewPager pager;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;

    public SettingsBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, FragmentContainerView fragmentContainer,
                           ViewPager pager, TabLayout tabLayout, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.fragmentContainer = fragmentContainer;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
