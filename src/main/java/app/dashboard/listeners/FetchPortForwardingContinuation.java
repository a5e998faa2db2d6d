/*
 * Coroutine step that handles one port forwarding fetch result for the home screen. On success it
 * builds a settings row whose value is an all-ports label, a no-ports label or the explicit port
 * list, emits it as a home event, stores it on the view model and hands it to the recent
 * connection. On error it reports the message and a code to analytics, and on loading it clears
 * the stored row. create and invoke each make a fresh instance carrying the result, and invoke
 * runs that instance at once.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import analytics.AnalyticsReporter;

import com.gartedex.core.api.Result;
import com.gartedex.core.util.ApiException;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import java.util.Objects;

import retrofit2.HttpException;

import api.response.ActionType;
import api.response.PortForwardingModel;
import api.response.Setting;
import api.response.SettingItem;


@DebugMetadata(c = "com.gartedex.ui.dashboard.ui.home.HomeViewModel$fetchPortForwarding$1$2", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchPortForwardingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The Result to handle; create and invoke set it on the new instance before invokeSuspend
    // reads it.
    public Object result;
    public final HomeViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any view model state is read or changed.
        ResultKt.throwOnFailure(o);
        Result result = (Result) this.result;

        // Handle success, error, and loading states for port forwarding settings
        if (result instanceof Result.Success) {
            // Port forwarding fetched successfully
            HomeViewModel viewModel = this.viewModel;
            PortForwardingModel portForwardingModel = (PortForwardingModel) ((Result.Success) result).getData();
            Objects.requireNonNull(viewModel);

            String value;
            // The flags are tested in a fixed order, so open-all wins over block-all when both are
            // set; for example openAllPorts=false, blockAllPorts=false, blockAllPortsExcept=true
            // takes the port list branch.
            if (portForwardingModel.getOpenAllPorts()) {
                String label = viewModel.appContext.getString(R.string.status_port_forwarding_all);
                Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.stri…atus_port_forwarding_all)");
                value = label;
            } else if (portForwardingModel.getBlockAllPorts()) {
                String label = viewModel.appContext.getString(R.string.status_port_forwarding_none);
                Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.stri…tus_port_forwarding_none)");
                value = label;
            } else if (portForwardingModel.getBlockAllPortsExcept()) {
                // Only this branch shows text from the model itself: the ports string is used
                // exactly as the server sent it.
                value = portForwardingModel.getPorts();
            } else {
                // Default case (same as blocking all ports)
                String label = viewModel.appContext.getString(R.string.status_port_forwarding_none);
                Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.stri…tus_port_forwarding_none)");
                value = label;
            }

            // The row starts with an empty name, which is filled in just below from
            // txt_enabled_ports; the value is the text chosen above.
            SettingItem settingItem = new SettingItem(
                "",
                Setting.ValueType.instance,
                false,
                value,
                "",
                ActionType.None.INSTANCE,
                null,
                64
            );

            String name = viewModel.appContext.getString(R.string.txt_enabled_ports);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.txt_enabled_ports)");
            settingItem.setName(name);

            viewModel.events.setValue(new HomeEvent.PortForwardingEvent(settingItem));
            // settingsItem is assigned after the event is emitted and then read back on the next
            // line, so the recent connection receives the same row that was just emitted.
            viewModel.settingsItem = settingItem;

            viewModel.recentConnection.setConnectionInfo(viewModel.settingsItem);

        } else if (result instanceof Result.Error) {
            // Handle error case
            HomeViewModel viewModel = this.viewModel;
            Exception exception = ((Result.Error) result).getException();
            Objects.requireNonNull(viewModel);

            // The reported code depends on the exception type: an ApiException supplies its own
            // error code, an HttpException its HTTP status (such as 404), and any other exception
            // is reported as -1. In every case a null message becomes an empty string.
            if (exception instanceof ApiException) {
                // API-specific exception
                AnalyticsReporter analyticsReporter = viewModel.analytics2;
                String errorMessage = exception.getMessage();
                // A missing message is reported as an empty string, so trackErrorMessage never receives
                // null text.
                if (errorMessage == null) {
                    errorMessage = "";
                }
                analyticsReporter.trackErrorMessage(errorMessage, ((ApiException) exception).getErrorCode());

            } else if (exception instanceof HttpException) {
                // HTTP-specific exception
                AnalyticsReporter analyticsReporter = viewModel.analytics2;
                String errorMessage = exception.getMessage();
                if (errorMessage == null) {
                    errorMessage = "";
                }
                analyticsReporter.trackErrorMessage(errorMessage, ((HttpException) exception).code());

            } else {
                // General exception
                AnalyticsReporter analyticsReporter = viewModel.analytics2;
                String errorMessage = exception.getMessage();
                if (errorMessage == null) {
                    errorMessage = "";
                }
                analyticsReporter.trackErrorMessage(errorMessage, -1);
            }

        } else if (result instanceof Result.Loading) {
            // While a fetch is loading, the stored row is cleared and stays null until the next
            // success; an error leaves it as it was.
            this.viewModel.settingsItem = null;
        }

        return Unit.INSTANCE;
    }

    // The arity 2 passed to the superclass matches Function2; completion is the continuation
    // resumed when this step finishes.
    public FetchPortForwardingContinuation(HomeViewModel viewModel, Continuation completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        FetchPortForwardingContinuation fetchPortForwardingContinuation = new FetchPortForwardingContinuation(this.viewModel, (Continuation) completion);
        fetchPortForwardingContinuation.result = obj;
        return (Continuation) fetchPortForwardingContinuation;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        Result result = (Result) value;
        FetchPortForwardingContinuation continuation = new FetchPortForwardingContinuation(this.viewModel, (Continuation) completion);
        continuation.result = result;
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
}
