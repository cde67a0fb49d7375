/*
 * Shows the PoE ports of one switch as a checkable list and sends a power-cycle request for the
 * ports the user ticks. On view creation the fragment reads the device id and a switch port list
 * from its arguments, sets up the header, fetches the port PoE settings with a GET and installs
 * the select-all listener. The GET's success callback turns the returned JSON into
 * PoePortConfigModel rows, copies port descriptions and disabled flags from the argument list, and
 * binds a new adapter. The select-all header checkbox and onClick both work on the shared
 * mListPoePortConfig: a click collects the checked rows into checkedPorts, builds a request with
 * reset set true for each, and POSTs it. Both web callbacks resend their own request when the
 * response reports an expired session, and otherwise report the outcome in a dialog.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.PoePortListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.PoePortConfigModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoePowerCycleFragment extends PoePortListFragment implements CompoundButton.OnCheckedChangeListener {
    private final String logTag = PoePowerCycleFragment.class.getSimpleName();
    /**
     * Rebuilt by submitCheckedPorts on every click and read again by applyPortConfig, so a
     * session-expiry retry reposts the same selection.
     */
    private final ArrayList<PoePortConfigModel> checkedPorts = new ArrayList<>();
    /**
     * Port list from the arguments; its getPortName values are matched against PoePortConfigModel
     * port ids to supply descriptions and the enabled state. It is null when the argument is
     * absent, in which case rows keep their own descriptions and none is disabled.
     */
    private ArrayList<PortSingleMembersModel> switchPortList;
    private Activity mActivity;
    /**
     * Assigned in initViews; setSelectAllListener and updateSelectAllLayout dereference it, so
     * initViews must have run before either is called.
     */
    private AppCompatCheckBox selectAllCheckBox;
    private boolean hasPendingChange = false;

    /**
     * A missing key leaves the matching field unchanged. The port list is copied into a new
     * ArrayList, so the fragment's list is separate from the one in the bundle, though both hold
     * the same model objects.
     */
    private void getBundleData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("serialNo")) {
                strDevSerial = getArguments().getString("serialNo");
            }
            if (getArguments().containsKey("deviceId")) {
                strDeviceId = getArguments().getString("deviceId");
            }
            if (getArguments().containsKey("switch_port_list")) {
                switchPortList = new ArrayList<>((ArrayList<PortSingleMembersModel>) getArguments().getSerializable("switch_port_list"));
            }
        }
    }

    /**
     * Requests the current PoE settings for strDeviceId; the response reaches
     * createStatusListener's trueStatus, which calls parsePortConfig. Without a connection no
     * request is sent: the header loader is stopped and an alert is shown instead.
     */
    private void fetchPortConfig() {
        if (NetgearUtils.isOnline(mActivity)) {
            // The URL is the API base followed by
            // "device/v2/deviceInfo/<deviceId>/SW/poePortConfig/<cloud user id>".
            String strUrl = AppConstants.WEBSERVICE_API_URL + "device/v2/deviceInfo/" + strDeviceId +
                    "/SW/poePortConfig/" + SessionManager.getInstance(mActivity).getUserOneCloudID();
            strUrl = strUrl.trim();
            NetgearUtils.showLog(logTag, "strUrl: " + strUrl);
            // The request builder shows no dialog here; each status callback turns off the header
            // loader when the call ends.
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(strUrl).isShowDialog(false).isUseSupportUserId(true).headerType(AppConstants.ACCOUNT_HEADER).build();
            callAPI(apiJsonObjectRequestBuilder, createStatusListener());
        } else {
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", mActivity.getResources().getString(R.string.no_internet_connection), mActivity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Posts the rows in checkedPorts to the config endpoint behind a progress dialog that the
     * callbacks in createConfigListener hide. Called from submitCheckedPorts and again from the
     * config listener when the session has expired.
     */
    private void applyPortConfig() {
        NetgearUtils.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.please_wait), false);
        String strUrl = AppConstants.WEBSERVICE_API_URL + "device/v2/config/" + strDeviceId +
                "/SW/poePortConfig/" + SessionManager.getInstance(mActivity).getUserOneCloudID();
        strUrl = strUrl.trim();
        JSONObject myJsonObject = buildPowerCycleJson(checkedPorts);
        ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.POST).url(strUrl).jObjRequest(myJsonObject).isShowDialog(false).headerType(AppConstants.ACCOUNT_HEADER).build();
        callAPI(apiJsonObjectRequestBuilder, createConfigListener());
    }

    /**
     * Gathers the rows whose isChecked is true, in list order, and sends them; for example ticking
     * the third and fifth of eight rows puts those two models, in that order, into checkedPorts.
     * With no list or no checked row nothing is sent and no message is shown.
     */
    private void submitCheckedPorts() {
        if (mListPoePortConfig != null) {
            // Clearing first keeps rows unticked since the last click out of the next request.
            checkedPorts.clear();
            for (int i = 0; i < mListPoePortConfig.size(); i++) {
                if (mListPoePortConfig.get(i).isChecked()) {
                    checkedPorts.add(mListPoePortConfig.get(i));
                }
            }
            if (!checkedPorts.isEmpty()) {
                applyPortConfig();
            }
        }
    }

    /**
     * Sets the shared header to show the power-cycle title with a back icon on the left and an
     * empty right side; click handling comes from CommonHeaderCodeUtils.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, view, false, CommonHeaderCodeUtils.manageHeaderClick(mActivity));
        HeaderViewManager.getInstance().setHeading(true, mActivity.getResources().getString(R.string.txt_heading_screen_power_cycle));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
    }

    /**
     * Produces {"deviceInfo":{"command":{"poePortConfig":[...],"type":12}}} with one entry per
     * model in the given order. Any exception is logged and the object built so far is returned;
     * since deviceInfo is added last, a failure inside the loop returns an empty object.
     */
    private JSONObject buildPowerCycleJson(ArrayList<PoePortConfigModel> mReuestedList) {
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject deviceInfAr = new JSONObject();
            JSONObject commandAr = new JSONObject();
            JSONArray bridingCfArray = new JSONArray();

            JSONObject portJson;
            for (PoePortConfigModel mModel : mReuestedList) {
                portJson = new JSONObject();
                // The key is written as "ID" after upper-casing; id, powerLimitMode and status go
                // out as ints via convertStringToInt.
                portJson.put("id".toUpperCase(), NetgearUtils.convertStringToInt(mModel.getPortId()));
                // Only the string "1" maps to true; any other enable value is sent as false.
                portJson.put("enable", (mModel.getEnable().equals("1")));
                // Every port sent is flagged for reset; the remaining fields echo the values
                // fetched from the device.
                portJson.put("reset", (true));
                portJson.put("powerLimitMode", NetgearUtils.convertStringToInt(mModel.getPowerLimitMode()));
                portJson.put("classification", mModel.getClassification());
                portJson.put("currentPower", mModel.getCurrentPower());
                // The fractional part is dropped, e.g. "15.4" parses to 15.4f and is sent as 15;
                // an empty or null string sends 0, and a non-numeric string throws
                // NumberFormatException into the catch below.
                int power_limit_to_int = 0;
                String powerLimit = mModel.getPowerLimit();
                if (!TextUtils.isEmpty(powerLimit)) {
                    float power_limit_to_float = Float.parseFloat(powerLimit);
                    power_limit_to_int = (int) (power_limit_to_float);
                    NetgearUtils.showLog(logTag, " power limit in float : " + power_limit_to_float + " in int : " + power_limit_to_int);
                }
                portJson.put("powerLimit", power_limit_to_int);
                portJson.put("status", NetgearUtils.convertStringToInt(mModel.getStatus()));
                bridingCfArray.put(portJson);
            }
            if (hasPendingChange) {
                hasPendingChange = false;
            }
            commandAr.put("poePortConfig", bridingCfArray);
            commandAr.put("type", 12);
            deviceInfAr.put("command", commandAr);
            requestJson.put("deviceInfo", deviceInfAr);
        } catch (Exception ex) {
            NetgearUtils.showLog(logTag, "print exception2 : " + ex.getMessage());
        }
        return requestJson;
    }

    /**
     * Passing false detaches the listener so that programmatic setChecked calls do not reach
     * onCheckedChanged.
     */
    private void setSelectAllListener(boolean shouldSetListener) {
        if (shouldSetListener) {
            selectAllCheckBox.setOnCheckedChangeListener(this);
        } else {
            selectAllCheckBox.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Reads deviceInfo.poePortConfig from the GET response and adds each element, deserialized
     * with Gson, to mListPoePortConfig, creating the list on first use. Elements are appended to
     * whatever the list already holds. A missing object or array adds nothing, but the list is
     * still refreshed.
     */
    private void parsePortConfig(JSONObject myJsonObject) {

        JSONObject tempJsonObject = null;
        if (myJsonObject != null && myJsonObject.has("deviceInfo")) {
            tempJsonObject = myJsonObject.optJSONObject("deviceInfo");
        }

        JSONArray jsonArray = null;
        if (tempJsonObject != null && tempJsonObject.has("poePortConfig")) {
            jsonArray = tempJsonObject.optJSONArray("poePortConfig");
        }

        Gson gson = new Gson();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // A JSONException on one element skips only that element; the loop carries on
                    // with the next.
                    PoePortConfigModel poePortConfig = gson.fromJson((jsonArray.getJSONObject(i)).toString(), PoePortConfigModel.class);
                    if (mListPoePortConfig == null)
                        mListPoePortConfig = new ArrayList<>();
                    mListPoePortConfig.add(poePortConfig);
                } catch (JSONException ex) {
                     NetgearUtils.showLog(logTag, "print exception4 : " + ex.getMessage());
                }
            }
        }

        // Description copy and adapter binding happen here; markDisabledPorts then flags disabled
        // ports and binds the adapter a second time.
        refreshPortList(mListPoePortConfig);
        if (switchPortList != null) {
            markDisabledPorts(switchPortList);
        }
    }

    /**
     * For each row, scans the whole switchPortList and copies getPortDesc from every entry whose
     * port name equals the row's port id, so with duplicate names the last match wins; each
     * non-matching pair logs a mismatch. Whenever the list is non-null a new PoePortListAdapter is
     * created, with this fragment passed in, and set on mLvPortList.
     */
    private void refreshPortList(ArrayList<PoePortConfigModel> mReceivedList) {
        PoePortListAdapter mPoeLanAdapter = null;
        if (mReceivedList != null) {
            for (int i = 0; i < mReceivedList.size(); i++) {
                PoePortConfigModel mRow = mReceivedList.get(i);
                if (switchPortList != null) {
                    for (int j = 0; j < switchPortList.size(); j++) {
                        PortSingleMembersModel mPortListModel = switchPortList.get(j);
                        if (mPortListModel.getPortName().equals(mRow.getPortId())) {
                            mRow.setPortDesc(mPortListModel.getPortDesc());
                            mReceivedList.set(i, mRow);
                        } else
                            NetgearUtils.showLog(logTag, "port id mismatch");
                    }
                } else
                    NetgearUtils.showLog(logTag, "mReceivedList is NULL ");
            }
        } else
            NetgearUtils.showLog(logTag, "mListPoePortConfig is NULL");

        if (mReceivedList != null) {
            mPoeLanAdapter = new PoePortListAdapter(mActivity, mReceivedList, this, AppConstants.VIEW_TYPE_POE_ENABLE);
            mLvPortList.setAdapter(mPoeLanAdapter);
        }
    }

    /**
     * Marks a row disabled when the argument list has an entry with the same port name whose
     * isPortEnabled is false. It only ever sets the flag to true, so a row disabled earlier stays
     * disabled. refreshPortList runs in every case; with a null list it only logs.
     */
    private void markDisabledPorts(ArrayList<PortSingleMembersModel> mList) {
        if (mListPoePortConfig != null && mList != null) {
            for (int i = 0; i < mListPoePortConfig.size(); i++) {
                if (!mList.isEmpty()) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (mListPoePortConfig.get(i).getPortId().equals(mList.get(j).getPortName())) {
                            if (!mList.get(j).isPortEnabled()) {
                                // Disabled rows are also left untouched by the select-all toggle
                                // in onCheckedChanged.
                                mListPoePortConfig.get(i).setDisable(true);   //set the switch on ui as disable
                            }
                        }
                    }
                }
            }
        }
        refreshPortList(mListPoePortConfig);
    }

    /**
     * Fills the inherited heading, description and button texts, then adds the select-all row as a
     * ListView header.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mActivity = getActivity();
        if (mActivity != null)
            mTvHeadingLeft.setText(mActivity.getResources().getString(R.string.txt_heading_screen_power_cycle));
        mTvDescription.setVisibility(View.VISIBLE);
        mTvDescription.setText(mActivity.getString(R.string.txt_heading_description_power_cycle));
        mLLSaveButton.setText(mActivity.getResources().getString(R.string.start_power_cycle));
        ViewGroup mSelectAllLayout = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.select_all_layout, mLvPortList, false);
        selectAllCheckBox = mSelectAllLayout.findViewById(R.id.mCbSelectAll);
        // Added with isSelectable false, so the header takes no item clicks; it occupies ListView
        // position 0 and the port rows follow it.
        mLvPortList.addHeaderView(mSelectAllLayout, null, false);
    }

    /**
     * Sets every non-disabled row to the new checked state, leaves disabled rows as they are, and
     * rebinds the adapter so the list shows the change. For example, with ports 1 to 4 and port 2
     * disabled, checking the box ticks 1, 3 and 4 only.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (mListPoePortConfig != null) {
                for (int i = 0; i < mListPoePortConfig.size(); i++) {
                    if (!mListPoePortConfig.get(i).isDisable())
                        mListPoePortConfig.get(i).setChecked(true);
                }
                refreshPortList(mListPoePortConfig);
            }
        } else {
            if (mListPoePortConfig != null) {
                for (int i = 0; i < mListPoePortConfig.size(); i++) {
                    if (!mListPoePortConfig.get(i).isDisable())
                        mListPoePortConfig.get(i).setChecked(false);
                }
                refreshPortList(mListPoePortConfig);
            }
        }
    }

    /**
     * Runs the inherited click handling first, then submits whatever rows are checked.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        submitCheckedPorts();
    }

    /**
     * Order matters: arguments must be read before fetchPortConfig builds its URL from
     * strDeviceId. Returns the inherited view field rather than inflating a new view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getBundleData();
        manageHeaderView();
        fetchPortConfig();
        setSelectAllListener(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the MainDashBoard footer and header each time the fragment resumes.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    /**
     * Sets the select-all box to the given state without running onCheckedChanged: the listener is
     * detached around setChecked and reattached, so the rows are not rewritten.
     */
    public void updateSelectAllLayout(boolean isAllChecked) {
        if (isAllChecked) {
            setSelectAllListener(false);
            selectAllCheckBox.setChecked(true);
            setSelectAllListener(true);
        } else {
            setSelectAllListener(false);
            selectAllCheckBox.setChecked(false);
            setSelectAllListener(true);
        }
    }

    // Either dialog button leaves the screen
    private ChoiceDialogClickListener createBackPressListener() {
        return new ChoiceDialogClickListener() {
            @Override
            public void onClickOfNegative() {
                mActivity.onBackPressed();
            }

            @Override
            public void onClickOfPositive() {
                mActivity.onBackPressed();
            }
        };
    }

    /**
     * Callbacks for the GET sent by fetchPortConfig.
     */
    private WebAPIStatusListener createStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                // objects[0] is taken as the message; the dialog's buttons leave the screen.
                if (objects != null) {
                    String strErrMsg = (String) objects[0];
                    CustomDialogBuilder mCustomBuilder = new CustomDialogBuilder.Builder()
                            .title(mActivity.getResources().getString(R.string.poe))
                            .boolIsNeedToShowTitle(true)
                            .strMsg(strErrMsg)
                            .boolIsNeedToMessage(true)
                            .btnMsg(mActivity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(createBackPressListener())
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(mCustomBuilder);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                if (objects != null) {
                    // objects[3] is read as the session-expired flag; when true the same GET is
                    // sent again, otherwise objects[0] is shown in a dialog whose buttons leave
                    // the screen.
                    boolean isSessionExpired = (boolean) objects[3];
                    if (isSessionExpired) {
                        fetchPortConfig();
                    } else {
                        String strErrMsg = (String) objects[0];
                        NetgearUtils.hideProgressDialog();
                        NetgearUtils.showLog(logTag, "get status false");
                        CustomDialogBuilder mCustomBuilder = new CustomDialogBuilder.Builder()
                                .title(mActivity.getResources().getString(R.string.poe))
                                .boolIsNeedToShowTitle(true)
                                .strMsg(strErrMsg)
                                .boolIsNeedToMessage(true)
                                .btnMsg(mActivity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(createBackPressListener())
                                .boolIsNeedToShowCrossButton(true)
                                .build();
                        showCustomDialog(mCustomBuilder);
                    }
                }
            }

            @Override
            public void trueStatus(Object... objects) {

                try {
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    JSONObject mResponse;
                    if (objects != null) {
                        // The response is the first element of the Object[] held in objects[2];
                        // any other shape throws a ClassCastException, which the catch logs,
                        // leaving the list unfilled.
                        mResponse = (JSONObject) (((Object[]) objects[2])[0]);
                        NetgearUtils.hideProgressDialog();
                        parsePortConfig(mResponse);
                    }
                } catch (Exception ex) {
                         NetgearUtils.showLog(logTag, "print exception3 : " + ex.getMessage());
                }
            }
        };
    }

    /**
     * Callbacks for the POST sent by applyPortConfig; failureStatus and falseStatus hide its
     * progress dialog at once, trueStatus only when objects is non-null.
     */
    private WebAPIStatusListener createConfigListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                NetgearUtils.hideProgressDialog();
                NetgearUtils.showLog(logTag, "response is fail");

                if (objects != null) {
                    String responseMsg = (String) objects[0];
                    NetgearUtils.showLog(logTag, " Response : " + responseMsg);
                    // Passes null as the click listener, unlike the other dialogs here, whose OK
                    // button goes back.
                    CustomDialogBuilder mCustomBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(responseMsg)
                            .boolIsNeedToMessage(true)
                            .btnMsg(mActivity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(mCustomBuilder);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                if (objects != null) {
                    // On session expiry the same POST is repeated with the current checkedPorts;
                    // otherwise the message is shown, where OK goes back and the other button does
                    // nothing.
                    boolean isSessionExpired = (boolean) objects[3];
                    if (isSessionExpired) {
                        applyPortConfig();
                    } else {
                        String strErrMsg = (String) objects[0];
                        CustomDialogBuilder mCustomBuilder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(strErrMsg)
                                .boolIsNeedToMessage(true)
                                .btnMsg(mActivity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                                    @Override
                                    public void onClickOfNegative() {
                                        // Do nothing.
                                    }

                                    @Override
                                    public void onClickOfPositive() {
                                        mActivity.onBackPressed();    // Redirect to the previous fragment.
                                    }
                                })
                                .boolIsNeedToShowCrossButton(true)
                                .build();
                        showCustomDialog(mCustomBuilder);
                    }
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                try {
                    if (objects != null) {
                        // objects[0] is the message and objects[1] a code; when the code is "9000"
                        // the server message is replaced by a localized applied-configuration
                        // text.
                        String strMessage = (String) objects[0];
                        String strErrMsg = (String) objects[1];
                        if (strErrMsg.equals("9000"))
                            strMessage = getString(R.string.your_configuration_has_been_applied_it_my_take_some_time_to_reflect);
                        NetgearUtils.hideProgressDialog();
                        CustomDialogBuilder mCustomBuilder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(strMessage)
                                .boolIsNeedToMessage(true)
                                .btnMsg(mActivity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                                    @Override
                                    public void onClickOfNegative() {
                                        // Do nothing.
                                    }

                                    @Override
                                    public void onClickOfPositive() {
                                        mActivity.onBackPressed();    // Redirect to the previous screen.
                                    }
                                })
                                .boolIsNeedToShowCrossButton(true)
                                .build();
                        showCustomDialog(mCustomBuilder);
                    } else {
                        NetgearUtils.showLog(logTag, "arguments are null");
                    }
                } catch (Exception ex) {
                    NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
                }
            }
        };
    }
}
