/*
 * Runs a subscription billing flow for an Android app from one lazily created shared instance.
 * initBillingSDK stores endpoint settings, creates the in-app purchase handler and starts request
 * security setup; startBillingSDK then validates the caller's inputs, saves them to preferences
 * and checks the device's contracts on the server before opening either the purchase screen or an
 * error screen. A purchase runs from purchaseSubscription through a server purchase-status check
 * to the in-app handler, whose onProductPurchased callback sends the store receipt to the server
 * for verification. Every request is an asynchronous Retrofit call that reports on a
 * MethodsCallback, and all state lives in fields of the shared instance, so initBillingSDK must
 * run before any start or request call.
 */
package com.torvilor.commonbillingsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.torvilor.commonbillingsdk.activity.BillingErrorActivity;
import com.torvilor.commonbillingsdk.activity.NetgearProductPurchaseActivity;
import com.torvilor.commonbillingsdk.activity.StartBillingSDKActivity;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingSDKGlassboxManager;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.billingcommonutils.ProgressHudManager;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Error_Codes;
import com.torvilor.commonbillingsdk.billinginterface.HandleResponseParsingListener;
import com.torvilor.commonbillingsdk.billinginterface.InAppReceiptVerificationCallback;
import com.torvilor.commonbillingsdk.billinginterface.onBillingStartCallback;
import com.torvilor.commonbillingsdk.model.AutoRenewAppliedDiscountResponseModel;
import com.torvilor.commonbillingsdk.model.BillingCommonErrorModel;
import com.torvilor.commonbillingsdk.model.BillingPlanDataModel;
import com.torvilor.commonbillingsdk.model.BillingPurchaseStatusModel;
import com.torvilor.commonbillingsdk.model.BillingRedisCacheData;
import com.torvilor.commonbillingsdk.model.BillingUpdateAutoRenewContractModel;
import com.torvilor.commonbillingsdk.model.ContractsDetailModel;
import com.torvilor.commonbillingsdk.model.GetProductResponse;
import com.torvilor.commonbillingsdk.model.PurchaseStatus;
import com.torvilor.commonbillingsdk.model.UserInfo;
import com.torvilor.commonbillingsdk.model.VerifyProductContract;
import com.torvilor.commonbillingsdk.optimizely.BillingOptimizelyManager;
import com.torvilor.commonbillingsdk.restcontroller.AccessTokenInterface;
import com.torvilor.commonbillingsdk.restcontroller.RestController;
import com.torvilor.commonbillingsdk.restcontroller.RetrofitBaseApi;
import com.torvilor.commonbillingsdk.storage.BillingPreferenceManager;
import com.torvilor.commonbillingsdk.util.Preconditions;
import com.torvilor.logging.NtgrLog;
import com.optimizely.ab.android.sdk.OptimizelyClient;

import inapppurchase.NetGearBillingBase;
import inapppurchase.NetgearInAppHandler;
import inapppurchase.NetgearProductTransactionDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Inherits getContext, setAppContext and clearUser from its supertypes, since they are called here
 * but not defined here. It receives store purchase events through InappCallBackHandler and
 * implements the activity lifecycle callbacks so the instance can be registered with the
 * Application. The raw Call and MethodsCallback types used by every request method are why
 * unchecked and raw-type warnings are suppressed.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class NetgearBillingManager extends NetGearBillingBase implements NetgearInAppHandler.InappCallBackHandler, Billing_Error_Codes, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "NetgearBillingManager";
    // The single shared instance, created on the first getInstance call; every field below is
    // therefore process-wide state seen by all callers.
    private static NetgearBillingManager mInstance;
    private final ArrayList<String> productList = new ArrayList<>();
    // Token provider passed to every RetrofitBaseApi.getInstance call. It is assigned only in
    // initBillingSDK, so it holds null until that runs.
    @NonNull
    AccessTokenInterface accessTokenInterface;
    // Cloud account id, stored by startBillingSDK only after all validation passes; it stays empty
    // until then.
    private String xCloudId = "";
    // Activity from the last start that passed validation. The contract check and the
    // draft-purchase check parse their responses against it and read error strings from its
    // resources.
    private Activity mActivity;
    private String mCountry; // country
    // Region and locale defaults, replaced by the values passed to startBillingSDK once validation
    // passes.
    private String mRegion = "US";
    private String mLocale = "en";
    private Boolean enableAPILogs = false;
    // Holds a default until initBillingSDK replaces it. It is sent as the source of receipt
    // verification and put in the app_type extra of the purchase screen.
    private String appNameContext = "Orbi";
    // Two endpoint pairs, each a base URL and API key. Purchase status, receipt verification,
    // auto-renew and discount calls use the payment pair; reachability, contract and
    // subscription-detail calls use the other pair.
    private String oneCloudPaymentBaseURL;
    private String oneCloudPaymentAPIKey;
    private String oneCloudBaseURL;
    private String oneCloudAPIKey;
    // Prefix of the store product id built in callPaymentDraftAPI; set only by initBillingSDK.
    private String bundleIdStr = "";

    // Scan id from initBillingSDK, returned by getScanKey.
    private String mScanKey;
    private String mBillingWebURL = "";
    // Server-provided configuration, such as the category ids the contract check compares against;
    // getBillingRedisCacheData creates an empty one on demand.
    private BillingRedisCacheData billingRedisCacheData = null;
    // Null until initBillingSDK. The getters that read it fall back to an empty string or false,
    // but startBillingSDK writes to it without a check.
    private BillingPreferenceManager preferenceManager = null;
    // Plan availability flags, all true by default. setSupportedPlanType replaces them, and
    // startBillingSDK refuses to start when subscription offers are off and every flag is false.
    private Boolean isArmorPlanAvail = true;
    private Boolean isProSupportPlanAvail = true;
    private Boolean isParentalControlAvail = true;
    private Boolean isGamingControlAvail = true;
    private Boolean isVPNAvail = true;
    private Boolean isNetgearPlusAvail = true;

    // Build environment, set by the main initBillingSDK overload and again by each startBillingSDK
    // call.
    private String shapeBuildEnvironment;

    private String camVersion;
    // Set through setBillingSDKOpenViaSupportSDK; the serial-number overload of startBillingSDK
    // sets it to true.
    private Boolean openBillingSDKViaSupportSDK = false;
    private CommonBillingHandler eventHandler;
    // Category ids added through setSuccessfulPaymentCategoryIdList. Being a set, adding the same
    // id twice keeps one entry; startBillingSDK empties it at each start.
    private HashSet<String> successfulPaymentCategoryIdList = new HashSet<>();
    // Launcher saved only by the serial-number overload of startBillingSDK. When it is a
    // StartBillingSDKActivity it becomes the context for the next screen, and
    // cleanUpCachedDataForSupportSDK clears it after that screen starts.
    private Activity parentActivity = null;
    // Request code for that launcher; -1 means the next screen opens with startActivity and no
    // result is expected.
    private int supportSDKRequestCode = -1;
    // Start callback from the last startBillingSDK call, returned by getBillingStartHandler.
    private onBillingStartCallback billingSDkStartCallback = null;
    // JSON object keyed by category id; each entry holds "yearly" and "monthly" promo codes read
    // by setPromoCodeFromJson.
    private JSONObject promoCodeJObject;
    // Yearly promo code, set by startBillingSDK or setPromoCodeFromJson.
    private String mPromoCode = "";
    // Monthly promo code, updated alongside the yearly one.
    private String monthly_promo = "";
    private Boolean expiry_banner = false;
    private String appVersion = "";
    private String buyCookiesData = "";
    // Flag and data set from the startBillingSDK arguments and readable through their getters and
    // setters.
    private Boolean costcoType = false;
    private String costcoData = "";
    // Set from the start arguments and read back by shouldShowARNewFlow.
    private Boolean shouldShowARNewFlow = false;
    // Store billing handler, created by initBillingSDK; every use is null-checked, so calls made
    // before init do nothing.
    private NetgearInAppHandler inAppHandler = null;
    private TransitionTrackerBilling transitionTracker;
    private String flow_type;
    // Master plan, supplemental plan and account number, saved by purchaseSubscription.
    // callPaymentDraftAPI and verifyReceipt both read them, so a verification after a purchase
    // sends the same plan and account.
    private String masterPlanId = "";
    private String supplimentalPlanId = "";
    private String acct_no = "";
    // Support status and expiry, set together by setProSupportStatus.
    private int proSupportStatus = 0;
    private String proSupportExpiry = "";
    // Told whether receipt verification succeeded; setGooglePayInAppHandler sets it to the
    // purchase activity.
    private InAppReceiptVerificationCallback verificationCallback;
    // Promo code JSON passed to startBillingSDK, exposed as a string by getPromoCodesJson.
    private JSONObject promoCodesJson;
    private boolean isBuyPlanInitialized;
    // Only assigned here and no method changes it, so initBillingSDK always calls initApiSecurity.
    private boolean shouldUseAwsWaf = true;
    // Created by initApiSecurity; getAwsWafToken reads its token.
    private ApiSecurity apiSecurity;
    // Milliseconds when startBillingSDK began; startSDK subtracts it to report the start-up time.
    private double starTime;

    // Private so instances come only from getInstance.
    private NetgearBillingManager() {
    }

    // Synchronized so two threads calling at once cannot each create an instance.
    public static synchronized NetgearBillingManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetgearBillingManager();
        }

        return mInstance;
    }

    public boolean shouldUseAwsWaf() {
        return shouldUseAwsWaf;
    }

    // Asks the payment server whether the plan saved by purchaseSubscription may be bought, with a
    // progress hud shown until any answer arrives. The product id joins bundle, master plan and
    // supplemental plan with dots: bundle "com.app", master 10 and supplemental 20 give
    // "com.app.10.20". That id is sent as productID and, when the response parses as success,
    // passed to invokeInAppPurchase as the store product. Parse failures, network failures and
    // server errors only show a toast.
    private void callPaymentDraftAPI(Activity activity) {
        ProgressHudManager.getInstance().showProgressHud(activity, "");
        String plan_id = getBundleIdStr() + "." + masterPlanId + "." + supplimentalPlanId;
        purchaseStatus(getmAccessToken(), supplimentalPlanId, plan_id, acct_no, getDeviceSerialNo(), new RestController.MethodsCallback<BillingPurchaseStatusModel>() {
            @Override
            public void success(BillingPurchaseStatusModel model) {
                ProgressHudManager.getInstance().dismissProgressHud();
                // The hud is always dismissed first; the activity check then skips UI work if the
                // screen closed while the request was in flight.
                if (activity != null && !activity.isFinishing()) {
                    // The response is parsed against mActivity, the activity saved by
                    // startBillingSDK, while the toast and purchase use the activity passed in.
                    BillingUtils.handleResponseCodeParsing(mActivity, model, new HandleResponseParsingListener() {
                        @Override
                        public void onSuccess() {
                            invokeInAppPurchase(activity, plan_id);
                        }

                        @Override
                        public void onFailure(String errorString) {
                            BillingUtils.showToast(activity, errorString);
                        }
                    });
                }
            }

            @Override
            public void failure(Throwable e) {
                ProgressHudManager.getInstance().dismissProgressHud();
                if (activity != null && !activity.isFinishing()) {
                    BillingUtils.showToast(activity, BillingUtils.NetworkHandler(activity, e));
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                ProgressHudManager.getInstance().dismissProgressHud();
                if (activity != null && !activity.isFinishing()) {
                    BillingUtils.showToast(activity, error);
                }
            }
        });
    }

    // Forgets the launcher so a later ordinary start opens its screen from the application context
    // with startActivity.
    private void cleanUpCachedDataForSupportSDK() {
        parentActivity = null;
        supportSDKRequestCode = -1;
    }

    // Returns the promo JSON as text, or null when no object was passed to startBillingSDK.
    public String getPromoCodesJson() {
        BillingUtils.printLog("NetgearBillingManager", "getPromoCodesJson() :: "+promoCodesJson);
        return promoCodesJson != null ? promoCodesJson.toString() : null;
    }

    private void getProductListAPI(String accessToken, String xCloudId, RestController.MethodsCallback methodsCallback) {
        Map<Object, Object> params = new WeakHashMap<Object, Object>();
        params.put("xCloudId", xCloudId);
        RestController.PaymentVerify requestInterface = RetrofitBaseApi.getInstance(oneCloudBaseURL, oneCloudAPIKey, "ocCustomerGetProducts_MFA", accessTokenInterface).create(RestController.PaymentVerify.class);
        Call call = requestInterface.getProductList(accessToken, params);
        call.enqueue(new Callback<GetProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetProductResponse> call, @NonNull Response<GetProductResponse> response) {
                if (methodsCallback != null && response.body() != null && response.isSuccessful()) {
                    methodsCallback.success(response.body());
                } else if (methodsCallback != null) {
                    methodsCallback.onError("1014", getContext().getString(R.string.bil_common_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetProductResponse> call, @NonNull Throwable t) {
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }
        });
    }

    // Posts plan, product id, account and serial number to the purchase-status endpoint. A body
    // with a 2xx status goes to success; any other HTTP response becomes onError with code "1014"
    // and the generic error string; a transport failure goes to failure. A null callback drops the
    // result.
    private void purchaseStatus(String accessToken, String planId, String masterPlanNo, String acctNo, String serialNo, final RestController.MethodsCallback methodsCallback) {
        Map<Object, Object> params = new WeakHashMap<Object, Object>();
        params.put("planId", planId);
        params.put("productID", masterPlanNo);
        params.put("accNo", acctNo);
        params.put("serialNumber", serialNo);
        RestController.PaymentVerify requestInterface = RetrofitBaseApi.getInstance(oneCloudPaymentBaseURL, oneCloudPaymentAPIKey, "ocPurchaseStatus", accessTokenInterface).create(RestController.PaymentVerify.class);
        final Call call = requestInterface.getPurchaseStatus(accessToken, params);
        call.enqueue(new Callback<BillingPurchaseStatusModel>() {
            @Override
            public void onResponse(@NonNull Call<BillingPurchaseStatusModel> call, @NonNull Response<BillingPurchaseStatusModel> response) {
                NtgrLog.log("NetgearBillingManager", "purchaseStatus----Success--" + response);
                if (methodsCallback != null && response.body() != null && response.isSuccessful()) {
                    methodsCallback.success(response.body());
                } else if (methodsCallback != null) {
                    methodsCallback.onError("1014", getContext().getString(R.string.bil_common_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BillingPurchaseStatusModel> call, @NonNull Throwable t) {
                NtgrLog.log("NetgearBillingManager", "purchaseStatus----Failure--" + t.getMessage(), 6);
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }
        });
    }

    // Token saved by startBillingSDK; returns an empty string before initBillingSDK.
    public String getmAccessToken() {
        if (preferenceManager != null) {
            return preferenceManager.getBillingToken();
        }
        return "";
    }

    // Saved by startBillingSDK. It decides whether missing start values throw or are reported, and
    // whether contract failures open the error screen.
    public boolean isShowSubscriptionOffers() {
        if (preferenceManager != null) {
            return preferenceManager.getBillingShowSubscriptionOffers();
        }
        return false;
    }

    public Boolean shouldShowARNewFlow() {
        return shouldShowARNewFlow;
    }

    // Category id saved by startBillingSDK; the contract check compares it with the category ids
    // held in the cache data.
    public String getmCategoryId() {
        if (preferenceManager != null) {
            return preferenceManager.getBillingCategoryId();
        } else {
            return "";
        }
    }

    // Serial number saved by startBillingSDK; it is sent with purchase status, receipt
    // verification and contract checks.
    public String getDeviceSerialNo() {
        if (preferenceManager != null) {
            return preferenceManager.getBillingSerialNo();
        } else {
            return "";
        }
    }

    // Country saved by startBillingSDK, or an empty string before initBillingSDK.
    public String getBillingPassedCountry() {
        if (preferenceManager != null) {
            return preferenceManager.getBillingPassedCountry();
        } else {
            return "";
        }
    }

    // Picks a category's promo codes from promoCodeJObject. For {"5":{"yearly":"Y","monthly":"M"}}
    // and category "5", mPromoCode becomes "Y" and monthly_promo "M"; a category that is not
    // present clears both. With no JSON set, both keep their values. A missing "monthly" key
    // throws after "yearly" was already assigned, so only the yearly code changes; the exception
    // is only printed.
    public void setPromoCodeFromJson(String categoryId) {
        if (promoCodeJObject != null) {
            try {
                BillingUtils.showLog("Json Value -> " + promoCodeJObject);
                if (promoCodeJObject.has(categoryId)) {
                    mPromoCode = promoCodeJObject.getJSONObject(categoryId).getString("yearly");
                    monthly_promo = promoCodeJObject.getJSONObject(categoryId).getString("monthly");
                } else {
                    mPromoCode = "";
                    monthly_promo = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Shows a dialog after receipt verification fails. OK marks the purchase unverified and
    // reports failure to verificationCallback; Try again calls verifyReceipt for the same product,
    // which can bring the dialog back on another failure. Nothing is shown once the activity is
    // finishing, and exceptions while building or showing the dialog are only printed.
    private void showErrorDialog(final Activity activity, final String productId) {
        if (activity != null && !activity.isFinishing()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Not cancelable, so the user must pick one of the two buttons and the stored
                // status is always decided by one of them.
                builder.setTitle(R.string.error)
                        .setMessage(activity.getString(R.string.bil_unable_to_verify_receipt))
                        .setCancelable(false)
                        .setNegativeButton(R.string.billing_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (preferenceManager != null) {
                                    preferenceManager.setPurchaseStatus(false);
                                }
                                if (verificationCallback != null) {
                                    verificationCallback.onReceiptVerificationFailure();
                                }
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setPositiveButton(R.string.billing_try_again, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                verifyReceipt(activity, productId);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Records an app event only when a name is given; a null or empty name skips tracking.
    private void trackGlassBoxEvent(String eventName, String status, String message) {
        if (!TextUtils.isEmpty(eventName)) {
            BillingSDKGlassboxManager.getInstance().addAppEvent(eventName, status, message);
        }
    }

    // Sends the store receipt for productId to the payment server. The handler's transaction data
    // is Base64-encoded by BillingUtils and sent with its signature, the app name as source, the
    // saved serial number and the plan and account from purchaseSubscription. Nothing is sent when
    // details, signature or data are missing; with no handler, only the progress hud is dismissed.
    private void verifyReceipt(Activity activity, String productId) {
        if (inAppHandler != null) {
            NetgearProductTransactionDetails response = inAppHandler.getSubscriptionTransactionDetails(productId);
            if (response != null && response.purchaseInfo != null && response.purchaseInfo.signature != null && response.purchaseInfo.responseData != null) {
                String receipt = BillingUtils.getBase64FromReceipt(response.purchaseInfo.responseData);
                paymentVerifyFromServer(getmAccessToken(), response.purchaseInfo.signature, receipt, getAppNameContext(), getDeviceSerialNo(), supplimentalPlanId, acct_no, new RestController.MethodsCallback<PurchaseStatus>() {
                    @Override
                    public void success(PurchaseStatus purchaseStatus) {
                        BillingUtils.handleResponseCodeParsing(activity, purchaseStatus, new HandleResponseParsingListener() {
                            @Override
                            public void onSuccess() {
                                if (preferenceManager != null) {
                                    preferenceManager.setPurchaseStatus(true);
                                }
                                if (verificationCallback != null) {
                                    verificationCallback.onReceiptVerificationSuccess();
                                }
                            }

                            @Override
                            public void onFailure(String errorString) {
                                if (activity != null && !activity.isFinishing()) {
                                    // The bill_9566 and bill_9450 error strings are handled like
                                    // success: the purchase is marked verified and the callback
                                    // told so. Any other error marks it unverified and offers a
                                    // retry, but both happen only when the preference manager
                                    // exists.
                                    if (errorString.equalsIgnoreCase(activity.getResources().getString(R.string.bill_9566)) || errorString.equalsIgnoreCase(activity.getResources().getString(R.string.bill_9450))) {
                                        if (preferenceManager != null) {
                                            preferenceManager.setPurchaseStatus(true);
                                        }
                                        if (verificationCallback != null) {
                                            verificationCallback.onReceiptVerificationSuccess();
                                        }
                                    } else {
                                        if (preferenceManager != null) {
                                            preferenceManager.setPurchaseStatus(false);
                                            showErrorDialog(activity, productId);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    // Network failures and server errors go straight to the retry dialog and leave
                    // the stored purchase status unchanged.
                    @Override
                    public void failure(Throwable e) {
                        showErrorDialog(activity, productId);
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        showErrorDialog(activity, productId);
                    }
                });
            }
        } else {
            ProgressHudManager.getInstance().dismissProgressHud();
        }
    }

    // Posts a receipt and its signature with source, serial number, plan and account to the verify
    // endpoint. verifyReceiptAfterAppLaunches passes null for the last three. The response branch
    // calls methodsCallback without a null check, so a callback must be given; only the failure
    // branch tolerates null.
    public void paymentVerifyFromServer(String accessToken, String signature, String receipt, String source, String serialNumber, String planId, String acctNo, final RestController.MethodsCallback methodsCallback) {
        Map<Object, Object> params = new WeakHashMap<Object, Object>();
        params.put("signature", signature);
        params.put("receipt", receipt);
        params.put("source", source);
        params.put("serialNumber", serialNumber);
        params.put("planId", planId);
        params.put("acctNo", acctNo);

        RestController.PaymentVerify requestInterface = RetrofitBaseApi.getInstance(oneCloudPaymentBaseURL, oneCloudPaymentAPIKey, "ocVerifyPurchase", accessTokenInterface).create(RestController.PaymentVerify.class);
        Call call = requestInterface.paymentReceiptVerify(accessToken, params);
        call.enqueue(new Callback<PurchaseStatus>() {
            @Override
            public void onResponse(@NonNull Call<PurchaseStatus> call, @NonNull Response<PurchaseStatus> response) {
                NtgrLog.log("NetgearBillingManager", "paymentVerifyFromServer----Success--" + response);
                if (response != null && response.body() != null && response.isSuccessful()) {
                    methodsCallback.success(response.body());
                } else {
                    methodsCallback.onError("1014", getContext().getString(R.string.bil_common_error));
                }

            }

            @Override
            public void onFailure(@NonNull Call<PurchaseStatus> call, @NonNull Throwable t) {
                NtgrLog.log("NetgearBillingManager", "paymentVerifyFromServer----Failure--" + t.getMessage());
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }
        });
    }

    // Probes the reachability endpoint of the non-payment server, recording Started, then Success
    // or Failure under eventName. Success needs a callback, a body and a 2xx status, so with a
    // null callback even a good response is recorded as Failure. The callback receives the whole
    // Response, not just its body.
    public void BLSDKCheckOCAPIReachability(final RestController.MethodsCallback<Response<ResponseBody>> methodsCallback, final String eventName) {
        trackGlassBoxEvent(eventName, "Started", null);
        Retrofit retrofitBaseApi = RetrofitBaseApi.getInstance(oneCloudBaseURL, oneCloudAPIKey, "ocIsReachable", accessTokenInterface);
        RestController.PaymentVerify requestInterface = retrofitBaseApi.create(RestController.PaymentVerify.class);
        Call call = requestInterface.checkIfInternetIsAvailable();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                NtgrLog.log("NetgearBillingManager", "BLSDKCheckOCAPIReachability----Success--" + response);
                if (methodsCallback != null && response.body() != null && response.isSuccessful()) {
                    trackGlassBoxEvent(eventName, "Success", null);
                    methodsCallback.success(response);
                } else {
                    trackGlassBoxEvent(eventName, "Failure", getContext().getString(R.string.bil_common_error));
                    if (methodsCallback != null) {
                        methodsCallback.onError("1014", getContext().getString(R.string.bil_common_error));
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                NtgrLog.log("NetgearBillingManager", "BLSDKCheckOCAPIReachability----Failure--" + t.getMessage(), 6);
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
                // The event is recorded after the callback returns, so it is recorded even if the
                // callback starts other work.
                trackGlassBoxEvent(eventName, "Failure", t.getMessage());
            }
        });
    }

    // Lets the in-app handler consume activity results and returns whether it did; false before
    // initBillingSDK.
    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (inAppHandler != null) {
            return inAppHandler.handleActivityResult(activity, requestCode, resultCode, data);
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        //intentionally kept empty
    }

    @Override
    public void onActivityStarted(Activity activity) {
        //intentionally kept empty
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //intentionally kept empty
    }

    @Override
    public void onActivityPaused(Activity activity) {
        //intentionally kept empty
    }

    @Override
    public void onActivityStopped(Activity activity) {
        //intentionally kept empty
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        //intentionally kept empty
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //intentionally kept empty
    }

    // Only logs the owned subscription id, or null when there is no handler.
    @Override
    public void onBillingInitialized() {
        BillingUtils.showErrorLog("----onBillingInitialized--productId---" + (inAppHandler != null ? inAppHandler.getOwnedSubscriptionId() : null));
    }

    // Called by the in-app handler after a store purchase. The receipt argument is not used;
    // verifyReceipt reads the transaction details for productId from the handler itself.
    @Override
    public void onProductPurchased(Activity activity, final @NonNull String productId, @Nullable NetgearProductTransactionDetails receipt) {
        if (productId != null) {
            verifyReceipt(activity, productId);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        BillingUtils.showErrorLog("----onPurchaseHistoryRestored--productId---" + (inAppHandler != null ? inAppHandler.getOwnedSubscriptionId() : null));
    }

    // Codes 101 and 1 show a toast with the bill_set_google_account or billing_trans_cancel string
    // when a context exists; code 6 reports a verification failure to verificationCallback. Every
    // code is logged with its message.
    @Override
    public void onBillingError(int i, @Nullable String s) {
        Context context = getContext();
        if (i == 101) {
            if (context != null) {
                BillingUtils.showToast(context, context.getString(R.string.bill_set_google_account));
            }
        } else if (i == 1) {
            if (context != null) {
                BillingUtils.showToast(context, context.getString(R.string.billing_trans_cancel));
            }
        } else if (i == 6) {
            if (verificationCallback != null) {
                verificationCallback.onReceiptVerificationFailure();
            }
        }
        BillingUtils.showErrorLog("----error22222-------" + i + "------" + s);
    }

    public String getAppNameContext() {
        return appNameContext;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String version) {
        appVersion = version;
    }

    // Releases the handler's service and logs, only when a handler exists.
    public void releaseService() {
        if (inAppHandler != null) {
            inAppHandler.releaseService();
            BillingUtils.showErrorLog("------releaseService-----");
        }
    }

    // Never returns null: an empty object is created on first use, and again after
    // setBillingRedisCacheData stored null.
    public BillingRedisCacheData getBillingRedisCacheData() {
        if (billingRedisCacheData == null) {
            billingRedisCacheData = new BillingRedisCacheData();
        }
        return billingRedisCacheData;
    }

    public void setBillingRedisCacheData(BillingRedisCacheData billingRedisCacheData) {
        this.billingRedisCacheData = billingRedisCacheData;
    }

    // Starts a store subscription only when the handler lists no owned subscriptions. A non-empty
    // or null list shows the already-subscribed toast instead, and a null activity or handler does
    // nothing.
    public void invokeInAppPurchase(Activity activity, String productId) {
        if (inAppHandler != null) {
            inAppHandler.getOwnedSubscriptionId();
        }
        if (activity != null && inAppHandler != null) {
            List<String> subscriptions = inAppHandler.listOwnedSubscriptions();
            if (subscriptions != null && subscriptions.isEmpty()) {
                inAppHandler.subscribe(activity, productId);
            } else {
                BillingUtils.showToast(activity, activity.getString(R.string.bill_already_subscription));
            }
        }
    }


    // Saved by startBillingSDK, which stores false unless the cache data's in_app_pur_android
    // value is 1.
    public boolean getDefaultFlow() {
        if (preferenceManager != null) {
            return preferenceManager.getBillingDefaultFlow();
        } else {
            return false;
        }
    }

    public Boolean getParentalControlAvail() {
        return isParentalControlAvail;
    }

    public Boolean getGamingControlAvail() {
        return isGamingControlAvail;
    }

    public Boolean getNetgearPlusAvail() {
        return isNetgearPlusAvail;
    }

    public Boolean getVPNAvail() {
        return isVPNAvail;
    }

    public Boolean isBillingSDKOpenViaSupportSDK() {
        return openBillingSDKViaSupportSDK;
    }

    // Records an event on every call, whether the value is true or false.
    public void setBillingSDKOpenViaSupportSDK(boolean value) {
        openBillingSDKViaSupportSDK = value;
        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-BillingOpenViaSupport", "Started", null);
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public String getxCloudId() {
        return xCloudId;
    }

    public String getOneCloudBaseURL() {
        return oneCloudBaseURL;
    }


    public String getmLocale() {
        return mLocale;
    }


    public Boolean getArmorPlanAvail() {
        return isArmorPlanAvail;
    }


    public String getmRegion() {
        return mRegion;
    }

    public String getmCountry() {
        return mCountry;
    }

    public String getOneCloudAPIKey() {
        return oneCloudAPIKey;
    }

    public String getBundleIdStr() {
        return bundleIdStr;
    }


    @Nullable
    public BillingPreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public String getmBillingWebURL() {
        return mBillingWebURL;
    }


    public String getScanKey() {
        return mScanKey;
    }

    // Returns the live set, not a copy. Because startBillingSDK replaces it with a new set, a
    // reference kept from before a start stays empty and misses later additions.
    public HashSet<String> getSuccessfulPaymentCategoryIdList() {
        return successfulPaymentCategoryIdList;
    }

    public void setSuccessfulPaymentCategoryIdList(String categoryId) {
        this.successfulPaymentCategoryIdList.add(categoryId);
    }

    // The handler is only stored here and returned by getBillingEventHandler.
    public void setBillingSDKEvents(CommonBillingHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public CommonBillingHandler getBillingEventHandler() {
        return eventHandler;
    }

    public onBillingStartCallback getBillingStartHandler() {
        return billingSDkStartCallback;
    }

    public String getmPromoCode() {
        return mPromoCode;
    }

    public String getMonthly_promo() {
        return monthly_promo;
    }

    public JSONObject getPromoCodeJObject() {
        return promoCodeJObject;
    }

    public void setExpiryBanner(boolean isExpired) {
        expiry_banner = isExpired;
    }

    public Boolean getExpiry_banner() {
        return expiry_banner;
    }

    public String getCostcoData() {
        return costcoData;
    }

    public void setCostcoData(String value) {
        costcoData = value;
    }

    // Host callbacks; this class never calls them itself and only stores the handler for
    // getBillingEventHandler.
    public interface CommonBillingHandler {

        void onBillingInvalidTokenCallback();

        void onFinishBillingScreen(String message, String status, HashSet<String> successfulPaymentCategoryIdList, @Nullable String productId);

        void onRemindMeLater(String message, String status);

        void onBillingGlassBoxEventCallback(String eventName, Map<String, Object> customParams);

        void shouldShowARNewFlow();

        void onBillingGlassBoxWebViewStarted(WebView webView);
    }

    public String getFlow_type() {
        return flow_type;
    }

    // Saves the plan's master plan id, supplemental plan id and account number as text, e.g. 20
    // becomes "20", then starts the purchase-status check. Nothing happens if any of the three is
    // null or the activity is missing or finishing. The model, its message and its data must be
    // non-null, or this throws.
    public void purchaseSubscription(Activity activity, BillingPlanDataModel billingPlanDataModel) {
        if (billingPlanDataModel.getMessage().getData().getAriaMasterPlanId() != null && billingPlanDataModel.getMessage().getData().getSupplimentalPlanId() != null &&  billingPlanDataModel.getMessage().getData().getAcct_no() != null && activity != null && !activity.isFinishing()) {
            masterPlanId = String.valueOf(billingPlanDataModel.getMessage().getData().getAriaMasterPlanId());
            supplimentalPlanId = String.valueOf(billingPlanDataModel.getMessage().getData().getSupplimentalPlanId());
            acct_no=String.valueOf(billingPlanDataModel.getMessage().getData().getAcct_no());
            callPaymentDraftAPI(activity);
        }
    }

    // Fetches all contracts with the saved token, mapping outcomes like purchaseStatus: success,
    // onError with "1014", or failure.
    public void getAllSubscriptionDetail(final RestController.MethodsCallback methodCallback) {
        Retrofit retrofitBaseApi = RetrofitBaseApi.getInstance(oneCloudBaseURL, oneCloudAPIKey, "ocCustomerGetContracts_MFA", accessTokenInterface);
        RestController.PaymentVerify requestInterface = retrofitBaseApi.create(RestController.PaymentVerify.class);
        Call call = requestInterface.getExistingContractsDetail(getmAccessToken());
        call.enqueue(new Callback<ContractsDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<ContractsDetailModel> call, @NonNull Response<ContractsDetailModel> response) {
                NtgrLog.log("NetgearBillingManager", "getAllSubscriptionDetail----Success--" + response);
                if (methodCallback != null && response.body() != null && response.isSuccessful()) {
                    methodCallback.success(response.body());
                } else if (methodCallback != null) {
                    methodCallback.onError("1014", getContext().getString(R.string.bil_common_error));
                }

            }

            @Override
            public void onFailure(@NonNull Call<ContractsDetailModel> call, @NonNull Throwable t) {
                NtgrLog.log("NetgearBillingManager", "getAllSubscriptionDetail----Failure--" + t.getMessage(), 6);
                if (methodCallback != null) {
                    methodCallback.failure(t);
                }
            }
        });
    }

    // Sends the serial number to the contract-verify endpoint. The response branch needs a
    // non-null callback; only the failure branch checks for null.
    public void verifyProductContract(String accessToken, String serialNumber, final RestController.MethodsCallback methodsCallback) {
        Map<Object, Object> params = new WeakHashMap<Object, Object>();
        params.put("serialNumber", serialNumber);
        Retrofit retrofitBaseApi = RetrofitBaseApi.getInstance(oneCloudBaseURL, oneCloudAPIKey, "ocVerifyProductContract_MFA", accessTokenInterface);
        RestController.PaymentVerify requestInterface = retrofitBaseApi.create(RestController.PaymentVerify.class);
        Call call = requestInterface.verifyProductContract(accessToken, params);
        call.enqueue(new Callback<VerifyProductContract>() {
            @Override
            public void onResponse(@NonNull Call<VerifyProductContract> call, @NonNull Response<VerifyProductContract> response) {
                NtgrLog.log("NetgearBillingManager", "verifyProductContract----Success--" + response);
                if (response != null && response.body() != null && response.isSuccessful()) {
                    methodsCallback.success(response.body());
                } else {
                    methodsCallback.onError("1014", getContext().getString(R.string.bil_common_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<VerifyProductContract> call, @NonNull Throwable t) {
                NtgrLog.log("NetgearBillingManager", "verifyProductContract----Failure--" + t.getMessage(), 6);
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }
        });
    }

    public Boolean getProSupportPlanAvail() {
        return isProSupportPlanAvail;
    }

    public int getProSupportStatus() {
        return proSupportStatus;
    }

    public String getProSupportExpiry() {
        return proSupportExpiry;
    }

    // Sets status and expiry together so getters never mix values from different calls.
    public void setProSupportStatus(int status, String expiryDate) {
        this.proSupportStatus = status;
        this.proSupportExpiry = expiryDate;
    }

    // The purchase activity becomes the verification callback and stays referenced by the shared
    // instance until another one is set.
    public void setGooglePayInAppHandler(NetgearProductPurchaseActivity activity) {
        this.verificationCallback = activity;
    }

    // Re-verifies an owned subscription whenever the stored purchase status is false. It needs a
    // handler, a non-empty token and full transaction details for the owned product; serial, plan
    // and account are sent as null. Unlike verifyReceipt it shows no UI: every outcome only
    // updates the stored status, and the same two error strings count as verified.
    public void verifyReceiptAfterAppLaunches(String accessToken) {
        if (preferenceManager != null && !preferenceManager.getPurchaseStatus() && inAppHandler != null && accessToken != null && !accessToken.isEmpty()) {
            String productId = inAppHandler.getOwnedSubscriptionId();
            if (productId != null && !productId.isEmpty()) {
                NetgearProductTransactionDetails response = inAppHandler.getSubscriptionTransactionDetails(productId);
                if (response != null && response.purchaseInfo != null && response.purchaseInfo.signature != null && response.purchaseInfo.responseData != null) {
                    String receipt = BillingUtils.getBase64FromReceipt(response.purchaseInfo.responseData);
                    paymentVerifyFromServer(accessToken, response.purchaseInfo.signature, receipt, getAppNameContext(), null, null, null, new RestController.MethodsCallback<PurchaseStatus>() {
                        @Override
                        public void success(PurchaseStatus purchaseStatus) {
                            BillingUtils.handleResponseCodeParsing(getContext(), purchaseStatus, new HandleResponseParsingListener() {
                                @Override
                                public void onSuccess() {
                                    if (preferenceManager != null) {
                                        preferenceManager.setPurchaseStatus(true);
                                    }
                                }

                                @Override
                                public void onFailure(String errorString) {
                                    // An empty error string, or no context, leaves the stored
                                    // status as it was.
                                    if (getContext() != null && !errorString.isEmpty()) {
                                        if (errorString.equalsIgnoreCase(getContext().getResources().getString(R.string.bill_9566)) || errorString.equalsIgnoreCase(getContext().getResources().getString(R.string.bill_9450))) {
                                            if (preferenceManager != null) {
                                                preferenceManager.setPurchaseStatus(true);
                                            }
                                        } else {
                                            if (preferenceManager != null) {
                                                preferenceManager.setPurchaseStatus(false);
                                            }
                                        }
                                    }
                                }
                            });
                        }

                        // Network failures and server errors both mark the purchase unverified, so
                        // the next start tries again.
                        @Override
                        public void failure(Throwable e) {
                            if (preferenceManager != null) {
                                preferenceManager.setPurchaseStatus(false);
                            }
                        }

                        @Override
                        public void onError(String errorCode, String error) {
                            if (preferenceManager != null) {
                                preferenceManager.setPurchaseStatus(false);
                            }
                        }
                    });
                }
            }
        }
    }

    // Overload taking the token interface earlier in the list. It passes the current
    // shapeBuildEnvironment field as the build environment, which is null unless an earlier init
    // or start set it.
    public void initBillingSDK(@NonNull Context context, @NonNull String appName, @NonNull String oneCloudBaseUrl, @NonNull String oneCloudApiKey, @NonNull String billingWebUrl, @NonNull String bundleId, @NonNull String oneCloudPaymentBaseUrl, @NonNull String oneCloudPaymentApiKey, boolean enableAPILog, @NonNull String shapeScanID, @Nullable AccessTokenInterface tokenInterface, @NonNull TransitionTrackerBilling transitionTracker, @NonNull BillingInitCallback callback) {
        initBillingSDK(context, appName, oneCloudBaseUrl, oneCloudApiKey, billingWebUrl, bundleId, oneCloudPaymentBaseUrl, oneCloudPaymentApiKey, enableAPILog, shapeScanID, transitionTracker, shapeBuildEnvironment, tokenInterface, callback);
    }

    // Stores the configuration and wires up the handler. Name, base URL, API key, web URL and
    // bundle id use checkStringNotEmpty, while the payment URL, payment key and scan id use
    // checkNotNull only. The context's application context is cast to Application to register
    // lifecycle callbacks.
    public void initBillingSDK(@NonNull Context context, @NonNull String appName, @NonNull String oneCloudBaseUrl, @NonNull String oneCloudApiKey, @NonNull String billingWebUrl, @NonNull String bundleId, @NonNull String oneCloudPaymentBaseUrl, @NonNull String oneCloudPaymentApiKey, boolean enableAPILog, @NonNull String shapeScanID, @NonNull TransitionTrackerBilling transitionTracker, @NonNull String shapeBuildEnvironment, @NonNull AccessTokenInterface tokenInterface, @NonNull BillingInitCallback callback) {
        setAppContext(Preconditions.checkNotNull(context, "Application context  must be specified."));
        appNameContext = Preconditions.checkStringNotEmpty(appName, "Application name must be specified.");
        oneCloudAPIKey = Preconditions.checkStringNotEmpty(oneCloudApiKey, "oneCloudApikey must be specified.");
        oneCloudBaseURL = Preconditions.checkStringNotEmpty(oneCloudBaseUrl, "oneCloudBaseURL must be specified.");
        mBillingWebURL = Preconditions.checkStringNotEmpty(billingWebUrl, "mBillingWebURL must be specified.");
        oneCloudPaymentBaseURL = Preconditions.checkNotNull(oneCloudPaymentBaseUrl);
        oneCloudPaymentAPIKey = Preconditions.checkNotNull(oneCloudPaymentApiKey);
        bundleIdStr = Preconditions.checkStringNotEmpty(bundleId, "bundleIdStr must be specified.");
        // Created here, so any start or preference-backed getter depends on this call having run.
        preferenceManager = BillingPreferenceManager.getInstance(getContext());
        enableAPILogs = enableAPILog;
        mScanKey = Preconditions.checkNotNull(shapeScanID);
        this.transitionTracker = transitionTracker;
        this.shapeBuildEnvironment = shapeBuildEnvironment;
        this.accessTokenInterface = tokenInterface;
        inAppHandler = new NetgearInAppHandler(context);
        Application application = ((Application) context.getApplicationContext());
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }

        // Handler initialisation and setInAppHandler(this) run on a Timer background thread 3000
        // ms after init; startSDK calls both again when a flow starts.
        if (inAppHandler != null) {
            Timer cTimer = new Timer();
            cTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (inAppHandler != null) {
                        inAppHandler.initializeBillingSdk();
                        inAppHandler.setInAppHandler(NetgearBillingManager.this);
                    }
                }
            }, 3000);
        }

        // The BillingInitCallback is reported only through initApiSecurity.
        if (shouldUseAwsWaf) {
            initApiSecurity(callback);
        }
        NtgrLog.log("NetgearBillingManager", "initBillingSDK received app name " + appNameContext);
    }

    // Sets up request security for the non-payment base URL. The lambda calls onBillingReady when
    // a result arrives and onBillingError with the error otherwise; it returns null because its
    // callback type expects a return value.
    private void initApiSecurity(BillingInitCallback callback) {
        apiSecurity = ApiSecurity.initialize(getContext(), oneCloudBaseURL, (result, error) -> {
            if (result != null) {
                callback.onBillingReady();
            } else {
                callback.onBillingError(error);
            }
            return null;
        });
    }


    /*
     * Validates the passed values, stores them and starts the billing flow.
     */
    public void startBillingSDK(Activity activity, String accessToken, String xCloudId, String region, String locale, String categoryId, String country, boolean showSubscriptionOffers, String serialNumber, boolean defaultFlow, String promoCode, String monthlyPromo, boolean isExpired, boolean isCostcoSignup, String costcoSignupData, JSONObject promoCodeObject, String shapeBuildEnvironment, boolean isShouldShowARFlow, JSONObject promoCodesJson, onBillingStartCallback billingStartCallback) {
        // Each start resets the paid-category set and the start-up timer. Validation checks token,
        // cloud id, category, country and serial number in that order. With subscription offers
        // on, a missing value throws IllegalArgumentException; otherwise the start callback gets
        // "1013" and the error screen opens, except for a missing category, which returns
        // silently. A null activity always throws.
        successfulPaymentCategoryIdList.clear();
        successfulPaymentCategoryIdList = new HashSet<>();
        starTime = System.currentTimeMillis();
        costcoType = isCostcoSignup;
        costcoData = costcoSignupData;
        billingSDkStartCallback = billingStartCallback;
        shouldShowARNewFlow = isShouldShowARFlow;
        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Started", null);
        BillingUtils.printLog("NetgearBillingManager", "startBillingSDK() mActivity " + activity + ", showSubscriptionOffers " + showSubscriptionOffers + ", shouldShowARNewFlow " + shouldShowARNewFlow + ", billingStartCallback " + billingStartCallback);
        if (activity == null) {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", "Activity reference required.");
            throw new IllegalArgumentException("Activity reference required.");
        }

        if (accessToken == null || accessToken.equalsIgnoreCase("")) {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", "Access token is empty");
            if (showSubscriptionOffers) {
                throw new IllegalArgumentException("mAccessToken must be specified.");
            }

            if (billingStartCallback != null) {
                billingStartCallback.onStartBillingSDKError("1013", "Access token is empty");
            }

            startSDKError("Access token is empty", true, "Access token is empty");
            return;
        }

        if (xCloudId == null || xCloudId.equalsIgnoreCase("")) {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", "xcloud id is empty");
            if (showSubscriptionOffers) {
                throw new IllegalArgumentException("xCloudId  must be specified.");
            }

            if (billingStartCallback != null) {
                billingStartCallback.onStartBillingSDKError("1013", "xcloud id is empty");
            }

            startSDKError("xcloud id is empty", true, "xcloud id is empty");
            return;
        }

        if (categoryId == null || categoryId.equalsIgnoreCase("")) {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", "mCategoryId  must be specified.");
            if (showSubscriptionOffers) {
                throw new IllegalArgumentException("mCategoryId  must be specified.");
            } else {
                return;
            }
        }

        if (country == null || country.equalsIgnoreCase("")) {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", "Country is missing.");
            if (showSubscriptionOffers) {
                throw new IllegalArgumentException("mCountry  must be specified.");
            }

            if (billingStartCallback != null) {
                billingStartCallback.onStartBillingSDKError("1013", activity.getResources().getString(R.string.bil_country_is_null));
            }

            startSDKError(activity.getResources().getString(R.string.bil_country_is_null), true, BillingUtils.getEnglishLocalizedStringByStringId(getContext(), "bil_country_is_null"));
            return;
        }

        if (serialNumber == null || serialNumber.equalsIgnoreCase("")) {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", "Serial number is missing.");
            if (showSubscriptionOffers) {
                throw new IllegalArgumentException("Device SerialNo  must be specified.");
            }

            if (billingStartCallback != null) {
                billingStartCallback.onStartBillingSDKError("1013", activity.getResources().getString(R.string.bil_device_serial_number_is_missing));
            }

            startSDKError(activity.getResources().getString(R.string.bil_device_serial_number_is_missing), true, BillingUtils.getEnglishLocalizedStringByStringId(getContext(), "bil_device_serial_number_is_missing"));
            return;
        }

        // With offers off, at least one plan type must be available; otherwise the start fails
        // with code "1022".
        if (!getProSupportPlanAvail() && !getArmorPlanAvail() && !getParentalControlAvail() && !showSubscriptionOffers && !getVPNAvail() && !getGamingControlAvail() && !getNetgearPlusAvail()) {
            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", "My Subscriptions are not available.");
            if (billingStartCallback != null) {
                billingStartCallback.onStartBillingSDKError("1022", activity.getResources().getString(R.string.bil_addons_not_available));
            }

            startSDKError(activity.getResources().getString(R.string.bil_addons_not_available), true, BillingUtils.getEnglishLocalizedStringByStringId(getContext(), "bil_addons_not_available"));
            return;
        }
        // Values are stored only after every check passes. preferenceManager is used without a
        // check here, so starting before initBillingSDK throws a NullPointerException.
        mActivity = activity;
        this.xCloudId = xCloudId;
        this.mCountry = country;
        preferenceManager.saveBillingPassedCountry(mCountry);
        preferenceManager.saveBillingToken(accessToken);
        preferenceManager.saveBillingXcloudId(this.xCloudId);
        this.mRegion = region;
        this.mLocale = locale;
        this.promoCodeJObject = promoCodeObject;
        mPromoCode = promoCode;
        monthly_promo = monthlyPromo;
        expiry_banner = isExpired;
        this.shapeBuildEnvironment = shapeBuildEnvironment;
        preferenceManager.saveBillingCategoryId(categoryId);
        preferenceManager.saveBillingSerialNo(serialNumber);
        preferenceManager.saveShowSubscriptionOffers(showSubscriptionOffers);

        // For example, defaultFlow true with in_app_pur_android 0 stores false.
        if (getBillingRedisCacheData().getIn_app_pur_android() == 1) {
            preferenceManager.saveDefaultFlow(defaultFlow);
        } else {
            preferenceManager.saveDefaultFlow(false);
        }
        this.promoCodesJson = promoCodesJson;

        // The contract check is asynchronous, so verifyReceiptAfterAppLaunches starts right away
        // without waiting for it.
        startBillingAfterValidationBillingFlowNew(billingStartCallback);
        verifyReceiptAfterAppLaunches(accessToken);

    }

    // Checks the device's contracts, then decides whether to open the purchase screen. With offers
    // off, a parsed success always opens it. With offers on, an empty contract list opens it; the
    // armor, parental controls, VPN, gaming and plus categories open it too; the pro category
    // needs a ProSUPPORT contract or serial-number data, otherwise "1014" is reported; any other
    // category does nothing. Offers on without contract data reports "1014".
    private void startBillingAfterValidationBillingFlowNew(onBillingStartCallback billingStartCallback) {
        verifyProductContract(getmAccessToken(), getDeviceSerialNo(), new RestController.MethodsCallback<VerifyProductContract>() {
            @Override
            public void success(VerifyProductContract verifyProductContract) {
                BillingUtils.handleResponseCodeParsing(mActivity, verifyProductContract, new HandleResponseParsingListener() {
                    @Override
                    public void onSuccess() {
                        if (isShowSubscriptionOffers() && verifyProductContract != null && verifyProductContract.getData() != null && verifyProductContract.getData().getContracts() != null) {
                            if (verifyProductContract.getData().getContracts().isEmpty()) {
                                startSDK();
                                if (billingStartCallback != null) {
                                    billingStartCallback.onStartBillingSDKSuccess();
                                }
                            } else {
                                ArrayList<VerifyProductContract.DataBean.ContractsBean> supportContractList = new ArrayList<>();
                                for (int i = 0; i < verifyProductContract.getData().getContracts().size(); i++) {
                                    // ProSUPPORT contracts are collected only when the stored
                                    // category is the pro category; the type comparison ignores
                                    // case.
                                    if (getmCategoryId().equalsIgnoreCase(String.valueOf(getBillingRedisCacheData().getBilling_pro_contracts())) && verifyProductContract.getData().getContracts().get(i).getType() != null && verifyProductContract.getData().getContracts().get(i).getType().equalsIgnoreCase("ProSUPPORT")) {
                                        supportContractList.add(verifyProductContract.getData().getContracts().get(i));
                                    }
                                }
                                if (getmCategoryId().equalsIgnoreCase(String.valueOf(getBillingRedisCacheData().getBilling_armor_contracts())) ||
                                        getmCategoryId().equalsIgnoreCase(String.valueOf(getBillingRedisCacheData().getBilling_parental_controls_contracts())) ||
                                        getmCategoryId().equalsIgnoreCase(String.valueOf(getBillingRedisCacheData().getBilling_categoryIdVpn())) ||
                                        getmCategoryId().equalsIgnoreCase(String.valueOf(getBillingRedisCacheData().getBillingCategoryIdGamingControls())) ||
                                        getmCategoryId().equalsIgnoreCase(String.valueOf(getBillingRedisCacheData().getBilling_netgear_plus_contracts()))) {
                                    startSDK();
                                    if (billingStartCallback != null) {
                                        billingStartCallback.onStartBillingSDKSuccess();
                                    }
                                } else if (getmCategoryId().equalsIgnoreCase(String.valueOf(getBillingRedisCacheData().getBilling_pro_contracts())) && !supportContractList.isEmpty()) {
                                    //ProSUPPORT
                                    startSDK();
                                    if (billingStartCallback != null) {
                                        billingStartCallback.onStartBillingSDKSuccess();
                                    }
                                } else if (getmCategoryId().equalsIgnoreCase(String.valueOf(getBillingRedisCacheData().getBilling_pro_contracts())) &&
                                        verifyProductContract.getData() != null && verifyProductContract.getData().getSerialNumber_data() != null) {
                                    //ProSUPPORT
                                    startSDK();
                                    if (billingStartCallback != null) {
                                        billingStartCallback.onStartBillingSDKSuccess();
                                    }
                                } else if (getmCategoryId().equalsIgnoreCase(String.valueOf(getBillingRedisCacheData().getBilling_pro_contracts()))) {
                                    if (billingStartCallback != null) {
                                        billingStartCallback.onStartBillingSDKError("1014", getContext().getString(R.string.bil_common_error));
                                    }

                                    BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", "Something went wrong.Please try again.");
                                }
                            }
                        } else if (isShowSubscriptionOffers()) {
                            if (billingStartCallback != null) {
                                billingStartCallback.onStartBillingSDKError("1014", getContext().getString(R.string.bil_common_error));
                            }

                            BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", "Something went wrong.Please try again.");
                        } else {
                            startSDK();
                            if (billingStartCallback != null) {
                                billingStartCallback.onStartBillingSDKSuccess();
                            }
                        }
                    }

                    // Serial-not-registered and not-associated errors map to code "1020", an
                    // invalid serial to "9080", anything else to "1014". The error screen opens
                    // only when offers are off, and nothing is reported once mActivity is gone.
                    @Override
                    public void onFailure(String errorString) {
                        BillingUtils.printLog("NetgearBillingManager", "startBillingAfterValidationBillingFlowNew() handleResponseCodeParsing onFailure errorString " + errorString);
                        if (mActivity != null && !mActivity.isFinishing()) {
                            if (errorString.equalsIgnoreCase(mActivity.getResources().getString(R.string.bill_9901_SerialNumber_not_Registered)) || errorString.equalsIgnoreCase(mActivity.getResources().getString(R.string.bill_9902_SerialNumber_is_not_associated_with_same_account))) {
                                if (billingStartCallback != null) {
                                    billingStartCallback.onStartBillingSDKError("1020", getContext().getString(R.string.bil_no_product_match));
                                }

                                if (!isShowSubscriptionOffers()) {
                                    startSDKError(getContext().getString(R.string.bil_no_product_match), true, BillingUtils.getEnglishLocalizedStringByStringId(getContext(), "bil_no_product_match"));
                                }
                                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", BillingUtils.getEnglishLocalizedStringByStringId(getContext(), "bil_no_product_match"));
                            } else if (errorString.equalsIgnoreCase(mActivity.getResources().getString(R.string.bill_9080_Invalid_Serial_Number))) {
                                if (billingStartCallback != null) {
                                    billingStartCallback.onStartBillingSDKError("9080", getContext().getString(R.string.bill_9080_Invalid_Serial_Number));
                                }

                                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", BillingUtils.getEnglishLocalizedStringByStringId(getContext(), "bill_9080_Invalid_Serial_Number"));

                                if (!isShowSubscriptionOffers()) {
                                    startSDKError(getContext().getString(R.string.bill_9080_Invalid_Serial_Number), true, BillingUtils.getEnglishLocalizedStringByStringId(getContext(), "bill_9080_Invalid_Serial_Number"));
                                }
                            } else {
                                if (billingStartCallback != null) {
                                    billingStartCallback.onStartBillingSDKError("1014", getContext().getString(R.string.bil_common_error));
                                }

                                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", "Something went wrong.Please try again.");

                                if (!isShowSubscriptionOffers()) {
                                    startSDKError(getContext().getString(R.string.bil_common_error), true, "Something went wrong.Please try again.");
                                }
                            }
                        }
                    }
                });
            }

            // Turns the network error into a code and message with NetworkErrorHandler, then
            // reports them like a server error.
            @Override
            public void failure(Throwable e) {
                BillingCommonErrorModel billingCommonErrorModel = BillingUtils.NetworkErrorHandler(mActivity, e);
                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", e.getMessage());
                BillingUtils.printLog("NetgearBillingManager", "startBillingAfterValidationBillingFlowNew() Failure Error Code " + billingCommonErrorModel.getErrorCode() + ", Error Message " + billingCommonErrorModel.getErrorMessage());
                if (billingStartCallback != null) {
                    billingStartCallback.onStartBillingSDKError(billingCommonErrorModel.getErrorCode(), billingCommonErrorModel.getErrorMessage());
                }

                if (!isShowSubscriptionOffers()) {
                    startSDKError(billingCommonErrorModel.getErrorMessage(), true, e.getMessage());
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                BillingUtils.printLog("NetgearBillingManager", "startBillingAfterValidationBillingFlowNew() onError() Error Code " + errorCode + ", Error Message " + error);
                if (billingStartCallback != null) {
                    billingStartCallback.onStartBillingSDKError(errorCode, error);
                }

                BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Failure", "Something went wrong.Please try again.");
                if (!isShowSubscriptionOffers()) {
                    startSDKError(error, true, "Something went wrong.Please try again.");
                }
            }
        });
    }


    // Opens the purchase screen after re-initialising the handler. It records a success event and
    // the seconds since startBillingSDK: a start at 1,000,000 ms reached at 1,002,500 ms reports
    // "2.5". Without FLAG_ACTIVITY_NEW_TASK, starting from the application context would throw. A
    // saved StartBillingSDKActivity becomes the context instead, and a saved request code makes
    // the launcher receive a result.
    private void startSDK() {
        if (inAppHandler != null) {
            inAppHandler.initializeBillingSdk();
            inAppHandler.setInAppHandler(this);
        }
        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK started", "Success", "");
        double timeTaken = System.currentTimeMillis() - starTime;
        BillingSDKGlassboxManager.getInstance().addAppEvent("BLSDK-Billing SDK Initialisation time", "Success", String.valueOf((timeTaken / 1000.0)));

        Context context = getContext();
        if (parentActivity instanceof StartBillingSDKActivity) {
            context = parentActivity;
        }

        if (context != null) {
            Intent intent = new Intent(context, NetgearProductPurchaseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("app_type", getAppNameContext());
            if (supportSDKRequestCode != -1) {
                parentActivity.startActivityForResult(intent, supportSDKRequestCode);
            } else {
                context.startActivity(intent);
            }
        }
        // The launcher is cleared after each launch, so one serial-number start affects only one
        // screen.
        cleanUpCachedDataForSupportSDK();
    }

    // Opens the error screen with the localized message, an unlocalized copy and the status flag,
    // which every call in this class passes as true. It uses the same launcher rules and cleanup
    // as startSDK.
    private void startSDKError(String errorString, boolean status, String unLocalizedError) {
        BillingUtils.printLog("NetgearBillingManager", "errorMessage " + errorString + ", status" + status + ", unLocalizedError" + unLocalizedError);
        Context context = getContext();
        if (parentActivity instanceof StartBillingSDKActivity) {
            context = parentActivity;
        }

        if (context != null) {
            Intent intent = new Intent(context, BillingErrorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("error_key", errorString);
            intent.putExtra("unLocalizedError", unLocalizedError);
            intent.putExtra("billing_initiate_way", status);

            if (supportSDKRequestCode != -1) {
                parentActivity.startActivityForResult(intent, supportSDKRequestCode);
            } else {
                context.startActivity(intent);
            }
        }
        cleanUpCachedDataForSupportSDK();
    }

    // Start entry point taking a serial number and a request code. It saves the caller and code so
    // the resulting screen is started for a result, then calls the main start with the saved
    // token, the stored user's id and country, region "US", the device language, category "12",
    // offers off and the MFA setting as default flow. resultCode is unboxed, so it must not be
    // null.
    public void startBillingSDK(Activity activity, String serialNumber, Integer resultCode, onBillingStartCallback billingStartCallback) {
        if (serialNumber != null && !serialNumber.isEmpty()) {
            UserInfo userInfo = preferenceManager.getUserInfo();
            parentActivity = activity;
            supportSDKRequestCode = resultCode;
            setBillingSDKOpenViaSupportSDK(true);
            startBillingSDK(activity, preferenceManager.getToken(), //accesstoken
                    userInfo.getId(),
                    "US",
                    BillingUtils.getDeviceLanguageForBillingSDK(),
                    "12",//categoryid
                    userInfo.getCountry(),
                    false,
                    serialNumber, //DeviceSerialNo
                    preferenceManager.getMFAGUIEnabled(),
                    "", "",
                    false,
                    false, "", null,
                    shapeBuildEnvironment, false, null, billingStartCallback);
        } else {
            // A missing serial opens the error screen directly; the launcher is not saved first,
            // so the screen uses the application context.
            startSDKError("Serial number is missing.", true, "Serial number is missing.");
        }
    }

    public void removeBillingSDK() {
        BillingUtils.removeBillingSDKAllActivity();
    }

    // Clears the base class's user state and all billing preferences; in-memory fields such as the
    // cloud id and country keep their values.
    public void userLogout() {
        clearUser();
        if (preferenceManager != null) {
            preferenceManager.deleteAllBillingPreferences();
        }
    }

    // Must run before startBillingSDK to affect its availability check.
    public void setSupportedPlanType(boolean isProSupportAvailable, boolean isArmorAvailable, boolean isParentalControlAvailable, boolean isVPNAvailable, boolean isGamingControlAvailable, boolean isNetgearPlusAvailable) {
        isProSupportPlanAvail = isProSupportAvailable;
        isArmorPlanAvail = isArmorAvailable;
        isParentalControlAvail = isParentalControlAvailable;
        isVPNAvail = isVPNAvailable;
        isGamingControlAvail = isGamingControlAvailable;
        isNetgearPlusAvail = isNetgearPlusAvailable;
    }

    public void setBuyCookiesData(String cookieData) {
        buyCookiesData = cookieData;
    }

    public String getBuyCookiesData() {
        return buyCookiesData;
    }


    public String getOneCloudPaymentBaseURL() {
        return oneCloudPaymentBaseURL;
    }

    public String getOneCloudPaymentAPIKey() {
        return oneCloudPaymentAPIKey;
    }

    public void setCostcoType(boolean costcoType) {
        this.costcoType = costcoType;
    }

    public boolean isCostcoType() {
        return costcoType;
    }

    public void setBuyPlanInitialized(boolean isInitialized) {
        isBuyPlanInitialized = isInitialized;
    }

    public boolean isBuyPlanInitialized() {
        return isBuyPlanInitialized;
    }

    // apiSecurity is set only by initApiSecurity, so this requires initBillingSDK to have run.
    @Nullable
    public String getAwsWafToken() {
        return apiSecurity.getToken();
    }

    // Wraps the client in a new BillingOptimizelyManager, checks one fixed feature key for a fixed
    // user id and only logs the result; the manager is not kept.
    public void setOptimizelyInstance(OptimizelyClient optimizelyClient){
        BillingOptimizelyManager billingOptimizelyManager = new BillingOptimizelyManager();
        billingOptimizelyManager.setmOptimizelyClient(optimizelyClient);
        String featureKey = "forgot_password_test";
        String userId = "sample_user";
        boolean enabled = billingOptimizelyManager.isFeatureEnabled(featureKey, userId);
        BillingUtils.showLog("Billing-- Is Feature Enabled----"+enabled);
    }

    @NonNull
    public TransitionTrackerBilling getTransitionTracker() {
        return transitionTracker;
    }

    public String getCamVersion() {
        return camVersion;
    }

    public void setCamVersion(String camVersion) {
        this.camVersion = camVersion;
    }

    public String getEnvironmentVariable() {
        return shapeBuildEnvironment;
    }

    // Sends the contract, plan instance and source app to the auto-renew endpoint. AutoRenew is 1
    // when autoRenewStatus equals "true" in any case, e.g. "TRUE", and 0 for anything else such as
    // "yes"; a null status throws. The response branch needs a non-null callback.
    public void updateAutoRenewStatusForContract(String accesToken, String sfContractId, String planInstanceNumber, String sourceApp, String autoRenewStatus, RestController.MethodsCallback methodsCallback) {
        Map<Object, Object> params = new WeakHashMap<Object, Object>();
        params.put("sfContractId", sfContractId);
        params.put("planInstanceNo", planInstanceNumber);
        params.put("source_app", sourceApp);
        if (autoRenewStatus.equalsIgnoreCase("True")) {
            params.put("AutoRenew", 1);
        } else {
            params.put("AutoRenew", 0);
        }

        RestController.PaymentVerify requestInterface = RetrofitBaseApi.getInstance(oneCloudPaymentBaseURL, oneCloudPaymentAPIKey, "ocModifyAutoRenew_BillingSDK", accessTokenInterface).create(RestController.PaymentVerify.class);
        Call call = requestInterface.updateAutoRenewContract(accesToken, params);
        call.enqueue(new Callback<BillingUpdateAutoRenewContractModel>() {
            @Override
            public void onResponse(@NonNull Call<BillingUpdateAutoRenewContractModel> call, @NonNull Response<BillingUpdateAutoRenewContractModel> response) {
                NtgrLog.log("NetgearBillingManager", "updateAutoRenewStatusForContract----Success--" + response);
                if (response != null && response.body() != null && response.isSuccessful()) {
                    methodsCallback.success(response.body());
                } else {
                    methodsCallback.onError("1014", getContext().getString(R.string.bil_common_error));
                }
            }

            @Override
            public void onFailure(@NonNull Call<BillingUpdateAutoRenewContractModel> call, @NonNull Throwable t) {
                NtgrLog.log("NetgearBillingManager", "updateAutoRenewStatusForContract----Failure--" + t.getMessage(), 6);
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }
        });
    }

    // Reported once initApiSecurity finishes: ready when a result arrives, error otherwise.
    public interface BillingInitCallback {
        void onBillingReady();

        void onBillingError(String error);
    }

    // Applies a coupon to a master plan instance through the payment server.
    public void updateRenewDiscount(@NonNull String accesToken, @NonNull String couponCode, @NonNull String masterPlanInstanceNumber, final RestController.MethodsCallback methodsCallback) {

        BillingUtils.printLog("NetgearBillingManager", "updateRenewDiscount: couponCode = " + couponCode + " masterPlanInstanceNumber = " + masterPlanInstanceNumber);

        Map<Object, Object> params = new WeakHashMap<Object, Object>();
        params.put("couponCode", couponCode);
        params.put("masterPlanInstanceNumber", masterPlanInstanceNumber);

        RestController.PaymentVerify requestInterface = RetrofitBaseApi.getInstance(oneCloudPaymentBaseURL, oneCloudPaymentAPIKey, "ocPurchaseStatus", accessTokenInterface).create(RestController.PaymentVerify.class);
        final Call call = requestInterface.updateRenewDiscount(accesToken, params);
        call.enqueue(new Callback<AutoRenewAppliedDiscountResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<AutoRenewAppliedDiscountResponseModel> call, @NonNull Response<AutoRenewAppliedDiscountResponseModel> response) {
                BillingUtils.printLog("NetgearBillingManager", "updateRenewDiscount: onResponse response = " + response);
                if (methodsCallback != null && response.body() != null && response.isSuccessful()) {
                    methodsCallback.success(response.body());
                } else if (methodsCallback != null) {
                    // A non-2xx body is parsed with Gson into the same model, passing its error as
                    // text and its message to onError. An unreadable body or one that maps to null
                    // falls back to "1014" and the generic text via the catch. The error body can
                    // only be read once.
                    if (response.errorBody() != null) {
                        try {
                            String errorBodyString = response.errorBody().string();
                            Gson gson = new Gson();
                            AutoRenewAppliedDiscountResponseModel autoRenewAppliedDiscountResponseModel = gson.fromJson(errorBodyString, AutoRenewAppliedDiscountResponseModel.class);
                            methodsCallback.onError(autoRenewAppliedDiscountResponseModel.getError() + "", autoRenewAppliedDiscountResponseModel.getMessage());
                        } catch (Exception exp) {
                            BillingUtils.printErrorLog("NetgearBillingManager", "updateRenewDiscount: onFailure: " + exp.getMessage());
                            methodsCallback.onError("1014", getContext().getString(R.string.bil_common_error));
                        }
                    } else {
                        methodsCallback.onError("1014", getContext().getString(R.string.bil_common_error));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AutoRenewAppliedDiscountResponseModel> call, @NonNull Throwable t) {
                BillingUtils.printErrorLog("NetgearBillingManager", "updateRenewDiscount: onFailure: " + t.getMessage());
                if (methodsCallback != null) {
                    methodsCallback.failure(t);
                }
            }
        });
    }


}
