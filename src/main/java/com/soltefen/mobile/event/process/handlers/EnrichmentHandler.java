/*
 * Builds the event payload from the shared event builder for every event except Debug, first
 * passing in the reporter's cached data when it has any.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.data.EventBuilder;
import com.soltefen.mobile.reporting.ActionReporter;
import com.soltefen.mobile.reporting.type.ScreenType;
import com.soltefen.mobile.windowelements.EventConfig;

public class EnrichmentHandler extends EventHandler {

    public EnrichmentHandler(EventConfig eventConfig) {
        super(eventConfig);
    }

    @Override
    public ProcessResult process(ActionReporter actionReporter, ScreenType eventType) {
        if (eventType == ScreenType.Debug) {
            return ProcessResult.Processed;
        }
        EventBuilder eventBuilder = (EventBuilder) config.get(13);

        // When the reporter has no cached data, the builder is not reset here and keeps whatever
        // cached data it already held.
        if (actionReporter.getCachedData() != null) {
            eventBuilder.setCachedData(actionReporter.getCachedData());
        }
        actionReporter.setEventData(eventBuilder.build());
        return ProcessResult.Processed;
    }
}
