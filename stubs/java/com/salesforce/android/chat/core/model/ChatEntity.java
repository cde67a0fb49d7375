/*
 * Stand-in for the legacy chat SDK's record description (the vendor's chat SDK cannot be had
 * here): a record type, its fields and its links to the transcript and other records.
 */
package com.salesforce.android.chat.core.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatEntity {
    private final String objectType;
    private final List<ChatEntityField> fields;
    private final String transcriptField;
    private final Map<ChatEntity, String> links;

    private ChatEntity(Builder b, String objectType) {
        this.objectType = objectType;
        this.fields = new ArrayList<>(b.fields);
        this.transcriptField = b.transcriptField;
        this.links = new LinkedHashMap<>(b.links);
    }

    public static class Builder {
        private final List<ChatEntityField> fields = new ArrayList<>();
        private final Map<ChatEntity, String> links = new LinkedHashMap<>();
        private String transcriptField;
        private boolean showOnCreate;

        /**
         * The flag set here stays on the builder and is never copied into the built ChatEntity, so
         * this stub drops it, unlike the chat SDK, whose built entity keeps it.
         */
        public Builder showOnCreate(boolean value) {
            showOnCreate = value;
            return this;
        }

        public Builder linkToTranscriptField(String field) {
            transcriptField = field;
            return this;
        }

        public Builder linkToAnotherSalesforceObject(ChatEntity entity, String field) {
            links.put(entity, field);
            return this;
        }

        public Builder addChatEntityField(ChatEntityField field) {
            fields.add(field);
            return this;
        }

        public ChatEntity build(String objectType) {
            if (objectType == null || objectType.isEmpty())
                throw new IllegalArgumentException("object type is required");
            return new ChatEntity(this, objectType);
        }
    }
}
