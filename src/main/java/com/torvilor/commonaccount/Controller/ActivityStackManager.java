/*
 * Keeps one process-wide list of activities so they can be finished one at a time or all together.
 * Activities are registered with addIntoStack and leave through removeActivity or
 * removeAllActivities, each of which also finishes them. The list is a public static field, so
 * every caller shares the same list whichever instance it goes through.
 */
package com.torvilor.commonaccount.Controller;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ActivityStackManager {
    /**
     * Static and public, so it is shared by all callers and keeps activities in the order they
     * were added.
     */
    public static ArrayList<AppCompatActivity> mStackList = new ArrayList<>();
    private static ActivityStackManager mStackManager = null;

    /**
     * The single instance is created on the first call, and every later call returns that same
     * object.
     */
    public static ActivityStackManager getInstance() {
        if (mStackManager == null) {
            mStackManager = new ActivityStackManager();
        }
        return mStackManager;
    }

    /**
     * Add activity in to stack
     */
    public void addIntoStack(AppCompatActivity baseActivity) {
        // The contains check keeps each activity in the list at most once.
        if (mStackList != null && !mStackList.contains(baseActivity)) {
            mStackList.add(baseActivity);
        }
    }

    /**
     * remove activity from the stack
     */
    public void removeActivity(AppCompatActivity baseActivity) {
        if (mStackList != null && mStackList.contains(baseActivity)) {
            mStackList.remove(baseActivity);
            // An activity that is already finishing is not asked to finish a second time.
            if (!baseActivity.isFinishing()) {
                baseActivity.finish();
            }
        }
    }

    /**
     * remove All the activity from the stack
     */
    public void removeAllActivities() {
        if (mStackList != null && mStackList.size() > 0) {
            for (int i = 0; i < mStackList.size(); i++) {
                Activity activity = mStackList.get(i);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            // The list is cleared only after the loop, so removing entries cannot shift indexes
            // while the loop is still running.
            mStackList.clear();
        }
    }

    /**
     * Copies the stack into a temporary list; no activity is finished or removed.
     */
    public void removeAllAndKeepLogin() {
        if (mStackList != null && mStackList.size() > 0) {
            ArrayList<Activity> removeStackList = new ArrayList<>();
            removeStackList.clear();
            removeStackList.addAll(mStackList);
        }
    }

    private ActivityStackManager() {
    }
}
