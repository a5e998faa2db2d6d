/*
 * Looks up an Android system service by name through an activity, throwing with caller-supplied
 * text if the activity or the returned service is null.
 */
package app.auth.token;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceUtils {
    public static Object getService(FragmentActivity activity, String paramName, String serviceName, String nullMessage) {
        Intrinsics.checkNotNullParameter(activity, paramName);
        Object systemService = activity.getSystemService(serviceName);
        Objects.requireNonNull(systemService, nullMessage);
        return systemService;
    }
}
