/*
 * Shows a YouTube player above a horizontal list of videos that are fetched page by page for a
 * search key, and plays whichever video the user taps. onCreate applies a theme, binds the views,
 * registers with the activity stack manager, reads the chosen video from the intent and starts the
 * first fetch; once the player is ready, onInitializationSuccess cues that video. Each page from
 * fetchVideos is appended to the list backing the adapter and stores the next page token, then
 * loadDurations requests durations for that page's IDs and hands them to the adapter. Scrolling
 * near the end of the list requests the next page, and a retry dialog repeats a fetch that found
 * no connection.
 */
package netgear.support.com.support_sdk.activities;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.adapters.Sp_YoutubeAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncYoutubelist;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_AsyncYoutubelistDuration;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_YouTubeDurationItemModel;
import netgear.support.com.support_sdk.beans.Sp_YoutubeDurationResponse;
import netgear.support.com.support_sdk.beans.Sp_YoutubeFavouriteModel;
import netgear.support.com.support_sdk.beans.Sp_YoutubeItems;
import netgear.support.com.support_sdk.beans.Sp_YoutubeModel;
import netgear.support.com.support_sdk.fragments.SpYoutubeCasesDetailFragment;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_ActivityStackManager;
import netgear.support.com.support_sdk.utils.Sp_RecyclerItemClickListener;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.jetbrains.annotations.NotNull;

/**
 * Extends YouTubeBaseActivity so the YouTubePlayerView in the layout can be initialized, and
 * serves as its own OnInitializedListener so the player reference arrives in
 * onInitializationSuccess.
 */
public class Sp_YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Refreshed in onScrolled and used only for the load-more threshold.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Cleared when a next-page request starts, so further scroll events cannot start a duplicate
     * request; set back to true when a page result arrives.
     */
    private boolean hasMorePages = true;
    /**
     * Empty at start so the first request asks for the first page; each result replaces it, and a
     * null or empty token stops paging.
     */
    private String nextPageToken = "";
    private Sp_YoutubeAdapter adapter;
    /**
     * The list handed to the adapter's constructor; fetchVideos appends to it and then notifies
     * the adapter.
     */
    private List<Sp_YoutubeItems> items;
    private String title, description;
    /**
     * videoId comes from the intent and is replaced when a list item is tapped.
     */
    private String videoId, category, productId;
    private TextView selectedTitleView, selectedDescView, toolbarTitle;
    /**
     * Mirrors the player's fullscreen state as reported by its listener, so a back press leaves
     * fullscreen before anything else.
     */
    private boolean isFullscreen = false;
    private Context context;
    private boolean isTablet;
    private ProgressDialog progressDialog;
    /**
     * When true, the first search uses the category alone instead of category plus product ID.
     */
    private boolean categoryOnly = false;
    /**
     * Null until onInitializationSuccess stores it.
     */
    private YouTubePlayer youTubePlayer;
    private boolean detailShown = false;
    private List<Sp_CustomerGetProductModel> productList;
    private ImageView optionsButton;
    private YouTubePlayerView youtubeView;
    private static String TAG = "netgear.support.com.support_sdk.activities.Sp_YoutubeActivity";
    /**
     * IDs of the latest page in result order, including null entries for items without a video ID.
     */
    private List<String> videoIds;
    private Sp_YoutubeDurationResponse durationResponse;
    private List<String> durations;
    /**
     * Reset for each page in fetchVideos; loadDurations appends the positions whose ID got no
     * duration.
     */
    private List<Integer> naPositions;

    /**
     * Requests durations for videoList with the search key, the device language and a count of 10,
     * then passes the resulting list to the adapter through updatDurationList.
     */
    private void loadDurations(final String searchKey, List<String> videoList) {
        if (context != null) {
            try {
                Sp_AsyncYoutubelistDuration mAsyncTaskObj = new Sp_AsyncYoutubelistDuration(searchKey, "", context.getResources().getConfiguration().locale.getLanguage(), 10, videoList);
                mAsyncTaskObj.execute();
                // The callback hides this dialog whether or not a result arrived.
                showProgress("");
                mAsyncTaskObj.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                    @Override
                    public void onPostExecuteConcluded(@Nullable Object result) {
                        // A null result leaves the previous durations untouched; only the dialog
                        // is hidden and the listener cleared.
                        if (result != null) {
                            durations = new ArrayList<>();
                            durationResponse = (Sp_YoutubeDurationResponse) result;
                            if (durationResponse.getItems() != null) {
                                durations.clear();
                                List<Sp_YouTubeDurationItemModel> array = durationResponse.getItems();

                                // Collects the IDs that came back with a duration, so the loop
                                // below can find the requested IDs that did not.
                                List<String> answeredIds = new ArrayList<>();
                                for (int j = 0; j < array.size(); j++) {

                                    // Entries with a null duration are left out of both lists, so
                                    // their IDs count as unanswered.
                                    if (array.get(j).getContentDetails().getDuration() != null) {
                                        durations.add(array.get(j).getContentDetails().getDuration());
                                        answeredIds.add(array.get(j).getId());
                                    }
                                }
                                // "NA" placeholders are inserted at the recorded positions only
                                // when fewer items came back than IDs were requested. For example,
                                // 10 IDs and 8 results lets two placeholders keep later entries
                                // aligned. A position counts only the IDs that have a row in
                                // items, and is recorded for each one the answer left without a
                                // duration, such as an unavailable video.
                                if(naPositions != null){
                                    int position = 0;
                                    // Example: videoList [a, null, b, c] with durations for a and
                                    // c. a is answered and position becomes 1, null is skipped, b
                                    // is missing so 1 is recorded and position becomes 2, c is
                                    // answered. naPositions is [1].
                                    for (String id : videoList) {
                                        if (id != null && !answeredIds.contains(id))
                                            naPositions.add(position);
                                        if (id != null)
                                            position++;
                                    }
                                    for (int i = 0; i < naPositions.size(); i++) {
                                        // Continuing the example, 4 requested IDs against 2
                                        // returned items passes this check, and inserting "NA" at
                                        // 1 turns [dA, dC] into [dA, NA, dC].
                                        if(videoList.size() > array.size())
                                               durations.add(naPositions.get(i),"NA");
                                        else
                                            Sp_Utility.showErrorLog(TAG, "onPostExecuteConcluded: size of both array " + durations.size() + "*********" + videoList.size());
                                    }
                                }

                                Sp_Utility.showErrorLog(TAG, "onPostExecuteConcluded: duration list::::" + durations.size());

                                // Keeps an adapter failure from propagating out of the callback;
                                // it is only logged.
                                try {
                                    if (adapter != null)
                                        adapter.updatDurationList(durations);
                                } catch (Exception e) {
                                    Sp_Utility.showErrorLog(TAG, e.getMessage());
                                }

                            }
                        }
                        Sp_Utility.hideProgressDialog();
                        // Drops the task's reference to this callback once the result has been
                        // handled.
                        if (mAsyncTaskObj != null) {
                            mAsyncTaskObj.setListener(null);
                        }
                    }
                });

            } catch (Exception e) {
                // A failure while creating or starting the task is logged, and the dialog is
                // hidden so it does not stay on screen.
                Sp_Utility.showErrorLog(TAG, e.getMessage());
                Sp_Utility.hideProgressDialog();
            }
        }
    }

    /**
     * The message must not be null, because equalsIgnoreCase is called on it; an empty message
     * falls back to the fetch-info string. Nothing is shown once the activity is finishing.
     */
    private void showProgress(String message) {
        if (!isFinishing()) {
            if (message.equalsIgnoreCase(""))
                Sp_Utility.showProgressDialog(Sp_YoutubeActivity.this, getString(R.string.sp_dialog_fetch_info), false);
            else
                Sp_Utility.showProgressDialog(Sp_YoutubeActivity.this, message, false);
        }
    }

    /**
     * Starts player initialization with the SDK's key, then reads the "productList" and "youtube"
     * extras to fill the video, category, product, title and description. It must run after
     * initViews because it writes into the title and description views. If the "youtube" extra is
     * missing, the exception is printed and the remaining fields stay null.
     */
    private void loadIntentData() {
        try {
            youtubeView = findViewById(R.id.youtube_view);
            youtubeView.initialize(Sp_SupportSDKInit.getInstance().getVidKey(), this);
            productList = (List<Sp_CustomerGetProductModel>) getIntent().getSerializableExtra("productList");
            Sp_YoutubeFavouriteModel youtubevideo = getIntent().getParcelableExtra("youtube");

            videoId = youtubevideo.getVideoID();
            category = youtubevideo.getCategory();
            productId = youtubevideo.getProductID();
            title = youtubevideo.getTitle();
            selectedTitleView.setText(title);
            description = youtubevideo.getDesc();
            selectedDescView.setText(description);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a connection, shows progress and runs a list task for keyValue and the current page
     * token, in the device language, 10 per page. Without one, it hides the dialog and offers a
     * retry. The isLoadMore flag decides whether the result wires up the RecyclerView or only
     * refreshes the adapter.
     */
    private void fetchVideos(Boolean isLoadMore, String keyValue) {
        try {
            if (Sp_Utility.isConnectingToInternet(context)) {
                showProgress(getResources().getString(R.string.sp_dialog_fetch_info));
                final Sp_AsyncYoutubelist videoListTask = new Sp_AsyncYoutubelist(keyValue, nextPageToken,
                        context.getResources().getConfiguration().locale.getLanguage(), 10);
                if (!isLoadMore) {
                    if (progressDialog != null)
                        progressDialog.show();
                }
                videoListTask.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                    @Override
                    public void onPostExecuteConcluded(Object result) {
                        // A null result skips all list work; only the dialog is hidden and the
                        // listener cleared.
                        Sp_YoutubeModel resultData = (Sp_YoutubeModel) result;

                        Sp_Utility.hideProgressDialog();

                        // Replaced for every page, so the durations request and the NA positions
                        // cover this page only.
                        videoIds = new ArrayList<>();
                        naPositions = new ArrayList<>();
                        // Re-enables the scroll trigger after any result, including an empty one.
                        hasMorePages = true;
                        if (resultData != null && resultData.getItems() != null) {
                            for (int i = 0; i < resultData.getItems().size(); i++) {

                                // Items without a video ID are not shown. Their null ID is still
                                // added to videoIds, which is why the NA position count in
                                // loadDurations skips nulls.
                                if (resultData.getItems().get(i).getResourceId().getVideoId() != null) {
                                    items.add(resultData.getItems().get(i));
                                }
                                videoIds.add(resultData.getItems().get(i).getResourceId().getVideoId());
                            }


                            Sp_Utility.showErrorLog(TAG, "onPostExecuteConcluded: getContentDetails called");
                            // The duration request runs after this page's items are already in the
                            // list.
                            loadDurations(keyValue, videoIds);
                            // The stored token decides in onScrolled whether another page is
                            // requested.
                            nextPageToken = resultData.getNextPageToken();

                            Sp_Utility.showErrorLog(TAG, "onPostExecuteConcluded: videoID list::::" + videoIds.size());

                            // The first load attaches the layout manager and adapter; later pages
                            // only call updateData on the adapter already attached.
                            if (!isLoadMore) {
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.updateData();
                            }
                        }
                        // Clears the listener after this single result has been handled.
                        videoListTask.setListener(null);
                    }

                });
                // Runs only after the listener is set, so the result has a callback to reach.
                videoListTask.execute();
            } else {
                Sp_Utility.hideProgressDialog();
                // The retry dialog keeps the same flag and key, so a successful retry resumes the
                // same kind of load.
                showRetryDialog(isLoadMore, keyValue);
            }
        } catch (Exception e) {
            Sp_Utility.hideProgressDialog();
            e.printStackTrace();
        }
    }


    /**
     * Checks connectivity before fetchVideos, which checks it again; the first argument passes
     * straight through as fetchVideos' isLoadMore flag.
     */
    private void requestVideos(Boolean isDefaultCase, String keyValue) {
        if (Sp_Utility.isConnectingToInternet(context)) {
            fetchVideos(isDefaultCase, keyValue);
        } else {
            showRetryDialog(isDefaultCase, keyValue);
        }
    }


    /**
     * The default search joins category and product ID with a space, so category "setup" and
     * product "X1" give "setup X1". The category-only branch passes true, which fetchVideos treats
     * as a load-more.
     */
    private void loadInitialVideos() {
        if (!categoryOnly)
            requestVideos(false, category + " " + productId);
        else
            requestVideos(true, category);
    }

    /**
     * Dismisses the progressDialog field if it is showing, then offers OK/Cancel. OK calls
     * fetchVideos with the same arguments, and fetchVideos shows this dialog again if the
     * connection is still down. Cancel only closes the dialog and leaves the list as it is.
     */
    private void showRetryDialog(final Boolean isLoadMore, final String searchKey) {
        try {
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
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
                        fetchVideos(isLoadMore, searchKey);
                    }
                });

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Precedence: a theme set on the SDK, else a theme chosen by a case-insensitive match on the
     * integrating app name, else Sp_SupportSDKThemeUp. If the SDK instance exists but both values
     * are null, setTheme is not called. onCreate calls this before setContentView so the theme
     * reaches the inflated views.
     */
    private void applyTheme() {
        if (Sp_SupportSDKInit.getInstance() != null) {
            if (Sp_SupportSDKInit.getInstance().getSdkThemeToBeUsed() != null) {
                setTheme(Sp_SupportSDKInit.getInstance().getSdkThemeToBeUsed());
            } else {
                String appName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
                if (appName != null) {
                    if (appName.equalsIgnoreCase("Orbi"))
                        setTheme(R.style.Sp_SupportSDKThemeOrbi);
                    else if (appName.equalsIgnoreCase("Insight"))
                        setTheme(R.style.Sp_SupportSDKThemeInsight);
                    else if (appName.equalsIgnoreCase("Meural")) {
                        setTheme(R.style.Sp_SupportSDKThemeMeural);
                    } else {
                        setTheme(R.style.Sp_SupportSDKThemeUp);
                    }
                }
            }
        } else
            setTheme(R.style.Sp_SupportSDKThemeUp);

    }

    /**
     * Sets context and items first, because the adapter and listeners below use them. The layout
     * manager is created here but attached only when the first page arrives.
     */
    private void initViews() {
        try {
            context = Sp_YoutubeActivity.this;
            isTablet = Sp_Utility.isTablet(this);
            items = new ArrayList<Sp_YoutubeItems>();
            toolbarTitle = findViewById(R.id.title);

            recyclerView = findViewById(R.id.youtube_recycler_view);
            adapter = new Sp_YoutubeAdapter(items);
            optionsButton = (ImageView) findViewById(R.id.image_bt_cases);
            // Hidden here, although onResume still sets its image and makes it clickable.
            optionsButton.setVisibility(View.GONE);
            ImageView backImageButton = (ImageView) findViewById(R.id.image_bt_back);

            optionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            backImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            //initialising view
            selectedTitleView = findViewById(R.id.selected_item_title);
            selectedDescView = findViewById(R.id.selected_item_desc);

            recyclerView.addOnItemTouchListener(
                    new Sp_RecyclerItemClickListener(context, recyclerView, new Sp_RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            try {
                                // An empty list ignores taps; an exception from a tap is caught
                                // and printed.
                                if (!items.isEmpty()) {
                                    videoId = items.get(position).getResourceId().getVideoId();
                                    // video title and its description
                                    title = items.get(position).getSnippet().getTitle();
                                    selectedTitleView.setText(title);
                                    description = items.get(position).getSnippet().getDescription();
                                    selectedDescView.setText(description);
                                    // loadVideo followed by play switches straight to the tapped
                                    // video; a null or empty ID is only logged.
                                    if (videoId != null && videoId.length() > 0) {
                                        youTubePlayer.loadVideo(videoId);
                                        youTubePlayer.play();
                                    } else
                                        Sp_Utility.showErrorLog(TAG, "No video Id is available");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLongItemClick(int position) {

                        }
                    })
            );

            // Horizontal, which is why the scroll listener reacts to dx rather than dy.
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                    // Only scrolling toward the end (dx > 0) can trigger paging.
                    if (dx > 0) {
                        if (null != layoutManager) {
                            visibleItemCount = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                            // Example: 4 children, first visible position 5 and 10 items give 4 +
                            // 5 + 1 = 10, which is at least 10, so the next page is requested.
                            if (nextPageToken != null && hasMorePages && !nextPageToken.isEmpty() && (visibleItemCount + firstVisibleItem + 1) >= totalItemCount) {
                                if (context != null) {
                                    if (Sp_Utility.isConnectingToInternet(context)) {
                                        // Cleared before the request so later scroll events wait
                                        // for the page result to set it back to true.
                                        hasMorePages = false;
                                        requestVideos(true, category + " " + productId);
                                    } else {

                                        // When offline, hasMorePages stays true, so the next
                                        // qualifying scroll shows the dialog again.
                                        showRetryDialog(true, category + " " + productId);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back handling in order: leave fullscreen; pop the cases detail fragment and show the
     * all-cases title; pop any other back stack entry at once, hide the container and reset the
     * title; otherwise hide the container and close the activity.
     */
    @Override
    public void onBackPressed() {

        Fragment frag = getFragmentManager().findFragmentById(R.id.container);
        if (isFullscreen) {
            isFullscreen = false;
            // isFullscreen is set only by the player's listener, so youTubePlayer is set whenever
            // this branch runs.
            youTubePlayer.setFullscreen(false);

        } else if (frag instanceof SpYoutubeCasesDetailFragment) {
            getFragmentManager().popBackStack();
            toolbarTitle.setText(getResources().getString(R.string.sp_all_cases_title_string));
        } else if (getFragmentManager().getBackStackEntryCount() > 0) {
            detailShown = false;
            getFragmentManager().popBackStackImmediate();
            findViewById(R.id.container).setVisibility(View.GONE);
            toolbarTitle.setText(getString(R.string.sp_support));
        } else {
            getFragmentManager().popBackStack();
            findViewById(R.id.container).setVisibility(View.GONE);
            super.onBackPressed();
        }
    }


    /**
     * Order matters: the theme must come before setContentView, views before loadIntentData writes
     * to them, and the intent data before loadInitialVideos builds its search key. Any exception
     * is printed, leaving the activity partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            applyTheme();
            setContentView(R.layout.sp_activity_youtube);
            initViews();
            Sp_ActivityStackManager.getInstance().addYoutubeIntoStack(this);
            loadIntentData();
            loadInitialVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the shared progress dialog in case a task callback never ran.
        Sp_Utility.hideProgressDialog();
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Pairs with addYoutubeIntoStack in onCreate.
        Sp_ActivityStackManager.getInstance().removeYoutubeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, restoring the options image and clickability.
        optionsButton.setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
        optionsButton.setClickable(true);
    }

    /**
     * Exposes the options button and toolbar title to code that holds this activity.
     */
    public ImageView getIbTasks() {
        return optionsButton;
    }

    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    /**
     * Only a fresh initialization stores the player and sets up listeners; a restored one is left
     * as is. cueVideo loads the video from the intent without starting playback.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        if (!wasRestored) {
            try {
                this.youTubePlayer = youTubePlayer;
                youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean fullscreen) {
                        isFullscreen = fullscreen;
                    }
                });
                if (videoId != null) {
                    try {
                        this.youTubePlayer.cueVideo(videoId);
                    } catch (Exception e) {
                        Sp_Utility.showErrorLog(TAG, e.getMessage());
                    }
                } else {
                    Sp_Utility.showErrorLog(TAG, "No video Id is available");
                }
                // Every playback callback is empty, so playback events change no state here.
                this.youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {

                    @Override
                    public void onPlaying() {
                        //Called when playback starts, either due to user action or call to play().
                    }

                    @Override
                    public void onPaused() {
                        //Called when playback is paused, either due to user action or call to pause().
                    }

                    @Override
                    public void onStopped() {
                        //	Called when playback stops for a reason other than being paused.
                    }

                    @Override
                    public void onBuffering(boolean b) {
                        //Called when buffering starts or ends.
                    }

                    @Override
                    public void onSeekTo(int i) {
                        //Called when a jump in playback position occurs, either due to user scrubbing or call to seekRelativeMillis() or seekToMillis()
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Shows the result's string form in a toast.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // YouTube error
        String errorMessage = result.toString();
        Sp_Utility.createToast(context, errorMessage);
    }

}
