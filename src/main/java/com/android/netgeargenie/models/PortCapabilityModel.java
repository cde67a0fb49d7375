/*
 * Groups several model-info lists and one response object decoded from a single JSON payload, with
 * one field per key, each key matching its field name. Every field carries @Expose, so Gson
 * includes all of them whether or not it is set to exclude fields without that annotation. Any
 * list whose key is absent stays null rather than empty.
 */
package com.android.netgeargenie.models;

import com.android.netgeargenie.br.commonclasses.BrModelInfo;
import com.android.netgeargenie.wacvlansupport.ApModelInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every list and the response, so ApModelInfo, BrModelInfo,
 * OrbiProModelInfo, SwitchModel, SuppSwPortsSpeeds and ResponseModel must all be serializable for
 * it to succeed.
 */
public class PortCapabilityModel implements Serializable
{
    @Expose
    @SerializedName("apModelInfo")
    private List<ApModelInfo> apModelInfo;


    @Expose
    @SerializedName("brModelInfo")
    private List<BrModelInfo> brModelInfo;

    @Expose
    @SerializedName("orbiModelInfo")
    private List<OrbiProModelInfo> orbiModelInfo;

    /**
     * prModelInfo reuses the BrModelInfo element type, so it decodes with the same structure as
     * brModelInfo while remaining a separate list.
     */
    @Expose
    @SerializedName("prModelInfo")
    private List<BrModelInfo> prModelInfo;


    @Expose
    @SerializedName("swModelInfo")
    private List<SwitchModel> swModelInfo;

    @Expose
    @SerializedName("suppSwPortsSpeeds")
    private List<SuppSwPortsSpeeds> suppSwPortsSpeeds;

    @Expose
    @SerializedName("response")
    private ResponseModel response;


    public List<ApModelInfo> getApModelInfo ()
    {
        return apModelInfo;
    }

    public void setApModelInfo (List<ApModelInfo> apModelInfo)
    {
        this.apModelInfo = apModelInfo;
    }

    public List<BrModelInfo> getBrModelInfo ()
    {
        return brModelInfo;
    }

    public void setBrModelInfo (List<BrModelInfo> brModelInfo)
    {
        this.brModelInfo = brModelInfo;
    }

    public List<OrbiProModelInfo> getOrbiModelInfo() {
        return orbiModelInfo;
    }

    public void setOrbiModelInfo(List<OrbiProModelInfo> orbiModelInfo) {
        this.orbiModelInfo = orbiModelInfo;
    }

    public List<BrModelInfo> getPrModelInfo() {
        return prModelInfo;
    }

    public void setPrModelInfo(List<BrModelInfo> prModelInfo) {
        this.prModelInfo = prModelInfo;
    }

    public List<SuppSwPortsSpeeds> getSuppSwPortsSpeeds() {
        return suppSwPortsSpeeds;
    }

    public void setSuppSwPortsSpeeds(List<SuppSwPortsSpeeds> suppSwPortsSpeeds) {
        this.suppSwPortsSpeeds = suppSwPortsSpeeds;
    }

    public List<SwitchModel> getSwModelInfo ()
    {
        return swModelInfo;
    }

    public void setSwModelInfo (List<SwitchModel> swModelInfo)
    {
        this.swModelInfo = swModelInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

}
