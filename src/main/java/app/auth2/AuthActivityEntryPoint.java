/*
 * Entry point that the activity component is cast to, so its inject call fills an AuthActivity's
 * fields.
 */
package app.auth2;

import com.gartedex.ui.auth.AuthActivity;

public interface AuthActivityEntryPoint {
    void inject(AuthActivity activity);
}
