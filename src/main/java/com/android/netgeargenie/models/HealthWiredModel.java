/*
 * Holds one wired-health result as a Serializable object. It carries a PoE utilization response
 * code and single and list forms of the traffic utilization, PoE utilization, port utilization and
 * port-detail models. Every member is a plain getter or setter with no checks or copying, so the
 * getters hand back the same list instances the setters stored. Java serialization of an instance
 * works only if every referenced model object and list is serializable as well.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthWiredModel implements Serializable {
    /**
     * Starts as an empty string, so reading it before any setter call gives "" rather than null;
     * every other field starts null.
     */
    private String poeUtilizationResponseCode="";
    private TrafficUtilizationModel trafficUtilizationModel;
    private HealthPoeUtilizationModel healthPoeUtilizationModel;
    /**
     * The list fields start null and are never created here, so callers must check for null before
     * iterating until the matching setter has run.
     */
    private List<HealthPoeUtilizationModel> healthPoeUtilizationModelsList;
    private HealthPortUtilizationModel healthPortUtilizationModel;
    private PortUtilizationDetailsModel portUtilizationDetailsModel;
    private List<PortUtilizationDetailsModel> portUtilizationDetailsModelsList;
    private List<TrafficUtilizationModel> trafficUtilizationModelsList;

    public HealthPoeUtilizationModel getHealthPoeUtilizationModel() {
        return healthPoeUtilizationModel;
    }

    public List<HealthPoeUtilizationModel> getHealthPoeUtilizationModelsList() {
        return healthPoeUtilizationModelsList;
    }
    public HealthPortUtilizationModel getHealthPortUtilizationModel() {
        return healthPortUtilizationModel;
    }
    public String getPoeUtilizationResponseCode() {
        return poeUtilizationResponseCode;
    }
    public PortUtilizationDetailsModel getPortUtilizationDetailsModel() {
        return portUtilizationDetailsModel;
    }
    public List<PortUtilizationDetailsModel> getPortUtilizationDetailsModelsList() {
        return portUtilizationDetailsModelsList;
    }
    public TrafficUtilizationModel getTrafficUtilizationModel() {
        return trafficUtilizationModel;
    }
    public List<TrafficUtilizationModel> getTrafficUtilizationModelsList() {
        return trafficUtilizationModelsList;
    }
    public void setHealthPoeUtilizationModel(HealthPoeUtilizationModel healthPoeUtilizationModel) {
        this.healthPoeUtilizationModel = healthPoeUtilizationModel;
    }

    public void setHealthPoeUtilizationModelsList(List<HealthPoeUtilizationModel> healthPoeUtilizationModelsList) {
        this.healthPoeUtilizationModelsList = healthPoeUtilizationModelsList;
    }

    public void setHealthPortUtilizationModel(HealthPortUtilizationModel healthPortUtilizationModel) {
        this.healthPortUtilizationModel = healthPortUtilizationModel;
    }
    public void setPoeUtilizationResponseCode(String poeUtilizationResponseCode) {
        this.poeUtilizationResponseCode = poeUtilizationResponseCode;
    }

    public void setPortUtilizationDetailsModel(PortUtilizationDetailsModel portUtilizationDetailsModel) {
        this.portUtilizationDetailsModel = portUtilizationDetailsModel;
    }

    public void setPortUtilizationDetailsModelsList(List<PortUtilizationDetailsModel> portUtilizationDetailsModelsList) {
        this.portUtilizationDetailsModelsList = portUtilizationDetailsModelsList;
    }

    public void setTrafficUtilizationModel(TrafficUtilizationModel trafficUtilizationModel) {
        this.trafficUtilizationModel = trafficUtilizationModel;
    }
    /**
     * Accepts only an ArrayList although the field and getter use List, so a caller holding
     * another List implementation has to copy it into an ArrayList first.
     */
    public void setTrafficUtilizationModelsList(ArrayList<TrafficUtilizationModel> trafficUtilizationModelsList) {
        this.trafficUtilizationModelsList = trafficUtilizationModelsList;
    }
}
