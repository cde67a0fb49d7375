/*
 * Lists products as checkboxes for filtering cases and keeps the registration IDs of checked
 * products in appliedFilters. The constructor copies the incoming filter list into appliedFilters.
 * Each bind sets a checkbox from that list, and each checkbox change adds or removes its product's
 * ID. Callers read the selection with getAppliedFilter, reset it with clearList, or swap the
 * product list with UpdateArrayList.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.interfaces.SP_AllCasesFilterLisetener;

public class Sp_AllCasesFilterAdapter extends RecyclerView.Adapter<Sp_AllCasesFilterAdapter.AllCasesFilterViewHolder> {

    private List<Sp_CustomerGetProductModel> products;
    private Context context;
    private SP_AllCasesFilterLisetener listener;
    private List<String> appliedFilters;
    /**
     * Holds the list given to the constructor, or an empty list when none was given.
     */
    private List<String> initialFilters;

    public Sp_AllCasesFilterAdapter(Context context, List<Sp_CustomerGetProductModel> items, List<String> filters, SP_AllCasesFilterLisetener allCasesFilterLisetener) {
        this.context = context;
        this.listener = allCasesFilterLisetener;
        // The caller's list is kept by reference, so the clear and addAll in UpdateArrayList
        // change that same list object.
        products = items;
        if (filters == null) {
            initialFilters = new ArrayList<>();
        } else {
            initialFilters = filters;
        }
        // appliedFilters is a separate copy, so toggling boxes leaves the caller's filter list
        // untouched. When filters is null, appliedFilters stays null until the first checkbox
        // change.
        if (appliedFilters == null && filters != null) {
            appliedFilters = new ArrayList<>();
            appliedFilters.addAll(filters);
        }
    }

    public void UpdateArrayList(@NonNull List<Sp_CustomerGetProductModel> countryData) {
        // When products is null the new data is dropped and only a refresh is requested, so the
        // list stays empty.
        if(products != null) {
            products.clear();
            products.addAll(countryData);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the applied filters are cleared. The checked state follows appliedFilters on the next
     * bind.
     */
    public void clearList() {
        if (appliedFilters != null && !appliedFilters.isEmpty()) {
            appliedFilters.clear();
        }
    }

    @Override
    public int getItemCount() {
        if (products != null) {
            return products.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AllCasesFilterViewHolder holder, int position) {
        if (products != null && !products.isEmpty()) {
            holder.checkBox.setText(products.get(position).getDescription());
            String imageUrl = products.get(position).getImageURL();
            if (imageUrl != null && !imageUrl.trim().isEmpty() && !imageUrl.trim().contains("www.vendor.example")) {
                Glide.with(context).load(Uri.parse(products.get(position).getImageURL())).apply(new RequestOptions().
                        placeholder(context.getResources().getDrawable(R.drawable.sp_default_placeholder)).error(context.getResources().getDrawable(R.drawable.sp_default_placeholder))).into(holder.productImage);
            } else {
                Glide.with(context).load(R.drawable.sp_default_placeholder).into(holder.productImage);
            }

            // Checked state follows appliedFilters; while it is null, each checkbox keeps its
            // current state.
            holder.checkBox.setOnCheckedChangeListener(null);
            if (appliedFilters != null && products != null && !products.isEmpty()) {
                if (appliedFilters.contains(products.get(position).getRegistration_ID())) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }

            // Checking an ID that is already in appliedFilters adds nothing. Unchecking removes
            // the first matching ID from appliedFilters, including ones that came from the initial
            // filters.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is the value captured when this row was bound, so the ID comes from
                    // that row's product.
                    String filter = products.get(position).getRegistration_ID();
                    if (appliedFilters == null) {
                        appliedFilters = new ArrayList<>();
                    }
                    if (isChecked) {
                        if (!appliedFilters.contains(filter)) {
                            appliedFilters.add(filter);
                        }
                    } else {
                        appliedFilters.remove(filter);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public AllCasesFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AllCasesFilterViewHolder(LayoutInflater.from(context).inflate(R.layout.sp_all_cases_filter_list, parent, false));
    }


    public List<String> getAppliedFilter() {
        // Returns the live list, not a copy, so later checkbox changes show through. It is null if
        // the adapter was built with null filters and no box has changed yet.
        return appliedFilters;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never reuses a
     * holder for a different position and each holder only rebinds to its own row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class AllCasesFilterViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private ImageView productImage;

        public AllCasesFilterViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_products);
            productImage = itemView.findViewById(R.id.iv_image);
        }
    }
}
