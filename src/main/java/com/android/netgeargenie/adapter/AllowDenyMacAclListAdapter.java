/*
 * Drives an expandable list of MAC access-control rules in four groups, with plain allowed and
 * denied devices shown by MAC and name, and custom allow and deny rules shown as from/to device
 * pairs, each group's title choosing which child list of its ACLModel is read. Row check boxes set
 * per-device selection flags, and a header check box in each group's first row selects the whole
 * group, with the host activity's save button enabled while any device is selected. The edit
 * button of a plain row opens a name, MAC and direction dialog, and that of a custom row opens a
 * from/to dialog whose spinners list the connected clients that getConnectedClientList loaded
 * earlier. Both dialogs rebind shared view fields each time they open, so the watchers and save
 * handlers always work on the dialog opened last. A save either sends a PUT to the VLAN's
 * aclSettings endpoint and has the activity reload, or, when the caller is AddVLAN, replaces the
 * row in aclList and hands the list to the listener.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.models.ACLModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.ConnectedClientsModel;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.AddVLAN;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.MACAuthenticationActivity;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Children are served through getRealChildView and getRealChildrenCount, which the
 * AnimatedExpandableListAdapter base declares, and several methods cast the activity to
 * MACAuthenticationActivity or BaseActivity, so the adapter only works inside an activity of those
 * types.
 */
public class AllowDenyMacAclListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private final LayoutInflater inflater;
    private final Activity context;
    /**
     * Group models in display order. setData stores the caller's list itself, so the selection
     * flags and edited rows written here land in the caller's objects too.
     */
    private List<ACLModel> aclList;
    /**
     * Stays empty until loadConnectedClients has run, and while it is empty the custom dialog's
     * spinners offer only the Manual entry.
     */
    private List<MacAclModel> connectedClients = new ArrayList<MacAclModel>();
    /**
     * Bound by initAddDeviceDialog each time a custom dialog opens, so they always belong to the
     * dialog opened last.
     */
    private Spinner fromSpinner, toSpinner;
    private final String vlanId;
    /**
     * Compared against "Allow " and "Deny " with a trailing space, so a value without that space
     * matches neither and falls through to the non-Allow branches.
     */
    private String policyName;
    /**
     * Refreshed from the activity whenever a dialog opens and sent as the "mode" field of
     * manual-device requests.
     */
    private String aclStatus;
    private ConnectedClientListAdapter fromSpinnerAdapter;
    private ConnectedClientListAdapter toSpinnerAdapter;
    /**
     * When this equals the simple name of AddVLAN, edits stay in aclList and go to the listener;
     * any other value sends them to the server.
     */
    private final String strCallerName;
    /**
     * Manual-entry fields of the custom dialog: the from and to device names and the six
     * two-character MAC octets of each side.
     */
    private CustomTextInputEditText manualFromDeviceName, manualToDeviceName, fromMacOctet1, fromMacOctet2,
            fromMacOctet3, fromMacOctet4, fromMacOctet5, fromMacOctet6, toMacOctet1, toMacOctet2, toMacOctet3,
            toMacOctet4, toMacOctet5, toMacOctet6;
    private Button cancelButton, addButton;
    private TextInputLayout fromDeviceNameLayout, toDeviceNameLayout;
    /**
     * Fields of the plain-device edit dialog: one device name and six MAC octets.
     */
    private CustomTextInputEditText editDeviceName, editMacOctet1, editMacOctet2, editMacOctet3, editMacOctet4,
            editMacOctet5, editMacOctet6;
    private RelativeLayout allowFromLayout, allowToLayout;
    /**
     * Formatted MAC of the plain row being edited, written before the dialog opens because each
     * ManualMacTextWatcher copies it when it is constructed.
     */
    private String oldMacAddress = "";
    /**
     * Receives the whole aclList after a local edit in the AddVLAN flow.
     */
    private final MacAdaterInterface listener;
    private RelativeLayout manualFromLayout, manualToLayout, crossImageLayout, policyLayout;
    private CustomTextView popUpHeaderText;
    private ImageView policyIndicator;
    private CustomTextView policySelectedText;
    private AppCompatCheckBox allowFromCheckBox, allowToCheckBox;
    /**
     * Holders of the first row (child 0) of a plain group and of a custom group as last bound.
     * updateSelectAllState reaches a group's header check box through these, so the Allowed and
     * Denied groups share group1 and the two custom groups share group2.
     */
    private DeviceRowHolder group1, group2;
    private final String TAG = AllowDenyMacAclListAdapter.class.getSimpleName();
    private CustomTextView simpleMacErrorText, fromMacErrorText, toMacErrorText;
    /**
     * Used ahead of a two-character LengthFilter on every octet field: returning an empty string
     * drops any inserted text that fails isMACAddressColumnValid, while returning source keeps the
     * edit unchanged.
     */
    private final InputFilter macOctetFilter = (source, start, end, dest, dstart, dend) ->
            (source != null && !NetgearUtils.isMACAddressColumnValid(source.toString())) ? "" : source;

    /**
     * Stores the arguments and starts with an empty aclList, so getGroupCount is 0 until setData
     * is called. The policy given here is replaced by the activity's current one on each setData.
     */
    public AllowDenyMacAclListAdapter(Activity activity, String mStrPolicySelected, String vlanId,
                                      String mStrMacAclStatus, String strCallerName, MacAdaterInterface listener) {
        inflater = LayoutInflater.from(activity);
        this.context = activity;
        aclList = new ArrayList<>();
        this.policyName = mStrPolicySelected;
        this.vlanId = vlanId;
        this.aclStatus = mStrMacAclStatus;
        this.strCallerName = strCallerName;
        this.listener = listener;
    }

    /**
     * Swaps in the new group list without notifying the view, so the caller has to trigger the
     * redraw. The cast means the context must be a MACAuthenticationActivity or this throws
     * ClassCastException.
     */
    public void setData(List<ACLModel> list) {
        this.aclList = list;
        if (context != null) {
            policyName = ((MACAuthenticationActivity) context).getCurrentSelectedPolicy();
            NetgearUtils.showLog(TAG, "mStrPolicySelected  : " + policyName);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Picks the child list by comparing the group title case-insensitively with the four known
     * titles. An unknown title returns an empty string, which getRealChildView's cast to
     * MacAclModel cannot accept.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (aclList.get(groupPosition).getStrTitle().equalsIgnoreCase("Allowed Devices"))
            return aclList.get(groupPosition).getAllowDevicesItems().get(childPosition);
        else if (aclList.get(groupPosition).getStrTitle().equalsIgnoreCase("Custom Access - Allow"))
            return aclList.get(groupPosition).getCustomAllowDevicesItems().get(childPosition);
        else if (aclList.get(groupPosition).getStrTitle().equalsIgnoreCase("Denied Devices"))
            return aclList.get(groupPosition).getDenyDevicesItems().get(childPosition);
        else if (aclList.get(groupPosition).getStrTitle().equalsIgnoreCase("Custom Access - Deny"))
            return aclList.get(groupPosition).getCustomDeniedDevicesItems().get(childPosition);
        else {
            NetgearUtils.showLog(TAG, "StrTitle doesn't match");
            return "";
        }
    }

    /**
     * Ids are positions, which matches hasStableIds returning false, since rows move whenever the
     * lists change.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Two row layouts: one for plain device groups and one for custom from/to groups.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The type depends only on the group: 1 for the two custom access groups and 0 otherwise.
        // It must stay below getChildTypeCount.
        return getCustomGroupType(groupPosition);
    }

    /**
     * Inflates the layout for the child's type and keeps a DeviceRowHolder in the view's tag, so a
     * recycled view is bound again without new lookups. The binder is chosen by an exact,
     * case-sensitive switch on the title, so a title that matched getChild only by ignoring case
     * leaves the row unbound.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
        DeviceRowHolder myListData = null;
        MacAclModel deviceDetails = (MacAclModel) getChild(groupPosition, childPosition);
        int type = getChildType(groupPosition, childPosition);
        // For a type outside 0 and 1 the holder stays null, and every bind method returns at once
        // on a null holder.
        if (convertView == null) {
            if (type == 0) {
                convertView = inflater.inflate(R.layout.allow_deny_poilcy_list_row, parent, false);
                myListData = new DeviceRowHolder(convertView);
                convertView.setTag(myListData);
            } else if (type == 1) {
                convertView = inflater.inflate(R.layout.custom_allow_deny_poilcy_list_row, parent, false);
                myListData = new DeviceRowHolder(convertView);
                convertView.setTag(myListData);

            } else {
                NetgearUtils.showLog(TAG, "view type doesn't found");
            }
        } else {
            // A recycled view keeps the holder of the row it showed before, and the bind below
            // overwrites every listener and tag, so earlier positions are never reused.
            myListData = (DeviceRowHolder) convertView.getTag();
        }
        String title = aclList.get(groupPosition).getStrTitle();
        switch (title) {
            case "Allowed Devices":
                bindAllowedDeviceRow(myListData, groupPosition, childPosition, deviceDetails);
                break;
            case "Custom Access - Allow":
                bindCustomAllowRow(myListData, groupPosition, childPosition, deviceDetails);
                break;
            case "Denied Devices":
                bindDeniedDeviceRow(myListData, groupPosition, childPosition, deviceDetails);
                break;
            case "Custom Access - Deny":
                bindCustomDeniedRow(myListData, groupPosition, childPosition, deviceDetails);
                break;
        }
        return convertView;
    }

    /**
     * Listeners are attached before the check box state is restored, so the setChecked at the end
     * fires onAllowedDeviceChecked whenever the recycled box differs. That writes the same flag
     * back and resynchronises the header box as each row is drawn.
     */
    private void bindAllowedDeviceRow(DeviceRowHolder holder, int groupPosition, int childPosition, MacAclModel model) {
        if (holder == null || holder.editButtonLayout == null) {
            return;
        }
        bindDeviceGroupRow(holder, childPosition, model);
        // The lambda captures this bind's positions, so an edit always opens the row that is
        // currently on screen.
        holder.editButtonLayout.setOnClickListener(v -> onAllowedDeviceEditClick(groupPosition, childPosition, v));
        holder.headerCheckBox.setTag(groupPosition);
        holder.headerCheckBox.setOnClickListener(v -> toggleAllowedGroupCheck(holder, v));
        // The header box exists in every row's layout but is only visible in the first row; the
        // group position stored as its tag is read back by onGroupCheckChanged.
        holder.headerCheckBox.setOnCheckedChangeListener(createGroupCheckListener(holder, "Allowed Devices"));
        // The child position is read back from this tag in onAllowedDeviceChecked instead of being
        // taken from the lambda.
        holder.selectCheckBox.setTag(childPosition);
        holder.checkBoxLayout.setOnClickListener(v -> toggleAllowedRowCheck(holder, v));
        holder.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAllowedDeviceChecked(holder, groupPosition, buttonView, isChecked));
        // The flag stored in the model, not the recycled view, decides the box state, so scrolling
        // never carries a tick from one device to another.
        if (aclList.get(groupPosition).getAllowDevicesItems() != null) {
            holder.selectCheckBox.setChecked(aclList.get(groupPosition).getAllowDevicesItems().get(childPosition).isBoolIsDeviceItemSelected());
        }
    }

    private static void toggleAllowedGroupCheck(DeviceRowHolder holder, View view) {
        holder.headerCheckBox.setChecked(holder.headerCheckBox.isChecked());
    }

    /**
     * Clicking anywhere in the check box area flips the box, and that change runs the box's own
     * change listener exactly as a direct tap would.
     */
    private static void toggleAllowedRowCheck(DeviceRowHolder holder, View view) {
        holder.selectCheckBox.setChecked(!holder.selectCheckBox.isChecked());
    }

    /**
     * The old MAC is stored before the dialog is built because the watchers created in
     * initEditDeviceDialog copy it when they are constructed.
     */
    private void onAllowedDeviceEditClick(int groupPosition, int childPosition, View view) {
        oldMacAddress = NetgearUtils.getFormattedMacAddress(
                aclList.get(groupPosition).getAllowDevicesItems().get(childPosition).getStrMacAddress());
        openEditDeviceDialog(groupPosition, childPosition, "Allowed Devices");
    }

    /**
     * Built by one factory so setGroupCheckListener can detach the header listener and later
     * attach an identical one.
     */
    private CompoundButton.OnCheckedChangeListener createGroupCheckListener(DeviceRowHolder holder, String listType) {
        return (buttonView, isChecked) -> onGroupCheckChanged(holder, listType, buttonView, isChecked);
    }

    // Selects or clears every device of the group when its header check box changes.
    private void onGroupCheckChanged(DeviceRowHolder holder, String listType, CompoundButton buttonView, boolean isChecked) {
        // The group comes from the header box's tag, which the last bind of this holder set.
        int groupPosition = (Integer) holder.headerCheckBox.getTag();
        List<MacAclModel> deviceList = getDeviceItems(listType, groupPosition);
        if (deviceList != null && !deviceList.isEmpty()) {
            for (int index = 0; index < deviceList.size(); index++) {
                deviceList.get(index).setBoolIsDeviceItemSelected(isChecked);
            }
            // Writes back the same list object it edited, then redraws so every row's box picks up
            // the new flag. On an empty list nothing changes, not even the group's checked state.
            setDeviceItems(groupPosition, listType, deviceList);
            notifyDataSetChanged();
            aclList.get(groupPosition).setBoolIsChecked(isChecked);
        }
    }

    /**
     * Marks the tapped device in the Allowed list, then recomputes the header box and the save
     * button from the whole group.
     */
    private void onAllowedDeviceChecked(DeviceRowHolder holder, int groupPosition, CompoundButton buttonView, boolean isChecked) {
        int getPosition = (Integer) holder.selectCheckBox.getTag();
        aclList.get(groupPosition).getAllowDevicesItems().get(getPosition).setBoolIsDeviceItemSelected(isChecked);
        updateSelectAllState(holder, groupPosition, "Allowed Devices");
    }

    /**
     * Cycles the "from" direction box through three states: after validateDeviceInput hid it and
     * painted its row red, a click shows it, ticks it and clears the red background; a visible
     * unticked box is ticked the same way; a ticked box is only unticked.
     */
    private void toggleAllowFromAccess() {
        if (allowFromCheckBox.getVisibility() == View.INVISIBLE) {
            allowFromCheckBox.setVisibility(View.VISIBLE);
            allowFromCheckBox.setChecked(true);
            allowFromLayout.setBackground(null);
        } else if (!allowFromCheckBox.isChecked()) {
            allowFromCheckBox.setVisibility(View.VISIBLE);
            allowFromCheckBox.setChecked(true);
            allowFromLayout.setBackground(null);
        } else {
            allowFromCheckBox.setChecked(false);
        }
    }

    /**
     * Same three-state cycle as toggleAllowFromAccess, applied to the "to" direction box and its
     * row.
     */
    private void toggleAllowToAccess() {
        if (allowToCheckBox.getVisibility() == View.INVISIBLE) {
            allowToCheckBox.setVisibility(View.VISIBLE);
            allowToCheckBox.setChecked(true);
            allowToLayout.setBackground(null);
        } else if (!allowToCheckBox.isChecked()) {
            allowToCheckBox.setVisibility(View.VISIBLE);
            allowToCheckBox.setChecked(true);
            allowToLayout.setBackground(null);
        } else {
            allowToCheckBox.setChecked(false);
        }
    }

    /**
     * Uses the same case-insensitive title match as getChild, and a group with an unknown title
     * reports no children.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        if (aclList.get(groupPosition).getStrTitle().equalsIgnoreCase("Allowed Devices"))
            return aclList.get(groupPosition).getAllowDevicesItems().size();
        else if (aclList.get(groupPosition).getStrTitle().equalsIgnoreCase("Custom Access - Allow"))
            return aclList.get(groupPosition).getCustomAllowDevicesItems().size();
        else if (aclList.get(groupPosition).getStrTitle().equalsIgnoreCase("Denied Devices"))
            return aclList.get(groupPosition).getDenyDevicesItems().size();
        else if (aclList.get(groupPosition).getStrTitle().equalsIgnoreCase("Custom Access - Deny"))
            return aclList.get(groupPosition).getCustomDeniedDevicesItems().size();
        else {
            NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return aclList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return aclList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Reuses the GroupViewHolder in the tag and swaps the arrow drawable between up and down from
     * isExpanded on every call, since a recycled header may have shown the other state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        ACLModel headerInfo = (ACLModel) getGroup(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mac_acl_policy_group, parent, false);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        if (isExpanded)
            viewHolder.iconExpand.setBackground(ContextCompat.getDrawable(context, R.drawable.list_arrow_up));
        else
            viewHolder.iconExpand.setBackground(ContextCompat.getDrawable(context, R.drawable.list_arrow_down));
        NetgearUtils.showLog(TAG, "strGroupTitle : " + headerInfo.getStrTitle());
        viewHolder.group_name.setText(headerInfo.getStrTitle());
        return convertView;
    }

    /**
     * Caches the title and arrow views of a group header.
     */
    private static class GroupViewHolder {
        private final TextView group_name;//header title text
        private final ImageView iconExpand;

        GroupViewHolder(View itemView) {
            group_name = itemView.findViewById(R.id.group_name);
            iconExpand = itemView.findViewById(R.id.iconExpand);
        }
    }

    /**
     * Wires a custom-allow row like an Allowed row, except that the from/to columns are filled and
     * the edit button opens the custom dialog.
     */
    private void bindCustomAllowRow(DeviceRowHolder holder, int groupPosition, int childPosition, MacAclModel model) {
        if (holder == null || holder.editButtonLayout == null) {
            return;
        }
        bindCustomGroupRow(holder, childPosition, model);
        holder.editButtonLayout.setOnClickListener(v -> onCustomAllowEditClick(groupPosition, childPosition, v));
        holder.headerCheckBox.setTag(groupPosition);
        holder.headerCheckBox.setOnClickListener(v -> toggleCustomAllowGroupCheck(holder, v));
        holder.headerCheckBox.setOnCheckedChangeListener(createGroupCheckListener(holder, "Custom Access - Allow"));
        holder.selectCheckBox.setTag(childPosition);
        holder.checkBoxLayout.setOnClickListener(v -> toggleCustomAllowRowCheck(holder, v));
        holder.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCustomAllowDeviceChecked(holder, groupPosition, buttonView, isChecked));
        if (aclList.get(groupPosition).getCustomAllowDevicesItems() != null) {
            holder.selectCheckBox.setChecked(aclList.get(groupPosition).getCustomAllowDevicesItems()
                    .get(childPosition).isBoolIsDeviceItemSelected());
        }
    }

    private static void toggleCustomAllowGroupCheck(DeviceRowHolder holder, View view) {
        holder.headerCheckBox.setChecked(holder.headerCheckBox.isChecked());
    }

    private static void toggleCustomAllowRowCheck(DeviceRowHolder holder, View view) {
        holder.selectCheckBox.setChecked(!holder.selectCheckBox.isChecked());
    }

    /**
     * No old MAC is stored here because the custom dialog fills its fields straight from the
     * selected model.
     */
    private void onCustomAllowEditClick(int groupPosition, int childPosition, View view) {
        openCustomDeviceDialog(groupPosition, childPosition);
    }

    /**
     * Marks the tapped rule in the custom-allow list, then recomputes the header box and the save
     * button.
     */
    private void onCustomAllowDeviceChecked(DeviceRowHolder holder, int groupPosition, CompoundButton buttonView, boolean isChecked) {
        int getPosition = (Integer) holder.selectCheckBox.getTag();
        aclList.get(groupPosition).getCustomAllowDevicesItems().get(getPosition).setBoolIsDeviceItemSelected(isChecked);
        updateSelectAllState(holder, groupPosition, "Custom Access - Allow");
    }

    /**
     * Wires a Denied row with the same order as the Allowed row: listeners first, then the saved
     * check state.
     */
    private void bindDeniedDeviceRow(DeviceRowHolder holder, int groupPosition, int childPosition, MacAclModel model) {
        if (holder == null || holder.editButtonLayout == null) {
            return;
        }
        bindDeviceGroupRow(holder, childPosition, model);
        holder.editButtonLayout.setOnClickListener(v -> onDeniedDeviceEditClick(groupPosition, childPosition, v));
        holder.headerCheckBox.setTag(groupPosition);
        holder.headerCheckBox.setOnClickListener(v -> toggleDeniedGroupCheck(holder, v));
        holder.headerCheckBox.setOnCheckedChangeListener(createGroupCheckListener(holder, "Denied Devices"));
        holder.selectCheckBox.setTag(childPosition);
        holder.checkBoxLayout.setOnClickListener(v -> toggleDeniedRowCheck(holder, v));
        holder.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onDeniedDeviceChecked(holder, groupPosition, buttonView, isChecked));
        if (aclList.get(groupPosition).getDenyDevicesItems() != null) {
            holder.selectCheckBox.setChecked(aclList.get(groupPosition).getDenyDevicesItems().get(childPosition).isBoolIsDeviceItemSelected());
        }
    }

    private static void toggleDeniedGroupCheck(DeviceRowHolder holder, View view) {
        holder.headerCheckBox.setChecked(holder.headerCheckBox.isChecked());
    }

    private static void toggleDeniedRowCheck(DeviceRowHolder holder, View view) {
        holder.selectCheckBox.setChecked(!holder.selectCheckBox.isChecked());
    }

    /**
     * Stores the formatted MAC of the denied device before the dialog's watchers are built from
     * it.
     */
    private void onDeniedDeviceEditClick(int groupPosition, int childPosition, View view) {
        oldMacAddress = NetgearUtils.getFormattedMacAddress(
                aclList.get(groupPosition).getDenyDevicesItems().get(childPosition).getStrMacAddress());
        openEditDeviceDialog(groupPosition, childPosition, "Denied Devices");
    }

    /**
     * Marks the tapped device in the Denied list, then recomputes the header box and the save
     * button.
     */
    private void onDeniedDeviceChecked(DeviceRowHolder holder, int groupPosition, CompoundButton buttonView, boolean isChecked) {
        int getPosition = (Integer) holder.selectCheckBox.getTag();
        aclList.get(groupPosition).getDenyDevicesItems().get(getPosition).setBoolIsDeviceItemSelected(isChecked);
        updateSelectAllState(holder, groupPosition, "Denied Devices");
    }

    /**
     * Wires a custom-deny row with the same order as the other binders, with the edit button
     * opening the custom dialog.
     */
    private void bindCustomDeniedRow(DeviceRowHolder holder, int groupPosition, int childPosition, MacAclModel model) {
        if (holder == null || holder.editButtonLayout == null) {
            return;
        }
        bindCustomGroupRow(holder, childPosition, model);
        holder.editButtonLayout.setOnClickListener(v -> onCustomDeniedEditClick(groupPosition, childPosition, v));
        holder.headerCheckBox.setTag(groupPosition);
        holder.headerCheckBox.setOnClickListener(v -> toggleCustomDeniedGroupCheck(holder, v));
        holder.headerCheckBox.setOnCheckedChangeListener(createGroupCheckListener(holder, "Custom Access - Deny"));
        holder.selectCheckBox.setTag(childPosition);
        holder.checkBoxLayout.setOnClickListener(v -> toggleCustomDeniedRowCheck(holder, v));
        holder.selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCustomDeniedDeviceChecked(holder, groupPosition, buttonView, isChecked));
        if (aclList.get(groupPosition).getCustomDeniedDevicesItems() != null) {
            holder.selectCheckBox.setChecked(aclList.get(groupPosition).getCustomDeniedDevicesItems().get(childPosition).isBoolIsDeviceItemSelected());
        }
    }

    private static void toggleCustomDeniedGroupCheck(DeviceRowHolder holder, View view) {
        holder.headerCheckBox.setChecked(holder.headerCheckBox.isChecked());
    }

    private static void toggleCustomDeniedRowCheck(DeviceRowHolder holder, View view) {
        holder.selectCheckBox.setChecked(!holder.selectCheckBox.isChecked());
    }

    private void onCustomDeniedEditClick(int groupPosition, int childPosition, View view) {
        openCustomDeviceDialog(groupPosition, childPosition);
    }

    /**
     * Marks the tapped rule in the custom-deny list, then recomputes the header box and the save
     * button.
     */
    private void onCustomDeniedDeviceChecked(DeviceRowHolder holder, int groupPosition, CompoundButton buttonView, boolean isChecked) {
        int getPosition = (Integer) holder.selectCheckBox.getTag();
        aclList.get(groupPosition).getCustomDeniedDevicesItems().get(getPosition).setBoolIsDeviceItemSelected(isChecked);
        updateSelectAllState(holder, groupPosition, "Custom Access - Deny");
    }

    /**
     * Only the first child shows the caption header, so it appears once at the top of each group,
     * and that holder is remembered as group2. The two caption views are relabelled for the to and
     * from columns, and both MACs pass through getFormattedMacAddress before display.
     */
    private void bindCustomGroupRow(DeviceRowHolder holder, int childPosition, MacAclModel model) {
        if (childPosition == 0) {
            group2 = holder;
            holder.listHeaderLayout.setVisibility(View.VISIBLE);
            holder.nameCaptionText.setText(context.getResources().getString(R.string.strToCaption));
            holder.macCaptionText.setText(context.getResources().getString(R.string.strFromCaption));
        } else {
            holder.listHeaderLayout.setVisibility(View.GONE);
        }
        holder.fromMacText.setText(NetgearUtils.getFormattedMacAddress(model.getStrFromMacAddress()));
        holder.fromDeviceNameText.setText(model.getStrFromDeviceName());
        holder.toMacText.setText(NetgearUtils.getFormattedMacAddress(model.getStrToMacAddress()));
        holder.toDeviceNameText.setText(model.getStrToDeviceName());
    }

    /**
     * The first child carries the header and is remembered as group1. The editable name block is
     * hidden and the read-only name shown, so a recycled row never keeps an edit state.
     */
    private void bindDeviceGroupRow(DeviceRowHolder holder, int childPosition, MacAclModel model) {
        if (childPosition == 0) {
            group1 = holder;
            holder.listHeaderLayout.setVisibility(View.VISIBLE);
            holder.nameCaptionText.setText(context.getResources().getString(R.string.device_name));
            holder.macCaptionText.setText(context.getResources().getString(R.string.mac_address));
        } else {
            holder.listHeaderLayout.setVisibility(View.GONE);
        }
        holder.macAddressText.setText(NetgearUtils.getFormattedMacAddress(model.getStrMacAddress()));
        holder.deviceNameText.setText(model.getStrDeviceName());
        holder.editNameLayout.setVisibility(View.INVISIBLE);
        holder.nameTextLayout.setVisibility(View.VISIBLE);
    }

    /**
     * One holder type serves both row layouts, and a view missing from a layout is left null by
     * findViewById. The bind methods therefore check editButtonLayout and only touch the fields
     * their layout has.
     */
    class DeviceRowHolder {
        final RelativeLayout listHeaderLayout;
        final CustomTextView macCaptionText;
        final CustomTextView nameCaptionText;
        final AppCompatCheckBox headerCheckBox;
        final AppCompatCheckBox selectCheckBox;
        final CustomTextView macAddressText;
        final RelativeLayout editNameLayout;
        final RelativeLayout nameTextLayout;
        final CustomTextView deviceNameText;
        final RelativeLayout editButtonLayout;
        final RelativeLayout checkBoxLayout;
        final CustomTextView fromMacText;
        final CustomTextView toMacText;
        final CustomTextView fromDeviceNameText;
        final CustomTextView toDeviceNameText;

        DeviceRowHolder(View itemView) {
            selectCheckBox = itemView.findViewById(R.id.mCbDeviceSelect);
            macAddressText = itemView.findViewById(R.id.mTVMacAddress);
            editNameLayout = itemView.findViewById(R.id.rlEtDeviceName);
            nameTextLayout = itemView.findViewById(R.id.rlTvDeviceName);
            deviceNameText = itemView.findViewById(R.id.mTVDeviceName);
            editButtonLayout = itemView.findViewById(R.id.rlEditBtn);
            checkBoxLayout = itemView.findViewById(R.id.rLDeviceCheckBox);
            fromMacText = itemView.findViewById(R.id.mTVFromMacAddress);
            toMacText = itemView.findViewById(R.id.mTVToMacAddress);
            fromDeviceNameText = itemView.findViewById(R.id.mTVFromDeviceName);
            toDeviceNameText = itemView.findViewById(R.id.mTVToDeviceName);
            listHeaderLayout = itemView.findViewById(R.id.listViewHeader);
            macCaptionText = itemView.findViewById(R.id.mTvMacAddressCaption);
            nameCaptionText = itemView.findViewById(R.id.mTvDeviceNameCaption);
            headerCheckBox = itemView.findViewById(R.id.mHeaderCbDeviceSelect);
        }
    }

    /**
     * Returns 1 only for the two custom titles, compared case-insensitively. An empty aclList, a
     * null group or an empty title all give 0.
     */
    private int getCustomGroupType(int groupPosition) {
        if (aclList != null && !aclList.isEmpty()) {
            ACLModel getACLID = aclList.get(groupPosition);
            if (getACLID != null && !TextUtils.isEmpty(getACLID.getStrTitle())) {
                if (getACLID.getStrTitle().equalsIgnoreCase("Custom Access - Allow") ||
                        getACLID.getStrTitle().equalsIgnoreCase("Custom Access - Deny")) {
                    return 1;
                }
            }
        }
        return 0;
    }


    /**
     * The dialog is shown before its views are bound and wired, and any exception on the way is
     * logged and swallowed. The row to edit is chosen by the current policy: "Allow " reads the
     * custom-allow list, while any other value reads the custom-deny list.
     */
    private void openCustomDeviceDialog(int groupPosition, int childPosition) {
        try {
            Dialog addDeviceDialog = new Dialog(context);
            addDeviceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addDeviceDialog.setContentView(R.layout.custom_mac_authentication_device_add_pop_up);
            addDeviceDialog.setCancelable(false);
            addDeviceDialog.show();
            initAddDeviceDialog(addDeviceDialog);
            // Stays as a new blank model when the chosen list is null, so the fields start empty.
            MacAclModel editDeviceModel = new MacAclModel();
            if (policyName.equalsIgnoreCase("Allow ")) {
                if (aclList.get(groupPosition).getCustomAllowDevicesItems() != null) {
                    editDeviceModel = aclList.get(groupPosition).getCustomAllowDevicesItems().get(childPosition);
                }
            } else {
                if (aclList.get(groupPosition).getCustomDeniedDevicesItems() != null) {
                    editDeviceModel = aclList.get(groupPosition).getCustomDeniedDevicesItems().get(childPosition);
                }
            }
            // Filling the octets in order 1 to 6 lets each octet's watcher enable the next field
            // once a valid pair is set.
            fillDeviceDialogFields(editDeviceModel);
            crossImageLayout.setOnClickListener(v -> dismissCustomCrossDialog(addDeviceDialog, v));
            cancelButton.setOnClickListener(v -> dismissCustomCancelDialog(addDeviceDialog, v));
            addButton.setOnClickListener(v -> saveCustomDeviceFromDialog(groupPosition, childPosition, addDeviceDialog, v));
            // The list returned here is the same object both spinners' adapters hold, with Manual
            // at position 0, so the selection listeners can index it by spinner position.
            List<MacAclModel> deviceModelList = populateDeviceSpinners(this.connectedClients);
            this.toSpinner.setOnItemSelectedListener(createSpinnerSelectionListener(deviceModelList, manualToLayout));
            this.fromSpinner.setOnItemSelectedListener(createSpinnerSelectionListener(deviceModelList, manualFromLayout));
        } catch (Exception exp) {
            NetgearUtils.showLog(TAG, "error message : " + exp.getMessage());
        }
    }

    private static void dismissCustomCrossDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissCustomCancelDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The guard builds a model from the spinners once just to validate it, which also shows the
     * field errors. An empty from-MAC means validation failed, so the dialog stays open. When
     * either spinner has no selected view the guard is skipped, and applySelectedDevice then does
     * nothing before the dialog closes.
     */
    private void saveCustomDeviceFromDialog(int groupPosition, int childPosition, Dialog addDeviceDialog, View view) {
        if (fromSpinner.getSelectedView() != null && toSpinner.getSelectedView() != null
                && TextUtils.isEmpty(buildModelFromSpinners(getPolicyDeviceItem(groupPosition, childPosition)).getStrFromMacAddress())) {
            return;
        }
        applySelectedDevice(groupPosition, childPosition);
        addDeviceDialog.dismiss();
        notifyDataSetChanged();
    }

    /**
     * Binds every custom-dialog view into the shared fields, replacing the references of any
     * earlier dialog. Octets 2 to 6 start disabled and open one by one through advanceToNextOctet.
     * It must run before fillDeviceDialogFields and before the spinners are populated, which read
     * these fields.
     */
    private void initAddDeviceDialog(Dialog addDeviceDialog) {
        fromSpinner = addDeviceDialog.findViewById(R.id.mSpinnerFromList);
        toSpinner = addDeviceDialog.findViewById(R.id.mSpinnerToList);
        fromDeviceNameLayout = addDeviceDialog.findViewById(R.id.mTILayoutDeviceName);
        // Sets a 10dp top margin and a zero bottom margin on the from-name field while keeping its
        // start and end margins.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fromDeviceNameLayout.getLayoutParams();
        lp.setMargins(lp.getMarginStart(), (int) context.getResources().getDimension(R.dimen.margin_10dp), lp.getMarginEnd(), 0);
        fromDeviceNameLayout.setLayoutParams(lp);
        this.manualFromLayout = addDeviceDialog.findViewById(R.id.manual_mac_addition_addition_from_list);
        this.manualFromDeviceName = addDeviceDialog.findViewById(R.id.mEtDeviceName);
        this.fromMacOctet1 = addDeviceDialog.findViewById(R.id.mEtMac1);
        this.fromMacOctet2 = addDeviceDialog.findViewById(R.id.mEtMac2);
        this.fromMacOctet3 = addDeviceDialog.findViewById(R.id.mEtMac3);
        this.fromMacOctet4 = addDeviceDialog.findViewById(R.id.mEtMac4);
        this.fromMacOctet5 = addDeviceDialog.findViewById(R.id.mEtMac5);
        this.fromMacOctet6 = addDeviceDialog.findViewById(R.id.mEtMac6);
        this.cancelButton = addDeviceDialog.findViewById(R.id.mBtnCancel);
        this.addButton = addDeviceDialog.findViewById(R.id.mBtnAdd);
        this.fromMacErrorText = addDeviceDialog.findViewById(R.id.mErrorLayoutMACAddress);
        // Only the first octet takes input at first; each later octet is enabled once the octet
        // before it holds two accepted characters.
        this.fromMacOctet2.setEnabled(false);
        this.fromMacOctet3.setEnabled(false);
        this.fromMacOctet4.setEnabled(false);
        this.fromMacOctet5.setEnabled(false);
        this.fromMacOctet6.setEnabled(false);
        // The column filter runs before the length filter, so any two characters that survive have
        // both passed the column check.
        this.fromMacOctet1.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.fromMacOctet2.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.fromMacOctet3.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.fromMacOctet4.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.fromMacOctet5.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.fromMacOctet6.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        // All seven from-side watchers share one error label, so the message always reflects the
        // latest full from-MAC.
        this.manualFromDeviceName.addTextChangedListener(new FromMacTextWatcher(this.manualFromDeviceName, fromMacErrorText));
        this.fromMacOctet1.addTextChangedListener(new FromMacTextWatcher(this.fromMacOctet1, fromMacErrorText));
        this.fromMacOctet2.addTextChangedListener(new FromMacTextWatcher(this.fromMacOctet2, fromMacErrorText));
        this.fromMacOctet3.addTextChangedListener(new FromMacTextWatcher(this.fromMacOctet3, fromMacErrorText));
        this.fromMacOctet4.addTextChangedListener(new FromMacTextWatcher(this.fromMacOctet4, fromMacErrorText));
        this.fromMacOctet5.addTextChangedListener(new FromMacTextWatcher(this.fromMacOctet5, fromMacErrorText));
        this.fromMacOctet6.addTextChangedListener(new FromMacTextWatcher(this.fromMacOctet6, fromMacErrorText));
        this.manualToLayout = addDeviceDialog.findViewById(R.id.manual_mac_addition_addition_to_list);
        this.manualToDeviceName = addDeviceDialog.findViewById(R.id.mToEtDeviceName);
        this.popUpHeaderText = addDeviceDialog.findViewById(R.id.mTvPopUpHeaderText);
        this.crossImageLayout = addDeviceDialog.findViewById(R.id.rLCrossImage);
        this.policyLayout = addDeviceDialog.findViewById(R.id.rlPolicyLayout);
        this.toMacOctet1 = addDeviceDialog.findViewById(R.id.mToEtMac1);
        this.toMacOctet2 = addDeviceDialog.findViewById(R.id.mToEtMac2);
        this.toMacOctet3 = addDeviceDialog.findViewById(R.id.mToEtMac3);
        this.toMacOctet4 = addDeviceDialog.findViewById(R.id.mToEtMac4);
        this.toMacOctet5 = addDeviceDialog.findViewById(R.id.mToEtMac5);
        this.toMacOctet6 = addDeviceDialog.findViewById(R.id.mToEtMac6);
        this.toMacErrorText = addDeviceDialog.findViewById(R.id.mToErrorLayoutMACAddress);
        this.toDeviceNameLayout = addDeviceDialog.findViewById(R.id.mTIToLayoutDeviceName);
        this.policyIndicator = addDeviceDialog.findViewById(R.id.imPolicyIndicator);
        this.policySelectedText = addDeviceDialog.findViewById(R.id.mTvPolicySelected);
        // Chooses the policy icon and label from the current policy; anything but "Allow " shows
        // the deny icon and label.
        if (policyName.equalsIgnoreCase("Allow ")) {
            policyIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_allow));
            policySelectedText.setText(context.getResources().getString(R.string.str_allow));
        } else {
            policyIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_block));
            policySelectedText.setText(context.getResources().getString(R.string.str_deny));
        }
        // Re-reads the activity's ACL status each time the dialog opens, so a change made since
        // the adapter was created is used in later requests.
        aclStatus = ((MACAuthenticationActivity) context).getCurrentAclStatus();
        NetgearUtils.showErrorLog(TAG, "mStrMacAclStatus custom : " + aclStatus);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) toDeviceNameLayout.getLayoutParams();
        lp1.setMargins(lp1.getMarginStart(), (int) context.getResources().getDimension(R.dimen.margin_10dp), lp1.getMarginEnd(), 0);
        toDeviceNameLayout.setLayoutParams(lp1);
        this.toMacOctet2.setEnabled(false);
        this.toMacOctet3.setEnabled(false);
        this.toMacOctet4.setEnabled(false);
        this.toMacOctet5.setEnabled(false);
        this.toMacOctet6.setEnabled(false);
        this.toMacOctet1.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.toMacOctet2.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.toMacOctet3.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.toMacOctet4.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.toMacOctet5.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.toMacOctet6.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.manualToDeviceName.addTextChangedListener(new ToMacTextWatcher(this.manualToDeviceName, toMacErrorText));
        this.toMacOctet1.addTextChangedListener(new ToMacTextWatcher(this.toMacOctet1, toMacErrorText));
        this.toMacOctet2.addTextChangedListener(new ToMacTextWatcher(this.toMacOctet2, toMacErrorText));
        this.toMacOctet3.addTextChangedListener(new ToMacTextWatcher(this.toMacOctet3, toMacErrorText));
        this.toMacOctet4.addTextChangedListener(new ToMacTextWatcher(this.toMacOctet4, toMacErrorText));
        this.toMacOctet5.addTextChangedListener(new ToMacTextWatcher(this.toMacOctet5, toMacErrorText));
        this.toMacOctet6.addTextChangedListener(new ToMacTextWatcher(this.toMacOctet6, toMacErrorText));
        // Relabels the dialog for editing and hides the policy picker, because an edited rule
        // keeps the adapter's current policy.
        popUpHeaderText.setText(context.getResources().getString(R.string.strEditCaption));
        addButton.setText(context.getResources().getString(R.string.save_small));
        policyLayout.setVisibility(View.GONE);
    }

    /**
     * Copies the model's names and both MACs into the dialog; a MAC with neither ":" nor "-"
     * leaves its six octets empty.
     */
    private void fillDeviceDialogFields(MacAclModel model) {
        manualFromDeviceName.setText(model.getStrFromDeviceName());
        manualToDeviceName.setText(model.getStrToDeviceName());
        fillFromMacFields(model.getStrFromMacAddress());
        fillToMacFields(model.getStrToMacAddress());
    }

    /**
     * Moves to the next octet only when the source holds exactly two characters that pass the
     * column check. For example, typing "a" does nothing, and typing "b" after it gives "ab",
     * which enables the next field, focuses it and puts the caret at the end of its text.
     */
    private void advanceToNextOctet(CustomTextInputEditText source, CustomTextInputEditText next) {
        if (!TextUtils.isEmpty(CommonCodeUtils.getText(source)) && CommonCodeUtils.getText(source).length() == 2
                && NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(source))) {
            next.setEnabled(true);
            next.setFocusable(true);
            next.requestFocus();
            next.setSelection(CommonCodeUtils.getText(next).length());
        }
    }

    private static void dismissSimpleCrossDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissSimpleCancelDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Clicks on the whole "to" row toggle the direction box, which also brings it back after
     * validation hid it.
     */
    private void onToLayoutClick(View view) {
        toggleAllowToAccess();
    }

    /**
     * Clicks on the whole "from" row toggle the direction box in the same way.
     */
    private void onFromLayoutClick(View view) {
        toggleAllowFromAccess();
    }

    /**
     * Joins the trimmed octets with dashes, so "aa","bb","cc","dd","ee","ff" becomes
     * "aa-bb-cc-dd-ee-ff". Passing "Manual" makes validation also require at least one direction
     * box. The dialog closes only after a valid save.
     */
    private void saveManualDevice(MacAclModel editDeviceModel, int groupPosition, int childPosition, Dialog editDeviceDialog, View view) {
        String strMACAddress = CommonCodeUtils.getText(editMacOctet1).trim() + "-"
                + CommonCodeUtils.getText(editMacOctet2).trim() + "-"
                + CommonCodeUtils.getText(editMacOctet3).trim() + "-"
                + CommonCodeUtils.getText(editMacOctet4).trim() + "-"
                + CommonCodeUtils.getText(editMacOctet5).trim() + "-"
                + CommonCodeUtils.getText(editMacOctet6).trim();

        boolean validData = validateDeviceInput(editDeviceName, strMACAddress, fromDeviceNameLayout,
                simpleMacErrorText, "Manual", allowToCheckBox, allowFromCheckBox,
                allowToLayout, allowFromLayout);
        if (validData) {
            saveManualEditedDevice(editDeviceModel, groupPosition, childPosition, strMACAddress);
            editDeviceDialog.dismiss();
            notifyDataSetChanged();
        }
    }

    /**
     * Binds the plain edit dialog's views into the shared fields. fromDeviceNameLayout is reused
     * for this dialog's single name field, which is the layout validateDeviceName writes to.
     */
    private void initEditDeviceDialog(Dialog editDeviceDialog) {
        this.crossImageLayout = editDeviceDialog.findViewById(R.id.rLCrossImage);
        this.fromDeviceNameLayout = editDeviceDialog.findViewById(R.id.mTILayoutDeviceName);
        this.editDeviceName = editDeviceDialog.findViewById(R.id.mEtDeviceName);
        this.editMacOctet1 = editDeviceDialog.findViewById(R.id.mEtMac1);
        this.editMacOctet2 = editDeviceDialog.findViewById(R.id.mEtMac2);
        this.editMacOctet3 = editDeviceDialog.findViewById(R.id.mEtMac3);
        this.editMacOctet4 = editDeviceDialog.findViewById(R.id.mEtMac4);
        this.editMacOctet5 = editDeviceDialog.findViewById(R.id.mEtMac5);
        this.editMacOctet6 = editDeviceDialog.findViewById(R.id.mEtMac6);
        this.simpleMacErrorText = editDeviceDialog.findViewById(R.id.mErrorLayoutMACAddress);
        this.allowToLayout = editDeviceDialog.findViewById(R.id.rlAccessToThisDevice);
        this.allowFromLayout = editDeviceDialog.findViewById(R.id.rlAccessFromThisDevice);
        this.allowToCheckBox = editDeviceDialog.findViewById(R.id.mCbAllowAccessToThisDevice);
        this.allowFromCheckBox = editDeviceDialog.findViewById(R.id.mCbAllowAccessFromThisDevice);
        this.policyLayout = editDeviceDialog.findViewById(R.id.rlPolicyLayout);
        this.cancelButton = editDeviceDialog.findViewById(R.id.mBtnCancel);
        this.addButton = editDeviceDialog.findViewById(R.id.mBtnAdd);
        this.popUpHeaderText = editDeviceDialog.findViewById(R.id.mTvPopUpHeaderText);
        this.policyIndicator = editDeviceDialog.findViewById(R.id.imPolicyIndicator);
        this.policySelectedText = editDeviceDialog.findViewById(R.id.mTvPolicySelected);
        CustomTextView tvAllowFromThisDevice = editDeviceDialog.findViewById(R.id.mTvAllowAccessFromThisDevice);
        CustomTextView tvAllowToThisDevice = editDeviceDialog.findViewById(R.id.mTvAllowAccessToThisDevice);
        // The policy decides both the icon and whether the two direction boxes read as allow or
        // deny access.
        if (policyName.equalsIgnoreCase("Allow ")) {
            policyIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_allow));
            policySelectedText.setText(context.getResources().getString(R.string.str_allow));
            tvAllowFromThisDevice.setText(context.getResources().getString(R.string.allow_access_from_this_device));
            tvAllowToThisDevice.setText(context.getResources().getString(R.string.allow_access_to_this_device));
        } else {
            policyIndicator.setBackground(ContextCompat.getDrawable(context, R.drawable.icon_block));
            policySelectedText.setText(context.getResources().getString(R.string.str_deny));
            tvAllowFromThisDevice.setText(context.getResources().getString(R.string.deny_access_from_this_device));
            tvAllowToThisDevice.setText(context.getResources().getString(R.string.deny_access_to_this_device));
        }
        // Runs after editDeviceName is bound above, because each ManualMacTextWatcher reads that
        // field when it is constructed.
        setupEditMacWatchers();
    }

    /**
     * Applies the same octet rules as the custom dialog: only the first octet is enabled at first,
     * and each field takes at most two filtered characters.
     */
    private void setupEditMacWatchers() {
        this.editMacOctet2.setEnabled(false);
        this.editMacOctet3.setEnabled(false);
        this.editMacOctet4.setEnabled(false);
        this.editMacOctet5.setEnabled(false);
        this.editMacOctet6.setEnabled(false);
        this.editMacOctet1.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.editMacOctet2.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.editMacOctet3.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.editMacOctet4.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.editMacOctet5.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.editMacOctet6.setFilters(new InputFilter[]{macOctetFilter, new InputFilter.LengthFilter(2)});
        this.editDeviceName.addTextChangedListener(new ManualMacTextWatcher(this.editDeviceName, simpleMacErrorText));
        this.editMacOctet1.addTextChangedListener(new ManualMacTextWatcher(this.editMacOctet1, simpleMacErrorText));
        this.editMacOctet2.addTextChangedListener(new ManualMacTextWatcher(this.editMacOctet2, simpleMacErrorText));
        this.editMacOctet3.addTextChangedListener(new ManualMacTextWatcher(this.editMacOctet3, simpleMacErrorText));
        this.editMacOctet4.addTextChangedListener(new ManualMacTextWatcher(this.editMacOctet4, simpleMacErrorText));
        this.editMacOctet5.addTextChangedListener(new ManualMacTextWatcher(this.editMacOctet5, simpleMacErrorText));
        this.editMacOctet6.addTextChangedListener(new ManualMacTextWatcher(this.editMacOctet6, simpleMacErrorText));
        popUpHeaderText.setText(context.getResources().getString(R.string.strEditCaption));
        addButton.setText(context.getResources().getString(R.string.save_small));
    }

    /**
     * Splits on ":" first and on "-" only when there is no colon, so "aa:bb:cc:dd:ee:ff" gives six
     * parts. A string with neither separator, including an empty one, fills nothing.
     */
    private void fillEditMacAddress(String strMacAddress) {
        String[] macSplit = new String[0];
        if (strMacAddress.contains(":")) {
            macSplit = strMacAddress.split(":");
        } else if (strMacAddress.contains("-")) {
            macSplit = strMacAddress.split("-");
        } else {
            NetgearUtils.showLog(TAG, "strMacAddress doesn't have : or -");
        }
        if (macSplit.length > 0) {
            fillEditMacFields(macSplit);
        }
    }

    /**
     * Writes part i into octet i+1 for the first six parts; extra parts are ignored and missing
     * ones leave their fields unchanged.
     */
    private void fillEditMacFields(String[] macSplit) {
        for (int index = 0; index < macSplit.length; index++) {
            if (index == 0) {
                editMacOctet1.setText(macSplit[index]);
            } else if (index == 1) {
                editMacOctet2.setText(macSplit[index]);
            } else if (index == 2) {
                editMacOctet3.setText(macSplit[index]);
            } else if (index == 3) {
                editMacOctet4.setText(macSplit[index]);
            } else if (index == 4) {
                editMacOctet5.setText(macSplit[index]);
            } else if (index == 5) {
                editMacOctet6.setText(macSplit[index]);
            }
        }
    }

    /**
     * Builds the plain edit dialog for the given row, pre-fills it, and wires its buttons. If the
     * chosen list is null or empty the model stays null, and a valid save then closes the dialog
     * without changing anything.
     */
    private void openEditDeviceDialog(int groupPosition, int childPosition, String listType) {
        NetgearUtils.showLog(TAG, "*****************  openCustomDeviceModificationDialog ********************");
        try {
            Dialog editDeviceDialog = new Dialog(context);
            editDeviceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            editDeviceDialog.setContentView(R.layout.simple_mac_authentication_device_add_pop_up);
            editDeviceDialog.setCancelable(false);
            editDeviceDialog.show();
            initEditDeviceDialog(editDeviceDialog);
            aclStatus = ((MACAuthenticationActivity) context).getCurrentAclStatus();
            NetgearUtils.showLog(TAG, "mStrMacAclStatus manual : " + aclStatus);
            // Hides the policy picker here as well, because the edit keeps the adapter's current
            // policy.
            policyLayout.setVisibility(View.GONE);
            MacAclModel macAclModel = null;
            List<MacAclModel> macAclModelList = getDeviceItems(listType, groupPosition);
            if (macAclModelList != null && !macAclModelList.isEmpty()) {
                macAclModel = macAclModelList.get(childPosition);
                editDeviceName.setText(macAclModel.getStrDeviceName());
                fillEditMacAddress(macAclModel.getStrMacAddress());
                setAccessDirectionCheckboxes(macAclModel.getStrAccessDirection());
            }
            // A separate variable is needed because the lambda below can only capture an
            // effectively final local.
            MacAclModel finalMacAclModel = macAclModel;
            crossImageLayout.setOnClickListener(v -> dismissSimpleCrossDialog(editDeviceDialog, v));
            cancelButton.setOnClickListener(v -> dismissSimpleCancelDialog(editDeviceDialog, v));
            // The whole direction rows are clickable, not only the boxes, which lets the user
            // revive a box that validation hid.
            editDeviceDialog.findViewById(R.id.rlToLayout).setOnClickListener(v -> onToLayoutClick(v));
            editDeviceDialog.findViewById(R.id.rlFromLayout).setOnClickListener(v -> onFromLayoutClick(v));
            addButton.setOnClickListener(v -> saveManualDevice(finalMacAclModel, groupPosition, childPosition, editDeviceDialog, v));
        } catch (Exception exp) {
            NetgearUtils.showLog(TAG, "error message : " + exp.getMessage());
        }
    }

    /**
     * Decodes the stored direction: "0" ticks only from, "1" only to, "2" both, which is the
     * inverse of getAccessDirection. Any other value leaves the boxes as the layout starts them.
     */
    private void setAccessDirectionCheckboxes(String strAccessDirection) {
        if (strAccessDirection.equalsIgnoreCase("0")) {
            allowFromCheckBox.setChecked(true);
            allowToCheckBox.setChecked(false);
        } else if (strAccessDirection.equalsIgnoreCase("1")) {
            allowFromCheckBox.setChecked(false);
            allowToCheckBox.setChecked(true);
        } else if (strAccessDirection.equalsIgnoreCase("2")) {
            allowToCheckBox.setChecked(true);
            allowFromCheckBox.setChecked(true);
        } else {
            NetgearUtils.showLog(TAG, "strAccessDirection doesn't match");
        }
    }

    /**
     * Starts an asynchronous request; the spinners only see the result once the callback has
     * filled connectedClients.
     */
    public void getConnectedClientList() {
        ((BaseActivity) context).callAPI(APIRequestUtils.getConnClientsWiredAcl(context),
                connectedDeviceCallback());
    }

    /**
     * On a false status whose fourth argument is true, it calls getConnectedClientList again. On
     * success the third argument holds an array whose first element is the response text to parse.
     * A failure status is ignored.
     */
    private WebAPIStatusListener connectedDeviceCallback() {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... showMessage) {
                NetgearUtils.hideProgressDialog();
                if (showMessage != null && (boolean) showMessage[3]) {
                    getConnectedClientList();
                }
            }

            @Override
            public void trueStatus(Object... respMessage) {
                NetgearUtils.hideProgressDialog();
                Object[] message = (Object[]) respMessage[2];
                List<ConnectedClientsModel> list = ParsingUtils.parseConnClientsResWiredAcl(message[0].toString());
                if (list != null) {
                    loadConnectedClients(list);
                }
            }

            @Override
            public void failureStatus(Object... failureMessage) {
            }
        };
    }

    /**
     * Turns each client into a MacAclModel with the placeholder name "UnKnown", direction "2" and
     * an all-zero mask, keeping only the MAC. A null or empty result keeps the previous list
     * instead of clearing it.
     */
    private void loadConnectedClients(List<ConnectedClientsModel> connClientList) {
        List<MacAclModel> tempConnClientList = new ArrayList<>();
        if (connClientList != null && !connClientList.isEmpty()) {
            for (int index = 0; index < connClientList.size(); index++) {
                ConnectedClientsModel model = connClientList.get(index);
                MacAclModel macAclModel = new MacAclModel();
                macAclModel.setStrDeviceName("UnKnown");
                macAclModel.setStrMacAddress(model.getStrMacAddress());
                macAclModel.setStrAccessDirection("2");
                macAclModel.setStrMacNetworkMask("00-00-00-00-00-00");
                tempConnClientList.add(macAclModel);
            }
            this.connectedClients = new ArrayList<>(tempConnClientList);
        }
    }

    /**
     * Implemented by the host to receive aclList after a local edit, as the only argument.
     */
    public interface MacAdaterInterface {
        void updateList(Object... obj);
    }

    /**
     * Puts a "Manual" entry with an empty MAC at position 0, followed by the connected clients,
     * and gives both spinners adapters over that same list. A null input leaves the spinners
     * untouched and returns an empty list.
     */
    private List<MacAclModel> populateDeviceSpinners(List<MacAclModel> connClientList) {
        List<MacAclModel> tempConnectedClients = new ArrayList<>();
        if (connClientList != null) {
            tempConnectedClients = new ArrayList<>();
            MacAclModel model = new MacAclModel();
            model.setStrDeviceName("Manual");
            model.setStrMacAddress("");
            tempConnectedClients.add(0, model);
            if (!connClientList.isEmpty()) {
                tempConnectedClients.addAll(connClientList);
            }
            fromSpinnerAdapter = new ConnectedClientListAdapter(context, R.layout.custom_spinner_row_item,
                    tempConnectedClients, "OTHERS");
            fromSpinner.setAdapter(fromSpinnerAdapter);
            toSpinnerAdapter = new ConnectedClientListAdapter(context, R.layout.custom_spinner_row_item,
                    tempConnectedClients, "OTHERS");
            toSpinner.setAdapter(toSpinnerAdapter);
        }
        return tempConnectedClients;
    }

    /**
     * One instance watches each field of the custom dialog's to side and branches on the watched
     * view's id. toDeviceName is resolved from the watched view itself, so it is only found when
     * the watched view is the to-name field, the only case that reads it.
     */
    private final class ToMacTextWatcher implements TextWatcher {

        private final View view;
        private final CustomTextInputEditText toDeviceName;
        private final CustomTextView toErrorText;

        private ToMacTextWatcher(View view, View toErrorText) {
            this.view = view;
            this.toErrorText = (CustomTextView) toErrorText;
            this.toDeviceName = view.findViewById(R.id.mToEtDeviceName);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String strMacAddress = "";
            switch (view.getId()) {
                case R.id.mToEtDeviceName:
                    String strDeviceName = CommonCodeUtils.getText(toDeviceName);
                    // Turns the name error on for an empty to-name and off once text is present.
                    toDeviceNameLayout.setErrorEnabled(strDeviceName.isEmpty());
                    toDeviceNameLayout.setError(strDeviceName.isEmpty() ? context.getString(R.string.val_empty_dev_name) : null);
                    break;
                case R.id.mToEtMac1:
                    advanceToNextOctet(toMacOctet1, toMacOctet2);
                    break;
                case R.id.mToEtMac2:
                    advanceToNextOctet(toMacOctet2, toMacOctet3);
                    break;
                case R.id.mToEtMac3:
                    advanceToNextOctet(toMacOctet3, toMacOctet4);
                    break;
                case R.id.mToEtMac4:
                    advanceToNextOctet(toMacOctet4, toMacOctet5);
                    break;
                case R.id.mToEtMac5:
                    advanceToNextOctet(toMacOctet5, toMacOctet6);
                    break;
                case R.id.mToEtMac6:
                    if ((!CommonCodeUtils.getText(toMacOctet6).isEmpty()) && CommonCodeUtils.getText(toMacOctet6).length() == 2
                            && !NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(toMacOctet6))) {
                        toMacOctet6.setSelection(CommonCodeUtils.getText(toMacOctet2).length());
                    }
                    break;

            }
            // Rebuilds the joined to-MAC after every edit, including edits to the name, so the
            // error label tracks all six octets together.
            if (toErrorText != null) {
                strMacAddress = CommonCodeUtils.getText(toMacOctet1) + "-"
                        + CommonCodeUtils.getText(toMacOctet2) + "-"
                        + CommonCodeUtils.getText(toMacOctet3) + "-"
                        + CommonCodeUtils.getText(toMacOctet4) + "-"
                        + CommonCodeUtils.getText(toMacOctet5) + "-"
                        + CommonCodeUtils.getText(toMacOctet6);
                if (strMacAddress.isEmpty()) {
                    toErrorText.setVisibility(View.VISIBLE);
                    toErrorText.setText(context.getString(R.string.val_empty_mac));
                } else if (!NetgearUtils.isMACAddressValid(strMacAddress)) {
                    toErrorText.setVisibility(View.VISIBLE);
                    toErrorText.setText(context.getString(R.string.alert_msg_enter_valid_mac));
                } else {
                    toErrorText.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    }

    /**
     * Watches one field of the plain edit dialog. deviceName and the starting strMACAddress are
     * copied from editDeviceName and oldMacAddress at construction, so those fields must be set
     * before the watchers are created.
     */
    private final class ManualMacTextWatcher implements TextWatcher {
        private final View view;
        private final CustomTextInputEditText deviceName;
        private final CustomTextView errorTextView;
        private String strMACAddress = "";

        private ManualMacTextWatcher(View deviceMACAddres, View txtErrorLayoutMACAddress) {
            this.view = deviceMACAddres;
            this.errorTextView = (CustomTextView) txtErrorLayoutMACAddress;
            this.deviceName = editDeviceName;
            if (strMACAddress.isEmpty()) {
                this.strMACAddress = oldMacAddress;
                NetgearUtils.showLog(TAG, "mStrOldMACAddress : " + strMACAddress);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Dispatch is by view id, and since the custom dialog reuses these ids, each watcher
            // class names its own set of octet fields explicitly.
            switch (view.getId()) {
                case R.id.mEtDeviceName:
                    String strDeviceName = CommonCodeUtils.getText(deviceName);
                    validateDeviceName(strDeviceName);
                    break;

                case R.id.mEtMac1:
                    advanceToNextOctet(editMacOctet1, editMacOctet2);
                    break;

                case R.id.mEtMac2:
                    advanceToNextOctet(editMacOctet2, editMacOctet3);
                    break;

                case R.id.mEtMac3:
                    advanceToNextOctet(editMacOctet3, editMacOctet4);
                    break;

                case R.id.mEtMac4:
                    advanceToNextOctet(editMacOctet4, editMacOctet5);
                    break;

                case R.id.mEtMac5:
                    advanceToNextOctet(editMacOctet5, editMacOctet6);
                    break;

                // The last octet has no field to move to, so a valid pair only puts the caret at
                // its end.
                case R.id.mEtMac6:
                    if (!TextUtils.isEmpty(CommonCodeUtils.getText(editMacOctet6))
                            && CommonCodeUtils.getText(editMacOctet6).length() == 2
                            && NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(editMacOctet6))) {
                        editMacOctet6.setSelection(CommonCodeUtils.getText(editMacOctet6).length());
                    }
                    break;
            }
            // Overwrites the seeded old MAC with the current joined value and shows an
            // empty-address error, an invalid-address error or nothing.
            if (errorTextView != null) {
                NetgearUtils.showLog(TAG, "+++Inside Validation MAC " + strMACAddress);
                strMACAddress = CommonCodeUtils.getText(editMacOctet1) + "-"
                        + CommonCodeUtils.getText(editMacOctet2) + "-"
                        + CommonCodeUtils.getText(editMacOctet3) + "-"
                        + CommonCodeUtils.getText(editMacOctet4) + "-"
                        + CommonCodeUtils.getText(editMacOctet5) + "-"
                        + CommonCodeUtils.getText(editMacOctet6);
                if (strMACAddress.isEmpty()) {
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText(context.getString(R.string.val_empty_mac));
                } else if (!NetgearUtils.isMACAddressValid(strMACAddress)) {
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText(context.getString(R.string.alert_msg_enter_valid_mac));
                } else {
                    errorTextView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    }

    /**
     * Watches one field of the custom dialog's from side. The name field is resolved from the
     * watched view, and name errors go through validateDeviceName, which targets
     * fromDeviceNameLayout, the from-name layout of the custom dialog.
     */
    private final class FromMacTextWatcher implements TextWatcher {
        private final View view;
        private final CustomTextInputEditText deviceName;
        private final CustomTextView errorTextView;

        private FromMacTextWatcher(View deviceMACAddres, View txtErrorLayoutMACAddress) {
            this.view = deviceMACAddres;
            this.errorTextView = (CustomTextView) txtErrorLayoutMACAddress;
            this.deviceName = view.findViewById(R.id.mEtDeviceName);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String strMacAddress = "";
            switch (view.getId()) {
                case R.id.mEtDeviceName:
                    String strDeviceName = CommonCodeUtils.getText(deviceName);
                    validateDeviceName(strDeviceName);
                    break;

                case R.id.mEtMac1:
                    advanceToNextOctet(fromMacOctet1, fromMacOctet2);
                    break;

                case R.id.mEtMac2:
                    advanceToNextOctet(fromMacOctet2, fromMacOctet3);
                    break;

                case R.id.mEtMac3:
                    advanceToNextOctet(fromMacOctet3, fromMacOctet4);
                    break;

                case R.id.mEtMac4:
                    advanceToNextOctet(fromMacOctet4, fromMacOctet5);
                    break;

                case R.id.mEtMac5:
                    advanceToNextOctet(fromMacOctet5, fromMacOctet6);
                    break;

                case R.id.mEtMac6:
                    if ((!CommonCodeUtils.getText(fromMacOctet6).isEmpty()) && CommonCodeUtils.getText(fromMacOctet6).length() == 2
                            && NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(fromMacOctet6))) {
                        fromMacOctet6.setSelection(CommonCodeUtils.getText(fromMacOctet2).length());
                    }
                    break;
            }
            // Rebuilds the joined from-MAC after every edit and updates the shared from-side error
            // label.
            if (errorTextView != null) {
                strMacAddress = CommonCodeUtils.getText(fromMacOctet1) + "-"
                        + CommonCodeUtils.getText(fromMacOctet2) + "-"
                        + CommonCodeUtils.getText(fromMacOctet3) + "-"
                        + CommonCodeUtils.getText(fromMacOctet4) + "-"
                        + CommonCodeUtils.getText(fromMacOctet5) + "-"
                        + CommonCodeUtils.getText(fromMacOctet6);
                if (strMacAddress.isEmpty()) {
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText(context.getString(R.string.val_empty_mac));
                } else if (!NetgearUtils.isMACAddressValid(strMacAddress)) {
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText(context.getString(R.string.alert_msg_enter_valid_mac));
                } else {
                    errorTextView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }


    }

    /**
     * Used when only the from side is Manual: the from fields are typed, and the to device comes
     * from its spinner text. If validation fails, the blank model is returned, and the save guard
     * treats its empty from-MAC as a failure.
     */
    private MacAclModel buildManualFromModel(String toResult, MacAclModel commonModel) {
        MacAclModel macAclModel = new MacAclModel();
        if (validateDeviceInput(manualFromDeviceName, getFromMacString(), fromDeviceNameLayout,
                fromMacErrorText, "custom", allowToCheckBox, allowFromCheckBox,
                allowToLayout, allowFromLayout)) {
            MacAclModel toModel = parseDeviceSpinnerItem(toResult);
            macAclModel.setStrFromDeviceName(CommonCodeUtils.getText(manualFromDeviceName));
            macAclModel.setStrFromMacAddress(getFromMacString());
            macAclModel.setStrSrcMacMask("00-00-00-00-00-00");
            macAclModel.setStrToDeviceName(toModel.getStrDeviceName());
            macAclModel.setStrToMacAddress(toModel.getStrMacAddress());
            macAclModel.setStrDestMacMask("00-00-00-00-00-00");
            // Carries over the sequence number and ACL name of the row being edited, so the
            // request addresses the same rule.
            macAclModel.setStrSequenceNo(commonModel.getStrSequenceNo());
            macAclModel.setStrAclName(commonModel.getStrAclName());
        }
        return macAclModel;
    }

    /**
     * Used when only the to side is Manual: the to fields are typed, and the from device is parsed
     * from its spinner text. On failure it returns a blank model.
     */
    private MacAclModel buildManualToModel(String fromResult, MacAclModel commonModel) {
        MacAclModel macAclModel = new MacAclModel();
        if (validateDeviceInput(manualToDeviceName, getToMacString(), toDeviceNameLayout,
                toMacErrorText, "custom", allowToCheckBox, allowFromCheckBox,
                allowToLayout, allowFromLayout)) {
            MacAclModel fromModel = parseDeviceSpinnerItem(fromResult);
            macAclModel.setStrFromDeviceName(fromModel.getStrDeviceName());
            macAclModel.setStrFromMacAddress(fromModel.getStrMacAddress());
            macAclModel.setStrSrcMacMask("00-00-00-00-00-00");
            macAclModel.setStrToDeviceName(CommonCodeUtils.getText(manualToDeviceName));
            macAclModel.setStrToMacAddress(getToMacString());
            macAclModel.setStrDestMacMask("00-00-00-00-00-00");
            macAclModel.setStrSequenceNo(commonModel.getStrSequenceNo());
            macAclModel.setStrAclName(commonModel.getStrAclName());
        }
        return macAclModel;
    }

    // Spinner items look like "name(mac)".
    private MacAclModel parseDeviceSpinnerItem(String spinnerItem) {
        MacAclModel model = new MacAclModel();
        NetgearUtils.showLog(TAG, "strItemFromSelected : " + spinnerItem);
        // lastIndexOf lets names contain "(". For example "Printer (2)(aa:bb:cc:dd:ee:ff)" gives
        // name "Printer (2)" and MAC "aa:bb:cc:dd:ee:ff". The last character is dropped as the
        // closing ")", and so are the spaces the row puts around the MAC. Text without "(" throws
        // StringIndexOutOfBoundsException.
        String deviceStrName = spinnerItem.substring(0, spinnerItem.lastIndexOf('('));
        String strMacAddress = spinnerItem.substring(spinnerItem.
                lastIndexOf('(') + 1, spinnerItem.length() - 1).trim();
        NetgearUtils.showLog(TAG, "strDeviceName : " + deviceStrName + "\n strMacAddress : " + strMacAddress);
        model.setStrDeviceName(deviceStrName);
        model.setStrMacAddress(strMacAddress);
        return model;
    }

    /**
     * Both sides are typed. The && stops at the first failure, so the to side's errors only appear
     * once the from side is valid.
     */
    private MacAclModel buildManualModel(MacAclModel commonModel) {
        MacAclModel manualModel = new MacAclModel();
        if (validateDeviceInput(manualFromDeviceName, getFromMacString(), fromDeviceNameLayout,
                fromMacErrorText, "custom", allowToCheckBox, allowFromCheckBox,
                allowToLayout, allowFromLayout) && validateDeviceInput(manualToDeviceName,
                getToMacString(), toDeviceNameLayout, toMacErrorText, "custom",
                allowToCheckBox, allowFromCheckBox, allowToLayout, allowFromLayout)) {
            manualModel.setStrFromDeviceName(CommonCodeUtils.getText(manualFromDeviceName));
            manualModel.setStrFromMacAddress(getFromMacString());
            manualModel.setStrSrcMacMask("00-00-00-00-00-00");
            manualModel.setStrToDeviceName(CommonCodeUtils.getText(manualToDeviceName));
            manualModel.setStrToMacAddress(getToMacString());
            manualModel.setStrDestMacMask("00-00-00-00-00-00");
            manualModel.setStrSequenceNo(commonModel.getStrSequenceNo());
            manualModel.setStrAclName(commonModel.getStrAclName());
        }
        return manualModel;
    }

    /**
     * Reads the text of each spinner's selected view, which must be a TextView, and picks one of
     * four builders: both devices from spinners, from side typed, to side typed, or both typed.
     * "Manual" is matched case-insensitively against the whole text.
     */
    private MacAclModel buildModelFromSpinners(MacAclModel commonModel) {
        String fromResult = ((TextView) fromSpinner.getSelectedView()).getText().toString();
        String toResult = ((TextView) toSpinner.getSelectedView()).getText().toString();
        NetgearUtils.showLog(TAG, "strFromResult :  " + fromResult + "\n strToResult : " + toResult);
        MacAclModel selectedMacAclModel = new MacAclModel();
        if (!fromResult.equalsIgnoreCase("Manual") && !toResult.equalsIgnoreCase("Manual")) {
            MacAclModel fromModel = parseDeviceSpinnerItem(fromResult);
            MacAclModel toModel = parseDeviceSpinnerItem(toResult);
            selectedMacAclModel.setStrFromDeviceName(fromModel.getStrDeviceName());
            selectedMacAclModel.setStrFromMacAddress(fromModel.getStrMacAddress());
            selectedMacAclModel.setStrSrcMacMask("00-00-00-00-00-00");
            selectedMacAclModel.setStrToDeviceName(toModel.getStrDeviceName());
            selectedMacAclModel.setStrToMacAddress(toModel.getStrMacAddress());
            selectedMacAclModel.setStrDestMacMask("00-00-00-00-00-00");
            selectedMacAclModel.setStrSequenceNo(commonModel.getStrSequenceNo());
            selectedMacAclModel.setStrAclName(commonModel.getStrAclName());
        } else if (fromResult.equalsIgnoreCase("Manual") && !toResult.equalsIgnoreCase("Manual")) {
            selectedMacAclModel = buildManualFromModel(toResult, commonModel);
        } else if (toResult.equalsIgnoreCase("Manual") && !fromResult.equalsIgnoreCase("Manual")) {
            selectedMacAclModel = buildManualToModel(fromResult, commonModel);
        } else {
            selectedMacAclModel = buildManualModel(commonModel);
        }
        return selectedMacAclModel;
    }

    private void markEditedIfChanged(MacAclModel oldModel, MacAclModel selectedModel) {
        // Compares the row being edited with the model built from the dialog. A row marked "add"
        // keeps that mark.
        if ((!oldModel.getStrFromDeviceName().equals(selectedModel.getStrFromDeviceName())
                || !oldModel.getStrToDeviceName().equals(selectedModel.getStrToDeviceName())
                || !oldModel.getStrFromMacAddress().equals(selectedModel.getStrFromMacAddress())
                || !oldModel.getStrToMacAddress().equals(selectedModel.getStrToMacAddress())) &&
                !oldModel.getAclOperation().equals("add")) {
            selectedModel.setAclOperation("edit");
        } else if (oldModel.getAclOperation().equals("add")) {
            selectedModel.setAclOperation("add");
        }
    }

    /**
     * Chooses the list by the current policy rather than by the group title: "Allow " reads custom
     * allow, "Deny " reads custom deny, and any other value returns a new blank model.
     */
    private MacAclModel getPolicyDeviceItem(int groupPosition, int childPosition) {
        MacAclModel ammModel = new MacAclModel();
        if (policyName.equalsIgnoreCase("Allow ")) {
            ammModel = aclList.get(groupPosition).getCustomAllowDevicesItems().get(childPosition);
        } else if (policyName.equalsIgnoreCase("Deny ")) {
            ammModel = aclList.get(groupPosition).getCustomDeniedDevicesItems().get(childPosition);
        } else {
            NetgearUtils.showLog(TAG, "mStrPolicySelected doesn't match ");
        }
        return ammModel;
    }

    /**
     * Shows the manual entry block when "Manual" is picked and hides it otherwise. Picking a
     * device leaves the list both spinners share as it is, so the other spinner keeps its choice.
     */
    private AdapterView.OnItemSelectedListener createSpinnerSelectionListener(List<MacAclModel> _deviceModelList, RelativeLayout mManualList) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes _deviceModelList, which is the same object as the adapters' data,
                // so positions match.
                if (_deviceModelList.get(position).getStrDeviceName().equalsIgnoreCase("Manual")) {
                    mManualList.setVisibility(View.VISIBLE);
                } else {
                    mManualList.setVisibility(View.GONE);
                }
                // The selected flag is only ever set here, never cleared, and set() puts back the
                // same object it read.
                MacAclModel model = _deviceModelList.get(position);
                if (!model.getStrDeviceName().equalsIgnoreCase("Manual")) {
                    if (!model.isBoolIsItemSelected()) {
                        model.setBoolIsItemSelected(true);
                        _deviceModelList.set(position, model);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    /**
     * Splits the from-MAC on ":" or else "-" and fills the from octets in order, ignoring parts
     * beyond six. Filling in this order lets each octet's watcher enable the next field.
     */
    private void fillFromMacFields(String strMacAddress) {
        String[] macSplit = new String[0];
        if (strMacAddress.contains(":")) {
            macSplit = strMacAddress.split(":");
        } else if (strMacAddress.contains("-")) {
            macSplit = strMacAddress.split("-");
        } else {
            NetgearUtils.showLog(TAG, "macAddress doesn't match.");
        }
        NetgearUtils.showLog(TAG, "MAC FROM Array Data : " + strMacAddress);
        if (macSplit.length > 0) {
            for (int index = 0; index < macSplit.length; index++) {
                if (index == 0) {
                    fromMacOctet1.setText(macSplit[index]);
                } else if (index == 1) {
                    fromMacOctet2.setText(macSplit[index]);
                } else if (index == 2) {
                    fromMacOctet3.setText(macSplit[index]);
                } else if (index == 3) {
                    fromMacOctet4.setText(macSplit[index]);
                } else if (index == 4) {
                    fromMacOctet5.setText(macSplit[index]);
                } else if (index == 5) {
                    fromMacOctet6.setText(macSplit[index]);
                }
            }
        }
    }

    /**
     * Same split and fill as fillFromMacFields, applied to the to-side octets.
     */
    private void fillToMacFields(String strMacAddress) {
        String[] macSplit = new String[0];
        if (strMacAddress.contains(":")) {
            macSplit = strMacAddress.split(":");
        } else if (strMacAddress.contains("-")) {
            macSplit = strMacAddress.split("-");
        } else {
            NetgearUtils.showLog(TAG, "macAddress do not match");
        }
        NetgearUtils.showLog(TAG, "MAC To Array Data : " + strMacAddress);
        if (macSplit.length > 0) {
            for (int index = 0; index < macSplit.length; ++index) {
                if (index == 0) {
                    toMacOctet1.setText(macSplit[index]);
                } else if (index == 1) {
                    toMacOctet2.setText(macSplit[index]);
                } else if (index == 2) {
                    toMacOctet3.setText(macSplit[index]);
                } else if (index == 3) {
                    toMacOctet4.setText(macSplit[index]);
                } else if (index == 4) {
                    toMacOctet5.setText(macSplit[index]);
                } else if (index == 5) {
                    toMacOctet6.setText(macSplit[index]);
                }
            }
        }
    }

    /**
     * Checks in a fixed order and shows only the first problem: empty name, then empty MAC, then
     * an invalid MAC, each clearing the other error display. Only the "Manual" choice then
     * requires a direction box; the allow boxes and layouts are not read for other choices.
     */
    private boolean validateDeviceInput(TextInputEditText customDeviceName, String strMACAddress, TextInputLayout deviceNameLayout,
                                        CustomTextView txtErrorLayoutMACAddress, String strUserChoice, AppCompatCheckBox allowToCB,
                                        AppCompatCheckBox allowFromCB, RelativeLayout allowToLayout, RelativeLayout allowFromLayout) {
        boolean isValidData;
        String strDeviceName = CommonCodeUtils.getText(customDeviceName).trim();
        strMACAddress = strMACAddress.trim();
        if (strDeviceName.isEmpty()) {
            isValidData = false;
            deviceNameLayout.setErrorEnabled(true);
            deviceNameLayout.setError(context.getString(R.string.val_empty_dev_name));
            txtErrorLayoutMACAddress.setText("");
            txtErrorLayoutMACAddress.setVisibility(View.GONE);
        } else if (strMACAddress.isEmpty()) {
            isValidData = false;
            txtErrorLayoutMACAddress.setVisibility(View.VISIBLE);
            txtErrorLayoutMACAddress.setText(context.getString(R.string.val_empty_mac));
            deviceNameLayout.setError(null);
            deviceNameLayout.setErrorEnabled(false);
        } else if (!NetgearUtils.isMACAddressValid(strMACAddress)) {
            isValidData = false;
            txtErrorLayoutMACAddress.setVisibility(View.VISIBLE);
            txtErrorLayoutMACAddress.setText(context.getString(R.string.alert_msg_enter_valid_mac));
            deviceNameLayout.setError(null);
            deviceNameLayout.setErrorEnabled(false);
        } else {
            isValidData = true;
            if (strUserChoice.equalsIgnoreCase("Manual")) {
                // With neither direction ticked, both rows turn red and both boxes are hidden;
                // toggleAllowFromAccess and toggleAllowToAccess bring a box back on the next tap.
                if (!allowToCB.isChecked() && !allowFromCB.isChecked()) {
                    isValidData = false;
                    allowFromLayout.setVisibility(View.VISIBLE);
                    allowFromLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_checkbox));
                    allowToLayout.setVisibility(View.VISIBLE);
                    allowToLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_checkbox));
                    allowToCB.setVisibility(View.INVISIBLE);
                    allowFromCB.setVisibility(View.INVISIBLE);
                }
                txtErrorLayoutMACAddress.setText("");
                txtErrorLayoutMACAddress.setVisibility(View.GONE);
                deviceNameLayout.setError(null);
                deviceNameLayout.setErrorEnabled(false);
            } else {
                txtErrorLayoutMACAddress.setText("");
                txtErrorLayoutMACAddress.setVisibility(View.GONE);
                deviceNameLayout.setError(null);
                deviceNameLayout.setErrorEnabled(false);
                // mutate() gives this field its own background drawable, so state changes on it do
                // not reach other views sharing the same drawable.
                customDeviceName.setBackground(customDeviceName.getBackground().mutate());
            }
        }
        return isValidData;
    }

    /**
     * Always writes to fromDeviceNameLayout, which is the plain dialog's name layout or the custom
     * dialog's from-name layout, whichever dialog was bound last.
     */
    private void validateDeviceName(String strDeviceName) {
        if (strDeviceName.isEmpty()) {
            fromDeviceNameLayout.setErrorEnabled(true);
            fromDeviceNameLayout.setError(context.getString(R.string.val_empty_dev_name));
        } else {
            fromDeviceNameLayout.setErrorEnabled(false);
            fromDeviceNameLayout.setError(null);
        }
    }

    /**
     * Case-insensitive match on the four titles. An unknown type returns an immutable empty list,
     * which every caller checks with isEmpty before use.
     */
    private List<MacAclModel> getDeviceItems(String listType, int groupPosition) {
        if (listType.equalsIgnoreCase("Allowed Devices")) {
            return aclList.get(groupPosition).getAllowDevicesItems();
        } else if (listType.equalsIgnoreCase("Custom Access - Allow")) {
            return aclList.get(groupPosition).getCustomAllowDevicesItems();
        } else if (listType.equalsIgnoreCase("Denied Devices")) {
            return aclList.get(groupPosition).getDenyDevicesItems();
        } else if (listType.equalsIgnoreCase("Custom Access - Deny")) {
            return aclList.get(groupPosition).getCustomDeniedDevicesItems();
        } else {
            NetgearUtils.showLog(TAG, "strDeviceType doesn't match");
            return Collections.emptyList();
        }
    }

    /**
     * Replaces the chosen list on the group's model and puts the model back at its position; an
     * unknown type only logs.
     */
    private void setDeviceItems(int groupPosition, String listType, List<MacAclModel> allowDevicesItems) {
        ACLModel model = aclList.get(groupPosition);
        if (listType.equalsIgnoreCase("Allowed Devices")) {
            model.setAllowDevicesItems(allowDevicesItems);
        } else if (listType.equalsIgnoreCase("Custom Access - Allow")) {
            model.setCustomAllowDevicesItems(allowDevicesItems);
        } else if (listType.equalsIgnoreCase("Denied Devices")) {
            model.setDenyDevicesItems(allowDevicesItems);
        } else if (listType.equalsIgnoreCase("Custom Access - Deny")) {
            model.setCustomDeniedDevicesItems(allowDevicesItems);
        } else {
            NetgearUtils.showLog(TAG, "acl model doesn't match");
        }
        aclList.set(groupPosition, model);
    }

    /**
     * A failure status shows the first argument as an alert. A false status either resends the
     * same ACL when its fourth argument is true or shows the first argument. Success hides
     * progress and calls the activity's callGetMACAclStatusListAPI. Exceptions are logged, not
     * rethrown.
     */
    private WebAPIStatusListener customAclCallback(ACLModel mSelectedACL) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... showMessage) {
                try {
                    NetgearUtils.hideProgressDialog();
                    if (showMessage != null) {
                        String errorMessage = (String) showMessage[0];
                        NetgearUtils.showLog(TAG, " Response : " + errorMessage);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(context,
                                "", errorMessage,
                                context.getResources().getString(R.string.ok),
                                null, true);
                    }
                } catch (Exception exception) {
                    NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... resultMessage) {
                NetgearUtils.hideProgressDialog();
                if (resultMessage != null) {
                    boolean isShowRetryAlert = (boolean) resultMessage[3];
                    if (isShowRetryAlert) {
                        sendCustomAclUpdate(mSelectedACL);
                    } else {
                        String errorMessage = (String) resultMessage[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(context,
                                "", errorMessage,
                                context.getResources().getString(R.string.ok),
                                null, true);
                    }
                }
            }

            @Override
            public void trueStatus(Object... response) {
                try {
                    NetgearUtils.showLog(TAG, "CUSTOM Modification Update Response : ");
                    NetgearUtils.hideProgressDialog();
                    if (context != null) {
                        ((MACAuthenticationActivity) context).callGetMACAclStatusListAPI();
                    }
                } catch (Exception exception) {
                    NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
                }
            }
        };
    }

    /**
     * Mirrors customAclCallback for a single manual device: resend on the retry flag, alert
     * otherwise, and on success call callGetMACAclStatusListAPI after logging the first element of
     * the third argument.
     */
    private WebAPIStatusListener manualDeviceCallback(MacAclModel selectedMacAclModel) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... showMessage) {
                try {
                    NetgearUtils.hideProgressDialog();
                    if (showMessage != null) {
                        String errorMessage = (String) showMessage[0];
                        NetgearUtils.showLog(TAG, " Response : " + errorMessage);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(context,
                                "", errorMessage,
                                context.getResources().getString(R.string.ok),
                                null, true);
                    }
                } catch (Exception exception) {
                    NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... resultMessage) {
                NetgearUtils.hideProgressDialog();
                if (resultMessage != null) {
                    boolean isShowRetryAlert = (boolean) resultMessage[3];
                    if (isShowRetryAlert) {
                        sendManualDeviceUpdate(selectedMacAclModel);
                    } else {
                        String errorMessage = (String) resultMessage[0];
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(context,
                                "",
                                errorMessage,
                                context.getResources().getString(R.string.ok),
                                null, true);
                    }
                }
            }

            @Override
            public void trueStatus(Object... resp) {
                try {
                    Object[] message = (Object[]) resp[2];
                    NetgearUtils.showLog(TAG, "Manual Modification Update Response : " + message[0]);
                    NetgearUtils.hideProgressDialog();
                    ((MACAuthenticationActivity) context).callGetMACAclStatusListAPI();
                } catch (Exception exception) {
                    NetgearUtils.showLog(TAG, "print exception : " + exception.getMessage());
                }
            }
        };
    }

    /**
     * Builds the aclSettings URL from the base address, the session's network id, this adapter's
     * VLAN id and the user's cloud id, then sends the custom rules as a PUT with a progress
     * dialog. When offline, it only shows the no-connection alert.
     */
    private void sendCustomAclUpdate(ACLModel mACLModel) {
        if (NetgearUtils.isOnline(context)) {
            String strAPIEndPoint = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(context).getNetworkID()
                    + "/vlan/" + vlanId + "/aclSettings/" + SessionManager.getInstance(context).getUserOneCloudID()).trim();
            JSONObject requestBody = buildCustomAclJson(mACLModel);
            ApiJsonObjectRequestBuilder customBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.PUT).url(strAPIEndPoint).jObjRequest(requestBody).isShowDialog(true)
                    .headerType(AppConstants.ACCOUNT_HEADER).build();
            ((BaseActivity) context).callAPI(customBuilder, customAclCallback(mACLModel));
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(context,
                    "", context.getResources().getString(R.string.no_internet_connection),
                    context.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Same endpoint and PUT as sendCustomAclUpdate, with the manual body; when offline it only
     * shows the no-connection alert.
     */
    private void sendManualDeviceUpdate(MacAclModel selectedMacAclModel) {
        if (NetgearUtils.isOnline(context)) {
            String strAPIEndPoint = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(context).getNetworkID()
                    + "/vlan/" + vlanId + "/aclSettings/" + SessionManager.getInstance(context).getUserOneCloudID()).trim();
            NetgearUtils.showLog(TAG, "Update manual device strUrl : " + strAPIEndPoint);
            JSONObject requestBody = buildManualAclJson(selectedMacAclModel);
            ApiJsonObjectRequestBuilder manualBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.PUT).url(strAPIEndPoint).jObjRequest(requestBody).isShowDialog(true)
                    .headerType(AppConstants.ACCOUNT_HEADER).build();
            ((BaseActivity) context).callAPI(manualBuilder, manualDeviceCallback(selectedMacAclModel));
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(context, "",
                    context.getResources().getString(R.string.no_internet_connection),
                    context.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Trims each to-octet and joins them with dashes; empty octets still add their dash, so six
     * empty fields give "-----".
     */
    private String getToMacString() {
        return CommonCodeUtils.getText(toMacOctet1).trim() + "-"
                + CommonCodeUtils.getText(toMacOctet2).trim() + "-"
                + CommonCodeUtils.getText(toMacOctet3).trim() + "-"
                + CommonCodeUtils.getText(toMacOctet4).trim() + "-"
                + CommonCodeUtils.getText(toMacOctet5).trim() + "-"
                + CommonCodeUtils.getText(toMacOctet6).trim();
    }

    /**
     * Joins the trimmed from-octets with dashes in the same way as getToMacString.
     */
    private String getFromMacString() {
        return CommonCodeUtils.getText(fromMacOctet1).trim() + "-"
                + CommonCodeUtils.getText(fromMacOctet2).trim() + "-"
                + CommonCodeUtils.getText(fromMacOctet3).trim() + "-"
                + CommonCodeUtils.getText(fromMacOctet4).trim() + "-"
                + CommonCodeUtils.getText(fromMacOctet5).trim() + "-"
                + CommonCodeUtils.getText(fromMacOctet6).trim();
    }

    /**
     * Encodes the direction boxes: both ticked gives "2", only to gives "1", only from gives "0",
     * and neither gives an empty string.
     */
    private String getAccessDirection(AppCompatCheckBox allowToCB, AppCompatCheckBox allowFromCB) {
        String strAccessDirection = "";
        if (allowToCB.isChecked() && allowFromCB.isChecked()) {
            strAccessDirection = "2";
        } else if (allowToCB.isChecked()) {
            strAccessDirection = "1";
        } else if (allowFromCB.isChecked()) {
            strAccessDirection = "0";
        } else {
            NetgearUtils.showLog(TAG, "strAccessDirection is empty");
        }
        return strAccessDirection;
    }

    /**
     * Produces {"macAclList":{"mode":…, "action":…, "macAclRule":{"manual":[one entry]}}}, where
     * action is "0" for "Allow " and "1" for any other policy. A JSON error returns null, and that
     * null is sent as the body.
     */
    private JSONObject buildManualAclJson(MacAclModel selectedMacAclModel) {
        try {
            JSONObject requestBody = new JSONObject();
            JSONObject macAclList = new JSONObject();
            macAclList.put("mode", aclStatus);
            macAclList.put("action", policyName.equalsIgnoreCase("Allow ") ? "0" : "1");
            JSONObject child = new JSONObject();
            JSONArray manualJson = new JSONArray();
            JSONObject manualEntry = new JSONObject();
            manualEntry.put("aclName", selectedMacAclModel.getStrAclName());
            manualEntry.put("deviceName", selectedMacAclModel.getStrDeviceName());
            manualEntry.put("mac", selectedMacAclModel.getStrMacAddress());
            manualEntry.put("macMask", selectedMacAclModel.getStrMacNetworkMask());
            manualEntry.put("sequenceNo", selectedMacAclModel.getStrSequenceNo());
            manualEntry.put("accessDirection", selectedMacAclModel.getStrAccessDirection());
            manualJson.put(manualEntry);
            child.put("manual", manualJson);
            macAclList.put("macAclRule", child);
            requestBody.put("macAclList", macAclList);
            return requestBody;
        } catch (Exception parsingException) {
            return null;
        }
    }

    /**
     * Chooses the custom-allow list for "Allow " and the custom-deny list otherwise, adding one
     * entry per model in list order. A null or empty list gives an empty array.
     */
    private JSONArray buildCustomRulesJson(ACLModel selectedACL) throws JSONException {
        JSONArray customJson = new JSONArray();
        List<MacAclModel> modelList = policyName.equalsIgnoreCase("Allow ")
                ? selectedACL.getCustomAllowDevicesItems() : selectedACL.getCustomDeniedDevicesItems();
        if (modelList != null && !modelList.isEmpty()) {
            for (int index = 0; index < modelList.size(); index++) {
                JSONObject customEntry = new JSONObject();
                MacAclModel model = modelList.get(index);
                customEntry.put("aclName", model.getStrAclName());
                customEntry.put("sequenceNo", model.getStrSequenceNo());
                customEntry.put("srcDeviceName", model.getStrFromDeviceName());
                customEntry.put("srcMac", model.getStrFromMacAddress());
                customEntry.put("srcMacMask", model.getStrSrcMacMask());
                customEntry.put("destDeviceName", model.getStrToDeviceName());
                customEntry.put("destMac", model.getStrToMacAddress());
                customEntry.put("destMacMask", model.getStrDestMacMask());
                customJson.put(customEntry);
            }
        }
        return customJson;
    }

    /**
     * Wraps the custom rules under "macAclRule"."custom", taking mode from the ACL model and
     * setting action to "1" for "Deny " and "0" otherwise. A JSON error returns null.
     */
    private JSONObject buildCustomAclJson(ACLModel selectedACL) {
        try {
            JSONObject requestBody = new JSONObject();
            JSONObject macAclList = new JSONObject();
            macAclList.put("mode", selectedACL.getStrMode());
            macAclList.put("action", policyName.equalsIgnoreCase("Deny ") ? "1" : "0");
            JSONObject child = new JSONObject();
            child.put("custom", buildCustomRulesJson(selectedACL));
            macAclList.put("macAclRule", child);
            requestBody.put("macAclList", macAclList);
            return requestBody;
        } catch (Exception parsingException) {
            return null;
        }
    }

    /**
     * Wraps the single edited rule in a new ACLModel, so the request carries only that rule under
     * the current policy and ACL status. For a policy that is neither Allow nor Deny, an empty
     * model is still sent.
     */
    private void submitCustomRule(MacAclModel selectedMacModel) {
        List<MacAclModel> deviceList = new ArrayList<>();
        ACLModel selectedACL = new ACLModel();
        if (!TextUtils.isEmpty(policyName) && policyName.equalsIgnoreCase("Allow ")) {
            deviceList.add(selectedMacModel);
            selectedACL = new ACLModel();
            selectedACL.setStrAction(policyName);
            selectedACL.setStrMode(aclStatus);
            selectedACL.setStrTitle("Custom Access - Allow");
            selectedACL.setCustomAllowDevicesItems(deviceList);
        } else if (!TextUtils.isEmpty(policyName) && policyName.equalsIgnoreCase("Deny ")) {
            deviceList.add(selectedMacModel);
            selectedACL = new ACLModel();
            selectedACL.setStrAction(policyName);
            selectedACL.setStrMode(aclStatus);
            selectedACL.setStrTitle("Custom Access - Deny");
            selectedACL.setCustomDeniedDevicesItems(deviceList);
        } else {
            NetgearUtils.showLog(TAG, "mStrPolicySelected is empty");
        }
        sendCustomAclUpdate(selectedACL);
    }

    /**
     * Builds a new model from the dialog, keeping the original ACL name and sequence number so the
     * update addresses the same rule. The MAC arrives dash-joined, and only the local AddVLAN path
     * converts it to colons. A null model does nothing.
     */
    private void saveManualEditedDevice(MacAclModel editDeviceModel, int groupPosition, int childPosition, String strUpdatedMACAddress) {
        if (editDeviceModel != null) {
            MacAclModel manualModel = new MacAclModel();
            manualModel.setStrDeviceName(CommonCodeUtils.getText(editDeviceName));
            manualModel.setStrMacAddress(strUpdatedMACAddress);
            manualModel.setStrAclName(editDeviceModel.getStrAclName());
            manualModel.setStrAccessDirection(getAccessDirection(allowToCheckBox, allowFromCheckBox));
            manualModel.setStrSequenceNo(editDeviceModel.getStrSequenceNo());
            if (!strCallerName.equalsIgnoreCase(AddVLAN.class.getSimpleName())) {
                sendManualDeviceUpdate(manualModel);
            } else {
                applyEditedDevice(manualModel, editDeviceModel, groupPosition, childPosition, strUpdatedMACAddress);
            }
        }
    }

    /**
     * Detaches or reattaches the header box's group listener so the box can be set without side
     * effects.
     */
    private void setGroupCheckListener(boolean state, AppCompatCheckBox headerCheckBox,
                                       DeviceRowHolder holder, String listType) {
        if (state) {
            headerCheckBox.setOnCheckedChangeListener(createGroupCheckListener(holder, listType));
        } else {
            headerCheckBox.setOnCheckedChangeListener(null);
        }
    }

    /**
     * The listener is removed around setChecked because onGroupCheckChanged would otherwise run
     * and copy the header state to every row. For example, unticking one of three ticked devices
     * unticks the header, and without the detach that would untick the other two as well.
     */
    private void updateGroupCheckState(DeviceRowHolder holder, boolean boolIsAllSelected, int groupPosition, String listType) {
        AppCompatCheckBox headerCheckBox = holder.headerCheckBox;
        int getPosition = (Integer) headerCheckBox.getTag();
        NetgearUtils.showLog(TAG, "position : " + getPosition + " groupPosition : " + groupPosition);
        if (boolIsAllSelected) {
            setGroupCheckListener(false, headerCheckBox, holder, listType);
            headerCheckBox.setChecked(true);
            aclList.get(groupPosition).setBoolIsChecked(true);
            setGroupCheckListener(true, headerCheckBox, holder, listType);
        } else {
            setGroupCheckListener(false, headerCheckBox, holder, listType);
            headerCheckBox.setChecked(false);
            aclList.get(groupPosition).setBoolIsChecked(false);
            setGroupCheckListener(true, headerCheckBox, holder, listType);
        }
    }

    /**
     * Scans the group's flags: with [true, false, true], "all" is false and "any" is true, so the
     * header is cleared and saving is enabled. The passed holder is replaced by group1 or group2,
     * whose header box is the one on screen; an unknown type keeps the passed holder.
     */
    private void updateSelectAllState(DeviceRowHolder holder, int groupPosition, String strDeviceType) {
        List<MacAclModel> macAclModelList = getDeviceItems(strDeviceType, groupPosition);
        if (macAclModelList != null && !macAclModelList.isEmpty()) {
            boolean boolIsAllSelected = true;
            boolean boolIsAnyDeviceSelected = false;
            for (int n = 0; n < macAclModelList.size(); n++) {
                if (!macAclModelList.get(n).isBoolIsDeviceItemSelected()) {
                    boolIsAllSelected = false;
                } else {
                    boolIsAnyDeviceSelected = true;
                }
            }
            if (strDeviceType.equalsIgnoreCase("Allowed Devices")) {
                holder = group1;
            } else if (strDeviceType.equalsIgnoreCase("Custom Access - Allow")) {
                holder = group2;
            } else if (strDeviceType.equalsIgnoreCase("Denied Devices")) {
                holder = group1;
            } else if (strDeviceType.equalsIgnoreCase("Custom Access - Deny")) {
                holder = group2;
            } else {
                NetgearUtils.showLog(TAG, "strDeviceType isn't found");
            }
            updateGroupCheckState(holder, boolIsAllSelected, groupPosition, strDeviceType);
            NetgearUtils.showLog(TAG, "boolIsAllSelected: " + boolIsAllSelected);
            NetgearUtils.showLog(TAG, "boolIsAnyDeviceSelected: " + boolIsAnyDeviceSelected);
            enableSaveButton(boolIsAnyDeviceSelected);
        }
    }

    /**
     * Rebuilds the model from the dialog, carrying over the editing state of the old row. Outside
     * AddVLAN it is sent to the server; inside AddVLAN it replaces the row in the policy's custom
     * list and the whole aclList goes to the listener.
     */
    private void applySelectedDevice(int groupPosition, int childPosition) {
        if (fromSpinner.getSelectedView() != null && toSpinner.getSelectedView() != null) {
            MacAclModel oldModel = getPolicyDeviceItem(groupPosition, childPosition);
            MacAclModel selectedModel = buildModelFromSpinners(oldModel);
            markEditedIfChanged(oldModel, selectedModel);
            if (!strCallerName.equalsIgnoreCase(AddVLAN.class.getSimpleName())) {
                submitCustomRule(selectedModel);
            } else {
                if (policyName.equalsIgnoreCase("Allow ")) {
                    aclList.get(groupPosition).getCustomAllowDevicesItems().set(childPosition, selectedModel);
                } else if (policyName.equalsIgnoreCase("Deny ")) {
                    aclList.get(groupPosition).getCustomDeniedDevicesItems().set(childPosition, selectedModel);
                } else {
                    NetgearUtils.showLog(TAG, "nothing to do in else statement.");
                }
                listener.updateList(aclList);
            }
        }
    }

    /**
     * The save button belongs to MACAuthenticationActivity, so selection changes are ignored in
     * any other activity.
     */
    private void enableSaveButton(boolean boolIsAnyDeviceSelected) {
        if (context instanceof MACAuthenticationActivity) {
            ((MACAuthenticationActivity) context).enableDisableButton(boolIsAnyDeviceSelected);
        }
    }

    /**
     * Converts a dashed MAC to colons, for example "aa-bb-cc-dd-ee-ff" to "aa:bb:cc:dd:ee:ff",
     * before comparing it with the stored row. A changed name or MAC marks the row "edit" unless
     * it was an "add", which stays "add". The row is then replaced in the policy's plain list and
     * the list goes to the listener.
     */
    private void applyEditedDevice(MacAclModel editNewModel, MacAclModel editDeviceModel, int groupPosition, int childPosition, String strUpdatedMACAddress) {
        if (strUpdatedMACAddress.contains("-")) {
            strUpdatedMACAddress = strUpdatedMACAddress.replace("-", ":");
        }
        editNewModel.setStrMacAddress(strUpdatedMACAddress);
        if ((!editDeviceModel.getStrDeviceName().equals(CommonCodeUtils.getText(editDeviceName))
                || !editDeviceModel.getStrMacAddress().equals(strUpdatedMACAddress)) &&
                !editDeviceModel.getAclOperation().equals("add")) {
            editNewModel.setAclOperation("edit");
        } else if (editDeviceModel.getAclOperation().equals("add")) {
            editNewModel.setAclOperation("add");
        }
        if (policyName.equalsIgnoreCase("Allow ")) {
            aclList.get(groupPosition).getAllowDevicesItems().set(childPosition, editNewModel);
        } else if (policyName.equalsIgnoreCase("Deny ")) {
            aclList.get(groupPosition).getDenyDevicesItems().set(childPosition, editNewModel);
        } else {
            NetgearUtils.showLog(TAG, "PolicySelected doesn't match ");
        }
        listener.updateList(aclList);
    }
}
