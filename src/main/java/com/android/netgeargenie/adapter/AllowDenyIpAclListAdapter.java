/*
 * Backs an animated expandable list of IP access-control groups, where each group is an
 * AclSettingsPojo whose title picks one of four device lists and one of two row layouts.
 * updateList replaces the groups and the values handed to the edit dialogs. getRealChildView
 * inflates or reuses a row, binds it through bindDeviceChild or bindCustomChild, and wires
 * checkboxes that write selection flags into the models. Those flags then drive the group header
 * checkbox and the host screen's apply button. Plain rows open a manual edit dialog straight away,
 * while custom rows first fetch neighbour information over the network, keep the parsed clients in
 * connectedList, and then open the custom dialog. A successful dialog hands the updated settings
 * back to IPACLActivity, and the holders of the last bound first rows are shared state that
 * refreshGroupSelection reads.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.iclasses.ResponseListenerWithValues;
import com.android.netgeargenie.models.AclSettingsPojo;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.IPAclModel;
import com.android.netgeargenie.models.IpAclConnCliModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.IPACLActivity;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.custom.IPAclCustomDialog;
import com.android.netgeargenie.view.custom.IPAclManualDialog;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Feeds ACL groups to the animated expandable list; the title of each group is matched against
 * four fixed strings to choose its child list, layout and binder.
 */
public class AllowDenyIpAclListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Values returned by getChildType; each must stay inside the range reported by
     * getChildTypeCount so the list can recycle views by type.
     */
    private final int basicRowType = 0;
    private final int customRowType = 1;
    /**
     * Groups shown by the list, rebuilt on every updateList call; positions from the list index
     * straight into it.
     */
    private List<AclSettingsPojo> groups;
    /**
     * Connected clients parsed from the last successful neighbour-info response; starts empty and
     * keeps its previous contents when a later request does not succeed.
     */
    private List<IpAclConnCliModel> connectedList = new ArrayList<>();

    /**
     * Passed unchanged to both edit dialogs; set only by updateList, so it is null until that has
     * been called.
     */
    private String deviceSubtitle;
    private String deviceTitle;
    private String deviceKey;
    private AclSettingsPojo aclSettings;
    private final LayoutInflater inflater;
    private final Activity activity;
    /**
     * Holder of the most recently bound first row in an allowed or denied group;
     * refreshGroupSelection updates the header checkbox through it.
     */
    private ChildViewHolder deviceRowHolder;
    /**
     * Holder of the most recently bound first row in a custom group, used the same way for custom
     * groups.
     */
    private ChildViewHolder customRowHolder;
    private final String TAG = AllowDenyIpAclListAdapter.class.getSimpleName();
    /**
     * Router identifier fixed at construction and forwarded to both dialogs.
     */
    private final String routerId;

    public AllowDenyIpAclListAdapter(Activity context, String routerId) {
        inflater = LayoutInflater.from(context);
        this.activity = context;
        this.routerId = routerId;
        // Starting with an empty list lets getGroupCount return 0 before updateList supplies data.
        groups = new ArrayList<>();
    }



    /**
     * Titles are matched ignoring case. Any unrecognised title, a null group, or an empty list
     * falls back to the basic row type. The returned value must stay below getChildTypeCount,
     * which is 2.
     */
    private int resolveChildType(int groupPosition) {
        if (groups == null || groups.isEmpty()) {
            return basicRowType;
        }

        // groupPosition must be a valid index here; an out-of-range value throws rather than
        // falling back.
        AclSettingsPojo group = groups.get(groupPosition);
        if (group == null) {
            return basicRowType;
        }

        String title = group.getStrGroupTitle();

        // TextUtils.isEmpty covers both null and empty titles, so neither reaches
        // equalsIgnoreCase; a title such as "denied devices" still yields the basic type.
        if (!TextUtils.isEmpty(title) &&
                (title.equalsIgnoreCase("Allowed Devices") ||
                        title.equalsIgnoreCase("Denied Devices"))) {
            return basicRowType;
        }

        // Example: a group titled "custom access - deny" matches here and gets customRowType,
        // which selects the custom row layout.
        if (!TextUtils.isEmpty(title) &&
                (title.equalsIgnoreCase("Custom Access - Allow") ||
                        title.equalsIgnoreCase("Custom Access - Deny"))) {
            return customRowType;
        }

        NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
        return basicRowType;
    }


    /**
     * Converts connected clients one by one in their original order; an empty source gives an
     * empty list, and the source itself must not be null.
     */
    private List<IPAclModel> toIpAclModels(List<IpAclConnCliModel> source) {
        List<IPAclModel> result = new ArrayList<>();

        for (int index = 0; index < source.size(); index++) {
            result.add(toIpAclModel(source.get(index)));
        }

        return result;
    }

    /**
     * Requests neighbour information for the session's network and user with a GET and an empty
     * JSON body; the reply reaches createWebApiListener, which always ends by opening the custom
     * dialog.
     */
    private void requestNeighbourInfo(IPAclModel ipAclModel) {
        // The URL is assembled from the base API address, the network ID and the user's cloud ID
        // taken from the session.
        String strUrl = AppConstants.WEBSERVICE_API_URL +
                "monitoring/v1/clients/" + SessionManager.getInstance(activity).getNetworkID() + "/neighbourInfo/" +
                SessionManager.getInstance(activity).getUserOneCloudID();

        NetgearUtils.showLog(TAG, "strUrl : " + strUrl);

        JSONObject jObjRequest = new JSONObject();

        // Progress dialog display is on, so the listener callbacks are responsible for hiding it.
        ApiJsonObjectRequestBuilder jsonObjBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(strUrl)
                .jObjRequest(jObjRequest)
                .isShowDialog(true)
                .isUseSupportUserId(true)
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();

        ((BaseActivity) activity).callAPI(jsonObjBuilder, createWebApiListener(ipAclModel));
    }

    /**
     * Builds a dialog-ready model from a connected client; every converted entry gets the same
     * fixed network mask and access direction.
     */
    private IPAclModel toIpAclModel(IpAclConnCliModel cliModel) {
        IPAclModel ipAclModel = new IPAclModel();
        ipAclModel.setNetworkMask("0.0.0.0");
        ipAclModel.setAccessDirection("2");

        String deviceName;

        // A null or empty client name is shown as the localized unknown label.
        if (TextUtils.isEmpty(cliModel.getName())) {
            deviceName = activity.getResources().getString(R.string.unknown);
        } else {
            deviceName = cliModel.getName();
        }

        String ipAddress;
        // Only a null address is replaced with an empty string; an empty address passes through
        // unchanged.
        if (cliModel.getMgmtIpAddress() == null) {
            ipAddress = "";
        } else {
            ipAddress = cliModel.getMgmtIpAddress();
        }

        ipAclModel.setDeviceName(deviceName);
        ipAclModel.setIpAddress(ipAddress);

        return ipAclModel;
    }



    /**
     * Shows manual IP ACL edit dialog.
     */
    private void showManualEditDialog(IPAclModel ipAclModel, View v) {
        // The dialog receives the device context stored by updateList, together with the shared
        // listener that refreshes the screen on success.
        new IPAclManualDialog(activity, deviceKey, deviceTitle, deviceSubtitle, routerId, true, ipAclModel, aclSettings, createDialogResponseListener()).show();
    }

    /**
     * Reads the child index from the item checkbox tag set during binding; any title other than
     * "Custom Access - Allow" writes into the custom deny list.
     */
    private void onCustomAllowItemChecked(ChildViewHolder holder, int groupPosition, CompoundButton buttonView, boolean isChecked) {
        int childPosition = (int) holder.itemCheckBox.getTag();
        if (groups.get(groupPosition).getStrGroupTitle().equalsIgnoreCase("Custom Access - Allow")) {
            groups.get(groupPosition).getIpWhiteListCustom().get(childPosition).setBoolIsDeviceItemSelected(isChecked);
        } else {
            groups.get(groupPosition).getIpBlackListCustom().get(childPosition).setBoolIsDeviceItemSelected(isChecked);
        }
        // Recomputes the header checkbox and the apply button after each single-item change.
        refreshGroupSelection(holder, groupPosition, groups.get(groupPosition).getStrGroupTitle());
    }

    /**
     * Same flow for plain rows; any title other than "Allowed Devices" writes into the plain deny
     * list.
     */
    private void onAllowedItemChecked(ChildViewHolder holder, int groupPosition, CompoundButton buttonView, boolean isChecked) {
        int childPosition = (int) holder.itemCheckBox.getTag();
        if (groups.get(groupPosition).getStrGroupTitle().equalsIgnoreCase("Allowed Devices")) {
            groups.get(groupPosition).getIpWhiteList().get(childPosition).setBoolIsDeviceItemSelected(isChecked);
        } else {
            groups.get(groupPosition).getIpBlackList().get(childPosition).setBoolIsDeviceItemSelected(isChecked);
        }
        refreshGroupSelection(holder, groupPosition, groups.get(groupPosition).getStrGroupTitle());
    }

    /**
     * Applies a header checkbox change to every device in the group; the group index comes from
     * the header checkbox tag set during binding.
     */
    private void applyGroupSelection(ChildViewHolder holder, String strGroupTitle, CompoundButton buttonView, boolean isChecked) {
        int groupPosition = (int) holder.headerCheckBox.getTag();
        List<IPAclModel> deviceList = getDevicesForGroup(groupPosition, strGroupTitle);
        // An empty or missing list returns early, so the group's checked flag is left as it was.
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }
        for (int i = 0; i < deviceList.size(); i++) {
            deviceList.get(i).setBoolIsDeviceItemSelected(isChecked);
        }
        // The same list instance is stored back into the field that matches the title; an
        // unmatched title stores nothing.
        AclSettingsPojo pojo = groups.get(groupPosition);
        if (strGroupTitle.equalsIgnoreCase("Allowed Devices")) {
            pojo.setIpWhiteList(deviceList);
        } else if (strGroupTitle.equalsIgnoreCase("Custom Access - Allow")) {
            pojo.setIpWhiteListCustom(deviceList);
        } else if (strGroupTitle.equalsIgnoreCase("Denied Devices")) {
            pojo.setIpBlackList(deviceList);
        } else if (strGroupTitle.equalsIgnoreCase("Custom Access - Deny")) {
            pojo.setIpBlackListCustom(deviceList);
        } else {
            NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
        }
        groups.set(groupPosition, pojo);
        // Redrawing the rows makes every item checkbox show the flag that was just set.
        notifyDataSetChanged();
        groups.get(groupPosition).setBoolIsChecked(isChecked);
    }

    /**
     * Passing false detaches the header listener so that a programmatic setChecked does not run
     * applyGroupSelection; passing true attaches a fresh group listener.
     */
    private void setHeaderCheckListener(boolean isToCall, AppCompatCheckBox holderCompoundButton, ChildViewHolder holder, String strGroupTitle) {
        if (isToCall) {
            holderCompoundButton.setOnCheckedChangeListener(createGroupCheckListener(holder, strGroupTitle));
        } else {
            holderCompoundButton.setOnCheckedChangeListener(null);
        }
    }

    /**
     * connectedList is converted on every call, so the dialog gets whatever clients the latest
     * successful neighbour request returned, or none.
     */
    private void showCustomDialog(IPAclModel ipAclModel) {
        new IPAclCustomDialog(activity, deviceKey, deviceTitle, deviceSubtitle,
                routerId, true, ipAclModel, aclSettings, createDialogResponseListener(), toIpAclModels(connectedList))
                .show();
    }

    /**
     * Returns the model's own list, so changes made through it change the group; it can be null
     * when the pojo holds no list, which is why callers check for null.
     */
    private List<IPAclModel> getDevicesForGroup(int groupPosition, String strGroupTitle) {
        if (groups == null || groups.isEmpty()) {
            NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
            // An immutable empty list is returned when there are no groups or the title is
            // unknown.
            return Collections.emptyList();
        }
        if (strGroupTitle.equalsIgnoreCase("Allowed Devices")) {
            return groups.get(groupPosition).getIpWhiteList();
        } else if (strGroupTitle.equalsIgnoreCase("Custom Access - Allow")) {
            return groups.get(groupPosition).getIpWhiteListCustom();
        } else if (strGroupTitle.equalsIgnoreCase("Denied Devices")) {
            return groups.get(groupPosition).getIpBlackList();
        } else if (strGroupTitle.equalsIgnoreCase("Custom Access - Deny")) {
            return groups.get(groupPosition).getIpBlackListCustom();
        }
        return Collections.emptyList();
    }


    /**
     * Copies a plain row's stored selection into its checkbox; any title other than "Allowed
     * Devices" reads the deny list.
     */
    private void bindAllowedItemCheck(ChildViewHolder holder,
                                      int groupPosition,
                                      int childPosition) {

        String title = groups.get(groupPosition).getStrGroupTitle();

        if (title.equalsIgnoreCase("Allowed Devices")) {

            // When the list is null the checkbox keeps whatever state the reused view already had.
            if (groups.get(groupPosition).getIpWhiteList() != null) {
                holder.itemCheckBox.setChecked(
                        groups.get(groupPosition).getIpWhiteList()
                                .get(childPosition).isBoolIsDeviceItemSelected()
                );
            }

        } else {

            if (groups.get(groupPosition).getIpBlackList() != null) {
                holder.itemCheckBox.setChecked(
                        groups.get(groupPosition).getIpBlackList()
                                .get(childPosition).isBoolIsDeviceItemSelected()
                );
            }
        }
    }


    /**
     * Sets the header checkbox and the group's checked flag without firing the group listener. If
     * the listener stayed attached while a group of three items with two selected was unchecked
     * here, all three flags would be cleared.
     */
    private void updateHeaderCheck(ChildViewHolder holder,
                                   boolean boolIsAllSelected,
                                   int groupPosition,
                                   String strGroupTitle) {

        // The tag value is read only for logging.
        int position = (int) holder.headerCheckBox.getTag();

        NetgearUtils.showLog(TAG, "position : " + position + " groupPosition : " + groupPosition);

        setHeaderCheckListener(false, holder.headerCheckBox, holder, strGroupTitle);

        holder.headerCheckBox.setChecked(boolIsAllSelected);

        groups.get(groupPosition).setBoolIsChecked(boolIsAllSelected);

        setHeaderCheckListener(true, holder.headerCheckBox, holder, strGroupTitle);
    }

    /**
     * Works out whether every device, or at least one, is selected in the group, then updates the
     * header checkbox and the apply button.
     */
    private void refreshGroupSelection(ChildViewHolder holder, int groupPosition, String strGroupTitle) {
        List<IPAclModel> deviceList = getDevicesForGroup(groupPosition, strGroupTitle);
        // An empty group returns before the apply button is touched.
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }
        boolean boolIsAnyDeviceSelected = false;
        boolean boolIsAllSelected = true;

        // Example: flags [true, false] give boolIsAllSelected false and boolIsAnyDeviceSelected
        // true, so the header is unchecked and the apply button is enabled.
        for (int i = 0; i < deviceList.size(); i++) {
            if (!deviceList.get(i).isBoolIsDeviceItemSelected()) {
                boolIsAllSelected = false;
            } else {
                boolIsAnyDeviceSelected = true;
            }
        }
        // Switches to the saved first-row holder for this kind of group, because the header views
        // are shown only on the child at position 0; an unmatched title keeps the holder that was
        // passed in.
        if (strGroupTitle.equalsIgnoreCase("Allowed Devices")) {
            holder = deviceRowHolder;
        } else if (strGroupTitle.equalsIgnoreCase("Custom Access - Allow")) {
            holder = customRowHolder;
        } else if (strGroupTitle.equalsIgnoreCase("Denied Devices")) {
            holder = deviceRowHolder;
        } else if (strGroupTitle.equalsIgnoreCase("Custom Access - Deny")) {
            holder = customRowHolder;
        } else {
            NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
        }

        updateHeaderCheck(holder, boolIsAllSelected, groupPosition, strGroupTitle);
        NetgearUtils.showLog(TAG, "boolIsAllSelected: " + boolIsAllSelected);
        NetgearUtils.showLog(TAG, "boolIsAnyDeviceSelected: " + boolIsAnyDeviceSelected);

        updateApplyButton(boolIsAnyDeviceSelected);
    }


    /**
     * Only the first child shows the column captions and is remembered as deviceRowHolder; later
     * children hide that header. Every plain row shows the IP address in the address field and
     * hides the name-edit layout.
     */
    private void bindDeviceRow(ChildViewHolder holder,
                               int childPosition,
                               IPAclModel ipAclModel) {

        if (childPosition == 0) {

            deviceRowHolder = holder;

            holder.listHeaderLayout.setVisibility(View.VISIBLE);
            holder.deviceNameCaptionText.setText(
                    activity.getResources().getString(R.string.device_name));

            holder.macCaptionText.setText(
                    activity.getResources().getString(R.string.ip_address));

            holder.macAddressText.setText(ipAclModel.getIpAddress());
            holder.deviceNameText.setText(ipAclModel.getDeviceName());

            holder.deviceNameEditLayout.setVisibility(View.INVISIBLE);
            holder.deviceNameLayout.setVisibility(View.VISIBLE);

        } else {

            holder.listHeaderLayout.setVisibility(View.GONE);

            holder.macAddressText.setText(ipAclModel.getIpAddress());
            holder.deviceNameText.setText(ipAclModel.getDeviceName());

            holder.deviceNameEditLayout.setVisibility(View.INVISIBLE);
            holder.deviceNameLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The apply button is changed only when the host is IPACLActivity; any other activity is left
     * alone.
     */
    private void updateApplyButton(boolean boolIsAnyDeviceSelected) {
        if (activity instanceof IPACLActivity) {
            ((IPACLActivity) activity).enableDisableButton(boolIsAnyDeviceSelected);
        }
    }


    /**
     * Custom counterpart of bindAllowedItemCheck; any title other than "Custom Access - Allow"
     * reads the custom deny list.
     */
    private void bindCustomAllowItemCheck(ChildViewHolder holder,
                                          int groupPosition,
                                          int childPosition) {

        String title = groups.get(groupPosition).getStrGroupTitle();

        if (title.equalsIgnoreCase("Custom Access - Allow")) {

            if (groups.get(groupPosition).getIpWhiteListCustom() != null) {
                holder.itemCheckBox.setChecked(
                        groups.get(groupPosition).getIpWhiteListCustom()
                                .get(childPosition).isBoolIsDeviceItemSelected()
                );
            }

        } else {

            if (groups.get(groupPosition).getIpBlackListCustom() != null) {
                holder.itemCheckBox.setChecked(
                        groups.get(groupPosition).getIpBlackListCustom()
                                .get(childPosition).isBoolIsDeviceItemSelected()
                );
            }
        }
    }


    /**
     * Fills a custom row with source and destination address and name; only the first child shows
     * the captions and is remembered as customRowHolder.
     */
    private void bindCustomRow(ChildViewHolder holder,
                               int childPosition,
                               IPAclModel ipAclModel) {

        if (childPosition == 0) {

            customRowHolder = holder;

            holder.listHeaderLayout.setVisibility(View.VISIBLE);
            holder.deviceNameCaptionText.setText(
                    activity.getResources().getString(R.string.strToCaption));

            holder.macCaptionText.setText(
                    activity.getResources().getString(R.string.strFromCaption));

            holder.listHeaderLayout.setVisibility(View.VISIBLE);
            holder.deviceNameCaptionText.setText(
                    activity.getResources().getString(R.string.strToCaption));

            holder.macCaptionText.setText(
                    activity.getResources().getString(R.string.strFromCaption));

            holder.fromMacText.setText(ipAclModel.getSrcIp());
            holder.fromDeviceNameText.setText(ipAclModel.getSrcDeviceName());

            holder.toMacText.setText(ipAclModel.getDestIp());
            holder.toDeviceNameText.setText(ipAclModel.getDestDeviceName());

        } else {

            holder.listHeaderLayout.setVisibility(View.GONE);

            holder.fromMacText.setText(ipAclModel.getSrcIp());
            holder.fromDeviceNameText.setText(ipAclModel.getSrcDeviceName());

            holder.toMacText.setText(ipAclModel.getDestIp());
            holder.toDeviceNameText.setText(ipAclModel.getDestDeviceName());
        }
    }


    /**
     * Binds a plain row; it returns early when the holder is null, as happens for an unknown type
     * on first inflation, or when the layout has no edit button.
     */
    private void bindDeviceChild(ChildViewHolder holder,
                                 int groupPosition,
                                 int childPosition,
                                 IPAclModel ipAclModel) {

        if (holder == null || holder.editButton == null) return;

        bindDeviceRow(holder, childPosition, ipAclModel);

        // Tags carry the group and child positions to the listeners, because recycled holders are
        // rebound to new positions.
        holder.headerCheckBox.setTag(groupPosition);

        holder.editButton.setOnClickListener(v ->
                showManualEditDialog(ipAclModel, v));

        holder.headerCheckBox.setOnClickListener(v ->
                toggleDeviceHeader(holder, v));

        // The header listener reads the group title captured at bind time.
        holder.headerCheckBox.setOnCheckedChangeListener(
                createGroupCheckListener(holder, groups.get(groupPosition).getStrGroupTitle()));

        holder.itemCheckBox.setTag(childPosition);

        // Tapping the checkbox area toggles the item checkbox, and that change runs the item
        // listener.
        holder.deviceCheckBoxLayout.setOnClickListener(v ->
                toggleDeviceCheckbox(holder, v));

        // The listener is attached before the stored state is applied, so a state change on the
        // next line calls onAllowedItemChecked. That call writes the same flag back and refreshes
        // the header and the apply button.
        setAllowedCheckListener(holder, groupPosition);

        bindAllowedItemCheck(holder, groupPosition, childPosition);
    }

    /**
     * Binds a custom row the same way as bindDeviceChild, except that editing first fetches
     * neighbour information.
     */
    private void bindCustomChild(ChildViewHolder holder,
                                 int groupPosition,
                                 int childPosition,
                                 IPAclModel ipAclModel) {

        if (holder == null || holder.editButton == null) return;

        bindCustomRow(holder, childPosition, ipAclModel);

        holder.headerCheckBox.setTag(groupPosition);
        holder.editButton.setOnClickListener(v ->
                onCustomEditClicked(ipAclModel, v));

        holder.headerCheckBox.setTag(groupPosition);
        holder.headerCheckBox.setOnClickListener(v ->
                toggleCustomHeader(holder, v));

        holder.headerCheckBox.setOnCheckedChangeListener(
                createGroupCheckListener(holder, groups.get(groupPosition).getStrGroupTitle()));

        holder.itemCheckBox.setTag(childPosition);

        holder.deviceCheckBoxLayout.setOnClickListener(v ->
                toggleCustomCheckbox(holder, v));

        // The listener is again attached before bindCustomAllowItemCheck applies the stored state,
        // with the same refresh as a result.
        setCustomAllowCheckListener(holder, groupPosition);

        bindCustomAllowItemCheck(holder, groupPosition, childPosition);
    }


    /**
     * Reuses the holder stored in the view tag, so a recycled group view must have been produced
     * by this method.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        AclSettingsPojo group = (AclSettingsPojo) getGroup(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mac_acl_policy_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Change group expand icon
        if (isExpanded) {
            holder.expandIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.list_arrow_up));
        } else {
            holder.expandIcon.setBackground(ContextCompat.getDrawable(activity, R.drawable.list_arrow_down));
        }

        // The group must not be null, because its title is read for the log and the label.
        NetgearUtils.showLog(TAG, "strGroupTitle : " + group.getStrGroupTitle());
        holder.groupNameText.setText(group.getStrGroupTitle());
        return convertView;
    }

    /**
     * The child type decides which layout is inflated for a new view; a reused view is expected to
     * carry a ChildViewHolder in its tag.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

        IPAclModel ipAclModel = getChild(groupPosition, childPosition);
        int type = getChildType(groupPosition, childPosition);
        ChildViewHolder holder;
        if (convertView == null) {
            if (type == basicRowType) {
                convertView = inflater.inflate(R.layout.allow_deny_poilcy_list_row, parent, false);

                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else if (type == customRowType) {
                convertView = inflater.inflate(R.layout.custom_allow_deny_poilcy_list_row, parent, false);

                holder = new ChildViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = null;
                NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
            }

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Unlike the equalsIgnoreCase checks elsewhere, the switch compares titles
        // case-sensitively, and a title that matches no case leaves the row as it was.
        switch (groups.get(groupPosition).getStrGroupTitle()) {
            case "Allowed Devices":
            case "Denied Devices":
                bindDeviceChild(holder, groupPosition, childPosition, ipAclModel);
                break;
            case "Custom Access - Allow":
            case "Custom Access - Deny":
                bindCustomChild(holder, groupPosition, childPosition, ipAclModel);
                break;
            default:
        }

        return convertView;
    }

    /**
     * Reports the size of the list that matches the title, and 0 for an unknown title; the
     * matching list must be non-null.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        NetgearUtils.showLog(TAG, groups.get(groupPosition).getStrGroupTitle());
        if (groups.get(groupPosition).getStrGroupTitle().equalsIgnoreCase("Allowed Devices")) {
            return groups.get(groupPosition).getIpWhiteList().size();
        } else if (groups.get(groupPosition).getStrGroupTitle().equalsIgnoreCase("Custom Access - Allow")) {
            return groups.get(groupPosition).getIpWhiteListCustom().size();
        } else if (groups.get(groupPosition).getStrGroupTitle().equalsIgnoreCase("Denied Devices")) {
            return groups.get(groupPosition).getIpBlackList().size();
        } else if (groups.get(groupPosition).getStrGroupTitle().equalsIgnoreCase("Custom Access - Deny")) {
            return groups.get(groupPosition).getIpBlackListCustom().size();
        } else {
            NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
        }
        return 0;
    }

    /**
     * Replaces the groups with a new list holding the supplied elements, so later calls never
     * change the caller's list; a null groupList leaves no groups.
     */
    public void updateList(String deviceSubtitle, String deviceTitle, String deviceKey, List<AclSettingsPojo> groupList, AclSettingsPojo aclSettings) {
        this.deviceSubtitle = deviceSubtitle;
        this.deviceTitle = deviceTitle;
        this.deviceKey = deviceKey;
        groups = new ArrayList<>();
        this.aclSettings = aclSettings;
        if (groupList != null) {
            groups.addAll(groupList);
        }
        notifyDataSetChanged();
    }

    /**
     * Picks the child from the list that matches the title; an unknown title yields a new empty
     * model instead of throwing.
     */
    @Override
    public IPAclModel getChild(int groupPosition, int childPosition) {
        NetgearUtils.showLog(TAG, groups.get(groupPosition).getStrGroupTitle());
        if (groups.get(groupPosition).getStrGroupTitle().equalsIgnoreCase("Allowed Devices")) {
            return groups.get(groupPosition).getIpWhiteList().get(childPosition);
        } else if (groups.get(groupPosition).getStrGroupTitle().equalsIgnoreCase("Custom Access - Allow")) {
            return groups.get(groupPosition).getIpWhiteListCustom().get(childPosition);
        } else if (groups.get(groupPosition).getStrGroupTitle().equalsIgnoreCase("Denied Devices")) {
            return groups.get(groupPosition).getIpBlackList().get(childPosition);
        } else if (groups.get(groupPosition).getStrGroupTitle().equalsIgnoreCase("Custom Access - Deny")) {
            return groups.get(groupPosition).getIpBlackListCustom().get(childPosition);
        } else {
            NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
        }
        return new IPAclModel();
    }

    /**
     * Child ids repeat across groups because only childPosition is returned; hasStableIds reports
     * false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return resolveChildType(groupPosition);
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }


    /**
     * Each bind installs a new item listener capturing this group position, replacing the one
     * attached to the recycled checkbox.
     */
    private void setCustomAllowCheckListener(ChildViewHolder holder, int groupPosition) {
        holder.itemCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                onCustomAllowItemChecked(holder, groupPosition, buttonView, isChecked)
        );
    }

    private void setAllowedCheckListener(ChildViewHolder holder, int groupPosition) {
        holder.itemCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                onAllowedItemChecked(holder, groupPosition, buttonView, isChecked)
        );
    }

    /**
     * The group listener captures both the holder and the title, so a header change applies to the
     * group the holder was last bound to.
     */
    private CompoundButton.OnCheckedChangeListener createGroupCheckListener(ChildViewHolder holder, String strGroupTitle) {
        return (buttonView, isChecked) -> {
            applyGroupSelection(holder, strGroupTitle, buttonView, isChecked);
        };
    }

    /**
     * Callback for the neighbour-info request; every path ends in requestNeighbourInfo or
     * showCustomDialog.
     */
    private WebAPIStatusListener createWebApiListener(IPAclModel ipAclModel) {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... args) {
                // When the fourth argument is true the same request is issued again; otherwise the
                // progress dialog is hidden and the custom dialog opens with the current
                // connectedList.
                if ((boolean) args[3]) {
                    requestNeighbourInfo(ipAclModel);
                } else {
                    NetgearUtils.hideProgressDialog();
                    showCustomDialog(ipAclModel);
                }
            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                // The third argument holds an array whose first element's string form is parsed
                // into connected clients before the dialog opens.
                Object[] resultArray = (Object[]) args[2];
                connectedList = ParsingUtils.parseConnectedClientsResponse(resultArray[0].toString());
                showCustomDialog(ipAclModel);
            }

            @Override
            public void failureStatus(Object... args) {
                // The dialog still opens after a failure, using whatever connectedList already
                // holds.
                showCustomDialog(ipAclModel);
            }
        };
    }

    /**
     * Both dialogs share this listener; on success the first argument is taken as the updated
     * settings and passed to IPACLActivity so it can refresh the screen.
     */
    private ResponseListenerWithValues createDialogResponseListener() {
        return new ResponseListenerWithValues() {

            @Override
            public void onSuccessOfResponse(Object... args) {
                NetgearUtils.showErrorLog(TAG, " on Update onSuccessOfResponse");
                if (args != null) {
                    // Update Expandable list with new values
                    // update the ip acl list
                    AclSettingsPojo aclSettingsPojo = (AclSettingsPojo) args[0];
                    if (activity instanceof IPACLActivity) {
                        ((IPACLActivity) activity).updateScreenAfterUpdatingList(aclSettingsPojo);
                    } else {
                        NetgearUtils.showErrorLog(TAG, " Activity is not instance of IPACLActivity");
                    }
                } else {
                    NetgearUtils.showErrorLog(TAG, " Arguments are null");
                }
            }

            @Override
            public void onFailOfResponse(Object... args) {

            }
        };
    }

    /**
     * Custom rows fetch neighbour information first, so their dialog opens only after the request
     * has finished.
     */
    private void onCustomEditClicked(IPAclModel ipAclModel, View v) {
        requestNeighbourInfo(ipAclModel);
    }

    /**
     * One holder class serves both row layouts; findViewById returns null for an id missing from
     * the inflated layout, so some fields of one layout can be null in the other.
     */
    private class ChildViewHolder {
        final RelativeLayout deviceNameLayout;
        final RelativeLayout deviceNameEditLayout;
        final RelativeLayout editButton;
        final RelativeLayout deviceCheckBoxLayout;

        final AppCompatCheckBox itemCheckBox;
        final CustomTextView macAddressText;
        final CustomTextView deviceNameText;
        final CustomTextView deviceNameCaptionText;
        final CustomTextView macCaptionText;
        final RelativeLayout listHeaderLayout;

        final AppCompatCheckBox headerCheckBox;

        final CustomTextView fromMacText;
        final CustomTextView toMacText;
        final CustomTextView fromDeviceNameText;
        final CustomTextView toDeviceNameText;


        ChildViewHolder(View v) {
            itemCheckBox = (AppCompatCheckBox) v.findViewById(R.id.mCbDeviceSelect);
            macAddressText = (CustomTextView) v.findViewById(R.id.mTVMacAddress);
            deviceNameEditLayout = (RelativeLayout) v.findViewById(R.id.rlEtDeviceName);
            deviceNameLayout = (RelativeLayout) v.findViewById(R.id.rlTvDeviceName);
            deviceNameText = (CustomTextView) v.findViewById(R.id.mTVDeviceName);
            editButton = (RelativeLayout) v.findViewById(R.id.rlEditBtn);
            deviceCheckBoxLayout = (RelativeLayout) v.findViewById(R.id.rLDeviceCheckBox);

            fromMacText = (CustomTextView) v.findViewById(R.id.mTVFromMacAddress);
            toMacText = (CustomTextView) v.findViewById(R.id.mTVToMacAddress);
            fromDeviceNameText = (CustomTextView) v.findViewById(R.id.mTVFromDeviceName);
            toDeviceNameText = (CustomTextView) v.findViewById(R.id.mTVToDeviceName);
            listHeaderLayout = (RelativeLayout) v.findViewById(R.id.listViewHeader);
            macCaptionText = (CustomTextView) v.findViewById(R.id.mTvMacAddressCaption);
            deviceNameCaptionText = (CustomTextView) v.findViewById(R.id.mTvDeviceNameCaption);
            headerCheckBox = (AppCompatCheckBox) v.findViewById(R.id.mHeaderCbDeviceSelect);
        }
    }

    private void toggleDeviceHeader(ChildViewHolder holder, View v) {
        holder.headerCheckBox.setChecked(
                holder.headerCheckBox.isChecked()
        );
    }

    /**
     * Flips the item checkbox, which runs its listener and updates the model and header.
     */
    private void toggleDeviceCheckbox(ChildViewHolder holder, View v) {
        holder.itemCheckBox.setChecked(
                !holder.itemCheckBox.isChecked()
        );
    }

    private void toggleCustomHeader(ChildViewHolder holder, View v) {
        holder.headerCheckBox.setChecked(
                holder.headerCheckBox.isChecked()
        );
    }

    /**
     * Custom-row version of toggleDeviceCheckbox; the flip runs the custom item listener.
     */
    private void toggleCustomCheckbox(ChildViewHolder holder, View v) {
        holder.itemCheckBox.setChecked(
                !holder.itemCheckBox.isChecked()
        );
    }

    /**
     * Holds the title and arrow views of a group row, so getGroupView looks them up once per
     * inflated view.
     */
    private static class GroupViewHolder {
        private final TextView groupNameText;
        private final ImageView expandIcon;

        GroupViewHolder(View view) {
            groupNameText = (TextView) view.findViewById(R.id.group_name);
            expandIcon = (ImageView) view.findViewById(R.id.iconExpand);
        }
    }
}
