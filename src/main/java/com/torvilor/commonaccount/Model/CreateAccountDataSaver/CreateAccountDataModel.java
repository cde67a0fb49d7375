/*
 * Holds the five text fields of an account-creation form as a Gson-mapped object. Each field
 * starts as an empty string, so a getter returns "" rather than null until a value is set, and
 * also when the JSON omits that key.
 */
package com.torvilor.commonaccount.Model.CreateAccountDataSaver;

import com.google.gson.annotations.SerializedName;

public class CreateAccountDataModel {

    @SerializedName("emailAddress")
    private String emailAddress = "";
    @SerializedName("confirmEmailAddress")
    private String confirmEmailAddress = "";
    @SerializedName("FName")
    private String FName = "";
    @SerializedName("LName")
    private String LName = "";
    @SerializedName("country")
    private String country = "";

    public String getConfirmEmailAddress() {
        return confirmEmailAddress;
    }

    public String getCountry() {
        return country;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFName() {
        return FName;
    }

    public String getLName() {
        return LName;
    }

    public void setConfirmEmailAddress(String confirmEmailAddress) {
        this.confirmEmailAddress = confirmEmailAddress;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public void setLName(String LName) {
        this.LName = LName;
    }
}
