package com.android.netgeargenie.upnpdiscoverymodule;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.utils.NetgearUtils;

import java.io.IOException;
import java.io.InputStream;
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

/**
 * ManageUPNPSearch is used to send MSEARCH broadcast messages and form SSDPResponse after receiving the notification.
 */

public class ManageUPNPSearch {

	private final String TAG = ManageUPNPSearch.class.getSimpleName();
	private final Activity activity;
	private boolean filterByModel;
	private ScanManagerControl scanListener;
	
	/* To receive notifications when there are any updates in the remote device state */
	private final DeviceListener registryListener = new DeviceListener();


	/* UpnpService and service connection for Cling's setup.
	 The ControlPoint of the UpnpService is used to trigger discovery of remote devices
	 and the Registry holds the discovered devices. */
	private AndroidUpnpService upnpService;
	/**
	 * Set when the bind request is accepted, so stopSearching unbinds even before a connection has
	 * arrived.
	 */
	private boolean bound;

	
	/* Service connection */
	private final ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {

			// Binding the service provides the AndroidUpnpService
			upnpService = (AndroidUpnpService) service;

			/* Listen to the registry to get notified about discovered devices */
			upnpService.getRegistry().addListener(registryListener);

			/* Search asynchronously for all devices */
			upnpService.getControlPoint().search();

			// The first search starts as soon as the service connects, before startSearching runs,
			// so early discoveries are parsed while scanListener may still be null; the parsers
			// check for that.
			bound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {

			// Reset the UpnpService to null because it's disconnected now.
			bound = false;
			// With upnpService null, restartSearch does nothing and stopSearching only logs.
			upnpService = null;
		}
	};

	/**
	 * Binding uses the application context so the binding is not tied to this activity;
	 * BIND_AUTO_CREATE starts the service if it is not running.
	 */
	public ManageUPNPSearch(Activity activity, boolean filterByModel) {

		//Save the reference of Activity and filter flag
		this.activity = activity;
		this.filterByModel = filterByModel;

		//Bind service here
		bound = activity.getApplicationContext().bindService(
				new Intent(activity, BrowserUpnpService.class),
				serviceConnection, Context.BIND_AUTO_CREATE
		);
	}


	/**
	 * Clearing the remote devices makes Cling treat every device as new again, so the added
	 * callbacks fire and each device is processed again. Before the service connects this does
	 * nothing, and nothing retries later.
	 */
	private void restartSearch() {

		try {
			if (upnpService == null)
				return;

			//Remove all the remote devices from the registry
			upnpService.getRegistry().removeAllRemoteDevices();

			// Search asynchronously for all devices
			upnpService.getControlPoint().search();
		} catch (Exception e) {

			NetgearUtils.showLog(TAG, "print exception1 : " + e.getMessage());
		}
	}


	// Invoke this method to start search
	public void startSearching(ScanManagerControl callBackListener) {

		// Pull the listener reference for callback purpose
		this.scanListener = callBackListener;

		// Call the main search method
		restartSearch();
	}

	// Stop searching
	public void stopSearching() {

		try {

			if (upnpService != null) {

				// Stop receiving registry notifications
				upnpService.getRegistry().removeListener(registryListener);
			}else
				NetgearUtils.showErrorLog(TAG,"upnpService is null");

			/* Unbind from the service to stop the background discovery */
			if (bound) {
				// Unbinds from the same application context used in the constructor; Android
				// requires the unbind to use the context that bound.
				activity.getApplicationContext().unbindService(serviceConnection);
				bound = false;
			}

		} catch (Exception e) {

			NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
		}
	}


	/**
	 * To receive notifications when there are any changes in the remote device
	 * state
	 */
	class DeviceListener extends DefaultRegistryListener {


		/**
		 * @param data text to search for URLs
		 * @return all URLs found in the text
		 */
		private List<String> extractUrls(String data) {

			// Collects every URL-like substring of the text; duplicates are kept here and removed
			// by the caller.
			List<String> containedUrls = new ArrayList<String>();

			// The class range +-= also takes in ',', digits, ':', ';', '<' and '=', so a match can
			// pick up a trailing comma; processDevice strips commas for that reason.
			String urlRegex = "((https?|ftp|gopher|telnet|file):((//)|"
					+ "(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
			Pattern pattern = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE);
			Matcher urlMatcher = pattern.matcher(data);

			while (urlMatcher.find()) {

				containedUrls.add(data.substring(urlMatcher.start(0),
						urlMatcher.end(0)));
			}

			return containedUrls;
		}

		/**
		 * Process the device here
		 *
		 * @param device RemoteDevice use to process the device description
		 */
		private synchronized void processDevice(RemoteDevice device) {

			//Get the device description node from here
			String mData = device.getRoot().toString();

			// The description is null-checked at each use, but the model name is not; a null name
			// throws inside the per-URL try and that URL is skipped.
			String mModelDecription = device.getDetails().getModelDetails().getModelDescription();
			String mModelName = device.getDetails().getModelDetails().getModelName();
			NetgearUtils.showLog(TAG, "model number : " + device.getDetails().getModelDetails().getModelNumber());
			NetgearUtils.showLog(TAG, "model name : " + mModelName);
			NetgearUtils.showLog(TAG, " Model Description : " + mModelDecription);
			NetgearUtils.showLog(TAG, "mData : " + mData);

			List<String> ips = extractUrls(mData);
			// Removes repeated URLs so each description is fetched once per call; the order after
			// this is unspecified.
			HashSet<String> noDuplicates = new HashSet<String>(ips);
			ips.clear();
			ips.addAll(noDuplicates);

			for (String ip : ips) {

				ip = ip.replace(",", "");

				try {

					// Branches are tried in order and the first match wins. With filterByModel
					// set, only the WAC124/WAC104 description check can match.
					if (!TextUtils.isEmpty(ip)) {


						/**
						 * Set the device type to recognize if device belong to switch , AP,  BR
						 */
						String deviceType = null;

						/*
						 * Check if Type is switch
						 */
						if (!filterByModel && mModelDecription != null && mModelDecription.toLowerCase().contains("Netgear Switch".toLowerCase())) {

							// Device-type strings set here choose the parser in
							// fetchDeviceDescription and are compared by name in both parsers.
							deviceType = "SW";
						}

						/*
						 * Check if device Type is Access Point
						 */
						else if (!filterByModel && (mModelName.toLowerCase().contains("WAC510".toLowerCase())
								|| mModelName.toLowerCase().contains("WAC710".toLowerCase())
								|| mModelName.toLowerCase().contains("WAC505".toLowerCase())
								|| mModelName.toLowerCase().contains("WAC540".toLowerCase())
								|| mModelName.toLowerCase().contains("WAC564".toLowerCase())
								|| mModelName.toLowerCase().contains("WAX610E".toLowerCase())
								|| mModelName.toLowerCase().contains("WAX610".toLowerCase())
								|| mModelName.toLowerCase().contains("WAX610W".toLowerCase())
								|| mModelName.toLowerCase().contains("WAX605".toLowerCase())
								|| mModelName.toLowerCase().contains("WAX615".toLowerCase())
								|| mModelName.toLowerCase().contains("WAX618".toLowerCase())
								|| mModelName.toLowerCase().contains("WAX610Y".toLowerCase())
								|| mModelName.toLowerCase().contains("WAX608Y".toLowerCase())
								|| (mModelDecription != null && mModelDecription.toLowerCase().contains("Netgear Access Point".toLowerCase())))) {

							// The last test requires the description to contain "Netgear Access
							// Point". For example, "Netgear Access Point 2" matches, but "access
							// point" does not.
							deviceType = "AP";
						}

						/*
						 * Check if device Type is ORBI
						 */

						else if (!filterByModel && mModelName.toLowerCase().contains("Orbi Pro".toLowerCase())) {


							deviceType = "ORBI";
						}


					/*
					Check for routers type
					 */
						else if (!filterByModel && mModelDecription != null && (mModelDecription.toLowerCase().contains("NETGEAR Netgear_Business_Router".toLowerCase())
								|| mModelDecription.toLowerCase().contains("NETGEAR Business Router".toLowerCase()))) {

							deviceType = "BR";
						}

					/*
					WAC124 and WAC104 devices
					 */
						else if (mModelDecription != null && (mModelDecription.toLowerCase().contains("WAC124".toLowerCase()) ||
								mModelDecription.toLowerCase().contains("WAC104".toLowerCase()))) {

							deviceType = "LOCAL_UPNP_AP";
						}


					/*
					Check for airBridge Type
					 */

						else if (!filterByModel && mModelName.toLowerCase().contains("WBC502".toLowerCase())) {

							deviceType = "airBridge";
						}


						// Continue only if the device type was recognized
						if (!TextUtils.isEmpty(deviceType)) {

							//Remove scheme and port number from the url to get the host
							String ip_str = ip.substring(1, ip.length() - 1);
							String host = ip_str.substring(ip_str.indexOf("//") + 2);
							int stringLocate = host.indexOf(':');

							NetgearUtils.showLog(TAG, "Discovered Device Type : " + deviceType);

							//Get the IP address
							String ipAddress = host.substring(0, stringLocate);

							//Check ip string not empty
							if (!ipAddress.isEmpty()) {

								// Submit URL for further parsing
								NetgearUtils.showLog(TAG, "Device IP Address : " + ipAddress);
								// The fetch runs on the callback thread, while the listener lock
								// is held.
								fetchDeviceDescription(ip, ipAddress, deviceType);
							} else
								NetgearUtils.showLog(TAG, "Device ip address is null");

						}
					}

				} catch (Exception e) {

					NetgearUtils.showLog(TAG, "print exception2 : " + e.getMessage());
				}
			}

			NetgearUtils.showLog(TAG, "mRemoteDevice.getDetails().getBaseURL()" + device.getDetails().getBaseURL());
		}

		/**
		 *  Send the request to the device to get the Device XML (Description file) and parse it
		 * @param ip_str            - Url Path
		 * @param ip                - Device IP address
		 * @param deviceType        - Which type of device belong to
		 * @throws ParserConfigurationException
		 * @throws SAXException
		 * @throws IOException
		 */
		private synchronized void fetchDeviceDescription(String ip_str, String ip, String deviceType) throws
				ParserConfigurationException, SAXException, IOException {
			NetgearUtils.showInfoLog(TAG, "url path : " + ip_str);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The parsers match on localName, which only a namespace-aware parser fills in.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// The description file comes from the network, so external entities are not resolved
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			InputStream is;
			InputSource inputSource;

			// ORBI, BR and LOCAL_UPNP_AP use ORBIParsingClass. SW, AP and airBridge use
			// PacketParsingClass.
			if (deviceType.equalsIgnoreCase("ORBI") || deviceType.equalsIgnoreCase("BR") || deviceType.equalsIgnoreCase("LOCAL_UPNP_AP")) {
				xr.setContentHandler(new ORBIParsingClass(ip_str, scanListener, ip, deviceType));
				is = new URL(ip_str).openStream();
				try {
					inputSource = new InputSource(is);
					xr.parse(inputSource);
				} finally {
					is.close();
				}


			} else {
				//Now get the XML on  URL path
				PacketParsingClass myXMLHandler = new PacketParsingClass(ip_str, scanListener, ip, deviceType);
				xr.setContentHandler(myXMLHandler);
				// Clears the current thread's interrupt status before the blocking network read.
				Thread.interrupted();
				//device description got here
				is = new URL(ip_str).openStream();
				try {
					inputSource = new InputSource(is);
					xr.parse(inputSource);
				} finally {
					is.close();
				}
			}
		}

		/**
		 * Discovery-started and added can both fire for the same device. Each call builds a new
		 * parser with its own device list, so the UDN duplicate check does not span calls.
		 */
		@Override
		public void remoteDeviceDiscoveryStarted(Registry registry,
		                                         RemoteDevice device) {

			NetgearUtils.showInfoLog(TAG, "Discovery started---------------------" + device.getDetails().getModelDetails().getModelDescription());

			//First process the device
			processDevice(device);
		}

		@Override
		public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
			processDevice(device);
		}

		@Override
		public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, final Exception ex) {

			processDevice(device);
		}

		@Override
		public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {

			// Removals, such as those fired when restartSearch clears the registry, are ignored;
			// a device that is still there is reported again when the search adds it back.
		}

		@Override
		public void localDeviceAdded(Registry registry, LocalDevice device) {
		}


		@Override
		public void localDeviceRemoved(Registry registry, LocalDevice device) {
		}

	}
}
