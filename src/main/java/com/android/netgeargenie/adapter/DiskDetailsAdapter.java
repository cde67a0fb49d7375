/*
 * Feeds an expandable list in which each group is a GroupItem with a title and an arrow icon, and
 * each child row shows the fields of one DiskDataModel. The group list starts empty and is
 * replaced as a whole by setData. Group and child lookups index straight into that list, so
 * positions must be in range for the current data. Group and child rows are inflated once and then
 * reused, with a view holder kept in the view's tag so later binds skip the findViewById lookups.
 */
package com.android.netgeargenie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.models.DiskDataModel;
import com.android.netgeargenie.models.GroupItem;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

public class DiskDetailsAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Holds the list given by setData. The children of each group are read through getItems() and
     * cast to DiskDataModel when bound.
     */
    private List<GroupItem> groups;
    private Context context;
    private String logTag = DiskDetailsAdapter.class.getSimpleName();

    public DiskDetailsAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        groups = new ArrayList<>();
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // Two-level lookup: the group first, then its child list. An out-of-range index at either
        // level throws IndexOutOfBoundsException.
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: after setData the same
        // id can name a different row.
        return childPosition;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds one disk row. The cast assumes every child of every group is a DiskDataModel; any
     * other type throws ClassCastException.
     */
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
                             final View convertView, final ViewGroup parent) {
        View itemView;
        ChildViewHolder holder;
        DiskDataModel item = (DiskDataModel) getChild(groupPosition, childPosition);

        // A null convertView means there is no row to reuse. The layout is inflated against the
        // parent without being attached, and a new holder is stored in its tag. Otherwise the
        // holder saved on that earlier inflate is read back.
        if (convertView == null) {
            itemView = inflater.inflate(R.layout.volume_disk_detail_row, parent, false);
            holder = new ChildViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ChildViewHolder) itemView.getTag();
        }
        // The temperature text is built by concatenation: a temperature of "38" gives "38", then
        // the degree_symbol string, then the capital_C string.
        String appendDegree = context.getString(R.string.degree_symbol);
        String capitalC = context.getString(R.string.capital_C);
        String temperature = item.getTemperature()+appendDegree+capitalC;

        // All sixteen holder fields are set on every bind, with capacity set in both branches
        // below, so a reused row shows no values left over from another disk.
        holder.idText.setText(item.getId());
        holder.modelText.setText(item.getModel());
        holder.serialText.setText(item.getSerial());
        holder.firmwareText.setText(item.getFirmwareRevision());
        holder.rpmText.setText(item.getRpm());
        holder.sectorsText.setText(item.getSectors());

        NetgearUtils.showLog(logTag, "item.getCapacity() : " + item.getCapacity());
        // Capacity is parsed only when present, because Long.parseLong throws on null or empty
        // text. Non-numeric text still throws NumberFormatException. When capacity is absent,
        // capacityText is cleared during this bind.
        if (item.getCapacity() != null && !item.getCapacity().isEmpty()) {
            String capacityFormatted = NetgearUtils.formatFileSizeToTB(Long.parseLong(item.getCapacity()));
            holder.capacityText.setText(capacityFormatted);
        } else {
            holder.capacityText.setText("");
        }
        holder.temperatureText.setText(temperature);
        holder.ataErrorText.setText(item.getAtaError());
        holder.slotNameText.setText(item.getSlotName());
        holder.hardwareInterfaceText.setText(item.getHardwareInterface());
        holder.volumeNameText.setText(item.getVolumeName());
        holder.volumeStateText.setText(item.getVolumeState());
        holder.volumeHostIdText.setText(item.getVolumeHostId());
        holder.diskStateText.setText(item.getDiskState());
        holder.channelText.setText(item.getChannel());

        return itemView;
    }

    @Override
    public int getRealChildrenCount(final int groupPosition) {
        // Reports the size of the group's item list as it is now, so a list replaced through
        // setData is counted from the next call on.
        return groups.get(groupPosition).getItems().size();
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {
        View itemView;
        GroupViewHolder holder;
        // The cast assumes every group is a GroupItem, as stored by setData.
        GroupItem item = (GroupItem) getGroup(groupPosition);

        if (convertView == null) {
            itemView = inflater.inflate(R.layout.volume_detail_group, parent, false);
            holder = new GroupViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (GroupViewHolder) itemView.getTag();
        }

        // The arrow is chosen from isExpanded on every bind, because a reused group view may still
        // carry the icon of a group in the other state.
        if (isExpanded) {
            holder.expandIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.list_arrow_up));
        } else {
            holder.expandIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.list_arrow_down));
        }
        NetgearUtils.showLog(logTag, "title : " + item.getTitle());
        holder.groupName.setText(item.getTitle());
        return itemView;
    }

    public void setData(final List<GroupItem> items) {
        // Keeps the caller's list reference and does not call notifyDataSetChanged, so the caller
        // has to refresh the list view after calling this. A null list makes getGroupCount throw.
        groups = items;
    }

    /**
     * Caches the title and arrow views of one group row.
     */
    private static class GroupViewHolder {
        private TextView groupName;
        private ImageView expandIcon;

        GroupViewHolder(final View view) {
            groupName = (TextView) view.findViewById(R.id.group_name);
            expandIcon = (ImageView) view.findViewById(R.id.iconExpand);
        }

    }

    /**
     * Caches the sixteen text views of a disk row, one for each DiskDataModel field shown, so
     * binds avoid repeated lookups.
     */
    private static class ChildViewHolder {
        private TextView idText;
        private TextView modelText;
        private TextView serialText;
        private TextView firmwareText;
        private TextView rpmText;
        private TextView sectorsText;
        private TextView capacityText;
        private TextView temperatureText;
        private TextView ataErrorText;
        private TextView slotNameText;
        private TextView hardwareInterfaceText;
        private TextView volumeNameText;
        private TextView volumeStateText;
        private TextView volumeHostIdText;
        private TextView diskStateText;
        private TextView channelText;


        ChildViewHolder(final View view) {
            idText = (TextView) view.findViewById(R.id.id);
            modelText = (TextView) view.findViewById(R.id.model);
            serialText = (TextView) view.findViewById(R.id.serial);
            firmwareText = (TextView) view.findViewById(R.id.firmware_version);
            rpmText = (TextView) view.findViewById(R.id.rpm);
            sectorsText = (TextView) view.findViewById(R.id.sectors);
            capacityText = (TextView) view.findViewById(R.id.capacity);
            temperatureText = (TextView) view.findViewById(R.id.temperature);
            ataErrorText = (TextView) view.findViewById(R.id.ata_error);
            slotNameText = (TextView) view.findViewById(R.id.slot_name);
            hardwareInterfaceText = (TextView) view.findViewById(R.id.hardware_interface);
            volumeNameText = (TextView) view.findViewById(R.id.volume_name);
            volumeStateText = (TextView) view.findViewById(R.id.volume_state);
            volumeHostIdText = (TextView) view.findViewById(R.id.volume_host_id);
            diskStateText = (TextView) view.findViewById(R.id.disk_state);
            channelText = (TextView) view.findViewById(R.id.channel);
        }
    }
}
