/*
 * Callbacks through which NotificationsVM reports warnings, unsuccessful list replies and
 * completed deletions back to its screen.
 */
package com.android.netgeargenie.notifications;

import com.android.netgeargenie.models.ResponseModel;

public interface NotificationsNavigator {

    void showNotificationWarningPopUpOnApi(String str);

    void manageNotificationFalseResponse(ResponseModel responseModel);

    void manageDeleteNotificationApiResponse(String id);

}
