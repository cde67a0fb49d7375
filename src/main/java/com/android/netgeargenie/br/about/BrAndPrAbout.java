/*
 * Shows the About details of one device: name, MAC address, firmware, serial number, uptime, LAN
 * IP and attached-device count. The details come from a serializable bean passed in the fragment
 * arguments; nothing is fetched here. onCreateView runs four steps in order: inject, inflate, bind
 * views and capture the activity, then read the arguments and fill the views. It then configures
 * the shared header. The "fromScreen" argument picks the bean type. If it matches the PR info
 * screen's simple name, a PR bean is read from "PR"; otherwise a BR bean is read from
 * "selected_br_model". Blank values show the "na" string, and errors raise a one-button alert.
 */
package com.android.netgeargenie.br.about;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.BRInfoGetResponse;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.pr.PRInfo;
import com.android.netgeargenie.pr.PRInfoGetResponse;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Description: Shows basic device details of a BR device.
 * PR devices share the same UI details, so this class is reused for PR details.
 */


public class BrAndPrAbout extends BaseFragment implements ShowCommonErrorMessageNavigator {


    /**
     * Used only as the log tag in manageHeaderView.
     */
    private final String className = BrAndPrAbout.class.getSimpleName();
    /**
     * Kept after inflation so ButterKnife and the header manager can look up views inside this
     * layout.
     */
    private View rootView;
    @BindView(R.id.mTvName)
    CustomTextView mTvName;
    @BindView(R.id.mTvMacAddress)
    CustomTextView mTvMacAddress;
    @BindView(R.id.mTvFirmwareVersion)
    CustomTextView mTvFirmwareVersion;
    @BindView(R.id.mTvSerialNumber)
    CustomTextView mTvSerialNumber;
    @BindView(R.id.mTvUpTime)
    CustomTextView mTvUpTime;
    @BindView(R.id.mTvLanIP)
    CustomTextView mTvLanIP;
    @BindView(R.id.mTvAttachedDevices)
    CustomTextView mTvAttachedDevices;
    /**
     * Handle from ButterKnife.bind. It is released and nulled in onDestroyView, so a second unbind
     * (which would throw) cannot happen through this fragment.
     */
    Unbinder unbinder;
    @Inject
    DataManager dataManager;
    /**
     * Captured in initViews and used for every string and resource lookup, so initViews must run
     * before getBundleData and manageHeaderView.
     */
    private Activity activity;
    /**
     * Starts empty, so when the arguments carry no "fromScreen" key the BR branch is taken.
     */
    private String fromScreen = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Inject at top
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.brabout, container, false);
        // Must come before getBundleData, because the populate methods write to the bound text
        // views and read strings through activity.
        initViews();
        getBundleData();
        manageHeaderView();
        return rootView;
    }

    /**
     * Hides the progress dialog first, even when the bean is null; a null bean leaves every view
     * unchanged. The MAC is upper-cased before formatting, so "aa:bb:..." is passed on as
     * "AA:BB:...". The attached-device count is written with String.valueOf and does not go
     * through the "na" fallback.
     */
    private void populateBrInfo(BRInfoGetResponse.DeviceInfoBean devInfo) {
        NetgearUtils.hideProgressDialog();
        if (devInfo != null) {
            setTextOrNa(mTvName, devInfo.getDeviceName());
            setTextOrNa(mTvFirmwareVersion, devInfo.getFirmwareVersion());
            setTextOrNa(mTvLanIP, devInfo.getLanIPAddress());
            if (!TextUtils.isEmpty(devInfo.getMacAddress())) {
                mTvMacAddress.setText(NetgearUtils.getFormattedMacAddress(devInfo.getMacAddress().toUpperCase()));
            } else {
                mTvMacAddress.setText(activity.getResources().getString(R.string.na));
            }
            setTextOrNa(mTvSerialNumber, devInfo.getSerialNo());
            setTextOrNa(mTvUpTime, devInfo.getUpTime());
            mTvAttachedDevices.setText(String.valueOf(devInfo.getAttachedDevices()));
        }
    }

    /**
     * Same steps as populateBrInfo but for the PR bean type; the two must be kept in step so both
     * device kinds render the same.
     */
    private void populatePrInfo(PRInfoGetResponse.DeviceInfoBean devInfo) {
        NetgearUtils.hideProgressDialog();
        if (devInfo != null) {
            setTextOrNa(mTvName, devInfo.getDeviceName());
            setTextOrNa(mTvFirmwareVersion, devInfo.getFirmwareVersion());
            setTextOrNa(mTvLanIP, devInfo.getLanIPAddress());
            if (!TextUtils.isEmpty(devInfo.getMacAddress())) {
                mTvMacAddress.setText(NetgearUtils.getFormattedMacAddress(devInfo.getMacAddress().toUpperCase()));
            } else {
                mTvMacAddress.setText(activity.getResources().getString(R.string.na));
            }
            setTextOrNa(mTvSerialNumber, devInfo.getSerialNo());
            setTextOrNa(mTvUpTime, devInfo.getUpTime());
            mTvAttachedDevices.setText(String.valueOf(devInfo.getAttachedDevices()));
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one shows the "na" string instead of a
     * blank field.
     */
    private void setTextOrNa(TextView view, String text) {
        String na = activity.getResources().getString(R.string.na);
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else {
            view.setText(na);
        }
    }

    /**
     * With no arguments at all, nothing is populated and the progress dialog is not hidden by this
     * path.
     */
    private void getBundleData() {
        if (getArguments() != null) {
            // getString returns null when the key maps to null, which is why the next line checks
            // for null; a null value falls through to the BR branch.
            if (getArguments().containsKey("fromScreen")) fromScreen = getArguments().getString("fromScreen");
            // Case-insensitive match against the PR info screen's simple class name; any other
            // value, including "", is treated as BR.
            if (fromScreen != null && fromScreen.equalsIgnoreCase(PRInfo.class.getSimpleName())) {
                PRInfoGetResponse.DeviceInfoBean devInfo = new PRInfoGetResponse.DeviceInfoBean();
                // Without the "PR" key the freshly constructed bean is shown. If the key maps to
                // null, the cast yields null and populatePrInfo leaves the views untouched.
                if (getArguments().containsKey("PR")) devInfo = (PRInfoGetResponse.DeviceInfoBean) getArguments().getSerializable("PR");
                populatePrInfo(devInfo);
            } else {
                BRInfoGetResponse.DeviceInfoBean devInfo = new BRInfoGetResponse.DeviceInfoBean();
                // Same fallback as the PR branch, using the "selected_br_model" key.
                if (getArguments().containsKey("selected_br_model")) devInfo = (BRInfoGetResponse.DeviceInfoBean) getArguments().getSerializable("selected_br_model");
                populateBrInfo(devInfo);
            }
        }

    }

    private void initViews() {
        activity = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroyView() {
        // The parent's teardown runs first; the bound fields are cleared afterwards through the
        // unbinder.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Configures the shared HeaderViewManager singleton against this fragment's rootView. It sets
     * the "about" title, uses the network name from DataManager as subheading, sets the back
     * drawable on the left and the info drawable on the right, and passes the click handling built
     * by CommonHeaderCodeUtils for this activity.
     */
    private void manageHeaderView() {
        NetgearUtils.showLog(className, "manageHeaderView");
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));

        HeaderViewManager.getInstance().setHeading(true, activity.getString(R.string.about), activity);

        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    @Override
    public void handleErrorMessage(Object... values) {
        // Any progress dialog is hidden before the alert so the two are not shown together.
        showHideProgressDialog("", View.GONE);
        String msg = activity.getResources().getString(R.string.some_error_occured_please_try);
        // The first value, when present, replaces the default message. It is cast to String, so a
        // non-String first value throws ClassCastException.
        if (values != null && values.length > 0) {
            msg = (String) values[0];
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msg, activity.getResources().getString(R.string.ok), null, true);
    }
}
