/*
 * A dialog click listener that makes the subscription details view fetch the plan status when the
 * positive choice is picked; the negative choice does nothing.
 */
package com.android.netgeargenie.subscription

import com.android.netgeargenie.iclasses.ChoiceDialogClickListener

class PlanStatusChoiceListener(private val view: SubscriptionDetailsView) : ChoiceDialogClickListener {
    override fun onClickOfNegative() {

    }

    override fun onClickOfPositive() {
        view.fetchPlanStatus()
    }
}
