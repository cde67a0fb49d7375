/*
 * Holds one port's device information, including session, destination port, port name, management
 * IP, MAC, VLAN list and interface fields. It also keeps a list of neighbour entries, each a
 * NeighboursInfo with its own port name, management IP and MAC. Most strings default to empty,
 * while intfType, direction and intfNum start null. The nested NeighboursInfo implements
 * Serializable, but the outer class does not.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetDeviceInfoArrayListModel {
	/**
	 * Has package-private access, so other classes in the models package can read or assign it
	 * directly, bypassing the accessors.
	 */
	String portId = "";
	private String sessionNum = "";
	private String sessionMode = "";
	private String destPort = "";
	private String portName = "";
	private String mgmtIpAddress = "";
	private String portMacAddress = "";
	private String vlanList = "";
	private String intfType;
	private String direction;
	private String intfNum;

	/**
	 * Public and created empty for each instance, with no setter or add method, so callers fill it
	 * by adding to this list directly.
	 */
	public List<NeighboursInfo> neighboursInfoList = new ArrayList<>();

	public String getDestPort() {
		return destPort;
	}

	public String getDirection() {
		return direction;
	}

	public String getIntfNum() {
		return intfNum;
	}

	public String getIntfType() {
		return intfType;
	}

	public String getMgmtIpAddress() {
		return mgmtIpAddress;
	}

	public String getPortId() {
		return portId;
	}

	public String getPortMacAddress() {
		return portMacAddress;
	}

	public String getPortName() {
		return portName;
	}

	public String getSessionMode() {
		return sessionMode;
	}

	public String getSessionNum() {
		return sessionNum;
	}

	public String getVlanList() {
		return vlanList;
	}

	public void setDestPort(String destPort) {
		this.destPort = destPort;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setIntfNum(String intfNum) {
		this.intfNum = intfNum;
	}

	public void setIntfType(String intfType) {
		this.intfType = intfType;
	}

	public void setMgmtIpAddress(String mgmtIpAddress) {
		this.mgmtIpAddress = mgmtIpAddress;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public void setPortMacAddress(String portMacAddress) {
		this.portMacAddress = portMacAddress;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public void setSessionMode(String sessionMode) {
		this.sessionMode = sessionMode;
	}

	public void setSessionNum(String sessionNum) {
		this.sessionNum = sessionNum;
	}

	public void setVlanList(String vlanList) {
		this.vlanList = vlanList;
	}

	/**
	 * Static nested class, so entries can be created without an outer instance. Fields default to
	 * empty, so an entry built without setters yields empty strings, not null.
	 */
	public static class NeighboursInfo implements Serializable {
		private String portName = "";
		private String mgmtIpAddress = "";
		private String portMacAddress = "";
		
		public String getMgmtIpAddress() {
			return mgmtIpAddress;
		}
		public String getPortMacAddress() {
			return portMacAddress;
		}
		public String getPortName() {
			return portName;
		}
		/**
		 * Setters store any value, including null, without checks.
		 */
		public void setMgmtIpAddress(String mgmtIpAddress) {
			this.mgmtIpAddress = mgmtIpAddress;
		}
		public void setPortMacAddress(String portMacAddress) {
			this.portMacAddress = portMacAddress;
		}
		public void setPortName(String portName) {
			this.portName = portName;
		}
		
	}
}
