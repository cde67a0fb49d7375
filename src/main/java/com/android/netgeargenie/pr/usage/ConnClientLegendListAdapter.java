/*
 * Feeds a ListView with one legend row per VLAN entry, each showing a tinted dot and the text
 * "name (client count)". getView reuses recycled rows through a ViewHolder kept in the row's tag,
 * and setLegendTint picks the dot colour from the row position alone, so the colour order follows
 * list order rather than any field of the entry. The list passed to the constructor is held by
 * reference, and getCount, getItem and getView all read that same list.
 */
package com.android.netgeargenie.pr.usage;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class ConnClientLegendListAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ConnClientPerVlanResponse.DetailsInfoBean.VlanInfoBean> vlanInfoList;

    /**
     * Initializing the Activity and entries
     *
     * @param activity  Activity
     * @param vlanInfoList Entries
     */
    public ConnClientLegendListAdapter(Activity activity, List<ConnClientPerVlanResponse.DetailsInfoBean.VlanInfoBean> vlanInfoList) {
        this.activity = activity;
        this.vlanInfoList = vlanInfoList;
    }

    /**
     * set the Legend Tint color
     *
     * @param pos position
     * @param holder holder
     */

    private void setLegendTint(int pos, ViewHolder holder) {
        // A fresh drawable is loaded for every row; if the resource cannot be loaded the row keeps
        // whatever image it had, which for a recycled row is the previous row's dot.
        Drawable dot = ContextCompat.getDrawable(activity, R.drawable.azure_three_dot);
        if (dot!=null) {
            // mutate gives this drawable its own state, so the setTint calls below do not recolour
            // other drawables loaded from the same resource.
            dot = dot.mutate();
            // Positions 0 to 6 each get their own colour; for example position 2 gets azure and
            // position 4 gets reddishPink.
            switch (pos) {
                case 0:
                    dot.setTint(ContextCompat.getColor(activity, R.color.black_shade));
                    holder.mIvLegendItem.setImageDrawable(dot);
                    break;
                case 1:
                    dot.setTint(ContextCompat.getColor(activity, R.color.tealish_Green));
                    holder.mIvLegendItem.setImageDrawable(dot);
                    break;
                case 2:
                    dot.setTint(ContextCompat.getColor(activity, R.color.azure));
                    holder.mIvLegendItem.setImageDrawable(dot);
                    break;
                case 3:
                    dot.setTint(ContextCompat.getColor(activity, R.color.orange));
                    holder.mIvLegendItem.setImageDrawable(dot);
                    break;
                case 4:
                    dot.setTint(ContextCompat.getColor(activity, R.color.reddishPink));
                    holder.mIvLegendItem.setImageDrawable(dot);
                    break;
                case 5:
                    dot.setTint(ContextCompat.getColor(activity, R.color.darkish_purple));
                    holder.mIvLegendItem.setImageDrawable(dot);
                    break;
                case 6:
                    dot.setTint(ContextCompat.getColor(activity, R.color.dark_pink));
                    holder.mIvLegendItem.setImageDrawable(dot);
                    break;
                // Every position from 7 up shares light_orange, so with ten VLANs rows 7, 8 and 9
                // show the same colour.
                default:
                    dot.setTint(ContextCompat.getColor(activity, R.color.light_orange));
                    holder.mIvLegendItem.setImageDrawable(dot);
                    break;
            }
        }
    }

    @Override
    public int getCount() {
        return vlanInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return vlanInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not tied to the entries and change if the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and given a new ViewHolder stored as its tag; a recycled
        // row returns its stored holder, skipping the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.conn_client_legend_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (vlanInfoList != null) {
            setLegendTint(position, holder);
            // For an entry named Guest with 3 clients the text is "Guest (3)".
            String title = vlanInfoList.get(position).getVlanName() + " (" + vlanInfoList.get(position).getNoOfClients() + ")";
            holder.mTvLegendItem.setText(title);
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.mIvLegendItem)
        ImageView mIvLegendItem;
        @BindView(R.id.mTvLegendItem)
        CustomTextView mTvLegendItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
