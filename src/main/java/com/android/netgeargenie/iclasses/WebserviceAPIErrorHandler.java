/*
 * Turns a Volley request error into a VolleyErrorModel that holds a user-facing message and, when
 * the error carries a JSON body, the parsed object. getInstance creates one shared handler lazily
 * and reuses it. The message starts as a generic one and is replaced by a more specific string for
 * connection, timeout or network errors. The response body is then decoded separately from the
 * message choice.
 */
package com.android.netgeargenie.iclasses;

import android.content.Context;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class for handling webservice error.
 */

public class WebserviceAPIErrorHandler {
    private static WebserviceAPIErrorHandler instance;
    private String tag = WebserviceAPIErrorHandler.class.getSimpleName();

    /**
     * Creates the handler on the first call and returns the same one on every later call.
     */
    public static WebserviceAPIErrorHandler getInstance() {
        if (instance == null) {
            instance = new WebserviceAPIErrorHandler();
        }
        return instance;
    }

    public VolleyErrorModel volleyErrorHandlerReturningString(VolleyError error, Context mcontext) {
        VolleyErrorModel volleyErrorModel = new VolleyErrorModel();
        String errorMessage = mcontext.getString(R.string.some_error_occurred);
        //for failure response from webservice.
        NetgearUtils.showErrorLog(tag, "VolleyError :" + error);
        // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested first
        // or it would get the generic network message.
        if (error instanceof NoConnectionError) {
            errorMessage = mcontext.getResources().getString(R.string.no_internet_connection);
        } else if (error instanceof TimeoutError) {
            errorMessage = mcontext.getResources().getString(R.string.timeout);
        } else if (error instanceof NetworkError) {
            errorMessage = mcontext.getResources().getString(R.string.alert_internet_connection);
        }
        // A null error keeps the generic message and skips body parsing.
        if (error != null) {
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null && networkResponse.data != null) {
                try {
                    String responseJson = new String(networkResponse.data, StandardCharsets.UTF_8);
                    // An empty body, or one that is not a JSON object, leaves the parse flag
                    // false, and only the message is returned.
                    if (!responseJson.isEmpty()) {
                        volleyErrorModel.setmJsonObject(new JSONObject(responseJson));
                        volleyErrorModel.setResponseNeedToParse(true);
                    }
                } catch (JSONException e) {
                    NetgearUtils.showErrorLog(tag, " Exception : " + e);
                }
            }
        }

        volleyErrorModel.setStrMessage(errorMessage);
        return volleyErrorModel;
    }
}
