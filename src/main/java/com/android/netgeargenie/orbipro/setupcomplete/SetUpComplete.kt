/*
 * Screen shown when setup is complete. It inflates its layout and wires the finish button. Tapping
 * the button shows a progress dialog, waits eight seconds, then hides the dialog and unwinds the
 * dashboard to the device screen. A back press goes straight to that same screen with no dialog or
 * wait.
 */
package com.android.netgeargenie.orbipro.setupcomplete

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.netgeargenie.R
import com.android.netgeargenie.fragment.BaseFragment
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.MainDashBoard
import com.android.netgeargenie.view.components.CustomTextView

class SetUpComplete : BaseFragment() {

    lateinit var mView: View

    private lateinit var finishBtn: CustomTextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mView = inflater.inflate(R.layout.set_up_complete, container, false)

        // This reads finishBtn out of mView, so it has to run after the inflate above; called
        // earlier, it would touch an uninitialized lateinit.
        onViewClicked()

        return mView
    }

    fun onViewClicked() {
        finishBtn = mView.findViewById(R.id.finishBtn)

        finishBtn.setOnClickListener { view ->
            NetgearUtils.showProgressDialog(
                activity,
                requireActivity().resources.getString(R.string.please_wait),
                false
            )
            // Give the device time to finish applying the setup before leaving the screen
            Handler().postDelayed({
                // This runs 8000 ms after the tap. Each extra tap schedules another run and
                // another progress dialog.
                returnToDeviceFragment()
            }, 8000L)


        }
    }

    private fun returnToDeviceFragment() {
        NetgearUtils.hideProgressDialog()
        // The back-press path below unwinds to this same tag, so both exits land on the same
        // screen.
        MainDashBoard.getInstance().removeUptoJumpToFragment("device_fragment")
    }

    override fun onBackPressed(): Boolean {
        // This jumps at once, skipping the progress dialog and the eight-second delay that the
        // finish button uses.
        MainDashBoard.getInstance().removeUptoJumpToFragment("device_fragment")
        return true
    }
}
