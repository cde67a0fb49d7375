/*
 * Holds one Serializable entry of the serial-prefix reply, with a result code string from
 * "ResultCode" and an Sp_SerialPrefixData_RegistrationInfo object from "RegistrationInfo". It can
 * be filled by Gson or built directly.
 */
package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Package-private, so only code in this package can name the type, even though it appears in a
 * public getter's return type.
 */
class Sp_SerialPrefixData implements Serializable {
    @SerializedName("ResultCode")
    @Expose
    private String resultCode;
    @SerializedName("RegistrationInfo")
    @Expose
    private Sp_SerialPrefixData_RegistrationInfo registrationInfo;

    public Sp_SerialPrefixData() {
    }

    /**
     * Stores both values as given; either may be null.
     */
    public Sp_SerialPrefixData(String resultCode, Sp_SerialPrefixData_RegistrationInfo registrationInfo) {
        super();
        this.resultCode = resultCode;
        this.registrationInfo = registrationInfo;
    }

    public Sp_SerialPrefixData_RegistrationInfo getRegistrationInfo() {
        return registrationInfo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setRegistrationInfo(Sp_SerialPrefixData_RegistrationInfo registrationInfo) {
        this.registrationInfo = registrationInfo;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
