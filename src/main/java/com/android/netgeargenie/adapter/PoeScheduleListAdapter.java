/*
 * Shows PoE schedules as list rows. Each row has a name, the affected switch ports, an enable
 * switch, day and time text, an expired or no-end-date label, and the recurrence with its date
 * range. getView recycles a ScheduleViewHolder and passes the row's PoeScheduleListModel to
 * bindViewHolder, which builds each text through the helper methods. Port summaries are matched
 * against the device list cached for the session's current network, and weekday labels come from a
 * fixed lookup filled in the constructor. Taps on the switch, edit-ports and edit-schedule
 * controls go to the onItemClickListener with the row position and an action code of 1, 2 or 3.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.onItemClickListener;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.PoeScheduleListModel;
import com.android.netgeargenie.models.PortsDetailModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;

import java.util.ArrayList;
import java.util.List;

public class PoeScheduleListAdapter extends BaseAdapter {
    private final Activity activity;
    private List<PoeScheduleListModel> schedules;
    private onItemClickListener itemClickListener;
    /**
     * The recurrence weekday number is used directly as the index here. Indexes 0 and 1 both hold
     * the R.string.s entry, and indexes 2 to 7 hold m, t, w, th, f and s, so a weekday value of 3
     * shows the t entry.
     */
    private ArrayList<String> weekDayNames = new ArrayList<>();
    private final String TAG = PoeScheduleListAdapter.class.getSimpleName();
    private final LayoutInflater inflater;


    public PoeScheduleListAdapter(Activity activity, List<PoeScheduleListModel> schedules,onItemClickListener listener) {
        this.activity = activity;
        this.schedules = schedules;
        itemClickListener = listener;
        weekDayNames.add(activity.getResources().getString(R.string.s));
        weekDayNames.add(activity.getResources().getString(R.string.s));
        weekDayNames.add(activity.getResources().getString(R.string.m));
        weekDayNames.add(activity.getResources().getString(R.string.t));
        weekDayNames.add(activity.getResources().getString(R.string.w));
        weekDayNames.add(activity.getResources().getString(R.string.th));
        weekDayNames.add(activity.getResources().getString(R.string.f));
        weekDayNames.add(activity.getResources().getString(R.string.s));
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Joins port labels with commas and no spaces, so {"1","2","5"} gives "1,2,5". The first
     * element starts the builder, and each later element is preceded by a comma.
     */
    private String joinWithComma(String[] ports) {
        StringBuilder strPorts = new StringBuilder("");
        for (String port : ports) {
            if (strPorts.toString().equalsIgnoreCase("")) {
                strPorts = new StringBuilder(port);
            } else {
                strPorts.append(",");
                strPorts.append(port);
            }
        }
        return strPorts.toString();
    }

    @Override
    public int getCount() {
        return schedules.size();
    }

    @Override
    public Object getItem(int position) {
        return schedules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Scans the device list cached for the session's network. Each entry whose type is "SW" or
     * "SWITCH" (ignoring case) and whose id matches the detail's device id adds a line for that
     * device's ports. A missing list or no matching switch leaves the summary unchanged. The same
     * builder is returned.
     */
    private StringBuilder appendSwitchPorts(PortsDetailModel detailModel, StringBuilder portsSummary) {
        List<GetDeviceListModel> deviceListModels = SaveGlobalInformation.getCurrentNetworkDeviceList(SessionManager.getInstance(activity).getNetworkID());
        if (deviceListModels != null) {
            for (int index = 0; index < deviceListModels.size(); index++) {
                if ("SW".equalsIgnoreCase(deviceListModels.get(index).getDeviceType())
                        || "SWITCH".equalsIgnoreCase(deviceListModels.get(index).getDeviceType())) {
                    if (deviceListModels.get(index).getDeviceId().equalsIgnoreCase(detailModel.getDeviceId())) {
                        String finalPorts = joinWithComma(detailModel.getPorts());
                        appendPortEntry(portsSummary, finalPorts, detailModel, deviceListModels.get(index).getDeviceName());
                    }
                }
            }
        }
        return portsSummary;
    }

    /**
     * Only weekly recurrences (type 2) produce text; every other type gives an empty string. Each
     * weekday number is looked up in weekDayNames and the results are joined with "/", so
     * {"2","4"} becomes the m entry, a slash and the w entry.
     */
    private String buildWeekDaysText(PoeScheduleListModel model) {
        String[] getWeekDays = model.getRecurrence().getWeekDay();
        StringBuilder weekDays = new StringBuilder();
        if (NetgearUtils.convertStringToInt(model.getRecurrence().getType()) == 2) {
            for (String weekDay : getWeekDays) {
                if (weekDays.toString().equalsIgnoreCase("")) {
                    weekDays = new StringBuilder(weekDayNames.get(NetgearUtils.convertStringToInt(weekDay)));
                } else {
                    weekDays.append("/");
                    weekDays.append(weekDayNames.get(NetgearUtils.convertStringToInt(weekDay)));
                }
            }
        }
        return weekDays.toString();
    }

    /**
     * Puts the weekly day list first when there is one, then the start and end times in 12-hour
     * form. If either conversion comes back empty, both raw times are shown instead, so the two
     * times always share one format.
     */
    private String getScheduleTimeText(PoeScheduleListModel model) {
        String days = buildWeekDaysText(model);
        if (!days.equalsIgnoreCase("")) {
            if (!TextUtils.isEmpty(NetgearUtils.getTimeInTwelveHrFormat(model.getStartTime())) && !TextUtils.isEmpty(NetgearUtils.getTimeInTwelveHrFormat(model.getEndTime()))) {
                return String.format("%s, %s - %s", days, NetgearUtils.getTimeInTwelveHrFormat(model.getStartTime()), NetgearUtils.getTimeInTwelveHrFormat(model.getEndTime()));
            } else {
                return String.format("%s, %s - %s", days, model.getStartTime(), model.getEndTime());
            }
        } else {
            if (!TextUtils.isEmpty(NetgearUtils.getTimeInTwelveHrFormat(model.getStartTime())) && !TextUtils.isEmpty(NetgearUtils.getTimeInTwelveHrFormat(model.getEndTime()))) {
                return String.format("%s - %s", NetgearUtils.getTimeInTwelveHrFormat(model.getStartTime()), NetgearUtils.getTimeInTwelveHrFormat(model.getEndTime()));
            } else {
                return String.format("%s - %s", model.getStartTime(), model.getEndTime());
            }
        }
    }

    /**
     * The switch, expired label, time and recurrence are bound only when the enabled flag is
     * present. The switch is on only for the text "true", in any letter case.
     */
    private void bindViewHolder(ScheduleViewHolder holder, PoeScheduleListModel schedule) {
        holder.scheduleName.setText(schedule.getName());
        bindPortsSummary(holder.selectedPorts, schedule);
        if (schedule.getSchedulerEnabled() != null) {
            holder.scheduleSwitch.setChecked(schedule.getSchedulerEnabled().equalsIgnoreCase("true"));
            // The expired label is set first, so that a weekly schedule with no end date can
            // overwrite it below with the no-end-date label.
            showExpiredState(holder.expiredText, schedule.getSchedulerExpired());
            holder.dayTime.setText(getScheduleTimeText(schedule));
            if (schedule.getRecurrence().getType() != null) {
                String dateString = "";
                // Type 1 shows as daily and type 2 as weekly, both with the repeat icon. Type 0
                // hides the icon and adds no prefix. Any other value leaves the icon as it was and
                // also adds no prefix.
                switch (NetgearUtils.convertStringToInt(schedule.getRecurrence().getType())) {
                    case 1:
                        holder.refreshIcon.setVisibility(View.VISIBLE);
                        dateString = activity.getResources().getString(R.string.daily) + ", ";
                        break;
                    case 2:
                        holder.refreshIcon.setVisibility(View.VISIBLE);
                        dateString = activity.getResources().getString(R.string.weekly) + ", ";
                        if (TextUtils.isEmpty(schedule.getRecurrence().getEndDate())) {
                            showNoEndDate(holder.expiredText);
                        }
                        break;
                    case 0:
                        holder.refreshIcon.setVisibility(View.GONE);
                        break;
                }
                // The date range is appended for every type. A weekly schedule, for example, gets
                // the weekly string, a comma, then the start and end dates as formatted by
                // NetgearUtils.
                dateString += NetgearUtils.convertStringToFormattedDateString(schedule.getRecurrence().getStartDate()) + " - " + NetgearUtils.convertStringToFormattedDateString(schedule.getRecurrence().getEndDate());
                holder.recurrenceType.setText(dateString);
            }
        }
    }

    private void showNoEndDate(TextView expiredText) {
        expiredText.setText("(No end date)");
        expiredText.setVisibility(View.VISIBLE);
        expiredText.setTextColor(ContextCompat.getColor(activity, R.color.warm_grey_three));
    }

    /**
     * Walks each port-detail entry that has a device id and at least one port, and adds its switch
     * line. Any exception while reading the models is logged, and the text built so far is
     * returned, which may be empty.
     */
    private String buildPortsSummary(PoeScheduleListModel schedule) {
        StringBuilder portsSummary = new StringBuilder("");
        try {
            if (schedule.getPortsDetailModel() != null && schedule.getPortsDetailModel().length > 0) {
                for (int index = 0; index < schedule.getPortsDetailModel().length; index++) {
                    PortsDetailModel detailModel = schedule.getPortsDetailModel()[index];
                    if (detailModel.getDeviceId() != null) {
                        if (detailModel.getPorts().length > 0) {
                            portsSummary = appendSwitchPorts(detailModel, portsSummary);
                        }
                    }
                }
            }
        } catch (Exception e) {
            NetgearUtils.showErrorLog(TAG, "Print exception :" + e.getMessage());
        }
        return portsSummary.toString();
    }

    /**
     * The label is hidden by default. It is shown in red with "(Expired)" only when the flag is
     * "true", ignoring case.
     */
    private void showExpiredState(TextView expiredText, String schedulerExpired) {
        expiredText.setVisibility(View.GONE);
        if (schedulerExpired != null) {
            if (schedulerExpired.equalsIgnoreCase("true")) {
                expiredText.setText("(Expired)");
                expiredText.setVisibility(View.VISIBLE);
                expiredText.setTextColor(ContextCompat.getColor(activity, R.color.reddishPink));
            } else {
                expiredText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the plural port label when the entry lists more than one port. The first entry is
     * written as the device name, " : ", the label and the ports, and each later entry goes on a
     * new line in the same form. The label is joined straight to the port list with nothing
     * between them.
     */
    private void appendPortEntry(StringBuilder portsSummary, String finalPorts, PortsDetailModel detailModel, String deviceName) {
        String tempPort = activity.getResources().getString(R.string.port);
        if (detailModel.getPorts().length > 1) {
            tempPort = activity.getResources().getString(R.string.ports);
        }
        if (portsSummary.toString().equalsIgnoreCase("")) {
            portsSummary.append(deviceName + " : " + tempPort + finalPorts);
        } else {
            portsSummary.append("\n");
            portsSummary.append(deviceName);
            portsSummary.append(" : ");
            portsSummary.append(tempPort);
            portsSummary.append(finalPorts);
        }
    }

    /**
     * An empty summary hides the ports line instead of showing a blank row.
     */
    private void bindPortsSummary(TextView selectedPorts, PoeScheduleListModel schedule) {
        String portsSummary = buildPortsSummary(schedule);
        if (portsSummary.equalsIgnoreCase("")) {
            selectedPorts.setVisibility(View.GONE);
        } else {
            selectedPorts.setVisibility(View.VISIBLE);
            selectedPorts.setText(portsSummary);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ScheduleViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.poe_schedule_list_item, null);
            holder = new ScheduleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) convertView.getTag();
        }
        // Values are bound and listeners set only when there are schedules; each handler gets the
        // position captured for this bind.
        if (schedules != null && !schedules.isEmpty()) {
            bindViewHolder(holder, schedules.get(position));
            // Without write access, the switch gets no listener and is made non-clickable, so taps
            // on it raise no callback.
            if (NetgearUtils.isWritable(activity, false)) {
                holder.scheduleSwitch.setOnClickListener(view -> onScheduleSwitchClick(position, view));
            }
            else {
                holder.scheduleSwitch.setClickable(false);
            }
            holder.editPortsButton.setOnClickListener(view -> onEditPortsClick(position, view));
            holder.editScheduleButton.setOnClickListener(view -> onEditScheduleClick(position, view));
        }
        return convertView;
    }

    /**
     * Each click handler passes on only the position and a fixed action code, not the clicked
     * view.
     */
    private void onEditScheduleClick(int position, View view) {
        itemClickListener.onItemClick(position, 3);
    }

    private void onEditPortsClick(int position, View view) {
        itemClickListener.onItemClick(position, 2);
    }

    private void onScheduleSwitchClick(int position, View view) {
        itemClickListener.onItemClick(position, 1);
    }

    class ScheduleViewHolder {
        TextView scheduleName;
        TextView dayTime;
        TextView editPortsButton;
        TextView editScheduleButton;
        TextView recurrenceType;
        TextView selectedPorts;
        TextView expiredText;
        SwitchCompat scheduleSwitch;
        ImageView refreshIcon;

        public ScheduleViewHolder(View convertView) {
            scheduleName = convertView.findViewById(R.id.mTvScheduleName);
            dayTime = convertView.findViewById(R.id.mTvDayTime);
            editPortsButton = convertView.findViewById(R.id.mTvEditPorts);
            editScheduleButton = convertView.findViewById(R.id.mTvEditSchedule);
            recurrenceType = convertView.findViewById(R.id.mTvRecurranceType);
            selectedPorts = convertView.findViewById(R.id.mTvSelectedPorts);
            expiredText = convertView.findViewById(R.id.mTvExpired);
            scheduleSwitch = convertView.findViewById(R.id.mSwitchSchedule);
            refreshIcon = convertView.findViewById(R.id.mIvRefresh);
        }
    }
}
