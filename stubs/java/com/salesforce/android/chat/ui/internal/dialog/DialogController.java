/*
 * Stand-in for the legacy chat SDK's dialog host (the vendor's chat UI is not served here): the
 * host that shows a dialog view binder and closes it.
 */
package com.salesforce.android.chat.ui.internal.dialog;

public interface DialogController {
    void dismiss();
}
