/*
 * Shows the signed-in user's subscription and starts every purchase, upgrade, cancel, reactivate
 * and trial action from that screen. On each resume the stored user role picks a path. Role "4"
 * loads cached plans and fetches the subscription status; the response sets intScreenStatus
 * through updateScreen and the trial, basic, premium, cancelled or expired screen setters. Any
 * other role fetches licence info and fills the admin or owner panel and its banner. Click
 * handlers read intScreenStatus, intPopUpGlobalStatus and mPlansHashMap to choose a
 * BuyDeviceCredits intent or an API call, and each successful API action fetches the status again
 * to redraw.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.IntentExtra;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.GetProSubsLicenceInfoModel;
import com.android.netgeargenie.models.PlansBean;
import com.android.netgeargenie.models.SubscriptionUserInfo;
import com.android.netgeargenie.models.SubscriptionUserPlan;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.custom.RoundedImageView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * This is SubscriptionDetails screen class
 */
public class SubscriptionDetailsActivity extends BaseActivity {
    /**
     * Log tag passed to the utility logger by the cancel, reactivate and start-basic requests and
     * by the expired-popup exception handler.
     */
    private final String TAG = SubscriptionDetailsActivity.class.getSimpleName();
    /**
     * ButterKnife fills every bound view field in onCreate, so no field below can be touched
     * before ButterKnife.bind has run.
     */
    @BindView(R.id.mIvProfilePic)
    RoundedImageView mIvProfilePic;
    @BindView(R.id.mTvUserName)
    CustomTextView mTvUserName;
    @BindView(R.id.mTvUserEmail)
    CustomTextView mTvUserEmail;
    @BindView(R.id.mIvRightArrow)
    ImageView mIvRightArrow;
    @BindView(R.id.mTvOfferedSubscriptionPlan)
    CustomTextView mTvOfferedSubscriptionPlan;
    @BindView(R.id.mRlUpgradeTrial)
    RelativeLayout mRlUpgradeTrial;
    @BindView(R.id.mVSepratorBtwSbscBilling)
    View mVSepratorBtwSbscBilling;
    @BindView(R.id.mTvCurrentSubscription)
    CustomTextView mTvCurrentSubscription;
    @BindView(R.id.mTvTotalDeviceCount)
    CustomTextView mTvTotalDeviceCount;
    @BindView(R.id.mTvDeviceCredits)
    CustomTextView mTvDeviceCredits;
    @BindView(R.id.mTvRenewDate)
    CustomTextView mTvRenewDate;
    @BindView(R.id.mLlPlanRenew)
    LinearLayout mLlPlanRenew;
    @BindView(R.id.mTvPlanExpired)
    CustomTextView mTvPlanExpired;
    /**
     * The three plan radio buttons are kept to a single choice by hand: onViewClicked and
     * openUpgradePopup check one and clear the others, and onCheckOut reads whichever is checked.
     */
    @BindView(R.id.mRbPerYrPrem)
    AppCompatRadioButton mRbPerYrPrem;
    @BindView(R.id.mRbPerMoPrem)
    AppCompatRadioButton mRbPerMoPrem;
    @BindView(R.id.mRbPerYrBasic)
    AppCompatRadioButton mRbPerYrBasic;
    @BindView(R.id.mTvPricePerYrPrem)
    CustomTextView mTvPricePerYrPrem;
    @BindView(R.id.mTvPricePerMoPrem)
    CustomTextView mTvPricePerMoPrem;
    @BindView(R.id.mTvPricePerYrBasic)
    CustomTextView mTvPricePerYrBasic;
    @BindView(R.id.mTvBasicFree)
    CustomTextView mTvBasicFree;
    @BindView(R.id.mTvInsightPremFreeDays)
    CustomTextView mTvInsightPremFreeDays;
    @BindView(R.id.mTvInsightPro)
    CustomTextView mTvInsightPro;
    @BindView(R.id.mTvPerDevicePremMonthly)
    CustomTextView mTvPerDevicePremMonthly;
    @BindView(R.id.mTvStartTrial)
    CustomTextView mTvStartTrial;
    @BindView(R.id.mLlTrial)
    LinearLayout mLlTrial;
    @BindView(R.id.mLlBasic)
    LinearLayout mLlBasic;
    @BindView(R.id.mIvAccountStatus)
    ImageView mIvAccountStatus;
    @BindView(R.id.mTvAccountStatus)
    CustomTextView mTvAccountStatus;
    @BindView(R.id.mLlCurrentSubs)
    LinearLayout mLlCurrentSubs;
    @BindView(R.id.mLlNonProUser)
    LinearLayout mLlNonProUser;
    @BindView(R.id.mLlProUser)
    LinearLayout mLlProUser;
    @BindView(R.id.mTvProManagedMessage)
    CustomTextView mTvProManagedMessage;
    @BindView(R.id.mTvProDeviceCredits)
    CustomTextView mTvProDeviceCredits;
    @BindView(R.id.mTvProInsightDevice)
    CustomTextView mTvProInsightDevice;
    @BindView(R.id.mTvProAvailableCredits)
    CustomTextView mTvProAvailableCredits;
    @BindView(R.id.mTvProOwnerInsightDevice)
    CustomTextView mTvProOwnerInsightDevice;
    @BindView(R.id.mTvMspName)
    CustomTextView mTvMspName;
    @BindView(R.id.mTvMspEmail)
    CustomTextView mTvMspEmail;
    @BindView(R.id.mTvMspPhone)
    CustomTextView mTvMspPhone;
    @BindView(R.id.mLlAdmin)
    LinearLayout mLlAdmin;
    @BindView(R.id.mLlOwner)
    LinearLayout mLlOwner;
    /**
     * In-screen plan picker overlay, shown only by openUpgradePopup and hidden by the cross,
     * checkout, free-trial button and the back key.
     */
    @BindView(R.id.mRlUpgradePopup)
    RelativeLayout mRlUpgradePopup;
    @BindView(R.id.mBtnStartFreeTrial)
    CustomButton mBtnStartFreeTrial;
    @BindView(R.id.mLlPerMonth)
    LinearLayout mLlPerMonth;
    @BindView(R.id.mLlBtnLayouts)
    LinearLayout mLlBtnLayouts;
    @BindView(R.id.mTvUpgrade)
    CustomTextView mTvUpgrade;
    @BindView(R.id.mTvCreditsRequired)
    CustomTextView mTvCreditsRequired;
    @BindView(R.id.mTvCreditsRequiredDummy)
    CustomTextView mTvCreditsRequiredDummy;
    @BindView(R.id.mTvYearlyBilling)
    CustomTextView mTvYearlyBilling;
    @BindView(R.id.mTvYearlyBillingAmount)
    CustomTextView mTvYearlyBillingAmount;
    @BindView(R.id.mTvPerDevice)
    CustomTextView mTvPerDevice;
    @BindView(R.id.mTvPlanName)
    CustomTextView mTvPlanName;
    @BindView(R.id.mTvRenewDateText)
    CustomTextView mTvRenewDateText;
    @BindView(R.id.mLLBillingAndPayment)
    LinearLayout mLLBillingAndPayment;
    @BindView(R.id.mTvGoToCloudPortal)
    CustomTextView mTvGoToCloudPortal;
    @BindView(R.id.mBtnCancelSubscription)
    CustomButton mBtnCancelSubscription;
    @BindView(R.id.mBtnChangeSubscription)
    CustomButton mBtnChangeSubscription;
    @BindView(R.id.mBtnBuyCredits)
    CustomButton mBtnBuyCredits;
    @BindView(R.id.mTvPlanPrice)
    CustomTextView mTvPlanPrice;
    @BindView(R.id.mTvIncludedFree)
    CustomTextView mTvIncludedFree;
    @BindView(R.id.mTvIncludedFreeDummy)
    CustomTextView mTvIncludedFreeDummy;
    /**
     * Guidance line under the current plan, rewritten by each screen setter to suit the plan
     * state.
     */
    @BindView(R.id.mTvSubsMessage)
    CustomTextView mTvSubsMessage;
    @BindView(R.id.tvProTextAvailableCredit)
    CustomTextView tvProTextAvailableCredit;
    /**
     * Trial length text, refreshed from the premium trial plan each time the popup opens, the
     * start-trial link is tapped or a trial is started, so the success popup shows the current
     * period.
     */
    private String strFreeTrialPeriod;
    /**
     * Set to this in initialiseViews and used as the context for resources, dialogs and intents;
     * it is null until onCreate reaches initialiseViews.
     */
    private Activity mActivity;
    /**
     * Current plan picked by updateScreen from the status response; updateBillingInfo reads its
     * frequency and the cancelled popup reads its type, and it stays null until a response with
     * plans arrives.
     */
    private SubscriptionUserPlan mUserSubscribedPlan = null;

    /**
     * Plan definitions keyed by plan type. getSubscriptionDetails fills it from the cache, and
     * each status response replaces it. It stays null for roles other than "4", hence the null
     * checks before every lookup.
     */
    private Map<String, PlansBean> mPlansHashMap;

    /*Screen state used to manage the different subscription screen scenarios.
    0 = Basic user who can upgrade
    1 = Basic user who cancelled the plan
    2 = Basic plan expired with more devices than the free ones
    3 = Premium user who cancelled the plan
    4 = Insight premium yearly plan expired
    5 = Insight premium trial running
    6 = Premium monthly user who can upgrade to yearly
    7 = Insight premium monthly plan expired
    11 = Premium yearly user*/
    private int intScreenStatus = 0;
    /**
     * Scenario the upgrade popup was drawn for; checkout routes by this value so the payment
     * matches the radio states the popup set up.
     */
    private int intPopUpGlobalStatus;
    /**
     * Number of trials already taken, as text from the status response; checkTrialAvailable
     * compares it to the trial plan's total.
     */
    private String strNoOfOptTrials = "";
    /**
     * Read once from the session in initialiseViews; compared with "1", "2", "3" and "4" to choose
     * the panel, header icon and banner wording.
     */
    private String mstrUserRole = "";

    /**
     * Order matters here: views must be bound before initialiseViews uses them, and
     * initialiseViews must set mActivity and the role before the status bar and header code read
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_details_activity);
        ButterKnife.bind(this);
        initialiseViews();
        //change status bar color
        NetgearUtils.statusBarColor(mActivity, true);
        manageHeaderView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once, so purchases made in BuyDeviceCredits are shown when the
        // user returns.
        manageViewAccordingToUserRole();
    }

    /**
     * Role "4" gets the non-pro panel driven by plan status; every other role gets the pro panel
     * from licence info, where roles "1" and "2" see the admin section and the rest see the owner
     * section. Each request is started before the panels switch, and its result fills the views
     * later through its callback.
     */
    private void manageViewAccordingToUserRole() {
        if (mstrUserRole.equals("4")) {
            getSubscriptionDetails();
            mLlNonProUser.setVisibility(View.VISIBLE);
            mLlProUser.setVisibility(View.GONE);
        } else {
            callGetProSubscriberLicenceInfoAPI();
            mLlNonProUser.setVisibility(View.GONE);
            mLlProUser.setVisibility(View.VISIBLE);
            if (mstrUserRole.equals("1")
                    || mstrUserRole.equals("2")) {
                mLlAdmin.setVisibility(View.VISIBLE);
                mLlOwner.setVisibility(View.GONE);
            } else {
                mLlAdmin.setVisibility(View.GONE);
                mLlOwner.setVisibility(View.VISIBLE);
            }
        }
    }

    //initializing all the views
    private void initialiseViews() {
        // Must come first: every later step and every callback uses mActivity as its context.
        this.mActivity = this;
        mstrUserRole = SessionManager.getInstance(mActivity).getUserRole();
        mIvProfilePic.setPaintColor(this.mActivity.getResources().getString(R.string.subs_profile_back_color));
        setUserInformation();
        // Keeps the plan picker hidden until the user opens it.
        mRlUpgradePopup.setVisibility(View.GONE);
    }

    /**
     * Sets up the shared header: back on the left, and the help icon on the right only for role
     * "4"; other roles get the right-side view disabled.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(this.mActivity, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, this.mActivity.getResources().getString(R.string.text_header_manage_subscription));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        if (mstrUserRole.equals("4")) {
            HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.help_icon, "");
        } else {
            HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.help_icon, "");
        }
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Left tap goes through this activity's onBackPressed, so an open plan picker closes before
     * the screen does. Right tap opens SupportActivity on the help article URL with its own header
     * hidden.
     */
    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                Intent intent = new Intent(mActivity, SupportActivity.class);
                intent.putExtra("from", IntentExtra.STR_FOR_KB_ARTICLE);
                intent.putExtra("is_to_show_header", false);
                intent.putExtra("device_dashboard_help_icon_url_key", AppConstants.NETGEAR_KB_ARTICLE_URL);
                startActivity(intent);
            }
        };
    }

    /**
     * Fills the plan picker for one scenario from the intScreenStatus list: trial text, plan
     * prices, which rows show, and which radio is preselected. Example for status 5: with 3 device
     * credits premium yearly is checked and monthly is greyed out; with 0 credits monthly stays
     * selectable. Status 6 and the cancelled states also preselect yearly.
     */
    private void openUpgradePopup(int status) {
        intPopUpGlobalStatus = status;
        mRlUpgradePopup.setVisibility(View.VISIBLE);

        PlansBean mPremTrial = null;
        // The singleton is checked first, so a missing controller leaves the trial model null and
        // the fallback wording is used.
        if (SubscriptionPlanControl.getInstance() != null) {
            mPremTrial = SubscriptionPlanControl.getInstance().returnPremiumTrialModel();
        }
        if (mPremTrial != null) {
            strFreeTrialPeriod = mPremTrial.getTrialPeriod();
        }

        // Without a trial period the "some" word is substituted, so the sentence still reads.
        if (!TextUtils.isEmpty(strFreeTrialPeriod) && mTvInsightPremFreeDays != null) {
            mTvInsightPremFreeDays.setText(String.format(mActivity.getResources().
                    getString(R.string.you_can_also_try_insight_premium_free_for_days), strFreeTrialPeriod));
        } else if (mTvInsightPremFreeDays != null) {
            mTvInsightPremFreeDays.setText(String.format(mActivity.getResources().
                    getString(R.string.you_can_also_try_insight_premium_free_for_days), this.mActivity.getResources().getString(R.string.some)));
        }

        //hide start trial of premium by default
        mLlTrial.setVisibility(View.GONE);

        // Without loaded plans the prices and radio states are left as they were, and only the
        // trial text changes.
        if (mPlansHashMap != null) {
            //set premium price
            if (mPlansHashMap.containsKey("InsightPremiumYearly")) {
                PlansBean yearlyPlan = mPlansHashMap.get("InsightPremiumYearly");
                // Frequency 1 makes returnPricePerDevice add the per-year suffix, and 0 the
                // per-month suffix.
                mTvPricePerYrPrem.setText(returnPricePerDevice(yearlyPlan
                        .getPrice(), yearlyPlan.getCurrency(), 1));
            }
            if (mPlansHashMap.containsKey("InsightPremiumMonthly")) {
                PlansBean monthlyPlan = mPlansHashMap.get("InsightPremiumMonthly");
                mTvPricePerMoPrem.setText(returnPricePerDevice(monthlyPlan
                        .getPrice(), monthlyPlan.getCurrency(), 0));
            }

            //set basic price
            if (mPlansHashMap.containsKey("InsightBasic")) {
                PlansBean basicPlan = mPlansHashMap.get("InsightBasic");
                // The basic plan passes its own frequency; a value other than 0 or 1 leaves the
                // price without any period suffix.
                mTvPricePerYrBasic.setText(returnPricePerDevice(basicPlan
                        .getPrice(), basicPlan.getCurrency(), NetgearUtils.convertStringToInt(
                        basicPlan.getFrequency())));
                String strMsg = String.format(mActivity.getResources()
                        .getString(R.string.first_n_devices_are_free), basicPlan.getFreeDevices());
                mTvBasicFree.setText(strMsg);
            }

            // Device credits decide whether premium monthly may be chosen in scenarios 0 and 5.
            int deviceCredits = SessionManager.getInstance(mActivity).getDeviceCredits();
            switch (status) {
                // The trial row appears only if a trial plan exists and fewer trials were taken
                // than it allows. Monthly is greyed out once the user holds credits.
                case 0:
                    //Basic user who can upgrade
                    mLlBasic.setVisibility(View.GONE);
                    mRbPerMoPrem.setChecked(false);
                    mRbPerYrPrem.setChecked(true);
                    if (mPlansHashMap.containsKey("InsightTrial") && checkTrialAvailable(
                            NetgearUtils.convertStringToInt(mPlansHashMap.get("InsightTrial").getTotalTrials()))) {
                        mLlBasic.setVisibility(View.GONE);
                        mLlTrial.setVisibility(View.VISIBLE);
                    }
                    if (deviceCredits > 0) {
                        enableDisablePremiumMonthly(false);
                    } else {
                        enableDisablePremiumMonthly(true);
                    }
                    break;

                // Both cancelled states may only move to premium yearly, which onCheckOut enforces
                // by ignoring the radio.
                case 1: //Basic user who cancelled the plan
                case 3: //Premium user who cancelled the plan
                    mLlBasic.setVisibility(View.GONE);
                    mRbPerYrPrem.setChecked(true);
                    //only premium yearly can be chosen
                    enableDisablePremiumMonthly(false);
                    break;

                // Expired basic offers basic again, preselected, with premium as the alternative
                // and the trial if trials remain.
                case 2: //Basic plan expired with more devices than the free ones
                    mLlBasic.setVisibility(View.VISIBLE);
                    mRbPerYrBasic.setChecked(true);
                    mRbPerMoPrem.setChecked(false);
                    mRbPerYrPrem.setChecked(false);
                    if (mPlansHashMap.containsKey("InsightTrial") && checkTrialAvailable(
                            NetgearUtils.convertStringToInt(mPlansHashMap.get("InsightTrial").getTotalTrials()))) {
                        mLlTrial.setVisibility(View.VISIBLE);
                    }
                    break;

                // Expired yearly offers basic alongside premium, with yearly preselected.
                case 4: //Insight premium yearly plan expired
                    mLlBasic.setVisibility(View.VISIBLE);
                    mRbPerYrBasic.setChecked(false);
                    mRbPerMoPrem.setChecked(false);
                    mRbPerYrPrem.setChecked(true);
                    break;

                // A running trial upgrades to premium, with the same credit rule for monthly as
                // scenario 0.
                case 5: //Insight premium trial running
                    mRbPerMoPrem.setChecked(false);
                    mRbPerYrPrem.setChecked(true);
                    mLlBasic.setVisibility(View.GONE);
                    if (deviceCredits > 0) {
                        enableDisablePremiumMonthly(false);
                    } else {
                        enableDisablePremiumMonthly(true);
                    }
                    break;

                // A monthly subscriber is steered to yearly; monthly stays selectable, and
                // onCheckOut treats it as a new monthly payment.
                case 6: //Premium monthly user who can upgrade to yearly
                    mLlBasic.setVisibility(View.GONE);
                    mRbPerMoPrem.setChecked(false);
                    mRbPerYrPrem.setChecked(true);
                    break;

                // Expired monthly preselects monthly again, with basic available.
                case 7: //Insight premium monthly plan expired
                    mLlBasic.setVisibility(View.VISIBLE);
                    mRbPerYrBasic.setChecked(false);
                    mRbPerMoPrem.setChecked(true);
                    mRbPerYrPrem.setChecked(false);
                    break;
            }
        }
    }

    /**
     * Toggles enabled and clickable together so taps are ignored when off, and dims the button and
     * both of its labels to half opacity as the visible cue.
     */
    private void enableDisablePremiumMonthly(boolean isEnable) {
        if (isEnable) {
            mRbPerMoPrem.setEnabled(true);
            mRbPerMoPrem.setClickable(true);
            mRbPerMoPrem.setAlpha(1.0f);
            mTvPricePerMoPrem.setAlpha(1.0f);
            mTvPerDevicePremMonthly.setAlpha(1.0f);
        } else {
            mRbPerMoPrem.setEnabled(false);
            mRbPerMoPrem.setClickable(false);
            mRbPerMoPrem.setAlpha(0.5f);
            mTvPricePerMoPrem.setAlpha(0.5f);
            mTvPerDevicePremMonthly.setAlpha(0.5f);
        }
    }

    /**
     * Dialog for expired and cancelled states: the first button pays for devices or reactivates,
     * and the second opens the plan picker for the given status. Any exception while building it
     * is caught and logged, so the screen stays up without the dialog.
     */
    private void openSubscriptionExpiredPopup(String strTitle, String strMsg, String strPositive, String strNegative, int status) {
        try {
            final Dialog dialog = new Dialog(mActivity);
            // No title bar and a transparent window background, so only the dialog layout's own
            // shape is drawn.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_subs_expired);
            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.mTvTitle);
            TextView tvMsg = (TextView) dialog.findViewById(R.id.mTvMsg);
            Button btnBuyDeviceCredits = (Button) dialog.findViewById(R.id.mBtnBuyCredits);
            Button btnUpgradeSubscription = (Button) dialog.findViewById(R.id.mBtnChangeSubscription);

            tvTitle.setText(strTitle);
            tvMsg.setText(strMsg);
            btnBuyDeviceCredits.setText(strPositive);
            btnUpgradeSubscription.setText(strNegative);

            // For cancelled states the change button shows only for a basic plan or a premium plan
            // with frequency 0, which updateBillingInfo labels monthly; a cancelled yearly premium
            // hides it.
            if (intScreenStatus == 1 || status == 3) {
                if (mUserSubscribedPlan != null) {
                    if (mUserSubscribedPlan.getPlanType().equalsIgnoreCase("InsightBasic")
                            || (mUserSubscribedPlan.getPlanType().equalsIgnoreCase("InsightPremium") &&
                            NetgearUtils.convertStringToInt(mUserSubscribedPlan.getFrequency()) == 0)) {
                        btnUpgradeSubscription.setVisibility(View.VISIBLE);
                    } else {
                        btnUpgradeSubscription.setVisibility(View.GONE);
                    }
                }
            }

            // The dialog closes first, and the action is chosen from intScreenStatus at tap time.
            btnBuyDeviceCredits.setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Expired states pass the screen status, and afterExpiredFirstPayment maps it
                // through returnPlanToBeOpt to the plan option to buy.
                if (intScreenStatus == 2 || intScreenStatus == 4 || intScreenStatus == 7) {
                    //expired plan: pay for the devices
                    afterExpiredFirstPayment(intScreenStatus, false);
                } else if (intScreenStatus == 1 || status == 3) {
                    reactivateSubscription();
                }
            });

            // Reopens the plan picker with the status the dialog was built for.
            btnUpgradeSubscription.setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                openUpgradePopup(status);
            });

            // The cross only closes the dialog and starts nothing.
            dialog.findViewById(R.id.mIvCross).setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });

            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Single click handler for every bound control; the view id selects the action, and most
     * branches also depend on intScreenStatus.
     */
    @OnClick({R.id.mBtnCheckout, R.id.mTvUpgrade, R.id.mTvStartTrial, R.id.mRlUpgradeTrial, R.id.mIvCross,
            R.id.mRbPerMoPrem, R.id.mRbPerYrPrem, R.id.mRbPerYrBasic, R.id.mBtnBuyCredits, R.id.mBtnChangeSubscription,
            R.id.mBtnStartFreeTrial, R.id.mLLBillingAndPayment, R.id.mBtnCancelSubscription})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLLBillingAndPayment:
                // Opens the billing screen with mode value 3 and no plan or device extras.
                Intent buyDevice = new Intent(mActivity, BuyDeviceCredits.class);
                buyDevice.putExtra("isBuyDeviceCredits", 3);
                startActivity(buyDevice);
                break;

            case R.id.mBtnCancelSubscription:
                // Cancelling first needs confirmation in a warning dialog.
                throughCancelWarningPopUp();
                break;

            // This button's label changes with the screen state, and so does its action. Trial (5)
            // opens the picker, expired states (2, 4, 7) pay for the devices, cancelled states (1,
            // 3) reactivate. All remaining states, such as 0, 6 and 11, go to a plain credit
            // purchase.
            case R.id.mBtnBuyCredits:
                if (intScreenStatus == 5) {
                    openUpgradePopup(intScreenStatus);
                } else if (intScreenStatus == 2 || intScreenStatus == 4 || intScreenStatus == 7) {
                    //expired plan: pay for the devices
                    afterExpiredFirstPayment(intScreenStatus, false);
                } else if (intScreenStatus == 1 || intScreenStatus == 3) {
                    //cancelled plan: reactivate it
                    reactivateSubscription();
                } else {
                    deviceCreditsPayment();
                }
                break;

            case R.id.mIvCross:
                // Closes the picker without checkout.
                mRlUpgradePopup.setVisibility(View.GONE);
                break;

            case R.id.mBtnCheckout:
                // The picker is hidden before checkout, so the billing screen opens over the plain
                // subscription view.
                mRlUpgradePopup.setVisibility(View.GONE);
                onCheckOut(intPopUpGlobalStatus);
                break;

            case R.id.mTvUpgrade:
                // The upgrade link always opens the picker as scenario 0, whatever the screen
                // state.
                openUpgradePopup(0);
                break;

            // The banner reacts only when makeBlueAndRedBannerFocusable made it clickable. Expired
            // states open the expired dialog, 6 opens the picker, and 1 and 3 open the cancelled
            // dialog naming the basic or premium plan. States 0, 5 and 11 fall through with no
            // action.
            case R.id.mRlUpgradeTrial:
                if (intScreenStatus == 2 || intScreenStatus == 4 || intScreenStatus == 7) {
                    String strExpiredMsg = String.format(this.mActivity.getResources().getString(R.string.subs_expired_msg),
                            returnDateFromTimestamp());
                    openSubscriptionExpiredPopup(this.mActivity.getResources().getString(R.string.subscription_expired),
                            strExpiredMsg, this.mActivity.getResources().getString(R.string.buy_device_credits),
                            this.mActivity.getResources().getString(R.string.change_subscription), intScreenStatus);
                } else if (intScreenStatus == 6) {
                    openUpgradePopup(intScreenStatus);
                } else if (intScreenStatus == 1) {
                    String strCancelledMsg = String.format(this.mActivity.getResources().getString(R.string.subs_cancelled_msg),
                            this.mActivity.getResources().getString(R.string.basic), returnDateFromTimestamp());
                    openSubscriptionExpiredPopup(this.mActivity.getResources().getString(R.string.subscription_canceled),
                            strCancelledMsg, this.mActivity.getResources().getString(R.string.reactivate_subscription),
                            this.mActivity.getResources().getString(R.string.upgrade_subscription), intScreenStatus);
                } else if (intScreenStatus == 3) {
                    String strCancelledMsg = String.format(this.mActivity.getResources().getString(R.string.subs_cancelled_msg),
                            this.mActivity.getResources().getString(R.string.premium), returnDateFromTimestamp());
                    openSubscriptionExpiredPopup(this.mActivity.getResources().getString(R.string.subscription_canceled),
                            strCancelledMsg, this.mActivity.getResources().getString(R.string.reactivate_subscription),
                            this.mActivity.getResources().getString(R.string.upgrade_subscription), intScreenStatus);
                }
                break;

            // Change is offered only on the expired screen, which is the only setter that shows
            // this button.
            case R.id.mBtnChangeSubscription:
                //only expired plans can be changed here
                if (intScreenStatus == 2 || intScreenStatus == 4 || intScreenStatus == 7) {
                    openUpgradePopup(intScreenStatus);
                }
                break;

            // Each radio clears the other two, keeping one choice for onCheckOut.
            case R.id.mRbPerYrPrem:
                mRbPerYrBasic.setChecked(false);
                mRbPerMoPrem.setChecked(false);
                mRbPerYrPrem.setChecked(true);
                break;

            case R.id.mRbPerMoPrem:
                mRbPerYrBasic.setChecked(false);
                mRbPerMoPrem.setChecked(true);
                mRbPerYrPrem.setChecked(false);
                break;

            case R.id.mRbPerYrBasic:
                mRbPerYrBasic.setChecked(true);
                mRbPerMoPrem.setChecked(false);
                mRbPerYrPrem.setChecked(false);
                break;

            // Asks for confirmation before starting a trial; without a premium trial model nothing
            // is shown.
            case R.id.mTvStartTrial:
                PlansBean mPremTrial = SubscriptionPlanControl.getInstance().returnPremiumTrialModel();
                if (mPremTrial != null) {
                    strFreeTrialPeriod = mPremTrial.getTrialPeriod();

                    String strMsg = !TextUtils.isEmpty(strFreeTrialPeriod) ? (String.format(this.mActivity.getResources()
                            .getString(R.string.you_can_try_insight_premium_free_for_n_days_with_unlimited_devices), strFreeTrialPeriod)) :
                            (String.format(this.mActivity.getResources().getString(R.string.you_can_try_insight_premium_free_for_n_days_with_unlimited_devices), this.mActivity.getResources().getString(R.string.some)));

                    CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                            this.mActivity.getResources().getString(R.string.insight_premium_trial),
                            true,
                            strMsg, true,
                            this.mActivity.getResources().getString(R.string.start_trial),
                            true,
                            new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                    startTrial(mPremTrial);
                                }

                                @Override
                                public void onClickOfNegative() {

                                }
                            }, true);
                }
                break;

            // The popup's trial button skips confirmation; startTrial sends nothing if the trial
            // model or its plan id is missing.
            case R.id.mBtnStartFreeTrial:
                mRlUpgradePopup.setVisibility(View.GONE);
                PlansBean mPremTrialModel = SubscriptionPlanControl.getInstance().returnPremiumTrialModel();
                startTrial(mPremTrialModel);
                break;
        }
    }

    /**
     * Turns a scenario and the checked radio into a billing flow, where option 8 is premium
     * yearly, 9 premium monthly and 10 basic. Example: scenario 0 with no credits and yearly
     * checked gives buyDeviceCreditsFirstTime(8), and with credits it gives
     * upgradeSubscriptionPlan(8, primary plan id). In scenarios 0 and 5, if neither premium radio
     * is checked, nothing starts.
     */
    private void onCheckOut(int status) {
        switch (status) {
            case 0: //Basic user who can upgrade
                // The primary plan id is the plan being upgraded from.
                String strPrimeId = SessionManager.getInstance(mActivity).getPrimaryPlanId();
                if (SessionManager.getInstance(mActivity).getDeviceCredits() <= 0) {
                    if (mRbPerYrPrem.isChecked()) {
                        buyDeviceCreditsFirstTime(8);
                    } else if (mRbPerMoPrem.isChecked()) {
                        buyDeviceCreditsFirstTime(9);
                    }
                } else {
                    if (mRbPerYrPrem.isChecked()) {
                        upgradeSubscriptionPlan(8, strPrimeId);
                    } else if (mRbPerMoPrem.isChecked()) {
                        upgradeSubscriptionPlan(9, strPrimeId);
                    }
                }
                break;

            case 1: //Basic user who cancelled the plan
            case 3: //Premium user who cancelled the plan
                // Cancelled plans always move to yearly, matching the picker, which disables
                // monthly for them.
                String strCurrentPlanId = SessionManager.getInstance(mActivity).getPrimaryPlanId();
                upgradeSubscriptionPlan(8, strCurrentPlanId);
                break;

            case 2: //Basic plan expired
            case 4: //Insight premium yearly plan expired
            case 7: //Insight premium monthly plan expired
                // Yearly or monthly buys devices under the new plan; the basic radio goes to
                // switchToBasicOnExpired, which may start basic for free.
                if (mRbPerYrPrem.isChecked()) {
                    afterExpiredFirstPayment(8, false);
                } else if (mRbPerMoPrem.isChecked()) {
                    afterExpiredFirstPayment(9, false);
                } else { //basic
                    switchToBasicOnExpired();
                }
                break;

            case 5: //Insight premium trial running
                // During a trial the secondary plan id is passed as the current plan for the
                // upgrade.
                String strSecondPrimeId = SessionManager.getInstance(mActivity).getSecondaryPlanId();

                if (SessionManager.getInstance(mActivity).getDeviceCredits() <= 0) {
                    if (mRbPerYrPrem.isChecked()) {
                        buyDeviceCreditsFirstTime(8);
                    } else if (mRbPerMoPrem.isChecked()) {
                        buyDeviceCreditsFirstTime(9);
                    }
                } else {
                    if (mRbPerYrPrem.isChecked()) {
                        upgradeSubscriptionPlan(8, strSecondPrimeId);
                    } else if (mRbPerMoPrem.isChecked()) {
                        upgradeSubscriptionPlan(9, strSecondPrimeId);
                    }
                }
                break;

            case 6: //Premium monthly user who can upgrade to yearly
                // Yearly upgrades the current monthly plan. Any other choice becomes a monthly
                // payment that counts free devices among the current credits.
                if (mRbPerYrPrem.isChecked()){
                    String strCurrentId = SessionManager.getInstance(mActivity).getPrimaryPlanId();
                    upgradeSubscriptionPlan(8, strCurrentId);
                } else {
                    afterExpiredFirstPayment(9, true);
                }
                break;
        }
    }

    /**
     * The period is cleared before reading the model, so an old value is not shown for a missing
     * model. An empty plan id returns without a request and without a message; only the offline
     * case shows a popup.
     */
    private void startTrial(PlansBean mPremTrial) {
        String strPlanID = "";
        strFreeTrialPeriod = "";
        if (null != mPremTrial) {
            strPlanID = mPremTrial.getPlanId();
            strFreeTrialPeriod = mPremTrial.getTrialPeriod();
        }
        if (NetgearUtils.isOnline(this.mActivity)) {
            if (!TextUtils.isEmpty(strPlanID)) {
                ApiJsonObjectRequestBuilder jsonApiObjectRequest = APIRequestUtils
                        .putStartPremiumTrialAPIRequest(this.mActivity, strPlanID);

                if (jsonApiObjectRequest != null) {
                    // On success the trial link is hidden, and either button of the trial popup
                    // refetches the status with a loader so the screen becomes the trial screen.
                    callAPI(jsonApiObjectRequest, new WebAPIStatusListener() {
                        @Override
                        public void trueStatus(Object... args) {
                            mTvStartTrial.setVisibility(View.GONE);
                            NetgearUtils.hideProgressDialog();
                            NetgearUtils.displayStartTrialPopUp(mActivity, strFreeTrialPeriod,
                                    new ChoiceDialogClickListener() {
                                        @Override
                                        public void onClickOfPositive() {
                                            callGetSubscriptionPlanStatusAPI(true);
                                        }

                                        @Override
                                        public void onClickOfNegative() {
                                            callGetSubscriptionPlanStatusAPI(true);
                                        }
                                    });
                        }

                        // Rejection and transport failure show the same warning, and the screen
                        // state is left as is.
                        @Override
                        public void falseStatus(Object... args) {
                            NetgearUtils.hideProgressDialog();

                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                                    mActivity.getResources().getString(R.string.warning),
                                    true,
                                    mActivity.getResources().getString(R.string.failed_to_start_premium_trial), true,
                                    mActivity.getResources().getString(R.string.ok), true, null, true);
                        }

                        @Override
                        public void failureStatus(Object... args) {
                            NetgearUtils.hideProgressDialog();

                            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                                    mActivity.getResources().getString(R.string.warning),
                                    true,
                                    mActivity.getResources().getString(R.string.failed_to_start_premium_trial), true,
                                    mActivity.getResources().getString(R.string.ok), true, null, true);
                        }
                    });
                }
            }
        } else {
            failureWarningPopUp(this.mActivity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Only the positive button of the warning sends the cancel request.
     */
    private void throughCancelWarningPopUp() {
        CustomDialogUtils.customDialogWithReddishButton(
                this.mActivity,
                mActivity.getResources().getString(R.string.cancel_subscription_warning_title),
                mActivity.getResources().getString(R.string.cancel_subscription_warning_msg),
                mActivity.getResources().getString(R.string.cancel_subscription),
                true,
                true,
                true,
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        callCancelSubscriptionAPI();
                    }

                    @Override
                    public void onClickOfNegative() {
                    }
                }
        );
    }

    /**
     * The URL ends with the account id and the primary plan id; the request is built with method
     * type 3 and no body.
     */
    private void callCancelSubscriptionAPI() {
        if (NetgearUtils.isOnline(this.mActivity)) {
            String url = (AppConstants.WEBSERVICE_API_URL + "user/v1/cancelPlanSubscription/" + SessionManager.getInstance(this.mActivity).getAccountID()
                    + "/" + SessionManager.getInstance(this.mActivity)
                    .getPrimaryPlanId()).trim();

            NetgearUtils.showLog(TAG, "Subscription plan url : " + url);

            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                            .methodType(3).url(url).jObjRequest(null)
                            .isShowDialog(true)
                            .contentType("application/json")
                            .headerType(AppConstants.TOKEN_HEADER)
                            .build(),
                    new WebAPIStatusListener() {
                        @Override
                        public void trueStatus(Object... args) {
                            NetgearUtils.hideProgressDialog();
                            // Success shows the confirmation dialog, whose OK refetches the status
                            // to draw the cancelled screen.
                            onSuccessOfCancelSubscription();
                        }

                        @Override
                        public void falseStatus(Object... args) {
                            NetgearUtils.hideProgressDialog();
                            failureWarningPopUp(mActivity.getResources().getString(R.string.failed_to_cancel_subscription));
                        }

                        @Override
                        public void failureStatus(Object... args) {
                            NetgearUtils.hideProgressDialog();
                            failureWarningPopUp(mActivity.getResources().getString(R.string.failed_to_cancel_subscription));
                        }
                    });
        } else {
            failureWarningPopUp(this.mActivity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * The status refetch is tied to the OK button, so the screen keeps its old state until the
     * dialog is confirmed.
     */
    private void onSuccessOfCancelSubscription() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                mActivity,
                mActivity.getResources().getString(R.string.subscription_canceled),
                true,
                mActivity.getResources().getString(R.string.cancel_subscription_success_message),
                true,
                mActivity.getResources().getString(R.string.ok),
                true,
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        callGetSubscriptionPlanStatusAPI(true);
                    }

                    @Override
                    public void onClickOfNegative() {
                    }
                }, false);
    }

    /**
     * The locked flag is checked first. Role "4" gets the needs-attention wording, and other roles
     * get the locked wording. When not locked and a licence model is given, org status "2" shows
     * the yellow dot and grace text, and anything else shows active. A null model, as passed from
     * the session-based callers, leaves the dot and text untouched.
     */
    private void updateAccountDetails(boolean isAccountLocked, GetProSubsLicenceInfoModel getProSubsLicenceInfoModel) {
        if (isAccountLocked) {
            mIvAccountStatus.setImageResource(R.drawable.account_locked_dot);
            if (mstrUserRole.equals("4")) {
                mTvAccountStatus.setText(mActivity.getResources().getString(R.string.account_needs_attention));
            } else {
                mTvAccountStatus.setText(mActivity.getResources().getString(R.string.account_loked));
            }
        } else {
            if (getProSubsLicenceInfoModel != null) {
                if (getProSubsLicenceInfoModel.getDetails().getOrgStatus()
                        .equals("2")) {
                    mIvAccountStatus.setImageResource(R.drawable.yellow_dot);
                    mTvAccountStatus.setText(mActivity.getResources().getString(R.string.grace_period));
                } else {
                    mIvAccountStatus.setImageResource(R.drawable.active);
                    mTvAccountStatus.setText(mActivity.getResources().getString(R.string.account_active));
                }
                mIvProfilePic.setImageResource(R.drawable.icon_user_subs);
            }
        }
    }

    /**
     * Shows the banner with its text, alignment, arrow and colour. Centring also clears the
     * parent-start rule so the two rules do not conflict. Showing the arrow hides the button row.
     * The red background also makes the banner clickable; otherwise it is blue and its
     * clickability is left to the caller. Example: the expired screen passes true, text, true,
     * false, giving a red, left-aligned, tappable banner with an arrow.
     */
    private void updateOfferedPlanBackgroundView(boolean setBgDrawble, String textToDisplay,
                                                 boolean showRightArrow, boolean alignCenter) {
        mRlUpgradeTrial.setVisibility(View.VISIBLE);
        mTvOfferedSubscriptionPlan.setText(textToDisplay);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                mTvOfferedSubscriptionPlan.getLayoutParams();
        if (alignCenter) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_START, 0);
            mTvOfferedSubscriptionPlan.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            mTvOfferedSubscriptionPlan.setGravity(Gravity.START);
        }
        mTvOfferedSubscriptionPlan.setLayoutParams(lp);
        mTvOfferedSubscriptionPlan.invalidate();

        if (showRightArrow) {
            mIvRightArrow.setVisibility(View.VISIBLE);
            mLlBtnLayouts.setVisibility(View.GONE);
        } else {
            mIvRightArrow.setVisibility(View.GONE);
        }

        if (setBgDrawble) {
            mLlBtnLayouts.setVisibility(View.GONE);
            mRlUpgradeTrial.setBackgroundResource(R.drawable.reddish_pink_button_filled_background);
            makeBlueAndRedBannerFocusable(true);
        } else {
            mRlUpgradeTrial.setBackgroundResource(R.drawable.azure_button_filled_background);
        }
    }

    /**
     * Shows its own loader, then wraps the listener in the controller's licence handler; the
     * success callback receives the parsed licence model as its first argument.
     */
    private void callGetProSubscriberLicenceInfoAPI() {
        if (NetgearUtils.isOnline(this.mActivity)) {
            ApiJsonObjectRequestBuilder jsonObjectRequestBuilder = APIRequestUtils.
                    getProSubscriptionInfoAPIRequest(SessionManager.getInstance(mActivity)
                            .getUserOneCloudID(), "");
            if (jsonObjectRequestBuilder != null) {
                NetgearUtils.showProgressDialog(this.mActivity,
                        this.mActivity.getResources().getString(R.string.please_wait), false);
                callAPI(jsonObjectRequestBuilder, SubscriptionPlanControl.getInstance().
                        handleProSubscriberLicenceInfo(handleProSubscriptionInfoAPI()));
            }
        } else {
            displayFailurePopup(this.mActivity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private WebAPIResponseListener handleProSubscriptionInfoAPI() {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... args) {
                // Lock state comes from the controller's reading of the organisation status and
                // feeds both the status dot and the panel.
                GetProSubsLicenceInfoModel proSubsLicenceInfoModel = (GetProSubsLicenceInfoModel) args[0];

                boolean isAccountLocked = SubscriptionPlanControl.getInstance().getProOrganizationStatus(proSubsLicenceInfoModel);
                updateAccountDetails(isAccountLocked, proSubsLicenceInfoModel);
                updateUi(isAccountLocked, proSubsLicenceInfoModel);
            }

            @Override
            public void onFailOfResponse(Object... args) {
                // The first argument carries the error text, if any.
                showFailResponce(args[0]);
            }
        };
    }

    /**
     * A null or empty message is replaced by the generic error, and the popup's OK leaves the
     * screen.
     */
    public void showFailResponce(Object... arg) {
        String data = "";
        if(arg[0] != null) {
            data = (String) arg[0];
        }
        data = TextUtils.isEmpty(data) ? this.mActivity.getResources().getString(R.string.some_error_occurred) : data;
        displayFailurePopup(data);
    }

    /**
     * Admin roles "1" and "2" see absolute counts with a coloured available figure. Zero available
     * is yellow. More credits than devices is teal. Otherwise it is red, and the label switches to
     * required. Example: 10 credits and 12 devices with available -2 shows "2" in red under the
     * required label. Other roles see the device count and the MSP contact details instead.
     */
    private void updateUi(boolean isAccountLocked, GetProSubsLicenceInfoModel getProSubsLicenceInfoModel) {
        GetProSubsLicenceInfoModel.ProUserLicenceInfoBean proSubsLicenceInfo = getProSubsLicenceInfoModel.getDetails();
        if (mstrUserRole.equals("1")
                || mstrUserRole.equals("2")) {
            String deviceCredit = String.valueOf(Math.abs(proSubsLicenceInfo.getDeviceCredits()));
            String insightDevices = String.valueOf(Math.abs(proSubsLicenceInfo.getInsightDevices()));
            String availableCredits = String.valueOf(Math.abs(proSubsLicenceInfo.getAvailableCredits()));

            mTvProDeviceCredits.setText(deviceCredit);
            mTvProInsightDevice.setText(insightDevices);
            mTvProAvailableCredits.setText(availableCredits);
            tvProTextAvailableCredit.setText(mActivity.getResources().getString(R.string.sub_available_credits));

            if (proSubsLicenceInfo.getAvailableCredits() == 0) {
                mTvProAvailableCredits.setTextColor(ContextCompat.getColor(mActivity, R.color.yellow));
            } else if (proSubsLicenceInfo.getDeviceCredits() > proSubsLicenceInfo.getInsightDevices()) {
                mTvProAvailableCredits.setTextColor(ContextCompat.getColor(mActivity, R.color.tealish_Green));
            } else {
                mTvProAvailableCredits.setTextColor(ContextCompat.getColor(mActivity, R.color.reddishPink));
                tvProTextAvailableCredit.setText(mActivity.getResources().getString(R.string.sub_required_credits));
            }

            manageBannerUI(isAccountLocked, proSubsLicenceInfo, "");

        } else {
            // Missing MSP name parts become empty strings, so the name never reads "null"; with
            // both missing it is a single space.
            String insightDevices = "" + proSubsLicenceInfo.getInsightDevices();
            String mspName = "";
            String mspFirstName = proSubsLicenceInfo.getMspfirstName();
            String mspLastName = proSubsLicenceInfo.getMsplastName();
            mspFirstName = mspFirstName == null ? "" : mspFirstName;
            mspLastName = mspLastName == null ? "" : mspLastName;
            mspName = mspFirstName + " " + mspLastName;
            String mspEmail = proSubsLicenceInfo.getMspemail();
            String mspPhone = proSubsLicenceInfo.getMspphone();
            mTvProOwnerInsightDevice.setText(insightDevices);
            mTvMspName.setText(mspName);
            mTvMspEmail.setText(mspEmail == null ? "" : mspEmail);
            mTvMspPhone.setText(mspPhone == null ? "" : mspPhone);

            manageBannerUI(isAccountLocked, proSubsLicenceInfo, mspName);
        }
    }

    /**
     * The banner is chosen in order: grace org status "2", then a locked account, then keys close
     * to expiry, then the role "3" managed message. In grace, today and the grace end are
     * formatted as day, month and year; if they are equal the "today" wording is used, otherwise
     * the message includes the end time. Role "1" gets admin wording and other roles get the
     * manager or owner wording.
     */
    private void manageBannerUI(boolean isAccountLocked, GetProSubsLicenceInfoModel.ProUserLicenceInfoBean proSubsLicenceInfo, String mspName) {
        String message;
        int gracePeriodDays = proSubsLicenceInfo.getGracePeriodDays();
        if (proSubsLicenceInfo.getOrgStatus().equals("2")) {
            String currentUTCTime = NetgearUtils.convertTimeStampToDateTime(proSubsLicenceInfo.getEndGraceDate()
                    / this.mActivity.getResources().getInteger(R.integer.integer_1000));
            String strGraceEndDav = NetgearUtils.convertTimeStampToDate(proSubsLicenceInfo.getEndGraceDate(), "dd MMM, yyyy");
            String strToday = NetgearUtils.convertTimeStampToDate((System.currentTimeMillis() / this.mActivity.getResources().getInteger(R.integer.integer_1000)), "dd MMM, yyyy");
            if (mstrUserRole.equals("1")) {
                boolean isSame = strToday.equalsIgnoreCase(strGraceEndDav);
                if (isSame) {
                    message = mActivity.getResources().getString(R.string.admin_for_today_the_license_key_has_expired);
                } else {
                    message = String.format(mActivity.getResources().getString(R.string.admin_the_license_key_has_expired), currentUTCTime);
                }
            } else {
                boolean isSame = strToday.equalsIgnoreCase(strGraceEndDav);
                if (isSame) {
                    message = mActivity.getResources().getString(R.string.manager_for_today_owner_the_license_key_has_expired);
                } else {
                    message = String.format(mActivity.getResources().getString(R.string.manager_owner_the_license_key_has_expired), currentUTCTime);
                }
            }
            setBannerMessageAndColor(message, ContextCompat.getColor(mActivity, R.color.grace_banner_color));
        } else if (isAccountLocked) {
            if (mstrUserRole.equals("1")) {
                message = mActivity.getResources().getString(R.string.license_expired_message);
            } else {
                message = mActivity.getResources().getString(R.string.license_expired_message_manager);
            }
            setBannerMessageAndColor(message, ContextCompat.getColor(mActivity, R.color.reddishPink));
        } else {
            if (proSubsLicenceInfo.getActiveKeys() != null) {
                // Only keys with zero or more days left are counted, and the nearest expiry
                // decides the wording. Example: keys at 5, 2 and -1 days give [5, 2], minimum 2,
                // so the "one or more expiring" message with 2. A minimum of 1 or 0 gives the
                // one-day-left or expiring-today message with the grace days. If no key qualifies,
                // the banner is left as it was.
                List<Integer> licenseKeys = getLicenseExpiryKeys(proSubsLicenceInfo.getActiveKeys());
                if (!licenseKeys.isEmpty()) {
                    int minDay = Collections.min(licenseKeys);
                    if (minDay == 1) {
                        if (mstrUserRole.equals("1")) {
                            message = String.format(mActivity.getResources().getString(R.string.admin_there_is_one_day_left_before), String.valueOf(gracePeriodDays));
                        } else {
                            message = String.format(mActivity.getResources().getString(R.string.manager_owner_there_is_one_day_left_before), String.valueOf(gracePeriodDays));
                        }
                    } else if (minDay == 0) {
                        if (mstrUserRole.equals("1")) {
                            message = String.format(mActivity.getResources().getString(R.string.admin_subscription_key_is_expiring_today), String.valueOf(gracePeriodDays));
                        } else {
                            message = String.format(mActivity.getResources().getString(R.string.manager_owner_subscription_key_is_expiring_today), String.valueOf(gracePeriodDays));
                        }
                    } else {
                        message = String.format(mActivity.getResources().getString(R.string.one_or_more_license_keys_are_expiring), String
                                .valueOf(minDay));
                    }
                    setBannerMessageAndColor(message, ContextCompat.getColor(mActivity, R.color.azure));
                }
            } else {
                // With no active keys only role "3" gets the managed-by message with the MSP name;
                // others have the banner hidden.
                if (mstrUserRole.equals("3")) {
                    message = String.format(mActivity.getResources().getString(R.string.insight_pro_subscription_is_managed_by_netlinks_llc), mspName);
                    setBannerMessageAndColor(message, ContextCompat.getColor(mActivity, R.color.azure));
                } else {
                    mTvProManagedMessage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets text and colour before showing, so the banner never appears with stale text.
     */
    private void setBannerMessageAndColor(String message, int bannerBackgroundColor) {
        mTvProManagedMessage.setText(message);
        mTvProManagedMessage.setBackgroundColor(bannerBackgroundColor);
        mTvProManagedMessage.setVisibility(View.VISIBLE);
    }


    //Subscription details for non-pro users

    private void getSubscriptionDetails() {
        //Retrieves the insight plan list
        List<PlansBean> mPlanDetailsList = SubscriptionPlanControl.getInstance().returnPlanList();
        // Cached plans are loaded before the request, so prices exist even before the response,
        // which then replaces this map.
        mPlansHashMap = SubscriptionPlanControl.getInstance().updateFeatureListInCache(mPlanDetailsList);
        callGetSubscriptionPlanStatusAPI(true);
    }

    /**
     * Pass false when the caller's loader is already showing, as after reactivating or starting
     * basic; the response handler hides it either way.
     */
    private void callGetSubscriptionPlanStatusAPI(boolean isShowDialog) {
        if (NetgearUtils.isOnline(this.mActivity)) {
            ApiJsonObjectRequestBuilder subscriptionPlanStatusAPIRequest = APIRequestUtils
                    .getSubscriptionPlanStatusAPIRequest(NetgearUtils.getAccountId(false, true), AppController.getInstance().getDataManager());
            if (subscriptionPlanStatusAPIRequest != null) {
                if (isShowDialog) {
                    NetgearUtils.showProgressDialog(this.mActivity,
                            this.mActivity.getResources().getString(R.string
                                    .please_wait), false);
                }
                // The controller's handler parses the response and passes the user info and plan
                // map to the listener below.
                callAPI(subscriptionPlanStatusAPIRequest,
                        SubscriptionPlanControl.getInstance().handleSubscriptionStatus(handleSubscriptionStatusAPIResponse()));
            }
        } else {
            displayFailurePopup(this.mActivity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private WebAPIResponseListener handleSubscriptionStatusAPIResponse() {
        return new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... args) {
                // The switch runs even when no arguments came back; updateScreen then receives
                // null and changes nothing.
                NetgearUtils.hideProgressDialog();
                List<SubscriptionUserPlan> subscriptionUserPlanList = null;
                if (args != null && args.length > 0) {
                    SubscriptionUserInfo userSubscriptionInfo = (SubscriptionUserInfo) args[0];
                    // The response's plan map replaces the cached one, so later prices and plan
                    // ids come from the server.
                    mPlansHashMap = (HashMap<String, PlansBean>) args[1];
                    if (null != userSubscriptionInfo) {
                        strNoOfOptTrials = userSubscriptionInfo.getNoTrialOpt();
                        subscriptionUserPlanList = userSubscriptionInfo.getUserPlans();
                    }
                }
                // Result 0 redraws the screen. Results 1 and 2 show a country popup whose buttons
                // leave the screen, with the free device count in the message.
                switch (SubscriptionPlanControl.getInstance().returnWhetherSubscribedPlanExists()) {
                    case 0: {
                        updateScreen(subscriptionUserPlanList);
                        break;
                    }

                    case 2: {
                        String strMsg = String.format(mActivity.getResources()
                                .getString(R.string.device_list_country_not_supported_msg), SessionManager
                                .getInstance(mActivity).getFreeDevicesCount());
                        warningPopUpOnCountryNotSupported(mActivity.getResources()
                                .getString(R.string.country_not_supported), strMsg);
                        break;
                    }

                    case 1: {
                        String strMsg = String.format(mActivity.getResources()
                                .getString(R.string.could_not_find_plans_for_current_country), SessionManager
                                .getInstance(mActivity).getFreeDevicesCount());
                        warningPopUpOnCountryNotSupported(mActivity.getResources()
                                .getString(R.string.could_not_find_plans_for_current_country_title), strMsg);
                        break;
                    }
                }
            }

            @Override
            public void onFailOfResponse(Object... args) {
                // Any failure hides the loader and shows a popup whose OK leaves the screen.
                NetgearUtils.hideProgressDialog();
                displayFailurePopup(mActivity.getResources()
                        .getString(R.string.some_error_occurred));
            }
        };
    }

    /**
     * Both buttons leave the screen, since there are no plans to show for this country.
     */
    private void warningPopUpOnCountryNotSupported(String title, String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                mActivity,
                title,
                true,
                message,
                true,
                mActivity.getResources().getString(R.string.Continue),
                true,
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        mActivity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {
                        mActivity.onBackPressed();
                    }
                }, false);
    }

    /**
     * Hides any loader first; OK leaves the screen because the data it needs could not be loaded.
     */
    private void displayFailurePopup(String message) {
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                "",
                false,
                message, true, mActivity.getResources().getString(R.string.ok), true,
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        mActivity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {
                    }
                }, false);
    }

    //updates the Current Subscription Screen.
    private void updateScreen(List<SubscriptionUserPlan> subscriptionUserPlanList) {
        // An empty or null plan list leaves the screen as it was. Otherwise the controller picks
        // the current plan and its matching definition. Both must exist before the common parts
        // are drawn: lock state, device counts, billing and price. The plan type then picks the
        // trial, basic or premium setter, which sets intScreenStatus. An unrecognised type keeps
        // the previous status.
        if (subscriptionUserPlanList != null && subscriptionUserPlanList.size() > 0) {
            mUserSubscribedPlan = SubscriptionPlanControl.getInstance().userCurrentSubscribedPlan(subscriptionUserPlanList);
            PlansBean selectedPlanModel = SubscriptionPlanControl.getInstance().returnMappedPlanFromInsightPlansList(mUserSubscribedPlan);
            String mCurrentSubscribedPlanId;

            if (null != mUserSubscribedPlan && selectedPlanModel != null) {
                mCurrentSubscribedPlanId = selectedPlanModel.getPlanType();
                updateAccountDetails(SessionManager.getInstance(mActivity).getBoolForAccountLocked(), null);

                // Plan status 1 is passed as true, so updateDeviceCount shows only the free
                // devices as usable and works out the credits required.
                if (NetgearUtils.convertStringToInt(mUserSubscribedPlan.getPlanStatus()) == 1) {
                    updateDeviceCount(true);
                } else {
                    updateDeviceCount(false);
                }

                updateBillingInfo(selectedPlanModel);

                // Resets the size because an earlier trial render shrank it to 14; the trial
                // setter runs after this and shrinks it again when needed.
                mTvPlanPrice.setTextSize(18.0f);

                //set price of the plan
                mTvPerDevice.setText(this.mActivity.getResources().getString(R.string.price_per_device));
                // The price label shows the plan's per-device price, with the period suffix taken
                // from the plan's frequency.
                mTvPlanPrice.setText(returnPricePerDevice(selectedPlanModel.getPrice(), selectedPlanModel
                        .getCurrency(), NetgearUtils.convertStringToInt(selectedPlanModel.getFrequency())));

                if (!TextUtils.isEmpty(mCurrentSubscribedPlanId)) {
                    if (mCurrentSubscribedPlanId.equalsIgnoreCase("InsightTrial")) {
                        updateStartTrialScreen(mUserSubscribedPlan.getRemainingDays());
                    } else if (mCurrentSubscribedPlanId.equalsIgnoreCase("InsightBasic")) {
                        updateBasicScreen(mUserSubscribedPlan);
                    } else if (mCurrentSubscribedPlanId.equalsIgnoreCase("InsightPremium")) {
                        updatePremiumScreen(mUserSubscribedPlan);
                    }
                }
            }
        }
    }

    /**
     * Billing total is the plan price times the user's device credits, shown to two decimals.
     * Example: price "4.99" with 3 credits gives "14.97 USD". That text then goes into the
     * per-month template when the subscribed frequency is 0, and into the per-year template
     * otherwise. The renewal date is the stored expiry.
     */
    private void updateBillingInfo(PlansBean selectedPlanModel) {
        int devices = SessionManager.getInstance(mActivity).getDeviceCredits();
        float price = NetgearUtils.convertStringToFloat(selectedPlanModel.getPrice()) * devices;
        String mActivatedPrice = String.format("%.02f", price) + " " + selectedPlanModel
                .getCurrency();
        String priceString;
        if (NetgearUtils.convertStringToInt(mUserSubscribedPlan.getFrequency()) == 0) {
            mTvYearlyBilling.setText(this.mActivity.getResources().getString(R.string.monthly_billing));
            priceString = String.format(mActivity.getResources().getString(R.string._per_mo),
                    mActivatedPrice);
        } else {
            mTvYearlyBilling.setText(this.mActivity.getResources().getString(R.string.yearly_billing));
            priceString = String.format(mActivity.getResources().getString(R.string._per_yr),
                    mActivatedPrice);
        }
        mTvYearlyBillingAmount.setText(priceString);
        mTvRenewDate.setText(returnDateFromTimestamp());
    }

    /**
     * Trial state 5: credits read "unlimited", the price slot shows the expiration date at a
     * smaller size, and renewal, required-credit and banner views are hidden. Remaining days "1"
     * takes the singular word; empty becomes "0 days". The buy button becomes upgrade now, which
     * opens the picker for state 5.
     */
    private void updateStartTrialScreen(String remainingDays) {
        //trial plan is running
        intScreenStatus = 5;
        mTvDeviceCredits.setText(this.mActivity.getResources().getString(R.string.unlimited));
        mTvDeviceCredits.setTextSize(30.0f);
        mTvIncludedFree.setVisibility(View.GONE);

        mTvCreditsRequired.setVisibility(View.GONE);

        mRlUpgradeTrial.setVisibility(View.GONE);
        mLlPlanRenew.setVisibility(View.GONE);
        mTvPerDevice.setText(this.mActivity.getResources().getString(R.string.expiration_date));
        mTvPlanName.setText(this.mActivity.getResources().getString(R.string.insight_premium_trial));
        mTvPlanPrice.setText(returnDateFromTimestamp());
        mTvPlanPrice.setTextSize(14.0f);
        mBtnBuyCredits.setVisibility(View.VISIBLE);
        String strDays = "";
        String message = "";
        if (!TextUtils.isEmpty(remainingDays)) {
            if (remainingDays.equalsIgnoreCase("1")) {
                strDays = remainingDays + " " + this.mActivity.getResources().getString(R.string.day);
            } else {
                strDays = remainingDays + " " + this.mActivity.getResources().getString(R.string.days);
            }
        } else {
            strDays = 0 + " " + this.mActivity.getResources().getString(R.string.days);
        }
        message = String.format(this.mActivity.getResources().getString(R.string.subs_plan_trial_msg), strDays);
        mTvSubsMessage.setText(message);
        mBtnBuyCredits.setText(this.mActivity.getResources().getString(R.string.upgrade_now));
        mBtnChangeSubscription.setVisibility(View.GONE);
        mBtnCancelSubscription.setVisibility(View.GONE);
    }

    /**
     * Three outcomes. Cancelled needs credits above zero, plan status 2 and the cancelled flag.
     * Expired needs plan status 1 with more devices than free ones; for example 8 devices and 5
     * free gives state 2. Everything else shows the upgrade offer as state 0.
     */
    private void updateBasicScreen(SubscriptionUserPlan subscriptionUserPlanList) {
        int devices = SubscriptionPlanControl.getInstance().returnInsufficientDevices();
        int availableCredits = SessionManager.getInstance(mActivity).getDeviceCredits();

        int freeDevices = SessionManager.getInstance(mActivity).getFreeDevicesCount();
        int totalDevices = SessionManager.getInstance(this.mActivity).getTotalDevices();
        mTvPlanName.setText(this.mActivity.getResources().getString(R.string.insight_basic));
        String message = "";
        if (availableCredits > 0 && NetgearUtils.convertStringToInt(subscriptionUserPlanList.getPlanStatus()) ==
                2 && subscriptionUserPlanList.isPlanCancelled()) {
            //cancelled basic subscription
            setScreenAccordingToTheCancelledScreen(true);
        } else if (totalDevices > freeDevices && NetgearUtils.convertStringToInt(subscriptionUserPlanList.
                getPlanStatus()) == 1) {
            //expired basic plan with more devices than the free ones
            setScreenAccordingToTheExpiredScreen(2);
        } else {
            setBasicUserCanUpgradeView();
            // An expired plan's leftover credits are treated as zero, so the button choice below
            // follows the no-credit cases.
            if (NetgearUtils.convertStringToInt(subscriptionUserPlanList.getPlanStatus()) == 1) {
                availableCredits = 0;
            }
            message = mActivity.getResources().getString(R.string.subs_unlock_screen_message);
            intScreenStatus = 0;
            mBtnBuyCredits.setVisibility(View.VISIBLE);
            mBtnBuyCredits.setText(this.mActivity.getResources().getString(R.string.buy_device_credits));
            // Four combinations of credits and devices lacking credits decide the cancel button,
            // the renewal row and the message. The add-device message replaces the unlock message
            // only when no device lacks a credit.
            if (availableCredits == 0 && devices <= 0) {
                //no credits and no insufficient devices
                mBtnCancelSubscription.setVisibility(View.GONE);
                mBtnChangeSubscription.setVisibility(View.GONE);
                mLlPlanRenew.setVisibility(View.GONE);
                message = mActivity.getResources().getString(R.string.subs_plan_add_device_msg);
            } else if (availableCredits == 0 && devices > 0) {
                //no credits but insufficient devices
                mBtnCancelSubscription.setVisibility(View.GONE);
                mBtnChangeSubscription.setVisibility(View.GONE);
                mLlPlanRenew.setVisibility(View.GONE);
            } else if (availableCredits > 0 && devices <= 0) {
                //credits and no insufficient devices
                mLlPlanRenew.setVisibility(View.VISIBLE);
                mTvPlanExpired.setVisibility(View.GONE);
                message = mActivity.getResources().getString(R.string.subs_plan_add_device_msg);
                mBtnCancelSubscription.setVisibility(View.VISIBLE);
                mBtnChangeSubscription.setVisibility(View.GONE);
            } else if (availableCredits > 0 && devices > 0) {
                //credits and insufficient devices
                mLlPlanRenew.setVisibility(View.VISIBLE);
                mBtnCancelSubscription.setVisibility(View.VISIBLE);
                mBtnChangeSubscription.setVisibility(View.GONE);
            }
            mTvSubsMessage.setText(message);
        }
    }

    /**
     * Cancelled premium becomes state 3. Plan status 1 is expired: state 7 for frequency 0 and 4
     * otherwise. An active monthly plan becomes state 6 with a blue, tappable banner offering
     * yearly, and an active yearly plan becomes 11 with no banner. In the active case the message
     * switches to unlock when some devices lack credits.
     */
    private void updatePremiumScreen(SubscriptionUserPlan subscriptionUserPlanList) {
        mTvPlanName.setText(this.mActivity.getResources().getString(R.string.insight_premimium));

        //hide upgrade your premium view by default
        mRlUpgradeTrial.setVisibility(View.GONE);

        if (SessionManager.getInstance(mActivity).getDeviceCredits() > 0 && NetgearUtils.convertStringToInt(subscriptionUserPlanList
                .getPlanStatus()) == 2 && subscriptionUserPlanList.isPlanCancelled()) {
            //cancelled premium subscription
            setScreenAccordingToTheCancelledScreen(false);
        } else if (NetgearUtils.convertStringToInt(subscriptionUserPlanList.getPlanStatus()) == 1) {
            //expired premium plan, monthly or yearly
            if (NetgearUtils.convertStringToInt(subscriptionUserPlanList.getFrequency()) == 0) {
                setScreenAccordingToTheExpiredScreen(7);
            } else {
                setScreenAccordingToTheExpiredScreen(4);
            }
        } else {
            String message = mActivity.getResources().getString(R.string.subs_plan_add_device_msg);
            mBtnBuyCredits.setText(this.mActivity.getResources().getString(R.string.buy_device_credits));
            mBtnBuyCredits.setVisibility(View.VISIBLE);

            mBtnCancelSubscription.setVisibility(View.VISIBLE);
            mBtnChangeSubscription.setVisibility(View.GONE);
            mLlPlanRenew.setVisibility(View.VISIBLE);
            mTvPlanExpired.setVisibility(View.GONE);
            int devices = SubscriptionPlanControl.getInstance().returnInsufficientDevices();
            if (devices > 0) {
                message = mActivity.getResources().getString(R.string.subs_unlock_screen_message);
            }
            mTvSubsMessage.setText(message);

            //Upgrade view to premium yearly for premium monthly users
            if (NetgearUtils.convertStringToInt(subscriptionUserPlanList.getFrequency()) == 0) {
                intScreenStatus = 6;
                // Uses a fixed fallback price text when the plan map has no premium yearly plan.
                String strPrice = (mPlansHashMap != null && mPlansHashMap.containsKey("InsightPremiumYearly")) ? (returnPricePerDevice(mPlansHashMap
                        .get("InsightPremiumYearly").getPrice(),
                        mPlansHashMap.get("InsightPremiumYearly").getCurrency(),
                        1)) : "9.99 USD / yr";

                updateOfferedPlanBackgroundView(false, String.format(mActivity.getResources().
                        getString(R.string.offered_premium_plan), strPrice), true, false);
                makeBlueAndRedBannerFocusable(true);
            } else {
                intScreenStatus = 11;//premium yearly
                mRlUpgradeTrial.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Cancelled screen: renewal row labelled "ends on", cancel and change hidden, buy button
     * relabelled to reactivate. A blue tappable banner shows the end date and opens the cancelled
     * dialog. The flag picks state 1 for basic and 3 for premium.
     */
    private void setScreenAccordingToTheCancelledScreen(boolean isForBasic) {
        mBtnCancelSubscription.setVisibility(View.GONE);
        mBtnChangeSubscription.setVisibility(View.GONE);
        mLlPlanRenew.setVisibility(View.VISIBLE);
        mTvPlanExpired.setVisibility(View.VISIBLE);
        mTvSubsMessage.setText(mActivity.getResources().getString(R.string.reactivate_message));
        mBtnBuyCredits.setText(this.mActivity.getResources().getString(R.string.reactivate_subscription));
        String strMsg = "";

        mTvRenewDateText.setText(this.mActivity.getResources().getString(R.string.ends_on));
        if (isForBasic) {
            intScreenStatus = 1;
            strMsg = String.format(this.mActivity.getResources().getString(R.string.subs_cancelled_screen_msg_for_basic), returnDateFromTimestamp());
        } else {
            intScreenStatus = 3;
            strMsg = String.format(this.mActivity.getResources().getString(R.string.subs_cancelled_screen_msg_for_premium), returnDateFromTimestamp());
        }
        mLlBtnLayouts.setVisibility(View.GONE);
        updateOfferedPlanBackgroundView(false, strMsg, true, false);
        makeBlueAndRedBannerFocusable(true);
    }

    /**
     * Only plan types 2, 4 and 7 set the state and message; any other value keeps the previous
     * state and uses an empty banner text. Device counts are drawn in expired mode, and the banner
     * is red and tappable.
     */
    private void setScreenAccordingToTheExpiredScreen(int plantype) {
        String strPlanUnlockMsg;
        String expiredMessage = "";

        mLlPlanRenew.setVisibility(View.GONE);
        mBtnChangeSubscription.setVisibility(View.VISIBLE);
        mBtnCancelSubscription.setVisibility(View.GONE);
        mBtnBuyCredits.setVisibility(View.VISIBLE);
        mBtnBuyCredits.setText(mActivity.getResources().getString(R.string.buy_device_credits));
        strPlanUnlockMsg = mActivity.getResources().getString(R.string.subs_unlock_screen_message);

        if (plantype == 2) {
            intScreenStatus = 2;
            expiredMessage = String.format(this.mActivity.getResources().getString(R.string.subs_expired_screen_msg_for_basic), returnDateFromTimestamp());
        } else if (plantype == 4 || plantype == 7) {
            intScreenStatus = plantype;
            expiredMessage = String.format(this.mActivity.getResources().getString(R.string.subs_expired_screen_msg_for_premium), returnDateFromTimestamp());
        }

        updateDeviceCount(true);
        updateOfferedPlanBackgroundView(true, expiredMessage, true, false);
        mTvSubsMessage.setText(strPlanUnlockMsg);
    }

    /**
     * Joins price and currency, then wraps them in the per-month template for 0 or the per-year
     * template for 1. Example: "9.99", "USD", 1 gives "9.99 USD" in the per-year text. An empty
     * currency leaves the bare price; any other frequency adds no suffix.
     */
    private String returnPricePerDevice(String price, String currency, int freq) {
        String strAppendPrice = price;
        if (!TextUtils.isEmpty(currency)) {
            strAppendPrice = price + " " + currency;
        }
        switch (freq) {
            case 0:
                strAppendPrice = String.format(mActivity.getResources().getString(R.string._per_mo), strAppendPrice);
                break;
            case 1:
                strAppendPrice = String.format(mActivity.getResources().getString(R.string._per_yr), strAppendPrice);
                break;
        }

        return strAppendPrice;
    }

    //Sets the user details
    private void setUserInformation() {
        // Name and email come from the session, so they show before any request finishes.
        String name = SessionManager.getInstance(mActivity).getUserName();
        mTvUserName.setText(name);
        String email = SessionManager.getInstance(mActivity).getUserEmailId();
        mTvUserEmail.setText(email);

        updateAccountDetails(SessionManager.getInstance(mActivity).getBoolForAccountLocked(), null);
    }

    //This handles the device count section in the Current Subscription part.
    private void updateDeviceCount(boolean callBasicAndPremiumExpiredOrNot) {
        // When free devices exist they are added to the credits shown. Expired mode replaces the
        // shown count with the free devices alone and shows total minus free as required. Example:
        // 8 devices, 5 free, 2 credits shows 7 when active, and 5 with 3 required when expired. In
        // active mode the required line uses the controller's count of devices lacking credits.
        int totalDevices = SessionManager.getInstance(mActivity).getTotalDevices();
        int availCredits = SessionManager.getInstance(mActivity).getDeviceCredits();
        int devices = SubscriptionPlanControl.getInstance().returnInsufficientDevices();

        mTvTotalDeviceCount.setText(String.valueOf(totalDevices));
        // Clears any background and colour from an earlier render before this pass decides them
        // again.
        mTvDeviceCredits.setBackgroundResource(0);
        mTvDeviceCredits.setTextColor(ContextCompat.getColor(mActivity, R.color.charcoal_grey_dark));
        int freeDevices = SessionManager.getInstance(mActivity).getFreeDevicesCount();
        if (freeDevices <= 0) {
            mTvIncludedFree.setVisibility(View.GONE);
            mTvIncludedFreeDummy.setVisibility(View.GONE);
        } else {
            availCredits = availCredits + freeDevices;
            mTvIncludedFree.setVisibility(View.VISIBLE);
            mTvIncludedFreeDummy.setVisibility(View.VISIBLE);
            mTvIncludedFree.setText(String.format(this.mActivity.getResources().getString(R.string.device_included_free), String.valueOf(freeDevices)));
        }
        if (callBasicAndPremiumExpiredOrNot) {
            int deviceCreditsRequired = (totalDevices <= freeDevices) ? 0 : (totalDevices - freeDevices);

            if (deviceCreditsRequired > 0) {
                mTvDeviceCredits.setTextColor(ContextCompat.getColor(mActivity, R.color.reddishPink));
                String strProvideTrial = String.valueOf(deviceCreditsRequired);
                mTvCreditsRequired.setVisibility(View.VISIBLE);
                mTvCreditsRequiredDummy.setVisibility(View.VISIBLE);
                String strDevices = String.format(
                        mActivity.getResources().getString(R.string.device_credits_required),
                        strProvideTrial);
                mTvCreditsRequired.setText(strDevices);
            } else {
                mTvCreditsRequired.setVisibility(View.GONE);
                mTvCreditsRequiredDummy.setVisibility(View.GONE);
            }
            availCredits = freeDevices;
        } else if (devices <= 0) {
            mTvCreditsRequired.setVisibility(View.GONE);
            mTvCreditsRequiredDummy.setVisibility(View.GONE);
        } else {
            mTvDeviceCredits.setTextColor(ContextCompat.getColor(mActivity, R.color.reddishPink));
            mTvCreditsRequired.setVisibility(View.VISIBLE);
            mTvCreditsRequiredDummy.setVisibility(View.VISIBLE);
            String strDevice = String.format(this.mActivity.getResources().getString(R.string.device_credits_required), (String.valueOf(devices)));
            mTvCreditsRequired.setText(strDevice);
        }
        mTvDeviceCredits.setText(String.valueOf(availCredits));
        mTvDeviceCredits.setTextSize(40.0f);
    }

    /**
     * Builds the upgrade offer. Users without credits are offered yearly "or" monthly, and users
     * with credits only yearly, matching the picker's monthly rule. The button row is shown and
     * the banner is blue, centred and not tappable. The start-trial link is hidden when no trials
     * remain.
     */
    private void setBasicUserCanUpgradeView() {
        String strYearly = "";
        String strMonthly = "";
        String strPremiumInfo;
        String strFreeTotalTrials = "";

        int intTotalTrials = 0;
        if (null != mPlansHashMap) {
            if (mPlansHashMap.containsKey("InsightTrial")) {
                strFreeTotalTrials = mPlansHashMap.get("InsightTrial").getTotalTrials();
                intTotalTrials = NetgearUtils.convertStringToInt(strFreeTotalTrials);
            }

            if (mPlansHashMap.containsKey("InsightPremiumYearly")) {
                strYearly = returnPricePerDevice(mPlansHashMap.get("InsightPremiumYearly").getPrice(),
                        mPlansHashMap.get("InsightPremiumYearly").getCurrency(), 1);
            }

            if (mPlansHashMap.containsKey("InsightPremiumMonthly")) {
                strMonthly = returnPricePerDevice(mPlansHashMap.get("InsightPremiumMonthly").getPrice(),
                        mPlansHashMap.get("InsightPremiumMonthly").getCurrency(), 0);
            }
        }

        int availCredits = SessionManager.getInstance(mActivity).getDeviceCredits();

        if (availCredits <= 0) {
            String strYrOr = strYearly + " " + mActivity.getResources().
                    getString(R.string.or).toLowerCase() + " " + strMonthly;
            strPremiumInfo = strYrOr;
        } else {
            strPremiumInfo = strYearly;
        }

        String strPremium = String.format(mActivity.getResources().getString(R.string.premium_per_yr_per_mo_price), strPremiumInfo);
        String strMsg = String.format(mActivity.getResources().getString(R.string.offered_premium_plan), strPremium);

        mLlBtnLayouts.setVisibility(View.VISIBLE);
        updateOfferedPlanBackgroundView(false, strMsg, false, true);
        makeBlueAndRedBannerFocusable(false);

        if (!checkTrialAvailable(intTotalTrials)) {
            mTvStartTrial.setVisibility(View.GONE);
        }
    }

    private void makeBlueAndRedBannerFocusable(boolean isClickable) {
        // Only clickability changes; the banner's look is set by updateOfferedPlanBackgroundView.
        mRlUpgradeTrial.setClickable(isClickable);
    }

    /**
     * This method is check whether the trial is available or not if available then true else false.
     *
     * @param intTrials This represents the total no of trials.
     * @return This returns the boolean of true or false.
     */
    private boolean checkTrialAvailable(int intTrials) {
        // True only when the taken count is below the allowed total. Example: total 1 with "0"
        // taken gives true, and "1" taken gives false; a total of 0 never allows a trial.
        boolean isTrialAvailable = false;
        int intOptedTrials = NetgearUtils.convertStringToInt(strNoOfOptTrials);

        if (intOptedTrials < intTrials) {
            isTrialAvailable = true;
        }

        return isTrialAvailable;
    }

    /**
     * This method returns the date from the timestamp to the date format dd MMMM, yyyy hh:mm a.
     *
     * @return This returns the date from timestamp.
     */
    private String returnDateFromTimestamp() {
        // The expiry value is in seconds; it is cast to long before multiplying by 1000, so the
        // millisecond value is computed in long arithmetic.
        return NetgearUtils.convertTimeStampToDate((long) AppController.getInstance().getDataManager()
                .getExpiryDate() * 1000, "dd MMMM, yyyy hh:mm a");
    }

    /**
     * This method opens the payment screen for the first purchase of device credits
     * for the premium yearly, premium monthly or basic plan.
     *
     * @param optedPlan This represents the plan option opted by the user.
     */
    private void buyDeviceCreditsFirstTime(int optedPlan) {
        // Current credits are sent as owned credits plus free devices. The new credit count is all
        // devices, or devices minus free ones for option 10 when there are at least as many
        // devices as free ones. Example: 8 devices, 5 free gives 3 for option 10 and 8 for option
        // 8. Without a plan map, neither the plan id nor the new credit count is added.
        int freeDevices = SessionManager.getInstance(mActivity).getFreeDevicesCount();
        int availCredits = SessionManager.getInstance(mActivity).getDeviceCredits();
        int deviceCredits = SessionManager.getInstance(mActivity).getTotalDevices();
        Intent intent = new Intent(mActivity, BuyDeviceCredits.class);
        intent.putExtra("isBuyDeviceCredits", 0);
        intent.putExtra("deviceCredits", availCredits + freeDevices);

        if (null != mPlansHashMap) {
            switch (optedPlan) {
                case 8: // it represents premium yearly
                    if (mPlansHashMap.containsKey("InsightPremiumYearly")) {
                        intent.putExtra(IntentExtra.CURRENT_PLAN_ID, mPlansHashMap.get("InsightPremiumYearly").getPlanId());
                    }
                    break;

                case 9 : // it represents premium monthly
                    if (mPlansHashMap.containsKey("InsightPremiumMonthly")) {
                        intent.putExtra(IntentExtra.CURRENT_PLAN_ID, mPlansHashMap.get("InsightPremiumMonthly").getPlanId());
                    }
                    break;
                case 10 : // basic
                    if (deviceCredits >= freeDevices) {
                        deviceCredits = deviceCredits - freeDevices;
                    }
                    if (mPlansHashMap.containsKey("InsightBasic")) {
                        intent.putExtra(IntentExtra.CURRENT_PLAN_ID, mPlansHashMap.get("InsightBasic").getPlanId());
                    }
                    break;
            }
            intent.putExtra("newDeviceCredits", deviceCredits);
        }
        this.mActivity.startActivity(intent);
    }

    /**
     * This method opens the payment screen for the first payment after the plan has expired.
     * @param optedPlan This represents the plan option opted by the user.
     * @param isIncludedWithFreeDevices Whether the free devices are counted in the current credits.
     */
    private void afterExpiredFirstPayment(int optedPlan, boolean isIncludedWithFreeDevices) {
        // Screen states 2, 4 and 7 are first mapped to options 10, 8 and 9. The primary plan id is
        // the default and is replaced by the chosen plan's id when the map has it.
        optedPlan = returnPlanToBeOpt(optedPlan);
        int freeDevices = SessionManager.getInstance(mActivity).getFreeDevicesCount();
        int ownDevices = SessionManager.getInstance(mActivity).getDeviceCredits();
        Intent intent = new Intent(mActivity, BuyDeviceCredits.class);
        intent.putExtra(IntentExtra.CURRENT_PLAN_ID, SessionManager.getInstance(mActivity).getPrimaryPlanId());

        // Counting free devices sends mode 1 with credits plus free devices as current; otherwise
        // mode 0 with zero current credits.
        if (isIncludedWithFreeDevices){
            intent.putExtra("isBuyDeviceCredits", 1);
            ownDevices = ownDevices + freeDevices;
            intent.putExtra("deviceCredits", ownDevices);
        } else {
            intent.putExtra("isBuyDeviceCredits", 0);
            intent.putExtra("deviceCredits", 0);
        }

        int totalDevices = SessionManager.getInstance(mActivity).getTotalDevices();
        // Devices needing credits are all devices above the free ones, or every device when there
        // are no more devices than free ones.
        int insDevices = totalDevices > freeDevices ? (totalDevices - freeDevices) : totalDevices;
        if (null != mPlansHashMap) {
            switch (optedPlan) {
                case 8: // it represents premium yearly
                    if (mPlansHashMap.containsKey("InsightPremiumYearly")) {
                        intent.putExtra(IntentExtra.CURRENT_PLAN_ID, mPlansHashMap.get("InsightPremiumYearly").getPlanId());
                    }
                    break;

                case 9 : // it represents premium monthly
                    if (mPlansHashMap.containsKey("InsightPremiumMonthly")) {
                        intent.putExtra(IntentExtra.CURRENT_PLAN_ID, mPlansHashMap.get("InsightPremiumMonthly").getPlanId());
                    }
                    break;

                case 10 : // associated with basic
                    if (mPlansHashMap.containsKey("InsightBasic")) {
                        intent.putExtra(IntentExtra.CURRENT_PLAN_ID, mPlansHashMap.get("InsightBasic").getPlanId());
                        // For basic, the free count comes from the basic plan itself, replacing
                        // the session value.
                        freeDevices = NetgearUtils.convertStringToInt(mPlansHashMap.get("InsightBasic").getFreeDevices());
                    }
                    if (totalDevices > freeDevices) {
                        insDevices = (totalDevices - freeDevices);
                    }
                    break;
            }
        }

        // With free devices counted, the new credits are whatever the current credits do not
        // cover. Example: 2 credits, 5 free, 10 devices gives 7 current and 3 new. In every other
        // case the devices-needing-credits count is used; for example 8 devices and 5 free gives
        // 3.
        ownDevices = (isIncludedWithFreeDevices && totalDevices > ownDevices) ? (totalDevices - ownDevices) :
                insDevices;
        intent.putExtra("newDeviceCredits", ownDevices);

        this.mActivity.startActivity(intent);
    }

    /**
     * This method buy the device credits
     */
    private void deviceCreditsPayment() {
        // Mode 0 when the user holds no credits and 1 otherwise; the new count is the controller's
        // count of devices lacking credits, under the primary plan.
        int availCredits = SessionManager.getInstance(mActivity).getDeviceCredits();
        Intent intent = new Intent(mActivity, BuyDeviceCredits.class);

        String primaryPlanId = SessionManager.getInstance(mActivity).getPrimaryPlanId();
        intent.putExtra(IntentExtra.CURRENT_PLAN_ID, primaryPlanId);
        if (availCredits <= 0) {
            intent.putExtra("isBuyDeviceCredits", 0);
        } else {
            intent.putExtra("isBuyDeviceCredits", 1);
        }
        intent.putExtra("newDeviceCredits", SubscriptionPlanControl.getInstance().returnInsufficientDevices());
        intent.putExtra("deviceCredits", availCredits);

        this.mActivity.startActivity(intent);
    }

    /**
     * This method upgrades the existing plan to the other.
     * @param optedPlan This represents the plan option to upgrade to.
     * @param primaryPlanId The current plan id, the primary plan id is used when empty.
     */
    private void upgradeSubscriptionPlan(int optedPlan, String primaryPlanId) {
        // Sends mode 2 with the target plan id, the current plan id (primary when empty), all
        // devices as new credits and the owned credits as current.
        int availCredits = SessionManager.getInstance(mActivity).getDeviceCredits();
        Intent intent = new Intent(mActivity, BuyDeviceCredits.class);
        intent.putExtra("isBuyDeviceCredits", 2);
        if (null != mPlansHashMap) {
            switch (optedPlan) {
                case 8: // it represents premium yearly
                    if (mPlansHashMap.containsKey("InsightPremiumYearly")) {
                        intent.putExtra(IntentExtra.TO_UPGRADE_PLAN_ID, mPlansHashMap.get("InsightPremiumYearly").getPlanId());
                    }
                    break;

                case 9 : // it represents premium monthly
                    if (mPlansHashMap.containsKey("InsightPremiumMonthly")) {
                        intent.putExtra(IntentExtra.TO_UPGRADE_PLAN_ID, mPlansHashMap.get("InsightPremiumMonthly").getPlanId());
                    }
                    break;
            }
        }
        primaryPlanId = TextUtils.isEmpty(primaryPlanId) ? SessionManager.getInstance(mActivity).getPrimaryPlanId() : primaryPlanId;
        intent.putExtra(IntentExtra.CURRENT_PLAN_ID, primaryPlanId);

        int devCredits = SessionManager.getInstance(mActivity).getTotalDevices();
        intent.putExtra("newDeviceCredits", devCredits);
        intent.putExtra("deviceCredits", availCredits);
        this.mActivity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // An open plan picker is closed first, and only a second back press leaves the screen.
        if (mRlUpgradePopup.getVisibility() == View.VISIBLE) {
            mRlUpgradePopup.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This method reactivates the subscription.
     */
    private void reactivateSubscription() {
        // Posts the primary plan id as planInfo.planId to the reactivation endpoint for the
        // account, using method type 2 and the request's own loader. Offline it shows a message
        // with no callback, so the screen stays.
        if (NetgearUtils.isOnline(this.mActivity)) {
            String mStrReActivatePlanBasic = (AppConstants.WEBSERVICE_API_URL
                    + "user/v1/reActivateSubscriptionPlan/"
                    + SessionManager.getInstance(this.mActivity).getAccountID()).trim();
            JSONObject jsonObj = new JSONObject();
            JSONObject jsonObjPlan = new JSONObject();
            try {
                jsonObjPlan.put("planId", SessionManager
                        .getInstance(mActivity).getPrimaryPlanId());
                jsonObj.put("planInfo", jsonObjPlan);
            } catch (JSONException e) {
                // If building the body fails, the stack trace is printed and the request is still
                // sent with whatever the body holds.
                e.printStackTrace();
            }

            NetgearUtils.showLog(TAG, "Reactivate Subscription plan url : " + mStrReActivatePlanBasic
                    + " Request Body : " + jsonObj);

            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                            .methodType(2).url(mStrReActivatePlanBasic)
                            .jObjRequest(jsonObj)
                            .isShowDialog(true)
                            .loaderMsg(mActivity.getResources()
                                    .getString(R.string.please_wait))
                            .contentType("application/json")
                            .headerType(AppConstants.TOKEN_HEADER)
                            .build(),
                    onReactivatingSubscription());
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    mActivity,
                    "",
                    false,
                    mActivity.getResources().getString(R.string.no_internet_connection),
                    true,
                    mActivity.getResources().getString(R.string.ok),
                    true,
                    null, false);
        }
    }

    private WebAPIStatusListener onReactivatingSubscription() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                // On success the status is refetched without a second loader; the response handler
                // hides the one left from the request.
                callGetSubscriptionPlanStatusAPI(false);
            }

            @Override
            public void falseStatus(Object... args) {
                // On rejection a fixed message is shown.
                failureWarningPopUp(mActivity.getResources().getString(R.string.unable_to_reactivate_subscription));
            }

            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                String defaultMessage = mActivity.getResources()
                        .getString(R.string.unable_to_reactivate_subscription);
                // On transport failure the first argument is used as the message whenever
                // arguments are present, and the default only when they are null.
                String message = args != null ? (String) args[0] : defaultMessage;
                failureWarningPopUp(message);
            }
        };
    }

    /**
     * Hides any loader and shows an OK-only message with no listener, so the screen stays where it
     * is.
     */
    private void failureWarningPopUp(String message) {
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
                mActivity,
                "",
                false,
                message,
                true,
                mActivity.getResources().getString(R.string.ok),
                true,
                null,
                false);
    }

    /**
     * Compares the basic plan's free devices with the user's devices. With no more devices than
     * free ones basic starts without payment; otherwise the extra devices are bought as option 10.
     * Example: 5 free with 3 devices calls the API, with 8 devices it pays for 3. Without a basic
     * plan the free count is 0 and the id empty.
     */
    private void switchToBasicOnExpired() {
        int freeDevices = 0;
        String strBasicPlanId = "";
        if (null != mPlansHashMap && mPlansHashMap.containsKey("InsightBasic")) {
            strBasicPlanId = mPlansHashMap.get("InsightBasic").getPlanId();
            freeDevices = NetgearUtils.convertStringToInt(mPlansHashMap.get("InsightBasic").getFreeDevices());
        }

        int mTotalDevices = SessionManager.getInstance(mActivity).getTotalDevices();
        if (mTotalDevices <= freeDevices) {
            callStartBasicFreeAPI(strBasicPlanId);
        } else {
            afterExpiredFirstPayment(10, false);
        }
    }

    private void callStartBasicFreeAPI(String strBasicPlanId) {
        // An empty basic plan id sends nothing and shows nothing.
        if (!TextUtils.isEmpty(strBasicPlanId)) {
            String mStrReActivatePlanBasic = (AppConstants.WEBSERVICE_API_URL
                    + "user/v1/startBasicPlan/"
                    + SessionManager.getInstance(this.mActivity).getAccountID()).trim();
            JSONObject jsonObj = new JSONObject();
            JSONObject jsonObjPlan = new JSONObject();
            try {
                jsonObjPlan.put("planId", strBasicPlanId);
                jsonObj.put("planInfo", jsonObjPlan);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            NetgearUtils.showLog(TAG, "Start Basic Free Subscription plan url : " + mStrReActivatePlanBasic
                    + " Request Body : " + jsonObj);

            // Same body shape and method type as reactivation, sent to the start-basic endpoint.
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                            .methodType(2).url(mStrReActivatePlanBasic)
                            .jObjRequest(jsonObj)
                            .isShowDialog(true)
                            .loaderMsg(mActivity.getResources()
                                    .getString(R.string.please_wait))
                            .contentType("application/json")
                            .headerType(AppConstants.TOKEN_HEADER)
                            .build(),
                    onStartBasicSubscription());
        }
    }

    private WebAPIStatusListener onStartBasicSubscription() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                // Success refetches the status without a second loader, so the screen leaves the
                // expired state.
                callGetSubscriptionPlanStatusAPI(false);
            }

            @Override
            public void falseStatus(Object... args) {
                failureWarningPopUp(mActivity.getResources().getString(R.string.unable_to_start_basic_subscription));
            }

            @Override
            public void failureStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                String defaultMessage = mActivity.getResources()
                        .getString(R.string.unable_to_start_basic_subscription);
                // As with reactivation, the first argument is the message whenever arguments are
                // present.
                String message = args != null ? (String) args[0] : defaultMessage;
                failureWarningPopUp(message);
            }
        };
    }

    /**
     * Collects each active key's days left, skipping negative values, so manageBannerUI only
     * considers keys not yet past expiry.
     */
    private List<Integer> getLicenseExpiryKeys(List<GetProSubsLicenceInfoModel.ProUserLicenceInfoBean.ActiveKeysBean> activeKeys) {
        List<Integer> daysList = new ArrayList<>();
        for (int i = 0; i < activeKeys.size(); i++) {
            int days = activeKeys.get(i).getLicenseExpiryDays();
            if (days >= 0) {
                daysList.add(activeKeys.get(i).getLicenseExpiryDays());
            }
        }
        return daysList;
    }

    //maps an expired screen state to the plan option to be opted
    private int returnPlanToBeOpt(int optedPlan) {
        // Maps an expired screen state to the plan option to buy: 2 to basic (10), 4 to premium
        // yearly (8), 7 to premium monthly (9). Options 8, 9 and 10 pass through unchanged.
        switch (optedPlan) {
            case 2:
                optedPlan = 10;
                break;

            case 4:
                optedPlan = 8;
                break;

            case 7:
                optedPlan = 9;
                break;
        }

        return optedPlan;
    }
}
