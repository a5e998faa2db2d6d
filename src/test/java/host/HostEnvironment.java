package host;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Robolectric's plugin, run before each test's Application is created: each test is a new process,
 * which starts without the WorkManager, the local broadcasts and the VPN SDK's instance that the
 * previous test's App and screens set up (a device process sets them up once), on a device whose
 * clock has run since boot (Robolectric's starts near 100 ms; the home screen ignores a disconnect
 * within a second of that clock's start).
 */
public final class HostEnvironment implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        try {
            for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                clear(WorkManagerImpl.class, name);
            }
            clear(LocalBroadcastManager.class, "mInstance");
            clear(Class.forName("com.lorrovia.sdk.android.AtomManager"), "sInstance");
        } catch (ClassNotFoundException e) {
            // a build without the VPN SDK
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
