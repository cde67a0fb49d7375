/*
 * Shows a router's satellites in an expandable list and refreshes them in two steps. A refresh
 * first asks RapidMonitoringVM for its monitoring call, and that call's success callback then asks
 * SatellitesVM for the satellite list if the device is online. SatellitesVM reports back through
 * observed LiveData: a satellite list rebuilds the adapter, an upgrade change starts another
 * refresh, and error codes go to the session/no-internet popup. Errors sent through the navigator
 * replace the list with an empty one and may show a dialog whose OK button refreshes again. The
 * VPN group status from the arguments controls the add button and is passed on to the adapter.
 */
package com.android.netgeargenie.orbipro.satellite;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.orbipro.addsatellite.AddOrbiSatellite;
import com.android.netgeargenie.rapidmonitoring.RapidMonitoringNavigator;
import com.android.netgeargenie.rapidmonitoring.RapidMonitoringVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class Satellites extends BaseFragment implements ShowCommonErrorMessageNavigator, SuperSwipeRefreshLayout.OnPullRefreshListener, RapidMonitoringNavigator {

    @Inject
    SatellitesVM satellitesVM;

    @Inject
    RapidMonitoringVM rapidMonitoringVM;

    @BindView(R.id.lv)
    ExpandableListView expandableListView;

    @BindView(R.id.loading_progress)
    ProgressBar mPBarSwipeRefresh;

    @BindView(R.id.loading_bar)
    RelativeLayout mRlLoadingBar;

    @BindView(R.id.refreshLayout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * serialNo is copied from orbiProInfo in onCreate and stays null when the model or its serial
     * is missing; deviceId comes from the "id" argument.
     */
    private String serialNo, deviceId;
    private OrbiProInfoModel orbiProInfo;
    private Unbinder unbinder;
    private SatellitesAdapter adapter;
    /**
     * Defaults to "0" when no argument supplies it. Only "1" hides the add button and only "0"
     * lets the right header click navigate, so any other value shows the button but the click does
     * nothing.
     */
    private String routerVpnGroupAssocStatus = "0";

    /**
     * Stops both the swipe spinner and the custom loading bar. Only the layout is null-checked
     * because ButterKnife binds and unbinds the three views together, so a callback that arrives
     * after onDestroyView does nothing.
     */
    private void dismissPullToRefresh() {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mRlLoadingBar.setVisibility(View.GONE);
            mPBarSwipeRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Results that arrive while the fragment is detached, or a null list, are dropped. A fresh
     * adapter is built for every result, so its expansion counter starts at zero and the groups
     * are expanded again on each refresh.
     */
    private void showSatellites(List<SatelliteInfoModel> infoModels) {
        if (getActivity() == null || !isAdded() || infoModels == null) {
            return;
        }
        dismissPullToRefresh();
        adapter = new SatellitesAdapter(getActivity(), infoModels, deviceId, orbiProInfo, expandableListView,
                routerVpnGroupAssocStatus);
        expandableListView.setAdapter(adapter);
    }

    /**
     * The inflated loading_bar_layout becomes the pull-to-refresh header, and the default circle
     * is made fully transparent so that only this header is visible while refreshing.
     */
    private void initViews() {
        if (getActivity() != null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View headerView = inflater.inflate(R.layout.loading_bar_layout, null);
            CommonCodeUtils.setColorFilter(mPBarSwipeRefresh.getIndeterminateDrawable(), ContextCompat.getColor(getActivity(), R.color.tealish_Green));
            mSwipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
            mSwipeRefreshLayout.setOnPullRefreshListener(this);
            mSwipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
            mSwipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
            mSwipeRefreshLayout.setTargetScrollWithLayout(false);
            mSwipeRefreshLayout.setHeaderView(headerView);
        }
    }

    private void manageHeaderView(View rootView) {
        HeaderViewManager.getInstance().initializeHeaderView(null, rootView, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.satellites), getActivity());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        // Only the exact status "1" hides the add icon; every other value, including the default
        // "0", shows it.
        if ("1".equalsIgnoreCase(routerVpnGroupAssocStatus)) {
            HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        } else {
            HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white, "");
        }
        HeaderViewManager.getInstance().setProgressLoader(false, true);
        HeaderViewManager.getInstance().setHeadingTextSize(getResources().getInteger(R.integer.header_txt_size__22));
    }

    /**
     * objects[0] is the message text and the optional objects[1] is a Boolean that says whether OK
     * should reload. The list is cleared before any checks, so stale satellites are gone even when
     * no dialog follows.
     */
    @Override
    public void handleErrorMessage(Object... objects) {
        if (getActivity() == null || !isAdded() || objects == null) {
            return;
        }
        dismissPullToRefresh();
        ArrayList<SatelliteInfoModel> infoModels = new ArrayList<>();
        adapter = new SatellitesAdapter(getActivity(), infoModels, deviceId, orbiProInfo, expandableListView,
                routerVpnGroupAssocStatus);
        expandableListView.setAdapter(adapter);

        String error = "";
        if (objects.length > 0) {
            error = (String) objects[0];
        }

        // The error code "18003" ends here after the list is cleared, and no dialog is shown.
        if (error.equalsIgnoreCase("18003")) {
            return;
        }

        // An empty message falls back to the generic text. For example, onViewClicked's JSON
        // failure passes ("", false), so the user sees the generic error and OK does nothing.
        if (TextUtils.isEmpty(error)) {
            error = getActivity().getString(R.string.some_error_occurred);
        }

        boolean isNeedLoadData = false;

        if (objects.length > 1) {
            isNeedLoadData = (boolean) objects[1];
        }

        // The anonymous listener below can only capture an effectively final local, so the flag is
        // copied here.
        final boolean shouldRefresh = isNeedLoadData;
        showCustomDialog(new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(error)
                .boolIsNeedToMessage(true)
                .btnMsg(getActivity().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .boolIsNeedToShowCrossButton(true)
                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        if (shouldRefresh) {
                            onRefreshSatellites();
                        }
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                })
                .build());
    }

    /**
     * Views must be bound before initViews and manageHeaderView touch them. The observers use the
     * view lifecycle owner, so they stop delivering once the view is destroyed and are registered
     * again on the next onCreateView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_satellites, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        manageHeaderView(view);
        rapidMonitoringVM.setNavigator(this);
        satellitesVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        satellitesVM.getSatellites().observe(getViewLifecycleOwner(), this::showSatellites);
        satellitesVM.isUpgraded().observe(getViewLifecycleOwner(), this::onUpgradeChanged);
        satellitesVM.setNavigator(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; later calls into
        // dismissPullToRefresh or onRefreshSatellites then see a null layout and skip the view
        // work.
        unbinder.unbind();
    }

    /**
     * Shared entry point for pull-to-refresh, onResume, upgrade changes and the error dialog's OK
     * button. It only shows progress and starts the monitoring call; the satellite fetch follows
     * in onScuessOfRapidMonitoringApi.
     */
    public void onRefreshSatellites() {
        if (mSwipeRefreshLayout != null) {
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
            mRlLoadingBar.setVisibility(View.VISIBLE);
            mPBarSwipeRefresh.setVisibility(View.VISIBLE);
        }
        rapidMonitoringVM.callRapidMonitoringApi();
    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onRefresh() {
        onRefreshSatellites();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);

        if (MainDashBoard.currentFragment instanceof Satellites) {
            onRefreshSatellites();
        }
    }

    @Override
    public void onScuessOfRapidMonitoringApi() {
        if (getActivity() != null) {
            if (NetgearUtils.isOnline(getActivity())) {
                satellitesVM.callGetSatellitesApi(serialNo);
            } else {
                dismissPullToRefresh();
                handleErrorMessage(getActivity().getResources().getString(R.string.no_internet_connection), false);
            }
        }
    }

    /**
     * Starts a firmware upgrade for the router serial. It does nothing if the serial is empty, and
     * shows the generic error if building the request throws JSONException; the outcome arrives
     * through isUpgraded, which triggers a refresh.
     */
    @OnClick(R.id.mTvUpgrade)
    public void onViewClicked() {
        if (getActivity() != null) {
            if (NetgearUtils.isOnline(getActivity())) {
                try {
                    if (!TextUtils.isEmpty(serialNo)) {
                        satellitesVM.upgradeFirmware(serialNo);
                    }
                } catch (JSONException e) {
                    NetgearUtils.showLog("exception", "print exception : " + e.getMessage());
                    handleErrorMessage("", false);
                }
            } else {
                handleErrorMessage(getActivity().getResources().getString(R.string.no_internet_connection), false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey("deviceMode")) {
                orbiProInfo = (OrbiProInfoModel) getArguments().getSerializable("deviceMode");
            }
            if (getArguments().containsKey("id")) {
                deviceId = getArguments().getString("id");
            }

            if (getArguments().containsKey("routerVpnGroupAssocStatus")) {
                routerVpnGroupAssocStatus = getArguments().getString("routerVpnGroupAssocStatus");
            }
        }

        if (orbiProInfo != null && orbiProInfo.getSerialNo() != null) {
            serialNo = orbiProInfo.getSerialNo();
        }
    }

    /**
     * The Boolean value is ignored; any emission from isUpgraded starts a full refresh.
     */
    private void onUpgradeChanged(Boolean isUpgraded) {
        onRefreshSatellites();
    }

    /**
     * Left click goes back. Right click opens AddOrbiSatellite with "comingFrom" set to
     * "satellites" and the router model, but only when the VPN group status is exactly "0".
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onClickOfHeaderRightView() {
                if ("0".equalsIgnoreCase(routerVpnGroupAssocStatus)) {
                    Fragment fragment = new AddOrbiSatellite();
                    Bundle bundle = new Bundle();
                    bundle.putString("comingFrom", "satellites");
                    bundle.putSerializable("deviceMode", orbiProInfo);
                    fragment.setArguments(bundle);
                    MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
                    MainDashBoard.getInstance().manageFooterVisibility(false);
                }
            }
        };
    }
}
