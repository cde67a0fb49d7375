/*
 * Holds the body of a firmware-policy reply: a ResponseModel status beside a
 * FirmwarePolicyResponseModel that describes an upgrade job's time window, time zone and
 * recurrence. The outer class only pairs the two; the nested model carries the schedule, and its
 * RecurrenceModel in turn carries the repeat rule. No field has a serialization annotation, so a
 * reflective mapper such as Gson keys each property on the Java field name, and renaming a field
 * changes the wire format. No method checks or converts a value; each accessor reads or writes one
 * field.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class FwPolicyAPIResponse implements Serializable {

    /**
     * Null until set or filled from a reply, so callers reading the schedule should check it when
     * a reply may carry only a status.
     */
    private FirmwarePolicyResponseModel firmwarePolicyResponse;
    private ResponseModel response;

    public FirmwarePolicyResponseModel getFirmwarePolicyResponse() {
        return firmwarePolicyResponse;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setFirmwarePolicyResponse(FirmwarePolicyResponseModel firmwarePolicyResponse) {
        this.firmwarePolicyResponse = firmwarePolicyResponse;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * Start and end times are plain ints with no unit or conversion in this class, and the
     * flag-like fields frequency and autoUpgrade are Strings rather than numbers or booleans.
     */
    public static class FirmwarePolicyResponseModel implements Serializable {
        private int endTime;
        /**
         * The "0" defaults here and on autoUpgrade survive when a parser builds the object through
         * the no-argument constructor and the key is absent, so both stay non-null unless a null
         * is set or parsed explicitly.
         */
        private String frequency = "0";
        private String jobId;
        private boolean jobOperation;
        private RecurrenceModel recurrence;
        private int startTime;
        private String autoUpgrade = "0";
        private String timeZone;
        private String timezoneCode;
        private String timezoneNasCode;

        public FirmwarePolicyResponseModel() {
        }

        public String getAutoUpgrade() {
            return this.autoUpgrade;
        }

        public int getEndTime() {
            return this.endTime;
        }

        public String getFrequency() {
            return this.frequency;
        }

        public String getJobId() {
            return this.jobId;
        }

        public RecurrenceModel getRecurrence() {
            return this.recurrence;
        }

        public int getStartTime() {
            return this.startTime;
        }

        public String getTimeZone() {
            return this.timeZone;
        }

        public String getTimezoneCode() {
            return this.timezoneCode;
        }

        public String getTimezoneNasCode() {
            return this.timezoneNasCode;
        }

        public boolean isJobOperation() {
            return this.jobOperation;
        }

        public void setAutoUpgrade(String autoUpgrade) {
            this.autoUpgrade = autoUpgrade;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public void setJobOperation(boolean jobOperation) {
            this.jobOperation = jobOperation;
        }

        public void setRecurrence(RecurrenceModel recurrenceModel) {
            this.recurrence = recurrenceModel;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public void setTimezoneCode(String timezoneCode) {
            this.timezoneCode = timezoneCode;
        }

        public void setTimezoneNasCode(String timezoneNasCode) {
            this.timezoneNasCode = timezoneNasCode;
        }

        /**
         * Holds the repeat rule: type defaults to "1" and value to 0, while weeklyRepeatsOn stays
         * null, not empty, until set, so loops over it need a null check.
         */
        public static class RecurrenceModel implements Serializable {
            private String monthlyRepeatsOn;
            private String type = "1";
            private long value;
            private List<String> weeklyRepeatsOn;

            public RecurrenceModel() {
            }

            public String getMonthlyRepeatsOn() {
                return this.monthlyRepeatsOn;
            }

            public String getType() {
                return this.type;
            }

            public long getValue() {
                return this.value;
            }

            public List<String> getWeeklyRepeatsOn() {
                return this.weeklyRepeatsOn;
            }

            public void setMonthlyRepeatsOn(String monthlyRepeatsOn) {
                this.monthlyRepeatsOn = monthlyRepeatsOn;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(long value) {
                this.value = value;
            }

            /**
             * Stores the caller's list by reference, so later changes to that list show through
             * getWeeklyRepeatsOn.
             */
            public void setWeeklyRepeatsOn(List<String> list) {
                this.weeklyRepeatsOn = list;
            }
        }
    }
}
