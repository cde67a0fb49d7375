/*
 * Stand-in for the WAF mobile SDK's token callback (see WAFTokenProvider).
 */
package com.amazonaws.waf.mobilesdk.token;

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;

public interface WAFTokenResultCallback {
    void onTokenReady(WAFToken token, SDKError error);
}
