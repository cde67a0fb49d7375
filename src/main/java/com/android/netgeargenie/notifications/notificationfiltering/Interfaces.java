/*
 * Groups three callback interfaces that let views report tab switches, save-button state checks
 * and pro-item taps to their owners.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

public final class Interfaces {
    public interface TabsClickListener{
        void onEmailTabClick();
        void onPushTabClick();
    }
    public interface SaveButtonListener{

    void checkAndEnableDisableSaveButton();
}
    public interface OnProItemClick{

    void onProItemClick();
}
}
