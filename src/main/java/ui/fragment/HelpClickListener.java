/*
 * Stateless click listener shared through INSTANCE; each click opens the Intercom messenger and
 * ignores the clicked view.
 */
package ui.fragment;

import android.view.View;

import io.intercom.android.sdk.Intercom;

public final class HelpClickListener implements View.OnClickListener {
    public static final HelpClickListener INSTANCE = new HelpClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intercom.client().displayMessenger();
    }
}
