/*
 * Lists Wi-Fi networks (SSIDs) in one of two modes chosen by the FromNetwork argument. Network
 * mode loads network-level WLANs plus a count of wireless clients; device mode loads the SSIDs for
 * deviceId plus a count of devices. onCreateView wires injection, views, navigators, arguments,
 * adapter, header and observers, and onResume resets the lists and starts the loads. The observers
 * fill the adapter and counters when results arrive. Row taps open SSID details, a row's toggle
 * shares its credentials, and the header rows open device, client or AirBridge screens. Errors
 * from both view models reach the navigator methods and show at most one dialog between pauses.
 */
package com.android.netgeargenie.orbipro.wifinetwork;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.connectedclientslist.ClientsListScreen;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.models.WlanClientModel;
import com.android.netgeargenie.orbipro.connectedclients.AdapterClickListener;
import com.android.netgeargenie.orbipro.connectedclients.ConnectClientsResponse;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsNavigator;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM;
import com.android.netgeargenie.orbipro.wifinetwork.wifissiddetails.OrbiSsidDetails;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupsActivity;

import dagger.android.support.AndroidSupportInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WifiNetwork extends BaseFragment implements ShowCommonErrorMessageNavigator, AdapterClickListener, ConnectedClientsNavigator {

    @BindView(R.id.mRvWifiNw)
    RecyclerView mRvWifiNw;
    @BindView(R.id.mTvCountOrbi)
    CustomTextView mTvCountOrbi;
    @BindView(R.id.mIvArrowOrbi)
    ImageView mIvArrowOrbi;
    @BindView(R.id.mRlProgress)
    RelativeLayout mRlProgress;
    Unbinder unbinder;
    @BindView(R.id.mTvCountWifiCli)
    CustomTextView mTvCountWifiCli;
    @BindView(R.id.mIvArrowWifiClients)
    ImageView mIvArrowWifiClients;
    @BindView(R.id.clientsProgress)
    RelativeLayout mClientsProgress;
    @BindView(R.id.mLlNwLevelOrbiSection)
    LinearLayout mLlNwLevelOrbiSection;
    /**
     * Injected at the start of onCreateView. Both view models report back to this fragment as
     * their navigator.
     */
    @Inject
    WifiNwVM wifiNwVm;
    @Inject
    ConnectedClientsVM connectedClientsVm;

    @Inject
    DataManager dataManager;

    /**
     * Replaced with empty lists in each onResume; the load callbacks then fill them.
     */
    private List<SsidDetailModel> ssidDetailModels;
    private List<GetDeviceListModel> deviceModels;
    private List<WlanClientModel> wlanClientModels;
    private View rootView;
    /**
     * Set only from the FromNetwork argument. It decides which loads run, whether the Orbi section
     * is visible, which tab details open in, and where a tapped row's VPN status comes from.
     */
    private boolean fromNetwork;
    private WifiNwAdapter adapter;
    /**
     * These defaults stay when the matching argument is absent: an empty serial and device id, and
     * VPN group status "0", which lets rows open details.
     */
    private String serialNo = "";
    /**
     * Set when a dialog is shown and cleared in onPause, so at most one error dialog appears per
     * resumed period even when both loads fail.
     */
    private boolean errorShown = false;
    private String deviceId = "";
    private String routerVpnGroupStatus = "0";
    private String deviceName;

    /**
     * Shows the clients spinner and requests network-level clients; the result reaches
     * onConnectedClientsLoaded through its observer. When offline, the no-internet popup with code
     * 0 appears instead and no spinner is shown.
     */
    private void loadConnectedClients() {

        if (isOnline()) {
            mClientsProgress.setVisibility(View.VISIBLE);
            connectedClientsVm.callGetConnectedClientsNetworkLevelList();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Follows the same offline rule; results come back through getDetailsLiveData to
     * onWifiNetworkLoaded.
     */
    private void loadWifiNetwork() {
        if (isOnline()) {
            mRlProgress.setVisibility(View.VISIBLE);
            wifiNwVm.fetchNwLevel();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Requests the SSIDs of the single device named by deviceId; results arrive in
     * onDevicesLoaded.
     */
    private void loadDeviceWifi() {
        if (isOnline()) {
            mRlProgress.setVisibility(View.VISIBLE);
            wifiNwVm.fetchSsidList(deviceId);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Builds an HTML invitation from the user name, network name and password, plus a footer, and
     * shares it as plain text through the system chooser.
     */
    @SuppressLint("DefaultLocale")
    private void shareWifiNetwork(SsidDetailModel ssidDetailModel) {
        Intent share = new Intent(Intent.ACTION_SEND);
        StringBuilder stringBuilder = new StringBuilder();
        String username = dataManager.getUserName();
        // The name is added with its first letter upper-cased when it is not empty.
        if (!TextUtils.isEmpty(username)) {
            stringBuilder.append(username.substring(0, 1).toUpperCase()).append(username.substring(1));
        }
        stringBuilder.append(" ")
                .append(MainDashBoard.mActivity.getResources().getString(R.string.txt_heading_has_invited_you))
                .append("<br/><br/>");
        // An authentication value of exactly "None" puts the no-password text where the password
        // would go; any other value includes the password. The SSID and password are HTML-escaped
        // so characters such as < or & stay literal when the markup is parsed below.
        if ("None".equals(ssidDetailModel.getAuthentication())) {
            stringBuilder.append(MainDashBoard.mActivity.getResources().getString(R.string.txt_heading_wifi_net))
                    .append("<br/>")
                    .append(TextUtils.htmlEncode(ssidDetailModel.getSsid()))
                    .append("<br/><br/>")
                    .append(MainDashBoard.mActivity.getResources().getString(R.string.txt_heading_ssid_bold_password))
                    .append("<br/>")
                    .append(MainDashBoard.mActivity.getResources().getString(R.string.no_password_required));
        } else {
            stringBuilder.append(MainDashBoard.mActivity.getResources().getString(R.string.txt_heading_wifi_net))
                    .append("<br/>")
                    .append(TextUtils.htmlEncode(ssidDetailModel.getSsid()))
                    .append("<br/><br/>")
                    .append(MainDashBoard.mActivity.getResources().getString(R.string.txt_heading_ssid_bold_password))
                    .append("<br/>")
                    .append(TextUtils.htmlEncode(ssidDetailModel.getPassword()));
        }

        stringBuilder.append("<br/><br/>")
                .append("----")
                .append("<br/><br/>")
                .append(MainDashBoard.mActivity.getString(R.string.txt_heading_net_powered_by_netgear));
        // fromHtml turns each <br/> into a line break and decodes the escaped characters. toString
        // then drops the formatting, so the extra is plain text that matches the text/plain type.
        Spanned spannedShareMessage = HtmlCompat.fromHtml(stringBuilder.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY);


        share.putExtra(Intent.EXTRA_SUBJECT, MainDashBoard.mActivity.getResources().getString(R.string.txt_wifi_net_info));
        share.putExtra(Intent.EXTRA_TEXT, spannedShareMessage.toString());

        share.setType("text/plain");

        // The chooser starts from the dashboard activity held in MainDashBoard.mActivity, not from
        // this fragment.
        MainDashBoard.mActivity.startActivity(Intent.createChooser(share, MainDashBoard.mActivity.getResources().getString(R.string.choose_sharing_method)));

    }

    /**
     * Handles the three header rows: Wi-Fi clients, Orbi devices and AirBridge groups. Any other
     * id does nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.mLlAirBridgeGroups, R.id.mLlOrbi, R.id.mLlWifiClients})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLlWifiClients:
                openClientsList();
                break;
            case R.id.mLlOrbi:
                openDeviceList();
                break;
            case R.id.mLlAirBridgeGroups:
                startActivity(new Intent(getActivity(), AirBridgeGroupsActivity.class));
                break;
        }
    }

    /**
     * Each field is overwritten only when its key exists, so missing keys keep the defaults. This
     * must run before setupRecyclerView, which hands routerVpnGroupStatus to the adapter.
     */
    private void readArguments() {

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("serialNo")) {
                serialNo = args.getString("serialNo");
            }
            if (args.containsKey("DeviceName")) {
                deviceName = args.getString("DeviceName");
            }
            if (args.containsKey("FromNetwork")) {
                fromNetwork = args.getBoolean("FromNetwork");
            }
            if (args.containsKey("deviceId")) {
                deviceId = args.getString("deviceId");
            }
            if (args.containsKey("routerVpnGroupAssocStatus")) {
                routerVpnGroupStatus = args.getString("routerVpnGroupAssocStatus");
            }
        }
    }

    /**
     * When isFirmwareSupport returns true, only the older-firmware dialog is shown and no
     * navigation happens. Otherwise the details screen is pushed onto the tab stack for the
     * current mode, carrying the serial, the device id and the model itself.
     */
    private void openSsidDetails(SsidDetailModel ssidDetailModel) {
        if (ssidDetailModel != null) {
            if (ssidDetailModel.isFirmwareSupport()) {
                if (getActivity() != null) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", getActivity().getResources().getString(R.string.older_firmware_message), getActivity().getResources().getString(R.string.ok), null, false);
                }
            } else {
                String tabName;
                String itemSerialNo = serialNo;
                if (fromNetwork) {
                    // In network mode a non-empty item serial is used in place of the field. An
                    // item with an empty serial uses the serial from the arguments.
                    if (!TextUtils.isEmpty(ssidDetailModel.getSerialNo())) {
                        itemSerialNo = ssidDetailModel.getSerialNo();
                    }

                    tabName = "tab_network_bar";
                } else {

                    tabName = "tab_device_bar";
                }
                Bundle bundle = new Bundle();
                bundle.putString("serialNo", itemSerialNo);
                bundle.putString("deviceId", deviceId);
                bundle.putSerializable("ssidModel", ssidDetailModel);
                Fragment fragment = new OrbiSsidDetails();
                fragment.setArguments(bundle);
                MainDashBoard.getInstance().pushFragments(tabName, fragment, true);
            }
        }
    }

    /**
     * Does nothing until onDevicesLoaded has stored at least one device. The list travels as a
     * Serializable with type "ORBI" and is always pushed on the network tab.
     */
    private void openDeviceList() {

        if (deviceModels != null && !deviceModels.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_list", (Serializable) deviceModels);
            bundle.putString("deviceType", "ORBI");
            Fragment fragment = new SingleDeviceList();
            fragment.setArguments(bundle);
            MainDashBoard.getInstance().pushFragments("tab_network_bar", fragment, true);
        }
    }

    private void openClientsList() {

        Intent intent = new Intent(getActivity(), ClientsListScreen.class);
        intent.putExtra("serialNo", "all");
        intent.putExtra("WIFI", "WIFI");
        startActivity(intent);
    }

    /**
     * The adapter sends taps and toggles back to this fragment. It receives the VPN group status
     * once, at creation, so later reassignments of the field in onItemClicked do not reach it.
     */
    private void setupRecyclerView() {
        adapter = new WifiNwAdapter(MainDashBoard.mActivity, this, routerVpnGroupStatus);
        mRvWifiNw.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvWifiNw.setNestedScrollingEnabled(false);
        mRvWifiNw.setAdapter(adapter);
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
     * added again by the next onCreateView. Error popup codes go to the same popup used when
     * offline.
     */
    private void observeViewModel() {

        wifiNwVm.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        wifiNwVm.getDetailsLiveData().observe(getViewLifecycleOwner(), this::onWifiNetworkLoaded);
        wifiNwVm.getSsidListLiveData().observe(getViewLifecycleOwner(), this::onDevicesLoaded);
        connectedClientsVm.getConnectClientsMutableData().observe(getViewLifecycleOwner(), this::onConnectedClientsLoaded);
    }

    /**
     * Shows the back arrow and hides the filter icon. The subheading shows the DeviceName
     * argument, which stays null when that key was not passed.
     */
    private void manageHeaderView() {

        //initialize the header view
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(MainDashBoard.mActivity));
        HeaderViewManager.getInstance().setHeading(true, MainDashBoard.mActivity.getString(R.string.wifi), MainDashBoard.mActivity);
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);

        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.filter, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Shows the arrow only for a positive count; a count of 0 hides it and displays "0".
     */
    private void updateWifiClientCount(int count) {
        if (count > 0) {
            mIvArrowWifiClients.setVisibility(View.VISIBLE);
        } else {
            mIvArrowWifiClients.setVisibility(View.GONE);
        }
        mTvCountWifiCli.setText(String.valueOf(count));
    }

    private void updateOrbiSectionVisibility() {
        if (fromNetwork) {
            mLlNwLevelOrbiSection.setVisibility(View.VISIBLE);
        } else {
            mLlNwLevelOrbiSection.setVisibility(View.GONE);
        }
    }

    private void updateOrbiCount(int count) {
        if (count > 0) {
            mIvArrowOrbi.setVisibility(View.VISIBLE);
        } else {
            mIvArrowOrbi.setVisibility(View.GONE);
        }
        mTvCountOrbi.setText(String.valueOf(count));
    }

    /**
     * Appends instead of replacing, so the counter shows the total collected since the lists were
     * reset in the last onResume.
     */
    private void onConnectedClientsLoaded(List<WlanClientModel> wlanClientModelList) {
        mClientsProgress.setVisibility(View.GONE);
        wlanClientModels.addAll(wlanClientModelList);

        updateWifiClientCount(wlanClientModels.size());
    }

    /**
     * Converts the network-level details into SSID rows through the view model and replaces the
     * adapter's contents.
     */
    private void onWifiNetworkLoaded(WifiNwGetResponse.DetailsBean detailsBean) {
        mRlProgress.setVisibility(View.GONE);
        ssidDetailModels = wifiNwVm.collectWlanInfos(detailsBean);
        adapter.setItems(ssidDetailModels, fromNetwork);
    }

    /**
     * Replaces the rows and stores the device list that openDeviceList needs. The Orbi count
     * updates only when the view model returns a non-null list.
     */
    private void onDevicesLoaded(List<WifiNwGetResponse.DetailsBean> data) {
        mRlProgress.setVisibility(View.GONE);
        ssidDetailModels = wifiNwVm.toSsidDetailModels(data);
        adapter.setItems(ssidDetailModels, fromNetwork);
        deviceModels = wifiNwVm.collectDeviceInfos(data);
        if (deviceModels != null) {
            updateOrbiCount(deviceModels.size());
        }
    }

    /**
     * The adapter's toggle callback carries the SsidDetailModel as its first argument and triggers
     * sharing. Null or empty arguments are ignored.
     */
    @Override
    public void checkedChangedListener(Object... args) {
        if (args != null && args.length > 0) {
            SsidDetailModel ssidDetailModel = (SsidDetailModel) args[0];
            if (ssidDetailModel != null) {
                shareWifiNetwork(ssidDetailModel);
            }
        }

    }

    /**
     * args[0] is the message. This form hides both spinners, substitutes a generic message when
     * the text is empty, and shows a dialog only if none has appeared since the last pause.
     * Nothing happens once the fragment is detached.
     */
    @Override
    public void handleErrorMessage(Object... args) {
        String message = (String) args[0];
        if (getActivity() != null && isAdded()) {
            mRlProgress.setVisibility(View.GONE);
            mClientsProgress.setVisibility(View.GONE);
            if (TextUtils.isEmpty(message)) {
                message = getActivity().getString(R.string.some_error_occurred);
            }
            if (!errorShown) {
                errorShown = true;
                CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", message, getActivity().getResources().getString(R.string.ok), null, false);
            }

        }
    }

    /**
     * The String form hides only the clients spinner but follows the same rules for the fallback
     * message and the single dialog.
     */
    @Override
    public void handleErrorMessage(String message) {
        if (getActivity() != null && isAdded()) {
            mClientsProgress.setVisibility(View.GONE);
            if (TextUtils.isEmpty(message)) {
                message = getActivity().getString(R.string.some_error_occurred);
            }
            if (!errorShown) {
                errorShown = true;
                CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", message, getActivity().getResources().getString(R.string.ok), null, false);
            }

        }
    }

    /**
     * args[2] holds the clients response. The counter shows the size of its connected-clients
     * list, or 0 when the response or the list is null.
     */
    @Override
    public void handleNwLevelFalseCase(Object... args) {
        if (getActivity() != null && isAdded()) {
            mClientsProgress.setVisibility(View.GONE);
            ConnectClientsResponse connectClientsResponse = (ConnectClientsResponse) args[2];
            int connectedCount = connectClientsResponse != null && connectClientsResponse.getConnectedClientsInfo() != null ? connectClientsResponse.getConnectedClientsInfo().size() : 0;
            updateWifiClientCount(connectedCount);
        }
    }

    /**
     * The order matters. Injection comes before the view models are used, binding before views are
     * touched, and navigators before any load can report. readArguments runs before the adapter,
     * header and Orbi section read its fields. No loads start here; onResume starts them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);

        rootView = inflater.inflate(R.layout.wifi_network, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        wifiNwVm.setNavigator(this);

        connectedClientsVm.setNavigator(this);

        readArguments();

        setupRecyclerView();

        manageHeaderView();

        updateOrbiSectionVisibility();

        observeViewModel();

        getActivity();

        return rootView;
    }

    /**
     * Clears the bound view fields after the view is gone; calling unbind a second time would
     * throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * In network mode the tapped row's VPN group status overwrites the field; in device mode the
     * value from the arguments is used. Details open only when the status is "0", ignoring case,
     * so a value such as "1" ignores the tap.
     */
    @Override
    public void onItemClicked(Object... args) {
        if (getActivity() != null && isAdded() && args != null) {
            SsidDetailModel ssidDetailModel = (SsidDetailModel) args[0];

            if (fromNetwork) {
                routerVpnGroupStatus = ssidDetailModel.getRouterVpnGroupAssocStatus();
            }
            if ("0".equalsIgnoreCase(routerVpnGroupStatus)) {
                openSsidDetails(ssidDetailModel);
            }
        }
    }

    /**
     * Clears the flag so the next resumed period can show an error dialog again.
     */
    @Override
    public void onPause() {
        super.onPause();
        errorShown = false;
    }

    /**
     * New lists and an empty adapter drop results from earlier visits before new loads begin.
     * Loads run only while MainDashBoard.currentFragment is a WifiNetwork: two in network mode,
     * one in device mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        //initialize models
        ssidDetailModels = new ArrayList<>();
        deviceModels = new ArrayList<>();
        wlanClientModels = new ArrayList<>();


        adapter.clearItems();

        MainDashBoard.getInstance().manageHeaderVisibility(false);


        MainDashBoard.getInstance().manageFooterVisibility(false);


        if (MainDashBoard.currentFragment instanceof WifiNetwork) {
            if (fromNetwork) {
                loadWifiNetwork();
                loadConnectedClients();
            } else {
                loadDeviceWifi();
            }

        }
    }
}
