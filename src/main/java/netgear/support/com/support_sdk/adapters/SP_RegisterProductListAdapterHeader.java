/*
 * Shows a user's registered products in a RecyclerView that can mix section-header rows and
 * product rows. getItemViewType picks each row's kind by checking the items list, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills the row from
 * headers or products at that same adapter position. The row count comes from products, so items
 * and headers need entries for every position that is asked about. Taps on a product row go to the
 * Sp_OnClickCallBack with the row's layout position.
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

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_ProductListHeader;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickCallBack;
import netgear.support.com.support_sdk.interfaces.Sp_SetItemHeader;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class SP_RegisterProductListAdapterHeader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Sp_ProductListHeader> headers;
    private ArrayList<Sp_CustomerGetProductModel> products;
    private ArrayList<Sp_SetItemHeader> items;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; any value other than
     * viewTypeHeader inflates a product row.
     */
    private static int viewTypeHeader = 0;
    private static int viewTypeItem = 1;
    private Sp_OnClickCallBack clickCallBack;

    public SP_RegisterProductListAdapterHeader(Context context , Sp_OnClickCallBack clickCallBack) {
        this.context = context;
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        // isHeader reads items, not products, so items needs an entry for every position up to
        // getItemCount() - 1, or get throws.
        if (isHeader(position)) {
            return viewTypeHeader;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof VHHeader) {
            // Headers are looked up by the adapter position itself, the same index used for
            // products, not by a count of the headers before it.
            Sp_ProductListHeader header = headers.get(i);
            ((VHHeader) viewHolder).headerText.setText(header.getHeaderName());
        } else if (viewHolder instanceof VHitem) {
            try {
                VHitem vHitem = (VHitem) viewHolder;
                if(products != null && !products.isEmpty()) {
                    if(products.get(i) != null) {
                        vHitem.productName.setText(products.get(i).getDescription());
                        // The purchased line reads as the sp_purchased string, a space, then the
                        // text Sp_Utility.getSecurityDate returns for the pattern "MMM dd, yyyy".
                        String date = Sp_Utility.getSecurityDate(products.get(i).getPurchase_Date(), "MMM dd, yyyy");
                        vHitem.purchasedDate.setText(String.format("%s %s", context.getString(R.string.sp_purchased), date));
                        String imageUrl = products.get(i).getImageURL();
                        // The expiry warning needs both the SDK-wide red-dot flag and this
                        // product's expiring entitlement. INVISIBLE rather than GONE keeps the
                        // warning's space in the layout, so rows keep the same shape.
                        if (Sp_SupportSDKInit.getInstance().getCheckDownTime().isRedDotVisible() && products.get(i).getEntitlementExpiring()) {
                            vHitem.warningText.setVisibility(View.VISIBLE);
                        } else {
                            vHitem.warningText.setVisibility(View.INVISIBLE);
                        }
                        if (imageUrl != null && !imageUrl.trim().isEmpty() && !imageUrl.trim().contains("www.vendor.example")) {

                            Glide.with(context).load(Uri.parse(products.get(i).getImageURL()))
                                    .apply(new RequestOptions().
                                            placeholder(context.getResources().getDrawable(R.drawable.sp_default_placeholder))
                                            .error(context.getResources().getDrawable(R.drawable.sp_default_placeholder))).into(vHitem.productImage);
                        } else {
                            Glide.with(context).load(R.drawable.sp_default_placeholder).into(vHitem.productImage);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while binding, such as an index past the end of products, is only
                // printed, and the row keeps whatever it showed before.
                e.printStackTrace();

            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type 0 gets the header layout; every other type gets the product row layout.
        if(i == viewTypeHeader) {
            return new VHHeader(LayoutInflater.from(context).inflate(R.layout.sp_product_list_header, viewGroup, false));

        }else {
            return new VHitem(LayoutInflater.from(context).inflate(R.layout.sp_item_view_my_product, viewGroup, false));
        }
    }

    /**
     * A row is a header only when its items entry is an Sp_ProductListHeader instance; any other
     * Sp_SetItemHeader counts as a product row.
     */
    private boolean isHeader(int position) {
        return items.get(position) instanceof Sp_ProductListHeader;
    }

    public class VHHeader extends RecyclerView.ViewHolder{
        private CustomFontTextView headerText ;
        VHHeader(View v) {
            super(v);
            headerText = (CustomFontTextView) v.findViewById(R.id.headerText);
        }
    }

    public class VHitem extends RecyclerView.ViewHolder {
        private ImageView productImage;
        private CustomFontTextView purchasedDate;
        private CustomFontTextView productName;
        private RelativeLayout itemLayout;
        private CustomFontTextView warningText;

        VHitem(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_image);
            purchasedDate = itemView.findViewById(R.id.tv_product_purchased_date);
            productName = itemView.findViewById(R.id.tv_product_name);
            itemLayout = itemView.findViewById(R.id.rl_item_view);
            warningText = itemView.findViewById(R.id.product_warning);
            // The listener is set once per holder, and getLayoutPosition is read at tap time, so
            // the callback gets the row's current position even after the holder is rebound.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCallBack.OnItemClicked(getLayoutPosition());
                }
            });
        }
    }

    /**
     * The count follows products; while products is unset, the list is empty.
     */
    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size() ;
    }
}
