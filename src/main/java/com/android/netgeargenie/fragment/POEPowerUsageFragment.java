/*
 * Shows how much PoE power a switch is using. It reads device details from the fragment arguments,
 * asks the monitoring web service for the switch's PoE ports, then fills a circular gauge, summary
 * texts and a list of the ports that draw power. onCreateView calls readArguments first, so
 * serialNo and deviceName exist before the header and the request URL use them. initViews must
 * come before manageHeaderView and loadPoePorts, because it sets activity and creates the views
 * and adapter that the listener callbacks write into. The success callback turns the JSON into
 * SwitchDashboardInfoModel and POEPowerUsageModel objects and hands them to updatePowerUsage.
 * Tapping a listed port opens GroupPortConfigWizard with that port's id and the arguments read at
 * start.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.POEPowerUsageListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.POEPowerUsageModel;
import com.android.netgeargenie.models.SwitchDashboardInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CircularSeekBar;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.GroupPortConfigWizard;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class POEPowerUsageFragment extends BaseFragment {

    private final String logTag = POEPowerUsageFragment.class.getSimpleName();
    private View rootView;
    private CircularSeekBar circularSeekBar;
    private TextView percentageTv, powerRatioTv, powerInUseDeviceTv, configPoeTv, allowablePowerTv;
    private Activity activity;
    /**
     * Each of these starts as an empty string, so a key missing from the arguments is passed on as
     * empty. An empty serialNo leaves an empty path segment in the request URL.
     */
    private String serialNo = "", deviceName = "", deviceModel = "", minPoeBudget = "", maxPoeBudget = "";
    private POEPowerUsageListAdapter portListAdapter;
    /**
     * Starts empty and is replaced only when the arguments carry switch_port_list. It is forwarded
     * unchanged to the port wizard.
     */
    private ArrayList<SwitchPortMembersModel> switchPortList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.poe_power_usage_fragment_layout, container, false);
        readArguments();
        initViews();
        manageHeaderView();
        loadPoePorts();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment comes back to the front, hiding the dashboard's own header
        // and footer. This screen draws its own header inside rootView.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    // Consumes all touches so the seek bar cannot be changed by the user
    private static boolean consumeTouch(View v, MotionEvent event) {
        // Because the touch listener returns true, Android skips the view's own onTouchEvent. The
        // gauge therefore only moves through the setProgress call in updatePowerUsage.
        return true;
    }

    private void initViews() {
        // activity is first set here and is used later by manageHeaderView, loadPoePorts and every
        // API callback. Those all run after this method.
        activity = getActivity();
        circularSeekBar = rootView.findViewById(R.id.circularSeekBar);
        circularSeekBar.setOnTouchListener(POEPowerUsageFragment::consumeTouch);
        percentageTv = rootView.findViewById(R.id.bar_percentage_tv);
        powerRatioTv = rootView.findViewById(R.id.power_ratio_tv);
        powerInUseDeviceTv = rootView.findViewById(R.id.power_in_use_device_tv);
        configPoeTv = rootView.findViewById(R.id.mTvConfigPoE);
        allowablePowerTv = rootView.findViewById(R.id.allowable_power);

        ListView portListView = rootView.findViewById(R.id.port_power_usage_list);
        // The adapter starts with no rows; updatePowerUsage fills it once a response with powered
        // ports arrives.
        portListAdapter = new POEPowerUsageListAdapter(activity);
        portListView.setAdapter(portListAdapter);
        // The success callback sets this button enabled again, but it stays GONE, so the user
        // never sees it.
        configPoeTv.setEnabled(false);
        //Do not display Config PoE button
        configPoeTv.setVisibility(View.GONE);

        // The click position indexes the adapter's filtered list, which holds only ports drawing
        // power.
        portListView.setOnItemClickListener(this::openPortConfig);

    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("serialNo")) {
                serialNo = bundle.getString("serialNo");
            }
            if (bundle.containsKey("deviceName")) {
                deviceName = bundle.getString("deviceName");
            }
            if (bundle.containsKey("device_model")) {
                deviceModel = bundle.getString("device_model");
            }
            // The two budget values are read only when switch_port_list is present; otherwise they
            // stay empty strings. A switch_port_list key mapped to null makes the ArrayList copy
            // constructor throw a NullPointerException.
            if (getArguments().containsKey("switch_port_list")) {
                switchPortList = new ArrayList<>((ArrayList) getArguments().getSerializable("switch_port_list"));
                if (bundle.containsKey("max_poe_budget")) {
                    maxPoeBudget = bundle.getString("max_poe_budget");
                }

                if (bundle.containsKey("min_poe_budget")) {
                    minPoeBudget = bundle.getString("min_poe_budget");
                }
            }
        }
    }

    private void manageHeaderView() {

        // The header is built inside this fragment's own layout, with back-button handling
        // supplied by CommonHeaderCodeUtils. It needs activity, so it must run after initViews.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.poe_power_usage));
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        // The header loader starts hidden and is switched on only while a request is in flight.
        HeaderViewManager.getInstance().setProgressLoader(false, true);

    }

    /**
     * Both dialog buttons leave the screen by a back press, so after an error dialog the user
     * returns to the previous screen.
     */
    private ChoiceDialogClickListener createDialogClickListener() {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                activity.onBackPressed();
            }

            @Override
            public void onClickOfPositive() {
                activity.onBackPressed();
            }
        };
    }

    private void loadPoePorts() {
        // When offline, no request is sent and only an alert is shown. The gauge, texts and list
        // keep their initial empty state.
        if (NetgearUtils.isOnline(activity)) {
            HeaderViewManager.getInstance().setProgressLoader(true, true);
            JSONObject requestObj = new JSONObject();
            // The URL is the switch serial plus the session's cloud user id, with the whole string
            // trimmed of leading and trailing whitespace.
            String strURL = (AppConstants.WEBSERVICE_API_URL + "monitoring/v1/" + serialNo + "/SW/poePorts/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
            NetgearUtils.showLog(logTag, "cable test Url : " + strURL + "\n Request : \n" + requestObj);
            // A GET is sent with an empty JSON body. The result arrives in one of the three
            // callbacks of createApiStatusListener.
            callAPI(new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET)
                    .url(strURL)
                    .jObjRequest(requestObj)
                    .isShowDialog(true)
                    .loaderMsg(activity.getResources().getString(R.string.please_wait))
                    .isUseSupportUserId(true)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build(), createApiStatusListener());
        } else {
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * The gauge and texts are updated only when the summary model is non-null. The port list is
     * filtered and updated independently, so either part can change without the other.
     */
    private void updatePowerUsage(SwitchDashboardInfoModel switchDashboardInfoModel, ArrayList<POEPowerUsageModel> poePowerUsageModelArrayList) {
        if (switchDashboardInfoModel != null) {
            powerInUseDeviceTv.setText(HtmlCompat.fromHtml(String.format(activity.getResources().getString(R.string.power_consumed_by_s_poe_ports), switchDashboardInfoModel.getPowerInUsePoEDevices()), HtmlCompat.FROM_HTML_MODE_LEGACY));
            String totalPowerAvailablePwr = switchDashboardInfoModel.getTotalPowerAvaiable();
            String totalPowerUsedPwr = switchDashboardInfoModel.getTotalPowerUsed();
            // The ratio text uses the raw response strings, so any unit the service sent, such as
            // W, stays in this line.
            String powerPwrRatio = totalPowerUsedPwr + " " + activity.getResources().getString(R.string.of) + " " + totalPowerAvailablePwr + " " + activity.getResources().getString(R.string.allowable_power);
            powerRatioTv.setText(powerPwrRatio);

            double currentPwr = 0.0;

            // An empty or missing value leaves currentPwr at 0. A value that is not a number once
            // W is removed makes parseDouble throw a NumberFormatException, which this method does
            // not catch.
            if (!TextUtils.isEmpty(totalPowerUsedPwr)) {
                String localTotalUsedPwr = totalPowerUsedPwr.toUpperCase();
                if (localTotalUsedPwr.contains("W")) {
                    // For example, "12.5w" becomes "12.5W", then "12.5 " and finally 12.5. Every W
                    // is replaced, not only a trailing one.
                    localTotalUsedPwr = localTotalUsedPwr.replace("W", " ").trim();
                }
                if (!localTotalUsedPwr.isEmpty())
                    currentPwr = Double.parseDouble(localTotalUsedPwr);
            }

            double allowPwr = 0.0;
            if (!TextUtils.isEmpty(totalPowerAvailablePwr)) {
                String localAvailablePwr = totalPowerAvailablePwr.toUpperCase();
                if (localAvailablePwr.contains("W")) {
                    localAvailablePwr = localAvailablePwr.replace("W", " ").trim();
                }
                // The unit-less value is also shown in the allowable power text below
                totalPowerAvailablePwr = localAvailablePwr;
                if (!localAvailablePwr.isEmpty())
                    allowPwr = Double.parseDouble(localAvailablePwr);
            }


            // The percent stays 0 unless both values are positive and usage is below the available
            // power. Usage equal to or above the limit therefore shows 0%, not 100%.
            double percent = 0.0;
            if (allowPwr > 0) {
                if (currentPwr > 0 && allowPwr > currentPwr) {
                    percent = (currentPwr * 100) / allowPwr;
                }
            }

            // Rounding the percentage up to an integer for the seek bar
            int percentageVal = (int) Math.ceil(percent);
            NetgearUtils.showLog(logTag, " Percent : " + percent + " percent integer : " + percentageVal);

            // With 12.5 used of 60, percent is 20.83, so the gauge gets 21 while the text below
            // shows 20.8.
            circularSeekBar.setProgress(percentageVal);

            // The boundary is strict: exactly 80% stays blue. Both gradient ends use the same
            // color, which gives a solid stroke, and the shader is set on the seek bar's paint
            // field directly.
            if (percent > 80) {
                // Apply red color gradient to seek bar
                circularSeekBar.mCircleProgressPaint.setShader(new LinearGradient(60.0f, 60.0f, 0.0f, 0.0f,
                        ContextCompat.getColor(activity, R.color.red_offline),
                        ContextCompat.getColor(activity, R.color.red_offline), Shader.TileMode.CLAMP));

            } else {
                // Apply blue color gradient to seek bar
                circularSeekBar.mCircleProgressPaint.setShader(new LinearGradient(60.0f, 60.0f, 0.0f, 0.0f,
                        ContextCompat.getColor(activity, R.color.bright_blue_two),
                        ContextCompat.getColor(activity, R.color.bright_blue_two), Shader.TileMode.CLAMP));
            }

            // Formats to one decimal place with DecimalFormat's default half-even rounding; for
            // example, 20.8333 becomes "20.8".
            DecimalFormat decimalFormat = new DecimalFormat("0.0");

            String strPercent = decimalFormat.format(percent) + activity.getResources().getString(R.string.percent);

            SpannableStringBuilder percentText = new SpannableStringBuilder(strPercent);
            // Only the final character of the text, the last character of the percent resource, is
            // raised and drawn at half size.
            percentText.setSpan(new SuperscriptSpan(), strPercent.length() - 1, strPercent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            percentText.setSpan(new RelativeSizeSpan(0.5f), strPercent.length() - 1, strPercent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            percentageTv.setText(percentText);

            // currentPwr is reused to hold the power still free. For example, 60 minus 12.5 gives
            // "47.5", which goes into the message next to the unit-less total "60".
            currentPwr = allowPwr - currentPwr;
            String strAvailableAllowablePwr = decimalFormat.format(currentPwr);
            String allowableStr = String.format(activity.getResources().getString(R.string.allowable_power_usage_is_sw_of_sw_of_max_available_power_set_on_a_port_basis), strAvailableAllowablePwr, totalPowerAvailablePwr);
            allowablePowerTv.setText(allowableStr);


        }

        // Built fresh on each call, so only ports parsing to more than 0 watts reach the adapter.
        ArrayList<POEPowerUsageModel> updatedPowerUsageList = new ArrayList<>();

        if (poePowerUsageModelArrayList != null) {
            for (int i = 0; i < poePowerUsageModelArrayList.size(); i++) {
                // The value is read from the model as it was set from the port's currentPower
                // field. Ports whose value is null or empty after trimming are dropped.
                String currentPwer = poePowerUsageModelArrayList.get(i).getCurrentPower();
                if (currentPwer != null) {
                    currentPwer = currentPwer.toUpperCase().replace("W", " ").trim();
                }

                // A null or empty currentPower is skipped before parsing, and a W unit suffix is
                // dropped. Any other non-numeric value throws.
                if (!TextUtils.isEmpty(currentPwer) && Double.parseDouble(currentPwer) > 0.0) {
                    updatedPowerUsageList.add(poePowerUsageModelArrayList.get(i));
                }
            }
        }

        // When no port draws power, the adapter is left untouched and keeps whatever rows it
        // already shows; on the first load that is none.
        if (!updatedPowerUsageList.isEmpty()) {
            portListAdapter.updateList(updatedPowerUsageList);
            portListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Each of the three callbacks first hides the header loader and the progress dialog, so the
     * loaders close however the request ends.
     */
    private WebAPIStatusListener createApiStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... response) {
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                NetgearUtils.hideProgressDialog();
                if (response != null) {
                    // By the listener's contract, index 3 flags a token check and index 0 carries
                    // the message. The error dialog is shown only while this fragment is current.
                    boolean isCheckTokenValidation = (boolean) response[3];
                    if (isCheckTokenValidation) {
                        // Call the API again if the session expired
                        loadPoePorts();
                    } else if (MainDashBoard.currentFragment instanceof POEPowerUsageFragment) {
                        // The message is cast straight to String, so index 0 must hold a String or
                        // null.
                        String strMsg = (String) response[0];
                        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                .title(activity.getResources().getString(R.string.poe_power_usage))
                                .boolIsNeedToShowTitle(true)
                                .strMsg(strMsg)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(createDialogClickListener())
                                .boolIsNeedToShowCrossButton(true)
                                .build();
                        showCustomDialog(customDialogBuilder);
                    }
                }
            }

            /**
             * <h>WebAPIStatusListener</h> trueStatus is called, when success response from API.
             */
            @Override
            public void trueStatus(Object... response) {
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                NetgearUtils.hideProgressDialog();
                // A response that arrives after the user has moved to another fragment is dropped,
                // so no views are touched.
                if (MainDashBoard.currentFragment instanceof POEPowerUsageFragment) {
                    // Index 2 holds an Object array whose first element is the JSON text. A parse
                    // failure is only logged and leaves jsonObj null, so nothing is displayed.
                    Object[] obj = (Object[]) response[2];
                    JSONObject jsonObj = null;
                    ArrayList<POEPowerUsageModel> poePowerUsageModelArrayList = null;
                    SwitchDashboardInfoModel switchDashboardInfoModel = null;

                    try {
                        jsonObj = new JSONObject(obj[0].toString());
                    } catch (JSONException e) {
                        NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                    }

                    if (jsonObj != null) {
                        configPoeTv.setEnabled(true);
                        // updatePowerUsage is called only when deviceMonitoringInfo is present and
                        // is an object. Without poePortPowerInfo the summary model stays null and
                        // only the list is refreshed.
                        if (jsonObj.has("deviceMonitoringInfo")) {
                            JSONObject deviceMonitoringInfoObject = jsonObj.optJSONObject("deviceMonitoringInfo");
                            if (deviceMonitoringInfoObject != null) {

                                if (deviceMonitoringInfoObject.has("poePortPowerInfo")) {
                                    JSONObject poePortPowerInfoObject = deviceMonitoringInfoObject.optJSONObject("poePortPowerInfo");
                                    if (poePortPowerInfoObject != null) {
                                        switchDashboardInfoModel = new SwitchDashboardInfoModel();
                                        if (poePortPowerInfoObject.has("totalMaxPowerAvailable")) {
                                            // With org.json, optString turns a numeric value such
                                            // as 60 into the string "60". The has checks keep
                                            // absent keys from being set as empty strings.
                                            String totalPowerAvailable = poePortPowerInfoObject.optString("totalMaxPowerAvailable");
                                            switchDashboardInfoModel.setTotalPowerAvaiable(totalPowerAvailable);
                                        }

                                        if (poePortPowerInfoObject.has("powerConsumed")) {
                                            String totalPowerUse = poePortPowerInfoObject.optString("powerConsumed");
                                            switchDashboardInfoModel.setTotalPowerUsed(totalPowerUse);
                                        }

                                        if (poePortPowerInfoObject.has("powerInUsePoEDevices")) {
                                            String powerInUsePoE = poePortPowerInfoObject.optString("powerInUsePoEDevices");
                                            switchDashboardInfoModel.setPowerInUsePoEDevices(powerInUsePoE);
                                        }
                                    } else {
                                        NetgearUtils.showLog(logTag, "poePortPowerInfoObject  null");
                                    }
                                }


                                if (deviceMonitoringInfoObject.has("poePortConfig")) {
                                    JSONArray poePortConfigArray = deviceMonitoringInfoObject.optJSONArray("poePortConfig");
                                    if (poePortConfigArray != null) {
                                        // The list is created only when poePortConfig is an array.
                                        // Otherwise it stays null and updatePowerUsage skips the
                                        // list part.
                                        poePowerUsageModelArrayList = new ArrayList<>();
                                        for (int i = 0; i < poePortConfigArray.length(); i++) {
                                            JSONObject mPortObject = poePortConfigArray.optJSONObject(i);
                                            // A model is created and added for every array entry,
                                            // even one that is not a JSON object. Such a model
                                            // keeps only the values POEPowerUsageModel starts
                                            // with.
                                            POEPowerUsageModel poePowerUsageModel = new POEPowerUsageModel();
                                            if (mPortObject != null) {
                                                if (mPortObject.has("currentPower")) {
                                                    String currentPower = mPortObject.optString("currentPower");
                                                    poePowerUsageModel.setCurrentPower(currentPower);
                                                }

                                                if (mPortObject.has("portid")) {
                                                    String poeId = mPortObject.optString("portid");
                                                    poePowerUsageModel.setPortid(poeId);
                                                }

                                                if (mPortObject.has("mgmtIpAddress")) {
                                                    String ipAddress = mPortObject.optString("mgmtIpAddress");
                                                    poePowerUsageModel.setIpAddress(ipAddress);
                                                }

                                                if (mPortObject.has("portName")) {
                                                    String poeName = mPortObject.optString("portName");
                                                    poePowerUsageModel.setPortName(poeName);
                                                }
                                            } else {
                                                NetgearUtils.showLog(logTag, "index: " + i + " mPortObject  null");
                                            }

                                            poePowerUsageModelArrayList.add(poePowerUsageModel);
                                        }
                                    } else {
                                        NetgearUtils.showLog(logTag, "poePortConfigArray  null");
                                    }
                                }

                                // Both parts are handed over together; either may be null
                                // depending on which keys the response held.
                                updatePowerUsage(switchDashboardInfoModel, poePowerUsageModelArrayList);

                            } else {
                                NetgearUtils.showLog(logTag, "deviceMonitoringInfoObject  null");
                            }
                        }

                    }
                }
            }

            /**
             * <h>WebAPIStatusListener</h> failureStatus() is called, when failure response from API.
             */
            @Override
            public void failureStatus(Object... response) {
                // Unlike falseStatus, this callback makes no token check. It checks the current
                // fragment before checking response for null.
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                NetgearUtils.hideProgressDialog();
                if (MainDashBoard.currentFragment instanceof POEPowerUsageFragment) {
                    if (response != null) {
                        String strMsg = (String) response[0];
                        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                .title(activity.getResources().getString(R.string.poe_power_usage))
                                .boolIsNeedToShowTitle(true)
                                .strMsg(strMsg)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(createDialogClickListener())
                                .boolIsNeedToShowCrossButton(true)
                                .build();
                        showCustomDialog(customDialogBuilder);
                    }
                }
            }
        };
    }

    // Open the port configuration wizard for the selected port
    private void openPortConfig(AdapterView<?> parent, View view, int position, long id) {
        Intent groupPortConfigWizardIntent = new Intent(activity, GroupPortConfigWizard.class);
        // The wizard receives the simple class name as fromScreen, marking this screen as the
        // place it was opened from.
        groupPortConfigWizardIntent.putExtra("fromScreen", POEPowerUsageFragment.class.getSimpleName());

        // getItem reads from the adapter's filtered list, so the position matches the row the user
        // tapped.
        POEPowerUsageModel poePowerUsageModel = (POEPowerUsageModel) portListAdapter.getItem(position);
        // A null item yields an empty port id rather than a crash.
        String portId = poePowerUsageModel != null ? poePowerUsageModel.getPortid() : "";
        NetgearUtils.showLog(logTag, " Poe Port id : " + portId);
        groupPortConfigWizardIntent.putExtra("portId", portId);
        groupPortConfigWizardIntent.putExtra("deviceName", deviceName);
        groupPortConfigWizardIntent.putExtra("device_model", deviceModel);
        groupPortConfigWizardIntent.putExtra("serialNo", serialNo);
        // The port list and both budgets are passed through exactly as readArguments stored them.
        // The budgets are empty strings when the arguments did not provide them.
        groupPortConfigWizardIntent.putExtra("switch_port_list", switchPortList);
        groupPortConfigWizardIntent.putExtra("max_poe_budget", maxPoeBudget);
        groupPortConfigWizardIntent.putExtra("min_poe_budget", minPoeBudget);
        startActivity(groupPortConfigWizardIntent);
    }
}
