/*
 * Stand-in for the legacy chat SDK's dialog settings (the vendor's chat UI is not served here): what
 * a dialog view binder asks of its host dialog, kept for the host to apply.
 */
package com.salesforce.android.chat.ui.internal.dialog;

public class DialogOptions {
    private int style;
    private int theme;
    private boolean showsDialog;
    private boolean cancelable;

    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    public void setShowsDialog(boolean showsDialog) {
        this.showsDialog = showsDialog;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
