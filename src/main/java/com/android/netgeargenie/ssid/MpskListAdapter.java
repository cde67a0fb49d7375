/*
 * Binds a list of MPSK entries to rows that show each entry's key name and a masked passphrase
 * with an eye icon. getView reuses recycled rows through a ViewHolder tag and resets each row to
 * the masked state. It wires the eye toggle only when NetgearUtils.isWritable(activity, false)
 * allows editing, and the toggle flips masking on that row alone.
 */
package com.android.netgeargenie.ssid;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.AsteriskPasswordTransformationMethod;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.List;

public class MpskListAdapter extends BaseAdapter{
    /**
     * This is the caller's list itself, not a copy, and the adapter reads it on every call.
     */
    private List<MpskDataModel> items;
    private final Activity activity;
    private final LayoutInflater inflater;

    public MpskListAdapter(Activity activity, List<MpskDataModel> items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MpskDataModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        
        // A row is inflated only when no recycled view is offered; its child views are found once
        // and kept in the ViewHolder tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mpsk_list_item, parent, false);
            viewHolder.nameView = (CustomTextView) convertView.findViewById(R.id.mTvName);
            viewHolder.passwordView = (CustomTextView) convertView.findViewById(R.id.mTvPwsd);
            viewHolder.eyeIcon = (ImageView) convertView.findViewById(R.id.mIvPasswordEye);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (items != null) {
            viewHolder.nameView.setText(items.get(position).getKeyName());
            viewHolder.passwordView.setText(items.get(position).getPassPhrase());
            // Each bind masks the passphrase and shows pass_edit again, because a recycled row may
            // still show another entry's revealed state.
            viewHolder.passwordView.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            viewHolder.eyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass_edit));

            // For example, when isWritable returns false the eye icon is disabled and gets no new
            // listener, so the passphrase stays masked.
            if (NetgearUtils.isWritable(activity, false)) {
                bindEyeClickListener(viewHolder);
            } else
                viewHolder.eyeIcon.setEnabled(false);
        }

        return convertView;
    }

    private void bindEyeClickListener(ViewHolder viewHolder) {
        viewHolder.eyeIcon.setOnClickListener(view -> togglePasswordVisibility(viewHolder, view));
    }

    private void togglePasswordVisibility(ViewHolder viewHolder, View v) {
        // A null transformation means the passphrase is showing, so a click masks it and shows
        // pass_edit. Otherwise the click unmasks it and shows pass.
        if (viewHolder.passwordView.getTransformationMethod() == null) {
            viewHolder.passwordView.setTransformationMethod(new AsteriskPasswordTransformationMethod());
            viewHolder.eyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass_edit));
        } else {
            viewHolder.passwordView.setTransformationMethod(null);
            viewHolder.eyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pass));
        }
    }

    class ViewHolder {
        private CustomTextView nameView;
        private CustomTextView passwordView;
        private ImageView eyeIcon;
    }
}
