/*
 * Models the authentication outcomes a caller can act on as a closed set of value types with final
 * fields under one abstract root. Migration steps carry either the login method and source, or the
 * chosen item type with an optional location and a screen. Connection failures carry an error id
 * and source, a logout reason, or a bare reconnect marker, while Idle and Cancelled are markers
 * with no data. Types with data compare and hash by every field they hold, and the field-less
 * types are shared singletons that keep identity equality.
 */
package app.connect;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.data.analytics.Screen;
import com.gartedex.core.data.inventory.ItemType;


/**
 * Root of the hierarchy; each direct subclass reaches it by passing null to the marker
 * constructor, never through the no-argument one.
 */
public abstract class AuthAction {
    public AuthAction() {
    }

    /**
     * Groups the migration steps; its marker constructor is its only one, and subclasses pass null
     * to it.
     */
    public abstract static class MigrationAction extends AuthAction {
        public MigrationAction(DefaultConstructorMarker marker) {
            super(null);
        }

        public static final class MigrationPrompt extends MigrationAction {
            public final String loginMethod;
            public final String loginVia;
            public MigrationPrompt(String loginMethod, String loginVia) {
                super(null);
                // Both strings are rejected when null, so hashCode can dereference them without a
                // check.
                Intrinsics.checkNotNullParameter(loginMethod, "loginMethod");
                Intrinsics.checkNotNullParameter(loginVia, "loginVia");
                this.loginMethod = loginMethod;
                this.loginVia = loginVia;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof MigrationPrompt)) {
                    return false;
                }
                MigrationPrompt migrationPrompt = (MigrationPrompt) other;
                return Intrinsics.areEqual(this.loginMethod, migrationPrompt.loginMethod) && Intrinsics.areEqual(this.loginVia, migrationPrompt.loginVia);
            }

            public int hashCode() {
                // Computed as 31 times the loginMethod hash plus the loginVia hash; with hashes 2
                // and 5 this gives 2*31+5 = 67.
                return this.loginVia.hashCode() + (this.loginMethod.hashCode() * 31);
            }

            public String toString() {
                return "AskForMigration(loginMethod=" + this.loginMethod + ", loginVia=" + this.loginVia + ")";
            }
        }

        public static final class ItemSelection extends MigrationAction {
            public final ItemType itemType;
            /**
             * Nullable: the constructor does not check it, and equals, hashCode and toString all
             * accept null.
             */
            public final AtomBPC.Location location;
            public final Screen selectedScreen;

            /**
             * The via argument is stored as itemType; via and selectedScreen must be non-null,
             * while location may be null.
             */
            public ItemSelection(ItemType via, AtomBPC.Location location, Screen selectedScreen) {
                super(null);
                Intrinsics.checkNotNullParameter(via, "via");
                Intrinsics.checkNotNullParameter(selectedScreen, "selectedScreen");
                this.itemType = via;
                this.location = location;
                this.selectedScreen = selectedScreen;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ItemSelection)) {
                    return false;
                }
                ItemSelection itemSelection = (ItemSelection) other;
                return Intrinsics.areEqual(this.itemType, itemSelection.itemType) && Intrinsics.areEqual(this.location, itemSelection.location) && Intrinsics.areEqual(this.selectedScreen, itemSelection.selectedScreen);
            }

            public int hashCode() {
                int hashCode = this.itemType.hashCode() * 31;
                AtomBPC.Location location = this.location;
                // Folds left to right with multiplier 31, using 0 for a null location; item hash
                // 1, no location and screen hash 2 give (1*31 + 0)*31 + 2 = 963.
                return this.selectedScreen.hashCode() + ((hashCode + (location == null ? 0 : location.hashCode())) * 31);
            }

            public String toString() {
                ItemType itemType = this.itemType;
                AtomBPC.Location location = this.location;
                Screen screen = this.selectedScreen;
                StringBuilder builder = new StringBuilder();
                builder.append("COC(via=");
                builder.append(itemType);
                builder.append(", location=");
                builder.append(location);
                builder.append(", selectedScreen=");
                builder.append(screen);
                builder.append(")");
                return builder.toString();
            }
        }
    }

    /**
     * The parameter is unused; subclasses pass null to select this overload.
     */
    public AuthAction(DefaultConstructorMarker marker) {
    }

    /**
     * Failures met while connecting; its marker constructor is its only one.
     */
    public abstract static class ConnectionFailure extends AuthAction {
        public static final class ConnectionError extends ConnectionFailure {
            /**
             * Error id; it is -1 when the default is requested through the mask constructor.
             */
            public final int id;
            /**
             * Source of the failure; it is "connect" when the default is requested through the
             * mask constructor.
             */
            public final String via;
            public ConnectionError() {
                // Mask 3 sets both bits, so this yields id -1 and via "connect"; the 0 and null
                // given here are replaced before the null check runs.
                this(0, null, 3);
            }

            public ConnectionError(int id, String via) {
                super(null);
                Intrinsics.checkNotNullParameter(via, "via");
                this.id = id;
                this.via = via;
            }

            // Each set bit in defaultsMask replaces the matching argument with its default value.
            public ConnectionError(int id, String via, int defaultsMask) {
                // Bit 1 substitutes id -1 and bit 2 substitutes "connect"; mask 2 with id 7 keeps
                // 7 and replaces via. With bit 2 clear, a null via fails the null check in the
                // two-argument constructor.
                this((defaultsMask & 1) != 0 ? -1 : id, (defaultsMask & 2) != 0 ? "connect" : via);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ConnectionError)) {
                    return false;
                }
                ConnectionError connectionError = (ConnectionError) other;
                return this.id == connectionError.id && Intrinsics.areEqual(this.via, connectionError.via);
            }

            public int hashCode() {
                // Computed as id*31 plus the via hash; the default instance gives -31 plus the
                // hash of "connect", and int overflow simply wraps.
                return this.via.hashCode() + (this.id * 31);
            }

            public String toString() {
                return "ConnectionError(id=" + this.id + ", via=" + this.via + ")";
            }
        }

        public static final class Reconnect extends ConnectionFailure {
            /**
             * Shared instance with no equals override, so equality is identity; compare against
             * INSTANCE or use instanceof.
             */
            public static final Reconnect INSTANCE = new Reconnect();

            public Reconnect() {
                super(null);
            }
        }

        public ConnectionFailure(DefaultConstructorMarker marker) {
            super(null);
        }

        public static final class LogoutOnFailure extends ConnectionFailure {
            public final String reason;

            public LogoutOnFailure(String reason) {
                super(null);
                // A null reason is rejected here, which lets hashCode call it directly.
                Intrinsics.checkNotNullParameter(reason, "reason");
                this.reason = reason;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof LogoutOnFailure)) {
                    return false;
                }
                return Intrinsics.areEqual(this.reason, ((LogoutOnFailure) other).reason);
            }

            public int hashCode() {
                return this.reason.hashCode();
            }

            public String toString() {
                return "LogoutOnFailure(reason=" + this.reason + ")";
            }
        }
    }

    public static final class Idle extends AuthAction {
        /**
         * Shared marker with identity equality, like Reconnect.
         */
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Cancelled extends AuthAction {
        /**
         * Shared marker with identity equality; it carries no data.
         */
        public static final Cancelled INSTANCE = new Cancelled();

        public Cancelled() {
            super(null);
        }
    }
}
