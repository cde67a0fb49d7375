/*
 * Gson fills these fields from the user part of a cloud answer, so every field is null when its
 * key is missing. Numbers and flags are boxed types for the same reason: a caller that unboxes,
 * for example with if (data.getMfa()), throws a NullPointerException when mfa was not sent. Only
 * nine fields have setters (id, userId, e-mail, first and last name, country, mfa, accountPLL and
 * authorizationCode); the rest are read-only after parsing.
 */
package com.torvilor.commonaccount.Model.OneCloud;

import com.google.gson.annotations.SerializedName;

/** The signed-in user as the cloud API describes it (also kept in preferences). */
public class Data {
    /**
     * Filled from the _id key, which is separate from the userId key below; the two are not
     * interchangeable.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("email")
    private String email;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("country")
    private String country;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("address")
    private String address;
    @SerializedName("address2")
    private String address2;
    @SerializedName("zipcode")
    private String zipcode;
    @SerializedName("language")
    private String language;
    /**
     * Boxed Integer, so an absent mailProgram is null rather than 0.
     */
    @SerializedName("mailProgram")
    private Integer mailProgram;
    @SerializedName("securityToken")
    private String securityToken;
    /**
     * mfa is a flag while mfaState is a string; they are separate keys, and nothing here keeps
     * them consistent.
     */
    @SerializedName("mfa")
    private Boolean mfa;
    @SerializedName("mfaState")
    private String mfaState;
    @SerializedName("userRole")
    private String userRole;
    @SerializedName("accountPLL")
    private Boolean accountPLL;
    /**
     * authorizationCode and token are separate keys; only authorizationCode has a setter.
     */
    @SerializedName("authorizationCode")
    private String authorizationCode;
    @SerializedName("token")
    private String token;
    @SerializedName("type")
    private String type;
    /**
     * emailConfirmed is null, not false, when the key is missing, so a null check is needed before
     * treating it as unconfirmed.
     */
    @SerializedName("emailConfirmed")
    private Boolean emailConfirmed;
    @SerializedName("authCompleted")
    private Boolean authCompleted;
    /**
     * A nested object parsed into the Interactions type; null when the answer has no interactions
     * key.
     */
    @SerializedName("interactions")
    private Interactions interactions;
    @SerializedName("serverPayload")
    private String serverPayload;
    /**
     * The factor id and the two factor codes arrive as strings alongside the user fields and have
     * getters only.
     */
    @SerializedName("factorId")
    private String factorId;
    @SerializedName("factorAuthCode")
    private String factorAuthCode;
    @SerializedName("factorPairingCode")
    private String factorPairingCode;
    /**
     * A Long, so a value past the int range still fits; null when not sent.
     */
    @SerializedName("issued")
    private Long issued;
    /**
     * authenticated and authCompleted are separate Boolean keys read as sent; neither is derived
     * from the other.
     */
    @SerializedName("authenticated")
    private Boolean authenticated;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getMailProgram() {
        return mailProgram;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public Boolean getMfa() {
        return mfa;
    }

    public void setMfa(Boolean mfa) {
        this.mfa = mfa;
    }

    public String getMfaState() {
        return mfaState;
    }

    public String getUserRole() {
        return userRole;
    }

    public Boolean getAccountPLL() {
        return accountPLL;
    }

    public void setAccountPLL(Boolean accountPLL) {
        this.accountPLL = accountPLL;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public Boolean getEmailConfirmed() {
        return emailConfirmed;
    }

    public Boolean getAuthCompleted() {
        return authCompleted;
    }

    public Interactions getInteractions() {
        return interactions;
    }

    public String getServerPayload() {
        return serverPayload;
    }

    public String getFactorId() {
        return factorId;
    }

    public String getFactorAuthCode() {
        return factorAuthCode;
    }

    public String getFactorPairingCode() {
        return factorPairingCode;
    }

    public Long getIssued() {
        return issued;
    }

    public Boolean getAuthenticated() {
        return authenticated;
    }
}
