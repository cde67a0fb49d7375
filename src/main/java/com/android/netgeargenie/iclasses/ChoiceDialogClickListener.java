/*
 * Callback for a two-button dialog, with one method for each button pressed.
 */
package com.android.netgeargenie.iclasses;

public interface ChoiceDialogClickListener {
    void onClickOfPositive();

    void onClickOfNegative();
}
