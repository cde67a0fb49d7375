/*
 * Shows a modal form for adding or editing one IP access-control entry under a given VLAN and
 * allow/deny policy. The entry has a device name, an IPv4 address, an optional mask and an access
 * direction, and is either stored in a local AclSettingsPojo or sent to the server. onCreate
 * builds the views, fills them from the edited model in edit mode and only then attaches
 * listeners. Text watchers and check-box taps re-run field validation and updateAddButtonState,
 * which gates the Add/Save button. Pressing it assembles an IPAclModel, validates it, checks the
 * chosen policy list for a duplicate IP and mask, and routes by origin: "addVlan" keeps the change
 * local and returns it through the ResponseListenerWithValues, while any other origin sends a POST
 * (new) or PUT (edit) through the hosting BaseActivity, whose callbacks retry on an expired
 * session, show error dialogs or dismiss and report success.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.netgeargenie.R;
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
 * Acts as its own click listener for the close icon, Cancel, Add and the tappable rows, and as the
 * checked-change listener for the range check box only, so onClick and onCheckedChanged dispatch
 * on view ids and on the state held in the fields below.
 */
public class IPAclManualDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private final String logTag = IPAclManualDialog.class.getSimpleName();
    /**
     * Host activity; the context passed in must be an Activity, and the network calls further
     * require it to be a BaseActivity.
     */
    private final Activity activity;
    private AppCompatCheckBox addRangeCheckBox;
    private CustomTextView ipErrorText, maskErrorText;
    private RelativeLayout crossLayout, addRangeLayout;
    /**
     * Receives the settings on success; it must be non-null when origin is "addVlan", since those
     * paths call it without a null check.
     */
    private ResponseListenerWithValues responseListener;

    private TextInputLayout deviceNameLayout;
    /**
     * policy is compared against "Allow " and "Deny " exactly as stored, trailing space included;
     * vlanId goes into the request URL and aclStatus into the request body; origin "addVlan" (any
     * case) keeps changes local instead of calling the server.
     */
    private String policy, vlanId, aclStatus, origin;
    private Button cancelButton, addButton;
    /**
     * fromLayout and toLayout are the tappable direction rows, accessFromDeviceLayout and
     * accessToDeviceLayout the red overlays shown when no direction is checked, and ipMaskLayout
     * the row holding the four mask fields.
     */
    private RelativeLayout fromLayout, accessFromDeviceLayout, toLayout, accessToDeviceLayout, ipMaskLayout;
    private CustomTextInputEditText deviceNameInput, ipField1, ipField2, ipField3, ipField4, maskField1, maskField2,
            maskField3, maskField4;
    private AppCompatCheckBox allowToDeviceCheckBox, allowFromDeviceCheckBox;
    /**
     * When true, the dialog edits editingModel and the button only enables once the form differs
     * from that model.
     */
    private boolean isEditMode;
    /**
     * Entry being edited; on a successful save its fields are overwritten with the new values.
     */
    private IPAclModel editingModel;
    /**
     * Current lists for both policies, used for the duplicate check and handed back to the
     * listener; it may be null, in which case addToAclSettings creates it.
     */
    private AclSettingsPojo aclSettings;

    /**
     * Only stores its arguments; no views exist until onCreate. The cast to Activity throws
     * ClassCastException for any other kind of Context.
     */
    public IPAclManualDialog(@NonNull Context context, String selectedVlan, String policy, String aclStatus, String origin, boolean isEditMode, IPAclModel editingModel, AclSettingsPojo aclSettings, ResponseListenerWithValues responseListener){
        super(context);
        this.activity = (Activity) context;
        this.policy = policy;
        vlanId = selectedVlan;
        this.aclStatus = aclStatus;
        this.origin = origin;
        this.isEditMode = isEditMode;
        this.editingModel = editingModel;
        this.aclSettings = aclSettings;
        this.responseListener =responseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ip_acl_manual_device_add_pop_up);
        // Back presses and outside taps don't close the dialog; only the close icon, Cancel or a
        // completed request dismisses it.
        setCancelable(false);
        // initViews also fills the fields from editingModel; running it before setListeners keeps
        // those setText and setChecked calls from firing the text watchers and the range check-box
        // listener.
        initViews();
        setListeners();
    }

    /**
     * Requires setContentView to have run, as every lookup reads the inflated layout; it adapts
     * labels to policy and mode and ends by populating the fields.
     */
    private void initViews() {

        crossLayout = findViewById(R.id.rLCrossImage);
        toLayout = findViewById(R.id.rlToLayout);
        accessToDeviceLayout = findViewById(R.id.rlAccessToThisDevice);
        fromLayout = findViewById(R.id.rlFromLayout);
        accessFromDeviceLayout = findViewById(R.id.rlAccessFromThisDevice);
        addRangeLayout = findViewById(R.id.rlAddRangeOfDevices);
        ipMaskLayout = findViewById(R.id.mRlIPMask);
        RelativeLayout policyLayout = findViewById(R.id.rlPolicyLayout);
        deviceNameLayout = findViewById(R.id.mTILayoutDeviceName);

        allowToDeviceCheckBox = findViewById(R.id.mCbAllowAccessToThisDevice);
        allowFromDeviceCheckBox = findViewById(R.id.mCbAllowAccessFromThisDevice);
        addRangeCheckBox = findViewById(R.id.mCbAddRangeOfDevices);
        ipErrorText = findViewById(R.id.mTvIpError);
        maskErrorText = findViewById(R.id.mTvIpMaskError);

        CustomTextView policyText = findViewById(R.id.mTvPolicySelected);
        CustomTextView allowFromText = findViewById(R.id.mTvAllowAccessFromThisDevice);
        CustomTextView allowToText = findViewById(R.id.mTvAllowAccessToThisDevice);
        CustomTextView popupHeaderText = findViewById(R.id.mTvPopUpHeaderText);

        deviceNameInput = findViewById(R.id.mEtDeviceName);
        ipField1 = findViewById(R.id.mEtIp1);
        ipField2 = findViewById(R.id.mEtIp2);
        ipField3 = findViewById(R.id.mEtIp3);
        ipField4 = findViewById(R.id.mEtIp4);
        maskField1 = findViewById(R.id.mEtIpMask1);
        maskField2 = findViewById(R.id.mEtIpMask2);
        maskField3 = findViewById(R.id.mEtIpMask3);
        maskField4 = findViewById(R.id.mEtIpMask4);

        cancelButton = findViewById(R.id.mBtnCancel);
        addButton = findViewById(R.id.mBtnAdd);

        ImageView policyIndicator = findViewById(R.id.imPolicyIndicator);

        // Matched case-insensitively against "Allow " with its trailing space; any other value,
        // "Deny " included, gets the deny icon and texts.
        if (policy.equalsIgnoreCase("Allow ")) {
            policyIndicator.setBackgroundResource(R.drawable.icon_allow);
            policyText.setText(activity.getResources().getString(R.string.str_allow));
            allowFromText.setText(activity.getResources().getString(R.string.allow_access_from_this_device));
            allowToText.setText(activity.getResources().getString(R.string.allow_access_to_this_device));
        } else {
            policyIndicator.setBackgroundResource(R.drawable.icon_block);
            policyText.setText(activity.getResources().getString(R.string.str_deny));
            allowFromText.setText(activity.getResources().getString(R.string.deny_access_from_this_device));
            allowToText.setText(activity.getResources().getString(R.string.deny_access_to_this_device));
        }

        // In edit mode the policy row is hidden, so the policy can't be changed here;
        // isUniqueEntry and the requests still use the policy passed in.
        if (isEditMode) {
            addButton.setText(activity.getResources().getString(R.string.save));
            popupHeaderText.setText(activity.getResources().getString(R.string.strEditCaption));
            policyLayout.setVisibility(View.GONE);
        } else {
            addButton.setText(activity.getResources().getString(R.string.add));
            policyLayout.setVisibility(View.VISIBLE);
            popupHeaderText.setText(activity.getResources().getString(R.string.manual_access_n_management));
        }
        // Clears any error underline on both octet groups before populateFields may mark them
        // again through validateModel.
        setIpFieldsErred(false, true);
        setIpFieldsErred(false, false);
        populateFields();

    }

    /*
     * MAnages the underline color of the IP and Mask fields.
     */
    private void setIpFieldsErred(boolean isErred, boolean isIPField) {
        if (isIPField)
            CommonCodeUtils.makeLayoutErred(ipField1, ipField2, ipField3, ipField4, isErred);
        else
            CommonCodeUtils.makeLayoutErred(maskField1, maskField2, maskField3, maskField4, isErred);
    }

    /*
     * Fills the fields from the model being edited, or checks both directions for a new entry.
     */
    private void populateFields() {
        // Edit handling needs a model: with isEditMode true but a null editingModel it falls
        // through to the add-mode defaults below.
        if (isEditMode && editingModel != null) {
            if (!TextUtils.isEmpty(editingModel.getDeviceName())) {
                deviceNameInput.setText(editingModel.getDeviceName());
            }
            String ipAddress = editingModel.getIpAddress();
            if (!TextUtils.isEmpty(ipAddress)) {
                // NetgearUtils splits the dotted address across the four octet fields.
                NetgearUtils.setIpAddressBySepratingDot(activity, ipAddress, ipField1, ipField2, ipField3, ipField4);
            }
            // Direction codes: "0" checks From only and "1" checks To only; any other value, or
            // none, checks both. "2" is what onAddClicked writes for both.
            if (!TextUtils.isEmpty(editingModel.getAccessDirection())) {
                if (editingModel.getAccessDirection().equalsIgnoreCase("0")) {
                    allowFromDeviceCheckBox.setChecked(true);
                    allowToDeviceCheckBox.setChecked(false);
                } else if (editingModel.getAccessDirection().equalsIgnoreCase("1")) {
                    allowFromDeviceCheckBox.setChecked(false);
                    allowToDeviceCheckBox.setChecked(true);
                } else {
                    allowFromDeviceCheckBox.setChecked(true);
                    allowToDeviceCheckBox.setChecked(true);
                }
            } else {
                allowFromDeviceCheckBox.setChecked(true);
                allowToDeviceCheckBox.setChecked(true);
            }
            String networkMask = editingModel.getNetworkMask();
            if (!TextUtils.isEmpty(networkMask)) {
                NetgearUtils.setIpAddressBySepratingDot(activity, networkMask, maskField1, maskField2, maskField3, maskField4);
                if (editingModel.getNetworkMask().equalsIgnoreCase("0.0.0.0")) {
                    addRangeCheckBox.setChecked(false);
                    setIpMaskVisible(false);
                } else {
                    addRangeCheckBox.setChecked(true);
                    setIpMaskVisible(true);
                }
            }
            // Runs the validators so the error texts match the loaded values. They also call
            // updateAddButtonState, so the button is disabled explicitly afterwards, since nothing
            // has changed yet.
            validateModel(editingModel);
            NetgearUtils.enableDisableButton(addButton, false);
            return;
        }
        // A new entry starts with both directions checked.
        allowFromDeviceCheckBox.setChecked(true);
        allowToDeviceCheckBox.setChecked(true);
    }

    /**
     * Only the range check box gets an OnCheckedChangeListener; the two direction boxes change
     * through taps on their rows. Each input field gets its own watcher, keyed by that view's id.
     */
    private void setListeners() {
        crossLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        fromLayout.setOnClickListener(this);
        toLayout.setOnClickListener(this);
        addRangeLayout.setOnClickListener(this);
        addRangeCheckBox.setOnCheckedChangeListener(this);

        deviceNameInput.addTextChangedListener(new IpFieldTextWatcher(deviceNameInput));
        ipField1.addTextChangedListener(new IpFieldTextWatcher(ipField1));
        ipField2.addTextChangedListener(new IpFieldTextWatcher(ipField2));
        ipField3.addTextChangedListener(new IpFieldTextWatcher(ipField3));
        ipField4.addTextChangedListener(new IpFieldTextWatcher(ipField4));
        maskField1.addTextChangedListener(new IpFieldTextWatcher(maskField1));
        maskField2.addTextChangedListener(new IpFieldTextWatcher(maskField2));
        maskField3.addTextChangedListener(new IpFieldTextWatcher(maskField3));
        maskField4.addTextChangedListener(new IpFieldTextWatcher(maskField4));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires both on direct taps of the box and on setChecked from toggleAddRange, keeping the
        // mask row in step with the box.
        setIpMaskVisible(isChecked);
    }

    /*
     * Shows or hides the IP mask fields.
     */
    private void setIpMaskVisible(boolean isVisible) {
        if (isVisible) {
            ipMaskLayout.setVisibility(View.VISIBLE);
        } else {
            ipMaskLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no effect.
        switch (v.getId()) {
            // The close icon and Cancel share this branch: the keyboard is hidden and the dialog
            // dismissed without calling the listener.
            case R.id.rLCrossImage:
            case R.id.mBtnCancel:
                NetgearUtils.hideKeyboard(activity, v);
                dismiss();
                break;
            case R.id.mBtnAdd:
                onAddClicked(v);
                break;
            case R.id.rlAddRangeOfDevices:
                toggleAddRange();
                break;
            case R.id.rlFromLayout:
                toggleAllowFromDevice();
                break;
            case R.id.rlToLayout:
                toggleAllowToDevice();
                break;
        }
    }

    /*
     * Toggles the Allow From Device check box.
     */
    private void toggleAllowFromDevice() {
        // Hides this row's red overlay, brings the check box back if showSelectionError made it
        // invisible, then flips it. Example: with From and To both unchecked, both overlays show.
        // Tapping From hides its overlay and checks From, while the To overlay stays until To is
        // tapped.
        accessFromDeviceLayout.setVisibility(View.GONE);
        if(allowFromDeviceCheckBox.getVisibility()== View.INVISIBLE)
        allowFromDeviceCheckBox.setVisibility(View.VISIBLE);
        if (allowFromDeviceCheckBox.getVisibility() == View.VISIBLE)
            allowFromDeviceCheckBox.setChecked(!allowFromDeviceCheckBox.isChecked());
        // Re-checked after the flip so that unchecking the last remaining direction shows the
        // overlays at once; the button state then follows.
        showSelectionError();
        updateAddButtonState();
    }

    /*
     * Toggles the Allow To Device check box.
     */
    private void toggleAllowToDevice() {
        // Same steps as toggleAllowFromDevice, applied to the To row.
        accessToDeviceLayout.setVisibility(View.GONE);
        if(allowToDeviceCheckBox.getVisibility()==View.INVISIBLE)
        allowToDeviceCheckBox.setVisibility(View.VISIBLE);
        if (allowToDeviceCheckBox.getVisibility() == View.VISIBLE)
            allowToDeviceCheckBox.setChecked(!allowToDeviceCheckBox.isChecked());
        showSelectionError();
        updateAddButtonState();
    }

    /**
     * Logs both states; when neither direction is checked it swaps both check boxes for their
     * overlay rows. INVISIBLE rather than GONE keeps the boxes' space reserved and is the state
     * the toggle methods test for.
     */
    private void showSelectionError() {
        NetgearUtils.showLog(logTag, " mCbAllowAccessToThisDevice : " + allowToDeviceCheckBox.isChecked() +
                " mCbAllowAccessFromThisDevice : " + allowFromDeviceCheckBox.isChecked());
        if (!allowToDeviceCheckBox.isChecked() && !allowFromDeviceCheckBox.isChecked()) {
            NetgearUtils.showLog(logTag, " Both options are deselected so make those red");
            accessToDeviceLayout.setVisibility(View.VISIBLE);
            allowToDeviceCheckBox.setVisibility(View.INVISIBLE);
            accessFromDeviceLayout.setVisibility(View.VISIBLE);
            allowFromDeviceCheckBox.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * setChecked fires onCheckedChanged, which shows or hides the mask row before the button state
     * is recomputed.
     */
    private void toggleAddRange() {
        addRangeCheckBox.setChecked(!addRangeCheckBox.isChecked());
        updateAddButtonState();
    }

    private void onAddClicked(View v) {
        NetgearUtils.hideKeyboard(activity, v);

        String enteredIP = CommonCodeUtils.getText(ipField1).trim() + "." + CommonCodeUtils.getText(ipField2).trim() +
                "." + CommonCodeUtils.getText(ipField3).trim() + "." + CommonCodeUtils.getText(ipField4).trim();

        String enterMask = CommonCodeUtils.getText(maskField1).trim() + "." + CommonCodeUtils.getText(maskField2).trim() +
                "." + CommonCodeUtils.getText(maskField3).trim() + "." + CommonCodeUtils.getText(maskField4).trim();

        // Outside edit mode updateAddButtonState always returns true, so this test then hinges on
        // at least one direction being checked; in edit mode it also needs a valid form that
        // differs from the edited entry.
        if (updateAddButtonState() && (allowToDeviceCheckBox.isChecked() || allowFromDeviceCheckBox.isChecked())) {
            /*
             * creating the model from the layout fields...
             */
            IPAclModel model = new IPAclModel();
            model.setDeviceName(CommonCodeUtils.getText(deviceNameInput).trim());
            model.setIpAddress(enteredIP);

            /**
             * Setting the access direction...
             */
            if (allowToDeviceCheckBox.isChecked() && allowFromDeviceCheckBox.isChecked()) {
                // Both boxes checked gives "2", From only "0", To only "1"; the guard above rules
                // out neither being checked.
                model.setAccessDirection("2");
            } else {
                if (allowFromDeviceCheckBox.isChecked()) {
                    model.setAccessDirection("0");
                } else {
                    if (allowToDeviceCheckBox.isChecked()) {
                        model.setAccessDirection("1");
                    }
                }
            }

            /**
             * Setting the Subnet mask...
             */
            if (addRangeCheckBox.isChecked()) {
                model.setNetworkMask(enterMask);
            } else {
                model.setNetworkMask("0.0.0.0");
            }
            validateAndSubmit(model);
        }
    }

    /*
     * Validating the model and uploading the model to server.
     */
    private void validateAndSubmit(IPAclModel model) {
        // validateModel shows any field errors; a false result stops here and leaves the dialog
        // open.
        if (validateModel(model)) {
            if (isEditMode){
                // The duplicate check runs only when the IP or mask changed, since an unchanged
                // pair would match the edited entry itself in the list; a rename or direction
                // change alone saves straight away.
                if (isModelChanged(model)) {
                    if(isUniqueEntry(model))
                        saveModel(model);
                    else {
                        // inform user about duplicate entry and cancel the operation....
                        String message = activity.getResources().getString(R.string.duplicate_ip_and_subnet_mask);
                        // The list name appended to the duplicate message follows the same "Allow
                        // " test used for the icon.
                        if (policy.equalsIgnoreCase("Allow ")) {
                            message += " Allow  list";
                        } else {
                            message += " Deny  list";
                        }
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message,
                                activity.getResources().getString(R.string.ok), null, false);
                     }
                } else {
                    // IP address and mask are unchanged
                    saveModel(model);
                }
            }else{
                //check for duplicate IP and mask.
                if(isUniqueEntry(model)){
                    // origin "addVlan" adds the entry to the local settings and hands them back
                    // without a request; any other origin POSTs a one-entry list.
                    if(origin.equalsIgnoreCase("addVlan")){
                        responseListener.onSuccessOfResponse(addToAclSettings(model));
                        dismiss();
                    }else{
                        List<IPAclModel> iPaclList = new ArrayList<>();
                        iPaclList.add(model);
                        addAclOnServer(iPaclList);
                    }
                }else{
                    String message = activity.getResources().getString(R.string.duplicate_ip_and_subnet_mask);
                    if(policy.equalsIgnoreCase("Allow ")){
                         message+=" Allow  list";
                    }
                    else{
                        message+=" Deny  list";
                    }
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message,
                            activity.getResources().getString(R.string.ok), null, false);
                }
            }
        }
    }

    /*
     * to save the device information to the account.
     */
    private void saveModel(IPAclModel model) {
        // Local path: copies the new values into editingModel in place, then returns aclSettings
        // through the listener. Status 1, which addToAclSettings gives new local entries, is kept;
        // any other status becomes 2.
        if(origin.equalsIgnoreCase("addVlan")){
            editingModel.setIpAddress(model.getIpAddress());
            editingModel.setNetworkMask(model.getNetworkMask());
            editingModel.setAccessDirection(model.getAccessDirection());
            editingModel.setDeviceName(model.getDeviceName());
            if(editingModel.getAclStatus()!=1)
                editingModel.setAclStatus(2);
            responseListener.onSuccessOfResponse(aclSettings);
            dismiss();
        }else{
            // Server path: the request model carries over the ACL name and sequence number of the
            // edited entry; editingModel itself is updated only once the request succeeds.
            model.setAclName(editingModel.getAclName());
            model.setSequenceNo(editingModel.getSequenceNo());
            updateAclOnServer(model);
        }

    }

    /*
     *check for change in the IP address or the network mask.
     */
    private boolean isModelChanged(IPAclModel model) {
        return !model.getIpAddress().equalsIgnoreCase(editingModel.getIpAddress()) ||
                !(model.getNetworkMask()).equalsIgnoreCase(editingModel.getNetworkMask());
    }

    /*
     * Handles the API Request made to update the device.
     */
    private void updateAclOnServer(IPAclModel model) {
        // Offline, only an alert is shown and the dialog stays open with its input.
        List<IPAclModel> iPaclList = new ArrayList<>();
        iPaclList.add(model);
        if(NetgearUtils.isOnline(activity)) {
            // The v1 path is built from the session's network id, this VLAN and the user's cloud
            // id; a session retry rebuilds the same URL.
            String url = AppConstants.WEBSERVICE_API_URL + "network/v1/config/" +
                    SessionManager.getInstance(activity).getNetworkID() + "/vlan/" +
                    vlanId + "/ipAclSettings/" + SessionManager.getInstance(activity).getUserOneCloudID();
            url = url.trim();
            // The body is built from the stored status and policy plus the single-entry list.
            JSONObject jsonObject = APIRequestUtils.getUpdateIpACLRequestBody(aclStatus,policy,iPaclList, true);
            NetgearUtils.showLog(logTag, " Update Acl Setting API Url : " + url);

            String loaderMessage = activity.getResources().getString(R.string.please_wait);
            // PUT with the standard loader; the host cast requires a BaseActivity, and the
            // listener captures the model so a session retry can resend it.
            ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.PUT).url(url).jObjRequest(jsonObject).isShowDialog(true)
                    .loaderMsg(loaderMessage)
                    .headerType(AppConstants.ACCOUNT_HEADER).build();
            ((BaseActivity)activity).callAPI(builder, createUpdateListener(model));

        }else{
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }

    }

    /*
     * Validates the device name entered by the user.
     * Also sets the keyboard's Next action when the name is present.
     */
    private boolean validateDeviceName(String deviceName) {
        boolean isNameValid = true;
        // An empty name shows the required-name error on the TextInputLayout. Watcher calls pass a
        // trimmed name, so a name of only spaces counts as empty.
        if (deviceName.isEmpty()) {
            deviceNameLayout.setErrorEnabled(true);
            deviceNameLayout.setError(activity.getString(R.string.val_empty_dev_name));
            isNameValid = false;
        } else {
            deviceNameLayout.setErrorEnabled(false);
            deviceNameLayout.setError(null);
            // A present name makes the keyboard's action key move on to the first IP octet.
            deviceNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            deviceNameInput.setNextFocusDownId(R.id.mEtIp1);
        }
        // Every validation also refreshes the button state.
        updateAddButtonState();
        return isNameValid;
    }

    /*
     * Manages the visibility of the IP and IP mask error fields.
     */
    private boolean validateIpField(CustomTextView errorLayout, String ip, boolean isIPAddress) {
        boolean isValid =false;
        // Without an error view it returns false and only refreshes the button.
        if (errorLayout != null) {
            // Empty input shows the required text, input that NetgearUtils.isIPAddressValidate
            // rejects shows the invalid text; isIPAddress picks both the wording and which octet
            // group is underlined.
            if (ip.isEmpty()) {
                errorLayout.setVisibility(View.VISIBLE);
                if (isIPAddress)
                    errorLayout.setText(activity.getResources().getString(R.string.ip_address_required));
                else
                    errorLayout.setText(activity.getResources().getString(R.string.ip_mask_required));
                setIpFieldsErred(true, isIPAddress);
                isValid =false;
            } else {
                if (NetgearUtils.isIPAddressValidate(ip)) {
                    setIpFieldsErred(false, isIPAddress);
                    // INVISIBLE rather than GONE keeps the error line's space reserved.
                    errorLayout.setVisibility(View.INVISIBLE);
                    isValid =true;
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                    if (isIPAddress)
                        errorLayout.setText(activity.getResources().getString(R.string.invalid_ip_address));
                    else
                        errorLayout.setText(activity.getResources().getString(R.string.invalid_ip_mask));
                    setIpFieldsErred(true, isIPAddress);
                    isValid =false;
                }
            }
        }
        updateAddButtonState();
        return isValid;
    }

    /**
     * Manages the Add Button state in the popup dialog
     */
    private boolean updateAddButtonState() {
        // Add mode never blocks here: isValid stays true and the button is enabled; the add-mode
        // direction check sits in onAddClicked.
        boolean isValid = true;
        if (isEditMode) {
            String enteredIP = CommonCodeUtils.getText(ipField1).trim() + "." + CommonCodeUtils.getText(ipField2).trim() +
                    "." + CommonCodeUtils.getText(ipField3).trim() + "." + CommonCodeUtils.getText(ipField4).trim();

            String enterMask = CommonCodeUtils.getText(maskField1).trim() + "." + CommonCodeUtils.getText(maskField2).trim() +
                    "." + CommonCodeUtils.getText(maskField3).trim() + "." + CommonCodeUtils.getText(maskField4).trim();

            // Invalid when the name is empty, the IP is invalid, no direction is checked, or the
            // range is checked with an invalid mask.
            if (TextUtils.isEmpty(CommonCodeUtils.getText(deviceNameInput).trim()) ||
                    !NetgearUtils.isIPAddressValidate(enteredIP) ||
                    (!allowFromDeviceCheckBox.isChecked() &&
                    !allowToDeviceCheckBox.isChecked()) ||
                    addRangeCheckBox.isChecked() && !NetgearUtils.isIPAddressValidate(enterMask)) {
                isValid = false;
            }

            // A form that passes the checks is still disabled when it matches the edited entry
            // exactly. The name is compared untrimmed and all comparisons ignore case, so changing
            // only letter case leaves Save disabled.
            if(isValid){
                if(editingModel!=null &&
                        CommonCodeUtils.getText(deviceNameInput).equalsIgnoreCase(editingModel.getDeviceName()) &&
                        enteredIP.equalsIgnoreCase(editingModel.getIpAddress())){
                    // Same direction coding as onAddClicked. With neither box checked this would
                    // stay "", but that case was already rejected above.
                    String radioSelected = "";
                    if (allowFromDeviceCheckBox.isChecked() && (allowToDeviceCheckBox.isChecked())) {
                        radioSelected = "2";
                    } else {
                        if (allowFromDeviceCheckBox.isChecked()) {
                            radioSelected = "0";
                        } else {
                            if (allowToDeviceCheckBox.isChecked()) {
                                radioSelected = "1";
                            }
                        }
                    }
                    if(editingModel.getAccessDirection().equalsIgnoreCase(radioSelected) &&
                            editingModel.getNetworkMask().equalsIgnoreCase(addRangeCheckBox.isChecked() ? enterMask : "0.0.0.0")){
                        isValid= false;
                    }else{
                        isValid= true;
                    }

                }else{
                    isValid= true;
                }
            }

        }
        // Enables or disables the button and reports the same result to callers such as
        // onAddClicked.
        NetgearUtils.enableDisableButton(addButton, isValid);

        return isValid;
    }

    /*
     * Defines a text watcher for the input fields.
     */
    private final class IpFieldTextWatcher implements TextWatcher {

        /**
         * The field this watcher was attached to; its id selects the branch in afterTextChanged.
         */
        private final View view;

        private IpFieldTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable e) {
            // Octets are joined without trimming here, unlike onAddClicked; the whole address or
            // mask is revalidated on every change to any one of its four fields.
            String enteredIP = CommonCodeUtils.getText(ipField1) + "." + CommonCodeUtils.getText(ipField2) +
                    "." + CommonCodeUtils.getText(ipField3) + "." + CommonCodeUtils.getText(ipField4);

            String enterMask = CommonCodeUtils.getText(maskField1) + "." + CommonCodeUtils.getText(maskField2) +
                    "." + CommonCodeUtils.getText(maskField3) + "." + CommonCodeUtils.getText(maskField4);

            // Octet fields first advance focus, then validate the full address or mask, which also
            // refreshes the button.
            switch (view.getId()) {

                case R.id.mEtDeviceName:
                    String deviceName = CommonCodeUtils.getText(deviceNameInput).trim();
                    validateDeviceName(deviceName);
                    break;
                case R.id.mEtIp1:
                    moveFocusAfterInput(ipField1, ipField2, R.id.mEtIp2);
                    validateIpField(ipErrorText, enteredIP, true);
                    break;

                case R.id.mEtIp2:
                    moveFocusAfterInput(ipField2, ipField3, R.id.mEtIp3);
                    validateIpField(ipErrorText, enteredIP, true);
                    break;

                case R.id.mEtIp3:
                    moveFocusAfterInput(ipField3, ipField4, R.id.mEtIp4);
                    validateIpField(ipErrorText, enteredIP, true);
                    break;

                case R.id.mEtIp4:
                    handleLastOctetInput();
                    validateIpField(ipErrorText, enteredIP, true);
                    break;

                case R.id.mEtIpMask1:
                    moveFocusAfterInput(maskField1, maskField2, R.id.mEtIpMask2);
                    validateIpField(maskErrorText, enterMask, false);
                    break;

                case R.id.mEtIpMask2:
                    moveFocusAfterInput(maskField2, maskField3, R.id.mEtIpMask3);
                    validateIpField(maskErrorText, enterMask, false);
                    break;

                case R.id.mEtIpMask3:
                    moveFocusAfterInput(maskField3, maskField4, R.id.mEtIpMask4);
                    validateIpField(maskErrorText, enterMask, false);
                    break;

                case R.id.mEtIpMask4:
                    // The last mask octet only sets the Done action, as there is no further field.
                    if (!CommonCodeUtils.getText(maskField4).isEmpty() && NetgearUtils.isIPAddressColumnValid(CommonCodeUtils.getText(maskField4))) {
                        maskField4.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    }
                    validateIpField(maskErrorText, enterMask, false);
                    break;
            }
        }

        /**
         * Acts only when the current octet holds a value accepted by isIPAddressColumnValid. Three
         * digits move focus to the next field with the cursor at its end; fewer set the keyboard's
         * Next action to that field. Example: "192" jumps, "10" waits for more typing or Next; an
         * empty or rejected octet changes nothing.
         */
        private void moveFocusAfterInput(CustomTextInputEditText currentField, CustomTextInputEditText nextField, int nextFocusId) {
            if (!CommonCodeUtils.getText(currentField).isEmpty() && NetgearUtils.isIPAddressColumnValid(CommonCodeUtils.getText(currentField))) {
                if (CommonCodeUtils.getText(currentField).length() == 3) {
                    nextField.setFocusable(true);
                    nextField.setSelection(CommonCodeUtils.getText(nextField).length());
                    nextField.requestFocus();
                } else {
                    currentField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    currentField.setNextFocusRightId(nextFocusId);
                }
            }
        }

        /**
         * Works like moveFocusAfterInput for the fourth address octet, but the next stop depends
         * on the mask row: when it is visible, focus or Next goes to the first mask octet,
         * otherwise the keyboard gets Done.
         */
        private void handleLastOctetInput() {
            if (!CommonCodeUtils.getText(ipField4).isEmpty() && NetgearUtils.isIPAddressColumnValid(CommonCodeUtils.getText(ipField4))) {
                if (CommonCodeUtils.getText(ipField4).length() == 3) {
                    if (ipMaskLayout.getVisibility() == View.VISIBLE) {
                        maskField1.setFocusable(true);
                        maskField1.setSelection(CommonCodeUtils.getText(maskField1).length());
                        maskField1.requestFocus();
                    } else {
                        ipField4.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    }
                } else {
                    if (ipMaskLayout.getVisibility() == View.VISIBLE) {
                        ipField4.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        ipField4.setNextFocusRightId(R.id.mEtIpMask1);
                    } else {
                        ipField4.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    }
                }
            }
        }
    }

    /**
     * to validate the fields within the model.
     */
    private boolean validateModel(IPAclModel model) {
        boolean isValid = false;
        if (model != null) {
            // All three validators run, so every field shows its error at once, and the result is
            // true only when name, IP and mask all pass. Example: a valid name and IP with a
            // rejected mask make the second test false, so isValid stays false.
            boolean isFieldsValid = validateDeviceName(model.getDeviceName());
            if (!validateIpField(ipErrorText, model.getIpAddress(), true) && isFieldsValid) {
                isFieldsValid = false;
            }
            if (validateIpField(maskErrorText, model.getNetworkMask(), false) || !isFieldsValid) {
                isValid = isFieldsValid;
            }
        }
        return isValid;
    }

    /*
     * checks that the IP and mask are not already in the list of the selected policy.
     */
    private boolean isUniqueEntry(IPAclModel normalModel) {
        // Returns true when aclSettings or the model is null, when the policy is neither "Allow "
        // nor "Deny ", or when the selected list is null or empty.
        boolean isExistingEntry = false;

        if (aclSettings != null && normalModel != null) {
            List<IPAclModel> iPaclList = null ;

            // A String switch matches exactly, case and trailing space included.
            switch(policy){
                case "Allow ":
                    if(aclSettings.getIpWhiteList()!=null){
                        iPaclList = aclSettings.getIpWhiteList();
                    }
                    break;
                case "Deny ":
                    if(aclSettings.getIpBlackList()!=null){
                        iPaclList = aclSettings.getIpBlackList();
                    }
                    break;
                default:
                    break;
            }
            if(iPaclList!=null && !iPaclList.isEmpty()){
                for(int index = 0; index < iPaclList.size(); index++){
                     if(iPaclList.get(index).getIpAddress().equalsIgnoreCase(normalModel.getIpAddress()) &&
                            iPaclList.get(index).getNetworkMask().equalsIgnoreCase(normalModel.getNetworkMask())){
                        isExistingEntry = true;
                         break;
                    }
                }
            }
        }
        return !isExistingEntry;
    }



    /*
     * Adding the model to the device acl settings...(in the dummy list)
     */
    private AclSettingsPojo addToAclSettings(IPAclModel iPaclModel){
        // With no settings yet, a new holder is created carrying the dialog's aclStatus.
        if(aclSettings==null){
            aclSettings = new AclSettingsPojo();
            aclSettings.setIpAclStatus(aclStatus);
        }

        List<IPAclModel> ipList = null;

        // "Allow " (any case) selects the white list and everything else the black list; a missing
        // list is created and stored back below.
        if(policy.equalsIgnoreCase("Allow ")){
            ipList = aclSettings.getIpWhiteList();
        }else{
            ipList = aclSettings.getIpBlackList();
        }

        if(ipList==null){
            ipList = new ArrayList<>();
        }

        // Entries added this way get ACL status 1, which saveModel leaves as is when they are
        // edited later.
        iPaclModel.setAclStatus(1);
        ipList.add(iPaclModel);

        if(policy.equalsIgnoreCase("Allow ")){
            aclSettings.setIpWhiteList(ipList);
        }else{
            aclSettings.setIpBlackList(ipList);
        }
        return aclSettings;

    }

    /*
     * Adds the entries to the device acl list on the server.
     */
    private void addAclOnServer(List<IPAclModel> iPaclList) {
        // Sends a v2 POST; offline, only an alert is shown.
        if(NetgearUtils.isOnline(activity)) {
            String url = AppConstants.WEBSERVICE_API_URL + "network/v2/config/" +
                    SessionManager.getInstance(activity).getNetworkID() + "/vlan/" +
                    vlanId + "/ipAclSettings/" + SessionManager.getInstance(activity).getUserOneCloudID();
            url = url.trim();

            // A fresh settings holder is built for the request: the entries go in the white-list
            // slot and the policy in the selected-policy field, and both are passed to
            // APIRequestUtils.getAddIpACLRequestBody.
            AclSettingsPojo newAclSettings = new AclSettingsPojo();
            newAclSettings.setIpAclStatus(aclStatus);
            newAclSettings.setIpWhiteList(iPaclList);
            newAclSettings.setStrSelectedIpAclPolicy(policy);
            JSONObject jsonObject = null;
            try {
                jsonObject = APIRequestUtils.getAddIpACLRequestBody(newAclSettings);
                NetgearUtils.showLog(logTag, " Add Acl Setting API Url : " + url);

                String loaderMessage = activity.getResources().getString(R.string.please_wait);
                // The listener keeps the list so a session retry resends the same entries.
                ApiJsonObjectRequestBuilder builder = new ApiJsonObjectRequestBuilder.Builder()
                        .methodType(Request.Method.POST).url(url).jObjRequest(jsonObject).isShowDialog(true)
                        .loaderMsg(loaderMessage)
                        .headerType(AppConstants.ACCOUNT_HEADER).build();
                ((BaseActivity) activity).callAPI(builder, createAddListener(iPaclList));
            }catch (JSONException j){
                // A JSONException while building the body shows a generic error; no request is
                // sent and the dialog stays open.
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                        activity.getResources().getString(R.string.some_error_occurred),
                        activity.getResources().getString(R.string.ok), null, false);

            }
        }else{
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /*
     * Created add rule listener for manual add mode.
     */
    private WebAPIStatusListener createAddListener(List<IPAclModel> iPaclList){
        // Callback contract used here: params[0] carries a message, on false status params[3]
        // carries a session-expired flag, and on true status params[2] is an Object[] whose first
        // item is the response JSON.
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                // A missing or empty message falls back to the generic error text.
                String failureMessage = "";
                if(params!=null)
                    failureMessage = (String) params[0];
                if(TextUtils.isEmpty(failureMessage)){
                    failureMessage = activity.getResources().getString(R.string.some_error_occurred);
                }

                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", failureMessage,
                        activity.getResources().getString(R.string.ok), null, false);
            }

            @Override
            public void falseStatus(Object... params) {
                boolean isSessionExpired = false;
                if(params!=null)
                    isSessionExpired =(boolean) params[3];
                // On an expired session the same add is sent again without hiding the progress
                // dialog first; otherwise the message from params[0] is shown.
                if(isSessionExpired){
                    addAclOnServer(iPaclList);
                }else {
                    NetgearUtils.hideProgressDialog();
                    if (params != null) {
                        String errorMessage = (String) params[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMessage,
                                activity.getResources().getString(R.string.ok), null, false);
                    }
                }
            }

            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                if(params!=null){
                    Object[] args = (Object[]) params[2];
                    JSONObject jsonObject = (JSONObject) args[0];
                    // A null response or an unparsed model ends with only the progress dialog
                    // hidden.
                    if(jsonObject !=null){
                        // The response may list per-entry failures. Any failure keeps the dialog
                        // open and shows a trimmed message built from them, or the generic text
                        // when that message is empty.
                        AddAclInfoModel aclModel = ParsingUtils.parseAclAdditionResponse(jsonObject);
                        if (aclModel!=null){
                            List<AclFailureInfoModel> failureInfoModels = aclModel.getmFailureList();
                            if(failureInfoModels!=null && !failureInfoModels.isEmpty()){

                                String failMessage =
                                        ParsingUtils.createAclFailureMessage(activity, failureInfoModels, true);
                                if (TextUtils.isEmpty(failMessage))
                                    failMessage = activity.getResources().getString(R.string.some_error_occurred);
                                failMessage = failMessage.trim();
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", failMessage,
                                        activity.getResources().getString(R.string.ok), null, false);
                            }else{
                                // Only a response with no failures closes the dialog and reports
                                // success, passing the aclSettings the dialog holds.
                                dismiss();
                                if(responseListener!=null){
                                    responseListener.onSuccessOfResponse(aclSettings);
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /*
     * Creates the listener for the rule update request in edit mode.
     */
    private WebAPIStatusListener createUpdateListener(IPAclModel model){
        // Same callback contract as createAddListener, with updateAclOnServer as the retry.
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String failureMessage = "";
                if(params!=null)
                    failureMessage = (String) params[0];
                if(TextUtils.isEmpty(failureMessage)){
                    failureMessage = activity.getResources().getString(R.string.some_error_occurred);
                }

                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", failureMessage,
                        activity.getResources().getString(R.string.ok), null, false);
            }

            @Override
            public void falseStatus(Object... params) {
                boolean isSessionExpired = false;
                if(params!=null)
                isSessionExpired =(boolean) params[3];
                if(isSessionExpired){
                    // Resends the same model when the session had expired.
                    updateAclOnServer(model);
                }else {
                    NetgearUtils.hideProgressDialog();
                    if (params != null) {
                        String errorMessage = (String) params[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMessage,
                                activity.getResources().getString(R.string.ok), null, false);
                    }
                }
            }

            @Override
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();

                if(params!=null){
                    Object[] args = (Object[]) params[2];
                    JSONObject jsonObject = (JSONObject) args[0];
                    if(jsonObject !=null){
                        // Any non-null response counts as success; its content isn't read.
                        dismiss();
                        if(responseListener!=null){
                            // editingModel takes the saved values only when a listener is set, and
                            // after dismiss; the listener then receives aclSettings.
                            editingModel.setIpAddress(model.getIpAddress());
                            editingModel.setNetworkMask(model.getNetworkMask());
                            editingModel.setAccessDirection(model.getAccessDirection());
                            editingModel.setDeviceName(model.getDeviceName());
                            responseListener.onSuccessOfResponse(aclSettings);
                        }
                    }
                }

            }
        };
    }
}
