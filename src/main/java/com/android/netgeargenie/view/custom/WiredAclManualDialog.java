/*
 * Shows a modal dialog where the user enters a device name, a MAC address split over six
 * two-character fields and, for the active allow or deny policy, the access directions, and then
 * turns that input into an ACL entry. The constructor loads the layout and looks up the views. It
 * wires input filters, per-field text watchers and click handlers, and sorts the caller's titled
 * policy lists into four lists used for duplicate checks. While the user types, a filter screens
 * each insertion, and a watcher enables and focuses the next octet field and refreshes the MAC
 * error line. Add runs validateEntry, then isNotDuplicate, and then either merges the result into
 * the shared ACL list and backs out when opened from AddVLAN, or hands it to the IAddMac callback.
 * Close, Cancel and a successful Add all end in dismiss, which also releases the ButterKnife
 * bindings.
 */
package com.android.netgeargenie.view.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.ACLModel;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.AccessManagementScreen;
import com.android.netgeargenie.view.AddVLAN;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class WiredAclManualDialog extends Dialog {

    /**
     * Tag passed to NetgearUtils.showLog by the list loader and by the MAC watcher.
     */
    private final String logTag = WiredAclManualDialog.class.getSimpleName();
    @BindView(R.id.rLCrossImage)
    RelativeLayout rLCrossImage;
    /**
     * This row and rlAccessFromThisDevice get a red background in validateEntry when no direction
     * is chosen; the toggle handlers clear it again.
     */
    @BindView(R.id.rlAccessToThisDevice)
    RelativeLayout rlAccessToThisDevice;
    /**
     * Used as the tap target for the to-device toggle; initViews points it at R.id.rlToLayout, not
     * at the id in this annotation.
     */
    @BindView(R.id.rLAllowToDevice)
    RelativeLayout rLAllowToDevice;
    /**
     * Tap target for the from-device toggle; initViews reassigns it to R.id.rlFromLayout.
     */
    @BindView(R.id.rLAllowFromDevice)
    RelativeLayout rLAllowFromDevice;
    @BindView(R.id.rlAccessFromThisDevice)
    RelativeLayout rlAccessFromThisDevice;
    /**
     * Its visibility doubles as state: INVISIBLE means validation flagged the row, and
     * toggleAllowToDevice tests for that first.
     */
    @BindView(R.id.mCbAllowAccessToThisDevice)
    AppCompatCheckBox mCbAllowAccessToThisDevice;
    @BindView(R.id.mCbAllowAccessFromThisDevice)
    AppCompatCheckBox mCbAllowAccessFromThisDevice;
    @BindView(R.id.mTILayoutDeviceName)
    TextInputLayout mTILayoutDeviceName;
    /**
     * Single MAC error line shared by validateEntry and every watcher.
     */
    @BindView(R.id.mErrorLayoutMACAddress)
    CustomTextView mErrorLayoutMACAddress;
    @BindView(R.id.mEtDeviceName)
    CustomTextInputEditText mEtDeviceName;
    /**
     * Each of the six octet fields is limited to two characters; only mEtMac1 starts enabled, and
     * each later field is enabled by the watcher of the one before it.
     */
    @BindView(R.id.mEtMac1)
    CustomTextInputEditText mEtMac1;
    @BindView(R.id.mEtMac2)
    CustomTextInputEditText mEtMac2;
    @BindView(R.id.mEtMac3)
    CustomTextInputEditText mEtMac3;
    @BindView(R.id.mEtMac4)
    CustomTextInputEditText mEtMac4;
    @BindView(R.id.mEtMac5)
    CustomTextInputEditText mEtMac5;
    @BindView(R.id.mEtMac6)
    CustomTextInputEditText mEtMac6;
    @BindView(R.id.mBtnCancel)
    Button mBtnCancel;
    @BindView(R.id.mBtnAdd)
    Button mBtnAdd;
    /**
     * Label texts and icons below are picked in initViews according to the policy.
     */
    @BindString(R.string.str_allow)
    String mStrAllow;
    @BindString(R.string.str_deny)
    String mStrDeny;
    @BindView(R.id.imPolicyIndicator)
    ImageView imPolicyIndicator;
    @BindView(R.id.mTvPolicySelected)
    CustomTextView mTvPolicySelected;
    @BindView(R.id.mTvAllowAccessFromThisDevice)
    CustomTextView mTvAllowAccessFromThisDevice;
    @BindView(R.id.mTvAllowAccessToThisDevice)
    CustomTextView mTvAllowAccessToThisDevice;
    @BindString(R.string.allow_access_from_this_device)
    String mStrAllowAccessFromDevice;
    @BindString(R.string.allow_access_to_this_device)
    String mStrAllowAccessToDevice;
    @BindString(R.string.deny_access_from_this_device)
    String mStrDenyAccessFromDevice;
    @BindString(R.string.deny_access_to_this_device)
    String mStrDenyAccessToDevice;
    @BindDrawable(R.drawable.icon_allow)
    Drawable mDrawIconAllow;
    @BindDrawable(R.drawable.icon_block)
    Drawable mDrawIconBlock;
    @BindString(R.string.txt_allow_list)
    String mStrAllowList;
    @BindString(R.string.txt_block_list)
    String mStrBlockList;
    /**
     * Prefix for duplicate popups; isNotDuplicate appends a space and the allow or block list
     * name.
     */
    @BindString(R.string.alert_msg_duplicate_mac)
    String mStrMacAlreadyExist;
    @BindString(R.string.alert_msg_duplicate_custom_mac)
    String mStrCustomMacAlreadyExist;


    /**
     * Used for string and drawable lookups and, on the AddVLAN path, to leave the screen through
     * onBackPressed.
     */
    private final Activity activity;
    /**
     * Compared with AddVLAN's simple class name in submitMac to choose between merging into
     * aclList and calling the callback.
     */
    private String fromScreen;

    /**
     * Called without a null check for duplicate messages and, off the AddVLAN path, for the new
     * entry.
     */
    private final IAddMac callback;
    /**
     * Returned by ButterKnife.bind in initViews and released in dismiss.
     */
    private Unbinder unbinder;
    /**
     * A single filter instance holds no state and is shared by all six octet fields; it only
     * forwards to the static macFilter.
     */
    private final InputFilter macInputFilter = (source, start, end, dest, dstart, dend) ->
            macFilter(source, start, end, dest, dstart, dend);

    /**
     * Never reassigned in this class, so every ACLModel built here carries an empty mode.
     */
    private String strMode = "";
    /**
     * Matched case-insensitively against "Allow " and "Deny ", each with a trailing space. Any
     * other value gets the deny look in initViews and matches neither branch in isNotDuplicate or
     * submitMac. It must be non-null, since initViews calls equalsIgnoreCase on it.
     */
    private String policy;

    /**
     * The four lists start empty, and populateLists may replace them with the lists held by the
     * matching titled entries; submitMac adds the new entry to allowDevices or denyDevices.
     */
    private List<MacAclModel> allowDevices = new ArrayList<>();
    private List<MacAclModel> denyDevices = new ArrayList<>();
    private List<MacAclModel> customAllowDevices = new ArrayList<>();
    private List<MacAclModel> customDenyDevices = new ArrayList<>();
    /**
     * Holds only the entries added through this dialog; it becomes the item list of the ACLModel
     * that submitMac hands on.
     */
    private List<MacAclModel> manualDevices = new ArrayList<>();
    /**
     * The caller's list, edited in place on the AddVLAN path; when it is null nothing is merged.
     */
    private List<ACLModel> aclList;

    /**
     * Fields are assigned before initViews because initViews reads policy; populateLists runs last
     * and only fills the duplicate-check lists.
     */
    public WiredAclManualDialog(@NonNull Activity activity, IAddMac callback, String fromScreen,
                                List<ACLModel> aclItem,
                                List<ACLModel> listItem, String strPolicy) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.aclList = aclItem;
        this.fromScreen = fromScreen;
        this.policy = strPolicy;
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_mac_authentication_device_add_pop_up);
        // Back presses and outside taps do not close the dialog, so only the close icon, Cancel or
        // a successful add does.
        setCancelable(false);
        initViews(WiredAclManualDialog.this);
        populateLists(listItem);
    }

    //   2 - Allow to device and Allow from device are both on
    //   1 - Allow to device is on and Allow from device is off
    //   0 - Allow to device is off and Allow from device is on
    private String accessDirection(AppCompatCheckBox mCbAllowAccessToThisDevice,
                                   AppCompatCheckBox mCbAllowAccessFromThisDevice) {
        // Stays empty when both boxes are unchecked. submitMac calls this only after validateEntry
        // has rejected that case in Manual mode, so the stored direction is one of the three
        // digits; for example, To checked and From unchecked gives "1".
        String direction = "";
        if (mCbAllowAccessToThisDevice.isChecked() && mCbAllowAccessFromThisDevice.isChecked()) {
            direction = "2";
        } else if (mCbAllowAccessToThisDevice.isChecked() && !mCbAllowAccessFromThisDevice.isChecked()) {
            direction = "1";
        } else if (!mCbAllowAccessToThisDevice.isChecked() && mCbAllowAccessFromThisDevice.isChecked()) {
            direction = "0";
        }
        return direction;
    }


    /**
     * Titles are compared case-insensitively. A later entry with the same title replaces the list
     * taken from an earlier one. An entry whose title matches but whose items are null drops
     * through to the "No manual list" log.
     */
    private void populateLists(List<ACLModel> listItem) {
        if (listItem != null && !listItem.isEmpty()) {
            for (int listInd = 0; listInd < listItem.size(); listInd++) {
                if (listItem.get(listInd) != null && !TextUtils.isEmpty(listItem.get(listInd).getStrTitle())) {
                    if (listItem.get(listInd).getStrTitle().equalsIgnoreCase("Allowed Devices")
                            && listItem.get(listInd).getAllowDevicesItems() != null) {
                        // Keeps the reference the getter returns, so the duplicate checks read
                        // that list and submitMac's later add goes into it.
                        allowDevices = listItem.get(listInd).getAllowDevicesItems();
                    } else if (listItem.get(listInd).getStrTitle().equalsIgnoreCase("Denied Devices")
                            && listItem.get(listInd).getDenyDevicesItems() != null) {
                        denyDevices = listItem.get(listInd).getDenyDevicesItems();
                    } else if (listItem.get(listInd).getStrTitle().equalsIgnoreCase("Custom Access - Allow")
                            && listItem.get(listInd).getCustomAllowDevicesItems() != null) {
                        customAllowDevices = listItem.get(listInd).getCustomAllowDevicesItems();
                    } else if (listItem.get(listInd).getStrTitle().equalsIgnoreCase("Custom Access - Deny")
                            && listItem.get(listInd).getCustomDeniedDevicesItems() != null) {
                        customDenyDevices = listItem.get(listInd).getCustomDeniedDevicesItems();
                    } else {
                        NetgearUtils.showLog(logTag, "No manual list");
                    }
                } else {
                    NetgearUtils.showLog(logTag, "No policy list");
                }
            }
        } else {
            NetgearUtils.showLog(logTag, "policy list null");
        }
    }

    /**
     * Called at the end of initViews, after every findViewById, so the listeners attach to the
     * views found there.
     */
    private void setClickListeners() {
        rLCrossImage.setOnClickListener(this::onCloseClicked);
        mBtnCancel.setOnClickListener(this::onCancelClicked);
        rLAllowToDevice.setOnClickListener(this::toggleAllowToDevice);
        rLAllowFromDevice.setOnClickListener(this::toggleAllowFromDevice);
        mBtnAdd.setOnClickListener(this::submitMac);
    }

    private void initViews(Dialog dialog) {
        // Binding first loads the string and drawable resources; the findViewById calls that
        // follow override the view fields.
        unbinder = ButterKnife.bind(WiredAclManualDialog.this);
        rLCrossImage = dialog.findViewById(R.id.rLCrossImage);
        // The toggle taps land on the rlToLayout and rlFromLayout containers, whose ids differ
        // from those on the field annotations.
        rLAllowToDevice = dialog.findViewById(R.id.rlToLayout);
        rlAccessToThisDevice = dialog.findViewById(R.id.rlAccessToThisDevice);
        rLAllowFromDevice = dialog.findViewById(R.id.rlFromLayout);
        rlAccessFromThisDevice = dialog.findViewById(R.id.rlAccessFromThisDevice);
        mTILayoutDeviceName = dialog.findViewById(R.id.mTILayoutDeviceName);
        mEtDeviceName = dialog.findViewById(R.id.mEtDeviceName);
        mCbAllowAccessToThisDevice = dialog.findViewById(R.id.mCbAllowAccessToThisDevice);
        mCbAllowAccessFromThisDevice = dialog.findViewById(R.id.mCbAllowAccessFromThisDevice);
        mErrorLayoutMACAddress = dialog.findViewById(R.id.mErrorLayoutMACAddress);
        mEtMac1 = dialog.findViewById(R.id.mEtMac1);
        mEtMac2 = dialog.findViewById(R.id.mEtMac2);
        mEtMac3 = dialog.findViewById(R.id.mEtMac3);
        mEtMac4 = dialog.findViewById(R.id.mEtMac4);
        mEtMac5 = dialog.findViewById(R.id.mEtMac5);
        mEtMac6 = dialog.findViewById(R.id.mEtMac6);
        mBtnCancel = dialog.findViewById(R.id.mBtnCancel);
        mBtnAdd = dialog.findViewById(R.id.mBtnAdd);
        imPolicyIndicator = dialog.findViewById(R.id.imPolicyIndicator);
        mTvPolicySelected = dialog.findViewById(R.id.mTvPolicySelected);
        mTvAllowAccessFromThisDevice = dialog.findViewById(R.id.mTvAllowAccessFromThisDevice);
        mTvAllowAccessToThisDevice = dialog.findViewById(R.id.mTvAllowAccessToThisDevice);

        // Octets 2 to 6 start disabled so the address is typed left to right; advanceFocus enables
        // each one once the octet before it is a valid pair.
        mEtMac2.setEnabled(false);
        mEtMac3.setEnabled(false);
        mEtMac4.setEnabled(false);
        mEtMac5.setEnabled(false);
        mEtMac6.setEnabled(false);
        // Filters decide what text gets into a field; the watchers added next react only to text
        // that got through.
        setMacFilters();
        addMacWatchers();
        // The device-name watcher also gets the shared MAC error view, so typing a name re-runs
        // the MAC check as well.
        mEtDeviceName.addTextChangedListener(new MacFieldWatcher(mEtDeviceName, mErrorLayoutMACAddress, mTILayoutDeviceName));

        // The trailing space is part of the match; any other string, "Deny " included, gets the
        // block icon and the deny texts.
        if (policy.equalsIgnoreCase("Allow ")) {
            imPolicyIndicator.setBackground(mDrawIconAllow);
            mTvPolicySelected.setText(mStrAllow);
            mTvAllowAccessFromThisDevice.setText(mStrAllowAccessFromDevice);
            mTvAllowAccessToThisDevice.setText(mStrAllowAccessToDevice);
        } else {
            imPolicyIndicator.setBackground(mDrawIconBlock);
            mTvPolicySelected.setText(mStrDeny);
            mTvAllowAccessFromThisDevice.setText(mStrDenyAccessFromDevice);
            mTvAllowAccessToThisDevice.setText(mStrDenyAccessToDevice);

        }
        setClickListeners();
    }

    /**
     * Checks run in order and stop at the first failure: empty trimmed name, empty MAC, then a MAC
     * rejected by NetgearUtils.isMACAddressValid. Each failing branch shows its own error and
     * clears the other one. In Manual mode a valid name and MAC still fail when neither direction
     * box is checked. The parameters shadow the fields of the same names.
     */
    private boolean validateEntry(TextInputEditText etDeviceName,
                                  String strMacAddress, TextInputLayout mTILayoutDeviceName, CustomTextView mErrorLayoutMACAddress,
                                  String strFromScreen, AppCompatCheckBox mCbAllowAccessToThisDevice,
                                  AppCompatCheckBox mCbAllowAccessFromThisDevice,
                                  RelativeLayout rlAccessToThisDevice,
                                  RelativeLayout rlAccessFromThisDevice) {
        // The name is trimmed here, so a name made only of spaces fails, even though the live
        // watcher accepts it and submitMac stores the untrimmed text.
        String strDeviceName = CommonCodeUtils.getText(etDeviceName).trim();
        strMacAddress = strMacAddress.trim();
        boolean isEntryValid = false;
        if (strDeviceName.isEmpty()) {
            mTILayoutDeviceName.setErrorEnabled(true);
            mTILayoutDeviceName.setError(activity.getString(R.string.val_empty_dev_name));
            mErrorLayoutMACAddress.setText("");
            mErrorLayoutMACAddress.setVisibility(View.GONE);
        } else if (strMacAddress.isEmpty()) {
            mErrorLayoutMACAddress.setVisibility(View.VISIBLE);
            mErrorLayoutMACAddress.setText(activity.getString(R.string.val_empty_mac));
            mTILayoutDeviceName.setError(null);
            mTILayoutDeviceName.setErrorEnabled(false);
        } else if (!NetgearUtils.isMACAddressValid(strMacAddress)) {  // invalid MAC address
            mErrorLayoutMACAddress.setVisibility(View.VISIBLE);
            mErrorLayoutMACAddress.setText(activity.getString(R.string.alert_msg_enter_valid_mac));
            mTILayoutDeviceName.setError(null);
            mTILayoutDeviceName.setErrorEnabled(false);
        } else {
            isEntryValid = true;
            if (strFromScreen.equalsIgnoreCase("Manual")) {

                // at least one access direction has to be chosen
                if (!mCbAllowAccessToThisDevice.isChecked() && !mCbAllowAccessFromThisDevice.isChecked()) {
                    // Red borders plus INVISIBLE checkboxes mark both rows; the toggle handlers
                    // treat INVISIBLE as this flagged state and reset it to checked.
                    rlAccessFromThisDevice.setVisibility(View.VISIBLE);
                    rlAccessFromThisDevice.setBackground(ContextCompat.getDrawable(activity, R.drawable.red_checkbox));
                    rlAccessToThisDevice.setVisibility(View.VISIBLE);
                    rlAccessToThisDevice.setBackground(ContextCompat.getDrawable(activity, R.drawable.red_checkbox));
                    mCbAllowAccessToThisDevice.setVisibility(View.INVISIBLE);
                    mCbAllowAccessFromThisDevice.setVisibility(View.INVISIBLE);
                    isEntryValid = false;
                }

                // The text errors are cleared even when the direction check failed, because the
                // name and MAC are valid by this point.
                mErrorLayoutMACAddress.setText("");
                mErrorLayoutMACAddress.setVisibility(View.GONE);
                mTILayoutDeviceName.setError(null);
                mTILayoutDeviceName.setErrorEnabled(false);
            } else {
                mErrorLayoutMACAddress.setText("");
                mErrorLayoutMACAddress.setVisibility(View.GONE);
                mTILayoutDeviceName.setError(null);
                mTILayoutDeviceName.setErrorEnabled(false);
                // mutate gives this field its own drawable state, so later changes to it do not
                // spread to other views sharing that drawable.
                etDeviceName.setBackground(etDeviceName.getBackground().mutate());
            }
        }

        return isEntryValid;

    }

    /**
     * Looks only in the two lists for the active policy, the regular list first and then the
     * custom one; contains relies on MacAclModel.equals. On the first hit it sends one message
     * through the callback and returns false. For example, under the allow policy an equal entry
     * in customAllowDevices yields the custom duplicate text, a space and the allow list name. Any
     * other policy skips every check and returns true.
     */
    private boolean isNotDuplicate(MacAclModel objMacAclModel) {
        boolean isNotDuplicate = true;
        if (policy.equalsIgnoreCase("Allow ")) {
            if (allowDevices.contains(objMacAclModel)) {
                isNotDuplicate = false;
                String strMsg = mStrMacAlreadyExist + " " + mStrAllowList;
                callback.showDuplicateMsgPop(strMsg);
            } else if (customAllowDevices.contains(objMacAclModel)) {
                isNotDuplicate = false;
                String strMsg = mStrCustomMacAlreadyExist + " " + mStrAllowList;
                callback.showDuplicateMsgPop(strMsg);
            }
        } else if (policy.equalsIgnoreCase("Deny ")) {
            if (denyDevices.contains(objMacAclModel)) {
                isNotDuplicate = false;
                String strMsg = mStrMacAlreadyExist + " " + mStrBlockList;
                callback.showDuplicateMsgPop(strMsg);
            } else if (customDenyDevices.contains(objMacAclModel)) {
                isNotDuplicate = false;
                String strMsg = mStrCustomMacAlreadyExist + " " + mStrBlockList;
                callback.showDuplicateMsgPop(strMsg);
            }
        }
        return isNotDuplicate;
    }

    /**
     * A hidden box, left by a failed validation, is shown, checked and has its red background
     * cleared. A visible box keeps its current checked state: when checked, the same values are
     * reapplied and the background cleared; when unchecked, it stays unchecked.
     */
    private void toggleAllowToDevice(View view) {
        if (mCbAllowAccessToThisDevice.getVisibility() == View.INVISIBLE) {
            mCbAllowAccessToThisDevice.setVisibility(View.VISIBLE);
            mCbAllowAccessToThisDevice.setChecked(true);
            rlAccessToThisDevice.setBackground(null);
        } else if (mCbAllowAccessToThisDevice.getVisibility() == View.VISIBLE) {

            if (mCbAllowAccessToThisDevice.isChecked()) {
                mCbAllowAccessToThisDevice.setVisibility(View.VISIBLE);
                mCbAllowAccessToThisDevice.setChecked(true);
                rlAccessToThisDevice.setBackground(null);

            } else {
                mCbAllowAccessToThisDevice.setChecked(false);
            }
        }
    }

    /**
     * The second test is a separate if, not an else-if, so after un-hiding the box this block also
     * runs, finds it checked and reapplies the same state; the result matches toggleAllowToDevice.
     */
    private void toggleAllowFromDevice(View view) {
        if (mCbAllowAccessFromThisDevice.getVisibility() == View.INVISIBLE) {
            mCbAllowAccessFromThisDevice.setVisibility(View.VISIBLE);
            mCbAllowAccessFromThisDevice.setChecked(true);
            rlAccessFromThisDevice.setBackground(null);
        }

        if (mCbAllowAccessFromThisDevice.getVisibility() == View.VISIBLE) {
            if (mCbAllowAccessFromThisDevice.isChecked()) {
                mCbAllowAccessFromThisDevice.setVisibility(View.VISIBLE);
                mCbAllowAccessFromThisDevice.setChecked(true);
                rlAccessFromThisDevice.setBackground(null);

            } else {
                mCbAllowAccessFromThisDevice.setChecked(false);
            }
        }
    }


    /**
     * Trimmed octets are joined with hyphens for validation: "aa","bb","cc","dd","ee","ff" gives
     * "aa-bb-cc-dd-ee-ff", and empty octets still leave their hyphens, as in "aa-----". The dialog
     * closes only when validation in Manual mode and the duplicate check both pass. Otherwise it
     * stays open showing errors, or after a popup from the callback.
     */
    private void submitMac(View view) {
        String strMacAddress = CommonCodeUtils.getText(mEtMac1).trim() + '-' + CommonCodeUtils.getText(mEtMac2).trim() + '-'
                + CommonCodeUtils.getText(mEtMac3).trim() + '-' + CommonCodeUtils.getText(mEtMac4).trim() + '-'
                + CommonCodeUtils.getText(mEtMac5).trim() + '-' + CommonCodeUtils.getText(mEtMac6).trim();
        if (validateEntry(mEtDeviceName, strMacAddress,
                mTILayoutDeviceName, mErrorLayoutMACAddress, "Manual",
                mCbAllowAccessToThisDevice, mCbAllowAccessFromThisDevice,
                rlAccessToThisDevice, rlAccessFromThisDevice)) {

            // build the new MAC entry
            MacAclModel objMacAclModel = new MacAclModel();
            objMacAclModel.setAclOperation("add");
            // The name is stored untrimmed, unlike the trimmed value that validateEntry checked.
            objMacAclModel.setStrDeviceName(CommonCodeUtils.getText(mEtDeviceName));
            // Hyphens become colons, so "aa-bb-cc-dd-ee-ff" is stored, and compared for
            // duplicates, as "aa:bb:cc:dd:ee:ff".
            objMacAclModel.setStrMacAddress(strMacAddress.replace("-", ":"));
            objMacAclModel.setStrAccessDirection(accessDirection(mCbAllowAccessToThisDevice, mCbAllowAccessFromThisDevice));
            objMacAclModel.setStrMacNetworkMask("00-00-00-00-00-00");

            if (isNotDuplicate(objMacAclModel)) {
                // With a policy other than "Allow " or "Deny ", neither branch below runs, and
                // this bare ACLModel with no title or items is what gets merged or passed on.
                ACLModel objACLModel = new ACLModel();

                if (!TextUtils.isEmpty(policy) && policy.equalsIgnoreCase("Allow ")) {
                    // manualDevices holds only the entries added through this dialog, so the built
                    // ACLModel carries those and not the whole policy list.
                    manualDevices.add(objMacAclModel);//manual items

                    objACLModel = new ACLModel();
                    objACLModel.setStrAction(policy);
                    objACLModel.setStrMode(strMode);
                    objACLModel.setStrTitle("Allowed Devices");
                    objACLModel.setAllowDevicesItems(manualDevices);

                    // Adding the entry to the policy list as well makes isNotDuplicate report it
                    // as a duplicate from now on.
                    allowDevices.add(objMacAclModel);//policy items
                } else if (!TextUtils.isEmpty(policy) && policy.equalsIgnoreCase("Deny ")) {
                    denyDevices.add(objMacAclModel);//policy items
                    manualDevices.add(objMacAclModel);//manual items

                    objACLModel = new ACLModel();
                    objACLModel.setStrAction(policy);
                    objACLModel.setStrMode(strMode);
                    objACLModel.setStrTitle("Denied Devices");
                    objACLModel.setDenyDevicesItems(manualDevices);
                }


                // aclList is changed in place and the caller sees it. The "Allowed Devices" or
                // "Denied Devices" entry matching the new entry's title takes the new items, action
                // and mode. When there is none, objACLModel is appended once after the loop.
                if (fromScreen.equalsIgnoreCase(AddVLAN.class.getSimpleName())) {
                    // With a null aclList nothing is merged, but the activity still backs out
                    // below.
                    if (aclList != null) {
                        if (!aclList.isEmpty()) {
                            boolean isMerged = false;
                            // There is no break, so every entry with the matching title is
                            // updated, and isMerged limits the fallback append to one. Each
                            // entry's title must be non-null, because equalsIgnoreCase is called
                            // on it.
                            for (int i = 0; i < aclList.size(); i++) {
                                ACLModel model = aclList.get(i);
                                if (model.getStrTitle().equalsIgnoreCase("Allowed Devices")) {
                                    if ("Allowed Devices".equalsIgnoreCase(objACLModel.getStrTitle())) {
                                        model.setAllowDevicesItems(objACLModel.getAllowDevicesItems());
                                        model.setStrAction(objACLModel.getStrAction());
                                        model.setStrMode(objACLModel.getStrMode());
                                        // Writes back the same object at the same index.
                                        aclList.set(i, model);
                                        isMerged = true;
                                    }
                                } else if (model.getStrTitle().equalsIgnoreCase("Denied Devices")) {
                                    if ("Denied Devices".equalsIgnoreCase(objACLModel.getStrTitle())) {
                                        model.setDenyDevicesItems(objACLModel.getDenyDevicesItems());
                                        model.setStrAction(objACLModel.getStrAction());
                                        model.setStrMode(objACLModel.getStrMode());
                                        aclList.set(i, model);
                                        isMerged = true;
                                    }
                                }
                            }
                            if (!isMerged) {
                                aclList.add(objACLModel);
                            }
                        } else {
                            aclList.add(objACLModel);
                        }
                    }
                    // This path never calls callback.addMac; the result reaches the caller only
                    // through aclList.
                    activity.onBackPressed();
                } else {
                    // The static flags are set before addMac, so anything the callback runs can
                    // already read them.
                    NetgearUtils.boolNoNeedToRefreshList = false;
                    NetgearUtils.strFromScreen = AccessManagementScreen.class.getSimpleName();
                    callback.addMac(objACLModel);
                }

                // Reached on both paths after a successful add; validation or duplicate failures
                // skip it and leave the dialog open.
                dismiss();
            }
        }
    }


    /**
     * Filters run in array order: macFilter screens each insertion first, then LengthFilter(2)
     * cuts whatever it let through so an octet never exceeds two characters.
     */
    private void setMacFilters() {
        mEtMac1.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mEtMac2.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mEtMac3.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mEtMac4.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mEtMac5.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mEtMac6.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
    }

    /**
     * Each field gets its own watcher so afterTextChanged can tell from the view id which field
     * changed; all of them share the one error view.
     */
    private void addMacWatchers() {
        mEtMac1.addTextChangedListener(new MacFieldWatcher(mEtMac1, mErrorLayoutMACAddress, mTILayoutDeviceName));
        mEtMac2.addTextChangedListener(new MacFieldWatcher(mEtMac2, mErrorLayoutMACAddress, mTILayoutDeviceName));
        mEtMac3.addTextChangedListener(new MacFieldWatcher(mEtMac3, mErrorLayoutMACAddress, mTILayoutDeviceName));
        mEtMac4.addTextChangedListener(new MacFieldWatcher(mEtMac4, mErrorLayoutMACAddress, mTILayoutDeviceName));
        mEtMac5.addTextChangedListener(new MacFieldWatcher(mEtMac5, mErrorLayoutMACAddress, mTILayoutDeviceName));
        mEtMac6.addTextChangedListener(new MacFieldWatcher(mEtMac6, mErrorLayoutMACAddress, mTILayoutDeviceName));
    }

    /**
     * Close, Cancel and a successful add all come through here. ButterKnife's unbind clears the
     * bound view fields and throws if the bindings were already cleared, so this must run only
     * once per dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }

    /**
     * The close icon and Cancel both discard the input without touching aclList or the callback.
     */
    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }


    /**
     * One instance watches each field. After every edit it does the field-specific step (advance
     * focus, place the final cursor or check the name) and then rechecks the whole MAC on the
     * shared error view. It reads the outer dialog's octet fields directly.
     */
    private final class MacFieldWatcher implements TextWatcher {
        private final View view;                 // Field being watched
        private final CustomTextView errorView;  // Error text view (common for all MAC fields)

        private final CustomTextInputEditText editText;  // Device name field, if it is the watched one
        private final TextInputLayout layout;

        private MacFieldWatcher(View view, CustomTextView errorView, TextInputLayout TempTextInputLayout) {
            this.view = view;
            this.errorView = errorView;
            // View.findViewById also matches the view itself, so this is the watched field when it
            // is the device-name field and null for octet fields; only the device-name branch uses
            // it.
            this.editText = view.findViewById(R.id.mEtDeviceName);
            this.layout = TempTextInputLayout;
        }


        /**
         * Moves on only once the previous octet holds exactly two characters that
         * isMACAddressColumnValid accepts. A single "a" does nothing, while an accepted "ab"
         * enables and focuses the next field and puts its cursor at the end. Fields are never
         * disabled again, so deleting an octet does not re-lock later ones.
         */
        private void advanceFocus(CustomTextInputEditText mEtMacPrev, CustomTextInputEditText mEtMacCurrent) {
            if (!TextUtils.isEmpty(CommonCodeUtils.getText(mEtMacPrev)) && CommonCodeUtils.getText(mEtMacPrev).length() == 2
                    && NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(mEtMacPrev))) {
                mEtMacCurrent.setEnabled(true);
                mEtMacCurrent.setFocusable(true);
                mEtMacCurrent.requestFocus();
                mEtMacCurrent.setSelection(CommonCodeUtils.getText(mEtMacCurrent).length());
            }
        }

        /**
         * Checks the raw text, so a name made only of spaces clears the error here even though
         * validateEntry will reject it.
         */
        private void validateDeviceName(CustomTextInputEditText editText, TextInputLayout TempTextInputLayout) {
            if (CommonCodeUtils.getText(editText).isEmpty()) {
                TempTextInputLayout.setErrorEnabled(true);
                TempTextInputLayout.setError(activity.getString(R.string.val_empty_dev_name));
            } else {
                TempTextInputLayout.setErrorEnabled(false);
                TempTextInputLayout.setError(null);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each case is chosen by the watched view's id; every field then also runs the MAC
            // check below.
            switch (this.view.getId()) {
                case R.id.mEtMac1:
                    advanceFocus(mEtMac1, mEtMac2);
                    break;
                case R.id.mEtMac2:
                    advanceFocus(mEtMac2, mEtMac3);
                    break;
                case R.id.mEtMac3:
                    advanceFocus(mEtMac3, mEtMac4);
                    break;
                case R.id.mEtMac4:
                    advanceFocus(mEtMac4, mEtMac5);
                    break;
                case R.id.mEtMac5:
                    advanceFocus(mEtMac5, mEtMac6);
                    break;
                case R.id.mEtMac6:
                    // The last octet has no next field, so a full valid pair only moves the cursor
                    // to its end.
                    if (!CommonCodeUtils.getText(mEtMac6).isEmpty() && CommonCodeUtils.getText(mEtMac6).length() == 2
                            && NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(mEtMac6))) {
                        mEtMac6.setSelection(CommonCodeUtils.getText(mEtMac6).length());
                    }
                    break;
                case R.id.mEtDeviceName:
                    validateDeviceName(editText, layout);
                    break;
            }
            // Runs for every watched field, device name included, so each keystroke anywhere
            // re-validates the joined MAC.
            if (errorView != null) {
                String strMacAddress = CommonCodeUtils.getText(mEtMac1) + "-" + CommonCodeUtils.getText(mEtMac2) + "-"
                        + CommonCodeUtils.getText(mEtMac3) + "-" + CommonCodeUtils.getText(mEtMac4) + "-"
                        + CommonCodeUtils.getText(mEtMac5) + "-" + CommonCodeUtils.getText(mEtMac6);
                NetgearUtils.showLog(logTag, " mStrMacAddress : " + strMacAddress);
                if (strMacAddress.isEmpty()) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(activity.getString(R.string.val_empty_mac));
                } else if (!NetgearUtils.isMACAddressValid(strMacAddress)) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(activity.getString(R.string.alert_msg_enter_valid_mac));
                } else {
                    // INVISIBLE keeps the error line's space in the layout, unlike the GONE used
                    // by validateEntry.
                    errorView.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Nothing is needed before or during a change; all the work happens in afterTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    }

    /**
     * Returning "" drops the inserted text, and returning source keeps it unchanged. Only the
     * inserted characters are checked, not the text the field ends up with. A deletion passes an
     * empty source, so even if that is rejected, returning "" still leaves the deletion in place.
     * A null source is returned as is.
     */
    private static CharSequence macFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return (source != null && !NetgearUtils.isMACAddressColumnValid(source.toString())) ? "" : source;
    }

    /**
     * Implemented by the caller. addMac receives the built entry when the dialog was not opened
     * from AddVLAN, and showDuplicateMsgPop receives the text built by isNotDuplicate.
     */
    public interface IAddMac {
        void addMac(ACLModel objACLModel);

        void showDuplicateMsgPop(String msg);

    }


}
