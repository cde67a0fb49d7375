/*
 * Holds a registration identifier and a message as plain strings. The field keeps its underscore
 * name, while the setter parameter is camel case.
 */
package netgear.support.com.support_sdk.beans;

public class Sp_ProductRegisterModel {
    private String Registration_ID;
    private String message;

    public String getMessage() {
        return this.message;
    }

    public String getRegistration_ID() {
        return this.Registration_ID;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRegistration_ID(String registrationId) {
        this.Registration_ID = registrationId;
    }
}
