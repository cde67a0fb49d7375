/*
 * Shows community discussion items in a RecyclerView. Each row gives the topic title, the author
 * type, the reply count, the time since the last post and the author's login in bold. setData
 * replaces the contents of the adapter's own list and redraws every row. Each bind reads one item
 * and fills five text views, and any exception raised during binding is printed and swallowed.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.beans.Sp_Item;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * <h1>Sp_MyProductCommunityAdapter</h1>
 * <p>
 * Sp_MyProductCommunityAdapter is a recyclerview adapter used
 * to load the list of recent discussions
 */
public class Sp_MyProductCommunityAdapter extends RecyclerView.Adapter<Sp_MyProductCommunityAdapter.CommunityViewHolder> {

    private Context context;
    /**
     * Owned by the adapter and never replaced, so setData copies the caller's items into it and
     * later edits to the caller's list do not show.
     */
    private List<Sp_Item> items = new ArrayList<>();

    public Sp_MyProductCommunityAdapter(Context context) {
        this.context = context;
    }

    public void setData(@NonNull List<Sp_Item> items) {
        this.items.clear();
        this.items.addAll(items);
        // No per-item change is tracked, so every visible row is redrawn.
        notifyDataSetChanged();
    }

    /**
     * Binds the view to the view holder
     *
     * @param viewHolder : CommunityViewHolder
     * @param position   : position
     */
    @Override
    public void onBindViewHolder(@NonNull final CommunityViewHolder viewHolder, int position) {
        // Any exception, such as one from a null author, stops binding at that step. The views
        // after it keep the text of the item this holder showed before.
        try {

            Sp_Item item = items.get(position);
            viewHolder.titleText.setText(item.getCInterests());
            viewHolder.authorTypeText.setText(item.getAuthorSpsdk().getType());

            // When the conversation or its count is null, the replies text is blanked.
            if (item.getConversationSpsdk() != null && item.getConversationSpsdk().getMessagesCount() != null) {
                // The count is compared as text, so only a count whose string is exactly 1 takes
                // the singular label. Every other count, 0 included, takes the plural: a count of
                // 12 gives 12 followed by the plural label.
                if (item.getConversationSpsdk().getMessagesCount().toString().equalsIgnoreCase("1")) {
                    viewHolder.repliesText.setText(String.format("%d %s", item.getConversationSpsdk().getMessagesCount(), context.getString(R.string.sp_reply)));
                } else {
                    viewHolder.repliesText.setText(String.format("%d %s", item.getConversationSpsdk().getMessagesCount(), context.getString(R.string.sp_replies)));
                }
            } else {
                viewHolder.repliesText.setText("");
            }

            String postedDate = null;
            if (item.getConversationSpsdk() != null)
                postedDate = item.getConversationSpsdk().getLastPostTime();
            if (postedDate != null && !postedDate.isEmpty()) {
                // The last post time is parsed with the product date pattern, passed through the
                // difference and day-formatting utilities, and given a leading space. A null
                // conversation or an empty time shows a single space instead.
                viewHolder.viewCountText.setText(String.format("%s%s", " ", Sp_Utility.formatDays(context, Sp_Utility.getDifference(Sp_Utility.getOCDate(postedDate, Sp_Constants.SP_PRODUCT_DATE_FORMAT)))));
            } else {
                viewHolder.viewCountText.setText(" ");
            }

            // API 24 and later use the flagged fromHtml; older versions use the one-argument form.
            // The login is wrapped in B tags so it renders bold, and SPANNABLE keeps the styled
            // text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.postedByText.setText(Html.fromHtml(String.format("<B>%s</B>", item.getAuthorSpsdk().getLogin()), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            } else {
                viewHolder.postedByText.setText(Html.fromHtml(String.format("<B>%s</B>", item.getAuthorSpsdk().getLogin())), TextView.BufferType.SPANNABLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GIves the holder obj which has views needed to be displayed
     *
     * @param parent   : ViewGroup
     * @param viewType : int
     * @return CommunityViewHolder
     */
    @NonNull
    @Override
    public CommunityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommunityViewHolder(LayoutInflater.from(context).inflate(R.layout.sp_layout_community_item, parent, false));
    }

    /**
     * Returns the size
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    class CommunityViewHolder extends RecyclerView.ViewHolder {

        private CustomFontTextView titleText, postedByText, viewCountText, repliesText, authorTypeText;

        public CommunityViewHolder(@NonNull final View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.community_title);
            postedByText = itemView.findViewById(R.id.community_post_by);
            viewCountText = itemView.findViewById(R.id.community_view);
            repliesText = itemView.findViewById(R.id.community_replies);
            authorTypeText = itemView.findViewById(R.id.tv_auther_type);
        }
    }
}
