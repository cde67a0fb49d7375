/*
 * Filtering happens in filter(), which rebuilds a list of positions into factorsList; RecyclerView
 * positions map through that list, and the caller's list is kept as given. The constructor and
 * both update methods run the filter again, and the updates then redraw every row. Click callbacks
 * carry the index in the full list, so the listener can work on factorsList directly whatever
 * filter is active.
 */
package com.torvilor.commonaccount.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.OnDeviceItemClickListener;
import com.torvilor.commonaccount.R;

import org.apache.commons.lang3.StringEscapeUtils;

import java.util.ArrayList;

/**
 * The two-step devices of one kind (check 1: PUSH, else SMS) whose application name is the selected
 * segment (every one of the kind while no segment is selected). Each row's set-primary, rename and
 * remove buttons report the factor's index in the full list with the button's id.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    private final Activity mActivity;
    private final int check;
    private final OnDeviceItemClickListener mDeviceItemClick;
    /**
     * Held by reference; a change to it shows only after updateList or updateSelectedSegment
     * filters again.
     */
    private ArrayList<Item> factorsList;
    /**
     * Null means no segment filter.
     */
    private String selectedSegment;
    /** Indexes into factorsList of the rows shown. */
    private final ArrayList<Integer> shown = new ArrayList<>();

    public DeviceListAdapter(Activity activity, ArrayList<Item> factorsList, String selectedSegment, int check,
                             OnDeviceItemClickListener deviceItemClick) {
        this.mActivity = activity;
        this.check = check;
        this.mDeviceItemClick = deviceItemClick;
        this.factorsList = factorsList;
        this.selectedSegment = selectedSegment;
        // Filters before the first getItemCount so the initial row count is right.
        filter();
    }

    public void updateSelectedSegment(String selectedSegment) {
        this.selectedSegment = selectedSegment;
        filter();
        // Redraws every row, since the new filter may change any of them.
        notifyDataSetChanged();
    }

    public void updateList(ArrayList<Item> factorsList, String selectedSegment) {
        this.factorsList = factorsList;
        this.selectedSegment = selectedSegment;
        filter();
        notifyDataSetChanged();
    }

    private void filter() {
        shown.clear();
        // A null list leaves no rows.
        if (factorsList == null) return;
        // Any check other than 1 selects SMS, for example 0 or 2.
        String type = check == 1 ? "PUSH" : "SMS";
        for (int i = 0; i < factorsList.size(); i++) {
            Item item = factorsList.get(i);
            // Null items are skipped. The type match ignores case ("push" counts), but the segment
            // must equal the application name exactly.
            if (item != null && type.equalsIgnoreCase(item.getFactorType())
                    && (selectedSegment == null || selectedSegment.equals(item.getApplicationName()))) {
                shown.add(i);
            }
        }
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.cam_device_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // Maps the visible position to the full-list index; for example, shown [1, 4] makes
        // position 1 bind item 4 of factorsList.
        final int index = shown.get(position);
        Item item = factorsList.get(index);
        // Falls back to the display name when there is no nickname. An SMS nickname is unescaped
        // first and then masked by Util, while any other nickname passes through
        // Util.getFactorNickName first and is then unescaped.
        String name = item.getFactorNickName() == null ? item.getDisplayName()
                : "SMS".equalsIgnoreCase(item.getFactorType())
                ? Util.getMobileNumberHide(StringEscapeUtils.unescapeJava(item.getFactorNickName()))
                : StringEscapeUtils.unescapeJava(Util.getFactorNickName(item.getFactorNickName()));
        holder.name.setText(name);
        // The role match is exact and case-sensitive, unlike the type check.
        boolean primary = "PRIMARY".equals(item.getFactorRole());
        // A primary row shows the role label and hides set-primary; any other row does the
        // reverse.
        holder.role.setVisibility(primary ? View.VISIBLE : View.GONE);
        holder.setPrimary.setVisibility(primary ? View.GONE : View.VISIBLE);
        // One listener serves all three buttons: the view id tells the callback which button was
        // pressed, and index is fixed when the row is bound.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeviceItemClick != null) {
                    mDeviceItemClick.onDeviceItemClick(index, v.getId());
                }
            }
        };
        holder.setPrimary.setOnClickListener(click);
        holder.rename.setOnClickListener(click);
        holder.remove.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView role;
        final View setPrimary;
        final View rename;
        final View remove;

        DeviceViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.device_name);
            role = view.findViewById(R.id.device_role);
            setPrimary = view.findViewById(R.id.set_primary);
            rename = view.findViewById(R.id.rename_device);
            remove = view.findViewById(R.id.remove_device);
        }
    }
}
