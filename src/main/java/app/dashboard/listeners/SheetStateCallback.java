/*
 * Bottom sheet callback that keeps the home screen's connection details list, its arrow and the
 * list contents in step with the sheet's state. On expanding (3, STATE_EXPANDED) it fills the
 * fragment's connectionInfoList from the view model if the list is empty, refreshes the adapter,
 * shows the list and rotates the arrow. On collapsing (4, STATE_COLLAPSED) it hides the list,
 * rotates the arrow and empties the list. Because collapsing clears the list, every expand after a
 * collapse rebuilds it from current view model data.
 */
package app.dashboard.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import java.util.ArrayList;

import api.response.SettingItem;
import app.databinding.BottomSheetDetailBinding;
import app.databinding.HomeBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final HomeFragment fragment;

    public SheetStateCallback(HomeFragment homeFragment) {
        super();
        this.fragment = homeFragment;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onSlide(View view, float slideOffset) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onStateChanged(View view, int newState) {
        ImageView imageView = null;
        // Other states, such as dragging or settling, fall through without changes, and sliding is
        // ignored entirely.
        if (newState != 3) {
            if (newState == 4) {
                HomeBinding homeBinding = this.fragment.binding;
                BottomSheetDetailBinding serverSelector;
                ViewGroup connectionDetailList;
                if (homeBinding != null && (serverSelector = homeBinding.serverSelector) != null) {
                    connectionDetailList = serverSelector.connectionDetailList;
                } else {
                    connectionDetailList = null;
                }
                if (connectionDetailList != null) {
                    // Alpha 0 hides the list visually without removing it from layout.
                    connectionDetailList.setAlpha(0.0f);
                }
                HomeBinding homeBinding2 = this.fragment.binding;
                BottomSheetDetailBinding serverSelector2;
                ImageView detailArrow;
                if (homeBinding2 != null && (serverSelector2 = homeBinding2.serverSelector) != null) {
                    detailArrow = serverSelector2.detailArrow;
                } else {
                    detailArrow = null;
                }
                // rotateArrow is called on both handled states and receives null when the
                // binding is absent
                this.fragment.rotateArrow(detailArrow);
                ArrayList<SettingItem> arrayList = this.fragment.connectionInfoList;
                // connectionInfoList must be set before the sheet changes state, or this throws the
                // uninitialized-property error naming connectionInfoList
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectionInfoList");
                    throw null;
                }
                // The list is cleared before the adapter is notified, so the adapter sees an empty
                // data set. A null adapter skips the refresh, but the list is still emptied.
                arrayList.clear();
                RecyclerView.Adapter adapter = this.fragment.connectionInfoAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            ArrayList<SettingItem> arrayList = this.fragment.connectionInfoList;
            if (arrayList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("connectionInfoList");
                throw null;
            }
            // fill the list the first time the sheet is expanded
            if (arrayList.isEmpty()) {
                ArrayList<SettingItem> arrayList2 = this.fragment.connectionInfoList;
                if (arrayList2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("connectionInfoList");
                    throw null;
                }
                // Items are appended in place to the fragment's list rather than replacing it, and
                // notifyDataSetChanged then redraws the adapter.
                arrayList2.addAll(this.fragment.getViewModel().buildConnectionInfoList());
                RecyclerView.Adapter adapter = this.fragment.connectionInfoAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            HomeBinding homeBinding = this.fragment.binding;
            BottomSheetDetailBinding serverSelector;
            ViewGroup connectionDetailList;
            if (homeBinding != null && (serverSelector = homeBinding.serverSelector) != null) {
                connectionDetailList = serverSelector.connectionDetailList;
            } else {
                connectionDetailList = null;
            }
            if (connectionDetailList != null) {
                // Alpha is restored only after the list is filled, so the items appear already
                // populated.
                connectionDetailList.setAlpha(1.0f);
            }
            HomeBinding homeBinding2 = this.fragment.binding;
            if (homeBinding2 != null) {
                BottomSheetDetailBinding serverSelector2 = homeBinding2.serverSelector;
                if (serverSelector2 != null) {
                    imageView = serverSelector2.detailArrow;
                }
            }
            // Gets null when the binding or server selector is missing, just as in the collapsed
            // branch.
            this.fragment.rotateArrow(imageView);
        }
    }
}
