package com.torvilor.commonaccount.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.R;

import org.apache.commons.lang3.StringEscapeUtils;

import java.util.ArrayList;

/**
 * Rows of two-step factors to pick one from (another sign-in method, a new primary device). Each
 * row is a RelativeLayout with the factor's name and a hidden select_item tick that the list's
 * click handler shows. SMS numbers are shown masked. With showRole, the primary factor's row says
 * so.
 */
public class MFAMethodsListAdaptor extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<Item> mFactors;
    private final boolean showRole;

    public MFAMethodsListAdaptor(Context context, ArrayList<Item> factors, boolean showRole) {
        this.mContext = context;
        this.mFactors = factors != null ? factors : new ArrayList<Item>();
        this.showRole = showRole;
    }

    @Override
    public int getCount() {
        return mFactors.size();
    }

    @Override
    public Object getItem(int position) {
        return mFactors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cam_mfa_method_item, parent, false);
        }
        Item item = mFactors.get(position);
        String name;
        if (item.getFactorNickName() == null) {
            name = item.getDisplayName();
        } else if ("SMS".equalsIgnoreCase(item.getFactorType())) {
            name = Util.getMobileNumberHide(StringEscapeUtils.unescapeJava(item.getFactorNickName()));
        } else {
            name = StringEscapeUtils.unescapeJava(Util.getFactorNickName(item.getFactorNickName()));
        }
        if (showRole && "PRIMARY".equals(item.getFactorRole())) {
            name = name + " (" + mContext.getString(R.string.cam_text_primary_device) + ")";
        }
        ((TextView) convertView.findViewById(R.id.method_name)).setText(name);
        convertView.findViewById(R.id.select_item).setVisibility(View.INVISIBLE);
        return convertView;
    }
}
