/*
 * Supplies one page per network for a ViewPager, and each page shows only the network's name.
 * instantiateItem inflates the page, adds it to the container and returns the view itself as the
 * page key. isViewFromObject matches by identity and destroyItem removes that same view, so all
 * three must keep using the view as the key.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.GetNetworkModel;

import java.util.ArrayList;

public class NetworkPagerListAdapter extends PagerAdapter {

    private ArrayList<GetNetworkModel> mNetworkList;
    private Activity mActivity;
    private LayoutInflater inflator;

    public NetworkPagerListAdapter(Activity mActivity, ArrayList<GetNetworkModel> mNetworkList) {
        this.mActivity = mActivity;
        this.mNetworkList = mNetworkList;
        inflator = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }


    @Override
    public int getCount() {
        return mNetworkList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent; the addView call below attaches the page to the container.
        View view = inflator.inflate(R.layout.network_pager_list, null);

        TextView network_name = view.findViewById(R.id.network_name);
        network_name.setText(mNetworkList.get(position).getmNetworkName());

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }
}
