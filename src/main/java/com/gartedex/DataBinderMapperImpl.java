/*
 * Builds the data binding object for an inflated layout from its layout resource id and the tag on
 * its root view. Where two classes exist for a layout, the tag's qualifier chooses between them:
 * "layout/" for the default variant and "layout-television/" for the other. A static table maps
 * each of the 29 layout resource ids to a local id from 1 to 29, and getDataBinder switches on
 * that local id before comparing the tag against exact strings. getLayoutId goes the other way,
 * from a root tag back to a resource id, through LAYOUT_NAMES and the same table.
 * collectDependencies adds the mapper from the data binding base adapters library alongside this
 * one.
 */
package com.gartedex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AccountDetailsBinding;
import app.databinding.AccountDetailsLegacyBinding;
import app.databinding.AppBarChildListBinding;
import app.databinding.AppBarChildListFragmentBinding;
import app.databinding.BarCodeBackBinding;
import app.databinding.BarCodeDetailBinding;
import app.databinding.ButtonsBindingImpl;
import app.databinding.CardItemBindingImpl;
import app.databinding.UpgradeSheetBindingImpl;
import app.databinding.DashboardActivityBinding;
import app.databinding.DashboardMenuCardBinding;
import app.databinding.DashboardMenuItemBinding;
import app.databinding.DeviceItemBinding;
import app.databinding.DialogThumbsUpDownBinding;
import app.databinding.DislikeCommentBinding;
import app.databinding.DiscountCardBinding;
import app.databinding.DiscountCardCompactBinding;
import app.databinding.ErrorCodeBindingImpl;
import app.databinding.HomeBindingImpl;
import app.databinding.HomeWithServerBinding;
import app.databinding.ListViewLayoutBinding;
import app.databinding.LocationCardBarrierBinding;
import app.databinding.LocationCardLayoutBinding;
import app.databinding.LoginQrBinding;
import app.databinding.LoginQrTabletBinding;
import app.databinding.PlanCardItemBinding;
import app.databinding.PlanItemBinding;
import app.databinding.RenewPlanBinding;
import app.databinding.RenewPlanCopyBinding;
import app.databinding.ServerItemBinding;
import app.databinding.SubscriptionCardBindingImpl;
import app.databinding.SubscriptionItemBindingImpl;
import app.databinding.SubscriptionTopUpBinding;
import app.databinding.SubscriptionTopUpCompactBinding;
import app.databinding.SupportFormFooterBinding;
import app.databinding.SupportFormLayoutBinding;
import app.databinding.TermsEmailBindingAltImpl;
import app.databinding.TermsEmailBindingImpl;
import app.databinding.TitleNextRowAltBinding;
import app.databinding.TitleNextRowBinding;
import app.databinding.TroubleListAltBindingImpl;
import app.databinding.TroubleListBindingImpl;
import app.databinding.UpgradeDetailsAltBinding;
import app.databinding.UpgradeDetailsBinding;
import app.databinding.UpgradePlanItemBinding;
import app.databinding.UpgradePlansBinding;

import com.gartedex.huawei.free.vpn.proxy.R;

import java.util.ArrayList;
import java.util.List;


/**
 * Holds no instance state, because every lookup reads only the static tables. Adding a layout
 * therefore needs four changes kept in step: a new constant, a put in the static block, a
 * LAYOUT_NAMES entry at the matching position, and a switch case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 29 without gaps. They start at 1, not 0, because SparseIntArray.get
   * returns 0 for a key it lacks, and getDataBinder reads 0 as an unknown layout. Each value must
   * also equal the index of its name in LAYOUT_NAMES plus one, because getLayoutId relies on that.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDETAILS = 1;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 2;

  private static final int LAYOUT_ACTIVITYQRCODE = 3;

  private static final int LAYOUT_COMMENTDIALOGISSUE = 4;

  private static final int LAYOUT_DIALOGTHUMBSUPDOWN = 5;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEET = 6;

  private static final int LAYOUT_FRAGMENTFALOGIN = 7;

  private static final int LAYOUT_FRAGMENTHOME = 8;

  private static final int LAYOUT_FRAGMENTQUICKHELP = 9;

  private static final int LAYOUT_FRAGMENTSIGNUP = 10;

  private static final int LAYOUT_FRAGMENTTROUBLESHOOTERROR = 11;

  private static final int LAYOUT_LAYOUTCHECKOUTUPGRADE = 12;

  private static final int LAYOUT_LAYOUTNAVBARUPGRADEPLAN = 13;

  private static final int LAYOUT_LAYOUTUPGRADEPLANS = 14;

  private static final int LAYOUT_REASONDIALOGLIST = 15;

  private static final int LAYOUT_ROWACCOUNTDETAILS = 16;

  private static final int LAYOUT_ROWADDON = 17;

  private static final int LAYOUT_ROWCONNECTIONDETAIL = 18;

  private static final int LAYOUT_ROWDASHBOARDNAVIGATION = 19;

  private static final int LAYOUT_ROWLOCATION = 20;

  private static final int LAYOUT_ROWOTHERDEVICE = 21;

  private static final int LAYOUT_ROWPURCHASEPLAN = 22;

  private static final int LAYOUT_ROWSPLITTUNNEL = 23;

  private static final int LAYOUT_ROWUPGRADEPLAN = 24;

  private static final int LAYOUT_TROUBLESHOOTACTIONFRAGMENT = 25;

  private static final int LAYOUT_TROUBLESHOOTFRAGMENT = 26;

  private static final int LAYOUT_TROUBLESHOOTLISTFRAGMENT = 27;

  private static final int LAYOUT_TROUBLESHOOTLISTITEM = 28;

  /**
   * This is the highest local id. It equals the capacity given to the lookup table and the length
   * of LAYOUT_NAMES.
   */
  private static final int LAYOUT_UPGRADEPLANBOTTOMSHEET = 29;

  // Maps layout resource ids to the local ids used in getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Runs once when the class loads, so the table is filled before any method reads it. Keys are
    // layout resource ids from R and values are local ids; for example, R.layout.fragment_home
    // maps to 8. If a key were put twice, SparseIntArray would replace the earlier value instead
    // of adding a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_details, LAYOUT_ACTIVITYACCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_dialog_issue, LAYOUT_COMMENTDIALOGISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_thumbs_up_down, LAYOUT_DIALOGTHUMBSUPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet, LAYOUT_FRAGMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_f_a_login, LAYOUT_FRAGMENTFALOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_help, LAYOUT_FRAGMENTQUICKHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_troubleshoot_error, LAYOUT_FRAGMENTTROUBLESHOOTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_checkout_upgrade, LAYOUT_LAYOUTCHECKOUTUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_navbar_upgrade_plan, LAYOUT_LAYOUTNAVBARUPGRADEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_upgrade_plans, LAYOUT_LAYOUTUPGRADEPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reason_dialog_list, LAYOUT_REASONDIALOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_account_details, LAYOUT_ROWACCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_add_on, LAYOUT_ROWADDON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_connection_detail, LAYOUT_ROWCONNECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dashboard_navigation, LAYOUT_ROWDASHBOARDNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_location, LAYOUT_ROWLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_other_device, LAYOUT_ROWOTHERDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_purchase_plan, LAYOUT_ROWPURCHASEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_split_tunnel, LAYOUT_ROWSPLITTUNNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_upgrade_plan, LAYOUT_ROWUPGRADEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.troubleshoot_action_fragment, LAYOUT_TROUBLESHOOTACTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.troubleshoot_fragment, LAYOUT_TROUBLESHOOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.troubleshoot_list_fragment, LAYOUT_TROUBLESHOOTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.troubleshoot_list_item, LAYOUT_TROUBLESHOOTLISTITEM);
    // After this last put the table holds 29 entries, one for each local id, and no two keys share
    // a value, which the reverse search in getLayoutId depends on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_plan_bottom_sheet, LAYOUT_UPGRADEPLANBOTTOMSHEET);
  }

  // Layout names in the order of the puts above, for getLayoutId.
  private static final String[] LAYOUT_NAMES = {
      "activity_account_details", "activity_dashboard", "activity_qrcode", "comment_dialog_issue",
      "dialog_thumbs_up_down", "fragment_bottom_sheet", "fragment_f_a_login", "fragment_home",
      "fragment_quick_help", "fragment_signup", "fragment_troubleshoot_error", "layout_checkout_upgrade",
      "layout_navbar_upgrade_plan", "layout_upgrade_plans", "reason_dialog_list", "row_account_details",
      "row_add_on", "row_connection_detail", "row_dashboard_navigation", "row_location",
      "row_other_device", "row_purchase_plan", "row_split_tunnel", "row_upgrade_plan",
      "troubleshoot_action_fragment", "troubleshoot_fragment", "troubleshoot_list_fragment", "troubleshoot_list_item",
      "upgrade_plan_bottom_sheet"
  };

  /**
   * Maps a root tag back to its layout resource id. It returns 0 when the tag is null, has no
   * slash, does not end in "_0" or names no known layout. The qualifier before the slash is never
   * checked, so any prefix is accepted as long as the name after it matches.
   */
  @Override
  public int getLayoutId(String tag) {
    // A root tag reads "layout/fragment_home_0" or "layout-television/fragment_home_0".
    if (tag == null || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      // Returning 0 means "not recognized", the same value the lookup table gives for an absent
      // key.
      return 0;
    }
    // indexOf finds the first slash. Because the last two characters are "_0", the slash always
    // comes before them and the substring bounds hold. Tracing
    // "layout-television/fragment_home_0": the slash is at index 17, so the name runs from 18 to
    // length minus 2 and comes out as "fragment_home".
    String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
    // This is a linear search over the 29 names, and the first equal entry wins. The comparison is
    // case-sensitive and needs an exact match.
    for (int i = 0; i < LAYOUT_NAMES.length; i++) {
      if (LAYOUT_NAMES[i].equals(name)) {
        // Index i stands for local id i + 1. indexOfValue finds the table slot holding that local
        // id, and keyAt reads the resource id stored there. For "fragment_home", i is 7, so the
        // local id is 8 and the result is R.layout.fragment_home.
        return INTERNAL_LAYOUT_ID_LOOKUP.keyAt(INTERNAL_LAYOUT_ID_LOOKUP.indexOfValue(i + 1));
      }
    }
    // Reached when the extracted name is well-formed but matches no entry, for example
    // "layout/unknown_0".
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The bindings notify with plain numbers: this module keeps no BR names.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new single-element list and a new mapper instance are built on every call, so callers
    // never share the list this method returns.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because this class has the same simple name,
    // DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when the resource id is not in the table. For a known layout it throws if the
   * root has no tag or an unexpected one, and otherwise constructs the binding class that the tag
   * selects. The component is handed unchanged to each binding constructor along with the root
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key gives 0 here. The positive check below then skips the switch, and the method
    // falls through to the null return at its end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. It is compared as an Object through String.equals, so a
      // tag that is not a String matches no case and ends in that case's IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag check runs before the switch, so a missing tag fails the same way for all 29
        // layouts. It throws a plain RuntimeException, unlike the IllegalArgumentException used
        // for a tag that is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against exact strings, so the order of the two checks inside a
      // case has no effect: no tag can equal both. Where a television variant exists, that
      // qualifier selects another class. For example, fragment_home yields HomeBindingImpl for
      // "layout/" and HomeWithServerBinding for "layout-television/".
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTDETAILS: {
          if ("layout/activity_account_details_0".equals(tag)) {
            return new AccountDetailsBinding(component, view);
          }
          if ("layout-television/activity_account_details_0".equals(tag)) {
            return new AccountDetailsLegacyBinding(component, view);
          }
          // Reached for any tag other than the two strings above. That includes a well-formed tag
          // for a different layout, such as "layout/fragment_home_0" arriving with this layout's
          // resource id.
          throw new IllegalArgumentException("The tag for activity_account_details is invalid. Received: " + tag);
        }
        // Only the default qualifier is recognized here, so
        // "layout-television/activity_dashboard_0" throws. Twelve of the 29 layouts have a single
        // check like this, and the other seventeen accept both qualifiers.
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new DashboardActivityBinding(component, view);
          }
          // The message names the layout and repeats the received tag, which helps tell a missing
          // variant apart from a tag belonging to another layout.
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout-television/activity_qrcode_0".equals(tag)) {
            return new BarCodeBackBinding(component, view);
          }
          if ("layout/activity_qrcode_0".equals(tag)) {
            return new BarCodeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTDIALOGISSUE: {
          if ("layout/comment_dialog_issue_0".equals(tag)) {
            return new DislikeCommentBinding(component, view);
          }
          // A single check again: a television-qualified tag for comment_dialog_issue reaches this
          // throw.
          throw new IllegalArgumentException("The tag for comment_dialog_issue is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTHUMBSUPDOWN: {
          if ("layout/dialog_thumbs_up_down_0".equals(tag)) {
            return new DialogThumbsUpDownBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_thumbs_up_down is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSHEET: {
          if ("layout/fragment_bottom_sheet_0".equals(tag)) {
            return new RenewPlanBinding(component, view);
          }
          if ("layout-television/fragment_bottom_sheet_0".equals(tag)) {
            return new RenewPlanCopyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFALOGIN: {
          if ("layout-television/fragment_f_a_login_0".equals(tag)) {
            return new LoginQrTabletBinding(component, view);
          }
          if ("layout/fragment_f_a_login_0".equals(tag)) {
            return new LoginQrBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_f_a_login is invalid. Received: " + tag);
        }
        // This case is the one worked through in the comment above the switch. The same pattern
        // holds for every paired case below, each mapping one qualifier to one class.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          if ("layout-television/fragment_home_0".equals(tag)) {
            return new HomeWithServerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUICKHELP: {
          if ("layout/fragment_quick_help_0".equals(tag)) {
            return new AppBarChildListBinding(component, view);
          }
          if ("layout-television/fragment_quick_help_0".equals(tag)) {
            return new AppBarChildListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quick_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout-television/fragment_signup_0".equals(tag)) {
            return new TermsEmailBindingAltImpl(component, view);
          }
          if ("layout/fragment_signup_0".equals(tag)) {
            return new TermsEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        // Only the default variant exists for this layout, so ErrorCodeBindingImpl is the sole
        // binding it can produce.
        case  LAYOUT_FRAGMENTTROUBLESHOOTERROR: {
          if ("layout/fragment_troubleshoot_error_0".equals(tag)) {
            return new ErrorCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_troubleshoot_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHECKOUTUPGRADE: {
          if ("layout-television/layout_checkout_upgrade_0".equals(tag)) {
            return new UpgradeDetailsAltBinding(component, view);
          }
          if ("layout/layout_checkout_upgrade_0".equals(tag)) {
            return new UpgradeDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_checkout_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNAVBARUPGRADEPLAN: {
          if ("layout-television/layout_navbar_upgrade_plan_0".equals(tag)) {
            return new SubscriptionTopUpBinding(component, view);
          }
          if ("layout/layout_navbar_upgrade_plan_0".equals(tag)) {
            return new SubscriptionTopUpCompactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_navbar_upgrade_plan is invalid. Received: " + tag);
        }
        // Single-variant layout: any tag other than the default one for layout_upgrade_plans
        // throws.
        case  LAYOUT_LAYOUTUPGRADEPLANS: {
          if ("layout/layout_upgrade_plans_0".equals(tag)) {
            return new UpgradePlansBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_upgrade_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_REASONDIALOGLIST: {
          if ("layout/reason_dialog_list_0".equals(tag)) {
            return new ListViewLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reason_dialog_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWACCOUNTDETAILS: {
          if ("layout-television/row_account_details_0".equals(tag)) {
            return new LocationCardLayoutBinding(component, view);
          }
          if ("layout/row_account_details_0".equals(tag)) {
            return new LocationCardBarrierBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_account_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWADDON: {
          if ("layout-television/row_add_on_0".equals(tag)) {
            return new SubscriptionCardBindingImpl(component, view);
          }
          if ("layout/row_add_on_0".equals(tag)) {
            return new SubscriptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_add_on is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONNECTIONDETAIL: {
          if ("layout/row_connection_detail_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          if ("layout-television/row_connection_detail_0".equals(tag)) {
            return new PlanCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_connection_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDASHBOARDNAVIGATION: {
          if ("layout/row_dashboard_navigation_0".equals(tag)) {
            return new DashboardMenuItemBinding(component, view);
          }
          if ("layout-television/row_dashboard_navigation_0".equals(tag)) {
            return new DashboardMenuCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_dashboard_navigation is invalid. Received: " + tag);
        }
        // Single-variant layout: row_location accepts only its default tag and always yields
        // ServerItemBinding.
        case  LAYOUT_ROWLOCATION: {
          if ("layout/row_location_0".equals(tag)) {
            return new ServerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWOTHERDEVICE: {
          if ("layout/row_other_device_0".equals(tag)) {
            return new DeviceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_other_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPURCHASEPLAN: {
          if ("layout-television/row_purchase_plan_0".equals(tag)) {
            return new DiscountCardBinding(component, view);
          }
          if ("layout/row_purchase_plan_0".equals(tag)) {
            return new DiscountCardCompactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_purchase_plan is invalid. Received: " + tag);
        }
        // Single-variant layout: row_split_tunnel accepts only its default tag.
        case  LAYOUT_ROWSPLITTUNNEL: {
          if ("layout/row_split_tunnel_0".equals(tag)) {
            return new PlanItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_split_tunnel is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWUPGRADEPLAN: {
          if ("layout/row_upgrade_plan_0".equals(tag)) {
            return new UpgradePlanItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_upgrade_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_TROUBLESHOOTACTIONFRAGMENT: {
          if ("layout/troubleshoot_action_fragment_0".equals(tag)) {
            return new SupportFormLayoutBinding(component, view);
          }
          if ("layout-television/troubleshoot_action_fragment_0".equals(tag)) {
            return new SupportFormFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for troubleshoot_action_fragment is invalid. Received: " + tag);
        }
        // Single-variant layout: troubleshoot_fragment accepts only its default tag.
        case  LAYOUT_TROUBLESHOOTFRAGMENT: {
          if ("layout/troubleshoot_fragment_0".equals(tag)) {
            return new ButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for troubleshoot_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TROUBLESHOOTLISTFRAGMENT: {
          if ("layout/troubleshoot_list_fragment_0".equals(tag)) {
            return new TroubleListBindingImpl(component, view);
          }
          if ("layout-television/troubleshoot_list_fragment_0".equals(tag)) {
            return new TroubleListAltBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for troubleshoot_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TROUBLESHOOTLISTITEM: {
          if ("layout-television/troubleshoot_list_item_0".equals(tag)) {
            return new TitleNextRowAltBinding(component, view);
          }
          if ("layout/troubleshoot_list_item_0".equals(tag)) {
            return new TitleNextRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for troubleshoot_list_item is invalid. Received: " + tag);
        }
        // This is the last case. The switch has no default branch, but every local id from 1 to 29
        // has a case and each case either returns or throws. So once the tag check passes, control
        // never leaves the switch normally.
        case  LAYOUT_UPGRADEPLANBOTTOMSHEET: {
          if ("layout/upgrade_plan_bottom_sheet_0".equals(tag)) {
            return new UpgradeSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upgrade_plan_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id maps to 0 in the table, that is, when the layout is not
    // registered.
    return null;
  }

  /**
   * This overload takes the root views of a layout as an array instead of a single view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for a registered layout it must not be null.
      // Tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
