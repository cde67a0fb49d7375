/*
 * Keeps one shared object of mutable in-memory state: filter strings, last chosen network names,
 * the current SSID name and health page index, and several boolean flags. getInstance hands out
 * the same object to every caller, so a value set from one place is what every later reader sees
 * until it is set again. The class writes nothing outside memory; the fields start at the defaults
 * declared below whenever the instance is first created.
 */
package com.android.netgeargenie.constant;

public class AppUtilsBean {

    /**
     * Created lazily by getInstance and never reset in this class, so it lives as long as the
     * class stays loaded.
     */
    private static AppUtilsBean instance;

    /**
     * Flags with no initializer, fromPush and boolAirshipStatus, start false by Java's field
     * default, the same as those set to false explicitly.
     */
    private boolean fromPush, gracePeriodMessageShown = false, masterOrginfoAlreadyCalled = false, boolAirshipStatus;
    /**
     * Filter defaults are single strings of space-separated tokens, so a full default selection is
     * one literal; sortByFilter, deviceTypeSelected and both network names start as empty strings,
     * not null.
     */
    private String deviceTypeFilterForDevicesFragment = "AP SWITCH ORBI PR BR Mesh airBridge MHS",
            sortByFilter = "", deviceTypeSelected = "", lastNetwork = "",
            lastNetworkForNotification= "", severityFilter = "CRITICAL WARNINGS NOTIFICATIONS",
            timeFilter = "DAY HOUR 1MONTH All";
    /**
     * bolEnableLoadMore is the only flag in this class that starts true.
     */
    private boolean fromNetworkFragment = false, bolApplyFilter = false, bolEnableLoadMore = true;
    private boolean boolFromNetworkHealthFragment = false;
    /**
     * Starts at 0; the setter does no range check, so any int can be stored.
     */
    private int currentHealthPageSelected = 0;
    private boolean healthFragmentResumed = false;
    private String currentSsidName = "";

    /**
     * Builds the instance on the first call and returns that same object on every later call, so
     * all getters and setters act on shared state.
     */
    public static AppUtilsBean getInstance() {
        if (instance == null) {
            instance = new AppUtilsBean();
        }
        return instance;
    }

    public int getCurrentHealthPageSelected() {
        return currentHealthPageSelected;
    }

    public String getCurrentSsidName() {
        return currentSsidName;
    }

    public String getDeviceTypeFilterForDevicesFragment() {
        return deviceTypeFilterForDevicesFragment;
    }

    public String getDeviceTypeSelected() {
        return deviceTypeSelected;
    }

    public String getLastNetwork() {
        return lastNetwork;
    }

    public String getLastNetworkForNotification() {
        return lastNetworkForNotification;
    }

    public String getSeverityFilter() {
        return severityFilter;
    }

    public String getSortByFilter() {
        return sortByFilter;
    }

    public String getTimeFilter() {
        return timeFilter;
    }

    public boolean isBolApplyFilter() {
        return !bolApplyFilter;
    }

    public boolean isBolEnableLoadMore() {
        return bolEnableLoadMore;
    }

    public boolean isBoolAirshipStatus() {
        return boolAirshipStatus;
    }

    public boolean isBoolFromNetworkHealthFragment() {
        return boolFromNetworkHealthFragment;
    }

    public boolean isFromNetworkFragment() {
        return fromNetworkFragment;
    }

    public boolean isFromPush() {
        return fromPush;
    }

    public boolean isGracePeriodMessageShown() {
        return gracePeriodMessageShown;
    }

    public boolean isHealthFragmentResumed() {
        return healthFragmentResumed;
    }

    public boolean isMasterOrginfoAlreadyCalled() {
        return masterOrginfoAlreadyCalled;
    }

    /**
     * Setters store exactly what they are given, with no check or copy, so passing null replaces a
     * non-null default.
     */
    public void setBolApplyFilter(boolean bolApplyFilter) {
        this.bolApplyFilter = bolApplyFilter;
    }

    public void setBolEnableLoadMore(boolean bolEnableLoadMore) {
        this.bolEnableLoadMore = bolEnableLoadMore;
    }

    public void setBoolAirshipStatus(boolean boolAirshipStatus) {
        this.boolAirshipStatus = boolAirshipStatus;
    }

    public void setBoolFromNetworkHealthFragment(boolean boolFromNetworkHealthFragment) {
        this.boolFromNetworkHealthFragment = boolFromNetworkHealthFragment;
    }

    public void setCurrentHealthPageSelected(int currentHealthPageSelected) {
        this.currentHealthPageSelected = currentHealthPageSelected;
    }

    public void setCurrentSsidName(String currentSsidName) {
        this.currentSsidName = currentSsidName;
    }

    /**
     * Replaces the whole token string at once, not a single token.
     */
    public void setDeviceTypeFilterForDevicesFragment(String deviceTypeFilterForDevicesFragment) {
        this.deviceTypeFilterForDevicesFragment = deviceTypeFilterForDevicesFragment;
    }

    public void setDeviceTypeSelected(String deviceTypeSelected) {
        this.deviceTypeSelected = deviceTypeSelected;
    }

    public void setFromNetworkFragment(boolean fromNetworkFragment) {
        this.fromNetworkFragment = fromNetworkFragment;
    }

    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }

    public void setGracePeriodMessageShown(boolean gracePeriodMessageShown) {
        this.gracePeriodMessageShown = gracePeriodMessageShown;
    }

    public void setHealthFragmentResumed(boolean healthFragmentResumed) {
        this.healthFragmentResumed = healthFragmentResumed;
    }

    public void setLastNetwork(String lastNetwork) {
        this.lastNetwork = lastNetwork;
    }

    public void setLastNetworkForNotification(String lastNetworkForNotification) {
        this.lastNetworkForNotification = lastNetworkForNotification;
    }

    public void setMasterOrginfoAlreadyCalled(boolean masterOrginfoAlreadyCalled) {
        this.masterOrginfoAlreadyCalled = masterOrginfoAlreadyCalled;
    }

    public void setSeverityFilter(String severityFilter) {
        this.severityFilter = severityFilter;
    }

    public void setSortByFilter(String sortByFilter) {
        this.sortByFilter = sortByFilter;
    }

    public void setTimeFilter(String timeFilter) {
        this.timeFilter = timeFilter;
    }
}
