/*
 * Turns a list of SubTabDetails into pager pages, one page per list entry. The list size sets the
 * page count, and each position returns that entry's fragment and title.
 */
package com.android.netgeargenie.view.custom.subtabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Adapter for sub tabs and corresponding fragments
 */
public class SubTabsAdapters extends FragmentPagerAdapter {

	/**
	 * The list is stored as a raw List, so each read casts the entry back to SubTabDetails.
	 */
	private List subTabs;

	public SubTabsAdapters(FragmentManager fm, List<SubTabDetails> subTabs) {
		super(fm);
		this.subTabs = subTabs;
	}

	@Override
	public int getCount() {
		return subTabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		// The position must lie between zero and getCount() minus one.
		return ((SubTabDetails) subTabs.get(position)).getFragment();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return ((SubTabDetails) subTabs.get(position)).getTitle();
	}
}
