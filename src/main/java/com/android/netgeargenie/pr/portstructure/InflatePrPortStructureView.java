/*
 * Builds a router port panel view. It inflates pr_port_layout and fills its WAN, LAN and WAN/LAN
 * containers with horizontal rows of single-port tiles from InflatePrPortView. The data flows from
 * the constructor to populateGroups, then populatePortRows for each non-empty group, then addRows
 * for each row, then addPortsToRow for each name. For WAN and WAN_LAN, a running index walks
 * portList in order, whatever the names say. For LAN, each name is matched to a port by portId,
 * and the fourth name of a row is sent to the separate mLlLan4Ports container. Every tile gets the
 * same click listener.
 */
package com.android.netgeargenie.pr.portstructure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.br.commonclasses.OnBrPortViewClickListener;
import com.android.netgeargenie.models.PortsInRowModel;

import java.util.ArrayList;
import java.util.List;

public class InflatePrPortStructureView {

    private View rootView = null;

    @SuppressLint("InflateParams")
    public InflatePrPortStructureView(Context context, BRPortViewModel model, OnBrPortViewClickListener listener) {
        // If context is null, nothing is inflated, holder stays null and getView returns null.
        if (context != null) {
            this.context = context;
            this.listener = listener;
            this.rootView = LayoutInflater.from(context).inflate(R.layout.pr_port_layout, null);
            holder = new ViewHolder(rootView);
            populateGroups(model);
        }
    }

    private void populateGroups(BRPortViewModel model) {
        List<BrPortModel> wanPorts = model.getWanPortList();
        List<BrPortModel> lanPorts = model.getLanPortList();
        List<BrPortModel> wanLanPorts = model.getWanLanPortList();
        // A group is skipped when its port list is empty; populatePortRows also needs a positive
        // row count and row descriptions before it adds anything.
        if (!wanPorts.isEmpty()) {
            populatePortRows(holder.mLlWan4Ports, model, "WAN");
        }
        if (!lanPorts.isEmpty()) {
            populatePortRows(holder.mLlLanPorts, model, "LAN");
        }
        if (!wanLanPorts.isEmpty()) {
            populatePortRows(holder.mLlLanWANPorts, model, "WAN_LAN");
        }
    }

    static class ViewHolder {

        @BindView(R.id.mLlWan4Ports)
        LinearLayout mLlWan4Ports;
        @BindView(R.id.mLlLanPorts)
        LinearLayout mLlLanPorts;
        @BindView(R.id.mLlLan4Ports)
        LinearLayout mLlLan4Ports;
        @BindView(R.id.mLlLanWANPorts)
        LinearLayout mLlLanWANPorts;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private ViewHolder holder;
    private Context context;
    private OnBrPortViewClickListener listener;

    private void populatePortRows(LinearLayout portsLayout, BRPortViewModel model, String portType) {
        // Clears the container first, so filling the same group again replaces its rows instead of
        // adding a second copy.
        portsLayout.removeAllViews();
        int rowCount = 0;
        List<BrPortModel> portList = new ArrayList<>();
        List<PortsInRowModel> portsInRowModels = new ArrayList<>();
        // Any type other than "WAN" or "WAN_LAN" falls through to the LAN lists, and addRows uses
        // the same exact strings to choose its layout.
        if (portType.equals("WAN")) {
            rowCount = model.getWanPortsRowCount();
            portList = model.getWanPortList();
            portsInRowModels = model.getWanPortsInRowList();
        } else if (portType.equals("WAN_LAN")) {
            rowCount = model.getWanLanPortsRowCount();
            portList = model.getWanLanPortList();
            portsInRowModels = model.getWanLanPortsInRowList();
        } else {
            rowCount = model.getLanPortsRowCount();
            portList = model.getLanPortList();
            portsInRowModels = model.getLanPortsInRowList();
        }
        if (rowCount > 0 && !portsInRowModels.isEmpty())
            addRows(rowCount, portType, portsInRowModels, portList, portsLayout);
    }


    private void addRows(int rowCount, String portType, List<PortsInRowModel> portsInRowModels, List<BrPortModel> portList, LinearLayout parentLayout) {
        // portCount carries across rows, so WAN ports are used in sequence; for example, with rows
        // of 2 and 1 names and 3 ports, row 0 takes ports 0 and 1 and row 1 takes port 2.
        int portCount = 0;
        for (int i = 0; i < rowCount; i++) {
            LinearLayout portRow = new LinearLayout(context);
            portRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            portRow.setOrientation(LinearLayout.HORIZONTAL);
            List<String> list = portsInRowModels.get(i).getPorts();

            // Only a LAN row with at least four names has its fourth name placed in a fresh row
            // added to mLlLan4Ports; a fifth or later name is never shown. LAN matching does not
            // advance portCount, so reassigning it here has no effect on later rows.
            if (list.size() > 3 && (portType.equals("LAN"))) {
                List<String> lanPorts = new ArrayList<>();
                lanPorts.add(list.get(3));
                LinearLayout lan4Layout = new LinearLayout(context);
                lan4Layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                lan4Layout.setOrientation(LinearLayout.HORIZONTAL);
                portCount = addPortsToRow(portCount, portType, lanPorts, portList, holder.mLlLan4Ports, lan4Layout);
            }
            // LAN rows always read indexes 0 to 2, so every LAN row description needs at least
            // three entries or get throws IndexOutOfBoundsException.
            if (portType.equals("LAN")) {
                List<String> lanPorts = new ArrayList<>();
                lanPorts.add(list.get(0));
                lanPorts.add(list.get(1));
                lanPorts.add(list.get(2));
                portCount = addPortsToRow(portCount, portType, lanPorts, portList, parentLayout, portRow);
            } else {
                portCount = addPortsToRow(portCount, portType, list, portList, parentLayout, portRow);
            }
        }
    }

    private int addPortsToRow(int portCount, String portType, List<String> list, List<BrPortModel> portList, LinearLayout parentLayout, LinearLayout portRow) {
        for (int j = 0; j < list.size(); j++) {
            // Appending "" turns a null name into the text "null", which passes the empty check
            // below; only a genuinely empty string leaves a gap.
            String itemName = list.get(j) + "";
            if (!itemName.isEmpty()) {
                // LAN tiles are chosen by portId, not by position, so the LAN name order controls
                // the order of tiles.
                if (portType.equals("LAN"))
                    addMatchingPort(portList, itemName, portRow);
                else if ((portCount < portList.size())) {
                    addPortView(context, portRow, portList.get(portCount));
                    portCount++;
                }
            }
        }
        // The row is added even when no tile was placed, giving an empty row in the container.
        parentLayout.addView(portRow);
        return portCount;
    }

    private void addMatchingPort(List<BrPortModel> portList, String itemName, LinearLayout portRow) {
        // Stops at the first port whose ID matches; a name with no matching port adds nothing.
        for (BrPortModel portModel : portList) {
            if (itemName.equals(portModel.getPortId())) {
                addPortView(context, portRow, portModel);
                break;
            }
        }
    }

    private void addPortView(Context context, LinearLayout portLayout, BrPortModel portModel) {
        portLayout.addView(new InflatePrPortView(context, portModel, listener).getView());
    }

    public View getView() {
        return rootView;
    }
}
