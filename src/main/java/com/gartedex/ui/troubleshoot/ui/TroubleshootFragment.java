package com.gartedex.ui.troubleshoot.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsEvent;
import app.dashboard.listeners.ScreenObserver;
import app.databinding.ConfirmDialogBinding;
import app.referral.ScreenEventObserver;
import app.troubleshoot.ResultState;

import com.gartedex.core.model.Error;
import com.gartedex.huawei.free.vpn.proxy.R;

import troubleshoot.ui.ViewBindingFragment;

/**
 * The troubleshoot graph's screen: the guide for the check's result ("data"), whose buttons send
 * the actions that ScreenObserver carries out.
 */
public final class TroubleshootFragment extends ViewBindingFragment<ConfirmDialogBinding> {
    public static final int DEFAULT_INDEX = 0;

    public ConfirmDialogBinding binding;

    public TroubleshootFragment() {
        super((inflater, parent, attachToParent) -> DataBindingUtil.inflate(inflater, R.layout.troubleshoot_fragment, parent, attachToParent));
    }

    public TroubleShootFragmentViewModel getViewModel() {
        return new ViewModelProvider(this).get(TroubleShootFragmentViewModel.class);
    }

    /** The screen's root view. */
    public View root() {
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = getBinding();
        TroubleShootFragmentViewModel viewModel = getViewModel();
        viewModel.guide.observe(getViewLifecycleOwner(), new ScreenEventObserver(this));
        viewModel.action.observe(getViewLifecycleOwner(), new ScreenObserver(this));
        Bundle args = getArguments() != null ? getArguments() : Bundle.EMPTY;
        viewModel.showGuide((ResultState) args.getParcelable("data"), (Error) args.getParcelable("error"),
                (AnalyticsEvent.UnableToConnectEvent) args.getParcelable("utc"));
    }
}
