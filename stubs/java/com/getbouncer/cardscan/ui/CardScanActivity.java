// Stand-in for Bouncer's card scanner (com.getbouncer:cardscan-ui, not served by any registry here).
// Its scanning models and camera screen are not rebuilt: no scan starts, so the card is entered by hand.
package com.getbouncer.cardscan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class CardScanActivity {
    private static final int REQUEST_CODE = 21521;

    private CardScanActivity() {
    }

    public static void warmUp(Context context, String apiKey, boolean initializeNameAndExpiryExtraction) {
    }

    public static boolean isNameAndExpiryScanReady() {
        return false;
    }

    public static void start(Activity activity, String apiKey, boolean enableEnterCardManually,
                             boolean enableExpiryExtraction, boolean enableNameExtraction) {
    }

    public static boolean isScanResult(int requestCode) {
        return requestCode == REQUEST_CODE;
    }

    public static void parseScanResult(int resultCode, Intent data, CardScanActivityResultHandler handler) {
        handler.userCanceled(null);
    }
}
