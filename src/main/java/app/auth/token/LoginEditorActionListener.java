/*
 * Starts a login when the keyboard's Done action fires and ignores every other action. Returning
 * false leaves the event unconsumed, so the keyboard's own Done handling still runs.
 */
package app.auth.token;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gartedex.ui.auth.login.LoginFragment;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment fragment;

    public LoginEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.performLogin();
        }
        return false;
    }
}
