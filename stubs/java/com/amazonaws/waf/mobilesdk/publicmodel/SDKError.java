/*
 * Stand-in for the WAF mobile SDK's error value (see WAFTokenProvider).
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public class SDKError {
    private final String value;

    public SDKError(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
