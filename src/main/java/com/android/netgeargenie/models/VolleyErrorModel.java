package com.android.netgeargenie.models;

import org.json.JSONObject;

/**
 * What WebserviceAPIErrorHandler makes of a Volley error: the text to show, and the error body
 * when it is a reply the handler should parse like a normal one.
 */
public class VolleyErrorModel {
    private String strMessage;
    private JSONObject mJsonObject;
    private boolean responseNeedToParse;

    public String getStrMessage() {
        return strMessage;
    }

    public void setStrMessage(String strMessage) {
        this.strMessage = strMessage;
    }

    public JSONObject getmJsonObject() {
        return mJsonObject;
    }

    public void setmJsonObject(JSONObject mJsonObject) {
        this.mJsonObject = mJsonObject;
    }

    public boolean isResponseNeedToParse() {
        return responseNeedToParse;
    }

    public void setResponseNeedToParse(boolean responseNeedToParse) {
        this.responseNeedToParse = responseNeedToParse;
    }
}
