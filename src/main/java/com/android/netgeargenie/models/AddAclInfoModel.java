/*
 * Collects the outcome of adding ACL entries: success and failure counts, kept apart for entries
 * added by hand and custom entries, plus the response object and a list of failure details. The
 * class only stores values; whatever code adds the entries fills them through the setters.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.List;

/**
 * Model responsible to update the failure info of add acl entries.
 */

public class AddAclInfoModel implements Serializable {
    /**
     * The four counters default to 0, so a count that is never set reads as zero, not as unknown.
     */
    private int successManual;
    private int successCustom;
    private int failedManual;
    private int failedCustom;
    /**
     * Null until set; a caller must check it before reading any response fields.
     */
    private ResponseModel mResponseModel;
    /**
     * Unlike the ACL list models, this list has no initializer and stays null until
     * setmFailureList is called.
     */
    private List<AclFailureInfoModel> mFailureList;


    public int getSuccessManual() {
        return successManual;
    }

    public void setSuccessManual(int successManual) {
        this.successManual = successManual;
    }

    public int getSuccessCustom() {
        return successCustom;
    }

    public void setSuccessCustom(int successCustom) {
        this.successCustom = successCustom;
    }

    public int getFailedManual() {
        return failedManual;
    }

    public void setFailedManual(int failedManual) {
        this.failedManual = failedManual;
    }

    public int getFailedCustom() {
        return failedCustom;
    }

    public void setFailedCustom(int failedCustom) {
        this.failedCustom = failedCustom;
    }

    public ResponseModel getmResponseModel() {
        return mResponseModel;
    }

    public void setmResponseModel(ResponseModel mResponseModel) {
        this.mResponseModel = mResponseModel;
    }

    public List<AclFailureInfoModel> getmFailureList() {
        return mFailureList;
    }

    public void setmFailureList(List<AclFailureInfoModel> mFailureList) {
        this.mFailureList = mFailureList;
    }
}
