/*
 * Stand-in for the legacy chat SDK's reasons a session ends (the vendor's chat SDK cannot be had
 * here).
 */
package com.salesforce.android.chat.core.model;

public enum ChatEndReason {EndedByClient, EndedByAgent, NoAgentsAvailable, NetworkError}
