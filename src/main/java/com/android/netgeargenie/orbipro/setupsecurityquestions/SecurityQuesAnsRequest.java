/*
 * Gson request bean nested three levels deep: deviceInfo, then securityQuestions, then two
 * question and answer pairs. A caller fills a SecurityQuestionsBean through its setters, puts it
 * into a DeviceInfoBean, and sets that on the outer object. Serialization then gives the nested
 * JSON object that the router call expects.
 */
package com.android.netgeargenie.orbipro.setupsecurityquestions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the mesh router's security-questions call: deviceInfo.securityQuestions with the two
 * chosen questions and their answers (built by APIRequestUtils.getOrbiSecurityQARequest).
 */
public class SecurityQuesAnsRequest implements Serializable {

    /**
     * Stays null until setDeviceInfo is called, and Gson by default leaves null fields out of the
     * JSON, so an unset bean serializes to an empty object.
     */
    @SerializedName("deviceInfo")
    private DeviceInfoBean deviceInfo;

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public static class DeviceInfoBean implements Serializable {

        @SerializedName("securityQuestions")
        private SecurityQuestionsBean securityQuestions;

        public SecurityQuestionsBean getSecurityQuestions() {
            return securityQuestions;
        }

        public void setSecurityQuestions(SecurityQuestionsBean securityQuestions) {
            this.securityQuestions = securityQuestions;
        }

        /**
         * This bean has setters only, so its values are read back only by Gson when it serializes
         * the private fields.
         */
        public static class SecurityQuestionsBean implements Serializable {

            @SerializedName("securityQuestion1")
            private String securityQuestion1;
            @SerializedName("answer1")
            private String answer1;
            @SerializedName("securityQuestion2")
            private String securityQuestion2;
            @SerializedName("answer2")
            private String answer2;

            public void setSecurityQuestion1(String securityQuestion1) {
                this.securityQuestion1 = securityQuestion1;
            }

            public void setAnswer1(String answer1) {
                this.answer1 = answer1;
            }

            public void setSecurityQuestion2(String securityQuestion2) {
                this.securityQuestion2 = securityQuestion2;
            }

            public void setAnswer2(String answer2) {
                this.answer2 = answer2;
            }
        }
    }
}
