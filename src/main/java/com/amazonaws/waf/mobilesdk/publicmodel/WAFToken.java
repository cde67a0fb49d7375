/*
 * Wraps a token string that may be absent. isTokenNullOrEmpty treats null and an empty string
 * alike.
 */
package com.amazonaws.waf.mobilesdk.publicmodel;

public class WAFToken {
    private String token;

    public WAFToken() {
    }

    public WAFToken(String token) {
        this.token = token;
    }

    public String getValue() { return token; }

    public boolean isTokenNullOrEmpty() {
        String s = token;
        return s == null || s.isEmpty();
    }
}
