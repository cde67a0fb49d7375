/*
 * View model for a device dashboard screen. loadDashboard fetches a BRInfoGetResponse on a new
 * thread and passes the result, on the UI thread, to handleApiResponse with a listener holding
 * failure, false and true callbacks. On success it publishes the device info, plus a
 * BRPortViewModel built from the port capability rows and per-port stats. On failure it clears the
 * loading flag and has the navigator show an error. A false status flagged as an expired session
 * repeats the request with the same session id.
 */
package com.android.netgeargenie.br;

import com.android.netgeargenie.models.ResponseModel;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.BRInfoGetResponse;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

public class BRInfoVM extends BaseViewModelNew<BrInfoNavigator> {

    /**
     * Written with postValue, so observers see the new value only after the main thread runs the
     * posted task.
     */
    private final MutableLiveData<BRInfoGetResponse.DeviceInfoBean> deviceInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<BRPortViewModel> portViewModelLiveData = new MutableLiveData<>();
    /**
     * Set to false on failure or a non-retried false status, and to true on success.
     */
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    BRInfoVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Matches port ids case-insensitively, so "a1" and "A1" count as the same port. A null list
     * yields false.
     */
    private boolean containsPort(List<BrPortModel> portList, BrPortModel insertingPort) {
        if (portList != null)
            for (int i = 0; i < portList.size(); i++) {
                BrPortModel currentPort = portList.get(i);
                if (currentPort.getPortId().equalsIgnoreCase(insertingPort.getPortId()))
                    return true;
            }
        return false;
    }

    /**
     * The subscription is added to the composite disposable, tied to that container. Work runs on
     * a new thread and the callback runs on the UI thread, which lets the handlers call setValue.
     */
    void loadDashboard(final String sessionId) {
        getCompositeDisposable().add(getDataManager().getBrDashboard(getDataManager(), sessionId)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> onDashboardResponse(sessionId, response, throwable)));
    }

    /**
     * Only one of response and throwable is set per call. On an error, response is null, so
     * responseModel is passed as null too.
     */
    private void onDashboardResponse(String sessionId, BRInfoGetResponse response, Throwable throwable) throws Exception {
        final ResponseModel responseModel = (response != null) ? response.getResponse() : null;
        handleApiResponse(response, responseModel, throwable, new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... responseArray) {
                loadingLiveData.setValue(false);
                getNavigator().showFailureResponse();
            }

            @Override
            public void falseStatus(Object... responseArray) {
                // When the flag at index 3 is set, the request is sent again
                boolean sessionExpired = (boolean) responseArray[3];
                // The retry reuses the same session id and leaves the loading flag unchanged.
                if (sessionExpired) {
                    loadDashboard(sessionId);
                } else {
                    BRInfoGetResponse response = (BRInfoGetResponse) responseArray[2];
                    loadingLiveData.setValue(false);
                    String message = MessagesAccToResponseCodes
                            .getMessageAccToRespCode(getApplication(), response.getResponse());
                    getNavigator().showFailureResponse(message);
                }
            }

            @Override
            public void trueStatus(Object... responseArray) {
                BRInfoGetResponse dashboardResponse = (BRInfoGetResponse) responseArray[2];
                // deviceInfo is posted, but the port view model is set at once, so observers can
                // receive the port view model first. The port view model is null when the device
                // info or its port capability is missing.
                loadingLiveData.setValue(true);
                deviceInfoLiveData.postValue(dashboardResponse.getDeviceInfo());
                BRPortViewModel portViewModel = buildPortViewModel(dashboardResponse.getDeviceInfo());
                portViewModelLiveData.setValue(portViewModel);
            }
        });
    }

    /**
     * Example: a count of 2 with 3 rows is valid. A count of 0 or 4, or a null or empty row list,
     * is not.
     */
    private boolean isRowCountValid(List<PortsInRowModel> lanPortsInRow, int lanRowCount) {
        if (lanRowCount > 0)
            if (lanPortsInRow != null && !lanPortsInRow.isEmpty())
                if (lanRowCount <= lanPortsInRow.size())
                    return true;
        return false;
    }

    /**
     * Reads only the first portsRowCount rows and creates one BrPortModel per id. Stats are
     * applied before the duplicate check, and only the first port with a given id is kept.
     * Example: rows ["1","2"] and ["2","3"] with count 2 give ports 1, 2 and 3. An invalid row
     * count gives an empty list.
     */
    private List<BrPortModel> buildPortList(String portType, int portsRowCount,
                                            List<PortsInRowModel> portsInRowModelList, List<BRInfoGetResponse.DeviceInfoBean.PortStatsBean> brPortStats) {
        List<BrPortModel> portList = new ArrayList<>();
        if (isRowCountValid(portsInRowModelList, portsRowCount)) {
            for (int i = 0; i < portsRowCount; i++) {
                PortsInRowModel portsInRowModel = portsInRowModelList.get(i);
                List<String> eachRow = portsInRowModel.getPorts();
                if (eachRow != null) {
                    for (int u = 0; u < eachRow.size(); u++) {
                        BrPortModel port = new BrPortModel();
                        // The string concatenation turns a null entry into the text "null" rather
                        // than a null id.
                        String id = eachRow.get(u) + "";
                        port.setPortId(id);
                        port.setPortType(portType);
                        // The id is converted to an int because stat entries are matched by
                        // integer id.
                        applyPortStats(brPortStats, NetgearUtils.convertStringToInt(id), port);
                        if (!containsPort(portList, port)) {
                            portList.add(port);
                        }
                    }
                }

            }
        }
        return portList;
    }

    /**
     * Every stat whose id matches is applied, not just the first. A null or empty stats list
     * leaves the port unchanged.
     */
    private void applyPortStats(List<BRInfoGetResponse.DeviceInfoBean.PortStatsBean> allPortStats, int portId, BrPortModel port) {
        if (allPortStats != null && !allPortStats.isEmpty()) {
            for (int u = 0; u < allPortStats.size(); u++) {
                BRInfoGetResponse.DeviceInfoBean.PortStatsBean portStat = allPortStats.get(u);
                int currentId = portStat.getId();
                if (portId == currentId) {
                    applyPortStatus(port, portStat);
                }
            }
        }
    }

    /**
     * Only sets flags, never clears them. A state of 1 marks the port status as 1, a status of 0
     * enables the port, and any PoE info marks it as a PoE port. Other values leave the port's
     * existing values.
     */
    private void applyPortStatus(BrPortModel port, BRInfoGetResponse.DeviceInfoBean.PortStatsBean portStat) {
        if (portStat.getState() == 1) {
            port.setPortStatus(1);
        }

        if (portStat.getStatus() == 0) {
            port.setEnable(true);
        }

        if (portStat.getPoEInfo() != null) {
            port.setPoePort(true);
        }
    }

    /**
     * Returns null when deviceInfo or its port capability is null. Missing row lists fall back to
     * empty lists.
     */
    BRPortViewModel buildPortViewModel(BRInfoGetResponse.DeviceInfoBean deviceInfo) {
        BRPortViewModel portViewModel = null;
        if (deviceInfo != null && deviceInfo.getPortCapability() != null) {
            portViewModel = new BRPortViewModel();
            List<PortsInRowModel> lanPortsInRow = new ArrayList<>();
            List<PortsInRowModel> wanPortsInRow = new ArrayList<>();

            BRInfoGetResponse.DeviceInfoBean.PortCapabilityBean portCapability = deviceInfo.getPortCapability();

            if (portCapability.getWanPortsInRow() != null) {
                wanPortsInRow = portCapability.getWanPortsInRow();
            }
            if (portCapability.getLanPortsInRow() != null) {
                lanPortsInRow = portCapability.getLanPortsInRow();
            }
            // The WAN and LAN port lists are built from the raw rows before those row lists are
            // replaced by the reshaped ones. So the port lists and the stored row lists can differ
            // in layout.
            List<BrPortModel> wanPortList = buildPortList("WAN",
                    NetgearUtils.convertStringToInt(portCapability.getWanPortsRowCount()),
                    wanPortsInRow, deviceInfo.getWanPortStats());
            wanPortsInRow = CommonCodeUtils.getWanPortListAsPerRow(wanPortsInRow);
            List<BrPortModel> lanPortList = buildPortList("LAN",
                    NetgearUtils.convertStringToInt(portCapability.getLanPortsRowCount()),
                    lanPortsInRow, deviceInfo.getLanPortStats());
            lanPortsInRow = CommonCodeUtils.getLanPortListAsPerRow(lanPortsInRow);

            portViewModel.setLanPortList(lanPortList);
            portViewModel.setWanPortList(wanPortList);
            portViewModel.setLanPortsInRowList(lanPortsInRow);
            portViewModel.setWanPortsInRowList(wanPortsInRow);

            // The row counts are set only for non-empty strings; otherwise the view model's own
            // values stay.
            if (!TextUtils.isEmpty(portCapability.getLanPortsRowCount()))
                portViewModel.setLanPortsRowCount(NetgearUtils.convertStringToInt(portCapability.getLanPortsRowCount()));

            if (!TextUtils.isEmpty(portCapability.getWanPortsRowCount())) {
                portViewModel.setWanPortsRowCount(NetgearUtils.convertStringToInt(portCapability.getWanPortsRowCount()));
            }
        }
        return portViewModel;
    }

    /**
     * Returned as MutableLiveData, so code in this package can also write the value, not just
     * observe it.
     */
    MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    MutableLiveData<BRInfoGetResponse.DeviceInfoBean> getDeviceInfoLiveData() {
        return deviceInfoLiveData;
    }

    MutableLiveData<BRPortViewModel> getPortViewModelLiveData() {
        return portViewModelLiveData;
    }
}
