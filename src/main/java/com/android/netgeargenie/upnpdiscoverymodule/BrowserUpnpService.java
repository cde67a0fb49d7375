package com.android.netgeargenie.upnpdiscoverymodule;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;

/**
 * This is the Cling's Service class used by the application.<br>
 * 
 * This class extends the AndroidUpnpServiceImpl class and overrides its
 * createConfiguration() method.
 */
public class BrowserUpnpService extends AndroidUpnpServiceImpl  {

	/*
	 * Override AndroidUpnpServiceImpl's createConfiguration() method.
	 */
	@Override
	protected UpnpServiceConfiguration createConfiguration() {
		// Return the default configuration of AndroidUpnpServiceImpl
		return super.createConfiguration();
	}

}
