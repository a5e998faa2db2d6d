package app.dashboard.callbacks;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * State of the dashboard's toolbar progress: Loading while a speed test runs, Loaded once it has
 * ended. Both are singletons.
 */
public abstract class DashboardState {

    public static final class Loading extends DashboardState {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    public static final class Loaded extends DashboardState {
        public static final Loaded INSTANCE = new Loaded();

        public Loaded() {
            super(null);
        }
    }

    public DashboardState(DefaultConstructorMarker marker) {
    }
}
