/*
 * Stand-in for the legacy chat SDK's dialog view binder builder contract (the vendor's chat UI is
 * not served here): the host hands in its controller and chat client, and picks builders by key.
 */
package com.salesforce.android.chat.ui.internal.dialog.viewbinder;

import com.salesforce.android.chat.ui.ChatUIClient;
import com.salesforce.android.chat.ui.internal.dialog.DialogController;

public interface DialogViewBinderBuilder {
    DialogViewBinderBuilder dialogController(DialogController dialogController);

    DialogViewBinderBuilder chatUIClient(ChatUIClient chatUIClient);

    int getKey();

    DialogViewBinder build();
}
