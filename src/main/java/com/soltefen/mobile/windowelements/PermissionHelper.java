/*
 * Supplies two PermissionChecker implementations, plus a factory that returns the activity-based
 * one built from the given context and the shared ActivityProvider instance. The package-manager
 * checker asks PackageManager whether the app's package holds the permission, and treats a request
 * as another check. The activity checker asks the context directly and issues requests through
 * whichever activity the provider currently reports. Both log each check result through the
 * class-wide logger.
 */
package com.soltefen.mobile.windowelements;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.soltefen.mobile.logging.LogFactory;
import com.soltefen.mobile.logging.Logger;

public class PermissionHelper {

    public static PermissionChecker createPermissionChecker(Context context) {
        return new ActivityPermissionChecker(context, ActivityProvider.getInstance());
    }

    public static class PackageManagerChecker implements PermissionChecker {

        public Context context;

        public PackageManagerChecker(Context context) {
            this.context = context;
        }

        /**
         * Never prompts the user; it just returns the current grant state.
         */
        @Override
        public boolean requestPermission(String permission) {
            return hasPermission(permission);
        }

        @Override
        public boolean hasPermission(String permission) {
            boolean hasAccess;
            try {
                final PackageManager pm = context.getPackageManager();
                hasAccess=pm!=null && pm.checkPermission(permission, context.getPackageName())
                        == PackageManager.PERMISSION_GRANTED;

            } catch (NullPointerException e) {
                logger.log('e', "exception %s when trying to check for permission %s access", e.getMessage(),permission);
                hasAccess = false;
            }

            logger.log('i', "Permission %s supported %b", permission, hasAccess);

            return hasAccess;
        }
    }

    public static class ActivityPermissionChecker implements PermissionChecker {

        public Context context;
        public ActivityProvider activityProvider;

        public ActivityPermissionChecker(Context context, ActivityProvider activityProvider) {
            this.context = context;
            this.activityProvider = activityProvider;
        }

        /**
         * Activity.requestPermissions and Context.checkSelfPermission were added in API 23, which
         * this annotation declares to lint.
         */
        @TargetApi(23)
        @Override
        public boolean requestPermission(String permission) {
            Activity activity = activityProvider.getCurrentActivity();
            if (activity != null) {
                // Request code 0. True means the request was issued, not granted; the answer
                // arrives through the activity's onRequestPermissionsResult.
                activity.requestPermissions(new String[]{permission}, 0);
                return true;
            }
            // No current activity means no request is made.
            return false;
        }

        @TargetApi(23)
        @Override
        public boolean hasPermission(String permission) {
            boolean result;
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
            }
            logger.log('i', "Permission %s supported %b", permission, result);
            return result;
        }
    }



    /**
     * One static logger, shared by both nested checkers.
     */
    public static final Logger logger = LogFactory.getLogger(PermissionHelper.class);

    public static Logger getLogger() {
        return logger;
    }

}
