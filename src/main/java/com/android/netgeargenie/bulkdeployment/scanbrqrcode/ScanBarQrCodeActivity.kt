/*
 * Runs a continuous camera scan for device bar codes and QR codes and routes each result by the
 * mode the caller set in the intent extras. The four modes are: hand a serial back to the
 * RegisterMyDevice caller, collect devices into a bulk list, join a standalone airbridge's Wi-Fi,
 * or add one device through the server APIs. A decode goes through barcodeCallback, then
 * handleScanResult or handleQrCode, then duplicate and account checks, the Wi-Fi join, or the
 * device-type call; the view model observers then lead on to handleDeviceType, onActivityResult,
 * proceedAfterScan and the add-device listeners. The scan state (serialNumber, macAddress,
 * deviceType, scannedProduct, qrProcessing) is shared across these steps, and resetScanner clears
 * the per-scan parts and resumes the camera. Every dialog's buttons end in resetScanner, so
 * scanning stays paused until the user dismisses it.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.ConnectToSSID
import com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan.AirbridgeUpnpList
import com.android.netgeargenie.br.health.BrHealthVM
import com.android.netgeargenie.br.health.HandleDeviceListFalseFailureCase
import com.android.netgeargenie.bulkdeployment.scanneddevicelist.ScannedDeviceList
import com.android.netgeargenie.control.DeviceModelControl
import com.android.netgeargenie.control.ManageNetworkLocation
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.ihelper.APIKeyHelper
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.models.DiscoveredDeviceModel
import com.android.netgeargenie.models.ProductInformationModel
import com.android.netgeargenie.samrtproswitches.ManageWithInsightApiModel
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.NetgearUtils.checkPermission
import com.android.netgeargenie.utils.NetgearUtils.convertStringToInt
import com.android.netgeargenie.utils.NetgearUtils.getFormattedMacAddress
import com.android.netgeargenie.utils.NetgearUtils.hideExtraProgressDialog
import com.android.netgeargenie.utils.NetgearUtils.hideProgressDialog
import com.android.netgeargenie.utils.NetgearUtils.isOnline
import com.android.netgeargenie.utils.NetgearUtils.isSmartProDevice
import com.android.netgeargenie.utils.NetgearUtils.isWifiConnected
import com.android.netgeargenie.utils.NetgearUtils.requestMultiplePermission
import com.android.netgeargenie.utils.NetgearUtils.requestPermission
import com.android.netgeargenie.utils.NetgearUtils.showErrorLog
import com.android.netgeargenie.utils.NetgearUtils.showLog
import com.android.netgeargenie.utils.NetgearUtils.showProgressDialog
import com.android.netgeargenie.utils.NetgearUtils.statusBarColor
import com.android.netgeargenie.utils.NetgearUtils.validateSerialNumber
import com.android.netgeargenie.utils.ParsingUtils
import com.android.netgeargenie.utils.SaveGlobalInformation
import com.android.netgeargenie.utils.WifiConnectionListener
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.NameYourDevice
import com.android.netgeargenie.view.RegisterMyDevice
import com.android.netgeargenie.view.SetupCompleteWithRegisteredDeviceList
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.webservicesjsonrequest.AddDeviceJSONAPIHandler
import com.android.netgeargenie.webservicesjsonrequest.AddDeviceManuallyJSONAPIHandler
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener
import com.android.netgeargenie.wifi.airbridge.SelectAirBridgeGroup
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM
import com.android.netgeargenie.wifi.instantmesh.MeshInfoResponse
import com.android.netgeargenie.wifi.instantmesh.MeshNavigator
import com.android.netgeargenie.wifi.instantmesh.MeshNetworkResponse
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONObject

/**
 * Implements the navigator interfaces so the injected view models can call back into this screen,
 * and View.OnClickListener for the cancel, help and next views. Several flows leave through
 * startActivityForResult and resume in onActivityResult.
 */
class ScanBarQrCodeActivity : BaseActivity(),
    MeshNavigator, AddDeviceErrorMessagesNavigator, View.OnClickListener, HandleDeviceListFalseFailureCase {

    /**
     * Filled by the getDiviceInfo observer and later given the MAC in onActivityResult and
     * onSerialValidated. It is the single device handed to startAirBridgeGroup after a prefix
     * check.
     */
    val mDeviceModel: DiscoveredDeviceModel = DiscoveredDeviceModel()
    /**
     * Only appended to in this class, by processSingleDevice, so it keeps earlier devices for the
     * life of the activity. The whole list is passed to the insight call and to NameYourDevice.
     */
    private val discoveredDevices = ArrayList<DiscoveredDeviceModel>()
    /**
     * Set from a scanned bar code or a parsed QR code, then read by the duplicate checks, the
     * device-type and prefix calls, and the manual add.
     */
    private var serialNumber: String = ""
    /**
     * A bar code scan empties it. A QR code or the NoMacDetected result fills it. An empty value
     * while the MAC-supported key is 1 sends the user to NoMacDetected.
     */
    private var macAddress: String = ""
    private val logTag = ScanBarQrCodeActivity::class.java.simpleName
    /**
     * Parsed from string extras with convertStringToInt and forwarded to ScannedDeviceList;
     * otherwise unused here.
     */
    private var availableCredits = 0
    /**
     * Upper bound for bulk scans. If the extra is absent it stays 0, so the first bulk scan
     * already fails scannedCount < maxDeviceLimit and shows the limit dialog.
     */
    private var maxDeviceLimit = 0
    /**
     * Incremented for each bulk scan that passes the account check, and reset to the list size
     * when ScannedDeviceList returns an edited list.
     */
    private var scannedCount = 0
    /**
     * Only the value "RegisterMyDevice" changes behaviour: the scan then returns the serial to the
     * caller instead of adding a device.
     */
    private var fromScreen = ""
    private var deviceType = ""
    /**
     * Replaced on every QR parse and by resetScanner, so it only describes the scan in progress;
     * its reference is what the bulk list stores.
     */
    private var scannedProduct = ProductInformationModel()
    /**
     * Snapshot of scannedProduct taken when the network check returns RESULT_OK. proceedAfterScan
     * reads the model number from it.
     */
    private var modelInfo = ProductInformationModel()
    /**
     * Set from the view model's name-length key and forwarded to ScannedDeviceList and
     * NameYourDevice.
     */
    private var deviceNameLenSupported = false
    var wifiManager: WifiManager? = null

    @Inject
    internal lateinit var dataManager: DataManager
    /**
     * Created in initViews, so the non-null assertions used after onCreate hold. The list returned
     * by ScannedDeviceList replaces it.
     */
    private var bulkDeviceAdditionList: ArrayList<ProductInformationModel>? = null

    @Inject
    internal lateinit var addDevicesVM: AddDevicesVM

    @Inject
    internal lateinit var brHealthVM: BrHealthVM

    // Delay before the overlay automatically resets (in milliseconds)
    private val resetDelayMillis = 2000L

    private lateinit var barcodeScanner: DecoratedBarcodeView
    private lateinit var cancelScanLayout: RelativeLayout
    private lateinit var headerLayout: RelativeLayout
    private lateinit var loaderLayout: FrameLayout
    private lateinit var nextButton: CustomButton
    private lateinit var deviceScannedLayout: RelativeLayout
    private lateinit var deviceScannedText: CustomTextView
    private lateinit var successMessageText: CustomTextView
    private lateinit var mainFrame: RelativeLayout
    private lateinit var successLayout: RelativeLayout
    private lateinit var pointCameraText: CustomTextView
    private lateinit var qrHelpLayout: RelativeLayout
    private lateinit var qrScanStatusText: CustomTextView
    /**
     * Guards handleQrCode: once a QR code is accepted, further QR decodes are ignored until
     * resetScanner sets it back to false. Bar codes do not check it.
     */
    private var qrProcessing = false
    private lateinit var deviceModelControl: DeviceModelControl
    /**
     * True only when the caller passed isBulkAddition; scans are then collected instead of added
     * one by one.
     */
    private var bulkAddition: Boolean = false
    /**
     * Request code for ScannedDeviceList; onActivityResult matches it to take the edited list
     * back.
     */
    private var bulkListRequestCode = 200
    /**
     * True after a bar code scan and false after a QR scan. proceedAfterScan uses it to pick the
     * manual add, because a bar code carries no type or name.
     */
    private var serialEntered = false
    /**
     * Filled by the view model observer and checked in handleDeviceType. The scan paths read
     * dataManager.macSupportedKey instead.
     */
    private var macSupportedKey: Int = 0
    /**
     * Makes checkDeviceAndProceed fetch the account device list at most once per activity
     * instance; later checks use the parsed local data.
     */
    private var deviceListRequested: Boolean = false
    /**
     * Set on every bar code scan and on QR scans whose parsed name is non-null.
     * showAddErrorOrContinue puts it into the messages.
     */
    private lateinit var deviceName: String
    private lateinit var networkLocation: ManageNetworkLocation
    /**
     * Filled from checkDeviceExistence: index 0 gives sameLocation and index 1 gives sameAccount.
     * They only choose which error text showAddErrorOrContinue shows.
     */
    private var sameLocation: Boolean = false
    private var sameAccount: Boolean = false
    /**
     * Set to this in initViews, so calls that take a nullable activity get a value after onCreate.
     */
    private var activity: Activity? = null
    /**
     * True when the caller opened this screen for a standalone airbridge; QR results then go to
     * the Wi-Fi join instead of the server add.
     */
    private var standaloneAirbridge: Boolean = false
    /**
     * When empty, a supported airbridge serial opens the group picker; when set, the device is
     * added straight into that group by the manual add.
     */
    private var airbridgeGroupId: String = ""
    private var groupName = ""

    // Below keys are only for standalone airbridges
    private var ssid = ""
    /**
     * Password taken from the QR code and used as the pre-shared key when joining the airbridge
     * network.
     */
    private var ssidKey = ""
    /**
     * Latest Wi-Fi scan list stored by scanResultsReceiver; null until the first broadcast
     * arrives.
     */
    private var scanResults: List<ScanResult>? = null
    /**
     * Set when the user is sent to the system Wi-Fi settings, so onResume knows to listen for the
     * connection. Cleared on back press, on a programmatic connect and when a connection is
     * reported.
     */
    private var waitingForWifiSettings = false
    /**
     * Makes the authentication-failure dialog appear only once per activity instance; nothing here
     * sets it back to false.
     */
    var authErrorShown = false

    // Key for getting airbridge device mode
    private var airbridgeDeviceMode: String = "0"

    @Inject
    internal lateinit var instantMeshVM: InstantMeshVM
    /**
     * Becomes true when the view model reports device info. After the network check,
     * onActivityResult then runs the prefix check instead of proceedAfterScan.
     */
    private var airBridgeDevice: Boolean = false

    /**
     * Holds the pending 30-second Wi-Fi timeout; stopTimer disposes it and sets it to null.
     */
    private var timerDisposables: CompositeDisposable? = null

    /**
     * Receives every decode while continuous decoding runs. Each branch that pauses the scanner
     * stops further results until resetScanner resumes it.
     */
    private val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult?) {
            result?.let {
                val format: BarcodeFormat = it.barcodeFormat
                val scannedText: String = it.text.trim()
                showLog(logTag, " Result Data : $scannedText")
                qrScanStatusText.text = getString(R.string.code_found_please_wait)
                // A code that is empty after trimming is ignored, although the status text has
                // already changed.
                if (!TextUtils.isEmpty(scannedText)) {
                    // Callers from RegisterMyDevice only want a serial. A purely alphanumeric text
                    // such as "ABC123" is returned as the "Serial no" extra with RESULT_OK.
                    // "ABC-123" fails the regex and shows the incorrect bar code dialog.
                    if (fromScreen == "RegisterMyDevice") {
                        // If the result is serial number
                        if ((scannedText.isNotEmpty()) && Regex("[A-Za-z0-9]+").matches(scannedText)) {
                            val intent = Intent()
                            intent.putExtra("Serial no", scannedText.trim())
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else {
                            barcodeScanner.pause()
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                                activity,
                                getString(R.string.incorrect_bar_code),
                                getString(R.string.the_bar_on_the_product_label_for_other_netgear_devices),
                                getString(R.string.start_over),
                                object : ChoiceDialogClickListener {
                                    override fun onClickOfNegative() {
                                        resetScanner()
                                    }

                                    override fun onClickOfPositive() {
                                        resetScanner()
                                    }
                                }, true
                            )
                        }
                    } else {
                        // The format passes as the enum constant's name, so a QR code arrives as
                        // "QR_CODE".
                        handleScanResult(scannedText, format.toString())
                    }
                }
            }
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        }
    }

    /**
     * Only "QR_CODE" goes to the QR parser. Any other symbology is treated as a printed serial and
     * must pass validateSerialNumber, otherwise the incorrect bar code dialog shows.
     */
    private fun handleScanResult(scannedCode: String, format: String) {
        if (format == "QR_CODE") {
            handleQrCode(scannedCode)
        } else {
            //If Bar Code is Scanned
            if (validateSerialNumber(scannedCode)) {
                barcodeScanner.pause()
                serialEntered = true
                serialNumber = scannedCode.trim()
                // A bar code carries only the serial, so MAC, type and model are blanked and the
                // serial also serves as the device name.
                macAddress = ""
                deviceName = serialNumber
                scannedProduct.strSerialNumber = serialNumber
                scannedProduct.strDeviceName = deviceName
                scannedProduct.deviceType = ""
                scannedProduct.deviceModel = ""
                scannedProduct.strMacAddress = macAddress
                scannedProduct.locationId = dataManager.networkID
                scannedProduct.locationName = dataManager.currentSelectedNetwork
                if (bulkAddition) {
                    // In bulk mode, a required MAC that is missing opens NoMacDetected;
                    // onActivityResult resumes with the duplicate check once the MAC comes back. A
                    // bar code always empties macAddress, so with key 1 every bulk bar code goes
                    // through that screen.
                    if ((1 == dataManager.macSupportedKey) && (macAddress.isEmpty())) {
                        val intent = Intent(activity, NoMacDetected::class.java)
                        activity?.startActivityForResult(intent, APIKeyHelper.CHECK_MAC_ADDRESS_REQUEST_CODE)
                    } else onDuplicateCheck(
                        addDevicesVM.checkDeviceAlreadyScanned(serialNumber, bulkDeviceAdditionList!!)
                    )
                } else if (standaloneAirbridge) {
                    validateAirbridgeQr()
                } else {
                    callDeviceTypeApi(serialNumber)
                }
            } else {
                barcodeScanner.pause()
                showErrorDialog(
                    getString(R.string.incorrect_bar_code),
                    getString(R.string.the_bar_on_the_product_label),
                    getString(R.string.start_over)
                )
            }
        }
    }

    /**
     * The flag is set before any work, so a second QR decode that arrives while this one is
     * pending does nothing until resetScanner clears it.
     */
    private fun handleQrCode(qrData: String) {
        if (!qrProcessing) {
            qrProcessing = true
            serialEntered = false
            barcodeScanner.pause()
            // A null result means the text did not parse as a product QR code and leads to the
            // incorrect QR code dialog.
            scannedProduct = addDevicesVM.parsingQRCodeData(qrData)
            // If the QR code is valid, process the result
            if (scannedProduct != null) {
                // Each field is copied only when the parse gave a value, so a field missing from
                // this code keeps the value from an earlier scan in this activity.
                if ((scannedProduct.deviceType) != null) {
                    deviceType = scannedProduct.deviceType
                }
                if ((scannedProduct.strSerialNumber) != null) {
                    serialNumber = scannedProduct.strSerialNumber
                }
                if ((scannedProduct.strDeviceName) != null) {
                    deviceName = scannedProduct.strDeviceName
                }
                if ((scannedProduct.strMacAddress) != null) {
                    macAddress = scannedProduct.strMacAddress
                }
                // The scanned device is tagged with the network currently selected in dataManager.
                scannedProduct.locationId = dataManager.networkID
                scannedProduct.locationName = dataManager.currentSelectedNetwork
                // The SSID and key are only used later by the standalone airbridge Wi-Fi join.
                if (scannedProduct.getSSIDName() != null) {
                    ssid = scannedProduct.getSSIDName()
                }
                if (scannedProduct.ssidKey != null) {
                    ssidKey = scannedProduct.ssidKey
                }
                // Same three-way routing as the bar code path: bulk collection, airbridge Wi-Fi
                // join, or the single-device type lookup.
                if (bulkAddition) {
                    if ((1 == dataManager.macSupportedKey) && macAddress.isEmpty()) {
                        val intent = Intent(activity, NoMacDetected::class.java)
                        activity?.startActivityForResult(intent, APIKeyHelper.CHECK_MAC_ADDRESS_REQUEST_CODE)
                    } else onDuplicateCheck(
                        addDevicesVM.checkDeviceAlreadyScanned(serialNumber, bulkDeviceAdditionList!!)
                    )
                } else if (standaloneAirbridge) {
                    validateAirbridgeQr()
                } else {
                    callDeviceTypeApi(serialNumber)
                }
            } else {
                // Incorrect QR Code
                showErrorDialog(
                    getString(R.string.incorrect_qr_code),
                    getString(R.string.the_qr_on_the_product_label),
                    getString(R.string.start_over)
                )
            }
        }
    }

    /**
     * Accepts the code only when it has a serial and a model that contains "WBC502". A missing
     * field and a wrong model both show the same not-an-airbridge dialog.
     */
    private fun validateAirbridgeQr() {
        if (scannedProduct.strSerialNumber != null && scannedProduct.deviceModel != null) {
            val deviceModel = scannedProduct.deviceModel
            if (deviceModel.contains("WBC502")) {
                // Check SSID is in range or not
                ensureWifiConnection()
            } else {
                showErrorDialog(
                    getString(R.string.incorrect_qr_code),
                    getString(R.string.not_airbridge_ap),
                    getString(R.string.start_over)
                )
            }
        } else {
            showErrorDialog(
                getString(R.string.incorrect_qr_code),
                getString(R.string.not_airbridge_ap),
                getString(R.string.start_over)
            )
        }
    }

    /**
     * If checkPermission reports true for any one of the three Wi-Fi or location permissions, the
     * user is asked to join the network manually. Only when all three report false does the app
     * connect by itself.
     */
    private fun ensureWifiConnection() {
        if (checkPermission(this, Manifest.permission.ACCESS_WIFI_STATE) ||
            checkPermission(
                this,
                Manifest.permission.CHANGE_WIFI_STATE
            ) || checkPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            promptWifiSettings()
        } else {
            connectToWifiNetwork()
        }
    }

    /**
     * The message is formatted with the scanned SSID. "Go to settings" sets waitingForWifiSettings
     * before leaving, so onResume registers a connection listener. "Already connected" opens the
     * device list at once without the default-password flag.
     */
    private fun promptWifiSettings() {
        val message = String.format(resources.getString(R.string.go_to_wifi_settings), ssid)
        CustomDialogUtils.customChoiceDialog(
            this,
            "",
            message,
            resources.getString(R.string.go_to_wifi_settings_btn_text),
            resources.getString(R.string.already_connected),
            object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    waitingForWifiSettings = true
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }

                override fun onClickOfNegative() {
                    openAirbridgeUpnpList(false)
                }
            }
        )
    }

    /**
     * Keeps the newest scan list for isSsidInRange. It is registered in startWifiScan each time a
     * connect attempt starts.
     */
    private val scanResultsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            scanResults = wifiManager!!.scanResults
        }
    }

    /**
     * WifiInfo reports the SSID in double quotes, so they are stripped before comparing; for
     * example "\"Net\"" becomes Net. If the phone is already on the airbridge SSID it goes
     * straight to the UPnP list. Otherwise Wi-Fi is switched on, and after 5 seconds a fresh
     * 30-second timeout starts, a scan starts and the connect is attempted.
     */
    private fun connectToWifiNetwork() {
        waitingForWifiSettings = false
        val message = activity?.resources?.getString(R.string.connecting_to_ssid)
        showProgressDialog(activity, message, false)
        wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager!!.connectionInfo
        var currSsid = wifiInfo.ssid
        if (currSsid.contains("\"")) {
            currSsid = currSsid.replace("\"", "")
        }
        if (currSsid != ssid) {
            if (!wifiManager!!.isWifiEnabled) {
                wifiManager!!.isWifiEnabled = true
            }
            Handler().postDelayed({
                stopTimer()
                startTimeout()
                startWifiScan()
                connectToSsid(ssid, ssidKey)
            }, 5000)
        } else {
            hideProgressDialog()
            openAirbridgeUpnpList(false)
        }
    }

    /**
     * Registers the receiver before calling startScan so the results broadcast for this scan is
     * not missed.
     */
    private fun startWifiScan() {
        wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        registerReceiver(scanResultsReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        wifiManager!!.startScan()
    }

    /**
     * Hands the SSID and key to the discovery screen. ssidDefaultPassword is true only when the
     * connection listener confirmed the phone joined the expected SSID.
     */
    private fun openAirbridgeUpnpList(ssidDefaultPassword: Boolean) {
        hideProgressDialog()
        val intent = Intent(activity, AirbridgeUpnpList::class.java)
        intent.putExtra("ssid_default_password", ssidDefaultPassword)
        intent.putExtra("standalone_ssid", ssid)
        intent.putExtra("STANDALONE_KEY", ssidKey)
        startActivity(intent)
    }

    /**
     * Used when the phone is on a network other than the airbridge SSID; ab_check_reachable is set
     * for that screen.
     */
    fun openConnectToSsid() {
        hideProgressDialog()
        val intent = Intent(activity, ConnectToSSID::class.java)
        intent.putExtra("standalone_ssid", ssid).putExtra("ab_check_reachable", true)
        startActivity(intent)
    }

    // Request different permissions
    private fun requestWifiPermissions() {
        //Check permission for wifi
        if (checkPermission(this, Manifest.permission.ACCESS_WIFI_STATE) || checkPermission(
                this,
                Manifest.permission.CHANGE_WIFI_STATE
            ) || checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            // Request multiple permissions
            requestMultiplePermission(
                (this as Activity),
                arrayOf(
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                101
            )
        }
    }

    /**
     * Builds a WPA-PSK configuration with the SSID and password in double quotes, as
     * WifiConfiguration requires. It then disconnects, enables that network while disabling
     * others, and reconnects. The listener registered at the end requires the joined SSID to match
     * ssidName.
     */
    private fun connectToSsid(ssidData: String, ssidKey: String) {
        if (isSsidInRange()) {
            showLog(logTag, "ssidData: $ssidData")
            // Configure the WiFi network
            val ssidName = ssidData
            val password = ssidKey
            val wifiConfiguration = WifiConfiguration()
            wifiConfiguration.SSID = "\"$ssidName\""
            wifiConfiguration.status = WifiConfiguration.Status.ENABLED
            wifiConfiguration.preSharedKey = "\"$password\""

            // Add and enable the network
            // Identify the network id: the one added, else a saved network of the same quoted
            // SSID. If id is -1 then SSID is not in range
            var networkid = wifiManager!!.addNetwork(wifiConfiguration)
            for (wifiConfig in wifiManager!!.configuredNetworks) {
                if (networkid != -1) break
                // Both sides carry the added quotes, so the match is made against quoted SSIDs of
                // saved networks.
                if (wifiConfig.SSID == wifiConfiguration.SSID) {
                    showLog(logTag, "networkId : " + wifiConfig.networkId)
                    networkid = wifiConfig.networkId
                    break
                }
            }
            if (networkid == -1) showLog(logTag, "$ssidName : SSID not in range")
            wifiManager!!.disconnect()
            wifiManager!!.enableNetwork(networkid, true)
            wifiManager!!.reconnect()

            registerWifiStateReceiver(this, createWifiListener(ssidName, true))
        } else {
            // Out of range: the timeout is cancelled and the user is told the device may be off;
            // the dialog's buttons restart scanning.
            hideProgressDialog()
            stopTimer()
            showLog("", "$ssid : is not in range. Show popup")
            showPowerOnDialog()
        }
    }

    /**
     * With no scan broadcast received yet, scanResults is null and the SSID counts as in range, so
     * the connect is still tried. Otherwise it needs an exact SSID match, so scan results {"Home",
     * "AB-1"} with ssid "AB-1" give true.
     */
    private fun isSsidInRange(): Boolean {
        val scanResults = scanResults ?: return true
        val isSsidInRange = scanResults.any { scanResult ->
            scanResult.SSID == ssid
        }
        if (isSsidInRange) showLog("", "$ssid : is in range")
        else showLog("", "$ssid : is not in range")
        return isSsidInRange
    }

    /**
     * Shared by the out-of-range case and the timeout expiry; either button resumes scanning.
     */
    private fun showPowerOnDialog() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            this,
            "",
            getString(R.string.manangement_ssid_device_may_not_powered_on),
            getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                    resetScanner()
                }

                override fun onClickOfPositive() {
                    resetScanner()
                }
            }, true
        )
    }

    /**
     * Cancel just finishes. Next opens ScannedDeviceList with the collected list, and the edited
     * list comes back in onActivityResult under bulkListRequestCode. Help pauses the camera behind
     * a dialog whose buttons resume it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancelScan -> {
                finish()
            }

            R.id.mBtnNext -> {
                val intent = Intent(activity, ScannedDeviceList::class.java)
                intent.putExtra("scannedDeviceList", bulkDeviceAdditionList)
                intent.putExtra("availableCredits", availableCredits)
                intent.putExtra("deviceNameLenSup", deviceNameLenSupported)
                startActivityForResult(intent, bulkListRequestCode)
            }

            R.id.qr_help -> {
                barcodeScanner.pause()
                CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    activity,
                    getString(R.string.scan_code_help),
                    getString(R.string.scan_code_help_txt),
                    getString(R.string.start_over),
                    object : ChoiceDialogClickListener {
                        override fun onClickOfNegative() {
                            resetScanner()
                        }

                        override fun onClickOfPositive() {
                            resetScanner()
                        }
                    }, true
                )
            }

            else -> {
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_scanner)
        initViews()
        getIntentData()
        assignClicks()
        startScanning()
        showLoader()
        observeViewModel()
    }

    /**
     * The thread policy with every check permitted stops StrictMode from flagging disk or network
     * calls made later on the main thread.
     */
    private fun initViews() {
        val policy: StrictMode.ThreadPolicy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        activity = this
        barcodeScanner = findViewById(R.id.barcode_scanner)
        cancelScanLayout = findViewById(R.id.cancelScan)
        headerLayout = findViewById(R.id.header_layout)
        loaderLayout = findViewById(R.id.loader_layout)
        nextButton = findViewById(R.id.mBtnNext)
        deviceScannedLayout = findViewById(R.id.mDeviceScanned)
        deviceScannedText = findViewById(R.id.mTvDeviceScanned)
        successMessageText = findViewById(R.id.mTvSuccessScannedMessage)
        mainFrame = findViewById(R.id.main_frame)
        successLayout = findViewById(R.id.onSuccess)
        pointCameraText = findViewById(R.id.point_camera)
        qrHelpLayout = findViewById(R.id.qr_help)
        qrScanStatusText = findViewById(R.id.qr_scan_status)
        bulkDeviceAdditionList = ArrayList()
        statusBarColor(activity, true)
        // Setting the navigators here routes the view models' results into this activity's
        // navigator methods.
        instantMeshVM.navigator = this
        addDevicesVM.navigator = this
        brHealthVM.navigator = this // Handle the errors occurring at account level device list api
        deviceModelControl = DeviceModelControl()
        networkLocation = ManageNetworkLocation()
        pointCameraText.text = getString(R.string.point_camera_at_qr_bar_code)
    }

    private fun assignClicks() {
        cancelScanLayout.setOnClickListener(this)
        qrHelpLayout.setOnClickListener(this)
        nextButton.setOnClickListener(this)
    }

    /**
     * Each extra is read only when present, so absent ones keep their field defaults. A string
     * extra that is present but null becomes the text "null" through toString().
     */
    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getStringExtra("fromScreen").toString()
            }
            if (intent.hasExtra("isBulkAddition")) {
                bulkAddition = intent.getBooleanExtra("isBulkAddition", false)
            }
            if (intent.hasExtra("availableCredits")) {
                availableCredits = convertStringToInt(intent.getStringExtra("availableCredits"))
            }
            if (intent.hasExtra("maxDeviceLimit")) {
                maxDeviceLimit = convertStringToInt(intent.getStringExtra("maxDeviceLimit"))
            }
            if (intent.hasExtra("is_standalone_airbridge_ap")) {
                standaloneAirbridge = intent.getBooleanExtra("is_standalone_airbridge_ap", false)
            }
            if (intent.hasExtra("abGroupId")) {
                airbridgeGroupId = intent.getStringExtra("abGroupId").toString()
            }
            if (intent.hasExtra("grpName")) {
                groupName = intent.getStringExtra("grpName").toString()
            }
            if (intent.hasExtra("abDeviceMode")) {
                airbridgeDeviceMode = intent.getStringExtra("abDeviceMode").toString()
            }
        }
    }

    /**
     * resetScanner resumes the camera and refreshes the scanned count each time the screen
     * returns. After a trip to Wi-Fi settings, the listener is registered without an SSID match,
     * so any named connection opens the UPnP list.
     */
    override fun onResume() {
        super.onResume()
        resetScanner()
        hideProgressDialog()
        hideExtraProgressDialog()
        if (standaloneAirbridge && waitingForWifiSettings) {
            registerWifiStateReceiver(this, createWifiListener("", false))
        }
    }

    /**
     * Pausing the camera stops decodes while hidden. In standalone mode the Wi-Fi timeout,
     * progress dialog and connection listener are also torn down.
     */
    override fun onPause() {
        super.onPause()
        showLog(logTag, "onPause is called")
        barcodeScanner.pause()
        if (standaloneAirbridge) {
            stopTimer()
            hideProgressDialog()
            unRegisterWifiStateReceiver(this)
        }
    }

    /**
     * Clears the flag after super so a later onResume does not start listening for a Wi-Fi
     * connection.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        waitingForWifiSettings = false
    }

    /**
     * Code 101 (Wi-Fi permissions) is ignored. For any other code, mainly the camera request 195,
     * a standalone flow first asks for Wi-Fi permissions. Then each denied permission shows the
     * denial dialog and each granted one starts continuous decoding.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            for (grantResult in grantResults) {
                // Wi-Fi permission results are not acted upon
            }
        } else {
            if (standaloneAirbridge) {
                requestWifiPermissions()
            }
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    showCameraDeniedDialog()
                } else {
                    barcodeScanner.decodeContinuous(barcodeCallback)
                }
            }
        }
    }

    private fun observeViewModel() {
        // A null answer counts as not supported.
        addDevicesVM.prefixSupported.observe(this) {
            hideProgressDialog()
            onSerialValidated(it ?: false)
        }

        // Marks the scan as an airbridge so the network-check result goes to the prefix check. The
        // serial doubles as the model name.
        addDevicesVM.getDiviceInfo().observe(this) {
            airBridgeDevice = true
            mDeviceModel.setModelNumber(it?.model)
            mDeviceModel.setModelName(it?.serialNo)
            mDeviceModel.setSerialNumber(it?.serialNo)
            mDeviceModel.setDeviceType(it?.deviceType)
            handleDeviceType(it.deviceType)
        }

        addDevicesVM.getMMutableDisplayWaringPopup().observe(this) {
            showErrorDialog(
                getString(R.string.incorrect_qr_code),
                getString(R.string.the_qr_on_the_product_label),
                getString(R.string.start_over)
            )
        }

        // Single-device adds that the view model finished parsing continue in processSingleDevice.
        addDevicesVM.getMMutableDiscoveredDeviceList().observe(this) {
            if (it != null) processSingleDevice(it)
        }

        addDevicesVM.getMMutableManageWithInsightData().observe(this) {
            addSmartProDevice(it!!)
        }

        // Session or connectivity error codes from the view model reuse the base activity popup.
        addDevicesVM.errorPopupCode.observe(this) {
            showPopupForSessionInvalidAndNoInternetAccess(it)
        }

        // Controls device name length
        addDevicesVM.getDeviceNameLenSupKey().observe(this) {
            if (it != null) {
                setDeviceNameLenSupported(it)
            }
        }

        // Kept for handleDeviceType, which decides whether a MAC must be entered before
        // continuing.
        addDevicesVM.getMacSupportedKey().observe(this) {
            macSupportedKey = it
        }

        // The device-type lookup result drives the next step; a null value would fail the non-null
        // assertion.
        addDevicesVM.getDeviceType().observe(this) {
            deviceType = it!!
            handleDeviceType(deviceType)
        }

        // Answer to the account device list request made in checkDeviceAndProceed.
        brHealthVM.mutableDeviceList.observe(this) {
            if (it != null) {
                handleAccountDeviceList(it)
            }
        }
    }

    /**
     * If checkPermission reports true for the camera, the permission is requested with code 195
     * and decoding starts from onRequestPermissionsResult; otherwise decoding starts now.
     */
    private fun startScanning() {
        if (checkPermission(activity, Manifest.permission.CAMERA)) {
            requestPermission(activity, Manifest.permission.CAMERA, 195)
        } else {
            barcodeScanner.decodeContinuous(barcodeCallback)
        }
    }

    private fun showLoader() {
        if (activity != null) {
            loaderLayout.visibility = View.VISIBLE
        } else {
            showErrorLog(logTag, " Activity is null")
        }
    }

    // Start the timeout timer
    private fun startTimeout() {
        val timerObservable = Observable.timer(30000L, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
        val subscribe = timerObservable.subscribe {
            hideProgressDialog()
            stopTimer()
            if (!isWifiConnected(this)) showPowerOnDialog()
        }

        // The composite is created lazily, because stopTimer discards it after disposing.
        if (timerDisposables == null) {
            timerDisposables = CompositeDisposable()
        }
        timerDisposables?.add(subscribe)
    }

    /**
     * A disposed CompositeDisposable also disposes anything added to it later, so it is set to
     * null here and startTimeout then builds a new one.
     */
    private fun stopTimer() {
        timerDisposables?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
                timerDisposables = null
            }
        }
    }

    /**
     * Hands the insight API result and every device found so far to the shared smart-pro add flow.
     */
    private fun addSmartProDevice(manageWithInsightApiModel: ManageWithInsightApiModel) {
        CommonCodeUtils.addDeviceFlowForSmartProDevice(
            manageWithInsightApiModel,
            activity,
            discoveredDevices
        )
    }

    /**
     * Needs a live, non-finishing activity and a network connection; otherwise the error popup
     * shows with code 0. The answer arrives through the getDeviceType observer.
     */
    private fun callDeviceTypeApi(deviceSerial: String?) {
        if (activity != null && !isFinishing && isOnline(activity)) {
            showProgressDialog(this, getString(R.string.please_wait), false)
            addDevicesVM.callDeviceType(deviceSerial!!)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    // When QR code is scanned
    private fun handleDeviceType(deviceType: String) {
        if (!deviceType.equals("MHS")) {
            if (1 == macSupportedKey && macAddress.isEmpty()) {
                setIntent(Intent(activity, NoMacDetected::class.java))
                startActivityForResult(intent, APIKeyHelper.CHECK_MAC_ADDRESS_REQUEST_CODE)
                return
            }
        }

        if (isOnline(activity)) {
            networkLocation.checkNetworkExistance(activity as BaseActivity, false, deviceType)
        } else {
            val message = getString(R.string.no_internet_connection)
            CustomDialogUtils.customAlertDialogWithGradiantBtn(
                activity, "", message, getString(R.string.ok),
                object : ChoiceDialogClickListener {
                    override fun onClickOfNegative() {
                        resetScanner()
                    }

                    override fun onClickOfPositive() {
                        resetScanner()
                    }

                },
                true
            )
        }
        showErrorLog(logTag, " Activity is null")
    }

    /**
     * A QR scan with a known type goes to processDeviceInfo. The name falls back to the serial
     * when either is empty: serial "ABC" with no parsed name gives name "ABC". Bar code scans, or
     * scans without a type, use the manual add behind the progress overlay.
     */
    private fun proceedAfterScan() {
        if (deviceType.length > 0 && !serialEntered) {
            val strDeviceName =
                if (TextUtils.isEmpty(serialNumber) || TextUtils.isEmpty(scannedProduct.strDeviceName)) {
                    serialNumber
                } else {
                    scannedProduct.strDeviceName
                }
            processDeviceInfo(
                deviceType, serialNumber, strDeviceName, modelInfo.deviceModel, macAddress
            )
        } else {
            toggleScanOverlay(true)
            addDeviceManually()
        }
    }

    /**
     * Sends serial, group id, device mode and MAC in one request; the reply goes to
     * createAddDeviceListener.
     */
    private fun addDeviceManually() {
        AddDeviceManuallyJSONAPIHandler(
            activity, serialNumber, airbridgeGroupId,
            airbridgeDeviceMode, macAddress, createAddDeviceListener(serialNumber)
        )
    }

    /**
     * Only the serials are sent; the answer arrives through the getMMutableManageWithInsightData
     * observer.
     */
    private fun callManageWithInsightApi(discoveredDevices: ArrayList<DiscoveredDeviceModel>) {
        val serialNumberList = ArrayList<String>()
        for (mDevice in discoveredDevices) {
            serialNumberList.add(mDevice.serialNumber)
        }
        if (isOnline()) {
            showProgressDialog(this, getString(R.string.please_wait), false)
            addDevicesVM.callManageWithInsightApi(serialNumberList)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    // To be called for the IM supported model numbers
    private fun processDeviceInfo(
        type: String, serialNo: String,
        name: String, modelNumber: String, macAddress: String,
    ) {
        // The serial is validated again here because this path is fed from parsed QR data; an
        // empty or invalid serial stops with the incorrect bar code dialog.
        barcodeScanner.pause()
        showErrorLog(logTag, "serialNo : $serialNo")
        if (TextUtils.isEmpty(serialNo)) {
            val message = getString(R.string.incorrect_bar_code)
            showErrorDialog(
                message,
                getString(R.string.the_bar_on_the_product_label),
                getString(R.string.start_over)
            )
            return
        }
        if (!validateSerialNumber(serialNo)) {
            val message = getString(R.string.incorrect_bar_code)
            showErrorDialog(
                message,
                getString(R.string.the_bar_on_the_product_label),
                getString(R.string.start_over)
            )
            return
        }

        qrScanStatusText.text = getString(R.string.code_found_please_wait)
        showLog(
            logTag,
            " Type : " + type + " Serial Number : " + serialNo + " Name : " + name +
                    " Model Number : " + modelNumber + " Mac Address : " + macAddress
        )
        val discoveredDeviceModel = DiscoveredDeviceModel()
        discoveredDeviceModel.name = name
        discoveredDeviceModel.modelNumber = modelNumber
        discoveredDeviceModel.serialNumber = serialNo
        discoveredDeviceModel.macAddress = macAddress
        // "SWITCH" in any letter case is stored as "SW"; other types pass through unchanged.
        if (type.equals("SWITCH", ignoreCase = true)) {
            discoveredDeviceModel.deviceType = "SW"
        } else {
            discoveredDeviceModel.deviceType = type
        }

        // Every type except "airBridge" is registered through the add-device API behind the
        // overlay. Airbridge devices go to group selection instead.
        if ("airBridge" != discoveredDeviceModel.deviceType) {
            toggleScanOverlay(true)
            registerDevice(discoveredDeviceModel, name)
        } else {
            // Navigate to airbridge group screen
            startAirBridgeGroup(listOf(discoveredDeviceModel))
        }
    }

    /**
     * The reply goes to createAddDeviceResponseListener, which turns it into navigation or an
     * error dialog.
     */
    private fun registerDevice(mDevice: DiscoveredDeviceModel, deviceName: String) {
        AddDeviceJSONAPIHandler(
            activity,
            mDevice, createAddDeviceResponseListener(deviceName, mDevice)
        )
    }

    /**
     * Stores the fetched account list, then asks whether this serial is already known. An empty
     * answer keeps the previous sameLocation and sameAccount values.
     */
    private fun handleAccountDeviceList(jsonObject: JSONObject) {
        showHideProgressDialog("", View.GONE)
        ParsingUtils.parseAccountLevelDeviceList(activity, dataManager, jsonObject)
        val intArray = addDevicesVM.checkDeviceExistence(serialNumber)
        if (intArray.isNotEmpty()) {
            sameLocation = intArray[0]!!
            sameAccount = intArray[1]!!
        }
        showAddErrorOrContinue()
    }

    /**
     * A serial already in the bulk list only shows the brief "already scanned" overlay, then
     * scanning resumes.
     */
    private fun onDuplicateCheck(alreadyScanned: Boolean) {
        if (alreadyScanned) {
            deviceScannedText.text = getString(R.string.device_already_scanned)
            showScannedFeedback()
        } else {
            // Get device list from server and display warning based on that
            checkDeviceAndProceed()
        }
    }

    /**
     * On the first check, when SaveGlobalInformation.checkDeviceListCached() is true and the phone
     * is online, the device list is fetched and the flow continues in handleAccountDeviceList. The
     * existence result computed above is not used in that case. In every other case the local
     * result sets the flags directly.
     */
    private fun checkDeviceAndProceed() {
        val intArray = addDevicesVM.checkDeviceExistence(serialNumber)
        if (!deviceListRequested) {
            if (SaveGlobalInformation.checkDeviceListCached()) {
                if (isOnline(this)) {
                    deviceListRequested = true
                    showHideProgressDialog(resources.getString(R.string.please_wait), View.VISIBLE)
                    brHealthVM.callGetDevicesApi()
                } else {
                    showPopupForSessionInvalidAndNoInternetAccess(0)
                }
            } else {
                sameLocation = intArray[0]!!
                sameAccount = intArray[1]!!
                showAddErrorOrContinue()
            }
        } else {
            sameLocation = intArray[0]!!
            sameAccount = intArray[1]!!
            showAddErrorOrContinue()
        }
    }

    /**
     * Same account blocks the add. The second line names the same location when both flags are
     * true, otherwise the same account. Anything else moves on to the bulk count check.
     */
    private fun showAddErrorOrContinue() {
        if (sameAccount) {
            //Device already added, scan the next device
            val message_1 = deviceName + " " + getString(R.string.cannot_be_added)
            var message_2 = deviceName + " " + getString(R.string.device_already_added_in_same_account)
            if (sameLocation) {
                message_2 = deviceName + " " + getString(R.string.device_already_added_in_same_location)
            }
            showErrorDialog(
                message_1,
                message_2,
                getString(R.string.start_over)
            )
        } else {
            processScannedDevice()
        }
    }

    /**
     * With maxDeviceLimit 3 and scannedCount 2, the scan is accepted and the count becomes 3; the
     * next one shows the limit dialog. The count also rises when the serial is empty and only "try
     * again" is shown.
     */
    private fun processScannedDevice() {
        if (scannedCount < maxDeviceLimit) {
            scannedCount++
            val empty = TextUtils.isEmpty(scannedProduct.strSerialNumber)
            if (!empty) {
                bulkDeviceAdditionList!!.add(scannedProduct)
                deviceScannedText.text = getString(R.string.device_scanned)
            } else {
                deviceScannedText.text = getString(R.string.try_again)
            }
            showScannedFeedback()
        } else {
            val title = getString(R.string.device_limit_reached)
            val message = getString(R.string.device_limit_reached_txt)
            // The limit number is put into the message's format placeholder.
            val finalMessage = java.lang.String.format(message, maxDeviceLimit)
            val buttonText = getString(R.string.ok)
            showErrorDialog(title, finalMessage, buttonText)
        }
    }

    /**
     * Dims the screen and disables the three controls for resetDelayMillis (2 seconds). Then the
     * overlay is removed, the controls come back and resetScanner resumes the camera.
     */
    private fun showScannedFeedback() {
        successLayout.alpha = 0.5f
        mainFrame.alpha = 0.5f
        deviceScannedLayout.visibility = View.VISIBLE
        cancelScanLayout.isEnabled = false
        qrHelpLayout.isEnabled = false
        nextButton.isEnabled = false
        Handler().postDelayed({
            deviceScannedLayout.visibility = View.GONE
            successLayout.alpha = 1f
            mainFrame.alpha = 1f
            cancelScanLayout.isEnabled = true
            qrHelpLayout.isEnabled = true
            nextButton.isEnabled = true
            resetScanner()
        }, resetDelayMillis)
    }

    /**
     * Pauses the camera and shows the scanning layout again before the dialog; either button
     * resumes through resetScanner.
     */
    private fun showErrorDialog(title: String, message: String, buttonText: String) {
        barcodeScanner.pause()
        toggleScanOverlay(false)
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            activity,
            title,
            message,
            buttonText, object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                    resetScanner()
                }

                override fun onClickOfPositive() {
                    resetScanner()
                }
            }, true
        )
    }

    /**
     * Drops the current scan, lets the next QR code through and resumes the camera. When the bulk
     * list has items the count is shown: 2 items give "2 " followed by the success text, and the
     * Next button appears.
     */
    fun resetScanner() {
        scannedProduct = ProductInformationModel()
        qrProcessing = false
        qrScanStatusText.text = getString(R.string.looking_for_code)
        barcodeScanner.resume()
        if (bulkDeviceAdditionList!!.isNotEmpty()) {
            val totalScanned = "${bulkDeviceAdditionList!!.size} ${getString(R.string.device_scanned_successfully)}"
            successMessageText.text = totalScanned
            nextButton.visibility = View.VISIBLE
            successMessageText.visibility = View.VISIBLE
        } else {
            nextButton.visibility = View.GONE
            successMessageText.visibility = View.GONE
        }
    }

    /**
     * true shows the progress layout and hides the camera frame and header; false restores the
     * scanning view.
     */
    private fun toggleScanOverlay(isEnabling: Boolean) {
        showLog(logTag, "isEnabling QRScannerActivity : $isEnabling")
        if (isEnabling) {
            successLayout.visibility = View.VISIBLE
            mainFrame.visibility = View.GONE
            headerLayout.visibility = View.GONE
        } else {
            successLayout.visibility = View.GONE
            mainFrame.visibility = View.VISIBLE
            headerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The list travels as a Serializable extra named "device_list".
     */
    private fun startAirBridgeGroup(deviceModelList: List<DiscoveredDeviceModel>) {
        val airBridgeIntent = Intent(activity, SelectAirBridgeGroup::class.java)
        airBridgeIntent.putExtra("device_list", deviceModelList as Serializable)
        startActivity(airBridgeIntent)
    }

    /**
     * An empty server message is replaced by the generic error text. A non-empty name turns the
     * title into the name, a line break and "cannot be added".
     */
    private fun showAddFailureDialog(name: String, message: String) {
        val title = getString(R.string.device_cannot_added)
        val errorMessage = {
            if (TextUtils.isEmpty(message)) {
                getString(R.string.an_error_occurred_while_processing_the_request_try_again)
            } else {
                message
            }
        }
        var header = title
        if (!TextUtils.isEmpty(name)) {
            header = name + "\n" + getString(R.string.cannot_be_added)
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(
            activity,
            header,
            errorMessage.invoke(),
            getString(R.string.skip_this_device), object : ChoiceDialogClickListener {
                override fun onClickOfNegative() {
                    resetScanner()
                }

                override fun onClickOfPositive() {
                    resetScanner()
                }
            }, true
        )
    }

    /**
     * An empty message becomes the generic error. Choosing to just register opens RegisterMyDevice
     * with the serial and does not resume scanning; the other button does.
     */
    private fun showModelNotManagedDialog(serialNo: String, errorMessage1: String) {
        activity?.let {
            val title = it.resources.getString(R.string.device_model_cannot_be_managed_by_insight)

            var errorMessage = errorMessage1
            if (TextUtils.isEmpty(errorMessage1)) {
                errorMessage = it.resources.getString(R.string.some_error_occurred)
            }

            val messageLeftButton = it.resources.getString(R.string.just_register_this_product)
            val messageRightButton = it.resources.getString(R.string.ok_got_it)

            CustomDialogUtils.customDialogForDelete(it, title, errorMessage, messageLeftButton, messageRightButton,
                object : ChoiceDialogClickListener {
                    override fun onClickOfPositive() {
                        val intent = Intent(activity, RegisterMyDevice::class.java)
                        intent.putExtra("serialNo", serialNo)
                        startActivity(intent)
                    }

                    override fun onClickOfNegative() {
                        resetScanner()
                    }
                }, true)
        }
    }

    /**
     * Clears the global device list and appends this device. A smart-pro model goes to the insight
     * call. A model supported by deviceModelControl with type AP fetches mesh info, and any other
     * type opens NameYourDevice directly. Otherwise, if name, type and serial are all non-null,
     * the setup-complete screen opens with the devices as local manual additions.
     */
    private fun processSingleDevice(mDevice: DiscoveredDeviceModel) {
        toggleScanOverlay(false)
        SaveGlobalInformation.clearDeviceList()

        discoveredDevices.add(mDevice)
        if (isSmartProDevice(dataManager, mDevice.getModelNumber())) {
            callManageWithInsightApi(discoveredDevices)
        } else {
            var modelNumber = ""
            if (mDevice.getDeviceType() != null && mDevice.getModelNumber() != null) {
                modelNumber = mDevice.getModelNumber()
                if (deviceModelControl.isModelIMSupported(modelNumber, mDevice.getDeviceType())) {
                    if (mDevice.getDeviceType().equals("AP", ignoreCase = true)) {
                        fetchMeshInfo(discoveredDevices)
                    } else {
                        openNameYourDevice(false, false, discoveredDevices, null)
                    }
                    return
                }
            }
            if (mDevice.getName() != null && mDevice.getDeviceType() != null && mDevice.getSerialNumber() != null) {
                val intent = Intent(activity, SetupCompleteWithRegisteredDeviceList::class.java)
                intent.putExtra("device_list", discoveredDevices)
                intent.putExtra("is_manually_addition", true)
                intent.putExtra("is_local_devices", true)
                startActivity(intent)
            }
        }
    }

    /**
     * The view model answers through getMeshSupportInfo, which opens NameYourDevice.
     */
    private fun fetchMeshInfo(deviceModelList: ArrayList<DiscoveredDeviceModel>?) {
        showProgressDialog(activity, getString(R.string.please_wait), false)
        instantMeshVM.callGetMeshInfo(deviceModelList!!)
    }

    override fun getMeshSupportInfo(
        isMeshSupported: Boolean, isAddedDeviceMeshable: Boolean,
        discoveredDevices: ArrayList<DiscoveredDeviceModel>, deviceInfoBean: MeshInfoResponse.DeviceInfoBean?,
    ) {
        openNameYourDevice(isMeshSupported, isAddedDeviceMeshable, discoveredDevices, deviceInfoBean)
    }

    /**
     * finishAffinity after startActivity closes this screen and the activities below it in the
     * task that share its affinity, so back does not return to the scanner.
     */
    private fun openNameYourDevice(
        isMeshable: Boolean, isAddedDeviceMeshable: Boolean,
        discoveredDevices: ArrayList<DiscoveredDeviceModel>?, deviceInfoBean: MeshInfoResponse.DeviceInfoBean?,
    ) {
        val intent = Intent(activity, NameYourDevice::class.java).putExtra("added_device_list", discoveredDevices)
        if (deviceInfoBean != null) {
            intent.putExtra("meshInfo", deviceInfoBean)
        }
        intent.putExtra("isMeshable", isMeshable)
        intent.putExtra("isAddedDeviceMeshable", isAddedDeviceMeshable)
        intent.putExtra("grpName", groupName)
        intent.putExtra("abGroupId", airbridgeGroupId)
        intent.putExtra("airBridge", airBridgeDevice)
        intent.putExtra("deviceNameLenSup", deviceNameLenSupported)
        startActivity(intent)
        finishAffinity()
        showLog(logTag, " Model is IM supported. NameYourDevice")
    }

    /**
     * OK finishes the screen, because scanning cannot run without the camera; the negative
     * callback does nothing.
     */
    private fun showCameraDeniedDialog() {
        val message = getString(R.string.camera_permission_denied_popup_msg_bar_code)
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message, getString(R.string.ok),
            object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    finish()
                }

                override fun onClickOfNegative() {
                }
            }, false)
    }

    /**
     * Three results are handled. A network check with RESULT_OK snapshots the scan and goes on
     * with the prefix check or proceedAfterScan. The edited bulk list replaces ours and resets the
     * count, so returning 3 of 4 devices frees one slot. A MAC result is taken whenever data is
     * present, whatever the result code, and resumes the path the scan came from.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == APIKeyHelper.CHECK_NETWORK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            modelInfo = scannedProduct
            hideProgressDialog()
            if (airBridgeDevice) {
                checkPrefixSupported(serialNumber)
            } else {
                proceedAfterScan()
            }
        } else if (((resultCode == Activity.RESULT_OK) && (requestCode == bulkListRequestCode)) && data != null) {
            bulkDeviceAdditionList = data.getSerializableExtra("scannedDeviceList") as ArrayList<ProductInformationModel>
            scannedCount = bulkDeviceAdditionList!!.size
        } else if (requestCode == APIKeyHelper.CHECK_MAC_ADDRESS_REQUEST_CODE && data != null) {
            macAddress = data.getStringExtra("MAC_Address").toString()
            mDeviceModel.deviceMacAddress = macAddress
            scannedProduct.strMacAddress = macAddress
            if (bulkAddition) onDuplicateCheck(
                addDevicesVM.checkDeviceAlreadyScanned(serialNumber, bulkDeviceAdditionList!!)
            )
            else if (standaloneAirbridge) validateAirbridgeQr()
            else handleDeviceType(deviceType)
        } else {
            showErrorLog(logTag, " Request Code : $requestCode Result Code : $resultCode")
        }
    }

    /**
     * Same preconditions as callDeviceTypeApi; the answer comes through the prefixSupported
     * observer.
     */
    private fun checkPrefixSupported(deviceSerial: String?) {
        if (activity != null && !isFinishing && isOnline(activity)) {
            showProgressDialog(this, getString(R.string.please_wait), false)
            addDevicesVM.callPrefixSupported(deviceSerial!!)
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0)
        }
    }

    /**
     * The MAC is formatted before use. A supported serial opens group selection when no group id
     * was passed, or goes to the manual add into the given group. An unsupported one shows the
     * failure dialog with the serial as the name.
     */
    private fun onSerialValidated(isSupported: Boolean) {
        mDeviceModel.deviceMacAddress = getFormattedMacAddress(macAddress)
        if (isSupported) {
            if (airbridgeGroupId.isEmpty()) {
                startAirBridgeGroup(listOf(mDeviceModel))
            } else {
                addDeviceManually()
            }
        } else {
            showAddFailureDialog(serialNumber, getString(R.string.this_serial_is_not_supported))
        }
    }

    /**
     * Called when the account device list cannot be used; continues with whatever sameLocation and
     * sameAccount currently hold.
     */
    override fun handleErrorMessage() {
        showHideProgressDialog("", View.GONE)
        showAddErrorOrContinue()
    }

    override fun handleFailueErrorMessage(strMessage: String, strDeviceName: String) {
        toggleScanOverlay(false)
        showAddFailureDialog(strDeviceName, strMessage)

    }

    /**
     * Known response codes get their own dialogs: already added, same account, name or serial
     * taken, serial not found, model not supported, insufficient credits, and ownership not
     * configured. The credit message depends on the user role. An empty or unknown code falls back
     * to the generic failure dialog with the server message.
     */
    override fun handleFalseErrorMessage(strMsg: String, strResponseCode: String, strDeviceName: String) {
        toggleScanOverlay(false)
        if (!TextUtils.isEmpty(strResponseCode)) {
            if ("8005".equals(strResponseCode, ignoreCase = true)) {
                showAddFailureDialog(strDeviceName, strDeviceName + " " + getString(R.string.already_added_device))
            } else if ("8021".equals(strResponseCode, ignoreCase = true)) {
                showAddFailureDialog(
                    strDeviceName,
                    strDeviceName + " " + getString(R.string.device_already_added_in_same_account)
                )
            } else if ("8007".equals(strResponseCode, ignoreCase = true)) {
                val message = getString(R.string.either_serial_number_or_name_already_exists_single)
                val finalMessage = java.lang.String.format(message, strDeviceName)
                showAddFailureDialog(strDeviceName, finalMessage)
            } else if ("8020".equals(strResponseCode, ignoreCase = true)) {
                val message = getString(R.string.serial_number_not_found_msg)
                val title = getString(R.string.serial_number_not_found)
                CustomDialogUtils.customAlertDialogWithGradiantBtn(
                    activity,
                    title,
                    message,
                    getString(R.string.try_again), object : ChoiceDialogClickListener {
                        override fun onClickOfNegative() {
                            resetScanner()
                        }

                        override fun onClickOfPositive() {
                            resetScanner()
                        }
                    }, true
                )
            } else if ("7075".equals(strResponseCode, ignoreCase = true)) {
                val errorMessage1 = getString(R.string.device_model_is_not_supported_by_insight)
                showModelNotManagedDialog(strDeviceName, errorMessage1)
            } else if ("8040".equals(strResponseCode, ignoreCase = true)
                || "30112".equals(strResponseCode, ignoreCase = true)
                || "30113".equals(strResponseCode, ignoreCase = true)
            ) {
                val creditMessage = NetgearUtils.getDeviceCreditMessage(dataManager.userRole, activity)
                NetgearUtils.displayInsufficientWarningPopUp(
                    activity, creditMessage, getString(R.string.device_credit_required_title)
                )
            } else if ("11090".equals(strResponseCode, ignoreCase = true)) {
                val message = getString(R.string.device_ownership_not_configured)
                showAddFailureDialog(strDeviceName, message)
            } else {
                handleFailueErrorMessage(strMsg, strDeviceName)
            }
        } else {
            handleFailueErrorMessage(strMsg, strDeviceName)
        }

    }

    /**
     * The success callback's response array is read by position: 0 is the device model, 1 the
     * success flag, 2 the message and 3 the response code. A failure delivers the message at
     * position 0.
     */
    private fun createAddDeviceResponseListener(
        name: String,
        mDevice: DiscoveredDeviceModel,
    ): WebAPIResponseListener {
        return object : WebAPIResponseListener {

            override fun onFailOfResponse(vararg response: Any) {
                hideProgressDialog()
                val failureResponse = response[0] as String
                showLog(logTag, " Response : $failureResponse")
                handleFailueErrorMessage(failureResponse, name)
            }

            override fun onSuccessOfResponse(vararg response: Any) {
                //hide the progress bar which shown while add device api invoked
                hideProgressDialog()
                val resultDeviceModel = response[0] as DiscoveredDeviceModel
                val finalMessage = response[2] as String
                val isDeviceAPISuccess = response[1] as Boolean
                val sResponseCode = response[3] as String
                if (isDeviceAPISuccess) {
                    // Code "12500" on success builds a device-limit message. needToDelete 1 uses
                    // "device" and any other count "devices", lowercased. It goes through
                    // handleFalseErrorMessage with an empty code, so it ends in the generic
                    // failure dialog.
                    if ("12500" == sResponseCode) {
                        val unmanagedDeviceLimit = resultDeviceModel.unmanagedDeviceLimit
                        val needToDelete = resultDeviceModel.needToDelete
                        var strDeviceStr: String
                        strDeviceStr = if (needToDelete == 1) {
                            application.resources.getString(R.string.device)
                        } else {
                            application.resources.getString(R.string.devices)
                        }
                        strDeviceStr = strDeviceStr.lowercase(Locale.getDefault())
                        val repleacedMessage = application.resources.getString(
                            R.string.single_device_limit_exceed,
                            unmanagedDeviceLimit, needToDelete, strDeviceStr
                        )
                        handleFalseErrorMessage(repleacedMessage, "", name)
                    } else {
                        val deviceList = ArrayList<DiscoveredDeviceModel>()
                        deviceList.add(resultDeviceModel)
                        processDiscoveredList(deviceList)
                    }
                } else {
                    if (!TextUtils.isEmpty(sResponseCode)) {
                        handleFalseErrorMessage(finalMessage, sResponseCode, name)
                    } else {
                        handleFailueErrorMessage(finalMessage, name)
                    }
                }
            }

        }
    }

    /**
     * Any smart-pro device sends the whole list to the insight call. Otherwise an AP as the first
     * device fetches mesh info, and any other case opens NameYourDevice without mesh data.
     */
    private fun processDiscoveredList(discoveredDevices: ArrayList<DiscoveredDeviceModel>) {
        toggleScanOverlay(false)
        SaveGlobalInformation.clearDeviceList()
        var hasSmartProDevice = false
        for (mDevice: DiscoveredDeviceModel in discoveredDevices) {
            if (isSmartProDevice(dataManager, mDevice.modelNumber)) hasSmartProDevice = true
        }
        if (hasSmartProDevice) {
            callManageWithInsightApi(discoveredDevices)
        } else if (discoveredDevices.isNotEmpty() && discoveredDevices[0].deviceType.equals("AP", ignoreCase = true)) {
            fetchMeshInfo(discoveredDevices)
        } else {
            openNameYourDevice(false, false, discoveredDevices, null)
        }
    }

    /**
     * Both mesh network callbacks are required by MeshNavigator and do nothing on this screen.
     */
    override fun onFailureMeshNetwork(failureMessage: String) {
    }

    override fun onSuccessMeshNetwork(deviceInfoBean: MeshNetworkResponse.DeviceInfoBean) {
    }

    private fun setDeviceNameLenSupported(supKey: Boolean) {
        deviceNameLenSupported = supKey
    }

    /**
     * The scanner view gets first refusal on key presses; unhandled keys go to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (barcodeScanner.onKeyDown(keyCode, event)
        ) true
        else super.onKeyDown(keyCode, event)
    }

    /**
     * Reads status, responseCode and message from the "response" object; missing keys default to
     * false and empty text. User role "4" goes to parseResponseForSuccess, any other role to the
     * pro-user parser. An empty response array only hides the progress dialog.
     */
    private fun createAddDeviceListener(serialNo: String): WebAPIResponseListener {
        return object : WebAPIResponseListener {

            override fun onFailOfResponse(vararg response: Any) {
                hideProgressDialog()
                val failureResponse = response[0] as String
                handleFailueErrorMessage(failureResponse, serialNo)
            }

            override fun onSuccessOfResponse(vararg response: Any) {
                hideProgressDialog()
                try {
                    var sResponseCode = ""
                    var sStatusMessage = ""
                    var statusResponse = false

                    //Parse the response here.
                    if (response.isNotEmpty()) {
                        val jsonObject = response[0] as JSONObject
                        showLog(logTag, " ADD Device response : $jsonObject")
                        var jsonObjectResponse: JSONObject? = null
                        val isResponseObjectAvailable = if (jsonObject.has("response")) {
                            jsonObjectResponse = jsonObject.getJSONObject("response")
                            true
                        } else {
                            false
                        }
                        if (isResponseObjectAvailable) {
                            statusResponse = if (jsonObjectResponse!!.has("status")) {
                                jsonObjectResponse!!.getBoolean("status")
                            } else {
                                false
                            }
                            sResponseCode = if (jsonObjectResponse!!.has("responseCode")) {
                                jsonObjectResponse!!.optString("responseCode")
                            } else {
                                ""
                            }
                            sStatusMessage = if (jsonObjectResponse!!.has("message")) {
                                jsonObjectResponse!!.getString("message")
                            } else {
                                ""
                            }
                        }
                        showLog(logTag, " Success")
                        if (dataManager.userRole == "4") {
                            addDevicesVM.parseResponseForSuccess(
                                statusResponse,
                                jsonObject,
                                sStatusMessage,
                                sResponseCode,
                                serialNo
                            )
                        } else {
                            addDevicesVM.parseResponseForProUserSuccess(
                                statusResponse,
                                jsonObject,
                                sStatusMessage,
                                sResponseCode,
                                serialNo
                            )
                        }
                    }
                } catch (e: Exception) {
                    handleFailueErrorMessage("", serialNo)
                    showLog(logTag, "print exception : " + e.message)
                }
            }

        }
    }

    /**
     * expectedSsid and requireMatch are fixed when the listener is created: connectToSsid passes
     * the airbridge SSID with matching required, and onResume passes an empty SSID without
     * matching.
     */
    private fun createWifiListener(expectedSsid: String, requireMatch: Boolean): WifiConnectionListener {
        return object : WifiConnectionListener {
            private fun navigateOnConnected(
                activity: ScanBarQrCodeActivity,
                ssidName: String, requireMatch: Boolean, expectedSsid: String,
            ) {
                activity.waitingForWifiSettings = false
                showLog(activity.logTag, " ssid Connected: $ssidName")
                // An empty name only hides the progress dialog. With matching required, quotes are
                // stripped and the platform's "unknown ssid" placeholder is ignored. A match opens
                // the UPnP list with the default-password flag, and any other network opens
                // ConnectToSSID. Without matching, any named network opens the UPnP list.
                if (ssidName.isNotEmpty()) {
                    if (requireMatch) {
                        var ssidName_1 = ssidName
                        if (ssidName.contains("\"")) ssidName_1 = ssidName.replace("\"", "")
                        if (!ssidName_1.contains("unknown ssid")) {
                            if (ssidName_1 == expectedSsid) {
                                activity.openAirbridgeUpnpList(true)
                            } else {
                                activity.openConnectToSsid()
                            }
                        }
                    } else {
                        activity.openAirbridgeUpnpList(false)
                    }
                } else {
                    hideProgressDialog()
                }
            }

            /**
             * Waits 5 seconds before navigating so the new connection can settle.
             */
            override fun onWifiConnected(ssidName: String) {
                val handler = Handler()
                val currentActivity = this@ScanBarQrCodeActivity
                handler.postDelayed({
                    navigateOnConnected(currentActivity, ssidName, requireMatch, expectedSsid)
                }, 5000)
            }

            override fun onWifiDisconnected() {
            }

            /**
             * Shows the authentication failure dialog only once per activity instance; either
             * button resumes scanning.
             */
            override fun onErrorAuthentication() {
                hideProgressDialog()
                if (!authErrorShown) {
                    authErrorShown = true
                    val title = activity?.resources?.getString(R.string.insight)
                    val authErrorMessage = activity?.resources?.getString(R.string.automatic_authentication_failed)
                    val ok = activity?.resources?.getString(R.string.ok)

                    CustomDialogUtils.customAlertDialogWithGradiantBtn(
                        activity,
                        title,
                        authErrorMessage,
                        ok,
                        object : ChoiceDialogClickListener {
                            override fun onClickOfNegative() {
                                resetScanner()
                            }

                            override fun onClickOfPositive() {
                                resetScanner()
                            }
                        }, true
                    )
                }
            }
        }
    }
}
