/*
 * Builds the router port diagram from a BRPortViewModel: it inflates br_port_layout, binds its
 * holder, and fills a WAN area and a LAN area with one InflateBrPortView per port, arranged in
 * horizontal rows. setupPorts decides which areas to fill, populatePorts picks the WAN or LAN
 * lists and row count, addPortRows builds each row, and addPortViews places the ports, WAN ports
 * in list order and LAN ports by matching id. The br1000 field, set during the LAN pass, moves the
 * first entry of each reversed LAN row into a separate LAN/WAN area. Callers take the result from
 * getView, and every port's clicks go to the listener passed in.
 */
package com.android.netgeargenie.br.commonclasses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.models.PortsInRowModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InflateBrPortStructureView {
    /**
     * Stays null when the constructor gets a null context, and getView then returns null.
     */
    private View rootView = null;
    private Context context = null;
    private ViewHolder holder;
    /**
     * Set from the model only during the LAN pass of populatePorts; addPortRows reads it together
     * with the LAN check.
     */
    private boolean br1000 = false;
    private OnBrPortViewClickListener listener;

    @SuppressLint("InflateParams")
    public InflateBrPortStructureView(Context context, BRPortViewModel brPortViewModelCopy, OnBrPortViewClickListener onBrPortViewClickListener) {
        if (context != null) {
            this.context = context;
            this.listener = onBrPortViewClickListener;
            // Inflated without a parent; the caller attaches the view returned by getView.
            rootView = LayoutInflater.from(context).inflate(R.layout.br_port_layout, null);
            holder = new ViewHolder(rootView);
            setupPorts(brPortViewModelCopy);
        }
    }

    /**
     * Adds one row's ports to mainViewLinearLayout, adds that row to portLinearlayoutButtom, and
     * returns the updated WAN position. LAN entries are matched by id, so portCount comes back
     * unchanged. Other types ignore the entry text and take the model at portCount, adding nothing
     * once the list runs out. Example: WAN row ["1","2"], portCount 0, three models adds models 0
     * and 1 and returns 2.
     */
    private int addPortViews(int portCount, String portType, List<String> portInRowList, List<BrPortModel> portViewModelList, LinearLayout portLinearlayoutButtom, LinearLayout mainViewLinearLayout) {
        for (int index = 0; index < portInRowList.size(); index++) {
            // Concatenating with "" turns a null entry into the text null, which is not empty and
            // so is not skipped.
            String portIndex = "" + portInRowList.get(index);
            if (!portIndex.isEmpty()) {
                if (portType.equals("LAN")) {
                    addPortById(portViewModelList, portIndex, mainViewLinearLayout);
                } else {
                    if (portCount < portViewModelList.size()) {
                        addPortView(context, mainViewLinearLayout, portViewModelList.get(portCount));
                        portCount++;
                    }
                }
            }
        }
        portLinearlayoutButtom.addView(mainViewLinearLayout);

        return portCount;
    }

    /**
     * Adds the first model whose id equals portIndex; an id with no match adds nothing.
     */
    private void addPortById(List<BrPortModel> portViewModelList, String portIndex, LinearLayout mainViewLinearLayout) {
        for (BrPortModel portModel : portViewModelList) {
            if (portIndex.equals(portModel.getPortId())) {
                addPortView(context, mainViewLinearLayout, portModel);
                break;
            }
        }
    }

    /**
     * Clears the target first, so a repeated call does not stack rows. Nothing is added when the
     * row count is zero or the row list is empty; the row list must not be null.
     */
    private void populatePorts(LinearLayout linearLayout, BRPortViewModel brPortViewModelCopy, String portType) {
        linearLayout.removeAllViews();
        int portRowCount = 0;
        List<PortsInRowModel> portInRowList = null;
        List<BrPortModel> portViewModelList = null;
        if (portType.equals("WAN")) {
            portRowCount = brPortViewModelCopy.getWanPortsRowCount();
            portViewModelList = brPortViewModelCopy.getWanPortList();
            portInRowList = brPortViewModelCopy.getWanPortsInRowList();
        } else {
            portRowCount = brPortViewModelCopy.getLanPortsRowCount();
            portViewModelList = brPortViewModelCopy.getLanPortList();
            portInRowList = brPortViewModelCopy.getLanPortsInRowList();
            br1000 = brPortViewModelCopy.isBr1000();
        }
        if (portRowCount > 0 && !portInRowList.isEmpty()) {
            addPortRows(portRowCount, portType, portInRowList, portViewModelList, linearLayout);
        }
    }

    private void setupPorts(BRPortViewModel brPortViewModelCopy) {

        // Only the WAN section and second separator are hidden; a non-empty WAN list is still
        // filled into the hidden layout below.
        if (brPortViewModelCopy.isOrbiSatellite()) {
            holder.mLlWan.setVisibility(View.GONE);
            holder.mViewPortSepration2.setVisibility(View.GONE);
        }

        List<BrPortModel> brWanPortPorts = brPortViewModelCopy.getWanPortList();
        List<BrPortModel> brLanPortPorts = brPortViewModelCopy.getLanPortList();

        // WAN is filled before LAN, each only when its model list is non-empty; both lists must be
        // non-null.
        if (!brWanPortPorts.isEmpty()) {
            populatePorts(holder.mLlWanPorts, brPortViewModelCopy, "WAN");
        }

        if (!brLanPortPorts.isEmpty()) {
            populatePorts(holder.mLlLanPorts, brPortViewModelCopy, "LAN");
        }
    }

    /**
     * Builds portCount rows, each a wrap-content horizontal LinearLayout taking its ids from the
     * matching entry of portInRowList, which must hold at least portCount entries. portNo carries
     * the WAN model position across rows so ports fill the rows in list order.
     */
    private void addPortRows(int portCount, String portType, List<PortsInRowModel> portInRowList, List<BrPortModel> portViewModelList, LinearLayout mainViewLinearLayout) {
        int portNo = 0;
        for (int portIndex = 0; portIndex < portCount; portIndex++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            // On the BR1000 LAN path this list is reversed and loses its first entry, so it must
            // then hold at least one id.
            List<String> portInRowList1 = portInRowList.get(portIndex).getPorts();
            if (br1000 && portType.equals("LAN")) {
                // Example: row ["1","2","3","4"] becomes ["4","3","2","1"]; "4" goes to the
                // LAN/WAN area and "3","2","1" stay in the row in that order.
                Collections.reverse(portInRowList1);
                List<String> conectLanWanPortList = new ArrayList<>();
                conectLanWanPortList.add(portInRowList1.get(0));
                portInRowList1.remove(0);
                LinearLayout wanlinearLayout = new LinearLayout(context);
                wanlinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                wanlinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // The combined area and its separator are shown only when this path runs.
                holder.llWanLanPorts.setVisibility(View.VISIBLE);
                holder.mViewPortSepration1.setVisibility(View.VISIBLE);
                // Each row adds its own new layout to mLlLanWANPorts, so that area gets one entry
                // per LAN row.
                portNo = addPortViews(portNo, portType, conectLanWanPortList, portViewModelList, holder.mLlLanWANPorts, wanlinearLayout);
            }
            portNo = addPortViews(portNo, portType, portInRowList1, portViewModelList, mainViewLinearLayout, linearLayout);
        }
    }

    /**
     * Every port gets the same listener, so clicks from all ports reach one callback.
     */
    private void addPortView(Context context, LinearLayout linearLayout, BrPortModel portViewModel) {
        InflateBrPortView inflateBrPortView = new InflateBrPortView(context, portViewModel, listener);
        View view = inflateBrPortView.getView();
        linearLayout.addView(view);
    }

    public View getView() {
        return rootView;
    }

    static class ViewHolder {
        @BindView(R.id.mLlWanPorts)
        LinearLayout mLlWanPorts;
        @BindView(R.id.mLlLanPorts)
        LinearLayout mLlLanPorts;
        @BindView(R.id.mLlWAN)
        LinearLayout mLlWan;
        @BindView(R.id.mViewPortSepration1)
        View mViewPortSepration1;
        @BindView(R.id.llWanLanPorts)
        LinearLayout llWanLanPorts;
        @BindView(R.id.mLlLanWANPorts)
        LinearLayout mLlLanWANPorts;
        @BindView(R.id.mViewPortSepration2)
        View mViewPortSepration2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
