/*
 * Shows a non-cancelable dialog that builds one custom IP ACL rule between a source ("from") and a
 * destination ("to"), each taken either from a spinner of connected devices or typed by hand as
 * four octets, an optional four-octet mask and a device name. onCreate calls initViews, which sets
 * the labels, fills the fields in edit mode and wires the spinners, and then bindListeners
 * attaches a text watcher to each field. Each keystroke or spinner choice runs validation, which
 * shows error text and recomputes whether the add/save button is enabled. Pressing add turns the
 * visible inputs into a model, rejects duplicates, and then either changes the shared settings
 * object locally when mode is "addVlan" or sends a POST (add) or PUT (edit) request. The
 * visibility of the two manual layouts and the two selected spinner models are the shared state
 * that tells every method where each side's values come from.
 */
package com.android.netgeargenie.view.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.IpAclConnectedClientListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.ResponseListenerWithValues;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.AclSettingsPojo;
import com.android.netgeargenie.models.AddAclInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.IPAclModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maintain and controller the custom ip acl add and edit device list
 */

@SuppressWarnings({"FieldCanBeLocal", "RedundantCast"})
public class IPAclCustomDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // Log tag for the request URLs and the validation message written through
    // NetgearUtils.showLog.
    private final String TAG = IPAclCustomDialog.class.getSimpleName();

    // The constructor's context, cast to Activity. It supplies resources, keyboard hiding and
    // alert dialogs, and it is cast again to BaseActivity to issue API calls.
    private final Activity activity;
    // Connected clients offered in both spinners, after the "Manual" entry that buildDeviceList
    // puts in front of them.
    private final List<IPAclModel> deviceList;

    // Current ACL settings. isDuplicateRule searches them, addRuleToSettings appends to them
    // (creating them if null), and every success path hands them back through responseListener.
    private AclSettingsPojo settings;
    private String vlanId;
    // Policy string compared with "Allow " including its trailing space. initViews and
    // addRuleToSettings treat any other value as deny, while isDuplicateRule matches only "Allow "
    // or "Deny " exactly.
    private String policy;
    private String aclStatus;
    // When equal to "addVlan" (ignoring case), rules are saved into the settings object and
    // reported back without any request. Any other value sends the rule to the server.
    private String mode;
    private boolean editMode;
    // Rule being edited. It is read for change and duplicate checks, and in "addVlan" mode
    // saveLocalRule overwrites its fields in place.
    private IPAclModel originalModel;
    // Receives the settings object after a local save or a successful server call. The add and
    // update listeners null-check it, but the "addVlan" paths call it directly.
    private ResponseListenerWithValues responseListener;

    private Spinner fromSpinner, toSpinner;

    // The two mask rows are shown or hidden by the range check boxes. crossImageLayout closes the
    // dialog like the cancel button.
    private RelativeLayout rlFromIPMask, rlToIPMask, crossImageLayout;
    // Visible means that side's values come from the text fields. Hidden means they come from
    // selectedFromModel or selectedToModel. Almost every method branches on this.
    private LinearLayout llFromManual, llToManual;

    private AppCompatCheckBox cbToAddRangeOfDevices;

    private CustomTextView tvFromIpError, tvToIpError, tvFromIpMaskError, tvToIpMaskError;

    private CustomTextInputEditText etFromDeviceName, etToDeviceName;

    private CustomTextInputEditText etFromIp1, etFromIp2, etFromIp3, etFromIp4;
    private CustomTextInputEditText etToIp1, etToIp2, etToIp3, etToIp4;

    private CustomTextInputEditText etFromIpMask1, etFromIpMask2, etFromIpMask3, etFromIpMask4;
    private CustomTextInputEditText etToIpMask1, etToIpMask2, etToIpMask3, etToIpMask4;

    private Button btnCancerRule, btnAddRules;

    private TextInputLayout textInputLayoutFromDeviceName, textInputLayoutToDeviceName;

    private AppCompatCheckBox cbFromAddRangeOfDevices;

    private IpAclConnectedClientListAdapter fromAdapter, toAdapter;

    // Spinner entries chosen for each side. Each is set to null when "Manual" is chosen.
    private IPAclModel selectedFromModel, selectedToModel;

    // Codes passed to refreshSpinnerOptions to say which side's selection should be removed from
    // the other spinner.
    private int fromSpinnerCode = 1;
    private int toSpinnerCode = 2;


    // Only stores the arguments. Views do not exist until onCreate, so nothing here touches the
    // UI. The context must be an Activity or the cast throws a ClassCastException.
    public IPAclCustomDialog(@NonNull Context context, String vlanId, String policy,
                             String aclStatus, String mode, boolean editMode, IPAclModel originalModel,
                             AclSettingsPojo aclSettings, ResponseListenerWithValues responseListener, List<IPAclModel> deviceList) {
        super(context);
        this.activity = (Activity) context;
        this.policy = policy;
        this.deviceList = deviceList;
        this.vlanId = vlanId;
        this.aclStatus = aclStatus;
        this.mode = mode;
        this.editMode = editMode;
        this.originalModel = originalModel;
        this.settings = aclSettings;
        this.responseListener = responseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceStae) {
        // A window feature must be requested before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_ip_acl_device_add_edit_pop_up);
        // Back presses and outside taps do not close the dialog. Only the cross and cancel
        // handlers in onClick dismiss it, apart from the save paths.
        setCancelable(false);

        // initViews runs before bindListeners, so the text and check changes made by
        // populateFields reach no watcher or checked listener.
        initViews();
        bindListeners();
    }

    // Sends one POST that adds the given rules, but only when the device is online. Otherwise it
    // shows the no-connection alert and sends nothing. The listener from createAddListener handles
    // the reply and may call this again with the same list when the token has expired.
    private void sendAddAclRequest(List<IPAclModel> list) {
        if (NetgearUtils.isOnline(activity)) {
            // The URL combines the session's network ID, this dialog's vlanId and the user's cloud
            // ID. trim removes stray spaces at the ends.
            String url = (AppConstants.WEBSERVICE_API_URL + "network/v2/config/"
                    + SessionManager.getInstance(activity).getNetworkID() + "/vlan/" + vlanId + "/ipAclSettings/"
                    + SessionManager.getInstance(activity).getUserOneCloudID()).trim();

            // A fresh settings object carries only the new rules, set as the custom white list,
            // next to the status and policy strings. Other rules in the settings field are not
            // sent.
            AclSettingsPojo requestSettings = new AclSettingsPojo();
            requestSettings.setIpAclStatus(aclStatus);
            requestSettings.setIpWhiteListCustom(list);
            requestSettings.setStrSelectedIpAclPolicy(policy);

            try {
                JSONObject requestBody = APIRequestUtils.getAddIpACLRequestBody(requestSettings);
                NetgearUtils.showLog(TAG, " Custom Add Acl Setting API Url : " + url);

                ApiJsonObjectRequestBuilder builder =
                        new ApiJsonObjectRequestBuilder.Builder()
                                .methodType(Request.Method.POST)
                                .url(url)
                                .jObjRequest(requestBody)
                                .isShowDialog(true)
                                .loaderMsg(activity.getResources().getString(R.string.please_wait))
                                .headerType(AppConstants.ACCOUNT_HEADER)
                                .build();
                ((BaseActivity) activity).callAPI(builder, createAddListener(list));
            } catch (JSONException e) {
                // If the body cannot be built, no request goes out and the dialog stays open
                // behind a generic error alert.
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.some_error_occurred), activity.getResources().getString(R.string.ok), null, false);
            }
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    // Gives each of the 18 text fields its own IpFieldTextWatcher holding that field.
    // afterTextChanged can then switch on the id of the field being edited.
    private void bindListeners() {
        // Listeners
        crossImageLayout.setOnClickListener(this);
        btnAddRules.setOnClickListener(this);
        btnCancerRule.setOnClickListener(this);

        // Listen Add a range of devices check listeners
        cbFromAddRangeOfDevices.setOnCheckedChangeListener(this);
        cbToAddRangeOfDevices.setOnCheckedChangeListener(this);

        etFromDeviceName.addTextChangedListener(new IpFieldTextWatcher(etFromDeviceName));
        etFromIp1.addTextChangedListener(new IpFieldTextWatcher(etFromIp1));
        etFromIp2.addTextChangedListener(new IpFieldTextWatcher(etFromIp2));
        etFromIp3.addTextChangedListener(new IpFieldTextWatcher(etFromIp3));
        etFromIp4.addTextChangedListener(new IpFieldTextWatcher(etFromIp4));

        etToDeviceName.addTextChangedListener(new IpFieldTextWatcher(etToDeviceName));
        etToIp1.addTextChangedListener(new IpFieldTextWatcher(etToIp1));
        etToIp2.addTextChangedListener(new IpFieldTextWatcher(etToIp2));
        etToIp3.addTextChangedListener(new IpFieldTextWatcher(etToIp3));
        etToIp4.addTextChangedListener(new IpFieldTextWatcher(etToIp4));

        etFromIpMask1.addTextChangedListener(new IpFieldTextWatcher(etFromIpMask1));
        etFromIpMask2.addTextChangedListener(new IpFieldTextWatcher(etFromIpMask2));
        etFromIpMask3.addTextChangedListener(new IpFieldTextWatcher(etFromIpMask3));
        etFromIpMask4.addTextChangedListener(new IpFieldTextWatcher(etFromIpMask4));

        etToIpMask1.addTextChangedListener(new IpFieldTextWatcher(etToIpMask1));
        etToIpMask2.addTextChangedListener(new IpFieldTextWatcher(etToIpMask2));
        etToIpMask3.addTextChangedListener(new IpFieldTextWatcher(etToIpMask3));
        etToIpMask4.addTextChangedListener(new IpFieldTextWatcher(etToIpMask4));
    }

    // Runs every check, even after one fails, so all device name, IP and mask errors appear
    // together. The result starts false, so a null model returns false. Device names are required
    // on both sides; for spinner choices onAddClicked fills them from the device or with the
    // "unknown" string. Each check also refreshes the button state as a side effect.
    private boolean isValidRule(IPAclModel model) {
        boolean valid = false;

        if (model != null) {
            valid = validateDeviceName(true, model.getSrcDeviceName());
            
            if (!validateDeviceName(false, model.getDestDeviceName())) valid = false;
            if (!validateIpField(tvFromIpError, model.getSrcIp(), true, true)) valid = false;
            if (!validateIpField(tvFromIpMaskError, model.getSrcNetworkMask(), true, false)) valid = false;
            if (!validateIpField(tvToIpError, model.getDestIp(), false, true)) valid = false;
            if (!validateIpField(tvToIpMaskError, model.getDestNetworkMask(), false, false))valid = false;
        }

        return valid;
    }

    private boolean checkSameAddress(boolean isFrom, String value) {
        boolean isSame = false;
        // The other side's current IP: its joined text fields if it is manual, otherwise its
        // selected model's address. When that side is not manual, its selected model must already
        // be set.
        String activeValue = isFrom ? (llToManual.getVisibility() == View.VISIBLE ? getIpAddressText(false, true) : selectedToModel.getIpAddress()) : (llFromManual.getVisibility() == View.VISIBLE ? getIpAddressText(true, true) : selectedFromModel.getIpAddress());

        if (activeValue.equalsIgnoreCase(value)) {
            if (llFromManual.getVisibility() == View.VISIBLE) {
                tvFromIpError.setText(activity.getResources().getString(R.string.source_destination_cannot_be_same));
                tvFromIpError.setVisibility(View.VISIBLE);
                setErrorHighlight(true, true, true);
            }

            if (llToManual.getVisibility() == View.VISIBLE) {
                tvToIpError.setText(activity.getResources().getString(R.string.source_destination_cannot_be_same));
                tvToIpError.setVisibility(View.VISIBLE);
                setErrorHighlight(true, false, true);
            }

            isSame = true;
        } else {
            // When the values differ, any earlier "same address" error on the other side no longer
            // applies, so that side's IP error and highlight are cleared.
            if (isFrom) {setErrorHighlight(false, false, true); tvToIpError.setVisibility(View.INVISIBLE);}
            else {setErrorHighlight(false, true, true); tvFromIpError.setVisibility(View.INVISIBLE);}
        }

        return isSame;
    }

    // Compares only the two IPs and two masks, ignoring case and device names. A rename-only edit
    // therefore counts as unchanged. originalModel and all four of its fields must be non-null.
    private boolean isModelChanged(IPAclModel model) {
        return !(model.getSrcIp().equalsIgnoreCase(originalModel.getSrcIp())
                && model.getSrcNetworkMask().equalsIgnoreCase(originalModel.getSrcNetworkMask())
                && model.getDestIp().equalsIgnoreCase(originalModel.getDestIp())
                && model.getDestNetworkMask().equalsIgnoreCase(originalModel.getDestNetworkMask()));
    }

    private boolean isDuplicateRule(IPAclModel model) {
        boolean duplicate = false;

        if (settings != null && model != null) {
            List<IPAclModel> list = null;

            // Only the exact strings "Allow " and "Deny " select a list. Any other policy leaves
            // list null, and nothing counts as a duplicate.
            switch (policy) {
                case "Allow ":
                    list = settings.getIpWhiteListCustom();
                    break;
                case "Deny ":
                    list = settings.getIpBlackListCustom();
                    break;
            }

            if (list != null && !list.isEmpty()) {

                for (int cnt = 0; cnt < list.size(); cnt++) {
                    if (list.get(cnt).getSrcIp().equalsIgnoreCase(model.getSrcIp())
                            && list.get(cnt).getSrcNetworkMask().equalsIgnoreCase(model.getSrcNetworkMask())
                            && list.get(cnt).getDestIp().equalsIgnoreCase(model.getDestIp())
                            && list.get(cnt).getDestNetworkMask().equalsIgnoreCase(model.getDestNetworkMask())) {

                        duplicate = true;
                        break;
                    }
                }
            }
        }

        return duplicate;
    }

    // In add mode the button is always enabled, and validation waits for the click. In edit mode
    // it is enabled only when the current input is valid and differs from originalModel. The
    // return value is the state just applied.
    private boolean updateAddButtonState() {
        boolean enable = true;

        if (editMode) {
            enable = false;

            String fromIpValue = "";
            String fromIpMaskValue = "";
            String fromDevice = "";
            String toIpValue = "";
            String toIpMaskValue = "";
            String toDevice = "";

            boolean checkFromMask = false;
            boolean checkToMask = false;

            // A spinner-chosen side has no mask field, so its mask flag stays false and its mask
            // is not checked.
            if (llFromManual.getVisibility() == View.VISIBLE) {
                fromIpValue = getIpAddressText(true, true);
                fromDevice = CommonCodeUtils.getText(etFromDeviceName).trim();
                fromIpMaskValue = getIpAddressText(true, false);
                checkFromMask = cbFromAddRangeOfDevices.isChecked();
            } else if (selectedFromModel != null) {
                fromIpValue = selectedFromModel.getIpAddress();
                fromDevice = selectedFromModel.getDeviceName();
            }

            if (llToManual.getVisibility() == View.VISIBLE) {
                toDevice = CommonCodeUtils.getText(etToDeviceName);
                toIpValue = getIpAddressText(false, true);
                toIpMaskValue = getIpAddressText(false, false);
                checkToMask = cbToAddRangeOfDevices.isChecked();
            } else if (selectedToModel != null) {
                toIpValue = selectedToModel.getIpAddress();
                toDevice = selectedToModel.getDeviceName();
            }

            // If either device name is empty, enable stays false.
            if (!TextUtils.isEmpty(fromDevice) && !TextUtils.isEmpty(toDevice)) {
                enable = NetgearUtils.isIPAddressValidate(fromIpValue) && NetgearUtils.isIPAddressValidate(toIpValue)
                        && !fromIpValue.equalsIgnoreCase(toIpValue)
                        && (!checkFromMask || NetgearUtils.isIPAddressValidate(fromIpMaskValue))
                        && (!checkToMask || NetgearUtils.isIPAddressValidate(toIpMaskValue));
                if (enable && editMode && originalModel != null) {
                    if (fromDevice.equalsIgnoreCase(originalModel.getSrcDeviceName())
                            && toDevice.equalsIgnoreCase(originalModel.getDestDeviceName())
                            && fromIpValue.equalsIgnoreCase(originalModel.getSrcIp())
                            && toIpValue.equalsIgnoreCase(originalModel.getDestIp())
                            && originalModel.getSrcNetworkMask().equalsIgnoreCase(checkFromMask ? fromIpMaskValue : "0.0.0.0")
                            && originalModel.getDestNetworkMask().equalsIgnoreCase(checkToMask ? toIpMaskValue : "0.0.0.0")) {
                        enable = false;
                    }
                }
            }
        }

        NetgearUtils.enableDisableButton(btnAddRules, enable);
        return enable;
    }

    // Looks up every view, sets the policy icon and text and the add or edit captions, clears all
    // error highlights, fills the fields, and finally builds the spinners from deviceList.
    private void initViews() {
        fromSpinner = findViewById(R.id.mSpinnerFromList);
        toSpinner = findViewById(R.id.mSpinnerToList);
        crossImageLayout = findViewById(R.id.rLCrossImage);
        rlFromIPMask = findViewById(R.id.mRlFromIPMask);
        rlToIPMask = findViewById(R.id.mRlToIPMask);
        RelativeLayout rlPolicyLayout = findViewById(R.id.rlPolicyLayout);
        llFromManual = findViewById(R.id.mLlFromManual);
        llToManual = findViewById(R.id.mLlToManual);
        textInputLayoutFromDeviceName = findViewById(R.id.mTIlFromDeviceName);
        textInputLayoutToDeviceName = findViewById(R.id.mTIlToDeviceName);
        cbToAddRangeOfDevices = findViewById(R.id.mCbToAddRangeOfDevices);
        cbFromAddRangeOfDevices = findViewById(R.id.mCbFromAddRangeOfDevices);
        tvFromIpError = findViewById(R.id.mTvFromIpError);
        tvToIpError = findViewById(R.id.mTvToIpError);
        tvFromIpMaskError = findViewById(R.id.mTvFromIpMaskError);
        tvToIpMaskError = findViewById(R.id.mTvToIpMaskError);

        CustomTextView tvPolicySelected = findViewById(R.id.mTvPolicySelected);
        CustomTextView tvPopUpHeader = findViewById(R.id.mTvPopUpHeaderText);
        etFromDeviceName = findViewById(R.id.mEtFromDeviceName);
        etToDeviceName = findViewById(R.id.mEtToDeviceName);
        etFromIp1 = findViewById(R.id.mEtFromIp1);
        etFromIp2 = findViewById(R.id.mEtFromIp2);
        etFromIp3 = findViewById(R.id.mEtFromIp3);
        etFromIp4 = findViewById(R.id.mEtFromIp4);
        etToIp1 = findViewById(R.id.mEtToIp1);
        etToIp2 = findViewById(R.id.mEtToIp2);
        etToIp3 = findViewById(R.id.mEtToIp3);
        etToIp4 = findViewById(R.id.mEtToIp4);
        etFromIpMask1 = findViewById(R.id.mEtFromIpMask1);
        etFromIpMask2 = findViewById(R.id.mEtFromIpMask2);
        etFromIpMask3 = findViewById(R.id.mEtFromIpMask3);
        etFromIpMask4 = findViewById(R.id.mEtFromIpMask4);
        etToIpMask1 = findViewById(R.id.mEtToIpMask1);
        etToIpMask2 = findViewById(R.id.mEtToIpMask2);
        etToIpMask3 = findViewById(R.id.mEtToIpMask3);
        etToIpMask4 = findViewById(R.id.mEtToIpMask4);

        // Buttons
        btnCancerRule = findViewById(R.id.mBtnCancel);
        btnAddRules = findViewById(R.id.mBtnAdd);

        ImageView ivPolicyIndicator = findViewById(R.id.imPolicyIndicator);

        // Any policy other than "Allow " (ignoring case, trailing space included) shows the deny
        // icon and text.
        if (policy.equalsIgnoreCase("Allow ")) {
            ivPolicyIndicator.setBackgroundResource(R.drawable.icon_allow);
            tvPolicySelected.setText(activity.getResources().getString(R.string.str_allow));
        } else {
            ivPolicyIndicator.setBackgroundResource(R.drawable.icon_block);
            tvPolicySelected.setText(activity.getResources().getString(R.string.str_deny));
        }

        // Edit mode shows the save caption and hides the policy layout
        if (editMode) {
            btnAddRules.setText(activity.getResources().getString(R.string.save));
            tvPopUpHeader.setText(activity.getResources().getString(R.string.strEditCaption));
            rlPolicyLayout.setVisibility(View.GONE);
        } else {
            btnAddRules.setText(activity.getResources().getString(R.string.add));
            rlPolicyLayout.setVisibility(View.VISIBLE);
            tvPopUpHeader.setText(activity.getResources().getString(R.string.custom_access_n_management));
        }

        // Clears the highlight on all four octet groups in turn: from IP, from mask, to IP, to
        // mask.
        setErrorHighlight(false, true, true);
        setErrorHighlight(false, true, false);
        setErrorHighlight(false, false, true);
        setErrorHighlight(false, false, false);

        // Fill the fields from the rule being edited
        populateFields();

        setupSpinnerListeners();
    }

    // isFrom picks the side and isIp picks the address or the mask group. The chosen group of four
    // fields is marked or unmarked together.
    private void setErrorHighlight(boolean isError, boolean isFrom, boolean isIp) {
        if (isFrom) {
            if (isIp) { //IP part
                CommonCodeUtils.makeLayoutErred(etFromIp1, etFromIp2, etFromIp3, etFromIp4, isError);
            } else { // Mask part
                CommonCodeUtils.makeLayoutErred(etFromIpMask1, etFromIpMask2, etFromIpMask3, etFromIpMask4, isError);
            }
        } else {
            if (isIp) { // IP part
                CommonCodeUtils.makeLayoutErred(etToIp1, etToIp2, etToIp3, etToIp4, isError);
            } else { // Mask part
                CommonCodeUtils.makeLayoutErred(etToIpMask1, etToIpMask2, etToIpMask3, etToIpMask4, isError);
            }
        }
    }

    // GONE removes the mask row from the layout entirely, so hidden rows take no space.
    private void setRangeVisibility(boolean fromOrTo, boolean show) {
        if (fromOrTo) {
            if (show) {
                rlFromIPMask.setVisibility(View.VISIBLE);
            } else {
                rlFromIPMask.setVisibility(View.GONE);
            }
        } else {
            if (show) {
                rlToIPMask.setVisibility(View.VISIBLE);
            } else {
                rlToIPMask.setVisibility(View.GONE);
            }
        }
    }

    // Builds the rule from whichever source each side uses and passes it to validateAndSave. A
    // manual side gives a trimmed name, the joined octets and, only if its range box is ticked,
    // the joined mask. A spinner side gives the device's IP and name, or the "unknown" string when
    // the name is empty, and never a mask.
    private void onAddClicked(View view) {
        // Hides the keyboard before any alert or dismissal that may follow.
        NetgearUtils.hideKeyboard(activity, view);
        IPAclModel model = new IPAclModel();

        boolean checkFromIpMask;
        boolean checkToIpMask;

        String fromIpValue = "";
        String toIpValue = "";
        String fromIpMaskValue = "";
        String toIpMaskValue = "";


        if (llFromManual.getVisibility() == View.VISIBLE) {
            model.setSrcDeviceName(CommonCodeUtils.getText(etFromDeviceName).trim());
            fromIpValue = getIpAddressText(true, true);
            checkFromIpMask = cbFromAddRangeOfDevices.isChecked();
            if (checkFromIpMask) {
                fromIpMaskValue = getIpAddressText(true, false);
            }

        } else {
            // If the manual fields are hidden and nothing is selected, the IP stays "" and the
            // source name is never set.
            if (selectedFromModel != null) {
                fromIpValue = selectedFromModel.getIpAddress();

                if (!TextUtils.isEmpty(selectedFromModel.getDeviceName())) {
                    model.setSrcDeviceName(selectedFromModel.getDeviceName());
                } else {
                    model.setSrcDeviceName(activity.getResources().getString(R.string.unknown));
                }
            }
            checkFromIpMask = false;
        }

        if (llToManual.getVisibility() == View.VISIBLE) {
            model.setDestDeviceName(CommonCodeUtils.getText(etToDeviceName).trim());
            toIpValue = getIpAddressText(false, true);
            checkToIpMask = cbToAddRangeOfDevices.isChecked();
            if (checkToIpMask) {
                toIpMaskValue = getIpAddressText(false, false);
            }
        } else {
            if (selectedToModel != null) {
                toIpValue = selectedToModel.getIpAddress();
                if (!TextUtils.isEmpty(selectedToModel.getDeviceName())) {
                    model.setDestDeviceName(selectedToModel.getDeviceName());
                } else {
                    model.setDestDeviceName(activity.getResources().getString(R.string.unknown));
                }
            }
            checkToIpMask = false;
        }

        model.setSrcIp(fromIpValue);
        model.setDestIp(toIpValue);

        if (checkFromIpMask) {
            model.setSrcNetworkMask(fromIpMaskValue);
        } else {
            model.setSrcNetworkMask("0.0.0.0");
        }

        if (checkToIpMask) {
            model.setDestNetworkMask(toIpMaskValue);
        } else {
            model.setDestNetworkMask("0.0.0.0");
        }

        validateAndSave(model);
    }

    // Does nothing beyond a log line if isValidRule fails, since that call already showed the
    // errors. In edit mode, a rule whose addresses are unchanged is saved without a duplicate
    // check, so it cannot collide with itself. A changed rule must not match an existing one. In
    // add mode duplicates are refused, and otherwise the rule is appended locally or sent with a
    // POST.
    private void validateAndSave(IPAclModel model) {
        boolean isValid = isValidRule(model);

        if (isValid) {

            if (editMode) {
                if (isModelChanged(model)) {
                    if (!isDuplicateRule(model)) {
                        saveLocalRule(model);
                    } else {
                        // The alert text is the resource string followed by " Allow  list" or "
                        // Deny  list", with the literal spaces as concatenated here.
                        String msg = activity.getResources().getString(R.string.duplicate_custom_ip_and_subnet_mask);

                        if (policy.equalsIgnoreCase("Allow ")) {
                            msg = msg + " Allow " + " list";
                        } else {
                            msg = msg + " Deny " + " list";
                        }
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg, activity.getResources().getString(R.string.ok), null, false);
                    }
                } else {
                    // There is no change. so we can update our existing rule directly
                    saveLocalRule(model);
                }
            } else {
                // add mode
                if (!isDuplicateRule(model)) {
                    // In "addVlan" mode no request is sent. The rule is appended to settings, the
                    // whole settings object is reported, and the dialog closes.
                    if (mode.equalsIgnoreCase("addVlan")) {
                        responseListener.onSuccessOfResponse(addRuleToSettings(model));
                        dismiss();
                    } else {
                        // non new vlan mode, then we should directly call the api
                        List<IPAclModel> list = new ArrayList<>();
                        list.add(model);
                        sendAddAclRequest(list);
                    }
                } else {
                    String msg = activity.getResources().getString(R.string.duplicate_custom_ip_and_subnet_mask);

                    if (policy.equalsIgnoreCase("Allow ")) {
                        msg = msg + " Allow " + " list";
                    } else {
                        msg = msg + " Deny " + " list";
                    }
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg, activity.getResources().getString(R.string.ok), null, false);
                }
            }
        } else {
            NetgearUtils.showLog(TAG, " All fields are not valid");
        }
    }

    // In "addVlan" mode this copies the new values into originalModel itself, not into a
    // replacement, then reports settings and closes. Otherwise it sends a PUT for the new model.
    private void saveLocalRule(IPAclModel model) {
        if (mode.equalsIgnoreCase("addVlan")) {
            originalModel.setSrcIp(model.getSrcIp());
            originalModel.setSrcNetworkMask(model.getSrcNetworkMask());
            originalModel.setSrcDeviceName(model.getSrcDeviceName());
            originalModel.setDestIp(model.getDestIp());
            originalModel.setDestNetworkMask(model.getDestNetworkMask());
            originalModel.setDestDeviceName(model.getDestDeviceName());
            // A status of 1, the value addRuleToSettings gives new rules, is kept. Any other
            // status becomes 2.
            if (originalModel.getAclStatus() != 1) {
                originalModel.setAclStatus(2);
            }
            responseListener.onSuccessOfResponse(settings);
            dismiss();
        } else {
            // non new vlan mode, then we should directly call the api
            List<IPAclModel> list = new ArrayList<>();
            // The new model takes over the original's ACL name and sequence number so the update
            // request carries them.
            model.setAclName(originalModel.getAclName());
            model.setSequenceNo(originalModel.getSequenceNo());
            list.add(model);
            sendUpdateAclRequest(list);
        }
    }

    // Builds the callbacks for the add request; the list is kept for a retry. failureStatus and
    // falseStatus read their message from params[0], and falseStatus reads a token-expired flag
    // from params[3]. trueStatus expects params[2] to be an Object[] whose first element is the
    // response JSON.
    private WebAPIStatusListener createAddListener(List<IPAclModel> list) {
        return new WebAPIStatusListener() {

            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                // A null or empty message falls back to the generic error string.
                String message = params != null ? (String) params[0] : "";
                if (TextUtils.isEmpty(message)) {
                    message = activity.getResources().getString(R.string.some_error_occurred);
                }

                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, false);
            }

            @Override
            public void falseStatus(Object... params) {
                boolean isTokenExpired = params != null ? (boolean) params[3] : false;

                // On an expired token the same list is sent again. The progress dialog is not
                // hidden on this branch because the new call shows its own.
                if (isTokenExpired) {
                    sendAddAclRequest(list);
                } else {
                    NetgearUtils.hideProgressDialog();
                    if (params != null) {
                        String message = (String) params[0];

                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, false);
                    }
                }
            }

            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();

                if (params != null) {

                    Object[] obj = (Object[]) params[2];

                    JSONObject responseObject = (JSONObject) obj[0];

                    if (responseObject != null) {

                        // A parsed reply with a non-empty failure list shows the combined failure
                        // text and leaves the dialog open. Only an empty or missing list dismisses
                        // and reports success. If parsing returns null, nothing further happens.
                        AddAclInfoModel model = ParsingUtils.parseAclAdditionResponse(responseObject);

                        if (model != null) {
                            List<AclFailureInfoModel> failureList = model.getmFailureList();
                            if (failureList != null && !failureList.isEmpty()) {
                                String message = ParsingUtils.createAclFailureMessage(activity, failureList, true);

                                if (TextUtils.isEmpty(message)) {
                                    message = activity.getResources().getString(R.string.some_error_occurred);
                                }
                                message = message.trim();
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, false);

                            } else {
                                dismiss();

                                if (responseListener != null) {
                                    // The settings field is reported as it stands; the added rule
                                    // is not inserted into it here.
                                    responseListener.onSuccessOfResponse(settings);
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    // formOrTo picks the side and ipOrMask picks the address or the mask fields. Fields are joined
    // as typed, so blanks survive: octets 10, 0, empty and 1 give "10.0..1".
    private String getIpAddressText(boolean formOrTo, boolean ipOrMask) {
        String  ipAddress = "";

        if (formOrTo) {
            if (ipOrMask) {
                ipAddress = CommonCodeUtils.getText(etFromIp1) + "." + CommonCodeUtils.getText(etFromIp2) + "." + CommonCodeUtils.getText(etFromIp3) + "." + CommonCodeUtils.getText(etFromIp4);
            } else {
                ipAddress = CommonCodeUtils.getText(etFromIpMask1) + "." + CommonCodeUtils.getText(etFromIpMask2) + "." + CommonCodeUtils.getText(etFromIpMask3) + "." + CommonCodeUtils.getText(etFromIpMask4);
            }
        } else {
            if (ipOrMask) {
                ipAddress = CommonCodeUtils.getText(etToIp1) + "." + CommonCodeUtils.getText(etToIp2) + "." + CommonCodeUtils.getText(etToIp3) + "." + CommonCodeUtils.getText(etToIp4);
            } else {
                ipAddress = CommonCodeUtils.getText(etToIpMask1) + "." + CommonCodeUtils.getText(etToIpMask2) + "." + CommonCodeUtils.getText(etToIpMask3) + "." + CommonCodeUtils.getText(etToIpMask4);
            }
        }

        return ipAddress;
    }

    // Appends the rule to the custom list chosen by policy: "Allow " (ignoring case) picks the
    // white list and anything else the black list. It first creates settings with the current
    // aclStatus if they are null.
    private AclSettingsPojo addRuleToSettings(IPAclModel model) {

        if (settings == null) {
            settings = new AclSettingsPojo();
            settings.setIpAclStatus(aclStatus);
        }

        List<IPAclModel> list = null;

        if (policy.equalsIgnoreCase("Allow ")) {
            list = settings.getIpWhiteListCustom();
        } else {
            list = settings.getIpBlackListCustom();
        }

        // A missing list is replaced by a new one. That is why the list is written back below, not
        // only changed.
        if (list == null) {
            list = new ArrayList<>();
        }

        // New local rules get status 1, which saveLocalRule later keeps when they are edited.
        model.setAclStatus(1);
        list.add(model);

        if (policy.equalsIgnoreCase("Allow ")) {
            settings.setIpWhiteListCustom(list);
        } else {
            settings.setIpBlackListCustom(list);
        }

        return settings;
    }

    // Puts a "Manual" entry with an empty IP at index 0, then every input device. Both spinners
    // get adapters over this one list. Spinner positions therefore line up with the returned list,
    // which the selection listeners index. inputList must be non-null, because addAll throws on
    // null.
    private List<IPAclModel> buildDeviceList(List<IPAclModel> inputList) {
        List<IPAclModel> clientList = new ArrayList<>();
        IPAclModel manualOption = new IPAclModel();
        manualOption.setDeviceName("Manual");
        manualOption.setIpAddress("");
        clientList.add(0, manualOption);
        clientList.addAll(inputList);

        // Both adapters are built over the same clientList instance.
        fromAdapter = new IpAclConnectedClientListAdapter(activity, clientList, "OTHERS");
        toAdapter = new IpAclConnectedClientListAdapter(activity, clientList, "OTHERS");

        fromSpinner.setAdapter(fromAdapter);
        toSpinner.setAdapter(toAdapter);

        return clientList;
    }

    // Installs the listeners that decide where each side's values come from. Choosing "Manual"
    // shows the side's text fields and clears its selection. Choosing a device hides them, stores
    // the device model and validates its IP, which also runs the same-address check and refreshes
    // the button.
    private void setupSpinnerListeners() {
        NetgearUtils.showLog(TAG, "**************************** setMacDeviceSpinner **********************");

        final List<IPAclModel> clientList = buildDeviceList(deviceList);

        // Set From spinner listener
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // The match is by name, ignoring case, so any entry named "Manual" in any case
                // acts as the manual option. getDeviceName must not return null for any entry.
                if (clientList.get(position).getDeviceName().equalsIgnoreCase("Manual")) {
                    llFromManual.setVisibility(View.VISIBLE);
                    selectedFromModel = null;
                } else {
                    llFromManual.setVisibility(View.GONE);
                    // The model comes from the adapter at the same position that was just read
                    // from clientList.
                    selectedFromModel = (IPAclModel) fromAdapter.getItem(position);

                    validateIpField(tvFromIpError, selectedFromModel.getIpAddress(), true, true);
                    validateIpField(tvFromIpError, selectedFromModel.getIpAddress(), true, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Set to spinner listener
        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (clientList.get(position).getDeviceName().equalsIgnoreCase("Manual")) {
                    llToManual.setVisibility(View.VISIBLE);
                    selectedToModel = null;
                } else {
                    llToManual.setVisibility(View.GONE);
                    selectedToModel = (IPAclModel) toAdapter.getItem(position);

                    validateIpField(tvToIpError, selectedToModel.getIpAddress(), false, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    // Builds a list holding the same entries as clientList. It removes the current selection of
    // the side named by code and gives the rest to the opposite spinner's adapter, so the other
    // spinner does not offer that device. A code other than 1 or 2 changes nothing.
    private void refreshSpinnerOptions(int code, List<IPAclModel> clientList) {
        List<IPAclModel> subList = new ArrayList<>();

        for (int cnt = 0; cnt < clientList.size(); cnt++) {
            IPAclModel temp = clientList.get(cnt);
            IPAclModel copy = new IPAclModel();
            copy.setBoolIsDeviceItemSelected(temp.isBoolIsDeviceItemSelected());
            copy.setDeviceName(temp.getDeviceName());
            copy.setSrcDeviceName(temp.getSrcDeviceName());
            copy.setDestDeviceName(temp.getDestDeviceName());
            copy.setIpAddress(temp.getIpAddress());
            copy.setSrcIp(temp.getSrcIp());
            copy.setDestIp(temp.getDestIp());
            copy.setNetworkMask(temp.getNetworkMask());
            copy.setSrcNetworkMask(temp.getSrcNetworkMask());
            copy.setDestNetworkMask(temp.getDestNetworkMask());
            copy.setAccessDirection(temp.getAccessDirection());
            copy.setAclName(temp.getAclName());
            copy.setIntSelection(temp.getIntSelection());
            copy.setSequenceNo(temp.getSequenceNo());
            copy.setStrGroupTitle(temp.getStrGroupTitle());
            subList.add(temp);
        }


        // Clear from new list from existing destination selection
        if (code == fromSpinnerCode) {
            // contains and remove use IPAclModel's equals, and both run only when a device, not
            // "Manual", is selected on that side.
            if (selectedFromModel != null && subList.contains(selectedFromModel)) {
                subList.remove(selectedFromModel);
            }

            toAdapter.updateList(subList);
        } else if (code == toSpinnerCode) {

            if (selectedToModel != null && subList.contains(selectedToModel)) {
                subList.remove(selectedToModel);
            }

            fromAdapter.updateList(subList);
        }
    }

    // In edit mode, fills both sides from originalModel, skipping each empty value, then shows any
    // validation errors and disables the button. In add mode, it ticks both range boxes. This runs
    // before bindListeners, so neither the watchers nor onCheckedChanged fire here. That is why
    // setRangeVisibility is called directly.
    private void populateFields() {

        if (editMode && originalModel != null) {
            String srcDeviceName = originalModel.getSrcDeviceName();
            String srcIp = originalModel.getSrcIp();
            String srcMask = originalModel.getSrcNetworkMask();

            if (!TextUtils.isEmpty(srcDeviceName)) etFromDeviceName.setText(originalModel.getSrcDeviceName());

            if (!TextUtils.isEmpty(srcIp)) {
                NetgearUtils.setIpAddressBySepratingDot(activity, srcIp, etFromIp1, etFromIp2, etFromIp3, etFromIp4);
            }

            if (!TextUtils.isEmpty(srcMask)) {
                NetgearUtils.setIpAddressBySepratingDot(activity, srcMask, etFromIpMask1, etFromIpMask2, etFromIpMask3, etFromIpMask4);
                if (srcMask.equalsIgnoreCase("0.0.0.0")) {
                    cbFromAddRangeOfDevices.setChecked(false);
                    setRangeVisibility(true, false);
                } else {
                    cbFromAddRangeOfDevices.setChecked(true);
                    setRangeVisibility(true, true);
                }
            }

            String destDeviceName = originalModel.getDestDeviceName();
            String destIp = originalModel.getDestIp();
            String destMask = originalModel.getDestNetworkMask();

            if (!TextUtils.isEmpty(destDeviceName)) etToDeviceName.setText(originalModel.getDestDeviceName());

            if (!TextUtils.isEmpty(destIp)) {
                NetgearUtils.setIpAddressBySepratingDot(activity, destIp, etToIp1, etToIp2, etToIp3, etToIp4);
            }

            if (!TextUtils.isEmpty(destMask)) {
                NetgearUtils.setIpAddressBySepratingDot(activity, destMask, etToIpMask1, etToIpMask2, etToIpMask3, etToIpMask4);
                if (destMask.equalsIgnoreCase("0.0.0.0")) {
                    cbToAddRangeOfDevices.setChecked(false);
                    setRangeVisibility(false, false);
                } else {
                    cbToAddRangeOfDevices.setChecked(true);
                    setRangeVisibility(false, true);
                }
            }

            // Run for its side effect of showing error text for the pre-filled values; the result
            // is ignored.
            isValidRule(originalModel);
            // Forced off after validation, whatever the validation calls computed, because nothing
            // has been changed yet.
            NetgearUtils.enableDisableButton(btnAddRules, false);
        } else {
            // Add mode: the range of devices check boxes start checked
            cbFromAddRangeOfDevices.setChecked(true);
            cbToAddRangeOfDevices.setChecked(true);
        }

    }

    // Sends a PUT with the edited rule, carrying the original ACL name and sequence number, to the
    // v1 path built from network ID, vlanId and user cloud ID. The listener may call it again with
    // the same list after a token expiry.
    private void sendUpdateAclRequest(List<IPAclModel> list) {
        String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/"
                + SessionManager.getInstance(activity).getNetworkID() + "/vlan/" + vlanId + "/ipAclSettings/"
                + SessionManager.getInstance(activity).getUserOneCloudID()).trim();

        // The body is built from the status, the policy and the list, with the last argument
        // passed as false.
        JSONObject requestBody = APIRequestUtils.getUpdateIpACLRequestBody(aclStatus, policy, list, false);
        NetgearUtils.showLog(TAG, " Update Acl Setting API Url : " + url);

        ApiJsonObjectRequestBuilder builder =
                new ApiJsonObjectRequestBuilder.Builder()
                        .methodType(Request.Method.PUT)
                        .url(url)
                        .jObjRequest(requestBody)
                        .isShowDialog(true)
                        .loaderMsg(activity.getResources().getString(R.string.please_wait))
                        .headerType(AppConstants.ACCOUNT_HEADER)
                        .build();
        ((BaseActivity) activity).callAPI(builder, createUpdateListener(list));
    }

    // Callbacks for the update request. Failure and false-status handling match createAddListener,
    // including the retry on an expired token. Success does not check for a failure list.
    private WebAPIStatusListener createUpdateListener(List<IPAclModel> list) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = params != null ? (String) params[0] : "";
                if (TextUtils.isEmpty(message)) {
                    message = activity.getResources().getString(R.string.some_error_occurred);
                }

                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, false);
            }

            @Override
            public void falseStatus(Object... params) {
                boolean isTokenExpired = params != null ? (boolean) params[3] : false;

                if (isTokenExpired) {
                    sendUpdateAclRequest(list);
                } else {
                    NetgearUtils.hideProgressDialog();
                    if (params != null) {
                        String message = (String) params[0];

                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.ok), null, false);
                    }
                }
            }

            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();

                if (params != null) {

                    Object[] obj = (Object[]) params[2];

                    JSONObject responseObject = (JSONObject) obj[0];

                    // Any non-null response object closes the dialog and reports the settings
                    // field unchanged.
                    if (responseObject != null) {
                        dismiss();

                        if (responseListener != null) {
                            responseListener.onSuccessOfResponse(settings);
                        }
                    }
                }
            }
        };
    }

    // srcOrDest true means the source name. A non-empty name clears the error and points the
    // keyboard's next action at that side's first IP octet. An empty name shows the required-name
    // error. fieldValue must be non-null. Callers trim it, so a name of only spaces counts as
    // empty. The button state is refreshed either way.
    private boolean validateDeviceName(boolean srcOrDest, String fieldValue) {
        boolean validName = true;

        if (srcOrDest) {

            if (!fieldValue.isEmpty()) {
                // Hide the error message
                textInputLayoutFromDeviceName.setErrorEnabled(false);
                // setErrorEnabled(false) alone would leave the message text set, so the error is
                // nulled as well.
                textInputLayoutFromDeviceName.setError(null); // For removing the margin
                etFromDeviceName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                etFromDeviceName.setNextFocusDownId(R.id.mEtFromIp1);
            } else {
                textInputLayoutFromDeviceName.setErrorEnabled(true);
                textInputLayoutFromDeviceName.setError(activity.getString(R.string.device_name_required));
                validName = false;
            }
        } else {

            if (!fieldValue.isEmpty()) {
                // Hide the error message
                textInputLayoutToDeviceName.setErrorEnabled(false);
                textInputLayoutToDeviceName.setError(null); // For removing the margin
                etToDeviceName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                etToDeviceName.setNextFocusDownId(R.id.mEtToIp1);
            } else {
                textInputLayoutToDeviceName.setErrorEnabled(true);
                textInputLayoutToDeviceName.setError(activity.getString(R.string.device_name_required));
                validName = false;
            }
        }

        // Every device name check refreshes the button, so typing a name can enable save in edit
        // mode.
        updateAddButtonState();
        return validName;
    }

    // fromOrTo picks the side (true is "from") and isIp picks address or mask; they choose the
    // messages and the highlight group. The return value says whether the value passed. The button
    // state is refreshed on every path.
    private boolean validateIpField(CustomTextView errorView, String value, boolean fromOrTo, boolean isIp) {
        boolean valid = true;

        if (errorView != null) {
            // The checks run in order: empty, then not a valid address, then, for an IP, the same as
            // the other side. Only a value that passes all three clears the error. A null error view returns
            // false without touching the UI.
            if (value.isEmpty()) {
                valid = false;
                errorView.setVisibility(View.VISIBLE);
                if (isIp) {
                    errorView.setText(activity.getResources().getString(R.string.ip_address_required));
                } else {
                    errorView.setText(activity.getResources().getString(R.string.ip_mask_required));
                }

                setErrorHighlight(true, fromOrTo, isIp);
            } else {
                if (!NetgearUtils.isIPAddressValidate(value)) {
                    valid = false;

                    errorView.setVisibility(View.VISIBLE);
                    if (isIp) {
                        errorView.setText(activity.getResources().getString(R.string.invalid_ip_address));
                    } else {
                        errorView.setText(activity.getResources().getString(R.string.invalid_ip_mask));
                    }
                    setErrorHighlight(true, fromOrTo, isIp);
                } else {
                    // Masks never reach checkSameAddress, so two identical masks are allowed.
                    boolean same = isIp && checkSameAddress(fromOrTo, value);
                    if (same) { // Still has issue
                        valid = false;
                    } else { // Good entry
                        errorView.setVisibility(View.INVISIBLE);
                        setErrorHighlight(false, fromOrTo, isIp);
                    }
                }
            }
        } else {
            valid = false;
        }

        // Runs even when errorView is null, so the button always reflects the latest input.
        updateAddButtonState();
        return valid;
    }

    // Ticking or unticking a range box shows or hides that side's mask row and refreshes the
    // button. Any typed mask stays in its fields, but onAddClicked reads it only while the box is
    // ticked.
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        switch (compoundButton.getId()) {

            case R.id.mCbFromAddRangeOfDevices:
                setRangeVisibility(true, b);
                updateAddButtonState();
                break;

            case R.id.mCbToAddRangeOfDevices:
                setRangeVisibility(false, b);
                updateAddButtonState();
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // Cross and cancel close without saving. With setCancelable(false), these are the only
        // ways to leave without a successful save.
        switch (view.getId()) {
            case R.id.rLCrossImage:
            case R.id.mBtnCancel:
                NetgearUtils.hideKeyboard(activity, view);
                dismiss();
                break;

            case R.id.mBtnAdd:
                onAddClicked(view);
                break;

            // Tapping a range row flips its box, and the box's checked listener then updates the
            // mask row and the button.
            case R.id.rlFromAddRangeOfDevices:
                cbFromAddRangeOfDevices.setChecked(!cbFromAddRangeOfDevices.isChecked());
                break;

            case R.id.rlToAddRangeOfDevices:
                cbToAddRangeOfDevices.setChecked(!cbToAddRangeOfDevices.isChecked());
                break;
        }
    }

    // Validates the device name, IP and mask fields while the user types into them

    private final class IpFieldTextWatcher implements TextWatcher {

        /**
         * The field this watcher is attached to. Its id picks the branch in afterTextChanged.
         */
        private final View hostView;

        private IpFieldTextWatcher(View view) {
            this.hostView = view;
        }

        // Check the column value to be valid or not when MAX_LENGTH is reached or pressing NEXT
        private void advanceFocus(CustomTextInputEditText currentColumn, CustomTextInputEditText nextColumn, int imeOptions) {

            // Acts only when the column holds text that isIPAddressColumnValid accepts. Otherwise
            // focus and keyboard action are left as they are.
            if (!CommonCodeUtils.getText(currentColumn).isEmpty() && NetgearUtils.isIPAddressColumnValid(CommonCodeUtils.getText(currentColumn))) {

                // Three characters fill an octet, so focus jumps to the next field with the cursor
                // at its end. Example: typing "192" moves on, while "19" stays.
                if( CommonCodeUtils.getText(currentColumn).length() == 3 ) {

                    nextColumn.setFocusable( true );
                    nextColumn.setSelection(CommonCodeUtils.getText(nextColumn).length());
                    nextColumn.requestFocus();
                }else{

                    // With fewer than three characters, the keyboard action is set to Next for 0
                    // or Done for 1. The right-focus target is set so that action moves to
                    // nextColumn.
                    if( imeOptions == 0 ) { // Next intent
                        currentColumn.setImeOptions( EditorInfo.IME_ACTION_NEXT );
                    } else if( imeOptions == 1 ){ // Done intent
                        currentColumn.setImeOptions( EditorInfo.IME_ACTION_DONE );
                    }

                    currentColumn.setNextFocusRightId( nextColumn.getId() );
                }
            }
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int textStart, int count, int toTextEnd) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int startPos, int beforeTextLength, int afterTextLength) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // All four joined values are rebuilt on each change, though each branch uses one. Each
            // branch validates the whole joined address, not just the edited octet. Example: "1"
            // typed into the first field with the rest blank is checked as "1...".
            String fromIpValue = getIpAddressText(true, true);
            String toIpValue = getIpAddressText(false, true);
            String fromIpMaskValue = getIpAddressText(true, false);
            String toIpMaskValue = getIpAddressText(false, false);

            switch (hostView.getId()) {
                case R.id.mEtFromIp1:
                    advanceFocus(etFromIp1, etFromIp2, 0);
                    validateIpField(tvFromIpError, fromIpValue, true, true);
                    break;
                case R.id.mEtFromIp2:
                    advanceFocus(etFromIp2, etFromIp3, 0);
                    validateIpField(tvFromIpError, fromIpValue, true, true);
                    break;
                case R.id.mEtFromIp3:
                    advanceFocus(etFromIp3, etFromIp4, 0);
                    validateIpField(tvFromIpError, fromIpValue, true, true);
                    break;
                case R.id.mEtFromIp4:
                    // Focus runs from the last source octet to the first source mask octet. The
                    // next branch shows the last source mask octet leading on to the first
                    // destination octet.
                    advanceFocus(etFromIp4, etFromIpMask1, 0);
                    validateIpField(tvFromIpError, fromIpValue, true, true);
                    break;
                case R.id.mEtToIp1:
                    advanceFocus(etToIp1, etToIp2, 0);
                    validateIpField(tvToIpError, toIpValue, false, true);
                    break;
                case R.id.mEtToIp2:
                    advanceFocus(etToIp2, etToIp3, 0);
                    validateIpField(tvToIpError, toIpValue, false, true);
                    break;
                case R.id.mEtToIp3:
                    advanceFocus(etToIp3, etToIp4, 0);
                    validateIpField(tvToIpError, toIpValue, false, true);
                    break;
                case R.id.mEtToIp4:
                    advanceFocus(etToIp4, etToIpMask1, 0);
                    validateIpField(tvToIpError, toIpValue, false, true);
                    break;
                case R.id.mEtFromIpMask1:
                    advanceFocus(etFromIpMask1, etFromIpMask2, 0);
                    validateIpField(tvFromIpMaskError, fromIpMaskValue, true, false);
                    break;
                case R.id.mEtFromIpMask2:
                    advanceFocus(etFromIpMask2, etFromIpMask3, 0);
                    validateIpField(tvFromIpMaskError, fromIpMaskValue, true, false);
                    break;
                case R.id.mEtFromIpMask3:
                    advanceFocus(etFromIpMask3, etFromIpMask4, 0);
                    validateIpField(tvFromIpMaskError, fromIpMaskValue, true, false);
                    break;
                case R.id.mEtFromIpMask4:
                    advanceFocus(etFromIpMask4, etToIp1, 0);
                    validateIpField(tvFromIpMaskError, fromIpMaskValue, true, false);
                    break;
                case R.id.mEtToIpMask1:
                    advanceFocus(etToIpMask1, etToIpMask2, 0);
                    validateIpField(tvToIpMaskError, toIpMaskValue, false, false);
                    break;
                case R.id.mEtToIpMask2:
                    advanceFocus(etToIpMask2, etToIpMask3, 0);
                    validateIpField(tvToIpMaskError, toIpMaskValue, false, false);
                    break;
                case R.id.mEtToIpMask3:
                    advanceFocus(etToIpMask3, etToIpMask4, 0);
                    validateIpField(tvToIpMaskError, toIpMaskValue, false, false);
                    break;
                case R.id.mEtToIpMask4:
                    // The last destination mask octet uses Done (1) and hands focus back to the
                    // source device name, closing the chain.
                    advanceFocus(etToIpMask4, etFromDeviceName, 1);
                    validateIpField(tvToIpMaskError, toIpMaskValue, false, false);
                    break;
                // Device name branches skip the focus logic and only validate the trimmed name.
                case R.id.mEtFromDeviceName:
                    String srcDeviceName = CommonCodeUtils.getText(etFromDeviceName).trim();
                    validateDeviceName(true, srcDeviceName);
                    break;
                case R.id.mEtToDeviceName:
                    String destDeviceName = CommonCodeUtils.getText(etToDeviceName).trim();
                    validateDeviceName(false, destDeviceName);
                    break;
            }
        }
    }
}
