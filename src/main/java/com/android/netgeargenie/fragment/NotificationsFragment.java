/*
 * Loads the alarm list for the currently selected network and shows it in a swipeable expandable
 * list grouped as CRITICAL, WARNINGS and NOTIFICATIONS, with a dialog that filters by severity,
 * age and device name. A full refresh chains three requests: the network list, then the device
 * list (which seeds the device-name filter maps), then one page of alarms whose offset is
 * countValue; each page is merged into mGetDeviceNotificationListGlobal. Every change to that held
 * list goes through applyingFilter (severity, then time, then device name) and
 * dividingListForSeveritySession, which regroups the result for NotificationListAdapter. The
 * filter choices live in the static strings AppConstants.severityFilter and
 * AppConstants.timeFilter as space-separated tokens. The dialog edits severityTemp, timeTemp and
 * deviceFilterHashMapForAdapterTemp, and these are copied into the applied state only when Apply
 * is pressed.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatCheckBox;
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
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.NotificationListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.iclasses.RelativeLayoutTouchListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.swipeexpandablelist.expandablelistview.SwipeMenuExpandableCreator;
import com.android.netgeargenie.swipeexpandablelist.expandablelistview.SwipeMenuExpandableListView;
import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.SwipeMenu;
import com.android.netgeargenie.swipeexpandablelist.swipemenulistview.SwipeMenuItem;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCheckedChangeListener itself, so a single onCheckedChanged handles every checkbox
 * in the filter dialog; the helpers detach and re-attach this listener around setChecked calls
 * that must not re-enter it.
 */
public class NotificationsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    private final String TAG = NotificationsFragment.class.getSimpleName();

    /**
     * Root view inflated in onCreateView; initViews looks up every list and status view from it,
     * so it must be set before initViews runs.
     */
    private View mView;

    /**
     * Expandable list of alarm groups; its header row carries loaderText, and swipe menus are
     * added only to child rows, never to group headers.
     */
    private SwipeMenuExpandableListView listView;

    /**
     * progress_rl is the spinner for load-more paging, shown by onLoadMore; loading_bar_rl is the
     * bar for a full reload, shown by callNetworkListAPI or fetchNotificationsForSelectedNetwork.
     * The response paths hide them again.
     */
    private RelativeLayout progress_rl, loading_bar_rl;

    /**
     * The "last updated" text in the list header, filled from the string the session stores after
     * each successful alarm fetch.
     */
    private TextView loaderText;

    /**
     * Shown when there are no alarms at all: no network, an empty alarm response or a negative
     * answer from the alarm request.
     */
    private LinearLayout noAlarmTxt;

    /**
     * noAlarmTxtForFilter is shown instead when alarms are held but the filters remove all of
     * them; both it and listLay accept an upward swipe to request another page.
     */
    private LinearLayout listLay, noAlarmTxtForFilter;

    /**
     * Captured in onCreateView and used for every resource lookup, dialog, inflater and session
     * access in this class.
     */
    private Activity mActivity;
    /**
     * Created lazily the first time groups are shown; later refreshes pass the new grouped map
     * through updateList instead of replacing the adapter.
     */
    private NotificationListAdapter mAdapter;
    /**
     * Device checklist inside the filter dialog; looked up again each time the dialog opens.
     */
    private ListView filterDeviceListView;

    /**
     * Every alarm fetched so far for the current network, in arrival order; the filters always run
     * over this list, not over what is displayed. Null until onResume sees a network change, a
     * same-network reload response arrives, or fetchNotificationsForSelectedNetwork resets it.
     */
    private ArrayList<GetDeviceListModel> mGetDeviceNotificationListGlobal;

    /**
     * Offset sent as the last path segment of the alarm request: the number of alarms already held
     * for a load-more page, or 0 when the call starts a full reload.
     */
    private int countValue = 0;
    /**
     * isLoadMore blocks a second page request until the current one finishes; isSameNtwrk records
     * whether onResume found the same network as last time; isCallFrmOnResume is the showDialog
     * flag of the latest callNetworkListAPI call and marks a full reload rather than a page.
     */
    private boolean isLoadMore = false, isSameNtwrk = false, isCallFrmOnResume = false;
    /**
     * Alarms with alarmType 1 from the last dividingListForSeveritySession run; the swipe-delete
     * handler indexes this list by child position.
     */
    private ArrayList<GetDeviceListModel> criticalList = new ArrayList<>();
    /**
     * Alarms with alarmType 2 from the last grouping run, indexed the same way by the delete
     * handler.
     */
    private ArrayList<GetDeviceListModel> warningsList = new ArrayList<>();
    /**
     * Catches every alarmType other than 1 and 2, including values the severity filters never
     * keep.
     */
    private ArrayList<GetDeviceListModel> NotificationsList = new ArrayList<>();
    /**
     * Group titles in display order, matching the keys of groupedHashList; the delete handler maps
     * a group position to one of the three lists through it.
     */
    private ArrayList<String> headerList = new ArrayList<>();

    /**
     * Adapter of the dialog's device list; replaced each time the dialog opens or the all-devices
     * box toggles.
     */
    private NotificationFilterDeviceListAdapter filterAdapter = null;
    /**
     * Non-empty severity groups keyed CRITICAL, WARNINGS and NOTIFICATIONS, in that order; this
     * map is what NotificationListAdapter is given.
     */
    private LinkedHashMap<String, ArrayList<GetDeviceListModel>> groupedHashList = new LinkedHashMap<>();

    /**
     * Working copy of the severity filter edited by the dialog checkboxes; Apply copies it into
     * AppConstants only when none of the three filters is left empty.
     */
    private String severityTemp = AppConstants.severityFilter;
    /**
     * Working copy of the time filter, handled the same way as severityTemp.
     */
    private String timeTemp = AppConstants.timeFilter;
    private String strLastUptdNotiTime = "";

    /**
     * Filter dialog checkboxes; null until openNotificationFilterDialog has run once.
     * applyingSeverityFilter and applyingTimeFilter read them, so the dialog branch of
     * applyingFilter needs the dialog to have been built.
     */
    private AppCompatCheckBox mCheckboxHour, mCheckbox30days, mCheckboxDay, check_notification, check_critical,
            check_warning, check_all, check_all_time, check_all_device;

    /**
     * Label beside the select-all severity box; set again whenever the severity boxes change.
     */
    private TextView textSelectAllSeverity;
    /**
     * Applied device-name filter: device name mapped to whether its alarms are shown.
     * applyDeviceNameFilter reads it, and the dialog's device list is built from it when the
     * dialog opens.
     */
    private LinkedHashMap<String, Boolean> deviceFilterHashMapForAdapter = new LinkedHashMap<>();
    /**
     * Dialog working copy of the device selections, seeded with newly seen device names; Apply
     * merges it into the applied map with putAll.
     */
    private LinkedHashMap<String, Boolean> deviceFilterHashMapForAdapterTemp = new LinkedHashMap<>();
    /**
     * Role string read once from the session in onCreateView; role "4" hides the 30-day time
     * option and gets a default time filter without the 1MONTH token.
     */
    private String mStrUserRole = "";

    /**
     * Inflates the list layout, stores the activity and role, then wires views and listeners;
     * mActivity must be set before initViews, which uses it for colours and the header inflater.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container adds the returned view itself.
        mView = inflater.inflate(R.layout.notification_list, container, false);
        mActivity = getActivity();
        mStrUserRole = SessionManager.getInstance(mActivity).getUserRole();
        initViews();
        assignClicks();
        return mView;
    }

    /**
     * Looks up the list and status views, tints both spinners, and adds the header that holds
     * loaderText before any adapter is set.
     */
    private void initViews() {
        listView = (SwipeMenuExpandableListView) mView.findViewById(R.id.listView);
        noAlarmTxt = (LinearLayout) mView.findViewById(R.id.noAlarmTxt);
        noAlarmTxtForFilter = (LinearLayout) mView.findViewById(R.id.noAlarmTxtForFilter);

        listLay = (LinearLayout) mView.findViewById(R.id.listLay);
        progress_rl = (RelativeLayout) mView.findViewById(R.id.progress_rl);
        loading_bar_rl = (RelativeLayout) mView.findViewById(R.id.loading_bar);
        ProgressBar pbar = (ProgressBar) mView.findViewById(R.id.progress);
        ProgressBar pbarLoadMore = (ProgressBar) mView.findViewById(R.id.loading_progress);
        // Both spinners get the same colour through a MULTIPLY filter on their indeterminate
        // drawables.
        pbar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mActivity, R.color.tealish_Green), PorterDuff.Mode.MULTIPLY);
        pbarLoadMore.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mActivity, R.color.tealish_Green), PorterDuff.Mode.MULTIPLY);

        View view_header = mActivity.getLayoutInflater().inflate(R.layout.device_list_time_header, null);
        loaderText = (TextView) view_header.findViewById(R.id.loaderText);

        // The header occupies row 0 of the list, so getCount in the scroll check includes it.
        listView.addHeaderView(view_header);
    }

    /**
     * assign clicks
     */
    private void assignClicks() {

        listView.setmMenuStickTo(1);
        // Scroll-based paging: whenever the scroll state changes while the last row is visible,
        // another page is requested.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when the last visible position is the final row and is beyond index
                // 2, so a list holding the header and a couple of rows never pages. Example:
                // getCount 31 and last visible position 30 calls onLoadMore; onLoadMore then
                // decides whether a request is actually sent.
                if (listView.getLastVisiblePosition() == listView.getCount() - 1
                        && listView.getLastVisiblePosition() > 2) {
                    onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        /** Swipe listener for load more */
        listLay.setOnTouchListener(new RelativeLayoutTouchListener(MainDashBoard.getInstance()) {
            @Override
            public void onBottomToTopSwipe() {
                // The base swipe handling runs first, then a page is requested through the same
                // guarded onLoadMore.
                super.onBottomToTopSwipe();
                onLoadMore();
            }
        });
        // The same upward swipe is wired on the empty-after-filter view, so paging still works
        // when everything held so far is filtered out.
        noAlarmTxtForFilter.setOnTouchListener(new RelativeLayoutTouchListener(MainDashBoard.getInstance()) {
            @Override
            public void onBottomToTopSwipe() {
                super.onBottomToTopSwipe();
                onLoadMore();
            }
        });

        //Swipe menu layout
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {
            // Group headers get no swipe menu; only child rows can be deleted by swiping.
            @Override
            public void createGroup(SwipeMenu menu) {

            }

            @Override
            public void createChild(SwipeMenu menu) {
                createSwipeMenus(menu);
            }

            // Each child row gets one red delete action 60 dp wide; being the only item it sits at
            // menu index 0, which the click handler tests.
            private void createSwipeMenus(SwipeMenu menu) {

                SwipeMenuItem report = new SwipeMenuItem(mActivity);
                report.setBackground(new ColorDrawable(mActivity.getResources().getColor(R.color.cherry_Red)));
                report.setWidth(dp2px(60));
                report.setIcon(R.drawable.delete);
                // add to menu
                menu.addMenuItem(report);

            }
        };
        listView.setMenuCreator(creator);

        // Resolves a swiped row to an alarm and deletes it. The group title at groupPosition picks
        // which severity list childPosition indexes into; returning false is passed back to the
        // list view.
        listView.setOnMenuItemClickListener((groupPosition, childPosition, menu, index) -> {
            String strDeviceIdForDelete = "Group " + groupPosition;

            if (childPosition != -1991) {
                strDeviceIdForDelete = strDeviceIdForDelete + " , child " + childPosition;
            }
            String strLbl = strDeviceIdForDelete + " , menu index:" + index + " was clicked";
            // Menu index 0 is the delete action added in createSwipeMenus.
            if (index == 0) {
                String notificationId = "";
                // delete
                if (headerList.get(groupPosition).equals("CRITICAL")) {
                    notificationId = criticalList.get(childPosition).getId();
                    deleteSingleNotification(criticalList.get(childPosition).getId());
                } else if (headerList.get(groupPosition).equals("WARNINGS")) {
                    notificationId = warningsList.get(childPosition).getId();
                    deleteSingleNotification(warningsList.get(childPosition).getId());
                } else if (headerList.get(groupPosition).equals("NOTIFICATIONS")) {
                    notificationId = NotificationsList.get(childPosition).getId();
                    deleteSingleNotification(NotificationsList.get(childPosition).getId());
                }
            }
            return false;
        });
    }

    /**
     * calls API to delete one notification
     *
     * @param notificationId String, id of notification
     */
    private void deleteSingleNotification(String notificationId) {
        // Permission type from getUserPermissionType; only types 1 and 3 send the request, and any
        // other type returns without a message.
        int userRole = NetgearUtils.getUserPermissionType(mActivity, true, false);

        switch (userRole) {
            case 1:
            case 3:
                JSONObject jObjRequest = new JSONObject();
                try {
                    // The endpoint takes an array of ids; here it holds one element.
                    JSONArray jArrayNotification = new JSONArray();
                    jArrayNotification.put(notificationId);
                    jObjRequest.put("notificationIds", jArrayNotification);
                    NetgearUtils.showLog(TAG, "" + jObjRequest);

                    // The id travels in the JSON body, not in the URL.
                    String api_url = AppConstants.WEBSERVICE_API_URL + "device/v1/notification";
                    api_url = api_url.trim();

                    NetgearUtils.showLog(TAG, "Delete Notification API Url : " + api_url + "\n Request : \n" + jObjRequest);
                    // DELETE with a JSON body and a blocking "please wait" loader; the id is
                    // captured by the response listener so the local copy can be removed once the
                    // server answers.
                    callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(com.android.volley.Request.Method.DELETE).url(api_url).
                                    jObjRequest(jObjRequest).isShowDialog(true).loaderMsg(mActivity.getResources().getString(R.string.please_wait)).
                                    contentType("application/json; charset=utf-8").headerType(AppConstants.ACCOUNT_HEADER).build(),
                            handleDeleteNotificationAPIResponse(notificationId));

                } catch (JSONException e) {
                    NetgearUtils.showErrorLog(TAG, "print exception : " + e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * dp to pixel
     *
     * @param dp value in dp
     * @return value in pixels
     */
    private int dp2px(int dp) {
        // Converts with the display density. Example: 60 dp at a density of 2.0 gives 120 px;
        // fractional results are truncated by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Acts only while this screen is MainDashBoard.currentFragment. When the selected network
     * differs from AppConstants.lastNetworkForNotification, every list, map and filter is reset
     * and the adapter emptied before fetching; on the same network isSameNtwrk lets the response
     * handlers do the reset later. Either way a full reload starts with callNetworkListAPI(true).
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
            setLoaderTxtVisibility();

            // Compared case-insensitively; on a change the stored name is updated so the next
            // resume sees the same network.
            if (AppConstants.lastNetworkForNotification.equalsIgnoreCase(SessionManager.getInstance(mActivity).getCurrentSelectedNetwork())) {
                isSameNtwrk = true;
            } else {
                AppConstants.lastNetworkForNotification = SessionManager.getInstance(mActivity).getCurrentSelectedNetwork();
                isSameNtwrk = false;
                mGetDeviceNotificationListGlobal = new ArrayList<>();
                resetNotificationFilters();
                deviceFilterHashMapForAdapter = new LinkedHashMap<>();
                deviceFilterHashMapForAdapterTemp = new LinkedHashMap<>();
                groupedHashList = new LinkedHashMap<>();

                // The adapter gets the fresh empty map at once, so the old network's alarms
                // disappear before the new ones load.
                if (mAdapter == null) {
                    mAdapter = new NotificationListAdapter(mActivity, groupedHashList);
                    listView.setAdapter(mAdapter);
                } else {
                    mAdapter.updateList(groupedHashList);
                }
                noAlarmTxt.setVisibility(View.INVISIBLE);
            }
            // On the same network the current alarms stay on screen until the alarm response
            // replaces them.
            callNetworkListAPI(true);

        } else {
            NetgearUtils.showLog(TAG, "Current fragment is not notification fragment");
        }
    }

    /**
     * reset AppConstants.timeFilter and AppConstants.severityFilter to their defaults
     */
    private void resetNotificationFilters() {

        // Role "4" gets no 1MONTH token, matching its hidden 30-day checkbox. Both temp copies are
        // synced so a dialog opened next starts from these defaults.
        if (mStrUserRole.equals("4")) {
            AppConstants.timeFilter = "DAY HOUR All";
        } else {
            AppConstants.timeFilter = "DAY HOUR 1MONTH All";
        }

        AppConstants.severityFilter = "CRITICAL WARNINGS NOTIFICATIONS";
        severityTemp = AppConstants.severityFilter;
        timeTemp = AppConstants.timeFilter;
    }

    /**
     * Always starts a full reload with the loader; the boolean argument does not change the call.
     */
    public void setNetworkListForSelectedOrganization(boolean isToCallFirstAPI) {
        callNetworkListAPI(true);
    }

    /**
     * calling first API to fetch Network list.
     *
     * @param showDialog, boolean value to show loader
     */
    void callNetworkListAPI(final boolean showDialog) {
        // showDialog true means a full reload from offset 0; false, as passed by onLoadMore, means
        // the next page.
        isCallFrmOnResume = showDialog;
        if (NetgearUtils.isOnline(mActivity)) {
            int headerType = AppConstants.ACCOUNT_HEADER;
            String api_url = "";
            JSONObject jObjRequest = new JSONObject();

            // The loading bar is shown only for a full reload when a network is already selected;
            // otherwise it is hidden.
            if (isCallFrmOnResume && !TextUtils.isEmpty(SessionManager.getInstance(mActivity).getCurrentSelectedNetwork())) {
                NetgearUtils.showErrorLog(TAG, "showLoader: " + showDialog);
                loading_bar_rl.setVisibility(View.VISIBLE);
                noAlarmTxt.setVisibility(View.GONE);
            } else {
                loading_bar_rl.setVisibility(View.GONE);
            }

            // Offset for the alarm request is the number already held. Example: 30 held and a
            // load-more call gives countValue 30; a full reload then overrides it with 0 below.
            if (mGetDeviceNotificationListGlobal != null) {
                countValue = mGetDeviceNotificationListGlobal.size();
            }

            if (isCallFrmOnResume) {
                countValue = 0;
            }

            // Role "4" uses the token header and an account-scoped v2 URL; other roles use the
            // account header and a v1 URL built from the cloud id and the organization id.
            if (SessionManager.getInstance(mActivity).getUserRole().equals("4")) {
                headerType = AppConstants.TOKEN_HEADER;
                api_url = AppConstants.WEBSERVICE_API_URL + "network/v2/networks/" + SessionManager.getInstance(mActivity).getAccountID();
            } else {
                api_url = AppConstants.WEBSERVICE_API_URL + "network/v1/networks/" + SessionManager.getInstance(mActivity).getUserOneCloudID()
                        + "/" + SessionManager.getInstance(mActivity).getOrganizationID() + "/true";
            }
            api_url = api_url.trim();

            // No loader dialog is requested here; visibility is driven by loading_bar_rl and
            // progress_rl, which the response branches hide.
            callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(com.android.volley.Request.Method.GET).url(api_url).
                    jObjRequest(jObjRequest).
                    isUseParentId(true).isShowDialog(false).contentType("application/json").headerType(headerType).build(),
                    handleGetNetworkListResponse());
        } else {
            // Offline: an alert is shown and both spinners and isLoadMore are cleared, so a later
            // load-more can try again.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R
                            .string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.no_internet_connection)
                    , true, mActivity.getResources().getString(R.string.ok), true, null, true);
            progress_rl.setVisibility(View.GONE);
            loading_bar_rl.setVisibility(View.GONE);
            isLoadMore = false;
        }
    }

    /**
     * Handle call back and fetching response
     * @return listener object of WebAPIStatusListener
     */
    private WebAPIStatusListener handleGetNetworkListResponse() {

        // On success, rebuilds the network map, saves it, picks a first network if none is
        // selected, then continues to the device list; with no networks it clears the selection
        // and shows the empty view.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                // Insertion order follows the server's array, which later decides the fallback
                // first network.
                LinkedHashMap<String, GetNetworkModel> networkInfo = new LinkedHashMap<String, GetNetworkModel>();

                try {
                    String networkId = "";

                    String firstNwId = "";
                    JSONObject networkObj, devicesObject, nasObject;
                    String firstNwName = "";
                    JSONObject genericResp = null;

                    // objects[2] holds an array whose first element is the parsed JSON body; the
                    // other success handlers read the same shape.
                    genericResp = ((JSONObject) ((Object[]) objects[2])[0]);

                    // getJSONArray throws when networkInfo is missing, which lands in the catch
                    // below and clears the spinners and paging lock.
                    JSONArray jArrayNetworkList = genericResp.getJSONArray("networkInfo");

                    if (jArrayNetworkList != null) {
                        for (int i = 0; i < jArrayNetworkList.length(); i++) {
                            GetNetworkModel model = new GetNetworkModel();

                            // networkId is reset for every element and is filled from networkName
                            // below; it becomes the map key.
                            networkId = "";
                            networkObj = jArrayNetworkList.getJSONObject(i);

                            // Device counts per type are copied only when present; a missing or
                            // non-object entry just logs and leaves the model's defaults.
                            if (networkObj.has("devices")) {
                                devicesObject = networkObj.optJSONObject("devices");
                                if (devicesObject != null) {

                                    if (devicesObject.has("NAS")) {
                                        nasObject = devicesObject.optJSONObject("NAS");
                                        if (nasObject != null) {
                                            if (nasObject.has("total")) {
                                                model.setTotalNas(nasObject.optInt("total"));
                                            }
                                            if (nasObject.has("online")) {
                                                model.setOnlineNas(nasObject.optInt("online"));
                                            }
                                        } else {
                                            NetgearUtils.showLog(TAG, "nasObject null");
                                        }
                                    }

                                    if (devicesObject.has("SW")) {
                                        nasObject = devicesObject.optJSONObject("SW");
                                        if (nasObject != null) {
                                            if (nasObject.has("total")) {
                                                model.setTotalSwitches(nasObject.optInt("total"));
                                            }
                                            if (nasObject.has("online")) {
                                                model.setOnlineSwitches(nasObject.optInt("online"));
                                            }
                                        } else {
                                            NetgearUtils.showLog(TAG, "nasObject null");
                                        }
                                    }

                                    if (devicesObject.has("AP")) {
                                        nasObject = devicesObject.optJSONObject("AP");
                                        if (nasObject != null) {
                                            if (nasObject.has("total")) {
                                                model.setTotalAccessPoints(nasObject.optInt("total"));
                                            }
                                            if (nasObject.has("online")) {
                                                model.setOnlineAccessPoints(nasObject.optInt("online"));
                                            }
                                        } else {
                                            NetgearUtils.showLog(TAG, "nasObject null");
                                        }
                                    }
                                } else {
                                    NetgearUtils.showLog(TAG, "devicesObject null");
                                }
                            }

                            // The name is the map key, so two networks with the same name keep one
                            // entry, holding the later model.
                            if (networkObj.has("networkName")) {
                                networkId = networkObj.getString("networkName");
                                model.setmNetworkName(networkObj.getString("networkName"));
                                // The first element's name and id are remembered as the fallback
                                // selection.
                                if (i == 0) {
                                    firstNwName = networkId;
                                }
                            }
                            if (networkObj.has("networkId")) {
                                model.setmNetworkId(networkObj.getString("networkId"));
                                if (i == 0) {
                                    firstNwId = networkObj.getString("networkId");
                                }
                            }
                            // A network without a name is stored under an empty-string key.
                            networkInfo.put(networkId, model);
                        }
                    }

                    NetgearUtils.showLog(TAG, " *&&&&&&&& CUrrent network ID : " + SessionManager.getInstance(mActivity).getNetworkID());
                    // The first network becomes the selection only when no network id is stored
                    // and the first entry had both a name and an id.
                    if (TextUtils.isEmpty(SessionManager.getInstance(mActivity).getNetworkID().trim()) &&
                            !TextUtils.isEmpty(firstNwName) && !TextUtils.isEmpty(firstNwId)) {
                        SessionManager.getInstance(mActivity).setNetworkID(firstNwId);
                        SessionManager.getInstance(mActivity).setCurrentSelectedNetwork(firstNwName);
                    } else {
                        NetgearUtils.showLog(TAG, " *&&&&&&&& CUrrent network ID is already there ");
                    }
                    NetgearUtils.showLog(TAG, " *&&&&&&&& CUrrent network ID After : " + SessionManager.getInstance(mActivity).getNetworkID());


                    // The global save and createNetworkList run before the screen check, so they
                    // happen even when the user has left this screen.
                    SaveGlobalInformation.saveUpdatedNetworkListData(networkInfo);

                    if (mActivity != null) {
                        MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
                        if (objects != null && objects.length > 0) {
                            if (MainDashBoard.currentFragment instanceof NotificationsFragment) {

                                List<Map.Entry<String, GetNetworkModel>> networkList = null;

                                if (networkInfo != null && networkInfo.size() > 0) {
                                    networkList = new ArrayList<Map.Entry<String, GetNetworkModel>>();

                                    if (networkList != null) {
                                        networkList.addAll(networkInfo.entrySet());
                                    }
                                    NetgearUtils.showErrorLog(TAG, "Network list is not null");
                                    if (networkList != null && networkList.size() > 0) {
                                        // A second fallback: if the selected name is an empty
                                        // string, the first map entry becomes the selection, in
                                        // insertion order.
                                        if (SessionManager.getInstance(mActivity).getCurrentSelectedNetwork() != null && SessionManager.getInstance(mActivity).getCurrentSelectedNetwork().isEmpty()) {
                                            Map.Entry<String, GetNetworkModel> nwList = networkList.get(0);
                                            SessionManager.getInstance(mActivity).setCurrentSelectedNetwork(nwList.getValue().getmNetworkName());
                                            SessionManager.getInstance(mActivity).setNetworkID(nwList.getValue().getmNetworkId());
                                        }
                                    }
                                    // Next step of the chain: the device list, whose response in
                                    // turn requests the alarm page.
                                    callDeviceListAPI();
                                } else {
                                    // No networks: the selection and stored networks are cleared
                                    // and the empty view shown; the header text is hidden only if
                                    // no groups are on screen.
                                    SessionManager.getInstance(mActivity).setCurrentSelectedNetwork("");
                                    SessionManager.getInstance(mActivity).setNetworkID("");
                                    SaveGlobalInformation.deleteAllNetwork();

                                    NetgearUtils.showErrorLog(TAG, "NO network in getNetwork API");
                                    progress_rl.setVisibility(View.INVISIBLE);
                                    noAlarmTxt.setVisibility(View.VISIBLE);
                                    noAlarmTxtForFilter.setVisibility(View.GONE);
                                    if (loaderText != null && groupedHashList != null && groupedHashList.size() <= 0) {
                                        loaderText.setVisibility(View.GONE);
                                    }
                                    if (loading_bar_rl != null) {
                                        loading_bar_rl.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            NetgearUtils.showErrorLog(TAG, " Argumentes are null");
                            progress_rl.setVisibility(View.GONE);
                            loading_bar_rl.setVisibility(View.GONE);
                            isLoadMore = false;
                        }
                    }

                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                    progress_rl.setVisibility(View.GONE);
                    loading_bar_rl.setVisibility(View.GONE);
                    isLoadMore = false;
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                // A negative answer is handled like an empty network list: selection cleared,
                // networks deleted, empty view shown and paging unlocked.
                if (mActivity != null) {
                    MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
                    if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                        SessionManager.getInstance(mActivity).setCurrentSelectedNetwork("");
                        SessionManager.getInstance(mActivity).setNetworkID("");
                        SaveGlobalInformation.deleteAllNetwork();
                        NetgearUtils.showErrorLog(TAG, "NO network in getNetwork API");
                        progress_rl.setVisibility(View.INVISIBLE);
                        noAlarmTxt.setVisibility(View.VISIBLE);
                        noAlarmTxtForFilter.setVisibility(View.GONE);
                        if (loaderText != null && groupedHashList != null && groupedHashList.size() <= 0) {
                            loaderText.setVisibility(View.GONE);
                        }
                        if (loading_bar_rl != null) {
                            loading_bar_rl.setVisibility(View.GONE);
                        }
                        if (progress_rl != null) {
                            progress_rl.setVisibility(View.GONE);
                        }
                        isLoadMore = false;
                        NetgearUtils.hideProgressDialog();
                    }
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                // A failure keeps the current network selection, unlike falseStatus, and only
                // clears the spinners and paging lock before reporting objects[0].
                if (mActivity != null) {
                    MainDashBoard.mMainDashboardsAllLocationControl.createNetworkList();
                    if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                        if (loading_bar_rl != null) {
                            loading_bar_rl.setVisibility(View.GONE);
                        }
                        if (progress_rl != null) {
                            progress_rl.setVisibility(View.GONE);
                        }
                        isLoadMore = false;
                        NetgearUtils.hideProgressDialog();
                        if (objects != null) {
                            String resultMessage = (String) objects[0];
                            // The error dialog is not shown while
                            // MainDashBoard.isEditMenuOpened is set.
                            if (!MainDashBoard.isEditMenuOpened) {
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, resultMessage, true,
                                        mActivity.getResources().getString(R.string.ok), true, null, true);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * calling second API to fetch Device list.
     */
    private void callDeviceListAPI() {
        // The device list response feeds parseDeviceListApiResponse, which then requests the alarm
        // page.
        callAPI(APIRequestUtils.getDeviceListAPI(mActivity, false), handleGetDeviceListAPIResponse());
    }

    /**
     * Handle Api callback and fetching response
     * @return listener object of WebAPIStatusListener
     */
    private WebAPIStatusListener handleGetDeviceListAPIResponse() {

        // Device list outcome: success seeds the device filter before alarms are fetched; a
        // negative answer still fetches alarms; only a failure ends the chain with a message.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                try {
                    ArrayList<GetDeviceListModel> mDeviceList = new ArrayList<GetDeviceListModel>();

                    if (objects != null) {
                        // Parsed through ParsingUtils; with null objects the empty list is passed
                        // on and the alarm fetch still runs.
                        mDeviceList = ParsingUtils.parseGetDeviceListResponse(mActivity, (JSONObject) ((Object[]) objects[2])[0]);
                    }
                    parseDeviceListApiResponse(mDeviceList);

                } catch (Exception e) {
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                // Even on a negative answer the alarm request is sent, without updating the device
                // filter maps.
                if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                    getDeviceNotificationListHandler();
                    if (loading_bar_rl != null) {
                        loading_bar_rl.setVisibility(View.GONE);
                    }
                    if (progress_rl != null) {
                        progress_rl.setVisibility(View.GONE);
                    }
                    NetgearUtils.hideProgressDialog();
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                    if (loading_bar_rl != null) {
                        loading_bar_rl.setVisibility(View.GONE);
                    }
                    if (progress_rl != null) {
                        progress_rl.setVisibility(View.GONE);
                    }
                    isLoadMore = false;
                    NetgearUtils.hideProgressDialog();
                    if (objects != null) {
                        String resultMessage = (String) objects[0];
                        // Same rule as the network handler: no dialog while
                        // MainDashBoard.isEditMenuOpened is set.
                        if (!MainDashBoard.isEditMenuOpened) {
                            CustomDialogBuilder builder = new CustomDialogBuilder.Builder().title("").
                                    boolIsNeedToShowTitle(false).strMsg(resultMessage).
                                    boolIsNeedToMessage(true).btnMsg(mActivity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                                    choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();

                            showCustomDialog(builder);
                        }
                    }
                }
            }
        };
    }

    /**
     * Checking whether is there devices in the account or not
     *
     * @param mDeviceList, ArrayList<GetDeviceListModel> device list
     */
    private void parseDeviceListApiResponse(ArrayList<GetDeviceListModel> mDeviceList) {
        // Adds each new device name with status 0 or 1 to the applied filter map and the dialog
        // copy, ticked; names already in the applied map keep whatever the user set. Then it
        // requests the alarm page.
        try {
            if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                setLoaderTxtVisibility();

                NetgearUtils.showErrorLog(TAG, "In device list api isCallFrmOnResume: " + isCallFrmOnResume + " isSameNtwrk: " + isSameNtwrk);
                // On a same-network full reload the maps are rebuilt here rather than in onResume,
                // and the temp filters are pulled back from AppConstants, so unapplied dialog
                // edits are dropped.
                if (isCallFrmOnResume && isSameNtwrk) {
                    severityTemp = AppConstants.severityFilter;
                    timeTemp = AppConstants.timeFilter;
                    deviceFilterHashMapForAdapter = new LinkedHashMap<>();
                    deviceFilterHashMapForAdapterTemp = new LinkedHashMap<>();
                    groupedHashList = new LinkedHashMap<>();
                }


                //check for no devices scenario
                if (mDeviceList != null && mDeviceList.size() > 0) {
                    for (int i = 0; i < mDeviceList.size(); i++) {
                        // Only devices with status 1 or 0 enter the filter; others are logged and
                        // skipped.
                        if (mDeviceList.get(i).getDeviceStatus() == 1 ||
                                mDeviceList.get(i).getDeviceStatus() == 0) {
                            boolean isAdded = false;

                            if (deviceFilterHashMapForAdapter != null && deviceFilterHashMapForAdapter.size() >= 0) {
                                // Example: device names [A, B] with A already mapped: only B is
                                // added, to both maps, as true; an existing false for A is kept.
                                if (deviceFilterHashMapForAdapter.containsKey(mDeviceList.get(i).getDeviceName())) {
                                    isAdded = false;
                                } else {
                                    deviceFilterHashMapForAdapter.put(mDeviceList.get(i).getDeviceName(), true);
                                    isAdded = true;
                                }
                            } else {
                                deviceFilterHashMapForAdapter.put(mDeviceList.get(i).getDeviceName(), true);
                            }
                            // The dialog copy only gets names just added here, so names already
                            // present keep their dialog value.
                            if (isAdded) {
                                deviceFilterHashMapForAdapterTemp.put(mDeviceList.get(i).getDeviceName(), true);
                            }

                        } else {
                            NetgearUtils.showLog(TAG, "No devices are in the account");
                        }
                    }
                } else {
                    NetgearUtils.showErrorLog(TAG, " Device List is empty");
                }
                // Called even when no device qualified, so alarms are fetched either way.
                getDeviceNotificationListHandler();
            }
        } catch (Exception e) {
            NetgearUtils.showErrorLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Calling third API to fetch data to notification listView
     */
    private void getDeviceNotificationListHandler() {
        // The request body is empty; the URL carries the cloud id, the network id, "/all/" and the
        // offset. Example: 30 alarms held gives a path ending in /all/30.
        JSONObject jObjRequest = new JSONObject();

        /** API sending checkCount=0 incase of resume or network change     */
        String api_url = AppConstants.WEBSERVICE_API_URL + "device/v1/userAlarm/" + SessionManager.getInstance(mActivity).getUserOneCloudID() + "/" + SessionManager.
                getInstance(mActivity).getNetworkID();
        api_url = api_url.trim();
        // countValue is read here, so callNetworkListAPI or fetchNotificationsForSelectedNetwork
        // must set it before this runs.
        api_url = api_url + "/all/" + countValue;

        NetgearUtils.showLog(TAG, "getDeviceNotification API Url : " + api_url + "\n Request : \n" + jObjRequest);
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(com.android.volley.Request.Method.GET).url(api_url).jObjRequest(jObjRequest).
                isShowDialog(false).loaderMsg(mActivity.getResources().getString(R.string.please_wait)).contentType("application/json").
                headerType(AppConstants.ACCOUNT_HEADER).build(), handleGetDeviceNotificationListAPIResponse());
    }

    /**
     * show loader with last update time
     */
    private void setLoaderTxtVisibility() {
        // The header text appears only when a stored last-update string and a selected network
        // both exist; otherwise it is removed from layout.
        strLastUptdNotiTime = SessionManager.getInstance(mActivity).getNotficationLastCalledTime();

        if (strLastUptdNotiTime != null && !strLastUptdNotiTime.isEmpty()
                && !TextUtils.isEmpty(SessionManager.getInstance(mActivity).getCurrentSelectedNetwork())) {
            loaderText.setText(strLastUptdNotiTime);
            loaderText.setVisibility(View.VISIBLE);
        } else {
            loaderText.setVisibility(View.GONE);
        }
    }

    /**
     * Handle API callback and fetching response for notification listing
     * @return WebAPIStatusListener object
     */
    private WebAPIStatusListener handleGetDeviceNotificationListAPIResponse() {

        // Success merges the page into the held list and refilters; a negative answer disables
        // paging and shows the empty view; a failure reports its message and leaves the held list
        // alone.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                    if (loading_bar_rl != null) {
                        loading_bar_rl.setVisibility(View.GONE);
                    }
                    if (objects != null) {
                        // The last-update stamp is saved before parsing, so it changes even when
                        // the page holds nothing.
                        SessionManager.getInstance(mActivity).setNotficationLastCalledTime(mActivity.getResources().getString(R.string.last_updated_with_colon) + " "
                                + NetgearUtils.getCurrentTimeStamp());

                        // A same-network full reload replaces the held list only here, once the
                        // response has arrived, so the old alarms stay visible until then.
                        if (isCallFrmOnResume && isSameNtwrk) {
                            mGetDeviceNotificationListGlobal = new ArrayList<>();
                        }
                        final JSONObject jsonObject = (JSONObject) ((Object[]) objects[2])[0];
                        ArrayList<GetDeviceListModel> mGetDeviceNotificationList = parseAPIResponse(jsonObject);

                        if (mGetDeviceNotificationList != null && !mGetDeviceNotificationList.isEmpty() && mGetDeviceNotificationList.size() > 0) {
                            // Paging stays enabled only for a page of 30 or more rows. Example: 30
                            // rows enables it, 12 rows or an empty page disables it.
                            if (mGetDeviceNotificationList.size() >= 30) {
                                AppConstants.bolEnableLoadMore = true;
                            } else {
                                AppConstants.bolEnableLoadMore = false;
                            }

                            // Each row is appended unless its id equals the id of the first held
                            // alarm; no other held ids are compared.
                            for (int i = 0; i < mGetDeviceNotificationList.size(); i++) {
                                boolean isAdd = false;
                                if (mGetDeviceNotificationListGlobal != null) {
                                    if (mGetDeviceNotificationListGlobal.size() > 0 && mGetDeviceNotificationListGlobal.get(0).getId().
                                            equals(mGetDeviceNotificationList.get(i).getId())) {
                                        isAdd = true;
                                    } else {
                                        isAdd = false;
                                    }
                                } else {
                                    isAdd = false;
                                    NetgearUtils.showLog(TAG, "Global List is empty");
                                }

                                if (!isAdd) {
                                    mGetDeviceNotificationListGlobal.add(mGetDeviceNotificationList.get(i));
                                } else {
                                    NetgearUtils.showLog(TAG, "Already Added");
                                }
                            }
                        } else {
                            AppConstants.bolEnableLoadMore = false;
                        }

                        // With alarms held, the saved filters are reapplied over the whole held
                        // list and the header shows the new stamp; with none, the empty view is
                        // shown with the current groups.
                        if (mGetDeviceNotificationListGlobal != null && mGetDeviceNotificationListGlobal.size() > 0) {
                            applyingFilter(mGetDeviceNotificationListGlobal, false);
                            strLastUptdNotiTime = SessionManager.getInstance(mActivity).getNotficationLastCalledTime();

                            if (strLastUptdNotiTime != null && !strLastUptdNotiTime.isEmpty()) {
                                loaderText.setText(strLastUptdNotiTime);
                                loaderText.setVisibility(View.VISIBLE);

                                NetgearUtils.showErrorLog(TAG, "isCallFrmOnResume: " + isCallFrmOnResume + " isSameNtwrk: " + isSameNtwrk);

                            }
                        } else {
                            // INVISIBLE keeps the spinner's space in the layout, while GONE
                            // elsewhere removes it.
                            progress_rl.setVisibility(View.INVISIBLE);
                            noAlarmTxt.setVisibility(View.VISIBLE);
                            noAlarmTxtForFilter.setVisibility(View.GONE);
                            if (mAdapter == null) {
                                mAdapter = new NotificationListAdapter(mActivity, groupedHashList);
                                listView.setAdapter(mAdapter);
                            } else {
                                mAdapter.updateList(groupedHashList);
                            }
                            if (loaderText != null && groupedHashList != null && groupedHashList.size() <= 0) {
                                loaderText.setVisibility(View.GONE);
                            }
                        }

                    }
                } else {
                    NetgearUtils.showLog(TAG, "Current fragment is not Notification fragment");
                }
                // Clears the paging lock and its spinner whether or not this screen is still
                // current.
                if (isLoadMore) {
                    isLoadMore = false;
                    if (progress_rl != null) {
                        progress_rl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                // A negative answer disables paging and shows the empty view. objects[1] must be a
                // numeric string, since it is parsed with Integer.parseInt.
                NetgearUtils.hideProgressDialog();
                if (loading_bar_rl != null) {
                    loading_bar_rl.setVisibility(View.GONE);
                }
                final String resultMessage = (String) objects[0];
                String code = (String) objects[1];
                AppConstants.bolEnableLoadMore = false;

                // Code 1051 skips the message dialog but still shows the empty view below.
                if (code != null && Integer.parseInt(code) != 1051) {
                    onFailOfResponse(resultMessage);
                }

                progress_rl.setVisibility(View.INVISIBLE);
                noAlarmTxt.setVisibility(View.VISIBLE);
                noAlarmTxtForFilter.setVisibility(View.GONE);
                if (mAdapter == null) {
                    mAdapter = new NotificationListAdapter(mActivity, groupedHashList);
                    listView.setAdapter(mAdapter);
                } else {
                    mAdapter.updateList(groupedHashList);
                }
                if (loaderText != null && groupedHashList != null && groupedHashList.size() <= 0) {
                    loaderText.setVisibility(View.GONE);
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                // Hides both spinners, unlocks paging and shows objects[0]; the held list and
                // groups are left as they were.
                if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                    if (loading_bar_rl != null) {
                        loading_bar_rl.setVisibility(View.GONE);
                    }
                    if (progress_rl != null) {
                        progress_rl.setVisibility(View.GONE);
                    }
                    isLoadMore = false;
                    NetgearUtils.hideProgressDialog();
                    if (objects != null) {
                        String resultMessage = (String) objects[0];
                        if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                            CustomDialogBuilder builder = new CustomDialogBuilder.Builder().title("").
                                    boolIsNeedToShowTitle(false).strMsg(resultMessage).
                                    boolIsNeedToMessage(true).btnMsg(mActivity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                                    choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();

                            showCustomDialog(builder);
                        }
                    }
                }
            }
        };
    }

    /**
     * Parsing JSON to add items in a modeled list
     * @param objResponse JSONObject containing API response
     * @return ArrayList of type GetDeviceListModel
     */
    private ArrayList<GetDeviceListModel> parseAPIResponse(final JSONObject objResponse) {
        // Maps each deviceInfo element to a model, copying only keys that are present; missing
        // keys leave the model's defaults. nasCode and code go to the two timezone setters.
        ArrayList<GetDeviceListModel> mDeviceList = new ArrayList<>();
        try {
            if (objResponse != null) {
                GetDeviceListModel mDevice;
                // A missing deviceInfo array yields an empty list rather than null.
                final JSONArray deviceInfoArray = objResponse.optJSONArray("deviceInfo");
                mDeviceList = new ArrayList<>();
                if (deviceInfoArray != null) {
                    for (int i = 0; i < deviceInfoArray.length(); i++) {
                        mDevice = new GetDeviceListModel();
                        JSONObject deviceObj = (JSONObject) deviceInfoArray.get(i);

                        if (deviceObj.has("nasCode")) {
                            mDevice.setNotificationTimezone(deviceObj.optString("nasCode"));
                        }

                        if (deviceObj.has("code")) {
                            mDevice.setNotificationTimezoneCode(deviceObj.optString("code"));
                        }
                        if (deviceObj.has("alarmType")) {
                            mDevice.setAlarmType(deviceObj.optString("alarmType"));
                        }

                        if (deviceObj.has("alarmCreatedAt")) {
                            mDevice.setAlarmCreatedAt(deviceObj.optString("alarmCreatedAt"));
                        }

                        if (deviceObj.has("description")) {
                            mDevice.setDescription(deviceObj.optString("description"));
                        }

                        if (deviceObj.has("model")) {
                            mDevice.setDeviceModel(deviceObj.optString("model"));
                        }

                        if (deviceObj.has("_id")) {
                            mDevice.setId(deviceObj.optString("_id"));
                        }
                        if (deviceObj.has("type")) {
                            mDevice.setDeviceType(deviceObj.optString("type"));
                        }

                        if (deviceObj.has("strGroupTitle")) {
                            mDevice.setTitle(deviceObj.optString("strGroupTitle"));
                        }


                        if (deviceObj.has("deviceId")) {
                            mDevice.setDeviceId(deviceObj.optString("deviceId"));
                        }

                        if (deviceObj.has("deviceName")) {
                            mDevice.setDeviceName(deviceObj.optString("deviceName"));
                        }

                        // status is read with getInt, so a non-numeric value throws; the catch
                        // then returns the rows parsed so far and calls onFailOfResponse with an
                        // empty message.
                        if (deviceObj.has("status")) {
                            mDevice.setDeviceStatus(deviceObj.getInt("status"));
                        }

                        if (deviceObj.has("serialNo")) {
                            mDevice.setDeviceSerial(deviceObj.optString("serialNo"));
                        }

                        // Every element produces a row, even one with none of the recognised keys.
                        mDeviceList.add(mDevice);
                    }
                    NetgearUtils.showLog(TAG, "mDevice List Size " + mDeviceList.size());
                }

            } else {
                NetgearUtils.showErrorLog(TAG, "response is null");
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            onFailOfResponse("");
        }
        return mDeviceList;
    }

    /**
     * Called when callback is fail
     * @param resultMessage String error message
     */
    private void onFailOfResponse(String resultMessage) {
        // Shared cleanup after a failed or unparseable response: hides the spinners, unlocks
        // paging, hides the progress dialog, and shows the message only while this screen is
        // current. An empty string still opens the dialog; null does not.
        if (loading_bar_rl != null) {
            loading_bar_rl.setVisibility(View.GONE);
        }
        if (progress_rl != null) {
            progress_rl.setVisibility(View.GONE);
        }
        isLoadMore = false;
        NetgearUtils.hideProgressDialog();
        if (resultMessage != null && MainDashBoard.currentFragment instanceof NotificationsFragment) {
            CustomDialogBuilder builder = new CustomDialogBuilder.Builder().title("").
                    boolIsNeedToShowTitle(false).strMsg(resultMessage).
                    boolIsNeedToMessage(true).btnMsg(mActivity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                    choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();

            showCustomDialog(builder);
        }
    }

    /**
     * Handle api callback for delete notification API
     * @param notificationId String , notification id
     * @return WebAPIStatusListener object
     */
    private WebAPIStatusListener handleDeleteNotificationAPIResponse(final String notificationId) {

        // Success and a negative answer both drop the alarm with that id from the held list and
        // refilter; only a failure leaves the list alone and reports the message.
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                    if (objects != null) {
                        if (mGetDeviceNotificationListGlobal != null) {
                            // Matches by id over the held list; the filters are rerun afterwards
                            // so the groups and delete positions follow the new list.
                            for (int i = 0; i < mGetDeviceNotificationListGlobal.size(); i++) {
                                if (mGetDeviceNotificationListGlobal.get(i).getId().equals(notificationId)) {
                                    mGetDeviceNotificationListGlobal.remove(i);
                                }
                            }
                            applyingFilter(mGetDeviceNotificationListGlobal, false);
                        }
                    }
                } else {
                    NetgearUtils.showLog(TAG, "needToParseDeviceResponse false");
                }
                if (isLoadMore) {
                    isLoadMore = false;
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                // Negative answer: the loader is hidden and the alarm is still removed locally, as
                // on success.
                NetgearUtils.hideProgressDialog();

                if (isLoadMore) {
                    isLoadMore = false;
                }

                if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                    if (mGetDeviceNotificationListGlobal != null) {
                        for (int i = 0; i < mGetDeviceNotificationListGlobal.size(); i++) {
                            if (mGetDeviceNotificationListGlobal.get(i).getId().equals(notificationId)) {
                                mGetDeviceNotificationListGlobal.remove(i);
                            }
                        }
                        applyingFilter(mGetDeviceNotificationListGlobal, false);
                    }
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                // Failure leaves the alarm in the list and only hides the loaders and reports
                // objects[0].
                if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                    if (loading_bar_rl != null) {
                        loading_bar_rl.setVisibility(View.GONE);
                    }
                    NetgearUtils.hideProgressDialog();

                    if (objects != null) {
                        String resultMessage = (String) objects[0];
                        if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                            CustomDialogBuilder builder = new CustomDialogBuilder.Builder().title("").
                                    boolIsNeedToShowTitle(false).strMsg(resultMessage).
                                    boolIsNeedToMessage(true).btnMsg(mActivity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                                    choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();

                            showCustomDialog(builder);
                        }
                    }
                }
            }
        };
    }

    /**
     * calling for applying filter
     * @param notificationList ArrayList of type GetDeviceListModel
     * @param fromDialog boolean
     */
    void applyingFilter(ArrayList<GetDeviceListModel> notificationList, boolean fromDialog) {
        // Runs severity, then time, then device-name filtering and regroups the result. fromDialog
        // true uses the variants that first sync AppConstants with the dialog checkboxes; false
        // uses the saved strings as they are. Example: with severity "CRITICAL" and time "HOUR", a
        // warning raised ten minutes ago is dropped at the first step.
        ArrayList<GetDeviceListModel> timeFilteredList = new ArrayList<>();
        ArrayList<GetDeviceListModel> severityFilteredList = new ArrayList<>();
        ArrayList<GetDeviceListModel> deviceNameFilteredList = new ArrayList<>();
        // The dialog branch reads the filter checkboxes, so it is only reached from Apply, after
        // the dialog has built them.
        if (fromDialog) {
            deviceNameFilteredList = applyDeviceNameFilter(applyingTimeFilter(applyingSeverityFilter(notificationList)));
            dividingListForSeveritySession(deviceNameFilteredList);
        } else {
            deviceNameFilteredList = applyDeviceNameFilter(applyingSavedTimeFilter(applyingSavedSeverityFilter(notificationList)));
            dividingListForSeveritySession(deviceNameFilteredList);
        }

    }

    /**
     * Divide list for sortings based on severity filter
     *
     * @param notificationList, ArrayList of type GetDeviceListModel
     */
    void dividingListForSeveritySession(ArrayList<GetDeviceListModel> notificationList) {
        // Rebuilds all grouping state from scratch: alarmType 1 goes to critical, 2 to warnings,
        // anything else to notifications; only non-empty groups get a header, always in that
        // order. Example: types [2, 1, 3, 2] give CRITICAL, WARNINGS, NOTIFICATIONS with 1, 2 and
        // 1 rows.
        criticalList = new ArrayList<>();
        warningsList = new ArrayList<>();
        NotificationsList = new ArrayList<>();
        headerList = new ArrayList<>();
        groupedHashList = new LinkedHashMap<>();

        if (notificationList != null) {
            for (int i = 0; i < notificationList.size(); i++) {
                // alarmType must be a numeric string; Integer.parseInt throws otherwise.
                if (Integer.parseInt(notificationList.get(i).getAlarmType()) == 1) {
                    criticalList.add(notificationList.get(i));
                } else if (Integer.parseInt(notificationList.get(i).getAlarmType()) == 2) {
                    warningsList.add(notificationList.get(i));
                } else {
                    NotificationsList.add(notificationList.get(i));
                }
            }

            if (criticalList != null && criticalList.size() > 0) {
                headerList.add("CRITICAL");
                groupedHashList.put("CRITICAL", criticalList);
            }
            if (warningsList != null && warningsList.size() > 0) {
                headerList.add("WARNINGS");
                groupedHashList.put("WARNINGS", warningsList);
            }

            if (NotificationsList != null && NotificationsList.size() > 0) {
                headerList.add("NOTIFICATIONS");
                groupedHashList.put("NOTIFICATIONS", NotificationsList);
            }
        } else {
            NetgearUtils.showLog(TAG, "List is empty");
        }

        // The adapter always receives the newly built map, so the delete handler's lists and what
        // is shown stay in step.
        if (mAdapter == null) {
            mAdapter = new NotificationListAdapter(mActivity, groupedHashList);
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.updateList(groupedHashList);
        }

        // progress_rl is hidden here because this runs at the end of every page load, filter
        // change and delete.
        progress_rl.setVisibility(View.GONE);

        // With no group left, the filter-specific empty view is shown; otherwise both empty views
        // are hidden.
        if (groupedHashList != null && groupedHashList.size() <= 0 && noAlarmTxt != null && loaderText != null) {
            noAlarmTxtForFilter.setVisibility(View.VISIBLE);
        } else {
            noAlarmTxtForFilter.setVisibility(View.GONE);
            noAlarmTxt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * opens the notification filter dialog
     */
    public void openNotificationFilterDialog() {
        // Builds the three-tab filter dialog, ticks boxes from the applied AppConstants strings,
        // wires every box to onCheckedChanged and shows the device list from the applied map.
        String selectsev = "";
        if (AppConstants.severityFilter != null) {
            selectsev = AppConstants.severityFilter.trim();
        }
        try {
            final Dialog dialog = new Dialog(mActivity);

            // No title, no dismissal by tapping outside, and a transparent window background so
            // only the layout's own shape shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rootView = inflater.inflate(R.layout.notification_filters, null, false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(rootView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            final LinearLayout mLlLast30Days = (LinearLayout) rootView.findViewById(R.id.mLlLast30Days);
            final RelativeLayout devicesTabRelParent = (RelativeLayout) rootView.findViewById(R.id.tab_devices_rl);
            final RelativeLayout severityTabRelParent = (RelativeLayout) rootView.findViewById(R.id.tab_severity_rl);
            final RelativeLayout timeTabRelParent = (RelativeLayout) rootView.findViewById(R.id.tab_time_rl);
            final RelativeLayout tabIndLeft = (RelativeLayout) rootView.findViewById(R.id.tabIndLeft);
            final RelativeLayout tabIndMiddle = (RelativeLayout) rootView.findViewById(R.id.tabIndMiddle);
            final RelativeLayout tabIndRight = (RelativeLayout) rootView.findViewById(R.id.tabIndRight);
            final TextView tv_Time = (TextView) rootView.findViewById(R.id.tv_time);
            final TextView tv_Severity = (TextView) rootView.findViewById(R.id.tv_severity);
            final TextView tv_Devices = (TextView) rootView.findViewById(R.id.tv_devices);
            textSelectAllSeverity = (TextView) rootView.findViewById(R.id.textSelectAllSeverity);


            final CustomButton mBtnApply = (CustomButton) rootView.findViewById(R.id.mBtnApply);

            final LinearLayout layoutSeverity = (LinearLayout) rootView.findViewById(R.id.layout_severity);
            final LinearLayout layoutTime = (LinearLayout) rootView.findViewById(R.id.layout_time);
            final LinearLayout layoutDevice = (LinearLayout) rootView.findViewById(R.id.layout_device);
            final RelativeLayout cross_img_rel = (RelativeLayout) rootView.findViewById(R.id.cross_img_rel);

            mCheckboxHour = (AppCompatCheckBox) rootView.findViewById(R.id.check_hour);
            mCheckbox30days = (AppCompatCheckBox) rootView.findViewById(R.id.check_30day);
            mCheckboxDay = (AppCompatCheckBox) rootView.findViewById(R.id.check_day);


            check_notification = (AppCompatCheckBox) rootView.findViewById(R.id.check_notification);
            check_critical = (AppCompatCheckBox) rootView.findViewById(R.id.check_critical);
            check_warning = (AppCompatCheckBox) rootView.findViewById(R.id.check_warning);

            check_all = (AppCompatCheckBox) rootView.findViewById(R.id.check_all);
            check_all_time = (AppCompatCheckBox) rootView.findViewById(R.id.check_all_time);
            check_all_device = (AppCompatCheckBox) rootView.findViewById(R.id.check_all_device);
            filterDeviceListView = (ListView) rootView.findViewById(R.id.device_item_list);

            // Role "4" hides the 30-day row, matching its default time filter.
            if (SessionManager.getInstance(mActivity).getUserRole().equals("4")) {
                mLlLast30Days.setVisibility(View.GONE);
            } else {
                mLlLast30Days.setVisibility(View.VISIBLE);
            }

            // Theme colour marks the selected tab's label and indicator; the two greys mark the
            // others. The tab listeners capture these values.
            int colorThemePrimary = mActivity.getResources().getColor(R.color.barney);
            int colorLightGreyIndTrans2 = mActivity.getResources().getColor(R.color.paleGrey);
            int colorLightGrey = mActivity.getResources().getColor(R.color.slateGrey);

            // Boxes are ticked before any listener is attached, so opening the dialog does not
            // change severityTemp or timeTemp.
            if (AppConstants.severityFilter.contains("CRITICAL")) {
                check_critical.setChecked(true);
            }

            if (AppConstants.severityFilter.contains("WARNINGS")) {
                check_warning.setChecked(true);
            }

            if (AppConstants.severityFilter.contains("NOTIFICATIONS")) {
                check_notification.setChecked(true);
            }

            if (AppConstants.timeFilter.contains("HOUR")) {
                mCheckboxHour.setChecked(true);
            }

            if (AppConstants.timeFilter.contains("DAY")) {
                mCheckboxDay.setChecked(true);
            }

            if (AppConstants.timeFilter.contains("1MONTH")) {
                mCheckbox30days.setChecked(true);
            }

            if (AppConstants.timeFilter.contains("All")) {
                check_all_time.setChecked(true);
            } else {
                NetgearUtils.showLog(TAG, "AppConstants.timeFilter: " + AppConstants.timeFilter);
            }

            // Every box shares this class as listener; onCheckedChanged tells them apart by view
            // id.
            check_critical.setOnCheckedChangeListener(this);
            check_warning.setOnCheckedChangeListener(this);
            check_notification.setOnCheckedChangeListener(this);
            mCheckboxDay.setOnCheckedChangeListener(this);
            mCheckboxHour.setOnCheckedChangeListener(this);
            mCheckbox30days.setOnCheckedChangeListener(this);
            check_all.setOnCheckedChangeListener(this);
            check_all_time.setOnCheckedChangeListener(this);
            // The all-devices box reflects the applied map; an empty map counts as all selected.
            Boolean selectAllDeviceS = isAllDevicesAreSelected();
            check_all_device.setChecked(selectAllDeviceS);
            check_all_device.setOnCheckedChangeListener(this);

            // Closing keeps severityTemp, timeTemp and the temp device map as edited; they stay
            // until the next Apply or reset.
            cross_img_rel.setOnClickListener(view -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });

            // Applies only when some device is selected and both temp strings hold non-blank text;
            // otherwise each else-if picks the message for the combination left empty, tried from
            // the three-way case down to single ones.
            mBtnApply.setOnClickListener(view -> {
                // Example: all device boxes cleared, severity empty but time set: the first two
                // tests fail and the device-and-severity message is shown.
                if (!isAllDevicesAreNotSelected() && !severityTemp.trim().isEmpty() && !timeTemp.trim().isEmpty()) {
                    AppConstants.bolApplyFilter = true;
                    // bolApplyFilter turns on device-name filtering for every later refresh until
                    // fetchNotificationsForSelectedNetwork clears it.
                    AppConstants.severityFilter = severityTemp;
                    AppConstants.timeFilter = timeTemp;
                    // The dialog's device choices are merged into the applied map before
                    // filtering, so applyDeviceNameFilter sees them.
                    deviceFilterHashMapForAdapter.putAll(deviceFilterHashMapForAdapterTemp);
                    // Filtering runs before the dismiss below, while the dialog checkboxes it
                    // re-syncs from are still the ones on screen.
                    applyingFilter(mGetDeviceNotificationListGlobal, true);
                    dialog.dismiss();
                } else if (isAllDevicesAreNotSelected() && severityTemp.trim().isEmpty() && timeTemp.trim().isEmpty()) {
                    CustomDialogBuilder alertFilterDialog = new CustomDialogBuilder.Builder().title("").
                            boolIsNeedToShowTitle(false).strMsg(mActivity.getResources().getString(R.string.please_select_atleast_one_device_one_severity_and_one_time_filter)).
                            boolIsNeedToMessage(true).btnMsg(mActivity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                            choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();

                    showCustomDialog(alertFilterDialog);

                } else if (isAllDevicesAreNotSelected() && severityTemp.trim().isEmpty()) {
                    CustomDialogBuilder alertFilterDialog = new CustomDialogBuilder.Builder().title("").
                            boolIsNeedToShowTitle(false).strMsg(mActivity.getResources().getString(R.string.please_select_atleast_one_device_and_one_severity_filter)).
                            boolIsNeedToMessage(true).btnMsg(mActivity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                            choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();

                    showCustomDialog(alertFilterDialog);

                } else if (isAllDevicesAreNotSelected() && timeTemp.trim().isEmpty()) {
                    CustomDialogBuilder alertFilterDialog = new CustomDialogBuilder.Builder().title("").
                            boolIsNeedToShowTitle(false).strMsg(mActivity.getResources().getString(R.string.please_select_atleast_one_device_and_one_time_filter)).
                            boolIsNeedToMessage(true).btnMsg(mActivity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                            choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();

                    showCustomDialog(alertFilterDialog);

                } else if (severityTemp.isEmpty() && timeTemp.trim().isEmpty()) {
                    CustomDialogBuilder alertFilterDialog = new CustomDialogBuilder.Builder().title("").
                            boolIsNeedToShowTitle(false).strMsg(mActivity.getResources().getString(R.string.please_select_atleast_one_severity_and_one_time_filter)).
                            boolIsNeedToMessage(true).btnMsg(mActivity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                            choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();

                    showCustomDialog(alertFilterDialog);

                } else if (severityTemp.isEmpty()) {
                    CustomDialogBuilder alertFilterDialog = new CustomDialogBuilder.Builder().title("").
                            boolIsNeedToShowTitle(false).strMsg(mActivity.getResources().getString(R.string.please_select_atleast_one_severity_filter)).
                            boolIsNeedToMessage(true).btnMsg(mActivity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                            choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();

                    showCustomDialog(alertFilterDialog);

                } else if (timeTemp.trim().isEmpty()) {
                    CustomDialogBuilder alertFilterDialog = new CustomDialogBuilder.Builder().title("").
                            boolIsNeedToShowTitle(false).strMsg(mActivity.getResources().getString(R.string.please_select_atleast_one_time_filter)).
                            boolIsNeedToMessage(true).btnMsg(mActivity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                            choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();

                    showCustomDialog(alertFilterDialog);

                } else if (isAllDevicesAreNotSelected()) {
                    CustomDialogBuilder alertFilterDialog = new CustomDialogBuilder.Builder().title("").
                            boolIsNeedToShowTitle(false).strMsg(mActivity.getResources().getString(R.string.please_select_atleast_one_device_filter)).
                            boolIsNeedToMessage(true).btnMsg(mActivity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).
                            choiceDialogClickListener(null).boolIsNeedToShowCrossButton(true).build();

                    showCustomDialog(alertFilterDialog);
                }
            });

            // The devices-tab listener is built with the same views and colours that the
            // devices-tab method below takes as parameters.
            devicesTabRelParent.setOnClickListener(new NotificationsFragment$$Lambda$4(this, layoutDevice, layoutSeverity, layoutTime,
                    tv_Devices, colorThemePrimary, tv_Severity, colorLightGrey, tv_Time, tabIndLeft, colorLightGreyIndTrans2, tabIndMiddle, tabIndRight));
            // Opening the severity tab first re-syncs check_all and severityTemp with the three
            // boxes, then shows the severity layout and highlights the middle tab.
            severityTabRelParent.setOnClickListener(view -> {
                if (check_critical.isChecked() && check_warning.isChecked() && check_notification.isChecked()) {
                    check_all.setChecked(true);
                    severityTemp = "CRITICAL WARNINGS NOTIFICATIONS";
                } else {
                    check_all.setChecked(false);

                    if (check_critical.isChecked() && !severityTemp.contains("CRITICAL")) {
                        severityTemp = "CRITICAL ";
                    }
                    if (check_warning.isChecked() && !severityTemp.contains("WARNINGS")) {
                        severityTemp = "WARNINGS ";
                    }
                    if (check_notification.isChecked() && !severityTemp.contains("NOTIFICATIONS")) {
                        severityTemp = "NOTIFICATIONS ";
                    }

                }
                // The three layouts share one area; each tab shows its own and hides the other
                // two.
                layoutDevice.setVisibility(View.GONE);
                layoutSeverity.setVisibility(View.VISIBLE);
                layoutTime.setVisibility(View.GONE);

                tv_Devices.setTextColor(colorLightGrey);
                tv_Severity.setTextColor(colorThemePrimary);
                tv_Time.setTextColor(colorLightGrey);
                tabIndLeft.setBackgroundColor(colorLightGreyIndTrans2);
                tabIndMiddle.setBackgroundColor(colorThemePrimary);
                tabIndRight.setBackgroundColor(colorLightGreyIndTrans2);
            });
            // The time tab re-syncs through manageTimeTabClick before showing the time layout and
            // highlighting the right tab.
            timeTabRelParent.setOnClickListener(view -> {
                manageTimeTabClick();
                layoutDevice.setVisibility(View.GONE);
                layoutSeverity.setVisibility(View.GONE);
                layoutTime.setVisibility(View.VISIBLE);
                tv_Devices.setTextColor(colorLightGrey);
                tv_Severity.setTextColor(colorLightGrey);
                tv_Time.setTextColor(colorThemePrimary);
                tabIndLeft.setBackgroundColor(colorLightGreyIndTrans2);
                tabIndMiddle.setBackgroundColor(colorLightGreyIndTrans2);
                tabIndRight.setBackgroundColor(colorThemePrimary);
            });
            // Shown only when not already showing and the activity is not finishing; the device
            // adapter is attached after show, from the applied map, so the list starts with the
            // last applied choices.
            if (dialog != null && (!dialog.isShowing() && !mActivity.isFinishing())) {
                dialog.show();

                filterAdapter = new NotificationFilterDeviceListAdapter(mActivity, deviceFilterHashMapForAdapter);
                filterDeviceListView.setAdapter(filterAdapter);
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    /**
     * Devices tab of the filter dialog: shows the device list and marks its tab.
     */
    void _lambda$openNotificationFilterDialog$4$NotificationsFragment(LinearLayout layoutDevice, LinearLayout layoutSeverity, LinearLayout layoutTime,
            TextView tv_Devices, int colorThemePrimary, TextView tv_Severity, int colorLightGrey, TextView tv_Time,
            RelativeLayout tabIndLeft, int colorLightGreyIndTrans2, RelativeLayout tabIndMiddle, RelativeLayout tabIndRight, View view) {
        // Shows only the device layout; the left indicator and devices label take the theme colour
        // while the other two return to grey.
        layoutDevice.setVisibility(View.VISIBLE);
        layoutSeverity.setVisibility(View.GONE);
        layoutTime.setVisibility(View.GONE);

        tv_Devices.setTextColor(colorThemePrimary);
        tv_Severity.setTextColor(colorLightGrey);
        tv_Time.setTextColor(colorLightGrey);
        tabIndLeft.setBackgroundColor(colorThemePrimary);
        tabIndMiddle.setBackgroundColor(colorLightGreyIndTrans2);
        tabIndRight.setBackgroundColor(colorLightGreyIndTrans2);
    }

    /**
     * applying severity filter
     * @param severityFilterList ArrayList of type GetDeviceListModel
     * @return Arraylist of type GetDeviceListModel
     */
    public ArrayList<GetDeviceListModel> applyingSeverityFilter(ArrayList<GetDeviceListModel> severityFilterList) {
        // First brings AppConstants.severityFilter in line with the three checkboxes: a token is
        // removed when its box is clear and appended when ticked and missing. Then rows are kept
        // by alarmType 1, 2 or 3 for each token present. Example: "CRITICAL WARNINGS
        // NOTIFICATIONS" with only warnings ticked becomes " WARNINGS " and keeps type 2 rows.
        ArrayList<GetDeviceListModel> filteredList = new ArrayList<>();

        if (AppConstants.severityFilter.contains("CRITICAL")) {
            if (!check_critical.isChecked()) {
                AppConstants.severityFilter = AppConstants.severityFilter.replace("CRITICAL", "");
            }
        } else {
            if (check_critical.isChecked()) {
                // Tokens are space-separated; no leading space is added when the string is empty.
                if (AppConstants.severityFilter.isEmpty()) {
                    AppConstants.severityFilter = AppConstants.severityFilter + "CRITICAL";
                } else {
                    AppConstants.severityFilter = AppConstants.severityFilter + " CRITICAL";
                }

            }
        }

        if (AppConstants.severityFilter.contains("WARNINGS")) {
            if (!check_warning.isChecked()) {
                AppConstants.severityFilter = AppConstants.severityFilter.replace("WARNINGS", "");
            }
        } else {
            if (check_warning.isChecked()) {
                if (AppConstants.severityFilter.isEmpty()) {
                    AppConstants.severityFilter = AppConstants.severityFilter + "WARNINGS";
                } else {
                    AppConstants.severityFilter = AppConstants.severityFilter + " WARNINGS";
                }

            }
        }

        if (AppConstants.severityFilter.contains("NOTIFICATIONS")) {
            if (!check_notification.isChecked()) {
                AppConstants.severityFilter = AppConstants.severityFilter.replace("NOTIFICATIONS", "");
            }
        } else {
            if (check_notification.isChecked()) {
                if (AppConstants.severityFilter.isEmpty()) {
                    AppConstants.severityFilter = AppConstants.severityFilter + "NOTIFICATIONS";
                } else {
                    AppConstants.severityFilter = AppConstants.severityFilter + " NOTIFICATIONS";
                }

            }
        }

        // Types other than 1, 2 and 3 never pass; each row is added at most once, since a row has
        // one type.
        if (severityFilterList != null) {
            for (int i = 0; i < severityFilterList.size(); i++) {
                if (AppConstants.severityFilter.contains("CRITICAL")) {
                    NetgearUtils.showErrorLog(TAG, "severityFilteredList: critical");
                    if (Integer.parseInt(severityFilterList.get(i).getAlarmType()) == 1) {
                        filteredList.add(severityFilterList.get(i));
                    }
                }
                if (AppConstants.severityFilter.contains("WARNINGS")) {
                    if (Integer.parseInt(severityFilterList.get(i).getAlarmType()) == 2) {
                        filteredList.add(severityFilterList.get(i));
                    }
                }

                if (AppConstants.severityFilter.contains("NOTIFICATIONS")) {
                    if (Integer.parseInt(severityFilterList.get(i).getAlarmType()) == 3) {
                        filteredList.add(severityFilterList.get(i));
                    }
                }

            }
        }
        return filteredList;
    }

    /**
     * applying time filter
     * @param timeFilterList ArrayList of type GetDeviceListModel
     * @return Arraylist of type GetDeviceListModel
     */
    public ArrayList<GetDeviceListModel> applyingTimeFilter(ArrayList<GetDeviceListModel> timeFilterList) {
        // Same syncing as the severity filter, for HOUR, DAY, 1MONTH and All against the time
        // boxes, then filtering by age.
        ArrayList<GetDeviceListModel> filteredList = new ArrayList<GetDeviceListModel>();
        if (AppConstants.timeFilter.contains("HOUR")) {
            if (!mCheckboxHour.isChecked()) {
                AppConstants.timeFilter = AppConstants.timeFilter.replace("HOUR", "");
            }
        } else {
            if (mCheckboxHour.isChecked()) {
                if (AppConstants.timeFilter.isEmpty()) {
                    AppConstants.timeFilter = AppConstants.timeFilter + "HOUR";
                } else {
                    AppConstants.timeFilter = AppConstants.timeFilter + " HOUR";
                }

            }
        }

        if (AppConstants.timeFilter.contains("DAY")) {
            if (!mCheckboxDay.isChecked()) {
                AppConstants.timeFilter = AppConstants.timeFilter.replace("DAY", "");
            }
        } else {
            if (mCheckboxDay.isChecked()) {
                if (AppConstants.timeFilter.isEmpty()) {
                    AppConstants.timeFilter = AppConstants.timeFilter + "DAY";
                } else {
                    AppConstants.timeFilter = AppConstants.timeFilter + " DAY";
                }

            }
        }

        if (AppConstants.timeFilter.contains("1MONTH")) {
            if (!mCheckbox30days.isChecked()) {
                AppConstants.timeFilter = AppConstants.timeFilter.replace("1MONTH", "");
            }
        } else {
            if (mCheckbox30days.isChecked()) {
                if (AppConstants.timeFilter.isEmpty()) {
                    AppConstants.timeFilter = AppConstants.timeFilter + "1MONTH";
                } else {
                    AppConstants.timeFilter = AppConstants.timeFilter + " 1MONTH";
                }

            }
        }

        // The All token follows check_all_time the same way.
        if (AppConstants.timeFilter.contains("All")) {
            if (!check_all_time.isChecked()) {
                AppConstants.timeFilter = AppConstants.timeFilter.replace("All", "");
            }
        } else {
            if (check_all_time.isChecked()) {
                if (AppConstants.timeFilter.isEmpty()) {
                    AppConstants.timeFilter = AppConstants.timeFilter + "All";
                } else {
                    AppConstants.timeFilter = AppConstants.timeFilter + " All";
                }

            }
        }

        if (timeFilterList != null) {
            for (int i = 0; i < timeFilterList.size(); i++) {
                // An All token keeps every row regardless of age or the other tokens.
                if (AppConstants.timeFilter.contains("All")) {
                    filteredList.add(timeFilterList.get(i));
                } else {
                    boolean isAdded = false;
                    if (AppConstants.timeFilter.contains("DAY")) {
                        // Age in whole minutes from alarmCreatedAt, read as epoch seconds.
                        // Windows: DAY up to 1440 minutes, HOUR up to 60, 1MONTH up to 43200.
                        // Example: now 1,000,000 s and created 996,400 s gives 60 minutes, which
                        // passes DAY and HOUR and is added once.
                        long ageMinutes = (System.currentTimeMillis() / 1000 - Long.parseLong(timeFilterList.get(i).getAlarmCreatedAt())) / 60;
                        if (ageMinutes <= 1440) {
                            isAdded = true;
                            filteredList.add(timeFilterList.get(i));

                        } else {
                            isAdded = false;
                            NetgearUtils.showLog(TAG, "Greater then one day");
                        }
                    }

                    if (AppConstants.timeFilter.contains("HOUR")) {
                        long ageMinutes = (System.currentTimeMillis() / 1000 - Long.parseLong(timeFilterList.get(i).getAlarmCreatedAt())) / 60;
                        if (ageMinutes <= 60) {
                            // isAdded stops a row that already passed another window from being
                            // added a second time.
                            if (!isAdded) {
                                isAdded = true;
                                filteredList.add(timeFilterList.get(i));
                            } else {
                                NetgearUtils.showLog(TAG, "Already added");
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "Greater then one hour");
                        }
                    }

                    if (AppConstants.timeFilter.contains("1MONTH")) {
                        long ageMinutes = (System.currentTimeMillis() / 1000 - Long.parseLong(timeFilterList.get(i).getAlarmCreatedAt())) / 60;
                        if (ageMinutes <= 43200) {
                            if (!isAdded) {
                                isAdded = true;
                                filteredList.add(timeFilterList.get(i));
                            } else {
                                NetgearUtils.showLog(TAG, "Already added");
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "Greater then 30 days");
                        }
                    }
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "List is empty.");
        }
        return filteredList;
    }

    /**
     * applying saved time filter
     * @param savedTimeFlist ArrayList of type GetDeviceListModel
     * @return Arraylist of type GetDeviceListModel
     */
    public ArrayList<GetDeviceListModel> applyingSavedTimeFilter(ArrayList<GetDeviceListModel> savedTimeFlist) {
        // Same age windows as applyingTimeFilter, but reads AppConstants.timeFilter as saved and
        // never touches the checkboxes, so it works before the dialog has ever been opened.
        ArrayList<GetDeviceListModel> filteredList = new ArrayList<GetDeviceListModel>();
        if (savedTimeFlist != null) {
            for (int i = 0; i < savedTimeFlist.size(); i++) {
                if (AppConstants.timeFilter.contains("All")) {
                    filteredList.add(savedTimeFlist.get(i));
                } else {
                    boolean isAdded = false;
                    if (AppConstants.timeFilter.contains("DAY")) {
                        long ageMinutes = (System.currentTimeMillis() / 1000 - Long.parseLong(savedTimeFlist.get(i).getAlarmCreatedAt())) / 60;
                        if (ageMinutes <= 1440) {
                            isAdded = true;
                            filteredList.add(savedTimeFlist.get(i));

                        } else {
                            isAdded = false;
                            NetgearUtils.showLog(TAG, "Greater then one day");
                        }
                    }

                    if (AppConstants.timeFilter.contains("HOUR")) {
                        long ageMinutes = (System.currentTimeMillis() / 1000 - Long.parseLong(savedTimeFlist.get(i).getAlarmCreatedAt())) / 60;
                        if (ageMinutes <= 60) {
                            if (!isAdded) {
                                isAdded = true;
                                filteredList.add(savedTimeFlist.get(i));
                            } else {
                                NetgearUtils.showLog(TAG, "Already added");
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "Greater then one hour");
                        }
                    }

                    if (AppConstants.timeFilter.contains("1MONTH")) {
                        long ageMinutes = (System.currentTimeMillis() / 1000 - Long.parseLong(savedTimeFlist.get(i).getAlarmCreatedAt())) / 60;
                        if (ageMinutes <= 43200) {
                            if (!isAdded) {
                                isAdded = true;
                                filteredList.add(savedTimeFlist.get(i));
                            } else {
                                NetgearUtils.showLog(TAG, "Already added");
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "Greater then 30 days");
                        }
                    }
                }
            }
        }
        return filteredList;
    }

    /**
     * applying saved severity filter
     * @param savedLis ArrayList of type GetDeviceListModel
     * @return Arraylist of type GetDeviceListModel
     */
    public ArrayList<GetDeviceListModel> applyingSavedSeverityFilter(ArrayList<GetDeviceListModel> savedLis) {
        // Severity filtering against the saved AppConstants.severityFilter only, without checkbox
        // access; kept types are 1, 2 and 3 as in applyingSeverityFilter.
        ArrayList<GetDeviceListModel> filteredList = new ArrayList<GetDeviceListModel>();
        if (savedLis != null) {
            for (int i = 0; i < savedLis.size(); i++) {
                if (AppConstants.severityFilter.contains("CRITICAL")) {
                    if (Integer.parseInt(savedLis.get(i).getAlarmType()) == 1) {
                        filteredList.add(savedLis.get(i));
                    }
                }
                if (AppConstants.severityFilter.contains("WARNINGS")) {
                    if (Integer.parseInt(savedLis.get(i).getAlarmType()) == 2) {
                        filteredList.add(savedLis.get(i));
                    }
                }

                if (AppConstants.severityFilter.contains("NOTIFICATIONS")) {
                    if (Integer.parseInt(savedLis.get(i).getAlarmType()) == 3) {
                        filteredList.add(savedLis.get(i));
                    }
                }
            }
        }
        return filteredList;
    }

    /**
     * applying saved device name filter
     * @param deviceNameList ArrayList of type GetDeviceListModel
     * @return Arraylist of type GetDeviceListModel
     */
    public ArrayList<GetDeviceListModel> applyDeviceNameFilter(ArrayList<GetDeviceListModel> deviceNameList) {
        // Returns the input unchanged when no filter has been applied yet or the all-devices box
        // is ticked. Otherwise, for each ticked name in map order, it collects the rows whose
        // deviceName matches; an entry named with the "all" string adds every row and ends the
        // scan.
        ArrayList<GetDeviceListModel> filteredList = new ArrayList<GetDeviceListModel>();

        if (deviceFilterHashMapForAdapter != null && deviceFilterHashMapForAdapter.size() > 0) {

            if (!AppConstants.bolApplyFilter || (check_all_device != null && check_all_device.isChecked())) {
                filteredList.addAll(deviceNameList);
            } else {
                for (int i = 0; i < deviceFilterHashMapForAdapter.size(); i++) {
                    // Entries are reached by index through fresh copies of values and keySet, so
                    // order is the map's insertion order.
                    if (new ArrayList<Boolean>(deviceFilterHashMapForAdapter.values()).get(i)) {
                        for (int p = 0; p < deviceNameList.size(); p++) {
                            // A ticked name other than the "all" string filters by exact
                            // deviceName match; the else branch adds every row.
                            if (!new ArrayList<String>(deviceFilterHashMapForAdapter.keySet()).get(i).equals(mActivity.getResources().getString(R.string.all)) &&
                                    AppConstants.bolApplyFilter) {
                                if (deviceNameList.get(p).getDeviceName().equals(new ArrayList<String>(deviceFilterHashMapForAdapter.keySet()).get(i))) {
                                    filteredList.add(deviceNameList.get(p));
                                }
                            } else {
                                filteredList.add(deviceNameList.get(p));
                            }
                        }
                        // Example: map {A: true, B: false, C: true} gives A's rows followed by C's
                        // rows, grouped by name rather than in the held order.
                        if (new ArrayList<String>(deviceFilterHashMapForAdapter.keySet()).get(i).equals(mActivity.getResources().getString(R.string.all)) ||
                                !(AppConstants.bolApplyFilter)) {
                            break;
                        }
                    }
                }
            }
        } else {
            // With an empty map, a filter applied and the all box clear, nothing is returned, so
            // every group ends up empty.
            if (!AppConstants.bolApplyFilter || (check_all_device != null && check_all_device.isChecked())) {
                filteredList.addAll(deviceNameList);
                NetgearUtils.showLog(TAG, "Hashmap list for filter devices is empty");
            }
        }
        return filteredList;
    }

    /**
     * Central handler for every filter checkbox, switched on view id. A ticked single time or
     * severity box sets its temp string to that box's token alone; the checkAll helpers then
     * reconcile the select-all box and may set the full or empty string.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

            case R.id.check_30day:
                if (mCheckbox30days.isChecked()) {
                    // The whole time string becomes " 1MONTH"; checkAllTimeFilterSelected then
                    // sets " All" when every box is ticked or "" when none is.
                    timeTemp = " 1MONTH";
                }
                NetgearUtils.showLog(TAG, "check 30 days clicked: " + mCheckbox30days.isChecked());
                checkAllTimeFilterSelected();
                break;

            // Select-all boxes delegate to handlers that tick or clear their whole group.
            case R.id.check_all:
                NetgearUtils.showLog(TAG, "check_all clicked: " + check_all.isChecked());
                handleCheckAllButtonClick();
                break;

            case R.id.check_all_device:
                NetgearUtils.showLog(TAG, "check_all_device clicked: " + check_all_device.isChecked());
                handleCheckAllDevicesButtonClick();
                break;

            case R.id.check_all_time:
                NetgearUtils.showLog(TAG, "check_all_time clicked: " + check_all_time.isChecked());
                handleCheckAllTimeButtonClick();
                break;

            case R.id.check_critical:
                NetgearUtils.showLog(TAG, "check_critical clicked: " + check_critical.isChecked());
                if (check_critical.isChecked()) {
                    // The whole severity string becomes " CRITICAL"; checkAllSeveritySelected then
                    // sets the full string when all three are ticked or "" when none is.
                    severityTemp = " CRITICAL";
                }
                checkAllSeveritySelected();
                break;

            case R.id.check_day:
                if (mCheckboxDay.isChecked()) {
                    timeTemp = " DAY";
                }
                NetgearUtils.showLog(TAG, "mCheckboxDay clicked: " + mCheckboxDay.isChecked());
                checkAllTimeFilterSelected();
                break;

            case R.id.check_hour:
                if (mCheckboxHour.isChecked()) {
                    timeTemp = " HOUR";
                }
                NetgearUtils.showLog(TAG, "mCheckboxHour clicked: " + mCheckboxHour.isChecked());

                checkAllTimeFilterSelected();
                break;

            case R.id.check_notification:
                if (check_notification.isChecked()) {
                    severityTemp = " NOTIFICATIONS";
                }
                NetgearUtils.showLog(TAG, "check_notification clicked: " + check_notification.isChecked());
                checkAllSeveritySelected();
                break;

            case R.id.check_warning:
                if (check_warning.isChecked()) {
                    severityTemp = " WARNINGS";
                }
                NetgearUtils.showLog(TAG, "check_warning clicked: " + check_warning.isChecked());
                checkAllSeveritySelected();
                break;

            default:
                break;
        }
    }

    /**
     * device filter list layout related
     */
    private void handleCheckAllDevicesButtonClick() {
        // Sets every entry of the dialog copy to the all-devices box's state and builds a new list
        // adapter so the rows redraw. With an empty map, clearing the box ticks it straight back.
        boolean isChecked = false;

        if (check_all_device.isChecked()) {
            if (deviceFilterHashMapForAdapterTemp != null) {
                for (int i = 0; i < deviceFilterHashMapForAdapterTemp.size(); i++) {
                    // Keys are read by index from a keySet copy; put on an existing key keeps its
                    // position.
                    deviceFilterHashMapForAdapterTemp.put(new ArrayList<String>(deviceFilterHashMapForAdapterTemp.keySet()).get(i), true);
                }
                filterAdapter = new NotificationFilterDeviceListAdapter(mActivity, deviceFilterHashMapForAdapterTemp);
                filterDeviceListView.setAdapter(filterAdapter);
            }
        } else {
            if (deviceFilterHashMapForAdapterTemp != null) {
                for (int i = 0; i < deviceFilterHashMapForAdapterTemp.size(); i++) {
                    deviceFilterHashMapForAdapterTemp.put(new ArrayList<String>(deviceFilterHashMapForAdapterTemp.keySet()).get(i), false);
                    isChecked = false;
                }
                filterAdapter = new NotificationFilterDeviceListAdapter(mActivity, deviceFilterHashMapForAdapterTemp);
                filterDeviceListView.setAdapter(filterAdapter);

                if (deviceFilterHashMapForAdapterTemp.isEmpty()) {
                    isChecked = true;
                    // This re-enters onCheckedChanged with the box ticked, which leaves the empty
                    // map unchanged.
                    check_all_device.setChecked(isChecked);
                }
            }
        }
    }

    /**
     * Ticks or clears all three severity boxes. Each setChecked that changes a box fires
     * onCheckedChanged for it, so the severityTemp assignment after them is the value that
     * remains.
     */
    private void handleCheckAllButtonClick() {
        if (check_all.isChecked()) {
            textSelectAllSeverity.setText(mActivity.getResources().getString(R.string.select_all));
            check_critical.setChecked(true);
            check_warning.setChecked(true);
            check_notification.setChecked(true);

            severityTemp = "CRITICAL WARNINGS NOTIFICATIONS";
        } else {
            textSelectAllSeverity.setText(mActivity.getResources().getString(R.string.select_all));
            check_critical.setChecked(false);
            check_warning.setChecked(false);
            check_notification.setChecked(false);

            severityTemp = "";
        }
    }

    /**
     * Same for time; role "4" leaves the 30-day box clear when ticking all, but clearing clears
     * all three. timeTemp ends as " All" or empty.
     */
    private void handleCheckAllTimeButtonClick() {
        if (check_all_time.isChecked()) {
            mCheckboxHour.setChecked(true);
            mCheckboxDay.setChecked(true);
            if (!mStrUserRole.equals("4")) {
                mCheckbox30days.setChecked(true);
            }
            timeTemp = " All";
        } else {
            mCheckboxHour.setChecked(false);
            mCheckboxDay.setChecked(false);
            mCheckbox30days.setChecked(false);
            timeTemp = "";
        }
    }

    /**
     * check all severities selected
     */
    private void checkAllSeveritySelected() {
        // Keeps check_all in step with the three boxes without firing its own handler: the
        // listener is removed around setChecked and restored at the end. severityTemp becomes the
        // full string when all are ticked and empty when none are; mixed states keep the caller's
        // value.
        if (check_critical.isChecked() && check_warning.isChecked() && check_notification.isChecked()) {
            check_all.setOnCheckedChangeListener(null);
            textSelectAllSeverity.setText(mActivity.getResources().getString(R.string.select_all));
            check_all.setChecked(true);
            severityTemp = "CRITICAL WARNINGS NOTIFICATIONS";
        } else {
            textSelectAllSeverity.setText(mActivity.getResources().getString(R.string.select_all));
            check_all.setOnCheckedChangeListener(null);
            check_all.setChecked(false);
            if (!check_critical.isChecked() && !check_warning.isChecked() && !check_notification.isChecked()) {
                severityTemp = "";
            }
        }
        check_all.setOnCheckedChangeListener(this);
    }

    /**
     * syncs the "all" time checkbox with the single time checkboxes
     */
    private void checkAllTimeFilterSelected() {
        // Same reconciliation for time; role "4" treats hour and day as all, while the none-ticked
        // test still includes the 30-day box. The listener is restored at the end in every branch.
        if (mStrUserRole.equals("4")) {
            if (mCheckboxHour.isChecked() && mCheckboxDay.isChecked()) {
                check_all_time.setOnCheckedChangeListener(null);
                check_all_time.setChecked(true);
                timeTemp = " All";
            } else {
                check_all_time.setOnCheckedChangeListener(null);
                check_all_time.setChecked(false);
                if (!mCheckboxHour.isChecked() && !mCheckboxDay.isChecked() && !mCheckbox30days.isChecked()) {
                    timeTemp = "";
                }
            }
        } else {
            if (mCheckboxHour.isChecked() && mCheckboxDay.isChecked() && mCheckbox30days.isChecked()) {
                check_all_time.setOnCheckedChangeListener(null);
                check_all_time.setChecked(true);
                timeTemp = " All";
            } else {
                check_all_time.setOnCheckedChangeListener(null);
                check_all_time.setChecked(false);

                if (!mCheckboxHour.isChecked() && !mCheckboxDay.isChecked() && !mCheckbox30days.isChecked()) {
                    timeTemp = "";
                }
            }
        }
        check_all_time.setOnCheckedChangeListener(this);
    }

    /**
     * shows the dialog with share, filter and delete all options
     */

    public void openNotificationScreenDialog() {
        // Opens the share, filter and delete-all menu only when alarms are held; with none it just
        // logs.
        if (mGetDeviceNotificationListGlobal != null && mGetDeviceNotificationListGlobal.size() > 0) {
            try {
                final Dialog dialog = new Dialog(mActivity);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rootView = inflater.inflate(R.layout.plus_notification_screen_dialog, null, false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(rootView);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                final RelativeLayout cross_img_rel = (RelativeLayout) rootView.findViewById(R.id.cross_img_rel);
                final LinearLayout shareLayout = (LinearLayout) rootView.findViewById(R.id.share_ll);
                final LinearLayout filterLayout = (LinearLayout) rootView.findViewById(R.id.filter_ll);
                final LinearLayout deleteAllLayout = (LinearLayout) rootView.findViewById(R.id.delete_all_ll);

                cross_img_rel.setOnClickListener(view -> {
                    dialog.dismiss();
                });

                // Share needs permission type 1 or 2, or type 3 when the subscription plan allows
                // feature "63"; it hides the footer and opens the share screen for the current
                // network.
                shareLayout.setOnClickListener(view -> {
                    int userRole = NetgearUtils.getUserPermissionType(mActivity, false, false);
                    switch (userRole) {
                        case 3:
                            // Type 3 without the feature breaks out here; with it, control falls
                            // through to cases 1 and 2.
                            if (!SubscriptionPlanControl.getInstance().checkFeatureIsAllowed(mActivity, "63")) {
                                break;
                            }
                            // allowed by the subscription plan, continue as for cases 1 and 2
                        case 1:
                        case 2: {
                            dialog.dismiss();
                            // The share screen gets the source screen name, the current network id
                            // and "devices".
                            String strCurrentNwID = SessionManager.getInstance(mActivity).getNetworkID();
                            MainDashBoard.getInstance().manageFooterVisibility(false);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("fromScreen", "notification_fragment");
                            mBundle.putString("network_id", strCurrentNwID);
                            mBundle.putString("device_name", "devices");
                            ShareDiagnosticsFragment shareDiagnosticsFragment = new ShareDiagnosticsFragment();
                            shareDiagnosticsFragment.setArguments(mBundle);
                            // Pushed onto the dashboard under the "tab_notifications_bar" key.
                            MainDashBoard.getInstance().pushFragments("tab_notifications_bar", shareDiagnosticsFragment, true);
                            break;
                        }
                        default:
                            break;
                    }
                });

                // The menu closes first; the filter dialog opens only if this screen is still
                // current.
                filterLayout.setOnClickListener(view -> {
                    dialog.dismiss();
                    if (MainDashBoard.currentFragment instanceof NotificationsFragment) {
                        openNotificationFilterDialog();
                    }
                });

                // The menu closes whatever the permission; delete-all needs permission type 1 or 3
                // and opens its own screen with the footer hidden.
                deleteAllLayout.setOnClickListener(view -> {
                    dialog.dismiss();
                    int userRole = NetgearUtils.getUserPermissionType(mActivity, true, false);
                    switch (userRole) {
                        case 1:
                        case 3: {
                            MainDashBoard.getInstance().manageFooterVisibility(false);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("fromScreen", "notification_fragment");
                            DeleteAllNotificationFragment deleteAllNotificationFragment = new DeleteAllNotificationFragment();
                            deleteAllNotificationFragment.setArguments(mBundle);
                            MainDashBoard.getInstance().pushFragments("tab_notifications_bar", deleteAllNotificationFragment, true);
                            break;
                        }
                        default:
                            break;
                    }
                });
                // Not shown when already showing or when the activity is finishing.
                if (dialog != null && (!dialog.isShowing() && !mActivity.isFinishing())) {
                    dialog.show();
                }
            } catch (Exception e) {
                NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            }
        } else {
            NetgearUtils.showLog(TAG, "global list is empty");
        }
    }

    /**
     * syncs the "all" time checkbox and timeTemp when the time tab is opened
     */
    private void manageTimeTabClick() {
        // Runs when the time tab is selected: ticks check_all_time when all visible time boxes are
        // ticked, else clears it, and sets timeTemp to a single token when a ticked box's token is
        // missing. These setChecked calls keep the listener attached, so onCheckedChanged runs for
        // check_all_time whenever its state changes.
        if (mStrUserRole.equals("4")) {
            if (mCheckboxHour.isChecked() && mCheckboxDay.isChecked()) {
                check_all_time.setChecked(true);
                if (check_all_time.isChecked() && !timeTemp.contains("All")) {
                    timeTemp = "All ";
                }
            } else {
                check_all_time.setChecked(false);
                if (mCheckboxHour.isChecked() && !timeTemp.contains("HOUR")) {
                    timeTemp = "HOUR ";
                }
                if (mCheckboxDay.isChecked() && !timeTemp.contains("DAY")) {
                    timeTemp = "DAY ";
                }

                if (mCheckbox30days.isChecked() && !timeTemp.contains("1MONTH")) {
                    timeTemp = "1MONTH ";
                }
            }
        } else {
            if (mCheckboxHour.isChecked() && mCheckboxDay.isChecked() && mCheckbox30days.isChecked()) {
                check_all_time.setChecked(true);
                if (check_all_time.isChecked() && !timeTemp.contains("All")) {
                    timeTemp = "All ";
                }
            } else {
                check_all_time.setChecked(false);
                if (mCheckboxHour.isChecked() && !timeTemp.contains("HOUR")) {
                    timeTemp = "HOUR ";
                }
                if (mCheckboxDay.isChecked() && !timeTemp.contains("DAY")) {
                    timeTemp = "DAY ";
                }

                if (mCheckbox30days.isChecked() && !timeTemp.contains("1MONTH")) {
                    timeTemp = "1MONTH ";
                }
            }
        }
    }

    /**
     * True unless some value in the applied map is false; an empty or null map counts as all
     * selected.
     */
    public Boolean isAllDevicesAreSelected() {
        boolean isAllchecked = true;
        if (deviceFilterHashMapForAdapter != null) {
            for (int i = 0; i < deviceFilterHashMapForAdapter.size(); i++) {
                if (!new ArrayList<Boolean>(deviceFilterHashMapForAdapter.values()).get(i)) {
                    isAllchecked = false;
                    break;
                } else {
                    NetgearUtils.showLog(TAG, "Value is true");
                    isAllchecked = true;
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "deviceFilterHashMapForAdapter is empty");
        }

        return isAllchecked;
    }

    /**
     * True only when the dialog copy is non-empty and every value is false; an empty map returns
     * false, so Apply is not blocked when no devices are known.
     */
    public Boolean isAllDevicesAreNotSelected() {
        boolean isAllchecked = false;
        if (deviceFilterHashMapForAdapterTemp != null && deviceFilterHashMapForAdapterTemp.size() > 0) {
            for (int i = 0; i < deviceFilterHashMapForAdapterTemp.size(); i++) {
                if (new ArrayList<Boolean>(deviceFilterHashMapForAdapterTemp.values()).get(i)) {
                    isAllchecked = false;
                    break;
                } else {
                    NetgearUtils.showLog(TAG, "Value is true");
                    isAllchecked = true;
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "deviceFilterHashMapForAdapterTemp is empty");
            return false;
        }

        return isAllchecked;
    }

    /**
     * when listView hit the bottom
     */
    private void onLoadMore() {
        // Requests the next page only when the last response enabled paging, no page is in flight
        // and the device is online; isLoadMore is set before the call and cleared by the response
        // handlers.
        if (AppConstants.bolEnableLoadMore) {
            if (!isLoadMore && NetgearUtils.isOnline(mActivity)) {
                NetgearUtils.showErrorLog(TAG, "listLay Load called");
                isLoadMore = true;
                progress_rl.setVisibility(View.VISIBLE);
                // false keeps countValue at the held count, so the alarm request asks for the next
                // offset.
                callNetworkListAPI(false);
            } else {
                NetgearUtils.showErrorLog(TAG, "Load more already called or no internet connection");
            }
        } else {
            NetgearUtils.showErrorLog(TAG, "Loadmore is disabled");
        }
    }


    /**
     * list adapter for the device tab of the filter dialog
     */
    public class NotificationFilterDeviceListAdapter extends BaseAdapter {
        /**
         * The adapter's own copy of the map it was given; row checkboxes update this copy and
         * deviceFilterHashMapForAdapterTemp.
         */
        LinkedHashMap<String, Boolean> deviceFilterHashMapForAdapterTemporary = new LinkedHashMap<String, Boolean>();
        LayoutInflater layoutInflater;
        Activity mActivity;

        /**
         * Entries are copied with putAll, so later changes to the passed map are not seen unless
         * updateDeviceList is called.
         */
        public NotificationFilterDeviceListAdapter(Activity mAct, LinkedHashMap<String, Boolean> deviceFilterHashMapForNotificationListAdapter) {
            deviceFilterHashMapForAdapterTemporary.putAll(deviceFilterHashMapForNotificationListAdapter);
            mActivity = mAct;
            layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the copy with a new map and redraws the list.
         */
        public void updateDeviceList(LinkedHashMap<String, Boolean> updatedDeviceFilterHashMapForNotificationListAdapter) {
            deviceFilterHashMapForAdapterTemporary = new LinkedHashMap<>();
            deviceFilterHashMapForAdapterTemporary.putAll(updatedDeviceFilterHashMapForNotificationListAdapter);

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Row count is the number of device names in the copy.
            return deviceFilterHashMapForAdapterTemporary.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the Boolean state of the device at that position, in insertion order.
            return deviceFilterHashMapForAdapterTemporary.get(new ArrayList<String>(deviceFilterHashMapForAdapterTemporary.keySet()).get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds a row's two views so findViewById runs once per inflated row.
         */
        class ViewHolder {
            TextView textDeviceName;
            CheckBox check_device;
        }

        /**
         * Recycles rows through ViewHolder, labels each with its device name, attaches a fresh
         * checkbox listener and then sets the box from the copy.
         */
        @Override
        public View getView(int position, View v, ViewGroup parent) {
            View vi = v;
            ViewHolder holder;
            if (v == null) {
                holder = new ViewHolder();
                vi = layoutInflater.inflate(R.layout.notification_devices_filter_list_item, null);
                holder.textDeviceName = (TextView) vi.findViewById(R.id.textDeviceName);
                holder.check_device = (CheckBox) vi.findViewById(R.id.check_device);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            if (deviceFilterHashMapForAdapterTemporary != null) {
                // A null or empty device name shows the "na" string instead.
                if (new ArrayList<String>(deviceFilterHashMapForAdapterTemporary.keySet()).get(position) != null && !new ArrayList<String>(deviceFilterHashMapForAdapterTemporary.keySet()).get(position).
                        isEmpty()) {
                    holder.textDeviceName.setText(new ArrayList<String>(deviceFilterHashMapForAdapterTemporary.keySet()).get(position));
                } else {
                    holder.textDeviceName.setText(mActivity.getString(R.string.na));
                }
            }
            // The listener is attached before the setChecked below, so if rebinding changes the
            // box's state it runs for this position and writes the stored value back into both
            // maps.
            holder.check_device.setOnCheckedChangeListener((buttonView, isChecked) -> {
                boolean isAllchecked = true;
                deviceFilterHashMapForAdapterTemporary.put(new ArrayList<String>(deviceFilterHashMapForAdapterTemporary.keySet()).get(position), isChecked);

                // The same position indexes deviceFilterHashMapForAdapterTemp, so both maps are
                // expected to list the same names in the same order.
                deviceFilterHashMapForAdapterTemp.put(new ArrayList<String>(deviceFilterHashMapForAdapterTemp.keySet()).get(position), isChecked);
                // Unticking a device clears the all-devices box with its listener detached, so the
                // other devices stay ticked; ticking the last clear one re-ticks it the same way.
                if (!isChecked) {
                    check_all_device.setOnCheckedChangeListener(null);
                    check_all_device.setChecked(false);
                    check_all_device.setOnCheckedChangeListener(NotificationsFragment.this);
                } else {
                    if (deviceFilterHashMapForAdapterTemp != null) {
                        // The all-ticked test runs over the adapter's copy, not the temp map.
                        for (int i = 0; i < deviceFilterHashMapForAdapterTemporary.size(); i++) {
                            if (!new ArrayList<Boolean>(deviceFilterHashMapForAdapterTemporary.values()).get(i)) {
                                isAllchecked = false;
                                break;
                            } else {
                                NetgearUtils.showLog(TAG, "Value is true");
                                isAllchecked = true;
                            }
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "deviceFilterHashMapForAdapter is empty");
                    }
                    NetgearUtils.showLog(TAG, "setTrue: " + isAllchecked);
                    if (isAllchecked) {
                        check_all_device.setOnCheckedChangeListener(null);
                        check_all_device.setChecked(true);
                        check_all_device.setOnCheckedChangeListener(NotificationsFragment.this);
                    }
                }

            });

            if (new ArrayList<Boolean>(deviceFilterHashMapForAdapterTemporary.values()).get(position)) {
                holder.check_device.setChecked(true);
            } else {
                holder.check_device.setChecked(false);
            }

            return vi;
        }
    }

    /**
     * Full reset for a newly chosen network: clears the stored last network so the next onResume
     * treats it as a change, resets filters and the paging offset, empties the list on screen and
     * goes straight to the device list request.
     */
    public void fetchNotificationsForSelectedNetwork() {
        AppConstants.lastNetworkForNotification = "";
        countValue = 0;
        resetNotificationFilters();
        // Clearing bolApplyFilter makes applyDeviceNameFilter pass every row until the next Apply.
        AppConstants.bolApplyFilter = false;

        deviceFilterHashMapForAdapterTemp = new LinkedHashMap<>();
        loading_bar_rl.setVisibility(View.VISIBLE);
        deviceFilterHashMapForAdapter = new LinkedHashMap<>();
        groupedHashList = new LinkedHashMap<>();
        mGetDeviceNotificationListGlobal = new ArrayList<>();

        if (mAdapter == null) {
            mAdapter = new NotificationListAdapter(mActivity, groupedHashList);
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.updateList(groupedHashList);
        }
        noAlarmTxt.setVisibility(View.INVISIBLE);
        // Skips the network list request; the network id already stored in the session is used as
        // is.
        callDeviceListAPI();
    }
}
