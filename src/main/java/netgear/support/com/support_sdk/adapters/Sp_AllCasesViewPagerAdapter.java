/*
 * Supplies the two pages of the cases screen to a ViewPager: open cases at position 0 and closed
 * cases at position 1, with titles from the given list. Both fragments are created once in the
 * constructor and handed back by getItem. Calling update triggers notifyDataSetChanged, and the
 * ViewPager then asks getItemPosition about each live page. That call refreshes the page's case
 * data while keeping the page in place.
 */
package netgear.support.com.support_sdk.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import netgear.support.com.support_sdk.fragments.Sp_MyClosecasesFragment;
import netgear.support.com.support_sdk.fragments.Sp_MyOpenCasesFragment;

public class Sp_AllCasesViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> titles;
    /**
     * Kept for the adapter's whole life, so getItem returns the same instances rather than new
     * ones.
     */
    private Sp_MyOpenCasesFragment openCasesFragment;
    private Sp_MyClosecasesFragment closedCasesFragment;

    public Sp_AllCasesViewPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
        openCasesFragment = new Sp_MyOpenCasesFragment();
        closedCasesFragment = new Sp_MyClosecasesFragment();
    }

    @Override
    public Fragment getItem(int i) {
        // A case whose null check fails falls through to the next case, and positions other than 0
        // and 1 return null.
        switch (i) {
            case 0:
                if(openCasesFragment != null) {
                    return openCasesFragment;
                }
            case 1:
                if(closedCasesFragment != null) {
                    return closedCasesFragment;
                }
            default:
                return null;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if(object instanceof Sp_MyOpenCasesFragment) {
            ((Sp_MyOpenCasesFragment) object).updateCasesData();
        }else if(object instanceof Sp_MyClosecasesFragment) {
            ((Sp_MyClosecasesFragment) object).updateCasesData();
        }
        // The superclass result is POSITION_UNCHANGED, so pages are refreshed in place rather than
        // removed and recreated.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, while getItem only has pages for positions 0 and 1.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void update() {
        notifyDataSetChanged();
    }

}
