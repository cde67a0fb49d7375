/*
 * Builds and posts the port mirroring settings for one session of a switch and passes the outcome
 * to a WebAPIResponseListener. Creating the object sends the request: the constructor stores its
 * arguments, reads the account ID and token from SessionManager once, then calls postAPICall.
 * postAPICall nests the session in {"deviceInfo":{"command":{...}}} and queues a Volley POST. Its
 * callbacks close a progress dialog and route bodies that can be parsed through handleResponse,
 * which suppresses them when the session has expired.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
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

public class Set_SwitchPortMirrioring_APIHandler 
{
	private String TAG = Set_SwitchPortMirrioring_APIHandler.class.getSimpleName();;

	private Activity mActivity;
	private WebAPIResponseListener mResponseListener;
	private String serial_number;
	private String accountID;
	private String token;
	int SESSION_NUM;
	/**
	 * These are source port numbers held as strings. They are read only when SESSION_MODE is true.
	 */
	ArrayList<String> srcPortList=new ArrayList<String>();
	boolean SESSION_MODE = false;
	String DEST_PORT;


	public Set_SwitchPortMirrioring_APIHandler(Activity mActivity, String mSerialno,int session_num,boolean session_status, String dest_post, ArrayList<String> src_port_List,WebAPIResponseListener mResponseListener) 
	{
		/*<Store the parameters into the private variable and execute the postAPICall.>*/
		this.mActivity = mActivity;
		this.serial_number = mSerialno;
		this.srcPortList = src_port_List;	
		this.mResponseListener = mResponseListener;
		this.SESSION_MODE = session_status;
		this.SESSION_NUM = session_num;
		this.DEST_PORT = dest_post ;
		// These values are cached here and reused in getHeaders, so session changes made after
		// construction do not reach this request.
		accountID = SessionManager.getInstance(mActivity).getAccountID();
		token = SessionManager.getInstance(mActivity).getToken();
		NetgearUtils.showLog(TAG, " Accound ID : "+accountID);
		// This call runs last so that every field it reads is already set. A non-numeric port
		// string throws NumberFormatException, which the JSONException catch does not take, so it
		// reaches the caller of this constructor.
		postAPICall();
	}

	/**prepare hearder and param add to JSONObjectRequest, add to appcontroller.
	 * show error/data  based on response */
	public void postAPICall() 
	{
		JSONObject mainHeader = new JSONObject();

		try 
		{
			JSONObject deviceCmdparam= new JSONObject();
			JSONObject deviceCmdHeader = new JSONObject();
			JSONObject devicePortrMirrioring = new JSONObject();
			JSONArray jarray = new JSONArray();
			// Source ports are listed only when mirroring is on. Otherwise jarray stays empty.
			if(SESSION_MODE) 
			{
				for(int i=0;i< srcPortList.size();i++)
				{
					JSONObject srcPort =new JSONObject();
					srcPort.put("intfType", 0);
					String value = srcPortList.get(i);
					// A null or empty string becomes port 0. For example, ["1","","2"] gives
					// intfNum 1, 0 and 2, each with intfType 0 and direction 1.
					srcPort.put("intfNum",value!=null&&!value.isEmpty() ? Integer.parseInt(srcPortList.get(i)) :0);
					srcPort.put("direction", 1);
					jarray.put(srcPort);
				}
			}

			devicePortrMirrioring.put("sessionNum", SESSION_NUM);
			devicePortrMirrioring.put("sessionMode", SESSION_MODE);
			// With the session on, DEST_PORT "5" gives destPort 5, and a null or empty value gives
			// 0. With it off, destPort is always 0 and srcPort is the empty array, whatever
			// DEST_PORT holds.
			if(SESSION_MODE)
			{
				devicePortrMirrioring.put("destPort", (DEST_PORT != null && (!DEST_PORT.isEmpty())) ? (Integer.parseInt(DEST_PORT)) : 0);
				devicePortrMirrioring.put("srcPort", jarray);
			}
			else
			{
				devicePortrMirrioring.put("destPort", 0);
				devicePortrMirrioring.put("srcPort", jarray);  

			}
			deviceCmdHeader.put("type", 13);
			deviceCmdHeader.put("devicePortMirroring", devicePortrMirrioring);
			deviceCmdparam.put("command",  deviceCmdHeader);
			mainHeader.put("deviceInfo", deviceCmdparam);

		} catch (JSONException e) 
		{
			// The exception is only logged. The request is still sent with whatever mainHeader
			// holds so far.
			NetgearUtils.showLog(TAG, "print exception : "+e.getMessage());
		}

		NetgearUtils.showLog(TAG, "Request json"+mainHeader);
		JsonObjectRequest mCustomJsonRequest = new JsonObjectRequest(Method.POST, (AppConstants.WEBSERVICE_API_URL+"device/v1/config/"+serial_number+"/SW/devicePortMirroring").trim(),mainHeader, new Response.Listener<JSONObject>() 
		{
			@Override
			public void onResponse(JSONObject response) {
				NetgearUtils.showLog(TAG, "Response----- "+response.toString());
				// This class shows no progress dialog itself, so these calls close one that the
				// caller left open.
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
				// Error replies that still carry a JSON body get the same session check as a
				// success. Only the rest reach onFailOfResponse.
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
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("apikey", "YOUR_API_KEY");
				headers.put("accountId", accountID);
				headers.put("token", token);
				headers.put("Content-Type", "application/json");
				return headers;
			}
		};
		// The timeout is 20 s with no retries, so a timed-out POST is reported once through the
		// error listener.
		mCustomJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(mCustomJsonRequest, "ap_reboot_reset_request_api_key");
		NetgearUtils.showLog(TAG, ""+mCustomJsonRequest);
	}
	/**check response is session expired or not. if it is not expired then pass it to the listener*/
	private void handleResponse(JSONObject response) 
	{
		
		// An expired session gets no listener call at all, neither success nor failure.
		boolean isSessionExpired = ResponseHandling.getInstance().isSessionExpired(response, mActivity);
		if(!isSessionExpired)
		{
			mResponseListener.onSuccessOfResponse(response);
		}
		
	}

}
