/*
 * Lists filtered URLs or domains in a ListView, one name per row with a delete area. getView binds
 * the name and attaches confirmDelete to the delete area, which opens an OK/Cancel dialog only
 * when NetgearUtils.isWritable allows it. updateURLfilteringList swaps in a copy of the new list
 * and refreshes the rows.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

public class UrlFilteringAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> urls;

    public UrlFilteringAdapter(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    /**
     * confirmDelete
     * Confirmation message to delete URL from list
     */
    private void confirmDelete(View currentView) {
        // Stops before building any dialog when isWritable reports no write access.
        if(!NetgearUtils.isWritable(activity, true)) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.delete_domain));
        builder.setMessage(activity.getResources().getString(R.string.removing_url_filtering));

        builder.setPositiveButton(activity.getString(R.string.ok_caps), (di, i) -> doNothing(di, i));

        // The Cancel label is upper-cased in the default locale; this button dismisses the dialog.
        builder.setNegativeButton(activity.getString(R.string.cancel).toUpperCase(), (di, i) -> dismissDialog(di, i));

        builder.show();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;

        if (rowView == null) {
            // Inflated against the application context with no parent; the ViewHolder constructor
            // tags the row with itself so recycled rows reuse it.
            rowView = View.inflate(activity.getApplicationContext(),
                    R.layout.blacklist_list_row, null);
            holder = new ViewHolder(rowView);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        holder.deleteLayout.setVisibility(View.INVISIBLE);
        holder.domainName.setText(urls.get(position));
        // A fresh listener replaces the previous one on every bind.
        holder.deleteLayout.setOnClickListener(view -> confirmDelete(view));
        return rowView;
    }

    /**
     * updateURLfilteringList
     * update list of URLs
     */
    public void updateURLfilteringList(List<String> requestedURLfilteringList) {
        // Copies the input, so changes to the caller's list don't reach the rows until the next
        // update.
        urls = new ArrayList<>(requestedURLfilteringList);
        notifyDataSetChanged();
    }

    private static void doNothing(DialogInterface di, int i) {
        //Do Nothing
    }

    private static void dismissDialog(DialogInterface di, int i) {
        di.dismiss();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        TextView domainName;
        RelativeLayout deleteLayout;

        public ViewHolder(View view) {
            domainName = view.findViewById(R.id.domain_name);
            deleteLayout = view.findViewById(R.id.layout_delete);
            view.setTag(this);
        }
    }
}
