/*
 * Shows organizations in a RecyclerView in one of two modes fixed at construction. In full mode,
 * position 0 is a header with the last-updated time, and each other position is a detailed row
 * with name, owner, health, device counts, logo or initials and three credit labels, plus edit and
 * delete actions behind a toggle. In select mode every position, 0 included, is a compact row
 * marked selected or other. onCreateViewHolder picks the holder by mode and view type,
 * onBindViewHolder dispatches on the holder class, and taps go to the OnItemClick listener.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.custom.RoundedImageView;
import com.bumptech.glide.Glide;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * This is Recycler's view adapter to bind data on view
 */
public class OrganizationListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*Log identifier*/
    private final String logTag = OrganizationListRecyclerAdapter.class.getSimpleName();
    /*activity instance*/
    private final Activity activity;
    /*Recycler view item click listener*/
    private OnItemClick listener;
    /*organization details model list */
    private List<OrganizationListModel> models;
    /**
     * When true, every position uses the compact select layout regardless of view type.
     */
    private boolean selectedOrgMode;

    /*constructor to initialize data*/
    public OrganizationListRecyclerAdapter(Activity activity, List<OrganizationListModel> models, OnItemClick listener, boolean selectedOrgMode) {
        this.activity = activity;
        this.listener = listener;
        this.models = models;
        this.selectedOrgMode = selectedOrgMode;
    }

    /**
     * A null or empty name leaves the layout's existing text; the second label always gets one of
     * two strings, chosen by the model's selected flag.
     */
    private void bindSelectOrgHolder(SelectOrgHolder holder, OrganizationListModel mOrganizationListModel) {
        if (!TextUtils.isEmpty(mOrganizationListModel.getName())) {
            holder.mTvOrganizationName.setText(mOrganizationListModel.getName());
        }
        if (mOrganizationListModel.isOrgSelected()) {
            holder.mTvSelectedOrg.setText(activity.getString(R.string.selected_organization));
        } else {
            holder.mTvSelectedOrg.setText(activity.getString(R.string.other_organization));
        }
    }

    /**
     * To bind VPN credits
     *
     * @param holder                
     * @param organizationListModel model
     */
    private void bindVpnCredit(CustomViewHolder holder, OrganizationListModel organizationListModel) {
        // The credit text is always formatted, but the icon is only set or cleared when a VPN
        // status is present, so an empty status leaves the previous drawable in place.
        if (organizationListModel != null) {
            holder.mTvVPNCredit.setText(String.format(activity.getResources().getString(R.string.vpn_credits_with_colon), organizationListModel.getVpnGroupCredit()));
            if (!TextUtils.isEmpty(organizationListModel.getVpnStatus())) {
                // Status "2" or "3" shows the error icon; any other non-empty value clears it.
                setCreditIcon(holder.mTvVPNCredit, ("3".equals(organizationListModel.getVpnStatus()) || "2".equals(organizationListModel.getVpnStatus())));
            }
        }
    }

    /**
     * True puts the error drawable at the end side of the label (right in left-to-right layouts)
     * with 5 px padding; false removes every compound drawable so no stale icon stays.
     */
    private void setCreditIcon(TextView creditsTev, boolean status) {
        if (status) {
            creditsTev.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.error_icon_org, 0);
            creditsTev.setCompoundDrawablePadding(5);
        } else {
            creditsTev.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Builds up to two uppercase initials. With a space, the first letter of each non-empty word
     * is taken and cut to two, so "acme  north east" gives A, N, E and then "AN". Without a space,
     * a one-character name is just uppercased and a longer one gives its first two letters, so
     * "netgear" gives "NE".
     */
    private String getInitials(String organizationName) {
        StringBuilder initial = new StringBuilder();
        if (organizationName.contains(" ")) {
            String[] splitStrings = organizationName.split(" ");
            for (String splitString : splitStrings) {
                if (!splitString.isEmpty()) {
                    initial.append(splitString.toUpperCase().charAt(0));
                }
            }
            if (initial.length() > 2)
                initial = new StringBuilder(initial.substring(0, 2));
        } else {
            if (organizationName.length() == 1) {
                initial.append(organizationName.toUpperCase());
            } else {
                initial.append(organizationName.substring(0, 2).toUpperCase());
            }
        }
        return initial.toString();
    }

    private void bindOrgItem(final CustomViewHolder holder, final int position) {
        // A null or empty list only logs; otherwise position must be a valid index, and a null
        // model at that index still gets its click listeners.
        if (models != null && !models.isEmpty()) {
            OrganizationListModel mOrganizationListModel = models.get(position);
            if (mOrganizationListModel != null) {
                bindOrgDetails(holder, mOrganizationListModel);
            }
            // Each listener captures the position value passed to this bind, not a live adapter
            // position.
            holder.mLlMainItemList.setOnClickListener(view -> onMainItemClick(position, holder, view));
            holder.mIvOrgArrow.setOnClickListener(view -> onArrowClick(position, holder, view));
            // The toggle needs no position; edit and delete below hide the layout again after
            // notifying the listener.
            holder.mIvEditDeleteOrg.setOnClickListener(view -> toggleEditDeleteLayout(holder, view));
            holder.mTvEditOrg.setOnClickListener(view -> onEditClick(position, holder, view));
            holder.mTvDeleteOrg.setOnClickListener(view -> onDeleteClick(position, holder, view));

        } else {
            NetgearUtils.showErrorLog(logTag, " Model List is empty");
        }
    }

    /**
     * To bind Select organization item
     *
     * @param holder
     * @param position
     */
    private void bindSelectOrgItem(final SelectOrgHolder holder, final int position) {
        if (models != null && !models.isEmpty()) {
            OrganizationListModel mOrganizationListModel = models.get(position);
            if (mOrganizationListModel != null) {
                bindSelectOrgHolder(holder, mOrganizationListModel);
            }
            // In select mode the whole row is the tap target and reports action code 1 with the
            // row layout as the view.
            holder.mRlOrgList.setOnClickListener(view -> onSelectOrgClick(position, holder, view));
        } else {
            NetgearUtils.showErrorLog(logTag, " Model List is empty");
        }
    }

    /**
     * To show and hide edit and delete layout
     *
     * @param holder
     * @param view
     */
    private static void toggleEditDeleteLayout(CustomViewHolder holder, View view) {
        // Flips between VISIBLE and GONE; an INVISIBLE layout counts as hidden and becomes
        // VISIBLE.
        if (holder.mLlEditDeleteLayout.getVisibility() == View.VISIBLE) {
            holder.mLlEditDeleteLayout.setVisibility(View.GONE);
        } else {
            holder.mLlEditDeleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * To handle edit click
     *
     * @param position of item
     * @param holder
     * @param v
     */
    private void onEditClick(int position, CustomViewHolder holder, View v) {
        // Action code 0 with the edit label as view; delete sends the same code with its own
        // label, so the listener tells them apart by view.
        listener.onItemClick(position, 0, holder.mTvEditOrg);
        holder.mLlEditDeleteLayout.setVisibility(View.GONE);
    }

    /**
     * To handle delete click
     *
     * @param position of item
     * @param holder
     * @param v
     */
    private void onDeleteClick(int position, CustomViewHolder holder, View v) {
        listener.onItemClick(position, 0, holder.mTvDeleteOrg);
        holder.mLlEditDeleteLayout.setVisibility(View.GONE);
    }

    private void loadOrgLogo(String mOrgLogo, ImageView mIvOrganizationIcon) {
        // Glide loads the logo asynchronously into the image view, tied to the activity's
        // lifecycle.
        Glide.with(activity).load(mOrgLogo).into(mIvOrganizationIcon);
    }

    private void bindOrgDetails(CustomViewHolder holder, OrganizationListModel mOrganizationListModel) {
        // The locations text is always set, to empty when the count is null; the other text fields
        // are skipped on null and keep their earlier text.
        holder.mTvLocations.setText(formatLocations(mOrganizationListModel.getNetworkCount()));
        if (mOrganizationListModel.getOnlineDevice() != null) {
            holder.mTvConnectedDevices.setText(mOrganizationListModel.getOnlineDevice());
        }
        if (mOrganizationListModel.getName() != null)
            holder.mTvOrganizationName.setText(mOrganizationListModel.getName());
        if (mOrganizationListModel.getOfflineDevice() != null)
            holder.mTvDisconnectedDevices.setText(mOrganizationListModel.getOfflineDevice());
        if (mOrganizationListModel.getCriticalNotificationCount() != null)
            holder.mTvCriticalNotifications.setText(mOrganizationListModel.getCriticalNotificationCount());
        if (mOrganizationListModel.getOwnerName() != null)
            holder.mTvOwnerName.setText(mOrganizationListModel.getOwnerName());
        // Health, logo and the three credits follow; each credit binder formats its own label and
        // may set or clear an error icon.
        bindHealthStatus(holder, mOrganizationListModel.getHealth(), mOrganizationListModel.getCount());
        bindOrgLogo(holder, mOrganizationListModel);
        bindDevicesCredit(holder, mOrganizationListModel);
        bindVpnCredit(holder, mOrganizationListModel);
        bindIcpCredit(holder, mOrganizationListModel);
    }

    /**
     * To bind Devices credits on view
     *
     * @param holder
     * @param model
     */
    private void bindDevicesCredit(CustomViewHolder holder, OrganizationListModel model) {
        if (model != null) {
            holder.mTvDevicesCredit.setText(String.format(activity.getResources().getString(R.string.devices_credits_with_colon), model.getDeviceCredit()));
            if (!TextUtils.isEmpty(model.getOrgStatus())) {
                // Device credit status "2" or "0" shows the error icon; other non-empty values
                // clear it.
                setCreditIcon(holder.mTvDevicesCredit, model.getOrgStatus().equals("2") || model.getOrgStatus().equals("0"));
            }
        }
    }

    /**
     * To bind ICP credit on view
     *
     * @param holder
     * @param model
     */
    private void bindIcpCredit(CustomViewHolder holder, OrganizationListModel model) {
        if (model != null) {
            holder.mTvICPCredit.setText(String.format(activity.getResources().getString(R.string.icp_credits_with_colon), model.getInstantCpCredit()));
            if (!TextUtils.isEmpty(model.getInstantCpStatus())) {
                // ICP uses the same "2" or "3" rule as the VPN credit.
                setCreditIcon(holder.mTvICPCredit, model.getInstantCpStatus().equals("2") || model.getInstantCpStatus().equals("3"));
            }
        }
    }

    /**
     * Set Organization Health Status
     *
     * @param holder - CustomViewHolder
     * @param health - health status
     * @param count  - count
     */
    private void bindHealthStatus(RecyclerView.ViewHolder holder, String health, int count) {
        // A null or empty health string gets the same grey not-available text as any unmatched
        // code.
        if (health != null && !health.isEmpty()) {
            // The parsed code picks color and text; for example health "1" with count 4 formats
            // needs_attention with "4". Codes 0, 1, 3 and 4 have their own cases, while 2 or any
            // other value shows not available.
            int healthStatus = NetgearUtils.convertStringToInt(health);
            switch (healthStatus) {
                case 0:
                    setStatusText(holder, ContextCompat.getColor(activity, R.color.tealish_Green), activity.getResources().getString(R.string.all_ok));
                    break;
                case 1:
                    setStatusText(holder, ContextCompat.getColor(activity, R.color.need_attention_text_color), String.format(activity.getResources().getString(R.string.needs_attention), String.valueOf(count)));
                    break;
                case 3:
                    setStatusText(holder, ContextCompat.getColor(activity, R.color.red_offline), activity.getResources().getString(R.string.offline));
                    break;
                case 4:
                    setStatusText(holder, ContextCompat.getColor(activity, R.color.need_attention_text_color), String.format(activity.getResources().getString(R.string.needs_immediate_attention), String.valueOf(count)));
                    break;
                default:
                    setStatusText(holder, ContextCompat.getColor(activity, R.color.slateGrey), activity.getResources().getString(R.string.na_without_sl));
                    break;
            }
        } else {
            setStatusText(holder, ContextCompat.getColor(activity, R.color.slateGrey), activity.getResources().getString(R.string.na_without_sl));
        }
    }

    /**
     * To set Organization health text on list
     *
     * @param holder
     * @param color    which is dependent on health text
     * @param text     status
     */
    private void setStatusText(RecyclerView.ViewHolder holder, int color, String text) {
        // The cast needs a CustomViewHolder; this is only reached from bindHealthStatus, which
        // bindOrgDetails calls with such a holder.
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        customViewHolder.mTvLocationStatus.setTextColor(color);
        customViewHolder.mTvLocationStatus.setText(text);
    }

    /**
     * To bind Organization logo
     *
     * @param holder
     * @param model
     */
    private void bindOrgLogo(CustomViewHolder holder, OrganizationListModel model) {
        // A non-empty logo not ending in ".gif" in any letter case is loaded and the initials
        // label hidden; for example "logo.GIF" or an empty logo takes the else branch, which shows
        // a circle background with the name's initials.
        if (!TextUtils.isEmpty(model.getOrgLogo()) && !model.getOrgLogo().toLowerCase().endsWith(".gif")) {
            loadOrgLogo(model.getOrgLogo(), holder.mIvOrganizationIcon);
            holder.mTvOrgStartname.setVisibility(View.GONE);
        } else {
            holder.mIvOrganizationIcon.setBackgroundResource(R.drawable.circle_image_bg);
            setStartNameIcon(holder.mTvOrgStartname, model.getName());
        }
    }

    private void setStartNameIcon(TextView startNameTev, String name) {
        try {
            // A new random opaque color is drawn on every bind, so the same organization's
            // initials can change color each time its row is bound.
            SecureRandom rnd = new SecureRandom();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            startNameTev.setVisibility(View.VISIBLE);
            // An empty name still makes the label visible but leaves its text and color unchanged;
            // any exception here is logged and ignored.
            if (!TextUtils.isEmpty(name)) {
                startNameTev.setText(OrganizationListRecyclerAdapter.this.getInitials(name));
                startNameTev.setTextColor(color);
            }
        } catch (Exception e) {
            NetgearUtils.showErrorLog("print exception : ", "error " + e.getMessage());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // The header text is rebuilt from the current time on every bind.
            String mTimeStamp = activity.getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp();
            HeaderViewHolder header = (HeaderViewHolder) holder;
            header.loaderText.setText(mTimeStamp);
        } else if (holder instanceof CustomViewHolder) {
            // Marking these holders not recyclable keeps RecyclerView from returning them to its
            // pool for reuse at other positions.
            holder.setIsRecyclable(false);
            bindOrgItem((CustomViewHolder) holder, position);
        } else if (holder instanceof SelectOrgHolder) {
            holder.setIsRecyclable(false);
            bindSelectOrgItem((SelectOrgHolder) holder, position);
        } else {
            NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // In select mode viewType is ignored, so position 0 also gets a select row; otherwise type
        // 0 inflates the header and any other type a detail row.
        if (!selectedOrgMode) {
            if (viewType == 0) {
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.organization_list_header, parent, false);
                return new HeaderViewHolder(headerView);
            } else {
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.organization_list_row_item, parent, false);
                return new CustomViewHolder(contentView);
            }
        } else {
            View customView = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_org_adapter, parent, false);
            return new SelectOrgHolder(customView);
        }
    }

    /**
     * Update the data list
     *
     * @param mList
     */
    public void updateList(List<OrganizationListModel> mList) {
        // Copies the given items into a new list, so later changes to mList do not reach the
        // adapter, then redraws all rows.
        this.models = new ArrayList<>();
        this.models.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items shift.
        return position;
    }


    private String formatLocations(String value) {
        // A null count gives an empty string; otherwise the label, a space, the value, two spaces
        // and a bar, so "5" becomes the label followed by " 5  |".
        return value != null ? activity.getString(R.string.locations_with_colon) + " " + value + "  " + "|" : "";
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private void onMainItemClick(int position, CustomViewHolder holder, View view) {
        // Row body and arrow both report action code 1; the view argument tells the listener which
        // was tapped.
        listener.onItemClick(position, 1, holder.mLlMainItemList);
    }

    private void onArrowClick(int position, CustomViewHolder holder, View view) {
        listener.onItemClick(position, 1, holder.mIvOrgArrow);
    }

    private void onSelectOrgClick(int position, SelectOrgHolder holder, View view) {
        listener.onItemClick(position, 1, holder.mRlOrgList);
    }


    @Override
    public int getItemCount() {
        // Counts every model, position 0 included; models must be non-null here, unlike in the
        // bind methods, which check for null.
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is type 0; onCreateViewHolder reads the type only outside select mode.
        if (isHeaderPosition(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Custom view holder which hold view reference
     * UI components of row item
     */
    final class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mIvOrganizationIcon)
        RoundedImageView mIvOrganizationIcon;
        @BindView(R.id.mTvOrganizationName)
        TextView mTvOrganizationName;
        @BindView(R.id.mTvOwnerName)
        TextView mTvOwnerName;
        @BindView(R.id.mTvLocationStatus)
        TextView mTvLocationStatus;
        @BindView(R.id.mTvLocations)
        TextView mTvLocations;
        @BindView(R.id.mTvConnectedDevices)
        TextView mTvConnectedDevices;
        @BindView(R.id.mTvDisconnectedDevices)
        TextView mTvDisconnectedDevices;
        @BindView(R.id.mTvOrgStartname)
        TextView mTvOrgStartname;
        @BindView(R.id.mTvCriticalNotifications)
        TextView mTvCriticalNotifications;
        @BindView(R.id.mLlMainItemList)
        LinearLayout mLlMainItemList;
        @BindView(R.id.mIvOrgArrow)
        ImageView mIvOrgArrow;
        @BindView(R.id.mTvDevicesCredit)
        CustomTextView mTvDevicesCredit;
        @BindView(R.id.mTvVPNCredit)
        CustomTextView mTvVPNCredit;
        @BindView(R.id.mTvICPCredit)
        CustomTextView mTvICPCredit;
        @BindView(R.id.mLlEditDeleteLayout)
        LinearLayout mLlEditDeleteLayout;
        @BindView(R.id.mIvEditDeleteOrg)
        ImageView mIvEditDeleteOrg;
        @BindView(R.id.mTvEditOrg)
        CustomTextView mTvEditOrg;
        @BindView(R.id.mTvDeleteOrg)
        CustomTextView mTvDeleteOrg;

        private CustomViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from itemView, so a missing or mistyped view
            // fails when the holder is created, not when it is bound.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Custom click interface
     */
    public interface OnItemClick {
        /**
         * actionCode is 1 for row, arrow and select-row taps and 0 for edit and delete; view is
         * the tapped control, so the receiver can tell which one fired.
         */
        void onItemClick(int pos, int actionCode, View view);
    }

    /**
     * Header view holder class
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView loaderText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            // Looked up directly instead of through ButterKnife; onBindViewHolder writes the
            // last-updated text into it.
            loaderText = itemView.findViewById(R.id.mTvLoaderText);
        }
    }

    class SelectOrgHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTvOrganizationName)
        CustomTextView mTvOrganizationName;
        @BindView(R.id.mTvSelectedOrg)
        CustomTextView mTvSelectedOrg;
        @BindView(R.id.mRlOrgList)
        RelativeLayout mRlOrgList;

        SelectOrgHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from the compact row layout, so a missing or
            // mistyped view fails here, at creation.
            ButterKnife.bind(this, itemView);
        }
    }
}
