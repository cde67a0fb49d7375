/*
 * Fetches the products on the customer's account. doInBackground posts a JSON body holding only
 * the xCloudId from Sp_SupportSDKInit to the ocCustomerGetProducts_MFA endpoint. onPostExecute
 * passes the result to the listener on the main thread, and that listener must be set with
 * setListener before execute.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.List;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONObject;

/**
 * Get all products from customer account
 */

public class Sp_AsyncGetProduct extends AsyncTask<Void, Void, Sp_BaseModel<List<Sp_CustomerGetProductModel>>> {

    /**
     * Call for success and failure
     */
    private Sp_ICallBackResult.AsyncTaskListener listener;

    /**
     * Response body
     */
    @NonNull
    private Sp_BaseModel<List<Sp_CustomerGetProductModel>> productListResult = new Sp_BaseModel<>();

    /**
     * @param params Params
     * @return list of product
     */
    @NonNull
    @Override
    protected Sp_BaseModel<List<Sp_CustomerGetProductModel>> doInBackground(Void... params) {
        try {
            // The body is built fresh on each run and carries one key, xCloudId, read from the SDK
            // when the task runs.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("xCloudId", Sp_SupportSDKInit.getInstance().getxCloudId());

            productListResult = Sp_WebService.getInstance().getMyProduct(jsonObject.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl()
                    + "ocCustomerGetProducts_MFA", Sp_SupportSDKInit.getInstance().getOcToken(), Sp_SupportSDKInit.getInstance().getOcApiKey());

        } catch (Exception e) {
            // On any exception the failure is only logged, and the empty model from the field
            // initialiser is returned instead of null.
            e.printStackTrace();
        }
        return productListResult;
    }

    @Override
    protected void onPostExecute(Sp_BaseModel<List<Sp_CustomerGetProductModel>> response) {
        super.onPostExecute(response);
        try {
            // An InterruptedException from the callback is logged, not rethrown.
            listener.onPostExecuteConcluded(response);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }
}
