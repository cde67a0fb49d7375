/*
 * Backs a ListView of organizations with a text filter. updateList keeps two lists: displayedList
 * becomes the caller's list object itself, while allOrganizations is a separate copy from which
 * filter rebuilds displayedList. getView draws one row per displayed organization and gives the
 * row whose id matches the session's organization id, ignoring case, a green tick, while every
 * other row gets a forward arrow.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AllOrganizationListAdapter extends BaseAdapter {

    private Activity activity;
    private List<OrganizationListModel> displayedList = new ArrayList<>();
    private List<OrganizationListModel> allOrganizations = new ArrayList<>();

    public AllOrganizationListAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * Matching is a case-insensitive substring test in the default locale, and an empty string
     * restores every organization. Example: "lab" keeps "Home Lab" and drops "Retail". charText
     * must be non-null, and displayedList is cleared and refilled in place.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        displayedList.clear();
        if (charText.length() == 0) {
            displayedList.addAll(allOrganizations);
        } else {
            if (allOrganizations != null) {
                for (OrganizationListModel wp : allOrganizations) {
                    if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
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

            view = inflater.inflate(R.layout.all_organization_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.mIvOrganizationIcon.setImageResource(R.drawable.organization_icon);
        holder.mTvOrganizationName.setText(displayedList.get(position).getName());
        // Both images are set on every call, so a recycled row never keeps the previous row's tick
        // or arrow.
        if(SessionManager.getInstance(activity).getOrganizationID().equalsIgnoreCase(displayedList.get(position).getOrgId())){
            holder.mIvOrganizationSelected.setImageResource(R.drawable.selected_green);
        }else {
            holder.mIvOrganizationSelected.setImageResource(R.drawable.arrow_grey_fwd);
        }
        return view;
    }

    public void updateList(List<OrganizationListModel> newDataModelList) {
        // A null list is ignored and leaves both lists unchanged.
        if (newDataModelList != null) {
            allOrganizations = new ArrayList<>();
            displayedList = newDataModelList;
            allOrganizations.addAll(newDataModelList);
            notifyDataSetChanged();
        }
    }

    @Override
    public OrganizationListModel getItem(int position) {
        return displayedList.get(position);
    }

    @Override
    public int getCount() {
        return displayedList.size();
    }

    public List<OrganizationListModel> getInflatedList() {
        return displayedList;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    static class ViewHolder {
        @BindView(R.id.mIvOrganizationIcon)
        ImageView mIvOrganizationIcon;
        @BindView(R.id.mTvOrganizationName)
        CustomTextView mTvOrganizationName;
        @BindView(R.id.mIvOrganizationSelected)
        ImageView mIvOrganizationSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
