/*
 * Gson bean for the customer attached to a case list, mapped from capitalized JSON keys such as
 * "Email" and "Customer_ID". Most values are strings. The exceptions are the customer ID, which is
 * an int, and the customer type and company, which are untyped. Every field carries @Expose, so
 * each one is still mapped when Gson is set to exclude fields without that annotation.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sp_CaseCustomer {

    @SerializedName("Email")
    @Expose
    private String email;

    /**
     * As a primitive int, a missing or null "Customer_ID" leaves 0 instead of null, so 0 cannot be
     * told apart from an absent ID.
     */
    @SerializedName("Customer_ID")
    @Expose
    private int customerID;

    @SerializedName("Last_Name")
    @Expose
    private String lastName;

    @SerializedName("First_Name")
    @Expose
    private String firstName;

    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives, for example null, a String, a
     * Double or a map. Callers must check the type before casting.
     */
    @SerializedName("Customer_Type")
    @Expose
    private Object customerType;

    @SerializedName("PartnerLevel")
    @Expose
    private String partnerLevel;

    @SerializedName("Phone")
    @Expose
    private String phone;

    /**
     * Also Object, so it follows the same rule as customerType: check the runtime type before
     * using it.
     */
    @SerializedName("Company")
    @Expose
    private Object company;

    @SerializedName("Country")
    @Expose
    private String country;


    public Object getCompany() {
        return this.company;
    }


    public String getCountry() {
        return this.country;
    }


    public int getCustomerID() {
        return this.customerID;
    }


    public Object getCustomerType() {
        return this.customerType;
    }


    public String getEmail() {
        return this.email;
    }


    public String getFirstName() {
        return this.firstName;
    }


    public String getLastName() {
        return this.lastName;
    }


    public String getPartnerLevel() {
        return this.partnerLevel;
    }


    public String getPhone() {
        return this.phone;
    }

    public void setCompany(Object company) {
        this.company = company;
    }


    public void setCountry(String country) {
        this.country = country;
    }


    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }


    public void setCustomerType(Object customerType) {
        this.customerType = customerType;
    }


    public void setEmail(String email) {
        this.email = email;
    }


    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }


    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


    public void setPartnerLevel(String partnerLevel) {
        this.partnerLevel = partnerLevel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
