/*
 * Starts and stops speed tests for a given phase and records that session's details through
 * RecentSessionMeasurement. startSpeedTest first calls resetMeasurement, which clears five stored
 * values and stops a running test. It then stores the phase name and connection details, and
 * finally hands the shared SpeedTestRunner to SpeedTestLauncher unless that runner is already
 * running. The runner's running flag is the gate shared with SpeedTestRunner: this class sets it
 * before launching and clears it when stopping, and the runner's terminal callbacks clear it when
 * a test ends. The nested TestPhase singletons name the phase and come back from a parcel as the
 * same instances.
 */
package speedtest.session;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.ConnectionUtils;

import aj.SpeedTestLauncher;


import com.lorrovia.sdk.android.ConnectionDetails;

import analytics.AnalyticsReporter;

import app.config.util.Logger2;

import app.vpn.settings.ConnectionSettings;

import app.speedtest.model.ServerInfo;
import app.speedtest.model.SpeedTestOptions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedTestController {
    public final Context context;
    public final RecentSessionMeasurement recentSessionMeasurement;
    public final AnalyticsReporter analytics;

    public SpeedTestController(Context context, RecentSessionMeasurement recentSessionMeasurement, ConnectionSettings recentConnection, AnalyticsReporter analytics) {
        Intrinsics.checkNotNullParameter(recentSessionMeasurement, "recentSessionMeasurement");
        Intrinsics.checkNotNullParameter(recentConnection, "recentConnection");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.context = context;
        this.recentSessionMeasurement = recentSessionMeasurement;
        this.analytics = analytics;
    }

    /**
     * Clears sessionState, uploadSpeed, downloadSpeed, serverIp and dialedLocation, and each empty
     * value removes its key from storage through the delegate. isExperimentedServer and
     * lastDialedLocation keep their stored values.
     */
    public final void resetMeasurement() {
        Intrinsics.checkNotNullParameter("", "<set-?>");
        this.recentSessionMeasurement.setSessionState("");
        Intrinsics.checkNotNullParameter("", "<set-?>");
        this.recentSessionMeasurement.setUploadSpeed("");
        Intrinsics.checkNotNullParameter("", "<set-?>");
        this.recentSessionMeasurement.setDownloadSpeed("");
        Intrinsics.checkNotNullParameter("", "<set-?>");
        this.recentSessionMeasurement.setServerIp("");
        Intrinsics.checkNotNullParameter("", "<set-?>");
        this.recentSessionMeasurement.setDialedLocation("");
        // Stopping only sets the active test's stopRequested flag and marks the runner idle at
        // once, without waiting for the test to end. With no runner, or an idle one, nothing is
        // stopped.
        SpeedTestRunner current = SpeedTestRunner.getCurrent();
        if (current != null && current.running) {
            app.network.SpeedTestRunner activeTest = SpeedTestLauncher.activeTest;
            if (activeTest != null) {
                Logger2.logMessage("!!! SpeedTest::stopTest()");
                activeTest.stopRequested = true;
            }
            current.running = false;
        }
    }

    /**
     * phase must not be null, since its toString is called directly. connectionDetails may be
     * null, in which case only the phase name is recorded.
     */
    public final void startSpeedTest(Activity activity, TestPhase phase, ConnectionDetails connectionDetails) {
        resetMeasurement();
        // The stored state is the phase's toString: "before", "during" or "after".
        String state = phase.toString();
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.recentSessionMeasurement.setSessionState(state);
        if (connectionDetails != null) {
            String experimented = String.valueOf(connectionDetails.isExperimentedServer());
            Intrinsics.checkNotNullParameter(experimented, "<set-?>");
            this.recentSessionMeasurement.setExperimentedServer(experimented);
            String serverIp = connectionDetails.getServerIP().toString();
            Intrinsics.checkNotNullParameter(serverIp, "<set-?>");
            this.recentSessionMeasurement.setServerIp(serverIp);
            // The same location name is written to both lastDialedLocation and dialedLocation, so
            // after this block the two keys hold equal values.
            String connectionLocationName = ConnectionUtils.getConnectionLocationName(connectionDetails);
            Intrinsics.checkNotNullParameter(connectionLocationName, "<set-?>");
            this.recentSessionMeasurement.setLastDialedLocation(connectionLocationName);
            String dialedLocation = ConnectionUtils.getConnectionLocationName(connectionDetails);
            Intrinsics.checkNotNullParameter(dialedLocation, "<set-?>");
            this.recentSessionMeasurement.setDialedLocation(dialedLocation);
        }
        // areEqual falls back to equals, which TestPhase does not override, so this matches only
        // the AfterPhase.instance singleton. The parcel creator returns that singleton, but an
        // AfterPhase built with new takes the else branch.
        if (Intrinsics.areEqual(phase, TestPhase.AfterPhase.instance)) {
            // With no stored last server, the after phase records its state and returns without
            // launching.
            if (this.recentSessionMeasurement.getLastServer() == null) {
                return;
            }
            SpeedTestRunner current = SpeedTestRunner.getCurrent();
            if (current != null) {
                // This second call returns the server cached by the first non-null call, so
                // storage is not parsed twice.
                ServerInfo lastServer = this.recentSessionMeasurement.getLastServer();
                // Setting running before launch keeps a repeated call from launching again until a
                // callback or resetMeasurement clears the flag.
                if (!current.running && lastServer != null) {
                    current.running = true;
                    // Before launch is called, the runner is set as the launcher's runner and, if
                    // an active test object already exists, as that test's listener.
                    SpeedTestLauncher.runner = current;
                    app.network.SpeedTestRunner activeTest = SpeedTestLauncher.activeTest;
                    if (activeTest != null) {
                        activeTest.testListener = current;
                    }
                    // The after phase reuses the stored last server and passes null options.
                    SpeedTestLauncher.launch(activity.getApplicationContext(), lastServer, null);
                }
            }
        } else {
            SpeedTestRunner current = SpeedTestRunner.getCurrent();
            if (current != null && !current.running) {
                current.running = true;
                SpeedTestLauncher.runner = current;
                app.network.SpeedTestRunner activeTest = SpeedTestLauncher.activeTest;
                if (activeTest != null) {
                    activeTest.testListener = current;
                }

                // Other phases pass no server and a fresh default SpeedTestOptions.
                SpeedTestOptions options = new SpeedTestOptions();
                SpeedTestLauncher.launch(activity.getApplicationContext(), null, options);
            }
        }
    }

    /**
     * Three singleton phases, each with its own parcel creator. Each phase writes one int to a
     * parcel, and its creator reads and discards that int and returns the shared instance, so a
     * phase read back from a parcel is identical to its singleton.
     */
    public static abstract class TestPhase implements Parcelable {
        public static final class BeforePhase extends TestPhase {
            public static final BeforePhase instance = new BeforePhase();
            public static final Creator<BeforePhase> CREATOR;

            static {
                final class BeforePhaseCreator implements Creator<BeforePhase> {
                    @Override
                    public BeforePhase createFromParcel(Parcel parcel) {
                        Intrinsics.checkNotNullParameter(parcel, "parcel");
                        parcel.readInt();
                        return BeforePhase.instance;
                    }

                    @Override
                    public BeforePhase[] newArray(int size) {
                        return new BeforePhase[size];
                    }
                }
                CREATOR = new BeforePhaseCreator();
            }

            public BeforePhase() {
                super(null);
            }

            public int describeContents() {
                return 0;
            }


            public String toString() {
                return "before";
            }

            public void writeToParcel(Parcel out, int flags) {
                Intrinsics.checkNotNullParameter(out, "out");
                // The creator reads and ignores this value, so its content carries no meaning.
                out.writeInt(1);
            }
        }

        public static final class DuringPhase extends TestPhase {
            public static final DuringPhase instance = new DuringPhase();
            public static final Creator<DuringPhase> CREATOR;

            static {
                final class DuringPhaseCreator implements Creator<DuringPhase> {
                    @Override
                    public DuringPhase createFromParcel(Parcel parcel) {
                        Intrinsics.checkNotNullParameter(parcel, "parcel");
                        parcel.readInt();
                        return DuringPhase.instance;
                    }

                    @Override
                    public DuringPhase[] newArray(int size) {
                        return new DuringPhase[size];
                    }
                }
                CREATOR = new DuringPhaseCreator();
            }

            public DuringPhase() {
                super(null);
            }

            public int describeContents() {
                return 0;
            }

            public String toString() {
                return "during";
            }

            public void writeToParcel(Parcel out, int flags) {
                Intrinsics.checkNotNullParameter(out, "out");
                out.writeInt(1);
            }
        }

        public static final class AfterPhase extends TestPhase {
            public static final AfterPhase instance = new AfterPhase();
            public static final Creator<AfterPhase> CREATOR;

            static {
                final class AfterPhaseCreator implements Creator<AfterPhase> {
                    @Override
                    public AfterPhase createFromParcel(Parcel parcel) {
                        Intrinsics.checkNotNullParameter(parcel, "parcel");
                        parcel.readInt();
                        return AfterPhase.instance;
                    }

                    @Override
                    public AfterPhase[] newArray(int size) {
                        return new AfterPhase[size];
                    }
                }
                CREATOR = new AfterPhaseCreator();
            }

            public AfterPhase() {
                super(null);
            }

            public int describeContents() {
                return 0;
            }

            public String toString() {
                return "after";
            }

            public void writeToParcel(Parcel out, int flags) {
                Intrinsics.checkNotNullParameter(out, "out");
                out.writeInt(1);
            }
        }

        /**
         * The marker argument is ignored; each subclass passes null.
         */
        public TestPhase(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
