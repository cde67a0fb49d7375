package netgear.support.com.support_sdk.adapters;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import netgear.support.com.support_sdk.fragments.Sp_MyProductsFragment;
import netgear.support.com.support_sdk.fragments.Sp_TopicsFragment;

/**
 * <h1>Sp_LandingPagerAdapter</h1>
 * <p>
 * Sp_LandingPagerAdapter is a PagerAdapter used to for Landing activity screen which
 * contains instance of MyProduct fragment and Topics fragment
 */
public class Sp_LandingPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<String> pageTitles;
    private Sp_MyProductsFragment   myProductsFragment;
    private Sp_TopicsFragment       topicsFragment;


    /**
     * Constructor
     *
     * @param fm         : FragmentManager
     * @param pageTitles : ArrayList<String>
     */
    public Sp_LandingPagerAdapter(FragmentManager fm, ArrayList<String> pageTitles) {
        super(fm);
        this.pageTitles = pageTitles;

        // Both fragments are created once here. getItem hands back these same instances each time.
        myProductsFragment = new Sp_MyProductsFragment();
        topicsFragment = new Sp_TopicsFragment();
    }

    /**
     * Return the fragment reference based on position
     *
     * @param position : position
     * @return Fragment
     */

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 map to a fragment; any page past the second returns null.
        switch (position) {
            case 0:
                return myProductsFragment;
            case 1:
                return topicsFragment;

        }
        return null;
    }

    /**
     * Get size
     *
     * @return int
     */

    @Override
    public int getCount() {
        // The page count comes from the titles list, not from the number of fragments.
        return pageTitles.size();
    }

    /**
     * Returns the page title
     *
     * @param position : position
     * @return CharSequence
     */

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }

    /**
     * Overriding saveState
     *
     * @return Parcelable
     */
    @Override
    public Parcelable saveState() {
        // No pager state is saved, so after recreation the pages are rebuilt through getItem.
        return null;
    }
}
