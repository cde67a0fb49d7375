/*
 * Shows a help screen for monthly usage billing with a back header and two buttons. onCreate
 * injects dependencies, inflates the layout, looks up both buttons, sets up the header and then
 * attaches the click handlers. The buttons must be found before bindClickListeners runs, or the
 * lateinit fields throw. The header's left arrow and the "got it" button both leave through
 * onBackPressed, while the other button opens a knowledge-base article.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling

import android.os.Bundle
import android.view.View

import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton

import dagger.android.AndroidInjection

class MonthlyUsageBillingHelp : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate from the inflated layout; reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnUsageOkGotIt: CustomButton
    private lateinit var btnUsageLearnMore: CustomButton

    private fun bindClickListeners() {
        btnUsageOkGotIt.setOnClickListener(this)
        btnUsageLearnMore.setOnClickListener(this)
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderListener())
        HeaderViewManager.getInstance().setHeading(true, resources.getString(R.string.monthly_usage_billing))
        HeaderViewManager.getInstance().setSubHeading(true, resources.getString(R.string.account_management_small))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        // Hides the right-hand header view, which is why the listener's right-side callback does
        // nothing.
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnUsageOkGotIt -> {
                onBackPressed()
            }

            R.id.btnUsageLearnMore -> {
                NetgearUtils.openKBArticle(this, "https://kb.example/000061994/pOLYFRKZmWANKIGypHdAwBTjswQqZTHG", "strForKbArticle")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before the base class's
        // onCreate runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.monthly_usage_billing_help)

        btnUsageOkGotIt = findViewById(R.id.btnUsageOkGotIt)
        btnUsageLearnMore = findViewById(R.id.btnUsageLearnMore)

        manageHeaderView()
        bindClickListeners()
    }

    private fun createHeaderListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
                // This method will not be called, as the right view of header will be invisible
            }
        }
    }
}
