/*
 * Splits a flat satellite list into an indoor group and an outdoor group and renders them as
 * animated expandable list rows. The constructor files each model by satellite type into a
 * LinkedHashMap keyed by the localized group titles, so the indoor group comes before the outdoor
 * group. Each position lookup turns the key set into an array and indexes it. Empty groups hide
 * their header row, and the first three getGroupView calls expand their group. Child rows show the
 * device image, LED, health, firmware and link details, and a tap opens a SatelliteInfo fragment
 * for that satellite.
 */
package com.android.netgeargenie.orbipro.satellite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.view.MainDashBoard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SatellitesAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Insertion order decides group positions: indoor is put first, then outdoor.
     */
    private Map<String, List<SatelliteInfoModel>> groupedSatellites = new LinkedHashMap<>();
    private String id, routerVpnGroupAssocStatus = "0";
    private OrbiProInfoModel orbiProInfo;
    private ExpandableListView expandableListView;
    /**
     * Counts automatic expansions done in getGroupView. It is never reset here, so only a new
     * adapter expands the groups again.
     */
    private int expandCount;

    /**
     * Type "2" goes to the outdoor list and every other type goes to the indoor list. For example,
     * types "1", "2", "3" give two indoor entries and one outdoor entry. A null list still
     * produces both groups, each empty.
     */
    SatellitesAdapter(Context context, List<SatelliteInfoModel> infoModel, String id, OrbiProInfoModel orbiProInfo,
                      ExpandableListView expandableListView, String routerVpnGroupAssocStatus) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.id = id;
        this.orbiProInfo = orbiProInfo;
        this.routerVpnGroupAssocStatus = routerVpnGroupAssocStatus;
        this.expandableListView = expandableListView;

        List<SatelliteInfoModel> indoorList = new ArrayList<>();
        List<SatelliteInfoModel> outdoorList = new ArrayList<>();

        if (infoModel != null) {
            for (int i = 0; i < infoModel.size(); i++) {
                if (infoModel.get(i).getSatelliteType().equals("2")) {
                    outdoorList.add(infoModel.get(i));
                } else {
                    indoorList.add(infoModel.get(i));
                }
            }
        }

        groupedSatellites.put(context.getString(R.string.indoor_satellites), indoorList);
        groupedSatellites.put(context.getString(R.string.outdoor_satellites), outdoorList);
    }

    /**
     * Fills the text fields of one child row. deviceNameStr is a colon followed by the
     * na_without_sl text; it is the fallback for name and IP and is appended to the client and
     * firmware labels when those values are null.
     */
    private void initItemViewHolder(ItemViewHolder holder, int groupPosition, int childPosition) {
        String deviceNameStr = ": " + context.getString(R.string.na_without_sl);
        String clientsStr = context.getString(R.string.connected_clients) + deviceNameStr;
        String firmwareStr = context.getString(R.string.firmware_version1) + deviceNameStr;
        String linkStatusStr = context.getString(R.string.mesh_link_status) + ": ";
        holder.linkStatus.setText(linkStatusStr);
        if (groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]).get(childPosition).getConnectedClients() != null) {
            clientsStr = context.getString(R.string.connected_clients) + ": " + groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]).get(childPosition).getConnectedClients();
        }
        if (!TextUtils.isEmpty(groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]).get(childPosition).getConnSt())) {
            // Maps the link state to text and color: "1" gives excellent in green, "2" gives good
            // in azure, "0" gives disconnected in reddish pink. Any other value, and an empty
            // value in the else branch, shows fair.
            switch (groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]).get(childPosition).getConnSt()) {
                case "1":
                    holder.linkStatusValue.setTextColor(ContextCompat.getColor(context, R.color.tealish_Green));
                    holder.linkStatusValue.setText(context.getString(R.string.excellent));
                    break;
                case "0":
                    holder.linkStatusValue.setTextColor(ContextCompat.getColor(context, R.color.reddishPink));
                    holder.linkStatusValue.setText(context.getString(R.string.device_disconnected));
                    break;
                case "2":
                    holder.linkStatusValue.setTextColor(ContextCompat.getColor(context, R.color.azure));
                    holder.linkStatusValue.setText(context.getString(R.string.good));
                    break;
                default:
                    holder.linkStatusValue.setTextColor(ContextCompat.getColor(context, R.color.grace_banner_color));
                    holder.linkStatusValue.setText(context.getString(R.string.fair));
                    break;
            }
        } else {
            holder.linkStatusValue.setTextColor(ContextCompat.getColor(context, R.color.grace_banner_color));
            holder.linkStatusValue.setText(context.getString(R.string.fair));
        }

        if (groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]).get(childPosition).getFwVersion() != null) {
            firmwareStr = context.getString(R.string.firmware_version1) + ": " + groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]).get(childPosition).getFwVersion();
        }
        if (groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]).get(childPosition).getDeviceName() != null) {
            holder.name.setText(groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]).get(childPosition).getDeviceName());
        } else {
            holder.name.setText(deviceNameStr);
        }
        if (groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]).get(childPosition).getIpAddr() != null) {
            String ipStr = context.getString(R.string.ip_address) + ": " + groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]).get(childPosition).getIpAddr();
            holder.ipAddress.setText(ipStr);
        } else {
            holder.ipAddress.setText(deviceNameStr);
        }
        holder.clients.setText(clientsStr);
        holder.firmwareVersion.setText(firmwareStr);
    }

    /**
     * Pushes SatelliteInfo onto the device tab with the router id, the router model, the tapped
     * satellite and the VPN group status, then hides the footer.
     */
    private void openSatelliteInfo(List<SatelliteInfoModel> satelliteList, int childPosition, View view) {
        Fragment fragment = new SatelliteInfo();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putSerializable("orbi_model", orbiProInfo);
        bundle.putSerializable("model", (Serializable) satelliteList.get(childPosition));
        bundle.putString("routerVpnGroupAssocStatus", this.routerVpnGroupAssocStatus);
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
        MainDashBoard.getInstance().manageFooterVisibility(false);
    }

    /**
     * firmwareStatus is always hidden. Only the flag "1" shows the "available" label together with
     * a green arrow beside the version; any other value removes both.
     */
    private void updateFirmwareStatus(ItemViewHolder holder, String flag) {
        holder.firmwareStatus.setVisibility(View.GONE);
        if (flag.equals("1")) {
            holder.firmwareAvailable.setVisibility(View.VISIBLE);
            holder.firmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.greenarrow, 0);
        } else {
            holder.firmwareAvailable.setVisibility(View.GONE);
            holder.firmwareVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Reuses the holder stored in the view's tag. Visibility is first reset to GONE because a
     * recycled view may still be visible from a non-empty group; it is shown again only if this
     * group has satellites.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SatellitesAdapter.GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_parent_satellite, parent, false);
            holder = new SatellitesAdapter.GroupViewHolder();
            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.llParent);
            holder.title = (TextView) convertView.findViewById(R.id.tv);
            holder.arrowImage = (ImageView) convertView
                    .findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (SatellitesAdapter.GroupViewHolder) convertView.getTag();
        }
        holder.layout.setVisibility(View.GONE);

        String title = groupedSatellites.keySet().toArray()[groupPosition].toString();
        List<SatelliteInfoModel> tempArray = groupedSatellites.get(title);

        if (tempArray != null && !tempArray.isEmpty()) {
            holder.layout.setVisibility(View.VISIBLE);
            holder.title.setText(title);
        }

        // Each of the first three calls expands its group with animation, so the groups open
        // without user action on first display.
        if (expandCount < 3) {
            expandableListView.expandGroup(groupPosition, true);
            expandCount++;
        }

        // The arrow follows the expanded state the list passes in, so it updates when the group is
        // toggled.
        if (isExpanded) {
            holder.arrowImage.setImageResource(R.drawable.list_arrow_up);
        } else {
            holder.arrowImage.setImageResource(R.drawable.list_arrow_down);
        }

        return convertView;
    }

    /**
     * Binds one satellite row, reusing the holder stored in the view's tag. Every visibility and
     * listener is set on each call so that values from a recycled row do not carry over.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_child_satellite, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        List<SatelliteInfoModel> satelliteList = groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]);

        if (satelliteList != null) {
            // Dividers appear only between rows. A lone row has none. For three rows, row 0 shows
            // only the bottom divider, row 1 shows both, and row 2 shows only the top divider.
            if (satelliteList.size() == 1) {
                holder.topDivider.setVisibility(View.INVISIBLE);
                holder.bottomDivider.setVisibility(View.INVISIBLE);
            } else {
                if (childPosition == 0) {
                    holder.topDivider.setVisibility(View.INVISIBLE);
                } else {
                    holder.topDivider.setVisibility(View.VISIBLE);
                }
                if (childPosition == (satelliteList.size() - 1)) {
                    holder.bottomDivider.setVisibility(View.INVISIBLE);
                } else {
                    holder.bottomDivider.setVisibility(View.VISIBLE);
                }
            }

            if (satelliteList.get(childPosition).getModelName() != null) {
                // The context is cast to Activity for the image download; the fragment builds this
                // adapter with getActivity().
                DeviceImageSaveControl.getInstance().downloadImagesUsingGlide((Activity) context, satelliteList.get(childPosition).getModelName(), holder.deviceImage);
            }

            // The LED row appears only when LED support is exactly "1"; a null value or any other
            // value hides it.
            if (satelliteList.get(childPosition).getLedSupportSt() != null) {
                if (satelliteList.get(childPosition).getLedSupportSt().equals("1")) {
                    holder.lightStatusLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.lightStatusLayout.setVisibility(View.GONE);
                }
            } else {
                holder.lightStatusLayout.setVisibility(View.GONE);
            }

            // "1" shows on in green and any other non-null value shows off in reddish pink. A null
            // value only clears the text.
            if (satelliteList.get(childPosition).getLedSt() != null) {
                if (satelliteList.get(childPosition).getLedSt().equals("1")) {
                    holder.lightStatusValue.setTextColor(ContextCompat.getColor(context, R.color.tealish_Green));
                    holder.lightStatusValue.setText(context.getString(R.string.on));
                } else {
                    holder.lightStatusValue.setTextColor(ContextCompat.getColor(context, R.color.reddishPink));
                    holder.lightStatusValue.setText(context.getString(R.string.off));
                }
            } else {
                holder.lightStatusValue.setText("");
            }

            // Only a health value of "1" gives the green dot; a null value or any other value
            // shows red.
            if (satelliteList.get(childPosition).getHealth() != null && satelliteList.get(childPosition).getHealth().equals("1")) {
                holder.healthImage.setImageResource(R.drawable.greendot_new);
            } else {
                holder.healthImage.setImageResource(R.drawable.red_dot_new);
            }

            updateFirmwareStatus(holder, satelliteList.get(childPosition).getIsLatestFirmware());

            initItemViewHolder(holder, groupPosition, childPosition);

            // The listener is replaced on every bind, so a recycled row always opens the satellite
            // at its current position.
            holder.childLayout.setOnClickListener(view -> openSatelliteInfo(satelliteList, childPosition, view));
        }

        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupedSatellites.keySet().toArray()[groupPosition].toString();
    }

    @Override
    public int getGroupCount() {
        return groupedSatellites.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Count of the group's list, looked up by position through the key array as in the other
     * lookups.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return groupedSatellites.get(groupedSatellites.keySet().toArray()[groupPosition]).size();
    }

    /**
     * Ids are plain positions, which change whenever a new list is loaded, so they are reported as
     * unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Rows are not selectable; taps are handled by the click listener on childLayout instead.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class GroupViewHolder {
        LinearLayout layout;
        TextView title;
        ImageView arrowImage;
    }

    /**
     * Looks up all row views once per inflated row so later binds only read fields.
     */
    class ItemViewHolder {
        TextView name, firmwareStatus, ipAddress, clients, linkStatus, linkStatusValue, firmwareVersion,
                firmwareAvailable, lightStatusValue;
        ImageView deviceImage, healthImage;
        View topDivider, bottomDivider;
        LinearLayout childLayout, lightStatusLayout;

        ItemViewHolder(View itemView) {
            name = itemView.findViewById(R.id.tvName);
            firmwareStatus = itemView.findViewById(R.id.tvFirmwareStatus);
            ipAddress = itemView.findViewById(R.id.tvIp);
            clients = itemView.findViewById(R.id.tvClients);
            linkStatus = itemView.findViewById(R.id.tvLinkStatus);
            linkStatusValue = itemView.findViewById(R.id.tvLinkStatusValue);
            firmwareVersion = itemView.findViewById(R.id.tvFw);
            firmwareAvailable = itemView.findViewById(R.id.tvFwAvailable);
            deviceImage = itemView.findViewById(R.id.ivDevice);
            healthImage = itemView.findViewById(R.id.ivHealth);
            topDivider = itemView.findViewById(R.id.vTop);
            bottomDivider = itemView.findViewById(R.id.vBottom);
            childLayout = itemView.findViewById(R.id.llChild);
            lightStatusValue = itemView.findViewById(R.id.tvLightStatusValue);
            lightStatusLayout = itemView.findViewById(R.id.mLlLightStatus);
        }
    }
}
