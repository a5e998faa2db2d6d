/*
 * Models view state with a single stateless variant, Empty, which is shared through its INSTANCE.
 */
package app.auth.token;

public abstract class ViewState {
    public static final class Empty extends ViewState {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public ViewState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
