package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base for the server row binding. Subclasses pass every mapped view in constructor parameter
 * order and keep their own dirty flags.
 */
public abstract class AbstractServerItemBinding extends ViewDataBinding {
  /**
   * Always 0, set once in the static block below.
   */
  public final static int DEFAULT_INDEX;

  public final MaterialCardView detailsButton;

  public final MaterialCardView favoriteButton;

  public final AppCompatImageView favoriteIcon;

  public final ImageView flagImage;

  public final MaterialCardView foregroundCard;

  public final TextView nameText;

  public final TextView p2pText;

  public final TextView pingText;

  public final TextView quantumText;

  static {
    DEFAULT_INDEX = 0;
  }

  /**
   * dynamicLayout and rootLayout are accepted so a subclass can pass every mapped slot, but
   * neither is stored in a field.
   */
  public AbstractServerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView detailsButton, MaterialCardView favoriteButton,
      AppCompatImageView favoriteIcon, ImageView flagImage, LinearLayout dynamicLayout,
      MaterialCardView foregroundCard, TextView nameText, TextView p2pText, TextView pingText,
      TextView quantumText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsButton = detailsButton;
    this.favoriteButton = favoriteButton;
    this.favoriteIcon = favoriteIcon;
    this.flagImage = flagImage;
    this.foregroundCard = foregroundCard;
    this.nameText = nameText;
    this.p2pText = p2pText;
    this.pingText = pingText;
    this.quantumText = quantumText;
  }
}
