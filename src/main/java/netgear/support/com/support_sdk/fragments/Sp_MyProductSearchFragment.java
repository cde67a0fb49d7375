/*
 * Shows a product's help content: a short list of articles passed in through the arguments, plus
 * up to three videos fetched by an async task, with a "see all" link per section that swaps in a
 * fuller fragment. onCreateView runs initViews, readArguments, updateToolbarTitle, setupAdapters
 * and setupItemClickListener in that order; initViews must run first because it sets context and
 * videoItems, which the later steps use. onResume either redraws videos already fetched or starts
 * a fetch, and isLoading is the shared flag that stops a second fetch while one is running. When
 * offline, a retry dialog calls the loader again, and tapping a video opens a player activity with
 * that video's details.
 */
package netgear.support.com.support_sdk.fragments;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.activities.Sp_YoutubeActivity;
import netgear.support.com.support_sdk.adapters.Sp_ArticlesAdapter;
import netgear.support.com.support_sdk.adapters.Sp_CommunityAdapter;
import netgear.support.com.support_sdk.adapters.Sp_MyProductVideosAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncYoutubelist;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_MostViewedArticle;
import netgear.support.com.support_sdk.beans.Sp_YoutubeFavouriteModel;
import netgear.support.com.support_sdk.beans.Sp_YoutubeItems;
import netgear.support.com.support_sdk.beans.Sp_YoutubeModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_RecyclerItemClickListener;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_MyProductSearchFragment extends Fragment {

    /**
     * Inflated in onCreateView; every findViewById call reads from it, so it must be set before
     * initViews runs.
     */
    private View rootView;
    /**
     * Set from getActivity() in initViews and cast to Sp_LandingActivity in several places, so the
     * host activity is expected to be of that type.
     */
    @Nullable
    private Context context;
    private static final String CLASS_NAME = Sp_MyProductSearchFragment.class
            .getName();

    /**
     * articlesSeeAll is shown only when there are more than two articles; videosSeeAll only when
     * the fetch returned more than three items and three were kept.
     */
    private CustomFontTextView articlesSeeAll, communitySeeAll, videosSeeAll;

    private RelativeLayout articlesLayout, videosLayout, communityLayout;

    private RecyclerView articlesRecycler, videosRecycler, communityRecycler;
    private Sp_ArticlesAdapter articlesAdapter;
    private Sp_CommunityAdapter communityAdapter;
    private Sp_MyProductVideosAdapter videosAdapter;
    /**
     * Holds at most three fetched videos; it is the list handed to videosAdapter, so a recycler
     * position indexes straight into it in the click handler.
     */
    private List<Sp_YoutubeItems> videoItems;

    /**
     * Last fetch result; refreshVideoList reads its full item count, not just the kept three, to
     * decide whether "see all" is worth showing.
     */
    @Nullable
    private Sp_YoutubeModel youtubeModel;

    private List<Sp_MostViewedArticle> articleList;
    private Sp_CustomerGetProductModel selectedProduct;
    /**
     * Search term for the video fetch; it stays null when no product argument was given, and
     * onResume then never starts a fetch.
     */
    @Nullable
    private String productDescription;

    /**
     * True from the start of a fetch until its callback or its failure path runs; onResume checks
     * it so resuming mid-fetch does not start another task.
     */
    private Boolean isLoading = false;

    private void updateToolbarTitle() {
        // Needs both the host context and the arguments; the "title" argument may itself be
        // absent, giving a null title string.
        if (context != null && getArguments() != null) {
            ((Sp_LandingActivity) (context)).getToolbarTitle().setText(getArguments().getString("title"));
        }
    }

    /**
     * Both casts are unchecked; a missing key leaves the field null, and setupAdapters treats a
     * null article list like an empty one.
     */
    private void readArguments() {
        if (getArguments() != null) {
            articleList = (List<Sp_MostViewedArticle>) getArguments().getSerializable("article_list");
            selectedProduct = (Sp_CustomerGetProductModel) getArguments().getSerializable("selected_prod_item");
            if (selectedProduct != null) {
                productDescription = selectedProduct.getDescription();
            }
        }
    }

    /**
     * Starts the network fetch for videos, passing the product description, an empty string, the
     * language of the current locale and 4; results arrive in the listener on completion, not in
     * this method.
     */
    private void loadYoutubeVideos(String productDescription) {
        try {
            if (context != null) {
                if (Sp_Utility.isNetworkAvailable(context)) {
                    isLoading = true;
                    try {
                        final Sp_AsyncYoutubelist youtubetask = new Sp_AsyncYoutubelist(
                                productDescription, "", context
                                .getResources().getConfiguration().locale.getLanguage(), 4);
                        youtubetask.execute();
                        // The progress dialog opened here is closed either in the callback or in
                        // the catch below, so every path after execute clears it.
                        showProgress("");
                        youtubetask.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                            @Override
                            public void onPostExecuteConcluded(@Nullable Object result) {
                                // A null result leaves videoItems and the views as they were, but
                                // the loading flag and dialog are still cleared below.
                                if (result != null) {
                                    // Cleared first so a repeated fetch replaces the earlier
                                    // videos instead of adding to them.
                                    videoItems.clear();
                                    youtubeModel = (Sp_YoutubeModel) result;
                                    if (youtubeModel.getItems() != null) {
                                        final List<Sp_YoutubeItems> youtubeItem = youtubeModel.getItems();
                                        if (youtubeItem != null && !youtubeItem.isEmpty()) {
                                            int i;
                                            final int size = youtubeItem.size();
                                            // Keep at most three items that have a video id
                                            for (i = 0; i < size; i++) {
                                                // The loop always walks the whole list; for example,
                                                // ids [a, null, b, c, d] keep a, b and c, and d is
                                                // skipped because the cap is reached.
                                                if (videoItems.size() < 3 && youtubeItem.get(i).getResourceId().getVideoId() != null) {
                                                    videoItems.add(youtubeItem.get(i));
                                                }
                                            }
                                            refreshVideoList();
                                        } else {
                                            // An empty item list hides the link and the recycler,
                                            // while the section layout keeps whatever visibility
                                            // it had.
                                            videosSeeAll.setVisibility(View.GONE);
                                            videosRecycler.setVisibility(View.GONE);

                                        }
                                    }
                                }
                                isLoading = false;
                                Sp_Utility.hideProgressDialog();
                                // The listener is detached once it has run, so the task no longer
                                // points back at this fragment.
                                if (youtubetask != null) {
                                    youtubetask.setListener(null);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // On failure the list is redrawn from whatever videoItems already holds,
                        // which may be empty.
                        e.printStackTrace();
                        Sp_Utility.hideProgressDialog();
                        isLoading = false;
                        refreshVideoList();
                    }
                } else {
                    // With no network the video row is hidden and the user is offered a retry that
                    // calls this method again.
                    videosSeeAll.setVisibility(View.GONE);
                    videosRecycler.setVisibility(View.GONE);
                    showRetryDialog(productDescription);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up shared state and the three see-all links; videosRecycler is not looked up here but
     * in setupAdapters, which runs afterwards.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initViews() {
        context = getActivity();
        videoItems = new ArrayList<>();
        youtubeModel = new Sp_YoutubeModel();
        articlesSeeAll = (CustomFontTextView) rootView.findViewById(R.id.tv_articles_see_all);
        // Opens the full article list with is_from_topics set; replacing the container and adding
        // to the back stack lets Back return here.
        articlesSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {
                    Sp_Utility.hideKeyboard(context);
                    ((Sp_LandingActivity) context).setChangeTitle(false);
                }
                Fragment articleSeeAllFragment = new Sp_ArticlesSeeAllFragemnt();

                Bundle args = new Bundle();
                args.putSerializable("article_list", (Serializable) articleList);
                args.putBoolean("is_from_topics", true);
                articleSeeAllFragment.setArguments(args);
                if (getFragmentManager() != null) {
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container, articleSeeAllFragment)
                            .addToBackStack(null).commit();
                }
            }
        });

        communitySeeAll = (CustomFontTextView) rootView.findViewById(R.id.tv_community_see_all);
        // Opens the community list with empty search and filter terms, so it is not narrowed to
        // this product.
        communitySeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {
                    Sp_Utility.hideKeyboard(context);
                    ((Sp_LandingActivity) context).setChangeTitle(false);
                }
                Fragment communitySeeAllFragemnt = new Sp_CommunitySeeAllFragemnt();
                Bundle args = new Bundle();
                args.putString(Sp_Constants.SP_SEARCHED_TERM_STRING, "");
                args.putString(Sp_Constants.SP_FILTER_TERM_STRING, "");
                communitySeeAllFragemnt.setArguments(args);

                if (getFragmentManager() != null) {
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container, communitySeeAllFragemnt)
                            .addToBackStack(null).commit();
                }
            }
        });

        videosSeeAll = (CustomFontTextView) rootView.findViewById(R.id.tv_videos_see_all);
        // Passes the product description as the search term along with the host's product list;
        // unlike the other links it does not call setChangeTitle and it uses the activity's
        // fragment manager.
        videosSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {
                    Sp_Utility.hideKeyboard(context);
                }
                Fragment videosSeeAllFragment = new Sp_VideosSeeAllFragemnt();
                Bundle args = new Bundle();
                args.putString(Sp_Constants.SP_SEARCHED_TERM_STRING, productDescription);
                args.putSerializable("productList", (Serializable) ((Sp_LandingActivity) context)
                        .getProductList());
                videosSeeAllFragment.setArguments(args);
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, videosSeeAllFragment)
                            .addToBackStack(null)
                            .commit();
                }
            }
        });

        articlesLayout = (RelativeLayout) rootView.findViewById(R.id.rl_articles);
        videosLayout = (RelativeLayout) rootView.findViewById(R.id.rl_videos);
        communityLayout = (RelativeLayout) rootView.findViewById(R.id.rl_community);
        // The community section starts hidden; its adapter is attached in setupAdapters, but
        // nothing is loaded into it in this code.
        communityLayout.setVisibility(View.GONE);


        articlesRecycler = (RecyclerView) rootView.findViewById(R.id.rc_articles);
        communityRecycler = (RecyclerView) rootView.findViewById(R.id.rc_community);
    }

    /**
     * Videos scroll horizontally, while articles and community are vertical lists. For the article
     * preview, five articles show the first two with "see all" visible, two articles show both
     * with it hidden, and a null or empty list leaves the section unchanged.
     */
    private void setupAdapters() {
        articlesLayout = (RelativeLayout) rootView.findViewById(R.id.rl_articles);
        articlesAdapter = new Sp_ArticlesAdapter(context,0);
        communityAdapter = new Sp_CommunityAdapter(context,1);
        videosAdapter = new Sp_MyProductVideosAdapter(context, 0);

        articlesRecycler = (RecyclerView) rootView.findViewById(R.id.rc_articles);
        videosRecycler = (RecyclerView) rootView.findViewById(R.id.rc_videos);
        videosRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        communityRecycler = (RecyclerView) rootView.findViewById(R.id.rc_community);

        articlesRecycler.setLayoutManager(new LinearLayoutManager(context));
        communityRecycler.setLayoutManager(new LinearLayoutManager(context));

        articlesRecycler.setAdapter(articlesAdapter);
        communityRecycler.setAdapter(communityAdapter);
        videosRecycler.setAdapter(videosAdapter);

        if (articleList != null && !articleList.isEmpty()) {
            articlesLayout.setVisibility(View.VISIBLE);
            if (articleList.size() > 2) {
                articlesSeeAll.setVisibility(View.VISIBLE);
                // subList(0, 2) is a view of the first two entries of the argument list, not a
                // copy.
                articlesAdapter.addArticleListFromTopics(true, articleList.subList(0, 2), selectedProduct, false);
            } else {
                articlesSeeAll.setVisibility(View.GONE);
                articlesAdapter.addArticleListFromTopics(true, articleList, selectedProduct, false);
            }
        }
    }

    /**
     * Clears any progress dialog first so it does not stay over the retry prompt. OK dismisses and
     * reloads with the same title, which can bring this dialog back if the device is still
     * offline; Cancel only dismisses.
     */
    private void showRetryDialog(final String productTitle) {
        try {
            Sp_Utility.hideProgressDialog();
            if (context != null) {
                Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                    @Override
                    public void onCancelClick(Dialog okCancelDialog) {
                        if (okCancelDialog.isShowing()) {
                            okCancelDialog.dismiss();
                        }
                    }

                    @Override
                    public void onOkClick(Dialog okCancelDialog) {
                        if (okCancelDialog.isShowing()) {
                            okCancelDialog.dismiss();
                        }
                        loadYoutubeVideos(productTitle);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty message falls back to the default "fetching" text; nothing is shown when the
     * activity is gone or finishing.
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

    /**
     * For example, ten fetched items with three kept show "see all", while exactly three fetched
     * items hide it because the count is not above three. The recycler and section are made
     * visible even when videoItems is empty, and the adapter is emptied before the new list is
     * loaded so old entries do not remain.
     */
    private void refreshVideoList() {
        try {
            if (youtubeModel != null && youtubeModel.getItems().size() > 3
                    && videoItems != null && videoItems.size() == 3) {
                videosSeeAll.setVisibility(View.VISIBLE);
            } else {
                videosSeeAll.setVisibility(View.GONE);
            }
            videosRecycler.setVisibility(View.VISIBLE);

            videosLayout.setVisibility(View.VISIBLE);

            if (videosAdapter != null && videoItems != null) {
                videosAdapter.clearList();
                videosAdapter.updateList(videoItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The calls below depend on this order: views and context first, then the arguments, then
        // the title and adapters that read them, and finally the click listener, which needs
        // videosRecycler from setupAdapters.
        rootView = inflater.inflate(R.layout.sp_layout_my_product_search_fragment, container, false);
        initViews();
        readArguments();
        updateToolbarTitle();
        setupAdapters();
        setupItemClickListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Videos that are already loaded are redrawn without a new request; otherwise a fetch
        // starts only when a description exists and none is running.
        if (videoItems != null && !videoItems.isEmpty()) {
            refreshVideoList();
        } else if(productDescription != null && !isLoading){
            try {
                loadYoutubeVideos(productDescription);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the touch listener rather than adapter callbacks; the position given is used as an
     * index into videoItems.
     */
    private void setupItemClickListener() {
        videosRecycler.addOnItemTouchListener(new Sp_RecyclerItemClickListener(context, videosRecycler, new Sp_RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Intent intent = new Intent(context, Sp_YoutubeActivity.class);
                final Sp_YoutubeItems youtubeItems = videoItems.get(position);
                if (youtubeItems.getResourceId().getVideoId() != null) {
                    // The favourite model takes the description, an empty string, the video id,
                    // the title, the description and the medium thumbnail URL, in that order.
                    final Sp_YoutubeFavouriteModel youtubeFavouriteModel = new Sp_YoutubeFavouriteModel(productDescription, "", youtubeItems.getResourceId().getVideoId(), youtubeItems.getSnippet().getTitle(), youtubeItems.getSnippet().getDescription(), youtubeItems.getSnippet().getThumbnails().getMedium().getUrl());
                    intent.putExtra("youtube", youtubeFavouriteModel);
                    if (context != null) {
                        // The product list is passed only when context is set; the player then
                        // receives the video without it.
                        intent.putExtra("productList", (Serializable) ((Sp_LandingActivity) context)
                                .getProductList());
                    }
                    startActivity(intent);
                } else {
                    // Items without a video id get a toast instead of opening the player; normally
                    // the fetch filter has already left such items out.
                    if (context != null) {
                        Sp_Utility.createToast(context, context.getResources()
                                .getString(R.string.sp_video_id_not_available));
                    }
                }

            }

            @Override
            public void onLongItemClick(int position) {

            }
        }));
    }

}
