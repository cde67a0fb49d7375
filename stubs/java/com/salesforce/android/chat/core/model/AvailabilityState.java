/*
 * Stand-in for the legacy chat SDK's agent availability answer (the vendor's chat SDK cannot be
 * had here).
 */
package com.salesforce.android.chat.core.model;

public class AvailabilityState {

    public enum Status {AgentsAvailable, NoAgentsAvailable, Unknown}

    private final Status status;

    public AvailabilityState(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
