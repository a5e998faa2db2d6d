/*
 * A Runnable with two behaviours, picked by which constructor built it: one clears the activity's
 * loading state, the other calls a stored zero-argument function. The target field holds the
 * activity or the function to match.
 */
package accountdetails;

import com.gartedex.ui.accountdetails.AccountDetailsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredRunnable implements Runnable {
    // 0: stops loading on the activity, otherwise runs the wrapped block
    public final int kind;
    public final Object target;

    public DeferredRunnable(AccountDetailsActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public DeferredRunnable(Function0 execute) {
        this.kind = 1;
        this.target = execute;
    }

    @Override
    public final void run() {
        // Only the two constructors set kind, so 0 means the activity target and any other value
        // means a Function0 target.
        switch (this.kind) {
            case 0:
                AccountDetailsActivity accountDetailsActivity = (AccountDetailsActivity) this.target;
                Intrinsics.checkNotNullParameter(accountDetailsActivity, "this$0");
                // Hides the loading indicator; nothing else on the activity is touched.
                accountDetailsActivity.setLoading(false);
                return;
            default:
                // This cast holds because only the Function0 constructor sets a nonzero kind.
                Function0 execute = (Function0) this.target;
                Intrinsics.checkNotNullParameter(execute, "$execute");
                execute.invoke();
                return;
        }
    }
}
