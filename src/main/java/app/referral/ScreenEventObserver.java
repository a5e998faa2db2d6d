/*
 * Observer shared by two screens, with the behaviour picked by the classId its constructor sets.
 * For the refer-a-friend activity, each emitted value is a referral code that is turned into a URL
 * and shared as plain text through the system chooser. For the troubleshoot fragment, each emitted
 * value is a guide that is bound into the fragment's dialog binding.
 */
package app.referral;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.databinding.ConfirmDialogBinding;

import app.util2.AppUtils;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.referafriend.ReferAFriendActivity;
import com.gartedex.ui.troubleshoot.ui.TroubleshootFragment;

import troubleshoot.ui.TroubleShootGuide;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenEventObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 is the activity branch and any other value goes to the
     * fragment branch. The casts of target are correct only because each constructor pairs its id
     * with its own target type.
     */
    public final int classId;
    public final Object target;

    public ScreenEventObserver(ReferAFriendActivity referAFriendActivity) {
        this.classId = 0;
        this.target = referAFriendActivity;
    }

    public ScreenEventObserver(TroubleshootFragment troubleshootFragment) {
        this.classId = 1;
        this.target = troubleshootFragment;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.classId) {
            case 0:
                ReferAFriendActivity referActivity = (ReferAFriendActivity) this.target;
                // The emitted value must be a String; any other type throws ClassCastException.
                String referralCode = (String) it;
                // The night-mode resource flag is passed to buildUrl together with the code and
                // the activity.
                boolean darkMode = referActivity.getResources().getBoolean(R.bool.is_night_mode);
                Intent intent = new Intent().setAction("android.intent.action.SEND");
                // The calling package is written under both the androidx and the support-library
                // keys, so a receiver reading either key finds it.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", referActivity.getPackageName());
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", referActivity.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                Context context = referActivity;
                Activity activity = null;
                // Unwraps ContextWrapper layers until an Activity is found. A context that is not
                // a wrapper ends the search with activity still null, and then the
                // calling-activity extras are skipped.
                while (true) {
                    if (!(context instanceof ContextWrapper)) break;
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (activity != null) {
                    ComponentName componentName = activity.getComponentName();
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                }
                String referralUrl = AppUtils.INSTANCE.buildUrl(referralCode, referActivity, true, darkMode);
                // The share text is the content_refer_share string formatted with the referral
                // URL.
                intent.putExtra("android.intent.extra.TEXT", (CharSequence) referActivity.getString(R.string.content_refer_share, referralUrl));
                intent.setType("text/plain");
                String title = referActivity.getString(R.string.refer_a_friend);
                // The action is set again, and any stream extra and clip data are removed, so the
                // intent carries only the text.
                intent.setAction("android.intent.action.SEND");
                intent.removeExtra("android.intent.extra.STREAM");
                intent.setClipData(null);
                // Masking with -2 clears bit 0, which is Intent.FLAG_GRANT_READ_URI_PERMISSION.
                // Other flags, such as FLAG_ACTIVITY_NEW_DOCUMENT, stay set.
                intent.setFlags(intent.getFlags() & -2);
                // The chooser wraps the send intent under the refer_a_friend title, so the user
                // picks the receiving app.
                referActivity.startActivity(Intent.createChooser(intent, title));
                return;
            default:
                TroubleshootFragment fragment = (TroubleshootFragment) this.target;
                TroubleShootGuide guide = (TroubleShootGuide) it;
                // If the fragment's binding is still null, this throws
                // UninitializedPropertyAccessException naming binding instead of binding the
                // guide.
                ConfirmDialogBinding confirmDialogBinding = fragment.binding;
                if (confirmDialogBinding != null) {
                    confirmDialogBinding.setViewModel(guide);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
