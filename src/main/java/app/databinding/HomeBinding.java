/*
 * Abstract binding for the home screen layout. The constructor receives the views and included
 * bindings found in the inflated layout. It keeps nineteen of them in public final fields and
 * looks up two more by id on the root itself. Included layouts arrive as their own binding
 * objects, such as DynamicDescriptionBinding and ThumbsRatingBinding, so their inner views are
 * reached through those fields. mViewModel holds the current HomeViewModel, which getViewModel()
 * returns and subclasses set through setViewModel(). inflate() builds the layout without a binding
 * component.
 */
package app.databinding;

import android.view.ViewGroup;
import com.gartedex.huawei.free.vpn.proxy.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;
import com.gartedex.util.TextAndAnimationView;

public abstract class HomeBinding extends ViewDataBinding{

    public static final int DEFAULT_ID;
    public final androidx.appcompat.widget.LinearLayoutCompat statusContainer;
    public final ImageView statusIcon;
    public final TextView ipText;
    public final MaterialCardView locationCard;
    public final TextView locationText;
    public final ConstraintLayout mainContainer;
    public final LottieAnimationView connectAnimation;
    public final LottieAnimationView waitAnimation;
    public final TextView dataText;
    public final TextView timeText;
    public final MaterialCardView serverCard;
    public final ConstraintLayout speedContainer;
    public final MaterialCardView timerCard;
    public final DynamicDescriptionBinding bottomSheet;
    public final BottomSheetDetailBinding serverSelector;
    public final Chronometer timer;
    public final RecentLocationBinding adsContainer;
    public final ThumbsRatingBinding navigationBar;
    public final TextAndAnimationView statusText;
    /** The special offer's card and text; looked up by id, null in layouts without them. */
    public final MaterialCardView offerCard;
    public final TextView offerText;
    /**
     * Starts null. getViewModel() returns whatever a subclass has stored there, or null before
     * that.
     */
    protected HomeViewModel mViewModel;

    static {
        DEFAULT_ID = 0;
    }

  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView connectAnimation, ImageView statusIcon,
      LinearLayoutCompat statusContainer, BottomSheetDetailBinding serverSelector,
      ConstraintLayout mainContainer, DynamicDescriptionBinding bottomSheet,
      ThumbsRatingBinding navigationBar, Guideline guidelineBottom2, Guideline guidelineStart10,
      Guideline guidelineEnd2, Guideline guidelineBottom3, Guideline guidelineBottom4,
      MaterialCardView serverCard, ConstraintLayout speedContainer, MaterialCardView timerCard,
      ProgressBar progressBar, RecentLocationBinding adsContainer, TextView loginCodeGuideTV,
      TextView viewVPNListBT, TextAndAnimationView statusText, TextView ipText,
      MaterialCardView locationCard, TextView locationText, TextView dataText, TextView timeText,
      TextView textView5, Chronometer timer, LottieAnimationView waitAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusContainer = statusContainer;
    this.statusIcon = statusIcon;
    this.ipText = ipText;
    this.locationCard = locationCard;
    this.locationText = locationText;
    this.mainContainer = mainContainer;
    this.connectAnimation = connectAnimation;
    this.waitAnimation = waitAnimation;
    this.dataText = dataText;
    this.timeText = timeText;
    this.serverCard = serverCard;
    this.speedContainer = speedContainer;
    this.timerCard = timerCard;
    this.bottomSheet = bottomSheet;
    this.serverSelector = serverSelector;
    this.timer = timer;
    this.adsContainer = adsContainer;
    this.navigationBar = navigationBar;
    this.statusText = statusText;
    // findViewById searches the whole tree under _root, so these views are found even when nested.
    // They are fetched here instead of being passed in like the other views.
    this.offerCard = _root.findViewById(R.id.offer_card);
    this.offerText = _root.findViewById(R.id.offer_text);
  }
  /**
   * Abstract; the stored model is read back through getViewModel().
   */
  public abstract void setViewModel(HomeViewModel viewModel);

  public HomeViewModel getViewModel() {
    return mViewModel;
  }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters, and the caller attaches the view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, null);
    }
}
