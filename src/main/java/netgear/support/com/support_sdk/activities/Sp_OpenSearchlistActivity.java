/*
 * Drives a support search screen. A keyword typed in the search field is sent through
 * Sp_AsyncOpenSearchList, and the response is split by source into community and article lists,
 * each previewing two items with a see-all fragment for the rest. The response categories feed a
 * filter dialog whose picks, held as "group:option" strings, are folded into a filter term that
 * goes out with the next search. A bottom-sheet menu swaps in case fragments and runs close-case
 * and create-case flows; the create-case form is posted through Retrofit. Activity results route
 * picked photos or documents either to this form's attachment label or to the case-detail
 * fragment.
 */
package netgear.support.com.support_sdk.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.adapters.Sp_ArticlesAdapter;
import netgear.support.com.support_sdk.adapters.Sp_CommunityAdapter;
import netgear.support.com.support_sdk.adapters.Sp_OpenSearchFilterAdapter;
import netgear.support.com.support_sdk.adapters.Sp_ProductListForCreateACaseAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncOpenSearchList;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_OpenSearchModel;
import netgear.support.com.support_sdk.beans.Sp_OpensearchCat;
import netgear.support.com.support_sdk.beans.Sp_OpensearchCategory;
import netgear.support.com.support_sdk.beans.Sp_OpensearchResult;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.fragments.Sp_AllCasesFragment;
import netgear.support.com.support_sdk.fragments.Sp_ArticlesSeeAllFragemnt;
import netgear.support.com.support_sdk.fragments.Sp_CaseDetailFragment;
import netgear.support.com.support_sdk.fragments.Sp_CommunitySeeAllFragemnt;
import netgear.support.com.support_sdk.fragments.Sp_RegProductDetailFragment;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_ListItemClick;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.ButtonWithCircularProgress;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * Implements the filter adapter's two callbacks and Sp_ListItemClick. The filter callbacks toggle
 * one option or clear a whole group. onProductClick receives the product chosen in the create-case
 * picker.
 */
public class Sp_OpenSearchlistActivity extends Sp_BaseActivity implements Sp_OpenSearchFilterAdapter.AdapterCallback, Sp_OpenSearchFilterAdapter.FilterSelection, Sp_ListItemClick {
    /**
     * Only read by the fallback branch of showRetryDialog.
     */
    private static final String logTag = Sp_OpenSearchlistActivity.class.getName();
    /**
     * Assigned once in onCreate to this activity, so the many null checks on it matter only for
     * code that runs before that assignment.
     */
    Context context;
    private RecyclerView articlesRecycler;
    private RecyclerView communityRecycler;
    private RelativeLayout communityLayout, articlesLayout;
    private ImageButton casesButton;
    private EditText searchView;
    private CustomFontTextView resultsCountText;
    /**
     * Holds the full result list of the last successful non-empty response. articleResults and
     * communityResults are always rebuilt from it, both after a search and in
     * refreshSearchResults.
     */
    private List<Sp_OpensearchResult> searchResults;
    private List<Sp_OpensearchResult> articleResults;
    private List<Sp_OpensearchResult> communityResults;
    /**
     * Holds "group:option" labels, for example "category:Setup". FilterSelectionCallback toggles
     * them, onMethodCallback removes them, a new keyword clears them, each response prunes them,
     * and buildFilterTerm turns them into filterTerm.
     */
    private ArrayList<String> selectedFilters;
    /**
     * Maps option name to count string for filter groups whose display name contains "source". It
     * is filled only while empty, which means from the first response that yields such options.
     * Later responses update the counts or re-add missing options from it.
     */
    private HashMap<String, String> sourceFilterMap;
    private CustomFontTextView toolbarTitle;
    private CustomFontTextView imageReferenceText;
    /**
     * Comes from the "productList" intent extra and is handed to both result adapters, to every
     * fragment started here and to the product picker. When it is null or empty, the create-case
     * entry is hidden or refused.
     */
    private List<Sp_CustomerGetProductModel> productList;
    /**
     * Kept as a field so the close button and
     * Sp_Utility.delayClickProductListDialogForCreatingCase can reach the picker dialog after it
     * is shown.
     */
    private Dialog productListDialog;
    private Sp_ArticlesAdapter articlesAdapter;
    private Sp_CommunityAdapter communityAdapter;
    private Dialog createCaseDialog;
    /**
     * These two values are stored by onProductClick so the retry dialog (type 2) can resubmit a
     * case for the same product.
     */
    private String registrationId = "";
    private String serialNumber = "";
    private EditText messageInput, subjectInput;
    private TextInputLayout subjectLayout, messageLayout;
    ImageView removeImageButton;
    /**
     * Parsed into a Uri when request code 100 returns RESULT_OK.
     */
    private String cameraImagePath;
    ButtonWithCircularProgress submitButton;
    private ImageView closeDialogButton;
    /**
     * responseCategories is the category list exactly as received. filterCategories is the
     * reordered subset shown in the filter dialog; every index used by the filter callbacks refers
     * to it.
     */
    @Nullable
    private List<Sp_OpensearchCategory> responseCategories, filterCategories;
    /**
     * hasFilters decides whether a tap on the search field's end icon opens the filter dialog.
     * needsResultsRefresh is set when a see-all fragment opens and is consumed by
     * refreshSearchResults.
     */
    @NonNull
    private Boolean hasFilters = false, needsResultsRefresh = false;
    private Sp_OpenSearchFilterAdapter filterAdapter;
    private TextView noRecordsText, articlesSeeAllButton, communitySeeAllButton;
    private ExpandableListView filterListView;
    /**
     * The Apply button re-runs the search only while this is true. Each toggle sets it, and search
     * resets it.
     */
    private boolean filterChanged = false;
    @NonNull
    private String filterTerm = "";
    @NonNull
    private String searchedTerm = "";
    @NonNull
    private Integer searchOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only printed, which leaves the screen partly wired.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.sp_activity_open_searchlist);
            if (getIntent() != null) {
                // This is an unchecked cast. A missing extra leaves productList null, which hides
                // case creation.
                productList = (List<Sp_CustomerGetProductModel>) getIntent().getSerializableExtra("productList");
            }
            this.context = Sp_OpenSearchlistActivity.this;
            // initViews must run first because setSearchEditorAction and showKeyboard dereference
            // searchView. The lists are created afterwards, but before any listener can fire.
            initViews();
            initLists();
            setSearchEditorAction();
            showKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the keyboard's search action to a new, unfiltered search on the trimmed field text.
     */
    private void setSearchEditorAction() {
        if (searchView != null) {
            searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(@NonNull TextView v, int actionId, KeyEvent event) {
                    // Only IME_ACTION_SEARCH is handled. Other actions return false so the default
                    // editor handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        Sp_Utility.addGlassBoxEvents("Sp_Search", "Started", null);
                        String searchedKeyword = v.getText().toString().trim();
                        if (!searchedKeyword.isEmpty()) {
                            // A new keyword drops every selected filter. For example, with
                            // "model:X" selected, the next search sends an empty filterTerm.
                            selectedFilters.clear();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null)
                                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                            // The trimmed keyword is stored before searching so that filter apply,
                            // retry and see-all all reuse exactly this string.
                            searchedTerm = searchedKeyword;
                            search(searchedTerm);
                        } else {
                            Sp_Utility.addGlassBoxEvents("Sp_Search", "Failure", "No keyword found for search");
                            Sp_Utility.createToast(context, getString(R.string.sp_search_empty_velidation));
                        }
                        // Returning true consumes the search action for both outcomes.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Every list starts empty. The refreshSearchResults call in the first onResume therefore finds
     * nothing to show and leaves the layouts as inflated.
     */
    private void initLists() {
        filterCategories = new ArrayList<>();
        responseCategories = new ArrayList<>();
        selectedFilters = new ArrayList<>();
        searchResults = new ArrayList<>();
        articleResults = new ArrayList<>();
        communityResults = new ArrayList<>();
        sourceFilterMap = new HashMap<>();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Any failure here, for example a missing view, is printed, and the rest of the wiring
        // after it is skipped.
        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            toolbarTitle = findViewById(R.id.title);
            toolbarTitle.setText(getString(R.string.sp_support));
            resultsCountText = findViewById(R.id.tv_tot_results);
            searchView = findViewById(R.id.search_view);
            searchView.setVisibility(View.VISIBLE);
            // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
            // right-hand drawable used as the filter icon. The layout must supply one. Gray marks
            // the state with no filters available.
            searchView.getCompoundDrawables()[2].setTint(getResources().getColor(R.color.sp_brandGray));
            noRecordsText = findViewById(R.id.noRecords);
            ImageButton backButton = findViewById(R.id.image_bt_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            casesButton = findViewById(R.id.image_bt_cases);
            casesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bottom sheet decides its buttons from whichever fragment currently sits
                    // in R.id.container.
                    showMenuDialog();
                }
            });
            articlesSeeAllButton = findViewById(R.id.tv_articles_see_all);
            articlesSeeAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noRecordsText.setVisibility(View.GONE);
                    // The container is made visible over the result previews before the fragment
                    // is added into it.
                    findViewById(R.id.container).setVisibility(View.VISIBLE);
                    Sp_Utility.hideKeyboard(context);
                    Fragment fragment = new Sp_ArticlesSeeAllFragemnt();
                    Bundle bundle = new Bundle();
                    // The fragment receives the same keyword and filter term that produced the
                    // preview, plus a flag marking this activity as the caller.
                    bundle.putString(Sp_Constants.SP_SEARCHED_TERM_STRING, searchedTerm);
                    bundle.putString(Sp_Constants.SP_FILTER_TERM_STRING, filterTerm);
                    bundle.putBoolean(Sp_Constants.SP_FROM_SEARCH_ACTIVITY_KEY, true);
                    bundle.putSerializable("productList", (Serializable) productList);
                    fragment.setArguments(bundle);
                    // This makes the next back press or onResume re-split searchResults and redraw
                    // the two previews.
                    needsResultsRefresh = true;
                    // The fragment is added rather than replaced and put on the back stack, so
                    // back pops it and the result views underneath stay intact.
                    getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit();
                }
            });
            communitySeeAllButton = findViewById(R.id.tv_community_see_all);
            communitySeeAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findViewById(R.id.container).setVisibility(View.VISIBLE);
                    Sp_Utility.hideKeyboard(context);
                    Fragment fragment = new Sp_CommunitySeeAllFragemnt();
                    Bundle bundle = new Bundle();
                    bundle.putString(Sp_Constants.SP_SEARCHED_TERM_STRING, searchedTerm);
                    bundle.putString(Sp_Constants.SP_FILTER_TERM_STRING, filterTerm);
                    bundle.putBoolean(Sp_Constants.SP_FROM_SEARCH_ACTIVITY_KEY, true);
                    bundle.putSerializable("productList", (Serializable) productList);
                    fragment.setArguments(bundle);
                    needsResultsRefresh = true;
                    getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit();
                }
            });
            articlesLayout = findViewById(R.id.rl_articles);
            communityLayout = findViewById(R.id.rl_community);
            // The adapters are created once here with productList. The search callback re-creates
            // one only if it is null.
            articlesAdapter = new Sp_ArticlesAdapter(context, 0, productList);
            communityAdapter = new Sp_CommunityAdapter(context, 1, productList);
            articlesRecycler = findViewById(R.id.rc_articles);
            communityRecycler = findViewById(R.id.rc_community);
            articlesRecycler.setLayoutManager(new LinearLayoutManager(context));
            communityRecycler.setLayoutManager(new LinearLayoutManager(context));
            articlesRecycler.setAdapter(articlesAdapter);
            communityRecycler.setAdapter(communityAdapter);
            // Detects taps on the filter icon drawn at the end of the search field.
            searchView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, @NonNull MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // touch landed on the filter icon at the end of the search field
                        if (event.getRawX() >= (searchView.getRight() - searchView.getCompoundDrawables()[2].getBounds().width())) {
                            // While filters exist, the field is disabled for 100 ms and the filter
                            // dialog opens. Otherwise the icon is re-tinted gray.
                            if (hasFilters) {
                                searchView.setEnabled(false);
                                enableSearchDelayed();
                                Sp_Utility.addGlassBoxEvents("Sp_SearchFilter", "Started", null);
                                showFilterDialog();
                            } else {
                                searchView.getCompoundDrawables()[2].setTint(getResources().getColor(R.color.sp_brandGray));
                            }
                            // Consuming the touch stops the EditText from treating an icon tap as
                            // a text-editing tap.
                            return true;
                        }
                    }
                    // Touches outside the icon fall through to normal EditText handling.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same button as getCasesButton.
     */
    public ImageButton getIbCases() {
        return casesButton;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden see-all label takes no layout space.
     */
    private void setViewVisible(boolean setVisible, TextView seeAllButtonTextView) {
        if (setVisible) {
            seeAllButtonTextView.setVisibility(View.VISIBLE);
        } else {
            seeAllButtonTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the filter dialog. It checks the current field text, not searchedTerm, so an edited
     * but unsent field still counts as a search.
     */
    private void showFilterDialog() {
        if (searchView.getText().toString().trim().isEmpty()) {
            Sp_Utility.createToast(context, getString(R.string.sp_please_perform_search_first_string));
        } else {
            // If filters are already selected, Apply can re-run the search at once without another
            // toggle.
            if (selectedFilters != null && !selectedFilters.isEmpty()) {
                filterChanged = true;
            }
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.sp_layout_search_list_filter);
            // The dialog is not cancelable; only the close button or a successful Apply dismisses
            // it.
            dialog.setCancelable(false);
            if (dialog.isShowing()) dialog.dismiss();
            dialog.show();
            ImageButton imageButton = dialog.findViewById(R.id.ib_close);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing does not undo toggles: FilterSelectionCallback has already changed
                    // selectedFilters, so those picks go out with the next search.
                    Sp_Utility.addGlassBoxEvents("Sp_SearchFilter", "Failure", "User is not interested in filtering searched result");
                    dialog.dismiss();
                }
            });
            filterListView = dialog.findViewById(R.id.opensearch_filter_recycler_view);
            // Without categories the list gets no adapter and the dialog shows an empty list.
            if (filterCategories != null && !filterCategories.isEmpty()) {
                filterAdapter = new Sp_OpenSearchFilterAdapter(selectedFilters, filterCategories, context);
                filterListView.setAdapter(filterAdapter);
                expandGroups();
            }
            Button applyButton = dialog.findViewById(R.id.apply_txt);
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sp_Utility.addGlassBoxEvents("Sp_SearchFilter", "Success", null);
                    // Resetting searchOffset to 0 makes the progress dialog appear, and the search
                    // uses searchedTerm rather than the field's current text.
                    if (filterChanged) {
                        filterChanged = false;
                        searchOffset = 0;
                        search(searchedTerm);
                        dialog.dismiss();
                    } else {
                        Sp_Utility.addGlassBoxEvents("Sp_SearchFilter", "Failure", "Please apply filter first");
                        Sp_Utility.createToast(context, getString(R.string.sp_apply_filter_first_string));
                    }
                }
            });
        }
    }

    /**
     * Opens every group. The click listener then returns true for an expanded group, which
     * consumes the tap so it cannot be collapsed; a collapsed group returns false and expands as
     * normal.
     */
    private void expandGroups() {
        if (filterCategories != null) {
            for (int expand = 0; expand < filterCategories.size(); expand++) {
                filterListView.expandGroup(expand);
            }
        }
        filterListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return parent.isGroupExpanded(groupPosition);
            }
        });
    }

    /**
     * Posts the re-enable 100 ms later on the looper of the calling thread. Called from the touch
     * listener, that is the UI thread.
     */
    private void enableSearchDelayed() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.setEnabled(true);
            }
        }, 100);
    }

    @Override
    public void FilterSelectionCallback(int parentPosition, int childParentPosition, Boolean mChecked) {
        try {
            if (filterCategories != null && filterCategories.get(parentPosition) != null && filterCategories.get(parentPosition).getCats() != null && filterCategories.get(parentPosition).getCats().get(childParentPosition) != null) {
                Sp_OpensearchCat category = null;
                if (filterCategories.get(parentPosition).getCats() != null) {
                    category = filterCategories.get(parentPosition).getCats().get(childParentPosition);
                }
                if (category != null) {
                    if (selectedFilters.contains(String.format("%s:%s", filterCategories.get(parentPosition).getName(), category.getName()))) {
                        selectedFilters.remove(String.format("%s:%s", filterCategories.get(parentPosition).getName(), category.getName()));
                    } else {
                        selectedFilters.add(String.format("%s:%s", filterCategories.get(parentPosition).getName(), category.getName()));
                    }
                }
                // The adapter is handed the updated selection so its checkboxes match
                // selectedFilters.
                filterAdapter.updaterequiredArray(selectedFilters, filterCategories);
                filterChanged = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one search request for the keyword with the current filters, and on completion rebuilds
     * both previews, the result count, the filter categories and the filter icon tint.
     */
    private void search(String searchedKeyword) {
        try {
            // With no connection, a retry dialog of type 1 re-runs this search with searchedTerm
            // when confirmed.
            if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                filterChanged = false;
                if (searchOffset == 0) {
                    showProgress(getString(R.string.sp_dialog_fetch_info));
                }
                // filterTerm must be rebuilt before the task is constructed, because its current
                // value is passed into the task.
                buildFilterTerm();
                // The language is taken from the device locale, for example "en".
                final Sp_AsyncOpenSearchList task = new Sp_AsyncOpenSearchList(searchedKeyword, "search", filterTerm, searchOffset, context.getResources().getConfiguration().locale.getLanguage());
                task.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                    @Override
                    public void onPostExecuteConcluded(@Nullable Object object) {
                        // Hides the progress dialog whether or not results arrived, but not while
                        // the activity is finishing.
                        if (!isFinishing()) {
                            Sp_Utility.hideProgressDialog();
                        }
                        if (object != null) {
                            // Both split lists are cleared before parsing. An empty or failed
                            // response therefore leaves them empty, and the no-results branch
                            // hides both layouts.
                            articleResults.clear();
                            communityResults.clear();
                            try {
                                noRecordsText.setVisibility(View.GONE);
                                Sp_OpenSearchModel results = (Sp_OpenSearchModel) object;
                                if (results.getResults() != null && results.getResults().size() > 0) {
                                    Sp_Utility.addGlassBoxEvents("Sp_Search", "Success", null);
                                    searchResults.clear();
                                    searchResults.addAll(results.getResults());
                                    resultsCountText.setVisibility(View.VISIBLE);
                                    // For example, 7 results give "7 " followed by the results
                                    // keyword string.
                                    resultsCountText.setText(String.format("%d %s", searchResults.size(), getString(R.string.sp_results_keyword)));
                                    for (int i = 0; i < searchResults.size(); i++) {
                                        // A result whose source matches the community key,
                                        // ignoring case, is listed as community. Any other result,
                                        // including one with a null source, is listed as an
                                        // article.
                                        if (searchResults.get(i).getSource() != null && searchResults.get(i).getSource().equalsIgnoreCase(Sp_Constants.SP_ONLINE_COMMUNITY_KEY_OPEN_SEARCH)) {
                                            communityResults.add(searchResults.get(i));
                                        } else {
                                            articleResults.add(searchResults.get(i));
                                        }
                                    }
                                    if (!articleResults.isEmpty()) {
                                        articlesLayout.setVisibility(View.VISIBLE);
                                        // Only two items are previewed. For example, 3 articles
                                        // show the first 2 and the see-all label; 1 article shows
                                        // alone and the label is hidden.
                                        if (articleResults.size() >= 2) {
                                            if (articlesAdapter == null) {
                                                articlesAdapter = new Sp_ArticlesAdapter(context, 0, productList);
                                            }
                                            articlesAdapter.updateArticlesList(articleResults.subList(0, 2));
                                        } else {
                                            articlesAdapter.updateArticlesList(articleResults.subList(0, 1));
                                        }
                                        if (articleResults.size() > 2) {
                                            articlesSeeAllButton.setVisibility(View.VISIBLE);
                                        } else {
                                            articlesSeeAllButton.setVisibility(View.GONE);
                                        }
                                    } else {
                                        articlesLayout.setVisibility(View.GONE);
                                    }
                                    if (!communityResults.isEmpty()) {
                                        communityLayout.setVisibility(View.VISIBLE);
                                        // Same preview rule as for articles: at most two items,
                                        // and see-all appears only when there are more than two.
                                        if (communityResults.size() >= 2) {
                                            if (communityAdapter == null) {
                                                communityAdapter = new Sp_CommunityAdapter(context, 1, productList);
                                            }
                                            communityAdapter.updateCommunityList(communityResults.subList(0, 2));
                                        } else {
                                            communityAdapter.updateCommunityList(communityResults.subList(0, 1));
                                        }
                                        if (communityResults.size() > 2) {
                                            communitySeeAllButton.setVisibility(View.VISIBLE);
                                        } else {
                                            communitySeeAllButton.setVisibility(View.GONE);
                                        }
                                    } else {
                                        communityLayout.setVisibility(View.GONE);
                                    }
                                    // The previous response's list is cleared before the field is
                                    // pointed at the new response's list. filterCategories is
                                    // emptied so it can be refilled in display order.
                                    if (responseCategories != null) {
                                        responseCategories.clear();
                                    }
                                    if (filterCategories != null) {
                                        filterCategories.clear();
                                    }
                                    responseCategories = results.getCategories();
                                    if (responseCategories != null) {
                                        if (!responseCategories.isEmpty()) {
                                            hasFilters = true;
                                            // Reorders for display. Two categories become [1, 0]
                                            // and three become [2, 0, 1]. Any other count, for
                                            // example 1 or 4, keeps only the first category.
                                            switch (responseCategories.size()) {
                                                case 2:
                                                    filterCategories.add(responseCategories.get(1));
                                                    filterCategories.add(responseCategories.get(0));
                                                    break;
                                                case 3:
                                                    filterCategories.add(responseCategories.get(2));
                                                    filterCategories.add(responseCategories.get(0));
                                                    filterCategories.add(responseCategories.get(1));
                                                    break;
                                                default:
                                                    filterCategories.add(responseCategories.get(0));
                                            }
                                            // Prunes selections the new response no longer
                                            // supports, using a probe Sp_OpensearchCat named after
                                            // the label.
                                            for (int i = 0; i < selectedFilters.size(); i++) {
                                                if (i < 0) {
                                                    break;
                                                }
                                                Sp_OpensearchCat items = new Sp_OpensearchCat();
                                                items.setName(selectedFilters.get(i));
                                                for (int j = 0; j < filterCategories.size(); j++) {
                                                    items.setModel(filterCategories.get(j).getName());
                                                    // A label is dropped when it contains the group name
                                                    // in lowercase and that group's option list does not
                                                    // contain the probe. Whether it matches depends on
                                                    // Sp_OpensearchCat's equals.
                                                    if (filterCategories.get(j).getCats() != null && selectedFilters.get(i).contains(filterCategories.get(j).getName().toLowerCase()) && !filterCategories.get(j).getCats().contains(items)) {
                                                        // Decrementing i makes the loop re-examine the label
                                                        // that shifted into slot i. The break stops checking
                                                        // other groups for the removed label.
                                                        selectedFilters.remove(i);
                                                        i--;
                                                        break;
                                                    }
                                                }
                                            }
                                            // The first response that has a source group fills the
                                            // map with every option name and its count.
                                            if (sourceFilterMap.size() <= 0) {
                                                for (int i = 0; i < filterCategories.size(); i++) {
                                                    // Every category's getDn must be non-null here.
                                                    // Otherwise the exception lands in the outer catch,
                                                    // after the previews were drawn but before the icon
                                                    // is tinted.
                                                    if (filterCategories.get(i).getDn().toLowerCase().contains("source") && filterCategories.get(i).getCats() != null) {
                                                        for (int j = 0; j < filterCategories.get(i).getCats().size(); j++) {
                                                            sourceFilterMap.put(filterCategories.get(i).getCats().get(j).getName(), filterCategories.get(i).getCats().get(j).getC());
                                                        }
                                                    }
                                                }
                                            } else {
                                                // On later responses, each remembered source option
                                                // is matched against the current source group's
                                                // options.
                                                for (int i = 0; i < filterCategories.size(); i++) {
                                                    if (filterCategories.get(i).getDn().toLowerCase().contains("source")) {
                                                        for (Map.Entry<String, String> entry : sourceFilterMap.entrySet()) {
                                                            Boolean isMissing = false;
                                                            if (filterCategories.get(i).getCats() != null) {
                                                                for (int j = 0; j < filterCategories.get(i).getCats().size(); j++) {
                                                                    // The match is a substring test on the stored key.
                                                                    // For example, a stored key "Community Forum"
                                                                    // matches a current option "Community". A match
                                                                    // refreshes the stored count in the map.
                                                                    if (filterCategories.get(i).getCats().get(j) != null && entry.getKey().contains(filterCategories.get(i).getCats().get(j).getName())) {
                                                                        isMissing = true;
                                                                        entry.setValue(filterCategories.get(i).getCats().get(j).getC());
                                                                    }
                                                                }
                                                            }
                                                            // A remembered option that is absent from the
                                                            // response is appended to the group's list, so it
                                                            // stays selectable in the dialog.
                                                            if (!isMissing) {
                                                                Sp_OpensearchCat filtercat = new Sp_OpensearchCat();
                                                                Boolean isSelected = false;
                                                                filtercat.setSelection(false);
                                                                // When the filterTerm built for this request
                                                                // contains ".", the added option keeps its stored
                                                                // count only if some selected label contains its
                                                                // name, ignoring case; otherwise its count is "0".
                                                                // Without ".", it always keeps the stored count.
                                                                if (filterTerm.contains(".")) {
                                                                    for (int k = 0; k < selectedFilters.size(); k++) {
                                                                        if (selectedFilters.get(k).toLowerCase().contains(entry.getKey().toLowerCase())) {
                                                                            isSelected = true;
                                                                        }
                                                                    }
                                                                    if (isSelected) {
                                                                        filtercat.setC(entry.getValue());
                                                                    } else {
                                                                        filtercat.setC("0");
                                                                    }
                                                                } else {
                                                                    filtercat.setC(entry.getValue());
                                                                }
                                                                filtercat.setName(entry.getKey());
                                                                List<Sp_OpensearchCat> catList = filterCategories.get(i).getCats();
                                                                if (catList != null) {
                                                                    catList.add(filtercat);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Filters count as available while any category or any
                                            // selected label remains.
                                            hasFilters = filterCategories.size() > 0 || selectedFilters.size() > 0;
                                        } else {
                                            hasFilters = false;
                                        }
                                    }
                                    // With filters, the icon takes the primary color of one of
                                    // four matching integrating app names; any other name leaves
                                    // the current tint. Without filters it turns gray.
                                    if (hasFilters) {
                                        if (Sp_SupportSDKInit.getInstance().getIntegratingAppName() != null && Sp_SupportSDKInit.getInstance().getIntegratingAppName().equalsIgnoreCase("Insight")) {
                                            searchView.getCompoundDrawables()[2].setTint(getResources().getColor(R.color.sp_insight_primary_color));
                                        } else if (Sp_SupportSDKInit.getInstance().getIntegratingAppName() != null && Sp_SupportSDKInit.getInstance().getIntegratingAppName().equalsIgnoreCase("Up")) {
                                            searchView.getCompoundDrawables()[2].setTint(getResources().getColor(R.color.sp_up_primary_color));
                                        } else if (Sp_SupportSDKInit.getInstance().getIntegratingAppName() != null && Sp_SupportSDKInit.getInstance().getIntegratingAppName().equalsIgnoreCase("Orbi")) {
                                            searchView.getCompoundDrawables()[2].setTint(getResources().getColor(R.color.sp_orbi_primary_color));
                                        } else if (Sp_SupportSDKInit.getInstance().getIntegratingAppName() != null && Sp_SupportSDKInit.getInstance().getIntegratingAppName().equalsIgnoreCase("Meural")) {
                                            searchView.getCompoundDrawables()[2].setTint(getResources().getColor(R.color.sp_meural_primary_color));
                                        }
                                    } else {
                                        searchView.getCompoundDrawables()[2].setTint(getResources().getColor(R.color.sp_brandGray));
                                    }
                                } else {
                                    // A non-null response with no results shows the no-records
                                    // text and hides the count. Both split lists were cleared
                                    // above, so both layouts are hidden.
                                    Sp_Utility.addGlassBoxEvents("Sp_Search", "Failure", "No search records found");
                                    resultsCountText.setVisibility(View.GONE);
                                    if (articleResults.isEmpty()) {
                                        articlesLayout.setVisibility(View.GONE);
                                    }
                                    if (communityResults.isEmpty()) {
                                        communityLayout.setVisibility(View.GONE);
                                    }
                                    noRecordsText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // A parse or view exception is logged as a search failure. Views
                                // already updated before the exception stay as they are.
                                Sp_Utility.addGlassBoxEvents("Sp_Search", "Failure", e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            // A null response object hides every result view and shows the
                            // no-records text.
                            resultsCountText.setVisibility(View.GONE);
                            articlesLayout.setVisibility(View.GONE);
                            communityLayout.setVisibility(View.GONE);
                            noRecordsText.setVisibility(View.VISIBLE);
                        }
                        // Detaches the listener once the response has been handled, so the task
                        // keeps no reference to this callback afterwards.
                        task.setListener(null);
                    }
                });
                task.execute();
            } else {
                // Without a connection, nothing is sent; the retry dialog offers to search again.
                Sp_Utility.addGlassBoxEvents("Sp_Search", "Failure", "No Internet");
                showRetryDialog(1);
            }
        } catch (Exception e) {
            Sp_Utility.addGlassBoxEvents("Sp_Search", "Failure", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns the field itself, the same list this activity clears and refills on each search.
     */
    public List<Sp_OpensearchResult> getOpensearchResultSpsdk() {
        return searchResults;
    }

    public CustomFontTextView getToolBarTitle() {
        return toolbarTitle;
    }

    @Override
    public void onMethodCallback(int parentPosition) {
        try {
            // Walking from the end means a removal never shifts a label that has not been checked
            // yet.
            for (int i = selectedFilters.size() - 1; i >= 0; i--) {
                if (filterCategories != null) {
                    if (selectedFilters.get(i).toLowerCase().contains(filterCategories.get(parentPosition).getName().toLowerCase()))
                        selectedFilters.remove(i);
                }
            }
            filterAdapter.updaterequiredArray(selectedFilters, filterCategories);
            filterChanged = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Folds selectedFilters into one filter expression. Labels are joined with "|" within each
     * group, the groups are joined with "|", and the whole is wrapped in parentheses. No selection
     * gives "".
     */
    private void buildFilterTerm() {
        try {
            filterTerm = "";
            StringBuilder documentTypeFilter = new StringBuilder();
            StringBuilder categoryFilter = new StringBuilder();
            StringBuilder modelFilter = new StringBuilder();
            for (int i = 0; i < selectedFilters.size(); i++) {
                // The checks run in order document_type, then category, then model, on the
                // lowercased label. A label goes to the first group it matches, and a label that
                // matches none is ignored.
                if (selectedFilters.get(i).toLowerCase().contains("document_type")) {
                    if (documentTypeFilter.length() <= 0) {
                        documentTypeFilter = new StringBuilder(selectedFilters.get(i));
                    } else {
                        documentTypeFilter.append("|");
                        documentTypeFilter.append(selectedFilters.get(i));
                    }
                } else if (selectedFilters.get(i).toLowerCase().contains("category")) {
                    if (categoryFilter.length() <= 0) {
                        categoryFilter = new StringBuilder(selectedFilters.get(i));
                    } else {
                        categoryFilter.append("|");
                        categoryFilter.append(selectedFilters.get(i));
                    }
                } else if (selectedFilters.get(i).toLowerCase().contains("model")) {
                    if (modelFilter.length() <= 0) {
                        modelFilter = new StringBuilder(selectedFilters.get(i));
                    } else {
                        modelFilter.append("|");
                        modelFilter.append(selectedFilters.get(i));
                    }
                }
            }
            // Trace: ["document_type:A", "document_type:B", "model:M"] gives
            // "(document_type:A|document_type:B|model:M)", and ["document_type:A", "category:C"]
            // gives "(document_type:A|category:C)".
            if (documentTypeFilter.length() > 0) {
                filterTerm = String.format("(%s", documentTypeFilter);
            }
            if (categoryFilter.length() > 0) {
                if (filterTerm.length() > 0) {
                    filterTerm = String.format("%s|%s", filterTerm, categoryFilter);
                } else {
                    // With no document type, filterTerm is empty here, so category "category:C"
                    // alone yields "( category:C" and later "( category:C)".
                    filterTerm = String.format("(%s %s", filterTerm, categoryFilter);
                }
            }
            if (modelFilter.length() > 0) {
                if (filterTerm.length() > 0) {
                    filterTerm = String.format("%s|%s)", filterTerm, modelFilter);
                } else {
                    // With only model labels, "model:M" yields "( model:M)".
                    filterTerm = String.format("(%s %s)", filterTerm, modelFilter);
                }
            } else if (filterTerm.length() > 0) {
                // Closes the parenthesis when document type or category labels exist but no model
                // label does.
                filterTerm = String.format("%s)", filterTerm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cases bottom sheet. Every button's click handler is wired first, and the final
     * block then picks which buttons are visible from the fragment in R.id.container.
     */
    private void showMenuDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Sp_OpenSearchlistActivity.this);
        View sheetView = getLayoutInflater().inflate(R.layout.sp_layout_menu_dialog_all_cases_only, null);
        bottomSheetDialog.setContentView(sheetView);
        View parentView = (View) sheetView.getParent();
        // The sheet's container background is made transparent, so only the inflated layout's own
        // background shows.
        parentView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
        TextView closeCaseButton = bottomSheetDialog.findViewById(R.id.close_a_case_btn);
        if (closeCaseButton != null) {
            closeCaseButton.setSelected(true);
            closeCaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection the tap does nothing, not even a toast.
                    if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                        Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Started", null);
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        dialog.setContentView(R.layout.sp_layout_close_case_dialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        TextView cancelButton = dialog.findViewById(R.id.btn_cancel);
                        TextView closeCaseButton = dialog.findViewById(R.id.btn_close_case);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Failure", "User is not interested in closing case");
                                // Both the confirmation and the sheet are dismissed only while
                                // both are still showing.
                                if (context != null && !isFinishing() && dialog.isShowing() && bottomSheetDialog.isShowing()) {
                                    dialog.dismiss();
                                    bottomSheetDialog.dismiss();
                                }
                            }
                        });
                        closeCaseButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After both dialogs are dismissed, the close request is delegated
                                // to the case-detail fragment, if that is what the container
                                // holds.
                                if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                                    Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Started", null);
                                    if (!isFinishing() && bottomSheetDialog.isShowing() && dialog.isShowing()) {
                                        dialog.dismiss();
                                        bottomSheetDialog.dismiss();
                                    }
                                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                                    if (fragment instanceof Sp_CaseDetailFragment) {
                                        ((Sp_CaseDetailFragment) fragment).hitCloseCaseAPI();
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
        TextView createCaseButton = bottomSheetDialog.findViewById(R.id.create_case_btn);
        TextView filterProductButton = bottomSheetDialog.findViewById(R.id.filter_product_btn);
        TextView seeAllButton = bottomSheetDialog.findViewById(R.id.see_all_cases_btn);
        if (filterProductButton != null) {
            filterProductButton.setSelected(true);
            filterProductButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when the container holds Sp_AllCasesFragment.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_AllCasesFragment) {
                        if (context != null && !isFinishing() && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                        if (productList != null && !productList.isEmpty()) {
                            // The fragment's filter dialog opens if a filter is already applied or
                            // its case list is non-empty. Otherwise a toast reports that no cases
                            // were found.
                            if (((Sp_AllCasesFragment) fragment).filterApplied || (((Sp_AllCasesFragment) fragment).getTempCasesList() != null && !((Sp_AllCasesFragment) fragment).getTempCasesList().isEmpty())) {
                                ((Sp_AllCasesFragment) fragment).openFilterDialog();
                            } else if (((Sp_AllCasesFragment) fragment).getTempCasesList() == null || ((Sp_AllCasesFragment) fragment).getTempCasesList().isEmpty()) {
                                Sp_Utility.createToast(context, getString(R.string.sp_no_cases_found_string));
                            }
                        } else {
                            Sp_Utility.createToast(context, getResources().getString(R.string.sp_registered_product_inaccount));
                        }
                    }
                }
            });
        }
        if (createCaseButton != null) {
            createCaseButton.setSelected(true);
            // This visibility follows productList, but the fragment check at the end of this
            // method overrides it.
            if (productList != null && !productList.isEmpty()) {
                createCaseButton.setVisibility(View.VISIBLE);
            } else {
                createCaseButton.setVisibility(View.GONE);
            }
            createCaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Started", null);
                    if (context != null && !isFinishing() && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                    // Case creation continues in the product picker. Its item taps come back
                    // through onProductClick.
                    if (productList != null && !productList.isEmpty()) {
                        showProductListDialog();
                    } else {
                        Sp_Utility.createToast(context, "No registered product found to create a case for");
                    }
                }
            });
        }
        if (seeAllButton != null) {
            seeAllButton.setSelected(true);
            seeAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Started", null);
                    if (context != null && !isFinishing() && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                    if (productList != null && !productList.isEmpty()) {
                        noRecordsText.setVisibility(View.GONE);
                        Fragment allCasesFragment = new Sp_AllCasesFragment();
                        Bundle bundle = new Bundle();
                        // The all-cases fragment gets source 3, the guided-assistance flag and the
                        // product list, and is then placed in the container through
                        // replaceFragment.
                        bundle.putInt("source", 3);
                        bundle.putBoolean("isFromGuidedAssitance", true);
                        bundle.putSerializable("productList", (Serializable) productList);
                        allCasesFragment.setArguments(bundle);
                        findViewById(R.id.container).setVisibility(View.VISIBLE);
                        replaceFragment(allCasesFragment, true);
                    } else {
                        Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Failure", "No registered product found in your account");
                        Sp_Utility.createToast(context, getResources().getString(R.string.sp_registered_product_inaccount));
                    }
                }
            });
        }
        // Visible buttons: all-cases shows create and filter; case detail shows only close;
        // anything else, including an empty container, shows only see-all.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof Sp_AllCasesFragment) {
            createCaseButton.setVisibility(View.VISIBLE);
            filterProductButton.setVisibility(View.VISIBLE);
            seeAllButton.setVisibility(View.GONE);
            closeCaseButton.setVisibility(View.GONE);
        } else if (fragment instanceof Sp_CaseDetailFragment) {
            createCaseButton.setVisibility(View.GONE);
            filterProductButton.setVisibility(View.GONE);
            seeAllButton.setVisibility(View.GONE);
            closeCaseButton.setVisibility(View.VISIBLE);
        } else {
            createCaseButton.setVisibility(View.GONE);
            filterProductButton.setVisibility(View.GONE);
            closeCaseButton.setVisibility(View.GONE);
            seeAllButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProductClick(int position, String registrationId, String serialNumber, String productName) {
        Sp_Utility.delayClickProductListDialogForCreatingCase(this, productListDialog);
        this.registrationId = registrationId;
        this.serialNumber = serialNumber;
        if (this.registrationId != null && !this.registrationId.isEmpty() && this.serialNumber != null && !this.serialNumber.isEmpty()) {
            showCreateCaseDialog(this.registrationId, this.serialNumber, productName);
        }
    }

    /**
     * Builds the non-cancelable product picker. Its adapter gets this activity as the listener,
     * which routes a tap to onProductClick.
     */
    private void showProductListDialog() {
        if (context != null) {
            productListDialog = new Dialog(context);
            productListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = productListDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            productListDialog.setContentView(R.layout.sp_layout_list_create_a_case);
            productListDialog.setCancelable(false);
            if (productListDialog != null && productListDialog.isShowing()) productListDialog.dismiss();
            productListDialog.show();
            CustomFontTextView title = productListDialog.findViewById(R.id.create_case_title);
            title.setText(R.string.sp_select_your_product);
            CustomFontTextView desc = productListDialog.findViewById(R.id.create_case_list_dialog_desc);
            desc.setText(context.getResources().getString(R.string.sp_which_product_would_you_like_to_create_a_case_for));
            RecyclerView listProduct = (RecyclerView) productListDialog.findViewById(R.id.product_list_for_cases);
            listProduct.setLayoutManager(new LinearLayoutManager(context));
            Sp_ProductListForCreateACaseAdapter productListForCreateACaseAdapter = new Sp_ProductListForCreateACaseAdapter(context, productList, this);
            listProduct.setAdapter(productListForCreateACaseAdapter);
            ImageButton closeButton = productListDialog.findViewById(R.id.ib_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context != null && !isFinishing() && productListDialog != null && productListDialog.isShowing())
                        productListDialog.dismiss();
                }
            });
        }
    }

    /**
     * Shows the post-submit confirmation. Its close and done buttons both dismiss it and ask the
     * visible all-cases or product-detail fragment to reload its cases.
     */
    final void showThankYouDialog(final String productName) {
        if (context != null && !isFinishing()) {
            final View thankYouView = getLayoutInflater().inflate(R.layout.sp_layout_thank_you_dialog, null, false);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setView(thankYouView);
            thankYouView.setBackgroundResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            final Dialog dialog = alertDialog.create();
            dialog.show();
            ImageView thankYouImageView = (ImageView) dialog.findViewById(R.id.thank_you_image);
            if (thankYouImageView != null) {
                String appNameString = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
                if (appNameString != null && !appNameString.isEmpty()) {
                    // For the four listed app names, the image is tinted with the theme's
                    // colorPrimary. Any other non-empty name gets the default thank-you drawable,
                    // and a null or empty name keeps the layout image.
                    if (appNameString.equalsIgnoreCase("Insight") || appNameString.equalsIgnoreCase("Up") || appNameString.equalsIgnoreCase("Orbi") || appNameString.equalsIgnoreCase("Meural")) {
                        TypedValue typedValue = new TypedValue();
                        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                        thankYouImageView.setColorFilter((typedValue.data), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        thankYouImageView.setImageDrawable(getResources().getDrawable(R.drawable.sp_thank_you));
                    }
                }
            }
            ImageButton dialogCloseButton = (ImageButton) dialog.findViewById(R.id.ib_close);
            dialogCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFinishing() && dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment != null) {
                        if (fragment instanceof Sp_AllCasesFragment) {
                            ((Sp_AllCasesFragment) fragment).getCases();
                        } else if (fragment instanceof Sp_RegProductDetailFragment) {
                            ((Sp_RegProductDetailFragment) fragment).notifyAllCasesForUpdate();
                        }
                    }
                }
            });
            CustomFontTextView message = (CustomFontTextView) dialog.findViewById(R.id.tv_message);
            // For product "Router", the text reads: cases string, then "Router" in quotes, then
            // the submitted string.
            message.setText(String.format("%s \"%s\" %s", getString(R.string.sp_cases_for_string), productName, getString(R.string.sp_has_been_submitted)));
            TextView description = (CustomFontTextView) dialog.findViewById(R.id.tv_desc);
            String supportEmailString = Sp_SupportSDKInit.getInstance().getEmail();
            if (description != null) {
                // The configured support email is inserted into the instructions; without one, an
                // empty string is used.
                if (supportEmailString != null && !TextUtils.isEmpty(supportEmailString)) {
                    description.setText(Sp_Utility.getSpannedText(context.getResources().getString(R.string.sp_follow_the_instructions, Sp_SupportSDKInit.getInstance().getEmail())));
                } else {
                    description.setText(Sp_Utility.getSpannedText(context.getResources().getString(R.string.sp_follow_the_instructions, "")));
                }
            }
            Button doneButton = (Button) dialog.findViewById(R.id.bt_done);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFinishing() && dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment != null) {
                        if (fragment instanceof Sp_AllCasesFragment) {
                            ((Sp_AllCasesFragment) fragment).getCases();
                        } else if (fragment instanceof Sp_RegProductDetailFragment) {
                            ((Sp_RegProductDetailFragment) fragment).notifyAllCasesForUpdate();
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh form each time it opens. The shared fields such as subjectInput and
     * submitButton are reassigned, so submit, retry and enable or disable act on the latest form.
     */
    private void showCreateCaseDialog(final String registrationId, final String serialNumber, final String productName) {
        if (context != null) {
            createCaseDialog = new Dialog(context);
            createCaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = createCaseDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            createCaseDialog.setContentView(R.layout.sp_layout_create_new_case);
            createCaseDialog.setCancelable(false);
            if (createCaseDialog != null && createCaseDialog.isShowing())
                createCaseDialog.dismiss();
            createCaseDialog.show();
            closeDialogButton = (ImageView) createCaseDialog.findViewById(R.id.iv_close);
            messageInput = (EditText) createCaseDialog.findViewById(R.id.et_message);
            messageLayout = (TextInputLayout) createCaseDialog.findViewById(R.id.til_message);
            messageLayout.setHintAnimationEnabled(false);
            subjectInput = (EditText) createCaseDialog.findViewById(R.id.et_subject);
            InputFilter[] filterArray = new InputFilter[2];
            // Typed subjects are capped at 50 characters, and emoji are filtered out.
            filterArray[0] = new InputFilter.LengthFilter(50);
            filterArray[1] = Sp_Utility.EMOJI_FILTER;
            subjectInput.setFilters(filterArray);
            subjectLayout = (TextInputLayout) createCaseDialog.findViewById(R.id.til_subject);
            subjectLayout.setHintAnimationEnabled(false);
            CustomFontTextView title = (CustomFontTextView) createCaseDialog.findViewById(R.id.tv_case_dialog_title);
            title.setText(R.string.sp_create_a_case);
            submitButton = createCaseDialog.findViewById(R.id.bt_send);
            submitButton.setText(R.string.sp_submit);
            CustomFontTextView desc = (CustomFontTextView) createCaseDialog.findViewById(R.id.case_create_desc);
            desc.setText(context.getResources().getString(R.string.sp_describe_your_question_we_will_resolve, productName));
            imageReferenceText = createCaseDialog.findViewById(R.id.image_reference);
            removeImageButton = createCaseDialog.findViewById(R.id.remove_image);
            // The remove button follows the attachment label's initial visibility in the newly
            // inflated layout.
            if (imageReferenceText != null && imageReferenceText.getVisibility() == View.VISIBLE) {
                removeImageButton.setVisibility(View.VISIBLE);
            } else {
                removeImageButton.setVisibility(View.GONE);
            }
            removeImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageReferenceText != null && imageReferenceText.getVisibility() == View.VISIBLE) {
                        imageReferenceText.setVisibility(View.GONE);
                        removeImageButton.setVisibility(View.GONE);
                    }
                }
            });
            subjectInput.setShowSoftInputOnFocus(true);
            messageInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable != null) {
                        // A message that starts with a space is wiped entirely. For example,
                        // typing a space as the first character clears the field.
                        if (editable.toString().startsWith(" ")) {
                            messageInput.setText("");
                        }
                        // Error threshold: 1002 characters shows the max-length error, and 1001 or
                        // fewer clears it.
                        if (editable.toString().length() > 1001) {
                            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
                            messageLayout.setError(getString(R.string.sp_case_message_max_length));
                        } else {
                            messageLayout.setError("");
                        }
                    }
                }
            });
            subjectInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A subject that starts with a space is likewise wiped, and the length check
                    // then runs on the edited text.
                    if (editable.toString().startsWith(" ")) {
                        subjectInput.setText("");
                    }
                    if (editable.toString().length() > 51) {
                        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
                        subjectLayout.setError(getString(R.string.sp_subject_max_length_msg));
                    } else {
                        subjectLayout.setError("");
                    }
                }
            });
            closeDialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "User is not intersted to create a case");
                    if (context != null && !isFinishing() && createCaseDialog != null && createCaseDialog.isShowing()) {
                        createCaseDialog.dismiss();
                    }
                }
            });
            // Hides the keyboard, validates, checks the ids and the network, and only then
            // submits. Each failure path restores the button or the inputs.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context != null) {
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null)
                            inputManager.hideSoftInputFromWindow(subjectInput.getWindowToken(), 0);
                    }
                    if (validateCaseForm()) {
                        if (registrationId != null && !registrationId.isEmpty() && serialNumber != null && !serialNumber.isEmpty()) {
                            if (context != null && Sp_Utility.isNetworkAvailable(context)) {
                                submitCase(createCaseDialog, subjectInput.getText().toString().trim(), messageInput.getText().toString().trim(), registrationId, serialNumber);
                            } else {
                                submitButton.showProgress(false);
                                Sp_Utility.createToast(context, getString(R.string.sp_internet_check_msg));
                            }
                        } else {
                            submitButton.showProgress(false);
                            Sp_Utility.createToast(context, getString(R.string.sp_something_wrong_error_msg));
                        }
                    } else {
                        // A failed validation re-enables the inputs. The field errors were already
                        // set by validateCaseForm.
                        enableViews();
                    }
                }
            });
        }
    }

    /**
     * Both fields are always checked, so an empty subject and an empty message show their errors
     * together.
     */
    private boolean validateCaseForm() {
        boolean isFormvalid = true;
        if (subjectInput.getText().toString().trim().isEmpty()) {
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
            subjectLayout.setError(getString(R.string.sp_subject_empty_velidation));
            isFormvalid = false;
        }
        if (messageInput.getText().toString().trim().isEmpty()) {
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
            messageLayout.setError(getString(R.string.sp_message_empty_velidation));
            isFormvalid = false;
        }
        return isFormvalid;
    }

    /**
     * Posts the case as JSON. The message goes into "summary" and the subject into "problem",
     * alongside fixed tags and the app name with "App" appended.
     */
    private void submitCase(@NonNull final Dialog dialog, String subject, String message, String orderId, String regProdSerialID) {
        try {
            if (context != null) {
                if (Sp_Utility.isConnectingToInternet(context)) {
                    // Inputs are locked and the button shows progress before the request is sent.
                    // The failure branches below undo both.
                    disableViews();
                    submitButton.showProgress(true);
                    final JsonObject paramObject = new JsonObject();
                    paramObject.addProperty("registration_id", orderId);
                    paramObject.addProperty("summary", message);
                    paramObject.addProperty("problem", subject);
                    paramObject.addProperty("cause", "");
                    paramObject.addProperty("notes", "N/A");
                    paramObject.addProperty("assign_to", "phonecase");
                    paramObject.addProperty("queue_id", "");
                    paramObject.addProperty("source_tag", "App-Support-v3");
                    paramObject.addProperty("orignating_source", Sp_SupportSDKInit.getInstance().getIntegratingAppName() + "App");
                    paramObject.addProperty("serial_number", regProdSerialID);
                    paramObject.addProperty("source", "Phone");
                    // The response is handled by SearchCreateCaseCallback, which receives this
                    // activity, the form dialog and the subject.
                    Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class)
                            .createCase(paramObject, Sp_SupportSDKInit.getInstance().getOcToken())
                            .enqueue(new SearchCreateCaseCallback(this, dialog, subject));
                } else {
                    // Offline submission shows retry dialog type 2, which resubmits from the
                    // current form fields.
                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "No Internet");
                    removeImageButton.setEnabled(true);
                    submitButton.showProgress(false);
                    showRetryDialog(2);
                    enableViews();
                }
            }
        } catch (Exception e) {
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", e.getMessage());
            enableViews();
            submitButton.showProgress(false);
            removeImageButton.setEnabled(true);
            e.printStackTrace();
        }
    }

    /**
     * Locks the form while a request is in flight. enableViews is its exact inverse.
     */
    public void disableViews() {
        messageInput.setEnabled(false);
        subjectInput.setEnabled(false);
        submitButton.setEnabled(false);
        closeDialogButton.setEnabled(false);
        Sp_Utility.setButtonAlpha(submitButton);
    }

    public void enableViews() {
        messageInput.setEnabled(true);
        subjectInput.setEnabled(true);
        submitButton.setEnabled(true);
        closeDialogButton.setEnabled(true);
        Sp_Utility.removeButtonAlpha(submitButton);
    }

    /**
     * Hides any progress dialog, then offers a retry. Type 1 re-runs search(searchedTerm), type 2
     * resubmits the create-case form, and any other type only logs.
     */
    private void showRetryDialog(final int type) {
        try {
            Sp_Utility.hideProgressDialog();
            if (context != null) {
                Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                    @Override
                    public void onOkClick(Dialog dialog) {
                        if (!isFinishing() && dialog.isShowing())
                            dialog.dismiss();
                        if (type == 1) {
                            search(searchedTerm);
                        } else if (type == 2) {
                            submitCase(createCaseDialog, subjectInput.getText().toString().trim(), messageInput.getText().toString().trim(), registrationId, serialNumber);
                        } else {
                            Sp_Utility.showErrorLog(logTag, "");
                        }
                    }

                    @Override
                    public void onCancelClick(Dialog dialog) {
                        if (!isFinishing() && dialog.isShowing())
                            dialog.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false at the first permission not granted. A null context, null array or empty array
     * returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the display name and size of a picked content Uri. It shows the name with a remove
     * button when the size from convertByteIntoMb is at most 10, and hides both with a toast when
     * it is above 10.
     */
    public String getPath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        String file_name = null;
        if (cursor != null) {
            try {
            if (cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE);
                file_name = cursor.getString(nameIndex);
                float sb = cursor.getFloat(sizeIndex);
                float fileSize = Sp_Utility.convertByteIntoMb(sb);
                if (fileSize > 10) {
                    imageReferenceText.setVisibility(View.GONE);
                    removeImageButton.setVisibility(View.GONE);
                    Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
                } else {
                    imageReferenceText.setVisibility(View.VISIBLE);
                    removeImageButton.setVisibility(View.VISIBLE);
                    if (imageReferenceText != null) {
                        imageReferenceText.setText(file_name);
                    }
                }
            }
            } finally {
                // The cursor is closed in finally, so a thrown column lookup still releases it.
                cursor.close();
            }
        }
        // Returns "Not found" when there is no row or the name is null.
        return file_name == null ? "Not found" : file_name;
    }

    /**
     * Validates a picked document by name and size before showing it as the attachment.
     */
    public void getSelectedPathOfDoc(Uri contentUri) {
        try {
            String[] proj = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                try {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndexOrThrow(proj[0]);
                    int sizeIndex = cursor.getColumnIndexOrThrow(proj[1]);
                    if (context != null) {
                        String fileName = cursor.getString(nameIndex);
                        // The type test is a substring match on the name. For example,
                        // "manual.pdf" passes and "notes.txt" gets the unsupported-format toast.
                        if (fileName.contains("pdf") || fileName.contains("doc") || fileName.contains("docx") || fileName.contains("zip") || fileName.contains("jpg") || fileName.contains("png") || fileName.contains("jpeg")) {
                            float sb = cursor.getFloat(sizeIndex);
                            float fileSize = Sp_Utility.convertByteIntoMb(sb);
                            // The same size rule applies as in getPath: above 10 the file is
                            // rejected with a toast.
                            if (fileSize > 10) {
                                imageReferenceText.setVisibility(View.GONE);
                                removeImageButton.setVisibility(View.GONE);
                                Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
                            } else {
                                if (imageReferenceText != null) {
                                    imageReferenceText.setVisibility(View.VISIBLE);
                                    removeImageButton.setVisibility(View.VISIBLE);
                                    imageReferenceText.setText(fileName);
                                }
                            }
                        } else {
                            imageReferenceText.setVisibility(View.GONE);
                            removeImageButton.setVisibility(View.GONE);
                            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_format_not_supported));
                        }
                    }
                }
                } finally {
                cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri selectedImage;
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // Rebuilds the photo location from cameraImagePath, checks the file's size,
                    // and asks the media scanner to index it. The scan callback does nothing.
                    selectedImage = Uri.parse(cameraImagePath);
                    if (selectedImage != null && selectedImage.getPath() != null) {
                        File imageFile = new File(selectedImage.getPath());
                        setAttachedFile(imageFile);
                        MediaScannerConnection.scanFile(this, new String[]{selectedImage.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    selectedImage = data.getData();
                    try {
                        // The name and size check runs on the application context; any exception
                        // is printed.
                        getPath(this.context.getApplicationContext(), selectedImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 102:
                if (resultCode == RESULT_OK) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_CaseDetailFragment) {
                        ((Sp_CaseDetailFragment) fragment).getCameraImage();
                    }
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    Uri imageUri = data.getData();
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_CaseDetailFragment) {
                        if (data.getData() != null) {
                            ((Sp_CaseDetailFragment) fragment).showGalleryImage(imageUri);
                        }
                    }
                }
                break;
            case 200:
                if (resultCode == RESULT_OK) {
                    Uri selectedDocument = data.getData();
                    if (context != null && selectedDocument != null) {
                        // Picks whose path contains "/contacts" are rejected and hide any shown
                        // attachment.
                        if (selectedDocument.getPath() != null && selectedDocument.getPath().contains("/contacts")) {
                            if (imageReferenceText != null && imageReferenceText.getVisibility() == View.VISIBLE) {
                                imageReferenceText.setVisibility(View.GONE);
                                removeImageButton.setVisibility(View.GONE);
                            }
                            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_format_not_supported));
                        } else {
                            getSelectedPathOfDoc(selectedDocument);
                        }
                    }
                }
                break;
            case 201:
                if (resultCode == RESULT_OK) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_CaseDetailFragment) {
                        if (data != null && data.getData() != null) {
                            ((Sp_CaseDetailFragment) fragment).showSelectedDoc(data.getData());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the camera file against the 10 limit from calculateImageSizeInMB. The label text is
     * set to the file name even when an oversized file hides it.
     */
    private void setAttachedFile(File imageFile) {
        if (context != null && Sp_Utility.calculateImageSizeInMB(imageFile) > 10) {
            imageReferenceText.setVisibility(View.GONE);
            removeImageButton.setVisibility(View.GONE);
            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
        } else {
            if (imageReferenceText != null) {
                if (imageReferenceText.getVisibility() == View.GONE) {
                    imageReferenceText.setVisibility(View.VISIBLE);
                    removeImageButton.setVisibility(View.VISIBLE);
                }
            }
        }
        if (imageReferenceText != null && imageFile != null) {
            imageReferenceText.setText(imageFile.getName());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if ((grantResults[0] != PackageManager.PERMISSION_GRANTED) || (grantResults[1] != PackageManager.PERMISSION_GRANTED) || (grantResults[2] != PackageManager.PERMISSION_GRANTED)) {
                if (grantResults[2] == PackageManager.PERMISSION_DENIED) {
                    Sp_Utility.createToast(context, "Camera Permission Denied");
                } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    Sp_Utility.createToast(context, "Read storage Permission Denied");
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Sp_Utility.createToast(context, "Write storage Permission Denied");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof Sp_AllCasesFragment) {
            // Leaving all-cases hides the container and shows the search results again.
            findViewById(R.id.container).setVisibility(View.GONE);
            getSupportFragmentManager().popBackStackImmediate();
            toolbarTitle.setText(getString(R.string.sp_support));
        } else if (fragment instanceof Sp_CaseDetailFragment) {
            // Leaving case detail keeps the container visible, because the back stack returns to
            // the all-cases list.
            casesButton.setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            toolbarTitle.setText(getString(R.string.sp_all_cases_title_string));
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            toolbarTitle.setText(getResources().getString(R.string.sp_support));
            super.onBackPressed();
        }
        // After returning from a see-all fragment, the previews are redrawn from searchResults.
        if (needsResultsRefresh) {
            refreshSearchResults();
        }
    }

    @SuppressLint("DefaultLocale")
    private void refreshSearchResults() {
        if (needsResultsRefresh) {
            needsResultsRefresh = false;
            if (articleResults != null) {
                articleResults.clear();
            }
            if (communityResults != null) {
                communityResults.clear();
            }
            if (searchResults != null && !searchResults.isEmpty()) {
                for (int i = 0; i < searchResults.size(); i++) {
                    if (searchResults.get(i).getSource() != null && searchResults.get(i).getSource().equalsIgnoreCase(Sp_Constants.SP_ONLINE_COMMUNITY_KEY_OPEN_SEARCH)) {
                        communityResults.add(searchResults.get(i));
                    } else {
                        articleResults.add(searchResults.get(i));
                    }
                }
            }
            if (searchResults != null) {
                resultsCountText.setText(String.format("%d %s", searchResults.size(), getString(R.string.sp_results_keyword)));
            }
        }
        if (articleResults != null && !articleResults.isEmpty()) {
            articlesLayout.setVisibility(View.VISIBLE);
            articlesRecycler.setVisibility(View.VISIBLE);
            if (articleResults.size() >= 2) {
                // Same two-item preview rule as in search. A single item passes the whole list,
                // which has the same effect as subList(0, 1).
                articlesAdapter.updateArticlesList(articleResults.subList(0, 2));
            } else {
                articlesAdapter.updateArticlesList(articleResults);
            }
            if (articleResults.size() > 2) {
                articlesSeeAllButton.setVisibility(View.VISIBLE);
            } else {
                articlesSeeAllButton.setVisibility(View.GONE);
            }
        }
        if (communityResults != null && !communityResults.isEmpty()) {
            communityLayout.setVisibility(View.VISIBLE);
            communityRecycler.setVisibility(View.VISIBLE);
            if (communityResults.size() >= 2) {
                communityAdapter.updateCommunityList(communityResults.subList(0, 2));
            } else {
                communityAdapter.updateCommunityList(communityResults);
            }
            if (communityResults.size() > 2) {
                setViewVisible(true, communitySeeAllButton);
            } else {
                setViewVisible(false, communitySeeAllButton);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is hidden only when the activity is being destroyed without
        // finishing.
        super.onDestroy();
        if (!isFinishing()) {
            Sp_Utility.hideProgressDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the previews, hides the keyboard, and keeps the soft keyboard hidden whenever
        // the field already holds text.
        refreshSearchResults();
        if (context != null) {
            Sp_Utility.hideKeyboard(context);
        }
        if (searchView != null && searchView.getText() != null && !searchView.getText().toString().isEmpty()) {
            Window window = this.getWindow();
            if (window != null) {
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
    }

    /**
     * Focuses the search field and forces the keyboard open for the first entry.
     */
    private void showKeyboard() {
        searchView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.showSoftInput(searchView, InputMethodManager.SHOW_FORCED);
    }

    private void showProgress(String message) {
        Sp_Utility.showProgressDialog(this, message, false);
    }

    /**
     * Hides the progress dialog unless the activity is finishing.
     */
    final void hideProgress() {
        if (context != null && !isFinishing()) {
            Sp_Utility.hideProgressDialog();
        }
    }

    /**
     * Both branches return casesButton, so the result is null exactly when the field is null.
     */
    public ImageButton getCasesButton() {
        if (casesButton != null) {
            return casesButton;
        }
        return null;
    }

    public CustomFontTextView getToolbarTitle() {
        if (toolbarTitle != null) {
            return toolbarTitle;
        }
        return null;
    }
}
