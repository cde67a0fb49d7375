/*
 * Holds one port's cable-test result, with status and length fields kept as strings that default
 * to empty. Identity and ordering both rest on portId: equals compares port ids, hashCode hashes
 * the id, and compareTo orders results numerically by converting the ids with
 * NetgearUtils.convertStringToInt.
 */
package com.android.netgeargenie.models;

import com.android.netgeargenie.utils.NetgearUtils;

public class GetCableTestResultModel implements Comparable<GetCableTestResultModel>{
	private String portId;
	private String status = "";
	private String lenKnown = "";
	private String shortestLen = "";
	private String longestLen = "";
	private String cableFailureLen = "";

	@SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
	@Override
	public boolean equals(Object o) {
		if(o == null)
			return false;

		if(!getClass().equals(o.getClass()))
			return false;

		GetCableTestResultModel get_cable_test_result_model = (GetCableTestResultModel) o;

		// Needs a non-null portId on this object, since equals is called on it; other fields are
		// ignored.
		return this.portId.equals(get_cable_test_result_model.getPortId());
	}

	@Override
	public int compareTo(GetCableTestResultModel another){
		// Subtracts the converted ids. For example, "2" against "10" gives 2 - 10 = -8, so port 2
		// sorts before port 10, unlike plain string order.
		return NetgearUtils.convertStringToInt(this.getPortId()) - NetgearUtils.convertStringToInt(another.getPortId());

	}

	public String getCableFailureLen() {
		return cableFailureLen;
	}

	public String getLenKnown() {
		return lenKnown;
	}

	public String getLongestLen() {
		return longestLen;
	}

	public String getPortId() {
		return portId;
	}

	public String getShortestLen() {
		return shortestLen;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public int hashCode() {
		// A null portId hashes to 0, so the hash stays in line with equals, which also looks only
		// at portId.
		return portId == null ? 0 : portId.hashCode();
	}

	public void setCableFailureLen(String cableFailureLen) {
		this.cableFailureLen = cableFailureLen;
	}

	public void setLenKnown(String lenKnown) {
		this.lenKnown = lenKnown;
	}

	public void setLongestLen(String longestLen) {
		this.longestLen = longestLen;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public void setShortestLen(String shortestLen) {
		this.shortestLen = shortestLen;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
