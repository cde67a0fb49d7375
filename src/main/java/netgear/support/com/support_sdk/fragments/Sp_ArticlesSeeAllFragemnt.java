/*
 * Shows a list of support articles for a search term in a RecyclerView, filled from one of three
 * sources: most-viewed articles passed in the arguments when opened from topics, the result list
 * shared by the hosting Sp_OpenSearchlistActivity, or a paged Sp_AsyncOpenSearchList request.
 * onCreateView reads the arguments, builds the views and adapter, and registers the refresh and
 * scroll listeners; onResume reads the arguments again and picks the source. Requests go through
 * loadArticles, whose callback drops online-community results, merges search-activity results into
 * the activity's shared list without duplicate titles, and hands the list to the adapter. The
 * context is cast to Sp_OpenSearchlistActivity in several places, so outside the topics path the
 * host must be that activity. resultOffset, isLoading, hasMoreResults and isRefresh carry paging
 * and refresh state between calls.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_OpenSearchlistActivity;
import netgear.support.com.support_sdk.adapters.Sp_ArticlesAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncOpenSearchList;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_MostViewedArticle;
import netgear.support.com.support_sdk.beans.Sp_OpenSearchModel;
import netgear.support.com.support_sdk.beans.Sp_OpensearchResult;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.jetbrains.annotations.NotNull;

/**
 * A allArticlesFragment to load articles from the search query.
 */
public class Sp_ArticlesSeeAllFragemnt extends Fragment {
    private static final String logTag = Sp_ArticlesSeeAllFragemnt.class.getName();
    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView searchedTextView;
    private RelativeLayout articlesLayout;
    private RecyclerView articlesRecyclerView;
    private Sp_ArticlesAdapter articlesAdapter;
    /**
     * Filtered copy of the latest response for the non-search-activity path: only results with a
     * non-null source other than the online community key; cleared when a response has results.
     */
    private List<Sp_OpensearchResult> newArticles;
    //params
    private String searchedTerm;
    private String filterTerm = "";
    private boolean fromSearchActivity;
    private boolean fromTopics;
    /**
     * True while a request is in flight; the scroll listener asks for a new page only when it is
     * false.
     */
    private Boolean isLoading = false;
    /**
     * Starts true and every callback sets it false, with nothing setting it back; a null response
     * or an exception shows the no-records view only while it is still true, so only the first
     * callback can do that.
     */
    private Boolean hasMoreResults = true;
    /**
     * Set by swipe-to-refresh; when true, the next non-empty non-search-activity page replaces the
     * adapter list instead of appending, and the flag is then cleared.
     */
    private Boolean isRefresh = false;
    /**
     * Raw results of the latest response; cleared at the start of each callback before the new
     * page is copied in.
     */
    private List<Sp_OpensearchResult> searchResults;
    //top articles
    private List<Sp_MostViewedArticle> mostViewedArticles;
    /**
     * Read from the arguments and passed to the adapter's constructor, so readArguments must run
     * before initViews.
     */
    private List<Sp_CustomerGetProductModel> productList;
    private LinearLayoutManager layoutManager;
    /**
     * Scroll metrics, refreshed on each downward scroll to decide whether the end of the list is
     * near.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    private boolean initialized;

    private TextView noRecordsView;
    /**
     * Offset sent with the next search request; reset to 0 on refresh and when onResume starts a
     * fresh search, otherwise advanced after each response or set to the size of the activity's
     * shared list.
     */
    private int resultOffset = 0;
    private Context context;
    /**
     * Copy of the activity's shared list without online-community entries, handed to the adapter
     * by populateFromActivityResults.
     */
    private List<Sp_OpensearchResult> activityResults;

    public Sp_ArticlesSeeAllFragemnt() {
        //required empty constructor
    }

    /**
     * Caches the activity as context and creates the lists, layout manager and adapter; the
     * adapter is attached only while the activity exists and is not finishing.
     */
    private void initViews() {
        context = getActivity();
        searchResults = new ArrayList<>();
        layoutManager = new LinearLayoutManager(context);
        //set views
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        searchedTextView = rootView.findViewById(R.id.tv_searched_text);
        articlesLayout = rootView.findViewById(R.id.rl_articles);
        articlesRecyclerView = rootView.findViewById(R.id.rc_articles);
        articlesRecyclerView.setLayoutManager(layoutManager);
        //set no records found view
        noRecordsView = rootView.findViewById(R.id.noRecords);
        noRecordsView.setVisibility(View.GONE);
        newArticles = new ArrayList<>();
        activityResults = new ArrayList<>();
        //setting adapter
        articlesAdapter = new Sp_ArticlesAdapter(context, 2, productList);
        if (getActivity() != null && !getActivity().isFinishing()) {
            articlesRecyclerView.setAdapter(articlesAdapter);
        }
    }

    //read arguments from different fragment
    private void readArguments() {
        // Without arguments the fields keep their current values, so searchedTerm stays null and
        // onResume starts no search. Bundle.getString returns null for a missing key, so
        // filterTerm can become null despite its empty default.
        if (getArguments() != null) {
            searchedTerm = getArguments().getString(Sp_Constants.SP_SEARCHED_TERM_STRING);
            filterTerm = getArguments().getString(Sp_Constants.SP_FILTER_TERM_STRING);
            fromSearchActivity = getArguments().getBoolean(Sp_Constants.SP_FROM_SEARCH_ACTIVITY_KEY);
            fromTopics = getArguments().getBoolean("is_from_topics");
            //setting top articles
            mostViewedArticles = (List<Sp_MostViewedArticle>) getArguments().getSerializable("article_list");
            productList = (List<Sp_CustomerGetProductModel>) getArguments().getSerializable("productList");
        }
    }

    //show data form search activity
    private void populateFromActivityResults() {
        // Rebuilds activityResults from the shared list, keeping entries with a null source or a
        // source other than the online community key, and sets resultOffset to the full shared
        // size, dropped entries included. Example: 12 shared entries with 2 community posts give
        // 10 shown items and offset 12.
        if (this.activityResults != null) {
            this.activityResults.clear();
        }
        if (context != null && ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk() != null) {
            resultOffset = ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().size();
            for (int i = 0; i < ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().size(); i++) {
                if (((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().get(i) != null &&
                        ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().get(i).getSource() == null) {
                    activityResults.add(((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().get(i));
                } else if (((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().get(i) != null &&
                        ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().get(i).getSource() != null &&
                        !(((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().get(i).getSource().equalsIgnoreCase(Sp_Constants.SP_ONLINE_COMMUNITY_KEY_OPEN_SEARCH))) {
                    activityResults.add(((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().get(i));
                }
            }
            // Views change only when the adapter exists, which initViews ensures once onCreateView
            // has run; an empty filtered list shows the no-records view instead.
            if (articlesAdapter != null) {
                if (activityResults != null && !activityResults.isEmpty()) {
                    articlesLayout.setVisibility(View.VISIBLE);
                    noRecordsView.setVisibility(View.GONE);
                    articlesAdapter.updateArticlesList(activityResults);
                } else {
                    articlesLayout.setVisibility(View.GONE);
                    noRecordsView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //load articles from the opensearch list
    private void loadArticles(boolean refresh) {
        // Runs one page request for searchedTerm and filterTerm at resultOffset; with refresh true
        // it first empties activityResults and the activity's shared list so the response rebuilds
        // them. Without a connection the retry dialog appears instead. An exception while starting
        // is printed and dropped.
        try {
            if (context != null) {
                if (Sp_Utility.isConnectingToInternet(context)) {
                    if (refresh) {
                        if (activityResults != null) {
                            activityResults.clear();
                        }
                        if (context != null && ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk() != null) {
                            ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().clear();
                        }
                    }
                    //show progress
                    showProgress("");
                    // Set before execute so the scroll listener does not start a second page while
                    // this one runs; the callback clears it.
                    isLoading = true;
                    // The language code of the current locale is sent along with the query.
                    Sp_AsyncOpenSearchList asyncTask = new Sp_AsyncOpenSearchList(searchedTerm, "search", filterTerm, resultOffset, context.getResources().getConfiguration().locale.getLanguage());
                    asyncTask.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                        @Override
                        public void onPostExecuteConcluded(@Nullable Object object) {
                            // Both the full-screen dialog and the load-more spinner are hidden
                            // first, whatever the outcome.
                            Sp_Utility.hideProgressDialog();
                            rootView.findViewById(R.id.load_more_progress).setVisibility(View.GONE);
                            //read result from the open search API
                            if (object != null) {
                                try {
                                    searchResults.clear();
                                    Sp_OpenSearchModel openSearchModel = (Sp_OpenSearchModel) object;
                                    if (openSearchModel.getResults() != null && !openSearchModel.getResults().isEmpty()) {
                                        newArticles.clear();
                                        searchResults.addAll(openSearchModel.getResults());
                                        //if the data is from search activity
                                        if (fromSearchActivity) {
                                            //add the results into parent list
                                            for (int i = 0; i < searchResults.size(); i++) {
                                                // A result is appended only if no shared entry has
                                                // the same title, ignoring case; an empty shared
                                                // list takes the result unchecked. Example: shared
                                                // titles A and B with response B and C leaves A, B,
                                                // C.
                                                if (context != null && ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk() != null && !((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().isEmpty()) {
                                                    // Each new result is compared by title against
                                                    // every entry of the shared list.
                                                    boolean alreadyListed = false;
                                                    for (Sp_OpensearchResult existing : ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk()) {
                                                        if (existing != null && existing.getTitle().equalsIgnoreCase(searchResults.get(i).getTitle())) {
                                                            alreadyListed = true;
                                                            break;
                                                        }
                                                    }
                                                    if (!alreadyListed) {
                                                        ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().add(searchResults.get(i));
                                                    }
                                                } else if (context != null) {
                                                    ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().add(searchResults.get(i));
                                                }
                                            }
                                            //adding up the result offset if activity provides additional list
                                            if (context != null) {
                                                // populateFromActivityResults, called just below on
                                                // this path, then sets resultOffset to the shared
                                                // list size, so this sum does not last.
                                                resultOffset += ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().size();
                                            }
                                        } else {
                                            for (int i = 0; i < searchResults.size(); i++) {
                                                // Unlike populateFromActivityResults, this path
                                                // drops results with a null source as well as
                                                // community posts.
                                                if (searchResults.get(i).getSource() != null && !(searchResults.get(i).getSource().equalsIgnoreCase(Sp_Constants.SP_ONLINE_COMMUNITY_KEY_OPEN_SEARCH))) {
                                                    newArticles.add(searchResults.get(i));
                                                }
                                            }
                                            // Advances by the raw page size, dropped entries
                                            // included, so the next page starts after everything
                                            // returned. Example: 20 results with 3 community posts
                                            // show 17 and move the offset by 20.
                                            resultOffset += searchResults.size();
                                        }
                                        //if the data is from search activity
                                        if (fromSearchActivity) {
                                            hasMoreResults = false;
                                            populateFromActivityResults();
                                        } else {
                                            //checking if the list is empty
                                            if (!newArticles.isEmpty()) {
                                                articlesLayout.setVisibility(View.VISIBLE);
                                                noRecordsView.setVisibility(View.GONE);
                                                // A normal page is appended; after a swipe refresh
                                                // the list is replaced and the flag cleared. When
                                                // newArticles is empty the adapter keeps its items
                                                // and isRefresh stays set.
                                                if (!isRefresh) {
                                                    articlesAdapter.addArticlesList(newArticles);
                                                } else {
                                                    isRefresh = false;
                                                    //setting the article list for search view
                                                    articlesAdapter.updateArticlesList(newArticles);
                                                }

                                            }
                                            hasMoreResults = false;
                                        }
                                    } else {
                                        hasMoreResults = false;
                                    }
                                } catch (Exception e) {
                                    // Reached, for example, when the object is not an
                                    // Sp_OpenSearchModel.
                                    e.printStackTrace();
                                    if (hasMoreResults) {
                                        articlesLayout.setVisibility(View.GONE);
                                        noRecordsView.setVisibility(View.VISIBLE);
                                        hasMoreResults = false;
                                    }
                                }
                            } else {
                                if (hasMoreResults) {
                                    articlesLayout.setVisibility(View.GONE);
                                    noRecordsView.setVisibility(View.VISIBLE);
                                    hasMoreResults = false;
                                }
                            }
                            // Cleared on every path so scrolling can request again, and the
                            // callback is detached from the finished task.
                            isLoading = false;
                            asyncTask.setListener(null);

                        }
                    });
                    asyncTask.execute();
                } else {
                    //no internet connection message to load articles again
                    showConnectionError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides any progress dialog and offers a retry; OK dismisses it and calls loadArticles(false),
     * which shows this dialog again if the connection is still down, while Cancel only dismisses.
     * Nothing happens without a context.
     */
    private void showConnectionError() {
        try {
            Sp_Utility.hideProgressDialog();
            if (context != null) {
                Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                    @Override
                    public void onOkClick(Dialog okCancelDialog) {
                        if (okCancelDialog.isShowing()) {
                            okCancelDialog.dismiss();
                        }
                        loadArticles(false);
                    }

                    @Override
                    public void onCancelClick(Dialog okCancelDialog) {
                        if (okCancelDialog.isShowing()) {
                            okCancelDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //display the progress dialog
    private void showProgress(String progressMessage) {
        // Shown only while the hosting activity is alive; an empty message falls back to the
        // fetch-info string resource.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressMessage.equalsIgnoreCase("")) {
                Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
            } else {
                Sp_Utility.showProgressDialog(getActivity(), progressMessage, false);
            }
        }
    }

    /**
     * Inflates the layout, then reads the arguments before initViews because the adapter needs
     * productList. Swipe refresh restarts at offset 0 and sets isRefresh; from the search activity
     * it also clears the shared list through loadArticles(true). The endless-scroll listener is
     * added only for the search-activity case.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sp_layout_articles_see_all_fragment, container, false);
        //reading the arguments
        readArguments();
        //Initializing all the views
        initViews();
        //set on Refresh listener to refresh the data
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                resultOffset = 0;
                // The swipe spinner stops at once; loadArticles shows its own progress dialog
                // instead.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                //load data if the fragment is opened from the search activity
                if (fromSearchActivity) {
                    loadArticles(true);
                } else {
                    loadArticles(false);
                }
            }
        });
        //set scroll listener for the search results article list
        if (fromSearchActivity) {
            articlesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls can trigger a new page.
                    if (dy > 0) {
                        if (layoutManager != null) {
                            visibleItemCount = layoutManager.getChildCount(); //count of visible items
                            totalItemCount = layoutManager.getItemCount();    //count of total items
                            firstVisibleItem = layoutManager.findFirstVisibleItemPosition(); //First Visible item position
                            //check for network call and scroll position for more result limit
                            if (!isLoading && (visibleItemCount + firstVisibleItem + 1) >= totalItemCount && context != null) {
                                if (Sp_Utility.isConnectingToInternet(context)) {
                                    //show load more progress
                                    rootView.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
                                    // loadArticles sets isLoading to true again once the request
                                    // starts.
                                    isLoading = false;
                                    loadArticles(false);
                                } else {
                                    //no internet connection message to load articles again
                                    showConnectionError();
                                }
                            }
                        }
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Re-reads the arguments on each resume. From topics, the adapter gets the most-viewed
     * articles and products only when both lists are non-empty. Otherwise a non-empty shared list
     * is shown directly, and an empty one starts a fresh search at offset 0 when there is a search
     * term, which also fills the header text. The keyboard is hidden last.
     */
    @Override
    public void onResume() {
        super.onResume();
        //reading the arguments
        readArguments();
        if (fromTopics) {
            articlesRecyclerView.setVisibility(View.VISIBLE);
            noRecordsView.setVisibility(View.GONE);
            if (mostViewedArticles != null && !mostViewedArticles.isEmpty() && productList != null && !productList.isEmpty()) {
                articlesAdapter.addArticleListFromTopics(true, mostViewedArticles, productList, true);
            }
        } else {
            //load articles from search activity data
            if (context != null && isAdded()) {
                if (((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk() != null && !((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().isEmpty()) {
                    populateFromActivityResults();
                } else {
                    resultOffset = 0;
                    if (searchedTerm != null && !searchedTerm.isEmpty()) {
                        loadArticles(false);
                        searchedTextView.setText(searchedTerm);
                    }
                }
            } else {
                // Reached when there is no context or the fragment is not added; nothing is
                // loaded.
                articlesRecyclerView.setVisibility(View.VISIBLE);
                noRecordsView.setVisibility(View.GONE);
            }
        }
        //hideing the keyboard
        if (context != null) {
            Sp_Utility.hideKeyboard(context);
        }
    }

    /**
     * Hides the soft keyboard whenever the fragment stops, using the context cached in initViews.
     */
    @Override
    public void onStop() {
        super.onStop();
        //hideing the keyboard
        if (context != null) {
            Sp_Utility.hideKeyboard(context);
        }
    }
}
