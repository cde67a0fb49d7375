/*
 * Shows one AirBridgeInfo fragment and passes it the device name and serial number read from the
 * launching intent. Dagger injects the activity before the base onCreate runs. The activity then
 * offers injectors for both framework and support fragments to the fragments it hosts. The
 * fragment is added only on first creation, so a recreated activity keeps its restored fragment.
 */
package com.android.netgeargenie.wifi

import android.app.Fragment
import android.os.Bundle
import com.android.netgeargenie.R
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.wifi.airbridge.AirBridgeInfo
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasFragmentInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class AirBridgeActivity: BaseActivity(), HasSupportFragmentInjector, HasFragmentInjector {
    @Inject
    lateinit var  frameworkFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var  supportFragmentInjector: DispatchingAndroidInjector<androidx.fragment.app.Fragment>

    /**
     * Empty defaults stay when the intent lacks the extra, so the fragment then receives empty
     * strings.
     */
    private var serialNumber = ""
    private var deviceName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injector fields are set before any restored
        // fragment asks for them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_camera_activity)
        // Must run before addAirBridgeInfoFragment so the bundle carries the intent's values
        // rather than the empty defaults.
        getIntentData()
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            addAirBridgeInfoFragment()
        }

    }

    /**
     * Add air bridge info fragment.
     */
    private fun addAirBridgeInfoFragment() {
        val airBridgeInfo = AirBridgeInfo()
        val bundle = Bundle()
        // Uses the same keys as the intent extras read in getIntentData.
        bundle.putString("deviceName", deviceName)
        bundle.putString("serialNo", serialNumber)
        airBridgeInfo.arguments = bundle
        NetgearUtils.addFragment(this, airBridgeInfo, R.id.container, true)
    }

    /**
     * Get the passed intent data
     */
    private fun getIntentData() {
        val intent = intent
        if (null != intent) {

            if (intent.hasExtra("serialNo")) {
                serialNumber = this.intent.getStringExtra("serialNo").toString()
            }
            if (intent.hasExtra("deviceName")) {
                deviceName = this.intent.getStringExtra("deviceName").toString()
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Fragments of the framework type reach Dagger through this method, and androidx fragments
     * through supportFragmentInjector.
     */
    override fun fragmentInjector(): AndroidInjector<Fragment>?
    {
        return frameworkFragmentInjector
    }

    override fun supportFragmentInjector(): AndroidInjector<androidx.fragment.app.Fragment>?
    {
        return supportFragmentInjector
    }
}
