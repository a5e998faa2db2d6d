/*
 * Returns the default view model factory of a fragment's host activity; requireActivity throws
 * when the fragment is detached, and activityExpression only labels a failed null check.
 */
package app.lifecycle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactories {
    public static ViewModelProvider.Factory activityViewModelFactory(Fragment fragment, String activityExpression) {
        ComponentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, activityExpression);
        return requireActivity.getDefaultViewModelProviderFactory();
    }
}
