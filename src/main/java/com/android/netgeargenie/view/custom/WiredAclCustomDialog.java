/*
 * A non-cancelable dialog builds one custom MAC ACL entry that links a source ("from") device to a
 * destination ("to") device, then hands it to the caller. The constructor shows the dialog and
 * binds its views. It then reads any existing custom allow and deny device lists, wires input
 * filters, text watchers and click handlers, and fills both spinners from one shared list that
 * starts with a Manual row followed by the connected clients. Picking Manual in a spinner reveals
 * a name field and six two-character MAC fields, which watchers check as the user types and use to
 * move focus forward. Add builds the entry from spinner rows or typed fields and drops it if the
 * current policy's custom list already holds it. Otherwise it wraps the entry in an ACLModel
 * titled for allow or deny, then either merges it into the policy list and goes back (caller
 * AddVLAN) or passes it to the listener, and the dialog closes.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.ConnectedClientListAdapter;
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

/**
 * Holds two parallel groups of inputs, from and to, each with a spinner, a manual block holding a
 * name field, six MAC fields and an error text. The two groups follow the same steps and differ
 * only in which views they touch.
 */
public class WiredAclCustomDialog extends Dialog {
    /**
     * These three strings are filled by ButterKnife.bind in the constructor and are read only by
     * checkNotDuplicate, which joins the duplicate text, a space and the allow-list or block-list
     * label into one message.
     */
    @BindString(R.string.txt_allow_list)
    String mStrAllowList;
    @BindString(R.string.txt_block_list)
    String mStrBlockList;
    @BindString(R.string.alert_msg_duplicate_custom_mac)
    String mStrCustomMacAlreadyExist;
    private final String TAG = WiredAclCustomDialog.class.getSimpleName();
    /**
     * Each view field below is filled twice: by ButterKnife.bind in the constructor and again by
     * bindViews with findViewById on the same ids of the same dialog, so both passes point at the
     * same views.
     */
    @BindView(R.id.mSpinnerFromList)
    Spinner mSpinnerFromList;
    @BindView(R.id.mSpinnerToList)
    Spinner mSpinnerToList;
    @BindView(R.id.mTILayoutDeviceName)
    TextInputLayout mTILayoutDeviceName;
    @BindView(R.id.manual_mac_addition_addition_from_list)
    RelativeLayout manualMacDeviceAdditionFromList;
    @BindView(R.id.mEtDeviceName)
    CustomTextInputEditText mEtFromDeviceName;
    @BindView(R.id.mEtMac1)
    CustomTextInputEditText mFromEtMac1;
    @BindView(R.id.mEtMac2)
    CustomTextInputEditText mFromEtMac2;
    @BindView(R.id.mEtMac3)
    CustomTextInputEditText mFromEtMac3;
    @BindView(R.id.mEtMac4)
    CustomTextInputEditText mFromEtMac4;
    @BindView(R.id.mEtMac5)
    CustomTextInputEditText mFromEtMac5;
    @BindView(R.id.mEtMac6)
    CustomTextInputEditText mFromEtMac6;
    @BindView(R.id.mBtnCancel)
    Button mBtnCancel;
    @BindView(R.id.mBtnAdd)
    Button mBtnAdd;
    @BindView(R.id.mErrorLayoutMACAddress)
    CustomTextView mFromErrorLayoutMACAddress;
    @BindView(R.id.manual_mac_addition_addition_to_list)
    RelativeLayout manualMacDeviceAdditionToList;
    @BindView(R.id.mToEtDeviceName)
    CustomTextInputEditText mEtToDeviceName;
    @BindView(R.id.mTvPopUpHeaderText)
    CustomTextView mTvPopUpHeaderText;
    @BindView(R.id.rLCrossImage)
    RelativeLayout rLCrossImage;
    @BindView(R.id.rlPolicyLayout)
    RelativeLayout rlPolicyLayout;
    @BindView(R.id.mToEtMac1)
    CustomTextInputEditText mToEtMac1;
    @BindView(R.id.mToEtMac2)
    CustomTextInputEditText mToEtMac2;
    @BindView(R.id.mToEtMac3)
    CustomTextInputEditText mToEtMac3;
    @BindView(R.id.mToEtMac4)
    CustomTextInputEditText mToEtMac4;
    @BindView(R.id.mToEtMac5)
    CustomTextInputEditText mToEtMac5;
    @BindView(R.id.mToEtMac6)
    CustomTextInputEditText mToEtMac6;
    @BindView(R.id.mToErrorLayoutMACAddress)
    CustomTextView mToErrorLayoutMACAddress;
    @BindView(R.id.mTIToLayoutDeviceName)
    TextInputLayout mTIToLayoutDeviceName;
    @BindView(R.id.imPolicyIndicator)
    ImageView imPolicyIndicator;
    @BindView(R.id.mTvPolicySelected)
    CustomTextView mTvPolicySelected;
    /**
     * Source of resources, drawables and adapter context, and the target of onBackPressed on the
     * AddVLAN path.
     */
    private Activity activity;
    private ConnectedClientListAdapter fromAdapter;
    private ConnectedClientListAdapter toAdapter;
    /**
     * Compared, ignoring case, with AddVLAN's simple class name to choose between merging into
     * policyList and calling the listener.
     */
    private String callerName;
    /**
     * Used for addMac on the non-AddVLAN path and for showDuplicateMsgPop whenever a duplicate is
     * found, so it must be non-null in those cases.
     */
    private WiredAclManualDialog.IAddMac addMacListener;
    /**
     * Receives the constructor's mPolicyList argument; the separate policyList argument is only
     * read by loadExistingPolicies.
     */
    private List<ACLModel> policyList;
    private Unbinder unbinder;
    /**
     * The caller's connected clients; buildSpinnerItems copies their references into a new list
     * behind the Manual row and does not change this one.
     */
    private List<MacAclModel> clientList;
    /**
     * Every entry built by buildPolicyModel is appended here, and this same list object becomes
     * the allow or deny item list of the returned ACLModel.
     */
    private List<MacAclModel> pendingMacModels = new ArrayList<>();
    private List<MacAclModel> connectedClientList = new ArrayList<>();
    /**
     * Expected to be "Allow " or "Deny " (ignoring case). It must be non-null because
     * updatePolicyIndicator calls equalsIgnoreCase on it during construction.
     */
    private String policy;
    /**
     * One filter instance is shared by all twelve MAC fields; it keeps no state of its own and
     * only forwards to the static filterMacCharacters.
     */
    private InputFilter macInputFilter = (source, start, end, dest, dstart, dend) -> filterMacCharacters(source, start, end, dest, dstart, dend);
    /**
     * Both custom lists start empty. loadExistingPolicies may replace them with the item lists of
     * existing custom policies, checkNotDuplicate searches them, and buildPolicyModel appends the
     * new entry to one of them.
     */
    private List<MacAclModel> customAllowList = new ArrayList<>();
    private List<MacAclModel> customDenyList = new ArrayList<>();

    /**
     * The order matters. The dialog is shown and bound first, existing custom lists are loaded
     * before any entry can be checked, bindViews sets up indicator, filters, watchers and buttons,
     * and the spinners are filled last.
     */
    public WiredAclCustomDialog(Activity activity, WiredAclManualDialog.IAddMac addMacListener, String callerName, List<ACLModel> policyList, String policy, List<MacAclModel> clientList, List<ACLModel> mPolicyList) {
        super(activity);
        this.activity = activity;
        this.addMacListener = addMacListener;
        this.callerName = callerName;
        this.policy = policy;
        this.policyList = mPolicyList;
        this.clientList = clientList;
        // Android requires window features to be requested before content is set, so this call has
        // to precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_mac_authentication_device_add_pop_up);
        // Back presses and outside touches do not close the dialog; only the cross, Cancel or a
        // successful Add reach dismiss.
        setCancelable(false);
        show();
        unbinder = ButterKnife.bind(this);
        loadExistingPolicies(policyList);
        bindViews(this);
        setupSpinners();
    }

    /**
     * buildMacModel returns null only after validateMacInput has shown an error, so the dialog
     * simply stays open. The duplicate check must run before buildPolicyModel, because that method
     * appends the entry to the custom list that the check searches.
     */
    private void onAddClick(View view) {
        MacAclModel macModel = buildMacModel();
        if (macModel == null || !checkNotDuplicate(macModel)) {
            return;
        }

        ACLModel aclModel = buildPolicyModel(macModel);
        applyPolicyModel(aclModel);

        dismiss();
    }

    /**
     * Advances only when the current field holds exactly two characters that pass
     * isMACAddressColumnValid. For example, typing "A" keeps focus, and typing "B" after it gives
     * "AB", which enables and focuses the next field and puts its cursor at the end. Fields two to
     * six start disabled, so this is the step that enables them one by one.
     */
    private void advanceMacFocus(CustomTextInputEditText current, CustomTextInputEditText next) {
        if (!TextUtils.isEmpty(CommonCodeUtils.getText(current)) && CommonCodeUtils.getText(current).length() == 2 && NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(current))) {
            next.setEnabled(true);
            next.setFocusable(true);
            next.requestFocus();
            next.setSelection(CommonCodeUtils.getText(next).length());
        }
    }

    /**
     * Any policy other than "Allow " (ignoring case) shows the block icon and the deny text, so
     * "Deny " and every other value take the second branch.
     */
    private void updatePolicyIndicator() {
        if (policy.equalsIgnoreCase("Allow ")) {
            imPolicyIndicator.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_allow));
            mTvPolicySelected.setText(activity.getResources().getString(R.string.str_allow));
        } else {
            imPolicyIndicator.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_block));
            mTvPolicySelected.setText(activity.getResources().getString(R.string.str_deny));
        }
    }

    /**
     * Both spinners read from the same row list. Selecting a row shows or hides that group's
     * manual block and marks a non-Manual row's model as selected.
     */
    private void setupSpinners() {
        NetgearUtils.showLog(TAG, "**************************** setMacDeviceSpinner **********************");

        // spinnerItems is the very list both adapters wrap. connectedClientList is a separate copy
        // taken once here and not changed later.
        List<MacAclModel> spinnerItems = buildSpinnerItems(clientList);
        // The copy also holds the Manual row at index 0, not only the clients.
        connectedClientList = new ArrayList<>();
        connectedClientList.addAll(spinnerItems);
        NetgearUtils.showLog(TAG, "mGlobalConnectedClientList size : " + connectedClientList.size());

        mSpinnerToList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                // Row 0 is the Manual row, so while it is selected this group's name and MAC
                // fields are visible.
                if (spinnerItems.get(position).getStrDeviceName().equalsIgnoreCase("Manual")) {
                    manualMacDeviceAdditionToList.setVisibility(View.VISIBLE);
                } else {
                    manualMacDeviceAdditionToList.setVisibility(View.GONE);
                }
                MacAclModel selectedMacAclModel = spinnerItems.get(position);
                if (!selectedMacAclModel.getStrDeviceName().equalsIgnoreCase("Manual")) {
                    // The flag is only ever set here, never cleared, so a row picked once in
                    // either spinner stays marked. Because both adapters wrap this list, the mark
                    // is on the shared model. set() stores the same object back at its own index.
                    if (!selectedMacAclModel.isBoolIsItemSelected()) {
                        selectedMacAclModel.setBoolIsItemSelected(true);
                        NetgearUtils.showLog(TAG, "macAclModelList : size : " + spinnerItems.size());
                        spinnerItems.set(position, selectedMacAclModel);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });

        mSpinnerFromList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, long id) {

                // Same steps as the to spinner, applied to the from group's manual block.
                if (spinnerItems.get(position).getStrDeviceName().equalsIgnoreCase("Manual")) {
                    manualMacDeviceAdditionFromList.setVisibility(View.VISIBLE);
                } else {
                    manualMacDeviceAdditionFromList.setVisibility(View.GONE);
                }

                MacAclModel selectedMacAclModel = spinnerItems.get(position);
                if (!selectedMacAclModel.getStrDeviceName().equalsIgnoreCase("Manual")) {

                    if (!selectedMacAclModel.isBoolIsItemSelected()) {
                        selectedMacAclModel.setBoolIsItemSelected(true);
                        spinnerItems.set(position, selectedMacAclModel);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
            }
        });
    }

    /**
     * The parameter is the caller's client list, not the field of the same name. The rows are a
     * Manual entry with an empty MAC at index 0 followed by every client in order, so two clients
     * give three rows. Both adapters are built over this one list object and attached here, before
     * the selection listeners are added.
     */
    private List<MacAclModel> buildSpinnerItems(List<MacAclModel> connectedClientList) {
        List<MacAclModel> macList = new ArrayList<>();

        MacAclModel manualMacAclModel = new MacAclModel();
        manualMacAclModel.setStrDeviceName("Manual");
        manualMacAclModel.setStrMacAddress("");

        macList.add(0, manualMacAclModel);
        macList.addAll(connectedClientList);

        fromAdapter = new ConnectedClientListAdapter(activity, R.layout.custom_spinner_row_item, macList, "OTHERS");
        toAdapter = new ConnectedClientListAdapter(activity, R.layout.custom_spinner_row_item, macList, "OTHERS");

        mSpinnerFromList.setAdapter(fromAdapter);
        mSpinnerToList.setAdapter(toAdapter);

        return macList;
    }

    /**
     * Fields two to six of each group start disabled, and advanceMacFocus enables them in turn;
     * the first field stays enabled. Each field gets the character filter first and a
     * two-character LengthFilter second. Android applies filters in array order, so inserted text
     * is checked by filterMacCharacters before being cut to two characters.
     */
    private void setupMacFilters() {
        mFromEtMac2.setEnabled(false);
        mFromEtMac3.setEnabled(false);
        mFromEtMac4.setEnabled(false);
        mFromEtMac5.setEnabled(false);
        mFromEtMac6.setEnabled(false);

        mFromEtMac1.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mFromEtMac2.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mFromEtMac3.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mFromEtMac4.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mFromEtMac5.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mFromEtMac6.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});

        mToEtMac2.setEnabled(false);
        mToEtMac3.setEnabled(false);
        mToEtMac4.setEnabled(false);
        mToEtMac5.setEnabled(false);
        mToEtMac6.setEnabled(false);

        mToEtMac1.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mToEtMac2.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mToEtMac3.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mToEtMac4.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mToEtMac5.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        mToEtMac6.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
    }

    private void refreshSpinnerAdapter(String identifier, List<MacAclModel> macList) {
        if (identifier.equalsIgnoreCase("from ")) {
            NetgearUtils.showLog(TAG, "list size : " + macList.size());
            if (fromAdapter != null) {
                fromAdapter.notifyDataSetChanged();
            } else {
                fromAdapter = new ConnectedClientListAdapter(activity, R.layout.custom_spinner_row_item, macList, identifier);
                mSpinnerFromList.setAdapter(fromAdapter);
            }
        } else if (identifier.equalsIgnoreCase("to ")) {
            if (toAdapter != null) {
                toAdapter.notifyDataSetChanged();
            } else {
                toAdapter = new ConnectedClientListAdapter(activity, R.layout.custom_spinner_row_item, macList, identifier);
                mSpinnerToList.setAdapter(fromAdapter);
            }
        }
    }

    /**
     * Shows the empty-name error as soon as the field is empty and clears it otherwise. There is
     * no trim here, so a name of only spaces passes this check, unlike validateMacInput, which
     * trims first.
     */
    private void validateDeviceName(CustomTextInputEditText deviceNameEditText, TextInputLayout textInputLayout) {
        String deviceName = CommonCodeUtils.getText(deviceNameEditText);
        if (deviceName.isEmpty()) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getString(R.string.val_empty_dev_name));
        } else {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }
    }

    /**
     * The AddVLAN path edits the shared policyList in place and then navigates back. Every other
     * caller gets the model through addMac, after two NetgearUtils statics are set.
     */
    private void applyPolicyModel(ACLModel aclModel) {
        if (callerName.equalsIgnoreCase(AddVLAN.class.getSimpleName())) {
            if (policyList != null) {
                if (!policyList.isEmpty()) {
                    boolean customPolicyFound = false;
                    // The loop never stops early, so every entry whose title matches the new
                    // model's title (ignoring case) gets the new items, action and mode.
                    for (int i = 0; i < policyList.size(); i++) {
                        ACLModel currentPolicy = policyList.get(i);

                        // An existing custom entry with the same title keeps its title and takes
                        // the new items, action and mode.
                        if (currentPolicy.getStrTitle().equalsIgnoreCase("Custom Access - Allow") && "Custom Access - Allow".equalsIgnoreCase(aclModel.getStrTitle())) {
                            currentPolicy.setCustomAllowDevicesItems(aclModel.getCustomAllowDevicesItems());
                            currentPolicy.setStrAction(aclModel.getStrAction());
                            currentPolicy.setStrMode(aclModel.getStrMode());
                            policyList.set(i, currentPolicy);
                            customPolicyFound = true;
                        } else if (currentPolicy.getStrTitle().equalsIgnoreCase("Custom Access - Deny") && "Custom Access - Deny".equalsIgnoreCase(aclModel.getStrTitle())) {
                            currentPolicy.setCustomDeniedDevicesItems(aclModel.getCustomDeniedDevicesItems());
                            currentPolicy.setStrAction(aclModel.getStrAction());
                            currentPolicy.setStrMode(aclModel.getStrMode());
                            policyList.set(i, currentPolicy);
                            customPolicyFound = true;
                        }
                    }
                    // Appends only when nothing matched. For example, a list holding only a Deny
                    // custom entry plus a new Allow model ends up with both entries.
                    if (!customPolicyFound) {
                        policyList.add(aclModel);
                    }
                } else {
                    policyList.add(aclModel);
                    NetgearUtils.showLog(TAG, "mListPolicy size : " + policyList.size());
                }
            }
            // Runs even when policyList is null, in which case nothing is merged.
            activity.onBackPressed();
        } else {
            NetgearUtils.boolNoNeedToRefreshList = false;
            NetgearUtils.strFromScreen = AccessManagementScreen.class.getSimpleName();
            addMacListener.addMac(aclModel);
        }
    }

    /**
     * The action is the raw policy string, the mode is empty, and the title is fixed per policy;
     * applyPolicyModel later matches on that title. The item list is pendingMacModels in both
     * cases, normally holding one entry, since a successful Add closes the dialog. With a policy
     * that is neither value, an ACLModel with no fields set is returned and nothing is recorded.
     */
    private ACLModel buildPolicyModel(MacAclModel macModel) {
        ACLModel aclModel = new ACLModel();
        if (!TextUtils.isEmpty(policy) && policy.equalsIgnoreCase("Allow ")) {
            pendingMacModels.add(macModel);
            aclModel.setStrAction(policy);
            aclModel.setStrMode("");
            aclModel.setStrTitle("Custom Access - Allow");
            aclModel.setCustomAllowDevicesItems(pendingMacModels);
            customAllowList.add(macModel);
        } else if (!TextUtils.isEmpty(policy) && policy.equalsIgnoreCase("Deny ")) {
            pendingMacModels.add(macModel);
            aclModel.setStrAction(policy);
            aclModel.setStrMode("");
            aclModel.setStrTitle("Custom Access - Deny");
            aclModel.setCustomDeniedDevicesItems(pendingMacModels);
            customDenyList.add(macModel);
        }
        return aclModel;
    }

    /**
     * Each of the fourteen fields gets its own watcher instance that carries the watched field and
     * its group's error text and name layout. The watcher then picks its step by switching on the
     * field's id.
     */
    private void addMacTextWatchers() {
        mEtFromDeviceName.addTextChangedListener(new FromMacTextWatcher(mEtFromDeviceName, mFromErrorLayoutMACAddress, mTILayoutDeviceName));
        mFromEtMac1.addTextChangedListener(new FromMacTextWatcher(mFromEtMac1, mFromErrorLayoutMACAddress, mTILayoutDeviceName));
        mFromEtMac2.addTextChangedListener(new FromMacTextWatcher(mFromEtMac2, mFromErrorLayoutMACAddress, mTILayoutDeviceName));
        mFromEtMac3.addTextChangedListener(new FromMacTextWatcher(mFromEtMac3, mFromErrorLayoutMACAddress, mTILayoutDeviceName));
        mFromEtMac4.addTextChangedListener(new FromMacTextWatcher(mFromEtMac4, mFromErrorLayoutMACAddress, mTILayoutDeviceName));
        mFromEtMac5.addTextChangedListener(new FromMacTextWatcher(mFromEtMac5, mFromErrorLayoutMACAddress, mTILayoutDeviceName));
        mFromEtMac6.addTextChangedListener(new FromMacTextWatcher(mFromEtMac6, mFromErrorLayoutMACAddress, mTILayoutDeviceName));

        mEtToDeviceName.addTextChangedListener(new ToMacTextWatcher(mEtToDeviceName, mToErrorLayoutMACAddress, mTIToLayoutDeviceName));
        mToEtMac1.addTextChangedListener(new ToMacTextWatcher(mToEtMac1, mToErrorLayoutMACAddress, mTIToLayoutDeviceName));
        mToEtMac2.addTextChangedListener(new ToMacTextWatcher(mToEtMac2, mToErrorLayoutMACAddress, mTIToLayoutDeviceName));
        mToEtMac3.addTextChangedListener(new ToMacTextWatcher(mToEtMac3, mToErrorLayoutMACAddress, mTIToLayoutDeviceName));
        mToEtMac4.addTextChangedListener(new ToMacTextWatcher(mToEtMac4, mToErrorLayoutMACAddress, mTIToLayoutDeviceName));
        mToEtMac5.addTextChangedListener(new ToMacTextWatcher(mToEtMac5, mToErrorLayoutMACAddress, mTIToLayoutDeviceName));
        mToEtMac6.addTextChangedListener(new ToMacTextWatcher(mToEtMac6, mToErrorLayoutMACAddress, mTIToLayoutDeviceName));
    }

    /**
     * Cross and Cancel both close the dialog without building or sending anything.
     */
    private void onCrossClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private List<MacAclModel> excludeMacModel(MacAclModel macModel) {
        List<MacAclModel> macList = new ArrayList<>();
        if (macModel != null && connectedClientList != null && !connectedClientList.isEmpty()) {
            for (MacAclModel model : connectedClientList) {
                if (!model.getStrMacAddress().equalsIgnoreCase(macModel.getStrMacAddress())) {
                    macList.add(model);
                }
            }
        }

        return macList;
    }

    /**
     * Each of the three Manual combinations validates only the manual side or sides: from first,
     * then to, joined with &&, so the to side is not checked once from fails. When neither side is
     * Manual, no validation runs and both halves come from the spinner rows.
     */
    private MacAclModel buildMacModel() {
        MacAclModel macAclModel = null;
        String fromMacAddress = getFromMacString();
        String toMacAddress = getToMacString();
        // Takes the displayed text of each spinner's selected row view. The cast assumes that view
        // is a TextView, and non-Manual labels must contain '(' for getDeviceName and
        // getMacAddress to split them.
        String fromSpinnerText = ((TextView) mSpinnerFromList.getSelectedView()).getText().toString();
        String toSpinnerText = ((TextView) mSpinnerToList.getSelectedView()).getText().toString();
        if (fromSpinnerText.equalsIgnoreCase("Manual") || toSpinnerText.equalsIgnoreCase("Manual")) {
            if (fromSpinnerText.equalsIgnoreCase("Manual") && !toSpinnerText.equalsIgnoreCase("Manual")) {
                if (validateMacInput(mEtFromDeviceName, fromMacAddress, mTILayoutDeviceName, mFromErrorLayoutMACAddress)) {

                    macAclModel = new MacAclModel();
                    macAclModel.setStrFromDeviceName(CommonCodeUtils.getText(mEtFromDeviceName));
                    macAclModel.setStrFromMacAddress(fromMacAddress);
                    macAclModel.setStrToDeviceName(getDeviceName(toSpinnerText));
                    macAclModel.setStrToMacAddress(getMacAddress(toSpinnerText));

                }
            } else if (toSpinnerText.equalsIgnoreCase("Manual") && !fromSpinnerText.equalsIgnoreCase("Manual")) {
                if (validateMacInput(mEtToDeviceName, toMacAddress, mTIToLayoutDeviceName, mToErrorLayoutMACAddress)) {

                    macAclModel = new MacAclModel();
                    macAclModel.setStrFromDeviceName(getDeviceName(fromSpinnerText));
                    macAclModel.setStrFromMacAddress(getMacAddress(fromSpinnerText));
                    macAclModel.setStrToDeviceName(CommonCodeUtils.getText(mEtToDeviceName));
                    macAclModel.setStrToMacAddress(toMacAddress);

                }
            } else if (fromSpinnerText.equalsIgnoreCase("Manual") && toSpinnerText.equalsIgnoreCase("Manual")) {
                if (validateMacInput(mEtFromDeviceName, fromMacAddress, mTILayoutDeviceName, mFromErrorLayoutMACAddress) && validateMacInput(mEtToDeviceName, toMacAddress, mTIToLayoutDeviceName, mToErrorLayoutMACAddress)) {
                    macAclModel = new MacAclModel();
                    macAclModel.setStrFromDeviceName(CommonCodeUtils.getText(mEtFromDeviceName));
                    macAclModel.setStrFromMacAddress(fromMacAddress);
                    macAclModel.setStrToDeviceName(CommonCodeUtils.getText(mEtToDeviceName));
                    macAclModel.setStrToMacAddress(toMacAddress);
                }
            }

        } else {
            macAclModel = new MacAclModel();
            macAclModel.setStrFromDeviceName(getDeviceName(fromSpinnerText));
            macAclModel.setStrFromMacAddress(getMacAddress(fromSpinnerText));
            macAclModel.setStrToDeviceName(getDeviceName(toSpinnerText));
            macAclModel.setStrToMacAddress(getMacAddress(toSpinnerText));
        }

        // A built entry always gets operation "add" and the same fixed mask string for source and
        // destination; a null result is returned untouched.
        if (macAclModel != null) {
            macAclModel.setAclOperation("add");
            macAclModel.setStrSrcMacMask("00-00-00-00-00-00");
            macAclModel.setStrDestMacMask("00-00-00-00-00-00");
        }

        return macAclModel;
    }

    /**
     * Trims each of the six to fields and joins them with dashes. For example,
     * "aa","bb","cc","dd","ee","ff" give "aa-bb-cc-dd-ee-ff", while six empty fields give "-----".
     */
    private String getToMacString() {
        return CommonCodeUtils.getText(mToEtMac1).trim() + "-" +
                CommonCodeUtils.getText(mToEtMac2).trim() + "-" +
                CommonCodeUtils.getText(mToEtMac3).trim() + "-" +
                CommonCodeUtils.getText(mToEtMac4).trim() + "-" +
                CommonCodeUtils.getText(mToEtMac5).trim() + "-" +
                CommonCodeUtils.getText(mToEtMac6).trim();
    }

    /**
     * Scans the constructor's policyList argument and skips null entries and entries without a
     * title. An entry whose title matches and whose item list is non-null replaces the custom
     * list; if several match, the last one wins. With a null or empty argument, both lists stay
     * the empty lists created with the fields.
     */
    private void loadExistingPolicies(List<ACLModel> policyList) {
        if (policyList != null && !policyList.isEmpty()) {
            for (int j = 0; j < policyList.size(); j++) {
                if (policyList.get(j) != null && !TextUtils.isEmpty(policyList.get(j).getStrTitle())) {
                    if (policyList.get(j).getStrTitle().equalsIgnoreCase("Custom Access - Allow")
                            && policyList.get(j).getCustomAllowDevicesItems() != null) {

                        customAllowList = policyList.get(j).getCustomAllowDevicesItems();
                        NetgearUtils.showLog(TAG, "size custom allow" + customAllowList.size());
                    } else if (policyList.get(j).getStrTitle().equalsIgnoreCase("Custom Access - Deny")
                            && policyList.get(j).getCustomDeniedDevicesItems() != null) {

                        customDenyList = policyList.get(j).getCustomDeniedDevicesItems();
                        NetgearUtils.showLog(TAG, "size custom deny" + customDenyList.size());
                    } else {
                        NetgearUtils.showLog(TAG, "No custom list");
                    }
                } else {
                    NetgearUtils.showLog(TAG, "No policy list");
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "policy list null");
        }
    }

    /**
     * Same joining as getToMacString, applied to the from fields.
     */
    private String getFromMacString() {
        return CommonCodeUtils.getText(mFromEtMac1).trim() + "-" +
                CommonCodeUtils.getText(mFromEtMac2).trim() + "-" +
                CommonCodeUtils.getText(mFromEtMac3).trim() + "-" +
                CommonCodeUtils.getText(mFromEtMac4).trim() + "-" +
                CommonCodeUtils.getText(mFromEtMac5).trim() + "-" +
                CommonCodeUtils.getText(mFromEtMac6).trim();
    }


    /**
     * Looks every view up again by id on the given dialog. The steps after the lookups read these
     * fields, so the lookups must come first.
     */
    private void bindViews(Dialog dialog) {
        mSpinnerFromList = dialog.findViewById(R.id.mSpinnerFromList);
        mSpinnerToList = dialog.findViewById(R.id.mSpinnerToList);
        mTILayoutDeviceName = dialog.findViewById(R.id.mTILayoutDeviceName);
        manualMacDeviceAdditionFromList = dialog.findViewById(R.id.manual_mac_addition_addition_from_list);
        mEtFromDeviceName = dialog.findViewById(R.id.mEtDeviceName);
        mFromEtMac1 = dialog.findViewById(R.id.mEtMac1);
        mFromEtMac2 = dialog.findViewById(R.id.mEtMac2);
        mFromEtMac3 = dialog.findViewById(R.id.mEtMac3);
        mFromEtMac4 = dialog.findViewById(R.id.mEtMac4);
        mFromEtMac5 = dialog.findViewById(R.id.mEtMac5);
        mFromEtMac6 = dialog.findViewById(R.id.mEtMac6);
        mBtnCancel = dialog.findViewById(R.id.mBtnCancel);
        mBtnAdd = dialog.findViewById(R.id.mBtnAdd);
        mFromErrorLayoutMACAddress = dialog.findViewById(R.id.mErrorLayoutMACAddress);
        manualMacDeviceAdditionToList = dialog.findViewById(R.id.manual_mac_addition_addition_to_list);
        mEtToDeviceName = dialog.findViewById(R.id.mToEtDeviceName);
        mTvPopUpHeaderText = dialog.findViewById(R.id.mTvPopUpHeaderText);
        rLCrossImage = dialog.findViewById(R.id.rLCrossImage);
        rlPolicyLayout = dialog.findViewById(R.id.rlPolicyLayout);
        mToEtMac1 = dialog.findViewById(R.id.mToEtMac1);
        mToEtMac2 = dialog.findViewById(R.id.mToEtMac2);
        mToEtMac3 = dialog.findViewById(R.id.mToEtMac3);
        mToEtMac4 = dialog.findViewById(R.id.mToEtMac4);
        mToEtMac5 = dialog.findViewById(R.id.mToEtMac5);
        mToEtMac6 = dialog.findViewById(R.id.mToEtMac6);
        mToErrorLayoutMACAddress = dialog.findViewById(R.id.mToErrorLayoutMACAddress);
        mTIToLayoutDeviceName = dialog.findViewById(R.id.mTIToLayoutDeviceName);
        imPolicyIndicator = dialog.findViewById(R.id.imPolicyIndicator);
        mTvPolicySelected = dialog.findViewById(R.id.mTvPolicySelected);

        updatePolicyIndicator();
        setupMacFilters();
        addMacTextWatchers();

        // Sets a top margin of margin_10dp on both name layouts (converted to pixels and truncated
        // by the int cast) and a zero bottom margin, keeping the start and end margins. The casts
        // assume both layouts sit inside a RelativeLayout.
        RelativeLayout.LayoutParams fromParams = (RelativeLayout.LayoutParams) mTILayoutDeviceName.getLayoutParams();
        fromParams.setMargins(fromParams.getMarginStart(), (int) activity.getResources().getDimension(R.dimen.margin_10dp), fromParams.getMarginEnd(), 0);
        mTILayoutDeviceName.setLayoutParams(fromParams);

        RelativeLayout.LayoutParams toParams = (RelativeLayout.LayoutParams) mTIToLayoutDeviceName.getLayoutParams();
        toParams.setMargins(toParams.getMarginStart(), (int) activity.getResources().getDimension(R.dimen.margin_10dp), toParams.getMarginEnd(), 0);
        mTIToLayoutDeviceName.setLayoutParams(toParams);

        bindClickListeners();
    }

    private void bindClickListeners() {
        rLCrossImage.setOnClickListener(this::onCrossClick);
        mBtnCancel.setOnClickListener(this::onCancelClick);
        mBtnAdd.setOnClickListener(this::onAddClick);
    }

    /**
     * Shows at most one error at a time. An empty trimmed name shows the name error and hides the
     * MAC error. An empty MAC shows the empty-MAC text. A MAC passing isMACAddressValid clears
     * both and returns true. Anything else shows the invalid-MAC text. A missing name therefore
     * hides any MAC problem until the name is filled.
     */
    private boolean validateMacInput(TextInputEditText editText, String macAddress, TextInputLayout textInputLayout, CustomTextView errorLayout) {
        String deviceName = CommonCodeUtils.getText(editText).trim();
        macAddress = macAddress.trim();

        if (deviceName.isEmpty()) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(activity.getString(R.string.val_empty_dev_name));
            errorLayout.setText("");
            errorLayout.setVisibility(View.GONE);

            return false;
        } else {
            if (macAddress.isEmpty()) {
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setText(activity.getString(R.string.val_empty_mac));
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);

                return false;
            } else if (NetgearUtils.isMACAddressValid(macAddress)) {
                errorLayout.setText("");
                errorLayout.setVisibility(View.GONE);
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);

                // After mutate() this background no longer shares state with drawables loaded from
                // the same resource, and it is set back on the field.
                Drawable background = editText.getBackground();
                background = background.mutate();
                editText.setBackground(background);

                return true;
            } else {
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setText(activity.getString(R.string.alert_msg_enter_valid_mac));
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);

                return false;
            }
        }
    }

    /**
     * Detection relies on MacAclModel.equals through List.contains. A policy that is neither
     * "Allow " nor "Deny " never counts as a duplicate and returns true.
     */
    private boolean checkNotDuplicate(MacAclModel macModel) {
        if (policy.equalsIgnoreCase("Allow ")) {
            if (customAllowList.contains(macModel)) {
                String message = mStrCustomMacAlreadyExist + " " + mStrAllowList;
                addMacListener.showDuplicateMsgPop(message);

                return false;
            }
        } else if (policy.equalsIgnoreCase("Deny ")) {
            if (customDenyList.contains(macModel)) {
                String message = mStrCustomMacAlreadyExist + " " + mStrBlockList;
                addMacListener.showDuplicateMsgPop(message);

                return false;
            }
        }
        return true;
    }

    /**
     * The dialog closes first, then the ButterKnife bindings are released; the unbinder clears the
     * bound view fields, so they must not be used afterwards.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }

    /**
     * Keeps the inserted text when it passes isMACAddressColumnValid and returns "" otherwise,
     * which drops the whole inserted chunk; a null source is kept. Only the inserted source is
     * tested, not the field's resulting text, and dest and the positions are not used.
     */
    private static CharSequence filterMacCharacters(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return source == null || NetgearUtils.isMACAddressColumnValid(source.toString()) ? source : "";
    }

    /**
     * After each change to one to-group field, it runs that field's step (name check or focus
     * advance) and then re-checks the whole to MAC, so editing the name also refreshes the MAC
     * error.
     */
    private final class ToMacTextWatcher implements TextWatcher {
        private View watchedView;

        private CustomTextView errorView;
        private TextInputLayout layout;
        private CustomTextInputEditText deviceNameField;

        private ToMacTextWatcher(View view, View errorView, TextInputLayout layout) {
            this.watchedView = view;
            this.errorView = (CustomTextView) errorView;
            this.layout = layout;

            // View.findViewById also matches the view itself, so for the name field this is that
            // same field. For the six MAC fields, which have other ids and no children, it stays
            // null and is never read.
            deviceNameField = watchedView.findViewById(R.id.mToEtDeviceName);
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
                case R.id.mToEtDeviceName:
                    validateDeviceName(deviceNameField, layout);
                    break;

                case R.id.mToEtMac1:
                    advanceMacFocus(mToEtMac1, mToEtMac2);
                    break;

                case R.id.mToEtMac2:
                    advanceMacFocus(mToEtMac2, mToEtMac3);
                    break;

                case R.id.mToEtMac3:
                    advanceMacFocus(mToEtMac3, mToEtMac4);
                    break;

                case R.id.mToEtMac4:
                    advanceMacFocus(mToEtMac4, mToEtMac5);
                    break;

                case R.id.mToEtMac5:
                    advanceMacFocus(mToEtMac5, mToEtMac6);
                    break;

                case R.id.mToEtMac6:
                    if (!CommonCodeUtils.getText(mToEtMac6).isEmpty()) {
                        if (CommonCodeUtils.getText(mToEtMac6).length() == 2 && !NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(mToEtMac6))) {
                            mToEtMac6.setSelection(CommonCodeUtils.getText(mToEtMac2).length());
                        }
                    }
                    break;
            }
            if (errorView != null) {
                // The fields are joined without trimming, unlike getToMacString.
                String macAddress = CommonCodeUtils.getText(mToEtMac1) + "-" +
                        CommonCodeUtils.getText(mToEtMac2) + "-" +
                        CommonCodeUtils.getText(mToEtMac3) + "-" +
                        CommonCodeUtils.getText(mToEtMac4) + "-" +
                        CommonCodeUtils.getText(mToEtMac5) + "-" +
                        CommonCodeUtils.getText(mToEtMac6);

                // Dashes are stripped first because six empty fields join to "-----"; that case
                // shows the empty-MAC text instead of the invalid-MAC text.
                if (macAddress.replace("-", "").isEmpty()) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(activity.getString(R.string.val_empty_mac));
                } else {
                    if (!NetgearUtils.isMACAddressValid(macAddress)) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(activity.getString(R.string.alert_msg_enter_valid_mac));
                    } else {
                        // INVISIBLE keeps the error view's space in the layout, whereas
                        // validateMacInput hides it with GONE.
                        errorView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as ToMacTextWatcher for the from group's fields, error text and name
     * layout.
     */
    private final class FromMacTextWatcher implements TextWatcher {
        private View watchedView;

        private CustomTextView errorView;
        private TextInputLayout layout;
        private CustomTextInputEditText deviceNameField;

        private FromMacTextWatcher(View view, View errorView, TextInputLayout layout) {
            this.watchedView = view;
            this.errorView = (CustomTextView) errorView;
            this.layout = layout;

            // Only the name field's watcher finds a view here, itself; the MAC watchers leave this
            // null and never read it.
            deviceNameField = watchedView.findViewById(R.id.mEtDeviceName);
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
                case R.id.mEtDeviceName:
                    validateDeviceName(deviceNameField, layout);
                    break;

                case R.id.mEtMac1:
                    advanceMacFocus(mFromEtMac1, mFromEtMac2);
                    break;

                case R.id.mEtMac2:
                    advanceMacFocus(mFromEtMac2, mFromEtMac3);
                    break;

                case R.id.mEtMac3:
                    advanceMacFocus(mFromEtMac3, mFromEtMac4);
                    break;

                case R.id.mEtMac4:
                    advanceMacFocus(mFromEtMac4, mFromEtMac5);
                    break;

                case R.id.mEtMac5:
                    advanceMacFocus(mFromEtMac5, mFromEtMac6);
                    break;

                case R.id.mEtMac6:
                    if (!CommonCodeUtils.getText(mFromEtMac6).isEmpty()) {
                        if (CommonCodeUtils.getText(mFromEtMac6).length() == 2 && NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(mFromEtMac6))) {

                            mFromEtMac6.setSelection(CommonCodeUtils.getText(mFromEtMac2).length());
                        }
                    }
                    break;
            }
            if (errorView != null) {
                String macAddress = CommonCodeUtils.getText(mFromEtMac1) + "-" +
                        CommonCodeUtils.getText(mFromEtMac2) + "-" +
                        CommonCodeUtils.getText(mFromEtMac3) + "-" +
                        CommonCodeUtils.getText(mFromEtMac4) + "-" +
                        CommonCodeUtils.getText(mFromEtMac5) + "-" +
                        CommonCodeUtils.getText(mFromEtMac6);

                if (macAddress.replace("-", "").isEmpty()) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(activity.getString(R.string.val_empty_mac));
                } else {
                    if (!NetgearUtils.isMACAddressValid(macAddress)) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(activity.getString(R.string.alert_msg_enter_valid_mac));
                    } else {
                        errorView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    // Spinner rows read "name(mac)"; these split such a row into its two parts.
    private String getDeviceName(String spinnerValue) {
        // Everything before the last '(' is the name, so a name that itself contains '(' keeps it:
        // "Pc(1)( AA-BB-CC-DD-EE-FF )" gives "Pc(1)". With no '(' the end index is -1 and
        // substring throws StringIndexOutOfBoundsException.
        return spinnerValue.substring(0, spinnerValue.lastIndexOf('('));
    }

    /**
     * Splits at the same last '(' as getDeviceName. A label with no '(' starts the substring at
     * index 0 and returns the whole label minus its last character, trimmed.
     */
    private String getMacAddress(String spinnerValue) {
        // Drops the last character, which must be ')', and the spaces the row puts around the MAC:
        // "Laptop( AA-BB-CC-DD-EE-FF )" gives "AA-BB-CC-DD-EE-FF".
        return spinnerValue.substring(spinnerValue.lastIndexOf('(') + 1, spinnerValue.length() - 1).trim();
    }
}
