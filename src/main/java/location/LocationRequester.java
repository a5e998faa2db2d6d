package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import android.os.CancellationSignal;
import androidx.core.util.Consumer;

import androidx.core.location.LocationManagerCompat;

import app.config.util.LocationUtils;
import app.config.util.Logger2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Asks the platform's location service for fixes, once or periodically, from the provider a
 * subclass picks. Callbacks run on a thread of their own, so a caller may block while it waits.
 */
public abstract class LocationRequester {

    private static HandlerThread callbackThread;

    public final Context context;
    public final LocationManager locationManager;
    private LocationListener updatesListener;

    protected LocationRequester(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The location type of this requester ("SC_MAIN", "SC_PASSIVE"). */
    public abstract String getName();

    /** The provider to ask now, or null when none can answer. */
    protected abstract String provider();

    protected static synchronized Handler callbackHandler() {
        if (callbackThread == null) {
            callbackThread = new HandlerThread("LocationRequester");
            callbackThread.start();
        }
        return new Handler(callbackThread.getLooper());
    }

    /** One fix: onNewLocation with it, or onFailed when there is no permission, no provider or no fix in 30 s. */
    public void requestLocation(LocationCallback callback) {
        requestLocation(30000L, callback);
    }

    /** One fix within timeoutMs, as requestLocation(callback). */
    public void requestLocation(long timeoutMs, LocationCallback callback) {
        String provider = provider();
        if (!LocationUtils.hasLocationPermission(context) || locationManager == null || provider == null) {
            callback.onFailed(getName() + ": no location permission or provider");
            return;
        }
        Handler handler = callbackHandler();
        AtomicBoolean answered = new AtomicBoolean();
        CancellationSignal cancel = new CancellationSignal();
        Executor executor = handler::post;
        Consumer<Location> consumer = location -> {
            if (!answered.compareAndSet(false, true)) {
                return;
            }
            if (location != null) {
                callback.onNewLocation(location);
            } else {
                callback.onFailed(getName() + ": no fix from " + provider);
            }
        };
        LocationManagerCompat.getCurrentLocation(locationManager, provider, cancel, executor, consumer);
        handler.postDelayed(() -> {
            if (!answered.get()) {
                cancel.cancel();
                consumer.accept(null);
            }
        }, timeoutMs);
    }

    /** A fix at most every intervalMs until stopUpdates. */
    public void startUpdates(long intervalMs, LocationCallback callback) {
        String provider = provider();
        if (!LocationUtils.hasLocationPermission(context) || locationManager == null || provider == null) {
            callback.onFailed(getName() + ": no location permission or provider");
            return;
        }
        stopUpdates();
        updatesListener = callback::onNewLocation;
        locationManager.requestLocationUpdates(provider, intervalMs, 0f, updatesListener, callbackHandler().getLooper());
    }

    public void stopUpdates() {
        if (updatesListener != null && locationManager != null) {
            try {
                locationManager.removeUpdates(updatesListener);
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
            updatesListener = null;
        }
    }
}
