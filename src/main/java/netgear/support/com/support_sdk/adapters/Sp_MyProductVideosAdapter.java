/*
 * Shows video items in a RecyclerView, each with an HTML-decoded title, a thumbnail loaded through
 * Glide and an optional duration. Items and durations are two lists kept side by side and matched
 * by position. updateList and updatDurationList each append and refresh. clearList empties both
 * without a refresh, so the old rows stay on screen until a later update or notify call.
 * layoutMode picks one of two row layouts.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.text.Html;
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


public class Sp_MyProductVideosAdapter extends RecyclerView.Adapter<Sp_MyProductVideosAdapter.VideoViewHolder> {
    private ArrayList<Sp_YoutubeItems> videoItems;
    /**
     * Raw list of duration strings, one per video at the same index; entries are read with
     * toString, so their element type is not checked.
     */
    private List durations;
    private Context context;
    /**
     * layoutMode 1 selects sp_layout_video_item_view; any other value selects the see-all layout.
     */
    private int layoutMode, pageOffset = 0;

    public Sp_MyProductVideosAdapter(Context context, int mode) {
        this.context = context;
        videoItems = new ArrayList<>();
        layoutMode = mode;
    }

    /**
     * This does not notify the adapter and also clears durations.
     */
    public void clearList() {
        if (videoItems != null) {
            videoItems.clear();
        } else {
            videoItems = new ArrayList<>();
        }
        if (durations != null) {
            durations.clear();
        }
    }

    /**
     * Appends rather than replaces, so durations must arrive in the same order and count as the
     * videos they describe; when this list is shorter than the item list, the trailing rows get no
     * duration.
     */
    public void updatDurationList(@NonNull List<String> durationList) {
        try {
            if (durations == null) {
                durations = new ArrayList<>();
            }
            durations.addAll(durationList);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to the end and refreshes the whole list; earlier items stay until clearList.
     */
    public void updateList(@NonNull List<Sp_YoutubeItems> newlist) {
        try {
            if (videoItems == null) {
                videoItems = new ArrayList<>();
            }
            videoItems.addAll(newlist);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        try {
            Sp_YoutubeItems model = videoItems.get(position);
            holder.title.setText(Html.fromHtml(model.getSnippet().getTitle()));
            // Only rows with a matching duration entry set one; other rows leave the duration view
            // untouched.
            if (durations != null && durations.size() > position) {
                String durationStr = durations.get(position).toString();
                // Values such as PT4M13S have everything up to the first PT removed, leaving 4M13S
                // for Sp_Utility.convertIntoTimeFormat; any other string is shown as is.
                if (durationStr.contains("PT")) {
                    String temp=StringUtils.substringAfter(durationStr, "PT");
                    String convertedDuration=   Sp_Utility.convertIntoTimeFormat(temp);
                    holder.duration.setText(convertedDuration);
                } else {
                    holder.duration.setText(durationStr);

                }


            }
            // Spaces in the thumbnail URL become %20 before loading; a missing snippet, thumbnail
            // set or medium entry throws and is caught below, after the title is already set.
            String url = model.getSnippet().getThumbnails().getMedium().getUrl().replaceAll(" ", "%20");
            // Shows the placeholder drawable until the image arrives, then center-crops it into
            // the thumbnail view.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.sp_default_placeholder))
                    .centerCrop()
                    .into(holder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (layoutMode == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.sp_layout_video_item_view, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sp_layout_video_see_all_item_view, parent, false);
        }
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A new adapter starts with an empty list, so this is 0 until updateList runs.
        return videoItems.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every position its own type, so RecyclerView
        // never reuses a holder made for one position at another.
        return position;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView title, duration;
        private ImageView thumbnail;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView1);
            thumbnail = itemView.findViewById(R.id.image);
            duration = itemView.findViewById(R.id.duration);
        }
    }
}
