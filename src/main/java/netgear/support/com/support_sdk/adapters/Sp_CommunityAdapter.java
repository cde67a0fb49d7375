/*
 * Lists open-search results in a RecyclerView. Each row shows a heading taken from the title or
 * URL, and an excerpt cut to 100 characters with a bold "See more" suffix. addArticlesList appends
 * results and updateCommunityList replaces them, and both then notify. A tap routes the result by
 * its URL and source: to the support page by an article id taken from a knowledge-base URL, to the
 * support page by URL, or to the community discussion screen. Each route passes products as a
 * serializable extra.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_CommunityDiscussionActivity;
import netgear.support.com.support_sdk.activities.Sp_SupportPageActivity;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_OpensearchResult;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.utils.Sp_Constants;

/**
 * {@link RecyclerView.Adapter} that implements fetched KB articles
 * using a {@code RecyclerView}.
 *
 */
public class Sp_CommunityAdapter extends RecyclerView.Adapter<Sp_CommunityAdapter.CommunityViewHolder> {
    /****
     * adapter type to which screen this is populating data
     **/
    private int viewType;
    /**
     * contains all search result related to product id
     **/
    private List<Sp_OpensearchResult> searchResults;

    /**
     * contains all product result to call open search api
     **/
    private List<Sp_CustomerGetProductModel> products;

    private Context context;

    /**
     * This constructor leaves products null, so row clicks put a null productList extra.
     */
    public Sp_CommunityAdapter(Context context, int type) {
        this.context = context;
        searchResults = new ArrayList<>();
        viewType = type;
    }

    public Sp_CommunityAdapter(Context context, int type, List<Sp_CustomerGetProductModel> productsList) {
        this.context = context;
        searchResults = new ArrayList<>();
        viewType = type;
        this.products = productsList;

    }

    /**
     * This method helps to update the article list
     */
    public void addArticlesList(@NonNull List<Sp_OpensearchResult> articles) {
        // Appends, so repeated pages build up; both constructors create searchResults, so the null
        // check passes.
        if (searchResults != null) {
            searchResults.addAll(articles);
        }
        notifyDataSetChanged();
    }


    /**
     * Replaces all current results with the given list, then redraws.
     */
    public void updateCommunityList(@NonNull List<Sp_OpensearchResult> articles) {

        if (searchResults != null) {
            searchResults.clear();
            searchResults.addAll(articles);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommunityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sp_layout_open_search_list_item, parent, false);
        return new CommunityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityViewHolder holder, final int position) {
        try {
            Sp_OpensearchResult searchResult = searchResults.get(position);
            // Forces the excerpt view visible on every bind. Adapter type 2 also tints the heading
            // black.
            holder.titleView.setVisibility(View.VISIBLE);
            if (viewType == 2) {
                holder.descView.setTextColor(context.getResources().getColor(R.color.sp_black));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // When both title and URL are null, the heading is not set in this bind.
                if (searchResult.getTitle() != null) {
                    holder.descView.setText(Html.fromHtml(String.valueOf(searchResult.getTitle()), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                } else if (searchResult.getUrl() != null) {
                    holder.descView.setText(Html.fromHtml(String.valueOf(searchResult.getUrl()), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                }
                // Only null is tested here, so an empty excerpt still shows just the bold " See
                // more". For example, a 250-character excerpt shows its first 100 trimmed
                // characters plus the suffix.
                if (searchResult.getExcerpt() != null) {
                    if (searchResult.getExcerpt().trim().length() > 100) {
                        holder.titleView.setText(Html.fromHtml(String.valueOf(searchResult.getExcerpt().trim().substring(0, 100) + "<b>" + " See more" + "</b>"), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                    } else {
                        holder.titleView.setText(Html.fromHtml(String.valueOf(searchResult.getExcerpt() + "<b>" + " See more" + "</b>"), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                    }
                } else {
                    holder.titleView.setText("");
                }

            } else {

                if (searchResult.getTitle() != null) {
                    holder.descView.setText(Html.fromHtml(String.valueOf(searchResult.getTitle())), TextView.BufferType.SPANNABLE);
                } else if (searchResult.getUrl() != null) {
                    holder.descView.setText(Html.fromHtml(String.valueOf(searchResult.getUrl())), TextView.BufferType.SPANNABLE);
                }

                if (searchResult.getExcerpt() != null) {
                    // The test is >= 100 in this branch, so an excerpt of exactly 100 trimmed
                    // characters goes through substring and keeps all of it.
                    if (searchResult.getExcerpt().trim().length() >= 100) {
                        holder.titleView.setText(Html.fromHtml(String.valueOf(searchResult.getExcerpt().trim().substring(0, 100) + "<b>" + " See more" + "</b>")));
                    } else {
                        holder.titleView.setText(Html.fromHtml(String.valueOf(searchResult.getExcerpt() + "<b>" + " See more" + "</b>")));
                    }
                } else {
                    holder.titleView.setText("");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the number of search results held.
        return searchResults.size();
    }

    class CommunityViewHolder extends RecyclerView.ViewHolder {

        private final CustomFontTextView titleView, descView;
        private final LinearLayout rootLayout;


        CommunityViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.decs);
            rootLayout = itemView.findViewById(R.id.rootView);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reads the row's current adapter position at click time.
                    Sp_OpensearchResult result = searchResults.get(getAdapterPosition());
                    String url = result.getUrl();
                    // Results without a URL ignore the tap, which also keeps the URL checks below
                    // from running on null.
                    if (url == null) {
                        return;
                    }
                    // A result with only a URL opens the support page in URL mode (validate flag
                    // 1).
                    if (result.getTitle() == null && result.getExcerpt() == null && result.getUrl() != null) {
                        Intent intent = new Intent(context, Sp_SupportPageActivity.class);
                        intent.putExtra(Sp_Constants.SP_URL_VALIDATE_KEY, 1);
                        intent.putExtra(Sp_Constants.SP_URL_KEY, result.getUrl());
                        intent.putExtra("productList", (Serializable) products);
                        context.startActivity(intent);
                    } else if (!url.contains("http://kb.support.example/sv") && !url.contains("https://kb.support.example/sv")
                            && (url.contains("http://kb.support.example/") || url.contains("https://kb.support.example/"))) {
                        // the article id is the first run of three or more digits in the URL
                        Pattern p = Pattern.compile("(\\d{3,})");
                        Matcher m = p.matcher(url);
                        // Example: for a URL containing /00/12345/title, the two-digit 00 is
                        // skipped and the whole run 12345 becomes the answer id. A knowledge-base
                        // URL with no such run falls back to URL mode.
                        if (m.find()) {
                            // A found id opens the page in answer mode (validate flag 0), passing
                            // the source as the category, the title and the full URL.
                            Intent intent = new Intent(context, Sp_SupportPageActivity.class);
                            intent.putExtra(Sp_Constants.SP_ANSWER_KEY, m.group(1));
                            intent.putExtra(Sp_Constants.SP_CATEGORY_KEY, result.getSource());
                            intent.putExtra(Sp_Constants.SP_TITLE_KEY, result.getTitle());
                            intent.putExtra(Sp_Constants.SP_URL_KEY, result.getUrl());
                            intent.putExtra(Sp_Constants.SP_PRODUCT_CODE_KEY, Sp_Constants.SP_OPENSEARCH_KEY);
                            intent.putExtra(Sp_Constants.SP_URL_VALIDATE_KEY, 0);
                            intent.putExtra("productList", (Serializable) products);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, Sp_SupportPageActivity.class);
                            intent.putExtra(Sp_Constants.SP_URL_VALIDATE_KEY, 1);
                            intent.putExtra(Sp_Constants.SP_URL_KEY, result.getUrl());
                            intent.putExtra("productList", (Serializable) products);
                            context.startActivity(intent);
                        }
                    } else if (result.getSource() != null && result.getSource().toLowerCase().contains(Sp_Constants.SP_COMMUNITY_CONST_KEY)) {
                        // Results whose lowercased source contains the community key open the
                        // discussion screen with the URL.
                        Intent intent = new Intent(context, Sp_CommunityDiscussionActivity.class);
                        intent.putExtra(Sp_Constants.SP_COMMUNITY_URL_KEY_STRING, url);
                        intent.putExtra("productList", (Serializable) products);
                        context.startActivity(intent);
                    } else {
                        // Any other result falls back to the support page in URL mode.
                        Intent intent = new Intent(context, Sp_SupportPageActivity.class);
                        intent.putExtra(Sp_Constants.SP_URL_VALIDATE_KEY, 1);
                        intent.putExtra(Sp_Constants.SP_URL_KEY, result.getUrl());
                        intent.putExtra("productList", (Serializable) products);
                        context.startActivity(intent);
                    }
                }
            });
        }


    }


}
