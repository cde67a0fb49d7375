/*
 * Carries three strings that Gson writes under the keys service, serviceState and serviceType;
 * SubscriptionModel nests a single instance of it under postSubscriptionData.
 */
package com.torvilor.commonaccount.Model.CreateCHPServiceModel;

import com.google.gson.annotations.SerializedName;

/** One service of a CHP subscription request. */
public class PostSubscriptionData {
    /**
     * All three fields start null and are only set through the setters; no value is checked here.
     */
    @SerializedName("service")
    private String service;
    @SerializedName("serviceState")
    private String serviceState;
    @SerializedName("serviceType")
    private String serviceType;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
