/*
 * Builds one view showing a device's ports, with a WAN section and a LAN section, each made of
 * horizontal rows of single-port views. The constructor inflates the layout and then calls
 * populateSections, which goes through populateSection, buildRows and addPortRow in turn, and each
 * finished row is appended to its section. WAN ports are placed in list order by a running index
 * carried from row to row. LAN entries are matched to ports by id. With a null context nothing is
 * inflated and view stays null, and every port view shares the one click listener.
 */
package com.android.netgeargenie.orbipro.devicevlanports

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.android.netgeargenie.R
import com.android.netgeargenie.models.PortsInRowModel
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.OnOrbiPortViewClickListener

class InflateOrbiPortStructureView @SuppressLint("InflateParams") constructor(context: Context?,
                                   orbiPortMembersModel: ORBIPortViewModel,
                                   onOrbiPortViewClickListener: OnOrbiPortViewClickListener) {
    var view: View? = null
    private var viewHolder: ViewHolder? = null
    private var context: Context? = null
    private lateinit var clickListener: OnOrbiPortViewClickListener

    class ViewHolder(view: View) {
        var mLlWanPorts: LinearLayout
        var mLlLanPorts: LinearLayout

        init {
            mLlWanPorts = view.findViewById(R.id.mLlWanPorts)
            mLlLanPorts = view.findViewById(R.id.mLlLanPorts)
        }
    }

    /**
     * Adds a view only for the first port whose portId equals the entry, because the return stops
     * the scan. An id that matches nothing adds no view.
     */
    private fun addMatchingPort(portList: List<OrbiPortModel>, port: String, parentLayout: LinearLayout) {
        portList.forEach {
            if (port == it.portId) {
                addPortView(context, parentLayout, it)
                return
            }
        }
    }


    /**
     * For WAN rows, count is the index of the next unused port, and the returned value lets the
     * next row continue from there. Example: rows ["1","2"] and ["3"] with three WAN ports use
     * indexes 0 and 1, return 2, then use index 2 and return 3. Empty entries use no index, and
     * entries beyond the end of the list are ignored. mLlLanPorts is the section that receives the
     * row, for WAN rows too, and parentLayout is the row itself.
     */
    private fun addPortRow(rowCount: Int, strPortType : String, portInRow: List<String>, mOrbiPortList: List<OrbiPortModel>,
                        mLlLanPorts: LinearLayout, parentLayout: LinearLayout) : Int {
        var count = rowCount
        for (i in portInRow.indices) {
            val port = "${portInRow[i]}"
            if (port.isNotEmpty()) {
                if (strPortType == "LAN")
                    addMatchingPort(mOrbiPortList, port, parentLayout)
                else {
                    if(count < mOrbiPortList.size) {
                        addPortView(context, parentLayout, mOrbiPortList[count])
                        count++
                    }
                }
            }
        }
        // The row is appended even when none of its entries produced a port view.
        mLlLanPorts.addView(parentLayout)
        return count
    }


    /**
     * Clears the section first, so calling this again does not stack duplicate rows. Any type
     * other than "WAN" reads the LAN fields.
     */
    private fun populateSection(mLlSection: LinearLayout, orbiPortMembersModel: ORBIPortViewModel, strPortType : String) {
        mLlSection.removeAllViews()
        var rowCount: Int
        val mOrbiPortList: List<OrbiPortModel>
        val mPortsInRowList: List<PortsInRowModel>
        if (strPortType == "WAN") {
            rowCount = orbiPortMembersModel.wanPortsRowCount
            mOrbiPortList = orbiPortMembersModel.orbiWanPortList
            mPortsInRowList = orbiPortMembersModel.wanPortsInRowList
        } else {
            rowCount = orbiPortMembersModel.lanPortsRowCount
            mOrbiPortList = orbiPortMembersModel.orbiLanPortList
            mPortsInRowList = orbiPortMembersModel.lanPortsInRowList

        }
        // buildRows reads mPortsInRowList[i] for each i below rowCount, so rowCount must not
        // exceed that list's size.
        if (rowCount > 0 && mPortsInRowList.isNotEmpty())
            buildRows(rowCount, strPortType, mPortsInRowList, mOrbiPortList, mLlSection)
    }

    /**
     * A section whose port list is empty is left exactly as inflated. The viewHolder!! calls rely
     * on being reached only from init, after viewHolder is set.
     */
    private fun populateSections(orbiPortMembersModel: ORBIPortViewModel) {
        val mOrbiWanPortList = orbiPortMembersModel.orbiWanPortList
        val mOrbiLanPortList = orbiPortMembersModel.orbiLanPortList
        if (mOrbiWanPortList.isNotEmpty()) {
            populateSection(viewHolder!!.mLlWanPorts, orbiPortMembersModel, "WAN")
        }
        if (mOrbiLanPortList.isNotEmpty())
            populateSection(viewHolder!!.mLlLanPorts, orbiPortMembersModel, "LAN")
    }


    private fun buildRows(rowCount: Int, strPortType : String, mPortsInRowList: List<PortsInRowModel>,
                          mOrbiPortList: List<OrbiPortModel>, mLLParentPorts: LinearLayout) {
        // The WAN index restarts at 0 for each section.
        var count = 0
        for (i in 0 until rowCount) {
            val rowLayout = LinearLayout(context)
            rowLayout.layoutParams =  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            rowLayout.orientation = LinearLayout.HORIZONTAL
            val portInRow = mPortsInRowList[i].ports
            count = addPortRow(count, strPortType, portInRow, mOrbiPortList, mLLParentPorts, rowLayout)
        }
    }

    /**
     * context and clickListener must be assigned before populateSections, because addPortView
     * reads both and the lateinit listener would otherwise throw. The layout is inflated with no
     * parent, and the caller attaches view.
     */
    init {
        context?.let {
            this.context = it
            clickListener = onOrbiPortViewClickListener
            val inflatedView = LayoutInflater.from(it).inflate(R.layout.br_port_layout, null)
            view = inflatedView
            viewHolder = ViewHolder(inflatedView)
            populateSections(orbiPortMembersModel)
        }
    }


    /**
     * Each port gets its own InflateOrbiPortView, built with the shared listener.
     */
    private fun addPortView(context: Context?, parentLayout: LinearLayout, it: OrbiPortModel) {
        parentLayout.addView(InflateOrbiPortView(context, it, clickListener).view)
    }
}
