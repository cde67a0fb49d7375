/*
 * Serializable holder of a nullable ResponseModel and a nullable DetailsBean, read only through
 * getters; callers must check either for null before use.
 */
package com.android.netgeargenie.wifi.instantwifi;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class AutoRrmOptimiseResponse implements Serializable {
    @Nullable
    private DetailsBean details;
    @Nullable
    private ResponseModel response;

    @Nullable
    public final DetailsBean getDetails() {
        return this.details;
    }

    @Nullable
    public final ResponseModel getResponse() {
        return this.response;
    }

    /**
     * No setters exist here, so the three fields keep their default 0 unless filled from outside
     * these methods; txPowerExecutionEndsAt is an int while the other two are long.
     */
    public static final class DetailsBean implements Serializable {
        private long nextTxPowerExecutionAt;
        private long previousTxPowerExecutionAt;
        private int txPowerExecutionEndsAt;

        public final long getNextTxPowerExecutionAt() {
            return this.nextTxPowerExecutionAt;
        }

        public final long getPreviousTxPowerExecutionAt() {
            return this.previousTxPowerExecutionAt;
        }

        public final int getTxPowerExecutionEndsAt() {
            return this.txPowerExecutionEndsAt;
        }
    }
}
