/*
 * Gson target for the customer object in an RMA lookup reply, held by Sp_RmaData in its Customer
 * field. Each private field is filled from the JSON key in its annotation, and the class has no
 * accessors.
 */
package netgear.support.com.support_sdk.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class CustomerRecord {

    /**
     * Typed Object so Gson accepts any JSON shape here, giving a String, Double, Boolean, List or
     * Map.
     */
    @SerializedName("Country_ISO_Code__c")
    @Expose
    private Object countryIsoCode;
    @SerializedName("CEP_Last_Name__c")
    @Expose
    private String lastName;
    @SerializedName("CEP_First_Name__c")
    @Expose
    private String firstName;
    @SerializedName("CTS_End_Customer_Company_Name__c")
    @Expose
    private Object endCustomerCompanyName;
    @SerializedName("CTS_Customer_ID__c")
    @Expose
    private Integer customerID;
    @SerializedName("Partner_Level__c")
    @Expose
    private String partnerLevel;
    @SerializedName("CTS_Email__c")
    @Expose
    private String email;
    @SerializedName("Phone")
    @Expose
    private Object phone;
    @SerializedName("Type")
    @Expose
    private Object type;
    @SerializedName("attributes")
    @Expose
    private RecordAttributes attributes;

    public CustomerRecord() {
    }

}
