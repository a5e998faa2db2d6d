package app.dashboard.listeners;

import android.content.DialogInterface;

import com.gartedex.core.data.inventory.ItemType;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import java.util.Objects;

/**
 * Dialog button that starts ConnectWithProxyCoroutine with ItemType.Reconnect. The connection work
 * happens there, not in onClick.
 */
public final class ReconnectClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public ReconnectClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeFragment homeFragment = this.fragment;
        int i2 = HomeFragment.TAG_ID;
        wl.i_2.e(homeFragment, "this$0");
        HomeViewModel viewModel = homeFragment.getViewModel();
        ItemType.Reconnect reconnect = ItemType.Reconnect.INSTANCE;
        Objects.requireNonNull(viewModel);
        wl.i_2.e(reconnect, "selectedInterfaceName");
        kotlinx.coroutines.a_2.b(androidx.lifecycle.k0_2.e(viewModel), null, null, new ConnectWithProxyCoroutine(viewModel, reconnect, null), 3, null);
    }
}
