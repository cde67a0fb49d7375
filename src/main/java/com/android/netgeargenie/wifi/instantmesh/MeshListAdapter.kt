/*
 * Shows a mesh network as a tree in a RecyclerView: position 0 is drawn as the root access point
 * and every later position as a satellite hanging below it, joined by the top, bottom and
 * connected line views. onCreateViewHolder takes the click listener and context from the fragment,
 * and onBindViewHolder reads both. Because holders are recycled, binding sets back the visibility,
 * padding, image and background that the other kind of row changes. The node whose serial matches
 * serialNumber is highlighted and has no click listener; taps on other rows go to the fragment.
 * Channel and band text comes from instantMeshVM, with separate methods for a fixed set of WAX
 * models.
 */
package com.android.netgeargenie.wifi.instantmesh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.view.components.CustomTextView

/**
 * satellites holds the root at index 0, followed by the satellites. isSupported is only passed on
 * when formatting a non-WAX root's channels.
 */
class MeshListAdapter(
    val satellites: List<MeshNetworkResponse.DeviceInfoBean.SatelliteDetailsBean>,
    val fragment: InstantMeshNetwork, val serialNumber: String,
    val instantMeshVM: InstantMeshVM,
    val isSupported: String
) :
    RecyclerView.Adapter<MeshListAdapter.MeshViewHolder>() {

    /**
     * Assigned in onCreateViewHolder. The click lambda reads it when tapped, by which point at
     * least one holder has been created.
     */
    private lateinit var meshItemClickListener: MeshListItemClickListener
    /**
     * Read throughout binding. RecyclerView creates a holder before it binds one, so this is set
     * before first use.
     */
    lateinit var context: Context

    override fun getItemCount(): Int = satellites.size

    override fun onBindViewHolder(holder: MeshViewHolder, position: Int) {
        val data = satellites[position]
        // With [root, satA, satB], position 0 takes this branch, and positions 1 and 2 take the
        // satellite branch below.
        if (position == 0) {

            holder.dotImage.visibility = View.GONE
            holder.mViewTop.visibility = View.INVISIBLE
            holder.tvMeshRootClients.visibility = View.VISIBLE
            holder.mViewConnected.visibility = View.VISIBLE
            holder.mViewBottom.visibility = View.VISIBLE
            // The dimension comes back as a float in pixels. toInt truncates it before it is used
            // as the left padding.
            holder.mLlDeviceView.setPadding(
                context.resources.getDimension(R.dimen.margin_3_5dp).toInt(),
                0, 0, 0
            )
            holder.mIvMeshDeviceImg.setImageResource(R.drawable.mesh_root)
            holder.llMeshLinkStrength.visibility = View.GONE
            holder.ivMeshLinkQualityState.visibility = View.GONE

            // The root has no uplink, so its strength views are hidden and the label is followed
            // by the not-applicable text.
            holder.tvMeshLinkQuality.text =
                context.resources.getString(R.string.mesh_link_quality) + " " + context.resources.getString(
                    R.string.na
                )
            holder.tvMeshDeviceType.text = context.resources.getString(R.string.root_ap)
            holder.tvMeshDeviceName.text = data.name
            // The total client count is filled into the clients_count format string using the
            // default locale.
            holder.tvMeshRootClients.text =
                String.format(context.getString(R.string.clients_count), data.totalConnectedClients)
            // Highlights the currently selected root and hides its arrow, since it cannot be
            // opened from here. Any other root gets a plain background and its arrow back, as the
            // row may have shown the selected node before.
            if (data.serialNo == serialNumber) {
                holder.mIvMeshDeviceImg.setImageResource(R.drawable.root_icon_white)
                holder.llMeshDeviceImg.setBackgroundResource(R.drawable.selected_mesh_ap)
                holder.ivMeshRightArrow.visibility = View.INVISIBLE
            } else {
                holder.llMeshDeviceImg.setBackgroundResource(0)
                holder.ivMeshRightArrow.visibility = View.VISIBLE
            }
            // A network with only the root has nothing below it, so both downward connectors are
            // hidden.
            if (satellites.size == 1) {
                holder.mViewBottom.visibility = View.INVISIBLE
                holder.mViewConnected.visibility = View.INVISIBLE
            }

            // WAX models use their own channel formatting
            holder.tvMeshRadioChannel.text =
                if (data.model != "WAX610" && data.model != "WAX610W" && data.model != "WAX605" && data.model != "WAX610E" && data.model != "WAX610Y" && data.model != "WAX608Y" && data.model != "WAX615" && data.model != "WAX618" && data.model != "WAX625" && data.model != "WAX628")
                    // Only the non-WAX formatter gets isSupported. Both formatters are passed " "
                    // as the separator.
                    instantMeshVM.getChannelStringForRoot(data, " ", isSupported)
                else
                    instantMeshVM.getChannelStringForRootWAX(data, " ")


        } else {

            // A row that showed the root before has these hidden, its padding set and the root's
            // not-applicable link label, so each is set back for a satellite.
            holder.dotImage.visibility = View.VISIBLE
            holder.mViewTop.visibility = View.VISIBLE
            holder.llMeshLinkStrength.visibility = View.VISIBLE
            holder.ivMeshLinkQualityState.visibility = View.VISIBLE
            holder.mLlDeviceView.setPadding(0, 0, 0, 0)
            holder.tvMeshLinkQuality.text = context.resources.getString(R.string.mesh_link_quality)
            holder.tvMeshRootClients.visibility = View.VISIBLE
            if (data.serialNo == serialNumber) {
                holder.mIvMeshDeviceImg.setImageResource(R.drawable.satellite_white_icon)
                holder.llMeshDeviceImg.setBackgroundResource(R.drawable.selected_mesh_ap)
                holder.ivMeshRightArrow.visibility = View.INVISIBLE
            } else {
                holder.mIvMeshDeviceImg.setImageResource(R.drawable.satellite_icon)
                holder.llMeshDeviceImg.setBackgroundResource(0)
                holder.ivMeshRightArrow.visibility = View.VISIBLE
            }

            holder.tvMeshDeviceType.text = context.resources.getString(R.string.satellite_ap_idt)
            holder.tvMeshDeviceName.text = data.name
            // The channel value is inserted into the text as it is, with no formatting.
            val mChannels = data.currentChannels

            // The same model list as the root decides which band mapping is used.
            val band: String = if (data.model != "WAX610" && data.model != "WAX610W" && data.model != "WAX605" && data.model != "WAX610E" && data.model != "WAX610Y" && data.model != "WAX608Y" && data.model != "WAX615" && data.model != "WAX618" && data.model != "WAX625" && data.model != "WAX628")
                instantMeshVM.getBand(data.band)
            else
                instantMeshVM.getWAXBand(data.band)
            // ghz_ch is filled with the band first and the channels second.
            holder.tvMeshRadioChannel.text =
                String.format(context.getString(R.string.ghz_ch), band, mChannels)

            holder.tvMeshRootClients.text =
                String.format(context.getString(R.string.clients_count), data.totalConnectedClients)


            // Health codes "1" to "4" map to excellent, good, fair and poor. For example, "2" with
            // rssi -60 gives the good label followed by " (-60 dBm)". Any other value matches no
            // branch, so the icon and state text are left as they were.
            when (data.meshHealth) {
                "1" -> {

                    holder.ivMeshLinkQualityState.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.wifisignalexcellent
                        )
                    )
                    holder.tvMeshLinkQualityState.text =
                        context.getString(R.string.excellent) + " (" + data.rssi + " dBm)"
                }
                "2" -> {
                    holder.ivMeshLinkQualityState.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.wifisignalgood
                        )
                    )
                    holder.tvMeshLinkQualityState.text =
                        context.getString(R.string.good) + " (" + data.rssi + " dBm)"
                }
                "3" -> {
                    holder.ivMeshLinkQualityState.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.wifisignalfair
                        )
                    )
                    holder.tvMeshLinkQualityState.text =
                        context.getString(R.string.fair) + " (" + data.rssi + " dBm)"
                }
                "4" -> {
                    holder.ivMeshLinkQualityState.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.wifisignalpoor
                        )
                    )
                    holder.tvMeshLinkQualityState.text =
                        context.getString(R.string.poor) + " (" + data.rssi + " dBm)"
                }
            }

            // The last satellite ends the tree, so its bottom connector is hidden; the others show
            // it.
            holder.mViewBottom.visibility = if (position == satellites.size - 1) View.INVISIBLE else View.VISIBLE
        }

        // The selected node gets no listener, so tapping it does nothing. A recycled holder drops
        // the listener of the node it showed before.
        if (data.serialNo != serialNumber) {
            // The lambda captures this bind's data, so a rebound holder reports its new node.
            holder.mLlDeviceView.setOnClickListener { meshItemClickListener.onItemListClick(data) }
        } else {
            holder.mLlDeviceView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeshViewHolder {
        // InstantMeshNetwork is assigned directly, so it must implement MeshListItemClickListener.
        // Each creation assigns the same fragment again.
        meshItemClickListener = fragment
        // requireContext throws if the fragment is not attached when holders are created.
        context = fragment.requireContext()
        val deviceFragmentListItem =
            LayoutInflater.from(context).inflate(R.layout.mesh_device_list_item, parent, false)
        return MeshViewHolder(deviceFragmentListItem)
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view tree
     * again.
     */
    class MeshViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMeshDeviceName: CustomTextView = itemView.findViewById(R.id.tvMeshDeviceName)
        val tvMeshRadioChannel: CustomTextView = itemView.findViewById(R.id.tvMeshRadioChannel)
        val tvMeshLinkQualityState: CustomTextView =
            itemView.findViewById(R.id.tvMeshLinkQualityState)
        val tvMeshRootClients: CustomTextView = itemView.findViewById(R.id.tvMeshRootClients)
        val mLlDeviceView: LinearLayout = itemView.findViewById(R.id.mLlDeviceView)
        val llMeshDeviceImg: LinearLayout = itemView.findViewById(R.id.llMeshDeviceImg)
        val mViewTop: View = itemView.findViewById(R.id.mViewTop)
        val mViewBottom: View = itemView.findViewById(R.id.mViewBottom)
        val mViewConnected: View = itemView.findViewById(R.id.mViewConnected)
        val dotImage: ImageView = itemView.findViewById(R.id.dotImage)
        val ivMeshRightArrow: ImageView =
            itemView.findViewById(R.id.ivMeshRightArrow)
        val mIvMeshDeviceImg: ImageView = itemView.findViewById(R.id.mIvMeshDeviceImg)
        val ivMeshLinkQualityState: ImageView = itemView.findViewById(R.id.ivMeshLinkQualityState)
        val llMeshLinkStrength: LinearLayout = itemView.findViewById(R.id.llMeshLinkStrength)
        val tvMeshLinkQuality: CustomTextView = itemView.findViewById(R.id.tvMeshLinkQuality)
        val tvMeshDeviceType: CustomTextView = itemView.findViewById(R.id.tvMeshDeviceType)

    }

    /**
     * Implemented by the fragment. It receives the tapped node's bean, and is never called for the
     * selected node.
     */
    interface MeshListItemClickListener {
        fun onItemListClick(data: MeshNetworkResponse.DeviceInfoBean.SatelliteDetailsBean)
    }
}
