/*
 * Runs the first step of a network wizard: it collects a VLAN name, VLAN id, network name,
 * description, a network type (stored as a QoS profile) and two isolation switches. It validates
 * them, writes them into a config bean kept in the host wizard's cached model, and then shows
 * either step 2 or network deployment. In edit mode it asks the injected view model for the
 * existing configuration and fills the fields from LiveData observers. Two device kinds are
 * handled: when the cached model's isOrbiDevice() is true, VlanConfigOrbiModel beans are used and
 * the type, name and description views are hidden. Otherwise VlanConfigBean is used, together with
 * a three-item wheel picker.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.configvlan.ConfigVLANVM;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.VlanConfigOrbiModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Every call to getActivity() is cast to ConfigureNetworkWizard, so this fragment can only be
 * hosted by that activity. The cached model read through it is shared state between the wizard
 * steps.
 */
public class NetworkConfStep1 extends BaseFragment {


    /**
     * Filled by AndroidSupportInjection.inject at the start of onCreateView, before any observer
     * or fetch uses it.
     */
    @Inject
    ConfigVLANVM configVlanVM;
    @BindView(R.id.vlan_name)
    EditText vlanName;
    @BindView(R.id.mTvNetworkType)
    CustomTextView mTvNetworkType;
    @BindView(R.id.mIvNetworkTypeArrow)
    ImageView mIvNetworkTypeArrow;
    @BindView(R.id.mRlNetworkTypePicker)
    RelativeLayout mRlNetworkTypePicker;
    @BindView(R.id.mViewSelectNetworkType)
    View mViewSelectNetworkType;
    @BindView(R.id.mLlNetworkTypeView)
    LinearLayout mLlNetworkTypeView;
    @BindView(R.id.mLlNetworkIsolation)
    LinearLayout mLlNetworkIsolation;
    @BindView(R.id.mLlClientIsolation)
    LinearLayout mLlClientIsolation;
    @BindView(R.id.mLlVlanAssociateWarning)
    LinearLayout mLlVlanAssociateWarning;
    @BindView(R.id.mSwitchNetworkIsolation)
    SwitchCompat mSwitchNetworkIsolation;
    @BindView(R.id.mSwitchClientIsolation)
    SwitchCompat mSwitchClientIsolation;
    @BindView(R.id.mTvVlanId)
    EditText mTvVlanId;
    @BindView(R.id.layout_vlan_id)
    TextInputLayout layoutVlanId;
    @BindView(R.id.layout_vlan_name)
    TextInputLayout layoutVlanName;
    @BindView(R.id.mTvNetworkName)
    CustomTextInputEditText mTvNetworkName;
    @BindView(R.id.mEdtDesc)
    CustomTextInputEditText mEdtDesc;
    @BindView(R.id.layoutNetworkName)
    TextInputLayout layoutNetworkName;
    @BindView(R.id.layoutDescription)
    TextInputLayout layoutDescription;
    @BindView(R.id.lineView)
    View lineView;
    /**
     * Holds the ButterKnife binding made in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;
    private Activity hostActivity;
    /**
     * Found inside mViewSelectNetworkType in initViews. Item positions 0, 1 and 2 are Voice, Data
     * and Video, in the order set by setupNetworkTypeOptions, and applyPickedNetworkType,
     * setQOSProfile and onTypeSelectionDone all rely on that order.
     */
    private WheelPicker networkTypePicker;
    /**
     * Created in initViews but added to the wizard only by navigateToStep2, which also gives it
     * its arguments.
     */
    private ConfigureVLANNetworkConfStep2 step2Fragment;
    /**
     * Only filled when isOrbiDevice() is false; on the other device kind it stays null and the
     * picker gets no data.
     */
    private List<String> networkTypes;
    /**
     * Holds one of "Data", "Voice" or "Video". It picks the step 2 screen, is written into
     * vlanConfigBean and is passed to the VLAN id range check.
     */
    private String qosProfile = "Data";
    /**
     * Network name loaded from the server in edit mode, so that keeping the same name does not
     * count as a duplicate in validateNetworkName.
     */
    private String networkName = "";
    /**
     * In edit mode this is a clone of the loaded config with disabled port members removed;
     * otherwise fillVlanConfigBean creates it when Next is pressed.
     */
    private VlanConfigBean vlanConfigBean;
    private VlanConfigOrbiModel.VlanVConfigBean orbiVlanConfig;
    /**
     * Label of the wheel item last scrolled to. It is shown in mTvNetworkType only after Done is
     * pressed.
     */
    private String selectedNetworkType = "";
    private ArrayList<String> existingNetworkNames = new ArrayList<>();
    private boolean isEditMode = false;
    /**
     * QoS profiles of networks that already exist, taken from the arguments; they block a second
     * Voice or Video network.
     */
    private ArrayList<String> qosProfileList = new ArrayList<>();
    private ArrayList<String> existingVlanIds = new ArrayList<>();
    private String vlanIdArgument = "";
    private String deviceId = "";
    /**
     * Kept as "1" or "0" strings to mirror the client isolation switch; the default is "1" until
     * the switch changes or a loaded config overrides it.
     */
    private String clientIsolationState = "1";
    private String networkIsolationState = "1";
    /**
     * Argument flag. It is combined with a missing DHCP server info in populateVlanDetails to
     * switch the wizard into its max-DHCP-server view.
     */
    private boolean dhcpServerLimitReached = false;
    /**
     * Both this and vlanIdArgument come from the "vlan_id" argument. This copy is compared in
     * saveAndProceed and sent as the old id in the saved bean.
     */
    private String oldVlanId = "";
    private String oldVlanName = "";
    /**
     * When true, the VLAN id field is locked and the association warning is shown in
     * populateFromVlanConfig.
     */
    private boolean isVlanAssociated = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        // Injection must come first, because observeViewModel and fetchNetworkConfig use
        // configVlanVM.
        AndroidSupportInjection.inject(this);
        final View view = layoutInflater.inflate(
                R.layout.fragment_network_conf_step1, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        hostActivity = getActivity();

        // Order matters: arguments are read before initViews. initViews sets isEditMode and finds
        // the picker. setupNetworkTypeOptions then feeds that picker, and fetchNetworkConfig only
        // runs when isEditMode is already known.
        getBundleData();
        initViews();
        setupListeners();
        setupNetworkTypeOptions();
        observeViewModel();
        fetchNetworkConfig();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is gone, so the bound fields are not
        // used past the view's life.
        unbinder.unbind();
    }

    /**
     * Routes the bound clicks. The type row only opens the picker when creating a network, Cancel
     * only hides the picker without applying anything, and Done applies the choice.
     */
    @OnClick({R.id.mBtnNext, R.id.mTvDone, R.id.mTvCancel, R.id.mLlNetworkType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnNext:
                handleNextButtonClick();
                break;
            case R.id.mLlNetworkType:
                if (!isEditMode) {
                    toggleNetworkTypePicker();
                }
                break;
            case R.id.mTvCancel:
                toggleNetworkTypePicker();
                break;
            case R.id.mTvDone:
                onTypeSelectionDone();
                break;
        }
    }

    /**
     * Routes touches on the network name field to onNetworkNameTouch, which opens the info dialog
     * for taps on its trailing icon.
     */
    private void setupNetworkNameTouch() {
        mTvNetworkName.setOnTouchListener(this::onNetworkNameTouch);
    }

    // Shows the name requirements when the trailing drawable is tapped.
    private boolean onNetworkNameTouch(View view, MotionEvent motionEvent) {
        // getCompoundDrawables() returns left, top, right and bottom, so index 2 is the right-hand
        // icon; without one, the width stays 0.
        int rightDrawableWidth = 0;

        if (mTvNetworkName.getCompoundDrawables() != null && mTvNetworkName.getCompoundDrawables().length >= 2 && mTvNetworkName.getCompoundDrawables()[2] != null) {
            rightDrawableWidth = mTvNetworkName.getCompoundDrawables()[2].getBounds().width();
        }

        // Only the finger lift counts as a tap. Returning false for down and move lets the field
        // keep normal focus and cursor handling.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // The tap zone starts at the view's right edge minus the icon width, moved 20 px further
        // right when checkDimension reports 8 or more. For example, with right = 1000 and width =
        // 60 the zone starts at 960 on those screens and at 940 otherwise.
        if (NetgearUtils.checkDimension(hostActivity) > 13) {
            if (motionEvent.getRawX() >= (mTvNetworkName.getRight() - rightDrawableWidth) + 20) {
                CustomDialogUtils.openInfoDialog(R.string.name_requirements, R.string.must_contain_only_letters_numbers_and_hyphens, hostActivity);
                return true;
            }
        } else if (NetgearUtils.checkDimension(hostActivity) >= 8) {
            if (motionEvent.getRawX() >= (mTvNetworkName.getRight() - rightDrawableWidth) + 20) {
                CustomDialogUtils.openInfoDialog(R.string.name_requirements, R.string.must_contain_only_letters_numbers_and_hyphens, hostActivity);
                return true;
            }
        } else {
            if (motionEvent.getRawX() >= (mTvNetworkName.getRight() - rightDrawableWidth)) {
                CustomDialogUtils.openInfoDialog(R.string.name_requirements, R.string.must_contain_only_letters_numbers_and_hyphens, hostActivity);
                return true;
            }
        }

        // A touch outside the icon zone is not consumed, so the text field handles it as usual.
        return false;
    }

    /**
     * Routes touches on the description field to onDescriptionTouch.
     */
    private void setupDescriptionTouch() {
        mEdtDesc.setOnTouchListener(this::onDescriptionTouch);
    }

    // Shows the description requirements when the trailing drawable is tapped.
    private boolean onDescriptionTouch(View view, MotionEvent motionEvent) {
        // Same icon lookup and tap-zone rules as onNetworkNameTouch; only the dialog text differs.
        int rightDrawableWidth = 0;

        if (mEdtDesc.getCompoundDrawables() != null && mEdtDesc.getCompoundDrawables().length >= 2 && mEdtDesc.getCompoundDrawables()[2] != null) {
            rightDrawableWidth = mEdtDesc.getCompoundDrawables()[2].getBounds().width();
        }

        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        if (NetgearUtils.checkDimension(hostActivity) > 13) {
            if (motionEvent.getRawX() >= (mEdtDesc.getRight() - rightDrawableWidth) + 20) {
                CustomDialogUtils.openInfoDialog(R.string.description_requirement, R.string.desc_info, hostActivity);
                return true;
            }
        } else if (NetgearUtils.checkDimension(hostActivity) >= 8) {
            if (motionEvent.getRawX() >= (mEdtDesc.getRight() - rightDrawableWidth) + 20) {
                CustomDialogUtils.openInfoDialog(R.string.description_requirement, R.string.desc_info, hostActivity);
                return true;
            }
        } else {
            if (motionEvent.getRawX() >= (mEdtDesc.getRight() - rightDrawableWidth)) {
                CustomDialogUtils.openInfoDialog(R.string.description_requirement, R.string.desc_info, hostActivity);
                return true;
            }
        }

        return false;
    }

    /**
     * Routes touches on the VLAN name field to onVlanNameTouch.
     */
    private void setupVlanNameTouch() {
        vlanName.setOnTouchListener(this::onVlanNameTouch);
    }

    // Shows the VLAN name requirements when the trailing drawable is tapped.
    private boolean onVlanNameTouch(View view, MotionEvent motionEvent) {
        // Same icon lookup and tap-zone rules as onNetworkNameTouch, but with the VLAN name rule
        // text.
        int rightDrawableWidth = 0;

        if (vlanName.getCompoundDrawables() != null && vlanName.getCompoundDrawables().length >= 2 && vlanName.getCompoundDrawables()[2] != null) {
            rightDrawableWidth = vlanName.getCompoundDrawables()[2].getBounds().width();
        }

        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        if (NetgearUtils.checkDimension(hostActivity) > 13) {
            if (motionEvent.getRawX() >= (vlanName.getRight() - rightDrawableWidth) + 20) {
                CustomDialogUtils.openInfoDialog(R.string.name_requirements, R.string.must_contain_only_alphabets_numbers_and_hyphens, hostActivity);
                return true;
            }
        } else if (NetgearUtils.checkDimension(hostActivity) >= 8) {
            if (motionEvent.getRawX() >= (vlanName.getRight() - rightDrawableWidth) + 20) {
                CustomDialogUtils.openInfoDialog(R.string.name_requirements, R.string.must_contain_only_alphabets_numbers_and_hyphens, hostActivity);
                return true;
            }
        } else {
            if (motionEvent.getRawX() >= (vlanName.getRight() - rightDrawableWidth)) {
                CustomDialogUtils.openInfoDialog(R.string.name_requirements, R.string.must_contain_only_alphabets_numbers_and_hyphens, hostActivity);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false while detached, so callers take the VlanConfigBean path when there is no
     * activity.
     */
    private boolean isOrbiDevice3() {
        return getActivity() != null && ((ConfigureNetworkWizard) getActivity()).getCachedModel().isOrbiDevice();
    }

    /**
     * Only remembers the label; qosProfile and the fields change when Done is pressed.
     */
    private void onWheelItemSelected(WheelPicker wheelPicker, Object o, int position) {
        selectedNetworkType = networkTypes.get(position);
    }

    /**
     * Converts the switch state into the "1"/"0" string written into the config beans.
     */
    private void onClientIsolationChanged(CompoundButton compoundButton, boolean isChecked) {
        clientIsolationState = isChecked ? "1" : "0";
    }

    private void onNetworkIsolationChanged(CompoundButton compoundButton, boolean isChecked) {
        networkIsolationState = isChecked ? "1" : "0";
    }

    /**
     * Maps the picker position to a preset: 0 sets the voice defaults, 1 clears name and id,
     * re-enables id entry and sets "Data", and any other position sets the video defaults.
     */
    private void applyPickedNetworkType() {
        int pickedNetworkPosition = networkTypePicker.getCurrentItemPosition();
        if (pickedNetworkPosition == 0) {
            setupVoiceNetwork();
        } else if (pickedNetworkPosition == 1) {
            vlanName.setText("");
            mTvVlanId.setText("");
            mTvVlanId.setEnabled(true);
            qosProfile = "Data";
        } else {
            setupVideoNetwork();
        }
    }

    /**
     * Does nothing once the host is finishing or this fragment is detached. Otherwise it hides the
     * progress dialog and shows an alert whose buttons both close the host activity.
     */
    private void showFailureDialog(String failureMessage) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            showHideProgressDialog("", View.GONE);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(hostActivity, "", failureMessage,
                    hostActivity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {
                            hostActivity.finish();
                        }

                        @Override
                        public void onClickOfPositive() {
                            hostActivity.finish();
                        }
                    }, false);
        }
    }

    /**
     * Passes no click listener, so pressing OK runs no extra action here.
     */
    private void showInfoAlert(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", message, getResources().getString(R.string.ok), null, false);
    }

    /**
     * Name and id are trimmed, but the network name and description are checked as typed.
     */
    public void handleNextButtonClick() {
        final String vNameStr = CommonCodeUtils.getText(vlanName).trim();
        final String vIdStr = CommonCodeUtils.getText(mTvVlanId).trim();
        String nameStr = CommonCodeUtils.getText(mTvNetworkName);
        String descStr = CommonCodeUtils.getText(mEdtDesc);

        // The checks short-circuit left to right, so only the first failing field shows its error.
        // For example, a bad description stops the VLAN name and id from being checked. The
        // network name check is skipped when isOrbiDevice3() is true, because that field is hidden
        // there.
        if ((isOrbiDevice3() || validateNetworkName(nameStr)) && validateVlanDescription(descStr)
                && validateVlanName(vNameStr) && validateVlanId(vIdStr)
                && getActivity() != null && !getActivity().isDestroyed() && isAdded()) {
            if (isOrbiDevice3()) {
                fillOrbiVlanConfigBean(vNameStr, nameStr, vIdStr, descStr, oldVlanId);
            } else {
                fillVlanConfigBean(vNameStr, vIdStr, nameStr, descStr);
            }
            ((ConfigureNetworkWizard) getActivity()).setVlanId(vIdStr);
            saveAndProceed();
        }
    }

    /**
     * Marks the cached model when an edited VLAN's name or id differs from what was loaded. For
     * example, old id "10" and typed "20" sets both flags to true. In create mode both flags are
     * always cleared.
     */
    private void saveAndProceed() {
        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
            return;
        }

        NetworkWizardCachedModel cachedModel = ((ConfigureNetworkWizard) getActivity()).getCachedModel();

        if (isEditMode && (!oldVlanName.equals(CommonCodeUtils.getText(vlanName).trim()) ||
                !oldVlanId.equals(CommonCodeUtils.getText(mTvVlanId).trim()))) {
            cachedModel.setVlanIdOrNameChanged(true);
            cachedModel.setMembershipUpdate(true);
        } else {
            cachedModel.setVlanIdOrNameChanged(false);
            cachedModel.setMembershipUpdate(false);
        }

        // Only the bean for the current device kind is stored; the other one in the cached model
        // is left as it was.
        if (isOrbiDevice3()) {
            cachedModel.setOrbiVlanConfig(orbiVlanConfig);
        } else {
            cachedModel.setVlanConfigBean(vlanConfigBean);
        }

        proceedToNextStep(cachedModel);
    }

    /**
     * The first pass marks step 2 as added, then shows the step 2 container or deployment and adds
     * step2Fragment. Later passes only update the model and switch the visible container, so the
     * fragment is not added twice.
     */
    private void proceedToNextStep(NetworkWizardCachedModel cachedModel) {
        if (cachedModel.isStep2Added()) {
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);
            // The DHCP flag is read back from the host's cached model after the update, since
            // populateVlanDetails may have set it there.
            if (((ConfigureNetworkWizard) getActivity()).getCachedModel().dhcpServerMaxLimitReached) {
                ((ConfigureNetworkWizard) getActivity()).showNetworkDeployment();
            } else {
                ((ConfigureNetworkWizard) getActivity()).showStep2Container();
            }
        } else {
            cachedModel.setStep2Added(true);
            ((ConfigureNetworkWizard) getActivity()).updateCachedModel(cachedModel);
            if (((ConfigureNetworkWizard) getActivity()).getCachedModel().dhcpServerMaxLimitReached) {
                ((ConfigureNetworkWizard) getActivity()).showNetworkDeployment();
            } else {
                ((ConfigureNetworkWizard) getActivity()).showStep2Container();
            }
            navigateToStep2();
        }
    }

    /**
     * An empty profile leaves the picker and qosProfile unchanged. "Video" selects position 2 and
     * informs step 2, "Voice" selects 0, and any other value falls back to Data at 1. It needs
     * networkTypes, so it is only reached from the VlanConfigBean path.
     */
    private void setQOSProfile(String pirofile) {
        if (!TextUtils.isEmpty(pirofile)) {
            switch (pirofile) {
                case "Video":
                    qosProfile = "Video";
                    networkTypePicker.setSelectedItemPosition(2);
                    updateQosProfileInStep2();
                    break;
                case "Voice":
                    qosProfile = "Voice";
                    networkTypePicker.setSelectedItemPosition(0);
                    break;
                default:
                    qosProfile = "Data";
                    networkTypePicker.setSelectedItemPosition(1);
            }
            // Shows the label at the picker's current position, which the switch above has just
            // set.
            mTvNetworkType.setText(networkTypes.get(networkTypePicker.getCurrentItemPosition()));
        }
    }

    /**
     * Fills the form from the isOrbiDevice() response and keeps the loaded name as oldVlanName for
     * saveAndProceed. The isolation rows appear for any VLAN id other than "1".
     */
    private void populateVlanDetails(VlanConfigOrbiModel.DetailsBean vlanConfig) {
        if (vlanConfig.getVlanConfig() != null) {
            networkName = vlanConfig.getVlanConfig().getVlanNwName();

            if (!TextUtils.isEmpty(vlanConfig.getVlanConfig().getVlanId())) {
                mTvVlanId.setText(vlanConfig.getVlanConfig().getVlanId());
            }

            vlanName.setText(vlanConfig.getVlanConfig().getVlanName());
            oldVlanName = vlanConfig.getVlanConfig().getVlanName();
            mTvNetworkName.setText(vlanConfig.getVlanConfig().getVlanNwName());
            mEdtDesc.setText(vlanConfig.getVlanConfig().getVlanNwDesc());
            clientIsolationState = vlanConfig.getVlanConfig().getClientIsoSt();
            networkIsolationState = vlanConfig.getVlanConfig().getNwIsoSt();

            mSwitchClientIsolation.setChecked(vlanConfig.getVlanConfig().getClientIsoSt().equalsIgnoreCase("1"));
            mSwitchNetworkIsolation.setChecked(vlanConfig.getVlanConfig().getNwIsoSt().equalsIgnoreCase("1"));

            if (!vlanConfig.getVlanConfig().getVlanId().equalsIgnoreCase("1")) {
                mLlClientIsolation.setVisibility(View.VISIBLE);
                mLlNetworkIsolation.setVisibility(View.VISIBLE);
            }
        }

        // With no DHCP server info and the argument flag set, the host switches to its max-DHCP
        // view and the cached model flag is set. proceedToNextStep later reads that flag to go
        // straight to deployment.
        if (vlanConfig.getDhcpServerInfo() == null) {
            if (dhcpServerLimitReached && getActivity() != null) {
                ((ConfigureNetworkWizard) getActivity()).handleWizardViewForMaxDhcpServerReached();
                ((ConfigureNetworkWizard) getActivity()).getCachedModel().dhcpServerMaxLimitReached = true;
            }
        }
    }

    /**
     * Video preset: fixed name and id "4089", with the id field disabled so the id cannot be
     * changed.
     */
    private void setupVideoNetwork() {
        qosProfile = "Video";
        vlanName.setText("Video VLAN");
        vlanName.addTextChangedListener(new FieldTextWatcher(vlanName));
        mTvVlanId.setText("4089");
        mTvVlanId.addTextChangedListener(new FieldTextWatcher(mTvVlanId));
        mTvVlanId.setEnabled(false);
    }

    /**
     * Reuses any existing bean, so fields not set here keep their earlier values. The isolation
     * strings come from the switch listeners or the loaded config.
     */
    private void fillOrbiVlanConfigBean(String name, String networkName, String vaid, String description, String oldVlanId) {
        if (orbiVlanConfig == null) {
            orbiVlanConfig = new VlanConfigOrbiModel.VlanVConfigBean();
        }
        orbiVlanConfig.setVlanName(name);
        orbiVlanConfig.setVlanId(vaid);
        orbiVlanConfig.setVlanNwName(networkName);
        orbiVlanConfig.setVlanNwDesc(description);
        orbiVlanConfig.setClientIsoSt(clientIsolationState);
        orbiVlanConfig.setNwIsoSt(networkIsolationState);
        orbiVlanConfig.setOldVlanId(oldVlanId);
    }

    /**
     * Voice preset: name and id "4088" are filled, but the id field stays editable.
     */
    private void setupVoiceNetwork() {
        qosProfile = "Voice";
        vlanName.setText("Voice VLAN");
        vlanName.addTextChangedListener(new FieldTextWatcher(vlanName));
        mTvVlanId.setText("4088");
        mTvVlanId.addTextChangedListener(new FieldTextWatcher(mTvVlanId));
        mTvVlanId.setEnabled(true);
    }

    /**
     * The "show_screen" value is picked from qosProfile. If the profile matches none of the three
     * strings, the key is left out. The current vlanConfigBean and profile travel with the
     * arguments.
     */
    private void navigateToStep2() {
        Bundle bundle = new Bundle();
        if (qosProfile.equals("Data")) {
            bundle.putString("show_screen", "create_data_network");
        } else if (qosProfile.equals("Voice")) {
            bundle.putString("show_screen", "voice_traffic");
        } else if (qosProfile.equals("Video")) {
            bundle.putString("show_screen", "video_traffic");
        }

        bundle.putSerializable("port_info_list", vlanConfigBean);
        bundle.putString("qos_profile", qosProfile);
        step2Fragment.setArguments(bundle);

        NetgearUtils.addFragment((BaseActivity) getActivity(), step2Fragment,
                R.id.frameContainerStep2, true);
    }

    /**
     * Attaches the info-icon touch handlers and the isolation switch listeners, but only while the
     * host is alive and the fragment is attached.
     */
    private void setupListeners() {
        if (hostActivity != null && !hostActivity.isFinishing() && isAdded()) {
            setupVlanNameTouch();
            setupDescriptionTouch();
            setupNetworkNameTouch();

            mSwitchClientIsolation.setOnCheckedChangeListener((compoundButton, isChecked) -> onClientIsolationChanged(compoundButton, isChecked));
            mSwitchNetworkIsolation.setOnCheckedChangeListener((compoundButton, isChecked) -> onNetworkIsolationChanged(compoundButton, isChecked));
        }
    }

    /**
     * The list order here defines the picker positions used by the preset and profile code. The
     * default is Data at position 1, which matches the initial qosProfile of "Data".
     */
    private void setupNetworkTypeOptions() {
        if (getActivity() != null && !((ConfigureNetworkWizard) getActivity()).getCachedModel().isOrbiDevice()) {
            networkTypes = new ArrayList<>();
            networkTypes.add(getResources().getString(R.string.voice_network));
            networkTypes.add(getResources().getString(R.string.data_network));
            networkTypes.add(getResources().getString(R.string.video_network));

            networkTypePicker.setData(networkTypes);
            networkTypePicker.setSelectedItemPosition(1);

            selectedNetworkType = getResources().getString(R.string.data_network);
            mTvNetworkType.setText(selectedNetworkType);
        }
    }

    /**
     * The isOrbiDevice() config stream is only observed for that device kind, while errors,
     * failures and the general config are always observed. Using getViewLifecycleOwner removes
     * these observers when the view is destroyed.
     */
    private void observeViewModel() {
        if (getActivity() != null && ((ConfigureNetworkWizard) getActivity()).getCachedModel().isOrbiDevice()) {
            configVlanVM.getOrbiVlanConfigs().observe(getViewLifecycleOwner(), vlanConfig -> onVlanConfigLoaded(vlanConfig));
        }

        configVlanVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        configVlanVM.getOnFailureOfGetAPI().observe(getViewLifecycleOwner(), this::showFailureDialog);
        configVlanVM.getNetworkConfigData().observe(getViewLifecycleOwner(), data -> onNetworkConfigLoaded(data));
    }

    /**
     * Does nothing before step2Fragment exists; otherwise it pushes the current profile to step 2.
     */
    private void updateQosProfileInStep2() {
        if (step2Fragment != null) {
            step2Fragment.updateQoSProfile(qosProfile);
        }
    }

    /**
     * Picking Voice or Video again when such a network already exists shows an alert and returns
     * early, so the picker stays open and nothing is applied. Data can be picked any number of
     * times.
     */
    private void onTypeSelectionDone() {
        int typeIndex = networkTypePicker.getCurrentItemPosition();

        if (typeIndex == 0 && qosProfileList.contains("Voice") && getActivity() != null) {
            showInfoAlert(getActivity().getResources().getString(R.string.voice_network_already_exists));
            return;
        }

        if (typeIndex == 2 && qosProfileList.contains("Video") && getActivity() != null) {
            showInfoAlert(getActivity().getResources().getString(R.string.video_network_already_exists));
            return;
        }

        applyPickedNetworkType();
        toggleNetworkTypePicker();
        mTvNetworkType.setText(selectedNetworkType);
        updateQosProfileInStep2();
    }

    /**
     * Runs only in edit mode while attached. The progress dialog shown here is hidden again by the
     * load observers or the failure dialog. When offline, the popup is shown with code 0 and no
     * request is made.
     */
    private void fetchNetworkConfig() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded() && isEditMode) {
            if (NetgearUtils.isOnline(getActivity())) {
                showHideProgressDialog(getActivity().getResources().getString(R.string.please_wait), View.VISIBLE);
                if (((ConfigureNetworkWizard) getActivity()).getCachedModel().isOrbiDevice()) {
                    configVlanVM.getNetworkConfigOrbi(vlanIdArgument, deviceId);
                } else {
                    configVlanVM.getNetworkConfigurations();
                }
            } else {
                showPopupForSessionInvalidAndNoInternetAccess(0);
            }
        }
    }

    /**
     * Flips the picker's visibility and swaps the arrow icon to match, so Cancel and the type row
     * share one toggle.
     */
    private void toggleNetworkTypePicker() {
        if (mRlNetworkTypePicker.getVisibility() == View.VISIBLE) {
            mRlNetworkTypePicker.setVisibility(View.GONE);
            mIvNetworkTypeArrow.setImageResource(R.drawable.list_arrow_down);
        } else {
            mRlNetworkTypePicker.setVisibility(View.VISIBLE);
            mIvNetworkTypeArrow.setImageResource(R.drawable.list_arrow_up);
        }
    }

    /**
     * Ignores results that arrive after the host starts finishing or the fragment detaches. A null
     * model or null details only hides the progress dialog.
     */
    private void onNetworkConfigLoaded(NetworkWizardGetResponseModel model) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        showHideProgressDialog("", View.GONE);
        if (model != null) {
            ((ConfigureNetworkWizard) getActivity()).setmNetworkWizardGetResponse(model);
            if (model.getDetails() != null) {
                populateFromVlanConfig(model.getDetails().getVlanConfig());
            }
        }
    }

    /**
     * Works on a clone, so the port filtering below is applied to the copy used by the wizard,
     * while the loaded object is stored as the old bean in the cached model.
     */
    private void populateFromVlanConfig(VlanConfigBean vlanConfig) {
        if (vlanConfig != null) {
            try {
                vlanConfigBean = (VlanConfigBean) vlanConfig.clone();
                removeDisabledPortMembers();
                removeDisabledWanPortMembers();
                removeDisabledLanPortMembers();
                removeDisabledApPortMembers();
            } catch (CloneNotSupportedException e) {
                NetgearUtils.showErrorLog("exception", "print exc : " + e.getMessage());
            }
            if (getActivity() != null) {
                ((ConfigureNetworkWizard) getActivity()).getCachedModel().setOldVlanConfigBean(vlanConfig);

                // The rate-enabled SSID value is copied only when the view model already holds
                // data.
                if (configVlanVM.getNetworkConfigData().getValue() != null) {
                    ((ConfigureNetworkWizard) getActivity()).getCachedModel().setRateEnabledSSID(configVlanVM.getNetworkConfigData().getValue().getDetails().getRateEnabledSSID());
                }
            }

            networkName = vlanConfig.getVlanNwName();
            mTvNetworkName.setText(vlanConfig.getVlanNwName());
            mEdtDesc.setText(vlanConfig.getVlanNwDesc());

            // The profile is applied before the id and name are set; setQOSProfile only moves the
            // picker and does not touch the text fields.
            setQOSProfile(vlanConfig.getQosProfile());

            mTvVlanId.setText(vlanConfig.getVlanId());

            // The id stays editable except for ids "1", "2" and "4089", or when the VLAN is
            // associated. For example, a loaded id "4089" disables the field even when not
            // associated.
            if (vlanConfig.getVlanId().equalsIgnoreCase("2") ||
                    vlanConfig.getVlanId().equalsIgnoreCase("1") ||
                    vlanConfig.getVlanId().equalsIgnoreCase("4089") ||
                    isVlanAssociated) {
                mTvVlanId.setEnabled(false);
            }

            vlanName.setText(vlanConfig.getName());
            oldVlanName = vlanConfig.getName();

            if (isVlanAssociated) {
                mLlVlanAssociateWarning.setVisibility(View.VISIBLE);
            } else {
                mLlVlanAssociateWarning.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drops WAN members whose getRemoteMgmtSt() is "0". They are collected first and removed with
     * removeAll, because removing inside the for-each would throw ConcurrentModificationException.
     * It needs vlanConfigBean to be set, as populateFromVlanConfig does just before.
     */
    private void removeDisabledWanPortMembers() {
        if (vlanConfigBean.getWanPortMembers() != null) {
            List<VlanConfigBean.PortMembersBean> toRemovePorts = new ArrayList<>();
            for (VlanConfigBean.PortMembersBean port : vlanConfigBean
                    .getWanPortMembers()) {
                if ("0".equalsIgnoreCase(port.getRemoteMgmtSt())) {
                    toRemovePorts.add(port);
                }
            }
            vlanConfigBean.getWanPortMembers().removeAll(toRemovePorts);
        }
    }

    /**
     * The progress dialog is hidden before the null check, so a null result still clears it. The
     * host keeps the raw response before the form is filled.
     */
    private void onVlanConfigLoaded(VlanConfigOrbiModel.DetailsBean vlanConfig) {
        showHideProgressDialog("", View.GONE);
        if (getActivity() == null || vlanConfig == null) {
            return;
        }

        ((ConfigureNetworkWizard) getActivity()).setmVlanConfigGetResponse(vlanConfig);
        populateVlanDetails(vlanConfig);
    }

    /**
     * Checks in order: length 1 to 255, no leading whitespace, the allowed-character pattern, then
     * duplicates. For example, " Lab" fails on the leading space. A name found in
     * existingNetworkNames fails unless it equals the name loaded for this network, so keeping the
     * current name during an edit passes.
     */
    private boolean validateNetworkName(String networkName) {
        if (networkName.isEmpty() || networkName.length() > 255) {
            layoutNetworkName.setErrorEnabled(true);
            layoutNetworkName.setError(hostActivity.getResources().getString(R.string.network_name_between_1_255_error_message));
            return false;
        } else if (Character.isWhitespace(networkName.charAt(0))) {
            layoutNetworkName.setErrorEnabled(true);
            layoutNetworkName.setError(hostActivity.getResources().getString(R.string.error_leading_space));
            return false;
        } else if (!networkName.matches("^(?! )[0-9a-zA-Z-_ ]*$")) {
            layoutNetworkName.setErrorEnabled(true);
            layoutNetworkName.setError(hostActivity.getResources().getString(R.string.mustContainOnlyalphaNumericHyphenUnderscoreSpaces));
            return false;
        } else if (existingNetworkNames != null && !this.networkName.equals(networkName) && existingNetworkNames.contains(networkName)) {
            layoutNetworkName.setErrorEnabled(true);
            layoutNetworkName.setError(hostActivity.getResources().getString(R.string.network_already_exists));
            return false;
        } else {
            layoutNetworkName.setErrorEnabled(false);
            layoutNetworkName.setError(null);
            return true;
        }
    }

    /**
     * Delegates to the shared helper, which also sets the error on layoutDescription.
     */
    private boolean validateVlanDescription(final String description) {
        return NetgearUtils.validateVlanDescription(hostActivity, layoutDescription, description);
    }

    /**
     * Delegates to the shared helper, which also sets the error on layoutVlanName.
     */
    private boolean validateVlanName(String vlanNameText) {
        return NetgearUtils.validateVlanName(hostActivity, vlanNameText, layoutVlanName);
    }

    /**
     * The duplicate scan runs only when vlanConfigBean holds an id. In edit mode, typing the
     * bean's own id returns true at once, without the range check. For example, with the list
     * ["10","20"] and loaded id "10", typing "20" is rejected as a duplicate. An id that passes
     * the scan goes on to the range check using the current qosProfile.
     */
    private boolean validateVlanId(final String vlanId) {
        if (existingVlanIds != null && !existingVlanIds.isEmpty()) {
            for (int i = 0; i < existingVlanIds.size(); i++) {
                if (vlanConfigBean != null && vlanConfigBean.getVlanId() != null) {
                    if (isEditMode && vlanId.equals(vlanConfigBean.getVlanId())) {
                        layoutVlanId.setErrorEnabled(false);
                        return true;
                    } else if (vlanId.equals(existingVlanIds.get(i))) {
                        layoutVlanId.setErrorEnabled(true);
                        layoutVlanId.setError(hostActivity.getResources().getString(R.string.vlan_with_same_id_already_exists));
                        return false;
                    }
                }
            }
        }
        return NetgearUtils.validateVlanID(hostActivity, vlanId, layoutVlanId, qosProfile);
    }

    /**
     * Any missing key keeps the field's initial value. For example, without "vlan_id" both the old
     * id and the fetch id stay "".
     */
    private void getBundleData() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("vlanNetworkList")) {
                existingNetworkNames = bundle.getStringArrayList("vlanNetworkList");
            }

            if (bundle.containsKey("qosProfileList")) {
                qosProfileList = bundle.getStringArrayList("qosProfileList");
            }

            if (bundle.containsKey("vlanIdsList")) {
                existingVlanIds = bundle.getStringArrayList("vlanIdsList");
            }

            if (bundle.containsKey("vlan_id")) {
                // Both fields get the same argument: vlanIdArgument is used to fetch the config,
                // and oldVlanId is used to compare and save.
                oldVlanId = vlanIdArgument = bundle.getString("vlan_id");
            }

            if (bundle.containsKey("dhcpServersLimit")) {
                dhcpServerLimitReached = bundle.getBoolean("dhcpServersLimit");
            }

            if (bundle.containsKey("deviceId")) {
                deviceId = bundle.getString("deviceId");
            }

            if (bundle.containsKey("isVlanAssociatedPr")) {
                isVlanAssociated = bundle.getBoolean("isVlanAssociatedPr");
            }
        }
    }

    /**
     * Sets isEditMode, which fetchNetworkConfig, the click handler and the validators read later.
     * It also finds the picker that setupNetworkTypeOptions fills next.
     */
    private void initViews() {
        step2Fragment = new ConfigureVLANNetworkConfStep2();

        // For that device kind the network type, network name and description views are hidden,
        // which is why handleNextButtonClick skips the network name check there.
        if (getActivity() != null && ((ConfigureNetworkWizard) getActivity()).getCachedModel().isOrbiDevice()) {
            mLlNetworkTypeView.setVisibility(View.GONE);
            layoutNetworkName.setVisibility(View.GONE);
            layoutDescription.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        if (getActivity() != null) {
            isEditMode = ((ConfigureNetworkWizard) getActivity()).isFromEditNetwork();
        }

        if (getActivity() != null && isAdded() && !((ConfigureNetworkWizard) getActivity()).getCachedModel().isOrbiDevice()) {
            // Gives the view model the host's VLAN id and the edit flag before any fetch is made.
            configVlanVM.updateIntentData(((ConfigureNetworkWizard) getActivity()).getVlanId(), "", false, false, isEditMode);
        }

        networkTypePicker = mViewSelectNetworkType.findViewById
                (R.id.main_wheel_center);
        // One watcher per field, each tied to its view, so afterTextChanged can tell the fields
        // apart by id.
        vlanName.addTextChangedListener(new FieldTextWatcher(vlanName));

        if (isEditMode) {
            mIvNetworkTypeArrow.setVisibility(View.GONE);
        }

        mTvVlanId.addTextChangedListener(new FieldTextWatcher(mTvVlanId));
        mTvNetworkName.addTextChangedListener(new FieldTextWatcher(mTvNetworkName));
        mEdtDesc.addTextChangedListener(new FieldTextWatcher(mEdtDesc));

        networkTypePicker.setOnItemSelectedListener((wheelPicker, o, i) -> onWheelItemSelected(wheelPicker, o, i));

        // Isolation rows are shown up front only when creating a network on that device kind and
        // the id field is not "1". In edit mode, populateVlanDetails decides after loading.
        if (isOrbiDevice3() && !"1".equals(CommonCodeUtils.getText(mTvVlanId)) && !isEditMode) {
            mLlNetworkIsolation.setVisibility(View.VISIBLE);
            mLlClientIsolation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One watcher type serves all four fields. Each edit clears the focused field's error and then
     * revalidates the field that changed.
     */
    private class FieldTextWatcher implements TextWatcher {

        private final View watchedView;

        public FieldTextWatcher(View view) {
            watchedView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (watchedView.getId()) {
                case R.id.vlan_name: {
                    clearFieldErrors();
                    String name = CommonCodeUtils.getText(vlanName).trim();

                    // An empty VLAN name is not flagged while typing; it is caught when Next is
                    // pressed.
                    if (!TextUtils.isEmpty(name)) {
                        validateVlanName(name);
                    }
                }
                break;

                case R.id.mTvVlanId:
                    handleVlanIdChange();
                    break;

                case R.id.mTvNetworkName: {
                    clearFieldErrors();
                    String networkNameText = CommonCodeUtils.getText(mTvNetworkName);
                    validateNetworkName(networkNameText);
                }
                break;

                case R.id.mEdtDesc: {
                    clearFieldErrors();
                    String descText = CommonCodeUtils.getText(mEdtDesc);
                    validateVlanDescription(descText);
                }
                break;
            }
        }

        // Drops a leading zero from the VLAN id before validating it.
        private void handleVlanIdChange() {
            clearFieldErrors();
            final String vId = CommonCodeUtils.getText(mTvVlanId).trim();
            int length = vId.length();

            if (length == 1 && vId.equals("0")) {
                mTvVlanId.setText("");
            } else if (length > 1 && vId.startsWith("0")) {
                mTvVlanId.setText(vId.substring(vId.indexOf("0") + 1, vId.length()));
            }

            validateVlanId(vId);
        }

        /**
         * Only the focused field's error is cleared, so errors on other fields stay visible.
         * mutate() gives the background its own drawable state, so this field's change is not
         * shared with other views using the same drawable.
         */
        private void clearFieldErrors() {
            if (vlanName.hasFocus()) {
                vlanName.setBackground(vlanName.getBackground().mutate());
                layoutVlanName.setErrorEnabled(false);
                layoutVlanName.setError(null);
            }
            if (mTvVlanId.hasFocus()) {
                mTvVlanId.setBackground(mTvVlanId.getBackground().mutate());
                layoutVlanId.setErrorEnabled(false);
                layoutVlanId.setError(null);
            }
            if (mTvNetworkName.hasFocus()) {
                mTvNetworkName.setBackground(mTvNetworkName.getBackground().mutate());
                layoutNetworkName.setErrorEnabled(false);
                layoutNetworkName.setError(null);
            }
            if (mEdtDesc.hasFocus()) {
                mEdtDesc.setBackground(mEdtDesc.getBackground().mutate());
                layoutDescription.setErrorEnabled(false);
                layoutDescription.setError(null);
            }
        }
    }

    /**
     * Reuses the loaded bean in edit mode, so port members and other loaded settings carry over.
     * Only name, id, network name, description, old id and profile are overwritten here.
     */
    private void fillVlanConfigBean(String vName, String vId, String nwName, String desc) {
        if (vlanConfigBean == null) {
            vlanConfigBean = new VlanConfigBean();
        }
        vlanConfigBean.setName(vName);
        vlanConfigBean.setVlanId(vId);
        vlanConfigBean.setVlanNwName(nwName);
        vlanConfigBean.setVlanNwDesc(desc);

        if (oldVlanId != null) {
            vlanConfigBean.setOldVlanId(oldVlanId);
        }

        vlanConfigBean.setQosProfile(qosProfile);

        // A new network gets fixed starting values for traffic priority override, IGMP snooping
        // and traffic class, and the cached model is marked as a create, not an update.
        if (getActivity() != null && !((ConfigureNetworkWizard) getActivity()).isFromEditNetwork()) {
            vlanConfigBean.setOverrideTrafficPriority("0");
            vlanConfigBean.setIgmpSnooping("0");
            vlanConfigBean.setTrafficClass("1");

            ((ConfigureNetworkWizard) getActivity()).getCachedModel().setCreateVlan(true);
        }
    }

    /**
     * Same collect-then-removeAll filtering as removeDisabledWanPortMembers, applied to the
     * general port member list.
     */
    private void removeDisabledPortMembers() {
        if (vlanConfigBean.getPortMembers() != null) {
            List<VlanConfigBean.PortMembersBean> toRemovePorts = new ArrayList<>();
            for (VlanConfigBean.PortMembersBean port : vlanConfigBean.getPortMembers()) {
                if ("0".equalsIgnoreCase(port.getRemoteMgmtSt())) {
                    toRemovePorts.add(port);
                }
            }
            vlanConfigBean.getPortMembers().removeAll(toRemovePorts);
        }
    }

    /**
     * Same filtering as removeDisabledWanPortMembers, applied to the LAN port members.
     */
    private void removeDisabledLanPortMembers() {
        if (vlanConfigBean.getLanPortMembers() != null) {
            List<VlanConfigBean.PortMembersBean> toRemovePorts = new ArrayList<>();
            for (VlanConfigBean.PortMembersBean port : vlanConfigBean
                    .getLanPortMembers()) {
                if ("0".equalsIgnoreCase(port.getRemoteMgmtSt())) {
                    toRemovePorts.add(port);
                }
            }
            vlanConfigBean.getLanPortMembers().removeAll(toRemovePorts);
        }
    }

    /**
     * Same filtering as removeDisabledWanPortMembers, applied to the access point port members.
     */
    private void removeDisabledApPortMembers() {
        if (vlanConfigBean.getApPortMembers() != null) {
            List<VlanConfigBean.PortMembersBean> toRemovePorts = new ArrayList<>();
            for (VlanConfigBean.PortMembersBean port : vlanConfigBean
                    .getApPortMembers()) {
                if ("0".equalsIgnoreCase(port.getRemoteMgmtSt())) {
                    toRemovePorts.add(port);
                }
            }
            vlanConfigBean.getApPortMembers().removeAll(toRemovePorts);
        }
    }
}
