/*
 * Stand-in for the legacy chat SDK's session settings (the vendor's chat SDK cannot be had
 * here): the org, button, deployment and pod of the chat host, the visitor and pre-chat data.
 */
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEntity;
import com.salesforce.android.chat.core.model.ChatUserData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChatConfiguration {
    private final String organizationId, buttonId, deploymentId, liveAgentPod, visitorName;
    private final List<ChatUserData> userData;
    private final List<ChatEntity> entities;

    private ChatConfiguration(Builder b) {
        organizationId = b.organizationId;
        buttonId = b.buttonId;
        deploymentId = b.deploymentId;
        liveAgentPod = b.liveAgentPod;
        visitorName = b.visitorName;
        userData = b.userData;
        entities = b.entities;
    }

    public static class Builder {
        private final String organizationId, buttonId, deploymentId, liveAgentPod;
        private String visitorName = "Visitor";
        private List<ChatUserData> userData = Collections.emptyList();
        private List<ChatEntity> entities = Collections.emptyList();

        public Builder(String organizationId, String buttonId, String deploymentId, String liveAgentPod) {
            this.organizationId = organizationId;
            this.buttonId = buttonId;
            this.deploymentId = deploymentId;
            this.liveAgentPod = liveAgentPod;
        }

        public Builder visitorName(String name) {
            visitorName = name;
            return this;
        }

        /** Null entries (values the caller did not build) are left out. */
        public Builder chatUserData(ChatUserData... data) {
            userData = nonNull(data);
            return this;
        }

        public Builder chatEntities(ChatEntity... data) {
            entities = nonNull(data);
            return this;
        }

        private static <T> List<T> nonNull(T[] items) {
            List<T> list = new java.util.ArrayList<>(Arrays.asList(items));
            list.removeAll(Collections.singleton(null));
            return list;
        }

        public ChatConfiguration build() {
            if (isEmpty(organizationId) || isEmpty(buttonId) || isEmpty(deploymentId) || isEmpty(liveAgentPod))
                throw new IllegalArgumentException("org, button, deployment and pod are required");
            return new ChatConfiguration(this);
        }

        private static boolean isEmpty(String s) {
            return s == null || s.isEmpty();
        }
    }
}
