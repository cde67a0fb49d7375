/*
 * Carries spanning-tree settings as a Serializable value: a status string, an STP mode string, a
 * list of STPSwitchModel entries and a list of StpApiResponseSwitchInfo entries. It has no
 * annotations and no logic, and both lists stay null until their setters run.
 */
package com.android.netgeargenie.models;

import com.android.netgeargenie.stp.STPSwitchModel;
import java.io.Serializable;
import java.util.List;

public class STPConfigurationsModel implements Serializable {

    private String status;
    private String stpMode;

    /**
     * The list setters store the caller's list itself, so later changes to that list show through
     * the getters.
     */
    private List<STPSwitchModel> mSwitchPortLagInfo;
    private List<StpApiResponseSwitchInfo> switchInfo;


    public List<StpApiResponseSwitchInfo> getSwitchInfo() {
        return switchInfo;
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

    public String getStpMode() {
        return stpMode;
    }

    public void setStpMode(String stpMode) {
        this.stpMode = stpMode;
    }

    public List<STPSwitchModel> getmSwitchPortLagInfo() {
        return mSwitchPortLagInfo;
    }

    public void setmSwitchPortLagInfo(List<STPSwitchModel> mSwitchPortLagInfo) {
        this.mSwitchPortLagInfo = mSwitchPortLagInfo;
    }

}
