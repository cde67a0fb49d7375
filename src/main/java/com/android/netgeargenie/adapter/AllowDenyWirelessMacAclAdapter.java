/*
 * Feeds an animated expandable list of MAC access-control groups. Each group's title picks one of
 * four device lists (allowed, custom allow, denied, custom deny) for its rows. Group titles drive
 * child counts, row types (0 for plain rows, 1 for custom from/to rows), binding and selection
 * writes. The policy string set by updateList picks the list that the edit dialog reads and
 * writes. Row and header checkboxes write selection flags into the models, and
 * updateSelectionState then syncs the header checkbox and tells the hosting activity whether any
 * device is selected. The edit dialog's views live in adapter fields that are rebound for each
 * dialog, and saves either go to the API callback or replace the list entry.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.iclasses.WirelessMacAclUpdateAPIInterface;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.models.WirelessMacAclModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.WirelessMACAccessControl;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Groups and the selected policy must be supplied through updateList before any edit dialog opens,
 * since the dialog and saves read selectedPolicy.
 */
public class AllowDenyWirelessMacAclAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private final String tag;
    private final WirelessMacAclUpdateAPIInterface apiCallback;
    /**
     * Compared case-insensitively with "editSSID" in saveDevice: that value sends edits to
     * apiCallback, while any other value edits the group's list in place.
     */
    private final String mode;
    private final Activity activity;
    /**
     * Runs filterMacChars on each edit of a MAC field; setupInputFilters places it ahead of a
     * two-character LengthFilter.
     */
    private final InputFilter macInputFilter = (source, start, end, dest, dstart, dend) -> filterMacChars(source, start, end, dest, dstart, dend);
    private final LayoutInflater inflater;

    /**
     * Replaced, not mutated, by updateList; the list holds the caller's own model objects, and
     * selection flags and edits are written into them.
     */
    private List<WirelessMacAclModel> groups;
    /**
     * Holders of the last bound first row of a plain group and of a custom group;
     * updateSelectionState uses them to reach the header checkbox. Both plain groups share one
     * holder slot and both custom groups share the other.
     */
    private RowHolder deviceHeaderHolder, customHeaderHolder;
    /**
     * This and the dialog views below point at the most recently opened edit dialog;
     * bindEditDialogViews reassigns them each time.
     */
    private CustomTextInputEditText macEdit1;
    private CustomTextInputEditText macEdit2;
    private CustomTextInputEditText macEdit3;
    private CustomTextInputEditText macEdit4;
    private CustomTextInputEditText macEdit5;
    private CustomTextInputEditText macEdit6;
    private CustomTextInputEditText deviceNameEdit;
    private TextInputLayout deviceNameLayout;
    private Button addButton;
    private Button cancelButton;
    private CustomTextView macErrorView;
    /**
     * Expected to be "Allow " or "Deny ", trailing space included, because the comparisons here
     * use those exact strings.
     */
    private String selectedPolicy;
    /**
     * Name and MAC loaded into the dialog; the text watcher enables Save and Cancel only while the
     * fields differ from these.
     */
    private String originalMac = "";
    private String originalName = "";
    /**
     * Holds View.INVISIBLE after hideGroupView(1), which getGroupView turns into GONE for the
     * header table.
     */
    private int groupViewVisibility = View.VISIBLE;

    /**
     * Starts with an empty group list and no selected policy; updateList supplies both.
     */
    public AllowDenyWirelessMacAclAdapter(Activity activity, String mode, WirelessMacAclUpdateAPIInterface apiCallback) {
        this.tag = AllowDenyWirelessMacAclAdapter.class.getSimpleName();
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.mode = mode;
        this.groups = new ArrayList<>();
        this.apiCallback = apiCallback;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Picks the list by group title, ignoring case: for example, "denied devices" counts the
        // black list. An unknown title gives 0, so the group shows no rows.
        NetgearUtils.showLog(tag, groups.get(groupPosition).getmStrGroupTitle());
        if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Allowed Devices")) {
            return groups.get(groupPosition).getmWhiteList().size();
        } else if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Custom Access - Allow")) {
            return groups.get(groupPosition).getmWhiteCustomList().size();
        } else if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Denied Devices")) {
            return groups.get(groupPosition).getmBlackList().size();
        } else if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Custom Access - Deny")) {
            return groups.get(groupPosition).getmBlackCustomList().size();
        } else {
            NetgearUtils.showLog(tag, "nothing to do in else statement.");
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public MacAclModel getChild(int groupPosition, int childPosition) {
        // Uses the same title-to-list mapping as getRealChildrenCount. An unknown title yields a
        // new empty MacAclModel instead of null, so binding code still gets an object.
        NetgearUtils.showLog(tag, groups.get(groupPosition).getmStrGroupTitle());
        if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Allowed Devices")) {
            return groups.get(groupPosition).getmWhiteList().get(childPosition);
        } else if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Custom Access - Allow")) {
            return groups.get(groupPosition).getmWhiteCustomList().get(childPosition);
        } else if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Denied Devices")) {
            return groups.get(groupPosition).getmBlackList().get(childPosition);
        } else if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Custom Access - Deny")) {
            return groups.get(groupPosition).getmBlackCustomList().get(childPosition);
        } else {
            NetgearUtils.showLog(tag, " nothing in else statement.");
        }
       return new MacAclModel();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Expands the group on every draw, so groups open as soon as they are shown. The expand icon
     * is hidden and the header table follows groupViewVisibility.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ((AnimatedExpandableListView) parent).expandGroup(groupPosition);

        // prepare the ViewHolder
        GroupHolder holder;
        WirelessMacAclModel model = (WirelessMacAclModel) getGroup(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mac_acl_policy_group, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.expandIcon.setVisibility(View.GONE);
        // For example, after hideGroupView(1) the field is INVISIBLE and the table becomes GONE,
        // taking no space; otherwise the table is VISIBLE.
        int visibility = groupViewVisibility == View.INVISIBLE ? View.GONE : View.VISIBLE;
        holder.headerTable.setVisibility(visibility);
        if (isExpanded) {
            holder.expandIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.list_arrow_up));
        } else {
            holder.expandIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.list_arrow_down));
        }

        // show the group title
        NetgearUtils.showLog(tag, "strGroupTitle : "+model.getmStrGroupTitle());
        holder.groupTitleView.setText(model.getmStrGroupTitle());
        return convertView;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Delegates to getChildTypeForGroup, so every row in a group has the same type.
        return getChildTypeForGroup(groupPosition);
    }

    @Override
    public int getChildTypeCount() {
        // Type 0 is a plain device row and type 1 a custom from/to row; this count must match the
        // values getChildTypeForGroup returns.
        return 2;
    }

    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        RowHolder holder;
        MacAclModel data = getChild(groupPosition, childPosition);
        int type = getChildType(groupPosition, childPosition);
        // A new view is inflated with the layout for its type, and its RowHolder is stored as the
        // tag; a recycled view reuses the holder from its tag.
        if (convertView == null) {
            if (type == 0) {
                convertView = inflater.inflate(R.layout.allow_deny_poilcy_list_row, parent, false);
                holder = new RowHolder(convertView);
                convertView.setTag(holder);
            } else if (type == 1) {
                convertView = inflater.inflate(R.layout.custom_allow_deny_poilcy_list_row, parent, false);
                holder = new RowHolder(convertView);
                convertView.setTag(holder);
            } else {
                NetgearUtils.showLog(tag, "We have nothing to do in else statement.");
                // With a null holder both bind methods below return at once, leaving the view
                // unbound.
                holder = null;
            }
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        if (groups != null) {
            String policyType = groups.get(groupPosition).getmStrGroupTitle();
            // This switch compares titles exactly, case included, while the other title checks
            // ignore case; any other title leaves the row unbound.
            switch (policyType) {
                case "Allowed Devices":
            case "Denied Devices":
                bindStandardRow(holder, groupPosition, childPosition, data);
                break;
                case "Custom Access - Allow":
            case "Custom Access - Deny":
                bindCustomRow(holder, groupPosition, childPosition, data);
                break;
            default:

            }
        } else {
            NetgearUtils.showLog(tag, "list null");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Collects the selected devices of every group into one new list, in group order. Policy
     * "Allow " (any case, trailing space required) reads each group's white list; any other value
     * reads the black list. Custom lists are never included. For example, two groups whose white
     * lists each hold one selected device give a list of two.
     */
    public List<MacAclModel> getSelectedDevicesList(String policy) {
        List<MacAclModel> deviceList = new ArrayList<>();
        if (groups != null && !groups.isEmpty()) {
            for (int index = 0; index < groups.size(); index++) {
                WirelessMacAclModel model = groups.get(index);
                if (policy.equalsIgnoreCase("Allow ")) {
                    // Each pass adds to deviceList, so the returned list holds the selected
                    // devices of every group.
                    deviceList.addAll(filterSelectedDevices(model.getmWhiteList()));
                } else {
                    deviceList.addAll(filterSelectedDevices(model.getmBlackList()));
                }
            }
        } else {
            NetgearUtils.showErrorLog(tag, "list size null");
        }
        return deviceList;
    }

    /**
     * Any argument other than 1 makes the header tables visible again; notifyDataSetChanged
     * redraws the groups so getGroupView applies the new value.
     */
    public void hideGroupView(int visibility) {
        if (visibility == 1) {
            groupViewVisibility = View.INVISIBLE;
        } else {
            groupViewVisibility = View.VISIBLE;
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the given groups into a new list, so later adds or removes on the caller's list do
     * not change the adapter; null yields an empty list. The policy stored here drives the edit
     * dialog and saves.
     */
    public void updateList(String selectedPolicy, List<WirelessMacAclModel> groups) {
        this.selectedPolicy = selectedPolicy;
        this.groups = new ArrayList<>();
        if (groups !=null) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns 1 for the two custom titles, ignoring case, and 0 for anything else, including a
     * null model, an empty title or an empty group list.
     */
    private int getChildTypeForGroup(int groupPosition) {
        if (groups != null && !groups.isEmpty()) {
            WirelessMacAclModel wirelessMacAclModel = groups.get(groupPosition);
            if (wirelessMacAclModel !=null && !TextUtils.isEmpty(wirelessMacAclModel.getmStrGroupTitle()) &&
                    (wirelessMacAclModel.getmStrGroupTitle().equalsIgnoreCase("Custom Access - Allow")
                            || wirelessMacAclModel.getmStrGroupTitle().equalsIgnoreCase("Custom Access - Deny"))) {
                // Must stay in step with getChildTypeCount and the inflate branches in
                // getRealChildView.
                return 1;
            }
        }
        return 0;
    }

    // Group Holder
    private static class GroupHolder {
        private final ImageView expandIcon;
        private final TextView groupTitleView;
        private final TableLayout headerTable;
        /**
         * Looks the three views up once per inflated group view, so later draws reuse them.
         */
        GroupHolder(View view) {
            groupTitleView = view.findViewById(R.id.group_name);
            expandIcon = view.findViewById(R.id.iconExpand);
            headerTable = view.findViewById(R.id.disk_details_group_header);
        }
    }

    /*
     Row Holder shared by standard and custom rows
         */
    class RowHolder {
        final AppCompatCheckBox selectCheckBox;
        final CustomTextView macAddressView,nameCaptionView,macCaptionView;
        final RelativeLayout deviceNameEditContainer,deviceNameViewContainer,editButtonContainer,checkBoxContainer,headerRow;
        final CustomTextView deviceNameView;
        final CustomTextView fromMacView;
        final CustomTextView toMacView;
        final CustomTextView fromNameView;
        final CustomTextView toNameView;
        final AppCompatCheckBox headerCheckBox;

        /**
         * One holder type serves both row layouts. findViewById gives null for an id the inflated
         * layout lacks, and both bind methods skip a row whose editButtonContainer is null.
         */
        RowHolder(View view) {
            selectCheckBox = view.findViewById(R.id.mCbDeviceSelect);
            macAddressView = view.findViewById(R.id.mTVMacAddress);
            deviceNameEditContainer = view.findViewById(R.id.rlEtDeviceName);
            deviceNameViewContainer = view.findViewById(R.id.rlTvDeviceName);
            deviceNameView = view.findViewById(R.id.mTVDeviceName);
            editButtonContainer = view.findViewById(R.id.rlEditBtn);
            checkBoxContainer = view.findViewById(R.id.rLDeviceCheckBox);
            fromMacView = view.findViewById(R.id.mTVFromMacAddress);
            toMacView = view.findViewById(R.id.mTVToMacAddress);
            fromNameView = view.findViewById(R.id.mTVFromDeviceName);
            toNameView = view.findViewById(R.id.mTVToDeviceName);
            headerRow = view.findViewById(R.id.listViewHeader);
            macCaptionView = view.findViewById(R.id.mTvMacAddressCaption);
            nameCaptionView = view.findViewById(R.id.mTvDeviceNameCaption);
            headerCheckBox = view.findViewById(R.id.mHeaderCbDeviceSelect);

        }
    }

    // Restore select device check box state in UI from model
    private void restoreListCheckState(AppCompatCheckBox checkBox, int groupPosition, int pos) {
        // "Allowed Devices" reads the white list, and any other title reads the black list.
        // Because the row listener is set before this runs, a state change here fires
        // onStandardItemChecked, which writes the same flag back and refreshes the header and
        // button state.
        if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Allowed Devices")) {
            if (groups.get(groupPosition).getmWhiteList()!=null) {
                checkBox.setChecked(groups.get(groupPosition).getmWhiteList().get(pos).isBoolIsDeviceItemSelected());
            }
        } else {
            if (groups.get(groupPosition).getmBlackList()!=null) {
                checkBox.setChecked(groups.get(groupPosition).getmBlackList().get(pos).isBoolIsDeviceItemSelected());
            }
        }
    }

    /**
     * Same pattern for custom rows: "Custom Access - Allow" reads the custom white list, and any
     * other title reads the custom black list. A state change here fires onCustomItemChecked.
     */
    private void restoreCustomAllowState(AppCompatCheckBox checkBox, int groupPosition, int pos) {
        if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Custom Access - Allow")) {
            if (groups.get(groupPosition).getmWhiteCustomList()!=null) {
                checkBox.setChecked(groups.get(groupPosition).getmWhiteCustomList().get(pos).isBoolIsDeviceItemSelected());
            }
        } else {
            if (groups.get(groupPosition).getmBlackCustomList()!=null) {
                checkBox.setChecked(groups.get(groupPosition).getmBlackCustomList().get(pos).isBoolIsDeviceItemSelected());
            }
        }
    }

    /**
     * Writes the list back to the field that matches the title, ignoring case; an unknown title
     * only logs.
     */
    private void assignDeviceList(String strDeviceType, WirelessMacAclModel wirelessMacAclModel, List<MacAclModel> deviceList) {
        if (strDeviceType.equalsIgnoreCase("Allowed Devices")) {
            wirelessMacAclModel.setmWhiteList(deviceList);
        } else if (strDeviceType.equalsIgnoreCase("Custom Access - Allow")) {
            wirelessMacAclModel.setmWhiteCustomList(deviceList);
        } else if (strDeviceType.equalsIgnoreCase("Denied Devices")) {
            wirelessMacAclModel.setmBlackList(deviceList);
        } else if (strDeviceType.equalsIgnoreCase("Custom Access - Deny")) {
            wirelessMacAclModel.setmBlackCustomList(deviceList);
        } else {
            NetgearUtils.showLog(tag, "strDeviceType doesn't match");
        }
    }

    // Validation Name field
    private void validateDeviceName(CustomTextInputEditText nameEdit, TextInputLayout nameLayout) {
        // A null field or a name of only spaces counts as empty: for example, "  " trims to "" and
        // shows the required-name error.
        String name = nameEdit != null ? CommonCodeUtils.getText(nameEdit).trim() : "";
        boolean isNameEmpty = TextUtils.isEmpty(name);
        if (isNameEmpty) {
            nameLayout.setErrorEnabled(true);
            nameLayout.setError(activity.getString(R.string.device_name_required));
        } else {
            nameLayout.setErrorEnabled(false);
            nameLayout.setError(null);
        }
    }

    /**
     * Keeps source order and returns a new list; a null source yields an empty list.
     */
    private List<MacAclModel> filterSelectedDevices(List<MacAclModel> sourceList) {
        List<MacAclModel> result = new ArrayList<>();
        if (sourceList != null) {
            for (int index = 0; index < sourceList.size(); index++) {
                MacAclModel device = sourceList.get(index);
                if (device.isBoolIsDeviceItemSelected()) {
                    result.add(device);
                }
            }
        }
        return result;
    }

    private void bindStandardHeader(RowHolder holder, int childPosition, MacAclModel data) {
        // Only the first row of a group shows the column header, and its holder becomes
        // deviceHeaderHolder; all later rows hide the header.
        if (childPosition == 0) {
            deviceHeaderHolder = holder;
            holder.headerRow.setVisibility(View.VISIBLE);
            holder.nameCaptionView.setText(activity.getResources().getString(R.string.device_name));
            holder.macCaptionView.setText(activity.getResources().getString(R.string.mac_address));
            holder.nameCaptionView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.arrow_down_small), null);
            // Padding is given in pixels.
            holder.nameCaptionView.setCompoundDrawablePadding(5);
            holder.macCaptionView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.arrow_down_small), null);
            holder.macCaptionView.setCompoundDrawablePadding(5);
        } else {
            holder.headerRow.setVisibility(View.GONE);
        }
        // A null address leaves the MAC text as the view already had it.
        if (data.getStrMacAddress() != null) {
            holder.macAddressView.setText(NetgearUtils.getFormattedMacAddress(data.getStrMacAddress()));
        }
        holder.deviceNameView.setText(data.getStrDeviceName());
        // The in-row name editor is hidden and the plain name is shown instead.
        holder.deviceNameEditContainer.setVisibility(View.INVISIBLE);
        holder.deviceNameViewContainer.setVisibility(View.VISIBLE);
    }

    private void bindCustomHeader(RowHolder holder, int childPosition, MacAclModel data) {
        // The first custom row shows the header and becomes customHeaderHolder. Here the name
        // caption gets the "to" text and the MAC caption gets the "from" text.
        if (childPosition == 0) {
            customHeaderHolder = holder;
            holder.headerRow.setVisibility(View.VISIBLE);
            holder.nameCaptionView.setText(activity.getResources().getString(R.string.strToCaption));
            holder.macCaptionView.setText(activity.getResources().getString(R.string.strFromCaption));
        } else {
            holder.headerRow.setVisibility(View.GONE);
        }
        // From and to addresses are formatted for display; the names are shown as stored.
        holder.fromMacView.setText(NetgearUtils.getFormattedMacAddress(data.getStrFromMacAddress()));
        holder.fromNameView.setText(data.getStrFromDeviceName());
        holder.toMacView.setText(NetgearUtils.getFormattedMacAddress(data.getStrToMacAddress()));
        holder.toNameView.setText(data.getStrToDeviceName());
    }

    /**
     * Must run before setupInputFilters, since the watchers and filters act on the fields assigned
     * here. Both buttons start disabled. MAC fields two to six also start disabled until
     * advanceToNextField enables each in turn. selectedPolicy must be set: a null value throws
     * here, and openDeviceDialog's catch logs it without showing the dialog.
     */
    private void bindEditDialogViews(Dialog simpleDialog) {
        deviceNameLayout = simpleDialog.findViewById(R.id.mTILayoutDeviceName);
        deviceNameEdit = simpleDialog.findViewById(R.id.mEtDeviceName);
        macEdit1 = simpleDialog.findViewById(R.id.mEtMac1);
        macEdit2 = simpleDialog.findViewById(R.id.mEtMac2);
        macEdit3 = simpleDialog.findViewById(R.id.mEtMac3);
        macEdit4 = simpleDialog.findViewById(R.id.mEtMac4);
        macEdit5 = simpleDialog.findViewById(R.id.mEtMac5);
        macEdit6 = simpleDialog.findViewById(R.id.mEtMac6);
        macErrorView = simpleDialog.findViewById(R.id.mErrorLayoutMACAddress);
        // Hidden with INVISIBLE, so it keeps its space until an error appears.
        macErrorView.setVisibility(View.INVISIBLE);
        RelativeLayout checkBoxContainer = simpleDialog.findViewById(R.id.mRlCheckBoxSelection);
        checkBoxContainer.setVisibility(View.GONE);
        addButton = simpleDialog.findViewById(R.id.mBtnAdd);
        addButton.setEnabled(false);
        cancelButton = simpleDialog.findViewById(R.id.mBtnCancel);
        cancelButton.setEnabled(false);
        ImageView policyIcon = simpleDialog.findViewById(R.id.imPolicyIndicator);
        CustomTextView mTvPolicySelected = simpleDialog.findViewById(R.id.mTvPolicySelected);
        // Any policy other than "Allow " shows the deny icon and text.
        if (selectedPolicy.equalsIgnoreCase("Allow ")) {
            policyIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_allow));
            mTvPolicySelected.setText(activity.getResources().getString(R.string.str_allow ));
        } else {
            policyIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_block));
            mTvPolicySelected.setText(activity.getResources().getString(R.string.str_deny));
        }
        macEdit2.setEnabled(false);
        macEdit3.setEnabled(false);
        macEdit4.setEnabled(false);
        macEdit5.setEnabled(false);
        macEdit6.setEnabled(false);
        // Relabels the add dialog for editing: it gets the edit header and a Save button, and the
        // policy row is hidden.
        CustomTextView headerText = simpleDialog.findViewById(R.id.mTvPopUpHeaderText);
        headerText.setText(activity.getResources().getString(R.string.strEditCaption));
        addButton.setText(activity.getResources().getString(R.string.save_small));
        RelativeLayout policyRelativeLayout = simpleDialog.findViewById(R.id.rlPolicyLayout);
        policyRelativeLayout.setVisibility(View.GONE);
    }

    /**
     * Checks the name before the MAC and shows only one error at a time. An empty name with a bad
     * MAC shows only the name error and returns false. A name with a bad MAC shows the MAC error
     * and returns false. When both are valid, both errors are cleared and it returns true.
     */
    private boolean validateMacInput(TextInputEditText name, String mac, TextInputLayout nameInputLayout, CustomTextView macSignals) {
        String deviceName = CommonCodeUtils.getText(name).trim();
        String macAddress = mac.trim();
        boolean isDeviceName = deviceName.isEmpty();
        if (isDeviceName) {
            nameInputLayout.setErrorEnabled(true);
            nameInputLayout.setError(activity.getString(R.string.device_name_required));
            macSignals.setText("");
            macSignals.setVisibility(View.GONE);
        } else {
            // The MAC built by onSaveDeviceClicked always holds five dashes, so it is never empty
            // here, and isMACAddressValid decides.
            if (macAddress.isEmpty() || !NetgearUtils.isMACAddressValid(macAddress)) {
                macSignals.setVisibility(View.VISIBLE);
                macSignals.setText(activity.getString(R.string.please_enter_valid_mac));
                nameInputLayout.setError(null);
                nameInputLayout.setErrorEnabled(false);
                return false;
            } else {
                macSignals.setText("");
                macSignals.setVisibility(View.GONE);
                nameInputLayout.setError(null);
                nameInputLayout.setErrorEnabled(false);
                // mutate() gives the name field's background its own drawable state, so later
                // changes to it do not reach other views sharing that drawable.
                name.setBackground(name.getBackground().mutate());
                return true;
            }
        }
        return false;
    }

    /**
     * Tests the whole inserted text, not just start to end. Returning "" drops the insert and
     * returning source keeps it; a null source passes through.
     */
    private static CharSequence filterMacChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null && !NetgearUtils.isMACAddressColumnValid(source.toString())) {
            return "";
        }
        return source;
    }

    /**
     * Each MAC field gets the character filter first, then a two-character cap. One watcher per
     * field shares the error label and name layout, and focus checks attach only to the name field
     * and the first MAC field. Each dialog has fresh views, so listeners do not pile up across
     * dialogs.
     */
    private void setupInputFilters() {
        macEdit1.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        macEdit2.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        macEdit3.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        macEdit4.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        macEdit5.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        macEdit6.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
        deviceNameEdit.addTextChangedListener(new MacTextWatcher(deviceNameEdit, macErrorView, deviceNameLayout));
        macEdit1.addTextChangedListener(new MacTextWatcher(macEdit1, macErrorView, deviceNameLayout));
        macEdit2.addTextChangedListener(new MacTextWatcher(macEdit2, macErrorView, deviceNameLayout));
        macEdit3.addTextChangedListener(new MacTextWatcher(macEdit3, macErrorView, deviceNameLayout));
        macEdit4.addTextChangedListener(new MacTextWatcher(macEdit4, macErrorView, deviceNameLayout));
        macEdit5.addTextChangedListener(new MacTextWatcher(macEdit5, macErrorView, deviceNameLayout));
        macEdit6.addTextChangedListener(new MacTextWatcher(macEdit6, macErrorView, deviceNameLayout));
        deviceNameEdit.setOnFocusChangeListener((v, hasFocus) -> onNameFocusChanged(v, hasFocus));
        macEdit1.setOnFocusChangeListener((v, hasFocus) -> onMacFocusChanged(v, hasFocus));
    }

    /**
     * Binds a plain row in order: header and texts, then tags and listeners, then the stored check
     * state last, so a state change can fire the new listener. The listeners capture this bind's
     * positions, and a recycled view gets new ones when rebound.
     */
    private void bindStandardRow(RowHolder holder, int groupPosition, int childPosition, MacAclModel data) {
        if (holder == null || holder.editButtonContainer == null) {
            return;
        }
        bindStandardHeader(holder, childPosition, data);
        // The group position stored here is read back by onGroupItemsChecked and
        // updateGroupCheckState.
        holder.headerCheckBox.setTag(groupPosition);
        // Only plain rows get an edit action; custom rows open no dialog.
        holder.editButtonContainer.setOnClickListener(v -> onEditClicked(groupPosition, childPosition, v));
        holder.headerCheckBox.setOnClickListener(v -> onStandardHeaderToggle(holder, v));
        holder.headerCheckBox.setOnCheckedChangeListener(createCheckListener(holder, groups.get(groupPosition).getmStrGroupTitle()));
        // The child position stored here is read back by onStandardItemChecked.
        holder.selectCheckBox.setTag(childPosition);
        // Tapping the container flips the checkbox, which fires the listener set on the next line.
        holder.checkBoxContainer.setOnClickListener(v -> onStandardRowToggle(holder, v));
        holder.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onStandardItemChecked(holder, groupPosition, buttonView, isChecked));
        restoreListCheckState(holder.selectCheckBox, groupPosition, childPosition);
    }

    /**
     * Same steps as bindStandardRow but for custom rows, with no edit listener and with the custom
     * lists supplying check state.
     */
    private void bindCustomRow(RowHolder holder, int groupPosition, int childPosition, MacAclModel data) {
        if (holder == null || holder.editButtonContainer == null) {
            return;
        }
        bindCustomHeader(holder, childPosition, data);
        holder.headerCheckBox.setTag(groupPosition);
        holder.headerCheckBox.setOnClickListener(v -> onCustomHeaderToggle(holder, v));
        holder.headerCheckBox.setOnCheckedChangeListener(createCheckListener(holder, groups.get(groupPosition).getmStrGroupTitle()));
        holder.selectCheckBox.setTag(childPosition);
        holder.checkBoxContainer.setOnClickListener(v -> onCustomRowToggle(holder, v));
        holder.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCustomItemChecked(holder, groupPosition, buttonView, isChecked));
        restoreCustomAllowState(holder.selectCheckBox, groupPosition, childPosition);
    }

    /**
     * One watcher per dialog field. parentInput is taken from deviceNameEdit when the watcher is
     * built, so it must be built after bindEditDialogViews for the same dialog.
     */
    private class MacTextWatcher implements TextWatcher {
        private final View targetView;
        private final CustomTextView errorLabel;
        private final CustomTextInputEditText parentInput;
        private final TextInputLayout nameInputLayout;

        private MacTextWatcher(View currentTarget, View errorView, TextInputLayout nameInputLayout) {
            targetView = currentTarget;
            errorLabel = (CustomTextView) errorView;
            this.nameInputLayout = nameInputLayout;
            parentInput = deviceNameEdit;
        }

        /**
         * Save and Cancel are always enabled or disabled together.
         */
        private void setButtonsEnabled(boolean enabled) {
            addButton.setEnabled(enabled);
            cancelButton.setEnabled(enabled);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Moves on only when the current field holds exactly two characters that
         * isMACAddressColumnValid accepts; one character leaves the next field as it is. Emptying
         * a field later does not disable the fields after it.
         */
        private void advanceToNextField(CustomTextInputEditText current, CustomTextInputEditText next) {
            boolean valid = !TextUtils.isEmpty(CommonCodeUtils.getText(current))
                    && CommonCodeUtils.getText(current).length() == 2
                    && NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(current));
            if (valid) {
                next.setEnabled(true);
                next.setFocusable(true);
                next.requestFocus();
                // Puts the cursor at the end of any text the next field already holds.
                next.setSelection(CommonCodeUtils.getText(next).length());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs the field-specific step first; then, whichever field changed, the whole MAC is
            // rechecked and the buttons are updated.
            switch (targetView.getId()) {
                case R.id.mEtDeviceName:
                    validateDeviceName(parentInput, nameInputLayout);
                    break;
                case R.id.mEtMac1:
                    advanceToNextField(macEdit1, macEdit2);
                    break;
                case R.id.mEtMac2:
                    advanceToNextField(macEdit2, macEdit3);
                    break;
                case R.id.mEtMac3:
                    advanceToNextField(macEdit3, macEdit4);
                    break;
                case R.id.mEtMac4:
                    advanceToNextField(macEdit4, macEdit5);
                    break;
                case R.id.mEtMac5:
                    advanceToNextField(macEdit5, macEdit6);
                    break;
                case R.id.mEtMac6:
                    // The last field has no next field, so a complete value only places the cursor
                    // at its end.
                    boolean valid = !TextUtils.isEmpty(CommonCodeUtils.getText(macEdit6))
                            && CommonCodeUtils.getText(macEdit6).length() == 2
                            && NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(macEdit6));
                    if (valid) {
                        macEdit6.setSelection(CommonCodeUtils.getText(macEdit6).length());
                    }
                    break;
            }
            // For example, fields "AA", "BB" and four empty ones give macDash "AA-BB----" and
            // macPlain "AABB".
            String macDash = CommonCodeUtils.getText(macEdit1) + "-" + CommonCodeUtils.getText(macEdit2) + "-" + CommonCodeUtils.getText(macEdit3) + "-" + CommonCodeUtils.getText(macEdit4) + "-" + CommonCodeUtils.getText(macEdit5) + "-" + CommonCodeUtils.getText(macEdit6);
            String macPlain = CommonCodeUtils.getText(macEdit1) + CommonCodeUtils.getText(macEdit2) + CommonCodeUtils.getText(macEdit3) + CommonCodeUtils.getText(macEdit4) + CommonCodeUtils.getText(macEdit5) + CommonCodeUtils.getText(macEdit6);
            NetgearUtils.showLog(tag, "+++mac1 " + CommonCodeUtils.getText(macEdit1) + " mac2 " + CommonCodeUtils.getText(macEdit2) + " mac3 " + CommonCodeUtils.getText(macEdit3));
            // No MAC check runs while all six fields are empty, so typing only the name shows no
            // MAC error.
            if (errorLabel != null && !TextUtils.isEmpty(macPlain)) {
                NetgearUtils.showLog(tag, "+++Inside Validation MAC " + macDash);
                // Rechecks the joined MAC on every change, showing the error label and red borders
                // while it fails.
                if (macDash.isEmpty() || !NetgearUtils.isMACAddressValid(macDash)) {
                    errorLabel.setVisibility(View.VISIBLE);
                    errorLabel.setText(activity.getResources().getString(R.string.please_enter_valid_mac));
                    setMacFieldsError(true);
                } else {
                    setMacFieldsError(false);
                    errorLabel.setVisibility(View.INVISIBLE);
                }
            }
            // Buttons stay disabled while both the name and the dash-joined MAC equal the loaded
            // values; a match needs originalMac in the same dash-separated form.
            boolean matchesOriginal = CommonCodeUtils.getText(parentInput).equals(originalName) && macDash.equals(originalMac);
            setButtonsEnabled(!matchesOriginal);
        }
    }

    /**
     * Checks the name only when focus leaves the field; text typed into it is checked by the
     * watcher.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateDeviceName(deviceNameEdit, deviceNameLayout);
        }
    }

    /**
     * Opens the edit dialog for the tapped row, using the positions captured at that row's last
     * bind.
     */
    private void onEditClicked(final int groupPosition, final int childPosition, View v) {
        openDeviceDialog(groupPosition, childPosition);
    }

    /**
     * The header click handlers and onCustomRowToggle below re-set the current state. Since the
     * state does not change, no check listener fires. onStandardRowToggle flips the row state.
     */
    private static void onStandardHeaderToggle(RowHolder holder, View v) {
        holder.headerCheckBox.setChecked(holder.headerCheckBox.isChecked());
    }

    private static void onStandardRowToggle(RowHolder holder, View v) {
        holder.selectCheckBox.setChecked(!holder.selectCheckBox.isChecked());
    }

    private static void onCustomHeaderToggle(RowHolder holder, View v) {
        holder.headerCheckBox.setChecked(holder.headerCheckBox.isChecked());
    }

    private static void onCustomRowToggle(RowHolder holder, View v) {
        holder.selectCheckBox.setChecked(holder.selectCheckBox.isChecked());
    }

    // Open the edit device dialog
    private void openDeviceDialog(int groupPosition, int pos) {
        NetgearUtils.showLog(tag, "*****************  openCustomDeviceModificationDialog ********************");
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.simple_mac_authentication_device_add_pop_up);
            dialog.setCancelable(false);
            bindEditDialogViews(dialog);
            setupInputFilters();
            MacAclModel model = new MacAclModel();
            // The list comes from selectedPolicy, not from the group title. "Allow " gives the
            // group's white list, "Deny " its black list, and anything else an empty list, which
            // leaves a blank model. pos indexes into that list.
            List<MacAclModel> selectedPolicyList = getListByPolicyName(selectedPolicy, groupPosition);
            if (selectedPolicyList != null && !selectedPolicyList.isEmpty()) {
                model = selectedPolicyList.get(pos);
                // Set before the fields are filled, because each setText fires a watcher that
                // compares against these values. Once the last MAC field is filled, a dash-form
                // original matches and the buttons end disabled. Filling also enables and focuses
                // each next MAC field through advanceToNextField.
                originalName = model.getStrDeviceName();
                originalMac = model.getStrMacAddress();
                deviceNameEdit.setText(model.getStrDeviceName());
                // A null stored MAC throws in fillMacFromAddress; the catch below logs it and the
                // dialog is not shown.
                fillMacFromAddress(model.getStrMacAddress());
            }
            final MacAclModel macAclModel = model;
            // Recorded again here so a dialog with no loaded device does not keep the previous
            // dialog's values.
            originalName = macAclModel.getStrDeviceName();
            originalMac = macAclModel.getStrMacAddress();
            dialog.findViewById(R.id.rLCrossImage).setOnClickListener(v -> onCrossImageClicked(dialog, v));
            dialog.findViewById(R.id.rLCrossImage).setOnClickListener(v -> dismissOnCrossTap(dialog, v));
            // Save validates first and dismisses only on valid input; it uses the model and
            // positions captured for this dialog.
            addButton.setOnClickListener(v -> onSaveDeviceClicked(macAclModel, groupPosition, pos, dialog, v));
            cancelButton.setOnClickListener(v -> onCancelClicked(dialog, v));
            // Shown only once the fields are filled and the buttons are wired.
            dialog.show();
        } catch (Exception e) {
            // Any exception during setup ends here, and since dialog.show() comes last, a failed
            // setup shows nothing.
            NetgearUtils.showLog(tag, "error message : " + e.getMessage());
        }

    }

    private static void onCrossImageClicked(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void dismissOnCrossTap(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onCancelClicked(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Trims each part and joins them with dashes: for example, "aa", "bb", "cc", "dd", "ee", "ff"
     * give "aa-bb-cc-dd-ee-ff". On invalid input the dialog stays open with the errors
     * validateMacInput set.
     */
    private void onSaveDeviceClicked(MacAclModel macAclModel, int groupPosition, int pos, Dialog dialog, View v) {
        String macValue = CommonCodeUtils.getText(macEdit1).trim() + "-"
                + CommonCodeUtils.getText(macEdit2).trim() + "-"
                + CommonCodeUtils.getText(macEdit3).trim() + "-"
                + CommonCodeUtils.getText(macEdit4).trim() + "-"
                + CommonCodeUtils.getText(macEdit5).trim() + "-"
                + CommonCodeUtils.getText(macEdit6).trim();
        boolean isMacValid = validateMacInput(deviceNameEdit, macValue, deviceNameLayout, macErrorView);
        if (isMacValid) {
            saveDevice(macAclModel, groupPosition, pos, macValue);
            dialog.dismiss();
            // Redraws the rows so a replaced list entry shows.
            notifyDataSetChanged();
        } else {
            NetgearUtils.showLog(tag, "name mac not valid");
        }
    }

    /**
     * Fills the fields in order. Parts past the sixth are ignored, and with fewer parts the later
     * fields keep their text.
     */
    private void fillMacFields(String[] macParts) {
        for (int index = 0; index < macParts.length; index++) {
            if (index == 0) {
                macEdit1.setText(macParts[index]);
            } else if (index == 1) {
                macEdit2.setText(macParts[index]);
            } else if (index == 2) {
                macEdit3.setText(macParts[index]);
            } else if (index == 3) {
                macEdit4.setText(macParts[index]);
            } else if (index == 4) {
                macEdit5.setText(macParts[index]);
            } else if (index == 5) {
                macEdit6.setText(macParts[index]);
            }
        }
    }

    /**
     * Colon takes precedence: "aa:bb:cc:dd:ee:ff" splits into six parts. An address with neither
     * separator fills nothing. The address must not be null.
     */
    private void fillMacFromAddress(String strMacAddress) {
        String[] macParts = new String[0];
        if (strMacAddress.contains(":")) {
            macParts = strMacAddress.split(":");
        } else if (strMacAddress.contains("-")) {
            macParts = strMacAddress.split("-");
        } else {
            NetgearUtils.showLog(tag, "strMacAddress doesn't have : or -");
        }
        if (macParts.length > 0) {
            fillMacFields(macParts);
        }
    }

    /**
     * Attached only to the first MAC field. Gaining focus clears the red borders unless the MAC
     * error is showing. Losing focus with all six fields empty marks them red and shows the error.
     */
    private void onMacFocusChanged(View view, boolean hasFocus) {
        String currentMac = CommonCodeUtils.getText(macEdit1) + CommonCodeUtils.getText(macEdit2) + CommonCodeUtils.getText(macEdit3)
                + CommonCodeUtils.getText(macEdit4) + CommonCodeUtils.getText(macEdit5) + CommonCodeUtils.getText(macEdit6);
        if (hasFocus) {
            if (macErrorView != null && macErrorView.getVisibility() != View.VISIBLE) {
                setMacFieldsError(false);
            }
        } else {
            boolean isMacEmpty = TextUtils.isEmpty(currentMac);
            if (isMacEmpty) {
                setMacFieldsError(true);
                macErrorView.setVisibility(View.VISIBLE);
                macErrorView.setText(activity.getString(R.string.please_enter_valid_mac));
            }
        }
    }

    /**
     * All six fields always share one state: the red error background or the normal purple one.
     */
    private void setMacFieldsError(boolean hasError) {
        if (hasError) {
            macEdit1.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
            macEdit2.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
            macEdit3.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
            macEdit4.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
            macEdit5.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
            macEdit6.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
        } else {
            macEdit1.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
            macEdit2.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
            macEdit3.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
            macEdit4.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
            macEdit5.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
            macEdit6.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
        }
    }

    /**
     * The child position comes from the checkbox tag set at the last bind, so a recycled checkbox
     * writes to the row it now shows.
     */
    private void onStandardItemChecked(final RowHolder holder, final int groupPosition, CompoundButton buttonView, boolean isChecked) {
        setStandardItemSelected(groupPosition, (Integer) holder.selectCheckBox.getTag(), isChecked);
        updateSelectionState(holder, groupPosition, groups.get(groupPosition).getmStrGroupTitle());
    }

    private void onCustomItemChecked(final RowHolder holder, final int groupPosition, CompoundButton buttonView, boolean isChecked) {
        setCustomItemSelected(groupPosition, (Integer) holder.selectCheckBox.getTag(), isChecked);
        updateSelectionState(holder, groupPosition, groups.get(groupPosition).getmStrGroupTitle());
    }

    /**
     * Sets every device of the group to the header's new state, records it on the group, writes
     * the list back and redraws, so rows pick up the flags through the restore methods. An empty
     * or null list changes nothing.
     */
    private void onGroupItemsChecked(RowHolder holder, final String strDeviceType, CompoundButton buttonView, boolean isChecked) {
        int position = (int) holder.headerCheckBox.getTag();
        List<MacAclModel> deviceList = getDeviceListForPolicy(strDeviceType, position);
        if (deviceList != null && !deviceList.isEmpty()) {
            for (int index = 0; index < deviceList.size(); index++) {
                MacAclModel device = deviceList.get(index);
                device.setBoolIsDeviceItemSelected(isChecked);
            }
            WirelessMacAclModel aclModel = groups.get(position);
            aclModel.setChecked(isChecked);
            assignDeviceList(strDeviceType, aclModel, deviceList);
            // Stores the same object that was read, so the slot keeps its model.
            groups.set(position, aclModel);
            notifyDataSetChanged();
        }
    }

    private CompoundButton.OnCheckedChangeListener createCheckListener(final RowHolder holder, final  String strDeviceType) {
        // Each call builds a new listener bound to this holder and title.
        return (buttonView, isChecked) -> onGroupItemsChecked(holder, strDeviceType, buttonView, isChecked);
    }

    /**
     * Detaching lets updateGroupCheckState set the header without triggering onGroupItemsChecked,
     * which would overwrite every device's flag.
     */
    private void setCheckListener(boolean bool, AppCompatCheckBox checkBox, final RowHolder holder, final  String strDeviceType) {
        if (bool) {
            checkBox.setOnCheckedChangeListener(createCheckListener(holder, strDeviceType));
        } else {
            checkBox.setOnCheckedChangeListener(null);
        }
    }

    /**
     * "Allowed Devices" writes to the white list, and any other title writes to the black list.
     */
    private void setStandardItemSelected(final int groupPosition, int childPosition, boolean isChecked) {
        if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Allowed Devices")) {
            groups.get(groupPosition).getmWhiteList().get(childPosition).setBoolIsDeviceItemSelected(isChecked);
        } else {
            groups.get(groupPosition).getmBlackList().get(childPosition).setBoolIsDeviceItemSelected(isChecked);
        }
    }

    /**
     * "Custom Access - Allow" writes to the custom white list, and any other title writes to the
     * custom black list.
     */
    private void setCustomItemSelected(final int groupPosition, int childPosition, boolean isChecked) {
        if (groups.get(groupPosition).getmStrGroupTitle().equalsIgnoreCase("Custom Access - Allow")) {
            groups.get(groupPosition).getmWhiteCustomList().get(childPosition).setBoolIsDeviceItemSelected(isChecked);
        } else {
            groups.get(groupPosition).getmBlackCustomList().get(childPosition).setBoolIsDeviceItemSelected(isChecked);
        }
    }

    /**
     * In "editSSID" mode the new model, the old one and pos go to apiCallback with the MAC in dash
     * form, and the list is left as is. Otherwise dashes become colons, for example
     * "aa-bb-cc-dd-ee-ff" becomes "aa:bb:cc:dd:ee:ff". The new model then replaces the entry at
     * pos in the list chosen by selectedPolicy.
     */
    private void saveDevice(MacAclModel macAclModel, int groupPosition, int pos, String macValue) {
        MacAclModel model = new MacAclModel();
        model.setStrDeviceName(CommonCodeUtils.getText(deviceNameEdit));
        model.setStrMacAddress(macValue);
        if (mode.equalsIgnoreCase("editSSID")) {
            apiCallback.onAPICall(model, macAclModel, pos);
        } else {
            if (macValue.contains("-")) {
                macValue = macValue.replace("-", ":");
            }
            model.setStrMacAddress(macValue);
            if (selectedPolicy.equalsIgnoreCase("Allow ")) {
                groups.get(groupPosition).getmWhiteList().set(pos, model);
            } else if (selectedPolicy.equalsIgnoreCase("Deny ")) {
                groups.get(groupPosition).getmBlackList().set(pos, model);
            } else {
                NetgearUtils.showLog(tag, "mStrSelectedPolicy doesn't match");
            }
        }
    }

    /**
     * Matches exactly, including the trailing space; the empty list returned otherwise cannot be
     * modified.
     */
    private List<MacAclModel> getListByPolicyName(String strPolicy, int groupPosition) {
        switch (strPolicy) {
            case "Allow ":
                return groups.get(groupPosition).getmWhiteList();
            case "Deny ":
                return groups.get(groupPosition).getmBlackList();
            default:
                return Collections.emptyList();
        }
    }

    /**
     * Uses the same title-to-list mapping as getRealChildrenCount. Null groups or an unknown title
     * give an empty list; an unknown title goes through isElse, which also logs.
     */
    private List<MacAclModel> getDeviceListForPolicy(String strDeviceType, int groupPosition) {
        return (groups == null) ? Collections.emptyList() :
                strDeviceType.equalsIgnoreCase("Allowed Devices") ? groups.get(groupPosition).getmWhiteList()
                        : strDeviceType.equalsIgnoreCase("Custom Access - Allow") ? groups.get(groupPosition).getmWhiteCustomList()
                        : strDeviceType.equalsIgnoreCase("Denied Devices") ? groups.get(groupPosition).getmBlackList()
                        : strDeviceType.equalsIgnoreCase("Custom Access - Deny") ? groups.get(groupPosition).getmBlackCustomList()
                        : isElse(strDeviceType);

    }

    private List<MacAclModel> isElse(String strDeviceType) {
        NetgearUtils.showLog(tag, "strDeviceType isn't matching");
        return Collections.emptyList();

    }

    /**
     * Sets the header checkbox and the group's checked flag with the check listener detached, then
     * reattaches it. The position read from the tag is only logged.
     */
    private void updateGroupCheckState(RowHolder customRowHolder, boolean bool, int groupPosition, String strDeviceType) {
        int position = (int) customRowHolder.headerCheckBox.getTag();
        NetgearUtils.showLog(tag, "position : " + position + " groupPosition : " + groupPosition);
        if (bool) {
            setCheckListener(false, customRowHolder.headerCheckBox, customRowHolder, strDeviceType);
            customRowHolder.headerCheckBox.setChecked(true);
            groups.get(groupPosition).setChecked(Boolean.TRUE);
            setCheckListener(true, customRowHolder.headerCheckBox, customRowHolder, strDeviceType);
        } else {
            setCheckListener(false, customRowHolder.headerCheckBox, customRowHolder, strDeviceType);
            customRowHolder.headerCheckBox.setChecked(false);
            groups.get(groupPosition).setChecked(Boolean.FALSE);
            setCheckListener(true, customRowHolder.headerCheckBox, customRowHolder, strDeviceType);
        }
    }

    /**
     * Recomputes header and button state from the flags. For example, flags true, false, true give
     * all-selected false and any-selected true, so the header is unchecked and the parent button
     * enabled. An empty list returns early with nothing updated.
     */
    private void updateSelectionState(RowHolder holder, int groupPosition, String strDeviceType) {
        List<MacAclModel> deviceList = getDeviceListForPolicy(strDeviceType, groupPosition);
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }
        boolean bool = true;
        boolean bool1 = false;
        for (int index = 0; index < deviceList.size(); index++) {
            MacAclModel device = deviceList.get(index);
            if (!device.isBoolIsDeviceItemSelected()) {
                bool = false;
            } else {
                bool1 = true;
            }
        }
        // Plain titles use deviceHeaderHolder and custom titles use customHeaderHolder, the
        // holders of the last bound first rows; an unknown title falls back to the row's own
        // holder.
        RowHolder headerHolder;
        if (strDeviceType.equalsIgnoreCase("Allowed Devices")) {
            headerHolder = deviceHeaderHolder;
        } else if (strDeviceType.equalsIgnoreCase("Custom Access - Allow")) {
            headerHolder = customHeaderHolder;
        } else if (strDeviceType.equalsIgnoreCase("Denied Devices")) {
            headerHolder = deviceHeaderHolder;
        } else if (strDeviceType.equalsIgnoreCase("Custom Access - Deny")) {
            headerHolder = customHeaderHolder;
        } else {
            NetgearUtils.showLog(tag, "strDeviceType do not match");
            headerHolder = holder;
        }
        updateGroupCheckState(headerHolder, bool, groupPosition, strDeviceType);
        NetgearUtils.showLog(tag, "boolIsAllSelected: " + bool);
        NetgearUtils.showLog(tag, "boolIsAnyDeviceSelected: " + bool1);
        notifyParentButtonState(bool1);
    }

    /**
     * Only a hosting WirelessMACAccessControl is told; any other activity gets no notice.
     */
    private void notifyParentButtonState(boolean enabled) {
        if (activity instanceof WirelessMACAccessControl) {
            ((WirelessMACAccessControl) activity).enableDisableButton(enabled);
        }
    }

}
