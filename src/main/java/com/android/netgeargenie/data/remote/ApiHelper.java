/*
 * Declares the app's remote calls, each returning an RxJava Single that gives a subscriber exactly
 * one result or one error: a typed response model, a ResponseAPI or CommonPostApiResponse status,
 * or a raw org.json JSONObject. Many methods take a DataManager next to plain String keys such as
 * deviceId, networkId, serialNumber, resolutionId or accountId. Request bodies are passed as
 * JSONObject, JSONArray or typed request classes. Methods that declare JSONException can fail at
 * the call itself, before any Single is returned, so callers have two failure paths to handle. The
 * interface sets no call order; get/set pairs here share keys and result types, but nothing
 * enforces a sequence between them.
 */
package com.android.netgeargenie.data.remote;

import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePasswordResponse;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentResponseModel;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.PingTestResponseModel;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeSsidResponseModel;
import com.android.netgeargenie.airbridgestandalone.configuration.DeviceConfigurationResponseModel;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.AirbridgeResponseModel;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.AirBridgeDeviceResponseModel;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.DeviceOnboardingResponseModel;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailsResponse;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSSIDPasswordResponseModel;
import com.android.netgeargenie.aporbi.APDashboardModel;
import com.android.netgeargenie.aporbi.APStatisticsModel;
import com.android.netgeargenie.br.brtraffic.BrTrafficModel;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModel;
import com.android.netgeargenie.br.dhcpserver.DhcpLeaseInfoModel;
import com.android.netgeargenie.br.health.HealthBrTrafficNetworkModel;
import com.android.netgeargenie.br.portconfig.PortConfigModel;
import com.android.netgeargenie.br.statistics.BrStatisticsModel;
import com.android.netgeargenie.br.testvpnconnection.TestVpnConnectionModel;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDeviceToVpnPostApiResponse;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDeviceToVpnRequest;
import com.android.netgeargenie.br.vpn.adddevicetovpn.RouterListModel;
import com.android.netgeargenie.br.vpn.createvpngroup.AddVPNGroupResponse;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupResponseModel;
import com.android.netgeargenie.br.vpn.vpntunnel.VpnTunnelGetApiResponse;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryModel;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListModel;
import com.android.netgeargenie.bulkdeployment.confirmdevices.BulkAddDevicesResponse;
import com.android.netgeargenie.bulkdeployment.confirmdevices.BulkMeshInfoResponse;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.DeviceCreditApiResponse;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.DeviceTypeApiResponse;
import com.android.netgeargenie.configbackup.BackupProgressModel;
import com.android.netgeargenie.configbackup.ConfigBackupModel;
import com.android.netgeargenie.configvlan.VlanConfigModel;
import com.android.netgeargenie.connectedclientslist.CRHDataModel;
import com.android.netgeargenie.connectedclientslist.ClientCountModel;
import com.android.netgeargenie.connectedclientslist.ClientFilterModel;
import com.android.netgeargenie.connectedclientslist.ClientListModel;
import com.android.netgeargenie.connectedclientslist.ClientRoamingFilterModel;
import com.android.netgeargenie.customerrequests.CustomerAccountModel;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.BRAttachedDevicesResponse;
import com.android.netgeargenie.data.model.api.BRInfoGetResponse;
import com.android.netgeargenie.data.model.api.BrEditNameRequest;
import com.android.netgeargenie.data.model.api.BrEditNameResponse;
import com.android.netgeargenie.data.model.api.BrRebootRequest;
import com.android.netgeargenie.data.model.api.BrRebootResponse;
import com.android.netgeargenie.data.model.api.CloudAppVersionApiResponse;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.data.model.api.CountryListResponse;
import com.android.netgeargenie.data.model.api.DhcpLanIPPostRequest;
import com.android.netgeargenie.data.model.api.FetchLicenseAgreementApiResponse;
import com.android.netgeargenie.data.model.api.FwAllDeviceStatusAPIResponse;
import com.android.netgeargenie.data.model.api.FwAllDeviceUpgradeAPIResponse;
import com.android.netgeargenie.data.model.api.FwDeviceListAPIResponse;
import com.android.netgeargenie.data.model.api.FwPolicyAPIResponse;
import com.android.netgeargenie.data.model.api.FwSingleDeviceAPIResponse;
import com.android.netgeargenie.data.model.api.FwSingleDeviceUpgradeAPiResponse;
import com.android.netgeargenie.data.model.api.IcLoginApiRequest;
import com.android.netgeargenie.data.model.api.IcLoginApiResponse;
import com.android.netgeargenie.data.model.api.LanIpSettingGetResponse;
import com.android.netgeargenie.data.model.api.LogoutApiRequest;
import com.android.netgeargenie.data.model.api.LogoutApiResponse;
import com.android.netgeargenie.data.model.api.OrganizationListResponse;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.data.model.api.UpdateFCMTokenRequest;
import com.android.netgeargenie.data.model.api.VlanMembershipSetApiResponse;
import com.android.netgeargenie.data.model.api.WanIpApiRequest;
import com.android.netgeargenie.data.model.api.WanIpSettingGetResponse;
import com.android.netgeargenie.device.securediagnosticsmode.SDMResponse;
import com.android.netgeargenie.ipsettings.ApIpSettingsModel;
import com.android.netgeargenie.ipsettings.SwIpSettingsModel;
import com.android.netgeargenie.lag.LagResponseModel;
import com.android.netgeargenie.locationconfiguration.LocationConfigResponseModel;
import com.android.netgeargenie.mhs.MhsClientDetailResponseModel;
import com.android.netgeargenie.mhs.MhsDetailsResponseModel;
import com.android.netgeargenie.mhs.MhsTrafficDetailsModel;
import com.android.netgeargenie.mhs.MhsWifiNetworksResponseModel;
import com.android.netgeargenie.models.APISuccessResponseModel;
import com.android.netgeargenie.models.AclSettingsPojo;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.HealthWiFiTrafficNetworkDetailsModel;
import com.android.netgeargenie.models.LedSettingsAndSysLogConfigResponseModel;
import com.android.netgeargenie.models.ManagerOwnerModel;
import com.android.netgeargenie.models.SetPortConfigResponse;
import com.android.netgeargenie.models.SysLogConfigResponseModel;
import com.android.netgeargenie.models.VlanConfigOrbiModel;
import com.android.netgeargenie.models.VlanNetworkListOrbiModeldata;
import com.android.netgeargenie.networksfragment.NetworkListResponse;
import com.android.netgeargenie.networksfragment.SystemHealthApiResponse;
import com.android.netgeargenie.notifications.DeleteNotificationApiResponse;
import com.android.netgeargenie.notifications.DeleteNotificationRequest;
import com.android.netgeargenie.notifications.NotificationListApiResponse;
import com.android.netgeargenie.notifications.notificationfiltering.LocationSettingsGenericModel;
import com.android.netgeargenie.notifications.notificationfiltering.LocationSettingsModel;
import com.android.netgeargenie.notifications.notificationfiltering.ManageNotifAdvModel;
import com.android.netgeargenie.orbipro.connectedclients.ClientResponseForAddRes;
import com.android.netgeargenie.orbipro.connectedclients.ConnectClientsResponse;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetworkRequest;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeRequest;
import com.android.netgeargenie.orbipro.introductory.AddSatelliteModel;
import com.android.netgeargenie.orbipro.satellite.SatelliteListRes;
import com.android.netgeargenie.orbipro.setupsecurityquestions.SecurityQuesAnsRequest;
import com.android.netgeargenie.orbipro.traffic.OrbiHealthNwResponse;
import com.android.netgeargenie.orbipro.traffic.OrbiTrafficResponse;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwGetResponse;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwLevelGetResponse;
import com.android.netgeargenie.portconfig.GetGroupPortConfigByIdModel;
import com.android.netgeargenie.pr.ConnectivityStatusApiResponse;
import com.android.netgeargenie.pr.GlobalLldpResponse;
import com.android.netgeargenie.pr.PRInfoGetResponse;
import com.android.netgeargenie.pr.PrDualWanResponseModel;
import com.android.netgeargenie.pr.PrIpSecVpnGroupListModel;
import com.android.netgeargenie.pr.PrIpsecClientToSiteModel;
import com.android.netgeargenie.pr.PrIpsecModel;
import com.android.netgeargenie.pr.PrNetworkUsageApiResponse;
import com.android.netgeargenie.pr.PrOpenVpnModel;
import com.android.netgeargenie.pr.RouterDashboardApiResponse;
import com.android.netgeargenie.pr.VlanInUseDeviceLevelData;
import com.android.netgeargenie.pr.prwanipsettings.PrWanIpApiResponse;
import com.android.netgeargenie.pr.usage.ConnClientPerVlanResponse;
import com.android.netgeargenie.pr.usage.PrClientGraphResponse;
import com.android.netgeargenie.pr.usage.PrTrafficResponse;
import com.android.netgeargenie.pro.organization.OrganizationDetailsModel;
import com.android.netgeargenie.pro.organization.OwnersListModel;
import com.android.netgeargenie.purchasehistory.PurchaseHistoryDetailModel;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigNetLevelModel;
import com.android.netgeargenie.radiusconfiguration.SetRadiusConfApiResponse;
import com.android.netgeargenie.registrationkey.RegistrationKeyModel;
import com.android.netgeargenie.rmadevices.RMADeviceModel;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityModel;
import com.android.netgeargenie.samrtproswitches.ManageWithInsightApiModel;
import com.android.netgeargenie.snmp.SnmpGetDetailsModel;
import com.android.netgeargenie.staticroute.StaticRouteResponseModel;
import com.android.netgeargenie.stp.NetworkLevelResponseModel;
import com.android.netgeargenie.stp.STPConfigurationsModel;
import com.android.netgeargenie.subscription.DeviceCountResponse;
import com.android.netgeargenie.subscription.icpsubscription.InstantCPModel;
import com.android.netgeargenie.subscription.monthlyusagebilling.MUBAccountStatusModel;
import com.android.netgeargenie.subscription.monthlyusagebilling.UsageBillingModel;
import com.android.netgeargenie.subscription.vpnsubscription.MarketplaceCategoryModel;
import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesModel;
import com.android.netgeargenie.supportaccess.SupportAccessStatusModel;
import com.android.netgeargenie.troubleshoot.DeviceStatusResponseModel;
import com.android.netgeargenie.troubleshoot.TriggerTroubleshootResponse;
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookupResponse;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTestResponse;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivityModel;
import com.android.netgeargenie.troubleshoot.traceroute.TraceRouteModel;
import com.android.netgeargenie.vlan.VlanModel;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharingResponseModel;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModel;
import com.android.netgeargenie.wacvlansupport.ApDeviceListModel;
import com.android.netgeargenie.wifi.SixGHzSupportedModel;
import com.android.netgeargenie.wifi.UrlFilteringApiResponse;
import com.android.netgeargenie.wifi.WirelessNetworkApiResponse;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateDetailsModel;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdRfSettingPostResponse;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdWirelessSettingResponse;
import com.android.netgeargenie.wifi.airbridge.ABCpuUtilizationResponse;
import com.android.netgeargenie.wifi.airbridge.ABNotificationResponse;
import com.android.netgeargenie.wifi.airbridge.ABPrefixValidationResponse;
import com.android.netgeargenie.wifi.airbridge.ABTrafficResponse;
import com.android.netgeargenie.wifi.airbridge.AbGroupUpdateResponse;
import com.android.netgeargenie.wifi.airbridge.AddAirBridgeGroupResponse;
import com.android.netgeargenie.wifi.airbridge.AirBridgeDeviceConfigResponse;
import com.android.netgeargenie.wifi.airbridge.AirBridgeDeviceInfoResponse;
import com.android.netgeargenie.wifi.airbridge.ChannelListResponse;
import com.android.netgeargenie.wifi.airbridge.GetAirBridgeGroupResponse;
import com.android.netgeargenie.wifi.airbridge.GetSingleABGroupResponse;
import com.android.netgeargenie.wifi.fastroaming.FastRoamingEnableApiResponse;
import com.android.netgeargenie.wifi.instantmesh.GetVisibleSatelliteResponse;
import com.android.netgeargenie.wifi.instantmesh.MeshInfoResponse;
import com.android.netgeargenie.wifi.instantmesh.MeshLiveStatusResponse;
import com.android.netgeargenie.wifi.instantmesh.MeshNetworkResponse;
import com.android.netgeargenie.wifi.instantmesh.SatellitesLiveStatusResponse;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshConfigResponse;
import com.android.netgeargenie.wifi.instantwifi.AutoRrmOptimiseResponse;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingGetResponse;
import com.android.netgeargenie.wifi.multicast2unicast.GetMulticastToUnicastResponse;
import com.android.netgeargenie.wifi.radioandchannel.RadioAndChannelsModel;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringRequest;

import io.reactivex.Single;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every implementing class must supply all the methods below, including both deleteNetwork
 * overloads, so adding or changing a signature here breaks every implementer until it is updated
 * to match.
 */
public interface ApiHelper {

    /**
     * A raw JSONObject result leaves parsing to the caller. org.json getters such as getString or
     * getJSONObject throw JSONException when a key is missing, so callers reading these payloads
     * need try blocks or the opt accessors. This applies to every JSONObject-returning method
     * here.
     */
    Single<JSONObject> addDevice(JSONObject jsonObject,DataManager dataManager);

    /**
     * DataManager comes first here but last in addDevice. The parameter order changes from method
     * to method, so follow each signature. Swapping arguments of different types fails to compile,
     * but swapping two Strings does not.
     */
    Single<JSONObject> changeDeviceNameApi(DataManager dataManager, JSONObject jstData);

    Single<JSONObject> fetchSignalStrength(DataManager dataManager, String deviceId);

    /**
     * The only argument is the DataManager, so the caller passes no device or network identifier
     * for this listing.
     */
    Single<JSONObject> getNetworkDeviceList(DataManager dataManager);

    Single<AddVPNGroupResponse> addVpnGroup(JSONObject jsonObject,DataManager dataManager);

    /**
     * addVlan and updateVlan have identical parameter lists and return types, so calling the wrong
     * one still compiles. The same isOverhaulingObject flag also appears on setVlanMembership.
     */
    Single<ResponseAPI> addVlan(DataManager dataManager, JSONObject vlanJsonObject, boolean isOverhaulingObject);

    Single<LanIpSettingGetResponse> getOrbiLanIpSetting(DataManager dataManager, String deviceId);

    /**
     * Takes deviceId then networkId, both Strings, as do getOrbiSsidNwLevel and updateOrbiSsid.
     * Other calls on the same keys reverse them: getVlanListOrbiDeviceLevel, getSatellites,
     * blockOrbiMac and updateMultitoUnicastStatus take networkId first. A swap compiles silently.
     */
    Single<WifiNwGetResponse> getOrbiSsidList(String deviceId, String networkId);

    Single<WifiNwLevelGetResponse> getOrbiSsidNwLevel(String deviceId, String networkId);

    Single<ResponseAPI> updateOrbiSsid(String deviceId, String networkId, JSONObject jsonObject);

    /**
     * Unlike its getter, this setter declares JSONException, so the call must sit in a try block
     * or the caller must declare the exception, in addition to handling onError from the Single.
     */
    Single<ResponseAPI> setOrbiLanIpSetting(DataManager dataManager, String deviceId, JSONObject jsonObject) throws JSONException;

    /**
     * Four adjacent Strings, with the dates passed as text. The date format is left entirely to
     * the caller, and the compiler cannot catch a mix-up between accountId, the two dates and
     * planName.
     */
    Single<JSONObject> getPurchaseHistory(String accountId, String startDate, String endDate, String planName);

    /**
     * serverId, host and port are all Strings; port is not an int. Four Strings in a row make
     * deviceId, serverId, host and port easy to misorder without a compile error.
     */
    Single<OoklaSpeedTestResponse> getSpeedTestResponse(String deviceId, String serverId, String host, String port);

    /**
     * Only method here that takes an ApiJsonObjectRequestBuilder. Every other call receives its
     * identifiers as separate arguments.
     */
    Single<JSONObject> getLagList(ApiJsonObjectRequestBuilder object);

    Single<JSONObject> callEnableDisablePolicyChange(DataManager dataManager, String deviceId, JSONObject object);

    Single<ResponseAPI> removeDevicesAPI(DataManager dataManager, String deviceId, JSONObject object);

    /**
     * postStartLocateDeviceApi and postStopLocateDeviceApi share the same three-String signature
     * and return type. The third argument, networkOrDevice, is a plain String, so the type does
     * not restrict which values are accepted.
     */
    Single<ResponseAPI> postStartLocateDeviceApi(String networkId, String device, String networkOrDevice);

    Single<ResponseAPI> postStopLocateDeviceApi(String networkId, String device, String networkOrDevice);

    Single<ResponseAPI> deleteDisconnectedClients(DataManager dataManager, String deviceId);

    /**
     * isActivePlan is a boxed Boolean, so null compiles here, unlike the primitive boolean flags
     * elsewhere. The signature alone does not settle what null means.
     */
    Single<JSONObject> getSubscriptionsDetails(DataManager dataManager, String accountId, String filter, Boolean isActivePlan);

    Single<JSONObject> getSsidDetail(DataManager dataManager, String deviceId);

    /**
     * Returns the same BrEditNameResponse as getBrEditName, but takes a raw JSONObject and
     * declares no JSONException. getBrEditName takes a typed BrEditNameRequest and may throw at
     * the call.
     */
    Single<BrEditNameResponse> editDeviceName(JSONObject jsonObject, DataManager dataManager);

    /**
     * updateNetworkNameApi and updateNetworkPasswordApi have identical signatures, so the method
     * name alone decides which setting the JSONObject body is sent as.
     */
    Single<CommonPostApiResponse> updateNetworkNameApi(DataManager dataManager, JSONObject jsonObject);

    Single<CommonPostApiResponse> updateNetworkPasswordApi(DataManager dataManager, JSONObject jsonObject);

    /**
     * Order is deviceId, DataManager, body, unlike the DataManager-first layout of most
     * neighbouring methods. Only the String and JSONObject are interchangeable by mistake, and
     * only with other Strings.
     */
    Single<JSONObject> multipleVlanSelectionApi(String deviceId, DataManager dataManager, JSONObject object);

    /**
     * The MAC ACL calls disagree on parameter order. addWiredMacAclDevices puts DataManager first,
     * deleteMacAclAPI and modifyWiredMacAcl put it last, and addDeviceMacAcl puts it in the
     * middle. The add calls return a JSONObject; delete and modify return ResponseAPI.
     */
    Single<JSONObject> addWiredMacAclDevices(DataManager dataManager, String id, JSONObject object);

    Single<ResponseAPI> deleteMacAclAPI(String deviceId, JSONObject object, DataManager dataManager);

    Single<ResponseAPI> modifyWiredMacAcl(String deviceId, JSONObject object, DataManager dataManager);

    Single<JSONObject> addDeviceMacAcl(String deviceId,DataManager dataManager,JSONObject object);

    Single<JSONObject> updateSSID(DataManager dataManager, String deviceId, JSONObject object);

    /**
     * Unlike updateSSID, which names a deviceId, addSsid takes only the DataManager and body. Any
     * target for the new SSID must travel inside the JSONObject or come from the DataManager.
     */
    Single<JSONObject> addSsid(DataManager dataManager, JSONObject ssidJsonObject);

    //VPN & VPN client to site
    Single<ResponseAPI> postTroubleShoot(String deviceId, JSONObject object, String dnsLookup, DataManager dataManager);

    Single<CommonPostApiResponse> deleteVpnGroup(String groupId, DataManager dataManager);

    Single<CommonPostApiResponse> inviteVPNUsers(DataManager dataManager, JSONObject usrReq);

    /**
     * groupId is the String key and usrReq is the body. Compare deleteVpnGroup, which takes a
     * groupId but no body.
     */
    Single<CommonPostApiResponse> deleteIpsecSiteToSite(String groupId, DataManager dataManager, JSONObject usrReq);

    /**
     * networkId comes before deviceId. getMultiToUnicastStatus, its read counterpart, takes
     * networkId then parentDeviceId and returns a different type, GetMulticastToUnicastResponse.
     */
    Single<APISuccessResponseModel> updateMultitoUnicastStatus(String networkId, String deviceId, JSONObject jsonObject);

    //Auto Backup
    Single<ResponseAPI> createConfigBackup(String deviceId, JSONObject object, String type,DataManager dataManager);

    Single<ResponseAPI> whatsNewInsightSetApi(String deviceId, JSONObject object);

    /**
     * Returns the same DeviceTypeApiResponse as getDeviceType, and both take a String key plus a
     * JSONObject, so they cannot be told apart by types alone.
     */
    Single<DeviceTypeApiResponse> getPrefixSupported(String deviceId,JSONObject object);

    /**
     * The boolean isFirstBand picks between two readings of the same call. Passing a literal makes
     * the call site hard to read, so a named local helps.
     */
    Single<PrNetworkUsageApiResponse> getPrNetworkUsageApi(DataManager dataManager, String deviceId, boolean isFirstBand);

    Single<SystemHealthApiResponse> getSystemHealthDetailApi(DataManager dataManager);

    /**
     * Typed counterpart of getSsidDetail. This one returns a parsed WirelessNetworkApiResponse,
     * while getSsidDetail hands back a raw JSONObject for the same DataManager and deviceId pair.
     */
    Single<WirelessNetworkApiResponse> getSsidList(DataManager dataManager, String deviceId);

    /**
     * getSwitchCapabilities and getSupportedModels take no arguments at all, so their results
     * cannot vary with any caller-supplied key.
     */
    Single<JSONObject> getSwitchCapabilities();

    Single<JSONObject> getSupportedModels();

    Single<VlanModel> getVlanList(DataManager dataManager, String deviceId);

    /**
     * Declares JSONException next to a typed BrRebootRequest. deviceType is a free String after
     * it. getAirBridgeReboot returns the same BrRebootResponse but takes a serialNumber and a raw
     * JSONObject and declares no exception.
     */
    Single<BrRebootResponse> setDeviceReboot(DataManager dataManager, String deviceId, BrRebootRequest requestBody, String deviceType) throws JSONException;

    /**
     * The isDeviceLevel flag switches scope for the same result type. getOrbiDHCPServerList also
     * returns DHCPServerListModel but is keyed by deviceId and networkId with no DataManager.
     */
    Single<DHCPServerListModel> getDHCPServerList(DataManager dataManager, String deviceId, boolean isDeviceLevel);

    Single<ResponseAPI> updateVlan(DataManager dataManager, JSONObject vlanJsonObject, boolean isOverhaulingObject);

    /**
     * Paged by an int pageNumber whose starting value is not fixed by the signature.
     * getOrganizationList returns the same OrganizationListResponse for an accountId with no
     * paging or isOrgAdmin flag.
     */
    Single<OrganizationListResponse> getOrganizationListWithPagination(String accountId, int pageNumber,boolean isOrgAdmin);

    Single<ManagerOwnerModel> getManagerList(String accountId);

    Single<OwnersListModel> getOwnersList(DataManager dataManager );

    /**
     * Takes networkId before deviceId, while getSatellitesList takes deviceId before networkId.
     * Both pairs are Strings, so reversing either compiles cleanly.
     */
    Single<AddSatelliteModel> getSatellites(String networkId, String deviceId);

    Single<MeshNetworkResponse> getMeshNetworkInfo(DataManager dataManager, String networkId);

    Single<MeshInfoResponse> getMeshInfo(DataManager dataManager, JSONObject jsonObject);

    Single<OrganizationDetailsModel> getOrganizationDetailsForEditOrg(DataManager dataManager, String accountId);

    Single<BRAttachedDevicesResponse> getBrAttachedDevices(DataManager dataManager, String id);

    Single<OrganizationListResponse> getOrganizationList(String accountId);

    /**
     * Despite the get prefix, this sends a typed BrEditNameRequest body and may throw
     * JSONException at the call, before the Single exists.
     */
    Single<BrEditNameResponse> getBrEditName(BrEditNameRequest requestBody, DataManager dataManager) throws JSONException;

    Single<PRInfoGetResponse> getPrDashboard(DataManager dataManager, String deviceId);

    //-------------------- Networking client--------------------------------------------//
    Single<ClientCountModel> getClientsCount(DataManager dataManager, String filter, String deviceId);

    /**
     * filter comes before modelName, both Strings. The network-level variant below returns the
     * same ConnectClientsResponse, so only the method chosen separates device scope from network
     * scope.
     */
    Single<ConnectClientsResponse> getConnectedClientsList(String filter, String modelName);
    //Network Level
    Single<ConnectClientsResponse> getConnectedClientsNwLevelList(String filter, String networkId);

    /**
     * fromDate and toDate are Strings sandwiched between modelName and a JSONObject, with macId
     * last. Four String slots in this one call make order the only guard.
     */
    Single<CRHDataModel> getCRHListData(DataManager dataManager, String modelName, String fromDate, String toDate, JSONObject jSonObject, String macId);

    /**
     * count is passed as a String, not a number. sku and count are adjacent Strings, so reversing
     * them compiles.
     */
    Single<CommonPostApiResponse> callSwitchToInsightModeApi(DataManager dataManager, String sku, String count, JSONObject iCPReqObj);

    Single<BlueLedTimerStatusModel> getBlueLedSettings(String deviceId, String userOneCloudId);

    Single<DhcpLeaseInfoModel> getDHCPLeaseInfo(String deviceId, DataManager dataManager);

    Single<ConnClientPerVlanResponse> getConnClientPerVlanApi(DataManager dataManager, String vlanId);

    Single<ClientFilterModel> getFilterItems(DataManager dataManager);

    Single<ClientRoamingFilterModel> getRoamingFilterItems(DataManager dataManager);

    //----------RMA -----
    Single<ResponseAPI> rmaRestoreDeviceBackup(JSONObject jstCreateConfigBackup, DataManager dataManager);

    /**
     * deviceModel and deviceName are adjacent Strings; nothing in the types stops them being
     * swapped.
     */
    Single<RMADeviceModel> getDeviceListWithBackupCount(String deviceModel, String deviceName, DataManager dataManager);


    /**
     * Declares JSONException, so the caller must catch or propagate it around the call itself, not
     * only through the Single's error path.
     */
    Single<RegistrationKeyModel> getRegisterKey(DataManager dataManager, String deviceName, JSONObject jsonObject) throws JSONException;

    //------------------MUB----------------//
    Single<UsageBillingModel> getEnableDisableUsageBilling(String accountId);

    /**
     * setEnableDisableUsageBilling returns a bare ResponseAPI, so to see the new state the caller
     * must issue a separate read, such as the getter above or fetchMubAccountStatus.
     */
    Single<ResponseAPI> setEnableDisableUsageBilling(String accountId, JSONObject jsonObject);

    /**
     * Raw JSONObject variant of the wired IP ACL calls. addWiredIPAclDevices takes a typed
     * AclSettingsPojo, declares JSONException and returns a raw JSONObject instead of ResponseAPI.
     */
    Single<ResponseAPI> updateWiredIpACLDevicesAPI(DataManager dataManager,String deviceId, JSONObject jsonObject);

    Single<AirbridgeResponseModel> defaultConnectPostApi(JSONObject jsonObject,String id);

    Single<AddAirBridgeGroupResponse> addAirBridge(DataManager dataManager, JSONObject jsonObject);

    /**
     * groupId trails the body here, whereas getSingleAirBridgeGroups and getChannelList put their
     * String key before or after DataManager in other positions.
     */
    Single<AbGroupUpdateResponse> updateAirBridge(DataManager dataManager, JSONObject groupJsonObject, String groupId);

    /**
     * devices is one String, not a list, so any joining of several entries has to happen before
     * the call. devices, model and groupId are three adjacent Strings.
     */
    Single<BulkAddDevicesResponse> addBulkDevices(String devices, String model, String groupId, JSONObject mJson);

    Single<GetAirBridgeGroupResponse> getAirBridgeGroups(DataManager dataManager);

    Single<GetSingleABGroupResponse> getSingleAirBridgeGroups(String groupId, DataManager dataManager);

    /**
     * userOneCloudId comes before serialNumber; both are Strings.
     */
    Single<BulkMeshInfoResponse> getBDMeshInfo(String userOneCloudId, String serialNumber, JSONObject jsonObject);

    Single<ResponseAPI> deleteAirBridgeApi(DataManager dataManager, String deviceId);

    Single<ChannelListResponse> getChannelList(DataManager dataManager, String groupId);

    /**
     * Get and post load balancing share the deviceId and radioId key pair in the same order. The
     * post adds a body and returns an APISuccessResponseModel, not a LoadBalancingGetResponse.
     */
    Single<LoadBalancingGetResponse> getLoadBalancingAPI(String deviceId, String radioId);

    Single<APISuccessResponseModel> postLoadBalancingAPI(String deviceId, String radioId, JSONObject jsonObject);

    /**
     * Keyed by satelliteId with DataManager last and returns MeshLiveStatusResponse.
     * getSatellitesLiveStatus and getNetworkSatellitesLiveStatus both return
     * SatellitesLiveStatusResponse instead.
     */
    Single<MeshLiveStatusResponse> getSatelliteLiveStatus(String satelliteId, DataManager dataManager);

    Single<ABNotificationResponse> fetchAbGroupNotification(DataManager dataManager,String serialNumber);

    Single<ABTrafficResponse> fetchAbDeviceTraffic(DataManager dataManager, String serialNumber, String period);

    /**
     * callGetCpuUtilizationStat and callGetCpuUtilization have identical signatures and the same
     * ABCpuUtilizationResponse result, so only the method name separates the two readings.
     */
    Single<ABCpuUtilizationResponse> callGetCpuUtilizationStat(DataManager dataManager, String serialNumber);

    Single<ABCpuUtilizationResponse> callGetCpuUtilization(DataManager dataManager, String serialNumber);

    /**
     * Paged by an int pageNumber plus a free-text filterType String. Because each call returns a
     * single page in one Single, loading more pages means issuing new calls with a higher
     * pageNumber.
     */
    Single<CustomerAccountModel> getSupportUserAccessList(String accountId, int pageNumber, String filterType);

    /**
     * Four Strings in a row: fromDate, endDate, serialNumber, modelNumber. A swap between any two
     * compiles, and the dates are plain text.
     */
    Single<JSONObject> getGetDevicesInfo(String fromDate, String endDate,String serialNumber, String modelNumber);

    Single<CommonPostApiResponse> deletePoeSchedule(DataManager dataManager, String deviceId);

    Single<CommonPostApiResponse> setPoeSchedulerMode(DataManager dataManager, String deviceId, JSONObject object);

    Single<TestVpnConnectionModel> getTestVpnServer(DataManager dataManager, String zipcode, String filter);

    /**
     * Returns the same AirBridgeDeviceResponseModel as postDeviceName, which takes the
     * serialNumber first and then a JSONObject body.
     */
    Single<AirBridgeDeviceResponseModel> callGetDeviceNameApi(String serialNumber);

    Single<DeviceOnboardingResponseModel> callGetDeviceOnBoardingStatus(String serialNumber);

    Single<VPNGroupResponseModel> getVPNGroupList(DataManager dataManager, String accountId);

    /**
     * restoreDeviceConfigBackup and updateConfigBackup have identical parameter lists and return
     * types, so the method name alone decides which operation runs. backupName follows the body.
     */
    Single<ResponseAPI> restoreDeviceConfigBackup(String deviceId, JSONObject backupjson,String backupName,DataManager dataManager);

    Single<CommonPostApiResponse> setNetworkLocationApi(DataManager dataManager, JSONObject locationJsonObject);

    Single<LocationConfigResponseModel> getLocationConfigurationDetailsApi(DataManager dataManager);

    Single<CountryListResponse> getCountryListApi();

    Single<UrlFilteringApiResponse> getUrlFilteringAPI(DataManager dataManager);

    /**
     * enableDisableConfigURLFiltering and deleteURLFiltering both take the typed
     * UrlFilteringRequest and declare JSONException, so either can fail at the call before a
     * Single exists.
     */
    Single<ResponseAPI> enableDisableConfigURLFiltering(DataManager dataManager, UrlFilteringRequest urlJsonObject) throws JSONException;

    Single<ResponseAPI> deleteURLFiltering(DataManager dataManager, UrlFilteringRequest urlJsonObject) throws JSONException;

    Single<PingTestActivityModel> getPingTestResponse(DataManager dataManager, String deviceId);

    /**
     * Same shape as getDNSLookupResponse: a DataManager and a hostName String. The result types
     * differ, TraceRouteModel versus DNSLookupResponse.
     */
    Single<TraceRouteModel> getTraceRouteResponse(DataManager dataManager, String hostName);

    Single<FwDeviceListAPIResponse> getFwDeviceList(DataManager dataManager);

    Single<FwPolicyAPIResponse> getFwPolicyDetails(DataManager dataManager);

    /**
     * setFwPolicyDetails and updateFwPolicyDetails have identical signatures and results. Only the
     * chosen method separates them.
     */
    Single<ResponseAPI> setFwPolicyDetails(DataManager dataManager, JSONObject jsonObject);

    /**
     * A single Single gives one response per subscription. Following an upgrade means subscribing
     * to getFwUpgradeStatusOfAllDevices repeatedly, since no call here streams progress.
     */
    Single<FwAllDeviceUpgradeAPIResponse> upgradeFwOnAllDevices(DataManager dataManager) throws JSONException;

    Single<FwAllDeviceStatusAPIResponse> getFwUpgradeStatusOfAllDevices(DataManager dataManager);

    /**
     * The String parameter is named success, as is the one in getFwInfoForParticularDevice. Both
     * take it after the DataManager, and the upgrade call also declares JSONException.
     */
    Single<FwSingleDeviceUpgradeAPiResponse> upgradeFwOnSingleDevice(DataManager dataManager,String success) throws JSONException;

    Single<FwSingleDeviceAPIResponse> getFwInfoForParticularDevice(DataManager dataManager, String success);

    Single<ResponseAPI> updateFwPolicyDetails(DataManager dataManager, JSONObject jsonObject);

    Single<LocationSettingsModel> getLocationNotiSettings(DataManager dataManager);

    Single<LocationSettingsGenericModel> getGenericLocationSettings(DataManager dataManager);

    /**
     * forBinding comes before accountId, both Strings. The typed PurchaseHistoryDetailModel
     * contrasts with getPurchaseHistory, which returns a raw JSONObject.
     */
    Single<PurchaseHistoryDetailModel> getOrganizationHistory(String forBinding,String accountId);

    Single<SnmpGetDetailsModel> getSnmpDetails(String deviceId, String model);

    /**
     * After the leading boolean come four Strings in a row (userOneCloudId, networkId, organizationId, commandType).
     * The compiler cannot catch them being reordered.
     */
    Single<APISuccessResponseModel> setSnmpDetails(boolean isEnabled, String userOneCloudId, String networkId, String organizationId, String commandType, JSONObject jsonObject);

    Single<ResponseAPI> postRapidMonitoringApi(DataManager dataManager, JSONObject object);

    /**
     * pageNumber is an int, while startDate and endDate are adjacent Strings that compile in
     * either order.
     */
    Single<NotificationListApiResponse> getNotificationList(int pageNumber, String startDate, String endDate);

    /**
     * Same shape as startEndSupportSession: a deviceId and a JSONObject body returning
     * ResponseAPI. The types cannot keep the two calls apart.
     */
    Single<ResponseAPI> enableDisableSupportAccess(String deviceId, JSONObject jsonObject);

    Single<SupportAccessStatusModel> getSupportAccessStatusAPI(String deviceId);

    Single<SDMResponse> getSDMStatusAPI(String deviceId, String deviceModel);

    /**
     * setSDMStatusAPI returns the same SDMResponse as its getter, and both take deviceId then
     * deviceModel as adjacent Strings.
     */
    Single<SDMResponse> setSDMStatusAPI(String deviceId, String deviceModel, JSONObject jsonObject);

    Single<JSONObject> getSwPortInfoAPI(DataManager dataManager);

    Single<GetGroupPortConfigByIdModel> getSwitchPortIDConfig(DataManager dataManager, String resolutionId, String subscriberId);

    Single<CloudAppVersionApiResponse> getCloudAppVersionApi();

    /**
     * setLedSettingsDetails and setSysLogConfigDetails share a signature and return the same
     * combined LedSettingsAndSysLogConfigResponseModel. The syslog getter returns the narrower
     * SysLogConfigResponseModel.
     */
    Single<LedSettingsAndSysLogConfigResponseModel> setLedSettingsDetails(DataManager dataManager, JSONObject jsonObject);

    Single<SysLogConfigResponseModel> getSysLogConfigDetails(DataManager dataManager);

    Single<LedSettingsAndSysLogConfigResponseModel> setSysLogConfigDetails(DataManager dataManager, JSONObject jsonObject);


    /**
     * The setter, setSwitchIpSettingsApi, returns this same SwIpSettingsModel, so a successful set
     * yields a model of the same shape as a get.
     */
    Single<SwIpSettingsModel> getSwIpSettingDetails(DataManager dataManager, String deviceId);

    Single<VlanInUseDeviceLevelData> getVlanListDeviceLevel(DataManager dataManager, String deviceId);

    // Orbi Dashboard
    Single<OrbiHealthNwResponse> getOrbiHealthNw(DataManager dataManager);

    Single<OrbiTrafficResponse> getOrbiTraffic(DataManager dataManager, String deviceId);

    Single<WanIpSettingGetResponse> getOrbiWanIpSetting(DataManager dataManager, String deviceId);
    /**
     * Same typed WanIpApiRequest as postWanIpSetting and the same JSONException at the call, but
     * this returns a ResponseAPI rather than a CommonPostApiResponse. getOrbiWanIpSetting and
     * getWanIpSetting also share an identical signature.
     */
    Single<ResponseAPI> setOrbiWanIpSetting(DataManager dataManager, String deviceId, WanIpApiRequest model) throws JSONException;

    Single<STPConfigurationsModel> getStpConfigurations(DataManager dataManager);

    /**
     * The STP setter returns NetworkLevelResponseModel, not the STPConfigurationsModel its getter
     * returns, so callers cannot reuse the read-side parsing for the write result.
     */
    Single<NetworkLevelResponseModel> setStpConfigurations(DataManager dataManager, JSONObject jsonObject);

    Single<WanIpSettingGetResponse> getWanIpSetting(DataManager dataManager, String deviceId);

    Single<CommonPostApiResponse> postWanIpSetting(DataManager dataManager, String deviceId, WanIpApiRequest model) throws JSONException;

    Single<MhsDetailsResponseModel> getMhsDeviceDetails(DataManager dataManager, String deviceId);

    Single<MhsTrafficDetailsModel> getMhsTrafficDetails(DataManager dataManager, String deviceId);

    Single<MhsWifiNetworksResponseModel> getMhsWifiNetworksDetails(DataManager dataManager, String deviceId);

    /**
     * Returns the same ClientCountModel used by getClientsCount, so count-display code can serve
     * both.
     */
    Single<ClientCountModel> getMhsConnectedClientCount(DataManager dataManager, String deviceId);

    /**
     * macAddress and period follow deviceId, three Strings in a row. period's allowed values are
     * not restricted by its type.
     */
    Single<MhsClientDetailResponseModel> getMhsClientDetails(DataManager dataManager, String deviceId, String macAddress, String period);

    Single<VlanNetworkListModel> getVlanNetworkList(DataManager dataManager);

    Single<VlanConfigOrbiModel> getVlanConfigurationsOrbi(String deviceId, String networkId, String vlanId);

    /**
     * Four adjacent String parameters (deviceId, networkId, vlanId, applyForNetworkType). Any two can be
     * swapped without a compile error.
     */
    Single<ResponseAPI> setOrbiVlanConfigSettings(String deviceId, String networkId, String vlanId, String applyForNetworkType, JSONObject object);

    Single<NetworkSharingResponseModel> getVlanNetworkSharingList(DataManager dataManager, String networkId);

    /**
     * Note the key order deviceId then networkId here but networkId then deviceId in
     * getVlanListOrbiDeviceLevel just below. Both are Strings, so a reversal compiles.
     */
    Single<DHCPServerListModel> getOrbiDHCPServerList(String deviceId, String networkId);

    Single<VlanNetworkListOrbiModeldata> getVlanListOrbiDeviceLevel(String networkId, String deviceId);

    /**
     * action is a String and the trailing flag is isOrbi. Only the position of each argument
     * identifies it.
     */
    Single<ResponseAPI> setOrbiDHCPServerConfig(String deviceId, String networkId, String commandType, JSONObject jsonObject, String action, boolean isOrbi);

    Single<RadiusConfigNetLevelModel> getRadiusConfigNetLevAPI(DataManager dataManager);

    /**
     * The net-level RADIUS setter returns the same model as its getter. setRadiusConfiguration is
     * a separate call that declares JSONException and returns SetRadiusConfApiResponse.
     */
    Single<RadiusConfigNetLevelModel> setRadiusConfigNetLevAPI(DataManager dataManager, JSONObject object);

    Single<DeviceStatusResponseModel> getDeviceStatusResponse(DataManager dataManager, String deviceId);

    Single<MarketplaceCategoryModel> getMarketplaceCategoryApi(String accountId);

    Single<DeviceCountResponse> getDeviceCountAPI(DataManager dataManager);

    Single<RouterListModel> getRouterList(DataManager dataManager);


    //-------------------- PR  APIs ----------------------------------//
    Single<RadioAndChannelsModel> getRadioAndChannelInfo(DataManager dataManager, String deviceId);

    /**
     * The boolean third parameter is named subscriberId. getPrTrafficDataApi has the identical
     * signature, so only the method picks client graph versus traffic data.
     */
    Single<PrClientGraphResponse> getPrClientGrpDataApi(DataManager dataManager, String resolutionId, boolean subscriberId);

    Single<PrTrafficResponse> getPrTrafficDataApi(DataManager dataManager, String resolutionId, boolean subscriberId);

    Single<SatelliteListRes> getSatellitesList(String deviceId, String networkId);

    Single<VpnTunnelGetApiResponse> getTunnelInfo(String groupId, String groupName, DataManager dataManager);

    /**
     * The body comes first here, then groupId and groupName as adjacent Strings, with DataManager
     * last. getTunnelInfo uses the same key order without the body.
     */
    Single<CommonPostApiResponse> editTunnelInfo(JSONObject preShareRequest, String groupId, String groupName, DataManager dataManager);

    Single<AddDeviceToVpnPostApiResponse> postAddDeviceToVpnGroup(AddDeviceToVpnRequest request, DataManager dataManager) throws JSONException;

    Single<CommonPostApiResponse> deleteDeviceInVpnGroup(String groupId, String deviceId, DataManager dataManager);

    Single<RouterDashboardApiResponse> getRouterDashboardApi(String resolutionId, DataManager dataManager);

    Single<PrOpenVpnModel> getPrOpenVpn(String resolutionId, DataManager dataManager);

    /**
     * The getter is keyed by a String named deviceId and the setter by one named resolutionId, in
     * the same second position after the DataManager.
     */
    Single<PrDualWanResponseModel> getDualWanInfo(DataManager dataManager, String deviceId);

    Single<CommonPostApiResponse> setDualWanInfo(DataManager dataManager, String resolutionId, JSONObject casJsonObject);

    Single<PrIpsecModel> getIpsecSiteToSite(String resolutionId, DataManager dataManager);

    Single<PrIpsecClientToSiteModel> getIpsecClientToSite(String resolutionId, DataManager dataManager);

    Single<PrIpSecVpnGroupListModel> getIpSecVpnGroupList(DataManager dataManager);

    Single<SetRadiusConfApiResponse> setRadiusConfiguration(DataManager dataManager, JSONObject casJsonObject) throws JSONException;

    /**
     * cmcAccId and liceseType are adjacent Strings. getVpnLicenseDetails takes the same account
     * key first, followed by a service String.
     */
    Single<InstantCPModel> getICPLicenseDetails(String cmcAccId, String liceseType);

    Single<VpnServicesModel> getVpnLicenseDetails(String cmcAccId, String digitalOceanVpnService);

    Single<ResponseAPI> startEndSupportSession(String deviceId, JSONObject object);

    /**
     * deleteSsid names its String resolutionId and the first deleteNetwork overload names its
     * String ssidId. Both return ResponseAPI. The second deleteNetwork overload takes only a
     * DataManager and returns CommonPostApiResponse, so the argument count alone selects the
     * overload.
     */
    Single<ResponseAPI> deleteSsid(DataManager dataManager, String resolutionId);

    Single<ResponseAPI> deleteNetwork(DataManager dataManager, String ssidId);

    Single<CommonPostApiResponse> deleteNetwork(DataManager dataManager);

    /**
     * deviceId and subsId are adjacent Strings before the body; nothing in the types orders them.
     */
    Single<CommonPostApiResponse> setResetRebootAPI(DataManager dataManager, String deviceId, String subsId, JSONObject jsonObject);


    Single<CommonPostApiResponse> setPrWanIpSetting(String resolutionId, DataManager dataManager, JSONObject casJsonObject);

    Single<PrWanIpApiResponse> getPrWanIpSetting(String resolutionId, DataManager dataManager);

    Single<StaticRouteResponseModel> getRouteInfoApiCall(DataManager dataManager);

    Single<CommonPostApiResponse> setGatewayConfiguration(DataManager dataManager, JSONObject requestBody) throws JSONException;

    /**
     * startBasicFreePlan and reactivateSubscription declare JSONException while
     * cancelSubscriptionAPI does not. A subscription flow touching all three needs try blocks
     * around the first two calls only.
     */
    Single<ResponseAPI> startBasicFreePlan(DataManager dataManager, String prodId) throws JSONException;

    Single<ResponseAPI> cancelSubscriptionAPI(DataManager dataManager, JSONObject requestBody);

    Single<ResponseAPI> reactivateSubscription(DataManager dataManager) throws JSONException;

    /**
     * One of the two methods here that take a JSONArray, with deleteStaticIpReservation, and both
     * use the same deviceId, DataManager, array order.
     */
    Single<CommonPostApiResponse> setStaticIpReservationDevice(String deviceId, DataManager dataManager, JSONArray subscriberArray);

    /**
     * setRoutingVLANConfiguration puts DataManager first while deleteRoutingVLANConfiguration puts
     * it last. All four routing calls return StaticRouteResponseModel and declare JSONException.
     */
    Single<StaticRouteResponseModel> setRoutingVLANConfiguration(DataManager dataManager, String deviceId, JSONObject requestBody) throws JSONException;

    Single<StaticRouteResponseModel> setStaticRouteConfiguration(DataManager dataManager, JSONObject requestBody)throws JSONException;

    Single<StaticRouteResponseModel> deleteStaticRouteConfiguration(DataManager dataManager, JSONObject requestBody) throws JSONException;

    Single<StaticRouteResponseModel> deleteRoutingVLANConfiguration(String deviceId, JSONObject requestBody, DataManager dataManager) throws JSONException;

    /**
     * Two adjacent booleans, isWifiTwo and isGroup, come first. Swapping them compiles, so named
     * locals at the call site keep them straight.
     */
    Single<AirBridgeSsidResponseModel> postAirBridgeSsid(boolean isWifiTwo, boolean isGroup, String model, JSONObject casJsonObject);

    Single<AirBridgeDeviceInfoResponse> getAirBridgeDeviceInfo(DataManager dataManager, String serialNumber);

    /**
     * organizationId and networkId are adjacent Strings, then the wifiTwo flag, with DataManager
     * last.
     */
    Single<GetVisibleSatelliteResponse> getVisibleSatellitesToRoot(String organizationId, String networkId, boolean wifiTwo, DataManager dataManager);

    Single<CommonPostApiResponse> setAndDeleteNetworkSharing(DataManager dataManager, String deviceId, String networkId, JSONObject casJsonObject);

    Single<CommonPostApiResponse> deleteOrganization(DataManager dataManager, String organizationId);

    Single<ResponseAPI> setOrbiMode(String serialNumber, String modelNumber, DeviceModeRequest deviceModeRequest) throws JSONException;

    /**
     * Login and logout both take typed request objects and declare JSONException, so each may fail
     * at the call before a Single exists.
     */
    Single<IcLoginApiResponse> icLoginApi(IcLoginApiRequest mIcLoginApiRequest) throws JSONException;

    Single<LogoutApiResponse> logoutApi(LogoutApiRequest mLogoutApiRequest) throws  JSONException;

    /**
     * customerAccountId and accountId are adjacent Strings with similar names; reversing them
     * compiles.
     */
    Single<ResponseAPI> setSecurityQuesAns(String customerAccountId, String accountId, SecurityQuesAnsRequest securityQuesAnsRequest) throws JSONException;

    Single<NetworkListResponse> getNetworkList(DataManager dataManager);

    /**
     * parentDeviceId comes first, then deviceId. JSONException is thrown from the call itself.
     */
    Single<ResponseAPI> setOrbiWifiDetails(String parentDeviceId, String deviceId, CreateWifiNetworkRequest wifiNetworkRequest) throws JSONException;

    Single<SixGHzSupportedModel> getIsSixGHzSupported(DataManager dataManager);

    Single<CommonPostApiResponse> setGlobalLldpInfo(DataManager dataManager, String deviceId, JSONObject lldpSetJsonObject);

    Single<GlobalLldpResponse> getGlobalLldpInfo(String deviceId, DataManager dataManager);

    Single<SwIpSettingsModel> setSwitchIpSettingsApi(DataManager dataManager, String deviceId, JSONObject casJsonObject);

    /**
     * The body comes before selectedId here, the reverse of the String-then-body order in many
     * serialNumber calls.
     */
    Single<ResponseAPI> addSatellite(JSONObject createDeviceJO, String selectedId);

    Single<FetchLicenseAgreementApiResponse> getOpenSourceLicenseAndTCApiRequest();

    Single<ResponseAPI> updateConfigBackup(String deviceId, JSONObject backupjson,String backupName,DataManager dataManager);

    /**
     * serialNumber comes before mCloudFullSubId; both are Strings.
     */
    Single<ConfigBackupModel> getConfigBackupList(String serialNumber, String mCloudFullSubId, DataManager dataManager);

    /**
     * deleteConfigBackup and getConfigBackupProgress take a String named model as their key, where
     * restoreDeviceConfigBackup and updateConfigBackup take a deviceId.
     */
    Single<ResponseAPI> deleteConfigBackup(String model, String cloudFullSubId,DataManager dataManager);

    Single<BackupProgressModel> getConfigBackupProgress(String model);

    /**
     * setPortConfig and getPortConfigStatus share deviceId, portID and isOrbiSwitch, but in
     * different positions: the setter has the body second, the getter has a String named s there.
     * Both return PortConfigModel.
     */
    Single<PortConfigModel> setPortConfig(String deviceId, JSONObject portConfigReq, String portID, boolean isOrbiSwitch, DataManager dataManager);

    Single<PortConfigModel> getPortConfigStatus(String deviceId,String s, String portID, boolean isOrbiSwitch, DataManager dataManager);

    Single<SetPortConfigResponse> setGroupPortConfigAPI(DataManager dataManager, JSONObject switchPortJson,String groupId);

    Single<CommonPostApiResponse> setEmailNotificationSettings(DataManager dataManager, JSONObject emailNotificationJson);

    /**
     * Takes a typed DeleteNotificationRequest and declares JSONException, unlike the
     * JSONObject-based notification settings calls around it.
     */
    Single<DeleteNotificationApiResponse> deleteNotification(DataManager dataManager,DeleteNotificationRequest mDeleteNotificationRequest) throws JSONException;

    Single<ApIpSettingsModel> getApIpSettingDetails(DataManager dataManager, String deviceId);

    Single<CommonPostApiResponse> callSetIpSecLinkConnectionApi(DataManager dataManager, String deviceId, JSONObject ipSecLinkReq);

    Single<CommonPostApiResponse> setLocationSettings(DataManager dataManager, JSONObject jsonObject);

    /**
     * networkId, configStatus and ssidBand are three adjacent Strings with no DataManager, so
     * order is the only guard.
     */
    Single<NetworkWizardGetResponseModel> getNetworkConfigurations(String networkId, String configStatus, String ssidBand);

    Single<APDashboardModel> getAPDashboardResponse(String deviceId, DataManager dataManager);

    Single<APStatisticsModel> getAPStatistics(DataManager dataManager, String deviceId);

    /**
     * serialNumber sits first in callResetApi but second in updateSsidPasswordPostApi and
     * updateDevicePasswordApi, which take the body first. The types differ, so swapping the body
     * and serial number fails to compile.
     */
    Single<CommonPostApiResponse> callResetApi(String serialNumber,JSONObject jsonObject);

    Single<UpdateSSIDPasswordResponseModel> sysApplyApi(String serialNumber);

    Single<UpdateSSIDPasswordResponseModel> updateSsidPasswordPostApi(JSONObject jsonObject,String serialNumber);

    Single<UpdateDevicePasswordResponse> updateDevicePasswordApi(JSONObject jsonObject,String serialNumber);

    Single<AdvanceMeshConfigResponse> getAdvanceMeshConfigs(String parentDeviceId, DataManager dataManager);

    Single<ResponseAPI> setAdvMeshConfigs(String parentDeviceId, JSONObject jsonObject,DataManager dataManager);

    Single<SatellitesLiveStatusResponse> getSatellitesLiveStatus(DataManager dataManager, String serialNumber);

    Single<FastRoamingEnableApiResponse> enableConfigureFastRoamingApi(String parentDeviceId, DataManager dataManager);

    Single<FastRoamingEnableApiResponse> getFastRoamingEnableApi(DataManager dataManager);

    Single<GetMulticastToUnicastResponse> getMultiToUnicastStatus(String networkId, String parentDeviceId);

    Single<ResponseAPI> setManageNotificationAdvConfig(DataManager dataManager, JSONObject jsonObject, String networkId);

    Single<ManageNotifAdvModel> getManageNotificationConfig(DataManager dataManager, String networkId);

    Single<ManageWithInsightApiModel> manageWithInsightApi(DataManager dataManager, JSONObject jsonObject);

    /**
     * isOrbiOneClickRRM is a boxed Boolean and accepts null at compile time, unlike the primitive
     * flags in most other signatures.
     */
    Single<AutoRrmOptimiseResponse> optimiseNowApiCall(DataManager dataManager, JSONObject jsonObject, Boolean isOrbiOneClickRRM);

    Single<ApDeviceListModel> getAPDeviceList(DataManager dataManager);

    Single<VlanConfigModel> getVlanConfigurations(DataManager dataManager, String deviceId);

    /**
     * The String parameter is named raw and is the only key for both the advance wireless get and
     * post calls.
     */
    Single<AdWirelessSettingResponse> getAdvanceWirelessSettings(String raw);

    Single<AdRfSettingPostResponse> postAdvanceWirelessSettings(String raw,JSONObject jsonObject);

    Single<ABPrefixValidationResponse> callGetABPrefixValidation(DataManager dataManager, String serialNumber, String prefix);

    /**
     * postPingTestIp and getPingTestResult share serialNumber and PingTestResponseModel. Each
     * Single yields one response, so reading results that change over time means calling
     * getPingTestResult again.
     */
    Single<PingTestResponseModel> postPingTestIp(String serialNumber, JSONObject jsonObject);

    Single<PingTestResponseModel> getPingTestResult(String serialNumber);

    Single<ResponseAPI> blockOrbiMac(String networkId, String deviceId, JSONObject jsonObject);

    /**
     * getAntennaAlignmentApi and getAirBridgeSsidName share the shape boolean, boolean, String,
     * and their two leading flags can be swapped without a compile error.
     */
    Single<AntennaAlignmentResponseModel> getAntennaAlignmentApi(boolean isWifi2,boolean isSingleDevice,String serialNumber);

    Single<AirBridgeSsidResponseModel> getAirBridgeSsidName(boolean isWifi2,boolean isSingleDevice,String group);

    Single<DeviceConfigurationResponseModel> postDeviceMode(String serialNumber,JSONObject jsonObject);

    /**
     * model comes first and serialNumber last, with the body between them, so the two Strings are
     * not adjacent and cannot be confused without a type error.
     */
    Single<AirBridgeDeviceConfigResponse> updateAirBridgeDeviceConfig(String model,JSONObject jsonObject,String serialNumber);

    Single<DeviceConfigurationResponseModel> postAbDevieConfigurations(JSONObject configJsonObject,String serialNumber);

    Single<DeviceConfigurationResponseModel> getDeviceConfigurationsApi(String serialNumber);

    Single<AirBridgeDeviceResponseModel> postDeviceName(String serialNumber,JSONObject jsonObject);

    Single<SsidDetailsResponse> postManagementSsidDetails(JSONObject jsonObject,String serialNumber);

    Single<SsidDetailsResponse> callGetSsidNameApi(String serialNumber);

    Single<JSONObject> addAirBridgeDevice(DataManager dataManager, JSONObject jsonObject);

    /**
     * addNewDHCPLanIpSetting takes no position, while postDHCPLanIpSetting and
     * deleteDHCPLanIpSetting take the same typed request plus an int position. All three declare
     * JSONException.
     */
    Single<CommonPostApiResponse> addNewDHCPLanIpSetting(DataManager dataManager, String deviceId, DhcpLanIPPostRequest request) throws JSONException;

    Single<JSONObject> addWiredIPAclDevices(DataManager dataManager, String deviceId, AclSettingsPojo aclSettings) throws JSONException;

    Single<LagResponseModel> createLagApi(DataManager dataManager, JSONObject jsonObject);

    /**
     * position is an int whose valid range is not fixed by the signature. It shares the delete
     * call's shape exactly with postDHCPLanIpSetting.
     */
    Single<CommonPostApiResponse> deleteDHCPLanIpSetting(DataManager dataManager, String deviceId, DhcpLanIPPostRequest request, int position) throws JSONException;

    /**
     * deleteLagApi adds a lagId after the body. createLagApi and updateLagApi have identical
     * signatures and results, so only the method name tells them apart.
     */
    Single<LagResponseModel> deleteLagApi(DataManager dataManager, JSONObject jsonObject, String lagId);

    Single<CommonPostApiResponse> deleteStaticIpReservation(String deviceId, DataManager dataManager, JSONArray jsonArray);

    /**
     * Deleting a VPN user returns the same VPNUsersListModel that getVPNUsersList returns.
     */
    Single<VPNUsersListModel> deleteVPNUsers(DataManager dataManager, String userId);

    Single<MUBAccountStatusModel> fetchMubAccountStatus(String accountId);

    Single<AdvanceRateDetailsModel> getAdRateDetails(String deviceId, String networkId);

    Single<BrRebootResponse> getAirBridgeReboot(String serialNumber, JSONObject jsonObject, DataManager dataManager);

    Single<BRInfoGetResponse> getBrDashboard(DataManager dataManager, String deviceId);

    /**
     * isNetworkLevel comes first here, but second, after DataManager, in getBrTrafficDetails. A
     * boolean literal in the wrong slot is caught only when the types disagree.
     */
    Single<HealthBrTrafficNetworkModel> getBrHealthTrafficDetails(boolean isNetworkLevel, DataManager dataManager);

    Single<BrStatisticsModel> getBrStatistics(DataManager dataManager, String deviceId);

    Single<BrTrafficModel> getBrTrafficDetails(DataManager dataManager, boolean isNetworkLevel, String deviceId);

    /**
     * Seven parameters, with modelName, filter, fromDate and toDate as four adjacent Strings, then
     * a JSONObject and deviceId. Any swap among the four Strings compiles.
     */
    Single<ClientListModel> getClientsList(DataManager dataManager, String modelName, String filter, String fromDate, String toDate, JSONObject jsonObject, String deviceId);

    /**
     * filter, networkId and deviceId are adjacent Strings followed by the isNetworkLevel flag.
     */
    Single<ClientResponseForAddRes> getClientsListAPIForAddRes(String filter, String networkId, String deviceId, boolean isNetworkLevel);

    Single<HealthWiFiTrafficNetworkDetailsModel> getClientsTrafficDetails(DataManager dataManager, String filter, String deviceId);

    Single<DNSLookupResponse> getDNSLookupResponse(DataManager dataManager, String hostName);

    Single<DeviceCreditApiResponse> getDeviceCredits(String accountId, String model);

    Single<DeviceTypeApiResponse> getDeviceType(String serialNumber, JSONObject jsonObject);

    /**
     * deviceModel, oldDeviceId and newDeviceId are three adjacent Strings. Reversing the old and
     * new ids compiles.
     */
    Single<FwCompatibilityModel> getFwCompatibility(String deviceModel, String oldDeviceId, String newDeviceId, DataManager dataManager);

    Single<SatellitesLiveStatusResponse> getNetworkSatellitesLiveStatus(DataManager dataManager);

    Single<ConnectivityStatusApiResponse> getPrConnectivityStatus(String deviceId, DataManager dataManager);

    Single<VPNUsersListModel> getVPNUsersList(DataManager dataManager);

    /**
     * userId comes before the isNetworkLevel flag, and the result is a VPNUserHistoryModel rather
     * than the list model the delete call returns.
     */
    Single<VPNUserHistoryModel> getVpnUserHistory(DataManager dataManager, String userId, boolean isNetworkLevel);

    Single<CommonPostApiResponse> postDHCPLanIpSetting(DataManager dataManager, String deviceId, DhcpLanIPPostRequest request, int position) throws JSONException;

    Single<CommonPostApiResponse> postDynamicRoute(JSONObject jsonObject, String deviceId, DataManager dataManager);

    /**
     * Takes only a typed token request and no DataManager, and declares JSONException at the call.
     */
    Single<ResponseAPI> putFCMDeviceToken(UpdateFCMTokenRequest updateFCMTokenRequest) throws JSONException;

    Single<ResponseAPI> sendNetworkConfigEmailAPI(DataManager dataManager, String networkId);

    /**
     * Combines deviceId and vlanId as adjacent Strings with the isOverhaulingObject flag shared
     * with addVlan and updateVlan.
     */
    Single<VlanMembershipSetApiResponse> setVlanMembership(DataManager dataManager, String deviceId, String vlanId, JSONObject jsonObject, boolean isOverhaulingObject);

    /**
     * Body first, then DataManager. Compare getDNSLookupResponse, which takes a DataManager and
     * hostName and returns a DNSLookupResponse rather than a TriggerTroubleshootResponse.
     */
    Single<TriggerTroubleshootResponse> triggerDNSLookup(JSONObject jsonObject, DataManager dataManager);

    /**
     * Same signature and LagResponseModel result as createLagApi, so the method name alone decides
     * create versus update.
     */
    Single<LagResponseModel> updateLagApi(DataManager dataManager, JSONObject jsonObject);
}
