/*
 * Shows the IPsec VPN groups as a hub-and-spoke graph, with a spinner for choosing the group.
 * onCreateView injects the view model, binds the views, registers the fragment as the view model's
 * error navigator and starts observing the group list; onViewCreated then requests that list. When
 * the list arrives, applyGroupList fills the spinner with group names. A selection finds the
 * matching group and converts its hub and spokes into PrIpsecVpnModifiedModel objects, which are
 * pushed into deviceGraphView. Errors reported by the view model come back through
 * handleErrorMessage as an alert whose buttons both navigate back.
 */
package com.android.netgeargenie.br.health;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.PrIpsecVpnModifiedModel;
import com.android.netgeargenie.pr.PrIpSecVpnGroupListModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class PrIPSecVpnGroupFragment extends BaseFragment implements ShowCommonErrorMessageNavigator, View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Assigned by AndroidSupportInjection.inject at the start of onCreateView, which must run
     * before bindViews and observeGroups use it.
     */
    @Inject
    BrHealthTrafficVM trafficViewModel;
    @BindView(R.id.mBtnLegend)
    CustomTextView mBtnLegend;

    @BindView(R.id.deviceGraphView)
    PrIpsecVpnGraphView deviceGraphView;

    @BindView(R.id.spinnerGroup)
    Spinner spinnerGroup;

    @BindView(R.id.mLlSpinnerView)
    LinearLayout mLlSpinnerView;

    @BindView(R.id.mTvIpsecVpn)
    CustomTextView mTvIpsecVpn;

    @BindView(R.id.mTvNoVpn)
    CustomTextView mTvNoVpn;

    /**
     * The graph view keeps this same list object after setDevices, so clearing or filling it here
     * also changes what the view draws.
     */
    private List<PrIpsecVpnModifiedModel> models = new ArrayList<>();
    /**
     * Backs the spinner adapter; it is rebuilt in the same order as groups each time a non-empty
     * list arrives.
     */
    private List<String> groupNames = new ArrayList<>();
    /**
     * Null until applyGroupList receives a non-empty list; the spinner listener that reads it is
     * attached only after that, in setupSpinner.
     */
    private List<PrIpSecVpnGroupListModel.Details.IpSecVpnGroup> groups;

    Unbinder unbinder;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.ipsec_vpn_group_graph, container, false);
        bindViews();
        assignClicks();
        // The observer is registered here, before fetchData runs in onViewCreated.
        observeGroups();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A new request is made every time the view is created, so returning to the fragment
        // reloads the list.
        fetchData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the unbinder throws IllegalStateException if it is called a
        // second time.
        unbinder.unbind();
    }

    /**
     * Without a connection no request is sent, and a base-class popup is shown instead.
     */
    private void fetchData(){
        if (NetgearUtils.isOnline(getActivity())) {
            trafficViewModel.fetchVpnGroupList();
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    private void bindViews() {
        // Must run before any @BindView field is touched, since those fields stay null until the
        // binding sets them.
        unbinder = ButterKnife.bind(this, rootView);
        trafficViewModel.setNavigator(this);

    }

    /**
     * A new adapter is built each time a list arrives. Selecting position 0 makes the first group
     * the one that is shown.
     */
    private void setupSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, groupNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGroup.setAdapter(adapter);
        spinnerGroup.setOnItemSelectedListener(this);
        spinnerGroup.setSelection(0);
    }


    private void showLegendDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pr_legend_info_dailog);
        // Not cancelable, so the close icon is the only way to dismiss the legend.
        dialog.setCancelable(false);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);

        imgClose.setOnClickListener(view -> dismissDialog(dialog, view));
        dialog.show();
    }

    /**
     * The hub keeps all of its connection names, but each spoke gets only the name and status of
     * its first connection. Each spoke therefore needs at least one connection, and every local
     * and remote group must be non-null, or get(0) or requireNonNull throws.
     */
    private void showGroupDetails(PrIpSecVpnGroupListModel.Details.IpSecVpnGroup group) {
        models.clear();
        List<String> connNameList = new ArrayList<>();
        for(int i=0;i<group.getHubConnName().size();i++){
            connNameList.add(group.getHubConnName().get(i));
        }

        PrIpsecVpnModifiedModel mainDeviceModel = new PrIpsecVpnModifiedModel(
                group.getHubSerialNo(),
                connNameList,
                Objects.requireNonNull(group.getHubLocalGroup()).getIdentifierType(),
                group.getHubLocalGroup().getIpAddress(),
                Objects.requireNonNull(group.getHubRemoteGroup()).getIdentifierType(),
                group.getHubRemoteGroup().getIpAddress(),
                group.getHubDevHealth(),
                group.getHubRouter(),
                "");
        deviceGraphView.updateMainDevice(mainDeviceModel);

        for (int i = 0; i < group.getSpokeRouter().size(); i++) {

            PrIpSecVpnGroupListModel.Details.IpSecVpnGroup.SpokeRouter spokeRouter = group.getSpokeRouter().get(i);

            List<String> spokeRouterConnNameList = new ArrayList<>();
            spokeRouterConnNameList.add(spokeRouter.getConnections().get(0).getConnName());

            models.add(new PrIpsecVpnModifiedModel(
                    spokeRouter.getSerialNo(),
                    spokeRouterConnNameList,
                    Objects.requireNonNull(spokeRouter.getLocalGroup()).getIdentifierType(),
                    spokeRouter.getLocalGroup().getIpAddress(),
                    Objects.requireNonNull(spokeRouter.getRemoteGroup()).getIdentifierType(),
                    spokeRouter.getRemoteGroup().getIpAddress(),
                    spokeRouter.getSpokeDevHealth(),
                    spokeRouter.getDeviceName(),
                    spokeRouter.getConnections().get(0).getStatus()
            ));
        }
        // For a group with three spokes, models holds three entries and the view stacks them at y
        // 120, 240 and 360.
        deviceGraphView.setDevices(models);
    }


    private void assignClicks() {
        mBtnLegend.setOnClickListener(this);
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();

    }

    private void observeGroups() {
        trafficViewModel.getVpnGroupListData().observe(getViewLifecycleOwner(), this::applyGroupList);
    }

    /**
     * A null or empty group list hides the spinner, title and graph, and shows only the no-VPN
     * text. A non-empty list reverses that and rebuilds the spinner.
     */
    private void applyGroupList(PrIpSecVpnGroupListModel model) {

        if (model.getDetails() != null && model.getDetails().getIpSecVpnGroup() != null && !model.getDetails().getIpSecVpnGroup().isEmpty()) {
            mLlSpinnerView.setVisibility(View.VISIBLE);
            mTvIpsecVpn.setVisibility(View.VISIBLE);
            deviceGraphView.setVisibility(View.VISIBLE);
            mTvNoVpn.setVisibility(View.GONE);
            groups = model.getDetails().getIpSecVpnGroup();
            groupNames.clear();
            if (groups != null) {
                for (int i = 0; i < groups.size(); i++) {
                    String groupName = groups.get(i).getGroupName();
                    groupNames.add(groupName);
                }
            }
            setupSpinner();
        }else{
            mLlSpinnerView.setVisibility(View.GONE);
            mTvIpsecVpn.setVisibility(View.GONE);
            deviceGraphView.setVisibility(View.GONE);
            mTvNoVpn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The legend button is the only view registered with this listener.
        if (view.getId() == R.id.mBtnLegend) {
            showLegendDialog();
        }
    }

    /**
     * Hides any progress dialog first. The default message is replaced by the first argument,
     * which must be a String or the cast throws.
     */
    @Override
    public void handleErrorMessage(Object... args) {

        if (getActivity() != null) {
            showHideProgressDialog("", View.GONE);
            String msg = getActivity().getResources().getString(R.string.some_error_occured_please_try);
            if (args != null && args.length > 0) {
                msg = (String) args[0];
            }
            CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", msg, getActivity().getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {
                    PrIPSecVpnGroupFragment.this.onBackPressed();
                }

                @Override
                public void onClickOfPositive() {
                    PrIPSecVpnGroupFragment.this.onBackPressed();
                }
            },false);
        }
    }

    public void setFrameHeight() {
        getUserVisibleHint();
    }

    /**
     * Groups are matched by name rather than by position. If several groups share a name, each
     * match rebuilds the graph, so the last one stays shown.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedGroup = spinnerGroup.getSelectedItem().toString();
        for (int i = 0; i < groups.size(); i++) {
            String groupName = groups.get(i).getGroupName();
            if (selectedGroup.equals(groupName)) {
                showGroupDetails(groups.get(i));
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
