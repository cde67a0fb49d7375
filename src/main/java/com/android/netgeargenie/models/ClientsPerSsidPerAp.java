/*
 * Pairs an SSID name with a list of per-AP counts.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.List;

public class ClientsPerSsidPerAp implements Serializable {

    private String ssidName;
    /**
     * Starts as null, not an empty list, so callers must check it before iterating.
     */
    private List<PerApCount> perApCount = null;

    public String getSsidName() {
        return ssidName;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public List<PerApCount> getPerApCount() {
        return perApCount;
    }

    public void setPerApCount(List<PerApCount> perApCount) {
        this.perApCount = perApCount;
    }

}
