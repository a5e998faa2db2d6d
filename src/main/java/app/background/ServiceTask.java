/*
 * Bundles four unrelated background jobs as Runnables; type, set by the constructor, picks the
 * job, and target holds its object. Type 0 resets the client's a and f through the d_2 argument
 * and reports e_2.n. Type 1 emits a canplaythrough event with the video duration and size. Type 2
 * passes the measurement client and a ComponentName for AppMeasurementService to s_2.v. Type 3
 * performs Firebase Messaging proxy-notification setup while a shared-preference flag is unset,
 * reading a manifest delegation setting first.
 */
package app.background;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import app.ads.VideoAd;
import app.ads.VideoMarker;
import app.ads.VideoPlayerView;
import app.analytics.MeasurementHolder;
import app.async.RequestParams;
import app.messaging.ProxyNotificationTask;

import com.google.android.gms.internal.ads.e1_2;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

public final class ServiceTask implements Runnable {

    /**
     * Takes values 0 to 3; type 3 from the FirebaseMessaging constructor is handled by the default
     * branch of run.
     */
    public final int type;
    /**
     * Argument of the constructor that ran; run casts it back per type.
     */
    public Object target;

    public ServiceTask(com.android.billingclient.api.d_2 connection) {
        type = 0;
        this.target = connection;
    }

    public ServiceTask(VideoAd videoAd) {
        type = 1;
        this.target = videoAd;
    }

    public ServiceTask(FirebaseMessaging firebaseMessaging) {
        type = 3;
        this.target = firebaseMessaging;
    }

    public ServiceTask(MeasurementHolder measurementHolder) {
        type = 2;
        this.target = measurementHolder;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                com.android.billingclient.api.d_2 connection = (com.android.billingclient.api.d_2) this.target;
                // The client state is cleared before connection.a runs, so anything it triggers
                // sees a as 0 and f as null.
                connection.d.a = 0;
                connection.d.f = null;
                connection.a(com.android.billingclient.api.e_2.n);
                return;
            case 1:
                VideoMarker videoMarker = ((VideoAd) this.target).marker;
                // Without a marker there is nothing to report.
                if (videoMarker == null) {
                    return;
                }
                // The marker must be an e1_2; any other VideoMarker type throws ClassCastException
                // here.
                e1_2 videoPlayer = (e1_2) videoMarker;
                VideoPlayerView playerView = videoPlayer.f;
                // The event is sent only when a player view exists and l is 0.
                if (playerView == null || videoPlayer.l != 0) {
                    return;
                }
                // The duration is divided by 1000.0f, so 12500 becomes "12.5".
                float duration = playerView.getDuration() / 1000.0f;
                int videoWidth = videoPlayer.f.getVideoWidth();
                int videoHeight = videoPlayer.f.getVideoHeight();
                // The arguments after the event name alternate between key and value.
                videoPlayer.a("canplaythrough", "duration", String.valueOf(duration), "videoWidth", String.valueOf(videoWidth), "videoHeight", String.valueOf(videoHeight));
                return;
            case 2:
                com.google.android.gms.measurement.internal.s_2 client = ((MeasurementHolder) this.target).service;
                Context context = client.a.a;
                Objects.requireNonNull(((MeasurementHolder) this.target).service.a);
                com.google.android.gms.measurement.internal.s_2.v( client, new ComponentName( context, "com.google.android.gms.measurement.AppMeasurementService" ) );
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context messagingContext = firebaseMessaging.d;
                // Stays true when the manifest has no delegation entry or the package lookup
                // fails.
                boolean delegationEnabled = true;
                Context applicationContext = messagingContext.getApplicationContext();
                // Runs only while proxy notifications have not been initialized yet.
                if (!(applicationContext == null ? messagingContext : applicationContext).getSharedPreferences( "com.google.firebase.messaging", 0 ).getBoolean( "proxy_notification_initialized", false )) {
                    try {
                        Context applicationContext2 = messagingContext.getApplicationContext();
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        if (packageManager != null) {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo( applicationContext2.getPackageName(), PackageManager.GET_META_DATA );
                            if (applicationInfo != null) {
                                Bundle bundle = applicationInfo.metaData;
                                if (bundle != null && bundle.containsKey( "firebase_messaging_notification_delegation_enabled" )) {
                                    // Only an explicit metadata key overrides the default of true.
                                    delegationEnabled = applicationInfo.metaData.getBoolean( "firebase_messaging_notification_delegation_enabled" );
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // Below API 29, run calls d_2.e with null and returns without running the
                    // proxy task.
                    if (Build.VERSION.SDK_INT < 29) {
                        com.google.android.gms.tasks.d_2.e( null );
                        return;
                    }
                    // The task runs synchronously on this thread with a new RequestParams.
                    RequestParams requestParams = new RequestParams();
                    new ProxyNotificationTask( messagingContext, delegationEnabled, requestParams ).run();
                    return;
                }
                return;
        }
    }
}
