/*
 * Shows one customer's account details, received through the fragment arguments, and offers two
 * confirmed actions: logging in as the account owner, or ending support access. The detail read by
 * getBundleData feeds the name, email and last-access views and the header subheading. A button
 * click opens a confirmation dialog, then a connectivity check, then a blocking progress dialog,
 * and finally a SupportAccessVM API call. The results come back through the LiveData observed in
 * observeViewModel, which navigates or shows dialogs. onViewCreated must read the arguments before
 * initViews and manageHeaderView, because both read customerDetail.
 */
package com.android.netgeargenie.customerrequests.details

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.customerrequests.CustomerAccountModel
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.supportaccess.SupportAccessNavigationListener
import com.android.netgeargenie.supportaccess.SupportAccessVM
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.MainDashBoard
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Registers itself as the SupportAccessVM navigator in initViews and handles clicks on both
 * buttons through the single onClick.
 */
class CustomerAccountDetails : BaseFragment(), View.OnClickListener, SupportAccessNavigationListener {
    
    /**
     * Stays null when the arguments lack the key; then the views keep their layout text, the
     * buttons get no listeners, and the name and user id both resolve to "".
     */
    private var customerDetail: CustomerAccountModel.CustomerDetail? = null
    private lateinit var tvCustomerName: CustomTextView
    private lateinit var tvLastAccessed: CustomTextView
    private lateinit var tvCustomerEmail: CustomTextView
    private lateinit var btnEndAccess: CustomButton
    private lateinit var btnLogin: CustomButton
    /**
     * Assigned in onCreateView; initViews looks up every child view through it, so reading it
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var mCustomerView: View

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var supportAccessVM: SupportAccessVM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fills the @Inject fields here, before onViewCreated uses supportAccessVM or any click
        // reaches dataManager.
        AndroidSupportInjection.inject(this)
        mCustomerView = inflater.inflate(R.layout.customer_account_details, container, false)
        return mCustomerView
    }

    override fun onResume() {
        // Hides the dashboard's header and footer on every resume, since this screen draws its own
        // header in manageHeaderView.
        MainDashBoard.getInstance().manageHeaderVisibility(false)
        MainDashBoard.getInstance().manageFooterVisibility(false)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleData()
        initViews()
        manageHeaderView(view)
        NetgearUtils.statusBarColor(activity, true)
        observeViewModel()
    }

    private fun getBundleData() {
        val bundle: Bundle? = arguments
        if (bundle != null) {
            if (bundle.containsKey("customer_account_details")) {
                // The nullable cast keeps a stored null as null, but a value of another type
                // throws ClassCastException.
                customerDetail = bundle.get("customer_account_details") as CustomerAccountModel.CustomerDetail?
            }
        }
    }

    private fun initViews() {
        supportAccessVM.setNavigator(this)
        btnEndAccess = mCustomerView.findViewById(R.id.btnEndAccess)
        btnLogin = mCustomerView.findViewById(R.id.btnLogin)
        tvCustomerEmail = mCustomerView.findViewById(R.id.tvCustomerEmail)
        tvCustomerName = mCustomerView.findViewById(R.id.tvCustomerName)
        tvLastAccessed = mCustomerView.findViewById(R.id.tvLastAccessed)
        // Click listeners are attached only inside this block, so without a customer detail both
        // buttons do nothing.
        customerDetail?.let {
            tvCustomerName.text = getCustomerName()
            // An empty or null email leaves the view's layout text unchanged.
            if (!TextUtils.isEmpty(it.email)) {
                tvCustomerEmail.text = it.email
            }

            // modifiedAt is rendered with the pattern "dd MMM, yyyy hh:mm a" and then passed
            // through formatAmPmTime before display.
            val time = NetgearUtils.convertTimeStampToDate(
                it.modifiedAt,
                "dd MMM, yyyy hh:mm a"
            )

            tvLastAccessed.text = NetgearUtils.formatAmPmTime(time)
            btnLogin.setOnClickListener(this)
            btnEndAccess.setOnClickListener(this)
        }

    }


    private fun getCustomerOneCloudUserId(): String {
        // Returns the id only when it is non-null and non-empty; a null detail or a null or empty
        // id gives "".
        return customerDetail?.takeIf { !it.oneCloudUserId.isNullOrEmpty() }?.oneCloudUserId ?: ""
    }

    private fun getCustomerName(): String {
        var name = ""
        customerDetail?.let {
            if (!TextUtils.isEmpty(it.firstname)) {
                name = it.firstname + " "
            }
            if (!TextUtils.isEmpty(it.lastname)) {
                name += it.lastname
            }
        }
        // Joins the names with a space and then strips every character up to and including space
        // from both ends. For example, firstname "Ann" with an empty lastname gives "Ann " and
        // then "Ann", and two empty names give "".
        return name.trim { it <= ' ' }
    }


    private fun observeViewModel() {

        // The observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed and are re-registered with each new view.
        supportAccessVM.errorPopupCode.observe(viewLifecycleOwner) {
            showPopupForSessionInvalidAndNoInternetAccess(it)
        }

        // Access revoked: the progress dialog is hidden, the dashboard's support request flag is
        // set when the host is MainDashBoard, and the screen is popped.
        supportAccessVM.onSuccessSupportAccess().observe(viewLifecycleOwner) {
            NetgearUtils.showLog("", "Support Access Revoked ")
            NetgearUtils.hideProgressDialog()
            if (activity != null && activity is MainDashBoard) {
                (activity as MainDashBoard).updateSupportRequestFlag(true)
            }
            requireActivity().onBackPressed()
        }

        supportAccessVM.onSuccessSupportSessions().observe(viewLifecycleOwner) {
            openCustomerSessions()
        }

        // Another user holds the session; the OK button in this dialog still opens the customer
        // sessions.
        supportAccessVM.onSupportSessionActiveWithOtherUser().observe(viewLifecycleOwner) {
            showSessionMessageDialog(it)
        }

        supportAccessVM.onFailureSupportSessions().observe(viewLifecycleOwner) {
            showFailureDialog(it)
        }

        // Hides the progress shown by startSupportSession and replaces an empty error with the
        // generic message before showing it.
        supportAccessVM.onFailureSupportAccess().observe(viewLifecycleOwner) {
            NetgearUtils.hideProgressDialog()
            showFailureDialog(
                if (TextUtils.isEmpty(it)) {
                    resources.getString(R.string.some_error_occurred)
                } else {
                    it
                }
            )
        }

    }

    private fun showSessionMessageDialog(it: String?) {
        // A null or empty message is replaced by the generic error string, so the later non-null
        // assertion sees a value.
        val message = if (TextUtils.isEmpty(it)) { activity?.resources!!.getString(R.string.some_error_occurred) } else { it }
        showCustomDialog(
            CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(message!!)
                .boolIsNeedToMessage(true)
                .btnMsg(getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(
                    object : ChoiceDialogClickListener {
                        override fun onClickOfPositive() {
                            // OK continues into the customer sessions screen, the same destination
                            // as a successful session start.
                            openCustomerSessions()
                        }

                        override fun onClickOfNegative() {
                        }
                    })
                .boolIsNeedToShowCrossButton(false).build()
        )
    }

    private fun openCustomerSessions() {
        // Navigation runs only when the host activity is MainDashBoard; any other host or a
        // detached fragment does nothing.
        if (activity != null && activity is MainDashBoard) {
            (activity as MainDashBoard).startCustomerSessions()
        }
    }

    private fun showFailureDialog(it: String?) {
        val message = if (TextUtils.isEmpty(it)) { activity?.resources!!.getString(R.string.some_error_occurred) } else { it }
        // Same fallback as the session dialog, but here the cross button is shown and both buttons
        // only close the dialog.
        showCustomDialog(
            CustomDialogBuilder.Builder().title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(message!!)
                .boolIsNeedToMessage(true)
                .btnMsg(getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(
                    object : ChoiceDialogClickListener {
                        override fun onClickOfPositive() {
                        }
                        override fun onClickOfNegative() {
                        }
                    })
                .boolIsNeedToShowCrossButton(true).build()
        )
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                // The header's left back arrow behaves like the system back button.
                activity!!.onBackPressed()
            }

            override fun onClickOfHeaderRightView() {}
        }
    }

    fun manageHeaderView(view: View) {
        // The subheading reuses getCustomerName, so it is empty when no detail arrived. The left
        // back icon is shown, while the right add icon and the loader stay hidden.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, view, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, requireActivity().resources.getString(R.string.support_request))
        HeaderViewManager.getInstance().setSubHeading(true, getCustomerName())
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white_small, "")
        HeaderViewManager.getInstance().setProgressLoader(false, true)
    }

    override fun onClick(view: View?) {
        // Routes by view id; a null view or any other id is ignored.
        when (view?.id) {
            R.id.btnEndAccess -> {
                showEndAccessDialog()
            }
            R.id.btnLogin -> {
                showLoginDialog()
            }
        }
    }

    private fun showLoginDialog() {
        if (activity != null) {
            // Confirming "Log in" leads to startEndSupportSession, which starts a support session;
            // cancel does nothing.
            CustomDialogUtils.customChoiceDialogWithCross(
                activity,
                requireActivity().resources.getString(R.string.logged_in_as_account_owner),
                requireActivity().resources.getString(R.string.logged_in_as_account_owner_msg),
                requireActivity().resources.getString(R.string.log_in),
                requireActivity().resources.getString(R.string.cancel),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        startEndSupportSession()
                    }

                    override fun onClickOfNegative() {
                    }
                },
                true,
                false
            )
        }
    }


    private fun showEndAccessDialog() {
        if (activity != null) {
            // Confirming "End access" leads to startSupportSession, which disables support access
            // for this customer.
            CustomDialogUtils.customChoiceDialogWithCross(
                activity,
                requireActivity().resources.getString(R.string.end_access),
                requireActivity().resources.getString(R.string.are_you_sure_you_want_to_end_access),
                requireActivity().resources.getString(R.string.end_access),
                requireActivity().resources.getString(R.string.cancel),
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        startSupportSession()
                    }

                    override fun onClickOfNegative() {
                    }
                },
                true,
                false
            )
        }
    }


    private fun startSupportSession() {
        if (activity != null) {
            // When offline, a no-internet popup is shown and no API call is made.
            if (NetgearUtils.isOnline(activity)) {
                // The progress dialog is shown with false as its last argument; the support-access
                // success and failure observers hide it.
                NetgearUtils.showProgressDialog(
                    activity,
                    requireActivity().resources.getString(R.string.please_wait),
                    false
                )

                // false asks the API to disable access; the user id may be "" when the detail or
                // its id is missing.
                supportAccessVM.callEnableDisableSupportAccessAPI(false, getCustomerOneCloudUserId())
            } else {
                showNoInternetPopup()
            }
        }
    }


    private fun startEndSupportSession() {
        if (activity != null) {
            if (NetgearUtils.isOnline(activity)) {

                //Clear the selected network before starting the support session
                dataManager.setCurrentSelectedNetwork("")

                // Shown after the selected network is cleared and before the session request is
                // sent.
                NetgearUtils.showProgressDialog(
                    activity,
                    requireActivity().resources.getString(R.string.please_wait),
                    false
                )
                // true requests a session start. The outcome arrives through the session success,
                // active-with-other-user and failure observers.
                supportAccessVM.callStartEndSupportSessionAPI(
                    true,
                    getCustomerOneCloudUserId()
                )

            } else {
                showNoInternetPopup()
            }
        }
    }

}
