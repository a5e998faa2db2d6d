/*
 * Closed set of screen states with singleton Idle and Loading instances, so callers can compare by
 * identity or type instead of creating new objects.
 */
package app.referral;

public abstract class UiState {
    public UiState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public final static class Idle extends UiState {
        public static final UiState.Idle INSTANCE = new UiState.Idle();

        public Idle() {
            super(null);
        }
    }

    public final static class Loading extends UiState {
        public static final UiState.Loading INSTANCE = new UiState.Loading();

        public Loading() {
            super(null);
        }
    }
}
