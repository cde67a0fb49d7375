/*
 * Shows a paged, scrollable list of YouTube videos for a search term taken from the fragment
 * arguments, then adds a duration to each item of the newest page. fetchVideos requests ten items
 * at a time using the stored next-page token. Its callback shows either the list or the
 * empty-state text, hands the page to the adapter, appends it to allItems and then chains into
 * fetchVideoDurations for the same page's ids. The loading, canLoadMore and nextPageToken fields
 * are shared by those callbacks, the scroll listener and the swipe-to-refresh handler, and
 * together they decide when another page may be requested.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_YoutubeActivity;
import netgear.support.com.support_sdk.adapters.Sp_MyProductVideosAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncYoutubelist;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_AsyncYoutubelistDuration;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_YouTubeDurationItemModel;
import netgear.support.com.support_sdk.beans.Sp_YoutubeDurationResponse;
import netgear.support.com.support_sdk.beans.Sp_YoutubeFavouriteModel;
import netgear.support.com.support_sdk.beans.Sp_YoutubeItems;
import netgear.support.com.support_sdk.beans.Sp_YoutubeModel;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_RecyclerItemClickListener;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_VideosSeeAllFragemnt extends Fragment {

    private static final String TAG = Sp_VideosSeeAllFragemnt.class.getName();
    private View rootView;
    @Nullable
    private Context context;
    RecyclerView videosRecyclerView;
    RelativeLayout videosLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noRecordsText;
    private Sp_MyProductVideosAdapter videosAdapter;
    @Nullable
    private LinearLayoutManager layoutManager;
    /**
     * Starts at 1, goes up by one for each non-null page response, and is reset to 1 on refresh.
     */
    private int pageNumber = 1;
    /**
     * Snapshot of the layout manager's counts, refreshed on each downward scroll while a further
     * page may exist.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    @NonNull
    private Sp_YoutubeModel youtubeModel = new Sp_YoutubeModel();
    /**
     * Holds only the most recent page; a size of exactly 10 is what lets the scroll listener ask
     * for another page.
     */
    private List<Sp_YoutubeItems> pageItems = new ArrayList<>();
    /**
     * Accumulates every page in arrival order so a tapped row position can be mapped back to its
     * item; emptied on refresh.
     */
    private List<Sp_YoutubeItems> allItems = new ArrayList<>();
    @Nullable
    private String searchTerm = "";
    /**
     * Empty before the first request and after a refresh, and set to empty again when a response
     * carries no token, which the scroll listener treats as the end of results.
     */
    @Nullable
    private String nextPageToken = "";
    /**
     * False until the first page response arrives, then set false again just before a
     * scroll-triggered fetch so repeated scroll events do not start duplicate requests.
     */
    @NonNull
    private Boolean canLoadMore = false;
    private Sp_YoutubeDurationResponse durationResponse;
    private List<String> durations;
    private List<Sp_CustomerGetProductModel> productList;
    /**
     * Positions within the current page whose item had no video id, recorded in ascending order by
     * fetchVideos and read by the duration callback.
     */
    private List<Integer> missingVideoIndexes;
    /**
     * Starts true so scrolling cannot trigger paging before the first response; cleared in both
     * callbacks and in both exception handlers.
     */
    private boolean loading = true;

    /**
     * Requests durations for one page of ids and passes them to the adapter when they arrive,
     * doing nothing if there is no context; its first parameter becomes the task's url argument,
     * with page size 10 and the device language.
     */
    private void fetchVideoDurations(String url, List<String> videoIds) {
        if (context != null) {
            try {
                Sp_AsyncYoutubelistDuration asyncYoutubelistDuration = new Sp_AsyncYoutubelistDuration(url, "", context.getResources().getConfiguration().locale.getLanguage(), 10, videoIds);
                asyncYoutubelistDuration.execute();
                // The progress dialog opened here is closed either in the callback or in the catch
                // block below.
                showProgress("");
                asyncYoutubelistDuration.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                    @Override
                    public void onPostExecuteConcluded(@Nullable Object result) {
                        if (result != null) {
                            // A fresh list on every call, so durations only ever describe the
                            // current page.
                            durations = new ArrayList<>();
                            durations.clear();
                            durationResponse = (Sp_YoutubeDurationResponse) result;
                            if (durationResponse.getItems() != null) {
                                List<Sp_YouTubeDurationItemModel> items = durationResponse.getItems();
                                if (items != null) {
                                    for (int i = 0; i < items.size(); i++) {
                                        // Entries without a duration are skipped, so this list can
                                        // be shorter than the page.
                                        if (items.get(i).getContentDetails().getDuration() != null) {
                                            durations.add(items.get(i).getContentDetails().getDuration());
                                        }
                                    }
                                    // Keep durations aligned with the list by marking items without a video id
                                    if (missingVideoIndexes != null) {
                                        // Example: page ids a, null, c, null, e give indexes 1 and
                                        // 3; if the response yields three durations, inserting
                                        // "NA" at 1 and then at 3 gives dA, NA, dC, NA, dE.
                                        // Ascending order keeps each later index correct after
                                        // earlier inserts. An index equal to the list size is not
                                        // inserted, so a missing id at the end of the page gets no
                                        // "NA".
                                        for (int i = 0; i < missingVideoIndexes.size(); i++) {
                                            if (durations.size() > missingVideoIndexes.get(i)) {
                                                durations.add(missingVideoIndexes.get(i), "NA");
                                            }
                                        }
                                    }
                                }
                                try {
                                    // Adapter errors are caught so the dialog is still hidden and
                                    // loading still cleared below.
                                    if (videosAdapter != null) {
                                        videosAdapter.updatDurationList(durations);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Runs whether or not a result arrived.
                        loading = false;
                        Sp_Utility.hideProgressDialog();
                        // The listener is detached after its single delivery.
                        if (asyncYoutubelistDuration != null)
                            asyncYoutubelistDuration.setListener(null);
                    }
                });
            } catch (Exception e) {
                // If creating or starting the task throws, the failure is logged as an event, the
                // dialog is hidden and loading is cleared so scrolling can request pages again.
                Sp_Utility.addGlassBoxEvents("Sp_Video", "Failure", e.getMessage());
                e.printStackTrace();
                Sp_Utility.hideProgressDialog();
                loading = false;
            }
        }
    }

    /**
     * Must run after rootView is inflated and before setItemClickListener and fetchVideos, which
     * rely on the context, recycler view and adapter set here; the context is the host activity.
     */
    private void initViews() {
        context = getActivity();
        layoutManager = new LinearLayoutManager(context);
        videosLayout = rootView.findViewById(R.id.rl_videos);
        videosRecyclerView = rootView.findViewById(R.id.rc_videos);
        videosRecyclerView.setLayoutManager(layoutManager);
        noRecordsText = rootView.findViewById(R.id.noRecords);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        videosAdapter = new Sp_MyProductVideosAdapter(context, 2);
        videosRecyclerView.setAdapter(videosAdapter);
    }

    /**
     * Shows the retry dialog when offline; otherwise requests ten items for searchTerm, starting
     * from nextPageToken.
     */
    private void fetchVideos() {
        if (context != null) {
            if (!Sp_Utility.isNetworkAvailable(context)) {
                showRetryDialog();
            } else {
                try {
                    Sp_AsyncYoutubelist asyncYoutubelist = new Sp_AsyncYoutubelist(searchTerm, nextPageToken, context.getResources().getConfiguration().locale.getLanguage(), 10);
                    asyncYoutubelist.execute();
                    showProgress("");
                    asyncYoutubelist.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                        @Override
                        public void onPostExecuteConcluded(@Nullable Object result) {
                            // Reset first, so even a null response re-enables scroll paging.
                            canLoadMore = true;
                            loading = false;
                            // Built in page order with one entry per item, so its indexes match
                            // positions in the page.
                            List<String> videoIds = new ArrayList<>();
                            if (result != null) {
                                pageNumber++;
                                youtubeModel = (Sp_YoutubeModel) result;
                                if (youtubeModel.getItems() != null) {
                                    pageItems.clear();
                                    pageItems = youtubeModel.getItems();
                                    if (youtubeModel.getNextPageToken() != null) {
                                        nextPageToken = youtubeModel.getNextPageToken();
                                    } else {
                                        nextPageToken = "";
                                    }
                                    // A page that is present but empty shows the no-records text;
                                    // when the model has no item list at all, both views keep
                                    // their current visibility.
                                    if (pageItems != null && !pageItems.isEmpty()) {
                                        videosRecyclerView.setVisibility(View.VISIBLE);
                                        noRecordsText.setVisibility(View.GONE);
                                        missingVideoIndexes = new ArrayList<>();
                                        for (int i = 0; i < pageItems.size(); i++) {
                                            if (pageItems.get(i).getResourceId().getVideoId() != null)
                                                videoIds.add(pageItems.get(i).getResourceId().getVideoId());
                                            else {
                                                // The placeholder keeps the position filled, and its
                                                // index is recorded for the duration callback.
                                                videoIds.add("null");
                                                missingVideoIndexes.add(i);
                                            }
                                        }
                                        try {
                                            videosAdapter.updateList(pageItems);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Appended after the adapter update, so allItems grows by
                                        // exactly this page.
                                        allItems.addAll(pageItems);
                                    } else {
                                        videosRecyclerView.setVisibility(View.GONE);
                                        noRecordsText.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                videosRecyclerView.setVisibility(View.GONE);
                                noRecordsText.setVisibility(View.VISIBLE);
                            }
                            Sp_Utility.hideProgressDialog();
                            if (asyncYoutubelist != null)
                                asyncYoutubelist.setListener(null);
                            // Always chained, even after a null or empty response, in which case
                            // the id list is empty; searchTerm is passed as the first argument.
                            fetchVideoDurations(searchTerm, videoIds);
                        }
                    });
                } catch (Exception e) {
                    // Only loading is cleared here; canLoadMore keeps its previous value.
                    loading = false;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * OK dismisses the dialog and calls fetchVideos again, which re-checks the network and can
     * show this dialog once more; Cancel only dismisses, leaving the list as it is.
     */
    private void showRetryDialog() {
        if (context != null) {
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onCancelClick(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onOkClick(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    fetchVideos();
                }
            });
        }
    }

    /**
     * An empty message selects the default fetching text; nothing is shown when the activity is
     * gone or finishing.
     */
    private void showProgress(String msg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (msg.equalsIgnoreCase("")) {
                Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
            } else {
                Sp_Utility.showProgressDialog(getActivity(), msg, false);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sp_layout_videos_see_all, container, false);
        initViews();
        if (getArguments() != null) {
            searchTerm = getArguments().getString(Sp_Constants.SP_SEARCHED_TERM_STRING);
            productList = (List<Sp_CustomerGetProductModel>) getArguments().getSerializable("productList");
        }
        setItemClickListener();
        fetchVideos();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to the first page and empties the adapter and both lists
                // before refetching; loading is set true so scrolling cannot request a page while
                // the new first page loads.
                pageNumber = 1;
                nextPageToken = "";
                loading = true;
                // The pull spinner is stopped at once, because fetchVideos shows the progress
                // dialog instead.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (videosAdapter != null) {
                    videosAdapter.clearList();
                }
                if (pageItems != null) {
                    pageItems.clear();
                }
                if (allItems != null) {
                    allItems.clear();
                }
                fetchVideos();
            }
        });

        videosRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                // Only downward scrolls count, and another page is requested only when the last
                // page was full, the token is non-empty, canLoadMore is true and loading is false.
                if (dy > 0) {
                    if (pageItems.size() == 10 && layoutManager != null) {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        if (nextPageToken != null && canLoadMore && !loading) {
                            if (!nextPageToken.isEmpty()) {
                                // Example: 5 visible rows, first visible position 5 and 10 items
                                // total give 5 + 5 + 1 = 11 >= 10, so a page loads; with the first
                                // visible position at 3 the sum is 9 and nothing happens.
                                if ((visibleItemCount + firstVisibleItem) + 1 >= totalItemCount) {
                                    // End has been reached
                                    if (context != null) {
                                        if (Sp_Utility.isConnectingToInternet(context)) {
                                            // Cleared before the request so later scroll events
                                            // skip until the response sets it true again.
                                            canLoadMore = false;
                                            fetchVideos();

                                        } else {
                                            // When offline, canLoadMore stays true, so a later
                                            // scroll can try again.
                                            showRetryDialog();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * A tap maps the row position into allItems and ignores positions beyond its size. Items
     * without a resource or video id show a toast instead; otherwise the player is opened with a
     * favourite model built from the search term, an empty second field, the video id, title,
     * description and medium thumbnail url, plus the product list as a Serializable. Long taps do
     * nothing.
     */
    private void setItemClickListener() {
        videosRecyclerView.addOnItemTouchListener(new Sp_RecyclerItemClickListener(context, videosRecyclerView, new Sp_RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, Sp_YoutubeActivity.class);
                if (allItems.size() > position) {
                    Sp_YoutubeItems item = allItems.get(position);
                    if (item != null && item.getResourceId() != null && item.getResourceId().getVideoId() != null) {
                        intent.putExtra("youtube", new Sp_YoutubeFavouriteModel(searchTerm, "", item.getResourceId().getVideoId(), item.getSnippet().getTitle(), item.getSnippet().getDescription(), item.getSnippet().getThumbnails().getMedium().getUrl()));
                        intent.putExtra("productList", (Serializable) productList);
                        startActivity(intent);
                    } else {
                        if (context != null) {
                            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_video_id_not_available));
                        }
                    }
                }
            }

            @Override
            public void onLongItemClick(int position) {
            }
        }));
    }
}
