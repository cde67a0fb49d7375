/*
 * Shows an About screen for an access point or Orbi device, filling label and value rows from
 * fragment arguments, a passed device-list model or a GET request. onViewCreated reads the
 * arguments, binds the views, sets up the header, then takes one of three paths. The Orbi path
 * shows argument values only. The local-dashboard path copies a GetDeviceListModel into the views.
 * The remote path parses the JSON response into an AboutAndStatisticsInfoModel and hands it to
 * bindModel. Every binding method needs the lateinit views and the activity field that
 * initializeViewComponents sets, and failure dialogs send the user back.
 */
package com.android.netgeargenie.view

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.constant.AppConstants
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.fragment.LocalApDashboardFragment
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.models.AboutAndStatisticsInfoModel
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder
import com.android.netgeargenie.models.CustomDialogBuilder
import com.android.netgeargenie.models.GetDeviceListModel
import com.android.netgeargenie.preference.SessionManager
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.ParsingUtils
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import com.android.volley.Request
import org.json.JSONObject
import java.util.Locale

/**
 * Needs no state of its own beyond its arguments, because each visit rebuilds the screen from its
 * arguments in onViewCreated.
 */
class ApOrbiAbout : BaseFragment() {

    /**
     * Assigned in initializeViewComponents; reading any lateinit view before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceNameView: CustomTextView
    private lateinit var serialNoView: CustomTextView
    private lateinit var macAddressView: CustomTextView
    private lateinit var uptimeView: CustomTextView
    private lateinit var firmwareVersionView: CustomTextView

    /**
     * Row containers are hidden or shown as a whole so that a label and its value disappear
     * together, rather than only the value text being blanked.
     */
    private lateinit var layout24Client: LinearLayout
    private lateinit var layout5LowClient: LinearLayout
    private lateinit var layout5HighClient: LinearLayout
    private lateinit var layout6ghzClient: LinearLayout
    private lateinit var powerSourceLayout: LinearLayout
    private lateinit var countryRegionLayout: LinearLayout
    private lateinit var ipV4Layout: LinearLayout
    private lateinit var modelLayout: LinearLayout
    private lateinit var orbiModelLayout: LinearLayout

    private lateinit var countryRegionView: CustomTextView
    private lateinit var modelView: CustomTextView
    private lateinit var ipAddressView: CustomTextView
    private lateinit var clients24TextView: CustomTextView
    private lateinit var noOf24ClientsView: CustomTextView
    private lateinit var uptimeLayout: LinearLayout
    private lateinit var clients5LowTextView: CustomTextView
    private lateinit var noOf5LowClientsView: CustomTextView
    private lateinit var clients5HighTextView: CustomTextView
    private lateinit var noOf5HighClientsView: CustomTextView
    private lateinit var noOf6ghzClientsView: CustomTextView
    private lateinit var powerSourceView: CustomTextView
    private lateinit var orbiModelView: CustomTextView

    // Data

    private var deviceListModel: GetDeviceListModel? = null
    /**
     * Shadows the fragment's own activity and is assigned from MainDashBoard.mActivity. Every
     * resource lookup goes through it with safe calls, so while it is null those lookups produce
     * null text.
     */
    private var activity: Activity? = null

    /**
     * Filled only from the "isWAC540" argument. It alone decides whether updatePowerSource shows
     * the power-source row, independently of the model-name check in updateClientCounts.
     */
    private var isWac540 = false
    /**
     * When true, onViewCreated shows argument data only and never issues a network request.
     */
    private var isFromOrbiDash = false
    private var rootView: View? = null  // Store rootView here

    /**
     * Argument-backed strings start empty and stay empty when their key is absent from the
     * arguments.
     */
    private var serialNo: String = ""
    private var comingFrom: String = ""
    private var deviceModelName: String = ""
    private var deviceId: String = ""
    private var deviceName: String = ""
    private var upTime: String = ""
    private var firmwareVersion: String = ""
    private var macAddress: String = ""
    /**
     * Kept as a string and compared against "1" in updateClientCounts; any other value, including
     * empty, keeps the 6 GHz row untouched.
     */
    private var isCountrySupportedSixGhz: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Kept in a field because initializeViewComponents looks up every child through rootView
        // with !!. attachToRoot is false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.apabout, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. initializeViewComponents sets the activity field that setupHeader
        // reads. Both the argument fields and the views must exist before either display branch
        // runs.
        readArgumentData()
        initializeViewComponents()
        setupHeader()

        if (isFromOrbiDash) {
            displayOrbiModelData()
        } else {
            loadDeviceInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so returning to this screen hides the
        // dashboard header and footer again; this screen draws its own header through
        // HeaderViewManager.
        MainDashBoard.getInstance().manageHeaderVisibility(false)
        MainDashBoard.getInstance().manageFooterVisibility(false)
    }

    private fun fetchDeviceInformation() {
        // Builds base + "device/v2/deviceInfo/{deviceId}/AP/about/{userOneCloudID}" and trims the
        // result. For example, deviceId "123" and cloud id "abc" give
        // ".../device/v2/deviceInfo/123/AP/about/abc".
        val apOrbiInfoUrl: String = ((AppConstants.WEBSERVICE_API_URL
                + "device/v2/deviceInfo/" + deviceId
                + "/" + "AP"
                + "/about/" + SessionManager.getInstance(activity).userOneCloudID).trim())

        // A GET with no body that shows a blocking loader with the fetching_information text and
        // sends the account header type.
        val requestBuilder: ApiJsonObjectRequestBuilder =
            ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET)
                .url(apOrbiInfoUrl).jObjRequest(null).isShowDialog(true)
                .isUseSupportUserId(true).loaderMsg(activity?.resources?.getString(R.string.fetching_information))
                .contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER)
                .build()
        // callAPI comes from BaseFragment. The listener handles the three outcomes: failure,
        // success and a false status.
        callAPI(requestBuilder, createApiStatusListener())
    }

    private fun createApiStatusListener(): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            /**
             * Expects param[0] to be the message string. The dialog's OK button and its negative
             * choice both leave the screen.
             */
            override fun failureStatus(vararg param: Any) {
                NetgearUtils.hideProgressDialog()
                val strMessage: String = param[0] as String
                val alertDialogBuilder: CustomDialogBuilder = CustomDialogBuilder.Builder()
                    .title("").boolIsNeedToShowTitle(false).strMsg(strMessage)
                    .boolIsNeedToMessage(true).btnMsg(activity?.resources?.getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(createDialogClickListener())
                    .boolIsNeedToShowCrossButton(true).build()
                showCustomDialog(alertDialogBuilder)
            }

            /**
             * Expects param[2] to be an array whose first element is the response body. A bad cast
             * or an empty array is caught and logged, which leaves the views unbound.
             */
            override fun trueStatus(vararg param: Any?) {
                NetgearUtils.hideProgressDialog()
                try {
                    val result = param[2] as Array<*>
                    parseDeviceInfo(result[0].toString())
                } catch (e: Exception) {
                    NetgearUtils.showLog(tag,"print exception true : " + e.message)
                }
            }

            /**
             * param[3] decides the outcome: true re-runs fetchDeviceInformation with the same URL,
             * and false shows the message and binds an empty model.
             */
            override fun falseStatus(vararg param: Any?) {
                NetgearUtils.hideProgressDialog()
                val call: Boolean = param[3] as Boolean
                if (call) {
                    fetchDeviceInformation()
                } else {
                    val statisticsInfoModel = AboutAndStatisticsInfoModel()
                    val strMessage: String = param[0] as String
                    val alertDialogBuilder: CustomDialogBuilder = CustomDialogBuilder.Builder()
                        .title("").boolIsNeedToShowTitle(false).strMsg(strMessage)
                        .boolIsNeedToMessage(true).btnMsg(activity?.resources?.getString(R.string.ok))
                        .boolIsNeedToShowOKBtn(true)
                        .choiceDialogClickListener(createDialogClickListener())
                        .boolIsNeedToShowCrossButton(true).build()
                    showCustomDialog(alertDialogBuilder)
                    // Binds a freshly constructed model after showing the dialog, so the rows show
                    // that model's defaults instead of layout placeholder text.
                    bindModel(statisticsInfoModel)
                }
            }
        }
    }

    /**
     * Shared by both error dialogs; either button leaves the screen through the activity's back
     * handling.
     */
    private fun createDialogClickListener(): ChoiceDialogClickListener {
        return object : ChoiceDialogClickListener {
            override fun onClickOfPositive() {
                activity?.onBackPressed()
            }

            override fun onClickOfNegative() {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Reads each field from the nested "deviceInfo" object. Several keys differ from the model
     * fields: "country" maps to sysCountryRegion, "ipv4Address" to ipAddress and
     * "wlan2_6ConnClients" to wlan2SixConnClients. If "deviceInfo" is missing, the empty model is
     * still bound. Malformed JSON is logged and nothing is bound.
     */
    private fun parseDeviceInfo(response: String) {
        val model = AboutAndStatisticsInfoModel()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("deviceInfo")) {
                val deviceInfoObj = jsonObject.getJSONObject("deviceInfo")
                model.macAddress = ParsingUtils.parseJsonValueToString(deviceInfoObj, "macAddress")
                model.upTime = ParsingUtils.parseJsonValueToString(deviceInfoObj, "upTime")
                model.sysCountryRegion =
                    ParsingUtils.parseJsonValueToString(deviceInfoObj, "country")
                model.wlan1ConnClients =
                    ParsingUtils.parseJsonValueToString(deviceInfoObj, "wlan1ConnClients")
                model.wlan0ConnClients =
                    ParsingUtils.parseJsonValueToString(deviceInfoObj, "wlan0ConnClients")
                model.wlan2ConnClients =
                    ParsingUtils.parseJsonValueToString(deviceInfoObj, "wlan2ConnClients")
                model.wlan5LowConnClients =
                    ParsingUtils.parseJsonValueToString(deviceInfoObj, "wlan5LowConnClients")
                model.wlan2SixConnClients =
                    ParsingUtils.parseJsonValueToString(deviceInfoObj, "wlan2_6ConnClients")
                model.ipAddress = ParsingUtils.parseJsonValueToString(deviceInfoObj, "ipv4Address")
                model.firmwareVersion = ParsingUtils.parseJsonValueToString(deviceInfoObj, "firmwareVersion")
                model.model = ParsingUtils.parseJsonValueToString(deviceInfoObj, "model")
                model.deviceName = ParsingUtils.parseJsonValueToString(deviceInfoObj, "deviceName")
                model.serialNo = ParsingUtils.parseJsonValueToString(deviceInfoObj, "serialNo")
                model.powerSource = ParsingUtils.parseJsonValueToString(deviceInfoObj, "powerSource")
            }
            // Sits inside the try block, so an exception thrown while binding is also caught and
            // logged.
            bindModel(model)
        } catch (e: Exception) {
            NetgearUtils.showLog(tag, "print exception : " + e.message)
        }
    }

    /**
     * Every key is optional and leaves its field at the default when absent. The "as String" casts
     * throw if a key is present but holds null.
     */
    private fun readArgumentData() {
        val args = arguments
        if (args != null) {
            if (args.containsKey("serialNo")) {
                serialNo = args.getString("serialNo") as String
            }
            if (args.containsKey("comingFrom")) {
                comingFrom = args.getString("comingFrom") as String
            }
            if (args.containsKey("device_model")) {
                deviceModelName = args.getString("device_model") as String
            }
            if (args.containsKey("device_name")) {
                deviceName = args.getString("device_name") as String
            }
            if (args.containsKey("upTime")) {
                upTime = args.getString("upTime") as String
            }
            if (args.containsKey("firmwareVersion")) {
                firmwareVersion = args.getString("firmwareVersion") as String
            }
            if (args.containsKey("MAC_Address")) {
                macAddress = args.getString("MAC_Address") as String
            }
            if (args.containsKey("model")) {
                // The deserialized list model is used only by populateFromDevice on the
                // local-dashboard path.
                deviceListModel = args.getSerializable("model") as GetDeviceListModel
            }
            if (args.containsKey("isfromOrbiDash")) {
                isFromOrbiDash = args.getBoolean("isfromOrbiDash")
            }
            if (arguments != null && args.containsKey("isWAC540")) {
                isWac540 = args.getBoolean("isWAC540")
            }
            if (args.containsKey("deviceId")) {
                deviceId = args.getString("deviceId").toString()
            }
            if (args.containsKey("isCountrySupportedSixGhz")) {
                isCountrySupportedSixGhz = args.getString("isCountrySupportedSixGhz") as String
            }
        }
    }

    /**
     * Uses the fragment's view, which exists only after onCreateView, so this must run from
     * onViewCreated or later. It shows the back arrow on the left, hides the right-side view and
     * turns the loader off; the subheading is the session's currently selected network.
     */
    private fun setupHeader() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(
            null, view, false, createHeaderClickListener())
        HeaderViewManager.getInstance().setHeading(true, activity?.resources
                ?.getString(R.string.about))
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity)
            .currentSelectedNetwork)
        HeaderViewManager.getInstance()
            .setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance()
            .setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance()
            .setProgressLoader(false, true)
    }

    /**
     * Only the left view acts, going back; the right callback is empty because setupHeader hides
     * that view.
     */
    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                activity?.onBackPressed()
            }

            override fun onClickOfHeaderRightView() {}
        }
    }

    private fun initializeViewComponents() {
        // The activity field is set here rather than in onAttach, so nothing before this call can
        // resolve resources through it.
        activity = MainDashBoard.mActivity
        orbiModelView = rootView!!.findViewById(R.id.mTvOrbiModel)
        deviceNameView = rootView!!.findViewById(R.id.mTvDeviceName)
        serialNoView = rootView!!.findViewById(R.id.mTvSerialNo)
        macAddressView = rootView!!.findViewById(R.id.mTvMacAddress)
        uptimeView = rootView!!.findViewById(R.id.mTvUptime)
        firmwareVersionView = rootView!!.findViewById(R.id.mTvFirmwareVer)
        layout24Client = rootView!!.findViewById(R.id.mLl24Client)
        layout5LowClient = rootView!!.findViewById(R.id.mLl5LowClient)
        layout5HighClient = rootView!!.findViewById(R.id.mLl5HighClient)
        layout6ghzClient = rootView!!.findViewById(R.id.mLl6ghzClient)
        powerSourceLayout = rootView!!.findViewById(R.id.mLlPowerSource)
        countryRegionLayout = rootView!!.findViewById(R.id.mLlCountryRegion)
        ipV4Layout = rootView!!.findViewById(R.id.mLlIpV4)
        modelLayout = rootView!!.findViewById(R.id.mLlModel)
        orbiModelLayout = rootView!!.findViewById(R.id.mLlOrbiModel)
        countryRegionView = rootView!!.findViewById(R.id.mTvCountryRegion)
        modelView = rootView!!.findViewById(R.id.mTvModel)
        ipAddressView = rootView!!.findViewById(R.id.mTvIpAddress)
        clients24TextView = rootView!!.findViewById(R.id.mTv24ClientTxt)
        noOf24ClientsView = rootView!!.findViewById(R.id.noOf24Clients)
        uptimeLayout = rootView!!.findViewById(R.id.mLlUptime)
        clients5LowTextView = rootView!!.findViewById(R.id.mTv5LowClientTxt)
        noOf5LowClientsView = rootView!!.findViewById(R.id.noOf5LowClients)
        clients5HighTextView = rootView!!.findViewById(R.id.mTv5HighClientTxt)
        noOf5HighClientsView = rootView!!.findViewById(R.id.noOf5HighClients)
        noOf6ghzClientsView = rootView!!.findViewById(R.id.noOf6ghzClients)
        powerSourceView = rootView!!.findViewById(R.id.mTvPowerSource)
    }

    /**
     * A comingFrom value equal to LocalApDashboardFragment's simple class name uses the passed
     * model with no network call. Otherwise, when online, a request is sent only if deviceId is
     * non-empty; an empty deviceId leaves the screen unpopulated with no message. When offline,
     * only a no-internet alert is shown.
     */
    private fun loadDeviceInfo() {
        if (!TextUtils.isEmpty(comingFrom) && comingFrom == LocalApDashboardFragment::class.java.simpleName) {
            populateFromDevice(deviceListModel)
        } else {
            if (NetgearUtils.isOnline(activity)) {
                if (!TextUtils.isEmpty(deviceId)) fetchDeviceInformation()
            } else {
                val strMessage: String? = activity?.resources?.getString(R.string.no_internet_connection)
                CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    activity,
                    "", strMessage, activity?.resources?.getString(R.string.ok),
                    null, true
                )
            }
        }
    }

    /**
     * Does nothing for a null model. Every text except firmware passes through valueOrNa, and
     * firmware gets the same NA fallback through its own explicit check. The MAC is uppercased
     * with the default locale before formatting, while the country is uppercased with
     * Locale.ENGLISH. Both 5 GHz rows are hidden, and the 2.4 GHz row is relabelled as a generic
     * client count.
     */
    private fun populateFromDevice(param: GetDeviceListModel?) {
        if (param != null) {
            deviceNameView.text = valueOrNa(param.deviceName)
            val upperMacAddress: String = param.macAddress.uppercase(Locale.getDefault())
            macAddressView.text = valueOrNa(NetgearUtils.getFormattedMacAddress(upperMacAddress))
            countryRegionView.text = valueOrNa(param.countryName.uppercase(Locale.ENGLISH))
            if (param.firmwareVersion != null && !TextUtils.isEmpty(param.firmwareVersion)) {
                firmwareVersionView.text = param.firmwareVersion
            } else {
                firmwareVersionView.text = activity?.resources?.getString(R.string.na)
            }
            serialNoView.text = valueOrNa(param.deviceSerial)
            modelView.text = valueOrNa(param.deviceModel)
            // Only this local path runs uptime through formatUpTime; bindModel shows the API
            // uptime unchanged.
            uptimeView.text = valueOrNa(formatUpTime(param.upTime))
            ipAddressView.text = valueOrNa(NetgearUtils.getSlashCorrectedIp(param.ipSettings))
            clients24TextView.setText(activity?.resources?.getString(R.string.number_of_clients))
            noOf24ClientsView.setText(valueOrNa(param.connectedClients))
            layout5LowClient.setVisibility(View.GONE)
            layout5HighClient.setVisibility(View.GONE)
        }
    }

    /**
     * Splits on commas and reads the first three parts as days, hours and minutes. Input without a
     * comma is returned unchanged. Each part is stripped to digits, so "2 days" becomes "2", and
     * the part is kept only when that number is positive. For example, "2 days, 0 hours, 5
     * minutes" becomes "2 days," + " 5 minutes" = "2 days, 5 minutes". Kept parts are appended
     * untrimmed.
     */
    private fun formatUpTime(upTime: String): String {
        var upTimeToParse: String = upTime
        var upTimeToSet: String = ""
        if (upTimeToParse.contains(",")) {
            val sb = StringBuilder()
            val up: Array<String> =
                upTimeToParse.split(",".toRegex()).toTypedArray()

            // days
            val days: String = up[0].trim()
            val daysUpTime: String = days.replace("[^0-9]".toRegex(), "")
            NetgearUtils.showLog(tag, "days: $days")
            // A zero day count is dropped together with its comma, so "0 days, 3 hours, 7 minutes"
            // yields " 3 hours, 7 minutes".
            if (NetgearUtils.convertStringToInt(daysUpTime) > 0) {
                sb.append(up[0]).append(",")
            }

            // hours
            val hours: String = up[1].trim()
            val hoursUpTime: String =
                hours.replace("[^0-9]".toRegex(), "")
            NetgearUtils.showLog(tag, "hours: $hours")
            if (NetgearUtils.convertStringToInt(hoursUpTime) > 0) {
                sb.append(up[1]).append(",")
            }

            // minutes
            val minutes: String =
                up[2].trim()
            val minutesUptime: String = minutes.replace("[^0-9]".toRegex(), "")
            NetgearUtils.showLog(tag, "minutes: $minutes")
            if (NetgearUtils.convertStringToInt(minutesUptime) > 0) {
                sb.append(up[2])
            } else {
                // When minutes are zero, the literal "0 minutes" is appended, so the result always
                // ends with a minutes part and never with a dangling comma.
                sb.append("0 minutes")
            }

            // set uptime
            upTimeToSet = sb.toString()
        } else {
            upTimeToSet = upTimeToParse
        }
        return upTimeToSet
    }

    /**
     * Name, firmware, serial, model and IP are assigned as received with no NA fallback. Country
     * and uptime instead hide their whole row when empty, which keeps rows that would show nothing
     * off screen.
     */
    private fun bindModel(data: AboutAndStatisticsInfoModel) {
        deviceNameView.text = data.deviceName
        macAddressView.text = formatMacAddress(data.macAddress)

        // getCountryName falls back to the NA text, so the row is hidden only when that fallback
        // is itself empty.
        val countryName = getCountryName(data.sysCountryRegion)
        if (TextUtils.isEmpty(countryName)) {
            countryRegionLayout.visibility = View.GONE
        } else {
            countryRegionView.text = countryName
        }
        firmwareVersionView.text = data.firmwareVersion
        serialNoView.text = data.serialNo

        // Shown as received from the API; formatUpTime is not applied on this path.
        val upTime: String = data.upTime
        if (TextUtils.isEmpty(upTime)) {
            uptimeLayout.visibility = View.GONE
        } else {
            uptimeView.text = upTime
        }
        modelView.text = data.model
        ipAddressView.text = data.ipAddress

        /* number of client devices connected to bands. */
        updateClientCounts(data)

        /* getting power source */
        updatePowerSource(data.powerSource)
    }

    /**
     * Treats each country_names entry as a two-letter code at the start of the trimmed entry, with
     * the name starting at index 3. For example, an entry "FR-France" gives code "FR" and name
     * "France". The loop does not break, so the last matching entry wins. A null or empty code, or
     * no match, returns the NA text, and a null array throws inside the try block, which also
     * returns NA.
     */
    private fun getCountryName(countryCode: String?): String {
        val na = activity?.resources?.getString(R.string.na).toString()
        val countries = activity?.resources?.getStringArray(R.array.country_names)
        var countryName = na
        try {
            if (!countryCode.isNullOrEmpty()) {
                for (country in countries!!) {
                    val code = if (country!!.trim { it <= ' ' }.length >= 3) {
                        country.trim { it <= ' ' }.substring(0, 2)
                    } else {
                        "US" // default
                    }

                    if (code == countryCode) {
                        countryName = country.substring(3).trim { it <= ' ' }
                    }
                }
            }
        } catch (e: Exception) {
            NetgearUtils.showLog(tag, "print exception code: " + e.message)
        }
        return countryName
    }

    /**
     * Substitutes the localized NA text for an empty value and returns a non-empty value
     * unchanged.
     */
    private fun valueOrNa(value: String): String {
        return if (TextUtils.isEmpty(value)) {
            activity?.resources?.getString(R.string.na).toString()
        } else {
            value
        }
    }

    /**
     * Formats only a non-empty address and asserts with !! that the formatter returns non-null for
     * it; an empty address shows the NA text instead.
     */
    private fun formatMacAddress(macAddress: String): String {
        return if (!TextUtils.isEmpty(macAddress)) {
            NetgearUtils.getFormattedMacAddress(macAddress)!!
        } else {
            activity?.resources?.getString(R.string.na).toString()
        }
    }

    /**
     * The three-band layout applies only when the model string equals "WAC540", "WAC564" or
     * "WAX630" exactly. There wlan0 feeds 2.4 GHz, wlan5Low feeds 5 GHz low and wlan2 feeds 5 GHz
     * high. Every count is normalized through convertStringToInt before display. This model check
     * is separate from the isWac540 argument that updatePowerSource reads.
     */
    private fun updateClientCounts(data: AboutAndStatisticsInfoModel) {
        val isWacDevice =
            data.model?.equals("WAC540") == true || data.model?.equals("WAC564") == true || data.model?.equals("WAX630") == true

        if (isWacDevice) {
            clients24TextView.text = activity?.resources?.getString(R.string._24_ghz_clients)
            noOf24ClientsView.text = valueOrNa(NetgearUtils.convertStringToInt(data.wlan0ConnClients).toString())
            clients5LowTextView.text = activity?.resources?.getString(R.string._5_ghz_low_clients)
            noOf5LowClientsView.text = valueOrNa(NetgearUtils.convertStringToInt(data.wlan5LowConnClients).toString())
            clients5HighTextView.text = activity?.resources?.getString(R.string._5_ghz_high_clients)
            noOf5HighClientsView.text = valueOrNa(NetgearUtils.convertStringToInt(data.wlan2ConnClients).toString())
        } else {
            clients24TextView.text = activity?.resources?.getString(R.string._24_ghz_clients)
            noOf24ClientsView.text = valueOrNa(NetgearUtils.convertStringToInt(data.wlan0ConnClients).toString())
            // For other models, the "low" row is reused as a single 5 GHz row fed by wlan1, and
            // the high row is hidden.
            clients5LowTextView.text = activity?.resources?.getString(R.string._5_ghz_clients)
            noOf5LowClientsView.text = valueOrNa(NetgearUtils.convertStringToInt(data.wlan1ConnClients).toString())
            layout5HighClient.visibility = View.GONE

            /* show 6Ghz only when data is found in services and country supports 6GHZ */
            if ("1" == isCountrySupportedSixGhz) {
                /* 6ghz client could be only connected to these wireless model as of now. */
                val sixGhzSupportedWirelessDeviceList: List<String> = listOf("WAX630E", "WBE750", "WBE710", "WBE718", "WBE758", "WAX638E")
                // This is the only place that makes the 6 GHz row visible, and both conditions
                // must hold. For example, model "WAX630E" with flag "1" shows the row. Model
                // "WAX630" takes the three-band branch above and never reaches this check.
                if (data.model in sixGhzSupportedWirelessDeviceList) {
                    layout6ghzClient.visibility = View.VISIBLE
                    noOf6ghzClientsView.text = valueOrNa(NetgearUtils.convertStringToInt(data.wlan2SixConnClients).toString())
                }
            }
        }
    }

    /**
     * Visibility follows the isWac540 argument, not the reported model. When shown, an empty value
     * displays NA and anything else is mapped to display text by
     * NetgearUtils.returnPowerSourceText.
     */
    private fun updatePowerSource(powerSource: String) {
        if (isWac540) {
            powerSourceLayout.visibility = View.VISIBLE
            if (TextUtils.isEmpty(powerSource)) {
                powerSourceView.text = activity?.resources?.getString(R.string.na)
            } else {
                powerSourceView.text = NetgearUtils.returnPowerSourceText(powerSource, activity)
            }
        } else {
            powerSourceLayout.visibility = View.GONE
        }
    }

    /**
     * Shows argument values as passed, with no NA fallback; only the MAC goes through the
     * formatter.
     */
    private fun displayOrbiModelData() {
        displayOrbiModelOnly()
        orbiModelView.text = deviceModelName
        deviceNameView.text = deviceName
        serialNoView.text = serialNo
        macAddressView.text = NetgearUtils.getFormattedMacAddress(macAddress)
        uptimeView.text = upTime
        firmwareVersionView.text = firmwareVersion
    }

    /**
     * Hides every row this view has no data for and shows the Orbi model row, so the screen is
     * left with model, name, serial, MAC, uptime and firmware.
     */
    private fun displayOrbiModelOnly() {
        layout24Client.visibility = View.GONE
        layout5LowClient.visibility = View.GONE
        layout5HighClient.visibility = View.GONE
        layout6ghzClient.visibility = View.GONE
        powerSourceLayout.visibility = View.GONE
        countryRegionLayout.visibility = View.GONE
        ipV4Layout.visibility = View.GONE
        modelLayout.visibility = View.GONE
        orbiModelLayout.visibility = View.VISIBLE
    }

}
