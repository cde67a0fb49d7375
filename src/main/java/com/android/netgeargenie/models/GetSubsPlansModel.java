/*
 * Wraps a plans-list payload: a response status and a GetPlanListBean with a country-support flag
 * and the list of plans, all readable and writable through plain accessors.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.List;

/***
 * Description:  This model class is used to deserialize subscription plans list
 */

public class GetSubsPlansModel implements Serializable {

    private GetPlanListBean getPlanList;
    private ResponseModel response;

    public GetPlanListBean getGetPlanList() {
        return getPlanList;
    }

    public void setGetPlanList(GetPlanListBean getPlanList) {
        this.getPlanList = getPlanList;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }


    /**
     * Static nested, so it can be created without an outer instance. isCountrySupported is false
     * and plans is null until set; isIsCountrySupported doubles the prefix because the field name
     * already starts with is.
     */
    public static class GetPlanListBean implements Serializable {

        public List<PlansBean> getPlans() {
            return plans;
        }

        public boolean isIsCountrySupported() {
            return isCountrySupported;
        }

        public void setIsCountrySupported(boolean isCountrySupported) {
            this.isCountrySupported = isCountrySupported;
        }

        public void setPlans(List<PlansBean> plans) {
            this.plans = plans;
        }

        private boolean isCountrySupported;
        private List<PlansBean> plans;


    }
}
