/*
 * Fills in and submits an SSID form. onCreate reads the intent, sets up the security spinner and
 * band boxes, starts a VLAN list fetch and, in edit mode, an SSID detail fetch; populate copies
 * that reply into the views and into currentSsid. Form state collects in fields: the band boxes
 * feed radioBandCode through syncBandCheckboxes, the VLAN wheel feeds selectedVlanId, and the
 * advanced-rate screen feeds arsModel. buildRequest reads these together with the view states into
 * one SsidRequestModel. saveSsid validates the form and calls add or update on SsidVM, whose
 * SsidVmNavigator callbacks end in showResult or finish.
 */
package com.android.netgeargenie.ssid;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.wifi.WifiVM;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelection;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelectionModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import dagger.android.AndroidInjection;

/**
 * The add and edit form of one SSID. "fromScreen" tells the flow: "addSSID" (from the Wi-Fi tab),
 * "editSSID" (from an SSID row, with "networkNetworkId") or SetupWiFi (name and password are
 * handed in and handed back). A saved or deleted SSID ends the screen with RESULT_OK, which the
 * caller receives under request code 202.
 */
public class ManageSsidActivity extends BaseActivity implements SsidVmNavigator,
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = ManageSsidActivity.class.getSimpleName();
    /**
     * Compared case-insensitively with the "6GHz" extra; only a match shows the 6 GHz box and
     * allows the three-band codes.
     */
    private static final String SIX_GHZ_YES = "Yes";

    @Inject
    DataManager dataManager;
    @Inject
    SsidVM ssidVM;
    @Inject
    VlanListVM vlanListVM;
    @Inject
    WifiVM wifiVM;

    /**
     * These views are bound by ButterKnife.bind in onCreate, and readIntent and every later step
     * depend on that bind having run.
     */
    CustomTextView mTvDone;
    WheelPicker mainWheelCenter;
    LinearLayout mLlVlanDropDownView;
    RelativeLayout rlTransparentView;
    CustomTextView mTvMemberVlanId;
    CustomTextView mTvMACAclStatus;
    TextInputEditText mEtDevPassword;
    TextInputEditText mEtSsidName;
    Button mLlSaveBtn;
    Spinner mSpinnerSecurity;
    TextInputLayout mTxtInLaySsid;
    TextInputLayout mTxtInLayDevPassword;
    SwitchCompat mSwitchBroadcastSsid;
    SwitchCompat mSwitchClientIsolation;
    SwitchCompat mSwitchBandSteering;
    SwitchCompat mSwitchFastRoaming;
    SwitchCompat mSwitchFastRoamingKv;
    SwitchCompat mSwitchDynamicVLAN;
    TextView mTvCaptivePortalStatus;
    TextView mTvRateLimitStatus;
    RelativeLayout rlPasswordLayout;
    LinearLayout llEnableView;
    SwitchCompat mSwitchSsid;
    CustomTextView mTvDltSsid;
    LinearLayout mLlEnhancedOpen;
    ImageView mIvMandatory;
    ImageView mIvOptional;
    ImageView mIvDisable;
    CustomTextView mTvMandatory;
    CustomTextView mTvOptional;
    CustomTextView mTvDisable;
    AppCompatCheckBox mCbEnhancedOpen;
    AppCompatCheckBox mCb24Ghz;
    AppCompatCheckBox mCb5Ghz;
    AppCompatCheckBox mCb6Ghz;
    CustomTextView text6Ghz;
    AppCompatCheckBox mCbAll;
    LinearLayout llDynamicVLAN;
    LinearLayout mLlEnhancedOpenLimit;
    LinearLayout mLlOweTransition;
    CustomTextView mTvOweTransitionMode;
    AppCompatCheckBox mCbOweTransition;
    LinearLayout mLlFastRoaming;
    LinearLayout mLlFastRoamingKv;
    LinearLayout mLlSecuritySelect;
    ImageView mIvSecurityInfo;
    LinearLayout mLLMACAccessControl;
    LinearLayout mLlCaptivePortal;
    LinearLayout mLlRateLimit;
    LinearLayout mLlAdRateSelection;
    LinearLayout mLlVlan;
    CustomTextView sixGhzMpskSupport;
    LinearLayout mLlMpskContent;
    CustomTextView mTvMpskMsg;
    CardView mpskList;
    LinearLayout mLlMpskView;
    ListView mLvMpskData;
    TextView mTvMpskSpinnerMessage;
    LinearLayout mLlMpskSelection;
    View mViewVlan;
    View mViewClientIos;
    LinearLayout mLlClientIsolation;
    SwitchCompat mMpskSwitchBtn;
    ImageView mIvMpskDropdown;
    LinearLayout mLlEncryption;
    Spinner mSpinnerEncryption;
    RelativeLayout mRlSpinnerViewNatSsid;
    CustomTextView mCtAddressAndTrafficValue;
    LinearLayout mLlNatAddress;
    TextInputEditText mEtNetworkAddress;
    CustomTextView mTvSubnetView;
    TextInputEditText mEtDns;
    TextInputEditText mEtLease;
    SwitchCompat mSwitchMlo;
    CustomTextView mTvMlo;
    CustomTextView mTvBanner;
    LinearLayout mLlMloSupport;

    /**
     * Stays empty when the extra is missing; the only value checked for is "editSSID", in any
     * letter case.
     */
    private String fromScreen = "";
    private String ssidId = "";
    /**
     * Raw value of the "6GHz" extra; anything other than "Yes" means the 6 GHz band is ignored.
     */
    private String sixGhzSupported = "";
    /**
     * When true, checking the enhanced-open box is undone and a warning is shown instead.
     */
    private boolean oweModeLimit;
    /**
     * When true, a tap on the rate-limit row shows rateLimitEnabledSsidNames in a warning.
     */
    private boolean rateLimitReached;
    private String rateLimitEnabledSsidNames = "";
    /**
     * Decides whether the detail fetch runs, whether delete is shown, whether save calls update or
     * add, and how the enable flag is sent.
     */
    private boolean isEditMode;
    /**
     * Holds the server copy in edit mode. It is null in add mode, where buildRequest sends
     * defaults and sets no change flags.
     */
    private SsidDetailModel currentSsid;
    private final List<VlanConfigBean> vlanList = new ArrayList<>();
    /**
     * Empty until the VLAN list arrives or populate sets an ID; isValidForm refuses to save while
     * it is empty.
     */
    private String selectedVlanId = "";
    /**
     * Starts at "8" (2.4 + 5 GHz), matching the two boxes that onCreate checks.
     */
    private String radioBandCode = "8";
    /** "0" mandatory, "1" optional, "2" disabled: the protected-management-frames choice. */
    private String securityStatus = "0";
    /**
     * Filled from the loaded SSID's MPSK list and shown through MpskListAdapter; buildRequest
     * sends a copy of it.
     */
    private final List<MpskDataModel> mpskItems = new ArrayList<>();
    /** Rate selection returned by the advanced-rate screen; null until it returns one. */
    private AdvanceRateSelectionModel arsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the view models and DataManager are ready for
        // the setup below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_ssid);
        ButterKnife.bind(this);
        ssidVM.setNavigator(this);
        // readIntent must run after ButterKnife.bind, because it writes the handed-in name and
        // password into bound fields.
        readIntent();
        setSecuritySpinner();
        manageHeaderView();
        NetgearUtils.statusBarColor(this, true);
        bindListeners();
        manageVlanDropDownVisible(false);
        // Delete is offered only in edit mode.
        mTvDltSsid.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // Without 6 GHz support, the 6 GHz box and its label are hidden, and syncBandCheckboxes
        // ignores the box's state.
        mCb6Ghz.setVisibility(SIX_GHZ_YES.equalsIgnoreCase(sixGhzSupported) ? View.VISIBLE : View.GONE);
        text6Ghz.setVisibility(mCb6Ghz.getVisibility());
        // The listeners from bindListeners are already attached, so each of these setChecked calls
        // that changes a box runs syncBandCheckboxes. The explicit call after them covers boxes
        // that were already checked, because no change event fires for those.
        mCb24Ghz.setChecked(true);
        mCb5Ghz.setChecked(true);
        syncBandCheckboxes();
        observeViewModels();
        // The VLAN list is fetched in both modes; its observer picks a default ID when none is
        // set.
        vlanListVM.callGetVlanListApi("");
        if (isEditMode) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            ssidVM.callGetSsidDetail(ssidId);
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        // A null intent leaves every field at its default, which gives add mode.
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("fromScreen")) {
            fromScreen = intent.getStringExtra("fromScreen");
        }
        if (intent.hasExtra("networkNetworkId")) {
            ssidId = intent.getStringExtra("networkNetworkId");
        }
        if (intent.hasExtra("6GHz")) {
            sixGhzSupported = intent.getStringExtra("6GHz");
        }
        oweModeLimit = intent.getBooleanExtra("owe_mode_limit", false);
        rateLimitReached = intent.getBooleanExtra("isRateLimitReached", false);
        if (intent.hasExtra("rateLimitEnabledSsidNames")) {
            rateLimitEnabledSsidNames = intent.getStringExtra("rateLimitEnabledSsidNames");
        }
        // Both conditions are needed; "editSSID" without an ID falls back to add mode.
        isEditMode = "editSSID".equalsIgnoreCase(fromScreen) && !TextUtils.isEmpty(ssidId);
        // Pre-filled values from the caller are written straight into the bound fields.
        if (intent.hasExtra("ssidName")) {
            mEtSsidName.setText(intent.getStringExtra("ssidName"));
        }
        if (intent.hasExtra("password")) {
            mEtDevPassword.setText(intent.getStringExtra("password"));
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The cross icon takes the same path as the system back button, so an open VLAN
                // picker closes before the screen does.
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                // no right view on this screen
            }
        });
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.ssid));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.cross_white, "");
        // The right-side view is hidden, so its add icon never shows.
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    private void setSecuritySpinner() {
        // Reads the 6 GHz box at the time of the call; this runs only from onCreate, so later band
        // changes do not rebuild the list.
        boolean sixGhzOnly = mCb6Ghz != null && mCb6Ghz.isChecked();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                NetgearUtils.getSecurityTypeList(sixGhzOnly));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSecurity.setAdapter(adapter);
        // Index 1 is the default for a new SSID; in edit mode, populate moves the selection to the
        // loaded type.
        mSpinnerSecurity.setSelection(1);
        mSpinnerSecurity.setOnItemSelectedListener(this);
    }

    private void bindListeners() {
        mCb24Ghz.setOnCheckedChangeListener(this);
        mCb5Ghz.setOnCheckedChangeListener(this);
        mCb6Ghz.setOnCheckedChangeListener(this);
        mCbAll.setOnCheckedChangeListener(this);
        // The MPSK section follows the switch, including when populate sets the switch from the
        // server value.
        mMpskSwitchBtn.setOnCheckedChangeListener((button, checked) ->
                mLlMpskContent.setVisibility(checked ? View.VISIBLE : View.GONE));
    }

    private void observeViewModels() {
        // Replaces the local copy on each emission; a null list is treated as empty.
        vlanListVM.getMutableVlanList().observe(this, list -> {
            vlanList.clear();
            if (list != null) {
                vlanList.addAll(list);
            }
            List<String> ids = vlanListVM.getVlanIdsList(vlanList);
            mainWheelCenter.setData(ids);
            // The first ID becomes the default only when no VLAN is chosen yet. So a VLAN set by
            // populate is kept whichever reply arrives first, and a list that arrives first is
            // overwritten by populate.
            if (TextUtils.isEmpty(selectedVlanId) && !ids.isEmpty()) {
                setSelectedVlan(ids.get(0));
            }
        });
        vlanListVM.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
    }

    private void setSelectedVlan(String vlanId) {
        // A null ID becomes "", so isValidForm treats it as unset.
        selectedVlanId = vlanId == null ? "" : vlanId;
        mTvMemberVlanId.setText(selectedVlanId);
    }

    /**
     * The transparent layer behind the picker is shown and hidden together with the picker.
     */
    private void manageVlanDropDownVisible(boolean visible) {
        mLlVlanDropDownView.setVisibility(visible ? View.VISIBLE : View.GONE);
        rlTransparentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Band code from the band boxes, as the SSID API reads it: 2.4+5 "8", 5 alone "7", 2.4 alone
     * "0"; with 6 GHz: all three "12", 6+5 "10", 6+2.4 "9", 6 alone "11"; none "".
     */
    private void syncBandCheckboxes() {
        boolean b24 = mCb24Ghz.isChecked();
        boolean b5 = mCb5Ghz.isChecked();
        // Without 6 GHz support a checked 6 GHz box is ignored, so the result can only be "0",
        // "7", "8" or "".
        boolean b6 = SIX_GHZ_YES.equalsIgnoreCase(sixGhzSupported) && mCb6Ghz.isChecked();
        // Branch order matters: all three bands first, then none, then pairs, then single bands.
        // For example, 6 and 5 checked with 2.4 clear skips the first two tests and gives "10" at
        // the b6 && b5 branch.
        if (b6 && b5 && b24) {
            radioBandCode = "12";
        } else if (!b6 && !b5 && !b24) {
            radioBandCode = "";
        } else if (b6 && b5) {
            radioBandCode = "10";
        } else if (b24 && b5) {
            radioBandCode = "8";
        } else if (b6 && b24) {
            radioBandCode = "9";
        } else if (b6) {
            radioBandCode = "11";
        } else if (b5) {
            radioBandCode = "7";
        } else {
            radioBandCode = "0";
        }
        // The listener is detached while All is set; otherwise onCheckedChanged would copy the All
        // state back onto every band box.
        mCbAll.setOnCheckedChangeListener(null);
        // All counts as checked when every available band is on: "12" with 6 GHz support, "8"
        // without. For example, 2.4 alone gives "0", so All clears.
        mCbAll.setChecked(SIX_GHZ_YES.equalsIgnoreCase(sixGhzSupported) ? "12".equals(radioBandCode) : "8".equals(radioBandCode));
        mCbAll.setOnCheckedChangeListener(this);
        // Band steering can be changed only while 2.4 and 5 GHz are both on, with or without 6
        // GHz.
        mSwitchBandSteering.setEnabled("8".equals(radioBandCode) || "12".equals(radioBandCode));
    }

    private void selectRadioBand(String band) {
        boolean six = SIX_GHZ_YES.equalsIgnoreCase(sixGhzSupported);
        // A null band from the server is treated as "0", which is 2.4 GHz alone.
        String code = band == null ? "0" : band;
        // Each box is checked when the code includes its band; for example, "9" checks 2.4 and 6
        // and clears 5. Each setChecked that changes a box fires onCheckedChanged, and the final
        // sync covers the case where none changed.
        mCb24Ghz.setChecked("0".equals(code) || "8".equals(code) || "9".equals(code) || "12".equals(code));
        mCb5Ghz.setChecked("7".equals(code) || "8".equals(code) || "10".equals(code) || "12".equals(code));
        mCb6Ghz.setChecked(six && ("9".equals(code) || "10".equals(code) || "11".equals(code) || "12".equals(code)));
        syncBandCheckboxes();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the All box fans out to the band boxes. Each band setChecked re-enters this method
        // and runs the sync again, so the last run sees the final states.
        if (buttonView == mCbAll) {
            mCb24Ghz.setChecked(isChecked);
            mCb5Ghz.setChecked(isChecked);
            if (SIX_GHZ_YES.equalsIgnoreCase(sixGhzSupported)) {
                mCb6Ghz.setChecked(isChecked);
            }
        }
        syncBandCheckboxes();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected label is mapped to a security code through NetgearUtils; the position
        // argument is not used.
        String security = String.valueOf(mSpinnerSecurity.getSelectedItem());
        String code = NetgearUtils.getSecurityType(security);
        // Codes "0", "8" and "112" take no password here. "0" also shows the enhanced-open row,
        // and "8" or "112" show the dynamic VLAN row.
        boolean noPassword = "0".equals(code) || "8".equals(code) || "112".equals(code);
        rlPasswordLayout.setVisibility(noPassword ? View.GONE : View.VISIBLE);
        mLlEnhancedOpen.setVisibility("0".equals(code) ? View.VISIBLE : View.GONE);
        llDynamicVLAN.setVisibility("8".equals(code) || "112".equals(code) ? View.VISIBLE : View.GONE);
        // Switching to a type that needs a password clears any error left on the password field.
        if (!noPassword) {
            mTxtInLayDevPassword.setErrorEnabled(false);
            mTxtInLayDevPassword.setError(null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // the selection never becomes empty
    }

    /**
     * Clicks of the save button, the delete text, the security, MPSK and encryption rows, the
     * captive portal, rate limit and advanced-rate rows and the info icons.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mLlSaveBtn) {
            saveSsid();
        } else if (id == R.id.mTvDltSsid) {
            confirmDelete();
        } else if (id == R.id.mLlSecuritySelect) {
            mSpinnerSecurity.performClick();
        } else if (id == R.id.mLlEncryptionSelect) {
            mSpinnerEncryption.performClick();
        } else if (id == R.id.mLlMpskSelection) {
            // Each tap toggles the MPSK list between shown and hidden.
            boolean show = mLlMpskView.getVisibility() != View.VISIBLE;
            mLlMpskView.setVisibility(show ? View.VISIBLE : View.GONE);
        } else if (id == R.id.mLlAdRateSelection) {
            Intent intent = new Intent(this, AdvanceRateSelection.class);
            intent.putExtra("radioBand", radioBandCode);
            // Tri-band is false in add mode, because no SSID has been loaded.
            intent.putExtra("isTriBandDevice", currentSsid != null && currentSsid.isTriBandDevice());
            AdvanceRateSelectionModel ars = currentArs();
            // Mode tells the rate screen whether an existing selection is passed under "ars".
            intent.putExtra("Mode", ars != null);
            if (ars != null) {
                intent.putExtra("ars", ars);
            }
            // Request code 112 is matched in onActivityResult.
            startActivityForResult(intent, 112);
        } else if (id == R.id.mLlRateLimit && rateLimitReached) {
            showMessage(getString(R.string.warning), rateLimitEnabledSsidNames);
        } else if (id == R.id.mIvSecurityInfo || id == R.id.mIvMpskInfo || id == R.id.mIvEnhancedOpen
                || id == R.id.mIvMlo) {
            showMessage(getString(R.string.str_information), getString(R.string.select_security));
        }
    }

    /**
     * Clicks of the VLAN row and picker (done, cancel), the protection choices, the enhanced-open
     * box and the MAC access-control row.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mLlVlan) {
            manageVlanDropDownVisible(true);
        } else if (id == R.id.mTvDone) {
            // Maps the wheel position into the same ID list the wheel was given. A position
            // outside that list keeps the old VLAN and only closes the picker.
            int position = mainWheelCenter.getCurrentItemPosition();
            List<String> ids = vlanListVM.getVlanIdsList(vlanList);
            if (position >= 0 && position < ids.size()) {
                setSelectedVlan(ids.get(position));
            }
            manageVlanDropDownVisible(false);
        } else if (id == R.id.mTvCancel) {
            manageVlanDropDownVisible(false);
        } else if (id == R.id.mIvMandatory) {
            // Each protection choice stores its code for buildRequest to send.
            securityStatus = "0";
        } else if (id == R.id.mIvOptional) {
            securityStatus = "1";
        } else if (id == R.id.mIvDisable) {
            securityStatus = "2";
        } else if (id == R.id.mCbEnhancedOpen) {
            // With the OWE limit reached, a new check is undone before the transition row is
            // updated, so the transition row stays hidden.
            if (mCbEnhancedOpen.isChecked() && oweModeLimit) {
                mCbEnhancedOpen.setChecked(false);
                showMessage(getString(R.string.warning), getString(R.string.select_security));
            }
            mLlOweTransition.setVisibility(mCbEnhancedOpen.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    private AdvanceRateSelectionModel currentArs() {
        // A selection returned by the rate screen takes precedence over the one loaded with the
        // SSID; when neither exists the result is null.
        if (arsModel != null) {
            return arsModel;
        }
        return currentSsid != null ? currentSsid.getArs() : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries "ars" replaces arsModel; a cancel keeps the earlier
        // choice.
        if (requestCode == 112 && resultCode == RESULT_OK && data != null && data.hasExtra("ars")) {
            arsModel = (AdvanceRateSelectionModel) data.getSerializableExtra("ars");
        }
    }

    /**
     * The checks run in order and only the first failure is shown: empty name, name length or
     * characters, no band, password length when one is required, then no VLAN.
     */
    private boolean isValidForm() {
        // The name is trimmed before its length is checked; for example, "  ab  " counts as 2
        // characters.
        String name = CommonCodeUtils.getText(mEtSsidName).trim();
        String code = NetgearUtils.getSecurityType(String.valueOf(mSpinnerSecurity.getSelectedItem()));
        boolean needsPassword = !("0".equals(code) || "8".equals(code) || "112".equals(code));
        // The password is not trimmed, so spaces count toward its length limits.
        String password = CommonCodeUtils.getText(mEtDevPassword);
        String error = null;
        if (name.isEmpty()) {
            error = getString(R.string.fields_cannot_be_empty);
        } else if (name.length() < getResources().getInteger(R.integer.min_length_ssid_name)
                || name.length() > getResources().getInteger(R.integer.max_length_ssid_name)
                || !NetgearUtils.isValidSsidName(name)) {
            error = getString(R.string.err_invalid_ssid_name);
        } else if (TextUtils.isEmpty(radioBandCode)) {
            error = getString(R.string.selected_fields_cannot_be_empty, getString(R.string.wireless));
        } else if (needsPassword && (password.length() < getResources().getInteger(R.integer.min_length_ssid_pswd)
                || password.length() > getResources().getInteger(R.integer.max_length_ssid_pswd))) {
            error = getString(R.string.err_invalid_ssid_password);
        } else if (TextUtils.isEmpty(selectedVlanId)) {
            error = getString(R.string.select_vlan_id);
        }
        if (error != null) {
            showMessage(getString(R.string.txt_heading_alert_warning), error);
            return false;
        }
        return true;
    }

    private SsidRequestModel buildRequest() {
        String code = NetgearUtils.getSecurityType(String.valueOf(mSpinnerSecurity.getSelectedItem()));
        // Security "0" sends an empty password even if the field has text, while "8" and "112"
        // send whatever the field holds.
        String password = "0".equals(code) ? "" : CommonCodeUtils.getText(mEtDevPassword);
        String broadcast = mSwitchBroadcastSsid.isChecked() ? "1" : "0";
        // Rate limit and captive portal are read back from their status text, so they count as
        // enabled only when the text equals the "on" string.
        String rateStatus = getString(R.string.on).equalsIgnoreCase(mTvRateLimitStatus.getText().toString()) ? "1" : "0";
        String cpStatus = getString(R.string.on).equalsIgnoreCase(mTvCaptivePortalStatus.getText().toString()) ? "1" : "0";
        // Enable is "1" for every new SSID and follows the switch in edit mode. The remaining
        // literal arguments are sent unchanged on every save.
        SsidRequestModel request = new SsidRequestModel(CommonCodeUtils.getText(mEtSsidName).trim(), password,
                mSwitchSsid.isChecked() || !isEditMode ? "1" : "0", radioBandCode, code, broadcast,
                rateStatus, cpStatus, "64", "64", "0", "60", selectedVlanId,
                mSwitchBandSteering.isChecked() ? "1" : "0", mSwitchClientIsolation.isChecked() ? "1" : "0",
                currentSsid != null && currentSsid.getFbCpStatus() != null ? currentSsid.getFbCpStatus() : "0",
                mSwitchFastRoaming.isChecked() ? "1" : "0", mSwitchDynamicVLAN.isChecked() ? "1" : "0", "0",
                isEditMode, currentSsid != null && currentSsid.isTriBandDevice(),
                currentArs());
        // Enhanced open off gives "0", on gives "1", and on with the transition box checked gives
        // "2".
        request.setOweMode(mCbEnhancedOpen.isChecked() ? (mCbOweTransition.isChecked() ? "2" : "1") : "0");
        request.setSecuritySt(securityStatus);
        request.setKvrStatus(mSwitchFastRoamingKv.isChecked() ? "1" : "0");
        request.setMloStatus(mSwitchMlo.isChecked() ? "1" : "0");
        request.setIsMPSKEnabled(mMpskSwitchBtn.isChecked() ? "1" : "0");
        // A copy is sent, so later changes to mpskItems do not alter the request.
        request.setMpskListData(new ArrayList<>(mpskItems));
        // Change flags are set only when an SSID was loaded, and a null stored value counts as
        // unchanged. For example, a stored band "8" with radioBandCode "12" gives bandChanged "1".
        if (currentSsid != null) {
            request.setNameChanged(currentSsid.getSsid() != null
                    && !currentSsid.getSsid().equals(request.getDeviceName()) ? "1" : "0");
            request.setVlanChanged(currentSsid.getVlanId() != null
                    && !currentSsid.getVlanId().equals(selectedVlanId) ? "1" : "0");
            request.setBandChanged(currentSsid.getBand() != null
                    && !currentSsid.getBand().equals(radioBandCode) ? "1" : "0");
        }
        return request;
    }

    private void saveSsid() {
        // Validation runs before the online check, so form errors are shown even when offline.
        if (!isValidForm()) {
            return;
        }
        if (!NetgearUtils.isOnline(this)) {
            // An offline save stops here through the base popup handler, before any progress
            // dialog opens.
            showPopupForSessionInvalidAndNoInternetAccess(0);
            return;
        }
        NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
        if (isEditMode) {
            // buildRequest runs only after validation passes, so it can rely on a name, band and
            // VLAN being set.
            ssidVM.callUpdateSsidApi(ssidId, buildRequest());
        } else {
            ssidVM.callAddSsidApi(buildRequest());
        }
    }

    private void confirmDelete() {
        CustomDialogUtils.customChoiceDialog(this, "", getString(R.string.are_you_sure_want_to_delete),
                getString(R.string.yes_delete), getString(R.string.no_dont_delete), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        NetgearUtils.showProgressDialog(ManageSsidActivity.this, getString(R.string.please_wait), false);
                        // The delete text is visible only in edit mode, so ssidId holds the loaded
                        // SSID's ID here.
                        ssidVM.deleteSsid2(ssidId);
                    }

                    @Override
                    public void onClickOfNegative() {
                        // keep the SSID
                    }
                });
    }

    private void showMessage(String title, String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, title, message, getString(R.string.ok), null, true);
    }

    /** Shows a result message; OK closes the screen with RESULT_OK when closeAfter is set. */
    private void showResult(String message, boolean closeAfter) {
        // Hides the progress dialog first; an empty message falls back to the generic error text.
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", TextUtils.isEmpty(message)
                        ? getString(R.string.some_error_occurred) : message, getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        if (closeAfter) {
                            finishWithResult();
                        }
                    }

                    @Override
                    public void onClickOfNegative() {
                        // single-button dialog
                    }
                }, false);
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Name and password go back to the caller; the name is trimmed, and the password is
        // returned exactly as typed.
        data.putExtra("ssidName", CommonCodeUtils.getText(mEtSsidName).trim());
        data.putExtra("password", CommonCodeUtils.getText(mEtDevPassword));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open VLAN picker first, and only leaves the screen when the picker is
        // closed.
        if (mLlVlanDropDownView.getVisibility() == View.VISIBLE) {
            manageVlanDropDownVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    private void populate(SsidDetailModel ssid) {
        // Stored before the views are filled, so buildRequest and currentArs can compare against
        // and read from the loaded copy.
        currentSsid = ssid;
        mEtSsidName.setText(ssid.getSsid());
        mSwitchSsid.setChecked("1".equals(ssid.getEnable()));
        mSwitchBroadcastSsid.setChecked("1".equals(ssid.getBroadcastStatus()));
        mSwitchBandSteering.setChecked("1".equals(ssid.getBandSteering()));
        mSwitchFastRoaming.setChecked("1".equals(ssid.getFastRoamingSt()));
        mSwitchFastRoamingKv.setChecked("1".equals(ssid.getKvrStatus()));
        mSwitchMlo.setChecked("1".equals(ssid.getMloStatus()));
        mMpskSwitchBtn.setChecked("1".equals(ssid.getIsMPSKEnabled()));
        // A null MPSK list from the server keeps the current items and adapter.
        if (ssid.getMpskList() != null) {
            mpskItems.clear();
            mpskItems.addAll(ssid.getMpskList());
            mLvMpskData.setAdapter(new MpskListAdapter(this, mpskItems));
        }
        // Sets the band boxes and recomputes radioBandCode and the All box.
        selectRadioBand(ssid.getBand());
        setSelectedVlan(ssid.getVlanId());
        if (ssid.getSecurity() != null) {
            String code = ssid.getSecurity().getAuthentication();
            // Compares the server's authentication code with each label's code from the list
            // without 6 GHz-only types; if nothing matches, the spinner stays where it was.
            List<String> labels = NetgearUtils.getSecurityTypeList(false);
            for (int i = 0; i < labels.size(); i++) {
                if (NetgearUtils.getSecurityType(labels.get(i)).equals(code)) {
                    mSpinnerSecurity.setSelection(i);
                    break;
                }
            }
            mEtDevPassword.setText(ssid.getSecurity().getPassword());
        }
        // Enhanced open is checked for any non-empty OWE mode other than "0"; the transition box
        // only for "2".
        mCbEnhancedOpen.setChecked(!TextUtils.isEmpty(ssid.getOweMode()) && !"0".equals(ssid.getOweMode()));
        mCbOweTransition.setChecked("2".equals(ssid.getOweMode()));
        // An empty protection value falls back to "0".
        securityStatus = TextUtils.isEmpty(ssid.getSecuritySt()) ? "0" : ssid.getSecuritySt();
        // Without advanced settings, the captive portal and rate limit texts keep their layout
        // values, and buildRequest reads those values later.
        if (ssid.getAdvanceSettings() != null) {
            mTvCaptivePortalStatus.setText(getString("1".equals(ssid.getAdvanceSettings().getEnableCaptivePortal()) ? R.string.on : R.string.off));
            mTvRateLimitStatus.setText(getString("1".equals(ssid.getAdvanceSettings().getEnableRateLimit()) ? R.string.on : R.string.off));
            mSwitchClientIsolation.setChecked("1".equals(ssid.getAdvanceSettings().getClientIsolation()));
            mSwitchDynamicVLAN.setChecked("1".equals(ssid.getAdvanceSettings().getDynamicVlanSt()));
        }
        mTvMACAclStatus.setText(getString("1".equals(ssid.getAclStatus()) ? R.string.on : R.string.off));
    }

    @Override
    public void onSuccessOfGetSSIDDetailAPI(SsidDetailModel responseModel) {
        NetgearUtils.hideProgressDialog();
        // A null reply only hides the progress dialog and leaves the form at its defaults.
        if (responseModel != null) {
            populate(responseModel);
        }
    }

    @Override
    public void onFailureOfGetSSIDDetailAPI(String errorMsg) {
        // Failures show their message and keep the screen open.
        showResult(errorMsg, false);
    }

    @Override
    public void onAddSsidTrueStatus(String errorMsg, String code, boolean firsrTime) {
        // A successful add closes the screen with RESULT_OK once OK is tapped.
        showResult(errorMsg, true);
    }

    @Override
    public void onAddSsidFalseStatus(String errorMsg, String code) {
        showResult(errorMsg, false);
    }

    @Override
    public void onAddSsidFailure(String errorMsg) {
        showResult(errorMsg, false);
    }

    @Override
    public void onUpdateSsidTrueStatus(String errorMsg, boolean firsrTime) {
        showResult(errorMsg, true);
    }

    @Override
    public void onUpdateSsidFailure(String errorMsg) {
        showResult(errorMsg, false);
    }

    @Override
    public void onDeleteSsidSuccess(String ssidName) {
        NetgearUtils.hideProgressDialog();
        // A successful delete closes the screen at once, without a message.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDeleteSsidFailure(String ssidEtText) {
        showResult(ssidEtText, false);
    }

    @Override
    public void onEnableDisablePolicyTrueStatus(String message, boolean isCalFromAddSsid) {
        // isCalFromAddSsid decides whether tapping OK also closes the screen.
        showResult(message, isCalFromAddSsid);
    }

    @Override
    public void onEnableDisablePolicyFalseStatus(String strMessage, String displayString, boolean isCalFromAddSsid) {
        showResult(TextUtils.isEmpty(displayString) ? strMessage : displayString, isCalFromAddSsid);
    }

    @Override
    public void onEnableDisablePolicyFailed(String message, boolean isCalFromAddSsid) {
        showResult(message, isCalFromAddSsid);
    }

    @Override
    public void onAddManualDeviceSuccess(List<AclFailureInfoModel> aclFailureInfo, String message, boolean isEnableSsIds) {
        // After a manual device add, both success and failure close the screen once OK is tapped.
        showResult(message, true);
    }

    @Override
    public void onAddManualDeviceFailed(String string, boolean isEnableSsIds) {
        showResult(string, true);
    }
}
