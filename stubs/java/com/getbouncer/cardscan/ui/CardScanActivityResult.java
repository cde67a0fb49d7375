// Stand-in for Bouncer's card scanner (com.getbouncer:cardscan-ui, not served here): a scanned card.
package com.getbouncer.cardscan.ui;

import java.io.Serializable;

public class CardScanActivityResult implements Serializable {
    private final String pan;
    private final String expiryMonth;
    private final String expiryYear;

    public CardScanActivityResult(String pan, String expiryMonth, String expiryYear) {
        this.pan = pan;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    public String getPan() {
        return pan;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }
}
