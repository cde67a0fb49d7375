/*
 * Fetches the RMAs for the customer. doInBackground posts the xCloudId from Sp_SupportSDKInit to
 * the ocCustomerGetRMAs_MFA endpoint, and onPostExecute passes the result to the listener on the
 * main thread, so setListener must be called before execute.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.List;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_RMAModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONObject;

/**
 * get all available RMA from customer product
 */
public class Sp_AsyncProductRMA extends AsyncTask<String, Void, Sp_BaseModel<List<Sp_RMAModel>>> {

    /**
     * Call for success and failure
     */
    private Sp_ICallBackResult.AsyncTaskListener listener;


    /**
     * Response body
     */
    @NonNull
    private Sp_BaseModel<List<Sp_RMAModel>> rmaResult = new Sp_BaseModel<>();

    /**
     * @param strings Null
     * @return list of RMA
     */
    @NonNull
    @Override
    protected Sp_BaseModel<List<Sp_RMAModel>> doInBackground(String... strings) {

        try {
            JSONObject jsonObject = new JSONObject();
            // The xCloudId is sent under the key Customer_ID, not under xCloudId as in the product
            // list request.
            jsonObject.put("Customer_ID", Sp_SupportSDKInit.getInstance().getxCloudId());

            rmaResult = Sp_WebService.getInstance().getProductRMA(jsonObject.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl()
                    + "ocCustomerGetRMAs_MFA", Sp_SupportSDKInit.getInstance().getOcToken(), Sp_SupportSDKInit.getInstance().getOcApiKey());

        } catch (Exception e) {
            // Any exception is only logged, and the empty model set at field initialisation is
            // returned.
            e.printStackTrace();
        }
        return rmaResult;
    }

    /**
     * @param baseModel response
     */
    @Override
    protected void onPostExecute(Sp_BaseModel<List<Sp_RMAModel>> baseModel) {
        super.onPostExecute(baseModel);
        try {
            // Exceptions thrown by the callback are caught and logged rather than propagating on
            // the main thread.
            listener.onPostExecuteConcluded(baseModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }
}
