package app.lifecycle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStores {
    /**
     * Returns the host activity's store, so view models are shared with the activity and its other
     * fragments. requireActivity throws if the fragment is not attached.
     */
    public static ViewModelStore activityViewModelStore(Fragment fragment, String str, String str2) {
        ComponentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, str);
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, str2);
        return viewModelStore;
    }
}
