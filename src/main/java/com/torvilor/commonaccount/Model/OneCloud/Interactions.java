/*
 * Binds two JSON keys, a denial timestamp kept as a raw unparsed string and a reminders flag, into
 * a Gson bean with plain accessors.
 */
package com.torvilor.commonaccount.Model.OneCloud;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Interactions {

    @SerializedName("mfaDeniedTimestamp")
    @Expose
    private String mfaDeniedTimestamp;
    /**
     * Boxed Boolean, so an absent key reads back as null rather than false.
     */
    @SerializedName("mfaRemindersEnabled")
    @Expose
    private Boolean mfaRemindersEnabled;

    public String getMfaDeniedTimestamp() {
        return mfaDeniedTimestamp;
    }

    public Boolean getMfaRemindersEnabled() {
        return mfaRemindersEnabled;
    }

    public void setMfaDeniedTimestamp(String mfaDeniedTimestamp) {
        this.mfaDeniedTimestamp = mfaDeniedTimestamp;
    }

    public void setMfaRemindersEnabled(Boolean mfaRemindersEnabled) {
        this.mfaRemindersEnabled = mfaRemindersEnabled;
    }
}
