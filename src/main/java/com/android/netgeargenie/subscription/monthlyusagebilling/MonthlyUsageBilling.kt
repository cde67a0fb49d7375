/*
 * Drives the screen that shows monthly usage billing and lets admins turn it on or off. onCreate
 * injects the view model and data manager, binds the views, registers the observers and then
 * requests the current status. The view model's live data feeds renderUsageBilling, which fills
 * one of three views: a read-only status line, a no-payment-method message, or the switch with
 * usage and invoice details. Turning the switch on goes through a terms-and-conditions panel whose
 * accept button submits the change, while turning it off submits at once. Each completed submit
 * triggers a fresh status fetch, and the switch listener is detached around every programmatic
 * isChecked change.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalActivity
import com.android.netgeargenie.utils.AppUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The activity is its own error navigator, switch listener and click listener, so every callback
 * is dispatched by view id in onCheckedChanged and onClick.
 */
class MonthlyUsageBilling : BaseActivity(), ShowCommonErrorMessageNavigator, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Set by AndroidInjection.inject in onCreate, which runs before super.onCreate, so both fields
     * exist before any view work touches them.
     */
    @Inject
    lateinit var monthlyUsageBillingVM: MonthlyUsageBillingVM

    @Inject
    lateinit var dataManager: DataManager

    private lateinit var tncCheckBox: ImageView //terms and conditions checkbox image
    /**
     * Changed only by toggleTncCheckbox and not reset by showBillingMainView, so reopening the
     * terms panel keeps the previous checked state.
     */
    private var tncChecked = false //flag for TnC checkbox

    private lateinit var yesEnableButton: CustomButton
    private lateinit var noDontEnableButton: CustomButton
    private lateinit var cancellationPolicyText: CustomTextView
    private lateinit var priceListRecycler: RecyclerView
    private lateinit var mubTncText: CustomTextView
    /**
     * Created in initViews; updatePriceList dereferences it with !!, so it relies on initViews
     * having run in onCreate.
     */
    private var priceListAdapter: PriceListAdapter?=null
    private lateinit var viewManagerText: CustomTextView

    private lateinit var billingSwitch: SwitchCompat
    private lateinit var adminView: LinearLayout
    private lateinit var tncLayout: RelativeLayout
    private lateinit var billingScrollView: ScrollView
    private lateinit var enableDisableLayout: RelativeLayout
    private lateinit var avgDeviceDivider: View
    private lateinit var avgDeviceDetailsLayout: LinearLayout
    private lateinit var previousInvoiceLayout: LinearLayout

    private lateinit var usageHeaderText: CustomTextView
    private lateinit var deviceCountText: CustomTextView
    private lateinit var orgCountText: CustomTextView
    private lateinit var avgDeviceCountText: CustomTextView
    private lateinit var totalAmountText: CustomTextView
    private lateinit var billingDateText: CustomTextView
    private lateinit var avgDeviceText: CustomTextView
    /**
     * Holds "1" or "0" from onBillingSwitchChanged and is what submitEnableDisableBilling sends;
     * it stays empty until the user first moves the switch.
     */
    private var billingStatusValue: String = ""



    /**
     * Clearing the listener lets code set isChecked without re-entering onBillingSwitchChanged,
     * which would otherwise open the terms panel or submit a change.
     */
    private fun setBillingSwitchListener(isNeedToSet: Boolean) {
        if (isNeedToSet)
            billingSwitch.setOnCheckedChangeListener(this)
        else
            billingSwitch.setOnCheckedChangeListener(null)
    }

    private fun bindClickListeners() {
        tncCheckBox.setOnClickListener(this)
        yesEnableButton.setOnClickListener(this)
        noDontEnableButton.setOnClickListener(this)
        cancellationPolicyText.setOnClickListener(this)
    }

    /**
     * The progress dialog shown here is hidden again by renderUsageBilling or handleErrorMessage;
     * when offline, code 0 goes to the shared popup and the view model is not called.
     */
    private fun fetchBillingStatus() {
        if (isOnline()) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
            monthlyUsageBillingVM.getEnableDisableUsageBilling()
        } else
            showPopupForSessionInvalidAndNoInternetAccess(0)
    }


    /**
     * The result arrives through setEnableDisableMLD, whose observer calls
     * reloadAfterEnableDisable.
     */
    private fun submitEnableDisableBilling() {
        if (isOnline()) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE)
            monthlyUsageBillingVM.setEnableDisableBilling(billingStatusValue)
        } else
            showPopupForSessionInvalidAndNoInternetAccess(0)
    }


    private fun initViews() {
        tncCheckBox = findViewById(R.id.ivUsageBillingTnC)
        yesEnableButton = findViewById(R.id.btnUsageYesEnable)
        noDontEnableButton = findViewById(R.id.btnUsageNoDontEnable)
        cancellationPolicyText = findViewById(R.id.tvCancellationPolicy)
        priceListRecycler = findViewById(R.id.rcPriceList)
        mubTncText = findViewById(R.id.tvMubTnC)
        viewManagerText = findViewById(R.id.tvUsageBillingViewManager)

        billingSwitch = findViewById(R.id.scBillingEnable)
        adminView = findViewById(R.id.llAdminView)
        tncLayout = findViewById(R.id.layoutTnC)
        billingScrollView = findViewById(R.id.svBillingView)
        enableDisableLayout = findViewById(R.id.rlEnableDisableView)
        avgDeviceDivider = findViewById(R.id.avgDeviceDividerView)
        avgDeviceDetailsLayout = findViewById(R.id.llAvgDeviceDetailsView)
        previousInvoiceLayout = findViewById(R.id.llPreviousInvoice)

        usageHeaderText = findViewById(R.id.tvUsageHeaderMsg)
        deviceCountText = findViewById(R.id.tvDeviceCount)
        orgCountText = findViewById(R.id.tvOrgCount)
        avgDeviceCountText = findViewById(R.id.tvAvgDeviceCount)
        totalAmountText = findViewById(R.id.tvTotalAmount)
        billingDateText = findViewById(R.id.tvBillingDate)
        avgDeviceText = findViewById(R.id.tvAvgDevice)

        // For role "2" or "3" only the status text is shown and the switch and admin controls are
        // hidden; renderUsageBilling repeats the same check to choose which content to fill.
        if (dataManager.userRole == "2" || dataManager.userRole == "3") {
            viewManagerText.visibility = View.VISIBLE
            billingSwitch.visibility = View.GONE
            adminView.visibility = View.GONE
        } else {
            viewManagerText.visibility = View.GONE
            billingSwitch.visibility = View.VISIBLE
            adminView.visibility = View.VISIBLE
        }

        priceListAdapter= PriceListAdapter(this)
        priceListRecycler.layoutManager=LinearLayoutManager(this)
        priceListRecycler.adapter=priceListAdapter

        // The terms text is read from a bundled asset and placed as is into the terms panel.
        val tncString: String? = AppUtils.loadJSONFromAsset("MUBTnC.txt", this)
        mubTncText.text = tncString
    }


    /**
     * Each tap flips the flag, and the accept and decline buttons are swapped in both branches, so
     * exactly one of them is visible at a time.
     */
    private fun toggleTncCheckbox() {
        tncChecked = !tncChecked
        if (tncChecked) {
            tncCheckBox.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_box_selected))
            noDontEnableButton.visibility = View.GONE
            yesEnableButton.visibility = View.VISIBLE
        } else {
            tncCheckBox.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_box_deselected))
            noDontEnableButton.visibility = View.VISIBLE
            yesEnableButton.visibility = View.GONE
        }
    }


    /**
     * Example: switching on stores "1" and only opens the terms panel, so nothing is sent until
     * accept is tapped; switching off stores "0" and submits right away.
     */
    private fun onBillingSwitchChanged(isChecked: Boolean) {
        billingStatusValue = if (isChecked) "1" else "0"

        if (isChecked)
            showTermsAndConditions()
        else
            submitEnableDisableBilling()
    }

    /**
     * The switch is forced off silently whether the user accepted or declined; after an accept,
     * the reload sets the server's state through renderUsageBilling. The header gets back the
     * title, subtitle and help icon that showTermsAndConditions removed.
     */
    private fun showBillingMainView() {
        setBillingSwitchListener(false)
        billingSwitch.isChecked=false
        setBillingSwitchListener(true)

        tncLayout.visibility = View.GONE
        billingScrollView.visibility = View.VISIBLE
        HeaderViewManager.getInstance().setHeading(true, resources.getString(R.string.monthly_usage_billing))
        HeaderViewManager.getInstance().setSubHeading(true, resources.getString(R.string.account_management_small))
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.help_icon, "")
    }


    /**
     * The header is built once here; its left view goes back and its right view opens help,
     * through createHeaderClickListener.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, resources.getString(R.string.monthly_usage_billing))
        HeaderViewManager.getInstance().setSubHeading(true, resources.getString(R.string.account_management_small))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.help_icon, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }


    /**
     * All observers follow this activity's lifecycle; enableDisableLiveData is expected to carry a
     * non-null model, because the value is force-unwrapped before rendering.
     */
    private fun observeViewModel() {
        monthlyUsageBillingVM.navigator = this

        monthlyUsageBillingVM.errorPopupCode.observe(this) { integer -> showPopupForSessionInvalidAndNoInternetAccess(integer) }
        monthlyUsageBillingVM.enableDisableLiveData.observe(this) { responseModel -> renderUsageBilling(responseModel!!) }
        monthlyUsageBillingVM.setEnableDisableMLD.observe(this) { aBoolean -> reloadAfterEnableDisable() }
    }


    /**
     * Injection must come before super.onCreate, and initViews must run before the observers and
     * listeners because their callbacks use the lateinit views; the status fetch comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.monthly_usage_billing)
        manageHeaderView()

        initViews()
        observeViewModel()

        setBillingSwitchListener(true)
        bindClickListeners()
        fetchBillingStatus()
    }


    /**
     * Makes the portal text in usageHeaderText tappable, underlined and drawn in the purplish grey
     * color; a tap opens the web portal activity with "organization_list" as its comingFrom extra.
     */
    private fun setInsightPortalLink() {
        val insightCloudPortalClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val openWebPortalIntent = Intent(this@MonthlyUsageBilling, OpenWebPortalActivity::class.java)
                openWebPortalIntent.putExtra("comingFrom", "organization_list")
                startActivity(openWebPortalIntent)
            }

            override fun updateDrawState(textview: TextPaint) {
                textview.isUnderlineText = true
                textview.color = ContextCompat.getColor(this@MonthlyUsageBilling, R.color.purplish_grey)

            }

        }

        val insightCloudHtml = getString(R.string.str_insight_cloud_portal)
        NetgearUtils.setClickOnText(usageHeaderText, insightCloudHtml, insightCloudPortalClick)
    }


    /**
     * Replaces the main scroll view with the terms panel, shows the terms title, and hides the
     * subtitle and help icon; showBillingMainView reverses each of these steps.
     */
    private fun showTermsAndConditions() {
        tncLayout.visibility = View.VISIBLE
        billingScrollView.visibility = View.GONE
        HeaderViewManager.getInstance().setHeading(true, resources.getString(R.string.terms_and_conditions))
        HeaderViewManager.getInstance().setSubHeading(false, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "")
    }

    /**
     * Hides the switch area, the usage details and the invoice. The header message and the
     * no-payment message are joined with two HTML line breaks, parsed in legacy mode, and then
     * given the portal link.
     */
    private fun showNoPaymentMethodView() {
        enableDisableLayout.visibility = View.GONE
        avgDeviceDivider.visibility = View.GONE
        avgDeviceDetailsLayout.visibility = View.GONE
        previousInvoiceLayout.visibility = View.GONE
        val usageHeaderHtml = getString(R.string.monthly_usage_billing_header_message) + "<br/><br/>" + getString(R.string.monthly_usage_billing_header_message_no_payment_method)
        usageHeaderText.text = HtmlCompat.fromHtml(usageHeaderHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        setInsightPortalLink()
    }


    /**
     * Status "0" hides the average-device block; any other value shows it and fills the device,
     * organization and average counts.
     */
    private fun showAvgDeviceDetails(details: UsageBillingModel.DetailsBean) {
        if (details.status == "0") {
            avgDeviceDivider.visibility = View.GONE
            avgDeviceDetailsLayout.visibility = View.GONE
        } else {
            avgDeviceDivider.visibility = View.VISIBLE
            avgDeviceDetailsLayout.visibility = View.VISIBLE
            deviceCountText.text = details.deviceCount.toString()
            orgCountText.text = details.numberOfOrg.toString()
            avgDeviceCountText.text = details.avgDevice.toString()
        }
    }

    /**
     * Missing details, or a countrySuppSt other than "1", ends in the error dialog whose OK button
     * leaves the screen. Role "2" or "3" gets only the status line and no price list. Other roles
     * with paymentMethodStatus "0" see the no-payment view; otherwise the switch is set silently
     * from status and the details are filled. Both of these admin branches update the price list.
     */
    private fun renderUsageBilling(response: UsageBillingModel) {
        showHideProgressDialog("", View.GONE)  //Hide the progress when api response arrived

        if (response.details == null || response.details!!.countrySuppSt != "1") {
            //mub service not support in requested country
            handleErrorMessage(getString(R.string.mub_not_supported_in_country))
            return
        }

        if (dataManager.userRole == "2" || dataManager.userRole == "3") {
            //Users with role 2 or 3 only see the billing status
            showBillingViewManagerStatus(response)
        } else {
            if (response.details!!.paymentMethodStatus == "0") {
                //Current user is admin and no saved payment method
                showNoPaymentMethodView()
            } else {
                //Current user is admin and has valid payment method saved
                setBillingSwitchListener(false)
                billingSwitch.isChecked = response.details!!.status == "1"
                setBillingSwitchListener(true)

                showAvgDeviceDetails(response.details!!)
                showPreviousInvoice(response.details!!)
            }

            //show price list features
            updatePriceList(response.details!!)
        }
    }

    /**
     * Hidden when there is no history or billDate is 0. Placeholders are written first and then
     * replaced by the history values.
     */
    private fun showPreviousInvoice(details: UsageBillingModel.DetailsBean) {
        if (details.lastUsageHistory == null || (details.lastUsageHistory?.billDate == 0L)) {
            previousInvoiceLayout.visibility = View.GONE
            return
        }

        previousInvoiceLayout.visibility = View.VISIBLE
        billingDateText.text = "-"
        avgDeviceText.text = "0"
        totalAmountText.text = if (details.currency.isNotEmpty() && details.currency == "usd") "$ 0" else details.currency + " 0"

        val lastBillingUsage=details.lastUsageHistory

        if (lastBillingUsage != null) {
            billingDateText.text = NetgearUtils.convertTimeStampToDate(lastBillingUsage.billDate, "")
            avgDeviceText.text = lastBillingUsage.avgDevice.toString()
            // Example: currency "usd" with totalAmount 12.5 gives "$ 12.50", and "eur" gives "eur
            // 12.50"; String.format uses the default locale, so the decimal separator follows the
            // device.
            totalAmountText.text = if (details.currency.isNotEmpty() && details.currency == "usd")
                "$ ${String.format("%.2f", lastBillingUsage.totalAmount)}"
            else details.currency + " " + String.format("%.2f", lastBillingUsage.totalAmount)
        }
    }


    /**
     * Passes the response's currency and price details straight to the adapter created in
     * initViews.
     */
    private fun updatePriceList(details: UsageBillingModel.DetailsBean) {
        priceListAdapter!!.updateCurrency(details.currency)
        priceListAdapter!!.updateList(details.usgBillPriceDetail)
    }

    /**
     * Status "1" shows the enabled label with a green tick; any other value shows the disabled
     * label with a red cross.
     */
    private fun showBillingViewManagerStatus(response: UsageBillingModel) {
        viewManagerText.text = if (response.details!!.status == "1") getString(R.string.enabled) else getString(R.string.disabled)
        viewManagerText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, if (response.details!!.status == "1") R.drawable.icon_green_tick else R.drawable.ic_cross_red_small),
                null, null, null)
    }


    /**
     * Only the first argument is used, cast to String. The progress dialog is hidden first, the OK
     * button calls onBackPressed and leaves the screen, and the negative callback does nothing.
     */
    override fun handleErrorMessage(vararg arguments: Any?) {
        showHideProgressDialog("", View.GONE)
        val failureCallback = CustomDialogBuilder.Builder()
        failureCallback.strMsg(arguments[0] as String)
                .boolIsNeedToMessage(true)
                .boolIsNeedToShowCrossButton(false)
                .boolIsNeedToShowOKBtn(true)
                .boolIsNeedToShowTitle(false)
                .btnMsg(getString(R.string.ok))
                .choiceDialogClickListener(object : ChoiceDialogClickListener{
                    override fun onClickOfPositive() {
                        onBackPressed()
                    }

                    override fun onClickOfNegative() {

                    }

                })
        showCustomDialog(failureCallback.build())
    }

    /**
     * Re-requests the status after a submit so the switch and details match the server; the fetch
     * shows the progress dialog again right after it is hidden here.
     */
    private fun reloadAfterEnableDisable() {
        showHideProgressDialog("", View.GONE)  //Hide the progress when api response arrived
        fetchBillingStatus()
    }

    private fun createHeaderClickListener():HeaderViewClickListener{
        return object :HeaderViewClickListener{
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }

            override fun onClickOfHeaderRightView() {
                startActivity(Intent(this@MonthlyUsageBilling, MonthlyUsageBillingHelp::class.java))
            }

        }
    }
    //---------------------------------------------------------------------
    //  All Overriding Methods
    //---------------------------------------------------------------------

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Only the billing switch is handled; any other id is ignored.
        when (button?.id) {
            R.id.scBillingEnable -> onBillingSwitchChanged(isChecked)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Accept restores the main view first, which silently unchecks the switch, and then
            // submits the "1" stored in billingStatusValue.
            R.id.btnUsageYesEnable -> {
                showBillingMainView()
                submitEnableDisableBilling()
            }

            // Decline returns to the main view with the switch off and sends nothing, so the
            // server state stays unchanged.
            R.id.btnUsageNoDontEnable -> showBillingMainView()
            R.id.ivUsageBillingTnC -> toggleTncCheckbox()
            // Opens a knowledge-base article about the cancellation policy through NetgearUtils.
            R.id.tvCancellationPolicy -> NetgearUtils.openKBArticle(this, "https://kb.example/000061994/pOLYFRKZmWANKIGypHdAwBTjswQqZTHG", "strForKbArticle")

        }
    }
}
