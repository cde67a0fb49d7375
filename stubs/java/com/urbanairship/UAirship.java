// Stand-in for the Airship SDK (com.urbanairship.android), which no registry here serves: a plain
// in-memory push/analytics client that lets the app's code run; nothing is sent anywhere.
package com.urbanairship;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class UAirship {
    private static final UAirship SHARED = new UAirship();
    private final Contact contact = new Contact();
    private final Channel channel = new Channel();

    public static UAirship shared() {
        return SHARED;
    }

    public Contact getContact() {
        return contact;
    }

    public Channel getChannel() {
        return channel;
    }

    public static final class Contact {
        private final Map<String, String> attributes = new HashMap<>();
        private String namedUserId;

        public void identify(String id) {
            namedUserId = id;
        }

        public AttributeEditor editAttributes() {
            return new AttributeEditor(attributes);
        }
    }

    public static final class AttributeEditor {
        private final Map<String, String> target;
        private final Map<String, String> pending = new HashMap<>();

        AttributeEditor(Map<String, String> target) {
            this.target = target;
        }

        public AttributeEditor setAttribute(String key, String value) {
            pending.put(key, value);
            return this;
        }

        public void apply() {
            target.putAll(pending);
        }
    }

    public static final class Channel {
        /**
         * The ID is a random UUID made when the Channel is built, so it is never null here, while
         * Airship's channel ID stays null until the channel has registered.
         */
        private final String id = UUID.randomUUID().toString();

        public String getId() {
            return id;
        }
    }
}
