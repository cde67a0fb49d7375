/*
 * Holds one device record that Gson fills from JSON and that can go through Java serialization,
 * since the class implements Serializable. Annotated fields bind to JSON keys that differ from the
 * field names. Gson builds each instance with the implicit no-argument constructor, so the field
 * initializers are what a caller sees when a key is absent. Every other member is a plain getter
 * or setter with no checks, apart from equals and hashCode, which identify a device by its
 * networkId alone and ignore case. Nested Vlan entries hold per-VLAN values in a list that each
 * instance starts empty.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable covers the whole object graph, so the Vlan list and the String array fields must
 * hold serializable elements; Vlan implements Serializable for that reason.
 */
public class GetDeviceListModel implements Serializable {

    /**
     * The model key fills deviceModel, and the annotation still applies across the blank line.
     * deviceModelFamily is read from its own key further down.
     */
    @SerializedName("model")

    private String deviceModel = "";

    @SerializedName("deviceId")
    private String deviceId = "";

    /**
     * The JSON serialNo key fills deviceSerial, which the accessors call DeviceSerial.
     */
    @SerializedName("serialNo")
    private String deviceSerial = "";

    @SerializedName("deviceName")
    private String deviceName = "";

    @SerializedName("type")
    private String deviceType = "";

    private String macAddress = "";

    private String message = "";

    /**
     * Gson reads this field from either the ipSettings key or the ipAddress key, and writes it
     * back only under ipSettings.
     */
    @SerializedName(value = "ipSettings", alternate = "ipAddress")
    private String ipSettings = "";

    /**
     * Counts and readings such as clients, channels and powerConsumed are kept as the text
     * received. Nothing here parses them, so a caller that needs a number must parse it and allow
     * for the empty default.
     */
    private String clients = "";
    private String channels = "";
    private String powerConsumed = "";
    private String numOfActivePorts = "";
    private String resultCode = "";
    private String ctsStatus = "";
    private String firmwareVersion = "";

    /**
     * The JSON status value is an int stored here and read by getDeviceStatus; it is 0 when
     * absent. isStatus and setStatus work on the separate boolStatus field, which this key never
     * fills.
     */
    @SerializedName(value = "status")
    private int    deviceStatus;
    private       boolean isChecked        = false;
    private       String  networkName      = "";
    private       String  networkId        = "";
    /**
     * groupID reads 0 until set. groupName and grpName are two separate fields with their own
     * accessors, so setting one leaves the other unchanged.
     */
    private       int groupID;
    private       String  groupName = "";

    @SerializedName("alarmType")
    private String alarmType = "";

    /**
     * Alarm and modification times are kept as the text received; nothing in this class parses or
     * compares them.
     */
    @SerializedName("alarmCreatedAt")
    private String  alarmCreatedAt      = "";
    @SerializedName("modifiedAt")
    private String  modifiedAt          = "";
    private       String  strCloudStatus     = "";
    /**
     * stpMode starts as -1 rather than empty, so a record without this key reports -1.
     */
    private       String  stpMode            = "-1";
    private       String  countryOfPurchase  = "";

    private String category       = "";
    private String registrationId = "";
    private String countryName    = "";
    private String connectedClients = "";
    private String upTime = "";

    private String purchaseDate = "purchaseDate";

    /**
     * The nasCode key fills notificationTimezone, while the code key fills
     * notificationTimezoneCode below; the two are separate values. GetTimezoneListModel uses the
     * same two names for its nasCode and code fields.
     */
    @SerializedName("nasCode")
    private String notificationTimezone = "";

    public String getNotificationTimezoneCode() {
        return notificationTimezoneCode;
    }

    @SerializedName("code")
    private String notificationTimezoneCode="";


    @SerializedName("description")
    private String description ="";
    private String modelName = "";

    public String getEsNotificationId() {
        return esNotificationId;
    }

    public void setEsNotificationId(String esNotificationId) {
        this.esNotificationId = esNotificationId;
    }

    @SerializedName("esNotificationId")
    private String esNotificationId = "";

    /**
     * The JSON strGroupTitle key fills title, so getTitle and setTitle work on that key's value.
     */
    @SerializedName(value = "strGroupTitle")
    private String title = "";

    private String dhcpMode            = "";
    private boolean isLMDevice             = false;
    /**
     * No initializer, so this is false until setStatus is called; the JSON status key goes to
     * deviceStatus and never here.
     */
    private boolean boolStatus;
    private boolean boolTLV25Found     = false;
    private String  healthStatus       = "";
    private String  networkMapDeviceStatus       = "";
    /**
     * No initializer, so this is null until setSWitchV10 is called. Its getter is named
     * isSWitchV10 and returns this String, not a boolean.
     */
    private String isSWitchV10 ;

    @SerializedName("firmwareSupport")
    private boolean firmwareSupport;
    /**
     * No initializer, so this is null until set. setNetworkIds keeps the caller's array and
     * getNetworkIds returns that same array, so element changes made through either reference are
     * seen by both.
     */
    private String[] networkIds;

    /**
     * Bound to the key _isPrivateVlanSupportedid exactly as written; renaming the field keeps that
     * key.
     */
    @SerializedName("_isPrivateVlanSupportedid")
    private String isPrivateVlanSupported = "";

    /**
     * Starts as 1 rather than empty, so a record without this key reports 1.
     */
    @SerializedName(value = "isVideoVlanSupported")
    private String    isVideoVlanSupported    = "1";
    /**
     * No initializer, so this is false until set; it is read through getLatestFirmwareFlag.
     */
    private boolean   latestFirmwareFlag      ;
    @SerializedName(value = "meshMode")
    private String    meshMode                = "";
    private String    isVlanFeatureSupport    = "";
    private String    liveStatus              = "";
    /**
     * Starts at 2001 and changes only through setState, which accepts any int without checks.
     */
    private int       state                   = 2001;
    private boolean   isUpdateLiveState       = false;
    private boolean   noUnclaimedDevice       = false;
    private String ssidNames                    = "";
    private String grpName                      = "";
    // AB related Info
    private String abGroupId                    = "";
    private String abDeviceMode                 = "" ;
    /**
     * showIMCapableLabel and routerVpnGroupAssocStatus start at 0, unlike most text fields here,
     * which start empty.
     */
    private String showIMCapableLabel           = "0" ;
    private String isHardBundle                 = "";
    private String isHbCreditUsed               = "";

    /**
     * The annotation names the same key as the field. This pins the key to remoteMgmtSt even if
     * Gson is configured with another naming policy.
     */
    @SerializedName(value = "remoteMgmtSt")
    private String remoteMgmtSt                 = "";
    private String routerVpnGroupAssocStatus    = "0";

    private boolean deviceNameLenSup            = false;
	
	    private String customGroupId                    = "";
    /**
     * priStatus and enhanceSecurity are ints that read 0 when absent.
     */
    private int priStatus;

    private int enhanceSecurity;

    public String getCustomGroupId() {
        return customGroupId;
    }

    public void setCustomGroupId(String customGroupId) {
        this.customGroupId = customGroupId;
    }

    public int getEnhanceSecurity() {
        return enhanceSecurity;
    }

    public void setEnhanceSecurity(int enhanceSecurity) {
        this.enhanceSecurity = enhanceSecurity;
    }

    public int getPriStatus() {
        return priStatus;
    }

    public void setPriStatus(int priStatus) {
        this.priStatus = priStatus;
    }

    public boolean getLatestFirmwareFlag() {
        return latestFirmwareFlag;
    }

    public String getAbDeviceMode() {
        return abDeviceMode;
    }

    public String getAbGroupId() {
        return abGroupId;
    }

    public String getAlarmCreatedAt() {
        return alarmCreatedAt;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getCategory() {
        return category;
    }

    public String getChannels() {
        return channels;
    }

    public String getClients() {
        return clients;
    }

    public String getConnectedClients() {
        return connectedClients;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryOfPurchase() {
        return countryOfPurchase;
    }

    public String getCtsStatus() {
        return ctsStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * May return null: deviceModelFamily has no initializer and stays null unless the JSON or
     * setDeviceModelFamily supplies it.
     */
    public String getDeviceModelFamily() {
        return deviceModelFamily;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDhcpMode() {
        return dhcpMode;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Reads groupID; the accessors spell it GroupId.
     */
    public int getGroupId() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGrpName() {
        return grpName;
    }

    public String getHealthStatus() {
        return healthStatus;
    }

    /**
     * Returns _id, which Gson fills from the _id key.
     */
    public String getId() {
        return _id;
    }

    public String getIpSettings() {
        return ipSettings;
    }

    public String getIsHardBundle() {
        return isHardBundle;
    }

    public String getIsHbCreditUsed() {
        return isHbCreditUsed;
    }

    public String getIs32VlanSupp() {
        return is32VlanSupp;
    }

    public String getIsPrivateVlanSupported() {
        return isPrivateVlanSupported;
    }

    public String getIsVideoVlanSupported() {
        return isVideoVlanSupported;
    }

    public String getIsVlanFeatureSupport() {
        return isVlanFeatureSupport;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public int getMaxVlanSupportedAp() {
        return maxVlanSupportedAp;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getMeshMode() {
        return meshMode;
    }

    public String getMessage() {
        return message;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String[] getNetworkIds() {
        return networkIds;
    }

    public String getNetworkMapDeviceStatus() {
        return networkMapDeviceStatus;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getNoOfVlanAp() {
        return noOfVlanAp;
    }

    public String getNotificationTimezone() {
        return notificationTimezone;
    }

    public String getNumOfActivePorts() {
        return numOfActivePorts;
    }

    public String getPowerConsumed() {
        return powerConsumed;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getRemoteMgmtSt() {
        return remoteMgmtSt;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getRouterVpnGroupAssocStatus() {
        return routerVpnGroupAssocStatus;
    }

    public String getShowIMCapableLabel() {
        return showIMCapableLabel;
    }

    public String getSsidNames() {
        return ssidNames;
    }

    public int getState() {
        return state;
    }

    public String getStpMode() {
        return stpMode;
    }

    public String getStrCloudStatus() {
        return strCloudStatus;
    }

    public String getTitle() {
        return title;
    }

    public String isSWitchV10() {
        return isSWitchV10;
    }

    public String getUpTime() {
        return upTime;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * device's list.
     */
    public List<Vlan> getVlanList() {
        return vlanList;
    }

    public String getWanMode() {
        return wanMode;
    }

    public boolean isBoolTLV25Found() {
        return boolTLV25Found;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDeviceNameLenSup() {
        return deviceNameLenSup;
    }

    public boolean isFirmwareSupport() {
        return firmwareSupport;
    }

    public boolean isLMDevice() {
        return isLMDevice;
    }

    public boolean isNoUnclaimedDevice() {
        return noUnclaimedDevice;
    }

    public boolean isStatus() {
        return boolStatus;
    }

    public boolean isUpdateLiveState() {
        return isUpdateLiveState;
    }

    public void setAbDeviceMode(String abDeviceMode) {
        this.abDeviceMode = abDeviceMode;
    }

    public void setAbGroupId(String abGroupId) {
        this.abGroupId = abGroupId;
    }

    public void setAlarmCreatedAt(String alarmCreatedAt) {
        this.alarmCreatedAt = alarmCreatedAt;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setBoolTLV25Found(boolean boolTLV25Found) {
        this.boolTLV25Found = boolTLV25Found;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClients(String clients) {
        this.clients = clients;
    }

    public void setConnectedClients(String connectedClients) {
        this.connectedClients = connectedClients;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryOfPurchase(String countryOfPurchase) {
        this.countryOfPurchase = countryOfPurchase;
    }

    public void setCtsStatus(String ctsStatus) {
        this.ctsStatus = ctsStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModelFamily(String deviceModelFamily) {
        this.deviceModelFamily = deviceModelFamily;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNameLenSup(boolean deviceNameLenSup) {
        this.deviceNameLenSup = deviceNameLenSup;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDhcpMode(String dhcpMode) {
        this.dhcpMode = dhcpMode;
    }

    public void setFirmwareSupport(boolean firmwareSupport) {
        this.firmwareSupport = firmwareSupport;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setGroupId(int groupId) {
        this.groupID = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGrpName(String grpName) {
        this.grpName = grpName;
    }

    public void setHealthStatus(String healthStatus) {
        this.healthStatus = healthStatus;
    }

    public void setId(String id) {
        this._id = id;
    }

    public void setIpSettings(String ipSettings) {
        this.ipSettings = ipSettings;
    }

    public void setIs32VlanSupp(String is32VlanSupp) {
        this.is32VlanSupp = is32VlanSupp;
    }

    public void setIsHardBundle(String isHardBundle) {
        this.isHardBundle = isHardBundle;
    }

    public void setIsHbCreditUsed(String isHbCreditUsed) {
        this.isHbCreditUsed = isHbCreditUsed;
    }

    public void setIsPrivateVlanSupported(String isPrivateVlanSupported) {
        this.isPrivateVlanSupported = isPrivateVlanSupported;
    }

    public void setIsVideoVlanSupported(String isVideoVlanSupported) {
        this.isVideoVlanSupported = isVideoVlanSupported;
    }

    public void setIsVlanFeatureSupport(String isVlanFeatureSupport) {
        this.isVlanFeatureSupport = isVlanFeatureSupport;
    }

    public void setLMDevice(boolean LMDevice) {
        isLMDevice = LMDevice;
    }

    public void setLatestFirmwareFlag(boolean latestFirmwareFlag) {
        this.latestFirmwareFlag = latestFirmwareFlag;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMaxVlanSupportedAp(int maxVlanSupportedAp) {
        this.maxVlanSupportedAp = maxVlanSupportedAp;
    }

    public void setMeshMode(String meshMode) {
        this.meshMode = meshMode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setNetworkIds(String[] networkIds) {
        this.networkIds = networkIds;
    }

    public void setNetworkMapDeviceStatus(String networkMapDeviceStatus) {
        this.networkMapDeviceStatus = networkMapDeviceStatus;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setNoOfVlanAp(int noOfVlanAp) {
        this.noOfVlanAp = noOfVlanAp;
    }

    public void setNoUnclaimedDevice(boolean noUnclaimedDevice) {
        this.noUnclaimedDevice = noUnclaimedDevice;
    }

    public void setNotificationTimezone(String notificationTimezone) {
        this.notificationTimezone = notificationTimezone;
    }

    public void setNotificationTimezoneCode(String notificationTimezoneCode) {
        this.notificationTimezoneCode = notificationTimezoneCode;
    }

    public void setNumOfActivePorts(String numOfActivePorts) {
        this.numOfActivePorts = numOfActivePorts;
    }

    public void setPowerConsumed(String powerConsumed) {
        this.powerConsumed = powerConsumed;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setRemoteMgmtSt(String remoteMgmtSt) {
        this.remoteMgmtSt = remoteMgmtSt;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setRouterVpnGroupAssocStatus(String routerVpnGroupAssocStatus) {
        this.routerVpnGroupAssocStatus = routerVpnGroupAssocStatus;
    }

    public void setSWitchV10(String SWitchV10) {
        isSWitchV10 = SWitchV10;
    }

    public void setShowIMCapableLabel(String showIMCapableLabel) {
        this.showIMCapableLabel = showIMCapableLabel;
    }

    public void setSsidNames(String ssidNames) {
        this.ssidNames = ssidNames;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(boolean boolStatus) {
        this.boolStatus = boolStatus;
    }

    public void setStpMode(String stpMode) {
        this.stpMode = stpMode;
    }

    public void setStrCloudStatus(String strCloudStatus) {
        this.strCloudStatus = strCloudStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public void setUpdateLiveState(boolean updateLiveState) {
        isUpdateLiveState = updateLiveState;
    }

    /**
     * Stores the caller's list by reference; passing null makes getVlanList return null.
     */
    public void setVlanList(List<Vlan> vlanList) {
        this.vlanList = vlanList;
    }

    public void setWanMode(String wanMode) {
        this.wanMode = wanMode;
    }

    /**
     * Two devices are equal when their network ids match, ignoring case.
     */

    @Override
    public boolean equals(Object obj)
    {
        // The exact class check means an instance of a subclass never equals a GetDeviceListModel,
        // and the reverse holds too.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final GetDeviceListModel other = (GetDeviceListModel) obj;
        // Only networkId is compared, so two records with different deviceId or serial but the
        // same networkId are equal, and a HashSet keeps only one of them. A null networkId on the
        // other side gives false.
        return this.networkId.equalsIgnoreCase(other.getNetworkId());
    }

    /**
     * Builds a hash that agrees with the case-insensitive equals. Each character is folded to
     * upper case and then to lower case, matching the per-character rule of
     * String.equalsIgnoreCase, so ids that are equal ignoring case hash alike.
     */
    @Override
    public int hashCode() {
        if (networkId == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < networkId.length(); i++) {
            // For networkId Ab: A folds to a (97), so h = 97; b stays 98, so h = 31 * 97 + 98 =
            // 3105, the same result as for aB. Long ids overflow and wrap, as int arithmetic does.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(networkId.charAt(i)));
        }
        return h;
    }

    /**
     * Declared below the methods; Gson binds fields by key, not by their order in the class.
     */
    @SerializedName(value = "_id")
    private String _id ="";

    @SerializedName("deviceModelFamily")
    private String deviceModelFamily;

    /**
     * Starts as an empty ArrayList, so a new device, or one whose JSON lacks the list key, returns
     * an empty list rather than null. Gson replaces the list when the key is present.
     */
    private List<Vlan> vlanList = new ArrayList<>();

    /**
     * Both ints read 0 until set.
     */
    private int maxVlanSupportedAp                   ;
    private int noOfVlanAp                           ;
    private String is32VlanSupp                  = "";

    /**
     * Static, so a Vlan needs no enclosing device; this lets Gson and Java serialization create
     * entries on their own. Its fields are package-private and reached through the accessors
     * below.
     */
    public static class Vlan implements Serializable {
        /**
         * Each Vlan starts with 0 for both ints and an empty vlanId.
         */
        int deviceManagement = 0;
        String vlanId = "";
        int interVlanRoutingStatus = 0;

        public int getDeviceManagement() {
            return deviceManagement;
        }

        public int getInterVlanRoutingStatus() {
            return interVlanRoutingStatus;
        }

        public String getVlanId() {
            return vlanId;
        }

        public void setDeviceManagement(int deviceManagement) {
            this.deviceManagement = deviceManagement;
        }

        public void setInterVlanRoutingStatus(int interVlanRoutingStatus) {
            this.interVlanRoutingStatus = interVlanRoutingStatus;
        }

        public void setVlanId(String vlanId) {
            this.vlanId = vlanId;
        }
    }

    private String wanMode ="";





}
