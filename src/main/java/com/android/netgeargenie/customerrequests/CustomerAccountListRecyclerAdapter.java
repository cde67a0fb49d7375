/*
 * Shows customer accounts as rows with a name and email, and reports row taps to an
 * OnItemClickListener. updateList replaces the backing list and redraws everything.
 * onCreateViewHolder inflates a row and binds its views, and onBindViewHolder fills it from the
 * item at that position. It also attaches a click handler that looks the item up again when the
 * row is tapped.
 */
package com.android.netgeargenie.customerrequests;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerAccountListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = CustomerAccountListRecyclerAdapter.class.getSimpleName();

    /**
     * Starts empty and is replaced as a whole by updateList rather than changed in place.
     */
    private List<CustomerAccountModel.CustomerDetail> items;
    private final OnItemClickListener listener;

    public CustomerAccountListRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * Joins the first and last name with a space, skipping empty parts, then trims. A first name
     * "Ana" with no last name gives "Ana". No first name with a last name "Lee" gives "Lee". Both
     * empty gives an empty string.
     */
    private String formatName(CustomerAccountModel.CustomerDetail item) {
        String cName = "";
        if(!TextUtils.isEmpty(item.getFirstname())){
            cName = item.getFirstname() + " ";
        }
        if(!TextUtils.isEmpty(item.getLastname())){
            cName = cName + item.getLastname();
        }
        return cName.trim();
    }

    private void bindCustomerRow(CustomViewHolder holder, int position) {
        // With an empty list nothing is bound and only an error is logged. A null item still gets
        // a click handler but keeps its inflated text.
        if (items != null && !items.isEmpty()) {
            CustomerAccountModel.CustomerDetail item = items.get(position);
            if (item != null) {
                bindCustomerDetails(holder, item);
            }
            holder.rlRowItem.setOnClickListener(view -> {
                onRowClicked(position, view);
            });
        } else {
            NetgearUtils.showErrorLog(TAG, " Model List is empty");
        }
    }

    private void bindCustomerDetails(CustomViewHolder holder, CustomerAccountModel.CustomerDetail item) {
        String customerName = formatName(item);
        holder.tvCustomerName.setText(customerName);
        // An empty email leaves the email view as inflated rather than clearing it.
        if (!TextUtils.isEmpty(item.getEmail())) {
            holder.tvCustomerEmail.setText(item.getEmail());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {
        // Marks this holder as not recyclable, so RecyclerView does not reuse it for other
        // positions.
        genericHolder.setIsRecyclable(false);
        CustomViewHolder holder = (CustomViewHolder) genericHolder;
        bindCustomerRow(holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_list_row_item, parent, false);
        return new CustomViewHolder(viewRow);
    }

    final class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCustomerName)
        TextView tvCustomerName;
        @BindView(R.id.tvCustomerEmail)
        TextView tvCustomerEmail;
        @BindView(R.id.rlRowItem)
        RelativeLayout rlRowItem;

        private CustomViewHolder(View viewRow) {
            super(viewRow);
            ButterKnife.bind(this, viewRow);
        }
    }

    public void updateList(List<CustomerAccountModel.CustomerDetail> newList) {
        // Copies into a fresh list, so later changes to the caller's list do not show up here. A
        // null argument throws from addAll.
        items = new ArrayList<>();
        items.addAll(newList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void onItemClick(CustomerAccountModel.CustomerDetail item);
    }

    private void onRowClicked(int position, View rowView) {
        listener.onItemClick(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
