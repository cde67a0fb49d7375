/*
 * Plain holder for health readings from a ReadyNAS device, grouped by disk, fan, power supply,
 * temperature and UPS. Every reading except one is kept as a string exactly as given; there are no
 * checks, conversions or defaults, so each string is null until its setter runs. Unlike the
 * dashboard models it does not implement Serializable, so it cannot travel inside an Intent extra
 * or Bundle as a Serializable.
 */
package com.android.netgeargenie.models;

/**
 * Health configurations
 */
public class ReadyNASHealthModel {
    /**
     * Disk readings: capacity, id, name, model, status and temperature, all stored as text.
     */
    private String diskCapacity;
    private String diskDeviceId;
    private String diskDeviceName;
    private String diskModel;
    private String diskStatus;
    private String diskTemperature;

    /**
     * Fan readings for one fan: id, name, label, status, current value and a min and max
     * temperature, all stored as text.
     */
    private String fanDeviceId;
    private String fanDeviceName;
    private String fanLabel;
    private String fanMaxTemp;
    private String fanMinTemp;
    private String fanStatus;
    private String fanValue;

    /**
     * A second pair of fan values, kept apart from the fan group above; nothing in this class
     * links the two groups.
     */
    private String healthFanSpeed;
    private String healthFanStatus;

    /**
     * Power supply status, stored as given.
     */
    private String psuStatus;

    /**
     * Temperature readings: CPU, system and general values, a label, id, name, status and min and
     * max limits, all as text apart from the int field below.
     */
    private String temperatureCpuValue;
    private String temperatureDeviceId;
    private String temperatureDeviceName;
    private String temperatureLabel;
    private String temperatureMaxValue;
    private String temperatureMinValue;
    private String temperatureStatus;
    private String temperatureSystemValue;
    /**
     * The only numeric field; it starts at 0, so an unset value cannot be told apart from a
     * reading of 0.
     */
    private int temperatureTempValue;
    private String temperatureValue;

    /**
     * UPS status, stored as given.
     */
    private String upsStatus;

    /**
     * Leaves every field at its default: null for strings and 0 for temperatureTempValue; callers
     * fill in only the readings they have.
     */
    public ReadyNASHealthModel() {

    }

    public String getDiskCapacity() {
        return diskCapacity;
    }

    public String getDiskDeviceId() {
        return diskDeviceId;
    }

    public String getDiskDeviceName() {
        return diskDeviceName;
    }

    public String getDiskModel() {
        return diskModel;
    }

    public String getDiskStatus() {
        return diskStatus;
    }

    public String getDiskTemperature() {
        return diskTemperature;
    }

    public String getFanDeviceId() {
        return fanDeviceId;
    }

    public String getFanDeviceName() {
        return fanDeviceName;
    }

    public String getFanLabel() {
        return fanLabel;
    }

    public String getFanMaxTemp() {
        return fanMaxTemp;
    }

    public String getFanMinTemp() {
        return fanMinTemp;
    }

    public String getFanStatus() {
        return fanStatus;
    }

    public String getFanValue() {
        return fanValue;
    }

    public String getHealthFanSpeed() {
        return healthFanSpeed;
    }

    public String getHealthFanStatus() {
        return healthFanStatus;
    }

    public String getPsuStatus() {
        return psuStatus;
    }

    public String getTemperatureCpuValue() {
        return temperatureCpuValue;
    }

    public String getTemperatureDeviceId() {
        return temperatureDeviceId;
    }

    public String getTemperatureDeviceName() {
        return temperatureDeviceName;
    }

    public String getTemperatureLabel() {
        return temperatureLabel;
    }

    public String getTemperatureMaxValue() {
        return temperatureMaxValue;
    }

    public String getTemperatureMinValue() {
        return temperatureMinValue;
    }

    public String getTemperatureStatus() {
        return temperatureStatus;
    }

    public String getTemperatureSystemValue() {
        return temperatureSystemValue;
    }

    /**
     * Returns the int as stored, 0 if it was never set.
     */
    public int getTemperatureTempValue() {
        return temperatureTempValue;
    }

    /**
     * This string and the int from getTemperatureTempValue are separate fields; setting one does
     * not change the other.
     */
    public String getTemperatureValue() {
        return temperatureValue;
    }

    public String getUpsStatus() {
        return upsStatus;
    }

    public void setDiskCapacity(String diskCapacity) {
        this.diskCapacity = diskCapacity;
    }

    public void setDiskDeviceId(String diskDeviceId) {
        this.diskDeviceId = diskDeviceId;
    }

    public void setDiskDeviceName(String diskDeviceName) {
        this.diskDeviceName = diskDeviceName;
    }

    public void setDiskModel(String diskModel) {
        this.diskModel = diskModel;
    }

    public void setDiskStatus(String diskStatus) {
        this.diskStatus = diskStatus;
    }

    public void setDiskTemperature(String diskTemperature) {
        this.diskTemperature = diskTemperature;
    }

    public void setFanDeviceId(String fanDeviceId) {
        this.fanDeviceId = fanDeviceId;
    }

    public void setFanDeviceName(String fanDeviceName) {
        this.fanDeviceName = fanDeviceName;
    }

    public void setFanLabel(String fanLabel) {
        this.fanLabel = fanLabel;
    }

    public void setFanMaxTemp(String fanMaxTemp) {
        this.fanMaxTemp = fanMaxTemp;
    }

    public void setFanMinTemp(String fanMinTemp) {
        this.fanMinTemp = fanMinTemp;
    }

    public void setFanStatus(String fanStatus) {
        this.fanStatus = fanStatus;
    }

    public void setFanValue(String fanValue) {
        this.fanValue = fanValue;
    }

    public void setHealthFanSpeed(String healthFanSpeed) {
        this.healthFanSpeed = healthFanSpeed;
    }

    public void setHealthFanStatus(String healthFanStatus) {
        this.healthFanStatus = healthFanStatus;
    }

    public void setPsuStatus(String psuStatus) {
        this.psuStatus = psuStatus;
    }

    public void setTemperatureCpuValue(String temperatureCpuValue) {
        this.temperatureCpuValue = temperatureCpuValue;
    }

    public void setTemperatureDeviceId(String temperatureDeviceId) {
        this.temperatureDeviceId = temperatureDeviceId;
    }

    public void setTemperatureDeviceName(String temperatureDeviceName) {
        this.temperatureDeviceName = temperatureDeviceName;
    }

    public void setTemperatureLabel(String temperatureLabel) {
        this.temperatureLabel = temperatureLabel;
    }

    public void setTemperatureMaxValue(String temperatureMaxValue) {
        this.temperatureMaxValue = temperatureMaxValue;
    }

    public void setTemperatureMinValue(String temperatureMinValue) {
        this.temperatureMinValue = temperatureMinValue;
    }

    public void setTemperatureStatus(String temperatureStatus) {
        this.temperatureStatus = temperatureStatus;
    }

    public void setTemperatureSystemValue(String temperatureSystemValue) {
        this.temperatureSystemValue = temperatureSystemValue;
    }

    /**
     * Takes an int, so a caller holding the reading as text must convert it first; a parse failure
     * is the caller's to handle.
     */
    public void setTemperatureTempValue(int temperatureTempValue) {
        this.temperatureTempValue = temperatureTempValue;
    }

    public void setTemperatureValue(String temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public void setUpsStatus(String upsStatus) {
        this.upsStatus = upsStatus;
    }
}
