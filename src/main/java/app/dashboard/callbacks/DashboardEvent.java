/*
 * Closed set of events the dashboard sends to its observers, split into events carrying deeplink
 * data and stateless singletons. The data-carrying classes compare by value: equals checks field
 * by field with Intrinsics.areEqual, where two nulls count as equal, and hashCode agrees with it.
 * Singletons keep Object's identity equality, so they are matched through their INSTANCE field.
 * Every subclass goes through the marker constructor, which does nothing.
 */
package app.dashboard.callbacks;

import com.gartedex.core.manager.deeplink.DeeplinkData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DashboardEvent {

    public static final class ConnectVpnEvent extends DashboardEvent {
        public final DeeplinkData data;

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConnectVpnEvent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.data, ((ConnectVpnEvent) obj).data)) {
                return false;
            }
            return true;
        }

        /**
         * A null data hashes to 0, so two events with null data hash alike and also compare equal.
         */
        public final int hashCode() {
            DeeplinkData deeplinkData = this.data;
            if (deeplinkData == null) {
                return 0;
            }
            return deeplinkData.hashCode();
        }

        /**
         * Logs as ConnectVPN rather than the class name, so searches through log output must use
         * that text.
         */
        public final String toString() {
            return "ConnectVPN(data=" + this.data + ")";
        }

        public ConnectVpnEvent(DeeplinkData deeplinkData) {
            super(null);
            this.data = deeplinkData;
        }
    }

    /**
     * Asks the activity to handle the deeplink of its current intent.
     */
    public static final class HandleDeeplinkEvent extends DashboardEvent {
        /**
         * equals is not overridden, so only this shared instance matches itself; code that tests
         * for this event should compare against INSTANCE.
         */
        public static final HandleDeeplinkEvent INSTANCE = new HandleDeeplinkEvent();

        public HandleDeeplinkEvent() {
            super(null);
        }
    }

    public static final class LoginRequiredEvent extends DashboardEvent {
        /**
         * Identity-only like HandleDeeplinkEvent, so comparisons should use INSTANCE.
         */
        public static final LoginRequiredEvent INSTANCE = new LoginRequiredEvent();

        public LoginRequiredEvent() {
            super(null);
        }
    }

    public static final class AccessInvalidEvent extends DashboardEvent {
        public static final AccessInvalidEvent INSTANCE = new AccessInvalidEvent();

        public AccessInvalidEvent() {
            super(null);
        }
    }

    public static final class InvalidDeeplinkEvent extends DashboardEvent {
        public static final InvalidDeeplinkEvent INSTANCE = new InvalidDeeplinkEvent();

        public InvalidDeeplinkEvent() {
            super(null);
        }
    }

    public static final class OpenScreenEvent extends DashboardEvent {
        public final String screen;
        public final DeeplinkData data;

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenScreenEvent)) {
                return false;
            }
            OpenScreenEvent openScreenEvent = (OpenScreenEvent) obj;
            if (!Intrinsics.areEqual(this.screen, openScreenEvent.screen)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.data, openScreenEvent.data)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Combines the fields as screen hash times 31 plus data hash, with null data adding 0;
            // for screen "a" (hash 97) and null data this gives 97 * 31 = 3007.
            int c = this.screen.hashCode() * 31;
            DeeplinkData deeplinkData = this.data;
            if (deeplinkData == null) {
                return c;
            }
            return deeplinkData.hashCode() + c;
        }

        public final String toString() {
            return "OpenScreen(screen=" + this.screen + ", data=" + this.data + ")";
        }

        /**
         * screen must be non-null, enforced here, which is what lets hashCode call screen.hashCode
         * without a null check; data may be null.
         */
        public OpenScreenEvent(String screen, DeeplinkData deeplinkData) {
            super(null);
            Intrinsics.checkNotNullParameter(screen, "screen");
            this.screen = screen;
            this.data = deeplinkData;
        }
    }

    public static final class OpenWebBrowserEvent extends DashboardEvent {
        public final DeeplinkData data;

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenWebBrowserEvent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.data, ((OpenWebBrowserEvent) obj).data)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            DeeplinkData deeplinkData = this.data;
            if (deeplinkData == null) {
                return 0;
            }
            return deeplinkData.hashCode();
        }

        public final String toString() {
            return "OpenWebBrowser(data=" + this.data + ")";
        }

        /**
         * data may be null; the event still compares and hashes, and equals any other
         * OpenWebBrowserEvent whose data is null.
         */
        public OpenWebBrowserEvent(DeeplinkData deeplinkData) {
            super(null);
            this.data = deeplinkData;
        }
    }

    public static final class TroubleshootingEvent extends DashboardEvent {
        public final String screen;
        public final DeeplinkData data;

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TroubleshootingEvent)) {
                return false;
            }
            TroubleshootingEvent troubleshootingEvent = (TroubleshootingEvent) obj;
            if (!Intrinsics.areEqual(this.screen, troubleshootingEvent.screen)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.data, troubleshootingEvent.data)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Same formula as OpenScreenEvent, so a TroubleshootingEvent and an OpenScreenEvent
            // with the same fields hash alike, yet equals still tells them apart by class.
            int c = this.screen.hashCode() * 31;
            DeeplinkData deeplinkData = this.data;
            if (deeplinkData == null) {
                return c;
            }
            return deeplinkData.hashCode() + c;
        }

        public final String toString() {
            return "Troubleshooting(screen=" + this.screen + ", data=" + this.data + ")";
        }

        /**
         * As in OpenScreenEvent, a null screen fails at once with an exception naming the
         * parameter.
         */
        public TroubleshootingEvent(String screen, DeeplinkData deeplinkData) {
            super(null);
            Intrinsics.checkNotNullParameter(screen, "screen");
            this.screen = screen;
            this.data = deeplinkData;
        }
    }

    public DashboardEvent() {
    }

    /**
     * Subclasses pass null here; the marker argument is ignored and only selects this overload.
     */
    public DashboardEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
