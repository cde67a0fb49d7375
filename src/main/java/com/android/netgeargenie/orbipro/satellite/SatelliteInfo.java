/*
 * Shows one satellite's details and lets a permitted user rename or remove it. onCreate reads the
 * satellite model, router info, id and flags from the arguments. onCreateView binds the views,
 * sets up the header, fills the fields and wires the rename view model. A rename starts from a tap
 * on the header title, opens a dialog whose result goes to editDeviceName, and the outcome arrives
 * through the navigator callbacks onSuccessEditName or onFailEditName. deviceName is shared state:
 * it is set from the arguments, replaced after a successful rename, and read by the header, the
 * dialog and the remove warning.
 */
package com.android.netgeargenie.orbipro.satellite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.HeaderManagerWithEditName;
import com.android.netgeargenie.device.EditDeviceNameNavigator;
import com.android.netgeargenie.device.EditDeviceNameVM;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.HeaderWithEditNameClickListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.RemoveDeviceWarning;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

import javax.inject.Inject;

public class SatelliteInfo extends BaseFragment implements EditDeviceNameNavigator {

    private static final String logTag = SatelliteInfo.class.getSimpleName();
    /**
     * Filled by injection in onCreate; it has package access so the injector in this package can
     * assign it directly.
     */
    @Inject
    EditDeviceNameVM deviceNameVM;
    @BindView(R.id.ivSat)
    ImageView ivSat;
    @BindView(R.id.mTvModel)
    CustomTextView mTvModel;
    @BindView(R.id.tvSatName)
    CustomTextView tvSatName;
    @BindView(R.id.tvLight)
    CustomTextView tvLight;
    @BindView(R.id.tvHwVer)
    CustomTextView tvHwVer;
    @BindView(R.id.tvFwVer)
    CustomTextView tvFwVer;
    @BindView(R.id.tvMac)
    CustomTextView tvMac;
    @BindView(R.id.tvIp)
    CustomTextView tvIp;
    @BindView(R.id.tvTxBytes)
    CustomTextView tvTxBytes;
    @BindView(R.id.tvRxBytes)
    CustomTextView tvRxBytes;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private SatelliteInfoModel satelliteModel;
    /**
     * Starts empty, so the label and header keep their layout text until a non-empty name arrives.
     */
    private String deviceName = "";
    private String deviceId;
    /**
     * Starts as an empty instance; an "orbi_model" argument replaces it and can set it to null,
     * which is why openRemoveDeviceWarning checks it.
     */
    private OrbiProInfoModel orbiProInfo = new OrbiProInfoModel();
    /**
     * The default "0" lets header renames proceed when the argument is absent; any other value
     * blocks them.
     */
    private String vpnGroupAssocStatus = "0";
    /**
     * Passed unchanged to the edit-name dialog.
     */
    private boolean nameLengthSupported = false;

    /**
     * Edit Device Name
     */
    private void editDeviceName(ArrayList<DiscoveredDeviceModel> deviceList) {
        // When offline, no progress dialog is shown; the no-internet popup appears instead.
        if (NetgearUtils.isOnline(getActivity())) {
            try {
                if (getActivity() != null) {
                    // The progress dialog stays up until onSuccessEditName or onFailEditName hides
                    // it.
                    showHideProgressDialog(getActivity().getString(R.string.please_wait), View.VISIBLE);
                }

                // Only the first list entry gets the satellite's MAC before the call. An empty
                // list throws here; the catch below logs it and reports the failure, and no API
                // call is made.
                deviceList.get(0).setMacAddress(satelliteModel.getMacAddr());
                deviceNameVM.callEditDeviceNameApi(deviceList);

            } catch (Exception e) {
                NetgearUtils.showLog(logTag, "print exception" + e.getMessage());
                // Passes an empty message when the fragment is detached.
                onFailEditName(getActivity() != null ? getActivity().getString(R.string.some_error_occurred) : "");
            }
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);

        }
    }

    private void openRemoveDeviceWarning() {
        Bundle bundle = new Bundle();
        bundle.putString("deviceName", deviceName);
        if (orbiProInfo != null) {
            // The serial number comes from the router info argument, not from the satellite
            // model's own serialNo.
            bundle.putString("serialNo", orbiProInfo.getSerialNo());
        }
        if (satelliteModel != null) {
            bundle.putString("mac", satelliteModel.getMacAddr());
        }
        // Marks the caller as "satelliteInfo" for the warning screen.
        bundle.putString("comingFrom", "satelliteInfo");
        RemoveDeviceWarning deviceWarning = new RemoveDeviceWarning();
        deviceWarning.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", deviceWarning, true);
    }

    /**
     * Populate satellite information to UI
     */
    private void populateSatelliteDetails() {
        // With no model the method does nothing, and every view keeps its layout default.
        if (satelliteModel != null) {

            if (!TextUtils.isEmpty(deviceName)) {
                tvSatName.setText(deviceName);
            }
            // The device image is looked up by model name.
            if (satelliteModel.getModelName() != null && getActivity() != null) {
                DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(getActivity(), satelliteModel.getModelName(), ivSat);
            }

            if (getActivity() != null) {
                // Only the exact string "1" shows "on" in green; null, "0" or any other value
                // shows "off" in reddish pink.
                if (satelliteModel.getLedSt() != null && satelliteModel.getLedSt().equals("1")) {
                    tvLight.setTextColor(ContextCompat.getColor(getActivity(), R.color.tealish_Green));
                    tvLight.setText(getActivity().getResources().getString(R.string.on));
                } else {
                    tvLight.setTextColor(ContextCompat.getColor(getActivity(), R.color.reddishPink));
                    tvLight.setText(getActivity().getResources().getString(R.string.off));
                }
            }

            if (satelliteModel.getHealth() != null) {
                // Health "1" adds a green dot to the left of the name; other values leave the
                // layout's drawable in place.
                if (satelliteModel.getHealth().equals("1")) {
                    tvSatName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.greendot_new, 0, 0, 0);

                }
            }

            if (satelliteModel.getModelName() != null) {
                // The model name fills both the hardware version field and the model label.
                tvHwVer.setText(satelliteModel.getModelName());
                mTvModel.setText(satelliteModel.getModelName());
            }

            if (satelliteModel.getFwVersion() != null) {
                tvFwVer.setText(satelliteModel.getFwVersion());
            }

            if (satelliteModel.getMacAddr() != null) {
                // A non-null but empty MAC shows the "na" string; a non-empty one is formatted by
                // NetgearUtils.
                tvMac.setText(TextUtils.isEmpty(satelliteModel.getMacAddr()) ? getActivity().getResources().getString(R.string.na) : NetgearUtils.getFormattedMacAddress(satelliteModel.getMacAddr()));
            }
            if (satelliteModel.getIpAddr() != null) {
                tvIp.setText(satelliteModel.getIpAddr());
            }
            if (satelliteModel.getTxBytes() != null) {
                // The byte counts are shown exactly as received, as strings.
                tvTxBytes.setText(satelliteModel.getTxBytes());
            }
            if (satelliteModel.getRxBytes() != null) {
                tvRxBytes.setText(satelliteModel.getRxBytes());
            }
        }
    }

    /**
     * Dialog to edit device name
     *
     * @param deviceCurrentName device name
     */
    private void showEditNameDialog(String deviceCurrentName) {
        if (getActivity() != null) {
            // editDeviceName is the dialog's result callback; the dialog also receives the device
            // id, the length-support flag and the current name.
            CustomDialogUtils.showEditNameDialog(getActivity(), deviceId, nameLengthSupported, "Satellite", deviceCurrentName, this::editDeviceName);
        }
    }

    /**
     * Manage header view
     *
     * @param view parent view
     */
    public void manageHeaderView(View view) {
        // The header manager is a single shared instance, so it is reconfigured for this screen
        // with a fresh click listener.
        HeaderManagerWithEditName.getInstance().initializeHeaderView(null, view, false, createHeaderClickListener());
        HeaderManagerWithEditName.getInstance().setHeading(true, deviceName, getActivity());
        // The left side shows the back icon, and the right side is hidden with no icon.
        HeaderManagerWithEditName.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderManagerWithEditName.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderManagerWithEditName.getInstance().setProgressLoader(false);
        HeaderManagerWithEditName.getInstance().setHeadingTextSize(getResources().getInteger(R.integer.header_txt_size__22));
    }

    @OnClick(R.id.tvRemove)
    void onClickRemove() {
        if (getActivity() != null) {
            // Only permission types 1 and 3 open the warning; any other value ignores the tap.
            int permissionType = NetgearUtils.getUserPermissionType(getActivity(),
                    true, false);
            switch (permissionType) {
                case 1:
                case 3:
                    openRemoveDeviceWarning();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so deviceNameVM is set before onCreateView uses
        // it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("model")) {
                satelliteModel = (SatelliteInfoModel) getArguments().getSerializable("model");
            }
            // Depends on "model" having been read first; without it deviceName stays empty.
            if (satelliteModel != null && satelliteModel.getDeviceName() != null) {
                deviceName = satelliteModel.getDeviceName();
            }
            if (getArguments().containsKey("orbi_model")) {
                orbiProInfo = (OrbiProInfoModel) getArguments().getSerializable("orbi_model");
            }
            if (getArguments().containsKey("id")) {
                deviceId = getArguments().getString("id");
            }
            if (getArguments().containsKey("routerVpnGroupAssocStatus")) {
                // If the stored value is null, "0".equalsIgnoreCase(null) is false later, and
                // header renames are blocked.
                vpnGroupAssocStatus = getArguments().getString("routerVpnGroupAssocStatus");
            }
            if (getArguments().containsKey("deviceNameLenSup")) {
                nameLengthSupported = getArguments().getBoolean("deviceNameLenSup");
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_satellite_details, container, false);
        // Binding must come before manageHeaderView and populateSatelliteDetails, because both
        // write to bound views.
        unbinder = ButterKnife.bind(this, view);
        manageHeaderView(view);
        populateSatelliteDetails();
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed;
        // each code is passed to the popup method.
        deviceNameVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        // Registers this fragment as the navigator; onSuccessEditName and onFailEditName are that
        // interface's callbacks.
        deviceNameVM.setNavigator(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches the remove listener; a second unbind throws.
        unbinder.unbind();
    }

    /**
     * Failure to edit device name
     *
     * @param errorMsg failure msg
     */
    @Override
    public void onFailEditName(String errorMsg) {
        // The progress dialog is hidden even when the fragment is detached; only the alert needs
        // an attached activity.
        showHideProgressDialog("", View.GONE);
        if (getActivity() != null && isAdded()) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", errorMsg, getActivity().getString(R.string.ok), null, true);
        }
    }

    /**
     * Success to edit device name
     *
     * @param newDeviceName new device name
     * @param successMsg    Success msg
     */
    @Override
    public void onSuccessEditName(String newDeviceName, String successMsg) {
        showHideProgressDialog("", View.GONE);
        if (getActivity() != null && isAdded()) {
            // deviceName changes only while attached, so later header taps and the remove warning
            // use the new name.
            deviceName = newDeviceName;

            // An empty new name leaves the label unchanged, but the header still receives
            // newDeviceName.
            if (!TextUtils.isEmpty(deviceName)) {
                tvSatName.setText(deviceName);
            }

            HeaderManagerWithEditName.getInstance().setHeading(true, newDeviceName, getActivity());
            CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "", successMsg, getActivity().getString(R.string.ok), null, false);
        }
    }

    /**
     * Click listener to handle header view click event
     */
    private HeaderWithEditNameClickListener createHeaderClickListener() {
        return new HeaderWithEditNameClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                if (getActivity() != null)
                    getActivity().onBackPressed();

            }

            @Override
            public void onClickOfHeaderCenterView() {
                // Renaming needs vpnGroupAssocStatus equal to "0" ignoring case, plus permission
                // type 1 or 3; for example "1" blocks it whatever the permission.
                if (getActivity() != null && "0".equalsIgnoreCase(vpnGroupAssocStatus)) {
                    int permissionType = NetgearUtils.getUserPermissionType(getActivity(),
                            true, false);
                    switch (permissionType) {
                        case 1:
                        case 3:
                            showEditNameDialog(deviceName);
                            break;
                        default:
                            break;
                    }
                }

            }

            // The right side of the header is hidden, so this callback does nothing.
            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

}
