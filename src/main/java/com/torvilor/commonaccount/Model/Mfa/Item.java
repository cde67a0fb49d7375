/*
 * Holds a two-step factor read by Gson from JSON and passed between Android components as a
 * Parcelable. The parcel form writes the eight strings and the header flag in a fixed order, and
 * the Parcel constructor reads them back in the same order.
 */
package com.torvilor.commonaccount.Model.Mfa;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One two-step factor (a phone, an e-mail or an app) as the MFA API lists it, or a section header
 * of the factor lists (built with the header's title).
 */
public class Item implements Parcelable {
    @SerializedName("factorId")
    private String factorId;
    @SerializedName("factorType")
    private String factorType;
    @SerializedName("factorNickName")
    private String factorNickName;
    @SerializedName("factorRole")
    private String factorRole;
    @SerializedName("applicationName")
    private String applicationName;
    @SerializedName("applicationId")
    private String applicationId;
    @SerializedName("displayName")
    private String displayName;
    /**
     * The only field with a starting value, so a fresh Item or header has a non-null appType until
     * JSON, a parcel or the setter replaces it.
     */
    @SerializedName("appType")
    private String appType = "";

    /**
     * Transient, so Gson neither reads nor writes it. It is set only by the header constructor and
     * by the parcel, where it travels as one byte.
     */
    private transient boolean isSectionHeader;

    public Item() {
    }

    /**
     * Builds a list header: the title goes in displayName, and every factor field stays null.
     */
    public Item(String displayName, boolean isSectionHeader) {
        this.displayName = displayName;
        this.isSectionHeader = isSectionHeader;
    }

    /**
     * Must read exactly in writeToParcel's order; swapping two reads would put, for example, the
     * factorType into factorId.
     */
    protected Item(Parcel in) {
        factorId = in.readString();
        factorType = in.readString();
        factorNickName = in.readString();
        factorRole = in.readString();
        applicationName = in.readString();
        applicationId = in.readString();
        displayName = in.readString();
        appType = in.readString();
        // Any non-zero byte counts as true. writeToParcel writes 1 for a header, so Item("Phones",
        // true) comes back with the flag set.
        isSectionHeader = in.readByte() != 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(factorId);
        dest.writeString(factorType);
        dest.writeString(factorNickName);
        dest.writeString(factorRole);
        dest.writeString(applicationName);
        dest.writeString(applicationId);
        dest.writeString(displayName);
        dest.writeString(appType);
        dest.writeByte((byte) (isSectionHeader ? 1 : 0));
    }

    public String getFactorId() {
        return factorId;
    }

    public String getFactorType() {
        return factorType;
    }

    public String getFactorNickName() {
        return factorNickName;
    }

    public void setFactorNickName(String factorNickName) {
        this.factorNickName = factorNickName;
    }

    public String getFactorRole() {
        return factorRole;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

}
