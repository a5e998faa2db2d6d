/*
 * Abstract UI state whose one subclass here, EmptyState, is used through its shared instance. The
 * constructor ignores its marker argument.
 */
package app.troubleshoot;

public abstract class UiState {
    public UiState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class EmptyState extends UiState {
        public static final EmptyState instance = new EmptyState();

        public EmptyState() {
            super(null);
        }
    }
}
