/*
 * Fetches the contracts on the customer's account without a request body. doInBackground calls the
 * ocCustomerGetContracts_MFA endpoint with the token and API key from Sp_SupportSDKInit.
 * onPostExecute passes the result to the listener on the main thread, so setListener must be
 * called before execute.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.List;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ContractModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * Get all available contract from customer product
 */

public class Sp_AsyncProductContract extends AsyncTask<String, Void, Sp_BaseModel<List<Sp_ContractModel>>> {

    /**
     * Call for success and failure
     */
    private Sp_ICallBackResult.AsyncTaskListener listener;

    /**
     * Response body
     */

    @NonNull
    private Sp_BaseModel<List<Sp_ContractModel>> contractResult = new Sp_BaseModel<>();

    /**
     * @param strings Null
     * @return list of contract
     */

    @NonNull
    @Override
    protected Sp_BaseModel<List<Sp_ContractModel>> doInBackground(String... strings) {
        try {
            // No xCloudId or other body is passed; only the URL, token and API key go to
            // getProductContract.
            contractResult = Sp_WebService.getInstance().getProductContract(Sp_SupportSDKInit.getInstance().getBaseUrl()
                    + "ocCustomerGetContracts_MFA", Sp_SupportSDKInit.getInstance().getOcToken(),
                    Sp_SupportSDKInit.getInstance().getOcApiKey());

        } catch (Exception e) {
            // Failures are only logged, which leaves the empty model from the field initialiser as
            // the result, so the listener gets a non-null value.
            e.printStackTrace();
        }
        return contractResult;
    }

    /**
     * Result Display
     *
     * @param baseModel result
     */
    @Override
    protected void onPostExecute(Sp_BaseModel<List<Sp_ContractModel>> baseModel) {
        super.onPostExecute(baseModel);
        try {
            listener.onPostExecuteConcluded(baseModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }
}
