/*
 * Activity that shows the first feature entry parsed from the bundled WhatsNewFeatures.txt asset
 * and decides how to leave. onCreate reads two boolean extras, parses the asset with Gson, binds
 * element 0 to the RecyclerView and registers itself as navigator of WhatsNewApiVM. The OK button
 * and back press share one rule: when isWhatsNewFlagNeedToSet is true and the user is not in an
 * active support session, a progress dialog is shown and the view model is called, and its success
 * or failure callback marks the flag in DataManager and exits; otherwise it exits at once. Exiting
 * opens the dashboard when launched from splash, else finishes, optionally with RESULT_OK.
 */
package com.android.netgeargenie.insightwhatsnew

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.netgeargenie.R
import com.android.netgeargenie.appcontroller.ApplicationForeground
import com.android.netgeargenie.control.AppReviewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.SaveGlobalInformation
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.MainDashBoard
import com.android.netgeargenie.view.components.CustomButton
import com.google.gson.Gson

import dagger.android.AndroidInjection

import java.io.Serializable

import javax.inject.Inject

class WhatsNewScreen : BaseActivity(), NewFeaturesListAdapter.FeatureListItemClickListener,
    WhatsNewApiNavigator {

    private lateinit var newFeaturesListAdapter: NewFeaturesListAdapter
    private lateinit var newFeatureModel: Array<NewFeatureModel>
    private var isFromSplash = false
    private var isWhatsNewFlagNeedToSet = false

    private lateinit var mBtnOk: CustomButton
    private lateinit var mRvFeatures: RecyclerView

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    internal lateinit var whatsNewApiVM: WhatsNewApiVM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so dataManager and whatsNewApiVM are set before
        // any step below touches them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.whats_new_insight)
        getIntentData()
        // Must run before updateFeatureList, since newFeatureModel is lateinit and reading it
        // unset throws.
        loadFeaturesFromJson()
        initViews()
        updateFeatureList()
        // Without this, the view model's success and failure callbacks would not reach this
        // activity and the progress dialog would stay up.
        whatsNewApiVM.navigator = this
        whatsNewApiVM.errorPopupCode.observe(this,
            Observer<Int> { integer ->
                showPopupForSessionInvalidAndNoInternetAccess(
                    integer
                )
            })
        setupOkButton()
    }

    /**
     * Method is used to get intent data
     */
    private fun getIntentData() {
        intent?.let {
            // Missing extras leave both flags false, which makes every exit a plain finish with
            // the default cancelled result.
            if (intent.hasExtra("IS_FROM_SPLASH")) {
                isFromSplash = intent.getBooleanExtra("IS_FROM_SPLASH", false)
            }
            if (intent.hasExtra("isWhatsNewFlagNeedToSet")) {
                isWhatsNewFlagNeedToSet =
                    intent.getBooleanExtra("isWhatsNewFlagNeedToSet", false)
            }
        }
    }

    /**
     * Method is used to open dashboard or close current screen
     */
    private fun exitWhatsNew() {
        if (isFromSplash) {
            openDashboard()
        } else {
            if (isWhatsNewFlagNeedToSet) {
                setResult(Activity.RESULT_OK, Intent())
            }

            if (!isFinishing) {
                finish()
            }
        }
    }

    /**
     * Method is used to launch dashboard
     */
    private fun openDashboard() {
        ApplicationForeground.get().startRapidMonitoringAPITimer()
        AppReviewManager.getInstance().incrementLaunchCounter(this)
        val intent = Intent(this, MainDashBoard::class.java)
        intent.flags = PendingIntent.FLAG_UPDATE_CURRENT
        startActivity(intent)
        if (!isFinishing) {
            // finishAffinity also closes the activities below this one in the task that share its
            // affinity, so back from the dashboard does not return here.
            finishAffinity()
        }
    }


    /**
     * Method is used to init views
     */
    private fun initViews() {
        mBtnOk = findViewById(R.id.mBtnOk)
        mRvFeatures = findViewById(R.id.mRvFeatures)
        newFeaturesListAdapter = NewFeaturesListAdapter(this, this)
        mRvFeatures.layoutManager = LinearLayoutManager(this)
        mRvFeatures.adapter = newFeaturesListAdapter
    }

    /**
     * Method is used to update feature list on ui
     */
    private fun updateFeatureList() {
        // Only the first model is shown: with three models parsed, just newFeatureModel[0] reaches
        // the adapter, while View all passes all three; an empty array leaves the list empty.
        if (newFeatureModel.isNotEmpty()) {
            val newFeatureModelList = arrayListOf<NewFeatureModel>()
            newFeatureModelList.add(newFeatureModel[0])
            newFeaturesListAdapter.updateData(newFeatureModelList)
        }
    }

    /**
     * When we click on EmailButton Open mailing App
     */
    override fun onEmailClickListener() {
        val email_intent = Intent(Intent.ACTION_SENDTO)
        val data = Uri.parse("mailto:feedback@example.com")
        email_intent.data = data
        startActivity(email_intent)
    }

    /*
Will be called when new What's New API hit get faced any error
* */
    override fun onFailureWhatsNew(message: String) {
        showHideProgressDialog("", View.GONE)
        // The flag is set on failure too, so the screen is treated as seen whether or not the
        // request succeeded.
        dataManager.setWHatsNewScreenFlag(true)
        exitWhatsNew()
    }

    /*
Will be called when new What's New API hit get success
* */
    override fun onSuccessWhatsNew() {
        showHideProgressDialog("", View.GONE)
        dataManager.setWHatsNewScreenFlag(true)
        exitWhatsNew()
    }

    /**
     * When we click on ViewAllButton Open WhatsNewAll Features activity
     */
    override fun onViewAllClickListener() {
        val intent = Intent(this, WhatsNewInInsight::class.java)
        // The full parsed array is passed, not only the single entry shown on this screen.
        intent.putExtra("featuresArray", newFeatureModel as Serializable)
        startActivity(intent)
    }

    /**
     * Hitting API for what's new shown flag
     */
    private fun showWhatsNewProgressAndSubmit() {
        showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
        whatsNewApiVM.callSetWhatsNewApi()
    }

    /**
     * Setup OK button click listener
     */
    private fun setupOkButton() {
        mBtnOk.setOnClickListener {
            if (isWhatsNewFlagNeedToSet) {
                // Only a support user whose support session has started skips the request; every
                // other combination submits before exiting.
                if (!SaveGlobalInformation.isIsSupportUser() || !SaveGlobalInformation.isIsSupportSessionStarted()) {
                    showWhatsNewProgressAndSubmit()
                } else {
                    exitWhatsNew()
                }
            } else {
                exitWhatsNew()
            }
        }
    }

    /**
     * Load features json from local file
     */
    private fun loadFeaturesFromJson() {
        val featuresJson = readFeaturesFromAssets()
        // The asset must hold a JSON array of NewFeatureModel objects; a parse error is not caught
        // here and aborts onCreate.
        newFeatureModel = Gson().fromJson(featuresJson, Array<NewFeatureModel>::class.java)
    }

    /**
     * Read features list from assets
     */
    private fun readFeaturesFromAssets(): String =
        assets.open("WhatsNewFeatures.txt").bufferedReader().use { it.readText() }


    override fun onCrossClick() {
        // Routing through onBackPressed makes the cross follow the same submit-or-exit rule as the
        // OK button.
        onBackPressed()
    }

    /**
     * super is never called, so back cannot finish the activity directly; leaving always goes
     * through exitWhatsNew, sometimes only after the API call returns.
     */
    override fun onBackPressed() {
        if (isWhatsNewFlagNeedToSet) {
            if (!SaveGlobalInformation.isIsSupportUser() || !SaveGlobalInformation.isIsSupportSessionStarted()) {
                showWhatsNewProgressAndSubmit()
            } else {
                exitWhatsNew()
            }
        } else {
            exitWhatsNew()
        }
    }

}
