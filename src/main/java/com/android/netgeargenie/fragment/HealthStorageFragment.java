/*
 * Shows storage health for each NAS device as one ViewPager page, with a details link and an
 * add-device link. onCreateView binds the views and attaches an adapter over the still-empty model
 * list, then starts the storage request. The response listener replaces the model list, rebuilds
 * the serial list, passes the data to the adapter and sets up the page dots on MainDashBoard. The
 * selected page index lives in the AppUtilsBean singleton and is shared by onPageSelected, the
 * details tap and the row refresh. Once a swipe settles, a delayed refresh updates the visible
 * row. onPause stops the request and blocks late results.
 */
package com.android.netgeargenie.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.nas.VolumeMonitoring;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.HealthDashboardModel;
import com.android.netgeargenie.models.HealthVolumeStorageDashboardModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.AddDeviceOptionsScreen;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.webservicesjsonrequest.GetHealthStorageAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@SuppressLint("ValidFragment")
public class HealthStorageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private View rootView;
    /**
     * Index of the left-hand page from the latest onPageScrolled call; refreshPageIfIdle passes it
     * to updatePageRow as the data index.
     */
    int pageScrollPosition;
    @Inject
    DataManager dataManager;
    /**
     * True while the pager rests between two pages; it is checked again after the 200 ms delay, so
     * a refresh is skipped if a drag has started again.
     */
    boolean isScrolling;


    private Activity activity;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView noDeviceText;
    private RelativeLayout progressBarLayout;
    private final String TAG = HealthStorageFragment.class.getSimpleName();
    private TextView detailsText;
    private TextView addDeviceText;
    private ViewPagerAdapterForHealthStorage pagerAdapter;
    /**
     * Each successful response replaces this list. The adapter keeps its own reference, so it only
     * sees new data through updateHealthListOnly.
     */
    ArrayList<HealthDashboardModel> healthDashboardModelList = new ArrayList<>();
    /**
     * Serial numbers in page order, read by openVolumeDetails to choose which device's volumes to
     * open.
     */
    ArrayList<String> deviceKeys = new ArrayList<>();
    MainDashBoard mainDashBoard = null;

    /**
     * Set from the fifth item of a successful response; here it is only logged.
     */
    int maxSizeCount = 0;
    /**
     * Page count from the last successful response; onPageSelected recolours this many dots and
     * does nothing with the dots while it is 0.
     */
    private int dotsCount = 0;

    /**
     * Row fragments cached by the adapter's getItem, so that later getItem calls and updatePageRow
     * reuse them instead of building new ones.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Field initialisers, including isActive, run before this body; healthFragment has no
     * initialiser, so the value read from the static field here stays and later goes to every row
     * through setItem.
     */
    public HealthStorageFragment() {
        HealthFragment.getInstance();
        healthFragment = HealthFragment.healthFragment;
    }

    /**
     * Set in onCreateView and cleared in onPause; onSuccessOfResponse ignores results while it is
     * false.
     */
    private boolean isActive = true;
    private HealthFragment healthFragment;

    private void setClickListeners() {
        detailsText.setOnClickListener(this);
        addDeviceText.setOnClickListener(this);
    }

    /**
     * When online, the progress dialog is shown only if the health screen is resumed; the result
     * arrives only through the listener, because the handler object is not kept. When offline, no
     * request is made: an alert is shown, any open dialog is hidden and the empty-state text shows
     * the no-internet message.
     */
    private void fetchHealthStorage() {
        if (NetgearUtils.isOnline(activity)) {
            if (AppUtilsBean.getInstance().isHealthFragmentResumed()) {
                NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            }
            new GetHealthStorageAPIHandler(activity, createResponseListener());
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", false, activity.getResources().getString(R.string.no_internet_connection), true,
                    activity.getResources().getString(R.string.ok), true, null, true);
            NetgearUtils.hideProgressDialog();
            noDeviceText.setText(activity.getString(R.string.no_internet_connection));
            noDeviceText.setVisibility(View.VISIBLE);
        }
    }

    private void openAddDeviceScreen() {
        Intent addDeviceScreen = new Intent(activity, AddDeviceOptionsScreen.class);
        addDeviceScreen.putExtra("deviceType", "NAS");
        startActivity(addDeviceScreen);
    }

    /**
     * The activity is cached here, before any other step, because the fetch, adapter and click
     * paths all read it.
     */
    private void initViews() {
        activity = getActivity();
        viewPager = (ViewPager) rootView.findViewById(R.id.pager_introduction);
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.viewPagerCountDots);
        progressBarLayout = (RelativeLayout) rootView.findViewById(R.id.mRlProgressBar);
        detailsText = (TextView) rootView.findViewById(R.id.mTvDetails);
        detailsText.setVisibility(View.VISIBLE);
        noDeviceText = (TextView) rootView.findViewById(R.id.no_device_found);
        addDeviceText = rootView.findViewById(R.id.mTvAddDevice);
        LinearLayout healthHeadingLL = rootView.findViewById(R.id.headingLL);
        healthHeadingLL.setVisibility(View.GONE);
    }

    /**
     * Runs 200 ms after the pager goes idle; if a new drag started in that time, the refresh is
     * skipped.
     */
    private void refreshPageIfIdle() {
        if (!isScrolling) {
            updatePageRow(pageScrollPosition);
        }
    }

    /**
     * Only permission types 1 and 3 open the add-device screen; any other value makes the tap do
     * nothing.
     */
    private void addDevice() {
        int permissionType = NetgearUtils.getUserPermissionType(activity, true, true);
        if (permissionType == 1 || permissionType == 3) {
            openAddDeviceScreen();
        }
    }

    /**
     * Returns early when no serials have arrived yet, so a tap before the first successful
     * response does nothing.
     */
    private void openVolumeDetails() {
        NetgearUtils.showLog(TAG, " mTvDetails is clicked");
        if (deviceKeys == null || deviceKeys.isEmpty()) {
            return;
        }


        Bundle bundle = new Bundle();
        NetgearUtils.showLog(TAG, "POSITION : " + AppUtilsBean.getInstance().getCurrentHealthPageSelected()
                + "\n mArrayListDeviceKeys : " + deviceKeys);
        // If the stored page index is past the end of the serial list, the first serial is used.
        // Example: 2 serials with page 2 stored sends deviceKeys[0].
        if (AppUtilsBean.getInstance().getCurrentHealthPageSelected() >= deviceKeys.size()) {
            bundle.putString("serial_configure", deviceKeys.get(0));
        } else {
            bundle.putString("serial_configure", deviceKeys.get(AppUtilsBean.getInstance().getCurrentHealthPageSelected()));
        }
        // The flag and serial travel as arguments to the VolumeMonitoring fragment, which is
        // pushed onto the health tab's stack.
        bundle.putBoolean("HEALTH_STORAGE_DETAILS", true);
        VolumeMonitoring volumeMonitoring = new VolumeMonitoring();
        volumeMonitoring.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_health_bar", volumeMonitoring, true);
    }

    /**
     * position picks the data entry, while the stored selected-page index picks which cached row
     * fragment receives it; with no cached rows there is nothing to update.
     */
    private void updatePageRow(int position) {

        if (fragmentList == null || fragmentList.isEmpty()) {
            return;
        }
        // Starts as an empty list, so updateItem never gets null when the model has no volume
        // list.
        List<HealthVolumeStorageDashboardModel> linkArrayList = new ArrayList<>();

        if (healthDashboardModelList != null && healthDashboardModelList.get(position).getHealthVolumeStorageDashboardModelArrayList() != null) {
            linkArrayList = healthDashboardModelList.get(position).getHealthVolumeStorageDashboardModelArrayList();
        }

        // If the stored index is not below the cache size, the first cached row is used instead.
        // Example: 2 cached rows with page 3 stored updates row 0.
        if (fragmentList.size() > AppUtilsBean.getInstance().getCurrentHealthPageSelected()) {
            NetgearUtils.showLog(TAG, " fragmentArrayList.size  " + fragmentList.size());
            if (fragmentList.get(AppUtilsBean.getInstance().getCurrentHealthPageSelected()) != null) {
                NetgearUtils.showLog(TAG, " fragmentArrayList.get(mIntPosition) :  " + fragmentList.get(AppUtilsBean.getInstance().getCurrentHealthPageSelected()));
                HealthStorageBaseRowFragmentView healthBaseRowView = (HealthStorageBaseRowFragmentView) fragmentList.get(AppUtilsBean.getInstance().getCurrentHealthPageSelected());
                healthBaseRowView.updateItem(activity, position, healthDashboardModelList, linkArrayList);
                // After updating the items view of fragment , this method will set listview height
                healthBaseRowView.setListViewHeightBasedOnChildren(healthBaseRowView.mLvStorageListItems);
            }
        } else {
            NetgearUtils.showLog(TAG, " fragmentArrayList.size old index doesn't match  " + fragmentList.size());
            if (fragmentList.get(0) != null) {
                NetgearUtils.showLog(TAG, " fragmentArrayList.get(0) :  " + fragmentList.get(0));
                HealthStorageBaseRowFragmentView healthBaseRowView = (HealthStorageBaseRowFragmentView) fragmentList.get(0);
                healthBaseRowView.updateItem(activity, position, healthDashboardModelList, linkArrayList);
                healthBaseRowView.setListViewHeightBasedOnChildren(healthBaseRowView.mLvStorageListItems);
                // After updating the items view of fragment , this method will set listview height
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvDetails:
                openVolumeDetails();
                break;
            case R.id.mTvAddDevice:
                addDevice();
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to run before anything that reads dataManager. Inflation has to come
        // before initViews, because initViews looks up every view inside rootView.
        AndroidSupportInjection.inject(HealthStorageFragment.this);
        rootView = inflater.inflate(R.layout.health_wireless_fragment, container, false);
        mainDashBoard = MainDashBoard.getInstance();
        initViews();
        // The adapter needs the pager found by initViews, and the fetch runs last because its
        // listener writes to pagerAdapter and the bound views.
        setReference();
        setClickListeners();
        isActive = true;
        fetchHealthStorage();
        return rootView;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pageScrollPosition = position;
        // Any non-zero offset means the pager is between pages. Example: halfway from page 1 to
        // page 2 gives position 1 and offset 0.5, so isScrolling is true; resting on page 2 gives
        // offset 0, so it is false.
        if (Float.compare(positionOffset, 0.0f) != 0 || positionOffsetPixels != 0) {
            isScrolling = true;
        } else {
            isScrolling = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        NetgearUtils.showLog(TAG, "view pager current index : " + position + "\n CURRENT_HEALTH_PAGE_SELECTED : " + AppUtilsBean.getInstance().getCurrentHealthPageSelected());
        // Stored before the dots are painted, because the highlighted dot is read back from this
        // shared index.
        AppUtilsBean.getInstance().setCurrentHealthPageSelected(position);
        // Every dot is reset first, then one is highlighted; this relies on mainDashBoard.dots
        // holding at least dotsCount entries.
        if (mainDashBoard != null && dotsCount > 0) {
            for (int i = 0; i < dotsCount; i++) {
                mainDashBoard.dots[i].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.unselected_dot));
            }

            mainDashBoard.dots[AppUtilsBean.getInstance().getCurrentHealthPageSelected()].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selected_dot_blue));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state. The refresh is posted to the main looper so it runs
        // on the UI thread after the last scroll callbacks.
        if (state == 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> refreshPageIfIdle(), 200);
        }
    }

    @Override
    public void onPause() {
        // isActive is cleared before the request is cancelled, so a response that is already being
        // delivered is still ignored.
        isActive = false;
        cancelRequests();
        super.onPause();
    }

    public void setReference() {

        // The adapter is built over the list as it stands now, which is empty before the first
        // response; new data reaches it later through updateHealthListOnly.
        pagerAdapter = new ViewPagerAdapterForHealthStorage(getChildFragmentManager(), healthDashboardModelList, activity);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Keeps one page on each side of the current one alive, so neighbouring rows are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
    }

    private void cancelRequests() {
        // The key is the tag of the storage request; only requests made with that tag are
        // cancelled.
        AppController.getInstance().cancelPendingRequests("get_health_storage_api_request_key");
    }

    /**
     * Both callbacks get a varargs array whose item layout depends on the handler. The failure
     * path reads item 0 as a message, and the success path reads five items in a fixed order.
     */
    private WebAPIResponseListener createResponseListener() {
        return new WebAPIResponseListener() {

            @Override
            public void onFailOfResponse(Object... obj) {

                // On failure the pager, the local dots and the spinner are hidden and the
                // empty-state text is shown; the dashboard indicator is hidden only if both
                // objects exist.
                if (mainDashBoard != null && mainDashBoard.mLlViewPagerIndicator != null) {
                    mainDashBoard.mLlViewPagerIndicator.setVisibility(View.GONE);
                } else {
                    NetgearUtils.showLog(TAG, "either mMainActivity is null or indicator instance is null");
                }
                noDeviceText.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                dotsLayout.setVisibility(View.GONE);
                progressBarLayout.setVisibility(View.GONE);

                if (obj != null) {
                    // The first item is cast to String, and a dialog is shown only when it is
                    // non-null.
                    String errorMessage = (String) obj[0];
                    if (errorMessage != null) {
                        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder
                                .Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(errorMessage)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null)
                                .boolIsNeedToShowCrossButton(false)
                                .build();
                        showCustomDialog(customDialogBuilder);
                    }
                }
            }

            @Override
            public void onSuccessOfResponse(Object... obj) {
                try {
                    // Items are read as: 0 status flag, 1 error message, 2 error code, 3 model
                    // list, 4 max size. A bad cast or missing item throws, and the catch below
                    // only logs it.
                    if (isActive) {
                        progressBarLayout.setVisibility(View.GONE);
                        if (obj != null) {
                            boolean isStatus = (boolean) obj[0];
                            String errMsg = (String) obj[1];
                            String errorCode = (String) obj[2];
                            healthDashboardModelList = (ArrayList<HealthDashboardModel>) obj[3];
                            maxSizeCount = (int) obj[4];

                            if (isStatus) {
                                if (healthDashboardModelList != null) {
                                    NetgearUtils.showLog(TAG, " Status : " + isStatus + " Response Code : " + errorCode + "mIntMaxSizeCount : " + maxSizeCount
                                            + "healthDashboardModelsList size : " + healthDashboardModelList.size());
                                    // One serial per page, in page order, for the details tap.
                                    deviceKeys.clear();
                                    // The serials are rebuilt from the list itself, so deviceKeys
                                    // always has one entry per page in the same order.
                                    for (HealthDashboardModel model : healthDashboardModelList) {
                                        deviceKeys.add(model.getSerialNo());
                                    }
                                    if (!healthDashboardModelList.isEmpty()) {
                                        viewPager.setVisibility(View.VISIBLE);
                                        noDeviceText.setVisibility(View.GONE);
                                        // Handing over the new list triggers notifyDataSetChanged,
                                        // and the pages are rebuilt against the new data.
                                        pagerAdapter.updateHealthListOnly(healthDashboardModelList);
                                    } else {
                                        noDeviceText.setVisibility(View.VISIBLE);
                                        noDeviceText.setText(activity.getResources().getString(R.string.no_data_available));
                                        viewPager.setVisibility(View.GONE);
                                    }

                                    // The dot count is read from the adapter, so it matches the
                                    // pages the pager will show.
                                    dotsCount = pagerAdapter.getCount();

                                    NetgearUtils.showLog(TAG, "mIntDotsCount : " + dotsCount);

                                    // Dots are shown only for more than one page, and the shared
                                    // page index is reset to 0 to match the pager's first page.
                                    // With one page or none the indicator is made INVISIBLE, so it
                                    // keeps its space without showing.
                                    if (mainDashBoard != null && dotsCount > 1) {
                                        AppUtilsBean.getInstance().setCurrentHealthPageSelected(0);
                                        mainDashBoard.setUiPageViewController(dotsCount, false);
                                        mainDashBoard.mLlViewPagerIndicator.setVisibility(View.VISIBLE);
                                    } else if (mainDashBoard != null) {
                                        mainDashBoard.mLlViewPagerIndicator.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } else {
                                // If no devices to health dashboard then enable the Add devices option.
                                if (errorCode.equals("7083")) {
                                    addDeviceText.setVisibility(View.VISIBLE);
                                }
                                if (mainDashBoard != null && mainDashBoard.mLlViewPagerIndicator != null) {
                                    mainDashBoard.mLlViewPagerIndicator.setVisibility(View.GONE);
                                } else {
                                    NetgearUtils.showLog(TAG, "either mMainActivity is null or indicator instance is null");
                                }
                                noDeviceText.setVisibility(View.VISIBLE);

                                // The same error code also chooses the empty-state text: that code
                                // gets the formatted no-devices message with the NAS label, and
                                // any other code shows the server's message.
                                if (!TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("7083")) {
                                    noDeviceText.setText(String.format( activity.getResources().getString(R.string.no_devices_added_to_insight_managed_network),activity.getResources().getString(R.string.nas)));

                                } else {
                                    noDeviceText.setText(errMsg);
                                }

                                dotsLayout.setVisibility(View.GONE);

                                viewPager.setVisibility(View.GONE);
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any exception in handling a success, including a failed cast, is only
                    // logged, and the screen keeps whatever state it had reached.
                    NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                }
            }
        };
    }

    /**
     * An inner class, so it reads the outer fragmentList and healthFragment directly. Its model
     * list is held separately from the fragment's field.
     */
    public class ViewPagerAdapterForHealthStorage extends FragmentStatePagerAdapter {

        List<HealthVolumeStorageDashboardModel> linkArrayList = new ArrayList<>();
        List<HealthDashboardModel> healthDashboardModels;
        Activity healthDashboardActivity;

        public ViewPagerAdapterForHealthStorage(FragmentManager fragmentManager, List<HealthDashboardModel> HealthDashboardModels, Activity context) {
            super(fragmentManager);
            healthDashboardModels = HealthDashboardModels;
            healthDashboardActivity = context;
        }


        private void logModels(List<HealthDashboardModel> healthDashboardModels) {
            if (healthDashboardModels == null || healthDashboardModels.isEmpty()) {
                return;
            }

            for (int i = 0; i < healthDashboardModels.size(); i++) {
                HealthDashboardModel dashboardModel = healthDashboardModels.get(i);
                NetgearUtils.showLog(TAG, "SERIALS : " + dashboardModel.getVolumeName() + " \n volume : " + dashboardModel.getDeviceName());
            }
        }

        /**
         * Returning POSITION_NONE makes ViewPager treat every page as changed after
         * notifyDataSetChanged, so every page is requested again through getItem and picks up the
         * new list.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // A null list and an empty list both give 0 pages.
            if (healthDashboardModels != null && !healthDashboardModels.isEmpty())
                return healthDashboardModels.size();

            return 0;
        }

        @Override
        public Fragment getItem(int intInitialPosition) {
            // A cached row at this index is reused and given the current model list through
            // setItem. A null volume list becomes an empty one, so setItem never receives null.
            if (fragmentList != null && fragmentList.size() > intInitialPosition) {
                NetgearUtils.showLog(TAG, "getItem : from fragmentList");
                HealthStorageBaseRowFragmentView cachedView = (HealthStorageBaseRowFragmentView) fragmentList.get(intInitialPosition);
                List<HealthVolumeStorageDashboardModel> cachedVolumes = healthDashboardModels.get(intInitialPosition).getHealthVolumeStorageDashboardModelArrayList();
                if (cachedVolumes == null) {
                    cachedVolumes = new ArrayList<>();
                }
                cachedView.setItem(healthDashboardActivity, healthDashboardModels, intInitialPosition, healthFragment, cachedVolumes);
                return cachedView;
            }

            NetgearUtils.showLog(TAG, "getItem : new fragment");
            // A new row is built only when the cache has no entry at this index, and it is
            // appended to the cache below.
            HealthStorageBaseRowFragmentView healthStorageBaseRowFragmentView = (HealthStorageBaseRowFragmentView) HealthStorageBaseRowFragmentView.getInstance();

            // linkArrayList is a field. When this model's volume list is null, an empty list is
            // passed on.
            linkArrayList = new ArrayList<>();
            if (healthDashboardModels.size() > intInitialPosition) {
                NetgearUtils.showLog(TAG, "healthDashboardModelList size : " + healthDashboardModels.size());
                if (healthDashboardModels.get(intInitialPosition).getHealthVolumeStorageDashboardModelArrayList() != null) {
                    NetgearUtils.showLog(TAG, "healthDashboardModelList.get(position).getHealthVolumeStorageDashboardModelArrayList().size() :  " + healthDashboardModels.get(intInitialPosition).getHealthVolumeStorageDashboardModelArrayList().size());
                    linkArrayList = healthDashboardModels.get(intInitialPosition).getHealthVolumeStorageDashboardModelArrayList();
                }
                logModels(healthDashboardModels);
                // This only ever writes 0, when page 0 is built and the shared value differs from
                // it.
                if (intInitialPosition != NetgearUtils.intInitialPosition && intInitialPosition == 0) {
                    NetgearUtils.intInitialPosition = intInitialPosition;
                }
            }

            healthStorageBaseRowFragmentView.setItem(healthDashboardActivity, healthDashboardModels, intInitialPosition, healthFragment, linkArrayList);

            // Appending means a row's cache index equals its page index only when pages are first
            // built in ascending order.
            if (fragmentList != null) {
                fragmentList.add(healthStorageBaseRowFragmentView);
            }
            return healthStorageBaseRowFragmentView;
        }

        /**
         * Replaces the adapter's list reference and then refreshes the pager; combined with
         * POSITION_NONE, every visible page is rebuilt.
         */
        public void updateHealthListOnly(List<HealthDashboardModel> healthDashboardModels) {
            NetgearUtils.showLog(TAG, "******************* UpdateHealthList *********************");
            this.healthDashboardModels = healthDashboardModels;
            NetgearUtils.showErrorLog(TAG, "healthDashboardModelList size : " + healthDashboardModels);

            notifyDataSetChanged();
        }
    }
}
