/*
 * Offers option controls that each start another activity: WifiListScreen, ScanBarQrCodeActivity
 * with a standalone flag, or AirbridgeUpnpList. A back control calls onBackPressed. onCreate must
 * call initView before setClickListeners, because the lateinit views are assigned only there;
 * reversing the order would throw UninitializedPropertyAccessException.
 */
package com.android.netgeargenie.airbridgestandalone

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan.AirbridgeUpnpList
import com.android.netgeargenie.airbridgestandalone.wifinetworks.WifiListScreen
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.ScanBarQrCodeActivity
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextView
import dagger.android.AndroidInjection

class ScanSSIDOptionScreen : BaseActivity(), View.OnClickListener {

    private lateinit var mTvScanNw: CustomTextView
    private lateinit var mBtnScanQr: CustomButton
    private lateinit var mRlBack: RelativeLayout
    private lateinit var mTvAlreadyConnected: CustomTextView

    private fun setClickListeners() {
        mTvScanNw.setOnClickListener(this)
        mBtnScanQr.setOnClickListener(this)
        mRlBack.setOnClickListener(this)
        mTvAlreadyConnected.setOnClickListener(this)
    }

    /**
     * Each id must exist in scan_ssid_option, or the lateinit assignment receives null from
     * findViewById.
     */
    private fun initView() {
        mTvScanNw = findViewById(R.id.mTvScanNw)
        mBtnScanQr = findViewById(R.id.mBtnScanQr)
        mRlBack = findViewById(R.id.mRlBack)
        mTvAlreadyConnected = findViewById(R.id.mTvAlreadyConnected)
    }

    override fun onClick(view: View?) {
        // A null view yields a null id that matches no branch, so nothing happens.
        when (view?.id) {
            R.id.mTvScanNw -> {
                val intent = Intent(this, WifiListScreen::class.java)
                startActivity(intent)
            }
            R.id.mBtnScanQr -> {
                val intent = Intent(this, ScanBarQrCodeActivity::class.java)
                // The only destination given an extra; the boolean lets the scanner activity tell
                // this launch apart from others.
                intent.putExtra("is_standalone_airbridge_ap", true)
                startActivity(intent)
            }
            R.id.mRlBack -> onBackPressed()
            // Starts the list activity with no extras, like the Wi-Fi list branch.
            R.id.mTvAlreadyConnected-> {
                val intent = Intent(this, AirbridgeUpnpList::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan_ssid_option)
        initView()
        setClickListeners()
    }

}
