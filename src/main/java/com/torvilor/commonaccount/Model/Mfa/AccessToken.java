/*
 * Holds an access-token record bound from JSON by Gson, with each field tied to a fixed key
 * through its SerializedName annotation, and plain getters and setters with no logic of their own.
 */
package com.torvilor.commonaccount.Model.Mfa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessToken {
    @SerializedName("authCompleted")
    @Expose
    private Boolean authCompleted;
    @SerializedName("authenticated")
    @Expose
    private Integer authenticated;
    /**
     * Boxed Integer rather than int, so a key missing from the JSON leaves null instead of 0; a
     * number with a fraction or outside int range makes Gson reject the whole document instead of
     * truncating it.
     */
    @SerializedName("expiresIn")
    @Expose
    private Integer expiresIn;
    @SerializedName("issued")
    @Expose
    private Integer issued;
    @SerializedName("mfa")
    @Expose
    private Boolean mfa;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * The JSON key carries a leading underscore, so only the annotation links it to this field;
     * renaming the Java field is harmless, but changing the annotation text breaks the binding.
     */
    @SerializedName("_type")
    @Expose
    private String type;
    @SerializedName("userId")
    @Expose
    private String userId;

    public Boolean getAuthCompleted() {
        return authCompleted;
    }

    public void setAuthCompleted(Boolean authCompleted) {
        this.authCompleted = authCompleted;
    }

    public Integer getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(Integer authenticated) {
        this.authenticated = authenticated;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public Integer getIssued() {
        return issued;
    }

    public void setIssued(Integer issued) {
        this.issued = issued;
    }

    public Boolean getMfa() {
        return mfa;
    }

    public void setMfa(Boolean mfa) {
        this.mfa = mfa;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
