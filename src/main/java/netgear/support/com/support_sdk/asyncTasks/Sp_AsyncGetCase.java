/*
 * Fetches the customer's support cases on a background thread by calling the
 * ocCustomerGetCases_MFA endpoint with the token, xCloudId and API key from Sp_SupportSDKInit. It
 * then passes the result to the listener on the main thread, so setListener must be called before
 * execute.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_CaseData;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * Fetch all tickets from customer account
 */

public class Sp_AsyncGetCase extends AsyncTask<Void, Void, Sp_BaseModel<Sp_CaseData>> {

    /**
     * Call for success and failure
     */
    private Sp_ICallBackResult.AsyncTaskListener listener;

    /**
     * response body
     */
    @NonNull
    private Sp_BaseModel<Sp_CaseData> caseResult = new Sp_BaseModel<>();

    /**
     * @param params param
     * @return tickets of customer
     */
    @NonNull
    @Override
    protected Sp_BaseModel<Sp_CaseData> doInBackground(Void... params) {
        try {
            // If the call throws, the exception is only logged and the empty model set at field
            // initialisation is returned. This means the listener never receives null from a
            // failure here.
            caseResult = Sp_WebService.getInstance().getMyTickets(Sp_SupportSDKInit.getInstance().getBaseUrl()
                    + "ocCustomerGetCases_MFA", Sp_SupportSDKInit.getInstance().getOcToken(),
                    Sp_SupportSDKInit.getInstance().getxCloudId(), Sp_SupportSDKInit.getInstance().getOcApiKey());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return caseResult;
    }

    @Override
    protected void onPostExecute(Sp_BaseModel<Sp_CaseData> response) {
        super.onPostExecute(response);
        try {
            listener.onPostExecuteConcluded(response);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }
}
