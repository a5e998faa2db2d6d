/*
 * Hands an account-details activity to the injector so its dependencies are filled.
 */
package accountdetails;

import com.gartedex.ui.accountdetails.AccountDetailsActivity;

public interface AccountDetailsInjector {
    void inject(AccountDetailsActivity accountDetailsActivity);
}
