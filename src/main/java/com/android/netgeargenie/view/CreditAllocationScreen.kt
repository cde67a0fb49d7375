/*
 * Shows a screen with a standard back-arrow header titled from the credit_allocation string and a
 * single button that opens the Insight cloud portal through NetgearUtils. onCreate runs injection,
 * sets the layout, looks up the button, configures the header, and only then attaches the click
 * listener.
 */
package com.android.netgeargenie.view

import android.os.Bundle
import android.view.View
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomButton
import dagger.android.AndroidInjection

class CreditAllocationScreen : BaseActivity(), View.OnClickListener {

    /**
     * lateinit, assigned in initView; using it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var portalButton: CustomButton

    private fun createHeaderListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {

            override fun onClickOfHeaderRightView() {
            }

            override fun onClickOfHeaderLeftView() {
                // The header's back arrow acts exactly like the system back button.
                this@CreditAllocationScreen.onBackPressed()
            }
        }
    }
    private fun manageHeaderView() {
        // The header is configured only when the manager instance is non-null; otherwise the
        // screen keeps its layout defaults.
        if (HeaderViewManager.getInstance() != null) {
            HeaderViewManager.getInstance().initializeHeaderView(this, null,
                false, createHeaderListener())
            HeaderViewManager.getInstance().setHeading(true, getString(R.string.credit_allocation))
            HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
            HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
            HeaderViewManager.getInstance().setProgressLoader(false, true)
        }
    }
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mBtnGoToPortalPage -> {
                // Only this button's id is handled; clicks from other views do nothing.
                NetgearUtils.openInsightCloudPortal(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.credit_allocation)


        // initView must come before setupClickListeners, because the latter reads the lateinit
        // portalButton.
        initView()
        manageHeaderView()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        portalButton.setOnClickListener(this)
    }

    private fun initView() {
        portalButton = findViewById(R.id.mBtnGoToPortalPage)
    }
}
