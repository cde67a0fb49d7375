/*
 * Stand-in for the legacy chat SDK's agent availability check (the vendor's chat SDK and its chat
 * host cannot be had here). The stand-in's agent desk is staffed unless a test closes it.
 */
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.AvailabilityState;
import com.salesforce.android.service.common.utilities.control.Async;

public class AgentAvailabilityClient {
    private static volatile boolean deskOpen = true;
    private final ChatConfiguration configuration;

    AgentAvailabilityClient(ChatConfiguration configuration) {
        this.configuration = configuration;
    }

    /** For tests: whether the stand-in's agent desk has agents. */
    public static void setDeskOpen(boolean open) {
        deskOpen = open;
    }

    public Async<AvailabilityState> check() {
        return Async.result(new AvailabilityState(deskOpen
                ? AvailabilityState.Status.AgentsAvailable : AvailabilityState.Status.NoAgentsAvailable));
    }
}
