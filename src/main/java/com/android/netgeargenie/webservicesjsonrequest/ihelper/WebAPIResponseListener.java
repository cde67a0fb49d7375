/*
 * Callbacks with untyped varargs, so each caller defines its own argument order and types.
 */
package com.android.netgeargenie.webservicesjsonrequest.ihelper;

public interface WebAPIResponseListener {
    void onFailOfResponse(Object... objects);

    void onSuccessOfResponse(Object... objects);
}
