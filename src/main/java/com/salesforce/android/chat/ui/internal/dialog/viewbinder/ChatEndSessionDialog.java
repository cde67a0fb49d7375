/*
 * Shows a cancelable end-session confirmation dialog. onCreate sets the dialog's style and flags,
 * and onCreateView inflates the layout and makes both buttons dismiss through the shared
 * DialogController. onEndSessionButtonClicked swaps the positive button's listener so a caller's
 * action runs before the dismiss. It uses mEndSessionButton, which onCreateView assigns, so it
 * must be called only after the view exists. The Builder gathers the controller and client and
 * checks both before building.
 */
package com.salesforce.android.chat.ui.internal.dialog.viewbinder;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.salesforce.android.chat.ui.ChatUIClient;
import netgear.support.com.support_sdk.R;
import com.salesforce.android.chat.ui.internal.dialog.DialogController;
import com.salesforce.android.chat.ui.internal.dialog.DialogOptions;
import com.salesforce.android.service.common.ui.views.SalesforceButton;
import com.salesforce.android.service.common.utilities.validation.Arguments;

public class ChatEndSessionDialog implements DialogViewBinder {

    private final DialogController mDialogController;
    /**
     * Null until onCreateView runs, because the button is looked up from the inflated view.
     */
    private SalesforceButton mEndSessionButton;

    /**
     * Only the controller is taken from the builder, so the builder's checks in build are the only
     * guard against a null controller.
     */
    private ChatEndSessionDialog(Builder builder) {
        mDialogController = builder.mDialogController;
    }

    @Override
    public void onCreate(DialogOptions dialogOptions, @Nullable Bundle savedInstanceState) {
        // Style 1: dialog without a title
        dialogOptions.setStyle(1, R.style.Widget_ServiceChat_Dialog);
        dialogOptions.setShowsDialog(true);
        dialogOptions.setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.chat_dialog_end_session, container, false);
        mEndSessionButton = (SalesforceButton) view.findViewById(R.id.chat_end_session_positive);
        final SalesforceButton cancelButton = (SalesforceButton) view.findViewById(R.id.chat_end_session_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogController.dismiss();
            }
        });

        // This default listener means the positive button still closes the dialog when no caller
        // has registered an action.
        mEndSessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogController.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() { }

    public void onEndSessionButtonClicked(final View.OnClickListener onClickListener) {

        // This replaces the listener set in onCreateView rather than adding to it, and the
        // caller's listener runs before the dialog is dismissed.
        mEndSessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                mDialogController.dismiss();
            }
        });
    }

    public static class Builder implements DialogViewBinderBuilder {
        private DialogController mDialogController;
        private ChatUIClient mChatUIClient;

        @Override
        public Builder dialogController(DialogController dialogController) {
            mDialogController = dialogController;
            return this;
        }

        @Override
        public Builder chatUIClient(ChatUIClient chatUIClient) {
            mChatUIClient = chatUIClient;
            return this;
        }

        @Override
        public int getKey() {
            return 1;
        }

        @Override
        public DialogViewBinder build() {
            // Both setters must have been called first, so a missing controller or client fails
            // here instead of later at click time.
            Arguments.checkNotNull(mDialogController);
            Arguments.checkNotNull(mChatUIClient);
            return new ChatEndSessionDialog(this);
        }

    }
}
