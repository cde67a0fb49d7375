/*
 * Drives the screen for adding or editing one static route, or the default route when the switch
 * is on, and for deleting an existing one. Intent extras decide the mode: a route passed under
 * "SWITCH" means edit mode, and the header title string doubles as the mode flag. Every text
 * change or switch toggle runs validateIpAddress, which marks field errors, blocks duplicates and
 * unchanged edits, and stores the route to send. The save button is enabled only when that stored
 * route is ready. Save and delete go through StaticRouteViewModel, and its LiveData results come
 * back as dialogs.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.SwitchCompat;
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
import com.android.netgeargenie.models.StaticRouteInfo;
import com.android.netgeargenie.models.StaticRouteResponse;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.viewmodels.StaticRouteViewModel;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADDStaticRouteActivity extends BaseActivity {

    /**
     * Tag for the log lines written when building a JSON request body throws.
     */
    private final String TAG = ADDStaticRouteActivity.class.getSimpleName();
    @BindView(R.id.static_ipAddress_til)
    TextInputLayout staticIpAddressTil;
    @BindView(R.id.static_ipAddress_et)
    CustomTextInputEditText staticIpAddressEt;
    @BindView(R.id.static_subnetMask_til)
    TextInputLayout staticSubnetMaskTil;
    @BindView(R.id.static_subnetMask_et)
    CustomTextInputEditText staticSubnetMaskEt;
    @BindView(R.id.static_nextHopIp_til)
    TextInputLayout staticNextHopIpTil;
    @BindView(R.id.static_nextHopIp_et)
    CustomTextInputEditText staticNextHopIpEt;
    @BindView(R.id.default_route_switch)
    SwitchCompat defaultRouteSwitch;
    @BindView(R.id.delete_static_route_btn)
    CustomTextView deleteStaticRouteButton;
    @BindView(R.id.save_static_route_btn)
    CustomButton saveStaticRouteButton;
    private Activity mActivity;
    /**
     * Routes that already exist, from the "device_list" extra, used only for the duplicate network
     * address check; it stays empty when the extra is absent, so that check passes.
     */
    private ArrayList<StaticRouteInfo> mStaticRouteInfoList = new ArrayList<>();
    /**
     * mStaticRouteInfo is the route being edited (null in add mode), mDefaultStaticRoute is the
     * default route already configured, and mStaticRouteInfoModel is the route built from the last
     * valid input, which is what save sends.
     */
    private StaticRouteInfo mStaticRouteInfo, mDefaultStaticRoute, mStaticRouteInfoModel;
    /**
     * mStrEnableSwitch holds the route type sent to the server: "1" for the default route and "2"
     * for a normal static route. It starts at "2" to match the unchecked switch.
     */
    private String mStrEnableSwitch = "2", mStrSubTitle = "", mStrTitle = "", mStrIpAddress = "", mStrIPMask = "", mStrNextHopIp = "", mStrDeviceId = "";
    private StaticRouteViewModel mStaticRouteViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_static_route);
        // Binding must follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);
        mActivity = this;
        // Extras are read first because the header title and subtitle and the prefill in updateUI
        // depend on them.
        getIntents();
        manageHeaderView();
        initializeTextWatcher();
        updateUI();

        // The ViewModel is created after updateUI, which is fine because the prefill path only
        // validates and never calls the ViewModel.
        mStaticRouteViewModel = new ViewModelProvider(this).get(StaticRouteViewModel.class);
        mStaticRouteViewModel.getErrorPopUpCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        mStaticRouteViewModel.getLoaderVisibility().observe(this, integer -> showHideProgressDialog(getString(R.string.please_wait), integer));
        mStaticRouteViewModel.getResponseCodeWithMessage().observe(this, this::showPopUpWithMessage);
        // A save or delete result arrives here as a StaticRouteResponse.
        mStaticRouteViewModel.getStaticRouteInfo().observe(this, this::showPopUpOnStaticRouteConfigurationResponse);
    }

    private void getIntents() {
        Intent intent = getIntent();
        // The "SWITCH" extra carries the route to edit; its presence alone switches the title, and
        // later logic, to edit mode.
        if (intent.hasExtra("SWITCH")) {
            mStaticRouteInfo = (StaticRouteInfo) intent.getSerializableExtra("SWITCH");
            mStrTitle = getString(R.string.edit_static_route);
        } else {
            mStrTitle = getString(R.string.add_static_route);
        }
        if (intent.hasExtra("serialNo")) {
            mStrSubTitle = intent.getStringExtra("serialNo");
        }
        if (intent.hasExtra("default")) {
            mDefaultStaticRoute = (StaticRouteInfo) intent.getSerializableExtra("default");
        }
        if (intent.hasExtra("device_list")) {
            mStaticRouteInfoList = (ArrayList<StaticRouteInfo>) intent.getSerializableExtra("device_list");
        }
        if (intent.hasExtra("device_id")) {
            mStrDeviceId = intent.getStringExtra("device_id");
        }
    }

    private void manageHeaderView() {
        // The header shows the title and the device serial as subtitle, a back arrow on the left,
        // and nothing on the right.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, mStrTitle);
        HeaderViewManager.getInstance().setSubHeading(true, mStrSubTitle);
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

    private void initializeTextWatcher() {
        // Each watcher stores its own field's text, then revalidates all three fields using the
        // stored values of the other two, so the save button tracks every keystroke.
        staticIpAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mStrIpAddress = s.toString();
                validateIpAddress(mStrIpAddress, mStrIPMask, mStrNextHopIp);
            }
        });
        staticSubnetMaskEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mStrIPMask = s.toString();
                validateIpAddress(mStrIpAddress, mStrIPMask, mStrNextHopIp);
            }
        });
        staticNextHopIpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mStrNextHopIp = s.toString();
                validateIpAddress(mStrIpAddress, mStrIPMask, mStrNextHopIp);
            }
        });
    }

    private void updateUI() {
        // The listener is registered before the prefill so that setChecked(true) below runs the
        // same hide-and-validate path as a user toggle.
        defaultRouteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateUIOnEnableDisableSwitch(isChecked);
        });

        // Edit mode prefills the fields; each setText fires its text watcher, which revalidates
        // the whole form.
        if (mStaticRouteInfo != null) {
            if (!TextUtils.isEmpty(mStaticRouteInfo.getNetAddr())) {
                staticIpAddressEt.setText(mStaticRouteInfo.getNetAddr());
            }
            if (!TextUtils.isEmpty(mStaticRouteInfo.getIpMask())) {
                staticSubnetMaskEt.setText(mStaticRouteInfo.getIpMask());
            }
            if (!TextUtils.isEmpty(mStaticRouteInfo.getNextHopIp())) {
                staticNextHopIpEt.setText(mStaticRouteInfo.getNextHopIp());
            }
            if (!TextUtils.isEmpty(mStaticRouteInfo.getType())) {
                // Type "1" marks the default route, so the switch starts checked and the address
                // and mask fields get hidden.
                if (mStaticRouteInfo.getType().equals("1")) {
                    defaultRouteSwitch.setChecked(true);
                    mStrEnableSwitch = "1";
                }
            }
        } else {
            // Add mode hides delete, so the delete branch in onClick only runs when an edited
            // route exists.
            deleteStaticRouteButton.setVisibility(View.GONE);
        }
        // Save starts disabled even if the prefill validated, so an edit must change something
        // before it can be sent.
        enableDisableSaveButton(false);
    }

    @OnClick({R.id.save_static_route_btn, R.id.delete_static_route_btn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.save_static_route_btn:
                // Turning on the default route when one already exists asks for confirmation
                // first; the request is sent only on the positive button.
                if (mDefaultStaticRoute != null && mStrEnableSwitch.equals("1")) {
                    String strMsg = String.format(getString(R.string.subnet_is_already_configured), mDefaultStaticRoute.getNextHopIp(), File.separator, mDefaultStaticRoute.getIpMask());
                    CustomDialogUtils.customAlertDialogWithGradiantBtnSmall(mActivity, mActivity.getResources().getString(R.string.default_route), true, strMsg,
                            true, mActivity.getResources().getString(R.string.yes), true, new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                    callSetStaticRouteApi();
                                }

                                @Override
                                public void onClickOfNegative() {

                                }
                            }, true, true);
                } else {
                    callSetStaticRouteApi();
                }
                break;
            case R.id.delete_static_route_btn:
                try {
                    // The delete body uses the values of the route as it was passed in, not the
                    // current field contents.
                    JSONObject jsonObject = new JSONObject();
                    JSONObject deleteStaticRouteInfo = new JSONObject();
                    deleteStaticRouteInfo.put("addrFamily", "1");
                    deleteStaticRouteInfo.put("nextHopIp", mStaticRouteInfo.getNextHopIp());
                    deleteStaticRouteInfo.put("netAddr", mStaticRouteInfo.getNetAddr());
                    deleteStaticRouteInfo.put("ipMask", mStaticRouteInfo.getIpMask());
                    deleteStaticRouteInfo.put("routePref", "1");
                    deleteStaticRouteInfo.put("type", mStaticRouteInfo.getType());
                    deleteStaticRouteInfo.put("deviceId", mStaticRouteInfo.getDeviceId());
                    jsonObject.put("deleteStaticRouteInfo", deleteStaticRouteInfo);
                    // The network id from the session selects which network the route belongs to.
                    mStaticRouteViewModel.deleteStaticRouteApi(SessionManager.getInstance(mActivity).getNetworkID(), jsonObject);
                } catch (JSONException e) {
                    NetgearUtils.showLog(TAG, "exception :" + e.getMessage());
                }
                break;
        }
    }

    //Add static route
    //Type: 2
    //default route
    // Type: 1

    private void callSetStaticRouteApi() {
        // This stays null until validation has built a route at least once; in that case save
        // sends nothing.
        if (mStaticRouteInfoModel != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONObject staticRouteInfo = new JSONObject();
                JSONArray staticRouteArray = new JSONArray();
                // Address family and route preference are always sent as "1"; only the addresses,
                // type and device id vary.
                staticRouteInfo.put("addrFamily", "1");
                staticRouteInfo.put("nextHopIp", mStaticRouteInfoModel.getNextHopIp());
                staticRouteInfo.put("netAddr", mStaticRouteInfoModel.getNetAddr());
                staticRouteInfo.put("ipMask", mStaticRouteInfoModel.getIpMask());
                staticRouteInfo.put("routePref", "1");
                staticRouteInfo.put("type", mStaticRouteInfoModel.getType());
                staticRouteInfo.put("deviceId", mStaticRouteInfoModel.getDeviceId());
                // In add mode the three previous fields are null, and org.json's put removes a key
                // whose value is null, so these keys are left out of the body.
                staticRouteInfo.put("previousNextHopIp", mStaticRouteInfoModel.getPreviousNextHopIp());
                staticRouteInfo.put("previousNetAddr", mStaticRouteInfoModel.getPreviousNetAddr());
                staticRouteInfo.put("previousIpMask", mStaticRouteInfoModel.getPreviousIpMask());
                staticRouteArray.put(staticRouteInfo);
                // The route is wrapped in a one-element array under "staticRouteInfo".
                jsonObject.put("staticRouteInfo", staticRouteArray);
                mStaticRouteViewModel.setStaticRouteApi(SessionManager.getInstance(mActivity).getNetworkID(), jsonObject);
            } catch (JSONException e) {
                NetgearUtils.showLog(TAG, "exception :" + e.getMessage());
            }
        }
    }

    private void showPopUpOnStaticRouteConfigurationResponse(StaticRouteResponse staticRouteResponse) {
        String message = "";
        if (staticRouteResponse != null) {

            // A failure list is checked first, and only its first entry's response code is turned
            // into a message.
            if (staticRouteResponse.getStaticRouteFailureInfo() != null && staticRouteResponse.getStaticRouteFailureInfo().length > 0) {
                String responseCode = staticRouteResponse.getStaticRouteFailureInfo()[0].getResponseCode();
                if (responseCode != null) {
                    message = MessagesAccToResponseCodes.getMessageAccToRespCode(this, responseCode);
                }
            } else if (staticRouteResponse.getDeviceInfo() != null && staticRouteResponse.getDeviceInfo().length > 0) {
                if (TextUtils.isEmpty(message)) {
                    message = mActivity.getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect);
                }
            }
            // Any case that produced no message, including an unknown response code, falls back to
            // the generic error text.
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.some_error_occurred);
            }

            // OK closes the screen whether the result was success or failure.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, message,
                    true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            finish();
                        }

                        @Override
                        public void onClickOfNegative() {
                        }
                    }, true);
        }
    }

    private void showPopUpWithMessage(Object[] responseObject) {
        String message = "";
        // Index 1 of the posted array holds the response code as a String.
        String responseCode = (String) responseObject[1];
        if (!TextUtils.isEmpty(responseCode)) {
            message = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), responseCode);
        }
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.some_error_occurred);
        }
        // With a null listener, OK only dismisses the dialog and the screen stays open.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, message,
                true, mActivity.getResources().getString(R.string.ok), true, null, true);
    }

    private void updateUIOnEnableDisableSwitch(boolean isChecked) {
        if (isChecked) {
            mStrEnableSwitch = "1";
            staticIpAddressTil.setVisibility(View.GONE);
            staticSubnetMaskTil.setVisibility(View.GONE);
        } else {
            mStrEnableSwitch = "2";
            staticIpAddressTil.setVisibility(View.VISIBLE);
            staticSubnetMaskTil.setVisibility(View.VISIBLE);
        }
        // The switch changes which checks count, so the form is revalidated with the current text
        // of all three fields.
        validateIpAddress(staticIpAddressEt.getText().toString(), staticSubnetMaskEt.getText().toString(), staticNextHopIpEt.getText().toString());
    }

    private void validateIpAddress(String ipAddress, String subnetMask, String nexthopAddress) {

        // The flag starts true, and each failing check clears it.
        boolean isPopUpRequired = true;
        // An address must parse as IPv4 and must not be 0.0.0.0.
        if (!TextUtils.isEmpty(ipAddress) && NetgearUtils.isIPAddressValidate(ipAddress) && !ipAddress.equals("0.0.0.0")) {
            staticIpAddressTil.setError(null);
            staticIpAddressTil.setErrorEnabled(false);
        } else {
            isPopUpRequired = false;
            staticIpAddressTil.setErrorEnabled(true);
            staticIpAddressTil.setError(getResources().getString(R.string.enter_valid_ip_address));
        }
        // The mask also has to pass the subnet check, on top of the IPv4 and non-zero rules.
        if (!TextUtils.isEmpty(subnetMask) && NetgearUtils.isIPAddressValidate(subnetMask) && !subnetMask.equals("0.0.0.0") && NetgearUtils.isValidSubnet(subnetMask)) {
            staticSubnetMaskTil.setError(null);
            staticSubnetMaskTil.setErrorEnabled(false);
        } else {
            isPopUpRequired = false;
            staticSubnetMaskTil.setErrorEnabled(true);
            staticSubnetMaskTil.setError(getResources().getString(R.string.enter_valid_subnet_mask));
        }
        if (!TextUtils.isEmpty(nexthopAddress) && NetgearUtils.isIPAddressValidate(nexthopAddress) && !nexthopAddress.equals("0.0.0.0")) {
            // A default route only needs a valid next hop
            if (mStrEnableSwitch.equals("1")) {
                isPopUpRequired = true;
            }
            staticNextHopIpTil.setError(null);
            staticNextHopIpTil.setErrorEnabled(false);
        } else {
            isPopUpRequired = false;
            staticNextHopIpTil.setErrorEnabled(true);
            staticNextHopIpTil.setError(getResources().getString(R.string.enter_valid_next_hop_ip));
        }
        if (mStrTitle.equals(getString(R.string.edit_static_route)) && mStaticRouteInfo != null) {
            if ((mStrEnableSwitch.equals("1") && mStaticRouteInfo.getNextHopIp().equals(nexthopAddress)
                    && mStaticRouteInfo.getType().equals(mStrEnableSwitch)) ||
                    (mStrEnableSwitch.equals("2") && mStaticRouteInfo.getNetAddr().equals(ipAddress)
                            && mStaticRouteInfo.getIpMask().equals(subnetMask)
                            && mStaticRouteInfo.getNextHopIp().equals(nexthopAddress)
                            && mStaticRouteInfo.getType().equals(mStrEnableSwitch))) {
                isPopUpRequired = false;
            }
        }
        if (isPopUpRequired) {
            // The route is built here so that save sends exactly the values that passed
            // validation.
            mStaticRouteInfoModel = getUpdatedStaticRouteInfo(ipAddress, subnetMask, nexthopAddress);
            if (mStrEnableSwitch.equals("2")) {
                // Check whether same route exist in list or not, if exist then show error
                if (mStaticRouteInfo != null && mStaticRouteInfo.getNetAddr().equals(ipAddress)) {
                    isPopUpRequired = true;
                } else {
                    // Another route with the same network address blocks save with an error on the
                    // address field. Editing a route while keeping its own address skips this
                    // scan.
                    for (StaticRouteInfo staticRouteInfo : mStaticRouteInfoList) {
                        if (staticRouteInfo.getNetAddr().equals(ipAddress)) {
                            staticIpAddressTil.setErrorEnabled(true);
                            staticIpAddressTil.setError(getResources().getString(R.string.static_route_already_exist));
                            isPopUpRequired = false;
                            break;
                        }
                    }
                }
            }
        }
        // The flag decides whether save can be pressed; the stored route is what will be sent.
        enableDisableSaveButton(isPopUpRequired);
    }

    private StaticRouteInfo getUpdatedStaticRouteInfo(String ipAddress, String subnetMask, String nexthopAddress) {
        StaticRouteInfo staticRouteInfo = new StaticRouteInfo();
        if (mStrEnableSwitch.equals("1")) {
            ipAddress = "0.0.0.0";
            subnetMask = "0.0.0.0";
        }
        // In edit mode the original address, mask and next hop are sent as the "previous" fields
        // to identify which route is being replaced.
        if (mStrTitle.equals(getString(R.string.edit_static_route))) {
            staticRouteInfo.setPreviousNetAddr(mStaticRouteInfo.getNetAddr());
            staticRouteInfo.setPreviousIpMask(mStaticRouteInfo.getIpMask());
            staticRouteInfo.setPreviousNextHopIp(mStaticRouteInfo.getNextHopIp());
        }
        staticRouteInfo.setNetAddr(ipAddress);
        staticRouteInfo.setIpMask(subnetMask);
        staticRouteInfo.setNextHopIp(nexthopAddress);
        staticRouteInfo.setType(mStrEnableSwitch);
        // The device id comes from the "device_id" extra and is "" when that extra is absent.
        staticRouteInfo.setDeviceId(mStrDeviceId);
        return staticRouteInfo;
    }

    /**
     * Only the enabled state differs between the two branches; both set the same background.
     */
    private void enableDisableSaveButton(boolean isEnabled) {
        if (isEnabled) {
            saveStaticRouteButton.setEnabled(true);
            saveStaticRouteButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            saveStaticRouteButton.setEnabled(false);
            saveStaticRouteButton.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }
}
