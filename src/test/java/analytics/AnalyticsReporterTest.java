package analytics;

import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.gartedex.App;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.config3.KeyDecryptor;
import app.di2.AppComponent;
import backend.LocalBackend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    @Test
    public void aScreenEventReachesMixpanelAndFirebase() throws Exception {
        App app = ApplicationProvider.getApplicationContext();
        AnalyticsReporter reporter = ((AppComponent) app.generatedComponent()).trackerProvider.get();

        reporter.trackViewContactSupport("SupportScreen");

        List<Object[]> tracked = MixpanelAPI.getInstance(app, KeyDecryptor.mixpanelKey.getValue()).getTrackedEvents();
        Object[] mixpanelEvent = tracked.get(tracked.size() - 1);
        assertEquals("app_view_intercom", mixpanelEvent[0]);
        assertEquals("SupportScreen", ((JSONObject) mixpanelEvent[1]).getString("via"));
        // the session properties that startSession registered come along
        assertEquals("PRODUCTION", ((JSONObject) mixpanelEvent[1]).getString("app_release_code"));

        List<Object[]> logged = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        Object[] firebaseEvent = logged.get(logged.size() - 1);
        assertEquals("app_view_intercom", firebaseEvent[0]);
        assertEquals("SupportScreen", ((Bundle) firebaseEvent[1]).getString("via"));
        assertEquals("PRODUCTION", ((Bundle) firebaseEvent[1]).getString("app_release_code"));
    }
}
