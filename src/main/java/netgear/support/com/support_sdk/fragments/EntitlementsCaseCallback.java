/*
 * Handles the reply to a create-case request sent from the entitlements fragment. A transport
 * failure logs an event, re-enables the case form, stops the send button's spinner, hides the
 * progress dialog and shows a network-error toast. A reply whose body carries meta is handed to
 * Sp_Utility.parseApiResult with an EntitlementsResultHandler, which decides what happens next.
 * Any other reply logs a generic failure and re-enables the form.
 */
package netgear.support.com.support_sdk.fragments;

import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EntitlementsCaseCallback implements Callback<Sp_CreateCaseResponse> {
    /**
     * Passed on to the result handler: true means a successful reply is read for a case ID and
     * contact info is fetched, and false means live chat is started instead.
     */
    final boolean createCase;
    final Sp_MyProductEntitlementsFragment fragment;

        EntitlementsCaseCallback(Sp_MyProductEntitlementsFragment entitlementsAssistFragment, boolean createCase) {
            fragment = entitlementsAssistFragment;
            this.createCase = createCase;
        }

        @Override
        public void onFailure(Call<Sp_CreateCaseResponse> call, Throwable th) {
            Sp_Utility.addGlassBoxEvents("Sp_GetProducts","Failure", th.getMessage());
            fragment.enableCaseForm();
            fragment.sendButton.showProgress(false);
            fragment.hideProgress();
            Sp_Utility.createToast(fragment.context, Sp_Utility.networkErrorHandler(fragment.context, th));
        }

        @Override
        public void onResponse(Call<Sp_CreateCaseResponse> call, Response<Sp_CreateCaseResponse> response) {
            // Only a reply with a body and meta is parsed; a null response, a null body or missing
            // meta all fall through to the generic failure lines below.
            if (response != null && response.body() != null && response.body().getMeta() != null) {
                // The handler gets this callback, for the fragment and the createCase flag,
                // together with the raw response, so it can read meta or the case ID later.
                Sp_Utility.parseApiResult(fragment.context, response.body().getMeta(), new EntitlementsResultHandler(EntitlementsCaseCallback.this, response));
                return;
            }
            Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport","Failure", "Something went wrong please try again later");
            fragment.enableCaseForm();
            fragment.sendButton.showProgress(false);
        }
    }
