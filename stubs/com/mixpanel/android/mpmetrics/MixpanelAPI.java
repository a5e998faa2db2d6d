/* Stand-in for the Mixpanel SDK (not served): one instance per project token that keeps the events
   tracked through it, in order, instead of sending them. */
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> instances = new HashMap<>();
    private final String token;
    private final List<Object[]> tracked = new ArrayList<>();
    private final Map<String, Long> eventTimings = new HashMap<>();
    private final PeopleImpl people = new PeopleImpl();
    private JSONObject superProperties = new JSONObject();
    private String distinctId;

    private MixpanelAPI(String token) {
        this.token = token;
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        return instances.computeIfAbsent(String.valueOf(token), MixpanelAPI::new);
    }

    /** Adds the super properties and, for an event timed with timeEvent, its "$duration" in seconds. */
    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        try {
            for (Iterator<String> keys = superProperties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                all.put(key, superProperties.get(key));
            }
            if (properties != null) {
                for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    all.put(key, properties.get(key));
                }
            }
            Long start = eventTimings.remove(eventName);
            if (start != null) {
                all.put("$duration", (System.currentTimeMillis() - start) / 1000.0);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        tracked.add(new Object[]{eventName, all});
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    /** The events tracked so far, each as {name, properties}. */
    public synchronized List<Object[]> getTrackedEvents() {
        return new ArrayList<>(tracked);
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void timeEvent(String eventName) {
        eventTimings.put(eventName, System.currentTimeMillis());
    }

    public synchronized void identify(String distinctId, boolean markAsUserId) {
        this.distinctId = distinctId;
    }

    /** Opting out is not offered by this stand-in. */
    public boolean hasOptedOutTracking() {
        return false;
    }

    /** Nothing waits for a server here. */
    public void flush() {
    }

    /** Drops the identity, the super properties and the timed events. */
    public synchronized void reset() {
        superProperties = new JSONObject();
        eventTimings.clear();
        distinctId = null;
        people.reset();
    }

    public People getPeople() {
        return people;
    }

    /** Profile properties of the identified user. */
    public interface People {
        void identify(String distinctId);

        void set(String property, Object value);

        void set(JSONObject properties);

        void setPushRegistrationId(String registrationId);
    }

    private static final class PeopleImpl implements People {
        private String distinctId;
        private String pushRegistrationId;
        private JSONObject properties = new JSONObject();

        @Override
        public synchronized void identify(String distinctId) {
            this.distinctId = distinctId;
        }

        @Override
        public synchronized void set(String property, Object value) {
            try {
                properties.put(property, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public synchronized void set(JSONObject values) {
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                set(key, values.opt(key));
            }
        }

        @Override
        public synchronized void setPushRegistrationId(String registrationId) {
            pushRegistrationId = registrationId;
        }

        synchronized void reset() {
            distinctId = null;
            pushRegistrationId = null;
            properties = new JSONObject();
        }
    }
}
