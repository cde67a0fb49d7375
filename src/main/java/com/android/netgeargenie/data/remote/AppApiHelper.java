/*
 * Each endpoint method only assembles a path, a header object, an optional body, a reply class and
 * a tag, and hands them to send, which wraps one blocking OkHttp call in a cold Single. Nothing is
 * sent until that Single is subscribed, and every subscription sends the request again. Path
 * segments and header objects are computed when the endpoint method runs, so DataManager IDs are
 * captured then; body and header serialization wait for subscription. All calls go through the
 * static CLIENT, which lets the static cancel find them by the tag string each method passes.
 * execute() blocks the subscribing thread, and Android throws on network I/O from the main thread,
 * so these Singles need a background scheduler.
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
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.utils.NetgearUtils;
import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.CommonAccountManager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The ApiHelper behind DataManager: each call goes to AppConstants.WEBSERVICE_API_URL (read when
 * the call is made) plus its path, except the bridge's local calls, which go to the bridge's own
 * API base (DataManager.getAirBridgeDeviceIP(), https://ip:4430/api/) with its session token; all
 * with the headers ApiHeader builds, and its JSON reply is read
 * into the type the caller expects. A reply that is no success, or no reply at all, ends the
 * Single with an ANError ("responseFromServerError" with the HTTP code, or "connectionError").
 */
@Singleton
public class AppApiHelper implements ApiHelper {

    private static final String TAG = AppApiHelper.class.getSimpleName();
    /**
     * Every body send builds is labelled with this type, whether the text came from Gson or from
     * org.json.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    /**
     * Static, so every instance and the static cancel share one dispatcher and connection pool.
     * Connect, read and write may each take up to 60 seconds; after that OkHttp throws an
     * IOException, which send reports as connectionError.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Produces the header objects. Each endpoint picks one builder, for example
     * networkApiHeader(false) for most cloud calls, accountApiHeader(false) for organization calls
     * and tokenAirbridgeHeader for the bridge's local calls.
     */
    private final ApiHeader apiHeader;
    CommonAccountManager accountManager;

    @Inject
    public AppApiHelper(ApiHeader apiHeader) {
        this.apiHeader = apiHeader;
    }

    /**
     * Cancels the calls still running under this tag (see AppController.cancelRxPendingRequests).
     */
    public static void cancel(String tag) {
        // Cancels calls still waiting in the dispatcher's queue before they start. The tag is
        // dereferenced, so a null tag throws NullPointerException.
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        // Calls made by send through execute() appear here. Cancelling one makes execute throw an
        // IOException, which send turns into an ANError with connectionError. Every call with an
        // equal tag is cancelled, so both deleteNetwork overloads, which share the tag
        // "deleteNetwork", stop together.
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * One call, made when the Single is subscribed: header object fields become HTTP headers, the
     * body is sent as JSON (a JSONObject/JSONArray as it is, any other object through Gson).
     */
    private <T> Single<T> send(String method, String path, Object header, Object body, Class<T> type, String tag) {
        // fromCallable defers everything below until subscription and runs it again for each
        // subscriber. Any thrown exception, including ANError, JSONException or a Gson parse
        // error, ends the Single with onError. A null result, which is what Gson returns for an
        // empty reply, ends it with a NullPointerException from RxJava.
        return Single.fromCallable(() -> {
            // A path starting with "http" is used as the full URL; this is how the bridge's local
            // calls supply their own base. Any other path is appended to WEBSERVICE_API_URL, so
            // "pr/v1/routerList" becomes that base followed by pr/v1/routerList. Segments are not
            // escaped: OkHttp percent-encodes spaces while parsing, but a "/" inside a value adds
            // a segment.
            Request.Builder builder = new Request.Builder()
                    .url(path.startsWith("http") ? path : AppConstants.WEBSERVICE_API_URL + path)
                    .tag(tag);
            // With a null header object, no custom headers are added.
            if (header != null) {
                // The header object becomes a JSON tree keyed by its field names or
                // @SerializedName keys. It must serialize to a JSON object; otherwise
                // getAsJsonObject throws IllegalStateException and the Single fails.
                for (Map.Entry<String, JsonElement> entry : GSON.toJsonTree(header).getAsJsonObject().entrySet()) {
                    // Default Gson already drops null fields from the tree, and this check also
                    // skips explicit JSON nulls. getAsString needs a primitive, so a nested object
                    // field throws. OkHttp rejects header values with characters it does not
                    // allow, such as a newline, with IllegalArgumentException. header() replaces
                    // any earlier value with the same name.
                    if (entry.getValue() != null && !entry.getValue().isJsonNull()) {
                        builder.header(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
            // Stays null for GET and for DELETE without a body; OkHttp accepts both.
            RequestBody requestBody = null;
            if (body != null) {
                // org.json objects are sent as their toString text, because Gson would write their
                // internal fields instead of the JSON they hold. Every other body goes through
                // Gson, so null model fields are omitted. Serialization happens only now, so any
                // change made to the body object after the endpoint method returned but before
                // subscription is sent too.
                String json = body instanceof JSONObject || body instanceof JSONArray ? body.toString() : GSON.toJson(body);
                requestBody = RequestBody.create(json, JSON);
            } else if (!"GET".equals(method) && !"DELETE".equals(method)) {
                requestBody = RequestBody.create("{}", JSON);
            }
            // A GET with a non-null body would make method() throw, which is why every GET
            // endpoint here passes a null body.
            builder.method(method, requestBody);
            Request request = builder.build();
            // Only the method and the final URL are logged; headers and body are not.
            NetgearUtils.showLog(TAG, method + " " + request.url());
            String text;
            int code;
            // execute() blocks until the reply arrives or a timeout fires. try-with-resources
            // closes the response, so the body is read fully into a String inside the block; it
            // can be read only once.
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                // A missing body becomes an empty string. parse rejects that for JSONObject and
                // JSONArray, and Gson turns it into null.
                text = responseBody != null ? responseBody.string() : "";
                code = response.code();
            } catch (IOException e) {
                // Connection failures, timeouts, calls cancelled by cancel, and failures while
                // reading the body all end up here and are reported with code 0.
                throw new ANError(0, "connectionError", e);
            }
            // Only 2xx counts as success. Any other code, such as 401 or 500, ends the Single with
            // that code, and the reply text read above is dropped, so the server's error body
            // never reaches the caller.
            if (code < 200 || code >= 300) {
                throw new ANError(code, "responseFromServerError");
            }
            // Parsing runs only after the status check, so a malformed 2xx reply fails with a
            // parse exception rather than an ANError.
            return parse(text, type);
        });
    }

    /**
     * Picks the parser by the exact class asked for: org.json for JSONObject and JSONArray, Gson
     * for every model class. The unchecked casts hold because type is the class just tested. For
     * example, the text "[1]" with JSONObject.class throws JSONException, and with a model class
     * Gson throws JsonSyntaxException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T parse(String text, Class<T> type) throws JSONException {
        if (type == JSONObject.class) {
            return (T) new JSONObject(text);
        }
        if (type == JSONArray.class) {
            return (T) new JSONArray(text);
        }
        // Gson leaves fields missing from the reply at their defaults and ignores reply keys the
        // class lacks. An empty text yields null.
        return GSON.fromJson(text, type);
    }

    /**
     * DEVICE_V1 is joined directly to the one-cloud user ID, then the organization and network IDs
     * are read from dataManager at call time, so IDs u, o and n give DEVICE_V1 + "u/o/n". The
     * reply must be a JSON object, or the Single fails with JSONException.
     */
    @Override
    public Single<JSONObject> addDevice(JSONObject jsonObject, DataManager dataManager) {
        return send("POST", JSON_APIkeyHelper.DEVICE_V1 + dataManager.getUserOneCloudID() + "/" + dataManager.getOrganizationID() + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), jsonObject, JSONObject.class, "addDevice");
    }

    /**
     * Uses the same PUT URL as editDeviceName and getBrEditName but returns the reply as a raw
     * JSONObject. The network ID is joined to the constant with no separator added here.
     */
    @Override
    public Single<JSONObject> changeDeviceNameApi(DataManager dataManager, JSONObject jstData) {
        return send("PUT", JSON_APIkeyHelper.CHANGE_MULTIPLE_DEVICE_NAME_API + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), jstData, JSONObject.class, "changeDeviceNameApi");
    }

    /**
     * Concatenating a null deviceId writes the text "null", giving device/v1/signalStrength/null.
     * The same holds for every path built in this class.
     */
    @Override
    public Single<JSONObject> fetchSignalStrength(DataManager dataManager, String deviceId) {
        return send("GET", "device/v1/signalStrength" + "/" + deviceId, apiHeader.networkApiHeader(false), null, JSONObject.class, "fetchSignalStrength");
    }

    /**
     * Uses the fixed tag get_device_list_request_key, so cancelling that key stops a device-list
     * call that is in flight.
     */
    @Override
    public Single<JSONObject> getNetworkDeviceList(DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.GET_DEVICE_LIST_ACC_NETWORK_API + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, JSONObject.class, "get_device_list_request_key");
    }

    /**
     * The path has no IDs, so everything that describes the new group travels in jsonObject.
     */
    @Override
    public Single<AddVPNGroupResponse> addVpnGroup(JSONObject jsonObject, DataManager dataManager) {
        return send("POST", "pr/v1/vpnGroup", apiHeader.networkApiHeader(false), jsonObject, AddVPNGroupResponse.class, "addVpnGroup");
    }

    /**
     * The boolean is written as "true" or "false", so network n and false give
     * network/v1/vlan/n/false. updateVlan uses the same URL with PUT.
     */
    @Override
    public Single<ResponseAPI> addVlan(DataManager dataManager, JSONObject vlanJsonObject, boolean isOverhaulingObject) {
        return send("POST", "network/v1/vlan" + "/" + dataManager.getNetworkID() + "/" + isOverhaulingObject, apiHeader.networkApiHeader(false), vlanJsonObject, ResponseAPI.class, "addVlan");
    }

    /**
     * GET with no body on the same path that setOrbiLanIpSetting POSTs to. An empty 2xx reply
     * becomes null and so ends in an error.
     */
    @Override
    public Single<LanIpSettingGetResponse> getOrbiLanIpSetting(DataManager dataManager, String deviceId) {
        return send("GET", "device/v1/orbiLanIpSetting" + "/" + deviceId, apiHeader.networkApiHeader(false), null, LanIpSettingGetResponse.class, "getOrbiLanIpSetting");
    }

    /**
     * Here deviceId comes before networkId, while getSsidList puts dataManager's network ID first.
     * Both IDs come from the caller.
     */
    @Override
    public Single<WifiNwGetResponse> getOrbiSsidList(String deviceId, String networkId) {
        return send("GET", "network/v1/orbiSsidList" + "/" + deviceId + "/" + networkId, apiHeader.networkApiHeader(false), null, WifiNwGetResponse.class, "getOrbiSsidList");
    }

    /**
     * Same segment order as getOrbiSsidList: deviceId, then networkId.
     */
    @Override
    public Single<WifiNwLevelGetResponse> getOrbiSsidNwLevel(String deviceId, String networkId) {
        return send("GET", "network/v1/orbiSsidNwLevel" + "/" + deviceId + "/" + networkId, apiHeader.networkApiHeader(false), null, WifiNwLevelGetResponse.class, "getOrbiSsidNwLevel");
    }

    /**
     * jsonObject is turned into text only at subscription, so edits made to it before then are
     * sent.
     */
    @Override
    public Single<ResponseAPI> updateOrbiSsid(String deviceId, String networkId, JSONObject jsonObject) {
        return send("PUT", "network/v1/orbiSsid" + "/" + deviceId + "/" + networkId, apiHeader.networkApiHeader(false), jsonObject, ResponseAPI.class, "updateOrbiSsid");
    }

    /**
     * POST to the path that getOrbiLanIpSetting reads with GET. A 2xx reply is parsed into
     * ResponseAPI.
     */
    @Override
    public Single<ResponseAPI> setOrbiLanIpSetting(DataManager dataManager, String deviceId, JSONObject jsonObject) throws JSONException {
        return send("POST", "device/v1/orbiLanIpSetting" + "/" + deviceId, apiHeader.networkApiHeader(false), jsonObject, ResponseAPI.class, "setOrbiLanIpSetting");
    }

    /**
     * Four caller values fill four segments in order: accountId, startDate, endDate and planName.
     * A value containing "/" would add segments, because nothing here escapes it.
     */
    @Override
    public Single<JSONObject> getPurchaseHistory(String accountId, String startDate, String endDate, String planName) {
        return send("GET", "user/v1/purchaseHistory" + "/" + accountId + "/" + startDate + "/" + endDate + "/" + planName, apiHeader.networkApiHeader(false), null, JSONObject.class, "getPurchaseHistory");
    }

    /**
     * host and port are plain segments, so host h and port 8080 end the path in /h/8080.
     */
    @Override
    public Single<OoklaSpeedTestResponse> getSpeedTestResponse(String deviceId, String serverId, String host, String port) {
        return send("GET", "monitoring/v1/speedTestResponse" + "/" + deviceId + "/" + serverId + "/" + host + "/" + port, apiHeader.networkApiHeader(false), null, OoklaSpeedTestResponse.class, "getSpeedTestResponse");
    }

    /**
     * methodType 0 sends a GET with no body; any other value POSTs object.serializableReq.
     * object.url may be relative to the base or a full http URL, because send checks the prefix.
     */
    @Override
    public Single<JSONObject> getLagList(ApiJsonObjectRequestBuilder object) {
        return send(object.methodType == 0 ? "GET" : "POST", object.url, apiHeader.networkApiHeader(false), object.methodType == 0 ? null : object.serializableReq, JSONObject.class, "getLagList");
    }

    /**
     * The caller's object is sent as its text, and the reply comes back as a raw JSONObject.
     */
    @Override
    public Single<JSONObject> callEnableDisablePolicyChange(DataManager dataManager, String deviceId, JSONObject object) {
        return send("POST", "device/v1/enableDisablePolicyChange" + "/" + deviceId, apiHeader.networkApiHeader(false), object, JSONObject.class, "callEnableDisablePolicyChange");
    }

    /**
     * A DELETE that carries a JSON body, which OkHttp allows. send does not put {} into a DELETE,
     * so a null object sends no body at all.
     */
    @Override
    public Single<ResponseAPI> removeDevicesAPI(DataManager dataManager, String deviceId, JSONObject object) {
        return send("DELETE", "device/v1/devices" + "/" + deviceId, apiHeader.networkApiHeader(false), object, ResponseAPI.class, "removeDevicesAPI");
    }

    /**
     * POST with no body, so send fills in {}. The segments are networkId, device and
     * networkOrDevice, in that order.
     */
    @Override
    public Single<ResponseAPI> postStartLocateDeviceApi(String networkId, String device, String networkOrDevice) {
        return send("POST", "device/v1/startLocateDevice" + "/" + networkId + "/" + device + "/" + networkOrDevice, apiHeader.networkApiHeader(false), null, ResponseAPI.class, "postStartLocateDeviceApi");
    }

    /**
     * Uses the same three segments as postStartLocateDeviceApi, and its body is also {}.
     */
    @Override
    public Single<ResponseAPI> postStopLocateDeviceApi(String networkId, String device, String networkOrDevice) {
        return send("POST", "device/v1/stopLocateDevice" + "/" + networkId + "/" + device + "/" + networkOrDevice, apiHeader.networkApiHeader(false), null, ResponseAPI.class, "postStopLocateDeviceApi");
    }

    /**
     * DELETE with no body. The constant is joined to deviceId with no separator added here.
     */
    @Override
    public Single<ResponseAPI> deleteDisconnectedClients(DataManager dataManager, String deviceId) {
        return send("DELETE", JSON_APIkeyHelper.DELETE_DISCONNECTED_CLIENTS + deviceId, apiHeader.networkApiHeader(false), null, ResponseAPI.class, "deleteDisconnectedClients");
    }

    /**
     * isActivePlan is a boxed Boolean, so null is written as "null" and true as "true" in the last
     * segment.
     */
    @Override
    public Single<JSONObject> getSubscriptionsDetails(DataManager dataManager, String accountId, String filter, Boolean isActivePlan) {
        return send("GET", "user/v3/subscriptionsDetails" + "/" + accountId + "/" + filter + "/" + isActivePlan, apiHeader.networkApiHeader(false), null, JSONObject.class, "getSubscriptionsDetails");
    }

    /**
     * dataManager's network ID, read at call time, comes first, then deviceId.
     */
    @Override
    public Single<JSONObject> getSsidDetail(DataManager dataManager, String deviceId) {
        return send("GET", "network/v1/ssidDetail" + "/" + dataManager.getNetworkID() + "/" + deviceId, apiHeader.networkApiHeader(false), null, JSONObject.class, "getSsidDetail");
    }

    /**
     * Same PUT URL as changeDeviceNameApi, but the reply is read into BrEditNameResponse.
     */
    @Override
    public Single<BrEditNameResponse> editDeviceName(JSONObject jsonObject, DataManager dataManager) {
        return send("PUT", JSON_APIkeyHelper.CHANGE_MULTIPLE_DEVICE_NAME_API + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), jsonObject, BrEditNameResponse.class, "editDeviceName");
    }

    /**
     * PUT on the network current at call time; the new name travels in jsonObject.
     */
    @Override
    public Single<CommonPostApiResponse> updateNetworkNameApi(DataManager dataManager, JSONObject jsonObject) {
        return send("PUT", "network/v1/networkName" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), jsonObject, CommonPostApiResponse.class, "updateNetworkNameApi");
    }

    /**
     * The password travels only in the body, and send's log line shows the URL alone.
     */
    @Override
    public Single<CommonPostApiResponse> updateNetworkPasswordApi(DataManager dataManager, JSONObject jsonObject) {
        return send("PUT", "network/v1/networkPassword" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), jsonObject, CommonPostApiResponse.class, "updateNetworkPasswordApi");
    }

    /**
     * Network ID, then deviceId; the reply is kept as a raw JSONObject.
     */
    @Override
    public Single<JSONObject> multipleVlanSelectionApi(String deviceId, DataManager dataManager, JSONObject object) {
        return send("POST", "network/v1/multipleVlanSelection" + "/" + dataManager.getNetworkID() + "/" + deviceId, apiHeader.networkApiHeader(false), object, JSONObject.class, "multipleVlanSelectionApi");
    }

    /**
     * id is the only path segment; the entries to add are in object.
     */
    @Override
    public Single<JSONObject> addWiredMacAclDevices(DataManager dataManager, String id, JSONObject object) {
        return send("POST", "device/v1/wiredMacAclDevices" + "/" + id, apiHeader.networkApiHeader(false), object, JSONObject.class, "addWiredMacAclDevices");
    }

    /**
     * DELETE with a body that names what to remove.
     */
    @Override
    public Single<ResponseAPI> deleteMacAclAPI(String deviceId, JSONObject object, DataManager dataManager) {
        return send("DELETE", "device/v1/macAcl" + "/" + deviceId, apiHeader.networkApiHeader(false), object, ResponseAPI.class, "deleteMacAclAPI");
    }

    /**
     * PUT keyed by deviceId alone, with the changes in object.
     */
    @Override
    public Single<ResponseAPI> modifyWiredMacAcl(String deviceId, JSONObject object, DataManager dataManager) {
        return send("PUT", "device/v1/wiredMacAcl" + "/" + deviceId, apiHeader.networkApiHeader(false), object, ResponseAPI.class, "modifyWiredMacAcl");
    }

    /**
     * POST keyed by deviceId. The reply is raw JSON, while deleteMacAclAPI and modifyWiredMacAcl
     * read ResponseAPI.
     */
    @Override
    public Single<JSONObject> addDeviceMacAcl(String deviceId, DataManager dataManager, JSONObject object) {
        return send("POST", "device/v1/deviceMacAcl" + "/" + deviceId, apiHeader.networkApiHeader(false), object, JSONObject.class, "addDeviceMacAcl");
    }

    /**
     * The path is spelled "sSID", whereas addSsid and deleteSsid use "ssid". URL paths are
     * case-sensitive, so these are separate routes.
     */
    @Override
    public Single<JSONObject> updateSSID(DataManager dataManager, String deviceId, JSONObject object) {
        return send("PUT", "network/v1/sSID" + "/" + dataManager.getNetworkID() + "/" + deviceId, apiHeader.networkApiHeader(false), object, JSONObject.class, "updateSSID");
    }

    /**
     * The network ID is captured when this method runs, not at subscription.
     */
    @Override
    public Single<JSONObject> addSsid(DataManager dataManager, JSONObject ssidJsonObject) {
        return send("POST", "network/v1/ssid" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), ssidJsonObject, JSONObject.class, "addSsid");
    }

    /**
     * dnsLookup is the segment after deviceId, so d and x give device/v1/troubleShoot/d/x.
     */
    @Override
    public Single<ResponseAPI> postTroubleShoot(String deviceId, JSONObject object, String dnsLookup, DataManager dataManager) {
        return send("POST", "device/v1/troubleShoot" + "/" + deviceId + "/" + dnsLookup, apiHeader.networkApiHeader(false), object, ResponseAPI.class, "postTroubleShoot");
    }

    /**
     * DELETE with no body, identified by groupId alone.
     */
    @Override
    public Single<CommonPostApiResponse> deleteVpnGroup(String groupId, DataManager dataManager) {
        return send("DELETE", "pr/v1/vpnGroup" + "/" + groupId, apiHeader.networkApiHeader(false), null, CommonPostApiResponse.class, "deleteVpnGroup");
    }

    /**
     * The path has no IDs, so the whole invitation is in usrReq.
     */
    @Override
    public Single<CommonPostApiResponse> inviteVPNUsers(DataManager dataManager, JSONObject usrReq) {
        return send("POST", "pr/v1/inviteVPNUsers", apiHeader.networkApiHeader(false), usrReq, CommonPostApiResponse.class, "inviteVPNUsers");
    }

    /**
     * DELETE with a body: groupId is in the path and usrReq is sent as JSON text.
     */
    @Override
    public Single<CommonPostApiResponse> deleteIpsecSiteToSite(String groupId, DataManager dataManager, JSONObject usrReq) {
        return send("DELETE", "pr/v1/ipsecSiteToSite" + "/" + groupId, apiHeader.networkApiHeader(false), usrReq, CommonPostApiResponse.class, "deleteIpsecSiteToSite");
    }

    /**
     * A "/" is added after MULTICAST_TO_UNICAST, then networkId and deviceId.
     * getMultiToUnicastStatus reads the same URL with GET.
     */
    @Override
    public Single<APISuccessResponseModel> updateMultitoUnicastStatus(String networkId, String deviceId, JSONObject jsonObject) {
        return send("POST", JSON_APIkeyHelper.MULTICAST_TO_UNICAST + "/" + networkId + "/" + deviceId, apiHeader.networkApiHeader(false), jsonObject, APISuccessResponseModel.class, "updateMultitoUnicastStatus");
    }

    /**
     * type is the last segment, after deviceId; updateConfigBackup puts a backup name in that
     * place instead.
     */
    @Override
    public Single<ResponseAPI> createConfigBackup(String deviceId, JSONObject object, String type, DataManager dataManager) {
        return send("POST", "device/v1/configBackup" + "/" + deviceId + "/" + type, apiHeader.networkApiHeader(false), object, ResponseAPI.class, "createConfigBackup");
    }

    /**
     * Keyed by deviceId; the reply is parsed into ResponseAPI only when the status is 2xx.
     */
    @Override
    public Single<ResponseAPI> whatsNewInsightSetApi(String deviceId, JSONObject object) {
        return send("POST", "device/v1/whatsNewInsightSet" + "/" + deviceId, apiHeader.networkApiHeader(false), object, ResponseAPI.class, "whatsNewInsightSetApi");
    }

    /**
     * A POST despite the get prefix. The reply is read into DeviceTypeApiResponse, the same class
     * that getDeviceType uses.
     */
    @Override
    public Single<DeviceTypeApiResponse> getPrefixSupported(String deviceId, JSONObject object) {
        return send("POST", "device/v1/prefixSupported" + "/" + deviceId, apiHeader.networkApiHeader(false), object, DeviceTypeApiResponse.class, "getPrefixSupported");
    }

    /**
     * isFirstBand is written as "true" or "false" after deviceId.
     */
    @Override
    public Single<PrNetworkUsageApiResponse> getPrNetworkUsageApi(DataManager dataManager, String deviceId, boolean isFirstBand) {
        return send("GET", "pr/v1/prNetworkUsage" + "/" + deviceId + "/" + isFirstBand, apiHeader.networkApiHeader(false), null, PrNetworkUsageApiResponse.class, "getPrNetworkUsageApi");
    }

    /**
     * The path has no parameters, so the only thing that differs per call is the header object
     * that networkApiHeader(false) gives at call time.
     */
    @Override
    public Single<SystemHealthApiResponse> getSystemHealthDetailApi(DataManager dataManager) {
        return send("GET", "monitoring/v1/systemHealthDetail", apiHeader.networkApiHeader(false), null, SystemHealthApiResponse.class, "getSystemHealthDetailApi");
    }

    /**
     * Uses the fixed tag get_wireless_networks_under_network_request_key for cancel. The network
     * ID comes first, then deviceId.
     */
    @Override
    public Single<WirelessNetworkApiResponse> getSsidList(DataManager dataManager, String deviceId) {
        return send("GET", "network/v1/ssidList" + "/" + dataManager.getNetworkID() + "/" + deviceId, apiHeader.networkApiHeader(false), null, WirelessNetworkApiResponse.class, "get_wireless_networks_under_network_request_key");
    }

    /**
     * Uses keyApiHeader instead of the network header, and appends "im/sw/models" directly to
     * PUBLIC_V1.
     */
    @Override
    public Single<JSONObject> getSwitchCapabilities() {
        return send("GET", JSON_APIkeyHelper.PUBLIC_V1 + "im/sw/models", apiHeader.keyApiHeader(), null, JSONObject.class, "getSwitchCapabilities");
    }

    /**
     * The only call that uses modelsHeader; the reply is kept as a raw JSONObject.
     */
    @Override
    public Single<JSONObject> getSupportedModels() {
        return send("GET", JSON_APIkeyHelper.GET_SUPPORTED_MODELS_LIST_API, apiHeader.modelsHeader(), null, JSONObject.class, "getSupportedModels");
    }

    /**
     * Network ID, then deviceId; the reply is read into VlanModel.
     */
    @Override
    public Single<VlanModel> getVlanList(DataManager dataManager, String deviceId) {
        return send("GET", "network/v1/vlanList" + "/" + dataManager.getNetworkID() + "/" + deviceId, apiHeader.networkApiHeader(false), null, VlanModel.class, "getVlanList");
    }

    /**
     * requestBody is a model object, so it goes through Gson and its null fields are dropped. The
     * constant, deviceId and deviceType are joined with nothing added between them.
     */
    @Override
    public Single<BrRebootResponse> setDeviceReboot(DataManager dataManager, String deviceId, BrRebootRequest requestBody, String deviceType) throws JSONException {
        return send("POST", JSON_APIkeyHelper.AP_RESET_REBOOT_API_REQUEST + deviceId + deviceType, apiHeader.networkApiHeader(false), requestBody, BrRebootResponse.class, "setDeviceReboot");
    }

    /**
     * isDeviceLevel follows deviceId, so d and true give ROUTER_V2_DHCP_CONFIG + "d/true".
     */
    @Override
    public Single<DHCPServerListModel> getDHCPServerList(DataManager dataManager, String deviceId, boolean isDeviceLevel) {
        return send("GET", JSON_APIkeyHelper.ROUTER_V2_DHCP_CONFIG + deviceId + "/" + isDeviceLevel, apiHeader.networkApiHeader(false), null, DHCPServerListModel.class, "getDHCPServerList");
    }

    /**
     * The PUT counterpart of addVlan, on the same URL and with the same true/false last segment.
     */
    @Override
    public Single<ResponseAPI> updateVlan(DataManager dataManager, JSONObject vlanJsonObject, boolean isOverhaulingObject) {
        return send("PUT", "network/v1/vlan" + "/" + dataManager.getNetworkID() + "/" + isOverhaulingObject, apiHeader.networkApiHeader(false), vlanJsonObject, ResponseAPI.class, "updateVlan");
    }

    /**
     * Segment order is accountId, isOrgAdmin, pageNumber, so page 2 as admin gives
     * ORGANIZATION_API + accountId + "/true/2". It uses the account header, not the network one.
     */
    @Override
    public Single<OrganizationListResponse> getOrganizationListWithPagination(String accountId, int pageNumber, boolean isOrgAdmin) {
        return send("GET", JSON_APIkeyHelper.ORGANIZATION_API + accountId + "/" + isOrgAdmin + "/" + pageNumber, apiHeader.accountApiHeader(false), null, OrganizationListResponse.class, "getOrganizationListWithPagination");
    }

    /**
     * Scoped to the account, so accountApiHeader(false) is sent.
     */
    @Override
    public Single<ManagerOwnerModel> getManagerList(String accountId) {
        return send("GET", JSON_APIkeyHelper.MANAGER_LIST_API + accountId, apiHeader.accountApiHeader(false), null, ManagerOwnerModel.class, "getManagerList");
    }

    /**
     * The account ID is read from dataManager when this method runs.
     */
    @Override
    public Single<OwnersListModel> getOwnersList(DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.ORGANIZATION_V1_OWNERS_LIST + dataManager.getAccountID(), apiHeader.accountApiHeader(false), null, OwnersListModel.class, "getOwnersList");
    }

    /**
     * networkId, then deviceId, both from the caller.
     */
    @Override
    public Single<AddSatelliteModel> getSatellites(String networkId, String deviceId) {
        return send("GET", "device/v1/satellites" + "/" + networkId + "/" + deviceId, apiHeader.networkApiHeader(false), null, AddSatelliteModel.class, "getSatellites");
    }

    /**
     * Both dataManager's network ID and the networkId argument appear in the path, in that order,
     * and they need not be equal.
     */
    @Override
    public Single<MeshNetworkResponse> getMeshNetworkInfo(DataManager dataManager, String networkId) {
        return send("GET", "network/v1/meshNetworkInfo" + "/" + dataManager.getNetworkID() + "/" + networkId, apiHeader.networkApiHeader(false), null, MeshNetworkResponse.class, "getMeshNetworkInfo");
    }

    /**
     * A read done by POST; the query is in jsonObject, and the current network ID is in the path.
     */
    @Override
    public Single<MeshInfoResponse> getMeshInfo(DataManager dataManager, JSONObject jsonObject) {
        return send("POST", "network/v1/meshInfo" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), jsonObject, MeshInfoResponse.class, "getMeshInfo");
    }

    /**
     * The account ID from dataManager, then orgId, sent with the account header.
     */
    @Override
    public Single<OrganizationDetailsModel> getOrganizationDetailsForEditOrg(DataManager dataManager, String orgId) {
        return send("GET", JSON_APIkeyHelper.ORGANIZATIONINFO_API + dataManager.getAccountID() + "/" + orgId, apiHeader.accountApiHeader(false), null, OrganizationDetailsModel.class, "getOrganizationDetailsForEditOrg");
    }

    /**
     * id alone identifies the device.
     */
    @Override
    public Single<BRAttachedDevicesResponse> getBrAttachedDevices(DataManager dataManager, String id) {
        return send("GET", "br/v1/brAttachedDevices" + "/" + id, apiHeader.networkApiHeader(false), null, BRAttachedDevicesResponse.class, "getBrAttachedDevices");
    }

    /**
     * Sends the same URL as getOrganizationListWithPagination(accountId, 0, true): the fixed
     * "/true/0" is the admin flag followed by page 0.
     */
    @Override
    public Single<OrganizationListResponse> getOrganizationList(String accountId) {
        return send("GET", JSON_APIkeyHelper.ORGANIZATION_API + accountId + "/true/0", apiHeader.accountApiHeader(false), null, OrganizationListResponse.class, "getOrganizationList");
    }

    /**
     * A PUT despite the name, on the same URL as editDeviceName; the model body goes through Gson.
     */
    @Override
    public Single<BrEditNameResponse> getBrEditName(BrEditNameRequest requestBody, DataManager dataManager) throws JSONException {
        return send("PUT", JSON_APIkeyHelper.CHANGE_MULTIPLE_DEVICE_NAME_API + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), requestBody, BrEditNameResponse.class, "getBrEditName");
    }

    /**
     * deviceId is the only segment; the reply fills PRInfoGetResponse.
     */
    @Override
    public Single<PRInfoGetResponse> getPrDashboard(DataManager dataManager, String deviceId) {
        return send("GET", "pr/v1/prDashboard" + "/" + deviceId, apiHeader.networkApiHeader(false), null, PRInfoGetResponse.class, "getPrDashboard");
    }

    /**
     * Uses the fixed tag get_client_count_api_key. filter and then deviceId follow
     * CLIENT_V1_COUNT.
     */
    @Override
    public Single<ClientCountModel> getClientsCount(DataManager dataManager, String filter, String deviceId) {
        return send("GET", JSON_APIkeyHelper.CLIENT_V1_COUNT + filter + "/" + deviceId, apiHeader.networkApiHeader(false), null, ClientCountModel.class, "get_client_count_api_key");
    }

    /**
     * Only filter and modelName are in the path; no network ID is added here.
     */
    @Override
    public Single<ConnectClientsResponse> getConnectedClientsList(String filter, String modelName) {
        return send("GET", "client/v1/connectedClientsList" + "/" + filter + "/" + modelName, apiHeader.networkApiHeader(false), null, ConnectClientsResponse.class, "getConnectedClientsList");
    }

    /**
     * The network-level variant, where networkId takes the second segment in place of modelName.
     */
    @Override
    public Single<ConnectClientsResponse> getConnectedClientsNwLevelList(String filter, String networkId) {
        return send("GET", "client/v1/connectedClientsNwLevelList" + "/" + filter + "/" + networkId, apiHeader.networkApiHeader(false), null, ConnectClientsResponse.class, "getConnectedClientsNwLevelList");
    }

    /**
     * Five segments, in order: network ID, modelName, fromDate, toDate, macId. Dates are not
     * escaped, so a "/" inside one would split it.
     */
    @Override
    public Single<CRHDataModel> getCRHListData(DataManager dataManager, String modelName, String fromDate, String toDate, JSONObject jSonObject, String macId) {
        return send("POST", "client/v1/cRHListData" + "/" + dataManager.getNetworkID() + "/" + modelName + "/" + fromDate + "/" + toDate + "/" + macId, apiHeader.networkApiHeader(false), jSonObject, CRHDataModel.class, "getCRHListData");
    }

    /**
     * sku and count, then the fixed "changeDeviceMode", then the one-cloud user ID, so s, 3 and u
     * give device/v2/config/s/3/changeDeviceMode/u.
     */
    @Override
    public Single<CommonPostApiResponse> callSwitchToInsightModeApi(DataManager dataManager, String sku, String count, JSONObject iCPReqObj) {
        return send("POST", "device/v2/config/" + sku + "/" + count + "/changeDeviceMode/" + dataManager.getUserOneCloudID(), apiHeader.networkApiHeader(false), iCPReqObj, CommonPostApiResponse.class, "callSwitchToInsightModeApi");
    }

    /**
     * deviceId, then userOneCloudId, both supplied by the caller.
     */
    @Override
    public Single<BlueLedTimerStatusModel> getBlueLedSettings(String deviceId, String userOneCloudId) {
        return send("GET", "device/v1/blueLedSettings" + "/" + deviceId + "/" + userOneCloudId, apiHeader.networkApiHeader(false), null, BlueLedTimerStatusModel.class, "getBlueLedSettings");
    }

    /**
     * The constant is joined directly to deviceId.
     */
    @Override
    public Single<DhcpLeaseInfoModel> getDHCPLeaseInfo(String deviceId, DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.DEVICE_V1_DHCP_LEASE + deviceId, apiHeader.networkApiHeader(false), null, DhcpLeaseInfoModel.class, "getDHCPLeaseInfo");
    }

    /**
     * Keyed by vlanId alone, with no network or device segment.
     */
    @Override
    public Single<ConnClientPerVlanResponse> getConnClientPerVlanApi(DataManager dataManager, String vlanId) {
        return send("GET", JSON_APIkeyHelper.DEVICE_V1_CONN_CLIENTS + vlanId, apiHeader.networkApiHeader(false), null, ConnClientPerVlanResponse.class, "getConnClientPerVlanApi");
    }

    /**
     * The only separator added here is the one after filterItems, so the network ID goes straight
     * after it.
     */
    @Override
    public Single<ClientFilterModel> getFilterItems(DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.CLIENT_V1 + "filterItems/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, ClientFilterModel.class, "getFilterItems");
    }

    /**
     * A fixed path with no IDs.
     */
    @Override
    public Single<ClientRoamingFilterModel> getRoamingFilterItems(DataManager dataManager) {
        return send("GET", "device/v1/roamingFilterItems", apiHeader.networkApiHeader(false), null, ClientRoamingFilterModel.class, "getRoamingFilterItems");
    }

    /**
     * Everything about the restore, including which device it is for, is in the body.
     */
    @Override
    public Single<ResponseAPI> rmaRestoreDeviceBackup(JSONObject jstCreateConfigBackup, DataManager dataManager) {
        return send("POST", "device/v1/rmaRestoreDeviceBackup", apiHeader.networkApiHeader(false), jstCreateConfigBackup, ResponseAPI.class, "rmaRestoreDeviceBackup");
    }

    /**
     * deviceModel, then deviceName. OkHttp encodes a space in a name while parsing the URL, but a
     * "/" would add a segment.
     */
    @Override
    public Single<RMADeviceModel> getDeviceListWithBackupCount(String deviceModel, String deviceName, DataManager dataManager) {
        return send("GET", "device/v1/deviceListWithBackupCount" + "/" + deviceModel + "/" + deviceName, apiHeader.networkApiHeader(false), null, RMADeviceModel.class, "getDeviceListWithBackupCount");
    }

    /**
     * POST keyed by deviceName; the reply is read into RegistrationKeyModel.
     */
    @Override
    public Single<RegistrationKeyModel> getRegisterKey(DataManager dataManager, String deviceName, JSONObject jsonObject) throws JSONException {
        return send("POST", "device/v1/registerKey" + "/" + deviceName, apiHeader.networkApiHeader(false), jsonObject, RegistrationKeyModel.class, "getRegisterKey");
    }

    /**
     * This GET and the POST in setEnableDisableUsageBilling share one URL; only the method tells
     * read from write.
     */
    @Override
    public Single<UsageBillingModel> getEnableDisableUsageBilling(String accountId) {
        return send("GET", "user/v1/enableDisableUsageBilling" + "/" + accountId, apiHeader.networkApiHeader(false), null, UsageBillingModel.class, "getEnableDisableUsageBilling");
    }

    @Override
    public Single<ResponseAPI> setEnableDisableUsageBilling(String accountId, JSONObject jsonObject) {
        return send("POST", "user/v1/enableDisableUsageBilling" + "/" + accountId, apiHeader.networkApiHeader(false), jsonObject, ResponseAPI.class, "setEnableDisableUsageBilling");
    }

    /**
     * PUT keyed by deviceId, whereas addWiredIPAclDevices POSTs a Gson-serialized AclSettingsPojo
     * to a path spelled differently.
     */
    @Override
    public Single<ResponseAPI> updateWiredIpACLDevicesAPI(DataManager dataManager, String deviceId, JSONObject jsonObject) {
        return send("PUT", "device/v1/wiredIpACLDevices" + "/" + deviceId, apiHeader.networkApiHeader(false), jsonObject, ResponseAPI.class, "updateWiredIpACLDevicesAPI");
    }

    /**
     * id is used as the base. When it starts with "http", the URL is id + "login", so id should
     * end in "/". Otherwise send appends id + "login" to the web service base. The bridge token
     * header is sent.
     */
    @Override
    public Single<AirbridgeResponseModel> defaultConnectPostApi(JSONObject jsonObject, String id) {
        return send("POST", id + "login", apiHeader.tokenAirbridgeHeader(), jsonObject, AirbridgeResponseModel.class, "defaultConnectPostApi");
    }

    /**
     * A cloud call despite the bridge name: a relative path with the network header.
     */
    @Override
    public Single<AddAirBridgeGroupResponse> addAirBridge(DataManager dataManager, JSONObject jsonObject) {
        return send("POST", "airBridge/v1/airBridge", apiHeader.networkApiHeader(false), jsonObject, AddAirBridgeGroupResponse.class, "addAirBridge");
    }

    /**
     * PUT on the group path with groupId appended.
     */
    @Override
    public Single<AbGroupUpdateResponse> updateAirBridge(DataManager dataManager, JSONObject groupJsonObject, String groupId) {
        return send("PUT", "airBridge/v1/airBridge" + "/" + groupId, apiHeader.networkApiHeader(false), groupJsonObject, AbGroupUpdateResponse.class, "updateAirBridge");
    }

    /**
     * devices, model and groupId are joined after BULK_ADD. devices is a single segment, so its
     * format must avoid "/".
     */
    @Override
    public Single<BulkAddDevicesResponse> addBulkDevices(String devices, String model, String groupId, JSONObject mJson) {
        return send("POST", JSON_APIkeyHelper.BULK_ADD + devices + "/" + model + "/" + groupId, apiHeader.networkApiHeader(false), mJson, BulkAddDevicesResponse.class, "addBulkDevices");
    }

    /**
     * A fixed path with no IDs; the reply fills GetAirBridgeGroupResponse.
     */
    @Override
    public Single<GetAirBridgeGroupResponse> getAirBridgeGroups(DataManager dataManager) {
        return send("GET", "airBridge/v1/airBridgeGroups", apiHeader.networkApiHeader(false), null, GetAirBridgeGroupResponse.class, "getAirBridgeGroups");
    }

    /**
     * groupId selects the single group.
     */
    @Override
    public Single<GetSingleABGroupResponse> getSingleAirBridgeGroups(String groupId, DataManager dataManager) {
        return send("GET", "airBridge/v1/singleAirBridgeGroups" + "/" + groupId, apiHeader.networkApiHeader(false), null, GetSingleABGroupResponse.class, "getSingleAirBridgeGroups");
    }

    /**
     * A read done by POST, keyed by the user ID and serial number passed in rather than by
     * dataManager.
     */
    @Override
    public Single<BulkMeshInfoResponse> getBDMeshInfo(String userOneCloudId, String serialNumber, JSONObject jsonObject) {
        return send("POST", "network/v1/bDMeshInfo" + "/" + userOneCloudId + "/" + serialNumber, apiHeader.networkApiHeader(false), jsonObject, BulkMeshInfoResponse.class, "getBDMeshInfo");
    }

    /**
     * DELETE with no body on the base path that addAirBridge posts to, plus deviceId.
     */
    @Override
    public Single<ResponseAPI> deleteAirBridgeApi(DataManager dataManager, String deviceId) {
        return send("DELETE", "airBridge/v1/airBridge" + "/" + deviceId, apiHeader.networkApiHeader(false), null, ResponseAPI.class, "deleteAirBridgeApi");
    }

    /**
     * groupId goes under device/v1/channelList.
     */
    @Override
    public Single<ChannelListResponse> getChannelList(DataManager dataManager, String groupId) {
        return send("GET", "device/v1/channelList" + "/" + groupId, apiHeader.networkApiHeader(false), null, ChannelListResponse.class, "getChannelList");
    }

    /**
     * A "/" is added after the constant, then deviceId and radioId. postLoadBalancingAPI writes to
     * this same URL.
     */
    @Override
    public Single<LoadBalancingGetResponse> getLoadBalancingAPI(String deviceId, String radioId) {
        return send("GET", JSON_APIkeyHelper.NETWORK_V1_LOAD_BALANCING_API + "/" + deviceId + "/" + radioId, apiHeader.networkApiHeader(false), null, LoadBalancingGetResponse.class, "getLoadBalancingAPI");
    }

    /**
     * Same URL as the GET above, but the reply is read into APISuccessResponseModel.
     */
    @Override
    public Single<APISuccessResponseModel> postLoadBalancingAPI(String deviceId, String radioId, JSONObject jsonObject) {
        return send("POST", JSON_APIkeyHelper.NETWORK_V1_LOAD_BALANCING_API + "/" + deviceId + "/" + radioId, apiHeader.networkApiHeader(false), jsonObject, APISuccessResponseModel.class, "postLoadBalancingAPI");
    }

    /**
     * satelliteId alone identifies the target.
     */
    @Override
    public Single<MeshLiveStatusResponse> getSatelliteLiveStatus(String satelliteId, DataManager dataManager) {
        return send("GET", "monitoring/v1/satelliteLiveStatus" + "/" + satelliteId, apiHeader.networkApiHeader(false), null, MeshLiveStatusResponse.class, "getSatelliteLiveStatus");
    }

    /**
     * Keyed by the serial number alone.
     */
    @Override
    public Single<ABNotificationResponse> fetchAbGroupNotification(DataManager dataManager, String serialNumber) {
        return send("GET", "airBridge/v1/abGroupNotification" + "/" + serialNumber, apiHeader.networkApiHeader(false), null, ABNotificationResponse.class, "fetchAbGroupNotification");
    }

    /**
     * period follows serialNumber, so s and p give airBridge/v1/abDeviceTraffic/s/p.
     */
    @Override
    public Single<ABTrafficResponse> fetchAbDeviceTraffic(DataManager dataManager, String serialNumber, String period) {
        return send("GET", "airBridge/v1/abDeviceTraffic" + "/" + serialNumber + "/" + period, apiHeader.networkApiHeader(false), null, ABTrafficResponse.class, "fetchAbDeviceTraffic");
    }

    /**
     * Differs from callGetCpuUtilization only in its path; both replies are read into
     * ABCpuUtilizationResponse.
     */
    @Override
    public Single<ABCpuUtilizationResponse> callGetCpuUtilizationStat(DataManager dataManager, String serialNumber) {
        return send("GET", "device/v1/getCpuUtilizationStat" + "/" + serialNumber, apiHeader.networkApiHeader(false), null, ABCpuUtilizationResponse.class, "callGetCpuUtilizationStat");
    }

    @Override
    public Single<ABCpuUtilizationResponse> callGetCpuUtilization(DataManager dataManager, String serialNumber) {
        return send("GET", "device/v1/getCpuUtilization" + "/" + serialNumber, apiHeader.networkApiHeader(false), null, ABCpuUtilizationResponse.class, "callGetCpuUtilization");
    }

    /**
     * accountId, pageNumber and filterType follow the constant; page 1 is written as "1".
     */
    @Override
    public Single<CustomerAccountModel> getSupportUserAccessList(String accountId, int pageNumber, String filterType) {
        return send("GET", JSON_APIkeyHelper.SUPPORT_USER_V1 + accountId + "/" + pageNumber + "/" + filterType, apiHeader.networkApiHeader(false), null, CustomerAccountModel.class, "getSupportUserAccessList");
    }

    /**
     * Four segments: fromDate, endDate, serialNumber, modelNumber; the reply is a raw JSONObject.
     */
    @Override
    public Single<JSONObject> getGetDevicesInfo(String fromDate, String endDate, String serialNumber, String modelNumber) {
        return send("GET", "device/v1/getDevicesInfo" + "/" + fromDate + "/" + endDate + "/" + serialNumber + "/" + modelNumber, apiHeader.networkApiHeader(false), null, JSONObject.class, "getGetDevicesInfo");
    }

    /**
     * DELETE with no body, keyed by deviceId.
     */
    @Override
    public Single<CommonPostApiResponse> deletePoeSchedule(DataManager dataManager, String deviceId) {
        return send("DELETE", "device/v1/poeSchedule" + "/" + deviceId, apiHeader.networkApiHeader(false), null, CommonPostApiResponse.class, "deletePoeSchedule");
    }

    /**
     * POST keyed by deviceId; the mode travels in object.
     */
    @Override
    public Single<CommonPostApiResponse> setPoeSchedulerMode(DataManager dataManager, String deviceId, JSONObject object) {
        return send("POST", "device/v1/poeSchedulerMode" + "/" + deviceId, apiHeader.networkApiHeader(false), object, CommonPostApiResponse.class, "setPoeSchedulerMode");
    }

    /**
     * zipcode, then filter, as plain segments.
     */
    @Override
    public Single<TestVpnConnectionModel> getTestVpnServer(DataManager dataManager, String zipcode, String filter) {
        return send("GET", "pr/v1/testVpnServer" + "/" + zipcode + "/" + filter, apiHeader.networkApiHeader(false), null, TestVpnConnectionModel.class, "getTestVpnServer");
    }

    /**
     * A bridge-local call: serialNumber serves as the base URL and gets system/info appended, so a
     * base ending in /api/ gives .../api/system/info. The token header goes with it.
     */
    @Override
    public Single<AirBridgeDeviceResponseModel> callGetDeviceNameApi(String serialNumber) {
        return send("GET", serialNumber + "system/info", apiHeader.tokenAirbridgeHeader(), null, AirBridgeDeviceResponseModel.class, "callGetDeviceNameApi");
    }

    /**
     * Bridge-local GET of system/onboarding under the base passed as serialNumber.
     */
    @Override
    public Single<DeviceOnboardingResponseModel> callGetDeviceOnBoardingStatus(String serialNumber) {
        return send("GET", serialNumber + "system/onboarding", apiHeader.tokenAirbridgeHeader(), null, DeviceOnboardingResponseModel.class, "callGetDeviceOnBoardingStatus");
    }

    /**
     * accountId comes from the caller; the path has no network ID.
     */
    @Override
    public Single<VPNGroupResponseModel> getVPNGroupList(DataManager dataManager, String accountId) {
        return send("GET", "pr/v1/vPNGroupList" + "/" + accountId, apiHeader.networkApiHeader(false), null, VPNGroupResponseModel.class, "getVPNGroupList");
    }

    /**
     * backupName is the segment after deviceId, and the backup content is in backupjson.
     */
    @Override
    public Single<ResponseAPI> restoreDeviceConfigBackup(String deviceId, JSONObject backupjson, String backupName, DataManager dataManager) {
        return send("POST", "device/v1/restoreDeviceConfigBackup" + "/" + deviceId + "/" + backupName, apiHeader.networkApiHeader(false), backupjson, ResponseAPI.class, "restoreDeviceConfigBackup");
    }

    /**
     * POST on the network current at call time.
     */
    @Override
    public Single<CommonPostApiResponse> setNetworkLocationApi(DataManager dataManager, JSONObject locationJsonObject) {
        return send("POST", "network/v1/networkLocation" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), locationJsonObject, CommonPostApiResponse.class, "setNetworkLocationApi");
    }

    /**
     * GET keyed by the current network ID.
     */
    @Override
    public Single<LocationConfigResponseModel> getLocationConfigurationDetailsApi(DataManager dataManager) {
        return send("GET", "network/v1/locationConfigurationDetails" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, LocationConfigResponseModel.class, "getLocationConfigurationDetailsApi");
    }

    /**
     * Uses keyApiHeader, like getSwitchCapabilities, getCloudAppVersionApi and
     * getOpenSourceLicenseAndTCApiRequest.
     */
    @Override
    public Single<CountryListResponse> getCountryListApi() {
        return send("GET", JSON_APIkeyHelper.COUNTRY_LIST, apiHeader.keyApiHeader(), null, CountryListResponse.class, "getCountryListApi");
    }

    /**
     * Uses the fixed tag get_url_filtering_request_key for cancel.
     */
    @Override
    public Single<UrlFilteringApiResponse> getUrlFilteringAPI(DataManager dataManager) {
        return send("GET", "network/v1/urlFiltering" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, UrlFilteringApiResponse.class, "get_url_filtering_request_key");
    }

    /**
     * The body is a UrlFilteringRequest model serialized by Gson, so its null fields are omitted.
     */
    @Override
    public Single<ResponseAPI> enableDisableConfigURLFiltering(DataManager dataManager, UrlFilteringRequest urlJsonObject) throws JSONException {
        return send("POST", "network/v1/disableConfigURLFiltering" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), urlJsonObject, ResponseAPI.class, "enableDisableConfigURLFiltering");
    }

    /**
     * DELETE with a Gson body on "uRLFiltering", spelled differently from the GET's
     * "urlFiltering".
     */
    @Override
    public Single<ResponseAPI> deleteURLFiltering(DataManager dataManager, UrlFilteringRequest urlJsonObject) throws JSONException {
        return send("DELETE", "network/v1/uRLFiltering" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), urlJsonObject, ResponseAPI.class, "deleteURLFiltering");
    }

    /**
     * Fetches the result keyed by deviceId.
     */
    @Override
    public Single<PingTestActivityModel> getPingTestResponse(DataManager dataManager, String deviceId) {
        return send("GET", "monitoring/v1/pingTestResponse" + "/" + deviceId, apiHeader.networkApiHeader(false), null, PingTestActivityModel.class, "getPingTestResponse");
    }

    /**
     * hostName becomes a segment; a host with a port such as h:80 stays one segment, but a "/"
     * would split it.
     */
    @Override
    public Single<TraceRouteModel> getTraceRouteResponse(DataManager dataManager, String hostName) {
        return send("GET", "network/v1/traceRouteResponse" + "/" + dataManager.getNetworkID() + "/" + hostName, apiHeader.networkApiHeader(false), null, TraceRouteModel.class, "getTraceRouteResponse");
    }

    /**
     * The constant is joined directly to the network ID.
     */
    @Override
    public Single<FwDeviceListAPIResponse> getFwDeviceList(DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.GET_UPGRADE_FIRMWARE_DEVICE_LIST + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, FwDeviceListAPIResponse.class, "getFwDeviceList");
    }

    /**
     * GET, POST and PUT of the firmware policy all use this one path; the method picks the action.
     */
    @Override
    public Single<FwPolicyAPIResponse> getFwPolicyDetails(DataManager dataManager) {
        return send("GET", "device/v1/fwPolicyDetails", apiHeader.networkApiHeader(false), null, FwPolicyAPIResponse.class, "getFwPolicyDetails");
    }

    @Override
    public Single<ResponseAPI> setFwPolicyDetails(DataManager dataManager, JSONObject jsonObject) {
        return send("POST", "device/v1/fwPolicyDetails", apiHeader.networkApiHeader(false), jsonObject, ResponseAPI.class, "setFwPolicyDetails");
    }

    /**
     * No body is given, so send posts {}; the reply is read into FwAllDeviceUpgradeAPIResponse.
     */
    @Override
    public Single<FwAllDeviceUpgradeAPIResponse> upgradeFwOnAllDevices(DataManager dataManager) throws JSONException {
        return send("POST", "device/v1/upgradeFwOnAllDevices", apiHeader.networkApiHeader(false), null, FwAllDeviceUpgradeAPIResponse.class, "upgradeFwOnAllDevices");
    }

    @Override
    public Single<FwAllDeviceStatusAPIResponse> getFwUpgradeStatusOfAllDevices(DataManager dataManager) {
        return send("GET", "monitoring/v1/fwUpgradeStatusOfAllDevices", apiHeader.networkApiHeader(false), null, FwAllDeviceStatusAPIResponse.class, "getFwUpgradeStatusOfAllDevices");
    }

    /**
     * The parameter named success is the only segment, and the body is {}.
     */
    @Override
    public Single<FwSingleDeviceUpgradeAPiResponse> upgradeFwOnSingleDevice(DataManager dataManager, String success) throws JSONException {
        return send("POST", "device/v1/upgradeFwOnSingleDevice" + "/" + success, apiHeader.networkApiHeader(false), null, FwSingleDeviceUpgradeAPiResponse.class, "upgradeFwOnSingleDevice");
    }

    /**
     * success is joined to the constant with no separator added here.
     */
    @Override
    public Single<FwSingleDeviceAPIResponse> getFwInfoForParticularDevice(DataManager dataManager, String success) {
        return send("GET", JSON_APIkeyHelper.GET_DEVICE_FIRMWARE_UPGRADE_INFO_API + success, apiHeader.networkApiHeader(false), null, FwSingleDeviceAPIResponse.class, "getFwInfoForParticularDevice");
    }

    /**
     * PUT on the same path as setFwPolicyDetails and getFwPolicyDetails.
     */
    @Override
    public Single<ResponseAPI> updateFwPolicyDetails(DataManager dataManager, JSONObject jsonObject) {
        return send("PUT", "device/v1/fwPolicyDetails", apiHeader.networkApiHeader(false), jsonObject, ResponseAPI.class, "updateFwPolicyDetails");
    }

    /**
     * Keyed by the current network ID; it differs from getGenericLocationSettings only in path and
     * reply class.
     */
    @Override
    public Single<LocationSettingsModel> getLocationNotiSettings(DataManager dataManager) {
        return send("GET", "network/v1/locationNotiSettings" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, LocationSettingsModel.class, "getLocationNotiSettings");
    }

    @Override
    public Single<LocationSettingsGenericModel> getGenericLocationSettings(DataManager dataManager) {
        return send("GET", "network/v1/genericLocationSettings" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, LocationSettingsGenericModel.class, "getGenericLocationSettings");
    }

    /**
     * forBinding comes before accountId.
     */
    @Override
    public Single<PurchaseHistoryDetailModel> getOrganizationHistory(String forBinding, String accountId) {
        return send("GET", "organization/v1/organizationHistory" + "/" + forBinding + "/" + accountId, apiHeader.networkApiHeader(false), null, PurchaseHistoryDetailModel.class, "getOrganizationHistory");
    }

    /**
     * deviceId, then model.
     */
    @Override
    public Single<SnmpGetDetailsModel> getSnmpDetails(String deviceId, String model) {
        return send("GET", "device/v1/snmpDetails" + "/" + deviceId + "/" + model, apiHeader.networkApiHeader(false), null, SnmpGetDetailsModel.class, "getSnmpDetails");
    }

    /**
     * isEnabled is written as true or false, followed by the user, network and organization IDs
     * and commandType, none of them from dataManager.
     */
    @Override
    public Single<APISuccessResponseModel> setSnmpDetails(boolean isEnabled, String userOneCloudId, String networkId, String organizationId, String commandType, JSONObject jsonObject) {
        return send("POST", "device/v1/snmpDetails" + "/" + isEnabled + "/" + userOneCloudId + "/" + networkId + "/" + organizationId + "/" + commandType, apiHeader.networkApiHeader(false), jsonObject, APISuccessResponseModel.class, "setSnmpDetails");
    }

    /**
     * The constant, a "/", then the one-cloud user ID read at call time.
     */
    @Override
    public Single<ResponseAPI> postRapidMonitoringApi(DataManager dataManager, JSONObject object) {
        return send("POST", JSON_APIkeyHelper.RAPID_MONITORING_REQUEST_URL + "/" + dataManager.getUserOneCloudID(), apiHeader.networkApiHeader(false), object, ResponseAPI.class, "postRapidMonitoringApi");
    }

    /**
     * pageNumber follows the constant directly, then startDate and endDate, so page 0 is written
     * as "0".
     */
    @Override
    public Single<NotificationListApiResponse> getNotificationList(int pageNumber, String startDate, String endDate) {
        return send("GET", JSON_APIkeyHelper.GET_DEVICE_NOTIFICATIONS + pageNumber + "/" + startDate + "/" + endDate, apiHeader.networkApiHeader(false), null, NotificationListApiResponse.class, "getNotificationList");
    }

    /**
     * Keyed by deviceId; getSupportAccessStatusAPI reads status from a monitoring path instead.
     */
    @Override
    public Single<ResponseAPI> enableDisableSupportAccess(String deviceId, JSONObject jsonObject) {
        return send("POST", "device/v1/disableSupportAccess" + "/" + deviceId, apiHeader.networkApiHeader(false), jsonObject, ResponseAPI.class, "enableDisableSupportAccess");
    }

    @Override
    public Single<SupportAccessStatusModel> getSupportAccessStatusAPI(String deviceId) {
        return send("GET", "monitoring/v1/supportAccessStatus" + "/" + deviceId, apiHeader.networkApiHeader(false), null, SupportAccessStatusModel.class, "getSupportAccessStatusAPI");
    }

    /**
     * The GET here and the POST in setSDMStatusAPI share one URL: constant, deviceId, "/",
     * deviceModel.
     */
    @Override
    public Single<SDMResponse> getSDMStatusAPI(String deviceId, String deviceModel) {
        return send("GET", JSON_APIkeyHelper.SET_DEVICE_DIAGNOSTICS_API + deviceId + "/" + deviceModel, apiHeader.networkApiHeader(false), null, SDMResponse.class, "getSDMStatusAPI");
    }

    /**
     * The reply is read into SDMResponse, like the GET, so both can be handled the same way.
     */
    @Override
    public Single<SDMResponse> setSDMStatusAPI(String deviceId, String deviceModel, JSONObject jsonObject) {
        return send("POST", JSON_APIkeyHelper.SET_DEVICE_DIAGNOSTICS_API + deviceId + "/" + deviceModel, apiHeader.networkApiHeader(false), jsonObject, SDMResponse.class, "setSDMStatusAPI");
    }

    /**
     * The reply is a raw JSONObject; the network ID is joined to the constant directly.
     */
    @Override
    public Single<JSONObject> getSwPortInfoAPI(DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.GET_SWITCH_PORT_INFO_API + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, JSONObject.class, "getSwPortInfoAPI");
    }

    /**
     * resolutionId, then subscriberId, after the V2 constant.
     */
    @Override
    public Single<GetGroupPortConfigByIdModel> getSwitchPortIDConfig(DataManager dataManager, String resolutionId, String subscriberId) {
        return send("GET", JSON_APIkeyHelper.GET_GROUP_PORT_CONFIG_ID_V2 + resolutionId + "/" + subscriberId, apiHeader.networkApiHeader(false), null, GetGroupPortConfigByIdModel.class, "getSwitchPortIDConfig");
    }

    /**
     * Uses keyApiHeader and PING_API; the reply fills CloudAppVersionApiResponse.
     */
    @Override
    public Single<CloudAppVersionApiResponse> getCloudAppVersionApi() {
        return send("GET", JSON_APIkeyHelper.PING_API, apiHeader.keyApiHeader(), null, CloudAppVersionApiResponse.class, "getCloudAppVersionApi");
    }

    /**
     * Shares its reply class with setSysLogConfigDetails.
     */
    @Override
    public Single<LedSettingsAndSysLogConfigResponseModel> setLedSettingsDetails(DataManager dataManager, JSONObject jsonObject) {
        return send("POST", JSON_APIkeyHelper.NETWORK_V1_SET_LED + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), jsonObject, LedSettingsAndSysLogConfigResponseModel.class, "setLedSettingsDetails");
    }

    /**
     * Get and set use separate constants, each joined directly to the network ID.
     */
    @Override
    public Single<SysLogConfigResponseModel> getSysLogConfigDetails(DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.NETWORK_V1_GET_SYSLOG_SETTINGS + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, SysLogConfigResponseModel.class, "getSysLogConfigDetails");
    }

    @Override
    public Single<LedSettingsAndSysLogConfigResponseModel> setSysLogConfigDetails(DataManager dataManager, JSONObject jsonObject) {
        return send("POST", JSON_APIkeyHelper.NETWORK_V1_SET_SYSLOG_SETTINGS + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), jsonObject, LedSettingsAndSysLogConfigResponseModel.class, "setSysLogConfigDetails");
    }

    /**
     * The read side of switch IP settings; setSwitchIpSettingsApi posts to a different path but
     * returns the same class.
     */
    @Override
    public Single<SwIpSettingsModel> getSwIpSettingDetails(DataManager dataManager, String deviceId) {
        return send("GET", "device/v1/swIpSettingDetails" + "/" + deviceId, apiHeader.networkApiHeader(false), null, SwIpSettingsModel.class, "getSwIpSettingDetails");
    }

    /**
     * Network ID, then deviceId.
     */
    @Override
    public Single<VlanInUseDeviceLevelData> getVlanListDeviceLevel(DataManager dataManager, String deviceId) {
        return send("GET", "network/v1/vlanListDeviceLevel" + "/" + dataManager.getNetworkID() + "/" + deviceId, apiHeader.networkApiHeader(false), null, VlanInUseDeviceLevelData.class, "getVlanListDeviceLevel");
    }

    /**
     * A fixed path with no IDs.
     */
    @Override
    public Single<OrbiHealthNwResponse> getOrbiHealthNw(DataManager dataManager) {
        return send("GET", "monitoring/v1/orbiHealthNw", apiHeader.networkApiHeader(false), null, OrbiHealthNwResponse.class, "getOrbiHealthNw");
    }

    @Override
    public Single<OrbiTrafficResponse> getOrbiTraffic(DataManager dataManager, String deviceId) {
        return send("GET", "monitoring/v1/orbiTraffic" + "/" + deviceId, apiHeader.networkApiHeader(false), null, OrbiTrafficResponse.class, "getOrbiTraffic");
    }

    /**
     * The reply fills WanIpSettingGetResponse; setOrbiWanIpSetting posts a WanIpApiRequest to this
     * same path.
     */
    @Override
    public Single<WanIpSettingGetResponse> getOrbiWanIpSetting(DataManager dataManager, String deviceId) {
        return send("GET", "pr/v1/orbiWanIpSetting" + "/" + deviceId, apiHeader.networkApiHeader(false), null, WanIpSettingGetResponse.class, "getOrbiWanIpSetting");
    }

    /**
     * model goes through Gson, so its int type is always sent and null settings are left out. The
     * reply is read into ResponseAPI, whereas postWanIpSetting reads CommonPostApiResponse.
     */
    @Override
    public Single<ResponseAPI> setOrbiWanIpSetting(DataManager dataManager, String deviceId, WanIpApiRequest model) throws JSONException {
        return send("POST", "pr/v1/orbiWanIpSetting" + "/" + deviceId, apiHeader.networkApiHeader(false), model, ResponseAPI.class, "setOrbiWanIpSetting");
    }

    /**
     * A v3 path shared with setStpConfigurations, keyed by the current network ID.
     */
    @Override
    public Single<STPConfigurationsModel> getStpConfigurations(DataManager dataManager) {
        return send("GET", "network/v3/stpConfigurations" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, STPConfigurationsModel.class, "getStpConfigurations");
    }

    /**
     * POST on the same URL as the GET above; the reply fills NetworkLevelResponseModel.
     */
    @Override
    public Single<NetworkLevelResponseModel> setStpConfigurations(DataManager dataManager, JSONObject jsonObject) {
        return send("POST", "network/v3/stpConfigurations" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), jsonObject, NetworkLevelResponseModel.class, "setStpConfigurations");
    }

    /**
     * Same reply class as getOrbiWanIpSetting, on a different path.
     */
    @Override
    public Single<WanIpSettingGetResponse> getWanIpSetting(DataManager dataManager, String deviceId) {
        return send("GET", "pr/v1/wanIpSetting" + "/" + deviceId, apiHeader.networkApiHeader(false), null, WanIpSettingGetResponse.class, "getWanIpSetting");
    }

    /**
     * Gson writes the same WanIpApiRequest tree as setOrbiWanIpSetting, but to this path.
     */
    @Override
    public Single<CommonPostApiResponse> postWanIpSetting(DataManager dataManager, String deviceId, WanIpApiRequest model) throws JSONException {
        return send("POST", "pr/v1/wanIpSetting" + "/" + deviceId, apiHeader.networkApiHeader(false), model, CommonPostApiResponse.class, "postWanIpSetting");
    }

    /**
     * deviceId is the only segment.
     */
    @Override
    public Single<MhsDetailsResponseModel> getMhsDeviceDetails(DataManager dataManager, String deviceId) {
        return send("GET", "device/v1/mhsDeviceDetails" + "/" + deviceId, apiHeader.networkApiHeader(false), null, MhsDetailsResponseModel.class, "getMhsDeviceDetails");
    }

    @Override
    public Single<MhsTrafficDetailsModel> getMhsTrafficDetails(DataManager dataManager, String deviceId) {
        return send("GET", "monitoring/v1/mhsTrafficDetails" + "/" + deviceId, apiHeader.networkApiHeader(false), null, MhsTrafficDetailsModel.class, "getMhsTrafficDetails");
    }

    /**
     * Network ID, then deviceId.
     */
    @Override
    public Single<MhsWifiNetworksResponseModel> getMhsWifiNetworksDetails(DataManager dataManager, String deviceId) {
        return send("GET", "network/v1/mhsWifiNetworksDetails" + "/" + dataManager.getNetworkID() + "/" + deviceId, apiHeader.networkApiHeader(false), null, MhsWifiNetworksResponseModel.class, "getMhsWifiNetworksDetails");
    }

    /**
     * Shares ClientCountModel with getClientsCount but not its fixed tag, so cancelling
     * get_client_count_api_key does not stop this call.
     */
    @Override
    public Single<ClientCountModel> getMhsConnectedClientCount(DataManager dataManager, String deviceId) {
        return send("GET", "client/v1/mhsConnectedClientCount" + "/" + dataManager.getNetworkID() + "/" + deviceId, apiHeader.networkApiHeader(false), null, ClientCountModel.class, "getMhsConnectedClientCount");
    }

    /**
     * Four segments: network ID, deviceId, macAddress, period. A MAC written with colons stays one
     * segment.
     */
    @Override
    public Single<MhsClientDetailResponseModel> getMhsClientDetails(DataManager dataManager, String deviceId, String macAddress, String period) {
        return send("GET", "client/v1/mhsClientDetails" + "/" + dataManager.getNetworkID() + "/" + deviceId + "/" + macAddress + "/" + period, apiHeader.networkApiHeader(false), null, MhsClientDetailResponseModel.class, "getMhsClientDetails");
    }

    /**
     * Keyed by the network ID read at call time.
     */
    @Override
    public Single<VlanNetworkListModel> getVlanNetworkList(DataManager dataManager) {
        return send("GET", "network/v1/vlanNetworkList" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, VlanNetworkListModel.class, "getVlanNetworkList");
    }

    /**
     * deviceId, networkId and vlanId, all from the caller.
     */
    @Override
    public Single<VlanConfigOrbiModel> getVlanConfigurationsOrbi(String deviceId, String networkId, String vlanId) {
        return send("GET", "network/v1/vlanConfigurationsOrbi" + "/" + deviceId + "/" + networkId + "/" + vlanId, apiHeader.networkApiHeader(false), null, VlanConfigOrbiModel.class, "getVlanConfigurationsOrbi");
    }

    /**
     * Adds applyForNetworkType as a fourth segment, which the GET above lacks.
     */
    @Override
    public Single<ResponseAPI> setOrbiVlanConfigSettings(String deviceId, String networkId, String vlanId, String applyForNetworkType, JSONObject object) {
        return send("POST", "network/v1/orbiVlanConfigSettings" + "/" + deviceId + "/" + networkId + "/" + vlanId + "/" + applyForNetworkType, apiHeader.networkApiHeader(false), object, ResponseAPI.class, "setOrbiVlanConfigSettings");
    }

    /**
     * dataManager's network ID, then the networkId argument.
     */
    @Override
    public Single<NetworkSharingResponseModel> getVlanNetworkSharingList(DataManager dataManager, String networkId) {
        return send("GET", "network/v1/vlanNetworkSharingList" + "/" + dataManager.getNetworkID() + "/" + networkId, apiHeader.networkApiHeader(false), null, NetworkSharingResponseModel.class, "getVlanNetworkSharingList");
    }

    /**
     * Read into DHCPServerListModel, the same class getDHCPServerList uses for its path.
     */
    @Override
    public Single<DHCPServerListModel> getOrbiDHCPServerList(String deviceId, String networkId) {
        return send("GET", "device/v1/orbiDHCPServerList" + "/" + deviceId + "/" + networkId, apiHeader.networkApiHeader(false), null, DHCPServerListModel.class, "getOrbiDHCPServerList");
    }

    /**
     * networkId comes before deviceId here, the reverse of getOrbiDHCPServerList.
     */
    @Override
    public Single<VlanNetworkListOrbiModeldata> getVlanListOrbiDeviceLevel(String networkId, String deviceId) {
        return send("GET", "network/v1/vlanListOrbiDeviceLevel" + "/" + networkId + "/" + deviceId, apiHeader.networkApiHeader(false), null, VlanNetworkListOrbiModeldata.class, "getVlanListOrbiDeviceLevel");
    }

    /**
     * Five segments: deviceId, networkId, commandType, action, and isOrbi written as true or
     * false.
     */
    @Override
    public Single<ResponseAPI> setOrbiDHCPServerConfig(String deviceId, String networkId, String commandType, JSONObject jsonObject, String action, boolean isOrbi) {
        return send("POST", "device/v1/orbiDHCPServerConfig" + "/" + deviceId + "/" + networkId + "/" + commandType + "/" + action + "/" + isOrbi, apiHeader.networkApiHeader(false), jsonObject, ResponseAPI.class, "setOrbiDHCPServerConfig");
    }

    /**
     * Get and set share this URL and the reply class RadiusConfigNetLevelModel.
     */
    @Override
    public Single<RadiusConfigNetLevelModel> getRadiusConfigNetLevAPI(DataManager dataManager) {
        return send("GET", "network/v1/radiusConfigNetLev" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, RadiusConfigNetLevelModel.class, "getRadiusConfigNetLevAPI");
    }

    @Override
    public Single<RadiusConfigNetLevelModel> setRadiusConfigNetLevAPI(DataManager dataManager, JSONObject object) {
        return send("POST", "network/v1/radiusConfigNetLev" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), object, RadiusConfigNetLevelModel.class, "setRadiusConfigNetLevAPI");
    }

    /**
     * deviceId is the only segment.
     */
    @Override
    public Single<DeviceStatusResponseModel> getDeviceStatusResponse(DataManager dataManager, String deviceId) {
        return send("GET", "monitoring/v1/deviceStatusResponse" + "/" + deviceId, apiHeader.networkApiHeader(false), null, DeviceStatusResponseModel.class, "getDeviceStatusResponse");
    }

    @Override
    public Single<MarketplaceCategoryModel> getMarketplaceCategoryApi(String accountId) {
        return send("GET", "user/v1/marketplaceCategory" + "/" + accountId, apiHeader.networkApiHeader(false), null, MarketplaceCategoryModel.class, "getMarketplaceCategoryApi");
    }

    /**
     * A "/" is added between the constant and the network ID.
     */
    @Override
    public Single<DeviceCountResponse> getDeviceCountAPI(DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.DEVICE_V1_FETCH_DEVICE_COUNT + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, DeviceCountResponse.class, "getDeviceCountAPI");
    }

    /**
     * A fixed path with no IDs.
     */
    @Override
    public Single<RouterListModel> getRouterList(DataManager dataManager) {
        return send("GET", "pr/v1/routerList", apiHeader.networkApiHeader(false), null, RouterListModel.class, "getRouterList");
    }

    @Override
    public Single<RadioAndChannelsModel> getRadioAndChannelInfo(DataManager dataManager, String deviceId) {
        return send("GET", "device/v1/radioAndChannelInfo" + "/" + deviceId, apiHeader.networkApiHeader(false), null, RadioAndChannelsModel.class, "getRadioAndChannelInfo");
    }

    /**
     * subscriberId is a boolean here, written as true or false after the network ID and
     * resolutionId.
     */
    @Override
    public Single<PrClientGraphResponse> getPrClientGrpDataApi(DataManager dataManager, String resolutionId, boolean subscriberId) {
        return send("GET", "client/v1/prClientGrpData" + "/" + dataManager.getNetworkID() + "/" + resolutionId + "/" + subscriberId, apiHeader.networkApiHeader(false), null, PrClientGraphResponse.class, "getPrClientGrpDataApi");
    }

    /**
     * Same arguments as getPrClientGrpDataApi, but with no network ID segment.
     */
    @Override
    public Single<PrTrafficResponse> getPrTrafficDataApi(DataManager dataManager, String resolutionId, boolean subscriberId) {
        return send("GET", "pr/v1/prTrafficData" + "/" + resolutionId + "/" + subscriberId, apiHeader.networkApiHeader(false), null, PrTrafficResponse.class, "getPrTrafficDataApi");
    }

    @Override
    public Single<SatelliteListRes> getSatellitesList(String deviceId, String networkId) {
        return send("GET", "device/v1/satellitesList" + "/" + deviceId + "/" + networkId, apiHeader.networkApiHeader(false), null, SatelliteListRes.class, "getSatellitesList");
    }

    /**
     * The GET here and the POST in editTunnelInfo share constant + groupId + "/" + groupName.
     * OkHttp encodes a space in the group name.
     */
    @Override
    public Single<VpnTunnelGetApiResponse> getTunnelInfo(String groupId, String groupName, DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.ROUTER_V1_TUNNEL_INFO + groupId + "/" + groupName, apiHeader.networkApiHeader(false), null, VpnTunnelGetApiResponse.class, "getTunnelInfo");
    }

    /**
     * POST on the tunnel URL that getTunnelInfo reads; preShareRequest is the body.
     */
    @Override
    public Single<CommonPostApiResponse> editTunnelInfo(JSONObject preShareRequest, String groupId, String groupName, DataManager dataManager) {
        return send("POST", JSON_APIkeyHelper.ROUTER_V1_TUNNEL_INFO + groupId + "/" + groupName, apiHeader.networkApiHeader(false), preShareRequest, CommonPostApiResponse.class, "editTunnelInfo");
    }

    /**
     * The model body goes through Gson.
     */
    @Override
    public Single<AddDeviceToVpnPostApiResponse> postAddDeviceToVpnGroup(AddDeviceToVpnRequest request, DataManager dataManager) throws JSONException {
        return send("POST", "pr/v1/addDeviceToVpnGroup", apiHeader.networkApiHeader(false), request, AddDeviceToVpnPostApiResponse.class, "postAddDeviceToVpnGroup");
    }

    /**
     * groupId, then deviceId, with no body.
     */
    @Override
    public Single<CommonPostApiResponse> deleteDeviceInVpnGroup(String groupId, String deviceId, DataManager dataManager) {
        return send("DELETE", "pr/v1/deviceInVpnGroup" + "/" + groupId + "/" + deviceId, apiHeader.networkApiHeader(false), null, CommonPostApiResponse.class, "deleteDeviceInVpnGroup");
    }

    /**
     * resolutionId is joined directly to NETWORK_V1_ROUTER_DASH.
     */
    @Override
    public Single<RouterDashboardApiResponse> getRouterDashboardApi(String resolutionId, DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.NETWORK_V1_ROUTER_DASH + resolutionId, apiHeader.networkApiHeader(false), null, RouterDashboardApiResponse.class, "getRouterDashboardApi");
    }

    /**
     * A "/" is added after PR_V1_OPEN_VPN, while getDualWanInfo joins its constant directly.
     */
    @Override
    public Single<PrOpenVpnModel> getPrOpenVpn(String resolutionId, DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.PR_V1_OPEN_VPN + "/" + resolutionId, apiHeader.networkApiHeader(false), null, PrOpenVpnModel.class, "getPrOpenVpn");
    }

    @Override
    public Single<PrDualWanResponseModel> getDualWanInfo(DataManager dataManager, String deviceId) {
        return send("GET", JSON_APIkeyHelper.PR_V1_DUAL_WAN_INFO + deviceId, apiHeader.networkApiHeader(false), null, PrDualWanResponseModel.class, "getDualWanInfo");
    }

    /**
     * Writes through a V2 constant, while getDualWanInfo reads through a V1 one.
     */
    @Override
    public Single<CommonPostApiResponse> setDualWanInfo(DataManager dataManager, String resolutionId, JSONObject casJsonObject) {
        return send("POST", JSON_APIkeyHelper.PR_V2_DUAL_WAN + resolutionId, apiHeader.networkApiHeader(false), casJsonObject, CommonPostApiResponse.class, "setDualWanInfo");
    }

    /**
     * GET on the path that deleteIpsecSiteToSite uses with DELETE, with resolutionId in the
     * group's place.
     */
    @Override
    public Single<PrIpsecModel> getIpsecSiteToSite(String resolutionId, DataManager dataManager) {
        return send("GET", "pr/v1/ipsecSiteToSite" + "/" + resolutionId, apiHeader.networkApiHeader(false), null, PrIpsecModel.class, "getIpsecSiteToSite");
    }

    @Override
    public Single<PrIpsecClientToSiteModel> getIpsecClientToSite(String resolutionId, DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.PR_V1_CLIENT_TO_SITE + "/" + resolutionId, apiHeader.networkApiHeader(false), null, PrIpsecClientToSiteModel.class, "getIpsecClientToSite");
    }

    /**
     * A "/" is added between the constant and the network ID.
     */
    @Override
    public Single<PrIpSecVpnGroupListModel> getIpSecVpnGroupList(DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.NETWORK_V1_IPSEC_VPN_GROUP_LIST + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, PrIpSecVpnGroupListModel.class, "getIpSecVpnGroupList");
    }

    /**
     * A different path from setRadiusConfigNetLevAPI, with the reply read into
     * SetRadiusConfApiResponse.
     */
    @Override
    public Single<SetRadiusConfApiResponse> setRadiusConfiguration(DataManager dataManager, JSONObject casJsonObject) throws JSONException {
        return send("POST", "network/v1/radiusConfiguration" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), casJsonObject, SetRadiusConfApiResponse.class, "setRadiusConfiguration");
    }

    /**
     * cmcAccId and liceseType follow the constant.
     */
    @Override
    public Single<InstantCPModel> getICPLicenseDetails(String cmcAccId, String liceseType) {
        return send("GET", JSON_APIkeyHelper.LICENSE_V1_ICPLIST + cmcAccId + "/" + liceseType, apiHeader.networkApiHeader(false), null, InstantCPModel.class, "getICPLicenseDetails");
    }

    /**
     * The caller's service string is the second segment.
     */
    @Override
    public Single<VpnServicesModel> getVpnLicenseDetails(String cmcAccId, String digitalOceanVpnService) {
        return send("GET", JSON_APIkeyHelper.LICENSE_V1_VPNLIST + cmcAccId + "/" + digitalOceanVpnService, apiHeader.networkApiHeader(false), null, VpnServicesModel.class, "getVpnLicenseDetails");
    }

    /**
     * Keyed by deviceId; the start or end request is in object.
     */
    @Override
    public Single<ResponseAPI> startEndSupportSession(String deviceId, JSONObject object) {
        return send("POST", "device/v1/startEndSupportSession" + "/" + deviceId, apiHeader.networkApiHeader(false), object, ResponseAPI.class, "startEndSupportSession");
    }

    /**
     * Network ID, then resolutionId, with no body.
     */
    @Override
    public Single<ResponseAPI> deleteSsid(DataManager dataManager, String resolutionId) {
        return send("DELETE", "network/v1/ssid" + "/" + dataManager.getNetworkID() + "/" + resolutionId, apiHeader.networkApiHeader(false), null, ResponseAPI.class, "deleteSsid");
    }

    /**
     * The two-segment overload. It shares the tag "deleteNetwork" with the one-argument overload
     * but reads ResponseAPI.
     */
    @Override
    public Single<ResponseAPI> deleteNetwork(DataManager dataManager, String ssidId) {
        return send("DELETE", "network/v1/network" + "/" + dataManager.getNetworkID() + "/" + ssidId, apiHeader.networkApiHeader(false), null, ResponseAPI.class, "deleteNetwork");
    }

    /**
     * Network ID only; the reply is read into CommonPostApiResponse, unlike the overload above.
     */
    @Override
    public Single<CommonPostApiResponse> deleteNetwork(DataManager dataManager) {
        return send("DELETE", "network/v1/network" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, CommonPostApiResponse.class, "deleteNetwork");
    }

    /**
     * Shares the reboot constant with setDeviceReboot but puts a "/" before subsId and sends a
     * JSONObject.
     */
    @Override
    public Single<CommonPostApiResponse> setResetRebootAPI(DataManager dataManager, String deviceId, String subsId, JSONObject jsonObject) {
        return send("POST", JSON_APIkeyHelper.AP_RESET_REBOOT_API_REQUEST + deviceId + "/" + subsId, apiHeader.networkApiHeader(false), jsonObject, CommonPostApiResponse.class, "setResetRebootAPI");
    }

    /**
     * POST on the URL that getPrWanIpSetting reads.
     */
    @Override
    public Single<CommonPostApiResponse> setPrWanIpSetting(String resolutionId, DataManager dataManager, JSONObject casJsonObject) {
        return send("POST", "pr/v1/prWanIpSetting" + "/" + resolutionId, apiHeader.networkApiHeader(false), casJsonObject, CommonPostApiResponse.class, "setPrWanIpSetting");
    }

    @Override
    public Single<PrWanIpApiResponse> getPrWanIpSetting(String resolutionId, DataManager dataManager) {
        return send("GET", "pr/v1/prWanIpSetting" + "/" + resolutionId, apiHeader.networkApiHeader(false), null, PrWanIpApiResponse.class, "getPrWanIpSetting");
    }

    /**
     * The network ID sits inside the path, so n gives network/v1/config/n/routeInfo.
     */
    @Override
    public Single<StaticRouteResponseModel> getRouteInfoApiCall(DataManager dataManager) {
        return send("GET", "network/v1/config/" + dataManager.getNetworkID() + "/routeInfo", apiHeader.networkApiHeader(false), null, StaticRouteResponseModel.class, "getRouteInfoApiCall");
    }

    /**
     * Same config prefix as getRouteInfoApiCall, ending in /gateway.
     */
    @Override
    public Single<CommonPostApiResponse> setGatewayConfiguration(DataManager dataManager, JSONObject requestBody) throws JSONException {
        return send("POST", "network/v1/config/" + dataManager.getNetworkID() + "/gateway", apiHeader.networkApiHeader(false), requestBody, CommonPostApiResponse.class, "setGatewayConfiguration");
    }

    /**
     * prodId is in the path; with no body, {} is posted.
     */
    @Override
    public Single<ResponseAPI> startBasicFreePlan(DataManager dataManager, String prodId) throws JSONException {
        return send("POST", "user/v1/startBasicFreePlan" + "/" + prodId, apiHeader.networkApiHeader(false), null, ResponseAPI.class, "startBasicFreePlan");
    }

    /**
     * A fixed path; which subscription to cancel is in requestBody.
     */
    @Override
    public Single<ResponseAPI> cancelSubscriptionAPI(DataManager dataManager, JSONObject requestBody) {
        return send("POST", "user/v3/cancelSubscription", apiHeader.networkApiHeader(false), requestBody, ResponseAPI.class, "cancelSubscriptionAPI");
    }

    /**
     * No body, so {} is posted.
     */
    @Override
    public Single<ResponseAPI> reactivateSubscription(DataManager dataManager) throws JSONException {
        return send("POST", "user/v3/reactivateSubscription", apiHeader.networkApiHeader(false), null, ResponseAPI.class, "reactivateSubscription");
    }

    /**
     * The body is a JSONArray, sent as its text, for example [{...},{...}].
     */
    @Override
    public Single<CommonPostApiResponse> setStaticIpReservationDevice(String deviceId, DataManager dataManager, JSONArray subscriberArray) {
        return send("POST", JSON_APIkeyHelper.PR_V3_IP_RESERVE_DEVICE + deviceId, apiHeader.networkApiHeader(false), subscriberArray, CommonPostApiResponse.class, "setStaticIpReservationDevice");
    }

    /**
     * Both IDs are inside the path, as in config/n/vlan/d/staticRoute.
     * deleteRoutingVLANConfiguration uses the same URL with DELETE.
     */
    @Override
    public Single<StaticRouteResponseModel> setRoutingVLANConfiguration(DataManager dataManager, String deviceId, JSONObject requestBody) throws JSONException {
        return send("POST", "network/v1/config/" + dataManager.getNetworkID() + "/vlan/" + deviceId + "/staticRoute", apiHeader.networkApiHeader(false), requestBody, StaticRouteResponseModel.class, "setRoutingVLANConfiguration");
    }

    /**
     * setStaticRouteConfiguration and deleteStaticRouteConfiguration share this URL; only POST or
     * DELETE differs.
     */
    @Override
    public Single<StaticRouteResponseModel> setStaticRouteConfiguration(DataManager dataManager, JSONObject requestBody) throws JSONException {
        return send("POST", "network/v1/config/" + dataManager.getNetworkID() + "/staticRoute", apiHeader.networkApiHeader(false), requestBody, StaticRouteResponseModel.class, "setStaticRouteConfiguration");
    }

    @Override
    public Single<StaticRouteResponseModel> deleteStaticRouteConfiguration(DataManager dataManager, JSONObject requestBody) throws JSONException {
        return send("DELETE", "network/v1/config/" + dataManager.getNetworkID() + "/staticRoute", apiHeader.networkApiHeader(false), requestBody, StaticRouteResponseModel.class, "deleteStaticRouteConfiguration");
    }

    /**
     * DELETE with a body on the URL that setRoutingVLANConfiguration posts to.
     */
    @Override
    public Single<StaticRouteResponseModel> deleteRoutingVLANConfiguration(String deviceId, JSONObject requestBody, DataManager dataManager) throws JSONException {
        return send("DELETE", "network/v1/config/" + dataManager.getNetworkID() + "/vlan/" + deviceId + "/staticRoute", apiHeader.networkApiHeader(false), requestBody, StaticRouteResponseModel.class, "deleteRoutingVLANConfiguration");
    }

    /**
     * Bridge-local POST: model serves as the base URL and gets wireless/ssid appended.
     */
    @Override
    public Single<AirBridgeSsidResponseModel> postAirBridgeSsid(boolean isWifiTwo, boolean isGroup, String model, JSONObject casJsonObject) {
        return send("POST", model + "wireless/ssid", apiHeader.tokenAirbridgeHeader(), casJsonObject, AirBridgeSsidResponseModel.class, "postAirBridgeSsid");
    }

    /**
     * A cloud GET keyed by serialNumber, not a bridge-local call.
     */
    @Override
    public Single<AirBridgeDeviceInfoResponse> getAirBridgeDeviceInfo(DataManager dataManager, String serialNumber) {
        return send("GET", "airBridge/v1/airBridgeDeviceInfo" + "/" + serialNumber, apiHeader.networkApiHeader(false), null, AirBridgeDeviceInfoResponse.class, "getAirBridgeDeviceInfo");
    }

    /**
     * wifiTwo is written as true or false as the last segment.
     */
    @Override
    public Single<GetVisibleSatelliteResponse> getVisibleSatellitesToRoot(String organizationId, String networkId, boolean wifiTwo, DataManager dataManager) {
        return send("GET", "device/v1/visibleSatellitesToRoot" + "/" + organizationId + "/" + networkId + "/" + wifiTwo, apiHeader.networkApiHeader(false), null, GetVisibleSatelliteResponse.class, "getVisibleSatellitesToRoot");
    }

    /**
     * Current network ID, deviceId, then networkId.
     */
    @Override
    public Single<CommonPostApiResponse> setAndDeleteNetworkSharing(DataManager dataManager, String deviceId, String networkId, JSONObject casJsonObject) {
        return send("POST", "network/v1/andDeleteNetworkSharing" + "/" + dataManager.getNetworkID() + "/" + deviceId + "/" + networkId, apiHeader.networkApiHeader(false), casJsonObject, CommonPostApiResponse.class, "setAndDeleteNetworkSharing");
    }

    /**
     * Uses the account header; the account ID comes from dataManager, then organizationId.
     */
    @Override
    public Single<CommonPostApiResponse> deleteOrganization(DataManager dataManager, String organizationId) {
        return send("DELETE", JSON_APIkeyHelper.ORGANIZATION_V1 + dataManager.getAccountID() + "/" + organizationId, apiHeader.accountApiHeader(false), null, CommonPostApiResponse.class, "deleteOrganization");
    }

    /**
     * serialNumber, then modelNumber; DeviceModeRequest goes through Gson.
     */
    @Override
    public Single<ResponseAPI> setOrbiMode(String serialNumber, String modelNumber, DeviceModeRequest deviceModeRequest) throws JSONException {
        return send("POST", "device/v1/orbiMode" + "/" + serialNumber + "/" + modelNumber, apiHeader.networkApiHeader(false), deviceModeRequest, ResponseAPI.class, "setOrbiMode");
    }

    /**
     * Uses tokenApiHeader, and the body is the Gson form of the login request.
     */
    @Override
    public Single<IcLoginApiResponse> icLoginApi(IcLoginApiRequest mIcLoginApiRequest) throws JSONException {
        return send("POST", JSON_APIkeyHelper.POST_USER_LOGIN_API, apiHeader.tokenApiHeader(), mIcLoginApiRequest, IcLoginApiResponse.class, "icLoginApi");
    }

    /**
     * Same header as icLoginApi; the logout request goes through Gson.
     */
    @Override
    public Single<LogoutApiResponse> logoutApi(LogoutApiRequest mLogoutApiRequest) throws  JSONException {
        return send("POST", JSON_APIkeyHelper.LOGOUT_API, apiHeader.tokenApiHeader(), mLogoutApiRequest, LogoutApiResponse.class, "logoutApi");
    }

    /**
     * customerAccountId, then accountId.
     */
    @Override
    public Single<ResponseAPI> setSecurityQuesAns(String customerAccountId, String accountId, SecurityQuesAnsRequest securityQuesAnsRequest) throws JSONException {
        return send("POST", "device/v1/securityQuesAns" + "/" + customerAccountId + "/" + accountId, apiHeader.networkApiHeader(false), securityQuesAnsRequest, ResponseAPI.class, "setSecurityQuesAns");
    }

    @Override
    public Single<NetworkListResponse> getNetworkList(DataManager dataManager) {
        // Role "4" asks the account's list; every other role the selected organization's, as NetworksFragment does.
        String path = "4".equals(dataManager.getUserRole()) ? JSON_APIkeyHelper.GET_NETWORK_LIST_API_V2 + dataManager.getAccountID()
                : JSON_APIkeyHelper.GET_NETWORK_LIST_API_V1 + dataManager.getUserOneCloudID() + "/" + dataManager.getOrganizationID() + "/true";
        // The path was fixed when this method ran, so a role or ID change before subscription does
        // not affect it.
        return send("GET", path, apiHeader.networkApiHeader(false), null, NetworkListResponse.class, "getNetworkList");
    }

    /**
     * parentDeviceId, then deviceId; the request model goes through Gson.
     */
    @Override
    public Single<ResponseAPI> setOrbiWifiDetails(String parentDeviceId, String deviceId, CreateWifiNetworkRequest wifiNetworkRequest) throws JSONException {
        return send("POST", "network/v1/orbiWifiDetails" + "/" + parentDeviceId + "/" + deviceId, apiHeader.networkApiHeader(false), wifiNetworkRequest, ResponseAPI.class, "setOrbiWifiDetails");
    }

    /**
     * A fixed path with no IDs.
     */
    @Override
    public Single<SixGHzSupportedModel> getIsSixGHzSupported(DataManager dataManager) {
        return send("GET", "device/v1/isSixGHzSupported", apiHeader.networkApiHeader(false), null, SixGHzSupportedModel.class, "getIsSixGHzSupported");
    }

    /**
     * Writes through a V2 constant joined to deviceId, while getGlobalLldpInfo reads through a V1
     * one.
     */
    @Override
    public Single<CommonPostApiResponse> setGlobalLldpInfo(DataManager dataManager, String deviceId, JSONObject lldpSetJsonObject) {
        return send("POST", JSON_APIkeyHelper.PR_V2_LLDP_CONFIGURE + deviceId, apiHeader.networkApiHeader(false), lldpSetJsonObject, CommonPostApiResponse.class, "setGlobalLldpInfo");
    }

    @Override
    public Single<GlobalLldpResponse> getGlobalLldpInfo(String deviceId, DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.PR_V1_GETLLDP + deviceId, apiHeader.networkApiHeader(false), null, GlobalLldpResponse.class, "getGlobalLldpInfo");
    }

    /**
     * Reads the reply into SwIpSettingsModel, the same class as getSwIpSettingDetails.
     */
    @Override
    public Single<SwIpSettingsModel> setSwitchIpSettingsApi(DataManager dataManager, String deviceId, JSONObject casJsonObject) {
        return send("POST", "device/v1/switchIpSettings" + "/" + deviceId, apiHeader.networkApiHeader(false), casJsonObject, SwIpSettingsModel.class, "setSwitchIpSettingsApi");
    }

    /**
     * selectedId is the only segment, and createDeviceJO is the body.
     */
    @Override
    public Single<ResponseAPI> addSatellite(JSONObject createDeviceJO, String selectedId) {
        return send("POST", "device/v1/satellite" + "/" + selectedId, apiHeader.networkApiHeader(false), createDeviceJO, ResponseAPI.class, "addSatellite");
    }

    /**
     * Uses keyApiHeader on a fixed constant path.
     */
    @Override
    public Single<FetchLicenseAgreementApiResponse> getOpenSourceLicenseAndTCApiRequest() {
        return send("GET", JSON_APIkeyHelper.FETCH_LATEST_LICENSE_AGREEMENT_API, apiHeader.keyApiHeader(), null, FetchLicenseAgreementApiResponse.class, "getOpenSourceLicenseAndTCApiRequest");
    }

    /**
     * PUT on configBackup/deviceId/backupName, while createConfigBackup POSTs to
     * configBackup/deviceId/type.
     */
    @Override
    public Single<ResponseAPI> updateConfigBackup(String deviceId, JSONObject backupjson, String backupName, DataManager dataManager) {
        return send("PUT", "device/v1/configBackup" + "/" + deviceId + "/" + backupName, apiHeader.networkApiHeader(false), backupjson, ResponseAPI.class, "updateConfigBackup");
    }

    /**
     * serialNumber, then mCloudFullSubId.
     */
    @Override
    public Single<ConfigBackupModel> getConfigBackupList(String serialNumber, String mCloudFullSubId, DataManager dataManager) {
        return send("GET", "device/v1/configBackupList" + "/" + serialNumber + "/" + mCloudFullSubId, apiHeader.networkApiHeader(false), null, ConfigBackupModel.class, "getConfigBackupList");
    }

    /**
     * DELETE with no body on configBackup, plus model and cloudFullSubId.
     */
    @Override
    public Single<ResponseAPI> deleteConfigBackup(String model, String cloudFullSubId, DataManager dataManager) {
        return send("DELETE", "device/v1/configBackup" + "/" + model + "/" + cloudFullSubId, apiHeader.networkApiHeader(false), null, ResponseAPI.class, "deleteConfigBackup");
    }

    /**
     * model is the only segment.
     */
    @Override
    public Single<BackupProgressModel> getConfigBackupProgress(String model) {
        return send("GET", "device/v1/configBackupProgress" + "/" + model, apiHeader.networkApiHeader(false), null, BackupProgressModel.class, "getConfigBackupProgress");
    }

    /**
     * deviceId, portID, then isOrbiSwitch written as true or false.
     */
    @Override
    public Single<PortConfigModel> setPortConfig(String deviceId, JSONObject portConfigReq, String portID, boolean isOrbiSwitch, DataManager dataManager) {
        return send("POST", "device/v1/portConfig" + "/" + deviceId + "/" + portID + "/" + isOrbiSwitch, apiHeader.networkApiHeader(false), portConfigReq, PortConfigModel.class, "setPortConfig");
    }

    /**
     * Four segments, the last a boolean; a monitoring path rather than device/v1.
     */
    @Override
    public Single<PortConfigModel> getPortConfigStatus(String deviceId, String s, String portID, boolean isOrbiSwitch, DataManager dataManager) {
        return send("GET", "monitoring/v1/portConfigStatus" + "/" + deviceId + "/" + s + "/" + portID + "/" + isOrbiSwitch, apiHeader.networkApiHeader(false), null, PortConfigModel.class, "getPortConfigStatus");
    }

    /**
     * switchPortJson is the body, and the reply is read into SetPortConfigResponse, not
     * setPortConfig's PortConfigModel.
     */
    @Override
    public Single<SetPortConfigResponse> setGroupPortConfigAPI(DataManager dataManager, JSONObject switchPortJson, String groupId) {
        return send("POST", "device/v1/groupPortConfig" + groupId, apiHeader.networkApiHeader(false), switchPortJson, SetPortConfigResponse.class, "setGroupPortConfigAPI");
    }

    /**
     * Keyed by the current network ID.
     */
    @Override
    public Single<CommonPostApiResponse> setEmailNotificationSettings(DataManager dataManager, JSONObject emailNotificationJson) {
        return send("POST", "notification/v1/emailNotificationSettings" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), emailNotificationJson, CommonPostApiResponse.class, "setEmailNotificationSettings");
    }

    /**
     * A deletion done by POST with a Gson body; the constant is joined directly to the network ID.
     */
    @Override
    public Single<DeleteNotificationApiResponse> deleteNotification(DataManager dataManager, DeleteNotificationRequest mDeleteNotificationRequest) throws JSONException {
        return send("POST", JSON_APIkeyHelper.DELETE_DEVICE_NOTIFICATIONS + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), mDeleteNotificationRequest, DeleteNotificationApiResponse.class, "deleteNotification");
    }

    /**
     * deviceId is the only segment.
     */
    @Override
    public Single<ApIpSettingsModel> getApIpSettingDetails(DataManager dataManager, String deviceId) {
        return send("GET", "device/v1/apIpSettingDetails" + "/" + deviceId, apiHeader.networkApiHeader(false), null, ApIpSettingsModel.class, "getApIpSettingDetails");
    }

    /**
     * The constant is joined directly to deviceId.
     */
    @Override
    public Single<CommonPostApiResponse> callSetIpSecLinkConnectionApi(DataManager dataManager, String deviceId, JSONObject ipSecLinkReq) {
        return send("POST", JSON_APIkeyHelper.PR_V2_IPSEC_LINK + deviceId, apiHeader.networkApiHeader(false), ipSecLinkReq, CommonPostApiResponse.class, "callSetIpSecLinkConnectionApi");
    }

    /**
     * Keyed by the current network ID.
     */
    @Override
    public Single<CommonPostApiResponse> setLocationSettings(DataManager dataManager, JSONObject jsonObject) {
        return send("POST", "network/v1/locationSettings" + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), jsonObject, CommonPostApiResponse.class, "setLocationSettings");
    }

    /**
     * networkId, configStatus, then ssidBand.
     */
    @Override
    public Single<NetworkWizardGetResponseModel> getNetworkConfigurations(String networkId, String configStatus, String ssidBand) {
        return send("GET", "network/v1/networkConfigurations" + "/" + networkId + "/" + configStatus + "/" + ssidBand, apiHeader.networkApiHeader(false), null, NetworkWizardGetResponseModel.class, "getNetworkConfigurations");
    }

    /**
     * The V2 device-info constant is joined directly to deviceId.
     */
    @Override
    public Single<APDashboardModel> getAPDashboardResponse(String deviceId, DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.DEVICE_V2_DEVICE_INFO + deviceId, apiHeader.networkApiHeader(false), null, APDashboardModel.class, "getAPDashboardResponse");
    }

    /**
     * deviceId is the only segment.
     */
    @Override
    public Single<APStatisticsModel> getAPStatistics(DataManager dataManager, String deviceId) {
        return send("GET", "monitoring/v1/aPStatistics" + "/" + deviceId, apiHeader.networkApiHeader(false), null, APStatisticsModel.class, "getAPStatistics");
    }

    /**
     * serialNumber is the whole path: a value starting with http is the full URL, and anything
     * else is appended to the web service base. It uses the network header, not the bridge token
     * header.
     */
    @Override
    public Single<CommonPostApiResponse> callResetApi(String serialNumber, JSONObject jsonObject) {
        return send("POST", serialNumber, apiHeader.networkApiHeader(false), jsonObject, CommonPostApiResponse.class, "callResetApi");
    }

    /**
     * Bridge-local POST of system/apply with no body, so {} is sent.
     */
    @Override
    public Single<UpdateSSIDPasswordResponseModel> sysApplyApi(String serialNumber) {
        return send("POST", serialNumber + "system/apply", apiHeader.tokenAirbridgeHeader(), null, UpdateSSIDPasswordResponseModel.class, "sysApplyApi");
    }

    /**
     * A PUT despite the Post in the name, to wireless/ssid_password under the base passed in.
     */
    @Override
    public Single<UpdateSSIDPasswordResponseModel> updateSsidPasswordPostApi(JSONObject jsonObject, String serialNumber) {
        return send("PUT", serialNumber + "wireless/ssid_password", apiHeader.tokenAirbridgeHeader(), jsonObject, UpdateSSIDPasswordResponseModel.class, "updateSsidPasswordPostApi");
    }

    /**
     * Bridge-local PUT of system/password.
     */
    @Override
    public Single<UpdateDevicePasswordResponse> updateDevicePasswordApi(JSONObject jsonObject, String serialNumber) {
        return send("PUT", serialNumber + "system/password", apiHeader.tokenAirbridgeHeader(), jsonObject, UpdateDevicePasswordResponse.class, "updateDevicePasswordApi");
    }

    /**
     * The GET uses advanceMeshConfigs, while setAdvMeshConfigs posts to advMeshConfigs.
     */
    @Override
    public Single<AdvanceMeshConfigResponse> getAdvanceMeshConfigs(String parentDeviceId, DataManager dataManager) {
        return send("GET", "network/v1/advanceMeshConfigs" + "/" + dataManager.getNetworkID() + "/" + parentDeviceId, apiHeader.networkApiHeader(false), null, AdvanceMeshConfigResponse.class, "getAdvanceMeshConfigs");
    }

    @Override
    public Single<ResponseAPI> setAdvMeshConfigs(String parentDeviceId, JSONObject jsonObject, DataManager dataManager) {
        return send("POST", "network/v1/advMeshConfigs" + "/" + dataManager.getNetworkID() + "/" + parentDeviceId, apiHeader.networkApiHeader(false), jsonObject, ResponseAPI.class, "setAdvMeshConfigs");
    }

    /**
     * SATELLITES_ACCOUNT + "/" + serialNumber; getNetworkSatellitesLiveStatus reads the same class
     * from a network constant.
     */
    @Override
    public Single<SatellitesLiveStatusResponse> getSatellitesLiveStatus(DataManager dataManager, String serialNumber) {
        return send("GET", JSON_APIkeyHelper.SATELLITES_ACCOUNT + "/" + serialNumber, apiHeader.networkApiHeader(false), null, SatellitesLiveStatusResponse.class, "getSatellitesLiveStatus");
    }

    /**
     * POST {} to constant + network ID + "/" + parentDeviceId, while getFastRoamingEnableApi uses
     * the constant and network ID alone.
     */
    @Override
    public Single<FastRoamingEnableApiResponse> enableConfigureFastRoamingApi(String parentDeviceId, DataManager dataManager) {
        return send("POST", JSON_APIkeyHelper.NETWORK_V1_FAST_ROAMING_API + dataManager.getNetworkID() + "/" + parentDeviceId, apiHeader.networkApiHeader(false), null, FastRoamingEnableApiResponse.class, "enableConfigureFastRoamingApi");
    }

    @Override
    public Single<FastRoamingEnableApiResponse> getFastRoamingEnableApi(DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.NETWORK_V1_FAST_ROAMING_API + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, FastRoamingEnableApiResponse.class, "getFastRoamingEnableApi");
    }

    /**
     * Same URL as updateMultitoUnicastStatus, read with GET.
     */
    @Override
    public Single<GetMulticastToUnicastResponse> getMultiToUnicastStatus(String networkId, String parentDeviceId) {
        return send("GET", JSON_APIkeyHelper.MULTICAST_TO_UNICAST + "/" + networkId + "/" + parentDeviceId, apiHeader.networkApiHeader(false), null, GetMulticastToUnicastResponse.class, "getMultiToUnicastStatus");
    }

    /**
     * Current network ID, then networkId; the GET below reads the same pair from a different path.
     */
    @Override
    public Single<ResponseAPI> setManageNotificationAdvConfig(DataManager dataManager, JSONObject jsonObject, String networkId) {
        return send("POST", "notification/v1/manageNotificationAdvConfig" + "/" + dataManager.getNetworkID() + "/" + networkId, apiHeader.networkApiHeader(false), jsonObject, ResponseAPI.class, "setManageNotificationAdvConfig");
    }

    @Override
    public Single<ManageNotifAdvModel> getManageNotificationConfig(DataManager dataManager, String networkId) {
        return send("GET", "notification/v1/manageNotificationConfig" + "/" + dataManager.getNetworkID() + "/" + networkId, apiHeader.networkApiHeader(false), null, ManageNotifAdvModel.class, "getManageNotificationConfig");
    }

    /**
     * A fixed path, with the devices to manage in jsonObject.
     */
    @Override
    public Single<ManageWithInsightApiModel> manageWithInsightApi(DataManager dataManager, JSONObject jsonObject) {
        return send("POST", "device/v1/manageWithInsight", apiHeader.networkApiHeader(false), jsonObject, ManageWithInsightApiModel.class, "manageWithInsightApi");
    }

    /**
     * isOrbiOneClickRRM is a boxed Boolean, so null is written as "null".
     */
    @Override
    public Single<AutoRrmOptimiseResponse> optimiseNowApiCall(DataManager dataManager, JSONObject jsonObject, Boolean isOrbiOneClickRRM) {
        return send("POST", "device/v1/optimiseNowApiCall" + "/" + isOrbiOneClickRRM, apiHeader.networkApiHeader(false), jsonObject, AutoRrmOptimiseResponse.class, "optimiseNowApiCall");
    }

    /**
     * A fixed path with no IDs.
     */
    @Override
    public Single<ApDeviceListModel> getAPDeviceList(DataManager dataManager) {
        return send("GET", "device/v1/aPDeviceList", apiHeader.networkApiHeader(false), null, ApDeviceListModel.class, "getAPDeviceList");
    }

    /**
     * Network ID, then deviceId.
     */
    @Override
    public Single<VlanConfigModel> getVlanConfigurations(DataManager dataManager, String deviceId) {
        return send("GET", "network/v1/vlanConfigurations" + "/" + dataManager.getNetworkID() + "/" + deviceId, apiHeader.networkApiHeader(false), null, VlanConfigModel.class, "getVlanConfigurations");
    }

    /**
     * raw is appended as one segment exactly as given; nothing here encodes it.
     */
    @Override
    public Single<AdWirelessSettingResponse> getAdvanceWirelessSettings(String raw) {
        return send("GET", "network/v1/advanceWirelessSettings" + "/" + raw, apiHeader.networkApiHeader(false), null, AdWirelessSettingResponse.class, "getAdvanceWirelessSettings");
    }

    /**
     * Same URL as getAdvanceWirelessSettings, with jsonObject as the body.
     */
    @Override
    public Single<AdRfSettingPostResponse> postAdvanceWirelessSettings(String raw, JSONObject jsonObject) {
        return send("POST", "network/v1/advanceWirelessSettings" + "/" + raw, apiHeader.networkApiHeader(false), jsonObject, AdRfSettingPostResponse.class, "postAdvanceWirelessSettings");
    }

    /**
     * serialNumber, then prefix.
     */
    @Override
    public Single<ABPrefixValidationResponse> callGetABPrefixValidation(DataManager dataManager, String serialNumber, String prefix) {
        return send("GET", "airBridge/v1/getABPrefixValidation" + "/" + serialNumber + "/" + prefix, apiHeader.networkApiHeader(false), null, ABPrefixValidationResponse.class, "callGetABPrefixValidation");
    }

    /**
     * Bridge-local POST to tools/ping; getPingTestResult reads tools/ping_result from the same
     * base.
     */
    @Override
    public Single<PingTestResponseModel> postPingTestIp(String serialNumber, JSONObject jsonObject) {
        return send("POST", serialNumber + "tools/ping", apiHeader.tokenAirbridgeHeader(), jsonObject, PingTestResponseModel.class, "postPingTestIp");
    }

    @Override
    public Single<PingTestResponseModel> getPingTestResult(String serialNumber) {
        return send("GET", serialNumber + "tools/ping_result", apiHeader.tokenAirbridgeHeader(), null, PingTestResponseModel.class, "getPingTestResult");
    }

    /**
     * networkId, then deviceId.
     */
    @Override
    public Single<ResponseAPI> blockOrbiMac(String networkId, String deviceId, JSONObject jsonObject) {
        return send("POST", "device/v1/blockOrbiMac" + "/" + networkId + "/" + deviceId, apiHeader.networkApiHeader(false), jsonObject, ResponseAPI.class, "blockOrbiMac");
    }

    /**
     * Bridge-local GET of wireless/alignment.
     */
    @Override
    public Single<AntennaAlignmentResponseModel> getAntennaAlignmentApi(boolean isWifi2, boolean isSingleDevice, String serialNumber) {
        return send("GET", serialNumber + "wireless/alignment", apiHeader.tokenAirbridgeHeader(), null, AntennaAlignmentResponseModel.class, "getAntennaAlignmentApi");
    }

    /**
     * group serves as the base URL for wireless/ssid.
     */
    @Override
    public Single<AirBridgeSsidResponseModel> getAirBridgeSsidName(boolean isWifi2, boolean isSingleDevice, String group) {
        return send("GET", group + "wireless/ssid", apiHeader.tokenAirbridgeHeader(), null, AirBridgeSsidResponseModel.class, "getAirBridgeSsidName");
    }

    /**
     * Bridge-local POST of system/mode.
     */
    @Override
    public Single<DeviceConfigurationResponseModel> postDeviceMode(String serialNumber, JSONObject jsonObject) {
        return send("POST", serialNumber + "system/mode", apiHeader.tokenAirbridgeHeader(), jsonObject, DeviceConfigurationResponseModel.class, "postDeviceMode");
    }

    /**
     * A cloud PUT with model, then serialNumber.
     */
    @Override
    public Single<AirBridgeDeviceConfigResponse> updateAirBridgeDeviceConfig(String model, JSONObject jsonObject, String serialNumber) {
        return send("PUT", "airBridge/v1/airBridgeDeviceConfig" + "/" + model + "/" + serialNumber, apiHeader.networkApiHeader(false), jsonObject, AirBridgeDeviceConfigResponse.class, "updateAirBridgeDeviceConfig");
    }

    /**
     * The only call that uses postAbDeviceConfigHeader instead of tokenAirbridgeHeader;
     * getDeviceConfigurationsApi reads the same wireless/config.
     */
    @Override
    public Single<DeviceConfigurationResponseModel> postAbDevieConfigurations(JSONObject configJsonObject, String serialNumber) {
        return send("POST", serialNumber + "wireless/config", apiHeader.postAbDeviceConfigHeader(), configJsonObject, DeviceConfigurationResponseModel.class, "postAbDevieConfigurations");
    }

    @Override
    public Single<DeviceConfigurationResponseModel> getDeviceConfigurationsApi(String serialNumber) {
        return send("GET", serialNumber + "wireless/config", apiHeader.tokenAirbridgeHeader(), null, DeviceConfigurationResponseModel.class, "getDeviceConfigurationsApi");
    }

    /**
     * Writes system/name, while callGetDeviceNameApi reads system/info.
     */
    @Override
    public Single<AirBridgeDeviceResponseModel> postDeviceName(String serialNumber, JSONObject jsonObject) {
        return send("POST", serialNumber + "system/name", apiHeader.tokenAirbridgeHeader(), jsonObject, AirBridgeDeviceResponseModel.class, "postDeviceName");
    }

    /**
     * postManagementSsidDetails and callGetSsidNameApi share wireless/management_ssid under the
     * base passed in.
     */
    @Override
    public Single<SsidDetailsResponse> postManagementSsidDetails(JSONObject jsonObject, String serialNumber) {
        return send("POST", serialNumber + "wireless/management_ssid", apiHeader.tokenAirbridgeHeader(), jsonObject, SsidDetailsResponse.class, "postManagementSsidDetails");
    }

    @Override
    public Single<SsidDetailsResponse> callGetSsidNameApi(String serialNumber) {
        return send("GET", serialNumber + "wireless/management_ssid", apiHeader.tokenAirbridgeHeader(), null, SsidDetailsResponse.class, "callGetSsidNameApi");
    }

    /**
     * A cloud POST whose reply is a raw JSONObject.
     */
    @Override
    public Single<JSONObject> addAirBridgeDevice(DataManager dataManager, JSONObject jsonObject) {
        return send("POST", "airBridge/v1/airBridgeDevice", apiHeader.networkApiHeader(false), jsonObject, JSONObject.class, "addAirBridgeDevice");
    }

    /**
     * DhcpLanIPPostRequest goes through Gson; there is no position segment, unlike
     * postDHCPLanIpSetting.
     */
    @Override
    public Single<CommonPostApiResponse> addNewDHCPLanIpSetting(DataManager dataManager, String deviceId, DhcpLanIPPostRequest request) throws JSONException {
        return send("POST", "device/v1/newDHCPLanIpSetting" + "/" + deviceId, apiHeader.networkApiHeader(false), request, CommonPostApiResponse.class, "addNewDHCPLanIpSetting");
    }

    /**
     * aclSettings goes through Gson, and the reply is a raw JSONObject.
     */
    @Override
    public Single<JSONObject> addWiredIPAclDevices(DataManager dataManager, String deviceId, AclSettingsPojo aclSettings) throws JSONException {
        return send("POST", "device/v1/wiredIPAclDevices" + "/" + deviceId, apiHeader.networkApiHeader(false), aclSettings, JSONObject.class, "addWiredIPAclDevices");
    }

    /**
     * createLagApi POSTs and updateLagApi PUTs to device/v1/lag, while deleteLagApi adds lagId.
     */
    @Override
    public Single<LagResponseModel> createLagApi(DataManager dataManager, JSONObject jsonObject) {
        return send("POST", "device/v1/lag", apiHeader.networkApiHeader(false), jsonObject, LagResponseModel.class, "createLagApi");
    }

    /**
     * position is written as a number, so 0 gives .../d/0; postDHCPLanIpSetting uses the same URL
     * with POST.
     */
    @Override
    public Single<CommonPostApiResponse> deleteDHCPLanIpSetting(DataManager dataManager, String deviceId, DhcpLanIPPostRequest request, int position) throws JSONException {
        return send("DELETE", "device/v1/dHCPLanIpSetting" + "/" + deviceId + "/" + position, apiHeader.networkApiHeader(false), request, CommonPostApiResponse.class, "deleteDHCPLanIpSetting");
    }

    @Override
    public Single<LagResponseModel> deleteLagApi(DataManager dataManager, JSONObject jsonObject, String lagId) {
        return send("DELETE", "device/v1/lag" + "/" + lagId, apiHeader.networkApiHeader(false), jsonObject, LagResponseModel.class, "deleteLagApi");
    }

    /**
     * A deletion done by POST with a JSONArray body sent as its text.
     */
    @Override
    public Single<CommonPostApiResponse> deleteStaticIpReservation(String deviceId, DataManager dataManager, JSONArray jsonArray) {
        return send("POST", JSON_APIkeyHelper.PR_V2_DELETE_IP_RESERVATION + deviceId, apiHeader.networkApiHeader(false), jsonArray, CommonPostApiResponse.class, "deleteStaticIpReservation");
    }

    /**
     * DELETE with no body; the reply is read into the list class VPNUsersListModel.
     */
    @Override
    public Single<VPNUsersListModel> deleteVPNUsers(DataManager dataManager, String userId) {
        return send("DELETE", "pr/v1/vPNUsers" + "/" + userId, apiHeader.networkApiHeader(false), null, VPNUsersListModel.class, "deleteVPNUsers");
    }

    /**
     * accountId is the only segment.
     */
    @Override
    public Single<MUBAccountStatusModel> fetchMubAccountStatus(String accountId) {
        return send("GET", "user/v1/mubAccountStatus" + "/" + accountId, apiHeader.networkApiHeader(false), null, MUBAccountStatusModel.class, "fetchMubAccountStatus");
    }

    /**
     * deviceId, then networkId.
     */
    @Override
    public Single<AdvanceRateDetailsModel> getAdRateDetails(String deviceId, String networkId) {
        return send("GET", "device/v1/adRateDetails" + "/" + deviceId + "/" + networkId, apiHeader.networkApiHeader(false), null, AdvanceRateDetailsModel.class, "getAdRateDetails");
    }

    /**
     * A cloud POST whose reply is read into BrRebootResponse, like setDeviceReboot.
     */
    @Override
    public Single<BrRebootResponse> getAirBridgeReboot(String serialNumber, JSONObject jsonObject, DataManager dataManager) {
        return send("POST", "airBridge/v1/airBridgeReboot" + "/" + serialNumber, apiHeader.networkApiHeader(false), jsonObject, BrRebootResponse.class, "getAirBridgeReboot");
    }

    /**
     * deviceId is the only segment.
     */
    @Override
    public Single<BRInfoGetResponse> getBrDashboard(DataManager dataManager, String deviceId) {
        return send("GET", "br/v1/brDashboard" + "/" + deviceId, apiHeader.networkApiHeader(false), null, BRInfoGetResponse.class, "getBrDashboard");
    }

    /**
     * isNetworkLevel, written as true or false, is the only segment.
     */
    @Override
    public Single<HealthBrTrafficNetworkModel> getBrHealthTrafficDetails(boolean isNetworkLevel, DataManager dataManager) {
        return send("GET", "br/v1/brHealthTrafficDetails" + "/" + isNetworkLevel, apiHeader.networkApiHeader(false), null, HealthBrTrafficNetworkModel.class, "getBrHealthTrafficDetails");
    }

    @Override
    public Single<BrStatisticsModel> getBrStatistics(DataManager dataManager, String deviceId) {
        return send("GET", "br/v1/brStatistics" + "/" + deviceId, apiHeader.networkApiHeader(false), null, BrStatisticsModel.class, "getBrStatistics");
    }

    /**
     * The method takes isNetworkLevel before deviceId, but the URL puts deviceId first.
     */
    @Override
    public Single<BrTrafficModel> getBrTrafficDetails(DataManager dataManager, boolean isNetworkLevel, String deviceId) {
        return send("GET", JSON_APIkeyHelper.ROUTER_V2_DEVICE_LEVEL_TRAFFIC_DATA + deviceId + "/" + isNetworkLevel, apiHeader.networkApiHeader(false), null, BrTrafficModel.class, "getBrTrafficDetails");
    }

    /**
     * Six segments: network ID, modelName, filter, fromDate, toDate, deviceId; jsonObject is the
     * POST body.
     */
    @Override
    public Single<ClientListModel> getClientsList(DataManager dataManager, String modelName, String filter, String fromDate, String toDate, JSONObject jsonObject, String deviceId) {
        return send("POST", "client/v1/clientsList" + "/" + dataManager.getNetworkID() + "/" + modelName + "/" + filter + "/" + fromDate + "/" + toDate + "/" + deviceId, apiHeader.networkApiHeader(false), jsonObject, ClientListModel.class, "getClientsList");
    }

    /**
     * filter, networkId, deviceId, then isNetworkLevel as true or false.
     */
    @Override
    public Single<ClientResponseForAddRes> getClientsListAPIForAddRes(String filter, String networkId, String deviceId, boolean isNetworkLevel) {
        return send("GET", "client/v1/clientsListAPIForAddRes" + "/" + filter + "/" + networkId + "/" + deviceId + "/" + isNetworkLevel, apiHeader.networkApiHeader(false), null, ClientResponseForAddRes.class, "getClientsListAPIForAddRes");
    }

    /**
     * Network ID, filter, then deviceId.
     */
    @Override
    public Single<HealthWiFiTrafficNetworkDetailsModel> getClientsTrafficDetails(DataManager dataManager, String filter, String deviceId) {
        return send("GET", "client/v1/clientsTrafficDetails" + "/" + dataManager.getNetworkID() + "/" + filter + "/" + deviceId, apiHeader.networkApiHeader(false), null, HealthWiFiTrafficNetworkDetailsModel.class, "getClientsTrafficDetails");
    }

    /**
     * hostName is the only segment.
     */
    @Override
    public Single<DNSLookupResponse> getDNSLookupResponse(DataManager dataManager, String hostName) {
        return send("GET", "monitoring/v1/dNSLookupResponse" + "/" + hostName, apiHeader.networkApiHeader(false), null, DNSLookupResponse.class, "getDNSLookupResponse");
    }

    /**
     * accountId, then model.
     */
    @Override
    public Single<DeviceCreditApiResponse> getDeviceCredits(String accountId, String model) {
        return send("GET", "user/v1/deviceCredits" + "/" + accountId + "/" + model, apiHeader.networkApiHeader(false), null, DeviceCreditApiResponse.class, "getDeviceCredits");
    }

    /**
     * A POST keyed by serialNumber, read into the same class as getPrefixSupported.
     */
    @Override
    public Single<DeviceTypeApiResponse> getDeviceType(String serialNumber, JSONObject jsonObject) {
        return send("POST", "device/v1/deviceType" + "/" + serialNumber, apiHeader.networkApiHeader(false), jsonObject, DeviceTypeApiResponse.class, "getDeviceType");
    }

    /**
     * Three segments: deviceModel, oldDeviceId, newDeviceId.
     */
    @Override
    public Single<FwCompatibilityModel> getFwCompatibility(String deviceModel, String oldDeviceId, String newDeviceId, DataManager dataManager) {
        return send("GET", "device/v1/fwCompatibility" + "/" + deviceModel + "/" + oldDeviceId + "/" + newDeviceId, apiHeader.networkApiHeader(false), null, FwCompatibilityModel.class, "getFwCompatibility");
    }

    /**
     * A "/" is added between SATELLITES_NETWORK and the network ID.
     */
    @Override
    public Single<SatellitesLiveStatusResponse> getNetworkSatellitesLiveStatus(DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.SATELLITES_NETWORK + "/" + dataManager.getNetworkID(), apiHeader.networkApiHeader(false), null, SatellitesLiveStatusResponse.class, "getNetworkSatellitesLiveStatus");
    }

    @Override
    public Single<ConnectivityStatusApiResponse> getPrConnectivityStatus(String deviceId, DataManager dataManager) {
        return send("GET", JSON_APIkeyHelper.PR_V1_CONNECIVITY_STATUS + deviceId, apiHeader.networkApiHeader(false), null, ConnectivityStatusApiResponse.class, "getPrConnectivityStatus");
    }

    /**
     * A fixed path with no IDs.
     */
    @Override
    public Single<VPNUsersListModel> getVPNUsersList(DataManager dataManager) {
        return send("GET", "pr/v1/vPNUsersList", apiHeader.networkApiHeader(false), null, VPNUsersListModel.class, "getVPNUsersList");
    }

    /**
     * userId, then isNetworkLevel as true or false.
     */
    @Override
    public Single<VPNUserHistoryModel> getVpnUserHistory(DataManager dataManager, String userId, boolean isNetworkLevel) {
        return send("GET", "pr/v1/vpnUserHistory" + "/" + userId + "/" + isNetworkLevel, apiHeader.networkApiHeader(false), null, VPNUserHistoryModel.class, "getVpnUserHistory");
    }

    /**
     * Same URL as deleteDHCPLanIpSetting; the request goes through Gson.
     */
    @Override
    public Single<CommonPostApiResponse> postDHCPLanIpSetting(DataManager dataManager, String deviceId, DhcpLanIPPostRequest request, int position) throws JSONException {
        return send("POST", "device/v1/dHCPLanIpSetting" + "/" + deviceId + "/" + position, apiHeader.networkApiHeader(false), request, CommonPostApiResponse.class, "postDHCPLanIpSetting");
    }

    /**
     * Current network ID, then deviceId.
     */
    @Override
    public Single<CommonPostApiResponse> postDynamicRoute(JSONObject jsonObject, String deviceId, DataManager dataManager) {
        return send("POST", "network/v1/dynamicRoute" + "/" + dataManager.getNetworkID() + "/" + deviceId, apiHeader.networkApiHeader(false), jsonObject, CommonPostApiResponse.class, "postDynamicRoute");
    }

    /**
     * PUT with tokenApiHeader; USER_V1 is joined directly to "deviceToken". The
     * UpdateFCMTokenRequest goes through Gson.
     */
    @Override
    public Single<ResponseAPI> putFCMDeviceToken(UpdateFCMTokenRequest updateFCMTokenRequest) throws JSONException {
        return send("PUT", JSON_APIkeyHelper.USER_V1 + "deviceToken", apiHeader.tokenApiHeader(), updateFCMTokenRequest, ResponseAPI.class, "putFCMDeviceToken");
    }

    /**
     * No body, so {} is posted; both the current network ID and networkId are in the path.
     */
    @Override
    public Single<ResponseAPI> sendNetworkConfigEmailAPI(DataManager dataManager, String networkId) {
        return send("POST", "network/v1/sendNetworkConfigEmail" + "/" + dataManager.getNetworkID() + "/" + networkId, apiHeader.networkApiHeader(false), null, ResponseAPI.class, "sendNetworkConfigEmailAPI");
    }

    /**
     * Four segments: network ID, deviceId, vlanId, and the boolean as true or false.
     */
    @Override
    public Single<VlanMembershipSetApiResponse> setVlanMembership(DataManager dataManager, String deviceId, String vlanId, JSONObject jsonObject, boolean isOverhaulingObject) {
        return send("POST", "network/v1/vlanMembership" + "/" + dataManager.getNetworkID() + "/" + deviceId + "/" + vlanId + "/" + isOverhaulingObject, apiHeader.networkApiHeader(false), jsonObject, VlanMembershipSetApiResponse.class, "setVlanMembership");
    }

    /**
     * A fixed path; the host to look up is in jsonObject.
     */
    @Override
    public Single<TriggerTroubleshootResponse> triggerDNSLookup(JSONObject jsonObject, DataManager dataManager) {
        return send("POST", "monitoring/v1/triggerDNSLookup", apiHeader.networkApiHeader(false), jsonObject, TriggerTroubleshootResponse.class, "triggerDNSLookup");
    }

    /**
     * PUT on the same path that createLagApi posts to.
     */
    @Override
    public Single<LagResponseModel> updateLagApi(DataManager dataManager, JSONObject jsonObject) {
        return send("PUT", "device/v1/lag", apiHeader.networkApiHeader(false), jsonObject, LagResponseModel.class, "updateLagApi");
    }
}
