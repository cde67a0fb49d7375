package netgear.support.com.support_sdk.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Process-wide registry of open SDK screens so they can be finished together. It keeps two
 * separate lists: AppCompatActivity screens and plain Activity screens.
 */
public class Sp_ActivityStackManager {
    private static Sp_ActivityStackManager instance;
    private ArrayList<AppCompatActivity> activities = null;
    private ArrayList<Activity> youtubeActivities = null;

    private Sp_ActivityStackManager() {
        activities = new ArrayList<>();
        youtubeActivities = new ArrayList<>();
    }

    /**
     * Get the instance of Sp activity stack manager.
     *
     * @return the instance of {@link Sp_ActivityStackManager}
     */
    public static Sp_ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new Sp_ActivityStackManager();
        }
        return instance;
    }

    /**
     * Add the activity into the global activity holder.
     *
     * @param activity activity to be added.
     */
    public void addIntoStack(AppCompatActivity activity) {
        // The contains check keeps each activity in the list at most once, so repeated adds are
        // harmless.
        if (activities != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void addYoutubeIntoStack(Activity activity) {
        if (youtubeActivities != null && !youtubeActivities.contains(activity)) {
            youtubeActivities.add(activity);
        }
    }

    /**
     * Removes the activity from global activity holder and finish it.
     *
     * @param activity activity to be removed.
     */
    public void removeActivity(AppCompatActivity activity) {
        // The activity is removed from the list before finishing. finish is skipped if it is
        // already finishing, so calling this after finish() or during teardown does no harm.
        if (activity != null && activities != null && activities.contains(activity)) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Removes all the activities from global activity holder and finish them.
     */
    public void removeAllActivities() {
        if (activities != null && !activities.isEmpty()) {
            // Activities are finished in place and the list is cleared once after the loop, so
            // indices stay valid while iterating.
            for (int i = 0; i < activities.size(); i++) {
                AppCompatActivity activity = activities.get(i);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            activities.clear();
        }
        // The plain Activity list is handled the same way, after the first list.
        if (youtubeActivities != null && !youtubeActivities.isEmpty()) {
            for (int i = 0; i < youtubeActivities.size(); i++) {
                Activity activity = youtubeActivities.get(i);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            youtubeActivities.clear();
        }
    }


    public void removeYoutubeActivity(Activity activity) {
        if (activity != null && youtubeActivities != null && youtubeActivities.contains(activity)) {
            youtubeActivities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
