/*
 * Drives the launch screen: it plays two muted intro clips on a SurfaceView while a startup chain
 * of checks and network calls runs. After a root check, and on API 33+ a notification permission
 * request, the chain calls the version API, then the models API, then either opens login or intro
 * or calls the cloud login API, and finally opens the what's-new screen or the dashboard. Each
 * step's result comes back through the navigator callbacks of the injected view models, which
 * either continue the chain or show a dialog. Failed steps carry a retry code (3 login, 12
 * version, anything else models) that retryApiCall uses to resume at that same step, from a dialog
 * or from the connection-lost view's retry button.
 */
package com.android.netgeargenie.splash;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.airbridgestandalone.ScanSSIDOptionScreen;
import com.android.netgeargenie.appcontroller.ApplicationForeground;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.AppReviewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CloudAppVersionApiResponse;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.insightwhatsnew.WhatsNewScreen;
import com.android.netgeargenie.login.LoginNavigator;
import com.android.netgeargenie.login.LoginVM;
import com.android.netgeargenie.logout.LogoutNavigator;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalActivity;
import com.android.netgeargenie.supportedmodels.ModelsNavigator;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.IntroInsightApp;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.soltefen.mobile.Glassbox;
import com.soltefen.mobile.SessionCallback;
import com.soltefen.mobile.exceptions.GlassboxRecordingException;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.scottyab.rootbeer.RootBeer;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;

/**
 * Implements the navigator interfaces so the login, logout, splash and models view models can
 * report results here. SurfaceHolder.Callback starts video once a surface exists, and the injector
 * interfaces let Dagger's AndroidInjection find fragment injectors through this activity.
 */
public class SplashActivity extends BaseActivity implements SurfaceHolder.Callback, HasFragmentInjector, HasSupportFragmentInjector, LoginNavigator, LogoutNavigator, SplashNavigator,
        ModelsNavigator,View.OnClickListener
{
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Passed to requestPermissions for POST_NOTIFICATIONS and matched again in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_NOTIFICATION_PERMISSION = 1001;
    /**
     * Returned by supportFragmentInjector(); the field below is returned by fragmentInjector().
     */
    @Inject
    DispatchingAndroidInjector<Fragment> supportFragmentInjector;
    @Inject
    DispatchingAndroidInjector<android.app.Fragment> fragmentInjector;

    @Inject
    CommonAccountManager commonAccountManager;

    @Inject
    LoginVM loginVM;
    @Inject
    LogoutVM logoutVM;

    @Inject
    SplashVM splashVM;
    @Inject ModelsVM modelsVM;
    @Inject
    DataManager dataManager1;
    /**
     * Set to this in onCreate before initView runs; the dialogs and checks below use it as their
     * Context.
     */
    private Activity activity;
    private SurfaceHolder surfaceHolder;
    /**
     * Chooses which raw clip playIntroVideo loads; cleared after the first clip completes, so
     * every later play uses the second clip.
     */
    private boolean isPlayingFirstVideo = true;
    /**
     * Becomes null after surfaceDestroyed releases it, and playIntroVideo then builds a new
     * player.
     */
    private MediaPlayer mediaPlayer = null;
    private SurfaceView surfaceView = null;
    private CustomButton retryButton;
    /**
     * Also clears isRetryInProgress, so showing or hiding the connection-lost view makes the retry
     * button usable again.
     */
    private void setConnectionLostVisible(boolean isVisible) {
        isRetryInProgress = false;
        connectionLostView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Retry code saved when the connection-lost view is shown and passed to retryApiCall by the
     * retry button; the initial 0 routes to the models API.
     */
    private int pendingRetryCode=0;

    /**
     * Called from initView before any view is wired; the body is empty.
     */
    private void onInitHook() {
    }

    private LoginVM getLoginViewModel() {
        return loginVM;
    }

    @Override
    public AndroidInjector<android.app.Fragment> fragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return supportFragmentInjector;
    }

    /**
     * Choice handler for login failure code "1": the positive button opens the web portal and the
     * negative one logs out with flag "0".
     */
    private ChoiceDialogClickListener businessDetailsListener = new ChoiceDialogClickListener() {
        @Override
        public void onClickOfNegative() {
            logout("0");
        }

        @Override
        public void onClickOfPositive() {
            openWebPortal();
        }
    };
    /**
     * Choice handler for login failure code "5": both buttons log out with flag "0", and the
     * positive one first sets CommonCodeUtils.isToOpenWebPortalForVoucherManager.
     */
    private ChoiceDialogClickListener voucherManagerListener = new ChoiceDialogClickListener() {
        @Override
        public void onClickOfNegative() {
            logout("0");
        }

        @Override
        public void onClickOfPositive() {
            CommonCodeUtils.isToOpenWebPortalForVoucherManager = true;
            logout("0");
        }
    };

    /**
     * The server-not-responding text gets the inline connection-lost view, with resultCode saved
     * for the retry button, in place of a dialog; any other text gets an alert whose retry button
     * calls retryApiCall(resultCode). message must be non-null because equals is called on it.
     */
    private void showErrorDialog(String message, final int resultCode) {
        if (message.equals(getString(R.string.server_not_responding))) {
            setConnectionLostVisible(true);
            pendingRetryCode = resultCode;

        }
        else
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.retry_text).toUpperCase(), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {

                }

                @Override
                public void onClickOfPositive() {
                    retryApiCall(resultCode);
                }
            }, false);
    }

    /**
     * Opens the web portal screen with the extra comingFrom set to business_details.
     */
    private void openWebPortal() {
        Intent intent = new Intent(this, OpenWebPortalActivity.class);
        intent.putExtra("comingFrom", "business_details");
        startActivity(intent);
    }


    /**
     * Continue runs commonAccountManager.initAccountManagement behind a progress dialog, which its
     * completion callback hides; Log out calls logout("0").
     */
    private void showCountryNotSetDialog() {

        CustomDialogUtils.customChoiceDialog(this,
                this.getString(R.string.country_not_set), getString(R.string.country_not_set_msg), this.getString(R.string.Continue), this.getString(R.string.log_out), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        //call Logout API
                        logout("0");
                    }

                    @Override
                    public void onClickOfPositive() {
                        showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                        commonAccountManager.initAccountManagement(() -> hideProgress());
                    }

                    private void hideProgress() {
                        showHideProgressDialog("", View.GONE);
                    }
                });
    }




    /**
     * Looks up the views, prepares the MediaPlayer and surface callback, starts session recording,
     * and then runs the chat-session check and the device security check.
     */
    private void initView() {
        buildVersionText=findViewById(R.id.mTvBuildVersion);
        onInitHook();
        mediaPlayer = new MediaPlayer();
        connectionLostView=findViewById(R.id.connectionLost);
        retryButton =  findViewById(R.id.mButtonRetry);
        lookingForDeviceText=findViewById(R.id.mTvLookingForABdevice);

        surfaceView = findViewById(R.id.splash_surface_view);
        // Registering the callback defers playback to surfaceCreated, because the player needs a
        // surface to draw on.
        if (surfaceView != null) {
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);

        }
          // User info is read first so that its id can be attached to the recording session.
          Data userModal=dataManager1.getUserInfo();
  try{
      // Glassbox session recording
      Glassbox.start(this);

      // Customer id
      if (activity != null && userModal != null) {
          String xid = userModal.getId();
          if (!TextUtils.isEmpty(xid)) {
              Map<String, Object> properties = new HashMap<>();
              properties.put("xid", xid);
              NetgearUtils.showLog("", " xid == " + xid);
              Glassbox.reportCustomEvent("Session", properties);
          }
      }
  } catch (GlassboxRecordingException e) {
      NetgearUtils.showLog(TAG, "glass box exception: " + e.getMessage());
  }
        // Every session lifecycle callback only writes a log line.
        Glassbox.setSessionCallback(new SessionCallback() {
            @Override
            public void onSessionInitialized() {
                NetgearUtils.showLog(TAG, "session Initialized");
            }

            @Override
            public void onSessionStarted(Map<String, Object> map) {
                NetgearUtils.showLog(TAG, "session started");
            }

            @Override
            public void onSessionFailed(Throwable e) {
                NetgearUtils.showLog(TAG, "session failed");
            }

            @Override
            public void onSessionStopped() {
                NetgearUtils.showLog(TAG, "session stopped");

            }

            @Override
            public void onSessionExcluded(String s, Map<String, Object> map) {
                NetgearUtils.showLog(TAG, "session excluded");

            }

            @Override
            public void onSessionWarning(String s) {
                NetgearUtils.showLog(TAG, "session warning");

            }

            @Override
            public void onConfigurationUpdated(Map<String, Object> map) {
                NetgearUtils.showLog(TAG, "configuration update");

            }

        });

        // When a clip ends, onFirstVideoComplete switches playback to the second clip.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(mediaPlayer -> onFirstVideoComplete(mediaPlayer));
        }
         // checkDeviceSecurity starts the version API call, either directly or after the
         // permission result, so it runs after all other setup here.
         checkChatSession();
         checkDeviceSecurity();
    }

    private View connectionLostView;
    private CustomTextView lookingForDeviceText;
    /**
     * Must run after initView, which assigns both views; otherwise these calls would hit null.
     */
    private void setClickListeners() {
        retryButton.setOnClickListener(this);
        lookingForDeviceText.setOnClickListener(this);
    }



    /**
     * Playback begins only here, once the SurfaceHolder has a valid surface to render into.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        playIntroVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    /**
     * Stops and frees the player when the surface goes away; nulling the field makes
     * playIntroVideo create a new player when the surface is created again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Loads the clip chosen by isPlayingFirstVideo from raw resources, sizes the surface to the
     * screen width at the video's aspect ratio, and starts it muted and not looping. Any exception
     * is only logged, which leaves the splash without video while the startup chain goes on.
     */
    private void playIntroVideo() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(mp -> onFirstVideoComplete(mp));
            }
            mediaPlayer.setDisplay(surfaceHolder);
            Uri uri;
            if (isPlayingFirstVideo) {
                uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro_video);
            } else {
                uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro_video_1);
            }
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepare();
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams videoParams = surfaceView.getLayoutParams();
            videoParams.width = screenWidth;
            videoParams.height = screenHeight;
            float videoWidth = mediaPlayer.getVideoWidth();
            float videoHeight = mediaPlayer.getVideoHeight();
            float viewWidth = screenWidth;
            // keep the video's aspect ratio across the screen width
            if (videoHeight > 0 && videoWidth > 0 && viewWidth > 0) {
                // Example: a 1920x1080 clip on a screen 1080 pixels wide gives a proportion of
                // 1080/1920 = 0.5625 and a height of 607. If either video dimension is 0, the full
                // screen height stays in place.
                float proportion = videoHeight / videoWidth;
                int height = (int) (proportion * viewWidth);
                videoParams.height = height;
            }
            surfaceView.setLayoutParams(videoParams);
            surfaceView.requestLayout();
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setLooping(false);
            // A volume of 0 on both channels plays the clip muted.
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.start();
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, e.getMessage());

        }
    }


    private TextView buildVersionText;

    /**
     * The result arrives in onSuccessIcLoginApi or onFailureIcLoginApi. An exception thrown by the
     * call shows an error dialog with retry code 3, so retry repeats the login.
     */
    private void callLoginApi() {
        try {
            getLoginViewModel().callInsightCloudLoginApi();

        } catch (Exception e) {
            NetgearUtils.showErrorLog(TAG, e.getMessage());
            showErrorDialog(getString(R.string.some_error_occured_please_try), 3);
        }
    }


    /**
     * Shows a progress dialog and calls the logout API; logoutApiStatus hides the dialog when the
     * view model reports back. If the call throws, the progress is hidden and doCamLogout runs
     * directly.
     */
    private void logout(String doLogoutFlag) {
        try
        {
            showHideProgressDialog(getString(R.string.logging_out), View.VISIBLE);
            logoutVM.callInsightCloudLogoutApi(doLogoutFlag);
        } catch (Exception e) {
            showHideProgressDialog("", View.GONE);
            doCamLogout();
            NetgearUtils.showErrorLog(TAG, e.getMessage());

        }
    }

    /**
     * Offline, the call is skipped: the retry guard is reset and the connection-lost view is shown
     * with code 0. Online, the result comes back through onPassModels or onFailModels.
     */
    private void callModelsApi() {
        if (NetgearUtils.isOnline(activity)) {
            modelsVM.callModelsApi();
        } else {
            isRetryInProgress = false;
            showErrorDialog(activity.getResources().getString(R.string.server_not_responding), 0);
        }


    }


    /**
     * Blocks repeated retry taps while a retry runs. It is set in onClick and cleared when the
     * connection-lost view is toggled, when an offline check fails, or before a login retry.
     */
    private boolean isRetryInProgress = false;


    /**
     * Version api call
     */
    private void callVersionApi() {
        // Offline, the call is skipped and the connection-lost view is shown with code 12. Online,
        // the response arrives in onSuccessVersionApi or onFailVersionApi.
        if (NetgearUtils.isOnline(activity)) {
            splashVM.callVersionsAPI();
        } else {
            isRetryInProgress = false;
            showErrorDialog(activity.getResources().getString(R.string.server_not_responding), 12);
        }
    }

    /**
     * Retries the API call identified by the given code.
     *
     * @param code 3 for login, 12 for version, otherwise models
     */
    private void retryApiCall(int code) {
        // Code 3 clears the retry guard here, because callLoginApi has no offline branch that
        // would clear it.
        if (code == 3) {
            isRetryInProgress = false;
            callLoginApi();
        } else if (code == 12) {
            callVersionApi();
        } else {
            callModelsApi();
        }
    }

    /**
     * Offers to retry the API call identified by the given code or to log out.
     *
     * @param code code of the API call to retry
     */
    private void showUnableToConnectDialog(final int code) {

        // Retry re-runs the step for code. Log out calls the logout API with flag "0" and falls
        // back to doLogout if that call throws.
        CustomDialogUtils.customChoiceDialog(activity, "", activity.getResources().getString(R.string.unable_to_connect_with_server_message), activity.getResources().getString(R.string.retry_text).toUpperCase(), activity.getResources().getString(R.string.log_out), new ChoiceDialogClickListener() {

            @Override
            public void onClickOfPositive() {
                retryApiCall(code);
            }

            @Override
            public void onClickOfNegative() {
                try
                {
                    showHideProgressDialog(getString(R.string.logging_out), View.VISIBLE);
                    logoutVM.callInsightCloudLogoutApi("0");
                } catch (Exception e) {
                    NetgearUtils.showErrorLog(TAG, e.getMessage());
                    showHideProgressDialog("", View.GONE);
                    doLogout();
                }
            }
        });
    }






    /**
     * Records the launch with the review manager, then branches on the stored logged-in state: a
     * logged-out user goes to login or intro, and a logged-in user goes through the login API.
     */
    private void checkLoginAndProceed() {
        AppReviewManager.getInstance().updateLunchStatus(true);
        if (!getLoginViewModel().getDataManager().isOcLoggedIn()) {
            openLoginOrIntro();
        } else {
            callLoginApi();
        }
    }

    /**
     * rooted check
     */
    private void checkDeviceSecurity() {

        // On a rooted device, app data is cleared after 10000 ms even if the dialog is never
        // tapped. OK clears it at once and removes the task. This branch never starts the version
        // API call, so startup stops here.
        RootBeer rootBeer = new RootBeer(activity);

        if (rootBeer.isRooted()) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> clearAppData(), 10000);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.this_device_rooted_jail_broken), activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    clearAppData();
                    finishAndRemoveTask();

                }

                @Override
                public void onClickOfNegative() {

                }
            }, false);
        } else {
            // On API 33 and higher, the version call waits for the notification permission result.
            // Below 33 there is no runtime request for this permission, so the chain starts at
            // once.
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 33) {
                NetgearUtils.showLog(TAG, "SDK version= " + sdkVersion);
                // Request the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATION_PERMISSION);

            } else {
                NetgearUtils.showLog(TAG, "Device is not rooted.");
                callVersionApi();
            }
           }
    }

    /**
     * Both outcomes continue with the version API, so denying the permission does not block
     * startup; other request codes only reach super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_NOTIFICATION_PERMISSION) {
            // Check if the permission was granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                NetgearUtils.showLog(TAG, "Notification Permission Granted");
                callVersionApi();
            } else {
                NetgearUtils.showLog(TAG, "Notification Permission Denied");
                callVersionApi();
            }
        }

    }

    /**
     * clearApplicationUserData erases this app's stored data; any exception is only logged.
     */
    private void clearAppData() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            am.clearApplicationUserData();
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "exception : " + e.getMessage());
        }
    }

    /**
     * If the intro has already played, the account manager's login UI is shown (when the manager
     * was injected); otherwise the intro screen opens. The splash finishes in both cases.
     */
    private void openLoginOrIntro() {

        if (dataManager1.isIntroPlayedOnFirstLaunch()) {

            if (commonAccountManager != null) {
                commonAccountManager.showLoginUI();
            }

        } else {
            startActivity(new Intent(this, IntroInsightApp.class));
        }
        finish();
    }

    /**
     * Passes two boolean extras to WhatsNewScreen; finishAffinity then removes the splash and the
     * activities below it with the same affinity.
     */
    private void openWhatsNew() {
        Intent intent = new Intent(activity, WhatsNewScreen.class);
        intent.putExtra("IS_FROM_SPLASH", true);
        intent.putExtra("isWhatsNewFlagNeedToSet", true);
        startActivity(intent);
        if(!isFinishing()){
            finishAffinity();
        }

    }

    /**
     * No-internet, timeout and internet-alert texts (compared case-insensitively) become the
     * connection-lost view, and the generic error text becomes a retry dialog; both return true.
     * An empty or unrecognized message returns false, so the caller picks its own fallback.
     */
    private boolean handleErrorMessage(String message, int resultCode) {
        NetgearUtils.showLog(TAG, "Error Message: " + message);
        if (!TextUtils.isEmpty(message)) {
            if (message.equalsIgnoreCase(activity.getResources().getString(R.string.no_internet_connection)) || message.equalsIgnoreCase(activity.getResources().getString(R.string.timeout)) || message.equalsIgnoreCase(activity.getResources().getString(R.string.alert_internet_connection))) {
                showErrorDialog(activity.getResources().getString(R.string.server_not_responding), resultCode);
                return true;

            } else if (message.equalsIgnoreCase(activity.getResources().getString(R.string.some_error_occurred))) {
                showErrorDialog(activity.getResources().getString(R.string.some_error_occurred), resultCode);
                return true;
            }

        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the view models and data manager are set before
        // any of them is used.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        activity = SplashActivity.this;
        dataManager1.setLastSelectedNetworkId("");
        NetgearUtils.statusBarColor(this, true);
        // Copies the stored API base URLs into the static AppConstants fields before initView
        // starts the first API call.
        AppConstants.WEBSERVICE_API_URL = dataManager1.getWebserviceApiUrl();
        AppConstants.WEBSERVICE_API_URL_MHS = dataManager1.getWebServiceApiUrlMHS();
        initView();
        setClickListeners();
        //register login listener
        getLoginViewModel().setNavigator(this);
        // The login view model's error-popup code is observed for this activity's lifecycle and
        // passed to showPopupForSessionInvalidAndNoInternetAccess.
        getLoginViewModel().getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        logoutVM.setNavigator(this);


        splashVM.setNavigator(this);
        modelsVM.setNavigator(this);



    }


    /**
     * When the support SDK reports an open chat, the stored chat session is marked as not ended.
     */
    private void checkChatSession() {
        if (Sp_SupportSDKInit.getInstance().isChatOpen()) {
            PreferenceManager.getInstance(this).setChatSessionEnded(false);
        }
        NetgearUtils.showLog(TAG, "isChatOpen --" + Sp_SupportSDKInit.getInstance().isChatOpen());
    }


    /**
     * Clearing isPlayingFirstVideo and resetting the player lets playIntroVideo set a new data
     * source on the same player. The completion listener stays attached, so the second clip also
     * ends here and plays again, repeating until the activity finishes.
     */
    private void onFirstVideoComplete(MediaPlayer mediaPlayer) {
        try {
            if (!isFinishing()) {
                NetgearUtils.showLog(TAG, "First Video Complete");
                isPlayingFirstVideo = false;
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.stop();
                    this.mediaPlayer.reset();
                }
                playIntroVideo();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, e.getMessage());

        }
    }

    /**
     * Starts the monitoring timer and increments the review launch counter before opening the
     * dashboard; finishAffinity removes the splash and the activities below it.
     */
    private void openDashboard() {
        ApplicationForeground.get().startRapidMonitoringAPITimer();
        AppReviewManager.getInstance().incrementLaunchCounter(this);
        startActivity(new Intent(this, MainDashBoard.class));
        if(!isFinishing()){
            finishAffinity();
        }

    }

    /**
     * Logs out locally without the API; the unable-to-connect dialog uses it when the logout call
     * throws.
     */
    protected void doLogout() {
        CommonAccountManager.getInstance().logout();
        if (activity != null && !activity.isFinishing()) {
            activity.finishAffinity();
        }
    }

    /*--------------------LOGOUT Navigator Listener----------------------*/
    @Override
    public void logoutApiStatus() {
        showHideProgressDialog("", View.GONE);
        doCamLogout();
    }

    @Override
    public void onClick(View v) {
        // The retry button ignores taps while isRetryInProgress is set and otherwise resumes the
        // step saved in pendingRetryCode. The device-search text turns on standalone mode and
        // opens the SSID scan screen.
        switch (v.getId()) {
            case R.id.mButtonRetry:
                if(!isRetryInProgress){
                isRetryInProgress = true;
                retryApiCall(pendingRetryCode);
                }
                break;
            case R.id.mTvLookingForABdevice:
                dataManager1.setStandaloneMode(true);
                startActivity(new Intent(activity,ScanSSIDOptionScreen.class));
                break;
        }
    }

    /*---------------------------- Models Callback------------------------------------*/

    @Override
    public void onPassModels() {
        // Once the models are loaded, the connection-lost view is hidden and the chain moves on to
        // the login check.
        setConnectionLostVisible(false);
        checkLoginAndProceed();

    }

    @Override
    public void onFailModels(String errorMessage) {

        NetgearUtils.showLog(TAG, "Error Message: " + errorMessage);
        // An empty message, or one handleErrorMessage does not recognize, falls back to the
        // connection-lost view with code 0, so retry reloads the models.
        boolean isHandlePopup = true;
        if (!TextUtils.isEmpty(errorMessage)) {
            isHandlePopup = !handleErrorMessage(errorMessage, 0);
        }
        if (isHandlePopup) {
            showErrorDialog(activity.getResources().getString(R.string.server_not_responding), 0);

        }

    }



    /*--------------------Version Callback of Cloud----------------------------*/
    @Override
    public void onSuccessVersionApi(CloudAppVersionApiResponse cloudAppVersionApiResponse) {
        NetgearUtils.showLog(TAG, "onSuccessVersionApi : " + cloudAppVersionApiResponse.isIsRecommended());
        setConnectionLostVisible(false);
        // A recommended upgrade shows an Update dialog: its negative action continues to the
        // models API, while Update opens the store page without continuing the chain. With no
        // recommendation, the chain goes straight to models.
        if (cloudAppVersionApiResponse.isIsRecommended()) {

            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.recommended_upgrade_popup_msg), activity.getResources().getString(R.string.update), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {
                    callModelsApi();


                }

                @Override
                public void onClickOfPositive() {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.torvilor.insight")));


                }
            }, true);

        } else {
            callModelsApi();
        }

    }

    @Override
    public void onFailVersionApi(String errorCode, String errorMessage) {

        NetgearUtils.showLog(TAG, errorCode + " : onFailVersionApi : " + errorMessage);
        // Error code 11034 stops startup with a force-upgrade dialog whose only action opens the
        // store page. Any other failure goes through handleErrorMessage with code 12 and falls
        // back to the connection-lost view.
        if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("11034")) {
            // force upgrade required
            setConnectionLostVisible(false);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.force_upgrade_popup_msg), activity.getResources().getString(R.string.update), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {


                }

                @Override
                public void onClickOfPositive() {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.torvilor.insight")));

                }
            }, false);
        } else {
            boolean isHandlePopup = true;

            isHandlePopup = !handleErrorMessage(errorMessage, 12);


            if (isHandlePopup) {
                showErrorDialog(activity.getResources().getString(R.string.server_not_responding), 12);

            }
        }

    }


    @Override
    public void onFailureIcLoginApi(String errorCode) {

            boolean isHandlePopup = true;

            // Every code goes through handleErrorMessage first with retry code 3. Codes "5" and
            // "1" then open the voucher and business-details choice dialogs, and any other
            // unhandled code offers retry or logout through showUnableToConnectDialog(3).
            isHandlePopup = !handleErrorMessage(errorCode, 3);

            if ("5".equalsIgnoreCase(errorCode)) {

                CustomDialogUtils.customChoiceDialog(activity, "", activity.getResources().getString(R.string.currently_instant_captive_portal_feature_supported_msg), activity.getResources().getString(R.string.sp_continue), activity.getResources().getString(R.string.log_out), voucherManagerListener);

            } else if ("1".equalsIgnoreCase(errorCode)) {
                CustomDialogUtils.customChoiceDialog(activity, "", activity.getResources().getString(R.string.business_details_missing), activity.getResources().getString(R.string.go_to_insight_cloud_portal), activity.getResources().getString(R.string.log_out), businessDetailsListener);

            } else {

                if (isHandlePopup) {
                    showUnableToConnectDialog(3);


                }
            }


    }

    @Override
    public void onSuccessIcLoginApi() {
        NetgearUtils.showLog("", "Login  Success API");
        setConnectionLostVisible(false);
        // A user with role "4" whose user info has an empty country is shown the country-not-set
        // dialog. Otherwise the what's-new flag decides between the what's-new screen and the
        // dashboard.
        if (dataManager1.getUserRole().equals("4") && getLoginViewModel().getDataManager().getUserInfo() != null && TextUtils.isEmpty(dataManager1.getUserInfo().getCountry())) {
            showCountryNotSetDialog();
        } else {
            if (dataManager1.isWhatsNewScreenNeedToDisplay()) {
                openWhatsNew();
            } else {
                openDashboard();
            }
        }

    }





}
