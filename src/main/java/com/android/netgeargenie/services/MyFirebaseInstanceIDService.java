/*
 * On each Firebase token refresh, runs dependency injection, reads the current instance ID token
 * and saves it into the DataManager. The same token is also recorded in a second slot when that
 * slot is still empty. The store is written only when it is non-null.
 */
package com.android.netgeargenie.services;

import android.app.Service;
import android.text.TextUtils;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.AppUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasServiceInjector;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService implements HasServiceInjector {

    DataManager tokenStore;


    DispatchingAndroidInjector<Service> injector;

    /**
     * Called when the Firebase token is refreshed.
     */

    @Override
    public void onTokenRefresh() {
        // Injection runs on every refresh, before tokenStore is read.
        AndroidInjection.inject(this);
        String deviceToken = FirebaseInstanceId.getInstance().getToken();
        AppUtils.log("MyFirebaseIIDService", " new Device token found");
        // Save the new token
        if (tokenStore != null) {
            // This slot is overwritten on every refresh, while the second slot keeps its first
            // non-empty value; if the first token read is empty, a later refresh fills it.
            tokenStore.setDeviceToken(deviceToken);
            // Store it as the initial token if none is saved yet
            if (TextUtils.isEmpty(tokenStore.getDeviceTokenNew())) {
                tokenStore.setDeviceTokenNew(deviceToken);
            }
        }

        AppUtils.log("MyFirebaseIIDService", "Refreshed token: " + deviceToken);
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        // Gives Dagger, through HasServiceInjector, the injector it uses for Service injection.
        return injector;
    }
}
