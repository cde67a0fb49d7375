/*
 * Wraps one UserInfo under the "userInfo" key; AppApiHelper.putFCMDeviceToken sends the whole
 * object as the PUT body through Gson, so the caller builds a UserInfo and sets it here before
 * that call.
 */
package com.android.netgeargenie.data.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that registers this phone's push token with the cloud account.
 */
public class UpdateFCMTokenRequest {
    @SerializedName("userInfo")
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfo {
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceToken")
        private String deviceToken;
        @SerializedName("accountId")
        private String accountId;
        @SerializedName("appId")
        private String appId;

        public UserInfo(String deviceId, String deviceToken, String accountId, String appId) {
            this.deviceId = deviceId;
            this.deviceToken = deviceToken;
            this.accountId = accountId;
            this.appId = appId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAppId() {
            return appId;
        }
    }
}
