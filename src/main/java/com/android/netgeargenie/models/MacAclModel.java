/*
 * Holds one MAC access-control entry mapped by Gson: a single, source and destination MAC, their
 * masks and device names, plus local status, SSID, timestamp, operation and selection fields.
 * Identity depends on which form is filled. When strMacAddress is non-empty, equals and hashCode
 * use it alone ignoring case; otherwise the source and destination MACs decide together. compareTo
 * reads the current SSID from the AppUtilsBean singleton on each call, so entries on that SSID
 * sort first and the order can change if that SSID changes between sorts.
 */
package com.android.netgeargenie.models;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.netgeargenie.constant.AppUtilsBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class MacAclModel implements Serializable, Comparable<MacAclModel> {

    @SerializedName("deviceName")
    private String strDeviceName = "";
    @SerializedName("mac")
    private String strMacAddress = "";
    @SerializedName("srcMac")
    private String strFromMacAddress = "";
    @SerializedName("destMac")
    private String strToMacAddress = "";
    @SerializedName("aclName")
    private String strAclName = "";
    /**
     * All three masks start as a dash-separated six-octet string rather than empty, so a new entry
     * always carries a mask in that format until a setter replaces it.
     */
    @SerializedName("macMask")
    private String strMacNetworkMask = "00-00-00-00-00-00";
    @SerializedName("srcMacMask")
    private String strSrcMacMask = "00-00-00-00-00-00";
    @SerializedName("destMacMask")
    private String strDestMacMask = "00-00-00-00-00-00";
    @SerializedName("srcDeviceName")
    private String strFromDeviceName = "";
    @SerializedName("destDeviceName")
    private String strToDeviceName = "";
    @SerializedName("accessDirection")
    private String strAccessDirection = "";
    @SerializedName("sequenceNo")
    private String strSequenceNo = "";
    private String strDeviceStatus = "";
    private String strAssociatedSSID = "";
    private String strModifiedAt = "";
    private String aclOperation = "";

    public String getAclOperation() {
        return aclOperation;
    }

    public void setAclOperation(String aclOperation) {
        this.aclOperation = aclOperation;
    }

    /**
     * Two independent selection flags, both false on a new instance and not part of equality or
     * hashing.
     */
    private boolean boolIsDeviceItemSelected = false, boolIsItemSelected = false;

    public String getStrDeviceName() {
        return strDeviceName;
    }

    public void setStrDeviceName(String strDeviceName) {
        this.strDeviceName = strDeviceName;
    }

    public String getStrFromDeviceName() {
        return strFromDeviceName;
    }

    public void setStrFromDeviceName(String strFromDeviceName) {
        this.strFromDeviceName = strFromDeviceName;
    }

    public String getStrToDeviceName() {
        return strToDeviceName;
    }

    public void setStrToDeviceName(String strToDeviceName) {
        this.strToDeviceName = strToDeviceName;
    }

    public String getStrAccessDirection() {
        return strAccessDirection;
    }

    public void setStrAccessDirection(String strAccessDirection) {
        this.strAccessDirection = strAccessDirection;
    }

    public String getStrSequenceNo() {
        return strSequenceNo;
    }

    public void setStrSequenceNo(String strSequenceNo) {
        this.strSequenceNo = strSequenceNo;
    }

    public String getStrMacAddress() {
        return strMacAddress;
    }

    public void setStrMacAddress(String strMacAddress) {
        this.strMacAddress = strMacAddress;
    }

    public String getStrFromMacAddress() {
        return strFromMacAddress;
    }

    public void setStrFromMacAddress(String strFromMacAddress) {
        this.strFromMacAddress = strFromMacAddress;
    }

    public String getStrToMacAddress() {
        return strToMacAddress;
    }

    public void setStrToMacAddress(String strToMacAddress) {
        this.strToMacAddress = strToMacAddress;
    }

    public String getStrAclName() {
        return strAclName;
    }

    public void setStrAclName(String strAclName) {
        this.strAclName = strAclName;
    }

    public boolean isBoolIsDeviceItemSelected() {
        return boolIsDeviceItemSelected;
    }

    public void setBoolIsDeviceItemSelected(boolean boolIsDeviceItemSelected) {
        this.boolIsDeviceItemSelected = boolIsDeviceItemSelected;
    }

    public boolean isBoolIsItemSelected() {
        return boolIsItemSelected;
    }

    public void setBoolIsItemSelected(boolean boolIsItemSelected) {
        this.boolIsItemSelected = boolIsItemSelected;
    }

    public String getStrMacNetworkMask() {
        return strMacNetworkMask;
    }

    public void setStrMacNetworkMask(String strNetworkMask) {
        this.strMacNetworkMask = strNetworkMask;
    }

    public String getStrSrcMacMask() {
        return strSrcMacMask;
    }

    public void setStrSrcMacMask(String strSrcMacMask) {
        this.strSrcMacMask = strSrcMacMask;
    }

    public String getStrDestMacMask() {
        return strDestMacMask;
    }

    public void setStrDestMacMask(String strDestMacMask) {
        this.strDestMacMask = strDestMacMask;
    }

    /**
     * Orders entries whose associated SSID equals the current SSID name from AppUtilsBean before
     * the others. Returns 0 when both entries match or both do not match.
     */
    @Override
    public int compareTo(@NonNull MacAclModel current) {
        // The returned name is dereferenced with equals, so it must be non-null whenever entries
        // are compared.
        String strCurrentSsid = AppUtilsBean.getInstance().getCurrentSsidName();
        boolean thisMatches = strCurrentSsid.equals(this.getStrAssociatedSSID());
        boolean otherMatches = strCurrentSsid.equals(current.getStrAssociatedSSID());
        // The arguments are reversed so that a match sorts first. With this matching and the other
        // not, Boolean.compare(false, true) gives -1 and this comes before the other; the opposite
        // case gives 1. When both or neither match the result is 0, and a stable sort such as
        // Collections.sort keeps their input order.
        return Boolean.compare(otherMatches, thisMatches);
    }

    @Override
    public int hashCode() {
        // The same branch as equals: a non-empty single MAC alone decides the hash, lower-cased
        // with Locale.ROOT so it agrees with the case-insensitive comparison there.
        if (!TextUtils.isEmpty(this.strMacAddress)) {
            return this.strMacAddress.toLowerCase(Locale.ROOT).hashCode();
        }
        // Otherwise the trimmed, lower-cased source and destination MACs are combined with 31, so
        // " AA-BB " and "aa-bb" in the same slot hash alike.
        return 31 * normaliseMac(this.strFromMacAddress).hashCode() + normaliseMac(this.strToMacAddress).hashCode();
    }

    /**
     * Null becomes "" so hashing never dereferences null; any other value is trimmed and
     * lower-cased with Locale.ROOT.
     */
    private static String normaliseMac(String strMac) {
        return strMac == null ? "" : strMac.trim().toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MacAclModel modelNewMacInfo = (MacAclModel) obj;

        // TextUtils.isEmpty treats both null and "" as empty, so an entry whose single MAC is null
        // or "" falls through to the source and destination comparison.
        if (!TextUtils.isEmpty(this.strMacAddress)) {
            return modelNewMacInfo.getStrMacAddress().equalsIgnoreCase(this.strMacAddress);
        }

        // This entry's source and destination addresses are trimmed, then each is compared
        // ignoring case with the other entry's value; both pairs must match.
        return modelNewMacInfo.getStrFromMacAddress().equalsIgnoreCase(this.strFromMacAddress.trim()) && modelNewMacInfo.getStrToMacAddress().equalsIgnoreCase(this.strToMacAddress.trim()) ? true : false;
    }

    public String getStrDeviceStatus() {
        return strDeviceStatus;
    }

    public void setStrDeviceStatus(String strDeviceStatus) {
        this.strDeviceStatus = strDeviceStatus;
    }

    public String getStrAssociatedSSID() {
        return strAssociatedSSID;
    }

    public void setStrAssociatedSSID(String strAssociatedSSID) {
        this.strAssociatedSSID = strAssociatedSSID;
    }

    public String getStrModifiedAt() {
        return strModifiedAt;
    }

    public void setStrModifiedAt(String strModifiedAt) {
        this.strModifiedAt = strModifiedAt;
    }

}
