/*
 * Shows the notifications of the selected network as an expandable list grouped into critical,
 * warning and other groups, with swipe-to-delete rows, paging and a filter dialog. Each load runs
 * a chain of view-model calls: the network list, then the device list, then one page of
 * notifications at notificationOffset. Each observed result starts the next step. Pages are merged
 * into globalList by id. Every redisplay passes globalList through severity, time and device
 * filters and regroups it into groupedMap for the list adapter. Applied filters live as token
 * strings in the AppUtilsBean singleton; the dialog's checkboxes and deviceFilterMapTemp hold
 * unapplied edits until Apply.
 */
package com.android.netgeargenie.notifications;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.NotificationListAdapter;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.DeleteAllNotificationFragment;
import com.android.netgeargenie.fragment.ShareDiagnosticsFragment;
import com.android.netgeargenie.iclasses.RelativeLayoutTouchListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListNavigator;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.networksfragment.NetworkNavigator;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.swipeexpandablelist.expandablelistview.SwipeMenuExpandableCreator;
import com.android.netgeargenie.swipeexpandablelist.expandablelistview.SwipeMenuExpandableListView;
import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.SwipeMenu;
import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.SwipeMenuItem;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Implements the three navigator interfaces so the injected view models can call back into the
 * overridden manage* and show* methods. Successful list loads arrive instead through the LiveData
 * observers registered in observeViewModels, and scroll, checkbox, click and swipe-menu events all
 * come back to this same instance.
 */
public class NotificationsFragment extends BaseFragment implements AbsListView.OnScrollListener,
        SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable, CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, NotificationsNavigator,NetworkDeviceListNavigator,NetworkNavigator {

    private static final String TAG = NotificationsFragment.class.getSimpleName();
    Unbinder unbinder;
    /**
     * Filled by AndroidSupportInjection.inject at the start of onCreateView, before any injected
     * field is read.
     */
    @Inject
    NotificationsVM notificationsVM;
    @Inject
    DataManager dataManager;
    @Inject
    NetworksVM networksVM;
    @Inject
    NetworkDeviceListVM networkDeviceListVM;
    /**
     * Expandable list whose groups are severity names and whose children are notifications; a
     * header holding the last-updated text is added above them in initViews.
     */
    @BindView(R.id.listView)
    SwipeMenuExpandableListView mListView;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.loading_progress)
    ProgressBar mLoadingProgressBar;
    /**
     * Bottom progress area shown while a load-more page is pending and hidden when the page or any
     * failure arrives.
     */
    @BindView(R.id.progress_rl)
    RelativeLayout mRlProgress;
    /**
     * Full loader shown while a fresh load for the selected network runs, as opposed to paging.
     */
    @BindView(R.id.loading_bar)
    RelativeLayout mRlLoadingBar;
    /**
     * Shown when notifications exist but the current filters leave none to display; it also
     * accepts the upward swipe that loads more.
     */
    @BindView(R.id.noAlarmTxtForFilter)
    LinearLayout mLlNoAlarmTxtForFilter;
    /**
     * Empty-state view shown when no notifications came back, a request failed or no network
     * exists.
     */
    @BindView(R.id.noAlarmTxt)
    ScrollView mNoAlarmTxt;
    @BindView(R.id.listLay)
    LinearLayout mListLay;
    /**
     * Row of the 30-day time option, hidden when the user role is "4".
     */
    private LinearLayout llLast30Days;
    /**
     * Read from DataManager in onCreateView; role "4" hides the 30-day option and lets hour plus
     * day count as "all" times.
     */
    private String userRole = "";
    private TextView tvTime;
    private TextView tvSeverity;
    private TextView tvDevices;
    private RelativeLayout tabDevicesRl;
    private RelativeLayout tabSeverityRl;
    private RelativeLayout tabTimeRl;
    /**
     * Colours are loaded in bindFilterViews. The selected colour marks the active tab's label and
     * indicator. The unselected colour is used for the other indicators, and the dim colour for
     * the other labels.
     */
    private int selectedColor;
    private int unselectedColor;
    private int dimColor;
    /**
     * Indicator strips under the tabs: left for devices, middle for severity, right for time, as
     * the show* tab methods colour them.
     */
    private RelativeLayout tabIndLeft;
    private RelativeLayout tabIndMiddle;
    private RelativeLayout tabIndRight;
    private LinearLayout layoutSeverity;
    private LinearLayout layoutTime;
    private LinearLayout layoutDevice;
    private RelativeLayout crossImgRel;
    private RelativeLayout dialogCrossRel;
    private AppCompatCheckBox checkHour;
    private AppCompatCheckBox check30Day;
    private AppCompatCheckBox checkDay;
    private AppCompatCheckBox checkNotification;
    private AppCompatCheckBox checkCritical;
    private AppCompatCheckBox checkWarning;
    private AppCompatCheckBox checkAll;
    private AppCompatCheckBox checkAllTime;
    private AppCompatCheckBox checkAllDevice;
    private CustomButton applyButton;
    private Activity activity;
    private LinearLayout shareLl;
    private LinearLayout filterLl;
    private LinearLayout deleteAllLl;
    /**
     * Device checklist inside the filter dialog, backed by a NotificationFilterDeviceListAdapter
     * that is rebuilt whenever all rows change at once.
     */
    private ListView deviceItemList;
    /**
     * Scratch severity value written by the checkbox handlers. Apply only requires it to be
     * non-blank and copies it into AppUtilsBean, after which applySeverityFilters rewrites the
     * stored value from the checkboxes themselves.
     */
    private String severityFilterValue = "";
    /**
     * Scratch time value, handled like severityFilterValue; the stored copy is rewritten from the
     * checkboxes by applyTimeFilters.
     */
    private String timeFilterValue = "";
    /**
     * Last-updated label text kept by DataManager and shown in the list header.
     */
    private String lastCalledTime = "";
    /**
     * Guards against overlapping page requests: set in loadMoreNotifications and cleared by the
     * page result or by any failure path.
     */
    private boolean loadingMore = false;
    /**
     * Set in onResume when the selected network matches the one remembered in AppUtilsBean.
     * Together with callFromOnResume, it makes the device and notification results rebuild the
     * filter maps and globalList instead of extending them.
     */
    private boolean sameNetwork = false;
    /**
     * True for the reload started by onResume or setNetworkListForSelectedOrganization, false for
     * a load-more; assigned in fetchNetworkList and read by the two result handlers.
     */
    private boolean callFromOnResume = false;
    /**
     * Offset sent with the notification request; reset to 0 for a fresh load and advanced by the
     * page limit in onNotificationListResponse.
     */
    private int notificationOffset = 0;
    private TextView textSelectAllSeverity;
    /**
     * Group keys in the order they were put into groupedMap, so a group position from the list
     * maps back to its severity name in onMenuItemClick.
     */
    private ArrayList<String> severityKeys = new ArrayList<>();
    /**
     * Children of each group as last built by groupNotificationsByAlarm; a swipe delete reads its
     * notification from these by child position.
     */
    private ArrayList<GetDeviceListModel> criticalList = new ArrayList<>();
    private ArrayList<GetDeviceListModel> warningList = new ArrayList<>();
    private ArrayList<GetDeviceListModel> generalList = new ArrayList<>();
    /**
     * Every notification loaded so far for the network, with no id twice; all filtering starts
     * from this list.
     */
    private ArrayList<GetDeviceListModel> globalList = new ArrayList<>();
    /**
     * Filtered notifications keyed by severity name, in display order; this is the map the list
     * adapter shows.
     */
    private LinkedHashMap<String, ArrayList<GetDeviceListModel>> groupedMap = new LinkedHashMap<>();
    /**
     * Applied device filter mapping a device name to whether it is selected, filled from the
     * device list response.
     */
    private LinkedHashMap<String, Boolean> deviceFilterMap = new LinkedHashMap<>();
    /**
     * Unapplied device choices from the filter dialog; Apply copies them into deviceFilterMap. The
     * row checkbox listener writes into it by position, so its key order must match the adapter's
     * map.
     */
    private LinkedHashMap<String, Boolean> deviceFilterMapTemp = new LinkedHashMap<>();
    private NotificationListAdapter notificationListAdapter;
    private NotificationFilterDeviceListAdapter deviceFilterAdapter = null;
    /**
     * Rebuilt every time the filter dialog opens; Apply and the cross button dismiss it in
     * onClick.
     */
    private Dialog filterDialog;
    /**
     * Options dialog with share, filter and delete-all entries, rebuilt on each
     * openNotificationScreenDialog call.
     */
    private Dialog optionsDialog;
    /**
     * Last-updated text in the list header, found in initViews; it stays null if no activity was
     * attached there.
     */
    private TextView loaderText;

    /**
     * Starts a fresh load after the network changes: clears the remembered network, resets the
     * offset, the filters and every list, shows the full loader and goes straight to the device
     * list request, skipping the network list call. With the remembered network cleared, the next
     * onResume takes the changed-network path unless the selected name is empty too.
     */
    public void fetchNotificationsForSelectedNetwork() {
        AppUtilsBean.getInstance().setLastNetworkForNotification("");
        notificationOffset = 0;
        resetFilters();
        // filterByDevices reads this flag to decide whether to pass every notification through
        // unchanged.
        AppUtilsBean.getInstance().setBolApplyFilter(false);
        deviceFilterMapTemp = new LinkedHashMap<>();
        mRlLoadingBar.setVisibility(View.VISIBLE);
        deviceFilterMap = new LinkedHashMap<>();
        groupedMap = new LinkedHashMap<>();
        globalList = new ArrayList<>();
        // The adapter is created once and afterwards only fed new maps, so the list keeps a single
        // adapter across reloads.
        if (notificationListAdapter == null) {
            notificationListAdapter = new NotificationListAdapter(getActivity(), groupedMap);
            mListView.setAdapter(notificationListAdapter);
        } else {
            notificationListAdapter.updateList(groupedMap);
        }
        mNoAlarmTxt.setVisibility(View.INVISIBLE);
        fetchDeviceListInternal();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come first, because dataManager is read below and initViews hands this
        // fragment to the injected view models.
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.notification_list, container, false);
        // Binding fills the @BindView fields that initViews and assignClicks use right after.
        unbinder = ButterKnife.bind(this, view);
        userRole = dataManager.getUserRole();
        initViews();
        assignClicks();
        // Observers are registered last, once the views they update are bound and the header
        // exists.
        observeViewModels();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handles the swipe menu of a notification row; index 0 is the single delete item built in
     * initSwipeMenuCreator. groupPosition indexes severityKeys, which follows groupedMap's order.
     * For example, with no critical items group 0 is "WARNINGS" and its children come from
     * warningList.
     */
    @Override
    public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
        if (index == 0) {
            switch (severityKeys.get(groupPosition)) {
                case "CRITICAL":
                    // The delete needs both the notification id and its getEsNotificationId value,
                    // and goes ahead only if the user's permission type allows it.
                    deleteNotificationWithPermission(criticalList.get(childPosition).getId(), criticalList.get(childPosition).getEsNotificationId());
                    break;
                case "WARNINGS":
                    deleteNotificationWithPermission(warningList.get(childPosition).getId(), warningList.get(childPosition).getEsNotificationId());
                    break;
                case "NOTIFICATIONS":
                    deleteNotificationWithPermission(generalList.get(childPosition).getId(), generalList.get(childPosition).getEsNotificationId());
                    break;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
            refreshLastUpdated();
            if (AppUtilsBean.getInstance().getLastNetworkForNotification().equalsIgnoreCase(dataManager.getCurrentSelectedNetwork())) {
                sameNetwork = true;
            } else {
                // Remembering the network here makes the next onResume on the same network take
                // the sameNetwork path.
                AppUtilsBean.getInstance().setLastNetworkForNotification(dataManager.getCurrentSelectedNetwork());
                sameNetwork = false;
                globalList = new ArrayList<>();
                resetFilters();
                deviceFilterMap = new LinkedHashMap<>();
                deviceFilterMapTemp = new LinkedHashMap<>();
                groupedMap = new LinkedHashMap<>();
                if (notificationListAdapter == null) {
                    notificationListAdapter = new NotificationListAdapter(activity, groupedMap);
                    mListView.setAdapter(notificationListAdapter);
                } else {
                    notificationListAdapter.updateList(groupedMap);
                }
                mNoAlarmTxt.setVisibility(View.INVISIBLE);
            }
            // Both paths run the full chain with the offset reset to 0.
            fetchNetworkList(true);
        } else {
            NetgearUtils.showLog(TAG, "Current fragment is not notification fragment");
        }
    }

    /**
     * Requests the next page when the scroll state changes while the last row is visible. The
     * position check skips very short lists. With a header and two rows the last position is 2 and
     * nothing loads; with ten rows it is 9 and a page is requested.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // check if the last item of the list is visible
        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
            // get the position at which list is scrolled
            int scrollPosition = view.getLastVisiblePosition();
            if (scrollPosition > 2) {
                loadMoreNotifications();
            }
        }
    }

    /**
     * Opens the options dialog, but only once some notifications are loaded. Its entries are
     * routed to onClick by bindDialogListeners. It is shown only when not already showing and the
     * activity is not finishing, and any exception while building it is logged and dropped.
     */
    public void openNotificationScreenDialog() {
        if (globalList == null || globalList.isEmpty()) {
            NetgearUtils.showLog(TAG, "global list is empty");
        } else {
            try {
                optionsDialog = new Dialog(getActivity());
                optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflaterconfirm = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflaterconfirm.inflate(R.layout.plus_notification_screen_dialog, null, false);
                // Touching outside does not close this dialog; its cross button or one of its
                // actions does, through onClick.
                optionsDialog.setCanceledOnTouchOutside(false);
                optionsDialog.setContentView(dialogView);
                optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogCrossRel = dialogView.findViewById(R.id.cross_img_rel);
                shareLl = dialogView.findViewById(R.id.share_ll);
                filterLl = dialogView.findViewById(R.id.filter_ll);
                deleteAllLl = dialogView.findViewById(R.id.delete_all_ll);
                bindDialogListeners();
                if (optionsDialog != null && !optionsDialog.isShowing() && !getActivity().isFinishing()) {
                    optionsDialog.show();
                }
            } catch (Exception e) {
                NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            }
        }
    }

    @Override
    public void showNetworkListApiFalse() {
        if (activity != null) {
            MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
            if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                dataManager.setCurrentSelectedNetwork("");
                dataManager.setNetworkID("");
                SaveGlobalInformation.deleteAllNetwork();
                NetgearUtils.showErrorLog(TAG, "NO network in getNetwork API");
                if (mNoAlarmTxt != null)
                    mNoAlarmTxt.setVisibility(View.VISIBLE);
                if (mLlNoAlarmTxtForFilter != null)
                    mLlNoAlarmTxtForFilter.setVisibility(View.GONE);
                // The header text is hidden only when nothing is displayed, so a list still on
                // screen keeps its last-updated label.
                if (loaderText != null && groupedMap != null && groupedMap.size() <= 0) {
                    loaderText.setVisibility(View.GONE);
                }
                if (mRlLoadingBar != null)
                    mRlLoadingBar.setVisibility(View.GONE);
                if (mRlProgress != null)
                    mRlProgress.setVisibility(View.GONE);
                loadingMore = false;
                NetgearUtils.hideProgressDialog();
            }
        }
    }

    @Override
    public void showNotificationWarningPopUpOnApi(String message) {
        if (MainDashBoard.currentFragment instanceof NotificationsFragment && activity != null) {
            showHideProgressDialog("", View.GONE);
            if (mRlLoadingBar != null)
                mRlLoadingBar.setVisibility(View.GONE);
            if (mRlProgress != null)
                mRlProgress.setVisibility(View.GONE);
            loadingMore = false;
            NetgearUtils.hideProgressDialog();
            if (TextUtils.isEmpty(message)) {
                message = activity.getResources().getString(R.string.some_error_occurred);
            }
            if (MainDashBoard.currentFragment instanceof NotificationsFragment)
                showCustomDialog(new CustomDialogBuilder.Builder().title("").
                        boolIsNeedToShowTitle(false).strMsg(message).boolIsNeedToMessage(true).
                        btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                        choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true)
                        .build());
        }
    }

    @Override
    public void showNwDeviceWarningPopUpOnApi(String message) {
        if (MainDashBoard.currentFragment instanceof NotificationsFragment && activity != null) {
            if (mRlLoadingBar != null)
                mRlLoadingBar.setVisibility(View.GONE);
            if (mRlProgress != null)
                mRlProgress.setVisibility(View.GONE);
            loadingMore = false;
            if (TextUtils.isEmpty(message)) {
                message = activity.getResources().getString(R.string.some_error_occurred);
            }
            if (!MainDashBoard.isEditMenuOpened) {
                showCustomDialog(new CustomDialogBuilder.Builder().title("").
                        boolIsNeedToShowTitle(false).strMsg(message).boolIsNeedToMessage(true).
                        btnMsg(activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                        choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true)
                        .build());
            }
        }
    }

    /**
     * Re-runs the full reload chain as onResume does, without checking whether the network
     * changed, so sameNetwork keeps its last value.
     */
    public void setNetworkListForSelectedOrganization() {
        fetchNetworkList(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_hour:
                if (checkHour.isChecked()) {
                    // The scratch value holds only the latest ticked token: ticking hour and then
                    // day leaves " DAY", which is enough for the non-blank check in
                    // applyFilterAndClose.
                    timeFilterValue = " HOUR";
                }
                NetgearUtils.showLog(TAG, "mCbHour clicked: " + checkHour.isChecked());
                syncTimeSelectAll();
                break;
            case R.id.check_day:
                if (checkDay.isChecked()) {
                    timeFilterValue = " DAY";
                }
                NetgearUtils.showLog(TAG, "mCbDay clicked: " + checkDay.isChecked());
                syncTimeSelectAll();
                break;
            case R.id.check_30day:
                if (check30Day.isChecked()) {
                    timeFilterValue = " 1MONTH";
                }
                NetgearUtils.showLog(TAG, "check 30 days clicked: " + check30Day.isChecked());
                syncTimeSelectAll();
                break;
            case R.id.check_notification:
                if (checkNotification.isChecked()) {
                    severityFilterValue = " NOTIFICATIONS";
                }
                NetgearUtils.showLog(TAG, "mCbNotification clicked: " + checkNotification.isChecked());
                syncSeveritySelectAll();
                break;
            case R.id.check_critical:
                NetgearUtils.showLog(TAG, "check_critical clicked: " + checkCritical.isChecked());
                if (checkCritical.isChecked()) {
                    severityFilterValue = " CRITICAL";
                }
                syncSeveritySelectAll();
                break;
            case R.id.check_warning:
                if (checkWarning.isChecked()) {
                    severityFilterValue = " WARNINGS";
                }
                NetgearUtils.showLog(TAG, "mCbWarning clicked: " + checkWarning.isChecked());
                syncSeveritySelectAll();
                break;
            // The select-all severity box ticks or unticks all three severity boxes.
            case R.id.check_all:
                NetgearUtils.showLog(TAG, "check_all clicked: " + checkAll.isChecked());
                toggleSeverityAll();
                break;
            case R.id.check_all_time:
                NetgearUtils.showLog(TAG, "check_all_time clicked: " + checkAllTime.isChecked());
                syncAllTimeCheck();
                break;
            case R.id.check_all_device:
                NetgearUtils.showLog(TAG, "check_all_device clicked: " + checkAllDevice.isChecked());
                syncAllDeviceCheck();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_ll:
                onShareClicked();
                break;
            case R.id.filter_ll:
                // The options dialog closes before the filter dialog is built, and the filter
                // dialog opens only if this fragment is still current.
                optionsDialog.dismiss();
                if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                    openFilterDialog();
                }
                break;
            case R.id.delete_all_ll:
                optionsDialog.dismiss();
                handleDeleteAllPermission();
                break;
            case R.id.tab_severity_rl:
                showSeverityTab();
                break;
            case R.id.tab_time_rl:
                showTimeTab();
                break;
            case R.id.tab_devices_rl:
                showDevicesTab();
                break;
            case R.id.mBtnApply:
                applyFilterAndClose();
                break;
            // Both dialogs use the cross_img_rel id, so either cross button dismisses whichever of
            // the two dialogs exists.
            case R.id.cross_img_rel:
                if (filterDialog != null) {
                    filterDialog.dismiss();
                }
                if (optionsDialog != null) {
                    optionsDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void manageNetworkFailResponse(String message) {
        if (activity != null) {
            MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
            if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                if (mRlLoadingBar != null)
                    mRlLoadingBar.setVisibility(View.GONE);
                if (mRlProgress != null)
                    mRlProgress.setVisibility(View.GONE);
                loadingMore = false;
                NetgearUtils.hideProgressDialog();
                String msg = message;
                if (TextUtils.isEmpty(msg)) {
                    msg = activity.getString(R.string.some_error_occurred);
                }
                if (!MainDashBoard.isEditMenuOpened) {
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                            msg,
                            activity.getResources().getString(R.string.ok), null, true);
                }
            }
        }
    }

    @Override
    public void manageDeleteNotificationApiResponse(String id) {
        if (MainDashBoard.currentFragment instanceof NotificationsFragment && getActivity() != null) {
            showHideProgressDialog("", View.GONE);
            if (globalList != null) {
                for (int i = 0; i < globalList.size(); i++) {
                    GetDeviceListModel getDeviceListModel = globalList.get(i);
                    // Stopping at the first match is enough because pages are merged into
                    // globalList by id.
                    if (getDeviceListModel.getId() != null && getDeviceListModel.getId().equals(id)) {
                        globalList.remove(i);
                        break;
                    }
                }
                refreshFilteredList(globalList, false);
            }
        } else {
            NetgearUtils.showLog(TAG, "needToParseDeviceResponse false");
        }
        // Clears loadingMore on every path, including when this fragment is no longer current.
        if (loadingMore)
            loadingMore = false;
    }

    @Override
    public void manageNotificationFalseResponse(ResponseModel model) {
        if (mRlLoadingBar != null)
            mRlLoadingBar.setVisibility(View.GONE);
        if (getActivity() != null) {
            String errorMsg = null;
            String responseCode = model.getResponseCode();
            AppUtilsBean.getInstance().setBolEnableLoadMore(false);
            if (responseCode != null) {
                errorMsg = MessagesAccToResponseCodes.getMessageAccToRespCode(getActivity(), model);
                if (NetgearUtils.convertStringToInt(responseCode) != 1051)
                    showNotificationWarningPopUpOnApi(errorMsg);
            }
            if (mRlProgress != null)
                mRlProgress.setVisibility(View.INVISIBLE);
            if (mNoAlarmTxt != null)
                mNoAlarmTxt.setVisibility(View.VISIBLE);
            if (mLlNoAlarmTxtForFilter != null)
                mLlNoAlarmTxtForFilter.setVisibility(View.GONE);
            // The adapter is attached or refreshed with whatever groupedMap already holds.
            if (notificationListAdapter == null && mListView != null) {
                notificationListAdapter = new NotificationListAdapter(getActivity(), groupedMap);
                mListView.setAdapter(notificationListAdapter);
            } else if (notificationListAdapter != null) {
                notificationListAdapter.updateList(groupedMap);
            }
            if (loaderText != null && groupedMap != null && groupedMap.size() <= 0) {
                loaderText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void manageNwDeviceFalseResponse() {
        if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
            fetchNotifications();
            if (mRlLoadingBar != null)
                mRlLoadingBar.setVisibility(View.GONE);
            if (mRlProgress != null)
                mRlProgress.setVisibility(View.GONE);
            loadingMore = false;
            NetgearUtils.hideProgressDialog();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Runs after injection and binding. It registers this fragment as navigator of all three view
     * models, tints both spinners, adds the last-updated header to the list and loads the stored
     * filter strings into the scratch fields.
     */
    private void initViews() {
        activity = getActivity();
        notificationsVM.setNavigator(this);
        networksVM.setNavigator(this);
        networkDeviceListVM.setNavigator(this);
        if (activity != null) {
            CommonCodeUtils.setColorFilter(mProgressBar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.tealish_Green));
            CommonCodeUtils.setColorFilter(mLoadingProgressBar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.tealish_Green));
            // The header is inflated without a parent; its loaderText is the last-updated label
            // used throughout this class.
            View headerView = activity.getLayoutInflater().inflate(R.layout.device_list_time_header, null);
            loaderText = headerView.findViewById(R.id.loaderText);
            mListView.addHeaderView(headerView);
        }
        severityFilterValue = AppUtilsBean.getInstance().getSeverityFilter();
        timeFilterValue = AppUtilsBean.getInstance().getTimeFilter();
    }

    /**
     * Each child setChecked fires onCheckedChanged and so syncSeveritySelectAll, which detaches
     * checkAll's listener while it adjusts it, so the fan-out never loops back here. On ticking,
     * the first two children silently untick checkAll until the third completes the set. The last
     * assignment then overrides whatever the child handlers left in severityFilterValue.
     */
    private void toggleSeverityAll() {
        if (checkAll.isChecked()) {
            textSelectAllSeverity.setText(requireActivity().getResources().getString(R.string.select_all));
            checkCritical.setChecked(true);
            checkWarning.setChecked(true);
            checkNotification.setChecked(true);
            severityFilterValue = "CRITICAL WARNINGS NOTIFICATIONS";
        } else {
            textSelectAllSeverity.setText(requireActivity().getResources().getString(R.string.select_all));
            checkCritical.setChecked(false);
            checkWarning.setChecked(false);
            checkNotification.setChecked(false);
            severityFilterValue = "";
        }
    }

    /**
     * Opens the severity tab after aligning checkAll with the three boxes. When not all are
     * ticked, each ticked box whose name the scratch value lacks replaces it with that single
     * token, later ones winning. For example, "" with critical and warnings ticked ends as
     * "WARNINGS ".
     */
    private void showSeverityTab() {
        if (checkCritical.isChecked() && checkWarning.isChecked() && checkNotification.isChecked()) {
            checkAll.setChecked(true);
            severityFilterValue = "CRITICAL WARNINGS NOTIFICATIONS";
        } else {
            checkAll.setChecked(false);
            if (checkCritical.isChecked() && !severityFilterValue.contains("CRITICAL"))
                severityFilterValue = "CRITICAL ";
            if (checkWarning.isChecked() && !severityFilterValue.contains("WARNINGS"))
                severityFilterValue = "WARNINGS ";
            if (checkNotification.isChecked() && !severityFilterValue.contains("NOTIFICATIONS"))
                severityFilterValue = "NOTIFICATIONS ";
        }
        showSeverityTabVisibility();
    }

    /**
     * Time counterpart of showSeverityTab; for role "4" hour and day alone count as all. Because
     * checkAllTime's listener is attached, any change of its state here also runs
     * syncAllTimeCheck.
     */
    private void showTimeTab() {
        if ((userRole.equals("4") && checkHour.isChecked() && checkDay.isChecked()) ||
                (!userRole.equals("4") && checkHour.isChecked() && checkDay.isChecked() && check30Day.isChecked())) {
            checkAllTime.setChecked(true);
            if (checkAllTime.isChecked() && !timeFilterValue.contains("All")) {
                timeFilterValue = "All ";
            }
        } else {
            checkAllTime.setChecked(false);
            if (checkHour.isChecked() && !timeFilterValue.contains("HOUR"))
                timeFilterValue = "HOUR ";
            if (checkDay.isChecked() && !timeFilterValue.contains("DAY"))
                timeFilterValue = "DAY ";
            if (check30Day.isChecked() && !timeFilterValue.contains("1MONTH"))
                timeFilterValue = "1MONTH ";
        }
        showTimeTabVisibility();
    }

    /**
     * Tab switching only toggles which panel is visible and recolours the labels and indicator
     * strips; no filter value changes.
     */
    private void showDevicesTab() {
        layoutDevice.setVisibility(View.VISIBLE);
        layoutSeverity.setVisibility(View.GONE);
        layoutTime.setVisibility(View.GONE);
        tvDevices.setTextColor(selectedColor);
        tvSeverity.setTextColor(dimColor);
        tvTime.setTextColor(dimColor);
        tabIndLeft.setBackgroundColor(selectedColor);
        tabIndMiddle.setBackgroundColor(unselectedColor);
        tabIndRight.setBackgroundColor(unselectedColor);
    }

    /**
     * Severity tab: middle indicator and severity label take the selected colour.
     */
    private void showSeverityTabVisibility() {
        layoutDevice.setVisibility(View.GONE);
        layoutSeverity.setVisibility(View.VISIBLE);
        layoutTime.setVisibility(View.GONE);
        tvDevices.setTextColor(dimColor);
        tvSeverity.setTextColor(selectedColor);
        tvTime.setTextColor(dimColor);
        tabIndLeft.setBackgroundColor(unselectedColor);
        tabIndMiddle.setBackgroundColor(selectedColor);
        tabIndRight.setBackgroundColor(unselectedColor);
    }

    /**
     * Time tab: right indicator and time label take the selected colour.
     */
    private void showTimeTabVisibility() {
        layoutDevice.setVisibility(View.GONE);
        layoutSeverity.setVisibility(View.GONE);
        layoutTime.setVisibility(View.VISIBLE);
        tvDevices.setTextColor(dimColor);
        tvSeverity.setTextColor(dimColor);
        tvTime.setTextColor(selectedColor);
        tabIndLeft.setBackgroundColor(unselectedColor);
        tabIndMiddle.setBackgroundColor(unselectedColor);
        tabIndRight.setBackgroundColor(selectedColor);
    }

    /**
     * An upward swipe on the list area, or on the no-results-for-filter view, also loads more, so
     * paging still works when the filters hide every loaded item.
     */
    private void setupTouchListeners() {
        mListLay.setOnTouchListener(new RelativeLayoutTouchListener(MainDashBoard.getInstance()) {
            @Override
            public void onBottomToTopSwipe() {
                super.onBottomToTopSwipe();
                loadMoreNotifications();
            }
        });
        mLlNoAlarmTxtForFilter.setOnTouchListener(new RelativeLayoutTouchListener(MainDashBoard.getInstance()) {
            @Override
            public void onBottomToTopSwipe() {
                super.onBottomToTopSwipe();
                loadMoreNotifications();
            }
        });
    }


    /**
     * Wires paging, the swipe delete menu and its click handler onto the list; the menu creator
     * must be set before rows are swiped.
     */
    private void assignClicks() {
        mListView.setmMenuStickTo(1);
        mListView.setOnScrollListener(this);
        setupTouchListeners();
        initSwipeMenuCreator();
        mListView.setOnMenuItemClickListener(this);
    }


    /**
     * Observers are bound to the view lifecycle, so they stop with the view. All three view models
     * send error codes to the same popup method.
     */
    private void observeViewModels() {
        networksVM.getNetworkListMutableData().observe(getViewLifecycleOwner(), this::onNetworkListResponse);
        networksVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        networkDeviceListVM.getNwDeviceListMutableData().observe(getViewLifecycleOwner(), this::onNetworkDeviceListResponse);
        networkDeviceListVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        notificationsVM.getNotificationListResponse().observe(getViewLifecycleOwner(), this::onNotificationListResponse);
        notificationsVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
    }

    /**
     * Shows the stored last-updated text in the header only when it is non-empty and a network is
     * selected. loaderText must already exist, which needs initViews to have had an activity.
     */
    private void refreshLastUpdated() {
        String lastcalledtime = dataManager.getNotficationLastCalledTime();
        lastCalledTime = lastcalledtime;
        if (lastCalledTime == null) {
            loaderText.setVisibility(View.GONE);
        } else if (lastCalledTime.isEmpty()) {
            loaderText.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(dataManager.getCurrentSelectedNetwork())) {
            loaderText.setVisibility(View.GONE);
        } else {
            loaderText.setText(lastCalledTime);
            loaderText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps checkAll in line with the three boxes. Its listener is detached around setChecked so
     * toggleSeverityAll does not fan the change back out: without that, unticking one box would
     * untick all three. With only some boxes ticked, the scratch value keeps its last token. It
     * becomes "" only when all three are unticked.
     */
    private void syncSeveritySelectAll() {
        if (checkCritical.isChecked() && checkWarning.isChecked() && checkNotification.isChecked()) {
            checkAll.setOnCheckedChangeListener(null);
            textSelectAllSeverity.setText(requireActivity().getResources().getString(R.string.select_all));
            checkAll.setChecked(true);
            severityFilterValue = "CRITICAL WARNINGS NOTIFICATIONS";
        } else {
            textSelectAllSeverity.setText(requireActivity().getResources().getString(R.string.select_all));
            checkAll.setOnCheckedChangeListener(null);
            checkAll.setChecked(false);
            if (!checkCritical.isChecked() && !checkWarning.isChecked() && !checkNotification.isChecked()) {
                severityFilterValue = "";
            }
        }
        checkAll.setOnCheckedChangeListener(this);
    }

    /**
     * Time counterpart of syncSeveritySelectAll. Example: role "4" with hour and day ticked
     * silently ticks checkAllTime and sets " All", while other roles also need the 30-day box.
     */
    private void syncTimeSelectAll() {
        if ((userRole.equals("4") && checkHour.isChecked() && checkDay.isChecked()) ||
                (!userRole.equals("4") && checkHour.isChecked() && checkDay.isChecked() && check30Day.isChecked())) {
            checkAllTime.setOnCheckedChangeListener(null);
            checkAllTime.setChecked(true);
            timeFilterValue = " All";
        } else {
            checkAllTime.setOnCheckedChangeListener(null);
            checkAllTime.setChecked(false);
            if (!checkHour.isChecked() && !checkDay.isChecked() && !check30Day.isChecked()) {
                timeFilterValue = "";
            }
        }
        checkAllTime.setOnCheckedChangeListener(this);
    }

    /**
     * Sets every entry of deviceFilterMapTemp to the select-all state and rebuilds the device
     * adapter from it so each row shows the new value. With no devices, unticking is undone by
     * ticking the box again, which re-enters this method on the ticked branch.
     */
    private void syncAllDeviceCheck() {
        if (checkAllDevice.isChecked()) {
            if (deviceFilterMapTemp != null) {
                // Putting an existing key keeps its position in a LinkedHashMap, so indexing a
                // fresh key list on each pass visits every key once.
                for (int i = 0; i < deviceFilterMapTemp.size(); i++) {
                    deviceFilterMapTemp.put(new ArrayList<>(deviceFilterMapTemp.keySet()).get(i), true);
                }
                deviceFilterAdapter = new NotificationFilterDeviceListAdapter(requireActivity(), deviceFilterMapTemp);
                deviceItemList.setAdapter(deviceFilterAdapter);
            }
        } else {
            if (deviceFilterMapTemp != null) {
                for (int i = 0; i < deviceFilterMapTemp.size(); i++) {
                    deviceFilterMapTemp.put(new ArrayList<>(deviceFilterMapTemp.keySet()).get(i), false);
                }
                deviceFilterAdapter = new NotificationFilterDeviceListAdapter(requireActivity(), deviceFilterMapTemp);
                deviceItemList.setAdapter(deviceFilterAdapter);
                if (deviceFilterMapTemp.isEmpty()) {
                    checkAllDevice.setChecked(true);
                }
            }
        }
    }

    /**
     * Permission types 1 and 3 allow deleting; any other value does nothing and shows no message.
     */
    private void deleteNotificationWithPermission(String id, String ease_notification_id) {
        int deleteAllNotificationTab = NetgearUtils.getUserPermissionType(activity, true, false);
        if ((deleteAllNotificationTab == 1) || (deleteAllNotificationTab == 3)) {
            deleteNotification(id, ease_notification_id);
        }
    }

    /**
     * Same permission rule for deleting everything; the options dialog is already closed by
     * onClick.
     */
    private void handleDeleteAllPermission() {
        int deleteAllNotificationTab = NetgearUtils.getUserPermissionType(requireActivity(), true, false);
        if ((deleteAllNotificationTab == 1) || (deleteAllNotificationTab == 3)) {
            openDeleteAllScreen();
        }
    }

    /**
     * Each child setChecked fires onCheckedChanged and so syncTimeSelectAll, which keeps
     * checkAllTime silent. For role "4" the 30-day box is never ticked, while unticking clears all
     * three.
     */
    private void syncAllTimeCheck() {
        if (checkAllTime.isChecked()) {
            checkHour.setChecked(true);
            checkDay.setChecked(true);
            if (!userRole.equals("4")) {
                check30Day.setChecked(true);
            }
            timeFilterValue = " All";
        } else {
            checkHour.setChecked(false);
            checkDay.setChecked(false);
            check30Day.setChecked(false);
            timeFilterValue = "";
        }
    }

    /**
     * Types 1, 2 and 3 allow sharing; for any other value the options dialog stays open and
     * nothing happens.
     */
    private void onShareClicked() {
        int shareDiagnosticTab = NetgearUtils.getUserPermissionType(getActivity(), false, false);
        if ((shareDiagnosticTab == 1) || (shareDiagnosticTab == 2) || (shareDiagnosticTab == 3)) {
            optionsDialog.dismiss();
            openShareDiagnosticsScreen();
        }
    }

    /**
     * Shows a blocking progress dialog and asks the view model to delete; the progress is hidden
     * again in manageDeleteNotificationApiResponse. When offline, the shared popup with code 0
     * appears instead.
     */
    private void deleteNotification(String id, String ease_notification_id) {
        if (NetgearUtils.isOnline(activity)) {
            try {
                // 0 is the value of View.VISIBLE, the counterpart of the View.GONE used to hide
                // this progress.
                showHideProgressDialog(activity.getString(R.string.please_wait), 0);
                notificationsVM.deleteNotification(id, ease_notification_id);
            } catch (JSONException e) {
                NetgearUtils.showErrorLog(TAG, "print exception:" + e.getMessage());
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * First step of the load chain; the network list result arrives in onNetworkListResponse. When
     * offline, every loader stops and loadingMore clears so paging can be retried.
     */
    private void fetchNetworkList(boolean isCallFrmOnResume) {
        callFromOnResume = isCallFrmOnResume;
        if (NetgearUtils.isOnline(activity)) {
            // The full loader is only for a fresh load with a network selected; paging shows
            // mRlProgress instead.
            if (isCallFrmOnResume && !TextUtils.isEmpty(dataManager.getCurrentSelectedNetwork())) {
                NetgearUtils.showErrorLog(TAG, "showLoader: true");
                mRlLoadingBar.setVisibility(View.VISIBLE);
                mNoAlarmTxt.setVisibility(View.GONE);
            } else {
                mRlLoadingBar.setVisibility(View.GONE);
            }
            // Only a fresh load restarts paging; a load-more keeps the offset so the next page is
            // fetched.
            if (callFromOnResume) {
                notificationOffset = 0;
            }
            networksVM.callGetNetworkListAPI();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
            mRlProgress.setVisibility(View.GONE);
            mRlLoadingBar.setVisibility(View.GONE);
            loadingMore = false;
        }
    }

    /**
     * Last step of the chain: requests one page at notificationOffset, answered in
     * onNotificationListResponse.
     */
    private void fetchNotifications() {
        if (NetgearUtils.isOnline(getActivity())) {
            notificationsVM.fetchNotificationList(notificationOffset);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Paging runs only while AppUtilsBean allows more pages and no page is pending. It re-runs the
     * whole network, device and notification chain with callFromOnResume false, so the offset is
     * kept and the new page is merged.
     */
    private void loadMoreNotifications() {
        if (AppUtilsBean.getInstance().isBolEnableLoadMore()) {
            if (!loadingMore && NetgearUtils.isOnline(activity)) {
                NetgearUtils.showErrorLog(TAG, "listLay Load called");
                loadingMore = true;
                mRlProgress.setVisibility(View.VISIBLE);
                fetchNetworkList(false);
            } else {
                NetgearUtils.showErrorLog(TAG, "Load more already called or no internet connection");
            }
        } else {
            NetgearUtils.showErrorLog(TAG, "Load more is disabled");
        }
    }

    /**
     * Applies the dialog only when a device, a severity and a time are chosen. It stores the
     * scratch strings, commits the device choices, filters from the checkboxes and closes.
     * Otherwise the first matching message is shown: no device with blank severity and time gives
     * the three-part message, and no device with blank severity gives the device-and-severity one.
     */
    private void applyFilterAndClose() {
        if (!isNoDeviceSelected() && !severityFilterValue.trim().isEmpty() && !timeFilterValue.trim().isEmpty()) {
            AppUtilsBean.getInstance().setBolApplyFilter(true);
            AppUtilsBean.getInstance().setSeverityFilter(severityFilterValue);
            AppUtilsBean.getInstance().setTimeFilter(timeFilterValue);
            // putAll overwrites the names present in the temporary map and keeps any name found
            // only in deviceFilterMap.
            deviceFilterMap.putAll(deviceFilterMapTemp);
            // toastFlag true makes refreshFilteredList rewrite the stored filter strings from the
            // checkboxes before filtering.
            refreshFilteredList(globalList, true);
            filterDialog.dismiss();
        } else {
            if (isNoDeviceSelected() && severityFilterValue.trim().isEmpty() && timeFilterValue.trim().isEmpty()) {
                showErrorDialog(requireActivity().getResources().getString(R.string.please_select_at_least_one_device_one_severity_and_one_time_filter));
            } else if (isNoDeviceSelected() && severityFilterValue.trim().isEmpty()) {
                showErrorDialog(requireActivity().getResources().getString(R.string.please_select_at_least_one_device_and_one_severity_filter));
            } else if (isNoDeviceSelected() && timeFilterValue.trim().isEmpty()) {
                showErrorDialog(requireActivity().getResources().getString(R.string.please_select_at_least_one_device_and_one_time_filter));
            } else if (severityFilterValue.isEmpty() && timeFilterValue.trim().isEmpty()) {
                showErrorDialog(requireActivity().getResources().getString(R.string.please_select_at_least_one_severity_and_one_time_filter));
            } else if (severityFilterValue.isEmpty()) {
                showErrorDialog(requireActivity().getResources().getString(R.string.please_select_at_least_one_severity_filter));
            } else if (timeFilterValue.trim().isEmpty()) {
                showErrorDialog(requireActivity().getResources().getString(R.string.please_select_at_least_one_time_filter));
            } else if (isNoDeviceSelected()) {
                showErrorDialog(requireActivity().getResources().getString(R.string.please_select_at_least_one_device_filter));
            }
        }
    }

    /**
     * One-button message dialog with a cross and no title, built like the API warning popups.
     */
    private void showErrorDialog(String message) {
        showCustomDialog(new CustomDialogBuilder.Builder().title("").
                boolIsNeedToShowTitle(false).strMsg(message).boolIsNeedToMessage(true).
                btnMsg(requireActivity().getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true)
                .build());
    }

    /**
     * Groups get no swipe menu; each child gets one red delete item, which is index 0 in
     * onMenuItemClick. Its width is 60dp converted to pixels for the screen density, for example
     * 120 px at density 2.
     */
    private void initSwipeMenuCreator() {
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {

            @Override
            public void createGroup(SwipeMenu menu) {
            }

            @Override
            public void createChild(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                // set item background
                deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.cherry_Red)));
                // set item width
                deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
                // set a icon
                deleteItem.setIcon(R.drawable.delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);
    }

    /**
     * Redisplays after a page arrives. With notifications, it filters with the stored strings and
     * shows the last-updated label just saved by onNotificationListResponse. With none, it shows
     * the empty-state view and an adapter over the current groupedMap.
     */
    private void refreshNotificationList() {
        if (globalList != null && !globalList.isEmpty()) {
            refreshFilteredList(globalList, false);
            lastCalledTime = dataManager.getNotficationLastCalledTime();
            if (lastCalledTime != null && !lastCalledTime.isEmpty()) {
                loaderText.setText(lastCalledTime);
                loaderText.setVisibility(View.VISIBLE);
                NetgearUtils.showErrorLog(TAG, "isCallFrmOnResume: " + callFromOnResume + " isSameNtwrk: " + sameNetwork);
            }
        } else {
            mRlProgress.setVisibility(View.INVISIBLE);
            mNoAlarmTxt.setVisibility(View.VISIBLE);
            mLlNoAlarmTxtForFilter.setVisibility(View.GONE);
            if (notificationListAdapter == null) {
                notificationListAdapter = new NotificationListAdapter(activity, groupedMap);
                mListView.setAdapter(notificationListAdapter);
            } else {
                notificationListAdapter.updateList(groupedMap);
            }
            if (loaderText != null && groupedMap != null && groupedMap.size() <= 0) {
                loaderText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Network-list step. The dashboard's list is rebuilt whenever an activity exists; while this
     * fragment is current, a non-empty list leads on to the device request. An empty or null list
     * clears the selection, deletes saved networks and shows the empty state.
     */
    private void onNetworkListResponse(LinkedHashMap<String, GetNetworkModel> networksList) {
        if (activity != null) {
            MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
            if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                if (networksList != null && !networksList.isEmpty()) {
                    final ArrayList<Map.Entry<String, GetNetworkModel>> networksEntries = new ArrayList<>();
                    networksEntries.addAll(networksList.entrySet());
                    NetgearUtils.showErrorLog(TAG, "Network list is not null");
                    // An empty, non-null selection means nothing is chosen yet, so the first
                    // network in the map's order becomes current, name and id together.
                    if (!networksEntries.isEmpty() && dataManager.getCurrentSelectedNetwork() != null && dataManager.getCurrentSelectedNetwork().isEmpty()) {
                        Map.Entry<String, GetNetworkModel> entry = networksEntries.get(0);
                        dataManager.setCurrentSelectedNetwork(entry.getValue().getmNetworkName());
                        dataManager.setNetworkID(entry.getValue().getmNetworkId());
                    }
                    fetchDeviceListInternal();
                } else {
                    dataManager.setCurrentSelectedNetwork("");
                    dataManager.setNetworkID("");
                    SaveGlobalInformation.deleteAllNetwork();
                    NetgearUtils.showErrorLog(TAG, "NO network in getNetwork API");
                    mRlProgress.setVisibility(View.INVISIBLE);
                    mNoAlarmTxt.setVisibility(View.VISIBLE);
                    mLlNoAlarmTxtForFilter.setVisibility(View.GONE);
                    if (loaderText != null && groupedMap != null && groupedMap.size() <= 0) {
                        loaderText.setVisibility(View.GONE);
                    }
                    if (mRlLoadingBar != null)
                        mRlLoadingBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the dashboard footer and pushes ShareDiagnosticsFragment onto the notifications tab.
     * It passes the selected network's id, not its name, plus fixed strings naming the calling
     * screen.
     */
    private void openShareDiagnosticsScreen() {
        String currentSelectedNetwork = dataManager.getNetworkID();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        Bundle args = new Bundle();
        args.putString("fromScreen", "notification_fragment");
        args.putString("network_id", currentSelectedNetwork);
        args.putString("deviceName", "devices");
        Fragment fragment = new ShareDiagnosticsFragment();
        fragment.setArguments(args);
        MainDashBoard.getInstance().pushFragments("tab_notifications_bar", fragment, true);
    }


    /**
     * Second request of the chain; its result arrives in onNetworkDeviceListResponse. When offline
     * it stops the loaders and clears loadingMore.
     */
    private void fetchDeviceListInternal() {
        if (NetgearUtils.isOnline(activity)) {
            networkDeviceListVM.callGetDeviceListApi();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
            mRlProgress.setVisibility(View.GONE);
            mRlLoadingBar.setVisibility(View.GONE);
            loadingMore = false;
        }
    }


    /**
     * Device step of the chain. On an onResume reload of the same network, the scratch filters are
     * reloaded and both filter maps and groupedMap emptied, so devices are added afresh. Each
     * device with status 0 or 1 adds its name, selected, to deviceFilterMap if new, and new names
     * also go to deviceFilterMapTemp in the same order. Then notifications are requested; an
     * exception is logged and ends the chain.
     */
    private void onNetworkDeviceListResponse(ArrayList<GetDeviceListModel> deviceList) {
        boolean addFlag;
        try {
            if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                refreshLastUpdated();
                NetgearUtils.showErrorLog(TAG, "In device list api isCallFrmOnResume: " + callFromOnResume + " isSameNtwrk: " + sameNetwork);
                if (callFromOnResume) {
                    if (sameNetwork) {
                        severityFilterValue = AppUtilsBean.getInstance().getSeverityFilter();
                        timeFilterValue = AppUtilsBean.getInstance().getTimeFilter();
                        deviceFilterMap = new LinkedHashMap<>();
                        deviceFilterMapTemp = new LinkedHashMap<>();
                        groupedMap = new LinkedHashMap<>();
                    }
                }
                if (deviceList != null && !deviceList.isEmpty()) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        if ((deviceList.get(i).getDeviceStatus() == 1) ||
                                (deviceList.get(i).getDeviceStatus() == 0)) {
                            if (deviceFilterMap == null || deviceFilterMap.size() < 0) {
                                // Names already in deviceFilterMap are skipped. For example,
                                // devices A with status 1, B with status 2 and A again give just
                                // {A: true}.
                                deviceFilterMap.put(deviceList.get(i).getDeviceName(), true);
                            } else {
                                if (deviceFilterMap.containsKey(deviceList.get(i).getDeviceName())) {
                                    addFlag = false;
                                } else {
                                    deviceFilterMap.put(deviceList.get(i).getDeviceName(), true);
                                    addFlag = true;
                                }
                                if (addFlag) {
                                    deviceFilterMapTemp.put(deviceList.get(i).getDeviceName(), true);
                                }
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "No devices are in the account");
                        }
                    }
                } else {
                    NetgearUtils.showErrorLog(TAG, " Device List is empty");
                }
                fetchNotifications();
            }
        } catch (Exception e) {
            NetgearUtils.showErrorLog(TAG, "print exc: " + e.getMessage());
        }
    }

    /**
     * Restores the defaults: every severity, and every time window plus "All", without the 30-day
     * token for role "4". The scratch fields are reloaded so both copies agree.
     */
    private void resetFilters() {
        if (userRole.equals("4")) {
            AppUtilsBean.getInstance().setTimeFilter("DAY HOUR All");
        } else {
            AppUtilsBean.getInstance().setTimeFilter("DAY HOUR 1MONTH All");
        }
        AppUtilsBean.getInstance().setSeverityFilter("CRITICAL WARNINGS NOTIFICATIONS");
        severityFilterValue = AppUtilsBean.getInstance().getSeverityFilter();
        timeFilterValue = AppUtilsBean.getInstance().getTimeFilter();
    }

    /**
     * Notification step of the chain. It advances the offset, refreshes the last-updated text and
     * merges the page into globalList. When callFromOnResume and sameNetwork are both set,
     * globalList is replaced first. It then redisplays and, if a load-more was pending, clears it.
     */
    private void onNotificationListResponse(NotificationListApiResponse response) {
        List<GetDeviceListModel> notificationsList = null;
        // getDetails() must not be null. The offset moves by the page limit even when this
        // fragment is not current; limit 20 takes it from 0 to 20.
        int notificationListSize = response.getDetails().getNotificationLimit();
        notificationOffset += notificationListSize;
        if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
            if (response.getInfo() != null) {
                notificationsList = response.getInfo();
            }
            if (mRlLoadingBar != null)
                mRlLoadingBar.setVisibility(View.GONE);
            dataManager.setNotficationLastCalledTime(activity.getResources().getString(R.string.last_updated_with_colon) + " " + NetgearUtils.getCurrentTimeStamp());
            if (callFromOnResume) {
                if (sameNetwork) {
                    globalList = new ArrayList<>();
                }
            }
            if (notificationsList != null && !notificationsList.isEmpty()) {
                // A full page keeps paging on. With limit 20, a page of 20 items keeps it enabled,
                // while 7 items turn it off until the next fresh load.
                AppUtilsBean.getInstance().setBolEnableLoadMore(notificationsList.size() >= notificationListSize);
                // Merges by id: with globalList holding ids a and b and the page holding b and c,
                // only c is appended.
                for (int a = 0; a < notificationsList.size(); a++) {
                    if (globalList != null) {
                        boolean isAlreadyAdded = false;
                        for (int i = 0; i < globalList.size(); i++) {
                            if (globalList.get(i).getId() != null && globalList.get(i).getId().equals(notificationsList.get(a).getId())) {
                                isAlreadyAdded = true;
                                break;
                            }
                        }
                        if (isAlreadyAdded) {
                            NetgearUtils.showLog(TAG, "Already Added");
                        } else {
                            globalList.add(notificationsList.get(a));
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Global List is empty");
                    }
                }
            } else {
                AppUtilsBean.getInstance().setBolEnableLoadMore(false);
            }
            refreshNotificationList();
        } else {
            NetgearUtils.showLog(TAG, "Current fragment is not Notification fragment");
        }
        // Hides the bottom progress only if this response ends a load-more.
        if (loadingMore) {
            loadingMore = false;
            if (mRlProgress != null)
                mRlProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Filters in the fixed order severity, time, device, then regroups. Apply passes true to first
     * rewrite the stored filter strings from the checkboxes. Other callers pass false and use the
     * stored strings as they are, which works even if the filter dialog was never opened.
     */
    private void refreshFilteredList(ArrayList<GetDeviceListModel> list, boolean toastFlag) {
        List<GetDeviceListModel> filteredList;
        if (toastFlag) {
            // take the filters from the check boxes before filtering
            filteredList = applyTimeFilters(applySeverityFilters(list));
        } else {
            filteredList = filterByTimeList(filterBySeverityList(list));
        }
        groupNotificationsByAlarm(filterByDevices(filteredList));
    }

    /**
     * If the apply flag is set or the select-all device box is ticked, every notification passes.
     * Otherwise each selected device name adds the notifications from that device. With an empty
     * map and neither condition, the result is empty.
     */
    private List<GetDeviceListModel> filterByDevices(List<GetDeviceListModel> globalList) {
        List<GetDeviceListModel> filteredList = new ArrayList<>();
        if (deviceFilterMap != null && !deviceFilterMap.isEmpty()) {
            if (AppUtilsBean.getInstance().isBolApplyFilter() || (checkAllDevice != null && checkAllDevice.isChecked())) {
                filteredList.addAll(globalList);
            } else {
                for (int i = 0; i < deviceFilterMap.size(); i++) {
                    if (new ArrayList<>(deviceFilterMap.values()).get(i)) {
                        for (int a = 0; a < globalList.size(); a++) {
                            // A selected entry whose name equals the R.string.all text adds every
                            // notification. The loop then ends so nothing is added twice.
                            if (new ArrayList<>(deviceFilterMap.keySet()).get(i).equals(requireActivity().getResources().getString(R.string.all)) || AppUtilsBean.getInstance().isBolApplyFilter()) {
                                filteredList.add(globalList.get(a));
                            } else if (globalList.get(a).getDeviceName().equals(new ArrayList<>(deviceFilterMap.keySet()).get(i))) {
                                filteredList.add(globalList.get(a));
                            }
                        }
                        if (new ArrayList<>(deviceFilterMap.keySet()).get(i).equals(requireActivity().getResources().getString(R.string.all)) || AppUtilsBean.getInstance().isBolApplyFilter()) {
                            break;
                        }
                    }
                }
            }
        } else {
            if (AppUtilsBean.getInstance().isBolApplyFilter() || (checkAllDevice != null && checkAllDevice.isChecked())) {
                filteredList.addAll(globalList);
                NetgearUtils.showLog(TAG, "Hash map list for filter devices is empty");
            }
        }
        return filteredList;
    }

    /**
     * Keeps notifications whose alarm type matches a token in the stored severity string; each
     * item has one type, so none is added twice. Types other than 1, 2 and 3 never pass, although
     * groupNotificationsByAlarm would put them under NOTIFICATIONS.
     */
    private List<GetDeviceListModel> filterBySeverityList(List<GetDeviceListModel> globalList) {
        List<GetDeviceListModel> severityFilteredList = new ArrayList<>();
        if (globalList != null) {
            for (int i = 0; i < globalList.size(); i++) {
                if (AppUtilsBean.getInstance().getSeverityFilter().contains("CRITICAL")) {
                            /*
                            critical = 1
                            warnings = 2
                            notifications = 3
                             */
                    if (NetgearUtils.convertStringToInt(globalList.get(i).getAlarmType()) == 1) {
                        severityFilteredList.add(globalList.get(i));
                    }
                }
                if (AppUtilsBean.getInstance().getSeverityFilter().contains("WARNINGS")) {
                    if (NetgearUtils.convertStringToInt(globalList.get(i).getAlarmType()) == 2) {
                        severityFilteredList.add(globalList.get(i));
                    }
                }
                if (AppUtilsBean.getInstance().getSeverityFilter().contains("NOTIFICATIONS")) {
                    if (NetgearUtils.convertStringToInt(globalList.get(i).getAlarmType()) == 3) {
                        severityFilteredList.add(globalList.get(i));
                    }
                }
            }
        }
        return severityFilteredList;
    }


    /**
     * With "All" in the stored time string everything passes. Otherwise an item passes if it falls
     * inside any listed window, and the added flag keeps it from being added twice.
     */
    private List<GetDeviceListModel> filterByTimeList(List<GetDeviceListModel> severityFilteredList) {
        List<GetDeviceListModel> timeFilteredList = new ArrayList<>();
        if (severityFilteredList != null) {
            for (int i = 0; i < severityFilteredList.size(); i++) {
                if (AppUtilsBean.getInstance().getTimeFilter().contains("All")) {
                    timeFilteredList.add(severityFilteredList.get(i));
                    continue;
                }
                boolean added = false;
                if (AppUtilsBean.getInstance().getTimeFilter().contains("DAY")) {
                    // Age in minutes is the current time in seconds minus getModifiedAt as
                    // seconds, divided by 60. For example, now 10000 and modified 6400 give 60
                    // minutes, inside both the hour and day windows.
                    if (((System.currentTimeMillis() / 1000) - NetgearUtils.convertStringToLong(severityFilteredList.get(i).getModifiedAt())) / 60 <= 1440) {
                        timeFilteredList.add(severityFilteredList.get(i));
                        added = true;
                    } else {
                        NetgearUtils.showLog(TAG, "Greater then one day");
                    }
                }
                if (AppUtilsBean.getInstance().getTimeFilter().contains("HOUR")) {
                    if (((System.currentTimeMillis() / 1000) - NetgearUtils.convertStringToLong(severityFilteredList.get(i).getModifiedAt())) / 60 <= 60) {
                        if (!added) {
                            timeFilteredList.add(severityFilteredList.get(i));
                            added = true;
                        } else {
                            NetgearUtils.showLog(TAG, "Already added hour");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Greater then one hour");
                    }
                }
                if (AppUtilsBean.getInstance().getTimeFilter().contains("1MONTH")) {
                    if (((System.currentTimeMillis() / 1000) - NetgearUtils.convertStringToLong(severityFilteredList.get(i).getModifiedAt())) / 60 <= 43200) {
                        if (!added) {
                            timeFilteredList.add(severityFilteredList.get(i));
                        } else {
                            NetgearUtils.showLog(TAG, "Already added month");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Greater then 30 days");
                    }
                }
            }
        }
        return timeFilteredList;
    }

    /**
     * Brings the stored severity string in line with the three checkboxes, then filters by it; the
     * checkboxes must exist, so this is only reached from Apply. Example: stored " CRITICAL" with
     * critical and warnings ticked becomes " CRITICAL WARNINGS".
     */
    private List<GetDeviceListModel> applySeverityFilters(List<GetDeviceListModel> globalList) {
        updateSeverityCritical();
        updateSeverityWarnings();
        updateSeverityNotifications();
        return filterBySeverity(globalList);
    }

    /**
     * Same matching as filterBySeverityList, with an extra log line for critical; used on the
     * Apply path.
     */
    private List<GetDeviceListModel> filterBySeverity(List<GetDeviceListModel> globalList) {
        List<GetDeviceListModel> severityFilteredList = new ArrayList<>();
        if (globalList != null) {
            for (int i = 0; i < globalList.size(); i++) {
                if (AppUtilsBean.getInstance().getSeverityFilter().contains("CRITICAL")) {
                            /*
                            critical = 1
                            warnings = 2
                            notifications = 3
                             */
                    NetgearUtils.showErrorLog(TAG, "severityFilteredList: critical");
                    if (NetgearUtils.convertStringToInt(globalList.get(i).getAlarmType()) == 1) {
                        severityFilteredList.add(globalList.get(i));
                    }
                }
                if (AppUtilsBean.getInstance().getSeverityFilter().contains("WARNINGS")) {
                    if (NetgearUtils.convertStringToInt(globalList.get(i).getAlarmType()) == 2) {
                        severityFilteredList.add(globalList.get(i));
                    }
                }
                if (AppUtilsBean.getInstance().getSeverityFilter().contains("NOTIFICATIONS")) {
                    if (NetgearUtils.convertStringToInt(globalList.get(i).getAlarmType()) == 3) {
                        severityFilteredList.add(globalList.get(i));
                    }
                }
            }
        }
        return severityFilteredList;
    }

    /**
     * Removes the token when the box is unticked, and appends it when ticked, space-separated
     * unless the string is empty. replace leaves the spaces in place: "CRITICAL WARNINGS" minus
     * critical is " WARNINGS", which contains() still matches.
     */
    private void updateSeverityCritical() {
        if (AppUtilsBean.getInstance().getSeverityFilter().contains("CRITICAL")) {
            if (!checkCritical.isChecked()) {
                AppUtilsBean.getInstance().setSeverityFilter(AppUtilsBean.getInstance().getSeverityFilter().replace("CRITICAL", ""));
            }
        } else {
            if (checkCritical.isChecked()) {
                if (AppUtilsBean.getInstance().getSeverityFilter().isEmpty()) {
                    AppUtilsBean.getInstance().setSeverityFilter(AppUtilsBean.getInstance().getSeverityFilter() + "CRITICAL");
                } else {
                    AppUtilsBean.getInstance().setSeverityFilter(AppUtilsBean.getInstance().getSeverityFilter() + " CRITICAL");
                }
            }
        }
    }

    /**
     * Same add-or-remove rule for the WARNINGS token and checkbox.
     */
    private void updateSeverityWarnings() {
        if (AppUtilsBean.getInstance().getSeverityFilter().contains("WARNINGS")) {
            if (!checkWarning.isChecked()) {
                AppUtilsBean.getInstance().setSeverityFilter(AppUtilsBean.getInstance().getSeverityFilter().replace("WARNINGS", ""));
            }
        } else {
            if (checkWarning.isChecked()) {
                if (AppUtilsBean.getInstance().getSeverityFilter().isEmpty()) {
                    AppUtilsBean.getInstance().setSeverityFilter(AppUtilsBean.getInstance().getSeverityFilter() + "WARNINGS");
                } else {
                    AppUtilsBean.getInstance().setSeverityFilter(AppUtilsBean.getInstance().getSeverityFilter() + " WARNINGS");
                }
            }
        }
    }

    /**
     * Same add-or-remove rule for the NOTIFICATIONS token and checkbox.
     */
    private void updateSeverityNotifications() {
        if (AppUtilsBean.getInstance().getSeverityFilter().contains("NOTIFICATIONS")) {
            if (!checkNotification.isChecked()) {
                AppUtilsBean.getInstance().setSeverityFilter(AppUtilsBean.getInstance().getSeverityFilter().replace("NOTIFICATIONS", ""));
            }
        } else {
            if (checkNotification.isChecked()) {
                if (AppUtilsBean.getInstance().getSeverityFilter().isEmpty()) {
                    AppUtilsBean.getInstance().setSeverityFilter(AppUtilsBean.getInstance().getSeverityFilter() + "NOTIFICATIONS");
                } else {
                    AppUtilsBean.getInstance().setSeverityFilter(AppUtilsBean.getInstance().getSeverityFilter() + " NOTIFICATIONS");
                }
            }
        }
    }

    /**
     * Time counterpart of applySeverityFilters. It also reconciles the "All" token, which lets
     * every item through in filterByTime.
     */
    private List<GetDeviceListModel> applyTimeFilters(List<GetDeviceListModel> severityFilteredList) {
        updateTimeHour();
        updateTimeDay();
        updateTimeMonth();
        updateTimeFilterAll();
        return filterByTime(severityFilteredList);
    }

    /**
     * Same windows as filterByTimeList, used on the Apply path; it logs when given no list.
     */
    private List<GetDeviceListModel> filterByTime(List<GetDeviceListModel> severityFilteredList) {
        List<GetDeviceListModel> timeFilteredList = new ArrayList<>();
        if (severityFilteredList != null) {
            for (int i = 0; i < severityFilteredList.size(); i++) {
                if (AppUtilsBean.getInstance().getTimeFilter().contains("All")) {
                    timeFilteredList.add(severityFilteredList.get(i));
                    continue;
                }
                boolean added = false;
                if (AppUtilsBean.getInstance().getTimeFilter().contains("DAY")) {
                    if (((System.currentTimeMillis() / 1000) - NetgearUtils.convertStringToLong(severityFilteredList.get(i).getModifiedAt())) / 60 <= 1440) {
                        timeFilteredList.add(severityFilteredList.get(i));
                        added = true;
                    } else {
                        NetgearUtils.showLog(TAG, "Greater then one day");
                    }
                }
                if (AppUtilsBean.getInstance().getTimeFilter().contains("HOUR")) {
                    if (((System.currentTimeMillis() / 1000) - NetgearUtils.convertStringToLong(severityFilteredList.get(i).getModifiedAt())) / 60 <= 60) {
                        if (!added) {
                            timeFilteredList.add(severityFilteredList.get(i));
                            added = true;
                        } else {
                            NetgearUtils.showLog(TAG, "Already added hour");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Greater then one hour");
                    }
                }
                if (AppUtilsBean.getInstance().getTimeFilter().contains("1MONTH")) {
                    if (((System.currentTimeMillis() / 1000) - NetgearUtils.convertStringToLong(severityFilteredList.get(i).getModifiedAt())) / 60 <= 43200) {
                        if (!added) {
                            timeFilteredList.add(severityFilteredList.get(i));
                        } else {
                            NetgearUtils.showLog(TAG, "Already added month");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Greater then 30 days");
                    }
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "List is empty.");
        }
        return timeFilteredList;
    }

    /**
     * Adds or removes the HOUR token to match checkHour, following the severity update rule.
     */
    private void updateTimeHour() {
        if (AppUtilsBean.getInstance().getTimeFilter().contains("HOUR")) {
            if (!checkHour.isChecked()) {
                AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter().replace("HOUR", ""));
            }
        } else {
            if (checkHour.isChecked()) {
                if (AppUtilsBean.getInstance().getTimeFilter().isEmpty()) {
                    AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter() + "HOUR");
                } else {
                    AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter() + " HOUR");
                }
            }
        }
    }

    /**
     * Adds or removes the DAY token to match checkDay.
     */
    private void updateTimeDay() {
        if (AppUtilsBean.getInstance().getTimeFilter().contains("DAY")) {
            if (!checkDay.isChecked()) {
                AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter().replace("DAY", ""));
            }
        } else {
            if (checkDay.isChecked()) {
                if (AppUtilsBean.getInstance().getTimeFilter().isEmpty()) {
                    AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter() + "DAY");
                } else {
                    AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter() + " DAY");
                }
            }
        }
    }

    /**
     * Adds or removes the 1MONTH token to match check30Day.
     */
    private void updateTimeMonth() {
        if (AppUtilsBean.getInstance().getTimeFilter().contains("1MONTH")) {
            if (!check30Day.isChecked()) {
                AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter().replace("1MONTH", ""));
            }
        } else {
            if (check30Day.isChecked()) {
                if (AppUtilsBean.getInstance().getTimeFilter().isEmpty()) {
                    AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter() + "1MONTH");
                } else {
                    AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter() + " 1MONTH");
                }
            }
        }
    }

    /**
     * Adds or removes the All token to match checkAllTime.
     */
    private void updateTimeFilterAll() {
        if (AppUtilsBean.getInstance().getTimeFilter().contains("All")) {
            if (!checkAllTime.isChecked()) {
                AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter().replace("All", ""));
            }
        } else {
            if (checkAllTime.isChecked()) {
                if (AppUtilsBean.getInstance().getTimeFilter().isEmpty()) {
                    AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter() + "All");
                } else {
                    AppUtilsBean.getInstance().setTimeFilter(AppUtilsBean.getInstance().getTimeFilter() + " All");
                }
            }
        }
    }

    /**
     * True only when the temporary device map has entries and every one is unticked. An empty map
     * returns false, so with no devices the device check in applyFilterAndClose passes.
     */
    private boolean isNoDeviceSelected() {
        if (deviceFilterMapTemp != null && !deviceFilterMapTemp.isEmpty()) {
            for (int i = 0; i < deviceFilterMapTemp.size(); i++) {
                if (new ArrayList<>(deviceFilterMapTemp.values()).get(i)) {
                    return false;
                } else {
                    NetgearUtils.showLog(TAG, "Value is true");
                }
            }
            return true;
        } else {
            NetgearUtils.showLog(TAG, "mDeviceFilterHashMapForAdapterTemp is empty");
            return false;
        }
    }

    /**
     * True when every applied device is selected, or when the map is empty or null; the loop stops
     * at the first unselected entry.
     */
    private Boolean allDevicesSelected() {
        boolean setTrue = true;
        if (deviceFilterMap != null) {
            for (int i = 0; i < deviceFilterMap.size(); i++) {
                if (new ArrayList<>(deviceFilterMap.values()).get(i)) {
                    NetgearUtils.showLog(TAG, "The value is true");
                } else {
                    setTrue = false;
                    break;
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "mDeviceFilterHashMapForAdapter is empty");
        }
        return setTrue;
    }

    /**
     * Builds a new filter dialog, binds its views and pre-ticks the boxes from the stored filter
     * strings. It then attaches the listeners, shows the dialog and fills the device list from the
     * applied map. Any exception is logged and the dialog may not appear.
     */
    private void openFilterDialog() {
        if (AppUtilsBean.getInstance().getSeverityFilter() != null) {
            // Trimming drops the spaces left by earlier token removal; contains() matching does
            // not depend on them.
            AppUtilsBean.getInstance().setSeverityFilter(AppUtilsBean.getInstance().getSeverityFilter().trim());
        }
        try {
            filterDialog = new Dialog(requireActivity());
            filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflaterconfirm = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View dialogView = inflaterconfirm.inflate(R.layout.notification_filters, null, false);
            filterDialog.setCanceledOnTouchOutside(false);
            filterDialog.setContentView(dialogView);
            if (filterDialog.getWindow() != null)
                filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bindFilterViews(dialogView);
            if (dataManager.getUserRole().equals("4")) {
                llLast30Days.setVisibility(View.GONE);
            } else {
                llLast30Days.setVisibility(View.VISIBLE);
            }
            // Boxes are ticked before bindFilterCheckListeners attaches the listeners, so
            // pre-filling does not run the sync methods or change the scratch values.
            if (AppUtilsBean.getInstance().getSeverityFilter().contains("CRITICAL")) {
                checkCritical.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getSeverityFilter().contains("WARNINGS")) {
                checkWarning.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getSeverityFilter().contains("NOTIFICATIONS")) {
                checkNotification.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getTimeFilter().contains("HOUR")) {
                checkHour.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getTimeFilter().contains("DAY")) {
                checkDay.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getTimeFilter().contains("1MONTH")) {
                check30Day.setChecked(true);
            }
            if (AppUtilsBean.getInstance().getTimeFilter().contains("All")) {
                checkAllTime.setChecked(true);
            } else {
                NetgearUtils.showLog(TAG, "timeFilter: " + AppUtilsBean.getInstance().getTimeFilter());
            }
            bindFilterCheckListeners();
            // The device adapter is set only once the dialog is actually shown.
            if (filterDialog != null && !filterDialog.isShowing() && !getActivity().isFinishing()) {
                filterDialog.show();
                deviceFilterAdapter = new NotificationFilterDeviceListAdapter(getActivity(), deviceFilterMap);
                deviceItemList.setAdapter(deviceFilterAdapter);
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Looks up the views of the newly inflated filter dialog, replacing the fields from any
     * earlier dialog, and loads the tab colours when an activity is attached.
     */
    private void bindFilterViews(View dialogView) {
        llLast30Days = dialogView.findViewById(R.id.mLlLast30Days);
        tabDevicesRl = dialogView.findViewById(R.id.tab_devices_rl);
        tabSeverityRl = dialogView.findViewById(R.id.tab_severity_rl);
        tabTimeRl = dialogView.findViewById(R.id.tab_time_rl);
        tabIndLeft = dialogView.findViewById(R.id.tabIndLeft);
        tabIndMiddle = dialogView.findViewById(R.id.tabIndMiddle);
        tabIndRight = dialogView.findViewById(R.id.tabIndRight);
        tvTime = dialogView.findViewById(R.id.tv_time);
        tvSeverity = dialogView.findViewById(R.id.tv_severity);
        tvDevices = dialogView.findViewById(R.id.tv_devices);
        textSelectAllSeverity = dialogView.findViewById(R.id.textSelectAllSeverity);
        applyButton = dialogView.findViewById(R.id.mBtnApply);
        layoutSeverity = dialogView.findViewById(R.id.layout_severity);
        layoutTime = dialogView.findViewById(R.id.layout_time);
        layoutDevice = dialogView.findViewById(R.id.layout_device);
        crossImgRel = dialogView.findViewById(R.id.cross_img_rel);
        checkHour = dialogView.findViewById(R.id.check_hour);
        check30Day = dialogView.findViewById(R.id.check_30day);
        checkDay = dialogView.findViewById(R.id.check_day);
        checkNotification = dialogView.findViewById(R.id.check_notification);
        checkCritical = dialogView.findViewById(R.id.check_critical);
        checkWarning = dialogView.findViewById(R.id.check_warning);
        checkAll = dialogView.findViewById(R.id.check_all);
        checkAllTime = dialogView.findViewById(R.id.check_all_time);
        checkAllDevice = dialogView.findViewById(R.id.check_all_device);
        deviceItemList = dialogView.findViewById(R.id.device_item_list);
        if (getActivity() != null) {
            selectedColor = ContextCompat.getColor(getActivity(), R.color.barney);
            unselectedColor = ContextCompat.getColor(getActivity(), R.color.paleGrey);
            dimColor = ContextCompat.getColor(getActivity(), R.color.slateGrey);
        }
    }

    /**
     * checkAllDevice is set from allDevicesSelected before its listener is attached. Setting it
     * therefore does not run syncAllDeviceCheck and rewrite deviceFilterMapTemp.
     */
    private void bindFilterCheckListeners() {
        checkCritical.setOnCheckedChangeListener(this);
        checkWarning.setOnCheckedChangeListener(this);
        checkNotification.setOnCheckedChangeListener(this);
        checkDay.setOnCheckedChangeListener(this);
        checkHour.setOnCheckedChangeListener(this);
        check30Day.setOnCheckedChangeListener(this);
        checkAll.setOnCheckedChangeListener(this);
        checkAllTime.setOnCheckedChangeListener(this);
        // The Boolean from allDevicesSelected is unboxed here; it is never null.
        boolean checkAll = allDevicesSelected();
        checkAllDevice.setChecked(checkAll);
        checkAllDevice.setOnCheckedChangeListener(this);
        crossImgRel.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        tabDevicesRl.setOnClickListener(this);
        tabSeverityRl.setOnClickListener(this);
        tabTimeRl.setOnClickListener(this);
    }

    /**
     * Routes the options dialog's cross, share, filter and delete-all entries to onClick.
     */
    private void bindDialogListeners() {
        dialogCrossRel.setOnClickListener(this);
        shareLl.setOnClickListener(this);
        filterLl.setOnClickListener(this);
        deleteAllLl.setOnClickListener(this);
    }

    /**
     * Rebuilds all three groups and severityKeys from scratch on each call. Alarm type 1 goes to
     * CRITICAL, 2 to WARNINGS and anything else to NOTIFICATIONS. Only non-empty groups become
     * keys, always in that order. The adapter then gets the new map and the empty-filter view is
     * toggled.
     */
    private void groupNotificationsByAlarm(List<GetDeviceListModel> globalList) {
        criticalList = new ArrayList<>();
        warningList = new ArrayList<>();
        generalList = new ArrayList<>();
        severityKeys = new ArrayList<>();
        groupedMap = new LinkedHashMap<>();
        if (globalList != null) {
            for (int i = 0; i < globalList.size(); i++) {
                if (NetgearUtils.convertStringToInt(globalList.get(i).getAlarmType()) == 1) {
                    criticalList.add(globalList.get(i));
                } else if (NetgearUtils.convertStringToInt(globalList.get(i).getAlarmType()) == 2) {
                    warningList.add(globalList.get(i));
                } else {
                    generalList.add(globalList.get(i));
                }
            }
            if (criticalList != null && !criticalList.isEmpty()) {
                severityKeys.add("CRITICAL");
                groupedMap.put("CRITICAL", criticalList);
            }
            if (warningList != null && !warningList.isEmpty()) {
                severityKeys.add("WARNINGS");
                groupedMap.put("WARNINGS", warningList);
            }
            if (generalList != null && !generalList.isEmpty()) {
                severityKeys.add("NOTIFICATIONS");
                groupedMap.put("NOTIFICATIONS", generalList);
            }
        } else {
            NetgearUtils.showLog(TAG, "List is empty");
        }
        if (notificationListAdapter == null) {
            notificationListAdapter = new NotificationListAdapter(getActivity(), groupedMap);
            mListView.setAdapter(notificationListAdapter);
        } else {
            notificationListAdapter.updateList(groupedMap);
        }
        mRlProgress.setVisibility(View.GONE);
        // With no groups left, the no-results-for-filter view is shown, but only when mNoAlarmTxt
        // and loaderText exist.
        if (groupedMap != null && groupedMap.size() <= 0 && mNoAlarmTxt != null && loaderText != null) {
            mLlNoAlarmTxtForFilter.setVisibility(View.VISIBLE);
        } else {
            mLlNoAlarmTxtForFilter.setVisibility(View.GONE);
            if (mNoAlarmTxt != null)
                mNoAlarmTxt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the dashboard footer and pushes DeleteAllNotificationFragment onto the notifications
     * tab with the calling screen's name.
     */
    private void openDeleteAllScreen() {
        MainDashBoard.getInstance().manageFooterVisibility(false);
        Bundle args = new Bundle();
        args.putString("fromScreen", "notification_fragment");
        Fragment fragment = new DeleteAllNotificationFragment();
        fragment.setArguments(args);
        MainDashBoard.getInstance().pushFragments("tab_notifications_bar", fragment, true);
    }

    /**
     * Device checklist for the filter dialog. As an inner class it writes row changes both into
     * its own copy of the map and into the fragment's deviceFilterMapTemp. It also keeps
     * checkAllDevice in step.
     */
    public class NotificationFilterDeviceListAdapter extends BaseAdapter {
        Activity context;
        LayoutInflater inflater;
        LinkedHashMap<String, Boolean> filterMap;

        /**
         * The map is copied into a new LinkedHashMap, so ticking a row never alters the map passed
         * in, such as deviceFilterMap.
         */
        NotificationFilterDeviceListAdapter(Activity context, LinkedHashMap<String, Boolean> map) {
            filterMap = new LinkedHashMap<>();
            filterMap.putAll(map);
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View rowView;
            if (convertView == null) {
                holder = new ViewHolder();
                rowView = inflater.inflate(R.layout.notification_devices_filter_list_item, null);
                holder.deviceNameView = rowView.findViewById(R.id.textDeviceName);
                holder.deviceCheckBox = rowView.findViewById(R.id.check_device);
                rowView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
                rowView = convertView;
            }
            if (filterMap != null) {
                // A null or empty device name is shown as the R.string.na text.
                if (new ArrayList<>(filterMap.keySet()).get(position) == null) {
                    holder.deviceNameView.setText(context.getString(R.string.na));
                } else {
                    if (new ArrayList<>(filterMap.keySet()).get(position).isEmpty()) {
                        holder.deviceNameView.setText(context.getString(R.string.na));
                    } else {
                        holder.deviceNameView.setText(new ArrayList<>(filterMap.keySet()).get(position));
                    }
                }
            }

            // The listener is replaced on every bind, so a recycled row writes only to its current
            // position.
            holder.deviceCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                filterMap.put(new ArrayList<>(filterMap.keySet()).get(position), isChecked);
                // Writing by position assumes deviceFilterMapTemp lists its keys in the same order
                // as this adapter's map.
                deviceFilterMapTemp.put(new ArrayList<>(deviceFilterMapTemp.keySet()).get(position), isChecked);
                // When the last unticked row is ticked, checkAllDevice is ticked; unticking any
                // row unticks it. Both happen with its listener detached, so syncAllDeviceCheck
                // does not overwrite every row.
                if (isChecked) {
                    boolean setTrue = true;
                    if (deviceFilterMapTemp != null) {
                        for (int i = 0; i < filterMap.size(); i++) {
                            if (new ArrayList<>(filterMap.values()).get(i)) {
                                NetgearUtils.showLog(TAG, "Value is true");
                            } else {
                                setTrue = false;
                                break;
                            }
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "mDeviceFilterHashMapForAdapter is empty");
                    }
                    NetgearUtils.showLog(TAG, "setTrue: " + setTrue);
                    if (setTrue) {
                        checkAllDevice.setOnCheckedChangeListener(null);
                        checkAllDevice.setChecked(true);
                        checkAllDevice.setOnCheckedChangeListener(NotificationsFragment.this);
                    }
                } else {
                    checkAllDevice.setOnCheckedChangeListener(null);
                    checkAllDevice.setChecked(false);
                    checkAllDevice.setOnCheckedChangeListener(NotificationsFragment.this);
                }
            });
            // The listener is attached before setChecked, so binding a recycled row whose box
            // state differs writes this row's own value back and re-syncs checkAllDevice.
            holder.deviceCheckBox.setChecked(filterMap != null && new ArrayList<>(filterMap.values()).get(position));

            return rowView;
        }

        @Override
        public int getCount() {
            // One row per device name in the adapter's copy of the map.
            return filterMap.size();
        }

        @Override
        public Object getItem(int position) {
            return filterMap.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as its id.
            return position;
        }

        /**
         * Caches the name label and checkbox of a row so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView deviceNameView;
            CheckBox deviceCheckBox;
        }
    }
}
