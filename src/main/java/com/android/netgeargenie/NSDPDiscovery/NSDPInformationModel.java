/*
 * Holds one discovered switch's properties as plain Strings, each with a getter and setter, and
 * implements Serializable so the whole entry can be written and read with Java serialization.
 * NSDPDeviceListAdapter reads the product type, product name and IP address of each entry to draw
 * its rows.
 */
package com.android.netgeargenie.NSDPDiscovery;

import java.io.Serializable;

public class NSDPInformationModel implements Serializable{
	
	

	/**
	 * Every field starts null, because the constructor sets nothing, and a getter returns null
	 * until its setter has been called.
	 */
	private String PRODUCT_NAME;
	private String PRODUCT_TYPE;
	private String SYSTEM_NAME;
	private String MAC_ADDRESS;
	private String LOCATION;
	/**
	 * The adapter shows this text exactly as stored, with no conversion, so its format is whatever
	 * the caller set.
	 */
	private String IP_ADDRESS;
	private String NETWORK_MASK;
	private String GATEWAY_ADDRESS;
	/**
	 * Typed as String rather than a number, so no range is checked here and any text set is kept
	 * as is; the same holds for NUMBER_OF_IMAGE and ACTIVE_IMAGE.
	 */
	private String DHCP_MODE;
	private String NUMBER_OF_IMAGE;
	private String IMAGE1_FW_VERSION;
	private String IMAGE2_FW_VERSION;
	private String ACTIVE_IMAGE;
	
	
	/**
	 * Takes no values, so entries are filled only through the setters, one field at a time.
	 */
	public NSDPInformationModel() {
		
	}
	
	public String getPRODUCT_NAME() {
		return PRODUCT_NAME;
	}
	public void setPRODUCT_NAME(String pRODUCT_NAME) {
		this.PRODUCT_NAME = pRODUCT_NAME;
	}
	public String getPRODUCT_TYPE() {
		return PRODUCT_TYPE;
	}
	public void setPRODUCT_TYPE(String pRODUCT_TYPE) {
		this.PRODUCT_TYPE = pRODUCT_TYPE;
	}
	public String getSYSTEM_NAME() {
		return SYSTEM_NAME;
	}
	public void setSYSTEM_NAME(String sYSTEM_NAME) {
		this.SYSTEM_NAME = sYSTEM_NAME;
	}
	public String getMAC_ADDRESS() {
		return MAC_ADDRESS;
	}
	public void setMAC_ADDRESS(String mAC_ADDRESS) {
		this.MAC_ADDRESS = mAC_ADDRESS;
	}
	public String getLOCATION() {
		return LOCATION;
	}
	public void setLOCATION(String lOCATION) {
		this.LOCATION = lOCATION;
	}
	public String getIP_ADDRESS() {
		return IP_ADDRESS;
	}
	public void setIP_ADDRESS(String iP_ADDRESS) {
		this.IP_ADDRESS = iP_ADDRESS;
	}
	public String getNETWORK_MASK() {
		return NETWORK_MASK;
	}
	public void setNETWORK_MASK(String nETWORK_MASK) {
		this.NETWORK_MASK = nETWORK_MASK;
	}
	public String getGATEWAY_ADDRESS() {
		return GATEWAY_ADDRESS;
	}
	public void setGATEWAY_ADDRESS(String gATEWAY_ADDRESS) {
		this.GATEWAY_ADDRESS = gATEWAY_ADDRESS;
	}
	public String getDHCP_MODE() {
		return DHCP_MODE;
	}
	public void setDHCP_MODE(String dHCP_MODE) {
		this.DHCP_MODE = dHCP_MODE;
	}
	public String getNUMBER_OF_IMAGE() {
		return NUMBER_OF_IMAGE;
	}
	public void setNUMBER_OF_IMAGE(String nUMBER_OF_IMAGE) {
		this.NUMBER_OF_IMAGE = nUMBER_OF_IMAGE;
	}
	public String getIMAGE1_FW_VERSION() {
		return IMAGE1_FW_VERSION;
	}
	public void setIMAGE1_FW_VERSION(String iMAGE1_FW_VERSION) {
		this.IMAGE1_FW_VERSION = iMAGE1_FW_VERSION;
	}
	public String getIMAGE2_FW_VERSION() {
		return IMAGE2_FW_VERSION;
	}
	public void setIMAGE2_FW_VERSION(String iMAGE2_FW_VERSION) {
		this.IMAGE2_FW_VERSION = iMAGE2_FW_VERSION;
	}
	public String getACTIVE_IMAGE() {
		return ACTIVE_IMAGE;
	}
	public void setACTIVE_IMAGE(String aCTIVE_IMAGE) {
		this.ACTIVE_IMAGE = aCTIVE_IMAGE;
	}
	
	
	
	
	
}
