/*
 * Continuation state for the view model's suspending fetchRecentLocation. It holds slots for saved
 * values and the resume state, and on resumption it re-enters fetchRecentLocation, passing itself
 * instead of a new continuation.
 */
package app.dashboard.listeners;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

@DebugMetadata(c = "com.gartedex.ui.dashboard.ui.home.HomeViewModel", f = "HomeViewModel.kt", l = {612, 614, 618, 626}, m = "fetchRecentLocation")
public final class FetchRecentLocationContinuation extends ContinuationImpl {
    public Object first;
    public int state;
    public final HomeViewModel viewModel;

    public FetchRecentLocationContinuation(HomeViewModel viewModel, Continuation completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored in third, and the sign bit of state is set while its lower
        // bits are kept, before control goes back into fetchRecentLocation with this object.
        this.third = obj;
        this.state |= Integer.MIN_VALUE;
        return HomeViewModel.fetchRecentLocation(this.viewModel, null, this);
    }

    public Object second, third;
}
