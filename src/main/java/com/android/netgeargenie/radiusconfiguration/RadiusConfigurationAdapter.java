/*
 * Lists switches from SwitchPortInfoModel entries; each row shows the name and a toggle that is
 * checked when the RADIUS status is "1". When the user has write access, flipping a toggle reports
 * the row position to OnSwitchCheckChangedListener; otherwise the toggle can't be clicked. The
 * adapter keeps the list passed to its constructor, not a copy, so the caller's changes to it show
 * on the next bind.
 */
package com.android.netgeargenie.radiusconfiguration;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.OnSwitchCheckChangedListener;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

public class RadiusConfigurationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String logTag = RadiusConfigurationAdapter.class.getSimpleName();
    private final Activity activity;
    private OnSwitchCheckChangedListener switchCheckListener;
    private List<SwitchPortInfoModel> switchPortInfos = new ArrayList<>();

    RadiusConfigurationAdapter(Activity activity, List<SwitchPortInfoModel> list_radius_conf, OnSwitchCheckChangedListener onSwitchCheckChangedListener) {
        this.switchCheckListener = onSwitchCheckChangedListener;
        this.switchPortInfos = list_radius_conf;
        this.activity = activity;
    }

    final class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTvName)
        TextView mTvName;
        @BindView(R.id.mSwitchConf)
        SwitchCompat mSwitchConf;

        private CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An empty status leaves the toggle as it is; any non-empty value other than "1" unchecks it.
     */
    private void setSwitchChecked(String checkedToggle, RecyclerView.ViewHolder myViewHolder) {
        if (!TextUtils.isEmpty(checkedToggle))
            (((CustomViewHolder) myViewHolder).mSwitchConf).setChecked(checkedToggle.equals("1"));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder parent, final int position) {

        // Bound holders are not recycled, so each holder keeps the position captured by its
        // listener.
        parent.setIsRecyclable(false);

        if (switchPortInfos != null && !switchPortInfos.isEmpty()) {
            SwitchPortInfoModel model_conf = this.switchPortInfos.get(position);

            if (model_conf != null) {

                if (!TextUtils.isEmpty(model_conf.getName())) {
                    (((CustomViewHolder) parent).mTvName).setText(model_conf.getName());
                }
                setSwitchChecked(model_conf.getRadiusAuthenticationStatus(), parent);
            }

            // The listener is attached after the checked state is set, so binding a new holder
            // does not itself fire a toggle callback.
            if (NetgearUtils.isWritable(activity, false)) {
                (((CustomViewHolder) parent).mSwitchConf).setOnCheckedChangeListener((buttonView, isChecked)
                        -> onSwitchToggled(position, buttonView, isChecked));
            } else {
                (((CustomViewHolder) parent).mSwitchConf).setClickable(false);
            }
        } else {
            NetgearUtils.showErrorLog(logTag, " Model List is empty");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radius_conf_switch_list_row, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * Reports the row position, a constant 1 and the new checked state to the listener; the button
     * itself is not passed on.
     */
    private void onSwitchToggled(int position, CompoundButton buttonView, boolean isChecked) {
        switchCheckListener.onSwitchCheckChangedListener(position, 1, isChecked);
    }

    @Override
    public int getItemCount() {
        return switchPortInfos.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }
}
