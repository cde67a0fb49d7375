/*
 * Shows the contracts of one registered product in a list, picking the product by position from
 * the host landing activity's product list. Contracts come either from a network fetch in
 * getContract or from the activity's cached contract list when the page becomes visible. Both
 * paths keep only contracts whose new registration ID matches the product's, ignoring case, and
 * whose expiry date passes the current-date check, then toggle the list and the no-records text.
 * The first load or visible page after creation runs checkContractsExpiry once, which may show an
 * expiry dialog rate-limited by a timestamp kept in shared preferences under the registration ID.
 * In onResume the fragment registers itself with the SDK singleton, so a billing result can reload
 * this and sibling fragments; the host is always cast to the landing activity.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.adapters.Sp_ContractsAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncProductContract;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ContractModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.interfaces.Sp_OnRecevingContractsResponseFromBilling;
import netgear.support.com.support_sdk.interfaces.Sp_SeeOffersCallBackListener;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_MyProductContractsFragment extends Fragment implements
        Sp_OnRecevingContractsResponseFromBilling {

    /**
     * Set from getActivity() in initViews, so it stays null until the first onCreateView; most
     * methods here do nothing while it is null.
     */
    @Nullable
    private Context context;
    private View rootView;
    private TextView noRecordsText;
    private RecyclerView recyclerView;
    /**
     * Rebuilt with the filtered list each time contracts are reloaded or read from the cache.
     */
    private Sp_ContractsAdapter contractsAdapter;
    /**
     * Holds only this product's unexpired contracts; it is cleared and refilled in place before
     * each new adapter is built from it.
     */
    private List<Sp_ContractModel> contractList;
    /**
     * Index into the landing activity's product list, read from the arguments; it stays 0 when no
     * arguments were given.
     */
    private int itemPosition;
    private Sp_CustomerGetProductModel productModel;
    private String tag = Sp_MyProductContractsFragment.class.getName();
    /**
     * Guards checkContractsExpiry so each call site runs it only while this is false, setting it
     * first; the check therefore runs at most once per fragment instance.
     */
    private boolean expiryCheckDone = false;
    /**
     * Last time the expiry dialog was stamped, as milliseconds since the epoch in string form,
     * read from the stored JSON map.
     */
    private String contractTimeStamp = "";
    private LinearLayout contentLayout;
    /**
     * Set in onAttach only when the host implements the see-offers callback; otherwise it stays
     * null.
     */
    private Sp_SeeOffersCallBackListener seeOffersListener = null;
    /**
     * Last result code passed to onReceivingContractsFromBilling; it stays empty until a billing
     * result arrives, so getContract skips the parent notification update before then.
     */
    private String billingResultCode = "";
    /**
     * Init the views layout
     */
    private void initViews() {
        // Later casts of context to the landing activity rely on the fragment being hosted by that
        // activity.
        context = getActivity();
        noRecordsText = rootView.findViewById(R.id.noRecords);
        contentLayout = rootView.findViewById(R.id.ll_main);
        contractList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.rcViewContracts);
    }

    /**
     * setup the list view
     */
    private void setupLayoutManager() {
        // A vertical linear layout manager, since LinearLayoutManager defaults to vertical
        // orientation.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // Views, the product and the layout manager are set up only on first creation; later calls
        // return the same view with its existing state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.sp_layout_contracts_fragment, container, false);
            initViews();
            setupLayoutManager();
            if (getArguments() != null && context != null) {
                itemPosition = getArguments().getInt(Sp_Constants.SP_ITEM_KEY_STRING);
            }
            // The product stays null when the activity's list is null or empty, and later methods
            // then skip product-dependent work.
            if (context != null && ((Sp_LandingActivity) context).getProductList() != null && !((Sp_LandingActivity) context).getProductList().isEmpty()) {
                this.productModel = ((Sp_LandingActivity) context).getProductList().get(itemPosition);
            }

        }

        return rootView;
    }

    /**
     * OK dismisses the dialog and retries getContract with a progress dialog; cancel only
     * dismisses, leaving the no-records state shown.
     */
    private void showConnectionFailedDialog() {
        if (context != null)
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onCancelClick(Dialog dialog) {
                    // Dismissing is skipped once the activity is finishing or the dialog is
                    // already gone, so no dismiss runs against a window being torn down.
                    if (getActivity() != null && !getActivity().isFinishing() && dialog.isShowing())
                        dialog.dismiss();

                }

                @Override
                public void onOkClick(Dialog dialog) {
                    if (getActivity() != null && !getActivity().isFinishing() && dialog.isShowing())
                        dialog.dismiss();
                    getContract(true);
                }
            });
    }

    /**
     * An empty text falls back to the default fetch message; in both cases the progress dialog is
     * shown as not cancelable, and nothing is shown while the activity is finishing.
     */
    private void showFetchProgress(String progressText) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (progressText.equalsIgnoreCase(""))
                Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
            else
                Sp_Utility.showProgressDialog(getActivity(), progressText, false);
        }

    }


    /**
     * Runs only for a product flagged as having expiring contracts and a non-empty registration
     * ID, which serves as the shared-preferences key for a JSON map of timestamps. Any exception
     * from preferences or JSON parsing is printed and swallowed, so a bad entry just skips the
     * check.
     */
    private void checkContractsExpiry() {
        try {
            if (context != null && productModel != null && productModel.getContractsExpiring()) {
                try {
                    if (context != null) {
                        String mRegId = productModel.getRegistration_ID();
                        if (productModel.getContractsExpiring() && (mRegId != null && !mRegId.isEmpty())) {
                            SharedPreferences sharedPreferences = context.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, Context.MODE_PRIVATE);
                            String json = sharedPreferences.getString(mRegId, null);
                            Type type = new TypeToken<HashMap<String, String>>() {
                            }.getType();
                            Gson gson = new Gson();

                            // A null JSON means no entry exists yet for this registration ID,
                            // handled by the final else branch.
                            if (json != null) {
                                // Gson returns null here when the stored text is the JSON literal
                                // null, which leads to the branch that writes a fresh map.
                                HashMap<String, String> map = gson.fromJson(json, type);

                                if (map != null) {
                                    contractTimeStamp = map.get("contractTimeStamp");

                                    // With a stored stamp, the dialog is shown again only when the
                                    // returned day difference exceeds the configured value; for
                                    // example configTime 7 and a stamp ten days old gives daysDiff
                                    // 10, so the dialog shows and the stamp is reset to now, while
                                    // a stamp three days old only logs.
                                    if (contractTimeStamp != null && !contractTimeStamp.trim().isEmpty()) {
                                        int configTime = Sp_SupportSDKInit.getInstance().getCheckDownTime().getDialogToBeVisible();
                                        int daysDiff = Sp_Utility.validateDateWithCurrentDateAndGetDiffUsingTimeStamp(Sp_Utility.getDate(Long.valueOf(contractTimeStamp)));

                                        if (daysDiff > configTime) {
                                            showContractExpiringDialog();
                                            map.put("contractTimeStamp", String.valueOf(System.currentTimeMillis()));
                                        } else {
                                            Sp_Utility.showErrorLog(tag, "Entitlement expiry dialog is already displayed");
                                        }
                                    } else {
                                        // A map without a usable contractTimeStamp is treated as
                                        // never shown: the dialog opens and the current time is
                                        // stamped.
                                        showContractExpiringDialog();
                                        map.put("contractTimeStamp", String.valueOf(System.currentTimeMillis()));
                                    }

                                    // The updated or unchanged map is written back so the next
                                    // check reads the new stamp.
                                    json = gson.toJson(map);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString(mRegId, json);
                                    editor.apply();
                                } else {
                                    // A null parsed map is replaced by a new map holding only the
                                    // current time under contractTimeStamp.
                                    HashMap<String, String> newMap = new HashMap<>();
                                    newMap.put("contractTimeStamp", String.valueOf(System.currentTimeMillis()));
                                    json = gson.toJson(newMap);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString(mRegId, json);
                                    editor.apply();
                                }

                                json = gson.toJson(map);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString(mRegId, json);
                                editor.apply();
                            } else {
                                // First check for this registration ID: the dialog always shows,
                                // and a new map with the current time under the key
                                // entitlementTimeStamp is stored.
                                showContractExpiringDialog();
                                HashMap<String, String> stringMap = new HashMap<>();
                                stringMap.put("entitlementTimeStamp", String.valueOf(System.currentTimeMillis()));
                                json = gson.toJson(stringMap);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString(mRegId, json);
                                editor.apply();
                            }
                        } else {
                            Sp_Utility.showErrorLog(tag, "Entitlement is not about to expire");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog with a transparent window so the layout's own background shape shows; back
     * and outside touches cannot close it, only its two buttons.
     */
    private void showContractExpiringDialog() {
        if (context != null) {
            // Create custom dialog object
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setContentView(R.layout.sp_layout_product_expiry_dialog);
            dialog.setCancelable(false);
            if (dialog.isShowing())
                dialog.dismiss();
            dialog.show();

            CustomFontTextView expiryInfoText = dialog.findViewById(R.id.description_expiry_content);
            CustomFontTextView expiryText = dialog.findViewById(R.id.title_contract_expiring_soon);
            expiryText.setText(context.getResources().getString(R.string.sp_your_contract_expiring_soon));
            // The message joins the description, the product's days-left value, the days label and
            // the upgrade text with spaces, e.g. description, then 5, then the days label.
            expiryInfoText.setText(context.getString(R.string.sp_desc_contracts_about_to_expire)
                    + " " + productModel.getDaysLeftForContractsExpiry() + " " + context.getResources().getString(R.string.sp_days) + " " + context.getResources().getString(R.string.sp_text_please_upgrade_now_to_continue_service));

            final CustomFontTextView okText = dialog.findViewById(R.id.btn_ok_expiry_alert_dialog);
            final CustomFontTextView seeOffersText = dialog.findViewById(R.id.btn_see_offers_product_expiry);

            okText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Dismisses first, then asks the landing activity to start a purchase for this
            // product's serial number; nothing happens if the product was never found.
            seeOffersText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (context != null && productModel != null)
                        ((Sp_LandingActivity) getActivity()).launchPurchase(productModel.getSerial_Number());
                }
            });

        }
    }

    /**
     * Fetches all contracts, filters them for this product and updates the list or the empty
     * state; the boolean only decides whether a fetch progress dialog is shown. A started event
     * under Sp_Contracts is recorded before anything else.
     */
    public void getContract(boolean isProgressShow) {
        Sp_Utility.addGlassBoxEvents("Sp_Contracts", "Started", null);
        if (context != null)
            ((Sp_LandingActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Offline goes straight to the failure branch, which shows the empty state
                        // and the retry dialog.
                        if (Sp_Utility.isConnectingToInternet(context)) {
                            noRecordsText.setVisibility(View.GONE);
                            if (isProgressShow)
                                showFetchProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));

                            // A new async task is created per call; its listener is cleared after
                            // a result is handled so the task no longer holds a reference to this
                            // fragment.
                            final Sp_AsyncProductContract contractResult = new Sp_AsyncProductContract();
                            contractResult.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                                @Override
                                public void onPostExecuteConcluded(@Nullable Object result) {
                                    if (result != null) {
                                        final Sp_BaseModel model = (Sp_BaseModel) result;
                                        // The response metadata decides which of onError,
                                        // onSuccess or onTokenExpire runs.
                                        Sp_Utility.parseApiResult(context, model.getMetaSpsdk(), new Sp_OcApi_responseHandler() {
                                            @Override
                                            public void onError(String errorMessage) {
                                                noRecordsText.setVisibility(View.VISIBLE);
                                                contentLayout.setVisibility(View.GONE);
                                                if (getActivity() != null && !getActivity().isFinishing())
                                                    Sp_Utility.hideProgressDialog();
                                            }

                                            @Override
                                            public void onSuccess(String successMessage) {
                                                if (model != null) {
                                                    // Data is cast to a contract list; a null or empty
                                                    // list shows the no-records state.
                                                    if (model.getData() != null && !((List<Sp_ContractModel>) model.getData()).isEmpty()) {
                                                        int contractListSize = ((List<Sp_ContractModel>) model.getData()).size();
                                                        contractList.clear();
                                                        if (productModel != null && productModel.getRegistration_ID() != null) {

                                                            ((Sp_LandingActivity) context).setContractDataList((List<Sp_ContractModel>) model.getData());
                                                            for (int i = 0; i < contractListSize; i++) {
                                                                Sp_ContractModel contractModel = ((List<Sp_ContractModel>) model.getData()).get(i);
                                                                if (contractModel != null) {
                                                                    // Keeps a contract only when its new registration ID
                                                                    // equals the product's, ignoring case, and its
                                                                    // non-empty expiry date passes
                                                                    // validateDateWithCurrentDate.
                                                                    if ((contractModel.getRegistration_ID_New() != null) && contractModel.getRegistration_ID_New().equalsIgnoreCase(productModel.getRegistration_ID())) {
                                                                        String expiryDate = contractModel.getExpriyDate();
                                                                        if (expiryDate != null && !expiryDate.isEmpty()) {
                                                                            if (Sp_Utility.validateDateWithCurrentDate(expiryDate))
                                                                                contractList.add(contractModel);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // After a billing result of "1017", the parent must
                                                            // be the product-detail bottom fragment, whose
                                                            // notification state is refreshed.
                                                            if (context != null && !billingResultCode.isEmpty()) {
                                                                if (billingResultCode.equals("1017") && getParentFragment() != null) {
                                                                    ((Sp_RegProductDetailBottomFragment) getParentFragment()).updateNotification();
                                                                }
                                                            }

                                                            if (contractList.isEmpty()) {
                                                                contentLayout.setVisibility(View.GONE);
                                                                noRecordsText.setVisibility(View.VISIBLE);
                                                            } else {
                                                                contentLayout.setVisibility(View.VISIBLE);
                                                                noRecordsText.setVisibility(View.GONE);
                                                                // A fresh adapter is attached each load rather than
                                                                // notifying the old one of changes.
                                                                contractsAdapter = new Sp_ContractsAdapter(context, contractList);
                                                                recyclerView.setAdapter(contractsAdapter);
                                                            }
                                                        } else {
                                                            contentLayout.setVisibility(View.GONE);
                                                            noRecordsText.setVisibility(View.VISIBLE);
                                                        }

                                                    } else {
                                                        contentLayout.setVisibility(View.GONE);
                                                        noRecordsText.setVisibility(View.VISIBLE);
                                                    }
                                                    // The first successful response triggers the expiry
                                                    // check, even when no contracts were listed.
                                                    if (!expiryCheckDone) {
                                                        expiryCheckDone = true;
                                                        checkContractsExpiry();
                                                    }
                                                } else {
                                                    contentLayout.setVisibility(View.GONE);
                                                    noRecordsText.setVisibility(View.VISIBLE);
                                                }
                                                Sp_Utility.hideProgressDialog();
                                            }

                                            @Override
                                            public void onTokenExpire(String errorMessage) {
                                                if (getActivity() != null && !getActivity().isFinishing()) {
                                                    Sp_Utility.hideProgressDialog();
                                                    if (errorMessage != null && !errorMessage.isEmpty() && Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                                        // The token error is forwarded to the SDK callback
                                                        // listener only when the message is non-empty and a
                                                        // listener is registered.
                                                        Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(model.getMetaSpsdk().getError());
                                                    }
                                                }
                                            }

                                        });

                                    }
                                    contractResult.setListener(null);
                                }
                            });
                            contractResult.execute();

                        } else {
                            // Records a failure event tagged as no internet before showing the
                            // empty state and the retry dialog.
                            Sp_Utility.addGlassBoxEvents("Sp_Contracts", "Failure", "No Internet");
                            noRecordsText.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                            if (getActivity() != null && !getActivity().isFinishing())
                                Sp_Utility.hideProgressDialog();
                            showConnectionFailedDialog();
                        }
                    } catch (Exception e) {
                        // Any exception inside the runnable is recorded with its message, and the
                        // empty state is shown with the progress dialog hidden.
                        Sp_Utility.addGlassBoxEvents("Sp_Contracts", "Started", e.getMessage());
                        e.printStackTrace();
                        noRecordsText.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        Sp_Utility.hideProgressDialog();
                    }
                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(context != null && productModel != null && ((Sp_LandingActivity)context).getSeeOffersRegID() != null ){
            ((Sp_LandingActivity)context).getSeeOffersRegID().equals(productModel.getRegistration_ID());
        }
        // The SDK singleton holds a single billing receiver slot; the last resumed contracts
        // fragment replaces any earlier one.
        if(Sp_SupportSDKInit.getInstance().getContractsResponseFromBilling() != null)
            Sp_SupportSDKInit.getInstance().setContractsResponseFromBilling(null);

        Sp_SupportSDKInit.getInstance().setContractsResponseFromBilling(this);
    }

    /**
     * Stores the result code before posting work, so the getContract runs scheduled below can read
     * it for the parent notification update.
     */
    @Override
    public void onReceivingContractsFromBilling(final String message, String billingResult, final boolean status) {
        final String mBillingResult = billingResult;
        if (context != null) {
            billingResultCode = billingResult;
            ((Sp_LandingActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only code "1017" together with a true status counts as success; anything
                    // else records a failure event with the message and hides the progress dialog.
                    if (mBillingResult.equalsIgnoreCase("1017") && status) {
                        Sp_Utility.addGlassBoxEvents("Sp_OpenBillingSDK", "Success", null);
                        showFetchProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));
                        if (getFragmentManager() != null) {
                            // Each contracts fragment in the manager reloads its own contracts, and
                            // other fragments except entitlement fragments run getContract on this
                            // instance. An entitlements fragment reloads its own product list instead.
                            for (int i = 0; i < getFragmentManager().getFragments().size(); i++) {
                                Fragment baseFrament = getFragmentManager().getFragments().get(i);
                                if (baseFrament instanceof Sp_MyProductEntitlementsFragment) {
                                    ((Sp_MyProductEntitlementsFragment) baseFrament).getProductList();
                                } else if (baseFrament instanceof Sp_MyProductContractsFragment) {
                                    ((Sp_MyProductContractsFragment) baseFrament).getContract(true);
                                } else {
                                    // With this fragment, one entitlements fragment and one other
                                    // fragment in the manager, this instance runs
                                    // getContract(true) once and getContract(false) once, and the
                                    // entitlements fragment reloads its product list.
                                    getContract(false);
                                }
                            }
                        } else {
                            // Without a fragment manager only this instance reloads, without a
                            // second progress dialog since one was shown above.
                            getContract(false);
                        }
                    } else {
                        Sp_Utility.addGlassBoxEvents("Sp_OpenBillingSDK", "Failure", message);
                        if (getActivity() != null && !getActivity().isFinishing())
                            Sp_Utility.hideProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * Runs when the page becomes visible and the fragment is added, preferring the activity's
     * cached contract list over a network fetch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isAdded()) {
            if (context != null) {
                // The cache is filled by getContract with the unfiltered response, so the same
                // product filter is applied here.
                List<Sp_ContractModel> contractModelList = ((Sp_LandingActivity) context).getContractDataList();
                if (contractModelList != null && !contractModelList.isEmpty()) {
                    if (productModel != null && productModel.getRegistration_ID() != null) {
                        int contractListSize = contractModelList.size();
                        contractList.clear();
                        for (int i = 0; i < contractListSize; i++) {
                            Sp_ContractModel contractModel = contractModelList.get(i);
                            if (contractModel != null) {
                                if ((contractModel.getRegistration_ID_New() != null) && contractModelList.get(i).getRegistration_ID_New().equalsIgnoreCase(productModel.getRegistration_ID())) {
                                    String expiryDate = contractModel.getExpriyDate();
                                    if (expiryDate != null && !expiryDate.isEmpty()) {
                                        if (Sp_Utility.validateDateWithCurrentDate(expiryDate))
                                            contractList.add(contractModel);
                                    }
                                }
                            }
                        }
                        // The adapter is built even for an empty list but attached only when
                        // contracts remain.
                        contractsAdapter = new Sp_ContractsAdapter(this.context, contractList);
                        if (contractList != null && !contractList.isEmpty()) {
                            contentLayout.setVisibility(View.VISIBLE);
                            noRecordsText.setVisibility(View.GONE);
                            recyclerView.setAdapter(contractsAdapter);
                        } else {
                            contentLayout.setVisibility(View.GONE);
                            noRecordsText.setVisibility(View.VISIBLE);
                        }

                        // On the cached path the expiry check runs here only when both red-dot
                        // flags from the downtime config are set.
                        if (Sp_SupportSDKInit.getInstance().getCheckDownTime().isRedDotVisible() && Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedDotForContracts()) {
                            if (!expiryCheckDone) {
                                expiryCheckDone = true;
                                checkContractsExpiry();
                            }
                        }
                    }
                } else {
                    // No cache: fetch with a progress dialog when online, otherwise show the retry
                    // dialog and the no-records text.
                    if (Sp_Utility.isConnectingToInternet(context)) {
                        getContract(true);
                    } else {
                        showConnectionFailedDialog();
                        noRecordsText.setVisibility(View.VISIBLE);
                    }
                }
                // If the red-dot gate or the fetch path did not run the check, it still runs here
                // once; later visits only log.
                if (!expiryCheckDone) {
                    expiryCheckDone = true;
                    checkContractsExpiry();
                } else {
                    Sp_Utility.showErrorLog(tag, "setUserVisibleHint: isContractsExpiryCheck");

                }

            }
        }
    }

    /**
     * The see-offers listener is bound only when the host implements that callback interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Sp_SeeOffersCallBackListener)
            seeOffersListener = (Sp_SeeOffersCallBackListener) context;
    }
}
