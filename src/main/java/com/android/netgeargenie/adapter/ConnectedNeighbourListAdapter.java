/*
 * Lists switch ports, one row per port model: the port name and optional description, and for
 * selected ports a neighbour device name with IP, MAC and VLAN lines, next to a port icon chosen
 * from the port's type and state. getView inflates or reuses a row and calls bindView, which fills
 * the text and then hands off to updatePortVisibility to pick the icon through setPoeImage,
 * setNonPoeImage or setSfpImage. The list passed to the constructor is kept by reference, so
 * getCount and getItem read it directly.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.List;
import java.util.Locale;

public class ConnectedNeighbourListAdapter extends BaseAdapter {

    private final Activity activity;
    private final LayoutInflater inflater;
    private final String tag = ConnectedNeighbourListAdapter.class.getSimpleName();
    private final List<PortSingleMembersModel> portList;


    public ConnectedNeighbourListAdapter(Activity activity, List<PortSingleMembersModel> mainlist) {
        this.activity = activity;
        this.portList = mainlist;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mainlist != null) {
            NetgearUtils.showLog(tag, " Port  List Size : " + mainlist.size());
        }
    }

    /**
     * Builds the IP label, a colon and the address, or the IP label followed by the na string when
     * the address is null or empty.
     */
    private String getIpAddressText(PortSingleMembersModel nextTemp) {
        String lblIP = "";
        if (nextTemp.getDeviceIPAddress() != null && !nextTemp.getDeviceIPAddress().isEmpty()) {
            lblIP = activity.getResources().getString(R.string.ip_address)
                    + ": " + nextTemp.getDeviceIPAddress();
        } else {
            lblIP = activity.getResources().getString(R.string.ip_address)
                    + ": " + activity.getResources().getString(R.string.na);
        }
        return lblIP;
    }

    /**
     * The MAC is uppercased with the default locale and then passed through
     * NetgearUtils.getFormattedMacAddress; a null model, an empty MAC or an empty list gives the
     * MAC label followed by the na string.
     */
    private String getMacAddressText(PortSingleMembersModel nextTemp) {
        String macAddress = "";
        if (!portList.isEmpty() && nextTemp != null && !TextUtils.isEmpty(nextTemp.getDeviceMacAddress())) {
            macAddress = nextTemp.getDeviceMacAddress().toUpperCase(Locale.getDefault());
        }

        String lblMAC;

        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = NetgearUtils.getFormattedMacAddress(macAddress);
            lblMAC = activity.getResources().getString(R.string.mac_address)
                    + ": " + macAddress;
        } else {
            lblMAC = activity.getResources().getString(R.string.mac_address)
                    + ": " + activity.getResources().getString(R.string.na);
        }

        return lblMAC;
    }

    /**
     * The VLAN list is appended through its string form; a null or empty list shows the na string
     * instead.
     */
    private String getVlanIdText(PortSingleMembersModel nextTemp) {
        String lblVlanId = "";
        if (nextTemp.getVlansList() != null && !nextTemp.getVlansList().isEmpty()) {
            lblVlanId = activity.getResources().getString(R.string.vlan_id)
                    + ": " + nextTemp.getVlansList();
        } else {
            lblVlanId = activity.getResources().getString(R.string.vlan_id)
                    + ": " + activity.getResources().getString(R.string.na);
        }
        return lblVlanId;
    }

    /**
     * Ports not flagged to show hide the main_layout container stored in leftImage. Port types are
     * compared ignoring case with POE_Ports, Non_POE_Ports and SFP_PORTS; any other type only logs
     * and leaves portImage as it was.
     */
    private void updatePortVisibility(NeighbourViewHolder neighbourViewHolder, PortSingleMembersModel nextTemp) {
        if (nextTemp.isPortNeedToShow()) {

            // Made visible again here because a recycled row may have been hidden by the else
            // branch.
            neighbourViewHolder.leftImage.setVisibility(View.VISIBLE);

            if (nextTemp.getPortType().equalsIgnoreCase("POE_Ports")) {
                setPoeImage(neighbourViewHolder, nextTemp);
            } else if (nextTemp.getPortType().equalsIgnoreCase("Non_POE_Ports")) {
                setNonPoeImage(neighbourViewHolder, nextTemp);
            } else if (nextTemp.getPortType().equalsIgnoreCase("SFP_PORTS")) {
                setSfpImage(neighbourViewHolder.portImage, nextTemp);
            } else
                NetgearUtils.showLog(tag, "We have nothing to do in else statement.");

        } else {
            neighbourViewHolder.leftImage.setVisibility(View.GONE);
        }
    }

    /**
     * Each SFP helper below picks the SFP+ drawable when isSfpPlus is true and the plain SFP one
     * otherwise.
     */
    private void setSfpDisabledImage(ImageView view, boolean isSfpPlus) {
        if (isSfpPlus) {
            view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sfp_plus_disabled));
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sfp_disabled));
        }
    }

    private void setSfpRedConnectedImage(ImageView view, boolean isSfpPlus) {
        if (isSfpPlus) {
            view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sfp_plus_red_connected));
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sfp_red_connected));
        }
    }

    private void setSfpUnselectedImage(ImageView view, boolean isSfpPlus) {
        if (isSfpPlus) {
            view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sfp_plus_unselected_combined));
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sfp_unselected_combined));
        }
    }

    /**
     * States are checked in priority order: enabled with an error shows red, enabled and selected
     * shows selected, enabled otherwise shows unselected, and a disabled port shows disabled
     * whether or not it has an error.
     */
    private void setNonPoeImage(NeighbourViewHolder neighbourViewHolder, PortSingleMembersModel nextTemp) {
        if (nextTemp.isPortEnabled() && nextTemp.isError()) {
            neighbourViewHolder.portImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.non_poe_red_connected));
        } else if (nextTemp.isPortEnabled()) {
            if (nextTemp.isPortSelected()) {
                neighbourViewHolder.portImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.non_poe_selected));
            } else {
                neighbourViewHolder.portImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.non_poe_unselected));
            }
        } else {
            neighbourViewHolder.portImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.non_poe_disabled));
        }
    }

    /**
     * Same priority order as setNonPoeImage, except that the image for an enabled, selected port
     * without an error also depends on its powered flag.
     */
    private void setPoeImage(NeighbourViewHolder neighbourViewHolder, PortSingleMembersModel nextTemp) {
        if (nextTemp.isPortEnabled() && nextTemp.isError()) {
            neighbourViewHolder.portImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.poe_red_connected));
        } else if (nextTemp.isPortEnabled()) {
            if (nextTemp.isPortSelected()) {
                // A powered port gets poe_powered_connected, an unpowered one poe_selected.
                if (nextTemp.isPowered()) {
                    neighbourViewHolder.portImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.poe_powered_connected));
                } else {
                    neighbourViewHolder.portImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.poe_selected));
                }
            } else {
                neighbourViewHolder.portImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.poe_unselected));
            }
        } else {
            neighbourViewHolder.portImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.poe_disabled));
        }
    }

    /**
     * Same priority order as the other port types, with the SFP+ or plain variant chosen by
     * isSfpPlusPort; a selected SFP port uses the non_poe_port drawables.
     */
    private void setSfpImage(ImageView imageview, PortSingleMembersModel nextTemp) {
        if (nextTemp.isPortEnabled() && nextTemp.isError()){
            setSfpRedConnectedImage(imageview, nextTemp.isSfpPlusPort());
        } else if (nextTemp.isPortEnabled()) {
            if (nextTemp.isPortSelected()) {
                setSfpNonPoeImage(imageview, nextTemp.isSfpPlusPort());
            } else {
                setSfpUnselectedImage(imageview, nextTemp.isSfpPlusPort());
            }
        } else {
            setSfpDisabledImage(imageview, nextTemp.isSfpPlusPort());
        }
    }

    private void setSfpNonPoeImage(ImageView view, boolean isSfpPlus) {
        if (isSfpPlus) {
            view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sfp_plus_non_poe_port));
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sfp_non_poe_port));
        }
    }

    /**
     * Does nothing when the list is null. Otherwise all four detail lines are made visible first,
     * so a recycled row that hid them shows them again; then an unselected port hides them, and
     * the port icon is set last.
     */
    private void bindView(int position, NeighbourViewHolder neighbourViewHolder) {
        if (portList != null) {
            neighbourViewHolder.deviceText.setVisibility(View.VISIBLE);
            neighbourViewHolder.ipAddressText.setVisibility(View.VISIBLE);
            neighbourViewHolder.macAddressText.setVisibility(View.VISIBLE);
            neighbourViewHolder.vlanIdText.setVisibility(View.VISIBLE);

            PortSingleMembersModel nextTemp = portList.get(position);

            // Reads as the port string, a space and the port name.
            String lblText = activity.getResources().getString(R.string.port) + " " + nextTemp.getPortName();

            neighbourViewHolder.portNumberText.setText(lblText);

            if (nextTemp.getPortDesc() != null) {
                String description = "(" + nextTemp.getPortDesc() + ")";
                // The description is wrapped in parentheses and parsed as HTML in legacy mode
                // (flag 0), so any markup in it is rendered rather than shown as text.
                neighbourViewHolder.portDescText.setText(HtmlCompat.fromHtml(description, 0));
            }

            if (nextTemp.isPortSelected()) {
                if (nextTemp.getDeviceName() != null) {
                    // The device name is also parsed as HTML, after a leading dash.
                    neighbourViewHolder.deviceText.setText(HtmlCompat.fromHtml(" - " + nextTemp.getDeviceName(), 0));
                }

                neighbourViewHolder.ipAddressText.setText(getIpAddressText(nextTemp));
                neighbourViewHolder.macAddressText.setText(getMacAddressText(nextTemp));
                neighbourViewHolder.vlanIdText.setText(getVlanIdText(nextTemp));
            } else {
                neighbourViewHolder.deviceText.setVisibility(View.GONE);
                neighbourViewHolder.ipAddressText.setVisibility(View.GONE);
                neighbourViewHolder.macAddressText.setVisibility(View.GONE);
                neighbourViewHolder.vlanIdText.setVisibility(View.GONE);
            }

            updatePortVisibility(neighbourViewHolder, nextTemp);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NeighbourViewHolder neighbourViewHolder;

        if (convertView == null) {
            // Inflated against the parent for its layout parameters but not attached, since the
            // list attaches the row itself.
            convertView = inflater.inflate(R.layout.connected_neighbour_list_item, parent, false);
            neighbourViewHolder = new NeighbourViewHolder();

            neighbourViewHolder.portNumberText = convertView.findViewById(R.id.port_number_txt);
            neighbourViewHolder.deviceText = convertView.findViewById(R.id.device_txt);
            neighbourViewHolder.portDescText = convertView.findViewById(R.id.mTvPortDesc);
            neighbourViewHolder.ipAddressText = convertView.findViewById(R.id.ip_address);
            neighbourViewHolder.macAddressText = convertView.findViewById(R.id.mac_address);
            neighbourViewHolder.vlanIdText = convertView.findViewById(R.id.mTvVlanId);
            neighbourViewHolder.portImage = convertView.findViewById(R.id.left_img);
            // leftImage holds the main_layout LinearLayout, not an image view;
            // updatePortVisibility shows or hides it.
            neighbourViewHolder.leftImage = convertView.findViewById(R.id.main_layout);

            // The holder stored in the tag lets reused rows skip the findViewById lookups.
            convertView.setTag(neighbourViewHolder);
        } else {
            neighbourViewHolder = (NeighbourViewHolder) convertView.getTag();
        }

        bindView(position, neighbourViewHolder);

        return convertView;
    }

    @Override
    public int getCount() {
        // Row count is the size of the list held from the constructor.
        return portList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return portList.get(position);
    }

    /**
     * Caches a row's views; each field is filled once in getView when the row is inflated.
     */
    class NeighbourViewHolder {
        TextView portNumberText;
        TextView deviceText;
        TextView ipAddressText;
        TextView macAddressText;
        TextView vlanIdText;
        TextView portDescText;

        ImageView portImage;
        LinearLayout leftImage;
    }

}
