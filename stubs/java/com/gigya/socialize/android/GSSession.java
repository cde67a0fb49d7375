// Stand-in for the Gigya socialize SDK (not served here): a social sign-in session.
package com.gigya.socialize.android;

public class GSSession {
    public boolean isValid() {
        return false;
    }
}
