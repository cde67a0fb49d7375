/*
 * Single entry point for data access. It combines the remote API, preferences and cache helper
 * contracts with queries about the user's login state, name, email, country, device, customer id
 * and access token.
 */
package com.android.netgeargenie.data;

import com.android.netgeargenie.data.local.cache.CacheHelper;
import com.android.netgeargenie.data.local.pref.PreferencesHelper;
import com.android.netgeargenie.data.remote.ApiHelper;
import com.torvilor.commonaccount.Model.OneCloud.Data;

public interface DataManager extends ApiHelper, PreferencesHelper, CacheHelper {

    boolean isOcLoggedIn();
    Data getUserInfo();
    String getUserName();
    String getUserEmailId();
    String getCountryName();
    String getDeviceId();
    String getCustomerId();
    String getOneCloudAccessToken();
}
