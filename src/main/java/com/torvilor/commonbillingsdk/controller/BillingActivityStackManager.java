/*
 * A process-wide registry of activities, so they can be finished one by one or all at once. The
 * list is static and shared by every caller. The single instance is created lazily with
 * double-checked locking.
 */
package com.torvilor.commonbillingsdk.controller;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class BillingActivityStackManager {

    private static final ArrayList<AppCompatActivity> mStackList = new ArrayList<>();

    /**
     * volatile lets the double-checked locking work, so another thread cannot see a reference to a
     * partly built instance.
     */
    private static volatile BillingActivityStackManager mStackManager = null;

    private BillingActivityStackManager() {
    }

    public static BillingActivityStackManager getInstance() {
        if (mStackManager == null) {
            synchronized (BillingActivityStackManager.class) {
                if (mStackManager == null) {
                    mStackManager = new BillingActivityStackManager();
                }
            }
        }
        return mStackManager;
    }


    public void addIntoStack(AppCompatActivity activity) {
        if (mStackList != null) {
            // Duplicates are rejected, so an activity registered twice is stored only once.
            if (!mStackList.contains(activity)) {
                mStackList.add(activity);
            }
        }
    }

    public void removeActivity(AppCompatActivity activity) {
        if (mStackList != null) {
            if (mStackList.contains(activity)) {
                mStackList.remove(activity);
                // The activity is taken out of the list before it is finished; one that is already
                // finishing is not told to finish again.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }


    public void removeAllActivities() {
        if (mStackList != null && mStackList.size() > 0) {
            // Every registered activity that is not already finishing is finished first, and then
            // the whole list is cleared in one step.
            for (int i = 0; i < mStackList.size(); i++) {
                AppCompatActivity activity = mStackList.get(i);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            mStackList.clear();
        }
    }
}
