// Stand-in for Airship's PushMessage (com.urbanairship.android), which no registry here serves: a push
// payload that tells whether Airship sent it (its keys carry Airship's prefix).
package com.urbanairship.push;

import java.util.HashMap;
import java.util.Map;

public class PushMessage {
    private final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    public boolean isAirshipPush() {
        for (String key : data.keySet()) {
            if (key.startsWith("com.urbanairship")) {
                return true;
            }
        }
        return false;
    }
}
