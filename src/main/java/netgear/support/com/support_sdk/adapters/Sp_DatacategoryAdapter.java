/*
 * Lays out knowledge-base data categories as tappable tiles and, on a tap, opens a list of the
 * articles filed under that category. Binding reads the category list from the model, picks one of
 * four background drawables by position and makes every fourth tile taller. A tap goes through the
 * holder's adapter position to openCategory. That method filters the model's most-viewed articles,
 * packs them with the product list into a bundle and swaps the article list fragment into the
 * hosting activity's container. The context must be the landing activity, because openCategory
 * casts it.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_DataCategory;
import netgear.support.com.support_sdk.beans.Sp_KBModel;
import netgear.support.com.support_sdk.beans.Sp_MostViewedArticle;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.fragments.Sp_ArticlesSeeAllFragemnt;
import netgear.support.com.support_sdk.utils.Sp_Constants;

/**
 * <h1> Sp_DatacategoryAdapter <h1/>
 * <p>
 * Adapter class used for displaying data in topics adapter
 */
public class Sp_DatacategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context                     context;
    private Sp_KBModel                  kbModel;
    private List<Sp_MostViewedArticle>  matchingArticles;
    /**
     * bindCategory reads indexes 0 to 3 of this array, so it needs at least four drawables.
     */
    private Drawable[]                  categoryBackgrounds;
    private List<Sp_CustomerGetProductModel> productList;

    /**
     * Default Constructor
     *
     * @param context                    : Context Of this class
     * @param kbModel                    : Knowledge base model object
     * @param categoryBackgrounds        : Array drawable images used to display background of the view
     * @param spCustomerGetProductModels : Product list passed on to the see all fragment
     */
    public Sp_DatacategoryAdapter(Context context, Sp_KBModel kbModel, Drawable[] categoryBackgrounds, List<Sp_CustomerGetProductModel> spCustomerGetProductModels) {
        this.context = context;
        this.kbModel = kbModel;
        // A new list instance is created at the start of each category open.
        matchingArticles = new ArrayList<>();
        this.categoryBackgrounds = categoryBackgrounds;
        productList = spCustomerGetProductModels;
    }

    /**
     * On click of a category, opens the see all articles fragment with its articles
     *
     * @param pos - position in list
     */
    private void openCategory(int pos) {
        // Starts a new list so an earlier opened category keeps its own articles.
        matchingArticles = new ArrayList<>();
        Fragment fragment = new Sp_ArticlesSeeAllFragemnt();
        ((Sp_LandingActivity) context).findViewById(R.id.container).setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();

        // Without a category list the name stays null, so no article matches and the fragment
        // receives an empty list and no title.
        String dataCategory = null;
        if (kbModel.getDataCategories() != null) {
            dataCategory = kbModel.getDataCategories().get(pos).getDataCategoryName().toLowerCase();
        }

        int size = kbModel.getMostViewedArticleSpsdk() != null ? kbModel.getMostViewedArticleSpsdk().size() : 0;
        for (int i = 0; i < size; i++) {
            // Matching is a case-insensitive substring test on the article's category string. A
            // category named wifi would match an article whose categories read WiFi_Setup,Routers,
            // and it would also match any longer category name that contains it.
            if (dataCategory != null && kbModel.getMostViewedArticleSpsdk().get(i).getDataCategories().toLowerCase().contains(dataCategory)) {
                matchingArticles.add(kbModel.getMostViewedArticleSpsdk().get(i));
            }
        }

        if (kbModel.getDataCategories() != null) {
            bundle.putString(Sp_Constants.SP_DATA_CATEGORY_TITLE_STRING, kbModel.getDataCategories().get(pos).getDataCategoryLabel());
        }

        bundle.putBoolean(Sp_Constants.SP_ET_SEARCH_IS_VISIBLE_STRING, false);
        bundle.putBoolean("is_from_topics", true);
        // matchingArticles is an ArrayList, which is Serializable; productList must also be a
        // serializable list for its cast to pass. The replace transaction below is added to the
        // back stack, so Back returns from the article list to the tiles.
        bundle.putSerializable("article_list", (Serializable) matchingArticles);
        bundle.putSerializable("productList", (Serializable) productList);
        fragment.setArguments(bundle);

        ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, "")
                .addToBackStack(null).commit();
    }

    /**
     * Class ViewHolderSmallViews is used for small views
     * <p>
     * ViewHolderSmallViews - Fetch views from layout resource
     */
    public class ViewHolderSmallViews extends RecyclerView.ViewHolder {
        LinearLayout mainLayout;
        RelativeLayout firstLayout;
        CustomFontTextView titleText;
        /**
         * This is the height taken from the inflated layout before any bind changes it.
         * bindCategory restores it because a recycled holder may still carry the taller height.
         */
        int defaultHeight;

        ViewHolderSmallViews(@NonNull View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.ll_main);
            firstLayout = itemView.findViewById(R.id.rl_first_layout);
            defaultHeight = firstLayout.getLayoutParams().height;
            titleText = itemView.findViewById(R.id.tv_title1);
            firstLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not at bind time, so the tap opens the
                    // category the row shows now.
                    openCategory(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Bind data to small views
     *
     * @param holder   : holder object of view
     * @param position : position of view
     */
    private void bindCategory(@NonNull ViewHolderSmallViews holder, int position) {
        // A null category list, or a position beyond its end, leaves the holder untouched.
        if (kbModel.getDataCategories() != null && kbModel.getDataCategories().size() > position) {
            // Setting the default height first undoes the 300-pixel height a recycled holder may
            // have been given at a position where position % 4 is 3.
            ViewGroup.LayoutParams tileParams = holder.firstLayout.getLayoutParams();
            tileParams.height = holder.defaultHeight;
            holder.firstLayout.setLayoutParams(tileParams);

            // The background order depends on whether the category count is even. For position % 4
            // of 0 to 3, even counts use indexes 2, 3, 0, 1 and odd counts use 0, 2, 3, 1. With
            // six categories, position 5 (5 % 4 = 1) gets index 3; with five, position 4 gets
            // index 0. In both orders positions 3, 7 and so on are 300 pixels tall on index 1.
            if (kbModel.getDataCategories().size() % 2 == 0) {
                switch (position % 4) {
                    case 0:
                        holder.firstLayout.setBackground(categoryBackgrounds[2]);
                        break;
                    case 1:
                        holder.firstLayout.setBackground(categoryBackgrounds[3]);
                        break;
                    case 2:
                        holder.firstLayout.setBackground(categoryBackgrounds[0]);
                        break;
                    case 3:
                        ViewGroup.LayoutParams params = holder.firstLayout.getLayoutParams();
                        params.height = 300;
                        holder.firstLayout.setLayoutParams(params);
                        holder.firstLayout.setBackground(categoryBackgrounds[1]);
                        break;
                    default:
                        break;
                }
            } else {
                switch (position % 4) {
                    case 0:
                        holder.firstLayout.setBackground(categoryBackgrounds[0]);
                        break;
                    case 1:
                        holder.firstLayout.setBackground(categoryBackgrounds[2]);
                        break;
                    case 2:
                        holder.firstLayout.setBackground(categoryBackgrounds[3]);
                        break;
                    case 3:
                        ViewGroup.LayoutParams params = holder.firstLayout.getLayoutParams();
                        params.height = 300;
                        holder.firstLayout.setLayoutParams(params);
                        holder.firstLayout.setBackground(categoryBackgrounds[1]);
                        break;
                    default:
                        break;
                }
            }

            // A null entry or null label leaves the title text as an earlier bind set it.
            if (kbModel.getDataCategories().get(position) != null &&
                    kbModel.getDataCategories().get(position).getDataCategoryLabel() != null)
                holder.titleText.setText(kbModel.getDataCategories().get(position).getDataCategoryLabel());


        }
    }

    @Override
    public int getItemCount() {
        // A null category list gives zero rows.
        return kbModel.getDataCategories() != null ? kbModel.getDataCategories().size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates this holder type.
        bindCategory((ViewHolderSmallViews) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderSmallViews(LayoutInflater.from(context).inflate(R.layout.sp_topics_category_small_items_view, parent, false));

    }
}
