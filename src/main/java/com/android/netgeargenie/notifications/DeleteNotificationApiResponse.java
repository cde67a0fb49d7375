/*
 * Carries only the ResponseModel that Gson reads from the response key of a delete-notification
 * reply; the class has no other fields.
 */
package com.android.netgeargenie.notifications;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteNotificationApiResponse implements Serializable {

    @SerializedName("response")
    private ResponseModel response;


    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

}
