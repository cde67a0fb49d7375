/*
 * Shows the fine-tuning signal layout with a cross control as its only handled action, which
 * closes the screen through onBackPressed. Injection runs before the base onCreate, and the
 * listener is attached right after the view lookup.
 */
package com.android.netgeargenie.airbridgestandalone

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.android.netgeargenie.R
import com.android.netgeargenie.view.BaseActivity
import dagger.android.AndroidInjection

class HelpScreen : BaseActivity(), View.OnClickListener {

    private lateinit var mRlCross: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fine_tuning_signal)
        mRlCross = findViewById(R.id.mRlCross)
        mRlCross.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mRlCross -> onBackPressed()
        }
    }

}
