/*
 * Models a traffic response as a status ResponseModel plus a Details block of download and upload
 * totals for month, week, today and yesterday. Every total is kept as text, so any numeric use
 * must parse it and handle null or malformed strings. Both classes implement Serializable.
 */
package com.android.netgeargenie.orbipro.traffic;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

public class OrbiTrafficResponse implements Serializable {
    private Details details;
    private ResponseModel response;

    public Details getDetails() {
        return details;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * As a non-static inner class, each Details instance holds a reference to its enclosing
     * response, and Java serialization of a Details writes that enclosing object as well.
     */
    public class Details implements Serializable {
        /**
         * Values are plain strings; no unit or number format is enforced here.
         */
        private String monthDownload;
        private String monthUpload;
        private String todayDownload;
        private String todayUpload;
        private String weekDownload;
        private String weekUpload;
        private String yesterdayDownload;
        private String yesterdayUpload;

        public String getMonthDownload() {
            return monthDownload;
        }

        public String getMonthUpload() {
            return monthUpload;
        }

        public String getTodayDownload() {
            return todayDownload;
        }

        public String getTodayUpload() {
            return todayUpload;
        }

        public String getWeekDownload() {
            return weekDownload;
        }

        public String getWeekUpload() {
            return weekUpload;
        }

        public String getYesterdayDownload() {
            return yesterdayDownload;
        }

        public String getYesterdayUpload() {
            return yesterdayUpload;
        }

        public void setMonthDownload(String monthDownload) {
            this.monthDownload = monthDownload;
        }

        public void setMonthUpload(String monthUpload) {
            this.monthUpload = monthUpload;
        }

        public void setTodayDownload(String todayDownload) {
            this.todayDownload = todayDownload;
        }

        public void setTodayUpload(String todayUpload) {
            this.todayUpload = todayUpload;
        }

        public void setWeekDownload(String weekDownload) {
            this.weekDownload = weekDownload;
        }

        public void setWeekUpload(String weekUpload) {
            this.weekUpload = weekUpload;
        }

        public void setYesterdayDownload(String yesterdayDownload) {
            this.yesterdayDownload = yesterdayDownload;
        }

        public void setYesterdayUpload(String yesterdayUpload) {
            this.yesterdayUpload = yesterdayUpload;
        }
    }
}
