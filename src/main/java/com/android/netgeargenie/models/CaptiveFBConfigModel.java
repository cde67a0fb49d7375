/*
 * A plain Serializable holder for three configuration values, all kept as Strings. None of them
 * has a default, so each getter returns null until its setter is called.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class CaptiveFBConfigModel implements Serializable {

    private String fbPageName, allowHttps, isFbPageSaved;

    public String getFbPageName() {
        return fbPageName;
    }

    public void setFbPageName(String fbPageName) {
        this.fbPageName = fbPageName;
    }

    public String getAllowHttps() {
        return allowHttps;
    }

    public void setAllowHttps(String allowHttps) {
        this.allowHttps = allowHttps;
    }

    public String getIsFbPageSaved() {
        return isFbPageSaved;
    }

    public void setIsFbPageSaved(String isFbPageSaved) {
        this.isFbPageSaved = isFbPageSaved;
    }


}
