/*
 * Defines the requests the dashboard sends to its view model through setStateEvent. Initialize,
 * Dispose and Resume are stateless singletons. The value classes carry data for a speed test, a
 * notification intent extra, a VPN connect source, a profile fetch, an unread-count change and the
 * startup checks. equals, hashCode and toString in each value class cover all its fields, so two
 * events with the same payload compare equal.
 */
package app.dashboard.callbacks;

import android.app.Activity;

import com.lorrovia.sdk.android.ConnectionDetails;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import speedtest.session.SpeedTestController;

public abstract class DashboardStateEvent {

    /**
     * The singleton variants have no fields and are told apart by instanceof or identity.
     */
    public static final class Initialize extends DashboardStateEvent {
        public static final Initialize INSTANCE = new Initialize();

        public Initialize() {
            super(null);
        }
    }

    public static final class Dispose extends DashboardStateEvent {
        public static final Dispose INSTANCE = new Dispose();

        public Dispose() {
            super(null);
        }
    }

    public static final class Resume extends DashboardStateEvent {
        public static final Resume INSTANCE = new Resume();

        public Resume() {
            super(null);
        }
    }

    /**
     * Bundles an activity, a speed-test phase and connection details. Only connectionDetails is
     * treated as nullable in hashCode, where null contributes 0.
     */
    public static final class RunSpeedTest extends DashboardStateEvent {
        public final ConnectionDetails connectionDetails;
        public final Activity activity;
        public final SpeedTestController.TestPhase sessionState;

        public RunSpeedTest(Activity activity, SpeedTestController.TestPhase sessionState, ConnectionDetails connectionDetails) {
            super(null);
            this.activity = activity;
            this.sessionState = sessionState;
            this.connectionDetails = connectionDetails;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RunSpeedTest)) {
                return false;
            }
            RunSpeedTest runSpeedTest = (RunSpeedTest) other;
            if (!Intrinsics.areEqual(this.activity, runSpeedTest.activity)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sessionState, runSpeedTest.sessionState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.connectionDetails, runSpeedTest.connectionDetails)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is (activity*31 + phase)*31 + details. For example, hashes 2 and 3 with
            // null details give (2*31 + 3)*31 + 0 = 2015.
            int result = ((this.activity.hashCode() * 31) + this.sessionState.hashCode()) * 31;
            ConnectionDetails connectionDetails = this.connectionDetails;
            return result + (connectionDetails == null ? 0 : connectionDetails.hashCode());
        }

        @Override
        public String toString() {
            return "RunSpeedTest(activity=" + this.activity + ", sessionState=" + this.sessionState + ", connectionDetails=" + this.connectionDetails + ")";
        }
    }

    /**
     * Carries one string extra taken from a notification intent; equality and the hash depend only
     * on that string.
     */
    public static final class HandleNotificationIntent extends DashboardStateEvent {
        public final String intentExtra;

        public HandleNotificationIntent(String intentExtra) {
            super(null);
            this.intentExtra = intentExtra;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HandleNotificationIntent)) {
                return false;
            }
            HandleNotificationIntent handleNotificationIntent = (HandleNotificationIntent) other;
            if (!Intrinsics.areEqual(this.intentExtra, handleNotificationIntent.intentExtra)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.intentExtra.hashCode();
        }

        @Override
        public String toString() {
            return "HandleNotificationIntent(intentExtra=" + this.intentExtra + ")";
        }
    }

    /**
     * Holds the source label of a connect request in via, and events with equal via strings are
     * equal.
     */
    public static final class ConnectVpn extends DashboardStateEvent {
        public final String via;

        public ConnectVpn(String via) {
            super(null);
            this.via = via;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConnectVpn)) {
                return false;
            }
            ConnectVpn connectVpn = (ConnectVpn) other;
            if (!Intrinsics.areEqual(this.via, connectVpn.via)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.via.hashCode();
        }

        @Override
        public String toString() {
            return "ConnectVpn(via=" + this.via + ")";
        }
    }

    public static final class FetchUserProfile extends DashboardStateEvent {
        public final boolean isTriggeredFromUpgrade;

        /**
         * The no-argument form sets isTriggeredFromUpgrade to false.
         */
        public FetchUserProfile() {
            this(false);
        }

        public FetchUserProfile(boolean isTriggeredFromUpgrade) {
            super(null);
            this.isTriggeredFromUpgrade = isTriggeredFromUpgrade;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FetchUserProfile)) {
                return false;
            }
            FetchUserProfile fetchUserProfile = (FetchUserProfile) other;
            if (this.isTriggeredFromUpgrade != fetchUserProfile.isTriggeredFromUpgrade) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Gives 1 for true and 0 for false, which matches equals, since equals compares only
            // this flag.
            if (this.isTriggeredFromUpgrade) {
                return 1;
            }
            return this.isTriggeredFromUpgrade ? 1 : 0;
        }

        @Override
        public String toString() {
            return "FetchUserProfile(isTriggeredFromUpgrade=" + this.isTriggeredFromUpgrade + ")";
        }
    }

    /**
     * readCount may be null, which is what the no-argument constructor stores. A null count hashes
     * to 0 and equals another null count.
     */
    public static final class ReadCountChanged extends DashboardStateEvent {
        public final Integer readCount;

        public ReadCountChanged() {
            this(null);
        }

        public ReadCountChanged(Integer readCount) {
            super(null);
            this.readCount = readCount;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ReadCountChanged)) {
                return false;
            }
            ReadCountChanged readCountChanged = (ReadCountChanged) other;
            if (!Intrinsics.areEqual(this.readCount, readCountChanged.readCount)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Integer num = this.readCount;
            if (num == null) {
                return 0;
            }
            return num.hashCode();
        }

        @Override
        public String toString() {
            // Logs show this event under the label HandleReadCountChange.
            return "HandleReadCountChange(readCount=" + this.readCount + ")";
        }
    }

    /**
     * Holds whether the checks come after the VPN permission screen, plus an activity. Note that
     * the constructor takes the flag first.
     */
    public static final class PerformChecks extends DashboardStateEvent {
        public final Activity activity;
        public final boolean isComingFromVpnPermission;

        public PerformChecks(boolean isComingFromVpnPermission, Activity activity) {
            super(null);
            this.isComingFromVpnPermission = isComingFromVpnPermission;
            this.activity = activity;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PerformChecks)) {
                return false;
            }
            PerformChecks performChecks = (PerformChecks) other;
            if (this.isComingFromVpnPermission != performChecks.isComingFromVpnPermission) {
                return false;
            }
            if (!Intrinsics.areEqual(this.activity, performChecks.activity)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is flag*31 + activity hash. For example, true with an activity hash of 10
            // gives 1*31 + 10 = 41.
            int flag = this.isComingFromVpnPermission ? 1 : 0;
            int result = flag * 31;
            return result + this.activity.hashCode();
        }

        @Override
        public String toString() {
            return "PerformChecks(isComingFromVpnPermission=" + this.isComingFromVpnPermission + ", activity=" + this.activity + ")";
        }
    }

    /**
     * This is the only base constructor, so every variant ends up calling super(null), directly or
     * through another constructor.
     */
    public DashboardStateEvent(DefaultConstructorMarker marker) {
    }
}
