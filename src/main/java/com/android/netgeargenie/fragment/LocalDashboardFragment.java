/*
 * Shows the dashboard for a device reached on the local network. onCreateView injects
 * dependencies, inflates the layout, binds views in initViews and wires taps in assignClicks, in
 * that order. populateFields fills in the model, MAC, IP, status and last-refreshed text from a
 * GetDeviceListModel. Device status 15 means connected locally: the status text turns green and
 * the edit, web interface, IP and about views are enabled, while any other value shows red "not in
 * range" text and disables them. The Activity is taken in initViews, so any method that reads
 * resources or starts intents must run after it.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.registrationkey.RegistrationKeyVM;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.RemoveDeviceWarning;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class LocalDashboardFragment extends BaseFragment implements View.OnClickListener{

    private final String logTag = LocalDashboardFragment.class.getSimpleName();
    @Inject
    RegistrationKeyVM registrationKeyVM;

    protected TextView apName;
    protected RelativeLayout mTvEditName;
    protected ImageView mIvDevImg;
    protected LinearLayout ipLl;
    protected TextView mTvIpType, mTvStatus, mTvLastUpdated, mTvVisitWebInterface,
            mTvRemove, mTvAbout, mTvNetworkName,mTvModel,mTvMac,mTvIp;
    protected View mViewInfo;
    protected LinearLayout webInterfaceLl;
    protected RelativeLayout back;
    protected RelativeLayout imageRight;
    private Activity activity;
    /**
     * Cleared by dismissPullToRefresh; public so code outside this class can read or set it.
     */
    public boolean boolIsAPICalledMade = false;
    public SuperSwipeRefreshLayout mSwipeRefreshLayout;
    public ProgressBar mProgressBarLoadingProgress;
    public RelativeLayout mRlLoadingBar;
    protected LinearLayout mLlManageIMBtn;
    protected CustomTextView mBtnManageWithInsight;
    /**
     * Empty by default and passed as they are to the remove-device screen and the account manager.
     */
    protected String deviceName = "", deviceType = "", deviceSerialNumber = "";
    protected boolean isSmartPro = false;
    protected LinearLayout mLlDevInfo;
    protected GetDeviceListModel mModelDevice;
    protected boolean showKeyView = false;
    protected String regKey = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before anything else, so the @Inject field is already set when the views
        // are built.
        AndroidSupportInjection.inject(this);

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        mViewInfo = inflater.inflate(R.layout.fragment_local_dashboard, container, false);
        // initViews must come first: assignClicks dereferences the bound views and would throw a
        // NullPointerException if they were still null.
        initViews();
        assignClicks();
        return mViewInfo;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mTvRemove:
                // The remove screen opens only when NetgearUtils.isWritable(activity, true)
                // returns true; otherwise the tap does nothing here.
                if (NetgearUtils.isWritable(activity, true)) {
                    showRemoveDeviceWarning();
                }
                break;
            case R.id.web_interface_ll:
                openWebInterface();
                break;
            case R.id.back:
                activity.onBackPressed();
                break;
            case R.id.image_right:
                // The serial number is stored before startSupportSDK runs. The progress dialog
                // shown next is hidden only by the SDK's completion callback.
                CommonAccountManager.getInstance().setDeviceSerialNumber(deviceSerialNumber);
                showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
                CommonAccountManager.getInstance().startSupportSDK(getActivity(), () -> {
                    hideProgressDialog();
                });
                break;
        }
    }

    /**
     * This method is used to set actions enabled or disabled based on local or cloud.
     *
     * @param bool if true enabled.
     */
    private void setActionsEnabled(boolean bool) {
        // These four views share one enabled state, chosen from the device status in
        // updateConnectionState and populateFields.
        mTvEditName.setEnabled(bool);
        webInterfaceLl.setEnabled(bool);
        ipLl.setEnabled(bool);
        mTvAbout.setEnabled(bool);
    }

    /**
     * This method is used to open the device web interface in a browser.
     */
    private void openWebInterface() {

        try {
            // Reads back the text that populateFields wrote, which is either the corrected IP or
            // the "N/A" string.
            String ap = mTvVisitWebInterface.getText().toString().trim();
            if (!TextUtils.isEmpty(ap) && !ap.equals(activity.getResources().getString(R.string.na))) {
                if (ap.startsWith("https://")){
                    NetgearUtils.showErrorLog(logTag, " IP Address : text is not exists");
                } else if (ap.startsWith("http://")){
                    NetgearUtils.showErrorLog(logTag, " IP Address : text is not exists");
                }else {
                    String url = "http://" + ap;

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    // resolveActivity returns null when no app can handle the URL, so
                    // startActivity is skipped rather than throwing ActivityNotFoundException.
                    if (i.resolveActivity(activity.getPackageManager()) != null) {
                        startActivity(i);
                    } else {
                        NetgearUtils.showErrorLog(logTag, "Activity is not available to handle request");
                    }

                }
            } else {
                NetgearUtils.showErrorLog(logTag, " No Ip address exists.");
            }
        } catch (Exception e) {
            // Any exception in this method is only logged, so a bad address never crashes the
            // fragment.
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    /**
     * This method is used to update the connection status based on local or cloud.
     */
    private void updateConnectionState() {
        // Stops the pull-to-refresh spinner and hides the loading bar before the status colour and
        // text are applied.
        mSwipeRefreshLayout.setRefreshing(false);
        mRlLoadingBar.setVisibility(View.GONE);
        mProgressBarLoadingProgress.setVisibility(View.GONE);
        // status 15: device is connected locally
        if (mModelDevice.getDeviceStatus() == 15) {
            setActionsEnabled(true);
            mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
            mTvStatus.setText(activity.getResources().getString(R.string.txt_heading_connected_locally));
        } else {
            setActionsEnabled(false);
            mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
            mTvStatus.setText(activity.getResources().getString(R.string.txt_device_not_in_range));
        }
    }

    /**
     * This method is used to show dialog for device remove
     */
    private void showRemoveDeviceWarning() {
        // The device details go to RemoveDeviceWarning under the keys "deviceType", "serialNo" and
        // "deviceName".
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", deviceType);
        bundle.putString("serialNo", deviceSerialNumber);
        bundle.putString("deviceName", deviceName);

        Fragment removeWarningFragment = new RemoveDeviceWarning();
        removeWarningFragment.setArguments(bundle);
        // The warning is pushed onto the "tab_device_bar" stack through the MainDashBoard
        // singleton, not through this fragment's own manager.
        MainDashBoard.getInstance().pushFragments("tab_device_bar", removeWarningFragment, true);

    }

    /**
     * This method is used to assign click listeners to the views.
     */
    protected void assignClicks() {
        // Every view here uses this fragment as its listener, so onClick tells them apart by view
        // id.
        mTvAbout.setOnClickListener(this);
        mTvRemove.setOnClickListener(this);
        webInterfaceLl.setOnClickListener(this);
        back.setOnClickListener(this);
        imageRight.setOnClickListener(this);
        mBtnManageWithInsight.setOnClickListener(this);
    }

    /**
     * This method is used to Dismiss swipe refresh.
     */
    protected void dismissPullToRefresh() {
        // The flag is cleared on every call. The status refresh happens only while a
        // pull-to-refresh is active.
        boolIsAPICalledMade = false;
        // The null check covers calls made before initViews has bound the layout. The update is
        // posted with runOnUiThread so callers on other threads can use this method.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            activity.runOnUiThread(() -> updateConnectionState());
        }
    }

    /**
     * This method is used to initialize views.
     */
    protected void initViews() {

        // The Activity comes from the static MainDashBoard.mActivity, not from getActivity().
        // Every later resource lookup and intent uses it.
        activity = MainDashBoard.mActivity;

        apName = mViewInfo.findViewById(R.id.ap_name);
        mTvNetworkName = mViewInfo.findViewById(R.id.mTvNetworkName);
        // The network name row is hidden when the session has no selected network.
        if (!TextUtils.isEmpty(SessionManager.getInstance(activity).getCurrentSelectedNetwork()))
            mTvNetworkName.setText(SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        else
            mTvNetworkName.setVisibility(View.GONE);
        mTvEditName = mViewInfo.findViewById(R.id.mTvEditName);
        mIvDevImg = mViewInfo.findViewById(R.id.mIvDevImg);
        mTvIpType = mViewInfo.findViewById(R.id.mTvIpType);
        mTvStatus = mViewInfo.findViewById(R.id.mTvStatus);
        mTvLastUpdated = mViewInfo.findViewById(R.id.mTvLastUpdated);
        mTvVisitWebInterface = mViewInfo.findViewById(R.id.mTvVisit_web_interface);
        mTvRemove = mViewInfo.findViewById(R.id.mTvRemove);
        mTvAbout = mViewInfo.findViewById(R.id.mTvAbout);
        ipLl = mViewInfo.findViewById(R.id.ip_ll);
        mLlDevInfo = mViewInfo.findViewById(R.id.mLlDevInfo);
        mLlManageIMBtn = mViewInfo.findViewById(R.id.mLlManageIMBtn);
        mBtnManageWithInsight = mViewInfo.findViewById(R.id.mBtnManageWithInsight);
        webInterfaceLl = mViewInfo.findViewById(R.id.web_interface_ll);
        back = mViewInfo.findViewById(R.id.back);
        mTvModel= mViewInfo.findViewById(R.id.mTvModel);
        mTvMac= mViewInfo.findViewById(R.id.mTvMac);
        mTvIp= mViewInfo.findViewById(R.id.mTvIp);
        imageRight = mViewInfo.findViewById(R.id.image_right);
        mSwipeRefreshLayout = mViewInfo.findViewById(R.id.refresh_layout);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because setHeaderView below attaches it as the refresh header.
        View pullToRefreshLayout = inflater.inflate(R.layout.lay_pull_to_refresh_device_dashboard, null);
        //////// Start: Loading bar reference
        mRlLoadingBar = (RelativeLayout) mViewInfo.findViewById(R.id.loading_bar);
        mProgressBarLoadingProgress = (ProgressBar) mViewInfo.findViewById(R.id.loading_progress);
        // Tints the indeterminate spinner with the translucent white colour to match the black
        // gradient background set next.
        CommonCodeUtils.setColorFilter(mProgressBarLoadingProgress.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.white_opacity));
        mRlLoadingBar.setBackground(ContextCompat.getDrawable(activity, R.drawable.gradient_header_black));
        //////// End
        mSwipeRefreshLayout.setDefaultCircleBackgroundColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleProgressColor(R.color.transparent);
        mSwipeRefreshLayout.setDefaultCircleShadowColor(R.color.transparent);
        mSwipeRefreshLayout.setTargetScrollWithLayout(false);
        mSwipeRefreshLayout.setHeaderView(pullToRefreshLayout);
    }

    /**
     * This method is used to populate the fields when API is called.
     * @param model GetDeviceListModel having structure of device list.
     */
    protected void populateFields(GetDeviceListModel model) {
        /*set details to their respective views*/

        setLastUpdatedTime();

        // The device image is looked up by its model name and loaded into mIvDevImg.
        DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, model.getDeviceModel(), mIvDevImg);

        // Uses the same status-15 rule as updateConnectionState. The enabled state of the actions
        // is set at the end of this method.
        if (model.getDeviceStatus() == 15) {
            mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.tealish_Green));
            mTvStatus.setText(activity.getResources().getString(R.string.txt_heading_connected_locally));
        } else {
            mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.error_red));
            mTvStatus.setText(activity.getResources().getString(R.string.txt_device_not_in_range));
        }

        String modelTxt = activity.getResources().getString(R.string.model) + ": ";
        // Shows, for example, "Model: " followed by the model, or the "N/A" string when the model
        // is empty.
        if (!TextUtils.isEmpty(model.getDeviceModel())){
            modelTxt += model.getDeviceModel();
            mTvModel.setText(modelTxt);
        }else{
            modelTxt += activity.getResources().getString(R.string.na);
            mTvModel.setText(modelTxt);
        }
        String macTxt = activity.getResources().getString(R.string.txt_heading_mac) + ": ";
        if (!TextUtils.isEmpty(model.getMacAddress())){
            String macAddress = mModelDevice.getMacAddress();

            // insert a colon after every two characters
            if (!macAddress.contains(":")){
                // Adds a colon after each pair of characters. For example, "A1B2C3D4E5F6" becomes
                // "A1:B2:C3:D4:E5:F6:", and the trailing colon is removed on the next step.
                char[] ch = macAddress.toCharArray();
                int counter = 0;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < ch.length; i++) {

                    sb.append(ch[i]);
                    counter++;
                    if(counter == 2){
                        sb.append(":");
                        counter = 0;}
                }
                // Removes the colon added after the last pair.
                sb.deleteCharAt(sb.lastIndexOf(":"));
                macAddress = sb.toString();
            }
            macTxt += macAddress;
            mTvMac.setText(macTxt);
        }else{
            macTxt += activity.getResources().getString(R.string.na);
            mTvMac.setText(macTxt);
        }

        // The IP text is normalised by getSlashCorrectedIp and written to both views;
        // openWebInterface later reads it back from mTvVisitWebInterface.
        if (!TextUtils.isEmpty(model.getIpSettings())) {
            String ipSet = NetgearUtils.getSlashCorrectedIp(model.getIpSettings());
            mTvIp.setText(ipSet);
            mTvVisitWebInterface.setText(ipSet);
        } else {
            mTvIp.setText(activity.getResources().getString(R.string.na));
            mTvVisitWebInterface.setText("" + activity.getResources().getString(R.string.na));
        }
        // Status 15 enables the actions and every other value disables them. Both branches end the
        // pull-to-refresh.
        if (mModelDevice.getDeviceStatus() != 15) {

            setActionsEnabled(false);
            dismissPullToRefresh();
        } else {
            setActionsEnabled(true);
            dismissPullToRefresh();
        }
    }

    /**
     * This method is used to show the last updated time.
     */
    protected void setLastUpdatedTime() {
        // Builds the heading, a space, the current time, then the "today" suffix, with no space
        // before the suffix.
        String lastUpdatedTxt = activity.getResources().getString(R.string.txt_field_heading_last_refreshed) + " " + NetgearUtils.getCurrentTimeForDeviceDashboard() + activity.getString(R.string.txt_time_device_dashboard_today);
        mTvLastUpdated.setText(lastUpdatedTxt);
    }

    /**
     * This method is used to hide progress dialog.
     */
    private void hideProgressDialog() {
        // Calls the shared dialog helper with an empty message and View.GONE to hide it.
        showHideProgressDialog("", View.GONE);
    }
}
