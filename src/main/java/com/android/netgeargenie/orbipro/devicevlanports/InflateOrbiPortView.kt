/*
 * Builds the view for one port from an OrbiPortModel. The port's background, label and enabled
 * state come from portStatus, selected ports show a mark icon, and taps are forwarded to the
 * listener with the model. init stores the context and listener, inflates the layout and creates
 * the ViewHolder, which hides the optional icons. It then calls configurePort and bindClick in
 * that order. With a null context nothing is inflated and view stays null.
 */
package com.android.netgeargenie.orbipro.devicevlanports

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.OnOrbiPortViewClickListener

class InflateOrbiPortView(context: Context?, orbiPortModel: OrbiPortModel, onOrbiPortViewClickListener: OnOrbiPortViewClickListener) {
    var view: View? = null
    private var viewHolder: ViewHolder? = null
    private var context: Context? = null
    private var clickListener: OnOrbiPortViewClickListener? = null

    /**
     * Starts with the lag text, both overlay icons and the mark hidden. Only the mark can be shown
     * again here, since the other three are private and untouched afterwards.
     */
    class ViewHolder(view: View) {
        var mRlPortView: RelativeLayout
        private var mTvPortLag: CustomTextView
        var mTvPortName: CustomTextView
        private var mIvRightOverIcon: ImageView
        private var mIvLeftOverIcon: ImageView
        var mIvRightMarkIcon: ImageView

        init {
            mRlPortView = view.findViewById(R.id.mRlPortView)
            mTvPortLag = view.findViewById(R.id.mTvPortLag)
            mTvPortName = view.findViewById(R.id.mTvPortName)
            mIvRightOverIcon = view.findViewById(R.id.mIvRightOverIcon)
            mIvLeftOverIcon = view.findViewById(R.id.mIvLeftOverIcon)
            mIvRightMarkIcon = view.findViewById(R.id.mIvRightMarkIcon)
            mIvRightOverIcon.visibility = View.GONE
            mIvLeftOverIcon.visibility = View.GONE
            mTvPortLag.visibility = View.GONE
            mIvRightMarkIcon.visibility = View.GONE
        }
    }

    /**
     * A null or empty portType skips all styling, leaving layout defaults and no mark even when
     * isSelected is true. The click is still bound in that case.
     */
    private fun configurePort(orbiPortModel: OrbiPortModel) {
        if (!TextUtils.isEmpty(orbiPortModel.portType)) {
            applyPortStyle(orbiPortModel)
            if (orbiPortModel.isSelected) {
                viewHolder!!.mIvRightMarkIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets the view to enabled with charcoal text, then branches on portStatus. Status 1 uses
     * white text and br_up. Status 3 uses the disabled background, disables the view and drops the
     * state from the label. Any other value uses br_down.
     */
    private fun applyPortStyle(orbiPortModel: OrbiPortModel) {
        viewHolder!!.mRlPortView.isEnabled = true
        val mTvPortName = viewHolder!!.mTvPortName
        mTvPortName.setTextColor(ContextCompat.getColor(context!!, R.color.charcoal_Grey))
        when (orbiPortModel.portStatus) {
            1 -> {
                viewHolder!!.mTvPortName.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                viewHolder!!.mRlPortView.background = ContextCompat.getDrawable(context!!, R.drawable.br_up)
                setPortLabel(viewHolder!!.mTvPortName, orbiPortModel.strPortState,
                        orbiPortModel.portId.toString(), orbiPortModel.portType.toString())
            }
            3 -> {
                viewHolder!!.mRlPortView.background = ContextCompat.getDrawable(context!!, R.drawable.non_poe_disabled)
                viewHolder!!.mRlPortView.isEnabled = false
                // Passing an empty state means a status 3 port never gets the "T" suffix.
                setPortLabel(viewHolder!!.mTvPortName, "", orbiPortModel.portId.toString(), orbiPortModel.portType.toString())
            }
            else -> {
                viewHolder!!.mRlPortView.background = ContextCompat.getDrawable(context!!, R.drawable.br_down)
                setPortLabel(viewHolder!!.mTvPortName, orbiPortModel.strPortState,
                        orbiPortModel.portId.toString(), orbiPortModel.portType.toString())
            }
        }
    }

    /**
     * WAN ports show no id, only a possible suffix, and a "Tagged" state appends "T". Examples:
     * LAN id "3" tagged gives "3T", WAN tagged gives "T", and WAN untagged gives an empty label.
     */
    private fun setPortLabel(mTvPortName: CustomTextView, strPortState: String, strPortId: String, strPortType: String) {
        var port = ""
        if (strPortType != "WAN") {
            port = strPortId
        }
        if (strPortState == "Tagged") {
            port += "T"
        }
        mTvPortName.text = port.trim()
    }

    /**
     * The tap hands the model to onOrbiSinglePortClick. A status 3 port has its view disabled, and
     * a disabled Android view does not perform clicks from touch.
     */
    private fun bindClick(orbiPortModel: OrbiPortModel) {
        viewHolder!!.mRlPortView.setOnClickListener { clickListener!!.onOrbiSinglePortClick(orbiPortModel) }
    }

    /**
     * context must be set before configurePort, because applyPortStyle reads it with !! for colors
     * and drawables.
     */
    init {
        context?.let {
            this.context = it
            clickListener = onOrbiPortViewClickListener
            val inflatedView = LayoutInflater.from(it).inflate(R.layout.include_single_port_view, null)
            view = inflatedView
            viewHolder = ViewHolder(inflatedView)
            configurePort(orbiPortModel)
            bindClick(orbiPortModel)
        }
    }
}
