package netgear.support.com.support_sdk.adapters;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import netgear.support.com.support_sdk.fragments.Sp_MyProductArticlesFragment;
import netgear.support.com.support_sdk.fragments.Sp_MyProductCommunityFragment;
import netgear.support.com.support_sdk.fragments.Sp_MyProductVideosFragment;

/**
 * Sp_MyProductMiddleViewPagerAdapter is used to show videos,articles & community fragment.
 * <p>
 */

public class Sp_MyProductMiddleViewPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<String>                     titles;
    private Sp_MyProductVideosFragment                 videosFragment;
    private Sp_MyProductArticlesFragment               articlesFragment;
    private Sp_MyProductCommunityFragment              communityFragment;



    /**
     * Sp_MyProductMiddleViewPagerAdapter is used to show videos,articles & community fragment.
     *
     * @param fm     : FragmentManager
     * @param titles : page titles
     * @param item   : product item
     */
    public Sp_MyProductMiddleViewPagerAdapter(FragmentManager fm, ArrayList<String> titles, int item) {
        super(fm);
        this.titles = titles;

        // One Bundle with the product under "item" is shared by all three fragments.
        Bundle args = new Bundle();
        args.putInt("item",item);
        videosFragment = new Sp_MyProductVideosFragment();
        videosFragment.setArguments(args);
        articlesFragment = new Sp_MyProductArticlesFragment();
        articlesFragment.setArguments(args);
        communityFragment = new Sp_MyProductCommunityFragment();
        communityFragment.setArguments(args);


    }

    /**
     * Return the Fragments reference based on position,
     * falling back to the next fragment when one is missing
     * @param position : position
     * @return Fragment
     */
    @Nullable
    @Override
    public Fragment getItem(int position) {
        // All three fields are set only in the constructor, so each position normally returns its
        // own fragment. The fallbacks apply only when a field is null. Positions past 2 return
        // null.
        switch (position) {
            case 0:
                return (null != videosFragment) ?
                        videosFragment : ((null != articlesFragment) ? articlesFragment : communityFragment);
            case 1:
                return (null != articlesFragment) ?
                        articlesFragment : communityFragment;
            case 2:
                return (null != communityFragment) ?
                        communityFragment : null;


        }
        return null;
    }


    /**
     * Returns the size
     * @return int
     */
    @Override
    public int getCount() {
        // The page count comes from titles, so more than three titles would reach the null default
        // in getItem.
        return titles.size();
    }

    /**
     * Returns the charsequence
     * @param position : position
     * @return CharSequence
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
