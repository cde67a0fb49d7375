/*
 * Shows product family names as a single-selection list of topics and reports which one the user
 * tapped. selectedPosition is shared between binding and clicks, and it starts at 0, so the first
 * item is highlighted. A tap stores the holder's position and redraws every row, so only that row
 * gets the selected background and white text. It then calls the listener with the index.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickCallBack;

public class Sp_TopicsAdapter extends RecyclerView.Adapter<Sp_TopicsAdapter.TopicViewHolder>{

    private List<Sp_CustomerGetProductModel> models;
    private Context context;
    private int selectedPosition;
    private Sp_OnClickCallBack listener;

    public Sp_TopicsAdapter(Context context, Sp_OnClickCallBack listener) {
        this.context = context;
        this.listener = listener;
        models = new ArrayList<Sp_CustomerGetProductModel>();
        selectedPosition = 0;
    }

    /**
     * Copies the items into the internal list rather than keeping the caller's list, so later
     * changes to items do not reach the adapter. selectedPosition is kept, so the same index stays
     * highlighted in the new data.
     */
    public void UpdateModelsList(@NonNull List<Sp_CustomerGetProductModel> items) {
        if (models == null) {
            models = new ArrayList<>();
        }
        models.clear();
        models.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        holder.label.setText(models.get(position).getFamilyGroup());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current adapter position at tap time rather than the position
                // captured at bind, which can be out of date after items move.
                selectedPosition = holder.getAdapterPosition();
                // A full refresh is needed because both the previously selected row and the new
                // one must change their look.
                notifyDataSetChanged();
                listener.OnItemClicked(selectedPosition);
            }
        });

        if (selectedPosition == position){
            holder.layout.setBackgroundResource(R.drawable.sp_layout_topics_products_item_selected);
            holder.label.setTextColor(context.getResources().getColor(R.color.sp_white));
        }else{
            holder.layout.setBackgroundResource(R.drawable.sp_topic_products_item_bg);
            holder.label.setTextColor(context.getResources().getColor(R.color.sp_brandGray));
        }
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.sp_layout_topics_products_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class TopicViewHolder extends RecyclerView.ViewHolder{

        private CustomFontTextView label;
        private RelativeLayout layout;

        TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_text);
            layout = itemView.findViewById(R.id.rl_layout);
        }
    }
}
