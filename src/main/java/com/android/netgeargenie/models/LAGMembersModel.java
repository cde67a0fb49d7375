/*
 * Groups a list of member-port models under a deviceId and a lagId. The member list starts as an
 * empty ArrayList, so getPorMmemberList can be iterated or appended to without a null check unless
 * the setter is given null. The setter stores the caller's list itself, so later changes to that
 * list show through the getter.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LAGMembersModel implements Serializable {
    private String deviceId = "";
    private String lagId = "";
    private List<PortSingleMembersModel> porMmemberList = new ArrayList<>();

    public String getDeviceId() {
        return deviceId;
    }

    public String getLagId() {
        return lagId;
    }

    public List<PortSingleMembersModel> getPorMmemberList() {
        return porMmemberList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLagId(String lagId) {
        this.lagId = lagId;
    }

    public void setPorMmemberList(List<PortSingleMembersModel> porMmemberList) {
        this.porMmemberList = porMmemberList;
    }
}
