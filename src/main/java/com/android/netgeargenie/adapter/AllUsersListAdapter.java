/*
 * Binds a list of user records to list rows that show name, role, email and a formatted last-login
 * line. The adapter keeps the list passed to its constructor, so the row count and contents follow
 * that list. getView reuses recycled rows through a ViewHolder stored in each row's tag, so the
 * view lookups run only when a row is first inflated.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.UsersDetailModel;

import java.util.ArrayList;

public class AllUsersListAdapter extends BaseAdapter {

    String TAG = AllUsersListAdapter.class.getSimpleName();
    private Activity mActivity;
    private ArrayList<UsersDetailModel> mUsersList;
    private LayoutInflater layoutInflater;


    /**
     * The inflater is fetched once here and reused for every new row.
     */
    public AllUsersListAdapter(Activity mActivity, ArrayList<UsersDetailModel> mUsersList) {
        this.mActivity = mActivity;
        this.mUsersList = mUsersList;
        layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return mUsersList.size();
    }

    @Override
    public Object getItem(int location) {
        return mUsersList.get(location);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View row = convertView;
        if (convertView == null) {
            holder = new ViewHolder();

            row = layoutInflater.inflate(R.layout.all_users_list_item, parent, false);
            holder.user_name = row.findViewById(R.id.user_name);
            holder.user_role = row.findViewById(R.id.user_role);
            holder.user_mail_id = row.findViewById(R.id.user_mail_id);
            holder.user_last_login = row.findViewById(R.id.user_last_login);

            // Storing the holder in the tag is what lets the else branch skip the findViewById
            // calls on recycled rows.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mUsersList != null) {


            holder.user_name.setText(mUsersList.get(position).getmUserName());
            holder.user_role.setText(mUsersList.get(position).getmUserRole());
            holder.user_mail_id.setText(mUsersList.get(position).getmUserEmail());
            // The last-login value is inserted into the placeholder of the last_login format
            // string resource.
            holder.user_last_login.setText(String.format(mActivity.getResources().getString(R.string.last_login), mUsersList.get(position).getmUserLastLogin()));

        }

        return row;
    }

    /**
     * Caches the four text views of one row.
     */
    class ViewHolder {

        TextView user_name;
        TextView user_mail_id;
        TextView user_role;
        TextView user_last_login;

    }

}
