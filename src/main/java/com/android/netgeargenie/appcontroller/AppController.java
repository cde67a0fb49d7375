package com.android.netgeargenie.appcontroller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.BuildConfig;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.component.ApplicationComponent;
import com.android.netgeargenie.di.component.DaggerApplicationComponent;
import com.android.netgeargenie.data.remote.AppApiHelper;
import com.android.netgeargenie.splash.SplashActivity;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.ConfigUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.soltefen.mobile.Glassbox;
import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.CommonAccountManager;

import java.util.HashSet;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * The Application: builds the Dagger graph, holds the Volley queue and the bitmaps handed between
 * screens, and receives the account SDK's events (the way back from its sign-in screens).
 */
public class AppController extends DaggerApplication implements CamSdkEvents {

    private static final String TAG = AppController.class.getSimpleName();
    private static final String APP_CONTEXT_ID = "Insight";

    private static AppController mInstance;

    @Inject
    CommonAccountManager commonAccountManager;
    @Inject
    DataManager dataManager;

    private ApplicationComponent appComponent;
    private RequestQueue mRequestQueue;
    private Bitmap cpImageBitmap;
    private boolean isForgotPasswordClicked;
    private Activity activityInstance;

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        mInstance = this;
        // DaggerApplication.onCreate injects this class, which also sets up the account SDK
        // (ApplicationModule.provideCommonAccountManager).
        super.onCreate();
        AppConstants.WEBSERVICE_API_URL = dataManager.getWebserviceApiUrl();
        AppConstants.WEBSERVICE_API_URL_MHS = dataManager.getWebServiceApiUrlMHS();
        commonAccountManager.setCamSDKEvents(this);
        // The account SDK's screens pick their theme and texts by this id ("Insight").
        commonAccountManager.setAppContextId(APP_CONTEXT_ID);
        commonAccountManager.setAppVersion(BuildConfig.VERSION_NAME);
        // Support (chat, tickets) and billing run on the account SDK's settings; their screens
        // are reached only once these are set up.
        commonAccountManager.initSupportSDK(this, commonAccountManager.getBaseUrl(),
                ConfigUtils.decode(ConfigUtils.gXDFAK()), APP_CONTEXT_ID, APP_CONTEXT_ID);
        // The support SDK polls its service status (theme, downtime, red dots) only once this is
        // set: the setting "support.web.url" points it at that host.
        String supportWebUrl = System.getProperty("support.web.url");
        if (supportWebUrl != null) {
            commonAccountManager.setMaintenanceUrl(supportWebUrl + "serviceStatus");
        }
        // Product videos: the addresses from AppConstants, the key and channel from settings; the
        // SDK takes them only all four together.
        String videoKey = System.getProperty("support.video.key");
        String videoChannel = System.getProperty("support.video.channel");
        if (videoKey != null && videoChannel != null) {
            commonAccountManager.setYoutubeVideoKeys(System.getProperty("support.video.url", AppConstants.VIDEO_URL),
                    System.getProperty("support.video.duration.url", AppConstants.VIDEO_DURATION_URL), videoKey, videoChannel);
        }
        // The settings "billing.web.url" and "billing.api.url" replace the stored billing addresses.
        commonAccountManager.initBillingSDK(APP_CONTEXT_ID, System.getProperty("billing.web.url", dataManager.getWebBillingUrl()), getPackageName(),
                System.getProperty("billing.api.url", dataManager.getOneCloudPaymentUrl()), ConfigUtils.decode(ConfigUtils.gPIAI()), "");
        ApplicationForeground.init(this, dataManager);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        AndroidInjector<AppController> injector = instance -> getAppComp().inject(instance);
        return injector;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    /**
     * The application-wide component, built on first use.
     */
    public synchronized ApplicationComponent getAppComp() {
        if (appComponent == null) {
            appComponent = DaggerApplicationComponent.builder().application(this).build();
        }
        return appComponent;
    }

    /*------------------------------ Volley ------------------------------*/

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        addToRequestQueue(req, TAG);
    }

    public <T> void addToArrayRequestQueue(Request<T> req, String tag) {
        addToRequestQueue(req, tag);
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Cancels the cloud calls that AppApiHelper sent under this tag.
     */
    public void cancelRxPendingRequests(String tag) {
        AppApiHelper.cancel(tag);
    }

    /*------------------------------ Hand-offs ------------------------------*/

    public Bitmap getCpImageBitmap() {
        return cpImageBitmap;
    }

    public void setCpImageBitmap(Bitmap cpImageBitmap) {
        this.cpImageBitmap = cpImageBitmap;
    }

    public Bitmap getCapturedBitmap() {
        return cpImageBitmap;
    }

    public boolean isForgotPasswordClicked() {
        return isForgotPasswordClicked;
    }

    public void setForgotPasswordClicked(boolean forgotPasswordClicked) {
        isForgotPasswordClicked = forgotPasswordClicked;
    }

    public void setActivityInstance(Activity activity) {
        this.activityInstance = activity;
    }

    /*------------------------------ Account SDK events ------------------------------*/

    /**
     * Back from the SDK's sign-in: the cloud calls carry the account's access token (as
     * TokenExpireKotlin renews it), and the splash starts again and, now signed in, opens the
     * cloud session.
     */
    @Override
    public void onLoginSuccess() {
        dataManager.setAccessToken(commonAccountManager.getAccessToken());
        openSplash();
    }

    @Override
    public void onLogout() {
        clearSession();
    }

    @Override
    public void onSessionTokenExpired() {
        clearSession();
    }

    @Override
    public void onChangeEmailSuccess() {
        NetgearUtils.showLog(TAG, "onChangeEmailSuccess");
    }

    @Override
    public void onChangePasswordSuccess() {
        NetgearUtils.showLog(TAG, "onChangePasswordSuccess");
    }

    @Override
    public void onCAMGlassBoxEventCallback(String eventName, Map<String, Object> params) {
        Glassbox.reportCustomEvent(eventName, params);
    }

    @Override
    public void onBillingWebviewGlassboxCallback(WebView webView) {
        NetgearUtils.showLog(TAG, "onBillingWebviewGlassboxCallback");
    }

    @Override
    public void onNetworkError(Throwable throwable) {
        NetgearUtils.showErrorLog(TAG, "onNetworkError " + throwable);
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        NetgearUtils.showLog(TAG, "onNetworkErrorSkipHandle");
    }

    @Override
    public void onProductDeregisterSuccess() {
        NetgearUtils.showLog(TAG, "onProductDeregisterSuccess");
    }

    @Override
    public void onShouldShowARNewFlow() {
        NetgearUtils.showLog(TAG, "onShouldShowARNewFlow");
    }

    @Override
    public void showCAMExitAlertDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finishAffinity();
        }
    }

    @Override
    public void onNetDUMARemindMeLater(String message, String status) {
        NetgearUtils.showLog(TAG, "onNetDUMARemindMeLater " + status);
    }

    @Override
    public void onCAMExit2FAScreen() {
        NetgearUtils.showLog(TAG, "onCAMExit2FAScreen");
    }

    @Override
    public void onFinishBillingScreen(String billingResult, String billingMessage, HashSet<String> items, @Nullable String callbackType) {
        NetgearUtils.showLog(TAG, "onFinishBillingScreen " + billingResult);
    }

    @Override
    public void onCAMLoginErrorCallback() {
        NetgearUtils.showLog(TAG, "onCAMLoginErrorCallback");
    }

    @Override
    public void onCAMExitCallback() {
        NetgearUtils.showLog(TAG, "onCAMExitCallback");
    }

    /**
     * Drops the app's copy of the signed-in session, as AccountManagement does on the same events.
     */
    private void clearSession() {
        if (activityInstance != null) {
            CommonCodeUtils.clearPreferencesData(dataManager, activityInstance);
        } else {
            dataManager.logoutUser();
            dataManager.clearUserDetails();
        }
    }

    private void openSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
