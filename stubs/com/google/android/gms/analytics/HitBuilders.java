// Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics): builds the
// parameter maps of event and screen-view hits that Tracker.send logs.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds hit maps with plain keys like "type", unlike Google Analytics, whose builders use
 * protocol keys like "&t" and "&ec".
 */
public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> mHit = new LinkedHashMap<>();

        public EventBuilder() {
            mHit.put("type", "event");
        }

        public EventBuilder setCategory(String category) {
            mHit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mHit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mHit.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(mHit);
        }
    }

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new LinkedHashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }
}
