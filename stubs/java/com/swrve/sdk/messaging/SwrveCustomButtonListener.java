// Stand-in for the Swrve SDK's custom button callback (see com.swrve.sdk.SwrveSDK here).
package com.swrve.sdk.messaging;

public interface SwrveCustomButtonListener {
    void onAction(String customAction);
}
