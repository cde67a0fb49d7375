/*
 * Shows the details of one ProSupport contract and lets the user turn its auto-renewal on or off.
 * The contract list arrives as a serialized argument, and onCreateView picks the first ProSupport
 * entry into contractsBean, binds the views and fills them. After that, the switch listener drives
 * everything else. Turning the switch on calls callAutoRenewAPI directly, while turning it off
 * first shows a confirmation dialog whose texts come from ProSupportAutoToggleExp. After a
 * successful update the contract is fetched again by updatePlanFeatureTitle, which also dismisses
 * the progress indicator; on any failure the switch goes back to the contract's previous
 * auto-renew value.
 */
package com.torvilor.commonbillingsdk.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.getbouncer.scan.ui.util.setVisible
import com.google.gson.Gson
import com.torvilor.commonbillingsdk.NetgearBillingManager
import com.torvilor.commonbillingsdk.R
import com.torvilor.commonbillingsdk.adapter.ProSupportFeatureAdapter
import com.torvilor.commonbillingsdk.billingcommonutils.BillingSDKGlassboxManager
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils
import com.torvilor.commonbillingsdk.billingcommonutils.HeaderManager
import com.torvilor.commonbillingsdk.billingcommonutils.ProgressHudManager
import com.torvilor.commonbillingsdk.billinginterface.HeaderController
import com.torvilor.commonbillingsdk.model.BillingUpdateAutoRenewContractModel
import com.torvilor.commonbillingsdk.model.ContractsDetailModel
import com.torvilor.commonbillingsdk.optimizely.BillingOptimizelyManager
import com.torvilor.commonbillingsdk.optimizely.OptimizelyExp
import com.torvilor.commonbillingsdk.restcontroller.RestController
import com.torvilor.commonbillingsdk.storage.BillingPreferenceManager
import com.torvilor.commonbillingsdk.util.DateUtils
import org.apache.commons.lang3.StringUtils
import java.util.regex.Pattern

/**
 * Implements HeaderController so that the HeaderManager built in onResume can send the header's
 * back action to onBackPressHeader.
 */
class BillingProSupportDetailFragment : Fragment(), HeaderController {
    private val CLASS_NAME: String = BillingProSupportDetailFragment::class.java.simpleName

    private var tvPlanType: TextView? = null
    private var tvDescription: TextView? = null
    private var tvStartEndDate: TextView? = null
    private var rvFeatures: RecyclerView? = null
    private var mErrorBanner: TextView? = null
    private var mView: View? = null
    private var switcher: SwitchCompat? = null
    private var mExpiryDateTv: TextView? = null
    private var autoRenewLayout: RelativeLayout? = null
    private var lineSeparator1: View? = null
    /**
     * The ProSupport contract that everything on screen is drawn from. It is null when no list
     * entry has that type, and it is replaced by updatePlanFeatureTitle after a successful
     * auto-renew change.
     */
    private var contractsBean: ContractsDetailModel.DataBean.ContractsBean? = null

    private var mSubscriptionDetailList: List<ContractsDetailModel.DataBean.ContractsBean> = ArrayList()
    /**
     * Read from the "selectedType" argument and only logged.
     */
    private var selectedMethod: String? = ""
    private var userCountryCode = ""

    /**
     * Created at the end of onCreateView and first read in showAutoRenewPopup, which can only run
     * after the user presses the switch, so it is set by then.
     */
    private lateinit var proSupportAutoToggleExp: ProSupportAutoToggleExp

    companion object {
        /**
         * Wraps the contract list in the "sub_details" argument, which initObjects later casts
         * back to an ArrayList.
         */
        @JvmStatic
        fun newInstance(mSubscriptionDetailModelList: ArrayList<ContractsDetailModel.DataBean.ContractsBean>):
                BillingProSupportDetailFragment {
            val fragment = BillingProSupportDetailFragment()
            val args = Bundle()
            args.putSerializable("sub_details", mSubscriptionDetailModelList)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.bil_pro_support_details, container, false)
        userCountryCode = BillingPreferenceManager.getInstance(context).userCountryCode
        // These three calls must keep this order, because populateDataOnUI reads the contractsBean
        // set by initObjects and the views found by initViews.
        initObjects()
        initViews()
        populateDataOnUI()
        // The dialog texts start from the host activity's string resources; if there is no
        // activity they start as empty strings.
        proSupportAutoToggleExp = ProSupportAutoToggleExp("app_ps_ar_toggle_popup", NetgearBillingManager.getInstance().getxCloudId(), activity)
        return mView
    }

    override fun onResume() {
        super.onResume()

        if (activity != null) {
            // The header is rebuilt on every resume, and passing this fragment as the controller
            // makes its back action reach onBackPressHeader.
            val headerManager = HeaderManager(null, mView, this)
            headerManager.setTitle(requireActivity().resources.getString(R.string.bil_pro_support_title))
        }

        // Ends the transition timing kept under this screen key each time the fragment resumes.
        NetgearBillingManager.getInstance().transitionTracker.end("Screen_BillingSubscriptionDetailsProSupport")
    }

    private fun initObjects() {
        if (arguments != null) {
            // The cast expects the list stored by newInstance; if the key holds nothing, the cast
            // of null throws.
            mSubscriptionDetailList =
                requireArguments().getSerializable("sub_details") as ArrayList<ContractsDetailModel.DataBean.ContractsBean>
            BillingUtils.printLog(
                CLASS_NAME,
                "subscriptionList : " + Gson().toJson(mSubscriptionDetailList)
            )
            // Only the first ProSupport entry is kept and later entries of the same type are
            // ignored; contractsBean stays null if none match.
            for (bean in mSubscriptionDetailList) {
                if (bean.type.equals("ProSupport", ignoreCase = true)) {
                    this.contractsBean = bean
                    break
                }
            }
            BillingUtils.printLog(CLASS_NAME, "contractsBean : " + Gson().toJson(contractsBean))
            selectedMethod = requireArguments().getString("selectedType")
            BillingUtils.printLog(CLASS_NAME, "selectedMethod : $selectedMethod")
        } else {
            BillingUtils.printLog(CLASS_NAME, "getSubscriptionDetail: args null!")
        }
    }

    private fun initViews() {
        tvPlanType = mView?.findViewById(R.id.tvPlanType)
        tvDescription = mView?.findViewById(R.id.tvDescription)
        tvStartEndDate = mView?.findViewById(R.id.tvStartEndDate)
        rvFeatures = mView?.findViewById(R.id.rvFeatures)
        mErrorBanner = mView?.findViewById(R.id.error_banner)
        switcher = mView?.findViewById(R.id.switcher)
        mExpiryDateTv = mView?.findViewById(R.id.mExpiryDate_tv)
        autoRenewLayout = mView?.findViewById(R.id.autoRenewLayout)
        lineSeparator1 = mView?.findViewById(R.id.lineSeparator1)
    }

    private fun populateDataOnUI() {
        // isRenewable is a text flag compared with "True" ignoring case; null or any other text
        // hides the auto-renew row and its separator.
        if (contractsBean?.isRenewable.equals("True", ignoreCase = true)) {
            autoRenewLayout?.visibility = View.VISIBLE
            lineSeparator1?.visibility = View.VISIBLE
        } else {
            autoRenewLayout?.visibility = View.GONE
            lineSeparator1?.visibility = View.GONE
        }
        tvPlanType?.text = contractsBean?.contractName
        // An empty or missing feature title hides the description line instead of showing a blank
        // row.
        if (contractsBean?.planFeatureTitle.isNullOrEmpty()) {
            tvDescription?.visibility = View.GONE
        } else {
            tvDescription?.text = contractsBean?.planFeatureTitle
        }


        // Calling toString on a null value gives the text "null", so the formatter receives that
        // string when the bean or the date is missing.
        val startDate = DateUtils.getFormattedDate(contractsBean?.dtPurchased.toString())
        val endDate = DateUtils.getFormattedDate(contractsBean?.dtExpires.toString())

        // The renewal date shown under the switch is worked out from the expiry date by DateUtils
        // rather than read from the contract.
        val autoRenewDate =
            DateUtils.getNextDateFormattedForProSupport(contractsBean?.dtExpires.toString())


        tvStartEndDate?.text = getString(R.string.start_end_date, startDate, endDate)
        mExpiryDateTv?.text = getString(R.string.plan_renews_on, autoRenewDate)

        rvFeatures?.layoutManager = LinearLayoutManager(context)
        // Each dot-separated sentence of the description becomes one row in the feature list, as
        // built by featureList.
        val adapter = ProSupportFeatureAdapter(context, featureList(contractsBean?.description))
        rvFeatures?.adapter = adapter

        BillingUtils.printLog(
            CLASS_NAME,
            "populateDataOnUI: checked: " + contractsBean?.getIsAutoRenew()
        )
        // The renewal date line is visible only while auto-renew is on, which matches the state
        // the switch is given next.
        if (contractsBean?.getIsAutoRenew().equals("True", ignoreCase = true)) {
            mExpiryDateTv?.visibility = View.VISIBLE
        } else {
            mExpiryDateTv?.visibility = View.GONE
        }

        // The switch is set before the listener is attached, and later code-driven changes are
        // filtered out by the isPressed check. Only a real press by the user sends a request.
        switcher?.isChecked = contractsBean?.getIsAutoRenew().equals("True", ignoreCase = true)

        //ON CLICK OF ON/OFF SWITCH
        switcher?.setOnCheckedChangeListener { button: CompoundButton, _ ->
            if (button.isPressed) {
                // The listener sees the new state. Turning on goes straight to the API, with the
                // old auto-renew value kept for rollback; turning off needs confirmation in the
                // dialog first.
                if (switcher?.isChecked == true) {
                    BillingUtils.printLog(CLASS_NAME, "populateDataOnUI: toggle On")
                    // The third argument is the value from before the press, which the callbacks
                    // restore if the update fails.
                    callAutoRenewAPI(
                        contractsBean!!,
                        true,
                        contractsBean?.getIsAutoRenew().toString()
                    )
                    BillingSDKGlassboxManager.getInstance()
                        .addAppEvent("PSHAutoRenewToggleButton",
                        "ToggleOn",
                            null)
                    // Records that the turn-on path shows no confirmation dialog.
                    BillingSDKGlassboxManager.getInstance()
                        .addAppEvent("PSHAutoRenewPopupShown",
                        "no",
                            null)
                } else {
                    BillingUtils.printLog(CLASS_NAME, "populateDataOnUI: toggle Off")
                    // The switch already shows off while the dialog is open. Cancel flips it back,
                    // and OK sends the request with state false.
                    showAutoRenewPopup(
                        requireActivity(),
                        contractsBean?.dtExpires,
                        false,
                        contractsBean!!
                    )
                    BillingSDKGlassboxManager.getInstance()
                        .addAppEvent("PSHAutoRenewToggleButton",
                        "ToggleOff",
                            null)
                }
            }
        }
    }

    /**
     * Splits on every literal dot and trims leading whitespace from each piece. For example,
     * "Phone help. Chat help." gives "Phone help" and "Chat help", because trailing empty pieces
     * are dropped. An empty description gives one empty entry, and null gives an empty list.
     */
    private fun featureList(description: String?): ArrayList<String> {
        val productFeatureList = ArrayList<String>()
        if (description != null) {
            val splitPattern = Pattern.compile("\\.")
            for (s in splitPattern.split(description)) {
                productFeatureList.add(s.trimStart().toString())
            }
        }
        return productFeatureList
    }

    private fun callAutoRenewAPI(
        mSubDetail: ContractsDetailModel.DataBean.ContractsBean,
        state: Boolean,
        finalAutoRenewState: String
    ) {
        // Every failure branch below dismisses this indicator. On success it stays up until
        // updatePlanFeatureTitle finishes its refresh.
        ProgressHudManager.getInstance().showProgressHud(activity, "")
        val manager = NetgearBillingManager.getInstance()
        BillingUtils.printLog(CLASS_NAME, "callAutoRenewAPI: inside API")
        // The requested state is sent as the text "true" or "false".
        manager.updateAutoRenewStatusForContract(
            manager.getmAccessToken(),
            mSubDetail.contract_SfId,
            mSubDetail.suppId,
            "CEP",
            state.toString(),
            object : RestController.MethodsCallback<BillingUpdateAutoRenewContractModel>() {
                override fun success(args: BillingUpdateAutoRenewContractModel?) {
                    BillingUtils.printLog(CLASS_NAME, "callAutoRenewAPI: success")
                    BillingUtils.printLog(CLASS_NAME, "callAutoRenewAPI: args: " + Gson().toJson(args))

                    // Only a response whose meta code is 200 counts as success. A null body,
                    // missing meta or any other code falls through to the rollback and error
                    // banner below.
                    if (null != args && null != args.meta) {
                        if (args.meta!!.code == 200) {
                            BillingUtils.printLog(CLASS_NAME, "success: state: $state")
                            // Shows the requested state right away, without waiting for the
                            // refreshed contract.
                            updateToggleState(state.toString())

                            //Fetch updated data
                            updatePlanFeatureTitle()
                            // Returning here skips the rollback and error banner, and leaves the
                            // progress indicator for updatePlanFeatureTitle to dismiss.
                            return
                        }
                    }

                    ProgressHudManager.getInstance().dismissProgressHud()
                    BillingUtils.printLog(CLASS_NAME, "callAutoRenewAPI: args null or code not 200")

                    // Puts the switch and the renewal date line back to the value the contract had
                    // before the press.
                    updateToggleState(finalAutoRenewState)

                    // The banner is touched only while the fragment still has an activity that is
                    // not finishing, since requireActivity throws when the fragment is detached.
                    if (activity != null && !requireActivity().isFinishing) {
                        mErrorBanner?.text =
                            requireActivity().resources.getString(R.string.bil_common_error)
                        mErrorBanner?.visibility = View.VISIBLE
                        BillingUtils.hideErrorBanner(mErrorBanner)
                    }
                }

                override fun failure(t: Throwable?) {
                    BillingUtils.printLog(CLASS_NAME, "callAutoRenewAPI: failure")
                    ProgressHudManager.getInstance().dismissProgressHud()

                    if (activity != null && !requireActivity().isFinishing) {
                        // NetworkErrorHandler runs first, and the banner then shows the text that
                        // NetworkHandler derives from the same throwable.
                        BillingUtils.NetworkErrorHandler(activity, t)
                        mErrorBanner?.text = BillingUtils.NetworkHandler(activity, t)
                        mErrorBanner?.visibility = View.VISIBLE
                        BillingUtils.hideErrorBanner(mErrorBanner)
                    }

                    updateToggleState(finalAutoRenewState)
                }

                override fun onError(code: String?, message: String?) {
                    BillingUtils.printLog(
                        CLASS_NAME,
                        "callAutoRenewAPI: errorCode: $code errorMessage: $message"
                    )

                    // The switch goes back to its earlier value first, and the server's message is
                    // then shown in the banner as it was sent.
                    updateToggleState(finalAutoRenewState)
                    mErrorBanner?.text = message
                    mErrorBanner?.visibility = View.VISIBLE
                    BillingUtils.hideErrorBanner(mErrorBanner)
                    ProgressHudManager.getInstance().dismissProgressHud()
                }
            }
        )
    }

    private fun showAutoRenewPopup(
        activity: Activity,
        dtExpires: String?,
        state: Boolean,
        mSubDetail: ContractsDetailModel.DataBean.ContractsBean
    ) {
        BillingUtils.printLog(CLASS_NAME, "showAutoRenewPopup for ProSupport")

        val logoutAlertDialog = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.bil_dialog_auto_renew, null)
        // Without an expiry date, the message is the resource text with the not-available string
        // in place of the date.
        val message = if (!StringUtils.isEmpty(dtExpires)) {
            val desc = proSupportAutoToggleExp.body
            // Dashes in the expiry date are turned into slashes before
            // BillingUtils.getStringFormatted formats it.
            val formattedDtExpires = BillingUtils.getStringFormatted(
                dtExpires?.replace("-", "/")
            )
            // If the experiment body contains the @EXPIRYDATE token, the token is replaced with
            // the formatted date. Any other body is set aside, and the built-in resource text is
            // formatted with the date instead.
            if (desc.contains("@EXPIRYDATE")) {
                desc.replace("@EXPIRYDATE", formattedDtExpires)
            } else {
                activity.getString(
                    R.string.auto_renew_alert_desc_pro_support,
                    formattedDtExpires
                )
            }
        } else {
            activity.resources.getString(
                R.string.auto_renew_alert_desc_pro_support,
                activity.resources.getString(R.string.bil_na)
            )
        }

        logoutAlertDialog.setView(dialogView)

        // These ids must exist in the dialog layout, because the not-null assertions throw if a
        // lookup returns null.
        val ok = dialogView.findViewById<TextView>(R.id.tv_ok_cta)!!
        val cancel = dialogView.findViewById<TextView>(R.id.tv_cancel_cta)!!
        val msg = dialogView.findViewById<TextView>(R.id.tv_message)!!
        val title = dialogView.findViewById<TextView>(R.id.tv_title)!!
        msg.text = message
        title.text = proSupportAutoToggleExp.title
        ok.text = proSupportAutoToggleExp.primaryCTA
        cancel.text = proSupportAutoToggleExp.secondaryCTA

        val alertDialog = logoutAlertDialog.create()
        val window = alertDialog.window
        // Clears the default dialog window background so the inflated layout's own drawing is what
        // shows.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ok.setOnClickListener { view: View? ->
            BillingUtils.printLog(
                CLASS_NAME,
                "ProSupport showAutoRenewPopup: Ok clicked"
            )
            alertDialog.dismiss()
            BillingSDKGlassboxManager.getInstance()
                .addAppEvent("PSHAutoRenewPopupInteraction",
                "cta_ok",
                    null)

            // The rollback value is read from the contract when OK is clicked, so it reflects the
            // latest refresh.
            val finalAutoRenewState = mSubDetail.getIsAutoRenew()
            callAutoRenewAPI(mSubDetail, state, finalAutoRenewState)
        }
        cancel.setOnClickListener {
            // Cancel puts the switch back to where it was before the press. The change is made by
            // code, so the listener ignores it and no request is sent.
            switcher?.isChecked = !state
            BillingUtils.printLog(
                CLASS_NAME,
                "ProSupport showAutoRenewPopup: Cancel clicked"
            )
            alertDialog.dismiss()
            BillingSDKGlassboxManager.getInstance()
                .addAppEvent("PSHAutoRenewPopupInteraction",
                "cta_cancel",
                    null)
        }
        // The dialog is shown, and the shown event logged, only when it is not already showing and
        // the activity is not finishing.
        if (!alertDialog.isShowing && !activity.isFinishing) {
            BillingSDKGlassboxManager.getInstance()
                .addAppEvent("PSHAutoRenewPopupShown",
                "yes",
                    null)
            alertDialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            alertDialog.window!!.setGravity(Gravity.CENTER)
            alertDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            // Turning off both back-button and outside-touch dismissal means the dialog closes
            // only through OK or Cancel, each of which settles the switch.
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        }
    }


    override fun onBackPressHeader() {
        activity?.onBackPressed()
    }


    /**
     * Fetches the ProSupport contracts again after a successful change, but refreshes only the
     * description line. Both callbacks, and the offline branch, dismiss the progress indicator
     * that callAutoRenewAPI left up.
     */
    private fun updatePlanFeatureTitle() {
        BillingUtils.printLog(CLASS_NAME, "updatePlanFeatureTitle")

        if (BillingUtils.isNetworkAvailable(activity)) {
            BillingUtils.getSubscriptionDetail(requireActivity(),
                "ProSupport",
                object : RestController.MethodsCallback<List<ContractsDetailModel.DataBean.ContractsBean>>() {
                    override fun success(response: List<ContractsDetailModel.DataBean.ContractsBean>) {
                        ProgressHudManager.getInstance().dismissProgressHud()
                        BillingUtils.printLog(CLASS_NAME, "updatePlanFeatureTitle: success")

                        if (!response.isEmpty()) {
                            for (bean in response) {
                                if (bean.type.equals("ProSupport", ignoreCase = true)) {
                                    // Replacing contractsBean also updates the auto-renew value
                                    // that the next press will use as its rollback state.
                                    contractsBean = bean
                                    BillingUtils.printLog(
                                        CLASS_NAME,
                                        "updatePlanFeatureTitle: contractsBean : " + Gson().toJson(contractsBean)
                                    )


                                    // Unlike the first fill, this branch makes the description
                                    // visible again when a title is present.
                                    if (contractsBean?.planFeatureTitle.isNullOrEmpty()) {
                                        tvDescription?.visibility = View.GONE

                                    } else {
                                        tvDescription?.text = contractsBean?.planFeatureTitle
                                        tvDescription?.visibility = View.VISIBLE
                                    }
                                    break
                                }
                            }
                        }
                    }

                    override fun failure(t: Throwable?) {
                        ProgressHudManager.getInstance().dismissProgressHud()
                        BillingUtils.printLog(CLASS_NAME, "updatePlanFeatureTitle: failure")
                    }

                    override fun onError(code: String?, message: String?) {
                        ProgressHudManager.getInstance().dismissProgressHud()
                        BillingUtils.printLog(CLASS_NAME, "updatePlanFeatureTitle: onError")
                    }
                })
        } else {
            BillingUtils.printLog(CLASS_NAME, "updatePlanFeatureTitle no Internet available.")
            ProgressHudManager.getInstance().dismissProgressHud()
        }
    }

    /**
     * Any value other than "True" (ignoring case), including null, counts as off. Switch changes
     * made here come from code, so the switch listener ignores them.
     */
    private fun updateToggleState(state: String?) {
        if (state.equals("True", ignoreCase = true)) {
            mExpiryDateTv?.setVisible(true)
            switcher?.isChecked = true
        } else {
            mExpiryDateTv?.setVisible(false)
            switcher?.isChecked = false
        }
    }

    /**
     * Supplies the dialog's title, body and button texts. They start from string resources and are
     * overridden from the experiment's "Popup_Text_Control" JSON variable when the feature flag is
     * on for this user.
     */
    class ProSupportAutoToggleExp(expKey: String,
                                  userId: String,
                                  activity: FragmentActivity?) :
        OptimizelyExp(expKey, userId) {
            var title: String = activity?.getString(R.string.auto_renew_alert_title) ?: ""
            var body: String = activity?.getString(R.string.auto_renew_alert_desc_pro_support) ?: ""
            var primaryCTA: String = activity?.getString(R.string.billing_ok) ?: ""
            var secondaryCTA: String = activity?.getString(R.string.billing_cancel) ?: ""
            /**
             * Declared before the init block, so Kotlin sets it first and the block reads the real
             * flag.
             */
            private val isFeatureEnabled: Boolean = BillingOptimizelyManager.isPSAutoRenewalAlertEnabled(userId)

        init {
            if (isFeatureEnabled) {
                val variable = getFeatureVariableJSON("Popup_Text_Control")
                val proSupportARToggleModel =
                    getProSupportToggleModel(variable)

                // A variable that does not yield a model leaves all four defaults in place.
                // Otherwise each field is passed through updateValue, with its current text as the
                // second argument.
                if (proSupportARToggleModel != null) {
                    title = updateValue(proSupportARToggleModel.title, title)
                    body = updateValue(proSupportARToggleModel.body, body)
                    primaryCTA = updateValue(proSupportARToggleModel.primaryCTA, primaryCTA)
                    secondaryCTA = updateValue(proSupportARToggleModel.secondaryCTA, secondaryCTA)
                }
            }
        }
    }
}
