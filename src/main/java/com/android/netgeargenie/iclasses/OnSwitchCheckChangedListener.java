/*
 * Reports a switch's checked state, together with a button id and the switch's position.
 */
package com.android.netgeargenie.iclasses;

public interface OnSwitchCheckChangedListener {
     void onSwitchCheckChangedListener(int checkButtonId,int selectedSwitchPosition,boolean isChecked);
}
