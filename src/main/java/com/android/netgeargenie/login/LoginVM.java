/*
 * Sends the cloud login request on a new thread and handles the result on the UI scheduler; the
 * subscription is added to the base class's composite disposable. Each response then passes
 * through a chain of checks on meta, access level, business flag and role. That chain either saves
 * the login data and reports success, or reports a failure code. A false status updates the access
 * token instead and retries the request while the refresh token is not marked expired.
 */
package com.android.netgeargenie.login;

import android.app.Application;
import android.text.TextUtils;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.IcLoginApiRequest;
import com.android.netgeargenie.data.model.api.IcLoginApiResponse;
import com.android.netgeargenie.data.remote.ApiUtils;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

public class LoginVM extends BaseViewModelNew<LoginNavigator>
{
    public LoginVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application,dataManager, schedulerProvider);
    }
    /**
     * Catches any exception from building or subscribing the retried request and logs it, so it
     * does not propagate out of the response handler.
     */
    private void retryLoginApi(){
        try {
            callInsightCloudLoginApi();
        }catch (Exception e){
            NetgearUtils.showLog("",e.getMessage());
        }
    }

    /**
     * An exception while APIRequestUtils builds the request reaches the caller, but network errors
     * arrive later in handleLoginError.
     */
    public void callInsightCloudLoginApi() throws Exception
    {
        IcLoginApiRequest request = APIRequestUtils.getIcLoginRequest(getDataManager());
        getCompositeDisposable().add(getDataManager().icLoginApi(request).subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        response -> handleLoginResponse(response),
                        error -> handleLoginError(error)
                ));
    }

    /**
     * A transport error only reports a message; unlike a false status, it starts no token update
     * or retry.
     */
    private void handleLoginError(Throwable error) throws Exception {
        getNavigator().onFailureIcLoginApi(ApiUtils.getFailureMessage(error, getApplication()));
    }

    /**
     * Handles the login API response. A successful status is processed further; otherwise the
     * access token is refreshed and the login is retried unless the refresh token has expired.
     * @param response object is for response data.
     */
    private void handleLoginResponse(IcLoginApiResponse response) {

        // A missing response or meta ends with an empty failure message, the same code used below
        // for incomplete data.
        if(response==null || response.getMeta()==null){
            getNavigator().onFailureIcLoginApi("");
        } else {

            // When isMetaApiResponseValid rejects the meta, no navigator callback runs at all.
            if (isMetaApiResponseValid(response.getMeta(), response.getStatus())) {
                if (response.getStatus()) {
                    handleAccessLevel(response);
                }
                else
                {
                    // The retry happens only after the token update call returns, and only while
                    // the static isRefreshTokenExpired flag is false; otherwise no callback is
                    // sent.
                    CommonCodeUtils.callUpdateAccessTokenMethod(getDataManager());
                    if(!CommonCodeUtils.isRefreshTokenExpired){
                        retryLoginApi();
                    }
                }
            }
        }


    }

    private void handleAccessLevel(IcLoginApiResponse response) {
        // Every later branch reads getData, so a null data block is reported first as an
        // empty-message failure.
        if (response.getData() == null) {
            getNavigator().onFailureIcLoginApi("");
            return;
        }
        saveWhatsNewFlag(response.getData());

        String accessLevel = response.getData().getAccessLevel();
        // Example: an access level of "S2" matches without regard to case and takes the support
        // path, while "" or "a1" goes straight to role handling.
        if (TextUtils.isEmpty(accessLevel) || !isSupportAccessLevel(accessLevel)) {
            processLoginResponseByRole(response);
            return;
        }

        // The support-user flag stays set even when the session check below falls back to role
        // handling.
        SaveGlobalInformation.setIsSupportUser(true);
        IcLoginApiResponse.SupportUserInfo supportUserInfo = response.getData().getSupportUserInfo();
        // Only a session status of exactly "1" counts as an active session; null info or any other
        // status goes through ordinary role handling.
        if (supportUserInfo == null || !"1".equals(supportUserInfo.getSessionStatus())) {
            processLoginResponseByRole(response);
            return;
        }

        handleActiveSupportSession(response, supportUserInfo);
    }

    private void saveWhatsNewFlag(IcLoginApiResponse.Data data) {
        // Stays false when data is null; a whatsNewKey of "0" stores true, and any other value
        // stores false.
        boolean isWhatsNewAvailable = false;
        if (data != null) {
            isWhatsNewAvailable = "0".equals(data.getWhatsNewKey());
        }
        getDataManager().setWHatsNewScreenFlag(isWhatsNewAvailable);
    }

    private boolean isSupportAccessLevel(String accessLevel) {
        return "s1".equalsIgnoreCase(accessLevel)
                || "s2".equalsIgnoreCase(accessLevel)
                || "s3".equalsIgnoreCase(accessLevel);
    }

    private void handleActiveSupportSession(IcLoginApiResponse response,
                                            IcLoginApiResponse.SupportUserInfo supportUserInfo) {
        String custUserRole = supportUserInfo.getCustUserRole();
        String custAccId = supportUserInfo.getCustAccId();

        // The login data is saved before the customer role, account ID, user ID and access type
        // are written, so the support-session values are the ones left in the data manager.
        ApiUtils.saveIcLoginData(getDataManager(), response);
        SaveGlobalInformation.setIsSupportSessionStarted(true);

        getDataManager().setUserRole(custUserRole);
        getDataManager().setAccountID(custAccId);
        getDataManager().setCustomerUserID(supportUserInfo.getOneCloudUserId());
        getDataManager().setUserAccessType(supportUserInfo.getAccessType());

        getNavigator().onSuccessIcLoginApi();
    }

    /**
     * The checks run in a fixed order: business flag "1", then roles "2"/"3", then "7", then
     * "5"/"6", then the default. Example: flag "1" with role "2" ends in failure code "1", because
     * the flag is tested first.
     */
    private void processLoginResponseByRole(IcLoginApiResponse response) {
        String role = extractUserRole(response);
        String businessDetFlag = extractBusinessDetFlag(response);

        if ("1".equalsIgnoreCase(businessDetFlag)) {
            handleBusinessDetailsFlag(response);
            return;
        }

        if (isSpecificRole(role)) {
            handleSpecificRole(response, role);
            return;
        }

        if ("7".equals(role)) {
            handleFamilyRole(response);
            return;
        }

        if ("6".equalsIgnoreCase(role) || "5".equalsIgnoreCase(role)) {
            handleSpecialRole(role);
            return;
        }

        handleDefaultRole(response);
    }

    /**
     * Only the first entry of the role list is read; a null or empty list gives an empty role,
     * which falls to the default branch.
     */
    private String extractUserRole(IcLoginApiResponse response) {
        return (response.getData().getUserRole() != null && !response.getData().getUserRole().isEmpty())
                ? response.getData().getUserRole().get(0).getRole()
                : "";
    }

    private String extractBusinessDetFlag(IcLoginApiResponse response) {
        return (response.getData().getBusinessDetFlag() != null && !response.getData().getBusinessDetFlag().isEmpty())
                ? response.getData().getBusinessDetFlag()
                : "";
    }

    private boolean isSpecificRole(String role) {
        return role != null && (role.equals("2") || role.equals("3"));
    }

    private void handleBusinessDetailsFlag(IcLoginApiResponse response) {
        // Stores the access token for the business-details step; failure code "1" sets this case
        // apart from the empty-message failures.
        ApiUtils.saveAccessTokenForBusinessDetails(getDataManager(), response);
        getNavigator().onFailureIcLoginApi("1");
    }

    private void handleSpecificRole(IcLoginApiResponse response, String role) {
        if (response.getData() != null
                && !TextUtils.isEmpty(response.getData().getId())
                && !TextUtils.isEmpty(response.getData().getAccessToken())) {
            ApiUtils.saveIcLoginData(getDataManager(), response);
            getNavigator().onSuccessIcLoginApi();
        } else {
            getNavigator().onFailureIcLoginApi("");
        }
    }

    private void handleFamilyRole(IcLoginApiResponse response) {
        // The family case checks the first role entry's parent ID instead of the access token.
        if (response.getData() != null
                && !TextUtils.isEmpty(response.getData().getUserRole().get(0).getParentId())) {
            ApiUtils.saveIcLoginData(getDataManager(), response);
            getNavigator().onSuccessIcLoginApi();
        } else {
            getNavigator().onFailureIcLoginApi("");
        }
    }

    private void handleSpecialRole(String role) {
        // Roles "5" and "6" both end here with failure code "5", and nothing is saved.
        getNavigator().onFailureIcLoginApi("5");
    }

    private void handleDefaultRole(IcLoginApiResponse response) {
        // Unlike the other branches, this one checks the account ID on the response itself, not on
        // its data block, along with the data's access token.
        if (!TextUtils.isEmpty(response.getAccountId())
                && response.getData() != null
                && !TextUtils.isEmpty(response.getData().getAccessToken())) {
            ApiUtils.saveIcLoginData(getDataManager(), response);
            getNavigator().onSuccessIcLoginApi();
        } else {
            getNavigator().onFailureIcLoginApi("");
        }
    }
}
