/*
 * Shows a list of contract records in a RecyclerView, one row per entry in the supplied list, each
 * giving the expiry date, the purchase date and the contract type. Every row inflates the same
 * layout. A tap on a row opens or shuts its description section and flips the arrow icon on the
 * dropdown label. The expanded state lives only in the row's views, not in the data list.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.beans.Sp_ContractModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * <h1>Sp_ContractsAdapter</h1>
 * <p>
 *     Adapter used to display the list of contracts
 *     {@link Sp_ContractsAdapter}
 */
public class Sp_ContractsAdapter extends RecyclerView.Adapter<Sp_ContractsAdapter.ContractViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied, so both the row count and each bind read the caller's list
     * directly; the caller must notify the adapter after changing it.
     */
    private List<Sp_ContractModel> contracts;

    /**
     * default constructor
     * @param context : Context
     * @param contracts : List<Sp_ContractModel>
     */
    public Sp_ContractsAdapter(Context context, List<Sp_ContractModel> contracts) {
        this.context = context;
        this.contracts = contracts;
    }

    /**
     * bind to view holder
     * @param holder : ContractViewHolder
     * @param position : int
     */
    @Override
    public void onBindViewHolder(@NonNull final ContractViewHolder holder, int position) {
        Sp_ContractModel model = contracts.get(position);
        // Both dates go through the same formatter and the same pattern, so the two columns read
        // alike; the contract type is shown as it comes from the model.
        holder.validUntilText.setText(Sp_Utility.getSecurityDate(model.getExpriyDate(),
                "MMM dd, yyyy"));
        holder.subscribedDateText.setText(Sp_Utility.getSecurityDate(model.getPurchaseDate(),
                "MMM dd, yyyy"));
        holder.contractTypeText.setText(model.getContract_type());
    }

    /**
     * create view holder
     * @param parent : ViewGroup
     * @param viewType : int
     * @return ContractViewHolder
     */
    @NonNull
    @Override
    public ContractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every row gets this layout whatever type
        // getItemViewType reported; attachToRoot is false because RecyclerView adds the view
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sp_activity_contracts, parent, false);
        return new ContractViewHolder(v);
    }

    /**
     * get total no of items
     * @return int
     */
    @Override
    public int getItemCount() {
        return contracts.size();
    }

    /**
     * get view type, one per position
     * @param position : int
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position. Because binding never resets the description's visibility, this keeps
        // each row's expanded or collapsed state with that row.
        return position;
    }

    /**
     * ContractViewHolder
     * <p>
     *  ViewHolder that creates the view
     * </p>
     */
    class ContractViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout descriptionLayout;
        private CustomFontTextView validUntilText, contractTypeText, subscribedDateText, dropdownText;
        private RelativeLayout contractsRowLayout;

        /**
         * default constructor.
         * @param itemView : View
         */
        public ContractViewHolder(View itemView) {
            super(itemView);

            validUntilText = itemView.findViewById(R.id.tv_valid_until);
            contractTypeText = itemView.findViewById(R.id.tv_contracts_type);
            subscribedDateText = itemView.findViewById(R.id.tv_subscribed_date);
            contractsRowLayout = itemView.findViewById(R.id.contracts_row_rl);
            descriptionLayout = itemView.findViewById(R.id.rl_contracts_desc);
            dropdownText = itemView.findViewById(R.id.tv_contracts_dropdown);

            // Tapping switches between two states: GONE removes the description from the layout
            // and shows the down arrow, while VISIBLE shows it with the up arrow. Both branches
            // set the same 10-pixel gap between icon and text.
            contractsRowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (descriptionLayout.getVisibility() == View.VISIBLE) {
                        descriptionLayout.setVisibility(View.GONE);
                        dropdownText.setCompoundDrawablePadding(10);
                        dropdownText.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources().getDrawable(R.drawable.sp_ic_arrow_down_black), null, null, null);
                    } else {
                        descriptionLayout.setVisibility(View.VISIBLE);
                        dropdownText.setCompoundDrawablePadding(10);
                        dropdownText.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources().getDrawable(R.drawable.sp_ic_arrow_up_black), null, null, null);
                    }
                }
            });
        }
    }
}
