/*
 * Builds one shared analytics tracker on demand and sends category/action events through it.
 * initTracker is synchronized on the class and does nothing once the tracker is set. Otherwise it
 * builds a tracker from the helper's tracker config, applies settings parsed from an XML resource
 * when parsing returns them, initializes it, and only then stores it in the volatile field.
 * sendEvent reads that field and drops each event, with a log line, until initTracker has run.
 */
package app.config.util;

import android.content.Context;

import com.gartedex.huawei.free.vpn.proxy.R;

import java.util.List;

import ga.GaDefaults;
import ga.GaEventParams;
import ga.GaHitBuilder;
import ga.GaTracker;
import ga.GaTrackerConfig;
import gacore.GaConfigResource;
import gacore.GaHelper;
import gacore.GaXmlParser;

public class Analytics {
    public static volatile GaTracker tracker;

    public static synchronized void initTracker(Context context) {
        List<Runnable> pendingTasks = GaDefaults.tasks;
        GaHelper gaHelper = GaHelper.getInstance(context);
        GaTrackerConfig trackerConfig = gaHelper.getTrackerConfig();

        if (tracker == null) {
            GaTracker newTracker;
            // The build runs while holding the shared tracker config's monitor, so other code that
            // locks the same config object waits for it.
            synchronized (trackerConfig) {
                newTracker = new GaTracker(trackerConfig.context, null);

                GaXmlParser xmlParser = new GaXmlParser(trackerConfig.context);

                GaConfigResource configResource = xmlParser.parse(R.xml.global_tracker);


                if (configResource != null) {
                    newTracker.loadConfig(configResource);
                }

                newTracker.initialize();
            }
            // The tracker is assigned only after initialize(), so sendEvent never sees a tracker
            // that is not yet set up.
            tracker = newTracker;
        }
    }

    public static void sendEvent(String category, String action) {
        if (tracker == null) {
            Logger2.logMessage("GA not initialized!");
            return;
        }

        Logger2.logMessage("GA::sendEvent:" + category + " - " + action);

        // The category and action become the two hit parameters set below, and the built map goes
        // to the shared tracker.
        GaHitBuilder<GaEventParams> eventBuilder = new GaEventParams();
        eventBuilder.set("&ec", category);
        eventBuilder.set("&ea", action);
        tracker.send(eventBuilder.build());
    }
}
