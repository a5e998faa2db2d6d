package app.troubleshoot;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import app.databinding.Account;
import app.util.ViewUtils;

import com.gartedex.core.api.Result;
import com.gartedex.ui.troubleshoot.TroubleshootActivity;

import kotlin.support.i_2;

/**
 * Drives the troubleshoot screen from a Result. It shows the progress bar while loading, and on
 * success or error it hides the bar and sets the nav graph.
 */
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
        i_2.e(activity, "this$0");
        i_2.e(navController, "$navController");
        i_2.e(navGraph, "$navGraph");
        // Extras may be null; the graph is then set without a "data" argument.
        Bundle extras = activity.getIntent().getExtras();
        if (response instanceof Result.Success) {
            Account account = activity.binding;
            if (account != null) {
                ProgressBar progressBar = (ProgressBar) account.progressBar;
                i_2.d(progressBar, "binding.progressBar");
                ViewUtils.hide(progressBar);
                if (extras != null) {
                    // The success payload is cast to Parcelable; a payload of any other type
                    // throws ClassCastException here.
                    extras.putParcelable("data", (Parcelable) ((Result.Success) response).data);
                }
                navController.setGraph(navGraph, extras);
                return;
            }
            i_2.l("binding");
            throw null;
        } else if (response instanceof Result.Error) {
            Account account2 = activity.binding;
            if (account2 != null) {
                ProgressBar progressBar2 = (ProgressBar) account2.progressBar;
                i_2.d(progressBar2, "binding.progressBar");
                ViewUtils.hide(progressBar2);
                if (extras != null) {
                    // On error the destination receives Failed.instance under the same "data" key
                    // instead of a payload.
                    extras.putParcelable("data", ResultState.Failed.instance);
                }
                navController.setGraph(navGraph, extras);
                return;
            }
            i_2.l("binding");
            throw null;
        } else if (i_2.a(response, Result.Loading.instance)) {
            Account account3 = activity.binding;
            if (account3 != null) {
                ProgressBar progressBar3 = (ProgressBar) account3.progressBar;
                i_2.d(progressBar3, "binding.progressBar");
                ViewUtils.show(progressBar3);
                return;
            }
            i_2.l("binding");
            throw null;
        }
    }
}
