/*
 * Shows a list of SSID settings in a RecyclerView, one inflated item per entry, with the network
 * name, an optional password row, and a band label. Each row's views come from the ViewHolder,
 * which binds them through ButterKnife when it is created. Binding fills the texts from the list
 * entry at that position. On writable sessions it wires the eye control to switch the password
 * between masked and plain text. The activity passed in supplies resources and drawables and is
 * the context for the write-permission check.
 */
package com.android.netgeargenie.mhs;

import android.app.Activity;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class MhsWifiNetworksAdapter extends RecyclerView.Adapter<MhsWifiNetworksAdapter.ViewHolder> {
    /**
     * The list is read on every bind and count call, so changes to it appear only after the
     * adapter is notified.
     */
    private final List<MhsWifiNetworksResponseModel.Details.WifiSettings.SsidSetting> ssidSettings;
    private final Activity activity;

    MhsWifiNetworksAdapter(Activity activity, List<MhsWifiNetworksResponseModel.Details.WifiSettings.SsidSetting> ssidSettings) {
        this.ssidSettings = ssidSettings;
        this.activity = activity;
    }

    /**
     * The current state is read from the text view itself: no transformation means plain text, so
     * it is masked with asterisks and the pass_edit icon is shown. Any other transformation is
     * removed and the pass icon is shown, so each click flips between the two states.
     */
    private void togglePasswordVisibility(CustomTextView editText, ImageView imageView, View view) {
        if (editText.getTransformationMethod() == null) {
            editText.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass_edit));
        } else {
            editText.setTransformationMethod(null);
            imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass));
        }
    }

    /**
     * Turns a band code into display text: "1", "2" and "3" select the _2_4_ghz, _5_ghz and _6_ghz
     * string resources. An empty code shows the na string.
     */
    private void setBandText(CustomTextView textView, String type) {
        String result;
        if (!type.isEmpty()) {
            switch (type){
                case "1":
                    result = activity.getResources().getString(R.string._2_4_ghz);
                    break;
                case "2":
                    result = activity.getResources().getString(R.string._5_ghz);
                    break;
                case "3":
                    result = activity.getResources().getString(R.string._6_ghz);
                    break;
                // An unknown non-empty code, for example "4", gives an empty label rather than the
                // na text.
                default:
                    result = "";
                    break;
            }
        } else {
            result = activity.getString(R.string.na);
        }
        textView.setText(result);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With a null or empty list nothing is written, so the row keeps whatever its views
        // already held.
        if(ssidSettings !=null && !(ssidSettings.isEmpty())) {
            holder.mTvSsidValue.setText(ssidSettings.get(position).getName());
            // TextUtils.isEmpty is true for both null and "", so a missing password hides the
            // whole password row instead of showing an empty value.
            if (TextUtils.isEmpty(ssidSettings.get(position).getPassword()) || (ssidSettings.get(position).getPassword().isEmpty())) {
                holder.mLlPassword.setVisibility(View.GONE);
            } else {
                holder.mLlPassword.setVisibility(View.VISIBLE);
                holder.mTvPasswordValue.setText(ssidSettings.get(position).getPassword());
            }
            // The eye listener is attached only when the write check passes; otherwise the eye
            // container is disabled, so the password cannot be switched between masked and plain.
            // Rows are recycled, and this branch runs again on every bind.
            if(NetgearUtils.isWritable(activity,false)){
                setPasswordEyeClickListener(holder.mRlPasswordEye,holder.mIvPasswordEye,holder.mTvPasswordValue);
            }else{
                holder.mRlPasswordEye.setEnabled(false);
            }
            // The band text is set last and does not depend on whether a password exists.
            setBandText(holder.mTvBandValue, ssidSettings.get(position).getType());
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly. It is the count RecyclerView uses to decide how many
        // positions to bind.
        return ssidSettings.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated with attachToRoot false because RecyclerView adds the view to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mhs_wifi_network_item_detail_view, parent, false);
        return new ViewHolder(view);
    }

    private void setPasswordEyeClickListener(RelativeLayout relativeLayout, ImageView imageView, CustomTextView customTextView) {
        // The lambda captures this row's views, so each click acts only on the password field and
        // icon of the row it was set on.
        relativeLayout.setOnClickListener(view -> togglePasswordVisibility(customTextView, imageView, view));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTvSsidValue)
        CustomTextView mTvSsidValue;
        @BindView(R.id.mLlPassword)
        LinearLayout mLlPassword;
        @BindView(R.id.mTvPasswordValue)
        CustomTextView mTvPasswordValue;
        @BindView(R.id.mTvBandValue)
        CustomTextView mTvBandValue;
        @BindView(R.id.mRlPasswordEye)
        RelativeLayout mRlPasswordEye;
        @BindView(R.id.mIvPasswordEye)
        ImageView mIvPasswordEye;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
