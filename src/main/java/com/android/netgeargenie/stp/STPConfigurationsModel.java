/*
 * Holds an STP configuration reply: a response status object plus network info with an STP mode, a
 * status string and two per-switch lists. Every member is a plain getter or setter with no checks,
 * so each field stays null until it is set. Serializing an instance fails unless the response,
 * switch and port objects it references are serializable too.
 */
package com.android.netgeargenie.stp;

import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.StpApiResponseSwitchInfo;

import java.io.Serializable;
import java.util.List;

public class STPConfigurationsModel implements Serializable {

    private ResponseModel response;

    public void setNetworkInfo(StpNetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    private StpNetworkInfo networkInfo;

    public StpNetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer instance.
     */
    public static class StpNetworkInfo implements Serializable {

        private String status;

        public List<STPSwitchModel> getmSwitchPortLagInfo() {
            return mSwitchPortLagInfo;
        }

        public void setmSwitchPortLagInfo(List<STPSwitchModel> mSwitchPortLagInfo) {
            this.mSwitchPortLagInfo = mSwitchPortLagInfo;
        }

        private List<STPSwitchModel> mSwitchPortLagInfo;

        public String getStpMode() {
            return stpMode;
        }

        public void setStpMode(String stpMode) {
            this.stpMode = stpMode;
        }

        private String stpMode;

        /**
         * Kept separate from mSwitchPortLagInfo; the two lists use different element types, and
         * nothing here keeps them in step.
         */
        private List<StpApiResponseSwitchInfo> switchInfo;

        public List<StpApiResponseSwitchInfo> getSwitchInfo() {
            return this.switchInfo;
        }

        public void setSwitchInfo(List<StpApiResponseSwitchInfo> switchInfo) {
            this.switchInfo = switchInfo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public ResponseModel getResponse() {
        return response;
    }

}
