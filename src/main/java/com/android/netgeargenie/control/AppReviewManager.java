/*
 * Counts app launches toward a rating prompt, keeping the count, first-login time and rated flag
 * in the injected DataManager. A caller sets a one-shot flag with updateLunchStatus(true), and the
 * next incrementLaunchCounter consumes it. The instance from getInstance keeps that flag between
 * calls.
 */
package com.android.netgeargenie.control;

import android.content.Context;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.NetgearUtils;

import javax.inject.Inject;

public class AppReviewManager {
    private static AppReviewManager instance = null;
    private String tag = AppReviewManager.class.getSimpleName();
    @Inject
    DataManager dataManager;

    private boolean lunchStatusUpdated = false;

    public static AppReviewManager getInstance() {
        if (instance == null) {
            instance = new AppReviewManager();
        }
        return instance;
    }

    public AppReviewManager() {
        AppController.getInstance().getAppComp().inject(this);
    }

    public void incrementLaunchCounter(Context context) {
        if (context != null && dataManager != null && !dataManager.getAlreadyRatedApp()) {
            NetgearUtils.showLog(tag, "Count: " + dataManager.getAppLaunchCount());
            // A stored count of 0 marks the first launch. That launch records the time in seconds
            // and starts the count at 1 without needing the flag.
            if (dataManager.getAppLaunchCount() == 0) {
                NetgearUtils.showLog(tag, " User first time logged In");
                dataManager.setFirstLoginTime(System.currentTimeMillis() / 1000);
                dataManager.setAppLaunchCount(1);
                dataManager.setAlreadyRatedApp(false);
            } else {
                // After the first launch the count grows only when the flag is set. With count 3
                // and the flag true, the count becomes 4 and the flag clears, so a repeat call
                // leaves it at 4.
                if (lunchStatusUpdated) {
                    lunchStatusUpdated = false;
                    int count = dataManager.getAppLaunchCount();
                    NetgearUtils.showLog(tag, "Count: " + dataManager.getAppLaunchCount());
                    dataManager.setAppLaunchCount(count + 1);
                } else {
                    NetgearUtils.showLog(tag, "We have nothing to do in else statement.");
                }
            }
        }
    }

    public void updateLunchStatus(boolean laucnStatus) {
        lunchStatusUpdated = laucnStatus;
    }

}
