/*
 * Shows admin, manager and owner rows in a RecyclerView and lets the list be narrowed by a name
 * search. Two lists work together: allItems keeps every row, while filteredItems holds the rows on
 * screen and drives the count and binding. updateList fills both, and filter rebuilds
 * filteredItems from allItems, so updateList must run before a search can find anything. Until
 * then filteredItems is the very list passed to the constructor, which filter clears and refills
 * in place. A row tap reports its position in filteredItems to the listener.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.onItemClickListener;
import com.android.netgeargenie.models.ManagerOwnerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <b>Description : </b>
 * <p>
 * This class used to show user data(Admin,Manager,Owner) in Manage User screen
 */
public class ManagerOwnerListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private List<ManagerOwnerModel.DetailsBean> filteredItems;
    /**
     * Public flag for the screen: true after a non-empty search that matched no row, false after
     * an empty search or any match.
     */
    public boolean isSearchElementNotFound = false;
    private List<ManagerOwnerModel.DetailsBean> allItems = new ArrayList<>();
    private onItemClickListener itemClickListener;

    public ManagerOwnerListRecyclerAdapter(Activity activity, List<ManagerOwnerModel.DetailsBean> itemsArrayList, onItemClickListener itemClickListener) {

        this.activity = activity;
        this.itemClickListener = itemClickListener;
        this.filteredItems = itemsArrayList;
    }

    /**
     * Set the values on their respective data field.
     *
     *
     * @param viewHolder viewholder
     * @param item details
     */
    private void bindDetails(RecyclerView.ViewHolder viewHolder, ManagerOwnerModel.DetailsBean item) {

        if (item.getEmail() != null) {
            ((CustomViewHolder) viewHolder).mTvEmail.setText(item.getEmail());
        }
        // A null first name becomes empty so it never prints "null", and the last name is appended
        // with a space only when present, so "Ann" plus "Lee" gives "Ann Lee" and "Ann" alone
        // stays "Ann".
        String strUserName = item.getFirstName() != null ? item.getFirstName() : "";
        if (item.getLastName() != null && !item.getLastName().isEmpty()) {
            strUserName += " " + item.getLastName();
        }
        ((CustomViewHolder) viewHolder).mTvName.setText(strUserName);

        if (item.getOrganizationCount() != null)
            ((CustomViewHolder) viewHolder).mTvOrgCount.setText(String.format(activity.getResources().getString(R.string.organization_count), item.getOrganizationCount()));

    }

    /**
     * Filter the result using search menu
     */
    private void filterList(String charText) {
        for (ManagerOwnerModel.DetailsBean wp : allItems) {
            String strName = wp.getFirstName() != null ? wp.getFirstName() : "";
            if (wp.getLastName() != null && !wp.getLastName().isEmpty())
                strName += " " + wp.getLastName();

            // charText arrives already lowercased from filter, so this is a case-insensitive
            // substring test: "an" matches "Ann Lee".
            if (strName.toLowerCase(Locale.getDefault()).contains(charText)) {
                filteredItems.add(wp);
                isSearchElementNotFound = false;
            }
        }
    }

    /**
     * Filter the list of Selected ManageUser.
     *
     *
     * @param filterText filter text mean keyword which you search.
     */
    public void filter(String filterText) {

        filterText = filterText.toLowerCase(Locale.getDefault());

        // Clearing first means an empty search restores every row and a non-empty one keeps only
        // the matches, in allItems order.
        filteredItems.clear();

        if (filterText.length() == 0) {
            filteredItems.addAll(allItems);
            isSearchElementNotFound = false;
        } else {
            if (allItems != null) {
                filterList(filterText);
            }

            if (filteredItems != null && filteredItems.isEmpty()) {
                isSearchElementNotFound = true;
            }
        }
        //call this to update data when you clear your search text
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {


        if (filteredItems != null && !filteredItems.isEmpty()) {

            ManagerOwnerModel.DetailsBean item = filteredItems.get(position);

            if (item != null) {
                bindDetails(viewHolder, item);
            }
            ((CustomViewHolder) viewHolder).mRlMainLayout.setOnClickListener(v -> onItemClicked(position, v));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.manager_owner_list_row_item, parent, false);

        return new CustomViewHolder(itemLayoutView);
    }

    /**
     * Update the data value.
     *
     * @param listLocations arraylist type of list contains data of Admin,Owner,Manager
     */
    public void updateList(List<ManagerOwnerModel.DetailsBean> listLocations) {

        // A fresh list stops later filtering from touching the caller's list. allItems is replaced
        // by the new data on each call.
        filteredItems = new ArrayList<>();
        filteredItems.addAll(listLocations);
        allItems.clear();
        allItems.addAll(listLocations);
        notifyDataSetChanged();
    }

    private void onItemClicked(int position, View view) {


        // The view is unused; only the position and the constant 1 reach the listener.
        itemClickListener.onItemClick(position, 1);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when a search shifts its position.
        return position;
    }

    final class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTvName)
        TextView mTvName;

        @BindView(R.id.mTvEmail)
        TextView mTvEmail;

        @BindView(R.id.mTvOrgCount)
        TextView mTvOrgCount;

        @BindView(R.id.mRlMainLayout)
        RelativeLayout mRlMainLayout;

        private CustomViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields through the generated binding class for this holder.
            ButterKnife.bind(this, view);
        }
    }
}
