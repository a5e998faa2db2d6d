package coroutines;

import com.gartedex.core.data.CoroutinesDispatcherProvider;

import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine dispatchers the repositories and view models run on.
 */
public final class DispatcherModule {

    // The generated component passes a variant number; this module has a single one.
    public DispatcherModule(int variant) {
    }

    public CoroutinesDispatcherProvider provideDispatcherProvider() {
        return new CoroutinesDispatcherProvider(Dispatchers.getMain(), Dispatchers.getDefault(), Dispatchers.getIO());
    }
}
