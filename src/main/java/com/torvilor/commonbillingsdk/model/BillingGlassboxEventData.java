/*
 * Wraps a single event record under the JSON key "glassboxEvent". The inner GlassboxEvent carries
 * seven string fields, each bound to a fixed JSON key and each with its own getter and setter.
 */
package com.torvilor.commonbillingsdk.model;

import com.google.gson.annotations.SerializedName;

public class BillingGlassboxEventData {


    public GlassboxEvent getGlassboxEvent() {
        return mGlassboxEvent;
    }

    public void setGlassboxEvent(GlassboxEvent mGlassboxEvent) {
        this.mGlassboxEvent = mGlassboxEvent;
    }

    /**
     * Stays null until it is set or filled from a payload that has the "glassboxEvent" key, so
     * callers of getGlassboxEvent must allow for null.
     */
    @SerializedName("glassboxEvent")
    private GlassboxEvent mGlassboxEvent;

    /**
     * A non-static inner class, so every instance is tied to an enclosing
     * BillingGlassboxEventData, and building one in code takes the form outer.new GlassboxEvent().
     */
    public class GlassboxEvent {

        /**
         * Every field, the duration and time included, is a plain String, so this class parses no
         * numbers or dates.
         */
        @SerializedName("durationPage")
        private String mDurationPage;
        @SerializedName("eventData")
        private String mEventData;
        @SerializedName("variation_value")
        private String mVariationValue;
        @SerializedName("eventName")
        private String mEventName;
        @SerializedName("API_Status")
        private String mAPIStatus;
        /**
         * Gson matches keys exactly as written in the annotations, so these key strings must stay
         * as spelled for the payload to bind; the getters and setters reuse the same spelling.
         */
        @SerializedName("categoyId")
        private String mCategoyId;
        @SerializedName("curentTime")
        private String mCurentTime;

        public String getAPIStatus() {
            return mAPIStatus;
        }

        public String getCategoyId() {
            return mCategoyId;
        }

        public String getCurentTime() {
            return mCurentTime;
        }

        public String getDurationPage() {
            return mDurationPage;
        }

        public String getEventData() {
            return mEventData;
        }

        public String getEventName() {
            return mEventName;
        }

        public String getmVariationValue() {
            return mVariationValue;
        }

        public void setAPIStatus(String mAPIStatus) {
            this.mAPIStatus = mAPIStatus;
        }

        public void setCategoyId(String mCategoyId) {
            this.mCategoyId = mCategoyId;
        }

        public void setCurentTime(String mCurentTime) {
            this.mCurentTime = mCurentTime;
        }

        public void setDurationPage(String mDurationPage) {
            this.mDurationPage = mDurationPage;
        }

        public void setEventData(String mEventData) {
            this.mEventData = mEventData;
        }

        public void setEventName(String mEventName) {
            this.mEventName = mEventName;
        }

        public void setmVariationValue(String mVariationValue) {
            this.mVariationValue = mVariationValue;
        }
    }


}
