/*
 * Shows a scanned device list in a RecyclerView, one row per ProductInformationModel with its
 * name, model, serial number, location and an optional MAC address. refreshList supplies the data
 * and redraws the rows, and it must be called before the list is laid out, because getItemCount
 * reads a lateinit list. onCreateViewHolder copies the constructor values into the lateinit fields
 * that onBindViewHolder and setActionIcon read. The row's action icon changes with the fromScreen
 * name, and a tap on it passes the row position to the listener.
 */
package com.android.netgeargenie.bulkdeployment.scanneddevicelist

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevices
import com.android.netgeargenie.bulkdeployment.insufficientcredits.InsufficientCreditsScreen
import com.android.netgeargenie.models.ProductInformationModel
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.view.components.CustomTextView

/**
 * A displayMac of 1 shows the MAC address row, and any other value hides it.
 */
class ScannedDeviceListAdapter(
    val activity: Activity,
    private val scannedListItemClickListener: ScannedListItemClickListener,
    private val displayMac:Int,
    val fromScreen:String
) : RecyclerView.Adapter<ScannedDeviceListAdapter.Holder>() {

    private lateinit var listener2: ScannedListItemClickListener
    private lateinit var mActivity: Activity
    private lateinit var screenName:String
    /**
     * Holds the list reference passed to refreshList, not a copy, so changes made to the caller's
     * list appear only after the next refresh.
     */
    private lateinit  var mBulkDeviceAdditionList:ArrayList<ProductInformationModel>
    private var macDisplayMode: Int = 0


    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun refreshList(mBulkDeviceAdditionList: ArrayList<ProductInformationModel>) {
        this.mBulkDeviceAdditionList = mBulkDeviceAdditionList
        notifyDataSetChanged()
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position, and
     * onCreateViewHolder runs at least once for each position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Binding only happens after creation, so the lateinit fields set here are already set when
     * onBindViewHolder reads them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        listener2=scannedListItemClickListener
        screenName=fromScreen
        mActivity=activity
        macDisplayMode = displayMac
        return Holder(
            LayoutInflater.from(mActivity)
                .inflate(R.layout.scanned_device_list_adapter, parent, false)
        )
    }

    override fun getItemCount() = mBulkDeviceAdditionList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null or empty model falls back to the model_with_na text. Otherwise the text is the
        // model label, the colon string, a space and the model value.
        val deviceModel =
            if ((mBulkDeviceAdditionList[position].deviceModel != null) && (mBulkDeviceAdditionList[position].deviceModel!!.isNotEmpty())) "${mActivity.getString(R.string.model)}${mActivity.getString(
                R.string.colon
            )} ${mBulkDeviceAdditionList[position].deviceModel}" else mActivity.getString(R.string.model_with_na)
        // location_ is a format string. A null locationName is formatted as "null".
        val deviceLocation = String.format(
                mActivity.getString(R.string.location_),
                mBulkDeviceAdditionList[position].locationName
            )
        val deviceSerial =
            "${mActivity.getString(R.string.serial)}${mActivity.getString(R.string.colon)} ${mBulkDeviceAdditionList[position].strSerialNumber}"
        // The MAC text is built on every bind, even when it is hidden.
        val deviceMac ="${mActivity.getString(R.string.mac_address)}${mActivity.getString(
                R.string.colon
            )} ${NetgearUtils.getFormattedMacAddress(mBulkDeviceAdditionList[position].strMacAddress)}"

        holder.mTvDeviceName.text = mBulkDeviceAdditionList[position].strDeviceName
        holder.mTvDeviceModel.text = deviceModel
        holder.mTvDeviceSerialNumber.text = deviceSerial

        if (macDisplayMode == 1) {
            holder.mTvDeviceMacAddress.visibility = View.VISIBLE
            holder.mTvDeviceMacAddress.text = deviceMac
        } else {
            holder.mTvDeviceMacAddress.visibility = View.GONE
        }

        holder.mTvDeviceLocation.text = deviceLocation
        // The info icon and error text are hidden on every bind, so this list never shows them.
        holder.mIvInfoIcon.visibility=View.GONE
        holder.mTvDeviceError.visibility = View.GONE


            // When deviceType is null, no image is set and the view keeps whatever it already
            // showed.
            mBulkDeviceAdditionList[position].deviceType?.let {
                CommonCodeUtils.displayDeviceImage(
                    mActivity,
                    it,
                    holder.mIvDeviceImage
                )
            }


        setActionIcon(holder.mIvCross, fromScreen,position)
        // The lambda keeps the position from bind time, and that position is passed to the
        // listener.
        holder.mIvCross.setOnClickListener { scannedListItemClickListener.onItemListClick(position) }

    }

    /**
     * Looks up every child view once, when the holder is created.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTvDeviceName: CustomTextView = itemView.findViewById(R.id.mTvDeviceName)
        val mTvDeviceModel: CustomTextView = itemView.findViewById(R.id.mTvDeviceModel)
        val mTvDeviceLocation: CustomTextView = itemView.findViewById(R.id.mTvDeviceLocation)
        val mTvDeviceSerialNumber: CustomTextView = itemView.findViewById(R.id.mTvDeviceSerialNumber)
        val mTvDeviceMacAddress: CustomTextView = itemView.findViewById(R.id.mTvDeviceMacAddress)
        val mIvCross: ImageView = itemView.findViewById(R.id.mIvCross)
        val mIvDeviceImage: ImageView = itemView.findViewById(R.id.mIvDeviceImage)
        val mIvInfoIcon: ImageView = itemView.findViewById(R.id.mIvInfoIcon)
        val mTvDeviceError: CustomTextView = itemView.findViewById(R.id.mTvDeviceError)

    }

    interface ScannedListItemClickListener {
        fun onItemListClick(position: Int)
    }

    /**
     * A screen name matching none of the three class simple names leaves the icon as it is.
     */
    private fun setActionIcon(mIvCross: ImageView?, screenName: String, position: Int) {
        if (mIvCross == null) return

        when {
            screenName == ScannedDeviceList::class.java.simpleName -> {
                mIvCross.setImageDrawable(
                    ContextCompat.getDrawable(
                        mActivity,
                        R.drawable.cross_white
                    )
                )
            }
            screenName == ConfirmDevices::class.java.simpleName -> {
                mIvCross.setImageDrawable(
                    ContextCompat.getDrawable(
                        mActivity,
                        R.drawable.edit_white
                    )
                )
            }
            screenName == InsufficientCreditsScreen::class.java.simpleName -> {
                // The checked state comes from itemSelected, so a change to it only shows after
                // the list is refreshed.
                if (mBulkDeviceAdditionList[position].itemSelected)
                    mIvCross.setImageDrawable(
                        ContextCompat.getDrawable(
                            mActivity,
                            R.drawable.checked
                        )
                    )
                else
                    mIvCross.setImageDrawable(
                        ContextCompat.getDrawable(
                            mActivity,
                            R.drawable.unchecked
                        )
                    )
            }
        }
    }
}
