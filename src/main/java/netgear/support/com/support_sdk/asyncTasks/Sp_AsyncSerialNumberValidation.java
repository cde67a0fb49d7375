/*
 * Sends a serial number prefix to the server on a background thread. The constructor stores the
 * prefix, and doInBackground posts it as serial_prefix to the ocDetectSerialPrefix_SAPP_MFA
 * endpoint through checkSerialNumberIsExist. onPostExecute then passes the product info model to
 * the listener on the main thread, so setListener must be called before execute.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ProductInfoModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONObject;

/**
 * Call Async for Serial Number Validation
 */

public class Sp_AsyncSerialNumberValidation extends AsyncTask<String, Void, Sp_BaseModel<Sp_ProductInfoModel>> {

    /**
     * Call for success and failure
     */
    private Sp_ICallBackResult.AsyncTaskListener listener;

    /**
     * Serial number prefix
     */
    private String serialPrefix;
    /**
     * Request body
     */
    @NonNull
    private JSONObject jsonObject = new JSONObject();
    /**
     * Response object
     */
    @NonNull
    private Sp_BaseModel<Sp_ProductInfoModel> productInfoResult = new Sp_BaseModel<>();

    /**
     * Constructor initialisation
     *
     * @param serialPrefix Serial number prefix
     */
    public Sp_AsyncSerialNumberValidation(String serialPrefix) {
        this.serialPrefix = serialPrefix;

    }

    /**
     * @param strings Null
     * @return exist or not
     */
    @NonNull
    @Override
    protected Sp_BaseModel<Sp_ProductInfoModel> doInBackground(String... strings) {

        try {
            // The prefix is sent as given, with no trimming or null check here. The request body
            // is a field, so it is filled once per task, and AsyncTask lets a task run only once.
            jsonObject.put("serial_prefix", serialPrefix);
            productInfoResult = Sp_WebService.getInstance().checkSerialNumberIsExist(jsonObject.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl()
                    + "ocDetectSerialPrefix_SAPP_MFA", Sp_SupportSDKInit.getInstance().getOcToken(), Sp_SupportSDKInit.getInstance().getOcApiKey());

        } catch (Exception e) {
            // Failures are only logged, and the empty model from the field initialiser is
            // returned, so the listener never receives null from this task.
            e.printStackTrace();
        }
        return productInfoResult;

    }

    @Override
    protected void onPostExecute(Sp_BaseModel<Sp_ProductInfoModel> response) {
        super.onPostExecute(response);
        try {
            listener.onPostExecuteConcluded(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }

}
