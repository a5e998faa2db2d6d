/*
 * Responds to a swipe-down refresh on the locations fragment by reading the view model's protocol
 * and either reloading ping data or warning the user. For Proxy it stops the refresh spinner and
 * shows a dialog whose switch button opens the protocol settings.
 */
package app.data;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.LocationsBinding;

import app.locations.ui.OpenProtocolSettingsAction;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.locations.ui.LocationsFragment;
import com.gartedex.util.AndroidUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final Object fragment;

	public RefreshListener(LocationsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		LocationsFragment locationsFragment = (LocationsFragment) this.fragment;
		int unsetIndex = LocationsFragment.UNSET_INDEX;
		Intrinsics.checkNotNullParameter(locationsFragment, "this$0");
		// Only the Proxy protocol skips the refresh; every other protocol calls fetchPingLocations.
		if (!Intrinsics.areEqual(locationsFragment.getViewModel().getProtocol(), "Proxy"))
			locationsFragment.getViewModel().fetchPingLocations();
		else {
			// A null binding just skips stopping the spinner, and the dialog is still shown.
			LocationsBinding binding = (LocationsBinding) locationsFragment.binding;
			SwipeRefreshLayout layout;
			if (binding == null)
				layout = null;
			else
				layout = binding.swipeRefreshLayout;

			if (layout != null)
				layout.setRefreshing(false);

			Context context;
			// requireContext throws if the fragment is not attached, so this branch needs an
			// attached fragment.
			context = locationsFragment.requireContext();

			Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
			String title;
			title = locationsFragment.getString(R.string.title_oops);

			Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_oops)");
			String message = locationsFragment.getString(R.string.ping_warning_msg);
			String cancelText;
			String switchText;
			switchText = locationsFragment.getString(R.string.switch_protocol);
			Intrinsics.checkNotNullExpressionValue(switchText, "getString(R.string.switch_protocol)");
			OpenProtocolSettingsAction action;
			// The switch button runs OpenProtocolSettingsAction for this fragment. No action
			// object is passed for the cancel button.
			action = new OpenProtocolSettingsAction(locationsFragment);
			cancelText = locationsFragment.getString(R.string.text_cancel);

			AndroidUtils.showAlertDialog(context, title, message, false, switchText, action, cancelText, null, 136);
		}
	}
}
