package app.onboarding;

import android.content.DialogInterface;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.dashboard.listeners.HomeCommand;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 passes the reason string to a logout callback. kind 1 cancels a server switch for a
 * location.
 */
public final class LogoutDialogClickListener
implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public LogoutDialogClickListener(Function1 logoutCallback, String reason) {
        this.kind = 0;
        this.target = logoutCallback;
        this.payload = reason;
    }

    public LogoutDialogClickListener(HomeFragment homeFragment, AtomBPC.Location location) {
        this.kind = 1;
        this.target = homeFragment;
        this.payload = location;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                Function1 logoutCallback = (Function1)this.target;
                String reason = (String)this.payload;
                Intrinsics.checkNotNullParameter(logoutCallback, "$logoutCallback");
                Intrinsics.checkNotNullParameter(reason, "$reason");
                // The reason is passed unchanged. The dialog and which arguments are ignored.
                logoutCallback.invoke(reason);
                return;
            }
            default: {
                HomeFragment homeFragment = (HomeFragment)this.target;
                AtomBPC.Location location = (AtomBPC.Location)this.payload;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // This button cancels switching to the given location.
                homeFragment.getViewModel().handleViewEvent(new HomeCommand.CancelSwitchServerCommand(location));
                return;
            }
        }
    }
}
