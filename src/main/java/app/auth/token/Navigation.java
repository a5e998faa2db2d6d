/*
 * Represents navigation commands as three stateless classes, Back, Close and Retry, under one
 * abstract type, each with a shared INSTANCE. The marker argument of the base constructor is
 * ignored.
 */
package app.auth.token;

public abstract class Navigation {
    public static final class Back extends Navigation {
        public static final Back INSTANCE = new Back();

        public Back() {
            super(null);
        }
    }

    public static final class Close extends Navigation {
        public static final Close INSTANCE = new Close();

        public Close() {
            super(null);
        }
    }

    public static final class Retry extends Navigation {
        public static final Retry INSTANCE = new Retry();

        public Retry() {
            super(null);
        }
    }

    public Navigation(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
