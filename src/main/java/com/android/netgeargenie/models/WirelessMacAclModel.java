/*
 * Describes the MAC access-control settings of one wireless network: a group title, a checked
 * flag, status, mode and policy type strings, and four MacAclModel lists split into white and
 * black entries, each with a custom variant. Every field is set and read directly through its own
 * accessor pair, with no cross-field logic.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WirelessMacAclModel implements Serializable {
    private String mStrGroupTitle = "";
    /**
     * A boxed Boolean starting at false; setChecked(null) is accepted, after which getChecked
     * returns null and unboxing it throws.
     */
    private Boolean isChecked = false;
    private String macAclStatus = "";
    private String mode = "";
    private String wirelessNetworkId = "";

    public Boolean getChecked() {
        return isChecked;
    }

    public String getMacAclStatus() {
        return macAclStatus;
    }

    public String getMode() {
        return mode;
    }

    public String getPolicyType() {
        return policyType;
    }

    public String getWirelessNetworkId() {
        return wirelessNetworkId;
    }

    public List<MacAclModel> getmBlackCustomList() {
        return mBlackCustomList;
    }

    public List<MacAclModel> getmBlackList() {
        return mBlackList;
    }

    public String getmStrGroupTitle() {
        return mStrGroupTitle;
    }

    public List<MacAclModel> getmWhiteCustomList() {
        return mWhiteCustomList;
    }

    public List<MacAclModel> getmWhiteList() {
        return mWhiteList;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public void setMacAclStatus(String macAclStatus) {
        this.macAclStatus = macAclStatus;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public void setWirelessNetworkId(String wirelessnetworkid) {
        this.wirelessNetworkId = wirelessnetworkid;
    }

    public void setmBlackCustomList(List<MacAclModel> mBlackCustomList) {
        this.mBlackCustomList = mBlackCustomList;
    }

    public void setmBlackList(List<MacAclModel> mBlackList) {
        this.mBlackList = mBlackList;
    }

    public void setmStrGroupTitle(String strGroupTitle) {
        this.mStrGroupTitle = strGroupTitle;
    }

    public void setmWhiteCustomList(List<MacAclModel> mWhiteCustomList) {
        this.mWhiteCustomList = mWhiteCustomList;
    }

    public void setmWhiteList(List<MacAclModel> mWhiteList) {
        this.mWhiteList = mWhiteList;
    }

    /**
     * Declared after the methods that use them, which Java allows; these initializers still run on
     * construction, so every list is non-null on a new instance.
     */
    private String policyType = "";

    /**
     * Each list getter returns the live list and each setter stores the given reference without
     * copying, so edits made through either side show up in the model.
     */
    private List<MacAclModel> mWhiteList = new ArrayList<>();
    private List<MacAclModel> mWhiteCustomList = new ArrayList<>();
    private List<MacAclModel> mBlackList = new ArrayList<>();
    private List<MacAclModel> mBlackCustomList = new ArrayList<>();
}
