/*
 * Gson model for a customer profile. Gson fills the private fields by reflection from the JSON
 * keys named in @SerializedName, and the class offers no accessors. The three Object fields take
 * any JSON value, such as a string, a number or null.
 */
package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class CustomerProfile {

    @SerializedName("Company_Name")
    @Expose
    private Object companyName;
    @SerializedName("Customer_Type")
    @Expose
    private Object customerType;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("First_Name")
    @Expose
    private String firstName;
    @SerializedName("ISO_Country_Code")
    @Expose
    private String isoCountryCode;
    @SerializedName("Last_Name")
    @Expose
    private String lastName;
    @SerializedName("Phone_Number")
    @Expose
    private Object phoneNumber;
    @SerializedName("PartnerLevel")
    @Expose
    private String partnerLevel;

}
