/*
 * Shows the connected clients of one router, chosen through the fragment arguments, in one of two
 * layouts: an expandable list, or a RecyclerView when the dashboard flag is set. onCreateView runs
 * a fixed sequence: read arguments, bind views and pick the layout, set up the header and the
 * filter watcher, then start the fetch. Results and error codes come back through the injected
 * view model's LiveData and are observed with the view lifecycle. Loaded or filtered lists go to
 * whichever adapter matches the chosen layout, and errors end in a one-button dialog that leaves
 * the screen.
 */
package com.android.netgeargenie.br.attcheddevices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingFragment;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.model.api.BRAttachedDevicesResponse;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.BaseActivity;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class BrAttachedDevicesFragment extends BaseFragment implements ShowCommonErrorMessageNavigator, Br1000AttachedDeviceAdapter.OnItemClick {

    private final String tag = WanIpSettingFragment.class.getSimpleName();
    //Binding
    @BindView(R.id.mLv)
    ExpandableListView mLvBrAttachedDevices;
    /**
     * Filled in by the inject call that opens onCreateView; it must be set before initViews
     * registers this fragment as its navigator.
     */
    @Inject
    AttachedDeviceVM viewModel;
    @BindView(R.id.mEtFilter)
    EditText mEtFilter;
    private View rootView;
    /**
     * Captured in initViews; fetchDevices, the header and the dialogs all read it, so initViews
     * has to run before them.
     */
    private Activity activity;
    /**
     * Returned by ButterKnife.bind and nulled in onDestroyView, so unbind runs at most once.
     */
    Unbinder unbinder;
    /**
     * Stays null until the first non-empty load outside dashboard mode, which is why the filter
     * checks it before use.
     */
    private BrAttachedDeviceAdapter adapter;
    private List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean> filteredDevices = new ArrayList<>();
    /**
     * Starts empty and is replaced from the selected model; it is the only argument sent with the
     * fetch.
     */
    private String deviceId = "";
    private String deviceName;
    private boolean fromBr1000Dashboard = false;
    @BindView(R.id.mLvConnectedClientList)
    RecyclerView mLvConnectedClientList;
    @BindView(R.id.mLlBR1000ConnectedClient)
    LinearLayout mLlBR1000ConnectedClient;
    /**
     * Created only in dashboard mode, so every use of it sits behind a fromBr1000Dashboard check.
     */
    private Br1000AttachedDeviceAdapter br1000Adapter;
    /**
     * Empty list given to the dashboard adapter at creation; later data arrives through
     * updateListData instead.
     */
    private List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean> attachedDevices;

    public BrAttachedDevicesFragment() {
        attachedDevices = new ArrayList<>();
    }

    /**
     * With no arguments, all fields keep their defaults. If the model key is missing, name and id
     * still come from a freshly built GetDeviceListModel. A null from getSerializable skips both.
     */
    private void getBundleData() {
        GetDeviceListModel selectedBrModel = new GetDeviceListModel();
        if (getArguments() != null) {
            if (getArguments().containsKey("selected_br_model")) {
                selectedBrModel = (GetDeviceListModel) getArguments().getSerializable("selected_br_model");
            }
            if (selectedBrModel != null) {
                deviceName = selectedBrModel.getDeviceName();
                deviceId = selectedBrModel.getDeviceId();
            }
            if (getArguments().containsKey("fromBr1000Dashboard")) {
                fromBr1000Dashboard = getArguments().getBoolean("fromBr1000Dashboard");
            }
        }
    }

    /**
     * Results come back through the devices LiveData, not a return value. Offline, no request is
     * sent and the error dialog closes the screen on OK.
     */
    private void fetchDevices() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getString(R.string.getting_devices), false);
            viewModel.fetchAttachedDevices(deviceId);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * The dashboard flag decides which container is visible, so getBundleData must run first.
     */
    private void initViews() {
        activity = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        viewModel.setNavigator(this);
        if (fromBr1000Dashboard) {
            mLvBrAttachedDevices.setVisibility(View.GONE);
            mLlBR1000ConnectedClient.setVisibility(View.VISIBLE);
            mLvConnectedClientList.setLayoutManager(new LinearLayoutManager(activity));
            br1000Adapter = new Br1000AttachedDeviceAdapter(((BaseActivity) activity), attachedDevices, this);
            mLvConnectedClientList.setAdapter(br1000Adapter);
        } else {
            mLvBrAttachedDevices.setVisibility(View.VISIBLE);
            mLlBR1000ConnectedClient.setVisibility(View.GONE);
        }
    }

    /**
     * Always hides the progress dialog. A null or empty list leaves the current list unchanged.
     * Dashboard mode refreshes the existing adapter, while the other mode builds a new adapter on
     * each load.
     */
    private void onDevicesLoaded(List<BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean> deviceList) {
        NetgearUtils.hideProgressDialog();
        if (deviceList != null && !deviceList.isEmpty()) {
            if (fromBr1000Dashboard) {
                br1000Adapter.updateListData(deviceList);
            } else {
                adapter = new BrAttachedDeviceAdapter(activity, deviceList);
                mLvBrAttachedDevices.setAdapter(adapter);
            }
        }
    }

    /**
     * Tied to the view lifecycle, so both observers stop at onDestroyView and are added again when
     * the view is recreated.
     */
    private void observeViewModel() {
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getDevicesLiveData().observe(getViewLifecycleOwner(), devices -> onDevicesLoaded(devices));
    }

    private void manageHeaderView() {
        NetgearUtils.showLog(tag, "manageHeaderView");
        HeaderViewManager.getInstance().
                initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getString(R.string.connected_clients), activity);
        // deviceName stays null when no model was passed in the arguments.
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * With no arguments the generic message is used; otherwise the first argument must be a String
     * or the cast throws. OK calls onBackPressed, so every error closes this screen.
     */
    @Override
    public void handleErrorMessage(Object... msg) {
        NetgearUtils.hideProgressDialog();
        String errorMessage = this.activity.getResources().getString(R.string.some_error_occured_please_try);
        if (msg != null && msg.length > 0) {
            errorMessage = (String) msg[0];
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this.activity, "", errorMessage,
                this.activity.getResources().getString(R.string.ok),
                new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {
                    }
                }, false);
    }

    /**
     * Order matters: injection before initViews (setNavigator), arguments before initViews (layout
     * choice), and initViews before the header and the fetch (they use activity and bound views).
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.br_connected_clients, container, false);
        getBundleData();
        initViews();
        manageHeaderView();
        assignClicks();
        fetchDevices();
        observeViewModel();
        return rootView;
    }


    /**
     * Dashboard adapter callback that opens the details screen with the tapped client under the
     * "clientList" extra. The parameter shadows the field of the same name.
     */
    @Override
    public void onItemClick(@NotNull BRAttachedDevicesResponse.DeviceInfoBean.AttachedDevicesBean attachedDevices, int position) {
        if(activity!=null){
            Intent inClientDetails=new Intent(activity, Br1000AttachedDeviceDetails.class);
            inClientDetails.putExtra("clientList",attachedDevices);
            startActivity(inClientDetails);
        }
    }

    /**
     * Nulling the unbinder keeps a second unbind from reaching the binding's already-cleared
     * check, which would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Each edit trims and lowercases the text before asking the view model for matches. For
     * example, " Phone " becomes "phone". A null or empty result leaves the adapter untouched, so
     * the list keeps its previous rows.
     */
    public void assignClicks() {
        mEtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String filterText = s.toString().trim().toLowerCase();
                filteredDevices = viewModel.filterDevices(filterText);
                if (filteredDevices != null && !filteredDevices.isEmpty()) {
                    if (fromBr1000Dashboard) {
                        br1000Adapter.updateListData(filteredDevices);
                    } else if (adapter != null) {
                        adapter.updateList(filteredDevices);
                    }
                }
            }
        });
    }
}
