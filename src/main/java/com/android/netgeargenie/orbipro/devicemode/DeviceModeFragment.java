/*
 * Lets the user choose router or access-point mode for the device passed in under the "deviceMode"
 * argument, and sends that choice through DeviceModeVM. onCreateView runs its steps in a fixed
 * order. It injects the view model, binds the views, reads the argument, preselects a radio button
 * and then starts observing, since preselection needs both the bound buttons and the argument. The
 * radio group keeps selectedMode at "0" for router or "1" for access point, and the Next button
 * sends it together with the device id. A posted success value leads to the next screen, and
 * failures come back through handleErrorMessage or the error popup code.
 */
package com.android.netgeargenie.orbipro.devicemode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetwork;
import com.android.netgeargenie.orbipro.introductory.DeviceModeWait;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomRadioButton;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Screen for choosing the device mode (router or access point).
 */
public class DeviceModeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ShowCommonErrorMessageNavigator {

    @BindView(R.id.rbAccessPoint)
    CustomRadioButton mRbAccessPoint;
    @BindView(R.id.rbRouter)
    CustomRadioButton mRbRouter;
    @BindView(R.id.rgDeviceModeType)
    RadioGroup mRgDeviceModeType;
    private Unbinder unbinder;
    private String logTag = DeviceModeRequest.class.getSimpleName();
    /**
     * Mode string sent to the server, "0" for router and "1" for access point. It is set from the
     * argument or by a radio change, and stays null if neither happens.
     */
    private String selectedMode;

    @Inject
    DeviceModeVM viewModel;
    /**
     * Device handed over by the previous screen. Its id is the target of the API call, and its
     * original mode decides which screen comes next.
     */
    private OrbiProInfoModel deviceModeInfo;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to happen before setupViews, because setupViews uses viewModel.
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.device_mode, container, false);
        unbinder = ButterKnife.bind(this, view);
        readArguments();
        setupViews();
        observeViewModel();
        return view;
    }

    /**
     * read arguments
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("deviceMode")) {
                deviceModeInfo = (OrbiProInfoModel) bundle.getSerializable("deviceMode");
            }
        }
    }

    /**
     * setup views
     */
    private void setupViews() {
        viewModel.setNavigator(this);
        preselectDeviceMode();
        // The listener is attached after preselection, so the setChecked calls above do not reach
        // onCheckedChanged. That is why preselectDeviceMode sets selectedMode itself.
        mRgDeviceModeType.setOnCheckedChangeListener(this);
    }

    /**
     * pre select device mode
     */
    private void preselectDeviceMode() {
        if (deviceModeInfo != null && !TextUtils.isEmpty(deviceModeInfo.getDeviceMode())) {
            selectedMode = deviceModeInfo.getDeviceMode();
            // Any non-empty value other than "0" counts as access point, so "1" and "2" both check
            // rbAccessPoint.
            if (selectedMode.equals("0")) {
                mRbRouter.setChecked(true);
                mRbAccessPoint.setChecked(false);
            } else {
                mRbRouter.setChecked(false);
                mRbAccessPoint.setChecked(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners. The unbinder throws if this runs a second
        // time.
        unbinder.unbind();
    }

    @OnClick({R.id.rlBackBtn, R.id.nextBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBackBtn:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.nextBtn:
                handleNextButtonClick();
                break;
        }
    }

    /**
     * handle next button click
     */
    private void handleNextButtonClick() {
        if (isOnline()) {
            // Without a device there is no id to send. The empty message makes handleErrorMessage
            // fall back to the generic error text.
            if (deviceModeInfo == null) {
                handleErrorMessage("");
                return;
            }
            try {
                if (getActivity() != null) {
                    // The progress dialog stays visible until navigateToNextScreen or
                    // handleErrorMessage hides it.
                    showHideProgressDialog(getActivity().getResources().getString(R.string.please_wait), View.VISIBLE);
                }
                viewModel.callSetOrbiModeApi(deviceModeInfo.getDeviceId(), selectedMode);
            } catch (JSONException e) {
                // A JSONException here means the request was never sent, so the dialog is hidden
                // right away.
                showHideProgressDialog("", View.GONE);
                NetgearUtils.showErrorLog(logTag, e.getMessage());
            }
        } else {
            // When offline, the common popup is shown with code 0 and the API is not called.
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * observe view model
     */
    private void observeViewModel() {
        // Both observers are tied to the view lifecycle, so they stop at onDestroyView and are
        // added again on each onCreateView.
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getDeviceModeMutableData().observe(getViewLifecycleOwner(), this::onDeviceModeChanged);
    }

    private void onDeviceModeChanged(String response) {
        // The response text is ignored, and any posted value is taken to mean the mode was set.
        navigateToNextScreen();
    }

    /**
     * navigate to next screen
     */
    private void navigateToNextScreen() {
        Fragment mCreateWifiNetwork;
        // An unchanged mode goes straight to CreateWifiNetwork. For example, original "0" with
        // selectedMode "0" leads there, while original "0" with "1" leads to DeviceModeWait.
        if (deviceModeInfo != null && !TextUtils.isEmpty(deviceModeInfo.getDeviceMode())
                && deviceModeInfo.getDeviceMode().equalsIgnoreCase(selectedMode)) {
            mCreateWifiNetwork = new CreateWifiNetwork();
        } else {
            mCreateWifiNetwork = new DeviceModeWait();
        }
        showHideProgressDialog("", View.GONE);
        Bundle bundle = new Bundle();
        // The same device model is passed on under the same "deviceMode" key that readArguments
        // expects.
        bundle.putSerializable("deviceMode", deviceModeInfo);
        mCreateWifiNetwork.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", mCreateWifiNetwork, true);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any other id leaves selectedMode unchanged.
        switch (checkedId) {
            case R.id.rbAccessPoint:
                selectedMode = "1";
                break;
            case R.id.rbRouter:
                selectedMode = "0";
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object... args) {
        showHideProgressDialog("", View.GONE);
        // The message is expected as the first argument. A null or empty message is replaced with
        // some_error_occurred.
        String errorMsg = (String) args[0];
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.some_error_occurred);
        }
        // Both button callbacks are empty, so the dialog only informs the user and triggers
        // nothing.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "",
                errorMsg,
                getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {

                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, false);
    }
}
