package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.gartedex.huawei.free.vpn.proxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each data-bound layout inflates through DataBindingUtil into the binding class its folder
 * variant maps to, with every view that binding looks up present (a missing one throws).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    private static final Object[][] BOTH = {
        {R.layout.comment_dialog_issue, DislikeCommentBinding.class},
        {R.layout.dialog_thumbs_up_down, DialogThumbsUpDownBinding.class},
        {R.layout.fragment_troubleshoot_error, ErrorCodeBindingImpl.class},
        {R.layout.layout_upgrade_plans, UpgradePlansBinding.class},
        {R.layout.reason_dialog_list, ListViewLayoutBinding.class},
        {R.layout.row_location, ServerItemBinding.class},
        {R.layout.row_other_device, DeviceItemBinding.class},
        {R.layout.row_split_tunnel, PlanItemBinding.class},
        {R.layout.row_upgrade_plan, UpgradePlanItemBinding.class},
        {R.layout.troubleshoot_fragment, ButtonsBindingImpl.class},
        {R.layout.upgrade_plan_bottom_sheet, UpgradeSheetBindingImpl.class},
        {R.layout.activity_dashboard, DashboardActivityBinding.class},
    };

    private static final Object[][] PHONE = {
        {R.layout.activity_account_details, AccountDetailsBinding.class},
        {R.layout.activity_qrcode, BarCodeDetailBinding.class},
        {R.layout.fragment_bottom_sheet, RenewPlanBinding.class},
        {R.layout.fragment_f_a_login, LoginQrBinding.class},
        {R.layout.fragment_home, HomeBindingImpl.class},
        {R.layout.fragment_quick_help, AppBarChildListBinding.class},
        {R.layout.fragment_signup, TermsEmailBindingImpl.class},
        {R.layout.layout_checkout_upgrade, UpgradeDetailsBinding.class},
        {R.layout.layout_navbar_upgrade_plan, SubscriptionTopUpCompactBinding.class},
        {R.layout.row_account_details, LocationCardBarrierBinding.class},
        {R.layout.row_add_on, SubscriptionItemBindingImpl.class},
        {R.layout.row_connection_detail, CardItemBindingImpl.class},
        {R.layout.row_dashboard_navigation, DashboardMenuItemBinding.class},
        {R.layout.row_purchase_plan, DiscountCardCompactBinding.class},
        {R.layout.troubleshoot_action_fragment, SupportFormLayoutBinding.class},
        {R.layout.troubleshoot_list_fragment, TroubleListBindingImpl.class},
        {R.layout.troubleshoot_list_item, TitleNextRowBinding.class},
    };

    private static final Object[][] TELEVISION = {
        {R.layout.activity_account_details, AccountDetailsLegacyBinding.class},
        {R.layout.activity_qrcode, BarCodeBackBinding.class},
        {R.layout.fragment_bottom_sheet, RenewPlanCopyBinding.class},
        {R.layout.fragment_f_a_login, LoginQrTabletBinding.class},
        {R.layout.fragment_home, HomeWithServerBinding.class},
        {R.layout.fragment_quick_help, AppBarChildListFragmentBinding.class},
        {R.layout.fragment_signup, TermsEmailBindingAltImpl.class},
        {R.layout.layout_checkout_upgrade, UpgradeDetailsAltBinding.class},
        {R.layout.layout_navbar_upgrade_plan, SubscriptionTopUpBinding.class},
        {R.layout.row_account_details, LocationCardLayoutBinding.class},
        {R.layout.row_add_on, SubscriptionCardBindingImpl.class},
        {R.layout.row_connection_detail, PlanCardItemBinding.class},
        {R.layout.row_dashboard_navigation, DashboardMenuCardBinding.class},
        {R.layout.row_purchase_plan, DiscountCardBinding.class},
        {R.layout.troubleshoot_action_fragment, SupportFormFooterBinding.class},
        {R.layout.troubleshoot_list_fragment, TroubleListAltBindingImpl.class},
        {R.layout.troubleshoot_list_item, TitleNextRowAltBinding.class},
    };

    @Test
    public void phoneLayoutsInflateIntoTheirBindings() {
        inflateAll(BOTH);
        inflateAll(PHONE);
        HomeBinding home = (HomeBinding) inflate(R.layout.fragment_home);
        assertIncludes(home);
        ActivityDashboardBinding dashboard = (ActivityDashboardBinding) inflate(R.layout.activity_dashboard);
        assertNotNull(dashboard.appBarLayout.idMenuSupport);
        assertEquals(SubscriptionTopUpCompactBinding.class, dashboard.header.upgradeSubscription.getClass());
        UpgradeSheetBindingImpl sheet = (UpgradeSheetBindingImpl) inflate(R.layout.upgrade_plan_bottom_sheet);
        assertEquals(UpgradeDetailsBinding.class, sheet.upgradeLayout.getClass());
        assertNotNull(sheet.plansLayout.plansList);
    }

    @Test
    @Config(qualifiers = "television")
    public void televisionLayoutsInflateIntoTheirBindings() {
        inflateAll(BOTH);
        inflateAll(TELEVISION);
        assertIncludes((HomeBinding) inflate(R.layout.fragment_home));
    }

    private static void assertIncludes(HomeBinding home) {
        assertNotNull(home.adsContainer.nameText);
        assertNotNull(home.navigationBar.thumbsUpCard);
        assertNotNull(home.bottomSheet.dynamicDescriptionText);
        assertNotNull(home.serverSelector.connectionDetailList);
    }

    private static void inflateAll(Object[][] layouts) {
        for (Object[] row : layouts) {
            assertEquals(row[1], inflate((Integer) row[0]).getClass());
        }
    }

    private static ViewDataBinding inflate(int layout) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A fragment container outside an activity stands in as a frame: the dashboard hosts its
        // home fragment there, which this test doesn't start.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                return name.equals("androidx.fragment.app.FragmentContainerView") ? new FrameLayout(c, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context c, AttributeSet attrs) {
                return onCreateView(null, name, c, attrs);
            }
        });
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), false);
        assertNotNull(binding);
        return binding;
    }
}
