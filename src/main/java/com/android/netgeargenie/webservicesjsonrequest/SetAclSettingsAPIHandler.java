/*
 * Builds and sends the MAC access-control requests for a network, for both switch VLANs and access
 * points. Each constructor stores its arguments and the session values from SessionManager, then
 * immediately fires either a POST through postAPICall or a DELETE through deleteAPICall, so
 * creating an instance is what sends the request. The coming-from string picks the endpoint and
 * which private builder makes the JSON body. POSTs go through the AppController queue, while
 * DELETEs go through one static queue built on an HTTP stack chosen by SDK level. Each reply ends
 * either in handleResponse, which passes the body on unless the session check reports expiry, or
 * in the listener's onFailOfResponse with a message.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.WebserviceAPIErrorHandler;
import com.android.netgeargenie.models.MacInfoModel;
import com.android.netgeargenie.models.VolleyErrorModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomHurlStack;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.OkHttpHurlStack;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance handles one request. The fields below are filled by whichever constructor ran and
 * are read later by the body builders, so any field a constructor leaves unset goes into the
 * request as its empty default.
 */
public class SetAclSettingsAPIHandler {

    private String TAG = SetAclSettingsAPIHandler.class.getSimpleName();
    private Activity mActivity;
    private WebAPIResponseListener mResponseListener;
    private boolean needToShowProgress;
    /**
     * Device name, action code and source MAC written into request bodies; the action values "0"
     * and "2" change which keys the builders emit.
     */
    private String mStrDevName = "", mStrAction = "", mStrSrcMac = "";
    /**
     * Session values are copied once at construction and sent as headers, so later changes in
     * SessionManager never reach an instance that is already built.
     */
    private String ACCOUNT_ID = "", NETWORK_ID = "", TOKEN = "";
    /**
     * VLAN_ID goes into the switch URLs and onto the end of a derived ACL name; netMask is read
     * only by getAclNameFromMac.
     */
    private String VLAN_ID="", netMask="";
    /**
     * Selects the endpoint and body: "switchMacAcl" or "apMacAcl" for both methods, plus "addVlan"
     * for POST. Any other value leaves the URL empty and the body an empty JSON object.
     */
    private String mStrComingFrom = "";
    /**
     * Each MAC entry here becomes one rule in makeSetMultipleMacAclRequest. The list starts empty,
     * so constructors that don't set it produce an empty rule array.
     */
    private List<MacInfoModel> mListMacInfo = new ArrayList<MacInfoModel>();
    /**
     * Set only by the constructors that go on to call deleteAPICall; the POST path queues through
     * AppController and does not use it.
     */
    private HttpStack httpStack = null ;
    /**
     * Static, so it is created once, with the stack of the first handler that sends a DELETE, and
     * then reused by every later handler in the process; stacks built by later handlers do not
     * replace it.
     */
    private static RequestQueue sDeleteRequestQueue = null;

    /*
        * Required parameters by constructors :
        * #param mActivity- a valid instance of Activity class that calls this constructor
        * #param responseListener - a valid instance of WebAPIResponseListener interface that
                                    is intended respond handle responses of the api.
        * #param showProgress - a boolean value that decides to show progress in UI or not.

        */

    public SetAclSettingsAPIHandler(final Activity mActivity, String action, String srcmac, final WebAPIResponseListener responseListener, boolean showProgress, String comingFrom) {
        // In this form VLAN_ID and netMask keep their empty defaults, so for "switchMacAcl" the
        // ACL name is just "m" plus the MAC with its separators removed: "AA-BB-CC-DD-EE-FF" gives
        // "mAABBCCDDEEFF".
        this.mActivity = mActivity;
        this.mResponseListener = responseListener;
        this.needToShowProgress = showProgress;

        this.mStrAction  = action;
        this.mStrSrcMac = srcmac;
        this.mStrComingFrom = comingFrom;

        ACCOUNT_ID = SessionManager.getInstance(mActivity).getAccountID();
        NETWORK_ID = SessionManager.getInstance(mActivity).getNetworkID();
        TOKEN = SessionManager.getInstance(mActivity).getToken();

        // Picks the HTTP stack used by deleteAPICall: CustomHurlStack on API 20 and above,
        // OkHttpHurlStack below that. deleteAPICall sends nothing
        // while httpStack is null, so a constructor that calls it must set the stack first.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            httpStack = new CustomHurlStack() ;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            httpStack = new OkHttpHurlStack() ;
        } else {
            httpStack = new OkHttpHurlStack();
        }

        // Sent straight from the constructor, so the request is already queued before the caller
        // gets the instance back.
        deleteAPICall();
    }

    /*
    * Required parameters by constructors :
    * #param mActivity- a valid instance of Activity class that calls this constructor
    * #param responseListener - a valid instance of WebAPIResponseListener interface that
                                is intended respond handle responses of the api.
    * #param showProgress - a boolean value that decides to show progress in UI or not.

    */

    public SetAclSettingsAPIHandler(final Activity mActivity, String devname, String action, String srcMac, final WebAPIResponseListener responseListener, boolean showProgress, String comingFrom) {
        // Single-entry POST form. mListMacInfo and VLAN_ID stay empty, so with "apMacAcl" the name
        // and MAC go into the access-point body, while switch or VLAN callers get an empty rule
        // array.
        this.mActivity = mActivity;
        this.mResponseListener = responseListener;
        this.needToShowProgress = showProgress;

        this.mStrDevName = devname;
        this.mStrAction  = action;
        this.mStrSrcMac = srcMac;
        this.mStrComingFrom = comingFrom;

        ACCOUNT_ID = SessionManager.getInstance(mActivity).getAccountID();
        NETWORK_ID = SessionManager.getInstance(mActivity).getNetworkID();
        TOKEN = SessionManager.getInstance(mActivity).getToken();
        // No stack is chosen here because postAPICall queues through AppController.
        postAPICall();
    }


    /**
     * DELETE form for one switch entry; the VLAN and mask stored here feed both the URL and the
     * ACL name built by getAclNameFromMac.
     */
    public SetAclSettingsAPIHandler(final Activity mActivity, String vlanId, String action, String srcMac, String netMask, final WebAPIResponseListener responseListener, boolean showProgress, String comingFrom, String device_name) {
        this.mActivity = mActivity;
        this.mResponseListener = responseListener;
        this.needToShowProgress = showProgress;

        this.mStrAction  = action;
        this.mStrSrcMac = srcMac;
        this.netMask = netMask;
        this.mStrComingFrom = comingFrom;
        VLAN_ID = vlanId;

        ACCOUNT_ID = SessionManager.getInstance(mActivity).getAccountID();
        NETWORK_ID = SessionManager.getInstance(mActivity).getNetworkID();
        TOKEN = SessionManager.getInstance(mActivity).getToken();

        // Same SDK-based stack choice as the first constructor, and for the same reason it must
        // run before deleteAPICall below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            httpStack = new CustomHurlStack() ;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            httpStack = new OkHttpHurlStack() ;
        } else {
            httpStack = new OkHttpHurlStack();
        }

        deleteAPICall();
    }

     /**
      * POST form for a batch of entries. The list is stored as passed and read once, when
      * postAPICall builds the body during this constructor.
      */
     public SetAclSettingsAPIHandler(final Activity mActivity, String vlanId, String action, List<MacInfoModel> listMacFinal, final WebAPIResponseListener responseListener, boolean showProgress, String comingFrom) {
        this.mActivity = mActivity;
        this.mResponseListener = responseListener;
        this.needToShowProgress = showProgress;

        this.mStrAction  = action;
        this.VLAN_ID = vlanId;
         this.mListMacInfo = listMacFinal;
        this.mStrComingFrom = comingFrom;

        ACCOUNT_ID = SessionManager.getInstance(mActivity).getAccountID();
        NETWORK_ID = SessionManager.getInstance(mActivity).getNetworkID();
        TOKEN = SessionManager.getInstance(mActivity).getToken();
         postAPICall();
    }

    /*
   This method is used for executing API to set MAC ACL settings
    */
    public void postAPICall() {

        if (needToShowProgress) {
            NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.loader_setting_acl_settings), false);
        }
        JSONObject mainRequestObject = new JSONObject();
        String url="";

        // Switch and VLAN callers both send the multi-entry body to the VLAN's aclSettings path,
        // and only the access-point caller uses addMacAcl. For example, network "N1" with VLAN
        // "10" gives a URL ending in network/v1/config/N1/vlan/10/aclSettings.
        if(mStrComingFrom.equals("switchMacAcl")) {
            url = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + NETWORK_ID + "/vlan/" + VLAN_ID + "/aclSettings";
            mainRequestObject = makeSetMultipleMacAclRequest();
        }else if(mStrComingFrom.equals("apMacAcl")){
            url = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + NETWORK_ID + "/addMacAcl";
            mainRequestObject = makeApSetMacAclRequest();
        }else if(mStrComingFrom.equals("addVlan")) {
            url = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + NETWORK_ID + "/vlan/" + VLAN_ID + "/aclSettings";
            mainRequestObject = makeSetMultipleMacAclRequest();
        }

        NetgearUtils.showErrorLog(TAG, mainRequestObject + "");
        // Initialize a new JsonObjectRequest instance
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST,
                url.trim(),
                mainRequestObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        NetgearUtils.showErrorLog(TAG, "onResponse : " + response.toString());
                        handleResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The shared error handler decides whether the error carries a usable
                        // body. If it does, that JSON object is treated like a normal response;
                        // otherwise only its message reaches the listener.
                        VolleyErrorModel errorModal = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, mActivity);
                        if (errorModal.isResponseNeedToParse()) {
                            handleResponse(errorModal.getmJsonObject());
                        } else {
                            mResponseListener.onFailOfResponse(errorModal.getStrMessage());
                        }
                    }
                }
        ) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers carry the token and account ID captured in the constructor, not values
                // read at send time.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", TOKEN);
                headers.put("accountId", ACCOUNT_ID);
                headers.put("apikey", "YOUR_API_KEY");
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        // 30-second timeout with zero retries, so a POST that times out is reported once to the
        // error listener and is not resent; the backoff multiplier has no effect with no retries.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsObjRequest, "get_network_list_request_key");
    }

    /*
   This method is used for executing API to delete MAC ACL settings
    */
    public void deleteAPICall() {

        if (needToShowProgress) {
            NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.loader_deleting), false);
        }
        JSONObject mainRequestObject = new JSONObject();
        String url="";

        // Switch deletes target macAclSettings rather than aclSettings and name the entry by its
        // derived ACL name. Access-point deletes send the MAC itself to addMacAcl with the DELETE
        // method.
        if(mStrComingFrom.equals("switchMacAcl")) {
            url = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + NETWORK_ID + "/vlan/" + VLAN_ID + "/macAclSettings";
            mainRequestObject = makeSwitchDeleteMacAclRequest();
        }else if(mStrComingFrom.equals("apMacAcl")){
            url = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + NETWORK_ID + "/addMacAcl";
            mainRequestObject = makeApDeleteMacAclRequest();
        }

        NetgearUtils.showLog(TAG, "accountId: " + ACCOUNT_ID + " NetworkId " + NETWORK_ID + "\nurl " + url);
        NetgearUtils.showLog(TAG, mainRequestObject + "");
        // Initialize a new JsonObjectRequest instance
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.DELETE,
                url.trim(),
                mainRequestObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is hidden before the response is handled, so it closes even
                        // when the session check later stops the listener call.
                        NetgearUtils.hideProgressDialog();
                        NetgearUtils.showLog(TAG, "onResponse : " + response.toString());
                        handleResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        NetgearUtils.hideProgressDialog();
                        NetgearUtils.showErrorLog(TAG, "entered error block");
                        JSONObject errorDescriptionObject = new JSONObject();
                        // Default text used when the handler reports nothing to parse or when the
                        // message is not valid JSON.
                        String error_message = mActivity.getString(R.string.some_error_occurred);
                        boolean isValidData = false;

                        VolleyErrorModel errorModal = WebserviceAPIErrorHandler.getInstance().volleyErrorHandlerReturningString(error, mActivity);
                        if (errorModal.isResponseNeedToParse()) {
                            // Unlike postAPICall, which takes the model's JSON object, this path
                            // parses the message text itself. When parsing is requested, that
                            // message replaces the default, so an empty message reaches
                            // onFailOfResponse as an empty string.
                            error_message = errorModal.getStrMessage();
                            if (!error_message.isEmpty()) {
                                // A non-empty message that is not valid JSON goes to the
                                // listener as a failure.
                                try {
                                    errorDescriptionObject = new JSONObject(error_message);
                                    isValidData = true;
                                } catch (JSONException exception) {
                                    NetgearUtils.showErrorLog(TAG, " Exception Not Valid json");
                                }

                            }
                        }

                        if (isValidData) {
                            handleResponse(errorDescriptionObject);
                        } else {
                            mResponseListener.onFailOfResponse(error_message);
                        }
                    }
                }
        ) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", TOKEN);
                headers.put("accountId", ACCOUNT_ID);
                headers.put("apikey", "YOUR_API_KEY");
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };


        // Same 30-second, no-retry policy as the POST, so a timed-out delete is never sent twice.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (httpStack != null) {
            // Delete requests share one request queue on the chosen stack instead of using
            // the shared AppController queue.
            if (sDeleteRequestQueue == null) {
                // Built with the application context because the queue is static and outlives the
                // activity that first triggered it.
                sDeleteRequestQueue = Volley.newRequestQueue(mActivity.getApplicationContext(), httpStack);
            }
            sDeleteRequestQueue.add(jsObjRequest);
        }
    }



    /*
        * This method is used for making a MAC ACL rule request for declared parameters
        */
    private JSONObject makeSwitchGetMacAclRequest() {

        JSONObject mainRequestObject = new JSONObject();
        JSONObject macAclListObj = new JSONObject();
        JSONObject macAclRuleObj = new JSONObject();
        try {
            macAclRuleObj.put("srcMac", mStrSrcMac);

            macAclListObj.put("deviceName", mStrDevName);
            macAclListObj.put("action", mStrAction);

            // Action "2" leaves out the rule object, so the body carries only deviceName and
            // action under macAclList.
            if(!mStrAction.equals("2"))
             macAclListObj.put("macAclRule", macAclRuleObj);

            mainRequestObject.put("macAclList", macAclListObj);
        } catch (JSONException e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
        return mainRequestObject;
    }

    /**
     * Body is {"macAclConfigInfo": {"macAclStatus": action}}, with "name" and "mac" added only
     * when the action is "0" and at least one of the two is non-empty. For example, action "0"
     * with an empty MAC and an empty name sends the status alone.
     */
    private JSONObject makeApSetMacAclRequest() {

        JSONObject mainRequestObject = new JSONObject();
        JSONObject macAclListObj = new JSONObject();
        try {
            macAclListObj.put("macAclStatus", mStrAction);
            if(mStrAction.equals("0")
                    && (!TextUtils.isEmpty(mStrSrcMac) || !TextUtils.isEmpty(mStrDevName))){
                macAclListObj.put("name", mStrDevName);
                macAclListObj.put("mac", mStrSrcMac);
            }
            mainRequestObject.put("macAclConfigInfo", macAclListObj);
        } catch (JSONException e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
        return mainRequestObject;
    }

    /**
     * Each MacInfoModel becomes {deviceName, srcMac, networkMask}, with the same default mask for
     * every entry. With two entries and action "1", the body is {"macAclList": {"action": "1",
     * "macAclRule": [r0, r1]}}.
     */
    private JSONObject makeSetMultipleMacAclRequest() {

        JSONObject mainRequestObject = new JSONObject();
        JSONObject macAclListObj = new JSONObject();
        JSONArray macAclRuleObj = new JSONArray();

        try {
            JSONObject tempRuleObj;
            if(mListMacInfo.size() >0) {
                for (int cnt = 0; cnt < mListMacInfo.size(); cnt++) {
                    tempRuleObj = new JSONObject();
                    tempRuleObj.put("deviceName",mListMacInfo.get(cnt).getDevName());
                    tempRuleObj.put("srcMac", mListMacInfo.get(cnt).getMac());
                    tempRuleObj.put("networkMask", AppConstants.DEFAULT_NETWORK_MASK);
                    macAclRuleObj.put(tempRuleObj);
                }
            }

            macAclListObj.put("action", mStrAction);

            // Action "2" drops the rule array entirely, so the list contents are ignored for that
            // action; with any other action an empty list sends an empty array.
            if(!mStrAction.equals("2"))
            macAclListObj.put("macAclRule", macAclRuleObj);

            mainRequestObject.put("macAclList", macAclListObj);
        } catch (JSONException e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
        return mainRequestObject;
    }

    /**
     * Body is {"macAclConfigInfo": {"macAclStatus": action, "mac": srcMac}}. Unlike the set body,
     * the MAC is always included, even when it is empty.
     */
    private JSONObject makeApDeleteMacAclRequest() {

        JSONObject mainRequestObject = new JSONObject();
        JSONObject macAclListObj = new JSONObject();
        try {
            macAclListObj.put("macAclStatus", mStrAction);
            macAclListObj.put("mac", mStrSrcMac);
            mainRequestObject.put("macAclConfigInfo", macAclListObj);
        } catch (JSONException e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
        return mainRequestObject;
    }

    /*
        * This method is used for making request for MAC ACL Delete request for declared parameters
        */
    private JSONObject makeSwitchDeleteMacAclRequest() {

        // Body is {"action": action, "aclNames": [name]}. The array always holds exactly one
        // element, which is an empty string when getAclNameFromMac returns nothing.
        JSONObject mainRequestObject = new JSONObject();
        JSONArray aclNamesObject = new JSONArray();
        String aclName = getAclNameFromMac(mStrSrcMac) ;

        try {
            mainRequestObject.put("action", mStrAction);
            aclNamesObject.put(aclName);
            mainRequestObject.put("aclNames", aclNamesObject);
        } catch (JSONException e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
        return mainRequestObject;
    }

    /**
     * Builds "m" + the MAC without separators + the mask without separators + VLAN_ID. For
     * example, MAC "00:11:22:33:44:55", mask "FF:FF:FF:00:00:00" and VLAN "10" give
     * "m001122334455FFFFFF00000010". An empty or null MAC returns "".
     */
    private String getAclNameFromMac(String macAddress){
        String aclName="";

        if(!TextUtils.isEmpty(macAddress)) {

            String maskRemovedString = "";
            // A mask with no '-' or ':' adds nothing to the name, because maskRemovedString then
            // stays empty. If the mask holds both separators, the colon check below runs last and
            // its result, with only the colons removed, is the one kept.
            if(netMask!=null && netMask.contains("-"))
            maskRemovedString = netMask.replace("-", "");

            if(netMask!=null && netMask.contains(":"))
            maskRemovedString = netMask.replace(":", "");

            // MACs without a separator give an empty name
            if (macAddress.contains("-"))
                aclName = "m" + macAddress.replace("-", "") + maskRemovedString + VLAN_ID;
            else if (macAddress.contains(":"))
                aclName = "m" + macAddress.replace(":", "") + maskRemovedString + VLAN_ID;
        }

        return aclName ;
    }

    /*
        * Hands the response to the listener unless the session has expired
       */
    private void handleResponse(JSONObject response) {

        // Success bodies and parseable error bodies from both requests arrive here, so
        // onSuccessOfResponse can receive an error payload. When the session check reports expiry,
        // the listener gets neither callback.
        boolean isSessionExpired = ResponseHandling.getInstance().isSessionExpired(response, mActivity);
        if (!isSessionExpired) {
            mResponseListener.onSuccessOfResponse(response);
        }
    }
}
