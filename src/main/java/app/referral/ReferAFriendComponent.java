/*
 * Injection contract that the generated activity component is cast to, so it can fill a
 * ReferAFriendActivity's fields.
 */
package app.referral;

import com.gartedex.ui.referafriend.ReferAFriendActivity;

public interface ReferAFriendComponent {
    void inject(ReferAFriendActivity injectedActivity);
}
