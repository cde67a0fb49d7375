package com.android.netgeargenie.bonjour;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;

import taldavo.model.BonjourService;

/**
 * Row holder for one Bonjour service; BonjourVH_ViewBinding fills its views. The service model holds
 * no IPv6 host and no list of TXT keys, so those two rows stay empty.
 */
public class BonjourVH extends RvBaseHolder<BonjourService> {
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_host_port_v4) TextView tvHostPortV4;
    @BindView(R.id.tv_host_port_v6) TextView tvHostPortV6;
    @BindView(R.id.tv_txtrecords) TextView tvTxtRecords;

    public BonjourVH(LayoutInflater inflater, ViewGroup parent, @LayoutRes int layoutId) {
        super(inflater, parent, layoutId);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onBindItem(BonjourService item) {
        tvName.setText(item.getName());
        tvType.setText(item.getType());
        tvHostPortV4.setText(item.getV4Host() == null ? ""
                : itemView.getContext().getString(R.string.format_host_address_v4, item.getV4Host().getHostAddress(), item.getPort()));
    }
}
