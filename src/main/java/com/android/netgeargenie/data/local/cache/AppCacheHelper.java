/*
 * Holds app-wide flags and values in plain fields for the life of the object. The values cover
 * standalone-mode state, the AirBridge API base URL, support and basic EOL banner positions,
 * premium-trial banner flags, country support and the country list. Almost every member reads or
 * writes one field directly, with no checks, locking or storage. The exception is
 * setAirBridgeDeviceIP, which turns a bare host into a full URL before storing it. Callers see
 * each other's values only when they share the same injected instance.
 */
package com.android.netgeargenie.data.local.cache;

import com.android.netgeargenie.data.model.api.CountryList;

import java.util.List;

import javax.inject.Inject;

public class AppCacheHelper implements CacheHelper {

    /**
     * Starts false, and nothing here writes it to storage, so a new instance starts false again.
     */
    private boolean countryPopupShownToUserPerSession = false;
    private boolean standaloneMode = false;
    private String airBridgeDeviceIp = "https://192.168.11.49:4430/api/";
    private boolean standaloneFlowFromMainDashboard = false;
    private boolean supportAccessEnabled = false;
    /**
     * Banner positions default to 0.0f and are stored exactly as given, with no clamping or range
     * checks.
     */
    private float supportBannerXPos = 0.0f;
    private float supportBannerYPos = 0.0f;
    private float basicEolBannerXPos = 0.0f;
    private float basicEolBannerYPos = 0.0f;
    private boolean whatsNewScreenNeedToDisplay = false;
    private boolean needToShowPremiumTrialBanner = false;
    private boolean basicEolBannerShrinked = false;
    /**
     * Kept as text, not a number; it starts non-null, so getRemainingDays returns null only if
     * null was passed to the setter.
     */
    private String remainingDays = "";
    /**
     * No initializer, so Java defaults it to false, as with the bottom-navigation flag below.
     */
    private boolean premiumTrialBannerDisabledFromAbout;
    /**
     * Unlike the other flags this defaults to true, so isCountrySupported reports true until
     * setBoolForCountrySupported(false) is called.
     */
    private boolean countrySupported = true;
    /**
     * Null until setCountryList runs, so callers of getCountryList must handle null.
     */
    private List<CountryList> countryList;
    private boolean disablingBottomNavigationWhenPremiumTrialExpired;

    /**
     * Dagger builds the object through this empty constructor; all starting state comes from the
     * field initializers.
     */
    @Inject
    public AppCacheHelper() {
    }

    @Override
    public boolean isStandaloneFlowFromMainDashboard() {
        return standaloneFlowFromMainDashboard;
    }

    @Override
    public void isStandaloneFlowFromMainDashboard(boolean mIsComingFromLocalDashboard) {
        this.standaloneFlowFromMainDashboard = mIsComingFromLocalDashboard;
    }

    @Override
    public String getAirBridgeDeviceIP() {
        return airBridgeDeviceIp;
    }

    @Override
    public float getBasicEolBannerXPos() {
        return basicEolBannerXPos;
    }

    @Override
    public float getBasicEolBannerYPos() {
        return basicEolBannerYPos;
    }

    @Override
    public boolean getBoolForDisablingBottonNavigationWhenPremiumTrialExpired() {
        return disablingBottomNavigationWhenPremiumTrialExpired;
    }

    @Override
    public List<CountryList> getCountryList() {
        return countryList;
    }

    @Override
    public boolean getNeedToShowPremiumTrialBanner() {
        return needToShowPremiumTrialBanner;
    }

    @Override
    public String getRemainingDays() {
        return remainingDays;
    }

    @Override
    public float getSupportBannerXPos() {
        return supportBannerXPos;
    }

    @Override
    public float getSupportBannerYPos() {
        return supportBannerYPos;
    }

    @Override
    public boolean isBasicEolBannerShrinked() {
        return basicEolBannerShrinked;
    }

    @Override
    public boolean isCountryPopupShownToUserPerSession() {
        return countryPopupShownToUserPerSession;
    }

    @Override
    public boolean isCountrySupported() {
        return countrySupported;
    }

    @Override
    public boolean isPremiumTrialBannerDisabledFromAbout() {
        return premiumTrialBannerDisabledFromAbout;
    }

    @Override
    public boolean isStandaloneMode() {
        return standaloneMode;
    }

    @Override
    public boolean isSupportAccessEnabled() {
        return supportAccessEnabled;
    }

    @Override
    public boolean isWhatsNewScreenNeedToDisplay() {
        return whatsNewScreenNeedToDisplay;
    }

    @Override
    public void setAirBridgeDeviceIP(String airBridgeDeviceIP) {
        this.airBridgeDeviceIp = "https://" + airBridgeDeviceIP + ":4430/api/";
    }

    @Override
    public void setBasicEolBannerShrinked(boolean basicEolBannerShrinked) {
        this.basicEolBannerShrinked = basicEolBannerShrinked;
    }

    @Override
    public void setBasicEolBannerXPos(float basicEolBannerXPos) {
        this.basicEolBannerXPos = basicEolBannerXPos;
    }

    @Override
    public void setBasicEolBannerYPos(float basicEolBannerYPos) {
        this.basicEolBannerYPos = basicEolBannerYPos;
    }

    @Override
    public void setBoolForCountrySupported(boolean supported) {
        countrySupported = supported;
    }

    @Override
    public void setBoolForDisablingBottonNavigationWhenPremiumTrialExpired(boolean disablingBottonNavigationWhenPremiumTrialExpired) {
        this.disablingBottomNavigationWhenPremiumTrialExpired = disablingBottonNavigationWhenPremiumTrialExpired;
    }

    @Override
    public void setCountryList(List<CountryList> countryList) {
        this.countryList = countryList;
    }

    @Override
    public void setCountryPopupShownToUserPerSession(boolean countryPopupShownToUserPerSession) {
        this.countryPopupShownToUserPerSession = countryPopupShownToUserPerSession;
    }

    @Override
    public void setNeedToShowPremiumTrialBanner(boolean valueToSet) {
        needToShowPremiumTrialBanner = valueToSet;
    }

    @Override
    public void setPremiumTrialBannerDisabledFromAbout(boolean isPremiumTrialBannerDisabledFromAbout) {
        premiumTrialBannerDisabledFromAbout = isPremiumTrialBannerDisabledFromAbout;
    }

    @Override
    public void setRemainingDays(String remainingDays) {
        this.remainingDays = remainingDays;
    }

    @Override
    public void setStandaloneMode(boolean isStandalone) {
        standaloneMode = isStandalone;
    }

    @Override
    public void setSupportAccessStatus(boolean isEnabled) {
        supportAccessEnabled = isEnabled;
    }

    @Override
    public void setSupportBannerXPos(float supportBannerXPos) {
        this.supportBannerXPos = supportBannerXPos;
    }

    @Override
    public void setSupportBannerYPos(float supportBannerYPos) {
        this.supportBannerYPos = supportBannerYPos;
    }

    @Override
    public void setWHatsNewScreenFlag(boolean mNeedToDisplayWhatsNewScreen) {
        whatsNewScreenNeedToDisplay = mNeedToDisplayWhatsNewScreen;
    }
}
