package com.android.netgeargenie.br.dhcpserver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.model.api.DhcpLanIPPostRequest;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.VlanNetworkListOrbiModeldata;
import com.android.netgeargenie.orbipro.connectedclients.ClientResponseForAddRes;
import com.android.netgeargenie.orbipro.connectedclients.ClientsDataForAddResAdapter;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsNavigator;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/**
 * Implements four callback interfaces: the two navigators receive view-model results once
 * initViews registers this fragment with both view models, and the two adapter listeners receive
 * reservation edit/delete clicks and client picks from the dialog list.
 */
public class DhcpLanIPSettingsScreen extends BaseFragment implements DhcpServerListNavigator,
        DHCPReservationListAdapter.OnIpReserveClickListener, ConnectedClientsNavigator, ClientsDataForAddResAdapter.OnItemClickListener {

    private final String logTag = DhcpLanIPSettingsScreen.class.getSimpleName();
    /**
     * Checked state drives the DHCP rules: when on, the range and reservation fields show and the
     * DNS, lease and range validators enforce their rules; when off, those validators clear their
     * errors instead.
     */
    @BindView(R.id.defaultWanIpSwitch)
    SwitchCompat defaultLanIpSwitch;
    @BindView(R.id.wanIPTLSubnetMask)
    TextInputLayout lanIPTLSubnetMask;
    @BindView(R.id.wanIPTvSubnetMask)
    CustomTextInputEditText lanIPTvSubnetMask;
    @BindView(R.id.wanIPTlExternalIp)
    TextInputLayout lanIPTlExternalIp;
    /**
     * Holds the server's own LAN IP; its watcher in setupListeners revalidates every IP field and
     * then rewrites the leading parts of start and end IP to match it.
     */
    @BindView(R.id.wanIPTvExternalIp)
    CustomTextInputEditText lanIPTvExternalIp;
    @BindView(R.id.wanIPTlStartIp)
    TextInputLayout lanIPTlStartIp;
    @BindView(R.id.wanIPTvStartIp)
    CustomTextInputEditText lanIPTvStartIp;
    @BindView(R.id.wanIPTlEndIp)
    TextInputLayout lanIPTlEndIp;
    @BindView(R.id.wanIPTvEndIp)
    CustomTextInputEditText lanIPTvEndIp;
    @BindView(R.id.lanIpSaveBtn)
    CustomButton lanIpSaveBtn;
    /**
     * Filled by AndroidSupportInjection.inject at the top of onCreateView, so it must not be
     * touched before that call.
     */
    @Inject
    DHCPServerListVM dhcpServerViewModel;
    @Inject
    ConnectedClientsVM connectedClientsViewModel;
    @BindView(R.id.mLlReservationList)
    LinearLayout mLlReservationList;
    @BindView(R.id.mResList)
    RecyclerView mResList;
    @BindView(R.id.mTlDns1)
    TextInputLayout mTlDns1;
    @BindView(R.id.mEtDns1)
    CustomTextInputEditText mEtDns1;
    @BindView(R.id.mTlDns2)
    TextInputLayout mTlDns2;
    @BindView(R.id.mEtDns2)
    CustomTextInputEditText mEtDns2;
    @BindView(R.id.mTlDns3)
    TextInputLayout mTlDns3;
    @BindView(R.id.mEtDns3)
    CustomTextInputEditText mEtDns3;
    @BindView(R.id.mIvPreferredDnsServers)
    ImageView mIvPreferredDnsServers;
    @BindView(R.id.mIvDnsProxy)
    ImageView mIvDnsProxy;
    @BindView(R.id.mTlLeaseDuration)
    TextInputLayout mTlLeaseDuration;
    @BindView(R.id.mEtLeaseDuration)
    CustomTextInputEditText mEtLeaseDuration;
    @BindView(R.id.mIvArrow)
    ImageView mIvArrow;
    @BindView(R.id.mTvVlanName)
    CustomTextView mTvVlanName;
    @BindView(R.id.mLlPrView)
    LinearLayout mLlPrView;
    /**
     * Rebuilt by refreshReservationList after every add or edit; a delete notifies the existing
     * instance instead.
     */
    private DHCPReservationListAdapter reservationAdapter;
    /**
     * Replaced by updateClientsList each time the client list or its filter changes, so the filter
     * watcher's notify call acts on the newest adapter.
     */
    private ClientsDataForAddResAdapter clientsAdapter;
    private Activity activity;
    private View rootView;
    private String deviceName;
    /**
     * Holds "editDHCP" or "addDHCP" from the "from" argument; several methods call action.equals
     * on it, so that argument must be supplied.
     */
    private String action;
    /**
     * "1" or "0"; saveSettings and enableDisableSaveButton recompute it from the switch, so it
     * matches the switch whenever a request is built.
     */
    private String dhcpEnabled = "0";
    /**
     * Bound by ButterKnife, then reassigned in initViews by looking it up inside
     * mRlPickerViewVLAN.
     */
    @BindView(R.id.main_wheel_center)
    WheelPicker mainWheelCenter;
    @BindView(R.id.mLlVlan)
    LinearLayout mLlVlan;
    @BindView(R.id.mRlPickerViewVLAN)
    RelativeLayout mRlPickerViewVLAN;
    /**
     * Legacy-path model and baseline for isSettingsChanged; blank start/end IPs are written back
     * into it on load so the baseline matches the defaults shown.
     */
    private DHCPServerListModel.DhcpServerInfoBean dhcpServerInfo;
    /**
     * Model for the isFromOrbi path, used the same way as dhcpServerInfo and also read by the
     * update call in submitDhcpSettings.
     */
    private DHCPServerListModel.DetailsBean.DhcpDetailsBean dhcpDetails;
    /**
     * LAN IPs passed under the "ip" argument; entering one of them in the LAN IP field raises the
     * in-use error.
     */
    private List<String> existingIps = new ArrayList<>();
    /**
     * Label text in the form "name (id)"; findLegacyVlanIndex and findOrbiVlanIndex search for it
     * to place the wheel.
     */
    private String selectedVlanText = "";
    private List<VlanConfigBean> vlanConfigList = new ArrayList<>();
    private List<VlanNetworkListOrbiModeldata.VlanDetail> vlanDetailList = new ArrayList<>();
    /**
     * Sent with every request and compared with the model's VLAN id; the value "1" makes the VLAN
     * row non-clickable.
     */
    private String selectedVlanId = "";
    private String selectedVlanName = "";
    private boolean isFromOrbi = false;
    private boolean createLanSubnet = false;
    private boolean fromBr1000Dashboard = false;
    /**
     * Working copy of the reservations; dialogs and deletes change it, and callSetDhcpConfig sends
     * it.
     */
    private ArrayList<DHCPServerListModel.DetailsBean.IpAddResBean> reservations = new ArrayList<>();
    /**
     * "1" shows the reservation section and is sent as isIpResrvSupported on the PRInfo edit
     * request.
     */
    private String deviceId = "", accessType = "";
    /**
     * Reservation being edited or last deleted; the edit path of saveReservation writes into this
     * object.
     */
    private DHCPServerListModel.DetailsBean.IpAddResBean selectedReservation;
    /**
     * Client picked in the add-via-clients list, set by onItemClick and cleared each time a new
     * client list arrives.
     */
    private String clientDeviceName = "", clientIp = "", clientMac = "";
    /**
     * Taken from the loaded model; converted to int for PRInfo requests and sent to the
     * client-list fetch.
     */
    private String lanId = "";
    /**
     * This is set by saveReservation and onIpReserveDeleteClick and read only by the Orbi branch
     * of isSettingsChanged.
     */
    private boolean reservationsChanged;
    /**
     * When isFromOrbi is set and this is "1", enableDisableSaveButton keeps Save off; it is also
     * handed to the reservation adapter.
     */
    private String vpnGroupAssocStatus = "0";
    /**
     * The value "PRInfo" switches on mLlPrView, the save-time lease/DNS checks and the
     * DhcpLanIPPostRequest-based calls.
     */
    private String originScreen = "";
    private Unbinder unbinder;
    /**
     * "proxy" or "custom"; only "custom" puts the DNS fields into the request built by
     * buildLanIpRequest.
     */
    private String dnsType = "";


    /**
     * to validate the DNS address 2
     */

    private void validateDns2() {

        String enteredDns2 = CommonCodeUtils.getText(mEtDns2).trim();

        // DNS 2 is optional: empty text is accepted and only a non-empty value failing
        // isIPAddressValidate gets an error; with DHCP off the error is cleared so a hidden field
        // cannot block the save gate in validateIpRange.
        if (defaultLanIpSwitch.isChecked()) {
            if (enteredDns2.isEmpty()) {
                mTlDns2.setError(null);
                mTlDns2.setErrorEnabled(false);
            } else if (!NetgearUtils.isIPAddressValidate(enteredDns2)) {
                mTlDns2.setErrorEnabled(true);
                mTlDns2.setError(activity.getResources().getString(R.string.enter_valid_dns_address));
            } else {
                mTlDns2.setError(null);
                mTlDns2.setErrorEnabled(false);
            }
        } else {
            mTlDns2.setError(null);
            mTlDns2.setErrorEnabled(false);
        }

        // Save enablement depends on isSettingsChanged, not on this error; the error state is read
        // later by the gate in validateIpRange.
        enableDisableSaveButton();
    }

    /**
     * @param subnet true to show and enable the DHCP range fields, false to hide them
     */
    private void setLanIpFieldsVisible(boolean subnet) {

        // Enabling the range fields happens only here; initViews starts them disabled, so a server
        // loaded with DHCP off stays read-only in those fields until the switch is turned on.
        if (subnet) {
            lanIPTvEndIp.setEnabled(true);
            lanIPTvStartIp.setEnabled(true);
            lanIPTlStartIp.setVisibility(View.VISIBLE);
            lanIPTlEndIp.setVisibility(View.VISIBLE);
            // The reservation list shows only when accessType is "1", while the off branch hides
            // it in every case.
            if ("1".equalsIgnoreCase(accessType))
                mLlReservationList.setVisibility(View.VISIBLE);

            // mLlPrView is shown only for originScreen "PRInfo".
            if (originScreen.equals("PRInfo")) {
                mLlPrView.setVisibility(View.VISIBLE);
            } else {
                mLlPrView.setVisibility(View.GONE);
            }

        } else {
            lanIPTlStartIp.setVisibility(View.GONE);
            lanIPTlEndIp.setVisibility(View.GONE);
            lanIPTvEndIp.setEnabled(false);
            lanIPTvStartIp.setEnabled(false);
            mLlReservationList.setVisibility(View.GONE);
            mLlPrView.setVisibility(View.GONE);

        }
        // Revalidates all IP fields because the switch decides whether start and end IP are
        // checked; each validator also recomputes Save.
        validateIpFields();
    }

    /**
     * to validate the DNS address 3
     */
    private void validateDns3() {

        // Same rules as DNS 2: optional, checked for format only when DHCP is on and non-empty.
        String enteredDns3 = CommonCodeUtils.getText(mEtDns3).trim();

        if (defaultLanIpSwitch.isChecked()) {
            if (enteredDns3.isEmpty()) {
                mTlDns3.setError(null);
                mTlDns3.setErrorEnabled(false);
            } else if (!NetgearUtils.isIPAddressValidate(enteredDns3)) {
                mTlDns3.setErrorEnabled(true);
                mTlDns3.setError(activity.getResources().getString(R.string.enter_valid_dns_address));
            } else {
                mTlDns3.setError(null);
                mTlDns3.setErrorEnabled(false);
            }
        } else {
            mTlDns3.setError(null);
            mTlDns3.setErrorEnabled(false);
        }

        enableDisableSaveButton();
    }

    /**
     * initialize vlan picker for non orbi devices
     */

    private void populateLegacyVlanPicker() {

        // A missing "vlanList" argument leaves an empty list, giving an empty wheel.
        if (vlanConfigList == null) {
            vlanConfigList = new ArrayList<>();
        }

        // Entries read "name (id)", e.g. name LAN and id 5 give "LAN (5)"; selectVlanAt and
        // findLegacyVlanIndex rebuild the same format, so all three must stay in step.
        List<String> vlanStringList = new ArrayList<>();
        for (int i = 0; i < vlanConfigList.size(); i++) {
            vlanStringList.add(vlanConfigList.get(i).getName() + " (" + vlanConfigList.get(i).getVlanId() + ")");
        }

        // In edit mode the entry whose id equals the server's VLAN id becomes the selection; the
        // loop does not break, so with repeated ids the last match wins, and dhcpServerInfo must
        // be non-null here.
        if (action.equals("editDHCP")) {
            for (int i = 0; i < vlanConfigList.size(); i++) {

                if (vlanConfigList.get(i).getVlanId().equals(String.valueOf(dhcpServerInfo.getVlanId()))) {
                    selectedVlanText = vlanConfigList.get(i).getName() + " (" + vlanConfigList.get(i).getVlanId() + ")";
                    selectedVlanId = vlanConfigList.get(i).getVlanId();
                    selectedVlanName = vlanConfigList.get(i).getName();
                }

            }

        }


        // With no match, or in add mode, the first entry is selected; with an empty list the label
        // is left unchanged and selectedVlanId stays "".
        if (TextUtils.isEmpty(selectedVlanText)) {
            if (!vlanConfigList.isEmpty()) {
                String firstVlanText = vlanConfigList.get(0).getName() + " (" + vlanConfigList.get(0).getVlanId() + ")";
                selectedVlanId = vlanConfigList.get(0).getVlanId();
                selectedVlanName = vlanConfigList.get(0).getName();
                mTvVlanName.setText(firstVlanText);
            }

        } else {
            mTvVlanName.setText(selectedVlanText);
        }


        // Clickability is set after ButterKnife has attached the click handler in initViews, so
        // the false value from VLAN id "1" is the state that remains.
        mLlVlan.setClickable(!"1".equalsIgnoreCase(selectedVlanId));
        mainWheelCenter.setData(vlanStringList);
        // Scrolling updates selectedVlanId at once through selectVlanAt, before Done is pressed;
        // Cancel only hides the picker and does not restore the earlier id.
        mainWheelCenter.setOnItemSelectedListener((picker, data, position) -> onLegacyVlanScrolled(picker, data, position));

    }

    /**
     * to validate the end IP address
     */
    private void validateEndIp() {

        String enteredEndIp = CommonCodeUtils.getText(lanIPTvEndIp).trim();
        // Unlike DNS 2 and 3, end IP is required while DHCP is on: empty and malformed text give
        // the same error.
        if (defaultLanIpSwitch.isChecked()) {
            if (enteredEndIp.isEmpty() || !NetgearUtils.isIPAddressValidate(enteredEndIp)) {
                lanIPTlEndIp.setErrorEnabled(true);
                lanIPTlEndIp.setError(activity.getResources().getString(R.string.enter_valid_end_ip_address));
            } else {
                lanIPTlEndIp.setError(null);
                lanIPTlEndIp.setErrorEnabled(false);
            }
        } else {
            lanIPTlEndIp.setError(null);
            lanIPTlEndIp.setErrorEnabled(false);
        }
        enableDisableSaveButton();
    }

    /**
     * initialize vlan picker for orbi devices
     */
    private void populateOrbiVlanPicker() {

        // Same steps as the legacy picker but over vlanDetailList and dhcpDetails, using
        // getVlanName for the label.
        if (vlanDetailList == null) {
            vlanDetailList = new ArrayList<>();
        }

        List<String> vlanStringList = new ArrayList<>();
        for (int i = 0; i < vlanDetailList.size(); i++) {
            vlanStringList.add(vlanDetailList.get(i).getVlanName() + " (" + vlanDetailList.get(i).getVlanId() + ")");
        }

        if (action.equals("editDHCP")) {
            for (int i = 0; i < vlanDetailList.size(); i++) {

                // Only selectedVlanText and selectedVlanId are set on this path; selectedVlanName
                // is left as it was.
                if (vlanDetailList.get(i).getVlanId().equals(String.valueOf(dhcpDetails.getVlanId()))) {
                    selectedVlanText = vlanDetailList.get(i).getVlanName() + " (" + vlanDetailList.get(i).getVlanId() + ")";
                    selectedVlanId = vlanDetailList.get(i).getVlanId();
                }

            }

        }


        if (TextUtils.isEmpty(selectedVlanText)) {
            if (!vlanDetailList.isEmpty()) {
                String firstVlanText = vlanDetailList.get(0).getVlanName() + " (" + vlanDetailList.get(0).getVlanId() + ")";
                selectedVlanId = vlanDetailList.get(0).getVlanId();
                mTvVlanName.setText(firstVlanText);
            }

        } else {
            mTvVlanName.setText(selectedVlanText);
        }


        // Same lock rule as the legacy picker: VLAN id "1" makes the row non-clickable.
        mLlVlan.setClickable(!"1".equalsIgnoreCase(selectedVlanId));
        mainWheelCenter.setData(vlanStringList);
        mainWheelCenter.setOnItemSelectedListener((picker, data, position) -> onOrbiVlanScrolled(picker, data, position));

    }

    /**
     * to validate the external LAN address
     */
    private void validateExternalIp() {

        // The baseline LAN IP comes from the model matching the isFromOrbi path and stays "" when
        // no model was passed, as in add mode.
        String lanIP = "";
        if (isFromOrbi && dhcpDetails != null) {
            lanIP = dhcpDetails.getLanIP();
        } else if (dhcpServerInfo != null) {
            lanIP = dhcpServerInfo.getLanIP();
        }

        String enteredExternalIp = CommonCodeUtils.getText(lanIPTvExternalIp).trim();
        boolean isIpAlreadyExist = false;

        // A missing or empty list means no conflict; otherwise every entry is compared exactly,
        // without trimming the list values.
        if (existingIps != null && !existingIps.isEmpty()) {
            for (int i = 0; i < existingIps.size(); i++) {
                if (enteredExternalIp.equals(existingIps.get(i))) {
                    isIpAlreadyExist = true;
                }
            }
        }
        // when editing, the server's own LAN IP is not a conflict
        boolean isOwnIp = action.equals("editDHCP") && enteredExternalIp.equals(lanIP);
        // LAN IP is checked whether or not DHCP is on, because the address is sent in every
        // request.
        showExternalIpStatus(enteredExternalIp, !isOwnIp && isIpAlreadyExist);
        enableDisableSaveButton();
    }

    /**
     * to set the vlan picker position according to the pre-configured data for orbi devices
     *
     * @return the index
     */

    private int findOrbiVlanIndex() {

        // Starts at 0 so the wheel opens on the first entry when no label is selected or nothing
        // matches; with repeated labels the last index wins.
        int index = 0;

        if (vlanDetailList != null) {
            if (!TextUtils.isEmpty(selectedVlanText)) {
                for (int i = 0; i < vlanDetailList.size(); i++) {
                    vlanDetailList.get(i).getVlanId();
                    if ((vlanDetailList.get(i).getVlanName() + " (" + vlanDetailList.get(i).getVlanId() + ")").equals(selectedVlanText)) {
                        index = i;
                    }
                }
            }
        }

        return index;

    }

    /**
     * to show the warning messages according to the parameters passed.
     *
     * @param ip:           lan IP entered
     * @param isIpMatching: whether the IP is already used by another DHCP server
     */
    private void showExternalIpStatus(String ip, boolean isIpMatching) {

        // Format is tested before the conflict flag, so an invalid entry shows the invalid-IP
        // message rather than the in-use one.
        if (ip.isEmpty()
                || !NetgearUtils.isIPAddressValidate(ip)) {
            lanIPTlExternalIp.setErrorEnabled(true);
            lanIPTlExternalIp.setError(activity.getResources().getString(R.string.enter_valid_ip_address));
        } else if (isIpMatching) {
            lanIPTlExternalIp.setErrorEnabled(true);
            lanIPTlExternalIp.setError(activity.getResources().getString(R.string.entered_dhcp_server_ip_already_in_use));
        } else {
            lanIPTlExternalIp.setError(null);
            lanIPTlExternalIp.setErrorEnabled(false);
        }
    }

    /**
     * calls all the IP field validators
     */
    private void validateIpFields() {
        // Each of the four validators ends in enableDisableSaveButton, so Save is recomputed four
        // times with the same result; order only affects which errors are set first.
        validateExternalIp();
        validateSubnetMask();
        validateStartIp();
        validateEndIp();
    }

    /**
     * to validate the lease duration
     */
    private void validateLeaseDuration() {

        String enteredLeaseDuration = CommonCodeUtils.getText(mEtLeaseDuration).trim();

        // With DHCP on the lease is required and must lie within 120 to 2592000 inclusive: 120 and
        // 2592000 pass, 119 and 2592001 fail; non-numeric text is judged by whatever
        // convertStringToInt returns for it.
        if (defaultLanIpSwitch.isChecked()) {
            if (enteredLeaseDuration.isEmpty()) {
                mTlLeaseDuration.setErrorEnabled(true);
                mTlLeaseDuration.setError(activity.getResources().getString(R.string.lease_duration_cannot_be_empty));
            } else if (NetgearUtils.convertStringToInt(enteredLeaseDuration) < 120
                    || NetgearUtils.convertStringToInt(enteredLeaseDuration) > 2592000) {
                mTlLeaseDuration.setErrorEnabled(true);
                mTlLeaseDuration.setError(activity.getResources().getString(R.string.lease_duration_should_be_between_range));
            } else {
                mTlLeaseDuration.setError(null);
                mTlLeaseDuration.setErrorEnabled(false);
            }
        } else {
            mTlLeaseDuration.setError(null);
            mTlLeaseDuration.setErrorEnabled(false);
        }

        enableDisableSaveButton();

    }

    /**
     * updates the first 3 digit's of start and end ip according to the external ip address field.
     */
    private void syncIpPrefixes() {
        // Raw text is used, while the validators trim, so surrounding spaces travel into the
        // rewritten addresses.
        String rawExternalIp = CommonCodeUtils.getText(lanIPTvExternalIp);
        String rawStartIp = CommonCodeUtils.getText(lanIPTvStartIp);
        String rawEndIp = CommonCodeUtils.getText(lanIPTvEndIp);

        String externalTriplet = NetgearUtils.getFirstThreeDigitIp(rawExternalIp);

        // Each range field is rewritten only when its leading part differs; setText then fires
        // that field's watcher, which runs validateIpFields, and since only the LAN IP watcher
        // calls this method there is no cycle.
        if (!externalTriplet.equals(NetgearUtils.getFirstThreeDigitIp(rawStartIp))) {
            setIpFromPrefix(rawStartIp, externalTriplet, true);
        }

        if (!externalTriplet.equals(NetgearUtils.getFirstThreeDigitIp(rawEndIp))) {
            setIpFromPrefix(rawEndIp, externalTriplet, false);
        }
    }

    /**
     * update the end ip and start ip with last digit of input ip
     *
     * @param rawIp   : input ip
     * @param prefix: update the input string with the prefix
     * @param isStart: false to update endIP, else startIP
     */
    private void setIpFromPrefix(String rawIp, String prefix, boolean isStart) {
        // When getLastDigitOfIP returns empty, for example on an empty field, the view model's
        // default start or end address for the prefix is used; otherwise prefix A.B.C and last
        // part 100 give A.B.C.100.
        String lastOctet = NetgearUtils.getLastDigitOfIP(rawIp);
        String newIp = TextUtils.isEmpty(lastOctet) ? (isStart ? dhcpServerViewModel.setDefaultStartIP(prefix)
                : dhcpServerViewModel.setDefaultEndIP(prefix)) : prefix + "." + lastOctet;

        if (isStart) {
            lanIPTvStartIp.setText(newIp);
        } else {
            lanIPTvEndIp.setText(newIp);
        }
    }

    /**
     * Required while DHCP is on, same rule as validateEndIp; only format is checked here, while
     * subnet membership and order are checked on save.
     */
    private void validateStartIp() {

        String enteredStartIp = CommonCodeUtils.getText(lanIPTvStartIp).trim();
        if (defaultLanIpSwitch.isChecked()) {
            if (enteredStartIp.isEmpty() || !NetgearUtils.isIPAddressValidate(enteredStartIp)) {
                lanIPTlStartIp.setErrorEnabled(true);
                lanIPTlStartIp.setError(activity.getResources().getString(R.string.enter_valid_start_ip_address));
            } else {
                lanIPTlStartIp.setError(null);
                lanIPTlStartIp.setErrorEnabled(false);
            }
        } else {
            lanIPTlStartIp.setError(null);
            lanIPTlStartIp.setErrorEnabled(false);
        }

        enableDisableSaveButton();
    }

    /**
     * validate start and end ip against the subnet mask are in the same domain.
     * validate start ip is lesser than the end IP.
     * validates other functions for error in them, if present no api call will be made.
     *
     * @param enteredExternalIp against the validated.
     * @param enteredSubnet     against the validated.
     * @param enteredStartIp    against the validated.
     * @param enteredEndIp      against the validated.
     */
    private void validateIpRange(String enteredExternalIp, String enteredSubnet, String enteredStartIp, String enteredEndIp) {

        //Start and end IP should be in the same domain as the LAN IP
        if (NetgearUtils.compareIPAndSubnetForSameDomain(enteredExternalIp, enteredSubnet) == NetgearUtils.compareIPAndSubnetForSameDomain(enteredStartIp, enteredSubnet)
                && NetgearUtils.compareIPAndSubnetForSameDomain(enteredExternalIp, enteredSubnet) == NetgearUtils.compareIPAndSubnetForSameDomain(enteredEndIp, enteredSubnet)) {

            // Reached only when compareIPAndSubnetForSameDomain returns, for start and for end,
            // the same value it returns for the LAN IP under the entered mask.
            boolean isStartIpLessThanEndIp = dhcpServerViewModel.checkStartIpLessThanEndIp(enteredStartIp, enteredEndIp);
            if (isStartIpLessThanEndIp) {
                // Final gate: an error on the lease or any DNS layout stops the submit with no
                // alert, while the four IP layouts' error states are not consulted here.
                if (!mTlLeaseDuration.isErrorEnabled() && !mTlDns1.isErrorEnabled() && !mTlDns2.isErrorEnabled() && !mTlDns3.isErrorEnabled()) {
                    submitDhcpSettings();
                }
            } else {
                // Start must come before end by the view model's check, otherwise an alert is
                // shown and nothing is sent.
                showErrorAlert(activity.getString(R.string.startip_less_than_endip));
            }

        } else {
            // Shown when start or end falls outside the LAN IP's domain under the entered mask.
            showErrorAlert(activity.getString(R.string.startip_endip_insame_domain));
        }

    }

    /**
     * to validate the subnetMask
     */
    private void validateSubnetMask() {

        // Checked whether or not DHCP is on; only the dotted format is tested, not whether the
        // bits form a valid mask.
        String enteredLanSubnet = CommonCodeUtils.getText(lanIPTvSubnetMask).trim();
        if (enteredLanSubnet.isEmpty() || !NetgearUtils.isIPAddressValidate(enteredLanSubnet)) {
            lanIPTLSubnetMask.setErrorEnabled(true);
            lanIPTLSubnetMask.setError(activity.getResources().getString(R.string.enter_valid_subnet_mask));
        } else {
            lanIPTLSubnetMask.setError(null);
            lanIPTLSubnetMask.setErrorEnabled(false);
        }

        enableDisableSaveButton();
    }

    /**
     * @return request for API call with the data entered
     */
    private DhcpLanIPPostRequest buildLanIpRequest(boolean isEdit) {
        // Used only on the PRInfo paths: submitDhcpSettings passes isEdit true and addDhcpSettings
        // passes false.
        DhcpLanIPPostRequest request = new DhcpLanIPPostRequest();
        DhcpLanIPPostRequest.DhcpServerInfoBean requestBean = new DhcpLanIPPostRequest.DhcpServerInfoBean();
        requestBean.setLanIP(CommonCodeUtils.getText(lanIPTvExternalIp));
        requestBean.setLanSubnet(CommonCodeUtils.getText(lanIPTvSubnetMask));
        requestBean.setDhcpEnabled(dhcpEnabled);
        requestBean.setStartIP(CommonCodeUtils.getText(lanIPTvStartIp));
        requestBean.setEndIP(CommonCodeUtils.getText(lanIPTvEndIp));
        requestBean.setLeaseTime(CommonCodeUtils.getText(mEtLeaseDuration));
        requestBean.setDnsType(dnsType);
        // DNS addresses go in only in custom mode, each only if non-empty, and in field order;
        // e.g. filling DNS 1 and DNS 3 gives a two-entry list, and proxy mode gives an empty list.
        List<String> dnsList = new ArrayList<>();
        if ("custom".equals(dnsType)) {
            if(!TextUtils.isEmpty(CommonCodeUtils.getText(mEtDns1))){
                dnsList.add(CommonCodeUtils.getText(mEtDns1));
            }
            if(!TextUtils.isEmpty(CommonCodeUtils.getText(mEtDns2))){
                dnsList.add(CommonCodeUtils.getText(mEtDns2));
            }
            if(!TextUtils.isEmpty(CommonCodeUtils.getText(mEtDns3))){
                dnsList.add(CommonCodeUtils.getText(mEtDns3));
            }
        }
        requestBean.setDnsAddr(dnsList);
        // lanId is held as text, so it is converted here; in add mode it is still "".
        requestBean.setLanId(NetgearUtils.convertStringToInt(lanId));
        requestBean.setVlanId(selectedVlanId);
        requestBean.setName(selectedVlanName);
        // An edit keeps the server's own reservations and old VLAN id from dhcpServerInfo, which
        // must be non-null; an add sends "0", no reservations, and the current VLAN as the old
        // one.
        if (isEdit) {
            requestBean.setIsIpResrvSupported(accessType);
            requestBean.setOldVlanId(dhcpServerInfo.getOldVlanId());
            requestBean.setIpAddrRes(dhcpServerInfo.getIpAddrRes());
        } else {
            requestBean.setIsIpResrvSupported("0");
            requestBean.setOldVlanId(selectedVlanId);
            requestBean.setIpAddrRes(new ArrayList<>());
        }
        request.setDhcpServerInfo(requestBean);
        return request;
    }

    /**
     * clears the mIvDnsProxy and mIvPreferredDnsServers.
     */
    private void refreshDnsRadioIcons() {
        // With the fragment detached nothing is redrawn, so the radio icons keep their last state.
        if (getActivity() != null) {
            mIvDnsProxy.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.radio_unchecked));
            mIvPreferredDnsServers.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.radio_unchecked));
        }
    }

    /**
     * Applied in onCreateView after all listeners exist when the user lacks write access; it
     * blocks input on the switch, VLAN row and four IP fields, leaves lease and DNS fields as they
     * are, and Save stays off because enableDisableSaveButton also checks isWritable.
     */
    private void setReadOnlyMode() {
        defaultLanIpSwitch.setClickable(false);
        mLlVlan.setClickable(false);

        lanIPTvExternalIp.setFocusable(false);
        lanIPTvExternalIp.setFocusableInTouchMode(false);
        lanIPTvExternalIp.setClickable(false);
        lanIPTvExternalIp.setLongClickable(false);
        lanIPTvExternalIp.setCursorVisible(false);

        lanIPTvStartIp.setFocusable(false);
        lanIPTvStartIp.setFocusableInTouchMode(false);
        lanIPTvStartIp.setClickable(false);
        lanIPTvStartIp.setLongClickable(false);
        lanIPTvStartIp.setCursorVisible(false);
        lanIPTvEndIp.setFocusable(false);
        lanIPTvEndIp.setFocusableInTouchMode(false);
        lanIPTvEndIp.setClickable(false);
        lanIPTvEndIp.setLongClickable(false);
        lanIPTvEndIp.setCursorVisible(false);
        lanIPTvSubnetMask.setFocusable(false);
        lanIPTvSubnetMask.setFocusableInTouchMode(false);
        lanIPTvSubnetMask.setClickable(false);
        lanIPTvSubnetMask.setLongClickable(false);
        lanIPTvSubnetMask.setCursorVisible(false);
        lanIpSaveBtn.setEnabled(false);
    }

    /**
     * Returns "name (id)" for a valid wheel position and updates selectedVlanId, plus
     * selectedVlanName on the legacy path; a bad position or missing list is logged and returns ""
     * with the selection untouched.
     */
    private String selectVlanAt(int position) {
        String selectedVlan;

        if (isFromOrbi && vlanDetailList != null) {
            // Bounds are inclusive of 0 and size minus one: with three entries, positions 0 to 2
            // are accepted and -1 or 3 are rejected.
            if (position >= 0 && vlanDetailList.size() - 1 >= position) {
                VlanNetworkListOrbiModeldata.VlanDetail selected = vlanDetailList.get(position);
                selectedVlan = selected.getVlanName() + " (" + selected.getVlanId() + ")";
                selectedVlanId = selected.getVlanId();
            } else {
                NetgearUtils.showErrorLog(logTag, "vlan list is null");
                return "";
            }
        } else {
            if (vlanConfigList != null && position >= 0 && vlanConfigList.size() - 1 >= position) {
                VlanConfigBean selected = vlanConfigList.get(position);
                selectedVlan = selected.getName() + " (" + selected.getVlanId() + ")";
                selectedVlanId = selected.getVlanId();
                selectedVlanName = selected.getName();
            } else {
                NetgearUtils.showErrorLog(logTag, "vlan list is null");
                return "";
            }
        }

        return selectedVlan;

    }

    /**
     * Proxy mode dims and disables the three DNS fields and clears their errors so leftovers from
     * custom mode cannot block validateIpRange; their text is kept but buildLanIpRequest does not
     * send it.
     */
    private void selectProxyDns() {

        dnsType = "proxy";
        mTlDns1.setAlpha((float) 0.5);
        mTlDns2.setAlpha((float) 0.5);
        mTlDns3.setAlpha((float) 0.5);

        mEtDns1.setEnabled(false);
        mEtDns2.setEnabled(false);
        mEtDns3.setEnabled(false);

        setDnsRadioChecked(mIvDnsProxy);

        mTlDns1.setError(null);
        mTlDns1.setErrorEnabled(false);
        mTlDns2.setError(null);
        mTlDns2.setErrorEnabled(false);
        mTlDns3.setError(null);
        mTlDns3.setErrorEnabled(false);


    }

    /**
     * Re-enables the DNS fields without revalidating them; their text is checked at the next edit
     * or, for PRInfo with DHCP on, on save.
     */
    private void selectCustomDns() {

        dnsType = "custom";
        mTlDns1.setAlpha(1);
        mTlDns2.setAlpha(1);
        mTlDns3.setAlpha(1);

        mEtDns1.setEnabled(true);
        mEtDns2.setEnabled(true);
        mEtDns3.setEnabled(true);

        setDnsRadioChecked(mIvPreferredDnsServers);

    }

    /**
     * Runs after initViews, so the setText calls that fill the form do not reach these validators;
     * the LAN IP field has its own watcher in setupListeners.
     */
    private void registerTextWatchers() {

        lanIPTvSubnetMask.addTextChangedListener(createValidationWatcher(R.id.wanIPTvSubnetMask));
        lanIPTvStartIp.addTextChangedListener(createValidationWatcher(R.id.wanIPTvStartIp));
        lanIPTvEndIp.addTextChangedListener(createValidationWatcher(R.id.wanIPTvEndIp));
        mEtLeaseDuration.addTextChangedListener(createValidationWatcher(R.id.mEtLeaseDuration));
        mEtDns1.addTextChangedListener(createValidationWatcher(R.id.mEtDns1));
        mEtDns2.addTextChangedListener(createValidationWatcher(R.id.mEtDns2));
        mEtDns3.addTextChangedListener(createValidationWatcher(R.id.mEtDns3));

    }

    /**
     * Validates one reservation form and enables its button only if device name, IP and MAC all
     * pass; every check runs, so all three fields show their errors at once.
     */
    private void validateReservationFields(boolean isEdit, TextInputLayout tlDhcpDeviceName, CustomTextInputEditText etDhcpDeviceName,
                                           TextInputLayout tlDhcpIPAddress, CustomTextInputEditText etDhcpIPAddress,
                                           TextInputLayout tlDhcpMacAddress, CustomTextInputEditText etDhcpMacAddress, CustomButton mBtnAdd) {

        String deviceName = CommonCodeUtils.getText(etDhcpDeviceName).trim();
        String ip = CommonCodeUtils.getText(etDhcpIPAddress).trim();
        String mac = CommonCodeUtils.getText(etDhcpMacAddress).trim();
        String lanIPTvStartIpText = CommonCodeUtils.getText(lanIPTvStartIp).trim();
        String lanIPTvEndIpText = CommonCodeUtils.getText(lanIPTvEndIp).trim();
        boolean enableButton = true;

        if (!validateDeviceName(deviceName, tlDhcpDeviceName)) {
            enableButton = false;
        }
        // For the IP the first failing rule wins: format, then duplicate in reservations, then
        // range through isResIpValid against the current start and end text; in edit mode keeping
        // the reservation's own IP is not counted as a duplicate.
        if (ip.isEmpty() || !NetgearUtils.isIPAddressValidate(ip)) {
            showFieldError(tlDhcpIPAddress, activity.getResources().getString(R.string.enter_valid_ip_address));
            enableButton = false;
        } else if (!isEdit && reservations != null && dhcpServerViewModel.isIpExistInReserveList(ip, reservations)) {
            showFieldError(tlDhcpIPAddress, activity.getResources().getString(R.string.the_ip_address_is_already_reserved));
            enableButton = false;
        } else if (isEdit && selectedReservation != null && !ip.equalsIgnoreCase(selectedReservation.getIp()) && dhcpServerViewModel.isIpExistInReserveList(ip, reservations)) {
            showFieldError(tlDhcpIPAddress, activity.getResources().getString(R.string.the_ip_address_is_already_reserved));
            enableButton = false;
        } else if (!dhcpServerViewModel.isResIpValid(ip, lanIPTvStartIpText, lanIPTvEndIpText)) {
            showFieldError(tlDhcpIPAddress, activity.getResources().getString(R.string.address_reservation_has_to_be));
            enableButton = false;
        } else {
            tlDhcpIPAddress.setErrorEnabled(false);

            tlDhcpIPAddress.setError(null);
        }
        // MAC must pass isMACAddValidWithColon; empty text fails the same way.
        if (mac.isEmpty() || !NetgearUtils.isMACAddValidWithColon(mac)) {
            showFieldError(tlDhcpMacAddress, activity.getResources().getString(R.string.alert_msg_enter_valid_mac));
            enableButton = false;
        } else {
            tlDhcpMacAddress.setErrorEnabled(false);
            tlDhcpMacAddress.setError(null);
        }

        // In edit mode an entry whose name, IP and MAC all match the stored reservation, ignoring
        // case, keeps the button off, so a no-op edit cannot be saved.
        if (isEdit && selectedReservation != null && deviceName.equalsIgnoreCase(selectedReservation.getDeviceName()) &&
                ip.equalsIgnoreCase(selectedReservation.getIp()) && mac.equalsIgnoreCase(selectedReservation.getMac())) {
            enableButton = false;
        }

        mBtnAdd.setEnabled(enableButton);
    }

    /**
     * In add mode no model is passed, so only the block at the end runs: default mask and hidden
     * range fields.
     */
    private void populateLegacyDhcpInfo() {

        if (dhcpServerInfo != null) {

            // The model's numeric lan id is kept as text for later requests.
            lanId = String.valueOf(dhcpServerInfo.getLanId());
            lanIPTvSubnetMask.setText(dhcpServerInfo.getLanSubnet());
            lanIPTvExternalIp.setText(dhcpServerInfo.getLanIP());
            // A blank start or end is replaced by the view model default and written back into the
            // model, so isSettingsChanged compares against the same text and Save stays off until
            // a real change.
            if (TextUtils.isEmpty(dhcpServerInfo.getStartIP())) {
                lanIPTvStartIp.setText(dhcpServerViewModel.setDefaultStartIP(dhcpServerInfo.getLanIP()));
                dhcpServerInfo.setStartIP(CommonCodeUtils.getText(lanIPTvStartIp));
            } else {
                lanIPTvStartIp.setText(dhcpServerInfo.getStartIP());
            }
            if (TextUtils.isEmpty(dhcpServerInfo.getEndIP())) {
                lanIPTvEndIp.setText(dhcpServerViewModel.setDefaultEndIP(dhcpServerInfo.getLanIP()));
                dhcpServerInfo.setEndIP(CommonCodeUtils.getText(lanIPTvEndIp));
            } else {
                lanIPTvEndIp.setText(dhcpServerInfo.getEndIP());
            }

            // Switch state is set before any listener exists, so the visibility comes from the
            // call inside setDhcpEnabledState, not from onDhcpSwitchChanged.
            setDhcpEnabledState(dhcpServerInfo.getDhcpEnabled());

            mEtLeaseDuration.setText(String.valueOf(dhcpServerInfo.getLeaseTime()));

            // Any dnsType other than "custom", null included, selects proxy mode.
            dnsType = dhcpServerInfo.getDnsType();
            if ("custom".equals(dnsType)) {
                selectCustomDns();
            } else {
                selectProxyDns();
            }

            fillDnsFields(dhcpServerInfo.getDnsAddr());

            // A null or empty list leaves reservations as the empty list from the field
            // initializer and the adapter unset.
            if (dhcpServerInfo.getIpAddrRes() != null && !dhcpServerInfo.getIpAddrRes().isEmpty()) {
                reservations = new ArrayList<>(dhcpServerInfo.getIpAddrRes());
                refreshReservationList();
            }

            enableDisableSaveButton();

            // Hides the progress dialog shown by an earlier screen or request, since none is shown
            // in this method.
            NetgearUtils.hideProgressDialog();

        }

        if (action.equalsIgnoreCase("addDHCP")) {
            lanIPTvSubnetMask.setText("255.255.255.0");
            setLanIpFieldsVisible(false);
        }

    }

    /**
     * A LAN IP change first validates with the old start/end text and then syncs prefixes; the
     * sync's setText fires the start/end watchers, which validate again with the new text.
     */
    private void setupListeners() {
        defaultLanIpSwitch.setOnCheckedChangeListener(this::onDhcpSwitchChanged);
        lanIPTvExternalIp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateIpFields();
                syncIpPrefixes();
            }
        });

    }

    @Override
    public void handleErrorMessage(String errorMsg) {

        // Hides the progress dialog before the alert; an empty message falls back to the generic
        // error string.
        showHideProgressDialog("", View.GONE);
        if (!TextUtils.isEmpty(errorMsg)) {
            showErrorAlert(errorMsg);
        } else {
            showErrorAlert(getString(R.string.some_error_occurred));
        }
    }

    /**
     * Progress dialog is not cancellable while visible.
     */
    @Override
    public void loaderVisibility(boolean isVisible) {

        if (isVisible) {

            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);

        } else {
            NetgearUtils.hideProgressDialog();
        }
    }

    @Override
    public void success() {

        // Leaves the screen after a successful call; no data is handed back from here.
        activity.onBackPressed();


    }

    @Override
    public void handleNwLevelFalseCase(Object... args) {


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Injection comes first because initViews uses both view models; getBundleData must
        // precede initViews because VLAN and form filling read isFromOrbi, action and the models
        // it sets.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.lan_ip_screen_layout, container, false);
        getBundleData();
        initViews();
        setupListeners();
        manageHeaderView();
        registerTextWatchers();
        observeViewModels();

        // The read-only pass runs last so it overrides the clickability and enabled states set
        // while filling the form.
        if (!NetgearUtils.isWritable(activity, false)) {
            setReadOnlyMode();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; view fields must not be used after this.
        unbinder.unbind();
    }

    private void onDhcpSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The only link from the switch to the form; it is attached in setupListeners, after the
        // initial state is set.
        setLanIpFieldsVisible(isChecked);
    }

    /**
     * to validate the DNS address 1
     */
    private void validateDns1() {

        String enteredDns1 = CommonCodeUtils.getText(mEtDns1).trim();

        // DNS 1 is required while DHCP is on: empty and malformed text both get the error, unlike
        // DNS 2 and 3.
        if (defaultLanIpSwitch.isChecked()) {
            if (enteredDns1.isEmpty() || !NetgearUtils.isIPAddressValidate(enteredDns1)) {
                mTlDns1.setErrorEnabled(true);
                mTlDns1.setError(activity.getResources().getString(R.string.enter_valid_dns_address));
            } else {
                mTlDns1.setError(null);
                mTlDns1.setErrorEnabled(false);
            }
        } else {
            mTlDns1.setError(null);
            mTlDns1.setErrorEnabled(false);
        }

        enableDisableSaveButton();
    }

    /**
     * ButterKnife attaches these handlers in initViews; each id routes to one action.
     */
    @OnClick({R.id.lanIpSaveBtn, R.id.mIvDnsProxy, R.id.mIvPreferredDnsServers, R.id.mLlVlan, R.id.mTvCancel, R.id.mTvDone, R.id.tvAddReservation, R.id.tvAddViaClients})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lanIpSaveBtn:
                saveSettings();
                break;

            case R.id.mIvDnsProxy:
                selectProxyDns();
                break;

            case R.id.mIvPreferredDnsServers:
                selectCustomDns();
                break;

            // Opens the picker positioned on the current label; Cancel hides it and Done commits
            // the wheel position to the label.
            case R.id.mLlVlan:

                toggleVlanPicker(true);
                break;
            case R.id.mTvCancel:

                toggleVlanPicker(false);
                break;


            case R.id.mTvDone:
                confirmVlanSelection();
                break;

            case R.id.tvAddReservation:
                if (NetgearUtils.isWritable(activity, true)) {
                    showReservationDialog(false, null);
                }
                break;

            case R.id.tvAddViaClients:

                // The client list arrives asynchronously through the LiveData observed in
                // observeViewModels; the progress dialog stays up until a close, cancel or add in
                // the client dialog hides it.
                if (NetgearUtils.isWritable(activity, true)) {

                    if (NetgearUtils.isOnline(activity)) {
                        showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);

                        connectedClientsViewModel.callGetClientsListAPIForAddressReservation(deviceId, lanId, fromBr1000Dashboard);
                    } else {
                        showFailure(activity.getResources().getString(R.string.no_internet_connection));
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void showFailure(Object... args) {
        // Hides the progress dialog so a failure during a fetch or save does not leave it showing.
        showHideProgressDialog("", View.GONE);
        CommonCodeUtils.showFailureDialog(activity, true, args);
    }

    @Override
    public void onItemClick(@NotNull String deviceName, @NotNull String ip, @NotNull String mac) {
        // Stores the client picked in the list; handleAddClientButton reads these when Next is
        // pressed.
        clientDeviceName = deviceName;
        clientIp = ip;
        clientMac = mac;
    }


    private void onClientsLoaded(ArrayList<ClientResponseForAddRes.InfoBean> clients) {
        // Clears earlier picks so pressing Next without choosing fills empty fields; the dialog
        // always opens in add mode.
        clientDeviceName = "";
        clientIp = "";
        clientMac = "";
        showAddViaClientsDialog(false, clients);
    }

    /**
     * validates the reservation dialog fields on every change
     */

    private TextWatcher createReservationWatcher(boolean isEdit, TextInputLayout deviceTl, CustomTextInputEditText deviceEt,
                                                 TextInputLayout ipTl, CustomTextInputEditText ipEt, TextInputLayout macTl,
                                                 CustomTextInputEditText macEt, CustomButton addButton) {
        // Every field of a reservation dialog gets its own instance with the same arguments, so
        // editing any field rechecks all three.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateReservationFields(isEdit, deviceTl, deviceEt, ipTl, ipEt, macTl, macEt, addButton);
            }
        };
    }

    private TextWatcher createClientFilterWatcher(ArrayList<ClientResponseForAddRes.InfoBean> clientList,
                                                  RecyclerView clientRecyclerView, CustomTextView noClientsText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // updateClientsList builds a fresh adapter with the new filter text, so the notify
                // call below acts on that new adapter.
                updateClientsList(clientList, clientRecyclerView, noClientsText, s.toString());
                if (clientsAdapter != null) {
                    clientsAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * The int parameter is a view id and hides the action field inside this method.
     */
    private TextWatcher createValidationWatcher(int action) {

        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                switch (action) {

                    case R.id.mEtDns1:
                        validateDns1();
                        break;

                    case R.id.mEtDns2:
                        validateDns2();
                        break;

                    case R.id.mEtDns3:
                        validateDns3();
                        break;

                    case R.id.mEtLeaseDuration:
                        validateLeaseDuration();
                        break;

                    // Any of these three fields re-runs all four IP validators, LAN IP included.
                    case R.id.wanIPTvEndIp:
                    case R.id.wanIPTvStartIp:
                    case R.id.wanIPTvSubnetMask:
                        validateIpFields();
                        break;

                    default:
                        break;
                }

            }
        };

    }

    private void selectVlanTextFromLegacyList() {

        // Called on Done for both VLAN paths, since selectVlanAt branches on isFromOrbi.
        if (mainWheelCenter != null) {

            int selectedItem = mainWheelCenter.getCurrentItemPosition();

            String selectedVlan = selectVlanAt(selectedItem);

            // An empty result clears the label but leaves selectedVlanText and selectedVlanId as
            // they were.
            if (TextUtils.isEmpty(selectedVlan)) {

                mTvVlanName.setText("");
            } else {

                selectedVlanText = selectedVlan;

                mTvVlanName.setText(selectedVlanText);
            }
        }
    }

    private void addDhcpSettings() {

        // For these two flows the create call gets fixed strings in the slots where the update
        // call passes dhcpDetails' lan id and lan-enabled value, plus the local reservations.
        if (isFromOrbi || fromBr1000Dashboard) {

            dhcpServerViewModel.callSetDhcpConfig(deviceId, "createLanSubnet", CommonCodeUtils.getText(lanIPTvExternalIp),
                    dhcpEnabled, CommonCodeUtils.getText(lanIPTvSubnetMask), CommonCodeUtils.getText(lanIPTvStartIp), CommonCodeUtils.getText(lanIPTvEndIp),
                    selectedVlanId, "0", "1", reservations, fromBr1000Dashboard);


        } else {


            // PRInfo sends the full request built by buildLanIpRequest; other legacy adds send
            // only addresses, DHCP flag and VLAN id, so lease and DNS are not part of them.
            if (originScreen.equals("PRInfo")) {

                DhcpLanIPPostRequest request = buildLanIpRequest(false);
                dhcpServerViewModel.addDhcpApiForPr(deviceId,request);

            } else {
                try {
                    dhcpServerViewModel.addLanIpSettingApi(deviceId, CommonCodeUtils.getText(lanIPTvExternalIp),
                            CommonCodeUtils.getText(lanIPTvSubnetMask), CommonCodeUtils.getText(lanIPTvStartIp), CommonCodeUtils.getText(lanIPTvEndIp), dhcpEnabled, selectedVlanId);
                } catch (JSONException e) {
                    // A JSONException from building the request shows the failure dialog with no
                    // message arguments.
                    showFailure();
                }
            }

        }


    }


    private void observeViewModels() {

        // Observers are bound to the view lifecycle so they stop at onDestroyView; error codes go
        // to the base fragment's popup handler.
        dhcpServerViewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);

        // Any DHCP response closes the screen, whatever its content.
        dhcpServerViewModel.getResponseMessageDHCPLiveData().observe(getViewLifecycleOwner(), (responseMessageBeanList) -> {
            handleSaveResponse(responseMessageBeanList);
        });

        // A new client list opens the add-via-clients dialog.
        connectedClientsViewModel.getClientsForAddResMutableData().observe(getViewLifecycleOwner(), this::onClientsLoaded);

    }

    private void confirmVlanSelection() {
        // Hides the picker, commits the wheel position, then rechecks Save because the VLAN id is
        // part of isSettingsChanged.
        toggleVlanPicker(false);
        selectVlanTextFromLegacyList();
        enableDisableSaveButton();
    }

    private void saveSettings() {

        // Recomputed here so the request matches the switch even if no validator ran since the
        // last toggle.
        dhcpEnabled = defaultLanIpSwitch.isChecked() ? "1" : "0";


        // Only the PRInfo flow with DHCP on re-runs lease and DNS validators at save time; other
        // flows rely on error states left by earlier edits.
        if (originScreen.equals("PRInfo") && defaultLanIpSwitch.isChecked()) {
            validateLeaseDuration();

            if ("custom".equals(dnsType)) {
                validateDns1();
                validateDns2();
                validateDns3();
            }
        }


        String enteredExternalIp = CommonCodeUtils.getText(lanIPTvExternalIp);
        String enteredSubnet = CommonCodeUtils.getText(lanIPTvSubnetMask);
        String enteredStartIp = CommonCodeUtils.getText(lanIPTvStartIp);
        String enteredEndIp = CommonCodeUtils.getText(lanIPTvEndIp);

        // With DHCP off the range fields are hidden, so they are reset to the view model defaults
        // for the LAN IP before the range check; the setText calls also fire the range watchers.
        if (!defaultLanIpSwitch.isChecked()) {
            enteredStartIp = dhcpServerViewModel.setDefaultStartIP(enteredExternalIp);
            lanIPTvStartIp.setText(enteredStartIp);
            enteredEndIp = dhcpServerViewModel.setDefaultEndIP(enteredExternalIp);
            lanIPTvEndIp.setText(enteredEndIp);
        }

        //Regardless of the toggle position
        validateIpRange(enteredExternalIp, enteredSubnet, enteredStartIp, enteredEndIp);
    }

    private void setDnsRadioChecked(ImageView target) {
        // Clears both radio icons first, so exactly one ends up checked when the activity is
        // present.
        refreshDnsRadioIcons();
        if (getActivity() != null) {
            target.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.radio_checked));
        }
    }


    private void manageHeaderView() {

        // The title follows createLanSubnet, not action, so the two can disagree if the arguments
        // do.
        String headerText = createLanSubnet ? activity.getString(R.string.create_dhcp_server) : activity.getString(R.string.edit_dhcp_server);
        HeaderViewManager.getInstance().
                initializeMultiTitleHeaderView(null, rootView, false,
                        CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, headerText, activity);
        // deviceName comes from the device model or, for the isFromOrbi and fromBr1000Dashboard
        // flows, from the "deviceName" argument.
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * shows the dialog for adding a reservation from the connected clients
     * @param isEdit passed on to the reservation validation
     * @param clientResponseBeans clients to choose from
     */
    private void showAddViaClientsDialog(boolean isEdit, ArrayList<ClientResponseForAddRes.InfoBean> clientResponseBeans) {

        // Any exception while building the dialog is logged and swallowed, so no dialog appears.
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.add_via_clients_dialog, null, false);

            // Touches outside do not close the dialog; only the close, cancel or button paths
            // dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(dialogView);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            ImageView imgCloseDialog = dialogView.findViewById(R.id.close_btn);
            LinearLayout mLlSelectClient = dialogView.findViewById(R.id.mLlSelectClient);
            LinearLayout mLlEditClient = dialogView.findViewById(R.id.mLlEditClient);
            AppCompatEditText mEtFilter = dialogView.findViewById(R.id.mEtFilter);
            CustomTextView mTvDeviceName = dialogView.findViewById(R.id.mTvDeviceName);
            CustomTextView mTvIpAddress = dialogView.findViewById(R.id.mTvIpAddress);
            CustomTextView mTvMac = dialogView.findViewById(R.id.mTvMac);

            CustomButton btnSave = dialogView.findViewById(R.id.mBtnNext);
            Button btnNoSave = dialogView.findViewById(R.id.mBtnCancel);
            TextInputLayout tlDhcpDeviceName = dialogView.findViewById(R.id.tlDhcpDeviceName);
            CustomTextInputEditText etDhcpDeviceName = dialogView.findViewById(R.id.etDhcpDeviceName);
            TextInputLayout tlDhcpIPAddress = dialogView.findViewById(R.id.tlDhcpIPAddress);
            CustomTextInputEditText etDhcpIPAddress = dialogView.findViewById(R.id.etDhcpIPAddress);
            TextInputLayout tlDhcpMacAddress = dialogView.findViewById(R.id.tlDhcpMacAddress);
            CustomTextInputEditText etDhcpMacAddress = dialogView.findViewById(R.id.etDhcpMacAddress);
            CustomTextView mTvNoClients = dialogView.findViewById(R.id.mTvNoClients);
            RecyclerView mClientsList = dialogView.findViewById(R.id.mClientsList);

            // The filter is read once for the first list; later changes go through the watcher
            // added below.
            String filter = CommonCodeUtils.getText(mEtFilter).trim();

            mEtFilter.addTextChangedListener(createClientFilterWatcher(clientResponseBeans, mClientsList, mTvNoClients));
            updateClientsList(clientResponseBeans, mClientsList, mTvNoClients, filter);

            imgCloseDialog.setOnClickListener(v -> onClientDialogClose(dialog, v));
            btnNoSave.setOnClickListener(v -> onClientDialogCancel(dialog, v));

            // One button serves two stages: Next shows the chosen client's data in editable
            // fields, and the same button, relabelled Add, saves the reservation.
            btnSave.setOnClickListener(v -> handleAddClientButton(btnSave, isEdit,
                    tlDhcpDeviceName, etDhcpDeviceName, tlDhcpIPAddress, etDhcpIPAddress, tlDhcpMacAddress, etDhcpMacAddress, dialog, clientResponseBeans, mLlSelectClient, mLlEditClient, mTvDeviceName, mTvIpAddress, mTvMac, v));

            // Avoids showing a dialog on an activity that is already finishing.
            if (!dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }

        } catch (Exception e) {
            NetgearUtils.showErrorLog("exception", " Exception error Tag DHCP Reservation Dialog " + e);
        }

    }

    /**
     * show the add reservation dialog, if edit is true then updates the fields to editable
     */
    private void showReservationDialog(boolean isEdit, DHCPServerListModel.DetailsBean.IpAddResBean ipAddResBean) {
        try {
            Dialog dialog = new Dialog(activity);
            // Same dialog setup as the clients dialog, but with the plain reservation layout and
            // its own Add button.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.dhcp_add_reservation, null, false);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(dialogView);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            ImageView imgCloseDialog = dialogView.findViewById(R.id.close_btn);

            CustomButton btnAdd = dialogView.findViewById(R.id.mBtnAdd);
            Button btnCancel = dialogView.findViewById(R.id.mBtnCancel);
            TextInputLayout tlDhcpDeviceName = dialogView.findViewById(R.id.tlDhcpDeviceName);
            CustomTextInputEditText etDhcpDeviceName = dialogView.findViewById(R.id.etDhcpDeviceName);
            TextInputLayout tlDhcpIPAddress = dialogView.findViewById(R.id.tlDhcpIPAddress);
            CustomTextInputEditText etDhcpIPAddress = dialogView.findViewById(R.id.etDhcpIPAddress);
            TextInputLayout tlDhcpMacAddress = dialogView.findViewById(R.id.tlDhcpMacAddress);
            CustomTextInputEditText etDhcpMacAddress = dialogView.findViewById(R.id.etDhcpMacAddress);

            // Watchers are attached before the fields are filled, so filling an edit dialog
            // already runs validateReservationFields.
            etDhcpDeviceName.addTextChangedListener(createReservationWatcher(isEdit, tlDhcpDeviceName, etDhcpDeviceName, tlDhcpIPAddress, etDhcpIPAddress, tlDhcpMacAddress, etDhcpMacAddress, btnAdd));
            etDhcpIPAddress.addTextChangedListener(createReservationWatcher(isEdit, tlDhcpDeviceName, etDhcpDeviceName, tlDhcpIPAddress, etDhcpIPAddress, tlDhcpMacAddress, etDhcpMacAddress, btnAdd));
            etDhcpMacAddress.addTextChangedListener(createReservationWatcher(isEdit, tlDhcpDeviceName, etDhcpDeviceName, tlDhcpIPAddress, etDhcpIPAddress, tlDhcpMacAddress, etDhcpMacAddress, btnAdd));

            // For an edit the fields are pre-filled and selectedReservation is set, which
            // saveReservation later writes into.
            if (isEdit && ipAddResBean != null) {
                fillReservationDialog(etDhcpDeviceName, etDhcpIPAddress, etDhcpMacAddress, ipAddResBean, btnAdd);
            }

            imgCloseDialog.setOnClickListener(v -> onReservationDialogClose(dialog, v));
            btnCancel.setOnClickListener(v -> onReservationDialogCancel(dialog, v));

            btnAdd.setOnClickListener(v -> forwardAddReservation(isEdit, tlDhcpDeviceName, etDhcpDeviceName,
                    tlDhcpIPAddress, etDhcpIPAddress, tlDhcpMacAddress, etDhcpMacAddress, btnAdd, dialog, v));

            if (!dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }

        } catch (Exception e) {
            NetgearUtils.showErrorLog("exception", " Exception error Tag DHCP Reservation Dialog " + e);
        }

    }

    /**
     * binds the reservation list to the recycler view
     */
    private void refreshReservationList() {
        // Sets a new layout manager and adapter on each call, binding the current reservations
        // list and the VPN association status.
        mResList.setLayoutManager(new LinearLayoutManager(activity));
        reservationAdapter = new DHCPReservationListAdapter(activity, this, reservations, vpnGroupAssocStatus);
        mResList.setAdapter(reservationAdapter);
    }

    @Override
    public void onIpReserveEditClick(@NonNull DHCPServerListModel.DetailsBean.IpAddResBean ipReservation) {

        // Opens the reservation dialog in edit mode with this reservation's values.
        showReservationDialog(true, ipReservation);

    }

    private void showFieldError(TextInputLayout layout, String message) {
        // Enables the error area before setting the message so the layout shows it.
        layout.setErrorEnabled(true);
        layout.setError(message);
    }

    private void handleSaveResponse(String responseMessageBean) {

        // The response text is ignored; any response hides progress and leaves the screen.
        showHideProgressDialog("", View.GONE);
        activity.onBackPressed();

    }


    @Override
    public void onIpReserveDeleteClick(@NonNull DHCPServerListModel.DetailsBean.IpAddResBean ipReservation) {
        // Recorded even when nothing is removed, since it is set before the emptiness check.
        selectedReservation = ipReservation;

        // Removal uses the bean's equals; nothing is sent now, and the change goes out with the
        // next save on paths that pass reservations.
        if (reservations != null && !reservations.isEmpty()) {
            reservations.remove(ipReservation);
            reservationAdapter.notifyDataSetChanged();
            reservationsChanged = true;
            enableDisableSaveButton();
        }
    }

    /**
     * @param state sets the toggle to the state
     */
    private void setDhcpEnabledState(String state) {

        // Only "1" counts as enabled; any other value, null included, takes the off branch.
        if ("1".equals(state)) {
            defaultLanIpSwitch.setChecked(true);
            setLanIpFieldsVisible(true);
        } else {
            defaultLanIpSwitch.setChecked(false);
            // The off branch hides the range fields and mLlPrView directly but leaves the
            // reservation list visibility as it was.
            lanIPTlStartIp.setVisibility(View.GONE);
            lanIPTlEndIp.setVisibility(View.GONE);
            mLlPrView.setVisibility(View.GONE);

        }
    }

    /**
     * shows or hides the vlan picker
     * @param isVisible true to show the picker
     */
    private void toggleVlanPicker(boolean isVisible) {
        // Hiding also flips the arrow back to its down icon.
        if (isVisible) {
            showVlanPicker();
        } else {
            mRlPickerViewVLAN.setVisibility(View.GONE);
            mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.list_arrow_down));
        }
    }

    /**
     * show the vlan picker
     */
    private void showVlanPicker() {
        mRlPickerViewVLAN.setVisibility(View.VISIBLE);
        mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.list_arrow_up));
        if (mainWheelCenter != null) {
            // Places the wheel on the current label each time the picker opens, so an earlier
            // uncommitted scroll is not what the user sees.
            int position = findLegacyVlanIndex();
            mainWheelCenter.setSelectedItemPosition(position);
        }
    }

    /**
     * Fetches Bundle data
     */
    private void getBundleData() {
        // An empty model is the default, so deviceName stays null only if the stored value is
        // absent or carries no name.
        GetDeviceListModel mSelectedDeviceModel = new GetDeviceListModel();
        Bundle mBundleData = getArguments();
        if (mBundleData != null) {

            if (mBundleData.containsKey("selected_br_model")) {
                // getSerializable can return null, which the null check further down guards.
                mSelectedDeviceModel = (GetDeviceListModel) mBundleData.getSerializable("selected_br_model");
            }

            if (mBundleData.containsKey("isfromOrbiDash")) {
                isFromOrbi = mBundleData.getBoolean("isfromOrbiDash");
            }

            if (mBundleData.containsKey("createLanSubnet")) {
                createLanSubnet = mBundleData.getBoolean("createLanSubnet");
            }

            if (mSelectedDeviceModel != null) {
                deviceName = mSelectedDeviceModel.getDeviceName();
            }

            if (mBundleData.containsKey("fromBr1000Dashboard")) {
                fromBr1000Dashboard = mBundleData.getBoolean("fromBr1000Dashboard");
            }

            // These two flows take the device name and VPN status from their own arguments,
            // replacing the device model's name.
            if (isFromOrbi || fromBr1000Dashboard) {

                if (mBundleData.containsKey("deviceName")) {
                    deviceName = mBundleData.getString("deviceName");
                }
                if (mBundleData.containsKey("routerVpnGroupAssocStatus")) {
                    vpnGroupAssocStatus = mBundleData.getString("routerVpnGroupAssocStatus");
                }
            }

            if (mBundleData.containsKey("deviceId")) {
                deviceId = mBundleData.getString("deviceId");
            }
            // The list arguments are cast without checks; a value of another type fails later when
            // an element is used.
            if (mBundleData.containsKey("vlanList")) {
                vlanConfigList = (List<VlanConfigBean>) mBundleData.getSerializable("vlanList");
            }
            if (mBundleData.containsKey("vlanListOrbi")) {
                vlanDetailList = (List<VlanNetworkListOrbiModeldata.VlanDetail>) mBundleData.getSerializable("vlanListOrbi");
            }
            if (mBundleData.containsKey("from")) {
                action = mBundleData.getString("from");
            }
            if (mBundleData.containsKey("dhcpInfoModel")) {
                dhcpServerInfo = (DHCPServerListModel.DhcpServerInfoBean) mBundleData.getSerializable("dhcpInfoModel");
            }
            if (mBundleData.containsKey("intentExtra")) {
                dhcpDetails = (DHCPServerListModel.DetailsBean.DhcpDetailsBean) mBundleData.getSerializable("intentExtra");
            }
            if (mBundleData.containsKey("ip")) {
                existingIps = mBundleData.getStringArrayList("ip");
            }
            if (mBundleData.containsKey("accessType")) {
                accessType = mBundleData.getString("accessType");
            }
            if (mBundleData.containsKey("fromScreen")) {
                originScreen = mBundleData.getString("fromScreen");
            }
        }
    }

    /**
     * For isFromOrbi it delegates to findOrbiVlanIndex; otherwise it matches the label against
     * "name (id)" of entries with a non-null id, the last match winning and 0 as the default.
     */
    @SuppressWarnings("ConstantConditions")
    private int findLegacyVlanIndex() {

        int index = 0;

        if (isFromOrbi) {
            index = findOrbiVlanIndex();
        } else if (vlanConfigList != null && !TextUtils.isEmpty(selectedVlanText)) {
            for (int i = 0; i < vlanConfigList.size(); i++) {
                if (vlanConfigList.get(i).getVlanId() != null && (vlanConfigList.get(i).getName() + " (" + vlanConfigList.get(i).getVlanId() + ")").equals(selectedVlanText)) {
                    index = i;
                }
            }
        }

        return index;

    }

    /**
     * Initialises ViewModels and UI
     */

    private void initViews() {
        // activity must be set before any validator runs, since they all read resources through
        // it.
        activity = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        dhcpServerViewModel.setNavigator(this);
        connectedClientsViewModel.setNavigator(this);
        // Range fields start disabled and are enabled only by setLanIpFieldsVisible(true).
        lanIPTvStartIp.setEnabled(false);
        lanIPTvEndIp.setEnabled(false);
        // Proxy mode is the default; the legacy fill switches to custom when the model says so,
        // while the isFromOrbi fill never changes DNS mode.
        selectProxyDns();

        // The picker must be populated before the form, because edit mode sets selectedVlanId
        // there, which the baseline comparison then uses.
        mainWheelCenter = mRlPickerViewVLAN.findViewById(R.id.main_wheel_center);
        if (isFromOrbi) {
            populateOrbiVlanPicker();
        } else {
            populateLegacyVlanPicker();
        }

        if (isFromOrbi) {
            populateOrbiInfo();
        } else {
            populateLegacyDhcpInfo();
        }

    }

    /**
     * fills the DNS fields with the addresses of the DHCP server info
     */
    private void fillDnsFields(List<String> dnsList) {

        // Only one to three addresses fill the fields in order; a null or empty list or more than
        // three entries leaves all three empty.
        if (dnsList != null && !dnsList.isEmpty()) {
            if (dhcpServerInfo.getDnsAddr().size() == 1) {

                mEtDns1.setText(dhcpServerInfo.getDnsAddr().get(0));

            } else if (dhcpServerInfo.getDnsAddr().size() == 2) {

                mEtDns1.setText(dhcpServerInfo.getDnsAddr().get(0));
                mEtDns2.setText(dhcpServerInfo.getDnsAddr().get(1));

            } else if (dhcpServerInfo.getDnsAddr().size() == 3) {

                mEtDns1.setText(dhcpServerInfo.getDnsAddr().get(0));
                mEtDns2.setText(dhcpServerInfo.getDnsAddr().get(1));
                mEtDns3.setText(dhcpServerInfo.getDnsAddr().get(2));

            }
        }

    }

    /**
     * @param reservation which to edit will be updated to selectedReservation object
     */
    private void fillReservationDialog(CustomTextInputEditText etDeviceName,
                                       CustomTextInputEditText etIpAdd,
                                       CustomTextInputEditText etMac,
                                       DHCPServerListModel.DetailsBean.IpAddResBean reservation,
                                       CustomButton reservationBtn) {

        // These setText calls run the dialog's watchers before selectedReservation is updated
        // below.
        etDeviceName.setText(reservation.getDeviceName());
        etIpAdd.setText(reservation.getIp());
        etMac.setText(reservation.getMac());

        selectedReservation = reservation;
        // The button now reads the save label instead of add.
        reservationBtn.setText(activity.getString(R.string.save));

    }


    @SuppressWarnings("ConstantConditions")
    private void updateClientsList(ArrayList<ClientResponseForAddRes.InfoBean> clientResponseBeanList,
                                   RecyclerView mClientsList, CustomTextView mTvNoClients, String filter) {

        // An empty client list hides the recycler and shows the no-clients label instead of
        // building an adapter.
        if (clientResponseBeanList.isEmpty()) {
            mClientsList.setVisibility(View.GONE);
            mTvNoClients.setVisibility(View.VISIBLE);
        } else {
            mClientsList.setVisibility(View.VISIBLE);
            mTvNoClients.setVisibility(View.GONE);
            mClientsList.setLayoutManager(new LinearLayoutManager(activity));
            clientsAdapter = new ClientsDataForAddResAdapter(activity, this, clientResponseBeanList, filter);
            mClientsList.setAdapter(clientsAdapter);
        }

    }

    /**
     * Next/Add button of the add via clients dialog: first shows the chosen client's data, then adds the reservation.
     */
    public void handleAddClientButton(CustomButton button, boolean isEdit, TextInputLayout tlDhcpDeviceName,
                                       CustomTextInputEditText etDhcpDeviceName, TextInputLayout tlDhcpIPAddress,
                                       CustomTextInputEditText etDhcpIPAddress, TextInputLayout tlDhcpMacAddress,
                                       CustomTextInputEditText etDhcpMacAddress, Dialog dialog, ArrayList<ClientResponseForAddRes.InfoBean> clientResponseBeans,
                                       LinearLayout mLlSelectClient, LinearLayout mLlEditClient,
                                       CustomTextView mTvDeviceName, CustomTextView mTvIpAddress, CustomTextView mTvMac, View v) {

        // The stage is chosen by comparing the button text with the add string; before the switch
        // below the button shows its layout label.
        if (button.getText().equals(activity.getResources().getString(R.string.add))) {
            validateReservationFields(isEdit, tlDhcpDeviceName, etDhcpDeviceName,
                    tlDhcpIPAddress, etDhcpIPAddress, tlDhcpMacAddress, etDhcpMacAddress, button);
            if (button.isEnabled()) {
                saveReservation(isEdit, CommonCodeUtils.getText(etDhcpDeviceName), CommonCodeUtils.getText(etDhcpIPAddress), CommonCodeUtils.getText(etDhcpMacAddress));
                showHideProgressDialog("", View.GONE);
                dialog.dismiss();
            }
        } else if (clientResponseBeans.isEmpty()) {
            showHideProgressDialog("", View.GONE);
            dialog.dismiss();
        } else {
            mLlSelectClient.setVisibility(View.GONE);
            mLlEditClient.setVisibility(View.VISIBLE);
            button.setText(activity.getResources().getString(R.string.add));
            mTvDeviceName.setText(activity.getResources().getString(R.string.dhcp_device_name) + " " + clientDeviceName);
            mTvIpAddress.setText(activity.getResources().getString(R.string.discover_ipAddress) + " " + clientIp);
            mTvMac.setText(activity.getResources().getString(R.string.mac_string) + " " + clientMac);

            // Fields are filled before their watchers are attached, so validation first runs when
            // Add is pressed or a field is edited.
            etDhcpDeviceName.setText(clientDeviceName);
            etDhcpIPAddress.setText(clientIp);
            etDhcpMacAddress.setText(clientMac);

            etDhcpDeviceName.addTextChangedListener(createReservationWatcher(isEdit, tlDhcpDeviceName, etDhcpDeviceName, tlDhcpIPAddress, etDhcpIPAddress, tlDhcpMacAddress, etDhcpMacAddress, button));
            etDhcpIPAddress.addTextChangedListener(createReservationWatcher(isEdit, tlDhcpDeviceName, etDhcpDeviceName, tlDhcpIPAddress, etDhcpIPAddress, tlDhcpMacAddress, etDhcpMacAddress, button));
            etDhcpMacAddress.addTextChangedListener(createReservationWatcher(isEdit, tlDhcpDeviceName, etDhcpDeviceName, tlDhcpIPAddress, etDhcpIPAddress, tlDhcpMacAddress, etDhcpMacAddress, button));


        }

    }


    private void enableDisableSaveButton() {

        // Save is forced off for the isFromOrbi path when vpnGroupAssocStatus is "1", and for
        // users without write access; otherwise it follows isSettingsChanged.
        if ((isFromOrbi && "1".equalsIgnoreCase(vpnGroupAssocStatus)) || !NetgearUtils.isWritable(activity, false)) {
            lanIpSaveBtn.setEnabled(false);
        } else {
            dhcpEnabled = defaultLanIpSwitch.isChecked() ? "1" : "0";
            boolean isChanged = isSettingsChanged(dhcpEnabled);
            lanIpSaveBtn.setEnabled(isChanged);
        }
    }

    /**
     * @param dhcpEnabled param for comparing with the data in dhcpServerInfo /dhcpDetails
     * @return check if any settings changed
     */
    private boolean isSettingsChanged(String dhcpEnabled) {

        // Returns false only when every compared value equals the model; with no model, as in add
        // mode, it always returns true.
        if (isFromOrbi) {

            // Compared are VLAN id as text, mask, LAN IP, start, end and DHCP flag, so model VLAN
            // id 5 equals selectedVlanId "5"; lease time and DNS are not compared, so editing only
            // those leaves Save unchanged.
            if (dhcpDetails != null && String.valueOf(dhcpDetails.getVlanId()).equals(selectedVlanId) && dhcpDetails.getLanSubnet().equals(CommonCodeUtils.getText(lanIPTvSubnetMask))
                    && dhcpDetails.getLanIP().equals(CommonCodeUtils.getText(lanIPTvExternalIp)) && dhcpDetails.getStartIP().equals(CommonCodeUtils.getText(lanIPTvStartIp))
                    && dhcpDetails.getEndIP().equals(CommonCodeUtils.getText(lanIPTvEndIp)) && dhcpDetails.getDhcpEnabled().equals(dhcpEnabled) && !reservationsChanged) {

                return false;
            }

        } else {

            if (dhcpServerInfo != null && String.valueOf(dhcpServerInfo.getVlanId()).equals(selectedVlanId) && dhcpServerInfo.getLanSubnet().equals(CommonCodeUtils.getText(lanIPTvSubnetMask))
                    && dhcpServerInfo.getLanIP().equals(CommonCodeUtils.getText(lanIPTvExternalIp)) && dhcpServerInfo.getStartIP().equals(CommonCodeUtils.getText(lanIPTvStartIp))
                    && dhcpServerInfo.getEndIP().equals(CommonCodeUtils.getText(lanIPTvEndIp)) && dhcpServerInfo.getDhcpEnabled().equals(dhcpEnabled)) {

                return false;
            }

        }

        return true;
    }

    private void submitDhcpSettings() {

        try {
            // Offline, the failure dialog is shown and nothing is sent.
            if (NetgearUtils.isOnline(activity)) {

                showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);

                // Edit mode routes by flow; everything else counts as an add.
                if (action.equals("editDHCP")) {

                    // The update call reads lan id and lan-enabled from dhcpDetails, so it must be
                    // non-null on these flows.
                    if (isFromOrbi || fromBr1000Dashboard) {

                        dhcpServerViewModel.callSetDhcpConfig(deviceId, "updateLanSubnet", CommonCodeUtils.getText(lanIPTvExternalIp),
                                dhcpEnabled, CommonCodeUtils.getText(lanIPTvSubnetMask), CommonCodeUtils.getText(lanIPTvStartIp), CommonCodeUtils.getText(lanIPTvEndIp),
                                selectedVlanId, dhcpDetails.getLanId(), dhcpDetails.getLanEnabled(), reservations, fromBr1000Dashboard);


                    } else {

                        // PRInfo edits send the full request built from the form; other legacy
                        // edits send only addresses, DHCP flag and VLAN id.
                        if (originScreen.equals("PRInfo")) {

                            DhcpLanIPPostRequest request = buildLanIpRequest(true);
                            dhcpServerViewModel.postLanIpSettingApi(deviceId, request , dhcpServerInfo.getLanId());

                        } else {
                            DhcpLanIPPostRequest request = APIRequestUtils.getDhcpLanIPRequest(CommonCodeUtils.getText(lanIPTvExternalIp),
                                    CommonCodeUtils.getText(lanIPTvSubnetMask), CommonCodeUtils.getText(lanIPTvStartIp), CommonCodeUtils.getText(lanIPTvEndIp), dhcpEnabled, selectedVlanId);
                            dhcpServerViewModel.postLanIpSettingApi(deviceId, request, dhcpServerInfo.getLanId());
                        }
                    }
                } else {
                    addDhcpSettings();
                }

            } else {

                showFailure(activity.getResources().getString(R.string.no_internet_connection));

            }
        } catch (JSONException e) {
            showFailure();
        }

    }

    private boolean validateDeviceName(String enteredDeviceName, TextInputLayout tlDhcpDeviceName) {

        boolean isValid = false;
        // Length limits come from integer resources and are inclusive; an empty name fails in
        // every case.
        if (TextUtils.isEmpty(enteredDeviceName) ||
                enteredDeviceName.length() < activity.getResources().getInteger(R.integer.min_length_ssid_name) ||
                enteredDeviceName.length() > activity.getResources().getInteger(R.integer.max_length_ssid_name)) {

            showFieldError(tlDhcpDeviceName, activity.getResources().getString(R.string.invalid_device_name_the_name_can_have_32));
        } else {
            tlDhcpDeviceName.setErrorEnabled(false);
            tlDhcpDeviceName.setError(null);
            isValid = true;
        }

        return isValid;
    }

    private void showErrorAlert(@NonNull String message) {
        // Alert has an empty title and a single OK button.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message
                , activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Same filling as populateLegacyDhcpInfo but from dhcpDetails; lease and DNS fields are not
     * filled here.
     */
    private void populateOrbiInfo() {
        if (dhcpDetails != null) {

            // dhcpDetails already holds the lan id as text.
            lanId = dhcpDetails.getLanId();
            lanIPTvSubnetMask.setText(dhcpDetails.getLanSubnet());
            lanIPTvExternalIp.setText(dhcpDetails.getLanIP());

            // Blank start or end is defaulted and written back into dhcpDetails so
            // isSettingsChanged starts from the shown text.
            if (TextUtils.isEmpty(dhcpDetails.getStartIP())) {
                lanIPTvStartIp.setText(dhcpServerViewModel.setDefaultStartIP(dhcpDetails.getLanIP()));
                dhcpDetails.setStartIP(CommonCodeUtils.getText(lanIPTvStartIp));
            } else {
                lanIPTvStartIp.setText(dhcpDetails.getStartIP());
            }
            if (TextUtils.isEmpty(dhcpDetails.getEndIP())) {
                lanIPTvEndIp.setText(dhcpServerViewModel.setDefaultEndIP(dhcpDetails.getLanIP()));
                dhcpDetails.setEndIP(CommonCodeUtils.getText(lanIPTvEndIp));
            } else {
                lanIPTvEndIp.setText(dhcpDetails.getEndIP());
            }

            // Unlike setDhcpEnabledState, the off branch here leaves mLlPrView visibility
            // untouched.
            if ("1".equals(dhcpDetails.getDhcpEnabled())) {
                defaultLanIpSwitch.setChecked(true);
                setLanIpFieldsVisible(true);
            } else {
                defaultLanIpSwitch.setChecked(false);
                lanIPTlStartIp.setVisibility(View.GONE);
                lanIPTlEndIp.setVisibility(View.GONE);
            }
            // getIpAddrRes is dereferenced without a null check, so dhcpDetails must carry a list,
            // possibly empty.
            if (!dhcpDetails.getIpAddrRes().isEmpty()) {

                reservations = new ArrayList<>(dhcpDetails.getIpAddrRes());
                refreshReservationList();

            }

            enableDisableSaveButton();

            NetgearUtils.hideProgressDialog();

        }

        // Runs after the model block, so add mode always ends with the default mask and hidden
        // range fields.
        if (action.equalsIgnoreCase("addDHCP")) {
            lanIPTvSubnetMask.setText("255.255.255.0");
            setLanIpFieldsVisible(false);
        }

    }

    /**
     * call back function for add reservation dialog close btn and cancel
     * @param dialog closes the passed dialog
     */
    private  void onReservationDialogClose( Dialog dialog,View v) {
        dialog.dismiss();
    }

    private  void onReservationDialogCancel( Dialog dialog,View v) {
        dialog.dismiss();
    }


    /**
     * call back function for add client dialog close button
     * @param dialog closes the passed dialog
     */
    private  void onClientDialogClose( Dialog dialog,View v) {
        // Also hides the progress dialog left from the client-list fetch.
        showHideProgressDialog("", View.GONE);
        dialog.dismiss();
    }

    private  void onClientDialogCancel( Dialog dialog,View v) {
        showHideProgressDialog("", View.GONE);
        dialog.dismiss();
    }

    /**
     * its an callback method for lan_ip_screen_layout wheel picker for vlan for non orbi devices.
     */

    private void onLegacyVlanScrolled(WheelPicker picker, Object data, int position) {
        // The returned label is ignored; the visible label changes only when Done calls
        // selectVlanTextFromLegacyList.
        selectVlanAt(position);
    }

    /**
     * its an callback method for lan_ip_screen_layout wheel picker for vlan for orbi devices.
     */
    private void onOrbiVlanScrolled(WheelPicker picker, Object data, int position) {

        // Same as onLegacyVlanScrolled; selectVlanAt branches on isFromOrbi itself.
        selectVlanAt(position);

    }

    /**
     * its callback listener method for the add reservation dialog's add button
     */
    public void forwardAddReservation( boolean isEdit, TextInputLayout dhcpDeviceName, CustomTextInputEditText dhcpDeviceNameEt,
                                         TextInputLayout dhcpIpAddress, CustomTextInputEditText dhcpIpAddressEt,
                                         TextInputLayout dhcpMacAddress, CustomTextInputEditText dhcpMacAddressET,CustomButton resButton ,Dialog dialog,View v) {
        // Validates again before saving, so the button state reflects the current text even if no
        // watcher fired since the last change.
        validateReservationFields(isEdit, dhcpDeviceName, dhcpDeviceNameEt, dhcpIpAddress, dhcpIpAddressEt, dhcpMacAddress, dhcpMacAddressET, resButton);
        if (resButton.isEnabled()) {
            saveReservation(isEdit, CommonCodeUtils.getText(dhcpDeviceNameEt), CommonCodeUtils.getText(dhcpIpAddressEt), CommonCodeUtils.getText(dhcpMacAddressET));
            dialog.dismiss();
        }
    }

    /**
     * @param isEdit For determining if the list should edit existing object, if so edit it, or else add it to the list.
     */
    private  void saveReservation(boolean isEdit, String deviceName, String ip, String mac) {

        // An edit changes selectedReservation in place, which is the bean handed in from the list,
        // so the list sees the change without re-adding it.
        if (isEdit) {
            selectedReservation.setDeviceName(deviceName);
            selectedReservation.setIp(ip);
            selectedReservation.setMac(mac);
        } else {

            DHCPServerListModel.DetailsBean.IpAddResBean ipAddRes = new DHCPServerListModel.DetailsBean.IpAddResBean();
            ipAddRes.setDeviceName(deviceName);
            ipAddRes.setIp(ip);
            ipAddRes.setMac(mac);
            // A new entry goes to the end of the list.
            reservations.add(ipAddRes);
        }

        // Marks the list as changed, rebuilds the adapter and rechecks Save.
        reservationsChanged = true;
        refreshReservationList();
        enableDisableSaveButton();

    }

}
