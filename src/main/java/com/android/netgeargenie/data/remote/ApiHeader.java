/*
 * Builds the header objects for remote API requests. Each one combines the injected API key and
 * JSON content type with values read from AppPreferenceHelper at the moment the method is called.
 * The access token, network ID and model-icon timestamp are fetched on every call, so a header
 * built after login or a network switch carries the new values, while one built earlier keeps the
 * old ones. Account IDs come from NetgearUtils.getAccountId, with the boolean flags passed
 * straight through. Most builders add the appVersion and platform fields. The two platform-version
 * builders and the two Bearer-token builders use their own literals instead.
 */
package com.android.netgeargenie.data.remote;

import com.android.netgeargenie.data.local.pref.AppPreferenceHelper;
import com.android.netgeargenie.data.remote.apiheader.AccountApiHeader;
import com.android.netgeargenie.data.remote.apiheader.DHCPLanIPApiHeader;
import com.android.netgeargenie.data.remote.apiheader.DeleteVPNUserApiHeader;
import com.android.netgeargenie.data.remote.apiheader.KeyApiHeader;
import com.android.netgeargenie.data.remote.apiheader.ModelsHeader;
import com.android.netgeargenie.data.remote.apiheader.NetworkApiHeader;
import com.android.netgeargenie.data.remote.apiheader.OrbiVlanApiHeader;
import com.android.netgeargenie.data.remote.apiheader.PlatformVersionHeader;
import com.android.netgeargenie.data.remote.apiheader.PlatformVersionWithTokenHeader;
import com.android.netgeargenie.data.remote.apiheader.TokenApiHeader;
import com.android.netgeargenie.di.customannotations.ApiKey;
import com.android.netgeargenie.di.customannotations.ContentTypeJson;
import com.android.netgeargenie.utils.NetgearUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Scoped as a singleton, so one instance, with its injected key, content type and preference
 * helper, is shared by every injection point.
 */
@Singleton
class ApiHeader {

    private AppPreferenceHelper appPreferenceHelper;
    private String apiKey;
    private String contentType;
    /**
     * Sent as the current-version value in most headers. The platform-version builders send the
     * literal 107 instead, so changing this string does not affect them.
     */
    private String appVersion="7.7.5";
    /**
     * Passed alongside appVersion. platformVersionHeader and platformVersionWithTokenHeader write
     * the same text as a literal rather than reading this field.
     */
    private String platform = "ANDROID";

    /**
     * Qualifier annotations let the injector tell the two String parameters apart, so the key and
     * the content type cannot be swapped by type alone.
     */
    @Inject
    ApiHeader(@ApiKey String apiKey,
              @ContentTypeJson String contentTypeJson,
              AppPreferenceHelper appPreferenceHelper) {
        this.apiKey = apiKey;
        this.contentType = contentTypeJson;
        this.appPreferenceHelper = appPreferenceHelper;
    }

    /**
     * Unlike the other account-based builders, this one passes two fixed flags (false, true) to
     * getAccountId and takes the API version from the caller.
     */
    DHCPLanIPApiHeader dhcpLanIpApiHeader(int apiVersion) {
        return new DHCPLanIPApiHeader(apiKey,
                contentType,
                appPreferenceHelper.getAccessToken(),
                NetgearUtils.getAccountId(false,true),
                appPreferenceHelper.getNetworkID(), apiVersion,appVersion, platform);
    }

    /**
     * The caller's header value is placed between the version literal and the content type; no
     * account or network ID is included.
     */
    PlatformVersionWithTokenHeader platformVersionWithTokenHeader(String header){
        return new PlatformVersionWithTokenHeader(apiKey,
                appPreferenceHelper.getAccessToken(), "ANDROID",
                String.valueOf(107), header, contentType);
    }

    /**
     * This and accountApiHeaderWithOptions differ only in which getAccountId overload supplies the
     * account ID.
     */
    AccountApiHeader accountApiHeader(boolean isNewAccount) {
        return new AccountApiHeader(apiKey,
                contentType,
                appPreferenceHelper.getAccessToken(),
                NetgearUtils.getAccountId(isNewAccount),
                appVersion, platform);
    }

    AccountApiHeader accountApiHeaderWithOptions(boolean isHero, boolean isNewAccount) {
        return new AccountApiHeader(apiKey,
                contentType,
                appPreferenceHelper.getAccessToken(),
                NetgearUtils.getAccountId(isHero,isNewAccount),
                appVersion, platform);
    }

    /**
     * Authorization is "Bearer " joined to the stored AirBridge token; a null token gives the text
     * "Bearer null". No API key is sent.
     */
    TokenAirbridgeApiHeader tokenAirbridgeHeader(){
        return new TokenAirbridgeApiHeader(contentType,
                "Bearer " +  appPreferenceHelper.getAirBridgeToken());
    }

    /**
     * firstHeader is passed through unchanged; accountFlag alone selects the account ID.
     */
    DeleteVPNUserApiHeader deleteVpnUserApiHeader(String firstHeader, boolean accountFlag) {
        return new DeleteVPNUserApiHeader(apiKey,
                contentType,
                appPreferenceHelper.getAccessToken(),
                NetgearUtils.getAccountId(accountFlag),
                firstHeader,
                appVersion, platform);
    }

    /**
     * Reads no login data, only the key and version fields, so it can be built before any access
     * token is stored.
     */
    KeyApiHeader keyApiHeader() {
        return new KeyApiHeader(apiKey, appVersion, platform);
    }

    /**
     * The last-updated value for model icons is turned into text with String.valueOf, so it is
     * sent in the string form of whatever the helper returns.
     */
    ModelsHeader modelsHeader(){
        return new ModelsHeader(apiKey,
                String.valueOf(appPreferenceHelper.getLastUpdatedSupportedModelIcons()),
                appVersion, platform);
    }

    /**
     * Same as the account header, plus the stored network ID.
     */
    NetworkApiHeader networkApiHeader(boolean isNewAccount) {
        return new NetworkApiHeader(apiKey,
                contentType,
                appPreferenceHelper.getAccessToken(),
                NetgearUtils.getAccountId(isNewAccount),
                appPreferenceHelper.getNetworkID(),
                appVersion, platform);
    }

    NetworkApiHeader networkApiHeaderWithOptions(boolean isHero, boolean isNewAccount) {
        return new NetworkApiHeader(apiKey,
                contentType,
                appPreferenceHelper.getAccessToken(),
                NetgearUtils.getAccountId(isHero,isNewAccount),
                appPreferenceHelper.getNetworkID(),
                appVersion, platform);
    }

    /**
     * Both DHCP server builders fix the getAccountId flag to true. This one takes the LAN ID as an
     * int; the next one takes it as a String.
     */
    DHCPServerHeaderWithIntLanID dhcpServerIntLanIdHeader(int lanId){
        return new DHCPServerHeaderWithIntLanID(apiKey, contentType,
                appPreferenceHelper.getAccessToken(),
                NetgearUtils.getAccountId(true),
                appPreferenceHelper.getNetworkID(), appVersion, platform, lanId);
    }

    DHCPServerHeaderWithLanId dhcpServerLanIdHeader(String lanId){
        return new DHCPServerHeaderWithLanId(apiKey, contentType,
                appPreferenceHelper.getAccessToken(),
                NetgearUtils.getAccountId(true),
                appPreferenceHelper.getNetworkID(), appVersion, platform, lanId );
    }
    /**
     * vlan is passed through as given, after the platform field.
     */
    OrbiVlanApiHeader orbiVlanApiHeader(boolean isNewAccount, String vlan){
        return new OrbiVlanApiHeader(apiKey, contentType,
                appPreferenceHelper.getAccessToken(),
                NetgearUtils.getAccountId(isNewAccount),
                appPreferenceHelper.getNetworkID(), appVersion, platform, vlan);
    }

    /**
     * Carries only the platform literal and version 107, with no key or token.
     */
    PlatformVersionHeader platformVersionHeader(){
        return new PlatformVersionHeader("ANDROID",
                String.valueOf(107));
    }

   /**
    * Uses the same Bearer form as tokenAirbridgeHeader, plus the fixed X-IM-APP value "Insight".
    */
   PostAbDeviceConfigHeader postAbDeviceConfigHeader(){
        return new PostAbDeviceConfigHeader(contentType,
                "Bearer " +  appPreferenceHelper.getAirBridgeToken(),"Insight");
    }


    /**
     * Token-only variant, with no account or network ID.
     */
    TokenApiHeader tokenApiHeader(){
        return new TokenApiHeader(apiKey, contentType,
                appPreferenceHelper.getAccessToken(), appVersion, platform);
    }


}
