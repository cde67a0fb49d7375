package com.android.netgeargenie.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.android.netgeargenie.iclasses.IEditNameDialogCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the rename dialog's views and values and passes them, with the clicked view, to
 * CustomDialogUtils.renameDeviceEntry. currentName is the value at construction, not read again on
 * click.
 */
public final class EditNameClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Button confirmButton;
    public final TextInputEditText nameEditText;
    public final TextInputLayout nameInputLayout;
    public final String currentName;
    public final String originalName;
    public final boolean isPrimary;
    public final String networkKey;
    public final IEditNameDialogCallback callback;
    public final Dialog dialog;

    public EditNameClickListener(
            Activity activity, Button confirmButton, TextInputEditText nameEditText, TextInputLayout nameInputLayout, String currentName, String originalName, boolean isPrimary, String networkKey, IEditNameDialogCallback callback, Dialog dialog) {
        this.activity = activity;
        this.confirmButton = confirmButton;
        this.nameEditText = nameEditText;
        this.nameInputLayout = nameInputLayout;
        this.currentName = currentName;
        this.originalName = originalName;
        this.isPrimary = isPrimary;
        this.networkKey = networkKey;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Keep this argument order in line with renameDeviceEntry. currentName, originalName and
        // networkKey are all Strings, so swapping them would still compile.
        CustomDialogUtils.renameDeviceEntry(
                this.activity,
                this.confirmButton,
                this.nameEditText,
                this.nameInputLayout,
                this.currentName,
                this.originalName,
                this.isPrimary,
                this.networkKey,
                this.callback,
                this.dialog,
                view
        );
    }
}
