/*
 * Wraps every screen's layout in a RelativeLayout that also holds two draggable floating banners:
 * a support-session banner and a premium-trial banner. It observes the injected support access
 * view model to show popups and keep those banners in step. It also offers shared helpers for
 * parsed API calls, connectivity checks, dialogs, logout, keyboard hiding and a Wi-Fi state
 * receiver. Call order matters: onCreate injects dataManager, the subclass's setContentView then
 * builds the banners, and onResume uses those banner views. Banner positions, shrink and dismiss
 * flags live in dataManager, so they carry over from one screen to the next.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnect;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.PopupConstants;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.remote.ApiUtils;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.MetaResponseModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.subscription.SubscriptionDetailsView;
import com.android.netgeargenie.supportaccess.SupportAccessNavigationListener;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.WifiConnectionListener;
import com.android.netgeargenie.utils.WifiStateReceiver;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.GenericApiHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.android.AndroidInjection;

import java.security.Security;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONObject;
import org.spongycastle.jce.provider.BouncyCastleProvider;

public class BaseActivity extends AppCompatActivity implements SupportAccessNavigationListener {

    /**
     * Static, so one receiver reference is shared by all instances, while the registration flag
     * below is kept per instance.
     */
    private static WifiStateReceiver wifiStateReceiver;
    private static final String logTag = BaseActivity.class.getSimpleName();
    /**
     * Null until AndroidInjection.inject runs in onCreate; nothing may touch it before that.
     */
    @Inject
    SupportAccessVM supportAccessVM;
    /**
     * Guards registerWifiStateReceiver so a second call does not register the receiver twice.
     */
    private boolean wifiReceiverRegistered = false;
    private View supportBannerView;
    private ImageView  crossIcon, shrinkExpandIcon;
    private CustomTextView eolBannerText,buyPremiumButton;
    private View seperatorView;
    /**
     * Root and banner sizes are 0 until the posted measurement runnables run after the first
     * layout pass; until then, drag clamping works against zero bounds.
     */
    private float rootMaxRight = 0;
    private float rootMaxBottom = 0;
    private float bannerWidth = 0;
    private float bannerHeight = 0;

    private float eolBannerWidth = 0;
    private float eolBannerHeight = 0;

    /**
     * Where the support banner sat when the finger went down; ACTION_UP compares against it to
     * tell a tap from a drag.
     */
    private float bannerStartX = 0;
    private float bannerStartY = 0;

    /**
     * Offset from the finger's raw screen position to the view's position, taken on ACTION_DOWN,
     * so a dragged banner keeps its grip point instead of jumping to the finger.
     */
    private float dragOffsetX, dragOffsetY, eolDragOffsetX, eolDragOffsetY;

    /**
     * Result of the last session check in callAPI; a response with no code leaves the previous
     * value in place, and that value is passed on to falseStatus.
     */
    private boolean sessionInvalid = false;

    @Inject
    DataManager dataManager;

    /**
     * Premium-trial banner, inflated in setContentView and null before it.
     */
    private View eolBannerView;

    /**
     * Touch target inside the support banner; it stays null until setContentView runs, which
     * manageBannerVisibility checks for.
     */
    private LinearLayout sessionBannerLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On releases whose version string contains "5.0", the "SC" security provider is removed
        // here and added again in onDestroy under the same check.
        if (android.os.Build.VERSION.RELEASE.contains("5.0")) {
            Security.removeProvider("SC");
        }
        super.onCreate(savedInstanceState);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Injection must come before the view model calls below and before any setContentView,
        // because banner setup reads dataManager.
        AndroidInjection.inject(this);
        supportAccessVM.setNavigator(this);
        // These observers are tied to this activity's lifecycle, so their callbacks arrive only
        // while the activity is active.
        supportAccessVM.getErrorPopupCode().observe(this, code -> {
            showPopupForSessionInvalidAndNoInternetAccess(code);
        });

        supportAccessVM.onSuccessSupportAccess().observe(this, status -> {
            onSupportAccessUpdated(status);
        });

        supportAccessVM.onFailureSupportAccess().observe(this, msg -> {
            showSupportAccessFailure(msg);
        });

        supportAccessVM.onSupportAccessStatus().observe(this, enabled -> {
            onSupportAccessStatusChanged(enabled);
        });


    }

    /**
     * The progress dialog shown here is hidden again by onSupportAccessUpdated or
     * showSupportAccessFailure when the view model replies.
     */
    private void endSupportAccess() {
        if (NetgearUtils.isOnline(this)) {
            NetgearUtils.showProgressDialog(this, getResources().getString(R.string.please_wait), false);
            supportAccessVM.callEnableDisableSupportAccessAPI(false, dataManager.getCustomerId());
        } else {
            showNoInternetPopup();
        }
    }

    /**
     * Picks wording from the remaining trial days: "0" gives the expires-today text, "1" the
     * expires-tomorrow text, and any other value such as "5" is placed as-is into the generic
     * banner format.
     */
    private String getTrialBannerMessage() {
        if (NetgearUtils.convertStringToInt(dataManager.getRemainingDays()) == 0) {
            return getString(R.string.premium_trial_expires_today);
        } else if (NetgearUtils.convertStringToInt(dataManager.getRemainingDays()) == 1) {
            return getString(R.string.premium_trial_expires_tomorrow);
        } else {
            return String.format(getString(R.string.premium_trial_banner_msg), dataManager.getRemainingDays());
        }
    }

    /**
     * Clamps X to the range 0 to rootMaxRight minus bannerWidth and saves it. With root width 1080
     * and banner width 300, a raw X of 1000 and offset -20 give 980; 980 + 300 exceeds 1080, so X
     * becomes 780.
     */
    private float computeSupportBannerX(MotionEvent motionEvent) {
        float x = motionEvent.getRawX() + dragOffsetX;
        if(x < 0) x = 0;
        if(x +  bannerWidth > rootMaxRight) x = rootMaxRight - bannerWidth;
        dataManager.setSupportBannerXPos(x);
        return x;
    }

    /**
     * Same clamping as the support banner, using the premium-trial banner's own width, offset and
     * stored position.
     */
    private float computeEolBannerX(MotionEvent motionEvent) {
        float x = motionEvent.getRawX() + eolDragOffsetX;
        if(x < 0) x = 0;
        if(x +  eolBannerWidth > rootMaxRight) x = rootMaxRight - eolBannerWidth;
        dataManager.setBasicEolBannerXPos(x);
        return x;
    }

    /**
     * A negative Y becomes 0, and a Y past rootMaxBottom becomes rootMaxBottom minus bannerHeight.
     * With bottom 1920 and height 100, Y 1950 becomes 1820, while Y 1900 is below the bound and is
     * kept.
     */
    private float computeSupportBannerY(MotionEvent motionEvent) {
        float y = motionEvent.getRawY() + dragOffsetY;
        if (y < 0) y = 0;
        if (y > rootMaxBottom) y = rootMaxBottom - bannerHeight;
        dataManager.setSupportBannerYPos(y);
        return y;
    }

    /**
     * Mirrors computeSupportBannerY with the premium-trial banner's height, offset and stored
     * position.
     */
    private float computeEolBannerY(MotionEvent motionEvent) {
        float y = motionEvent.getRawY() + eolDragOffsetY;
        if (y < 0) y = 0;
        if (y > rootMaxBottom) y = rootMaxBottom - eolBannerHeight;
        dataManager.setBasicEolBannerYPos(y);
        return y;
    }

    /**
     * ACTION_DOWN records the start point and grip offsets, ACTION_MOVE drags with clamping, and
     * ACTION_UP decides between drag and tap. Returning true keeps the gesture coming to this
     * listener; any other action, such as cancel, returns false.
     */
    private boolean onSupportBannerTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                bannerStartX = v.getX();
                bannerStartY = v.getY();
                dragOffsetX = v.getX() - motionEvent.getRawX();
                dragOffsetY = v.getY() - motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                NetgearUtils.showLog("", "Banner View raw x  : " + motionEvent.getRawX() + " dx " + dragOffsetX + " Raw Y " + motionEvent.getRawY() + " dy " + dragOffsetY);

                // Each compute call also saves the new coordinate, so the position is stored on
                // every move event, not only at release.
                v.setY(computeSupportBannerY(motionEvent));
                v.setX(computeSupportBannerX(motionEvent));
                NetgearUtils.showLog("", "Banner View x  : " + sessionBannerLayout.getX() + " Y " + sessionBannerLayout.getY());

                break;

            // A release within 10 pixels of the start on both axes counts as a tap and opens the
            // end-access dialog, e.g. start (500, 300) and end (506, 295).
            case MotionEvent.ACTION_UP:
                float newX = v.getX();
                float newY = v.getY();

                // A release without noticeable movement counts as a tap
                if (Math.abs(bannerStartX - newX) < 10 &&
                        Math.abs(bannerStartY - newY) < 10) {
                    showEndAccessDialog();
                }
                return true;

            default:
                return false;
        }
        return true;
    }

    /**
     * Both ACTION_DOWN and ACTION_UP refresh the grip offsets. There is no tap detection here, so
     * this banner only drags.
     */
    private boolean onEolBannerTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                eolDragOffsetX = v.getX() - motionEvent.getRawX();
                eolDragOffsetY = v.getY() - motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                NetgearUtils.showLog("", "Banner View raw x  : " + motionEvent.getRawX() + " dx " + dragOffsetX + " Raw Y " + motionEvent.getRawY() + " dy " + dragOffsetY);

                v.setY(computeEolBannerY(motionEvent));
                v.setX(computeEolBannerX(motionEvent));
                NetgearUtils.showLog("", "Banner View x  : " + eolBannerView.getX() + " Y " + eolBannerView.getY());

                break;
            default:
                return false;
        }
        return true;


    }

    /**
     * The view passed in is the support banner. eolBannerView must already be inflated, and its
     * child views must be looked up before updatePremiumTrialBanner writes to eolBannerText.
     */
    private void initBannerViews(View view) {
        sessionBannerLayout = view.findViewById(R.id.llSessionBanner);

        sessionBannerLayout.setOnTouchListener((view1, motionEvent) -> onSupportBannerTouch(view1, motionEvent)
        );


        eolBannerView.setOnTouchListener((view1, motionEvent) -> onEolBannerTouch(view1, motionEvent));
        eolBannerText = eolBannerView.findViewById(R.id.eolBannerText);
        buyPremiumButton = eolBannerView.findViewById(R.id.mTvBuyPremiumSubscription);
        shrinkExpandIcon = eolBannerView.findViewById(R.id.shrink_expand);
        crossIcon = eolBannerView.findViewById(R.id.cross_icon);
        seperatorView = eolBannerView.findViewById(R.id.mViewSeparator);
        updatePremiumTrialBanner();
        manageBannerVisibility();
        // The arrow follows the stored shrink flag: a down arrow while shrunk and an up arrow
        // while expanded, matching toggleEolBannerShrink.
        shrinkExpandIcon.setImageDrawable(ContextCompat.getDrawable(this, dataManager.isBasicEolBannerShrinked() ? R.drawable.icon_arrow_down_banner : R.drawable.icon_arrow_up_banner));
    }

    /**
     * Run through post, so the root has been measured; these values set the drag bounds.
     */
    private void recordRootSize(View rootView) {
        rootMaxRight = rootView.getWidth() + 0;
        rootMaxBottom = rootView.getHeight() + 0;

        NetgearUtils.showErrorLog("", "rootView maxRight =  " + rootMaxRight + " rootView maxBottom = " + rootMaxBottom);
    }

    /**
     * Runs after layout to capture the banner's measured size for clamping, then restores the
     * saved position. A stored coordinate of 0 is skipped, which leaves the layout's own position
     * on that axis.
     */
    private void applySupportBannerLayout() {
        bannerWidth = supportBannerView.getWidth();
        bannerHeight = supportBannerView.getHeight();
        NetgearUtils.showErrorLog("", "Banner width =  " + bannerWidth + " height = " + bannerHeight);
        if (dataManager.getSupportBannerXPos() != 0)
            supportBannerView.setX(dataManager.getSupportBannerXPos());
        if (dataManager.getSupportBannerYPos() != 0)
            supportBannerView.setY(dataManager.getSupportBannerYPos());
    }

    /**
     * Same as applySupportBannerLayout, for the premium-trial banner.
     */
    private void applyEolBannerLayout() {
        eolBannerWidth = eolBannerView.getWidth();
        eolBannerHeight = eolBannerView.getHeight();
        NetgearUtils.showErrorLog("", "basicEolBanner width =  " + bannerWidth + " basicEolBanner height = " + bannerHeight);

        if (dataManager.getBasicEolBannerXPos() != 0)
            eolBannerView.setX(dataManager.getBasicEolBannerXPos());

        if (dataManager.getBasicEolBannerYPos() != 0)
            eolBannerView.setY(dataManager.getBasicEolBannerYPos());
    }

    /**
     * Flips the stored shrink flag and swaps the arrow, then re-applies the content visibility
     * from the flag just saved.
     */
    private void toggleEolBannerShrink(View view) {
        if (!dataManager.isBasicEolBannerShrinked()) {
            dataManager.setBasicEolBannerShrinked(true);
            NetgearUtils.showLog("", "<<<<<<<" + dataManager.isBasicEolBannerShrinked() + ">>>>>>");
            shrinkExpandIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_arrow_down_banner));
        } else {
            dataManager.setBasicEolBannerShrinked(false);
            NetgearUtils.showLog("", "<<<<<<<" + dataManager.isBasicEolBannerShrinked() + ">>>>>>");
            shrinkExpandIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_arrow_up_banner));
        }
        updateEolBannerState(dataManager.isBasicEolBannerShrinked());

    }

    /**
     * Both dismiss flags are set, so updatePremiumTrialBanner keeps the banner hidden on later
     * resumes and on other screens.
     */
    private void dismissPremiumTrialBanner(View view) {
        eolBannerView.setVisibility(View.GONE);
        dataManager.setPremiumTrialBannerDisabled(true);
        dataManager.setPremiumTrialBannerDisabledFromAbout(true);
    }

    /**
     * A null status leaves the stored status as it was, but the banner visibility and the
     * dashboard's support check are refreshed either way.
     */
    private void onSupportAccessUpdated(Boolean status) {
        NetgearUtils.showLog("", "Support User Access Update Base Activity");
        NetgearUtils.hideProgressDialog();
        if (status != null) dataManager.setSupportAccessStatus(status);
        manageBannerVisibility();
        if (MainDashBoard.getInstance() != null)
            MainDashBoard.getInstance().isTechnicalSupportRequired();
    }

    /**
     * A null or empty message falls back to the generic error text, shown in a single-OK dialog
     * with a cross button.
     */
    private void showSupportAccessFailure(String msg) {
        NetgearUtils.hideProgressDialog();
        String desc = msg;
        if (TextUtils.isEmpty(msg))
            desc = getResources().getString(R.string.some_error_occurred);
        showCustomDialog(new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(desc)
                .boolIsNeedToMessage(true)
                .btnMsg(getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(true)
                .build());

    }

    /**
     * Posted from onResume so it runs after layout; a stored 0 is treated as no saved position, as
     * in applySupportBannerLayout.
     */
    private void restoreSupportBannerPosition() {
        if (dataManager.getSupportBannerXPos() != 0)
            supportBannerView.setX(dataManager.getSupportBannerXPos());
        if (dataManager.getSupportBannerYPos() != 0)
            supportBannerView.setY(dataManager.getSupportBannerYPos());
    }

    private void restoreEolBannerPosition() {
        if (dataManager.getBasicEolBannerXPos() != 0)
            eolBannerView.setX(dataManager.getBasicEolBannerXPos());
        if (dataManager.getBasicEolBannerYPos() != 0)
            eolBannerView.setY(dataManager.getBasicEolBannerYPos());
    }

    /**
     * The dialog is dismissed before the end-access request starts, so only the progress dialog
     * stays on screen.
     */
    private void onEndAccessConfirmed(Dialog dialog, View view) {
        dialog.dismiss();
        endSupportAccess();
    }

    /**
     * Acts only when the reported state differs from the stored one, which avoids repeated banner
     * and dashboard refreshes on each status poll.
     */
    private void onSupportAccessStatusChanged(boolean enabled) {
        if (dataManager.isSupportAccessEnabled() != enabled) {
            dataManager.setSupportAccessStatus(enabled);
            manageBannerVisibility();
            if (MainDashBoard.getInstance() != null)
                MainDashBoard.getInstance().isTechnicalSupportRequired();
        }
    }

    private void openSubscriptionDetails() {
        Intent subsDetails = new Intent(this, SubscriptionDetailsView.class);
        startActivity(subsDetails);

    }


    /**
     * Reuses a generic two-button layout: the save button becomes End Access and the discard
     * button becomes Cancel. The dialog ignores back and outside touches, so only its buttons and
     * cross close it, and it is shown only while the activity is not finishing.
     */
    private void showEndAccessDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.changes_not_save_dialoge);

        RelativeLayout relCrossImg = dialog.findViewById(R.id.cross_img_rel);
        relCrossImg.setVisibility(View.VISIBLE);

        TextView title = dialog.findViewById(R.id.title);
        TextView changeOrDisableTxt = dialog.findViewById(R.id.change_msg);

        Button saveBtn = dialog.findViewById(R.id.save_btn);

        Button discardBtn = dialog.findViewById(R.id.discard_btn);
        View view1 = dialog.findViewById(R.id.view1);

        title.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.support_mode));
        changeOrDisableTxt.setText(getResources().getString(R.string.your_netgear_account_is_shared_with_technical_support));
        saveBtn.setText(getResources().getString(R.string.end_access));
        discardBtn.setText(getResources().getString(R.string.cancel));


        discardBtn.setOnClickListener(view -> dismissDialogOnCancel(dialog, view));

        saveBtn.setOnClickListener(view -> onEndAccessConfirmed(dialog, view));

        relCrossImg.setOnClickListener(view -> dismissDialogOnCrossClick(dialog, view));


        Window window = dialog.getWindow();
        // requireNonNull throws if the dialog has no window; the transparent background lets the
        // layout's own shape show.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        if (!isFinishing() && !dialog.isShowing())
            dialog.show();
    }

    private static void dismissDialogOnCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissDialogOnCrossClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shrunk hides the text, separator and buy button; expanded shows them and refreshes the trial
     * message. The buy button stays hidden on the subscription screen itself. Resetting the params
     * keeps the RelativeLayout rules and margins but widens the banner from wrap to match parent.
     */
    private void updateEolBannerState(boolean isShrinked) {
        ViewGroup.LayoutParams styleParams = eolBannerView.getLayoutParams();
        int onBasicPlan = 0;
        if(!(this instanceof SubscriptionDetailsView)) {
            onBasicPlan = View.VISIBLE;
        } else {
            onBasicPlan = View.GONE;
        }
        if (isShrinked) {
            eolBannerText.setVisibility(View.GONE);
            seperatorView.setVisibility(View.GONE);
            buyPremiumButton.setVisibility(View.GONE);
        } else {
            eolBannerText.setVisibility(View.VISIBLE);
            seperatorView.setVisibility(View.VISIBLE);
            buyPremiumButton.setVisibility(onBasicPlan);
            eolBannerText.setText(getTrialBannerMessage());
        }
        styleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        styleParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        eolBannerView.setLayoutParams(styleParams);
        eolBannerView.requestLayout();

    }

    /**
     * The posted runnables run after the first layout pass, once the root and both banners have
     * real sizes.
     */
    private void setupBannerListeners(View rootView) {
        if(buyPremiumButton != null)  buyPremiumButton.setOnClickListener(view -> onBuyPremiumClicked(view));
        rootView.post(() -> recordRootSize(rootView));
        supportBannerView.post(() -> applySupportBannerLayout());
        eolBannerView.post(() -> applyEolBannerLayout());
        shrinkExpandIcon.setOnClickListener(view -> toggleEolBannerShrink(view));
        crossIcon.setOnClickListener(view -> dismissPremiumTrialBanner(view));
    }

    private void onBuyPremiumClicked(View view) {
        openSubscriptionDetails();
    }

    /**
     * Refreshes the support access status unless the current user is a support user.
     */
    void refreshSupportAccessStatus() {

        if (!SaveGlobalInformation.isIsSupportUser()) {
            // The result comes back through the onSupportAccessStatus observer into
            // onSupportAccessStatusChanged.
            supportAccessVM.fetchSupportAccessStatus();
        }
    }

    /**
     * A JSON body with "response" is parsed as a ResponseModel, one with only "meta" as a
     * MetaResponseModel, and anything else goes to failureStatus. A null body reaches no listener
     * callback. When offline, the progress dialog is hidden and a no-internet dialog replaces any
     * listener call.
     */
    public void callAPI(ApiJsonObjectRequestBuilder requestBuilder, final WebAPIStatusListener apiStatusListener) {
        if (NetgearUtils.isOnline(this)) {
            new GenericApiHandler(this, requestBuilder, new WebAPIResponseListener() {
                @Override
                public void onSuccessOfResponse(Object... obj) {
                    // The handler's first argument is taken to be the JSON body; the whole
                    // argument array is passed on to the listener.
                    JSONObject response = (JSONObject) obj[0];
                    if (response != null) {
                        if (response.has("response")) {
                            ResponseModel responseModel = ParsingUtils.parseResponseModel(response);
                            if (responseModel != null) {
                                String responseCode = responseModel.getResponseCode();
                                // A null code gives the generic error text; otherwise the text is
                                // looked up from the response model.
                                String message = responseCode != null ? MessagesAccToResponseCodes.getMessageAccToRespCode(BaseActivity.this, responseModel) : getResources().getString(R.string.some_error_occurred);

                                if (!TextUtils.isEmpty(responseCode)) {
                                    sessionInvalid = ApiUtils.isSessionInvalid(responseCode, message);
                                }
                                if (responseModel.getStatus()) {
                                    apiStatusListener.trueStatus(message, responseCode, obj);
                                } else {
                                    apiStatusListener.falseStatus(message, responseCode, obj, sessionInvalid);
                                }
                            } else {
                                apiStatusListener.failureStatus(obj);
                            }
                        } else {
                            if (response.has("meta")) {
                                MetaResponseModel metaResponse = ParsingUtils.parseMetaResponseModel(response);
                                if (metaResponse != null) {
                                    String msg = getResources().getString(R.string.some_error_occurred);
                                    String metaCode = "";
                                    if (metaResponse.getError() != null) {
                                        // With no error value, metaCode stays "", so the session
                                        // flag is left unchanged and listeners get an empty code.
                                        metaCode = "" + metaResponse.getError();
                                        msg = MessagesAccToResponseCodes.getMetaResCodeMsg(BaseActivity.this, metaResponse);
                                    }
                                    if (!TextUtils.isEmpty(metaCode)) {
                                        sessionInvalid = ApiUtils.isSessionInvalid(metaCode, msg);
                                    }
                                    // Boolean.TRUE.equals treats a missing status as false, which
                                    // routes it to falseStatus.
                                    if (Boolean.TRUE.equals(metaResponse.getStatus())) {
                                        apiStatusListener.trueStatus(msg, metaCode, obj);
                                    } else {
                                        apiStatusListener.falseStatus(msg, metaCode, obj, sessionInvalid);
                                    }
                                } else {
                                    apiStatusListener.failureStatus(obj);
                                }
                            } else {
                                apiStatusListener.failureStatus(obj);
                            }

                        }
                    }
                }

                @Override
                public void onFailOfResponse(Object... obj) {
                    apiStatusListener.failureStatus(obj);
                }
            });
        } else {
            NetgearUtils.hideProgressDialog();
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                    getResources().getString(R.string.no_internet_connection),
                    getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * It will logout the customer
     */
    public void doCamLogout() {
        // finishAffinity closes this activity and the ones below it in the same task, and is
        // skipped if this activity is already finishing.
        CommonAccountManager.getInstance().logout();
        if (!isFinishing())
            finishAffinity();
    }

    /**
     * Any exception while hiding the keyboard is logged rather than thrown, and a null view does
     * nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public void hideKeyboard(View view) {
        try {
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            NetgearUtils.showErrorLog("BaseFragment", " Exception error : " + e);
        }
    }

    /**
     * Scans every network the ConnectivityManager reports and returns true if any network typed
     * WIFI or MOBILE is connected; other network types are not counted.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(BaseActivity.CONNECTIVITY_SERVICE);
        boolean isMobile = false, isWifi = false;
        NetworkInfo[] netInfo;

        if (cm != null) {
            netInfo = cm.getAllNetworkInfo();

            if (netInfo != null && netInfo.length > 0) {
                for (NetworkInfo ni : netInfo) {
                    if ("WIFI".equalsIgnoreCase(ni.getTypeName())) {
                        if (ni.isConnected()) {
                            isWifi = true;
                            NetgearUtils.showInfoLog(logTag, "WIFI CONNECTION : AVAILABLE");
                        } else {
                            NetgearUtils.showInfoLog(logTag, "WIFI CONNECTION : NOT AVAILABLE");
                        }
                    }
                    if ("MOBILE".equalsIgnoreCase(ni.getTypeName())) {
                        if (ni.isConnected()) {
                            isMobile = true;
                            NetgearUtils.showInfoLog(logTag, "MOBILE INTERNET CONNECTION : AVAILABLE");
                        } else {
                            NetgearUtils.showInfoLog(logTag, "MOBILE INTERNET CONNECTION : NOT AVAILABLE");
                        }
                    }
                }
            }
        }
        return isWifi || isMobile;
    }

    /**
     * The message text comes from the passed activity, but the dialog and the navigation use this
     * one. OK opens DefaultConnect with session_expired set and does not finish this activity.
     */
    public void manageAirBridgeSessionInvalid(final Activity activity) {
        String hintMsg = activity.getResources().getString(R.string.invalid_session);

        CustomDialogUtils.customAlertDialogWithoutTitle(this, hintMsg, getResources().getString(R.string.ok_caps), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                Intent gotoLandingScreen = new Intent(activity, DefaultConnect.class);
                gotoLandingScreen.putExtra("session_expired", true);
                startActivity(gotoLandingScreen);
            }

            @Override
            public void onClickOfNegative() {
            }
        });
    }


    /**
     * sessionBannerLayout is null until setContentView has run, so calls before that only log.
     */
    protected void manageBannerVisibility() {
        if (sessionBannerLayout != null) {
            if (isBannerViewRequired())
                sessionBannerLayout.setVisibility(View.VISIBLE);
            else
                sessionBannerLayout.setVisibility(View.GONE);
        } else {
            NetgearUtils.showLog("", "Banner Instance is null");
        }

    }

    /**
     * Both buttons log out, so closing the dialog in any way it allows ends the session; the cross
     * button is turned off.
     */
    private void showLogoutDialog(Activity activity, String title, String msg) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, msg,
                activity.getResources().getString(R.string.ok_caps), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        doCamLogout();
                    }

                    @Override
                    public void onClickOfNegative() {
                        doCamLogout();
                    }
                }, false);

    }


    /**
     * Exceptions from the default back handling are logged and swallowed, so back never crashes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            NetgearUtils.showErrorLog(logTag, e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {

        if (android.os.Build.VERSION.RELEASE.contains("5.0")) {
            // Restores the provider removed in onCreate under the same version check.
            Security.addProvider(new BouncyCastleProvider());
        }

        // Exceptions from the default teardown are logged and swallowed.
        try {
            super.onDestroy();
        } catch (Exception e) {
            NetgearUtils.showLog("exception", e.getMessage() != null ? e.getMessage() : "exception on onDestory");
        }
    }

    /**
     * Shows a dialog for a device model that cannot be managed, offering to just register the product.
     *
     * @param serialNo serial number passed on to the registration screen
     * @param message  dialog message; a generic error text is used when empty
     */
    public void onNotSupportedDeviceModel(final String serialNo, String message) {
        String title = getResources().getString(R.string.device_model_cannot_be_managed_by_insight);
        if (TextUtils.isEmpty(message))
            message = getResources().getString(R.string.some_error_occurred);
        final Activity activity = this;
        CustomDialogUtils.customDialogForDelete(this, title, message,
                getResources().getString(R.string.just_register_this_product),
                getResources().getString(R.string.ok_got_it), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        // The positive choice opens product registration with the serial number;
                        // the negative choice only closes the dialog.
                        Intent registerProductIntent = new Intent(new Intent(activity, RegisterMyDevice.class));
                        registerProductIntent.putExtra("serialNo", serialNo);
                        startActivity(registerProductIntent);
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, true);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Records this activity as the current one with AppController unless it is finishing.
        if (!isFinishing())
            AppController.getInstance().setActivityInstance(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Relies on setContentView having created both banners; the posts restore saved positions
        // after the resumed layout pass.
        manageBannerVisibility();
        updatePremiumTrialBanner();
        supportBannerView.post(() -> restoreSupportBannerPosition());
        eolBannerView.post(() -> restoreEolBannerPosition());
    }

    /**
     * Listens for Wi-Fi supplicant state changes and sends them to the given listener; a repeat
     * call while registered does nothing.
     */
    public void registerWifiStateReceiver(Context context, WifiConnectionListener wifiConnectionListener) {
        if (!wifiReceiverRegistered) {
            wifiReceiverRegistered = true;
            wifiStateReceiver = new WifiStateReceiver(wifiConnectionListener);
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            context.registerReceiver(wifiStateReceiver, filter);
        }
    }

    /**
     * Content fills the new root and is added first, so both banners draw above it. The support
     * banner sits top-end with an 84dp top margin and a 25dp end margin, and the trial banner sits
     * at the bottom with side margins of 25 and a bottom margin of 50 in pixels. Banner child
     * lookups must come before setupBannerListeners, which uses those fields.
     */
    @Override
    public void setContentView(int layoutResID) {
        RelativeLayout rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(rlLayoutParams);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        supportBannerView = inflater.inflate(R.layout.support_session_banner_layout, null);
        RelativeLayout.LayoutParams sessionBannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        eolBannerView = inflater.inflate(R.layout.basic_eol_floating_banner, null);
        RelativeLayout.LayoutParams eolBannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        sessionBannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        sessionBannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        eolBannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        eolBannerLayoutParams.setMargins(25, NetgearUtils.dpTopx(this, 0), 25, 50);
        eolBannerView.setLayoutParams(eolBannerLayoutParams);
        sessionBannerLayoutParams.setMargins(0, NetgearUtils.dpTopx(this, 84), NetgearUtils.dpTopx(this, 25), 0);
        supportBannerView.setLayoutParams(sessionBannerLayoutParams);
        inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutResID, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);

        rl.addView(view);
        rl.addView(supportBannerView);
        rl.addView(eolBannerView);
        initBannerViews(supportBannerView);
        setupBannerListeners(rl);
        super.setContentView(rl);


    }

    /**
     * status uses the View visibility values: 8 (GONE) hides the progress dialog, 0 (VISIBLE)
     * shows it with msg, and other values do nothing.
     */
    public void showHideProgressDialog(String msg, Integer status) {
        switch (status) {
            case 8:
                NetgearUtils.hideProgressDialog();
                break;
            case 0:
                NetgearUtils.showProgressDialog(this, msg, false);
                break;

        }
    }

    /**
     * Any open progress dialog is hidden first. Session-invalid, account-not-found and
     * support-session-ended codes force logout through the dialog, and codes not listed here show
     * nothing.
     */
    public void showPopupForSessionInvalidAndNoInternetAccess(Integer error) {
        NetgearUtils.hideProgressDialog();
        switch (error) {
            case PopupConstants.INT_CODE_POPUP_SESSION_INVALID:
                showLogoutDialog(this, "", getResources().getString(R.string.invalid_session));
                break;
            case PopupConstants.INT_CODE_POPUP_ACC_NOT_EXISTS:
                showLogoutDialog(this, getResources().getString(R.string.txt_acc_not_found), getResources().getString(R.string.txt_acc_not_found_error_message));
                break;
            case PopupConstants.INT_CODE_POPUP_ORG_NOT_FOUND:
                CommonCodeUtils.organizationnotFoundPopUp(this, "", getResources().getString(R.string.organization_not_present), true);
                break;
            case PopupConstants.INT_CODE_POPUP_SUPPORT_SESSION_ENDED:
                showLogoutDialog(this, "", getResources().getString(R.string.support_session_revoked));
                break;
            case PopupConstants.INT_CODE_POPUP_NO_INTERNET:
                showNoInternetPopup();

        }
    }


    /**
     * Unregisters only when this instance registered and the shared receiver still exists, then
     * clears both so a later register starts fresh.
     */
    public void unRegisterWifiStateReceiver(Context context) {
        if (wifiStateReceiver != null) {
            if (wifiReceiverRegistered) {
                wifiReceiverRegistered = false;
                context.unregisterReceiver(wifiStateReceiver);
                wifiStateReceiver = null;

            }
        }
    }

    /**
     * The banner needs the show flag set and neither dismiss flag. It is visible only on the
     * subscription screen, or on the dashboard while the devices fragment is current; the shrink
     * state is applied even when the screen keeps it hidden.
     */
    public void updatePremiumTrialBanner() {
        if(dataManager.getNeedToShowPremiumTrialBanner() && !dataManager.isPremiumTrialBannerDisabled() && !dataManager.isPremiumTrialBannerDisabledFromAbout()) {
            eolBannerText.setText(getTrialBannerMessage()) ;
            if(this instanceof SubscriptionDetailsView || (this instanceof MainDashBoard && MainDashBoard.currentFragment instanceof DevicesFragment ) ) {
                eolBannerView.setVisibility(View.VISIBLE);
            }  else {
                eolBannerView.setVisibility(View.GONE);
            }


            updateEolBannerState(dataManager.isBasicEolBannerShrinked());
        } else {
            eolBannerView.setVisibility(View.GONE);
        }

    }

    /**
     * Counts the characters currently in the field.
     */
    public int findLength(EditText editText) {
        return (editText.getText().toString().length());
    }

    /**
     * Support users never see the banner, and a missing dataManager also yields false.
     */
    protected boolean isBannerViewRequired() {
        return !SaveGlobalInformation.isIsSupportUser() && dataManager != null && dataManager.isSupportAccessEnabled();

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only the title, message, button text, click listener and cross-button flag are passed on to
     * the dialog helper.
     */
    public void showCustomDialog(CustomDialogBuilder customDialogBuilder) {
        {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(this, customDialogBuilder.title, customDialogBuilder.strMsg,
                    customDialogBuilder.btnMsg, customDialogBuilder.choiceDialogClickListener, customDialogBuilder.boolIsNeedToShowCrossButton);
        }
    }

    /**
     * Single OK dialog with a cross button and no click listener, so it only informs.
     */
    public  void showNoInternetPopup() {
		CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
				getResources().getString(R.string.no_internet_connection),
				getResources().getString(R.string.ok), null, true);
	}

}
