/*
 * Shows a VPN user's login sessions in a RecyclerView as expandable rows, and taps keep at most
 * one row open. getDataList replaces the rows. onBindViewHolder fills each row through
 * bindLoginHistory (group, client, dates and duration) and shows or hides the detail part from the
 * bean's selected flag. Tapping a header flips that flag, clears it on every other bean and
 * redraws the whole list. bindDuration builds the duration text in the shared durationText field
 * through one of the format helpers.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class VPNUserHistoryListAdapter extends RecyclerView.Adapter<VPNUserHistoryListAdapter.CustomViewHolder> {

    private Activity activity;
    private List<VPNUserHistoryModel.LoginHistoryBean> loginHistory;
    /**
     * Scratch output of the format helpers. Every path of bindDuration assigns it before it is
     * shown, so this initial value is never displayed.
     */
    private String durationText = "0 hr";

    VPNUserHistoryListAdapter(Activity activity) {
        this.activity = activity;
        loginHistory = new ArrayList<>();
    }

    /**
     * Clears the selected flag on every bean except the one at position, so after a tap only that
     * row can stay expanded.
     */
    private void deselectOthers(int position) {
        for (int i = 0; i < loginHistory.size(); i++) {
            if (i != position) {
                loginHistory.get(i).setSelected(false);
            }
        }
    }

    /**
     * Flips the tapped bean's flag, then deselects the rest. notifyDataSetChanged is needed
     * because the row that was open before, not just this one, must be rebound to collapse.
     */
    private void toggleItem(VPNUserHistoryModel.LoginHistoryBean model, int position, View view) {
        model.setSelected(!(model.isSelected()));
        deselectOthers(position);
        notifyDataSetChanged();
    }

    /**
     * bindDuration calls this only with days above 1, so only the first two branches run from
     * there. Hours above 1 pick the hours string and otherwise the hour string. For example, (2,
     * 7) gives 2, days_with_d_caps, 7, hours.
     */
    private void formatDays(long days, long hours) {
        if (days > 1 && hours > 1) {
            durationText = days + " " + activity.getResources().getString(R.string.days_with_d_caps)
                    + " " + hours + " " + activity.getResources().getString(R.string.hours);
        } else if (days > 1 && hours <= 1) {
            durationText = days + " " + activity.getResources().getString(R.string.days_with_d_caps)
                    + " " + hours + " " + activity.getResources().getString(R.string.hour);
        } else if (days < 1 && hours > 1) {
            durationText = days + " " + activity.getResources().getString(R.string.day_with_d_caps)
                    + " " + hours + " " + activity.getResources().getString(R.string.hours);
        } else {
            durationText = days + " " + activity.getResources().getString(R.string.day_with_d_caps)
                    + " " + hours + " " + activity.getResources().getString(R.string.hour);
        }
    }

    /**
     * bindDuration calls this only with hours above 1. For example, 90061 seconds gives (25, 1)
     * and takes the second branch, ending with the minute string.
     */
    private void formatHours(long hours, long minutes) {
        if (hours > 1 && minutes > 1) {
            durationText = hours + " " + activity.getResources().getString(R.string.hours)
                    + " " + minutes + " " + activity.getResources().getString(R.string.minutes);
        } else if (hours > 1 && minutes <= 1) {
            durationText = hours + " " + activity.getResources().getString(R.string.hours)
                    + " " + minutes + " " + activity.getResources().getString(R.string.minute);
        } else if (hours < 1 && minutes > 1) {
            durationText = hours + " " + activity.getResources().getString(R.string.hour)
                    + " " + minutes + " " + activity.getResources().getString(R.string.minutes);
        } else {
            durationText = hours + " " + activity.getResources().getString(R.string.hour)
                    + " " + minutes + " " + activity.getResources().getString(R.string.minute);
        }
    }

    /**
     * Called with minutes from 0 upward.
     */
    private void formatMinutes(long minutes) {
        // Only 0 or 1 uses the singular string. For example, 119 seconds gives 1 and minute, and
        // 120 seconds gives 2 and minutes.
        if (minutes > 1) {
            durationText = minutes + " " + activity.getResources().getString(R.string.minutes);
        } else {
            durationText = minutes + " " + activity.getResources().getString(R.string.minute);
        }
    }

    /**
     * bindDuration calls this only with months above 1. The day remainder picks days_with_d_caps
     * when it is above 1 and day_with_d_caps otherwise.
     */
    private void formatMonths(long months, long days) {
        if (months > 1 && days > 1) {
            durationText = months + " " + activity.getResources().getString(R.string.months)
                    + " " + days + " " + activity.getResources().getString(R.string.days_with_d_caps);
        } else if (months > 1 && days <= 1) {
            durationText = months + " " + activity.getResources().getString(R.string.months)
                    + " " + days + " " + activity.getResources().getString(R.string.day_with_d_caps);
        } else if (months < 1 && days > 1) {
            durationText = months + " " + activity.getResources().getString(R.string.month)
                    + " " + days + " " + activity.getResources().getString(R.string.days_with_d_caps);
        } else {
            durationText = months + " " + activity.getResources().getString(R.string.month)
                    + " " + days + " " + activity.getResources().getString(R.string.day_with_d_caps);
        }
    }

    /**
     * bindDuration calls this only with years above 1. The month remainder picks months when it is
     * above 1 and month otherwise.
     */
    private void formatYears(long years, long months) {
        if (years > 1 && months > 1) {
            durationText = years + " " + activity.getResources().getString(R.string.years)
                    + " " + months + " " + activity.getResources().getString(R.string.months);
        } else if (years > 1 && months <= 1) {
            durationText = years + " " + activity.getResources().getString(R.string.years)
                    + " " + months + " " + activity.getResources().getString(R.string.month);
        } else if (years < 1 && months > 1) {
            durationText = years + " " + activity.getResources().getString(R.string.year)
                    + " " + months + " " + activity.getResources().getString(R.string.months);
        } else {
            durationText = years + " " + activity.getResources().getString(R.string.year)
                    + " " + months + " " + activity.getResources().getString(R.string.month);
        }
    }

    /**
     * Reduces the end-minus-start span, counted in seconds by the divisors below, to the first
     * unit whose count exceeds 1, plus the remainder in the next smaller unit.
     */
    private void bindDuration(CustomViewHolder holder, VPNUserHistoryModel.LoginHistoryBean model) {
        // A zero start or end counts as missing and shows 0 with the hour string, the same as a
        // span of zero or less.
        if (model.getEndTime() != 0 && model.getStartTime() != 0) {
            long durationInSeconds = model.getEndTime() - model.getStartTime();
            long years;
            long months;
            long days;
            long hours;
            long minutes;
            if (durationInSeconds <= 0) {
                durationText = "0 " + activity.getResources().getString(R.string.hour);
            } else {
                // Years are counted as 365 days and months as 30 days
                years = durationInSeconds / 31536000L;
                // Each level needs a count of 2 or more, so a single full unit falls through to
                // the next smaller one. For example, 400 days is 34560000 s, which is 1 year, so
                // it becomes 13 months and 10 days.
                if (years > 1) {
                    months = (durationInSeconds % 31536000L) / 2592000L;
                    formatYears(years, months);
                } else {
                    months = durationInSeconds / 2592000L;
                    if (months > 1) {
                        days = (durationInSeconds % 2592000L) / 86400L;
                        formatMonths(months, days);
                    } else {
                        days = durationInSeconds / 86400L;
                        if (days > 1) {
                            // For example, 200000 s is 2 days, and (200000 % 86400) / 3600 gives 7
                            // hours.
                            hours = (durationInSeconds % 86400L) / 3600L;
                            formatDays(days, hours);
                        } else {
                            hours = durationInSeconds / 3600L;
                            if (hours > 1) {
                                minutes = (durationInSeconds % 3600L) / 60L;
                                formatHours(hours, minutes);
                            } else {
                                minutes = durationInSeconds / 60L;
                                formatMinutes(minutes);
                            }
                        }
                    }
                }
            }
            holder.mTvDuration.setText(durationText);
        } else {
            durationText = "0 " + activity.getResources().getString(R.string.hour);
            holder.mTvDuration.setText(durationText);
        }
    }

    /**
     * Text before the first slash goes to the OS view, and text after it (up to any second slash)
     * goes to the MAC view. For example, "a/b/c" shows a and b. Null, empty or slash-free input
     * shows the na string in both views.
     */
    private void bindClientInfo(CustomViewHolder holder, String model) {
        if (model != null && !model.isEmpty() && model.contains("/")) {
            // The -1 limit keeps trailing empty parts, so "a/" still has an index 1, shown as
            // empty text. Without it, that index would be out of bounds.
            String[] clientSplit = model.split("/", -1);
            holder.mTvClientMac.setText(clientSplit[1]);
            holder.mTvClientOs.setText(clientSplit[0]);
        } else {
            holder.mTvClientMac.setText(activity.getResources().getString(R.string.na));
            holder.mTvClientOs.setText(activity.getResources().getString(R.string.na));
        }
    }

    private void bindLoginHistory(CustomViewHolder holder, VPNUserHistoryModel.LoginHistoryBean model) {
        String lastLoginText;
        holder.tvViewGroupName.setText(model.getGroupName());
        bindClientInfo(holder, model.getClientId());
        // lastLoggedIn is multiplied by 1000 before formatting, unlike the start and end times
        // below, which go to their formatter unscaled.
        lastLoginText = NetgearUtils.convertTimeStampToDate(model.getLastLoggedIn() * 1000L, "MMM dd, yyyy");
        holder.mTvLastLogin.setText(lastLoginText);
        // A zero time counts as missing and shows the na string.
        if (model.getStartTime() == 0) {
            holder.mTvStartTime.setText(activity.getResources().getString(R.string.na));
        } else {
            holder.mTvStartTime.setText(NetgearUtils.convertTimeStampToDateTimeFt(model.getStartTime()));
        }
        if (model.getEndTime() == 0) {
            holder.mTvEndTime.setText(activity.getResources().getString(R.string.na));
        } else {
            holder.mTvEndTime.setText(NetgearUtils.convertTimeStampToDateTimeFt(model.getEndTime()));
        }
        bindDuration(holder, model);
    }

    /**
     * Replaces the rows with a new ArrayList, so later edits to the caller's list don't reach the
     * adapter. The bean objects and their selected flags are still shared.
     */
    public void getDataList(List<VPNUserHistoryModel.LoginHistoryBean> loginHistory) {
        this.loginHistory = new ArrayList<>(loginHistory);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        if (loginHistory != null && !loginHistory.isEmpty()) {
            final VPNUserHistoryModel.LoginHistoryBean model = loginHistory.get(position);
            if (model != null) {
                bindLoginHistory(holder, model);
                if (model.isSelected()) {
                    holder.mLlChild.setVisibility(View.VISIBLE);
                    holder.mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.list_arrow_up));
                } else {
                    holder.mLlChild.setVisibility(View.GONE);
                    holder.mIvArrow.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.list_arrow_down));
                }
                // The listener is set again on every bind and captures this bind's position, so
                // the toggled index matches the row as it was last bound.
                holder.mLlHeader.setOnClickListener(view -> toggleItem(model, position, view));
            }
        }
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vpn_user_history_list_item,
                viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Never null here, since the constructor and getDataList both assign a list.
        return loginHistory.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its ID.
        return position;
    }

    /**
     * Row holder whose annotated fields ButterKnife.bind fills in its constructor, looking each ID
     * up in itemView.
     */
    final class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mLlHeader)
        LinearLayout mLlHeader;
        @BindView(R.id.mLlChild)
        LinearLayout mLlChild;
        @BindView(R.id.tvViewGroupName)
        CustomTextView tvViewGroupName;
        @BindView(R.id.mIvArrow)
        ImageView mIvArrow;
        @BindView(R.id.mTvLastLogin)
        CustomTextView mTvLastLogin;
        @BindView(R.id.mTvStartTime)
        CustomTextView mTvStartTime;
        @BindView(R.id.mTvEndTime)
        CustomTextView mTvEndTime;
        @BindView(R.id.mTvDuration)
        CustomTextView mTvDuration;
        @BindView(R.id.mTvClientMac)
        CustomTextView mTvClientMac;
        @BindView(R.id.mTvClientOs)
        CustomTextView mTvClientOs;

        private CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
