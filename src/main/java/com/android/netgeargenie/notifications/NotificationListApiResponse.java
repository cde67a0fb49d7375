/*
 * Holds a notification list reply: a ResponseModel, a list of GetDeviceListModel entries under
 * info, and a DetailsBean holding a notification limit. NotificationsVM posts a parsed instance to
 * its LiveData only on the success path.
 */
package com.android.netgeargenie.notifications;

import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class NotificationListApiResponse implements Serializable{

    private DetailsBean details;


    private ResponseModel response;

    /**
     * Each notification entry is read into a GetDeviceListModel. The list stays null when the
     * reply has no info array.
     */
    private List<GetDeviceListModel> info;





    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public static class DetailsBean implements Serializable{
        private int notificationLimit;

        public int getNotificationLimit() {
            return notificationLimit;
        }

        public void setNotificationLimit(int notificationLimit) {
            this.notificationLimit = notificationLimit;
        }
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public List<GetDeviceListModel> getInfo() {
        return info;
    }

    public void setInfo(List<GetDeviceListModel> info) {
        this.info = info;
    }


}
