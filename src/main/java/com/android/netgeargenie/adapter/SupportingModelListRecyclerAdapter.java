/*
 * Shows a list of model names, each row with an icon fetched through DeviceImageSaveControl's
 * Glide helper, the name, and a divider hidden on the last row. The adapter starts with an empty
 * list; updateList copies the given names into a fresh list and refreshes every row.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

public class SupportingModelListRecyclerAdapter extends RecyclerView.Adapter<SupportingModelListRecyclerAdapter.ModelViewHolder> {

    private List<String> models;
    private final String tag = SupportingModelListRecyclerAdapter.class.getSimpleName();
    private final Activity activity;

    public SupportingModelListRecyclerAdapter(Activity activity) {
        this.activity = activity;
        models = new ArrayList<>();
    }

    /**
     * Copies the names, so later changes to the caller's list don't appear until updateList runs
     * again; a null argument throws from addAll.
     */
    public void updateList(List<String> models) {
        this.models = new ArrayList<>();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ModelViewHolder holder, int pos) {
        // Marks the holder non-recyclable, so RecyclerView will not reuse it for another position.
        holder.setIsRecyclable(false);
        if (null != models && !models.isEmpty()) {
            String modelName = models.get(pos);
            DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, modelName, holder.icon);

            // An empty name leaves whatever text the TextView already had.
            if (!modelName.isEmpty()) {
                holder.modelName.setText(modelName);
            }

            // The divider separates a row from the next one, so the last row shows none.
            if(pos == models.size()-1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

        } else {
            NetgearUtils.showErrorLog(tag, " Model List is empty");
        }
    }


    @NonNull
    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_model_row_item, parent, false);
        return new ModelViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ModelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView modelName;
        private ImageView icon;
        private View divider;

        public ModelViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.mIvDeviceIcon);
            modelName = (TextView) itemView.findViewById(R.id.mTvDeviceModel);
            divider = itemView.findViewById(R.id.mViewDivider);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
