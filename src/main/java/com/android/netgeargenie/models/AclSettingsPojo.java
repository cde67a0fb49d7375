/*
 * Bundles the same IP and MAC ACL fields as the settings model with extra state for showing one
 * group in a list. The four fields without annotations hold that screen state: a group title, the
 * chosen IP and MAC policies, and a checked flag. The annotated fields bind to the same JSON keys
 * as the settings model, so the same payload can fill either class. All accessors read or replace
 * fields directly, with no checks or copying.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AclSettingsPojo implements Serializable {

    /**
     * Initialising to "" keeps the getters from returning null for an object that was built but
     * never filled.
     */
    private String strGroupTitle = "";
    private String strSelectedIpAclPolicy = "";
    private String strSelectedMacAclPolicy = "";
    private boolean boolIsChecked = false;

    @SerializedName("ipAclStatus")
    @Expose
    private String ipAclStatus;
    @SerializedName("ipAclName")
    @Expose
    private String ipAclName;
    @SerializedName("macAclStatus")
    @Expose
    private String macAclStatus;
    @SerializedName("macAclName")
    @Expose
    private String macAclName;
    @SerializedName("macWhiteList")
    @Expose
    private List<MacAclModel> macWhiteList = new ArrayList<MacAclModel>();
    @SerializedName("macWhiteListCustom")
    @Expose
    private List<MacAclModel> macWhiteListCustom = new ArrayList<MacAclModel>();
    @SerializedName("macBlackList")
    @Expose
    private List<MacAclModel> macBlackList = new ArrayList<MacAclModel>();
    @SerializedName("macBlackListCustom")
    @Expose
    private List<MacAclModel> macBlackListCustom = new ArrayList<MacAclModel>();
    /**
     * The IP lists use the same JSON keys as the settings model's IP lists, though their Java
     * names differ, so the same JSON text can be parsed into either class.
     */
    @SerializedName("ipWhiteList")
    @Expose
    private List<IPAclModel> ipWhiteList = new ArrayList<IPAclModel>();
    @SerializedName("ipWhiteListCustom")
    @Expose
    private List<IPAclModel> ipWhiteListCustom = new ArrayList<IPAclModel>();
    @SerializedName("ipBlackList")
    @Expose
    private List<IPAclModel> ipBlackList = new ArrayList<IPAclModel>();
    @SerializedName("ipBlackListCustom")
    @Expose
    private List<IPAclModel> ipBlackListCustom = new ArrayList<IPAclModel>();

    public String getStrGroupTitle() {
        return strGroupTitle;
    }

    public void setStrGroupTitle(String strGroupTitle) {
        this.strGroupTitle = strGroupTitle;
    }

    public String getStrSelectedIpAclPolicy() {
        return strSelectedIpAclPolicy;
    }

    public void setStrSelectedIpAclPolicy(String strSelectedIpAclPolicy) {
        this.strSelectedIpAclPolicy = strSelectedIpAclPolicy;
    }

    public String getStrSelectedMacAclPolicy() {
        return strSelectedMacAclPolicy;
    }

    public void setStrSelectedMacAclPolicy(String strSelectedMacAclPolicy) {
        this.strSelectedMacAclPolicy = strSelectedMacAclPolicy;
    }

    /**
     * Gson and other reflection-based tools do not call this accessor; only app code sees the
     * "isBoolIsChecked" name.
     */
    public boolean isBoolIsChecked() {
        return boolIsChecked;
    }

    public void setBoolIsChecked(boolean boolIsChecked) {
        this.boolIsChecked = boolIsChecked;
    }


    public String getIpAclStatus() {
        return ipAclStatus;
    }

    public void setIpAclStatus(String ipAclStatus) {
        this.ipAclStatus = ipAclStatus;
    }

    public String getIpAclName() {
        return ipAclName;
    }

    public void setIpAclName(String ipAclName) {
        this.ipAclName = ipAclName;
    }

    public String getMacAclStatus() {
        return macAclStatus;
    }

    public void setMacAclStatus(String macAclStatus) {
        this.macAclStatus = macAclStatus;
    }

    public String getMacAclName() {
        return macAclName;
    }

    public void setMacAclName(String macAclName) {
        this.macAclName = macAclName;
    }

    /**
     * Returns the stored list, not a copy, so changes made through the result change this object.
     */
    public List<MacAclModel> getMacWhiteList() {
        return macWhiteList;
    }

    /**
     * Stores the given reference unchanged; null is accepted and will then be returned by the
     * getter.
     */
    public void setMacWhiteList(List<MacAclModel> macWhiteList) {
        this.macWhiteList = macWhiteList;
    }

    public List<MacAclModel> getMacWhiteListCustom() {
        return macWhiteListCustom;
    }

    public void setMacWhiteListCustom(List<MacAclModel> macWhiteListCustom) {
        this.macWhiteListCustom = macWhiteListCustom;
    }

    public List<MacAclModel> getMacBlackList() {
        return macBlackList;
    }

    public void setMacBlackList(List<MacAclModel> macBlackList) {
        this.macBlackList = macBlackList;
    }

    public List<MacAclModel> getMacBlackListCustom() {
        return macBlackListCustom;
    }

    public void setMacBlackListCustom(List<MacAclModel> macBlackListCustom) {
        this.macBlackListCustom = macBlackListCustom;
    }

    public List<IPAclModel> getIpWhiteList() {
        return ipWhiteList;
    }

    public void setIpWhiteList(List<IPAclModel> ipWhiteList) {
        this.ipWhiteList = ipWhiteList;
    }

    public List<IPAclModel> getIpWhiteListCustom() {
        return ipWhiteListCustom;
    }

    public void setIpWhiteListCustom(List<IPAclModel> ipWhiteListCustom) {
        this.ipWhiteListCustom = ipWhiteListCustom;
    }

    public List<IPAclModel> getIpBlackList() {
        return ipBlackList;
    }

    public void setIpBlackList(List<IPAclModel> ipBlackList) {
        this.ipBlackList = ipBlackList;
    }

    public List<IPAclModel> getIpBlackListCustom() {
        return ipBlackListCustom;
    }

    public void setIpBlackListCustom(List<IPAclModel> ipBlackListCustom) {
        this.ipBlackListCustom = ipBlackListCustom;
    }

}
