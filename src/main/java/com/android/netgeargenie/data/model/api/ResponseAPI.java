/*
 * Wraps only the ResponseModel status of a reply, for calls whose body carries nothing else to
 * read.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

public class ResponseAPI implements Serializable {

    private ResponseModel response;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }
}
