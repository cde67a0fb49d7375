/*
 * Receives the outcome that Sp_Utility.parseApiResult derives from a create-case reply's meta and
 * updates the owning fragment through the callback it was built with. Both fields are set in the
 * constructor and read by all three outcome methods. Error and token-expiry outcomes log the
 * failure, re-enable the case form and stop the send button's spinner. Success either continues to
 * contact-info lookup with the new case ID or starts live chat, depending on the callback's
 * createCase flag.
 */
package netgear.support.com.support_sdk.fragments;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Response;

class EntitlementsResultHandler implements Sp_OcApi_responseHandler {
    final EntitlementsCaseCallback callback;
    /**
     * Held as a raw Response, so the methods cast the body back to Sp_CreateCaseResponse; the cast
     * matches because the constructor only accepts that type.
     */
    final Response response;

    @Override
    public void onError(String errRes) {
        Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport","Failure", Sp_Utility.parseApiResultForAppsee(callback.fragment.context, ((Sp_CreateCaseResponse) response.body()).getMeta()));
        callback.fragment.enableCaseForm();
        callback.fragment.sendButton.showProgress(false);
        // A null or empty message shows no toast, but the form and button are reset either way.
        if (errRes != null && !errRes.isEmpty()) {
            Sp_Utility.createToast(callback.fragment.context, errRes);
        }
    }

    @Override
    public void onSuccess(String errRes) {
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase","Success",null);
        if (callback.createCase) {
            // The form is disabled once a case exists, and the case ID is stored on the fragment
            // before being passed, with the SDK's country code, to fetchContactInfo.
            callback.fragment.disableCaseForm();
            callback.fragment.caseNumber= ((Sp_CreateCaseResponse) response.body()).getData().getCaseID();
            callback.fragment.fetchContactInfo(callback.fragment.caseNumber, Sp_SupportSDKInit.getInstance().getCountryCode());
        }else {
            callback.fragment.startLiveChat();
        }
    }

    @Override
    public void onTokenExpire(String errRes) {
        Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport","Failure", Sp_Utility.getLocalizedResources("sp_error_9025",callback.fragment.context));
        callback.fragment.enableCaseForm();
        callback.fragment.sendButton.showProgress(false);
        // The host app's listener is told about the expired token only while the activity is
        // alive, the message is non-empty and a listener is registered; otherwise the failure is
        // just logged.
        if (callback.fragment.getActivity() != null && !callback.fragment.getActivity().isFinishing()){
            if (errRes != null && !errRes.isEmpty() && Sp_SupportSDKInit.getInstance().getCallbackListener()!=null){
                Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(errRes);
            }
        }
    }

    EntitlementsResultHandler(EntitlementsCaseCallback entitlementsCaseCallback, Response<Sp_CreateCaseResponse> response) {
        this.callback = entitlementsCaseCallback;
        this.response = response;
    }
}
