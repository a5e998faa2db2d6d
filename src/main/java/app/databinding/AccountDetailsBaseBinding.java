/*
 * Abstract data-binding base for the account details screen. Subclasses find the views in the
 * inflated layout and pass them to this constructor, which keeps eight of them in public final
 * fields that callers use directly. inflate() builds the layout with no parent and no binding
 * component. How a view model is applied is left to each subclass through setViewModel().
 */
package app.databinding;

import com.gartedex.huawei.free.vpn.proxy.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.gartedex.ui.accountdetails.AccountDetailsViewModel;

public abstract class AccountDetailsBaseBinding extends ViewDataBinding{

    public static final int DEFAULT_ID;
    public final TextView addOn;
    public final ConstraintLayout addOnContainer;
    public final MaterialButton logout;
    public final View logoutDivider;
    public final ProgressBar progressBar;
    public final RecyclerView rvAddOn;
    public final RecyclerView rvProfile;
    public final Toolbar toolbar;

    static {
        DEFAULT_ID = 0;
    }

  public AccountDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addOn, ConstraintLayout addOnContainer, AppBarLayout appBarLayout,
      MaterialButton logout, View logoutDivider, ProgressBar progressBar, RecyclerView rvAddOn,
      RecyclerView rvProfile, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addOn = addOn;
    this.addOnContainer = addOnContainer;
    this.logout = logout;
    this.logoutDivider = logoutDivider;
    this.progressBar = progressBar;
    this.rvAddOn = rvAddOn;
    this.rvProfile = rvProfile;
    this.toolbar = toolbar;
  }
  /**
   * Abstract so that each concrete binding decides how, or whether, a view model reaches the
   * views.
   */
  public abstract void setViewModel(AccountDetailsViewModel viewModel);

    public static AccountDetailsBaseBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned binding's root is detached, so
        // the caller has to add it to a window or container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_details, null, false, null);
    }
}
