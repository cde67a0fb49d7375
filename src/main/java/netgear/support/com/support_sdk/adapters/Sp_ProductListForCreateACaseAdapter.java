/*
 * Shows the customer's products as rows with a name and an image, styles each row from its
 * entitlement values, and reports a tap on an eligible product to a listener. onBindViewHolder
 * sets the text and loads the image with Glide. It then calls applyEntitlementStyle to pick black
 * or grey for the text and arrow, and finally attaches a click handler. The grey text colour is
 * the signal these steps share: the click handler compares the name's current colour with
 * sp_brandGray to choose between an error toast and the listener call. For that reason styling
 * must run before a tap is handled, and both places must use the same colour resource.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_ListItemClick;
import netgear.support.com.support_sdk.utils.Sp_SharedPreff;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_ProductListForCreateACaseAdapter extends RecyclerView.Adapter<Sp_ProductListForCreateACaseAdapter.MyViewHolder> {
    private Context context;
    private List<Sp_CustomerGetProductModel> products;
    private Sp_ListItemClick listener;

    public Sp_ProductListForCreateACaseAdapter(Context context,
                                               List<Sp_CustomerGetProductModel> products,
                                               Sp_ListItemClick listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mainLayout;
        private ImageView arrow;
        private ImageView image;
        private CustomFontTextView productName;
        private RelativeLayout itemLayout;

        public MyViewHolder(View view) {
            super(view);

            mainLayout = view.findViewById(R.id.cv_main_layout);
            arrow = view.findViewById(R.id.iv_arrow);
            image = view.findViewById(R.id.iv_image);
            productName = view.findViewById(R.id.tv_product_name);
            itemLayout = view.findViewById(R.id.rl_item_view);
        }
    }

    /**
     * Maps the code that Sp_Utility.validateEntitlementsValues returns for the support OTS value
     * to a look. Code 4, and code 3 outside its first branch, give black text and arrow; every
     * other code, including unknown ones, gives grey. A null product leaves the views untouched,
     * so a recycled row keeps the previous product's colours.
     */
    private void applyEntitlementStyle(Sp_CustomerGetProductModel product,
                                       RelativeLayout layout,
                                       ImageView arrow,
                                       CustomFontTextView productName) {
        if (product != null) {
            String supportOTSAvailable = product.getSupportOTSAvailable();
            String swotsExpiryDate = product.getSWOTSExpiry();
            String swotsLifetimeFlag = product.getSWOTSLifetime();
            switch (Sp_Utility.validateEntitlementsValues(supportOTSAvailable)) {
                case 0:
                    layout.setClickable(false);
                    arrow.setColorFilter(context.getResources().getColor(R.color.sp_brandGray));
                    productName.setTextColor(context.getResources().getColor(R.color.sp_brandGray));
                    break;
                case 1:
                    layout.setClickable(false);
                    arrow.setColorFilter(context.getResources().getColor(R.color.sp_brandGray));
                    productName.setTextColor(context.getResources().getColor(R.color.sp_brandGray));
                    break;
                case 2:
                    layout.setClickable(false);
                    arrow.setColorFilter(context.getResources().getColor(R.color.sp_brandGray));
                    productName.setTextColor(context.getResources().getColor(R.color.sp_brandGray));
                    break;
                // Only code 3 writes to shared preferences, storing true under
                // is_online_case_entitlements; nothing here sets it back to false.
                case 3:
                    Sp_SharedPreff.putBooleanValueInSharedPreference(context,
                            "is_online_case_entitlements", true);
                    // A missing lifetime flag or expiry date turns the row grey. The three later
                    // branches all end in the same black, clickable look and differ only in the
                    // conditions they test.
                    if (swotsLifetimeFlag == null || swotsExpiryDate == null ||
                            (swotsExpiryDate.isEmpty() && Sp_Utility.isSecurityDateValid(swotsExpiryDate))) {
                        layout.setClickable(false);
                        arrow.setColorFilter(context.getResources().getColor(R.color.sp_brandGray));
                        productName.setTextColor(context.getResources().getColor(R.color.sp_brandGray));
                    } else if (swotsLifetimeFlag.equals("1") && supportOTSAvailable.equals("1")) {
                        layout.setClickable(true);
                        arrow.setColorFilter(context.getResources().getColor(R.color.sp_black));
                        productName.setTextColor(context.getResources().getColor(R.color.sp_black));
                    } else if (supportOTSAvailable != null && supportOTSAvailable.equals("1")
                            && swotsLifetimeFlag.equals("0") && swotsExpiryDate.isEmpty()) {
                        layout.setClickable(true);
                        arrow.setColorFilter(context.getResources().getColor(R.color.sp_black));
                        productName.setTextColor(context.getResources().getColor(R.color.sp_black));
                    } else {
                        layout.setClickable(true);
                        arrow.setColorFilter(context.getResources().getColor(R.color.sp_black));
                        productName.setTextColor(context.getResources().getColor(R.color.sp_black));
                    }
                    break;
                case 4:
                    layout.setClickable(true);
                    arrow.setColorFilter(context.getResources().getColor(R.color.sp_black));
                    productName.setTextColor(context.getResources().getColor(R.color.sp_black));
                    break;
                case 5:
                    layout.setClickable(false);
                    arrow.setColorFilter(context.getResources().getColor(R.color.sp_brandGray));
                    productName.setTextColor(context.getResources().getColor(R.color.sp_brandGray));
                    break;
                case 6:
                    layout.setClickable(false);
                    arrow.setColorFilter(context.getResources().getColor(R.color.sp_brandGray));
                    productName.setTextColor(context.getResources().getColor(R.color.sp_brandGray));
                    break;
                default:
                    layout.setClickable(false);
                    arrow.setColorFilter(context.getResources().getColor(R.color.sp_brandGray));
                    productName.setTextColor(context.getResources().getColor(R.color.sp_brandGray));
            }
        }
    }

    @Override
    public Sp_ProductListForCreateACaseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.sp_product_list_for_create_case_layout, parent, false);
        return new Sp_ProductListForCreateACaseAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Sp_ProductListForCreateACaseAdapter.MyViewHolder holder, final int position) {
        // Without a context neither the colour resources nor Glide can be used, so the row is left
        // unbound.
        if (context == null) {
            return;
        }
        // A null or empty product list binds nothing.
        if (products != null && !products.isEmpty()) {
            final Sp_CustomerGetProductModel product = products.get(position);
            holder.productName.setText(product.getFamilyGroup());
            final String imagePathName = products.get(position).getImageURL();
            if (imagePathName != null
                    && !imagePathName.trim().isEmpty()
                    && !imagePathName.trim().contains("www.vendor-site.example")) {
                Glide.with(context)
                        .load(Uri.parse(products.get(position).getImageURL()))
                        .apply(new RequestOptions()
                                .placeholder(context.getResources()
                                        .getDrawable(R.drawable.sp_default_placeholder))
                                .error(context.getResources()
                                        .getDrawable(R.drawable.sp_default_placeholder)))
                        .into(holder.image);
            } else {
                Glide.with(context)
                        .load(R.drawable.sp_default_placeholder)
                        .into(holder.image);
            }
            // Runs before the click listener is attached. View.setOnClickListener makes the layout
            // clickable again, so the setClickable(false) calls in applyEntitlementStyle do not
            // block taps; the colour check below is what does.
            applyEntitlementStyle(product, holder.itemLayout, holder.arrow, holder.productName);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Grey text marks a product without a usable entitlement, and tapping it shows
                    // the sp_ots_expired_error toast instead of calling the listener.
                    if (holder.productName.getCurrentTextColor() == context.getResources().getColor(R.color.sp_brandGray)) {
                        Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_ots_expired_error));
                    } else {
                        // A product missing its registration ID, serial number or product value is
                        // ignored silently. The listener receives the family group, not the
                        // product value, even though the product value is required.
                        if ((product.getRegistration_ID() == null || product.getRegistration_ID().isEmpty())
                                || (product.getSerial_Number() == null || product.getSerial_Number().isEmpty())
                                || (product.getProduct() == null || product.getProduct().isEmpty())) {
                            return;
                        }
                        // The position passed here is the one captured at bind time.
                        listener.onProductClick(position,
                                product.getRegistration_ID(),
                                product.getSerial_Number(),
                                product.getFamilyGroup());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
