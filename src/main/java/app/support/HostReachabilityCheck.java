package app.support;

import com.mixpanel.android.util.HttpService;

import java.net.InetAddress;

public class HostReachabilityCheck implements Runnable {

    public HostReachabilityCheck(HttpService service) {
    }

    // Sets the flag when either host resolves to a loopback or wildcard address
    @Override
    public void run() {
        try {
            InetAddress address = InetAddress.getByName("api.mixpanel.com");
            InetAddress addressDecide = InetAddress.getByName("decide.mixpanel.com");
            // Overwritten on every successful pair of lookups, so it can go back to false; a
            // failed lookup leaves it unchanged.
            HttpService.sIsMixpanelBlocked =  (address.isLoopbackAddress() || address.isAnyLocalAddress()) ||
                    (addressDecide.isLoopbackAddress() || addressDecide.isAnyLocalAddress());
        } catch (Exception e) {
            //Ignore any DNS lookup exception
        }
    }
}
