/*
 * Binds a list of support tickets into rows that show the subject, creation date, status and case
 * ID, and passes a tapped ticket back to a listener. The constructor stores the context, list,
 * listener and a tag. RecyclerView then calls getItemCount, onCreateViewHolder and
 * onBindViewHolder. Each bound row's click handler forwards its ticket together with that same
 * tag. Any ticket field that is null or empty is shown as the sp_na_string resource instead.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.beans.Sp_ViewTicketModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickCasesCallBackListener;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.apache.commons.lang3.StringEscapeUtils;

public class Sp_ProductCasesAdapter extends RecyclerView.Adapter<Sp_ProductCasesAdapter.ViewHolder> {

    private Context context;
    private List<Sp_ViewTicketModel> tickets;
    private Sp_OnClickCasesCallBackListener listener;
    /**
     * Passed unchanged to the listener with every clicked ticket.
     */
    private String sourceTag;

    public Sp_ProductCasesAdapter(Context context,
                                  List<Sp_ViewTicketModel> tickets,
                                  Sp_OnClickCasesCallBackListener listener,
                                  String tag) {
        this.context = context;
        this.tickets = tickets;
        this.sourceTag = tag;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null ticket list counts as zero rows rather than failing.
        if (tickets != null) {
            return tickets.size();
        } else {
            return 0;
        }
    }

    @Override
    public Sp_ProductCasesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sp_product_tickets_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Any exception while binding is printed and binding stops, leaving the row's views as far
        // as they were set. A null ticket leaves the texts unchanged but still gets a click
        // handler.
        try {
            final Sp_ViewTicketModel ticket = tickets.get(position);
            if (ticket != null) {
                String subject = ticket.getSubject();
                ticket.getSummary();
                String ticketStatus = ticket.getStatus();
                String caseId = ticket.getCase_ID();
                String insertDate = ticket.getInsertDate();
                if (subject != null && !subject.isEmpty()) {
                    // Escape sequences stored in the subject text, such as a backslash followed by
                    // n, are turned into the real characters before display.
                    // A subject whose escapes cannot be parsed is shown as stored.
                    String shownSubject = subject;
                    try {
                        shownSubject = StringEscapeUtils.unescapeJava(subject);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    holder.subject.setText(shownSubject);
                } else {
                    holder.subject.setText(R.string.sp_na_string);
                }
                if (insertDate != null && !insertDate.isEmpty()) {
                    // The stored date and the display pattern MMM dd, yyyy are passed to
                    // Sp_Utility.getSecurityDate, and whatever it returns is shown.
                    holder.insertDate.setText(Sp_Utility.getSecurityDate(insertDate, "MMM dd, yyyy"));
                } else {
                    holder.insertDate.setText(R.string.sp_na_string);
                }
                if (ticketStatus != null && !ticketStatus.isEmpty()) {
                    holder.status.setText(ticketStatus);
                } else {
                    holder.status.setText(R.string.sp_na_string);
                }
                if (caseId != null && !caseId.isEmpty()) {
                    // Joins the label resource and the id with a colon, so a label L and an id
                    // 4567 show as "L: 4567".
                    holder.caseId.setText(String.format("%s: %s",
                            context.getString(R.string.sp_case_id_label), caseId));
                } else {
                    holder.caseId.setText(R.string.sp_na_string);
                }
            }

            // The listener covers the whole row. The null check keeps a row without a ticket from
            // reporting a click.
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ticket != null)
                        listener.onCasesClick(ticket, sourceTag);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for the
     * same position. onCreateViewHolder ignores the type and inflates the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Looks up the row's views once when the holder is created, so binding only sets text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView caseId;
        private CustomFontTextView status;
        private CustomFontTextView insertDate;
        private CustomFontTextView subject;
        private LinearLayout rowLayout;

        public ViewHolder(View view) {
            super(view);
            caseId = view.findViewById(R.id.case_id);
            status = view.findViewById(R.id.ticket_status);
            subject = view.findViewById(R.id.subject);
            rowLayout = view.findViewById(R.id.ticket_row_item_layout);
            insertDate = view.findViewById(R.id.case_insertion_date);
        }
    }
}
