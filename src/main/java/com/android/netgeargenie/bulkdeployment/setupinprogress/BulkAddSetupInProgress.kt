/*
 * Shows the outcome of a bulk device add as a list of result rows, built from device lists passed
 * in the launching Intent. onCreate reads those lists once, moves hard-bundle entries with a 2 to
 * 5 year period into their own lists, fills each row's label and icon, and hides the rows whose
 * list is empty. It also shows a mesh hint when any device and its network are both meshable, and
 * a message when a successful device has type "ORBI". Tapping a row opens
 * SetupInProgressDetailsScreen with that row's list, and the view-devices button jumps to the
 * dashboard.
 */
package com.android.netgeargenie.bulkdeployment.setupinprogress

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.android.netgeargenie.R
import com.android.netgeargenie.bulkdeployment.confirmdevices.BulkMeshInfoResponse
import com.android.netgeargenie.constant.AppUtilsBean
import com.android.netgeargenie.fragment.DevicesFragment
import com.android.netgeargenie.models.ProductInformationModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.AddDeviceOptionsScreen
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.ConnectViaMeshActivity
import com.android.netgeargenie.view.MainDashBoard
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection

class BulkAddSetupInProgress : BaseActivity(), View.OnClickListener {
    private lateinit var meshInfoLayout: CoordinatorLayout
    private lateinit var headingText: CustomTextView
    private lateinit var viewDevicesButton: CustomButton
    private lateinit var failDevicesLayout: RelativeLayout
    private lateinit var hardBundleDevicesLayout: RelativeLayout
    private lateinit var hardBundleFiveYearLayout: RelativeLayout
    private lateinit var hardBundleFourYearLayout: RelativeLayout
    private lateinit var hardBundleThreeYearLayout: RelativeLayout
    private lateinit var hardBundleTwoYearLayout: RelativeLayout
    private lateinit var insufficientDevicesLayout: RelativeLayout
    private lateinit var addIcon: ImageView
    private lateinit var locallyManagedDevicesLayout: RelativeLayout
    private lateinit var meshCapableMsgView: CustomTextView
    private lateinit var successDevicesLayout: RelativeLayout
    private lateinit var orbiTextView: CustomTextView

    /**
     * After getIntentData this holds only hard-bundle entries whose period is not 2, 3, 4 or 5.
     * The per-year lists below take the rest.
     */
    private var hardBundleList: ArrayList<ProductInformationModel> = arrayListOf()
    private var twoYearList: ArrayList<ProductInformationModel> = arrayListOf()
    private var threeYearList: ArrayList<ProductInformationModel> = arrayListOf()
    private var fourYearList: ArrayList<ProductInformationModel> = arrayListOf()
    private var fiveYearList: ArrayList<ProductInformationModel> = arrayListOf()
    private var successList: ArrayList<ProductInformationModel> = arrayListOf()
    private var failedList: ArrayList<ProductInformationModel> = arrayListOf()
    private var insufficientList: ArrayList<ProductInformationModel> = arrayListOf()
    private var locallyManagedList: ArrayList<ProductInformationModel> = arrayListOf()
    /**
     * Sent on to the details screen only when it is non-empty, and read by
     * updateMeshInfoVisibility to decide whether the mesh hint shows.
     */
    private var meshInfoList: ArrayList<BulkMeshInfoResponse.DetailsBean> = arrayListOf()

    /**
     * The empty override does not call super, so the system back action does nothing here. The
     * user leaves only through the view-devices button, the add icon, the rows or the mesh link.
     */
    override fun onBackPressed() {}

    override fun onCreate(mSavedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set when
        // BaseActivity's onCreate runs.
        AndroidInjection.inject(this)
        super.onCreate(mSavedInstanceState)

        setContentView(R.layout.bulk_add_setup_in_progress)

        // Intent lists must be read (and hardBundleList split into the per-year lists) before the
        // rows are bound and filled, because the row labels and visibility depend on their sizes.
        getIntentData()
        bindViews()
        // Runs after bindViews because it sets visibility on the bound layouts.
        updateSectionVisibility()
        // Every clickable row goes through the single onClick below, which picks the action by
        // view id.
        assignClicks()
        // Needs the bound meshInfoLayout and meshCapableMsgView, so it must stay after bindViews.
        updateMeshInfoVisibility()
        updateOrbiMessage()
    }

    /**
     * A missing extra keeps the empty default list, so that row stays hidden. A present extra is
     * cast unchecked, so a value that is not an ArrayList fails the cast and a null value throws.
     * Entries with hbProSubPeriod 2 to 5 move into the matching per-year list. Any other period
     * stays in hardBundleList. Example: periods [1, 2, 2, 5] leave one entry in hardBundleList,
     * two in twoYearList and one in fiveYearList.
     */
    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("hardBundleList")) hardBundleList =
                intent.getSerializableExtra("hardBundleList") as ArrayList<ProductInformationModel>
            if (intent.hasExtra("successList")) successList =
                intent.getSerializableExtra("successList") as ArrayList<ProductInformationModel>
            if (intent.hasExtra("failedList")) failedList =
                intent.getSerializableExtra("failedList") as ArrayList<ProductInformationModel>
            if (intent.hasExtra("unselectedList")) insufficientList =
                intent.getSerializableExtra("unselectedList") as ArrayList<ProductInformationModel>
            if (intent.hasExtra("selectedList")) locallyManagedList =
                intent.getSerializableExtra("selectedList") as ArrayList<ProductInformationModel>
            if (intent.hasExtra("meshInfo")) {
                meshInfoList =
                    intent.getSerializableExtra("meshInfo") as ArrayList<BulkMeshInfoResponse.DetailsBean>
            }
        }
        // Matches are collected and removed after the loop. Removing from hardBundleList while the
        // for-each iterates it would throw ConcurrentModificationException.
        val addToRemoveList = arrayListOf<ProductInformationModel>()
        for (productBundle in hardBundleList) {
            if (2 == productBundle.hbProSubPeriod && hardBundleList.isNotEmpty()) {
                twoYearList.add(productBundle)
                addToRemoveList.add(productBundle)
            }
            if (3 == productBundle.hbProSubPeriod && hardBundleList.isNotEmpty()) {
                threeYearList.add(productBundle)
                addToRemoveList.add(productBundle)
            }
            if (4 == productBundle.hbProSubPeriod && hardBundleList.isNotEmpty()) {
                fourYearList.add(productBundle)
                addToRemoveList.add(productBundle)
            }
            if (5 == productBundle.hbProSubPeriod && hardBundleList.isNotEmpty()) {
                fiveYearList.add(productBundle)
                addToRemoveList.add(productBundle)
            }
        }
        // removeAll matches entries by equals. Each removed entry now exists only in its per-year
        // list.
        hardBundleList.removeAll(addToRemoveList)
    }

    private fun bindViews() {
        meshInfoLayout = findViewById(R.id.clMeshInfoView)
        headingText = findViewById(R.id.heading_text)
        viewDevicesButton = findViewById(R.id.mBtnViewDevices)
        failDevicesLayout = findViewById(R.id.mFailDevices)
        hardBundleDevicesLayout = findViewById(R.id.mHardBundleDevices)
        hardBundleFiveYearLayout = findViewById(R.id.mHardBundleDevicesForFiveYear)
        hardBundleFourYearLayout = findViewById(R.id.mHardBundleDevicesForFourYear)
        hardBundleThreeYearLayout = findViewById(R.id.mHardBundleDevicesThreeYear)
        hardBundleTwoYearLayout = findViewById(R.id.mHardBundleDevicesTwoYear)
        insufficientDevicesLayout = findViewById(R.id.mInsufficientDevices)
        addIcon = findViewById(R.id.mIvAdd)
        locallyManagedDevicesLayout = findViewById(R.id.mLocallyManagedDevices)
        meshCapableMsgView = findViewById(R.id.mMeshCapableMsg)
        successDevicesLayout = findViewById(R.id.mSuccessDevices)
        orbiTextView = findViewById(R.id.mTvOrbiTxt)


        //Hard Bundle List
        hardBundleDevicesLayout.findViewById<CustomTextView>(R.id.mTvTxt).text = java.lang.String.format(
            getString(R.string.hard_bundle_device_added),
            hardBundleList.size
        )

        //Two Year Pro List
        hardBundleTwoYearLayout.findViewById<CustomTextView>(R.id.mTvTxt).text = java.lang.String.format(getString(R.string.hard_bundle_device_added_more_than_one_year),
            twoYearList.size,
            "Two")

        //Three Year Pro List
        hardBundleThreeYearLayout.findViewById<CustomTextView>(R.id.mTvTxt).text = java.lang.String.format(getString(R.string.hard_bundle_device_added_more_than_one_year),
            threeYearList.size,
            "Three")

        //Four Year Pro List
        hardBundleFourYearLayout.findViewById<CustomTextView>(R.id.mTvTxt).text = java.lang.String.format(getString(R.string.hard_bundle_device_added_more_than_one_year),
            fourYearList.size,
            "Four")
        //Five Year Pro List
        hardBundleFiveYearLayout.findViewById<CustomTextView>(R.id.mTvTxt).text = java.lang.String.format(getString(R.string.hard_bundle_device_added_more_than_one_year),
            fiveYearList.size,
            "Five")

        // Every row layout reuses the child ids mTvTxt and mIvIcon, so each lookup is made on that
        // row, not on the activity. The label is a fixed string for size 0 and a singular string
        // for size 1. Otherwise a format string gets the count, so 3 successes produce the plural
        // text filled with 3. A size-0 label is set even though updateSectionVisibility then hides
        // the row.
        val successText = successDevicesLayout.findViewById<CustomTextView>(R.id.mTvTxt)
        when {
            successList.size == 0 -> {
                successText.text = getString(R.string.devices_registered_with_insight)
            }
            successList.size == 1 -> {
                successText.text = getString(R.string.one_insight_managed_device_added)
            }
            else -> {
                successText.text = java.lang.String.format(getString(R.string.more_insight_managed_devices_added),
                    successList.size)
            }
        }

        // Same three-way choice by size as the success row. onClick repeats these choices, so any
        // change here has to be made there too, or the details header will not match the row.
        val locallyManagedText = locallyManagedDevicesLayout.findViewById<CustomTextView>(R.id.mTvTxt)
        when {
            locallyManagedList.size == 0 -> {
                locallyManagedText.text = getString(R.string.locally_managed_devices)
            }
            locallyManagedList.size == 1 -> {
                locallyManagedText.text = getString(R.string.one_locally_managed_device)
            }
            else -> {
                locallyManagedText.text = java.lang.String.format(getString(R.string.more_locally_managed_devices),
                    locallyManagedList.size)
            }
        }

        // Failed devices are the only list later opened with showError set to true.
        val failText = failDevicesLayout.findViewById<CustomTextView>(R.id.mTvTxt)
        when {
            failedList.size == 0 -> {
                failText.text = getString(R.string.devices_failed_to_register)
            }
            failedList.size == 1 -> {
                failText.text = getString(R.string.one_device_failed_to_be_added)
            }
            else -> {
                failText.text = java.lang.String.format(getString(R.string.more_devices_failed_to_be_added), failedList.size)
            }
        }

        val insufficientText = insufficientDevicesLayout.findViewById<CustomTextView>(R.id.mTvTxt)
        when {
            insufficientList.size == 0 -> {
                insufficientText.text = getString(R.string.devices_failed_due_to_insufficient_credits)
            }
            insufficientList.size == 1 -> {
                insufficientText.text = getString(R.string.one_device_failed_to_be_added_due_to_insufficient_credits)
            }
            else -> {
                insufficientText.text = java.lang.String.format(getString(R.string.more_devices_failed_to_be_added_due_to_insufficient_credits),
                    insufficientList.size)
            }
        }

        // All five hard-bundle rows share one icon, and only their labels tell them apart. The
        // failed and insufficient-credit rows differ by icon colour.
        hardBundleDevicesLayout.findViewById<ImageView>(R.id.mIvIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hard_bundle))

        hardBundleTwoYearLayout.findViewById<ImageView>(R.id.mIvIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hard_bundle))

        hardBundleThreeYearLayout.findViewById<ImageView>(R.id.mIvIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hard_bundle))

        hardBundleFourYearLayout.findViewById<ImageView>(R.id.mIvIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hard_bundle))

        hardBundleFiveYearLayout.findViewById<ImageView>(R.id.mIvIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hard_bundle))

        successDevicesLayout.findViewById<ImageView>(R.id.mIvIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_green))

        locallyManagedDevicesLayout.findViewById<ImageView>(R.id.mIvIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_icon))

        failDevicesLayout.findViewById<ImageView>(R.id.mIvIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.warning_icon))

        insufficientDevicesLayout.findViewById<ImageView>(R.id.mIvIcon).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.warning_icon_yellow))
    }

    /**
     * The heading and Orbi text get no listener. Rows hidden with GONE cannot receive taps, so
     * only rows with a non-empty list can start the details screen.
     */
    private fun assignClicks() {
        addIcon.setOnClickListener(this)
        successDevicesLayout.setOnClickListener(this)
        locallyManagedDevicesLayout.setOnClickListener(this)
        failDevicesLayout.setOnClickListener(this)
        insufficientDevicesLayout.setOnClickListener(this)
        viewDevicesButton.setOnClickListener(this)
        hardBundleDevicesLayout.setOnClickListener(this)
        hardBundleTwoYearLayout.setOnClickListener(this)
        hardBundleThreeYearLayout.setOnClickListener(this)
        hardBundleFourYearLayout.setOnClickListener(this)
        hardBundleFiveYearLayout.setOnClickListener(this)
    }

    /**
     * Makes the tail of the message a tappable link that opens ConnectViaMeshActivity. Nothing
     * happens if the text or the learn-more string is empty.
     */
    private fun makeLearnMoreClickable(textView: TextView) {
        val text = textView.text.toString().trim()
        val learnMoreText = getString(R.string.learn_more_small)
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(learnMoreText)) {
            // The span start is the last position of the learn-more string's first character, not
            // where the whole phrase starts. If the text ends with "Abc" and the learn-more string
            // is "Abc", the span runs from that 'A' to the end. With "Abc xA", the last 'A' is the
            // final character, so the start falls back to text.length and the span is empty.
            val startIndex =
                if (text.contains(learnMoreText) && text.lastIndexOf(
                        learnMoreText[0],
                        ignoreCase = false
                    ) < text.length - 1
                ) {
                    text.lastIndexOf(
                        learnMoreText[0],
                        ignoreCase = false
                    )
                } else {
                    text.length
                }
            // The span always ends at the end of the trimmed text, so the link has to be the last
            // part of the message.
            val endIndex = text.length

            // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // BufferType.SPANNABLE lets the cast on the next line succeed. Because the text was
            // taken through toString(), any styling from HtmlCompat.fromHtml is not carried over;
            // only the plain characters stay.
            textView.setText(text, TextView.BufferType.SPANNABLE)

            val spannableStr: Spannable = textView.text as Spannable
            spannableStr.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                    // The link text is drawn underlined and white, whatever the text's own colour
                    // is.
                    ds.color = ContextCompat.getColor(this@BulkAddSetupInProgress, R.color.white)
                }

                override fun onClick(widget: View) {
                    navigateToConnectViaMesh()
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Hides any shared progress dialog before leaving. This screen stays on the back stack under
     * ConnectViaMeshActivity.
     */
    private fun navigateToConnectViaMesh() {
        NetgearUtils.hideProgressDialog()
        val connectViaMeshIntent = Intent(this, ConnectViaMeshActivity::class.java)
        startActivity(connectViaMeshIntent)
    }

    private fun updateMeshInfoVisibility() {
        //Show Msg, in case any device is eligible for Mesh
        var isEligibleForMesh = false
        // The loop keeps going after a match, but one bean with both flags true is enough to show
        // the hint. An empty list, or no bean with both flags, hides the whole mesh layout.
        if (meshInfoList.isNotEmpty()) {
            for (bean in meshInfoList) {
                if (bean.isIsDeviceMeshable && bean.isIsNetworkMeshable) {
                    isEligibleForMesh = true
                }
            }
        }
        if (isEligibleForMesh) {
            meshInfoLayout.visibility = View.VISIBLE
            val msgText: String = getString(R.string.mesh_capable_bulk_add_msg)
            // The message resource is parsed as HTML first, then passed on so its ending can
            // become a link.
            meshCapableMsgView.text = HtmlCompat.fromHtml(msgText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            makeLearnMoreClickable(meshCapableMsgView)
        } else {
            meshInfoLayout.visibility = View.GONE
        }
    }

    /**
     * Each row is VISIBLE exactly when its list has entries. The general hard-bundle row is
     * checked after the split, so periods [2, 2] hide that row and show the two-year row.
     */
    private fun updateSectionVisibility() {
        hardBundleDevicesLayout.visibility = if (hardBundleList.isEmpty()) View.GONE else View.VISIBLE
        hardBundleTwoYearLayout.visibility = if (twoYearList.isEmpty()) View.GONE else View.VISIBLE
        hardBundleThreeYearLayout.visibility = if (threeYearList.isEmpty()) View.GONE else View.VISIBLE
        hardBundleFourYearLayout.visibility = if (fourYearList.isEmpty()) View.GONE else View.VISIBLE
        hardBundleFiveYearLayout.visibility = if (fiveYearList.isEmpty()) View.GONE else View.VISIBLE
        successDevicesLayout.visibility = if (successList.isEmpty()) View.GONE else View.VISIBLE
        failDevicesLayout.visibility = if (failedList.isEmpty()) View.GONE else View.VISIBLE
        insufficientDevicesLayout.visibility = if (insufficientList.isEmpty()) View.GONE else View.VISIBLE
        locallyManagedDevicesLayout.visibility = if (locallyManagedList.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The heading is shown only when successList has at least one entry. The Orbi message is shown
     * if any successful device's type is exactly "ORBI", compared case-sensitively. Nothing here
     * hides either view, so otherwise they keep the visibility set in the layout.
     */
    private fun updateOrbiMessage() {
        for (productInformationModel in successList) {
            headingText.visibility = View.VISIBLE
            if (productInformationModel.getDeviceType() == "ORBI") {
                orbiTextView.text = getString(R.string.setup_complete_compact_single_non_ap_msg)
                orbiTextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * category is a format string. A non-empty hbListType adds a year word after the count:
     * twoYearList with 3 entries and "Two" fills the string with 3 and "Two". An empty hbListType
     * formats with the count only.
     */
    private fun openSetupInProgressDetails(
        list: ArrayList<ProductInformationModel>,
        category: String,
        showError: Boolean,
        hbListType: String,
    ) {
        val intent = Intent(this, SetupInProgressDetailsScreen::class.java)

        if (hbListType.isNotEmpty()) {
            // String.format ignores extra arguments, so a category with no placeholders, such as
            // the size-0 and size-1 strings, passes through unchanged.
            val listTypeText = java.lang.String.format(category, list.size, hbListType)
            intent.putExtra("listType", listTypeText)
        } else {
            val listTypeText = java.lang.String.format(category, list.size)
            intent.putExtra("listType", listTypeText)
        }

        // The ArrayList is passed as a Serializable extra, and showError tells the details screen
        // to present the entries as errors.
        intent.putExtra("list", list)
        intent.putExtra("showError", showError)
        // When there is no mesh info, the extra is left out completely rather than sent as an
        // empty list.
        if (meshInfoList.isNotEmpty()) {
            intent.putExtra("meshInfo", meshInfoList)
        }
        startActivity(intent)
    }

    private fun openAddDeviceOptions() {
        val addDeviceOptionsIntent = Intent(this, AddDeviceOptionsScreen::class.java)
        startActivity(addDeviceOptionsIntent)
    }

    /**
     * For the count-based rows, onClick picks the label the same way bindViews did, using the
     * list's current size. The list is passed as it stands and is not copied here.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.mSuccessDevices -> openSetupInProgressDetails(
                successList,
                when {
                    successList.size == 0 -> {
                        getString(R.string.devices_registered_with_insight)
                    }
                    successList.size == 1 -> {
                        getString(R.string.one_insight_managed_device_added)
                    }
                    else -> {
                        getString(R.string.more_insight_managed_devices_added)
                    }
                },
                false,
                ""
            )
            R.id.mLocallyManagedDevices -> openSetupInProgressDetails(
                locallyManagedList,
                when {
                    locallyManagedList.size == 0 -> {
                        getString(R.string.locally_managed_devices)
                    }
                    locallyManagedList.size == 1 -> {
                        getString(R.string.one_locally_managed_device)
                    }
                    else -> {
                        getString(R.string.more_locally_managed_devices)
                    }
                },
                false,
                ""
            )
            // The failed row is the only one that passes showError as true.
            R.id.mFailDevices -> openSetupInProgressDetails(
                failedList,
                when {
                    failedList.size == 0 -> {
                        getString(R.string.devices_failed_to_register)
                    }
                    failedList.size == 1 -> {
                        getString(R.string.one_device_failed_to_be_added)
                    }
                    else -> {
                        getString(R.string.more_devices_failed_to_be_added)
                    }
                },
                true,
                ""
            )
            R.id.mIvAdd -> openAddDeviceOptions()
            // The general hard-bundle row uses the one format string at every size, with no
            // singular form.
            R.id.mHardBundleDevices -> openSetupInProgressDetails(
                hardBundleList,
                getString(R.string.hard_bundle_device_added),
                false,
                ""
            )
            R.id.mInsufficientDevices -> openSetupInProgressDetails(
                insufficientList,
                when {
                    insufficientList.size == 0 -> {
                        getString(R.string.devices_failed_due_to_insufficient_credits)
                    }
                    insufficientList.size == 1 -> {
                        getString(R.string.one_device_failed_to_be_added_due_to_insufficient_credits)
                    }
                    else -> {
                        getString(R.string.more_devices_failed_to_be_added_due_to_insufficient_credits)
                    }
                },
                false,
                ""
            )
            // Opens the dashboard on the devices fragment without the organization list and clears
            // the from-network flag. finishAffinity then closes this screen and the activities
            // below it with the same affinity, so back from the dashboard cannot return here.
            R.id.mBtnViewDevices -> {
                val intentViewDevices = Intent(this, MainDashBoard::class.java)
                intentViewDevices.putExtra("top_dashboard_fragment", DevicesFragment::class.java.simpleName)
                intentViewDevices.putExtra("show_organization_list", false)
                startActivity(intentViewDevices)
                AppUtilsBean.getInstance().setFromNetworkFragment(false)
                finishAffinity()
            }
            // The year words match the ones in bindViews, so the details header reads the same as
            // the tapped row.
            R.id.mHardBundleDevicesTwoYear -> openSetupInProgressDetails(
                twoYearList,
                getString(R.string.hard_bundle_device_added_more_than_one_year),
                false,
                "Two"
            )
            R.id.mHardBundleDevicesThreeYear -> openSetupInProgressDetails(
                threeYearList,
                getString(R.string.hard_bundle_device_added_more_than_one_year),
                false,
                "Three"
            )
            R.id.mHardBundleDevicesForFourYear -> openSetupInProgressDetails(
                fourYearList,
                getString(R.string.hard_bundle_device_added_more_than_one_year),
                false,
                "Four"
            )
            R.id.mHardBundleDevicesForFiveYear -> openSetupInProgressDetails(
                fiveYearList,
                getString(R.string.hard_bundle_device_added_more_than_one_year),
                false,
                "Five"
            )
        }
    }
}
