/*
 * Function0 action that starts the protocol settings activity from the locations fragment and then
 * finishes the hosting activity, so back does not lead to the locations screen.
 */
package app.locations.ui;

import android.app.Activity;
import android.content.Intent;

import com.gartedex.ui.locations.ui.LocationsFragment;
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenProtocolSettingsAction extends Lambda implements Function0 {
    public final LocationsFragment fragment;

    public OpenProtocolSettingsAction(LocationsFragment locationsFragment) {
        super(0);
        this.fragment = locationsFragment;
    }

    @Override
    public Object invoke() {
        Intent intent = new Intent(this.fragment.getActivity(), ProtocolActivity.class);
        LocationsFragment locationsFragment = this.fragment;
        locationsFragment.startActivity(intent);
        Activity activity = locationsFragment.getActivity();
        // finish is skipped when the fragment has no activity.
        if (activity != null) {
            activity.finish();
        }
        // Kotlin's Function0 needs a return value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
