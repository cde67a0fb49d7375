/*
 * Filter tab fragment whose newInstance puts the filter list into the arguments under "list". Each
 * time the view is created, the list is pulled back out into mListFilter before the base class
 * builds its adapter, and the list size is logged.
 */
package com.android.netgeargenie.fragment.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.netgeargenie.models.FilterPojo;
import com.android.netgeargenie.utils.NetgearUtils;

import java.io.Serializable;
import java.util.List;

public class GHzFilter extends WifiFilterFragment {


    private void applyArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {

            List<FilterPojo> list;
            list = (List<FilterPojo>) bundle.getSerializable("list");

            mListFilter = list;
            // mAdapter is null on first creation; it is set only if an earlier view already built
            // one, and the base class then replaces it anyway.
            if (mAdapter != null)
                mAdapter.updateList(list);
            // Logs the filter count under this tag for debugging.
            NetgearUtils.showErrorLog("connClientsTwoFourHz", mListFilter.size() + " size");
        }
    }

    /**
     * Store the list in the arguments rather than a field, so it is restored with the fragment;
     * the list must be Serializable.
     */
    public static GHzFilter newInstance(List<FilterPojo> list) {
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        GHzFilter fragment = new GHzFilter();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyArguments();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
