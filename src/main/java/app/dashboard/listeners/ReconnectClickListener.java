/*
 * Dialog button listener that starts a reconnect through the home view model by launching a
 * coroutine, so the click returns right away.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;

import android.content.DialogInterface;

import com.gartedex.core.data.inventory.ItemType;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dialog button that starts connectWithProxy with ItemType.Reconnect. The connection work
 * happens there, not in onClick.
 */
public final class ReconnectClickListener implements DialogInterface.OnClickListener {
    /**
     * Provides the view model when clicked. The fragment must still be able to return it at that
     * point.
     */
    public final HomeFragment fragment;

    public ReconnectClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        HomeViewModel viewModel = homeFragment.getViewModel();
        ItemType.Reconnect reconnect = ItemType.Reconnect.INSTANCE;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(reconnect, "selectedInterfaceName");
        // Launches in the view model's scope, so the work is cancelled when the ViewModel is
        // cleared. CoroutineStart.DEFAULT schedules it to run at once on the scope's dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ConnectWithProxyCoroutineKt.connectWithProxy(viewModel, reconnect, continuation));
    }
}
