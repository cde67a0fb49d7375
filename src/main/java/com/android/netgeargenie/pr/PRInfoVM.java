/*
 * Fetches and updates a router's dashboard data, port layout, WAN and dual-WAN settings, LLDP,
 * IPsec and OpenVPN state for one screen, and exposes each result through its own LiveData. Every
 * request follows the same path. A DataManager call is subscribed on a new thread and observed on
 * the ui() scheduler, and it is added to the composite disposable from getCompositeDisposable. Its
 * reply, the reply's response part and any throwable then go to handleApiResponse together with a
 * listener built for that call. Every listener's falseStatus re-issues the same call with the same
 * arguments when params[3] reports an expired token; trueStatus publishes a result, shows a
 * message or, for the WAN IP update, may chain the dual-WAN set. The device-info success path also
 * turns port capability rows and per-port stats into a BRPortViewModel.
 */
package com.android.netgeargenie.pr;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrInfoNavigator;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.pr.prwanipsettings.PrWanIpApiResponse;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PRInfoVM extends BaseViewModelNew<BrInfoNavigator> {
    /**
     * Written in the device-info listener's trueStatus with postValue, so observers see it after
     * portViewModel, which the same callback sets synchronously.
     */
    private final MutableLiveData<PRInfoGetResponse.DeviceInfoBean> deviceInfo;
    /**
     * May hold null: buildPortViewModel returns null for missing device info or capability, and
     * that null is stored as is.
     */
    private final MutableLiveData<BRPortViewModel> portViewModel;
    /**
     * Only the device-info listener writes this: true on success, and false on failure or on a
     * false status without an expired token. The other calls use NetgearUtils' progress dialog
     * instead.
     */
    private final MutableLiveData<Boolean> progress;
    private final MutableLiveData<PrWanIpApiResponse.Details> wanIpSetting;
    /**
     * Holds the details from the last dual-WAN read; the dual-WAN set path sends a Details object
     * supplied by the caller and never writes here.
     */
    private final MutableLiveData<PrDualWanResponseModel.Details> dualWanDetails;
    private final MutableLiveData<GlobalLldpResponse> globalLldp;
    private final MutableLiveData<ConnectivityStatusApiResponse> connectivityStatus;
    private final MutableLiveData<PrNetworkUsageApiResponse> networkUsage;
    /**
     * Derived in onNetworkUsageSuccess from whether any traffic entry carries a WAN2 value, not
     * from the flag passed to fetchNetworkUsage.
     */
    private final MutableLiveData<Boolean> wan2Present;
    private final MutableLiveData<RouterDashboardApiResponse> routerDashboard;
    private final MutableLiveData<PrIpsecModel> ipsecSiteToSite;
    private final MutableLiveData<PrIpsecClientToSiteModel> ipsecClientToSite;
    private final MutableLiveData<PrOpenVpnModel> openVpn;

    /**
     * Every LiveData starts with no value, so observers get nothing until the matching call
     * succeeds.
     */
    PRInfoVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
        deviceInfo = new MutableLiveData<>();
        portViewModel = new MutableLiveData<>();
        progress = new MutableLiveData<>();
        wanIpSetting = new MutableLiveData<>();
        dualWanDetails = new MutableLiveData<>();
        globalLldp = new MutableLiveData<>();
        connectivityStatus = new MutableLiveData<>();
        networkUsage = new MutableLiveData<>();
        wan2Present = new MutableLiveData<>();
        routerDashboard = new MutableLiveData<>();
        ipsecSiteToSite = new MutableLiveData<>();
        ipsecClientToSite = new MutableLiveData<>();
        openVpn = new MutableLiveData<>();
    }

    /**
     * Maps a stats port label to a number, ignoring case. LAN1 to LAN5 give 1 to 5, WAN1 and WAN2
     * give 1 and 2, and any other label, null included, gives 0. LAN and WAN labels share numbers,
     * so "LAN2" and "WAN2" both give 2 and either can match port id "2" in applyPortStatus.
     */
    private Integer toPortIndex(String label) {
        if ("LAN1".equalsIgnoreCase(label)) return 1;
        if ("LAN2".equalsIgnoreCase(label)) return 2;
        if ("LAN3".equalsIgnoreCase(label)) return 3;
        if ("LAN4".equalsIgnoreCase(label)) return 4;
        if ("LAN5".equalsIgnoreCase(label)) return 5;
        if ("WAN1".equalsIgnoreCase(label)) return 1;
        if ("WAN2".equalsIgnoreCase(label)) return 2;
        return 0;
    }

    /**
     * Linear search by port id, compared ignoring case; a null list counts as not containing the
     * model. addPortModel relies on this so each id appears once per list and the first model
     * built for an id is kept.
     */
    private boolean containsPort(List<BrPortModel> models, BrPortModel model) {
        if (models == null) return false;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getPortId().equalsIgnoreCase(model.getPortId()))
                return true;
        }
        return false;
    }

    /**
     * Passes the reply, its response part (null when the reply itself is null) and the throwable
     * to handleApiResponse. The listener keeps the device id and id list so an expired-token retry
     * resends the same delete.
     */
    private void handleDeleteIpsecResponse(final String device_id, final List id, final CommonPostApiResponse response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, deleteIpsecListener(device_id, id));
    }

    /**
     * Same hand-off as the other handlers; the listener only needs the device id because the
     * client-to-site fetch takes no other input.
     */
    private void handleIpsecClientToSiteResponse(final String device_id, final PrIpsecClientToSiteModel response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, ipsecClientListener(device_id));
    }

    private void handleIpsecSiteToSiteResponse(final String device_id, final PrIpsecModel response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, ipsecSiteListener(device_id));
    }

    /**
     * The connectivity listener is rebuilt for each reply, capturing the device id for a possible
     * retry.
     */
    private void handleConnectivityStatusResponse(final String device_id, final ConnectivityStatusApiResponse response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, connectivityStatusListener(device_id));
    }

    /**
     * Routes the dashboard reply to deviceInfoListener, the only listener that drives the progress
     * LiveData and builds the port view model.
     */
    private void handleDeviceInfoResponse(final String device_id, final PRInfoGetResponse response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, deviceInfoListener(device_id));
    }

    private void handleRouterDashboardResponse(final String device_id, final RouterDashboardApiResponse response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, routerDashboardListener(device_id));
    }

    /**
     * wan2 is carried into the listener only so a token retry repeats the request with the same
     * flag.
     */
    private void handleNetworkUsageResponse(final String device_id, final boolean wan2, final PrNetworkUsageApiResponse response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, networkUsageListener(device_id, wan2));
    }

    /**
     * id and isAction are passed through so a retry toggles the same link in the same direction.
     */
    private void handleIpsecLinkResponse(final String device_id, final String id, final int isAction, final CommonPostApiResponse response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, ipsecLinkListener(device_id, id, isAction));
    }

    /**
     * Only the first Info entry is examined. The loop sets WAN2 to 0 on each traffic entry until
     * it meets one whose WAN2 is not null, then stops with the flag true and leaves later entries
     * alone. For WAN2 values [null, null, 7], the first two become 0 and the flag is true. For
     * [null, null], both become 0 and the flag is false. An empty info list skips the loop and
     * posts false.
     */
    private void onNetworkUsageSuccess(Object[] objects) {
        NetgearUtils.hideProgressDialog();
        PrNetworkUsageApiResponse response = (PrNetworkUsageApiResponse) objects[2];
        boolean wan2present = false;
        if (!response.getInfo().isEmpty()) {
            List<PrNetworkUsageApiResponse.Info.TrafficData> trafficData =
                    response.getInfo().get(0).getTrafficData();
            for (PrNetworkUsageApiResponse.Info.TrafficData traffic : trafficData) {
                if (traffic.getWAN2() != null) {
                    wan2present = true;
                    break;
                }
                traffic.setWAN2(0);
            }
        }
        // The flag is posted before the reply, so both values are queued to the main thread in
        // that order.
        wan2Present.postValue(wan2present);
        networkUsage.postValue(response);
    }

    /**
     * Runs as trueStatus of the WAN IP update. Without configureNewApis it only reports: the
     * message starts as params[0], code 94027 swaps in the in-progress string and 9001 the
     * device-offline string, and any non-null result is shown with the second argument true. With
     * configureNewApis it goes straight into callSetDualWan with the same details, so the dual-WAN
     * set starts only after the WAN IP set has succeeded.
     */
    private void onDualWanSetResponse(final Object[] objects, final boolean configureNewApis, final String device_id, final PrDualWanResponseModel.Details details) {
        NetgearUtils.hideProgressDialog();
        if (!configureNewApis) {
            CommonPostApiResponse response = (CommonPostApiResponse) objects[2];
            String message = (String) objects[0];
            String responseCode = response.getResponse().getResponseCode();
            if (responseCode.equalsIgnoreCase("94027")) {
                message = getApplication().getResources().getString(R.string.your_configuration_changes_are_in_progress);
            } else if (responseCode.equalsIgnoreCase("9001")) {
                message =
                        getApplication().getResources().getString(R.string.device_is_offline_configuration_will_be_applied_once_device_comes_online);
            }
            if (message != null) {
                getNavigator().showFailureResponse(message, true);
            }
        } else {
            callSetDualWan(device_id, details);
        }
    }

    /**
     * Returns an empty list when rows is zero or negative, when the row list is null or empty, or
     * when rows exceeds the row list's size, so a bad count yields no ports instead of an index
     * error. Otherwise it walks the first rows rows, skips rows whose port list is null and hands
     * each port with its index p to addPortModel. p restarts at 0 in every row, so with rows
     * [[1,2],[3,4]] port 3 reads stats entry 0, the same entry as port 1.
     */
    private List<BrPortModel> buildPortModels(String portType, int rows, List<PortsInRowModel> portInRow, List<PRInfoGetResponse.DeviceInfoBean.PortStatsBean> portStats) {
        ArrayList<BrPortModel> models = new ArrayList<>();
        if (rows <= 0 || portInRow == null || portInRow.isEmpty() || rows > portInRow.size())
            return models;

        for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
            List<String> ports = portInRow.get(rowIndex).getPorts();
            if (ports == null) continue;
            for (int p = 0; p < ports.size(); p++)
                addPortModel(portType, portStats, ports, p, models);
        }
        return models;
    }

    /**
     * Copies stats from entry p, the port's position within its row, not from an entry found by
     * the stats' own port label; the link state is filled in afterwards by applyPortStatus.
     */
    private void fillPortFromStats(BrPortModel portModel, String portId, List<PRInfoGetResponse.DeviceInfoBean.PortStatsBean> portStats, int p, String portType) {
        portModel.setPortId(portId);
        portModel.setPortType(portType);
        // A null list, a list with no entry at p, or a null entry at p skips the copy. The port
        // then keeps just its id and type.
        if (portStats == null || portStats.size() <= p || portStats.get(p) == null) return;
        portModel.setLinkSpeed(portStats.get(p).getLinkSpeed());
        portModel.setRxByte(portStats.get(p).getRxByte());
        portModel.setTxByte(portStats.get(p).getTxByte());
        portModel.setTxCollision(portStats.get(p).getTxCollision());
        portModel.setRxByteSpeed(portStats.get(p).getRxByteSpeed());
        portModel.setTxByteSpeed(portStats.get(p).getTxByteSpeed());
        portModel.setPvid(portStats.get(p).getPvid());
        portModel.setVlans(portStats.get(p).getVlans());
        portModel.setIpAddr(portStats.get(p).getIpAddr());
        portModel.setConfigSpeed(portStats.get(p).getConfigSpeed());
        portModel.setLldpEnabled(portStats.get(p).getLldpEnabled());
    }

    /**
     * Same copy as fillPortFromStats, but at a fixed index chosen by addPortModel and with VLAN
     * tagging copied as well. An out-of-range or null entry leaves only the id and type set.
     */
    private void fillWanLanPort(BrPortModel portModel, String portId, List<PRInfoGetResponse.DeviceInfoBean.PortStatsBean> stats, String portType, int index) {
        portModel.setPortId(portId);
        portModel.setPortType(portType);
        if (stats == null || stats.size() <= index || stats.get(index) == null) return;
        portModel.setLinkSpeed(stats.get(index).getLinkSpeed());
        portModel.setRxByte(stats.get(index).getRxByte());
        portModel.setTxByte(stats.get(index).getTxByte());
        portModel.setTxCollision(stats.get(index).getTxCollision());
        portModel.setRxByteSpeed(stats.get(index).getRxByteSpeed());
        portModel.setTxByteSpeed(stats.get(index).getTxByteSpeed());
        portModel.setPvid(stats.get(index).getPvid());
        portModel.setVlans(stats.get(index).getVlans());
        portModel.setIpAddr(stats.get(index).getIpAddr());
        portModel.setConfigSpeed(stats.get(index).getConfigSpeed());
        portModel.setLldpEnabled(stats.get(index).getLldpEnabled());
        portModel.setVlanTagging(stats.get(index).getVlanTagging());
    }

    /**
     * Scans every stats entry and sets the port status for each one whose label maps through
     * toPortIndex to p, so the last match wins. With p = 2 and entries labelled WAN2 then LAN2,
     * the LAN2 state stays. Unrecognised labels map to 0 and match only p = 0. Null or empty stats
     * leave the status unset.
     */
    private void applyPortStatus(List<PRInfoGetResponse.DeviceInfoBean.PortStatsBean> portStats, int p, BrPortModel portModel) {
        if (portStats == null || portStats.isEmpty()) return;
        for (int k = 0; k < portStats.size(); k++) {
            PRInfoGetResponse.DeviceInfoBean.PortStatsBean s = portStats.get(k);
            if (p == toPortIndex(s.getPort()))
                portModel.setPortStatus(s.getState());
        }
    }

    /**
     * Builds one model and adds it unless a model with the same id is already in the list. For
     * WAN_LAN rows with exactly two stats entries, every port gets id "2", type WAN and the data
     * of entry 1, so the whole WAN_LAN list collapses to one model. With any other count, each
     * port keeps its own id but gets type LAN and the data of entry 4, and stays bare when there
     * are fewer than five entries. The WAN_LAN branch calls size() on portStats, so it needs a
     * non-null list.
     */
    private void addPortModel(String portType, List<PRInfoGetResponse.DeviceInfoBean.PortStatsBean> portStats, List<String> ports, int p, List<BrPortModel> models) {
        BrPortModel portModel = new BrPortModel();
        String portId;
        if ("WAN_LAN".equals(portType)) {
            if (portStats.size() == 2) {
                portId = "2";
                fillWanLanPort(portModel, "2", portStats, "WAN", 1);
            } else {
                portId = "" + ports.get(p);
                fillWanLanPort(portModel, portId, portStats, "LAN", 4);
            }
        } else {
            // Other types use the row's label as the id and the stats entry at the same position
            // in the row.
            portId = "" + ports.get(p);
            fillPortFromStats(portModel, portId, portStats, p, portType);
        }
        // The status lookup uses the numeric form of the id, so id "3" picks up the state of a
        // LAN3 entry, and id "2" takes whichever of LAN2 or WAN2 appears last.
        applyPortStatus(portStats, NetgearUtils.convertStringToInt(portId), portModel);
        if (!containsPort(models, portModel)) models.add(portModel);
    }

    /**
     * Requests the dashboard for the device. On success the reply fills deviceInfo and
     * portViewModel and sets progress; on an expired token the listener calls this method again.
     */
    void fetchDeviceInfo(String deviceId) {
        getCompositeDisposable().add(
                getDataManager()
                        .getPrDashboard(getDataManager(), deviceId)
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                        handleDeviceInfoResponse(deviceId, response, throwable)
                        )
        );
    }

    /**
     * isWanPresent goes into the request unchanged and is kept for a token retry. The reply's own
     * WAN2 data, not this flag, decides wan2Present.
     */
    void fetchNetworkUsage(String deviceId, boolean isWanPresent) {
        getCompositeDisposable().add(
                getDataManager()
                        .getPrNetworkUsageApi(getDataManager(), deviceId, isWanPresent)
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                        handleNetworkUsageResponse(deviceId, isWanPresent, response, throwable)
                        )
        );
    }

    //-------------------Delete ipsec site to site VPN
    public void callDeleteIpsecSiteToSite(final String deviceId, List<String> earlier_list) throws JSONException {
        // The delete body is built from the id list before subscribing. A JSONException here
        // reaches the caller, while in the token-retry path it is caught and logged.
        final JSONObject mRequestObject = CommonCodeUtils.createJsonRequestForDeleteIpsecSite(earlier_list);
        getCompositeDisposable().add(
                getDataManager().deleteIpsecSiteToSite(deviceId, getDataManager(), mRequestObject)
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                handleDeleteIpsecResponse(deviceId, earlier_list, response, throwable)
                        )
        );
    }

    //-------------------ipsec client to site VPN
    public void callGetIpsecClientToSite(final String deviceId) {
        // On success the whole reply is posted to ipsecClientToSite; a token retry calls this
        // method again with the same device id.
        getCompositeDisposable().add(
                getDataManager().getIpsecClientToSite(deviceId, getDataManager())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                handleIpsecClientToSiteResponse(deviceId, response, throwable)
                        )
        );
    }

    //-------------------ipsec site to site VPN
    public void callGetIpsecSiteToSite(final String deviceId) {
        // On success the whole reply is posted to ipsecSiteToSite; the delete and link calls do
        // not refresh it.
        getCompositeDisposable().add(
                getDataManager().getIpsecSiteToSite(deviceId, getDataManager())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                handleIpsecSiteToSiteResponse(deviceId, response, throwable)
                        )
        );
    }

    //--------------------Connectivity Status
    public void callGetPrConnectivityStatus(final String deviceId) {
        // On success the whole reply is posted to connectivityStatus, and failures show params[0].
        getCompositeDisposable().add(
                getDataManager().getPrConnectivityStatus(deviceId, getDataManager())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                handleConnectivityStatusResponse(deviceId, response, throwable)
                        )
        );
    }

    //-------------Router Dashboard
    public void callGetRouterDashboardApi(final String deviceId) {
        // On success the whole reply is posted to routerDashboard; it has no link to the
        // device-info fetch or the progress LiveData.
        getCompositeDisposable().add(
                getDataManager().getRouterDashboardApi(deviceId, getDataManager())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                handleRouterDashboardResponse(deviceId, response, throwable)
                        )
        );
    }

    //----------------------DualWAN SET API
    public void callSetDualWan(final String deviceId, final PrDualWanResponseModel.Details details) {
        // Reached directly, from onDualWanSetResponse after a WAN IP update, and from its own
        // listener on an expired token. Any exception while building the body or subscribing is
        // only logged, so no request goes out and no listener runs.
        try {
            JSONObject mRequestObject = APIRequestUtils.createRequestDualWan(details);
            getCompositeDisposable().add(
                    getDataManager().setDualWanInfo(getDataManager(), deviceId, mRequestObject)
                            .subscribeOn(getSchedulerProvider().newThread())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe((response, throwable) ->
                                    handleSetDualWanResponse(deviceId, details, response, throwable)
                            )
            );
        } catch (Exception e) {
            NetgearUtils.showLog("", "print exception : " + e.getMessage());
        }
    }

    //---------------------Set ipsec VPN link connection set api
    public void callSetIpsecLinkConnectionApi(final String deviceId, final String id, final int isAction) {
        // The body is built outside any try block. id and isAction are kept by the listener for a
        // token retry.
        final JSONObject mRequestObject =
                CommonCodeUtils.createJsonRequestForIpsecSiteConnection(id, isAction);
        getCompositeDisposable().add(
                getDataManager()
                        .callSetIpSecLinkConnectionApi(getDataManager(), deviceId, mRequestObject)
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                handleIpsecLinkResponse(deviceId, id, isAction, response, throwable)
                        )
        );
    }

    public void callUpdateWanIpSetting(final String deviceId, PrWanIpApiResponse.Details.DeviceIpSetting wan1,
                                       final PrWanIpApiResponse.Details.DeviceIpSetting wan2, final boolean configureNewApis,
                                       PrDualWanResponseModel.Details details) {
        try {
            // wan1 and wan2 go into one request. The listener keeps them, together with
            // configureNewApis and details, so a retry sends the same body and a success can chain
            // the dual-WAN set.
            JSONObject mRequestObject = APIRequestUtils.createRequestWanSetJson(wan1, wan2);
            getCompositeDisposable().add(getDataManager().setPrWanIpSetting(deviceId, getDataManager(), mRequestObject)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((response, throwable) ->
                            handleUpdateWanIpResponse(deviceId, configureNewApis, details, wan1, wan2, response, throwable)
                    ));
        } catch (Exception e) {
            NetgearUtils.showLog("", "print exception: " + e.getMessage());
        }
    }

    // Build the port page view model; returns null if capability data missing
    BRPortViewModel buildPortViewModel(PRInfoGetResponse.DeviceInfoBean deviceInfo) {
        if (deviceInfo == null || deviceInfo.getPortCapability() == null) return null;
        BRPortViewModel port = new BRPortViewModel();
        PRInfoGetResponse.DeviceInfoBean.PortCapabilityBean cap = deviceInfo.getPortCapability();
        List<PortsInRowModel> portInRowWan = cap.getWanPortsInRow();
        List<PortsInRowModel> portInRowLan = cap.getLanPortsInRow();
        List<PortsInRowModel> portInRowWanLan = cap.getWanlanPortsInRow();
        // Row counts arrive as strings. buildPortModels returns an empty list when the converted
        // count is zero or less, or when it is larger than the row list.
        List<BrPortModel> wanModels = buildPortModels("WAN", NetgearUtils.convertStringToInt(cap.getWanPortsRowCount()), portInRowWan, deviceInfo.getWanPortStats());
        List<PortsInRowModel> wan = CommonCodeUtils.getWanPortListAsPerRow(portInRowWan);
        List<BrPortModel> lanModels = buildPortModels("LAN", NetgearUtils.convertStringToInt(cap.getLanPortsRowCount()), portInRowLan, deviceInfo.getLanPortStats());
        List<PortsInRowModel> lan = CommonCodeUtils.getLanPortListAsPerRow(portInRowLan);
        // WAN/LAN ports read WAN stats when the device reports more than one WAN stats entry, and
        // LAN stats otherwise. With exactly two WAN entries, addPortModel then yields a single WAN
        // port "2". getWanPortStats must be non-null for this size check.
        List<BrPortModel> wanLanModels = (deviceInfo.getWanPortStats().size() > 1)
                ? buildPortModels("WAN_LAN", NetgearUtils.convertStringToInt(cap.getWanlanPortsRowCount()), portInRowWanLan, deviceInfo.getWanPortStats())
                : buildPortModels("WAN_LAN", NetgearUtils.convertStringToInt(cap.getWanlanPortsRowCount()), portInRowWanLan, deviceInfo.getLanPortStats());
        // The WAN/LAN row layout is built with the LAN row helper, not the WAN one.
        List<PortsInRowModel> wanLan = CommonCodeUtils.getLanPortListAsPerRow(portInRowWanLan);
        port.setLanPortList(lanModels);
        port.setWanPortList(wanModels);
        port.setWanLanPortList(wanLanModels);
        port.setLanPortsInRowList(lan);
        port.setWanPortsInRowList(wan);
        port.setWanLanPortsInRowList(wanLan);
        // A row count is stored only when its capability string is non-empty; otherwise the setter
        // is never called.
        if (!TextUtils.isEmpty(cap.getLanPortsRowCount()))
            port.setLanPortsRowCount(NetgearUtils.convertStringToInt(cap.getLanPortsRowCount()));
        if (!TextUtils.isEmpty(cap.getWanPortsRowCount()))
            port.setWanPortsRowCount(NetgearUtils.convertStringToInt(cap.getWanPortsRowCount()));
        if (!TextUtils.isEmpty(cap.getWanlanPortsRowCount()))
            port.setWanLanPortsRowCount(NetgearUtils.convertStringToInt(cap.getWanlanPortsRowCount()));
        return port;
    }

    //-----------------------Set global LLDP info API
    public void setGlobalLldpInfo(final String deviceId, final GlobalLldpResponse.Details.LldpSettings lldpSettings) {
        // Failures while building the LLDP body are logged and dropped. On success the reply's own
        // message is shown with the second argument true, and globalLldp is not refreshed by this
        // set.
        try {
            JSONObject mRequestObject = APIRequestUtils.createGlobalLldpSetJson(lldpSettings);
            getCompositeDisposable().add(getDataManager().setGlobalLldpInfo(getDataManager(), deviceId, mRequestObject)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((response, throwable) ->
                            handleSetGlobalLldpResponse(deviceId, lldpSettings, response, throwable)
                    ));
        } catch (Exception e) {
            NetgearUtils.showLog("", "print exception : " + e.getMessage());
        }
    }

    //--------------------get Connectivity Status API callback
    // Structured listeners (one per API)
    private WebAPIStatusListener connectivityStatusListener(final String device_id) {
        // failureStatus shows params[0] and never retries. Only falseStatus with an expired token
        // calls the fetch again, and each such reply triggers one more request.
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    callGetPrConnectivityStatus(device_id);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                ConnectivityStatusApiResponse response = (ConnectivityStatusApiResponse) params[2];
                connectivityStatus.postValue(response);
            }
        };
    }

    /**
     * trueStatus shows the server's message through showFailureResponse without the second
     * argument, the same way failures are shown. No LiveData changes, so ipsecSiteToSite keeps its
     * old value until callGetIpsecSiteToSite runs again.
     */
    private WebAPIStatusListener deleteIpsecListener(final String device_id, final List<String> id) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    try {
                        // The retry passes the same id list; a JSONException while rebuilding the
                        // body is logged and ends the retry.
                        callDeleteIpsecSiteToSite(device_id, id);
                    } catch (JSONException e) {
                        NetgearUtils.showLog("", "exception " + e.getMessage());
                    }
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                CommonPostApiResponse response = (CommonPostApiResponse) params[2];
                String message = response.getResponse().getMessage();
                if (message != null) getNavigator().showFailureResponse(message);
            }
        };
    }

    /**
     * Uses the progress LiveData instead of the progress dialog. failureStatus calls the
     * no-argument showFailureResponse, and the non-expired false branch builds its message from
     * the reply's response codes rather than from params[0].
     */
    private WebAPIStatusListener deviceInfoListener(final String device_id) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                progress.setValue(false);
                getNavigator().showFailureResponse();
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    fetchDeviceInfo(device_id);
                } else {
                    progress.setValue(false);
                    PRInfoGetResponse response = (PRInfoGetResponse) params[2];
                    // params[2] is cast and dereferenced here, so this branch needs a non-null
                    // reply.
                    String message = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), response.getResponse());
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                // progress turns true only here, before any data is published.
                progress.setValue(true);
                PRInfoGetResponse response = (PRInfoGetResponse) params[2];
                deviceInfo.postValue(response.getDeviceInfo());
                BRPortViewModel port = buildPortViewModel(response.getDeviceInfo());
                // setValue notifies observers at once, while deviceInfo was posted and reaches
                // observers later on the main thread, so portViewModel observers fire first.
                // setValue must run on the main thread, which this code relies on the ui()
                // scheduler to provide.
                portViewModel.setValue(port);
            }
        };
    }

    /**
     * trueStatus posts only the reply's Details; whatever getDetails returns, null included, is
     * posted as is.
     */
    private WebAPIStatusListener dualWanListener(final String device_id) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    callGetDualWanIpSettingApi(device_id);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                PrDualWanResponseModel response = (PrDualWanResponseModel) params[2];
                dualWanDetails.postValue(response.getDetails());
            }
        };
    }

    /**
     * Posts the whole reply object; a token retry calls callGetPrOpenVpn with the same device id.
     */
    private WebAPIStatusListener openVpnListener(final String device_id) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    callGetPrOpenVpn(device_id);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                PrOpenVpnModel response = (PrOpenVpnModel) params[2];
                openVpn.postValue(response);
            }
        };
    }

    /**
     * Posts only the reply's Details; a token retry reads the settings again through
     * callGetPrWanIpSettingApi.
     */
    private WebAPIStatusListener wanIpListener(final String device_id) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    callGetPrWanIpSettingApi(device_id);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                PrWanIpApiResponse response = (PrWanIpApiResponse) params[2];
                wanIpSetting.postValue(response.getDetails());
            }
        };
    }

    /**
     * Posts the whole client-to-site reply, and retries the fetch on an expired token.
     */
    private WebAPIStatusListener ipsecClientListener(final String device_id) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    callGetIpsecClientToSite(device_id);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                PrIpsecClientToSiteModel response = (PrIpsecClientToSiteModel) params[2];
                ipsecClientToSite.postValue(response);
            }
        };
    }

    /**
     * Posts the whole site-to-site reply, and retries the fetch on an expired token.
     */
    private WebAPIStatusListener ipsecSiteListener(final String device_id) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    callGetIpsecSiteToSite(device_id);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                PrIpsecModel response = (PrIpsecModel) params[2];
                ipsecSiteToSite.postValue(response);
            }
        };
    }

    /**
     * Posts the whole GlobalLldpResponse, not just its details, unlike the WAN IP and dual-WAN
     * read listeners.
     */
    private WebAPIStatusListener globalLldpListener(final String device_id) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    callGetLldpApi(device_id);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                GlobalLldpResponse response = (GlobalLldpResponse) params[2];
                globalLldp.postValue(response);
            }
        };
    }

    /**
     * Maps more codes than onDualWanSetResponse. 60021, 94037 and 94027 give the in-progress
     * string, 9001 gives the offline string, and any other code keeps params[0]. The result is
     * shown with the second argument true. A token retry resends the same details.
     */
    private WebAPIStatusListener setDualWanListener(final String device_id, final PrDualWanResponseModel.Details details) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    callSetDualWan(device_id, details);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                CommonPostApiResponse response = (CommonPostApiResponse) params[2];
                String message = (String) params[0];
                String responseCode = response.getResponse().getResponseCode();
                if ("60021".equalsIgnoreCase(responseCode) || "94037".equalsIgnoreCase(responseCode) || "94027".equalsIgnoreCase(responseCode)) {
                    message = getApplication().getResources().getString(R.string.your_configuration_changes_are_in_progress);
                } else if (responseCode.equalsIgnoreCase("9001")) {
                    message = getApplication().getResources().getString(R.string.device_is_offline_configuration_will_be_applied_once_device_comes_online);
                }
                if (message != null) getNavigator().showFailureResponse(message, true);
            }
        };
    }

    /**
     * trueStatus shows the reply's own message rather than params[0]; a token retry resends the
     * same settings.
     */
    private WebAPIStatusListener setGlobalLldpListener(final String device_id, final GlobalLldpResponse.Details.LldpSettings settings) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    setGlobalLldpInfo(device_id, settings);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                CommonPostApiResponse response = (CommonPostApiResponse) params[2];
                String message = response.getResponse().getMessage();
                if (message != null) getNavigator().showFailureResponse(message, true);
            }
        };
    }

    /**
     * Holds every argument of callUpdateWanIpSetting so a token retry resends the identical
     * update. Success goes to onDualWanSetResponse, which either reports or chains the dual-WAN
     * set.
     */
    private WebAPIStatusListener updateWanIpListener(final String device_id, final boolean configureNewApis, final PrDualWanResponseModel.Details details, final PrWanIpApiResponse.Details.DeviceIpSetting wan1, final PrWanIpApiResponse.Details.DeviceIpSetting wan2) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void trueStatus(Object... params) {
                onDualWanSetResponse(params, configureNewApis, device_id, details);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    callUpdateWanIpSetting(device_id, wan1, wan2, configureNewApis, details);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
        };
    }

    /**
     * Success is handed to onNetworkUsageSuccess, which derives the WAN2 flag and normalises
     * missing WAN2 values before posting.
     */
    private WebAPIStatusListener networkUsageListener(final String device_id, final boolean isWanPresent) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    fetchNetworkUsage(device_id, isWanPresent);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                onNetworkUsageSuccess(params);
            }
        };
    }

    /**
     * Posts the whole dashboard reply; a token retry repeats callGetRouterDashboardApi.
     */
    private WebAPIStatusListener routerDashboardListener(final String device_id) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    callGetRouterDashboardApi(device_id);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                RouterDashboardApiResponse response = (RouterDashboardApiResponse) params[2];
                routerDashboard.postValue(response);
            }
        };
    }

    /**
     * trueStatus turns the reply's code and message into text through MessagesAccToResponseCodes
     * and shows whatever that returns. A token retry repeats the same id and action.
     */
    private WebAPIStatusListener ipsecLinkListener(final String device_id, final String id, final int isAction) {
        return new WebAPIStatusListener() {
            public void failureStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                String message = (String) params[0];
                if (message != null) getNavigator().showFailureResponse(message);
            }
            public void falseStatus(Object... params) {
                boolean tokenExpired = (boolean) params[3];
                if (tokenExpired) {
                    callSetIpsecLinkConnectionApi(device_id, id, isAction);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) params[0];
                    if (message != null) getNavigator().showFailureResponse(message);
                }
            }
            public void trueStatus(Object... params) {
                NetgearUtils.hideProgressDialog();
                CommonPostApiResponse response = (CommonPostApiResponse) params[2];
                String message = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), response.getResponse().getResponseCode(), response.getResponse().getMessage());
                getNavigator().showFailureResponse(message);
            }
        };
    }

    /**
     * Routes the dual-WAN read to dualWanListener, which posts only the details.
     */
    private void handleDualWanResponse(final String device_id, final PrDualWanResponseModel response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, dualWanListener(device_id));
    }

    /**
     * Routes the LLDP read to globalLldpListener, which posts the whole reply.
     */
    private void handleGlobalLldpResponse(final String device_id, final GlobalLldpResponse response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, globalLldpListener(device_id));
    }

    /**
     * Routes the OpenVPN read to openVpnListener, which posts the whole reply.
     */
    private void handleOpenVpnResponse(final String device_id, final PrOpenVpnModel response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, openVpnListener(device_id));
    }

    /**
     * Routes the WAN IP read to wanIpListener, which posts only the details.
     */
    private void handleWanIpResponse(final String device_id, final PrWanIpApiResponse response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, wanIpListener(device_id));
    }

    /**
     * details is threaded through so setDualWanListener can resend the same set on an expired
     * token.
     */
    private void handleSetDualWanResponse(final String device_id, final PrDualWanResponseModel.Details details, final CommonPostApiResponse response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, setDualWanListener(device_id, details));
    }

    /**
     * Carries five values into the listener: the device id plus wan1 and wan2 to rebuild the WAN
     * request, and configureNewApis with details for the follow-on dual-WAN set.
     */
    private void handleUpdateWanIpResponse(final String device_id, final boolean configureNewApis, final PrDualWanResponseModel.Details details, final PrWanIpApiResponse.Details.DeviceIpSetting wan1, final PrWanIpApiResponse.Details.DeviceIpSetting wan2, final CommonPostApiResponse response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, updateWanIpListener(device_id, configureNewApis, details, wan1, wan2));
    }

    /**
     * settings is kept so an expired-token retry can rebuild the same LLDP body.
     */
    private void handleSetGlobalLldpResponse(final String device_id, final GlobalLldpResponse.Details.LldpSettings settings, final CommonPostApiResponse response, final Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, throwable, setGlobalLldpListener(device_id, settings));
    }

    // Getters for LiveData exposed to View
    MutableLiveData<Boolean> getProgress() {
        // Returned as MutableLiveData, so the view can also write it; within this class only
        // deviceInfoListener sets it.
        return progress;
    }

    MutableLiveData<BRPortViewModel> getPortViewModel() {
        // Set synchronously after each successful dashboard fetch, and null when the port
        // capability is missing.
        return portViewModel;
    }

    MutableLiveData<PRInfoGetResponse.DeviceInfoBean> getDeviceInfo() {
        // Receives the device info posted from each successful dashboard fetch.
        return deviceInfo;
    }

    //------Dual WAN
    public void callGetDualWanIpSettingApi(final String deviceId) {
        // Reads the dual-WAN details; the result lands in dualWanDetails, and a token retry
        // repeats this same call.
        getCompositeDisposable().add(
                getDataManager()
                        .getDualWanInfo(getDataManager(), deviceId)
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                        handleDualWanResponse(deviceId, response, throwable)
                        )
        );
    }

    public void callGetLldpApi(final String deviceId) {
        // Reads the global LLDP settings into globalLldp; setGlobalLldpInfo does not update that
        // value.
        getCompositeDisposable().add(
                getDataManager()
                        .getGlobalLldpInfo(deviceId, getDataManager())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                        handleGlobalLldpResponse(deviceId, response, throwable)
                        )
        );
    }

    public void callGetPrOpenVpn(final String deviceId) {
        // Reads the OpenVPN state into openVpn; failures show params[0].
        getCompositeDisposable().add(
                getDataManager()
                        .getPrOpenVpn(deviceId, getDataManager())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                        handleOpenVpnResponse(deviceId, response, throwable)
                        )
        );
    }

    public void callGetPrWanIpSettingApi(final String deviceId) {
        // Reads the WAN IP settings into wanIpSetting; the update path sends its own values and
        // does not refresh them.
        getCompositeDisposable().add(
                getDataManager()
                        .getPrWanIpSetting(deviceId, getDataManager())
                        .subscribeOn(getSchedulerProvider().newThread())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response, throwable) ->
                                        handleWanIpResponse(deviceId, response, throwable)
                        )
        );
    }

    public MutableLiveData<Boolean> getIsWan2Present() {
        // Holds the flag from the last successful network-usage reply, and stays empty until one
        // arrives.
        return wan2Present;
    }

    public MutableLiveData<PrIpsecClientToSiteModel> getMutableIpsecClientToSite() {
        return ipsecClientToSite;
    }

    public MutableLiveData<PrIpsecModel> getMutableIpsecSiteToSite() {
        return ipsecSiteToSite;
    }

    public MutableLiveData<PrOpenVpnModel> getMutableOpenVpn() {
        return openVpn;
    }

    public MutableLiveData<ConnectivityStatusApiResponse> getMutablePrConnectivityStatus() {
        return connectivityStatus;
    }

    public MutableLiveData<PrDualWanResponseModel.Details> getMutablePrDualWan() {
        return dualWanDetails;
    }

    public MutableLiveData<GlobalLldpResponse> getMutablePrGlobalLldp() {
        return globalLldp;
    }

    public MutableLiveData<PrNetworkUsageApiResponse> getMutablePrNetworkUsage() {
        return networkUsage;
    }

    public MutableLiveData<PrWanIpApiResponse.Details> getMutablePrWanIpSetting() {
        return wanIpSetting;
    }

    public MutableLiveData<RouterDashboardApiResponse> getMutableRouterDashboard() {
        return routerDashboard;
    }
}
