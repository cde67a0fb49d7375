/*
 * Callbacks SplashVM uses to report the app-version request's success, or its failure with a code
 * and a message.
 */
package com.android.netgeargenie.splash;

import com.android.netgeargenie.data.model.api.CloudAppVersionApiResponse;

public interface SplashNavigator {

    void onSuccessVersionApi(CloudAppVersionApiResponse cloudAppVersionApiResponse);

    void onFailVersionApi(String responseCode, String mMsg);

}
