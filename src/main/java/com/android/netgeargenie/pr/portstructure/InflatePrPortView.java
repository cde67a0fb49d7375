/*
 * Builds one clickable port tile from a BrPortModel. The constructor inflates
 * include_single_port_view and binds a ViewHolder that hides every overlay. Next, updateSelection
 * styles the tile by port status and shows the check mark for selected ports. Finally, a click
 * handler passes the model to the listener given by InflatePrPortStructureView.
 */
package com.android.netgeargenie.pr.portstructure;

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
import com.android.netgeargenie.br.commonclasses.OnBrPortViewClickListener;
import com.android.netgeargenie.view.components.CustomTextView;

public class InflatePrPortView {
    private View rootView = null;
    private Context context;
    private InflatePrPortView.ViewHolder holder;
    private OnBrPortViewClickListener listener;

    InflatePrPortView(Context context, BrPortModel portGroupModel, OnBrPortViewClickListener listener) {
        // If context is null, nothing is built, and getView returns null.
        if (context != null) {
            this.context = context;
            this.listener = listener;
            this.rootView = LayoutInflater.from(context).inflate(R.layout.include_single_port_view, null);
            holder = new ViewHolder(rootView);
            updateSelection(portGroupModel);
            setupClickListener(portGroupModel);
        }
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            //Default Settings
            mIvRightOverIcon.setVisibility(View.GONE);
            mIvLeftOverIcon.setVisibility(View.GONE);
            mTvPortLag.setVisibility(View.GONE);
            mIvRightMarkIcon.setVisibility(View.GONE);
        }
    }

    private void updateSelection(BrPortModel model) {
        // A port with an empty type keeps the plain layout: no status styling, no label text and
        // no check mark, even if it is selected.
        if (!TextUtils.isEmpty(model.getPortType())) {
            applyPortStatus(model);
            if (model.isSelected())
                holder.mIvRightMarkIcon.setVisibility(View.VISIBLE);
        }
    }

    private void applyPortStatus(BrPortModel model) {
        // Each styled tile starts as enabled with charcoal text; the status cases below then
        // override the colour or disable the tile.
        holder.mRlPortView.setEnabled(true);
        holder.mTvPortName.setTextColor(ContextCompat.getColor(context, R.color.charcoal_Grey));
        // The portId "4" always gets the sfp_plus_icon overlay on the right, whatever its status,
        // so this is compared as text and not as a number.
        if (model.getPortId().equals("4")) {
            holder.mIvRightOverIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sfp_plus_icon));
            holder.mIvRightOverIcon.setVisibility(View.VISIBLE);
        }
        // Only statuses 1, 0 and 3 set a background and label; any other value leaves the layout's
        // default background and no port name.
        switch (model.getPortStatus()) {
            case 1:
                holder.mTvPortName.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.mRlPortView.setBackground(ContextCompat.getDrawable(context, R.drawable.br_up));
                setPortLabel(holder.mTvPortName, model.getStrPortState(), model.getPortId());
                break;
            case 0:
                holder.mTvPortName.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.mRlPortView.setBackground(ContextCompat.getDrawable(context, R.drawable.port_black));
                setPortLabel(holder.mTvPortName, model.getStrPortState(), model.getPortId());
                break;
            case 3:
                holder.mRlPortView.setBackground(ContextCompat.getDrawable(context, R.drawable.non_poe_disabled));
                // A disabled tile keeps its click listener, but Android does not call onClick for
                // disabled views, so status 3 ports never reach the listener.
                holder.mRlPortView.setEnabled(false);
                setPortLabel(holder.mTvPortName, "", model.getPortId());
                break;
        }
    }

    private void setPortLabel(CustomTextView t, String portStatus, String portId) {
        // Adds a tag suffix; for example, state "Tagged" with id "12" gives the label "12T", and
        // any other state gives "12". portStatus must be non-null because equals is called on it.
        if (portStatus.equals("Tagged"))
            portId = portId + "T";
        t.setText(portId.trim());
    }

    private void setupClickListener(BrPortModel model) {
        // The lambda captures this tile's model, so each click reports the port the tile was built
        // for.
        holder.mRlPortView.setOnClickListener(v -> onPortClicked(model, v));
    }

    public View getView() {
        return rootView;
    }

    private void onPortClicked(BrPortModel model, View clickedView) {
        // The listener is called without a null check, so the structure view must supply one
        // whenever tiles can be clicked.
        listener.onSinglePortClick(model);
    }
}
