/*
 * Shows video items as rows with a title, a medium thumbnail and an optional duration. Items and
 * durations are separate lists matched by index: duration i is shown on item i, and items without
 * a matching duration show none. addData and updatDurationList append to these lists and refresh
 * all rows. Each view holder sets the context used for Glide as it is created, so onBindViewHolder
 * relies on onCreateViewHolder having run first.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.beans.Sp_YoutubeItems;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.apache.commons.lang3.StringUtils;

public class Sp_YoutubeAdapter extends RecyclerView.Adapter<Sp_YoutubeAdapter.ViewHolder> {
    private List<Sp_YoutubeItems> items;
    private List<String> durations;
    private Context context;

    public Sp_YoutubeAdapter(List<Sp_YoutubeItems> items) {
        this.items = items;
    }

    /**
     * Appends to the list that was passed to the constructor, so that list grows too. Durations
     * must be appended in the same order to stay aligned with the items.
     */
    public void addData(@NonNull List<Sp_YoutubeItems> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Durations accumulate and are never replaced, and the list is created on first use. A null
     * argument throws inside addAll, and that exception is caught and printed.
     */
    public void updatDurationList(List<String> durations) {
        try {
            if (this.durations == null) {
                this.durations = new ArrayList<>();
            }
            this.durations.addAll(durations);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            Sp_YoutubeItems youtubeItems = items.get(position);
            if (youtubeItems != null) {
                if (youtubeItems.getSnippet() != null && youtubeItems.getSnippet().getTitle() != null) {
                    holder.title.setText(youtubeItems.getSnippet().getTitle());
                }

                String thumbnailUrl = null;
                if (youtubeItems.getSnippet() != null && youtubeItems.getSnippet().getThumbnails() != null
                        && youtubeItems.getSnippet().getThumbnails().getMedium() != null) {
                    // Spaces in the thumbnail URL are encoded as %20. Missing thumbnails or a
                    // missing medium size leave the URL null, so the placeholder is shown.
                    thumbnailUrl = youtubeItems.getSnippet().getThumbnails().getMedium().getUrl().replaceAll(" ", "%20");
                }
                RequestOptions requestOption = new RequestOptions().placeholder(R.drawable.sp_default_placeholder);
                 Glide.with(context)
                        .load(thumbnailUrl)
                        .apply(requestOption)
                        .into(holder.thumbnail);

                // Durations arrive separately, so rows beyond the received count are bound without
                // one.
                if (durations != null && durations.size() > position) {
                    String stringDuration = durations.get(position);
                    // For a duration such as PT4M13S, as in ISO 8601, the PT prefix is stripped
                    // and 4M13S is passed to Sp_Utility.convertIntoTimeFormat. A string without PT
                    // is shown as received.
                    if (stringDuration.contains("PT")) {
                        String duration = StringUtils.substringAfter(stringDuration, "PT");
                        holder.durationView.setText(Sp_Utility.convertIntoTimeFormat(duration));
                    } else {
                        holder.durationView.setText(stringDuration);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each position is its own view type, so a holder is reused only for the same position;
     * onCreateViewHolder still inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sp_layout_video_item_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView title;
        private ImageView thumbnail;
        private CustomFontTextView durationView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView1);
            thumbnail = itemView.findViewById(R.id.image);
            // Sets the adapter's shared context field, which onBindViewHolder passes to Glide.
            context = itemView.getContext();
            durationView = itemView.findViewById(R.id.duration);
        }
    }

    /**
     * Redraws all rows without changing the data, for callers that changed the item list
     * themselves.
     */
    public void updateData() {
        notifyDataSetChanged();
    }
}
