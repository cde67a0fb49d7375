/*
 * Shows one pager page of VPN group graphs and opens the VPN users screen when a user entry is
 * tapped. onCreateView injects the view models, binds views, builds the RecyclerView adapter and
 * subscribes to LiveData from both view models. onViewCreated then requests the group list, but
 * only when SaveGlobalInformation.isBrExistsInAccount() is true. Group and device results come
 * back through handleVpnGroupList and handleDeviceList, and errors come back through the two
 * handleErrorMessage overloads and the error-popup LiveData. The fields itemHeights and
 * containerHeight carry the page height. setFrameHeight passes that height to HealthFragment, but
 * only while the page is visible and the height is nonzero.
 */
package com.android.netgeargenie.br.health;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.vpn.vpngrouplist.OnVPNGroupViewClickListener;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListVM;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupResponseModel;
import com.android.netgeargenie.br.vpn.vpngrouplist.graphical.DividerItemDecoration;
import com.android.netgeargenie.br.vpn.vpngrouplist.graphical.VPNGraphicalListAdapter;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListScreen;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.HealthFragment;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.support.AndroidSupportInjection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class BRVpnGraphFragment extends BaseFragment implements ShowCommonErrorMessageNavigator,
        OnVPNGroupViewClickListener, HandleDeviceListFalseFailureCase {
    @BindView(R.id.llBlankViewParent)
    LinearLayout llBlankViewParent;
    @BindView(R.id.mRvVPnGraphs)
    RecyclerView mRvVPnGraphs;
    @BindView(R.id.mViewline)
    View mViewline;
    @BindView(R.id.mTvAdd)
    CustomTextView mTvAdd;
    @BindView(R.id.mTvErrorMsg)
    CustomTextView mTvErrorMsg;
    @BindView(R.id.mRlGraphs)
    RelativeLayout mRlGraphs;
    /**
     * Set in initViews and released in onDestroyView, so onDestroyView depends on onCreateView
     * having run first.
     */
    Unbinder unbinder;
    @Inject
    VPNGroupListVM vpnGroupListVM;
    @Inject
    DataManager dataManager;
    @Inject
    BrHealthVM brHealthVM;
    private View rootView;
    private VPNGraphicalListAdapter graphicalListAdapter;

    private final String logTag = BRVpnGraphFragment.class.getSimpleName();

    @Override
    public void onVPNUserClick() {
        fetchDeviceList();
    }

    /**
     * When checkDeviceListCached() returns true, the device list is fetched again and
     * handleDeviceList opens the users screen once the result arrives. Otherwise the screen opens
     * at once. When offline, the shared popup is shown with code 0.
     */
    private void fetchDeviceList() {
        if (SaveGlobalInformation.checkDeviceListCached()) {
            if (NetgearUtils.isOnline(getActivity())) {
                showHideProgressDialog(getResources().getString(R.string.fetching_device_list), View.VISIBLE);
                brHealthVM.callGetDevicesApi();
            } else {
                showPopupForSessionInvalidAndNoInternetAccess(0);
            }
        } else {
            openVpnUsersList();
        }
    }

    /**
     * Each call here adds one to the parent's loader count. handleVpnGroupList or
     * handleErrorMessage(Object...) must subtract it again, or the parent's progress dialog stays
     * up.
     */
    private void fetchVpnGroupList() {
        if (NetgearUtils.isOnline(getActivity())) {
            toggleParentLoader(true);
            vpnGroupListVM.callGetVPNListApi(false);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    @Override
    public void onAddDeviceButtonClick(VPNGroupResponseModel.VpnGroupsBean groupsBean) {

    }

    @Override
    public void onDeleteDeviceButtonClick(VPNGroupResponseModel.VpnGroupsBean groupsBean, VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean) {

    }

    @Override
    public void onDeleteGroupButtonClick(VPNGroupResponseModel.VpnGroupsBean groupsBean) {

    }

    @Override
    public void onLineViewClick(VPNGroupResponseModel.VpnGroupsBean.TunnelInfoBean tunnelInfoBean, VPNGroupResponseModel.VpnGroupsBean groupsBean) {

    }

    @Override
    public void onTroubleshootClick(String tunnelInfo, String groupID) {

    }

    /**
     * Without a BR in the account, a dialog replaces navigation, so the users screen is never
     * started in that state.
     */
    private void openVpnUsersList() {
        if (SaveGlobalInformation.isBrExistsInAccount()) {
            Intent intent = new Intent(getActivity(), VPNUsersListScreen.class);
            startActivity(intent);
        } else {
            showMessageDialog(getString(R.string.cannot_access_vpn_user_while_no_br));
        }
    }

    /**
     * Clearing itemHeights stops row heights from the previous list from being added into the sum
     * for the new one. A null or empty list shows the blank view instead of updating the adapter.
     */
    private void handleVpnGroupList(List vpnGroupList) {
        toggleParentLoader(false);
        itemHeights.clear();
        if (null != vpnGroupList && !vpnGroupList.isEmpty()) {
            graphicalListAdapter.updateVPNGroupsData(vpnGroupList, 0);
            showBlankView(false);
        } else {
            showBlankView(true);
        }
    }

    /**
     * Both view models send errors to the same popup handler. The observers follow the view
     * lifecycle, so they stop when the view is destroyed.
     */
    private void observeViewModels() {
        brHealthVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        brHealthVM.getMutableDeviceList().observe(getViewLifecycleOwner(), this::handleDeviceList);

        vpnGroupListVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        vpnGroupListVM.getMutableVpnGroupList().observe(getViewLifecycleOwner(), this::handleVpnGroupList);
    }

    /**
     * The error text is always hidden and the graph container shown first, so this method also
     * undoes handleErrorMessage's error state. In the blank case the height falls back to the
     * fixed traffic_container_height resource, because no rows will report heights.
     */
    private void showBlankView(boolean isNeedToShowBlankView) {
        if (null != this.getActivity() && !this.getActivity().isFinishing() && isAdded() && null != mTvErrorMsg) {
            mTvErrorMsg.setVisibility(View.GONE);
            mRlGraphs.setVisibility(View.VISIBLE);
            if (isNeedToShowBlankView) {
                llBlankViewParent.setVisibility(View.VISIBLE);
                if (null != this.getActivity() && !this.getActivity().isFinishing() && isAdded()) {
                    containerHeight = getActivity().getResources().getInteger(R.integer.traffic_container_height);
                    setFrameHeight();
                }
            } else {
                llBlankViewParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a dialog with no title, one OK button and a close cross. Passing a null listener
     * means dismissing it triggers nothing else.
     */
    private void showMessageDialog(String strMessage) {
        showCustomDialog(new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(strMessage)
                .boolIsNeedToMessage(true)
                .btnMsg(this.requireActivity().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(true)
                .build());
    }

    /**
     * ButterKnife.bind must come first, because every later line uses bound views. The navigators
     * are set so the view models can call handleErrorMessage here. The resource height gives the
     * parent frame a size before any row reports.
     */
    private void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        vpnGroupListVM.setNavigator(this);
        brHealthVM.setNavigator(this);
        if (null != this.getActivity() && !this.getActivity().isFinishing() && isAdded()) {
            containerHeight = getActivity().getResources().getInteger(R.integer.traffic_container_height);
            setFrameHeight();
        }
        mViewline.setVisibility(View.GONE);
        mTvAdd.setVisibility(View.GONE);
        mRvVPnGraphs.addItemDecoration(new DividerItemDecoration(this.getActivity()));
        graphicalListAdapter = new VPNGraphicalListAdapter(this.getActivity(), "", true, this);
        mRvVPnGraphs.setAdapter(graphicalListAdapter);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRvVPnGraphs.setLayoutManager(mLayoutManager);
        mRvVPnGraphs.setNestedScrollingEnabled(false);
    }

    /**
     * The parent is cast to BrHealthFragment, whose manageLoader counts calls, so every true
     * passed here needs a matching false.
     */
    private void toggleParentLoader(boolean showLoader) {
        BrHealthFragment fragment = (BrHealthFragment) this.getParentFragment();
        if (null != fragment) {
            fragment.manageLoader(showLoader);
        }
    }

    /**
     * Keyed by adapter position, so a second report for the same position replaces the old height
     * instead of adding to it.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Integer> itemHeights = new HashMap<Integer, Integer>();
    /**
     * Zero means no height is known yet, and setFrameHeight then skips the push to HealthFragment.
     */
    private int containerHeight = 0;

    /**
     * Stores this position's height and recomputes the total over every position reported so far,
     * then resizes the RecyclerView and the parent frame.
     */
    @Override
    public void heightChange(int position, int height) {
        if (null != this.getActivity() && !this.getActivity().isFinishing() && isAdded()) {
            itemHeights.put(position, height);
            int sumHeight = sumHeights(itemHeights);
            float scale = this.getActivity().getResources().getDisplayMetrics().density;
            float dpAsPixels = scale;
            // Example: density 2.75, and rows of 120 and 180 give 300 * 2.75 = 825.
            containerHeight = (int) (sumHeight * dpAsPixels);
            int childCount = graphicalListAdapter.getItemCount();
            // When every adapter item has reported, the pixel total is divided back by density, so
            // 825 / 2.75 gives 300 again. Until then the multiplied value is used.
            if (childCount == itemHeights.size()) {
                containerHeight = Math.round(containerHeight / dpAsPixels);
            }
            mRvVPnGraphs.getLayoutParams().height = containerHeight;
            setFrameHeight();
            NetgearUtils.showLog(logTag,
                    " Height Change " +
                            " Position " + position + " Height : " + height +
                            " sumHeight " + sumHeight +
                            " Density " + dpAsPixels +
                            "View Height " + containerHeight +
                            " total Child " + childCount +
                            " Item Array size " + itemHeights
            );
        }
    }

    /**
     * Returns 0 for an empty map.
     */
    private int sumHeights(HashMap<Integer, Integer> itemHeights) {
        int result = 0;
        for (Map.Entry<Integer, Integer> entry : itemHeights.entrySet()) {
            result += entry.getValue();
        }
        return result;
    }

    /**
     * The progress dialog shown in fetchDeviceList is hidden first. The parsed list is stored
     * through dataManager before the users screen opens.
     */
    private void handleDeviceList(JSONObject mJsonObject) {
        showHideProgressDialog("", View.GONE);
        ParsingUtils.parseAccountLevelDeviceList(getActivity(), dataManager, mJsonObject);
        openVpnUsersList();
    }

    /**
     * args[0] is read as the message and args[1] as the code, and both are cast to String. Missing
     * arguments stay null. The codes 15024 and 15036 show the blank view. Any other code shows the
     * message text, hides the graphs and resets the height to the resource value.
     */
    @Override
    public void handleErrorMessage(Object... args) {
        toggleParentLoader(false);
        String errorMessage = null;
        String errorCode = null;
        if (null != args && args.length > 0) {
            errorMessage = (String) args[0];
            if (args.length > 1) {
                errorCode = (String) args[1];
            }
        }
        if (null != errorCode && (errorCode.equals("15024") || errorCode.equals("15036"))) {
            showBlankView(true);
        } else {
            if (null != mTvErrorMsg) {
                mTvErrorMsg.setVisibility(View.VISIBLE);
                mTvErrorMsg.setText(errorMessage);
            }
            if (null != mRlGraphs)
                this.mRlGraphs.setVisibility(View.GONE);
            if (null != this.getActivity() && !this.getActivity().isFinishing() && isAdded()) {
                containerHeight = getActivity().getResources().getInteger(R.integer.traffic_container_height);
                setFrameHeight();
            }
        }
    }

    /**
     * Injection must happen before initViews, which uses vpnGroupListVM and brHealthVM.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.vpn_health_graph, container, false);
        initViews();
        observeViewModels();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * llBlankViewParent is already bound here, because onCreateView bound it before returning.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (SaveGlobalInformation.isBrExistsInAccount()) {
            fetchVpnGroupList();
        } else {
            llBlankViewParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public because BrHealthFragment calls it when this page is selected. The size goes through
     * the HealthFragment singleton.
     */
    public void setFrameHeight() {
        if (getUserVisibleHint() && 0 != containerHeight)
            HealthFragment.getInstance().setHeightOfContainerView(containerHeight, true, true);
        NetgearUtils.showLog(logTag, "height : " + containerHeight);
    }

    /**
     * The pager changes this hint as pages switch, so the stored height is pushed again when the
     * page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setFrameHeight();
    }

    /**
     * The no-argument overload handles a failed device-list fetch. It hides the dialog from
     * fetchDeviceList and reports the failure in a dialog.
     */
    @Override
    public void handleErrorMessage() {
        showHideProgressDialog("", View.GONE);
        showMessageDialog(getString(R.string.unable_to_fetch_added_device_list));
    }
}
