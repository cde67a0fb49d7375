/*
 * Stores state for a network configuration wizard as plain mutable fields: VLAN, DHCP, route, ACL,
 * port membership, wireless and Orbi device data, plus boolean flags that mark which steps were
 * added, skipped, edited or updated. No method here validates, copies or derives anything. Each
 * getter returns the stored reference and each setter replaces it, so lists and beans handed out
 * are the same instances the cache holds, and edits to them are seen by every other reader. Some
 * collections start as empty instances while others stay null until a setter runs, so readers must
 * know which is which. The class imposes no order of calls; every flag is set and read on its own.
 */
package com.android.netgeargenie.vlanoverhauling;

import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.configvlan.WirelessNetworksModel;
import com.android.netgeargenie.models.ACLModel;
import com.android.netgeargenie.models.AclSettingsPojo;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.models.VlanConfigOrbiModel;
import com.android.netgeargenie.ssid.SsidRequestModel;
import com.android.netgeargenie.staticroute.StaticRouteResponseModel;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharingResponseModel;
import com.android.netgeargenie.wifi.WirelessNetworkApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * There is no constructor, so every instance starts from the field defaults below; to return to a
 * fresh state a caller must create a new instance or set each field back by hand.
 */
public class NetworkWizardCachedModel {
    /**
     * Public and initialised to an empty list, with a getter but no setter, so entries are added
     * through the list returned by getOrbiBaseAndSatelliteList or through the field itself; both
     * paths reach the same list object.
     */
    public List<OrbiProInfoModel> orbiBaseAndSatellite = new ArrayList<>();
    /**
     * Public flag with no accessor, read and written directly on the field; starts false.
     */
    public boolean dhcpServerMaxLimitReached = false;
    /**
     * Public and null until set; setRateEnabledSSID writes it, but the class has no getter for it,
     * so readers use the field itself.
     */
    public WirelessNetworkApiResponse.RateEnabledSSID rateEnabledSSID;
    /**
     * The seven stepNAdded flags start false and are independent: setting step3Added to true
     * leaves steps 1, 2 and 4 to 7 untouched, so a caller checking progress must read each flag it
     * cares about.
     */
    private boolean step1Added = false;
    private boolean step2Added = false;
    private boolean step3Added = false;
    private boolean step4Added = false;
    private boolean step5Added = false;
    private boolean step6Added = false;
    private boolean step7Added = false;
    /**
     * Java's default makes this false, so a fresh cache reports isOrbiDevice() as false until
     * setOrbiDevice(true) is called.
     */
    private boolean orbiDevice;
    /**
     * Both Orbi beans stay null until their setters run, so getOrbiVlanConfig and getOrbiDhcpBean
     * return null on a fresh instance.
     */
    private VlanConfigOrbiModel.VlanVConfigBean orbiVlanConfig;
    private VlanConfigOrbiModel.DhcpServerBean orbiDhcpBean;
    /**
     * Null until setmSsidNamesList runs, unlike the lists below that start as empty instances.
     */
    private List<String> mSsidNamesList;

    /**
     * The flags from here down to staticDataChanged all start false through Java's field defaults;
     * vlanIdOrNameChanged states that same false explicitly, so the two forms behave alike.
     */
    private boolean createVlan;
    private boolean vlanIdOrNameChanged = false;
    private boolean brORPrChanged;
    private boolean dhcpEdited;
    private boolean wirelessSkiped;
    private boolean dhcpSkiped;
    private boolean networkSharingSkiped;
    private boolean vlanIpSkiped;
    private boolean vlanMembershipSkipped;
    private boolean membershipUpdate;
    private boolean vlanUpdated;
    private boolean dhcpUpdate;
    private boolean staticDataChanged;
    /**
     * Both port member lists start null, so a caller must set them, or check for null, before
     * iterating.
     */
    private List<SwitchPortMembersModel> mPortMembersList;
    private List<SwitchPortMembersModel> mRadiusPortMemberList;
    /**
     * Current and old VLAN configs are separate references. Because the setters store what they
     * are given, passing one object to both setVlanConfigBean and setOldVlanConfigBean makes them
     * the same object, and any later comparison of the two finds no difference.
     */
    private VlanConfigBean vlanConfigBean;
    private VlanConfigBean oldVlanConfigBean;
    /**
     * Starts as an empty string rather than null, so reading it before any setter call returns a
     * non-null value.
     */
    private String oldBrORPrSerialNo = "";
    /**
     * Starts as an empty list, and dhcpServerBean as a fresh bean, so both getters return non-null
     * values until a caller stores null.
     */
    private List<NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean> dhcpServerInfoBean = new ArrayList<>();
    private NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean.DhcpServerBean dhcpServerBean = new NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean.DhcpServerBean();
    /**
     * Null until setDhcpRouteBean runs.
     */
    private NetworkWizardGetResponseModel.DetailsBean.DhcpRouteBean dhcpRouteBean;
    private String oldRouteStatus;
    /**
     * Old and new route lists are both null until set and are kept as separate references, in the
     * same way as the two VLAN configs.
     */
    private List<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean> oldVlanRouteBean;
    private List<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean> newVlanRouteBean;
    private String routeSt;
    private boolean staticSelected;
    /**
     * ACL settings, policy list, active port map and selected WiFi list all start as empty
     * instances; their getters return those same instances, so adding to a returned list or map
     * changes the cache without any setter call.
     */
    private AclSettingsPojo aclSettingsPojo = new AclSettingsPojo();
    private List<ACLModel> listPolicy = new ArrayList<>();
    /**
     * The map's value type is ArrayList, not List, so setActivePortMap only accepts maps whose
     * values are declared as ArrayList.
     */
    private Map<String, ArrayList<PortSingleMembersModel>> activePortMap = new HashMap<>();
    private List<WirelessNetworksModel> selectedWiFiNetworksList = new ArrayList<>();
    /**
     * Three String fields in one declaration, all null until their own setters run.
     */
    private String ipAclPolicy, macAclStatus, macAclPolicy;
    private String baseOrbiSerialNumber;
    private String baseOrbiDeviceId;
    /**
     * Starts as an empty string, not null, so getOrbiDeviceMode never returns null unless a caller
     * stores null.
     */
    private String orbiDeviceMode = "";
    private boolean needToCallMembershipApi;
    /**
     * Switch list and sharing list start empty, while taggedUntaggedPortsOrbi and
     * ssidModelDetailList below start null.
     */
    private List<StaticRouteResponseModel.SwitchListInfoBean> switchList = new ArrayList<>();
    private List<NetworkSharingResponseModel.NwSharedInfoBean> nwSharingVlanList = new ArrayList<>();
    private List<BRPortViewModel> taggedUntaggedPortsOrbi;
    /**
     * Exposed through getmSSIDMemberListForOrbi and setmSSIDMemberListForOrbi, whose names do not
     * match this field's name.
     */
    private List<SsidDetailModel> ssidMemberListForOrbi = new ArrayList<>();
    private List<SsidModelDetail> ssidModelDetailList;


    /**
     * Returns the stored object itself, so changes made through it are kept in the cache without
     * calling the setter.
     */
    public AclSettingsPojo getAclSettingsPojo() {
        return aclSettingsPojo;
    }

    /**
     * Stores whatever is passed, including null; after a null the getter returns null instead of
     * the initial empty object.
     */
    public void setAclSettingsPojo(AclSettingsPojo aclSettingsPojo) {
        this.aclSettingsPojo = aclSettingsPojo;
    }

    public Map<String, ArrayList<PortSingleMembersModel>> getActivePortMap() {
        return activePortMap;
    }

    public void setActivePortMap(Map<String, ArrayList<PortSingleMembersModel>> activePortMap) {
        this.activePortMap = activePortMap;
    }

    public String getBaseOrbiDeviceId() {
        return baseOrbiDeviceId;
    }

    public void setBaseOrbiDeviceId(String baseOrbiDeviceId) {
        this.baseOrbiDeviceId = baseOrbiDeviceId;
    }

    public String getBaseOrbiSerialNumber() {
        return baseOrbiSerialNumber;
    }

    public void setBaseOrbiSerialNumber(String baseOrbiSerialNumber) {
        this.baseOrbiSerialNumber = baseOrbiSerialNumber;
    }

    /**
     * Returns null until setDhcpRouteBean has been called, since the field has no initial value.
     */
    public NetworkWizardGetResponseModel.DetailsBean.DhcpRouteBean getDhcpRouteBean() {

        return dhcpRouteBean;
    }

    public void setDhcpRouteBean(NetworkWizardGetResponseModel.DetailsBean.DhcpRouteBean dhcpRouteBean) {
        this.dhcpRouteBean = dhcpRouteBean;
    }

    /**
     * Returns the bean created at construction unless it has been replaced, so callers may fill it
     * in place.
     */
    public NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean.DhcpServerBean getDhcpServerBean() {
        return dhcpServerBean;
    }

    public void setDhcpServerBean(NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean.DhcpServerBean dhcpServerBean) {
        this.dhcpServerBean = dhcpServerBean;
    }

    /**
     * Returns the live list; clearing or adding to it changes what every later caller sees.
     */
    public List<NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean> getDhcpServerInfoBean() {
        return dhcpServerInfoBean;
    }

    public void setDhcpServerInfoBean(List<NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean> dhcpServerInfoBean) {
        this.dhcpServerInfoBean = dhcpServerInfoBean;
    }

    public String getIpAclPolicy() {
        return ipAclPolicy;
    }

    public void setIpAclPolicy(String ipAclPolicy) {
        this.ipAclPolicy = ipAclPolicy;
    }

    public List<ACLModel> getListPolicy() {
        return listPolicy;
    }

    public void setListPolicy(List<ACLModel> listPolicy) {
        this.listPolicy = listPolicy;
    }

    public String getMacAclPolicy() {
        return macAclPolicy;
    }

    public void setMacAclPolicy(String macAclPolicy) {
        this.macAclPolicy = macAclPolicy;
    }

    public String getMacAclStatus() {
        return macAclStatus;
    }

    public void setMacAclStatus(String macAclStatus) {
        this.macAclStatus = macAclStatus;
    }

    /**
     * Returns null until setNewVlanRouteBean runs; the old route list is read separately through
     * getOldVlanRouteBean.
     */
    public List<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean> getNewVlanRouteBean() {
        return newVlanRouteBean;
    }

    public void setNewVlanRouteBean(List<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean> newVlanRouteBean) {
        this.newVlanRouteBean = newVlanRouteBean;
    }

    public List<NetworkSharingResponseModel.NwSharedInfoBean> getNwSharingVlanList() {
        return nwSharingVlanList;
    }

    public void setNwSharingVlanList(List<NetworkSharingResponseModel.NwSharedInfoBean> nwSharingVlanList) {
        this.nwSharingVlanList = nwSharingVlanList;
    }

    /**
     * Returns the empty initial string until a serial number is stored.
     */
    public String getOldBrORPrSerialNo() {
        return oldBrORPrSerialNo;
    }

    public void setOldBrORPrSerialNo(String oldBrORPrSerialNo) {
        this.oldBrORPrSerialNo = oldBrORPrSerialNo;
    }

    public String getOldRouteStatus() {
        return oldRouteStatus;
    }

    public void setOldRouteStatus(String oldRouteStatus) {
        this.oldRouteStatus = oldRouteStatus;
    }

    public VlanConfigBean getOldVlanConfigBean() {
        return oldVlanConfigBean;
    }

    public void setOldVlanConfigBean(VlanConfigBean oldVlanConfigBean) {
        this.oldVlanConfigBean = oldVlanConfigBean;
    }

    public List<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean> getOldVlanRouteBean() {
        return oldVlanRouteBean;
    }

    public void setOldVlanRouteBean(List<NetworkWizardGetResponseModel.DetailsBean.VlanRouteBean> oldVlanRouteBean) {
        this.oldVlanRouteBean = oldVlanRouteBean;
    }

    /**
     * The getter name adds a List suffix not present in the public field name; both refer to the
     * same list object.
     */
    public List<OrbiProInfoModel> getOrbiBaseAndSatelliteList() {
        return orbiBaseAndSatellite;
    }

    public String getOrbiDeviceMode() {
        return orbiDeviceMode;
    }

    public void setOrbiDeviceMode(String orbiDeviceMode) {
        this.orbiDeviceMode = orbiDeviceMode;
    }

    public VlanConfigOrbiModel.DhcpServerBean getOrbiDhcpBean() {
        return orbiDhcpBean;
    }

    public void setOrbiDhcpBean(VlanConfigOrbiModel.DhcpServerBean orbiDhcpBean) {
        this.orbiDhcpBean = orbiDhcpBean;
    }

    public VlanConfigOrbiModel.VlanVConfigBean getOrbiVlanConfig() {
        return orbiVlanConfig;
    }

    public void setOrbiVlanConfig(VlanConfigOrbiModel.VlanVConfigBean orbiVlanConfig) {
        this.orbiVlanConfig = orbiVlanConfig;
    }

    public String getRouteSt() {
        return routeSt;
    }

    public void setRouteSt(String routeSt) {
        this.routeSt = routeSt;
    }

    public List<WirelessNetworksModel> getSelectedWiFiNetworksList() {
        return selectedWiFiNetworksList;
    }

    public void setSelectedWiFiNetworksList(List<WirelessNetworksModel> selectedWiFiNetworksList) {
        this.selectedWiFiNetworksList = selectedWiFiNetworksList;
    }

    public List<SsidModelDetail> getSsidModelDetailList() {
        return ssidModelDetailList;
    }

    public void setSsidModelDetailList(List<SsidModelDetail> ssidModelDetailList) {
        this.ssidModelDetailList = ssidModelDetailList;
    }

    public List<StaticRouteResponseModel.SwitchListInfoBean> getSwitchList() {
        return switchList;
    }

    public void setSwitchList(List<StaticRouteResponseModel.SwitchListInfoBean> switchList) {
        this.switchList = switchList;
    }

    public List<BRPortViewModel> getTaggedUntaggedPortsOrbi() {
        return taggedUntaggedPortsOrbi;
    }

    public void setTaggedUntaggedPortsOrbi(List<BRPortViewModel> taggedUntaggedPortsOrbi) {
        this.taggedUntaggedPortsOrbi = taggedUntaggedPortsOrbi;
    }

    public VlanConfigBean getVlanConfigBean() {
        return vlanConfigBean;
    }

    public void setVlanConfigBean(VlanConfigBean vlanConfigBean) {
        this.vlanConfigBean = vlanConfigBean;
    }

    /**
     * The accessor names keep the field's m prefix, as in getmPortMembersList; this returns null
     * until setmPortMembersList runs.
     */
    public List<SwitchPortMembersModel> getmPortMembersList() {
        return mPortMembersList;
    }

    public void setmPortMembersList(List<SwitchPortMembersModel> mPortMembersList) {
        this.mPortMembersList = mPortMembersList;
    }

    public List<SwitchPortMembersModel> getmRadiusPortMemberList() {
        return mRadiusPortMemberList;
    }

    public void setmRadiusPortMemberList(List<SwitchPortMembersModel> mRadiusPortMemberList) {
        this.mRadiusPortMemberList = mRadiusPortMemberList;
    }

    /**
     * Returns the list created at construction unless it has been replaced, so it is empty rather
     * than null on a fresh instance.
     */
    public List<SsidDetailModel> getmSSIDMemberListForOrbi() {
        return ssidMemberListForOrbi;
    }

    public void setmSSIDMemberListForOrbi(List<SsidDetailModel> ssidMemberListForOrbi) {
        this.ssidMemberListForOrbi = ssidMemberListForOrbi;
    }

    /**
     * Returns null on a fresh instance, unlike the SSID member list above.
     */
    public List<String> getmSsidNamesList() {
        return mSsidNamesList;
    }

    public void setmSsidNamesList(List<String> mSsidNamesList) {
        this.mSsidNamesList = mSsidNamesList;
    }

    public boolean isBrORPrChanged() {
        return brORPrChanged;
    }

    public void setBrORPrChanged(boolean brORPrChanged) {
        this.brORPrChanged = brORPrChanged;
    }

    public boolean isCreateVlan() {
        return createVlan;
    }

    public void setCreateVlan(boolean createVlan) {
        this.createVlan = createVlan;
    }

    public boolean isDhcpEdited() {
        return dhcpEdited;
    }

    public void setDhcpEdited(boolean dhcpEdited) {
        this.dhcpEdited = dhcpEdited;
    }

    public boolean isDhcpSkiped() {
        return dhcpSkiped;
    }

    public void setDhcpSkiped(boolean dhcpSkiped) {
        this.dhcpSkiped = dhcpSkiped;
    }

    public boolean isDhcpUpdate() {
        return dhcpUpdate;
    }

    public void setDhcpUpdate(boolean dhcpUpdate) {
        this.dhcpUpdate = dhcpUpdate;
    }

    public boolean isMembershipUpdate() {
        return membershipUpdate;
    }

    public void setMembershipUpdate(boolean membershipUpdate) {
        this.membershipUpdate = membershipUpdate;
    }

    public boolean isNeedToCallMembershipApi() {
        return needToCallMembershipApi;
    }

    public void setNeedToCallMembershipApi(boolean needToCallMembershipApi) {
        this.needToCallMembershipApi = needToCallMembershipApi;
    }

    public boolean isNetworkSharingSkiped() {
        return networkSharingSkiped;
    }

    public void setNetworkSharingSkiped(boolean networkSharingSkiped) {
        this.networkSharingSkiped = networkSharingSkiped;
    }

    /**
     * Reports the flag as last stored, or false if never set.
     */
    public boolean isOrbiDevice() {
        return orbiDevice;
    }

    public void setOrbiDevice(boolean orbiDevice) {
        this.orbiDevice = orbiDevice;
    }

    public boolean isStaticDataChanged() {
        return staticDataChanged;
    }

    public void setStaticDataChanged(boolean staticDataChanged) {
        this.staticDataChanged = staticDataChanged;
    }

    public boolean isStaticSelected() {
        return staticSelected;
    }

    public void setStaticSelected(boolean staticSelected) {
        this.staticSelected = staticSelected;
    }

    /**
     * Each stepNAdded getter only reports its own flag; nothing here checks that earlier steps
     * were added first.
     */
    public boolean isStep1Added() {
        return step1Added;
    }

    public void setStep1Added(boolean step1Added) {
        this.step1Added = step1Added;
    }

    public boolean isStep2Added() {
        return step2Added;
    }

    public void setStep2Added(boolean step2Added) {
        this.step2Added = step2Added;
    }

    public boolean isStep3Added() {
        return step3Added;
    }

    public void setStep3Added(boolean step3Added) {
        this.step3Added = step3Added;
    }

    public boolean isStep4Added() {
        return step4Added;
    }

    public void setStep4Added(boolean step4Added) {
        this.step4Added = step4Added;
    }

    public boolean isStep5Added() {
        return step5Added;
    }

    public void setStep5Added(boolean step5Added) {
        this.step5Added = step5Added;
    }

    public boolean isStep6Added() {
        return step6Added;
    }

    public void setStep6Added(boolean step6Added) {
        this.step6Added = step6Added;
    }

    public boolean isStep7Added() {
        return step7Added;
    }

    public void setStep7Added(boolean step7Added) {
        this.step7Added = step7Added;
    }

    /**
     * Starts false through its explicit initialiser, not only through the Java default.
     */
    public boolean isVlanIdOrNameChanged() {
        return vlanIdOrNameChanged;
    }

    public void setVlanIdOrNameChanged(boolean vlanIdOrNameChanged) {
        this.vlanIdOrNameChanged = vlanIdOrNameChanged;
    }

    public boolean isVlanIpSkiped() {
        return vlanIpSkiped;
    }

    public void setVlanIpSkiped(boolean vlanIpSkiped) {
        this.vlanIpSkiped = vlanIpSkiped;
    }

    public boolean isVlanMembershipSkipped() {
        return vlanMembershipSkipped;
    }

    public void setVlanMembershipSkipped(boolean vlanMembershipSkipped) {
        this.vlanMembershipSkipped = vlanMembershipSkipped;
    }

    public boolean isVlanUpdated() {
        return vlanUpdated;
    }

    public void setVlanUpdated(boolean vlanUpdated) {
        this.vlanUpdated = vlanUpdated;
    }

    public boolean isWirelessSkiped() {
        return wirelessSkiped;
    }

    public void setWirelessSkiped(boolean wirelessSkiped) {
        this.wirelessSkiped = wirelessSkiped;
    }

    /**
     * The only accessor for rateEnabledSSID; it stores the reference as given, including null.
     */
    public void setRateEnabledSSID(WirelessNetworkApiResponse.RateEnabledSSID rateEnabledSSID) {
        this.rateEnabledSSID = rateEnabledSSID;
    }

    /**
     * Serializable holder for one SSID entry: an operation type, wireless id and name, captive
     * portal texts and statuses, an image as raw bytes and a request model. Every field starts
     * null except operationType, which starts as an empty string, and the captive portal flag,
     * which starts false.
     */
    public static class SsidModelDetail implements Serializable {
        private String operationType = "";
        private String strWirelessId;
        private String ssidName;
        private boolean isCaptivePortalNeedToUpdate;
        private String mStrTitle;
        private String mStrMsg;
        private String mStrEulaContent;
        private String mStrCPRedirectUrl;
        private String mStrSwitchRedirectUrlStatus;
        private String mStrSwitchEulaStatus;
        private String mStrSwitchCPStatus;
        private String mStrSessionTime;
        /**
         * The getter and setter pass this same array without copying, so writing into the array
         * from getmCPImageByteArray changes the stored image bytes, and so does editing the array
         * after passing it to the setter.
         */
        private byte[] mCPImageByteArray;
        /**
         * As a field of a Serializable class this is written along with the rest of the object;
         * under default Java serialization, if SsidRequestModel does not implement Serializable,
         * serializing a detail whose field is non-null throws NotSerializableException.
         */
        private SsidRequestModel ssidRequestModel;

        /**
         * Returns the empty initial string until setOperationType stores a value.
         */
        public String getOperationType() {
            return operationType;
        }

        public String getSsidName() {
            return ssidName;
        }

        public SsidRequestModel getSsidRequestModel() {
            return ssidRequestModel;
        }

        public String getStrWirelessId() {
            return strWirelessId;
        }

        public byte[] getmCPImageByteArray() {
            return mCPImageByteArray;
        }

        public String getmStrCPRedirectUrl() {
            return mStrCPRedirectUrl;
        }

        public String getmStrEulaContent() {
            return mStrEulaContent;
        }

        public String getmStrMsg() {
            return mStrMsg;
        }

        public String getmStrSessionTime() {
            return mStrSessionTime;
        }

        public String getmStrSwitchCPStatus() {
            return mStrSwitchCPStatus;
        }

        public String getmStrSwitchEulaStatus() {
            return mStrSwitchEulaStatus;
        }

        public String getmStrSwitchRedirectUrlStatus() {
            return mStrSwitchRedirectUrlStatus;
        }

        public String getmStrTitle() {
            return mStrTitle;
        }

        /**
         * Field and getter share the name isCaptivePortalNeedToUpdate, which Java allows because
         * one is a field and the other a method.
         */
        public boolean isCaptivePortalNeedToUpdate() {
            return isCaptivePortalNeedToUpdate;
        }

        /**
         * The parameter drops the is prefix, so the assignment needs no this qualifier to reach
         * the field.
         */
        public void setCaptivePortalNeedToUpdate(boolean captivePortalNeedToUpdate) {
            isCaptivePortalNeedToUpdate = captivePortalNeedToUpdate;
        }

        /**
         * Accepts null, which replaces the empty initial value, so later reads may return null.
         */
        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public void setSsidName(String ssidName) {
            this.ssidName = ssidName;
        }

        public void setSsidRequestModel(SsidRequestModel ssidRequestModel) {
            this.ssidRequestModel = ssidRequestModel;
        }

        public void setStrWirelessId(String strWirelessId) {
            this.strWirelessId = strWirelessId;
        }

        /**
         * Stores the caller's array reference directly, so the caller and this object share one
         * array.
         */
        public void setmCPImageByteArray(byte[] mCPImageByteArray) {
            this.mCPImageByteArray = mCPImageByteArray;
        }

        public void setmStrCPRedirectUrl(String mStrCPRedirectUrl) {
            this.mStrCPRedirectUrl = mStrCPRedirectUrl;
        }

        public void setmStrEulaContent(String mStrEulaContent) {
            this.mStrEulaContent = mStrEulaContent;
        }

        public void setmStrMsg(String mStrMsg) {
            this.mStrMsg = mStrMsg;
        }

        public void setmStrSessionTime(String mStrSessionTime) {
            this.mStrSessionTime = mStrSessionTime;
        }

        public void setmStrSwitchCPStatus(String mStrSwitchCPStatus) {
            this.mStrSwitchCPStatus = mStrSwitchCPStatus;
        }

        public void setmStrSwitchEulaStatus(String mStrSwitchEulaStatus) {
            this.mStrSwitchEulaStatus = mStrSwitchEulaStatus;
        }

        public void setmStrSwitchRedirectUrlStatus(String mStrSwitchRedirectUrlStatus) {
            this.mStrSwitchRedirectUrlStatus = mStrSwitchRedirectUrlStatus;
        }

        /**
         * Stores the title as given; like the other captive portal texts it is null until set.
         */
        public void setmStrTitle(String mStrTitle) {
            this.mStrTitle = mStrTitle;
        }
    }

}
