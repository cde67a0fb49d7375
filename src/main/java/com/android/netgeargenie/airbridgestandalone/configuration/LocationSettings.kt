/*
 * Shows one text field for a location and keeps the Save button's enabled state and the field's
 * error message in step with each edit. onCreate injects dependencies, inflates the layout, binds
 * the views, sets up the shared header and then attaches a text watcher. The views must be bound
 * before the watcher is attached, because the watcher reads the lateinit view fields. On every
 * edit the watcher recomputes the button state from the trimmed text, clears any earlier error and
 * shows an invalid-location error when the same validity check fails.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.android.netgeargenie.R
import com.android.netgeargenie.control.HeaderViewManager
import com.android.netgeargenie.iclasses.HeaderViewClickListener
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomButton
import com.android.netgeargenie.view.components.CustomTextInputEditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection

class LocationSettings : BaseActivity() {

    /**
     * Bound in initView. Because it is lateinit, any access before onCreate has run initView
     * throws.
     */
    private lateinit var latLongEditText: CustomTextInputEditText
    private lateinit var latLongLayout: TextInputLayout
    private lateinit var saveButton: CustomButton

    /**
     * Leading and trailing spaces are trimmed off, so they never change whether Save is enabled.
     */
    private fun updateSaveButtonState() {
        val locationName = CommonCodeUtils.getText(latLongEditText).trim().toString()
        enableDisableButton(NetgearUtils.isValidAirBridgeGrpNameNdMaster(locationName))
    }

    private fun initView() {
        latLongEditText = findViewById(R.id.mTxtInEtLatLongi)
        latLongLayout = findViewById(R.id.mTxtInLayLatLongi)
        saveButton = findViewById(R.id.mBtnSave)
    }

    /**
     * The header is initialized with this activity and its click listener before the heading, side
     * views and loader are set.
     */
    private fun manageHeaderView() {
        HeaderViewManager.getInstance()
            .initializeMultiTitleHeaderView(
                this,
                null,
                false,
                createHeaderClickListener()
            )
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.mesh_configuration))
        HeaderViewManager.getInstance().setSubHeading(true, getString(R.string.master))
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "")
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "")
        HeaderViewManager.getInstance().setProgressLoader(false, false)
    }

    /**
     * Called from the watcher on every edit; it sets whether the Save button accepts taps.
     */
    fun enableDisableButton(enable: Boolean) {
        if (enable) {
            saveButton.isEnabled = true
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background)
        } else {
            saveButton.isEnabled = false
            saveButton.setBackgroundResource(R.drawable.blue_button_filled_background)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // dagger-android requires injection before super.onCreate, so the injected members exist
        // while the base class initializes.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.location_settings)
        // initView must run before assignClicks, because assignClicks attaches the watcher to the
        // bound field.
        initView()
        manageHeaderView()
        assignClicks()
    }

    private fun assignClicks() {
        latLongEditText.addTextChangedListener(LocationTextWatcher(latLongEditText))
    }

    private fun createHeaderClickListener(): HeaderViewClickListener {
        return object : HeaderViewClickListener {
            override fun onClickOfHeaderLeftView() {
                onBackPressed()
            }
            override fun onClickOfHeaderRightView() {
            }
        }
    }

    /**
     * Keeps the view it watches so that afterTextChanged can check its id. Only the lat/long
     * field's id triggers any work.
     */
    private inner class LocationTextWatcher(private val watchedView: View) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            if (watchedView.id == R.id.mTxtInEtLatLongi) {
                updateSaveButtonState()
                // The old error is cleared before validation, so an error only ever reflects the
                // current text, and valid text leaves the layout without one.
                resetErrorState(latLongLayout, latLongEditText)
                validateLocation(s.toString().trim())
            }
        }

        private fun resetErrorState(layout: TextInputLayout, editText: TextInputEditText) {
            // mutate() gives this field a drawable whose state is not shared with other users of
            // the same drawable resource.
            editText.background = editText.background.mutate()
            layout.isErrorEnabled = false
            layout.error = null
        }

        private fun showError(layout: TextInputLayout, errorMessage: String) {
            layout.isErrorEnabled = true
            layout.error = errorMessage
        }

        /**
         * Uses the same check as updateSaveButtonState, so the error shows exactly when Save has
         * been disabled.
         */
        private fun validateLocation(locationName: String) {
            if (!NetgearUtils.isValidAirBridgeGrpNameNdMaster(locationName)) {
                showError(latLongLayout, getString(R.string.invalid_location))
            }
        }

    }

}
