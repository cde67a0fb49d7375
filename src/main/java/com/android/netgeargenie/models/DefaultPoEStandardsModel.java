package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * This is pojo class to hold the default PoE standard and its ports
 * </p>
 *
 */
public class DefaultPoEStandardsModel implements Serializable {

	@Expose
    @SerializedName("defPoeStd")
	private String defPoeStd ;
	
	/**
	 * No initializer, so ports is null, not an empty list, when the "port" key is absent.
	 */
	@Expose
    @SerializedName("port")
	private List<String> ports ;

	/**
	 * 
	 * @return defPoeStd 
	 */
	public String getDefPoeStd() {
		return defPoeStd;
	}

	/**
	 * @return the ports
	 */
	public List<String> getPorts() {
		return ports;
	}

	/**
	 * @param defPoeStd to set
	 */
	public void setDefPoeStd(String defPoeStd) {
		this.defPoeStd = defPoeStd;
	}

	/**
	 * @param ports to set
	 */
	public void setPorts(List<String> ports) {
		this.ports = ports;
	}
	
	@Override
	public String toString() {
		return "DefaultPoEStandardsModel Pojo [ports = " +ports+", defPoeStd = "+defPoeStd+"]";
	}
}
