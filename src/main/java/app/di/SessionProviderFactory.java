package app.di;

import um.f_2;
import um.s_2;

/**
 * Every call gets the same delegate instance.
 */
public final class SessionProviderFactory implements s_2.b_2 {
    public final s_2 delegate;

    public SessionProviderFactory(s_2 delegate) {
        this.delegate = delegate;
    }


    @Override
    public final s_2 a(f_2 call) {
        // The call argument is ignored.
        return delegate;
    }
}
