/*
 * Entry point that the fragment component is cast to, so its inject call fills a
 * UserConsentFragment's fields.
 */
package app.consent;

import com.gartedex.ui.permissions.userconsent.UserConsentFragment;

public interface UserConsentFragmentEntryPoint {
    void inject(UserConsentFragment fragment);
}
