/*
 * Stand-in for the session-recording SDK facade (vendor-distributed, not served here). Nothing is
 * recorded or sent: start opens a local session and tells the session callback, custom events are
 * kept in memory for the running process, and tracked views are remembered.
 */
package com.soltefen.mobile;

import android.content.Context;
import android.view.View;

import com.soltefen.mobile.exceptions.GlassboxRecordingException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Glassbox {

    private static SessionCallback sessionCallback;
    private static boolean started;
    private static final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();
    private static final List<View> trackedViews = new ArrayList<>();

    private Glassbox() {
    }

    public static synchronized void start(Context context) throws GlassboxRecordingException {
        if (context == null) {
            throw new GlassboxRecordingException("No context to record");
        }
        started = true;
        if (sessionCallback != null) {
            sessionCallback.onSessionInitialized();
            sessionCallback.onSessionStarted(Collections.<String, Object>emptyMap());
        }
    }

    public static synchronized void setSessionCallback(SessionCallback callback) {
        sessionCallback = callback;
    }

    public static synchronized void reportCustomEvent(String name, Map<String, Object> properties) {
        Map<String, Object> copy = properties == null ? new HashMap<>() : new HashMap<>(properties);
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(name, copy));
    }

    public static synchronized void trackView(View view) throws GlassboxRecordingException {
        if (!started) {
            throw new GlassboxRecordingException("Recording has not started");
        }
        trackedViews.add(view);
    }
}
