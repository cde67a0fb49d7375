package netgear.support.com.support_sdk.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The "data" block of the create-case answer: the new case's number. */
public class CreateCaseData {

    @SerializedName("Case_ID")
    @Expose
    private String caseID;

    public String getCaseID() {
        return caseID;
    }
}
