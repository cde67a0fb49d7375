/*
 * Turns the STP configuration loaded from the server into display models and builds the request
 * that sends changes back. loadSwitchPortList fills switchPortLiveData with the managed switches
 * and their ports. fetchStpConfigurations then loads the configuration, and
 * updateStpConfigToDisplayFormat runs buildSwitchModels. For each switch, that step merges the
 * reported port states into the matching loaded switch and builds a LAG entry. While it does so,
 * it records selected port names and LAG ids per serial number in selectedPortMap and
 * selectedLagMap and takes snapshot copies of both. Port states reach selectedPortMap only through
 * that merge, so loadSwitchPortList has to run before the configuration arrives. getStpModeList
 * must also run before any mode conversion, because it sets the mode strings and their indexes.
 */
package com.android.netgeargenie.stp;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.control.SwitchPortControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.StpApiResponseSwitchInfo;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View model for the STP configuration: loads switch ports and LAGs, tracks the
 * selected ports and LAGs per switch and builds the set request.
 */
public class STPViewModel extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Tag that logSelectedPorts uses for its log lines.
     */
    private final String logTag = STPViewModel.class.getName();

    /**
     * Receives the outcome of handleSetSTPTrueStatus through postValue.
     */
    private final MutableLiveData<ResponseModel> responseLiveData = new MutableLiveData<>();
    /**
     * Holds the network info posted by updateStpConfigToDisplayFormat. When the status is off,
     * returnSetAPICall reads its stpMode.
     */
    private final MutableLiveData<STPConfigurationsModel.StpNetworkInfo> stpNetworkInfoLiveData = new MutableLiveData<>();

    /**
     * Maps a switch serial number to its selected port names. It is created lazily on first use. A
     * serial can map to null or to an empty list, and both mean no ports are selected.
     */
    private HashMap<String, List<String>> selectedPortMap = null;
    /**
     * Maps a switch serial number to its selected LAG ids. These are the bare ids such as "3", not
     * the "L"-prefixed display names.
     */
    private HashMap<String, List<String>> selectedLagMap = null;

    /**
     * Copies of the selection maps taken while the configuration loads. buildSwitchInfoJson uses
     * them when the status is not being changed, so later toggles do not leak into that request.
     */
    private HashMap<String, List<String>> snapshotPortMap = null;
    private HashMap<String, List<String>> snapshotLagMap = null;

    /**
     * Mode labels set by getStpModeList. They are compared case-insensitively when a mode is
     * converted for the API.
     */
    private String stpModeFirst;
    private String stpModeSecond;
    /**
     * Positions of the two modes in the list built by getStpModeList. They are 0 and 1, or both 0
     * if the two labels are equal, and both 0 before that method runs.
     */
    private int firstModeIndex, secondModeIndex;

    /**
     * Null until loadSwitchPortList runs. Until then findMatchingSwitch has nothing to merge into.
     */
    private MutableLiveData<List<SwitchPortMembersModel>> switchPortLiveData;

    public STPViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Replaces the LiveData on every call. Its value stays unset when there are no managed
     * switches or the port list comes back null.
     */
    void loadSwitchPortList() {
        switchPortLiveData = new MutableLiveData<>();
        // Only the managed switches of the network currently held by the data manager are used.
        List<GetDeviceListModel> upnpSwitchList = SaveGlobalInformation.getOnlyManagedUPNPSwitchList(getDataManager().getNetworkID());
        if (upnpSwitchList != null) {
            SwitchPortControl mSwitchPortControl = new SwitchPortControl();
            List<SwitchPortMembersModel> switchPortMembersModelList = mSwitchPortControl.addPortInfoAlongWithSwitchList(upnpSwitchList);
            if (switchPortMembersModelList != null) {
                switchPortLiveData.setValue(switchPortMembersModelList);
            }
        }

    }

    /**
     * Runs the request on a new thread and delivers the result on the UI thread. Adding it to the
     * composite disposable lets it be cleared along with the view model's other subscriptions.
     */
    void fetchStpConfigurations() {
        getCompositeDisposable().add(getDataManager().getStpConfigurations(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::handleStpConfigResponse));
    }

    /**
     * Passes the model, its response part (or null when the model is null) and any error to
     * handleApiResponse, which reports the outcome to createConfigListener.
     */
    private void handleStpConfigResponse(STPConfigurationsModel stpConfigurationsModel, Throwable throwable) throws Exception {
        handleApiResponse(stpConfigurationsModel, (stpConfigurationsModel != null) ? stpConfigurationsModel.getResponse() : null, throwable, createConfigListener());
    }

    private WebAPIStatusListener createConfigListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                // On success the configuration model is expected at position 2 of the arguments.
                if (objects != null) {
                    STPConfigurationsModel stpConfigurationsModel = (STPConfigurationsModel)objects[2];
                    if(stpConfigurationsModel != null){
                        updateStpConfigToDisplayFormat(stpConfigurationsModel.getNetworkInfo());
                    }

                }
            }

            @Override
            public void falseStatus(Object... objects) {
                // When the Boolean at position 3 is true, the same fetch is issued again.
                // Otherwise the message is shown.
                if((Boolean)objects[3]){
                    fetchStpConfigurations();
                }else {
                    showErrorFromArgs(objects);
                }
            }
            @Override
            public void failureStatus(Object... objects) {
                showErrorFromArgs(objects);
            }
        };
    }

    /**
     * The message is read from position 0. A null argument array gives an empty message. It is
     * shown with the TRUE flag.
     */
    private void showErrorFromArgs(Object[] objects) {
        String errorMessage = objects != null ? (String) objects[0] : "";
        getNavigator().handleErrorMessage(errorMessage, Boolean.TRUE);
    }

    /**
     * Builds one display model per reported switch. Its child list holds the port entry first and
     * then the LAG entry, each only if present. For example, a switch with two ports and one LAG
     * gets two children, and one with neither gets a null child list. A null input gives null, and
     * an empty input gives an empty list.
     */
    private List<STPSwitchModel> buildSwitchModels(List<StpApiResponseSwitchInfo> switchInfoModels) {
        if (switchInfoModels != null) {
            List<STPSwitchModel> mListOfSwitches = new ArrayList<>();
            for (int i = 0; i < switchInfoModels.size(); i++) {
                STPSwitchModel stpSwitchModel = new STPSwitchModel();
                stpSwitchModel.setSerialNo(switchInfoModels.get(i).getSerialNo());
                stpSwitchModel.setDeviceName(switchInfoModels.get(i).getDeviceName());
                SwitchPortMembersModel switchMembers = buildPortMembers(switchInfoModels.get(i).getPortInfo(), switchInfoModels.get(i).getSerialNo());

                // If a loaded switch has the same serial, that loaded entry, updated with the
                // reported states, replaces the freshly built one.
                SwitchPortMembersModel switchPortMembersModel = findMatchingSwitch(switchMembers);
                List<SwitchPortMembersModel> mListOfPortMembers = null;
                if (switchPortMembersModel != null) {
                    // Forced to true whichever model was returned.
                    switchPortMembersModel.setSelectAllClicked(true);
                    mListOfPortMembers = new ArrayList<>();
                    mListOfPortMembers.add(switchPortMembersModel);
                }

                // Null when the switch reports no LAGs, in which case the child list keeps only
                // the port entry.
                SwitchPortMembersModel lagMembers = buildLagMembers(switchInfoModels.get(i).getLagInfo(), switchInfoModels.get(i).getSerialNo());
                if (lagMembers != null) {
                    if (mListOfPortMembers == null) {
                        mListOfPortMembers = new ArrayList<>();
                    }
                    mListOfPortMembers.add(lagMembers);
                }

                stpSwitchModel.setmChildList(mListOfPortMembers);
                mListOfSwitches.add(stpSwitchModel);
            }
            return mListOfSwitches;
        }
        return null;
    }

    /**
     * Builds a port entry for one switch. A port is marked selected only when its stpStatus is
     * exactly "1", and every other value leaves the model's default. A null port list gives null,
     * and an empty one gives an entry with no ports.
     */
    private SwitchPortMembersModel buildPortMembers(List<StpApiResponseSwitchInfo.PortInfoModel> portInfo, String serialNumber) {
        SwitchPortMembersModel mListOfRegularPortMembers = null;
        if (portInfo != null) {
            mListOfRegularPortMembers = new SwitchPortMembersModel();
            mListOfRegularPortMembers.setDeviceSerialNumber(serialNumber);
            List<PortSingleMembersModel> mListOfPort = new ArrayList<>();
            for (int index = 0; index < portInfo.size(); index++) {
                PortSingleMembersModel portSingleMembersModel = new PortSingleMembersModel();
                portSingleMembersModel.setSerialNumber(serialNumber);
                portSingleMembersModel.setPortName(portInfo.get(index).getPortId());
                if (portInfo.get(index).getStpStatus().equals("1")) {
                    portSingleMembersModel.setSelected(true);
                }
                mListOfPort.add(portSingleMembersModel);
            }
            mListOfRegularPortMembers.setmListOfPort(mListOfPort);
            mListOfRegularPortMembers.setSelectAllClicked(true);
        }
        return mListOfRegularPortMembers;
    }

    /**
     * Returns the loaded switch whose serial matches case-insensitively, after merging the
     * reported ports into it in place. If several match, the last one wins. With no loaded list or
     * no match, the input comes back unchanged.
     */
    private SwitchPortMembersModel findMatchingSwitch(SwitchPortMembersModel switchPortMembersModel) {
        SwitchPortMembersModel matchedModel = switchPortMembersModel;
        if (switchPortLiveData != null && switchPortLiveData.getValue() != null &&
                switchPortMembersModel != null && switchPortLiveData.getValue() != null) {
            List<SwitchPortMembersModel> mListOfSwitchMembers = switchPortLiveData.getValue();
            if (mListOfSwitchMembers != null) {
                for (int index = 0; index < mListOfSwitchMembers.size(); index++) {
                    if (mListOfSwitchMembers.get(index) != null && mListOfSwitchMembers.get(index).getDeviceSerialNumber().equalsIgnoreCase(switchPortMembersModel.getDeviceSerialNumber())) {
                        List<PortSingleMembersModel> mListOfPort = mListOfSwitchMembers.get(index).getmListOfPort();
                        List<PortSingleMembersModel> mListOfSelectedStpPort = switchPortMembersModel.getmListOfPort();
                        if (mListOfPort != null && mListOfSelectedStpPort != null) {
                            // Runs only when both port lists exist. A match with a null list is
                            // still returned, but unmerged.
                            mListOfSwitchMembers.get(index).setmListOfPort(mergeSelectedPorts(mListOfPort, mListOfSelectedStpPort));
                        }
                        matchedModel = mListOfSwitchMembers.get(index);
                    }
                }
            }
        }
        return matchedModel;
    }

    /**
     * For each loaded port, scans the reported ports for the same name, ignoring case. On a match
     * it copies the selection and records it in selectedPortMap. Loaded ports with no reported
     * match keep their old selection and are not recorded. For example, with loaded ports 1, 2 and
     * 3 and only port 2 reported as selected, selectedPortMap maps the serial to ["2"].
     */
    private List<PortSingleMembersModel> mergeSelectedPorts(List<PortSingleMembersModel> mListOfPort, List<PortSingleMembersModel> mListOfSelectedStpPort) {
        for (int index = 0; index < mListOfPort.size(); index++) {
            for (int selectedIndex = 0; selectedIndex < mListOfSelectedStpPort.size(); selectedIndex++) {
                PortSingleMembersModel selectedStpPortSingleItem = mListOfSelectedStpPort.get(selectedIndex);
                // Every reported port carries the same switch serial from buildPortMembers. This
                // stamps that serial on the loaded port even before its name is compared.
                mListOfPort.get(index).setSerialNumber(selectedStpPortSingleItem.getSerialNumber());
                if (mListOfPort.get(index).getPortName().equalsIgnoreCase(selectedStpPortSingleItem.getPortName())) {
                    mListOfPort.get(index).setSelected(selectedStpPortSingleItem.isSelected());
                    addValuesInSelectedPortList(mListOfPort.get(index));
                    if (selectedPortMap != null) {
                        // The snapshot is retaken after each recorded port, so the last copy holds
                        // the whole merged selection.
                        snapshotPortMap = copySelectionMap(selectedPortMap);
                    }
                    break;
                }
            }
        }
        return mListOfPort;
    }

    /**
     * Builds one LAG entry per switch, with each LAG shown as a port named "L" plus its id in a
     * single row. Each LAG's selection is recorded in selectedLagMap, and the LAG snapshot is then
     * retaken. A null or empty list gives null.
     */
    private SwitchPortMembersModel buildLagMembers(List<StpApiResponseSwitchInfo.LagInfoModel> lagInfo, String serialNumber) {
        SwitchPortMembersModel mergedSwitch = null;
        if (lagInfo != null && !lagInfo.isEmpty()) {
            List<PortSingleMembersModel> mListofLAG = new ArrayList<>();
            ArrayList<String> lagModelList = new ArrayList<>();
            SwitchPortMembersModel switchPortMembersModel = new SwitchPortMembersModel();
            switchPortMembersModel.setDeviceSerialNumber(serialNumber);
            for (int index = 0; index < lagInfo.size(); index++) {
                // For an empty id the model stays blank, so a null name goes into the row list and
                // addValuesInSelectedLAGList skips it.
                PortSingleMembersModel lagPortsModel = createLagPortModel(lagInfo.get(index).getLagId());
                lagModelList.add(lagPortsModel.getPortName());
                // As with ports, only the exact status "1" counts as selected.
                if (lagInfo.get(index).getStpStatus().equals("1")) {
                    lagPortsModel.setSelected(true);
                }
                lagPortsModel.setSerialNumber(serialNumber);
                addValuesInSelectedLAGList(lagPortsModel);
                mListofLAG.add(lagPortsModel);
            }
            mergedSwitch = attachPortsToModel(lagModelList, switchPortMembersModel);
            mergedSwitch.setmListOfPort(mListofLAG);
            if (selectedLagMap != null) {
                snapshotLagMap = copySelectionMap(selectedLagMap);
            }
        }
        return mergedSwitch;
    }

    /**
     * Example: lag id "3" gives a lagged, enabled, visible port named "L3" with the non-PoE type.
     * An empty or null id leaves every field unset.
     */
    private PortSingleMembersModel createLagPortModel(String lagId) {
        PortSingleMembersModel lagPortsModel = new PortSingleMembersModel();
        if (!TextUtils.isEmpty(lagId)) {
            lagPortsModel.setLagId(lagId);
            lagPortsModel.setPortName("L" + lagId);
            lagPortsModel.setLaggedPort(true);
            lagPortsModel.setPortEnabled(true);
            lagPortsModel.setPortNeedToShow(true);
            lagPortsModel.setPortType("Non_POE_Ports");
        }
        return lagPortsModel;
    }

    /**
     * Puts all names into a single row with id "1" and sets the row count to 1. An empty or null
     * list leaves the model without rows.
     */
    private SwitchPortMembersModel attachPortsToModel(ArrayList<String> mListofPorts, SwitchPortMembersModel switchPortMembersModel) {
        if (mListofPorts != null && !mListofPorts.isEmpty()) {
            PortsInRowModel portsInRowModel = new PortsInRowModel();
            portsInRowModel.setRowId("1");
            portsInRowModel.setPorts(mListofPorts);
            ArrayList<PortsInRowModel> mPortsInRowModelList = new ArrayList<>();
            mPortsInRowModelList.add(portsInRowModel);
            switchPortMembersModel.setmPortsInRowModelList(mPortsInRowModelList);
            switchPortMembersModel.setPortsRowCount(1);
        }
        return switchPortMembersModel;
    }

    /**
     * Each list is copied, so later add and remove calls on the live maps do not change the
     * snapshot. Null values stay null, and the string elements themselves are shared.
     */
    private HashMap<String, List<String>> copySelectionMap(HashMap<String, List<String>> source) {
        HashMap<String, List<String>> destination = new HashMap<>();
        for (HashMap.Entry<String, List<String>> entry : source.entrySet()) {
            List<String> selectedList = entry.getValue();
            if (selectedList != null) {
                destination.put(entry.getKey(), new ArrayList<>(selectedList));
            } else {
                destination.put(entry.getKey(), null);
            }
        }
        return destination;
    }

    /**
     * Example: "STP" and "RSTP" give the list [STP, RSTP] with indexes 0 and 1. If both labels are
     * equal, indexOf returns 0 for both.
     */
    public List<String> getStpModeList(String firstMode, String secondMode) {
        List<String> modeList = new ArrayList<>();
        stpModeFirst = firstMode;
        stpModeSecond = secondMode;
        modeList.add(stpModeFirst);
        modeList.add(stpModeSecond);
        firstModeIndex = modeList.indexOf(stpModeFirst);
        secondModeIndex = modeList.indexOf(stpModeSecond);
        return modeList;
    }

    /**
     * An index equal to secondModeIndex gives the second mode, and any other index gives the
     * first. If both indexes are 0, index 0 returns the second label.
     */
    public String returnSelectedPickerValue(int index) {
        if (index == secondModeIndex) {
            return stpModeSecond;
        }
        return stpModeFirst;
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes also change what the set
     * request sends.
     */
    public HashMap<String, List<String>> getmUpdatedSelectedPortList() {
        return selectedPortMap;
    }

    /**
     * Adds or removes the LAG id under its switch serial according to the model's selected flag,
     * then logs the LAG map. Models with an empty id change nothing.
     */
    public void addValuesInSelectedLAGList(PortSingleMembersModel lagPortsModel) {
        if (lagPortsModel != null) {
            if (selectedLagMap == null) {
                selectedLagMap = new HashMap<>();
            }
            String serialNumber = lagPortsModel.getSerialNumber();
            String lagId = lagPortsModel.getLagId();
            if (!TextUtils.isEmpty(lagId)) {
                if (lagPortsModel.isSelected()) {
                    addSelectedLag(serialNumber, lagId);
                } else {
                    removeSelectedLag(serialNumber, lagId);
                }
            }
            logSelectedPorts(true);
        }
    }

    /**
     * An unknown serial still gets a null entry, so it appears as a key with nothing selected.
     */
    private void removeSelectedLag(String serialNumber, String lagId) {
        if (selectedLagMap.containsKey(serialNumber)) {
            List<String> selectedPortsList = selectedLagMap.get(serialNumber);
            if (selectedPortsList != null && selectedPortsList.contains(lagId)) {
                selectedPortsList.remove(lagId);
            }
            selectedLagMap.put(serialNumber, selectedPortsList);
        } else {
            selectedLagMap.put(serialNumber, null);
        }
    }

    /**
     * Creates the list when it is missing or null and does not add the same id twice.
     */
    private void addSelectedLag(String serialNumber, String lagId) {
        if (selectedLagMap.containsKey(serialNumber)) {
            List<String> selectedLagList = selectedLagMap.get(serialNumber);
            if (selectedLagList == null) {
                selectedLagList = new ArrayList<>();
            }
            if (!selectedLagList.contains(lagId)) {
                selectedLagList.add(lagId);
            }
            selectedLagMap.put(serialNumber, selectedLagList);
        } else {
            List<String> selectedLagList = new ArrayList<>();
            selectedLagList.add(lagId);
            selectedLagMap.put(serialNumber, selectedLagList);
        }
    }

    /**
     * Adds or removes the port name under its switch serial according to the model's selected
     * flag. Names are kept once per serial. The port map is logged even when the model is null.
     */
    public void addValuesInSelectedPortList(PortSingleMembersModel portSingleMembersModel) {
        if (portSingleMembersModel != null) {
            if (selectedPortMap == null) {
                selectedPortMap = new HashMap<>();
            }
            String serialNumber = portSingleMembersModel.getSerialNumber();
            String portName = portSingleMembersModel.getPortName();
            List<String> portList = new ArrayList<>();
            if (portSingleMembersModel.isSelected()) {
                if (selectedPortMap.containsKey(serialNumber)) {
                    List<String> selectedPortList = selectedPortMap.get(serialNumber);
                    if (selectedPortList == null) {
                        selectedPortList = new ArrayList<>();
                    }
                    if (!selectedPortList.contains(portName)) {
                        selectedPortList.add(portName);
                    }
                    selectedPortMap.put(serialNumber, selectedPortList);
                } else {
                    // A fresh single-item list is used only when the serial is new to the map.
                    portList.add(portSingleMembersModel.getPortName());
                    selectedPortMap.put(serialNumber, portList);
                }
            } else {
                removeSelectedPort(serialNumber, portName);
            }
        }
        logSelectedPorts(false);
    }

    /**
     * An unknown serial gets a null entry. buildSwitchInfoJson then still sends that switch, with
     * an empty port array.
     */
    private void removeSelectedPort(String serialNumber, String portName) {
        if (selectedPortMap.containsKey(serialNumber)) {
            List<String> selectedPortList = selectedPortMap.get(serialNumber);
            if (selectedPortList != null && selectedPortList.contains(portName)) {
                selectedPortList.remove(portName);
            }
            selectedPortMap.put(serialNumber, selectedPortList);
        } else {
            selectedPortMap.put(serialNumber, null);
        }
    }

    /**
     * Collects the serials of entries whose status is false and joins them with " , ". For
     * example, if B and C fail, "B , C" goes to attachAndAtLastIndexOfComma and its result becomes
     * the message, with the status false. With no failures, or a null model, the status stays true
     * and no message is set. The result is posted and also returned.
     */
    public ResponseModel handleSetSTPTrueStatus(NetworkLevelResponseModel networkLevelResponseModel) {
        ResponseModel responseModel = new ResponseModel();
        responseModel.setStatus(Boolean.TRUE);
        int FIRST_INDEX = 1;
        int i = 0, uighSize = 0;
        List<NetworkLevelResponseModel.NetworkInfoModel> networkInfoModels = null;
        if (networkLevelResponseModel != null) {
            networkInfoModels = networkLevelResponseModel.getNetworkInfo();
        }
        StringBuilder unSolicedNodes = new StringBuilder();
        if (networkInfoModels != null) {
            for (i = 0; i < networkInfoModels.size(); i++) {
                if (!networkInfoModels.get(i).isStatus()) {
                    // uighSize counts failures. Only the first failure, when it reaches 1, starts
                    // the builder without a separator.
                    if (FIRST_INDEX == ++uighSize) {
                        unSolicedNodes = new StringBuilder(networkInfoModels.get(i).getSerialNo());
                    } else {
                        unSolicedNodes.append(" , ");
                        unSolicedNodes.append(networkInfoModels.get(i).getSerialNo());
                    }
                }
            }
            if (!TextUtils.isEmpty(unSolicedNodes.toString())) {
                responseModel.setStatus(Boolean.FALSE);
                String serialNumbers = NetgearUtils.attachAndAtLastIndexOfComma(unSolicedNodes.toString());
                StringBuilder stringBuilder = new StringBuilder(serialNumbers);
                responseModel.setMessage(stringBuilder.toString());
            }
        }
        responseLiveData.postValue(responseModel);
        return responseModel;
    }

    /**
     * A mode matching the second label, ignoring case, maps to "2", and anything else, including
     * empty, maps to "0". Before getStpModeList runs, the second label is null, so every mode
     * gives "0".
     */
    public String convertSTPModeValueToSendInAPI(String spanningTreeMode) {
        if (!TextUtils.isEmpty(spanningTreeMode)) {
            return (spanningTreeMode.equalsIgnoreCase(stpModeSecond)) ? "2" : "0";
        }
        return "0";
    }

    /**
     * Reverse of the conversion above: "2" gives the second index and anything else gives the
     * first.
     */
    public int convertSTPModeAPIValueToIndex(String mode) {
        if (!TextUtils.isEmpty(mode)) {
            return (mode.equalsIgnoreCase("2")) ? secondModeIndex : firstModeIndex;
        }
        return firstModeIndex;
    }

    /**
     * Builds the request body from the current state before subscribing. If building it throws
     * JSONException, a generic error is shown and no request is sent.
     */
    void setStpConfigurations2(boolean isStpStatusChangeTrue, String spanningTreeMode) {
        try {
            JSONObject jsonObject = returnSetAPICall(isStpStatusChangeTrue, spanningTreeMode);
            getCompositeDisposable().add(getDataManager().setStpConfigurations(getDataManager(), jsonObject)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((networkLevelResponseModel, throwable) -> handleSetStpResponse(isStpStatusChangeTrue, spanningTreeMode, networkLevelResponseModel, throwable)));
        } catch (JSONException e) {
            getNavigator().handleErrorMessage();
        }
    }

    /**
     * Carries both arguments through so that a retry can rebuild the same kind of request.
     */
    private void handleSetStpResponse(boolean isStpStatusChangeTrue, String spanningTreeMode, NetworkLevelResponseModel networkLevelResponseModel, Throwable throwable) throws Exception {
        handleApiResponse(networkLevelResponseModel, (networkLevelResponseModel != null) ? networkLevelResponseModel.getResponse() : null, throwable, createSetConfigListener(isStpStatusChangeTrue, spanningTreeMode));
    }

    private WebAPIStatusListener createSetConfigListener(boolean isStpStatusChangeTrue, String spanningTreeMode) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                // The progress dialog is hidden before the success result is handled.
                NetgearUtils.hideProgressDialog();
                if (objects != null) {
                    NetworkLevelResponseModel networkLevelResponseModel = (NetworkLevelResponseModel)objects[2];
                    handleSetSTPTrueStatus(networkLevelResponseModel);
                }else {
                    getNavigator().handleErrorMessage();
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                // A retry rebuilds the JSON from the current maps, so selection changes made since
                // the first attempt are sent.
                if((Boolean)objects[3]){
                    setStpConfigurations2(isStpStatusChangeTrue, spanningTreeMode);
                }else {
                    String errorMessage= "";
                    // Falls back to an empty message when no arguments were passed.
                    if(objects.length>0){
                        errorMessage= (String) objects[0];
                    }
                    getNavigator().handleErrorMessage(errorMessage);
                }
            }
            @Override
            public void failureStatus(Object... objects) {
                // Failure ignores the arguments and always shows the fixed string resource.
                String errorMessage = getApplication().getResources().getString(R.string.unable_to_set_stp_configuration);
                getNavigator().handleErrorMessage(errorMessage);
            }
        };
    }

    /**
     * Attaches the display models when they could be built. The info is posted even when it is
     * null. postValue delivers on the main thread later, so getValue can briefly return the
     * previous info.
     */
    public STPConfigurationsModel.StpNetworkInfo updateStpConfigToDisplayFormat(STPConfigurationsModel.StpNetworkInfo stpNetworkInfo) {
        List<STPSwitchModel> mListOfStpSwitchResults;
        if (stpNetworkInfo != null) {
            mListOfStpSwitchResults = buildSwitchModels(stpNetworkInfo.getSwitchInfo());
            if (mListOfStpSwitchResults != null) {
                stpNetworkInfo.setmSwitchPortLagInfo(mListOfStpSwitchResults);
            }
        }
        stpNetworkInfoLiveData.postValue(stpNetworkInfo);
        return stpNetworkInfo;
    }

    /**
     * Builds {"stpRstpConfig": {"status", "stpMode", "switchInfo"}}, where status is "1" or "0".
     * When the status is off, the mode sent is the one from the loaded configuration if it is
     * non-empty, and otherwise the converted picker mode.
     */
    public JSONObject returnSetAPICall(boolean isStpStatusChangeTrue, String spanningTreeMode) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject stpRstpConfig = new JSONObject();
        JSONArray jsonArray = buildSwitchInfoJson(isStpStatusChangeTrue);
        String stpModeFromAPI = convertSTPModeValueToSendInAPI(spanningTreeMode);
        if (isStpStatusChangeTrue) {
            stpRstpConfig.put("status", "1");
        } else {
            stpRstpConfig.put("status", "0");
            //Here need to pick stpMode from STP config get api
            if (stpNetworkInfoLiveData.getValue() != null) {
                STPConfigurationsModel.StpNetworkInfo networkInfo = stpNetworkInfoLiveData.getValue();
                if (!TextUtils.isEmpty(networkInfo.getStpMode())) {
                    stpModeFromAPI = networkInfo.getStpMode();
                }
            }
        }
        stpRstpConfig.put("stpMode", stpModeFromAPI);
        stpRstpConfig.put("switchInfo", jsonArray);
        jsonObject.put("stpRstpConfig", stpRstpConfig);
        return jsonObject;
    }

    /**
     * Emits one object per serial in the chosen port map, with port names and LAG ids converted to
     * integers. For example, ports {A: ["1", "3"]} and LAGs {A: ["2"]} give [{"serialNo": "A",
     * "port": [1, 3], "lagId": [2]}]. A serial present only in the LAG map is not sent. HashMap
     * iteration order sets the array order.
     */
    private JSONArray buildSwitchInfoJson(boolean isStpStatusChangeTrue) throws JSONException {
        HashMap<String, List<String>> portList = null;
        HashMap<String, List<String>> lagList = null;
        // Current selection when the status changes, otherwise the snapshot of the loaded configuration.
        if (isStpStatusChangeTrue) {
            portList = selectedPortMap;
            lagList = selectedLagMap;
        } else {
            // If no snapshot was taken, the list stays null and the switch array is sent empty.
            if (snapshotPortMap != null) {
                portList = snapshotPortMap;
            }

            if (snapshotLagMap != null) {
                lagList = snapshotLagMap;
            }
        }

        JSONArray mSwitchInfoJsonArray = new JSONArray();
        if (portList != null) {

            for (HashMap.Entry<String, List<String>> entry : portList.entrySet()) {
                String deviceSerialNumber = entry.getKey();
                List<String> selectedPortList = entry.getValue();
                JSONObject serialNumberJsonObject = new JSONObject();
                serialNumberJsonObject.put("serialNo", deviceSerialNumber);
                JSONArray mPortJsonArray = new JSONArray();
                // A null selection sends an empty port array for that switch.
                if (selectedPortList != null) {
                    for (int index = 0; index < selectedPortList.size(); index++) {
                        mPortJsonArray.put(NetgearUtils.convertStringToInt(selectedPortList.get(index)));
                    }
                }
                JSONArray mLagJsonArray = lagIdsToJson(deviceSerialNumber, lagList);
                serialNumberJsonObject.put("port", mPortJsonArray);
                serialNumberJsonObject.put("lagId", mLagJsonArray);
                mSwitchInfoJsonArray.put(serialNumberJsonObject);
            }
        }
        return mSwitchInfoJsonArray;
    }

    /**
     * Returns an empty array when the map is null, the serial is missing, or its list is null or
     * empty.
     */
    private JSONArray lagIdsToJson(String deviceSerialNumber, HashMap<String, List<String>> mLagIdMap) {
        JSONArray mLagIdJsonArray = new JSONArray();
        if (mLagIdMap != null) {
            if (mLagIdMap.containsKey(deviceSerialNumber)) {
                List<String> lagIds = mLagIdMap.get(deviceSerialNumber);
                if (lagIds != null && !lagIds.isEmpty()) {
                    for (String lagId : lagIds) {
                        mLagIdJsonArray.put(NetgearUtils.convertStringToInt(lagId));
                    }
                }
            }
        }
        return mLagIdJsonArray;
    }

    /**
     * Deselecting, or passing a null list, sets an existing serial's entry to null, leaves unknown
     * serials out and does not touch LAGs. Selecting passes each item to
     * addValuesInSelectedPortList, which follows each item's own selected flag, so the items must
     * already be marked selected.
     */
    public void onSelectDeselectAll(String deviceSerialNumber, List<PortSingleMembersModel> mListOfPortSingleItems, boolean isSelected) {
        if (!isSelected || mListOfPortSingleItems == null) {
            if (!TextUtils.isEmpty(deviceSerialNumber)) {
                if (selectedPortMap != null && selectedPortMap.containsKey(deviceSerialNumber)) {
                    selectedPortMap.put(deviceSerialNumber, null);
                }
            }
            logSelectedPorts(false);
        } else {
            for (int index = 0; index < mListOfPortSingleItems.size(); index++) {
                addValuesInSelectedPortList(mListOfPortSingleItems.get(index));
            }
        }
    }

    /**
     * Logs the number of selected entries per serial for the LAG map or the port map.
     */
    private void logSelectedPorts(boolean isLAG) {
        HashMap<String, List<String>> logSelectedPortList = (isLAG) ? selectedLagMap : selectedPortMap;
        if (logSelectedPortList != null) {
            for (HashMap.Entry<String, List<String>> entry : logSelectedPortList.entrySet()) {
                String serialNumbers = entry.getKey();
                List<String> value = entry.getValue();

                if (value != null) {
                    NetgearUtils.showLog(logTag, " Selected Serial Number : " + serialNumbers + " selected port size : " + value.size());
                } else {
                    NetgearUtils.showLog(logTag, " Selected Serial Number : " + serialNumbers + " selected port size is null");
                }
            }
        } else {
            NetgearUtils.showLog(logTag, " mUpdatedSelectedPortList is null");
        }
    }

    /**
     * Returns the live object, not a copy, for observers of the set result.
     */
    MutableLiveData<ResponseModel> getResponseLiveData() {
        return responseLiveData;
    }

    /**
     * Observers receive the converted configuration posted by updateStpConfigToDisplayFormat.
     */
    MutableLiveData<STPConfigurationsModel.StpNetworkInfo> getStpNetworkInfoLiveData() {
        return stpNetworkInfoLiveData;
    }
}
