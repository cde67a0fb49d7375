/*
 * Stand-in for the legacy chat SDK's pre-chat value (the vendor's chat SDK cannot be had here).
 */
package com.salesforce.android.chat.core.model;

public class ChatUserData {
    private final String agentLabel;
    private final Object value;
    private final boolean transcriptField;

    public ChatUserData(String agentLabel, Object value, boolean displayToAgent) {
        this.agentLabel = agentLabel;
        this.value = value;
        this.transcriptField = displayToAgent;
    }
}
