package netgear.support.com.support_sdk.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * In Sp_CustomerProfile class we are storing information about customer
 * related information.
 */

public class Sp_CustomerProfile implements Parcelable {

    /**
     * The JSON key _id fills customer_ID. The other fields use their own names as keys.
     */
    @SerializedName("_id")
    private String customer_ID;

    private String emailConfirmed, email, firstName, lastName, country;

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings in a fixed order, and the private constructor reads them back
     * positionally. A new field has to go into both places at the same position, or every later
     * field shifts.
     */
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(customer_ID);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(country);
        dest.writeString(emailConfirmed);
    }

    public static final Parcelable.Creator<Sp_CustomerProfile> CREATOR
            = new Parcelable.Creator<Sp_CustomerProfile>() {
        public Sp_CustomerProfile createFromParcel(@NonNull Parcel in) {
            return new Sp_CustomerProfile(in);
        }

        // Array for the Parcelable framework; its entries start as null.
        public Sp_CustomerProfile[] newArray(int size) {
            return new Sp_CustomerProfile[size];
        }
    };

    public Sp_CustomerProfile() {

    }

    /**
     * Reads the fields back in the order writeToParcel writes them.
     *
     * @param in incoming parcel
     */
    private Sp_CustomerProfile(@NonNull Parcel in) {
        customer_ID = in.readString();
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        country = in.readString();
        emailConfirmed = in.readString();
    }

    /**
     * Shared by every getter below, so none of them return null. An unset field comes back as "".
     */
    @Nullable
    public String checkNull(@Nullable String value) {
        return (value == null) ? "" : value;
    }

    @Nullable
    public String getCountry() {
        return checkNull(country);
    }

    @Nullable
    public String getCustomer_ID() {
        return checkNull(customer_ID);
    }

    @Nullable
    public String getEmail() {
        return checkNull(email);
    }

    @Nullable
    public String getEmailConfirmed() {
        return checkNull(emailConfirmed);
    }

    @Nullable
    public String getFirst_Name() {
        return checkNull(firstName);
    }

    @Nullable
    public String getLast_Name() {
        return checkNull(lastName);
    }

    /**
     * @param country set the country.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomer_ID(String customer_ID) {
        this.customer_ID = customer_ID;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailConfirmed(String emailConfirmed) {
        this.emailConfirmed = emailConfirmed;
    }

    public void setFirst_Name(String firstName) {
        this.firstName = firstName;
    }

    public void setLast_Name(String lastName) {
        this.lastName = lastName;
    }
}
