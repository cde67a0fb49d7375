/*
 * Drives a configuration screen for an AirBridge device. It reads device details from the
 * launching Intent and uses them to fill the transmission power and distance seek bars, the
 * latitude and longitude fields and the management SSID label, then submits edits as JSON through
 * the injected AirBridgeVM. Location comes either from one fused-location fix shown on a Google
 * map or from typed coordinates, chosen by two radio buttons that the code keeps mutually
 * exclusive. Seek bar moves, text edits and radio changes all re-evaluate the Save button through
 * hasConfigurationChanged and validateInputFields. onCreate binds views before reading the Intent
 * because populateData writes to them.
 */
package com.android.netgeargenie.wifi.airbridge

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng

import dagger.android.AndroidInjection

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

/**
 * Registers this one instance as the view model's navigator, the map and location-client callback,
 * and the click and seek bar listener, so all results come back into these methods.
 */
class AirBridgeIMConfiguration : BaseActivity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener, AirBridgeNavigator, OnMapReadyCallback, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private lateinit var mMap: GoogleMap
    private var mLastLocation: Location? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private lateinit var mLocationRequest: LocationRequest
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var mLocationCallback: LocationCallback
    private lateinit var mLatitudeEt: EditText
    private lateinit var mLongitudeEt: EditText
    private lateinit var mLatLongInfoIv: ImageView
    private lateinit var mManualLocationLl: LinearLayout
    private lateinit var mSaveBtn: CustomButton
    private lateinit var mDistanceInfoIv: ImageView
    private lateinit var mInfoIv: ImageView
    private lateinit var mMapViewLl: LinearLayout
    private lateinit var mSpanningLl: LinearLayout
    private lateinit var mSsidLl: LinearLayout
    private lateinit var mCurrentLocationRb: AppCompatRadioButton
    private lateinit var mManualRb: AppCompatRadioButton
    private lateinit var mSeekBarDistance: SeekBar
    private lateinit var mSeekBarTransmission: SeekBar
    private lateinit var mDistanceValueTv: CustomTextView
    private lateinit var mManagementSsidTv: CustomTextView
    private lateinit var mManualTv: CustomTextView
    private lateinit var mTxValueTv: CustomTextView
    private lateinit var mErrorTv: CustomTextView
    /**
     * Transmission power sent on save. It keeps 8 when the device reports a power of 8 or less,
     * and follows the seek bar once the user moves it.
     */
    private var selectedTx: Int = 8
    /**
     * Distance sent on save. onProgressChanged never lets it drop below 1.
     */
    private var selectedDisatance: Int = 1
    private var serialNo = ""
    private var deviceName = ""
    /**
     * Read from the lat_long_available extra. When true, populateData starts the screen in manual
     * mode.
     */
    private var isLatLongAvailable = false
    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    private val MY_PERMISSIONS_REQUEST_LOCATION = 42
    private var deviceId = ""
    /**
     * Records which radio is checked. It decides how Save is re-evaluated and where
     * prepareSubmitJson takes its coordinates from.
     */
    private var isCurrentLocationSelected = true
    @Inject
    lateinit var airBridgeVM: AirBridgeVM
    @Inject
    lateinit var dataManager: DataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so airBridgeVM and dataManager are set before any
        // later step uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.airbridge_im_configuration)
        NetgearUtils.statusBarColor(this, true)
        // Must run before getIntentData, since populateData writes to these views and fires the
        // text and radio listeners attached here.
        initViews()
        getIntentData()
        // Seek bar listeners are attached only after population, so the progress values set by
        // populateData do not reach onProgressChanged.
        assignClicks()
        // The subheading uses deviceName, so getIntentData has to have run first.
        manageHeaderView()
        observeData()
    }

    private fun assignClicks() {
        mSpanningLl.setOnClickListener(this)
        mSsidLl.setOnClickListener(this)
        mSaveBtn.setOnClickListener(this)
        mInfoIv.setOnClickListener(this)
        mDistanceInfoIv.setOnClickListener(this)
        mSeekBarTransmission.setOnSeekBarChangeListener(this)
        mSeekBarDistance.setOnSeekBarChangeListener(this)
        mLatLongInfoIv.setOnClickListener(this)
    }

    private fun manageHeaderView() {
        HeaderViewManager.getInstance()
                .initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener())
        HeaderViewManager.getInstance()
                .setHeading(true, getString(R.string.configuration))
        HeaderViewManager.getInstance()
                .setSubHeading(true, deviceName)
        HeaderViewManager.getInstance()
                .setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance()
                .setRightSideHeaderView(false, false, 0, "")
        HeaderViewManager.getInstance()
                .setProgressLoader(false, true)
    }

    /**
     * Only isEnabled differs between the two cases; the same filled background is applied either
     * way.
     */
    private fun enableDisableButton(isEnable: Boolean) {
        if (isEnable) {
            mSaveBtn.isEnabled = true
        } else {
            mSaveBtn.isEnabled = false
        }
        mSaveBtn.setBackgroundResource(R.drawable.blue_button_filled_background)
    }


    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (seekBar?.id) {
            R.id.mSeekBarTransmission -> {
                mTxValueTv.text = progress.toString()
                // selectedTx follows the seek bar in both directions, so the label and the
                // submitted value match.
                selectedTx = progress

            }
            // The label shows the raw progress, but the stored distance is floored at 1. Progress
            // 0 shows "0" and submits 1, while progress 4 shows and submits 4.
            R.id.mSeekBarDistance -> {
                mDistanceValueTv.text = progress.toString()
                selectedDisatance = if (progress > 1) {
                    progress
                } else {
                    1
                }
            }
        }
        // Each move re-evaluates Save. In manual mode the lat/long validity is checked as well.
        if (isCurrentLocationSelected) {
            enableDisableButton(hasConfigurationChanged())
        } else {
            validateInputFields()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onClick(clickedView: View?) {
        when (clickedView?.id) {
            R.id.mLlSpanningTree -> {
                openProtocolScreen()
            }
            R.id.mLlSsid -> {
                openSsidScreen()
            }
            R.id.mBtnSave -> {
                // The JSON is built at click time, so it reflects the current seek bars, radio
                // choice and fields.
                submitConfiguration(prepareSubmitJson())
            }
            R.id.mIvInfo -> {
                showTransmissionPowerDialog()
            }
            R.id.mIvDistanceInfo -> {
                showDistanceExtenderDialog()
            }
            R.id.ivLatLongInfo -> {
                showLearnMoreDialog()
            }
            else -> {
            }
        }
    }

    /**
     * When offline, nothing is sent and the no-internet popup is shown instead. The view model's
     * result arrives through abDeviceConfig or the navigator set in observeData.
     */
    private fun submitConfiguration(requestJson: JSONObject) {
        if (NetgearUtils.isOnline(this)) {
            showHideProgressDialog(getString(R.string.please_wait), 0)
            airBridgeVM.callAirBridgeDeviceConfiguration(requestJson, deviceId)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }


    private fun openSsidScreen() {
        val intent = Intent(this,
                InsightManagementSSID::class.java)
        intent.putExtra("airBridge", deviceInfo)
        intent.putExtra("serialNo", serialNo)
        intent.putExtra("deviceName", deviceName)
        intent.putExtra("device_id", deviceId)
        // Request code 2. onActivityResult does not check the code, so either child screen closes
        // this one by returning Success.
        startActivityForResult(intent, 2)
    }

    private fun openProtocolScreen() {
        val intent = Intent(this,
                ABSTPProtocol::class.java)
        intent.putExtra("airBridge", deviceInfo)
        intent.putExtra("serialNo", serialNo)
        intent.putExtra("device_id", deviceId)
        // Request code 1 for the spanning tree protocol screen.
        startActivityForResult(intent, 1)
    }

    private fun initViews() {
        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives asynchronously; onMapReady then starts the permission and location flow.
        mapFragment.getMapAsync(this)
        mLatitudeEt = findViewById(R.id.etLatitude)
        mLongitudeEt = findViewById(R.id.etLongitude)
        mLatLongInfoIv = findViewById(R.id.ivLatLongInfo)
        mManualLocationLl = findViewById(R.id.llManualLocation)
        mSaveBtn = findViewById(R.id.mBtnSave)
        mDistanceInfoIv = findViewById(R.id.mIvDistanceInfo)
        mInfoIv = findViewById(R.id.mIvInfo)
        mMapViewLl = findViewById(R.id.mLlMapView)
        mSpanningLl = findViewById(R.id.mLlSpanningTree)
        mSsidLl = findViewById(R.id.mLlSsid)
        mCurrentLocationRb = findViewById(R.id.mRadioCurrentLocation)
        mManualRb = findViewById(R.id.mRadioSelectManual)
        mSeekBarDistance = findViewById(R.id.mSeekBarDistance)
        mSeekBarTransmission = findViewById(R.id.mSeekBarTransmission)
        mDistanceValueTv = findViewById(R.id.mTvDistanceValue)
        mManagementSsidTv = findViewById(R.id.mTvManagementSsid)
        mManualTv = findViewById(R.id.mTvManual)
        mTxValueTv = findViewById(R.id.mTvTxValue)
        mErrorTv = findViewById(R.id.tvErrorLatLong)

        // The radios are kept exclusive by hand. Checking one unchecks the other, whose listener
        // then runs with isChecked false and does nothing. Current location enables Save at once,
        // with no change check.
        mCurrentLocationRb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mMapViewLl.visibility = View.VISIBLE
                mManualLocationLl.visibility = View.GONE
                mManualRb.isChecked = !isChecked
                isCurrentLocationSelected = true
                enableDisableButton(true)
            }
        }
        // Manual mode reveals the coordinate fields and runs validation, so Save depends on the
        // typed values.
        mManualRb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mMapViewLl.visibility = View.GONE
                mManualLocationLl.visibility = View.VISIBLE
                mCurrentLocationRb.isChecked = !isChecked
                isCurrentLocationSelected = false
                validateInputFields()
            }
        }
        // Placeholder labels until populateData writes the device values.
        mTxValueTv.text = "0"
        mDistanceValueTv.text = "0"
        // The watchers are attached here, so populateData setting the stored coordinates also runs
        // validation.
        mLatitudeEt.addTextChangedListener(textWatcher)
        mLongitudeEt.addTextChangedListener(textWatcher)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Any old error is hidden first; validateInputFields shows it again if either value
            // still fails.
            mErrorTv.visibility = View.GONE
            validateInputFields()
        }
    }

    /**
     * Returns true at the first difference found. Power and distance count only when the device
     * reported a non-zero value, and the typed coordinates are compared as strings. Example:
     * device power 12 and distance 3, user power 12 and distance 5, gives true at the distance
     * step. With no locationSettings, the comparison against null is true, so a change is always
     * reported.
     */
    private fun hasConfigurationChanged(): Boolean {
        var isChanged = false
        if (wirelessLan5Ghz?.curTxPower != null && wirelessLan5Ghz?.curTxPower != 0) {
            isChanged = selectedTx != wirelessLan5Ghz?.curTxPower
        }
        if (wirelessLan5Ghz?.distance != null && wirelessLan5Ghz?.distance != 0) {
            if (!isChanged) {
                isChanged = selectedDisatance != wirelessLan5Ghz?.distance
            }
        }
        if (!isChanged) {
            isChanged = mLatitudeEt.text.toString() != locationSettings?.latitude
        }
        if (!isChanged) {
            isChanged = mLongitudeEt.text.toString() != locationSettings?.longitude
        }
        return isChanged
    }

    /**
     * Both checks always run, so either one can set the error label. Save is enabled only when
     * both values pass and hasConfigurationChanged reports a change.
     */
    private fun validateInputFields() {
        var isLatLongValid = true
        if (!NetgearUtils.isLatitudeValidate(mLatitudeEt.text.toString())) {
            isLatLongValid = false
            mErrorTv.visibility = View.VISIBLE
            mErrorTv.text = getString(R.string.enter_valid_latitude)
        }
        if (!NetgearUtils.isLongitudeValidate(mLongitudeEt.text.toString())) {
            isLatLongValid = false
            mErrorTv.visibility = View.VISIBLE
            mErrorTv.text = getString(R.string.enter_valid_latitude)
        }
        enableDisableButton(isLatLongValid && hasConfigurationChanged())
    }

    private fun observeData() {
        // Lets the view model call onFailureAirBridge on this screen.
        airBridgeVM.setNavigator(this)
        airBridgeVM.abDeviceConfig.observe(this) { data -> handleResponseOfDeviceDetail(data) }
    }

    /**
     * Every response ends in the alert from onFailureAirBridge. A wifiRadio5G entry supplies its
     * message; otherwise the empty string selects the generic error text. OK on that alert closes
     * the screen.
     */
    private fun handleResponseOfDeviceDetail(data: AirBridgeDeviceConfigResponse.DetailsBean?) {
        if (data?.wifiRadio5G != null) {
            data.wifiRadio5G!!.let {
                onFailureAirBridge(it.message)
            }
        } else {
            onFailureAirBridge("")
        }
    }

    private fun createHeaderClickListener(): HeaderViewClickListener = object : HeaderViewClickListener {
        override fun onClickOfHeaderLeftView() {
            onBackPressed()
        }

        override fun onClickOfHeaderRightView() {
        }

    }

    private fun showLearnMoreDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.learn_more_dialog)
        dialog.setTitle(null)
        dialog.setCancelable(true)
        val answerTextView = dialog.findViewById<CustomTextView>(R.id.answerTextView)
        val imageViewCross = dialog.findViewById<ImageView>(R.id.imageViewCross)
        val lineBwTitleAndDesc = dialog.findViewById<View>(R.id.lineBwTitleAndDesc)
        val questionTextView = dialog.findViewById<CustomTextView>(R.id.questionTextView)
        questionTextView.visibility = View.VISIBLE
        questionTextView.text = getString(R.string.latitude_longitude)
        lineBwTitleAndDesc.visibility = View.VISIBLE
        answerTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        answerTextView.text = resources.getString(R.string.lat_long_info_message)
        imageViewCross.setOnClickListener { dismissDialog(dialog, it) }
        dialog.show()
    }

    override fun onFailureAirBridge(failureMessage: String) {
        // An empty message falls back to the generic error string. The positive button finishes
        // the activity, so the user leaves this screen whatever the message was.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", if (TextUtils.isEmpty(failureMessage)) getString(R.string.some_error_occurred) else failureMessage, getString(R.string.ok), object : ChoiceDialogClickListener{
            override fun onClickOfPositive() {
                finish()
            }

            override fun onClickOfNegative() {
            }

        }, false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen only when a child returns RESULT_OK with a true Success extra. A null
        // Intent or a missing extra leaves it open.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                if (data.getBooleanExtra("Success", false)) {
                    finish()
                }
            }
        }
    }


    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // Hides the map's toolbar and zoom buttons.
        mMap.uiSettings.isMapToolbarEnabled = false
        mMap.uiSettings.isZoomControlsEnabled = false
        // Without fine location permission, the request goes out and onRequestPermissionsResult
        // continues the flow. Otherwise the client is built and the my-location layer shown.
        if ((ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)) {
            requestPermission()
        } else {
            buildGoogleApiClient()
            mMap.isMyLocationEnabled = true
        }
    }

    override fun onConnected(bundle: Bundle?) {

        // Asks for updates every 1000 ms at balanced power. onLocationChanged removes them after
        // the first fix anyway.
        mLocationRequest = LocationRequest()
        mLocationRequest.interval = 1000

        mLocationRequest.fastestInterval = 1000
        mLocationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        // Updates start only with fine location granted. With only coarse granted, no fix arrives
        // and submission uses the typed fields.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            // Kept in a field so onLocationChanged and onDestroy can pass the same callback to
            // removeLocationUpdates.
            mLocationCallback = object : LocationCallback() {
                override fun onLocationResult(res: LocationResult) {
                    if (res.lastLocation != null) {
                        onLocationChanged(res.lastLocation!!)
                    }
                }
            }
            if (mFusedLocationClient != null) {
                mFusedLocationClient?.requestLocationUpdates(mLocationRequest,
                        mLocationCallback,
                        Looper.myLooper())
            }
        }
    }

    override fun onConnectionSuspended(cause: Int) {

    }

    override fun onLocationChanged(location: Location) {
        // The stored fix is what prepareSubmitJson sends in current-location mode.
        mLastLocation = location
        val latLng = LatLng(location.latitude, location.longitude)
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        // Centers on the fix and zooms to level 16.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(16f))
        //stop location updates

        if (mGoogleApiClient != null) {
            // Removing updates here means only the first fix is used; later movement does not
            // update mLastLocation.
            if (mFusedLocationClient != null) {
                mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
            }
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    override fun onDestroy() {
        // The callback exists only once onConnected ran with permission, so the isInitialized
        // check avoids touching an unset lateinit.
        if (::mLocationCallback.isInitialized) {
            mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        }
        mGoogleApiClient?.disconnect()
        super.onDestroy()
    }

    @Synchronized
    private fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()
        mGoogleApiClient?.connect()
    }

    private fun requestPermission() {
        // Asks for coarse and fine together under request code 42.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), MY_PERMISSIONS_REQUEST_LOCATION)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_LOCATION -> {
                // Only the first result, for coarse location, is checked before building the
                // client. The my-location layer is then enabled if either permission is held.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    buildGoogleApiClient()
                    if (ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return
                    } else {
                        mMap.isMyLocationEnabled = true
                    }
                }
            }
        }
    }


    /**
     * Each extra is read only if present. For the string extras, a null value becomes the text
     * "null" through toString.
     */
    private fun getIntentData() {
        if (intent.hasExtra("airBridge")) {
            val airBridgeExtra = intent.getSerializableExtra("airBridge")
            // A serializable extra of any other type leaves deviceInfo null, so populateData is
            // skipped.
            deviceInfo = if (airBridgeExtra is AirBridgeDeviceInfoResponse.DetailsBean) {
                airBridgeExtra
            } else {
                null
            }
        }
        if (intent.hasExtra("serialNo")) {
            serialNo = intent.getStringExtra("serialNo").toString()
        }
        if (intent.hasExtra("deviceName")) {
            deviceName = intent.getStringExtra("deviceName").toString()
        }
        if (intent.hasExtra("device_id")) {
            deviceId = intent.getStringExtra("device_id").toString()
        }
        if (intent.hasExtra("lat_long_available")) {
            isLatLongAvailable = intent.getBooleanExtra("lat_long_available", false)
        }
        // Without device details, the radios stay unchecked and all fields keep their initial
        // values.
        if (deviceInfo != null) {
            populateData()
        }
    }

    /**
     * Device snapshot from the Intent. wirelessLan5Ghz and locationSettings hold its parts as the
     * baseline for hasConfigurationChanged.
     */
    private var deviceInfo: AirBridgeDeviceInfoResponse.DetailsBean? = null
    private var wirelessLan5Ghz: AirBridgeDeviceInfoResponse.DetailsBean.WirelessLan5GhzBean? = null
    private var locationSettings: AirBridgeDeviceInfoResponse.DetailsBean.LocationSettingsBean? = null
    private fun populateData() {
        deviceInfo?.wirelessLan5Ghz?.let {
            this.wirelessLan5Ghz = it

            // Green mode "1" shows the auto label and locks the power seek bar.
            // showTransmissionPowerDialog uses that locked state to pick its text.
            if (it.greenMode != null && it.greenMode.isNotEmpty()) {
                if ("1" == it.greenMode) {
                    mManualTv.text = getString(R.string.auto)
                    mSeekBarTransmission.isEnabled = false
                }
            }
            // Power values of 8 or less are not applied to the seek bar. For example, a device
            // reporting 5 shows "8", and 8 is submitted unless the user moves the bar.
            if (it.curTxPower > 8) {
                mSeekBarTransmission.progress = it.curTxPower
                mTxValueTv.text = it.curTxPower.toString()
                selectedTx = it.curTxPower

            } else {
                mTxValueTv.text = selectedTx.toString()
            }
            // A distance of 0 or less keeps the default selectedDisatance of 1, while the label
            // still shows "0".
            if (it.distance > 0) {
                mSeekBarDistance.progress = it.distance
                mDistanceValueTv.text = it.distance.toString()
                selectedDisatance = it.distance
            }
        }
        deviceInfo?.locationSettings?.let {
            this.locationSettings = it
            // Setting the text fires the watcher, which validates the loaded coordinates.
            if (it.latitude != null && it.latitude.isNotEmpty()) {
                mLatitudeEt.text = Editable.Factory.getInstance().newEditable(it.latitude)
            }
            if (it.longitude != null && it.longitude.isNotEmpty()) {
                mLongitudeEt.text = Editable.Factory.getInstance().newEditable(it.longitude)
            }
        }
        deviceInfo?.mgmtSsidInfo?.let {
            if ("1" == it.enabled) {
                mManagementSsidTv.text = getString(R.string.on)
            }
        }
        // Checking a radio runs its listener, so manual mode validates and current-location mode
        // enables Save.
        if (isLatLongAvailable) {
            mManualRb.isChecked = true
        } else {
            mCurrentLocationRb.isChecked = true
        }
        // Runs last and leaves Save enabled whatever the radio listener decided.
        enableDisableButton(true)


    }

    /**
     * Builds three nested objects: device name, location settings and the 5 GHz radio power and
     * distance, each tagged with a fixed type code.
     */
    private fun prepareSubmitJson(): JSONObject {
        val requestJson = JSONObject()
        try {

            val deviceName = JSONObject()
            deviceName.put("type", 1001)
            deviceName.put("name", this.deviceName)

            val locationObject = JSONObject()

            // Fix coordinates are used only in current-location mode with a fix present. Otherwise
            // the typed text is sent, including when current location is selected but no fix has
            // arrived.
            if (isCurrentLocationSelected && mLastLocation != null) {
                locationObject.put("latitude", mLastLocation?.latitude.toString())
                locationObject.put("longitude", mLastLocation?.longitude.toString())
            } else {
                locationObject.put("latitude", mLatitudeEt.text.toString())
                locationObject.put("longitude", mLongitudeEt.text.toString())
            }

            val devicePlacementJson = JSONObject()
            devicePlacementJson.put("type", 10002)
            devicePlacementJson.put("txPower", selectedTx)
            devicePlacementJson.put("distance", selectedDisatance)


            requestJson.put("deviceName", deviceName)
            requestJson.put("locationSettings", locationObject)
            requestJson.put("wifiRadio5G", devicePlacementJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return requestJson
    }

    private fun showDistanceExtenderDialog() {
        // Null listener: the dialog only shows the distance explanation.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, getString(R.string.distance), getString(R.string.set_the_distance_between_the_airBridge_master_and_satellite_info), getString(R.string.ok), null, true)
    }

    private fun showTransmissionPowerDialog() {
        // The message depends on whether populateData locked the power seek bar for green mode.
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, getString(R.string.transmission_power), if (mSeekBarTransmission.isEnabled) getString(R.string.transmission_power_ser_to_manual) else getString(R.string.transmission_power_set_to_auto), getString(R.string.ok), null, true)
    }

    /**
     * Only dismisses; the clicked view is not used.
     */
    private fun dismissDialog(dialog: Dialog, it: View) {
        dialog.dismiss()
    }


}
