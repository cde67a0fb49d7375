/*
 * Static helpers that turn app-side model objects and plain values into request bodies and request
 * descriptors for the device and cloud APIs. Most methods build nested org.json objects key by
 * key. Some fill typed request beans through their setters. The rest assemble a URL from the API
 * base constant, session values and path segments, then hand it to the request builder with
 * numeric method and header codes. The methods share no mutable state, and each call creates its
 * own top-level objects. Some methods catch JSONException and return the object built so far,
 * while others declare it to the caller.
 */
package com.android.netgeargenie.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDeviceToVpnRequest;
import com.android.netgeargenie.connectedclientslist.ClientListModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.BrEditNameRequest;
import com.android.netgeargenie.data.model.api.BrRebootRequest;
import com.android.netgeargenie.data.model.api.DhcpLanIPPostRequest;
import com.android.netgeargenie.data.model.api.IcLoginApiRequest;
import com.android.netgeargenie.data.model.api.LogoutApiRequest;
import com.android.netgeargenie.data.model.api.UpdateFCMTokenRequest;
import com.android.netgeargenie.data.model.api.WanIpApiRequest;
import com.android.netgeargenie.models.ACLModel;
import com.android.netgeargenie.models.AclSettingsPojo;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.IPAclModel;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.models.ProductInformationModel;
import com.android.netgeargenie.notifications.DeleteNotificationRequest;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetworkRequest;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeRequest;
import com.android.netgeargenie.orbipro.setupsecurityquestions.SecurityQuesAnsRequest;
import com.android.netgeargenie.portconfig.PortConfigListDataModel;
import com.android.netgeargenie.pr.GlobalLldpResponse;
import com.android.netgeargenie.pr.PrDualWanResponseModel;
import com.android.netgeargenie.pr.prwanipsettings.PrWanIpApiResponse;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.ssid.SsidRequestModel;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelectionModel;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields beyond the log tag and is used only through static methods. In the org.json
 * builders, put with a null value drops the key, so a getter that returns null leaves that key out
 * of the payload instead of writing a JSON null.
 */
public class APIRequestUtils {

    /**
     * Tag passed to the logging helper by most methods that log; the WAN builder and the IP ACL
     * removal builder log with an empty tag instead.
     */
    private static final String logTag = APIRequestUtils.class.getSimpleName();

    /**
     * Serialises one or two WAN IP settings into {"deviceIpSettings":[...]}. The first entry comes
     * from the first argument, and the second is added only when the second argument is non-null.
     * If the first argument is null nothing is built and an empty object is returned, even when
     * the second argument is set.
     */
    public static JSONObject createRequestWanSetJson(PrWanIpApiResponse.Details.DeviceIpSetting deviceIpSettings, PrWanIpApiResponse.Details.DeviceIpSetting deviceIpSettings1) {

        JSONObject ipSetting = new JSONObject();
        JSONObject ipSettingWan2 = new JSONObject();
        JSONObject dhcpOptions = new JSONObject();
        JSONObject pppeOptions = new JSONObject();
        JSONObject dhcpOptions1 = new JSONObject();
        JSONObject pppeOptions1 = new JSONObject();
        JSONObject request = new JSONObject();
        JSONArray dns = new JSONArray();
        JSONArray dns1 = new JSONArray();
        JSONArray deviceIpSetting = new JSONArray();
        if (deviceIpSettings != null) {
            try {
                ipSetting.put("wanIdx", deviceIpSettings.getWanIdx());
                ipSetting.put("enabled", deviceIpSettings.getEnabled());
                ipSetting.put("vlanTagging", deviceIpSettings.getVlanTagging());
                ipSetting.put("vlanId", deviceIpSettings.getVlanId());
                ipSetting.put("mtuType", deviceIpSettings.getMtuType());
                ipSetting.put("mtuSize", deviceIpSettings.getMtuSize());
                ipSetting.put("macType", deviceIpSettings.getMacType());
                ipSetting.put("macAddr", deviceIpSettings.getMacAddr());
                ipSetting.put("ipv4Type", deviceIpSettings.getIpv4Type());
                ipSetting.put("ipAddr", deviceIpSettings.getIpAddr());
                ipSetting.put("netmask", deviceIpSettings.getNetmask());
                ipSetting.put("gateway", deviceIpSettings.getGateway());
                ipSetting.put("dnsType", deviceIpSettings.getDnsType());
                // getDnsAddr must return a non-null list here; its entries are copied in list
                // order into this entry's own dnsAddr array.
                for (int i=0; i<deviceIpSettings.getDnsAddr().size(); i++)
                    dns.put(deviceIpSettings.getDnsAddr().get(i));
                ipSetting.put("dnsAddr", dns);
                if (deviceIpSettings.getDhcpOptions() != null) {
                    dhcpOptions.put("hostName", deviceIpSettings.getDhcpOptions().getHostName());
                    dhcpOptions.put("domainName", deviceIpSettings.getDhcpOptions().getDomainName());
                    dhcpOptions.put("vendorId", deviceIpSettings.getDhcpOptions().getVendorId());
                    dhcpOptions.put("clientId", deviceIpSettings.getDhcpOptions().getClientId());
                }
                // dhcpOptions is always written, as an empty object when the setting has no DHCP
                // options. The pppoe object just below follows the same rule.
                ipSetting.put("dhcpOptions", dhcpOptions);
                if (deviceIpSettings.getPppoe() != null) {
                    pppeOptions.put("userName", deviceIpSettings.getPppoe().getUserName());
                    pppeOptions.put("password", deviceIpSettings.getPppoe().getPassword());
                    pppeOptions.put("serviceName", deviceIpSettings.getPppoe().getServiceName());
                    pppeOptions.put("pppoeIpType", deviceIpSettings.getPppoe().getPppoeIpType());
                    pppeOptions.put("connectionMode", deviceIpSettings.getPppoe().getConnectionMode());
                    pppeOptions.put("connectionStatus", deviceIpSettings.getPppoe().getConnectionStatus());
                }
                ipSetting.put("pppoe", pppeOptions);
                deviceIpSetting.put(ipSetting);

                // The second entry uses its own JSON objects and DNS array, so nothing from the
                // first entry is shared with it or overwritten by it.
                if (deviceIpSettings1 != null) {
                    ipSettingWan2.put("wanIdx", deviceIpSettings1.getWanIdx());
                    ipSettingWan2.put("enabled", deviceIpSettings1.getEnabled());
                    ipSettingWan2.put("vlanTagging", deviceIpSettings1.getVlanTagging());
                    ipSettingWan2.put("vlanId", deviceIpSettings1.getVlanId());
                    ipSettingWan2.put("mtuType", deviceIpSettings1.getMtuType());
                    ipSettingWan2.put("mtuSize", deviceIpSettings1.getMtuSize());
                    ipSettingWan2.put("macType", deviceIpSettings1.getMacType());
                    ipSettingWan2.put("macAddr", deviceIpSettings1.getMacAddr());
                    ipSettingWan2.put("ipv4Type", deviceIpSettings1.getIpv4Type());
                    ipSettingWan2.put("ipAddr", deviceIpSettings1.getIpAddr());
                    ipSettingWan2.put("netmask", deviceIpSettings1.getNetmask());
                    ipSettingWan2.put("gateway", deviceIpSettings1.getGateway());
                    ipSettingWan2.put("dnsType", deviceIpSettings1.getDnsType());
                    for (int i=0; i<deviceIpSettings1.getDnsAddr().size(); i++)
                        dns1.put(deviceIpSettings1.getDnsAddr().get(i));
                    ipSettingWan2.put("dnsAddr", dns1);
                    if (deviceIpSettings1.getDhcpOptions() != null) {
                        dhcpOptions1.put("hostName", deviceIpSettings1.getDhcpOptions().getHostName());
                        dhcpOptions1.put("domainName", deviceIpSettings1.getDhcpOptions().getDomainName());
                        dhcpOptions1.put("vendorId", deviceIpSettings1.getDhcpOptions().getVendorId());
                        dhcpOptions1.put("clientId", deviceIpSettings1.getDhcpOptions().getClientId());
                    }
                    ipSettingWan2.put("dhcpOptions", dhcpOptions1);
                    if (deviceIpSettings1.getPppoe() != null) {
                        pppeOptions1.put("userName", deviceIpSettings1.getPppoe().getUserName());
                        pppeOptions1.put("password", deviceIpSettings1.getPppoe().getPassword());
                        pppeOptions1.put("serviceName", deviceIpSettings1.getPppoe().getServiceName());
                        pppeOptions1.put("pppoeIpType", deviceIpSettings1.getPppoe().getPppoeIpType());
                        pppeOptions1.put("connectionMode", deviceIpSettings1.getPppoe().getConnectionMode());
                        pppeOptions1.put("connectionStatus", deviceIpSettings1.getPppoe().getConnectionStatus());
                    }
                    ipSettingWan2.put("pppoe", pppeOptions1);
                    deviceIpSetting.put(ipSettingWan2);
                }
                // Written last, so a JSONException anywhere above leaves request without this key,
                // and the method logs and returns an empty object.
                request.put("deviceIpSettings", deviceIpSetting);

            } catch (JSONException e) {
                NetgearUtils.showLog("", "print exception : " + e.getMessage());
            }
        }
        return request;
    }

    /**
     * Builds {"wirelessNetwork":{...}} for an SSID from the request model, the VLAN id to use, and
     * whether the target accepts the change flags. JSONException is not caught here and goes to
     * the caller.
     */
    public static JSONObject createRequestJson(SsidRequestModel request, String vlangId, boolean isAddVLANSupported)
            throws JSONException {
        JSONObject jObjectRequestJson = new JSONObject();
        JSONObject jObjectNatMode;
        JSONObject jObjectTimeOut;
        JSONObject jObjectRateLimit;
        JSONObject jObjectEncryption;
        JSONArray jArrayMpskList = new JSONArray();

        JSONObject wirelessNetwork = new JSONObject();
        String password = request.getDevicePassword();

        // security types 0, 8 and 112 send a fixed placeholder password
        if (request.getDeviceSecurity().equalsIgnoreCase("0") ||
                request.getDeviceSecurity().equalsIgnoreCase("8") ||
                request.getDeviceSecurity().equalsIgnoreCase("112")) {
            password = "password1";
        }

        String securitySt = request.getSecuritySt();

        // The VLAN id always comes from the argument, never from the request model.
        String vlanId = vlangId;

        wirelessNetwork.put("ssid", request.getDeviceName());
        wirelessNetwork.put("vlanId", vlanId);
        // enable and broadcastStatus are converted from the model's strings to integers through
        // the shared helper. Most other flags are passed through exactly as the model holds them.
        wirelessNetwork.put("enable", NetgearUtils.convertStringToInt(request.getDeviceEnabled()));
        wirelessNetwork.put("radioBand", request.getDeviceBand());
        // rrmSt is fixed at "0" in every request this method builds.
        wirelessNetwork.put("rrmSt", "0");

        wirelessNetwork.put("redirectStatus", request.getSwitchRedirectUrlStatus());
        wirelessNetwork.put("broadcastStatus", NetgearUtils.convertStringToInt(request.getDeviceBroadcast()));
        wirelessNetwork.put("bandSteeringSt", request.getBandSteering());
        wirelessNetwork.put("mloStatus",request.getMloStatus());
        wirelessNetwork.put("fastRoamingSt", request.getFastRoamingSt());
        wirelessNetwork.put("kvrStatus", request.getKvrStatus());
        wirelessNetwork.put("clientIsoSt", request.getClientIsolation());
        wirelessNetwork.put("dynamicVlanSt", request.getDynamicVlanSt());
        wirelessNetwork.put("accessToApSt", request.getAccessToApSt());

        // The three change flags are sent only when isAddVLANSupported is true; otherwise these
        // keys are absent.
        if (isAddVLANSupported)
        {
            wirelessNetwork.put("bandChanged", request.getBandChanged());
            wirelessNetwork.put("vlanChanged", request.getVlanChanged());
            wirelessNetwork.put("nameChanged", request.getNameChanged());
        }
        jObjectEncryption = new JSONObject();
        jObjectEncryption.put("authentication", request.getDeviceSecurity());
        jObjectEncryption.put("password", password);
        // oweMode is taken from the model only for security type "0"; every other type sends "0".
        // Example: security "8" sends the fixed placeholder password from the step above together
        // with oweMode "0".
        if(request.getDeviceSecurity().equalsIgnoreCase("0"))
            jObjectEncryption.put("oweMode",request.getOweMode());
        else
            jObjectEncryption.put("oweMode","0");
        wirelessNetwork.put("security", jObjectEncryption);


        jObjectRateLimit = new JSONObject();
        jObjectRateLimit.put("enableRateLimit", NetgearUtils.convertStringToInt(request.getDeviceRateLimitStatus()));
        jObjectRateLimit.put("uploadRateLimit", request.getDeviceRateUpload());
        jObjectRateLimit.put("downloadRateLimit", request.getDeviceRateDownload());
        wirelessNetwork.put("rateLimit", jObjectRateLimit);


        jObjectTimeOut = new JSONObject();
        jObjectTimeOut.put("enableCaptivePortal", NetgearUtils.convertStringToInt(request.getDeviceCaptivePortalStatus()));
        // sessionTimeout is sent only outside edit mode, so an edit leaves the timeout out of the
        // captivePortal object and keeps only its enable flag.
        if (!request.isEditMode())
            jObjectTimeOut.put("sessionTimeout", request.getSessionTime());

        // With a rate model present, buildRateSelectionJson uses the band to decide whether ars
        // carries wlan0, wlan1 or both. Without a rate model the ars key is left out.
        if (request.getAdvanceRateSelectionModel() != null) {
            JSONObject ars = buildRateSelectionJson(request.getAdvanceRateSelectionModel(), request.getDeviceBand());
            wirelessNetwork.put("ars", ars);
        }
        wirelessNetwork.put("captivePortal", jObjectTimeOut);
        wirelessNetwork.put("fbCpStatus", request.getFbCpStatus());
        wirelessNetwork.put("securitySt",securitySt);
        wirelessNetwork.put("arsStatus", request.getArsStatus());
        wirelessNetwork.put("isMPSKEnabled", request.getIsMPSKEnabled());
        // getMpskListData must not return null, because isEmpty is called on it first. An empty
        // list is put as the model's own list object. A non-empty list is converted entry by entry
        // into a JSONArray of keyName, passPhrase, vlanId and selected, in list order.
        if (request.getMpskListData().isEmpty()) {
            wirelessNetwork.put("mpskList", request.getMpskListData());
        } else {
            if (request.getMpskListData() != null) {
                if (!request.getMpskListData().isEmpty()) {
                    for (int i = 0; i < request.getMpskListData().size(); i++) {
                        JSONObject jObjectMpskList = new JSONObject();
                        jObjectMpskList.put("keyName", request.getMpskListData().get(i).getKeyName());
                        jObjectMpskList.put("passPhrase", request.getMpskListData().get(i).getPassPhrase());
                        jObjectMpskList.put("vlanId", request.getMpskListData().get(i).getVlanId());
                        jObjectMpskList.put("selected", request.getMpskListData().get(i).getSelected());
                        jArrayMpskList.put(jObjectMpskList);
                    }
                }
            wirelessNetwork.put("mpskList", jArrayMpskList);

            }
        }

        // encryption is added only when the model has a value. The natMode object below is always
        // present and holds whatever DHCP values the model carries.
        if (request.getEncryption() != null)
            wirelessNetwork.put("encryption", request.getEncryption());
        jObjectNatMode = new JSONObject();
        jObjectNatMode.put("status", request.getStatus());
        jObjectNatMode.put("networkAddress", request.getNetworkAddress());
        jObjectNatMode.put("subnet", request.getSubnet());
        jObjectNatMode.put("dns", request.getDns());
        jObjectNatMode.put("leaseTime", request.getLeaseTime());
        wirelessNetwork.put("natMode", jObjectNatMode);
        wirelessNetwork.put("vlanType", request.getVlanType());
        jObjectRequestJson.put("wirelessNetwork", wirelessNetwork);
        return jObjectRequestJson;
    }

    /**
     * Builds {"vlan":{...}} and derives vlanType from qosConfig. Any exception is caught and
     * logged, including a null qosConfig reaching equalsIgnoreCase. Because "vlan" is put last,
     * the returned object is then empty.
     */
    public static JSONObject addVlanJsonRequest(VlanConfigBean vlanBean, String qosConfig) {
        JSONObject request = new JSONObject();
        try {
            JSONObject jObjectVlan = new JSONObject();
            jObjectVlan.put("name", vlanBean.getName());
            jObjectVlan.put("vlanId", vlanBean.getVlanId());
            jObjectVlan.put("trafficClass", vlanBean.getTrafficClass());
            jObjectVlan.put("voipOptimization", vlanBean.getVoipOptimization());
            jObjectVlan.put("igmpSnooping", vlanBean.getIgmpSnooping());
            jObjectVlan.put("overrideTrafficPriority", vlanBean.getOverrideTrafficPriority());
            jObjectVlan.put("qosConfig", qosConfig);
            // Matching ignores case: "video" gives "4", "DATA" gives "6", and any other label,
            // such as "Guest", falls through to "1".
            if (qosConfig.equalsIgnoreCase("Employee")) {
                jObjectVlan.put("vlanType", "2");
            } else if ("Video".equalsIgnoreCase(qosConfig)) {
                jObjectVlan.put("vlanType", "4");
            } else if ("Voice".equalsIgnoreCase(qosConfig)) {
                jObjectVlan.put("vlanType", "5");
            } else if ("Data".equalsIgnoreCase(qosConfig)) {
                jObjectVlan.put("vlanType", "6");
            } else {
                jObjectVlan.put("vlanType", "1");
            }
            // vlanNwName is skipped when null or empty. vlanNwDesc is skipped only when null, so
            // an empty description is still sent as an empty string.
            if (!TextUtils.isEmpty(vlanBean.getVlanNwName()))
                jObjectVlan.put("vlanNwName", vlanBean.getVlanNwName());

            if (vlanBean.getVlanNwDesc() != null)
                jObjectVlan.put("vlanNwDesc", vlanBean.getVlanNwDesc());

            request.put("vlan", jObjectVlan);
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
        return request;
    }

    /**
     * Builds {"dualWanFailover":{...}} from the failover details, and a null argument yields an
     * empty object. getInterface_config must return a non-null list, since isEmpty is called on
     * it.
     */
    public static JSONObject createRequestDualWan(PrDualWanResponseModel.Details dualwan) throws JSONException {
        JSONObject wanFailOver = new JSONObject();
        JSONObject request = new JSONObject();
        JSONArray interfaceConfig = new JSONArray();
        if (dualwan != null) {
            wanFailOver.put("enabled", dualwan.getEnabled());
            wanFailOver.put("retryInterval", dualwan.getRetryInterval());
            wanFailOver.put("numOfRetries", dualwan.getNumOfRetries());
            wanFailOver.put("faliureDetectionMethod", dualwan.getFaliureDetectionMethod());
            wanFailOver.put("trackIpType", dualwan.getTrackIpType());
            // interface_config, activeInterface and primaryInterface are written only when at
            // least one interface exists. With an empty list, the failover object carries only the
            // five scalar settings above.
            if (!dualwan.getInterface_config().isEmpty()) {
                for (int i = 0; i < dualwan.getInterface_config().size(); i++) {
                    // Each interface gets a fresh track_ipv4 array, so track addresses never leak
                    // between interfaces; entries are copied in list order.
                    JSONArray track_ipv4 = new JSONArray();
                    JSONObject no = new JSONObject();
                    no.put("interfaceName", dualwan.getInterface_config().get(i).getInterfaceName());
                    for (int j = 0; j < dualwan.getInterface_config().get(i).getTrack_ipv4().size(); j++)
                        track_ipv4.put(dualwan.getInterface_config().get(i).getTrack_ipv4().get(j));
                    no.put("track_ipv4", track_ipv4);
                    interfaceConfig.put(no);
                }
                wanFailOver.put("interface_config", interfaceConfig);
                wanFailOver.put("activeInterface", dualwan.getActiveInterface());
                wanFailOver.put("primaryInterface", dualwan.getPrimaryInterface());
            }
            request.put("dualWanFailover", wanFailOver);
        }

        return request;
    }
    /**
     * Chooses the radio blocks for ars by comparing band while ignoring case. "8" gives wlan0 and
     * wlan1, "7" gives wlan1 only, and any other value, null included, gives wlan0 only.
     */
    private static JSONObject buildRateSelectionJson(AdvanceRateSelectionModel advanceRateModel,
                                                     String band) throws JSONException {
        if ("8".equalsIgnoreCase(band)) {
            return buildBothWlanRateJson(advanceRateModel);
        } else if ("7".equalsIgnoreCase(band)) {
            return buildWlan1RateJson(advanceRateModel);
        } else {
            return buildWlan0RateJson(advanceRateModel);
        }
    }

    /**
     * Each wlan object is added even when its settings are null, in which case it is an empty
     * object. So for band "8", ars always has both keys.
     */
    private static JSONObject buildBothWlanRateJson(AdvanceRateSelectionModel advanceRateModel) throws JSONException {
        JSONObject ars = new JSONObject();
        JSONObject wlan0 = new JSONObject();
        JSONObject wlan1 = new JSONObject();
        if (advanceRateModel.getWlan0() != null)
        {
            wlan0.put("multicastRate", advanceRateModel.getWlan0().getMulticastRate());
            wlan0.put("densityLevel", advanceRateModel.getWlan0().getDensityLevel());
            wlan0.put("status", advanceRateModel.getWlan0().getStatus());
        }

        if (advanceRateModel.getWlan1() != null)
        {
            wlan1.put("multicastRate", advanceRateModel.getWlan1().getMulticastRate());
            wlan1.put("densityLevel", advanceRateModel.getWlan1().getDensityLevel());
            wlan1.put("status", advanceRateModel.getWlan1().getStatus());
        }

        ars.put("wlan0", wlan0);
        ars.put("wlan1", wlan1);
        return ars;
    }

    /**
     * Writes only the wlan0 block; any wlan1 settings in the model are ignored. The object is
     * empty when getWlan0 returns null.
     */
    private static JSONObject buildWlan0RateJson(AdvanceRateSelectionModel advanceRateModel) throws JSONException {
        JSONObject ars = new JSONObject();
        JSONObject wlan0 = new JSONObject();
        if (advanceRateModel.getWlan0() != null)
        {
            wlan0.put("multicastRate", advanceRateModel.getWlan0().getMulticastRate());
            wlan0.put("densityLevel", advanceRateModel.getWlan0().getDensityLevel());
            wlan0.put("status", advanceRateModel.getWlan0().getStatus());
        }
        ars.put("wlan0", wlan0);
        return ars;
    }

    /**
     * Writes only the wlan1 block; any wlan0 settings in the model are ignored. The object is
     * empty when getWlan1 returns null.
     */
    private static JSONObject buildWlan1RateJson(AdvanceRateSelectionModel advanceRateModel) throws JSONException {
        JSONObject ars = new JSONObject();
        JSONObject wlan1 = new JSONObject();
        if (advanceRateModel.getWlan1() != null)
        {
            wlan1.put("multicastRate", advanceRateModel.getWlan1().getMulticastRate());
            wlan1.put("densityLevel", advanceRateModel.getWlan1().getDensityLevel());
            wlan1.put("status", advanceRateModel.getWlan1().getStatus());
        }
        ars.put("wlan1", wlan1);
        return ars;
    }

    /**
     * Builds {"lldpSettings":{...}} with the global enabled flag and one port-and-enabled object
     * per port, in list order. A null argument gives an empty object. An empty port list gives
     * lldpSettings without a portSettings key.
     */
    public static JSONObject createGlobalLldpSetJson(GlobalLldpResponse.Details.LldpSettings lldpSettings) throws JSONException
            {
                JSONObject lldp = new JSONObject();
                JSONObject request = new JSONObject();
                JSONArray portSettings = new JSONArray();

                if (lldpSettings != null) {
                    lldp.put("enabled", lldpSettings.getEnabled());
                    if (!lldpSettings.getPortSettings().isEmpty()) {
                        for(int i=0; i<lldpSettings.getPortSettings().size(); i++)
                        {
                            JSONObject port = new JSONObject();
                            port.put("port",lldpSettings.getPortSettings().get(i).getPort());
                            port.put("enabled", lldpSettings.getPortSettings().get(i).getEnabled());
                            portSettings.put(port);
                        }
                        lldp.put("portSettings", portSettings);
                    }

                    request.put("lldpSettings", lldp);
                }

        return request;
    }

    /**
     * Returns a bare JSONArray, not wrapped in an object, with one reservation per client in list
     * order. An empty list gives [], and a null list throws NullPointerException.
     */
    public static JSONArray createIpReservationDeviceLevel(ArrayList<ClientListModel.InfoBean> dhcpReservations) throws JSONException
    {
        JSONArray reservations = new JSONArray();
        for(int i=0; i<dhcpReservations.size(); i++) {
            JSONObject dhcpReservation = new JSONObject();
            dhcpReservation.put("deviceName", dhcpReservations.get(i).getClientName());
            dhcpReservation.put("ip", dhcpReservations.get(i).getIp());
            dhcpReservation.put("mac", dhcpReservations.get(i).getMac());
            dhcpReservation.put("vlanId", dhcpReservations.get(i).getVlanId());
            dhcpReservation.put("port",dhcpReservations.get(i).getPort());
            reservations.put(dhcpReservation);
        }
        return reservations;
    }

    /**
     * Builds {"vlanPortMembers":{...}} for one port. portIds holds profileName as its only
     * element, or is empty when profileName is null. vlanMembers holds only the checked entries.
     * Example: three entries with only the second checked give a one-element vlanMembers with that
     * entry's vlanId and tagged flag. A null list gives an empty vlanMembers array, and
     * defaultVlanId is the vlanId argument.
     */
    public static JSONObject createRequestJsonForVlanSelection(List<PortConfigListDataModel> vlanList, String profileName, String vlanId) throws JSONException {
        JSONObject jObjectRequestJson;
        JSONObject jObjectVlan;
        JSONArray jArrayPortIds = new JSONArray(), jArrayVlanMembers = new JSONArray();

        jObjectRequestJson = new JSONObject();
        jObjectVlan = new JSONObject();

        if (profileName != null) {
            jArrayPortIds.put(profileName);
        }
        jObjectVlan.put("portIds", jArrayPortIds);


        if (vlanList != null) {
            for (int i = 0; i < vlanList.size(); i++) {
                JSONObject jObjectVlanId = new JSONObject();

                if (vlanList.get(i).isChecked()) {
                    jObjectVlanId.put("vlanId", vlanList.get(i).getVlanId());
                    jObjectVlanId.put("tagged", vlanList.get(i).isTagged());
                    jArrayVlanMembers.put(jObjectVlanId);
                }
            }

        }
        jObjectVlan.put("vlanMembers", jArrayVlanMembers);
        jObjectVlan.put("defaultVlanId", vlanId);
        jObjectRequestJson.put("vlanPortMembers", jObjectVlan);

        return jObjectRequestJson;
    }

    /**
     * Wraps the network list and the mobile device id in the VPN config bean. The id is stored
     * through setTeamId, and the list is passed straight to setNetworkInfo.
     */
    public static AddDeviceToVpnRequest getAddDeviceToVpnRequest(List<AddDeviceToVpnRequest.VpnConfigInfoBean.NetworkInfoBean> networkInfoItemList, String mobileDeviceId) {
AddDeviceToVpnRequest request;
AddDeviceToVpnRequest.VpnConfigInfoBean vpnConfigInfoBean;
request = new AddDeviceToVpnRequest();
vpnConfigInfoBean = new AddDeviceToVpnRequest.VpnConfigInfoBean();
vpnConfigInfoBean.setNetworkInfo(networkInfoItemList);
vpnConfigInfoBean.setTeamId(mobileDeviceId);
request.setVpnConfigInfo(vpnConfigInfoBean);
return request;
        }

    /**
     * Builds {"macAclList":{...}} in two passes. The loop gathers the allow or deny settings and
     * lists from the ACL models, then the second half serialises the chosen lists into macAclRule.
     * macBlockedValue selects a policy only when it equals "Allow " or "Deny ", trailing space
     * included, ignoring case. Any other value gives action "1" and no macAclRule.
     */
    public static JSONObject makeDeviceMACAdditionRequest(String macAddressEnabled, List<ACLModel> requestArray,
                                                          String macBlockedValue) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject macAclList = new JSONObject();
        JSONArray manual = new JSONArray();
        JSONArray custom = new JSONArray();
        JSONObject macAclRule = new JSONObject();

        boolean isBlockOrDisable = macAddressEnabled.equalsIgnoreCase("2") ;
        // Maps macAddressEnabled to mode: "2" gives "0", "0" or "1" give "1", and anything else
        // gives an empty string. Example: "0" and "1" both send "1", so the request cannot tell
        // them apart.
        String mode = isBlockOrDisable ? "0" : (macAddressEnabled.equalsIgnoreCase("0") || macAddressEnabled.equalsIgnoreCase("1")) ? "1" : "";
        macAclList.put("mode",mode);

        ACLModel makeDeviceRequestModel = new ACLModel();
        ACLModel makeDeviceRequestAllowModel = new ACLModel();
        ACLModel makeDeviceRequestDenyModel = new ACLModel();

        // In allow mode, every model overwrites title, action and mode, so the last model in the
        // list decides those three. Device lists come only from models titled "Allowed Devices" or
        // "Custom Access - Allow". In deny mode only the two deny titles contribute, and the later
        // of them sets title, action and mode.
        for(int i=0;i<requestArray.size();i++)
        {
            ACLModel addDeviceRequest = requestArray.get(i);

            if(macBlockedValue.equalsIgnoreCase("Allow ")) {
                makeDeviceRequestAllowModel.setStrTitle(addDeviceRequest.getStrTitle());
                makeDeviceRequestAllowModel.setStrAction(addDeviceRequest.getStrAction());
                makeDeviceRequestAllowModel.setStrMode(addDeviceRequest.getStrMode());
                if (addDeviceRequest.getStrTitle().equalsIgnoreCase("Allowed Devices"))
                {
                    makeDeviceRequestAllowModel.setAllowDevicesItems(addDeviceRequest.getAllowDevicesItems());
                }
                else if (addDeviceRequest.getStrTitle().equalsIgnoreCase("Custom Access - Allow"))
                {
                    makeDeviceRequestAllowModel.setCustomAllowDevicesItems(addDeviceRequest.getCustomAllowDevicesItems());
                }
            }
            else if(macBlockedValue.equalsIgnoreCase("Deny ")) {

                if (addDeviceRequest.getStrTitle().equalsIgnoreCase("Denied Devices")) {
                    makeDeviceRequestDenyModel.setStrTitle(addDeviceRequest.getStrTitle());
                    makeDeviceRequestDenyModel.setStrAction(addDeviceRequest.getStrAction());
                    makeDeviceRequestDenyModel.setStrMode(addDeviceRequest.getStrMode());
                    makeDeviceRequestDenyModel.setDenyDevicesItems(addDeviceRequest.getDenyDevicesItems());
                }

                else if (addDeviceRequest.getStrTitle().equalsIgnoreCase("Custom Access - Deny")) {
                    makeDeviceRequestDenyModel.setStrTitle(addDeviceRequest.getStrTitle());
                    makeDeviceRequestDenyModel.setStrAction(addDeviceRequest.getStrAction());
                    makeDeviceRequestDenyModel.setStrMode(addDeviceRequest.getStrMode());
                    makeDeviceRequestDenyModel.setCustomDeniedDevicesItems(addDeviceRequest.getCustomDeniedDevicesItems());
                }
            }
        }

        // Copies the gathered settings into one model. Any value other than "Allow " takes the
        // deny side, which stays empty unless the loop matched a deny title.
        if(macBlockedValue.equalsIgnoreCase("Allow ")) {

            makeDeviceRequestModel.setStrTitle(makeDeviceRequestAllowModel.getStrTitle());
            makeDeviceRequestModel.setStrAction(makeDeviceRequestAllowModel.getStrAction());
            makeDeviceRequestModel.setStrMode(makeDeviceRequestAllowModel.getStrMode());
            makeDeviceRequestModel.setAllowDevicesItems(makeDeviceRequestAllowModel.getAllowDevicesItems());
            makeDeviceRequestModel.setCustomAllowDevicesItems(makeDeviceRequestAllowModel.getCustomAllowDevicesItems());
        }

        else {

            makeDeviceRequestModel.setStrTitle(makeDeviceRequestDenyModel.getStrTitle());
            makeDeviceRequestModel.setStrAction(makeDeviceRequestDenyModel.getStrAction());
            makeDeviceRequestModel.setStrMode(makeDeviceRequestDenyModel.getStrMode());
            makeDeviceRequestModel.setDenyDevicesItems(makeDeviceRequestDenyModel.getDenyDevicesItems());
            makeDeviceRequestModel.setCustomDeniedDevicesItems(makeDeviceRequestDenyModel.getCustomDeniedDevicesItems());
        }

        // "Allow " gives action "0"; every other value, including "Deny " and unexpected text,
        // gives "1".
        String action = (macBlockedValue.equalsIgnoreCase("Allow "))
                ? "0"
                : "1";
        macAclList.put("action",action);


        if (macBlockedValue.equalsIgnoreCase("Allow ")) {
            if (makeDeviceRequestModel.getAllowDevicesItems() != null && !makeDeviceRequestModel.getAllowDevicesItems().isEmpty()) {
                List<MacAclModel> manualItem = makeDeviceRequestModel.getAllowDevicesItems();
            for (int i = 0; i < manualItem.size(); i++) {
                MacAclModel model = manualItem.get(i);
                JSONObject manualObj = new JSONObject();
                manualObj.put("deviceName", model.getStrDeviceName());
                // Colons in the MAC become hyphens, so AA:BB:CC:DD:EE:FF is sent as
                // AA-BB-CC-DD-EE-FF. A null MAC throws NullPointerException.
                manualObj.put("mac", model.getStrMacAddress().replace(":", "-"));
                manualObj.put("macMask", model.getStrMacNetworkMask());
                manualObj.put("accessDirection", model.getStrAccessDirection());
                manual.put(manualObj);
                macAclRule.put("manual", manual);

                    // When the custom allow list exists but is empty, an empty custom array is
                    // still written next to manual.
                    if(makeDeviceRequestModel.getCustomAllowDevicesItems()!= null && makeDeviceRequestModel.getCustomAllowDevicesItems().isEmpty()){
                        macAclRule.put("custom", custom);
                    }
            }
                // macAclRule is attached only when this list has entries. If both allow lists are
                // null or empty, macAclList carries only mode and action.
                macAclList.put("macAclRule", macAclRule);
            }

            // Custom entries carry the source and destination name, MAC and mask, with both MACs
            // hyphenated the same way. An existing but empty manual list adds an empty manual key
            // beside them.
            if ( makeDeviceRequestModel.getCustomAllowDevicesItems()!= null && !makeDeviceRequestModel.getCustomAllowDevicesItems().isEmpty()) {
                List<MacAclModel> customItem = makeDeviceRequestModel.getCustomAllowDevicesItems();

            for (int i = 0; i < customItem.size(); i++) {
                MacAclModel model = customItem.get(i);
                JSONObject customObj = new JSONObject();
                customObj.put("srcDeviceName", model.getStrFromDeviceName());
                customObj.put("srcMac", model.getStrFromMacAddress().replace(":", "-"));
                customObj.put("srcMacMask", model.getStrSrcMacMask());
                customObj.put("destDeviceName", model.getStrToDeviceName());
                customObj.put("destMac", model.getStrToMacAddress().replace(":", "-"));
                customObj.put("destMacMask", model.getStrDestMacMask());

                custom.put(customObj);
                macAclRule.put("custom", custom);

                    if(makeDeviceRequestModel.getAllowDevicesItems()!= null && makeDeviceRequestModel.getAllowDevicesItems().isEmpty()){
                        macAclRule.put("manual", manual);
                    }
            }
                macAclList.put("macAclRule", macAclRule);
            }
    } else if (macBlockedValue.equalsIgnoreCase("Deny ")) {

        // The deny side serialises the denied and custom-denied lists with the same field layout,
        // hyphenation and empty-companion rule as the allow side.
        if (makeDeviceRequestModel.getDenyDevicesItems() != null && !makeDeviceRequestModel.getDenyDevicesItems().isEmpty()) {
            List<MacAclModel> manualItem = makeDeviceRequestModel.getDenyDevicesItems();
           for (int i = 0; i < manualItem.size(); i++) {
                MacAclModel model = manualItem.get(i);
               JSONObject manualObj = new JSONObject();
                manualObj.put("deviceName", model.getStrDeviceName());
               manualObj.put("mac", model.getStrMacAddress().replace(":", "-"));
                manualObj.put("macMask", model.getStrMacNetworkMask());
                manualObj.put("accessDirection", model.getStrAccessDirection());
                manual.put(manualObj);
                   macAclRule.put("manual", manual);

                if (makeDeviceRequestModel.getCustomDeniedDevicesItems()!= null && makeDeviceRequestModel.getCustomDeniedDevicesItems().isEmpty()) {
                    macAclRule.put("custom", custom);
               }
           }
                macAclList.put("macAclRule", macAclRule);
           }


        if (makeDeviceRequestModel.getCustomDeniedDevicesItems()!= null && !makeDeviceRequestModel.getCustomDeniedDevicesItems().isEmpty()) {
            List<MacAclModel> customItem = makeDeviceRequestModel.getCustomDeniedDevicesItems();
            for (int i = 0; i < customItem.size(); i++) {
                MacAclModel model = customItem.get(i);
                JSONObject customObj = new JSONObject();
                customObj.put("srcDeviceName", model.getStrFromDeviceName());
                customObj.put("srcMac", model.getStrFromMacAddress().replace(":", "-"));
                customObj.put("srcMacMask", model.getStrSrcMacMask());
                customObj.put("destDeviceName", model.getStrToDeviceName());
                customObj.put("destMac", model.getStrToMacAddress().replace(":", "-"));
                customObj.put("destMacMask", model.getStrDestMacMask());

                custom.put(customObj);
                macAclRule.put("custom", custom);

                if (makeDeviceRequestModel.getDenyDevicesItems()!= null && makeDeviceRequestModel.getDenyDevicesItems().isEmpty()) {
                    macAclRule.put("manual", manual);
                }
            }
                macAclList.put("macAclRule", macAclRule);
            }
        }
    // macAclList is always present, with mode and action set even when no rule list was written.
    jsonObject.put("macAclList", macAclList);
        return jsonObject;
    }

    /**
     * Wraps the mode string in the request through its device info bean; the value is not checked
     * here.
     */
    public static DeviceModeRequest getOrbiDeviceModeRequest(String mode) {
        DeviceModeRequest request;
        request = new DeviceModeRequest();
        DeviceModeRequest.DeviceInfoBean deviceInfoBean;
        deviceInfoBean = new DeviceModeRequest.DeviceInfoBean();
        deviceInfoBean.setDeviceMode(mode);

        request.setDeviceInfo(deviceInfoBean);
        return request;
    }

    /**
     * Places both question-and-answer pairs, in argument order, into the nested security questions
     * bean; no value is validated here.
     */
    public static SecurityQuesAnsRequest getOrbiSecurityQARequest(String ques1, String ans1, String ques2, String ans2) {
        SecurityQuesAnsRequest request;
        request = new SecurityQuesAnsRequest();
        SecurityQuesAnsRequest.DeviceInfoBean deviceInfoBean;
        deviceInfoBean = new SecurityQuesAnsRequest.DeviceInfoBean();
        SecurityQuesAnsRequest.DeviceInfoBean.SecurityQuestionsBean securityQuestions;
        securityQuestions = new SecurityQuesAnsRequest.DeviceInfoBean.SecurityQuestionsBean();
        securityQuestions.setSecurityQuestion1(ques1);
        securityQuestions.setAnswer1(ans1);
        securityQuestions.setSecurityQuestion2(ques2);
        securityQuestions.setAnswer2(ans2);
        deviceInfoBean.setSecurityQuestions(securityQuestions);

        request.setDeviceInfo(deviceInfoBean);
        return request;
    }

    /**
     * The network is always created enabled and broadcasting, with WPA2-PSK encryption, whatever
     * the arguments. The VLAN and RADIUS values are passed through unchanged.
     */
    public static CreateWifiNetworkRequest getOrbiWifiDetailsRequest(String ssid, String pwd, int vlanprofile, int vlanenable, int radiusPort, String radiusSecret, String radiusIpAddress) {
        CreateWifiNetworkRequest requestData;
        requestData = new CreateWifiNetworkRequest();
        CreateWifiNetworkRequest.DeviceInfoBean deviceInfoBean;
        deviceInfoBean = new CreateWifiNetworkRequest.DeviceInfoBean();
        CreateWifiNetworkRequest.DeviceInfoBean.DeviceWlanInfoBean deviceWlanInfo;
        deviceWlanInfo = new CreateWifiNetworkRequest.DeviceInfoBean.DeviceWlanInfoBean();
        deviceWlanInfo.setEnabled("1");
        deviceWlanInfo.setSsidBroadcast("1");
        deviceWlanInfo.setWpaPassphrase(pwd);
        deviceWlanInfo.setEncryptionMode("WPA2-PSK");
        deviceWlanInfo.setSSID(ssid);
        deviceWlanInfo.setVlanEnable(vlanenable);
        deviceWlanInfo.setVlanProfile(vlanprofile);
        deviceWlanInfo.setRadiusIpAddress(radiusIpAddress);
        deviceWlanInfo.setRadiusPort(radiusPort);
        deviceWlanInfo.setRadiusSecret(radiusSecret);

        deviceInfoBean.setDeviceWlanInfo(deviceWlanInfo);
        requestData.setDeviceInfo(deviceInfoBean);
        return requestData;
    }

    public static WanIpApiRequest getWanIpSettingRequest(String ipv4Address, String ipv4SubnetMask, String ipv4GatewayAddress, String ipv4PrimaryDns, String ipv4IpMode, int type, boolean isSecondaryDnsAvailable, String secondaryDns) {
        WanIpApiRequest requestData;
        requestData = new WanIpApiRequest();
        WanIpApiRequest.DeviceInfoBean deviceInfoBean;
        deviceInfoBean = new WanIpApiRequest.DeviceInfoBean();
        WanIpApiRequest.DeviceInfoBean.CommandBean command;
        command = new WanIpApiRequest.DeviceInfoBean.CommandBean();
        WanIpApiRequest.DeviceInfoBean.CommandBean.DeviceIpSettingsBean deviceIpSettings;
        deviceIpSettings = new WanIpApiRequest.DeviceInfoBean.CommandBean.DeviceIpSettingsBean();
        List<String> dnsArr = new ArrayList<>();

        dnsArr.add(ipv4PrimaryDns);
        if (isSecondaryDnsAvailable)
        {
            dnsArr.add(secondaryDns);
        }
        deviceIpSettings.setDefaultGateway(ipv4GatewayAddress);
        deviceIpSettings.setDnsServer(dnsArr);
        deviceIpSettings.setIpAddress(ipv4Address);
        deviceIpSettings.setSubnetMask(ipv4SubnetMask);
        deviceIpSettings.setProtocolMode(ipv4IpMode);
        command.setDeviceIpSettings(deviceIpSettings);
        command.setType(type);
        deviceInfoBean.setCommand(command);

        requestData.setDeviceInfo(deviceInfoBean);

        return requestData;
    }

    /**
     * Builds the fixed body {"command":{"message":"changeDeviceMode"}}. On an exception it logs
     * and returns what was built, which is at most an empty object.
     */
    public static JSONObject getSwitchToInsideModeRequest() {
        JSONObject commandData = new JSONObject();
            try {
                JSONObject command = new JSONObject();
                command.put("message", "changeDeviceMode");
                commandData.put("command",command);
    } catch (Exception e) {
        NetgearUtils.showLog(logTag,"print exception1 : "+ e.getMessage());
    }
        return commandData;
    }

    /**
     * When isDeleted is true the domain list is never set, so the request carries only the three
     * status flags. Otherwise url becomes a one-element domain list.
     */
    public static UrlFilteringRequest getUrlFilteringRequest(String urlFilteringStatus, String enableCustomBlackList, String enableParentalControl, String url, boolean isDeleted) {
        UrlFilteringRequest request;
        request = new UrlFilteringRequest();
        UrlFilteringRequest.DevSecConfigInfoBean devSecConfigInfo;
        devSecConfigInfo = new UrlFilteringRequest.DevSecConfigInfoBean();
        devSecConfigInfo.setUrlStatus(urlFilteringStatus);
        devSecConfigInfo.setEnableCustomBlacklist(enableCustomBlackList);
        devSecConfigInfo.setEnableExpressionlist(enableParentalControl);
        if (!isDeleted) {
            List<String> domain = new ArrayList<>();
            domain.add(url);
            devSecConfigInfo.setDomain(domain);
        }
        request.setDevSecConfigInfo(devSecConfigInfo);
        return request;
    }

    /**
     * Behaves like getUrlFilteringRequest with isDeleted false: url is always sent as a
     * one-element domain list, even when it is null or empty.
     */
    public static UrlFilteringRequest getDeleteUrlFilteringRequest(String urlFilteringStatus, String enableCustomBlackList, String enableParentalControl, String url) {
        UrlFilteringRequest request;
        request = new UrlFilteringRequest();
        UrlFilteringRequest.DevSecConfigInfoBean devSecConfigInfo;
        devSecConfigInfo = new UrlFilteringRequest.DevSecConfigInfoBean();
        devSecConfigInfo.setUrlStatus(urlFilteringStatus);
        devSecConfigInfo.setEnableCustomBlacklist(enableCustomBlackList);
        devSecConfigInfo.setEnableExpressionlist(enableParentalControl);
        List<String> domain = new ArrayList<>();
        domain.add(url);
        devSecConfigInfo.setDomain(domain);
        request.setDevSecConfigInfo(devSecConfigInfo);
        return request;
    }

    /**
     * Builds a flat object with mode, action and two arrays of ACL names taken from the manual and
     * custom lists. A null or empty list gives an empty array, so both keys are always present.
     * Action is "0" only for "Allow ", trailing space included, ignoring case.
     */
    public static JSONObject returnRemoveDeviceRequestBody(List<IPAclModel> model, List<IPAclModel> customItemlist, String macBlockedValue, String mode) {
        String action = (macBlockedValue.equalsIgnoreCase("Allow "))
                ? "0"
                : "1";
        JSONObject jsonObject = new JSONObject();
        JSONArray manualAclNames = new JSONArray();
        JSONArray customAclNames = new JSONArray();

        try {
            jsonObject.put("mode", mode);
            jsonObject.put("action", action);

            if (model != null && !model.isEmpty()) {
                for (int i = 0; i < model.size(); i++) {
                    manualAclNames.put(model.get(i).getAclName());
                }
            }

            if (customItemlist != null && !customItemlist.isEmpty()) {
                for (int i = 0; i < customItemlist.size(); i++) {
                    customAclNames.put(customItemlist.get(i).getAclName());
                }
            }

            jsonObject.put("manualAclNames", manualAclNames);
            jsonObject.put("customAclNames", customAclNames);

        } catch (JSONException e) {
            NetgearUtils.showErrorLog("", " Remove IP ACL Json request exception : " + e);
        }
        return jsonObject;
    }

    /**
     * Builds one SNMP entry from the caller's address, community and status. Mask, access type and
     * version are fixed, and the all-ones mask limits the entry to that single host address.
     */
    public static JSONObject makeSnmpReq(String strIpAddress, String strCommunityId, String status ) throws JSONException {
        JSONObject jSnmp = new JSONObject();

        jSnmp.put("ipAddress", strIpAddress);
        jSnmp.put("ipMask", "255.255.255.255");
        jSnmp.put("communityId", strCommunityId);
        jSnmp.put("accessType", "1");
        jSnmp.put("status", status);
        jSnmp.put("version", "3");

        return jSnmp;
    }

    /**
     * Builds {"ipAclList":{mode, action, ipAclRule:{manual, custom}}} from the ACL settings. Both
     * rule arrays are always written, and each is empty when its list is null or empty.
     */
    public static JSONObject getAddIpACLRequestBody(AclSettingsPojo aclPojo) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        String ipAclList_mode = aclPojo.getIpAclStatus();
        String ipAclList_action = aclPojo.getStrSelectedIpAclPolicy();
        List<IPAclModel> manualItem = aclPojo.getIpWhiteList();
        List<IPAclModel> customItem = aclPojo.getIpWhiteListCustom();
        JSONObject jsonObjectIpAclList_mode = new JSONObject();
        JSONObject jsonObjectIpAclRule_mode = new JSONObject();
        JSONArray manual = new JSONArray();
        JSONArray custom = new JSONArray();

        // Status "2" is sent as mode "0", and any other status passes through; for example "1"
        // stays "1". Action is "0" only for the policy "Allow " with its trailing space.
        jsonObjectIpAclList_mode.put("mode",ipAclList_mode.equalsIgnoreCase("2") ? "0" : ipAclList_mode);
        if(ipAclList_action.equalsIgnoreCase("Allow ")){
            jsonObjectIpAclList_mode.put("action","0");
        }else
            jsonObjectIpAclList_mode.put("action","1");

        // Manual entries carry device name, address, mask and direction. Custom entries below
        // carry source and destination name, address and mask. Both keep list order.
        if (manualItem != null && !manualItem.isEmpty()) {
            for (int i=0; i<manualItem.size(); i++) {
                JSONObject manualObj = new JSONObject();
                manualObj.put("deviceName", manualItem.get(i).getDeviceName());
                manualObj.put("ipAddress", manualItem.get(i).getIpAddress());
                manualObj.put("networkMask",manualItem.get(i).getNetworkMask());
                manualObj.put("accessDirection", manualItem.get(i).getAccessDirection());
                manual.put(manualObj);
            }
        }
        if (customItem != null && !customItem.isEmpty()) {
            for (int i=0; i<customItem.size(); i++) {
                JSONObject customObj = new JSONObject();
                customObj.put("srcDeviceName", customItem.get(i).getSrcDeviceName());
                customObj.put("srcIp", customItem.get(i).getSrcIp());
                customObj.put("srcNetworkMask", customItem.get(i).getSrcNetworkMask());
                customObj.put("destDeviceName", customItem.get(i).getDestDeviceName());
                customObj.put("destIp", customItem.get(i).getDestIp());
                customObj.put("destNetworkMask",customItem.get(i).getDestNetworkMask());
                custom.put(customObj);
            }
        }
        jsonObjectIpAclRule_mode.put("manual",manual);
        jsonObjectIpAclRule_mode.put("custom",custom);
        jsonObjectIpAclList_mode.put("ipAclRule",jsonObjectIpAclRule_mode);
        jsonObject.put("ipAclList", jsonObjectIpAclList_mode);
        return jsonObject;
    }

    /**
     * Builds a flat wifi network object, and every argument maps to a key of the same or a similar
     * name. For the two enterprise authentication names, compared ignoring case, the password is
     * replaced by the fixed placeholder.
     */
    public static JSONObject updateSsidReq(String authentication, String ssidBroadcast, String authOption,
            String enabled, String expiration, String password, String ssid, String ssidName,
                    String enableSSIDSeparation, String ssid5GName,String allowLan, String vlanProfile,
            String ipAddr, String port, String radiusPassword,String vlanEnable) throws JSONException {
        JSONObject jWifiNetwork = new JSONObject();

        jWifiNetwork.put("authentication", authentication);
        jWifiNetwork.put("authOption", authOption);
        jWifiNetwork.put("enabled", enabled);
        jWifiNetwork.put("expiration", expiration);
        jWifiNetwork.put("password", ("WPA/WPA2-Enterprise".equalsIgnoreCase(authentication)) || ("WPA/WPA3-Enterprise".equalsIgnoreCase(authentication)) ? "password1" : password);
        jWifiNetwork.put("ssid", ssid);
        jWifiNetwork.put("ssidBroadcast", ssidBroadcast);
        jWifiNetwork.put("ssidName", ssidName);
        jWifiNetwork.put("enableSSIDSeparation", enableSSIDSeparation);
        jWifiNetwork.put("allowLan", allowLan);

        jWifiNetwork.put("ssid5GName", ssid5GName);
        jWifiNetwork.put("vlanProfile", vlanProfile);
        jWifiNetwork.put("vlanEnable", vlanEnable);

        JSONObject jsonObjectRadiusRequest = new JSONObject();
        // For enterprise types, the RADIUS block takes the caller's address, port and secret. For
        // any other authentication it gets defaults: an empty address, port "1812" and the
        // placeholder password. So radiusConf always has all three fields.
        boolean isEnterprise = "WPA/WPA2-Enterprise".equalsIgnoreCase(authentication) || ("WPA/WPA3-Enterprise".equalsIgnoreCase(authentication));
        jsonObjectRadiusRequest.put("ipAddr", isEnterprise ? ipAddr : "");
        jsonObjectRadiusRequest.put("port", isEnterprise ? port : "1812");
        jsonObjectRadiusRequest.put("password", isEnterprise ? radiusPassword : "password1");

        jWifiNetwork.put("radiusConf", jsonObjectRadiusRequest);
        return jWifiNetwork;
    }

    /**
     * isManual chooses both the fields of each entry and the key. Manual entries carry deviceName,
     * ipAddress, networkMask and accessDirection, custom ones carry the source and destination
     * triples, and both carry aclName and sequenceNo. The array goes under manual or custom, never
     * both, and is empty when the list is null or empty.
     */
    public static JSONObject getUpdateIpACLRequestBody(String mode, String policy, List<IPAclModel> model, boolean isManual) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jObjectList = new JSONObject();
        JSONObject manualObj = new JSONObject();

        JSONArray jArray = new JSONArray();
        try {
            jObjectList.put("mode",mode);
            if(policy.equalsIgnoreCase("Allow "))
                jObjectList.put("action","0");
            else
                jObjectList.put("action","1");

            if (model != null && !model.isEmpty())
            {
                for (int i=0; i<model.size(); i++)
                {
                    JSONObject jObject = new JSONObject();
                    if(isManual)
                    {
                        jObject.put("deviceName", model.get(i).getDeviceName());
                        jObject.put("aclName",model.get(i).getAclName());
                        jObject.put("ipAddress", model.get(i).getIpAddress());
                        jObject.put("networkMask",model.get(i).getNetworkMask());
                        jObject.put("sequenceNo",model.get(i).getSequenceNo());
                        jObject.put("accessDirection", model.get(i).getAccessDirection());
                        jArray.put(jObject);
                    }
                    else
                    {
                        jObject.put("aclName",model.get(i).getAclName());
                        jObject.put("sequenceNo",model.get(i).getSequenceNo());
                        jObject.put("srcDeviceName",model.get(i).getSrcDeviceName());
                        jObject.put("srcIp",model.get(i).getSrcIp());
                        jObject.put("srcNetworkMask",model.get(i).getSrcNetworkMask());
                        jObject.put("destDeviceName",model.get(i).getDestDeviceName());
                        jObject.put("destIp",model.get(i).getDestIp());
                        jObject.put("destNetworkMask",model.get(i).getDestNetworkMask());
                        jArray.put(jObject);
                    }
                }
            }
            if(isManual)
                manualObj.put("manual", jArray);
            else
                manualObj.put("custom",jArray);
            jObjectList.put("ipAclRule",manualObj);
            jsonObject.put("ipAclList", jObjectList);
        }
        catch (JSONException e) {
            // Since ipAclList is put last, a JSONException before that point returns an empty
            // object after logging.
            NetgearUtils.showErrorLog(logTag, " Add IP ACL Json request exception : "+e);
        }
        return jsonObject;
    }

    /**
     * Writes one deviceId, deviceName and macAddress object per discovered device, in list order,
     * under deviceInfo. A null list still yields deviceInfo as an empty array.
     */
    public static JSONObject getEditSatNameRequest(List<DiscoveredDeviceModel> discoveredDeviceList) throws JSONException  {
        JSONObject jsonObject = new JSONObject();
        JSONArray jArray = new JSONArray();

        if (discoveredDeviceList != null) {

            for (int i = 0; i < discoveredDeviceList.size(); i++) {

                JSONObject jObject = new JSONObject();

                jObject.put("deviceId", discoveredDeviceList.get(i).getDeviceId());
                jObject.put("deviceName", discoveredDeviceList.get(i).getName());
                jObject.put("macAddress", discoveredDeviceList.get(i).getMacAddress());

                jArray.put(jObject);
            }
               }
        jsonObject.put("deviceInfo", jArray);

        return jsonObject;
    }

    /**
     * Wraps the serial number as {"deviceInfo":{"serialNo":...}}; the serial number is not
     * checked.
     */
    public static JSONObject getAddSatelliteReq(String serialNo) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject jObjectDeviceInfo = new JSONObject();

        jObjectDeviceInfo.put("serialNo", serialNo);
        jsonObject.put("deviceInfo", jObjectDeviceInfo);

        return jsonObject;
    }

    /**
     * Nests the MAC and the allow-or-block value under deviceInfo.command.blockDeviceMac.
     * blocktime and the command type are fixed integers, not caller inputs.
     */
    public static JSONObject getBlockMacReq(String macAddress, String allowOrBlock) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject jObjectDeviceInfo = new JSONObject();
        JSONObject jObjectCommand = new JSONObject();
        JSONObject jObjectBlockDeviceMac = new JSONObject();

        jObjectBlockDeviceMac.put("blocktime", 0);
        jObjectBlockDeviceMac.put("macAddress", macAddress);
        jObjectBlockDeviceMac.put("alloworBlock", allowOrBlock);
        jObjectCommand.put("blockDeviceMac", jObjectBlockDeviceMac);
        jObjectCommand.put("type", 13);
        jObjectDeviceInfo.put("command", jObjectCommand);
        jsonObject.put("deviceInfo", jObjectDeviceInfo);

        return jsonObject;
    }

    /**
     * The URL is the API base plus user/v3/subscriptionPlanStatus/{oneCloudId}/false/{user
     * one-cloud id from dataManager}. The body is an empty object, no dialog is requested, and the
     * method and header codes go to the builder unchanged.
     */
    public static ApiJsonObjectRequestBuilder getSubscriptionPlanStatusAPIRequest(String oneCloudId, DataManager dataManager) {

        ApiJsonObjectRequestBuilder objectRequestBuilder;
        String subscriptionPlanStatusAPIUrl = AppConstants.WEBSERVICE_API_URL + "user/v3/subscriptionPlanStatus/" + oneCloudId + "/false/" + dataManager.getUserOneCloudID();
        JSONObject jsonObjectRequest = new JSONObject();
        objectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(0)
                .url(subscriptionPlanStatusAPIUrl)
                .jObjRequest(jsonObjectRequest)
                .isShowDialog(false)
                .headerType(13)
                .build();
        return objectRequestBuilder;
    }

    /**
     * The URL ends with the account id from the session. The body is {"planInfo":{"planId":...}},
     * and a JSONException is only logged, so a request is still built with whatever body exists.
     * Unlike the lookup builders, it requests a dialog with the please-wait text.
     */
    public static ApiJsonObjectRequestBuilder putStartPremiumTrialAPIRequest(Activity activity, String planId) {
        ApiJsonObjectRequestBuilder objectRequestBuilder;

        String premiumTrialAPI = AppConstants.WEBSERVICE_API_URL + "user/v1/startPremiumTrial/" +SessionManager.getInstance(activity).getAccountID();
        NetgearUtils.showLog(logTag, "Start Premium trial URL  : "+premiumTrialAPI);
        JSONObject jsonObjectRequest = new JSONObject();
        try
        {
            JSONObject jsonObjectRequestInner = new JSONObject();
            jsonObjectRequestInner.put("planId", planId);
            jsonObjectRequest.put("planInfo",jsonObjectRequestInner);
        }
        catch (JSONException e)
        {
            NetgearUtils.showErrorLog(logTag, " JSon Exception : "+e);
        }
        objectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(2)
                .url(premiumTrialAPI)
                .jObjRequest(jsonObjectRequest)
                .isShowDialog(true)
                .loaderMsg(activity.getResources().getString(R.string.please_wait))
                .headerType(9)
                .build();
        return objectRequestBuilder;
    }

    public static ApiJsonObjectRequestBuilder getProSubscriptionInfoAPIRequest(String licenseId, String additionalData) {
        ApiJsonObjectRequestBuilder objectRequestBuilder;
        // The base URL is trimmed before any extra segment is added. Example: licenseId L1 with
        // additionalData x gives .../license/v1/licenseInfo/L1/x, while null or empty
        // additionalData leaves it at .../L1. The request has no body object and asks the builder
        // to use the parent id.
        String subscriptionInfoAPIUrl = (AppConstants.WEBSERVICE_API_URL + "license/v1/licenseInfo/" + licenseId).trim();

        if (!TextUtils.isEmpty(additionalData))
        {
            subscriptionInfoAPIUrl = subscriptionInfoAPIUrl+"/"+additionalData;
        }
        NetgearUtils.showLog(logTag, "Subscription plan url : "+subscriptionInfoAPIUrl);

        objectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(0)
                .url(subscriptionInfoAPIUrl)
                .jObjRequest(null)
                .isUseParentId(true)
                .isShowDialog(false)
                .contentType("application/json")
                .headerType(3)
                .build();
        return objectRequestBuilder;
    }

    /**
     * dataManager and its device id, device token and account id must all be non-null; otherwise a
     * bare NullPointerException is thrown before any value is read into the request. The fourth
     * UserInfo value is the fixed number 107 as a string.
     */
    public static UpdateFCMTokenRequest getUpdateFCMTokenRequest(DataManager dataManager) throws NullPointerException {
        UpdateFCMTokenRequest request;
        request = new UpdateFCMTokenRequest();
        if (dataManager == null
                || dataManager.getDeviceId() == null
                || dataManager.getDeviceToken() == null
                || dataManager.getAccountID() == null) {
            throw new NullPointerException();
        }
        UpdateFCMTokenRequest.UserInfo userInfo = new
                UpdateFCMTokenRequest.UserInfo(
                dataManager.getDeviceId(),
                dataManager.getDeviceToken(),
                dataManager.getAccountID(),
                String.valueOf(107));
        request.setUserInfo(userInfo);
        return request;
    }

        public static LogoutApiRequest getLogoutRequest(DataManager dataManager, String oneCloudEventFlag) {
    LogoutApiRequest requestData;
    requestData = new LogoutApiRequest();
    // With a null dataManager the request is returned unfilled. Otherwise the platform is fixed to
    // ANDROID and the event flag is copied as given.
    if (dataManager != null) {
        requestData.setDeviceId(dataManager.getDeviceId());
        requestData.setDeviceToken(dataManager.getDeviceToken());
        requestData.setDevicePlateform("ANDROID");
        // A null user info gives an empty id; otherwise the id is used, or an empty string when it
        // is null. The email on the next line follows the same pattern.
        requestData.setOneCloudUserId((dataManager.getUserInfo() == null) ? "" : (dataManager.getUserInfo().getId()) != null ? dataManager.getUserInfo().getId() : "");
        requestData.setEmail((dataManager.getUserInfo() == null) ? "" : (dataManager.getUserInfo().getEmail() != null) ? dataManager.getUserInfo().getEmail() : "");
        requestData.setOneCloudEventFlag(oneCloudEventFlag);
    }
    return requestData;
        }

    public static ApiJsonObjectRequestBuilder getLAGListAPIRequest(Activity activity, boolean isShowDialog) {
        ApiJsonObjectRequestBuilder requestBuilder;
        JSONObject requestObject = new JSONObject();
        // The URL is the API base plus network/v1/config/{network id}/lagGroups/{user one-cloud
        // id}, both read from the session for the activity, then trimmed.
        String strUrl = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/"
                + SessionManager.getInstance(activity).getNetworkID()+"/lagGroups/"
                + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        NetgearUtils.showLog(logTag,"get lag url : "+strUrl+"\n Request : \n"+requestObject);

        // The builder is told to use the support user id, gets the please-wait text as loader
        // message, and requests a dialog only when isShowDialog is true.
        requestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(0)
                .url(strUrl)
                .jObjRequest(requestObject)
                .isShowDialog(isShowDialog)
                .isUseSupportUserId(true)
                .loaderMsg(activity.getResources().getString(R.string.please_wait))
                .contentType("application/json")
                .headerType(3)
                .build();

        return requestBuilder;
    }
    /**
     * Get the network list
     *
     * @return requestBuilder
     */
    public static ApiJsonObjectRequestBuilder getNetworkListAPI(String parentID, String userId) {
        ApiJsonObjectRequestBuilder requestBuilder;
        JSONObject requestObject = new JSONObject();
        // Adds the literal segment true after parentID and userId; for example, parent P and user
        // U give .../network/v1/networks/P/U/true.
        String strUrl = (AppConstants.WEBSERVICE_API_URL + "network/v1/networks/"+
                parentID + "/" + userId
                + "/" + true).trim();
        requestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(0)
                .url(strUrl)
                .isUseParentId(true)
                .jObjRequest(requestObject)
                .isShowDialog(false)
                .contentType("application/json")
                .headerType(3)
                .build();

        return requestBuilder;
    }
    /**
     * Get the organization list
     *
     * @return requestBuilder
     */
    public static ApiJsonObjectRequestBuilder getOrganziationListAPI(String parentID, boolean isShowDialog) {
        ApiJsonObjectRequestBuilder requestBuilder;
        JSONObject requestObject = new JSONObject();
        // The URL is .../organization/v1/orgInfo/{parentID}, trimmed. The builder is told to use
        // the parent id and requests a dialog only when the caller asks.
        String strUrl = (AppConstants.WEBSERVICE_API_URL + "organization/v1/orgInfo/"+
                parentID).trim();
        requestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(0)
                .url(strUrl)
                .isUseParentId(true)
                .jObjRequest(requestObject)
                .isShowDialog(isShowDialog)
                .contentType("application/json")
                .headerType(3)
                .build();

        return requestBuilder;
    }

    public static ApiJsonObjectRequestBuilder getConnClientsWiredAcl(Activity activity) {
        // The URL is .../monitoring/v1/clients/{network id}/connectedClients/{user one-cloud id},
        // taken from the session. Unlike the LAG request it is not trimmed, and it always requests
        // a dialog.
        String url = AppConstants.WEBSERVICE_API_URL + "monitoring/v1/clients/"
                + SessionManager.getInstance(activity).getNetworkID() + "/connectedClients/"
                + SessionManager.getInstance(activity).getUserOneCloudID();
        NetgearUtils.showLog(logTag, "strUrl : " + url);
        JSONObject requestObject = new JSONObject();
        ApiJsonObjectRequestBuilder requestBuilder = new ApiJsonObjectRequestBuilder.Builder()
                .methodType(0)
                .url(url)
                .jObjRequest(requestObject)
                .isShowDialog(true)
                .isUseSupportUserId(true)
                .headerType(3)
                .build();

        return requestBuilder;
    }

    /**
     * Builds deviceInfo.command.deviceReboot with afterSecs "2" and command type 0. Both values
     * are fixed, so every call yields the same request.
     */
    public static BrRebootRequest getBrRebootRequest() {
        BrRebootRequest brRebootRequest = new BrRebootRequest();
        //deviceInfo
        BrRebootRequest.DeviceInfoBean deviceInfoBean = new BrRebootRequest.DeviceInfoBean();
        //command
        BrRebootRequest.DeviceInfoBean.CommandBean commandBean = new BrRebootRequest.DeviceInfoBean.CommandBean();
        //deviceReboot
        BrRebootRequest.DeviceInfoBean.CommandBean.DeviceRebootBean deviceRebootBean = new BrRebootRequest.DeviceInfoBean.CommandBean.DeviceRebootBean();

        deviceRebootBean.setAfterSecs("2");
        commandBean.setDeviceReboot(deviceRebootBean);
        commandBean.setType(0);
        deviceInfoBean.setCommand(commandBean);

        brRebootRequest.setDeviceInfo(deviceInfoBean);
        return brRebootRequest;
    }

    /**
     * Creates one id-and-name bean per discovered device, in list order. A null list throws
     * NullPointerException, whereas getEditSatNameRequest accepts null.
     */
    public static BrEditNameRequest getBrEditNameRequest(List<DiscoveredDeviceModel> discoveredDeviceList) {
        BrEditNameRequest brRebootRequest = new BrEditNameRequest();
        //deviceInfoBeanList
        List<BrEditNameRequest.DeviceInfoBean> deviceInfoBeanList = new ArrayList<>();
        //deviceInfoBean
        for (int i = 0; i < discoveredDeviceList.size(); i++) {
            BrEditNameRequest.DeviceInfoBean deviceInfoBean = new BrEditNameRequest.DeviceInfoBean();

            deviceInfoBean.setDeviceId(discoveredDeviceList.get(i).getDeviceId());
            deviceInfoBean.setDeviceName(discoveredDeviceList.get(i).getName());
            deviceInfoBeanList.add(deviceInfoBean);
        }
        brRebootRequest.setDeviceInfo(deviceInfoBeanList);
        return brRebootRequest;
    }

    /**
     * Copies the six values unchanged into the DHCP server info bean; no address, range or VLAN
     * check is made here.
     */
    public static DhcpLanIPPostRequest getDhcpLanIPRequest(String dhcp_LanIP, String dhcp_LanSubnet,
                                                           String dhcp_StartIP, String dhcp_EndIP,
                                                           String dhcp_Enabled, String vlanId) {
        DhcpLanIPPostRequest dhcpRequest = new DhcpLanIPPostRequest();
        //dhcpServerInfoBean
        DhcpLanIPPostRequest.DhcpServerInfoBean dhcpServerInfoBean = new DhcpLanIPPostRequest.DhcpServerInfoBean();

        dhcpServerInfoBean.setLanIP(dhcp_LanIP);
        dhcpServerInfoBean.setLanSubnet(dhcp_LanSubnet);
        dhcpServerInfoBean.setDhcpEnabled(dhcp_Enabled);
        dhcpServerInfoBean.setStartIP(dhcp_StartIP);
        dhcpServerInfoBean.setEndIP(dhcp_EndIP);
        dhcpServerInfoBean.setVlanId(vlanId);

        dhcpRequest.setDhcpServerInfo(dhcpServerInfoBean);
        return dhcpRequest;
    }
    /**
     * Builds {"deviceList":[...]} with one entry per product, and the platform is fixed to
     * ANDROID; a null list gives an empty array. deviceType becomes "NA" when null or empty, and
     * model and macAddress become empty strings when null. A present MAC goes through the shared
     * MAC formatting helper.
     */
    public static JSONObject makeBulkAddReq(List<ProductInformationModel> productInformationModelsRegister) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jArray = new JSONArray();

        if(productInformationModelsRegister != null){
            for (int i=0; i<productInformationModelsRegister.size(); i++) {
                JSONObject jObject = new JSONObject();
                jObject.put("networkName", productInformationModelsRegister.get(i).getLocationName());
                jObject.put("deviceName", productInformationModelsRegister.get(i).getStrDeviceName());
                jObject.put("serialNo", productInformationModelsRegister.get(i).getStrSerialNumber());
                jObject.put("networkId", productInformationModelsRegister.get(i).getLocationId());
                jObject.put("devicePlatform","ANDROID");
                if(productInformationModelsRegister.get(i).getDeviceType() == null || productInformationModelsRegister.get(i).getDeviceType().isEmpty())
                    jObject.put("deviceType", "NA");
                else
                    jObject.put("deviceType", productInformationModelsRegister.get(i).getDeviceType());

                if (productInformationModelsRegister.get(i).getDeviceModel() == null)
                    jObject.put("model", "");
                else
                    jObject.put("model", productInformationModelsRegister.get(i).getDeviceModel());

                if (productInformationModelsRegister.get(i).getStrMacAddress() == null)
                    jObject.put("macAddress", "");
                else
                    jObject.put("macAddress", NetgearUtils.getFormattedMacAddress(productInformationModelsRegister.get(i).getStrMacAddress()));

                jArray.put(jObject);
            }

        }
        jsonObject.put("deviceList", jArray);
        return jsonObject;
    }

    public static DeleteNotificationRequest getDeleteNotificationRequest(String id, String esNotifyId) {
        DeleteNotificationRequest request = new DeleteNotificationRequest();

        List<String> idList = new ArrayList<>();
        // Each list holds its id only when the id is non-null and non-empty. Passing null or an
        // empty id gives an empty list for that field, not a one-element list.
        if (!TextUtils.isEmpty(id)) {
            idList.add(id);
        }

        List<String> esNotifyIdList = new ArrayList<>();
        if (!TextUtils.isEmpty(esNotifyId)) {
            esNotifyIdList.add(esNotifyId);
        }

        request.setNotificationIds(idList);
        request.setEsNotificationIds(esNotifyIdList);

        return request;
    }

    /**
     * Builds the IC login request from the stored device and user details.
     */
    public static IcLoginApiRequest getIcLoginRequest(DataManager dataManager) {
        // userId and email stay empty unless both the user info and that field are non-null. With
        // a null dataManager, no UserLogin is attached to the request.
        String userId = "";
        String email = "";
        IcLoginApiRequest request = new IcLoginApiRequest();

        if (dataManager != null) {
            IcLoginApiRequest.UserLogin userInfo = new IcLoginApiRequest.UserLogin();

            if (dataManager.getUserInfo() != null) {
                userId = (dataManager.getUserInfo().getId()) != null ? dataManager.getUserInfo().getId() : "";
                email = (dataManager.getUserInfo().getEmail() != null) ? dataManager.getUserInfo().getEmail() : "";
            }

            userInfo.setDeviceToken(dataManager.getDeviceToken());
            userInfo.setDeviceId(dataManager.getDeviceId());
            userInfo.setDevicePlateform("ANDROID");
            userInfo.setUserId(userId);
            userInfo.setEmail(email);
            request.setUserLogin(userInfo);
        }

        return request;
    }

    /**
     * URL: device/v5/devices/{networkId}, the devices of the selected network.
     */
    public static ApiJsonObjectRequestBuilder getDeviceListAPI(Activity activity, boolean isShowDialog) {
        // Appends the session's network id directly to the path constant and trims the result. The
        // body is an empty object, and the please-wait text is supplied as loader message.
        String strUrl = (AppConstants.WEBSERVICE_API_URL + JSON_APIkeyHelper.GET_DEVICE_LIST_ACC_NETWORK_API
                + SessionManager.getInstance(activity).getNetworkID()).trim();
        NetgearUtils.showLog(logTag, "get device list url : " + strUrl);
        return new ApiJsonObjectRequestBuilder.Builder()
                .methodType(0)
                .url(strUrl)
                .jObjRequest(new JSONObject())
                .isShowDialog(isShowDialog)
                .loaderMsg(activity.getResources().getString(R.string.please_wait))
                .contentType("application/json")
                .headerType(3)
                .build();
    }

    /**
     * URL: user/v1/manager/{id}, the managers of the account or organisation.
     */
    public static ApiJsonObjectRequestBuilder getManagerListAPI(String id, boolean isShowDialog) {
        // The id is appended directly after the path constant, so a null id appears as the text
        // null in the URL; the result is trimmed and logged.
        String strUrl = (AppConstants.WEBSERVICE_API_URL + JSON_APIkeyHelper.MANAGER_LIST_API + id).trim();
        NetgearUtils.showLog(logTag, "get manager list url : " + strUrl);
        return new ApiJsonObjectRequestBuilder.Builder()
                .methodType(0)
                .url(strUrl)
                .jObjRequest(new JSONObject())
                .isShowDialog(isShowDialog)
                .contentType("application/json")
                .headerType(3)
                .build();
    }
}
