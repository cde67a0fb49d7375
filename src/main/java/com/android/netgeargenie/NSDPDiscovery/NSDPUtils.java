package com.android.netgeargenie.NSDPDiscovery;

import com.android.netgeargenie.utils.NetgearUtils;

/**
 * Static helpers that convert NSDP hex-string fields to display text and back.
 */
public class NSDPUtils {
	
	/******************************************************************************************
	 Function		: getProductMACAddress
	 Description	: This method used to gets mac address of the Netgear switch
	 Input Parameter:
	 [IN]         : strMacAddress: String Buffer of mac address in hex format
	 Returns	: String of mac address seperated by ::
	 ******************************************************************************************/
	
	static String TAG = "NSDPUtils";

	/**
	 * Joins pairs of hex digits with "::". For example, "e0db55acd7ef" gives
	 * "e0::db::55::ac::d7::ef". Empty input gives "", an odd length throws
	 * StringIndexOutOfBoundsException, and null throws.
	 */
	public static String getProductMACAddress(String strMacAddress) {
		String macAddress = "";
		for (int i = 0; i < strMacAddress.length(); i = i + 2) {
			if (macAddress != null && !macAddress.isEmpty()) {
				macAddress = macAddress + "::";
			}
			macAddress = macAddress + strMacAddress.charAt(i)
					+ strMacAddress.charAt(i + 1);
		}
		return macAddress;
	}

	/******************************************************************************************
	 Function       : getProductIP4Address
	 Description    : This Method Used to converts IP hex into string
	 Input Parameter:
	 [IN]         : strIP: Client IP in hex
	 Returns        : String IP as normal address
	 ******************************************************************************************/

	public static String getProductIP4Address(String strIP) {
		String ipAddress = "";
		for (int i = 0; i < strIP.length(); i = i + 2) {
			StringBuffer octetHex = new StringBuffer();
			octetHex.append(strIP.charAt(i)).append(strIP.charAt(i + 1));
			if (ipAddress != null && !ipAddress.isEmpty()) {
				ipAddress = ipAddress + ".";
			}
			ipAddress = ipAddress + Integer.parseInt(octetHex.toString(), 16);
		}
		return ipAddress;
	}

	/******************************************************************************************
	 Function       : convertIPDecToHex
	 Description    : This Method Used to converts IP string into hex values
	 Input Parameter:
	 [IN]         : ip: Client IP in string format
	 Returns        : IP as hex string
	 ******************************************************************************************/

	public static String convertIPDecToHex(String ip) {
		String[] ip_array = ip.split("\\.");
		String result = "";
		if (ip_array != null && ip_array.length > 0) {
			for (String ip_value : ip_array) {
				try {
					String converted = NetgearUtils
							.decimal2hex(Integer.parseInt(ip_value.trim()));
					if (converted != null && converted.length() == 1) {
						converted = "0" + converted;
					}
					NetgearUtils.showLog(TAG, "ip_value : " + ip_value
							+ "\n converted : " + converted);
					result = result + converted;
				} catch (Exception e) {
					NetgearUtils.showLog(TAG,"print exception : " + e.getMessage());
					return "";
				}
			}
		} else {
			NetgearUtils.showLog(TAG, "ip_array is null or size zero");
		}
		return result;
	}

	/******************************************************************************************
	 Function       : calculateDataLenght
	 Description    : This Method Used to calculate the length of NSDP TLV
	 of ip , Network Mask, Gateway
	 Input Parameter:
	 [IN]         : iDataLength: length of data in integer
	 Returns        : length in hex
	 ******************************************************************************************/

	public static String calculateDataLenght(int iDataLength) {
		// Takes a length in hex characters and halves it to bytes, rounding down an odd count. For
		// example, 8 gives "0004" and 40 gives "0014". Only lengths up to 255 bytes give exactly 4
		// digits.
		iDataLength = iDataLength / 2;
		String hexDataLength = "000" + iDataLength;
		// Values 10–15 have one hex digit and keep the "000" prefix; 16 and above have two digits
		// and get "00".
		if (iDataLength > 9) {
			hexDataLength = "000" + NetgearUtils.decimal2hex(iDataLength);
			if (iDataLength > 15) {
				hexDataLength = "00" + NetgearUtils.decimal2hex(iDataLength);
			}
		}

		return hexDataLength;
	}

	/******************************************************************************************
	 Function       : getProductDHCP
	 Description    : This Method Used to get the DHCP value
	 Input Parameter:
	 [IN]         : iDHCP: DHCP Value by client
	 Returns        : DHCP in string format
	 ******************************************************************************************/
	public static String getProductDHCP(int iDHCP) {
		// Codes other than 0, 1 and 2 give "".
		String strDHCP = "";
		switch (iDHCP) {
		case 0:
			strDHCP = "Disabled";
			break;
		case 1:
			strDHCP = "Enabled";
			break;
		case 2:
			strDHCP = "Refresh";
			break;

		default:
			strDHCP = "";
			break;
		}
		return strDHCP;
	}

	/******************************************************************************************
	 Function       : getProductNumberOfImage
	 Description    : This Method Used to get the Number of Image
	 Input Parameter:
	 [IN]         : s_NumberOfImage: NumberOf Client Image
	 Returns        : Number of image in String format
	 ******************************************************************************************/
	public static String getProductNumberOfImage(int s_NumberOfImage) {
		// Codes other than 1 and 2 give "".
		String strNumberOfImage = "";
		switch (s_NumberOfImage) {
		case 1:
			strNumberOfImage = "Single";
			break;
		case 2:
			strNumberOfImage = "Dual";
			break;

		default:
			strNumberOfImage = "";
			break;
		}
		return strNumberOfImage;
	}

	/******************************************************************************************
	 Function       : getProductType
	 Description    : This Method Used to get the Switch Product Type
	 Input Parameter:
	 [IN]         : iProductType: Product Type Of The Switch
	 Returns        : Switch Product Type in String format
	 ******************************************************************************************/
	public static String getProductType(int iProductType) {
		// Codes 0–5 are mapped; any other code gives "".
		String strProductType = "";
		switch (iProductType) {
		case 0:
			strProductType = "Smart Switch";
			break;
		case 1:
			strProductType = "Managed L2";
			break;
		case 2:
			strProductType = "Managed L3";
			break;
		case 3:
			strProductType = "Stackable";
			break;
		case 4:
			strProductType = "PoE";
			break;
		case 5:
			strProductType = "Chassis";
			break;

		default:
			strProductType = "";
			break;
		}
		return strProductType;
	}

}
