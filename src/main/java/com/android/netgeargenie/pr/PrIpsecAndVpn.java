/*
 * An activity that shows a router's IPsec and OpenVPN settings in two tabs and lets the user
 * delete IPsec site-to-site entries or reconnect one. onCreate reads the device id and name from
 * the intent, then starts four requests through the injected view model, and each one first checks
 * that the device is online. The results come back through LiveData observers that fill in the
 * connection counts, the site-to-site list and the read-only OpenVPN form. handleOpenVpn sets the
 * openVpnConfigured flag, and showOpenVpnTab reads it to choose between the form and a "not
 * configured" dialog. The site-to-site adapter reports back through AdapterListener, which enables
 * the delete button or requests a reconnect.
 */
package com.android.netgeargenie.pr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BrInfoNavigator;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class PrIpsecAndVpn extends BaseActivity implements PrIpsecListAdapter.AdapterListener, BrInfoNavigator {

    @Inject
    PRInfoVM prInfoVM;

    @BindView(R.id.mIvBasicSettings)
    ImageView mIvBasicSettings;
    @BindView(R.id.mLlAdvanceDetails)
    LinearLayout mLlAdvanceDetails;
    @BindView(R.id.mLlBasicSettingsMainLayout)
    LinearLayout mLlBasicSettingsMainLayout;
    @BindView(R.id.mRecyclerViewIpsecSiteToSite)
    RecyclerView mRecyclerViewIpsecSiteToSite;
    @BindView(R.id.mTvIpsecClientToSiteCount)
    CustomTextView mTvIpsecClientToSiteCount;
    @BindView(R.id.mTvIpsecSiteCount)
    CustomTextView mTvIpsecSiteCount;
    @BindView(R.id.mBtnDeleteIpsec)
    CustomButton mBtnDeleteIpsec;
    @BindView(R.id.mIvAuto)
    ImageView mIvAuto;
    @BindView(R.id.mIvCustom)
    ImageView mIvCustom;
    @BindView(R.id.mEtPrimaryDns)
    TextInputEditText mEtPrimaryDns;
    @BindView(R.id.mEtSecondaryDns)
    TextInputEditText mEtSecondaryDns;
    @BindView(R.id.mEtDomainName)
    TextInputEditText mEtDomainName;
    @BindView(R.id.mtvNoIpsecSiteToSiteFound)
    CustomTextView mtvNoIpsecSiteToSiteFound;
    @BindView(R.id.mRlTabInRight)
    RelativeLayout mRlTabInRight;
    @BindView(R.id.mRlTabInLeft)
    RelativeLayout mRlTabInLeft;
    @BindView(R.id.mTvTabIpsec)
    CustomTextView mTvTabIpsec;
    @BindView(R.id.mTvTabOpenVpn)
    CustomTextView mTvTabOpenVpn;
    @BindView(R.id.mLlIpsecMainLayout)
    LinearLayout mLlIpsecMainLayout;
    @BindView(R.id.mLlOpenVpnMainLayout)
    LinearLayout mLlOpenVpnMainLayout;
    @BindView(R.id.mEtConnectionName)
    TextInputEditText mEtConnectionName;
    @BindView(R.id.mEtServerAddress)
    TextInputEditText mEtServerAddress;
    @BindView(R.id.mTvServerCertificateValue)
    CustomTextView mTvServerCertificateValue;
    @BindView(R.id.mTvServiceModeTypeValue)
    CustomTextView mTvServiceModeTypeValue;
    @BindView(R.id.mTvIpAddressRangeInfo)
    CustomTextView mTvIpAddressRangeInfo;
    @BindView(R.id.mEtIpAddress)
    TextInputEditText mEtIpAddress;
    @BindView(R.id.mTvVlanIdValue)
    CustomTextView mTvVlanIdValue;
    @BindView(R.id.mRlSpinnerVlanId)
    RelativeLayout mRlSpinnerVlanId;
    @BindView(R.id.mTlIpAddress)
    TextInputLayout mTlIpAddress;
    @BindView(R.id.mEtNetMask)
    TextInputEditText mEtNetMask;
    @BindView(R.id.mTlNetMask)
    TextInputLayout mTlNetMask;
    @BindView(R.id.mSwitchDuplicateConnection)
    SwitchCompat mSwitchDuplicateConnection;
    @BindView(R.id.mLlDuplicateConnectionLimit)
    LinearLayout mLlDuplicateConnectionLimit;
    @BindView(R.id.mEtDuplicateConnLimit)
    TextInputEditText mEtDuplicateConnLimit;
    @BindView(R.id.mEtPortValue)
    TextInputEditText mEtPortValue;
    @BindView(R.id.mTvProtocolValue)
    CustomTextView mTvProtocolValue;
    @BindView(R.id.mLlSelectionViewDns)
    LinearLayout mLlSelectionViewDns;
    @BindView(R.id.mTlPrimaryDns)
    TextInputLayout mTlPrimaryDns;
    @BindView(R.id.mTlSecondaryDns)
    TextInputLayout mTlSecondaryDns;
    @BindView(R.id.mLlDomainName)
    LinearLayout mLlDomainName;
    @BindView(R.id.mLlDnsServer)
    LinearLayout mLlDnsServer;
    @BindView(R.id.mLlRecyclerView)
    LinearLayout mLlRecyclerView;
    @BindView(R.id.mLlTunnel)
    LinearLayout mLlTunnel;
    @BindView(R.id.mSwitchClientIsolation)
    SwitchCompat mSwitchClientIsolation;
    @BindView(R.id.mSwitchSplitTunnel)
    SwitchCompat mSwitchSplitTunnel;
    @BindView(R.id.mSwitchEnableConnection)
    SwitchCompat mSwitchEnableConnection;
    @BindView(R.id.mRecyclerViewTunnel)
    RecyclerView mRecyclerViewTunnel;
    /**
     * Holds this activity. Dialogs, resource lookups and the adapter use it as their context.
     */
    private Activity activity;
    /**
     * Stays null until handleIpsecSiteToSite receives a non-empty list, and is replaced by a new
     * adapter on every later non-empty result. The delete request reads the selected entries from
     * it.
     */
    PrIpsecListAdapter ipsecListAdapter;
    /**
     * Stays empty when the intent has no "device_id" extra. Every request sends this value.
     */
    private String deviceId = "";
    private String deviceName = "";
    /**
     * Starts false, so opening the OpenVPN tab before any OpenVPN result has arrived shows the
     * "not configured" dialog.
     */
    private boolean openVpnConfigured = false;
    @BindView(R.id.mTvNoTunnelFound)
    CustomTextView mTvNoTunnelFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger-Android injection has to run before super.onCreate, so that prInfoVM is set
        // before setNavigator and the fetch calls below use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pr_ipsec_layout);
        // Binding must come before initView and the observers, because they use the bound views.
        // Before this call those fields are null.
        ButterKnife.bind(this);
        activity = this;
        // Registers this activity as the view model's navigator, so failure and success callbacks
        // reach the overrides below.
        prInfoVM.setNavigator(this);
        // Must run before the fetch calls, because each of them passes deviceId.
        readIntentExtras();
        initView();
        fetchRouterDashboard();
        fetchIpsecClientToSite();
        fetchIpsecSiteToSite();
        fetchOpenVpn();
        // The observers are registered after the requests start. LiveData still delivers a value
        // that was set earlier once the activity becomes active.
        observeViewModel();
        manageHeaderView();
        if (!NetgearUtils.isWritable(activity, false)) {
            mBtnDeleteIpsec.setEnabled(false);
        }
    }

    /**
     * Every fetch method follows the same pattern: if online, show the progress dialog and ask the
     * view model, with the result arriving through an observer. If offline, show a failure dialog
     * and send no request.
     */
    private void fetchIpsecSiteToSite() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            prInfoVM.callGetIpsecSiteToSite(deviceId);
        } else {
            showFailureMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Sends the entries selected in ipsecListAdapter, so it needs an adapter built from a
     * non-empty list. It is reached only from the delete confirmation dialog.
     */
    private void deleteIpsecSiteToSite() throws JSONException {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            prInfoVM.callDeleteIpsecSiteToSite(deviceId, ipsecListAdapter.selectedIpsecSiteToSite);
        } else {
            showFailureMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void fetchIpsecClientToSite() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            prInfoVM.callGetIpsecClientToSite(deviceId);
        } else {
            showFailureMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void fetchOpenVpn() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            prInfoVM.callGetPrOpenVpn(deviceId);
        } else {
            showFailureMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void fetchRouterDashboard() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            prInfoVM.callGetRouterDashboardApi(deviceId);
        } else {
            showFailureMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Triggered by the adapter's reconnect callback. It forwards the entry's ip and the enabled
     * flag unchanged.
     */
    private void setIpsecLinkConnection(String ip, int enabled) {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            prInfoVM.callSetIpsecLinkConnectionApi(deviceId, ip, enabled);
        } else {
            showFailureMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * An extra that is missing leaves the matching field at its empty default. deviceName ends up
     * as the header subheading.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("device_id")) {
                deviceId = intent.getStringExtra("device_id");
            }
            if (intent.hasExtra("deviceName")) {
                deviceName = intent.getStringExtra("deviceName");
            }
        }
    }

    /**
     * The observers are tied to this activity's lifecycle, so they stop updating views once it is
     * destroyed.
     */
    private void observeViewModel() {
        prInfoVM.getMutableIpsecSiteToSite().observe(this, this::handleIpsecSiteToSite);
        prInfoVM.getMutableRouterDashboard().observe(this, this::updateIpsecSiteCount);
        prInfoVM.getMutableIpsecClientToSite().observe(this, this::updateIpsecClientToSiteCount);
        prInfoVM.getMutableOpenVpn().observe(this, this::handleOpenVpn);
    }

    private void initView() {
        // The IPsec tab is the one shown first. The delete button stays disabled until the adapter
        // reports a selection.
        showIpsecTab();
        mBtnDeleteIpsec.setEnabled(false);
        mBtnDeleteIpsec.setOnClickListener(this::confirmDeleteIpsec);
    }

    @OnClick({R.id.mLlAdvanceSettingTextView, R.id.mLlBasicSettingTextView, R.id.mRlTabIpsec, R.id.mRlTabOpenVpn})
    public void onViewClicked(View view) {
        // The basic and advanced sections act as an accordion that shares the one arrow icon. For
        // example, tapping basic while advanced is open shows basic, hides advanced and points the
        // arrow down. Tapping basic again hides it and points the arrow forward.
        switch (view.getId()) {
            case R.id.mLlAdvanceSettingTextView:
                if (mLlAdvanceDetails.getVisibility() == View.VISIBLE) {
                    mLlAdvanceDetails.setVisibility(View.GONE);
                    mIvBasicSettings.setImageResource(R.drawable.arrow_grey_fwd);
                } else {
                    mLlAdvanceDetails.setVisibility(View.VISIBLE);
                    mIvBasicSettings.setImageResource(R.drawable.list_arrow_down);
                    mLlBasicSettingsMainLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.mLlBasicSettingTextView:
                if (mLlBasicSettingsMainLayout.getVisibility() == View.VISIBLE) {
                    mLlBasicSettingsMainLayout.setVisibility(View.GONE);
                    mIvBasicSettings.setImageResource(R.drawable.arrow_grey_fwd);
                } else {
                    mLlBasicSettingsMainLayout.setVisibility(View.VISIBLE);
                    mIvBasicSettings.setImageResource(R.drawable.list_arrow_down);
                    mLlAdvanceDetails.setVisibility(View.GONE);
                }
                break;
            case R.id.mRlTabIpsec:
                showIpsecTab();
                break;
            case R.id.mRlTabOpenVpn:
                showOpenVpnTab();
                break;
        }
    }

    @Override
    public void showFailureResponse(Object... failResponse) {
        // Hides any progress dialog first, so the error dialog isn't left behind a spinner.
        showHideProgressDialog("", View.GONE);
        String strErrMsg = activity.getResources().getString(R.string.some_error_occured_please_try);
        // A first argument, when present, replaces the generic message. It is cast to String, so a
        // non-String first argument throws ClassCastException.
        if (null != failResponse && failResponse.length > 0) {
            strErrMsg = (String) failResponse[0];
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", strErrMsg,
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        // Both buttons close this screen after any request fails.
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }
                }, true);
    }

    @Override
    public void onSuccessResponse(String successMsg) {

    }

    /**
     * Used when the device is offline, in place of the server failure path.
     */
    private void showFailureMessage(String errorMsg) {
        CommonCodeUtils.showFailureDialog(activity, true, errorMsg);
    }

    private void showIpsecTab() {
        // The selected tab gets the barney text colour and indicator, and the other tab gets the
        // default text colour on pale gray.
        mLlIpsecMainLayout.setVisibility(View.VISIBLE);
        mLlOpenVpnMainLayout.setVisibility(View.GONE);
        mBtnDeleteIpsec.setVisibility(View.VISIBLE);
        mTvTabIpsec.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mRlTabInLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));
        mTvTabOpenVpn.setTextColor(ContextCompat.getColor(activity, R.color.mtou_text_color));
        mRlTabInRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.pale_gray));
    }

    private void showOpenVpnTab() {
        // The IPsec layout is hidden and the tab colours switch before the flag is checked. So
        // when OpenVPN isn't configured, the tab shows only the dialog.
        mLlIpsecMainLayout.setVisibility(View.GONE);
        mBtnDeleteIpsec.setVisibility(View.GONE);
        mTvTabIpsec.setTextColor(ContextCompat.getColor(activity, R.color.mtou_text_color));
        mRlTabInLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.pale_gray));
        mTvTabOpenVpn.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mRlTabInRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.barney));

        if (openVpnConfigured) {
            mLlOpenVpnMainLayout.setVisibility(View.VISIBLE);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", getString(R.string.open_vpn_not_configured), getString(R.string.ok), new ChoiceDialogClickListener() {

                @Override
                public void onClickOfNegative() {
                }

                @Override
                public void onClickOfPositive() {
                    // Only the positive button leaves the activity. The negative button just
                    // dismisses the dialog.
                    onBackPressed();
                }
            }, false);
        }
    }

    private void confirmDeleteIpsec(View view) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", getString(R.string.are_you_sure_want_to_delete), getString(R.string.delete), new ChoiceDialogClickListener() {

            @Override
            public void onClickOfNegative() {
            }

            @Override
            public void onClickOfPositive() {
                // The listener can't throw a checked exception, so a JSONException from building
                // the request is rethrown unchecked.
                try {
                    deleteIpsecSiteToSite();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, true);
    }

    @Override
    public void onDataItemClick(boolean isEmpty) {
        // Passes the adapter's flag straight to the button's enabled state.
        mBtnDeleteIpsec.setEnabled(isEmpty);
    }

    @Override
    public void onReconnectButtonClick(String ip, int enabled) {
        setIpsecLinkConnection(ip, enabled);
    }

    private void updateIpsecClientToSiteCount(PrIpsecClientToSiteModel prIpsecClientToSiteModel) {
        // With null details or a null list the count is left unchanged.
        if (prIpsecClientToSiteModel != null && prIpsecClientToSiteModel.getDetails() != null
                && prIpsecClientToSiteModel.getDetails().getIpsecClientToSite() != null) {
            // The count is the list size, so three client-to-site entries display "3". An empty
            // list displays "0".
            String ipsecClientToSiteCount = String.valueOf(prIpsecClientToSiteModel.getDetails().getIpsecClientToSite().size());
            mTvIpsecClientToSiteCount.setText(ipsecClientToSiteCount);
        }
    }

    private void updateIpsecSiteCount(RouterDashboardApiResponse dashboardApiResponse) {
        if (dashboardApiResponse != null && dashboardApiResponse.getDetails() != null && dashboardApiResponse.getDetails().getDashboardInfo() != null) {
            RouterDashboardApiResponse.Details.DashboardInfo dashboardInfo = dashboardApiResponse.getDetails().getDashboardInfo();
            // Both strings must be non-null. If either one is empty, the previous text stays.
            if (!dashboardInfo.getIpSecActiveConn().isEmpty() && !dashboardInfo.getIpSecTotalConn().isEmpty()) {
                String activeConn = dashboardInfo.getIpSecActiveConn();
                String totalConn = dashboardInfo.getIpSecTotalConn();
                // An active count of "2" and a total of "5" display as "2/5".
                mTvIpsecSiteCount.setText(new StringBuilder().append(activeConn).append("/").append(totalConn).toString());
            }
        }
    }

    private void handleIpsecSiteToSite(PrIpsecModel prIpsecModel) {
        // prIpsecModel itself must be non-null. A null details block or a null list leaves the
        // screen as it is.
        if (prIpsecModel.getDetails() != null && prIpsecModel.getDetails().getIpsecSiteToSite() != null) {
            List<PrIpsecModel.IpsecSiteToSite> ipsecSiteToSiteList = prIpsecModel.getDetails().getIpsecSiteToSite();
            if (ipsecSiteToSiteList != null && ipsecSiteToSiteList.size() > 0) {
                // A new adapter is built on each result, so any selection held by the earlier
                // adapter is dropped.
                ipsecListAdapter = new PrIpsecListAdapter(activity, ipsecSiteToSiteList, this);
                mRecyclerViewIpsecSiteToSite.setAdapter(ipsecListAdapter);
                // The RecyclerView shows nothing until it has both an adapter and a layout
                // manager.
                mRecyclerViewIpsecSiteToSite.setLayoutManager(new LinearLayoutManager(this));
                mtvNoIpsecSiteToSiteFound.setVisibility(View.GONE);
            } else {
                // An empty list swaps the RecyclerView for the "no entries" text and disables
                // delete, because nothing can be selected.
                mRecyclerViewIpsecSiteToSite.setVisibility(View.GONE);
                mtvNoIpsecSiteToSiteFound.setVisibility(View.VISIBLE);
                mBtnDeleteIpsec.setEnabled(false);
            }
        }
    }

    private void handleOpenVpn(PrOpenVpnModel prOpenVpnModel) {
        // openVpnConfigured becomes true only when the response carries an OpenVPN block, and
        // false otherwise. The form is filled only in the first case.
        if (prOpenVpnModel.getDetails() != null && prOpenVpnModel.getDetails().getOpenVPN() != null) {
            PrOpenVpnModel.Details.OpenVPN openVPN = prOpenVpnModel.getDetails().getOpenVPN();
            openVpnConfigured = true;

            if (openVPN != null) {

                // The server sends flags as integers. Only 1 turns a switch on, and 0 or any other
                // value turns it off.
                mSwitchEnableConnection.setChecked(openVPN.getEnabled() == 1 ? true : false);
                mEtConnectionName.setText(openVPN.getName());
                mEtServerAddress.setText(openVPN.getServerAddress());
                mTvServerCertificateValue.setText(openVPN.getServerCertificate());
                // Must run before showDnsServers, because a TAP service mode hides the DNS and
                // domain views that showDnsServers fills.
                showIpPoolSettings(openVPN);
                mSwitchDuplicateConnection.setChecked((1 == (openVPN.getDuplicateConnectionEnabled())) ? true : false);
                // The limit field appears only when duplicate connections are allowed. A value of
                // 3 then displays as "3".
                if ((1 == (openVPN.getDuplicateConnectionEnabled()))) {
                    mLlDuplicateConnectionLimit.setVisibility(View.VISIBLE);
                    mEtDuplicateConnLimit.setText(String.valueOf(openVPN.getDuplicateConnectionLimit()));
                } else {
                    mLlDuplicateConnectionLimit.setVisibility(View.GONE);
                }
                mEtPortValue.setText(String.valueOf(openVPN.getPort()));
                // Protocol is shown upper-cased, so "udp" becomes "UDP". getProtocol must not
                // return null.
                mTvProtocolValue.setText(openVPN.getProtocol().toUpperCase());
                showDnsServers(openVPN);
                mSwitchClientIsolation.setChecked((openVPN.getClientIsolation() == 1) ? true : false);
                mEtDomainName.setText(openVPN.getDefaultDomain());
                mSwitchSplitTunnel.setChecked(openVPN.getSplitTunnelEnabled() == 1 ? true : false);
                // Switch state and section visibility both come from the same flag.
                if (openVPN.getSplitTunnelEnabled() == 1) {
                    mLlTunnel.setVisibility(View.VISIBLE);
                    mLlRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mLlTunnel.setVisibility(View.GONE);
                    mLlRecyclerView.setVisibility(View.GONE);
                }
                // The split-tunnel list is built whether or not split tunnelling is enabled, since
                // the check above only controls visibility. getSplitTunnel must be non-null.
                if (!openVPN.getSplitTunnel().isEmpty()) {
                    PrOpenVpnSplitTunnelAdapter prOpenVpnSplitTunnelAdapter = new PrOpenVpnSplitTunnelAdapter(openVPN.getSplitTunnel());
                    mRecyclerViewTunnel.setAdapter(prOpenVpnSplitTunnelAdapter);
                    mRecyclerViewTunnel.setLayoutManager(new LinearLayoutManager(this));
                    mTvNoTunnelFound.setVisibility(View.GONE);
                } else {
                    mTvNoTunnelFound.setVisibility(View.VISIBLE);
                }
            }
        } else {
            openVpnConfigured = false;
        }
    }

    private void showDnsServers(PrOpenVpnModel.Details.OpenVPN openVPN) {
        // The match is case-sensitive: "auto" or "custom" select the matching radio image, and any
        // other value leaves both images unchanged.
        if (!openVPN.getDnsServerType().isEmpty()) {
            if (openVPN.getDnsServerType().equals("auto")) {
                mIvAuto.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
                mIvCustom.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
            } else if (openVPN.getDnsServerType().equals("custom")) {
                mIvCustom.setImageDrawable(ContextCompat.getDrawable(activity, NetgearUtils.getDrawableForRadio()));
                mIvAuto.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_unchecked));
            }
        }
        if (openVPN.getDnsServers() != null) {
            // An empty server string leaves whatever text the field already has, rather than
            // clearing it.
            if (!openVPN.getDnsServers().getPrimaryDnsServer().isEmpty()) {
                mEtPrimaryDns.setText(openVPN.getDnsServers().getPrimaryDnsServer());
            }
            if (!openVPN.getDnsServers().getSecondaryDnsServer().isEmpty()) {
                mEtSecondaryDns.setText(openVPN.getDnsServers().getSecondaryDnsServer());
            }
        }
    }

    private void showIpPoolSettings(PrOpenVpnModel.Details.OpenVPN model) {
        // The mode is upper-cased before it is displayed and compared, so "tap" both shows and
        // matches as "TAP".
        String serviceMode = model.getServiceMode().toUpperCase();
        mTvServiceModeTypeValue.setText(serviceMode);
        // In TAP mode the DNS and domain views are hidden. The IP and netmask fields are reused as
        // the DHCP start and end addresses, with matching hints, and the VLAN row is shown.
        if ("TAP".equalsIgnoreCase(serviceMode)) {
            mLlDnsServer.setVisibility(View.GONE);
            mLlSelectionViewDns.setVisibility(View.GONE);
            mTlPrimaryDns.setVisibility(View.GONE);
            mTlSecondaryDns.setVisibility(View.GONE);
            mLlDomainName.setVisibility(View.GONE);
            mTvIpAddressRangeInfo.setText(R.string.client_address_pool_info_in_tap_case);
            mTlIpAddress.setHint(R.string.tap_dhcp_start_ip_address);
            mTlNetMask.setHint(R.string.tap_dhcp_end_ip_address);
            mRlSpinnerVlanId.setVisibility(View.VISIBLE);
            mTvVlanIdValue.setText(model.getTapVlanInterface());
            if (model.getTapIpRange() != null) {
                mEtIpAddress.setText(model.getTapIpRange().getTapDhcpStart());
                mEtNetMask.setText(model.getTapIpRange().getTapDhcpEnd());
            }
        } else {
            // Any other mode fills the address pool fields. An empty address or netmask leaves
            // that field's text as it is.
            if (model.getIpPoolRange() != null) {
                if (!model.getIpPoolRange().getIpAddress().isEmpty()) {
                    mEtIpAddress.setText(model.getIpPoolRange().getIpAddress());
                }
                if (!model.getIpPoolRange().getNetmask().isEmpty()) {
                    mEtNetMask.setText(model.getIpPoolRange().getNetmask());
                }
            }
        }
    }

    /**
     * to manage the header view of page according to specific requirement
     */
    public void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null,
                false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        // to make the header text visible or invisible according to requirement
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.vpn_tile));
        // for left side header image view and text view
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back
                , "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        // set true for showing header progress loader and false for hiding, also
        // make header progress loader progress to 0.
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        // Shows the device name taken from the intent. It is empty when the extra was missing.
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
    }
}
