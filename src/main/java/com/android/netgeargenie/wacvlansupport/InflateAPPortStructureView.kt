/*
 * Inflates the access point port layout and fills its LAN port container with one horizontal row
 * per row entry, each row holding a port view for every listed id found in the view model's port
 * list. The constructor does all the work: with a non-null context it inflates, builds the holder
 * and binds the model. With a null context `view` stays null and nothing is rendered. The click
 * listener is handed to every port view it creates.
 */
package com.android.netgeargenie.wacvlansupport

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.android.netgeargenie.R
import com.android.netgeargenie.models.PortsInRowModel

class InflateAPPortStructureView @SuppressLint("InflateParams") constructor(
    context: Context?,
    apPortViewModel: APPortViewModel,
    onAPPortViewClickListener: OnAPPortViewClickListener
) {

    /**
     * Stays null when the constructor receives a null context, so callers must check it before
     * attaching it.
     */
    var view: View? = null
    private var context: Context? = null
    private var holder: ViewHolder? = null
    private lateinit var clickListener: OnAPPortViewClickListener

    class ViewHolder(view: View) {
        var mLlLanPorts: LinearLayout = view.findViewById(R.id.mLlLanPorts)
    }

    init {
        context?.let {
            this.context = context
            clickListener = onAPPortViewClickListener
            view = LayoutInflater.from(it).inflate(R.layout.ap_port_layout, null)
            holder = ViewHolder(view!!)
            bindModel(apPortViewModel)
        }
    }

    private fun renderPorts(view: LinearLayout, apPortViewModel: APPortViewModel) {
        view.removeAllViews()
        val noOfRowsForPorts = apPortViewModel.lanPortsRowCount
        val lanPortList = apPortViewModel.lanPortList
        val portsInRowList = apPortViewModel.lanPortsInRowList
        // Both a positive row count and a non-empty row list are needed; otherwise the container
        // is left cleared.
        if (noOfRowsForPorts > 0 && portsInRowList != null && portsInRowList.isNotEmpty()) {
            addPortRows(noOfRowsForPorts, portsInRowList, lanPortList, view)
        }
    }

    private fun bindModel(model: APPortViewModel) {
        val lanPortList = model.lanPortList
        // With a null or empty port list rendering is skipped entirely, so the container is not
        // even cleared.
        if (lanPortList.isNullOrEmpty().not()) {
            renderPorts(holder!!.mLlLanPorts, model)
        }
    }

    /**
     * When Multiple Port Row
     */
    private fun addPortRows(
        noOfRowsForPorts: Int,
        portsInRowList: List<PortsInRowModel>,
        lanPortList: List<APPortModel>,
        view: LinearLayout
    ) {
        // Requires `portsInRowList` to hold at least `noOfRowsForPorts` entries with non-null
        // `ports`; for example, a count of 2 with rows [["1","2"],["3"]] yields a row of two ports
        // and a row of one.
        for (i in 0 until noOfRowsForPorts) {
            val llRowPort = LinearLayout(context)
            llRowPort.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            llRowPort.orientation = LinearLayout.HORIZONTAL
            addRowPorts(portsInRowList[i].ports!!, lanPortList, view, llRowPort)
        }
    }

    private fun addRowPorts(
        rowPortList: List<String>,
        lanPortList: List<APPortModel>,
        view: LinearLayout,
        llRowPort: LinearLayout
    ) {
        val rowNoOfPorts = rowPortList.size
        // Blank ids are skipped, and ids with no matching port add nothing, yet the row is still
        // added even if it ends up empty.
        for (i in 0 until rowNoOfPorts) {
            val id: String = "${rowPortList[i]}"
            if (id.isNotEmpty()) {
                addPortView(lanPortList, id, llRowPort)
            }
        }
        view.addView(llRowPort)
    }

    private fun addPortView(lanPortList: List<APPortModel>, id: String, llRowPort: LinearLayout) {
        // Linear search where only the first port with a matching id is drawn; later duplicates
        // are ignored.
        val iterator = lanPortList.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            if (id == model.portId) {
                addPortItem(context, llRowPort, model)
                break
            }
        }
    }


    private fun addPortItem(context: Context?, llRowPort: LinearLayout, model: APPortModel) {
        // Each port gets its own tile, and all tiles share the listener received by this class.
        val inflateApPortView = InflateApPortView(context, model, clickListener)
        llRowPort.addView(inflateApPortView.view)
    }


}
