/*
 * Holds a registration identifier alongside contract and entitlement timestamp strings, with no
 * parsing or validation. The fields are public as well as having accessors, so code can assign
 * them directly and bypass the setters.
 */
package netgear.support.com.support_sdk.beans;

public class Sp_ProductExpiryModel {
    public String contractsTimeStamp;
    public String entitlementTimeStamp;
    public String registrationId;

    public String getContractsTimeStamp() {
        return this.contractsTimeStamp;
    }

    public String getEntitlementTimeStamp() {
        return this.entitlementTimeStamp;
    }

    public String getRegistrationId() {
        return this.registrationId;
    }

    public void setContractsTimeStamp(String contractsTimeStamp) {
        this.contractsTimeStamp = contractsTimeStamp;
    }

    public void setEntitlementTimeStamp(String entitlementTimeStamp) {
        this.entitlementTimeStamp = entitlementTimeStamp;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
