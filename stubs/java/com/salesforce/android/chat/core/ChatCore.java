/*
 * Stand-in for the legacy chat SDK's core entry point (the vendor's chat SDK cannot be had here).
 */
package com.salesforce.android.chat.core;

public final class ChatCore {
    private ChatCore() {
    }

    public static AgentAvailabilityClient configureAgentAvailability(ChatConfiguration configuration) {
        return new AgentAvailabilityClient(configuration);
    }
}
