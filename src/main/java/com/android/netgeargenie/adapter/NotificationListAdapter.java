/*
 * Shows notifications in an expandable list whose rows can be swiped, with one group per key of
 * the map it is given. getValueFromHashMap records the keys in order as group names and keeps the
 * critical, warning and general lists from the map, each sorted newest first. Group headers
 * translate the key into a label and show an arrow for the expanded state. Child rows pick their
 * list and colour indicator by group name, then bindChildData fills in the device name, the
 * description with its MAC addresses formatted, and the time. updateList rebuilds all state from a
 * new map and refreshes the view.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.NotificationListModel;
import com.android.netgeargenie.swipeexpandablelist.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.ContentViewWrapper;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gets Notifications List and shows at Notification Screen. In this screen user
 * can see the slide functionality for each notification.
 *
 */

public class NotificationListAdapter extends BaseSwipeMenuExpandableListAdapter {

    String logTag = NotificationListAdapter.class.getSimpleName();
    /**
     * Created empty in the constructor; no row binding reads it.
     */
    private ArrayList<NotificationListModel> notificationList;
    private Activity activity;
    private ArrayList<GetDeviceListModel> criticalList = new ArrayList<>();
    private ArrayList<GetDeviceListModel> warningList = new ArrayList<>();
    private ArrayList<GetDeviceListModel> notificationsList = new ArrayList<>();
    /**
     * Group names in map iteration order; group positions index into this list.
     */
    private ArrayList<String> listValuesList = new ArrayList<>();



    public NotificationListAdapter(Activity mContext, LinkedHashMap<String, ArrayList<GetDeviceListModel>> notificationHashMap) {
        activity = mContext;
        this.notificationList = new ArrayList<>();
        NetgearUtils.showLog(logTag, "NotificationListAdapter called");

        // The map must not be null, since its key set is iterated directly.
        getValueFromHashMap(notificationHashMap);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns only a description string; rows are bound straight from the per-group lists, not
        // from this value.
        return "The " + childPosition + "'th child in " + groupPosition + "'th group.";
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition,
                                                      boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled view is reported reusable; a freshly inflated one is not.
        boolean reUsable = true;
        if (null == convertView) {
            convertView = View.inflate(activity, R.layout.notification_listview_item_row, null);
            convertView.setTag(new ListRowHolder(convertView));
            reUsable = false;
        }
        ListRowHolder holder = (ListRowHolder) convertView.getTag();
        // Covers a convertView that arrives without a holder tag; the holder constructor tags the
        // view itself.
        if (null == holder) {
            holder = new ListRowHolder(convertView);
        }
        bindChildRow(holder, groupPosition, childPosition);
        return new ContentViewWrapper(convertView, reUsable);
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Matching is exact and case-sensitive, so "CRITICAL" and "WARNINGS" pick their own lists;
        // any other group name, including "NOTIFICATIONS", counts the general list.
        switch (listValuesList.get(groupPosition)) {

            case "CRITICAL":
                return criticalList.size();

            case "WARNINGS":

                return warningList.size();

            default:
                return notificationsList.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listValuesList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listValuesList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded,
                                                      View convertView, ViewGroup parent) {
        boolean reUsable = true;

        if (null == convertView) {
            convertView = View.inflate(activity, R.layout.notification_listview_item_row_header, null);
            convertView.setTag(new ListRowHolder(convertView));
            reUsable = false;
        }
        ListRowHolder holder = (ListRowHolder) convertView.getTag();
        String typeLabel = "";

        // A key other than the three known ones gets an empty label and a log entry.
        if (listValuesList.get(groupPosition).equalsIgnoreCase("CRITICAL")) {
            typeLabel = activity.getResources().getString(R.string.critical);
        } else if (listValuesList.get(groupPosition).equalsIgnoreCase("WARNINGS")) {
            typeLabel = activity.getResources().getString(R.string.warnings);
        } else if (listValuesList.get(groupPosition).equalsIgnoreCase("NOTIFICATIONS")) {
            typeLabel = activity.getResources().getString(R.string.notifications);
        } else {
            NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
        }

        holder.typeText.setText(typeLabel);

        if (isExpanded) {
            holder.arrowIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.list_arrow_up));
        } else {
            holder.arrowIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.list_arrow_down));
        }

        return new ContentViewWrapper(convertView, reUsable);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are bare positions, which change whenever updateList reorders the data.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Replaces every list and the group order before notifying, so the view never mixes old and
     * new groups.
     */
    public void updateList(LinkedHashMap<String, ArrayList<GetDeviceListModel>> notificationHashMap) {
        getValueFromHashMap(notificationHashMap);
        notifyDataSetChanged();

    }

    /**
     * The literal text "null" counts as empty, so name "null" with serial "ABC" gives "ABC"; if
     * both are empty the result is "".
     */
    private String firstNonEmpty(String value, String fallback) {
        if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
            return value;
        }
        if (!TextUtils.isEmpty(fallback)) {
            return fallback;
        }
        return "";
    }

    private String formatMacAddresses(String description) {
        // Matches six hex pairs separated by ':' or '-', for example "aa:bb:cc:dd:ee:ff" or
        // "AA-BB-CC-DD-EE-FF".
        Pattern pattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})");
        Matcher matcher = pattern.matcher(description);
        StringBuffer formatted = new StringBuffer();
        while (matcher.find()) {
            String macIp = matcher.group();
            // Every match in the text is replaced with its own formatted form.
            matcher.appendReplacement(formatted, Matcher.quoteReplacement(NetgearUtils.getFormattedMacAddress(macIp)));
        }
        // Copies the text after the last match, or the whole description when nothing matched.
        matcher.appendTail(formatted);
        return formatted.toString();
    }

    private String formatModifiedTime(GetDeviceListModel item) {
        // Only all-digit values are treated as epoch numbers; anything else, such as text the
        // server already formatted, is shown as it is.
        if (!item.getModifiedAt().matches("[0-9]+")) {
            return item.getModifiedAt();
        }

        long modifiedAt = NetgearUtils.convertStringToLong(item.getModifiedAt());
        // With a zone on the item, the date is formatted in that zone and followed by the zone
        // code; otherwise the UTC string is used both as the zone and as the suffix.
        if (!TextUtils.isEmpty(item.getNotificationTimezone())) {
            return NetgearUtils.getDateForNotifications(modifiedAt, item.getNotificationTimezone()) + " " +
                    item.getNotificationTimezoneCode();
        }

        return NetgearUtils.getDateForNotifications(modifiedAt, activity.getResources().getString(R.string.UTC)) +
                " " + activity.getResources().getString(R.string.UTC);
    }

    private ArrayList<GetDeviceListModel> sortByModifiedAt(ArrayList<GetDeviceListModel> list) {
        // Sorts the list in place, so the lists held by the caller's map are reordered too; null
        // or single-item lists are returned unchanged.
        if (list != null && list.size() > 1) {
            Collections.sort(list, (lhs, rhs) -> compareByModifiedAt(lhs, rhs));
        }
        return list;
    }

    private static int compareByModifiedAt(GetDeviceListModel lhs, GetDeviceListModel rhs) {
        // Reversed string comparison gives descending order; because it compares text, "900" ranks
        // ahead of "1000".
        return rhs.getModifiedAt().compareTo(lhs.getModifiedAt());
    }

    /**
     * Every group and child row can be swiped.
     */
    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return true;

    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    /**
     * Caches the child views of both header and child rows; each layout only fills the fields it
     * contains.
     */
    class ListRowHolder {
        ImageView arrowIcon;
        TextView typeText;
        TextView deviceNameText;
        TextView descriptionText;
        TextView timeText;
        View indicatorView;
        View outerView;
        View lastView;

        ListRowHolder(View view) {
            arrowIcon = view.findViewById(R.id.open_close_arrow);
            typeText = view.findViewById(R.id.notification_type_tv);
            deviceNameText = view.findViewById(R.id.tv_device_name);
            descriptionText = view.findViewById(R.id.txtDescrp);
            timeText = view.findViewById(R.id.txtTime);
            indicatorView = view.findViewById(R.id.viewIndicator);
            outerView = view.findViewById(R.id.outerView);
            lastView = view.findViewById(R.id.lastView);
            view.setTag(this);
        }
    }

    private void getValueFromHashMap(LinkedHashMap<String, ArrayList<GetDeviceListModel>> notificationHashMap) {
        NetgearUtils.showLog(logTag, "getValueFromHashMap called");
        // Every field is reset first, so a key missing from the new map leaves an empty list
        // instead of the previous data.
        listValuesList = new ArrayList<>();
        this.criticalList = new ArrayList<>();
        this.warningList = new ArrayList<>();
        this.notificationsList = new ArrayList<>();

        for (String key : notificationHashMap.keySet()) {
            listValuesList.add(key);

            if (key.equalsIgnoreCase("CRITICAL")) {
                // Keys are compared case-insensitively here, while the child lookups use exact
                // case.
                criticalList = notificationHashMap.get(key);
            } else if (key.equalsIgnoreCase("WARNINGS")) {
                warningList = notificationHashMap.get(key);
            } else if (key.equalsIgnoreCase("NOTIFICATIONS")) {
                notificationsList = notificationHashMap.get(key);
            } else {
                NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
            }
        }

        criticalList = sortByModifiedAt(criticalList);
        warningList = sortByModifiedAt(warningList);
        notificationsList = sortByModifiedAt(notificationsList);
    }

    private void bindChildRow(ListRowHolder holder, int groupPosition, int childPosition) {
        GetDeviceListModel item;
        int totalChild;

        // Chooses the list and the indicator per group: a red drawable for critical, yellow for
        // warnings, a plain white colour for the rest.
        switch (listValuesList.get(groupPosition)) {
            case "CRITICAL":
                item = criticalList.get(childPosition);
                totalChild = criticalList.size();
                holder.indicatorView.setBackgroundResource(R.drawable.notification_red);
                break;
            case "WARNINGS":
                item = warningList.get(childPosition);
                totalChild = warningList.size();
                holder.indicatorView.setBackgroundResource(R.drawable.notification_yellow);
                break;
            default:
                item = notificationsList.get(childPosition);
                totalChild = notificationsList.size();
                holder.indicatorView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                break;
        }

        bindChildData(holder, item, totalChild, childPosition);
    }

    private void bindChildData(ListRowHolder holder, GetDeviceListModel item, int totalChild, int childPosition) {
        holder.deviceNameText.setText(firstNonEmpty(item.getDeviceName(), item.getDeviceSerial()));
        // The position is made 1-based to compare with the list size.
        updateLastViewVisibility(holder, totalChild, childPosition + 1);
        holder.descriptionText.setText(formatMacAddresses(item.getDescription()));
        holder.timeText.setText(formatModifiedTime(item));
    }

    private void updateLastViewVisibility(ListRowHolder holder, int totalChild, int currentChild) {
        // For the last row, for example position 2 of 3 giving 3 == 3, lastView is hidden and
        // outerView shown; every other row does the reverse.
        if (totalChild == currentChild) {
            holder.lastView.setVisibility(View.GONE);
            holder.outerView.setVisibility(View.VISIBLE);
        } else {
            holder.lastView.setVisibility(View.VISIBLE);
            holder.outerView.setVisibility(View.GONE);
        }
    }

}
