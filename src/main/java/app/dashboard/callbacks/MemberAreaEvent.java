package app.dashboard.callbacks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Events raised by the member area: data classes for opening a member area, a screen or a URL,
 * plus singletons for reconnecting and for switching protocol. The data classes compare and hash
 * by their string fields, all of which the constructors require to be non-null; the singletons
 * have identity equality and are used through INSTANCE.
 */
public abstract class MemberAreaEvent {

    public static final class MemberAreaOpened extends MemberAreaEvent {
        public final String slug;
        public final String via;

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MemberAreaOpened)) {
                return false;
            }
            MemberAreaOpened memberAreaOpened = (MemberAreaOpened) obj;
            if (!Intrinsics.areEqual(this.slug, memberAreaOpened.slug)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.via, memberAreaOpened.via)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Computed as slug hash times 31 plus via hash; for slug "a" (97) and via "b" (98)
            // this is 97 * 31 + 98 = 3105. No null check is needed because the constructor rejects
            // null for both.
            int c = this.slug.hashCode() * 31;
            return this.via.hashCode() + c;
        }

        public final String toString() {
            return "MemberArea(slug=" + this.slug + ", via=" + this.via + ")";
        }

        /**
         * Both arguments are checked in the order slug, then via, so a call with two nulls reports
         * slug.
         */
        public MemberAreaOpened(String slug, String via) {
            super(null);
            Intrinsics.checkNotNullParameter(slug, "slug");
            Intrinsics.checkNotNullParameter(via, "via");
            this.slug = slug;
            this.via = via;
        }
    }

    public static final class ReconnectWhenDisconnected extends MemberAreaEvent {
        public static final ReconnectWhenDisconnected INSTANCE = new ReconnectWhenDisconnected();

        public ReconnectWhenDisconnected() {
            super(null);
        }
    }

    /**
     * Separate from DashboardEvent.OpenScreenEvent despite the same name; equals checks the exact
     * class, so an instance of one never equals the other.
     */
    public static final class OpenScreenEvent extends MemberAreaEvent {
        public final String screen;

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenScreenEvent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.screen, ((OpenScreenEvent) obj).screen)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Hashes only the screen string, matching equals, which compares only screen.
            return this.screen.hashCode();
        }

        public final String toString() {
            return "OpenScreen(screen=" + this.screen + ")";
        }

        public OpenScreenEvent(String screen) {
            super(null);
            Intrinsics.checkNotNullParameter(screen, "screen");
            this.screen = screen;
        }
    }

    public static final class OpenUrlEvent extends MemberAreaEvent {
        public final String url;

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenUrlEvent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, ((OpenUrlEvent) obj).url)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.url.hashCode();
        }

        /**
         * The full URL appears in toString output, so anything that logs the event logs the URL
         * too.
         */
        public final String toString() {
            return "OpenUrl(url=" + this.url + ")";
        }

        public OpenUrlEvent(String url) {
            super(null);
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }
    }

    public MemberAreaEvent() {
    }

    /**
     * Subclasses call this with null; the marker only picks the overload.
     */
    public MemberAreaEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class SwitchProtocolEvent extends MemberAreaEvent {
        public static final SwitchProtocolEvent INSTANCE = new SwitchProtocolEvent();

        public SwitchProtocolEvent() {
            super(null);
        }
    }
}
