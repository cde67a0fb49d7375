/*
 * Shows up to three most-viewed knowledge-base articles for one product, plus a "see all" link
 * that opens the full list. The search term is the name of the product at the argument index
 * within the landing activity's product list. When the fragment is visible, fetchOrShowArticles
 * either runs Sp_AsyncKBData with that term and the device language or shows what kbModel already
 * holds. The async result replaces kbModel and showArticles fills the adapter; when offline, a
 * retry dialog calls fetchArticles again. The view is inflated once and reused, so a fetched model
 * survives view recreation, and the context must be an Sp_LandingActivity.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.adapters.Sp_ArticlesAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncKBData;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_KBModel;
import netgear.support.com.support_sdk.beans.Sp_OpensearchResult;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_MyProductArticlesFragment extends Fragment {
    private static final String TAG = Sp_MyProductArticlesFragment.class.getName();
    private View rootView;
    private RecyclerView recyclerView;
    private CustomFontTextView seeAllView;
    TextView emptyView;

    private Sp_ArticlesAdapter articlesAdapter;
    private List<Sp_OpensearchResult> searchResults;

    /**
     * Starts as a new Sp_KBModel from initViews and is replaced by each async result; the see-all
     * screen receives whichever model is current.
     */
    private Sp_KBModel kbModel;
    @Nullable
    private Context context;
    @Nullable
    private String searchedTerm;

    private void initViews() {
        context = getActivity();
        searchResults = new ArrayList<>();
        kbModel = new Sp_KBModel();
        seeAllView = rootView.findViewById(R.id.tv_see_all);
        seeAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {
                    Sp_Utility.hideKeyboard(context); }
                // The see-all screen gets the term, the whole model, the is_from_topics flag, the
                // full most-viewed list and the product list; adding to the back stack makes Back
                // return here.
                Fragment fragment= new Sp_ArticlesSeeAllFragemnt();
                Bundle args=new Bundle();
                args.putString(Sp_Constants.SP_SEARCHED_TERM_STRING,searchedTerm);
                args.putSerializable(Sp_Constants.SP_KBMODELLIST,kbModel);
                args.putBoolean("is_from_topics", true);
                args.putSerializable("article_list", (Serializable) kbModel.getMostViewedArticleSpsdk());
                args.putSerializable("productList", (Serializable) (((Sp_LandingActivity)context).getProductList()));
                fragment.setArguments(args);

                if (getActivity()!= null) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment).addToBackStack(null).commit(); }
            }
        });
        recyclerView = rootView.findViewById(R.id.rc_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        emptyView = rootView.findViewById(R.id.noRecords);
    }

    private void setupAdapter() {
        if (context != null) {
            // The adapter is created once in mode 1; when context is null it stays unset, and
            // showArticles then skips every adapter call behind its own context checks.
            articlesAdapter = new Sp_ArticlesAdapter(context, 1, ((Sp_LandingActivity)context).getProductList());
            recyclerView.setAdapter(articlesAdapter); }

    }

    private void fetchOrShowArticles() {

        // With no term there is nothing to query, so the fragment shows whatever kbModel already
        // holds.
        if (searchedTerm != null && !searchedTerm.isEmpty()) {
            fetchArticles(searchedTerm); } else {
            showArticles(); }
    }

    private void fetchArticles(final String searchedTerm) {
        Sp_Utility.addGlassBoxEvents("Sp_Articles", "Started", null);
        try {
            if (context != null) {
                if (Sp_Utility.isConnectingToInternet(context)) {
                    // The progress dialog is hidden only in the success callback.
                    showProgress("");
                    // The query uses the term, mode 2 and the locale's language code, for example
                    // "en".
                    final Sp_AsyncKBData asyncTask = new Sp_AsyncKBData(searchedTerm, 2, context.getResources().getConfiguration().locale.getLanguage());
                    asyncTask.execute();
                    asyncTask.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                        @Override
                        public void onPostExecuteConcluded(Object object) {
                            Sp_Utility.addGlassBoxEvents("Sp_Articles", "success", null);
                            Sp_Utility.hideProgressDialog();
                            // A null result leaves kbModel null, and showArticles then shows the
                            // empty state.
                            kbModel = (Sp_KBModel) object;
                            showArticles();
                            // The listener is cleared after the first result so it fires only
                            // once.
                            asyncTask.setListener(null);
                        }
                    }); } else {

                    Sp_Utility.addGlassBoxEvents("Sp_Articles", "Failure", "No Internet");
                    // When offline, the empty view is shown and see-all is hidden before the retry
                    // dialog offers another attempt.
                    emptyView.setVisibility(View.VISIBLE);
                    seeAllView.setVisibility(View.GONE);
                    showRetryDialog(this.searchedTerm); }
            }
        } catch (Exception e) {
            Sp_Utility.addGlassBoxEvents("Sp_Articles", "Failure", e.getMessage());
            e.printStackTrace(); }

    }

    private void showRetryDialog(final String searchedTerm) {
        if (context != null) {
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onCancelClick(Dialog mDialog) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss(); }
                }

                @Override
                public void onOkClick(Dialog mDialog) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss(); }
                    // The retry repeats the whole path, so if the device is still offline the same
                    // dialog appears again.
                    fetchArticles(searchedTerm);
                }
            }); }
    }

    private void showArticles() {
        if (kbModel != null && kbModel.getMostViewedArticleSpsdk() != null && !kbModel.getMostViewedArticleSpsdk().isEmpty()) {
            // With five articles, the first three are shown and see-all appears; with exactly
            // three, all are shown and see-all is hidden.
            if (kbModel.getMostViewedArticleSpsdk().size() > 3) {
                seeAllView.setVisibility(View.VISIBLE);
                // only the first three articles are shown here
                if (context != null) {
                    articlesAdapter.addArticleListFromTopics(true, kbModel.getMostViewedArticleSpsdk().subList(0, 3), ((Sp_LandingActivity)context).getProductList(), true); } } else {
                seeAllView.setVisibility(View.GONE);
                if (context != null) {
                    articlesAdapter.addArticleListFromTopics(true, kbModel.getMostViewedArticleSpsdk(), ((Sp_LandingActivity)context).getProductList(), true); } }
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE); } else {

            // Show no records available
            Sp_Utility.addGlassBoxEvents("Sp_Articles", "Failure", "No Articles Found");
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            seeAllView.setVisibility(View.GONE); }
    }

    private void showProgress(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // An empty message selects the default fetch-info text.
            if (message.equalsIgnoreCase("")) {
                Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false); } else {
                Sp_Utility.showProgressDialog(getActivity(), message, false); } }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A rootView kept from an earlier creation is detached from its old parent so it can be
        // returned again; it skips re-inflation and keeps its state.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView); } }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.sp_layout_my_product_articles_fragment, container, false);
            initViews();
            if (context != null && getArguments() != null) {
                // Runs only when arguments exist; the int at SP_ITEM_KEY_STRING indexes the
                // landing activity's product list, and a missing key gives index 0.
                searchedTerm = ((Sp_LandingActivity)context).getProductList().get(getArguments().getInt(Sp_Constants.SP_ITEM_KEY_STRING)).getProduct(); }
            setupAdapter();
            // Loads now only if the fragment is already visible; otherwise setUserVisibleHint
            // triggers the load later.
            if (getUserVisibleHint()) {
                fetchOrShowArticles(); } }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && rootView != null) {
            // Articles already in kbModel are shown again without a network call; otherwise the
            // term is fetched, or the empty state is shown.
            if (kbModel != null && kbModel.getMostViewedArticleSpsdk() != null && !kbModel.getMostViewedArticleSpsdk().isEmpty()) {
                showArticles(); } else {
                fetchOrShowArticles(); }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
