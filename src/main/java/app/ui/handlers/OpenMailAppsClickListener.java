/*
 * Opens a chooser of installed email apps when its view is clicked.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;


import com.gartedex.ui.auth.signup.verification.VerifyFragment;

public final class OpenMailAppsClickListener implements View.OnClickListener {
    public final VerifyFragment fragment;

    public OpenMailAppsClickListener(VerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A main-launcher intent whose selector limits matches to apps in the email category.
        Intent sendIntent= Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws IllegalStateException if the fragment is not attached at click
        // time.
        fragment.startActivity(Intent.createChooser(sendIntent, " Mail Apps"));
    }
}
