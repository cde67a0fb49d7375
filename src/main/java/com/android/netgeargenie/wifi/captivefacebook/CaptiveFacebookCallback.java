package com.android.netgeargenie.wifi.captivefacebook;

/**
 * What the Facebook Wi-Fi view model reports back to its screen: an API error, the configuration
 * URL it fetched (flag tells which one), that no page is configured yet, and the page name.
 */
public interface CaptiveFacebookCallback {
    void onApiError(String message);

    void onConfigUrlReceived(String response, int flag);

    void onNoPageDataFound();

    void onPageNameReceived(String pageName);
}
