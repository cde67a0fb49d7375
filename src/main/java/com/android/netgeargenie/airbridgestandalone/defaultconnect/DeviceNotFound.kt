/*
 * Activity that offers three ways on: scanning a QR code, picking a Wi-Fi network from
 * WifiListScreen, or returning to Insight mode. The Insight option is shown only when DataManager
 * reports that the standalone flow began from the main dashboard. That option opens a dialog.
 * "Already connected" goes straight to MainDashBoard. The Wi-Fi settings button sets
 * wifiSettingsOpened, and onResume later checks that flag together with connectivity to decide
 * whether to return to the dashboard. Back presses are swallowed, so the user can leave only
 * through these options.
 */
package com.android.netgeargenie.airbridgestandalone.defaultconnect

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.wifinetworks.WifiListScreen
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.ScanBarQrCodeActivity
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener
import com.android.netgeargenie.utils.CustomDialogUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.MainDashBoard
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection
import javax.inject.Inject

class DeviceNotFound : BaseActivity(), View.OnClickListener {
    private lateinit var scanQrButton: CustomButton
    private lateinit var scanNetworkView: CustomTextView
    private lateinit var goInsightModeView: CustomTextView
    /**
     * Set to true only by the dialog's settings button. It is cleared in openMainDashboard.
     */
    private var wifiSettingsOpened = false

    @Inject
    lateinit var dataManager: DataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so dataManager is ready before it is read further
        // down in onCreate.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ssid_is_not_airbridgeap)
        initView()
        goInsightModeView.visibility =
            if (dataManager.isStandaloneFlowFromMainDashboard()) View.VISIBLE else View.GONE
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Both conditions must hold. If the phone is still offline after returning from settings,
        // the flag stays set and each later resume checks again.
        if (wifiSettingsOpened && NetgearUtils.isOnline(this)) {
            openMainDashboard()
        }
    }

    override fun onBackPressed() {
        // Back press is ignored on this screen.
    }

    private fun bindClickListeners() {
        scanQrButton.setOnClickListener(this)
        scanNetworkView.setOnClickListener(this)
        goInsightModeView.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (view?.id) {

            R.id.mBtnScanQR -> {
                val mQRIntent = Intent(this@DeviceNotFound, ScanBarQrCodeActivity::class.java)
                // This boolean extra is the only thing that sets this scan apart from other uses
                // of ScanBarQrCodeActivity.
                mQRIntent.putExtra("is_standalone_airbridge_ap", true)
                startActivity(mQRIntent)
            }

            R.id.mTvScanNetwork -> {
                startActivity(Intent(this@DeviceNotFound, WifiListScreen::class.java))
            }

            R.id.mTvGoInsightMode -> {
                showWifiSettingsDialog()
            }
        }
    }

    private fun openMainDashboard() {
        wifiSettingsOpened = false
        // Clears the stored flag, so the standalone flow no longer counts as started from the
        // dashboard.
        dataManager.isStandaloneFlowFromMainDashboard(false)
        val intent = Intent(this, MainDashBoard::class.java)
        // CLEAR_TASK together with NEW_TASK empties the current task. The dashboard becomes its
        // only activity, and back cannot return here.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun showWifiSettingsDialog() {
        // The title is empty. The two strings after the message are the labels for the positive
        // and negative buttons.
        CustomDialogUtils.customChoiceDialogWithCross(
            this,
            "",
            resources.getString(R.string.connect_to_lte_or_wifi),
            resources.getString(R.string.go_to_wifi_settings_btn_text),
            resources.getString(R.string.already_connected),
            object : ChoiceDialogClickListener {
                override fun onClickOfPositive() {
                    wifiSettingsOpened = true
                    // Leaves for system Wi-Fi settings. The result is handled only when this
                    // activity resumes.
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS));
                }

                override fun onClickOfNegative() {
                    openMainDashboard()
                }
            }, true, false
        )
    }

    private fun initView() {
        scanQrButton = findViewById(R.id.mBtnScanQR)
        scanNetworkView = findViewById(R.id.mTvScanNetwork)
        goInsightModeView = findViewById(R.id.mTvGoInsightMode)
    }
}
