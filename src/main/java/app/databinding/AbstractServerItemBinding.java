/*
 * Holds the views of one server row: the detail and favourite cards, the favourite icon, the flag,
 * the foreground card and four text views. ServerItemBinding fills the constructor from an
 * eleven-slot view array. The static inflate creates the row from R.layout.row_location through
 * the data binding runtime.
 */
package app.databinding;

import android.view.ViewGroup;
import com.gartedex.huawei.free.vpn.proxy.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AbstractServerItemBinding extends ViewDataBinding {
  public final static int DEFAULT_INDEX;

  public final MaterialCardView btnDetails;

  public final MaterialCardView btnFavorite;

  public final AppCompatImageView fav;

  public final ImageView imgFlag;

  public final MaterialCardView foregroundCard;

  public final TextView txtName;

  public final TextView txtP2p;

  public final TextView txtPing;

  public final TextView txtQuantum;

  static {
    DEFAULT_INDEX = 0;
  }

  /**
   * Of the views passed in, dynamicLayout and rootLayout are not kept in fields. detailsButton,
   * favoriteButton, favoriteIcon and flagImage become btnDetails, btnFavorite, fav and imgFlag.
   */
  public AbstractServerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView detailsButton, MaterialCardView favoriteButton,
      AppCompatImageView favoriteIcon, ImageView flagImage, LinearLayout dynamicLayout,
      MaterialCardView foregroundCard, TextView nameText, TextView p2pText, TextView pingText,
      TextView quantumText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetails = detailsButton;
    this.btnFavorite = favoriteButton;
    this.fav = favoriteIcon;
    this.imgFlag = flagImage;
    this.foregroundCard = foregroundCard;
    this.txtName = nameText;
    this.txtP2p = p2pText;
    this.txtPing = pingText;
    this.txtQuantum = quantumText;
  }

    /**
     * inflateInternal inflates R.layout.row_location into root, attaching it only when
     * attachToRoot is true, and returns the binding the runtime creates for that layout. A null
     * binding component is passed.
     */
    public static AbstractServerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_location, root, attachToRoot, null);
    }
}
