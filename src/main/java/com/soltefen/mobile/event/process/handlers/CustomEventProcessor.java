/*
 * Turns a reported custom event into a CustomEvent whose attributes hold only values it can carry,
 * acting as an event handler that also receives settings. applyConfig sets the enabled flag and
 * the excluded-name set, and process checks both before converting anything. Conversion is
 * recursive: convertMap and convertCollection call convertValue for each entry, which descends
 * into nested maps and collections and keeps either recognised values or their toString text.
 * Entries whose value is null or cannot become text are dropped and reported to the analytics sink
 * under a key built from the entry key, plus the position for collection items.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.actions.ActionReporter;
import com.soltefen.mobile.actions.triggers.ScreenType;
import com.soltefen.mobile.analytics.SessionClock;
import com.soltefen.mobile.config.Configuration2;
import com.soltefen.mobile.config.SettingsConsumer;
import com.soltefen.mobile.customevents.CustomEvent;
import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CustomEventProcessor extends EventHandler implements SettingsConsumer {

    public static final Logger LOG = LogFactory.getLogger(CustomEventProcessor.class);
    /**
     * Marker returned by convertValue when a value cannot be turned into text; it is compared by
     * identity, so callers can tell it apart from null, which marks a null input.
     */
    public static final Object INVALID_VALUE = new Object();

    public final SessionClock analytics;
    /**
     * Starts false until applyConfig runs, so process discards every event that arrives before the
     * first configuration is applied.
     */
    public boolean customEventsEnabled;
    /**
     * Replaced as a whole by applyConfig rather than changed in place; starts as an empty set.
     */
    public Collection<String> blacklist;

    public CustomEventProcessor(SessionClock analytics) {
        this.analytics = analytics;
        blacklist = Collections.emptySet();
    }

    @Override
    public ProcessResult process(ActionReporter userAction, ScreenType actionType) {
        String eventName = userAction.getEventName();
        LOG.log('d', "On User Custom event : name : %s", eventName);
        // The enabled check runs before the name lookup, so a disabled feature discards events
        // whatever their names.
        if (!customEventsEnabled) {
            LOG.log('d', "Custom events have been disabled by the server");
            return ProcessResult.Discard;
        }
        if (blacklist.contains(eventName)) {
            LOG.log('w', "Discarding event %s as it is black listed by configuration", eventName);
            return ProcessResult.Discard;
        }
        Map<String, Object> params = userAction.getEventParams();
        // A missing parameter map stays null rather than becoming an empty attribute map.
        Map<String, Object> attrs = params != null ? convertMap(params) : null;
        userAction.setCustomEvent(new CustomEvent(userAction.getEventName(), userAction.getEventValue(), attrs));
        return ProcessResult.Processed;
    }

    /**
     * Returns null for null input, a new list or map for collections and maps, the object itself
     * for supported types, and otherwise its toString text, or INVALID_VALUE when that text is
     * null because toString threw or returned null. The key is passed down only so collection
     * entries can be reported under it.
     */
    public final Object convertValue(String key, Object paramObject) {
        if (paramObject == null) {
            return null;
        }
        if (paramObject instanceof Collection) {
            return convertCollection(key, (Collection) paramObject);
        } else if (paramObject instanceof Map) {
            return convertMap((Map<String, Object>) paramObject);
        } else {
            Object cEParam = isSupportedType(paramObject) ? paramObject : safeToString(paramObject);
            if (cEParam == null) {
                cEParam = INVALID_VALUE;
            }
            return cEParam;
        }
    }

    /**
     * Keeps input order and drops bad entries; for example key "tags" with [1, null, "x"] gives
     * [1, "x"] and reports "CustomEvent_Collection_tags_1".
     */
    public final Collection<Object> convertCollection(String key, Collection paramValue) {
        Collection<Object> cEParam = new ArrayList<Object>();
        int index = 0;
        for (Object paramObject : paramValue) {
            Object scanned = convertValue(key, paramObject);
            if (scanned == null) {
                analytics.report(String.format(Locale.US, "CustomEvent_Collection_%s_%d", key, index),
                        String.format(Locale.US, "Error value on key: %s position %d is NULL! Discarding the entry", key, index));
            } else if (scanned != INVALID_VALUE){
                cEParam.add(scanned);
            } else {
                analytics.report(String.format(Locale.US, "CustomEvent_Collection_%s_%d", key, index),
                        String.format(Locale.US, "Error parsing CustomEvents value on key: %s position %d, discarding entry", key, index));
            }
            // The index also advances for dropped entries, so reported positions match positions
            // in the input collection.
            index++;
        }
        return cEParam;
    }

    /**
     * Builds a fresh HashMap, so input order is not kept; entries of a nested map are reported
     * under their own key, not under the parent's key.
     */
    public final Map<String, Object> convertMap(Map<String, Object> paramValue) {
        Map<String, Object> scannedMap = new HashMap<>();
        for (Map.Entry<String, Object> paramEntryValue : paramValue.entrySet()) {
            String key = paramEntryValue.getKey();
            Object scanned = convertValue(key, paramEntryValue.getValue());
            if (scanned == null) {
                analytics.report("CustomEvent_Dictionary_" + key,
                        String.format(Locale.US, "Error value on key: %s is NULL! Discarding the entry", key));
            } else if (scanned != INVALID_VALUE) {
                scannedMap.put(key, scanned);
            } else {
                analytics.report("CustomEvent_Dictionary_" + key,
                        String.format(Locale.US, "Error parsing CustomEvents value on key: %s, discarding entry", key));
            }
        }
        return scannedMap;
    }

    @Override
    public void applyConfig(Configuration2 config) {
        // A missing flag counts as enabled.
        customEventsEnabled = config.getBoolean("customEventsEnabled", Boolean.TRUE).booleanValue();
        // Each exclude entry is read as a map holding an eventName; entries without one add
        // nothing.
        Collection targets = config.getSection("events").getValue("exclude", Collections.emptySet());
        Set<String> newBlacklist = new HashSet<String>();
        for (Object target : targets) {
            String name = (String) ((Map) target).get("eventName");
            if (name != null) {
                newBlacklist.add(name);
            }
        }
        // An exclude list with no usable names falls back to the shared empty set.
        if (!newBlacklist.isEmpty()) {
            blacklist = newBlacklist;
        } else {
            blacklist = Collections.emptySet();
        }
    }


    /**
     * Accepts boxed primitives, strings and any class whose package name starts with "java.",
     * which also covers JDK collection and map types. If the package lookup throws, the catch
     * leaves the result false, and the type is logged as unsupported.
     */
    public final boolean isSupportedType(Object paramObject) {
        boolean result = false;
        try {
            result = paramObject instanceof Boolean ||
                    paramObject instanceof Byte ||
                    paramObject instanceof Character ||
                    paramObject instanceof Double ||
                    paramObject instanceof Float ||
                    paramObject instanceof Integer ||
                    paramObject instanceof Long ||
                    paramObject instanceof Short ||
                    paramObject instanceof String ||
                    paramObject.getClass().getPackage().getName().startsWith("java.");
        } catch (Exception e) {
            //means that we couldn't read this object, this type is not supported
        }

        if (result == false) {
            LOG.log('e', "Class %s is a custom unsupported class as event parameters", paramObject.getClass().getSimpleName());
        }
        return result;
    }

    /**
     * Returns null when toString throws; convertValue then substitutes INVALID_VALUE so the entry
     * gets dropped.
     */
    public final String safeToString(Object paramObject) {
        String cEParam = null;
        try {
            cEParam = paramObject.toString();
        } catch (Exception e) {
            LOG.log('e', "Exception when attempting toString a param object", e);
        }
        return cEParam;
    }

    @Override
    public Collection<Integer> getEventTypes() {
        return Configuration2.EVENT_TYPES;
    }
}
