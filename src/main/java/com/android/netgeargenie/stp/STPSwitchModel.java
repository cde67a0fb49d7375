/*
 * Groups one device's name and serial number with a list of SwitchPortMembersModel entries, as a
 * Serializable value.
 */
package com.android.netgeargenie.stp;

import com.android.netgeargenie.models.SwitchPortMembersModel;

import java.io.Serializable;
import java.util.List;

public class STPSwitchModel implements Serializable {

    private String deviceName;
    private String serialNo;
    /**
     * Its accessors are getmChildList and setmChildList, keeping the m prefix; the list is stored
     * as given and is null until set.
     */
    private List<SwitchPortMembersModel> mChildList;

    public String getDeviceName() {
        return deviceName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public List<SwitchPortMembersModel> getmChildList() {
        return mChildList;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setmChildList(List<SwitchPortMembersModel> mChildList) {
        this.mChildList = mChildList;
    }
}
