/*
 * Shows network interfaces in a plain list, one eth_interface_row for each
 * NetworkAggregateLinkCollectionModel. The constructor sorts the supplied list in place by
 * resource id. getView then binds each row through bindItem, which formats the speed, joins IPv6
 * addresses with their prefix lengths, and shows or hides the over and teaming-mode sections. Rows
 * are recycled: the view holder stores itself in the row's tag when it is created, and getView
 * reads it back for reused views.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.NetworkAggregateLinkCollectionModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.Collections;
import java.util.List;

public class NASResetNetworkListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * This is the caller's own list, not a copy, so the sort in the constructor also reorders it
     * for the caller.
     */
    private List<NetworkAggregateLinkCollectionModel> items;

    public NASResetNetworkListAdapter(Activity activity, List<NetworkAggregateLinkCollectionModel> items) {
        this.activity = activity;
        this.items = items;
        // Sorting happens only here, so later changes to the list are not re-sorted. Order follows
        // the natural ordering of getResourceId's type, and a null list throws.
        Collections.sort(items, (o1, o2) -> compareByResourceId(o1, o2));
    }

    /**
     * Turns a speed in Mbps into display text. Values below 1000 stay in Mbps; larger values are
     * divided by 1000 into Gbps. For example, 100 gives "100" plus the mbps string, and 1000 gives
     * "1" plus the gbps string. The input is parsed by NetgearUtils.convertStringToLong, so that
     * method decides what blank or non-numeric text turns into.
     */
    private String formatSpeed(String speed) {

        long speedMbps = NetgearUtils.convertStringToLong(speed);

        if (speedMbps < 1000) {
            return speedMbps + activity.getString(R.string.mbps);
        }

        // Whole multiples of 1000 show no decimals and others keep the fraction: 2500 gives "2.5"
        // plus gbps, and 999 stays "999" plus mbps.
        String speedGbps = speedMbps % 1000 == 0 ? String.valueOf(speedMbps / 1000) : String.valueOf(speedMbps / 1000.0);

        return speedGbps + activity.getString(R.string.gbps);
    }

    private static int compareByResourceId( NetworkAggregateLinkCollectionModel obj1, NetworkAggregateLinkCollectionModel obj2) {
        return obj1.getResourceId().compareTo(obj2.getResourceId());
    }

    /**
     * Fills one row from one interface. Most fields are overwritten on every call; the cases that
     * leave a view untouched are noted on bindInterfaceType and bindTeamingMode.
     */
    private void bindItem(EthViewHolder holder, NetworkAggregateLinkCollectionModel interfaceModel) {

        bindInterfaceType(holder.ethTypeText, interfaceModel);
        holder.bandwidthText.setText(formatSpeed(interfaceModel.getSpeed()));
        // The link name is shown with its first letter capitalised by
        // NetgearUtils.capWordFirstLetter.
        holder.ipSettingsText.setText(NetgearUtils.capWordFirstLetter(interfaceModel.getLink()));
        holder.ipAddressText.setText(interfaceModel.getIp());

        // Address and prefix are joined with "/". A missing address leaves the field empty;
        // otherwise string concatenation turns a null prefix into the text "null".
        String ipv6Address = interfaceModel.getIpv6() == null ? "" : interfaceModel.getIpv6() + "/" + interfaceModel.getPrefixLengthLink();
        holder.ipv6AddressText.setText(ipv6Address);

        String ipv6Link = interfaceModel.getIpv6Link() == null ? "" : interfaceModel.getIpv6Link() + "/" + interfaceModel.getPrefixlength();
        holder.ipv6LinkText.setText(ipv6Link);

        holder.mtuText.setText(interfaceModel.getMtu());
        holder.macAddressText.setText(interfaceModel.getMac());

        // TextUtils.isEmpty treats null and "" alike, so either one hides both the over row and
        // its trailing divider.
        if (!TextUtils.isEmpty(interfaceModel.getOver())) {
            holder.overLayout.setVisibility(View.VISIBLE);
            holder.viewAfterOver.setVisibility(View.VISIBLE);
            holder.overText.setText(interfaceModel.getOver());
        } else {
            holder.overLayout.setVisibility(View.GONE);
            holder.viewAfterOver.setVisibility(View.GONE);
        }

        bindTeamingMode(holder, interfaceModel.getMode());
    }

    /**
     * Shows the IPv4 type, and adds ", " and the IPv6 type when the link name starts with "eth" in
     * any case: link "ETH0" with types X and Y gives "X, Y". When the link is null nothing is set,
     * and the view keeps whatever text it already had.
     */
    private void bindInterfaceType(TextView ethTypeText, NetworkAggregateLinkCollectionModel interfaceModel) {
        String interfaceVal = "";
        interfaceVal = interfaceModel.getIptype();
        if (interfaceModel.getLink() != null) {
            if (interfaceModel.getLink().toLowerCase().startsWith("eth")) {
                interfaceVal = interfaceVal+", "+interfaceModel.getIpv6type();
            }
            ethTypeText.setText(interfaceVal);
        }

    }

    //lacp: IEEE 802.3ad LACP
    //robin: Round-Robin
    //backup: Active Backup
    //transmit: Transmit Load Balancing
    //adaptive: Adaptive Load Balancing
    //XOR: XOR
    //Broadcast: Broadcast
    private void bindTeamingMode(EthViewHolder holder, String strTeamingMode) {
        // Known mode codes are matched ignoring case and shown by the full names listed above. A
        // null or empty mode hides the row and its divider. A non-empty unknown code keeps the row
        // visible, only logs, and leaves the text as it was last set.
        if (!TextUtils.isEmpty(strTeamingMode)) {
            holder.teamingModeLayout.setVisibility(View.VISIBLE);
            holder.viewAfterTeamingMode.setVisibility(View.VISIBLE);

            String teamingMode = "";
            if (strTeamingMode.equalsIgnoreCase("lacp")) {
                teamingMode = "IEEE 802.3ad LACP";
                holder.teamingModeText.setText(teamingMode);
            } else if (strTeamingMode.equalsIgnoreCase("robin")) {
                teamingMode = "Round-Robin";
                holder.teamingModeText.setText(teamingMode);
            } else if (strTeamingMode.equalsIgnoreCase("backup")) {
                teamingMode = "Active Backup";
                holder.teamingModeText.setText(teamingMode);
            } else if (strTeamingMode.equalsIgnoreCase("transmit")) {
                teamingMode = "Transmit Load Balancing";
                holder.teamingModeText.setText(teamingMode);
            } else if (strTeamingMode.equalsIgnoreCase("adaptive")) {
                teamingMode = "Adaptive Load Balancing";
                holder.teamingModeText.setText(teamingMode);
            } else if (strTeamingMode.equalsIgnoreCase("XOR")) {
                teamingMode = "XOR";
                holder.teamingModeText.setText(teamingMode);
            } else if (strTeamingMode.equalsIgnoreCase("Broadcast")) {
                teamingMode = "Broadcast";
                holder.teamingModeText.setText(teamingMode);
            } else {
                NetgearUtils.showLog(NASResetNetworkListAdapter.class.getSimpleName(), "We have nothing to do in else statement.");
            }
        } else {
            holder.teamingModeLayout.setVisibility(View.GONE);
            holder.viewAfterTeamingMode.setVisibility(View.GONE);
        }
    }

    /**
     * The row is inflated with a null parent, so it is not attached here. EthViewHolder's
     * constructor stores the holder in the view's tag, and the else branch relies on that tag.
     * When items is null the row is returned without being bound.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        EthViewHolder holder;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.eth_interface_row, null, false);
            holder = new EthViewHolder(view);
        } else {
            holder = (EthViewHolder) view.getTag();
        }
        if (items != null) {
            bindItem(holder, items.get(i));
        }
        return view;
    }

    @Override
    public int getCount() {
        // Reports the size of the shared list as it is now, so changes the caller makes to that
        // list show up after notifyDataSetChanged.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are plain positions.
        return i;
    }

    /**
     * Looks up each view of an interface row once; the constructor also stores this holder as the
     * row's tag.
     */
    class EthViewHolder {

        private TextView ethTypeText;

        private TextView bandwidthText;

        private TextView ipSettingsText;

        private TextView ipv6AddressText;

        private TextView ipv6LinkText;

        private TextView ipAddressText;

        private TextView mtuText;

        private TextView macAddressText;

        private RelativeLayout overLayout;

        private TextView overText;

        private RelativeLayout teamingModeLayout;

        private View viewAfterOver;

        private View viewAfterTeamingMode;

        private TextView teamingModeText;

        EthViewHolder(View view) {
            ethTypeText = (TextView) view.findViewById(R.id.tv_eth_type);
            bandwidthText = (TextView) view.findViewById(R.id.tv_bandwidth);

            ipSettingsText = (TextView) view.findViewById(R.id.tv_ip_settings);
            ipv6AddressText = (TextView) view.findViewById(R.id.tv_ipv6address);

            ipv6LinkText = (TextView) view.findViewById(R.id.tv_ipv6link);
            ipAddressText = (TextView) view.findViewById(R.id.tv_ipAddress);

            mtuText = (TextView) view.findViewById(R.id.tv_mtu);
            macAddressText = (TextView) view.findViewById(R.id.tv_macAddress);

            overText = (TextView) view.findViewById(R.id.tv_over);
            teamingModeText = (TextView) view.findViewById(R.id.tv_teaming_mode);

            overLayout = (RelativeLayout) view.findViewById(R.id.over_layout);
            teamingModeLayout = (RelativeLayout) view.findViewById(R.id.teaming_mode_rl);

            viewAfterOver = view.findViewById(R.id.view_after_over_rl);
            viewAfterTeamingMode = view.findViewById(R.id.view_after_teaming_mode_rl);
            view.setTag(this);
        }
    }
}
