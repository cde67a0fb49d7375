/*
 * Shows the PoE schedules of the current network in a swipeable list and lets the user toggle,
 * apply to ports, edit, delete or create them. Each resume fetches the list with a GET request
 * built from the network and user ids. The response listener then either rebuilds scheduleList and
 * a fresh adapter, or clears the list and shows the empty layout or a dialog. The adapter reports
 * row actions through onItemClick, which sends toggles to PoeScheduleVM and apply-to-ports
 * requests through WiredPortScreensVm. Both view models call back into this class as their
 * navigator, and isLoading keeps pull-to-refresh from starting a second fetch while one is
 * running.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.PoeScheduleListAdapter;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.onItemClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.PoeScheduleListModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.poeschedule.PoeScheduleNavigator;
import com.android.netgeargenie.poeschedule.PoeScheduleVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.netgeargenie.wired.WiredNavigator;
import com.android.netgeargenie.wired.WiredPortScreensVm;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as navigator for both view models: WiredPortScreensVm calls callPortCapabilityAPI,
 * callPortInfoAPI, moveToNextScreen and onFailure, while PoeScheduleVM calls handleApiResponse and
 * handleFailureResponse.
 */
public class PoeSchedules extends BaseActivity implements View.OnClickListener, onItemClickListener, WiredNavigator, PoeScheduleNavigator {
    private final String logTag = PoeSchedules.class.getSimpleName();
    @Inject
    DataManager dataManager;
    @Inject
    WiredPortScreensVm wiredPortScreensVm;
    @Inject
    PoeScheduleVM poeScheduleVm;
    @BindView(R.id.list_poe_schedules)
    SwipeMenuListView mLvPoeSchedules;
    @BindView(R.id.mRlNoScheduleLayout)
    RelativeLayout mRlNoScheduleLayout;
    @BindView(R.id.mRlPoeMainLayout)
    RelativeLayout mRlPoeMainLayout;
    @BindView(R.id.mTvScheduleCreated)
    CustomTextView mTvScheduleCreated;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private Activity activity;
    private Unbinder unbinder;
    private ProgressBar loadingProgressBar;
    private PoeScheduleListAdapter scheduleListAdapter;
    private RelativeLayout loadingBarLayout;
    /**
     * True from the start of fetchSchedules until a listener callback or the offline branch clears
     * it; only the pull-to-refresh listener reads it.
     */
    private boolean isLoading = false;
    /**
     * Row positions from the adapter and swipe menu index straight into this list, so it must stay
     * the same list object the adapter was built with.
     */
    private ArrayList<PoeScheduleListModel> scheduleList;
    /**
     * Set only by the apply action in onItemClick, then read later in openApplyScheduleToPorts
     * once the port data has loaded.
     */
    private PoeScheduleListModel selectedSchedule;
    /**
     * Cleared in onPause and set again in onResume; failureStatus shows its dialog only while this
     * is true.
     */
    private boolean isActivityActive = true;
    /**
     * Stays 0 unless the launching intent carries Switch_count, and a value of 0 or less blocks
     * the apply-to-ports action.
     */
    private int switchCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initViews, which hands this activity to the injected view
        // models as their navigator.
        AndroidInjection.inject(this);
        setContentView(R.layout.poe_schedules_list);
        readSwitchCountFromIntent();
        // initViews assigns activity and the refresh layout, so it must run before assignClicks
        // and statusBarColor, which both use them.
        initViews();
        assignClicks();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings made in initViews before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        NetgearUtils.showLog(logTag, "PoeSchedules onResume ");
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        isActivityActive = true;
        // The flag is reset here, then fetchSchedules sets it again at once, so the list is
        // refetched on every resume, including the return from create, edit or delete screens.
        isLoading = false;
        fetchSchedules();
        super.onResume();
    }


    @Override
    public void onItemClick(int position, int value) {
        if (value == 1) {
            if (scheduleList.get(position).getSchedulerEnabled().equalsIgnoreCase("true")) {
                updateScheduleStatus(scheduleList.get(position).getSchedulerId(), "false", position);
            } else {
                updateScheduleStatus(scheduleList.get(position).getSchedulerId(), "true", position);
            }
        } else if (value == 2) {
            if (switchCount <= 0) {
                NetgearUtils.showSnackBar(activity, activity.getResources().getString(R.string.add_switch_message));
            } else {
                selectedSchedule = scheduleList.get(position);
                // The view model chooses which step runs next and calls back into
                // callPortCapabilityAPI, callPortInfoAPI or moveToNextScreen.
                wiredPortScreensVm.checkSwitchModelListUpdatedAndMoveNext();
            }
        } else if (value == 3) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ScheduleDetails", scheduleList);
            Intent i = new Intent(activity, CreatePoeSchedules.class);
            i.putExtra("isEditSchedule", true);
            i.putExtra("fromScreen", PoeSchedules.class.getSimpleName());
            i.putExtra("Switch_count", switchCount);
            i.putExtra("ScheduleDetails", scheduleList.get(position));
            i.putExtra("bundle", bundle);
            activity.startActivity(i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the create and apply screens are started for a result. A RESULT_OK that carries
        // ScheduleName shows the banner, and the banner is hidden again 5000 ms later.
        if (requestCode == AppConstants.REQ_CODE_APPLY_SCHEDULE || requestCode == AppConstants.REQ_CODE_CREATE_SCHEDULE) {
            if (resultCode == RESULT_OK) {
                String name;
                if (data != null && data.hasExtra("ScheduleName")) {
                    name = data.getStringExtra("ScheduleName");
                    mTvScheduleCreated.setVisibility(View.VISIBLE);
                    mTvScheduleCreated.setText(String.format(getResources().getString(R.string.you_successfully_created_a_new_poe_downtime_schedule), name));
                    new Handler(Looper.getMainLooper()).postDelayed(this::hideScheduleCreatedText, 5000);
                } else {
                    mTvScheduleCreated.setVisibility(View.GONE);
                }
            }
        }
    }

    private void hideScheduleCreatedText() {
        // The delayed hide can run after the activity is finishing, so it checks state before
        // touching the view.
        if (activity != null && !isFinishing()) {
            if (mTvScheduleCreated != null) {
                mTvScheduleCreated.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        NetgearUtils.hideProgressDialog();
        showErrorDialog(errorMessage);
    }

    @Override
    @OnClick({R.id.mRlAddSwitch, R.id.add_card_container})
    public void onClick(View v) {
        // Both bound views lead to the same create flow, including its write check and its
        // 100-schedule limit.
        openCreateSchedule();
    }

    private HeaderViewClickListener createHeaderViewClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onClickOfHeaderRightView() {
                openCreateSchedule();
            }
        };
    }

    private void setupSwipeMenuListView() {
        // Every row gets the same menu, holding a single delete item; the swipe and menu-state
        // listeners are left empty.
        SwipeMenuCreator creator = this::createSwipeMenu;
        mLvPoeSchedules.setMenuCreator(creator);
        mLvPoeSchedules.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });
        mLvPoeSchedules.setOnMenuItemClickListener((position, menu, index) -> onSwipeMenuItemClick(position, menu, index));
        mLvPoeSchedules.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
                // Menu Open
            }

            @Override
            public void onMenuClose(int position) {
                // Menu close
            }
        });
    }

    private void createSwipeMenu(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.reddishPink)));
        deleteItem.setIcon(ContextCompat.getDrawable(activity, R.drawable.delete_white));
        // 90 dp is turned into pixels for the screen; at a density of 2.0 that gives 180 px.
        deleteItem.setWidth(dpToPx(90));
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }

    private boolean onSwipeMenuItemClick(int mIntPosition, SwipeMenu menu, int index) {
        // With only one menu item, index is just logged. The delete is confirmed on
        // DeletePoeScheduleWarning, which is started without a result code, so removed rows vanish
        // through the onResume refetch.
        if (NetgearUtils.isWritable(activity, true)) {
            NetgearUtils.showLog(logTag, "mIntPosition: " + mIntPosition);
            NetgearUtils.showLog(logTag, "index: " + index);
            Intent intent = new Intent(activity, DeletePoeScheduleWarning.class);
            intent.putExtra("fromScreen", PoeSchedules.class.getSimpleName());
            intent.putExtra("ScheduleId", scheduleList.get(mIntPosition).getSchedulerId());
            intent.putExtra("ScheduleDetails", scheduleList.get(mIntPosition));
            intent.putExtra("ScheduleName", scheduleList.get(mIntPosition).getName());
            startActivity(intent);
        }
        return false;
    }

    @Override
    public void callPortCapabilityAPI() {
        if (NetgearUtils.isOnline(activity)) {
            // The dialog shown here stays up until moveToNextScreen or onFailure hides it.
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            wiredPortScreensVm.callModelCapabilityApi();
        } else {
            showErrorDialog(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void callPortInfoAPI() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            wiredPortScreensVm.callPortInfoApi();
        } else {
            showErrorDialog(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void moveToNextScreen(List<SwitchPortInfoModel> portInfoModels) {
        NetgearUtils.hideProgressDialog();
        // The dialog is closed before leaving, because the capability or port-info call that
        // opened it has finished.
        openApplyScheduleToPorts(portInfoModels);
    }

    private void openApplyScheduleToPorts(List<SwitchPortInfoModel> portInfoModels) {
        Intent intent = new Intent(activity, ApplyScheduleToPorts.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ScheduleDetails", scheduleList);
        // If no row was chosen, the bundle carries only the full list, with no id or name.
        if (selectedSchedule != null) {
            bundle.putString("ScheduleId", selectedSchedule.getSchedulerId());
            bundle.putString("ScheduleName", selectedSchedule.getName());
        }
        intent.putExtra("fromScreen", WiredSettings.class.getSimpleName());
        intent.putExtra("bundle", bundle);
        intent.putExtra("port_info_list", (Serializable) portInfoModels);
        // Started with the apply request code so onActivityResult can show the success banner.
        activity.startActivityForResult(intent, AppConstants.REQ_CODE_APPLY_SCHEDULE);
    }

    private void showErrorDialog(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, activity.getResources().getString(R.string.try_again), null, true);
    }

    private void initViews() {
        // activity must be set first, since the rest of this method and most other methods use it.
        activity = this;
        unbinder = ButterKnife.bind(this);
        wiredPortScreensVm.setNavigator(this);
        poeScheduleVm.setNavigator(this);
        scheduleList = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then given to the refresh layout as its pull header.
        View customHeader = inflater.inflate(R.layout.loading_bar_layout, null);
        loadingBarLayout = findViewById(R.id.loading_bar);
        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        loadingProgressBar = findViewById(R.id.loading_progress);
        CommonCodeUtils.setColorFilter(loadingProgressBar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.tealish_Green));
        swipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        swipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        swipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        swipeRefreshLayout.setTargetScrollWithLayout(false);
        swipeRefreshLayout.setHeaderView(customHeader);
        setupSwipeMenuListView();
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderViewClickListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.poe_schedules));
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        // The subheading is passed the current network but set as not shown (false).
        HeaderViewManager.getInstance().setSubHeading(false, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back_white, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    private void fetchSchedules() {
        // The flag is set even when offline, and the offline branch clears it again.
        isLoading = true;
        if (NetgearUtils.isOnline(activity)) {
            String networkId = dataManager.getNetworkID();
            // For network id "N1" and user id "U1" the path ends in "network/v1/schedulers/N1/U1".
            // The JSON body sent with the GET is empty.
            String url = AppConstants.WEBSERVICE_API_URL + "network/v1/schedulers/" + networkId + "/" + dataManager.getUserOneCloudID();
            NetgearUtils.showLog(logTag, " Get schedule request : " + url);
            final JSONObject jsonObjectParams = new JSONObject();
            loadingProgressBar.setVisibility(View.VISIBLE);
            loadingBarLayout.setVisibility(View.VISIBLE);
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            NetgearUtils.showErrorLog(logTag, "" + jsonObjectParams);
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder
                    .Builder()
                    .methodType(com.android.volley.Request.Method.GET)
                    .url(url)
                    .jObjRequest(jsonObjectParams)
                    .isUseSupportUserId(true)
                    .isShowDialog(false)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();
            callAPI(apiJsonObjectRequestBuilder, createWebApiStatusListener());
        } else {
            isLoading = false;
            hideLoading();
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    private WebAPIStatusListener createWebApiStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... object) {
                try {
                    isLoading = false;
                    hideLoading();
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    if (object != null) {
                        // The listener receives its payload at index 2 as an Object[] whose first
                        // element is the root JSON. Any cast or parse error is only logged, so the
                        // previous list stays on screen.
                        Object[] responseObj = (Object[]) object[2];
                        JSONObject jsonRootObject = (JSONObject) responseObj[0];
                        populateScheduleList(jsonRootObject);
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, "print exception response: " + e.getMessage());
                }
                NetgearUtils.hideProgressDialog();
            }

            @Override
            public void falseStatus(Object... object) {
                if (object != null) {
                    // Index 3 flags an expired token; the fetch is simply repeated, and loading
                    // stays on until a later callback clears it.
                    boolean isExpiredToken = (Boolean) object[3];
                    if (isExpiredToken) {
                        fetchSchedules();
                    } else {
                        isLoading = false;
                        NetgearUtils.hideProgressDialog();
                        hideLoading();
                        String errorMessage = (String) object[0];
                        String errorCode = (String) object[1];
                        // The list is cleared on any non-token error, so old rows do not stay next
                        // to an error message.
                        if (scheduleList != null) {
                            scheduleList.clear();
                        }
                        if (scheduleListAdapter != null) {
                            scheduleListAdapter.notifyDataSetChanged();
                        }
                        // Error code 7117 swaps to the no-schedule layout instead of an error
                        // dialog.
                        if (errorCode.equalsIgnoreCase("7117")) {
                            if (mRlNoScheduleLayout != null && mRlPoeMainLayout != null) {
                                mRlNoScheduleLayout.setVisibility(View.VISIBLE);
                                mRlPoeMainLayout.setVisibility(View.GONE);
                            }
                        } else {
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMessage, activity.getResources().getString(R.string.ok), null, true);
                        }
                    }
                }
            }

            @Override
            public void failureStatus(Object... object) {
                if (object != null) {
                    // Nothing is shown or reset after onPause, and isLoading then stays as it was
                    // until the next onResume.
                    if (isActivityActive) {
                        isLoading = false;
                        hideLoading();
                        String result = (String) object[0];
                        NetgearUtils.showLog(logTag, " Response : " + result);
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", result, activity.getResources().getString(R.string.ok), null, true);
                    }
                }
            }
        };
    }

    private void updateScheduleStatus(String id, String status, int position) {
        // The request body is {"poeSchedule":{"isEnable":"false"}}, with the value as a string,
        // not a boolean. The position is passed along so the callback can find the row again.
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, getResources().getString(R.string.please_wait), false);
            final JSONObject jsonObjectParameters = new JSONObject();
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("isEnable", status);
                jsonObjectParameters.put("poeSchedule", jsonObj);
            } catch (JSONException e) {
                NetgearUtils.showErrorLog(logTag, "print exception : " + e.getMessage());
            }
            poeScheduleVm.callUpdatePoeSchedulerModeApi(id, position, status, jsonObjectParameters);
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    @Override
    public void handleApiResponse(Object... objects) {
        // The objects are, in order: schedule id, row position, the requested enabled string and
        // the success flag.
        if (objects != null) {
            String scheduleId = (String) objects[0];
            int position = (int) objects[1];
            String isEnabled = (String) objects[2];
            boolean status = (boolean) objects[3];
            if (status) {
                scheduleList.get(position).setSchedulerEnabled(isEnabled);
                if (scheduleListAdapter != null) {
                    scheduleListAdapter.notifyDataSetChanged();
                }
            } else {
                // The update failed, so revert the toggle to its previous state
                if (isEnabled.equalsIgnoreCase("true")) {
                    scheduleList.get(position).setSchedulerEnabled("false");
                } else {
                    scheduleList.get(position).setSchedulerEnabled("true");
                }
                if (scheduleListAdapter != null) {
                    scheduleListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void handleFailureResponse(String result) {
        // Covers both null and empty messages with a generic text.
        if (TextUtils.isEmpty(result)) {
            result = getString(R.string.some_error_occurred);
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", result, activity.getResources().getString(R.string.ok), null, true);
    }

    private void assignClicks() {
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                NetgearUtils.showErrorLog(logTag, "setOnPullRefreshListener: caled: " + isLoading);
                // While a fetch is running, the pull only stops the spinner, so two fetches never
                // overlap through this path.
                if (!isLoading) {
                    fetchSchedules();
                } else {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enabled) {
            }
        });
    }

    private void populateScheduleList(JSONObject jsonRootObject) {
        // The list is cleared and the main layout shown before parsing. A missing or empty
        // poESchedulerSettings array therefore leaves an empty list inside the main layout, not
        // the no-schedule layout.
        scheduleList.clear();
        if (mRlNoScheduleLayout != null) {
            mRlNoScheduleLayout.setVisibility(View.GONE);
        }
        if (mRlPoeMainLayout != null) {
            mRlPoeMainLayout.setVisibility(View.VISIBLE);
        }
        JSONArray jsonArray = jsonRootObject.optJSONArray("poESchedulerSettings");
        Gson gson = new Gson();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                PoeScheduleListModel poeScheduleListModel = null;
                try {
                    // Each element is parsed on its own, so an element that cannot be read is
                    // skipped and does not stop the rest.
                    poeScheduleListModel = gson.fromJson((jsonArray.getJSONObject(i)).toString(), PoeScheduleListModel.class);
                } catch (JSONException e) {
                    NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                }
                if (poeScheduleListModel != null) {
                    scheduleList.add(poeScheduleListModel);
                }
            }
        }
        scheduleListAdapter = new PoeScheduleListAdapter(activity, scheduleList, PoeSchedules.this);
        mLvPoeSchedules.setAdapter(scheduleListAdapter);
        // Runs after the new adapter is set so the height is measured from the new rows.
        NetgearUtils.setListViewHeightBasedOnChildren(mLvPoeSchedules);
    }

    private void cancelScheduleRequests() {
        // Cancels only the pending requests tagged with this key in AppController.
        AppController.getInstance().cancelPendingRequests("get_device_list_request_key");
    }

    private void hideLoading() {
        if (swipeRefreshLayout != null) {
            // loadingBarLayout and loadingProgressBar are set in initViews together with
            // swipeRefreshLayout, so the single null check covers all three.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            loadingBarLayout.setVisibility(View.GONE);
            loadingProgressBar.setVisibility(View.GONE);
        }
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void openCreateSchedule() {
        if (NetgearUtils.isWritable(activity, true)) {
            // The write check comes first, then the limit: 99 schedules still open the create
            // screen, 100 or more show the limit dialog.
            if (scheduleList != null && scheduleList.size() >= 100) {
                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.max_schedule_validation_message), activity.getResources().getString(R.string.ok), null, false);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ScheduleDetails", scheduleList);
                Intent i = new Intent(activity, CreatePoeSchedules.class);
                i.putExtra("isEditSchedule", false);
                i.putExtra("fromScreen", PoeSchedules.class.getSimpleName());
                i.putExtra("Switch_count", switchCount);
                i.putExtra("bundle", bundle);
                startActivityForResult(i, AppConstants.REQ_CODE_CREATE_SCHEDULE);
            }
        }
    }

    private void readSwitchCountFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("Switch_count")) {
                // Used only when present; with the extra missing, switchCount keeps its initial 0.
                switchCount = intent.getIntExtra("Switch_count", 0);
            }
        }
    }

    @Override
    public void onPause() {
        // Cleared before the cancel so a failure callback arriving now shows no dialog.
        isActivityActive = false;
        cancelScheduleRequests();
        super.onPause();
    }
}
