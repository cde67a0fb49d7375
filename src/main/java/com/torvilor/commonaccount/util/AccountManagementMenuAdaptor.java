/*
 * Supplies one reusable row per menu label, setting each row's title from the array and switching
 * to a warning color when the label matches the localized delete-account title.
 */
package com.torvilor.commonaccount.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvilor.commonaccount.R;

public class AccountManagementMenuAdaptor extends BaseAdapter {

    private String[] items;

    private Context mContext;

    public AccountManagementMenuAdaptor(Context context, String[] items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer rather than the label; the label is read from
        // items by that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (convertView == null) {
            // Inflated only when no recycled view is offered; passing false leaves attaching the
            // row to the list.
            convertView = inflater.inflate(R.layout.cam_account_management_menu, parent, false);
        }

        TextView label = (TextView) convertView.findViewById(R.id.title_menu);
        label.setText(items[position]);

        // The delete account entry is shown in its own warning color
        if (convertView.getContext() != null && convertView.getContext().getString(R.string.cam_title_activity_delete_my_netgear_account).equalsIgnoreCase(items[position])) {
            // Case is ignored and the title is localized, so the match follows the app language.
            label.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.cam_delete_account_color));
        } else {
            // Setting a color in both branches stops a recycled row from keeping the warning
            // color.
            label.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.cam_profile_title_color));
        }

        return convertView;
    }

}
