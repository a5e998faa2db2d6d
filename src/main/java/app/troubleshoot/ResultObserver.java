/*
 * Observer that applies a Result to TroubleshootActivity. On success or error it hides the
 * progress bar, puts a parcelable under "data" in the intent extras, and sets the navigation graph
 * with those extras. On loading it only shows the progress bar, and it ignores any other value. A
 * success passes the result's data, while an error passes ResultState.Failed.instance.
 */
package app.troubleshoot;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import app.databinding.ActivityTroubleshootBinding;
import views.ViewUtils;

import com.gartedex.core.api.Result;
import com.gartedex.ui.troubleshoot.TroubleshootActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements Observer {
    public final TroubleshootActivity activity;
    public final NavController navController;
    public final NavGraph navGraph;

    public ResultObserver(TroubleshootActivity activity, NavController navController, NavGraph navGraph) {
        this.activity = activity;
        this.navController = navController;
        this.navGraph = navGraph;
    }

    @Override
    public final void onChanged(Object obj) {
        TroubleshootActivity activity = this.activity;
        NavController navController = this.navController;
        NavGraph navGraph = this.navGraph;
        Result response = (Result) obj;

        int i = TroubleshootActivity.initMarker;
        // These checks throw if the activity, controller or graph held by this observer is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(navController, "$navController");
        Intrinsics.checkNotNullParameter(navGraph, "$navGraph");
        // Extras are null when the intent carried none. In that case no "data" entry is added and
        // the graph is set with null arguments.
        Bundle extras = activity.getIntent().getExtras();
        if (response instanceof Result.Success) {
            ActivityTroubleshootBinding binding = activity.binding;
            if (binding != null) {
                ProgressBar progressBar = (ProgressBar) binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                ViewUtils.hide(progressBar);
                if (extras != null) {
                    // The cast requires the success payload to be Parcelable; otherwise it throws
                    // ClassCastException.
                    extras.putParcelable("data", (Parcelable) ((Result.Success) response).getData());
                }
                // The put happens before setGraph, so the start destination receives the data
                // among its arguments.
                navController.setGraph(navGraph, extras);
                return;
            }
            // Reached only when binding is null. throwUninitializedPropertyAccessException always
            // throws, so the following throw null never runs.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (response instanceof Result.Error) {
            ActivityTroubleshootBinding binding = activity.binding;
            if (binding != null) {
                ProgressBar progressBar = (ProgressBar) binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                ViewUtils.hide(progressBar);
                if (extras != null) {
                    extras.putParcelable("data", ResultState.Failed.instance);
                }
                navController.setGraph(navGraph, extras);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (Intrinsics.areEqual(response, Result.Loading.INSTANCE)) {
            ActivityTroubleshootBinding binding = activity.binding;
            if (binding != null) {
                ProgressBar progressBar = (ProgressBar) binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                ViewUtils.show(progressBar);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
