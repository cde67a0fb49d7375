/*
 * Holds the support SDK's configuration and session state: environment and API key, the customer
 * token and IDs, video keys, down-time data, chat client and listeners. initSupportSDK must run
 * first: it stores the context, checks and stores the environment values, then starts ApiSecurity,
 * which reports success or failure through callbackListener, so that listener should be set
 * beforehand. startSupportSDK then checks the customer credentials and launches Sp_LandingActivity
 * with them as extras. Chat state lives in a SharedPreferences flag that isChatOpen reads and
 * endChatSession clears.
 */
package netgear.support.com.support_sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.optimizely.ab.android.sdk.OptimizelyClient;
import com.salesforce.android.chat.ui.ChatUIClient;

import netgear.support.com.support_sdk.Optimizely.SP_OptimizelyManager;
import netgear.support.com.support_sdk.TransitionTrackerSupport;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.interfaces.Sp_CheckDownTimeCallbackListener;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.interfaces.Sp_NetgearChatSessionListener;
import netgear.support.com.support_sdk.interfaces.Sp_OnRecevingContractsResponseFromBilling;
import netgear.support.com.support_sdk.response.Sp_RedisCache_Status_Data;

public class Sp_BaseSupportSDK {
    private static final String TAG = Sp_BaseSupportSDK.class.getCanonicalName();
    /**
     * Stays empty until validateValues accepts the values given to initSupportSDK. getBaseUrl is
     * marked non-null and returns this empty string before then.
     */
    private String baseUrl = "";
    private String ocToken;
    private String ocApiKey;
    private String source;
    private String customerId;
    private String countryCode;
    private String email;
    private String xCloudId;
    private String vidId = "";
    private String vidKey = "";
    private String videoURL = "";
    private String videoDurationURL = "";
    private String deviceSerialNumber = "";
    private String integratingAppName;
    private Context mContext;
    private boolean isRTLSupport;
    /**
     * Nothing in this class sets this to false, so once the values pass validation, initSupportSDK
     * always goes down the initApiSecurity path.
     */
    private boolean shouldUseAwsWaf = true;
    private Sp_IntegrationCallbackListner callbackListener;
    /**
     * These two flags are boxed Booleans that start as true, but their setters accept null.
     */
    private Boolean isLogsEnable = true;
    private Boolean isRegisterNewDeviceEnable = true;
    /**
     * Null until setCheckDownTime or setDownTimeValues supplies data. getCheckDownTime replaces
     * null with a default object.
     */
    private Sp_RedisCache_Status_Data checkDownTime = null;
    private Sp_CheckDownTimeCallbackListener checkDownTimeCallbackListener = null;
    private Integer sdkThemeToBeUsed;
    private Sp_OnRecevingContractsResponseFromBilling contractsResponseFromBilling;
    private boolean isContractPurchased = false;
    private String contractsErrorMessage, contractErrorCode;
    private ChatUIClient chatUIClient;
    private Sp_NetgearChatSessionListener chatSessionListener;
    /**
     * Assigned only in initApiSecurity, so getAwsWafToken must not be called before initSupportSDK
     * has succeeded.
     */
    private ApiSecurity apiSecurity;
    private String appVersion = "";
    // Provider used to obtain the access token
    @Nullable
    AccessTokenInterface accessTokenInterface;
    private TransitionTrackerSupport transitionTracker;

    private void initApiSecurity() {
        // getBaseUrl already holds the URL that validateValues stored just before this call. A
        // non-null token calls onSuccess("Success") and a null token passes the error to onError.
        // If no callbackListener is set, the result is dropped.
        apiSecurity = ApiSecurity.initialize(mContext, getBaseUrl(), (token, error) -> {
            if (callbackListener != null) {
                if (token != null)
                    callbackListener.onSuccess("Success");
                else
                    callbackListener.onError(error);
            }
            return null;
        });
    }

    /**
     * *Validate if supplied values are correct
     *
     * @param ocToken       to support authentication
     * @param xCloudId      to support authentication
     * @param countryCode   to support authentication
     * @param emailOfCustomer email of the customer
     * @return if supplied value are correct.
     */
    private boolean validateValue(@Nullable String ocToken, @Nullable String xCloudId, @Nullable String countryCode, @Nullable String emailOfCustomer) {
        // Validation
        if ((ocToken == null || ocToken.isEmpty()) || (xCloudId == null || xCloudId.isEmpty()))
            return false;
        // The fields are written only after both ocToken and xCloudId are non-empty. countryCode
        // and the email are stored even when null or empty. If the check fails, the earlier values
        // stay in place.
        this.ocToken = ocToken;
        this.xCloudId = xCloudId;
        this.countryCode = countryCode;
        this.email= emailOfCustomer;
        return true;
    }

    /**
     * @param baseUrl            to set environment
     * @param ocApiKey           api match specific user
     * @param integratingAppName integrating application name
     * @return whether the supplied values are valid.
     */
    private boolean validateValues(String baseUrl, String ocApiKey, String integratingAppName) {
        // When any argument is null or empty, none of the fields change. For example, an app name
        // of " nighthawk " is trimmed and compared without regard to case, so it is stored as
        // "Up". Any other name is stored as given, untrimmed.
        boolean isVild = true;
        if (baseUrl == null || baseUrl.isEmpty() || ocApiKey == null || ocApiKey.isEmpty() || integratingAppName == null || integratingAppName.isEmpty())
            isVild = false;
        else {
            //Setting respective values
            this.baseUrl = baseUrl;
            this.ocApiKey = ocApiKey;
            //When the integrating app is NightHawk, the app name is set to Up
            if (integratingAppName.trim().equalsIgnoreCase("NightHawk"))
                this.integratingAppName = "Up";
            else
                this.integratingAppName = integratingAppName;
        }
        return isVild;
    }

    /**
     * The error message and code are stored before forwarding, but the boolean result is only
     * passed on to the listener, not kept. When no listener is set, only the two fields change.
     */
    public void checkContractsResponseForSupport(String errorMessage, String errorCode, boolean result) {
        contractsErrorMessage = errorMessage;
        contractErrorCode = errorCode;
        if (getContractsResponseFromBilling() != null)
            getContractsResponseFromBilling().onReceivingContractsFromBilling(errorMessage, errorCode, result);
    }

    /**
     * This method is responsible to handle finishing chat session.
     */
    public void endChatSession() {
        // Without a context there is nothing to read the chat flag from, so only an error is
        // logged.
        if (mContext != null) {
            SharedPreferences mPref = mContext.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, Context.MODE_PRIVATE);
            boolean isChatOpen = mPref.getBoolean(Sp_Constants.SP_IS_CHAT_OPEN, false);
            // The session is ended only when the stored flag says chat is open. commit() writes
            // the flag synchronously, so isChatOpen returns false immediately afterwards.
            if (isChatOpen) {
                mPref.edit().putBoolean(Sp_Constants.SP_IS_CHAT_OPEN, false).commit();
                if (chatUIClient != null) {
                    chatUIClient.endChatSession();
                }
                if (chatUIClient != null && chatSessionListener != null) {
                    chatUIClient.removeSessionStateListener(chatSessionListener);
                }
                // The client reference is dropped, so a new chat needs a fresh
                // setChatSessionObject call. chatSessionListener is kept.
                chatUIClient = null;
            }
        } else
            Sp_Utility.showErrorLog(TAG, "end chat session: context is null");
    }

    /**
     * Method to close all the open support activities.
     *
     * @param activity activity object
     */
    public void finishActivity(Activity activity) {
        // The chat is ended before the activities are finished. removeAllActivities finishes every
        // activity in both lists that the stack manager tracks, not just the one passed in.
        endChatSession();
        Sp_ActivityStackManager.getInstance().removeAllActivities();
    }

    /**
     * Method to get down time response.
     *
     * @return checkDownTime
     */
    @NonNull
    public Sp_RedisCache_Status_Data getCheckDownTime() {
        // The defaults are built only once and then cached. If setCheckDownTime(null) is called
        // later, the next call here builds the defaults again.
        if (checkDownTime == null) {
            checkDownTime = new Sp_RedisCache_Status_Data(true, true, 30,
                    false, false, false, false, false,
                    false, false, true, false, "", false);
        }
        return checkDownTime;
    }


    /**
     * Method to initialize Support Sdk
     *
     * @param mContext               Application context
     * @param baseUrl                SupportBaseUrl
     * @param ocApiKey               OC Api Key shared by OC
     * @param integratingApplication Name of the integrating application
     */
    public void initSupportSDK(@NonNull Context mContext, @NonNull String baseUrl, @NonNull String ocApiKey,
                               String integratingApplication, @Nullable AccessTokenInterface accessTokenInterface,
                               @NonNull TransitionTrackerSupport transitionTracker) {

        // The context, tracker and token provider are stored before validation, so they are kept
        // even when the other values are rejected.
        this.mContext = mContext;
        this.transitionTracker = transitionTracker;
        this.accessTokenInterface = accessTokenInterface;
        //Validation of the supplied values
        if (validateValues(baseUrl, ocApiKey, integratingApplication)) {
            if (shouldUseAwsWaf) {
                initApiSecurity();
            } else if(callbackListener != null){
                callbackListener.onSuccess("Success");
            }
        } else {
            // On invalid values the listener gets onError("Insufficient parameters sent"). Any
            // exception thrown by the listener is caught and printed rather than passed to the
            // caller.
            try {
                if (callbackListener != null)
                    callbackListener.onError("Insufficient parameters sent");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isChatOpen(){
        boolean isChatOpen = false;
        // Returns false when initSupportSDK has not yet supplied a context.
        if (mContext != null) {
            SharedPreferences mPref = mContext.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, Context.MODE_PRIVATE);
            isChatOpen = mPref.getBoolean(Sp_Constants.SP_IS_CHAT_OPEN, false);
        }
        return isChatOpen;
    }

    /**
     * Method to set object of chat client
     *
     * @param chatUIClient chat ui client
     * @param listener     chat session listener
     */
    public void setChatSessionObject(ChatUIClient chatUIClient, Sp_NetgearChatSessionListener listener) {
        // A null argument is ignored and the earlier client or listener is kept, so neither can be
        // cleared through this method.
        if (chatUIClient != null)
            this.chatUIClient = chatUIClient;
        if (listener != null)
            chatSessionListener = listener;
    }

    public void setDownTimeValues(Sp_RedisCache_Status_Data data) {
        setCheckDownTime(data);
        if (getCheckDownTimeCallbackListener() != null) {
            // The listener receives the field just stored, so passing null to this method hands
            // null to the listener, not the defaults that getCheckDownTime would build.
            getCheckDownTimeCallbackListener().checkDownTime(checkDownTime);
        }
    }


    public void setOptimizelyInstance(OptimizelyClient optimizelyClient) {
        // The manager is a local variable, so this call checks the "forgot_password_test" flag,
        // logs the result, and keeps nothing on this object.
        SP_OptimizelyManager manager = new SP_OptimizelyManager();
        manager.setmOptimizelyClient(optimizelyClient);
        Sp_Utility.showErrorLog("setOptimizelyInstance------", "--callsp_test");
        boolean enabled = manager.isFeatureEnabled("forgot_password_test", "sample_user");
        Sp_Utility.showErrorLog("SP-- Is Feature Enabled----" + enabled, "sp_test");
    }

    /**
     * Initialize the YouTube video URL.
     *
     * @param youtubeURL          URL for all the Youtube videos
     * @param videoDurationUrl    URL to fetch duration of Youtube videos
     * @param youtubeDeveloperKey developer's key for Youtube
     * @param youtubeDeveloperID  developer's ID for Youtube
     */
    public void setYoutubeVideoKeys(String youtubeURL, String videoDurationUrl, String youtubeDeveloperKey, String youtubeDeveloperID) {
        // The values are stored as given, with no checks, and are read back through the video
        // getters.
        videoURL = youtubeURL;
        videoDurationURL = videoDurationUrl;
        vidKey = youtubeDeveloperKey;
        vidId = youtubeDeveloperID;
    }

    /**
     * Method to initiate support with supplied token and customer id.
     * Also checks for validation of values
     *
     * @param ocToken        to support authentication
     * @param xCloudID       to support authentication
     * @param countryCode    to support authentication
     * @param emalOfCustomer email Of the customer
     */
    public void startSupportSDK(String ocToken, String xCloudID, String countryCode, String emalOfCustomer) {
        //Validation of the supplied values
        if (validateValue(ocToken, xCloudID, countryCode, emalOfCustomer)) {
            // If initSupportSDK has not supplied a context, valid credentials still start nothing
            // and no error is reported.
            if (mContext != null) {
                Intent intent = new Intent(mContext, Sp_LandingActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because mContext may be an application context,
                // which cannot start an activity without this flag. The extras carry the key and
                // URL from initSupportSDK and the credentials just checked. countryCode is not
                // passed as an extra and has to be read through getCountryCode.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ocApiKey", ocApiKey);
                intent.putExtra("baseUrl", baseUrl);
                intent.putExtra("xCloudId", xCloudID);
                intent.putExtra("ocToken", this.ocToken);
                intent.putExtra("email", emalOfCustomer);
                mContext.startActivity(intent);
            }
        }
    }

    private boolean valiDateDownTimeData(Sp_RedisCache_Status_Data checkDownTime) {
        // Returns true exactly when the data object is non-null.
        if (checkDownTime != null)
            return true;
        return false;
    }

    public void finishAllAffinity(Activity activity) {
        if (activity != null) {
            // finishAffinity closes this activity and the activities below it in the same task
            // that share its affinity.
            activity.finishAffinity();
        }
    }

    /***
     * Returns the provider used to obtain the access token
     */
    public @Nullable AccessTokenInterface getAccessTokenInterface() {
        return accessTokenInterface;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public @Nullable String getAwsWafToken() {
        // Throws a NullPointerException if apiSecurity has not been created by initApiSecurity.
        return apiSecurity.getToken();
    }

    @NonNull
    public String getBaseUrl() {
        return baseUrl;
    }

    public Sp_IntegrationCallbackListner getCallbackListener() {
        return callbackListener;
    }

    public Sp_CheckDownTimeCallbackListener getCheckDownTimeCallbackListener() {
        return checkDownTimeCallbackListener;
    }

    public Sp_OnRecevingContractsResponseFromBilling getContractsResponseFromBilling() {
        return contractsResponseFromBilling;
    }

    public @Nullable String getCountryCode() {
        return countryCode;
    }

    public @Nullable String getCustomerId() {
        return customerId;
    }

    public @Nullable String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public String getEmail(){return  email;}

    public @Nullable String getIntegratingAppName() {
        return integratingAppName;
    }

    public @Nullable String getOcApiKey() {
        return ocApiKey;
    }

    public @Nullable String getOcToken() {
        return ocToken;
    }

    public Boolean getRegisterNewDeviceEnable() {
        return isRegisterNewDeviceEnable;
    }

    public @Nullable Integer getSdkThemeToBeUsed() {
        return sdkThemeToBeUsed;
    }

    public String getSource() {
        return source;
    }

    @NonNull
    public TransitionTrackerSupport getTransitionTracker() {
        // Marked non-null, but this returns null until initSupportSDK has stored a tracker.
        return transitionTracker;
    }

    public String getVidId() {
        return vidId;
    }

    public String getVidKey() {
        return vidKey;
    }

    public String getVideoDurationURL() {
        return videoDurationURL;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public @Nullable String getxCloudId() {
        return xCloudId;
    }

    /**
     * Method to set selected theme for sp sdk
     *
     * @param selectedTheme selected theme
     */
    public void initCustomTheme(@Nullable Integer selectedTheme) {
        // A null argument is ignored and the theme chosen earlier stays in use.
        if (selectedTheme != null)
            sdkThemeToBeUsed = selectedTheme;
    }

    public boolean isRTLSupport() {
        return this.isRTLSupport;
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * ApiSecurity got the URL when it was initialized, so changing the base URL here does not
     * reach it.
     */
    public void setBaseUrl(@NonNull String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCallbackListener(Sp_IntegrationCallbackListner callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setCheckDownTime(Sp_RedisCache_Status_Data checkDownTime) {
        this.checkDownTime = checkDownTime;
    }

    public void setCheckDownTimeCallbackListener(Sp_CheckDownTimeCallbackListener checkDownTimeCallbackListener) {
        this.checkDownTimeCallbackListener = checkDownTimeCallbackListener;
    }

    public void setContractsResponseFromBilling(Sp_OnRecevingContractsResponseFromBilling contractsResponseFromBilling) {
        this.contractsResponseFromBilling = contractsResponseFromBilling;
    }

    public void setCustomerId(@Nullable String customerId) {
        this.customerId = customerId;
    }

    public void setDeviceSerialNumber(@Nullable String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public void setEmail(String email){ this.email=email;}

    /**
     * This setter skips the NightHawk to "Up" mapping that validateValues applies.
     */
    public void setIntegratingAppName(@Nullable String integratingAppName) {
        this.integratingAppName = integratingAppName;
    }

    public Boolean getLogsEnable() {
        return isLogsEnable;
    }

    public void setLogsEnable(Boolean logsEnable) {
        isLogsEnable = logsEnable;
    }

    /**
     * Unlike startSupportSDK, this setter accepts a null or empty token without any check.
     */
    public void setOcToken(@Nullable String ocToken) {
        this.ocToken = ocToken;
    }

    public void setRTLSupport(boolean RTL) {
        this.isRTLSupport = RTL;
    }

    public void setRegisterNewDeviceEnable(Boolean registerNewDeviceEnable) {
        isRegisterNewDeviceEnable = registerNewDeviceEnable;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setxCloudId(@Nullable String xCloudId) {
        this.xCloudId = xCloudId;
    }

    public boolean shouldUseAwsWaf() {
        return shouldUseAwsWaf;
    }
}
