/*
 * Stand-in for the legacy service SDK's styled button (the vendor's UI library is not served here):
 * a plain button.
 */
package com.salesforce.android.service.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SalesforceButton extends AppCompatButton {
    public SalesforceButton(Context context) {
        super(context);
    }

    public SalesforceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
