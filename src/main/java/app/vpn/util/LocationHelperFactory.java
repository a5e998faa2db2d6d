/*
 * Chooses a location requester from the type string in the saved config, defaulting to "SC_MAIN",
 * and can build a fallback requester that swaps "SC_PASSIVE" for "SC_MAIN". It also holds RxJava
 * error helpers: one throws a list of errors as a single throwable, and the other rethrows only
 * fatal kinds.
 */
package app.vpn.util;

import android.content.Context;

import app.model.Config;
import app.config.util.ConfigUtils;
import app.config.util.Logger2;

import java.util.List;
import java.util.Objects;

import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;

public class LocationHelperFactory {
    public static location.LocationRequester createByType(Context context, String type) {
        Logger2.logMessage("LocationHelperFactory:createByType: " + type);
        // A null type throws NullPointerException. Any type other than "SC_PASSIVE", including
        // unknown strings, gets the main requester.
        Objects.requireNonNull(type);
        if (type.equals("SC_PASSIVE")) {
            return new location.PassiveLocationRequester(context);
        }
        return new location.MainLocationRequester(context);
    }

    public static location.LocationRequester createFallback(Context context) {
        String defaultLocationType = getDefaultLocationType(context);
        String fallbackLocationType = defaultLocationType;
        // Only the passive type has a fallback. For example, a default of "SC_PASSIVE" becomes
        // "SC_MAIN" and returns the main requester, while a default of "SC_MAIN" leaves the two
        // types equal and returns null.
        if (defaultLocationType.contentEquals("SC_PASSIVE")) {
            fallbackLocationType = "SC_MAIN";
        }
        if (defaultLocationType.contentEquals(fallbackLocationType)) {
            Logger2.logMessage("! LocationHelperFactory:createFallback: default and fallback types are the same!");
            return null;
        }
        Logger2.logMessage("LocationHelperFactory:createFallback: " + defaultLocationType + " -> " + fallbackLocationType);
        return createByType(context, fallbackLocationType);
    }

    public static String getDefaultLocationType(Context context) {
        String locationType = "SC_MAIN";
        try {
            Config savedConfig = ConfigUtils.getSavedConfig(context);
            // Checks each link of the chain for null before calling getType a second time to read
            // the value. Any exception here is logged, and "SC_MAIN" is kept.
            if (savedConfig != null && savedConfig.getSettings() != null && savedConfig.getSettings().getLocationHelper() != null && savedConfig.getSettings().getLocationHelper().getType(context) != null) {
                locationType = savedConfig.getSettings().getLocationHelper().getType(context);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        Logger2.logMessage("LocationHelperFactory:getDefaultLocationType: " + locationType);
        return locationType;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void throwCollectedErrors(List<? extends Throwable> list) {
        // A null or empty list returns without throwing.
        if (list == null || list.isEmpty()) {
            return;
        }
        // A single RuntimeException or Error is thrown as it is, and any other throwable is
        // wrapped in a RuntimeException. Two or more errors become one CompositeException.
        if (list.size() == 1) {
            Throwable th = list.get(0);
            if (!(th instanceof RuntimeException)) {
                if (th instanceof Error) {
                    throw ((Error) th);
                }
                throw new RuntimeException(th);
            }
            throw ((RuntimeException) th);
        }
        throw new CompositeException(list);
    }

    public static location.LocationRequester getLocationHelper(Context context) {
        return createByType(context, getDefaultLocationType(context));
    }

    /**
     * Rethrows only these six kinds; any other throwable returns normally so the caller can handle
     * it.
     */
    public static void rethrowFatal(Throwable th) {
        if (th instanceof OnErrorNotImplementedException) {
            throw ((OnErrorNotImplementedException) th);
        }
        if (th instanceof OnErrorFailedException) {
            throw ((OnErrorFailedException) th);
        }
        if (th instanceof OnCompletedFailedException) {
            throw ((OnCompletedFailedException) th);
        }
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        }
        if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        }
        if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }
}
