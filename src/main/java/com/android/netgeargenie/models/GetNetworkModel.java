/*
 * Carries one network's summary as plain mutable fields: name, id and location strings, a status
 * flag, per-device-kind online and total counts, result and message strings, time-zone and
 * wireless-region codes, and a few feature flags. The getters come first and the fields are
 * declared further down, which Java allows because field order only matters for initializers.
 * Every String starts empty, every int counter starts at zero and groupDeviceExist starts false,
 * so a fresh instance reads as an empty network. networkStatus is the exception and stays null
 * until set.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;

/***
 * Description: This is class is used as a getter and setter for network model data.
 */

public class GetNetworkModel implements Serializable {
    public String getCountryCode() {
        return countryCode;
    }

    public String getIsMeshable() {
        return isMeshable;
    }

    public String getLedControl() {
        return ledControl;
    }

    public String getMessage() {
        return message;
    }

    public String getNetworkDeviceId() {
        return networkDeviceId;
    }

    public String getNetworkMessage() {
        return networkMessage;
    }

    public String getNetworkResultCode() {
        return networkResultCode;
    }

    /**
     * Returns the Boolean wrapper, which is null on a fresh instance; assigning it to a primitive
     * boolean before setNetworkStatus has run throws NullPointerException.
     */
    public Boolean getNetworkStatus() {
        return networkStatus;
    }

    /**
     * The online counters read zero until their setters run, because int fields default to 0 and
     * none of them has an initializer.
     */
    public int getOnlineAccessPoints() {
        return onlineAccessPoints;
    }

    public int getOnlineAirBridge() {
        return onlineAirBridge;
    }

    public int getOnlineMHS() {
        return onlineMHS;
    }

    public int getOnlineNas() {
        return onlineNas;
    }

    public int getOnlineOrbi() {
        return onlineOrbi;
    }

    public int getOnlineRouters() {
        return onlineRouters;
    }

    public int getOnlineSwitches() {
        return onlineSwitches;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneApCode() {
        return timeZoneApCode;
    }

    public String getTimeZoneInUTC() {
        return timeZoneInUTC;
    }

    public String getTimeZoneNasCode() {
        return timeZoneNasCode;
    }

    /**
     * Each total pairs with an online counter of the same device kind, but the two are stored
     * independently: setTotalRouters(5) leaves onlineRouters unchanged, and nothing keeps an
     * online count at or below its total.
     */
    public int getTotalAccessPoints() {
        return totalAccessPoints;
    }

    public int getTotalAirBridge() {
        return totalAirBridge;
    }

    public int getTotalMHS() {
        return totalMHS;
    }

    public int getTotalNas() {
        return totalNas;
    }

    public int getTotalOrbi() {
        return totalOrbi;
    }

    public int getTotalRouters() {
        return totalRouters;
    }

    public int getTotalSwitches() {
        return totalSwitches;
    }

    public String getWirelessCountryRegion() {
        return wirelessCountryRegion;
    }

    public String getWirelessCountryRegionCode() {
        return wirelessCountryRegionCode;
    }

    public String getWirelessRegion() {
        return wirelessRegion;
    }

    /**
     * Accessors for the m-prefixed fields keep that prefix after get and set, as in getmNetworkId
     * and setmNetworkId; renaming a field means renaming both accessors to match.
     */
    public String getmNetworkId() {
        return mNetworkId;
    }

    public String getmNetworkLocationCity() {
        return mNetworkLocationCity;
    }

    public String getmNetworkLocationIsoCountry() {
        return mNetworkLocationIsoCountry;
    }

    public String getmNetworkLocationPostalCode() {
        return mNetworkLocationPostalCode;
    }

    public String getmNetworkLocationState() {
        return mNetworkLocationState;
    }

    public String getmNetworkLocationStreet() {
        return mNetworkLocationStreet;
    }

    public String getmNetworkName() {
        return mNetworkName;
    }

    /**
     * Boxed type, so null, true and false are three distinct states here, unlike the primitive
     * groupDeviceExist below.
     */
    private Boolean networkStatus;
    /**
     * The name, id and location strings all start as empty strings, so their getters return ""
     * rather than null on a new instance.
     */
    private String mNetworkName = "", mNetworkId = "", mNetworkLocationStreet = "", mNetworkLocationCity = "", mNetworkLocationState = "";
    private String mNetworkLocationIsoCountry = "", mNetworkLocationPostalCode = "";
    /**
     * These have no initializers, so all seven online counts start at 0; the same holds for the
     * seven totals on the next declaration.
     */
    private int onlineRouters, onlineSwitches, onlineAccessPoints, onlineMHS,
            onlineAirBridge, onlineNas, onlineOrbi;
    private int totalRouters, totalSwitches, totalAccessPoints, totalMHS,
            totalAirBridge, totalNas, totalOrbi;
    /**
     * The result, message, time-zone, region, LED and mesh values are all held as strings,
     * including isMeshable, which is text rather than a boolean; each starts empty.
     */
    private String message = "";
    private String timeZone = "";
    private String timeZoneInUTC = "";
    private String timeZoneNasCode = "";
    private String networkResultCode = "";
    private String networkDeviceId = "";
    private String networkMessage = "";
    private String countryCode = "";
    private String wirelessCountryRegion = "";
    private String wirelessCountryRegionCode = "";
    private String timeZoneApCode = "";
    private String ledControl = "";
    private String isMeshable = "";
    private String wirelessRegion = "";
    /**
     * Primitive flag, false by default and explicitly so here; unlike networkStatus it can never
     * be null.
     */
    private boolean groupDeviceExist = false;

    public boolean isGroupDeviceExist() {
        return groupDeviceExist;
    }

    /**
     * Like every setter here, this one does no validation or trimming; the string is stored
     * exactly as passed.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setGroupDeviceExist(boolean groupDeviceExist) {
        this.groupDeviceExist = groupDeviceExist;
    }

    public void setIsMeshable(String isMeshable) {
        this.isMeshable = isMeshable;
    }

    public void setLedControl(String ledControl) {
        this.ledControl = ledControl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNetworkDeviceId(String networkDeviceId) {
        this.networkDeviceId = networkDeviceId;
    }

    public void setNetworkMessage(String networkMessage) {
        this.networkMessage = networkMessage;
    }

    public void setNetworkResultCode(String networkResultCode) {
        this.networkResultCode = networkResultCode;
    }

    /**
     * Accepts null, which returns the status to its unset state.
     */
    public void setNetworkStatus(Boolean networkStatus) {
        this.networkStatus = networkStatus;
    }

    /**
     * The counter setters store the value as given; a negative count is kept as is.
     */
    public void setOnlineAccessPoints(int onlineAccessPoints) {
        this.onlineAccessPoints = onlineAccessPoints;
    }

    public void setOnlineAirBridge(int onlineAirBridge) {
        this.onlineAirBridge = onlineAirBridge;
    }

    public void setOnlineMHS(int onlineMHS) {
        this.onlineMHS = onlineMHS;
    }

    public void setOnlineNas(int onlineNas) {
        this.onlineNas = onlineNas;
    }

    public void setOnlineOrbi(int onlineOrbi) {
        this.onlineOrbi = onlineOrbi;
    }

    public void setOnlineRouters(int onlineRouters) {
        this.onlineRouters = onlineRouters;
    }

    public void setOnlineSwitches(int onlineSwitches) {
        this.onlineSwitches = onlineSwitches;
    }

    /**
     * timeZone, timeZoneInUTC, timeZoneNasCode and timeZoneApCode are set separately, so the class
     * does not keep them consistent with each other.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeZoneApCode(String timeZoneApCode) {
        this.timeZoneApCode = timeZoneApCode;
    }

    public void setTimeZoneInUTC(String timeZoneInUTC) {
        this.timeZoneInUTC = timeZoneInUTC;
    }

    public void setTimeZoneNasCode(String timeZoneNasCode) {
        this.timeZoneNasCode = timeZoneNasCode;
    }

    public void setTotalAccessPoints(int totalAccessPoints) {
        this.totalAccessPoints = totalAccessPoints;
    }

    public void setTotalAirBridge(int totalAirBridge) {
        this.totalAirBridge = totalAirBridge;
    }

    public void setTotalMHS(int totalMHS) {
        this.totalMHS = totalMHS;
    }

    public void setTotalNas(int totalNas) {
        this.totalNas = totalNas;
    }

    public void setTotalOrbi(int totalOrbi) {
        this.totalOrbi = totalOrbi;
    }

    public void setTotalRouters(int totalRouters) {
        this.totalRouters = totalRouters;
    }

    public void setTotalSwitches(int totalSwitches) {
        this.totalSwitches = totalSwitches;
    }

    /**
     * wirelessCountryRegion, its code and wirelessRegion are three separate strings; setting one
     * does not update the others.
     */
    public void setWirelessCountryRegion(String wirelessCountryRegion) {
        this.wirelessCountryRegion = wirelessCountryRegion;
    }

    public void setWirelessCountryRegionCode(String wirelessCountryRegionCode) {
        this.wirelessCountryRegionCode = wirelessCountryRegionCode;
    }

    public void setWirelessRegion(String wirelessRegion) {
        this.wirelessRegion = wirelessRegion;
    }

    public void setmNetworkId(String mNetworkId) {
        this.mNetworkId = mNetworkId;
    }

    public void setmNetworkLocationCity(String mNetworkLocationCity) {
        this.mNetworkLocationCity = mNetworkLocationCity;
    }

    public void setmNetworkLocationIsoCountry(String mNetworkLocationIsoCountry) {
        this.mNetworkLocationIsoCountry = mNetworkLocationIsoCountry;
    }

    public void setmNetworkLocationPostalCode(String mNetworkLocationPostalCode) {
        this.mNetworkLocationPostalCode = mNetworkLocationPostalCode;
    }

    public void setmNetworkLocationState(String mNetworkLocationState) {
        this.mNetworkLocationState = mNetworkLocationState;
    }

    public void setmNetworkLocationStreet(String mNetworkLocationStreet) {
        this.mNetworkLocationStreet = mNetworkLocationStreet;
    }

    /**
     * Stores the name as given; passing null replaces the empty default, after which
     * getmNetworkName returns null.
     */
    public void setmNetworkName(String mNetworkName) {
        this.mNetworkName = mNetworkName;
    }
}
