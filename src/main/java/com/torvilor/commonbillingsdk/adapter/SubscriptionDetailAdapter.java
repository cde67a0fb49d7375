/*
 * Renders one list row per subscription contract and lets the user flip each contract's auto-renew
 * flag. Each row's description is split on periods into either a bulleted block or up to four
 * titled sections (for "SPC" and "DumaOS"). The expiry or next-billing line is chosen from the
 * auto-renew flag, the product kind in selectedMethod, the plan type and the source.
 * updateFeatures supplies the rows, the trial flag and the dialog date, and the list shows nothing
 * until it has run. Switch presses go to the listener registered with setOnItemClickListener, and
 * notifyDataInList stores a flag for one row and rebinds it.
 */
package com.torvilor.commonbillingsdk.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billingcommonutils.AutoRenewToggleClick;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingSDKGlassboxManager;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.model.ContractsDetailModel;
import com.torvilor.commonbillingsdk.util.DateUtils;

import java.util.ArrayList;

public class SubscriptionDetailAdapter extends RecyclerView.Adapter<SubscriptionDetailAdapter.MyViewHolder>{

    /**
     * Used for string and drawable lookups and for the info dialog; only the header icons and the
     * info button check it for null before use.
     */
    private Context context = null;
    /**
     * Stays null until updateFeatures runs, and getItemCount reports zero rows while it is null.
     */
    private ArrayList<ContractsDetailModel.DataBean.ContractsBean> mSubDetailList= null;
    /**
     * Receives user toggles of the switch; while it is null, presses only move the switch and
     * nothing is reported.
     */
    private AutoRenewToggleClick autoRenewToggleClick;
    private NetgearBillingManager netgearBillingManager;
    /**
     * Compared case-insensitively with "SPC", "DumaOS", "Armor" and "ProSupport" to pick the row
     * layout; equalsIgnoreCase is called on it, so it must not be null when rows are bound.
     */
    private String selectedMethod;
    /**
     * While true, every row's switch is dimmed to 0.3 alpha and disabled, and the info icon that
     * opens the trial dialog is shown.
     */
    private boolean isTrialActive = false;
    /**
     * Inserted into the trial info dialog message; it is a single value for the whole adapter, not
     * one per row.
     */
    private String expiryDate = "";

    /**
     * The billing manager singleton is fetched once here and later supplies the cached header
     * texts for the SPC and DumaOS sections.
     */
    public SubscriptionDetailAdapter( String selectedMethod, Context context) {
        this.selectedMethod = selectedMethod;
        this.context = context;
        netgearBillingManager = NetgearBillingManager.getInstance();
    }

    /**
     * Looks up every view of the row once at inflation, so binding never has to search the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView mFeature;
        private final TextView mExpiryDate_tv;
        private final TextView mProductShortDescription_tv;
        private final SwitchCompat switcher;
        private final ImageView btn_info_icon;
        private final RelativeLayout autoRenewLayout;
        private final TextView manageDesc,monitorDesc,healthyHabitsDesc;
        private final LinearLayout rvViewSubscriptionDetails;
        private final TextView manageHeader,healthyHabitsHeader,monitorHeader;
        private final ImageView healthyHabits,monitor,manage;
        private final TextView mExpiryDate_tv_new, mExpiryDate_tv_value;
        private final RelativeLayout expiry_date_view;
        private final View lineSeparator,lineSeparator4;
        private final LinearLayout ll_detail_heading_four;
        private final TextView txt_bandwidth_allocation_heading;
        private final TextView txt_bandwidth_allocation_desc;

        private MyViewHolder(View view) {
            super(view);
            mFeature              = view.findViewById(R.id.mFeature);
            mExpiryDate_tv        = view.findViewById(R.id.mExpiryDate_tv);
            mProductShortDescription_tv = view.findViewById(R.id.mProductShortDescription_tv);
            autoRenewLayout = view.findViewById(R.id.autoRenewLayout);
            switcher = view.findViewById(R.id.switcher);
            btn_info_icon = view.findViewById(R.id.btn_info_icon);
            manageDesc = view.findViewById(R.id.manageDesc);
            monitorDesc = view.findViewById(R.id.monitorDesc);
            healthyHabitsDesc = view.findViewById(R.id.healthyHabitsDesc);
            rvViewSubscriptionDetails = view.findViewById(R.id.rvViewSubscriptionDetails);
            expiry_date_view = view.findViewById(R.id.expiry_date_view);
            manageHeader = view.findViewById(R.id.manageHeader);
            healthyHabitsHeader = view.findViewById(R.id.healthyHabitsHeader);
            monitorHeader = view.findViewById(R.id.monitorHeader);
            lineSeparator =  view.findViewById(R.id.lineSeparator);
            lineSeparator4 =  view.findViewById(R.id.lineSeparator4);
            mExpiryDate_tv_new = view.findViewById(R.id.mExpiryDate_tv_new);
            mExpiryDate_tv_value = view.findViewById(R.id.mExpiryDate_tv_value);
            healthyHabits = view.findViewById(R.id.healthy_habits);
            monitor = view.findViewById(R.id.monitor);
            manage = view.findViewById(R.id.manage);
            ll_detail_heading_four = view.findViewById(R.id.ll_detail_heading_four);
            txt_bandwidth_allocation_heading = view.findViewById(R.id.txt_bandwidth_allocation_heading);
            txt_bandwidth_allocation_desc = view.findViewById(R.id.txt_bandwidth_allocation_desc);
        }
    }

    /**
     * Fills the three section headings from the cached billing data, using the SPC texts when
     * isSPC is true and the header1 to header3 texts otherwise. The fourth heading is filled only
     * when the flag says the description has a fourth part.
     */
    private void setValuesToSPCHeaders(MyViewHolder holder, boolean isSPC, boolean isBandWidthMonitorAvaialble) {
        holder.manageHeader.setText( isSPC ? netgearBillingManager.getBillingRedisCacheData().getSpc_manage() : netgearBillingManager.getBillingRedisCacheData().getNetduma_header1());
        holder.manageHeader.setTypeface(null, Typeface.BOLD);

        holder.monitorHeader.setText( isSPC ? netgearBillingManager.getBillingRedisCacheData().getSpc_monitor() : netgearBillingManager.getBillingRedisCacheData().getNetduma_header2());
        holder.monitorHeader.setTypeface(null, Typeface.BOLD);

        holder.healthyHabitsHeader.setText( isSPC ? netgearBillingManager.getBillingRedisCacheData().getSpc_healthy_habits() : netgearBillingManager.getBillingRedisCacheData().getNetduma_header3());
        holder.healthyHabitsHeader.setTypeface(null, Typeface.BOLD);


        // Only the heading text is set here; whether the fourth section is shown is decided in
        // onBindViewHolder from the same description split.
        if(isBandWidthMonitorAvaialble){
            holder.txt_bandwidth_allocation_heading.setText(netgearBillingManager.getBillingRedisCacheData().getNetduma_header4());
            holder.txt_bandwidth_allocation_heading.setTypeface(null, Typeface.BOLD);
        }

        if(context != null){
            // The three icons switch between the SPC set and the alternate set in the same order
            // as the headings above: manage, monitor, healthy habits.
            holder.manage.setImageDrawable(context.getResources().getDrawable(isSPC ? R.drawable.manage : R.drawable.billing_netduma_ping_heatmap_img));
            holder.monitor.setImageDrawable(context.getResources().getDrawable(isSPC ? R.drawable.monitor : R.drawable.billing_netduma_geofilter_img));
            holder.healthyHabits.setImageDrawable(context.getResources().getDrawable(isSPC ? R.drawable.healthy_habits : R.drawable.billing_netduma_adblocker_img));
        }
    }

    /**
     * Stores the given auto-renew string on one row and rebinds only that row. ArrayList.get
     * throws on a position outside the list, so callers must pass a valid index; a null row is
     * skipped.
     */
    public void notifyDataInList(String userResponse, int mToggledPosition) {
        if(mSubDetailList != null && mSubDetailList.get(mToggledPosition) != null){
            mSubDetailList.get(mToggledPosition).setAutoRenew(userResponse);
            notifyItemChanged(mToggledPosition);
        }
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * on the next bind. It does not notify the RecyclerView itself.
     */
    public void updateFeatures(ArrayList<ContractsDetailModel.DataBean.ContractsBean> mSubDetailList, boolean isTrialActive, String expiryDate) {
        this.mSubDetailList = mSubDetailList;
        this.isTrialActive = isTrialActive;
        this.expiryDate = expiryDate;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bil_subscription_feature_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        if (mSubDetailList != null) {
            // Reads the row through holder.getAdapterPosition() rather than the position argument.
            final ContractsDetailModel.DataBean.ContractsBean mSubDetail = mSubDetailList.get(holder.getAdapterPosition());

            String[] tempDescription;
            // The regex escapes the dot, so it splits on literal periods. "A. B. C" gives three
            // parts: "A", " B" and " C". Trailing empty parts are dropped, so "A.B." gives two
            // parts.
            if(mSubDetail.getDescription() != null){
                tempDescription = mSubDetail.getDescription().split("\\.");
            }else{
                // A missing description falls back to a localized placeholder, which goes through
                // the same split so the later code always has an array.
                tempDescription = context.getResources().getString(R.string.bil_description_na).split("\\.");
            }

            // Each part becomes a bullet, two spaces, the text and two line separators. For "A.B"
            // this gives two bullet lines, each followed by a blank line.
            StringBuilder mFeatureArray = new StringBuilder();
            for(String s: tempDescription) {
                mFeatureArray.append("\u2022");
                mFeatureArray.append("  ");
                mFeatureArray.append(s);
                mFeatureArray.append(System.getProperty("line.separator"));
                mFeatureArray.append(System.getProperty("line.separator"));
            }

            // Outside a trial the switch is fully opaque and enabled and the info icon is hidden.
            // During a trial it is faded and inert, and the icon explains why.
            if(!isTrialActive){
                holder.switcher.setAlpha((float) (1));
                holder.switcher.setEnabled(true);
                holder.btn_info_icon.setVisibility(View.GONE);
            } else {
                holder.switcher.setAlpha((float) (0.3));
                holder.switcher.setEnabled(false);
                holder.btn_info_icon.setVisibility(View.VISIBLE);
            }

            /** Dynamically showing the description layout **/
            if(selectedMethod.equalsIgnoreCase("SPC") || selectedMethod.equalsIgnoreCase("DumaOS")){
                holder.rvViewSubscriptionDetails.setVisibility(View.VISIBLE);
                holder.mFeature.setVisibility(View.GONE);
                holder.lineSeparator.setVisibility(View.VISIBLE);
                holder.lineSeparator4.setVisibility(View.VISIBLE);
                // isSPC is false here only for "DumaOS", which therefore gets the header1 to
                // header4 texts and the alternate icons.
                boolean isSPC = selectedMethod.equalsIgnoreCase("SPC");
                // The fourth heading is filled only when the split produced more than three parts,
                // the same test the bandwidth section's visibility uses below.
                setValuesToSPCHeaders(holder, isSPC, tempDescription.length > 3);
            }else {
                holder.rvViewSubscriptionDetails.setVisibility(View.GONE);
                holder.mFeature.setVisibility(View.VISIBLE);
            }

            // The bullet text is set even when mFeature was just hidden.
            holder.mFeature.setText(mFeatureArray);

            // This depends on the visibility set just above, so it runs only for SPC and DumaOS
            // rows. A part that is missing or empty clears that text view.
            if(holder.rvViewSubscriptionDetails.getVisibility() == View.VISIBLE) {
                // Parts map in order to manage, monitor, healthy habits and bandwidth. For "A.B"
                // the healthy habits text is cleared and the bandwidth section is hidden; parts
                // beyond the fourth are not shown in the sections.
                if (tempDescription.length > 0 && tempDescription[0] != null && tempDescription[0].length() > 0) {
                    holder.manageDesc.setText(tempDescription[0]);
                } else {
                    holder.manageDesc.setText("");
                }

                if (tempDescription.length > 1 && tempDescription[1] != null && tempDescription[1].length() > 0) {
                    holder.monitorDesc.setText(tempDescription[1]);
                } else {
                    holder.monitorDesc.setText("");
                }

                if (tempDescription.length > 2 && tempDescription[2] != null && tempDescription[2].length() > 0) {
                    holder.healthyHabitsDesc.setText(tempDescription[2]);
                } else {
                    holder.healthyHabitsDesc.setText("");
                }

                if(tempDescription.length > 3 && tempDescription[3] != null && tempDescription[3].length() > 0) {
                    holder.ll_detail_heading_four.setVisibility(View.VISIBLE);
                    holder.txt_bandwidth_allocation_desc.setText(tempDescription[3]);
                }else{
                    holder.ll_detail_heading_four.setVisibility(View.GONE);
                }
            }

            // Only the string "True" in any case counts as renewing here. A renewing row hides the
            // two-part expiry view and shows the next billing date in the single text view, with
            // dashes in the stored date turned into slashes before formatting.
            if (mSubDetail.isAutoRenew() != null && mSubDetail.isAutoRenew().equalsIgnoreCase("True")) {
                holder.expiry_date_view.setVisibility(View.GONE);
                if (mSubDetail.getDtExpires() != null && !mSubDetail.getDtExpires().isEmpty()) {
                    holder.mExpiryDate_tv.setText(context.getResources().getString(R.string.bil_next_billing_date, DateUtils.getNextDateFormatted(mSubDetail.getDtExpires().replaceAll("-", "/"))));
                } else {
                    holder.mExpiryDate_tv.setText(context.getResources().getString(R.string.bil_next_billing_date, context.getResources().getString(R.string.bil_na)));
                }
            } else {
                // Non-renewing rows for these three kinds depend on plan type and source. Any
                // other kind always uses the two-part "expires on" view below.
                if (selectedMethod.equalsIgnoreCase("SPC") || selectedMethod.equalsIgnoreCase("Armor") || selectedMethod.equalsIgnoreCase("DumaOS")) {
                    // A trial plan shows the two-part view labelled as a trial expiry, with the
                    // localized N/A text when there is no date.
                    if (mSubDetail.getPlanType() != null && mSubDetail.getPlanType().equalsIgnoreCase("Trial")) {
                        holder.expiry_date_view.setVisibility(View.VISIBLE);
                        if (mSubDetail.getDtExpires() != null && !mSubDetail.getDtExpires().isEmpty()) {
                            holder.mExpiryDate_tv_new.setText(context.getResources().getString(R.string.bil_trial_expires_on));
                            holder.mExpiryDate_tv_value.setText(BillingUtils.getStringFormatted(mSubDetail.getDtExpires().replaceAll("-", "/")));
                        } else {
                            holder.mExpiryDate_tv_new.setText(context.getResources().getString(R.string.bil_trial_expires_on));
                            holder.mExpiryDate_tv_value.setText(context.getResources().getString(R.string.bil_na));
                        }
                    } else {
                        // The single-line expiry text is used when the contract has a non-empty
                        // suppId and is not a paid BitDefender contract. The else branch is also
                        // reached for any contract whose suppId is empty.
                        if (!TextUtils.isEmpty(mSubDetail.getSuppId())
                                && (mSubDetail.getSource() == null || !mSubDetail.getSource().equalsIgnoreCase("BitDefender") || mSubDetail.getPlanType() == null || !mSubDetail.getPlanType().equalsIgnoreCase("Paid"))) {
                            holder.expiry_date_view.setVisibility(View.GONE);
                            if (mSubDetail.getDtExpires() != null && !mSubDetail.getDtExpires().isEmpty()) {
                                holder.mExpiryDate_tv.setText(context.getResources().getString(R.string.bil_subscription_expires_on, BillingUtils.getStringFormatted(mSubDetail.getDtExpires().replaceAll("-", "/"))));
                            } else {
                                holder.mExpiryDate_tv.setText(context.getResources().getString(R.string.bil_subscription_expires_on, context.getResources().getString(R.string.bil_na)));
                            }
                        } else {    //BitDefender
                            holder.expiry_date_view.setVisibility(View.VISIBLE);
                            if (mSubDetail.getDtExpires() != null && !mSubDetail.getDtExpires().isEmpty()) {
                                holder.mExpiryDate_tv_new.setText(context.getResources().getString(R.string.bil_expires_on));
                                holder.mExpiryDate_tv_value.setText(BillingUtils.getStringFormatted(mSubDetail.getDtExpires().replaceAll("-", "/")));
                            } else {
                                holder.mExpiryDate_tv_new.setText(context.getResources().getString(R.string.bil_expires_on));
                                holder.mExpiryDate_tv_value.setText(context.getResources().getString(R.string.bil_na));
                            }
                        }

                    }
                } else {
                    holder.expiry_date_view.setVisibility(View.VISIBLE);
                    if (mSubDetail.getDtExpires() != null && !mSubDetail.getDtExpires().isEmpty()) {
                        holder.mExpiryDate_tv_new.setText(context.getResources().getString(R.string.bil_expires_on));
                        holder.mExpiryDate_tv_value.setText(BillingUtils.getStringFormatted(mSubDetail.getDtExpires().replaceAll("-", "/")));
                    } else {
                        holder.mExpiryDate_tv_new.setText(context.getResources().getString(R.string.bil_expires_on));
                        holder.mExpiryDate_tv_value.setText(context.getResources().getString(R.string.bil_na));
                    }
                }
            }

            // For SPC and DumaOS the short description is hidden because the titled sections
            // replace it; other kinds show the contract name. Nothing here runs when the name is
            // null.
            if(mSubDetail.getContractName() != null){
                /** Dynamically showing the product short desc. layout */
                if(selectedMethod.equalsIgnoreCase("SPC") || selectedMethod.equalsIgnoreCase("DumaOS")){
                    holder.mProductShortDescription_tv.setVisibility(View.GONE);
                } else {
                    holder.mProductShortDescription_tv.setText(mSubDetail.getContractName());
                }
            }

            // ProSupport rows never show the switch. Other kinds show it under the same suppId and
            // paid-BitDefender rule used for the expiry text above.
            if(selectedMethod.equalsIgnoreCase("ProSupport")){
                holder.autoRenewLayout.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(mSubDetail.getSuppId())
                        && (mSubDetail.getSource() == null || !mSubDetail.getSource().equalsIgnoreCase("BitDefender") || mSubDetail.getPlanType() == null || !mSubDetail.getPlanType().equalsIgnoreCase("Paid"))) {
                    holder.autoRenewLayout.setVisibility(View.VISIBLE);
                    // Boolean.parseBoolean turns only "true" in any case into on, so null or any
                    // other value shows the switch off. The press check in the listener below
                    // stops this programmatic change from being reported as a user toggle.
                    holder.switcher.setChecked(Boolean.parseBoolean(mSubDetail.isAutoRenew()));
                } else {
                    holder.autoRenewLayout.setVisibility(View.GONE);
                }
            }

            // A new listener is set on every bind and captures this bind's contract, so a recycled
            // row never reports the contract it showed earlier.
            holder.switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Reacts only while the switch is pressed, so that state changes made in code,
                    // such as during binding, are not sent to the callback.
                    if (compoundButton.isPressed()) {
                        if (holder.switcher.isChecked()) {
                            if (autoRenewToggleClick != null) {
                                if ("Armor".equalsIgnoreCase(mSubDetail.getType())) {
                                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK_ARToggle_Armor", "ToggleOn", null);
                                }
                                // The callback gets the row's current position, the requested
                                // value "True", the contract and the flag it had before the
                                // toggle.
                                autoRenewToggleClick.onAutoRenewFlagClick(holder.getAdapterPosition(), "True",mSubDetail,mSubDetail.isAutoRenew());
                            }
                        } else {
                            if (autoRenewToggleClick != null) {
                                if ("Armor".equalsIgnoreCase(mSubDetail.getType())) {
                                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK_ARToggle_Armor", "ToggleOff", null);
                                    // Turning off an Armor contract puts the switch straight back
                                    // on and hands the choice to onAutoRenewDialog. Other kinds
                                    // pass "False" directly to onAutoRenewFlagClick.
                                    holder.switcher.setChecked(true);
                                    // This local takes the contract's own expiry date and hides
                                    // the adapter-wide trial date field of the same name.
                                    String expiryDate = mSubDetail.getDtExpires();
                                    autoRenewToggleClick.onAutoRenewDialog(expiryDate,holder.getAdapterPosition(), "False",mSubDetail,mSubDetail.isAutoRenew());
                                }else {
                                    autoRenewToggleClick.onAutoRenewFlagClick(holder.getAdapterPosition(), "False",mSubDetail,mSubDetail.isAutoRenew());
                                }
                            }
                        }
                    }
                }
            });
            // The icon is visible only while a trial is active, so this dialog can only be opened
            // during a trial.
            holder.btn_info_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context != null) {
                        showAlertPopUp();
                    }
                }
            });
        }
    }

    /**
     * Builds a non-cancelable dialog whose message includes the adapter-wide expiryDate, so only
     * the OK button closes it. Its caller checks that context is not null before calling it.
     */
    private void showAlertPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.bil_trial_expired_info, expiryDate))
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.billing_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public int getItemCount() {

        // Returns zero until updateFeatures has supplied a list, so no rows are created before
        // then.
        return null != mSubDetailList ? mSubDetailList.size() : 0;
    }

    /**
     * Despite its name, this registers the auto-renew toggle callback. Only the most recent
     * listener is kept, and passing null turns reporting off.
     */
    public void setOnItemClickListener(AutoRenewToggleClick autoRenewToggleClick) {
        this.autoRenewToggleClick = autoRenewToggleClick;
    }
}
