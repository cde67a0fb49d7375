/*
 * Runs the wireless SSID step of the ConfigureNetworkWizard host: it lists SSIDs, opens a form to
 * add or edit one, validates it, and records adds, edits and deletes as SsidModelDetail entries in
 * the host's NetworkWizardCachedModel. isOrbiDevice4() picks one of two forms. One is the
 * mSsidDetailOrbi form, filled by populateOrbiSsid and written back into ssidList in place. The
 * other uses spinners, band checkboxes and switches to feed string flags, which addNewSsid and
 * updateExistingSsid turn into an SsidRequestModel. Sub-screen results arrive in onActivityResult,
 * and Next stores the SSID names and adds the fragment for step 4, 5 or 6.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.SsidWizardDetailsAdapter;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.onItemClickListener;
import com.android.netgeargenie.models.AdvancedSettingsModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.RateLimitModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.models.VlanNetworkListOrbiModeldata;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwVM;
import com.android.netgeargenie.ssid.MpskDataModel;
import com.android.netgeargenie.ssid.MpskListAdapter;
import com.android.netgeargenie.ssid.SsidRequestModel;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.RateLimitActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIPConfig;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPScreen;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeployment;
import com.android.netgeargenie.wifi.WifiVM;
import com.android.netgeargenie.wifi.WirelessNetworkApiResponse;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelection;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelectionModel;
import com.android.netgeargenie.wifi.fastroaming.FastRoamingEnableApiResponse;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Class extends by Base Fragment class and used for setup wireless SSID
 */
public class NetworkConfStep3 extends BaseFragment
        implements AdapterView.OnItemSelectedListener, onItemClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Row holding the dynamic VLAN switch. updateDynamicVlanVisibility shows it only for
     * WPA2-Enterprise or WPA3-Enterprise, and addNewSsid sends dynamicVlan as "0" whenever this
     * row is hidden, whatever the switch says.
     */
    @BindView(R.id.llDynamicVLAN)
    LinearLayout llDynamicVLAN;

    /**
     * The 2.4, 5, 6 GHz and All boxes are combined by syncBandCheckboxes into radioBandCode; their
     * listener is this fragment's onCheckedChanged, installed in initViews.
     */
    @BindView(R.id.mCb_2_4_ghz)
    AppCompatCheckBox mCb24Ghz;

    @BindView(R.id.mCb_5_ghz)
    AppCompatCheckBox mCb5Ghz;

    /**
     * syncBandCheckboxes sets this box with its listener detached, so a programmatic tick there
     * does not loop back into checkAllBands or uncheckAllBands.
     */
    @BindView(R.id.mCb_All)
    AppCompatCheckBox mCbAll;

    /**
     * Shown and given a listener only when is6GhzSupported is "Yes"; its checked state also picks
     * which security list setupSecuritySpinner loads and which spinner indices
     * applySecuritySelection uses.
     */
    @BindView(R.id.mCb_6_ghz)
    AppCompatCheckBox mCb6Ghz;

    @BindView(R.id.mCbEnhancedOpen)
    AppCompatCheckBox mCbEnhancedOpen;

    @BindView(R.id.mCbOweTransition)
    AppCompatCheckBox mCbOweTransition;

    /**
     * Password of the form used when isOrbiDevice4() is false; masked with asterisks and disabled
     * in initViews when NetgearUtils.isWritable returns false.
     */
    @BindView(R.id.mEtDevPassword)
    TextInputEditText mEtDevPassword;

    @BindView(R.id.mEtDevPasswordOrbi)
    TextInputEditText mEtDevPsswrdOrbi;

    /**
     * Per-band name fields, shown in place of mLlSsidName while SSID separation is on (see
     * onSsidSeparationChanged).
     */
    @BindView(R.id.mEtSsid2_4ghzName)
    CustomTextInputEditText mEtSsid24GhzName;

    @BindView(R.id.mEtSsid5ghzName)
    CustomTextInputEditText mEtSsid5ghzName;
    @BindView(R.id.mEtSsidName)
    CustomTextInputEditText mEtSsidName;

    @BindView(R.id.mEtSsidNameOrbi)
    CustomTextInputEditText mEtSsidNameOrbi;

    /**
     * Three radio images for the security status; selectDisabledSecurity, selectOptionalSecurity
     * and selectMandatorySecurity mark one of them and set securityStatus to "0", "1" or "2".
     */
    @BindView(R.id.mIvDisable)
    ImageView mIvDisable;

    @BindView(R.id.mIvMandatory)
    ImageView mIvMandatory;

    @BindView(R.id.mIvMpskDropdown)
    ImageView mIvMpskDropdown;

    @BindView(R.id.mIvOptional)
    ImageView mIvOptional;

    @BindView(R.id.mIvSecurityInfo)
    ImageView mIvSecurityInfo;

    @BindView(R.id.mIvVlanDropDown)
    ImageView mIvVlanDropDown;

    @BindView(R.id.mLlAdRateSelection)
    LinearLayout mLlAdRateSelection;

    @BindView(R.id.mLlAddSsid)
    LinearLayout mLlAddSsid;

    @BindView(R.id.mLlAuthOpt)
    LinearLayout mLlAuthOpt;

    @BindView(R.id.mLlBroadcastSsid)
    LinearLayout mLlBroadcastSsid;

    @BindView(R.id.mLlCaptivePortalOrbi)
    LinearLayout mLlCaptivePortalOrbi;

    @BindView(R.id.llClientIsolation)
    LinearLayout mLlClientIsolation;

    @BindView(R.id.mLlEncryption)
    LinearLayout mLlEncryption;

    @BindView(R.id.mLlFastRoaming)
    LinearLayout mLlFastRoaming;

    @BindView(R.id.mLlFastRoamingKv)
    LinearLayout mLlFastRoamingKv;

    /**
     * Tapping this row toggles the mpskList card and flips the arrow in mIvMpskDropdown;
     * loadMpskList disables it when no MPSK key is selected.
     */
    @BindView(R.id.mLlMpskSelection)
    LinearLayout mLlMpskSelection;

    @BindView(R.id.mLlOweTransition)
    LinearLayout mLlOweTransition;

    @BindView(R.id.mLlSecurity)
    LinearLayout mLlSecurity;

    @BindView(R.id.mLlEnhancedOpen)
    LinearLayout mLlEnhancedOpen;

    @BindView(R.id.mLlEnhancedOpenLimit)
    LinearLayout mLlEnhancedOpenLimit;

    @BindView(R.id.mLlSsidName)
    LinearLayout mLlSsidName;

    @BindView(R.id.mLlSsidSeparation)
    LinearLayout mLlSsidSeparation;

    @BindView(R.id.mLlTimeStamp)
    LinearLayout mLlTimeStamp;

    @BindView(R.id.mLlVlan)
    LinearLayout mLlVlan;

    @BindView(R.id.mLlVlanEnable)
    LinearLayout mLlVlanEnable;

    @BindView(R.id.mLlVlanProfile)
    LinearLayout mLlVlanProfile;

    @BindView(R.id.mLlssid_2_4_and_5_ghZ)
    LinearLayout mLlssid24And5GhZ;

    /**
     * Shown and hidden together with mTvMpskMsg by setupMpskState, following the SSID's
     * isMPSKEnabled flag.
     */
    @BindView(R.id.mLlMpskContent)
    LinearLayout mLlMpskContent;

    @BindView(R.id.mLvMpskData)
    ListView mLvMpskData;

    @BindView(R.id.mLvSsidDetails)
    ListView mLvSsidDetails;

    /**
     * Its visibility gates MPSK on save: updateExistingSsid sends MPSK as on only when the switch
     * is checked and this row is VISIBLE, and validateSsidForm passes the same condition.
     * updateFormForSecurity hides it for 6 GHz and for non-WPA2 security.
     */
    @BindView(R.id.mLlMpskView)
    LinearLayout mLlMpskView;

    /**
     * The user cannot change this switch here; setupMpskClickListener resets it and shows a
     * warning, using mpskToggleGuard to tell programmatic changes from taps.
     */
    @BindView(R.id.mMpskSwitchBtn1)
    SwitchCompat mMpskSwitchBtn;

    @BindView(R.id.mRlPsswrd)
    RelativeLayout mRlPsswrd;

    @BindView(R.id.mSecurityView)
    View mSecurityView;

    /**
     * Security and option spinners all share this fragment as OnItemSelectedListener;
     * onItemSelected tells them apart by view id.
     */
    @BindView(R.id.mSpinnerAuthOpt)
    AppCompatSpinner mSpinnerAuthOpt;

    @BindView(R.id.mSpinnerEncryption)
    Spinner mSpinnerEncryption;

    @BindView(R.id.mSpinnerSecurity)
    AppCompatSpinner mSpinnerSecurity;

    @BindView(R.id.mSpinnerSecurityOrbi)
    AppCompatSpinner mSpinnerSecurityOrbi;

    @BindView(R.id.mSpinnerTimeStamp)
    AppCompatSpinner mSpinnerTimeStamp;

    @BindView(R.id.mSpinnerVlanProfile)
    AppCompatSpinner mSpinnerVlanProfile;

    @BindView(R.id.mSsidDetailOrbi)
    LinearLayout mSsidDetailOrbi;

    @BindView(R.id.mSwitchBandSteering)
    SwitchCompat mSwitchBandSteering;

    @BindView(R.id.mSwitchBroadcastSsid)
    SwitchCompat mSwitchBroadcastSsid;

    @BindView(R.id.mSwitchBroadcastSsidOrbi)
    SwitchCompat mSwitchBroadcastSsidOrbi;

    @BindView(R.id.mSwitchClientIsolation)
    SwitchCompat mSwitchClientIsolation;

    @BindView(R.id.mSwitchFastRoaming)
    SwitchCompat mSwitchFastRoaming;

    @BindView(R.id.mSwitchDynamicVLAN)
    SwitchCompat mSwitchDynamicVLAN;

    @BindView(R.id.mSwitchFastRoamingKv)
    SwitchCompat mSwitchFastRoamingKv;

    @BindView(R.id.mSwitchSsid)
    SwitchCompat mSwitchSsid;

    @BindView(R.id.mSwitchSsidSeparation)
    SwitchCompat mSwitchSsidSeparation;

    @BindView(R.id.mSwitchVlanProfile)
    SwitchCompat mSwitchVlanProfile;

    @BindView(R.id.mTvAddEditSsid)
    CustomTextView mTvAddEditSsid;

    @BindView(R.id.mTvAddNewSSID)
    CustomTextView mTvAddNewSSID;

    @BindView(R.id.mTvAdvSettings)
    CustomTextView mTvAdvSettings;

    @BindView(R.id.mTvCancel)
    CustomTextView mTvCancel;
    @BindView(R.id.mTvCaptivePortalStatus)
    CustomTextView mTvCaptivePortalStatus;

    @BindView(R.id.mTvDisable)
    CustomTextView mTvDisable;

    @BindView(R.id.mTvMandatory)
    CustomTextView mTvMandatory;

    @BindView(R.id.mTvMemberVlanId)
    CustomTextView mTvMemberVlanId;

    @BindView(R.id.mTvMloInfo)
    CustomTextView mTvMloInfo;

    @BindView(R.id.mTvMpskMsg)
    CustomTextView mTvMpskMsg;

    @BindView(R.id.mTvMpskSpinnerMessage)
    TextView mTvMpskSpinnerMessage;

    @BindView(R.id.mTvNoWifiNetworks)
    CustomTextView mTvNoWifiNetworks;

    @BindView(R.id.mTvOptional)
    CustomTextView mTvOptional;

    @BindView(R.id.mTvOweTransitionMode)
    CustomTextView mTvOweTransitionMode;

    @BindView(R.id.mTvRateLimitStatus)
    CustomTextView mTvRateLimitStatus;

    @BindView(R.id.mTxtInLayDevPassword)
    TextInputLayout mTxtInLayDevPassword;

    @BindView(R.id.mTxtInLaySsid)
    TextInputLayout mTxtInLaySsid;

    @BindView(R.id.mTxtInLaySsid2_4GHZ)
    TextInputLayout mTxtInLaySsid24GHZ;

    @BindView(R.id.mTxtInLaySsid5GHZ)
    TextInputLayout mTxtInLaySsid5GHZ;

    @BindView(R.id.mViewBelowClientIsolation)
    View mViewBelowClientIsolation;

    @BindView(R.id.mView_captive_portal)
    View mViewCaptivePortal;

    @BindView(R.id.mViewClientIos)
    View mViewClientIos;

    @BindView(R.id.mViewVlan)
    View mViewVlan;

    @BindView(R.id.wifiNetworksProgress)
    RelativeLayout mWifiNetworksProgress;

    @BindView(R.id.mpskList)
    CardView mpskList;
    @BindView(R.id.mBtnAdd)
    CustomButton mBtnAdd;
    @BindView(R.id.mBtnNext)
    CustomButton mBtnNext;
    /**
     * Instance of host activity or context
     */
    private Activity hostActivity;
    /**
     * Injected by AndroidSupportInjection.inject in onCreateView; builds SsidDetailModel rows from
     * requests, validates the form, converts network lists and picks bandwidth units.
     */
    @Inject
    NetworkConfStep3VM viewModel;
    @BindView(R.id.address_ip)
    TextInputEditText addressIp;

    @BindView(R.id.layout_ip_address)
    TextInputLayout layoutIpAddress;

    @BindView(R.id.layout_port_number)
    TextInputLayout layoutPortNumber;

    @BindView(R.id.layout_secret_key)
    TextInputLayout layoutSecretKey;
    /**
     * Set by countOweSsids when two or more listed SSIDs have authentication "0" and owe mode "2";
     * updateOweTransitionUi then disables the transition checkbox.
     */
    private boolean hasMultipleOweSsids;
    /**
     * Mirrors the transition checkbox through onOweTransitionChanged and is loaded from owe mode
     * "2" in populateSsidForm; getOweModeCode turns it into the saved code.
     */
    private boolean oweTransitionChecked;

    /**
     * Supplies the fast roaming status and error popup codes observed in observeViewModel.
     */
    @Inject
    WifiVM wifiVM;
    /**
     * Converts spinner texts to security, switch, password-auth and expiration values for the
     * isOrbiDevice4 form.
     */
    @Inject
    WifiNwVM wifiNwVM;
    /**
     * Its supported feature list is scanned by checkMloSupport during initViews.
     */
    @Inject
    DataManager dataManager;

    @BindView(R.id.port_number)
    TextInputEditText portNumber;
    /**
     * SSID open in the isOrbiDevice4 form; set by populateOrbiSsid and read by setupVlanSpinner,
     * disableMvpnControls, updateSecurityFields and validatePassword, which expect it to be set
     * before they run.
     */
    SsidDetailModel selectedSsidDetail;

    /**
     * Row of ssidList being edited in the other form; set in onItemClick and used by replaceSsidAt
     * to overwrite that row.
     */
    private int selectedSsidIndex;
    /**
     * Index preselected in mSpinnerVlanProfile; int default 0, and kept from the previous SSID
     * when no VLAN id matches in setupVlanSpinner.
     */
    private int vlanSelectedIndex;
    /**
     * VLAN entries behind mSpinnerVlanProfile, replaced by setupVlanSpinner and indexed by
     * getVlanIdAt with the spinner position.
     */
    private List<VlanNetworkListOrbiModeldata.VlanDetail> vlanDetails = new ArrayList<>();

    @BindView(R.id.mLlradius)
    LinearLayout radius;

    @BindView(R.id.rl_password_layout)
    RelativeLayout rlPasswordLayout;

    @BindView(R.id.secret_key)
    TextInputEditText secretKey;

    @BindView(R.id.mTv6GhzSupportInfo)
    CustomTextView sixGhzMpskSupport;

    @BindView(R.id.text_6_ghz)
    CustomTextView text6Ghz;
    /**
     * Band and security fields start as a single space, not empty. deviceSecurity holds the
     * selected security spinner text, or in the isOrbiDevice4 form the wifiNwVM value of the
     * selection.
     */
    private final String logTag = NetworkConfStep3.class.getSimpleName();
    private String deviceBand = " ";
    private String deviceSecurity = " ";
    private String encryptionType = " ";

    private String clientIsolation = "";
    private String bandSteering = "";
    private String broadcastSsid = " ";

    /**
     * Saved as "1" or "0"; set from the loaded SSID, from the switch via setDynamicVlanEnabled,
     * and read by updateRadioForSecurity to lock the status radios.
     */
    private String dynamicVlan = "0";// 0 for off and 1 for on


    /**
     * Derived from arsEnabled just before saving: true gives "1", false "0".
     */
    private String arsStatus = "0";
    private String fastRoamingStatus = "";
    private String kvrStatus = "";

    /**
     * "1" when captive portal is on; loaded by populateAdvanceSettings or result code 3, and
     * forced to "0" on save whenever dynamicVlan is "1".
     */
    private String captivePortalStatus = "0";//0 for off, 1 for on
    /**
     * "1" when rate limit is on; set from RateLimitActivity results or the loaded SSID, and shown
     * as On/Off in mTvRateLimitStatus.
     */
    private String rateLimitStatus = "0";

    /**
     * rate limit
     */
    private String rateUpload = "64";
    /**
     * Upload and download default to 64 Kbps, as resetSsidForm restores; both are sent as "0" when
     * the rate limit is off at save time.
     */
    private String rateDownload = "64";

    private String rateDownloadUnit = "Kbps";
    private String rateUploadUnit = "Kbps";


    /**
     * Model behind the non-isOrbiDevice4 form: a default from createDefaultSsidDetail for a new
     * SSID, or the ssidList entry itself while editing. It is not a copy, so changes such as
     * syncArsInfo or applyCaptivePortalIntent also change that list row.
     */
    private SsidDetailModel currentSsid = null;
    /**
     * Clone taken by loadSsidForEdit when editing starts; a captive portal result with code 3
     * writes its new status into it too.
     */
    private SsidDetailModel originalSsid = null;
    private String captivePortalTitle = "";
    private String captivePortalMessage = "";
    private String eulaContent = "";
    private String eulaStatus = "";
    private String redirectUrl = "";
    /**
     * Captive portal redirect state and session timeout, in minutes per the default "60" passed to
     * new SSIDs; overwritten by captive portal results.
     */
    private String redirectUrlStatus = "0";
    private String sessionTimeout = "60";
    private String fbCpStatus = "0";
    private String fbPageSaved = "0";
    /**
     * PNG bytes of the captive portal logo; when a result or save has none,
     * captureCaptivePortalLogo fills it with the bundled captive_portal_logo drawable.
     */
    private byte[] captivePortalImage;
    private String vlanId = "";
    /**
     * Set from the isToSetModelData extra of captive portal results, false when the extra is
     * absent.
     */
    private boolean isToSetModelData = true;
    /**
     * SSIDs shown in mLvSsidDetails; refreshSsidList builds a new adapter from it after adds,
     * edits and deletes.
     */
    private List<SsidDetailModel> ssidList = new ArrayList<>();
    /**
     * When false, setCaptivePortalUpdate marks the cached entry as needing no captive portal
     * update; resetSsidForm clears it.
     */
    private boolean captivePortalEdited = false;
    /**
     * Remaining SSID slots: getAvlSSIDLimit when editing a network, getSSIDCount otherwise.
     * createNewSsid success lowers it by one, deleteSsid raises it by one, and at zero Add shows
     * error_ssid_exceed.
     */
    private int availableSsidSlots = 0;
    // True while the form is open for adding a new SSID
    private boolean isAddMode = false;
    /**
     * True when enhanced open is ticked; with oweTransitionChecked it decides the owe mode code
     * and the status radios.
     */
    private boolean oweEnhancedOpen = false;
    /**
     * Passed to AdvanceRateSelection and into each SsidRequestModel; set from the loaded SSID or
     * the isTriBandDevice result extra.
     */
    private boolean triBandDevice = false;
    private String authOptionValue = "";
    private String timeStampValue = "";
    private String vlanProfileId = "";
    /**
     * -1 until an isOrbiDevice4 edit starts; updateExistingSsid writes the form back into ssidList
     * at this index.
     */
    private int editingSsidIndex = -1;
    /**
     * "1" or "0" from the separation switch, or the loaded SSID's value in populateOrbiSsid.
     */
    private String ssidSeparation = "";
    /**
     * Compared case-insensitively with "Yes" wherever 6 GHz handling is chosen; read from the host
     * in initViews.
     */
    private String is6GhzSupported = "";
    /**
     * MPSK keys with selected "1" for the SSID being edited; sent with the request only when MPSK
     * is on.
     */
    private List<MpskDataModel> mpskSelectedList = new ArrayList<>();
    /**
     * TRUE marks the next MPSK switch change as programmatic, so setupMpskClickListener skips its
     * warning once.
     */
    private Boolean mpskToggleGuard = Boolean.FALSE;
    /**
     * Name and band at load time; updateExistingSsid compares them with the form to set the name
     * and band changed flags.
     */
    private String originalSsidName = "";
    private String originalRadioBand = "";
    /**
     * Taken from the cached VLAN config when non-empty; getVlanTypeCode maps it to the vlan type
     * sent with each SSID.
     */
    private String qosProfile = "";
    private Unbinder butterKnifeUnbinder;
    /**
     * Result of AdvanceRateSelection or the edited SSID's ars. When non-null it makes isArsNeeded
     * true and is sent in SsidRequestModel; resetSsidForm clears it.
     */
    private AdvanceRateSelectionModel arsModel;
    // MPSK state of the SSID opened for editing
    private boolean mpskEnabled = false;
    // True while an existing SSID is open for editing; warning dialogs are skipped then
    private boolean suppressListeners = false;

    /**
     * Returns the VLAN id at position and also stores it in vlanProfileId. A null list or an
     * out-of-range position returns the previous vlanProfileId unchanged; with 3 VLANs, position 3
     * fails the size - 1 >= position test.
     */
    private String getVlanIdAt(int position) {
        if (vlanDetails != null) {
            NetgearUtils.showLog(logTag, " Vlan List Size : " + vlanDetails.size());
            if (position >= 0 && (vlanDetails.size() - 1) >= position) {
                vlanProfileId = vlanDetails.get(position).getVlanId();
                NetgearUtils.showLog(logTag, " Selected VLAN ID  : " + vlanProfileId);
            }
        } else {
            NetgearUtils.showErrorLog(logTag, "vlan list is null");
        }

        return vlanProfileId;
    }

    /**
     * Removes the SSID at position from the list and from the cache, then rebuilds the list,
     * closes the form and clears it. The slot count is raised before the branch, so it grows even
     * when the detached check in removeSsidFromCache skips the removal.
     */
    private void deleteSsid(int position) {


        SsidDetailModel deletedSsid = ssidList.get(position);
        //Update the available ssid slots
        availableSsidSlots = availableSsidSlots + 1;

        // SSID with an id: mark it for deletion in the cache
        if (deletedSsid.getId() != null && !deletedSsid.getId().isEmpty()) {
            // An SSID with an id is kept in the cache as a delete operation. addSsidToList passes
            // an empty id for SSIDs added in this wizard, so those take the else branch, which
            // drops their cached add entry instead.
            markSsidDeleted(deletedSsid);
            // Removed only after markSsidDeleted has read the model; the other branch removes the
            // row inside removeSsidFromCache.
            ssidList.remove(position);
        } else {
            // SSID without an id: drop it from the cache
            removeSsidFromCache(deletedSsid, position);
        }

        refreshSsidList();
        showSsidAddForm(false);
        resetSsidForm();

    }

    /**
     * Deletes the first cached entry whose ssid name equals the SSID's name, writes the list back
     * and removes the list row. When the fragment is detached nothing changes, the list row
     * included.
     */
    private void removeSsidFromCache(SsidDetailModel detailModel, int position) {
        if (getActivity() != null && isAdded()) {
            int i;
            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();

            List<NetworkWizardCachedModel.SsidModelDetail> ssidModelDetailList = cachedModel.getSsidModelDetailList();

            if (ssidModelDetailList != null && !ssidModelDetailList.isEmpty()) {

                for (i = 0; i < ssidModelDetailList.size(); i++) {

                    if (ssidModelDetailList.get(i).getSsidName() != null &&
                            ssidModelDetailList.get(i).getSsidName().equals(detailModel.getSsid())) {
                        ssidModelDetailList.remove(i);
                        break;
                    }
                }

            }
            // The list is set back on the model and handed to updateCachedModel even when nothing
            // matched.
            cachedModel.setSsidModelDetailList(ssidModelDetailList);
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);

            ssidList.remove(position);
        }


    }

    /**
     * Restores a fresh add state: empty name and password, default captive portal texts, a new
     * default currentSsid, security index 1, rate limit off at 64/64, captive portal off, client
     * isolation off, arrow down and arsModel cleared. The texts are read first because
     * createDefaultSsidDetail copies them into the new model.
     */
    private void resetSsidForm() {

        mEtSsidName.setText("");
        mEtDevPassword.setText("");

        captivePortalTitle = getResources().getString(R.string.default_cp_title);
        captivePortalMessage = getResources().getString(R.string.txt_hint_msg);
        eulaContent = getResources().getString(R.string.txt_hint_eula_content);
        redirectUrl = getResources().getString(R.string.http_www_example_com);

        currentSsid = createDefaultSsidDetail();
        // When this changes the selection, onItemSelected runs onSecuritySpinnerChanged and relays
        // out the form for the new security.
        mSpinnerSecurity.setSelection(1);

        mTvCaptivePortalStatus.setText(getResources().getString(R.string.off));
        mTvRateLimitStatus.setText(getResources().getString(R.string.off));

        rateLimitStatus = "0";
        captivePortalEdited = false;
        rateUpload = "64";
        rateDownload = "64";

        fbCpStatus = "0";
        fbPageSaved = "0";
        captivePortalStatus = "0";

        mSwitchClientIsolation.setChecked(false);
        mTvAdvSettings.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_arrow_down, 0);
        arsModel = null;
    }

    /**
     * Builds an SSID with only advance settings filled: captive portal and EULA "0", an empty
     * logo, and the current captive portal field values for title, message, EULA text, redirect
     * and timeout.
     */
    private SsidDetailModel createDefaultSsidDetail() {
        SsidDetailModel ssidDetailModel = new SsidDetailModel();
        AdvancedSettingsModel advancedSettings = new AdvancedSettingsModel();
        advancedSettings.setEnableCaptivePortal("0");
        advancedSettings.setTitle(captivePortalTitle);
        advancedSettings.setDisplayMessage(captivePortalMessage);
        advancedSettings.setEulaContent(eulaContent);
        advancedSettings.setEnableEula("0");
        advancedSettings.setRedirectUrl(redirectUrl);
        advancedSettings.setRedirectUrlStatus(redirectUrlStatus);
        advancedSettings.setSessionTimeout(sessionTimeout);
        advancedSettings.setCaptivePortalLogo("");

        ssidDetailModel.setAdvanceSettings(advancedSettings);

        return ssidDetailModel;
    }

    /**
     * Opens an SSID for editing: the list entry becomes currentSsid, a clone goes into
     * originalSsid, and band, steering, isolation, dynamic VLAN, fb flags, tri-band and ars are
     * copied into fields before populateSsidForm fills the views. If clone throws, the error is
     * only logged and the form stays unfilled.
     */
    private void loadSsidForEdit(SsidDetailModel detailModel) {
        if (detailModel != null) {
            currentSsid = detailModel;
            try {
                originalSsid = (SsidDetailModel) detailModel.clone();
                // Device Band
                deviceBand = currentSsid.getBand();

                bandSteering = currentSsid.getBandSteering();

                // Without advance settings, clientIsolation and dynamicVlan keep the values left
                // from the previous SSID.
                if (currentSsid.getAdvanceSettings() != null) {
                    // update client isolation
                    clientIsolation = currentSsid.getAdvanceSettings().getClientIsolation();
                    // dynamic Vlan
                    dynamicVlan = currentSsid.getAdvanceSettings().getDynamicVlanSt();
                }
                fbCpStatus = currentSsid.getFbCpStatus();

                fbPageSaved = currentSsid.getIsFbPageSaved();
                triBandDevice = currentSsid.isTriBandDevice();
                arsModel = currentSsid.getArs();
                populateSsidForm(currentSsid);
            } catch (CloneNotSupportedException e) {
                NetgearUtils.showErrorLog("edit ssid", "exception" + e.getMessage());
            }

        }
    }

    /**
     * Fills the non-isOrbiDevice4 form. OWE flags and MPSK state are set first. The band is set
     * next, which rebuilds the security spinner, and only then does applySecuritySelection pick an
     * index in the rebuilt list. Reversing the last two would lose the choice, since
     * setupSecuritySpinner resets the selection to 1 or 2.
     */
    private void populateSsidForm(SsidDetailModel ssid) {
        // Reset mpsk list before populating and loadMpskList
        mpskSelectedList = new ArrayList<>();
        // Checked unless the stored broadcast status is "1", the reverse of updateExistingSsid,
        // where a checked switch saves "0".
        mSwitchBroadcastSsid.setChecked(ssid.getBroadcastStatus() == null || !ssid.getBroadcastStatus().equals("1"));
        mSwitchBandSteering.setChecked(ssid.getBandSteering() != null && ssid.getBandSteering().equals("1"));
        mSwitchFastRoaming.setChecked(isTrue(ssid.getFastRoamingSt()));
        mSwitchFastRoamingKv.setChecked(isTrue(ssid.getKvrStatus()));


        // Owe mode "1" or "2" sets enhanced open, and only "2" also sets transition; a null mode
        // keeps the flags from the previous SSID.
        if (ssid.getOweMode() != null) {
            oweEnhancedOpen = ssid.getOweMode().equalsIgnoreCase("1") || ssid.getOweMode().equalsIgnoreCase("2");
            oweTransitionChecked = ssid.getOweMode().equalsIgnoreCase("2");
        }

        // Both boxes get their listeners in onViewCreated, so these setChecked calls also run
        // onEnhancedOpenChanged and onOweTransitionChanged.
        if (hostActivity != null) {
            mCbEnhancedOpen.setChecked(oweEnhancedOpen);
            mCbOweTransition.setChecked(oweEnhancedOpen && oweTransitionChecked);
        }
        updateOweTransitionUi();
        setupMpskState(ssid);


        updateSecurityRadioFromKey(ssid.getSecuritySt());
        // Ssid Name
        if (ssid.getSsid() != null) {
            originalSsidName = ssid.getSsid();
            mEtSsidName.setText(ssid.getSsid());
            AppUtilsBean.getInstance().setCurrentSsidName(ssid.getSsid());
        } else {
            AppUtilsBean.getInstance().setCurrentSsidName("");
        }
        if (ssid.getRadioBand() != null) {
            originalRadioBand = ssid.getRadioBand();
            // Uses the 6 GHz security list when the host supports 6 GHz and the band code is 9,
            // 10, 11 or 12, the codes syncBandCheckboxes gives whenever the 6 GHz box is ticked.
            setupSecuritySpinner("Yes".equalsIgnoreCase(is6GhzSupported) && ("12".equalsIgnoreCase(ssid.getRadioBand()) ||
                    "11".equalsIgnoreCase(ssid.getRadioBand()) || "9".equalsIgnoreCase(ssid.getRadioBand())
                    || "10".equalsIgnoreCase(ssid.getRadioBand())));
            // Ticking boxes here fires onCheckedChanged, which recomputes radioBandCode and
            // rebuilds the security spinner again.
            selectRadioBand();

        } else {
            NetgearUtils.showLog(logTag, "null band");
        }
        if (ssid.getSecurity() != null && ssid.getSecurity().getAuthentication() != null) {
            applySecuritySelection();

        } else {
            NetgearUtils.showLog(logTag, "null security/auth");
        }

        // Encryption
        if (ssid.getEncryption() != null) {
            // Passes true when the authentication code is "8" or "112"; this reads getSecurity()
            // without the null check made above.
            setupEncryptionSpinner(ssid.getSecurity().getAuthentication().equals("8") || ssid.getSecurity().getAuthentication().equals("112"));
        }
        // Advance Settings
        if (ssid.getAdvanceSettings() != null) {
            populateAdvanceSettings();
        } else {
            NetgearUtils.showLog(logTag, "null adv settings");
        }

    }

    /**
     * Sets the MPSK switch and panels from isMPSKEnabled with mpskToggleGuard TRUE, so the switch
     * listener treats the change as programmatic; the guard is cleared before loadMpskList fills
     * the key list.
     */
    private void setupMpskState(SsidDetailModel ssid) {
        mpskToggleGuard = Boolean.TRUE;

        if (ssid != null && "1".equals(ssid.getIsMPSKEnabled())) {
            mpskEnabled = true;
            mMpskSwitchBtn.setChecked(true);
            mTvMpskMsg.setVisibility(View.VISIBLE);
            mLlMpskContent.setVisibility(View.VISIBLE);
            mpskToggleGuard = Boolean.FALSE;
            loadMpskList(ssid);
        } else {
            mpskEnabled = false;
            mpskList.setVisibility(View.GONE);
            mMpskSwitchBtn.setChecked(false);
            mTvMpskMsg.setVisibility(View.GONE);
            mLlMpskContent.setVisibility(View.GONE);
            mpskToggleGuard = Boolean.FALSE;
        }
    }

    /**
     * Appends keys whose selected is "1" to mpskSelectedList, which populateSsidForm empties
     * first, and shows the count. With 4 keys and 2 selected the message is formatted with 2. With
     * none, the list card is hidden and the selection row disabled.
     */
    private void loadMpskList(SsidDetailModel ssid) {
        if (ssid != null) {
            if (ssid.getMpskList() != null) {
                for (int i = 0; i < ssid.getMpskList().size(); i++) {
                    if (ssid.getMpskList().get(i).getSelected().equals("1")) {
                        mpskSelectedList.add(ssid.getMpskList().get(i));
                    }
                }
            }

            String strMessage = String.format(getResources().getString(R.string.key_selected_for_mpsk), mpskSelectedList.size());
            mTvMpskSpinnerMessage.setText(strMessage);

            if (mpskSelectedList.size() == 0) {
                mpskList.setVisibility(View.GONE);
                mLlMpskSelection.setEnabled(false);
            }

            MpskListAdapter mpskListAdapter = new MpskListAdapter(hostActivity, mpskSelectedList);
            mLvMpskData.setAdapter(mpskListAdapter);
        }
    }

    /**
     * In add mode (suppressListeners false) the switch is forced back off. When mpskToggleGuard is
     * FALSE the guard is raised around the reset so the nested callback stays quiet, and a warning
     * is shown. When it is TRUE the reset is silent and the guard is cleared.
     */
    private void setupMpskClickListener() {
        mMpskSwitchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (!suppressListeners) {
                if (Boolean.FALSE.equals(mpskToggleGuard)) {
                    mpskToggleGuard = Boolean.TRUE;
                    mMpskSwitchBtn.setChecked(false);
                    mpskToggleGuard = Boolean.FALSE;
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, getResources().getString(R.string.warning), getResources().getString(R.string.mpsk_enable_disable_popup), getResources().getString(R.string.ok_caps), null, true);
                } else {
                    mMpskSwitchBtn.setChecked(false);
                    mpskToggleGuard = Boolean.FALSE;
                }
            } else {
                // While editing, a user change (guard FALSE) restores the loaded mpskEnabled value
                // and shows the warning; programmatic changes with the guard TRUE pass unchanged.
                if (Boolean.FALSE.equals(mpskToggleGuard)) {
                    mMpskSwitchBtn.setChecked(mpskEnabled);
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, getResources().getString(R.string.warning), getResources().getString(R.string.mpsk_enable_disable_popup), getResources().getString(R.string.ok_caps), null, true);
                }

            }

        });
    }

    /**
     * Counts transition-mode OWE SSIDs, except in the isOrbiDevice4 branch where oweSsidCount
     * keeps its last value. It then builds a new adapter told whether there are two or more,
     * switches between list and empty text, and sizes the ListView to its rows.
     */
    private void refreshSsidList() {
        if (ssidList != null) {
            if (!isOrbiDevice4()) {
                countOweSsids(ssidList);
            }
            SsidWizardDetailsAdapter adapter = new SsidWizardDetailsAdapter(getActivity(), ssidList, false, NetworkConfStep3.this, oweSsidCount >= 2, isOrbiDevice4());
            mLvSsidDetails.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            showSsidListOrEmpty(!ssidList.isEmpty());

        }
        NetgearUtils.setListViewHeightBasedOnChildren(mLvSsidDetails);
    }

    /**
     * Shows the SSID list when hasSsid is true, otherwise the no-networks text.
     */
    private void showSsidListOrEmpty(boolean hasSsid) {
        if (hasSsid) {
            mLvSsidDetails.setVisibility(View.VISIBLE);
            mTvNoWifiNetworks.setVisibility(View.GONE);
        } else {
            mLvSsidDetails.setVisibility(View.GONE);
            mTvNoWifiNetworks.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Asks before deleting. An SSID with mdns enabled gets the mdns warning with cancel/proceed
     * texts; others get a prompt naming the SSID. deleteSsid runs from onClickOfNegative, while
     * onClickOfPositive does nothing. The check is skipped while detached.
     */
    private void confirmSsidDelete(int position) {

        if (getActivity() != null && isAdded()) {
            String msg;
            String msgHeader;
            String btnNoText;
            String btnYesText;
            if (ssidList.get(position).isMdnsEnabled()) {
                msg = getResources().getString(R.string.mdns_alert_popup);
                msgHeader = getResources().getString(R.string.warning);
                btnNoText = getResources().getString(R.string.cancel);
                btnYesText = getResources().getString(R.string.proceed);
            } else {
                msg = String.format(getActivity().getResources().getString(R.string.alert_delete_ssid), ssidList.get(position).getSsid());
                msgHeader = getResources().getString(R.string.txt_heading_delete_ssid);
                btnNoText = getResources().getString(R.string.no_dont_delete);
                btnYesText = getResources().getString(R.string.yes_delete);
            }


            CustomDialogUtils.customDialogForDelete(getActivity(), msgHeader, msg, btnNoText, btnYesText, new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {
                    deleteSsid(position);
                }

                @Override
                public void onClickOfPositive() {
                }
            }, true);

        }


    }

    /**
     * true opens the form for a new SSID with Add and Cancel; false closes it and shows Next.
     * isAddMode is set true in both cases, and only openSsidSaveForm sets it false for an edit.
     */
    private void showSsidAddForm(boolean isNewSsid) {
        isAddMode = true;
        if (isNewSsid) {

            // When these change they fire onCheckedChanged, so radioBandCode becomes "8" through
            // syncBandCheckboxes.
            mCb24Ghz.setChecked(true);
            mCb5Ghz.setChecked(true);
            // Without 6 GHz, All is ticked to match 2.4 + 5. With 6 GHz, 6 and All start unticked
            // and the MPSK note for 6 GHz is shown.
            if (!"Yes".equalsIgnoreCase(is6GhzSupported)) {
                mCbAll.setChecked(true);
                sixGhzMpskSupport.setVisibility(View.GONE);
            } else {
                sixGhzMpskSupport.setVisibility(View.VISIBLE);
                mCb6Ghz.setChecked(false);
                mCbAll.setChecked(false);
            }


            mLlAddSsid.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.GONE);
            mTvAddNewSSID.setVisibility(View.GONE);
            mBtnAdd.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.VISIBLE);

            mBtnAdd.setText(getResources().getString(R.string.add));
            mTvAddEditSsid.setText(getResources().getString(R.string.add_new_wifi_ssid));


        } else {

            // Closing hides the container of whichever form is in use; Add New SSID is shown again
            // only outside the isOrbiDevice4 branch.
            if (isOrbiDevice4()) {
                mSsidDetailOrbi.setVisibility(View.GONE);
            } else {
                mLlAddSsid.setVisibility(View.GONE);

            }
            if (!isOrbiDevice4()) {
                mTvAddNewSSID.setVisibility(View.VISIBLE);

            }

            mBtnNext.setVisibility(View.VISIBLE);
            mBtnAdd.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.GONE);


        }
    }

    /**
     * Joins the first two names with the or_smallcase string; [A, B, C] gives A, or_smallcase, B.
     * With fewer than two names it returns an empty string.
     */
    private String joinSsidNames(List<String> list) {
        if (list != null && list.size() > 1) {
            return list.get(0) + getString(R.string.or_smallcase) + list.get(1);
        } else {
            return "";
        }
    }

    /**
     * Starts RateLimitActivity with request 111, answered in onActivityResult, passing the current
     * status, rates and units in a bundle under rateLimit. When the cache has rateEnabledSSID, it
     * also passes the exceeded flag from updateRateEnabledSsid and up to two names of rate-limited
     * SSIDs.
     */
    private void openRateLimitScreen() {
        Intent rateIntent = new Intent(getActivity(), RateLimitActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("RATE_LIMIT_SATUS", rateLimitStatus);
        bundle.putString("RATE_LIMIT_UPLOAD", rateUpload);
        bundle.putString("RATE_LIMIT_DOWNLOAD", rateDownload);
        bundle.putString("RATE_LIMIT_UPLOAD_UNIT", rateUploadUnit);
        bundle.putString("RATE_LIMIT_DOWNLOAD_UNIT", rateDownloadUnit);

        if (getActivity() != null && ((ConfigureNetworkWizard) getActivity()).getCachedModel().rateEnabledSSID != null) {
            bundle.putBoolean("isRateLimitReached",
                    ((ConfigureNetworkWizard) getActivity()).getCachedModel().rateEnabledSSID.isRateLimitExceeded());
            bundle.putString("rateLimitEnabledSsidNames",
                    joinSsidNames(((ConfigureNetworkWizard) getActivity()).getCachedModel().rateEnabledSSID.getRateEnabledSSIDNames()));
        }

        rateIntent.putExtra("rateLimit", bundle);
        startActivityForResult(rateIntent, 111);
    }

    /**
     * True while editing an SSID whose band equals deviceBand, or whenever arsModel is set; in add
     * mode only a non-null arsModel counts.
     */
    private boolean isArsNeeded() {
        return (!isAddMode && currentSsid != null && deviceBand.equalsIgnoreCase(currentSsid.getBand())) || arsModel != null;
    }

    /**
     * Starts AdvanceRateSelection with request 112, passing radioBandCode, the tri-band flag and
     * Mode = isArsNeeded(). When ars is needed, arsModel is sent in preference to
     * currentSsid.getArs().
     */
    private void openAdvanceRateSelection() {

        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), AdvanceRateSelection.class);
            intent.putExtra("radioBand", radioBandCode);
            intent.putExtra("isTriBandDevice", triBandDevice);
            intent.putExtra("Mode", isArsNeeded());
            if (!isAddMode) {
                // Runs before the isArsNeeded check so the ars sent below already has its missing
                // radios filled.
                syncArsInfo();
            }

            if (isArsNeeded()) {
                if (arsModel != null) {
                    intent.putExtra("ars", arsModel);
                } else {
                    intent.putExtra("ars", currentSsid.getArs());
                }
            }


            startActivityForResult(intent, 112);
        }

    }

    /**
     * Fills missing radio entries of the ARS model from the ARS info of the current SSID
     */
    private void syncArsInfo() {
        // Only null radio entries are filled from arsInfo; an entry already present in ars is
        // kept. While editing, currentSsid is the list row, so the row changes too.
        if (currentSsid.getArs() != null && currentSsid.getArsInfo() != null) {
            if (currentSsid.getArs().getWlan0() == null && currentSsid.getArsInfo().getWlan0() != null) {
                currentSsid.getArs().setWlan0(currentSsid.getArsInfo().getWlan0());
            }
            if (currentSsid.getArs().getWlan1() == null && currentSsid.getArsInfo().getWlan1() != null) {
                currentSsid.getArs().setWlan1(currentSsid.getArsInfo().getWlan1());
            }
            if (currentSsid.getArs().getWlan2() == null && currentSsid.getArsInfo().getWlan2() != null) {
                currentSsid.getArs().setWlan2(currentSsid.getArsInfo().getWlan2());
            }
        }
    }

    /**
     * Masks the second password field and attaches an SsidTextWatcher to each text field, plus the
     * VLAN dropdown arrow. It runs from onCreateView and again from loadOrbiData, and
     * addTextChangedListener adds watchers rather than replacing them.
     */
    private void assignClicks() {
        mEtDevPsswrdOrbi.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtDevPsswrdOrbi.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        // Returning false lets normal touch handling continue after passIconTouchListener has
        // handled the icon.
        mEtDevPsswrdOrbi.setOnTouchListener((v, event) -> {
            NetgearUtils.passIconTouchListener(getActivity(), mEtDevPsswrdOrbi, event, true);
            return false;
        });
        mEtSsidNameOrbi.addTextChangedListener(new SsidTextWatcher(mEtSsidNameOrbi));
        mEtSsidName.addTextChangedListener(new SsidTextWatcher(mEtSsidName));
        mEtDevPsswrdOrbi.addTextChangedListener(new SsidTextWatcher(mEtDevPsswrdOrbi));
        mEtSsid24GhzName.addTextChangedListener(new SsidTextWatcher(mEtSsid24GhzName));
        mEtSsid5ghzName.addTextChangedListener(new SsidTextWatcher(mEtSsid5ghzName));
        addressIp.addTextChangedListener(new SsidTextWatcher(addressIp));
        portNumber.addTextChangedListener(new SsidTextWatcher(portNumber));
        secretKey.addTextChangedListener(new SsidTextWatcher(secretKey));

        mIvVlanDropDown.setOnClickListener(v -> mSpinnerVlanProfile.performClick());
    }

    /**
     * Shows or hides the advanced rate selection row
     *
     * @param hide true hides the row
     */
    private void hideAdRateSelection(boolean hide) {
        if (hide) {
            mLlAdRateSelection.setVisibility(View.GONE);
        } else {
            mLlAdRateSelection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setup Encryption Spinner
     *
     * @param isPersonal Boolean
     */
    private void setupEncryptionSpinner(boolean isPersonal) {
        // Entries come from NetgearUtils.getEncryptionTypeList with the current SSID's encryption,
        // or a single space when there is no SSID. Selecting one stores its text in encryptionType
        // for getEncryptionValue on save.
        List<String> encryptionList = NetgearUtils.getEncryptionTypeList(isPersonal, currentSsid != null ? currentSsid.getEncryption() : " ");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, encryptionList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerEncryption.setAdapter(adapter);
        mSpinnerEncryption.setOnItemSelectedListener(this);
    }

    /**
     * Setup Security Spinner
     *
     * @param isSelectAll true when the 6 GHz security options are listed
     */
    private void setupSecuritySpinner(boolean isSelectAll) {
        // Skipped while detached. Rebuilds the list, using the 6 GHz variant when isSelectAll. It
        // preselects 2 for that list or 1 for the other and resets the status radio to disable.
        // Any earlier choice is lost, and band checkbox changes call this, so changing bands
        // resets the security choice.
        if (getActivity() != null && isAdded()) {
            List<String> deviceSecurityList = NetgearUtils.getSecurityTypeList(isSelectAll);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, deviceSecurityList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinnerSecurity.setAdapter(adapter);
            if (isSelectAll) {
                mSpinnerSecurity.setSelection(2);
            } else {
                mSpinnerSecurity.setSelection(1);
            }
            selectDisabledSecurity();
            mSpinnerSecurity.setOnItemSelectedListener(this);
        }
    }

    /**
     * Setup authentication option spinner
     */
    private void setupAuthOptSpinner() {
        // Fills the auth option spinner from NetgearUtils.getAuthOptTypeList; a selection is
        // mapped to authOptionValue by wifiNwVM in onItemSelected.
        List<String> deviceAuthTypeList = NetgearUtils.getAuthOptTypeList();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, deviceAuthTypeList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerAuthOpt.setAdapter(adapter);
        mSpinnerAuthOpt.setOnItemSelectedListener(this);
    }

    /**
     * Fills the expiration spinner; the selected text is kept in timeStampValue and converted by
     * wifiNwVM.getExpirationValue on save.
     */
    private void setupTimeStampSpinner() {
        List<String> timeStampList = NetgearUtils.getTimeStampList();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, timeStampList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTimeStamp.setAdapter(adapter);
        mSpinnerTimeStamp.setOnItemSelectedListener(this);
    }

    /**
     * Initialize  Views and components
     */
    private void initViews() {
        // Reads 6 GHz support, VLAN id and name, and the QoS profile from the
        // ConfigureNetworkWizard host and its cache. It then sets up password masking, default
        // captive portal texts, a default currentSsid and band checkbox listeners. Bound views are
        // touched, so this must follow ButterKnife.bind.
        if (getActivity() != null) {
            hostActivity = getActivity();
        }
        is6GhzSupported = ((ConfigureNetworkWizard) hostActivity).getIs6GHzSupported();

        // Uses dataManager, injected at the start of onCreateView before this runs.
        checkMloSupport();

        NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();
        if (isAdded()) {
            vlanId = (((ConfigureNetworkWizard) requireActivity()).getVlanId());
            if (cachedModel != null && cachedModel.getVlanConfigBean() != null) {
                mTvMemberVlanId.setText(cachedModel.getVlanConfigBean().getName());
            }
        }

        if (cachedModel != null && cachedModel.getVlanConfigBean() != null && !cachedModel.getVlanConfigBean().getQosProfile().isEmpty()) {
            qosProfile = cachedModel.getVlanConfigBean().getQosProfile();
        }

        // In the isOrbiDevice4 branch Next is disabled when getBusinessVpnRouterStatus is "1", and
        // Add New SSID is hidden because SSIDs there are only edited.
        if (hostActivity != null && isOrbiDevice4()) {
            if ("1".equalsIgnoreCase(((ConfigureNetworkWizard) getActivity()).getBusinessVpnRouterStatus())) {
                mBtnNext.setEnabled(false);
            }
            mTvAddNewSSID.setVisibility(View.GONE);
        }
        mEtDevPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtDevPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());

        captivePortalTitle = getResources().getString(R.string.default_cp_title);
        captivePortalMessage = getResources().getString(R.string.txt_hint_msg);
        eulaContent = getResources().getString(R.string.txt_hint_eula_content);
        redirectUrl = getResources().getString(R.string.http_www_example_com);

        currentSsid = createDefaultSsidDetail();

        // mCb6Ghz gets this listener only with 6 GHz support; otherwise its changes never reach
        // syncBandCheckboxes directly.
        mCbAll.setOnCheckedChangeListener(this);
        mCb5Ghz.setOnCheckedChangeListener(this);
        if ("Yes".equalsIgnoreCase(is6GhzSupported)) {
            mCb6Ghz.setVisibility(View.VISIBLE);
            text6Ghz.setVisibility(View.VISIBLE);
            sixGhzMpskSupport.setVisibility(View.VISIBLE);
            mIvSecurityInfo.setEnabled(true);
            mIvSecurityInfo.setVisibility(View.VISIBLE);
            mCb6Ghz.setOnCheckedChangeListener(this);

        } else {
            mCb6Ghz.setVisibility(View.GONE);
            text6Ghz.setVisibility(View.GONE);
            sixGhzMpskSupport.setVisibility(View.GONE);
            mIvSecurityInfo.setEnabled(false);
            mIvSecurityInfo.setVisibility(View.GONE);

        }
        mCb24Ghz.setOnCheckedChangeListener(this);

        if (NetgearUtils.isWritable(hostActivity, false)) {
            mEtDevPassword.setOnTouchListener((v, event) -> {
                NetgearUtils.passIconTouchListener(getActivity(), mEtDevPassword, event, true);
                return false;
            });
        } else {
            mEtDevPassword.setEnabled(false);
        }
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes before inflation and initViews so viewModel, wifiVM, wifiNwVM and
        // dataManager are set when first used.
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.fragment_network_conf_step3, container, false);
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        initViews();
        assignClicks();
        return view;
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView; views must not be touched after
     * this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        butterKnifeUnbinder.unbind();
    }

    /**
     * Bind switches
     */
    private void bindSwitchListeners() {
        // Installed in onViewCreated, after initViews. Several handlers go through
        // dispatchSwitchChange, which turns the switch state into the "1"/"0" string fields.
        mSwitchBroadcastSsid.setOnCheckedChangeListener((buttonView, isChecked) -> onBroadcastChanged(buttonView, isChecked));
        mSwitchBandSteering.setOnCheckedChangeListener((buttonView, isChecked) -> onBandSteeringChanged(buttonView, isChecked));
        mSwitchFastRoaming.setOnCheckedChangeListener((buttonView, isChecked) -> onFastRoamingChanged(buttonView, isChecked));
        mCbEnhancedOpen.setOnCheckedChangeListener((buttonView, isChecked) -> onEnhancedOpenChanged(buttonView, isChecked));
        setupMpskClickListener();
        mCbOweTransition.setOnCheckedChangeListener((buttonView, isChecked) -> onOweTransitionChanged(buttonView, isChecked));
        mSwitchVlanProfile.setOnCheckedChangeListener((buttonView, isChecked) -> onVlanProfileChanged(buttonView, isChecked));
        mSwitchSsidSeparation.setOnCheckedChangeListener((buttonView, isChecked) ->
                onSsidSeparationChanged(buttonView, isChecked));
        mSwitchDynamicVLAN.setOnCheckedChangeListener((buttonView, isChecked) ->
                onDynamicVlanChanged(buttonView, isChecked));
        mSwitchClientIsolation.setOnCheckedChangeListener(((buttonView, isChecked) ->
                onClientIsolationChanged(buttonView, isChecked)));

    }

    /**
     * Ignores its arguments and reads mSwitchDynamicVLAN directly in handleDynamicVlanToggle.
     */
    private void onDynamicVlanChanged(CompoundButton button, boolean isCheck) {
        handleDynamicVlanToggle();
    }

    /**
     * If captive portal shows On, dynamic VLAN is refused with a warning and turned back off. If
     * the user turns it on outside edit mode, showDynamicVLANWarning gets the isolation and
     * captive portal states. onClickOfPositive turns isolation off and applies both switches;
     * onClickOfNegative turns dynamic VLAN off. Other changes apply directly.
     */
    private void handleDynamicVlanToggle() {
        // Compares the displayed status text with the on string rather than captivePortalStatus,
        // so the label decides.
        if (getResources().getString(R.string.on).equalsIgnoreCase(mTvCaptivePortalStatus.getText().toString())) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, getString(R.string.warning),
                    getString(R.string.captive_portal_enabled_warning_msg_for_dynamic_vlan),
                    getString(R.string.ok), null, false);
            mSwitchDynamicVLAN.setChecked(false);
        } else if (mSwitchDynamicVLAN.isChecked() && getActivity() != null && !suppressListeners) {
            boolean isCaptivePortalEnabled = "1".equals(captivePortalStatus);
            NetgearUtils.showDynamicVLANWarning(getActivity(), mSwitchClientIsolation.isChecked(), isCaptivePortalEnabled,
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            mSwitchClientIsolation.setChecked(false);
                            dispatchSwitchChange(mSwitchDynamicVLAN);
                            dispatchSwitchChange(mSwitchClientIsolation);

                        }

                        @Override
                        public void onClickOfNegative() {
                            // This setChecked re-enters the handler with the switch off, which
                            // reaches the final branch and records dynamicVlan as "0".
                            mSwitchDynamicVLAN.setChecked(false);
                        }
                    });
        } else {
            dispatchSwitchChange(mSwitchDynamicVLAN);
        }
    }

    /**
     * Swaps the single name row for the per-band name rows and stores "1" or "0" in
     * ssidSeparation.
     */
    private void onSsidSeparationChanged(CompoundButton buttonView, boolean isChecked) {

        // List SSID names for both bands

        if (isChecked) {
            mLlSsidName.setVisibility(View.GONE);
            mLlssid24And5GhZ.setVisibility(View.VISIBLE);

        } else {
            mLlSsidName.setVisibility(View.VISIBLE);
            mLlssid24And5GhZ.setVisibility(View.GONE);

        }
        ssidSeparation = isChecked ? "1" : "0";
    }

    /**
     * Shows the VLAN profile spinner row only while the VLAN switch is on.
     */
    private void onVlanProfileChanged(CompoundButton buttonView, boolean isChecked) {
        mLlVlanProfile.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks client isolation against dynamic VLAN; with both on, confirmSwitchChange asks with
     * enabling_client_isolation_warning before keeping both.
     */
    private void onClientIsolationChanged(CompoundButton buttonView, boolean isChecked) {
        confirmSwitchChange(getString(R.string.enable_client_isolation), getString(R.string.enabling_client_isolation_warning),
                mSwitchClientIsolation, mSwitchDynamicVLAN);
    }

    /**
     * Dynamic VLAN row is shown only for WPA2-Enterprise and WPA3-Enterprise, and the radios are
     * then rechecked for that security.
     */
    private void updateDynamicVlanVisibility(String security) {
        if (!security.isEmpty() && ("WPA2-Enterprise".equalsIgnoreCase(security)
                || "WPA3-Enterprise".equalsIgnoreCase(security))) {
            llDynamicVLAN.setVisibility(View.VISIBLE);
            updateRadioForSecurity(security);
        } else {
            llDynamicVLAN.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only for WPA2-Enterprise. With dynamic VLAN "1" the mandatory and optional radios are
     * greyed and disable is chosen. Otherwise all radios are enabled, and the SSID's own status is
     * restored when its authentication matches this security, else disable.
     */
    private void updateRadioForSecurity(String security) {
        if (hostActivity != null && !security.isEmpty() && "WPA2-Enterprise".equalsIgnoreCase(security)) {
            if (dynamicVlan.equalsIgnoreCase("1")) {
                NetgearUtils.disableRadioField(mIvMandatory, mTvMandatory, hostActivity);
                NetgearUtils.disableRadioField(mIvOptional, mTvOptional, hostActivity);
                selectDisabledSecurity();
            } else {
                enableRadioFields();
                if (currentSsid.getSecurity() != null && currentSsid.getSecurity().getAuthentication()
                        .equalsIgnoreCase(NetgearUtils.getSecurityType(security))) {
                    updateSecurityRadioFromKey(currentSsid.getSecuritySt());
                } else {
                    selectDisabledSecurity();
                }
            }
        }
    }

    /**
     * Dispatches on request code. 111 reads a RateLimitModel, 3 and 4 carry captive portal data
     * and need a matching result code, and 112 reads ars, the tri-band flag and enable. super is
     * called after every branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getActivity() != null && requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {

            RateLimitModel rateLimitModel = null;

            // A missing or null rate_flag leaves status, rates and units as they were.
            if (data.hasExtra("rate_flag")) {

                rateLimitModel = (RateLimitModel) data.getSerializableExtra("rate_flag");
            }

            if (rateLimitModel != null) {
                NetgearUtils.showLog(logTag, "rateLimitModel not null : ");

                rateLimitStatus = rateLimitModel.getRateLimitStatus();

                rateUpload = rateLimitModel.getUploadRateLimit();
                rateDownload = rateLimitModel.getDownloadRateLimit();
                rateUploadUnit = rateLimitModel.getUploadUnit();
                rateDownloadUnit = rateLimitModel.getDownloadUnit();

                NetgearUtils.showLog(logTag, "mStrRateStatus : " + rateLimitStatus + "\n mStrRateUpload : " + rateUpload
                        + "\n mStrRateDownload : " + rateDownload
                        + "\n mStrRateUploadUnit : " + rateUploadUnit
                        + "\n mStrRateDownloadUnit : " + rateDownloadUnit);

                // Only "1" shows On; any other status, null included, shows Off.
                if ("1".equalsIgnoreCase(rateLimitStatus)) {
                    mTvRateLimitStatus.setText(getResources().getString(R.string.on));
                } else {
                    mTvRateLimitStatus.setText(getResources().getString(R.string.off));
                }
            }

        } else if (requestCode == 4) {
            if (data != null && resultCode == 4) {
                handleCaptivePortalResult(data);

            }
        } else if (requestCode == 3) {
            if (data != null && resultCode == 3) {

                // Only code 3 takes captivePortalStatus from cp_status and updates the label; code
                // 4 keeps the previous status.
                String fbPageStatus = data.getStringExtra("isFbPageSaved");
                String fbCpStatus = data.getStringExtra("fbCpStatus");
                captivePortalStatus = data.getStringExtra("cp_status");
                if ("1".equalsIgnoreCase(captivePortalStatus)) {
                    mTvCaptivePortalStatus.setText(getResources().getString(R.string.on));
                } else {
                    mTvCaptivePortalStatus.setText(getResources().getString(R.string.off));
                }


                // The clone in originalSsid gets the same fb flags and captive portal status as
                // the form.
                if (originalSsid != null && originalSsid.getAdvanceSettings() != null) {
                    originalSsid.setIsFbPageSaved(fbPageStatus);
                    originalSsid.setFbCpStatus(fbCpStatus);
                    originalSsid.getAdvanceSettings().setEnableCaptivePortal(captivePortalStatus);
                }
                applyCaptivePortalIntent(data);
            }
        } else if (requestCode == 112 && resultCode == Activity.RESULT_OK && data != null) {


            // Each extra is read only when present, so a partial result keeps the other fields.
            if (data.hasExtra("ars")) {
                AdvanceRateSelectionModel model = ((AdvanceRateSelectionModel) data.getSerializableExtra("ars"));
                arsModel = model;
            }
            if (data.hasExtra("isTriBandDevice")) {
                triBandDevice = data.getBooleanExtra("isTriBandDevice", false);
            }
            if (data.hasExtra("enable")) {
                // Decides arsStatus ("1" or "0") when the SSID is saved.
                arsEnabled = data.getBooleanExtra("enable", false);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies captive portal extras into the fields, with fb flags defaulting to "0" and other
     * missing strings becoming null. currentSsid's advance settings are then replaced by a new
     * model that keeps rate limit, isolation, dynamic VLAN, AP access and logo from the old one.
     */
    private void applyCaptivePortalIntent(Intent data) {
        fbCpStatus = data.hasExtra("fbCpStatus") ? data.getStringExtra("fbCpStatus") : "0";
        fbPageSaved = data.hasExtra("isFbPageSaved") ? data.getStringExtra("isFbPageSaved") : "0";

        captivePortalTitle = data.getStringExtra("cp_title");
        captivePortalMessage = data.getStringExtra("cp_message");
        eulaContent = data.getStringExtra("eula_content");

        eulaStatus = data.getStringExtra("eula_sttus");
        redirectUrlStatus = data.getStringExtra("cp_redi_url_status");
        sessionTimeout = data.getStringExtra("session_timeout");
        redirectUrl = data.getStringExtra("cp_redi_url");
        captivePortalImage = data.getByteArrayExtra("cp_image_byte_array");
        isToSetModelData = data.getBooleanExtra("isToSetModelData", false);

        if (currentSsid != null && currentSsid.getAdvanceSettings() != null) {
            currentSsid.setIsFbPageSaved(fbPageSaved);

            currentSsid.setFbCpStatus(fbCpStatus);

            AdvancedSettingsModel advSetting = currentSsid.getAdvanceSettings();

            // A fresh model is built, so any advance setting not copied below is not carried over.
            AdvancedSettingsModel updatedSettings = new AdvancedSettingsModel();
            updatedSettings.setEnableRateLimit(advSetting.getEnableRateLimit());
            updatedSettings.setRateLimit(advSetting.getRateLimit());

            updatedSettings.setClientIsolation(advSetting.getClientIsolation());
            updatedSettings.setDynamicVlanSt(advSetting.getDynamicVlanSt());
            updatedSettings.setAccessToApSt(advSetting.getAccessToApSt());

            updatedSettings.setCaptivePortalLogo(advSetting.getCaptivePortalLogo());

            updatedSettings.setTitle(captivePortalTitle);
            updatedSettings.setDisplayMessage(captivePortalMessage);
            updatedSettings.setEnableCaptivePortal(captivePortalStatus);
            updatedSettings.setEnableEula(eulaStatus);
            updatedSettings.setEulaContent(eulaContent);
            updatedSettings.setSessionTimeout(sessionTimeout);

            updatedSettings.setRedirectUrl(redirectUrl);
            updatedSettings.setRedirectUrlStatus(redirectUrlStatus);

            currentSsid.setAdvanceSettings(updatedSettings);

            NetgearUtils.showLog(logTag, "Getting data - " + sessionTimeout + " , "
                    + captivePortalTitle + "," + captivePortalMessage + "," + eulaContent + "," + eulaStatus);
        }
    }

    /**
     * Result of request 4. Fields are read as in applyCaptivePortalIntent, but currentSsid is left
     * alone. Instead a new cache entry flagged for captive portal update is appended, named from
     * the trimmed text in mEtSsidName. Each call appends, so repeated results add more entries for
     * that name.
     */
    private void handleCaptivePortalResult(Intent data) {
        fbCpStatus = data.hasExtra("fbCpStatus") ? data.getStringExtra("fbCpStatus") : "0";
        fbPageSaved = data.hasExtra("isFbPageSaved") ? data.getStringExtra("isFbPageSaved") : "0";

        captivePortalTitle = data.getStringExtra("cp_title");
        captivePortalMessage = data.getStringExtra("cp_message");
        eulaContent = data.getStringExtra("eula_content");

        eulaStatus = data.getStringExtra("eula_sttus");
        redirectUrlStatus = data.getStringExtra("cp_redi_url_status");
        sessionTimeout = data.getStringExtra("session_timeout");
        redirectUrl = data.getStringExtra("cp_redi_url");
        captivePortalImage = data.getByteArrayExtra("cp_image_byte_array");
        isToSetModelData = data.getBooleanExtra("isToSetModelData", false);
        NetworkWizardCachedModel.SsidModelDetail ssidModelDetail = new NetworkWizardCachedModel.SsidModelDetail();

        // An empty or missing image is replaced by the bundled logo before it is stored in the
        // entry.
        if (captivePortalImage == null || captivePortalImage.length <= 0){
            captureCaptivePortalLogo();//Capture Default App Logo
        }


        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            List<NetworkWizardCachedModel.SsidModelDetail> currentSsidModelDetail;
            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();

            currentSsidModelDetail = cachedModel.getSsidModelDetailList();


            if (currentSsidModelDetail == null || currentSsidModelDetail.isEmpty()) {
                currentSsidModelDetail = new ArrayList<>();

            }
            ssidModelDetail.setCaptivePortalNeedToUpdate(true);
            ssidModelDetail.setmCPImageByteArray(captivePortalImage);
            ssidModelDetail.setSsidName(CommonCodeUtils.getText(mEtSsidName).trim());
            ssidModelDetail.setmStrCPRedirectUrl(redirectUrl);
            ssidModelDetail.setmStrMsg(captivePortalMessage);
            ssidModelDetail.setmStrSwitchCPStatus(captivePortalStatus);
            ssidModelDetail.setmStrTitle(captivePortalTitle);
            ssidModelDetail.setmStrSwitchRedirectUrlStatus(redirectUrlStatus);
            ssidModelDetail.setmStrSessionTime(sessionTimeout);
            ssidModelDetail.setmStrSwitchEulaStatus(eulaStatus);
            ssidModelDetail.setmStrEulaContent(eulaContent);
            currentSsidModelDetail.add(ssidModelDetail);

            cachedModel.setSsidModelDetailList(currentSsidModelDetail);
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);


        }
    }

    /**
     * Save path for an edit. Switches are read into the string flags, rates are zeroed when the
     * rate limit is off, and captive portal is cleared when dynamic VLAN is on. Then the form is
     * validated, a request is built and cached via saveEditedSsid, and the list row is updated.
     */
    private void updateExistingSsid() {

        String strRateLimitStatus;

        // strRateLimitStatus is "true" when the rate limit is off ("0"), and only then are upload
        // and download sent as "0".
        if (rateLimitStatus.equalsIgnoreCase("0")) {
            strRateLimitStatus = "true";
        } else {
            strRateLimitStatus = "false";
        }


        // Inverted mapping: a checked broadcast switch saves "0", unchecked saves "1".
        broadcastSsid = mSwitchBroadcastSsid.isChecked() ? "0" : "1";
        bandSteering = mSwitchBandSteering.isChecked() ? "1" : "0";
        fastRoamingStatus = mSwitchFastRoaming.isChecked() ? "1" : "0";
        kvrStatus = mSwitchFastRoamingKv.isChecked() ? "1" : "0";
        clientIsolation = mSwitchClientIsolation.isChecked() ? "1" : "0";
        dynamicVlan = mSwitchDynamicVLAN.isChecked() ? "1" : "0";
        arsStatus = arsEnabled ? "1" : "0";
        String vlanEnableStatus = mSwitchVlanProfile.isChecked() ? "1" : "0";
        // Compared with the values captured in populateSsidForm; originalRadioBand "8" with
        // radioBandCode "12" gives isBandChanged "1".
        String isNameChanged = originalSsidName.equals(CommonCodeUtils.getText(mEtSsidName).trim()) ? "0" : "1";
        String isBandChanged = originalRadioBand.equals(radioBandCode) ? "0" : "1";
        if (strRateLimitStatus.equalsIgnoreCase("true")) {
            rateUpload = "0";
            rateDownload = "0";
        }

        // Dynamic VLAN wins over captive portal: both captive portal flags are sent as "0".
        if ("1".equalsIgnoreCase(dynamicVlan)) {
            captivePortalStatus = "0";
            fbCpStatus = "0";
        }

        // In the isOrbiDevice4 branch validateSsidForm returns true without checks.
        if (validateSsidForm()) {

            String security;
            if (isOrbiDevice4()) {
                security = wifiNwVM.getSecurityValue(deviceSecurity);
            } else {
                security = NetgearUtils.getSecurityType(deviceSecurity);
            }
            String oweMode = getOweModeCode();

            NetgearUtils.showLog(logTag, "securityType : " + security);

            String strPassword = String.valueOf(mEtDevPassword.getText());
            // The request gets an empty password when the mapped security equals "Open".
            String password = security.equalsIgnoreCase("Open") ? "" : strPassword;
            String encryptionValue = NetgearUtils.getEncryptionValue(encryptionType);
            // MPSK counts as on only when the switch is checked and its row is visible; otherwise
            // an empty key list is sent.
            String stringIsMPSKEnabled = mMpskSwitchBtn.isChecked() && mLlMpskView.getVisibility() == View.VISIBLE ? "1" : "0";

            List<MpskDataModel> mpskListData = new ArrayList<>();
            if ("1".equals(stringIsMPSKEnabled)) {
                mpskListData = mpskSelectedList;
            }
            SsidRequestModel ssidRequestModel = new SsidRequestModel(CommonCodeUtils.getText(mEtSsidName).trim(),
                    password, "1", radioBandCode, security, broadcastSsid, rateLimitStatus, captivePortalStatus,
                    rateUpload, rateDownload, redirectUrlStatus, sessionTimeout, vlanId, bandSteering, clientIsolation,
                    fbCpStatus, fastRoamingStatus, dynamicVlan, "0", true, triBandDevice, arsModel);

            ssidRequestModel.setOweMode(oweMode);
            ssidRequestModel.setSecuritySt(securityStatus);
            ssidRequestModel.setArsStatus(arsStatus);
            ssidRequestModel.setMpskListData(mpskListData);
            ssidRequestModel.setIsMPSKEnabled(stringIsMPSKEnabled);
            ssidRequestModel.setVlanChanged("0");
            ssidRequestModel.setNameChanged(isNameChanged);
            ssidRequestModel.setBandChanged(isBandChanged);
            ssidRequestModel.setEncryption(encryptionValue);
            ssidRequestModel.setKvrStatus(kvrStatus);
            ssidRequestModel.setVlanType(getVlanTypeCode());
            // The cache entry is written before the row changes, because storeSsidDetailInCache
            // matches by currentSsid's name, which still holds the old value.
            saveEditedSsid(ssidRequestModel);
            // This branch writes the form into the ssidList entry at editingSsidIndex in place and
            // closes the form without rebuilding the adapter.
            if (isOrbiDevice4()) {
                SsidDetailModel currentItem = ssidList.get(editingSsidIndex);
                currentItem.setBroadcastStatus(broadcastSsid);
                // allowLan is the inverse of the isolation switch: isolation on saves "0".
                currentItem.setAllowLan(mSwitchClientIsolation.isChecked() ? "0" : "1");
                currentItem.setAuthentication(wifiNwVM.getSecurityValue(deviceSecurity));
                currentItem.setPassword(CommonCodeUtils.getText(mEtDevPsswrdOrbi));
                currentItem.setBand(radioBandCode);
                currentItem.setEnable(mSwitchSsid.isChecked() ? "1" : "0");
                currentItem.setExpiration(wifiNwVM.getExpirationValue(timeStampValue));
                currentItem.setAuthOption(authOptionValue);
                currentItem.setVlanEnable(vlanEnableStatus);
                currentItem.setSsid(CommonCodeUtils.getText(mEtSsidNameOrbi));
                currentItem.setEnableSSIDSeparation(ssidSeparation);
                currentItem.setSsid5GName(CommonCodeUtils.getText(mEtSsid5ghzName));
                currentItem.setVlanProfile(vlanProfileId);
                currentItem.setSsidType(currentItem.getSsidType());

                ssidList.set(editingSsidIndex, currentItem);
                showSsidAddForm(false);
            } else {
                // The other branch replaces the row at selectedSsidIndex with a model built from
                // the request.
                replaceSsidAt(ssidRequestModel);
            }


        }

    }

    /**
     * Add path, like updateExistingSsid, but fast roaming and kvr are read only when their rows
     * are visible, and dynamic VLAN only when its row is visible, else "0". After validation the
     * slot count is checked again and lowered once createNewSsid has run.
     */
    private void addNewSsid() {
        broadcastSsid = mSwitchBroadcastSsid.isChecked() ? "0" : "1";
        bandSteering = mSwitchBandSteering.isChecked() ? "1" : "0";
        clientIsolation = mSwitchClientIsolation.isChecked() ? "1" : "0";


        if (mLlFastRoaming.getVisibility() == View.VISIBLE) {
            fastRoamingStatus = mSwitchFastRoaming.isChecked() ? "1" : "0";
        } else {
            fastRoamingStatus = "0";

        }
        if (mLlFastRoamingKv.getVisibility() == View.VISIBLE) {
            kvrStatus = mSwitchFastRoamingKv.isChecked() ? "1" : "0";
        } else {
            kvrStatus = "0";
        }
        dynamicVlan = llDynamicVLAN.getVisibility() == View.VISIBLE ? dynamicVlan : "0";
        String strRateLimitStatus;
        if (rateLimitStatus.equalsIgnoreCase("0")) {
            strRateLimitStatus = "true";
        } else {

            strRateLimitStatus = "false";
        }
        arsStatus = arsEnabled ? "1" : "0";
        if (strRateLimitStatus.equalsIgnoreCase("true")) {
            rateUpload = "0";
            rateDownload = "0";
        }
        if ("1".equalsIgnoreCase(dynamicVlan)) {
            captivePortalStatus = "0";
            fbCpStatus = "0";
        }

        broadcastSsid = mSwitchBroadcastSsid.isChecked() ? "0" : "1";


        if (validateSsidForm()) {
            // addSsidIfSlotAvailable has already checked this; the check here keeps the count from
            // going below zero.
            if (availableSsidSlots > 0) {
                createNewSsid();
                availableSsidSlots = availableSsidSlots - 1;
            } else if (getActivity() != null) {
                showErrorDialog(getActivity().getResources().getString(R.string.error_ssid_exceed));
            }
        }


    }

    /**
     * Maps qosProfile case-insensitively: Video to "4", Voice to "5", Data to "6"; an empty or
     * other profile gives an empty string.
     */
    private String getVlanTypeCode() {
        String vlanType = "";
        if (!qosProfile.isEmpty()) {
            if ("Video".equalsIgnoreCase(qosProfile)) {
                vlanType = "4";
            } else if ("Voice".equalsIgnoreCase(qosProfile)) {
                vlanType = "5";
            } else if ("Data".equalsIgnoreCase(qosProfile)) {
                vlanType = "6";
            }
        }
        return vlanType;
    }

    /**
     * Builds the request for a new SSID with MPSK off and no keys, mapping security with
     * NetgearUtils.getSecurityType without the isOrbiDevice4 branch used on edit. It is then
     * cached and listed, and rate-limited SSIDs are recounted.
     */
    private void createNewSsid() {
        String strSecurity = NetgearUtils.getSecurityType(deviceSecurity);
        String strOweMode = getOweModeCode();
        String encryptionValue = NetgearUtils.getEncryptionValue(encryptionType);
        NetgearUtils.showLog(logTag, "securityType : " + strSecurity);

        String strPassword = CommonCodeUtils.getText(mEtDevPassword);
        String newWifiPassword = strSecurity.equalsIgnoreCase("Open") ? "" : strPassword;

        SsidRequestModel ssidRequestModel = new SsidRequestModel(CommonCodeUtils.getText(mEtSsidName).trim(),
                newWifiPassword, "1", radioBandCode, strSecurity, broadcastSsid,
                rateLimitStatus, captivePortalStatus, rateUpload, rateDownload, redirectUrlStatus,
                sessionTimeout, vlanId, bandSteering, clientIsolation, fbCpStatus, fastRoamingStatus,
                dynamicVlan, "0", false, triBandDevice, arsModel);

        ssidRequestModel.setOweMode(strOweMode);
        ssidRequestModel.setSecuritySt(securityStatus);
        ssidRequestModel.setArsStatus(arsStatus);
        ssidRequestModel.setIsMPSKEnabled("0");
        ssidRequestModel.setMpskListData(new ArrayList<>());
        ssidRequestModel.setEncryption(encryptionValue);
        ssidRequestModel.setKvrStatus(kvrStatus);
        ssidRequestModel.setVlanType(getVlanTypeCode());

        // Cache first: addSsidToList calls resetSsidForm, which clears mEtSsidName and the captive
        // portal fields that addSsidToCache reads.
        addSsidToCache(ssidRequestModel);
        addSsidToList(ssidRequestModel);
        // Runs after the row is added so the new SSID is counted.
        updateRateEnabledSsid();
    }

    /**
     * Stores the names of SSIDs with rate limit on, and whether two or more have it on
     */
    private void updateRateEnabledSsid() {
        List<String> rateEnabledNames = new ArrayList<>();
        int rateEnabledCount = 0;
        if (ssidList != null) {
            for (int i = 0; i < ssidList.size(); i++) {
                // Rows are expected to have advance settings with a non-null enable flag. Flags
                // "1", "0", "1" give count 2 and rateLimitExceeded true.
                if (ssidList.get(i).getAdvanceSettings().getEnableRateLimit().equalsIgnoreCase("1")) {
                    rateEnabledCount++;
                    rateEnabledNames.add(ssidList.get(i).getSsid());
                }
            }
        }
        WirelessNetworkApiResponse.RateEnabledSSID rateEnabledSSID = new WirelessNetworkApiResponse.RateEnabledSSID();
        rateEnabledSSID.setRateEnabledSSIDNames(rateEnabledNames);
        rateEnabledSSID.setRateLimitExceeded(rateEnabledCount >= 2);
        // Set directly on the cached model without calling updateCachedModel.
        if (getActivity() != null) {
            ((ConfigureNetworkWizard) getActivity()).getCachedModel().setRateEnabledSSID(rateEnabledSSID);
        }
    }

    /**
     * Wraps the request in a cache entry with the SSID's id and trimmed name, sets the captive
     * portal flag, and merges it into the cache list with storeSsidDetailInCache. Nothing is
     * cached while the activity is finishing or the fragment detached.
     */
    private void saveEditedSsid(SsidRequestModel ssidRequestModel) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();
            NetworkWizardCachedModel.SsidModelDetail ssidModelDetail = new NetworkWizardCachedModel.SsidModelDetail();
            ssidModelDetail.setSsidRequestModel(ssidRequestModel);
            ssidModelDetail.setStrWirelessId(currentSsid.getId());
            ssidModelDetail.setSsidName(CommonCodeUtils.getText(mEtSsidName).trim());
            List<NetworkWizardCachedModel.SsidModelDetail> ssidModelDetailList = cachedModel.getSsidModelDetailList();
            setCaptivePortalUpdate(ssidModelDetail);
            storeSsidDetailInCache(ssidModelDetailList, ssidModelDetail, cachedModel);
        }
    }

    /**
     * Flags a captive portal update and copies its fields only when captivePortalEdited is true
     * and fbCpStatus is "0" or empty; every other case stores false.
     */
    private void setCaptivePortalUpdate(NetworkWizardCachedModel.SsidModelDetail ssidModelDetail) {
        if (captivePortalEdited){

            if (fbCpStatus.equals("0") || fbCpStatus.isEmpty()){
                ssidModelDetail.setCaptivePortalNeedToUpdate(true);
                fillCaptivePortalDetail(ssidModelDetail);
            }else{
                ssidModelDetail.setCaptivePortalNeedToUpdate(false);
            }

        }else{
            ssidModelDetail.setCaptivePortalNeedToUpdate(false);
        }
    }

    /**
     * Copies the captive portal fields into the entry, first substituting the bundled logo when no
     * image is held.
     */
    private void fillCaptivePortalDetail(NetworkWizardCachedModel.SsidModelDetail ssidModelDetail) {
        if (captivePortalImage == null || captivePortalImage.length <= 0){
            captureCaptivePortalLogo();//Capture Default App Logo
        }
        ssidModelDetail.setmCPImageByteArray(captivePortalImage);
        ssidModelDetail.setSsidName(CommonCodeUtils.getText(mEtSsidName).trim());
        ssidModelDetail.setmStrCPRedirectUrl(redirectUrl);
        ssidModelDetail.setmStrMsg(captivePortalMessage);
        ssidModelDetail.setmStrSwitchCPStatus(captivePortalStatus);
        ssidModelDetail.setmStrTitle(captivePortalTitle);
        ssidModelDetail.setmStrSwitchRedirectUrlStatus(redirectUrlStatus);
        ssidModelDetail.setmStrSessionTime(sessionTimeout);
        ssidModelDetail.setmStrSwitchEulaStatus(eulaStatus);
        ssidModelDetail.setmStrEulaContent(eulaContent);
    }

    /**
     * Replaces the row at selectedSsidIndex with a model built from the request, keeping the
     * SSID's id. The id is read before resetSsidForm swaps currentSsid for a new default, then
     * rate-limited SSIDs are recounted.
     */
    private void replaceSsidAt(SsidRequestModel ssidRequestModel) {
        ssidList.set(selectedSsidIndex, viewModel.buildSsidDetailModel(ssidRequestModel, vlanId, currentSsid.getId()));
        refreshSsidList();
        showSsidAddForm(false);
        resetSsidForm();
        updateRateEnabledSsid();
    }

    /**
     * New rows are built with an empty id, which sends them through removeSsidFromCache if deleted
     * later.
     */
    private void addSsidToList(SsidRequestModel ssidRequestModel) {
        ssidList.add(viewModel.buildSsidDetailModel(ssidRequestModel, vlanId, ""));
        refreshSsidList();
        NetgearUtils.setListViewHeightBasedOnChildren(mLvSsidDetails);
        showSsidAddForm(false);
        resetSsidForm();
    }

    /**
     * Appends an entry with operation "add", named from the trimmed form text and carrying the
     * captive portal flag. A null or empty cache list is replaced by a new one.
     */
    private void addSsidToCache(SsidRequestModel ssidRequestModel) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {

            // NetworkWizardCachedModel class to store the data temporary
            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();


            NetworkWizardCachedModel.SsidModelDetail ssidRequestModelStored = new NetworkWizardCachedModel.SsidModelDetail();
            ssidRequestModelStored.setSsidRequestModel(ssidRequestModel);
            ssidRequestModelStored.setOperationType("add");

            ssidRequestModelStored.setSsidName(CommonCodeUtils.getText(mEtSsidName).trim());
            setCaptivePortalUpdate(ssidRequestModelStored);
            List<NetworkWizardCachedModel.SsidModelDetail> currentSsidModelList = cachedModel.getSsidModelDetailList();

            if (currentSsidModelList == null || currentSsidModelList.isEmpty()) {

                currentSsidModelList = new ArrayList<>();
            }

            currentSsidModelList.add(ssidRequestModelStored);

            // This method is to be called to update the modal
            cachedModel.setSsidModelDetailList(currentSsidModelList);
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);
        }
    }

    /**
     * Merges an edit into the cache. An entry whose name equals currentSsid's current name is
     * replaced, keeping "add" if it was one so an SSID added in this wizard stays an add.
     * Otherwise an "edit" entry is appended. Adding "Home" and then renaming it "Office" replaces
     * the "Home" add entry with an "Office" add entry.
     */
    private void storeSsidDetailInCache(List<NetworkWizardCachedModel.SsidModelDetail> ssidModelDetailList,
                                        NetworkWizardCachedModel.SsidModelDetail ssidModelDetail, NetworkWizardCachedModel cachedModel) {
        if (ssidModelDetailList == null || ssidModelDetailList.isEmpty()) {
            ssidModelDetail.setOperationType("edit");
            ssidModelDetailList = new ArrayList<>();
            ssidModelDetailList.add(ssidModelDetail);
        } else {
            boolean isSsidAlreadyExistForEdit = false;
            for (int i = 0; i < ssidModelDetailList.size(); i++) {
                if (ssidModelDetailList.get(i).getSsidName() != null &&
                        currentSsid != null && ssidModelDetailList.get(i).getSsidName().equals(currentSsid.getSsid())) {
                    if (ssidModelDetailList.get(i).getOperationType().equals("add")) {
                        ssidModelDetail.setOperationType("add");
                    } else {
                        ssidModelDetail.setOperationType("edit");
                    }
                    ssidModelDetailList.set(i, ssidModelDetail);
                    isSsidAlreadyExistForEdit = true;
                    break;
                }

            }

            if (!isSsidAlreadyExistForEdit) {
                ssidModelDetail.setOperationType("edit");
                ssidModelDetailList.add(ssidModelDetail);

            }
        }
        cachedModel.setSsidModelDetailList(ssidModelDetailList);
        if (getActivity() != null) {
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);
        }
    }


    /**
     * Marks the cached entry with the same wireless id as "delete", or appends a new delete entry
     * that holds only the id. An edit cached earlier for that SSID thus becomes a delete rather
     * than staying alongside it.
     */
    private void markSsidDeleted(SsidDetailModel deletedSsid) {
        if (getActivity() != null && isAdded()) {
            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();
            List<NetworkWizardCachedModel.SsidModelDetail> ssidModelDetailList = cachedModel.getSsidModelDetailList();
            boolean isSsidAlreadyExistForEdit = false;
            if (ssidModelDetailList != null && !ssidModelDetailList.isEmpty()) {

                for (int i = 0; i < ssidModelDetailList.size(); i++) {

                    if (ssidModelDetailList.get(i).getStrWirelessId() != null &&
                            ssidModelDetailList.get(i).getStrWirelessId().equals(deletedSsid.getId())) {
                        // If the ssid id already exists in the cached model, just update its operation type
                        ssidModelDetailList.get(i).setOperationType("delete");
                        isSsidAlreadyExistForEdit = true;
                        break;
                    }
                }

            }
            if (!isSsidAlreadyExistForEdit) {
                NetworkWizardCachedModel.SsidModelDetail ssidModelDetail = new NetworkWizardCachedModel.SsidModelDetail();
                ssidModelDetail.setStrWirelessId(deletedSsid.getId());
                ssidModelDetail.setOperationType("delete");
                if (ssidModelDetailList == null) {
                    ssidModelDetailList = new ArrayList<>();
                }
                ssidModelDetailList.add(ssidModelDetail);

            }

            cachedModel.setSsidModelDetailList(ssidModelDetailList);
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);

        }
    }

    /**
     * Decodes the bundled captive_portal_logo and PNG-encodes it into captivePortalImage; PNG is
     * lossless, so the quality value 100 has no effect.
     */
    private void captureCaptivePortalLogo() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.captive_portal_logo);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byte_arr = stream.toByteArray();
        captivePortalImage = byte_arr;

    }

    /**
     * Fills the isOrbiDevice4 form: visibility by SSID type, the VLAN spinner from the host's
     * vlanConfigBeansOrbi, then names, switches and security. Security spinner positions follow
     * the authentication text: None 0, WPA2-PSK 1, WPA-PSK/WPA2-PSK 2, WPA/WPA2-Enterprise 3,
     * WPA3-SAE 4, WPA/WPA3-Enterprise 6.
     */
    private void populateOrbiSsid(SsidDetailModel ssidDetailModel) {
        if (ssidDetailModel != null) {
            // Set first because setupVlanSpinner and disableMvpnControls read it.
            selectedSsidDetail = ssidDetailModel;

            mLlVlanProfile.setVisibility(View.VISIBLE);
            updateVisibilityForSsidType(ssidDetailModel);

            if (getActivity() != null) {
                setupVlanSpinner(((ConfigureNetworkWizard) getActivity()).vlanConfigBeansOrbi);
            }


            mEtSsidNameOrbi.setText(ssidDetailModel.getSsid());
            if ("0".equalsIgnoreCase(ssidDetailModel.getEnableSSIDSeparation())) {
                mEtSsid24GhzName.setText(ssidDetailModel.getSsid());
                mEtSsid5ghzName.setText(ssidDetailModel.getSsid5GName());
            }
            if (selectedSsidDetail.getSsid() != null) {
                mEtSsidName.setText(selectedSsidDetail.getSsid());
            }


            if (selectedSsidDetail.getEnable() != null) {
                mSwitchSsid.setChecked(wifiNwVM.getSwitchValue(selectedSsidDetail.getEnable()));
            }
            if (selectedSsidDetail.getVlanEnable() != null && !selectedSsidDetail.getVlanEnable().isEmpty()) {
                mSwitchVlanProfile.setChecked(selectedSsidDetail.getVlanEnable().equalsIgnoreCase("1"));
                mLlVlanProfile.setVisibility(selectedSsidDetail.getVlanEnable().equals("1") ? View.VISIBLE : View.GONE);

            }
            // Separation switch and field are loaded here; when separation is "1" the per-band
            // name rows replace the single name row.
            mSwitchSsidSeparation.setChecked(selectedSsidDetail.getEnableSSIDSeparation().equals("1"));
            ssidSeparation = selectedSsidDetail.getEnableSSIDSeparation();
            if (selectedSsidDetail.getEnableSSIDSeparation() != null && selectedSsidDetail.getEnableSSIDSeparation().equalsIgnoreCase("1")) {
                mLlssid24And5GhZ.setVisibility(View.VISIBLE);
                mLlSsidName.setVisibility(View.GONE);
            }
            if (selectedSsidDetail.getSsidType().equalsIgnoreCase("3")) {
                mLlCaptivePortalOrbi.setVisibility(View.VISIBLE);
                mViewCaptivePortal.setVisibility(View.VISIBLE);
            }

            if (!"OrbiPro".equalsIgnoreCase(selectedSsidDetail.getDeviceModelFamily())) {
                mLlClientIsolation.setVisibility(View.GONE);
            }
            // Isolation is shown checked when allowLan is "0", the inverse used again in
            // updateExistingSsid.
            mSwitchClientIsolation.setChecked(selectedSsidDetail.getAllowLan().equals("0"));

            vlanProfileId = selectedSsidDetail.getVlanProfile();
            if (selectedSsidDetail.getBroadcastStatus() != null) {
                mSwitchBroadcastSsid.setChecked(wifiNwVM.getSwitchValue(selectedSsidDetail.getBroadcastStatus()));
            }

            if (selectedSsidDetail.getSsid5GName() != null && mEtSsid5ghzName != null) {
                mEtSsid5ghzName.setText(selectedSsidDetail.getSsid5GName());

            }
            if (selectedSsidDetail.getSsid() != null && mEtSsid24GhzName != null) {
                mEtSsid24GhzName.setText(selectedSsidDetail.getSsid());

            }

            if (selectedSsidDetail.getAuthentication() != null) {
                if ("None".equalsIgnoreCase(selectedSsidDetail.getAuthentication())) {
                    mEtDevPsswrdOrbi.setText("");
                    mSpinnerSecurityOrbi.setSelection(0);
                } else if ("WPA2-PSK".equalsIgnoreCase(selectedSsidDetail.getAuthentication())) {
                    mEtDevPsswrdOrbi.setText(selectedSsidDetail.getPassword());
                    mSpinnerSecurityOrbi.setSelection(1);
                } else if ("WPA-PSK/WPA2-PSK".equalsIgnoreCase(selectedSsidDetail.getAuthentication())) {
                    mEtDevPsswrdOrbi.setText(selectedSsidDetail.getPassword());
                    mSpinnerSecurityOrbi.setSelection(2);
                } else if ("WPA3-SAE".equalsIgnoreCase(selectedSsidDetail.getAuthentication())) {
                    mEtDevPsswrdOrbi.setText(selectedSsidDetail.getPassword());
                    mSpinnerSecurityOrbi.setSelection(4);
                } else if ("WPA/WPA2-Enterprise".equalsIgnoreCase(selectedSsidDetail.getAuthentication())) {
                    mEtDevPsswrdOrbi.setText(selectedSsidDetail.getPassword());
                    mSpinnerSecurityOrbi.setSelection(3);
                    loadRadiusConfig(selectedSsidDetail);
                } else if ("WPA/WPA3-Enterprise".equalsIgnoreCase(selectedSsidDetail.getAuthentication())) {
                    mSpinnerSecurityOrbi.setSelection(6);
                    mEtDevPsswrdOrbi.setText(selectedSsidDetail.getPassword());
                    loadRadiusConfig(selectedSsidDetail);
                } else if ("PasswordAuth".equalsIgnoreCase(selectedSsidDetail.getAuthentication())) {
                    mEtDevPsswrdOrbi.setText(selectedSsidDetail.getPassword());
                }
                // Auth option defaults to index 1 whenever authentication is set, then the
                // authOption check below can move it to 0 for None.
                mSpinnerAuthOpt.setSelection(1);
            }
            if (selectedSsidDetail.getAuthOption() != null) {
                if (selectedSsidDetail.getAuthOption().equalsIgnoreCase("None")) {
                    mSpinnerAuthOpt.setSelection(0);
                } else {
                    mSpinnerAuthOpt.setSelection(1);
                }
            }
            NetgearUtils.showLog("", "<<<<<<<<<<<<populateDataForOrbi>>>>>>>>");
        }
    }

    /**
     * Shows the RADIUS fields unless the SSID type is Guest or it has no RADIUS config; an empty
     * port is shown as 1812.
     */
    private void loadRadiusConfig(SsidDetailModel ssidDetailModel) {
        if (!"Guest".equalsIgnoreCase(ssidDetailModel.getSsidType()) &&
                ssidDetailModel.getRadiusConfigSsid() != null) {
            radius.setVisibility(View.VISIBLE);
            addressIp.setText(ssidDetailModel.getRadiusConfigSsid().getIpAddr());
            portNumber.setText(ssidDetailModel.getRadiusConfigSsid().getPort().isEmpty() ?
                    "1812" :
                    ssidDetailModel.getRadiusConfigSsid().getPort());
            secretKey.setText(ssidDetailModel.getRadiusConfigSsid().getPassword());
        }
    }

    /**
     * Sets row visibility by ssid type "1" to "4". Type "1" also locks the enable and broadcast
     * switches at 30% alpha, and type "2" may lock more through disableMvpnControls. An empty type
     * only gets the VLAN rows.
     */
    private void updateVisibilityForSsidType(SsidDetailModel ssidDetailModel) {

        mLlVlanEnable.setVisibility(View.VISIBLE);
        mLlVlanProfile.setVisibility("1".equalsIgnoreCase(ssidDetailModel.getVlanEnable()) ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(ssidDetailModel.getSsidType())) {
            if ("1".equalsIgnoreCase(ssidDetailModel.getSsidType())) {
                mLlBroadcastSsid.setVisibility(View.VISIBLE);
                mLlSecurity.setVisibility(View.VISIBLE);
                mLlTimeStamp.setVisibility(View.GONE);
                mLlAuthOpt.setVisibility(View.GONE);
                mLlssid24And5GhZ.setVisibility(View.GONE);
                mSwitchSsid.setClickable(false);
                mSwitchSsid.setAlpha(.3f);
                mLlClientIsolation.setVisibility(View.GONE);
                mLlCaptivePortalOrbi.setVisibility(View.GONE);
                mViewBelowClientIsolation.setVisibility(View.GONE);
                mSwitchBroadcastSsid.setClickable(false);
                mSwitchBroadcastSsid.setAlpha(.3f);


            } else if ("2".equalsIgnoreCase(ssidDetailModel.getSsidType())) {
                mLlBroadcastSsid.setVisibility(View.VISIBLE);
                mLlSecurity.setVisibility(View.VISIBLE);
                mLlTimeStamp.setVisibility(View.GONE);
                mLlAuthOpt.setVisibility(View.GONE);
                mLlCaptivePortalOrbi.setVisibility(View.GONE);
                mSwitchSsid.setClickable(true);
                mSwitchBroadcastSsidOrbi.setClickable(true);
                mLlSsidSeparation.setVisibility(View.VISIBLE);

                disableMvpnControls();
            } else if ("3".equalsIgnoreCase(ssidDetailModel.getSsidType())) {
                mLlBroadcastSsid.setVisibility(View.VISIBLE);
                mLlSecurity.setVisibility(View.GONE);
                mLlTimeStamp.setVisibility(View.GONE);
                mLlAuthOpt.setVisibility(View.VISIBLE);
                mLlssid24And5GhZ.setVisibility(View.GONE);
                mSwitchSsid.setClickable(true);
                mLlCaptivePortalOrbi.setVisibility(View.VISIBLE);
                mLlClientIsolation.setVisibility(View.GONE);
                mViewBelowClientIsolation.setVisibility(View.GONE);
                mSwitchBroadcastSsidOrbi.setClickable(true);

            } else if ("4".equalsIgnoreCase(ssidDetailModel.getSsidType())) {
                mLlSsidSeparation.setVisibility(View.VISIBLE);
                mLlTimeStamp.setVisibility(View.GONE);
                mLlAuthOpt.setVisibility(View.GONE);
                mLlCaptivePortalOrbi.setVisibility(View.GONE);
                mLlBroadcastSsid.setVisibility(View.VISIBLE);
                mLlSecurity.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * When getEnabledMvpn is "1", the name, security, password, RADIUS, isolation and VLAN
     * controls are made unclickable or disabled, so the SSID is shown read-only.
     */
    private void disableMvpnControls() {

        if ("1".equalsIgnoreCase(selectedSsidDetail.getEnabledMvpn())) {
            mSwitchSsid.setClickable(false);
            mSwitchBroadcastSsidOrbi.setClickable(false);
            mSwitchSsidSeparation.setClickable(false);
            mEtSsidNameOrbi.setEnabled(false);
            mEtSsid24GhzName.setEnabled(false);
            mEtSsid5ghzName.setEnabled(false);
            mSpinnerSecurityOrbi.setEnabled(false);
            mEtDevPsswrdOrbi.setEnabled(false);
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
     * Stores the list for getVlanIdAt and shows each VLAN name. The entry whose id equals the
     * SSID's VLAN profile is preselected, the last match winning, and the progress dialog is
     * hidden. A null list leaves the spinner untouched.
     */
    private void setupVlanSpinner(List<VlanNetworkListOrbiModeldata.VlanDetail> vlanDetailsList) {

        vlanDetails = vlanDetailsList;
        List<String> names = new ArrayList<>();
        if (vlanDetailsList != null) {
            for (int i = 0; i < vlanDetails.size(); i++) {
                names.add(vlanDetails.get(i).getVlanName());
                if (vlanDetails.get(i).getVlanId().equalsIgnoreCase(selectedSsidDetail.getVlanProfile())) {
                    vlanSelectedIndex = i;
                }
            }
            NetgearUtils.hideProgressDialog();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinnerVlanProfile.setAdapter(adapter);
            mSpinnerVlanProfile.setOnItemSelectedListener(this);
            mSpinnerVlanProfile.setSelection(vlanSelectedIndex);
        }

    }

    /**
     * Method calls on {@link android.widget.AdapterView.OnItemSelectedListener#onItemSelected(AdapterView, View, int, long)}
     * called on selection of item
     *
     * @param adapterView Adapters view which contains item
     * @param view        Main view
     * @param position    Position of item
     * @param id          Id of item
     */
    @Override
    public void onItemSelected(@NonNull AdapterView<?> adapterView, @NonNull View view, int position, long id) {

        // Every spinner shares this listener, so the view id picks the field to update. The two
        // security spinners lay out the form through onSecuritySpinnerChanged or
        // updateSecurityFields, and the VLAN spinner stores the id at the chosen position.
        switch (adapterView.getId()) {
            case R.id.mSpinnerAuthOpt:
                authOptionValue = wifiNwVM.getPassAuthValue(mSpinnerAuthOpt.getSelectedItem().toString());
                updateSecurityFields(authOptionValue);
                NetgearUtils.showLog(logTag, "mStrAuthOpt : " + authOptionValue);
                break;
            case R.id.mSpinnerEncryption:
                encryptionType = adapterView.getSelectedItem().toString();
                break;
            case R.id.mSpinnerSecurity:
                onSecuritySpinnerChanged();
                break;
            case R.id.mSpinnerSecurityOrbi:
                deviceSecurity = wifiNwVM.getSecurityValue(mSpinnerSecurityOrbi.getSelectedItem().toString());
                updateSecurityFields(deviceSecurity);
                NetgearUtils.showLog(logTag, "mDeviceSecurity : " + deviceSecurity);
                break;
            case R.id.mSpinnerTimeStamp:
                timeStampValue = mSpinnerTimeStamp.getSelectedItem().toString();
                NetgearUtils.showLog(logTag, "mStrTimeStamp : " + timeStampValue);
                break;
            case R.id.mSpinnerVlanProfile:
                vlanProfileId = getVlanIdAt(position);
                NetgearUtils.showLog(logTag, "mStrTimeStamp : " + timeStampValue);
                break;
            default:
                break;
        }
    }

    /**
     * When both switches are on and no edit is loading, the user is asked to choose.
     * onClickOfPositive turns currentSwitch back off; onClickOfNegative turns otherSwitch off and
     * applies both. Otherwise currentSwitch is applied at once, so client isolation with dynamic
     * VLAN off just sets clientIsolation.
     */
    private void confirmSwitchChange(String title, String message, SwitchCompat currentSwitch, SwitchCompat otherSwitch) {
        if (currentSwitch.isChecked() && otherSwitch.isChecked() && getActivity() != null && !suppressListeners) {
            CustomDialogUtils.customChoiceDialogWithMediumText(getActivity(),
                    title,
                    message,
                    getResources().getString(R.string.are_you_sure_you_want_to_continue),
                    getResources().getString(R.string.no),
                    getResources().getString(R.string.yes),
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            currentSwitch.setChecked(false);
                        }

                        @Override
                        public void onClickOfNegative() {
                            otherSwitch.setChecked(false);
                            dispatchSwitchChange(currentSwitch);
                            dispatchSwitchChange(otherSwitch);

                        }
                    }, false, true);
        } else {
            dispatchSwitchChange(currentSwitch);
        }
    }

    /**
     * Inverse of the owe mode mapping in populateSsidForm: enhanced open with transition gives
     * "2", enhanced open alone "1", and anything else "0", including transition without enhanced
     * open.
     */
    private String getOweModeCode() {
        if (oweEnhancedOpen && oweTransitionChecked) {
            return "2";
        } else if (oweEnhancedOpen) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Required by OnItemSelectedListener; clearing a selection changes no field.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Enables all radios, then lets transition leave only optional (selected). Enhanced open alone
     * leaves only mandatory, and neither leaves only disable. Transition is checked first, so it
     * decides even when oweEnhancedOpen is false.
     */
    private void updateEnhancedOpenRadio() {
        enableRadioFields();

        if (hostActivity != null) {
            if (oweTransitionChecked) {
                NetgearUtils.disableRadioField(mIvMandatory, mTvMandatory, hostActivity);
                NetgearUtils.disableRadioField(mIvDisable, mTvDisable, hostActivity);
                selectOptionalSecurity();
            } else if (oweEnhancedOpen) {
                disableNonSelectedRadios();
                selectMandatorySecurity();
            } else {
                NetgearUtils.disableRadioField(mIvMandatory, mTvMandatory, hostActivity);
                NetgearUtils.disableRadioField(mIvOptional, mTvOptional, hostActivity);
                selectDisabledSecurity();
            }
        }
    }

    /**
     * False while detached, which sends a detached fragment down the non-isOrbiDevice4 paths.
     */
    private boolean isOrbiDevice4() {
        return getActivity() != null && ((ConfigureNetworkWizard) getActivity()).getCachedModel().isOrbiDevice();
    }

    /**
     * Opens the form in edit mode before filling it. suppressListeners is set before the switches
     * are loaded so their handlers skip warnings; Save and Cancel clear it.
     */
    private void editSsidAt(int position) {
        openSsidSaveForm();
        suppressListeners = true;
        if (isOrbiDevice4()) {
            editingSsidIndex = position;
            populateOrbiSsid(ssidList.get(position));
        } else {
            loadSsidForEdit(ssidList.get(position));
        }

    }

    /**
     * Called by SsidWizardDetailsAdapter: action 1 asks to delete the row, action 2 opens it for
     * editing; other actions are ignored.
     */
    @Override
    public void onItemClick(int position, int action) {
        if (action == 1) {
            confirmSsidDelete(position);
        } else if (action == 2) {
            selectedSsidIndex = position;
            editSsidAt(position);
        }
    }

    /**
     * Click event for UI
     *
     * @param view Object of view which triggers action
     */
    @OnClick({R.id.mTvAddNewSSID, R.id.mIvDisable, R.id.mIvMandatory, R.id.mIvOptional,
            R.id.mCbEnhancedOpen, R.id.mLlCaptivePortalOrbi, R.id.mIvMpskInfo,
            R.id.mLlAdRateSelection, R.id.mIvEnhancedOpen,
            R.id.mLlRateLimit, R.id.mBtnAdd, R.id.mTvCancel, R.id.mLlEncryptionSelect,
            R.id.mLlMpskSelection, R.id.mLlSecuritySelect, R.id.mBtnNext, R.id.mIvSecurityInfo, R.id.mLlCaptivePortal})
    public void onViewClicked(View view) {
        // Single ButterKnife handler for the ids listed in @OnClick; several entries only show
        // info dialogs.
        switch (view.getId()) {
            case R.id.mTvAddNewSSID:
                // MPSK is cleared before the add form opens.
                mMpskSwitchBtn.setChecked(false);
                showSsidAddForm(true);
                break;
            case R.id.mIvSecurityInfo:
                CustomDialogUtils.customAlertDialogWithGradiantBtnLeftAlign(hostActivity, getResources().getString(R.string.with_six_ghz_enabled), getString(R.string.security_info), getResources().getString(R.string.ok_caps), null, true);
                break;
            case R.id.mIvEnhancedOpen:
                CustomDialogUtils.customAlertDialogWithGradiantBtn(
                        hostActivity,
                        getResources().getString(R.string.enhanced_open),
                        getResources().getString(R.string.enhanced_open_info),
                        getResources().getString(R.string.ok),
                        null, true);
                break;
            case R.id.mIvDisable:
                selectDisabledSecurity();
                break;
            case R.id.mIvMandatory:
                selectMandatorySecurity();
                break;
            case R.id.mIvMpskInfo:
                CustomDialogUtils.customAlertDialogWithGradiantBtnLeftAlign(
                        hostActivity,
                        getResources().getString(R.string.multi_pre_share_key),
                        getString(R.string.mpsk_feature_info),
                        getResources().getString(R.string.ok_caps), null, true);
                break;
            case R.id.mIvOptional:
                selectOptionalSecurity();
                break;
            case R.id.mLlEncryptionSelect:
                mSpinnerEncryption.performClick();
                break;
            case R.id.mLlMpskSelection:
                if (mpskList.getVisibility() == View.VISIBLE) {
                    mpskList.setVisibility(View.GONE);
                    mIvMpskDropdown.setImageResource(R.drawable.list_arrow_down);
                } else {
                    mpskList.setVisibility(View.VISIBLE);
                    mIvMpskDropdown.setImageResource(R.drawable.list_arrow_up);
                }
                break;
            case R.id.mLlSecuritySelect:
                mSpinnerSecurity.performClick();
                break;
            case R.id.mCbEnhancedOpen:
                updateEnhancedOpenRadio();
                break;
            case R.id.mLlRateLimit:
                openRateLimitScreen();
                break;
            case R.id.mLlAdRateSelection:
                openAdvanceRateSelection();
                break;
            case R.id.mLlCaptivePortal:
                // Captive portal is not configured in this step: the row only shows a dialog, a
                // warning when MPSK is on and visible, else the captive_portal_can_be_configured
                // note.
                if (mMpskSwitchBtn.isChecked() && mLlMpskView.getVisibility() == View.VISIBLE) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, getResources().getString(R.string.warning), getResources().getString(R.string.mpsk_captive_condition), getResources().getString(R.string.ok_caps), null, true);

                } else {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", hostActivity.getResources().getString(R.string.captive_portal_can_be_configured), hostActivity.getResources().getString(R.string.ok_caps), null, true);
                }

                break;
            case R.id.mLlCaptivePortalOrbi:
                CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", hostActivity.getResources().getString(R.string.captive_portal_can_be_configured), hostActivity.getResources().getString(R.string.ok_caps), null, true);

                break;
            case R.id.mTvCancel:
                // Cancel and Add both clear suppressListeners and raise mpskToggleGuard, so the
                // next MPSK reset in a fresh form is silent.
                suppressListeners = false;
                mpskToggleGuard = Boolean.TRUE;
                resetSsidForm();
                showSsidAddForm(false);
                NetgearUtils.hideKeyboard(hostActivity, mBtnAdd);
                break;
            case R.id.mBtnAdd:
                suppressListeners = false;
                mpskToggleGuard = Boolean.TRUE;
                // isAddMode, set by showSsidAddForm or cleared by openSsidSaveForm, chooses
                // between adding and saving an edit.
                if (isAddMode) {
                    addSsidIfSlotAvailable();
                } else {
                    updateExistingSsid();
                }
                NetgearUtils.hideKeyboard(hostActivity, mBtnAdd);
                break;
            case R.id.mBtnNext:
                handleNextButtonClick();
                break;
            default:
                break;
        }

    }

    /**
     * Shows error_ssid_exceed at zero slots; addNewSsid checks the count again after validation.
     */
    private void addSsidIfSlotAvailable() {
        if (availableSsidSlots > 0) {
            addNewSsid();
        } else {
            showErrorDialog(requireActivity().getResources().getString(R.string.error_ssid_exceed));

        }
    }

    /**
     * SSID names are stored before navigating so the cache holds them when the next step's
     * fragment is added.
     */
    private void handleNextButtonClick() {
        if (getActivity() != null && !getActivity().isDestroyed() && isAdded()) {
            NetgearUtils.hideKeyboard(hostActivity, mBtnNext);
            saveSsidNamesToCache();
            navigateToNextStep();
        }
    }

    /**
     * Stores the names of all listed SSIDs in the cached model
     */
    private void saveSsidNamesToCache() {
        // Collects the names of all listed SSIDs, an empty list when there are none, and writes
        // them to the cache.
        if (getActivity() != null) {
            List<String> ssidNames = new ArrayList<>();
            if (ssidList != null && !ssidList.isEmpty()) {
                for (SsidDetailModel ssidDetailModel : ssidList) {
                    ssidNames.add(ssidDetailModel.getSsid());
                }
            }
            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();
            cachedModel.setmSsidNamesList(ssidNames);
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);
        }
    }

    /**
     * Clears the wireless-skipped flag. The isOrbiDevice4 branch copies ssidList into the cache,
     * marks steps 4 and 5 added, and adds NetworkDeployment in step 6 when the device mode equals
     * the access_point string, else the DHCP screen in step 5. The other branch shows step 4,
     * adding NetworkVlanIPConfig only the first time.
     */
    private void navigateToNextStep() {
        if (getActivity() != null && !getActivity().isDestroyed() && isAdded()) {

            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();
            cachedModel.setWirelessSkiped(false);
            if (isOrbiDevice4()) {
                saveOrbiSsidsToCache();
                cachedModel.setStep4Added(true);
                cachedModel.setStep5Added(true);
                if (((ConfigureNetworkWizard) getActivity()).getCachedModel().getOrbiDeviceMode().equalsIgnoreCase(getString(R.string.access_point))) {
                    ((ConfigureNetworkWizard) getActivity()).showStep6Container();
                    ((ConfigureNetworkWizard) getActivity()).getCachedModel().setDhcpSkiped(true);
                    NetgearUtils.addFragment((BaseActivity) getActivity(), new NetworkDeployment(), R.id.frameContainerStep6, true);
                } else {
                    ((ConfigureNetworkWizard) getActivity()).showStep5Container();
                    NetgearUtils.addFragment((BaseActivity) getActivity(), new NetworkConfigDHCPScreen(), R.id.frameContainerStep5, true);
                }

            } else {
                if (cachedModel.isStep4Added()) {
                    ((ConfigureNetworkWizard) getActivity()).showStep4Container();
                } else {
                    cachedModel.setStep4Added(true);
                    ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);
                    ((ConfigureNetworkWizard) getActivity()).showStep4Container();
                    NetgearUtils.addFragment((BaseActivity) getActivity(), new NetworkVlanIPConfig(), R.id.frameContainerStep4, true);
                }

            }
        }
    }

    /**
     * Stores the transition state and reselects the status radio through updateEnhancedOpenRadio.
     */
    private void onOweTransitionChanged(CompoundButton buttonView, boolean isChecked) {
        oweTransitionChecked = isChecked;
        updateEnhancedOpenRadio();
    }


    /**
     * Method calls on {@link android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(CompoundButton, boolean)}
     * called on checked or unchecked state changed
     *
     * @param compoundButton Button whose state changed
     * @param isChecked      Checked state of button
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Any band box change recomputes radioBandCode and rebuilds the security spinner, with the
        // 6 GHz list when 6 GHz is ticked. For All, the sync runs first, then each band is set or
        // cleared, and every box that changes re-enters this method.
        switch (compoundButton.getId()) {
            case R.id.mCb_2_4_ghz:
            case R.id.mCb_5_ghz:
                syncBandCheckboxes();
                setupSecuritySpinner(mCb6Ghz.isChecked());
                break;
            case R.id.mCb_6_ghz:
                syncBandCheckboxes();
                setupSecuritySpinner(isChecked);
                break;
            case R.id.mCb_All:
                syncBandCheckboxes();

                if (isChecked) {
                    checkAllBands();
                } else {
                    uncheckAllBands();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Each setChecked that changes a box fires onCheckedChanged; All is set last and does nothing
     * when already ticked.
     */
    private void checkAllBands() {
        mCb24Ghz.setChecked(true);
        mCb5Ghz.setChecked(true);
        if ("Yes".equalsIgnoreCase(is6GhzSupported)) {
            mCb6Ghz.setChecked(true);
        }
        mCbAll.setChecked(true);
    }

    /**
     * All is left as it is; this runs after the user has unticked it.
     */
    private void uncheckAllBands() {
        mCb24Ghz.setChecked(false);
        mCb5Ghz.setChecked(false);
        if ("Yes".equalsIgnoreCase(is6GhzSupported)) {
            mCb6Ghz.setChecked(false);
        }
    }

    /**
     * Band code built by syncBandCheckboxes from the ticked boxes; empty until a box changes. It
     * is sent with each request and compared with originalRadioBand.
     */
    private String radioBandCode = "";

    /**
     * The checks run in order, so all three bands win over pairs. With 6 GHz: all three "12", none
     * "" (All cleared), 6+5 "10", 2.4+5 "8", 6+2.4 "9", 6 alone "11", 5 alone "7", 2.4 alone "0".
     * Without 6 GHz: 2.4+5 "8" (All ticked), 5 "7", and anything else "0", so no box at all also
     * gives "0".
     */
    private void syncBandCheckboxes() {
        // The advanced rate selection row is shown by default and hidden again only for 6 GHz
        // alone ("11").
        hideAdRateSelection(false);

        if ("Yes".equalsIgnoreCase(is6GhzSupported)) {
            if (mCb6Ghz.isChecked() && mCb5Ghz.isChecked() && mCb24Ghz.isChecked()) {
                radioBandCode = "12";
                // All is changed with its listener detached so this does not loop back through
                // checkAllBands or uncheckAllBands.
                mCbAll.setOnCheckedChangeListener(null);
                mCbAll.setChecked(true);
                mCbAll.setOnCheckedChangeListener(this);

            } else if (!mCb6Ghz.isChecked() && !mCb5Ghz.isChecked() && !mCb24Ghz.isChecked()) {
                radioBandCode = "";
                mCbAll.setOnCheckedChangeListener(null);
                mCbAll.setChecked(false);
                mCbAll.setOnCheckedChangeListener(this);

            } else if (mCb6Ghz.isChecked() && mCb5Ghz.isChecked()) {
                radioBandCode = "10";

            } else if (mCb24Ghz.isChecked() && mCb5Ghz.isChecked()) {
                radioBandCode = "8";

            } else if (mCb6Ghz.isChecked() && mCb24Ghz.isChecked()) {
                radioBandCode = "9";

            } else if (mCb6Ghz.isChecked()) {
                hideAdRateSelection(true);
                radioBandCode = "11";

            } else if (mCb5Ghz.isChecked()) {
                // 5GHZ selected
                radioBandCode = "7";
            } else {
                radioBandCode = "0";
            }
            // Any code other than "12" leaves All unticked, including the empty code handled
            // above.
            if (!"12".equals(radioBandCode)) {
                mCbAll.setOnCheckedChangeListener(null);
                mCbAll.setChecked(false);
                mCbAll.setOnCheckedChangeListener(this);
            }


        } else {
            if (mCb24Ghz.isChecked() && mCb5Ghz.isChecked()) {
                radioBandCode = "8";
                mCbAll.setOnCheckedChangeListener(null);
                mCbAll.setChecked(true);
                mCbAll.setOnCheckedChangeListener(this);

            } else if (mCb5Ghz.isChecked()) {
                radioBandCode = "7";
            } else {
                radioBandCode = "0";
            }
            if (!"8".equals(radioBandCode)) {
                mCbAll.setOnCheckedChangeListener(null);
                mCbAll.setChecked(false);
                mCbAll.setOnCheckedChangeListener(this);
            }
        }

    }

    /**
     * Validates fields as the user types; each instance watches one view, and afterTextChanged
     * picks the check from that view's id. RADIUS secret and IP are checked only while
     * mSpinnerSecurityOrbi shows WPA2-Enterprise or WPA3-Enterprise.
     */
    class SsidTextWatcher implements TextWatcher {
        private final View watchedView;

        SsidTextWatcher(View view) {
            watchedView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence seq, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence seq, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null) {
                switch (watchedView.getId()) {
                    case R.id.mEtSsid5ghzName:
                        validateSsidName(mTxtInLaySsid5GHZ, mEtSsid5ghzName, editable.toString());
                        break;
                    case R.id.mEtSsid2_4ghzName:
                        validateSsidName(mTxtInLaySsid24GHZ, mEtSsid24GhzName, editable.toString());
                        break;
                    case R.id.mEtSsidName:
                        validateSsidName(mTxtInLaySsid, mEtSsidName, editable.toString());
                        break;
                    case R.id.mEtSsidNameOrbi:
                        // The name field of the isOrbiDevice4 form reports errors on
                        // mTxtInLaySsid, the same layout as mEtSsidName.
                        validateSsidName(mTxtInLaySsid, mEtSsidNameOrbi, editable.toString());
                        break;
                    case R.id.mEtDevPasswordOrbi:
                        // The password is checked only when NetgearUtils.isWritable returns true.
                        if (NetgearUtils.isWritable(hostActivity, false)) {
                            validatePassword(editable.toString());
                        }
                        break;
                    case R.id.secret_key:
                        if ("WPA2-Enterprise".equalsIgnoreCase(mSpinnerSecurityOrbi.getSelectedItem().toString()) ||
                                "WPA3-Enterprise".equalsIgnoreCase(mSpinnerSecurityOrbi.getSelectedItem().toString())) {
                            validateSecretKey(editable.toString());
                        }
                        break;
                    case R.id.port_number:
                        // validatePortNumber applies the enterprise condition itself.
                        validatePortNumber(editable.toString());
                        break;
                    case R.id.address_ip:
                        if ("WPA2-Enterprise".equalsIgnoreCase(mSpinnerSecurityOrbi.getSelectedItem()
                                .toString()) || "WPA3-Enterprise".equalsIgnoreCase(mSpinnerSecurityOrbi.getSelectedItem()
                                .toString())) {
                            validateIpAddress(editable.toString());
                        }
                        break;
                    default:
                        break;
                }
            }

        }

    }

    /**
     * With enhanced open and Open security, the name must be non-empty, from min_length_ssid_name
     * to 28 characters, and pass isValidAPSsidName, so 30 characters fails here even if
     * max_length_ssid_name allows it. Otherwise an empty name gets err_empty_wifi_nw_name, and a
     * valid name of allowed findLength clears the error.
     */
    private void validateSsidName(TextInputLayout textLayout, CustomTextInputEditText textInput,
                                  String ssidName) {

        if (oweEnhancedOpen && mSpinnerSecurity.getSelectedItem().toString().
                equalsIgnoreCase("OPEN")) {
            if (TextUtils.isEmpty(ssidName) ||
                    ssidName.length() < getResources().getInteger(R.integer.min_length_ssid_name) ||
                    ssidName.length() > 28 ||
                    !NetgearUtils.isValidAPSsidName(ssidName)) {
                textLayout.setErrorEnabled(true);
                textLayout.setError(hostActivity.getResources().getString(R.string.owe_ssid_name_warning));
            } else {
                textLayout.setError(null);
                textLayout.setErrorEnabled(false);
            }
        } else {
            if (ssidName.isEmpty()) {
                textLayout.setErrorEnabled(true);
                textLayout.setError(hostActivity.getResources().getString(R.string.err_empty_wifi_nw_name));
            } else if (NetgearUtils.isValidAPSsidName(ssidName) &&
                    findLength(textInput) >= getResources().getInteger(R.integer.min_length_ssid_name) &&
                    findLength(textInput) <= getResources().getInteger(R.integer.max_length_ssid_name)) {
                textLayout.setError(null);
                textLayout.setErrorEnabled(false);
            } else {
                textLayout.setErrorEnabled(true);
                textLayout.setError(hostActivity.getResources().getString(R.string.err_invalid_ap_ssid_name));
            }
        }

    }

    /**
     * Lays out the form for a security name in order: fast roaming rows, enhanced open rows, the 6
     * GHz overrides, then MPSK, password, VLAN and isolation rows. Encryption, transition, status
     * radios and dynamic VLAN are updated last.
     */
    private void updateFormForSecurity(String strSecurity) {
        // Open hides and turns off both fast roaming rows. Other security shows them with the
        // SSID's values, and kvr starts on for a new SSID.
        if (strSecurity.equalsIgnoreCase("Open")) {
            mLlFastRoaming.setVisibility(View.GONE);
            mSwitchFastRoaming.setChecked(false);

            mLlFastRoamingKv.setVisibility(View.GONE);
            mSwitchFastRoamingKv.setChecked(false);

        } else {
            mLlFastRoaming.setVisibility(View.VISIBLE);
            mSwitchFastRoaming.setChecked(isTrue(currentSsid.getFastRoamingSt()));
            mLlFastRoamingKv.setVisibility(View.VISIBLE);

            if (!isAddMode) {
                mSwitchFastRoamingKv.setChecked(isTrue(currentSsid.getKvrStatus()));
            } else {
                mSwitchFastRoamingKv.setChecked(true);
            }
        }


        boolean isOpenSecurity = strSecurity.equalsIgnoreCase("Open");
        mLlEnhancedOpen.setVisibility(isOpenSecurity ? View.VISIBLE : View.GONE);
        mCbEnhancedOpen.setChecked(isOpenSecurity && oweEnhancedOpen);
        if (strSecurity.equalsIgnoreCase("Open")) {
            mLlOweTransition.setVisibility(mCbEnhancedOpen.isChecked() ? View.VISIBLE : View.GONE);
            mLlEnhancedOpenLimit.setVisibility(mCbEnhancedOpen.isChecked() ? View.VISIBLE : View.GONE);
        }
        // With 6 GHz ticked, enhanced open is forced on and disabled and MPSK is hidden.
        // Transition is off for 6 GHz alone ("11"). Otherwise it is on, except when editing with
        // an unchanged band, where the loaded state is kept.
        if (mCb6Ghz.isChecked()) {
            mLlEnhancedOpen.setAlpha(0.5F);
            mCbEnhancedOpen.setEnabled(false);
            mCbEnhancedOpen.setChecked(true);
            sixGhzMpskSupport.setText(R.string.six_ghz_support_msg_for_mpsk);
            mLlMpskView.setVisibility(View.GONE);
            if ("11".equals(radioBandCode)) {
                mLlOweTransition.setVisibility(View.GONE);
                mLlEnhancedOpenLimit.setVisibility(View.GONE);
                mCbOweTransition.setChecked(false);
            } else {
                if (!isAddMode) {
                    if (radioBandCode.equals(originalRadioBand)) {
                        mCbOweTransition.setChecked(oweTransitionChecked);
                    } else {
                        mCbOweTransition.setChecked(true);
                    }
                } else {
                    mCbOweTransition.setChecked(true);
                }

            }

        } else {
            mLlEnhancedOpen.setAlpha(1.0F);
            mCbEnhancedOpen.setEnabled(true);
            mCbEnhancedOpen.setChecked(oweEnhancedOpen);
            sixGhzMpskSupport.setText(R.string.please_enable_six_ghz);
            mLlMpskView.setVisibility(View.VISIBLE);

        }


        // Only WPA2 Personal and WPA2 Personal Mixed show MPSK. When the SSID has MPSK on, the
        // password, VLAN and isolation rows are hidden.
        if (!strSecurity.isEmpty() && ("WPA2 Personal".equalsIgnoreCase(strSecurity)
                || "WPA2 Personal Mixed".equalsIgnoreCase(strSecurity))) {
            mLlMpskView.setVisibility(View.VISIBLE);
            if ("1".equals(currentSsid.getIsMPSKEnabled())) {
                rlPasswordLayout.setVisibility(View.GONE);

                mLlVlan.setVisibility(View.GONE);
                mViewVlan.setVisibility(View.GONE);

                mLlClientIsolation.setVisibility(View.GONE);
                mViewClientIos.setVisibility(View.GONE);
            } else {
                rlPasswordLayout.setVisibility(View.VISIBLE);
                mLlVlan.setVisibility(View.VISIBLE);
                mViewVlan.setVisibility(View.VISIBLE);
                mLlClientIsolation.setVisibility(View.VISIBLE);
                mViewClientIos.setVisibility(View.VISIBLE);
            }

        } else {
            mLlMpskView.setVisibility(View.GONE);
            // Open and both enterprise types hide the password; other types show it with the error
            // cleared.
            if (!strSecurity.isEmpty() && ("Open".equalsIgnoreCase(strSecurity)
                    || "WPA2-Enterprise".equalsIgnoreCase(strSecurity)
                    || "WPA3-Enterprise".equalsIgnoreCase(strSecurity))) {
                rlPasswordLayout.setVisibility(View.GONE);
            } else {
                rlPasswordLayout.setVisibility(View.VISIBLE);
                mTxtInLayDevPassword.setErrorEnabled(false);
                mTxtInLayDevPassword.setError(null);
            }
            mLlVlan.setVisibility(View.VISIBLE);
            mViewVlan.setVisibility(View.VISIBLE);
            mLlClientIsolation.setVisibility(View.VISIBLE);
            mViewClientIos.setVisibility(View.VISIBLE);
        }
        // These run last: updateOweTransitionUi may uncheck the transition box set above, and for
        // WPA2-Enterprise updateDynamicVlanVisibility can override the radio chosen by
        // updateSecurityRadio.
        updateEncryptionVisibility(strSecurity);
        updateOweTransitionUi();
        updateSecurityRadio(strSecurity);
        updateDynamicVlanVisibility(strSecurity);


    }

    /**
     * Used by the isOrbiDevice4 form for both security and auth option values. None, Open and the
     * two WPA/…-Enterprise values hide the password. The enterprise values then show the RADIUS
     * block with port 1812 when empty, reading selectedSsidDetail's RADIUS config.
     */
    private void updateSecurityFields(String strSecurity) {
        if (!strSecurity.isEmpty() &&
                ("None".equalsIgnoreCase(strSecurity) ||
                        "Open".equalsIgnoreCase(strSecurity) ||
                        "WPA/WPA2-Enterprise".equalsIgnoreCase(strSecurity) ||
                        "WPA/WPA3-Enterprise".equalsIgnoreCase(strSecurity))) {
            mRlPsswrd.setVisibility(View.GONE);
            mSecurityView.setVisibility(View.GONE);
        } else {
            mSecurityView.setVisibility(View.VISIBLE);
            mRlPsswrd.setVisibility(View.VISIBLE);
            if (mTxtInLayDevPassword != null) {
                mTxtInLayDevPassword.setErrorEnabled(false);
                mTxtInLayDevPassword.setError(null);
            }

        }

        if ("WPA/WPA2-Enterprise".equalsIgnoreCase(strSecurity) ||
                "WPA/WPA3-Enterprise".equalsIgnoreCase(strSecurity)) {
            mSecurityView.setVisibility(View.VISIBLE);
            portNumber.setText(selectedSsidDetail.getRadiusConfigSsid().getPort()
                    .isEmpty() ? "1812" : selectedSsidDetail.getRadiusConfigSsid().getPort());
            radius.setVisibility(View.VISIBLE);
        } else {
            radius.setVisibility(View.GONE);
        }

    }

    /**
     * Encryption is offered only for enterprise security; WPA2-Enterprise passes true to
     * setupEncryptionSpinner, WPA3-Enterprise false.
     */
    private void updateEncryptionVisibility(String strSecurity) {
        if (!strSecurity.isEmpty() && (strSecurity.equalsIgnoreCase("WPA2-Enterprise") ||
                strSecurity.equalsIgnoreCase("WPA3-Enterprise"))) {
            mLlEncryption.setVisibility(View.VISIBLE);
            setupEncryptionSpinner(strSecurity.equalsIgnoreCase("WPA2-Enterprise"));
        } else {
            mLlEncryption.setVisibility(View.GONE);
        }
    }

    /**
     * Re-enables the transition row, then disables and unchecks it when two or more listed SSIDs
     * already use transition mode. When the host isFromEditNetwork, it stays enabled while
     * getOweModeCode() is "2".
     */
    private void updateOweTransitionUi() {
        if (hostActivity != null && getActivity() != null) {
            mLlOweTransition.setAlpha(1.0F);
            mTvOweTransitionMode.setTextColor(
                    ContextCompat.getColor(hostActivity, R.color.support_mode_banner_grey));
            mCbOweTransition.setEnabled(true);
            mCbOweTransition.setClickable(true);

            if (hasMultipleOweSsids) {
                if (((ConfigureNetworkWizard) getActivity()).isFromEditNetwork()) {
                    if (!"2".equalsIgnoreCase(getOweModeCode())) {
                        disableOweTransition();
                    }
                } else {
                    disableOweTransition();
                }
            }
        }
    }

    /**
     * Greys the row and unchecks the box, which runs onOweTransitionChanged and reselects the
     * status radio.
     */
    private void disableOweTransition() {
        mLlOweTransition.setAlpha(0.5F);
        mTvOweTransitionMode.setTextColor(
                ContextCompat.getColor(hostActivity, R.color.disable_text_add_ssid));
        mCbOweTransition.setEnabled(false);
        mCbOweTransition.setChecked(false);
    }

    /**
     * After enabling all radios, picks the status per security name. WPA3 Personal Mixed disables
     * the disable radio and restores a non-zero status when the authentication matches, else
     * optional. WPA3 Personal and WPA3-Enterprise force mandatory. The WPA2 types restore a
     * matching status or fall back to disable. Open defers to updateEnhancedOpenRadio when the
     * SSID has a status.
     */
    private void updateSecurityRadio(String strSecurity) {
        enableRadioFields();
        switch (strSecurity) {
            case "WPA3 Personal Mixed (WPA2 + WPA3)":
                if (hostActivity != null) {
                    NetgearUtils.disableRadioField(mIvDisable, mTvDisable, hostActivity);
                }
                if (currentSsid.getSecuritySt() != null && !currentSsid.getSecuritySt().isEmpty() &&
                        !currentSsid.getSecuritySt().equalsIgnoreCase("0")) {
                    if (currentSsid.getSecurity() != null && currentSsid.getSecurity().getAuthentication()
                            .equalsIgnoreCase(NetgearUtils.getSecurityType(strSecurity))) {
                        updateSecurityRadioFromKey(currentSsid.getSecuritySt());
                    } else {
                        selectOptionalSecurity();
                    }
                } else {
                    selectOptionalSecurity();
                }
                break;
            case "WPA3 Personal":
            case "WPA3-Enterprise":
                disableNonSelectedRadios();
                selectMandatorySecurity();

                break;
            case "WPA2 Personal Mixed":
            case "WPA2 Personal":
            case "WPA2-Enterprise":

                if (currentSsid.getSecuritySt() != null && !currentSsid.getSecuritySt().isEmpty()) {
                    if (currentSsid.getSecurity() != null && currentSsid.getSecurity().getAuthentication()
                            .equalsIgnoreCase(NetgearUtils.getSecurityType(strSecurity))) {
                        updateSecurityRadioFromKey(currentSsid.getSecuritySt());
                    } else {
                        selectDisabledSecurity();
                    }
                } else {
                    selectDisabledSecurity();
                }
                break;
            case "Open":
                if (currentSsid.getSecuritySt() != null && (currentSsid.getSecuritySt() != null || !currentSsid.getSecuritySt().isEmpty())) {
                    updateEnhancedOpenRadio();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Selects the security spinner entry and password matching the authentication of the current SSID
     */
    private void applySecuritySelection() {
        // Maps authentication codes to security spinner positions. Codes 80, 96 and 112 use other
        // indices when the 6 GHz box is ticked (80: 1 or 4, 96: 2 or 5, 112: 3 or 6). Codes 0, 8
        // and 112 clear the password, 96 leaves it as it was, and unknown codes pick index 2 with
        // the stored password.
        String authentication = currentSsid.getSecurity().getAuthentication();
        switch (authentication) {
            case "0":
                mEtDevPassword.setText("");
                mSpinnerSecurity.setSelection(0);
                break;
            case "8":
                mEtDevPassword.setText("");
                mSpinnerSecurity.setSelection(3);
                break;
            case "32":
                mEtDevPassword.setText(currentSsid.getSecurity().getPassword());
                mSpinnerSecurity.setSelection(1);
                break;
            case "80":
                mEtDevPassword.setText(currentSsid.getSecurity().getPassword());
                if (mCb6Ghz.isChecked()) {
                    mSpinnerSecurity.setSelection(1);
                } else {
                    mSpinnerSecurity.setSelection(4);
                }
                disableNonSelectedRadios();
                break;
            case "96":
                if (mCb6Ghz.isChecked()) {
                    mSpinnerSecurity.setSelection(2);
                } else {
                    mSpinnerSecurity.setSelection(5);
                }
                NetgearUtils.disableRadioField(mIvDisable, mTvDisable, hostActivity);
                break;
            case "112":
                mEtDevPassword.setText("");
                if (mCb6Ghz.isChecked()) {
                    mSpinnerSecurity.setSelection(3);
                } else {
                    mSpinnerSecurity.setSelection(6);
                }
                disableNonSelectedRadios();
                break;
            default:
                mEtDevPassword.setText(currentSsid.getSecurity().getPassword());
                mSpinnerSecurity.setSelection(2);
                break;
        }
    }

    /**
     * Checks the band boxes matching the radio band code of the current SSID
     */
    private void selectRadioBand() {
        // Reverse of syncBandCheckboxes: "9" ticks 2.4 and 6 and clears 5. An unknown code only
        // ticks 2.4 and leaves the other boxes. Each change fires onCheckedChanged.
        String radioBand = currentSsid.getRadioBand();
        switch (radioBand) {
            case "7":
                mCb5Ghz.setChecked(true);
                mCb6Ghz.setChecked(false);
                mCb24Ghz.setChecked(false);
                break;
            case "8":
                mCb24Ghz.setChecked(true);
                mCb5Ghz.setChecked(true);
                mCb6Ghz.setChecked(false);
                break;
            case "9":
                mCb24Ghz.setChecked(true);
                mCb6Ghz.setChecked(true);
                mCb5Ghz.setChecked(false);
                break;
            case "10":
                mCb6Ghz.setChecked(true);
                mCb5Ghz.setChecked(true);
                mCb24Ghz.setChecked(false);
                break;
            case "11":
                mCb6Ghz.setChecked(true);
                mCb24Ghz.setChecked(false);
                mCb5Ghz.setChecked(false);
                break;
            case "12":
                checkAllBands();
                break;
            default:
                mCb24Ghz.setChecked(true);
                break;
        }
    }

    /**
     * Shows captive portal, client isolation, dynamic VLAN and rate limit of the current SSID
     */
    private void populateAdvanceSettings() {
        // Mirrors captive portal and rate limit flags into their labels and status fields, "1"
        // meaning On; isolation and dynamic VLAN switches are set from "1".
        if (currentSsid.getAdvanceSettings().getEnableCaptivePortal() != null
                && currentSsid.getAdvanceSettings().getEnableCaptivePortal().equals("1")) {
            mTvCaptivePortalStatus.setText(getResources().getString(R.string.on));
            captivePortalStatus = "1";
        } else {
            mTvCaptivePortalStatus.setText(getResources().getString(R.string.off));
            captivePortalStatus = "0";
        }
        mSwitchClientIsolation.setChecked(currentSsid.getAdvanceSettings().getClientIsolation() != null
                && currentSsid.getAdvanceSettings().getClientIsolation().equals("1"));
        mSwitchDynamicVLAN.setChecked(isTrue(currentSsid.getAdvanceSettings().getDynamicVlanSt()));
        if (currentSsid.getAdvanceSettings().getEnableRateLimit() != null
                && currentSsid.getAdvanceSettings().getEnableRateLimit().equals("1")) {
            mTvRateLimitStatus.setText(getResources().getString(R.string.on));
            rateLimitStatus = "1";
        } else {
            mTvRateLimitStatus.setText(getResources().getString(R.string.off));
            rateLimitStatus = "0";
        }
        applyRateLimit(currentSsid.getAdvanceSettings().getEnableRateLimit(), currentSsid.getAdvanceSettings().getRateLimit());
    }

    /**
     * Takes upload and download rates from the model; units are derived from the rates when the model has none
     */
    private void applyRateLimit(String rateLimitEnabled, RateLimitModel rateLimitModel) {
        // Units are derived with viewModel.getBandwidthUnit from the numeric rate when the model
        // has none, which requires the rates to parse as floats.
        if (rateLimitModel != null) {
            NetgearUtils.showLog(logTag, "RATE LIMIT VALID : \n" + rateLimitModel.getDownloadRateLimit() + "\n "
                    + rateLimitModel.getUploadRateLimit() + "\n " + rateLimitEnabled);
            rateDownload = rateLimitModel.getDownloadRateLimit();
            rateUpload = rateLimitModel.getUploadRateLimit();
            if (TextUtils.isEmpty(rateLimitModel.getUploadUnit())) {
                rateUploadUnit = viewModel.getBandwidthUnit(Float.parseFloat(rateUpload));
            }
            if (TextUtils.isEmpty(rateLimitModel.getDownloadUnit())) {
                rateDownloadUnit = viewModel.getBandwidthUnit(Float.parseFloat(rateDownload));
            }
            NetgearUtils.showLog(logTag, "mStrRateStatus : " + rateLimitStatus + "\n mStrRateUpload : " + rateUpload
                    + "\n mStrRateDownload : " + rateDownload);
        }
    }

    /**
     * Validates the non-Orbi SSID form and shows a dialog for the first error
     *
     * @return true when the form can be saved
     */
    private boolean validateSsidForm() {
        // Maps viewModel.validateSsidInput codes to dialogs: 1 empty fields, 3 invalid name, 4
        // select security, 5 select band, 6 invalid password. Any nonzero code fails the form,
        // including codes with no dialog here.
        boolean isValid = true;
        if (!isOrbiDevice4()) {
            // MPSK counts as off only when its row is visible and the switch unchecked; password
            // visibility is passed as well.
            boolean isMpskOff = mLlMpskView.getVisibility() == View.VISIBLE && !mMpskSwitchBtn.isChecked();
            boolean isPasswordShown = rlPasswordLayout.getVisibility() == View.VISIBLE;
            int result = viewModel.validateSsidInput(CommonCodeUtils.getText(mEtSsidName),
                    mSpinnerSecurity.getSelectedItem().toString(), radioBandCode,
                    CommonCodeUtils.getText(mEtDevPassword), isMpskOff, isPasswordShown);
            if (result != 0) {
                if (result == 1) {
                    showErrorDialog(getResources().getString(R.string.fields_cannot_be_empty));
                } else if (result == 3) {
                    showErrorDialog(getResources().getString(R.string.err_invalid_ap_ssid_name));
                } else if (result == 4) {
                    showErrorDialog(getResources().getString(R.string.select_security));
                } else if (result == 5) {
                    showErrorDialog(getResources().getString(R.string.select_band));
                } else if (result == 6) {
                    showErrorDialog(getResources().getString(R.string.err_invalid_ssid_password));
                }
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * "0" picks disable, "1" optional, "2" mandatory; any other value is only logged and leaves
     * securityStatus unchanged.
     */
    private void updateSecurityRadioFromKey(String key) {
        if (key.equalsIgnoreCase("0")) {
            selectDisabledSecurity();
        } else if (key.equalsIgnoreCase("1")) {
            selectOptionalSecurity();
        } else if (key.equalsIgnoreCase("2")) {
            selectMandatorySecurity();
        } else {
            NetgearUtils.showInfoLog(logTag, "wrong value for the key");
        }

    }

    /**
     * Each select method clears all three icons, marks one and sets securityStatus, which
     * createNewSsid and updateExistingSsid send as the security status.
     */
    private void selectOptionalSecurity() {
        clearRadioIcons();
        securityStatus = "1";

        if (hostActivity != null) {
            mIvOptional.setImageDrawable(
                    ContextCompat.getDrawable(hostActivity, NetgearUtils.getDrawableForRadio()));
        }
        NetgearUtils.showInfoLog(logTag, "<<<<<<<<<<<<" + securityStatus + ">>>>>>>");
    }

    private void selectDisabledSecurity() {
        clearRadioIcons();

        securityStatus = "0";

        if (hostActivity != null) {
            mIvDisable.setImageDrawable(
                    ContextCompat.getDrawable(hostActivity, NetgearUtils.getDrawableForRadio()));
        }
        NetgearUtils.showInfoLog(logTag, "<<<<<" + securityStatus + ">>>>>");
    }

    private void selectMandatorySecurity() {
        clearRadioIcons();

        securityStatus = "2";

        if (hostActivity != null) {
            mIvMandatory.setImageDrawable(
                    ContextCompat.getDrawable(hostActivity, NetgearUtils.getDrawableForRadio()));
        }
        NetgearUtils.showInfoLog(logTag, "<<<<<<<<<<<<<<<<<<<" + securityStatus + ">>>>>>>>>>>>>>");
    }

    /**
     * Draws all three status radios as unchecked; skipped while hostActivity is null.
     */
    private void clearRadioIcons() {

        if (hostActivity != null) {
            mIvDisable.setImageDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.radio_unchecked));
            mIvMandatory.setImageDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.radio_unchecked));
            mIvOptional.setImageDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.radio_unchecked));
        }
    }

    /**
     * Disable the "disable" and "optional" radio fields
     */
    private void disableNonSelectedRadios() {

        if (hostActivity != null) {
            NetgearUtils.disableRadioField(mIvDisable, mTvDisable, hostActivity);
            NetgearUtils.disableRadioField(mIvOptional, mTvOptional, hostActivity);
        }
    }

    /**
     * Enable all radio fields
     */
    private void enableRadioFields() {
        if (hostActivity != null) {
            NetgearUtils.enableRadioField(mIvMandatory, mTvMandatory, hostActivity);
            NetgearUtils.enableRadioField(mIvOptional, mTvOptional, hostActivity);
            NetgearUtils.enableRadioField(mIvDisable, mTvDisable, hostActivity);
        }
    }

    /**
     * Only "1" counts as true; null, empty or "true" are false.
     */
    private boolean isTrue(String value) {
        return !TextUtils.isEmpty(value) && "1".equalsIgnoreCase(value);
    }

    /**
     * Validates the isOrbiDevice4 password. For a Guest SSID with Password Authentication,
     * mSpinnerSecurity is first set to index 2. Checks are skipped for Open or enterprise
     * security, or Guest with auth option None. Otherwise the length must lie between
     * min_length_orbi_ssid_pswd and max_length_orbi_ssid_pswd.
     */
    private void validatePassword(String password) {
        if (selectedSsidDetail != null && selectedSsidDetail.getType() != null &&
                "Guest".equalsIgnoreCase(selectedSsidDetail.getType()) &&
                mSpinnerAuthOpt.getSelectedItem() != null &&
                "Password Authentication".equalsIgnoreCase(mSpinnerAuthOpt
                        .getSelectedItem().toString())) {
            mSpinnerSecurity.setSelection(2);
        }
        if (mSpinnerSecurity != null && mSpinnerSecurity.getSelectedItem() != null) {
            if ("Open".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString()) ||
                    "WPA2-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString()) ||
                    "WPA3-Enterprise".equalsIgnoreCase(mSpinnerSecurity.getSelectedItem().toString())) {
                return;
            }
            if (selectedSsidDetail != null && "Guest".equalsIgnoreCase(selectedSsidDetail.getType()) &&
                    "None".equalsIgnoreCase(mSpinnerAuthOpt.getSelectedItem().toString())) {
                return;
            }
        }
        if (TextUtils.isEmpty(password)) {
            mTxtInLayDevPassword.setErrorEnabled(true);
            mTxtInLayDevPassword.setError(hostActivity.getResources()
                    .getString(R.string.err_empty_wifi_nw_password));
        } else if (findLength(mEtDevPsswrdOrbi) >= getResources()
                .getInteger(R.integer.min_length_orbi_ssid_pswd) &&
                findLength(mEtDevPsswrdOrbi) <= getResources()
                        .getInteger(R.integer.max_length_orbi_ssid_pswd)) {
            mTxtInLayDevPassword.setError(null);
            mTxtInLayDevPassword.setErrorEnabled(false);
        } else {
            mTxtInLayDevPassword.setErrorEnabled(true);
            mTxtInLayDevPassword.setError(hostActivity.getResources()
                    .getString(R.string.err_invalid_orbi_ssid_password));
        }
    }

    /**
     * Only emptiness is checked; any non-empty secret clears the error.
     */
    private void validateSecretKey(String secretKeyValue) {
        if (secretKeyValue.isEmpty()) {
            layoutSecretKey.setErrorEnabled(true);
            layoutSecretKey.setError(String.format(hostActivity.getResources().
                            getString(R.string.selected_fields_cannot_be_empty),
                    hostActivity.getResources().getString(R.string.secret_key)));
        } else {
            layoutSecretKey.setError(null);
            layoutSecretKey.setErrorEnabled(false);
        }
    }

    /**
     * Only for enterprise security: an empty port gets the empty-field message, 1 to 65535
     * inclusive clears the error, so "1812" passes and "0" or "70000" fail.
     */
    private void validatePortNumber(String portValue) {
        int portValueInt = NetgearUtils.convertStringToInt(portValue.trim());

        if ("WPA2-Enterprise".equalsIgnoreCase(mSpinnerSecurityOrbi.getSelectedItem().toString()) ||
                "WPA3-Enterprise".equalsIgnoreCase(mSpinnerSecurityOrbi.getSelectedItem().toString())) {
            if (portValue.isEmpty()) {
                layoutPortNumber.setError(String.format(hostActivity.getResources().
                                getString(R.string.selected_fields_cannot_be_empty),
                        hostActivity.getResources().getString(R.string.port_number)));
                layoutPortNumber.setErrorEnabled(true);
            } else if (portValueInt >= 1 && portValueInt <= 65535) {
                layoutPortNumber.setErrorEnabled(false);
                layoutPortNumber.setError(null);
            } else {
                layoutPortNumber.setErrorEnabled(true);
                layoutPortNumber.setError(hostActivity.getResources().getString(R.string.invalid_port_no_error_msg_orbi_radius));
            }

        }
    }

    /**
     * Rejects empty input, text failing isIPAddressValidate, and text equal to the _0_0_0_0 string
     * resource.
     */
    private void validateIpAddress(String ipAddressValue) {
        if (ipAddressValue.isEmpty()) {
            layoutIpAddress.setErrorEnabled(true);
            layoutIpAddress.setError(String.format(hostActivity.getResources().
                            getString(R.string.selected_fields_cannot_be_empty),
                    hostActivity.getResources().getString(R.string.ip_address)));
        } else if (!NetgearUtils.isIPAddressValidate(ipAddressValue) ||
                ipAddressValue.equalsIgnoreCase(hostActivity.getResources().getString(R.string._0_0_0_0))) {
            layoutIpAddress.setErrorEnabled(true);
            layoutIpAddress.setError(hostActivity.getResources().getString(R.string.invalid_ip_address));
        } else {
            layoutIpAddress.setErrorEnabled(false);
            layoutIpAddress.setError(null);
        }
    }

    /**
     * Edit mode: isAddMode false, the matching form container shown, Save in place of Add, and
     * wireless_settings as the title.
     */
    private void openSsidSaveForm() {
        isAddMode = false;
        if (isOrbiDevice4()) {
            mSsidDetailOrbi.setVisibility(View.VISIBLE);
        } else {
            mLlAddSsid.setVisibility(View.VISIBLE);

        }
        mTvCancel.setVisibility(View.VISIBLE);
        mBtnAdd.setVisibility(View.VISIBLE);
        mBtnNext.setVisibility(View.GONE);
        mTvAddNewSSID.setVisibility(View.GONE);
        mBtnAdd.setText(getResources().getString(R.string.save));
        mTvAddEditSsid.setText(getResources().getString(R.string.wireless_settings));
    }

    /**
     * Copies ssidList, including rows changed in place by updateExistingSsid, into the cache as
     * the member list.
     */
    private void saveOrbiSsidsToCache() {
        if (isOrbiDevice4()) {
            NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) requireActivity()).getCachedModel();
            cachedModel.setmSSIDMemberListForOrbi(ssidList);
            ((ConfigureNetworkWizard) requireActivity()).updateCachedModel(cachedModel);
        }

    }

    /**
     * Count from countOweSsids, passed to the adapter as a two-or-more flag.
     */
    private int oweSsidCount = 0;

    /**
     * Count open SSIDs that use OWE transition mode
     *
     * @param ssidList List of SSID connected
     */
    private void countOweSsids(List<SsidDetailModel> ssidList) {
        // Three SSIDs with authentication "0" and owe modes "2", "2", "1" give count 2 and
        // hasMultipleOweSsids true.
        oweSsidCount = 0;
        if (ssidList != null && !ssidList.isEmpty()) {
            for (int i = 0; i < ssidList.size(); i++) {
                if (ssidList.get(i).getAuthentication() != null &&
                        ssidList.get(i).getAuthentication().equalsIgnoreCase("0") &&
                        ssidList.get(i).getOweMode() != null && ssidList.get(i).getOweMode().equals("2")) {
                    oweSsidCount++;
                }
            }
        }
        hasMultipleOweSsids = (oweSsidCount >= 2);

    }

    /**
     * Current status radio value "0", "1" or "2"; empty until a select method runs.
     */
    private String securityStatus = "";

    /**
     * Stores the new selection and lays out the form for it. An enterprise type chosen while
     * captive portal shows On is refused with a warning, and the previous position is restored.
     * The form is laid out for the previous name, and the restored selection normally fires
     * onItemSelected again to reset deviceSecurity.
     */
    private void onSecuritySpinnerChanged() {
        String strLastSelectedSecurity = deviceSecurity;
        // The previous position depends on whether the 6 GHz list is in use.
        int mLastSelectedSecurity = CommonCodeUtils.getLastSelectedSecurityPosition(strLastSelectedSecurity, mCb6Ghz.isChecked());
        deviceSecurity = mSpinnerSecurity.getSelectedItem().toString();
        if (!deviceSecurity.isEmpty() && (deviceSecurity.equalsIgnoreCase("WPA2-Enterprise") ||
                deviceSecurity.equalsIgnoreCase("WPA3-Enterprise"))) {
            if (getResources().getString(R.string.on).equalsIgnoreCase(mTvCaptivePortalStatus.getText().toString())) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, getResources().getString(R.string.warning),
                        getResources().getString(R.string.selecting_wpa_enterprise_when_captive_portal_enabled_warning),
                        getResources().getString(R.string.ok_caps), null, true);
                mSpinnerSecurity.setSelection(mLastSelectedSecurity);
                updateFormForSecurity(strLastSelectedSecurity);
            } else {
                updateFormForSecurity(deviceSecurity);
            }
        } else {
            updateFormForSecurity(deviceSecurity);
        }

        NetgearUtils.showLog(logTag, "mLastSelectedSecurity : " + strLastSelectedSecurity);
        NetgearUtils.showLog(logTag, "mDeviceSecurity : " + deviceSecurity);
        NetgearUtils.showLog(logTag, "mDeviceBand : " + deviceBand);
    }

    /**
     * Set from the enable extra of AdvanceRateSelection; read when building arsStatus on save.
     */
    private boolean arsEnabled = false;


    /**
     * Inverted like updateExistingSsid: checked broadcast stores "0".
     */
    private void onBroadcastChanged(CompoundButton buttonView, boolean isChecked) {
        broadcastSsid = isChecked ? "0" : "1";
    }

    /**
     * Warns when band steering and fast roaming are both on; only onClickOfPositive applies the
     * change.
     */
    private void onBandSteeringChanged(CompoundButton buttonView, boolean isChecked) {
        confirmSwitchWithWarning(getString(R.string.fast_roaming_steering_disabled_performance_fast_roaming),
                mSwitchBandSteering, mSwitchFastRoaming);
    }

    /**
     * When the fast roaming API status is "0", turning it on outside edit mode shows
     * before_you_can_enable_fast_roaming, and onClickOfPositive turns it back off. That change
     * re-enters here and records fastRoamingStatus "0". Other changes check the band steering
     * conflict.
     */
    private void onFastRoamingChanged(CompoundButton buttonView, boolean isChecked) {
        if (fastRoamingApiStatus.equals("0") && isChecked && !suppressListeners)
            showFastRoamingWarning();
        else
            confirmSwitchWithWarning(getString(R.string.when_you_enable_fast_roaming_we), mSwitchFastRoaming, mSwitchBandSteering);
    }

    private void showFastRoamingWarning() {
        if (getActivity() != null) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(),
                    getResources().getString(R.string.txt_heading_alert_warning),
                    getResources().getString(R.string.before_you_can_enable_fast_roaming),
                    getResources().getString(R.string.ok),
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {

                        }

                        @Override
                        public void onClickOfPositive() {
                            mSwitchFastRoaming.setChecked(false);
                        }
                    }, false);
        }
    }

    /**
     * With both switches on outside edit mode, a warning is shown and only onClickOfPositive
     * applies currentSwitch; otherwise it is applied at once.
     */
    private void confirmSwitchWithWarning(String message, SwitchCompat currentSwitch, SwitchCompat otherSwitch) {
        if (currentSwitch.isChecked() && otherSwitch.isChecked() && !suppressListeners) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(),
                    getResources().getString(R.string.warning),
                    message,
                    getResources().getString(R.string.ok),
                    new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            dispatchSwitchChange(currentSwitch);
                        }

                        @Override
                        public void onClickOfNegative() {


                        }
                    }, true);
        } else {
            dispatchSwitchChange(currentSwitch);
        }
    }

    /**
     * Sets oweEnhancedOpen, rechecks the name against the enhanced open rule and updates the
     * radios. For Open security it shows the transition and limit rows and ticks transition to
     * match, which runs onOweTransitionChanged and updates the radios again.
     */
    private void onEnhancedOpenChanged(CompoundButton buttonView, boolean isChecked) {
        oweEnhancedOpen = isChecked;
        validateOweSsidName(isChecked);
        updateEnhancedOpenRadio();
        if (deviceSecurity.equalsIgnoreCase("Open")) {
            mLlOweTransition.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mCbOweTransition.setChecked(isChecked);
            mLlEnhancedOpenLimit.setVisibility(isChecked ? View.VISIBLE : View.GONE);


        } else {
            mLlOweTransition.setVisibility(View.GONE);
            mLlEnhancedOpenLimit.setVisibility(View.GONE);
        }

    }


    /**
     * Same enhanced open name rule as validateSsidName, for mEtSsidName only; when the rule does
     * not apply, errors are cleared.
     */
    private void validateOweSsidName(boolean isChecked) {
        String ssidName = CommonCodeUtils.getText(mEtSsidName);
        if (isChecked && mSpinnerSecurity.getSelectedItem().toString().
                equalsIgnoreCase("OPEN")) {

            if (TextUtils.isEmpty(ssidName) ||
                    ssidName.length() < getResources().getInteger(R.integer.min_length_ssid_name) ||
                    ssidName.length() > 28 ||
                    !NetgearUtils.isValidAPSsidName(ssidName)) {
                mTxtInLaySsid.setErrorEnabled(true);
                mTxtInLaySsid.setError(getResources().getString(R.string.owe_ssid_name_warning));
            } else {
                mTxtInLaySsid.setErrorEnabled(false);
                mTxtInLaySsid.setError(null);
            }
        } else {
            mTxtInLaySsid.setErrorEnabled(false);
            mTxtInLaySsid.setError(null);
        }
    }

    /**
     * mTvMloInfo ends VISIBLE if any entry has feature id "215" and status "1", since the loop
     * stops there. It ends GONE when the list has no such entry, and is left as it was for an
     * empty list.
     */
    private void checkMloSupport() {
        for (int i = 0; i < dataManager.getSupportedFeatureModelList().size(); i++) {
            if ("215".equals(dataManager.getSupportedFeatureModelList().get(i).getFeatureId()) &&
                    "1".equals(dataManager.getSupportedFeatureModelList().get(i).getStatus())) {
                mTvMloInfo.setVisibility(View.VISIBLE);
                break;
            } else {
                mTvMloInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Listeners are bound first. The isOrbiDevice4 branch loads its model; the other sets up
     * security, observes wifiVM, requests the fast roaming status and loads any existing networks.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindSwitchListeners();
        if (isOrbiDevice4()) {
            loadOrbiData();

        } else {
            setupSecuritySpinner(mCb6Ghz.isChecked());
            observeViewModel();
            fetchFastRoamingStatus();
            loadEditNetworkData();
        }

    }

    /**
     * Converts the host's wireless networks with viewModel.getDataIntoNwList and prepares the
     * spinners. Without a model or networks the progress view stays visible.
     */
    private void loadOrbiData() {

        if (getActivity() != null) {
            if (((ConfigureNetworkWizard) getActivity()).getNetworkWizardOrbiModel() != null) {
                if (((ConfigureNetworkWizard) getActivity()).getNetworkWizardOrbiModel().getWirelessNetworks() != null) {
                    ssidList = viewModel.getDataIntoNwList
                            (((ConfigureNetworkWizard) getActivity()).getNetworkWizardOrbiModel().getWirelessNetworks());
                    mWifiNetworksProgress.setVisibility(View.GONE);
                    refreshSsidList();
                    setupOrbiSecuritySpinner();
                    setupAuthOptSpinner();
                    setupTimeStampSpinner();
                    assignClicks();
                }
            }

        }
    }

    /**
     * When editing an existing network, slots come from getAvlSSIDLimit and its SSIDs are appended
     * to ssidList. A new network takes slots from getSSIDCount.
     */
    private void loadEditNetworkData() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {

            mWifiNetworksProgress.setVisibility(View.GONE);

            boolean isFromEditNetwork = ((ConfigureNetworkWizard) getActivity()).isFromEditNetwork();

            if (isFromEditNetwork) {
                NetworkWizardGetResponseModel getResponse = ((ConfigureNetworkWizard) getActivity()).getmNetworkWizardGetResponse();
                if (getResponse != null) {
                    if (getResponse.getDetails() != null) {
                        NetworkWizardGetResponseModel.DetailsBean details = getResponse.getDetails();

                        availableSsidSlots = details.getAvlSSIDLimit();
                        if (details.getWirelessNetworks() != null) {
                            ssidList.addAll(details.getWirelessNetworks());
                            refreshSsidList();
                        } else {
                            showSsidListOrEmpty(false);
                        }
                    } else {
                        showSsidListOrEmpty(false);
                    }
                } else {
                    showSsidListOrEmpty(false);
                }
            } else {
                availableSsidSlots = ((ConfigureNetworkWizard) getActivity()).getSSIDCount();
            }
        }
    }

    /**
     * Offline, shows the session/internet popup with code 0 instead of calling the API.
     */
    private void fetchFastRoamingStatus() {
        if (NetgearUtils.isOnline(getActivity())) {
            wifiVM.callGetFastRoamingEnableApi();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Observers are tied to the view lifecycle, so they stop with onDestroyView.
     */
    private void observeViewModel() {
        // ErrorPopup code
        wifiVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        // Fast roaming status
        wifiVM.getFastRoamingMutableData().observe(getViewLifecycleOwner(), this::onFastRoamingStatus);
    }

    /**
     * Empty until the API answers; onFastRoamingChanged warns only when it equals "0".
     */
    private String fastRoamingApiStatus = "";

    /**
     * A null bean leaves the previous status.
     */
    private void onFastRoamingStatus(FastRoamingEnableApiResponse.FastRoamingBean fastRoamingBean) {
        if (fastRoamingBean != null) {
            fastRoamingApiStatus = fastRoamingBean.getStatus();
        }
    }

    /**
     * The list depends on the device model; requireNonNull throws when the host has no device
     * info.
     */
    private void setupOrbiSecuritySpinner() {


        GetDeviceListModel getDeviceListModel = ((ConfigureNetworkWizard) requireActivity()).getNetworkWizardOrbiModel().getDeviceInfo();
        List<String> deviceSecurityList = NetgearUtils.getOrbiSecurityTypeList(Objects.requireNonNull(getDeviceListModel).getDeviceModel());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, deviceSecurityList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSecurityOrbi.setAdapter(adapter);
        mSpinnerSecurityOrbi.setOnItemSelectedListener(this);
    }

    /**
     * Applies the state of a switch to the matching setting
     */
    private void dispatchSwitchChange(SwitchCompat currentSwitch) {
        // Band steering and fast roaming also recompute the kvr switch after updating their own
        // flag.
        boolean isChecked = currentSwitch.isChecked();
        switch (currentSwitch.getId()) {
            case R.id.mSwitchBandSteering:
                setBandSteering(isChecked);
                updateFastRoamingKv();
                break;
            case R.id.mSwitchClientIsolation:
                setClientIsolation(isChecked);
                break;
            case R.id.mSwitchDynamicVLAN:
                setDynamicVlanEnabled(isChecked);
                break;
            case R.id.mSwitchFastRoaming:
                setFastRoamingStatus(isChecked);
                updateFastRoamingKv();
                break;
            default:
                break;
        }
    }


    private void setClientIsolation(boolean isChecked) {
        clientIsolation = isChecked ? "1" : "0";
    }

    /**
     * Error dialog with no title and an OK button, used for validation and slot errors.
     */
    private void showErrorDialog(String errorMessage) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(),
                "",
                errorMessage,
                getResources().getString(R.string.ok),
                null, false);
    }

    /**
     * When band steering or fast roaming is on, kvr is forced on and locked with kvrStatus "1".
     * When both are off it returns to the SSID's stored value and is unlocked; with a stored "0"
     * it ends unchecked and "0".
     */
    private void updateFastRoamingKv() {
        if (mSwitchBandSteering.isChecked() || mSwitchFastRoaming.isChecked()) {
            mSwitchFastRoamingKv.setChecked(true);
            mSwitchFastRoamingKv.setClickable(false);
            kvrStatus = "1";
        } else {
            mSwitchFastRoamingKv.setChecked(isTrue(currentSsid.getKvrStatus()));
            mSwitchFastRoamingKv.setClickable(true);
            kvrStatus = !mSwitchFastRoamingKv.isChecked() ? "0" : "1";
        }
    }

    private void setFastRoamingStatus(boolean isChecked) {
        fastRoamingStatus = isChecked ? "1" : "0";
    }

    private void setBandSteering(boolean isChecked) {
        bandSteering = isChecked ? "1" : "0";
    }

    /**
     * Reruns updateRadioForSecurity so the WPA2-Enterprise radios follow the new dynamic VLAN
     * state.
     */
    private void setDynamicVlanEnabled(boolean isChecked) {
        dynamicVlan = isChecked ? "1" : "0";
        updateRadioForSecurity(deviceSecurity);
    }

}
