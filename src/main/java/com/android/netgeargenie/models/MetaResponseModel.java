/*
 * Holds the outcome fields of a cloud reply as Gson reads them; the getters return them unchanged.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "meta" object of a cloud reply (code, error, message) plus the reply's top-level status.
 */
public class MetaResponseModel implements Serializable {
    /**
     * Boxed, so an absent code is null, and unboxing getCode() into an int throws
     * NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("error")
    @Expose
    private Integer error;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Primitive, so a reply without status reads as false, which cannot be told apart from an
     * explicit false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getError() {
        return error;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
