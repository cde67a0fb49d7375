/*
 * Binds each device entry of a group to a row inflated from air_bridge_group_device_item, and
 * styles the row as master or satellite by the entry's isMaster flag. Whichever the type, the
 * entry whose serial equals the serial given at construction gets the root icon and the others get
 * the satellite icon. The listener is taken by casting the activity when a holder is created, so
 * the activity must implement AbGroupDeviceListener. Satellite rows also show a coloured
 * link-quality label and hide the bottom connector on the last row.
 */
package com.android.netgeargenie.wifi.airbridge

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.netgeargenie.R
import com.android.netgeargenie.view.BaseActivity
import com.android.netgeargenie.view.components.CustomTextView

class ABGroupDeviceListAdapter(
    val activity: BaseActivity,
    val deviceList: List<GetSingleABGroupResponse.DetailsBean.DeviceListBean>,
    strDeviceSerial: String
) : RecyclerView.Adapter<ABGroupDeviceListAdapter.AbDeviceViewHolder>() {

    /**
     * Assigned in onCreateViewHolder rather than the constructor, so it stays null until the first
     * row is created.
     */
    private var listener: AbGroupDeviceListener? = null
    private val rootSerial: String = strDeviceSerial

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbDeviceViewHolder {
        val mActivity = activity.layoutInflater.inflate(R.layout.air_bridge_group_device_item, parent, false)
        // The cast throws ClassCastException at row creation if the activity does not implement
        // AbGroupDeviceListener.
        listener = activity as AbGroupDeviceListener
        return AbDeviceViewHolder(mActivity)
    }

    override fun onBindViewHolder(holder: AbDeviceViewHolder, position: Int) {
       val deviceBean = deviceList[position]

        // Only the exact string "1" counts as master, and any other value, such as "0" or "",
        // takes the satellite path.
        when {
            "1" == deviceBean.isMaster -> {
                bindMasterDevice(holder,deviceBean)
            }
            else -> {
                bindSatelliteDevice(holder,deviceBean,position)
            }
        }

        // The listener is replaced on every bind, so a recycled holder reports the entry it now
        // shows and not the one it first showed.
        holder.mLlDeviceView?.setOnClickListener {
            listener?.onClickAbGroupDeviceListener(deviceBean)
        }
    }

    /**
     * Each visibility and the padding is set here and set again in bindSatelliteDevice, so a
     * recycled holder that changes type is fully restyled.
     */
    private fun bindMasterDevice(holder: AbDeviceViewHolder,deviceBean: GetSingleABGroupResponse.DetailsBean.DeviceListBean) {
        holder.dotImage?.visibility = View.GONE
        holder.mViewTop?.visibility = View.INVISIBLE
        holder.llSignalStrength?.visibility = View.INVISIBLE
        holder.mViewConnected?.visibility = View.VISIBLE
        holder.mLlDeviceView?.setPadding(activity.resources.getDimension(R.dimen.margin_3_5dp).toInt(),0,0,0)

        when {
            rootSerial == deviceBean.serialNo -> {
                holder.mIvDeviceImg?.setBackgroundResource(R.drawable.ab_root_icon)
            }
            else -> {
                holder.mIvDeviceImg?.setBackgroundResource(R.drawable.ab_satellite_icon)
            }
        }

        // When the name is empty the text view keeps whatever text it already had, which for a
        // recycled holder is the previous entry's name.
        if (deviceBean.deviceName.isNotEmpty()) { holder.tvDeviceName?.text = deviceBean.deviceName }
        holder.tvAbDeviceType?.text = activity.getString(R.string.master)
    }

    private fun bindSatelliteDevice(holder: AbDeviceViewHolder, deviceBean: GetSingleABGroupResponse.DetailsBean.DeviceListBean, position: Int) {
        if (rootSerial == deviceBean.serialNo) {
            holder.mIvDeviceImg?.setBackgroundResource(R.drawable.ab_root_icon)
        } else {
            holder.mIvDeviceImg?.setBackgroundResource(R.drawable.ab_satellite_icon)
        }
        holder.tvAbDeviceType?.text = activity.getString(R.string.satellite_ab)
        holder.dotImage?.visibility = View.VISIBLE
        holder.mViewTop?.visibility = View.VISIBLE
        holder.llSignalStrength?.visibility = View.VISIBLE
        holder.mViewConnected?.visibility = View.GONE
        holder.mLlDeviceView?.setPadding(0,0,0,0)

        if (deviceBean.deviceName.isNotEmpty()) { holder.tvDeviceName?.text = deviceBean.deviceName }

        // When the strength is empty the label's earlier text and colour are left as they were.
        if (deviceBean.signalStrength.isNotEmpty()) {
            setLinkQualityState(holder, deviceBean.signalStrength)
        }

        // For example, with three devices the row at position 2 hides its bottom connector, so the
        // line does not run past the last device.
        if (position == deviceList.size - 1) {
            holder.mViewBottom?.visibility = View.INVISIBLE
        } else {
            holder.mViewBottom?.visibility = View.VISIBLE
        }
    }

    /**
     * Each view is looked up once when the holder is created. The fields are nullable, so a layout
     * without one of the ids makes the safe-call updates do nothing.
     */
    class AbDeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDeviceName: CustomTextView? = view.findViewById<CustomTextView>(R.id.tvAbDeviceName)
        val tvAbDeviceType: CustomTextView? = view.findViewById<CustomTextView>(R.id.tvAbDeviceType)
        val tvLinkQualityState: CustomTextView? = view.findViewById<CustomTextView>(R.id.tvLinkQualityState)
        val mLlDeviceView: LinearLayout? = view.findViewById<LinearLayout>(R.id.mLlDeviceView)
        val mIvDeviceImg: ImageView? = view.findViewById<ImageView>(R.id.mIvDeviceImg)
        val mViewTop: View? = view.findViewById<View>(R.id.mViewTop)
        val mViewBottom: View? = view.findViewById<View>(R.id.mViewBottom)
        val mViewConnected: View? = view.findViewById<View>(R.id.mViewConnected)
        val dotImage: ImageView? = view.findViewById<ImageView>(R.id.dotImage)
        val llSignalStrength: LinearLayout? = view.findViewById<LinearLayout>(R.id.llSignalStrength)
    }

    override fun getItemCount() = deviceList.size

    /*Set satellite link quality state*/
    private fun setLinkQualityState(mHolder: AbDeviceViewHolder, mLinkQuality: String) {
        // The codes "1", "2" and "3" map to excellent, good and poor, each with its own colour,
        // and any other value leaves the label untouched.
        when (mLinkQuality) {
            "1" -> {
                mHolder.tvLinkQualityState?.text = activity.getString(R.string.excellent)
                mHolder.tvLinkQualityState?.setTextColor(ContextCompat.getColor(activity, R.color.link_excellent_color))
            }
            "2" -> {
                mHolder.tvLinkQualityState?.text = activity.getString(R.string.good)
                mHolder.tvLinkQualityState?.setTextColor(ContextCompat.getColor(activity, R.color.link_good_color))
            }
            "3" -> {
                mHolder.tvLinkQualityState?.text = activity.getString(R.string.poor)
                mHolder.tvLinkQualityState?.setTextColor(ContextCompat.getColor(activity, R.color.link_poor_color))
            }
            else -> {}
        }
    }

    /**
     * The hosting activity implements this and receives the tapped entry from the row's click
     * listener.
     */
    interface AbGroupDeviceListener {
        fun onClickAbGroupDeviceListener(device: GetSingleABGroupResponse.DetailsBean.DeviceListBean)
    }
}
