/*
 * Returns the view model store of a fragment's host activity, so view models taken from it are
 * shared with that activity and its other fragments. The two expression strings only label failed
 * null checks.
 */
package app.lifecycle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStores {
    public static ViewModelStore activityViewModelStore(Fragment fragment, String activityExpression, String storeExpression) {
        ComponentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, activityExpression);
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, storeExpression);
        return viewModelStore;
    }
}
