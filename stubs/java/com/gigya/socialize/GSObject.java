// Stand-in for the Gigya socialize SDK (not served by any registry here): request and response data.
package com.gigya.socialize;

import java.util.LinkedHashMap;
import java.util.Map;

public class GSObject {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String[] getKeys() {
        return values.keySet().toArray(new String[0]);
    }
}
