/*
 * Inflates one port tile, styles it from the port's status and tagging state, and forwards taps to
 * the click listener. Everything happens in the constructor and only with a non-null context. It
 * inflates the layout and builds the holder, which hides the overlay icons, the lag label and the
 * selection mark. It then applies the status style and selection mark, and finally binds the
 * click. With a null context `view` stays null.
 */
package com.android.netgeargenie.wacvlansupport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView

class InflateApPortView(context: Context?, apPortModel: APPortModel, onAPPortViewClickListener: OnAPPortViewClickListener) {

    var view: View? = null
    private var context: Context? = null
    private var holder: ViewHolder? = null
    private var clickListener: OnAPPortViewClickListener? = null

    class ViewHolder(view: View) {
        var mRlPortView: RelativeLayout = view.findViewById(R.id.mRlPortView)
        private var mTvPortLag: CustomTextView = view.findViewById(R.id.mTvPortLag)
        var mTvPortName: CustomTextView = view.findViewById(R.id.mTvPortName)

        private var mIvRightOverIcon: ImageView = view.findViewById(R.id.mIvRightOverIcon)
        private var mIvLeftOverIcon: ImageView = view.findViewById(R.id.mIvLeftOverIcon)
        var mIvRightMarkIcon: ImageView = view.findViewById(R.id.mIvRightMarkIcon)

        /**
         * All four views start hidden, so only `updateSelection` can later reveal the mark icon.
         */
        init {
            mIvRightOverIcon.visibility = View.GONE
            mIvLeftOverIcon.visibility = View.GONE
            mTvPortLag.visibility = View.GONE
            mIvRightMarkIcon.visibility = View.GONE
        }
    }

    init {
        context?.let {
            this.context = context
            clickListener = onAPPortViewClickListener
            this.view = LayoutInflater.from(it).inflate(R.layout.include_single_port_view, null)
            holder = ViewHolder(view!!)
            updateSelection(apPortModel)
            bindClick(apPortModel)
        }
    }

    private fun updateSelection(model: APPortModel) {
        applyPortStyle(model)
        // The mark is only ever shown, never hidden here, because the holder starts it hidden.
        if (model.isSelected) {
            holder!!.mIvRightMarkIcon.visibility = View.VISIBLE
        }
    }


    /**
     * APPLY PORTS STYLE FOR AP MODULE
     */
    private fun applyPortStyle(model: APPortModel) {
        // Resets the enabled flag and grey text first, so every status starts from the same
        // defaults before the branch overrides them.
        holder!!.mRlPortView.isEnabled = true
        holder!!.mTvPortName.setTextColor(ContextCompat.getColor(context!!, R.color.charcoal_Grey))
        // Status 1 gets white text on the up background, status 3 the disabled background, and any
        // other value, including 0, the down background.
        when (model.portStatus) {
            1 -> {
                holder!!.mTvPortName.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                holder!!.mRlPortView.background = ContextCompat.getDrawable(context!!, R.drawable.br_up)
                setPortNameText(holder!!.mTvPortName, model.strPortState, model.portId)
            }
            3 -> {
                holder!!.mRlPortView.background = ContextCompat.getDrawable(context!!, R.drawable.non_poe_disabled)
                // A disabled view does not respond to taps, so the click bound later has no effect
                // for status 3.
                holder!!.mRlPortView.isEnabled = false
                setPortNameText(holder!!.mTvPortName, model.strPortState, model.portId)
            }
            else -> {
                holder!!.mRlPortView.background = ContextCompat.getDrawable(context!!, R.drawable.br_down)
                setPortNameText(holder!!.mTvPortName, model.strPortState, model.portId)
            }
        }

    }

    private fun setPortNameText(textView: CustomTextView?, strPortState: String?, portId: String?) {
        var portIdData=portId
        // Exact, case-sensitive match: a port id "2" with state "Tagged" is shown as "2T", and any
        // other state shows just the id.
        if (strPortState == "Tagged") {
            portIdData=portIdData!! + "T"
        }
        // Strip leading and trailing whitespace/control characters
        val portName = portIdData!!.trim { it <= ' ' }
        textView!!.text = portName
    }


    /**
     * CLICK ITEM
     */

    private fun bindClick(model: APPortModel) {
        // The lambda captures the model given at bind time, and the listener is always set because
        // binding only runs inside the context check.
        holder!!.mRlPortView.setOnClickListener {
            clickListener!!.onAPSinglePortClick(model)
        }
    }

}
