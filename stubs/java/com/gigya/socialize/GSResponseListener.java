// Stand-in for the Gigya socialize SDK (not served here): the callback of a call.
package com.gigya.socialize;

public interface GSResponseListener {
    void onGSResponse(String method, GSResponse response, Object context);
}
