// Stand-in for the Swrve SDK's static SwrveSDK.setCustomButtonListener (the served Swrve 7.x has no such
// member): keeps the listener, which in-app campaigns would call; no campaign runs here.
package com.swrve.sdk;

import com.swrve.sdk.messaging.SwrveCustomButtonListener;

public final class SwrveSDK {
    private static SwrveCustomButtonListener customButtonListener;

    private SwrveSDK() {
    }

    public static void setCustomButtonListener(SwrveCustomButtonListener listener) {
        customButtonListener = listener;
    }
}
