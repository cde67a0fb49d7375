/*
 * Implements DataManager as one facade that sends each call to one of four collaborators:
 * ApiHelper for remote calls returned as RxJava Single values, PreferencesHelper and CacheHelper
 * for stored flags, IDs, URLs and model lists, and CommonAccountManager for the signed-in profile
 * and its token. Nearly every method is a one-line pass-through that returns the collaborator's
 * result unchanged, so threading, retries and error handling belong to callers and the helpers.
 * Only the profile-derived account methods and getDeviceId add logic of their own: they fall back
 * to null, an empty string or a string resource when data is absent. CommonAccountManager is set
 * either by the five-argument constructor or by field injection after the injected four-argument
 * constructor runs, and every account method needs it set first.
 */
package com.android.netgeargenie.data;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.netgeargenie.R;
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
import com.android.netgeargenie.br.commonclasses.BrModelInfo;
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
import com.android.netgeargenie.data.local.cache.CacheHelper;
import com.android.netgeargenie.data.local.pref.PreferencesHelper;
import com.android.netgeargenie.data.model.api.BRAttachedDevicesResponse;
import com.android.netgeargenie.data.model.api.BRInfoGetResponse;
import com.android.netgeargenie.data.model.api.BrEditNameRequest;
import com.android.netgeargenie.data.model.api.BrEditNameResponse;
import com.android.netgeargenie.data.model.api.BrRebootRequest;
import com.android.netgeargenie.data.model.api.BrRebootResponse;
import com.android.netgeargenie.data.model.api.CloudAppVersionApiResponse;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.data.model.api.CountryList;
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
import com.android.netgeargenie.data.remote.ApiHelper;
import com.android.netgeargenie.data.remote.BlueLedTimerStatusModel;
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
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.models.ManagerOwnerModel;
import com.android.netgeargenie.models.OrbiProModelInfo;
import com.android.netgeargenie.models.SetPortConfigResponse;
import com.android.netgeargenie.models.SubscriptionUserPlan;
import com.android.netgeargenie.models.SuppSwPortsSpeeds;
import com.android.netgeargenie.models.SupportedFeatureModel;
import com.android.netgeargenie.models.SwitchModel;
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
import com.android.netgeargenie.wacvlansupport.ApModelInfo;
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
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.OneCloud.Data;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDataManager implements DataManager {

    /**
     * Used in only two places: getDeviceId reads the secure Android ID through its content
     * resolver, and getUserName loads the fallback admin string resource from it.
     */
    private final Context context;
    /**
     * Backs most plain getter and setter pairs below (tokens, IDs, URLs, string timestamps, model
     * lists); a value written through it must be read back through the matching PreferencesHelper
     * getter, not the CacheHelper one.
     */
    private final PreferencesHelper preferencesHelper;
    /**
     * Source of every Single this class returns; each API method forwards its arguments to the
     * ApiHelper method of the same name and returns that Single untouched.
     */
    private final ApiHelper apiHelper;
    /**
     * Second store for flags and values such as country support, banner positions, standalone
     * mode, the country list and the device IP; each such value has its getter and setter both on
     * CacheHelper, so moving only one of a pair to PreferencesHelper would split it.
     */
    private final CacheHelper cacheHelper;

    @Inject
    CommonAccountManager commonAccountManager;


    public AppDataManager(
            ApiHelper apiHelper,
            Context context,
            PreferencesHelper preferencesHelper, CacheHelper cacheHelper, CommonAccountManager commonAccountManager) {

        this.apiHelper = apiHelper;
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.cacheHelper = cacheHelper;
        this.commonAccountManager = commonAccountManager;

    }


    /**
     * Constructor the injector calls; it leaves commonAccountManager unset, and the injector fills
     * that field only after this body returns, so no account method may be called from here.
     */
    @Inject
    AppDataManager(
            ApiHelper apiHelper,
            Context context,
            PreferencesHelper preferencesHelper,
            CacheHelper cacheHelper) {

        this.apiHelper = apiHelper;
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.cacheHelper = cacheHelper;

    }

    /**
     * Overload without an organization ID that yields a CommonPostApiResponse;
     * deleteNetwork(DataManager, String) further down yields a ResponseAPI instead, so pick the
     * overload by the response type the caller parses.
     */
    @Override
    public Single<CommonPostApiResponse> deleteNetwork(DataManager dataManager) {
        return apiHelper.deleteNetwork(dataManager);
    }


    /**
     * Both the request body and the result are raw JSONObject values, so field names are checked
     * only by ApiHelper and the caller, never by a model class here.
     */
    @Override
    public Single<JSONObject> addSsid(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.addSsid(dataManager, jsonObject);
    }

    /**
     * The isHub flag is forwarded unchanged; updateVlan takes the same three arguments and returns
     * the same ResponseAPI, so one response handler can serve both.
     */
    @Override
    public Single<ResponseAPI> addVlan(DataManager dataManager, JSONObject jsonObject, boolean isHub) {
        return apiHelper.addVlan(dataManager, jsonObject, isHub);
    }

    /**
     * Returns raw JSON, unlike editDeviceName and getBrEditName, which both return a
     * BrEditNameResponse.
     */
    @Override
    public Single<JSONObject> changeDeviceNameApi(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.changeDeviceNameApi(dataManager, jsonObject);
    }

    /**
     * The SSID ID travels as its own argument beside the body; getSsidDetail and deleteSsid use
     * the same DataManager-then-ID order.
     */
    @Override
    public Single<JSONObject> updateSSID(DataManager dataManager, String ssidId, JSONObject jsonObject) {
        return apiHelper.updateSSID(dataManager, ssidId, jsonObject);
    }

    /**
     * Argument order here is device ID, then DataManager, then body, unlike most calls in this
     * class that lead with the DataManager.
     */
    @Override
    public Single<JSONObject> multipleVlanSelectionApi(String deviceId, DataManager dataManager,
                                                       JSONObject jsonObject) {
        return apiHelper.multipleVlanSelectionApi(deviceId, dataManager, jsonObject);
    }

    /**
     * Shares DeviceTypeApiResponse with getPrefixSupported; this one is keyed by serial number,
     * the other by device ID, and neither takes a DataManager.
     */
    @Override
    public Single<DeviceTypeApiResponse> getDeviceType(String serialNumber, JSONObject jsonObject) {
        return apiHelper.getDeviceType(serialNumber, jsonObject);
    }

    /**
     * A change to the DeviceTypeApiResponse model affects this call and getDeviceType alike.
     */
    @Override
    public Single<DeviceTypeApiResponse> getPrefixSupported(String deviceId, JSONObject jsonObject) {
        return apiHelper.getPrefixSupported(deviceId, jsonObject);
    }

    /**
     * Only fetches the list; the separate router-list timestamp kept by setRouterListUpdatedTime
     * is not touched by this call.
     */
    @Override
    public Single<RouterListModel> getRouterList(DataManager dataManager) {
        return apiHelper.getRouterList(dataManager);
    }

    /**
     * Returns raw JSON rather than a model, so the caller parses the device list itself.
     */
    @Override
    public Single<JSONObject> getNetworkDeviceList(DataManager dataManager) {
        return apiHelper.getNetworkDeviceList(dataManager);
    }

    /**
     * Counterpart of addVlan with identical arguments and return type.
     */
    @Override
    public Single<ResponseAPI> updateVlan(DataManager dataManager, JSONObject jsonObject, boolean isHub) {
        return apiHelper.updateVlan(dataManager, jsonObject, isHub);
    }

    /**
     * Body comes before the DataManager here, the reverse of addAirBridgeDevice.
     */
    @Override
    public Single<JSONObject> addDevice(JSONObject jsonObject, DataManager dataManager) {
        return apiHelper.addDevice(jsonObject, dataManager);
    }

    /**
     * Nothing is cached in this class, so each call asks ApiHelper again.
     */
    @Override
    public Single<SixGHzSupportedModel> getIsSixGHzSupported(DataManager dataManager) {
        return apiHelper.getIsSixGHzSupported(dataManager);
    }

    /**
     * The fetched list is not stored; the count kept through setNetworkCount is a separate value
     * this method does not update.
     */
    @Override
    public Single<NetworkListResponse> getNetworkList(DataManager dataManager) {
        return apiHelper.getNetworkList(dataManager);
    }

    /**
     * Takes no arguments, so no stored ID or token from this manager reaches the request through
     * this layer.
     */
    @Override
    public Single<CloudAppVersionApiResponse> getCloudAppVersionApi() {
        return apiHelper.getCloudAppVersionApi();
    }

    /**
     * This int overload reads the stored credit count; the two-string getDeviceCredits overload
     * further down fetches credits from the API and does not write its result back here.
     */
    @Override
    public int getDeviceCredits() {
        return preferencesHelper.getDeviceCredits();
    }

    /**
     * Nothing in this class writes this value from an API result; it changes only when a caller
     * calls this setter.
     */
    @Override
    public void setDeviceCredits(int deviceCredits) {
        preferencesHelper.setDeviceCredits(deviceCredits);
    }

    @Override
    public String getAirBridgeSerialNumber() {
        return preferencesHelper.getAirBridgeSerialNumber();
    }

    /**
     * Stored through PreferencesHelper, unlike the device IP set by setAirBridgeDeviceIP, which
     * goes to CacheHelper.
     */
    @Override
    public void setAirBridgeSerialNumber(String serialNumber) {
        preferencesHelper.setAirBridgeSerialNumber(serialNumber);
    }

    @Override
    public String getInsightWebPortalUrl() {
        return preferencesHelper.getInsightWebPortalUrl();
    }

    /**
     * Read back by getInsightWebPortalUrl from the same PreferencesHelper store.
     */
    @Override
    public void setInsightWebPortalUrl(String url) {
        preferencesHelper.setInsightWebPortalUrl(url);
    }

    /**
     * Shares its arguments with getPrDashboard but returns a different model, BRInfoGetResponse.
     */
    @Override
    public Single<BRInfoGetResponse> getBrDashboard(DataManager dataManager, String serialNumber) {
        return apiHelper.getBrDashboard(dataManager, serialNumber);
    }

    /**
     * Takes an organization ID and a prebuilt JSON body; setDeviceReboot returns the same
     * BrRebootResponse but takes a typed BrRebootRequest.
     */
    @Override
    public Single<BrRebootResponse> getAirBridgeReboot(String organizationId, JSONObject requestBody, DataManager dataManager) {
        return apiHelper.getAirBridgeReboot(organizationId, requestBody, dataManager);
    }

    /**
     * The JSONException can only come from the ApiHelper call, since that is the only statement;
     * it is thrown synchronously from this method rather than delivered through the returned
     * Single.
     */
    @Override
    public Single<BrEditNameResponse> getBrEditName(BrEditNameRequest brEditNameRequest, DataManager dataManager) throws JSONException {
        return apiHelper.getBrEditName(brEditNameRequest, dataManager);
    }

    /**
     * Takes a raw JSONObject body, yet returns the same BrEditNameResponse as getBrEditName.
     */
    @Override
    public Single<BrEditNameResponse> editDeviceName(JSONObject jsonObject, DataManager dataManager) {
        return apiHelper.editDeviceName(jsonObject, dataManager);
    }

    /**
     * Keyed by serial number; the result is not cached, so each call reaches ApiHelper.
     */
    @Override
    public Single<BRAttachedDevicesResponse> getBrAttachedDevices(DataManager dataManager, String serialNumber) {
        return apiHelper.getBrAttachedDevices(dataManager, serialNumber);
    }

    /**
     * No DataManager is passed, so the organization must come in through the ordId argument.
     */
    @Override
    public Single<ResponseAPI> addSatellite(JSONObject jsonObject, String ordId) {
        return apiHelper.addSatellite(jsonObject, ordId);
    }

    /**
     * Returns the platform's secure Android ID string; a manager built with a null context yields
     * an empty string, which callers cannot tell apart from an empty ID.
     */
    @Override
    public String getDeviceId() {
        if (context != null) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            return "";
        }
    }

    /**
     * Expiry is a long read from preferences; this class neither sets nor interprets it.
     */
    @Override
    public long getExpiryDate() {
        return preferencesHelper.getExpiryDate();
    }

    /**
     * Paired with setCurrentSelectedOrganization further down; getOrganizationID and
     * getSelectedOrganizationForVPNUser read separate stored values.
     */
    @Override
    public String getCurrentSelectedOrganization() {
        return preferencesHelper.getCurrentSelectedOrganization();
    }

    /**
     * Getter spells Organization and the setter Organisation; both still reach PreferencesHelper,
     * so a rename must keep the DataManager and PreferencesHelper names in step.
     */
    @Override
    public boolean getBoolForAccountOrganizationIsInGrace() {
        return preferencesHelper.getBoolForAccountOrganizationIsInGrace();
    }

    @Override
    public void setBoolForAccountOrganisationIsInGrace(boolean showBanner) {
        preferencesHelper.setBoolForAccountOrganisationIsInGrace(showBanner);
    }

    /**
     * Locked flag, read and written through PreferencesHelper alongside the grace-period flag
     * above.
     */
    @Override
    public boolean getBoolForAccountOrganizationLocked() {
        return preferencesHelper.getBoolForAccountOrganizationLocked();
    }

    @Override
    public void setBoolForAccountOrganizationLocked(boolean boolShow) {
        preferencesHelper.setBoolForAccountOrganizationLocked(boolShow);
    }

    /**
     * Token comes from CommonAccountManager, not PreferencesHelper; getAccessToken reads a
     * different, separately stored token.
     */
    @Override
    public String getOneCloudAccessToken() {
        return commonAccountManager.getAccessToken();
    }

    /**
     * Returns null when no profile is loaded, whereas getUserEmailId and getCountryName fall back
     * to an empty string.
     */
    @Override
    public String getCustomerId() {
        // The profile is read once into a local so the null check and the field read use the same
        // object.
        Data data = getUserInfo();
        if (data != null) {
            return data.getId();
        }
        return null;
    }

    /**
     * Builds the display name as first name, a space, then last name, so first "A" and last "B"
     * give "A B"; with no profile it returns the localized admin string resource instead.
     */
    @Override
    public String getUserName() {
        Data data = getUserInfo();
        if (data != null) {
            StringBuilder accountInfo = new StringBuilder();
            accountInfo.append(data.getFirstName());
            accountInfo.append(" ");
            accountInfo.append(data.getLastName());
            return accountInfo.toString();
        } else {
            return context.getString(R.string.admin);
        }
    }

    /**
     * Maps the profile's country code to a name through the CommonAccountManager singleton from
     * getInstance rather than the injected field; returns an empty string when there is no
     * profile.
     */
    @Override
    public String getCountryName() {
        Data data = getUserInfo();
        if (data != null) {
            return CommonAccountManager.getInstance().getCountryNameforCode(data.getCountry());
        }
        return "";
    }

    /**
     * True only when a profile exists with a non-empty ID and email and the account manager also
     * holds a non-empty access token; TextUtils.isEmpty treats null and "" alike, and the && chain
     * stops at the first failed check, so a null profile never reaches getId. It is independent of
     * isLoggedIn, which reads a stored flag.
     */
    @Override
    public boolean isOcLoggedIn() {
        return (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getId())
                && !TextUtils.isEmpty(getUserInfo().getEmail())
                && !TextUtils.isEmpty(getOneCloudAccessToken()) ? true : false);

    }

    /**
     * Returns an empty string, not null, when no profile is loaded.
     */
    @Override
    public String getUserEmailId() {
        Data data = getUserInfo();
        if (data != null) {
            return data.getEmail();
        }
        return "";
    }

    /**
     * Single source of the profile for getCustomerId, getUserName, getCountryName, getUserEmailId
     * and isOcLoggedIn; commonAccountManager must already be set, or the dereference throws
     * NullPointerException.
     */
    @Override
    public Data getUserInfo() {
        return commonAccountManager.getUserInfo();
    }

    /**
     * Returns a generic ResponseAPI; reactivateSubscription further down is the opposite call and
     * takes only the DataManager.
     */
    @Override
    public Single<ResponseAPI> cancelSubscriptionAPI(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.cancelSubscriptionAPI(dataManager, jsonObject);
    }

    @Override
    public String getWebBillingUrl() {
        return preferencesHelper.getWebBillingUrl();
    }

    /**
     * Read back by getWebBillingUrl from PreferencesHelper.
     */
    @Override
    public void setWebBillingUrl(String webBillingUrl) {
        preferencesHelper.setWebBillingUrl(webBillingUrl);
    }

    /**
     * Takes an explicit credential string and no DataManager, so no stored token reaches this
     * request through this layer.
     */
    @Override
    public Single<AirbridgeResponseModel> defaultConnectPostApi(JSONObject jsonObject, String credential) {
        return apiHelper.defaultConnectPostApi(jsonObject, credential);
    }

    /**
     * DataManager comes first and the body second, the reverse of addDevice.
     */
    @Override
    public Single<JSONObject> addAirBridgeDevice(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.addAirBridgeDevice(dataManager, jsonObject);
    }

    /**
     * The device ID travels separately from the JSON body; both reach ApiHelper unchanged.
     */
    @Override
    public Single<ResponseAPI> removeDevicesAPI(DataManager dataManager, String deviceId, JSONObject jsonObject) {
        return apiHelper.removeDevicesAPI(dataManager, deviceId, jsonObject);
    }

    /**
     * Clears only what PreferencesHelper holds; the account manager and CacheHelper are untouched,
     * so getUserInfo and cached flags keep their values.
     */
    @Override
    public void clearUserDetails() {
        preferencesHelper.clearUserDetails();
    }

    /**
     * Acts only on PreferencesHelper; the remote logout is the separate logoutApi call, and
     * nothing in this class orders the two.
     */
    @Override
    public void logoutUser() {
        preferencesHelper.logoutUser();
    }

    /**
     * Paired with setCurrentSelectedNetwork; getLastSelectedNetworkId and getNetworkID read
     * separate stored values.
     */
    @Override
    public String getCurrentSelectedNetwork() {
        return preferencesHelper.getCurrentSelectedNetwork();
    }

    /**
     * The country-support flag lives in CacheHelper, while the related popup flag read by
     * isCountryUnSupportedPopupNeedToShow lives in PreferencesHelper.
     */
    @Override
    public boolean isCountrySupported() {
        return cacheHelper.isCountrySupported();
    }

    @Override
    public void setBoolForCountrySupported(boolean isSupported) {
        cacheHelper.setBoolForCountrySupported(isSupported);
    }

    /**
     * Kept in CacheHelper with isPremiumTrialBannerDisabledFromAbout and
     * getNeedToShowPremiumTrialBanner, while isPremiumTrialBannerDisabled is kept in
     * PreferencesHelper.
     */
    @Override
    public boolean getBoolForDisablingBottonNavigationWhenPremiumTrialExpired() {
        return cacheHelper.getBoolForDisablingBottonNavigationWhenPremiumTrialExpired();
    }

    @Override
    public void setBoolForDisablingBottonNavigationWhenPremiumTrialExpired(boolean disable) {
        cacheHelper.setBoolForDisablingBottonNavigationWhenPremiumTrialExpired(disable);
    }

    /**
     * Read-only here: this class offers no setter for the plan name.
     */
    @Override
    public String getPlanName() {
        return preferencesHelper.getPlanName();
    }

    /**
     * Fetched from the API on each call; getTotalDevices reads a separately stored number that
     * this call does not update.
     */
    @Override
    public Single<DeviceCountResponse> getDeviceCountAPI(DataManager dataManager) {
        return apiHelper.getDeviceCountAPI(dataManager);
    }

    /**
     * The String json argument travels beside the JSONObject body and both reach ApiHelper
     * unchanged; any JSONException is thrown synchronously from this call.
     */
    @Override
    public Single<StaticRouteResponseModel> setRoutingVLANConfiguration(DataManager dataManager, String json, JSONObject jsonObject) throws JSONException {
        return apiHelper.setRoutingVLANConfiguration(dataManager, json, jsonObject);
    }

    /**
     * Same String and JSONObject pair as setRoutingVLANConfiguration, but the DataManager comes
     * last.
     */
    @Override
    public Single<StaticRouteResponseModel> deleteRoutingVLANConfiguration(String json, JSONObject jsonObject, DataManager dataManager) throws JSONException {
        return apiHelper.deleteRoutingVLANConfiguration(json, jsonObject, dataManager);
    }

    /**
     * Write side of the network-level RADIUS setting; getRadiusConfigNetLevAPI reads back the same
     * RadiusConfigNetLevelModel type.
     */
    @Override
    public Single<RadiusConfigNetLevelModel> setRadiusConfigNetLevAPI(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.setRadiusConfigNetLevAPI(dataManager, jsonObject);

    }

    /**
     * Unlike setRadiusConfigNetLevAPI, this returns SetRadiusConfApiResponse and declares
     * JSONException.
     */
    @Override
    public Single<SetRadiusConfApiResponse> setRadiusConfiguration(DataManager dataManager, JSONObject jsonObject) throws JSONException {
        return apiHelper.setRadiusConfiguration(dataManager, jsonObject);
    }

    /**
     * Device ID, a String json value and the JSONObject body all reach ApiHelper unchanged and in
     * the same order.
     */
    @Override
    public Single<CommonPostApiResponse> setResetRebootAPI(DataManager dataManager, String deviceId, String json, JSONObject jsonObject) {
        return apiHelper.setResetRebootAPI(dataManager, deviceId, json, jsonObject);
    }

    @Override
    public Single<RadiusConfigNetLevelModel> getRadiusConfigNetLevAPI(DataManager dataManager) {
        return apiHelper.getRadiusConfigNetLevAPI(dataManager);
    }

    @Override
    public Single<CommonPostApiResponse> inviteVPNUsers(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.inviteVPNUsers(dataManager, jsonObject);
    }

    /**
     * Returns VPNUsersListModel, the same type getVPNUsersList returns, so one parser handles
     * both.
     */
    @Override
    public Single<VPNUsersListModel> deleteVPNUsers(DataManager dataManager, String userId) {
        return apiHelper.deleteVPNUsers(dataManager, userId);
    }

    /**
     * Returns raw port JSON, not a model.
     */
    @Override
    public Single<JSONObject> getSwPortInfoAPI(DataManager dataManager) {
        return apiHelper.getSwPortInfoAPI(dataManager);

    }

    /**
     * Keyed by group ID; fetchAbDeviceTraffic below takes a device ID plus a duration string
     * instead.
     */
    @Override
    public Single<ABNotificationResponse> fetchAbGroupNotification(DataManager dataManager, String groupId) {
        return apiHelper.fetchAbGroupNotification(dataManager, groupId);
    }

    /**
     * The duration string is passed through as given; no value is checked in this layer.
     */
    @Override
    public Single<ABTrafficResponse> fetchAbDeviceTraffic(DataManager dataManager, String deviceId, String duration) {
        return apiHelper.fetchAbDeviceTraffic(dataManager, deviceId, duration);
    }

    @Override
    public Single<AirBridgeDeviceInfoResponse> getAirBridgeDeviceInfo(DataManager dataManager, String groupId) {
        return apiHelper.getAirBridgeDeviceInfo(dataManager, groupId);
    }

    /**
     * Adding returns AddAirBridgeGroupResponse while updating returns AbGroupUpdateResponse, so
     * the two calls need separate handlers.
     */
    @Override
    public Single<AddAirBridgeGroupResponse> addAirBridge(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.addAirBridge(dataManager, jsonObject);
    }

    @Override
    public Single<GetAirBridgeGroupResponse> getAirBridgeGroups(DataManager dataManager) {
        return apiHelper.getAirBridgeGroups(dataManager);
    }

    /**
     * The group ID comes before the DataManager here, but after it in deleteAirBridgeApi.
     */
    @Override
    public Single<GetSingleABGroupResponse> getSingleAirBridgeGroups(String groupId, DataManager dataManager) {
        return apiHelper.getSingleAirBridgeGroups(groupId, dataManager);
    }

    @Override
    public Single<ResponseAPI> deleteAirBridgeApi(DataManager dataManager, String groupId) {
        return apiHelper.deleteAirBridgeApi(dataManager, groupId);
    }

    /**
     * The body precedes the group ID, the reverse of updateSSID's ID-then-body order.
     */
    @Override
    public Single<AbGroupUpdateResponse> updateAirBridge(DataManager dataManager, JSONObject jsonObject, String groupId) {
        return apiHelper.updateAirBridge(dataManager, jsonObject, groupId);
    }

    /**
     * The type string goes straight to ApiHelper; no allowed values are checked here.
     */
    @Override
    public Single<ResponseAPI> createConfigBackup(String networkId, JSONObject jsonObject, String type, DataManager dataManager) {
        return apiHelper.createConfigBackup(networkId, jsonObject, type, dataManager);
    }

    /**
     * Listing needs both organization and network IDs, while deleteConfigBackup needs only the
     * organization ID and the backup ID.
     */
    @Override
    public Single<ConfigBackupModel> getConfigBackupList(String organizationId, String networkId, DataManager dataManager) {
        return apiHelper.getConfigBackupList(organizationId, networkId, dataManager);
    }

    @Override
    public Single<ResponseAPI> deleteConfigBackup(String organizationId, String backupId, DataManager dataManager) {
        return apiHelper.deleteConfigBackup(organizationId, backupId, dataManager);
    }

    /**
     * updateConfigBackup and restoreDeviceConfigBackup take identical arguments and return types;
     * only the ApiHelper method that runs differs.
     */
    @Override
    public Single<ResponseAPI> updateConfigBackup(String networkId, JSONObject jsonObject, String configId, DataManager dataManager) {
        return apiHelper.updateConfigBackup(networkId, jsonObject, configId, dataManager);
    }

    @Override
    public Single<ResponseAPI> restoreDeviceConfigBackup(String networkId, JSONObject jsonObject, String configId, DataManager dataManager) {
        return apiHelper.restoreDeviceConfigBackup(networkId, jsonObject, configId, dataManager);
    }

    /**
     * Takes only a body and the DataManager, with no network or config ID as separate arguments.
     */
    @Override
    public Single<ResponseAPI> rmaRestoreDeviceBackup(JSONObject jsonObject, DataManager dataManager) {
        return apiHelper.rmaRestoreDeviceBackup(jsonObject, dataManager);
    }

    /**
     * Device ID comes before the DataManager here.
     */
    @Override
    public Single<RouterDashboardApiResponse> getRouterDashboardApi(String deviceId, DataManager dataManager) {
        return apiHelper.getRouterDashboardApi(deviceId, dataManager);
    }

    /**
     * No DataManager is passed; group ID, body and device ID are the only inputs.
     */
    @Override
    public Single<AirBridgeDeviceConfigResponse> updateAirBridgeDeviceConfig(String groupId, JSONObject jsonObject, String deviceId) {
        return apiHelper.updateAirBridgeDeviceConfig(groupId, jsonObject, deviceId);
    }

    /**
     * Takes no arguments, so the same request is made for every caller.
     */
    @Override
    public Single<FetchLicenseAgreementApiResponse> getOpenSourceLicenseAndTCApiRequest() {
        return apiHelper.getOpenSourceLicenseAndTCApiRequest();
    }

    /**
     * Creating returns AddVPNGroupResponse while deleteVpnGroup returns CommonPostApiResponse.
     */
    @Override
    public Single<AddVPNGroupResponse> addVpnGroup(JSONObject jsonObject, DataManager dataManager) {
        return apiHelper.addVpnGroup(jsonObject, dataManager);
    }

    @Override
    public Single<CommonPostApiResponse> deleteVpnGroup(String groupId, DataManager dataManager) {
        return apiHelper.deleteVpnGroup(groupId, dataManager);
    }

    /**
     * getTunnelInfo and editTunnelInfo both need the organization and tunnel IDs; editTunnelInfo
     * puts the body first.
     */
    @Override
    public Single<VpnTunnelGetApiResponse> getTunnelInfo(String orgId, String tunnelId, DataManager dataManager) {
        return apiHelper.getTunnelInfo(orgId, tunnelId, dataManager);
    }

    @Override
    public Single<JSONObject> addDeviceMacAcl(String deviceId, DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.addDeviceMacAcl(deviceId, dataManager, jsonObject);
    }

    /**
     * The only method here taking an ApiJsonObjectRequestBuilder, so every request detail comes
     * from that builder rather than from separate arguments.
     */
    @Override
    public Single<JSONObject> getLagList(ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilder) {
        return apiHelper.getLagList(apiJsonObjectRequestBuilder);
    }

    /**
     * createLagApi, deleteLagApi and updateLagApi all return LagResponseModel; only deletion also
     * takes a network ID.
     */
    @Override
    public Single<LagResponseModel> createLagApi(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.createLagApi(dataManager, jsonObject);
    }

    @Override
    public Single<LagResponseModel> deleteLagApi(DataManager dataManager, JSONObject jsonObject, String networkId) {
        return apiHelper.deleteLagApi(dataManager, jsonObject, networkId);
    }

    @Override
    public Single<LagResponseModel> updateLagApi(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.updateLagApi(dataManager, jsonObject);
    }

    /**
     * Takes four plain IDs and no DataManager, and returns raw JSON.
     */
    @Override
    public Single<JSONObject> getGetDevicesInfo(String networkId, String deviceId, String orgId, String routerId) {
        return apiHelper.getGetDevicesInfo(networkId, deviceId, orgId, routerId);
    }

    /**
     * This overload adds the organization ID and returns ResponseAPI instead of
     * CommonPostApiResponse.
     */
    @Override
    public Single<ResponseAPI> deleteNetwork(DataManager dataManager, String orgId) {
        return apiHelper.deleteNetwork(dataManager, orgId);
    }

    /**
     * Write side of the STP settings; getStpConfigurations reads them as STPConfigurationsModel,
     * while this returns NetworkLevelResponseModel.
     */
    @Override
    public Single<NetworkLevelResponseModel> setStpConfigurations(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.setStpConfigurations(dataManager, jsonObject);
    }

    /**
     * isMultiPort is forwarded unchanged; getPortConfigStatus takes the same flag and also returns
     * PortConfigModel.
     */
    @Override
    public Single<PortConfigModel> setPortConfig(String networkId, JSONObject jsonObject, String deviceId, boolean isMultiPort, DataManager dataManager) {
        return apiHelper.setPortConfig(networkId, jsonObject, deviceId, isMultiPort, dataManager);
    }

    @Override
    public Single<GetGroupPortConfigByIdModel> getSwitchPortIDConfig(DataManager dataManager, String networkId, String ordId) {
        return apiHelper.getSwitchPortIDConfig(dataManager, networkId, ordId);
    }

    /**
     * Returns ResponseAPI, while getSsidDetail and updateSSID return raw JSON.
     */
    @Override
    public Single<ResponseAPI> deleteSsid(DataManager dataManager, String deviceId) {
        return apiHelper.deleteSsid(dataManager, deviceId);
    }

    @Override
    public Single<JSONObject> getSsidDetail(DataManager dataManager, String ssidId) {
        return apiHelper.getSsidDetail(dataManager, ssidId);
    }

    /**
     * The IP string is passed unchanged; no format check happens in this layer.
     */
    @Override
    public Single<ABPrefixValidationResponse> callGetABPrefixValidation(DataManager dataManager, String deviceId, String ip) {
        return apiHelper.callGetABPrefixValidation(dataManager, deviceId, ip);
    }

    /**
     * Returns a generic ResponseAPI, while triggerDNSLookup returns TriggerTroubleshootResponse.
     */
    @Override
    public Single<ResponseAPI> postTroubleShoot(String networkId, JSONObject jsonObject, String ordId, DataManager dataManager) {
        return apiHelper.postTroubleShoot(networkId, jsonObject, ordId, dataManager);
    }

    @Override
    public Single<TriggerTroubleshootResponse> triggerDNSLookup(JSONObject jsonObject, DataManager dataManager) {
        return apiHelper.triggerDNSLookup(jsonObject, dataManager);
    }

    /**
     * Adding, deleting and posting LAN IP settings all take a typed DhcpLanIPPostRequest and
     * declare JSONException, which can only come from ApiHelper and is thrown from the call
     * itself.
     */
    @Override
    public Single<CommonPostApiResponse> addNewDHCPLanIpSetting(DataManager dataManager, String networkId, DhcpLanIPPostRequest postRequest) throws JSONException {
        return apiHelper.addNewDHCPLanIpSetting(dataManager, networkId, postRequest);
    }

    /**
     * The int index is forwarded as given; no range check happens here, so an out-of-range index
     * reaches ApiHelper as is.
     */
    @Override
    public Single<CommonPostApiResponse> deleteDHCPLanIpSetting(DataManager dataManager, String networkId, DhcpLanIPPostRequest postRequest, int ipAddressIndex) throws JSONException {
        return apiHelper.deleteDHCPLanIpSetting(dataManager, networkId, postRequest, ipAddressIndex);
    }

    @Override
    public Single<CommonPostApiResponse> postDHCPLanIpSetting(DataManager dataManager, String networkId, DhcpLanIPPostRequest postRequest, int ipAddressIndex) throws JSONException {
        return apiHelper.postDHCPLanIpSetting(dataManager, networkId, postRequest, ipAddressIndex);
    }

    /**
     * Only fetches countries; storing them is the separate setCountryList step, which this method
     * does not perform.
     */
    @Override
    public Single<CountryListResponse> getCountryListApi() {
        return apiHelper.getCountryListApi();
    }

    /**
     * The list goes to CacheHelper and is read back by getCountryList; this class keeps no field
     * of its own for it.
     */
    @Override
    public void setCountryList(List<CountryList> mCountryList) {
        cacheHelper.setCountryList(mCountryList);
    }

    @Override
    public List<CountryList> getCountryList() {
        return cacheHelper.getCountryList();
    }

    /**
     * Despite the is prefix, this boolean-taking overload is the setter; the no-argument overload
     * below reads the value back, and both use CacheHelper.
     */
    @Override
    public void isStandaloneFlowFromMainDashboard(boolean isStandaloneFlow) {
        cacheHelper.isStandaloneFlowFromMainDashboard(isStandaloneFlow);
    }

    @Override
    public boolean isStandaloneFlowFromMainDashboard() {
        return cacheHelper.isStandaloneFlowFromMainDashboard();
    }

    /**
     * The parameter named apiService is a DataManager and is forwarded unchanged, as in the
     * firmware calls below.
     */
    @Override
    public Single<SystemHealthApiResponse> getSystemHealthDetailApi(DataManager apiService) {
        return apiHelper.getSystemHealthDetailApi(apiService);
    }

    @Override
    public Single<FwDeviceListAPIResponse> getFwDeviceList(DataManager apiService) {
        return apiHelper.getFwDeviceList(apiService);
    }

    /**
     * Upgrade and status are separate calls; this one starts the all-device upgrade, and
     * getFwUpgradeStatusOfAllDevices reports on it with its own model.
     */
    @Override
    public Single<FwAllDeviceUpgradeAPIResponse> upgradeFwOnAllDevices(DataManager apiService) throws JSONException {
        return apiHelper.upgradeFwOnAllDevices(apiService);
    }

    @Override
    public Single<FwAllDeviceStatusAPIResponse> getFwUpgradeStatusOfAllDevices(DataManager apiService) {
        return apiHelper.getFwUpgradeStatusOfAllDevices(apiService);
    }

    /**
     * Single-device firmware info and upgrade are both keyed by serial number; the upgrade also
     * declares JSONException.
     */
    @Override
    public Single<FwSingleDeviceAPIResponse> getFwInfoForParticularDevice(DataManager apiService, String serialNumber) {
        return apiHelper.getFwInfoForParticularDevice(apiService, serialNumber);
    }

    @Override
    public Single<FwSingleDeviceUpgradeAPiResponse> upgradeFwOnSingleDevice(DataManager apiService, String serialNumber) throws JSONException {
        return apiHelper.upgradeFwOnSingleDevice(apiService, serialNumber);
    }

    /**
     * Policy read returns FwPolicyAPIResponse; setFwPolicyDetails and updateFwPolicyDetails take
     * the same arguments and return ResponseAPI, so the caller chooses which one applies.
     */
    @Override
    public Single<FwPolicyAPIResponse> getFwPolicyDetails(DataManager apiService) {
        return apiHelper.getFwPolicyDetails(apiService);
    }

    @Override
    public Single<ResponseAPI> setFwPolicyDetails(DataManager apiService, JSONObject jsonObject) {
        return apiHelper.setFwPolicyDetails(apiService, jsonObject);
    }

    @Override
    public Single<ResponseAPI> updateFwPolicyDetails(DataManager apiService, JSONObject jsonObject) {
        return apiHelper.updateFwPolicyDetails(apiService, jsonObject);
    }

    /**
     * Arguments arrive as serial, model name and organization ID, with the DataManager last, and
     * are forwarded in that order.
     */
    @Override
    public Single<FwCompatibilityModel> getFwCompatibility(String serialNumber, String modelName, String orgId, DataManager apiService) {
        return apiHelper.getFwCompatibility(serialNumber, modelName, orgId, apiService);
    }

    /**
     * Status read and write share SDMResponse and neither takes a DataManager; the write adds a
     * JSON body.
     */
    @Override
    public Single<SDMResponse> getSDMStatusAPI(String mSerialNumber, String mOrganizationID) {
        return apiHelper.getSDMStatusAPI(mSerialNumber, mOrganizationID);
    }

    @Override
    public Single<SDMResponse> setSDMStatusAPI(String mSerialNumber, String mOrganizationID, JSONObject requestbody) {
        return apiHelper.setSDMStatusAPI(mSerialNumber, mOrganizationID, requestbody);
    }

    /**
     * Both strings are forwarded unchanged after the DataManager.
     */
    @Override
    public Single<TestVpnConnectionModel> getTestVpnServer(DataManager apiService, String id, String name) {
        return apiHelper.getTestVpnServer(apiService, id, name);
    }

    /**
     * This variant takes a customer ID, while setEnableDisableUsageBilling takes a network ID and
     * a body.
     */
    @Override
    public Single<UsageBillingModel> getEnableDisableUsageBilling(String customerId) {
        return apiHelper.getEnableDisableUsageBilling(customerId);
    }

    /**
     * Keyed by customer ID, like getEnableDisableUsageBilling.
     */
    @Override
    public Single<MUBAccountStatusModel> fetchMubAccountStatus(String customerId) {
        return apiHelper.fetchMubAccountStatus(customerId);
    }

    /**
     * getDeviceConfigurationsApi, postAbDevieConfigurations and postDeviceMode all return
     * DeviceConfigurationResponseModel, so one handler can parse all three.
     */
    @Override
    public Single<DeviceConfigurationResponseModel> getDeviceConfigurationsApi(String serialNnumber) {
        return apiHelper.getDeviceConfigurationsApi(serialNnumber);
    }

    @Override
    public Single<DeviceConfigurationResponseModel> postAbDevieConfigurations(JSONObject jsonObject, String organizationId) {
        return apiHelper.postAbDevieConfigurations(jsonObject, organizationId);
    }

    /**
     * Organization ID comes first here, the reverse of postAbDevieConfigurations.
     */
    @Override
    public Single<DeviceConfigurationResponseModel> postDeviceMode(String organizationId, JSONObject jsonObject) {
        return apiHelper.postDeviceMode(organizationId, jsonObject);
    }

    /**
     * Returns AirBridgeDeviceResponseModel, the same model callGetDeviceNameApi returns.
     */
    @Override
    public Single<AirBridgeDeviceResponseModel> postDeviceName(String organizationId, JSONObject jsonObject) {
        return apiHelper.postDeviceName(organizationId, jsonObject);
    }

    /**
     * The read puts the network ID first; setGlobalLldpInfo puts the DataManager first.
     */
    @Override
    public Single<GlobalLldpResponse> getGlobalLldpInfo(String networkId, DataManager dataManager) {
        return apiHelper.getGlobalLldpInfo(networkId, dataManager);
    }

    @Override
    public Single<CommonPostApiResponse> setGlobalLldpInfo(DataManager dataManager, String networkId, JSONObject jsonObject) {
        return apiHelper.setGlobalLldpInfo(dataManager, networkId, jsonObject);
    }

    @Override
    public Single<PRInfoGetResponse> getPrDashboard(DataManager dataManager, String serialNumber) {
        return apiHelper.getPrDashboard(dataManager, serialNumber);
    }

    /**
     * Network ID comes before the DataManager here.
     */
    @Override
    public Single<ConnectivityStatusApiResponse> getPrConnectivityStatus(String networkId, DataManager dataManager) {
        return apiHelper.getPrConnectivityStatus(networkId,dataManager);
    }

    /**
     * isSourceHub is forwarded unchanged; getPrClientGrpDataApi and getPrTrafficDataApi take the
     * same three arguments in the same order.
     */
    @Override
    public Single<PrNetworkUsageApiResponse> getPrNetworkUsageApi(DataManager dataManager, String networkId, boolean isSourceHub) {
        return apiHelper.getPrNetworkUsageApi(dataManager, networkId,isSourceHub);
    }

    @Override
    public Single<PrClientGraphResponse> getPrClientGrpDataApi(DataManager dataManager, String networkId, boolean isSourceHub) {
        return apiHelper.getPrClientGrpDataApi(dataManager, networkId, isSourceHub);
    }

    @Override
    public Single<PrTrafficResponse> getPrTrafficDataApi(DataManager dataManager, String networkId, boolean isSourceHub) {
        return apiHelper.getPrTrafficDataApi(dataManager, networkId, isSourceHub);
    }

    /**
     * Unlike the three calls above it, this takes no isSourceHub flag.
     */
    @Override
    public Single<ConnClientPerVlanResponse> getConnClientPerVlanApi(DataManager dataManager, String networkId) {
        return apiHelper.getConnClientPerVlanApi(dataManager, networkId);
    }

    /**
     * The read is keyed by network ID but setPrWanIpSetting is keyed by serial number.
     */
    @Override
    public Single<PrWanIpApiResponse> getPrWanIpSetting(String networkId, DataManager dataManager) {
        return apiHelper.getPrWanIpSetting(networkId,dataManager);
    }

    @Override
    public Single<CommonPostApiResponse> setPrWanIpSetting(String serialNumber, DataManager dataManager,JSONObject jsonObject) {
        return apiHelper.setPrWanIpSetting(serialNumber, dataManager,jsonObject);
    }

    @Override
    public Single<APDashboardModel> getAPDashboardResponse(String deviceId, DataManager dataManager) {
        return apiHelper.getAPDashboardResponse(deviceId,dataManager);
    }

    /**
     * The int from value is forwarded unchanged; the caller chooses it and no lower bound is
     * checked here.
     */
    @Override
    public Single<NotificationListApiResponse> getNotificationList(int from, String organization_id, String account_id) {
        return apiHelper.getNotificationList(from,organization_id,account_id);
    }

    /**
     * Declares JSONException, which can only arise inside ApiHelper and is thrown from this call.
     */
    @Override
    public Single<DeleteNotificationApiResponse> deleteNotification(DataManager dataManager, DeleteNotificationRequest deleteNotificationRequest) throws JSONException {
        return apiHelper.deleteNotification(dataManager, deleteNotificationRequest);
    }

    @Override
    public Single<MeshNetworkResponse> getMeshNetworkInfo(DataManager dataManager, String mOrdID) {
        return apiHelper.getMeshNetworkInfo(dataManager, mOrdID);
    }

    /**
     * Takes only a network ID and shares UpdateSSIDPasswordResponseModel with
     * updateSsidPasswordPostApi.
     */
    @Override
    public Single<UpdateSSIDPasswordResponseModel> sysApplyApi(String networkId) {
        return apiHelper.sysApplyApi(networkId);
    }

    @Override
    public Single<WirelessNetworkApiResponse> getSsidList(DataManager apiService, String mOrdID) {
        return apiHelper.getSsidList(apiService,mOrdID);
    }

    /**
     * Separate from the stored int of getDeviceCredits(); this result is not written back to
     * preferences here.
     */
    @Override
    public Single<DeviceCreditApiResponse> getDeviceCredits(String deviceId, String organizationId) {
        return apiHelper.getDeviceCredits(deviceId, organizationId);
    }

    /**
     * This class only stores the flag; it is read back by isWebViewCacheNeedToClear.
     */
    @Override
    public void setFlagToClearWebViewCache(boolean boolToClear) {
        preferencesHelper.setFlagToClearWebViewCache(boolToClear);
    }

    @Override
    public boolean isWebViewCacheNeedToClear() {
        return preferencesHelper.isWebViewCacheNeedToClear();
    }

    /**
     * Timestamps in this group are plain strings, so their format is whatever the caller writes;
     * no parsing or comparison happens in this layer.
     */
    @Override
    public void setNotficationLastCalledTime(String time) {
        preferencesHelper.setNotficationLastCalledTime(time);
    }

    @Override
    public String getNotficationLastCalledTime() {
        return preferencesHelper.getNotficationLastCalledTime();
    }

    /**
     * Device and device-notification timestamps are two separate stored strings, each with its own
     * getter.
     */
    @Override
    public void setDeviceLastCalledTime(String time) {
        preferencesHelper.setDeviceLastCalledTime(time);
    }

    @Override
    public String getDeviceLastCalledTime() {
        return preferencesHelper.getDeviceLastCalledTime();
    }

    @Override
    public void setDeviceNotificationLastCalledTime(String time) {
        preferencesHelper.setDeviceNotificationLastCalledTime(time);
    }

    @Override
    public String getDeviceNotificationLastCalledTime() {
        return preferencesHelper.getDeviceNotificationLastCalledTime();
    }

    /**
     * Access type is stored as a free string; no allowed values are checked here.
     */
    @Override
    public void setUserAccessType(String accessType) {
        preferencesHelper.setUserAccessType(accessType);
    }

    @Override
    public String getUserAccessType() {
        return preferencesHelper.getUserAccessType();
    }

    /**
     * Setter spells ID in capitals and the getter getCustomerUserId does not; both go to
     * PreferencesHelper, and neither is tied to getCustomerId, which reads the profile.
     */
    @Override
    public void setCustomerUserID(String userID) {
        preferencesHelper.setCustomerUserID(userID);
    }

    @Override
    public String getCustomerUserId() {
        return preferencesHelper.getCustomerUserId();
    }

    /**
     * This class offers no getter for the parent ID.
     */
    @Override
    public void setParentID(String id) {
        preferencesHelper.setParentID(id);
    }

    @Override
    public String getUserRole() {
        return preferencesHelper.getUserRole();
    }

    /**
     * Role is a free string read back by getUserRole.
     */
    @Override
    public void setUserRole(String role) {
        preferencesHelper.setUserRole(role);
    }

    @Override
    public int getNetworkCount() {
        return preferencesHelper.getNetworkCount();
    }

    /**
     * Stored count only; getNetworkList does not update it.
     */
    @Override
    public void setNetworkCount(int count) {
        preferencesHelper.setNetworkCount(count);
    }

    /**
     * getNetworkID is a separate stored value from getCurrentSelectedNetwork and
     * getLastSelectedNetworkId, so a screen must read the one its writer set.
     */
    @Override
    public String getNetworkID() {
        return preferencesHelper.getNetworkID();
    }

    @Override
    public void setNetworkID(String networkId) {
        preferencesHelper.setNetworkID(networkId);
    }

    /**
     * Free-device count is an int read and written through PreferencesHelper; no bounds are
     * checked here.
     */
    @Override
    public int getFreeDevicesCount() {
        return preferencesHelper.getFreeDevicesCount();
    }

    @Override
    public void setFreeDevicesCount(int count) {
        preferencesHelper.setFreeDevicesCount(count);
    }

    /**
     * Stored as an int through PreferencesHelper; this class gives the value no meaning.
     */
    @Override
    public int getMacSupportedKey() {
        return preferencesHelper.getMacSupportedKey();
    }

    @Override
    public void setMacSupportedKey(int key) {
        preferencesHelper.setMacSupportedKey(key);
    }

    /**
     * The key argument selects which stored list is read; setMacAclList takes the list first and
     * the key second.
     */
    @Override
    public List<MacAclModel> getMacAclList(String key) {
        return preferencesHelper.getMacAclList(key);
    }

    @Override
    public void setMacAclList(List<MacAclModel> macAclList, String key) {
        preferencesHelper.setMacAclList(macAclList, key);
    }

    /**
     * Rating flag, read and written through PreferencesHelper alongside the rating thresholds
     * further down.
     */
    @Override
    public boolean getAlreadyRatedApp() {
        return preferencesHelper.getAlreadyRatedApp();
    }

    @Override
    public void setAlreadyRatedApp(boolean flag) {
        preferencesHelper.setAlreadyRatedApp(flag);
    }

    /**
     * Both filtering calls take a typed UrlFilteringRequest named jsonObject and declare
     * JSONException, thrown from the call rather than through the Single.
     */
    @Override
    public Single<ResponseAPI> enableDisableConfigURLFiltering(DataManager apiService, UrlFilteringRequest jsonObject) throws JSONException {
        return apiHelper.enableDisableConfigURLFiltering(apiService, jsonObject);
    }

    @Override
    public Single<ResponseAPI> deleteURLFiltering(DataManager apiService, UrlFilteringRequest jsonObject) throws JSONException {
        return apiHelper.deleteURLFiltering(apiService, jsonObject);
    }

    /**
     * Read side of URL filtering; takes only the DataManager.
     */
    @Override
    public Single<UrlFilteringApiResponse> getUrlFilteringAPI(DataManager dataManager) {
        return apiHelper.getUrlFilteringAPI(dataManager);
    }

    /**
     * The three callGet methods take only a serial number; postManagementSsidDetails writes back
     * through the same SsidDetailsResponse model.
     */
    @Override
    public Single<DeviceOnboardingResponseModel> callGetDeviceOnBoardingStatus(String serialNumber) {
        return apiHelper.callGetDeviceOnBoardingStatus(serialNumber);
    }

    @Override
    public Single<AirBridgeDeviceResponseModel> callGetDeviceNameApi(String serialNumber) {
        return apiHelper.callGetDeviceNameApi(serialNumber);
    }

    @Override
    public Single<SsidDetailsResponse> callGetSsidNameApi(String serialNumber) {
        return apiHelper.callGetSsidNameApi(serialNumber);
    }

    @Override
    public Single<SsidDetailsResponse> postManagementSsidDetails(JSONObject jsonObject, String organizationId) {
        return apiHelper.postManagementSsidDetails(jsonObject, organizationId);
    }

    @Override
    public Single<LanIpSettingGetResponse> getOrbiLanIpSetting(DataManager apiService, String serialNumber) {
        return apiHelper.getOrbiLanIpSetting(apiService, serialNumber);
    }

    /**
     * JSONException is declared even though the body is already a JSONObject; it can only arise
     * inside ApiHelper.
     */
    @Override
    public Single<ResponseAPI> setOrbiLanIpSetting(DataManager apiService, String serialNumber, JSONObject requestBody) throws JSONException {
        return apiHelper.setOrbiLanIpSetting(apiService, serialNumber, requestBody);
    }

    /**
     * No DataManager: organization and network IDs come as plain strings before the body.
     */
    @Override
    public Single<ResponseAPI> updateOrbiSsid(String organizationId, String networkId, JSONObject jsonObject) {
        return apiHelper.updateOrbiSsid(organizationId, networkId, jsonObject);
    }

    @Override
    public Single<OrbiTrafficResponse> getOrbiTraffic(DataManager apiService, String serialNumber) {
        return apiHelper.getOrbiTraffic(apiService, serialNumber);
    }

    /**
     * setSecurityQuesAns, setOrbiMode and setOrbiWifiDetails each take a typed request object and
     * declare JSONException, thrown synchronously.
     */
    @Override
    public Single<ResponseAPI> setSecurityQuesAns(String organizationId, String networkId, SecurityQuesAnsRequest jsonObject) throws JSONException {
        return apiHelper.setSecurityQuesAns(organizationId, networkId, jsonObject);
    }

    /**
     * The second ID here is an account ID, not a network ID as in the two neighbouring calls.
     */
    @Override
    public Single<ResponseAPI> setOrbiMode(String organizationId, String accountId, DeviceModeRequest jsonObject) throws JSONException {
        return apiHelper.setOrbiMode(organizationId, accountId, jsonObject);
    }

    @Override
    public Single<ResponseAPI> setOrbiWifiDetails(String organizationId, String networkId, CreateWifiNetworkRequest wifiNetworkRequest) throws JSONException {
        return apiHelper.setOrbiWifiDetails(organizationId, networkId, wifiNetworkRequest);
    }

    /**
     * Device-level and network-level SSID lists use different models, WifiNwGetResponse and
     * getOrbiSsidNwLevel's WifiNwLevelGetResponse.
     */
    @Override
    public Single<WifiNwGetResponse> getOrbiSsidList(String organizationId, String networkId) {
        return apiHelper.getOrbiSsidList(organizationId, networkId);
    }

    @Override
    public Single<WifiNwLevelGetResponse> getOrbiSsidNwLevel(String organizationId, String networkId) {
        return apiHelper.getOrbiSsidNwLevel(organizationId,networkId);
    }

    /**
     * Read and write are keyed by serial number then organization ID; the write returns
     * APISuccessResponseModel, as updateMultitoUnicastStatus does.
     */
    @Override
    public Single<LoadBalancingGetResponse> getLoadBalancingAPI(String serialNumber, String organizationId) {
        return apiHelper.getLoadBalancingAPI(serialNumber, organizationId);
    }

    @Override
    public Single<APISuccessResponseModel> postLoadBalancingAPI(String serialNumber, String organizationId, JSONObject jsonObject) {
        return apiHelper.postLoadBalancingAPI(serialNumber, organizationId, jsonObject);
    }

    /**
     * Password, name and location updates take the same DataManager-plus-body arguments and all
     * return CommonPostApiResponse.
     */
    @Override
    public Single<CommonPostApiResponse> updateNetworkPasswordApi(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.updateNetworkPasswordApi(dataManager, jsonObject);
    }

    @Override
    public Single<CommonPostApiResponse> updateNetworkNameApi(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.updateNetworkNameApi(dataManager, jsonObject);
    }

    @Override
    public Single<CommonPostApiResponse> setNetworkLocationApi(DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.setNetworkLocationApi(dataManager, jsonObject);
    }

    @Override
    public Single<OrbiHealthNwResponse> getOrbiHealthNw(DataManager apiService) {
        return apiHelper.getOrbiHealthNw(apiService);
    }

    /**
     * Setter and getter names differ (setBoolShowTooltip and getBoolShowToolipShow); both use
     * PreferencesHelper.
     */
    @Override
    public void setBoolShowTooltip(boolean showTooltip) {
        preferencesHelper.setBoolShowTooltip(showTooltip);
    }

    @Override
    public boolean getBoolShowToolipShow() {
        return preferencesHelper.getBoolShowToolipShow();
    }

    @Override
    public Single<UpdateSSIDPasswordResponseModel> updateSsidPasswordPostApi(JSONObject jsonObject, String ordId) {
        return apiHelper.updateSsidPasswordPostApi(jsonObject, ordId);
    }

    /**
     * Returns ManageWithInsightApiModel, while callSwitchToInsightModeApi returns
     * CommonPostApiResponse and also needs an organization ID and serial number.
     */
    @Override
    public Single<ManageWithInsightApiModel> manageWithInsightApi(DataManager apiService, JSONObject requestbody) {
        return apiHelper.manageWithInsightApi(apiService, requestbody);
    }

    @Override
    public Single<CommonPostApiResponse> callSwitchToInsightModeApi(DataManager apiService, String organizationId, String serialNumber, JSONObject requestbody) {
        return apiHelper.callSwitchToInsightModeApi(apiService, organizationId, serialNumber, requestbody);
    }

    @Override
    public Single<UpdateDevicePasswordResponse> updateDevicePasswordApi(JSONObject jsonObject, String ordId) {
        return apiHelper.updateDevicePasswordApi(jsonObject, ordId);
    }

    /**
     * Tokens in the login response are not stored by this method; storing them takes separate
     * setter calls such as setAccessToken.
     */
    @Override
    public Single<IcLoginApiResponse> icLoginApi(IcLoginApiRequest icLoginApiRequest) throws JSONException {
        return apiHelper.icLoginApi(icLoginApiRequest);
    }

    /**
     * Remote logout only; local state is cleared by logoutUser and clearUserDetails, which this
     * method does not call.
     */
    @Override
    public Single<LogoutApiResponse> logoutApi(LogoutApiRequest logoutApiRequest) throws JSONException {
        return apiHelper.logoutApi(logoutApiRequest);
    }

    /**
     * Sends the push token only; storing it locally is the separate setDeviceTokenNew call.
     */
    @Override
    public Single<ResponseAPI> putFCMDeviceToken(UpdateFCMTokenRequest updateFCMTokenRequest) throws JSONException {
        return apiHelper.putFCMDeviceToken(updateFCMTokenRequest);
    }

    /**
     * The device IP lives in CacheHelper, while the token set by setAirbridgeToken lives in
     * PreferencesHelper.
     */
    @Override
    public void setAirBridgeDeviceIP(String address) {
        cacheHelper.setAirBridgeDeviceIP(address);
    }

    @Override
    public String getAirBridgeDeviceIP() {
        return cacheHelper.getAirBridgeDeviceIP();
    }

    @Override
    public void setAirbridgeToken(String mTokenId) {
        preferencesHelper.setAirbridgeToken(mTokenId);
    }

    @Override
    public String getAirBridgeToken() {
        return preferencesHelper.getAirBridgeToken();
    }

    /**
     * Account ID read back by getAccountID; distinct from the profile ID returned by
     * getCustomerId.
     */
    @Override
    public void setAccountID(String accountID) {
        preferencesHelper.setAccountID(accountID);
    }

    @Override
    public String getAccountID() {
        return preferencesHelper.getAccountID();
    }

    /**
     * Stored token separate from getOneCloudAccessToken, which asks the account manager;
     * isOcLoggedIn checks only the latter.
     */
    @Override
    public void setAccessToken(String accessToken) {
        preferencesHelper.setAccessToken(accessToken);
    }

    @Override
    public String getAccessToken() {
        return preferencesHelper.getAccessToken();
    }

    /**
     * setDeviceToken and setDeviceTokenNew write two separate stored values, each with its own
     * getter.
     */
    @Override
    public void setDeviceToken(String deviceToken) {
        preferencesHelper.setDeviceToken(deviceToken);
    }

    @Override
    public String getDeviceToken() {
        return preferencesHelper.getDeviceToken();
    }

    /**
     * Stored flag only, not derived from the account manager, so it can differ from isOcLoggedIn.
     */
    @Override
    public boolean isLoggedIn() {
        return preferencesHelper.isLoggedIn();
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        preferencesHelper.setLoggedIn(loggedIn);
    }

    /**
     * Primary and secondary plan IDs are separate stored strings read back by getPrimaryPlanId and
     * getSecondaryPlanId.
     */
    @Override
    public void setSecondaryPlanId(String mSecondaryPlanId) {
        preferencesHelper.setSecondaryPlanId(mSecondaryPlanId);
    }

    @Override
    public void setPrimaryPlanId(String primayPlanId) {
        preferencesHelper.setPrimaryPlanId(primayPlanId);
    }

    @Override
    public void setDeviceTokenNew(String fcmToken) {
        preferencesHelper.setDeviceTokenNew(fcmToken);
    }

    @Override
    public String getDeviceTokenNew() {
        return preferencesHelper.getDeviceTokenNew();
    }

    /**
     * Stored ID, separate from the profile ID that getCustomerId reads from the account manager.
     */
    @Override
    public String getUserOneCloudID() {
        return preferencesHelper.getUserOneCloudID();
    }

    @Override
    public void setUserOneCloudID(String userOneCloudID) {
        preferencesHelper.setUserOneCloudID(userOneCloudID);
    }

    /**
     * The flag lives in CacheHelper; whatsNewInsightSetApi below does not change it.
     */
    @Override
    public boolean isWhatsNewScreenNeedToDisplay() {
        return cacheHelper.isWhatsNewScreenNeedToDisplay();
    }

    @Override
    public void setWHatsNewScreenFlag(boolean flag) {
        cacheHelper.setWHatsNewScreenFlag(flag);
    }

    @Override
    public Single<ResponseAPI> whatsNewInsightSetApi(String accountId, JSONObject jsonObject) {
        return apiHelper.whatsNewInsightSetApi(accountId, jsonObject);
    }

    @Override
    public String getSecondaryPlanId() {
        return preferencesHelper.getSecondaryPlanId();
    }

    @Override
    public String getPrimaryPlanId() {
        return preferencesHelper.getPrimaryPlanId();
    }

    /**
     * Stores the plan object; this class has no getter for it.
     */
    @Override
    public void setUserSubscriptionPlan(SubscriptionUserPlan userSubscriptionPlan) {
        preferencesHelper.setUserSubscriptionPlan(userSubscriptionPlan);
    }

    /**
     * Organization-scoped and network-scoped live status share SatellitesLiveStatusResponse;
     * getSatelliteLiveStatus further down returns MeshLiveStatusResponse for one satellite.
     */
    @Override
    public Single<SatellitesLiveStatusResponse> getSatellitesLiveStatus(DataManager apiService, String organizationId) {
        return apiHelper.getSatellitesLiveStatus(apiService, organizationId);
    }

    @Override
    public Single<SatellitesLiveStatusResponse> getNetworkSatellitesLiveStatus(DataManager apiService) {
        return apiHelper.getNetworkSatellitesLiveStatus(apiService);
    }

    @Override
    public Single<VlanNetworkListModel> getVlanNetworkList(DataManager apiService) {
        return apiHelper.getVlanNetworkList(apiService);
    }

    @Override
    public Single<OwnersListModel> getOwnersList(DataManager apiService) {
        return apiHelper.getOwnersList(apiService);
    }

    /**
     * Organization ID is passed after the DataManager.
     */
    @Override
    public Single<CommonPostApiResponse> deleteOrganization(DataManager apiService, String organizationId) {
        return apiHelper.deleteOrganization(apiService, organizationId);
    }

    /**
     * No arguments and raw JSON; the parsed model maps are stored separately through
     * setSupportedModelData and setUpdatedModelData, which this call does not touch.
     */
    @Override
    public Single<JSONObject> getSupportedModels() {
        return apiHelper.getSupportedModels();
    }

    /**
     * Banner flag read back by isShowBanner from PreferencesHelper.
     */
    @Override
    public void setShowBanner(boolean isShow) {
        preferencesHelper.setShowBanner(isShow);
    }

    @Override
    public boolean isShowBanner() {
        return preferencesHelper.isShowBanner();
    }

    /**
     * setDualWanInfo is keyed by organization ID but getDualWanInfo by serial number.
     */
    @Override
    public Single<CommonPostApiResponse> setDualWanInfo(DataManager apiService, String organizationId, JSONObject jsonObject) {
        return apiHelper.setDualWanInfo(apiService, organizationId, jsonObject);
    }

    @Override
    public Single<PrDualWanResponseModel> getDualWanInfo(DataManager apiService, String serialNumber) {
        return apiHelper.getDualWanInfo(apiService, serialNumber);
    }

    /**
     * getWanIpSetting and getOrbiWanIpSetting share WanIpSettingGetResponse; their setters take
     * the same WanIpApiRequest but return CommonPostApiResponse and ResponseAPI respectively.
     */
    @Override
    public Single<WanIpSettingGetResponse> getWanIpSetting(DataManager apiService, String serialNumber) {
        return apiHelper.getWanIpSetting(apiService, serialNumber);
    }

    @Override
    public Single<CommonPostApiResponse> postWanIpSetting(DataManager apiService, String serialNumber, WanIpApiRequest jsonObject) throws JSONException {
        return apiHelper.postWanIpSetting(apiService, serialNumber, jsonObject);
    }

    @Override
    public Single<WanIpSettingGetResponse> getOrbiWanIpSetting(DataManager apiService, String serialNumber) {
        return apiHelper.getOrbiWanIpSetting(apiService, serialNumber);
    }

    @Override
    public Single<ResponseAPI> setOrbiWanIpSetting(DataManager apiService, String serialNumber, WanIpApiRequest jsonObject) throws JSONException {
        return apiHelper.setOrbiWanIpSetting(apiService, serialNumber, jsonObject);
    }

    /**
     * page and isOrbiPro are forwarded unchanged; no page bound is checked here.
     */
    @Override
    public Single<OrganizationListResponse> getOrganizationListWithPagination(String organizationID, int page, boolean isOrbiPro) {
        return apiHelper.getOrganizationListWithPagination(organizationID, page, isOrbiPro);
    }

    /**
     * Static-route delete, read and set (setStaticRouteConfiguration below) all return
     * StaticRouteResponseModel.
     */
    @Override
    public Single<StaticRouteResponseModel> deleteStaticRouteConfiguration(DataManager dataManager, JSONObject object) throws JSONException {
        return apiHelper.deleteStaticRouteConfiguration(dataManager, object);
    }

    @Override
    public Single<StaticRouteResponseModel> getRouteInfoApiCall(DataManager dataManager) {
        return apiHelper.getRouteInfoApiCall(dataManager);
    }

    /**
     * Takes only the hub flag, the band flag and a MAC address, with no organization or
     * DataManager; getAirBridgeSsidName and postAirBridgeSsid take the same three.
     */
    @Override
    public Single<AntennaAlignmentResponseModel> getAntennaAlignmentApi(boolean mIsHub, boolean mIs24Ghz, String mMacAddress) {
        return apiHelper.getAntennaAlignmentApi(mIsHub, mIs24Ghz, mMacAddress);
    }

    /**
     * Result fetch and IP post share PingTestResponseModel and both are keyed by organization ID.
     */
    @Override
    public Single<PingTestResponseModel> getPingTestResult(String organizationId) {
        return apiHelper.getPingTestResult(organizationId);
    }

    @Override
    public Single<PingTestResponseModel> postPingTestIp(String organizationId, JSONObject jsonObject) {
        return apiHelper.postPingTestIp(organizationId, jsonObject);
    }

    /**
     * Device ID comes before the DataManager here.
     */
    @Override
    public Single<DhcpLeaseInfoModel> getDHCPLeaseInfo(String deviceId, DataManager apiService) {
        return apiHelper.getDHCPLeaseInfo(deviceId,apiService);
    }

    @Override
    public Single<DNSLookupResponse> getDNSLookupResponse(DataManager apiService, String deviceSerialNumber) {
        return apiHelper.getDNSLookupResponse(apiService, deviceSerialNumber);
    }

    @Override
    public Single<AirBridgeSsidResponseModel> postAirBridgeSsid(boolean mIsHub, boolean mIs24Ghz, String mMacAddress, JSONObject jsonObject) {
        return apiHelper.postAirBridgeSsid(mIsHub, mIs24Ghz, mMacAddress, jsonObject);
    }

    /**
     * mIsPr is forwarded unchanged; getOrbiDHCPServerList takes organization and serial instead
     * and returns the same DHCPServerListModel.
     */
    @Override
    public Single<DHCPServerListModel> getDHCPServerList(DataManager apiService, String mOrganizationID, boolean mIsPr) {
        return apiHelper.getDHCPServerList(apiService, mOrganizationID, mIsPr);
    }

    @Override
    public Single<DHCPServerListModel> getOrbiDHCPServerList(String mOrganizationID, String mSerialNumber) {
        return apiHelper.getOrbiDHCPServerList(mOrganizationID, mSerialNumber);
    }

    /**
     * Six arguments forwarded in order, including isUpdateCall; no DataManager is passed.
     */
    @Override
    public Single<ResponseAPI> setOrbiDHCPServerConfig(String ownerId, String orgId, String deviceId, JSONObject jsonObject, String vlanId, boolean isUpdateCall) {
        return apiHelper.setOrbiDHCPServerConfig(ownerId, orgId, deviceId, jsonObject, vlanId, isUpdateCall);
    }

    @Override
    public Single<PortConfigModel> getPortConfigStatus(String networkId, String deviceId, String portId, boolean isMultiPort, DataManager dataManager) {
        return apiHelper.getPortConfigStatus(networkId, deviceId,portId,isMultiPort,dataManager);
    }

    /**
     * OpenVPN, site-to-site and client-to-site reads each take the organization ID then the
     * DataManager and return their own models.
     */
    @Override
    public Single<PrOpenVpnModel> getPrOpenVpn(String organizationId, DataManager dataManager) {
        return apiHelper.getPrOpenVpn(organizationId, dataManager);
    }

    @Override
    public Single<PrIpsecModel> getIpsecSiteToSite(String organizationId, DataManager dataManager) {
        return apiHelper.getIpsecSiteToSite(organizationId, dataManager);
    }

    /**
     * Delete carries a JSON body; callSetIpSecLinkConnectionApi puts the DataManager first
     * instead.
     */
    @Override
    public Single<CommonPostApiResponse> deleteIpsecSiteToSite(String organizationId, DataManager dataManager, JSONObject jsonObject) {
        return apiHelper.deleteIpsecSiteToSite(organizationId, dataManager, jsonObject);
    }

    @Override
    public Single<CommonPostApiResponse> callSetIpSecLinkConnectionApi(DataManager dataManager, String organizationId, JSONObject jsonObject) {
        return apiHelper.callSetIpSecLinkConnectionApi(dataManager, organizationId, jsonObject);
    }

    @Override
    public Single<PrIpsecClientToSiteModel> getIpsecClientToSite(String organizationId, DataManager dataManager) {
        return apiHelper.getIpsecClientToSite(organizationId, dataManager);
    }

    /**
     * Both CPU calls share ABCpuUtilizationResponse and arguments; only the ApiHelper method that
     * runs differs.
     */
    @Override
    public Single<ABCpuUtilizationResponse> callGetCpuUtilization(DataManager apiService, String deviceId) {
        return apiHelper.callGetCpuUtilization(apiService, deviceId);
    }

    @Override
    public Single<ABCpuUtilizationResponse> callGetCpuUtilizationStat(DataManager apiService, String deviceId) {
        return apiHelper.callGetCpuUtilizationStat(apiService, deviceId);
    }

    /**
     * Declares JSONException like the delete above, thrown from this call rather than through the
     * Single.
     */
    @Override
    public Single<StaticRouteResponseModel> setStaticRouteConfiguration(DataManager dataManager, JSONObject object) throws JSONException {
        return apiHelper.setStaticRouteConfiguration(dataManager, object);
    }

    /**
     * LED and syslog writes share LedSettingsAndSysLogConfigResponseModel, while the syslog read
     * returns SysLogConfigResponseModel.
     */
    @Override
    public Single<LedSettingsAndSysLogConfigResponseModel> setLedSettingsDetails(DataManager apiService, JSONObject object) {
        return apiHelper.setLedSettingsDetails(apiService, object);
    }

    @Override
    public Single<SysLogConfigResponseModel> getSysLogConfigDetails(DataManager apiService) {

        return apiHelper.getSysLogConfigDetails(apiService);
    }

    @Override
    public Single<LedSettingsAndSysLogConfigResponseModel> setSysLogConfigDetails(DataManager apiService, JSONObject object) {
        return apiHelper.setSysLogConfigDetails(apiService, object);
    }

    /**
     * Intro flag read and written through PreferencesHelper.
     */
    @Override
    public boolean isIntroPlayedOnFirstLaunch() {
        return preferencesHelper.isIntroPlayedOnFirstLaunch();
    }

    @Override
    public void setIntroPlayedOnFirstLaunch(boolean played) {
        preferencesHelper.setIntroPlayedOnFirstLaunch(played);
    }

    /**
     * Stores the count as given; this class does not increment it.
     */
    @Override
    public void setAppLaunchCount(int appLaunchCount) {
        preferencesHelper.setAppLaunchCount(appLaunchCount);
    }

    @Override
    public int getAppLaunchCount() {
        return preferencesHelper.getAppLaunchCount();
    }

    /**
     * Stored as a long, unlike the string timestamps of the list-updated setters further down.
     */
    @Override
    public long getLastUpdatedSupportedModelIcons() {
        return preferencesHelper.getLastUpdatedSupportedModelIcons();
    }

    @Override
    public void setLastUpdatedSupportedModelIcons(long timesStamp) {
        preferencesHelper.setLastUpdatedSupportedModelIcons(timesStamp);
    }

    /**
     * isEditCall is forwarded unchanged, before the DataManager.
     */
    @Override
    public Single<GetVisibleSatelliteResponse> getVisibleSatellitesToRoot(String organizationId, String deviceId, boolean isEditCall, DataManager dataManager) {
        return apiHelper.getVisibleSatellitesToRoot(organizationId, deviceId, isEditCall , dataManager);
    }

    @Override
    public Single<AddSatelliteModel> getSatellites(String organizationId, String deviceId) {
        return apiHelper.getSatellites(organizationId, deviceId);
    }

    /**
     * Radio settings and the channel list are both keyed by serial number but return different
     * models.
     */
    @Override
    public Single<RadioAndChannelsModel> getRadioAndChannelInfo(DataManager apiService, String mSerialNumber) {
        return apiHelper.getRadioAndChannelInfo(apiService, mSerialNumber);
    }

    @Override
    public Single<ChannelListResponse> getChannelList(DataManager apiService, String mSerialNumber) {
        return apiHelper.getChannelList(apiService, mSerialNumber);
    }

    /**
     * Group port configuration write; the third argument is forwarded as given.
     */
    @Override
    public Single<SetPortConfigResponse> setGroupPortConfigAPI(DataManager apiService, JSONObject jsonObject, String mOrderID) {
        return apiHelper.setGroupPortConfigAPI(apiService, jsonObject, mOrderID);
    }

    /**
     * AP and switch IP settings use separate models; setSwitchIpSettingsApi returns the same
     * SwIpSettingsModel as the switch read.
     */
    @Override
    public Single<ApIpSettingsModel> getApIpSettingDetails(DataManager apiService, String serialNumber) {
        return apiHelper.getApIpSettingDetails(apiService,serialNumber);
    }

    @Override
    public Single<SwIpSettingsModel> getSwIpSettingDetails(DataManager apiService, String serialNumber) {
        return apiHelper.getSwIpSettingDetails(apiService, serialNumber);
    }

    /**
     * The url string is supplied by the caller and forwarded unchanged with the body.
     */
    @Override
    public Single<SwIpSettingsModel> setSwitchIpSettingsApi(DataManager apiService, String url, JSONObject jsonObj) {
        return apiHelper.setSwitchIpSettingsApi(apiService, url, jsonObj);
    }

    @Override
    public Single<STPConfigurationsModel> getStpConfigurations(DataManager apiService) {
        return apiHelper.getStpConfigurations(apiService);
    }

    /**
     * Mesh info is requested with a JSON body rather than plain IDs.
     */
    @Override
    public Single<MeshInfoResponse> getMeshInfo(DataManager apiService, JSONObject jsonObject) {
        return apiHelper.getMeshInfo(apiService, jsonObject);
    }

    /**
     * The values reach ApiHelper as organization ID, serial number, then mOrgId, a different order
     * from this method's own parameters, so a change to either signature must keep that mapping.
     */
    @Override
    public Single<VlanConfigOrbiModel> getVlanConfigurationsOrbi(String mOrganizationID, String mOrgId, String mSerialNumber) {
        return apiHelper.getVlanConfigurationsOrbi(mOrganizationID, mSerialNumber, mOrgId);
    }

    @Override
    public Single<VlanNetworkListOrbiModeldata> getVlanListOrbiDeviceLevel(String mOrganizationID, String mOrgId) {
        return apiHelper.getVlanListOrbiDeviceLevel(mOrganizationID, mOrgId);
    }

    /**
     * The url string comes from the caller; read returns ManageNotifAdvModel and the write returns
     * ResponseAPI.
     */
    @Override
    public Single<ManageNotifAdvModel> getManageNotificationConfig(DataManager apiService, String url) {
        return apiHelper.getManageNotificationConfig(apiService, url);
    }

    @Override
    public Single<ResponseAPI> setManageNotificationAdvConfig(DataManager apiService, JSONObject jsonObject, String url) {
        return apiHelper.setManageNotificationAdvConfig(apiService, jsonObject, url);
    }

    /**
     * Location notification settings and generic location settings use separate models;
     * setLocationSettings returns CommonPostApiResponse.
     */
    @Override
    public Single<LocationSettingsModel> getLocationNotiSettings(DataManager apiService) {
        return apiHelper.getLocationNotiSettings(apiService);
    }

    @Override
    public Single<LocationSettingsGenericModel> getGenericLocationSettings(DataManager apiService) {
        return apiHelper.getGenericLocationSettings(apiService);
    }

    @Override
    public Single<CommonPostApiResponse> setLocationSettings(DataManager apiService, JSONObject jsonObject) {
        return apiHelper.setLocationSettings(apiService, jsonObject);
    }

    /**
     * ICP and VPN license reads take organization then owner ID; the marketplace call takes only
     * the owner ID.
     */
    @Override
    public Single<InstantCPModel> getICPLicenseDetails(String mOrganizationID, String mOwnerID) {
        return apiHelper.getICPLicenseDetails(mOrganizationID, mOwnerID);
    }

    @Override
    public Single<VpnServicesModel> getVpnLicenseDetails(String mOrganizationID, String mOwnerID) {
        return apiHelper.getVpnLicenseDetails(mOrganizationID, mOwnerID);
    }

    @Override
    public Single<MarketplaceCategoryModel> getMarketplaceCategoryApi(String mOwnerID) {
        return apiHelper.getMarketplaceCategoryApi(mOwnerID);
    }

    /**
     * pageValue is forwarded unchanged with the email filter and network ID.
     */
    @Override
    public Single<CustomerAccountModel> getSupportUserAccessList(String userNameFilterEmailId, int pageValue, String networkID) {
        return apiHelper.getSupportUserAccessList(userNameFilterEmailId, pageValue,networkID);
    }

    /**
     * Support-access status, session start or end, and enable or disable are all keyed by network
     * ID, and none updates the cached flag set by setSupportAccessStatus.
     */
    @Override
    public Single<SupportAccessStatusModel> getSupportAccessStatusAPI(String networkID) {
        return apiHelper.getSupportAccessStatusAPI(networkID);
    }

    @Override
    public Single<ResponseAPI> startEndSupportSession(String networkID, JSONObject J) {
        return apiHelper.startEndSupportSession(networkID, J);
    }

    @Override
    public Single<ResponseAPI> enableDisableSupportAccess(String networkID, JSONObject J) {
        return apiHelper.enableDisableSupportAccess(networkID, J);
    }

    /**
     * Keyed by network ID with a body, unlike getEnableDisableUsageBilling, which takes a customer
     * ID.
     */
    @Override
    public Single<ResponseAPI> setEnableDisableUsageBilling(String networkID, JSONObject J) {
        return apiHelper.setEnableDisableUsageBilling(networkID, J);
    }

    /**
     * Serial number and organization ID come before the DataManager.
     */
    @Override
    public Single<RMADeviceModel> getDeviceListWithBackupCount(String SerialNo, String OrgID, DataManager apiService) {
        return apiHelper.getDeviceListWithBackupCount(SerialNo,OrgID,apiService);
    }


    /**
     * Banner state and both coordinates live in CacheHelper; positions are floats stored exactly
     * as passed.
     */
    @Override
    public boolean isBasicEolBannerShrinked() {
        return cacheHelper.isBasicEolBannerShrinked();
    }

    @Override
    public void setBasicEolBannerShrinked(boolean bannerShrinked) {
        cacheHelper.setBasicEolBannerShrinked(bannerShrinked);
    }

    @Override
    public float getBasicEolBannerXPos() {
        return cacheHelper.getBasicEolBannerXPos();
    }

    @Override
    public void setBasicEolBannerXPos(float bannerXPos) {
        cacheHelper.setBasicEolBannerXPos(bannerXPos);
    }

    @Override
    public float getBasicEolBannerYPos() {
        return cacheHelper.getBasicEolBannerYPos();
    }

    @Override
    public void setBasicEolBannerYPos(float bannerYPos) {
        cacheHelper.setBasicEolBannerYPos(bannerYPos);
    }

    /**
     * Remaining days are stored as a string, not a number.
     */
    @Override
    public void setRemainingDays(String remainingDays) {
        cacheHelper.setRemainingDays(remainingDays);
    }

    @Override
    public String getRemainingDays() {
        return cacheHelper.getRemainingDays();
    }

    /**
     * Support banner coordinates are floats kept in CacheHelper, separate from the EOL banner
     * coordinates above.
     */
    @Override
    public float getSupportBannerXPos() {
        return cacheHelper.getSupportBannerXPos();
    }

    @Override
    public void setSupportBannerXPos(float bannerXPos) {
        cacheHelper.setSupportBannerXPos(bannerXPos);
    }

    @Override
    public float getSupportBannerYPos() {
        return cacheHelper.getSupportBannerYPos();
    }

    @Override
    public void setSupportBannerYPos(float bannerYPos) {
        cacheHelper.setSupportBannerYPos(bannerYPos);
    }

    /**
     * Changes only through setSupportAccessStatus; getSupportAccessStatusAPI does not update it.
     */
    @Override
    public boolean isSupportAccessEnabled() {
        return cacheHelper.isSupportAccessEnabled();
    }

    @Override
    public void setSupportAccessStatus(boolean statusAccess) {
        cacheHelper.setSupportAccessStatus(statusAccess);
    }

    /**
     * Standalone mode flag in CacheHelper, separate from the isStandaloneFlowFromMainDashboard
     * flag.
     */
    @Override
    public boolean isStandaloneMode() {
        return cacheHelper.isStandaloneMode();
    }

    @Override
    public void setStandaloneMode(boolean standaloneMode) {
        cacheHelper.setStandaloneMode(standaloneMode);
    }

    /**
     * Last-selected and current-selected network IDs are two separate stored values with their own
     * setters.
     */
    @Override
    public String getLastSelectedNetworkId() {
        return preferencesHelper.getLastSelectedNetworkId();
    }

    @Override
    public void setLastSelectedNetworkId(String networkId) {
        preferencesHelper.setLastSelectedNetworkId(networkId);
    }

    @Override
    public void setCurrentSelectedNetwork(String networkId) {
        preferencesHelper.setCurrentSelectedNetwork(networkId);
    }

    @Override
    public void setCurrentSelectedOrganization(String mOrdId) {
        preferencesHelper.setCurrentSelectedOrganization(mOrdId);
    }

    /**
     * The only methods here taking a JSONArray; deletion is keyed by organization ID and
     * setStaticIpReservationDevice by device ID.
     */
    @Override
    public Single<CommonPostApiResponse> deleteStaticIpReservation(String mOrgId, DataManager apiService, JSONArray mJsonArray) {
        return apiHelper.deleteStaticIpReservation(mOrgId,apiService,mJsonArray);
    }

    @Override
    public Single<CommonPostApiResponse> setStaticIpReservationDevice(String deviceId, DataManager apiService, JSONArray mJsonArray) {
        return apiHelper.setStaticIpReservationDevice(deviceId,apiService,mJsonArray);
    }

    /**
     * Returns raw JSON; the switch capabilities call below also returns raw JSON and takes no
     * arguments.
     */
    @Override
    public Single<JSONObject> fetchSignalStrength(DataManager apiService, String serialNumber) {
        return apiHelper.fetchSignalStrength(apiService, serialNumber);
    }

    @Override
    public Single<JSONObject> getSwitchCapabilities() {
        return apiHelper.getSwitchCapabilities();
    }

    /**
     * Feature list stored through PreferencesHelper; the getter is named
     * getSupportedFeatureModelList.
     */
    @Override
    public void setSupportedFeatureList(List<SupportedFeatureModel> mSupportedFeatureList) {
        preferencesHelper.setSupportedFeatureList(mSupportedFeatureList);
    }

    @Override
    public List<SupportedFeatureModel> getSupportedFeatureModelList() {
        return preferencesHelper.getSupportedFeatureModelList();
    }

    /**
     * Returns the whole map; getUpdatedModelData(String) looks up a single model name through
     * PreferencesHelper instead.
     */
    @Override
    public Map<String, String> getUpdatedHashMap() {
        return preferencesHelper.getUpdatedHashMap();
    }

    @Override
    public void setUpdatedModelData(Map<String, String> mMap) {
        preferencesHelper.setUpdatedModelData(mMap);
    }

    @Override
    public String getUpdatedModelData(String modelName) {
        return preferencesHelper.getUpdatedModelData(modelName);
    }

    /**
     * Nested map from a string key to an inner map of string keys to string lists; this class
     * imposes no structure on it.
     */
    @Override
    public Map<String, Map<String, ArrayList<String>>> getSupportedModelData() {
        return preferencesHelper.getSupportedModelData();
    }

    @Override
    public void setSupportedModelData(Map<String, Map<String, ArrayList<String>>> mMap) {
        preferencesHelper.setSupportedModelData(mMap);
    }

    /**
     * Br and Pr model lists share the BrModelInfo type but are stored separately with their own
     * getters and setters.
     */
    @Override
    public List<BrModelInfo> getBrModelList() {
        return preferencesHelper.getBrModelList();
    }

    @Override
    public void setBrModelList(List<BrModelInfo> mModelList) {
        preferencesHelper.setBrModelList(mModelList);
    }

    @Override
    public List<BrModelInfo> getPrModelList() {
        return preferencesHelper.getPrModelList();
    }

    @Override
    public void setPrModelList(List<BrModelInfo> mModelList) {
        preferencesHelper.setPrModelList(mModelList);
    }

    /**
     * Stored in PreferencesHelper, unlike the about-screen variant
     * isPremiumTrialBannerDisabledFromAbout, which lives in CacheHelper.
     */
    @Override
    public boolean isPremiumTrialBannerDisabled() {
        return preferencesHelper.isPremiumTrialBannerDisabled();
    }

    @Override
    public void setPremiumTrialBannerDisabled(boolean isTrue) {
        preferencesHelper.setPremiumTrialBannerDisabled(isTrue);
    }

    /**
     * Setter spells VLANBR in capitals while the getter uses VLANBr; both go to PreferencesHelper.
     */
    @Override
    public boolean isVLANBrWarningShownToUser() {
        return preferencesHelper.isVLANBrWarningShownToUser();
    }

    @Override
    public void setVLANBRWarningShownToUser(boolean isVlanBrWarnShown) {
        preferencesHelper.setVLANBRWarningShownToUser(isVlanBrWarnShown);
    }

    /**
     * Kept in CacheHelper rather than PreferencesHelper.
     */
    @Override
    public boolean isCountryPopupShownToUserPerSession() {
        return cacheHelper.isCountryPopupShownToUserPerSession();
    }

    @Override
    public void setCountryPopupShownToUserPerSession(boolean shwon) {
        cacheHelper.setCountryPopupShownToUserPerSession(shwon);
    }

    /**
     * The reader's name says UnSupported and the setter's says Supported; each calls the
     * PreferencesHelper method of the same name.
     */
    @Override
    public boolean isCountryUnSupportedPopupNeedToShow() {
        return preferencesHelper.isCountryUnSupportedPopupNeedToShow();
    }

    @Override
    public void setCountrySupportedPopupNeedToShow(boolean supported) {
        preferencesHelper.setCountrySupportedPopupNeedToShow(supported);
    }

    @Override
    public boolean isPremiumTrialBannerDisabledFromAbout() {
        return cacheHelper.isPremiumTrialBannerDisabledFromAbout();
    }

    @Override
    public void setPremiumTrialBannerDisabledFromAbout(boolean bool) {
        cacheHelper.setPremiumTrialBannerDisabledFromAbout(bool);
    }

    @Override
    public void setNeedToShowPremiumTrialBanner(boolean showTrialBanner) {
        cacheHelper.setNeedToShowPremiumTrialBanner(showTrialBanner);
    }

    @Override
    public boolean getNeedToShowPremiumTrialBanner() {
        return cacheHelper.getNeedToShowPremiumTrialBanner();
    }

    /**
     * Setter is setAlcProductUrl and the getter getAlcProductsUrl; both use PreferencesHelper.
     */
    @Override
    public void setAlcProductUrl(String alcUrl) {
        preferencesHelper.setAlcProductUrl(alcUrl);
    }

    @Override
    public String getAlcProductsUrl() {
        return preferencesHelper.getAlcProductsUrl();
    }

    /**
     * Rating thresholds are plain ints stored as passed; this class does not compare them with
     * getAppLaunchCount.
     */
    @Override
    public void setMinRatingAppLaunchCount(int count) {
        preferencesHelper.setMinRatingAppLaunchCount(count);
    }

    @Override
    public int getMinRatingAppLaunchCount() {
        return preferencesHelper.getMinRatingAppLaunchCount();
    }

    @Override
    public void setMinRatingAppLaunchDay(int count) {
        preferencesHelper.setMinRatingAppLaunchDay(count);
    }

    @Override
    public int getMinRatingAppLaunchDay() {
        return preferencesHelper.getMinRatingAppLaunchDay();
    }

    /**
     * Separate from getCurrentSelectedOrganization and getSelectedOrganizationForVPNUser.
     */
    @Override
    public String getOrganizationID() {
        return preferencesHelper.getOrganizationID();
    }

    @Override
    public void setOrganizationID(String mOrgId) {
        preferencesHelper.setOrganizationID(mOrgId);
    }

    /**
     * The url and jsonObj strings travel beside a typed BrRebootRequest; any JSONException is
     * thrown from this call.
     */
    @Override
    public Single<BrRebootResponse> setDeviceReboot(DataManager apiService, String url, BrRebootRequest jsonObject, String jsonObj) throws JSONException {
        return apiHelper.setDeviceReboot(apiService, url, jsonObject, jsonObj);
    }

    /**
     * Keyed by account ID only; getOrganizationListWithPagination is the paged variant.
     */
    @Override
    public Single<OrganizationListResponse> getOrganizationList(String accountId) {
        return apiHelper.getOrganizationList(accountId);
    }

    @Override
    public Single<CommonPostApiResponse> editTunnelInfo(JSONObject jsonObject, String orgId, String tunnelId, DataManager apiService) {
        return apiHelper.editTunnelInfo(jsonObject, orgId, tunnelId, apiService);
    }

    /**
     * Schedule mode is set by serial number while deletePoeSchedule is keyed by schedule ID; both
     * return CommonPostApiResponse.
     */
    @Override
    public Single<CommonPostApiResponse> setPoeSchedulerMode(DataManager apiService, String serialNumber, JSONObject poeObject) {
        return apiHelper.setPoeSchedulerMode(apiService, serialNumber, poeObject);
    }

    @Override
    public Single<CommonPostApiResponse> deletePoeSchedule(DataManager apiService, String scheduleId) {
        return apiHelper.deletePoeSchedule(apiService, scheduleId);
    }

    /**
     * Takes a single caller-built string and no DataManager.
     */
    @Override
    public Single<BackupProgressModel> getConfigBackupProgress(String configBackupProgressString) {
        return apiHelper.getConfigBackupProgress(configBackupProgressString);
    }

    /**
     * Client filter and roaming filter lists use separate models and take only the DataManager.
     */
    @Override
    public Single<ClientFilterModel> getFilterItems(DataManager apiService) {
        return apiHelper.getFilterItems(apiService);
    }

    @Override
    public Single<ClientRoamingFilterModel> getRoamingFilterItems(DataManager apiService) {
        return apiHelper.getRoamingFilterItems(apiService);
    }

    /**
     * Seven arguments forwarded in the same order, ending with the body and a free value string.
     */
    @Override
    public Single<ClientListModel> getClientsList(DataManager apiService, String mOwnerID, String mOrgID, String mSerialNumber, String deviceId, JSONObject jsonObject, String value) {
        return apiHelper.getClientsList(apiService, mOwnerID, mOrgID, mSerialNumber,deviceId,jsonObject,value);
    }

    @Override
    public Single<ClientCountModel> getClientsCount(DataManager apiService, String mOwnerID, String mOrgID) {
        return apiHelper.getClientsCount(apiService, mOwnerID, mOrgID);
    }

    /**
     * Removing disconnected clients is keyed by organization ID only.
     */
    @Override
    public Single<ResponseAPI> deleteDisconnectedClients(DataManager apiService, String mOrgID) {
        return apiHelper.deleteDisconnectedClients(apiService, mOrgID);
    }

    /**
     * Two similarly named IDs, mOrgID and mOrgId, arrive and are forwarded in that order, so they
     * must not be swapped.
     */
    @Override
    public Single<CRHDataModel> getCRHListData(DataManager apiService, String mOwnerID, String mOrgID, String mOrgId, JSONObject jsonObject, String key) {
        return apiHelper.getCRHListData(apiService, mOwnerID, mOrgID, mOrgId, jsonObject,key);
    }

    /**
     * Device status is keyed by device ID after the DataManager.
     */
    @Override
    public Single<DeviceStatusResponseModel> getDeviceStatusResponse(DataManager apiService, String deviceId) {
        return apiHelper.getDeviceStatusResponse(apiService, deviceId);
    }

    @Override
    public Single<MeshLiveStatusResponse> getSatelliteLiveStatus(String satelliteId, DataManager apiService){
        return apiHelper.getSatelliteLiveStatus(satelliteId, apiService);
    }

    /**
     * Ping test is keyed by device ID, trace route by host name; each has its own model.
     */
    @Override
    public Single<PingTestActivityModel> getPingTestResponse(DataManager apiService, String deviceId) {
        return apiHelper.getPingTestResponse(apiService, deviceId);
    }

    @Override
    public Single<TraceRouteModel> getTraceRouteResponse(DataManager apiService, String hostName) {
        return apiHelper.getTraceRouteResponse(apiService, hostName);
    }

    /**
     * No DataManager; device ID, owner, organization and serial number are forwarded in that
     * order.
     */
    @Override
    public Single<OoklaSpeedTestResponse> getSpeedTestResponse(String deviceId, String mOwnerId, String mOrdId, String serialNumber) {
        return apiHelper.getSpeedTestResponse(deviceId, mOwnerId,mOrdId, serialNumber);
    }

    /**
     * mMUBEnabled is a boxed Boolean, so null can reach ApiHelper unchanged.
     */
    @Override
    public Single<JSONObject> getSubscriptionsDetails(DataManager apiService, String mOwnerID, String mOrgID, Boolean mMUBEnabled) {
        return apiHelper.getSubscriptionsDetails(apiService, mOwnerID, mOrgID, mMUBEnabled);
    }

    @Override
    public Single<AirBridgeSsidResponseModel> getAirBridgeSsidName(boolean mIsHub, boolean mIs24Ghz, String mMacAddress) {
        return apiHelper.getAirBridgeSsidName(mIsHub, mIs24Ghz, mMacAddress);
    }

    /**
     * Fetches the AP list; the AP model list and its timestamp are stored separately through the
     * setters below.
     */
    @Override
    public Single<ApDeviceListModel> getAPDeviceList(DataManager apiService) {
        return apiHelper.getAPDeviceList(apiService);
    }

    @Override
    public void setApModelList(List<ApModelInfo> modelList) {
        preferencesHelper.setApModelList(modelList);
    }

    @Override
    public List<ApModelInfo> getApModelList() {
        return preferencesHelper.getApModelList();
    }

    /**
     * Each device family keeps its own list-updated timestamp as a string in PreferencesHelper.
     */
    @Override
    public void setOrbiListUpdatedTime(String time) {
        preferencesHelper.setOrbiListUpdatedTime(time);
    }

    @Override
    public String getOrbiListUpdatedTime() {
        return preferencesHelper.getOrbiListUpdatedTime();
    }

    @Override
    public void setAPListUpdatedTime(String time) {
        preferencesHelper.setAPListUpdatedTime(time);
    }

    @Override
    public String getAPListUpdatedTime() {
        return preferencesHelper.getAPListUpdatedTime();
    }

    @Override
    public void setRouterListUpdatedTime(String time) {
        preferencesHelper.setRouterListUpdatedTime(time);
    }

    @Override
    public String getRouterListUpdatedTime() {
        return preferencesHelper.getRouterListUpdatedTime();
    }

    /**
     * Switch model list stored through PreferencesHelper; the separate flag behind
     * isSwitchModelList is set by setSwitchModelListUpdated, not by this setter.
     */
    @Override
    public void setSwitchModelList(List<SwitchModel> modelList) {
        preferencesHelper.setSwitchModelList(modelList);
    }

    @Override
    public List<SwitchModel> getSwitchModelList() {
        return preferencesHelper.getSwitchModelList();
    }

    @Override
    public void setSwitchListUpdatedTime(String time) {
        preferencesHelper.setSwitchListUpdatedTime(time);
    }

    @Override
    public String getSwitchListUpdatedTime() {
        return preferencesHelper.getSwitchListUpdatedTime();
    }

    @Override
    public void setNASListUpdatedTime(String time) {
        preferencesHelper.setNASListUpdatedTime(time);
    }

    @Override
    public String getNASListUpdatedTime() {
        return preferencesHelper.getNASListUpdatedTime();
    }

    /**
     * Bulk add and mesh info both take organization and owner IDs, no DataManager; bulk add also
     * takes a serial number.
     */
    @Override
    public Single<BulkAddDevicesResponse> addBulkDevices(String mOrgID, String mOwnerID, String mSerialNumber, JSONObject jsonObj) {
        return apiHelper.addBulkDevices(mOrgID, mOwnerID, mSerialNumber, jsonObj);
    }

    @Override
    public Single<BulkMeshInfoResponse> getBDMeshInfo(String mOrgID, String mOwnerID, JSONObject jsonObj) {
        return apiHelper.getBDMeshInfo(mOrgID, mOwnerID, jsonObj);
    }

    /**
     * AP and Br statistics are both keyed by serial number after the DataManager.
     */
    @Override
    public Single<APStatisticsModel> getAPStatistics(DataManager apiService, String mSerialNumber) {
        return apiHelper.getAPStatistics(apiService, mSerialNumber);
    }

    @Override
    public Single<BrStatisticsModel> getBrStatistics(DataManager apiService, String mSerialNumber) {
        return apiHelper.getBrStatistics(apiService, mSerialNumber);
    }

    /**
     * VLAN configuration, VLAN list and device-level VLAN list share the same arguments but return
     * three different models.
     */
    @Override
    public Single<VlanConfigModel> getVlanConfigurations(DataManager apiService, String mOrdID) {
        return apiHelper.getVlanConfigurations(apiService, mOrdID);
    }

    @Override
    public Single<VlanModel> getVlanList(DataManager apiService, String mOrdID) {
        return apiHelper.getVlanList(apiService, mOrdID);
    }

    @Override
    public Single<VlanInUseDeviceLevelData> getVlanListDeviceLevel(DataManager apiService, String mOrdID) {
        return apiHelper.getVlanListDeviceLevel(apiService, mOrdID);
    }

    /**
     * isUpdateCall is forwarded unchanged as the last argument.
     */
    @Override
    public Single<VlanMembershipSetApiResponse> setVlanMembership(DataManager apiService, String deviceDetails, String mOrdID, JSONObject jsonObject, boolean isUpdateCall) {
        return apiHelper.setVlanMembership(apiService, deviceDetails, mOrdID, jsonObject, isUpdateCall);
    }

    /**
     * isRefresh is forwarded unchanged; its position differs between the two traffic calls (first
     * here, second in getBrTrafficDetails).
     */
    @Override
    public Single<HealthBrTrafficNetworkModel> getBrHealthTrafficDetails(boolean isRefresh, DataManager apiService) {
        return apiHelper.getBrHealthTrafficDetails(isRefresh, apiService);
    }

    @Override
    public Single<BrTrafficModel> getBrTrafficDetails(DataManager apiService, boolean isRefresh, String macAddress) {
        return apiHelper.getBrTrafficDetails(apiService, isRefresh, macAddress);
    }

    @Override
    public Single<HealthWiFiTrafficNetworkDetailsModel> getClientsTrafficDetails(DataManager apiService, String mOrdId, String macAddress) {
        return apiHelper.getClientsTrafficDetails(apiService, mOrdId, macAddress);
    }

    /**
     * No DataManager; isWiFiNetwork is forwarded as the last argument.
     */
    @Override
    public Single<ClientResponseForAddRes> getClientsListAPIForAddRes(String mOwnerId, String mOrdId, String serialNumber, boolean isWiFiNetwork) {
        return apiHelper.getClientsListAPIForAddRes(mOwnerId, mOrdId, serialNumber, isWiFiNetwork);
    }

    /**
     * Start and stop take the body as a String rather than a JSONObject, plus a caller-built url.
     */
    @Override
    public Single<ResponseAPI> postStartLocateDeviceApi(String url, String jsonObject, String organizationId) {
        return apiHelper.postStartLocateDeviceApi(url, jsonObject, organizationId);
    }

    @Override
    public Single<ResponseAPI> postStopLocateDeviceApi(String url, String jsonObject, String organizationId) {
        return apiHelper.postStopLocateDeviceApi(url, jsonObject, organizationId);
    }

    /**
     * Advanced wireless read and write are both addressed by a caller-supplied url string.
     */
    @Override
    public Single<AdRfSettingPostResponse> postAdvanceWirelessSettings(String url, JSONObject jsonObject) {
        return apiHelper.postAdvanceWirelessSettings(url, jsonObject);
    }

    @Override
    public Single<AdWirelessSettingResponse> getAdvanceWirelessSettings(String url) {
        return apiHelper.getAdvanceWirelessSettings(url);
    }

    /**
     * Network configuration is keyed by owner, organization and network ID, with no DataManager.
     */
    @Override
    public Single<NetworkWizardGetResponseModel> getNetworkConfigurations(String ownerId, String orgId, String networkId) {
        return apiHelper.getNetworkConfigurations(ownerId, orgId, networkId);
    }

    /**
     * VLAN ID comes after the device ID and before the body.
     */
    @Override
    public Single<ResponseAPI> setOrbiVlanConfigSettings(String ownerId, String orgId, String deviceId, String vlanId, JSONObject jsonObject) {
        return apiHelper.setOrbiVlanConfigSettings(ownerId, orgId, deviceId, vlanId, jsonObject);
    }

    @Override
    public Single<ResponseAPI> sendNetworkConfigEmailAPI(DataManager apiService, String networkId) {
        return apiHelper.sendNetworkConfigEmailAPI(apiService, networkId);
    }

    /**
     * A separate stored organization ID used only through this getter and setter pair.
     */
    @Override
    public void setSelectedOrganizationForVPNUser(String orgId) {
        preferencesHelper.setSelectedOrganizationForVPNUser(orgId);
    }

    @Override
    public String getSelectedOrganizationForVPNUser() {
        return preferencesHelper.getSelectedOrganizationForVPNUser();
    }

    /**
     * The body is a String here, yet JSONException is still declared; it can only come from
     * ApiHelper.
     */
    @Override
    public Single<ResponseAPI> startBasicFreePlan(DataManager apiService, String jsonObject) throws JSONException {
        return apiHelper.startBasicFreePlan(apiService, jsonObject);
    }

    @Override
    public void setShowRecommendedPopup(boolean show) {
        preferencesHelper.setShowRecommendedPopup(show);
    }

    @Override
    public boolean getShowRecommendedPopup() {
        return preferencesHelper.getShowRecommendedPopup();
    }

    /**
     * General and MHS service URLs are two separate stored strings with their own getters.
     */
    @Override
    public void setWebserviceApiUrl(String webserviceApiUrl) {
        preferencesHelper.setWebserviceApiUrl(webserviceApiUrl);
    }

    @Override
    public void setWebServiceApiUrlMHS(String webserviceApiUrl) {
        preferencesHelper.setWebServiceApiUrlMHS(webserviceApiUrl);
    }

    @Override
    public String getWebserviceApiUrl() {
        return preferencesHelper.getWebserviceApiUrl();
    }

    @Override
    public String getWebServiceApiUrlMHS() {
        return preferencesHelper.getWebServiceApiUrlMHS();
    }

    /**
     * Payment URLs, the server tag and the wireless region are separate stored strings, each
     * paired with its own getter.
     */
    @Override
    public void setOneCloudPaymentUrl(String onecloudUrl) {
        preferencesHelper.setOneCloudPaymentUrl(onecloudUrl);
    }

    @Override
    public String getOneCloudPaymentUrl() {
        return preferencesHelper.getOneCloudPaymentUrl();
    }

    @Override
    public void setPaymentPagesUrl(String url) {
        preferencesHelper.setPaymentPagesUrl(url);
    }

    @Override
    public void setAboutServerTag(String serverTag) {
        preferencesHelper.setAboutServerTag(serverTag);
    }

    @Override
    public void setWireLessRegion(String region) {
        preferencesHelper.setWireLessRegion(region);
    }

    @Override
    public String getWireLessRegion() {
        return preferencesHelper.getWireLessRegion();
    }

    @Override
    public String getPaymentPagesUrl() {
        return preferencesHelper.getPaymentPagesUrl();
    }

    @Override
    public String getAboutServerTag() {
        return preferencesHelper.getAboutServerTag();
    }

    /**
     * Organization details are keyed by organization ID after the DataManager.
     */
    @Override
    public Single<OrganizationDetailsModel> getOrganizationDetailsForEditOrg(DataManager apiService, String mOrgID) {
        return apiHelper.getOrganizationDetailsForEditOrg(apiService, mOrgID);
    }

    /**
     * Date bounds are plain strings passed through unchanged; their format is set by the caller.
     */
    @Override
    public Single<JSONObject> getPurchaseHistory(String mOrgID, String mOwnerId, String fromDate, String currentDate) {
        return apiHelper.getPurchaseHistory(mOrgID, mOwnerId, fromDate, currentDate);
    }

    @Override
    public Single<PurchaseHistoryDetailModel> getOrganizationHistory(String mOrgID, String mOwnerId) {
        return apiHelper.getOrganizationHistory(mOrgID, mOwnerId);
    }

    /**
     * Device-level and network-level client lists share ConnectClientsResponse and the same two
     * IDs.
     */
    @Override
    public Single<ConnectClientsResponse> getConnectedClientsList(String mOwnerID, String mOrgID) {
        return apiHelper.getConnectedClientsList(mOwnerID, mOrgID);
    }

    @Override
    public Single<ConnectClientsResponse> getConnectedClientsNwLevelList(String mOwnerID, String mOrgID) {
        return apiHelper.getConnectedClientsNwLevelList(mOwnerID, mOrgID);
    }

    @Override
    public Single<ResponseAPI> blockOrbiMac(String mOwnerID, String mOrgID, JSONObject jsonObject) {
        return apiHelper.blockOrbiMac(mOwnerID, mOrgID, jsonObject);
    }

    /**
     * No DataManager; organization ID comes before the body.
     */
    @Override
    public Single<CommonPostApiResponse> callResetApi(String organizationId, JSONObject jsonObject) {
        return apiHelper.callResetApi(organizationId, jsonObject);
    }

    /**
     * The second argument is a String named jsonObject, forwarded as is.
     */
    @Override
    public Single<SatelliteListRes> getSatellitesList(String networkId, String jsonObject) {
        return apiHelper.getSatellitesList(networkId, jsonObject);
    }

    /**
     * In several VPN calls below, the parameter named jsonObject is a plain String, forwarded
     * unchanged.
     */
    @Override
    public Single<VPNGroupResponseModel> getVPNGroupList(DataManager apiService, String jsonObject) {
        return apiHelper.getVPNGroupList(apiService, jsonObject);
    }

    @Override
    public Single<PrIpSecVpnGroupListModel> getIpSecVpnGroupList(DataManager apiService) {
        return apiHelper.getIpSecVpnGroupList(apiService);
    }

    @Override
    public Single<CommonPostApiResponse> deleteDeviceInVpnGroup(String deviceName, String jsonObject, DataManager apiService) {
        return apiHelper.deleteDeviceInVpnGroup(deviceName, jsonObject, apiService);
    }

    /**
     * Takes a typed AddDeviceToVpnRequest and declares JSONException, thrown from this call.
     */
    @Override
    public Single<AddDeviceToVpnPostApiResponse> postAddDeviceToVpnGroup(AddDeviceToVpnRequest jsonObject, DataManager apiService) throws JSONException {
        return apiHelper.postAddDeviceToVpnGroup(jsonObject, apiService);
    }

    @Override
    public Single<VPNUsersListModel> getVPNUsersList(DataManager apiService) {
        return apiHelper.getVPNUsersList(apiService);
    }

    /**
     * One call covers both setting and deleting network sharing; the string, device name and body
     * are forwarded in order.
     */
    @Override
    public Single<CommonPostApiResponse> setAndDeleteNetworkSharing(DataManager apiService, String jsonObject, String deviceName, JSONObject jsonObj) {
        return apiHelper.setAndDeleteNetworkSharing(apiService, jsonObject, deviceName, jsonObj);
    }

    /**
     * isActiveIncluded is forwarded unchanged as the last argument.
     */
    @Override
    public Single<VPNUserHistoryModel> getVpnUserHistory(DataManager apiService, String jsonObject,boolean isActiveIncluded) {
        return apiHelper.getVpnUserHistory(apiService, jsonObject, isActiveIncluded);
    }

    @Override
    public Single<NetworkSharingResponseModel> getVlanNetworkSharingList(DataManager apiService, String jsonObject) {
        return apiHelper.getVlanNetworkSharingList(apiService, jsonObject);
    }

    /**
     * The MAC add takes a JSONObject body while the IP add takes a typed AclSettingsPojo and
     * declares JSONException.
     */
    @Override
    public Single<JSONObject> addWiredMacAclDevices(DataManager apiService, String jsonObject, JSONObject jsonObj) {
        return apiHelper.addWiredMacAclDevices(apiService, jsonObject, jsonObj);
    }

    @Override
    public Single<JSONObject> addWiredIPAclDevices(DataManager apiService, String jsonObject, AclSettingsPojo jsonObj) throws JSONException {
        return apiHelper.addWiredIPAclDevices(apiService, jsonObject, jsonObj);
    }

    /**
     * Modify and delete MAC ACL put the network ID first and the DataManager last.
     */
    @Override
    public Single<ResponseAPI> modifyWiredMacAcl(String networkId, JSONObject jsonObj, DataManager apiService) {
        return apiHelper.modifyWiredMacAcl(networkId, jsonObj, apiService);
    }

    @Override
    public Single<ResponseAPI> deleteMacAclAPI(String networkId, JSONObject jsonObj, DataManager apiService) {
        return apiHelper.deleteMacAclAPI(networkId, jsonObj, apiService);
    }

    @Override
    public Single<ResponseAPI> updateWiredIpACLDevicesAPI(DataManager apiService, String jsonObject, JSONObject jsonObj) {
        return apiHelper.updateWiredIpACLDevicesAPI(apiService, jsonObject, jsonObj);
    }

    /**
     * Returns raw JSON, keyed by network ID.
     */
    @Override
    public Single<JSONObject> callEnableDisablePolicyChange(DataManager apiService, String networkId, JSONObject jsonObj) {
        return apiHelper.callEnableDisablePolicyChange(apiService, networkId, jsonObj);
    }

    /**
     * Takes only the DataManager and declares JSONException.
     */
    @Override
    public Single<ResponseAPI> reactivateSubscription(DataManager apiService) throws JSONException {
        return apiHelper.reactivateSubscription(apiService);
    }

    /**
     * Multicast-to-unicast write shares APISuccessResponseModel with the load-balancing and SNMP
     * writes.
     */
    @Override
    public Single<APISuccessResponseModel> updateMultitoUnicastStatus(String serialNumber, String organizationId, JSONObject jsonObj) {
        return apiHelper.updateMultitoUnicastStatus(serialNumber, organizationId, jsonObj);
    }

    /**
     * Advanced mesh write returns ResponseAPI while the read below returns
     * AdvanceMeshConfigResponse.
     */
    @Override
    public Single<ResponseAPI> setAdvMeshConfigs(String organizationId, JSONObject jsonObj, DataManager apiService) {
        return apiHelper.setAdvMeshConfigs(organizationId, jsonObj, apiService);
    }

    @Override
    public Single<AdvanceMeshConfigResponse> getAdvanceMeshConfigs(String organizationId, DataManager apiService) {
        return apiHelper.getAdvanceMeshConfigs(organizationId, apiService);
    }

    @Override
    public Single<AdvanceRateDetailsModel> getAdRateDetails(String serialNumber, String organizationId) {
        return apiHelper.getAdRateDetails(serialNumber, organizationId);
    }

    /**
     * Keyed by device ID and the stored cloud user ID supplied by the caller.
     */
    @Override
    public Single<BlueLedTimerStatusModel> getBlueLedSettings(String deviceId, String userOneCloudId) {
        return apiHelper.getBlueLedSettings(deviceId, userOneCloudId);
    }

    /**
     * Orbi model list, switch port speeds and marketplace categories are each stored and read
     * through their own PreferencesHelper pair.
     */
    @Override
    public void setOrbiModelList(List<OrbiProModelInfo> mModelList) {
        preferencesHelper.setOrbiModelList(mModelList);
    }

    @Override
    public List<OrbiProModelInfo> getOrbiModelList() {
        return preferencesHelper.getOrbiModelList();
    }

    @Override
    public void setSuppSpeedList(List<SuppSwPortsSpeeds> speedList) {
        preferencesHelper.setSuppSpeedList(speedList);
    }

    @Override
    public List<SuppSwPortsSpeeds> getSuppSpeedList() {
        return preferencesHelper.getSuppSpeedList();
    }

    @Override
    public void setMarketPlaceCategoryList(List<MarketplaceCategoryModel.DetailsBean> list) {
        preferencesHelper.setMarketPlaceCategoryList(list);
    }

    @Override
    public List<MarketplaceCategoryModel.DetailsBean> getMarketplaceCategoryList() {
        return preferencesHelper.getMarketplaceCategoryList();
    }

    /**
     * Location configuration read returns LocationConfigResponseModel; setGatewayConfiguration
     * declares JSONException.
     */
    @Override
    public Single<LocationConfigResponseModel> getLocationConfigurationDetailsApi(DataManager apiService) {
        return apiHelper.getLocationConfigurationDetailsApi(apiService);
    }

    @Override
    public Single<CommonPostApiResponse> setGatewayConfiguration(DataManager apiService, JSONObject object) throws JSONException {
        return apiHelper.setGatewayConfiguration(apiService, object);
    }

    @Override
    public Single<CommonPostApiResponse> setEmailNotificationSettings(DataManager apiService, JSONObject jsonObj) {
        return apiHelper.setEmailNotificationSettings(apiService, jsonObj);
    }

    /**
     * Body first, organization ID second, DataManager last.
     */
    @Override
    public Single<CommonPostApiResponse> postDynamicRoute(JSONObject jsonObj, String mOrgId, DataManager apiService) {
        return apiHelper.postDynamicRoute(jsonObj,mOrgId,apiService);
    }

    @Override
    public Single<ResponseAPI> postRapidMonitoringApi(DataManager apiService,JSONObject jsonObj) {
        return apiHelper.postRapidMonitoringApi(apiService,jsonObj);
    }

    /**
     * Keyed by account ID only.
     */
    @Override
    public Single<ManagerOwnerModel> getManagerList(String accountID) {
        return apiHelper.getManagerList(accountID);
    }

    /**
     * The setter for this flag is named setSwitchModelListUpdated.
     */
    @Override
    public boolean isSwitchModelList() {
        return preferencesHelper.isSwitchModelList();
    }

    @Override
    public void setSwitchModelListUpdated(boolean modelListUpdated) {
        preferencesHelper.setSwitchModelListUpdated(modelListUpdated);
    }

    /**
     * Read side of multicast-to-unicast, keyed by serial and organization like
     * updateMultitoUnicastStatus.
     */
    @Override
    public Single<GetMulticastToUnicastResponse> getMultiToUnicastStatus(String serialNumber, String organizationId) {
        return apiHelper.getMultiToUnicastStatus(serialNumber, organizationId);
    }

    /**
     * Enabling takes a network ID and the DataManager; both fast-roaming calls return
     * FastRoamingEnableApiResponse.
     */
    @Override
    public Single<FastRoamingEnableApiResponse> enableConfigureFastRoamingApi(String networkId, DataManager apiService) {
        return apiHelper.enableConfigureFastRoamingApi(networkId, apiService);
    }

    @Override
    public Single<FastRoamingEnableApiResponse> getFastRoamingEnableApi(DataManager apiService) {
        return apiHelper.getFastRoamingEnableApi(apiService);
    }

    /**
     * Stored as a long, read back unchanged.
     */
    @Override
    public long getFirstLoginTime() {
        return preferencesHelper.getFirstLoginTime();
    }

    @Override
    public void setFirstLoginTime(long firstLoginTime) {
        preferencesHelper.setFirstLoginTime(firstLoginTime);
    }

    /**
     * MHS client, count, device, traffic and Wi-Fi network calls are all keyed by serial number
     * after the DataManager; the client call adds a MAC address and a duration.
     */
    @Override
    public Single<MhsClientDetailResponseModel> getMhsClientDetails(DataManager apiService, String serialNumber, String macAddress, String duration) {
        return apiHelper.getMhsClientDetails(apiService, serialNumber, macAddress, duration);
    }

    @Override
    public Single<ClientCountModel> getMhsConnectedClientCount(DataManager apiService, String serialNumber) {
        return apiHelper.getMhsConnectedClientCount(apiService, serialNumber);
    }

    @Override
    public Single<MhsDetailsResponseModel> getMhsDeviceDetails(DataManager apiService, String serialNumber) {
        return apiHelper.getMhsDeviceDetails(apiService, serialNumber);
    }

    @Override
    public Single<MhsTrafficDetailsModel> getMhsTrafficDetails(DataManager apiService, String serialNumber) {
        return apiHelper.getMhsTrafficDetails(apiService, serialNumber);
    }

    @Override
    public Single<MhsWifiNetworksResponseModel> getMhsWifiNetworksDetails(DataManager apiService, String serialNumber) {
        return apiHelper.getMhsWifiNetworksDetails(apiService, serialNumber);
    }

    /**
     * isOptimiseNow is a boxed Boolean, so null can reach ApiHelper unchanged.
     */
    @Override
    public Single<AutoRrmOptimiseResponse> optimiseNowApiCall(DataManager apiService, JSONObject jsonObject, Boolean isOptimiseNow) {
        return apiHelper.optimiseNowApiCall(apiService, jsonObject, isOptimiseNow);
    }

    /**
     * Serial number and body are forwarded; JSONException is thrown from this call.
     */
    @Override
    public Single<RegistrationKeyModel> getRegisterKey(DataManager apiService, String serialNumber, JSONObject jsonObject) throws JSONException {
        return apiHelper.getRegisterKey(apiService, serialNumber, jsonObject);
    }

    /**
     * Required credits are an int stored as passed, separate from getDeviceCredits().
     */
    @Override
    public int getRequiredCreditCount() {
        return preferencesHelper.getRequiredCreditCount();
    }

    @Override
    public void setRequiredCreditCount(int count) {
        preferencesHelper.setRequiredCreditCount(count);
    }

    @Override
    public Single<SnmpGetDetailsModel> getSnmpDetails(String networkId, String organizationId) {
        return apiHelper.getSnmpDetails(networkId, organizationId);
    }

    /**
     * Six arguments forwarded in the same order, with the enabled flag first and the body last.
     */
    @Override
    public Single<APISuccessResponseModel> setSnmpDetails(boolean isEnabled, String userOneCloudId, String networkId, String organizationId, String commandType, JSONObject jsonObject) {
        return apiHelper.setSnmpDetails(isEnabled, userOneCloudId, networkId, organizationId, commandType, jsonObject);
    }

    /**
     * Total device count stored as an int, separate from getDeviceCountAPI's result.
     */
    @Override
    public int getTotalDevices() {
        return preferencesHelper.getTotalDevices();
    }

    @Override
    public void setTotalDevices(int count) {
        preferencesHelper.setTotalDevices(count);
    }
}
