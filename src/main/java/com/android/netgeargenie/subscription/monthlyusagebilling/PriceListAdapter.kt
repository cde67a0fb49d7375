/*
 * Shows the monthly usage billing price tiers in a RecyclerView, one row per tier, each with a
 * device-range label and a price label. updateList replaces the whole tier list and redraws every
 * row. updateCurrency only stores the currency code, which is read when a row is bound, so calling
 * it without a later updateList leaves rows already on screen with the old currency.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView

class PriceListAdapter(val context: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var priceDetails: List<UsageBillingModel.DetailsBean.UsgBillPriceDetailBean> = emptyList()
    private var currency : String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context).inflate(R.layout.mub_price_list_item, parent, false)
        return ViewHolder(inflater)
    }

    override fun getItemCount(): Int {
        return priceDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val typeItem = holder as ViewHolder
        // A tier whose upper bound `to` is 0 counts as open-ended: from=51, to=0 shows "51+ " plus
        // the devices string, while to=50 shows the "up to" string followed by "50" and the
        // devices string, and `from` is not shown.
        val deviceCat: String =  if(priceDetails[position].to == 0 ) {
             priceDetails[position].from.toString() + "+ "+context.getString(R.string.devices)
        }
        else {
             context.getString(R.string.str_upto) +" "+ priceDetails[position].to.toString() + " "+context.getString(R.string.devices)
        }
        typeItem.tvDeviceCat.text = deviceCat
        // Only "usd", in any letter case, becomes a "$ " prefix; any other code is printed as text
        // before the amount, and a null currency prints as "null 9.99".
        val devicePrice = if (currency != null && currency!!.isNotEmpty() && currency.equals("usd", true)) {
            "$ " + priceDetails[position].amount.toString()
        } else {
            currency + " " + priceDetails[position].amount.toString()
        }
        typeItem.tvDevicePrice.text = devicePrice
    }

    /**
     * Takes the given list as the new source and redraws all rows, since no per-item change is
     * computed.
     */
    fun updateList(priceDetails: List<UsageBillingModel.DetailsBean.UsgBillPriceDetailBean>) {
        this.priceDetails = priceDetails
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDeviceCat: CustomTextView = itemView.findViewById(R.id.tvDeviceCat) as CustomTextView
        val tvDevicePrice: CustomTextView = itemView.findViewById(R.id.tvDevicePrice) as CustomTextView
    }

    fun updateCurrency(currency: String) {
        this.currency = currency
    }
}
