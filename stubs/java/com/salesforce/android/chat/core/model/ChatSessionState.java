/*
 * Stand-in for the legacy chat SDK's session states (the vendor's chat SDK cannot be had here).
 */
package com.salesforce.android.chat.core.model;

public enum ChatSessionState {Ready, Connecting, InQueue, Connected, Ending, Disconnected}
