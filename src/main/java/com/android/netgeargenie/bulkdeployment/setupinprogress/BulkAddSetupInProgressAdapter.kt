/*
 * Shows one row per device in a bulk setup list, with its name, model, location, serial number,
 * and optionally its MAC address and an error message. refreshList supplies the device list and
 * the mesh details, then triggers a full rebind. onCreateViewHolder copies the constructor values
 * into the fields that onBindViewHolder reads. The mesh details decide, by serial number, whether
 * a row gets an info icon. Tapping that icon passes the row's device model to the
 * InfoIconClickListener.
 */
package com.android.netgeargenie.bulkdeployment.setupinprogress

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.netgeargenie.R
import com.android.netgeargenie.bulkdeployment.confirmdevices.BulkMeshInfoResponse
import com.android.netgeargenie.models.ProductInformationModel
import com.android.netgeargenie.utils.CommonCodeUtils
import com.android.netgeargenie.view.components.CustomTextView

class BulkAddSetupInProgressAdapter(val activity: Activity, val showError: Boolean, private val macSupportedKey: Int, private val infoIconClickListener: InfoIconClickListener) :
        RecyclerView.Adapter<BulkAddSetupInProgressAdapter.Holder>() {
    /**
     * Lateinit and set only by refreshList, so refreshList must run before getItemCount or
     * onBindViewHolder read it.
     */
    private lateinit var mBulkDeviceAdditionList: ArrayList<ProductInformationModel>


    /**
     * Mesh details for the listed devices; each row's device is matched to an entry by serial
     * number.
     */
    private lateinit var meshInfoList: ArrayList<BulkMeshInfoResponse.DetailsBean>
    /**
     * These four fields are filled from the constructor values in onCreateViewHolder, so they are
     * ready before the first bind.
     */
    private lateinit var mActivity: Activity

    private var mShowError: Boolean = false
    private lateinit var mInfoIconClickListener: InfoIconClickListener
    private var mMacSupportedKey:Int=0



    /**
     * True only when an entry with this serial exists and both its network and device meshable
     * flags are true; an empty list or no match gives false.
     */
    private fun isSerialMeshable(serialNumber: String): Boolean {
        var isMeshable = false
        if (!meshInfoList.isEmpty()) {
            val detailsBean = findDetailsBean(meshInfoList, serialNumber)

            if (detailsBean != null) {
                isMeshable = detailsBean.isIsNetworkMeshable() && detailsBean.isIsDeviceMeshable()
            }

        }
        return isMeshable
    }

    /**
     * Linear scan that returns the first entry whose serial equals serialNumber, so a later
     * duplicate serial is never seen; returns null when the list is empty or nothing matches.
     */
    private fun findDetailsBean(
            infoList: ArrayList<BulkMeshInfoResponse.DetailsBean>,
            serialNumber: String
    ): BulkMeshInfoResponse.DetailsBean? {
        return if (!infoList.isEmpty()) {
            val size = infoList.size
            for (i in 0 until size) {
                if (infoList[i].getSerialNo() == serialNumber)
                    return infoList[i]
            }
            null
        } else
            null
    }

    /**
     * Replaces both lists by reference and rebinds every row.
     */
    fun refreshList(
            mBulkDeviceAdditionList: ArrayList<ProductInformationModel>,
            meshInfoList: ArrayList<BulkMeshInfoResponse.DetailsBean>
    ) {
        this.mBulkDeviceAdditionList = mBulkDeviceAdditionList
        this.meshInfoList = meshInfoList
        notifyDataSetChanged()
    }


    /**
     * Looks up each row's views once per holder so that binding only sets text and visibility.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTvDeviceName: CustomTextView
        val mTvDeviceModel: CustomTextView
        val mTvDeviceLocation: CustomTextView
        val mTvDeviceSerialNumber: CustomTextView
        val mTvDeviceMacAddress: CustomTextView
        val mIvCross: ImageView
        val mIvDeviceImage: ImageView
        val mIvInfoIcon: ImageView


        val mTvDeviceError: CustomTextView

        init {
            mTvDeviceName = itemView.findViewById(R.id.mTvDeviceName)
            mTvDeviceModel = itemView.findViewById(R.id.mTvDeviceModel)
            mTvDeviceLocation = itemView.findViewById(R.id.mTvDeviceLocation)
            mTvDeviceSerialNumber = itemView.findViewById(R.id.mTvDeviceSerialNumber)
            mTvDeviceMacAddress = itemView.findViewById(R.id.mTvDeviceMacAddress)
            mIvCross = itemView.findViewById(R.id.mIvCross)
            mIvDeviceImage = itemView.findViewById(R.id.mIvDeviceImage)

            mIvInfoIcon = itemView.findViewById(R.id.mIvInfoIcon)
            mTvDeviceError = itemView.findViewById(R.id.mTvDeviceError)

        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        // Falls back in order: deviceModel, then deviceType, then the model_with_na text; for
        // deviceModel null and deviceType "X", the row shows the model label, colon and " X".
        var strModel: String = mActivity.getString(R.string.model_with_na)
        val currentDeviceModelName: String = mBulkDeviceAdditionList[position].deviceModel ?: ""
        if (!currentDeviceModelName.isEmpty()) {
            strModel =
                    mActivity.getString(R.string.model) + mActivity.getString(R.string.colon) + " " + currentDeviceModelName
        } else {

            val deviceType: String? = mBulkDeviceAdditionList[position].deviceType
            if (!deviceType.isNullOrEmpty())
                strModel =
                        mActivity.getString(R.string.model) + mActivity.getString(R.string.colon) + " " + deviceType
        }

        val strLocation = String.format(mActivity.getString(R.string.location_), mBulkDeviceAdditionList[position].locationName)
        val strSerialNumber: String =
                mActivity.getString(R.string.serial) + mActivity.getString(R.string.colon) + " " + mBulkDeviceAdditionList[position].strSerialNumber

        val strMacAddress: String =
                mActivity.getString(R.string.mac_address) + mActivity.getString(R.string.colon) + " " + mBulkDeviceAdditionList[position].strMacAddress
        holder.mTvDeviceName.text = mBulkDeviceAdditionList[position].strDeviceName
        holder.mTvDeviceModel.text = strModel
        holder.mTvDeviceSerialNumber.text = strSerialNumber
        // Only a key of exactly 1 shows the MAC line; any other value hides it with GONE, so it
        // takes no space.
        if (1 == mMacSupportedKey) {
            holder.mTvDeviceMacAddress.visibility = View.VISIBLE
            holder.mTvDeviceMacAddress.text = strMacAddress
        } else {
            holder.mTvDeviceMacAddress.visibility = View.GONE
        }


        holder.mTvDeviceLocation.text = strLocation
        // The remove cross from the shared row layout is always hidden on this screen.
        holder.mIvCross.visibility = View.GONE
        val currentDeviceSerialNumber: String = mBulkDeviceAdditionList[position].strSerialNumber

        // The info icon is only offered for devices that can join a mesh network
        if (isSerialMeshable(currentDeviceSerialNumber)) {
            holder.mIvInfoIcon.visibility = View.VISIBLE
        } else {
            holder.mIvInfoIcon.visibility = View.GONE
        }

        CommonCodeUtils.displayDeviceImage(
                mActivity,
                mBulkDeviceAdditionList[position].deviceType,
                holder.mIvDeviceImage
        )
        // Reads the constructor flag directly; the error caption and the device message are joined
        // with no separator.
        if (showError) {
            holder.mTvDeviceError.visibility = View.VISIBLE
            val errorMessage: String =
                    mActivity.getString(R.string.error_caption) + mBulkDeviceAdditionList[position].message
            holder.mTvDeviceError.text = errorMessage
        } else {
            holder.mTvDeviceError.visibility = View.GONE
        }
        // The lambda captures the bind-time position, so a click reports the device that was at
        // that position when the row was bound.
        holder.mIvInfoIcon.setOnClickListener { view ->

            handleInfoIconClick(position, view)
        }

    }

    private fun handleInfoIconClick(position: Int, view: View?) {
        mInfoIconClickListener.onInfoIconClickListener(mBulkDeviceAdditionList[position].deviceModel)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Copies the constructor values into the fields read while binding.
        this.mActivity =  activity
        this.mShowError = showError
        this.mMacSupportedKey = macSupportedKey
        this.mInfoIconClickListener = infoIconClickListener
        val view: View =
                LayoutInflater.from(mActivity).inflate(R.layout.scanned_device_list_adapter, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mBulkDeviceAdditionList.size
    }

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * Implemented by the hosting screen to react to a tap on a row's info icon.
     */
    interface InfoIconClickListener {
        fun onInfoIconClickListener(strModel: String)
    }
}
