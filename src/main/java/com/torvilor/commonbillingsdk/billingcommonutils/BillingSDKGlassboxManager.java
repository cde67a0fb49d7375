/*
 * Forwards named analytics events, each with a map of attributes, to the event handler held by the
 * shared billing manager. addAppEvent builds a one- or two-entry map from a result and an optional
 * response. addAppGlassboxEventsForWeb parses a JSON string, takes the object under its first
 * top-level key, and emits one callback for each nested object, using that object's fields as the
 * map. Both methods run on a lazily created single instance.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonbillingsdk.NetgearBillingManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingSDKGlassboxManager {

    private static final String TAG = BillingSDKGlassboxManager.class.getSimpleName();
    private static BillingSDKGlassboxManager mBillingSDKGlassboxManager = null;

    /**
     * Setting up appEvent with glassBoxEventName,
     * glassBoxResult,glassBoxResponse
     */
    public void addAppEvent(@NonNull String glassBoxEventName, @NonNull String glassBoxResult, @Nullable String glassBoxResponse) {

        BillingUtils.printLog(TAG,"addAppEvent: glassBoxEventName = " +
                glassBoxEventName + " glassBoxResult = " + glassBoxResult + " glassBoxResponse = " + glassBoxResponse);
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("Result", glassBoxResult);
        // Response is added only when it is non-null and non-empty, so a caller passing "" or null
        // gets a map holding only Result.
        if (glassBoxResponse != null && !glassBoxResponse.isEmpty()) {
            eventMap.put("Response", glassBoxResponse);
        }
        // When no event handler is registered, the event is dropped without any error.
        if (NetgearBillingManager.getInstance().getBillingEventHandler() != null) {
            NetgearBillingManager.getInstance().getBillingEventHandler().onBillingGlassBoxEventCallback(glassBoxEventName,eventMap);
        }
    }

    public void addAppGlassboxEventsForWeb(String glassboxEvents) {
        JSONObject appJSONObject = null;
        JSONObject appGlassBoxEventsJSONObject = null;
        try {
            appGlassBoxEventsJSONObject = new JSONObject(glassboxEvents);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Iterator<String> iter = appGlassBoxEventsJSONObject.keys();
        // Only the first key that the iterator returns is used, and any further top-level keys are
        // ignored.
        String appKey = iter.next();

        try {
            appJSONObject = appGlassBoxEventsJSONObject.getJSONObject(appKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: {"app":{"EventA":{"Result":"ok","Code":3}}} gives one callback named EventA
        // with the map {Result=ok, Code=3}.
        Iterator<String> parentIter = appJSONObject.keys();
        while (parentIter.hasNext()) {
            String key = parentIter.next();
            Map<String, Object> eventMap = new HashMap<>();
            try {
                // Each entry must itself be a JSON object; if it is not, getJSONObject throws, the
                // trace is printed, that entry is skipped and the loop goes on to the next key.
                JSONObject value = appJSONObject.getJSONObject(key);
                Iterator<String> childIter = value.keys();
                while (childIter.hasNext()) {
                    String childKey = childIter.next();
                    Object childValue = value.get(childKey);
                    eventMap.put(childKey, childValue);
                }
                NetgearBillingManager.getInstance().getBillingEventHandler().onBillingGlassBoxEventCallback(key,eventMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static BillingSDKGlassboxManager getInstance() {
        if(mBillingSDKGlassboxManager == null) { mBillingSDKGlassboxManager = new BillingSDKGlassboxManager();}
        return mBillingSDKGlassboxManager;
    }

    private BillingSDKGlassboxManager() { }
}
