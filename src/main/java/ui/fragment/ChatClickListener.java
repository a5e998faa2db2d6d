/*
 * Stateless click listener shared through INSTANCE; any click opens the Intercom messenger,
 * whichever view was clicked.
 */
package ui.fragment;

import android.view.View;

import io.intercom.android.sdk.Intercom;

public final class ChatClickListener implements View.OnClickListener {
    public static final ChatClickListener INSTANCE = new ChatClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intercom.client().displayMessenger();
    }
}
