/*
 * Adapts a list of MAC ACL models for a spinner-style view, taking each row's text view from the
 * base ArrayAdapter and replacing its text with a device label. The closed view, through
 * setClientLabel, and the drop-down view apply the same rules, with the direction string deciding
 * whether the from pair, the to pair or the general device name and MAC is shown.
 */
package com.android.netgeargenie.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.List;

public class ConnectedClientListAdapter extends ArrayAdapter {

    Context context;

    private List<MacAclModel> macAclModels;
    /**
     * Direction is matched ignoring case against "from ", "to " (each with a trailing space) and
     * "OTHERS"; any other value falls through to the general name and MAC.
     */
    private String direction, tag = ConnectedClientListAdapter.class.getSimpleName();

    public ConnectedClientListAdapter(Context context, int textViewResourceId, List<MacAclModel> macAclModels, String direction) {
        super(context, textViewResourceId, macAclModels);
        this.macAclModels = macAclModels;
        this.context = context;
        this.direction = direction;
    }


    /**
     * An entry named "Manual" in any case shows just that name. Otherwise a direction of "to "
     * with both to fields filled gives a label like "Laptop( " + to MAC + " )"; if either field is
     * empty, the general device name and MAC are used in the same format.
     */
    private void setClientLabel(int position, TextView label) {
        if (macAclModels.get(position).getStrDeviceName().equalsIgnoreCase("Manual")) {
            label.setText(macAclModels.get(position).getStrDeviceName());
        } else {
            if (macAclModels.get(position) != null) {
                MacAclModel macAclModel = macAclModels.get(position);
                if (direction.equalsIgnoreCase("from ")
                        && !TextUtils.isEmpty(macAclModel.getStrFromMacAddress())
                        && !TextUtils.isEmpty(macAclModel.getStrFromDeviceName())) {
                    label.setText(macAclModel.getStrFromDeviceName() + "( " + macAclModel.getStrFromMacAddress() + " )");
                } else if ((direction.equalsIgnoreCase("to ")
                        || direction.equalsIgnoreCase("OTHERS"))
                        && !TextUtils.isEmpty(macAclModel.getStrToMacAddress())
                        && !TextUtils.isEmpty(macAclModel.getStrToDeviceName())) {
                    label.setText(macAclModel.getStrToDeviceName() + "( " + macAclModel.getStrToMacAddress() + " )");
                } else {
                    label.setText(macAclModels.get(position).getStrDeviceName() +
                            "( " + macAclModels.get(position).getStrMacAddress() + " )");
                }
            }
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Takes the row view from super.getView rather than super.getDropDownView, so drop-down
        // rows use the same layout resource as the closed view; the cast needs that resource to be
        // a TextView.
        TextView label = (TextView) super.getView(position, convertView, parent);

        if (macAclModels.get(position).getStrDeviceName().equalsIgnoreCase("Manual")) {
            label.setText(macAclModels.get(position).getStrDeviceName());
        } else {
            if (macAclModels.get(position) != null) {
                MacAclModel macAclModel = macAclModels.get(position);
                if (direction.equalsIgnoreCase("from ")
                        && !TextUtils.isEmpty(macAclModel.getStrFromMacAddress())
                        && !TextUtils.isEmpty(macAclModel.getStrFromDeviceName())) {
                    label.setText(macAclModel.getStrFromDeviceName() + "( " + macAclModel.getStrFromMacAddress() + " )");
                } else if ((direction.equalsIgnoreCase("to ")
                        || direction.equalsIgnoreCase("OTHERS"))
                        && !TextUtils.isEmpty(macAclModel.getStrToMacAddress())
                        && !TextUtils.isEmpty(macAclModel.getStrToDeviceName())) {
                    label.setText(macAclModel.getStrToDeviceName() + "( " + macAclModel.getStrToMacAddress() + " )");
                } else {
                    label.setText(macAclModels.get(position).getStrDeviceName() +
                            "( " + macAclModels.get(position).getStrMacAddress() + " )");
                }
            }
        }
        return label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        // With a null or empty list the label keeps the base adapter's text and only a log line is
        // written.
        if (macAclModels != null && !macAclModels.isEmpty()) {
            setClientLabel(position, label);
        } else {
            NetgearUtils.showLog(tag, "macAclModelList is null or size is zero");
        }
        return label;
    }
}
