/*
 * Runs the billing purchase flow in one activity that swaps fragments in R.id.fragment_container:
 * either a web subscription-plans page, when the billing manager says to show subscription offers,
 * or a grid of product tiles. Picking a tile fetches all of the user's contracts and keeps those
 * whose registration ID matches the device serial and whose type matches the tile. It then opens a
 * detail fragment for a found subscription, or the web plans page when none qualifies. Card-scan
 * requests from the web page launch CardScanActivity, whose result returns through
 * onActivityResult and cardScanned as a JavaScript call into the page; in-app receipt verification
 * results reach the page the same way. Network and parsing errors open BillingErrorActivity, and
 * outcomes are logged as app events through addAppEvent, while initViews in onCreate sets up the
 * shared HUD and billing manager before any page loads.
 */
package com.torvilor.commonbillingsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.getbouncer.cardscan.ui.CardScanActivity;
import com.getbouncer.cardscan.ui.CardScanActivityResult;
import com.getbouncer.cardscan.ui.CardScanActivityResultHandler;
import com.google.gson.Gson;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingSDKGlassboxManager;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.billingcommonutils.ProgressHudManager;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Error_Codes;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Errors;
import com.torvilor.commonbillingsdk.billinginterface.HandleResponseParsingListener;
import com.torvilor.commonbillingsdk.billinginterface.InAppReceiptVerificationCallback;
import com.torvilor.commonbillingsdk.fragment.BillingFeaturesTileFragment;
import com.torvilor.commonbillingsdk.fragment.BillingPlanDetailFragment;
import com.torvilor.commonbillingsdk.fragment.BillingProSupportDetailFragment;
import com.torvilor.commonbillingsdk.fragment.WebSubscriptionPlansFragment;
import com.torvilor.commonbillingsdk.model.ContractsDetailModel;
import com.torvilor.commonbillingsdk.restcontroller.RestController;
import com.torvilor.commonbillingsdk.storage.BillingPreferenceManager;
import com.torvilor.logging.NtgrLog;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This Activity will hold BillingFeaturesTileFragment.
 */
public class NetgearProductPurchaseActivity extends BaseActivity
        implements BillingFeaturesTileFragment.UserTileSelectionHandler,
        InAppReceiptVerificationCallback,
        WebSubscriptionPlansFragment.CardScanningHandler,
        BillingPlanDetailFragment.UserSubscriptionsHandler,
        Billing_Error_Codes, Billing_Errors, CardScanActivityResultHandler {

    /**
     * Log tag passed to BillingUtils.printLog and NtgrLog in this class.
     */
    private static final String TAG = "NetgearProductPurchaseActivity";
    /**
     * Shared HUD singleton assigned in initViews; it is null until then, which is why
     * startSDKError checks it before dismissing while other callers assume onCreate has already
     * run.
     */
    ProgressHudManager mProgressHudManager = null;
    /**
     * Billing manager singleton cached in initViews; onBackPressed, showProductOrBillingPage and
     * onDestroy read it through this field, while the rest of the class calls getInstance
     * directly.
     */
    private NetgearBillingManager commonBillingProcessor;
    final private int REQUEST_CODE_SCAN_CARD = 2034;
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    /**
     * Set to this activity in onCreate and used only as the context for the card-scan toasts in
     * onActivityResult.
     */
    private AppCompatActivity mActivity = null;

    /**
     * Handles a tile choice by fetching every contract for the user, filtering them to the chosen
     * product and the device serial, and routing to a detail fragment, the web plans page or the
     * error screen. selectedMethod is one of the fixed keys passed by the on*Select callbacks; it
     * picks the contract-type filter, the fragment and the app-event label, and a given key uses
     * the same label in every branch below.
     */
    private void getSubscriptionDetail(String selectedMethod) {
        // Without a network no request is made and no HUD is shown; the else branch at the end
        // reports the error directly.
        if (BillingUtils.isNetworkAvailable(this)) {
            // Shows the shared HUD while the contract request runs; the callbacks below dismiss it
            // on their error and detail paths through dismissProgressHud, hideProgressHud or
            // startSDKError.
            mProgressHudManager.showProgressHud(this, "");
            // Three outcomes arrive here: failure with a Throwable, onError with a code and
            // message, and success with a parsed ContractsDetailModel that still has to pass
            // handleResponseCodeParsing.
            NetgearBillingManager.getInstance().getAllSubscriptionDetail(new RestController.MethodsCallback<ContractsDetailModel>() {
                @Override
                public void failure(Throwable error) {

                    mProgressHudManager.dismissProgressHud();

                    // BillingUtils.NetworkHandler turns the Throwable into the localized text for
                    // the error screen, while error.getMessage() goes along as the unlocalized
                    // detail and again as the event detail below.
                    startSDKError(
                            BillingUtils.NetworkHandler(NetgearProductPurchaseActivity.this, error),
                            false, error.getMessage());


                    // The error screen is started first and the event logged after; only the label
                    // changes between branches, and a key outside this chain logs nothing.
                    if (selectedMethod.equalsIgnoreCase("ProSupport")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Pro-support tile selected",
                                "Failure",
                                error.getMessage());
                    } else if (selectedMethod.equalsIgnoreCase("Armor")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Security tile selected",
                                "Failure",
                                error.getMessage());
                    } else if (selectedMethod.equalsIgnoreCase("SPC")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Parental Control tile selected",
                                "Failure",
                                error.getMessage());
                    } else if (selectedMethod.equalsIgnoreCase("VPN")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-VPN tile selected",
                                "Failure",
                                error.getMessage());
                    } else if (selectedMethod.equalsIgnoreCase("DumaOS")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-GAMING-CONTROL tile selected",
                                "Failure",
                                error.getMessage());
                    } else if (selectedMethod.equalsIgnoreCase("NetgearPlus")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Netgear Plus tile selected",
                                "Failure",
                                error.getMessage());
                    }

                }

                @Override
                public void onError(String code, String message) {
                    mProgressHudManager.dismissProgressHud();

                    // The code and message passed in are not used; the error screen always gets
                    // the fixed localized request-failed text plus a fixed English detail string.
                    startSDKError(
                            getResources().getString(R.string.bil_not_able_to_process_request),
                            false, "We are not able to fetch subscription detail at this moment, please try again.");

                    if (selectedMethod.equalsIgnoreCase("ProSupport")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Pro-support tile selected",
                                "Failure",
                                "We are not able to fetch subscription detail at this moment, please try again.");
                    } else if (selectedMethod.equalsIgnoreCase("Armor")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Security tile selected",
                                "Failure",
                                "We are not able to fetch subscription detail at this moment, please try again.");
                    } else if (selectedMethod.equalsIgnoreCase("SPC")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Parental Control tile selected",
                                "Failure",
                                "We are not able to fetch subscription detail at this moment, please try again.");
                    } else if (selectedMethod.equalsIgnoreCase("VPN")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-VPN tile selected",
                                "Failure",
                                "We are not able to fetch subscription detail at this moment, please try again.");
                    } else if (selectedMethod.equalsIgnoreCase("DumaOS")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-GAMING-CONTROL tile selected",
                                "Failure",
                                "We are not able to fetch subscription detail at this moment, please try again.");
                    } else if (selectedMethod.equalsIgnoreCase("NetgearPlus")) {
                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Netgear Plus tile selected",
                                "Failure",
                                "We are not able to fetch subscription detail at this moment, please try again.");
                    }
                }

                @Override
                public void success(ContractsDetailModel response) {

                    // handleResponseCodeParsing decides from the response whether onSuccess or
                    // onFailure runs; contract filtering happens only in onSuccess.
                    BillingUtils.handleResponseCodeParsing(NetgearProductPurchaseActivity.this, response, new HandleResponseParsingListener() {

                        @Override
                        public void onSuccess() {

                            // Collects the matching contracts that are handed to initiateFragment
                            // when subscriptionFound ends up true.
                            ArrayList<ContractsDetailModel.DataBean.ContractsBean> contracts = new ArrayList<>();
                            // Kept apart from whether contracts is empty because a NetgearPlus
                            // Trial plan is added to the list without setting this flag.
                            boolean subscriptionFound = false;

                            // Missing data or a contract count of zero or less is treated as a
                            // fetch error rather than as no subscription, so the user sees the
                            // error screen instead of the web plans page.
                            if (response == null || response.getData() == null ||
                                    response.getData().getContractCount() <= 0) {
                                // Runs before the isFinishing check, so the HUD and the screen
                                // transition timer are closed even when the activity is already
                                // finishing.
                                hideProgressHud();

                                // Skips the error screen and the event when the activity is
                                // finishing, so nothing is launched from a closing screen.
                                if (!isFinishing()) {
                                    startSDKError(
                                            getResources().getString(R.string.bil_not_able_to_process_request),
                                            false, "We are not able to fetch subscription detail at this moment, please try again.");

                                    if (selectedMethod.equalsIgnoreCase("ProSupport")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Pro-support tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    } else if (selectedMethod.equalsIgnoreCase("Armor")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Security tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    } else if (selectedMethod.equalsIgnoreCase("SPC")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Parental Control tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    } else if (selectedMethod.equalsIgnoreCase("VPN")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-VPN tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    } else if (selectedMethod.equalsIgnoreCase("DumaOS")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-GAMING-CONTROL tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    } else if (selectedMethod.equalsIgnoreCase("NetgearPlus")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Netgear Plus tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    }

                                }
                            } else {

                                // Stores the customer's ISO country code before filtering, so it
                                // is saved even when no contract matches the tile.
                                BillingPreferenceManager.getInstance(NetgearProductPurchaseActivity.this).saveUserCountryCode(response.getData().getCustomer().getISO_Country_Code().toString());

                                // Walks every contract once; a contract counts only if its
                                // Registration_ID is non-null and equals the billing manager's
                                // device serial ignoring case, and its type contains the tile's
                                // substring ignoring case.
                                for (int i = 0; i < response.getData().getContracts().size(); i++) {
                                    if (response.getData().getContracts().get(i).getRegistration_ID() != null && response.getData().getContracts().get(i).getRegistration_ID().equalsIgnoreCase(NetgearBillingManager.getInstance().getDeviceSerialNo())) {
                                        // For key Armor, a contract whose type is "Armor Annual"
                                        // on the device serial is added and sets
                                        // subscriptionFound; the same contract on another serial,
                                        // or a ProSUPPORT contract on this serial, is skipped, so
                                        // the list can hold several entries for one product.
                                        if (selectedMethod.equalsIgnoreCase("ProSupport")) {
                                            if (StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "ProSUPPORT")) {
                                                subscriptionFound = true;
                                                contracts.add(response.getData().getContracts().get(i));
                                            }
                                        } else if (selectedMethod.equalsIgnoreCase("Armor")) {
                                            if (StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "Armor")) {
                                                subscriptionFound = true;
                                                contracts.add(response.getData().getContracts().get(i));
                                            }
                                        } else if (selectedMethod.equalsIgnoreCase("SPC")) {
                                            if (StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "Parental/Circle control")) {
                                                subscriptionFound = true;
                                                contracts.add(response.getData().getContracts().get(i));
                                            }
                                        } else if (selectedMethod.equalsIgnoreCase("VPN")) {
                                            if (StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "NordVPN")) {
                                                subscriptionFound = true;
                                                contracts.add(response.getData().getContracts().get(i));
                                            }
                                        } else if (selectedMethod.equalsIgnoreCase("DumaOS")) {
                                            if (StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "dumaos")) {
                                                subscriptionFound = true;
                                                contracts.add(response.getData().getContracts().get(i));
                                            }
                                        } else if (selectedMethod.equalsIgnoreCase("NetgearPlus")) {
                                            // NetgearPlus accepts any of several type substrings;
                                            // for example a type "N+ Monthly" with plan type
                                            // "Trial" is added to contracts but leaves
                                            // subscriptionFound false, so unless a non-trial match
                                            // also exists the flow opens the web plans page rather
                                            // than the detail fragment.
                                            if (StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "Netgear Plus") ||
                                                    StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "NetgearPlus") ||
                                                    StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "N+") ||
                                                    StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "n+") ||
                                                    StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "Orbi Premium") ||
                                                    StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "OrbiPremium") ||
                                                    StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "Netgear+") ||
                                                    StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "Netgear +") ||
                                                    StringUtils.containsIgnoreCase(response.getData().getContracts().get(i).getType(), "Nighthawk Premium")) {

                                                // Trial plans are listed but do not count as a found subscription
                                                if (!response.getData().getContracts().get(i).getPlanType().equalsIgnoreCase("Trial")) {
                                                    subscriptionFound = true;
                                                }
                                                contracts.add(response.getData().getContracts().get(i));
                                            }
                                        }
                                    }
                                }

                                // Only a found subscription opens a detail view; hideProgressHud
                                // here also ends the transition timer for this screen.
                                if (subscriptionFound) {
                                    hideProgressHud();

                                    // Each known key opens the detail fragment with the filtered
                                    // list and logs a Success event with no detail text.
                                    if (selectedMethod.equalsIgnoreCase("ProSupport")) {
                                        initiateFragment(selectedMethod, contracts);
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Pro-support tile selected",
                                                "Success",
                                                null);
                                    } else if (selectedMethod.equalsIgnoreCase("Armor")) {
                                        initiateFragment(selectedMethod, contracts);
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Security tile selected",
                                                "Success",
                                                null);
                                    } else if (selectedMethod.equalsIgnoreCase("SPC")) {
                                        initiateFragment(selectedMethod, contracts);
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Parental Control tile selected",
                                                "Success",
                                                null);

                                    } else if (selectedMethod.equalsIgnoreCase("VPN")) {
                                        initiateFragment(selectedMethod, contracts);
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-VPN tile selected",
                                                "Success",
                                                null);
                                    } else if (selectedMethod.equalsIgnoreCase("DumaOS")) {
                                        initiateFragment(selectedMethod, contracts);
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-GAMING-CONTROL tile selected",
                                                "Success",
                                                null);
                                    } else if (selectedMethod.equalsIgnoreCase("NetgearPlus")) {
                                        initiateFragment(selectedMethod, contracts);
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Netgear Plus tile selected",
                                                "Success",
                                                null);
                                    }

                                } else {
                                    // With no qualifying contract the web plans page opens;
                                    // ProSupport goes there without a failure event, while the
                                    // other keys dismiss the HUD and log "SerialNo or Plan Name
                                    // not matched" first.
                                    if (selectedMethod.equalsIgnoreCase("ProSupport")) {
                                        onNoSubscriptionsFound(selectedMethod, true);
                                    } else {
                                        mProgressHudManager.dismissProgressHud();
                                        if (selectedMethod.equalsIgnoreCase("Armor")) {
                                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Security tile selected",
                                                    "Failure",
                                                    "SerialNo or Plan Name not matched");
                                        } else if (selectedMethod.equalsIgnoreCase("SPC")) {
                                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Parental Control tile selected",
                                                    "Failure",
                                                    "SerialNo or Plan Name not matched");
                                        } else if (selectedMethod.equalsIgnoreCase("VPN")) {
                                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-VPN tile selected",
                                                    "Failure",
                                                    "SerialNo or Plan Name not matched");
                                        } else if (selectedMethod.equalsIgnoreCase("DumaOS")) {
                                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-GAMING-CONTROL tile selected",
                                                    "Failure",
                                                    "SerialNo or Plan Name not matched");
                                        } else if (selectedMethod.equalsIgnoreCase("NetgearPlus")) {
                                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Netgear Plus tile selected",
                                                    "Failure",
                                                    "SerialNo or Plan Name not matched");
                                        }
                                        // The tile key itself is passed as pageData, so
                                        // openBillingWebPage hands it to setPromoCodeFromJson and
                                        // to the web fragment.
                                        onNoSubscriptionsFound(selectedMethod, true);
                                    }
                                }
                            }
                        }

                        // Runs when handleResponseCodeParsing rejects the response; a message
                        // equal to the bill_9292 string resource is routed like a missing
                        // subscription, any other message like a fetch error.
                        @Override
                        public void onFailure(String message) {
                            if (!isFinishing()) {

                                // The match is against the localized resource text ignoring case,
                                // and a null message falls into the error branch.
                                if (message != null && message.equalsIgnoreCase(getResources().getString(R.string.bill_9292))) {
                                    if (selectedMethod.equalsIgnoreCase("ProSupport")) {
                                        // ProSupport again opens the web page with no event,
                                        // matching the no-match path in onSuccess.
                                        onNoSubscriptionsFound(selectedMethod, true);
                                    } else {
                                        mProgressHudManager.dismissProgressHud();
                                        if (selectedMethod.equalsIgnoreCase("Armor")) {
                                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Security tile selected",
                                                    "Failure",
                                                    "No Contracts found");
                                        } else if (selectedMethod.equalsIgnoreCase("SPC")) {
                                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Parental Control tile selected",
                                                    "Failure",
                                                    "No Contracts found");
                                        } else if (selectedMethod.equalsIgnoreCase("VPN")) {
                                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-VPN tile selected",
                                                    "Failure",
                                                    "No Contracts found");
                                        } else if (selectedMethod.equalsIgnoreCase("DumaOS")) {
                                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-GAMING-CONTROL tile selected",
                                                    "Failure",
                                                    "No Contracts found");
                                        }
                                        // Any key other than ProSupport reaches this call after
                                        // the HUD is dismissed, with the key going to the web page
                                        // as pageData.
                                        onNoSubscriptionsFound(selectedMethod, true);
                                    }
                                } else {
                                    // In this branch the event is logged before the error screen
                                    // starts, the reverse of the order used in the failure and
                                    // onError callbacks.
                                    mProgressHudManager.dismissProgressHud();

                                    if (selectedMethod.equalsIgnoreCase("ProSupport")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Pro-support tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    } else if (selectedMethod.equalsIgnoreCase("Armor")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Security tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    } else if (selectedMethod.equalsIgnoreCase("SPC")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Parental Control tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    } else if (selectedMethod.equalsIgnoreCase("VPN")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-VPN tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    } else if (selectedMethod.equalsIgnoreCase("DumaOS")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-GAMING-CONTROL tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    } else if (selectedMethod.equalsIgnoreCase("NetgearPlus")) {
                                        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Netgear Plus tile selected",
                                                "Failure",
                                                "We are not able to fetch subscription detail at this moment, please try again.");
                                    }

                                    startSDKError(
                                            getResources().getString(R.string.bil_not_able_to_process_request),
                                            false, "We are not able to fetch subscription detail at this moment, please try again.");
                                }
                            }
                        }
                    });

                }
            });
        } else {
            // Guarded by isFinishing like the async paths, so a closing activity starts no error
            // screen and logs no event.
            if (!isFinishing()) {
                startSDKError(
                        getResources().getString(R.string.bil_no_internet_connection),
                        false, "No Internet Connection");

                if (selectedMethod.equalsIgnoreCase("ProSupport")) {
                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Pro-support tile selected",
                            "Failure",
                            "No Internet Connection");
                } else if (selectedMethod.equalsIgnoreCase("Armor")) {
                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Security tile selected",
                            "Failure",
                            "No Internet Connection");
                } else if (selectedMethod.equalsIgnoreCase("SPC")) {
                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Parental Control tile selected",
                            "Failure",
                            "No Internet Connection");
                } else if (selectedMethod.equalsIgnoreCase("VPN")) {
                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-VPN tile selected",
                            "Failure",
                            "No Internet Connection");
                } else if (selectedMethod.equalsIgnoreCase("DumaOS")) {
                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-GAMING-CONTROL tile selected",
                            "Failure",
                            "No Internet Connection");
                }
            }
        }
    }

    /**
     * Pairs HUD dismissal with ending the Screen_BillingSubscriptionProductPurchase transition on
     * the billing manager's tracker; paths that call dismissProgressHud directly do not end that
     * transition.
     */
    final void hideProgressHud() {
        mProgressHudManager.dismissProgressHud();
        NetgearBillingManager.getInstance().getTransitionTracker().end("Screen_BillingSubscriptionProductPurchase");
    }

    /**
     * Each tile callback maps to a fixed key; ProSupport, Armor, SPC, VPN, DumaOS and NetgearPlus
     * are the values getSubscriptionDetail and initiateFragment compare against, ignoring case.
     */
    @Override
    public void onProSupportSelect() {
        getSubscriptionDetail("ProSupport");
    }

    @Override
    public void onArmorProductSelect() {
        getSubscriptionDetail("Armor");
    }

    @Override
    public void onParentalControlSelect() {
        getSubscriptionDetail("SPC");
    }

    @Override
    public void onVPNSelect() {
        getSubscriptionDetail("VPN");
    }

    @Override
    public void onNetDumaSelect() {
        getSubscriptionDetail("DumaOS");
    }

    @Override
    public void onNPlusSelect() {
        getSubscriptionDetail("NetgearPlus");
    }

    /**
     * Must run before showProductOrBillingPage and any tile callback, since those read
     * commonBillingProcessor and mProgressHudManager.
     */
    private void initViews() {
        commonBillingProcessor = NetgearBillingManager.getInstance();
        mProgressHudManager = ProgressHudManager.getInstance();

        // Registers this activity, an InAppReceiptVerificationCallback, with the billing manager
        // as its in-app handler.
        NetgearBillingManager.getInstance().setGooglePayInAppHandler(this);

        // Warms up the card scanner with the same scan key that scanCard later passes to
        // CardScanActivity.start.
        CardScanActivity.warmUp(this, NetgearBillingManager.getInstance().getScanKey(), true);
    }

    /**
     * Opens the detail screen for a found subscription; ProSupport gets its own fragment built
     * from the contracts alone, and every other key gets the shared plan detail fragment, which
     * also receives the key.
     */
    final void initiateFragment(String selectedMethod, ArrayList<ContractsDetailModel.DataBean.ContractsBean> contracts) {
        // Serializes the whole filtered list with Gson only for this log line.
        BillingUtils.printLog(TAG, " selectedMethod: " + selectedMethod + ", list : " + new Gson().toJson(contracts));

        if (selectedMethod.equalsIgnoreCase("ProSupport")) {
            BillingProSupportDetailFragment fragment = BillingProSupportDetailFragment.newInstance(contracts);
            openFragment(fragment, true);
        } else {
            BillingPlanDetailFragment fragment = BillingPlanDetailFragment.newInstance(contracts, selectedMethod);
            openFragment(fragment, true);
        }
    }

    /**
     * Starts the tile flow: logs the AddOns flow start, sets the action bar title and opens the
     * tile fragment, whose selections come back through the on*Select methods.
     */
    private void loadProductSelectionTiles() {
        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow",
                "Started",
                null);
        setActionBarTitle(getResources().getString(R.string.bil_subscriptions));
        openFragment(new BillingFeaturesTileFragment(), true);
    }

    /**
     * Shared entry to the web plans page for both the subscription-offers start and the
     * no-subscription paths.
     */
    private void openBillingWebPage(String pageData, boolean forceOpen) {
        // The promo code is set on the billing manager from pageData before the fragment is
        // created from the same string.
        NetgearBillingManager.getInstance().setPromoCodeFromJson(pageData);
        WebSubscriptionPlansFragment fragment = WebSubscriptionPlansFragment.newInstance(pageData, forceOpen);
        openFragment(fragment, true);
    }

    /**
     * Also called directly from getSubscriptionDetail with the tile key as pageData and forceOpen
     * true.
     */
    @Override
    public void onNoSubscriptionsFound(String pageData, boolean forceOpen) {
        openBillingWebPage(pageData, forceOpen);
    }

    /**
     * Reached when WebSubscriptionPlansFragment asks for a scan; the scan result comes back
     * through onActivityResult.
     */
    @Override
    public void onCardScanCallback() {
        scanCard();
    }

    /**
     * Starts the scanner with the billing manager's scan key and three fixed boolean arguments.
     */
    private void scanCard() {
        CardScanActivity.start(this
                , NetgearBillingManager.getInstance().getScanKey()
                , false
                , true
                , false);
    }

    /**
     * Receives a parsed scan and forwards it to the web page as a JavaScript call; the scanId is
     * not used, and the result is dropped unless the fragment in fragment_container is a
     * WebSubscriptionPlansFragment that is added and visible.
     */
    @Override
    public void cardScanned(@Nullable String scanId, @NotNull CardScanActivityResult cardScanActivityResult) {
        String cardNumber;

        BillingUtils.showLog("CardScanActivity is Name And Expiry Scan Ready : " + CardScanActivity.isNameAndExpiryScanReady());

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (fragment instanceof WebSubscriptionPlansFragment && fragment.isAdded() && fragment.isVisible()) {

            // Empty defaults keep a null expiry month or year from appearing as the text null in
            // the script string.
            String cardExpiryYear = "";
            String cardExpiryMonth = "";


            String expiryYear = cardScanActivityResult.getExpiryYear();
            String expiryMonth = cardScanActivityResult.getExpiryMonth();

            if (expiryYear != null) {
                cardExpiryYear = expiryYear;
            }
            if (expiryMonth != null) {
                cardExpiryMonth = expiryMonth;
            }

            // Builds the expiry part of the script; for month "04" and year "27" it is
            // ("04"),("27"), and the full call becomes javascript:cardInfo('<pan>,("04"),("27")').
            String cardExpiryData = "(\"" + cardExpiryMonth + "\"),(\"" + cardExpiryYear + "\")";

            cardNumber = cardScanActivityResult.getPan();

            ((WebSubscriptionPlansFragment) fragment).cardScanningData("javascript:cardInfo('" + cardNumber + "," + cardExpiryData + "')");
        }
    }

    /**
     * This and the next four scan outcomes only write an error log; nothing is sent to the web
     * page, so the page receives no card data for them.
     */
    @Override
    public void analyzerFailure(@Nullable String s) {
        BillingUtils.showErrorLog("Card scan Analyzer Failure");
    }

    @Override
    public void cameraError(@Nullable String s) {
        BillingUtils.showErrorLog("Card scan Camera Error");
    }

    @Override
    public void enterManually(@Nullable String s) {
        BillingUtils.showErrorLog("Card scan Enter Manually");
    }

    @Override
    public void userCanceled(@Nullable String s) {
        BillingUtils.showErrorLog("Card scan User Canceled");
    }

    @Override
    public void canceledUnknown(@Nullable String s) {
        BillingUtils.showErrorLog("Card scan Cancelled Unknown");
    }

    /**
     * Only scan results are handled here; any other request code goes only to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (CardScanActivity.isScanResult(requestCode)) {
            if (resultCode == Activity.RESULT_OK) {
                // parseScanResult reports back through this activity's
                // CardScanActivityResultHandler methods, such as cardScanned.
                CardScanActivity.parseScanResult(resultCode, data, this);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled scan logs a Failure event and shows a toast; any other non-OK result
                // code is treated as a failed scan below.
                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Card scanning",
                        "Failure",
                        "Card scanning cancelled.");
                BillingUtils.showToast(mActivity, getResources().getString(R.string.bil_card_scan_cancelled));
            } else {
                BillingUtils.showToast(mActivity, getResources().getString(R.string.bil_card_scan_failed));
                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Card scanning",
                        "Failure",
                        "Card scanning failed.");
            }
        }
    }

    /**
     * While subscription offers are shown, back presses are swallowed and only logged; otherwise
     * the back stack decides what happens.
     */
    @Override
    public void onBackPressed() {
        if (commonBillingProcessor.isShowSubscriptionOffers()) {
            NtgrLog.log(TAG, "onBackPressed: inside isShowSubscriptionOffers");
        } else {
            // One back stack entry means the first fragment is all that remains, so back closes
            // the SDK; a WebSubscriptionPlansFragment on top instead handles back through
            // goBackFromWebPage, and anything else falls to the default handling.
            int fragments = getSupportFragmentManager().getBackStackEntryCount();
            Fragment fragment1 = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

            if (fragments == 1) {
                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-AddOns Flow", "Failure", "User was not interested in Add-Ons");

                if (NetgearBillingManager.getInstance().getBillingEventHandler() != null) {

                    // When a billing event handler is set, it is told the screen is closing with
                    // code "1016", the closing text and the list of successful payment category
                    // IDs.
                    NetgearBillingManager.getInstance().getBillingEventHandler().onFinishBillingScreen("1016", "Closing billing SDK.",
                            NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList(), null);
                }

                // RESULT_OK is set with an empty Intent before the activity finishes.
                setResult(RESULT_OK, new Intent());
                finish();
            } else if (fragment1 instanceof WebSubscriptionPlansFragment) {
                ((WebSubscriptionPlansFragment) fragment1).goBackFromWebPage();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bil_netgear_billing_process);
        mActivity = this;
        // Order matters: setContentView supplies fragment_container before any fragment opens, and
        // initViews sets the singletons that showProductOrBillingPage reads.
        initViews();
        showProductOrBillingPage();
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity destroyed before initViews set the field.
        if (commonBillingProcessor != null) {
            commonBillingProcessor.releaseService();
        }
        // Closes the HUD and ends the screen transition even when the user leaves in the middle of
        // a request.
        hideProgressHud();
        super.onDestroy();
    }

    /**
     * Closes the HUD and transition timer, then reports inAppPurchaseSuccess('false') to the web
     * plans page only if it is the visible fragment; with another fragment on screen the result is
     * not forwarded.
     */
    @Override
    public void onReceiptVerificationFailure() {
        hideProgressHud();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof WebSubscriptionPlansFragment && fragment.isVisible()) {
            ((WebSubscriptionPlansFragment) fragment).paymentStatusData("javascript:inAppPurchaseSuccess('false')");
        }
    }

    @Override
    public void onReceiptVerificationSuccess() {
        // Same as the failure callback but sends 'true', and it also requires the web fragment to
        // be added.
        hideProgressHud();
        Fragment fragment1 = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment1 instanceof WebSubscriptionPlansFragment && fragment1.isAdded() && fragment1.isVisible()) {
            ((WebSubscriptionPlansFragment) fragment1).paymentStatusData("javascript:inAppPurchaseSuccess('true')");
        }
    }

    /**
     * Opens BillingErrorActivity without finishing this activity; every call in this class passes
     * subscriptionFlag false, which is stored as billing_initiate_way.
     */
    final void startSDKError(String errorMsg, boolean subscriptionFlag, String errorDetailMessage) {
        if (mProgressHudManager != null) {
            mProgressHudManager.dismissProgressHud();
        }
        final Intent intent = new Intent(NetgearProductPurchaseActivity.this, BillingErrorActivity.class);
        // With CLEAR_TOP, if a BillingErrorActivity is already in the task, the activities above
        // it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // error_key carries the localized text and unLocalizedError the fixed English or exception
        // detail.
        intent.putExtra("error_key", errorMsg);
        intent.putExtra("unLocalizedError", errorDetailMessage);
        intent.putExtra("billing_initiate_way", subscriptionFlag);
        startActivity(intent);
    }

    /**
     * isShowSubscriptionOffers picks the start screen: the web plans page with empty pageData and
     * forceOpen true, or the product tiles; the same flag makes onBackPressed ignore back.
     */
    private void showProductOrBillingPage() {
        if (commonBillingProcessor.isShowSubscriptionOffers()) {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Device subscription offers flow",
                    "Started",
                    null);

            openBillingWebPage("", true);
        } else {
            loadProductSelectionTiles();
        }
    }
}
