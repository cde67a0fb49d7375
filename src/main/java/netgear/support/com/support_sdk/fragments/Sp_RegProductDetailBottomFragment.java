/*
 * Shows the lower half of a registered product's detail screen: a ViewPager with entitlements,
 * contracts and RMA tabs tied to a TabLayout, with red-dot alerts on the first two tabs.
 * onCreateView inflates the layout once, reads the product index from the arguments, builds the
 * tab titles and calls setupViewPager. setupViewPager installs the adapter and custom tab views,
 * computes the two red-dot flags, then applies them to the tabs. The flags come from expiry dates
 * of the product at productIndex in the host Sp_LandingActivity's product list and of its matching
 * contracts, checked against a threshold from the SDK's downtime settings. updateNotification
 * later recomputes the flags, toggles the dot drawable on the cached tab title views and asks the
 * parent fragment for its banner.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.adapters.Sp_MyProductBottomViewPagerAdapter;
import netgear.support.com.support_sdk.beans.Sp_ContractModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_SeeOffersCallBackListener;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_RegProductDetailBottomFragment extends Fragment
{
    private static final String TAG = Sp_RegProductDetailBottomFragment.class.getName();
    private View rootView;
    @Nullable
    private Context activity;
    private ImageView productImage;
    private CustomFontTextView productName, productId, serialNumber, purchasedOn;
    private ColorFilter colorFilter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View topView;
    private ArrayList<String> tabTitles;
    /**
     * Position of this product in the host activity's product list. It defaults to 0 and is read
     * from the arguments in onCreateView.
     */
    private int productIndex;
    /**
     * Results of the two red-dot checks. They are read by applyTabRedDots and updateNotification.
     */
    private boolean entitlementRedDotVisible = false, contractRedDotVisible;
    private Sp_CustomerGetProductModel selectedProduct = null;
    private Sp_SeeOffersCallBackListener seeOffersListener = null;
    /**
     * Title views inside the notification tab layouts. They stay null unless applyTabRedDots
     * installed that layout, and updateNotification skips null ones.
     */
    private TextView entitlementsTabTitle, contractsTabTitle;

    /**
     * Scans the host's contract list for contracts whose registration ID matches the current
     * product's ID, ignoring case. It stops at the first match with 0 < days <= threshold while
     * contract dots are allowed. For example, with a threshold of 30, a match 12 days out sets the
     * flag true and returns, while 0 or 45 days sets it false and the scan goes on. If nothing
     * matches, or the global red-dot switch is off, the flag keeps its previous value.
     */
    private void checkContractRedDot() {
        if (activity != null) {
            List<Sp_ContractModel> contractModelList = ((Sp_LandingActivity) activity).getContractDataList();
            if (contractModelList != null && !contractModelList.isEmpty()) {
                for (int i = 0; i < contractModelList.size(); i++) {
                    Sp_ContractModel contractModel = contractModelList.get(i);
                    String contractRegistrationId = contractModel.getRegistration_ID_New();
                    boolean canShowContractReddot =  Sp_SupportSDKInit
                            .getInstance().getCheckDownTime()
                            .isShowRedDotForContracts();
                    if (contractRegistrationId != null && contractRegistrationId
                            .equalsIgnoreCase(((Sp_LandingActivity) activity)
                            .getProductList()
                            .get(productIndex).getRegistration_ID())) {
                        int differenceInDays = Sp_Utility.validateDateWithCurrentDateAndGetDiff(contractModel.getExpriyDate());
                        int thresholdValue = Sp_SupportSDKInit
                                .getInstance()
                                .getCheckDownTime()
                                .getDialogToBeVisible();
                        if (Sp_SupportSDKInit.getInstance().getCheckDownTime().isRedDotVisible()) {
                            if (differenceInDays > 0 && differenceInDays <= thresholdValue && canShowContractReddot) {
                                contractRedDotVisible = true;
                                return;
                            } else {
                                contractRedDotVisible = false;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts its work through runOnUiThread. When called from the UI thread, as from setupViewPager
     * or updateNotification, runOnUiThread runs it at once, so the flag is set before the caller
     * reads it.
     */
    private void checkEntitlementRedDot() {
        if (activity != null) {
            ((Sp_LandingActivity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An out-of-range index yields null and leaves the flag untouched.
                    Sp_CustomerGetProductModel productModel = productIndex < ((Sp_LandingActivity) activity)
                            .getProductList().size() ? ((Sp_LandingActivity) activity)
                            .getProductList().get(productIndex) : null;
                    if (productModel != null) {
                        int differenceInDaysOfHdExpiry = Sp_Utility
                                .validateDateWithCurrentDateAndGetDiff(productModel
                                        .getHwExpiry());
                        int differenceInDaysOfChatSuppExp = Sp_Utility
                                .validateDateWithCurrentDateAndGetDiff(productModel
                                        .getSupportChatAvailable());
                        int differenceInDaysOfPhoneSuppExp =
                                Sp_Utility.validateDateWithCurrentDateAndGetDiff(productModel
                                        .getSupportPhoneAvailable());
                        int differenceInDaysOfOtsSuppExp =
                                Sp_Utility.validateDateWithCurrentDateAndGetDiff(productModel
                                        .getSupportOTSAvailable());
                        int thresholdValue = Sp_SupportSDKInit
                                .getInstance()
                                .getCheckDownTime()
                                .getDialogToBeVisible();
                        boolean canShowChatSuppRedDot = Sp_SupportSDKInit
                                .getInstance()
                                .getCheckDownTime()
                                .isShowRedDotForChatSupport();
                        boolean canShowPhoneSuppRedDot = Sp_SupportSDKInit
                                .getInstance()
                                .getCheckDownTime()
                                .isShowRedDotForPhoneSupport();
                        boolean canShowOtsSuppRedDot = Sp_SupportSDKInit
                                .getInstance()
                                .getCheckDownTime()
                                .isShowRedDotForOtSSupport();
                        boolean canShowHwWarrRedDot = Sp_SupportSDKInit
                                .getInstance()
                                .getCheckDownTime()
                                .isShowRedDotForHwWarranty();
                        // The flag becomes true if any of the four dates (hardware, chat, phone,
                        // OTS) lies in 0 < days <= threshold and that kind's dot is allowed. For
                        // example, with a threshold of 30, hardware at 40 days and chat at 10 days
                        // with chat dots allowed sets it true through the second branch. If tab 0
                        // is missing, the old value remains.
                        if (tabLayout.getTabAt(0) != null) {
                            if (Sp_SupportSDKInit.getInstance().getCheckDownTime().isRedDotVisible()) {
                                if (differenceInDaysOfHdExpiry > 0 && differenceInDaysOfHdExpiry <= thresholdValue && canShowHwWarrRedDot) {
                                    entitlementRedDotVisible = true;
                                } else if (differenceInDaysOfChatSuppExp > 0 && differenceInDaysOfChatSuppExp <= thresholdValue && canShowChatSuppRedDot) {
                                    entitlementRedDotVisible = true;
                                } else if (differenceInDaysOfPhoneSuppExp > 0 && differenceInDaysOfPhoneSuppExp <= thresholdValue && canShowPhoneSuppRedDot) {
                                    entitlementRedDotVisible = true;
                                } else if (differenceInDaysOfOtsSuppExp > 0 && differenceInDaysOfOtsSuppExp <= thresholdValue && canShowOtsSuppRedDot) {
                                    entitlementRedDotVisible = true;
                                } else {
                                    entitlementRedDotVisible = false;
                                }
                            } else {
                                entitlementRedDotVisible = false;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks the parent for its banner for this product index, but only when this fragment is nested
     * in Sp_RegProductDetailFragment.
     */
    private void showParentRedBanner() {
        if(getParentFragment()!=null && getParentFragment() instanceof Sp_RegProductDetailFragment)
        {
            ((Sp_RegProductDetailFragment)getParentFragment()).showRedBanner(productIndex);
        }
    }

    /**
     * Must run after rootView is inflated, since every view is looked up from it. The filter is
     * built from white when the integrating app name is null or "Insight" (trimmed, any case).
     * Otherwise it is built from the attribute ID values.
     */
    private void initViews() {
        activity = getActivity();
        String integratingAppName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if (integratingAppName == null || integratingAppName.trim().equalsIgnoreCase("Insight"))
            colorFilter = new LightingColorFilter(Color.parseColor("#ffffff"),
                    Color.parseColor("#ffffff"));
        else
            colorFilter = new LightingColorFilter(R.attr.sp_my_product_detail_top_view_text_color,
                    R.attr.sp_my_product_detail_top_view_text_color);
        productImage = rootView.findViewById(R.id.iv_product_image);
        productName = rootView.findViewById(R.id.tv_product_name);
        productId = rootView.findViewById(R.id.tv_product_id);
        topView = rootView.findViewById(R.id.reg_detail_top_view);
        serialNumber = rootView.findViewById(R.id.tv_product_serial_number);
        purchasedOn = rootView.findViewById(R.id.tv_product_purchased_on);
        tabLayout = rootView.findViewById(R.id.tabLayout_bottom_view);
        viewPager = rootView.findViewById(R.id.view_pager_bottom_view);


    }

    /**
     * Runs only when the global red-dot switch is on. It must follow setupTabs, because it
     * replaces the custom views setupTabs put on tabs 0 and 1.
     */
    private void applyTabRedDots() {
        if (Sp_SupportSDKInit.getInstance().getCheckDownTime().isRedDotVisible()) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(0);
            if(tabAt!=null){
                // Clearing the view first drops the adapter-supplied tab view before the
                // notification layout is inflated into the tab.
                tabAt.setCustomView(null);
                tabAt.setCustomView(R.layout.sp_notification_view);
                // Reset so that a tab without a custom view leaves no stale reference for
                // updateNotification.
                entitlementsTabTitle = null;
                if(tabAt.getCustomView()!=null){
                    entitlementsTabTitle = tabAt.getCustomView().findViewById(R.id.tabTitle);
                    // When the dot flag is set, the title gets a leading space. Otherwise its
                    // compound drawables are cleared.
                    if (entitlementRedDotVisible) {
                        entitlementsTabTitle.setText(" "+getResources().getString(R.string.sp_entitlements_title_string));
                    }else {
                        entitlementsTabTitle.setText(getResources().getString(R.string.sp_entitlements_title_string));
                        entitlementsTabTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
                    }
                }
            }
            // The contracts tab gets the notification layout only if its dot was visible at setup.
            // Otherwise contractsTabTitle stays null and updateNotification never marks that tab.
            if(contractRedDotVisible){
                tabAt = tabLayout.getTabAt(1);
                if(tabAt!=null){
                    tabAt.setCustomView(null);
                    tabAt.setCustomView(R.layout.sp_notification_view);
                    contractsTabTitle = null;
                    if(tabAt.getCustomView()!=null){
                        contractsTabTitle = tabAt.getCustomView().findViewById(R.id.tabTitle);
                        contractsTabTitle.setText(getResources().getString(R.string.sp_contracts_title_string));
                    }
                }
            }
        }
    }

    /**
     * The order fixes tab positions: 0 is entitlements and 1 is contracts, which the red-dot code
     * relies on.
     */
    private void initTabTitles(){
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.sp_entitlements_title_string));
        tabTitles.add(getString(R.string.sp_contracts_title_string));
        tabTitles.add(getString(R.string.sp_rma_title_string));
    }

    /**
     * Must run after setupWithViewPager has created the tabs. With no tabs, neither the custom
     * views nor the listener are installed.
     */
    private void setupTabs(Sp_MyProductBottomViewPagerAdapter tabsPagerAdapter) {
        if(tabLayout!=null && tabLayout.getTabCount()>0){
            for(int i=0;i<tabLayout.getTabCount();i++){
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if(tabAt!=null) {
                    tabAt.setCustomView(tabsPagerAdapter.getTabView(i));
                    if (tabAt.getCustomView() != null && activity!=null) {
                        TextView textView = tabAt.getCustomView().findViewById(R.id.sp_custom_text);
                        if (textView != null) {
                            // Only the first tab's text starts selected, to match the pager's
                            // initial page.
                            textView.setSelected(i == 0);
                        }
                    }
                }
            }
            // On each selection, exactly the chosen tab's text is marked selected and the others
            // are cleared.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (activity != null && tabLayout != null && tabLayout.getTabCount() > 0) {
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                            if (tabAt != null && tabAt.getCustomView() != null) {
                                TextView textView = tabAt.getCustomView().findViewById(R.id.sp_custom_text);
                                if (textView != null) {
                                    textView.setSelected(tabAt.getPosition() == tab.getPosition());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Does nothing unless the fragment is attached and its activity is not finishing.
     */
    private void setupViewPager() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            Sp_MyProductBottomViewPagerAdapter tabsPagerAdapter = new Sp_MyProductBottomViewPagerAdapter(activity,
                    getChildFragmentManager(), tabTitles, productIndex);
            // A limit of 3 keeps all three pages alive while swiping.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(tabsPagerAdapter);
            // Creates the tabs from the adapter's page titles, so this must come before setupTabs.
            tabLayout.setupWithViewPager(viewPager, true);
            setupTabs(tabsPagerAdapter);
            // The flags are computed before applyTabRedDots reads them. Both checks depend on
            // productIndex already being read in onCreateView.
            checkEntitlementRedDot();
            checkContractRedDot();
            applyTabRedDots();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Keeps the tab indicator following a partial swipe.
                    tabLayout.setScrollPosition(position, positionOffset, true);
                }

                @Override
                public void onPageSelected(int position) {
                    // Only the entitlements title tracks selection here, because the other tab
                    // titles are handled by the tab listener or are not cached.
                    if(entitlementsTabTitle!=null){
                        entitlementsTabTitle.setSelected(position == 0);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is detached from its old parent so it can be returned again. Returning a
        // view that still has a parent would throw when the container adds it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // The inflation and setup run only once. On later calls the existing hierarchy and adapter
        // are reused as they are.
        if (rootView == null) {
            try {
                rootView = inflater.inflate(R.layout.sp_layout_reg_product_detail_new, container, false);
            } catch (InflateException e) {
                e.printStackTrace();
            }
            initViews();
            try {
                if (activity != null) {
                    ((Sp_LandingActivity) activity).getIbTasks().setVisibility(View.VISIBLE);
                    ((Sp_LandingActivity) activity).getIbTasks().setVisibility(View.VISIBLE);
                    // The index is read only when arguments exist and the product list is
                    // non-empty; otherwise it stays 0. Any exception here, including a failed cast
                    // if the host is not Sp_LandingActivity, is printed and setup continues.
                    if (getArguments() != null && ((Sp_LandingActivity) activity).getProductList() != null && !((Sp_LandingActivity) activity).getProductList().isEmpty())
                        productIndex = getArguments().getInt(Sp_Constants.SP_ITEM_KEY_STRING);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The titles must exist before setupViewPager passes them to the adapter.
            initTabTitles();
            setupViewPager();
        }
        return rootView;
    }

    /**
     * Each time the fragment resumes, the host's task button is restored to visible and clickable,
     * with the option-menu image.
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

    /**
     * Refreshes the red dots in place without rebuilding the tabs. The work runs on the UI thread,
     * so callers on other threads may use it.
     */
    public void updateNotification()
    {
        if(activity!=null) {
            ((Sp_LandingActivity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both checks finish before the drawables are set below, because runOnUiThread
                    // runs them at once on this thread.
                    checkEntitlementRedDot();
                    checkContractRedDot();
                    // The banner request is made whatever the flags turn out to be.
                    showParentRedBanner();
                    // A set flag puts the red alert dot drawable on the left of the title, and a
                    // clear flag removes all compound drawables.
                    if(entitlementsTabTitle!=null){
                        if(!entitlementRedDotVisible){
                            entitlementsTabTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                        }else{
                            entitlementsTabTitle.setCompoundDrawablesWithIntrinsicBounds(activity
                                            .getResources()
                                            .getDrawable(R.drawable.sp_red_alert_dot),
                                    null,null,null);
                        }
                    }
                    if(contractsTabTitle!=null){
                        if(!contractRedDotVisible){
                            contractsTabTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                        }else{
                            contractsTabTitle.setCompoundDrawablesWithIntrinsicBounds(activity
                                            .getResources()
                                            .getDrawable(R.drawable.sp_red_alert_dot),
                                    null,null,null);
                        }
                    }
                }
            });
        }
    }
}
