/*
 * Binds a list of RMA detail records to expandable rows in a RecyclerView. onCreateViewHolder
 * inflates each row, and the ViewHolder constructor looks up its views, stores the row's Context
 * in the adapter-level context field and wires the header tap that shows or hides the detail
 * section. onBindViewHolder then copies each record's text fields into the row, but only while
 * that context field is set. The list given to the constructor is the only data source for both
 * getItemCount and binding.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.beans.Sp_RMAsDetail;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;

public class Sp_MyProductRMAAdapter extends RecyclerView.Adapter<Sp_MyProductRMAAdapter.ViewHolder> {
    /**
     * Stored as given, not copied; getItemCount reads its size directly, so a null list makes it
     * throw.
     */
    private List<Sp_RMAsDetail> rmaDetails;
    /**
     * Filled in by the ViewHolder constructor from the inflated row, not by the adapter's
     * constructor; it stays null until the first holder is created.
     */
    private Context context;

    public Sp_MyProductRMAAdapter(List<Sp_RMAsDetail> rmaDetails) {
        this.rmaDetails = rmaDetails;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            Sp_RMAsDetail data = rmaDetails.get(position);
            String tempReturnedOn = data.getReturnedOn();
            String tempShippedOn = data.getShippedOn();
            String tempStatus = data.getStatus();
            String tempProduct = data.getProduct();
            String tempSerial = data.getSerialNumber();
            String tempType = data.getRMAType();
            String tempShipedOn = data.getShippedOn();
            String tempShippedCourier = data.getShippedCourier();
            String tempTracking = data.getShippedCourierTrackingNumber();
            String tempRmaID = data.getRMAID();

            // Set by the holder constructor, which runs before any holder can reach this method.
            if (context != null) {
                if (tempRmaID != null && !tempRmaID.isEmpty()) {
                    holder.rmaId.setText(tempRmaID);
                } else {
                    holder.rmaId.setText("");
                }
                if (tempStatus != null && !tempStatus.isEmpty()) {
                    holder.rmaStatus.setText(tempStatus);
                } else {
                    holder.rmaStatus.setText("");

                }
                if (tempProduct != null && !tempProduct.isEmpty()) {
                    holder.product.setText(tempProduct);
                } else {
                    holder.product.setText("");
                }
                if (tempSerial != null && !tempSerial.isEmpty()) {
                    holder.serialNumber.setText(tempSerial);
                } else {
                    holder.serialNumber.setText("");
                }
                if (tempType != null && !tempType.isEmpty()) {
                    holder.rmaType.setText(tempType);
                } else {
                    holder.rmaType.setText("");
                }
                if (tempReturnedOn != null && !tempReturnedOn.isEmpty()) {
                    holder.rmaDate.setText(tempReturnedOn);
                } else {
                    holder.rmaDate.setText("");
                }
                if (tempShipedOn != null && !tempShipedOn.isEmpty()) {
                    holder.shippedOn.setText(tempShipedOn);
                } else {
                    holder.shippedOn.setText("");
                }
                if (tempShippedCourier != null && !tempShippedCourier.isEmpty()) {
                    holder.shippedCourier.setText(tempShippedCourier);
                } else {
                    holder.shippedCourier.setText("");
                }
                if (tempTracking != null && !tempTracking.isEmpty()) {
                    holder.trackingNumber.setText(tempTracking);
                } else {
                    holder.trackingNumber.setText("");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself; the parent's
        // context supplies the inflater.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sp_activity_row_rma, parent, false));
    }

    @Override
    public int getItemCount() {
        return rmaDetails.size();
    }

    /**
     * Non-static inner class so its constructor can write the adapter's context field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rmaStatus;
        private TextView rmaDate;
        /**
         * dropdownArrow is a text view whose left compound drawable serves as the expand/collapse
         * arrow.
         */
        private CustomFontTextView product, serialNumber, rmaType, shippedOn, shippedCourier, trackingNumber, rmaId, dropdownArrow;
        private RelativeLayout headerLayout, descLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rmaDate = itemView.findViewById(R.id.rma_date);
            rmaStatus = itemView.findViewById(R.id.rma_status);
            // Shared adapter state: each new holder overwrites context with its row's Context,
            // which onBindViewHolder checks before binding.
            context = itemView.getContext();
            product = itemView.findViewById(R.id.tv_product);
            rmaId = itemView.findViewById(R.id.tv_rmaId);
            serialNumber = itemView.findViewById(R.id.tv_serial);
            rmaType = itemView.findViewById(R.id.tv_rma_type);
            shippedOn = itemView.findViewById(R.id.tv_shipped_on);
            shippedCourier = itemView.findViewById(R.id.tv_shipped_courier);
            trackingNumber = itemView.findViewById(R.id.tv_tracking_number);
            descLayout = itemView.findViewById(R.id.rl_rma_desc);

            dropdownArrow = itemView.findViewById(R.id.tv_rma_dropdown);
            headerLayout = itemView.findViewById(R.id.rl_rma_header);
            // Toggles the detail section, and the arrow follows the new state: down when
            // collapsed, up when expanded. The state lives only on the views, so a recycled row
            // keeps whatever expanded state it had for its earlier record.
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (descLayout.getVisibility() == View.VISIBLE) {
                        descLayout.setVisibility(View.GONE);
                        // Gap of 10 px between the arrow drawable and the text, set again on every
                        // toggle.
                        dropdownArrow.setCompoundDrawablePadding(10);
                        dropdownArrow.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources().getDrawable(R.drawable.sp_ic_arrow_down_black), null, null, null);
                    } else {
                        descLayout.setVisibility(View.VISIBLE);
                        dropdownArrow.setCompoundDrawablePadding(10);
                        dropdownArrow.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources().getDrawable(R.drawable.sp_ic_arrow_up_black), null, null, null);

                    }
                }
            });
        }
    }
}
