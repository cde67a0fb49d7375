/*
 * Base fragment that shows mListFilter in a list view through WifiClientsFilterAdapter, with a
 * no-data text for an empty list. Subclasses fill mListFilter and then call super.onCreateView.
 * The adapter is given the same list object, so checkbox toggles change the FilterPojo objects
 * held in mListFilter.
 */
package com.android.netgeargenie.fragment.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.filter.WifiClientsFilterAdapter;
import com.android.netgeargenie.models.FilterPojo;

import java.util.ArrayList;
import java.util.List;

public class WifiFilterFragment extends Fragment {

    private Activity activity;
    protected List<FilterPojo> mListFilter = new ArrayList<>();
    private ListView listView;
    private TextView emptyText;
    protected WifiClientsFilterAdapter mAdapter;

    /**
     * Shows the no-data text only when mListFilter is empty; the list view is set visible in both
     * branches.
     */
    private void updateVisibility() {
        if (!mListFilter.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void initViews(View v) {
        emptyText = v.findViewById(R.id.tv_no_data);
        listView = v.findViewById(R.id.mLvAp);
        mAdapter = new WifiClientsFilterAdapter(activity, mListFilter);
        listView.setAdapter(mAdapter);
        updateVisibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's layout parameters from the XML are not applied.
        View v = inflater.inflate(R.layout.fragment_wifi_filter, null, false);

        // Runs before initViews because the adapter needs the activity as its context.
        captureActivity();
        initViews(v);

        return v;
    }

    private void captureActivity() {
        activity = getActivity();
    }
}
