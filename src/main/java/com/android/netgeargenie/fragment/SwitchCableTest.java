/*
 * Lets the user pick switch ports and start a cable test on them. onCreateView reads the device
 * name, device id and port model list from the arguments. It draws one port row per copied port
 * and wires the test button. The public updateActivePortList keeps the selectedPorts list. A
 * button press with a selection shows a confirmation dialog, and its OK posts a JSON command with
 * the selected port ids. The response listener resends on a token failure and shows a dialog on
 * errors or status code 9001. Otherwise it drains the selection, redraws the rows and pushes
 * CableTestResult.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.inflater.InflaterMultiSwitchPorts;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SwitchPortControl;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchCableTest extends BaseFragment implements View.OnClickListener {
    private final String logTag = SwitchCableTest.class.getSimpleName();
    private View rootView;
    private LinearLayout portsLayout;
    private String deviceName = "";
    private String deviceId = "";
    /**
     * Port models from the arguments; stays null when the "switch_port_list" key or its value is
     * missing.
     */
    private ArrayList<SwitchPortMembersModel> switchPortList;
    /**
     * Ids of the ports chosen for testing; null until the first port is selected, then emptied by
     * drainSelectedPorts after a successful request.
     */
    private ArrayList<String> selectedPorts;
    /**
     * Working copy of switchPortList used to draw the rows; it is rebuilt from a fresh copy after
     * each successful test.
     */
    private List<SwitchPortMembersModel> portList;
    private Button testButton;
    /**
     * Taken from MainDashBoard.mActivity in initViews and used for resources, dialogs, the
     * snackbar and the session lookup.
     */
    private Activity activity;
    private SwitchPortControl portControl;
    private Fragment fragment;

    /**
     * This method is used to display the confirmation dialog before proceeding test
     * on the switch ports.
     */
    private void showSendConfirmDialog() {
        // Only OK and a cross button are shown; the negative callback is empty, so closing the
        // dialog just dismisses it.
        showCustomDialog(new CustomDialogBuilder.Builder().title("").
                boolIsNeedToShowTitle(false).
                strMsg(activity.getResources().getString(R.string.cable_test_send_interrupt_message)).
                boolIsNeedToMessage(true).
                btnMsg(activity.getResources().getString(R.string.ok)).
                boolIsNeedToShowOKBtn(true).
                choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfNegative() {
                    }

                    @Override
                    public void onClickOfPositive() {
                        /** Here send the test request for the selected ports **/
                        sendCableTestRequest(deviceId, selectedPorts);
                    }
                }).
                boolIsNeedToShowCrossButton(true).
                build());
    }

    /**
     * This method is used to get the bundle data
     */
    private void getBundleData() {
        // Each key is read only when present, so missing keys leave deviceName and deviceId as ""
        // and switchPortList as null.
        if (getArguments() != null) {
            if (getArguments().containsKey("deviceName")) {
                deviceName = getArguments().getString("deviceName");
            }

            if (getArguments().containsKey("device_id")) {
                deviceId = getArguments().getString("device_id");
            }

            if (getArguments().containsKey("switch_port_list")) {
                if (getArguments().getSerializable("switch_port_list") != null) {
                    switchPortList = (ArrayList<SwitchPortMembersModel>) getArguments().getSerializable("switch_port_list");
                }
            }
        }
    }

    /**
     * This is used to get the ArrayList of PortId and
     * clear the list finally.
     */
    private ArrayList<String> drainSelectedPorts() {
        // Returns a copy so that clearing selectedPorts does not empty the result; for example
        // ["3","5"] returns ["3","5"] and leaves selectedPorts empty, while a null or empty
        // selection returns an empty list.
        ArrayList<String> mPortIdList = new ArrayList<>();

        if (selectedPorts != null) {
            if (!selectedPorts.isEmpty()) {
                for (String portName : selectedPorts) {
                    mPortIdList.add(portName);
                }
                selectedPorts.clear();
            }
        }
        return mPortIdList;
    }

    /**
     * This method is used to create the JSON for cable test.
     */
    private JSONObject buildCableTestRequest(ArrayList<String> portIdArray) {
        // Produces {"deviceInfo":{"command":{"type":20,"portId":[...]}}}; for ids ["3","5"] the
        // portId array becomes [3,5] after NetgearUtils.convertStringToInt.
        JSONObject dataObject = new JSONObject();
        JSONObject deviceInfoObject = new JSONObject();
        JSONObject commandObject = new JSONObject();
        JSONArray portIdJsonArray = new JSONArray();

        try {
            ArrayList<String> ports = new ArrayList<>();
            ports.addAll(portIdArray);
            for (int i = 0; i < ports.size(); i++) {
                portIdJsonArray.put(NetgearUtils.convertStringToInt(ports.get(i)));
            }

            commandObject.put("type", 20);
            commandObject.put("portId", portIdJsonArray);
            deviceInfoObject.put("command", commandObject);
            dataObject.put("deviceInfo", deviceInfoObject);
        } catch (JSONException pE) {
            NetgearUtils.showLog(logTag, "print exception : " + pE.getMessage());
        }
        return dataObject;
    }

    /**
     * This method is used to create the UI View.
     */
    private void initViews() {
        activity = MainDashBoard.mActivity;
        fragment = this;
        portControl = new SwitchPortControl();

        portsLayout = rootView.findViewById(R.id.switch_ports_ll);
        testButton = rootView.findViewById(R.id.test_selected_ports_btn);
        // The null check below guards a null copy, for example when no port list came in the
        // arguments.
        portList = portControl.copyPortList(switchPortList);

        if (portList != null) {
            for (int index = 0; index < portList.size(); index++) {
                // Each row is built with this fragment, the port model, the activity and a false
                // flag.
                portsLayout.addView(new InflaterMultiSwitchPorts(fragment, portList.get(index), activity, false).getView());
            }
        } else {
            NetgearUtils.showErrorLog(logTag, " Port List is null");
        }
    }

    /**
     * This method is used to redirect to result page.
     */
    private void openCableTestResult() {
        // Drained before the rows are redrawn, so CableTestResult gets the ids of this test and
        // the next selection starts empty.
        ArrayList<String> portIdArray = drainSelectedPorts();
        portList = new ArrayList<>();
        portList = portControl.copyPortList(switchPortList);
        // Old rows are removed first; without this the redraw would append a second set of rows.
        portsLayout.removeAllViews();
        if (portList != null) {
            for (int index = 0; index < portList.size(); index++) {
                portsLayout.addView(new InflaterMultiSwitchPorts(fragment, portList.get(index), activity, false).getView());
            }
        } else {
            NetgearUtils.showErrorLog(logTag, " Port List is null");
        }

        Bundle args = new Bundle();
        args.putString("deviceName", deviceName);
        args.putString("device_id", deviceId);
        // Here the "switch_port_list" key carries a list of port id strings, unlike the model list
        // this fragment reads under the same key.
        args.putStringArrayList("switch_port_list", portIdArray);

        Fragment fragment = new CableTestResult();
        fragment.setArguments(args);

        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    /**
     * This is used to send the cable test request.
     */
    private void sendCableTestRequest(String deviceId, ArrayList<String> selectedPorts) {
        // The URL is the base API URL, then device/v2/config/, the device id, /SW/cabletest/ and
        // the session's cloud id; device id "abc" and cloud id "u1" give
        // ...device/v2/config/abc/SW/cabletest/u1.
        String url = AppConstants.WEBSERVICE_API_URL + "device/v2/config/" + deviceId
                + "/SW/cabletest/" + SessionManager.getInstance(activity).getUserOneCloudID();

        url = url.trim();

        JSONObject jsObjRequest = buildCableTestRequest(selectedPorts);
        ApiJsonObjectRequestBuilder requestBuilder = new ApiJsonObjectRequestBuilder.Builder().
                methodType(Request.Method.POST).
                url(url).jObjRequest(jsObjRequest).
                isShowDialog(true).
                loaderMsg(activity.getResources().getString(R.string.please_wait)).
                contentType("application/json").
                headerType(AppConstants.ACCOUNT_HEADER).
                build();

        // The listener captures the same device id and list, so a resend after a token failure
        // posts the same request again.
        callAPI(requestBuilder, createStatusListener(deviceId, selectedPorts));
    }

    /**
     * This method is used to manage the header view.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(null,
                rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true,
                activity.getResources().getString(R.string.cable_test));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.alarm, "");
    }

    @Override
    /**
     * This method is used to listen the click listeners.
     */
    public void onClick(View v) {
        // Any click on the registered button lands here; the dialog opens only when at least one
        // port is selected, and a null or empty selection shows a snackbar instead.
        if (selectedPorts != null && !selectedPorts.isEmpty()) {
            showSendConfirmDialog();
        } else {
            NetgearUtils.showSnackBar(activity, activity.getResources().getString(R.string.select_port_to_cable_test));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cable_test, container, false);

        // The arguments must be read before initViews, which copies switchPortList, and after
        // inflation, since later steps look up views in rootView.
        getBundleData();
        initViews();
        manageHeaderView();
        HeaderViewManager.getInstance().setProgressLoader(false, false);
        // Must follow initViews, which assigns testButton.
        assignClicks();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard footer and header on every resume while this screen is shown.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    /**
     * This method is used to update the selected port list when
     * the user toggles a switch port button.
     *
     * @param portId     the port that was toggled
     * @param isSelected true to add the port, false to remove it
     */
    public void updateActivePortList(String portId, boolean isSelected) {
        // Selecting appends without checking for an existing entry, and deselecting removes only
        // the first matching id.
        NetgearUtils.showLog(logTag, " Update Port");

        if (selectedPorts != null) {
            for (String id : selectedPorts) {
                NetgearUtils.showLog(logTag, " Before Updated list : " +
                        id + " List Size : " + selectedPorts.size());
            }

            if (isSelected) {
                selectedPorts.add(portId);
            } else {
                if (selectedPorts.contains(portId)) {
                    NetgearUtils.showLog(logTag, "Port Name Removed");
                    selectedPorts.remove(portId);
                }
            }

            for (String id : selectedPorts) {
                NetgearUtils.showLog(logTag, " After Updated list : " +
                        id + " List Size : " + selectedPorts.size());
            }
        } else {
            // With no list yet, a deselect does nothing and a select creates the list with that
            // one id.
            if (isSelected) {
                selectedPorts = new ArrayList<>();
                selectedPorts.add(portId);
            }
        }
    }

    private void assignClicks() {
        testButton.setOnClickListener(this);
    }

    /**
     * This methods provides the method to control the response
     * from the webservice
     */
    private WebAPIStatusListener createStatusListener(String deviceId, ArrayList<String> selectedPorts) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... result) {
                NetgearUtils.hideProgressDialog();
                // Shows result[0] as the error text; a null result skips the dialog.
                if (result != null) {
                    String errorMessage = (String) result[0];
                    CustomDialogBuilder builder = new CustomDialogBuilder.Builder().
                            title("").boolIsNeedToShowTitle(false).
                            strMsg(errorMessage).
                            boolIsNeedToMessage(true).
                            btnMsg(activity.getResources().getString(R.string.ok)).
                            boolIsNeedToShowOKBtn(true).
                            choiceDialogClickListener(null).
                            boolIsNeedToShowCrossButton(true).
                            build();
                    showCustomDialog(builder);
                }
            }

            @Override
            public void falseStatus(Object... result) {
                NetgearUtils.hideProgressDialog();
                String message = (String) result[0];
                // result[3] flags a token failure; when true the same request is resent, with no
                // limit on how many times.
                boolean isTokenFailed = (Boolean) result[3];

                if (isTokenFailed) {
                    sendCableTestRequest(deviceId, selectedPorts);
                } else {
                    CustomDialogBuilder builder = new CustomDialogBuilder.Builder().title("").
                            boolIsNeedToShowTitle(false).
                            strMsg(message).
                            boolIsNeedToMessage(true).
                            btnMsg(activity.getResources().getString(R.string.ok)).
                            boolIsNeedToShowOKBtn(true).
                            choiceDialogClickListener(null).
                            boolIsNeedToShowCrossButton(true).
                            build();
                    showCustomDialog(builder);
                }
            }

            @Override
            public void trueStatus(Object... result) {
                NetgearUtils.hideProgressDialog();

                try {
                    String strMessage = (String) result[0];
                    String statusCode = (String) result[1];

                    // A null status code shows nothing; "9001" shows a dialog whose OK leaves the
                    // screen; any other code opens the result screen.
                    if (statusCode != null) {
                        if (statusCode.equalsIgnoreCase("9001")) {
                            CustomDialogBuilder builder = new CustomDialogBuilder.Builder().title("").
                                    boolIsNeedToShowTitle(false).
                                    strMsg(strMessage).
                                    boolIsNeedToMessage(true).
                                    btnMsg(activity.getResources().getString(R.string.ok)).
                                    boolIsNeedToShowOKBtn(true).
                                    choiceDialogClickListener(new ChoiceDialogClickListener() {
                                        @Override
                                        public void onClickOfNegative() {

                                        }

                                        @Override
                                        public void onClickOfPositive() {
                                            activity.onBackPressed();
                                        }
                                    }).
                                    boolIsNeedToShowCrossButton(true).
                                    build();
                            showCustomDialog(builder);
                        } else {
                            openCableTestResult();
                        }
                    }
                } catch (Exception pE) {
                    NetgearUtils.showLog(logTag, "print exception : " + pE.getMessage());
                }
            }
        };
    }
}
