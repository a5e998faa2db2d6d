package app.auth.token;

import androidx.lifecycle.ViewModelKt;

import com.gartedex.ui.auth.login.LoginViewModel;

import java.util.Objects;
import java.util.TimerTask;

public final class ViewModelTimerTask extends TimerTask {
    public final LoginViewModel viewModel;
    public final String message;

    public ViewModelTimerTask(LoginViewModel viewModel, String message) {
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public void run() {
        LoginViewModel viewModel = this.viewModel;
        String message = this.message;
        Objects.requireNonNull(viewModel);
        // Timer thread work is limited to handing the request to viewModelScope with the io
        // dispatcher. AccessTokenCoroutine carries the message.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatcherProvider().getIo(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new AccessTokenCoroutine(viewModel, message, null));
    }
}
