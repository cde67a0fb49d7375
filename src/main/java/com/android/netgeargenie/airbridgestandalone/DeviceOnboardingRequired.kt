/*
 * Shows an AirBridge onboarding-required screen and passes the device details it was launched with
 * on to AirBridgeConfiguration. onCreate injects, inflates the layout, binds the back and continue
 * views, reads the extras, then attaches the listeners. The four extras are written back under the
 * same keys they were read from, so the next screen gets either the incoming values or these
 * defaults.
 */
package com.android.netgeargenie.airbridgestandalone

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeConfiguration
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import dagger.android.AndroidInjection

class DeviceOnboardingRequired : BaseActivity(), View.OnClickListener {

    private lateinit var mRlBack: RelativeLayout
    private lateinit var mBtnContinue: CustomButton
    /**
     * Nullable because getStringExtra can return null; the other string fields are coerced with
     * toString instead.
     */
    private var deviceName: String? = ""
    private var serialNumber = ""
    private var airbridgeOnboarded = false
    private var macAddress = ""

    private fun setClickListeners() {
        mRlBack.setOnClickListener(this)
        mBtnContinue.setOnClickListener(this)
    }

    private fun getIntentData() {
        if (intent != null) {
            if (intent.hasExtra("device_name")) {
                deviceName = intent.getStringExtra("device_name")
            }
            if (intent.hasExtra("serial_number")) {
                // toString on a null extra yields the text "null", not an empty string, so this
                // field never becomes null.
                serialNumber = intent.getStringExtra("serial_number").toString()
            }
            if (intent.hasExtra("ab_mac_address")) {
                macAddress = intent.getStringExtra("ab_mac_address").toString()
            }
            if (intent.hasExtra("airbridge_device_onboarded")) {
                // Read only when the key is present; otherwise the field stays false.
                airbridgeOnboarded =
                    intent.getBooleanExtra("airbridge_device_onboarded", false)
            }
        }
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (view?.id) {
            R.id.mBtnContinue -> {
                val intent = Intent(this, AirBridgeConfiguration::class.java)
                intent.putExtra("device_name", deviceName)
                intent.putExtra("serial_number", serialNumber)
                intent.putExtra("ab_mac_address", macAddress)
                intent.putExtra("airbridge_device_onboarded", airbridgeOnboarded)
                startActivity(intent)
            }

            R.id.mRlBack -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as dagger-android expects for activities.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_onboarding_required)
        mRlBack = findViewById(R.id.mRlBack)
        mBtnContinue = findViewById(R.id.mBtnContinue)
        getIntentData()
        setClickListeners()
    }
}
