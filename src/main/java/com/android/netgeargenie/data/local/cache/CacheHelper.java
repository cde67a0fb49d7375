/*
 * Contract for the cache that AppCacheHelper implements. It pairs getters and setters for session
 * flags, banner positions, premium-trial state, country data and the AirBridge address. The
 * interface sets no checks and no order on calls. Each value is written and read independently.
 */
package com.android.netgeargenie.data.local.cache;

import com.android.netgeargenie.data.model.api.CountryList;

import java.util.List;

public interface CacheHelper {
    boolean isCountryPopupShownToUserPerSession();

    void setCountryPopupShownToUserPerSession(boolean popupShownToUser);

    void setStandaloneMode(boolean isStandalone);

    boolean isStandaloneMode();

    void setAirBridgeDeviceIP(String airBridgeDeviceIP);

    String getAirBridgeDeviceIP();

    boolean isStandaloneFlowFromMainDashboard();

    /**
     * Setter overload of the method above: same name, a boolean argument and no return value.
     */
    void isStandaloneFlowFromMainDashboard(boolean mIsComingFromLocalDashboard);

    boolean isSupportAccessEnabled();

    void setSupportAccessStatus(boolean isSupportAccessEnabled);

    float getSupportBannerXPos();

    void setSupportBannerXPos(float supportBannerXPos);

    float getSupportBannerYPos();

    void setSupportBannerYPos(float supportBannerXPos);

    float getBasicEolBannerXPos();

    void setBasicEolBannerXPos(float basicEolBanneXPos);

    float getBasicEolBannerYPos();

    void setBasicEolBannerYPos(float basicEolBanneYPos);

    boolean isWhatsNewScreenNeedToDisplay();

    void setWHatsNewScreenFlag(boolean whatsNewScreenNeedToDisplay);

    void setNeedToShowPremiumTrialBanner(boolean valueToSet);

    boolean getNeedToShowPremiumTrialBanner();

    void setBasicEolBannerShrinked(boolean valueToSet);

    boolean isBasicEolBannerShrinked();

    void setRemainingDays(String remainingDays);

    String getRemainingDays();

    void setPremiumTrialBannerDisabledFromAbout(boolean isPremiumTrialBannerDisabledFromAbout);

    boolean isPremiumTrialBannerDisabledFromAbout();

    void setBoolForCountrySupported(boolean countrySupported);

    boolean isCountrySupported();

    /**
     * AppCacheHelper keeps this list reference as given, and getCountryList returns null until
     * this has been called.
     */
    void setCountryList(List<CountryList> countryList);

    List<CountryList> getCountryList();

    void setBoolForDisablingBottonNavigationWhenPremiumTrialExpired(boolean disablingBottonNavigationWhenPremiumTrialExpired);

    boolean getBoolForDisablingBottonNavigationWhenPremiumTrialExpired();
}
