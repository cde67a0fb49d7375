/*
 * Shows which devices are attached to the ports of one switch. The screen reads the switch
 * identity and a list of its ports from the fragment arguments, draws its own header and list,
 * then asks the monitoring service for connected neighbours. A successful response is parsed into
 * per-port neighbour records. These are matched by port name onto copies of the argument ports,
 * and the enriched copies become the list's data. Tapping a row opens the port status screen with
 * the switch details and that row's port. The header progress loader is switched on before the
 * request and off once a final outcome arrives.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.ConnectedNeighbourListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetDeviceInfoArrayListModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.PortsStatus;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectedNeighbourFragment extends BaseFragment {
    private final String TAG = ConnectedNeighbourFragment.class.getSimpleName();
    private View rootView;
    /**
     * Filled from the fragment arguments by getBundleData. Each keeps its empty default when its
     * key is absent, and all four are forwarded to the port status screen on a row tap.
     */
    private String serialNo = "";
    private String deviceName = "";
    private String deviceModel = "";
    private String deviceId = "";
    private Activity activity;
    private ListView neighbourListView;
    /**
     * Read from the arguments and passed on unchanged to the port status screen; nothing here
     * reads its contents.
     */
    private ArrayList<SwitchPortMembersModel> switchPortList = new ArrayList<>();
    /**
     * Backing data for the list. It holds copies of the argument ports, which
     * matchPortsWithNeighbours enriches in place before handing the same list to the adapter, so a
     * row position is also an index into this list.
     */
    private ArrayList<PortSingleMembersModel> poePortList = new ArrayList<>();
    /**
     * Stays null until a non-empty neighbour response has been matched; openPortStatus checks for
     * null before reading from it.
     */
    private ConnectedNeighbourListAdapter neighbourListAdapter;


    /**
     * Starts the neighbour request only when the device is online. Otherwise it clears the loader
     * and shows a no-connection alert, and no callback will run. The falseStatus retry path also
     * calls this method, so a retry re-checks connectivity.
     */
    private void fetchConnectedNeighbours() {
        if (NetgearUtils.isOnline(activity))
        {
            HeaderViewManager.getInstance().setProgressLoader(true, true);
            // The URL is composed from the switch serial and the user's cloud id. For example,
            // serial S1 and id U1 give WEBSERVICE_API_URL +
            // "monitoring/v1/S1/SW/connectedNeighbors/U1".
            String finalUrl = AppConstants.WEBSERVICE_API_URL + "monitoring/v1/" + serialNo +
                    "/SW/connectedNeighbors/" + SessionManager.getInstance(activity).getUserOneCloudID();
            finalUrl = finalUrl.trim();

            // A GET with no body. The builder's own dialog is turned off because this screen shows
            // the header loader instead.
            ApiJsonObjectRequestBuilder request = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET).url(finalUrl)
                    .jObjRequest(null).isShowDialog(false)
                    .isUseSupportUserId(true).contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER).build();
            callAPI(request, createStatusListener());
        }
        else
        {
            // The loader is cleared here as well, so an offline retry from falseStatus does not
            // leave it spinning.
            HeaderViewManager.getInstance().setProgressLoader(false, true);
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * The callbacks read positional parameters: params[2] is an array whose first element is the
     * response JSON, params[3] is the retry flag, and params[0] is the error message.
     */
    private WebAPIStatusListener createStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                HeaderViewManager.getInstance().setProgressLoader(false, true);
                if (params != null) {
                    // Unpacks the response object from the nested array; a different layout would
                    // throw a ClassCastException here.
                    Object[] objArr = (Object[]) params[2];
                    JSONObject response = (JSONObject) objArr[0];

                    List<GetDeviceInfoArrayListModel> getDeviceInfoArrayList = parseNeighbours(response);
                    // An empty result never reaches matching, so no adapter is set and the list
                    // stays blank.
                    if (!getDeviceInfoArrayList.isEmpty()) {
                        matchPortsWithNeighbours(getDeviceInfoArrayList);
                    }
                }
            }

            @Override
            public void falseStatus(Object... params) {
                if (params != null) {
                    // When the flag is true the same request is issued again and no error is
                    // shown. The loader then stays under fetchConnectedNeighbours' control.
                    boolean mIsNeedtoCallAgain = (boolean) params[3];
                    if (mIsNeedtoCallAgain) {
                        fetchConnectedNeighbours();
                    } else {
                        HeaderViewManager.getInstance().setProgressLoader(false, true);
                        // Error case
                        String errorMsg = (String) params[0];
                        CustomDialogBuilder builder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(errorMsg)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null)
                                .boolIsNeedToShowCrossButton(true).build();
                        showCustomDialog(builder);
                    }
                }
            }

            @Override
            public void failureStatus(Object... params) {
                // Transport-level failures always end the loader and show the message in a
                // dismissible dialog; no retry is attempted.
                if (params != null) {
                    HeaderViewManager.getInstance().setProgressLoader(false, true);
                    // Error case
                    String errorMsg = (String) params[0];
                    CustomDialogBuilder builder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(errorMsg)
                            .boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true).build();
                    showCustomDialog(builder);
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    private void getBundleData() {
        Bundle bd = getArguments();
        if (bd != null) {
            if (bd.containsKey("serialNo")) {
                serialNo = bd.getString("serialNo");
            }

            if (bd.containsKey("deviceName")) {
                deviceName = bd.getString("deviceName");
            }

            if (bd.containsKey("device_model")) {
                deviceModel = bd.getString("device_model");
            }

            if (bd.containsKey("device_id")) {
                deviceId = bd.getString("device_id");
            }

            if (bd.containsKey("switch_port_list")) {
                // The cast is unchecked; a payload of another type would fail later, when elements
                // are read.
                switchPortList = (ArrayList<SwitchPortMembersModel>) bd.getSerializable("switch_port_list");
            }

            // POE Ports
            loadPoePortList(bd);
        }
    }

    @SuppressWarnings("unchecked")
    private void loadPoePortList(Bundle bd) {
        if (bd.containsKey("SWITCH_POE_PORT_LIST")) {
            List<PortSingleMembersModel> pd = (ArrayList<PortSingleMembersModel>) bd.getSerializable("SWITCH_POE_PORT_LIST");
            if (pd != null) {
                poePortList = new ArrayList<>();
                PortSingleMembersModel singlePort;
                for (PortSingleMembersModel p : pd) {
                    singlePort = new PortSingleMembersModel();
                    singlePort.setDeviceID(p.getDeviceID());
                    singlePort.setPortEnabled(p.isPortEnabled());
                    singlePort.setPortName(p.getPortName());
                    singlePort.setPortDesc(p.getPortDesc());
                    // Selection always starts cleared; matchPortsWithNeighbours sets it to true
                    // only for ports that have a neighbour.
                    singlePort.setPortSelected(false);
                    singlePort.setPortNeedToShow(p.isPortNeedToShow());
                    singlePort.setPortType(p.getPortType());
                    singlePort.setPortState(p.getPortState());
                    singlePort.setInitialisedState(p.getInitialisedState());
                    singlePort.setError(p.isError());
                    singlePort.setIntFType(p.getIntFType());
                    singlePort.setDirection(p.getDirection());
                    singlePort.setAlreadyMember(p.isAlreadyMember());
                    singlePort.setPowered(p.isPowered());
                    singlePort.setSfpPlusPort(p.isSfpPlusPort());

                    poePortList.add(singlePort);
                }
            }
        }
    }

    /**
     * Must run after getBundleData, because it writes deviceName into the title view.
     */
    private void initViews() {
        activity = MainDashBoard.mActivity;

        // Allow all operations on the current thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        TextView tv_device_name = (TextView) rootView.findViewById(R.id.device_name_tv);
        neighbourListView = (ListView) rootView.findViewById(R.id.connected_neighbour_list);

        tv_device_name.setText(deviceName);
        // Row taps are forwarded to openPortStatus with the tapped position.
        neighbourListView.setOnItemClickListener((parent, view, position, id) -> openPortStatus(parent, view, position, id));
    }

    /**
     * Builds the arguments for PortsStatus from the switch fields and the tapped port, then pushes
     * it onto the device tab. The position indexes poePortList directly, which is also the list
     * given to the adapter.
     */
    private void openPortStatus(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceName", deviceName);
        bundle.putString("device_model", deviceModel);
        bundle.putString("serialNo", serialNo);
        bundle.putString("device_id", deviceId);
        bundle.putSerializable("switch_port_list", switchPortList);
        bundle.putSerializable("model", poePortList.get(position));

        String portName;
        String portDesc;
        // This local shadows the field deviceName. The earlier bundle.putString("deviceName", ...)
        // still used the field because the local did not yet exist.
        String deviceName;

        portName = "";
        portDesc = "";
        deviceName = "";

        // Without an adapter the three values remain empty strings.
        if (neighbourListAdapter != null) {
            PortSingleMembersModel portSingleMembersModel = (PortSingleMembersModel) neighbourListAdapter.getItem(position);
            portName = portSingleMembersModel.getPortName();
            deviceName = portSingleMembersModel.getDeviceName();
            portDesc = portSingleMembersModel.getPortDesc();
        }

        // Send port number and its description and if its a linked port then linked device name
        bundle.putString("portId", portName);
        // The key "portId" carries the port's name, while "portName" carries the neighbour device
        // name taken from the row.
        bundle.putString("portDesc", portDesc);
        bundle.putString("portName", deviceName);
        Fragment portStatusFragment = new PortsStatus();
        portStatusFragment.setArguments(bundle);
        // The true argument is passed through to pushFragments unchanged.
        MainDashBoard.getInstance().pushFragments("tab_device_bar", portStatusFragment, (true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The order matters. Arguments are read before the views use deviceName, and the header is
        // built before the request so the loader has a header to appear in. The fetch runs last,
        // once serialNo and the list view exist.
        activity = MainDashBoard.mActivity;
        rootView = inflater.inflate(R.layout.connected_neighbours, container, false);
        getBundleData();
        initViews();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();

        // Each time the view is created a new request is made, and its result replaces the
        // adapter.
        fetchConnectedNeighbours();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's shared footer and header, since this screen draws its own header
        // on rootView.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    /**
     * Walks response → deviceMonitoringInfo → connectedNeighborsList. A missing level gives an
     * empty list. If any element fails to parse, the exception is caught here before the
     * assignment completes, so the whole result is an empty list and no partial list is returned.
     */
    private List<GetDeviceInfoArrayListModel> parseNeighbours(JSONObject response) {
        List<GetDeviceInfoArrayListModel> getDeviceInfoArrayList = new ArrayList<>();
        if (response != null) {
            try {
                if (response.has("deviceMonitoringInfo")) {
                    JSONObject deviceMonitoringInfo = response.optJSONObject("deviceMonitoringInfo");
                    if (deviceMonitoringInfo != null) {

                        if (deviceMonitoringInfo.has("connectedNeighborsList")) {
                            JSONArray connectedNeighborsArray = deviceMonitoringInfo.optJSONArray("connectedNeighborsList");
                            getDeviceInfoArrayList = parseNeighbourArray(connectedNeighborsArray);
                        }
                    } else {
                        NetgearUtils.showErrorLog(TAG, "deviceMonitoringInfo null");
                    }
                } else {
                    NetgearUtils.showErrorLog(TAG, "response is null");
                }
            } catch (Exception e) {
                NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            }
        }

        return getDeviceInfoArrayList;
    }

    /**
     * Throws JSONException if an element is not a JSON object. The exception is caught by
     * parseNeighbours.
     */
    private List<GetDeviceInfoArrayListModel> parseNeighbourArray(JSONArray connectedNeighborsArray) throws JSONException {
        List<GetDeviceInfoArrayListModel> getDeviceInfoArrayList = new ArrayList<>();
        if (connectedNeighborsArray != null) {
            for (int i = 0; i < connectedNeighborsArray.length(); i++) {
                if (connectedNeighborsArray.get(i) != null) {
                    // Each array element yields exactly one record, in array order.
                    GetDeviceInfoArrayListModel getDeviceInfoArrayListModel = parseNeighbour(connectedNeighborsArray.getJSONObject(i));
                    getDeviceInfoArrayList.add(getDeviceInfoArrayListModel);
                }
            }
        } else {
            NetgearUtils.showErrorLog(TAG, "connectedNeighborsArray is null");
        }
        return getDeviceInfoArrayList;
    }

    /**
     * Sets the header on this fragment's own view, with the screen title, the switch name as
     * subtitle and a back icon on the left.
     */
    private void manageHeaderView() {
        // Initialize the header view
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null,
                rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true,
                activity.getResources().getString(R.string.Connected_Neighbors));
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
    }

    /**
     * Builds one record per port. The VLAN list, the port id and every neighboursInfo entry are
     * added only when their keys are present. A missing portId leaves the record's id unset, and
     * matchPortsWithNeighbours compares that id.
     */
    private GetDeviceInfoArrayListModel parseNeighbour(JSONObject jsonObject) throws JSONException {
        GetDeviceInfoArrayListModel getDeviceInfoArrayListModel;
        getDeviceInfoArrayListModel = new GetDeviceInfoArrayListModel();
        if (jsonObject != null) {
            if (jsonObject.has("vlans")) {
                JSONArray vlansArr = jsonObject.optJSONArray("vlans");
                String vLANList = joinVlans(vlansArr);
                getDeviceInfoArrayListModel.setVlanList(vLANList);
            }

            // Port Id
            if (jsonObject.has("portId")) {
                getDeviceInfoArrayListModel.setPortId(jsonObject.optString("portId"));
            }

            if (jsonObject.has("neighboursInfo")) {
                // Unlike the optional read of vlans, getJSONArray throws if neighboursInfo is not
                // an array, so parsing stops and parseNeighbours returns an empty list.
                JSONArray switchNeighborsLInfoArray = jsonObject.getJSONArray("neighboursInfo");
                if (switchNeighborsLInfoArray.length() > 0) {
                    for (int i = 0; i < switchNeighborsLInfoArray.length(); i++) {
                        GetDeviceInfoArrayListModel.NeighboursInfo neighboursInfoList = new GetDeviceInfoArrayListModel.NeighboursInfo();
                        JSONObject neighbourJsonObject = switchNeighborsLInfoArray.optJSONObject(i);
                        if (neighbourJsonObject.has("portMacAddress")) {
                            neighboursInfoList.setPortMacAddress(neighbourJsonObject.optString("portMacAddress"));
                        }
                        if (neighbourJsonObject.has("portName")) {
                            neighboursInfoList.setPortName(neighbourJsonObject.optString("portName"));
                        }
                        if (neighbourJsonObject.has("mgmtIpAddress")) {
                            neighboursInfoList.setMgmtIpAddress(neighbourJsonObject.optString("mgmtIpAddress"));
                        }
                        // Entries keep their response order; matching later uses only the first
                        // one.
                        getDeviceInfoArrayListModel.neighboursInfoList.add(neighboursInfoList);
                    }
                }
            }
        }
        return getDeviceInfoArrayListModel;
    }

    /**
     * Joins the array elements with commas, for example [10, 20, 30] gives "10,20,30". An empty
     * array yields an empty string, and so does a null array.
     */
    private String joinVlans(JSONArray vLANArrays) {
        String vLANList = "";
        if (vLANArrays != null) {
            StringBuilder port_vlan_list = new StringBuilder();
            for (int i = 0; i < vLANArrays.length(); i++) {
                // The first element seeds the builder so that the separator is written only
                // between elements.
                if (i == 0) {
                    port_vlan_list = new StringBuilder(vLANArrays.opt(i).toString());
                } else {
                    port_vlan_list.append(",").append(vLANArrays.opt(i).toString());
                }
            }
            vLANList = port_vlan_list.toString();
        }
        return vLANList;
    }

    /**
     * Compares every port with every neighbour record, which is O(ports × records). Several
     * records with the same portId overwrite one another, so the last one wins. Unmatched ports
     * stay in the list with the values copied in loadPoePortList.
     */
    private void matchPortsWithNeighbours(List<GetDeviceInfoArrayListModel> getDeviceInfoArrayList) {
        PortSingleMembersModel singleMember;
        // With no ports from the arguments there is nothing to show, so the adapter is left unset.
        if (getDeviceInfoArrayList != null && !poePortList.isEmpty()) {
            for (int i = 0; i < poePortList.size(); i++) {
                for (int j = 0; j < getDeviceInfoArrayList.size(); j++) {
                    // A match requires the record's portId and the port's name to be exactly
                    // equal, including case.
                    if (getDeviceInfoArrayList.get(j).getPortId().equals(poePortList.get(i).getPortName())) {
                        // So matching port found just add additional info of neighbor
                        singleMember = poePortList.get(i);
                        singleMember.setPortEnabled(true);
                        // Marks the row as having a neighbour; loadPoePortList cleared this flag
                        // for every port.
                        singleMember.setPortSelected(true);

                        singleMember.setPortDesc(poePortList.get(i).getPortDesc());

                        // The device name, MAC and IP come only from the first neighbour of the
                        // port. If the port has no neighbour entries, these fields keep their
                        // earlier values.
                        if (!getDeviceInfoArrayList.get(j).neighboursInfoList.isEmpty()) {
                            // 0 Considering Neighbour list first entry only
                            singleMember.setDeviceName(getDeviceInfoArrayList.get(j).neighboursInfoList.get(0).getPortName());
                            singleMember.setDeviceMacAddress(getDeviceInfoArrayList.get(j).neighboursInfoList.get(0).getPortMacAddress());
                            singleMember.setDeviceIPAddress(getDeviceInfoArrayList.get(j).neighboursInfoList.get(0).getMgmtIpAddress());
                        }
                        // Set whenever a match is found, and empty when the record had no vlans
                        // key.
                        singleMember.setVlansList(getDeviceInfoArrayList.get(j).getVlanList());

                        NetgearUtils.showLog(TAG, "Match" + i + " is Powered : " + singleMember.isPowered());
                    }
                }
            }

            // A new adapter is made for each response, so rows reflect the most recent match.
            neighbourListAdapter = new ConnectedNeighbourListAdapter(activity, poePortList);
            neighbourListView.setAdapter(neighbourListAdapter);

        } else {
            NetgearUtils.showLog(TAG, "mConnectedNeighbourListAdapter  is null");
        }
    }
}
