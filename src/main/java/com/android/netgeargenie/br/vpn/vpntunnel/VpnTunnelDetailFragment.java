/*
 * Shows one team's VPN tunnel details in a list and lets permitted users open an editor for a row.
 * onCreateView runs a fixed sequence: inject, read arguments, bind views and observers, set up the
 * header, then start the load. Injection must come first because getBundleData and initViews both
 * use viewModel. Results arrive through the view model's LiveData, and failures arrive through
 * handleErrorMessage, because the fragment registers itself as the view model's navigator. Edits
 * made in EditTunnelDetailFragment come back through onEditTunnelDetail and are handed to the view
 * model.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class VpnTunnelDetailFragment extends BaseFragment
        implements ShowCommonErrorMessageNavigator,
        EditTunnelDetailFragment.OnUpdateTunnelDetailListener,
        VPNTunnelListAdapter.OnEditTunnelClickListener {

    /**
     * Assigned by ButterKnife.bind in initViews and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.mRvTunnelList)
    RecyclerView mRvTunnelList;
    /**
     * Set only in initViews, so onDestroyView depends on onCreateView having run first.
     */
    Unbinder unbinder;
    private View rootView;
    private Activity activity;
    /**
     * Stays "" when the argument is absent, but becomes null if the key is present with a null
     * value. It is passed to loadTunnelInfo and forwarded to the edit screen.
     */
    private String teamId = "";
    private String groupName = "";
    /**
     * Filled by AndroidSupportInjection.inject at the start of onCreateView.
     */
    @Inject
    VpnTunnelDetailVM viewModel;
    private VPNTunnelListAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRvTunnelList. A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.vpn_tunnel_detail, container, false);
        getBundleData();
        initViews();
        // The header is built before the load because manageHeaderView turns the progress loader
        // off and loadTunnels turns it back on. Swapping the two calls would hide the loader while
        // the request runs.
        manageHeaderView();
        loadTunnels();
        return rootView;
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("teamId")) {
                teamId = bundle.getString("teamId");
            }
            if (bundle.containsKey("tunnelId")) {
                // The tunnel id is kept in the view model, which sends it with the request in
                // loadTunnelInfo.
                viewModel.setTunnelId(bundle.getString("tunnelId"));
            }
            if (bundle.containsKey("groupName")) {
                groupName = bundle.getString("groupName");
            }
        }
    }

    private void loadTunnels() {
        if (NetgearUtils.isOnline(getActivity())) {
            HeaderViewManager.getInstance().setProgressLoader(true, true);
            viewModel.loadTunnelInfo(teamId);
        } else {
            // When offline no request is made, and the popup is shown with code 0 instead.
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    private void initViews() {
        this.activity = getActivity();
        unbinder =
                ButterKnife.bind(this,
                        rootView);
        // Registering as navigator routes the view model's errors to handleErrorMessage.
        getViewModel().setNavigator(this);
        observeViewModel();
        // Passing this makes row edit taps call onEditTunnelClick.
        adapter = new VPNTunnelListAdapter(activity, this);
        mRvTunnelList.setAdapter(adapter);
        mRvTunnelList.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getString(R.string.tunnels), activity);
        HeaderViewManager.getInstance().setSubHeading(true, groupName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private VpnTunnelDetailVM getViewModel() {
        return viewModel;
    }

    private void observeViewModel() {
        // Observing with the view lifecycle owner stops delivery after onDestroyView, so updates
        // never reach an unbound RecyclerView.
        getViewModel().getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        getViewModel().getTunnelList().observe(getViewLifecycleOwner(), this::updateTunnelList);
    }

    private void updateTunnelList(List<VPNTunnelInfo> vpnTunnelInfo) {
        // Skips updates that arrive while the fragment is not attached.
        if (isAdded()) {
            adapter.setTunnels(vpnTunnelInfo);
            HeaderViewManager.getInstance().setProgressLoader(false, false);
        }
    }

    @Override
    public void handleErrorMessage(Object... errorMessage) {
        if (getActivity() != null && isAdded()) {
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            String message = getActivity().getResources().getString(R.string.some_error_occured_please_try);
            boolean showOkButton = false;
            if (errorMessage != null && errorMessage.length > 0) {
                message = (String) errorMessage[0];
                if (errorMessage.length > 1) {
                    showOkButton = (Boolean) errorMessage[1];
                }
            }
            showMessageDialog(message, showOkButton ? createBackClickListener() : null);
        }
    }

    private void showMessageDialog(String message, ChoiceDialogClickListener choiceDialogClickListener) {
        // Shows a message-only dialog with no title, no cross button and a single OK button.
        showCustomDialog(new CustomDialogBuilder
                .Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(message)
                .boolIsNeedToMessage(true)
                .btnMsg(getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(choiceDialogClickListener)
                .boolIsNeedToShowCrossButton(false)
                .build());
    }

    /**
     * Both callbacks go back the same way, each checking first that the activity still exists and
     * the fragment is attached.
     */
    private ChoiceDialogClickListener createBackClickListener() {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                if (!(getActivity() == null || getActivity().isDestroyed() || !isAdded())) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onClickOfPositive() {
                if (!(getActivity() == null || getActivity().isDestroyed() || !isAdded())) {
                    getActivity().onBackPressed();
                }
            }
        };
    }

    @Override
    public void onEditTunnelClick(VPNTunnelInfo vpnTunnelInfo) {
        int permissionType = NetgearUtils.getUserPermissionType(activity, true, false);
        // Only permission types 3 and 1 open the editor. Any other type ignores the tap.
        if (permissionType == 3 || permissionType == 1) {
            showEditTunnelFragment(vpnTunnelInfo);
        }
    }

    private void showEditTunnelFragment(VPNTunnelInfo vpnTunnelInfo) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded())
            return;
        Bundle bundle = new Bundle();
        // The tunnel object and teamId are both stored with putSerializable, so VPNTunnelInfo must
        // be Serializable.
        bundle.putSerializable("vpn_tunnel_model", vpnTunnelInfo);
        bundle.putSerializable("teamId", teamId);
        Fragment fragment = new EditTunnelDetailFragment();
        fragment.setArguments(bundle);
        NetgearUtils.addFragment((BaseActivity) getActivity(), fragment,
                R.id.fragmentLayout, true);
    }

    @Override
    public void onEditTunnelDetail(VPNTunnelInfo vpnTunnelInfo) {
        // Called by the edit screen once a tunnel has been changed.
        viewModel.updateTunnel(vpnTunnelInfo);
    }

}
