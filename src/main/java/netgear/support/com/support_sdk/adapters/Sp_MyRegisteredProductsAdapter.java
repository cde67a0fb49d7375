/*
 * Lists registered products in a RecyclerView with name, purchase date, image and an optional
 * warning badge, and reports row taps to an Sp_OnClickCallBack by position. UpdateArrayList
 * replaces the contents of the adapter's own list by copying the given items in, but sends no
 * notify, so the caller must refresh the adapter afterwards. Binding also reads a red-dot flag
 * from Sp_SupportSDKInit.getInstance().getCheckDownTime(), so the badge depends on that shared
 * state at the moment each row is bound.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickCallBack;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_MyRegisteredProductsAdapter extends RecyclerView.Adapter<Sp_MyRegisteredProductsAdapter.ProductViewHolder> {
    /**
     * Owned by the adapter and never swapped for the caller's list; UpdateArrayList copies into
     * it.
     */
    private ArrayList<Sp_CustomerGetProductModel> productList;
    private Context context;
    private Sp_OnClickCallBack clickCallback;

    public Sp_MyRegisteredProductsAdapter(Context context, Sp_OnClickCallBack clickCallback) {
        this.context = context;
        this.clickCallback = clickCallback;
        productList = new ArrayList<>();
    }

    /**
     * Clears, then copies, so later changes to the caller's list do not reach the rows; no notify
     * is sent here.
     */
    public void UpdateArrayList(@NonNull List<Sp_CustomerGetProductModel> updatedList) {
        try {
            if (productList == null) {
                productList = new ArrayList<>();
            }
            productList.clear();
            productList.addAll(updatedList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (productList == null) {
            return 0;
        }
        return productList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {

        try {
            // A null or empty list, or a null entry, leaves the row unbound, so a recycled row
            // keeps its previous contents.
            if (productList != null && !productList.isEmpty() && productList.get(position) != null) {
                holder.productName.setText(productList.get(position).getDescription());
                // The date goes through Sp_Utility.getSecurityDate with pattern MMM dd, yyyy and
                // follows the sp_purchased string after one space.
                holder.purchasedDate.setText(String.format("%s %s", context.getString(R.string.sp_purchased), Sp_Utility.getSecurityDate(productList.get(position).getPurchase_Date(), "MMM dd, yyyy")));
                String imgURL = productList.get(position).getImageURL();
                boolean casflag = Sp_SupportSDKInit.getInstance().getCheckDownTime().isRedDotVisible();
                // By Java precedence this reads (casflag && entitlementExpiring) ||
                // contractsExpiring: an expiring contract shows the warning even when the red-dot
                // flag is off, while an expiring entitlement needs the flag.
                if (casflag && productList.get(position).getEntitlementExpiring() || productList.get(position).getContractsExpiring()) {
                    holder.warningText.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the badge's space in the layout.
                    holder.warningText.setVisibility(View.INVISIBLE);
                }

                if (imgURL == null || imgURL.trim().isEmpty() || imgURL.trim().contains("www.vendor.example")) {
                    Glide.with(context).load(R.drawable.sp_default_placeholder).into(holder.productImage);
                } else {
                    // The placeholder is shown while loading and again if the load fails.
                    Glide.with(context).
                            load(Uri.parse(productList.get(position).getImageURL()))
                            .apply(new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.sp_default_placeholder)).error(context.getResources().getDrawable(R.drawable.sp_default_placeholder)))
                            .into(holder.productImage); // Loading the image
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.sp_item_view_my_product, parent, false));
    }

    // override the getItemViewType() method
    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are not reused between positions.
        return position;
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView purchasedDate, productName, warningText;
        private ImageView productImage;
        private RelativeLayout itemLayout;

        ProductViewHolder(@NonNull View view) {
            super(view);
            productImage = view.findViewById(R.id.iv_image);
            purchasedDate = view.findViewById(R.id.tv_product_purchased_date);
            productName = view.findViewById(R.id.tv_product_name);
            itemLayout = view.findViewById(R.id.rl_item_view);
            warningText = view.findViewById(R.id.product_warning);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the holder's layout position at tap time, not the position it was
                    // bound with.
                    clickCallback.OnItemClicked(getLayoutPosition());
                }
            });
        }
    }
}
