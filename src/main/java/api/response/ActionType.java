package api.response;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What tapping a connection-details row does: start the row's intent (DefaultActionType), open
 * the port forwarding page (PortForwardingActionType), or nothing (StatusItem and None). Each is
 * a singleton.
 */
public abstract class ActionType {

    public static final class DefaultActionType extends ActionType {
        public static final DefaultActionType INSTANCE = new DefaultActionType();

        public DefaultActionType() {
            super(null);
        }
    }

    public static final class PortForwardingActionType extends ActionType {
        public static final PortForwardingActionType INSTANCE = new PortForwardingActionType();

        public PortForwardingActionType() {
            super(null);
        }
    }

    public static final class StatusItem extends ActionType {
        public static final StatusItem INSTANCE = new StatusItem();

        public StatusItem() {
            super(null);
        }
    }

    public static final class None extends ActionType {
        public static final None INSTANCE = new None();

        public None() {
            super(null);
        }
    }

    public ActionType(DefaultConstructorMarker marker) {
    }
}
