/*
 * Holds one customer's contact and account details as Gson decodes them from a JSON object. Each
 * field is bound to its capitalised JSON key through @SerializedName and reached through plain
 * getters and setters. No method checks or transforms a value, so callers read exactly what the
 * payload carried, including null for any absent key.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sp_GetCasesCustomerDetailModel {

    @SerializedName("First_Name")
    @Expose
    private String firstName;
    @SerializedName("Last_Name")
    @Expose
    private String lastName;
    @SerializedName("PartnerLevel")
    @Expose
    private String partnerLevel;
    @SerializedName("Country")
    @Expose
    private String country;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a string, a Double for a
     * number, a map for an object, a list for an array, or null. Check the runtime type before
     * casting.
     */
    @SerializedName("Company")
    @Expose
    private Object company;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("Customer_Type")
    @Expose
    private Object customerType;
    /**
     * This boxed Integer stays null when the key is missing, so unboxing it into an int throws a
     * NullPointerException. A JSON number outside the int range makes Gson fail the whole parse.
     */
    @SerializedName("Customer_ID")
    @Expose
    private Integer customerID;
    @SerializedName("Email")
    @Expose
    private String email;

    /**
     * The no-argument constructor leaves every field null and gives Gson a constructor to
     * instantiate through.
     */
    public Sp_GetCasesCustomerDetailModel() {
    }

    public Sp_GetCasesCustomerDetailModel(String firstName, String lastName, String partnerLevel, String country, Object company, String phone, Object customerType, Integer customerID, String email) {
        super();
        this.firstName = firstName;
        this.lastName = lastName;
        this.partnerLevel = partnerLevel;
        this.country = country;
        this.company = company;
        this.phone = phone;
        this.customerType = customerType;
        this.customerID = customerID;
        this.email = email;
    }

    public Object getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public Object getCustomerType() {
        return customerType;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPartnerLevel() {
        return partnerLevel;
    }

    public String getPhone() {
        return phone;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomerID(Integer customerID) {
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
