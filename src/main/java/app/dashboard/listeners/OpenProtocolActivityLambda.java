/*
 * Zero-argument callback that starts the protocol activity from the home fragment, building the
 * intent from the fragment's hosting activity. The fragment must be attached for startActivity to
 * succeed.
 */
package app.dashboard.listeners;

import android.content.Intent;

import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenProtocolActivityLambda extends Lambda<Unit> implements Function0<Unit> {
    public final HomeFragment fragment;

    @Override // Function0
    public final Unit invoke() {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), ProtocolActivity.class));
        return Unit.INSTANCE;
    }

    public OpenProtocolActivityLambda(HomeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
