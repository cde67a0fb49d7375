/*
 * Callback for a three-button dialog, with one method for each button.
 */
package com.android.netgeargenie.iclasses;

public interface ThreeChoiceDialogClickListener {
    void onClickOfFirstButton();

    void onClickOfSecondButton();

    void onClickOfThirdButton();
}
