/*
 * Android UPnP service from the Cling library; its configuration hook returns the default
 * configuration unchanged.
 */
package com.android.netgeargenie.upnpdiscoverymodule.upnp;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;

public class BrowserUpnpService extends AndroidUpnpServiceImpl {

    @Override
    protected UpnpServiceConfiguration createConfiguration() {
        return super.createConfiguration();
    }
}
