/*
 * Fragment showing a router menu with two entries: one opens the VPN group list activity and one
 * pushes a device list fragment. Clicks arrive through onViewClicked. The VPN entry may first
 * refetch the account device list through BrHealthVM, whose LiveData results come back to
 * onDeviceListReceived or, on error, to the session/no-internet popup. After the parse, the BR
 * presence flag is read from SaveGlobalInformation and passed to VPNGroupListActivity as an extra.
 * Injected fields must be set in onCreateView before the view model gets this fragment as its
 * navigator and is observed.
 */
package com.android.netgeargenie.br.router;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.health.BrHealthVM;
import com.android.netgeargenie.br.health.HandleDeviceListFalseFailureCase;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListActivity;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.MainDashBoard;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Implements HandleDeviceListFalseFailureCase so the view model can report a failed device-list
 * fetch back through handleErrorMessage.
 */
public class RouterSettings extends BaseFragment implements HandleDeviceListFalseFailureCase {
    @Inject
    DataManager dataManager;
    @Inject
    BrHealthVM brHealthVM;
    /**
     * Holds the view bindings made in onCreateView and released in onDestroyView, so it is usable
     * only between those two calls.
     */
    Unbinder unbinder;
    private View rootView;
    /**
     * Copy of SaveGlobalInformation.isBrExistsInAccount(), refreshed each time the VPN screen is
     * about to open and sent as the br_exits extra.
     */
    boolean brExistsInAccount = false;

    public RouterSettings() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come first: dataManager and brHealthVM are used just below and in
        // manageHeaderView.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.router_settings, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Registers this fragment so a failed device-list fetch reaches handleErrorMessage.
        brHealthVM.setNavigator(this);

        NetgearUtils.statusBarColor(getActivity(), true);
        manageHeaderView();
        observeViewModel();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Hides the dashboard's own header and footer on every resume, since this screen draws its
        // own header inside rootView.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        super.onResume();
    }

    private void loadDeviceList() {
        // When checkDeviceListCached() returns true, the list is fetched again before the VPN
        // screen opens, behind a progress dialog that onDeviceListReceived or handleErrorMessage
        // dismisses. When it returns false, the VPN screen opens at once. Offline, popup code 0 is
        // shown and nothing opens.
        if (SaveGlobalInformation.checkDeviceListCached()) {
            if (NetgearUtils.isOnline(getActivity())) {
                showHideProgressDialog(getResources().getString(R.string.fetching_device_list), 0);
                brHealthVM.callGetDevicesApi();
            } else {
                showPopupForSessionInvalidAndNoInternetAccess(0);
            }
        } else {
            checkBrAndOpenVpnGroups();
        }
    }

    private void checkBrAndOpenVpnGroups() {
        // The flag is read right before launching, after any parse done in onDeviceListReceived,
        // so the extra reflects the state stored at that moment.
        brExistsInAccount = SaveGlobalInformation.isBrExistsInAccount();
        openVpnGroupList();
    }


    private void openDeviceList() {
        Bundle homeBundle = new Bundle();
        // SingleDeviceList gets BR_PR as its deviceType argument and is pushed onto the
        // tab_network_bar stack of MainDashBoard.
        homeBundle.putString("deviceType", "BR_PR");
        Fragment fragment = new SingleDeviceList();
        fragment.setArguments(homeBundle);
        MainDashBoard.getInstance().pushFragments("tab_network_bar", fragment, true);
    }


    private void openVpnGroupList() {
        Intent intent = new Intent(getActivity(), VPNGroupListActivity.class);
        intent.putExtra("br_exits", brExistsInAccount);
        startActivity(intent);
    }

    private void observeViewModel() {
        // Both observers use the view lifecycle owner, so they end when the view is destroyed and
        // are registered afresh on each onCreateView without stacking.
        brHealthVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);

        brHealthVM.getMutableDeviceList().observe(getViewLifecycleOwner(), this::onDeviceListReceived);
    }

    private void showErrorDialog(String errorMessage) {
        showCustomDialog(new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(errorMessage)
                .boolIsNeedToMessage(true)
                .btnMsg(requireActivity().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(null)
                .boolIsNeedToShowCrossButton(false)
                .build());
    }

    private void onDeviceListReceived(JSONObject deviceListRsp) {
        // Dismisses the dialog from loadDeviceList, then parses the response into dataManager, and
        // only then reads the flag and starts the VPN screen.
        showHideProgressDialog("", View.GONE);
        ParsingUtils.parseAccountLevelDeviceList(getActivity(), dataManager, deviceListRsp);
        checkBrAndOpenVpnGroups();
    }

    @Override
    public void handleErrorMessage() {
        // The callback can arrive after the fragment has left its activity; this check keeps
        // getString and the dialog from running on a detached fragment.
        if (getActivity() != null && isAdded()) {
            showHideProgressDialog("", View.GONE);
            showErrorDialog(getString(R.string.unable_to_fetch_added_device_list));
        }
    }

    public void manageHeaderView() {
        // Sets up the shared header inside rootView: Router title, the current network as
        // subtitle, a back icon on the left, the add icon hidden, and no progress loader.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(requireActivity()));
        HeaderViewManager.getInstance().setHeading(true, requireActivity().getResources().getString(R.string.router));
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white_small, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Both rows route here: mLlViewGroup leads to the VPN group list and mLlDevices to the device
     * list.
     */
    @OnClick({R.id.mLlViewGroup, R.id.mLlDevices})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLlViewGroup:
                loadDeviceList();
                break;
            case R.id.mLlDevices:
                openDeviceList();
                break;
        }
    }
}
