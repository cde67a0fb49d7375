/*
 * Stand-in for the legacy chat SDK's record field mapping (the vendor's chat SDK cannot be had
 * here): which record field a pre-chat value goes to, and how the record is found or created.
 */
package com.salesforce.android.chat.core.model;

public class ChatEntityField {
    private final String fieldName;
    private final ChatUserData userData;
    private final boolean find, exactMatch, create;

    private ChatEntityField(Builder b, String fieldName, ChatUserData userData) {
        this.fieldName = fieldName;
        this.userData = userData;
        this.find = b.find;
        this.exactMatch = b.exactMatch;
        this.create = b.create;
    }

    public static class Builder {
        private boolean find, exactMatch, create;

        public Builder doFind(boolean value) {
            find = value;
            return this;
        }

        public Builder isExactMatch(boolean value) {
            exactMatch = value;
            return this;
        }

        public Builder doCreate(boolean value) {
            create = value;
            return this;
        }

        public ChatEntityField build(String fieldName, ChatUserData userData) {
            if (fieldName == null || userData == null)
                throw new IllegalArgumentException("field name and value are required");
            return new ChatEntityField(this, fieldName, userData);
        }
    }
}
