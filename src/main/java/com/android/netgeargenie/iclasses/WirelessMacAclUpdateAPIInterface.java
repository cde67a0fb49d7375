/*
 * Single callback that triggers an API call with untyped varargs parameters.
 */
package com.android.netgeargenie.iclasses;

public interface WirelessMacAclUpdateAPIInterface {

    void onAPICall(Object... params);
}
