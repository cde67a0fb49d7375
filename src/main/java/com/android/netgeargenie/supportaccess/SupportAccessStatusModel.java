/*
 * Holds a support access status reply as mapped by Gson annotations. The JSON key details maps to
 * the nested Details object, and the key response maps to a ResponseModel. Details carries the
 * single string supportAccessSt. @Expose only takes effect when the Gson instance is set to skip
 * fields that lack it.
 */
package com.android.netgeargenie.supportaccess;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SupportAccessStatusModel implements Serializable {


        @SerializedName("details")
        @Expose
        private Details details;
        @SerializedName("response")
        @Expose
        private ResponseModel response;

    public Details getDetails() {
        return details;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * Details must be Serializable as well, because serializing the outer object also writes this
     * field and would fail on a type that is not.
     */
    public static class Details implements Serializable{

            @SerializedName("supportAccessSt")
            @Expose
            private String supportAccessSt;

        public String getSupportAccessSt() {
            return supportAccessSt;
        }

        public void setSupportAccessSt(String supportAccessSt) {
            this.supportAccessSt = supportAccessSt;
        }
    }

}
