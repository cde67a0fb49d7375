/*
 * Plain holder for one disk's attributes, including error, capacity, channel, state, firmware,
 * interface, id, model, rpm, sectors, serial, slot and temperature, plus three volume fields.
 * Every field is a String with a matching getter and setter. No field has a default, so each reads
 * null until it is set. Numeric-looking values such as capacity, rpm, sectors and temperature are
 * kept as raw text, with no parsing, range check or unit conversion, so callers must convert them
 * and handle null or non-numeric input themselves.
 */
package com.android.netgeargenie.models;

public class DiskDataModel {
	private String ataError ;
	private String capacity ;
	private String channel ;
	private String diskState ;
	private String firmwareRevision ;
	private String hardwareInterface ;
	private String id ;
	private String model ;
	/**
	 * Kept as text; any numeric use must parse it and cope with null or malformed values.
	 */
	private String rpm ;
	private String sectors ;
	private String serial ;
	private String slotName ;
	/**
	 * Stored exactly as given; no unit is attached or checked here.
	 */
	private String temperature ;
	/**
	 * The volume fields are plain strings stored next to the disk fields; nothing in this class
	 * links or validates them.
	 */
	private String volumeHostId ;
	private String volumeState ;
	private String volumeName ;
	
	/**
	 * Each getter returns the stored value unchanged, or null if its setter was never called.
	 */
	public String getAtaError() {
		return ataError;
	}
	public String getCapacity() {
		return capacity;
	}
	public String getChannel() {
		return channel;
	}
	public String getDiskState() {
		return diskState;
	}
	public String getFirmwareRevision() {
		return firmwareRevision;
	}
	public String getHardwareInterface() {
		return hardwareInterface;
	}
	public String getId() {
		return id;
	}
	public String getModel() {
		return model;
	}
	public String getRpm() {
		return rpm;
	}
	public String getSectors() {
		return sectors;
	}
	public String getSerial() {
		return serial;
	}
	public String getSlotName() {
		return slotName;
	}
	public String getTemperature() {
		return temperature;
	}
	public String getVolumeHostId() {
		return volumeHostId;
	}
	public String getVolumeName() {
		return volumeName;
	}
	public String getVolumeState() {
		return volumeState;
	}
	
	/**
	 * Each setter accepts any string, including null or empty, without checks.
	 */
	public void setAtaError(String ataError) {
		this.ataError = ataError;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setDiskState(String diskState) {
		this.diskState = diskState;
	}
	public void setFirmwareRevision(String firmwareRevision) {
		this.firmwareRevision = firmwareRevision;
	}
	public void setHardwareInterface(String hardwareInterface) {
		this.hardwareInterface = hardwareInterface;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public void setRpm(String rpm) {
		this.rpm = rpm;
	}
	public void setSectors(String sectors) {
		this.sectors = sectors;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public void setSlotName(String slotName) {
		this.slotName = slotName;
	}
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	public void setVolumeHostId(String volumeHostId) {
		this.volumeHostId = volumeHostId;
	}
	public void setVolumeName(String volumeName) {
		this.volumeName = volumeName;
	}
	public void setVolumeState(String volumeState) {
		this.volumeState = volumeState;
	}
	
	
}
