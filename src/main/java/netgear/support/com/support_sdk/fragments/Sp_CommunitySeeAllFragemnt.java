/*
 * Lists online-community results from an open search in a RecyclerView, in one of two modes picked
 * by the fromSearchActivity argument. In search mode the results live in the host
 * Sp_OpenSearchlistActivity's shared list: onResume shows them through showCommunityResults or
 * fetches a first page, a downward scroll near the end fetches the next page, and a swipe refresh
 * clears everything and fetches again from offset 0. Otherwise fetched items are filtered by
 * community source and appended to the adapter, and a page with no community items moves offset on
 * by 30 and fetches again. fetchArticles runs Sp_AsyncOpenSearchList, and its callback merges
 * results and resets the shared loading flag and the load-more spinner.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import netgear.support.com.support_sdk.adapters.Sp_CommunityAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncOpenSearchList;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_OpenSearchModel;
import netgear.support.com.support_sdk.beans.Sp_OpensearchResult;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_CommunitySeeAllFragemnt extends Fragment {

    private final static String TAG = Sp_CommunitySeeAllFragemnt.class.getName();
    private View rootView;
    private RecyclerView articlesRecycler;
    @Nullable
    private Context context;
    @Nullable
    private Sp_CommunityAdapter adapter;
    /**
     * Sent as the filter argument of each search request; Bundle.getString makes it null when the
     * argument key is missing.
     */
    @Nullable
    private String filterTerm = "";
    /**
     * The query text; onResume fetches only when it is non-null and non-empty.
     */
    @Nullable
    private String searchedTerm;
    private LinearLayoutManager layoutManager;
    /**
     * Per-response buffer used outside search mode, cleared on every response and filled only with
     * items whose source matches the community key.
     */
    private List<Sp_OpensearchResult> communityArticles;
    /**
     * Handed to the adapter in initUI; replaced by the "productList" argument, which is null when
     * that key is absent.
     */
    private List<Sp_CustomerGetProductModel> productList;
    /**
     * Community-only subset of the activity's shared list, rebuilt from scratch on every
     * showCommunityResults call.
     */
    private List<Sp_OpensearchResult> searchResults;
    /**
     * Raw results of the latest response, recreated on each callback.
     */
    private List<Sp_OpensearchResult> fetchedResults;
    //to update list in case of scrolling
    private int offset = 0;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView searchedTextView;
    private RelativeLayout articlesLayout;
    private LinearLayout noDataLayout;
    int page = 1;
    /**
     * True while a request is in flight, so the scroll listener does not start a second one; the
     * task callback sets it back to false.
     */
    private @NonNull
    Boolean loading = false;
    /**
     * When true, context is cast to Sp_OpenSearchlistActivity throughout, so the host must be that
     * activity.
     */
    private @NonNull
    Boolean fromSearchActivity = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before initUI because initUI builds the adapter from productList.
        rootView = inflater.inflate(R.layout.sp_layout_community_see_all_fragment, container, false);
        this.productList=new ArrayList<>();
        if (getArguments() != null) {
            searchedTerm = getArguments().getString(Sp_Constants.SP_SEARCHED_TERM_STRING);
            filterTerm = getArguments().getString(Sp_Constants.SP_FILTER_TERM_STRING);
            fromSearchActivity = getArguments().getBoolean(Sp_Constants.SP_FROM_SEARCH_ACTIVITY_KEY);
            // Unchecked cast of the serialized list; any other stored type fails here with a
            // ClassCastException.
            productList=(List<Sp_CustomerGetProductModel>)getArguments().getSerializable("productList");
        }
        initUI();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging; the swipe spinner is stopped at once because
                // fetchArticles shows its own progress dialog.
                page = 1;
                if (!fromSearchActivity) {
                    // Outside search mode only the field is dropped, so later adapter updates are
                    // skipped by their null checks while the RecyclerView keeps its old adapter.
                    adapter = null;
                }
                offset = 0;
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (fromSearchActivity) {
                    // Passing true clears both searchResults and the activity's shared list, so
                    // the new first page replaces the old results instead of being merged with
                    // them.
                    fetchArticles(true);
                }
            }
        });
        // Pagination is wired only in search mode and only while the host activity is alive.
        if (fromSearchActivity && getActivity() != null && !getActivity().isFinishing()) {
            // pagination for new search Screen
            articlesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls (positive dy) can trigger a load.
                    if (dy > 0) {
                        if (layoutManager != null) {
                            //Current Visible childs
                            visibleItemCount = layoutManager.getChildCount();
                            //Total no of items
                            totalItemCount = layoutManager.getItemCount();
                            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            if (!loading) {
                                // Loads when at most one item lies below the visible window, e.g.
                                // 10 visible, first at 19, total 30: 10 + 19 + 1 = 30 >= 30
                                // fetches; first at 18 gives 29 and does not.
                                if ((visibleItemCount + firstVisibleItem + 1) >= totalItemCount) {
                                    if (context != null) {
                                        if (Sp_Utility.isConnectingToInternet(context)) {
                                            // Footer spinner, hidden again at the end of the task
                                            // callback.
                                            rootView.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
                                            loading = false;
                                            // The offset already holds the cached result count
                                            // set by showCommunityResults, so it is used as it is.
                                            fetchArticles(false);
                                        } else {
                                            // Without a network the retry dialog is offered
                                            // instead of a request.
                                            showConnectionFailedDialog();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromSearchActivity) {
            if (context != null) {
                if (((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk() != null && !((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().isEmpty()) {
                    showCommunityResults();
                } else {
                    if (searchedTerm != null && !searchedTerm.isEmpty()) {
                        fetchArticles(false);
                        searchedTextView.setText(searchedTerm);
                    }
                }
            } else {
                if (searchedTerm != null && !searchedTerm.isEmpty()) {
                    fetchArticles(false);
                    searchedTextView.setText(searchedTerm);
                }
            }
        }
        if (context != null) {
            // Runs in both modes whenever context is set, closing the keyboard left open from
            // typing the query.
            Sp_Utility.hideKeyboard(context);
        }
    }

    /**
     * initializing views and adapter
     */
    private void initUI() {
        // getActivity() is null when the fragment is not attached, and each later use of context
        // is guarded against that.
        context = getActivity();
        layoutManager = new LinearLayoutManager(context);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        searchedTextView = rootView.findViewById(R.id.tv_searched_text);
        articlesLayout = rootView.findViewById(R.id.rl_articles);
        articlesRecycler = rootView.findViewById(R.id.rc_articles);
        articlesRecycler.setLayoutManager(layoutManager);
        noDataLayout = rootView.findViewById(R.id.noDataCategory);
        noDataLayout.setVisibility(View.GONE);
        communityArticles = new ArrayList<>();
        searchResults = new ArrayList<>();
        // The adapter is created once here; data reaches it later only through updateCommunityList
        // or addArticlesList.
        adapter = new Sp_CommunityAdapter(context, 2, this.productList);
        articlesRecycler.setAdapter(adapter);
    }

    /**
     * shows the community results kept by the search activity
     */
    private void showCommunityResults() {
        if (searchResults != null) {
            searchResults.clear();
        }
        if (context != null && ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk() != null) {
            // The offset counts every cached entry, not just community ones: 30 cached results
            // with 12 community items give offset 30 and show 12 rows.
            offset = ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().size();
            for (int i = 0; i < ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().size(); i++) {
                if (((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().get(i).getSource() != null &&
                        ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().get(i).getSource().equalsIgnoreCase(Sp_Constants.SP_ONLINE_COMMUNITY_KEY_OPEN_SEARCH)) {
                    searchResults.add(((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().get(i));
                }
            }
            if (adapter != null) {
                if (searchResults != null && !searchResults.isEmpty()) {
                    articlesLayout.setVisibility(View.VISIBLE);
                    adapter.updateCommunityList(searchResults);
                } else {
                    // No community items hides the whole articles area rather than showing an
                    // empty list.
                    articlesLayout.setVisibility(View.GONE);
                }
            }
            // Closes the progress dialog opened by fetchArticles.
            Sp_Utility.hideProgressDialog();
        }
    }
    /**
     * method to get all articles
     *
     * @param clearListing whether stored results are cleared first
     */
    private void fetchArticles(final boolean clearListing) {
        try {
            if (context != null) {
                if (Sp_Utility.isConnectingToInternet(context)) {
                    if (clearListing) {
                        if (searchResults != null) {
                            searchResults.clear();
                        }
                        if (context != null && ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk() != null) {
                            ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().clear();
                        }
                    }
                    // Set before the task starts so scroll events during the request do not queue
                    // duplicate fetches.
                    loading = true;
                    showProgress("");
                    final Sp_AsyncOpenSearchList task = new Sp_AsyncOpenSearchList(searchedTerm, "search", filterTerm, offset, context.getResources().getConfiguration().locale.getLanguage());
                    task.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                        @Override
                        public void onPostExecuteConcluded(@Nullable Object result) {
                            // A null result only closes the progress dialog; the listing is left
                            // as it was.
                            if (result != null) {
                                try {
                                    fetchedResults = new ArrayList<>();
                                    communityArticles.clear();
                                    Sp_OpenSearchModel productResultModel = (Sp_OpenSearchModel) result;
                                    if (productResultModel.getResults() != null && !productResultModel.getResults().isEmpty()) {
                                        fetchedResults.addAll(productResultModel.getResults());
                                        for (int i = 0; i < fetchedResults.size(); i++) {
                                            if (fromSearchActivity) {
                                                // In search mode, fetched items are appended to the
                                                // activity's shared list. Every cached entry's
                                                // title is compared, case-insensitively, to drop a
                                                // repeat.
                                                if (((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk() != null && ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().size() > 0) {
                                                    boolean alreadyListed = false;
                                                    for (Sp_OpensearchResult existing : ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk()) {
                                                        // Titles are compared case-insensitively, so "Setup"
                                                        // and "setup" count as the same entry and only the
                                                        // first one is kept.
                                                        if (existing != null && existing.getTitle().equalsIgnoreCase(fetchedResults.get(i).getTitle())) {
                                                            alreadyListed = true;
                                                            break;
                                                        }
                                                    }
                                                    // Items not already cached are appended, so the
                                                    // shared list keeps growing across pages and its
                                                    // size becomes the next offset.
                                                    if (!alreadyListed) {
                                                        ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().add(fetchedResults.get(i));
                                                    }
                                                } else {
                                                    ((Sp_OpenSearchlistActivity) context).getOpensearchResultSpsdk().add(fetchedResults.get(i));
                                                }
                                            } else {
                                                if (fetchedResults.get(i).getSource() != null && fetchedResults.get(i).getSource().equalsIgnoreCase(Sp_Constants.SP_ONLINE_COMMUNITY_KEY_OPEN_SEARCH)) {
                                                    communityArticles.add(fetchedResults.get(i));
                                                }
                                            }
                                        }
                                        // In search mode the display is always rebuilt from the
                                        // updated shared list.
                                        if (fromSearchActivity) {
                                            showCommunityResults();
                                        } else if (!communityArticles.isEmpty()) {
                                            Sp_Utility.hideProgressDialog();
                                            articlesLayout.setVisibility(View.VISIBLE);
                                            if (adapter != null) {
                                                // Outside search mode each page is appended to what
                                                // the adapter already shows.
                                                adapter.addArticlesList(communityArticles);
                                            }
                                        } else {
                                            articlesLayout.setVisibility(View.GONE);
                                            // Empty community page: e.g. offset 0 yields nothing
                                            // usable, so the next request asks from 30; this
                                            // repeats until a page has community items or the
                                            // response is empty or null.
                                            offset = offset + 30;
                                            fetchArticles(false);
                                        }
                                    } else {
                                        Sp_Utility.hideProgressDialog();
                                        // An empty result set shows a "no result" toast and leaves
                                        // offset unchanged.
                                        Sp_Utility.createToast(context, getString(R.string.sp_no_result_found));
                                    }
                                } catch (Exception e) {
                                    Sp_Utility.hideProgressDialog();
                                    e.printStackTrace();
                                }
                            } else {
                                Sp_Utility.hideProgressDialog();
                            }
                            // Reached after every response, including a caught parse exception, so
                            // paging can resume.
                            loading = false;
                            rootView.findViewById(R.id.load_more_progress).setVisibility(View.GONE);
                            // Clears the listener so the finished task no longer holds this
                            // callback.
                            task.setListener(null);
                        }
                    });
                    task.execute();
                } else {
                    showConnectionFailedDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * no network handler
     */
    private void showConnectionFailedDialog() {
        try {
            Sp_Utility.hideProgressDialog();
            if (context != null) {
                Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true,
                        "", "", new Sp_OkCancelCallbackInterface() {
                            @Override
                            public void onOkClick(Dialog dialog) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                fetchArticles(false);
                            }

                            @Override
                            public void onCancelClick(Dialog dialog) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty message selects the default fetch-info text; nothing is shown if the activity is
     * gone or finishing.
     */
    private void showProgress(String message) {
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                if (message.equalsIgnoreCase("")) {
                    Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
                } else {
                    Sp_Utility.showProgressDialog(getActivity(), message, false);
                }
            }
        }
    }
}
