/*
 * Shows the contract details for one subscription category, chosen by the "selectedType" argument,
 * and lets the user change each contract's auto-renew setting. onCreateView runs initViews,
 * initObjects and populateDataOnUI in that order: it binds views, reads the arguments, sets up the
 * adapter and Buy Now button, and then loads the contracts into the adapter. onResume sets the
 * header title for the category and closes the transition timing started elsewhere. Auto-renew
 * taps from the adapter, and OK taps from the confirmation popup, both lead to callAutoRenewAPI.
 * That call updates the server and then moves the row to the new state or back to the old one.
 * ArmorAutoToggleExp supplies the popup texts, which come from string resources unless an enabled
 * experiment overrides them.
 */
package com.torvilor.commonbillingsdk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.activity.BillingErrorActivity;
import com.torvilor.commonbillingsdk.adapter.SubscriptionDetailAdapter;
import com.torvilor.commonbillingsdk.billingcommonutils.AutoRenewAlertClick;
import com.torvilor.commonbillingsdk.billingcommonutils.AutoRenewToggleClick;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.billingcommonutils.HeaderManager;
import com.torvilor.commonbillingsdk.billingcommonutils.ProgressHudManager;
import com.torvilor.commonbillingsdk.billinginterface.HeaderController;
import com.torvilor.commonbillingsdk.model.ArmorAutoToggleModel;
import com.torvilor.commonbillingsdk.model.BillingUpdateAutoRenewContractModel;
import com.torvilor.commonbillingsdk.model.ContractsDetailModel;
import com.torvilor.commonbillingsdk.optimizely.BillingOptimizelyManager;
import com.torvilor.commonbillingsdk.optimizely.OptimizelyExp;
import com.torvilor.commonbillingsdk.restcontroller.RestController;
import com.torvilor.commonbillingsdk.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Acts as the header's back-button target, the adapter's toggle listener and the popup's OK
 * listener, so the adapter, popup and header all call back into this fragment.
 */
public class BillingPlanDetailFragment extends Fragment implements HeaderController, Serializable, AutoRenewToggleClick, AutoRenewAlertClick {


    /**
     * Error banner shown after a failed auto-renew update and handed to
     * BillingUtils.hideErrorBanner after each display.
     */
    private TextView mErrorBanner;
    /**
     * Root view inflated in onCreateView; initViews searches it, and every HeaderManager is built
     * on it.
     */
    private View mView = null;
    private RecyclerView mFeaturesList = null;
    private SubscriptionDetailAdapter mSubscriptionDetailAdapter = null;
    /**
     * Set only when the host context implements the interface; otherwise it stays null and a
     * successful Buy Now check does nothing further.
     */
    private UserSubscriptionsHandler mUserSubscriptionsHandler = null;
    /**
     * Replaced by the list from the arguments in initObjects, so it can become null if that
     * argument is absent.
     */
    private ArrayList<ContractsDetailModel.DataBean.ContractsBean> mSubscriptionDetailList = new ArrayList<>();
    private Button mBuyNowBtn;
    /**
     * Category name that decides button visibility, header text, images and the screen name; it is
     * compared case-insensitively with values such as "ProSupport", "Armor", "SPC", "DumaOS",
     * "VPN" and "NetgearPlus".
     */
    private String selectedMethod = "";
    private TextView titleView, parentalControlTitle;
    private ImageView spcImageView;
    private View lineSeparator;
    /**
     * Built lazily by getArmorAutoToggleExp and reused for every later popup.
     */
    private ArmorAutoToggleExp armorAutoToggleExp;

    /**
     * The keys "sub_details" and "selectedType" must match the keys initObjects reads back, or the
     * fragment starts with a null list and the default empty category.
     */
    public static BillingPlanDetailFragment newInstance(ArrayList<ContractsDetailModel.DataBean.ContractsBean> subscriptionDetails, String selectedMethod) {

        BillingPlanDetailFragment mFragment = new BillingPlanDetailFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("sub_details", subscriptionDetails);
        mBundle.putString("selectedType", selectedMethod);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The Buy Now success path can report back only to a host activity that implements
        // UserSubscriptionsHandler.
        if (context instanceof UserSubscriptionsHandler) {
            mUserSubscriptionsHandler = (UserSubscriptionsHandler) context;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after mView is inflated and before initObjects, which uses every view found here.
     */
    private void initViews() {
        mFeaturesList = mView.findViewById(R.id.mFeaturesList);
        mBuyNowBtn = mView.findViewById(R.id.mBuyNowBtn);
        mErrorBanner = mView.findViewById(R.id.error_banner);
        titleView = mView.findViewById(R.id.titleView);
        parentalControlTitle = mView.findViewById(R.id.parentalControlTitle);
        spcImageView = mView.findViewById(R.id.spcImageView);
        lineSeparator = mView.findViewById(R.id.lineSeparator);
    }

    private void initObjects() {

        if (getArguments() != null) {
            // Unchecked cast of the serialized argument; if the key is missing the list is null,
            // and populateDataOnUI then skips the adapter update.
            mSubscriptionDetailList = (ArrayList<ContractsDetailModel.DataBean.ContractsBean>) getArguments().getSerializable("sub_details");
            selectedMethod = getArguments().getString("selectedType");
        }

        /*
        * Adapter initialisation
        * */
        mSubscriptionDetailAdapter = new SubscriptionDetailAdapter(selectedMethod, getActivity());
        /*
        * Setting layout for features list
        * */
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mFeaturesList.setLayoutManager(mLayoutManager);
        mFeaturesList.setItemAnimator(new DefaultItemAnimator());
        /*
        * Setting adapter to RecyclerView
        * */
        mFeaturesList.setAdapter(mSubscriptionDetailAdapter);


        // ProSupport never shows Buy Now. Other categories show it only for exactly one contract
        // whose plan type is "Trial". For example, [Trial] shows the button, while [Trial, Paid]
        // or [Paid] hides it.
        if (selectedMethod.equalsIgnoreCase("ProSupport")) {
            mBuyNowBtn.setVisibility(View.GONE);


        } else {
            if (mSubscriptionDetailList != null && mSubscriptionDetailList.size() == 1 && mSubscriptionDetailList.get(0).getPlanType() != null && mSubscriptionDetailList.get(0).getPlanType().equalsIgnoreCase("Trial")) {

                mBuyNowBtn.setVisibility(View.VISIBLE);
            } else {

                mBuyNowBtn.setVisibility(View.GONE);
            }
        }


        // Starts the transition timing, checks for a network connection, then asks the server
        // whether it can be reached while a progress HUD is shown. Each callback dismisses the
        // HUD. On success the host receives the category through onNoSubscriptionsFound. On an
        // error or a failure the error screen opens.
        mBuyNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Start loading indicator for transition time
                NetgearBillingManager.getInstance().getTransitionTracker().begin();

                // With no network the HUD is never shown, so the else branch has nothing to
                // dismiss.
                if (BillingUtils.isNetworkAvailable(getActivity())) {

                    ProgressHudManager.getInstance().showProgressHud(getActivity(), "");

                    NetgearBillingManager.getInstance().BLSDKCheckOCAPIReachability(new RestController.MethodsCallback<Response<ResponseBody>>() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            ProgressHudManager.getInstance().dismissProgressHud();

                            startSDKError(errorMessage, false, "Something went wrong. Try again.");
                        }

                        @Override
                        public void success(Response<ResponseBody> responseBody) {
                            ProgressHudManager.getInstance().dismissProgressHud();

                            if (mUserSubscriptionsHandler != null) {
                                mUserSubscriptionsHandler.onNoSubscriptionsFound(selectedMethod, false);
                            }
                        }

                        @Override
                        public void failure(Throwable t) {
                            ProgressHudManager.getInstance().dismissProgressHud();

                            startSDKError(BillingUtils.NetworkHandler(getActivity(), t), false, t.getMessage());
                        }
                    }, "BLSDK-internet check Buy Now button");

                } else {
                    // Passes the localized message for display, plus a fixed English text as the
                    // unlocalized copy.
                    startSDKError(getResources().getString(R.string.bil_no_internet_connection), false, "No Internet Connection");
                }
            }
        });
        // Routes the adapter's auto-renew toggle events to onAutoRenewFlagClick and
        // onAutoRenewDialog.
        mSubscriptionDetailAdapter.setOnItemClickListener(this);

        // Only DumaOS gets the gaming header text and image; every other category gets the
        // parental-control ones, although onResume shows them only for SPC and DumaOS.
        parentalControlTitle.setText(selectedMethod.equalsIgnoreCase("DumaOS") ? getResources().getString(R.string.bil_gaming_control_header_title) : getResources().getString(R.string.bil_parental_control_header_title));
        if (getContext() != null) {
            spcImageView.setImageDrawable(selectedMethod.equalsIgnoreCase("DumaOS") ? getContext().getResources().getDrawable(R.drawable.bil_netduma_heading_img) : getResources().getDrawable(R.drawable.spc_image));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.bil_subscription_panel_layout, container, false);

        initViews();

        // The adapter is created here, so this call must come before populateDataOnUI, which calls
        // updateFeatures on it.
        initObjects();

        populateDataOnUI();

        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the shared static flag in BillingUtils each time this fragment pauses.
        BillingUtils.isErrorBannerVisible = true;
    }


    /**
     * screenName stays null for an unmatched category, such as the default empty string, or when
     * there is no activity; in that case no header title is set and the transition tracker is not
     * ended.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Setting header
        String screenName = null;
        if (getActivity() != null) {
            if (selectedMethod.equalsIgnoreCase("ProSupport")) {

                new HeaderManager(null,
                        mView,
                        this)
                        .setTitle(getActivity().getResources().getString(R.string.bil_pro_support_title));
                screenName = "Screen_BillingSubscriptionDetailsProSupport";
            } else if (selectedMethod.equalsIgnoreCase("Armor")) {
                HeaderManager headerManager = new HeaderManager(null,
                        mView,
                        this);
                if (getActivity() != null) {
                    headerManager.setTitle(getActivity().getResources().getString(R.string.bil_security_title));
                }

                screenName = "Screen_BillingSubscriptionSecurity";
            } else if (selectedMethod.equalsIgnoreCase("SPC") || (selectedMethod.equalsIgnoreCase("DumaOS"))) {
                // SPC and DumaOS replace the plain title and separator with the header text and
                // image chosen in initObjects.
                titleView.setVisibility(View.GONE);
                lineSeparator.setVisibility(View.GONE);
                parentalControlTitle.setVisibility(View.VISIBLE);
                spcImageView.setVisibility(View.VISIBLE);
                HeaderManager headerManager = new HeaderManager(null,
                        mView,
                        this);
                if (getActivity() != null) {
                    String title;
                    if (selectedMethod.equalsIgnoreCase("SPC")) {
                        title = getActivity().getResources().getString(R.string.bil_smart_parental_control_title);
                        screenName = "Screen_BillingSubscriptionParentalControls";
                    } else {
                        title = getActivity().getResources().getString(R.string.bil_gaming_control_title);
                        screenName = "Screen_BillingSubscriptionGameBooster";
                    }
                    headerManager
                            .setTitle(title);

                }

            } else if (selectedMethod.equalsIgnoreCase("VPN")) {
                HeaderManager headerManager = new HeaderManager(null,
                        mView,
                        this);
                if (getActivity() != null) {
                    headerManager.setTitle(getActivity().getResources().getString(R.string.bil_vpn_title));
                }

                screenName = "Screen_BillingSubscriptionVPN";

            } else if (selectedMethod.equalsIgnoreCase("NetgearPlus")) {

                HeaderManager headerManager = new HeaderManager(null,
                        mView,
                        this);
                if (getActivity() != null) {

                    // The NetgearPlus title comes from cached billing data, not from a string
                    // resource.
                    headerManager.setTitle(NetgearBillingManager.getInstance().getBillingRedisCacheData().getNetgearPlusTitle());

                }

                screenName = "Screen_BillingSubscriptionNetgearPlus";

            }
        }
        if (screenName != null) {
            //End Loading indicator when your page is finished loading
            NetgearBillingManager.getInstance().getTransitionTracker().end(screenName);
        }
    }

    /**
     * message is the text shown to the user and unLocalisedError is a plain English copy.
     * initiateWay is sent as "billing_initiate_way", and every caller in this fragment passes
     * false. CLEAR_TOP together with NEW_TASK lets the error activity start on top of the existing
     * task.
     */
    private void startSDKError(String message, boolean initiateWay, String unLocalisedError) {
        Intent authenticationError = new Intent(getActivity(), BillingErrorActivity.class);
        authenticationError.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        authenticationError.putExtra("error_key", message);
        authenticationError.putExtra("unLocalizedError", unLocalisedError);
        authenticationError.putExtra("billing_initiate_way", initiateWay);
        startActivity(authenticationError);
    }

    @Override
    public void onBackPressHeader() {
        if (getActivity() != null) {
            // The header's back arrow behaves the same as the system back button.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onAutoRenewFlagClick(int position, @NonNull String autoRenewFlag, @NonNull ContractsDetailModel.DataBean.ContractsBean data, @NonNull String previousAutoRenewState) {
        // A direct toggle, with no confirmation, goes straight to the server update.
        callAutoRenewAPI(data, autoRenewFlag, position, previousAutoRenewState);
    }

    @Override
    public void onOkClick(int item, @NonNull String newAutoRenew, @NonNull ContractsDetailModel.DataBean.ContractsBean data, @NonNull String previousAutoRenewState) {
        // Confirming in the auto-renew popup leads to the same server update as a direct toggle.
        callAutoRenewAPI(data, newAutoRenew, item, previousAutoRenewState);
    }

    /**
     * Method to call autoRenew API service call for Subscription.
     */
    private void callAutoRenewAPI(@NonNull ContractsDetailModel.DataBean.ContractsBean data,
                                  @NonNull final String autoRenewFlag,
                                  final int item,
                                  @NonNull final String previousAutoRenewState) {
        // Any outcome other than a response whose meta code is 200 resets the row at item to
        // previousAutoRenewState through notifyDataInList; a success sets it to autoRenewFlag. The
        // HUD shown here is dismissed in every callback.
        ProgressHudManager.getInstance().showProgressHud(getActivity(), "");
        NetgearBillingManager.getInstance()
                .updateAutoRenewStatusForContract(
                        NetgearBillingManager.getInstance().getmAccessToken(),
                        data.getContract_SfId(),
                        data.getSuppId(),
                        "CEP",
                        autoRenewFlag, new RestController.MethodsCallback<BillingUpdateAutoRenewContractModel>() {
                            @Override
                            public void failure(Throwable t) {
                                ProgressHudManager.getInstance().dismissProgressHud();

                                // Restores the row first, then shows the network-derived message
                                // only while the activity is still alive.
                                if (mSubscriptionDetailAdapter != null) {
                                    mSubscriptionDetailAdapter.notifyDataInList(previousAutoRenewState, item);
                                }

                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    BillingUtils.NetworkErrorHandler(getActivity(), t);
                                    mErrorBanner.setText(BillingUtils.NetworkHandler(getActivity(), t));
                                    mErrorBanner.setVisibility(View.VISIBLE);
                                    BillingUtils.hideErrorBanner(mErrorBanner);
                                }
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                // Shows the server's error message in the banner, then dismisses
                                // the HUD and restores the previous row state.
                                mErrorBanner.setText(errorMessage);
                                mErrorBanner.setVisibility(View.VISIBLE);
                                BillingUtils.hideErrorBanner(mErrorBanner);
                                ProgressHudManager.getInstance().dismissProgressHud();
                                if (mSubscriptionDetailAdapter != null) {
                                    mSubscriptionDetailAdapter.notifyDataInList(previousAutoRenewState, item);
                                }
                            }

                            @Override
                            public void success(BillingUpdateAutoRenewContractModel billingUpdateAutoRenewContractModel) {
                                ProgressHudManager.getInstance().dismissProgressHud();
                                // Success needs a non-null model, a non-null meta and code 200.
                                // For example, a response with meta code 400 takes the else
                                // branch: it shows the common error and reverts the row.
                                if (billingUpdateAutoRenewContractModel != null
                                        && billingUpdateAutoRenewContractModel.getMeta() != null && billingUpdateAutoRenewContractModel.getMeta().getCode() == 200) {
                                    if (mSubscriptionDetailAdapter != null) {
                                        mSubscriptionDetailAdapter.notifyDataInList(autoRenewFlag, item);
                                    }

                                } else {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        mErrorBanner.setText(getActivity().getResources().getString(R.string.bil_common_error));
                                        mErrorBanner.setVisibility(View.VISIBLE);
                                        BillingUtils.hideErrorBanner(mErrorBanner);
                                    }

                                    if (mSubscriptionDetailAdapter != null) {
                                        mSubscriptionDetailAdapter.notifyDataInList(previousAutoRenewState, item);
                                    }
                                }
                            }
                        });
    }

    /**
     * Built once per fragment instance from the experiment key and the xCloud id. Because its
     * field initializers call getString, the fragment must be attached the first time this runs.
     */
    private ArmorAutoToggleExp getArmorAutoToggleExp() {
        if (armorAutoToggleExp == null) {
            armorAutoToggleExp = new ArmorAutoToggleExp("app_armor_ar_toggle_popup", NetgearBillingManager.getInstance().getxCloudId());
        }
        return armorAutoToggleExp;
    }

    @Override
    public void onAutoRenewDialog(@Nullable String autoRenewFlag, int position, String previousAutoRenewState, @NonNull ContractsDetailModel.DataBean.ContractsBean data, @NonNull String eventSource) {
        // The popup appears only while the fragment has an activity. Passing this as the listener
        // sends OK back to onOkClick.
        if (getActivity() != null) {
            BillingUtils.showAutoRenewPopup(getActivity(),
                    autoRenewFlag,
                    position,
                    previousAutoRenewState,
                    data,
                    eventSource,
                    getArmorAutoToggleExp(),
                    this);
        }
    }

    /**
     * Host callback for Buy Now; plan_type receives selectedMethod, and this fragment always
     * passes false for isShowErrorBanner.
     */
    public interface UserSubscriptionsHandler {
        void onNoSubscriptionsFound(@Nullable String plan_type, boolean isShowErrorBanner);
    }

    /**
     * One contract is passed as is with its own expiry date and the flag false. Several contracts
     * have every Trial removed before the rest are passed with the flag true; validityDate keeps
     * the expiry of the last Trial removed. Example: [Trial expiring X, Paid] becomes [Paid], with
     * validityDate set to X in long form. A null or empty list leaves the adapter unchanged.
     */
    private void populateDataOnUI() {
        String validityDate = "";

        if (mSubscriptionDetailList != null && mSubscriptionDetailList.size() == 1) {
            ContractsDetailModel.DataBean.ContractsBean mSubscriptionObj = mSubscriptionDetailList.get(0);

            // A null or empty expiry leaves validityDate as "".
            if (mSubscriptionObj.getDtExpires() != null && !mSubscriptionObj.getDtExpires().equalsIgnoreCase("")) {
                validityDate = DateUtils.convertDateToLongForm(mSubscriptionObj.getDtExpires());
            }

            mSubscriptionDetailAdapter.updateFeatures(mSubscriptionDetailList, false, validityDate);
            mSubscriptionDetailAdapter.notifyDataSetChanged();

        } else if (mSubscriptionDetailList != null && mSubscriptionDetailList.size() > 1) {

            Iterator<ContractsDetailModel.DataBean.ContractsBean> iterator = mSubscriptionDetailList.iterator();

            while (iterator.hasNext()) {
                ContractsDetailModel.DataBean.ContractsBean mSubscriptionObj = iterator.next();
                if (mSubscriptionObj.getPlanType() != null && mSubscriptionObj.getPlanType().equalsIgnoreCase("Trial")) {

                    if (mSubscriptionObj.getDtExpires() != null && !mSubscriptionObj.getDtExpires().equalsIgnoreCase("")) {
                        validityDate = DateUtils.convertDateToLongForm(mSubscriptionObj.getDtExpires());

                    }
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    iterator.remove();
                }

            }

            // With no Trial among several contracts, validityDate stays "" and the list is passed
            // unchanged.
            mSubscriptionDetailAdapter.updateFeatures(mSubscriptionDetailList, true, validityDate);
            mSubscriptionDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner, non-static class so its field initializers can read string resources through the
     * enclosing fragment. The four texts start as resource defaults and may be overridden in the
     * constructor.
     */
    public class ArmorAutoToggleExp extends OptimizelyExp {
        protected String title = BillingPlanDetailFragment.this.getString(R.string.auto_renew_alert_title);
        protected String body = BillingPlanDetailFragment.this.getString(R.string.auto_renew_alert_desc);
        protected String primaryCTA = BillingPlanDetailFragment.this.getString(R.string.billing_ok);
        protected String secondaryCTA = BillingPlanDetailFragment.this.getString(R.string.billing_cancel);

        /**
         * A boxed Boolean; the check in the constructor unboxes it.
         */
        private Boolean isFeatureEnabled;

        /**
         * Constructor
         *
         * @param experimentKey Experiment key
         * @param xCloudId      XCloud Id result
         */
        public ArmorAutoToggleExp(@NonNull String experimentKey, @NonNull String xCloudId) {
            // Field initializers run right after this super call, so the resource defaults are set
            // before the experiment values below can replace them.
            super(experimentKey, xCloudId);
            isFeatureEnabled = BillingOptimizelyManager.isArmorAutoRenewalAlertEnabled(xCloudId);
            if (isFeatureEnabled) {
                // Reads the JSON variable "Popup_Text_Control" only when the feature is enabled; a
                // null model keeps all four defaults.
                String popupTextJSON = getFeatureVariableJSON("Popup_Text_Control");
                ArmorAutoToggleModel model = getArmorToggleModel(popupTextJSON);
                if (model != null) {
                    // Each text goes through updateValue with the current default as its second
                    // argument.
                    title = updateValue(model.getTitle(), title);
                    body = updateValue(model.getBody(), body);
                    primaryCTA = updateValue(model.getPrimaryCTA(), primaryCTA);
                    secondaryCTA = updateValue(model.getSecondaryCTA(), secondaryCTA);
                }
            }
        }

        /**
         * Returns either the resource default or the experiment's title; the other getters do the
         * same for their texts.
         */
        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getPrimaryCTA() {
            return primaryCTA;
        }

        public String getSecondaryCTA() {
            return secondaryCTA;
        }
    }
}
