/*
 * Holds a traffic-details reply: an optional response object and optional Details. Details carries
 * used data, plan limit, days remaining and billing start date, plus a nested TrafficDataResponse
 * of upload and download totals for today, yesterday, week and month. Every type is Serializable,
 * with plain getters and setters and no checks, so each value is stored exactly as given, negative
 * ones included. The two object fields may be null and must be checked by readers. Numeric fields
 * read 0 when never set.
 */
package com.android.netgeargenie.mhs;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class MhsTrafficDetailsModel implements Serializable {
    /**
     * Stays null until setDetails is called. A reply can therefore carry only a response with no
     * usage figures.
     */
    @Nullable
    private Details details;
    @Nullable
    private ResponseModel response;

    @Nullable
    public final Details getDetails() {
        return this.details;
    }

    public final void setDetails(@Nullable Details details) {
        this.details = details;
    }

    @Nullable
    public final ResponseModel getResponse() {
        return this.response;
    }

    public final void setResponse(@Nullable ResponseModel response) {
        this.response = response;
    }

    /**
     * Usage summary. Nothing here relates the fields to each other: usedData is never compared
     * with planLimit, and no remainder or percentage is computed.
     */
    public static final class Details implements Serializable {
        @Nullable
        private TrafficDataResponse trafficDataResponse;
        /**
         * A long, like planLimit, so large counts do not overflow an int.
         */
        private long usedData;
        /**
         * Reads 0 both when never set and when explicitly zero. The model cannot tell those two
         * cases apart.
         */
        private int daysRemaining;
        private long planLimit;
        /**
         * Stored as a raw long with no conversion to a date. It reads 0 when unset.
         */
        private long billingStartDate;

        public final long getUsedData() {
            return this.usedData;
        }

        public final void setUsedData(long usedData) {
            this.usedData = usedData;
        }

        public final int getDaysRemaining() {
            return this.daysRemaining;
        }

        public final void setDaysRemaining(int daysRemaining) {
            this.daysRemaining = daysRemaining;
        }

        public final long getPlanLimit() {
            return this.planLimit;
        }

        public final void setPlanLimit(long planLimit) {
            this.planLimit = planLimit;
        }

        public final long getBillingStartDate() {
            return this.billingStartDate;
        }

        public final void setBillingStartDate(long billingStartDate) {
            this.billingStartDate = billingStartDate;
        }

        @Nullable
        public final TrafficDataResponse getTrafficDataResponse() {
            return this.trafficDataResponse;
        }

        public final void setTrafficDataResponse(@Nullable TrafficDataResponse trafficDataResponse) {
            this.trafficDataResponse = trafficDataResponse;
        }

        /**
         * Eight independent long counters, with upload and download kept apart for each period. A
         * period's total must be summed by the reader; for example, todayUpload 300 plus
         * todayDownload 700 gives 1000. Nothing enforces that a longer period's total is at least
         * a shorter one's, so week can read less than today if set that way.
         */
        public static final class TrafficDataResponse implements Serializable {
            private long yesterdayUpload;
            private long yesterdayDownload;
            private long weekUpload;
            private long weekDownload;
            private long todayUpload;
            private long todayDownload;
            private long monthUpload;
            private long monthDownload;

            public final long getYesterdayUpload() {
                return this.yesterdayUpload;
            }

            public final void setYesterdayUpload(long yesterdayUpload) {
                this.yesterdayUpload = yesterdayUpload;
            }

            public final long getYesterdayDownload() {
                return this.yesterdayDownload;
            }

            public final void setYesterdayDownload(long yesterdayDownload) {
                this.yesterdayDownload = yesterdayDownload;
            }

            public final long getWeekUpload() {
                return this.weekUpload;
            }

            public final void setWeekUpload(long weekUpload) {
                this.weekUpload = weekUpload;
            }

            public final long getWeekDownload() {
                return this.weekDownload;
            }

            public final void setWeekDownload(long weekDownload) {
                this.weekDownload = weekDownload;
            }

            public final long getTodayUpload() {
                return this.todayUpload;
            }

            public final void setTodayUpload(long todayUpload) {
                this.todayUpload = todayUpload;
            }

            public final long getTodayDownload() {
                return this.todayDownload;
            }

            public final void setTodayDownload(long todayDownload) {
                this.todayDownload = todayDownload;
            }

            public final long getMonthUpload() {
                return this.monthUpload;
            }

            public final void setMonthUpload(long monthUpload) {
                this.monthUpload = monthUpload;
            }

            public final long getMonthDownload() {
                return this.monthDownload;
            }

            public final void setMonthDownload(long monthDownload) {
                this.monthDownload = monthDownload;
            }
        }
    }
}
