/*
 * Shows a case's comment thread: each Sp_CaseDetailRecords record becomes one row with a sender
 * label, a creation timestamp and the comment body. Customer comments are labelled with the
 * recent-user-comment string given to the constructor when it is not blank. Other comments get a
 * support label from string resources. Comment text is passed through Java unescaping before
 * display.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.beans.Sp_CaseDetailRecords;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * This class is used to populate case conversation view
 */

public class Sp_CaseDetailListAdapter extends RecyclerView.Adapter<Sp_CaseDetailListAdapter.CaseDetailViewHolder> {

    private Context context;
    private List<Sp_CaseDetailRecords> records;
    private String commentText;

    /**
     * Stores the caller's list reference, so the row count and contents follow that list.
     */
    public Sp_CaseDetailListAdapter(Context context, List<Sp_CaseDetailRecords> records, String recentUserComment) {
        this.context = context;
        this.records = records;
        this.commentText = recentUserComment;
    }

    @NonNull
    @Override
    public CaseDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sp_layout_case_detail_list, parent, false);
        return new CaseDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CaseDetailViewHolder holder, int position) {
        if (records != null && !records.isEmpty()) {
            Sp_CaseDetailRecords record = records.get(position);
            if (context != null && record != null) {
                String customerName = record.getCaseCommentTypeC();
                String createdDate = record.getCreatedDate();
                String customerComment = record.getCEPCaseCommentsC();
                // A comment type equal to "Customer Comment" (trimmed, case ignored) marks the
                // customer's own entries. A non-blank commentText replaces the type as the label;
                // otherwise the type string itself is shown.
                if (customerName != null && !customerName.isEmpty() && customerName.trim().equalsIgnoreCase("Customer Comment")) {
                    if (commentText != null && !commentText.trim().isEmpty()) {
                        // unescapeJava turns escape sequences such as \n into the real characters
                        // before display.
                        holder.customerNameView.setText(StringEscapeUtils.unescapeJava(commentText));
                    } else {
                        holder.customerNameView.setText(customerName);
                    }
                } else {
                    holder.customerNameView.setText(context.getResources().getString(R.string.sp_netgear_support));
                }
                if (createdDate != null && !createdDate.isEmpty()) {
                    // The created date is formatted through Sp_Utility; a missing date shows the
                    // not-available string.
                    holder.receivedAtView.setText(Sp_Utility.getSecurityDateParseWithTimezone(createdDate));
                } else {
                    holder.receivedAtView.setText(context.getResources().getString(R.string.sp_na_string));
                }
                if (customerComment != null && !customerComment.isEmpty()) {
                    holder.customerCommentView.setText(StringEscapeUtils.unescapeJava(customerComment));
                } else {
                    holder.customerCommentView.setText(context.getResources().getString(R.string.sp_na_string));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (!records.isEmpty()) {
            count = records.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder bound at one position for a different position.
        return position;
    }

    class CaseDetailViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView customerNameView;
        private CustomFontTextView receivedAtView;
        private CustomFontTextView customerCommentView;

        CaseDetailViewHolder(View view) {
            super(view);
            customerNameView = view.findViewById(R.id.case_customer_name);
            receivedAtView = view.findViewById(R.id.case_received_at);
            customerCommentView = view.findViewById(R.id.case_customer_comment);
        }
    }
}
