/*
 * Holds the views of a status screen for data binding: a title, a subtitle, a progress bar and an
 * icon. The constructor receives many more views than it keeps. The static inflate builds the
 * screen from R.layout.fragment_f_a_login through the data binding runtime.
 */
package app.databinding;

import android.view.ViewGroup;
import com.gartedex.huawei.free.vpn.proxy.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AbstractStatusBinding extends ViewDataBinding {
  public final static int DEFAULT_INDEX;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final ProgressBar progressBar;

  public final AppCompatImageView iconImage;

  static {
    DEFAULT_INDEX = 0;
  }

  /**
   * Only four of the eleven views passed in are stored; the others reach only the superclass
   * constructor's caller.
   */
  public AbstractStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView statusText,
      AppCompatImageView logoImage, AppCompatTextView appNameText, Guideline guideline,
      AppCompatTextView versionText, MaterialCardView appContainer,
      ProgressBar progressBar, AppCompatImageView iconImage, AppCompatTextView copyrightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    // The subtitleText field is filled from the statusText argument, not from the subtitleText
    // argument.
    this.subtitleText = statusText;
    this.progressBar = progressBar;
    this.iconImage = iconImage;
  }

    /**
     * Inflates the layout into root, attaching it only when attachToRoot is true. No binding
     * component is passed.
     */
    public static AbstractStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_f_a_login, root, attachToRoot, null);
    }
}
