/*
 * Fetches contact information for one support case. The constructor stores the case number and
 * country. doInBackground sends them as JSON to the ocGetContactInfo_SAPP_MFA endpoint through
 * createContactUSSupportTicket, and onPostExecute hands the model to the listener on the main
 * thread, so setListener must be called before execute.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ContactUSSupportCaseModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONObject;

/**
 * Fetch contact information for a support case
 */

public class Sp_AsyncGetContactInfo extends AsyncTask<String, Void, Sp_BaseModel<Sp_ContactUSSupportCaseModel>> {

    /**
     * Call for success and failure
     */
    private Sp_ICallBackResult.AsyncTaskListener listener;
    /**
     * Countries
     */
    private String country;
    /**
     * Case No
     */
    private String caseID;
    /**
     * response body
     */
    private Sp_BaseModel<Sp_ContactUSSupportCaseModel> supportCaseModelBaseModel;
    /**
     * Request body
     */
    @NonNull
    private JSONObject jsonObject = new JSONObject();

    /**
     * Constructor initialisation
     *
     * @param caseID  Case No
     * @param country Countries
     */
    public Sp_AsyncGetContactInfo(String caseID, String country) {
        this.caseID = caseID;
        this.country = country;

    }

    /**
     * @param strings Null
     * @return contact information for the case
     */
    @Override
    protected Sp_BaseModel<Sp_ContactUSSupportCaseModel> doInBackground(String... strings) {

        try {

            // No check is made for a null or empty case ID or country before the request body is
            // built.
            jsonObject.put("country", country);
            jsonObject.put("case_id", caseID);
            supportCaseModelBaseModel = Sp_WebService.getInstance().createContactUSSupportTicket(jsonObject.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl()
                    + "ocGetContactInfo_SAPP_MFA", Sp_SupportSDKInit.getInstance().getOcToken(), Sp_SupportSDKInit.getInstance().getOcApiKey());

        } catch (Exception e) {
            // Failures are only logged. supportCaseModelBaseModel has no initial value, so after
            // an exception null is returned and passed to the listener.
            e.printStackTrace();
        }
        return supportCaseModelBaseModel;
    }

    /**
     * Result Display
     *
     * @param result contact information response
     */
    @Override
    protected void onPostExecute(Sp_BaseModel<Sp_ContactUSSupportCaseModel> result) {
        super.onPostExecute(result);
        try {
            // Any exception thrown by the callback is caught and logged, so it does not propagate
            // out of the main-thread callback.
            listener.onPostExecuteConcluded(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }
}
