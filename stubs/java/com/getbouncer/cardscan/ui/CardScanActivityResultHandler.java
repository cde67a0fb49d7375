// Stand-in for Bouncer's card scanner (not served here): how a scan ended.
package com.getbouncer.cardscan.ui;

public interface CardScanActivityResultHandler {
    void cardScanned(String scanId, CardScanActivityResult result);

    void enterManually(String scanId);

    void userCanceled(String scanId);

    void cameraError(String scanId);

    void analyzerFailure(String scanId);

    void canceledUnknown(String scanId);
}
