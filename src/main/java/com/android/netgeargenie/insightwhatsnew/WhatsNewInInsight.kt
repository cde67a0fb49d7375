/*
 * Shows every release's features in an expandable list. onCreate reads a NewFeatureModel array
 * from the "featuresArray" intent extra and sets up a header with a title and a back button. It
 * then builds the list with the first release expanded. Injection runs before super.onCreate so
 * that dependencies are in place when the base activity initializes.
 */
package com.android.netgeargenie.insightwhatsnew

import android.os.Bundle
import android.widget.ExpandableListView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.view.BaseActivity
import dagger.android.AndroidInjection

class WhatsNewInInsight : BaseActivity() {
    private lateinit var listFeatures: Array<NewFeatureModel>
    private lateinit var expandableFeatureList : ExpandableListView

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.whats_new_in_insight)
        // This must come before initView, which reads listFeatures. If the extra is absent or not
        // an array, listFeatures stays uninitialized and accessing it in initView throws.
        getIntentData()
        manageHeaderView()
        initView()
    }

    private fun getIntentData(){
        if (intent != null && intent.hasExtra("featuresArray")){
            if (intent.getSerializableExtra("featuresArray") is Array<*>){
                listFeatures = intent.getSerializableExtra("featuresArray") as Array<NewFeatureModel>
            }
        }
    }

    private fun initView() {
        expandableFeatureList = findViewById(R.id.expandableFeatureList)
        // Only the first release is marked expanded, and this happens before the adapter is built.
        // An empty array leaves every release collapsed.
        if(listFeatures.isNotEmpty())listFeatures[0].isExpanded = true
        expandableFeatureList.setAdapter(WhatsNewInsightAllAdapter(this, listFeatures, expandableFeatureList))
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.what_is_new_in_insight));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        // The right header view is switched off, which matches its empty click handler below.
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                // The left header view is the back arrow, so a tap behaves like the system back
                // button.
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
            }
        }
    }

}
