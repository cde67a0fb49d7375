/*
 * Dialog callback where the positive button passes back the dialog and a string value.
 */
package com.android.netgeargenie.iclasses;

import android.app.Dialog;

public interface DialogClickListener {

    void onClickOfPositive(Dialog dialog, String value);

    void onClickOfNegative();
}
