package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.pm.PackageParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The device's reading of the app's manifest: an application that names no process runs in the one
 * named after its package, as a device gives it (Robolectric leaves the name empty from API 28, so
 * WorkManager takes the app for a secondary process and ignores its schedule requests).
 * robolectric.properties installs it for every test.
 */
@Implements(value = PackageParser.class, isInAndroidSdk = false)
public class DevicePackageParser {

    @Implementation
    protected static String buildProcessName(String pkg, String defProc, CharSequence procSeq, int flags,
            String[] separateProcesses, String[] outError) {
        String name = reflector(Parser.class).buildProcessName(pkg, defProc, procSeq, flags, separateProcesses, outError);
        return name != null ? name : pkg;
    }

    @ForType(PackageParser.class)
    interface Parser {
        @Static
        @Direct
        String buildProcessName(String pkg, String defProc, CharSequence procSeq, int flags,
                String[] separateProcesses, String[] outError);
    }
}
