/*
 * Pairs an SSID name with its client count.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

public class ClientsPerSsid implements Serializable {

    private String ssidName;
    /**
     * A boxed Integer that is null until set; unboxing it to int before it is set throws a
     * NullPointerException.
     */
    private Integer clientCount;

    public String getSsidName() {
        return ssidName;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public Integer getClientCount() {
        return clientCount;
    }

    public void setClientCount(Integer clientCount) {
        this.clientCount = clientCount;
    }

}
