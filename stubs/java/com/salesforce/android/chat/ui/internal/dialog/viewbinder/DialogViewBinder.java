/*
 * Stand-in for the legacy chat SDK's dialog view binder contract (the vendor's chat UI is not
 * served here): the host dialog's lifecycle calls handed to a binder.
 */
package com.salesforce.android.chat.ui.internal.dialog.viewbinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.salesforce.android.chat.ui.internal.dialog.DialogOptions;

public interface DialogViewBinder {
    void onCreate(DialogOptions dialogOptions, Bundle savedInstanceState);

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onDestroy();
}
