/*
 * Holds the request body for creating the payment account as two nested objects, one per address.
 * Each is a set of string fields with getters and setters that Gson maps to the JSON keys named in
 * @SerializedName. The caller fills both beans and sets them on the outer object before sending;
 * nothing here checks or fills in any field.
 */
package com.torvilor.commonaccount.Model;

import com.google.gson.annotations.SerializedName;

/** Body of ocCreateCommonAriaAccount: the billing and shipping addresses of the payment account. */
public class CreateAriaAccountDTO {
    /**
     * Sent as the billing_address object; with Gson's default settings a null bean is left out of
     * the JSON rather than written as null.
     */
    @SerializedName("billing_address")
    private BillingAddressBean billing_address;
    /**
     * Sent as the shipping_address object; its keys differ from the billing ones, so the two beans
     * cannot be swapped or built from one another by field name.
     */
    @SerializedName("shipping_address")
    private ShippingAddressBean shipping_address;

    public BillingAddressBean getBilling_address() {
        return billing_address;
    }

    public void setBilling_address(BillingAddressBean billing_address) {
        this.billing_address = billing_address;
    }

    public ShippingAddressBean getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(ShippingAddressBean shipping_address) {
        this.shipping_address = shipping_address;
    }

    /**
     * Billing keys carry no suffix and make up nine fields, including company_name, which the
     * shipping bean lacks, and no last name or city.
     */
    public static class BillingAddressBean {
        @SerializedName("country")
        private String country;
        /**
         * Only a first name is sent for billing; no last-name key exists in this bean.
         */
        @SerializedName("first_name")
        private String first_name;
        @SerializedName("address1")
        private String address1;
        @SerializedName("locality")
        private String locality;
        @SerializedName("email")
        private String email;
        @SerializedName("company_name")
        private String company_name;
        /**
         * Billing state and postal code go under state_prov and postal_cd, the names the shipping
         * keys repeat with the _sh suffix.
         */
        @SerializedName("state_prov")
        private String state_prov;
        @SerializedName("postal_cd")
        private String postal_cd;
        /**
         * Phone is a plain string here, so any formatting must be done by the caller before it is
         * set.
         */
        @SerializedName("phone")
        private String phone;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getAddress1() {
            return address1;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public String getLocality() {
            return locality;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getState_prov() {
            return state_prov;
        }

        public void setState_prov(String state_prov) {
            this.state_prov = state_prov;
        }

        public String getPostal_cd() {
            return postal_cd;
        }

        public void setPostal_cd(String postal_cd) {
            this.postal_cd = postal_cd;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Every shipping key ends in _sh, for example country_sh instead of country. The bean has ten
     * fields: it adds last_name_sh and city_sh to the billing set and drops company_name.
     */
    public static class ShippingAddressBean {
        @SerializedName("first_name_sh")
        private String first_name_sh;
        @SerializedName("last_name_sh")
        private String last_name_sh;
        @SerializedName("email_sh")
        private String email_sh;
        @SerializedName("address1_sh")
        private String address1_sh;
        /**
         * The shipping address has both a city and a locality key, while billing sends only
         * locality, so a caller copying billing into shipping must decide what goes into city_sh.
         */
        @SerializedName("city_sh")
        private String city_sh;
        @SerializedName("locality_sh")
        private String locality_sh;
        @SerializedName("state_prov_sh")
        private String state_prov_sh;
        @SerializedName("postal_cd_sh")
        private String postal_cd_sh;
        @SerializedName("phone_sh")
        private String phone_sh;
        @SerializedName("country_sh")
        private String country_sh;

        public String getFirst_name_sh() {
            return first_name_sh;
        }

        public void setFirst_name_sh(String first_name_sh) {
            this.first_name_sh = first_name_sh;
        }

        public String getLast_name_sh() {
            return last_name_sh;
        }

        public void setLast_name_sh(String last_name_sh) {
            this.last_name_sh = last_name_sh;
        }

        public String getEmail_sh() {
            return email_sh;
        }

        public void setEmail_sh(String email_sh) {
            this.email_sh = email_sh;
        }

        public String getAddress1_sh() {
            return address1_sh;
        }

        public void setAddress1_sh(String address1_sh) {
            this.address1_sh = address1_sh;
        }

        public String getCity_sh() {
            return city_sh;
        }

        public void setCity_sh(String city_sh) {
            this.city_sh = city_sh;
        }

        public String getLocality_sh() {
            return locality_sh;
        }

        public void setLocality_sh(String locality_sh) {
            this.locality_sh = locality_sh;
        }

        public String getState_prov_sh() {
            return state_prov_sh;
        }

        public void setState_prov_sh(String state_prov_sh) {
            this.state_prov_sh = state_prov_sh;
        }

        public String getPostal_cd_sh() {
            return postal_cd_sh;
        }

        public void setPostal_cd_sh(String postal_cd_sh) {
            this.postal_cd_sh = postal_cd_sh;
        }

        public String getPhone_sh() {
            return phone_sh;
        }

        public void setPhone_sh(String phone_sh) {
            this.phone_sh = phone_sh;
        }

        public String getCountry_sh() {
            return country_sh;
        }

        public void setCountry_sh(String country_sh) {
            this.country_sh = country_sh;
        }
    }
}
