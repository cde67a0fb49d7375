/*
 * Carries two URL strings that Gson reads from the keys fbRegUrl and fbPageNameUrl, with nothing
 * beyond getters and setters.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The Facebook links the cloud hands out: page registration and page name.
 */
public class GetFacebookUrlModel implements Serializable {
    /**
     * Either string stays null when the reply leaves its key out, so check it before use.
     */
    @SerializedName("fbRegUrl")
    @Expose
    private String fbRegUrl;
    @SerializedName("fbPageNameUrl")
    @Expose
    private String fbPageNameUrl;

    public String getFbRegUrl() {
        return fbRegUrl;
    }

    public void setFbRegUrl(String fbRegUrl) {
        this.fbRegUrl = fbRegUrl;
    }

    public String getFbPageNameUrl() {
        return fbPageNameUrl;
    }

    public void setFbPageNameUrl(String fbPageNameUrl) {
        this.fbPageNameUrl = fbPageNameUrl;
    }
}
