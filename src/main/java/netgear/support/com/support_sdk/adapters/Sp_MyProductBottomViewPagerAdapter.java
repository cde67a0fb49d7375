package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.fragments.Sp_MyProductContractsFragment;
import netgear.support.com.support_sdk.fragments.Sp_MyProductEntitlementsFragment;
import netgear.support.com.support_sdk.fragments.Sp_MyProductRMAFragment;
import netgear.support.com.support_sdk.utils.Sp_Constants;

/**
 * Sp_MyProductBottomViewPagerAdapter is used to show other contracts,entitlements & customer rma fragment.
 * <p>
 */

public class Sp_MyProductBottomViewPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<String>                     tabTitles;
    private Sp_MyProductEntitlementsFragment            entitlementsFragment;
    private Sp_MyProductContractsFragment               contractsFragment;
    private Sp_MyProductRMAFragment                     rmaFragment;
    private Context                                     context;
    private int                                         productId;
    private Bundle                                      bundle;


    /**
     * Sp_MyProductBottomViewPagerAdapter is used to show other contracts,entitlements & customer rma fragment.
     *
     * @param context       : context
     * @param fm            : FragmentManager
     * @param tabTitles     : Titles
     * @param item          : Product item
     */
    public Sp_MyProductBottomViewPagerAdapter(Context context, FragmentManager fm, ArrayList<String> tabTitles, int item) {
        super(fm);
        this.context = context;
        this.tabTitles = tabTitles;
        this.productId = item;

        // This must run before setArguments below, because the bundle field is null until it does.
        initArguments();

        entitlementsFragment = new Sp_MyProductEntitlementsFragment();
        contractsFragment = new Sp_MyProductContractsFragment();
        rmaFragment = new Sp_MyProductRMAFragment();

        // All three fragments share one Bundle instance.
        entitlementsFragment.setArguments(bundle);
        contractsFragment.setArguments(bundle);
        rmaFragment.setArguments(bundle);
    }

    /**
     * Init arguments
     */
    private void initArguments() {
        bundle = new Bundle();
        // The int is boxed and stored as a Serializable under SP_ITEM_KEY_STRING.
        bundle.putSerializable(Sp_Constants.SP_ITEM_KEY_STRING, productId);
        bundle.putInt("source", 2);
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
        // Positions 0 to 2 map to entitlements, contracts and RMA, in that order. tabTitles must
        // follow the same order, and other positions return null.
        switch (position) {
            case 0:
                return entitlementsFragment;

            case 1:
                return contractsFragment;

            case 2:
                return rmaFragment;
        }
        return null;
    }

    /**
     * Returns the custom tab view
     * @param position : position
     * @return View
     */
    public View getTabView(int position) {
        // With a null root, layout attributes on the tab layout's root are not applied while
        // inflating.
        View v = LayoutInflater.from(context).inflate(R.layout.sp_custom_tab, null);
        TextView tv = v.findViewById(R.id.sp_custom_text);
        tv.setText(tabTitles.get(position));
        return v;
    }

    /**
     * Get total size
     * @return int
     */
    @Override
    public int getCount() {
        // The tab count comes from tabTitles; more than three titles would ask getItem for a
        // position that returns null.
        return tabTitles.size();
    }

    /**
     * Returns the page title
     * @param position : position
     * @return CharSequence
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
