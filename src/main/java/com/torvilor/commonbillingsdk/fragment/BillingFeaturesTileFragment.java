/*
 * Shows the subscription tiles, each shown or hidden from cached server flags and availability
 * checks, and sends taps to the host activity through UserTileSelectionHandler. onAttach captures
 * the host, onCreateView inflates the layout, initViews sets visibility and labels, and
 * attachUserClicks wires the listeners. Each tap begins timing of the subscriptions-list screen
 * transition, which onResume ends. Taps then pass a debounce shared by all tiles and log a
 * "Started" event before calling the host or opening the web plans page. The header is rebuilt on
 * each resume, with this fragment handling its back button.
 */
package com.torvilor.commonbillingsdk.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.activity.NetgearProductPurchaseActivity;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingSDKGlassboxManager;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.billingcommonutils.HeaderManager;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Error_Codes;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Errors;
import com.torvilor.commonbillingsdk.billinginterface.HeaderController;

public class BillingFeaturesTileFragment extends Fragment implements HeaderController, Billing_Errors, Billing_Error_Codes {

    private static final String TAG = BillingFeaturesTileFragment.class.getSimpleName();
    private View mView = null;
    private RelativeLayout mProSupport = null;
    private RelativeLayout mSecurityRl = null;
    private RelativeLayout mParentalControls = null;
    private RelativeLayout mVPN = null;
    private RelativeLayout mNetDuma = null;
    private RelativeLayout mNetgearPlusRl = null;
    private ImageView mImgNetgear = null;
    private TextView mTxtNetgear = null;
    private TextView tvProSupportStatus = null;
    /**
     * Stays null when the host does not implement the interface, and then every tile tap is
     * ignored.
     */
    private UserTileSelectionHandler mUserTileSelectionHandler = null;
    /**
     * Minimum gap, in milliseconds, between accepted taps. lastClickTime is shared by all tiles,
     * so tapping two different tiles within 1.5 s runs only the first.
     */
    private static final long MIN_CLICK_INTERVAL = 1500;
    /**
     * Starts at 0, so the first tap passes once the device has been up for more than 1.5 s.
     */
    private long lastClickTime = 0;
    /**
     * Assigned in initViews; the pro-support click handler reads it, so initViews must run before
     * any tap.
     */
    private NetgearBillingManager netgearBillingManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the handler null, which disables all
        // tiles.
        if (context instanceof UserTileSelectionHandler) {
            mUserTileSelectionHandler = (UserTileSelectionHandler) context;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.bil_subscription_plan_detail, container, false);
        // initViews must come first, because attachUserClicks sets listeners on the views it finds
        // and relies on the manager reference it stores.
        initViews();
        attachUserClicks();
        return mView;
    }

    private void attachUserClicks() {
        mProSupport.setOnClickListener(view -> {
            if (mUserTileSelectionHandler != null) {
                // Timing begins before the debounce check, so even a rejected tap begins it again.
                NetgearBillingManager.getInstance().getTransitionTracker().begin("Screen_BillingSubscriptionsList");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Example: with the last accepted tap at 9000 ms, a tap at 10000 ms gives 1000 ≤
                // 1500 and is ignored, while a tap at 10600 ms gives 1600 and is accepted.
                if (elapsedRealtime - lastClickTime > MIN_CLICK_INTERVAL) {
                    // The empty response is left out of the event map by addAppEvent.
                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Pro-support tile selected", "Started", "");
                    lastClickTime = elapsedRealtime;
                    // Statuses 0 and 2, shown as view plans and expired, open the web plans page
                    // inside this activity; any other status, such as 1 for active, goes to the
                    // host.
                    if (netgearBillingManager.getProSupportStatus() == 0 || netgearBillingManager.getProSupportStatus() == 2) {
                        openBillingWebPage("ProSupport", true);
                    } else {
                        mUserTileSelectionHandler.onProSupportSelect();
                    }
                }
            }
        });

        mSecurityRl.setOnClickListener(view -> {
            if (mUserTileSelectionHandler != null) {
                NetgearBillingManager.getInstance().getTransitionTracker().begin("Screen_BillingSubscriptionsList");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - lastClickTime > MIN_CLICK_INTERVAL) {
                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Security tile selected", "Started", null);
                    lastClickTime = elapsedRealtime;
                    BillingUtils.printLog(TAG, "shouldShowARNewFlow(): " + NetgearBillingManager.getInstance().shouldShowARNewFlow());
                    // When the new flow is on, the tap goes to the billing event handler instead
                    // of the host.
                    if (NetgearBillingManager.getInstance().shouldShowARNewFlow()) {
                        NetgearBillingManager.getInstance().getBillingEventHandler().shouldShowARNewFlow();
                    } else {
                        mUserTileSelectionHandler.onArmorProductSelect();
                    }
                }
            }
        });
        mParentalControls.setOnClickListener(view -> {
            if (mUserTileSelectionHandler != null) {
                NetgearBillingManager.getInstance().getTransitionTracker().begin("Screen_BillingSubscriptionsList");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - lastClickTime > MIN_CLICK_INTERVAL) {
                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Parental Control tile selected", "Started", null);
                    lastClickTime = elapsedRealtime;
                    mUserTileSelectionHandler.onParentalControlSelect();
                }
            }
        });
        mVPN.setOnClickListener(view -> {
            if (mUserTileSelectionHandler != null) {
                NetgearBillingManager.getInstance().getTransitionTracker().begin("Screen_BillingSubscriptionsList");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - lastClickTime > MIN_CLICK_INTERVAL) {
                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-VPN tile selected", "Started", null);
                    lastClickTime = elapsedRealtime;
                    mUserTileSelectionHandler.onVPNSelect();
                }
            }
        });
        mNetDuma.setOnClickListener(view -> {
            if (mUserTileSelectionHandler != null) {
                NetgearBillingManager.getInstance().getTransitionTracker().begin("Screen_BillingSubscriptionsList");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - lastClickTime > MIN_CLICK_INTERVAL) {
                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-GAMING-CONTROL tile selected", "Started", null);
                    lastClickTime = elapsedRealtime;
                    mUserTileSelectionHandler.onNetDumaSelect();
                }
            }
        });
        mNetgearPlusRl.setOnClickListener(view -> {
            if (mUserTileSelectionHandler != null) {
                NetgearBillingManager.getInstance().getTransitionTracker().begin("Screen_BillingSubscriptionsList");
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - lastClickTime > MIN_CLICK_INTERVAL) {
                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Netgear Plus tile selected", "Started", null);
                    lastClickTime = elapsedRealtime;
                    mUserTileSelectionHandler.onNPlusSelect();
                }
            }
        });
    }

    private void initViews() {
        mProSupport = mView.findViewById(R.id.mProSupport_rl);
        mSecurityRl = mView.findViewById(R.id.mSecurity_rl);
        mParentalControls = mView.findViewById(R.id.mParentalCon_rl);
        mVPN = mView.findViewById(R.id.mVPN);
        mNetDuma = mView.findViewById(R.id.mNetDuma);
        mNetgearPlusRl = mView.findViewById(R.id.rel_netgear_plus);
        mImgNetgear = mView.findViewById(R.id.img_netgear);
        mTxtNetgear = mView.findViewById(R.id.txt_netgear);
        tvProSupportStatus = mView.findViewById(R.id.tvProSupport_status);
        this.netgearBillingManager = NetgearBillingManager.getInstance();
        // Every tile follows the same rule: its cache flag must be 1, and then it is shown either
        // when the SDK was opened through the support SDK or, otherwise, when its own availability
        // check passes. Example: flag 1, not opened through the support SDK, plan not available →
        // GONE.
        if (netgearBillingManager.getBillingRedisCacheData().getPro_s_contract() == 1) {
            if(netgearBillingManager.isBillingSDKOpenViaSupportSDK()){
                mProSupport.setVisibility(View.VISIBLE);
                // The status label is filled only when the tile is visible, using the mapping in
                // setProSupportStatusString.
                tvProSupportStatus.setText(setProSupportStatusString(netgearBillingManager.getProSupportStatus()));
            } else {
                if(netgearBillingManager.getProSupportPlanAvail()){
                    mProSupport.setVisibility(View.VISIBLE);
                    tvProSupportStatus.setText(setProSupportStatusString(netgearBillingManager.getProSupportStatus()));
                } else {
                    mProSupport.setVisibility(View.GONE);
                }
            }
        } else {
            mProSupport.setVisibility(View.GONE);
        }

        if (netgearBillingManager.getBillingRedisCacheData().getPro_s_armor() == 1) {
            if(netgearBillingManager.isBillingSDKOpenViaSupportSDK()){
                mSecurityRl.setVisibility(View.VISIBLE);
            } else {
                if(netgearBillingManager.getArmorPlanAvail()){
                    mSecurityRl.setVisibility(View.VISIBLE);
                } else {
                    mSecurityRl.setVisibility(View.GONE);
                }
            }
        } else {
            mSecurityRl.setVisibility(View.GONE);
        }
        if (netgearBillingManager.getBillingRedisCacheData().getShowParentalControl() == 1) {
            if(netgearBillingManager.isBillingSDKOpenViaSupportSDK()){
                mParentalControls.setVisibility(View.VISIBLE);
            } else {
                if(netgearBillingManager.getParentalControlAvail()){
                    mParentalControls.setVisibility(View.VISIBLE);
                } else {
                    mParentalControls.setVisibility(View.GONE);
                }
            }
        } else {
            mParentalControls.setVisibility(View.GONE);
        }
        if (netgearBillingManager.getBillingRedisCacheData().getShowVpnOption() == 1) {
            if(netgearBillingManager.isBillingSDKOpenViaSupportSDK()){
                mVPN.setVisibility(View.VISIBLE);
            } else {
                if(netgearBillingManager.getVPNAvail()){
                    mVPN.setVisibility(View.VISIBLE);
                } else {
                    mVPN.setVisibility(View.GONE);
                }
            }
        } else {
            mVPN.setVisibility(View.GONE);
        }
        if (netgearBillingManager.getBillingRedisCacheData().getShowGamingControlOption() == 1) {
            if(netgearBillingManager.isBillingSDKOpenViaSupportSDK()){
                mNetDuma.setVisibility(View.VISIBLE);
            } else {
                if(netgearBillingManager.getGamingControlAvail()){
                    mNetDuma.setVisibility(View.VISIBLE);
                } else {
                    mNetDuma.setVisibility(View.GONE);
                }
            }
        } else {
            mNetDuma.setVisibility(View.GONE);
        }
        if (netgearBillingManager.getBillingRedisCacheData().getShowNetgearPlus() == 1) {
            // The same rule as the other tiles, written as a single condition.
            if(netgearBillingManager.isBillingSDKOpenViaSupportSDK() || netgearBillingManager.getNetgearPlusAvail()){
                mNetgearPlusRl.setVisibility(View.VISIBLE);
                // The icon and the title both come from the cached data; the icon string must be a
                // Base64-encoded image.
                setNPlusIcon(netgearBillingManager.getBillingRedisCacheData().getNetgearPlusIcon());
                mTxtNetgear.setText(netgearBillingManager.getBillingRedisCacheData().getNetgearPlusTitle());
            } else {
                mNetgearPlusRl.setVisibility(View.GONE);
            }
        } else {
            mNetgearPlusRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh header is built on every resume; the null activity makes it search this
        // fragment's view, and this fragment receives the back presses.
        HeaderManager headerManager = new HeaderManager(null, mView, this);
        // getActivity is expected to be non-null while the fragment is resumed.
        headerManager.setTitle(getActivity().getResources().getString(R.string.bil_subscriptions));
        // The key must match the string used in the tap handlers so that this ends the timing they
        // began.
        NetgearBillingManager.getInstance().getTransitionTracker().end("Screen_BillingSubscriptionsList");
    }

    private void openBillingWebPage(String fragmentTag, boolean fromBuyNowOption) {
        BillingUtils.printLog(TAG, "openBillingWebPage: selectedType = " + fragmentTag + " fromBuyNowOption = " + fromBuyNowOption);
        // The promo code is selected from the same tag before the web fragment is created.
        NetgearBillingManager.getInstance().setPromoCodeFromJson(fragmentTag);
        // The host must be NetgearProductPurchaseActivity, since the next line casts to it;
        // requireActivity throws if the fragment is detached.
        WebSubscriptionPlansFragment webFragment = WebSubscriptionPlansFragment.newInstance(fragmentTag, fromBuyNowOption);
        ((NetgearProductPurchaseActivity) requireActivity()).openFragment(webFragment, true);
    }

    @Override
    public void onBackPressHeader() {
        // Skips the back press when the fragment is detached or its activity is already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Implemented by the host activity, with one callback for each tile.
     */
    public interface UserTileSelectionHandler {
        void onProSupportSelect();

        void onArmorProductSelect();

        void onParentalControlSelect();

        void onVPNSelect();

        void onNetDumaSelect();

        void onNPlusSelect();
    }

    private void setNPlusIcon(String logoFileName) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a supported image format.
        byte[] decodedString = Base64.decode(logoFileName, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        // The image is resized to a fixed 50 × 55 pixels with filtering off, whatever its original
        // size.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedByte, 50, 55, false);
        mImgNetgear.setImageBitmap(scaledBitmap);
    }

    /**
     * Maps 0 to view plans, 1 to active and 2 to expired; any other value returns an empty string,
     * which leaves the label blank.
     */
    private String setProSupportStatusString(int proSupportStatus) {
        String ProSupportStatusValue = "";
        BillingUtils.printLog(TAG, "ProSupport status: " + proSupportStatus);
        if (proSupportStatus == 0) {
            ProSupportStatusValue =  getString(R.string.pro_support_view_plans);
        } else if (proSupportStatus == 1) {
            ProSupportStatusValue = getString(R.string.pro_support_active);
        } else if (proSupportStatus == 2) {
            ProSupportStatusValue = getString(R.string.pro_support_expired);
        }
        return ProSupportStatusValue;
    }

}
