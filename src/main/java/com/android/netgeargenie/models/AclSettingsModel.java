/*
 * Holds one network's IP and MAC access-control settings as Gson maps them to and from JSON. Each
 * of the four scalar strings and eight lists is read or written through a plain getter and setter
 * with no checks or copying. Each list starts empty, and its Java field name can differ from the
 * JSON key it binds to.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so a whole settings object can be passed between Android components; the
 * list contents are carried along with it.
 */
public class AclSettingsModel implements Serializable {

    @SerializedName("ipAclStatus")
    private String ipAclStatus;
    @SerializedName("ipAclName")
    private String ipAclName;
    @SerializedName("macAclStatus")
    private String macAclStatus;
    @SerializedName("macAclName")
    private String macAclName;
    /**
     * The annotation value is the JSON key, so a field such as listBlackMACs can be renamed in
     * Java without changing the wire format, but changing "macBlackList" changes what is read and
     * sent.
     */
    @SerializedName("macBlackList")
    private List<MacAclModel> listBlackMACs = new ArrayList<>();
    @SerializedName("macWhiteList")
    private List<MacAclModel> listWhiteMACs = new ArrayList<>();
    @SerializedName("ipBlackList")
    private List<IPAclModel> listBlackIPFilterings = new ArrayList<>();
    @SerializedName("ipWhiteList")
    private List<IPAclModel> listWhiteIPFilterings = new ArrayList<>();
    /**
     * The four custom lists are stored separately from the plain white and black lists, so code
     * that needs every entry of one kind has to read both fields.
     */
    @SerializedName("ipWhiteListCustom")
    private List<IPAclModel> ipWhiteListCustom = new ArrayList<>();
    @SerializedName("ipBlackListCustom")
    private List<IPAclModel> ipBlackListCustom = new ArrayList<>();
    @SerializedName("macBlackListCustom")
    private List<MacAclModel> macBlackListCustom = new ArrayList<>();
    @SerializedName("macWhiteListCustom")
    private List<MacAclModel> macWhiteListCustom = new ArrayList<>();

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
     * Returns the stored list itself, so adding to or removing from the result changes this model
     * directly.
     */
    public List<MacAclModel> getListBlackMACs() {
        return listBlackMACs;
    }

    /**
     * Replaces the list reference as given; passing null removes the empty-list default, and
     * callers of the getter must then handle null.
     */
    public void setListBlackMACs(List<MacAclModel> listBlackMACs) {
        this.listBlackMACs = listBlackMACs;
    }

    public List<MacAclModel> getListWhiteMACs() {
        return listWhiteMACs;
    }

    public void setListWhiteMACs(List<MacAclModel> listWhiteMACs) {
        this.listWhiteMACs = listWhiteMACs;
    }

    public List<IPAclModel> getListBlackIPFilterings() {
        return listBlackIPFilterings;
    }

    public void setListBlackIPFilterings(List<IPAclModel> listBlackIPFilterings) {
        this.listBlackIPFilterings = listBlackIPFilterings;
    }

    public List<IPAclModel> getListWhiteIPFilterings() {
        return listWhiteIPFilterings;
    }

    public void setListWhiteIPFilterings(List<IPAclModel> listWhiteIPFilterings) {
        this.listWhiteIPFilterings = listWhiteIPFilterings;
    }

    public List<IPAclModel> getIpWhiteListCustom() {
        return ipWhiteListCustom;
    }

    public void setIpWhiteListCustom(List<IPAclModel> ipWhiteListCustom) {
        this.ipWhiteListCustom = ipWhiteListCustom;
    }

    public List<IPAclModel> getIpBlackListCustom() {
        return ipBlackListCustom;
    }

    public void setIpBlackListCustom(List<IPAclModel> ipBlackListCustom) {
        this.ipBlackListCustom = ipBlackListCustom;
    }

    public List<MacAclModel> getMacBlackListCustom() {
        return macBlackListCustom;
    }

    public void setMacBlackListCustom(List<MacAclModel> macBlackListCustom) {
        this.macBlackListCustom = macBlackListCustom;
    }

    public List<MacAclModel> getMacWhiteListCustom() {
        return macWhiteListCustom;
    }

    public void setMacWhiteListCustom(List<MacAclModel> macWhiteListCustom) {
        this.macWhiteListCustom = macWhiteListCustom;
    }
}
