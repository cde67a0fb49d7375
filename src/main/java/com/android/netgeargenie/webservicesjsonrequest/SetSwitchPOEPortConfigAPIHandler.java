/*
 * Sends a switch's PoE port settings to the cloud config service as one JSON POST and reports the
 * outcome to a WebAPIResponseListener. The constructor only stores the activity, device serial,
 * port list and listener, and nothing is sent until postAPICall runs. postAPICall shows a progress
 * dialog, builds the body with makePoeLimitSetRequest and queues a Volley request. Both Volley
 * callbacks close the dialog, and any body that can be parsed goes through handleResponse, which
 * drops it when the session has expired.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.models.PoePortConfigModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetSwitchPOEPortConfigAPIHandler {
	private final String TAG = SetSwitchPOEPortConfigAPIHandler.class.getSimpleName();

	private Activity mActivity;
	private String mDeviceSerial = "";
	private ArrayList<PoePortConfigModel> mListPoePortConfig;
	private WebAPIResponseListener mResponseListener;


	public SetSwitchPOEPortConfigAPIHandler(Activity mActivity, String mDeviceSerial,						    
			ArrayList<PoePortConfigModel> mListPoePortConfig, WebAPIResponseListener mResponseListener) {
		/*<Store the parameters into the private variables.>*/
		this.mActivity = mActivity;
		this.mDeviceSerial = mDeviceSerial;
		this.mListPoePortConfig = mListPoePortConfig;
		this.mResponseListener = mResponseListener;
		
	}
	/**prepare hearder and param add to JSONObjectRequest, add to appcontroller.
	 * show error/data  based on response */
	public void postAPICall()
	{
		// The dialog is closed on each exit path: the success callback, the error callback, or the
		// catch block below.
		NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.please_wait), false);
		try
		{
			// Only a JSONException is caught inside the builder. A non-numeric port ID or power
			// limit throws NumberFormatException instead, which lands in the catch below. Nothing
			// is sent; the progress dialog is closed and the listener gets a failure callback.
			JSONObject jsonObject = makePoeLimitSetRequest(mListPoePortConfig);
			NetgearUtils.showLog(TAG, " Final JSON Request"+jsonObject);
			// The serial goes into the path, so for serial "ABC" the URL ends with
			// device/v1/config/ABC/SW/poePortConfig. trim only strips the ends of the whole
			// string.
			JsonObjectRequest mCustomJsonRequest = new JsonObjectRequest(Method.POST, (AppConstants.WEBSERVICE_API_URL+"device/v1/config/"+mDeviceSerial+"/SW/poePortConfig").trim(), jsonObject, new Response.Listener<JSONObject>() 
			{
				@Override
				public void onResponse(JSONObject response) {
					NetgearUtils.hideProgressDialog();
					handleResponse(response);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) 
				{
					NetgearUtils.hideProgressDialog();
					NetgearUtils.showErrorLog(TAG, "entered error block");
					VolleyErrorModel model  = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, mActivity);
					// Some error replies still carry a JSON body. Those get the same session check
					// as a success, and only the rest become a failure message.
					if(model.isResponseNeedToParse())
					{
						handleResponse(model.getmJsonObject());
					}
					else
					{
						mResponseListener.onFailOfResponse(model.getStrMessage());
					}
				}
			}) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					// Headers are built when Volley asks for them, so the account ID and token are
					// the session's values at send time, not at construction.
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("accountId", SessionManager.getInstance(mActivity).getAccountID());
					headers.put("token", SessionManager.getInstance(mActivity).getToken());
					headers.put("apikey", "YOUR_API_KEY");
					NetgearUtils.showLog(TAG, "Header, accountId: " + SessionManager.getInstance(mActivity).getAccountID());
					return headers;
				}
			};
			// The timeout is 20000 ms with zero retries, so a POST that times out is reported as
			// an error and is not sent again.
			mCustomJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			AppController.getInstance().addToRequestQueue(mCustomJsonRequest, "set_switch_poe_port_config_request_key");
		} catch (Exception e) 
		{
			NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
			NetgearUtils.hideProgressDialog();
			mResponseListener.onFailOfResponse(e.getMessage());
		}
	}

	/**
	 * Builds {"deviceInfo":{"command":{"poePortConfig":[...]}}} with one object per port, in list
	 * order. An empty list yields an empty array that is still posted. A JSONException is only
	 * logged, and the object built so far is returned, so the outer levels may be missing.
	 */
	private JSONObject makePoeLimitSetRequest(ArrayList<PoePortConfigModel> mListPoePortConfig)
	{
		JSONObject jsonObject = new JSONObject();
		try {

			JSONObject commandObject = new JSONObject();
			JSONObject poePortConfigObject = new JSONObject();
			JSONArray poePortConfigArray = new JSONArray();

			for(PoePortConfigModel poeConfig : mListPoePortConfig)
			{
				JSONObject poeParamObject = new JSONObject();
				// "id".toUpperCase() makes the key "ID". Port and limit strings are parsed to
				// ints, so port "3" with limit "15000" gives "ID":3 and "powerLimit":15000. enable
				// and currentPower are put exactly as the getters return them.
				poeParamObject.put("id".toUpperCase(), Integer.parseInt(poeConfig.getPortId()));
				poeParamObject.put("enable", poeConfig.getAdminMode());
				poeParamObject.put("powerLimit", Integer.parseInt(poeConfig.getPowerLimit()));
				poeParamObject.put("currentPower", poeConfig.getCurrentOutputPower());
				poeParamObject.put("status", 1);  //Status parameter - hardcoded as it is static value.
				poePortConfigArray.put(poeParamObject);
			}
			poePortConfigObject.put("poePortConfig", poePortConfigArray);
			commandObject.put("command", poePortConfigObject);
			jsonObject.put("deviceInfo", commandObject);

		} catch (JSONException e) 
		{
			NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());

		}

		return jsonObject;
	}
	/**check response is session expired or not. if it is not expired then pass it to the listener*/
	private void handleResponse(JSONObject response)
	{
		// When the session has expired, neither listener method is called, so the caller gets no
		// callback for this request.
		boolean isSessionExpired = ResponseHandling.getInstance().isSessionExpired(response, mActivity);
		if(!isSessionExpired)
		{
			mResponseListener.onSuccessOfResponse(response);
		}
	}
	
	

}
