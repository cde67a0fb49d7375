/*
 * Backs a ListView of networks shown as locations, with a text filter. updateList keeps two lists:
 * displayedList becomes the caller's list object itself, while allNetworks is a separate copy from
 * which filter rebuilds displayedList. getView draws one row per displayed network and shows the
 * selection mark only where the network id matches the session's current network id, ignoring
 * case.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AllLocationsListAdapter extends BaseAdapter {

    private Activity activity;
    private List<GetNetworkModel> displayedList = new ArrayList<>();
    private ArrayList<GetNetworkModel> allNetworks = new ArrayList<>();

    public AllLocationsListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Matching is a case-insensitive substring test in the default locale, and an empty string
     * restores every network. Example: "of" keeps "Main Office" and drops "Warehouse". charText
     * must be non-null, and displayedList is cleared and refilled in place.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        displayedList.clear();
        if (charText.length() == 0) {
            displayedList.addAll(allNetworks);
        } else {
            if (allNetworks != null) {
                for (GetNetworkModel wp : allNetworks) {
                    if (wp.getmNetworkName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        displayedList.add(wp);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled convertView already carries its holder in its tag, so only new rows are
        // inflated and bound.
        if (convertView == null) {

            view = inflater.inflate(R.layout.all_location_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.mIvLocaltionIcon.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.location_icon));
        holder.mTvLocationName.setText(displayedList.get(position).getmNetworkName());
        // The mark is made visible or gone on every call, so a recycled row never keeps the
        // previous row's state.
        if(SessionManager.getInstance(activity).getNetworkID().equalsIgnoreCase(displayedList.get(position).getmNetworkId())){
            holder.mIvLocationSelected.setVisibility(View.VISIBLE);
        }else {
            holder.mIvLocationSelected.setVisibility(View.GONE);
        }
        return view;
    }

    public void updateList(List<GetNetworkModel> newDataModelList) {
        // A null list is ignored and leaves both lists unchanged.
        if (newDataModelList != null) {
            allNetworks = new ArrayList<>();
            displayedList = newDataModelList;
            allNetworks.addAll(newDataModelList);
            notifyDataSetChanged();
        }
    }

    @Override
    public GetNetworkModel getItem(int position) {
        return displayedList.get(position);
    }

    @Override
    public int getCount() {
        return displayedList.size();
    }

    public List<GetNetworkModel> getInflatedList() {
        return displayedList;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    static class ViewHolder {
        @BindView(R.id.mIvLocaltionIcon)
        ImageView mIvLocaltionIcon;
        @BindView(R.id.mTvLocationName)
        CustomTextView mTvLocationName;
        @BindView(R.id.mIvLocationSelected)
        ImageView mIvLocationSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
