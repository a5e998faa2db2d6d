/*
 * Defines fixed, data-free event values in two abstract groups: ActionType with five leaves and
 * LoginMode with three. Each leaf builds one shared INSTANCE in its static initializer and returns
 * a fixed label from toString. Every constructor takes a DefaultConstructorMarker that it ignores,
 * so subclasses pass null.
 */
package app.deeplink;

public abstract class UiEvent {

    /**
     * The marker argument is ignored; it only gives the constructor a distinct signature.
     */
    public UiEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    /**
     * Base for the action leaves; it adds no state.
     */
    public abstract static class ActionType extends UiEvent {

        public ActionType(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            super(null);
        }

        public final static class OpenUrl extends UiEvent.ActionType {
            /**
             * Created once, when the class is first initialized. The constructor is public and
             * equals is not overridden, so a separately constructed OpenUrl is not equal to
             * INSTANCE.
             */
            public static final app.deeplink.UiEvent.ActionType.OpenUrl INSTANCE;

            static {
                INSTANCE = new app.deeplink.UiEvent.ActionType.OpenUrl();
            }

            public OpenUrl() {
                super(null);
            }

            @Override
            public String toString() {
                return "OPEN-URL";
            }
        }

        public final static class Connect extends UiEvent.ActionType {
            public static final app.deeplink.UiEvent.ActionType.Connect INSTANCE;

            static {
                INSTANCE = new app.deeplink.UiEvent.ActionType.Connect();
            }

            public Connect() {
                super(null);
            }

            @Override
            public String toString() {
                return "CONNECT";
            }
        }


        public final static class OpenScreen extends UiEvent.ActionType {
            public static final app.deeplink.UiEvent.ActionType.OpenScreen INSTANCE;

            static {
                INSTANCE = new app.deeplink.UiEvent.ActionType.OpenScreen();
            }

            public OpenScreen() {
                super(null);
            }

            @Override
            public String toString() {
                return "OPEN-SCREEN";
            }
        }


        public final static class Troubleshooting extends UiEvent.ActionType {
            public static final app.deeplink.UiEvent.ActionType.Troubleshooting INSTANCE;

            static {
                INSTANCE = new app.deeplink.UiEvent.ActionType.Troubleshooting();
            }

            public Troubleshooting() {
                super(null);
            }

            @Override
            public String toString() {
                return "TROUBLESHOOTING";
            }
        }


        public final static class NoAction extends UiEvent.ActionType {
            public static final app.deeplink.UiEvent.ActionType.NoAction INSTANCE;

            static {
                INSTANCE = new app.deeplink.UiEvent.ActionType.NoAction();
            }

            public NoAction() {
                super(null);
            }

            @Override
            public String toString() {
                // Labels are matched exactly as written: this one is upper case "NOTHING", while
                // NoLogin's is "Nothing".
                return "NOTHING";
            }
        }
    }


    /**
     * Base for the login mode leaves; like ActionType, it carries no data.
     */
    public abstract static class LoginMode extends app.deeplink.UiEvent {

        public LoginMode(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            super(null);
        }

        public final static class Login extends app.deeplink.UiEvent.LoginMode {

            public static final app.deeplink.UiEvent.LoginMode.Login INSTANCE;

            static {
                INSTANCE = new app.deeplink.UiEvent.LoginMode.Login();
            }

            public Login() {
                super(null);
            }

            @Override
            public String toString() {
                // LoginMode labels are mixed case, unlike the upper-case ActionType labels.
                return "Login";
            }
        }


        public final static class AutoLogin extends app.deeplink.UiEvent.LoginMode {

            public static final app.deeplink.UiEvent.LoginMode.AutoLogin INSTANCE;

            static {
                INSTANCE = new app.deeplink.UiEvent.LoginMode.AutoLogin();
            }

            public AutoLogin() {
                super(null);
            }

            @Override
            public String toString() {
                return "AutoLogin";
            }
        }

        public final static class NoLogin extends app.deeplink.UiEvent.LoginMode {

            public static final app.deeplink.UiEvent.LoginMode.NoLogin INSTANCE;

            static {
                INSTANCE = new app.deeplink.UiEvent.LoginMode.NoLogin();
            }

            public NoLogin() {
                super(null);
            }

            @Override
            public String toString() {
                return "Nothing";
            }
        }

    }

}
