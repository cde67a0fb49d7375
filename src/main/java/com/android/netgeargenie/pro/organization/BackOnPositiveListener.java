/*
 * Routes a choice dialog's confirm button to the organization screen's back navigation, while the
 * decline button has no effect.
 */
package com.android.netgeargenie.pro.organization;

import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;

class BackOnPositiveListener implements ChoiceDialogClickListener {

    final AddEditOrganization organization;

    BackOnPositiveListener(AddEditOrganization addEditOrganization) {
        this.organization = addEditOrganization;
    }

    @Override
    public void onClickOfPositive() {
        this.organization.onBackPressed();
    }

    /**
     * Declining keeps the user on the screen.
     */
    @Override
    public void onClickOfNegative() {

    }
}
