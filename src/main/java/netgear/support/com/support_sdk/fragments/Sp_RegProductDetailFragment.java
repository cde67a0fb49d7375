/*
 * Shows the detail screen for one registered product, picked by an index into the host landing
 * activity's product list. The user can switch between details, resources and cases panes, or
 * start a contract purchase from a red banner. onCreateView inflates the layout once, wires the
 * views, reads the index from the arguments, then attaches the details child pane and decides the
 * banner. onResume applies the integrating app's toolbar theme and fills in the product fields,
 * and onDestroyView restores the toolbar colours. Every method that reads product or contract data
 * casts the stored context to Sp_LandingActivity, so the fragment must be hosted by that activity.
 */
package netgear.support.com.support_sdk.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.beans.Sp_ContractModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps the cached root view and the product index, both set during the first onCreateView and
 * reused by the click listeners, the banner logic and onResume.
 */
public class Sp_RegProductDetailFragment extends Fragment {

    private static final String TAG = Sp_RegProductDetailFragment.class.getName();
    /**
     * Inflated once and kept, so a later onCreateView returns the same view without running setup
     * again.
     */
    private  View rootView;
    /**
     * Set from getActivity() in initViews and null until then; the null checks below skip work
     * when no activity is attached.
     */
    @Nullable
    private Context activityContext;
    private Sp_CustomerGetProductModel productModel = null;

    /**
     * Position in the activity's product list. It stays 0 when no usable arguments are supplied,
     * and it is copied into the arguments of every child pane.
     */
    private int productIndex;
    /**
     * Written only by checkValidContract, which only ever sets it to true.
     */
    private boolean hasValidContract = false;

    // UI references
    private ImageView productImage, contractExpiryArrow;
    private CustomFontTextView productNameText, productIdText, serialNumberText, purchasedOnText;
    private CustomFontTextView showMoreLessText, detailsTab, resourcesTab, myCasesTab, contractExpiringDaysText;
    private RelativeLayout redBanner;
    /**
     * Tinted once in initViews and tinted again in applyToolbarTheme for apps with a coloured or
     * white header.
     */
    private Drawable arrowUpDrawable, arrowDownDrawable;
    /**
     * Built in initViews from the integrating app's name and applied to both arrows.
     */
    private ColorFilter colorFilter;
    private View topView;

    // Temporarily disable red banner interaction
    private void disableRedBannerTemporarily() {
        // Blocks repeat taps for 1000 ms so a double tap cannot start two purchase flows. The
        // no-argument Handler posts to the calling thread's looper, which is the UI thread when
        // this runs from the click listener.
        redBanner.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                redBanner.setEnabled(true);
            }
        }, 1000);
    }

    // Initialize UI components
    private void initViews() {
        // Must run first, because nearly every later step and method reads this context.
        activityContext = getActivity();

        arrowUpDrawable = getResources().getDrawable(R.drawable.sp_ic_arrow_up);
        arrowDownDrawable = getResources().getDrawable(R.drawable.sp_ic_arrow_down);

        // A null app name is treated like "Insight" and gets a white filter; any other name takes
        // the other branch.
        String source = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if (source == null || source.trim().equalsIgnoreCase("Insight")) {
            colorFilter = new LightingColorFilter(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        } else {
            colorFilter = new LightingColorFilter(R.attr.sp_my_product_detail_top_view_text_color, R.attr.sp_my_product_detail_top_view_text_color);
        }

        // Both arrows share one filter, so the expanded and collapsed states match in colour.
        arrowUpDrawable.setColorFilter(colorFilter);
        arrowDownDrawable.setColorFilter(colorFilter);

        productImage = rootView.findViewById(R.id.iv_product_image);
        productNameText = rootView.findViewById(R.id.tv_product_name);
        productIdText = rootView.findViewById(R.id.tv_product_id);
        topView = rootView.findViewById(R.id.reg_detail_top_view);
        serialNumberText = rootView.findViewById(R.id.tv_product_serial_number);
        purchasedOnText = rootView.findViewById(R.id.tv_product_purchased_on);

        showMoreLessText = rootView.findViewById(R.id.tv_show_more_less);
        detailsTab = rootView.findViewById(R.id.txtDetails);
        resourcesTab = rootView.findViewById(R.id.txtResources);
        myCasesTab = rootView.findViewById(R.id.txtMyCases);

        // Applies only for an Arabic locale when a context exists and RTL support is on. It swaps
        // the background selectors of the details and cases tabs, so the first and last tab take
        // each other's shape in the mirrored row.
        if (getResources().getConfiguration().locale.getLanguage().equals("ar")
                && getContext() != null && Sp_SupportSDKInit.getInstance().isRTLSupport()) {
            // resolveAttribute turns the theme attribute into the resource ID of the drawable it
            // points to, and a fresh TypedValue is used for each lookup.
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.sp_mycases_background_selector, outValue, true);
            detailsTab.setBackgroundResource(outValue.resourceId);

            outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.sp_details_background_selector, outValue, true);
            myCasesTab.setBackgroundResource(outValue.resourceId);
        }

        // The details pane is the one attached first in setupClickListeners, so its tab starts
        // selected.
        detailsTab.setSelected(true);

        contractExpiringDaysText = rootView.findViewById(R.id.tv_contract_expiring_days);
        contractExpiryArrow = rootView.findViewById(R.id.img_contract_expiry_arrow);
        redBanner = rootView.findViewById(R.id.rl_red_banner);

        // Starts in the collapsed state; the listener below reads this label back to decide what
        // to do.
        showMoreLessText.setText(R.string.sp_show_more);
        // 20 pixels between the label and its arrow, set again after every toggle.
        showMoreLessText.setCompoundDrawablePadding(20);

        // Toggle product details visibility
        showMoreLessText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text is the only record of the state. If it contains the show-less
                // string, the fields are showing, so this click hides the product, serial and
                // purchase lines and puts back the down arrow. Otherwise it shows those lines and
                // uses the up arrow.
                String text = showMoreLessText.getText().toString();
                if (text.contains(getString(R.string.sp_show_less))) {
                    productIdText.setVisibility(View.GONE);
                    serialNumberText.setVisibility(View.GONE);
                    purchasedOnText.setVisibility(View.GONE);
                    showMoreLessText.setText(R.string.sp_show_more);
                    showMoreLessText.setCompoundDrawablePadding(20);
                    showMoreLessText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.sp_ic_arrow_down), null);
                } else {
                    productIdText.setVisibility(View.VISIBLE);
                    serialNumberText.setVisibility(View.VISIBLE);
                    purchasedOnText.setVisibility(View.VISIBLE);
                    showMoreLessText.setText(R.string.sp_show_less);
                    showMoreLessText.setCompoundDrawablePadding(20);
                    showMoreLessText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.sp_ic_arrow_up), null);
                }
            }
        });
    }

    /**
     * Returns true when any contract whose new registration ID matches this product's registration
     * ID, ignoring case, has a type containing "ProSUPPORT" in any case. The loop does not stop at
     * the first match. Returns false when there is no activity, no contract list or no product
     * list.
     */
    private boolean hasProSupportContract() {
        boolean isContractAvailable = false;

        if (activityContext != null) {
            List<Sp_ContractModel> mContractList = ((Sp_LandingActivity) activityContext).getContractDataList();
            // The product list supplies the registration ID each contract is compared with, so
            // productIndex must lie within its bounds.
            if (mContractList != null && ((Sp_LandingActivity) activityContext).getProductList() != null) {
                for (int i = 0; i < mContractList.size(); i++) {
                    if (mContractList.get(i).getRegistration_ID_New() != null
                            && mContractList.get(i).getRegistration_ID_New().equalsIgnoreCase(((Sp_LandingActivity) activityContext)
                            .getProductList().get(productIndex).getRegistration_ID())
                            && mContractList.get(i).getType() != null) {
                        if (StringUtils.containsIgnoreCase(mContractList.get(i).getType(), "ProSUPPORT")) {
                            isContractAvailable = true;
                        }
                    }
                }
            }
        }

        return isContractAvailable;
    }

    /**
     * Scans the contracts linked to this product by registration ID. It marks the result true when
     * one of them has a non-empty expiry date that Sp_Utility.validateDateWithCurrentDate accepts.
     * The result lives in the hasValidContract field, which is not cleared here, so after any call
     * finds such a contract, every later call also returns true.
     */
    private boolean checkValidContract() {
        if (activityContext != null) {
            List<Sp_ContractModel> mContractList = ((Sp_LandingActivity) activityContext).getContractDataList();
            if (mContractList != null && ((Sp_LandingActivity) activityContext).getProductList() != null) {
                for (int i = 0; i < mContractList.size(); i++) {
                    if (mContractList.get(i).getRegistration_ID_New() != null
                            && mContractList.get(i).getRegistration_ID_New().equalsIgnoreCase(((Sp_LandingActivity) activityContext).getProductList().get(productIndex).getRegistration_ID())) {
                        String expiryDate = mContractList.get(i).getExpriyDate();
                        if (expiryDate != null && !expiryDate.isEmpty() && Sp_Utility.validateDateWithCurrentDate(expiryDate)) {
                            hasValidContract = true;
                        }
                    }
                }
            }
        }

        return hasValidContract;
    }

    /**
     * Fills the header from the product at productIndex. It does nothing when there is no activity
     * or the product list is null or empty.
     */
    private void populateProductDetails() {
        if (activityContext != null
                && ((Sp_LandingActivity) activityContext).getProductList() != null && !((Sp_LandingActivity) activityContext)
                .getProductList().isEmpty()) {

            if (((Sp_LandingActivity) activityContext).getProductList().get(productIndex) != null) {
                String imageUrl = ((Sp_LandingActivity) activityContext).getProductList().get(productIndex).getImageURL();
                // Only a non-empty URL that does not contain the excluded host string is loaded
                // from the network. Every other URL, and a null product, shows the bundled
                // placeholder.
                if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.trim().contains("www.netgear.nl")) {
                    // The placeholder shows while loading and again if the load fails.
                    // DiskCacheStrategy.ALL keeps both the original and the transformed image in
                    // Glide's disk cache.
                    Glide.with(activityContext)
                            .load(Uri.parse(((Sp_LandingActivity) activityContext).getProductList().get(productIndex).getImageURL()))
                            .apply(new RequestOptions()
                                    .placeholder(activityContext.getResources().getDrawable(R.drawable.sp_default_placeholder))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(activityContext.getResources().getDrawable(R.drawable.sp_default_placeholder)))
                            .into(productImage);
                } else {
                    Glide.with(activityContext)
                            .load(R.drawable.sp_default_placeholder)
                            .into(productImage);
                }
            } else {
                Glide.with(activityContext)
                        .load(R.drawable.sp_default_placeholder)
                        .into(productImage);
            }

            productNameText.setText(((Sp_LandingActivity) activityContext).getProductList().get(productIndex).getDescription());
            // Each line is the label and the value joined by one space, for example the product
            // label followed by the model value. A null value comes out as the text "null" through
            // String.format.
            productIdText.setText(String.format("%s %s", getString(R.string.sp_product),
                    ((Sp_LandingActivity) activityContext).getProductList().get(productIndex).getProduct()));
            serialNumberText.setText(String.format("%s %s", getString(R.string.sp_serial_number),
                    ((Sp_LandingActivity) activityContext).getProductList().get(productIndex).getSerial_Number()));
            // The purchase date is reformatted through Sp_Utility.getSecurityDate with the pattern
            // "MMM dd, yyyy": a short month name, a two-digit day and a four-digit year.
            purchasedOnText.setText(String.format("%s %s", getString(R.string.sp_purchased_on),
                    Sp_Utility.getSecurityDate(((Sp_LandingActivity) activityContext).getProductList().get(productIndex).getPurchase_Date(), "MMM dd, yyyy")));
        }
    }

    // Setup all click listeners for tabs and banner
    private void setupClickListeners() {
        // The details pane is attached right away so the child container is not empty on first
        // display. It receives the product index under the shared item key.
        Fragment fragment = new Sp_RegProductDetailBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Sp_Constants.SP_ITEM_KEY_STRING, productIndex);
        fragment.setArguments(bundle);
        attachFragment(fragment, Sp_RegProductDetailBottomFragment.class.getName(), false);

        // The banner is decided here, during onCreateView, before onResume has filled in the
        // product fields.
        showRedBanner(productIndex);

        // Each tab marks itself selected, clears the other two and replaces the child pane with a
        // new fragment. Going back to a tab therefore rebuilds its pane instead of reusing the
        // previous one.
        detailsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailsTab.setSelected(true);
                resourcesTab.setSelected(false);
                myCasesTab.setSelected(false);

                Fragment fragment = new Sp_RegProductDetailBottomFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Sp_Constants.SP_ITEM_KEY_STRING, productIndex);
                fragment.setArguments(bundle);
                attachFragment(fragment, Sp_RegProductDetailBottomFragment.class.getName(), false);
            }
        });

        resourcesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resourcesTab.setSelected(true);
                detailsTab.setSelected(false);
                myCasesTab.setSelected(false);

                Fragment fragment = new Sp_RegProductResourceFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Sp_Constants.SP_ITEM_KEY_STRING, productIndex);
                fragment.setArguments(bundle);
                attachFragment(fragment, Sp_RegProductResourceFragment.class.getName(), false);
            }
        });

        myCasesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the start event before the cases pane is shown.
                Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Started", null);

                myCasesTab.setSelected(true);
                resourcesTab.setSelected(false);
                detailsTab.setSelected(false);

                Fragment fragment = new Sp_AllCasesFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Sp_Constants.SP_ITEM_KEY_STRING, productIndex);
                // Tells the cases pane it was opened from this detail screen.
                bundle.putBoolean(Sp_Constants.IS_CALLED_DETAILED_FRAG, true);

                // The registration ID and the source value 2 are added only when an activity is
                // present; otherwise the pane gets only the index and the flag.
                if (activityContext != null) {
                    bundle.putString("registration_id", ((Sp_LandingActivity) activityContext)
                            .getProductList().get(productIndex).getRegistration_ID());
                    bundle.putInt("source", 2);
                }


                fragment.setArguments(bundle);
                attachFragment(fragment, Sp_AllCasesFragment.class.getName(), false);
            }
        });

        // Launch billing SDK to purchase a contract for the product
        redBanner.setOnClickListener(new View.OnClickListener() {
            // Logs the start and blocks the banner for a second. It then needs an activity, a
            // network connection and a non-empty serial number before passing the serial to the
            // activity's launchPurchase.
            @Override
            public void onClick(View view) {
                Sp_Utility.addGlassBoxEvents("Sp_OpenBillingSDK", "Started", null);
                disableRedBannerTemporarily();

                if (activityContext != null) {
                    if (Sp_Utility.isConnectingToInternet(activityContext)) {
                        if (((Sp_LandingActivity) activityContext).getProductList() != null
                                && ((Sp_LandingActivity) activityContext).getProductList()
                                .get(productIndex).getSerial_Number() != null
                                && !((Sp_LandingActivity) activityContext).getProductList()
                                .get(productIndex).getSerial_Number().isEmpty()) {

                            // An empty message makes showProgress use the default fetch-info text;
                            // the dialog appears before the purchase flow starts.
                            showProgress("");
                            ((Sp_LandingActivity) getActivity()).launchPurchase(
                                    ((Sp_LandingActivity) activityContext)
                                            .getProductList().get(productIndex).getSerial_Number());
                        } else {
                            // With no usable serial, no purchase starts, and any open progress
                            // dialog is dismissed, but only while the activity is alive and not
                            // finishing.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Sp_Utility.hideProgressDialog();
                            }
                        }
                    } else {
                        // When offline, the failure event is logged with its reason and a toast
                        // tells the user; nothing else changes.
                        Sp_Utility.addGlassBoxEvents("Sp_OpenBillingSDK", "Failure", "No Internet");
                        Sp_Utility.createToast(activityContext, activityContext.getResources().getString(R.string.sp_no_internet_error_msg));
                    }
                }
            }
        });
    }

    // Apply toolbar theme based on integrating app
    private void applyToolbarTheme() {
        // Recolours the header and the activity's toolbar for three app names. Any other name,
        // including null, keeps the layout's colours. The toolbar title is set to the support
        // string whenever an activity exists, whatever the app name.
        String source = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if (activityContext != null) {
            if (source != null && source.trim().equalsIgnoreCase("Orbi")) {
                // Nothing is recoloured when the top view is missing from the layout.
                if (topView != null) {
                    topView.setBackground(getResources().getDrawable(R.drawable.sp_orbi_gradient));
                    productNameText.setTextColor(getResources().getColor(R.color.sp_white));
                    productIdText.setTextColor(getResources().getColor(R.color.sp_white));
                    arrowDownDrawable.setColorFilter(new LightingColorFilter(R.attr.sp_my_product_detail_top_view_text_color, R.attr.sp_my_product_detail_top_view_text_color));
                    serialNumberText.setTextColor(getResources().getColor(R.color.sp_white));
                    purchasedOnText.setTextColor(getResources().getColor(R.color.sp_white));
                    showMoreLessText.setTextColor(getResources().getColor(R.color.sp_white));
                    // The arrows end up tinted white to match the white text on the gradient
                    // header.
                    arrowDownDrawable.setColorFilter(new LightingColorFilter(getResources().getColor(R.color.sp_white), getResources().getColor(R.color.sp_white)));
                    arrowUpDrawable.setColorFilter(new LightingColorFilter(getResources().getColor(R.color.sp_white), getResources().getColor(R.color.sp_white)));
                    ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
                    ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
                    ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_orbi_gradient));
                    ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
                }
            } else if (source != null && source.trim().equalsIgnoreCase("Up")) {
                if (topView != null) {
                    topView.setBackground(getResources().getDrawable(R.drawable.sp_up_gradient));
                    productNameText.setTextColor(getResources().getColor(R.color.sp_white));
                    productIdText.setTextColor(getResources().getColor(R.color.sp_white));
                    arrowDownDrawable.setColorFilter(new LightingColorFilter(R.attr.sp_my_product_detail_top_view_text_color, R.attr.sp_my_product_detail_top_view_text_color));
                    serialNumberText.setTextColor(getResources().getColor(R.color.sp_white));
                    purchasedOnText.setTextColor(getResources().getColor(R.color.sp_white));
                    showMoreLessText.setTextColor(getResources().getColor(R.color.sp_white));
                    arrowDownDrawable.setColorFilter(new LightingColorFilter(getResources().getColor(R.color.sp_white), getResources().getColor(R.color.sp_white)));
                    arrowUpDrawable.setColorFilter(new LightingColorFilter(getResources().getColor(R.color.sp_white), getResources().getColor(R.color.sp_white)));
                    ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
                    ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
                    ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_up_gradient));
                    ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
                }
            } else if (source != null && source.trim().equalsIgnoreCase("Meural")) {
                // In this branch the header turns white with black text and black arrows, while
                // the toolbar gets its own gradient with white icons and title.
                if (topView != null) {
                    topView.setBackgroundColor(getResources().getColor(R.color.sp_white));
                    productNameText.setTextColor(getResources().getColor(R.color.sp_black));
                    productIdText.setTextColor(getResources().getColor(R.color.sp_black));
                    arrowDownDrawable.setColorFilter(new LightingColorFilter(R.attr.sp_my_product_detail_top_view_text_color, R.attr.sp_my_product_detail_top_view_text_color));
                    serialNumberText.setTextColor(getResources().getColor(R.color.sp_black));
                    purchasedOnText.setTextColor(getResources().getColor(R.color.sp_black));
                    showMoreLessText.setTextColor(getResources().getColor(R.color.sp_black));
                    arrowDownDrawable.setColorFilter(new LightingColorFilter(getResources().getColor(R.color.sp_black), getResources().getColor(R.color.sp_black)));
                    arrowUpDrawable.setColorFilter(new LightingColorFilter(getResources().getColor(R.color.sp_black), getResources().getColor(R.color.sp_black)));
                    ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
                    ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
                    ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_meural_gradient));
                    ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
                }
            }

            ((Sp_LandingActivity) activityContext).getToolbarTitle().setText(getResources().getString(R.string.sp_support));
        }
    }

    /**
     * Shows a progress dialog only while the activity exists and is not finishing. An empty
     * message selects the default fetch-info string. The message must not be null, since
     * equalsIgnoreCase is called on it.
     */
    private void showProgress(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (message.equalsIgnoreCase("")) {
                Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
            } else {
                Sp_Utility.showProgressDialog(getActivity(), message, false);
            }
        }
    }

    /**
     * Puts the fragment into the child container under the given tag, replacing whatever pane is
     * there. The tag is also the back-stack name when doAdd is true. Every call in this class
     * passes false, so tab switches are not added to the back stack. doAdd is a boxed Boolean, so
     * passing null throws when it is unboxed.
     */
    public void attachFragment(Fragment fragment, String tagName, Boolean doAdd) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.child_container, fragment, tagName);
        if (doAdd)
            transaction.addToBackStack(tagName);
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // but the change may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Refreshes the cases list only when the pane currently in the child container is the cases
     * fragment; otherwise it does nothing.
     */
    public void notifyAllCasesForUpdate() {
        Fragment fragment = null;
        if (getChildFragmentManager() != null) {
            fragment = getChildFragmentManager().findFragmentById(R.id.child_container);
        }

        if (fragment != null && fragment instanceof Sp_AllCasesFragment) {
            ((Sp_AllCasesFragment) fragment).getCases();
        }
    }


    // Lifecycle methods
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only on the first call. Later calls return the cached view, so the listeners,
        // the child pane and the banner are not set up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.sp_layout_reg_product_detail, container, false);

            // Must come before the argument read and setupClickListeners, because it sets the
            // context and finds the views they use.
            initViews();
            try {
                if (activityContext != null) {
                    ((Sp_LandingActivity) activityContext).getIbTasks().setVisibility(View.VISIBLE);
                    ((Sp_LandingActivity) activityContext).getIbTasks().setVisibility(View.VISIBLE);
                    // The index is read only when arguments exist and the product list is
                    // non-empty; otherwise it stays at 0.
                    if (getArguments() != null && ((Sp_LandingActivity) activityContext).getProductList() != null &&
                            !((Sp_LandingActivity) activityContext).getProductList().isEmpty()) {
                        productIndex = getArguments().getInt(Sp_Constants.SP_ITEM_KEY_STRING);
                    }
                }

            } catch (Exception e) {
                // Any exception in this block is printed, and setup continues with whatever index
                // was set.
                e.printStackTrace();
            }

            // Needs productIndex already read, because it is copied into the child pane's
            // arguments and used for the banner.
            setupClickListeners();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the activity's toolbar, title and icon colours for each recognised app name, so
        // the screens shown after this one do not keep its theme. An unrecognised or null name
        // leaves the toolbar unchanged.
        if (activityContext != null) {
            String source = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
            if (source != null && source.trim().equalsIgnoreCase("Orbi")) {
                ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_toolbar_gradient));
                ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_black));
                ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_orbi_blue));
                ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_orbi_blue));
            } else if (source != null && source.trim().equalsIgnoreCase("Up")) {
                ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_toolbar_gradient));
                ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_black));
                ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_color_purple));
                ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_color_purple));
            } else if (source != null && source.trim().equalsIgnoreCase("Insight")) {
                ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_up_gradient));
                ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
                ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
                ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
            } else if (source != null && source.trim().equalsIgnoreCase("Meural")) {
                ((Sp_LandingActivity) activityContext).getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_meural_gradient));
                ((Sp_LandingActivity) activityContext).getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
                ((Sp_LandingActivity) activityContext).getIbBack().setColorFilter(getResources().getColor(R.color.sp_white));
                ((Sp_LandingActivity) activityContext).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_white));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Theme and product details are applied again on each resume, so changes to the activity's
        // product list appear when the user returns.
        applyToolbarTheme();
        populateProductDetails();

        // On every resume the tasks button is made visible, given the options icon and made
        // clickable.
        if (activityContext != null) {
            ((Sp_LandingActivity) activityContext).getIbTasks().setVisibility(View.VISIBLE);
            ((Sp_LandingActivity) activityContext).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
            ((Sp_LandingActivity) activityContext).getIbTasks().setClickable(true);
        }

        // Ends the "Screen_Support" timing in the transition tracker once this screen is in the
        // foreground.
        Sp_SupportSDKInit.getInstance().getTransitionTracker().end("Screen_Support");
    }

    /**
     * Shows or hides the red banner for the product with contract expiry details.
     *
     * @param productIndex Index of the product in the product list
     */
    @SuppressLint("StringFormatMatches")
    public void showRedBanner(int productIndex) {
        // The whole banner decision depends on this flag from the downtime configuration.
        if (Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedBannerForExpiryProducts()) {  // Check if banner should be shown

            // With no activity or no product list, the banner keeps whatever visibility it already
            // had.
            if (activityContext != null && ((Sp_LandingActivity) activityContext).getProductList() != null) {  // Check context and product list
                Sp_CustomerGetProductModel currentProduct = ((Sp_LandingActivity) activityContext)
                        .getProductList().get(productIndex);  // Get product at given index

                // A negative result from any of these date checks, or from either day count below,
                // selects the expired message.
                int chatDiff = Sp_Utility.validateDateWithCurrentDateAndGetDiff(currentProduct.getSupportChatAvailable());  // Chat availability date diff
                int phoneDiff = Sp_Utility.validateDateWithCurrentDateAndGetDiff(currentProduct.getSupportPhoneAvailable());  // Phone availability date diff
                int otsDiff = Sp_Utility.validateDateWithCurrentDateAndGetDiff(currentProduct.getSupportOTSAvailable());  // OTS availability date diff
                int hwExpiryDiff = Sp_Utility.validateDateWithCurrentDateAndGetDiff(currentProduct.getHwExpiry());  // Hardware expiry date diff
                // days drives the first case. For example, days = 12 shows the banner with 12 in
                // the expiry message, while days = 0 or 45 falls through to the contract checks.
                int days = ((Sp_LandingActivity) activityContext).calculateChatNPhoneDateDifference(currentProduct);  // Days left based on chat/phone dates
                int contractDays = currentProduct.getDaysLeftForContractsExpiry();  // Days left for contract expiry

                // All three support dates must be present and non-empty; if any is missing, the
                // banner is hidden without looking at contracts.
                if (currentProduct.getSupportChatAvailable() != null && !currentProduct.getSupportChatAvailable().isEmpty() &&
                        currentProduct.getSupportOTSAvailable() != null && !currentProduct.getSupportOTSAvailable().isEmpty() &&
                        currentProduct.getSupportPhoneAvailable() != null && !currentProduct.getSupportPhoneAvailable().isEmpty()) {  // All support dates available

                    if (days >= 0 && chatDiff >= 0 && phoneDiff >= 0 && otsDiff >= 0 && hwExpiryDiff >= 0 && contractDays >= 0) {  // Valid support dates

                        if (days > 0 && days <= 30) {  // Support expires in 1–30 days
                            redBanner.setVisibility(View.VISIBLE);  // Show banner
                            contractExpiringDaysText.setText(Html.fromHtml(activityContext.getResources().getString(R.string.sp_proSupport_contract_expiry, days)));  // Set expiry message
                        } else if (checkValidContract()) {  // Check if contract is valid

                            // A valid ProSupport contract hides the banner, while a valid contract
                            // of any other type still shows the purchase prompt.
                            if (hasProSupportContract()) {  // Has ProSupport contract
                                redBanner.setVisibility(View.GONE);  // Hide banner
                            } else {
                                redBanner.setVisibility(View.VISIBLE);  // Show banner
                                contractExpiringDaysText.setText(activityContext.getResources().getString(R.string.sp_want_to_purchase_contract));  // Prompt to purchase
                            }
                        } else if (!checkValidContract()) {  // Contract not valid
                            redBanner.setVisibility(View.VISIBLE);  // Show banner
                            contractExpiringDaysText.setText(activityContext.getResources().getString(R.string.sp_want_to_purchase_contract));  // Prompt to purchase
                        } else {  // Default case
                            redBanner.setVisibility(View.GONE);  // Hide banner
                        }

                    } else {  // Support dates invalid
                        redBanner.setVisibility(View.VISIBLE);  // Show banner
                        contractExpiringDaysText.setText(activityContext.getResources().getString(R.string.sp_prosupport_has_expired));  // Show expired message
                    }

                } else {  // Support dates not available
                    redBanner.setVisibility(View.GONE);  // Hide banner
                }
            }

        } else {  // Feature disabled
            // With the flag off, the banner is hidden even if an earlier call had shown it.
            redBanner.setVisibility(View.GONE);  // Hide banner
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
