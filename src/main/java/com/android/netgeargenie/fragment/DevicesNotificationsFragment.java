/*
 * Shows one device's alarms in a swipeable, expandable list grouped into critical, warning and
 * notification sections. It pages the alarms in from the server and lets the user filter them,
 * delete one, or open the share-diagnostics and delete-all screens. onResume clears the list and
 * offset and calls loadNotifications; each successful page is merged into notificationList without
 * repeating non-empty ids, and refreshNotifications then runs severity filtering, time filtering
 * and groupNotifications to rebuild the adapter data. The applied filters live in severityFilter
 * and timeFilter as space-separated tokens, while selectedSeverity and selectedTime hold the
 * filter dialog's pending choice. The checkbox fields are bound only when showFilterDialog
 * inflates its dialog, so the filters that read checkboxes can run only after the dialog has been
 * opened.
 */
package com.android.netgeargenie.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.NotificationListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.RelativeLayoutTouchListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.notifications.NotificationListApiResponse;
import com.android.netgeargenie.swipeexpandablelist.expandablelistview.SwipeMenuExpandableCreator;
import com.android.netgeargenie.swipeexpandablelist.expandablelistview.SwipeMenuExpandableListView;
import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.SwipeMenu;
import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.SwipeMenuItem;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the OnCheckedChangeListener for all eight checkboxes of the filter dialog;
 * onCheckedChanged tells them apart by view id, so every checkbox shares one callback.
 */
public class DevicesNotificationsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Used as the log tag and also sent as the fromScreen argument when the delete-all screen is
     * opened.
     */
    private final String tag = DevicesNotificationsFragment.class.getSimpleName();
    private Activity activity;
    private View rootView;
    /**
     * Injected in onCreateView before any other use; it supplies the user role, the cloud user id
     * for URLs and the stored last-updated text.
     */
    @Inject
    DataManager dataManager;
    /**
     * Shown when there are no notifications at all, as opposed to noAlarmLayout, which
     * groupNotifications shows when filtering leaves every group empty.
     */
    private ScrollView noAlarmScrollView;
    private LinearLayout noAlarmLayout;
    /**
     * Applied severity tokens, tested with contains, so extra or leading spaces left behind by
     * String.replace in filterBySeverity do not change the result.
     */
    private String severityFilter = "CRITICAL WARNINGS NOTIFICATIONS";
    /**
     * Applied time tokens; the filters test HOUR, DAY and All here, but the 30-day window is
     * decided by the shared AppUtilsBean time filter instead.
     */
    private String timeFilter = "DAY HOUR 1MONTH All";
    /**
     * progressLayout is the small spinner shown during load-more, while loadingBarLayout is the
     * full loader shown when loadNotifications is called with isShowLoader true.
     */
    private RelativeLayout progressLayout;
    private RelativeLayout loadingBarLayout;
    private SwipeMenuExpandableListView notificationListView;
    private NotificationListAdapter notificationListAdapter;
    /**
     * Page offset placed in the request URL; the list listener advances it by the server's page
     * limit after every non-empty page, and onResume resets it to zero.
     */
    private int notificationOffset = 0;
    /**
     * Guards loadMore against a second request while one is in flight; each outcome of both API
     * listeners clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Set false when a page comes back shorter than the page limit, empty, or with the no-more
     * code, which stops loadMore from issuing requests until the next onResume.
     */
    private boolean hasMoreNotifications = true;
    /**
     * These three lists are replaced on every groupNotifications call and are the same objects
     * stored in groupedNotifications, so onSwipeDelete can index them by child position.
     */
    private ArrayList<GetDeviceListModel> criticalList = new ArrayList<>();
    private ArrayList<GetDeviceListModel> warningsList = new ArrayList<>();
    private ArrayList<GetDeviceListModel> informationList = new ArrayList<>();
    /**
     * Holds one title per non-empty group in the same order as groupedNotifications, so a group
     * position from the swipe menu maps to its section title.
     */
    private ArrayList<String> groupTitles = new ArrayList<>();
    /**
     * A LinkedHashMap keeps insertion order, which is always critical, then warnings, then
     * notifications, for whichever groups are non-empty.
     */
    private LinkedHashMap<String, ArrayList<GetDeviceListModel>> groupedNotifications = new LinkedHashMap<>();
    /**
     * Pending severity choice of the open dialog; applyFilters treats a blank value as no severity
     * selected, and otherwise the checkboxes decide the actual tokens.
     */
    private String selectedSeverity = "CRITICAL WARNINGS NOTIFICATIONS";
    /**
     * Full unfiltered set of loaded notifications; filtering never removes from it, only the
     * delete listeners do.
     */
    private ArrayList<GetDeviceListModel> notificationList;
    private String deviceName = "", networkId = "", lastCalledTime = "";
    private String sDeviceSerialNumber = "";
    private String selectedTime = "DAY HOUR 1MONTH All";
    /**
     * Role "4" has no 30-day option: its row is hidden in the dialog, the default time filter
     * omits 1MONTH, and select-all-time needs only hour and day.
     */
    private String userRole = "";
    private TextView selectAllTextView;
    /**
     * These fields point at the views of the most recently inflated filter dialog and stay null
     * until showFilterDialog has run once.
     */
    private AppCompatCheckBox notificationsCheckBox, warningsCheckBox, criticalCheckBox, selectAllCheckBox,
            allTimeCheckBox, last30DaysCheckBox, dayCheckBox, hourCheckBox;
    /**
     * Lives in the list's header view and shows the stored last-updated text; several methods hide
     * it when the filtered list is empty.
     */
    private TextView loaderTextView;

    public DevicesNotificationsFragment() {
    }

    /**
     * First brings severityFilter in line with the three severity checkboxes, then keeps the items
     * whose alarm type is 1, 2 or 3 when the matching token is present. Because it reads the
     * checkboxes, it is reached only through applyFilters.
     */
    private List<GetDeviceListModel> filterBySeverity(List<GetDeviceListModel> notificationAllList) {
        NetgearUtils.showLog(tag, "severityFilter: " + severityFilter);

        List<GetDeviceListModel> severityFilteredList = new ArrayList<>();

        NetgearUtils.showLog(tag, "checkCritical: " + criticalCheckBox.isChecked());
        // For each token the stored filter is reconciled with its checkbox: a token is removed if
        // its box is unchecked and appended if the box is checked and the token is missing.
        if (severityFilter.contains("CRITICAL")) {
            if (!criticalCheckBox.isChecked()) {
                // Removing a token leaves its surrounding spaces, e.g. "CRITICAL WARNINGS
                // NOTIFICATIONS" without WARNINGS becomes "CRITICAL  NOTIFICATIONS"; later
                // contains checks still work on that string.
                severityFilter = severityFilter.replace("CRITICAL", "");
            }
        } else {
            if (criticalCheckBox.isChecked()) {
                // Appending without a separator when the filter is empty avoids a leading space;
                // otherwise "CRITICAL" joins with one space.
                if (severityFilter.isEmpty()) {
                    severityFilter = severityFilter + "CRITICAL";
                } else {
                    severityFilter = severityFilter + " " + "CRITICAL";
                }
            }
        }

        NetgearUtils.showLog(tag, "checkWarning: " + warningsCheckBox.isChecked());
        if (severityFilter.contains("WARNINGS")) {
            if (!warningsCheckBox.isChecked()) {
                severityFilter = severityFilter.replace("WARNINGS", "");
            }
        } else {
            if (warningsCheckBox.isChecked()) {
                if (severityFilter.isEmpty()) {
                    severityFilter = severityFilter + "WARNINGS";
                } else {
                    severityFilter = severityFilter + " " + "WARNINGS";
                }
            }
        }

        NetgearUtils.showLog(tag, "checkNotification: " + notificationsCheckBox.isChecked());
        if (severityFilter.contains("NOTIFICATIONS")) {
            if (!notificationsCheckBox.isChecked()) {
                severityFilter = severityFilter.replace("NOTIFICATIONS", "");
            }
        } else {
            if (notificationsCheckBox.isChecked()) {
                if (severityFilter.isEmpty()) {
                    severityFilter = severityFilter + "NOTIFICATIONS";
                } else {
                    severityFilter = severityFilter + " " + "NOTIFICATIONS";
                }
            }
        }

        NetgearUtils.showLog(tag, "AppConstants.deviceTypeFilter: " + severityFilter);
        // Each item has a single alarm type, so at most one of the three checks can add it and no
        // item is added twice; types other than 1, 2 and 3 are dropped here.
        if (notificationAllList != null) {
            for (int severityIndex = 0; severityIndex < notificationAllList.size(); severityIndex++) {
                if (severityFilter.contains("CRITICAL")) {
                    if (NetgearUtils.convertStringToInt(notificationAllList.get(severityIndex).getAlarmType()) == 1) {
                        severityFilteredList.add(notificationAllList.get(severityIndex));
                    }
                }
                if (severityFilter.contains("WARNINGS")) {
                    if (NetgearUtils.convertStringToInt(notificationAllList.get(severityIndex).getAlarmType()) == 2) {
                        severityFilteredList.add(notificationAllList.get(severityIndex));
                    }
                }
                if (severityFilter.contains("NOTIFICATIONS")) {
                    if (NetgearUtils.convertStringToInt(notificationAllList.get(severityIndex).getAlarmType()) == 3) {
                        severityFilteredList.add(notificationAllList.get(severityIndex));
                    }
                }
            }
        }
        return severityFilteredList;
    }

    /**
     * Reconciles the time tokens with the hour, day, 30-day and all-time checkboxes, then keeps
     * the items whose age in minutes falls inside any selected window. Like filterBySeverity, it
     * reads the checkboxes and is reached only through applyFilters.
     */
    private List<GetDeviceListModel> filterByTime(List<GetDeviceListModel> notificationAllList) {
        NetgearUtils.showLog(tag, "timeFilter: " + timeFilter);
        List<GetDeviceListModel> timeFilteredList = new ArrayList<>();
        NetgearUtils.showLog(tag, "mCheckboxHour: " + hourCheckBox.isChecked());
        // Same add-or-remove reconciliation as for severity, applied to the HOUR token of
        // timeFilter.
        if (timeFilter.contains("HOUR")) {
            if (!hourCheckBox.isChecked()) {
                timeFilter = timeFilter.replace("HOUR", "");
            }
        } else {
            if (hourCheckBox.isChecked()) {
                if (timeFilter.isEmpty()) {
                    timeFilter = timeFilter + "HOUR";
                } else {
                    timeFilter = timeFilter + " " + "HOUR";
                }
            }
        }
        NetgearUtils.showLog(tag, "mCheckboxDay: " + dayCheckBox.isChecked());
        if (timeFilter.contains("DAY")) {
            if (!dayCheckBox.isChecked()) {
                timeFilter = timeFilter.replace("DAY", "");
            }
        } else {
            if (dayCheckBox.isChecked()) {
                if (timeFilter.isEmpty()) {
                    timeFilter = timeFilter + "DAY";
                } else {
                    timeFilter = timeFilter + " " + "DAY";
                }
            }
        }

        // The 30-day token is reconciled in the shared AppUtilsBean time filter rather than in
        // timeFilter, so that choice is kept outside this fragment and read back by both time
        // filters.
        if (AppUtilsBean.getInstance().getTimeFilter().contains("1MONTH")) {
            if (!last30DaysCheckBox.isChecked()) {
                AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter().replace("1MONTH", ""));
            }
        } else {
            if (last30DaysCheckBox.isChecked()) {
                if (AppUtilsBean.getInstance().getTimeFilter().isEmpty()) {
                    AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter() + "1MONTH");
                } else {
                    AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter() + " " + "1MONTH");
                }
            }
        }

        NetgearUtils.showLog(tag, "checkAllTime: " + allTimeCheckBox.isChecked());
        // The All token is reconciled last; when it is present, the loop below keeps every item
        // whatever its age.
        if (timeFilter.contains("All")) {
            if (!allTimeCheckBox.isChecked()) {
                timeFilter = timeFilter.replace("All", "");
            }
        } else {
            if (allTimeCheckBox.isChecked()) {
                if (timeFilter.isEmpty()) {
                    timeFilter = timeFilter + "All";
                } else {
                    timeFilter = timeFilter + " " + "All";
                }
            }
        }
        NetgearUtils.showLog(tag, "deviceTimeFilter: " + timeFilter);

        if (notificationAllList != null) {
            for (int i = 0; i < notificationAllList.size(); i++) {
                // Dividing by 1000 gives the current time in seconds, which the subtraction
                // compares with modifiedAt parsed as a number of seconds.
                long currentTimeInMilis = System.currentTimeMillis() / 1000;
                String notificationTime = notificationAllList.get(i).getModifiedAt();
                // The age is in whole minutes: an item modified 5,400 seconds ago gives (now −
                // modifiedAt) / 60 = 90, which fails the 60-minute hour window but passes the
                // 1,440-minute day window.
                long timeDifference = (currentTimeInMilis - NetgearUtils.convertStringToLong(notificationTime)) / 60;
                // All short-circuits the window checks, so the hour, day and 30-day tokens are
                // ignored while All is present.
                if (timeFilter.contains("All")) {
                    timeFilteredList.add(notificationAllList.get(i));
                } else {
                    // isAdded stops an item that fits several overlapping windows from being added
                    // more than once; e.g. a 30-minute-old item with DAY and HOUR selected is
                    // added by DAY and skipped by HOUR.
                    boolean isAdded = false;
                    if (timeFilter.contains("DAY")) {
                        if (timeDifference <= 1440) {
                            //within one day, 24hrs
                            timeFilteredList.add(notificationAllList.get(i));
                            isAdded = true;
                        } else {
                            NetgearUtils.showLog(tag, "Greater then one day");
                        }
                    }
                    if (timeFilter.contains("HOUR")) {
                        if (timeDifference <= 60) {
                            //within one hours
                            if (!isAdded) {
                                timeFilteredList.add(notificationAllList.get(i));
                                isAdded = true;
                            } else {
                                NetgearUtils.showLog(tag, "Already added hour");
                            }
                        } else {
                            NetgearUtils.showLog(tag, "Greater then one hour");
                        }
                    }
                    // 43,200 minutes is 30 days; isAdded is not updated here because this is the
                    // last window checked for the item.
                    if (AppUtilsBean.getInstance().getTimeFilter().contains("1MONTH")) {
                        if (timeDifference <= 43200) {
                            //within 30days
                            if (isAdded) {
                                NetgearUtils.showLog(tag, "Already added days");
                            } else {
                                timeFilteredList.add(notificationAllList.get(i));
                            }
                        } else {
                            NetgearUtils.showLog(tag, "Greater then 30 days");
                        }
                    }
                }
            }
        } else {
            NetgearUtils.showLog(tag, "List is empty.");
        }
        return timeFilteredList;
    }

    /**
     * Sends a DELETE whose JSON body lists the one id under both notificationIds and
     * esNotificationIds, with a blocking please-wait dialog and the account header.
     * createDeleteListener receives the same id so it can retry the call or remove the entry
     * locally.
     */
    private void deleteNotification(String notificationId) {
        JSONObject jRequest = new JSONObject();
        try {
            JSONArray mArray = new JSONArray();
            mArray.put(notificationId);
            jRequest.put("notificationIds", mArray);
            jRequest.put("esNotificationIds", mArray);
            NetgearUtils.showLog(tag, "" + jRequest);
            /*uri*/
            String mURLDeleteAlarm = AppConstants.WEBSERVICE_API_URL + "device/v2/notification/" + dataManager.getUserOneCloudID();
            String mURLDeleteAlarmUrl = mURLDeleteAlarm.trim();
            NetgearUtils.showLog(tag, "Delete Notification API Url : " + mURLDeleteAlarmUrl + "\n Request : \n" + jRequest);
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.DELETE).url(mURLDeleteAlarmUrl).jObjRequest(jRequest).isShowDialog(true)
                    .loaderMsg(activity.getResources().getString(R.string.please_wait)).contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER)
                    .build();
            callAPI(apiJsonObjectRequestBuilder, createDeleteListener(notificationId));
        } catch (JSONException e) {
            NetgearUtils.showErrorLog(tag, "print exception : " + e.getMessage());
        }
    }

    /**
     * Builds the listener for a single delete. It uses the captured id both to repeat the request
     * and to find the entry to drop from notificationList.
     */
    private WebAPIStatusListener createDeleteListener(String notificationId) {
        return new WebAPIStatusListener() {
            // On failure it hides the dashboard progress and shows the server's error text, but
            // only while this fragment is still the dashboard's current screen.
            @Override
            public void failureStatus(Object... response) {
                MainDashBoard.getInstance().hideProgress();
                if (response != null) {
                    String sErrorString = (String) response[0];
                    NetgearUtils.showLog(tag, " Response : " + sErrorString);
                    if (MainDashBoard.currentFragment instanceof DevicesNotificationsFragment) {
                        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().title("")
                                .boolIsNeedToShowTitle(false).strMsg(sErrorString).boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();
                        showCustomDialog(customDialogBuilder);
                    }
                }
            }

            // A false status either repeats the delete when the flag at response[3] is true, or
            // removes the entry locally and refreshes the list.
            @Override
            public void falseStatus(Object... response) {
                NetgearUtils.hideProgressDialog();
                if (response != null) {
                    // When that flag is set, the same delete is sent again with the same id, and
                    // each such reply triggers another attempt.
                    boolean boolIsToken = (boolean) response[3];
                    if (boolIsToken) {
                        deleteNotification(notificationId);
                    } else {
                        String notificationID = notificationId;
                        if (notificationList != null) {
                            // The page merge keeps non-empty ids unique in notificationList, so at
                            // most one entry matches and is removed.
                            for (int i = 0; i < notificationList.size(); i++) {
                                GetDeviceListModel getDeviceListModel = notificationList.get(i);
                                if (getDeviceListModel != null && getDeviceListModel.getId() != null
                                        && !TextUtils.isEmpty(getDeviceListModel.getId())) {
                                    if (!TextUtils.isEmpty(notificationID)) {
                                        if (getDeviceListModel.getId().equals(notificationID)) {
                                            /*Remove notification if deleted from API*/
                                            notificationList.remove(i);
                                        }
                                    }
                                }
                            }
                            // The refresh uses the stored filters rather than the dialog
                            // checkboxes, so the list keeps its current filtering after the
                            // removal.
                            refreshNotifications(notificationList, false);
                        }
                    }
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                }
            }

            // On success the deleted entry is removed from notificationList and the list is
            // regrouped under the stored filters, as in the false-status path.
            @Override
            public void trueStatus(Object... response) {
                NetgearUtils.showLog(tag, "DevicesFragment success");
                NetgearUtils.hideProgressDialog();
                if (response != null) {
                    String notificationID = notificationId;
                    if (notificationList != null) {
                        for (int i = 0; i < notificationList.size(); i++) {
                            GetDeviceListModel getDeviceListModel = notificationList.get(i);
                            if (getDeviceListModel != null && getDeviceListModel.getId() != null
                                    && !TextUtils.isEmpty(getDeviceListModel.getId())) {
                                if (!TextUtils.isEmpty(notificationID)) {
                                    if (getDeviceListModel.getId().equals(notificationID)) {
                                        /*Remove notification if deleted from API*/
                                        notificationList.remove(i);
                                    }
                                }
                            }
                        }
                        refreshNotifications(notificationList, false);
                    }
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                }
            }
        };
    }

    /**
     * Requests one page of device alarms at the current offset, using the network header and the
     * support user id, with no blocking dialog. The reply goes to createNotificationListener,
     * which merges the page into notificationList.
     */
    private void loadNotifications(boolean isShowLoader) {
        HeaderViewManager.getInstance().setProgressLoader(false, false);
        if (NetgearUtils.isOnline(activity)) {
            // isShowLoader is true for the first load from onResume, which shows the full loader
            // and hides the empty view; loadMore passes false and relies on progressLayout
            // instead.
            if (isShowLoader) {
                loadingBarLayout.setVisibility(View.VISIBLE);
                noAlarmScrollView.setVisibility(View.GONE);
            } else {
                loadingBarLayout.setVisibility(View.GONE);
            }
            try {
                JSONObject jObject = new JSONObject();
                NetgearUtils.showLog(tag, "" + jObject);
                // The path carries the serial number, the paging offset and the cloud user id in
                // that order, e.g. offset 0 for the first page after onResume.
                String mURLDeviceListInfo = AppConstants.WEBSERVICE_API_URL + "device/v1/deviceAlarm/" + sDeviceSerialNumber + "/" + notificationOffset + "/" + dataManager.getUserOneCloudID();
                String mURLDeviceListInfoUrl = mURLDeviceListInfo.trim();
                NetgearUtils.showLog(tag, "Get Notification API Url : " + mURLDeviceListInfoUrl + "\n Request : \n" + jObject);
                ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                        .methodType(Request.Method.GET).url(mURLDeviceListInfoUrl).jObjRequest(jObject).isShowDialog(false)
                        .isUseSupportUserId(true).contentType("application/json").headerType(AppConstants.NETWORK_HEADER)
                        .build();
                callAPI(apiJsonObjectRequestBuilder, createNotificationListener(isShowLoader));

            } catch (Exception e) {
                NetgearUtils.showLog(tag, "print exception1 : " + e.getMessage());
            }
        } else {
            // Offline, no request is made and only an alert is shown.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Keeps the select-all severity box in step with the three severity boxes after one of them
     * changes, and empties selectedSeverity once none is checked.
     */
    private void updateSelectAllSeverity() {
        if (criticalCheckBox.isChecked() && warningsCheckBox.isChecked() && notificationsCheckBox.isChecked()) {
            // The listener is detached before setChecked so that changing select-all here does not
            // run onSelectAllSeverityToggled, which would force all three boxes to match it.
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllTextView.setText(activity.getResources().getString(R.string.select_all));
            selectAllCheckBox.setChecked(true);
            selectedSeverity = "CRITICAL WARNINGS NOTIFICATIONS";
        } else {
            selectAllTextView.setText(activity.getResources().getString(R.string.select_all));
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(false);
            // selectedSeverity is emptied only when every box is off; otherwise it keeps its last
            // non-empty value, which applyFilters needs only as a sign that something is selected.
            if (!criticalCheckBox.isChecked() && !warningsCheckBox.isChecked() && !notificationsCheckBox.isChecked()) {
                selectedSeverity = "";
            }
        }
        // Re-attached in both branches so that later user taps on select-all are handled again.
        selectAllCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Mirrors updateSelectAllTime's logic for severity: all-time is checked once every visible
     * time box is on, which for role "4" means hour and day only, because that role has no 30-day
     * row.
     */
    private void updateSelectAllTime() {
        if ((userRole.equals("4") && hourCheckBox.isChecked() && dayCheckBox.isChecked()) ||
                (!userRole.equals("4") && hourCheckBox.isChecked() &&
                        dayCheckBox.isChecked() && last30DaysCheckBox.isChecked())) {
            allTimeCheckBox.setOnCheckedChangeListener(null);
            allTimeCheckBox.setChecked(true);
            // The leading space only marks the selection as non-blank; applyFilters compares
            // trimmed values.
            selectedTime = " " + "All";
        } else {
            allTimeCheckBox.setOnCheckedChangeListener(null);
            allTimeCheckBox.setChecked(false);
            // selectedTime is cleared only when hour, day and 30-day are all unchecked, which
            // makes applyFilters ask for a time filter.
            if (!hourCheckBox.isChecked() && !dayCheckBox.isChecked() &&
                    !last30DaysCheckBox.isChecked()) {
                selectedTime = "";
            }
        }
        allTimeCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Chooses between the no-data view and the grouped list once a page reply has been handled.
     */
    private void updateNotificationView() {
        // The no-data branch attaches a fresh adapter over groupedNotifications, which onResume
        // has just emptied, so the list shows nothing but its header.
        if (notificationList == null || notificationList.isEmpty()) {
            progressLayout.setVisibility(View.INVISIBLE);
            noAlarmScrollView.setVisibility(View.VISIBLE);
            noAlarmLayout.setVisibility(View.GONE);
            notificationListAdapter = new NotificationListAdapter(activity, groupedNotifications);
            notificationListView.setAdapter(notificationListAdapter);
            if (loaderTextView != null && groupedNotifications != null && groupedNotifications.size() <= 0) {
                loaderTextView.setVisibility(View.GONE);
            }
        } else {
            // With data present, the list is regrouped under the stored filters and the header
            // shows the last-updated text saved by the list listener.
            refreshNotifications(notificationList, false);
            noAlarmScrollView.setVisibility(View.GONE);
            if (loaderTextView != null && groupedNotifications != null && !groupedNotifications.isEmpty()) {
                loaderTextView.setVisibility(View.VISIBLE);
            }
            lastCalledTime = dataManager.getDeviceNotificationLastCalledTime();
            if (loaderTextView != null && !TextUtils.isEmpty(lastCalledTime)) {
                loaderTextView.setText(lastCalledTime);
                loaderTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only permission types 1 and 3 may delete; for any other type the swipe action does nothing.
     */
    private void deleteIfPermitted(String notificationId) {
        int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, false);
        if (userPermissionType == 1 || userPermissionType == 3) {
            deleteNotification(notificationId);
        }
    }

    /**
     * Splits the filtered list by alarm type into the three section lists and publishes them to
     * the adapter, then picks which empty-state view to show.
     */
    private void groupNotifications(List<GetDeviceListModel> list) {
        // Fresh list and map objects are created on every call, so the adapter and onSwipeDelete
        // always work on the current grouping.
        criticalList = new ArrayList<>();
        warningsList = new ArrayList<>();
        informationList = new ArrayList<>();
        groupTitles = new ArrayList<>();
        groupedNotifications = new LinkedHashMap<>();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Type 1 goes to critical and type 2 to warnings; every other type falls to the
                // notifications group.
                if (NetgearUtils.convertStringToInt(list.get(i).getAlarmType()) == 1) { // Critical
                    criticalList.add(list.get(i));
                } else if (NetgearUtils.convertStringToInt(list.get(i).getAlarmType()) == 2) {// Warnings
                    warningsList.add(list.get(i));
                } else { //Notifications
                    informationList.add(list.get(i));
                }
            }
            // A group and its title are added only when non-empty, e.g. with no warnings the
            // titles are CRITICAL, NOTIFICATIONS and group position 1 means notifications.
            if (criticalList != null && !criticalList.isEmpty()) {
                groupTitles.add("CRITICAL");
                groupedNotifications.put("CRITICAL", criticalList);
            }
            if (warningsList != null && !warningsList.isEmpty()) {
                groupTitles.add("WARNINGS");
                groupedNotifications.put("WARNINGS", warningsList);
            }
            if (informationList != null && !informationList.isEmpty()) {
                groupTitles.add("NOTIFICATIONS");
                groupedNotifications.put("NOTIFICATIONS", informationList);
            }
        } else {
            NetgearUtils.showLog(tag, "List is empty");
        }

        // The adapter is created once and later fed the new map through updateList;
        // updateNotificationView may replace it when the list is empty.
        if (notificationListAdapter == null) {
            notificationListAdapter = new NotificationListAdapter(activity, groupedNotifications);
            notificationListView.setAdapter(notificationListAdapter);
        } else {
            notificationListAdapter.updateList(groupedNotifications);
        }

        progressLayout.setVisibility(View.GONE);
        // When filtering leaves no group, the header text is hidden and noAlarmLayout is shown;
        // otherwise both empty-state views are hidden.
        if (groupedNotifications != null && groupedNotifications.size() <= 0) {
            if (noAlarmScrollView != null && loaderTextView != null) {
                loaderTextView.setVisibility(View.GONE);
                noAlarmLayout.setVisibility(View.VISIBLE);
            } else {
                noAlarmLayout.setVisibility(View.GONE);
                if (noAlarmScrollView != null) {
                    noAlarmScrollView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            noAlarmLayout.setVisibility(View.GONE);
            if (noAlarmScrollView != null) {
                noAlarmScrollView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Handles every filter-dialog checkbox. Checking one time or severity box sets the pending
     * value to that single token, which only marks the choice as non-blank, and then re-syncs the
     * matching select-all box.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int iViewId = buttonView.getId();
        switch (iViewId) {
            // The 30-day box follows the same pattern as hour and day; unchecking it leaves
            // selectedTime unchanged unless no time box is left checked.
            case R.id.check_30day:
                if (last30DaysCheckBox.isChecked()) {
                    selectedTime = " 1MONTH";//special case
                }
                NetgearUtils.showLog(tag, "check 30 days clicked: " + last30DaysCheckBox.isChecked());
                updateSelectAllTime();
                break;
            // Select-all severity and all-time delegate to helpers that set the individual boxes,
            // which in turn re-enter this method.
            case R.id.check_all:
                NetgearUtils.showLog(tag, "checkAll clicked: " + selectAllCheckBox.isChecked());
                onSelectAllSeverityToggled();
                break;
            case R.id.check_all_time:
                NetgearUtils.showLog(tag, "checkAllTime clicked: " + allTimeCheckBox.isChecked());
                onAllTimeToggled();
                break;
            case R.id.check_critical:
                NetgearUtils.showLog(tag, "checkCritical clicked: " + criticalCheckBox.isChecked());
                if (criticalCheckBox.isChecked()) {
                    selectedSeverity = " CRITICAL";
                }
                updateSelectAllSeverity();
                break;
            case R.id.check_day:
                if (dayCheckBox.isChecked()) {
                    selectedTime = " DAY";
                }
                NetgearUtils.showLog(tag, "mCheckboxDay clicked: " + dayCheckBox.isChecked());
                updateSelectAllTime();
                break;
            case R.id.check_hour:
                if (hourCheckBox.isChecked()) {
                    selectedTime = " HOUR";
                }
                NetgearUtils.showLog(tag, "mCheckboxHour clicked: " + hourCheckBox.isChecked());
                updateSelectAllTime();
                break;
            case R.id.check_notification:
                if (notificationsCheckBox.isChecked()) {
                    selectedSeverity = " NOTIFICATIONS";
                }
                NetgearUtils.showLog(tag, "checkNotification clicked: " + notificationsCheckBox.isChecked());
                updateSelectAllSeverity();
                break;
            case R.id.check_warning:
                if (warningsCheckBox.isChecked()) {
                    selectedSeverity = " WARNINGS";
                }
                NetgearUtils.showLog(tag, "checkWarning clicked: " + warningsCheckBox.isChecked());
                updateSelectAllSeverity();
                break;
        }
    }

    /**
     * Checks or clears all three severity boxes. Each box whose state changes re-enters
     * onCheckedChanged and updateSelectAllSeverity, which may briefly clear select-all until the
     * last box is set, after which selectedSeverity is set to all three tokens or to empty.
     */
    private void onSelectAllSeverityToggled() {
        if (selectAllCheckBox.isChecked()) {
            selectAllTextView.setText(activity.getResources().getString(R.string.select_all));
            criticalCheckBox.setChecked(true);
            warningsCheckBox.setChecked(true);
            notificationsCheckBox.setChecked(true);
            selectedSeverity = "CRITICAL WARNINGS NOTIFICATIONS";
        } else {
            selectAllTextView.setText(activity.getResources().getString(R.string.select_all));
            criticalCheckBox.setChecked(false);
            warningsCheckBox.setChecked(false);
            notificationsCheckBox.setChecked(false);
            selectedSeverity = "";
        }
    }

    /**
     * Checks hour and day, plus 30-day unless the role is "4", or clears all three; each changed
     * box re-enters onCheckedChanged, and selectedTime is then set to " All" or to empty.
     */
    private void onAllTimeToggled() {
        if (allTimeCheckBox.isChecked()) {
            hourCheckBox.setChecked(true);
            dayCheckBox.setChecked(true);
            if (!userRole.equals("4")) {
                last30DaysCheckBox.setChecked(true);
            }
            selectedTime = " " + "All";
        } else {
            hourCheckBox.setChecked(false);
            dayCheckBox.setChecked(false);
            last30DaysCheckBox.setChecked(false);
            selectedTime = "";
        }
    }

    /**
     * Applies the dialog only when both pending selections are non-blank: it copies them into the
     * stored filters and refreshes with the checkbox-reading filters, which rewrite those strings
     * from the actual box states.
     */
    private void applyFilters(Dialog dialogNotificationFilter, View view) {
        // Example: with critical checked and warnings and notifications unchecked,
        // selectedSeverity may still be " CRITICAL" or the full string, but filterBySeverity trims
        // severityFilter down to CRITICAL.
        if (!selectedSeverity.trim().isEmpty() && !selectedTime.trim().isEmpty()) {
            severityFilter = selectedSeverity;
            timeFilter = selectedTime;
            refreshNotifications(notificationList, true);
            dialogNotificationFilter.dismiss();
        } else if (selectedSeverity.trim().isEmpty() && selectedTime.trim().isEmpty()) {
            // Nothing selected in either tab keeps the dialog open and shows the combined message.
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().title("")
                    .boolIsNeedToShowTitle(false).strMsg(activity.getResources().getString(R.string.please_select_at_least_one_severity_and_one_time_filter))
                    .boolIsNeedToMessage(true).btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();
            showCustomDialog(customDialogBuilder);
        } else if (selectedSeverity.isEmpty() && selectedTime.trim().isEmpty()) {
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().title("")
                    .boolIsNeedToShowTitle(false).strMsg(activity.getResources().getString(R.string.please_select_at_least_one_severity_and_one_time_filter))
                    .boolIsNeedToMessage(true).btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();
            showCustomDialog(customDialogBuilder);
        } else if (selectedSeverity.isEmpty()) {
            // A severity that is exactly empty while some time is selected gets the severity-only
            // message.
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().title("")
                    .boolIsNeedToShowTitle(false).strMsg(activity.getResources().getString(R.string.please_select_at_least_one_severity_filter))
                    .boolIsNeedToMessage(true).btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();
            showCustomDialog(customDialogBuilder);
        } else if (selectedTime.trim().isEmpty()) {
            // A blank time with some severity selected gets the time-only message; the dialog
            // stays open in every error case.
            CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().title("")
                    .boolIsNeedToShowTitle(false).strMsg(activity.getResources().getString(R.string.please_select_at_least_one_time_filter))
                    .boolIsNeedToMessage(true).btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();
            showCustomDialog(customDialogBuilder);
        }
    }

    /**
     * Makes the severity tab active: its panel is shown, the time panel hidden, and the teal color
     * is used both for its title and for its indicator bar.
     */
    private static void showSeverityTab(LinearLayout severityLayout, LinearLayout timeLayout, TextView tv_severity, int tealActiveTopTabTextColor, TextView tv_time, int passiveTopTabTextColor, RelativeLayout tabIndLeftRl, RelativeLayout tabIndRightRl, int passiveTopTabIndicatorColor, View view) {
        severityLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
        tv_severity.setTextColor(tealActiveTopTabTextColor);
        tv_time.setTextColor(passiveTopTabTextColor);
        tabIndLeftRl.setBackgroundColor(tealActiveTopTabTextColor);
        tabIndRightRl.setBackgroundColor(passiveTopTabIndicatorColor);
    }

    /**
     * Makes the time tab active after first re-syncing the all-time box and selectedTime with the
     * individual time boxes.
     */
    private void showTimeTab(LinearLayout severityLayout, LinearLayout timeLayout, TextView tv_severity, int passiveTopTabTextColor, TextView tv_time, int tealActiveTopTabTextColor, RelativeLayout tabIndLeftRl, int passiveTopTabIndicatorColor, RelativeLayout tabIndRightRl, View view) {
        //check if any time value is unchecked
        syncTimeCheckBoxes();
        severityLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.VISIBLE);
        tv_severity.setTextColor(passiveTopTabTextColor);
        tv_time.setTextColor(tealActiveTopTabTextColor);
        tabIndLeftRl.setBackgroundColor(passiveTopTabIndicatorColor);
        tabIndRightRl.setBackgroundColor(tealActiveTopTabTextColor);
    }

    /**
     * Closes the menu dialog, hides the dashboard footer and pushes the share-diagnostics screen
     * onto the device tab, passing the serial number, network id and device name.
     */
    private void openShareDiagnostics(Dialog dialogMainMenu, View view) {
        dialogMainMenu.dismiss();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        Bundle bundle = new Bundle();
        bundle.putString("fromScreen", "device_notification_fragment");
        bundle.putString("serialNo", sDeviceSerialNumber);
        bundle.putString("network_id", networkId);
        bundle.putString("deviceName", deviceName);
        Fragment fragment = new ShareDiagnosticsFragment();
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * Opens the filter dialog only while this fragment is the dashboard's current screen.
     */
    private void openFilters(Dialog dialogMainMenu, View view) {
        dialogMainMenu.dismiss();
        if (MainDashBoard.currentFragment instanceof DevicesNotificationsFragment) {
            showFilterDialog();
        }
    }

    /**
     * Uses the same permission rule as a swipe delete before opening the delete-all screen.
     */
    private void openDeleteAll(Dialog dialogMainMenu, View view) {
        dialogMainMenu.dismiss();
        int userPermissionType = NetgearUtils.getUserPermissionType(activity, true, false);
        if (userPermissionType == 1 || userPermissionType == 3) {
            openDeleteAllFragment();
        }
    }

    /**
     * Checks the all-time box when every visible time box is on, otherwise clears it and leaves
     * selectedTime holding a token of a checked box.
     */
    private void syncTimeCheckBoxes() {
        if ((userRole.equals("4") && hourCheckBox.isChecked() && dayCheckBox.isChecked()) ||
                (!userRole.equals("4") && hourCheckBox.isChecked() &&
                        dayCheckBox.isChecked() && last30DaysCheckBox.isChecked())) {
            // The dialog's listeners are attached by the time a tab is clicked, so a state change
            // of the all-time box here also runs onAllTimeToggled.
            allTimeCheckBox.setChecked(true);
            if (allTimeCheckBox.isChecked()) {
                if (!selectedTime.contains("All")) {
                    selectedTime = "All ";
                }
            }
        } else {
            allTimeCheckBox.setChecked(false);
            // The checks run in order and each may overwrite selectedTime, e.g. with hour and
            // 30-day checked and no matching token, the value ends as "1MONTH ".
            if (hourCheckBox.isChecked()) {
                if (!selectedTime.contains("HOUR")) {
                    selectedTime = "HOUR ";
                }
            }
            if (dayCheckBox.isChecked()) {
                if (!selectedTime.contains("DAY")) {
                    selectedTime = "DAY ";
                }
            }
            if (last30DaysCheckBox.isChecked()) {
                if (!selectedTime.contains("1MONTH")) {
                    selectedTime = "1MONTH ";
                }
            }
        }
    }

    /**
     * Loads the next page only if the server has not signalled the end, no page is already loading
     * and the device is online.
     */
    private void loadMore() {
        if (hasMoreNotifications) {
            if (!isLoadingMore && NetgearUtils.isOnline(activity)) {
                NetgearUtils.showLog(tag, "Load called");
                // The flag is set before the request so that repeated swipe or scroll events do
                // not start another request; the list listener clears it on every outcome.
                isLoadingMore = true;
                progressLayout.setVisibility(View.VISIBLE);
                loadNotifications(false);
            } else {
                NetgearUtils.showLog(tag, "Load more already called or no internet connection");
            }
        } else {
            NetgearUtils.showLog(tag, "Load more is disabled");
        }
    }

    /**
     * Pushes the delete-all screen onto the device tab with the serial number, network id and this
     * class's tag as the caller.
     */
    private void openDeleteAllFragment() {
        MainDashBoard.getInstance().manageFooterVisibility(false);
        Bundle bundle = new Bundle();
        bundle.putString("fromScreen", tag);
        bundle.putString("serialNo", sDeviceSerialNumber);
        bundle.putString("network_id", networkId);
        Fragment fragment = new DeleteAllNotificationFragment();
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * Builds and shows the filter dialog, binds the checkbox fields to its views, pre-checks them
     * from the stored filters, and only then attaches the listeners and tab handlers.
     */
    private void showFilterDialog() {
        if (severityFilter != null) {
            // filterBySeverity can leave leading or trailing spaces in severityFilter; trimming
            // here only tidies the string before it is logged and tested.
            severityFilter = severityFilter.trim();
        }
        try {
            final Dialog dialogNotificationFilter = new Dialog(activity);
            dialogNotificationFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = inflater.inflate(
                    R.layout.devices_notification_filters, null, false);
            dialogNotificationFilter.setCanceledOnTouchOutside(false);
            dialogNotificationFilter.setContentView(view);
            if (dialogNotificationFilter.getWindow() != null) {
                dialogNotificationFilter.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            LinearLayout mLlLast30Days = view.findViewById(R.id.mLlLast30Days);
            LinearLayout severityLayout, timeLayout;
            RelativeLayout crossRl;
            RelativeLayout tabSeverityRl, tabTimeRl, tabIndLeftRl, tabIndRightRl;
            Button mApplyButton;
            TextView tv_time, tv_severity;
            tabSeverityRl = view.findViewById(R.id.tab_severity_rl);
            tabTimeRl = view.findViewById(R.id.tab_time_rl);
            tabIndLeftRl = view.findViewById(R.id.tabIndLeft);
            tabIndRightRl = view.findViewById(R.id.tabIndRight);
            tv_time = view.findViewById(R.id.tv_time);
            tv_severity = view.findViewById(R.id.tv_severity);
            selectAllTextView = view.findViewById(R.id.textSelectAllSeverity);

            mApplyButton = (CustomButton) view.findViewById(R.id.mBtnApply);
            severityLayout = view.findViewById(R.id.layout_severity);
            timeLayout = view.findViewById(R.id.layout_time);
            crossRl = view.findViewById(R.id.cross_img_rel);
            // These assignments replace the checkbox fields on every open, so the filters that
            // read checkboxes follow the newest dialog.
            hourCheckBox = view.findViewById(R.id.check_hour);
            dayCheckBox = view.findViewById(R.id.check_day);
            last30DaysCheckBox = view.findViewById(R.id.check_30day);
            notificationsCheckBox = view.findViewById(R.id.check_notification);
            criticalCheckBox = view.findViewById(R.id.check_critical);
            warningsCheckBox = view.findViewById(R.id.check_warning);
            selectAllCheckBox = view.findViewById(R.id.check_all);
            allTimeCheckBox = view.findViewById(R.id.check_all_time);

            // Role "4" gets no 30-day row, matching the role's default time filter and the
            // all-time rule.
            if (dataManager.getUserRole().equals("4")) {
                mLlLast30Days.setVisibility(View.GONE);
            } else {
                mLlLast30Days.setVisibility(View.VISIBLE);
            }

            // Teal marks the active tab's title and indicator; grey titles and white indicators
            // mark the passive tab.
            int tealActiveTopTabTextColor = ContextCompat.getColor(activity, R.color.tealish_Green);
            int passiveTopTabIndicatorColor = ContextCompat.getColor(activity, R.color.white);
            int passiveTopTabTextColor = ContextCompat.getColor(activity, R.color.cool_Grey);

            /*Load selected filters*/
            NetgearUtils.showLog(tag, "diviceSeverityFilter: " + severityFilter);
            // Pre-checking happens before any listener is attached, so these setChecked calls do
            // not reach onCheckedChanged.
            if (severityFilter.contains("CRITICAL")) {
                criticalCheckBox.setChecked(true);
            }
            if (severityFilter.contains("WARNINGS")) {
                warningsCheckBox.setChecked(true);
            }
            if (severityFilter.contains("NOTIFICATIONS")) {
                notificationsCheckBox.setChecked(true);
            }
            if (criticalCheckBox.isChecked() && warningsCheckBox.isChecked() && notificationsCheckBox.isChecked()) {
                selectAllCheckBox.setChecked(true);
            }
            if (timeFilter.contains("HOUR")) {
                hourCheckBox.setChecked(true);
            }
            if (timeFilter.contains("DAY")) {
                dayCheckBox.setChecked(true);
            }
            // The 30-day box is restored from the shared AppUtilsBean filter, the same place the
            // time filters read it from.
            if (AppUtilsBean.getInstance().getTimeFilter().contains("1MONTH")) {
                last30DaysCheckBox.setChecked(true);
            }
            if (timeFilter.contains("All")) {
                allTimeCheckBox.setChecked(true);
            }
            // Syncs select-all and selectedSeverity with the restored boxes; listeners are
            // attached right after, so only user taps trigger onCheckedChanged.
            syncSeverityCheckBoxes();

            /*update checkbox states*/
            criticalCheckBox.setOnCheckedChangeListener(this);
            warningsCheckBox.setOnCheckedChangeListener(this);
            notificationsCheckBox.setOnCheckedChangeListener(this);
            allTimeCheckBox.setOnCheckedChangeListener(this);
            selectAllCheckBox.setOnCheckedChangeListener(this);
            dayCheckBox.setOnCheckedChangeListener(this);
            last30DaysCheckBox.setOnCheckedChangeListener(this);
            hourCheckBox.setOnCheckedChangeListener(this);

            // The cross closes the dialog without touching the stored filters.
            crossRl.setOnClickListener(view1 -> dismissIfNotNull(dialogNotificationFilter, view1));
            mApplyButton.setOnClickListener(view1 -> applyFilters(dialogNotificationFilter, view1));

            tabSeverityRl.setOnClickListener(v -> {
                showSeverityTab(severityLayout, timeLayout, tv_severity, tealActiveTopTabTextColor, tv_time, passiveTopTabTextColor, tabIndLeftRl, tabIndRightRl, passiveTopTabIndicatorColor, v);
            });

            tabTimeRl.setOnClickListener(v -> {
                showTimeTab(severityLayout, timeLayout, tv_severity, passiveTopTabTextColor, tv_time, tealActiveTopTabTextColor, tabIndLeftRl, passiveTopTabIndicatorColor, tabIndRightRl, v);
            });
            // Not showing on a finishing activity avoids attaching a window to an activity that is
            // going away.
            if (!dialogNotificationFilter.isShowing() && !activity.isFinishing()) {
                dialogNotificationFilter.show();
            }
        } catch (Exception e) {
            NetgearUtils.showLog(tag, "print exception3 : " + e.getMessage());
        }
    }

    /**
     * Only the first swipe-menu item exists, the delete item built by the menu creator; index 0
     * routes to onSwipeDelete.
     */
    private boolean onMenuItemClicked(int groupPosition, int childPosition, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                onSwipeDelete(groupPosition, childPosition);
                break;
        }
        return false;
    }

    /**
     * Maps the swiped group position to its title through groupTitles and the child position to an
     * entry of the matching section list, then deletes it if the user's permission allows and the
     * id is non-null.
     */
    private void onSwipeDelete(int groupPosition, int childPosition) {
        switch (groupTitles.get(groupPosition)) {
            case "CRITICAL":
                if (criticalList.get(childPosition).getId() != null) {
                    deleteIfPermitted(criticalList.get(childPosition).getId());
                }
                break;
            case "WARNINGS":
                if (warningsList.get(childPosition).getId() != null) {
                    deleteIfPermitted(warningsList.get(childPosition).getId());
                }
                break;
            case "NOTIFICATIONS":
                if (informationList.get(childPosition).getId() != null) {
                    deleteIfPermitted(informationList.get(childPosition).getId());
                }
                break;
        }
    }

    /**
     * Shows the stored last-updated text in the list header, or hides it when nothing has been
     * stored.
     */
    private void refreshLastUpdated() {
        lastCalledTime = dataManager.getDeviceNotificationLastCalledTime();
        if (TextUtils.isEmpty(lastCalledTime)) {
            loaderTextView.setVisibility(View.GONE);
        } else {
            loaderTextView.setText(lastCalledTime);
            loaderTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onCreateView after the role is known; it resets only the time filters, so a
     * chosen severity filter stays as it was.
     */
    private void resetFilters() {
        if (userRole.equals("4")) {
            timeFilter = "DAY HOUR All";
            selectedTime = "DAY HOUR All";
        } else {
            timeFilter = "DAY HOUR 1MONTH All";
            selectedTime = "DAY HOUR 1MONTH All";
        }
    }

    /**
     * Sets select-all and selectedSeverity from the three severity boxes when the dialog opens; in
     * the mixed case each checked box may overwrite selectedSeverity, so it ends as one token.
     */
    private void syncSeverityCheckBoxes() {
        if (criticalCheckBox.isChecked() && warningsCheckBox.isChecked() && notificationsCheckBox.isChecked()) {
            selectAllCheckBox.setChecked(true);
            selectedSeverity = "CRITICAL WARNINGS NOTIFICATIONS";
        } else {
            selectAllCheckBox.setChecked(false);
            if (criticalCheckBox.isChecked()) {
                if (!selectedSeverity.contains("CRITICAL")) {
                    selectedSeverity = "CRITICAL ";
                }
            }
            if (warningsCheckBox.isChecked()) {
                if (!selectedSeverity.contains("WARNINGS")) {
                    selectedSeverity = "WARNINGS ";
                }
            }
            if (notificationsCheckBox.isChecked()) {
                if (!selectedSeverity.contains("NOTIFICATIONS")) {
                    selectedSeverity = "NOTIFICATIONS ";
                }
            }
        }
    }

    /**
     * Reads the serial number, device name and network id from the fragment arguments; missing
     * keys leave the empty defaults.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("serialNo")) {
                sDeviceSerialNumber = bundle.getString("serialNo");
            }
            if (bundle.containsKey("deviceName")) {
                deviceName = bundle.getString("deviceName");
            }
            if (bundle.containsKey("network_id")) {
                networkId = bundle.getString("network_id");
            }
        }
        NetgearUtils.showLog(tag, " deviceSerialNumber : " + sDeviceSerialNumber);
    }

    /**
     * Injects first because the role and the header setup need dataManager, then resets filters,
     * reads arguments, builds the header, and wires the list's paging, swipe menu and empty-state
     * views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.device_notification_list, container, false);
        activity = getActivity();
        userRole = dataManager.getUserRole();
        resetFilters();
        getBundleData();
        MainDashBoard.getInstance().hideVisibility();
        manageHeaderView();

        LinearLayout listLayout = rootView.findViewById(R.id.listLay);
        noAlarmLayout = rootView.findViewById(R.id.noAlarmTxtForFilter);
        notificationListView = rootView.findViewById(R.id.listView);
        noAlarmScrollView = rootView.findViewById(R.id.noAlarmTxt);
        progressLayout = rootView.findViewById(R.id.progress_rl);
        loadingBarLayout = rootView.findViewById(R.id.loading_bar);

        /*change loader color*/
        ProgressBar progressBar = rootView.findViewById(R.id.progress);
        ProgressBar progressBarLoading = rootView.findViewById(R.id.loading_progress);
        CommonCodeUtils.setColorFilter(progressBar.getIndeterminateDrawable(),
                ContextCompat.getColor(activity, R.color.tealish_Green));
        CommonCodeUtils.setColorFilter(progressBarLoading.getIndeterminateDrawable(),
                ContextCompat.getColor(activity, R.color.tealish_Green));

        // The header row holding loaderTextView is added to the list, so the list's count includes
        // this extra row.
        View headerView = activity.getLayoutInflater().inflate(R.layout.device_list_time_header, null, false);
        loaderTextView = headerView.findViewById(R.id.loaderText);
        notificationListView.addHeaderView(headerView);

        // A bottom-to-top swipe on either the filter-empty layout or the list container triggers
        // loadMore, in addition to the scroll check below.
        noAlarmLayout.setOnTouchListener(new RelativeLayoutTouchListener(MainDashBoard.getInstance()) {
            public void onBottomToTopSwipe() {
                super.onBottomToTopSwipe();
                loadMore();
            }
        });

        listLayout.setOnTouchListener(new RelativeLayoutTouchListener(MainDashBoard.getInstance()) {
            public void onBottomToTopSwipe() {
                super.onBottomToTopSwipe();
                loadMore();
            }
        });

        notificationListView.setmMenuStickTo(1);
        notificationListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more when the last row is visible and its position is above 2, e.g. a list
                // of 1 header and 2 items has last position 2 and does not trigger loading.
                if ((notificationListView.getLastVisiblePosition() == notificationListView.getCount() - 1) && (notificationListView.getLastVisiblePosition() > 2)) {
                    NetgearUtils.showLog(tag, "last item  called");
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });

        // Groups get no swipe menu; each child gets one red delete item 60 dp wide, converted to
        // pixels for the current display density.
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {
            @Override
            public void createGroup(SwipeMenu menu) {
            }

            @Override
            public void createChild(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.cherry_Red)));
                deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
                deleteItem.setIcon(R.drawable.delete);
                menu.addMenuItem(deleteItem);
            }
        };
        notificationListView.setMenuCreator(creator);
        notificationListView.setOnMenuItemClickListener(this::onMenuItemClicked);
        return rootView;
    }

    /**
     * Each resume discards the loaded list, resets paging and fetches from offset 0, so changes
     * made on screens opened from here show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        NetgearUtils.showLog(tag, "onResume");
        // The dialog's pending selections restart from the applied filters.
        selectedSeverity = severityFilter;
        selectedTime = timeFilter;
        NetgearUtils.showLog(tag, "Current fragment is notification fragment");
        notificationList = new ArrayList<>();
        groupedNotifications = new LinkedHashMap<>();
        notificationOffset = 0;
        hasMoreNotifications = true;
        refreshLastUpdated();
        loadNotifications(true);
    }

    /**
     * Closes the menu dialog; the view argument is the clicked cross.
     */
    private static void dismissDialog(Dialog dialogMainMenu, View view) {
        dialogMainMenu.dismiss();
    }

    /**
     * Shows the more-options dialog with share, filter and delete-all only once at least one
     * notification has loaded; otherwise the tap is just logged.
     */
    private void openNotificationScreenDialog() {
        if (notificationList != null && !notificationList.isEmpty()) {
            try {
                final Dialog dialogMainMenu = new Dialog(activity);
                dialogMainMenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View view = inflater.inflate(
                        R.layout.plus_notification_screen_dialog, null, false);
                dialogMainMenu.setCanceledOnTouchOutside(false);
                dialogMainMenu.setContentView(view);
                if (dialogMainMenu.getWindow() != null) {
                    dialogMainMenu.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                }
                RelativeLayout crossRl;
                LinearLayout shareLl, filterLl, deleteAllLl;

                crossRl = view.findViewById(R.id.cross_img_rel);
                shareLl = view.findViewById(R.id.share_ll);
                filterLl = view.findViewById(R.id.filter_ll);
                deleteAllLl = view.findViewById(R.id.delete_all_ll);

                crossRl.setOnClickListener(view1 -> dismissDialog(dialogMainMenu, view1));

                shareLl.setOnClickListener(view1 -> openShareDiagnostics(dialogMainMenu, view1));

                filterLl.setOnClickListener(view1 -> openFilters(dialogMainMenu, view1));

                deleteAllLl.setOnClickListener(view1 -> openDeleteAll(dialogMainMenu, view1));

                if (!dialogMainMenu.isShowing() && !activity.isFinishing()) {
                    dialogMainMenu.show();
                }
            } catch (Exception e) {
                NetgearUtils.showLog(tag, "print exception4 : " + e.getMessage());
            }
        } else {
            NetgearUtils.showLog(tag, "global list is empty");
        }
    }

    /**
     * Back goes to the activity's back handling and the right header icon opens the more-options
     * dialog.
     */
    private HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                NetgearUtils.showLog(tag, "onClickOfHeaderLeftView");
                activity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                openNotificationScreenDialog();
            }
        };
    }

    /**
     * Sets the header title to the device name with a back icon on the left and a more icon on the
     * right.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(null, rootView, false, createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, deviceName, activity);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.more, "");
    }

    /**
     * Runs severity filtering, then time filtering, then grouping; true uses the dialog
     * checkboxes, false only the stored filter strings.
     */
    private void refreshNotifications(ArrayList<GetDeviceListModel> listAll, boolean isFiltered) {
        if (isFiltered) {
            /*Apply the checkbox selections of the filter dialog*/
            groupNotifications(filterByTime(filterBySeverity(listAll)));
        } else {
            /*Re-apply the stored filters*/
            groupNotifications(filterByTimeOnly(filterBySeverityOnly(listAll)));
        }
    }

    /**
     * Same filtering as filterBySeverity but without reading the checkboxes, so it can run before
     * the filter dialog has ever been opened, when those fields are still null.
     */
    private List<GetDeviceListModel> filterBySeverityOnly(List<GetDeviceListModel> notificationAllList) {
        NetgearUtils.showLog(tag, "severityFilter: " + severityFilter);

        List<GetDeviceListModel> severityFilteredList = new ArrayList<>();

        NetgearUtils.showLog(tag, "AppConstants.deviceTypeFilter: " + severityFilter);
        if (notificationAllList != null) {
            for (int severityIndex = 0; severityIndex < notificationAllList.size(); severityIndex++) {
                if (severityFilter.contains("CRITICAL")) {
                    NetgearUtils.showLog(tag, "severityFilteredList: critical");
                    if (NetgearUtils.convertStringToInt(notificationAllList.get(severityIndex).getAlarmType()) == 1) {
                        severityFilteredList.add(notificationAllList.get(severityIndex));
                    }
                }
                if (severityFilter.contains("WARNINGS")) {
                    NetgearUtils.showLog(tag, "severityFilteredList: WARNINGS");
                    if (NetgearUtils.convertStringToInt(notificationAllList.get(severityIndex).getAlarmType()) == 2) {
                        severityFilteredList.add(notificationAllList.get(severityIndex));
                    }
                }
                if (severityFilter.contains("NOTIFICATIONS")) {
                    NetgearUtils.showLog(tag, "severityFilteredList: NOTIFICATIONS");
                    if (NetgearUtils.convertStringToInt(notificationAllList.get(severityIndex).getAlarmType()) == 3) {
                        severityFilteredList.add(notificationAllList.get(severityIndex));
                    }
                }
            }
        }
        return severityFilteredList;
    }

    /**
     * Same age windows as filterByTime but without reading the checkboxes: All keeps everything,
     * and DAY, HOUR and the shared 30-day token add each matching item once.
     */
    private List<GetDeviceListModel> filterByTimeOnly(List<GetDeviceListModel> notificationAllList) {
        NetgearUtils.showLog(tag, "timeFilter: " + timeFilter);

        List<GetDeviceListModel> timeFilteredList = new ArrayList<>();
        NetgearUtils.showLog(tag, "deviceTimeFilter: " + timeFilter);
        if (notificationAllList != null) {
            for (int i = 0; i < notificationAllList.size(); i++) {
                long currentTimeInMilis = System.currentTimeMillis() / 1000;
                String notificationTime = notificationAllList.get(i).getModifiedAt();
                // The age in minutes is (now in seconds − modifiedAt) / 60, e.g. 43,200 minutes
                // equals 30 days.
                long timeDifference = (currentTimeInMilis - NetgearUtils.convertStringToLong(notificationTime)) / 60;
                if (timeFilter.contains("All")) {
                    timeFilteredList.add(notificationAllList.get(i));
                } else {
                    boolean isAdded = false;
                    if (timeFilter.contains("DAY")) {
                        if (timeDifference <= 1440) {
                            //within one day, 24hrs
                            timeFilteredList.add(notificationAllList.get(i));
                            isAdded = true;
                        } else {
                            NetgearUtils.showLog(tag, "Greater then one day");
                        }
                    }
                    if (timeFilter.contains("HOUR")) {
                        if (timeDifference <= 60) {
                            //within one hours
                            if (!isAdded) {
                                timeFilteredList.add(notificationAllList.get(i));
                                isAdded = true;
                            } else {
                                NetgearUtils.showLog(tag, "Already added hour1");
                            }
                        } else {
                            NetgearUtils.showLog(tag, "Greater then one hour");
                        }
                    }
                    if (AppUtilsBean.getInstance().getTimeFilter().contains("1MONTH")) {
                        if (timeDifference <= 43200) {
                            //within 30days
                            if (isAdded) {
                                NetgearUtils.showLog(tag, "Already added days1");
                            } else {
                                timeFilteredList.add(notificationAllList.get(i));
                            }
                        } else {
                            NetgearUtils.showLog(tag, "Greater then 30 days");
                        }
                    }
                }
            }
        }
        return timeFilteredList;
    }

    /**
     * Builds the listener for a page of notifications. It merges the new items into
     * notificationList, updates the paging state and redraws, and it clears isLoadingMore on every
     * outcome.
     */
    private WebAPIStatusListener createNotificationListener(boolean isShowLoader) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... response) {
                // On failure both loaders are hidden and the load-more flag is cleared before the
                // error is shown.
                if (loadingBarLayout != null) {
                    loadingBarLayout.setVisibility(View.GONE);
                }
                progressLayout.setVisibility(View.GONE);
                isLoadingMore = false;
                NetgearUtils.hideProgressDialog();
                if (response != null) {
                    String sErrorString = (String) response[0];
                    NetgearUtils.showLog(tag, " Response : " + sErrorString);
                    if (MainDashBoard.currentFragment instanceof DevicesNotificationsFragment) {
                        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().title("")
                                .boolIsNeedToShowTitle(false).strMsg(sErrorString).boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();
                        showCustomDialog(customDialogBuilder);
                    }
                }
            }

            @Override
            public void falseStatus(Object... response) {
                NetgearUtils.hideProgressDialog();
                // In a false status response[0] holds the message and response[1] the code.
                String mCode = (String) response[1];
                String mMessage = (String) response[0];
                if (loadingBarLayout != null) {
                    loadingBarLayout.setVisibility(View.GONE);
                }

                // 1051: no more notifications to load
                if (mCode != null && NetgearUtils.convertStringToInt(mCode) == 1051) {
                    // On that code the already-merged list is rendered as is and loadMore stops
                    // requesting.
                    hasMoreNotifications = false;
                    updateNotificationView();
                } else if (MainDashBoard.currentFragment instanceof DevicesNotificationsFragment) {
                    // Any other false status shows the server message, but only while this
                    // fragment is current.
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder().title("")
                            .boolIsNeedToShowTitle(false).strMsg(mMessage).boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();
                    showCustomDialog(customDialogBuilder);
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                }
            }

            // On success it stores a new last-updated stamp, parses the JSON into a
            // NotificationListApiResponse and appends every item whose id is not already present.
            @Override
            public void trueStatus(Object... response) {
                NetgearUtils.showLog(tag, "DevicesFragment success");
                if (loadingBarLayout != null) {
                    loadingBarLayout.setVisibility(View.GONE);
                }
                if (response != null) {
                    dataManager.setDeviceNotificationLastCalledTime(activity.getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
                    // The parsed JSON object arrives as the first element of an Object array at
                    // response[2].
                    Object[] objectArray = (Object[]) response[2];
                    JSONObject jsonObject = (JSONObject) objectArray[0];
                    NotificationListApiResponse notificationListApiResponse = new Gson().fromJson(jsonObject.toString(), NotificationListApiResponse.class);
                    ArrayList<GetDeviceListModel> list = (ArrayList<GetDeviceListModel>) notificationListApiResponse.getInfo();
                    if (list != null && !list.isEmpty()) {
                        // A full page means more may follow: with a limit of 20, a page of 20
                        // keeps paging on, and a page of 7 stops it.
                        if (list.size() >= notificationListApiResponse.getDetails().getNotificationLimit()) {
                            hasMoreNotifications = true;
                        } else {
                            hasMoreNotifications = false;
                        }
                        // The offset grows by the page limit rather than by the items received,
                        // e.g. 0 to 20 after the first page.
                        notificationOffset = notificationOffset + notificationListApiResponse.getDetails().getNotificationLimit();
                        // Each new id is compared with every loaded id, including those added
                        // earlier in this loop, so a repeated non-empty id within one page is
                        // added only once.
                        for (int listIndex = 0; listIndex < list.size(); listIndex++) {
                            boolean isMatched = false;
                            if (notificationList != null) {
                                for (int i = 0; i < notificationList.size(); i++) {
                                    if (!TextUtils.isEmpty(notificationList.get(i).getId())) {
                                        if (!TextUtils.isEmpty(list.get(listIndex).getId())) {
                                            if (notificationList.get(i).getId().equals(list.get(listIndex).getId())) {
                                                isMatched = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                NetgearUtils.showLog(tag, "Global List is empty");
                            }
                            if (!isMatched && notificationList != null) {
                                notificationList.add(list.get(listIndex));
                            } else {
                                NetgearUtils.showLog(tag, "Already Added notification");
                            }
                        }
                    } else {
                        // An empty or missing page marks the end of the data.
                        hasMoreNotifications = false;
                    }
                    // Redraws even when nothing new was added, which also applies the no-data view
                    // on an empty first page.
                    updateNotificationView();
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                }
            }
        };
    }

    /**
     * Closes the filter dialog when it exists; the view argument is the clicked cross.
     */
    private static void dismissIfNotNull(Dialog myDialog, View view) {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }
}
