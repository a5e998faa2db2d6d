package host;

import java.security.Security;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Completes the Android host for every test JVM (surefire's listener): the device keystore that
 * Robolectric lacks, and binding a service of the app's manifest starts and binds it, as a device does.
 */
public class HostListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new AndroidKeyStoreStandIn());
        System.setProperty("robolectric.bindRealServices", "true");
    }
}
