/*
 * Hosts three health pages in a ViewPager: the VPN graph, traffic and IPSec group fragments. On
 * each page selection it updates the dashboard dots, saves the page index in AppUtilsBean and asks
 * the matching child to push its frame height. The index saved earlier is restored when the pager
 * is built. Child pages share one progress dialog through the counted manageLoader.
 */
package com.android.netgeargenie.br.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

public class BrHealthFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private int pageCount = 0;

    private int loaderCount;

    /**
     * Sets every dot from MainDashBoard's dots array to unselected, then marks the selected one.
     * The array must hold at least pageCount entries.
     */
    private void updateDots(int position) {
        if (null != getActivity() && pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                MainDashBoard.getInstance().dots[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.unselected_dot));
            }
            MainDashBoard.getInstance().dots[position].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.selected_dot_blue));
        }
    }

    /**
     * Only the child whose type matches the selected position is asked for its height, so the
     * frame gets sized to the page that is showing.
     */
    private void updateChildFrameHeights(int position) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                NetgearUtils.showErrorLog("BrHealth", "OnPageScrolled: " + position + " fragment : " + fragment);
                if (position == 0 && fragment instanceof BRVpnGraphFragment) {
                    //Trigger setFrameHeight
                    ((BRVpnGraphFragment) fragment).setFrameHeight();
                } else if (position == 1 && fragment instanceof BrHealthTrafficFragment) {
                    //Trigger setFrameHeight
                    ((BrHealthTrafficFragment) fragment).setFrameHeight();
                } else if (position == 2 && fragment instanceof PrIPSecVpnGroupFragment) {
                    //Trigger setFrameHeight
                    ((PrIPSecVpnGroupFragment) fragment).setFrameHeight();
                }
            }
        }
    }

    private void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        setUpViewpager();
    }

    /**
     * Counts overlapping requests. Two true calls show the dialog once and give a count of 2. The
     * first false lowers the count to 1 and keeps the dialog. The second false reaches 0 and hides
     * it. Extra false calls are clamped back to 0.
     */
    public void manageLoader(boolean showLoader) {
        if (null != this.getActivity() && !this.getActivity().isFinishing() && isAdded()) {
            if (showLoader) {
                ++loaderCount;
                if (loaderCount == 1) {
                    String progressDialogTitle = getActivity().getResources().getString(R.string.please_wait);
                    showHideProgressDialog(progressDialogTitle, View.VISIBLE);
                }
            } else {
                --loaderCount;
                if (loaderCount <= 0) {
                    loaderCount = 0;
                    showHideProgressDialog("", View.GONE);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.br_health_fragment, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateDots(position);
        AppUtilsBean.getInstance().setCurrentHealthPageSelected(position);
        updateChildFrameHeights(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * pageCount is set from the adapter so that updateDots and the dashboard dot controller agree
     * on three pages.
     */
    public void setUpViewpager() {
        if (null != this.getActivity() && !this.getActivity().isFinishing()) {
            BrHealthPagerAdapter adapter = new BrHealthPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(this);
            // The saved page is restored when it is one of the adapter's pages.
            if (AppUtilsBean.getInstance().getCurrentHealthPageSelected() < adapter.getCount()) {
                mViewPager.setCurrentItem(AppUtilsBean.getInstance().getCurrentHealthPageSelected());
            }
            pageCount = adapter.getCount();
            if (pageCount != 0) {
                MainDashBoard.getInstance().setUiPageViewController(pageCount, true);
            }
        }
    }

    /**
     * Builds pages on demand. Positions 0 to 2 map to the three health fragments, and any other
     * position yields an empty Fragment.
     */
    public static class BrHealthPagerAdapter extends FragmentPagerAdapter {
        private int itemCount = 3;

        BrHealthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new Fragment();
            if (position == 0) {
                fragment = new BRVpnGraphFragment();
            } else if (1 == position) {
                fragment = new BrHealthTrafficFragment();
            } else if (2 == position) {
                fragment = new PrIPSecVpnGroupFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return itemCount;
        }
    }
}
