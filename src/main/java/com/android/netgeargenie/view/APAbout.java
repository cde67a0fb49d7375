/*
 * Shows the About details of one access point: name, MAC address, firmware, serial number, IPv4
 * address, country, uptime and connected client count. onCreateView binds the views, reads the
 * fragment arguments and sets up the header, then takes one of three paths. When opened from the
 * local dashboard, it fills the screen from the device model passed in the arguments. Otherwise,
 * when online with a serial number, it sends a GET request, parses the JSON reply into a model and
 * shows it with updateUI; when offline it shows an alert. Most methods read mActivity, which
 * initViews sets, so initViews must run first.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.fragment.LocalApDashboardFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.AboutAndStatisticsInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.util.Locale;

import org.json.JSONObject;

/**
 * <h2>APAbout fragment</h2>
 * <p>  About AP fragment</p>
 */

public class APAbout extends BaseFragment {
    /**
     * Log tag for every showLog call in this fragment.
     */
    private final String TAG = APAbout.class.getSimpleName();
    private View view;
    private TextView tvApName, tvUpTime, tvMacAddress, tvFirmwareVersion, tvIpv4Address, tvCountryRegion, tvNoOfClients, tvSerialNo;
    /**
     * mStrComingFrom starts as an empty string, so the origin check in onCreateView runs even
     * without a "comingFrom" argument. mStrSerialNo stays null unless a "serialNo" argument is
     * given.
     */
    private String mStrComingFrom = "", mStrSerialNo;
    /**
     * Set only from the "model" argument and read only on the local-dashboard path.
     */
    private GetDeviceListModel mModelDevice;
    /**
     * Rows that updateUI hides when the server gives no country name or no uptime.
     */
    private LinearLayout mLlUptime, mLlCountryRegion;
    /**
     * Copied from MainDashBoard in initViews and used for resources, dialogs and back navigation.
     */
    private Activity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.apabout, container, false);
        // Order matters: initViews sets mActivity and the views, which manageHeaderView and both
        // fill paths use, and getBundleData must run before the branch that reads its fields.
        initViews();
        getBundleData();
        manageHeaderView();
        // The local path needs no network; it shows only the model received in the arguments.
        if (!TextUtils.isEmpty(mStrComingFrom) && mStrComingFrom.equals(LocalApDashboardFragment.class.getSimpleName())) {
            updateLocalUI(mModelDevice);
        } else if (NetgearUtils.isOnline(mActivity)) {
            if ((mStrSerialNo != null && !mStrSerialNo.isEmpty())) {
                getAPDetails();
            }
        } else {
            // Offline and not from the local dashboard: only a warning dialog is shown, and no
            // data is loaded.
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.txt_heading_alert_warning), false, mActivity.getResources().getString(R.string.no_internet_connection), true, mActivity.getResources().getString(R.string.ok), true, null, true);
        }
        return view;
    }


    /**
     * Managing header view
     */

    private void manageHeaderView() {
        // Sets up the fragment's own header: the "About" title, the current network as subheading,
        // and a back arrow on the left.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, view, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.about));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        // The right header view is hidden, which matches its empty click handler below.
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Handling header view clicks and navigation
     */

    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The back arrow behaves like the system back button.
                mActivity.onBackPressed();

            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    /**
     * Custom dialog button click listener
     *
     * @return ChoiceDialogClickListener
     */

    private ChoiceDialogClickListener dialogClickListener() {
        // Both buttons go back, so dismissing an API error dialog also leaves this screen.
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfNegative() {
                mActivity.onBackPressed();
            }
        };
    }

    /**
     * Update About prepopulating ui for local
     *
     * @param mModelDevice as object model
     */

    private void updateLocalUI(GetDeviceListModel mModelDevice) {
        // Each field falls back to the NA text when its model value is null or empty.
        String naText = mActivity.getResources().getString(R.string.na);
        if (!TextUtils.isEmpty(mModelDevice.getDeviceName())) {
            tvApName.setText(mModelDevice.getDeviceName());
        } else {
            tvApName.setText(naText);
        }
        if (!TextUtils.isEmpty(mModelDevice.getMacAddress())) {
            String macAddress = mModelDevice.getMacAddress();
            // Normalises the MAC address to dash-separated form. Colons become dashes, text that
            // already has dashes is kept, and anything else is split into pairs. For example,
            // "a1b2c3d4e5f6" is built as "a1-b2-c3-d4-e5-f6-" and then shown as
            // "a1-b2-c3-d4-e5-f6".
            if (macAddress.contains(":")) {
                macAddress = macAddress.replace(":", "-");
            } else if (!macAddress.contains("-")) {
                char[] ch = macAddress.toCharArray();
                StringBuilder builder = new StringBuilder();
                int count = 0;
                for (char c : ch) {
                    builder.append(c);
                    count++;
                    if (count == 2) {
                        builder.append("-");
                        count = 0;
                    }
                }
                // Removes the dash the loop adds after the final pair.
                builder.deleteCharAt(builder.lastIndexOf("-"));
                macAddress = builder.toString();
            }

            tvMacAddress.setText(macAddress);
        } else {
            tvMacAddress.setText(naText);
        }
        if (!TextUtils.isEmpty(mModelDevice.getFirmwareVersion())) {
            tvFirmwareVersion.setText(mModelDevice.getFirmwareVersion());
        } else {
            tvFirmwareVersion.setText(naText);
        }
        if (!TextUtils.isEmpty(mModelDevice.getDeviceSerial())) {
            tvSerialNo.setText(mModelDevice.getDeviceSerial());
        } else {
            tvSerialNo.setText(naText);
        }
        if (!TextUtils.isEmpty(mModelDevice.getIpSettings())) {
            // The raw IP settings text is passed through NetgearUtils.getSlashCorrectedIp before
            // display.
            String ipAddress = NetgearUtils.getSlashCorrectedIp(mModelDevice.getIpSettings());
            tvIpv4Address.setText(ipAddress);
        } else {
            tvIpv4Address.setText(naText);
        }
        if (!TextUtils.isEmpty(mModelDevice.getCountryName())) {
            // Locale.ENGLISH keeps the upper-case mapping the same whatever the device language
            // is.
            tvCountryRegion.setText(mModelDevice.getCountryName().toUpperCase(Locale.ENGLISH));
        } else {
            tvCountryRegion.setText(naText);
        }
        if (!TextUtils.isEmpty(mModelDevice.getUpTime())) {
            // Only this local path reformats uptime; the server path in updateUI shows it as
            // received.
            tvUpTime.setText(updateUpTimeValue(mModelDevice.getUpTime()));
        } else {
            tvUpTime.setText(naText);
        }
        if (!TextUtils.isEmpty(mModelDevice.getConnectedClients())) {
            tvNoOfClients.setText(mModelDevice.getConnectedClients());
        } else {
            tvNoOfClients.setText(naText);
        }
    }

    /**
     * Rewrites an uptime of the form "days, hours, minutes" by dropping a zero day or hour part.
     * It reads the first three comma parts, so a comma-containing value must have at least three
     * parts, each with digits. For example, "0 days, 5 hours, 0 minutes" becomes " 5 hours,0
     * minutes", and "2 days, 3 hours, 15 minutes" is kept as it is. Text without a comma is
     * returned unchanged.
     */
    private String updateUpTimeValue(String upTime) {
        if (upTime.contains(",")) {
            StringBuilder builder = new StringBuilder();
            String[] timeArr = upTime.split(",");
            String timeStr = timeArr[0].trim();
            NetgearUtils.showLog(TAG, "days: " + timeStr);
            // Non-digits are stripped before parsing, so " 2 days" is read as 2.
            if (Integer.parseInt(timeStr.replaceAll("[^0-9]", "")) > 0) {
                // The untrimmed part is appended, so any space after the comma is kept in the
                // output.
                builder.append(timeArr[0]).append(",");
            }
            timeStr = timeArr[1].trim();
            NetgearUtils.showLog(TAG, "hours: " + timeStr);
            if (Integer.parseInt(timeStr.replaceAll("[^0-9]", "")) > 0) {
                builder.append(timeArr[1]).append(",");
            }
            timeStr = timeArr[2].trim();
            NetgearUtils.showLog(TAG, "minutes: " + timeStr);
            if (Integer.parseInt(timeStr.replaceAll("[^0-9]", "")) > 0) {
                builder.append(timeArr[2]);
            } else {
                // The minutes part is always present in the result; a zero value is written as "0
                // minutes".
                builder.append("0 minutes");
            }
            return builder.toString();
        }
        return upTime;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's header and footer each time this screen resumes, because this
        // fragment draws its own header.
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
    }

    /**
     * Getting bundle data
     */

    private void getBundleData() {
        // Each key is optional; a missing key leaves the field at its default.
        if (getArguments() != null) {
            if (getArguments().containsKey("serialNo")) {
                mStrSerialNo = getArguments().getString("serialNo");
            }
            if (getArguments().containsKey("comingFrom")) {
                mStrComingFrom = getArguments().getString("comingFrom");
            }
            if (getArguments().containsKey("model")) {
                // The device model travels as a Serializable and is cast back to
                // GetDeviceListModel.
                mModelDevice = (GetDeviceListModel) getArguments().getSerializable("model");
            }
        }

    }

    private void initViews() {
        // Takes the activity from MainDashBoard's static field rather than from the fragment's
        // host.
        mActivity = MainDashBoard.mActivity;
        tvApName = (TextView) view.findViewById(R.id.mTvName);
        tvMacAddress = (TextView) view.findViewById(R.id.mac_address);
        tvCountryRegion = (TextView) view.findViewById(R.id.country_region);
        tvFirmwareVersion = (TextView) view.findViewById(R.id.firmware_version);
        tvSerialNo = (TextView) view.findViewById(R.id.serial_number);
        tvUpTime = (TextView) view.findViewById(R.id.up_time);
        tvIpv4Address = (TextView) view.findViewById(R.id.ipv4_address);
        tvNoOfClients = (TextView) view.findViewById(R.id.number_of_clients);
        mLlCountryRegion = (LinearLayout) view.findViewById(R.id.mLlCountryRegion);
        mLlUptime = (LinearLayout) view.findViewById(R.id.mLlUptime);
    }

    // Api details

    private void getAPDetails() {
        // The request URL puts the AP serial number into the deviceInfo "about" path.
        String url = AppConstants.WEBSERVICE_API_URL + "device/v1/deviceInfo/" + mStrSerialNo + "/AP/about";
        url = url.trim();
        // method type 0 is a GET request
        ApiJsonObjectRequestBuilder finalBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(Request.Method.GET)
                .url(url)
                .jObjRequest(null)
                .isShowDialog(true)
                .loaderMsg(mActivity.getResources().getString(R.string.fetching_information))
                .contentType("application/json")
                .headerType(AppConstants.ACCOUNT_HEADER)
                .build();
        // callAPI from BaseFragment runs the request; isShowDialog(true) shows a loader with the
        // "fetching information" text while it runs.
        callAPI(finalBuilder, handlingAPResponseListener());
    }

    private WebAPIStatusListener handlingAPResponseListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... value) {
                // Hides the loader opened for the request before parsing starts.
                NetgearUtils.hideProgressDialog();
                if (value != null) {
                    try {
                        // The JSON text is the first element of the Object array in value[2]. A
                        // bad cast, a missing element or a parse error is caught here and only
                        // logged.
                        parseResponseData(((Object[]) value[2])[0].toString());
                    } catch (Exception ex) {
                        NetgearUtils.showLog(TAG, "print exception : " + ex.getMessage());
                    }
                }

            }

            @Override
            public void falseStatus(Object... value) {
                // On a false status the message in value[0] is shown, and the screen is filled
                // from an empty model. As a result the MAC, country and client count show NA, the
                // uptime row is hidden, and name, firmware, serial and IP are blank.
                AboutAndStatisticsInfoModel model = new AboutAndStatisticsInfoModel();
                String strMsg = (String) value[0];
                CustomDialogBuilder builder = new CustomDialogBuilder.Builder()
                        .title("")
                        .boolIsNeedToShowTitle(false)
                        .strMsg(strMsg)
                        .boolIsNeedToMessage(true)
                        .btnMsg(mActivity.getResources().getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(dialogClickListener())
                        .boolIsNeedToShowCrossButton(true)
                        .build();
                showCustomDialog(builder);
                updateUI(model);
            }

            @Override
            public void failureStatus(Object... value) {
                // On failure only the message dialog is shown; the views are left untouched.
                if (value != null) {
                    String strMsg = (String) value[0];
                    CustomDialogBuilder builder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(strMsg)
                            .boolIsNeedToMessage(true)
                            .btnMsg(mActivity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(dialogClickListener())
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(builder);
                }

            }
        };
    }

    /**
     * AP Response data parse
     */

    private void parseResponseData(String data) {
        // Every key under "deviceInfo" is optional, and a missing key leaves that model field
        // unset. If "deviceInfo" itself is missing, the empty model still reaches updateUI.
        AboutAndStatisticsInfoModel mModelAboutStatistic = new AboutAndStatisticsInfoModel();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("deviceInfo")) {
                JSONObject deviceInfOObject = jsonObject.getJSONObject("deviceInfo");
                if (deviceInfOObject.has("macAddress")) {
                    mModelAboutStatistic.setMacAddress(deviceInfOObject.getString("macAddress"));
                }
                if (deviceInfOObject.has("upTime")) {
                    mModelAboutStatistic.setUpTime(deviceInfOObject.getString("upTime"));
                }
                if (deviceInfOObject.has("country")) {
                    mModelAboutStatistic.setSysCountryRegion(deviceInfOObject.getString("country"));
                }
                if (deviceInfOObject.has("wlan1ConnClients")) {
                    mModelAboutStatistic.setWlan1ConnClients(deviceInfOObject.getString("wlan1ConnClients"));
                }
                if (deviceInfOObject.has("wlan0ConnClients")) {
                    mModelAboutStatistic.setWlan0ConnClients(deviceInfOObject.getString("wlan0ConnClients"));
                }
                if (deviceInfOObject.has("ipv4Address")) {
                    mModelAboutStatistic.setIpAddress(deviceInfOObject.getString("ipv4Address"));
                }
                if (deviceInfOObject.has("firmwareVersion")) {
                    mModelAboutStatistic.setFirmwareVersion(deviceInfOObject.getString("firmwareVersion"));
                }
                if (deviceInfOObject.has("model")) {
                    mModelAboutStatistic.setModel(deviceInfOObject.getString("model"));
                }
                if (deviceInfOObject.has("deviceName")) {
                    mModelAboutStatistic.setDeviceName(deviceInfOObject.getString("deviceName"));
                }
                if (deviceInfOObject.has("serialNo")) {
                    mModelAboutStatistic.setSerialNo(deviceInfOObject.getString("serialNo"));
                }
            }
            // Called inside the try block, so an exception thrown by updateUI, such as a client
            // count that is not an integer, is logged instead of crashing.
            updateUI(mModelAboutStatistic);
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }

    }

    /**
     * Updating ui with api response
     *
     * @param model as Model object
     */

    private void updateUI(AboutAndStatisticsInfoModel model) {
        // Unlike updateLocalUI, the name, firmware, serial and IP are set as received, so a
        // missing value shows as empty text rather than NA.
        tvApName.setText(model.getDeviceName());
        if (!TextUtils.isEmpty(model.getMacAddress())) {
            String macAddress = model.getMacAddress();
            if (macAddress.contains(":")) {
                macAddress = macAddress.replace(":", "-");
            } else if (!macAddress.contains("-")) {
                char[] ch = macAddress.toCharArray();
                StringBuilder builder = new StringBuilder();
                int count = 0;
                for (char c : ch) {
                    builder.append(c);
                    count++;
                    if (count == 2) {
                        builder.append("-");
                        count = 0;
                    }
                }
                builder.deleteCharAt(builder.lastIndexOf("-"));
                macAddress = builder.toString();
            }
            tvMacAddress.setText(macAddress);
        } else {
            tvMacAddress.setText(mActivity.getResources().getString(R.string.na));
        }
        // The lookup returns the NA text when no code matches. The row is therefore hidden only
        // when that resulting text is blank.
        String countryName = getCountryNameFromCountryCode(model.getSysCountryRegion());
        if (countryName != null && !countryName.trim().isEmpty()) {
            tvCountryRegion.setText(countryName);
        } else {
            mLlCountryRegion.setVisibility(View.GONE);
        }
        tvFirmwareVersion.setText(model.getFirmwareVersion());
        tvSerialNo.setText(model.getSerialNo());
        // A missing or blank uptime hides the whole row instead of showing NA.
        String uptime = model.getUpTime();
        if (uptime != null && !uptime.trim().isEmpty()) {
            tvUpTime.setText(model.getUpTime());
        } else {
            mLlUptime.setVisibility(View.GONE);
        }
        tvIpv4Address.setText(model.getIpAddress());

        // The client count is the sum of the two radios. For example, wlan0 "3" and wlan1 "4" show
        // "7". When either value is missing, NA is shown. Present values must be integer strings;
        // on the response path, any exception here is caught and logged by parseResponseData.
        String temp = "";
        if (!TextUtils.isEmpty(model.getWlan0ConnClients()) && !TextUtils.isEmpty(model.getWlan1ConnClients())) {
            temp = "" + (Integer.parseInt(model.getWlan0ConnClients()) + Integer.parseInt(model.getWlan1ConnClients()));
        }
        if (temp.isEmpty()) {
            tvNoOfClients.setText(mActivity.getResources().getString(R.string.na));
        } else {
            tvNoOfClients.setText(temp);
        }
    }

    /**
     * Fetching list of country from arr.xml
     *
     * @param code as Country code from server
     * @return Country Name
     */

    private String getCountryNameFromCountryCode(String code) {
        // The result starts as the NA text and is replaced only when an array entry's code
        // matches, compared without regard to case. Each entry is read as a two-letter code, one
        // separator character and a name, so an entry "DE Germany" gives code "DE" and name
        // "Germany". The loop does not stop at a match, so the last matching entry wins.
        // Exceptions are logged, and whatever name had been found so far is returned.
        String countryName = mActivity.getResources().getString(R.string.na);
        String[] arrCountryName = mActivity.getResources().getStringArray(R.array.country_names);
        try {
            if (code != null && !code.isEmpty()) {
                for (String countryEntry : arrCountryName) {
                    String countryCode = "US";
                    if (countryEntry.trim().length() >= 3) {
                        countryCode = countryEntry.trim().substring(0, 2);
                    }
                    if (countryCode.equalsIgnoreCase(code)) {
                        countryName = countryEntry.substring(3, countryEntry.length()).trim();
                    }

                }
            }
        } catch (Exception ex) {
            NetgearUtils.showLog(TAG, "print exception : " + ex.getMessage());
        }
        return countryName;
    }


}
