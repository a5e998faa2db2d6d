/*
 * Runnable that performs one of three small tasks chosen by kind. Kind 0 moves focus to the home
 * fragment's connect animation, kind 1 asks the home view model to switch server, and any other
 * value creates the remote_documents table in a SQLite database. Each branch casts target, so its
 * type has to match the kind it was built with.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import app.databinding.HomeBinding;


public final class HomeTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // A HomeFragment given a kind other than 0 or 1 reaches the default branch and fails the
        // cast to SQLiteDatabase with a ClassCastException.
        switch (kind) {
            case 0:
                HomeFragment fragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A missing binding or view just skips the focus request, so running this after
                // the view is destroyed does nothing.
                HomeBinding binding = fragment.binding;
                if (binding != null) {
                    ImageView connectAnimation = binding.connectAnimation;
                    if (connectAnimation != null) {
                        connectAnimation.requestFocus();
                    }
                }
                return;
            case 1:
                HomeFragment fragment2 = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                HomeViewModel viewModel = fragment2.getViewModel();
                // Only dispatches a command; the server switch itself happens in the view model's
                // handler.
                viewModel.handleViewEvent(new HomeCommand.SwitchServerCommand());
                return;
            default:
                ((SQLiteDatabase) this.target).execSQL("CREATE TABLE remote_documents (path TEXT PRIMARY KEY, contents BLOB)");
                return;
        }
    }

    /**
     * Only this constructor yields kind 2, matching the default branch's cast of target to a
     * database.
     */
    public HomeTaskRunnable(SQLiteDatabase target) {
        this.kind = 2;
        this.target = target;
    }

    /**
     * Intended for kinds 0 and 1, the two branches that cast target to HomeFragment.
     */
    public HomeTaskRunnable(HomeFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
