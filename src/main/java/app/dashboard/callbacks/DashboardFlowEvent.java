/*
 * Lists the outcomes of the dashboard's startup checks: checks completed, update required, VPN
 * permission required and user consent required. Each is a stateless subclass with one shared
 * INSTANCE. DashboardFlowObserver tells them apart with instanceof checks.
 */
package app.dashboard.callbacks;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DashboardFlowEvent {

    public static final class ChecksCompleted extends DashboardFlowEvent {
        public static final ChecksCompleted INSTANCE = new ChecksCompleted();

        public ChecksCompleted() {
            super(null);
        }
    }

    public static final class UpdateRequired extends DashboardFlowEvent {
        public static final UpdateRequired INSTANCE = new UpdateRequired();

        public UpdateRequired() {
            super(null);
        }
    }

    public static final class VpnPermissionRequired extends DashboardFlowEvent {
        public static final VpnPermissionRequired INSTANCE = new VpnPermissionRequired();

        public VpnPermissionRequired() {
            super(null);
        }
    }

    public static final class UserConsentRequired extends DashboardFlowEvent {
        public static final UserConsentRequired INSTANCE = new UserConsentRequired();

        public UserConsentRequired() {
            super(null);
        }
    }

    public DashboardFlowEvent() {
    }

    /**
     * Subclasses call this with null; the marker is ignored.
     */
    public DashboardFlowEvent(DefaultConstructorMarker marker) {
    }
}
