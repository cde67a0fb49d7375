/*
 * Screen for adding or editing one static route on a switch. Intent extras decide the mode (an
 * existing route means edit) and supply the serial number, any current default route, the routes
 * already present and the device id. Every text change or toggle of the default-route switch
 * reruns validateInputs. That method marks field errors, rejects unchanged edits and duplicate
 * addresses, builds pendingRoute and enables Save only when the input passes. Save (after a
 * confirmation when a default route already exists) and Delete hand the route to
 * StaticRouteViewModel. Its LiveData result comes back through observeViewModel as a dialog that
 * closes the screen.
 */
package com.android.netgeargenie.staticroute;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class ADDStaticRouteActivity extends BaseActivity implements ShowCommonErrorMessageNavigator {
    @Inject
    StaticRouteViewModel staticRouteViewModel;
    Unbinder unbinder;
    private final String logTag = ADDStaticRouteActivity.class.getSimpleName();
    @BindView(R.id.static_ipAddress_et)
    CustomTextInputEditText staticIpAddressEt;
    @BindView(R.id.static_ipAddress_til)
    TextInputLayout staticIpAddressTil;
    @BindView(R.id.static_subnetMask_et)
    CustomTextInputEditText staticSubnetMaskEt;
    @BindView(R.id.static_subnetMask_til)
    TextInputLayout staticSubnetMaskTil;
    @BindView(R.id.static_nextHopIp_et)
    CustomTextInputEditText staticNextHopIpEt;
    @BindView(R.id.static_nextHopIp_til)
    TextInputLayout staticNextHopIpTil;
    @BindView(R.id.default_route_switch)
    SwitchCompat defaultRouteSwitch;
    @BindView(R.id.save_static_route_btn)
    CustomButton saveStaticRouteButton;
    @BindView(R.id.delete_static_route_btn)
    CustomTextView deleteStaticRouteButton;

    /**
     * Set only in edit mode from the "SWITCH" extra; null means add mode, which also hides the
     * Delete button.
     */
    private StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean existingRoute;
    /**
     * The default route already configured, if the caller passed one; saving another default route
     * while this is set asks for confirmation first.
     */
    private StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean defaultRoute;
    /**
     * Request built by validateInputs from the last input that passed validation; saveStaticRoute
     * sends it.
     */
    private StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean pendingRoute;
    /**
     * Routes already on the device, scanned for duplicate addresses; stays empty when the
     * "device_list" extra is absent.
     */
    private List<StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean> deviceList = new ArrayList<>();
    private String routeType = "2";
    private String serialNo = "";
    /**
     * Holds the header title and also serves as the add/edit flag: code compares it with
     * R.string.edit_static_route.
     */
    private String mode = "";
    /**
     * These three mirror the input fields and are updated by the text watchers, so each validation
     * sees all three current values.
     */
    private String ipAddressText = "";
    private String subnetMaskText = "";
    private String nextHopText = "";
    private String deviceId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injects staticRouteViewModel, which must be set before setNavigator and the observers
        // use it below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_static_route);
        unbinder = ButterKnife.bind(this);
        staticRouteViewModel.setNavigator(this);
        // Extras are read first because the header uses mode and serialNo, and populateFields uses
        // existingRoute.
        readIntentExtras();
        manageHeaderView();
        // Watchers are attached before populateFields, so filling in an existing route updates the
        // three text fields and runs validation.
        addTextWatchers();
        populateFields();
        observeViewModel();
        // When isWritable reports false, inputs and both buttons are disabled after population, so
        // the values still show but cannot be changed.
        if (!NetgearUtils.isWritable(this, false)) {
            disableInputs();
        }
    }


    private void populateFields() {
        // The listener is set before setChecked below, so checking the switch for an existing
        // default route also hides the address and mask fields and revalidates.
        defaultRouteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onDefaultRouteSwitchChanged(buttonView, isChecked));
        if (existingRoute != null) {
            if (!TextUtils.isEmpty(existingRoute.getNetAddr()))
                staticIpAddressEt.setText(existingRoute.getNetAddr());
            if (!TextUtils.isEmpty(existingRoute.getIpMask()))
                staticSubnetMaskEt.setText(existingRoute.getIpMask());
            if (!TextUtils.isEmpty(existingRoute.getNextHopIp()))
                staticNextHopIpEt.setText(existingRoute.getNextHopIp());
            if (!TextUtils.isEmpty(existingRoute.getType()) && existingRoute.getType().equals("1")) {
                defaultRouteSwitch.setChecked(true);
                routeType = "1";
            }
        } else {
            deleteStaticRouteButton.setVisibility(View.GONE);
        }
        // Save starts disabled even if the watchers fired by setText above enabled it, so nothing
        // can be saved until the user changes a value.
        setSaveButtonEnabled(false);
    }

    private void onDefaultRouteSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        updateRouteTypeUi(isChecked);
    }

    private void updateRouteTypeUi(boolean isChecked) {
        if (isChecked) {
            routeType = "1";
            staticIpAddressTil.setVisibility(View.GONE);
            staticSubnetMaskTil.setVisibility(View.GONE);
        } else {
            routeType = "2";
            staticIpAddressTil.setVisibility(View.VISIBLE);
            staticSubnetMaskTil.setVisibility(View.VISIBLE);
        }
        validateInputs(CommonCodeUtils.getText(staticIpAddressEt), CommonCodeUtils.getText(staticSubnetMaskEt), CommonCodeUtils.getText(staticNextHopIpEt));
    }


    /**
     * Runs the three field checks, then the unchanged-edit check, then the duplicate scan, and
     * finally sets the Save button's state.
     */
    private void validateInputs(String ipAddressText, String subnetMaskText, String nextHopText) {
        boolean isValid = true;
        if (TextUtils.isEmpty(ipAddressText) || !NetgearUtils.isIPAddressValidate(ipAddressText) || ipAddressText.equals("0.0.0.0")) {
            staticIpAddressTil.setErrorEnabled(true);
            staticIpAddressTil.setError(getResources().getString(R.string.enter_valid_ip_address));
            isValid = false;
        } else {
            staticIpAddressTil.setError(null);
            staticIpAddressTil.setErrorEnabled(false);
        }

        // The mask must also pass isValidSubnet on top of the address checks.
        if (TextUtils.isEmpty(subnetMaskText) || !NetgearUtils.isIPAddressValidate(subnetMaskText) || subnetMaskText.equals("0.0.0.0") || !NetgearUtils.isValidSubnet(subnetMaskText)) {
            staticSubnetMaskTil.setErrorEnabled(true);
            staticSubnetMaskTil.setError(getResources().getString(R.string.enter_valid_subnet_mask));
            isValid = false;
        } else {
            staticSubnetMaskTil.setError(null);
            staticSubnetMaskTil.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(nextHopText) || !NetgearUtils.isIPAddressValidate(nextHopText) || nextHopText.equals("0.0.0.0")) {
            staticNextHopIpTil.setErrorEnabled(true);
            staticNextHopIpTil.setError(getResources().getString(R.string.enter_valid_next_hop_ip));
            isValid = false;
        } else {
            // A default route needs only a valid next hop, so this overrides failures
            // from the hidden IP and subnet fields.
            if (routeType.equals("1"))
                isValid = true;
            staticNextHopIpTil.setError(null);
            staticNextHopIpTil.setErrorEnabled(false);
        }

        //to check that if all static route detail matches with the previous detail then we'll make save button disable
        if (mode.equals(getString(R.string.edit_static_route)) && existingRoute != null) {
            if ((routeType.equals("1") && (existingRoute.getNextHopIp().equals(nextHopText) && existingRoute.getType().equals(routeType))) || (routeType.equals("2") && (existingRoute.getNetAddr().equals(ipAddressText) && existingRoute.getIpMask().equals(subnetMaskText) && existingRoute.getNextHopIp().equals(nextHopText) && existingRoute.getType().equals(routeType))))
                isValid = false;
        }

        // pendingRoute is assigned before the duplicate scan, and this method never clears it.
        if (isValid) {
            pendingRoute = buildStaticRouteInfo(ipAddressText, subnetMaskText, nextHopText);
            if (routeType.equals("2")) {
                // Only new routes, or edits that change the address, are scanned. An edit that
                // keeps its own address enables Save and returns without comparing against the
                // list; default routes ("1") skip the scan entirely.
                if (existingRoute == null || !existingRoute.getNetAddr().equals(ipAddressText)) {
                    for (StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean existingItem : deviceList) {
                        if (existingItem.getNetAddr().equals(ipAddressText)) {
                            //re-writing error if duplicate static route found
                            staticIpAddressTil.setErrorEnabled(true);
                            staticIpAddressTil.setError(getResources().getString(R.string.static_route_already_exist));
                            isValid = false;
                            break;
                        }
                    }
                } else {
                    setSaveButtonEnabled(true);
                    return;
                }
            }
        }
        setSaveButtonEnabled(isValid);
    }

    private void manageHeaderView() {
        // The heading shows the add or edit title from mode, the subheading shows the serial
        // number, and the right header view is hidden.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, mode);
        HeaderViewManager.getInstance().setSubHeading(true, serialNo);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    private void saveStaticRoute() {
        // pendingRoute is still null if no input has passed validation yet, in which case the
        // generic error dialog is shown.
        if (pendingRoute != null)
            setStaticRouteApiCall(pendingRoute);
        else
            handleErrorMessage();
    }

    public void setStaticRouteApiCall(StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean staticRouteInfoBeans) {
        if (NetgearUtils.isOnline(this)) {
            // The progress dialog is hidden later in onStaticRouteInfoLoaded on a result, or in
            // handleErrorMessage if building the request throws.
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            try {
                staticRouteViewModel.setStaticRouteApi(staticRouteInfoBeans);
            } catch (JSONException e) {
                handleErrorMessage();
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
    }

    private void setSaveButtonEnabled(boolean enabled) {
        if (enabled) {
            saveStaticRouteButton.setEnabled(true);
            saveStaticRouteButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            saveStaticRouteButton.setEnabled(false);
            saveStaticRouteButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The presence of the "SWITCH" extra alone switches the screen into edit mode.
        if (intent.hasExtra("SWITCH")) {
            existingRoute = (StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean) intent.getSerializableExtra("SWITCH");
            mode = getString(R.string.edit_static_route);
        } else
            mode = getString(R.string.add_static_route);

        if (intent.hasExtra("serialNo"))
            serialNo = intent.getStringExtra("serialNo");
        if (intent.hasExtra("default"))
            defaultRoute = (StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean) intent.getSerializableExtra("default");
        if (intent.hasExtra("device_list"))
            deviceList = (List<StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean>) intent.getSerializableExtra("device_list");
        if (intent.hasExtra("device_id"))
            deviceId = intent.getStringExtra("device_id");
    }

    private StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean buildStaticRouteInfo(String ipAddressText, String subnetMaskText, String nextHopText) {
        StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean staticRouteInfoBeans = new StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean();
        if (routeType.equals("1")) {
            ipAddressText = "0.0.0.0";
            subnetMaskText = "0.0.0.0";
        }

        // In edit mode the request also carries the route's previous address, mask and next hop;
        // existingRoute is non-null here because edit mode is set only together with it.
        if (mode.equals(getString(R.string.edit_static_route))) {
            staticRouteInfoBeans.setPreviousNetAddr(existingRoute.getNetAddr());
            staticRouteInfoBeans.setPreviousIpMask(existingRoute.getIpMask());
            staticRouteInfoBeans.setPreviousNextHopIp(existingRoute.getNextHopIp());
        }
        staticRouteInfoBeans.setNetAddr(ipAddressText);
        staticRouteInfoBeans.setIpMask(subnetMaskText);
        staticRouteInfoBeans.setNextHopIp(nextHopText);
        staticRouteInfoBeans.setType(routeType);
        staticRouteInfoBeans.setDeviceId(deviceId);
        return staticRouteInfoBeans;
    }

    private void disableInputs() {
        defaultRouteSwitch.setEnabled(false);
        staticIpAddressEt.setEnabled(false);
        staticSubnetMaskEt.setEnabled(false);
        staticNextHopIpEt.setEnabled(false);
        saveStaticRouteButton.setEnabled(false);
        deleteStaticRouteButton.setEnabled(false);
    }

    private void onSaveClicked() {
        // Confirmation is needed only when a default route already exists and this save is also a
        // default route. The message is formatted from that route's next hop, File.separator and
        // its mask, in that order.
        if (defaultRoute != null && routeType.equals("1")) {
            String message = String.format(getString(R.string.subnet_is_already_configured), defaultRoute.getNextHopIp(), File.separator, defaultRoute.getIpMask());
            showDefaultRouteDialog(message);
        } else {
            saveStaticRoute();
        }
    }

    /**
     * Each watcher stores its field's text and revalidates with all three values; the before and
     * on-change callbacks only log.
     */
    private void addTextWatchers() {
        staticIpAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                NetgearUtils.showLog(logTag, "before text changed call ip");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                NetgearUtils.showLog(logTag, "text Changed call");
            }

            @Override
            public void afterTextChanged(Editable s) {
                ipAddressText = s.toString();
                validateInputs(ipAddressText, subnetMaskText, nextHopText);
            }
        });

        staticSubnetMaskEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                NetgearUtils.showLog(logTag, "before text changed call subnet");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                NetgearUtils.showLog(logTag, "text Changed call subnet");
            }

            @Override
            public void afterTextChanged(Editable s) {
                subnetMaskText = s.toString();
                validateInputs(ipAddressText, subnetMaskText, nextHopText);
            }
        });

        staticNextHopIpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                NetgearUtils.showLog(logTag, "before text changed call hop");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                NetgearUtils.showLog(logTag, "text Changed call hop");
            }

            @Override
            public void afterTextChanged(Editable s) {
                nextHopText = s.toString();
                validateInputs(ipAddressText, subnetMaskText, nextHopText);
            }
        });
    }

    @OnClick({R.id.delete_static_route_btn, R.id.save_static_route_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_static_route_btn:
                onSaveClicked();
                break;

            case R.id.delete_static_route_btn:
                // Delete is reachable only in edit mode, since the button is hidden when
                // existingRoute is null.
                deleteStaticRouteApiCall();
                break;

            default:
                NetgearUtils.showLog(logTag, "invalid case");
        }
    }

    private void onStaticRouteInfoLoaded(StaticRouteResponseModel staticRouteResponseModel) {
        showHideProgressDialog("", View.GONE);
        showResultDialog(staticRouteResponseModel);
    }

    private void observeViewModel() {
        // Both observers are bound to this activity's lifecycle; error codes go to the shared
        // no-internet/session popup.
        staticRouteViewModel.getErrorPopupCode().observe(this, error -> showPopupForSessionInvalidAndNoInternetAccess(error));
        staticRouteViewModel.getStaticRouteInfo().observe(this, staticRouteResponseModel -> onStaticRouteInfoLoaded(staticRouteResponseModel));
    }


    /**
     * Chooses the message as follows: a response-code message when the first failure entry has a
     * code, otherwise the "applied" message when device info is present, otherwise the generic
     * error. A null model shows no dialog at all.
     */
    private void showResultDialog(StaticRouteResponseModel updatedModel) {
        String message = "";
        if (updatedModel != null) {
            if (!updatedModel.getStaticRouteFailureInfo().isEmpty()) {
                if (!TextUtils.isEmpty(updatedModel.getStaticRouteFailureInfo().get(0).getResponseCode())) {
                    // The message comes from the model's overall response, not from the failure
                    // entry's own code.
                    message = MessagesAccToResponseCodes.getMessageAccToRespCode(this, updatedModel.getResponse());
                }
            } else if (!updatedModel.getDeviceInfo().isEmpty() && TextUtils.isEmpty(message)) {
                message = getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect);
            }

            // Pressing OK finishes the screen; the negative callback does nothing.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(ADDStaticRouteActivity.this, "", TextUtils.isEmpty(message) ? getString(R.string.some_error_occurred) : message, getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfPositive() {
                    ADDStaticRouteActivity.this.finish();
                }

                @Override
                public void onClickOfNegative() {

                }
            }, true);
        }


    }

    private HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                NetgearUtils.showLog(logTag, "right view click");
            }
        };
    }

    private void showDefaultRouteDialog(String message) {
        String subNetConfigured = getResources().getString(R.string.default_route);
        // Yes proceeds with saveStaticRoute; dismissing does nothing, and the route is not sent.
        CustomDialogUtils.customAlertDialogWithGradiantBtnSmall(this, subNetConfigured, message, getResources().getString(R.string.yes), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                saveStaticRoute();
            }

            @Override
            public void onClickOfNegative() {

            }
        }, true, true);
    }

    public void deleteStaticRouteApiCall() {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            try {
                staticRouteViewModel.deleteStaticRouteApi(existingRoute);
            } catch (JSONException e) {
                handleErrorMessage();
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }

    }

    @Override
    public void handleErrorMessage(Object... message) {
        showHideProgressDialog("", View.GONE);
        String defaultErrorMsg = getResources().getString(R.string.some_error_occurred);
        String error = (message != null && message.length > 0) ? (String) message[0] : defaultErrorMsg;
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", error, getResources().getString(R.string.ok), null, true);
    }

}
