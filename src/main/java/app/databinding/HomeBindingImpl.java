/*
 * Home-screen binding that maps 27 view slots into the fields of HomeBinding and wraps four
 * included sections in their own bindings. It also makes a click on the timer card call
 * openLocations on the view model. The constructor builds a ClickDelegate and marks the layout
 * dirty. executeBindings then attaches that listener, and clicks come back through handleClick,
 * which reads the current view model at click time. Flags shared under this object's lock connect
 * setViewModel and invalidateAll to executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import app.ui.click.ClickDelegate;

public class HomeBindingImpl extends HomeBinding implements ClickDelegate.ClickCallback {

    /**
     * Maps view IDs to slots in the bindings array. Slots 0 and 1 are not listed. They hold the
     * root and timer card, which the layout reaches through binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 records a view model change and bit 0x2 a full rebind. The all-ones start is
     * replaced in the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Listener created once in the constructor; it forwards clicks to handleClick with source ID
     * 1.
     */
    public final android.view.View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.recentView, 2);
        sViewsWithIds.put(R.id.feedbackView, 3);
        sViewsWithIds.put(R.id.connectionView, 4);
        sViewsWithIds.put(R.id.dynamicView, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.txt_size, 7);
        sViewsWithIds.put(R.id.waves, 8);
        sViewsWithIds.put(R.id.btn_connect, 9);
        sViewsWithIds.put(R.id.text_vpn_state, 10);
        sViewsWithIds.put(R.id.text_vpn_connecting, 11);
        sViewsWithIds.put(R.id.txt_location_name, 12);
        sViewsWithIds.put(R.id.txt_location_lbl, 13);
        sViewsWithIds.put(R.id.layout_ip, 14);
        sViewsWithIds.put(R.id.textView5, 15);
        sViewsWithIds.put(R.id.txt_ip, 16);
        sViewsWithIds.put(R.id.change_server_icon, 17);
        sViewsWithIds.put(R.id.txt_time, 18);
        sViewsWithIds.put(R.id.layout_cancel, 19);
        sViewsWithIds.put(R.id.textView15, 20);
        sViewsWithIds.put(R.id.guidelineConnectionDetails, 21);
        sViewsWithIds.put(R.id.guidelineRecent, 22);
        sViewsWithIds.put(R.id.guidelineFeedback, 23);
        sViewsWithIds.put(R.id.guidelineDynamicMessages, 24);
        sViewsWithIds.put(R.id.guidelineConnectButton, 25);
        sViewsWithIds.put(R.id.main_container, 26);
    }

    public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the root once into 27 slots. Slots 2 to 26 come from sViewsWithIds, and slots 0
        // and 1 from binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each include slot is wrapped with its binding's bind method only when a view is present,
        // so a missing include becomes null instead of failing. The two explicit null arguments
        // fill fields that this layout has no view for.
        super(bindingComponent, root, 0,
                (com.airbnb.lottie.LottieAnimationView) bindings[9],
                (android.widget.ImageView) bindings[17],
                (androidx.appcompat.widget.LinearLayoutCompat) null,
                bindings[4] != null ? BottomSheetDetailBinding.bind((android.view.View) bindings[4]) : null,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[26],
                bindings[5] != null ? DynamicDescriptionBinding.bind((android.view.View) bindings[5]) : null,
                bindings[3] != null ? ThumbsRatingBinding.bind((android.view.View) bindings[3]) : null,
                (androidx.constraintlayout.widget.Guideline) bindings[25],
                (androidx.constraintlayout.widget.Guideline) bindings[21],
                (androidx.constraintlayout.widget.Guideline) bindings[24],
                (androidx.constraintlayout.widget.Guideline) bindings[23],
                (androidx.constraintlayout.widget.Guideline) bindings[22],
                (com.google.android.material.card.MaterialCardView) bindings[19],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (com.google.android.material.card.MaterialCardView) bindings[1],
                (android.widget.ProgressBar) bindings[6],
                bindings[2] != null ? RecentLocationBinding.bind((android.view.View) bindings[2]) : null,
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[15],
                (com.gartedex.util.TextAndAnimationView) bindings[11],
                (android.widget.TextView) bindings[10],
                (com.google.android.material.card.MaterialCardView) null,
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[7],
                (android.widget.Chronometer) bindings[18],
                (com.airbnb.lottie.LottieAnimationView) bindings[8]
        );
        ((View) bindings[0]).setTag(null);
        // Slots 0 and 1 were found through binding tags, and their tags are cleared once the views
        // are held.
        this.timerCard.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built before invalidateAll, so the listener exists by the time the first rebind attaches
        // it.
        mCallback1 = new ClickDelegate(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than OR-ing. The full-rebind bit is the only one executeBindings
            // acts on here.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Only bit 0x1 is set, which executeBindings ignores. The new model still takes effect
            // because handleClick reads mViewModel when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The listener does not depend on the view model, so it is attached only on a full rebind,
        // such as the one queued by the constructor.
        if ((dirtyFlags & 0x2L) != 0) {
            this.timerCard.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // With no view model set, a click on the timer card does nothing. sourceId is not checked
        // because this binding registers only one listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openLocations();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable ID 11, the same ID setViewModel reports to notifyPropertyChanged.
        if (11 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // no observable fields
        return false;
    }
}
