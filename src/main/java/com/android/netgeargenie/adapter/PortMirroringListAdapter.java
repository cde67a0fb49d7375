/*
 * Shows one list item per switch, each holding that switch's ports as tiles in a horizontally
 * scrolling strip with left/right page arrows, and sends port taps back to the hosting fragment.
 * addSwitchList replaces the data and rebinds everything. onBindViewHolder rebuilds each item's
 * rows, matching the port names listed in each PortsInRowModel against the switch's port list;
 * createPortView and the style methods then draw each tile by port type and state. A tap passes
 * through onPortSelected, checkPortEligibility and handlePortMirrorState, and either shows a
 * snackbar or asks a SwitchPortMirror fragment to add or remove the port. Arrow visibility is
 * recomputed on bind, after each arrow click and when scrolling stops.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.SwitchPortMirror;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomHScrollView;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

public class PortMirroringListAdapter extends RecyclerView.Adapter<PortMirroringListAdapter.PortRowHolder> {

    /**
     * Log tag used by every NetgearUtils log call in this adapter.
     */
    private final String TAG = PortMirroringListAdapter.class.getSimpleName();
    private final Activity activity;

    /**
     * Backing data, one element per list item; addSwitchList swaps in a new ArrayList, so later
     * add/remove on the caller's list does not shift positions here.
     */
    private List<SwitchPortMembersModel> switchList;

    /**
     * Receives port add/remove requests only when it is a SwitchPortMirror; with any other
     * fragment, taps that would change selection do nothing.
     */
    private final Fragment fragment;
    /**
     * Used only by onCreateViewHolder; port tiles get their own inflater in createPortView.
     */
    private LayoutInflater inflater;

    public PortMirroringListAdapter(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.switchList = new ArrayList<>();
        this.fragment = fragment;
        this.inflater =  (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return switchList.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal the adapter position, so an item's id follows its position rather than its
        // switch.
        return i;
    }

    @Override
    @NonNull
    public PortRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.port_mirror_list_item, parent, false);
        PortRowHolder holder = new PortRowHolder(view);
        // The scroll listeners are set once per holder, since every rebind keeps the same scroll view.
        setupScrollListeners(holder);
        return holder;
    }

    private void onPortClick(PortSingleMembersModel portModel, View v) {
        onPortSelected(portModel);
    }

    /**
     * Runs on each scroll-change callback, as wired in setupScrollListeners.
     */
    private static void startHScroll(PortRowHolder holder) {
        holder.scrollView.startScrollerTask();
    }

    /**
     * Runs from the scroll view's scroll-stopped listener, so arrows are recomputed once a scroll
     * settles.
     */
    private void refreshArrows(PortRowHolder holder) {
        updateArrowVisibility(holder);
    }

    // Shows the left/right arrows depending on where the port row is scrolled to
    private void updateArrowVisibility(PortRowHolder holder) {
        // The right edge of the visible area is scrollX + viewport width, and branch order decides
        // the result. With a 400 px viewport: row 300, scrollX 0 gives edge 400 > 300, so both
        // arrows hide. Row 1000, scrollX 595 gives edge 995, 5 px left, so only the left arrow
        // shows. Row 1000, scrollX 0 gives 600 px left, so only the right arrow shows. Row 1000,
        // scrollX 300 shows both.
        if (holder.portRow.getWidth() < (holder.scrollView.getScrollX() + holder.scrollView.getWidth())) {
            holder.rightArrow.setVisibility(View.INVISIBLE);
            holder.leftArrow.setVisibility(View.INVISIBLE);
        } else if ((holder.portRow.getWidth() - (holder.scrollView.getScrollX() + holder.scrollView.getWidth())) < 10) {
            holder.rightArrow.setVisibility(View.INVISIBLE);
            holder.leftArrow.setVisibility(View.VISIBLE);
        } else if (holder.scrollView.getScrollX() == 0) {
            holder.rightArrow.setVisibility(View.VISIBLE);
            holder.leftArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.VISIBLE);
            holder.leftArrow.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Called on every bind; setting the listener again replaces the old one, so each arrow keeps a
     * single handler.
     */
    private void setRightArrowClick(PortRowHolder holder) {
        holder.rightArrow.setOnClickListener(v -> scrollRight(holder, v));
    }

    /**
     * Pages right by one viewport width, e.g. scrollX 300 with width 400 asks for 700. Arrows are
     * recomputed right away from the new scroll position.
     */
    private void scrollRight(PortRowHolder holder, View v) {
        holder.scrollView.scrollTo(holder.scrollView.getScrollX() + holder.scrollView.getWidth(),
                holder.scrollView.getScrollY());
        updateArrowVisibility(holder);
    }
    private void setLeftArrowClick(PortRowHolder holder) {
        holder.leftArrow.setOnClickListener(v -> scrollLeft(holder, v));
    }

    /**
     * Pages left by one viewport width, e.g. 700 becomes 300; the target is negative when scrollX
     * is under one width.
     */
    private void scrollLeft(PortRowHolder holder, View v) {
        holder.scrollView.scrollTo(holder.scrollView.getScrollX() - holder.scrollView.getWidth(),
                holder.scrollView.getScrollY());
        updateArrowVisibility(holder);
    }

    /**
     * Disabled ports get the disabled message. Enabled ports in error are ignored without
     * feedback. Only enabled, error-free ports reach the eligibility checks.
     */
    private void onPortSelected(PortSingleMembersModel portModel) {
        if (!portModel.isPortEnabled()) {
            showPortMessage(activity.getResources().getString(
                    R.string.disabled_port_msg), portModel.getPortName());
        } else if (!portModel.isError()) {
            checkPortEligibility(portModel);
        }
    }

    /**
     * LAG membership is checked before use in another mirror session, and the first match wins.
     * Only ports that pass both checks can change the selection.
     */
    private void checkPortEligibility(PortSingleMembersModel portModel) {
        if (portModel.isLaggedPort()) {
            showPortMessage(activity.getResources().getString(
                    R.string.lag_port_msg_port_mirroring), portModel.getPortName());
        } else if (portModel.isBoolExistsInOtherPortMirror()) {
            showPortMessage(getPortMirrorMessage(portModel.getPortMirrorState()),
                    portModel.getPortName());
        } else {
            handlePortMirrorState(portModel);
        }
    }

    /**
     * The port name fills the template's format specifier. The result is parsed as HTML and turned
     * back into plain text, so markup is dropped before the snackbar shows it.
     */
    private void showPortMessage(String messageTemplate, String portName) {
        String message = String.valueOf(HtmlCompat.fromHtml(String.format(messageTemplate,
                portName), 0));
        NetgearUtils.showSnackBar(activity, message);
    }

    /**
     * mirrorState must be non-null because equalsIgnoreCase is called on it. A "port_mirror_dest"
     * state (in any letter case) picks the source-port message; any other state picks the
     * destination-port message.
     */
    private String getPortMirrorMessage(String mirrorState) {
        return mirrorState.equalsIgnoreCase("port_mirror_dest")
                ? activity.getResources().getString(R.string.src_port_msg)
                : activity.getResources().getString(R.string.dest_port_msg);
    }

    /**
     * In destination mode a tap can only add, and only if the port is not already the destination,
     * so tapping the current destination does nothing. In source mode a tap toggles: a selected
     * port is removed (isAdd false) and an unselected one is added.
     */
    private void handlePortMirrorState(PortSingleMembersModel portModel) {
        if (portModel.getPortMirrorState().equalsIgnoreCase("port_mirror_dest")) {
            if (!portModel.isItDestinationPort()) {
                updateFragmentPortList(portModel, true);
            }
        } else if (portModel.getPortMirrorState().equalsIgnoreCase("port_mirror_src")) {
            updateFragmentPortList(portModel, !portModel.isPortSelected());
        } else {
            NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
        }
    }

    /**
     * The adapter changes neither the model nor the tiles here; a tile's look changes only when
     * its data is bound again.
     */
    private void updateFragmentPortList(PortSingleMembersModel portModel, boolean isAdd) {
        if (fragment instanceof SwitchPortMirror) {
            ((SwitchPortMirror) fragment).updatePortList(portModel, isAdd);
        }
    }

    /**
     * A null list leaves the adapter empty with zero items. notifyDataSetChanged rebinds every
     * visible item.
     */
    public void addSwitchList(List<SwitchPortMembersModel> switchList) {
        if (switchList != null) {
            NetgearUtils.showErrorLog(TAG, " List Size : " + switchList.size());
        }
        this.switchList = new ArrayList<>();
        if (switchList != null) {
            this.switchList.addAll(switchList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PortRowHolder holder, int position) {
        if (switchList != null) {
            SwitchPortMembersModel childModel = switchList.get(position);
            int portRowCount = childModel.getPortsRowCount();

            List<PortSingleMembersModel> rowWisePorts = childModel.getmListOfPort();
            List<PortsInRowModel> rowData = childModel.getmPortsInRowModelList();
            if (rowWisePorts != null && !rowWisePorts.isEmpty()) {
                // Recycled holders still hold the previous item's rows, so they are cleared before
                // new rows are added. This happens only when the model has ports.
                holder.portRow.removeAllViews();
                if (portRowCount > 0) {
                    addPortRows(holder.portRow, portRowCount, rowData, rowWisePorts);
                }
            }
            // The left arrow starts hidden because a fresh bind is treated as scrolled to the
            // start; hideArrowsIfFits may then hide the right arrow as well.
            holder.leftArrow.setVisibility(View.INVISIBLE);
            setRightArrowClick(holder);
            setLeftArrowClick(holder);
            hideArrowsIfFits(holder);
        } else {
            NetgearUtils.showLog(TAG, " Port list is null");
        }
    }

    private void setupScrollListeners(PortRowHolder holder) {
        // A ViewTreeObserver scroll-changed listener fires when anything in the window's view tree
        // scrolls, not only this scroll view.
        holder.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> startHScroll(holder));
        holder.scrollView.setOnScrollStoppedListener(() -> refreshArrows(holder));
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the measured width is the full natural width of
     * all rows. That width is compared with the screen width, not the scroll view width. Rows of
     * 900 px on a 1080 px screen hide both arrows; at 1400 px the arrows keep their bind-time
     * state. Any exception is logged and leaves the arrows as they were.
     */
    private void hideArrowsIfFits(PortRowHolder holder) {
        try {
            holder.portRow.measure(0, 0);
            int displayWidth = CommonCodeUtils.getScreenWidth(activity);
            if (holder.portRow.getMeasuredWidth() < displayWidth) {
                holder.leftArrow.setVisibility(View.INVISIBLE);
                holder.rightArrow.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }
    /**
     * Each row becomes its own horizontal LinearLayout with wrap-content size and 50 px right
     * padding. rowData must hold at least portRowCount entries, otherwise get(row) throws.
     */
    private void addPortRows(LinearLayout portRow, int portRowCount, List<PortsInRowModel> rowData,
                             List<PortSingleMembersModel> rowWisePorts) {
        for (int row = 0; row < portRowCount; row++) {
            LinearLayout portSubLinearLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            portSubLinearLayout.setLayoutParams(linearLayout);
            portSubLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            portSubLinearLayout.setPadding(0, 0, 50, 0);
            List<String> portsInRow = rowData.get(row).getPorts();
            for (int i = 0; i < portsInRow.size(); i++) {
                // A null entry becomes the text "null" here instead of throwing.
                String num = "" + portsInRow.get(i);
                addPortViewByName(num, portSubLinearLayout, rowWisePorts);
            }
            portRow.addView(portSubLinearLayout);
        }
    }
    /**
     * Linear search by exact, case-sensitive name; only the first match gets a tile. Empty or
     * unmatched names add nothing, so that row simply has fewer tiles.
     */
    private void addPortViewByName(String portName, LinearLayout portSubLinearLayout, List<PortSingleMembersModel> rowWisePorts) {
        if (!portName.isEmpty()) {
            for (PortSingleMembersModel port : rowWisePorts) {
                if (portName.equals(port.getPortName())) {
                    portSubLinearLayout.addView(createPortView(port));
                    break;
                }
            }
        }
    }
    private View createPortView(PortSingleMembersModel port) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout_ attributes on the tile's XML root are not applied, and the
        // parent LinearLayout supplies default params.
        View rowView = inflater.inflate(R.layout.include_single_port_view, null);
        RelativeLayout mLlSinglePortItemView = rowView.findViewById(R.id.mRlPortView);
        TextView mTvPortName = rowView.findViewById(R.id.mTvPortName);
        ImageView mIvRightOverIcon = rowView.findViewById(R.id.mIvRightOverIcon);
        ImageView mIvLeftOverIcon = rowView.findViewById(R.id.mIvLeftOverIcon);
        bindPortView(mTvPortName, mLlSinglePortItemView, port, mIvRightOverIcon);
        mIvLeftOverIcon.setVisibility(View.INVISIBLE);
        // The listener captures this port model, so a tap acts on the model the tile was built
        // from until the item is rebound.
        mLlSinglePortItemView.setOnClickListener(view -> onPortClick(port, view));
        return rowView;
    }

    /**
     * Ports flagged as not shown are made INVISIBLE, so they still take up space in the row. Type
     * names are matched case-insensitively, and an unknown type keeps the layout's default look.
     * The STP check runs last so its icon overrides whatever the type styling set.
     */
    private void bindPortView(TextView name, RelativeLayout page, PortSingleMembersModel portViewModel, ImageView mIvRightOverIcon) {
        if (portViewModel.isPortNeedToShow()) {
            name.setText(portViewModel.getPortName());
            mIvRightOverIcon.setVisibility(View.INVISIBLE);
            if (portViewModel.getPortType().equalsIgnoreCase("POE_Ports")) {
                stylePoePort(name, page, portViewModel, mIvRightOverIcon);
            } else if (portViewModel.getPortType().equalsIgnoreCase("Non_POE_Ports")) {
                styleNonPoePort(name, page, portViewModel, mIvRightOverIcon);
            } else if (portViewModel.getPortType().equalsIgnoreCase("SFP_PORTS")) {
                styleSfpPort(name, page, portViewModel, mIvRightOverIcon);
            }else{
                NetgearUtils.showLog(TAG, "We have nothing to do in else statement.");
            }
            showStpBlockIcon(portViewModel, mIvRightOverIcon);
        } else {
            page.setVisibility(View.INVISIBLE);
            mIvRightOverIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void showStpBlockIcon(PortSingleMembersModel portViewModel, ImageView mIvRightOverIcon) {
        // The block icon is shown even when the styling branch had hidden the icon for a gray
        // port.
        if (portViewModel.isStpStatus() && portViewModel.getPortStatus().equalsIgnoreCase("1")) {
            mIvRightOverIcon.setVisibility(View.VISIBLE);
            mIvRightOverIcon.setImageResource(R.drawable.block_icon);
        }
    }

    /**
     * SFP tiles always start with an icon: sfp_plus_icon for SFP+ and sfp otherwise. Priority is
     * error, then unavailable (LAG, other mirror, disabled), then selected or unselected.
     */
    private void styleSfpPort(TextView name, RelativeLayout page, PortSingleMembersModel portViewModel, ImageView mIvRightOverIcon) {
        mIvRightOverIcon.setVisibility(View.VISIBLE);
        if (portViewModel.isSfpPlusPort()) {
            mIvRightOverIcon.setImageResource(R.drawable.sfp_plus_icon);
        } else {
            mIvRightOverIcon.setImageResource(R.drawable.sfp);
        }
        if (portViewModel.isError()) {
            page.setBackground(ContextCompat.getDrawable(activity, R.drawable.sfp_red));
            // A disabled view does not call its click listener, so an SFP port in error cannot be
            // tapped.
            page.setEnabled(false);
        } else if (portViewModel.isLaggedPort() || portViewModel.isBoolExistsInOtherPortMirror()
                || !portViewModel.isPortEnabled()) {
            mIvRightOverIcon.setVisibility(View.INVISIBLE);
            name.setTextColor(ContextCompat.getColor(activity,R.color.charcoal_Grey_25_opacity));
            page.setBackground(ContextCompat.getDrawable(activity, R.drawable.sfp_gray));
        } else {
            if (portViewModel.isPortSelected()) {
                name.setTextColor(ContextCompat.getColor(activity,R.color.white));
                page.setBackground(ContextCompat.getDrawable(activity, R.drawable.sfp_blue));
            } else {
                name.setTextColor(ContextCompat.getColor(activity,R.color.charcoal_Grey));
                page.setBackground(ContextCompat.getDrawable(activity, R.drawable.sfp_unselected_port));
            }
        }
    }


    /**
     * Non-PoE tiles set no type icon, so the right icon stays hidden as set in bindPortView unless
     * the STP check shows it. The error branch leaves the enabled state unchanged.
     */
    private void styleNonPoePort(TextView name, RelativeLayout page, PortSingleMembersModel portViewModel, ImageView mIvRightOverIcon) {
        if (portViewModel.isError()) {
            page.setBackground(ContextCompat.getDrawable(activity, R.drawable.non_poe_red_connected));
        } else if (portViewModel.isLaggedPort() || portViewModel.isBoolExistsInOtherPortMirror()
                || !portViewModel.isPortEnabled()) {
            mIvRightOverIcon.setVisibility(View.INVISIBLE);
            name.setTextColor(ContextCompat.getColor(activity,R.color.charcoal_Grey_25_opacity));
            page.setBackground(ContextCompat.getDrawable(activity, R.drawable.non_poe_disabled));
        } else {
            if (portViewModel.isPortSelected()) {
                name.setTextColor(ContextCompat.getColor(activity,R.color.white));
                page.setBackground(ContextCompat.getDrawable(activity, R.drawable.non_poe_selected));
            } else {
                name.setTextColor(ContextCompat.getColor(activity,R.color.charcoal_Grey));
                page.setBackground(ContextCompat.getDrawable(activity, R.drawable.non_poe_unselected));
            }
        }
    }

    /**
     * PoE tiles show the poe_icon unless the port is unavailable. In the error and normal branches
     * the tile is explicitly enabled so it stays tappable, although onPortSelected ignores errored
     * ports that are enabled.
     */
    private void stylePoePort(TextView name, RelativeLayout page, PortSingleMembersModel portViewModel, ImageView mIvRightOverIcon) {
        mIvRightOverIcon.setVisibility(View.VISIBLE);
        mIvRightOverIcon.setImageResource(R.drawable.poe_icon);
        NetgearUtils.showLog(TAG, " Port Name : " + portViewModel.getPortName() + " Port STate : " +
                portViewModel.getPortMirrorState() + " is Lagged : " + portViewModel.isLaggedPort() +
                " is SRR OR Dest : " + portViewModel.isBoolExistsInOtherPortMirror() +
                " is port enabled : " + portViewModel.isPortEnabled());
        if (portViewModel.isError()) {
            page.setEnabled(true);
            page.setBackground(ContextCompat.getDrawable(activity, R.drawable.non_poe_red_connected));
        } else if (portViewModel.isLaggedPort() || portViewModel.isBoolExistsInOtherPortMirror()
                || !portViewModel.isPortEnabled()) {
            mIvRightOverIcon.setVisibility(View.INVISIBLE);
            name.setTextColor(ContextCompat.getColor(activity,R.color.charcoal_Grey_25_opacity));
            page.setBackground(ContextCompat.getDrawable(activity, R.drawable.non_poe_disabled));
        } else {
            page.setEnabled(true);
            if (portViewModel.isPortSelected()) {
                name.setTextColor(ContextCompat.getColor(activity,R.color.white));
                page.setBackground(ContextCompat.getDrawable(activity, R.drawable.poe_connected));
            } else {
                name.setTextColor(ContextCompat.getColor(activity,R.color.charcoal_Grey));
                page.setBackground(ContextCompat.getDrawable(activity, R.drawable.non_poe_unselected));
            }
        }
    }

    /**
     * Caches the item's views so that binding and arrow updates do not repeat findViewById.
     */
    class PortRowHolder extends RecyclerView.ViewHolder {
        LinearLayout portRow;
        CustomHScrollView scrollView;

        ImageView leftArrow;
        ImageView rightArrow;
        View itemView;

        PortRowHolder(View v) {
            super(v);
            // Container that receives one LinearLayout per port row.
            portRow = v.findViewById(R.id.mLlLagIdViews);
            scrollView = v.findViewById(R.id.hScrollView);
            leftArrow = v.findViewById(R.id.mIvLeftArrowPorts);
            rightArrow = v.findViewById(R.id.mIvRightArrowPorts);
            itemView = v;
        }
    }
}
