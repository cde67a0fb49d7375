/*
 * Shows traffic statistics for one device, taking its name, id and type from the fragment
 * arguments. For type PR, it asks PrUsageVM for per-VLAN counts, shows them as packet totals and
 * hides the CPU and temperature rows. For any other type, it asks BrStatisticsVM for device info
 * and shows temperature, CPU load and WAN/LAN byte totals. Results arrive through LiveData
 * observers registered before the request is sent, and zero or missing values show the na string.
 * Errors from either view model end in a dialog whose buttons leave the screen.
 */
package com.android.netgeargenie.br.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.pr.usage.ConnClientPerVlanResponse;
import com.android.netgeargenie.pr.usage.PrUsageVM;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class BrStatisticsFragment extends BaseFragment implements ShowCommonErrorMessageNavigator
{
    /**
     * Both view models are injected; deviceType decides which one is queried.
     */
    @Inject
    BrStatisticsVM brStatisticsViewModel;

    @Inject
    PrUsageVM prUsageViewModel;

    /**
     * deviceId and deviceType start empty so the type checks work without arguments; deviceName
     * stays null in that case and the subheading receives null.
     */
    private String deviceName, deviceId = "", deviceType = "";
    private View rootView;
    private Unbinder unbinder;
    
    @BindView(R.id.tvBrTemperature)
    CustomTextView tvBrTemperature;

    @BindView(R.id.mLlCpu)
    LinearLayout mLlCpu;

    @BindView(R.id.mLlTemperature)
    LinearLayout mLlTemperature;

    @BindView(R.id.tvBrCpuUsage)
    CustomTextView tvBrCpuUsage;

    @BindView(R.id.tvWanTxData)
    CustomTextView tvWanTxData;

    @BindView(R.id.tvWanRxData)
    CustomTextView tvWanRxData;


    @BindView(R.id.txtWanTx)
    CustomTextView txtWanTx;

    @BindView(R.id.txtWanRx)
    CustomTextView txtWanRx;


    @BindView(R.id.txtLanTx)
    CustomTextView txtLanTx;

    @BindView(R.id.txtLanRx)
    CustomTextView txtLanRx;

    @BindView(R.id.tvLanTxData)
    CustomTextView tvLanTxData;

    @BindView(R.id.tvLanRxData)
    CustomTextView tvLanRxData;


    public BrStatisticsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Order matters: arguments are read before initViews checks deviceType and before the
        // header shows deviceName, and observers are attached before loadStatistics sends the
        // request.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.br_statistics_layout, container, false);
        getBundleData();
        initViews();
        manageHeaderView();
        observeViewModels();
        loadStatistics();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadStatistics() {
        if (NetgearUtils.isOnline(getActivity())) {
            showHideProgressDialog(getResources().getString(R.string.please_wait), 0);
            // Only the exact, case-sensitive value PR selects the per-VLAN API; any other value,
            // including empty, uses the BR statistics call.
            if("PR".equals(deviceType)) {
                prUsageViewModel.callConnClientPerVlanApi(deviceId);
            } else {
                brStatisticsViewModel.fetchStatistics(deviceId);
            }
        } else {
            // Offline, no request is sent and popup code 0 is shown.
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * BR-path result handler: fills the views, then dismisses the dialog shown in loadStatistics.
     */
    private void applyDeviceInfo(BrStatisticsModel.DeviceInfoBean deviceInfo) {
        updateViews(deviceInfo);
        showHideProgressDialog("", View.GONE);
    }

    private void observeViewModels() {

        // Both view models send their error codes to the same popup handler.
        brStatisticsViewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);

        brStatisticsViewModel.getDeviceInfoLiveData().observe(getViewLifecycleOwner(), this::applyDeviceInfo);

        prUsageViewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);

        prUsageViewModel.getStatsDetails().observe(getViewLifecycleOwner(), this::showPacketDetails);

    }

    private void setCpuUsage(String strCpuLoad) {
        // A null or empty load shows the na string; otherwise BrStatisticsVM.formatPercent formats
        // it.
        if(strCpuLoad == null || strCpuLoad.isEmpty()) {
            tvBrCpuUsage.setText(getString(R.string.na));
        } else {
            tvBrCpuUsage.setText(brStatisticsViewModel.formatPercent(strCpuLoad));
        }
    }

    private void setLanRxData(long lanRxByte) {
        // A zero byte count shows the na string instead of a size; nonzero counts go through
        // NetgearUtils.getValueInKbMbOrGb.
        if(lanRxByte == 0) {
            tvLanRxData.setText(getString(R.string.na));
        } else {
            String strValue = NetgearUtils.getValueInKbMbOrGb(lanRxByte);
            tvLanRxData.setText(strValue);
        }
    }

    private void getBundleData() {
        // Each key is read only if present, so a missing key keeps the field's default.
        if (getArguments() != null) {
            if(getArguments().containsKey("deviceName"))
                deviceName = getArguments().getString("deviceName");
            if(getArguments().containsKey("deviceId"))
                deviceId = getArguments().getString("deviceId");
            if(getArguments().containsKey("deviceType"))
                deviceType = getArguments().getString("deviceType");
        }
    }

    private void setLanTxData(long lanTxByte) {
        if(lanTxByte == 0) {
            tvLanTxData.setText(getString(R.string.na));
        } else {
            String strValue = NetgearUtils.getValueInKbMbOrGb(lanTxByte);
            tvLanTxData.setText(strValue);
        }
    }

    /**
     * PR path: the four labels switch to packet wording, and the counts are shown as plain numbers
     * through formatStat with no unit conversion. A null bean leaves the screen unchanged.
     */
    private void showPacketDetails(ConnClientPerVlanResponse.DetailsInfoBean detailsInfoBean) {
        if (detailsInfoBean != null) {

            txtWanTx.setText(getResources().getString(R.string.wan_tx_packets));
            txtWanRx.setText(getResources().getString(R.string.wan_rx_packets));
            txtLanTx.setText(getResources().getString(R.string.lan_tx_packets));
            txtLanRx.setText(getResources().getString(R.string.lan_rx_packets));

            tvWanTxData.setText(formatStat(String.valueOf(detailsInfoBean.getWanTxByte())));
            tvWanRxData.setText(formatStat(String.valueOf(detailsInfoBean.getWanRxByte())));
            tvLanTxData.setText(formatStat(String.valueOf(detailsInfoBean.getLanTxByte())));
            tvLanRxData.setText(formatStat(String.valueOf(detailsInfoBean.getLanRxByte())));
        }
    }

    private void initViews() {
        // Binding happens here, so every @BindView field is null until initViews runs;
        // onDestroyView undoes it.
        unbinder = ButterKnife.bind(this, rootView);

        brStatisticsViewModel.setNavigator(this);
        prUsageViewModel.setNavigator(this);

        // Hides the temperature and CPU rows for PR devices before any data arrives.
        if(deviceType.equals("PR")) {
            mLlTemperature.setVisibility(View.GONE);
            mLlCpu.setVisibility(View.GONE);
        }
    }

    private void setTemperature(String temp) {
        // Returns early when the fragment is detached or its activity is finishing, since the
        // activity's resources and colors are needed below.
        if(getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        if(temp == null || temp.isEmpty()) {
            tvBrTemperature.setText(getString(R.string.na));
        } else {
            // Example: "90" parses to 90, displays as 90 followed by the degree and C strings, and
            // turns yellow. "85" is not above 85, so it stays tealish green. The text uses the raw
            // string; only the color depends on the parsed int.
            int intTemp = NetgearUtils.convertStringToInt(temp);
            String strTemp = temp + getActivity().getResources().getString(R.string.degree_symbol) + getActivity().getResources().getString(R.string.capital_C);
            tvBrTemperature.setText(strTemp);
            if(intTemp > 85) {
                tvBrTemperature.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
            } else {
                tvBrTemperature.setTextColor(ContextCompat.getColor(getActivity(), R.color.tealish_Green));
            }
        }
    }

    private String formatStat(String stat) {
        // Example: a count of 0 becomes "0" and shows the na string; 1500 shows as "1500".
        if (stat.isEmpty() || stat.equals("0")) {
            return getString(R.string.na);
        } else {
            return stat;
        }
    }

    private void updateViews(BrStatisticsModel.DeviceInfoBean deviceInfo) {
        // A null info leaves whatever values are already shown.
        if(deviceInfo != null) {
            setTemperature(deviceInfo.getTemperature());
            setCpuUsage(deviceInfo.getCpuLoad());

            setWanTxData(deviceInfo.getWanTxByte());
            setWanRxData(deviceInfo.getWanRxByte());
            setLanTxData(deviceInfo.getLanTxByte());
            setLanRxData(deviceInfo.getLanRxByte());

        }
    }

    private void setWanRxData(long wanRxByte) {
        if(wanRxByte == 0) {
            tvWanRxData.setText(getString(R.string.na));
        } else {
            String strValue = NetgearUtils.getValueInKbMbOrGb(wanRxByte);
            tvWanRxData.setText(strValue);
        }
    }



    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(getActivity()));
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.statistics));
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private void setWanTxData(long wanTxByte) {
        if(wanTxByte == 0) {
            tvWanTxData.setText(getString(R.string.na));
        } else {
            String strValue = NetgearUtils.getValueInKbMbOrGb(wanTxByte);
            tvWanTxData.setText(strValue);
        }
    }

    @Override
    public void handleErrorMessage(Object... value) {
        // Hides any progress dialog, then uses value[0] as the message when given (it must be a
        // String or the cast throws); otherwise a generic error text is used.
        showHideProgressDialog("",View.GONE);
        String strErrorMsg;
        if(value!= null && value.length>0)
            strErrorMsg = (String)value[0];
        else
            strErrorMsg = getString(R.string.some_error_occured_please_try);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(getActivity(), "",
                strErrorMsg, getString(R.string.ok), new ChoiceDialogClickListener() {

                    // Either button closes the screen through onBackPressed, guarded in case the
                    // fragment is already detached.
                    @Override
                    public void onClickOfPositive() {
                        if(getActivity()!=null)
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {
                        if(getActivity()!=null)
                        getActivity().onBackPressed();
                    }
                }, false);
    }
}
