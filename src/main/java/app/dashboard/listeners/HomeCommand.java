/*
 * Defines the commands the home screen can send, each as a final nested subclass of the abstract
 * HomeCommand. Commands that carry data (a location, connection details, a connect selection, a
 * session id or a flag) compare by value: equals compares the payload with Intrinsics.areEqual,
 * which treats two nulls as equal. Their hashCode returns 0 for a null payload, so commands that
 * are equal also hash alike. Commands without data expose a shared INSTANCE and keep Object's
 * identity equality. RatingActionRunnable builds SwitchServerCommand and RetryCommand objects and
 * passes them to the view model's handleViewEvent.
 */
package app.dashboard.listeners;

import com.lorrovia.sdk.android.ConnectionDetails;
import com.gartedex.core.atom.bpc.AtomBPC;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.connect.ConnectSelection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Has no fields or behaviour of its own, so code that receives a HomeCommand tells the cases apart
 * by runtime class.
 */
public abstract class HomeCommand {

    /**
     * The location may be null, and a null location equals only another CancelSwitchServerCommand
     * whose location is also null.
     */
    public static final class CancelSwitchServerCommand extends HomeCommand {
        @Nullable
        public final AtomBPC.Location location;

        public CancelSwitchServerCommand(@Nullable AtomBPC.Location location) {
            // Every subclass passes null for the base constructor's marker, which the base never
            // reads.
            super(null);
            this.location = location;
        }

        /**
         * Identity is checked first. Because the class is final, the instanceof test keeps equals
         * symmetric, since no subclass can add fields.
         */
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof CancelSwitchServerCommand)) {
                    return false;
                }

                // Intrinsics.areEqual is null-safe: two null locations are equal, null and
                // non-null are not, and otherwise Location.equals decides.
                if (!Intrinsics.areEqual(this.location, ((CancelSwitchServerCommand) obj).location)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            AtomBPC.Location location = this.location;
            // Null hashes to 0, which matches equals treating two null locations as equal.
            return (location == null) ? 0 : location.hashCode();
        }

        @NotNull
        public final String toString() {
            // The printed name drops the word Command, so a null location logs as
            // CancelSwitchServer(location=null).
            return "CancelSwitchServer(location=" + this.location + ")";
        }
    }

    /**
     * This class has no payload and no equals override, so equality is identity. A freshly
     * constructed HideCommand does not equal INSTANCE.
     */
    public static final class HideCommand extends HomeCommand {

        /**
         * Shared instance for senders; the constructor stays public, so other, unequal instances
         * can still exist.
         */
        public static final HideCommand INSTANCE = new HideCommand();

        public HideCommand() {
            super(null);
        }
    }

    public static final class FetchRecentCommand extends HomeCommand {
        @Nullable
        public final ConnectionDetails connectionDetails;

        /**
         * Delegates to the one-argument constructor with null, so the command carries no
         * connection details.
         */
        public FetchRecentCommand() {
            this(null);
        }

        public FetchRecentCommand(@Nullable ConnectionDetails connectionDetails) {
            super(null);
            this.connectionDetails = connectionDetails;
        }

        /**
         * Both arguments are ignored and connectionDetails is set to null. This form therefore
         * equals FetchRecentCommand() and FetchRecentCommand(null).
         */
        public FetchRecentCommand(@Nullable ConnectionDetails connectionDetails, int mask) {
            super(null);
            this.connectionDetails = null;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof FetchRecentCommand)) {
                    return false;
                }

                // When both sides are non-null, equality rests on ConnectionDetails.equals.
                if (!Intrinsics.areEqual(this.connectionDetails, ((FetchRecentCommand) obj).connectionDetails)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            ConnectionDetails details = this.connectionDetails;
            return (details == null) ? 0 : details.hashCode();
        }

        @NotNull
        public final String toString() {
            return "FetchRecent(connectionDetails=" + this.connectionDetails + ")";
        }
    }

    /**
     * A command that carries only a flag; the no-argument form stores false.
     */
    public static final class InitiateCommand extends HomeCommand {
        public final boolean isComingFromVpnPermission;

        public InitiateCommand() {
            this(false);
        }

        public InitiateCommand(boolean isComingFromVpnPermission) {
            super(null);
            this.isComingFromVpnPermission = isComingFromVpnPermission;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof InitiateCommand)) {
                    return false;
                }

                if (this.isComingFromVpnPermission != ((InitiateCommand) obj).isComingFromVpnPermission) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            // Only two hash values exist, 1 for true and 0 for false, matching the two possible
            // equality classes.
            return (this.isComingFromVpnPermission) ? 1 : 0;
        }

        @NotNull
        public final String toString() {
            return "Initiate(isComingFromVpnPermission=" + this.isComingFromVpnPermission + ")";
        }
    }

    public static final class GetSessionRatingCommand extends HomeCommand {
        /**
         * Two commands are equal only when both the flag and the session id match.
         */
        public final boolean inSession;
        @NotNull
        public final String connectionSessionId;

        /**
         * connectionSessionId is not null-checked, yet hashCode and equals on other instances
         * depend on it. A null value fails only when hashed.
         */
        public GetSessionRatingCommand(boolean inSession, @NotNull String connectionSessionId) {
            super(null);
            this.inSession = inSession;
            this.connectionSessionId = connectionSessionId;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof GetSessionRatingCommand)) {
                    return false;
                }

                if (this.inSession != ((GetSessionRatingCommand) obj).inSession) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.connectionSessionId, ((GetSessionRatingCommand) obj).connectionSessionId)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            // Combines both fields. For id "ab" (hash 3105) with inSession true the result is 3105
            // + 31 = 3136; with inSession false it stays 3105.
            int flag = (this.inSession) ? 1 : 0;
            return this.connectionSessionId.hashCode() + (flag * 31);
        }

        @NotNull
        public final String toString() {
            return "GetSessionRating(inSession=" + this.inSession + ", connectionSessionId=" + this.connectionSessionId + ")";
        }
    }

    /**
     * Like the other payload-free commands below, this relies on identity equality, so comparisons
     * only match the shared INSTANCE.
     */
    public static final class RefreshCommand extends HomeCommand {

        public static final RefreshCommand INSTANCE = new RefreshCommand();

        public RefreshCommand() {
            super(null);
        }
    }

    public static final class DisconnectCommand extends HomeCommand {

        public static final DisconnectCommand INSTANCE = new DisconnectCommand();

        public DisconnectCommand() {
            super(null);
        }
    }

    public static final class ReloadCommand extends HomeCommand {

        public static final ReloadCommand INSTANCE = new ReloadCommand();

        public ReloadCommand() {
            super(null);
        }
    }

    public static final class CloseCommand extends HomeCommand {

        public static final CloseCommand INSTANCE = new CloseCommand();

        public CloseCommand() {
            super(null);
        }
    }

    public static final class ShowRatingCommand extends HomeCommand {

        public static final ShowRatingCommand INSTANCE = new ShowRatingCommand();

        public ShowRatingCommand() {
            super(null);
        }
    }

    public static final class DismissCommand extends HomeCommand {

        public static final DismissCommand INSTANCE = new DismissCommand();

        public DismissCommand() {
            super(null);
        }
    }

    /**
     * RatingActionRunnable sends this INSTANCE for the switch_server action, and for
     * switch_protocol while a Proxy connection is CONNECTED.
     */
    public static final class RetryCommand extends HomeCommand {

        public static final RetryCommand INSTANCE = new RetryCommand();

        public RetryCommand() {
            super(null);
        }
    }

    /**
     * connectParams may be null; that is what the no-argument form stores.
     */
    public static final class ConnectCommand extends HomeCommand {
        @Nullable
        public final ConnectSelection connectParams;

        public ConnectCommand() {
            this(null);
        }

        public ConnectCommand(@Nullable ConnectSelection selection) {
            super(null);
            this.connectParams = selection;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ConnectCommand)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.connectParams, ((ConnectCommand) obj).connectParams)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            ConnectSelection connectSelection = this.connectParams;
            return (connectSelection == null) ? 0 : connectSelection.hashCode();
        }

        @NotNull
        public final String toString() {
            return "Connect(connectParams=" + this.connectParams + ")";
        }
    }

    /**
     * The target location is optional. RatingActionRunnable sends this command with a null
     * location, built through the two-argument constructor.
     */
    public static final class SwitchServerCommand extends HomeCommand {
        @Nullable
        public final AtomBPC.Location location;

        public SwitchServerCommand() {
            // Goes through the two-argument form, which stores null whatever its arguments are.
            this(null, 1);
        }

        public SwitchServerCommand(@Nullable AtomBPC.Location location) {
            super(null);
            this.location = location;
        }

        /**
         * Ignores both arguments and stores a null location, so new SwitchServerCommand(x, 1)
         * equals new SwitchServerCommand() for any x.
         */
        public SwitchServerCommand(@Nullable AtomBPC.Location location, int mask) {
            super(null);
            this.location = null;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof SwitchServerCommand)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.location, ((SwitchServerCommand) obj).location)) {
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
            // Prints the same text as HomeEvent.SwitchServerEvent, so a log line alone doesn't
            // tell the command from the event.
            return "SwitchServer(location=" + this.location + ")";
        }
    }

    /**
     * This is the base's only constructor; the marker argument is unused, and every subclass
     * passes null.
     */
    public /* synthetic */ HomeCommand(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
