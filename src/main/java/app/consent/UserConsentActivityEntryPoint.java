/*
 * Entry point that the activity component is cast to, so its inject call fills a
 * UserConsentActivity's fields.
 */
package app.consent;

import com.gartedex.ui.permissions.userconsent.UserConsentActivity;

public interface UserConsentActivityEntryPoint {
    void inject(UserConsentActivity activity);
}
