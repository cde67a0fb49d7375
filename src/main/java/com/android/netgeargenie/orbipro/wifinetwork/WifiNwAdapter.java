/*
 * Supplies RecyclerView rows for a list of SSID detail models. Each row shows the SSID, a masked
 * password with an eye toggle, the type, a disabled label and, optionally, the device name.
 * setItems replaces the list and the Orbi flag, and onBindViewHolder fills each row and then calls
 * setActionsEnabled. Taps go back through the AdapterClickListener: the access-point area calls
 * onItemClicked and the share label calls checkedChangedListener. The VPN group status given to
 * the constructor decides whether share and the eye toggle are enabled, but in Orbi mode each bind
 * overwrites it with the bound item's status, and that value persists into later binds.
 */
package com.android.netgeargenie.orbipro.wifinetwork;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.orbipro.connectedclients.AdapterClickListener;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class WifiNwAdapter extends RecyclerView.Adapter<WifiNwAdapter.Holder> {
    private Activity activity;
    private List<SsidDetailModel> ssidDetails;
    /**
     * The value "1" (any case) disables both share and the password toggle; onBindViewHolder
     * replaces it with each item's value when showDeviceInfo is true.
     */
    private String routerVpnGroupAssocStatus;
    private AdapterClickListener clickListener;
    /**
     * Comes from the isOrbi argument of setItems; when true it shows the device name line and
     * switches to the per-item VPN status.
     */
    private boolean showDeviceInfo;

    WifiNwAdapter(Activity activity, AdapterClickListener clickListener, String routerVpnGroupAssocStatus) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.routerVpnGroupAssocStatus = routerVpnGroupAssocStatus;
    }

    public class Holder extends RecyclerView.ViewHolder {
        CustomTextView deviceNameText, disabledText, ssidText, passwordText, typeText, shareText;
        ImageView wifiIcon, passwordEyeIcon;
        LinearLayout passwordLayout, accessPointsLayout;
        RelativeLayout passwordEyeLayout;
        /**
         * The icon from the inflated layout, captured before any bind replaces it, so a recycled
         * holder last bound to a guest row can get it back.
         */
        Drawable defaultWifiIcon;

        public Holder(View itemView) {
            super(itemView);
            deviceNameText = itemView.findViewById(R.id.mTvDeviceName);
            disabledText = itemView.findViewById(R.id.mTvDisabled);
            passwordLayout = itemView.findViewById(R.id.password_ll);
            passwordEyeIcon = itemView.findViewById(R.id.mIvPasswordEye);
            passwordEyeLayout = itemView.findViewById(R.id.mRlPasswordEye);
            wifiIcon = itemView.findViewById(R.id.mIvWifiNw);
            defaultWifiIcon = wifiIcon.getDrawable();
            ssidText = itemView.findViewById(R.id.mTvSsid);
            passwordText = itemView.findViewById(R.id.mTvPassword);
            shareText = itemView.findViewById(R.id.mTvShare);
            accessPointsLayout = itemView.findViewById(R.id.mLlAccessPoints);
            typeText = itemView.findViewById(R.id.mTvType);
            // The password starts masked, and onBindViewHolder masks it again on every bind so a
            // recycled holder does not keep a revealed password.
            passwordText.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        }
    }

    /**
     * With status "1" both actions are only disabled and their listeners are left as they are.
     * Otherwise share is enabled and bound to pos, and the eye toggle is enabled only when
     * NetgearUtils.isWritable passes.
     */
    private void setActionsEnabled(final Holder holder, final int pos) {
        if ("1".equalsIgnoreCase(routerVpnGroupAssocStatus)) {
            holder.shareText.setEnabled(false);
            holder.passwordEyeLayout.setEnabled(false);
        } else {
            holder.shareText.setEnabled(true);

            // The lambda captures the bind position, so the tap reads whatever item sits at that
            // index in ssidDetails when it happens.
            holder.shareText.setOnClickListener(v -> onShareClicked(pos, v));

            // Without write access the eye toggle stays disabled, while the share label above
            // remains enabled.
            if (NetgearUtils.isWritable(activity, false)) {
                holder.passwordEyeLayout.setEnabled(true);
                holder.passwordEyeLayout.setOnClickListener(v -> togglePasswordVisibility(holder, v));
            } else {
                holder.passwordEyeLayout.setEnabled(false);
            }
        }
    }

    /**
     * Step, Share button clicked.
     */
    private void onShareClicked(int pos, View view) {
        // Writability is checked again at tap time, here with true; the listener gets the model
        // only if that check passes.
        if (NetgearUtils.isWritable(activity, true)) {
            clickListener.checkedChangedListener(ssidDetails.get(pos));
        }
    }


    /**
     * Step, password visibility toggle clicked.
     */
    private void togglePasswordVisibility(Holder holder, View view) {
        // A null transformation method means the password is shown in clear. This branch masks it
        // again with the pass_edit icon, the same pairing onBindViewHolder sets, and the else
        // branch reveals it and shows pass.
        if (holder.passwordText.getTransformationMethod() == null) {
            holder.passwordText.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            holder.passwordEyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass_edit));
        } else {
            holder.passwordText.setTransformationMethod(null);
            holder.passwordEyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass));
        }
    }

    /**
     * Step, used to clear items.
     */
    void clearItems() {
        // Clears the list in place; because setItems stores the caller's list by reference, the
        // caller's list is emptied as well.
        if (ssidDetails != null) {
            ssidDetails.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Step, used to set items to list.
     */
    void setItems(List<SsidDetailModel> d, boolean isOrbi) {
        // Keeps the reference rather than a copy; notifyDataSetChanged makes the RecyclerView
        // re-query the count and rebind.
        ssidDetails = d;
        showDeviceInfo = isOrbi;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // A null or empty password hides the whole password row, so the eye toggle is not shown
        // for that row.
        if (TextUtils.isEmpty(ssidDetails.get(position).getPassword())) {
            holder.passwordLayout.setVisibility(View.GONE);
        } else {
            holder.passwordLayout.setVisibility(View.VISIBLE);
            holder.passwordText.setText(ssidDetails.get(position).getPassword());
            holder.passwordText.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            holder.passwordEyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass_edit));
        }
        holder.ssidText.setText(ssidDetails.get(position).getSsid());

        holder.accessPointsLayout.setOnClickListener(v -> onDetailsClicked(position, v));
        // In Orbi mode the item's own status replaces the field before setActionsEnabled reads it;
        // in other modes the constructor value is used.
        if (showDeviceInfo) {
            routerVpnGroupAssocStatus = ssidDetails.get(position).getRouterVpnGroupAssocStatus();
        }

        setActionsEnabled(holder, position);

        holder.typeText.setVisibility(View.VISIBLE);
        holder.typeText.setText(String.format(activity.getResources().getString(R.string.ssid_type), ssidDetails.get(position).getType()));

        // "Guest" (any case) sets the guest icon; other types get the layout's original icon.
        if (ssidDetails.get(position).getType() != null && ssidDetails.get(position).getType().equalsIgnoreCase("Guest")) {
            holder.wifiIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.wifi_client));
        } else {
            holder.wifiIcon.setImageDrawable(holder.defaultWifiIcon);
        }

        // The disabled label appears only when authentication is "None" and enable is "0", both
        // compared ignoring case. For example, an open network with enable "1" shows no label.
        if (!ssidDetails.isEmpty() && ssidDetails.get(position) != null && "None".equalsIgnoreCase(ssidDetails.get(position).getAuthentication()) && "0".equalsIgnoreCase(ssidDetails.get(position).getEnable())) {
            holder.disabledText.setVisibility(View.VISIBLE);
        } else {
            holder.disabledText.setVisibility(View.GONE);
        }

        if (showDeviceInfo) {
            holder.deviceNameText.setVisibility(View.VISIBLE);
            // Fills the device_name_colon format string with the item's device name; the line is
            // hidden in non-Orbi mode.
            holder.deviceNameText.setText(String.format(activity.getString(R.string.device_name_colon), ssidDetails.get(position).getDeviceName()));
        } else {
            holder.deviceNameText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_ssid_details, viewGroup, false);
        return new Holder(v);
    }

    /**
     * Step, open ssid settings screen passing ssid settings detail model.
     */
    private void onDetailsClicked(int pos, View view) {
        clickListener.onItemClicked(ssidDetails.get(pos));
    }

    @Override
    public int getItemCount() {
        // Before the first setItems the list is null, so the adapter reports zero rows and never
        // binds.
        return ssidDetails == null ? 0 : ssidDetails.size();
    }
}
