/*
 * Performs member injection once the activity's context exists, by casting the shared generated
 * component and the activity to the refer-a-friend types.
 */
package app.referral;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gartedex.ui.referafriend.ReferAFriendActivity;

public class ReferAFriendListener implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public ReferAFriendListener(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltBaseActivity activity = this.activity;
        // The flag is set before injecting, so any later callback returns early. Both casts throw
        // ClassCastException for a HiltBaseActivity that is not a ReferAFriendActivity.
        if (activity.injected) return;
        activity.injected = true;
        ReferAFriendComponent component = (ReferAFriendComponent) activity.generatedComponent();
        ReferAFriendActivity referAFriendActivity = (ReferAFriendActivity) activity;
        component.inject(referAFriendActivity);
    }
}
