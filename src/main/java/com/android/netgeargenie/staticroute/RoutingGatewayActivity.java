/*
 * Lets the user view and save a single gateway IP address. onCreate reads the gateway list passed
 * in the intent and prefills the field from the first entry. It then attaches a text watcher that
 * validates each edit and enables save only for a non-empty, valid address, and disables the field
 * when the network is not writable. Save sends the trimmed text through the injected view model.
 * The view model's status LiveData opens a confirmation dialog whose OK finishes this activity,
 * and error codes go to the shared popup. Binding must precede the prefill, because the prefill
 * writes into the bound field.
 */
package com.android.netgeargenie.staticroute;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class RoutingGatewayActivity extends BaseActivity implements ShowCommonErrorMessageNavigator {
    private final String tag = RoutingGatewayActivity.class.getSimpleName();
    @Inject
    GatewayConfigurationViewModel gatewayConfigViewModel;
    @BindView(R.id.gatewayIpTil)
    TextInputLayout tvIpAddressLayout;
    @BindView(R.id.gatewayIpEt)
    CustomTextInputEditText etIpAddress;
    @BindView(R.id.save_routing_btn)
    CustomButton btnSaveRouting;
    Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before setNavigator and observeViewModel read gatewayConfigViewModel.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routing_gateway);
        unbinder = ButterKnife.bind(this);
        gatewayConfigViewModel.setNavigator(this);
        // Prefill happens before the watcher is attached, so setText here triggers no validation.
        readGatewayFromIntent();
        manageHeaderView();
        // This disables save even when an IP was prefilled; the first edit that passes
        // validateIpInput enables it.
        setupIpTextWatcher();
        observeViewModel();
        // Writability is checked once here and is not rechecked anywhere else in this class.
        updateIpFieldEnabled();
    }

    private void readGatewayFromIntent() {
        Intent intent = getIntent();
        List<StaticRouteResponseModel.GatewayInfoBean> gatewayInfos = new ArrayList<>();
        // Without the extra, the list stays empty and populateGatewayIp leaves the field blank.
        if (intent.hasExtra("Gateway")) {
            gatewayInfos = (List<StaticRouteResponseModel.GatewayInfoBean>) intent.getSerializableExtra("Gateway");
        }
        populateGatewayIp(gatewayInfos);
    }

    /**
     * Enables the IP field only when the current network is writable.
     */
    private void updateIpFieldEnabled() {
        if (!NetgearUtils.isWritable(this, false)) {
            etIpAddress.setEnabled(false);
        } else {
            etIpAddress.setEnabled(true);
        }
    }

    private void setupIpTextWatcher() {
        // Save starts disabled; only validateIpInput can enable it.
        updateSaveButtonState(false);
        etIpAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                NetgearUtils.showLog(tag, "before text changed");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                NetgearUtils.showLog(tag, "after text changed");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation runs on every change, including deletions, so clearing the field
                // shows the empty-field error and disables save.
                validateIpInput(etIpAddress);
            }
        });
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.save_routing_btn})
    public void onClick(View view) {
        setGatewayConfigApiCall(CommonCodeUtils.getText(etIpAddress).trim());
    }

    /**
     * Sends the gateway IP address to the view model when the device is online.
     */
    public void setGatewayConfigApiCall(String ipAddress) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            try {
                gatewayConfigViewModel.setGatewayConfigApiCall(ipAddress);
            } catch (JSONException e) {
                // A JSONException is reported with the default message because no args are passed;
                // handleErrorMessage also hides the progress dialog shown above.
                handleErrorMessage();
            }
        } else {
            // When offline, no request is made; code 0 goes to the shared popup.
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Hides the progress dialog, then shows the applied message; OK finishes this activity and
     * returns to the previous screen, and negative only logs.
     */
    private void showConfigAppliedDialog(Boolean status) {
        showHideProgressDialog("", View.GONE);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect),
                getResources().getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                        NetgearUtils.showLog(tag, "negative view click");
                    }

                    @Override
                    public void onClickOfPositive() {
                        finish();
                    }
                }, true);
    }

    private void observeViewModel() {
        gatewayConfigViewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        gatewayConfigViewModel.getStatus().observe(this, this::showConfigAppliedDialog);

    }

    private void populateGatewayIp(List<StaticRouteResponseModel.GatewayInfoBean> gatewayInfoBeans) {
        // Only the first entry is used; a blank next-hop IP leaves the field empty.
        if (!gatewayInfoBeans.isEmpty()) {
            StaticRouteResponseModel.GatewayInfoBean gatewayInfoBean = gatewayInfoBeans.get(0);
            if (!TextUtils.isEmpty(gatewayInfoBean.getNextHopIp())) {
                etIpAddress.setText(gatewayInfoBean.getNextHopIp());
            }
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderViewClickListener());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.gateway));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(this).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    private void validateIpInput(TextInputEditText textInputEditText) {
        String ip = CommonCodeUtils.getText((textInputEditText)).trim();
        boolean isValid = true;
        // Trace: input "   " trims to "", so the empty-field error is shown with the IP address
        // label substituted, and save is disabled.
        if (ip.isEmpty()) {
            tvIpAddressLayout.setErrorEnabled(true);
            tvIpAddressLayout.setError(String.format(getResources().getString(R.string.selected_fields_cannot_be_empty),
                    getResources().getString(R.string.ip_address)));
            isValid = false;
        } else if (!NetgearUtils.isIPAddressValidate(ip) || ip.equals("device_ip")) {
            tvIpAddressLayout.setErrorEnabled(true);
            isValid = false;
            tvIpAddressLayout.setError(getResources().getString(R.string.invalid_ip_address));
        } else {
            // Clearing the message and then disabling the error removes the error area from the
            // layout.
            tvIpAddressLayout.setError(null);
            tvIpAddressLayout.setErrorEnabled(false);
        }
        updateSaveButtonState(isValid);
    }

    private void updateSaveButtonState(boolean isValid) {
        if (isValid) {
            btnSaveRouting.setEnabled(true);
            btnSaveRouting.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            btnSaveRouting.setEnabled(false);
            btnSaveRouting.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    @Override
    public void handleErrorMessage(Object... args) {
        showHideProgressDialog("", View.GONE);
        // Same rule as RoutingActivity.handleErrorMessage; with args, the first must be a String,
        // or the cast throws ClassCastException.
        String msg = getResources().getString(R.string.some_error_occurred);
        if (args != null && args.length > 0) {
            msg = (String) args[0];
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "",
                msg, getResources().getString(R.string.ok),
                null, true);
    }


    /**
     * Header view click listener
     */
    private HeaderViewClickListener createHeaderViewClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // Unlike RoutingActivity, back here performs no gateway check; it only runs the
                // default back behaviour.
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                NetgearUtils.showLog(tag, "header right view click");
            }
        };
    }
}
