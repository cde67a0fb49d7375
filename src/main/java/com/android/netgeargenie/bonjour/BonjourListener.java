/*
 * Receives the found-service list whenever discovery adds one, and a stop notice.
 */
package com.android.netgeargenie.bonjour;

import java.util.ArrayList;

import taldavo.model.BonjourService;

public interface BonjourListener {
    void onBonjourDeviceFoundListener(ArrayList<BonjourService> arrayList);

    void onBonjourSearchingStoppedListener();

}
