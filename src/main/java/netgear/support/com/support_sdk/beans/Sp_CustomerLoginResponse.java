/*
 * Holds the result of a customer login: customer and portal IDs, a result code, a session token, a
 * second account ID and token, email confirmation, and optionally the sign-in email and password.
 * Three fields carry JSON key mappings ("token", "userId", "emailConfirmed"). The rest have none
 * and are filled through the two constructors.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * In Sp_CustomerLoginResponse class we are storing information about customer
 * related information.
 */

public class Sp_CustomerLoginResponse {

    /**
     * These fields are unannotated. After construction only customerID can change, through
     * setCustomerID; the rest have no setters here.
     */
    private Integer customerID, resultCode;
    private String email, password, portalID, xcloud_token;
    /**
     * The JSON key "token" lands in sessionID, and getSessionID returns it.
     */
    @Expose
    @SerializedName("token")
    private String sessionID;
    /**
     * The JSON key "userId" lands in xcloud_id, not in customerID.
     */
    @Expose
    @SerializedName("userId")
    private String xcloud_id;
    /**
     * Boxed Boolean: it is null when the key is missing, so unboxing getEmailConfirmed() without a
     * check throws.
     */
    @Expose
    @SerializedName("emailConfirmed")
    private Boolean emailConfirmed;

    public Sp_CustomerLoginResponse() {
    }

    /**
     * Leaves email and password null.
     */
    public Sp_CustomerLoginResponse(Integer customerID, Boolean emailConfirmed, String portalID,
                                    Integer resultCode, String sessionID, String xcloud_id,
                                    String xcloud_token) {
        this.customerID = customerID;
        this.emailConfirmed = emailConfirmed;
        this.portalID = portalID;
        this.resultCode = resultCode;
        this.sessionID = sessionID;
        this.xcloud_id = xcloud_id;
        this.xcloud_token = xcloud_token;
    }

    /**
     * Takes email and password but no resultCode, which stays null. The argument order differs
     * from the other constructor, so check positions when calling.
     */
    public Sp_CustomerLoginResponse(Integer customerID, Boolean emailConfirmed, String portalID, String sessionID, String xcloud_id, String xcloud_token, String email, String password) {
        this.customerID = customerID;
        this.email = email;
        this.password = password;
        this.emailConfirmed = emailConfirmed;
        this.portalID = portalID;
        this.sessionID = sessionID;
        this.xcloud_id = xcloud_id;
        this.xcloud_token = xcloud_token;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getEmailConfirmed() {
        return emailConfirmed;
    }

    public String getPassword() {
        return password;
    }

    public String getPortalID() {
        return portalID;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getXcloud_id() {
        return xcloud_id;
    }

    public String getXcloud_token() {
        return xcloud_token;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setEmailConfirmed(Boolean emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }
}
