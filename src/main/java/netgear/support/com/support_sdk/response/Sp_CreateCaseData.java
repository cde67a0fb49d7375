/*
 * Holds a reply payload for Gson with two strings, taken from the JSON keys "Case_ID" and
 * "message".
 */
package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sp_CreateCaseData {
    /**
     * The JSON key is spelled "Case_ID" with capitals and an underscore, unlike the Java field
     * name.
     */
    @SerializedName("Case_ID")
    @Expose
    private String caseID;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCaseID() {
        return caseID;
    }

    public String getMessage() {
        return message;
    }

    public void setCaseID(String caseID) {
        this.caseID = caseID;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
