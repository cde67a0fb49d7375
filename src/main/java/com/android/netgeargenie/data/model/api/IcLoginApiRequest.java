/*
 * Holds the body of the cloud session login: a single "userLogin" object naming the user, their
 * email and this phone's push token, id and platform. The caller builds a UserLogin, fills it
 * through the setters and sets it on the request; Gson then writes the keys exactly as given in
 * @SerializedName.
 */
package com.android.netgeargenie.data.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the cloud session login: the signed-in user and this phone's push details.
 */
public class IcLoginApiRequest {
    @SerializedName("userLogin")
    private UserLogin userLogin;

    public UserLogin getUserLogin() {
        return userLogin;
    }

    public void setUserLogin(UserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public static class UserLogin {
        @SerializedName("userId")
        private String userId;
        @SerializedName("email")
        private String email;
        @SerializedName("deviceToken")
        private String deviceToken;
        @SerializedName("deviceId")
        private String deviceId;
        /**
         * The key is taken word for word from the annotation; renaming the field or its getter
         * leaves the key unchanged, while changing the annotation changes what is sent.
         */
        @SerializedName("devicePlateform")
        private String devicePlateform;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDevicePlateform() {
            return devicePlateform;
        }

        public void setDevicePlateform(String devicePlateform) {
            this.devicePlateform = devicePlateform;
        }
    }
}
