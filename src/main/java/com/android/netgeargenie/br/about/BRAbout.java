/*
 * Shows a read-only details screen for one device, taken from a Serializable bean in the fragment
 * arguments under "selected_br_model". onCreateView injects dependencies, inflates and binds the
 * views, fills them from the bean, then builds the shared header. Every text field falls back to
 * the "na" string when its value is null or empty. The activity reference and the view bindings
 * are set up together in initBinding, and the bindings are released in onDestroyView. onError
 * hides the progress dialog and shows an alert with either a default message or the first
 * argument.
 */
package com.android.netgeargenie.br.about;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.BRInfoGetResponse;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.AppUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.ErrorCallback;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class BRAbout extends BaseFragment implements ErrorCallback {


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

    private View rootView;
    private Activity activity;
    private final String TAG = BRAbout.class.getSimpleName();

    Unbinder unbinder;
    @Inject
    DataManager dataManager;

    /**
     * The order matters: injection must come first because setupHeader reads dataManager, and
     * initBinding must run before loadDeviceInfo and setupHeader because both use the bound views
     * and the cached activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.brabout, container, false);

        initBinding();
        loadDeviceInfo();
        setupHeader();
        return rootView;
    }

    /**
     * A null bean leaves every view with its layout text. The MAC address is upper-cased before
     * formatting, so for example "a0:b1" is passed on as "A0:B1".
     */
    private void showDeviceInfo(BRInfoGetResponse.DeviceInfoBean deviceInfo) {
        AppUtils.logEntry();
        if (deviceInfo != null) {
            setTextOrNa(mTvName, deviceInfo.getDeviceName());
            setTextOrNa(mTvFirmwareVersion, deviceInfo.getFirmwareVersion());
            setTextOrNa(mTvLanIP, deviceInfo.getLanIPAddress());


            if(!TextUtils.isEmpty(deviceInfo.getMacAddress())){
                mTvMacAddress.setText(AppUtils.formatMacAddress(deviceInfo.getMacAddress().toUpperCase()));
            }else {
                mTvMacAddress.setText(activity.getResources().getString(R.string.na));
            }


            setTextOrNa(mTvSerialNumber, deviceInfo.getSerialNo());
            setTextOrNa(mTvUpTime, deviceInfo.getUpTime());
            // String.valueOf turns the attached-device count into text, so this field never gets
            // the "na" fallback.
            mTvAttachedDevices.setText(String.valueOf(deviceInfo.getAttachedDevices()));
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one shows the "na" string.
     */
    private void setTextOrNa(TextView textView, String text) {
        String na = activity.getResources().getString(R.string.na);

        if (!TextUtils.isEmpty(text))
            textView.setText(text);
        else
            textView.setText(na);
    }

    /**
     * activity is cached here and used later by setTextOrNa, setupHeader and onError. It stays
     * null if getActivity returns null at this point.
     */
    private void initBinding() {
        activity = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * The unbinder is set to null after unbind, so a second onDestroyView skips it instead of
     * reaching the binding's "Bindings already cleared" exception.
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
     * The header has a back icon on the left, a hidden info icon on the right, no progress loader,
     * and the current network as its subheading.
     */
    private void setupHeader() {
        AppUtils.logDebug(TAG, "manageHeaderView");
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getString(R.string.about), activity);
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                AppUtils.logDebug(TAG, "onClickOfHeaderLeftView");
                activity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    /**
     * With no arguments bundle at all, nothing is shown. With a bundle but no key, the new empty
     * bean is shown. If the key maps to null, getSerializable returns null and showDeviceInfo does
     * nothing. The cast requires the stored value to be a DeviceInfoBean.
     */
    private void loadDeviceInfo() {
        BRInfoGetResponse.DeviceInfoBean deviceInfoBean = new BRInfoGetResponse.DeviceInfoBean();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to an empty bean when no model was passed
            if (getArguments().containsKey("selected_br_model")) {
                deviceInfoBean = (BRInfoGetResponse.DeviceInfoBean) getArguments().getSerializable("selected_br_model");
            }
            showDeviceInfo(deviceInfoBean);
        }
    }

    /**
     * Any argument list that is not empty replaces the default message, so its first element must
     * be a String or the cast fails.
     */
    @Override
    public void onError(Object... args) {
        // 8 == View.GONE
        showHideProgressDialog(getResources().getString(R.string.please_wait), Integer.valueOf(8));
        String errorString = activity.getResources().getString(R.string.some_error_occured_please_try);

        if (args != null && args.length > 0) {
            errorString = (String) args[0];
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, activity.getResources().getString(R.string.txt_heading_alert_warning), false, errorString, true, activity.getResources().getString(R.string.ok), true, null, true);
    }
}
