/*
 * Runs UPnP discovery through a bound Cling Android service and turns each discovered remote
 * device into a parsed device record. The constructor binds the service. Once it connects, the
 * registry listener is attached and a search runs. startSearching stores the scan callback and
 * type filter, then clears known remote devices and searches again. Every listener callback goes
 * to OnDeviceFound, which pulls URLs out of the device's string form and keeps those whose device
 * matches the switch, AP or Orbi Pro rules. It cuts the IP out of each URL and passes URL and IP
 * to getDeviceDataFromXML, which downloads the description and streams it through the matching SAX
 * handler.
 */
package com.android.netgeargenie.upnpdiscoverymodule.upnp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.upnpdiscoverymodule.model.DeviceModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ManageUPNPSearch {

	private String TAG = "" + ManageUPNPSearch.class.getSimpleName();
	private AndroidUpnpService upnpService;
	private ScanManagerControl mScanManagerControl;
	/**
	 * Scan filter set by startSearching. "SWITCH" accepts only devices whose model description
	 * contains "netgear switch". Any other non-empty value accepts only the WAC510, WAC710, WAC505
	 * or Orbi Pro model names. Empty or null accepts both kinds.
	 */
	private String Device_Type = "";
	private boolean mBound;
	/**
	 * Holds the result of bindService. stopSearching unbinds only while this is true and clears it
	 * first, so a second stop does not unbind again.
	 */
	private boolean mBindRequested;
	private Activity mActivity;
	private BrowseRegistryListener registryListener = new BrowseRegistryListener();

	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// Runs once the bind completes, so a search starts here even if startSearching ran
			// earlier and found no service. Until startSearching is called, Device_Type is empty
			// and mScanManagerControl is null, so devices found now are matched with no type
			// filter.
			upnpService = (AndroidUpnpService) service;
			upnpService.getRegistry().addListener(registryListener);
			upnpService.getControlPoint().search();
			mBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			mBound = false;
			upnpService = null;
		}
	};

	/*
	 * This is ManageUPNPSearch Constructor
	 */
	public ManageUPNPSearch(Activity activity) {
		mActivity = activity;
		mBindRequested = activity.getApplicationContext().bindService(
				new Intent(activity, BrowserUpnpService.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
	}


	/**
	 * Returns every substring that matches the scheme pattern, in input order, with duplicates
	 * kept. Input with no match gives an empty list.
	 */
	public static List<String> extractUrls(String input) {
		List<String> result = new ArrayList<>();
		// The class range +-= spans '+' to '=', so it also matches ',', digits, '.', '/' and ':'.
		// A comma right after a URL can therefore be captured, which OnDeviceFound strips.
		String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
		Pattern p = Pattern.compile(regex , Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(input);
		while (m.find()) {
			result.add(input.substring(m.start(0), m.end(0)));
		}
		return result;
	}


	/**
	 * searchNetwork searches only if the bind has already connected. Otherwise the stored values
	 * still apply to devices reported by the search started in onServiceConnected.
	 */
	public void startSearching(ScanManagerControl mScanManagerControl,String Device_Type) {

		this.mScanManagerControl = mScanManagerControl;
		this.Device_Type = Device_Type;
		searchNetwork();
	}

	/**
	 * Listener removal and unbinding are independent. The listener is removed only while the
	 * service is connected, but unbinding depends only on mBindRequested. Any exception is logged
	 * and swallowed.
	 */
	public void stopSearching() {
		try {
			if(upnpService!=null) {
				upnpService.getRegistry().removeListener(registryListener);
			}else{
				NetgearUtils.showErrorLog(TAG, "upnpService is null");
			}
			if (mBindRequested) {
				mBindRequested = false;
				mBound = false;
				upnpService = null;
				mActivity.getApplicationContext().unbindService(serviceConnection);
			}
		} catch (Exception e) {
			NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
		}
	}

	protected void searchNetwork() {

		try {
			if (upnpService == null)
				return;

			// Clearing remote devices first lets devices already in the registry be discovered and
			// reported again by this search.
			upnpService.getRegistry().removeAllRemoteDevices();

			upnpService.getControlPoint().search();
		} catch (Exception ex) {
			NetgearUtils.showLog(TAG, "print exception : " + ex.getMessage());
		}
	}

	@SuppressWarnings("unused")
	private ArrayList<DeviceModel> FilterNetgearAP(){
		ArrayList<DeviceModel> discoveredDeviceList = new ArrayList<DeviceModel>();

		for (int i = 0; i < AppConstants.mDeviceList.size(); i++) {
			if(AppConstants.mDeviceList.get(i).getDeviceName().toLowerCase().contains("NETGEAR".toLowerCase()) ||
					AppConstants.mDeviceList.get(i).getDeviceName().toLowerCase().contains("READYNAS".toLowerCase()) ||
					AppConstants.mDeviceList.get(i).getDeviceName().toLowerCase().contains("AP720".toLowerCase()))
			{
				discoveredDeviceList.add(AppConstants.mDeviceList.get(i));
			}
		}
		return discoveredDeviceList;
	}


	/**
	 * Synchronized on this object, so callbacks that arrive together are handled one at a time.
	 * The string form of the root device is scanned for URLs. Each distinct URL is then classified
	 * and, on a match, fetched and parsed.
	 */
	private synchronized void OnDeviceFound(RemoteDevice mRemoteDevice) {
		String mData = mRemoteDevice.getRoot().toString();
		NetgearUtils.showLog(TAG, "model number : "
				+ mRemoteDevice.getDetails().getModelDetails().getModelNumber());

		NetgearUtils.showLog(TAG, "model name : "
				+ mRemoteDevice.getDetails().getModelDetails().getModelName());


		NetgearUtils.showLog(TAG," Model Description : "+ mRemoteDevice.getDetails().getModelDetails().getModelDescription());

		NetgearUtils.showLog(TAG, "mData : " + mData);
		List<String> hostNames = extractUrls(mData);
		// Copying through a HashSet drops repeated URLs. Afterwards the list follows the set's
		// iteration order, not the order in which the URLs were found.
		HashSet<String> UniqueUrlList = new HashSet<String>();
		UniqueUrlList.addAll(hostNames);
		hostNames.clear();
		hostNames.addAll(UniqueUrlList);

		for (String hostName : hostNames) {
			// Removes every comma in the URL, not only a trailing one.
			hostName = hostName.replace(",","");  // Replacing Comma at Last of URl
			if (hostName != null && !hostName.isEmpty()) {
				try {
					String description = mRemoteDevice.getDetails().getModelDetails().getModelDescription();
					// Holds the model name, not the model number.
					String modelnumber = mRemoteDevice.getDetails().getModelDetails().getModelName();
					NetgearUtils.showLog(TAG, " Scan Type : " + Device_Type);
					if (Device_Type != null && !Device_Type.isEmpty()) {
						if (Device_Type.equals("SWITCH")) {
							NetgearUtils.showLog(TAG, " Model Description on disve discovery: " + description);

							if (description.toLowerCase().contains("Netgear Switch".toLowerCase())) {
								NetgearUtils.showLog(TAG, " Switch from Upnp found");
								String URLTransforms = hostName.substring(1, hostName.length() - 1);
								String PrefixString = "//";
								int startStrIndex = URLTransforms.indexOf(PrefixString) + PrefixString.length();

								String Ip = URLTransforms.substring(startStrIndex);
								int endStrIndex = Ip.indexOf(":");
								Ip = Ip.substring(0, endStrIndex);
								if (Ip != null && !Ip.isEmpty()) {
									NetgearUtils.showLog(TAG, "Switch Ip Address  : " + Ip);
									// The full URL, not the trimmed text, is what gets downloaded.
									getDeviceDataFromXML(hostName, Ip, "SWITCH");
								} else {
									NetgearUtils.showLog(TAG, "APIpAddress is null");
								}
							}
						}

						else if (modelnumber.toLowerCase().contains("WAC510".toLowerCase()) ||
								modelnumber.toLowerCase().contains("WAC710".toLowerCase()) ||
								modelnumber.toLowerCase().contains("WAC505".toLowerCase()) ||
								modelnumber.toLowerCase().contains("Orbi Pro".toLowerCase())) {
							String URLTransforms = hostName.substring(1, hostName.length() - 1);
							String PrefixString = "//";
							int startStrIndex = URLTransforms.indexOf(PrefixString) + PrefixString.length();

							String Ip = URLTransforms.substring(startStrIndex);
							int endStrIndex = Ip.indexOf(":");
							Ip = Ip.substring(0, endStrIndex);
							if (Ip != null && !Ip.isEmpty()) {
								NetgearUtils.showLog(TAG, "APIpAddress : " + Ip);
								// Orbi Pro is tested again here to choose the ORBI handler. The
								// other three model names use the AP handler.
								if (modelnumber.toLowerCase().contains("Orbi Pro".toLowerCase())) {
									getDeviceDataFromXML(hostName, Ip, "ORBI");
								} else {
									getDeviceDataFromXML(hostName, Ip, "AP");
								}
							} else {
								NetgearUtils.showLog(TAG, "Api Adress is null");
							}
						}
						else{
							NetgearUtils.showLog(TAG, "ModelName does not contains 510 and 710 pr S3300");
						}
					}
					else {
						// With no type filter, the switch test runs first, so a device matching
						// both rules is treated as a switch.
						if (description != null && description.toLowerCase().contains("Netgear Switch".toLowerCase())) {

							String URLTransforms = hostName.substring(1, hostName.length() - 1);
							String PrefixString = "//";
							int startStrIndex = URLTransforms.indexOf(PrefixString)  + PrefixString.length();

							String Ip = URLTransforms.substring(startStrIndex);
							int endStrIndex = Ip.indexOf(":");

							String parsedDeviceType = "SWITCH";
							NetgearUtils.showLog(TAG, "parsedDeviceType : " + parsedDeviceType);
							Ip = Ip.substring(0, endStrIndex);
							if (Ip != null && !Ip.isEmpty()) {
								NetgearUtils.showLog(TAG, "Device Address : " + Ip);
								getDeviceDataFromXML(hostName, Ip, parsedDeviceType);
							} else {
								NetgearUtils.showLog(TAG, "Device ip address is null");
							}

						} else if (modelnumber.toLowerCase().contains("WAC510".toLowerCase()) ||
								modelnumber.toLowerCase().contains("WAC710".toLowerCase()) ||
								modelnumber.toLowerCase().contains("WAC505".toLowerCase()) ||
								modelnumber.toLowerCase().contains("Orbi Pro".toLowerCase())) {

							String URLTransforms = hostName.substring(1, hostName.length() - 1);
							String PrefixString = "//";
							int startStrIndex = URLTransforms.indexOf(PrefixString)  + PrefixString.length();

							String Ip = URLTransforms.substring(startStrIndex);
							int endStrIndex = Ip.indexOf(":");

							String parsedDeviceType = "AP";
							NetgearUtils.showLog(TAG, "parsedDeviceType : " + parsedDeviceType);
							Ip = Ip.substring(0, endStrIndex);
							if (Ip != null && !Ip.isEmpty()) {
								NetgearUtils.showLog(TAG, "APIpAddress : " + Ip);
								if (modelnumber.toLowerCase().contains("Orbi Pro".toLowerCase())) {
									getDeviceDataFromXML(hostName, Ip, "ORBI");
								} else {
									getDeviceDataFromXML(hostName, Ip, parsedDeviceType);
								}
							} else {
								NetgearUtils.showLog(TAG, "Ip adress is null");
							}
						} else {
							NetgearUtils.showLog(TAG, "neither AP nor Switch");
						}
					}
				} catch (Exception ex) {
					// Any failure for one URL, including parse or network errors thrown by
					// getDeviceDataFromXML, is logged, and the loop continues with the next URL.
					NetgearUtils.showLog(TAG, "print exception : " + ex.getMessage());
				}
			}
		}

		NetgearUtils.showLog(TAG, "mRemoteDevice.getDetails().getBaseURL()"+mRemoteDevice.getDetails().getBaseURL());
		if (mScanManagerControl != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});

		} else {
			NetgearUtils.showErrorLog(TAG, "mDeviceListAdapter is null");
		}
	}

	/**
	 * Picks the SAX handler by type, ignoring case. SWITCH and ORBI get their own handlers, and
	 * every other value goes to APParsingClass. Each handler receives the activity, URL, scan
	 * callback and IP, with a null list and adapter. The description is downloaded on the calling
	 * thread, and try-with-resources closes the stream even if parsing fails. Exceptions propagate
	 * to the caller. The return value is the hostName argument, unchanged.
	 */
	private String getDeviceDataFromXML(String hostName, String APipAddress, String parsedDeviceType)
			throws ParserConfigurationException, SAXException, IOException {

		if (parsedDeviceType.equalsIgnoreCase("SWITCH")) {
			NetgearUtils.showInfoLog(TAG, "URL path : " + hostName);
			SAXParserFactory factory;
			factory = SAXParserFactory.newInstance();
			SAXParser parser;
			parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// Never resolve external entities from the device description
			xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			xmlReader.setContentHandler(new SwitchParsingClass(
					mActivity, null, null, hostName, mScanManagerControl, APipAddress));
			try (InputStream inputStream = new URL(hostName).openStream()) {
				xmlReader.parse(new InputSource(inputStream));
			}
		} else if (parsedDeviceType.equalsIgnoreCase("ORBI")) {
			NetgearUtils.showInfoLog(TAG, "URL path : " + hostName);
			SAXParserFactory factory;
			factory = SAXParserFactory.newInstance();
			SAXParser parser;
			parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// Never resolve external entities from the device description
			xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			xmlReader.setContentHandler(new ORBIParsingClass(
					mActivity, null, null, hostName, mScanManagerControl, APipAddress));
			try (InputStream inputStream = new URL(hostName).openStream()) {
				xmlReader.parse(new InputSource(inputStream));
			}
		} else {

			NetgearUtils.showInfoLog(TAG, "URL path : " + hostName);
			SAXParserFactory factory;
			factory = SAXParserFactory.newInstance();
			SAXParser parser;
			parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// Never resolve external entities from the device description
			xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			xmlReader.setContentHandler(new APParsingClass(
					mActivity, null, null, hostName,
					mScanManagerControl, APipAddress));
			try (InputStream inputStream = new URL(hostName).openStream()) {
				xmlReader.parse(new InputSource(inputStream));
			}
		}
		return hostName;
	}

	/**
	 * Discovery start, discovery failure and addition all run OnDeviceFound, so one
	 * device can be fetched and parsed several times. Removals and local devices are ignored.
	 */
	protected class BrowseRegistryListener extends DefaultRegistryListener {

		@Override
		public void remoteDeviceDiscoveryStarted(Registry registry,
												 RemoteDevice device) {

			NetgearUtils.showInfoLog(TAG,"Discovery started---------------------" + device.getDetails().getModelDetails().getModelDescription());
			OnDeviceFound(device);
		}

		@Override
		public void remoteDeviceDiscoveryFailed(Registry registry,
												final RemoteDevice device, final Exception ex) {

			OnDeviceFound(device);
		}

		@Override
		public void remoteDeviceAdded(Registry registry,
									  final RemoteDevice device) {

			OnDeviceFound(device);
		}

		@Override
		public void remoteDeviceRemoved(Registry registry,
										final RemoteDevice device) {
		}

		@Override
		public void localDeviceAdded(Registry registry, final LocalDevice device) {
		}

		@Override
		public void localDeviceRemoved(Registry registry,
									   final LocalDevice device) {
		}
	}

}
