/*
 * Maps the cloud session login reply: a status flag, "meta", the account id and a "data" object
 * with the session's token, access details, roles and support-user details. Callers check status
 * and meta first, then read data. The nested values are strings, lists of plain beans or one bean,
 * so values that look like numbers or flags arrive as text and must be parsed by the reader. Only
 * the top-level fields have setters; the nested classes are read-only and filled only by
 * deserialisation.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.MetaResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the cloud session login: status, "meta", the account id and the user's session data.
 */
public class IcLoginApiResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("meta")
    private MetaResponseModel meta;
    @SerializedName("accountId")
    private String accountId;
    /**
     * Null whenever the reply has no "data" object, so guard before reading the token or roles.
     */
    @SerializedName("data")
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public MetaResponseModel getMeta() {
        return meta;
    }

    public void setMeta(MetaResponseModel meta) {
        this.meta = meta;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("id")
        private String id;
        @SerializedName("userId")
        private String userId;
        @SerializedName("accessToken")
        private String accessToken;
        @SerializedName("accessType")
        private String accessType;
        @SerializedName("accessLevel")
        private String accessLevel;
        @SerializedName("businessDetFlag")
        private String businessDetFlag;
        @SerializedName("whatsNewKey")
        private String whatsNewKey;
        @SerializedName("supportAccessSt")
        private String supportAccessSt;
        /**
         * A list, so one user can hold several roles, each with its own parentId; it is null when
         * the key is absent.
         */
        @SerializedName("userRole")
        private List<UserRole> userRole;
        /**
         * Null when the reply has no "supportUserInfo" key, which readers must allow for.
         */
        @SerializedName("supportUserInfo")
        private SupportUserInfo supportUserInfo;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getAccessType() {
            return accessType;
        }

        public String getAccessLevel() {
            return accessLevel;
        }

        public String getBusinessDetFlag() {
            return businessDetFlag;
        }

        public String getWhatsNewKey() {
            return whatsNewKey;
        }

        public String getSupportAccessSt() {
            return supportAccessSt;
        }

        public List<UserRole> getUserRole() {
            return userRole;
        }

        public SupportUserInfo getSupportUserInfo() {
            return supportUserInfo;
        }
    }

    /**
     * One role entry; role and parentId are kept as strings with no checks.
     */
    public static class UserRole {
        @SerializedName("role")
        private String role;
        @SerializedName("parentId")
        private String parentId;

        public String getRole() {
            return role;
        }

        public String getParentId() {
            return parentId;
        }
    }

    public static class SupportUserInfo {
        @SerializedName("sessionStatus")
        private String sessionStatus;
        @SerializedName("custUserRole")
        private String custUserRole;
        @SerializedName("custAccId")
        private String custAccId;
        @SerializedName("oneCloudUserId")
        private String oneCloudUserId;
        /**
         * Separate from Data's accessType; each is read through its own getter.
         */
        @SerializedName("accessType")
        private String accessType;

        public String getSessionStatus() {
            return sessionStatus;
        }

        public String getCustUserRole() {
            return custUserRole;
        }

        public String getCustAccId() {
            return custAccId;
        }

        public String getOneCloudUserId() {
            return oneCloudUserId;
        }

        public String getAccessType() {
            return accessType;
        }
    }
}
