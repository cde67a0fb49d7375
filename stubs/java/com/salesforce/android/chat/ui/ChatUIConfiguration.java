/*
 * Stand-in for the legacy chat SDK's UI settings (the vendor's chat SDK cannot be had here).
 */
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.ChatConfiguration;

public class ChatUIConfiguration {
    private final ChatConfiguration chatConfiguration;
    private final boolean minimized, preChatDisabled;

    private ChatUIConfiguration(Builder b) {
        chatConfiguration = b.chatConfiguration;
        minimized = b.minimized;
        preChatDisabled = b.preChatDisabled;
    }

    public static class Builder {
        private ChatConfiguration chatConfiguration;
        private boolean minimized, preChatDisabled;

        public Builder chatConfiguration(ChatConfiguration configuration) {
            chatConfiguration = configuration;
            return this;
        }

        public Builder defaultToMinimized(boolean value) {
            minimized = value;
            return this;
        }

        public Builder disablePreChatView(boolean value) {
            preChatDisabled = value;
            return this;
        }

        public ChatUIConfiguration build() {
            if (chatConfiguration == null)
                throw new IllegalArgumentException("a chat configuration is required");
            return new ChatUIConfiguration(this);
        }
    }
}
