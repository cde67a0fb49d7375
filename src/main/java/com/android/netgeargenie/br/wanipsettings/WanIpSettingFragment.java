/*
 * Shows and edits one device's WAN IP settings. On view creation it reads the device id, the name
 * and a dashboard flag from the arguments, binds the views, attaches the switch listener and text
 * watchers, observes the view model and requests the current settings. The loaded settings fill
 * the fields, set the switch and become the baseline that updateSaveButtonState compares against,
 * so Save is enabled only after an edit makes the form differ from it. With the switch on, the
 * fields are locked and refilled from the baseline. With it off, they are editable, and Save first
 * checks the IP against the gateway and subnet. Without write access, every input and Save is
 * blocked.
 */
package com.android.netgeargenie.br.wanipsettings;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.model.api.WanIpSettingGetResponse;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Implements ShowCommonErrorMessageNavigator so the view model can report failures through
 * handleErrorMessage; initViews registers this fragment as that navigator.
 */
public class WanIpSettingFragment extends BaseFragment implements ShowCommonErrorMessageNavigator {
    private final String logTag = WanIpSettingFragment.class.getSimpleName();
    @BindView(R.id.defaultWanIpSwitch)
    SwitchCompat defaultWanIpSwitch;
    @BindView(R.id.wanIPTlExternalIp)
    TextInputLayout wanIPTlExternalIp;
    /**
     * Filled by AndroidSupportInjection at the start of onCreateView, which must happen before
     * initViews calls setNavigator on it.
     */
    @Inject
    WanIpSettingVM viewModel;
    @BindView(R.id.wanIPTvExternalIp)
    CustomTextInputEditText wanIPTvExternalIp;
    @BindView(R.id.wanIPTLSubnetMask)
    TextInputLayout wanIPTLSubnetMask;
    @BindView(R.id.wanIPTvSubnetMask)
    CustomTextInputEditText wanIPTvSubnetMask;
    @BindView(R.id.wanIPTvGateway)
    CustomTextInputEditText wanIPTvGateway;
    @BindView(R.id.wanIPTvDnsServer)
    CustomTextInputEditText wanIPTvDnsServer;
    @BindView(R.id.wanIPTvPriDnsServer)
    CustomTextInputEditText wanIPTvPriDnsServer;
    @BindView(R.id.wanIPTvSecDnsServer)
    CustomTextInputEditText wanIPTvSecDnsServer;
    @BindView(R.id.wanIPTlGateway)
    TextInputLayout wanIPTlGateway;
    @BindView(R.id.wanIPTlDnsServer)
    TextInputLayout wanIPTlDnsServer;
    @BindView(R.id.wanIPTlPriDnsServer)
    TextInputLayout wanIPTlPriDnsServer;
    @BindView(R.id.wanIPTlSecDnsServer)
    TextInputLayout wanIPTlSecDnsServer;
    @BindView(R.id.wanIpSaveBtn)
    CustomButton wanIpSaveBtn;
    private Activity activity;
    private View rootView;
    Unbinder unbinder;
    /**
     * Stays empty when the arguments carry no device model, and is then sent as-is to both fetch
     * and save.
     */
    private String deviceId = "";
    private String deviceName;
    /**
     * Baseline from the last successful load. While it is null, updateSaveButtonState never counts
     * the form as unchanged, and populateFields does nothing.
     */
    private WanIpSettingGetResponse.DeviceWANIPSettingsBean settingsBean;


    /**
     * Protocol code sent on save: "2" while the switch is checked, "1" otherwise.
     * setEditingEnabled, onSettingsLoaded and onSaveClicked keep it in step; "0" only lasts until
     * one of them runs.
     */
    private String protocolMode = "0";
    /**
     * When true, the primary and secondary DNS fields replace the single DNS field, the primary
     * value is sent on save, and DNS validation never shows an error.
     */
    private boolean fromBr1000Dashboard = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.wan_ip_screen_layout, container, false);
        // Order matters. getBundleData sets fromBr1000Dashboard and deviceName before initViews
        // and manageHeaderView read them. initViews binds the views and sets activity before any
        // listener, observer or dialog uses them. Observers are registered before the fetch
        // starts.
        getBundleData();
        initViews();
        setupSwitchListener();
        manageHeaderView();
        addTextWatchers();
        observeViewModel();
        fetchWanIpSettings();
        // Runs last, so the read-only lock is applied after every listener has been attached.
        if (!NetgearUtils.isWritable(activity, false)) {
            disableReadOnlyFields();
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in initViews, together with the view.
        unbinder.unbind();
    }

    private void setupSwitchListener() {
        defaultWanIpSwitch.setOnCheckedChangeListener(this::onProtocolSwitchChanged);
    }

    /**
     * Also fires when onSettingsLoaded calls setChecked with a value different from the current
     * one. That is why the load path calls updateSaveButtonState again afterwards.
     */
    private void onProtocolSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        setEditingEnabled(isChecked);
    }

    /**
     * With the switch checked, saves straight away with protocolMode "2". Unchecked, it sets "1"
     * and requires the IP and gateway texts to differ, ignoring case. Both addresses must then
     * give equal results from compareIPAndSubnetForSameDomain against the same mask. Each failure
     * shows an alert, and nothing is sent.
     */
    private void onSaveClicked() {
        if (defaultWanIpSwitch.isChecked()) {
            protocolMode = "2";
        } else {
            protocolMode = "1";
        }

        String ip = CommonCodeUtils.getText(wanIPTvExternalIp);
        String subnet = CommonCodeUtils.getText(wanIPTvSubnetMask);
        String gateway = CommonCodeUtils.getText(wanIPTvGateway);

        if (!defaultWanIpSwitch.isChecked()) {
            if (ip.equalsIgnoreCase(gateway)) {
                showAlert(activity.getString(R.string.ipAddress_defult_gateways_cannot_be_same));

            } else {
                // Only equality of the two returned numbers is tested. Any difference shows the
                // not-same-domain alert with the mask text formatted into the message.
                long ipSubnetSum = NetgearUtils.compareIPAndSubnetForSameDomain(ip, subnet);
                long gwSubnetSum = NetgearUtils.compareIPAndSubnetForSameDomain(gateway, subnet);

                if (ipSubnetSum == gwSubnetSum) {
                    saveWanIpSettings();
                } else {
                    showAlert(String.format(activity.getString(R.string.ipAddress_defult_gateways_not_in_same_domain), subnet));
                }
            }
        } else {
            saveWanIpSettings();
        }
    }

    /**
     * Restores the field texts from the baseline and skips null values. The first DNS entry goes
     * to both the single and primary fields, and the second goes to the secondary field only when
     * the list holds at least two. The switch and protocolMode are left untouched, and each
     * setText fires that field's text watcher.
     */
    private void populateFields() {
        if (settingsBean != null) {
            if (settingsBean.getDefaultGateway() != null) {
                wanIPTvGateway.setText(settingsBean.getDefaultGateway());
            }
            if (settingsBean.getDnsServer() != null && !settingsBean.getDnsServer().isEmpty()) {
                wanIPTvDnsServer.setText(settingsBean.getDnsServer().get(0));
                wanIPTvPriDnsServer.setText(settingsBean.getDnsServer().get(0));
                if (settingsBean.getDnsServer().size() > 1) {
                    wanIPTvSecDnsServer.setText(settingsBean.getDnsServer().get(1));
                }
            }
            if (settingsBean.getSubnetMask() != null) {
                wanIPTvSubnetMask.setText(settingsBean.getSubnetMask());
            }
            if (settingsBean.getIpAddress() != null) {
                wanIPTvExternalIp.setText(settingsBean.getIpAddress());
            }
        }
    }

    private void observeViewModel() {
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getWanIpSettingLiveData().observe(getViewLifecycleOwner(), this::onSettingsLoaded);

    }

    /**
     * A null result is ignored and leaves the progress dialog showing. Otherwise the bean is
     * stored as the baseline before any setText, so the text watchers that fire compare against
     * the new values. The fields are filled by the same rules as populateFields.
     */
    private void onSettingsLoaded(WanIpSettingGetResponse.DeviceWANIPSettingsBean settingsBean) {
        if (settingsBean != null) {
            this.settingsBean = settingsBean;
            if (settingsBean.getDefaultGateway() != null) {
                wanIPTvGateway.setText(settingsBean.getDefaultGateway());
            }
            if (settingsBean.getDnsServer() != null && !settingsBean.getDnsServer().isEmpty()) {
                wanIPTvDnsServer.setText(settingsBean.getDnsServer().get(0));
                wanIPTvPriDnsServer.setText(settingsBean.getDnsServer().get(0));
                if (settingsBean.getDnsServer().size() > 1) {
                    wanIPTvSecDnsServer.setText(settingsBean.getDnsServer().get(1));
                }
            }
            if (settingsBean.getSubnetMask() != null) {
                wanIPTvSubnetMask.setText(settingsBean.getSubnetMask());
            }
            if (settingsBean.getIpAddress() != null) {
                wanIPTvExternalIp.setText(settingsBean.getIpAddress());
            }
            // Only mode "1" leaves the switch unchecked; any other value checks it. For example,
            // "1" gives unchecked and protocolMode "1", while "2" gives checked and protocolMode
            // "2".
            defaultWanIpSwitch.setChecked(!settingsBean.getProtocolMode().equals("1"));
            protocolMode = defaultWanIpSwitch.isChecked() ? "2" : "1";
            // Called with false after the switch listener and text watchers may have enabled Save,
            // so a freshly loaded form always ends with Save disabled.
            updateSaveButtonState(false);
            NetgearUtils.hideProgressDialog();
        }
    }

    /**
     * Checked disables all six fields, sets protocolMode to "2" and refills them from the
     * baseline, which drops unsaved edits. Unchecked re-enables them, sets "1" and keeps their
     * text. Either way, Save is re-evaluated as a change, so switching away from the loaded mode
     * alone can enable it.
     */
    private void setEditingEnabled(boolean isChecked) {
        if (isChecked) {
            wanIPTvExternalIp.setEnabled(false);
            wanIPTvSubnetMask.setEnabled(false);
            wanIPTvDnsServer.setEnabled(false);
            wanIPTvGateway.setEnabled(false);

            wanIPTvPriDnsServer.setEnabled(false);
            wanIPTvSecDnsServer.setEnabled(false);
            protocolMode = "2";
            // The refill fires the text watchers, which rerun validation and updateSaveButtonState
            // for each restored field.
            populateFields();
        } else {
            wanIPTvExternalIp.setEnabled(true);
            wanIPTvSubnetMask.setEnabled(true);
            wanIPTvDnsServer.setEnabled(true);
            wanIPTvGateway.setEnabled(true);
            wanIPTvPriDnsServer.setEnabled(true);
            wanIPTvSecDnsServer.setEnabled(true);
            protocolMode = "1";
        }
        updateSaveButtonState(true);
    }

    private void initViews() {
        // Stored here and used later for strings, dialogs and the online and write checks, so it
        // must be set before any of those run.
        activity = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        viewModel.setNavigator(this);
        // Switches the layout to the two-field DNS form; otherwise the layout's own visibility is
        // kept.
        if (fromBr1000Dashboard) {
            wanIPTlDnsServer.setVisibility(View.GONE);
            wanIPTlPriDnsServer.setVisibility(View.VISIBLE);
            wanIPTlSecDnsServer.setVisibility(View.VISIBLE);
        }
    }

    private void manageHeaderView() {
        NetgearUtils.showLog(logTag, "manageHeaderView");
        // Configures the shared header singleton for this screen: the WAN IP title, and the device
        // name from getBundleData as subheading, which is null when no arguments were given.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getString(R.string.wan_ip), activity);
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private void getBundleData() {
        // Starts from an empty model, so a missing key still gives name and id from a default
        // model. If the key is present but holds null, deviceName and deviceId keep their field
        // defaults.
        GetDeviceListModel getDeviceListRespModelTemp = new GetDeviceListModel();
        if (getArguments() != null) {
            if (getArguments().containsKey("selected_br_model")) {
                getDeviceListRespModelTemp = (GetDeviceListModel) getArguments().getSerializable("selected_br_model");
            }
            if (getArguments().containsKey("fromBr1000Dashboard")) {
                fromBr1000Dashboard = getArguments().getBoolean("fromBr1000Dashboard");
            }
            if (getDeviceListRespModelTemp != null) {
                deviceName = getDeviceListRespModelTemp.getDeviceName();
                deviceId = getDeviceListRespModelTemp.getDeviceId();
            }
        }
    }

    /**
     * When offline, shows the no-internet failure dialog and sends no request. When online, the
     * progress dialog shown here is hidden by onSettingsLoaded when the result arrives.
     */
    private void fetchWanIpSettings() {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(getResources().getString(R.string.please_wait), View.VISIBLE);
            viewModel.fetchWanIpSetting(deviceId);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void saveWanIpSettings() {
        if (NetgearUtils.isOnline(activity)) {
            try {
                showHideProgressDialog(getResources().getString(R.string.please_wait), View.VISIBLE);
                String dnsServer = wanIPTvDnsServer.getText().toString();
                // In dashboard mode the primary DNS text replaces the single-field value. The
                // secondary value and the flag are passed in every case, and the view model
                // receives both.
                if (fromBr1000Dashboard) {
                    dnsServer = wanIPTvPriDnsServer.getText().toString();
                }
                viewModel.saveWanIpSetting(deviceId, CommonCodeUtils.getText(wanIPTvExternalIp), CommonCodeUtils.getText(wanIPTvSubnetMask),
                        CommonCodeUtils.getText(wanIPTvGateway), dnsServer, fromBr1000Dashboard,
                        CommonCodeUtils.getText(wanIPTvSecDnsServer), protocolMode);
            } catch (JSONException exception) {
                NetgearUtils.showErrorLog(logTag, "print exception :" + exception.getMessage());
                handleErrorMessage();
            }
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Blocks switch taps and, on each of the six fields, focus, taps, long presses and the cursor,
     * so no text can be typed. The fields are not disabled, and the load path can still change
     * their text. Save is disabled here, and onSettingsLoaded disables it again after filling the
     * form.
     */
    private void disableReadOnlyFields() {
        defaultWanIpSwitch.setClickable(false);
        wanIPTvExternalIp.setFocusable(false);
        wanIPTvExternalIp.setFocusableInTouchMode(false);
        wanIPTvExternalIp.setClickable(false);
        wanIPTvExternalIp.setLongClickable(false);
        wanIPTvExternalIp.setCursorVisible(false);
        wanIPTvGateway.setFocusable(false);
        wanIPTvGateway.setFocusableInTouchMode(false);
        wanIPTvGateway.setClickable(false);
        wanIPTvGateway.setLongClickable(false);
        wanIPTvGateway.setCursorVisible(false);
        wanIPTvSubnetMask.setFocusable(false);
        wanIPTvSubnetMask.setFocusableInTouchMode(false);
        wanIPTvSubnetMask.setClickable(false);
        wanIPTvSubnetMask.setLongClickable(false);
        wanIPTvSubnetMask.setCursorVisible(false);
        wanIPTvDnsServer.setFocusable(false);
        wanIPTvDnsServer.setFocusableInTouchMode(false);
        wanIPTvDnsServer.setClickable(false);
        wanIPTvDnsServer.setLongClickable(false);
        wanIPTvDnsServer.setCursorVisible(false);
        wanIPTvPriDnsServer.setFocusable(false);
        wanIPTvPriDnsServer.setFocusableInTouchMode(false);
        wanIPTvPriDnsServer.setClickable(false);
        wanIPTvPriDnsServer.setLongClickable(false);
        wanIPTvPriDnsServer.setCursorVisible(false);
        wanIPTvSecDnsServer.setFocusable(false);
        wanIPTvSecDnsServer.setFocusableInTouchMode(false);
        wanIPTvSecDnsServer.setClickable(false);
        wanIPTvSecDnsServer.setLongClickable(false);
        wanIPTvSecDnsServer.setCursorVisible(false);
        wanIpSaveBtn.setEnabled(false);
    }


    /**
     * it's used to alert message on any failure.
     *
     * @param data
     */
    @Override
    public void handleErrorMessage(Object... data) {
        // Hides the progress dialog before showing the failure dialog, so a spinner is never left
        // behind an error. The data arguments are passed through unchanged.
        showHideProgressDialog("", View.GONE);
        CommonCodeUtils.showFailureDialog(activity, false, data);
    }

    // Save stays disabled while all fields still match the loaded settings.
    private void updateSaveButtonState(boolean anyTextChanged) {
        // The form counts as unchanged only with a baseline, with subnet, IP and gateway exactly
        // equal, and with protocolMode equal ignoring case. The DNS must also match: in single
        // mode the first entry must equal the DNS field; in dashboard mode there must be at least
        // two entries, matching the primary and secondary fields.
        boolean isUnchanged = settingsBean != null &&
                CommonCodeUtils.getText(wanIPTvSubnetMask).equals(settingsBean.getSubnetMask()) &&
                CommonCodeUtils.getText(wanIPTvExternalIp).equals(settingsBean.getIpAddress()) &&
                CommonCodeUtils.getText(wanIPTvGateway).equals(settingsBean.getDefaultGateway()) &&
                settingsBean.getDnsServer() != null &&
                ((!settingsBean.getDnsServer().isEmpty() && !fromBr1000Dashboard && settingsBean.getDnsServer().get(0)
                        .equals(CommonCodeUtils.getText(wanIPTvDnsServer))) ||
                        (!settingsBean.getDnsServer().isEmpty() && settingsBean.getDnsServer().size() > 1 && fromBr1000Dashboard && settingsBean.getDnsServer().get(0)
                                .equals(CommonCodeUtils.getText(wanIPTvPriDnsServer)) &&
                                settingsBean.getDnsServer().get(1).equals(CommonCodeUtils.getText(wanIPTvSecDnsServer)))) &&
                settingsBean.getProtocolMode().equalsIgnoreCase(protocolMode);
        // A false argument always disables Save, whatever the field values. For example, loaded
        // mode "1" followed by a switch flip gives protocolMode "2", isUnchanged false and, with
        // true passed, Save enabled.
        boolean isBtnEnabled = !isUnchanged && anyTextChanged;

        wanIpSaveBtn.setEnabled(isBtnEnabled);
    }

    /**
     * Each field gets its own watcher that remembers which field it watches. Programmatic setText
     * during load or refill triggers these watchers as well.
     */
    private void addTextWatchers() {
        wanIPTvExternalIp.addTextChangedListener(new IpTextWatcher(wanIPTvExternalIp));
        wanIPTvSubnetMask.addTextChangedListener(new IpTextWatcher(wanIPTvSubnetMask));
        wanIPTvGateway.addTextChangedListener(new IpTextWatcher(wanIPTvGateway));
        wanIPTvDnsServer.addTextChangedListener(new IpTextWatcher(wanIPTvDnsServer));
        wanIPTvPriDnsServer.addTextChangedListener(new IpTextWatcher(wanIPTvPriDnsServer));
        wanIPTvSecDnsServer.addTextChangedListener(new IpTextWatcher(wanIPTvSecDnsServer));
    }

    /**
     * After each edit, checks the field it was created for, shows or clears the error on that
     * field's layout, and passes the result to updateSaveButtonState. An invalid entry therefore
     * disables Save.
     */
    private class IpTextWatcher implements TextWatcher {
        private View view;

        private IpTextWatcher(final View view) {
            this.view = view;
        }

        public void afterTextChanged(final Editable s) {
            // Dispatches by the watched view's id and re-reads the field's trimmed text instead of
            // using the Editable argument.
            switch (view.getId()) {
                case R.id.wanIPTvSubnetMask:
                    validateSubnetMask(CommonCodeUtils.getText(wanIPTvSubnetMask).trim());
                    break;
                case R.id.wanIPTvExternalIp:
                    validateExternalIp(CommonCodeUtils.getText(wanIPTvExternalIp).trim());
                    break;
                case R.id.wanIPTvGateway:
                    validateGateway(CommonCodeUtils.getText(wanIPTvGateway).trim());
                    break;
                case R.id.wanIPTvDnsServer:
                    validateDnsServer(CommonCodeUtils.getText(wanIPTvDnsServer).trim(), wanIPTlDnsServer);
                    break;
                case R.id.wanIPTvPriDnsServer:
                    validateDnsServer(CommonCodeUtils.getText(wanIPTvPriDnsServer).trim(), wanIPTlPriDnsServer);
                    break;
                case R.id.wanIPTvSecDnsServer:
                    validateDnsServer(CommonCodeUtils.getText(wanIPTvSecDnsServer).trim(), wanIPTlSecDnsServer);
                    break;
            }
        }


        private void validateSubnetMask(final String mSubnetAddress) {
            boolean validationSuccess = false;
            // An empty value or one rejected by isIPAddressValidate sets the error and passes
            // false, which disables Save. A valid value clears the error and lets Save follow the
            // change check.
            if (mSubnetAddress.isEmpty() || !NetgearUtils.isIPAddressValidate(mSubnetAddress)) {
                wanIPTLSubnetMask.setErrorEnabled(true);
                wanIPTLSubnetMask.setError(activity.getResources().getString(R.string.enter_valid_subnet_mask));

            } else {
                wanIPTLSubnetMask.setError(null);
                wanIPTLSubnetMask.setErrorEnabled(false);
                validationSuccess = true;
            }
            updateSaveButtonState(validationSuccess);
        }


        private void validateExternalIp(final String externalIp) {
            boolean validationSuccess = false;

            if (externalIp.isEmpty() || !NetgearUtils.isIPAddressValidate(externalIp)) {
                wanIPTlExternalIp.setErrorEnabled(true);
                wanIPTlExternalIp.setError(activity.getResources().getString(R.string.enter_valid_ip_address));
            } else {
                wanIPTlExternalIp.setError(null);
                wanIPTlExternalIp.setErrorEnabled(false);
                validationSuccess = true;
            }
            updateSaveButtonState(validationSuccess);
        }

        private void validateGateway(final String gateway) {
            boolean validationSuccess = false;
            if (gateway.isEmpty() || !NetgearUtils.isIPAddressValidate(gateway)) {
                wanIPTlGateway.setErrorEnabled(true);
                wanIPTlGateway.setError(activity.getResources().getString(R.string.enter_valid_gateway_address));
            } else {
                wanIPTlGateway.setError(null);
                wanIPTlGateway.setErrorEnabled(false);
                validationSuccess = true;
            }

            updateSaveButtonState(validationSuccess);
        }

        private void validateDnsServer(final String dnsServer, TextInputLayout layout) {
            boolean validationSuccess = false;
            // The error branch is skipped in dashboard mode. There, an empty or malformed DNS
            // value counts as valid and clears any error.
            if ((dnsServer.isEmpty() || !NetgearUtils.isIPAddressValidate(dnsServer)) && !fromBr1000Dashboard) {
                layout.setErrorEnabled(true);
                layout.setError(activity.getResources().getString(R.string.enter_valid_dns_server));
            } else {
                layout.setError(null);
                layout.setErrorEnabled(false);
                validationSuccess = true;
            }

            updateSaveButtonState(validationSuccess);
        }

        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }
    }

    private void showAlert(String message) {
        // Shows a single-button alert with an empty title and the OK label.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * ButterKnife wires this to the Save button, which is only clickable while
     * updateSaveButtonState leaves it enabled.
     */
    @OnClick(R.id.wanIpSaveBtn)
    public void onViewClicked() {
        onSaveClicked();
    }
}
