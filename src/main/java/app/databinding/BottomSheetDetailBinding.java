/*
 * Looks up the views of a connection-detail bottom sheet inside an inflated layout and keeps the
 * ones callers use. bind walks the required ids in a fixed nested order and remembers the last id
 * it tried in viewId. It builds the binding only when every required view is found, and otherwise
 * throws with that id's name. A few views are read without a check and may be null, and the root
 * view is stored both as rootView and as parentView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.gartedex.huawei.free.vpn.proxy.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetDetailBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it.
   */
  public final View rootView;

  public final View bottomSheetContainer;

  public final RecyclerView connectionDetailList;
  
  /**
   * Read without a null check, so it is null when the layout has no R.id.detailArrow.
   */
  public final ImageView detailArrow;

  /**
   * Holds the same object as rootView, because bind passes rootView for both.
   */
  public final View parentView;

  public final MaterialCardView detailHeaderCard;

  public final TextView downloadText;

  /**
   * Optional as well: bind reads R.id.nested_scroll_view without checking it.
   */
  public final NestedScrollView scrollView;

  public final TextView uploadText;

  /**
   * The CoordinatorLayout, guidelines, image views, card layout, label and unit texts are taken as
   * arguments but not kept in fields.
   */
  public BottomSheetDetailBinding(final View rootView, final View bottomSheetContainer,
      final RecyclerView connectionDetailList, final CoordinatorLayout view, final ImageView detailArrow, final View parentView,
      final MaterialCardView detailHeaderCard, final TextView downloadText,
      final Guideline guideline12, final Guideline guideline25,
      final Guideline guideline5, final Guideline guideline6,
      final Guideline guideline7, final Guideline guideline8,
      final ImageView imageView3, final ImageView imageView5,
      final ConstraintLayout materialCardView, final NestedScrollView scrollView,
      final TextView textView18, final TextView unitDownload,
      final TextView unitUpload, final TextView uploadText) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.connectionDetailList = connectionDetailList;
    this.detailArrow = detailArrow;
    this.parentView = parentView;
    this.detailHeaderCard = detailHeaderCard;
    this.downloadText = downloadText;
    this.scrollView = scrollView;
    this.uploadText = uploadText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Each required lookup first sets viewId and then checks for null, so when a check fails viewId
   * still names the missing view and control falls through to the throw. For example, if
   * R.id.download is absent, viewId is R.id.download at the throw and the message ends with that
   * resource's name. A view of the wrong type fails its cast with ClassCastException instead.
   */
  public static BottomSheetDetailBinding bind(final View rootView) {
    int viewId = R.id.bottom_sheet_container;
    final View bottomSheetContainer = ViewBindings.findChildViewById(rootView, viewId);
    if (bottomSheetContainer != null) {
      viewId = R.id.connectionDetail;
      final RecyclerView connectionDetailList = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
      if (connectionDetailList != null) {
        viewId = R.id.coordinatorLayout;
        final CoordinatorLayout view = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, viewId);
        if(view != null) {
          // The id is passed inline and not stored in viewId, so a missing arrow gives null rather
          // than an exception.
          final ImageView detailArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.detailArrow);
          viewId = R.id.detailHeader;
          final MaterialCardView detailHeaderCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, viewId);
          if (detailHeaderCard != null) {
            viewId = R.id.download;
            final TextView downloadText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (downloadText != null) {
              viewId = R.id.guideline12;
              final Guideline guideline12 = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
              if (guideline12 != null) {
                // guideline25, guideline5, guideline6 and guideline7 are optional in the same way.
                // Among the guidelines, only guideline12 and guideline8 are required.
                final Guideline guideline25 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline25);
                final Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline5);
                final Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline6);
                final Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline7);
                viewId = R.id.guideline8;
                final Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
                if (guideline8 != null) {
                  viewId = R.id.imageView3;
                  final ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                  if (imageView3 != null) {
                    viewId = R.id.imageView5;
                    final ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (imageView5 != null) {
                      viewId = R.id.materialCardView;
                      final ConstraintLayout materialCardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
                      if (materialCardView != null) {
                        final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nested_scroll_view);
                        viewId = R.id.textView18;
                        final TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (textView18 != null) {
                          viewId = R.id.unit_download;
                          final TextView unitDownload = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                          if(unitDownload != null) {
                            viewId = R.id.unit_upload;
                            final TextView unitUpload = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                            if(unitUpload != null) {
                              viewId = R.id.upload;
                              final TextView uploadText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                              if(uploadText != null) {
                                // Reached only after all fourteen required views were found.
                                return new BottomSheetDetailBinding(rootView, bottomSheetContainer,
                                    connectionDetailList,view,detailArrow,rootView, detailHeaderCard, downloadText, guideline12,
                                    guideline25, guideline5, guideline6, guideline7, guideline8, imageView3,
                                    imageView5, materialCardView, scrollView, textView18, unitDownload,
                                    unitUpload, uploadText);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Runs only when a required lookup returned null. The resulting NullPointerException names the
    // missing view by its resource name.
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
