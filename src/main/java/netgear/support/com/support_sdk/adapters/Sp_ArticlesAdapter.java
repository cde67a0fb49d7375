/*
 * Fills a RecyclerView from one of two row sources: open-search results or a list of top articles.
 * The flag showingTopArticles decides which list getItemCount, onBindViewHolder and the row click
 * handler read. The add and update methods append to or replace the chosen list, set that flag and
 * then call notifyDataSetChanged so the list redraws. Each row shows a heading in descView and an
 * excerpt or answer in titleView, and the adapter type given to the constructor decides which
 * views are shown or tinted. Tapping a row opens the support page or the community discussion
 * screen, and every such intent carries the products list as a serializable extra.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_CommunityDiscussionActivity;
import netgear.support.com.support_sdk.activities.Sp_SupportPageActivity;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_MostViewedArticle;
import netgear.support.com.support_sdk.beans.Sp_OpensearchResult;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * {@link RecyclerView.Adapter} that implements fetched KB articles
 * using a {@code RecyclerView}.
 *
 */
public class Sp_ArticlesAdapter extends RecyclerView.Adapter<Sp_ArticlesAdapter.ArticleViewHolder> {
    /****
     * adapter type to which screen this is populating data
     **/
    private int viewType;

    /**
     * contains all search result related to product id
     **/
    private List<Sp_OpensearchResult> searchResults;

    /**
     * contains all top article result related to product id
     **/
    private List<Sp_MostViewedArticle> topArticles;

    /**
     * contains all product result to call open search api
     **/
    private List<Sp_CustomerGetProductModel> products;

    /**
     * Used to inflate rows, read colours and strings, and start activities from row clicks; row
     * clicks do nothing when it is null.
     */
    private Context context;

    /**
     * Selects the data source: false reads searchResults and true reads topArticles; every add or
     * update method sets it before notifying.
     */
    private boolean showingTopArticles;
    /**
     * When true, each bind also fills the days view from the topArticles entry at the same
     * position; it is copied from the isRecentlyAdded argument.
     */
    private Boolean showPublishedDate = false;

    /**
     * Starts in search-result mode with empty lists; products is a new mutable list, so the
     * single-product addArticleListFromTopics can append to it.
     */
    public Sp_ArticlesAdapter(Context context, int type) {
        this.context = context;
        viewType = type;
        showingTopArticles = false;
        searchResults = new ArrayList<>();
        topArticles = new ArrayList<>();
        products = new ArrayList<>();
    }

    /**
     * Keeps a reference to the caller's product list, so later appends through the single-product
     * addArticleListFromTopics change that same list.
     */
    public Sp_ArticlesAdapter(Context context, int type, List<Sp_CustomerGetProductModel> productModelList) {
        this.context = context;
        viewType = type;
        showingTopArticles = false;
        searchResults = new ArrayList<>();
        topArticles = new ArrayList<>();
        products = productModelList;
    }

    /**
     * This method helps to add the title and contents of the list
     *
     * @param isMostViewed    true if it is Most Viewed list
     * @param articles        list of the articles
     * @param productModel    currently selected product
     * @param isRecentlyAdded true if it is Recently Added List
     */
    public void addArticleListFromTopics(Boolean isMostViewed, List<Sp_MostViewedArticle> articles, Sp_CustomerGetProductModel productModel, Boolean isRecentlyAdded) {
        // The product is appended rather than replacing the list, so repeated calls make products
        // grow, while the articles fully replace topArticles.
        showingTopArticles = isMostViewed;
        products.add(productModel);
        showPublishedDate = isRecentlyAdded;
        if (topArticles == null) {
            topArticles = new ArrayList<>();
        }
        topArticles.clear();
        topArticles.addAll(articles);
        notifyDataSetChanged();
    }

    /**
     * This method helps to add the title and contents of the list
     *
     * @param isMostViewed    true if it is Most Viewed list
     * @param articles        list of the articles
     * @param productModelist list of most recently/Most Viewed product list
     * @param isRecentlyAdded true if it is Recently Added List
     */
    public void addArticleListFromTopics(Boolean isMostViewed, List<Sp_MostViewedArticle> articles, List<Sp_CustomerGetProductModel> productModelist, Boolean isRecentlyAdded) {
        // Unlike the single-product overload, products is replaced by the given list; a null or
        // empty articles list leaves topArticles empty, so top-article mode shows no rows.
        showingTopArticles = isMostViewed;
        products = productModelist;
        showPublishedDate = isRecentlyAdded;
        if (topArticles == null) {
            topArticles = new ArrayList<>();
        }
        topArticles.clear();
        if (articles != null && !articles.isEmpty()) {
            topArticles.addAll(articles);
        }
        notifyDataSetChanged();
    }

    /**
     * This method helps to update the article list
     */
    public void addArticlesList(@NonNull List<Sp_OpensearchResult> articles) {
        // Appends to the results already held, so successive pages build up; the flag switches the
        // adapter back to search-result mode.
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }
        searchResults.addAll(articles);
        showingTopArticles = false;
        notifyDataSetChanged();
    }

    /**
     * This method helps to update the article list
     */
    public void updateArticlesList(@NonNull List<Sp_OpensearchResult> articles) {
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }
        // Clearing first makes this a full replacement, for example when a new query's results
        // arrive.
        searchResults.clear();
        searchResults.addAll(articles);
        showingTopArticles = false;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; the viewType parameter here is RecyclerView's, not the
        // adapter type held in the field.
        View view = LayoutInflater.from(context).inflate(R.layout.sp_layout_open_search_list_item, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, final int position) {

        // Exceptions during binding are caught and printed so that one bad row does not crash the
        // list.
        try {
            // Adapter type 0 hides the image and shows the heading. Type 1 shows the image, tints
            // the heading black and hides the excerpt view. Type 2 hides the image, tints the
            // heading black and shows it. Any other value leaves visibility as the layout sets it.
            switch (viewType) {
                case 0:
                    holder.imageView.setVisibility(View.GONE);
                    holder.descView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.descView.setTextColor(context.getResources().getColor(R.color.sp_black));
                    holder.titleView.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.imageView.setVisibility(View.GONE);
                    holder.descView.setTextColor(context.getResources().getColor(R.color.sp_black));
                    holder.descView.setVisibility(View.VISIBLE);
                    break;
            }
            if (!showingTopArticles) {
                final Sp_OpensearchResult searchResult = searchResults.get(position);
                if (searchResult != null) {
                    // On API 24 and later, Html.fromHtml takes a mode flag; the branch below uses
                    // the older one-argument form. The heading falls back from title to URL, then
                    // to the not-available string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        if (searchResult.getTitle() != null) {
                            holder.descView.setText(Html.fromHtml(String.valueOf(searchResult.getTitle()), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                        } else if (searchResult.getUrl() != null) {
                            holder.descView.setText(Html.fromHtml(String.valueOf(searchResult.getUrl()), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);

                        } else {
                            holder.descView.setText(R.string.sp_na_string);
                        }
                        // An excerpt longer than 100 trimmed characters is cut to its first 100
                        // and given a bold " See more" suffix. For example, a 150-character
                        // excerpt shows 100 characters plus the suffix, and a 40-character one
                        // shows all 40 plus the suffix.
                        if (searchResult.getExcerpt() != null && !searchResult.getExcerpt().isEmpty()) {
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
                            holder.descView.setText(Html.fromHtml(String.valueOf(searchResult.getTitle())));

                        } else if (searchResult.getUrl() != null) {
                            holder.descView.setText(Html.fromHtml(String.valueOf(searchResult.getUrl())));

                        } else {
                            holder.descView.setText(R.string.sp_na_string);
                        }
                        if (searchResult.getExcerpt() != null && !searchResult.getExcerpt().isEmpty()) {
                            // Here the test is >= 100, so an excerpt of exactly 100 trimmed
                            // characters goes through substring, which keeps all of it.
                            if (searchResult.getExcerpt().trim().length() >= 100) {
                                holder.titleView.setText(Html.fromHtml(String.valueOf(searchResult.getExcerpt().trim().substring(0, 100) + "<b>" + " See more" + "</b>")));
                            } else {
                                holder.titleView.setText(Html.fromHtml(String.valueOf(searchResult.getExcerpt() + "<b>" + " See more" + "</b>")));
                            }
                        } else {
                            holder.titleView.setText("");
                        }
                    }
                }
            } else {
                // This else block is for top articles
                if (topArticles.get(position).getTitle() != null) {
                    // Top-article rows show plain title and answer text without HTML parsing, and
                    // a null value becomes an empty string.
                    holder.descView.setText(topArticles.get(position).getTitle());
                } else {
                    holder.descView.setText("");
                }
                if (topArticles.get(position).getAnswer() != null) {
                    holder.titleView.setText(topArticles.get(position).getAnswer());
                } else {
                    holder.titleView.setText("");
                }


            }
            // Reads topArticles at this position. The date string is parsed with the product date
            // format, then passed through Sp_Utility's getDifference and formatDays, and is shown
            // with a leading space. A missing date shows a single space.
            if (showPublishedDate) {
                String lastPublishedDate = topArticles.get(position).getLastPublishedDate();
                if (lastPublishedDate != null && !lastPublishedDate.isEmpty()) {
                    holder.daysView.setText(String.format("%s%s", " ", Sp_Utility.formatDays(context, Sp_Utility.getDifference(Sp_Utility.getOCDate(lastPublishedDate, Sp_Constants.SP_PRODUCT_DATE_FORMAT)))));
                } else {
                    holder.daysView.setText(" ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        int itemCount;
        // The count follows the same flag as binding and clicking, so all three read the same
        // list.
        if (!showingTopArticles) {
            itemCount = searchResults.size();
        } else {
            itemCount = topArticles.size();
        }
        return itemCount;
    }

    /**
     * An inner class, so the click listener reads the adapter's current lists, flag and context at
     * the moment of the click. titleView shows the excerpt or answer, and descView shows the
     * heading.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private final CustomFontTextView titleView, descView;
        private final LinearLayout rootLayout;
        private CustomFontTextView daysView;

        ArticleViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.decs);
            rootLayout = itemView.findViewById(R.id.rootView);
            daysView = itemView.findViewById(R.id.days);
            // Search results are routed by their content, URL and source. Top articles need a
            // connection check and are opened by answer id.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (context != null) {
                            if (!showingTopArticles) {
                                // getAdapterPosition gives the row's current position in the
                                // adapter at click time, not the position it had when it was
                                // bound.
                                Sp_OpensearchResult result = searchResults.get(getAdapterPosition());
                                String url = result.getUrl();
                                // A result with only a URL, and no title or excerpt, opens the
                                // support page in URL mode (validate flag 1).
                                if (result.getTitle() == null && result.getExcerpt() == null && result.getUrl() != null) {
                                    Intent intent = new Intent(context, Sp_SupportPageActivity.class);
                                    intent.putExtra(Sp_Constants.SP_URL_VALIDATE_KEY, 1);
                                    intent.putExtra(Sp_Constants.SP_URL_KEY, result.getUrl());
                                    intent.putExtra("productList", (Serializable) products);
                                    context.startActivity(intent);
                                } else if (!url.contains("http://kb.support.example/sv") && !url.contains("https://kb.support.example/sv")
                                        && (url.contains("http://kb.support.example/") || url.contains("https://kb.support.example/"))) {
                                    // Knowledge-base URLs outside the excluded sub-path also open
                                    // the support page in URL mode.
                                    Intent intent = new Intent(context, Sp_SupportPageActivity.class);
                                    intent.putExtra(Sp_Constants.SP_URL_VALIDATE_KEY, 1);
                                    intent.putExtra(Sp_Constants.SP_URL_KEY, result.getUrl());
                                    intent.putExtra("productList", (Serializable) products);
                                    context.startActivity(intent);
                                } else if (result.getSource() != null && result.getSource().toLowerCase().contains(Sp_Constants.SP_COMMUNITY_CONST_KEY)) {
                                    // Results whose lowercased source contains the community key
                                    // open the discussion screen with the URL.
                                    Intent intent = new Intent(context, Sp_CommunityDiscussionActivity.class);
                                    intent.putExtra("productList", (Serializable) products);
                                    intent.putExtra(Sp_Constants.SP_COMMUNITY_URL_KEY_STRING, url);
                                    context.startActivity(intent);
                                } else {
                                    // Any other result falls back to the support page in URL mode.
                                    Intent intent = new Intent(context, Sp_SupportPageActivity.class);
                                    intent.putExtra(Sp_Constants.SP_URL_VALIDATE_KEY, 1);
                                    intent.putExtra(Sp_Constants.SP_URL_KEY, result.getUrl());
                                    intent.putExtra("productList", (Serializable) products);
                                    context.startActivity(intent);
                                }

                            } else {  // This block is for top articles
                                // check network activity
                                if (Sp_Utility.isConnectingToInternet(context)) {
                                    // Opens the page in answer mode (validate flag 0) by answer
                                    // id. The answer text goes under the category key, and the
                                    // data categories go under the URL key.
                                    Intent intent = new Intent(context, Sp_SupportPageActivity.class);
                                    intent.putExtra(Sp_Constants.SP_ANSWER_KEY, topArticles.get(getAdapterPosition()).getAnswerId());
                                    intent.putExtra(Sp_Constants.SP_CATEGORY_KEY, topArticles.get(getAdapterPosition()).getAnswer());
                                    intent.putExtra(Sp_Constants.SP_TITLE_KEY, topArticles.get(getAdapterPosition()).getTitle());
                                    intent.putExtra(Sp_Constants.SP_URL_KEY, topArticles.get(getAdapterPosition()).getDataCategories());
                                    intent.putExtra(Sp_Constants.SP_PRODUCT_CODE_KEY, Sp_Constants.SP_OPENSEARCH_KEY);
                                    intent.putExtra(Sp_Constants.SP_URL_VALIDATE_KEY, 0);
                                    intent.putExtra("productList", (Serializable) products);
                                    context.startActivity(intent);
                                } else {
                                    // When offline, a toast is shown instead of navigating.
                                    Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_no_internet_error_msg));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

}
