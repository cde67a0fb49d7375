package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

/**
 * One connected client read by Gson. Each field starts as an empty string, so a getter returns ""
 * rather than null when its key is missing from the JSON. A setter can still store null.
 */
public class ConnectedClientsModel {
	@SerializedName("ip")		
	private String strIP = "";
	
	@SerializedName("vlan")		
	private String strVlan = "";
	
	@SerializedName("type")		
	private String strType = "";
	
	@SerializedName("mac_address")		
	private String strMacAddress = "";

	/**
	 * @return the strIP
	 */
	public String getStrIP() {
		return strIP;
	}

	/**
	 * @return the strMacAddress
	 */
	public String getStrMacAddress() {
		return strMacAddress;
	}

	/**
	 * @return the strType
	 */
	public String getStrType() {
		return strType;
	}

	/**
	 * @return the strVlan
	 */
	public String getStrVlan() {
		return strVlan;
	}

	/**
	 * @param strIP the strIP to set
	 */
	public void setStrIP(String strIP) {
		this.strIP = strIP;
	}

	/**
	 * @param strMacAddress the strMacAddress to set
	 */
	public void setStrMacAddress(String strMacAddress) {
		this.strMacAddress = strMacAddress;
	}

	/**
	 * @param strType the strType to set
	 */
	public void setStrType(String strType) {
		this.strType = strType;
	}

	/**
	 * @param strVlan the strVlan to set
	 */
	public void setStrVlan(String strVlan) {
		this.strVlan = strVlan;
	}
	
}
