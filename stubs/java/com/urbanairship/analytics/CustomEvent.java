// Stand-in for Airship's CustomEvent (com.urbanairship.android), which no registry here serves: an event
// with properties; nothing is sent anywhere.
package com.urbanairship.analytics;

import java.util.HashMap;
import java.util.Map;

public final class CustomEvent {
    private final String name;
    private final Map<String, String> properties;

    private CustomEvent(String name, Map<String, String> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static Builder newBuilder(String name) {
        return new Builder(name);
    }

    /**
     * Does nothing here, while Airship's track() adds the event to its analytics.
     */
    public void track() {
    }

    public static final class Builder {
        private final String name;
        private final Map<String, String> properties = new HashMap<>();

        Builder(String name) {
            this.name = name;
        }

        public Builder addProperty(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent(name, properties);
        }
    }
}
