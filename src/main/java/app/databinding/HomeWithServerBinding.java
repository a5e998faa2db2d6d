/*
 * Binds the home layout variant that has a change-server card. It fills the shared HomeBinding
 * fields from 27 slots and passes null for the image view and the waves animation. The constructor
 * creates a ClickDelegate and invalidates everything; executeBindings attaches that listener to
 * the timer card on a full rebind, and handleClick asks the view model to open the location list.
 * setViewModel and invalidateAll record work in mDirtyFlags under this object's lock, and
 * executeBindings takes and clears it in one step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import app.ui.click.ClickDelegate;

public class HomeWithServerBinding extends HomeBinding implements ClickDelegate.ClickCallback {

    /**
     * Lists slots 4 to 26. Slots 0 to 3 hold the root and the three views found through binding
     * tags, whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 is the view model and bit 0x2 a full rebind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Single click listener, tied to source ID 1 through ClickDelegate.
     */
    public final android.view.View.OnClickListener mCallback16;

    static {
        sViewsWithIds.put(R.id.recentView, 4);
        sViewsWithIds.put(R.id.dynamicView, 5);
        sViewsWithIds.put(R.id.connectionView, 6);
        sViewsWithIds.put(R.id.feedbackView, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.txt_size, 9);
        sViewsWithIds.put(R.id.btn_connect, 10);
        sViewsWithIds.put(R.id.text_vpn_state, 11);
        sViewsWithIds.put(R.id.text_vpn_connecting, 12);
        sViewsWithIds.put(R.id.txt_location_name, 13);
        sViewsWithIds.put(R.id.txt_location_lbl, 14);
        sViewsWithIds.put(R.id.layout_ip, 15);
        sViewsWithIds.put(R.id.textView5, 16);
        sViewsWithIds.put(R.id.txt_ip, 17);
        sViewsWithIds.put(R.id.txt_time, 18);
        sViewsWithIds.put(R.id.txt_change_sever, 19);
        sViewsWithIds.put(R.id.layout_cancel, 20);
        sViewsWithIds.put(R.id.textView15, 21);
        sViewsWithIds.put(R.id.guidelineConnectionDetails, 22);
        sViewsWithIds.put(R.id.guidelineRecent, 23);
        sViewsWithIds.put(R.id.guidelineFeedback, 24);
        sViewsWithIds.put(R.id.guidelineDynamicMessages, 25);
        sViewsWithIds.put(R.id.guidelineConnectButton, 26);
    }

    public HomeWithServerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private HomeWithServerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Included sections are bound only when their slot holds a view. The change-server card
        // arrives from slot 19 and the timer card from slot 2.
        super(bindingComponent, root, 0,
                (com.airbnb.lottie.LottieAnimationView) bindings[10],
                (android.widget.ImageView) null,
                (androidx.appcompat.widget.LinearLayoutCompat) bindings[3],
                bindings[6] != null ? BottomSheetDetailBinding.bind((android.view.View) bindings[6]) : null,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                bindings[5] != null ? DynamicDescriptionBinding.bind((android.view.View) bindings[5]) : null,
                bindings[7] != null ? ThumbsRatingBinding.bind((android.view.View) bindings[7]) : null,
                (androidx.constraintlayout.widget.Guideline) bindings[26],
                (androidx.constraintlayout.widget.Guideline) bindings[22],
                (androidx.constraintlayout.widget.Guideline) bindings[25],
                (androidx.constraintlayout.widget.Guideline) bindings[24],
                (androidx.constraintlayout.widget.Guideline) bindings[23],
                (com.google.android.material.card.MaterialCardView) bindings[20],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
                (com.google.android.material.card.MaterialCardView) bindings[2],
                (android.widget.ProgressBar) bindings[8],
                bindings[4] != null ? RecentLocationBinding.bind((android.view.View) bindings[4]) : null,
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[16],
                (com.gartedex.util.TextAndAnimationView) bindings[12],
                (android.widget.TextView) bindings[11],
                (com.google.android.material.card.MaterialCardView) bindings[19],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[9],
                (android.widget.Chronometer) bindings[18],
                (com.airbnb.lottie.LottieAnimationView) null
        );
        // Clears the tags on the four tag-located views once they are stored in fields.
        this.statusContainer.setTag(null);
        this.mainContainer.setTag(null);
        this.timerCard.setTag(null);
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        // Registers this binding on the root under R.id.dataBinding so the library can find it
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Must exist before executeBindings runs, since that is where it is attached to the timer
        // card.
        mCallback16 = new ClickDelegate(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind sets only bit 0x2, the bit that attaches the listener.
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
            mDirtyFlags |= 0x1L;
        }
        // Announces variable 11, the ID that setVariable maps to this setter.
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

        // A view model change alone (bit 0x1) does not re-attach the listener. None is needed,
        // because handleClick looks up mViewModel on every click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.timerCard.setOnClickListener(mCallback16);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // A click before any view model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openLocations();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable ID other than 11 is rejected with false.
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
