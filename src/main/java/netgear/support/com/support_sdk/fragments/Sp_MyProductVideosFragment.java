/*
 * Shows up to three YouTube videos for the selected product in a horizontal list, with a terms
 * link and a see-all entry point. onCreateView builds the view once and keeps it. onResume finds
 * the product description in the host's product list, using the index from the fragment arguments,
 * and calls loadVideos when nothing is displayed. loadVideos runs one list request at a time and
 * keeps the first three items that carry a video id in displayItems. fetchDurations then requests
 * durations for those ids, and updateVideoViews pushes items and durations into the adapter. The
 * host must be an Sp_LandingActivity, since several steps cast the context to it.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.SP_YoutubeTermActivity;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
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
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_RecyclerItemClickListener;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.jetbrains.annotations.NotNull;

public class Sp_MyProductVideosFragment extends Fragment {

    private RecyclerView recyclerView;

    private Sp_MyProductVideosAdapter adapter;

    /**
     * noRecordsText takes the place of the list, the terms line and see-all whenever a load yields
     * nothing or fails.
     */
    private TextView noRecordsText, termsText;

    private CustomFontTextView seeAllText;

    /**
     * Set from getActivity() in initViews. Several methods cast it to Sp_LandingActivity to reach
     * the toolbar and the product list.
     */
    @Nullable
    private Context context;

    /**
     * Description of the selected product. It is the search text for both requests and is passed
     * to the player and see-all screens.
     */
    @Nullable
    private String productDescription;

    private List<String> videoIds;

    private static final String TAG = Sp_MyProductVideosFragment.class.getName();

    private View rootView;

    /**
     * resumed makes setUserVisibleHint wait for the first onResume. loadingVideos and
     * requestInProgress are both set when a list request starts and cleared on every path that
     * ends it, so a call made while one is pending does nothing.
     */
    private boolean resumed = false, loadingVideos = false, requestInProgress = false;

    /**
     * Starts as an empty model in initViews and is replaced by each non-null list response.
     * updateVideoViews compares its full item count with displayItems to decide whether see-all is
     * shown.
     */
    @Nullable
    private Sp_YoutubeModel youtubeModel;

    private List<Sp_YoutubeItems> youtubeItems;

    /**
     * Position in the host's product list, read from the arguments in onResume. It stays 0 when no
     * arguments are given.
     */
    private int productIndex;

    /**
     * Durations from the latest duration response, one entry per response item.
     */
    private List<String> durationList;

    /**
     * At most three items, each with a non-null video id, in response order. Both the adapter
     * content and the meaning of a tapped position come from this list.
     */
    private List<Sp_YoutubeItems> displayItems;

    private Sp_YoutubeDurationResponse durationResponse;

    /**
     * Maps a tapped adapter position straight to displayItems, so the adapter must be filled from
     * that list in the same order. The listener is attached only when context is non-null.
     */
    private void setupItemClickListener() {
        if (context != null) {
            recyclerView.addOnItemTouchListener(new Sp_RecyclerItemClickListener(context, recyclerView, new Sp_RecyclerItemClickListener.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, Sp_YoutubeActivity.class);
                    Sp_YoutubeItems models;
                    models = displayItems.get(position);
                    if (models.getResourceId().getVideoId() != null) {
                        // Packs the product description, an empty second field, the video id, the
                        // title, the description and the medium thumbnail URL for the player
                        // activity.
                        Sp_YoutubeFavouriteModel model = new Sp_YoutubeFavouriteModel(productDescription,
                                "", models.getResourceId().getVideoId(),
                                models.getSnippet().getTitle(), models.getSnippet().getDescription(),
                                models.getSnippet().getThumbnails().getMedium().getUrl());
                        intent.putExtra("youtube", model);
                        if (context != null) {
                            // The host's product list travels with the intent; the cast needs the
                            // host to be Sp_LandingActivity.
                            intent.putExtra("productList", (Serializable) ((Sp_LandingActivity) context).getProductList());
                        }
                        startActivity(intent);
                    } else {
                        if (context != null) {
                            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_video_id_not_available));
                        }
                    }
                }

                @Override
                public void onLongItemClick(int position) {
                }
            }));
        }
    }

    /**
     * Retry dialog shown when offline. Cancel only dismisses it. OK reruns loadVideos with the
     * same search text; when the activity is gone or finishing, only the dismiss is skipped.
     */
    private void showConnectionFailedDialog(final String searchQuery) {
        if (context != null) {
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed),
                    getString(R.string.sp_connection_failed_desc), true, "", "",
                    new Sp_OkCancelCallbackInterface() {
                        @Override
                        public void onCancelClick(Dialog dialog) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onOkClick(Dialog dialog) {
                            if (!(getActivity() == null ||
                                    getActivity().isFinishing())) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                            loadVideos(searchQuery);
                            // After the retry starts, the fragment currently in the container is
                            // checked, and if it is the entitlements fragment it is asked to rerun
                            // its chat check.
                            Fragment fragment = ((Sp_LandingActivity) context).getSupportFragmentManager().findFragmentById(R.id.container);
                            if (fragment != null && fragment instanceof Sp_MyProductEntitlementsFragment) {
                                Sp_MyProductEntitlementsFragment entitlementFragment = (Sp_MyProductEntitlementsFragment) fragment;
                                entitlementFragment.checkChatApi();
                            }

                        }
                    });
        }
    }

    /**
     * Compares the trimmed integrating-app name, ignoring case, against four names. Each match
     * tints the back and tasks buttons and the title white and gives the toolbar a gradient
     * background; two of the names share one drawable. A null or unmatched name leaves the toolbar
     * as it is.
     */
    private void applyAppTheme() {
        String appName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if (context != null && appName != null && appName.trim().equalsIgnoreCase("Orbi")) {
            ((Sp_LandingActivity)context).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity)context).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity)context).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_orbi_gradient));
            ((Sp_LandingActivity)context)
                    .getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
        } else if (context != null && appName != null && appName.trim().equalsIgnoreCase("Up")) {
            ((Sp_LandingActivity)context).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity)context).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity)context).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_up_gradient));
            ((Sp_LandingActivity)context)
                    .getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
        } else if (appName != null && appName.trim().equalsIgnoreCase("Insight")) {
            ((Sp_LandingActivity)context).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_up_gradient));
            ((Sp_LandingActivity)context)
                    .getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity)context).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity)context).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
        } else if (appName != null && appName.trim().equalsIgnoreCase("Meural")) {
            ((Sp_LandingActivity)context).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_meural_gradient));
            ((Sp_LandingActivity)context)
                    .getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity)context).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
            ((Sp_LandingActivity)context).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
        }
    }

    /**
     * Shows the shared progress dialog unless the activity is gone or finishing. An empty message
     * falls back to the default fetch-info text. The request callbacks hide it through
     * Sp_Utility.hideProgressDialog.
     */
    private void showProgress(String message) {
        if (!(getActivity() == null ||
                getActivity().isFinishing())) {
            if (message.equalsIgnoreCase("")) {
                Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
            } else {
                Sp_Utility.showProgressDialog(getActivity(), message, false);
            }
        }
    }

    /**
     * See-all is shown only when the response held more than three items and exactly three were
     * kept. With 5 items that all have ids, 3 are kept and see-all shows; with 5 items of which
     * only 2 have ids, it stays hidden. Nothing here hides see-all again, and any exception is
     * caught and printed.
     */
    private void updateVideoViews() {
        try {
            if (youtubeModel != null && youtubeModel.getItems().size() > 3 && displayItems != null && displayItems.size() == 3) {
                seeAllText.setVisibility(View.VISIBLE);
            }
            termsText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noRecordsText.setVisibility(View.GONE);

            if (adapter != null && displayItems != null) {
                adapter.clearList();
                adapter.updateList(displayItems);
            }
            // Durations are stored in response order, with an empty string in place of a null one,
            // so positions match the response items.
            if (adapter != null && durationList != null) {
                adapter.updatDurationList(durationList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is disabled at once and re-enabled 1000 ms later by a Handler on the calling
     * thread's looper. For that second the text view ignores taps, so the terms activity is not
     * opened twice by a quick double tap.
     */
    private void disableViewTemporarily(final View view) {
        view.setEnabled(false);

        // Re-enable after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000); // Disable for 1 second
    }

    /**
     * Second request, for the durations of the kept video ids. The dialog that the list callback
     * hid is shown again here and hidden when this result arrives. A null result leaves
     * durationList and the views unchanged. If creating or starting the task throws, an event is
     * logged, the dialog is hidden and the items are shown without new durations.
     */
    private void fetchDurations(String productDescription, List<String> videoIdList) {
        if (context != null) {
            try {
                final Sp_AsyncYoutubelistDuration asyncYtVideoList = new Sp_AsyncYoutubelistDuration(productDescription, "",
                        context.getResources().getConfiguration().locale.getLanguage(),
                        4, videoIdList);
                asyncYtVideoList.execute();
                showProgress("");
                asyncYtVideoList.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                    @Override
                    public void onPostExecuteConcluded(@Nullable Object result) {

                        if (result != null) {
                            // A fresh list per response drops durations from any earlier load.
                            // Example: three items whose second duration is null give three
                            // entries with "" in the middle, so index 2 still belongs to the third
                            // video.
                            durationList = new ArrayList<>();
                            durationResponse = (Sp_YoutubeDurationResponse) result;
                            if (durationResponse.getItems() != null) {
                                List<Sp_YouTubeDurationItemModel> durationItems = durationResponse.getItems();
                                for (int i = 0; i < durationItems.size(); i++) {
                                    String duration = durationItems.get(i).getContentDetails().getDuration();
                                    durationList.add(duration != null ? duration : "");
                                }
                            }
                            updateVideoViews();
                        }

                        Sp_Utility.hideProgressDialog();
                        // Clearing the listener drops the task's reference to this callback, and
                        // with it to the fragment, once the result has been handled.
                        if (asyncYtVideoList != null) asyncYtVideoList.setListener(null);
                    }
                });
            } catch (Exception e) {
                Sp_Utility.addGlassBoxEvents("Sp_Video", "Failure", e.getMessage());
                e.printStackTrace();
                Sp_Utility.hideProgressDialog();
                updateVideoViews();
            }
        }
    }

    /**
     * Runs once for the kept rootView: it sets context and the working lists, builds the terms
     * line and wires see-all and the adapter.
     */
    private void initViews() {
        context = getActivity();
        videoIds = new ArrayList<>();
        displayItems = new ArrayList<>();
        youtubeModel = new Sp_YoutubeModel();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rc_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        seeAllText = (CustomFontTextView) rootView.findViewById(R.id.tv_see_all);
        termsText = (TextView) rootView.findViewById(R.id.youTubeTerms);
        String youTubeTermsText = getString(R.string.sp_youtube_terms_text);
        String termsLink = getString(R.string.sp_youtube_terms_link);
        SpannableStringBuilder spannable = new SpannableStringBuilder(youTubeTermsText);
        spannable.append(termsLink);
        // The underline, colour and click spans cover only the appended link. Example: a
        // 40-character lead-in and a 10-character link put each span on positions 40 to 50.
        spannable.setSpan(new UnderlineSpan(), spannable.length() - termsLink.length(), spannable.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(-16776961), spannable.length() - termsLink.length(), spannable.length(), 0);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                disableViewTemporarily(widget);
                Intent intent = new Intent(getActivity(), SP_YoutubeTermActivity.class);
                startActivity(intent);
            }
        };

        spannable.setSpan(clickableSpan, spannable.length() - termsLink.length(), spannable.length(), 0);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the
        // link would not respond.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(spannable, TextView.BufferType.SPANNABLE);
        if (context != null) {
            // The see-all listener is always attached. If the device is offline when the view is
            // built, a toast is shown.
            seeAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sp_Utility.hideKeyboard(context);
                    // Opens the full video list in the same container with the search text and the
                    // product list. The transaction is added to the back stack, so Back returns to
                    // this fragment.
                    Fragment fragment = new Sp_VideosSeeAllFragemnt();
                    Bundle bundle = new Bundle();
                    bundle.putString(Sp_Constants.SP_SEARCHED_TERM_STRING, productDescription);
                    bundle.putSerializable("productList", (Serializable) ((Sp_LandingActivity) context).getProductList());
                    fragment.setArguments(bundle);
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
                    }
                }
            });
            if (!Sp_Utility.isConnectingToInternet(context)) {
                Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_no_internet_error_msg));
            }
            // The no-records view and the adapter are created only when context is non-null. Later
            // methods use them directly, so initViews must have run with a host activity.
            noRecordsText = (TextView) rootView.findViewById(R.id.noRecords);
            adapter = new Sp_MyProductVideosAdapter(context, 2);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Logs a start event and reapplies the theme on every call, even when the request is skipped.
     * It does nothing while a request is pending. When offline it shows the empty state and the
     * retry dialog. Both flags are cleared by the callback, by either catch block and by the
     * offline branch.
     */
    private void loadVideos(String productDescription) {

        Sp_Utility.addGlassBoxEvents("Sp_Video", "Started", null);

        applyAppTheme();

        try {
            if (context != null && !requestInProgress) {
                if (Sp_Utility.isNetworkAvailable(context)) {
                    loadingVideos = true;
                    requestInProgress = true;
                    try {
                        final Sp_AsyncYoutubelist asyncYtVideoList = new Sp_AsyncYoutubelist(productDescription, "",
                                context.getResources().getConfiguration().locale.getLanguage(),
                                4);
                        asyncYtVideoList.execute();
                        showProgress("");
                        asyncYtVideoList.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                            @Override
                            public void onPostExecuteConcluded(@Nullable Object result) {

                                Sp_Utility.hideProgressDialog();
                                if (result != null) {
                                    Sp_Utility.addGlassBoxEvents("Sp_Video", "success", null);

                                    // Each non-null result replaces the previous selection before
                                    // the new items are picked.
                                    videoIds.clear();
                                    displayItems.clear();
                                    youtubeModel = (Sp_YoutubeModel) result;
                                    if (youtubeModel.getItems() != null) {
                                        youtubeItems = youtubeModel.getItems();
                                        if (youtubeItems != null && !youtubeItems.isEmpty()) {
                                            int totalCount = youtubeItems.size();
                                            List<String> videoIdList = new ArrayList<>();
                                            // Keeps the first three items that have a video id and
                                            // skips the rest. Example: items [no id, A, B, no id,
                                            // C, D] keep A, B and C. videoIdList gets their ids in
                                            // the same order, so the durations line up with
                                            // displayItems.
                                            for (int i = 0; i < totalCount; i++) {
                                                if (displayItems.size() < 3 && youtubeItems.get(i).getResourceId().getVideoId() != null) {
                                                    displayItems.add(youtubeItems.get(i));
                                                    videoIdList.add(youtubeItems.get(i).getResourceId().getVideoId());
                                                }
                                            }
                                            // fetchDurations only starts its request.
                                            // updateVideoViews shows the items at once, and the
                                            // duration callback refreshes the views again when the
                                            // durations arrive.
                                            fetchDurations(productDescription, videoIdList);
                                            updateVideoViews();
                                        } else {
                                            // An empty item list and a missing one both end in the
                                            // empty state.
                                            Sp_Utility.addGlassBoxEvents("Sp_Video", "Failure", "No Videos Found");
                                            seeAllText.setVisibility(View.GONE);
                                            termsText.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.GONE);
                                            noRecordsText.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        seeAllText.setVisibility(View.GONE);
                                        termsText.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                        noRecordsText.setVisibility(View.VISIBLE);
                                    }
                                }
                                // A null result leaves the views as they were but still ends the
                                // request, so a later call can try again.
                                requestInProgress = false;
                                loadingVideos = false;
                                if (asyncYtVideoList != null) asyncYtVideoList.setListener(null);
                            }
                        });
                    } catch (Exception e) {
                        Sp_Utility.addGlassBoxEvents("Sp_Video", "Failure", e.getMessage());
                        // updateVideoViews refreshes whatever was already shown, then the lines
                        // below force the empty state over it.
                        updateVideoViews();
                        seeAllText.setVisibility(View.GONE);
                        termsText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        noRecordsText.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                        Sp_Utility.hideProgressDialog();
                        loadingVideos = false;
                        requestInProgress = false;
                    }
                } else {
                    Sp_Utility.addGlassBoxEvents("Sp_Video", "Failure", "No Internet");
                    Sp_Utility.hideProgressDialog();
                    seeAllText.setVisibility(View.GONE);
                    termsText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                    showConnectionFailedDialog(productDescription);
                    requestInProgress = false;
                    loadingVideos = false;
                }
            }
        } catch (Exception e) {
            Sp_Utility.addGlassBoxEvents("Sp_Video", "Failure", e.getMessage());
            seeAllText.setVisibility(View.GONE);
            termsText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noRecordsText.setVisibility(View.VISIBLE);
            e.printStackTrace();
            requestInProgress = false;
            loadingVideos = false;
        }
    }

    /**
     * Keeps one rootView per fragment instance. When the view is recreated, for example on return
     * from the back stack, the old view is first removed from its former parent, since Android
     * throws if a view that already has a parent is added again. initViews and the click listener
     * run only on the first inflation, so neither is attached twice.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.sp_layout_my_product_middle_fragment, container, false);
            initViews();
            setupItemClickListener();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // On each resume this reads the product index and resolves the description from the host's
        // product list. It starts a load only when nothing is displayed and no load is running,
        // and then marks the fragment resumed.
        super.onResume();
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is missing.
            productIndex = getArguments().getInt(Sp_Constants.SP_ITEM_KEY_STRING);
        }
        if (context != null && ((Sp_LandingActivity) context).getProductList() != null && !((Sp_LandingActivity) context).getProductList().isEmpty()) {
            productDescription = ((Sp_LandingActivity) context).getProductList().get(productIndex).getDescription();
        }

        if (displayItems == null || displayItems.isEmpty()) {
            if (productDescription != null) {
                if (!loadingVideos) {
                    try {
                        loadVideos(productDescription);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        resumed = true;
    }

    /**
     * Calls made before the first onResume are ignored. When the fragment becomes visible, a model
     * that already has items just refreshes the views. Otherwise a load starts if a description is
     * known and none is running. The superclass is told after this work, and exceptions are caught
     * and printed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (isVisibleToUser && resumed) {
                if (youtubeModel != null && youtubeModel.getItems() != null &&
                        !youtubeModel.getItems().isEmpty()) {
                    updateVideoViews();
                } else {
                    if (productDescription != null) {
                        if (!loadingVideos) {
                            loadVideos(productDescription);
                        }
                    }
                }
            }
            super.setUserVisibleHint(isVisibleToUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
