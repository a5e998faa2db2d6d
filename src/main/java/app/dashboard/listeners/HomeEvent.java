/*
 * Defines the events the home screen emits, each a final nested subclass of the abstract
 * HomeEvent. They carry a recommendation, an activity class, a port-forwarding setting, two
 * protocol flags, a location or an error. Events with a payload compare and hash by their fields,
 * using Intrinsics.areEqual so that a null payload equals only another null, and hashing null to
 * 0. The payload-free IdleEvent exposes a shared INSTANCE and keeps identity equality.
 * ConnectedLocationEvent and AtomErrorEvent reject a null argument at construction; the other
 * events store whatever they are given.
 */
package app.dashboard.listeners;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.model.Error;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.response.SettingItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import user.UserRecommendation;

/**
 * Holds no state, so each subclass defines its own equality and string form.
 */
public abstract class HomeEvent {

    /**
     * Both equals and hashCode delegate to UserRecommendation, so two events match exactly when
     * their recommendations do.
     */
    public static final class UserRecommendationEvent extends HomeEvent {
        @NotNull
        public final UserRecommendation recommendation;

        public UserRecommendationEvent(@NotNull UserRecommendation recommendation) {
            this.recommendation = recommendation;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof UserRecommendationEvent)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.recommendation, ((UserRecommendationEvent) obj).recommendation)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            return this.recommendation.hashCode();
        }

        @NotNull
        public final String toString() {
            return "UserRecommendation(recommendation=" + this.recommendation + ")";
        }
    }

    /**
     * Holds a Class object rather than an instance. Class uses identity equality, so two events
     * match only when they name the same loaded class or both hold null.
     */
    public static final class SwitchActivityEvent extends HomeEvent {
        @Nullable
        public final Class<?> activity;

        public SwitchActivityEvent(@Nullable Class<?> activity) {
            this.activity = activity;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof SwitchActivityEvent)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.activity, ((SwitchActivityEvent) obj).activity)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            Class<?> clazz = this.activity;
            return (clazz == null) ? 0 : clazz.hashCode();
        }

        @NotNull
        public final String toString() {
            return "SwitchActivity(activity=" + this.activity + ")";
        }
    }

    /**
     * info may be null, in which case equality needs a null info on the other side too.
     */
    public static final class PortForwardingEvent extends HomeEvent {
        @Nullable
        public final SettingItem info;

        public PortForwardingEvent(@Nullable SettingItem settingItem) {
            this.info = settingItem;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof PortForwardingEvent)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.info, ((PortForwardingEvent) obj).info)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            SettingItem info = this.info;
            return (info == null) ? 0 : info.hashCode();
        }

        @NotNull
        public final String toString() {
            return "PortForwarding(info=" + this.info + ")";
        }
    }

    /**
     * The fields are declared in the opposite order from the constructor, whose first argument is
     * isWireGuard and second is isConnectionState.
     */
    public static final class SwitchToWireGuardEvent extends HomeEvent {
        public final boolean isConnectionState;
        public final boolean isWireGuard;

        public SwitchToWireGuardEvent(boolean isWireGuard, boolean isConnectionState) {
            this.isWireGuard = isWireGuard;
            this.isConnectionState = isConnectionState;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof SwitchToWireGuardEvent)) {
                    return false;
                }

                if (this.isWireGuard != ((SwitchToWireGuardEvent) obj).isWireGuard) {
                    return false;
                }

                if (this.isConnectionState != ((SwitchToWireGuardEvent) obj).isConnectionState) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            // isWireGuard is weighted by 31 so that swapped flags hash apart: (true, false) gives
            // 31, (false, true) gives 1, (true, true) gives 32 and (false, false) gives 0.
            int wireGuard = (this.isWireGuard) ? 1 : 0;
            int connectionState = this.isConnectionState ? 1 : 0;
            return connectionState + (wireGuard * 31);
        }

        @NotNull
        public final String toString() {
            return "SwitchToWireGuard(isWireGuard=" + this.isWireGuard + ", isConnectionState=" + this.isConnectionState + ")";
        }
    }

    /**
     * The no-argument form stores null, the same as passing null explicitly, so events built
     * either way compare equal.
     */
    public static final class SwitchServerEvent extends HomeEvent {
        @Nullable
        public final AtomBPC.Location location;

        public SwitchServerEvent() {
            this.location = null;
        }

        public SwitchServerEvent(@Nullable AtomBPC.Location location) {
            this.location = location;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof SwitchServerEvent)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.location, ((SwitchServerEvent) obj).location)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            AtomBPC.Location location = this.location;
            return (location == null) ? 0 : location.hashCode();
        }

        @NotNull
        public final String toString() {
            return "SwitchServer(location=" + this.location + ")";
        }
    }

    public static final class ConnectedLocationEvent extends HomeEvent {
        @NotNull
        public final AtomBPC.Location connectedLocation;

        public ConnectedLocationEvent(@NotNull AtomBPC.Location location) {
            // Fails at construction on null and names connectedLocation in the error. This lets
            // hashCode dereference the field without a check.
            Intrinsics.checkNotNullParameter(location, "connectedLocation");
            this.connectedLocation = location;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ConnectedLocationEvent)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.connectedLocation, ((ConnectedLocationEvent) obj).connectedLocation)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            return this.connectedLocation.hashCode();
        }

        @NotNull
        public final String toString() {
            return "ConnectedLocation(connectedLocation=" + this.connectedLocation + ")";
        }
    }

    /**
     * Payload-free with identity equality, so only the shared INSTANCE matches itself.
     */
    public static final class IdleEvent extends HomeEvent {

        public static final IdleEvent INSTANCE = new IdleEvent();

        public IdleEvent() {
        }
    }

    public static final class AtomErrorEvent extends HomeEvent {
        @NotNull
        public final Error error;

        public AtomErrorEvent(@NotNull Error error) {
            // Rejects a null error up front. Error here is the imported library model type, which
            // shadows java.lang.Error in this file.
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof AtomErrorEvent)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.error, ((AtomErrorEvent) obj).error)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            return this.error.hashCode();
        }

        @NotNull
        public final String toString() {
            return "AtomError(error=" + this.error + ")";
        }
    }

    /**
     * Subclasses call this constructor implicitly, since none of them pass the marker.
     */
    public HomeEvent() {
    }

    /**
     * The marker is unused; this constructor just delegates to the no-argument one.
     */
    public /* synthetic */ HomeEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
