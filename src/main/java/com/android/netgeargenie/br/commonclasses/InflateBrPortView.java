/*
 * Inflates one port cell from include_single_port_view and styles it from a BrPortModel:
 * background and enabled state by status, label from id, type and state, plus PoE and selection
 * icons. The holder starts with its four extra views hidden, and bindPort only makes some of them
 * visible. A tap on the cell passes the same model to the listener's onSinglePortClick.
 */
package com.android.netgeargenie.br.commonclasses;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.view.components.CustomTextView;

/**
 * Class inflates the single view of br port
 */

public class InflateBrPortView {
    /**
     * Stays null when the constructor gets a null context, and getView then returns null.
     */
    private View rootView = null;
    private Context context = null;
    private ViewHolder holder;
    private OnBrPortViewClickListener listener;

    /**
     * With a null context nothing is inflated, bound or wired to the listener.
     */
    InflateBrPortView(Context context, BrPortModel BrPortModel, OnBrPortViewClickListener onBrPortViewClickListener) {
        if (context != null) {
            this.context = context;
            this.listener = onBrPortViewClickListener;
            rootView = LayoutInflater.from(context).inflate(R.layout.include_single_port_view, null);
            holder = new ViewHolder(rootView);
            bindPort(BrPortModel);
            setClickListener(BrPortModel);
        }
    }

    /**
     * TextUtils.isEmpty also covers a null type; such a port keeps the holder defaults with no
     * style and no selection mark, though the click handler is still set.
     */
    private void bindPort(BrPortModel portViewModel) {
        if (!TextUtils.isEmpty(portViewModel.getPortType())) {
            applyPortStyle(portViewModel);
            if (portViewModel.isSelected()) {
                holder.mIvRightMarkIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void applyPortStyle(BrPortModel portViewModel) {
        // Enabled is set here for every styled port; only status 3 turns it off again.
        holder.mRlPortView.setEnabled(true);
        // Default text colour; status 1 overrides it with white.
        holder.mTvPortName.setTextColor(ContextCompat.getColor(context, R.color.charcoal_Grey));
        if (portViewModel.isPoePort()) {
            holder.mIvRightOverIcon.setVisibility(View.VISIBLE);
        }
        // 1 = port up, 3 = port disabled, anything else is shown as down
        switch (portViewModel.getPortStatus()) {
            case 1:
                holder.mTvPortName.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.mRlPortView.setBackground(ContextCompat.getDrawable(context, R.drawable.br_up));
                setPortLabel(holder.mTvPortName, portViewModel.getStrPortState(), portViewModel.getPortId(), portViewModel.getPortType());

                break;
            case 3:
                holder.mRlPortView.setBackground(ContextCompat.getDrawable(context, R.drawable.non_poe_disabled));
                holder.mRlPortView.setEnabled(false);
                // Disabled ports pass an empty state, so their label never gets a T suffix.
                setPortLabel(holder.mTvPortName, "", portViewModel.getPortId(), portViewModel.getPortType());
                break;
            default:
                holder.mRlPortView.setBackground(ContextCompat.getDrawable(context, R.drawable.br_down));
                setPortLabel(holder.mTvPortName, portViewModel.getStrPortState(), portViewModel.getPortId(), portViewModel.getPortType());
                break;
        }
    }

    /**
     * WAN ports show no id, and a Tagged state appends T. Example: LAN id "3" Tagged gives "3T";
     * WAN Tagged gives "T". portType and strPortState must be non-null.
     */
    private void setPortLabel(CustomTextView holderViewTvPortName, String strPortState, String portId, String portType) {
        if (portType.equals("WAN")) {
            portId = "";
        }
        if (strPortState.equals("Tagged")) {
            portId = portId + "T";
        }
        portId = portId.trim();
        holderViewTvPortName.setText(portId);
    }

    private void setClickListener(BrPortModel portViewModel) {
        holder.mRlPortView.setOnClickListener(view -> onPortClicked(portViewModel, view));
    }

    /**
     * Runs on each tap, so the listener must be non-null by then.
     */
    private void onPortClicked(BrPortModel portViewModel, View view) {
        listener.onSinglePortClick(portViewModel);
    }

    public View getView() {
        return rootView;
    }

    static class ViewHolder {
        @BindView(R.id.mRlPortView)
        RelativeLayout mRlPortView;
        @BindView(R.id.mTvPortName)
        CustomTextView mTvPortName;
        @BindView(R.id.mIvRightOverIcon)
        ImageView mIvRightOverIcon;
        @BindView(R.id.mIvLeftOverIcon)
        ImageView mIvLeftOverIcon;
        @BindView(R.id.mTvPortLag)
        CustomTextView mTvPortLag;
        @BindView(R.id.mIvRightMarkIcon)
        ImageView mIvRightMarkIcon;

        /**
         * Hides the optional views right after binding; only the PoE icon and selection mark are
         * ever turned back on by this class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            mIvRightOverIcon.setVisibility(View.GONE);
            mIvLeftOverIcon.setVisibility(View.GONE);
            mTvPortLag.setVisibility(View.GONE);
            mIvRightMarkIcon.setVisibility(View.GONE);
        }
    }
}
