/*
 * Shows and edits one wireless network's settings, loaded from a SsidDetailModel passed in the
 * fragment arguments under "ssidModel". onCreateView injects the two view models, binds the views,
 * fills the spinners and fields from the model, hides or locks controls by network type and write
 * access, and then starts observing. Spinner, switch and text listeners copy each choice into
 * string fields such as enableStatus, broadcastStatus and vlanProfile. After each change,
 * isValueChanged compares those fields and the on-screen text with the model to decide whether
 * save is enabled. Saving runs validateForm, then submitSsidUpdate passes the fields to
 * WifiNwVM.callUpdateSsid, and the observed reply shows a confirmation that navigates back.
 */
package com.android.netgeargenie.orbipro.wifinetwork.wifissiddetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.models.VlanNetworkListOrbiModeldata;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own listener for the spinners, the switches and touches on the two password fields.
 * It is also the navigator that both view models report errors through, via handleErrorMessage.
 */
public class OrbiSsidDetails extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, ShowCommonErrorMessageNavigator {

    /**
     * Supplies the update call, the mapping from spinner labels to stored values, the switch value
     * helper, and the error and update LiveData. It is injected in onCreateView before any use.
     */
    @Inject
    WifiNwVM wifiNwVm;

    /**
     * Loads the VLAN list whose LiveData feeds populateVlanSpinner. It is asked to fetch only when
     * the model family is not the one excluded in fetchVlanList.
     */
    @Inject
    VlanNetworkListVM vlanNetworkListVm;

    /**
     * Save button: tapping it runs onViewClicked, and enableDisableButton toggles its enabled
     * state after each edit.
     */
    @BindView(R.id.mLlSaveBtn)
    CustomButton mLlSaveBtn;

    @BindView(R.id.mLlTimeStamp)
    LinearLayout mLlTimeStamp;

    @BindView(R.id.mSpinnerTimeStamp)
    AppCompatSpinner mSpinnerTimeStamp;

    @BindView(R.id.mLlSecurity)
    LinearLayout mLlSecurity;

    @BindView(R.id.mSpinnerSecurity)
    AppCompatSpinner mSpinnerSecurity;

    @BindView(R.id.mLlAuthOpt)
    LinearLayout mLlAuthOpt;

    @BindView(R.id.mSpinnerAuthOpt)
    AppCompatSpinner mSpinnerAuthOpt;

    /**
     * Container for the RADIUS server address, port and secret fields. It is shown only for the
     * two enterprise security values handled in updateSecurityViews and populateRadiusFields.
     */
    @BindView(R.id.mLlradius)
    LinearLayout radius;

    /**
     * Wi-Fi password field. It is cleared when the chosen security needs no password, and its
     * touch events go to onTouch for the visibility icon.
     */
    @BindView(R.id.mEtDevPassword)
    TextInputEditText mEtDevPsswrd;

    @BindView(R.id.address_ip)
    TextInputEditText addressIp;

    @BindView(R.id.port_number)
    TextInputEditText portNumber;

    @BindView(R.id.secret_key)
    TextInputEditText secretKey;

    /**
     * Single network name, used when separation is off. Its text is also the value compared with
     * getSsid in isValueChanged.
     */
    @BindView(R.id.mEtSsidName)
    CustomTextInputEditText mEtSsidName;

    /**
     * 2.4 GHz name, used when separation is on. It starts from getSsid and is sent as the main
     * name in that case.
     */
    @BindView(R.id.mEtSsid2_4ghzName)
    CustomTextInputEditText mEtSsid24GhzName;

    /**
     * 5 GHz name, used when separation is on. It starts from getSsid5GName and is sent as the
     * second name.
     */
    @BindView(R.id.mEtSsid5ghzName)
    CustomTextInputEditText mEtSsid5ghzName;

    @BindView(R.id.mSwitchSsid)
    SwitchCompat mSwitchSsid;

    @BindView(R.id.mTxtInLaySsid)
    TextInputLayout mTxtInLaySsid;

    @BindView(R.id.mTxtInLaySsid2_4GHZ)
    TextInputLayout mTxtInLaySsid24GHZ;

    @BindView(R.id.mTxtInLaySsid5GHZ)
    TextInputLayout mTxtInLaySsid5GHZ;

    @BindView(R.id.mSwitchBroadcastSsid)
    SwitchCompat mSwitchBroadcastSsid;

    @BindView(R.id.mLlBroadcastSsid)
    LinearLayout mLlBroadcastSsid;

    @BindView(R.id.mTxtInLayDevPassword)
    TextInputLayout mTxtInLayDevPassword;

    @BindView(R.id.layout_ip_address)
    TextInputLayout layoutIpAddress;

    @BindView(R.id.layout_port_number)
    TextInputLayout layoutPortNumber;

    @BindView(R.id.layout_secret_key)
    TextInputLayout layoutSecretKey;

    @BindView(R.id.mRlPsswrd)
    RelativeLayout mRlPsswrd;

    @BindView(R.id.mSecurityView)
    View mSecurityView;

    @BindView(R.id.mLlSsidName)
    LinearLayout mLlSsidName;

    @BindView(R.id.mLlssid_2_4_and_5_ghZ)
    LinearLayout mLlssid24And5GhZ;

    /**
     * Separation switch: checked shows the two per-band name fields, unchecked shows the single
     * name. submitSsidUpdate also reads it directly to choose which names to send.
     */
    @BindView(R.id.mSwitchSsidSeparation)
    SwitchCompat mSwitchSsidSeparation;

    @BindView(R.id.mLlVlanEnable)
    LinearLayout mLlVlanEnable;

    /**
     * VLAN enable switch. It drives vlanEnable and whether the VLAN profile row is shown.
     */
    @BindView(R.id.mSwitchVlanProfile)
    SwitchCompat mSwitchVlanProfile;

    @BindView(R.id.mIvVlanDropDown)
    ImageView mIvVlanDropDown;

    @BindView(R.id.mLlSsidSeparation)
    LinearLayout mLlSsidSeparation;

    @BindView(R.id.mLlCaptivePortal)
    LinearLayout mLlCaptivePortal;

    @BindView(R.id.mLlClientIsolation)
    LinearLayout mLlClientIsolation;

    /**
     * Client isolation switch. Checked means allowLan is "0", so the switch is the inverse of the
     * stored value.
     */
    @BindView(R.id.mSwitchClientIsolation)
    SwitchCompat mSwitchClientIsolation;

    @BindView(R.id.mViewBelowClientIsolation)
    View mViewBelowClientIsolation;

    @BindView(R.id.mView_captive_portal)
    View mViewCaptivePortal;

    @BindView(R.id.mLlVlanProfile)
    LinearLayout mLlVlanProfile;

    /**
     * Its items are VLAN names in the order of vlanDetailList, so a spinner position is also an
     * index into that list.
     */
    @BindView(R.id.mSpinnerVlanProfile)
    AppCompatSpinner mSpinnerVlanProfile;

    /**
     * Loaded settings from the arguments, used as the unchanged baseline for every comparison.
     * Most methods use it directly, so the arguments must carry it before onCreateView runs.
     */
    private SsidDetailModel ssidDetailModel;
    /**
     * Inflated layout, kept for the header setup and for hiding the keyboard on back.
     */
    private View rootView;
    /**
     * Released in onDestroyView to drop the view bindings made in onCreateView.
     */
    private Unbinder unbinder;
    /**
     * Broadcast state as "1" or "0" once toggled, otherwise the model's raw value. It stays null
     * when the model has none.
     */
    private String broadcastStatus;
    /**
     * Enable state as "1" or "0" once toggled, otherwise the model's raw value. It is sent as-is
     * on save.
     */
    private String enableStatus;
    /**
     * "1" when per-band names are on. populateFields overwrites it with the model value, so the
     * default applies only before that.
     */
    private String ssidSeparation = "0";
    private final String tag = OrbiSsidDetails.class.getSimpleName();

    /**
     * VLAN entries from the last LiveData update. getSelectedVlanId indexes it by spinner
     * position.
     */
    private List<VlanNetworkListOrbiModeldata.VlanDetail> vlanDetailList = new ArrayList<>();

    /**
     * Security value sent on save. It is set from the security spinner mapping, and for SSID type
     * "3" it is replaced inside isValueChanged from the auth option.
     */
    private String securityMode = "" ;
    /**
     * Expiration as the model's raw value until the timestamp spinner reports, then as the spinner
     * label. In both cases it is mapped through getExpirationValue when sent.
     */
    private String expiration = "" ;
    /**
     * Stored auth option value mapped from the auth option spinner label. It is sent as-is on
     * save.
     */
    private String authOption = "" ;

    /**
     * "0" or "1", mirroring the model until the isolation switch changes; a checked switch gives
     * "0".
     */
    private String allowLan;

    /**
     * Position of the VLAN whose id matches the model's profile. It stays 0 when none match, so
     * the first entry is then selected.
     */
    private int selectedVlanIndex = 0 ;

    /**
     * VLAN id to send. It starts as the model's profile and is replaced when the VLAN spinner
     * reports a position inside the list.
     */
    private String vlanProfile = "";

    /**
     * Stays empty when the model has no VLAN enable value, so isVlanChanged then compares an empty
     * string with the model.
     */
    private String vlanEnable = "";

    /**
     * Set from the result of a launched screen; when true, the fragment leaves at once.
     */
    private boolean cpApiSuccess = false;


    /**
     * Hides the progress dialog first so it does not stay over the popup. It then returns early if
     * detached, because this runs after a delay and may fire after the user has left. Pressing OK
     * goes back; the negative action does nothing.
     */
    private void showAppliedDialog() {
        showHideProgressDialog("", View.GONE);
        if (getActivity() == null || !isAdded()) {
            return;
        }
        //fire app popup with message
        CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", getActivity().getString(R.string.orbi_ssid_configuration_applied_wait), getActivity().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onClickOfNegative() {

            }
        }, false);

    }

    /**
     * Shows or hides the password and RADIUS rows for a stored security value rather than a
     * spinner label. For example, "Open" clears and hides the password. "WPA/WPA3-Enterprise"
     * first hides the password row, and then the second check restores the model's password, shows
     * the divider, and shows the RADIUS block with its port. An empty string falls to the else
     * branch and shows the password row.
     */
    private void updateSecurityViews(String security) {
        if (!security.isEmpty() &&
                ("None".equalsIgnoreCase(security) || "Open".equalsIgnoreCase(security)
                        || "WPA/WPA2-Enterprise".equalsIgnoreCase(security) || "WPA/WPA3-Enterprise".equalsIgnoreCase(security))) {
            // The empty text is what submitSsidUpdate then sends as the password for these
            // choices.
            mEtDevPsswrd.setText("");
            mRlPsswrd.setVisibility(View.GONE);
            mSecurityView.setVisibility(View.GONE);
        } else {
            mSecurityView.setVisibility(View.VISIBLE);
            mRlPsswrd.setVisibility(View.VISIBLE);
            // Clears any stale empty or length error left from a previously selected mode.
            if (mTxtInLayDevPassword != null) {
                mTxtInLayDevPassword.setErrorEnabled(false);
                mTxtInLayDevPassword.setError(null);
            }
        }
        // Runs independently of the first check, so enterprise values show the security divider
        // again after it was hidden above.
        if ("WPA/WPA2-Enterprise".equalsIgnoreCase(security) || "WPA/WPA3-Enterprise".equalsIgnoreCase(security)) {
            mEtDevPsswrd.setText(ssidDetailModel.getPassword());
            mSecurityView.setVisibility(View.VISIBLE);
            // A missing config or an empty stored port falls back to 1812, the standard RADIUS authentication port.
            portNumber.setText(ssidDetailModel.getRadiusConfigSsid() == null || ssidDetailModel.getRadiusConfigSsid().getPort().isEmpty()?"1812":ssidDetailModel.getRadiusConfigSsid().getPort());
            radius.setVisibility(View.VISIBLE);
        } else {
            radius.setVisibility(View.GONE);
        }
    }

    /**
     * Binds to the view lifecycle so the observers stop when the view is destroyed. It is called
     * last in onCreateView, so a value delivered at once finds the spinners and the model already
     * set up.
     */
    private void observeViewModels() {
        // Error codes go to the shared popup for an invalid session or no connection.
        wifiNwVm.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        // Any update reply, whatever its content, leads to the delayed applied dialog.
        wifiNwVm.getUpdateSsidMutableData().observe(getViewLifecycleOwner(), this::onSsidUpdated);
        vlanNetworkListVm.getMutableOrbiNetworkList().observe(getViewLifecycleOwner(), this::populateVlanSpinner);
    }

    /**
     * Copies the model into the views and the tracking fields, so isValueChanged starts with no
     * difference. Switch and text listeners are already attached, so these setChecked and setText
     * calls run the same handlers a user edit would. onCreateView disables the save button
     * afterward to undo any enabling they cause.
     */
    private void populateFields() {
        if (ssidDetailModel != null) {
            if (ssidDetailModel.getSsid() != null) {
                mEtSsidName.setText(ssidDetailModel.getSsid());
            }
            if (ssidDetailModel.getEnable() != null) {
                enableStatus = ssidDetailModel.getEnable();
                mSwitchSsid.setChecked(wifiNwVm.getSwitchValue(ssidDetailModel.getEnable()));
            }

            // Checked only when the stored value is exactly "1".
            mSwitchSsidSeparation.setChecked(ssidDetailModel.getEnableSSIDSeparation().equals("1"));

            // The tracking field takes the raw model value, so the later equals test against the
            // model starts out equal.
            ssidSeparation = ssidDetailModel.getEnableSSIDSeparation();

            // "0" shows the single name row and "1" shows the two band rows. Any other value
            // leaves visibility as the layout sets it.
            if (ssidDetailModel.getEnableSSIDSeparation() != null && ssidDetailModel.getEnableSSIDSeparation().equals("0")) {
                mLlssid24And5GhZ.setVisibility(View.GONE);
                mLlSsidName.setVisibility(View.VISIBLE);
                mEtSsidName.setText(ssidDetailModel.getSsid());
            }

            if (ssidDetailModel.getEnableSSIDSeparation() != null && ssidDetailModel.getEnableSSIDSeparation().equalsIgnoreCase("1")) {
                mLlssid24And5GhZ.setVisibility(View.VISIBLE);
                mLlSsidName.setVisibility(View.GONE);
            }

            // Only guest networks reveal the captive portal row; tapping it shows an information
            // dialog.
            if(ssidDetailModel.getType().equalsIgnoreCase("Guest")) {
                mLlCaptivePortal.setVisibility(View.VISIBLE);
                mViewCaptivePortal.setVisibility(View.VISIBLE);
            }

            // Client isolation is hidden for every family except the one literal tested here.
            // applySsidTypeVisibility may hide it further for admin and guest types.
            if (!"OrbiPro".equalsIgnoreCase(ssidDetailModel.getDeviceModelFamily())) {
                mLlClientIsolation.setVisibility(View.GONE);
            }

            // An empty or absent VLAN enable value leaves vlanEnable empty and leaves the switch
            // and profile row as laid out.
            if (ssidDetailModel.getVlanEnable() != null && !ssidDetailModel.getVlanEnable().isEmpty()) {
                vlanEnable = ssidDetailModel.getVlanEnable();
                mSwitchVlanProfile.setChecked(ssidDetailModel.getVlanEnable().equalsIgnoreCase("1"));
                mLlVlanProfile.setVisibility(vlanEnable.equals("1") ? View.VISIBLE : View.GONE);
            }

            // Isolation on means LAN access is not allowed, so the switch is checked for "0".
            mSwitchClientIsolation.setChecked(ssidDetailModel.getAllowLan().equals("0"));
            allowLan = ssidDetailModel.getAllowLan();
            vlanProfile = ssidDetailModel.getVlanProfile();

            if (ssidDetailModel.getBroadcastStatus() != null) {
                mSwitchBroadcastSsid.setChecked(wifiNwVm.getSwitchValue(ssidDetailModel.getBroadcastStatus()));
                broadcastStatus = ssidDetailModel.getBroadcastStatus();
            }
            if (ssidDetailModel.getSsid5GName() != null) {
                if (mEtSsid5ghzName != null) {
                    mEtSsid5ghzName.setText(ssidDetailModel.getSsid5GName());
                }
            }
            // The 2.4 GHz field starts from the same SSID as the single field, not from a separate
            // per-band value.
            if (ssidDetailModel.getSsid() != null) {
                if (mEtSsid24GhzName != null) {
                    mEtSsid24GhzName.setText(ssidDetailModel.getSsid());
                }
            }

            // Maps stored authentication strings to fixed positions in the security list, for
            // example "WPA3-SAE" to 4 and "WPA/WPA2-Enterprise" to 3. These positions must match
            // the order of the list built in setupSecuritySpinner. "PasswordAuth" sets the auth
            // option spinner instead, and an unmatched value leaves the security spinner at its
            // default position.
            if (ssidDetailModel.getAuthentication() != null) {
                if ("None".equalsIgnoreCase(ssidDetailModel.getAuthentication())) {
                    mSpinnerSecurity.setSelection(0);
                    mEtDevPsswrd.setText("");
                } else if ("WPA2-PSK".equalsIgnoreCase(ssidDetailModel.getAuthentication())) {
                    mSpinnerSecurity.setSelection(1);
                    mEtDevPsswrd.setText(ssidDetailModel.getPassword());
                } else if ("WPA2-PSK/WPA3-SAE".equalsIgnoreCase(ssidDetailModel.getAuthentication())) {
                    mSpinnerSecurity.setSelection(5);
                    mEtDevPsswrd.setText(ssidDetailModel.getPassword());
                } else if ("WPA-PSK/WPA2-PSK".equalsIgnoreCase(ssidDetailModel.getAuthentication())) {
                    mSpinnerSecurity.setSelection(2);
                    mEtDevPsswrd.setText(ssidDetailModel.getPassword());
                } else if ("WPA3-SAE".equalsIgnoreCase(ssidDetailModel.getAuthentication())) {
                    mSpinnerSecurity.setSelection(4);
                    mEtDevPsswrd.setText(ssidDetailModel.getPassword());
                } else if ("WPA/WPA2-Enterprise".equalsIgnoreCase(ssidDetailModel.getAuthentication())) {
                    mSpinnerSecurity.setSelection(3);
                    mEtDevPsswrd.setText(ssidDetailModel.getPassword());
                    // Enterprise modes also fill the RADIUS fields, unless the SSID type is guest.
                    populateRadiusFields(ssidDetailModel);
                } else if ("WPA/WPA3-Enterprise".equalsIgnoreCase(ssidDetailModel.getAuthentication())) {
                    mSpinnerSecurity.setSelection(6);
                    mEtDevPsswrd.setText(ssidDetailModel.getPassword());
                    populateRadiusFields(ssidDetailModel);
                } else if ("PasswordAuth".equalsIgnoreCase(ssidDetailModel.getAuthentication())) {
                    mSpinnerAuthOpt.setSelection(1);
                    mEtDevPsswrd.setText(ssidDetailModel.getPassword());
                }
            }
            // Runs after the security mapping, so it overrides the selection that "PasswordAuth"
            // made above. Any non-null auth option gives position 1 for "PasswordAuth" and 0
            // otherwise.
            if (ssidDetailModel.getAuthOption() != null) {
                mSpinnerAuthOpt.setSelection("PasswordAuth".equalsIgnoreCase(ssidDetailModel.getAuthOption()) ? 1 : 0);
            }

            // Stored expiration hours map to spinner positions: "Never" to 0, "1" to 1, "2" to 2,
            // "6" to 3, "12" to 4 and "24" to 5. Other values leave the default position while
            // expiration still holds the raw value.
            if (ssidDetailModel.getExpiration() != null) {
                expiration = ssidDetailModel.getExpiration();
                if (ssidDetailModel.getExpiration().equalsIgnoreCase("Never")) {
                    mSpinnerTimeStamp.setSelection(0);
                } else if (ssidDetailModel.getExpiration().equalsIgnoreCase("1")) {
                    mSpinnerTimeStamp.setSelection(1);
                } else if (ssidDetailModel.getExpiration().equalsIgnoreCase("2")) {
                    mSpinnerTimeStamp.setSelection(2);
                } else if (ssidDetailModel.getExpiration().equalsIgnoreCase("6")) {
                    mSpinnerTimeStamp.setSelection(3);
                } else if (ssidDetailModel.getExpiration().equalsIgnoreCase("12")) {
                    mSpinnerTimeStamp.setSelection(4);
                } else if (ssidDetailModel.getExpiration().equalsIgnoreCase("24")) {
                    mSpinnerTimeStamp.setSelection(5);
                }
            }
        }
    }

    /**
     * Receives the VLAN list from the view model and rebuilds the VLAN spinner. Names go to the
     * adapter in list order while the loop records the index whose id equals the model's profile.
     * With three VLANs and a match at the third, selectedVlanIndex becomes 2 and that row is
     * selected. A null list is stored, but the spinner and progress dialog are left untouched.
     */
    private void populateVlanSpinner(List<VlanNetworkListOrbiModeldata.VlanDetail> vlanListOrbi) {
        vlanDetailList = vlanListOrbi;
        List<String> spinnerData = new ArrayList<>();
        if (vlanListOrbi != null) {
            for (int i = 0; i < vlanDetailList.size(); i++) {
                spinnerData.add(vlanDetailList.get(i).getVlanName());
                if (vlanDetailList.get(i).getVlanId().equalsIgnoreCase(ssidDetailModel.getVlanProfile()))
                    selectedVlanIndex = i ;
            }
            // Hides the progress dialog that fetchVlanList showed before the request.
            NetgearUtils.hideProgressDialog();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(MainDashBoard.mActivity,
                    android.R.layout.simple_spinner_item, spinnerData);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinnerVlanProfile.setAdapter(adapter);
            // The listener is attached here rather than during setup because the adapter exists
            // only once the list has arrived.
            mSpinnerVlanProfile.setOnItemSelectedListener(this);
            mSpinnerVlanProfile.setSelection(selectedVlanIndex);
        }
    }

    /**
     * Builds the guest authentication option spinner from the shared utility list. populateFields
     * treats position 1 as password authentication.
     */
    private void setupAuthOptSpinner() {
        List<String> authOptTypeList = NetgearUtils.getAuthOptTypeList();
        ArrayAdapter<String> authOtpAdapter = new ArrayAdapter<>(MainDashBoard.mActivity,
                android.R.layout.simple_spinner_item, authOptTypeList);
        authOtpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerAuthOpt.setAdapter(authOtpAdapter);
        mSpinnerAuthOpt.setOnItemSelectedListener(this);
    }

    /**
     * Fills the RADIUS address, port and secret only when the SSID type is not guest and the model
     * carries a RADIUS config. The port falls back to 1812 when empty. Otherwise the fields keep
     * their current text.
     */
    private void populateRadiusFields(SsidDetailModel detailModel) {
        if (!"Guest".equalsIgnoreCase(detailModel.getSsidType())) {
            if (detailModel.getRadiusConfigSsid() != null) {

                radius.setVisibility(View.VISIBLE);

                addressIp.setText(detailModel.getRadiusConfigSsid().getIpAddr());
                portNumber.setText(detailModel.getRadiusConfigSsid().getPort().isEmpty() ? "1812" : detailModel.getRadiusConfigSsid().getPort());
                secretKey.setText(detailModel.getRadiusConfigSsid().getPassword());
            }
        }
    }

    /**
     * The security choices depend on the device model family, so the fixed positions used in
     * populateFields assume the list that family yields.
     */
    private void setupSecuritySpinner() {
        List<String> orbiSecurityTypeList = NetgearUtils.getOrbiSecurityTypeList(ssidDetailModel.getDeviceModelFamily());
        ArrayAdapter<String> securityAdapter = new ArrayAdapter<>(MainDashBoard.mActivity,
                android.R.layout.simple_spinner_item, orbiSecurityTypeList);
        securityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSecurity.setAdapter(securityAdapter);
        mSpinnerSecurity.setOnItemSelectedListener(this);
    }

    /**
     * Builds the expiration spinner; populateFields selects positions 0 to 5 in it.
     */
    private void setupTimeStampSpinner() {
        List<String> timeStampList = NetgearUtils.getTimeStampList();
        ArrayAdapter<String> timeStampAdapter = new ArrayAdapter<>(MainDashBoard.mActivity,
                android.R.layout.simple_spinner_item, timeStampList);
        timeStampAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTimeStamp.setAdapter(timeStampAdapter);
        mSpinnerTimeStamp.setOnItemSelectedListener(this);
    }

    /**
     * Adjusts rows by network type after populateFields, so its visibility choices override those
     * made there. Nothing changes when getSsidType is null or empty. Admin networks lock and dim
     * the enable and broadcast switches. Employee networks may be locked further by
     * disableMvpnControls. Guest networks hide security and show the auth option, and iot networks
     * show separation. Types match ignoring case.
     */
    private void applySsidTypeVisibility() {
        if (ssidDetailModel.getSsidType() != null) {
            String ssidType = ssidDetailModel.getSsidType();

            if (ssidDetailModel.getDeviceModelFamily() != null) {
                // The VLAN enable row is hidden for the excluded family, matching fetchVlanList,
                // which loads VLANs only for other families.
                mLlVlanEnable.setVisibility("OrbiPro".equalsIgnoreCase(ssidDetailModel.getDeviceModelFamily()) ? View.GONE : View.VISIBLE);
            }

            if (!TextUtils.isEmpty(ssidType)) {
                // The guard above reads getSsidType, but the branch here is chosen by getType.
                if ("admin".equalsIgnoreCase(ssidDetailModel.getType())) {
                    mLlBroadcastSsid.setVisibility(View.VISIBLE);
                    mLlSecurity.setVisibility(View.VISIBLE);
                    mLlTimeStamp.setVisibility(View.GONE);
                    mLlAuthOpt.setVisibility(View.GONE);
                    mLlssid24And5GhZ.setVisibility(View.GONE);
                    // Unclickable with alpha 0.3, the switch stays visible but dimmed and ignores
                    // taps.
                    mSwitchSsid.setClickable(false);
                    mSwitchSsid.setAlpha(0.3f);
                    mLlClientIsolation.setVisibility(View.GONE);
                    mViewBelowClientIsolation.setVisibility(View.GONE);
                    mSwitchBroadcastSsid.setClickable(false);
                    mSwitchBroadcastSsid.setAlpha(0.3f);
                } else if ("employee".equalsIgnoreCase(ssidDetailModel.getType())) {
                    mLlBroadcastSsid.setVisibility(View.VISIBLE);
                    mLlSecurity.setVisibility(View.VISIBLE);
                    mLlTimeStamp.setVisibility(View.GONE);
                    mLlAuthOpt.setVisibility(View.GONE);
                    mSwitchSsid.setClickable(true);
                    mSwitchBroadcastSsid.setClickable(true);
                    mLlSsidSeparation.setVisibility(View.VISIBLE);

                    // Runs after the clickable flags above, so an active mVPN setting overrides
                    // them.
                    disableMvpnControls();
                } else if ("guest".equalsIgnoreCase(ssidDetailModel.getType())) {
                    mLlBroadcastSsid.setVisibility(View.VISIBLE);
                    mLlSecurity.setVisibility(View.GONE);
                    mLlTimeStamp.setVisibility(View.GONE);
                    mLlAuthOpt.setVisibility(View.VISIBLE);
                    mLlssid24And5GhZ.setVisibility(View.GONE);
                    mSwitchSsid.setClickable(true);
                    mLlClientIsolation.setVisibility(View.GONE);
                    mViewBelowClientIsolation.setVisibility(View.GONE);
                    mSwitchBroadcastSsid.setClickable(true);
                } else if ("iot".equalsIgnoreCase(ssidDetailModel.getType())) {
                    mLlSsidSeparation.setVisibility(View.VISIBLE);
                    mLlTimeStamp.setVisibility(View.GONE);
                    mLlAuthOpt.setVisibility(View.GONE);
                    mLlBroadcastSsid.setVisibility(View.VISIBLE);
                    mLlSecurity.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Reads the "cpAPISuccess" extra from a returned Intent; a true value makes the fragment leave
     * immediately. A null Intent keeps whatever value was stored before.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            cpApiSuccess = data.getBooleanExtra("cpAPISuccess", false);
        }
        if (cpApiSuccess && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Waits 5000 ms after the update reply before showing the applied message. Attachment is
     * checked when the message is posted and again when it runs.
     */
    private void showAppliedDialogDelayed() {

        if (getActivity() != null && isAdded()) {
            // Posting to the main looper keeps the dialog work on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(this::showAppliedDialog, 5000);
        }

    }

    /**
     * Check with no error display. It returns false when the text is empty, is rejected by
     * isValidSsidName, or falls outside the minimum and maximum lengths from integer resources, as
     * measured by findLength.
     */
    private boolean isSsidValid(CustomTextInputEditText editText){
        if (CommonCodeUtils.getText(editText).isEmpty()) {
            return false;
        } else if (!NetgearUtils.isValidSsidName(CommonCodeUtils.getText(editText)) ||
                findLength(editText) < getResources().getInteger(R.integer.min_length_ssid_name) ||
                findLength(editText) > getResources().getInteger(R.integer.max_length_ssid_name)) {
            return false;
        }
        return true;
    }

    /**
     * Runs the checks in order and stops at the first failure: SSID names, a blank security label,
     * a blank VLAN choice for non-excluded families, then password, port, IP and secret key. The
     * last four are chained with &&, so after the first false the later fields are not checked and
     * their errors are not refreshed.
     */
    private boolean validateForm() {
        if(!ssidFieldsValid())
            return false;
        // A single-space label stands for no selection and brings up a popup instead of a field
        // error.
        if (mSpinnerSecurity.getSelectedItem().toString().equalsIgnoreCase(" ")) {

            CustomDialogUtils.customAlertDialogWithGradiantBtn(MainDashBoard.mActivity, "", MainDashBoard.mActivity.getResources().getString(R.string.select_security), MainDashBoard.mActivity.getResources().getString(R.string.ok)
                    , null, false);
            return false;
        }else if (!"OrbiPro".equalsIgnoreCase(ssidDetailModel.getDeviceModelFamily())) {
            // A null selected item, as when no VLAN list has loaded, passes this check.
            if (mSpinnerVlanProfile.getSelectedItem() != null && mSpinnerVlanProfile.getSelectedItem().toString().equalsIgnoreCase(" ")) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(MainDashBoard.mActivity, "", MainDashBoard.mActivity.getResources().getString(R.string.select_vlan_id), MainDashBoard.mActivity.getResources().getString(R.string.ok)
                        , null, false);
                return false;
            }
        }

        return validatePassword(CommonCodeUtils.getText(mEtDevPsswrd))
                && validatePortNumber(CommonCodeUtils.getText(portNumber))
                && validateIpAddress(CommonCodeUtils.getText(addressIp))
                && validateSecretKey(CommonCodeUtils.getText(secretKey));
    }

    /**
     * Checks only when the selected security label is "WPA2-Enterprise" or "WPA3-Enterprise",
     * ignoring case; any other label returns true without touching the error. Empty text, text
     * rejected by isIPAddressValidate, or text equal to the all-zero address string from resources
     * fails with an inline error.
     */
    private boolean validateIpAddress(String ipAddressText) {

        boolean isValidate = true;

        if ("WPA2-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString()) || "WPA3-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString())) {
            if (ipAddressText.isEmpty()) {
                isValidate = false;
                layoutIpAddress.setErrorEnabled(true);
                layoutIpAddress.setError(String.format(MainDashBoard.mActivity.getResources().getString(R.string.selected_fields_cannot_be_empty), MainDashBoard.mActivity.getResources().getString(R.string.ip_address)));
            } else if (!NetgearUtils.isIPAddressValidate(ipAddressText) || ipAddressText.equalsIgnoreCase(MainDashBoard.mActivity.getResources().getString(R.string._0_0_0_0))) {
                isValidate = false;
                layoutIpAddress.setErrorEnabled(true);
                layoutIpAddress.setError(MainDashBoard.mActivity.getResources().getString(R.string.invalid_ip_address));
            } else {
                isValidate = true;
                layoutIpAddress.setErrorEnabled(false);
                layoutIpAddress.setError(null);
            }
        }
        return isValidate;
    }

    /**
     * Parses the trimmed text before checking the mode. For the two enterprise labels, empty text
     * fails with an empty-field error, and numbers outside 1 to 65535 fail with the range error,
     * so "0" and "70000" are both rejected. Other labels return true.
     */
    private boolean validatePortNumber(String portNumberStr) {

        int portNumber = NetgearUtils.convertStringToInt(portNumberStr.trim());
        boolean isValidate = true;

        if ("WPA2-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString()) || "WPA3-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString())) {
            if (portNumberStr.isEmpty()) {
                layoutPortNumber.setError(String.format(MainDashBoard.mActivity.getResources().getString(R.string.selected_fields_cannot_be_empty), MainDashBoard.mActivity.getResources().getString(R.string.port_number)));
                layoutPortNumber.setErrorEnabled(true);
                isValidate = false;
            } else if (portNumber < 1 || portNumber > 65535) {
                isValidate = false;
                layoutPortNumber.setErrorEnabled(true);
                layoutPortNumber.setError(MainDashBoard.mActivity.getResources().getString(R.string.invalid_port_no_error_msg_orbi_radius));
            } else {
                isValidate = true;
                layoutPortNumber.setErrorEnabled(false);
                layoutPortNumber.setError(null);
            }
        }
        return isValidate;
    }

    /**
     * For guest networks with "Password Authentication" chosen, it first moves the security
     * spinner to position 2. It returns true without checks for Open, the two enterprise labels,
     * or guest with auth "None". Otherwise it requires a non-empty password within the resource
     * length bounds. A valid password still returns false when isValueChanged finds no difference,
     * so this also makes saving depend on an actual edit.
     */
    private boolean validatePassword(String stringPassword) {
        if(ssidDetailModel.getType().equalsIgnoreCase("Guest") && mSpinnerAuthOpt.getSelectedItem().toString().equalsIgnoreCase("Password Authentication"))
            mSpinnerSecurity.setSelection(2);

        if ("Open".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString()) || "WPA2-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString()) || "WPA3-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString()) || (ssidDetailModel.getType().equalsIgnoreCase("Guest") && "None".equalsIgnoreCase(mSpinnerAuthOpt.getSelectedItem().toString()))) {
            return true;
        } else if (TextUtils.isEmpty(stringPassword)) {
            mTxtInLayDevPassword.setErrorEnabled(true);
            mTxtInLayDevPassword.setError(MainDashBoard.mActivity.getResources().getString(R.string.err_empty_wifi_nw_password));
            return false;
        } else if (findLength(mEtDevPsswrd) < getResources().getInteger(R.integer.min_length_orbi_ssid_pswd) ||
                findLength(mEtDevPsswrd) > getResources().getInteger(R.integer.max_length_orbi_ssid_pswd)) {
            mTxtInLayDevPassword.setErrorEnabled(true);
            mTxtInLayDevPassword.setError(MainDashBoard.mActivity.getResources().getString(R.string.err_invalid_orbi_ssid_password));
            return false;
        }else if(!isValueChanged()){
            return false;
        }

        else {
            mTxtInLayDevPassword.setError(null);
            mTxtInLayDevPassword.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * For the two enterprise labels, it requires only non-empty text; other labels return true.
     */
    private boolean validateSecretKey(String secretKey) {
        boolean isValidate = true;
        if ("WPA2-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString()) || "WPA3-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString())) {
            if (secretKey.isEmpty()) {
                isValidate = false;
                layoutSecretKey.setErrorEnabled(true);
                layoutSecretKey.setError(String.format(MainDashBoard.mActivity.getResources().getString(R.string.selected_fields_cannot_be_empty), MainDashBoard.mActivity.getResources().getString(R.string.secret_key)));
            } else {
                isValidate = true;
                layoutSecretKey.setError(null);
                layoutSecretKey.setErrorEnabled(false);
            }
        }
        return isValidate;
    }

    /**
     * Called before populateFields, so filling the fields already runs these watchers and switch
     * handlers. Touches on the two password fields go to onTouch for the visibility icon.
     */
    private void assignClicks() {
        mEtDevPsswrd.setOnTouchListener(this);

        secretKey.setOnTouchListener(this);

        mEtSsidName.addTextChangedListener(new FieldValidationWatcher(mEtSsidName));

        mEtDevPsswrd.addTextChangedListener(new FieldValidationWatcher(mEtDevPsswrd));

        mEtSsid24GhzName.addTextChangedListener(new FieldValidationWatcher(mEtSsid24GhzName));

        mEtSsid5ghzName.addTextChangedListener(new FieldValidationWatcher(mEtSsid5ghzName));

        addressIp.addTextChangedListener(new FieldValidationWatcher(addressIp));

        portNumber.addTextChangedListener(new FieldValidationWatcher(portNumber));

        secretKey.addTextChangedListener(new FieldValidationWatcher(secretKey));

        mSwitchSsid.setOnCheckedChangeListener(this);
        mSwitchBroadcastSsid.setOnCheckedChangeListener(this);
        mSwitchSsidSeparation.setOnCheckedChangeListener(this);
        mSwitchVlanProfile.setOnCheckedChangeListener(this);
        mSwitchClientIsolation.setOnCheckedChangeListener(this);
        // Tapping the arrow icon opens the VLAN spinner as if the spinner itself were tapped.
        mIvVlanDropDown.setOnClickListener(view -> onVlanDropDownClick(view));

    }

    /**
     * Only the enabled state varies; the background resource is the same in both cases.
     */
    private void enableDisableButton(boolean displaychange) {
        mLlSaveBtn.setEnabled(displaychange);
        mLlSaveBtn.setBackgroundResource(R.drawable.blue_button_filled_background);
    }

    /**
     * Compares the current selections and tracking fields with the loaded model and returns true
     * when any of them differs. Spinner labels are first mapped through WifiNwVM to stored values.
     * For SSID type "3", the auth option takes the place of security: securityMode becomes "None"
     * when password authentication is chosen, otherwise the mapped auth value. Because this
     * updates securityMode, which submitSsidUpdate sends, the value sent depends on the last call
     * here.
     */
    private boolean isValueChanged() {
        String securityValue = wifiNwVm.getSecurityValue(mSpinnerSecurity.getSelectedItem().toString());
        String passAuthValue = wifiNwVm.getPassAuthValue(mSpinnerAuthOpt.getSelectedItem().toString());
        String expirationValue = wifiNwVm.getExpirationValue(mSpinnerTimeStamp.getSelectedItem().toString());
        String password = CommonCodeUtils.getText(mEtDevPsswrd);
        String ssid = CommonCodeUtils.getText(mEtSsidName);

        // Type "3" is the only type whose security is taken from passAuthValue and whose auth
        // option is compared with the model.
        if (ssidDetailModel.getSsidType().equalsIgnoreCase("3")) {
            securityMode = "Password Authentication".equalsIgnoreCase(mSpinnerAuthOpt.getSelectedItem().toString()) ? "None" : passAuthValue;
            securityValue = passAuthValue;
        }

        // Every term in the first group requires a non-null model, but isRadiusChanged is ORed
        // outside that group. The password and SSID names compare
        // exactly. The 2.4 GHz field is compared with getSsid, the same value the single-name
        // field starts from.
        boolean isChanged =  ssidDetailModel != null &&
                ((ssidDetailModel.getEnable() != null &&
                        !ssidDetailModel.getEnable().equalsIgnoreCase(enableStatus)) ||
                        (ssidDetailModel.getSsid() != null &&
                                !ssidDetailModel.getSsid().equals(ssid)) ||
                        (ssidDetailModel.getBroadcastStatus() != null &&
                                !ssidDetailModel.getBroadcastStatus().equalsIgnoreCase(broadcastStatus)) ||
                        (ssidDetailModel.getAuthentication() != null && !TextUtils.isEmpty(securityValue) &&
                                !ssidDetailModel.getAuthentication().equalsIgnoreCase(securityValue)) ||
                        (ssidDetailModel.getPassword() != null &&
                                !ssidDetailModel.getPassword().equals(password)) ||
                        ("3".equalsIgnoreCase(ssidDetailModel.getSsidType()) &&
                                !TextUtils.isEmpty(passAuthValue) &&
                                !ssidDetailModel.getAuthOption().equalsIgnoreCase(passAuthValue)) ||
                        (ssidDetailModel.getExpiration() != null &&
                                !TextUtils.isEmpty(expirationValue) &&
                                !ssidDetailModel.getExpiration().equalsIgnoreCase(expirationValue)) ||
                        (!ssidDetailModel.getEnableSSIDSeparation().equals(ssidSeparation)) ||(!ssidDetailModel.getAllowLan().equals(allowLan))
                        || (ssidDetailModel.getSsid5GName() != null && !ssidDetailModel.getSsid5GName().equals(CommonCodeUtils.getText(mEtSsid5ghzName)))
                        || (ssidDetailModel.getSsid() != null && !ssidDetailModel.getSsid().equals(CommonCodeUtils.getText(mEtSsid24GhzName)))
                        || (ssidDetailModel.getRadiusConfigSsid() != null && ((ssidDetailModel.getRadiusConfigSsid().getPort() != null
                        && !ssidDetailModel.getRadiusConfigSsid().getPort().equals(CommonCodeUtils.getText(portNumber))) || (ssidDetailModel.getRadiusConfigSsid().getIpAddr() != null
                        && !ssidDetailModel.getRadiusConfigSsid().getIpAddr().equals(CommonCodeUtils.getText(addressIp))) || (ssidDetailModel.getRadiusConfigSsid().getPassword() != null
                        && !ssidDetailModel.getRadiusConfigSsid().getPassword().equals(CommonCodeUtils.getText(secretKey)))) ||isVlanChanged()||isVlanId())
        )
                        || isRadiusChanged();
        return isChanged;
    }

    /**
     * Returns the id at the given position when it lies inside the list, and stores it in
     * vlanProfile. An out-of-range position or a null list returns the previous vlanProfile
     * unchanged. For a list of size 3, positions 0 to 2 are accepted and 3 is ignored.
     */
    private String getSelectedVlanId(int position){

        if(vlanDetailList!=null){
            NetgearUtils.showLog(tag, " Vlan List Size : "+vlanDetailList.size());
            if(position >=0 && vlanDetailList.size()-1>=position){
                vlanProfile = vlanDetailList.get(position).getVlanId();
                NetgearUtils.showLog(tag, " Selected VLAN ID  : "+vlanProfile);
            }
        }else{
            NetgearUtils.showErrorLog(tag, "vlan list is null");
        }
        return vlanProfile;
    }

    /**
     * Sets the header title to the loaded SSID name and wires the back arrow through
     * createHeaderListener; the right-side view is hidden.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, ssidDetailModel.getSsid(), MainDashBoard.mActivity);
        HeaderViewManager.getInstance().setSubHeading(false, "");
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.filter, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * With separation on, the 2.4 GHz field is the main name and the 5 GHz field the second; with
     * it off, the single name is sent for both. Most settings come from the tracking fields set by
     * listeners, while the password and RADIUS values are read from their text fields at send
     * time.
     */
    private void submitSsidUpdate() {
        String ssidName;
        String ssidName5;
        if (mSwitchSsidSeparation.isChecked()) {
            ssidName = CommonCodeUtils.getText(mEtSsid24GhzName);
            ssidName5 = CommonCodeUtils.getText(mEtSsid5ghzName);
        } else {
            ssidName = CommonCodeUtils.getText(mEtSsidName);
            ssidName5 = ssidName;
        }

        if (isOnline()) {
            // The progress dialog stays until showAppliedDialog or handleErrorMessage hides it.
            showHideProgressDialog(MainDashBoard.mActivity.getString(R.string.please_wait), View.VISIBLE);
            wifiNwVm.callUpdateSsid(ssidDetailModel.getDeviceId(), securityMode, broadcastStatus, authOption, enableStatus, wifiNwVm.getExpirationValue(expiration),
                    CommonCodeUtils.getText(mEtDevPsswrd), ssidDetailModel.getSsidType(), ssidName, ssidSeparation, ssidName5,allowLan , vlanProfile, CommonCodeUtils.getText(addressIp), CommonCodeUtils.getText(portNumber), CommonCodeUtils.getText(secretKey), vlanEnable);
        } else {
            // Offline, the shared session and connection popup is shown with code 0 instead of
            // sending.
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Navigator callback used by both view models. The first argument is cast to String, so
     * callers must pass a String or null there. An empty or null message falls back to a generic
     * error text.
     */
    @Override
    public void handleErrorMessage(Object... values) {
        showHideProgressDialog("", View.GONE);
        String message = (String) values[0];
        if (getActivity() == null || !isAdded()) {
            return;
        }
        message = TextUtils.isEmpty(message) ? getActivity().getString(R.string.some_error_occurred) : message;
        CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", message,
                getActivity().getResources().getString(R.string.ok), null, false);
    }

    /**
     * Requests the VLAN list only when an activity exists, the family is not the excluded one, and
     * the device is online. Offline it does nothing, so the VLAN spinner keeps no adapter. The
     * result arrives through the LiveData observed in observeViewModels.
     */
    private void fetchVlanList() {
        if (MainDashBoard.mActivity != null) {
            if (!"OrbiPro".equalsIgnoreCase(ssidDetailModel.getDeviceModelFamily())) {
                if (NetgearUtils.isOnline(MainDashBoard.mActivity)) {
                    NetgearUtils.showProgressDialog(MainDashBoard.mActivity, MainDashBoard.mActivity.getResources().getString(R.string.please_wait), true);
                    vlanNetworkListVm.callGetVlanListOrbiDevice(ssidDetailModel.getDeviceId());
                }
            }
        }
    }

    /**
     * Called only for employee networks. When getEnabledMvpn is "1", it disables the name,
     * security, password, RADIUS, isolation and VLAN controls. The save button and the auth and
     * timestamp spinners are left as they are.
     */
    private void disableMvpnControls() {
            if ("1".equalsIgnoreCase(ssidDetailModel.getEnabledMvpn())) {
                mSwitchSsid.setClickable(false);
                mSwitchBroadcastSsid.setClickable(false);
                mSwitchSsidSeparation.setClickable(false);
                mEtSsidName.setEnabled(false);
                mEtSsid24GhzName.setEnabled(false);
                mEtSsid5ghzName.setEnabled(false);
                mSpinnerSecurity.setEnabled(false);
                mEtDevPsswrd.setEnabled(false);
                addressIp.setEnabled(false);
                portNumber.setEnabled(false);
                secretKey.setEnabled(false);
                mSwitchClientIsolation.setClickable(false);
                mSwitchVlanProfile.setClickable(false);
                mSpinnerVlanProfile.setEnabled(false);
                mIvVlanDropDown.setClickable(false);
            }
    }

    /**
     * Used when isWritable reports no write access. Each control is made unfocusable and
     * unclickable so neither taps nor the keyboard reach it, and the save button is disabled last.
     * The text watchers stay attached, and the password and secret handlers check isWritable again
     * themselves.
     */
    private void makeReadOnly() {
        mSwitchBroadcastSsid.setClickable(false);
        mSwitchSsidSeparation.setClickable(false);
        mSwitchSsid.setClickable(false);
        mEtSsidName.setFocusable(false);
        mEtSsidName.setFocusableInTouchMode(false);
        mEtSsidName.setClickable(false);
        mEtSsidName.setLongClickable(false);
        mEtSsidName.setCursorVisible(false);

        mEtSsid24GhzName.setFocusable(false);
        mEtSsid24GhzName.setFocusableInTouchMode(false);
        mEtSsid24GhzName.setClickable(false);
        mEtSsid24GhzName.setLongClickable(false);
        mEtSsid24GhzName.setCursorVisible(false);

        mEtSsid5ghzName.setFocusable(false);
        mEtSsid5ghzName.setFocusableInTouchMode(false);
        mEtSsid5ghzName.setClickable(false);
        mEtSsid5ghzName.setLongClickable(false);
        mEtSsid5ghzName.setCursorVisible(false);

        mLlTimeStamp.setClickable(false);
        mLlTimeStamp.setEnabled(false);
        mLlTimeStamp.setFocusable(false);
        mLlTimeStamp.setFocusableInTouchMode(false);
        mLlTimeStamp.setLongClickable(false);

        mSpinnerTimeStamp.setClickable(false);
        mSpinnerTimeStamp.setFocusable(false);
        mSpinnerTimeStamp.setEnabled(false);
        mSpinnerTimeStamp.setFocusableInTouchMode(false);
        mSpinnerTimeStamp.setLongClickable(false);

        mLlSecurity.setClickable(false);
        mLlSecurity.setEnabled(false);
        mLlSecurity.setFocusable(false);
        mLlSecurity.setFocusableInTouchMode(false);
        mLlSecurity.setLongClickable(false);

        mSpinnerSecurity.setClickable(false);
        mSpinnerSecurity.setFocusable(false);
        mSpinnerSecurity.setEnabled(false);
        mSpinnerSecurity.setFocusableInTouchMode(false);
        mSpinnerSecurity.setLongClickable(false);

        mLlAuthOpt.setClickable(false);
        mLlAuthOpt.setEnabled(false);
        mLlAuthOpt.setFocusable(false);
        mLlAuthOpt.setFocusableInTouchMode(false);
        mLlAuthOpt.setLongClickable(false);

        mSpinnerAuthOpt.setClickable(false);
        mSpinnerAuthOpt.setFocusable(false);
        mSpinnerAuthOpt.setEnabled(false);
        mSpinnerAuthOpt.setFocusableInTouchMode(false);
        mSpinnerAuthOpt.setLongClickable(false);

        addressIp.setFocusable(false);
        addressIp.setFocusableInTouchMode(false);
        addressIp.setClickable(false);
        addressIp.setLongClickable(false);
        addressIp.setCursorVisible(false);

        portNumber.setFocusable(false);
        portNumber.setFocusableInTouchMode(false);
        portNumber.setClickable(false);
        portNumber.setLongClickable(false);
        portNumber.setCursorVisible(false);

        secretKey.setFocusable(false);
        secretKey.setFocusableInTouchMode(false);
        secretKey.setClickable(false);
        secretKey.setLongClickable(false);
        secretKey.setCursorVisible(false);

        mEtDevPsswrd.setFocusable(false);
        mEtDevPsswrd.setFocusableInTouchMode(false);
        mEtDevPsswrd.setClickable(false);
        mEtDevPsswrd.setLongClickable(false);
        mEtDevPsswrd.setCursorVisible(false);

        mSwitchVlanProfile.setClickable(false);
        mLlAuthOpt.setClickable(false);
        mLlAuthOpt.setEnabled(false);
        mLlAuthOpt.setFocusable(false);
        mLlAuthOpt.setFocusableInTouchMode(false);
        mLlAuthOpt.setLongClickable(false);

        mSpinnerVlanProfile.setClickable(false);
        mSpinnerVlanProfile.setFocusable(false);
        mSpinnerVlanProfile.setEnabled(false);
        mSpinnerVlanProfile.setFocusableInTouchMode(false);
        mSpinnerVlanProfile.setLongClickable(false);
        mIvVlanDropDown.setClickable(false);

        mSwitchClientIsolation.setClickable(false);


        mLlSaveBtn.setClickable(false);
        mLlSaveBtn.setEnabled(false);

}

    /**
     * Order matters here. Injection and binding come before any view model or view use, and
     * readArguments runs before the header and spinners that read the model. The spinner adapters
     * exist before populateFields selects positions, and enableDisableButton(false) after
     * populating undoes anything the listeners enabled. Read-only mode is applied last so it
     * overrides the per-type settings.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.orbi_ssid_details, container, false);
        unbinder = ButterKnife.bind(this, rootView);

            // Both view models report errors back through handleErrorMessage.
            wifiNwVm.setNavigator(this);
            vlanNetworkListVm.setNavigator(this);
        readArguments();
        manageHeaderView();
        setupSecuritySpinner();
        setupAuthOptSpinner();
        setupTimeStampSpinner();
        fetchVlanList();
        assignClicks();
        populateFields();
        enableDisableButton(false);
        applySsidTypeVisibility();
        observeViewModels();

        // Without write access, the whole form is locked after all other setup.
        if(!NetgearUtils.isWritable(MainDashBoard.mActivity, false)){
            makeReadOnly();
        }

        return rootView;
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves the security, auth option, timestamp and VLAN spinners, dispatching on
     * the spinner id. Each case stores the mapped or raw choice in its tracking field and then
     * recomputes whether save is enabled. The security and auth option cases both call
     * updateSecurityViews, so whichever fires later decides the password and RADIUS rows.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.mSpinnerSecurity:
                securityMode = wifiNwVm.getSecurityValue(mSpinnerSecurity.getSelectedItem().toString());
                updateSecurityViews(securityMode);
                NetgearUtils.showLog(tag, "mDeviceSecurity : " + securityMode);

                enableDisableButton(isValueChanged());
                break;

            case R.id.mSpinnerAuthOpt:
                authOption = wifiNwVm.getPassAuthValue(mSpinnerAuthOpt.getSelectedItem().toString());

                updateSecurityViews(authOption);
                NetgearUtils.showLog(tag, "mStrAuthOpt : " + authOption);

                enableDisableButton(isValueChanged());
                break;

            case R.id.mSpinnerTimeStamp:
                // The raw label is kept here; submitSsidUpdate maps it through getExpirationValue.
                expiration = mSpinnerTimeStamp.getSelectedItem().toString();
                NetgearUtils.showLog(tag, "mStrTimeStamp : " + expiration);
                enableDisableButton(isValueChanged());
                break;

            case R.id.mSpinnerVlanProfile:
                // The position indexes vlanDetailList because the adapter was built from it in the
                // same order.
                vlanProfile = getSelectedVlanId(position);
                NetgearUtils.showLog(tag, "mStrTimeStamp : " + expiration);
                enableDisableButton(isValueChanged());
                break;

            // Any other spinner only runs validation, and its result is discarded.
            default:
                validateForm();
                break;
        }
    }

    /**
     * Save runs validateForm, which for password-protected modes also requires an actual change,
     * before sending.
     */
    @OnClick(R.id.mLlSaveBtn)
    public void onViewClicked() {
        if (validateForm()) {
            submitSsidUpdate();
        }
    }

    /**
     * Forwards touches on the password and secret fields to passIconTouchListener only when
     * writable. Returning false lets the field still handle the touch normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.mEtDevPassword:
                if(NetgearUtils.isWritable(MainDashBoard.mActivity, false)) {
                    NetgearUtils.passIconTouchListener(MainDashBoard.mActivity, mEtDevPsswrd, event, true);
                }
                break;

            case R.id.secret_key:
                if(NetgearUtils.isWritable(MainDashBoard.mActivity, false)) {
                    NetgearUtils.passIconTouchListener(MainDashBoard.mActivity, secretKey, event, true);
                }
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The reply content is ignored; any emitted value starts the delayed applied dialog.
     */
    private void onSsidUpdated(String response) {
        showAppliedDialogDelayed();
    }

    /**
     * Back hides the keyboard before leaving the screen; the right-side view does nothing.
     */
    private HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                hideKeyboard(rootView);
                MainDashBoard.mActivity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }


    /**
     * Dispatches the five switches. Each path turns the checked state into "1" or "0" in its
     * tracking field and recomputes save. Isolation is inverted, so checked gives allowLan "0".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.mSwitchSsid:
                onSsidToggled(isChecked);
                break;

            case R.id.mSwitchBroadcastSsid:
                onBroadcastToggled(isChecked);
                break;

            case R.id.mSwitchSsidSeparation:
                onSsidSeparationToggled(isChecked);
                break;

            case R.id.mSwitchClientIsolation:
                allowLan = isChecked ? "0" : "1";
                enableDisableButton(isValueChanged());
                break;

            case R.id.mSwitchVlanProfile:
                onVlanToggled(isChecked);
                break;

            default:
                break;
        }
    }

    private void onVlanDropDownClick(View view) {
        mSpinnerVlanProfile.performClick();
    }

    private void onBroadcastToggled(boolean isChecked) {
        broadcastStatus = isChecked ? "1" : "0";
        enableDisableButton(isValueChanged());
    }

    /**
     * Swaps which name rows are shown. submitSsidUpdate reads the switch itself to pick which
     * fields to send.
     */
    private void onSsidSeparationToggled(boolean isChecked) {
        mLlSsidName.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        mLlssid24And5GhZ.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        ssidSeparation = isChecked ? "1" : "0";
        enableDisableButton(isValueChanged());
    }

    private void onSsidToggled(boolean isChecked) {
        enableStatus = isChecked ? "1" : "0";
        enableDisableButton(isValueChanged());
    }

    /**
     * Shows the profile row only while VLAN is enabled; vlanProfile keeps its value when the row
     * is hidden.
     */
    private void onVlanToggled(boolean isChecked) {
        vlanEnable = isChecked ? "1" : "0";
        mLlVlanProfile.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        enableDisableButton(isValueChanged());
    }

    /**
     * Always false for the excluded family, which has no VLAN row. Otherwise it compares
     * vlanEnable exactly with the model value.
     */
    private boolean isVlanChanged() {
        if ("OrbiPro".equalsIgnoreCase(ssidDetailModel.getDeviceModelFamily())) {
            return false;
        }
        return !vlanEnable.equals(ssidDetailModel.getVlanEnable());
    }

    /**
     * True when the VLAN id to send differs from the model's profile, ignoring case.
     */
    private boolean isVlanId(){
        return !ssidDetailModel.getVlanProfile().equalsIgnoreCase(vlanProfile);
    }

    /**
     * Counts RADIUS edits only when the selected label and the model's stored authentication are
     * both "WPA2-Enterprise" or "WPA3-Enterprise" and the model has a RADIUS config. Then any
     * difference in address, port or secret, ignoring case, returns true.
     */
    private boolean isRadiusChanged() {
        if (!"WPA2-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString())
                && !"WPA3-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString())) {
            return false;
        }

        if ("WPA2-Enterprise".equalsIgnoreCase(ssidDetailModel.getAuthentication())
                || "WPA3-Enterprise".equalsIgnoreCase(ssidDetailModel.getAuthentication())) {
            if (ssidDetailModel.getRadiusConfigSsid() == null) {
                return false;
            }
        } else {
            return false;
        }

        if (!CommonCodeUtils.getText(addressIp).equalsIgnoreCase(ssidDetailModel.getRadiusConfigSsid().getIpAddr())) {
            return true;
        }

        if (!CommonCodeUtils.getText(portNumber).equalsIgnoreCase(ssidDetailModel.getRadiusConfigSsid().getPort())) {
            return true;
        }

        if (!CommonCodeUtils.getText(secretKey).equalsIgnoreCase(ssidDetailModel.getRadiusConfigSsid().getPassword())) {
            return true;
        }
        return false;
    }

    /**
     * Tapping the captive portal row only shows an information dialog.
     */
    @OnClick(R.id.mLlCaptivePortal)
    public void onCaptivePortalClick() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(MainDashBoard.mActivity, "", MainDashBoard.mActivity.getResources().getString(R.string.captive_portal_can_be_configured), MainDashBoard.mActivity.getResources().getString(R.string.ok_caps)
                , null, true);
    }

    /**
     * With separation on, employee and iot networks need both band names to be valid. Every other
     * case, including separation on for other types, checks the single name field.
     */
    private boolean ssidFieldsValid(){
        if (mSwitchSsidSeparation.isChecked()) {

            if ("Employee".equalsIgnoreCase(ssidDetailModel.getType()) || "iot".equalsIgnoreCase(ssidDetailModel.getType())) {
                return (isSsidValid(mEtSsid24GhzName) && isSsidValid(mEtSsid5ghzName));
            }
        }
        return isSsidValid(mEtSsidName);
    }


    /**
     * Leaves ssidDetailModel null when the key is missing. Later setup dereferences it, so the key
     * is required.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("ssidModel")) {
            ssidDetailModel = (SsidDetailModel) args.getSerializable("ssidModel");
        }
    }

    /**
     * One watcher per edited field. afterTextChanged picks the layout and validation from the
     * watched view's id, shows the inline error, and enables save only when a change exists and
     * the edited field is valid.
     */
    class FieldValidationWatcher implements TextWatcher {

        private View view;

        FieldValidationWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Replaces the background with its mutated copy before clearing the error, so error tint
         * changes apply to this field's own drawable rather than a shared one.
         */
        private void clearFieldError(TextInputLayout textInputLayout, TextInputEditText textInputEditText) {
            textInputEditText.setBackground(textInputEditText.getBackground().mutate());
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }

        /**
         * Same rules as isSsidValid, but with a message: empty text gets the empty-name error, bad
         * characters or length get the invalid-name error, and otherwise the error is cleared.
         */
        private void validateSsidField(TextInputLayout textInputLayout, CustomTextInputEditText textInputEditText, String ssidName) {
            if (ssidName.isEmpty()) {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(MainDashBoard.mActivity.getResources().getString(R.string.err_empty_wifi_nw_name));
            } else if (!NetgearUtils.isValidSsidName(ssidName) ||
                    findLength(textInputEditText) < getResources().getInteger(R.integer.min_length_ssid_name) ||
                    findLength(textInputEditText) > getResources().getInteger(R.integer.max_length_ssid_name)) {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(MainDashBoard.mActivity.getResources().getString(R.string.err_invalid_wifi_network_name));
            } else {
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.mEtSsidName:
                    clearFieldError(mTxtInLaySsid, mEtSsidName);
                    validateSsidField(mTxtInLaySsid, mEtSsidName, s.toString());
                    // Save depends only on this field's validity, not on the other name fields.
                    enableDisableButton(isValueChanged() && isSsidValid(mEtSsidName));
                    break;

                case R.id.mEtSsid2_4ghzName:
                    clearFieldError(mTxtInLaySsid24GHZ, mEtSsid24GhzName);
                    validateSsidField(mTxtInLaySsid24GHZ, mEtSsid24GhzName, s.toString());
                    enableDisableButton(isValueChanged() && isSsidValid(mEtSsid24GhzName));
                    break;

                case R.id.mEtSsid5ghzName:
                    clearFieldError(mTxtInLaySsid5GHZ, mEtSsid5ghzName);
                    validateSsidField(mTxtInLaySsid5GHZ, mEtSsid5ghzName, s.toString());
                    enableDisableButton(isValueChanged() && isSsidValid(mEtSsid5ghzName));
                    break;

                case R.id.mEtDevPassword:
                    // Skipped when read-only, since makeReadOnly leaves the watcher attached.
                    if(NetgearUtils.isWritable(MainDashBoard.mActivity, false)) {
                        clearFieldError(mTxtInLayDevPassword, mEtDevPsswrd);
                        // The first call refreshes the error for the new text; the second reads
                        // the field again for the button state.
                        validatePassword(s.toString());
                        enableDisableButton(isValueChanged() && validatePassword(CommonCodeUtils.getText(mEtDevPsswrd)));
                    }
                    break;

                case R.id.address_ip:
                    clearFieldError(layoutIpAddress, addressIp);
                    if ("WPA2-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString()) ||
                            "WPA3-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString())) {
                        validateIpAddress(s.toString());
                    }
                    // validateIpAddress returns true for non-enterprise labels, so the button then
                    // depends only on isValueChanged.
                    enableDisableButton(isValueChanged() && validateIpAddress(CommonCodeUtils.getText(addressIp)));
                    break;

                case R.id.port_number:
                    clearFieldError(layoutPortNumber, portNumber);
                    // Called without a mode check, since validatePortNumber returns true by itself
                    // for non-enterprise labels.
                    validatePortNumber(s.toString());
                    enableDisableButton(isValueChanged() && validatePortNumber(CommonCodeUtils.getText(portNumber)));
                    break;

                case R.id.secret_key:
                    if(NetgearUtils.isWritable(MainDashBoard.mActivity, false)) {
                        clearFieldError(layoutSecretKey, secretKey);
                        if ("WPA2-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString()) ||
                                "WPA3-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString())) {
                            validateSecretKey(s.toString());
                        }
                        // As with the address, non-enterprise labels leave the button dependent
                        // only on isValueChanged.
                        enableDisableButton(isValueChanged() && validateSecretKey(CommonCodeUtils.getText(secretKey)));
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
