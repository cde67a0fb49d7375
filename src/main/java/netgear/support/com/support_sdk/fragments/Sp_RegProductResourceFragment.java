/*
 * Shows the resources section of a registered product: a ViewPager with videos, articles and
 * community tabs, tied to a TabLayout and filled by Sp_MyProductMiddleViewPagerAdapter for the
 * current product index. onCreateView inflates the layout once and caches it, reads the index from
 * the arguments, then builds the titles and the pager in that order. onResume restores the host
 * Sp_LandingActivity's task button.
 */
package netgear.support.com.support_sdk.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.adapters.Sp_MyProductMiddleViewPagerAdapter;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.utils.Sp_Constants;

public class Sp_RegProductResourceFragment extends Fragment
{
    private static final String TAG = Sp_RegProductResourceFragment.class.getName();
    private View rootView;
    @Nullable private Context activity;
    private ImageView productImage;
    private CustomFontTextView  productName, productId, serialNumber, purchasedOn;
    private ColorFilter colorFilter;
    private TabLayout  tabLayout;
    private ViewPager    viewPager;
    private View topView;
    private ArrayList<String> tabTitles;
    /**
     * Index into the host's product list, passed to the adapter. It defaults to 0.
     */
    private int productIndex;

    /**
     * Must run after rootView is inflated. The filter is built from white when the integrating app
     * name is null or "Insight" (trimmed, any case), and from the attribute ID values otherwise.
     */
    private void initViews() {
        activity = getActivity();
        String integratingAppName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if (integratingAppName == null || integratingAppName.trim().equalsIgnoreCase("Insight"))
            colorFilter = new LightingColorFilter(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        else
            colorFilter = new LightingColorFilter(R.attr.sp_my_product_detail_top_view_text_color, R.attr.sp_my_product_detail_top_view_text_color);
        productImage = rootView.findViewById(R.id.iv_product_image);
        productName = rootView.findViewById(R.id.tv_product_name);
        productId = rootView.findViewById(R.id.tv_product_id);
        topView = rootView.findViewById(R.id.reg_detail_top_view);
        serialNumber = rootView.findViewById(R.id.tv_product_serial_number);
        purchasedOn = rootView.findViewById(R.id.tv_product_purchased_on);
        tabLayout = rootView.findViewById(R.id.tabLayout_middle_view);
        viewPager = rootView.findViewById(R.id.view_pager_middle_view);
    }

    /**
     * Without an activity the list stays empty, and the adapter then receives no titles.
     */
    private void initTabTitles(){
        tabTitles = new ArrayList<>();
        if(activity!=null) {
            tabTitles.add(activity.getResources().getString(R.string.sp_videos));
            tabTitles.add(activity.getResources().getString(R.string.sp_articles));
            tabTitles.add(activity.getResources().getString(R.string.sp_community));
        }
    }

    /**
     * Runs only while the fragment is attached and its activity is not finishing. Any exception
     * during setup is printed instead of thrown.
     */
    private void setupViewPager() {
        try {
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                Sp_MyProductMiddleViewPagerAdapter tabsPagerAdapter = new Sp_MyProductMiddleViewPagerAdapter(getChildFragmentManager(), tabTitles, productIndex);
                // A limit of 3 keeps all three pages alive.
                viewPager.setOffscreenPageLimit(3);
                viewPager.setAdapter(tabsPagerAdapter);
                // Builds the tabs from the adapter's page titles.
                tabLayout.setupWithViewPager(viewPager, true);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Moves the tab indicator in step with a partial swipe.
                        tabLayout.setScrollPosition(position, positionOffset, true);
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is detached from its old parent so the container can attach it again
        // without an exception.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // The setup runs only on first creation; later calls reuse the existing hierarchy.
        if (rootView == null) {
            try {
                rootView = inflater.inflate(R.layout.sp_layout_reg_product_resources, container, false);
            } catch (InflateException e) {
                e.printStackTrace();
            }
            initViews();
            try {
                if (activity != null) {
                    ((Sp_LandingActivity) activity).getIbTasks().setVisibility(View.VISIBLE);
                    ((Sp_LandingActivity) activity).getIbTasks().setVisibility(View.VISIBLE);
                    // The index is read only when the product list and the arguments are both
                    // present, and it stays 0 otherwise. A failed cast or other exception is
                    // printed and setup continues.
                    if (((Sp_LandingActivity) activity).getProductList() != null && getArguments() != null)
                        productIndex = getArguments().getInt(Sp_Constants.SP_ITEM_KEY_STRING);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            initTabTitles();
            setupViewPager();
        }
        return rootView;
    }

    /**
     * On every resume, the host's task button is made visible and clickable with the option-menu
     * image.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (activity!=null) {
            ((Sp_LandingActivity) activity).getIbTasks().setVisibility(View.VISIBLE);
            ((Sp_LandingActivity) activity).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
            ((Sp_LandingActivity) activity).getIbTasks().setClickable(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
