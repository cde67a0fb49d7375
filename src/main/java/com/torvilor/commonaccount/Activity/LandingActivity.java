/*
 * Landing screen that picks its layout from an Optimizely feature and the app context, then
 * applies any Optimizely text and visibility overrides. Each button tap is debounced and checks
 * the network and then server reachability before it opens login or registration for a result. The
 * launch flags read from the incoming Intent are passed on to whichever screen opens. A transition
 * named Screen_SSOLanding begins on a tap, is cancelled on every error path and ends in onResume.
 * A successful login result closes this screen. An enabled landing-visibility variable skips it
 * and goes straight to registration.
 */
package com.torvilor.commonaccount.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;
import com.optimizely.ab.android.sdk.OptimizelyClient;

import java.net.ConnectException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Landing screen offering sign in or account creation
 */
public class LandingActivity extends BaseActivity implements View.OnClickListener
{

    @SuppressWarnings("unused")
    private String TAG = LandingActivity.class.getSimpleName();
    /**
     * A TextView rather than a button. The merged-screen experiment may hide it.
     */
    private TextView mBtnLogIn;
    private ButtonWithCircularProgress mBtnCreateAccount;
    /**
     * Shown with an error message on any failed tap, then passed to Util.hideErrorBanner.
     */
    private TextView mErrorBanner;
    private static final int REQUEST_CODE_READ_SMS = 100;
    private Activity mActivity;
    private TextView txt_header_view, txt_one_account;
    /**
     * The elapsedRealtime of the last accepted tap. Starting at 0 lets the first tap through once
     * the device has been up longer than 1500 ms.
     */
    private long lastClickTime = 0;
    /**
     * Launch flags read in getIntentValue and forwarded unchanged to the login and registration
     * screens.
     */
    private boolean isOpenAccMgmt = false, isOpenSupport = false, isBillingOpen = false;
    /**
     * The Android ID, used as the Optimizely user id. It stays empty until onCreate sets it, so
     * Optimizely lookups must come after that.
     */
    private String mUserId = "";

    private final static int REQUEST_CODE_REGISTRATION = 1111;
    /**
     * Only this request code is checked in onActivityResult. A registration result is ignored.
     */
    private final static int REQUEST_CODE_LOGIN = 2222;
    /**
     * Set only in getValuesFromOptimizely. When true, the create-account tap opens login instead
     * of registration.
     */
    private boolean IsMergedScreenExperimentEnabled = false;

    /**
     * reading launch options from the Intent
     */
    private void getIntentValue() 
    {
        Intent intent = getIntent();
        // Missing extras default to false. The billing extra is read from key "isBillingOpened"
        // into isBillingOpen and is forwarded under the same key.
        isOpenAccMgmt = intent.getBooleanExtra("isOpenAccMgmt", false);
        isOpenSupport=intent.getBooleanExtra("isOpenSupport",false);
        isBillingOpen=intent.getBooleanExtra("isBillingOpened",false);
    }

    /**
     * getting Optimizely changed values here
     */
    private void getValuesFromOptimizely() 
    {
        // With no valid client nothing here runs, and the layout's default texts and visibility
        // stay as they are.
        if(mOptimizelyClient!=null && mOptimizelyClient.isValid())
        {
            if (OptimizelyManager.isFeatureEnabled("cam_launch_screen", mUserId))
            {
                //set String variable in application
                final String headerText=OptimizelyManager.getFeatureVariableString("cam_launch_screen", "cam_landing_header_text", Util.getAndroidID(LandingActivity.this));
                final String signInText=OptimizelyManager.getFeatureVariableString("cam_launch_screen","cam_landing_signin_text",mUserId);
                final String header_BAR_TEXT=OptimizelyManager.getFeatureVariableString("cam_launch_screen","cam_landing_header_bar_text",mUserId);
                final String CAM_BODY=OptimizelyManager.getFeatureVariableString("cam_launch_screen","cam_landing_body",mUserId);

                // Unlike the sign-in label, the header bar, header and body are applied even if
                // Optimizely returns empty text.
                setHeaderBarTitle(header_BAR_TEXT,false);
                txt_header_view.setText(headerText);
                txt_one_account.setText(CAM_BODY);
                if(!TextUtils.isEmpty(signInText))
                {
                    mBtnLogIn.setText(signInText);
                }
            }

            //Check for Optimizely Hybrid SignUP flow, If enabled it open Login page
            if (OptimizelyManager.isFeatureEnabled("cam_hybrid_create_login_merge_test", mUserId))
            {
                // Boolean.TRUE.equals turns a missing (null) variable into false, so a null never
                // gets unboxed.
                final boolean IsMergedScreenEnabled=Boolean.TRUE.equals(OptimizelyManager.getFeatureVariableBoolean("cam_hybrid_create_login_merge_test",
                        "cam_merged_screen_hybrid",mUserId));

                // Despite its name, this holds the create-account button label.
                final String signInText=OptimizelyManager.getFeatureVariableString("cam_hybrid_create_login_merge_test",
                        "cam_landing_create_account_text",mUserId);

                //check Optimizely text for CreateAccount button
                if(!TextUtils.isEmpty(signInText))
                {
                    mBtnCreateAccount.setText(signInText);
                }

                //check if the merged sign in / create account screen is enabled
                if(IsMergedScreenEnabled)
                {
                    // The sign-in button is hidden because the create-account tap will lead to
                    // login; see the success branch in onClick.
                    mBtnLogIn.setVisibility(View.GONE); //Hide SignIn button
                    IsMergedScreenExperimentEnabled=true;
                }else
                {
                    IsMergedScreenExperimentEnabled=false;
                    mBtnLogIn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * initiating the view
     */
    private void initView() 
    {
        // These ids must exist in every layout onCreate may choose, since each one is cast and
        // used without a null check elsewhere.
        mBtnLogIn = (TextView) findViewById(R.id.action_log_in);
        mBtnCreateAccount = (ButtonWithCircularProgress) findViewById(R.id.mBtnCreateAccount);
        mErrorBanner = (TextView) findViewById(R.id.error_banner);

        txt_header_view = (TextView) findViewById(R.id.txt_header_view);
        txt_one_account = (TextView) findViewById(R.id.txt_one_account);
    }

    /**
     * Move to the device info settings page
     */
    private void moveToDeviceSettingPage() 
    {
        try
        {
            Intent i = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
            // The exception is printed and ignored, for example when no activity handles the
            // settings action.
            startActivityForResult(i, 0);
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * Landing page to login page
     */
    private void openLoginScreen()
    {
        // The event is tracked, a re-enable of the buttons is scheduled, preferences are cleared,
        // and only then is login started.
        trackOptimizelyEvent(); // event tracking for Optimizely A/B test
        // Schedules the buttons to be enabled again 1 s later, undoing the disable from onClick,
        // so they work when the user comes back.
        enableDisableView(true);
        // Login starts with no stored preferences from any earlier session.
        preferenceManager.deleteAllPreferences();                 //deleting all stored preferences
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isOpenAccMgmt", isOpenAccMgmt);
        intent.putExtra("isOpenSupport",isOpenSupport);
        intent.putExtra("isBillingOpened",isBillingOpen);
        // The result comes back under REQUEST_CODE_LOGIN, and onActivityResult finishes this
        // screen when it is RESULT_OK.
        startActivityForResult(intent,REQUEST_CODE_LOGIN);
    }

    /**
     * Landing page to Registration page
     */
    private void openSignUPPage() 
    {
        trackOptimizelyEvent(); // event tracking for Optimizely A/B test
        enableDisableView(true);
        preferenceManager.deleteAllPreferences();                 //deleting all stored preferences
        Intent intent = new Intent(mActivity, RegistrationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // addFlags adds to the reorder flag set above, so this intent carries all three flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isOpenAccMgmt", isOpenAccMgmt);
        intent.putExtra("isOpenSupport",isOpenSupport);
        intent.putExtra("isBillingOpened", isBillingOpen);

        // onActivityResult does not handle this request code, so this screen stays on the stack
        // after registration returns.
        startActivityForResult(intent, REQUEST_CODE_REGISTRATION);
    }

    /**
     * setting click listener
     */
    private void setClickListener()
    {
        mBtnLogIn.setOnClickListener(this);
        mBtnCreateAccount.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful login closes the landing screen. A cancelled login or any registration
        // result leaves it open.
        if(requestCode==REQUEST_CODE_LOGIN && resultCode==RESULT_OK)
        {
          finish();
        }
    }

    /**
     * shows a dialog recommending an OS update, offering to open the device settings
     */
    private void showAlertDialogForOSUpgrade() 
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.cam_update_firmware))
                .setTitle(getResources().getString(R.string.cam_recommended_update))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.cam_not_now),
                        new DialogInterface.OnClickListener() 
                        {
                            public void onClick(DialogInterface dialog, int id) 
                            {
                                /*  Action for 'Not Now' Button Click*/
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(getResources().getString(R.string.cam_update),
                        new DialogInterface.OnClickListener() 
                        {
                            public void onClick(DialogInterface dialog, int id) 
                            {
                                /*  Action for 'Update' Button Click */
                                dialog.cancel();
                                moveToDeviceSettingPage();
                            }
                        });
        // The dialog cannot be cancelled; only its buttons close it.
        AlertDialog lostConnectionAlert = builder.create();
        lostConnectionAlert.show();
        // getButton returns the buttons only after show(), so this must come after show. Turning
        // off all caps keeps the localized casing.
        Button positiveButton = lostConnectionAlert.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setAllCaps(false);
        Button negativeButton = lostConnectionAlert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setAllCaps(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        //get the userId from phone
        mUserId=Util.getAndroidID(LandingActivity.this);

        //open the Optimizely UI only if Optimizely is valid and the launch screen feature is enabled, else the default UI
        if(mOptimizelyClient!=null && mOptimizelyClient.isValid() && OptimizelyManager.isFeatureEnabled("cam_launch_screen", mUserId))
        {
            setContentView(R.layout.cam_landing_activity_new_layout);
        }else
        {
            // Without a valid Optimizely launch feature, the Insight app context gets the older
            // layout and an empty title, and every other context gets the new layout with the
            // create-account title.
            if (cam != null && cam.getAppContextId().equalsIgnoreCase(String.valueOf(BaseActivity.APP_NAME.Insight)))
            {
                setActionBarTitle("", false);
                setContentView(R.layout.cam_landing_activity_layout);
            }else
            {
                setActionBarTitle(getString(R.string.cam_create_account), false);
                setContentView(R.layout.cam_landing_activity_new_layout);
            }
        }

        // initView must run before setClickListener and getValuesFromOptimizely, since both use
        // the bound views.
        mActivity = this;
        initView();
        setClickListener();
        getIntentValue();
        getValuesFromOptimizely();

        //if Optimizely is valid and the landing screen visibility flag is set, skip this screen and open the sign up page
        if(mOptimizelyClient!=null && mOptimizelyClient.isValid())
        {
            // The visibility variable is fetched once to check for null and again to unbox it.
            // Without the null check, a missing variable would throw on unboxing.
            if (OptimizelyManager.isFeatureEnabled("cam_launch_screen", Util.getAndroidID(this)) && OptimizelyManager.getFeatureVariableBoolean("cam_launch_screen",
                    "cam_landing_screen_visibility",Util.getAndroidID(this))!=null && OptimizelyManager.getFeatureVariableBoolean("cam_launch_screen",
                    "cam_landing_screen_visibility",Util.getAndroidID(this))) 
            {

                // Logs both Optimizely values through Util.showError before skipping the screen.
                Util.showError("OptimizelyManager---cam_launch_screen-->" ,String.valueOf(OptimizelyManager.isFeatureEnabled("cam_launch_screen", Util.getAndroidID(this))));
                Util.showError("OptimizelyManager---cam_landing_screen_visibility-->",String.valueOf(OptimizelyManager.getFeatureVariableBoolean("cam_launch_screen",
                        "cam_landing_screen_visibility",Util.getAndroidID(this))));

                // Registration opens and this screen finishes at once, so leaving registration
                // does not return here.
                openSignUPPage();
                finish();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // mis-clicking prevention, using threshold of 1500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500)
        {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (view.getId() == R.id.action_log_in)
        { 
            //make Internet check from login button and open login screen only if server is reachable
            CommonAccountManager.getInstance().transitionTracker.begin("Screen_SSOLanding");

            if (Util.isNetworkAvailable(LandingActivity.this))
            {
                // The disable takes effect only after 1 s. Until then, the 1500 ms debounce above
                // is what blocks repeat taps.
                enableDisableView(false);
                Util.showProgressDialog(LandingActivity.this, "", false);
                // The login screen opens only if this reachability call succeeds. The string tag
                // names the request.
                cam.CAMCheckOCAPIReachability(new RestController.MethodsCallback<Response<ResponseBody>>() 
                {
                    @Override
                    public void error(String errorMsg) 
                    {
                        // Error path: cancel the transition, re-enable the buttons, show the
                        // common error and offer a retry with no throwable.
                        CommonAccountManager.getInstance().transitionTracker.cancelPendingTransition("Screen_SSOLanding");
                        enableDisableView(true);
                        Util.hideProgressDialog();
                        mErrorBanner.setText(LandingActivity.this.getString(R.string.cam_common_error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        Util.showRetryDialog(LandingActivity.this,null);
                    }

                    @Override
                    public void failure(Throwable error) 
                    {
                        CommonAccountManager.getInstance().transitionTracker.cancelPendingTransition("Screen_SSOLanding");
                        enableDisableView(true);
                        Util.hideProgressDialog();
                        // The banner text comes from Util.NetworkErrorHandler, which maps the
                        // throwable to a message. The same throwable goes to the retry dialog.
                        mErrorBanner.setText(Util.NetworkErrorHandler(LandingActivity.this, error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        Util.showRetryDialog(LandingActivity.this,error);
                    }

                    @Override
                    public void success(Response<ResponseBody> response) 
                    {
                        // The buttons are not re-enabled here directly; openLoginScreen schedules
                        // that.
                        openLoginScreen();
                        Util.hideProgressDialog();
                    }

                }, "CAM_INTERNET_CHECK_LANDING_LOGIN");
            } else
            {
                CommonAccountManager.getInstance().transitionTracker.cancelPendingTransition("Screen_SSOLanding");
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                // A new ConnectException tells the retry dialog that no network is available.
                Util.showRetryDialog(LandingActivity.this,new ConnectException());
            }

        } else if (view.getId() == R.id.mBtnCreateAccount) 
        {
            // Unlike login, the transition begins only after the network check passes, which is
            // why the offline branch below has nothing to cancel.
            if (Util.isNetworkAvailable(LandingActivity.this))
            {
                CommonAccountManager.getInstance().transitionTracker.begin("Screen_SSOLanding");
                enableDisableView(false);
                Util.showProgressDialog(LandingActivity.this, "", false);
                cam.CAMCheckOCAPIReachability(new RestController.MethodsCallback<Response<ResponseBody>>() {
                    @Override
                    public void error(String errorMsg) {
                        CommonAccountManager.getInstance().transitionTracker.cancelPendingTransition("Screen_SSOLanding");
                        enableDisableView(true);
                        Util.hideProgressDialog();
                        mErrorBanner.setText(LandingActivity.this.getString(R.string.cam_common_error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        Util.showRetryDialog(LandingActivity.this,null);
                    }

                    @Override
                    public void failure(Throwable error) {
                        CommonAccountManager.getInstance().transitionTracker.cancelPendingTransition("Screen_SSOLanding");
                        enableDisableView(true);
                        Util.hideProgressDialog();
                        mErrorBanner.setText(Util.NetworkErrorHandler(LandingActivity.this, error));
                        mErrorBanner.setVisibility(View.VISIBLE);
                        Util.hideErrorBanner(mErrorBanner);
                        Util.showRetryDialog(LandingActivity.this,error);
                    }

                    @Override
                    public void success(Response<ResponseBody> response)
                    {
                        Util.hideProgressDialog();

                        // Under the merged-screen experiment, create account leads to the login
                        // screen.
                        if(IsMergedScreenExperimentEnabled)
                        {
                            openLoginScreen();
                        }else
                        {
                            // open SignUP Screen
                            openSignUPPage();
                        }
                    }

                }, "CAM_INTERNET_CHECK_LANDING_CREATE_ACCOUNT");
            } else
            {
                // The buttons were never disabled on this path, so only the banner and retry
                // dialog are needed.
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
                Util.showRetryDialog(LandingActivity.this,new ConnectException());
            }
        }
    }

    @Override
    public void onResume() 
    {
        super.onResume();
        // Ends the transition begun on a tap. It runs on every resume, including the first
        // display.
        CommonAccountManager.getInstance().transitionTracker.end("Screen_SSOLanding");
    }

    /**
     * enables or disables the landing screen buttons after 1 sec
     *
     * @param value true to enable, false to disable
     */
    private void enableDisableView(final boolean value) 
    {
        // The Handler posts to the calling thread's looper. The null checks guard against the
        // views not being bound yet.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() 
        {
            @Override
            public void run() 
            {
                if(mBtnLogIn != null)
                    mBtnLogIn.setEnabled(value);
                if(mBtnCreateAccount != null)
                    mBtnCreateAccount.setEnabled(value);
            }
        }, 1000);
    }

    /**
     * Event Track Optimizely
     */
    private void trackOptimizelyEvent() 
    {
        if(mOptimizelyClient!=null && mOptimizelyClient.isValid())
            mOptimizelyClient.track("CAM_Initiated", Util.getAndroidID(this));
    }

    @Override
    public void onBackPressed()
    {
        // When cam exists, this method never calls finish. Exit is handed to the SDK events
        // callback unless back is restricted or no callback is set, in which case the press does
        // nothing.
        if(cam!=null)
        {
            if(!cam.getRestrictBackPressOfLandingActivity() && cam.getCamSdkEvents()!=null)
                cam.getCamSdkEvents().onCAMExitCallback();
        }
        else
            finish();
    }
}
