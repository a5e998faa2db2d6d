/*
 * Holds the settings TrafficSpeedTask reads, a 5000 ms sampling interval and a 0.512 Mbps busy
 * threshold, plus the Listener callback and Status result it delivers. Status is an inner class,
 * so it is created through an instance, as in monitor.new Status(...).
 */
package app.indoor;

public class UserTrafficMonitor {

    public final int REFRESH_INTERVAL = 5000;
    /**
     * Compared against speeds in Mbps. 0.512 Mbps equals 64,000 bytes per second.
     */
    final double THRESHOLD = 0.512;

    public interface Listener {
        void onStatus(UserTrafficMonitor.Status status);
    }

    public class Status {
        public boolean userUseTraffic;
        public double rxSpeed;
        public double txSpeed;

        public Status(boolean userUseTraffic, double rxSpeed, double txSpeed) {
            this.userUseTraffic = userUseTraffic;
            this.rxSpeed = rxSpeed;
            this.txSpeed = txSpeed;
        }

        public boolean isUserUseTraffic() {
            return this.userUseTraffic;
        }

        public double getRxSpeed() {
            return this.rxSpeed;
        }

        public double getTxSpeed() {
            return this.txSpeed;
        }

        @Override
        public String toString() {
            return "Status{" +
                    "isUserUseTraffic=" + this.userUseTraffic +
                    ", rxSpeed=" + this.rxSpeed +
                    ", txSpeed=" + this.txSpeed +
                    '}';
        }
    }
}
