/*
 * Shows the final screen after devices are set up, filling its heading, subheading, banners and
 * device list from intent extras and an optional device-type lookup. onCreate injects
 * dependencies, binds views and reads the extras into fields. initViews then either sends a lookup
 * for a single device while online or builds the messages at once. When the lookup answers,
 * onDeviceInfoChanged may reveal the security-services panel, stores the power value and rebuilds
 * the messages, so updateDeviceMessages always runs after the fields it reads are set. The "Learn
 * more" links open mesh setup or a dialog that leads to a web portal, and the view-devices button
 * returns to the dashboard and ends the setup flow.
 */
package com.android.netgeargenie.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.SetUpCompleteDeviceListAdapter;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.DeviceTypeApiResponse;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Also handles info-icon taps from the device list adapter and error callbacks through the common
 * error navigator.
 */
public class SetupCompleteWithRegisteredDeviceList extends BaseActivity implements SetUpCompleteDeviceListAdapter.InfoIconClickListener, ShowCommonErrorMessageNavigator {

    /**
     * Sends the device-type lookup and exposes the result that observeDeviceInfo subscribes to.
     */
    @Inject
    AddDevicesVM addDevicesVM;
    /**
     * Supplies the user role and plan name that choose the credit wording in updateDeviceMessages.
     */
    @Inject
    DataManager dataManager;

    @BindView(R.id.mLLMeshCapableMsg)
    LinearLayout mLLMeshCapableMsg;
    @BindView(R.id.mTvMeshCapableMsg)
    CustomTextView mTvMeshCapableMsg;
    @BindView(R.id.tvHeadingMsg)
    CustomTextView tvHeadingMsg;
    @BindView(R.id.llApproxTimeBanner)
    LinearLayout llApproxTimeBanner;
    @BindView(R.id.mTvSmartProMsg)
    CustomTextView mTvSmartProMsg;
    @BindView(R.id.setup_complete_text)
    CustomTextView tvSetUpCompleteText;
    @BindView(R.id.tvAccountUpgradeFrom)
    CustomTextView tvAccountUpgradeFrom;
    @BindView(R.id.tvAccountUpgradingText)
    CustomTextView tvAccountUpgradingText;

    /**
     * Made visible only by handleBrSecuritySupport when the lookup reports security support.
     */
    @BindView(R.id.contentFiltering)
    LinearLayout contentFiltering;

    @BindView(R.id.mTvContentFilter)
    CustomTextView mTvContentFilter;
    @BindView(R.id.image_content_filter)
    ImageView mImgContentFilter;


    /**
     * Set to this in initViews; every method that reads it runs after that assignment.
     */
    private Activity activity;
    private TextView subheadingText;
    private Button viewDevicesButton;
    private ListView deviceListView;
    private boolean isSmartPro = false;
    /**
     * Starts empty, but the extra can replace it with null, which is why later code checks for
     * null.
     */
    private List<DiscoveredDeviceModel> deviceList = new ArrayList<>();
    private boolean isLocalDevices = false;
    private boolean isMeshable = false;
    private String selectOption = "";
    /**
     * Both values are copied from the first device; a hardBundle of "1" selects the subscription
     * wording that includes hbSubPeriod.
     */
    private String hardBundle = "0";
    private String hbSubPeriod = "0";
    /**
     * Filled from the lookup response; when it stays empty the credit messages use their variants
     * without a power value.
     */
    private String poeValue = "";

    /**
     * Retrieves intent data extras.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("selectOption"))
                selectOption = intent.getStringExtra("selectOption");

            // Unchecked cast; the elements are used as DiscoveredDeviceModel from here on.
            if (intent.hasExtra("device_list"))
                deviceList = (ArrayList) intent.getSerializableExtra("device_list");

            if (intent.hasExtra("is_local_devices"))
                isLocalDevices = intent.getBooleanExtra("is_local_devices", false);

            if (intent.hasExtra("isMeshable"))
                isMeshable = intent.getBooleanExtra("isMeshable", false);
            if (intent.hasExtra("isSmartPro"))
                isSmartPro = intent.getBooleanExtra("isSmartPro", false);

            // Only the first device's bundle values are read, even when several devices are
            // listed. For an empty list the defaults "0" remain, so setSubscriptionHeading never
            // indexes into that empty list.
            if (deviceList != null && !deviceList.isEmpty()) {
                hardBundle = deviceList.get(0).getIsHardBundle();
                hbSubPeriod = deviceList.get(0).getHbSubPeriod();
            }
        }
    }

    /**
     * Opens Connect Via Mesh activity.
     */
    private void openConnectViaMeshActivity() {
        NetgearUtils.hideProgressDialog();
        Intent intent = new Intent(activity, ConnectViaMeshActivity.class);
        startActivity(intent);
    }

    /**
     * Shows or hides content filter ui.
     */
    private void handleBrSecuritySupport(Boolean brSecuritySupport) {
        // The lookup has finished on this path, so the progress dialog opened in initViews is
        // closed here.
        NetgearUtils.hideProgressDialog();
        NetgearUtils.showLog("", "getDeviceTypeCalled is Br Security Service supported?" + brSecuritySupport);

        // Boolean.TRUE.equals treats null as false, so a missing flag leaves the panel untouched.
        if (Boolean.TRUE.equals(brSecuritySupport)) {
            contentFiltering.setVisibility(View.VISIBLE);
            mImgContentFilter.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.insight_security_services));
            mTvContentFilter.setText(getResources().getString(R.string.your_thirty_days_trial_of_security_services));
            // Must run after setText, because the link is built from the text the view currently
            // holds.
            setSecurityLearnMoreLink(mTvContentFilter);

        }
    }

    /**
     * Displays success UI for Air Bridge.
     */
    private void showAirBridgeMessage() {
        tvSetUpCompleteText.setText(getString(R.string.congratulations));
        tvHeadingMsg.setText(activity.getResources().getString(R.string.setup_complete_air_bridge_single_device_msg));
    }

    /**
     * Initializes views.
     */
    private void initViews() {
        // Assigned first because the lookup call and updateDeviceMessages below both read
        // activity.
        activity = this;
        NetgearUtils.statusBarColor(this, true);
        subheadingText = findViewById(R.id.subheading_text);
        deviceListView = findViewById(R.id.deviceList);
        viewDevicesButton = findViewById(R.id.view_devices_btn);

        // The device-type lookup is sent only when online and for exactly one device. The heading
        // and subheading are filled by updateDeviceMessages, which runs from the device-info
        // observer when the lookup is sent and at once otherwise.
        if (NetgearUtils.isOnline(this) && deviceList != null && deviceList.size() == 1) {
            // The progress dialog cannot be cancelled; onDeviceInfoChanged closes it on both the
            // null and non-null paths.
            NetgearUtils.showProgressDialog(this, activity.getResources().getString(R.string.please_wait), false);
            addDevicesVM.callDeviceType(deviceList.get(0).getSerialNumber());
        } else if (deviceList != null) {
            updateDeviceMessages();
        }
        // Shows the mesh panel before any lookup result arrives; its text is set later in
        // updateDeviceMessages.
        if(isMeshable) {
            mLLMeshCapableMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redirects to View My Devices screen.
     */
    private void onViewDevicesClick(View view) {
        // Clears the device added in this session before leaving the flow.
        NetgearUtils.clearAddedDeviceModelForCurrentSession();
        Intent intent = new Intent(activity, MainDashBoard.class);
        // Asks the dashboard to open on the devices fragment, identified by its simple class name.
        intent.putExtra("top_dashboard_fragment", DevicesFragment.class.getSimpleName());
        intent.putExtra("show_organization_list", false);
        intent.putExtra("isFromOnboarding", true);
        startActivity(intent);
        AppUtilsBean.getInstance().setFromNetworkFragment(false);
        // Finishes this activity and the activities below it in the task that share its affinity,
        // so Back does not return into setup.
        finishAffinity();

    }

    /**
     * Handles device info changes and updates UI accordingly.
     */
    @SuppressLint("SetTextI18n")
    private void onDeviceInfoChanged(DeviceTypeApiResponse.DeviceInfoBean deviceInfoBean) {
        // A null response fills the messages without the device-type values.
        if (deviceInfoBean == null) {
            NetgearUtils.hideProgressDialog();
            updateDeviceMessages();
        } else {
            // Shows the security panel, if supported, before poeValue is stored and the messages
            // are rebuilt with it.
            handleBrSecuritySupport(deviceInfoBean.isBrSecuritySupported());
            poeValue = deviceInfoBean.getPoeValue();
            updateDeviceMessages();
        }
    }

    /**
     * Displays custom security dialog.
     */
    private void showSecurityDialog() {
        // Any exception while building or showing the dialog is logged, and no dialog appears.
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater layoutForCustomPopUp = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View popUp = layoutForCustomPopUp.inflate(R.layout.custom_security_dialog, null, false);
            // Touches outside the dialog do not dismiss it; the close button does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(popUp);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView closeButton = popUp.findViewById(R.id.closeBtn);
            CustomButton btnGoToCloudPortal = popUp.findViewById(R.id.btnGoToCloudPortal);
            closeButton.setOnClickListener(v -> dismissDialog(dialog, v));
            // The portal button opens the web page but leaves the dialog open.
            btnGoToCloudPortal.setOnClickListener(this::onCloudPortalClick);

            // Skips showing when the activity is finishing, since a dialog cannot attach to a
            // window that is being torn down.
            if (!dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            NetgearUtils.showErrorLog("exception", " Exception error : " + e);
        }
    }

    /**
     * Sets underlined "Learn More" text and click handler in textview.
     */
    private void setLearnMoreLink(TextView tvDesc) {
        // The trimmed copy replaces the view's text below, so leading or trailing spaces are
        // dropped.
        String descText = tvDesc.getText().toString().trim();
        String learnMore = activity.getString(R.string.learn_more_small);
        if (!TextUtils.isEmpty(descText) && !TextUtils.isEmpty(learnMore)) {
            // The link starts at the last occurrence of the phrase's first character. For example,
            // with "Mesh ready. Learn more" and the phrase "Learn more", the last 'L' is at 12 and
            // the length is 22, so the span covers 12..22. If the phrase is absent, linkStart
            // equals the length and the span is empty.
            int linkStart = descText.contains(learnMore) && descText.lastIndexOf(learnMore.charAt(0)) < descText.length() - 1
                    ? descText.lastIndexOf(learnMore.charAt(0)) : descText.length();
            int length = descText.length();
            // A ClickableSpan receives taps only when the view uses a LinkMovementMethod.
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            tvDesc.setText(descText, TextView.BufferType.SPANNABLE);
            // The cast holds because the text was just set with BufferType.SPANNABLE.
            Spannable s = (Spannable) tvDesc.getText();
            if (linkStart >= 0) {
                s.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(true);
                        ds.setColor(ContextCompat.getColor(activity, R.color.white));
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        // The link does nothing unless the setup reported the device as mesh
                        // capable.
                        if (isMeshable) {
                            openConnectViaMeshActivity();
                        }
                    }
                }, linkStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Builds subscription heading message.
     */
    private void setSubscriptionHeading(List<DiscoveredDeviceModel> deviceList) {
        // With "1", the format receives the first device's model number and then hbSubPeriod, for
        // example a model and a period of "3". Callers pass a non-empty list in that case, because
        // hardBundle only changes from "0" when the list had a device.
        if (hardBundle.equals("1")) {
            tvHeadingMsg.setText(String.format(activity.getResources().getString(R.string.setup_complete_compact_single_non_ap_msg_having_year_subscription_has_been_activated),
                    deviceList.get(0).getModelNumber(), hbSubPeriod));
        } else {
            tvHeadingMsg.setText(activity.getResources().getString(R.string.setup_complete_compact_single_non_ap_msg));
        }
    }

    /**
     * Sets underlined "Learn More" link in textview that opens the security dialog.
     */
    private void setSecurityLearnMoreLink(CustomTextView tvDesc) {
        // Uses the same span rule as setLearnMoreLink, but a tap opens the security dialog instead
        // of mesh setup.
        String descText = tvDesc.getText().toString().trim();
        String learnMore = activity.getString(R.string.learn_more_small);
        if (!TextUtils.isEmpty(descText) && !TextUtils.isEmpty(learnMore)) {

            int linkStart = descText.contains(learnMore) && descText.lastIndexOf(learnMore.charAt(0)) < descText.length() - 1
                    ? descText.lastIndexOf(learnMore.charAt(0)) : descText.length();
            int length = descText.length();
            tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            tvDesc.setText(descText, TextView.BufferType.SPANNABLE);
            Spannable s = (Spannable) tvDesc.getText();
            if (linkStart >= 0) {
                s.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(true);
                        ds.setColor(ContextCompat.getColor(activity, R.color.white));
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        showSecurityDialog();
                    }
                }, linkStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Updates UI messages based on device list and conditions.
     */
    private void updateDeviceMessages() {
        // With a null list nothing is updated and no adapter is set.
        if (deviceList != null) {

            int deviceCount = deviceList.size();

            // The mesh message comes from an HTML string resource and then gets its link.
            if (isMeshable) {
                mLLMeshCapableMsg.setVisibility(View.VISIBLE);
                String mSetupCompleteMsg = getString(R.string.setup_complete_mesh_capable_msg);
                mTvMeshCapableMsg.setText(HtmlCompat.fromHtml(mSetupCompleteMsg, HtmlCompat.FROM_HTML_MODE_LEGACY));
                setLearnMoreLink(mTvMeshCapableMsg);
            }

            // This branch covers both zero and one device.
            if (deviceCount <= 1) {

                String deviceType = "", isHbCreditUsed = "";
                // With zero devices deviceType and isHbCreditUsed stay empty. No type branch
                // matches, and the credit check falls through to the plain setup-complete message.
                if (deviceCount == 1) {
                    deviceType = deviceList.get(0).getDeviceType();
                }

                if (deviceCount == 1) {
                    isHbCreditUsed = deviceList.get(0).getIsHbCreditUsed();
                }
                // Sets the default heading first; the AP and airBridge branches overwrite it, ORBI
                // sets it again, and any other type keeps it. For example, an "AP" device with
                // hardBundle "0" ends with the single-device message.
                setSubscriptionHeading(deviceList);

                // equalsIgnoreCase lets "orbi" or "Orbi" match as well.
                if (deviceType.equalsIgnoreCase("ORBI")) {
                    setSubscriptionHeading(deviceList);
                } else if (deviceType.equalsIgnoreCase("AP")) {
                    if (hardBundle.equals("1")) {
                        tvHeadingMsg.setText(String.format(activity.getResources().getString(R.string.setup_complete_compact_single_device_msg_having_year_subscription_has_been_activated),
                                deviceList.get(0).getModelNumber(), hbSubPeriod));
                    } else {
                        tvHeadingMsg.setText(activity.getResources().getString(R.string.setup_complete_compact_single_device_msg));
                    }
                } else if (deviceType.equalsIgnoreCase("airBridge")) {
                    showAirBridgeMessage();
                }

                // For local devices the heading and time banner are hidden, and the smart-pro note
                // appears only when isSmartPro is set.
                if (isLocalDevices) {
                    tvHeadingMsg.setVisibility(View.GONE);
                    llApproxTimeBanner.setVisibility(View.GONE);
                    if (isSmartPro) {
                        mTvSmartProMsg.setVisibility(View.VISIBLE);
                    } else {
                        mTvSmartProMsg.setVisibility(View.GONE);
                    }
                } else {
                    tvHeadingMsg.setVisibility(View.VISIBLE);
                    llApproxTimeBanner.setVisibility(View.VISIBLE);
                }

                String messageFinal = "";
                String deviceMessage = "";

                // Credit wording is used only when the first device reports "1" for the used
                // credit.
                if ("1".equalsIgnoreCase(isHbCreditUsed)) {
                    // For the generic role, a "Basic" plan gets the premium message. Any other
                    // plan also shows the two upgrade lines.
                    if (AppConstants.USER_ROLE_GENERIC.equalsIgnoreCase(dataManager.getUserRole())) {

                        if (dataManager.getPlanName().equalsIgnoreCase("Basic")) {
                            if (TextUtils.isEmpty(poeValue)) {
                                deviceMessage = activity.getResources().getString(R.string.your_device_registered_linked_with_netgear_for_premium);
                            } else {
                                deviceMessage = String.format(activity.getResources().getString(R.string.your_device_registered_linked_with_please_make_sure_premium),
                                        poeValue);
                            }
                        } else {
                            tvAccountUpgradeFrom.setVisibility(View.VISIBLE);
                            tvAccountUpgradingText.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(poeValue)) {
                                deviceMessage = String.format(activity.getResources().getString(R.string.your_device_registered_linked_with_netgear_credit_is_activated_msg),
                                        activity.getResources().getString(R.string.premium));
                            } else {
                                deviceMessage = String.format(activity.getResources().getString(R.string.your_device_registered_linked_with_please_make_sure),
                                        activity.getResources().getString(R.string.premium), poeValue);
                            }
                            tvAccountUpgradeFrom.setText(String.format(activity.getResources().getString(R.string.upgrading_from), activity.getResources().getString(R.string.premium_to_pro)));
                            tvAccountUpgradingText.setText(activity.getResources().getString(R.string.this_device_credit_will_upgrade_automatically));
                        }
                        // Start alignment is applied only for the generic role.
                        subheadingText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    } else {
                        // For other roles the plan placeholder is filled with an empty string.
                        if (TextUtils.isEmpty(poeValue)) {
                            deviceMessage = String.format(activity.getResources().getString(R.string.your_device_registered_linked_with_netgear_credit_is_activated_msg), "");
                        } else {
                            deviceMessage = String.format(activity.getResources().getString(R.string.your_device_registered_linked_with_please_make_sure),
                                    "", poeValue);
                        }
                    }
                } else {
                    deviceMessage = activity.getResources().getString(R.string.netgear_device_setUP_complete_msg);
                }

                // Appends a suffix for the chosen option. With "backup" the result is the device
                // message, a space, then the restore text. Values other than "backup" and "device"
                // add nothing.
                if (selectOption.equals("backup")) {
                    messageFinal = deviceMessage + " " + getString(R.string.restore_backup_setup_complete_msg);
                } else if (selectOption.equals("device")) {
                    messageFinal = deviceMessage + " " + getString(R.string.replace_device_setup_complete_msg);
                } else {
                    messageFinal = deviceMessage;
                }

                subheadingText.setText(messageFinal);
            } else {
                // With several devices, the first device's type chooses the heading.
                String deviceType = deviceList.get(0).getDeviceType();

                if (deviceType.equalsIgnoreCase("ORBI")) {
                    setSubscriptionHeading(deviceList);
                } else if (deviceType.equalsIgnoreCase("airBridge")) {
                    showAirBridgeMessage();
                } else {
                    tvHeadingMsg.setText(activity.getResources().getString(R.string.setup_complete_compact_multi_device_msg));
                }

                if (isLocalDevices) {
                    tvHeadingMsg.setVisibility(View.GONE);
                    llApproxTimeBanner.setVisibility(View.GONE);
                    if (isSmartPro) {
                        mTvSmartProMsg.setVisibility(View.VISIBLE);
                    } else {
                        mTvSmartProMsg.setVisibility(View.GONE);
                    }
                } else {
                    tvHeadingMsg.setVisibility(View.VISIBLE);
                    llApproxTimeBanner.setVisibility(View.VISIBLE);
                }

                String messageFinal = "";
                // The multi-device subheading does not depend on credits or poeValue.
                String deviceMessage = activity.getResources().getString(R.string.the_following_devices_have_message);

                if (selectOption.equals("backup")) {
                    messageFinal = deviceMessage + " " + getString(R.string.restore_backup_setup_complete_msg);
                } else if (selectOption.equals("device")) {
                    messageFinal = deviceMessage + " " + getString(R.string.replace_device_setup_complete_msg);
                } else {
                    messageFinal = deviceMessage;
                }

                subheadingText.setText(messageFinal);
            }
            // A new adapter is built on each call, so rebuilding after the lookup replaces the
            // earlier list.
            SetUpCompleteDeviceListAdapter adapter = new SetUpCompleteDeviceListAdapter(activity);
            deviceListView.setAdapter(adapter);
            adapter.updateScanData(deviceList);
        }
    }

    @Override
    public void handleErrorMessage(Object... obj) {
        showHideProgressDialog("", View.GONE);
        String errorMessage = (String) obj[0];
        String responseCode = (String) obj[1];
        // The text is chosen from the response code with the message as input. The dialog has OK
        // and cross buttons and no click listener.
        showCustomDialog(new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(MessagesAccToResponseCodes.getMessageAccToRespCode(activity, responseCode, errorMessage))
                .boolIsNeedToMessage(true)
                .btnMsg(activity.getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(true)
                .build());

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are set before the base
        // class starts.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_complete_with_registered_device_list);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        // Extras must be read before initViews, which decides from deviceList whether to send the
        // lookup.
        getIntentData();
        initViews();
        // Subscribes to the lookup result that initViews may already have requested.
        observeDeviceInfo();
        assignClicks();
    }

    public void openInsightCloudPortal() {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cloud-portal.example/"));
        try {
            // When no app can open the web address, a snackbar says no browser was found.
            // Exceptions from starting the activity are only logged.
            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent);
            } else {
                NetgearUtils.showSnackBar(this, getResources().getString(R.string.web_browser_not_found_on_device));
            }
        } catch (Exception e) {
            NetgearUtils.showLog("exception", "openInsightCloudPortal : " + e);
        }
    }

    private void assignClicks() {
        viewDevicesButton.setOnClickListener(view -> onViewDevicesClick(view));
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Target of the portal button in the security dialog.
     */
    private void onCloudPortalClick(View view) {
        openInsightCloudPortal();
    }

    private void observeDeviceInfo() {
        // Observes with the activity as owner and passes each device-info result to
        // onDeviceInfoChanged.
        addDevicesVM.getDeviceInfoBean().observe(this, this::onDeviceInfoChanged);
    }

    @Override
    public void onInfoIconClickListener(String deviceInfoNumber) {
        // Called by the list adapter when a device's info icon is tapped.
        NetgearUtils.openInfoDialog(deviceInfoNumber, this);
    }

}
