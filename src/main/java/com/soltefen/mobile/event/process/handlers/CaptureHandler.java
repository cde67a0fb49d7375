/*
 * Records a snapshot of each screen-level or interaction event under a capture key and later
 * attaches a stored snapshot to crash, custom and payload events. Screen-level events write to
 * three capture types, and touch, key and view events write to two, so later reads see the most
 * recent matching entry. Reads and writes share the one capture store given to the constructor, so
 * an event that reads only finds data once an earlier event with the same capture key has written
 * it.
 */
package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;

import com.soltefen.mobile.data.CapturedEventData;
import com.soltefen.mobile.reporting.ActionReporter;
import com.soltefen.mobile.reporting.CaptureStore;
import com.soltefen.mobile.reporting.type.ScreenType;
import com.soltefen.mobile.types.CaptureType;
import com.soltefen.mobile.ui.ViewInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores capture data for incoming events per capture type and attaches the
 * stored capture data to crash, payload and custom events.
 */
public class CaptureHandler extends EventHandler {

    /**
     * Store keyed by capture type and the reporter's capture key, shared between the writing and
     * the reading branches of process.
     */
    public final CaptureStore sink;


    public CaptureHandler(CaptureStore sink) {
        this.sink = sink;
    }

    @Override
    public ProcessResult process(ActionReporter actionReporter, ScreenType eventType) {
        CapturedEventData eventData;
        switch (eventType) {
            // Screen-level events refresh all three capture types. Each put builds its own map, so
            // the three entries never share one mutable map object.
            case Activity:
            case Fragment:
            case Dialog:
            case Tilt:
            case AppBackground:
                sink.put(CaptureType.custom, buildEventData(actionReporter), actionReporter.getCaptureKey());
                sink.put(CaptureType.crashReport, buildEventData(actionReporter), actionReporter.getCaptureKey());
                sink.put(CaptureType.rawCapture, buildEventData(actionReporter), actionReporter.getCaptureKey());
                return ProcessResult.Processed;
            // Interaction events leave the custom entry alone, so a custom event still sees the
            // last screen-level snapshot rather than the last touch.
            case Touch:
            case Key:
            case View:
                sink.put(CaptureType.crashReport, buildEventData(actionReporter), actionReporter.getCaptureKey());
                sink.put(CaptureType.rawCapture, buildEventData(actionReporter), actionReporter.getCaptureKey());
                return ProcessResult.Processed;
            // A crash gets whatever was last stored under crashReport, either a screen event or an
            // interaction. If nothing was stored, the reporter is left untouched.
            case Crash:
                Map<String, Object> crashReport = sink.get(CaptureType.crashReport, actionReporter.getCaptureKey());
                if (crashReport != null) {
                    eventData = new CapturedEventData(crashReport);
                    actionReporter.setCapturedEventData(eventData);
                }
                return ProcessResult.Processed;
            case Custom:
                // Stored data is attached only when the custom event carries no data of its own,
                // so explicit custom data is never overwritten.
                if (actionReporter.getCustomEventData() == null) {
                    Map<String, Object> capturedEvent = sink.get(CaptureType.custom, actionReporter.getCaptureKey());
                    if (capturedEvent != null) {
                        eventData = new CapturedEventData(capturedEvent);
                        actionReporter.setCapturedEventData(eventData);
                    }
                }
                return ProcessResult.Processed;
            case PayLoad:
                Map<String, Object> rawCaptureEvent = sink.get(CaptureType.rawCapture, actionReporter.getCaptureKey());
                if (rawCaptureEvent != null) {
                    eventData = new CapturedEventData(rawCaptureEvent);
                    actionReporter.setCapturedEventData(eventData);
                }
                return ProcessResult.Processed;
            // Every other event type passes through without reading or writing the store.
            default:
                return ProcessResult.Processed;
        }
    }

    /**
     * Always sets action and applicationPage, and adds the component fields only when they are
     * non-empty. For example, a view with componentId "btn" and an empty selector yields three
     * keys: action, applicationPage and componentId.
     */
    public final Map<String, Object> buildEventData(ActionReporter actionReporter) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", actionReporter.getAction().toString());
        map.put("applicationPage", actionReporter.getScreen().getPageName());
        ViewInfo componentInfo = actionReporter.getViewInfo();
        if (componentInfo != null) {
            String componentId = componentInfo.getComponentId();
            if (!TextUtils.isEmpty(componentId)) {
                map.put("componentId", componentId);
            }
            String visualName = componentInfo.getVisualName();
            if (!TextUtils.isEmpty(visualName)) {
                map.put("visualName", visualName);
            }
            String selector = componentInfo.getSelector();
            if (!TextUtils.isEmpty(selector)) {
                map.put("selector", selector);
            }

        }
        return map;
    }
}
