/*
 * Adds a product to the customer's account on a background thread. The constructor stores the
 * serial number and purchase date. doInBackground builds a JSON body from them plus values read
 * from the Sp_SupportSDKInit singleton and posts it to the ocProductRegister_MFA endpoint.
 * onPostExecute then hands the model to the listener on the main thread, so setListener must be
 * called before execute.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ProductRegisterModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add product to customer account
 */
public class Sp_AsyncAddProduct extends AsyncTask<String, Void, Sp_BaseModel<Sp_ProductRegisterModel>> {

    /**
     * Call for success and failure
     */
    private Sp_ICallBackResult.AsyncTaskListener listener;
    /**
     * Response body
     */
    private Sp_BaseModel<Sp_ProductRegisterModel> productRegisterResult;
    /**
     * Request body
     */
    @NonNull
    private JSONObject requestJson = new JSONObject();
    /**
     * Serial Number Value
     */
    private String serialNumber;
    /**
     * Purchase Date Value
     */
    private String purchaseDate;

    /**
     * Constructor to initialize value
     *
     * @param serialNumber Serial Number Value
     * @param purchaseDate Purchase Date Value
     */
    public Sp_AsyncAddProduct(String serialNumber, String purchaseDate) {
        this.serialNumber = serialNumber;
        this.purchaseDate = purchaseDate;
        // Set here so that a JSONException while building the request still returns a non-null,
        // empty model instead of null.
        productRegisterResult = new Sp_BaseModel<>();
    }

    /**
     * @param baseModels unused
     * @return result
     */
    @Override
    protected Sp_BaseModel<Sp_ProductRegisterModel> doInBackground(String... baseModels) {
        try {

            // Only JSONException is caught below, so any other exception from the web service call
            // escapes doInBackground. The SDK values are read when the task runs, not when it is
            // constructed.
            requestJson.put("serialNumber", serialNumber);
            requestJson.put("countryPurchased", Sp_SupportSDKInit.getInstance().getCountryCode());
            requestJson.put("xCloudId", Sp_SupportSDKInit.getInstance().getxCloudId());
            // The time T00:00:00 is appended to the given date, so the purchase date is sent as
            // midnight. The caller must therefore pass the date without a time part of its own.
            requestJson.put("dateOfPurchase", purchaseDate + "T00:00:00");
            requestJson.put("source", Sp_SupportSDKInit.getInstance().getSource());
            productRegisterResult = Sp_WebService.getInstance()
                    .customerAddProduct(requestJson.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl()
                            + "ocProductRegister_MFA", Sp_SupportSDKInit.getInstance().getOcToken(),
                            Sp_SupportSDKInit.getInstance().getOcApiKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productRegisterResult;
    }

    /**
     * Result Display
     *
     * @param result product register response
     */
    @Override
    protected void onPostExecute(Sp_BaseModel<Sp_ProductRegisterModel> result) {
        super.onPostExecute(result);
        try {
            // Runs on the main thread after doInBackground. An InterruptedException declared by
            // the callback is only logged.
            listener.onPostExecuteConcluded(result);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setter value for listener
     *
     * @param listener result listener
     */
    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }
}
