/*
 * Shows one text field for a gateway IP, prefills it from the first entry of the "Gateway" intent
 * extra, and sends it to GatewayConfigurationViewModel as a route request when Save is tapped. A
 * text watcher revalidates the field after each edit and toggles the Save button, so a request is
 * built only from text that last passed validation. The view model's LiveData drives the progress
 * dialog, the session and connectivity popups, and a result popup whose OK closes the screen after
 * success.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.GatewayInfo;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.viewmodels.GatewayConfigurationViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RoutingGatewayActivity extends BaseActivity {
    private final String TAG = RoutingGatewayActivity.class.getSimpleName();
    @BindView(R.id.gatewayIpTil)
    TextInputLayout tvIpAddressLayout;
    @BindView(R.id.gatewayIpEt)
    CustomTextInputEditText etIpAddress;
    @BindView(R.id.save_routing_btn)
    CustomButton btnSaveRouting;

    /**
     * Holds this activity and is used as the Context for dialogs and string lookups.
     */
    private Activity mActivity;
    /**
     * Obtained through ViewModelProvider, so it outlives configuration changes, and its LiveData
     * are observed with this activity as lifecycle owner.
     */
    private GatewayConfigurationViewModel mGatewayConfigViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routing_gateway);
        // Binding must happen before getIntents, because updateUI writes into etIpAddress.
        ButterKnife.bind(this);
        mActivity = this;
        // The prefill runs before initializedTextWatcher attaches the watcher, so setting the text
        // runs no validation and Save stays disabled until the user edits the field.
        getIntents();
        manageHeaderView();
        initializedTextWatcher();


        mGatewayConfigViewModel = new ViewModelProvider(RoutingGatewayActivity.this).get(GatewayConfigurationViewModel.class);
        // Observers are tied to this activity's lifecycle; the response-code observer delivers an
        // Object array that showPopUpWithMessage reads by index.
        mGatewayConfigViewModel.getErrorPopUpCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        mGatewayConfigViewModel.getLoaderVisibility().observe(this, showLoader -> showHideProgressDialog(getString(R.string.please_wait), showLoader));
        mGatewayConfigViewModel.getResponseCodeWithMessage().observe(this, this::showPopUpWithMessage);
    }

    private void manageHeaderView() {
        // The header shows the gateway title with the current network name as subheading and only
        // a left back control; the right side is hidden, so its empty click handler has nothing to
        // do.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.gateway));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(this).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }
    /**
     * Reads an ArrayList of GatewayInfo from the "Gateway" extra; with no such extra an empty list
     * is passed on and the field stays blank.
     */
    private void getIntents() {
        Intent getBundle = getIntent();
        ArrayList<GatewayInfo> gatewayList = new ArrayList<>();
        if (getBundle.hasExtra("Gateway")) {
            gatewayList = (ArrayList<GatewayInfo>) getBundle.getSerializableExtra(
                    "Gateway");
        }
        updateUI(gatewayList);
    }

    private void updateUI(ArrayList<GatewayInfo> gatewayList) {
        // Only the first gateway is used; if its IP is empty, the field keeps its layout text.
        if (gatewayList.size() > 0) {
            GatewayInfo gatewayInfo = gatewayList.get(0);
            if (!TextUtils.isEmpty(gatewayInfo.getIpAddress())) {
                etIpAddress.setText(gatewayInfo.getIpAddress());
            }
        }
    }

    /**
     * Save is only enabled after validateIpAddress accepts the text. The request sends the
     * trimmed field text, the same text that validation checks.
     */
    @OnClick(R.id.save_routing_btn)
    public void onClick(View v) {
        try {
            String ipAddress = etIpAddress.getText().toString().trim();
            JSONObject request = new JSONObject();
            JSONObject gatewayRouteInfo = new JSONObject();
            gatewayRouteInfo.put("addrFamily", "1");
            gatewayRouteInfo.put("nextHopIp", ipAddress);
            gatewayRouteInfo.put("netAddr", "0.0.0.0");
            gatewayRouteInfo.put("ipMask", "0.0.0.0");
            gatewayRouteInfo.put("routePref", "1");
            request.put("gatewayRouteInfo", gatewayRouteInfo);
            // The network ID comes from the session; the outcome comes back through the observers
            // set up in onCreate.
            mGatewayConfigViewModel.setGatewayConfigApiCall(SessionManager.getInstance(mActivity).getNetworkID(), request);
        } catch (JSONException e) {
            NetgearUtils.showLog(TAG, "exception" + e.getMessage());

        }
    }

    /**
     * response[1] is a response code mapped to text by MessagesAccToResponseCodes and response[2]
     * is the success flag; response[0] is not read here.
     */
    private void showPopUpWithMessage(Object response[]) {
        String errMessage = (String) response[1];
        Boolean isResponseSuccessful = (Boolean) response[2];
        String strMessage = "";
        if (!TextUtils.isEmpty(errMessage)) {
            strMessage = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), errMessage);
        }
        // On success the mapped text is ignored and a fixed "applied" message is shown; its OK
        // finishes the activity.
        if (isResponseSuccessful) {
            String successMessage = mActivity.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                    mActivity.getResources().getString(R.string.txt_heading_alert_warning),
                    false,
                    successMessage,
                    true,
                    mActivity.getResources().getString(R.string.ok),
                    true, new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            finish();
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    },
                    true);

        } else {
            // A failure with no code, or a code with no mapped text, falls back to the generic
            // error; no listener is passed, so nothing here closes the screen.
            if (TextUtils.isEmpty(strMessage)) {
                strMessage = getString(R.string.some_error_occurred);
            }
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                    mActivity.getResources().getString(R.string.txt_heading_alert_warning),
                    false,
                    strMessage,
                    true,
                    mActivity.getResources().getString(R.string.ok),
                    true, null,
                    true);
        }
    }

    private void initializedTextWatcher() {
        // Save starts disabled; only afterTextChanged can enable it.
        enableDisableSaveButton(false);
        etIpAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, deletions included, so the button state always follows
                // the current text.
                validateIpAddress(etIpAddress);
            }
        });
    }

    /**
     * Trims the text, then sets one of two errors or clears it: empty text gets the "cannot be
     * empty" message filled with the IP address label, and text that fails
     * NetgearUtils.isIPAddressValidate or equals "device_ip" gets the invalid-address message.
     * Save is enabled only when the error is cleared. The parameter is the same etIpAddress field.
     */
    private void validateIpAddress(TextInputEditText etIpAddress) {
        String ipAddress = etIpAddress.getText().toString().trim();
        boolean flag = true;
        if (!ipAddress.isEmpty()) {

            if (!NetgearUtils.isIPAddressValidate(ipAddress) || ipAddress.equals("device_ip")) {
                tvIpAddressLayout.setErrorEnabled(true);
                tvIpAddressLayout.setError(mActivity.getResources().getString(R.string.invalid_ip_address));
                flag = false;
            } else {
                // Clearing the message before disabling the error removes both the text and the
                // space reserved for it.
                tvIpAddressLayout.setError(null);
                tvIpAddressLayout.setErrorEnabled(false);
            }

        } else {
            tvIpAddressLayout.setErrorEnabled(true);
            tvIpAddressLayout.setError(String.format(mActivity.getResources()
                    .getString(R.string.selected_fields_cannot_be_empty), mActivity.getResources().getString(R.string.ip_address)));
            flag = false;
        }
        if (flag)
            enableDisableSaveButton(true);
        else
            enableDisableSaveButton(false);
    }

    /**
     * Only the enabled state differs between the two cases; the background is set to the same
     * drawable either way.
     */
    private void enableDisableSaveButton(boolean flag) {
        if (flag) {
            btnSaveRouting.setEnabled(true);
            btnSaveRouting.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            btnSaveRouting.setEnabled(false);
            btnSaveRouting.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }
}
