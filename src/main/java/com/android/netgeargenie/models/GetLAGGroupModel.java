/*
 * Holds one LAG group's state as mutable fields: name, id, admin mode, type, port group and pvId
 * strings, a member state, an open flag and two member lists. Getters return the stored list
 * objects themselves, not copies, so a caller that adds to getLagMembers() changes this model.
 * Being Serializable, an instance can be written whole with Java serialization, which succeeds
 * only while the list elements are serializable as well.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * Description: This is class is used as a getter and setter for LAG Group data
 */
public class GetLAGGroupModel implements Serializable {

    private String lagGroupName = "", groupId = "", adminMode = "";
    private boolean isOpen;
    private List<SwitchPortMembersModel> porMmemberList;
    private List<LAGMembersModel> lagMembers;
    private String lagId;
    /**
     * Starts as "excluded" instead of empty; the setter stores any string it receives, null
     * included.
     */
    private String lagMemberState = "excluded";
    private String lagType = "";
    private String portGrp = "";
    private String pvId="";


    {
        // The instance initializer runs before any constructor body, so each instance starts with
        // two separate empty lists, an empty lagId and isOpen false.
        porMmemberList = new ArrayList<>();
        lagMembers = new ArrayList<>();
        lagId = "";
        isOpen = false;
    }

    public String getAdminMode() {
        return adminMode;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLagGroupName() {
        return lagGroupName;
    }

    public String getLagId() {
        return lagId;
    }

    public String getLagMemberState() {
        return lagMemberState;
    }

    public List<LAGMembersModel> getLagMembers() {
        return lagMembers;
    }

    public String getLagType() {
        return lagType;
    }

    public List<SwitchPortMembersModel> getPorMmemberList() {
        return porMmemberList;
    }

    public String getPortGrp() {
        return portGrp;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAdminMode(String adminMode) {
        this.adminMode = adminMode;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLagGroupName(String lagGroupName) {
        this.lagGroupName = lagGroupName;
    }

    public void setLagId(String lagId) {
        this.lagId = lagId;
    }

    public void setLagMemberState(String lagMemberState) {
        this.lagMemberState = lagMemberState;
    }

    /**
     * Swaps the list reference rather than copying it; passing null makes getLagMembers return
     * null afterwards, and setPorMmemberList behaves the same way for its list.
     */
    public void setLagMembers(List<LAGMembersModel> lagMembers) {
        this.lagMembers = lagMembers;
    }

    public void setLagType(String lagType) {
        this.lagType = lagType;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setPorMmemberList(List<SwitchPortMembersModel> porMmemberList) {
        this.porMmemberList = porMmemberList;
    }

    public void setPortGrp(String portGrp) {
        this.portGrp = portGrp;
    }

    public String getPvId() {
        return pvId;
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }
}
