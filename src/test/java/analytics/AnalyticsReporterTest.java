package analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.gartedex.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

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

        JSONObject mixpanelEvent = queuedByMixpanel(app.getDatabasePath("mixpanel"), "app_view_intercom");
        assertEquals("SupportScreen", mixpanelEvent.getString("via"));
        // the session properties that startSession registered come along
        assertEquals("PRODUCTION", mixpanelEvent.getString("app_release_code"));

        List<Object[]> logged = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        Object[] firebaseEvent = logged.get(logged.size() - 1);
        assertEquals("app_view_intercom", firebaseEvent[0]);
        assertEquals("SupportScreen", ((Bundle) firebaseEvent[1]).getString("via"));
        assertEquals("PRODUCTION", ((Bundle) firebaseEvent[1]).getString("app_release_code"));
    }

    /** The properties of the event that Mixpanel's worker queued in its own database until it sends it. */
    private static JSONObject queuedByMixpanel(File db, String event) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (db.exists()) {
                try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor rows = d.rawQuery("SELECT data FROM events", null)) {
                    while (rows.moveToNext()) {
                        JSONObject queued = new JSONObject(rows.getString(0));
                        if (event.equals(queued.getString("event"))) return queued.getJSONObject("properties");
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(event + " never reached Mixpanel's queue");
    }
}
