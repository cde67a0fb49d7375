/*
 * Drives the support landing screen. On creation it fetches the account's registered products
 * through Retrofit, filters them by the integrating app's name, and searches them for the device
 * whose serial the SDK supplied. When that device is found, contracts are loaded and
 * saveNotificationValuesInPref can open the device's detail fragment; otherwise a two-tab pager is
 * shown. Bottom-menu callbacks lead into case listing, filtering, case creation, registration and
 * removal, mostly through dialogs built here and fragments hosted in the container view. Shared
 * mutable fields such as productList, selectedProductIndex, the visibility flags and
 * serialNumberProdToBeDeRegistered carry state between these flows, and onBackPressed reads them
 * to decide where back leads.
 */
package netgear.support.com.support_sdk.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.torvilor.logging.NtgrLog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.adapters.Sp_LandingPagerAdapter;
import netgear.support.com.support_sdk.adapters.Sp_ProductListForCreateACaseAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncProductContract;
import netgear.support.com.support_sdk.beans.Sp_ContractModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_ViewTicketModel;
import netgear.support.com.support_sdk.controllers.Sp_BottomMenuHandler;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.fragments.Sp_AllCasesFragment;
import netgear.support.com.support_sdk.fragments.Sp_CaseDetailFragment;
import netgear.support.com.support_sdk.fragments.Sp_MyProductCasesFragment;
import netgear.support.com.support_sdk.fragments.Sp_MyProductsFragment;
import netgear.support.com.support_sdk.fragments.Sp_RegProductDetailFragment;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_BottomViewController;
import netgear.support.com.support_sdk.interfaces.Sp_ListItemClick;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.interfaces.Sp_ProcessExecutionCallback;
import netgear.support.com.support_sdk.interfaces.Sp_SeeOffersCallBackListener;
import netgear.support.com.support_sdk.interfaces.Sp_UpdateCaseInfoListener;
import netgear.support.com.support_sdk.qrcode.Sp_ProductRegisterActivity;
import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.response.Sp_DeRegisterResponse;
import netgear.support.com.support_sdk.response.Sp_GetProductResponse;
import netgear.support.com.support_sdk.utils.ButtonWithCircularProgress;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_SharedPreff;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//TODO: SPLIT CODE IN PROPER MANNER
public class Sp_LandingActivity extends Sp_BaseActivity implements Sp_UpdateCaseInfoListener, Sp_SeeOffersCallBackListener,
        Sp_BottomViewController, Sp_ListItemClick, Sp_MyProductsFragment.OnProductItemClickUpdate {
    /**
     * Request code for the billing activity started by launchPurchase. onActivityResult handles it
     * in its first block and then again in the switch, where 250 matches no case and so reaches
     * the default branch.
     */
    public static final int REQUEST_CODE_LAUNCH_PURCHASE = 250;

    /**
     * Bound by showCreateCaseDialog to the views of the most recently built create-case form. They
     * stay null until that dialog has been shown once, so disableViews, enableViews and
     * validateCaseForm only work after it.
     */
    private EditText messageEditText, subjectEditText;

    private Toolbar toolbar;
    private CustomFontTextView toolbarTitleView;
    private CustomFontTextView dialogTitleView;
    private CustomFontTextView descriptionTextView;
    private CustomFontTextView attachmentNameView;
    private ImageButton backButton, casesButton;
    ButtonWithCircularProgress submitButton;

    /**
     * Products this screen shows after filtering by integrating app. Each successful fetch clears
     * and refills it, it is saved across recreation, and callers of getProductList share the same
     * instance.
     */
    private List<Sp_CustomerGetProductModel> productList;

    /**
     * Contracts for the account. setContractDataList refills this same instance, and
     * setExpiryNotification matches its entries to products by trimmed registration ID.
     */
    List<Sp_ContractModel> contractDataList;
    private List<Sp_ViewTicketModel> ticketList;

    Context context;

    /**
     * When false, onBackPressed skips its loop that sets the title from the fragment list. It is
     * toggled through setChangeTitle.
     */
    private Boolean changeTitleEnabled = true;

    /**
     * Cached only by the not-found branch of onBackPressed, which stores the first fragment of the
     * manager's list so it can refresh it when it is the products fragment.
     */
    private Fragment currentFragment;

    /**
     * Kept so onProductClick can hand the picker to the delay helper and the close button can
     * dismiss it. It is replaced each time the picker opens.
     */
    private Dialog productListDialog;

    /**
     * Index into productList of the product being shown or acted on. findDeviceInProductList sets
     * it to the device's row, onProductItemClick sets it to a tapped row, and removing some other
     * product resets it to 0.
     */
    private int selectedProductIndex = 0;

    /**
     * True when the device serial matched a listed product. It chooses between the detail-based
     * and pager-based branches of onBackPressed and onClickMyProducts, and findDeviceInProductList
     * resets it before each search.
     */
    public boolean isProductFound = false;

    private Sp_LandingPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Titles handed to the pager adapter. addTabTitles fills it before the adapter is created.
     */
    private ArrayList<String> tabTitles;

    /**
     * Registration ID of the product whose offers page was last opened. onClickSeeOffersCallback
     * sets it, and getSeeOffersRegID and setSeeOffersRegID read and replace it.
     */
    private String seeOffersRegId = "";
    private int seeOffersPosition;
    /**
     * Set by onClickMyProducts the first time it rebuilds the pager while the device is found.
     */
    public boolean isViewPagerAlreadyInitialised = false;
    public boolean isDetailFragmentLodedMultipleTime = false;
    // check is product detail and product list fragment visible or not in container
    public boolean isProdListFragVisible = false;
    public boolean isProdDetailFragVisible = false;

    /**
     * Written through onCaseCreateFromEntitlements and read through isCaseCreated.
     */
    private boolean isCaseCreatedFlag = false;
    private boolean shouldShowDetail = false;
    /**
     * Serial supplied by the SDK singleton in onCreate. findDeviceInProductList compares product
     * serials against it. deRegisterProduct and onBackPressed use it to tell whether the removed
     * product was this device.
     */
    private String deviceSerialNumber = "";
    /**
     * Replaced by the device serial in onCreate and by the selected product's serial after
     * loading. deRegisterProduct sends this value.
     */
    public String serialNumberProdToBeDeRegistered = "test";

    private ImageView closeImageView;
    private TextInputLayout subjectInputLayout, messageInputLayout;

    /**
     * Set when the user chose to see all products. After a removal, onBackPressed needs it true to
     * pop only the detail entry. Opening the detail from saveNotificationValuesInPref clears it.
     */
    public boolean isClickedOnSeeAllProdButton = false;
    private boolean isPendingRefresh = false;

    /**
     * Request code for product registration. It has no case in onActivityResult's switch, so a
     * successful registration refreshes products through the default branch.
     */
    private int registerRequestCode = 1;

    private Fragment currentVisibleFragment = null;

    public boolean isUpdate;

    private String selectedFilePath;

    public boolean isFromGallery = false;
    public boolean isFromCamera = false;
    public boolean isFromAttachment = false;
    public boolean isActivityLoaded = false;
    /**
     * Set by a successful removal. onBackPressed uses it to pop only the removed product's detail,
     * and findDeviceInProductList clears it once the reloaded list has been routed.
     */
    private boolean isProductDeregistered = false;
    ImageView removeImageView;

    private boolean isCaseFlowActive = false;
    /**
     * Maps a product's OTS values to 1 when a case may be created and 0 otherwise, using the code
     * Sp_Utility.validateEntitlementsValues returns for the availability value. Codes 1 and 2 give
     * 0, code 4 gives 1, and any other code gives 0. Code 3 gives 0 when the lifetime or expiry
     * value is null, and also for an empty expiry that isSecurityDateValid accepts; every other
     * code-3 path gives 1. onClickCreateCase opens the form only on 1.
     */
    @SuppressWarnings("unused")
    private int checkOtsEntitlement(Sp_CustomerGetProductModel customerGetProductModel) {
        int returnValue = 0;
        String validityOfOTS = customerGetProductModel.getSupportOTSAvailable();
        String otsExpiry = customerGetProductModel.getSWOTSExpiry();
        String otsLifetime = customerGetProductModel.getSWOTSLifetime();
        int otsEnabled = Sp_Utility.validateEntitlementsValues(validityOfOTS);
        switch (otsEnabled) {
            case 1:
            case 2:
                returnValue = 0;
                break;

            case 3:
                // Written before the null checks below, so every code-3 product stores this flag
                // whatever value the method returns.
                Sp_SharedPreff.putBooleanValueInSharedPreference(context, "is_online_case_entitlements", true);

                if (otsLifetime != null && otsExpiry != null) {
                    if (otsExpiry.isEmpty() && Sp_Utility.isSecurityDateValid(otsExpiry)) {
                        returnValue = 0;
                    } else {
                        if (otsLifetime.equals("1") && validityOfOTS.equals("1")) {
                            returnValue = 1;
                        } else
                            returnValue = 1;
                        if (validityOfOTS != null && validityOfOTS.equals("1")) {
                            if (otsLifetime.equals("0"))
                                returnValue = 1;
                        }
                    }
                }
                break;
            case 4:
                returnValue = 1;
                break;
            default:
                break;
        }
        return returnValue;
    }

    /**
     * Returns the first of four date differences that falls inside the warning window, checked in
     * the order OTS, phone, chat, hardware, or 0 when none does. The window is (0, value], where
     * value is getDialogToBeVisible from the SDK's down-time settings. The first three checks also
     * need a date that isSecurityDateValid accepts and a lifetime string of exactly "0"; hardware
     * needs only the valid date. Example: with value 30, an OTS difference of 45 and a phone
     * difference of 12 with lifetime "0", the result is 12. A value of 0 or less leaves the window
     * empty, so the result is 0.
     */
    public int calculateChatNPhoneDateDifference(Sp_CustomerGetProductModel customerGetProductModel) {
        @SuppressWarnings("unused")
        int otsDateDifference = 0;
        int hwDateDifference = 0;
        int chatDateDifference = 0;
        int phoneDateDifference = 0;
        String hwExpiryDate = customerGetProductModel.getHwExpiry();
        String chatAvailableDate = customerGetProductModel.getSupportChatAvailable();
        String phoneExpiryDate = customerGetProductModel.getSupportPhoneAvailable();
        String otsAvailableDate = customerGetProductModel.getSupportOTSAvailable();
        chatDateDifference = Sp_Utility.validateDateWithCurrentDateAndGetDiff(chatAvailableDate);
        phoneDateDifference = Sp_Utility.validateDateWithCurrentDateAndGetDiff(phoneExpiryDate);
        otsDateDifference = Sp_Utility.validateDateWithCurrentDateAndGetDiff(otsAvailableDate);
        hwDateDifference = Sp_Utility.validateDateWithCurrentDateAndGetDiff(hwExpiryDate);
        int value = Sp_SupportSDKInit.getInstance().getCheckDownTime().getDialogToBeVisible();

        String chatLifeTime = customerGetProductModel.getSWChatLifetime();
        String phoneLifeTime = customerGetProductModel.getSWPhoneLifetime();
        String otsLifeTime = customerGetProductModel.getSWOTSLifetime();

        //OTS expiry entitlement date validation
        if (otsDateDifference > 0 && otsDateDifference <= value && customerGetProductModel.getSupportOTSAvailable() != null &&
                        Sp_Utility.isSecurityDateValid(customerGetProductModel.getSupportOTSAvailable()) && otsLifeTime != null &&
                        !otsLifeTime.isEmpty() && otsLifeTime.equals("0"))
            return otsDateDifference;
        //Phone expiry entitlement date validation
        else if (phoneDateDifference > 0 && phoneDateDifference <= value && customerGetProductModel.getSupportPhoneAvailable() != null &&
                        Sp_Utility.isSecurityDateValid(customerGetProductModel.getSupportPhoneAvailable()) && phoneLifeTime != null &&
                        !phoneLifeTime.isEmpty() && phoneLifeTime.equals("0"))
            return phoneDateDifference;
        //Chat expiry entitlement date validation
        else if (chatDateDifference > 0 && chatDateDifference <= value && customerGetProductModel.getSupportChatAvailable() != null
                && Sp_Utility.isSecurityDateValid(customerGetProductModel.getSupportChatAvailable()) && chatLifeTime != null
                && !chatLifeTime.isEmpty() && chatLifeTime.equals("0"))
            return chatDateDifference;
        //HW expiry entitlement date validation
        else if (hwDateDifference > 0 && hwDateDifference <= value &&
                customerGetProductModel.getHwExpiry() != null && Sp_Utility.isSecurityDateValid(customerGetProductModel.getHwExpiry()))
            return hwDateDifference;
        else
            return 0;
    }

    /**
     * Locks the create-case form while a request is in flight. It dereferences the dialog-bound
     * fields, so it may run only after showCreateCaseDialog has bound them. Every failure path in
     * createCase3 calls enableViews to undo it, including the button alpha change.
     */
    public void disableViews() {
        messageEditText.setEnabled(false);
        subjectEditText.setEnabled(false);
        submitButton.setEnabled(false);
        closeImageView.setEnabled(false);
        Sp_Utility.setButtonAlpha(submitButton);
    }

    /**
     * Undoes disableViews. createCase3 calls it on its error, failure and success paths, and the
     * submit handler calls it when validation fails.
     */
    public void enableViews() {
        messageEditText.setEnabled(true);
        subjectEditText.setEnabled(true);
        submitButton.setEnabled(true);
        closeImageView.setEnabled(true);
        Sp_Utility.removeButtonAlpha(submitButton);
    }

    /**
     * Loads contracts in the background and then hands off to saveNotificationValuesInPref
     * through ContractsTaskListener (offline, false is passed).
     */
    @SuppressLint("StaticFieldLeak")
    public void getContracts(final Sp_ProcessExecutionCallback processExecutionCallback,
                             final Boolean saveNotification, final boolean showProgressMsg) {
        try {
            Sp_Utility.addGlassBoxEvents("Sp_Contracts", "Started", null);
            // Online, the contract task runs in the background and its listener takes over.
            // Offline, the expiry checks still run, against whatever contracts contractDataList
            // already holds; initViews creates that list empty.
            if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                if (showProgressMsg)
                    showProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));

                final Sp_AsyncProductContract asyncProductContract = new Sp_AsyncProductContract();
                // ContractsTaskListener keeps the fetched contracts and saves the expiry values.
                asyncProductContract.setListener(new ContractsTaskListener(this, false, processExecutionCallback, saveNotification, asyncProductContract));
                asyncProductContract.execute();
            } else
                saveNotificationValuesInPref(processExecutionCallback, false);
        } catch (Exception e) {
            // Any exception while starting the task hides the progress dialog, so the screen is
            // not left behind a spinner that nothing will dismiss.
            Sp_Utility.addGlassBoxEvents("Sp_Contracts", "Failure", e.getMessage());
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Shows or rejects a file picked as the create-case attachment by reading its display name and
     * size from the content resolver. Only the first row is read, and the cursor is closed in the
     * finally block. A file over 10 MB, as computed by Sp_Utility.convertByteIntoMb, hides the
     * name and remove icon and shows a toast. Exactly 10.0 passes because the test is strictly
     * greater. Any exception, including a missing column from getColumnIndexOrThrow, is printed
     * and the method stops. It touches attachmentNameView, so it relies on the create-case dialog
     * having been shown.
     */
    public void getPath(Uri uri) {
        try {
            if (context != null) {
                Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
                if (returnCursor != null) {
                    try {
                    /*
                     * Get the column indexes of the data in the Cursor,
                     * move to the first row in the Cursor, get the data,
                     * and display it.
                     */
                    if (returnCursor.moveToFirst()) {
                        int nameIndex = returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                        String fileName = (returnCursor.getString(nameIndex));
                        int sizeIndex = returnCursor.getColumnIndexOrThrow(OpenableColumns.SIZE);
                        float sizeInMB = Sp_Utility.convertByteIntoMb(returnCursor.getFloat(sizeIndex));
                        if (sizeInMB > 10.0f) {
                            attachmentNameView.setVisibility(View.GONE);
                            removeImageView.setVisibility(View.GONE);
                            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
                        } else {
                            attachmentNameView.setVisibility(View.VISIBLE);
                            removeImageView.setVisibility(View.VISIBLE);
                            if (attachmentNameView != null)
                                attachmentNameView.setText(fileName);
                        }
                    }
                    } finally {
                    returnCursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like getPath but for documents: it queries only the name and size columns and first
     * checks the display name against a list of substrings. The test is case-sensitive and matches
     * anywhere in the name, so "notes.docx" and "pdf-guide.txt" pass while "SCAN.PNG" does not.
     * Accepted names then face the same 10 MB limit. Other names hide the attachment row and show
     * the unsupported-format toast. onActivityResult calls it for picks that are not contacts.
     */
    @SuppressWarnings("unused")
    public void getSelectedPathOfDoc(Uri uri) {
        try {
            String[] projection = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            Cursor returnCursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (returnCursor != null) {
                try {
                /*
                 * Get the column indexes of the data in the Cursor,
                 * move to the first row in the Cursor, get the data,
                 * and display it.
                 */
                if (returnCursor.moveToFirst()) {
                    int nameIndex = returnCursor.getColumnIndexOrThrow(projection[0]);
                    String fileName = (returnCursor.getString(nameIndex));
                    int sizeIndex = returnCursor.getColumnIndexOrThrow(projection[1]);
                    if (context != null) {
                        if (fileName.contains("pdf") || fileName.contains("doc") || fileName.contains("docx") ||
                                fileName.contains("zip") || fileName.contains("jpg") || fileName.contains("png")
                                || fileName.contains("jpeg")) {
                            float sizeInMB = Sp_Utility.convertByteIntoMb(returnCursor.getFloat(sizeIndex));
                            if (sizeInMB > 10.0f) {
                                attachmentNameView.setVisibility(View.GONE);
                                removeImageView.setVisibility(View.GONE);
                                Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
                            } else {
                                if (attachmentNameView != null) {
                                    attachmentNameView.setVisibility(View.VISIBLE);
                                    removeImageView.setVisibility(View.VISIBLE);
                                    attachmentNameView.setText(fileName);
                                }
                            }
                        } else {
                            attachmentNameView.setVisibility(View.GONE);
                            removeImageView.setVisibility(View.GONE);
                            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_format_not_supported));
                        }
                    }
                }
                } finally {
                returnCursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the billing activity, looked up by its fully qualified class name at run time so no
     * compile-time reference to it is needed, and passes the serial under "serialNumber". When the
     * class is absent, the ClassNotFoundException is only logged and nothing opens. The result
     * comes back to onActivityResult under REQUEST_CODE_LAUNCH_PURCHASE.
     */
    public void launchPurchase(String serialNumber)
    {
        try {
            Intent startBillingSDKIntent = new Intent(this.context,
                    Class.forName("com.torvilor.commonbillingsdk.activity.StartBillingSDKActivity"));
            startBillingSDKIntent.putExtra("serialNumber", serialNumber);
            startActivityForResult(startBillingSDKIntent,REQUEST_CODE_LAUNCH_PURCHASE);
        } catch (ClassNotFoundException e) {
            Sp_Utility.showErrorLog("Sp_LandingActivity", e.getMessage());
        }
    }
    
    /**
     * Handles results in two stages: the purchase request is checked first, then a switch routes
     * attachment and registration results. The purchase code matches no case, so a successful
     * purchase also reaches the default branch and refetches products; registerRequestCode 1
     * reaches the same branch. Codes 102, 103 and 201 are forwarded to a case-detail fragment in
     * the container. Codes 100, 101 and 200 update the attachment row of the create-case dialog.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LAUNCH_PURCHASE) {
            // customer entitlements are potentially changed
            if (resultCode == Activity.RESULT_OK) {
                Sp_Utility.showErrorLog("Sp_LandingActivity",
                        "Sp_LandingActivity::onActivityResult REQUEST_CODE_LAUNCH_PURCHASE received RESULT_OK");
                Sp_SupportSDKInit.getInstance().checkContractsResponseForSupport("",
                                                                                 "",
                                                                                 false);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Null extras are mapped to empty strings below, so this branch never passes null
                // text to checkContractsResponseForSupport.
                String errorMessage = data.getStringExtra("contractsErrorMessage");
                String errorCode = data.getStringExtra("contractsErrorCode");
                Sp_Utility.showErrorLog("Sp_LandingActivity",
                        "Sp_LandingActivity::onActivityResult REQUEST_CODE_LAUNCH_PURCHASE received RESULT_CANCELED, " +
                                      errorCode + ", " + errorMessage);
                // entitlements not potentially changed. Supply received data or empty string:
                Sp_SupportSDKInit.getInstance().
                        checkContractsResponseForSupport(errorMessage == null ? "" : errorMessage,
                                                         errorCode == null ? "" : errorCode,
                                                         false);
            }
        }
        switch (requestCode) {
            case 102:
                if (resultCode == RESULT_OK) {
                    // The camera result is handed on only when the container holds a case-detail
                    // fragment; otherwise it is dropped.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_CaseDetailFragment) {
                        ((Sp_CaseDetailFragment) fragment).getCameraImage();
                    }
                }
                break;
            case 103:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_CaseDetailFragment) {
                        if (data != null && data.getData() != null) {
                            ((Sp_CaseDetailFragment) fragment).showGalleryImage(selectedImage);
                        }
                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // A picked file goes through getPath for the size check and the name display
                    // of the create-case attachment.
                    Uri selectedFileUri = data.getData();
                    if (selectedFileUri != null) {
                        getPath(selectedFileUri);
                    }
                }
                break;
            case 200:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (this.context != null && uri != null) {
                        String filePath = uri.getPath();
                        // Contact entries are rejected by a substring test on the URI path. An
                        // attachment already shown is hidden so the form does not keep a stale
                        // name.
                        if (filePath != null && filePath.contains("/contacts")) {
                            if (attachmentNameView != null && attachmentNameView.getVisibility() == View.VISIBLE) {
                                attachmentNameView.setVisibility(View.GONE);
                                removeImageView.setVisibility(View.GONE);
                            }
                            Sp_Utility.createToast(context, context.getResources().
                                    getString(R.string.sp_file_format_not_supported));
                        } else {
                            getSelectedPathOfDoc(uri);
                        }
                    }
                }
                break;
            case 201:
                if (resultCode == RESULT_OK) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    // A picked document is forwarded only when a case-detail fragment is in the
                    // container and the intent carries a URI.
                    if (fragment instanceof Sp_CaseDetailFragment && data != null && data.getData() != null) {
                        ((Sp_CaseDetailFragment) fragment).showSelectedDoc(data.getData());
                    }
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    // Parses selectedFilePath, shows the file as the attachment under the same
                    // size limit, and asks MediaScannerConnection to index its path. The
                    // scan-complete listener does nothing.
                    Uri photoURI = Uri.parse(selectedFilePath);

                    if (photoURI != null && photoURI.getPath() != null) {
                        File newfile = new File(photoURI.getPath());
                        showAttachedFile(newfile);
                        MediaScannerConnection.scanFile(this, new String[]{photoURI.getPath()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                    }

                                });
                    }
                }
                break;
            default:
                // Any other successful result, such as registration or purchase, reloads the
                // product list.
                if (resultCode == Activity.RESULT_OK) {
                    //refresh the product list
                    fetchProducts();
                }
                break;
        }
    }


    /**
     * Applies the 10 MB limit from Sp_Utility.calculateImageSizeInMB to a local file. The file
     * name is written even when the file is rejected, but the row stays hidden then. When the file
     * is accepted, the row is made visible only if it was GONE.
     */
    private void showAttachedFile(File file) {
        if (this.context != null && Sp_Utility.calculateImageSizeInMB(file) > 10.0f) {
            attachmentNameView.setVisibility(View.GONE);
            removeImageView.setVisibility(View.GONE);
            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
        } else {
            if (attachmentNameView != null && attachmentNameView.getVisibility() == View.GONE) {
                attachmentNameView.setVisibility(View.VISIBLE);
                removeImageView.setVisibility(View.VISIBLE);
            }
        }
        if ((attachmentNameView != null) && (file != null)) {
            attachmentNameView.setText(file.getName());
        }
    }

    /**
     * Chooses where back leads, based on the fragment in the container and flags set elsewhere.
     * When the device was found: back from its detail leaves the screen, back from all-cases
     * opened over the pager returns to the pager, and back from the pager reopens the device
     * detail. When the device was not found, the default handling runs and a visible products
     * fragment is refreshed afterwards. The toolbar back button also routes here.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager!= null && fragmentManager.getBackStackEntryCount() == 0) {
            Sp_SupportSDKInit.getInstance().getTransitionTracker().begin("Screen_Support");
        }
        if (context != null)
            Sp_Utility.hideKeyboard(context);
        casesButton.setVisibility(View.VISIBLE);
        applyToolbarTheme();
        // Each pass overwrites the title, so only the last fragment in the manager's list decides
        // it: case detail gives the all-cases title, anything else the support title. The branches
        // below may overwrite it again.
        if (changeTitleEnabled && fragmentManager.getFragments() != null)
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                if (fragmentManager.getFragments().get(i) instanceof Sp_CaseDetailFragment)
                    toolbarTitleView.setText(getResources().getString(R.string.sp_all_cases_title_string));
                else
                    toolbarTitleView.setText(getResources().getString(R.string.sp_support));
            }
        Fragment currentfragment = fragmentManager.findFragmentById(R.id.container);

        if (isProductFound) {
            if (findViewById(R.id.container).getVisibility() == View.VISIBLE) {
                toolbarTitleView.setText(getResources().getString(R.string.sp_support));
                if (currentfragment instanceof Sp_RegProductDetailFragment) {
                    //this condition is for deregister product if product is deregistered in backstack openMyProductFragment with dialog
                    if(isProductDeregistered && isClickedOnSeeAllProdButton) {
                        // After a product other than this device is removed while more than one
                        // product is listed, back pops only the detail entry and stops, instead of
                        // leaving the screen. deRegisterProduct calls onBackPressed before
                        // clearing productList, so the size check here still sees the old list.
                        if (serialNumberProdToBeDeRegistered != null && deviceSerialNumber != null)
                            if (!(serialNumberProdToBeDeRegistered.trim().equalsIgnoreCase(deviceSerialNumber.trim())) && productList.size() > 1) {
                                fragmentManager.popBackStackImmediate();
                                return;
                            }
                    }
                    Sp_SupportSDKInit.getInstance().getTransitionTracker().begin("Screen_Support");
                    // popBackStack is asynchronous, so the count read by this loop does not shrink
                    // while it runs. One pop is queued per entry before the default back handling.
                    for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                        fragmentManager.popBackStack();
                    }
                    // The down-time listener, which onClickMyProducts sets to a products fragment,
                    // is cleared before leaving so the SDK no longer holds a fragment of this
                    // screen.
                    Sp_SupportSDKInit.getInstance().setCheckDownTimeCallbackListener(null);
                    super.onBackPressed();
                } else if (currentfragment instanceof Sp_AllCasesFragment && !isProdDetailFragVisible) {
                    // All-cases opened from the pager, with isProdDetailFragVisible false as set
                    // by onClickAllCases, is popped and the pager shown again.
                    fragmentManager.popBackStack();
                    findViewById(R.id.container).setVisibility(View.GONE);
                    tabLayout.setVisibility(View.VISIBLE);
                } else {
                    super.onBackPressed();
                }
            } else {
                //when Product list is found and and you press on  "SeeAll Products".
                fragmentManager.getFragments().removeAll(fragmentManager.getFragments());
                // With the pager showing, back rebuilds the device's detail screen: the fragments
                // are dropped, the back stack is emptied, and a fresh detail fragment for
                // selectedProductIndex is attached, in the same way as openProductDetail.
                tabLayout.setVisibility(View.GONE);
                findViewById(R.id.container).setVisibility(View.VISIBLE);
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    fragmentManager.popBackStack();
                }
                isProdListFragVisible = false;
                isProdDetailFragVisible = true;
                Sp_RegProductDetailFragment detailFragment = new Sp_RegProductDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Sp_Constants.SP_ITEM_KEY_STRING, selectedProductIndex);
                detailFragment.setArguments(bundle);
                attachFragment(detailFragment, Sp_RegProductDetailFragment.class.getName(), true);
            }
        } else {
            toolbarTitleView.setText(getResources().getString(R.string.sp_support));
            // With one entry left, the down-time listener is cleared first, as in the found
            // branch. Deeper stacks and an empty stack both fall to the default handling.
            if (fragmentManager.getBackStackEntryCount() == 1) {
                Sp_SupportSDKInit.getInstance().setCheckDownTimeCallbackListener(null);
                super.onBackPressed();
            } else if (fragmentManager.getBackStackEntryCount() > 0) {
                super.onBackPressed();

            } else {
                super.onBackPressed();
            }
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (currentFragment instanceof Sp_AllCasesFragment) {
                Sp_Utility.showErrorLog("Sp_LandingActivity", "No fragment");
            }

            // The first fragment in the manager's list is cached in currentFragment. When it is a
            // visible products fragment, its data and red dot are refreshed so changes made on the
            // popped screen show.
            if (fragmentManager.getFragments().size() > 0) {
                if (fragmentManager.getFragments().get(0) != null) {
                    this.currentFragment = fragmentManager.getFragments().get(0);
                }
                if (this.currentFragment != null) {
                    if (this.currentFragment.isVisible() &&
                            this.currentFragment instanceof Sp_MyProductsFragment) {
                        ((Sp_MyProductsFragment) this.currentFragment).refreshDataOnFragment();
                        ((Sp_MyProductsFragment) this.currentFragment).setRedDotOnLIst();
                    }
                }
            } else
                Sp_Utility.showErrorLog("Sp_LandingActivity", "No fragment");
        }
    }

    /**
     * Opens the all-cases fragment with source 1 in its arguments. It records in
     * isProdDetailFragVisible whether it was opened over the device detail, so onBackPressed knows
     * whether to return to the pager. An empty product list blocks it with a toast.
     */
    @Override
    public void onClickAllCases() {
        isProdListFragVisible = false;
        Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Started", null);
        if (findViewById(R.id.container).getVisibility() == View.VISIBLE &&
                getSupportFragmentManager().findFragmentById(R.id.container) instanceof
                        Sp_RegProductDetailFragment) {
            isProdDetailFragVisible = true;
        } else {
            isProdDetailFragVisible = false;
        }
        if (productList != null && !productList.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putInt("source", 1);
            Sp_AllCasesFragment allCasesFragment = new Sp_AllCasesFragment();
            allCasesFragment.setArguments(bundle);
            attachFragment(allCasesFragment, Sp_AllCasesFragment.class.getName(), true);
        } else {
            Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Failure", "No registered product found in your account");
            Sp_Utility.createToast(context, getResources().getString(R.string.sp_registered_product_inaccount));
        }
    }

    /**
     * Asks for confirmation before closing the case shown in the container. Connectivity is
     * checked both when the dialog opens and again on confirm, because the network may drop while
     * the dialog is showing. Confirm dismisses the dialog and calls hitCloseCaseAPI only when the
     * container holds a case-detail fragment; otherwise the dialog just closes.
     * setCancelable(false) blocks dismissal by back or outside touch.
     */
    @Override
    public void onClickCloseCase() {
        if (context != null)
            if (Sp_Utility.isConnectingToInternet(context)) {
                Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Started", null);
                final Dialog closeCaseDialog = new Dialog(context);
                closeCaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = closeCaseDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                //noinspection ConstantConditions
                closeCaseDialog.setContentView(R.layout.sp_layout_close_case_dialog);
                closeCaseDialog.setCancelable(false);
                closeCaseDialog.show();

                TextView cancelView;
                TextView closeCaseView;
                cancelView = closeCaseDialog.findViewById(R.id.btn_cancel);
                closeCaseView = closeCaseDialog.findViewById(R.id.btn_close_case);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Failure", "User is not interested in closing case");
                        if (context != null && !isFinishing())
                            if (closeCaseDialog.isShowing())
                                closeCaseDialog.dismiss();

                    }
                });
                closeCaseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context != null) {
                            if (Sp_Utility.isConnectingToInternet(context)) {
                                if (!isFinishing() && closeCaseDialog.isShowing())
                                    closeCaseDialog.dismiss();
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                Fragment fragment = fragmentManager.findFragmentById(R.id.container);
                                if (fragment instanceof Sp_CaseDetailFragment) {
                                    ((Sp_CaseDetailFragment) fragment).hitCloseCaseAPI();
                                }
                            } else {
                                Sp_Utility.showToastMsg(context, getResources().
                                        getString(R.string.sp_no_internet_error_msg));
                            }
                        }
                    }
                });
            } else {
                Sp_Utility.showToastMsg(context, getString(R.string.sp_no_internet_error_msg));
            }
    }

    /**
     * Has two entry points. Over all-cases, the user first picks a product in
     * showProductListDialog, which needs products and a connection. Over the device detail,
     * checkOtsEntitlement for the selected product must return 1 before the form opens; otherwise
     * an expired toast shows. In any other container state, or with the container hidden, nothing
     * happens. Example: a detail screen whose product maps to code 4 opens the form with that
     * product's registration ID, serial and name.
     */
    @Override
    public void onClickCreateCase() {
        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Started", null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);
        if (context != null) {
            if ((findViewById(R.id.container)).getVisibility() == View.VISIBLE &&
                    fragment instanceof Sp_AllCasesFragment) {
                if (productList != null && !productList.isEmpty()) {
                    if (Sp_Utility.isConnectingToInternet(context))
                        showProductListDialog();
                    else
                        Sp_Utility.showToastMsg(context, getString(R.string.sp_no_internet_error_msg));
                } else {
                    Sp_Utility.createToast(context, getString(R.string.sp_product_to_create_case));
                }

            } else if ((findViewById(R.id.container)).getVisibility()
                    == View.VISIBLE && fragment instanceof Sp_RegProductDetailFragment) {
                int otsEntitlement = checkOtsEntitlement(getProductList().get(selectedProductIndex));
                if (otsEntitlement == 1)
                    showCreateCaseDialog(getProductList().get(selectedProductIndex).getRegistration_ID(),
                            getProductList().get(selectedProductIndex).getSerial_Number(),
                            getProductList().get(selectedProductIndex).getProduct());
                else {
                    Sp_Utility.showToastMsg(this,context.getResources().getString(R.string.sp_ots_expired_error));
                }

            }
        }
    }

    /**
     * Acts only on all-cases. The filter dialog opens when a filter is already applied, even if it
     * matched nothing, or when the fragment holds cases. With no filter and no cases, a no-cases
     * toast shows instead.
     */
    @Override
    public void onClickFilters() {
        Sp_Utility.addGlassBoxEvents("Sp_CasesFilter", "Started", null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);

        if (fragment instanceof Sp_AllCasesFragment) {
            if (productList != null && !productList.isEmpty()) {
                if (((Sp_AllCasesFragment) fragment).filterApplied ||
                        (((Sp_AllCasesFragment) fragment).getTempCasesList() != null &&
                                !((Sp_AllCasesFragment) fragment).getTempCasesList().isEmpty())) {
                    ((Sp_AllCasesFragment) fragment).openFilterDialog();
                } else if (((Sp_AllCasesFragment) fragment).getTempCasesList() == null
                        || ((Sp_AllCasesFragment) fragment).getTempCasesList().isEmpty()) {
                    Sp_Utility.addGlassBoxEvents("Sp_CasesFilter", "Failure", "No cases found for filter");
                    Sp_Utility.createToast(context, getString(R.string.sp_no_cases_found_string));
                }
            } else {
                Sp_Utility.createToast(context, getResources().getString(R.string.sp_registered_product_inaccount));
            }
        }
    }

    /**
     * Switches to the products view and records the see-all choice that onBackPressed reads after
     * a removal.
     */
    @Override
    public void onClickMyProducts() {
        isClickedOnSeeAllProdButton = true;
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!isProductFound) {
            // Without the device, a products fragment at the front of more than two fragments is
            // already underneath, so one immediate pop reveals it. Otherwise the pop is followed
            // by showing the pager.
            if (fragmentManager.getFragments().size() > 2 &&
                    fragmentManager.getFragments().get(0) instanceof Sp_MyProductsFragment) {
                fragmentManager.popBackStackImmediate();
            } else {
                fragmentManager.popBackStackImmediate();
                findViewById(R.id.container).setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                showViewPager();
            }
        } else {
            // With the device found, the detail is replaced by the pager.
            // isViewPagerAlreadyInitialised only records that this happened once, since both
            // branches call super.onBackPressed and show the pager.
            isProdListFragVisible = true;
            isProdDetailFragVisible = false;
            shouldShowDetail = true;
            findViewById(R.id.container).setVisibility(View.GONE);
            fragmentManager.getFragments().removeAll(fragmentManager.getFragments());
            if (!isViewPagerAlreadyInitialised) {
                super.onBackPressed();
                showViewPager();
                isViewPagerAlreadyInitialised = true;
            } else {
                super.onBackPressed();
                showViewPager();
                findViewById(R.id.container).setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
            }
            applyToolbarTheme();
        }
        Fragment fragment = null;

        // The first products fragment becomes the SDK's down-time listener, replacing any earlier
        // one, so down-time results reach the list now on screen.
        FragmentManager fragmentMan = getSupportFragmentManager();
        if (fragmentMan.getFragments().size() > 0) {
            for (int i = 0; i < fragmentMan.getFragments().size(); i++) {
                if (fragmentMan.getFragments().get(i) instanceof Sp_MyProductsFragment) {
                    fragment = fragmentMan.getFragments().get(i);
                    break;
                }
            }
            if (fragment != null) {
                 if (Sp_SupportSDKInit.getInstance().getCheckDownTimeCallbackListener() != null) {
                    Sp_SupportSDKInit.getInstance().setCheckDownTimeCallbackListener(null);
                }
                Sp_SupportSDKInit.getInstance().setCheckDownTimeCallbackListener((Sp_MyProductsFragment) fragment);
            }
        }
    }

    /**
     * Launches product registration with the current product list and registerRequestCode, so a
     * successful result reaches the default branch of onActivityResult and refetches products. A
     * products fragment in the container is told through setFromRegister(true) that the flow
     * started there.
     */
    @Override
    public void onClickRegisterDevice() {
        Fragment fragment = null;
        Sp_Utility.addGlassBoxEvents("Sp_RegisterDevice", "Started", null);

        if (context != null) {
            if (Sp_Utility.isConnectingToInternet(context)) {
                fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                Intent intent = new Intent(this.context,
                        Sp_ProductRegisterActivity.class);
                intent.putExtra("productList", (Serializable) getProductList());
                startActivityForResult(intent, registerRequestCode);
                if (fragment != null && fragment instanceof Sp_MyProductsFragment) {
                    ((Sp_MyProductsFragment) fragment).setFromRegister(true);
                }
            } else {
                Sp_Utility.showToastMsg(context, getString(R.string.sp_no_internet_error_msg));
            }
        }
    }

    /**
     * Opens the remove-device confirmation with no parent dialog; offline, a toast shows instead.
     */
    @Override
    public void onClickRemoveDevice() {
        if (Sp_Utility.isConnectingToInternet(context))
            showCloseCaseDialog(null);
        else
            Sp_Utility.showToastMsg(context, getString(R.string.sp_no_internet_error_msg));
    }

    @Override
    public void onClickSeeOffersCallback(String regID, int position) {
        // position must be a valid index into productList, otherwise get throws
        // IndexOutOfBoundsException. isUpdate is set true here and is not reset anywhere in this
        // class.
        isUpdate = true;
        seeOffersRegId = regID;
        seeOffersPosition = position;
        // The offers page for this product; back here, the product's entitlements are fetched again.
        Sp_CustomerGetProductModel product = getProductList().get(position);
        Intent intent = new Intent(context, Sp_SeeOffersWebPageActivity.class);
        intent.putExtra("serialNumber", product.getSerial_Number());
        intent.putExtra("registrationId", regID);
        intent.putExtra("seeOffersURL", product.getSeeOffersURL());
        intent.putExtra("productList", (Serializable) getProductList());
        startActivity(intent);
    }

    /**
     * Opens guided assistance with productList, which is empty until products have loaded.
     * Offline, it logs a failure event and shows a toast.
     */
    @Override
    public void onClickUserGuidance() {
        Sp_Utility.addGlassBoxEvents("Sp_GuidedAssistance", "Started", null);

        if (context != null) {
            if (Sp_Utility.isConnectingToInternet(context)) {
                Intent intent = new Intent(context, Sp_GuidedAssistanceWebpageActivity.class);
                intent.putExtra("productList", (Serializable) productList);
                startActivity(intent);
            } else {
                Sp_Utility.addGlassBoxEvents("Sp_GuidedAssistance", "Failure", "No Internet");
                Sp_Utility.showToastMsg(context, getString(R.string.sp_no_internet_error_msg));
            }
        }
    }

    /**
     * Rebuilds the activity on every configuration change delivered here. onSaveInstanceState
     * keeps productList across the restart, although onCreate still requests products again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recreate();
    }

    /**
     * initViews must run first: it sets context, which most later checks require, and creates
     * productList, which the saved copy then replaces. fetchProducts runs last, after
     * deviceSerialNumber is set, because processProductList uses that serial to choose between the
     * device detail and the pager.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_layout_landing_activity);
        /*Initializing Member variables and widget initialization.*/
        initViews();
        casesButton.setVisibility(View.VISIBLE);
        if (savedInstanceState != null && savedInstanceState.containsKey("productList"))
            productList = (List<Sp_CustomerGetProductModel>) savedInstanceState.getSerializable("productList");

        setClickListeners();
        setupActionBar();

        // Keeps the tab indicator aligned with the pager while the user swipes; the other two
        // callbacks are unused.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabLayout.setScrollPosition(position, positionOffset, true);
            }

            @Override
            public void onPageSelected(int position) {
                //empty
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //empty
            }
        });

        deviceSerialNumber = Sp_SupportSDKInit.getInstance().getDeviceSerialNumber();
        // The device serial is the default removal target until processProductList replaces it
        // with a listed product's serial.
        serialNumberProdToBeDeRegistered = deviceSerialNumber;
        fetchProducts();
    }

    /**
     * Dismisses a progress dialog left by a pending request, subject to the checks inside
     * hideProgress.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    /**
     * The adapter built in showProductListDialog receives this activity as its listener and calls
     * this method for the chosen row. The picker dialog is handed to
     * Sp_Utility.delayClickProductListDialogForCreatingCase first. The form opens only when both
     * the registration ID and the serial are present, so a row missing either does nothing.
     */
    @Override
    public void onProductClick(int position, String registrationID, String serialNumber, String productName) {
        Sp_Utility.delayClickProductListDialogForCreatingCase(this, productListDialog);
        if (registrationID != null && !registrationID.isEmpty() &&
                serialNumber != null && !serialNumber.isEmpty()) {
            showCreateCaseDialog(registrationID, serialNumber, productName);
        }
    }

    /**
     * Reacts only to request code 1 with at least three results. At most one toast shows, for the
     * first denied index checked in the order 2, 1, 0. Example: granted, denied, denied gives only
     * the camera toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the results are empty when the permission request was interrupted
        if (requestCode == 1 && grantResults.length > 2) {
            if ((grantResults[0] != PackageManager.PERMISSION_GRANTED) ||
                    (grantResults[1] != PackageManager.PERMISSION_GRANTED)
                    || (grantResults[2] != PackageManager.PERMISSION_GRANTED)) {
                if (grantResults[2] == PackageManager.PERMISSION_DENIED) {
                    Sp_Utility.createToast(context, "Camera Permission Denied");
                } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    Sp_Utility.createToast(context, "Read storage Permission Denied");
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Sp_Utility.createToast(context, "Write storage Permission Denied");
                }
            }
        }
    }

    /**
     * Resets the cases button's visibility, icon and clickability on every resume and marks the
     * activity loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        casesButton.setVisibility(View.VISIBLE);
        //Adding the image by programmatically
        casesButton.setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
        casesButton.setClickable(true);
        isActivityLoaded = true;
    }

    /**
     * Stores productList under the key onCreate reads, so a recreation restores it before
     * fetchProducts replaces it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("productList", (Serializable) productList);
    }

    /**
     * Runs setExpiryNotification for each product with a non-empty registration ID. It then opens
     * the device detail only when the field isProductFound and the parameter of the same name are
     * both true. The locals shadow the fields but reach the same lists through context, which
     * initViews set to this activity. The callback is passed on, so it fires once per processed
     * product and not at all for an empty list.
     */
    public void saveNotificationValuesInPref(Sp_ProcessExecutionCallback processExecutionCallback,
                                             Boolean isProductFound) {
        if (context != null) {
            List<Sp_CustomerGetProductModel> productList = ((Sp_LandingActivity) context).getProductList();
            List<Sp_ContractModel> contractDataList = ((Sp_LandingActivity) context).getContractDataList();
            String registrationId;
            // just to save all expiry values at one point, which needs to be viewed from Home Screen
            for (int i = 0, listSize = productList.size(); i < listSize; i++) {
                Sp_CustomerGetProductModel customerProductsModel = productList.get(i);
                if (customerProductsModel != null) {
                    registrationId = customerProductsModel.getRegistration_ID();
                    if (registrationId != null && !registrationId.isEmpty()) {
                        setExpiryNotification(customerProductsModel, contractDataList, processExecutionCallback);
                    }
                }
            }
            // Opening the detail clears the see-all flag, so a later back from the detail skips
            // the pop that follows a removal.
            if (Sp_LandingActivity.this.isProductFound && isProductFound) {
                shouldShowDetail = true;
                isClickedOnSeeAllProdButton = false;
                openProductDetail();
            }
        }
    }

    /**
     * Copies the given contracts into the existing list instead of replacing it, so references
     * obtained earlier from getContractDataList see the new data. A null argument fails at addAll.
     */
    public void setContractDataList(List<Sp_ContractModel> contractDataList) {
        if (this.contractDataList == null) {
            this.contractDataList = new ArrayList<>();
        } else {
            this.contractDataList.clear();
        }
        this.contractDataList.addAll(contractDataList);
    }

    /**
     * Marks one product's entitlement and contract expiry for the red dot and reports completion
     * through the callback. When the SDK's isRedDotVisible is false, only the callback runs. An
     * entitlement counts when calculateChatNPhoneDateDifference is positive. A contract counts
     * when its trimmed registration ID equals the product's, its valid expiry difference lies in
     * (0, value], and isShowRedDotForContracts is on. Either result is persisted per registration
     * ID through UpdateExipryValuesForPerticularProductInSP.
     */
    public void setExpiryNotification(Sp_CustomerGetProductModel customerProductsModel,
                                      List<Sp_ContractModel> contractDataList, Sp_ProcessExecutionCallback processExecutionCallback) {
        boolean isEntitlementOrContractExpiring = false, isOtEntitlementOrContractExpiring = false;
        boolean isContractsOrEntitlementsExpiryDateToBeChecked;
        int dateDiff;
        if (context != null) {
            if (customerProductsModel != null) {
                // registration id distinguishes the devices of a single account, it is not the serial number
                String registrationId = customerProductsModel.getRegistration_ID();
                isContractsOrEntitlementsExpiryDateToBeChecked = Sp_SupportSDKInit.getInstance().
                        getCheckDownTime().isRedDotVisible();
                if (isContractsOrEntitlementsExpiryDateToBeChecked) {
                    // red dot code block
                    dateDiff = calculateChatNPhoneDateDifference(customerProductsModel);
                    if (dateDiff > 0) {
                        isEntitlementOrContractExpiring = true;
                        customerProductsModel.setEntitlementExpiring(true);
                        // All four setters receive the same number, the first matching difference
                        // from calculateChatNPhoneDateDifference, recomputed on each call.
                        customerProductsModel.setOtsSwDateDifference(calculateChatNPhoneDateDifference(customerProductsModel));
                        customerProductsModel.setPhoneSwDateDifference(calculateChatNPhoneDateDifference(customerProductsModel));
                        customerProductsModel.setChatDateDifference(calculateChatNPhoneDateDifference(customerProductsModel));
                        customerProductsModel.setHwDateDifference(calculateChatNPhoneDateDifference(customerProductsModel));
                    }

                    if (context != null && contractDataList != null && !contractDataList.isEmpty()) {
                        String expiryDate;
                        for (int j = 0, contractListSize = contractDataList.size(); j < contractListSize; j++) {
                            Sp_ContractModel contractModel = contractDataList.get(j);
                            String regIdFromContracts = contractModel.getRegistration_ID_New();
                            boolean isContractToBeChecked = Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedDotForContracts();
                            if (regIdFromContracts != null && !regIdFromContracts.isEmpty() && registrationId != null && !registrationId.isEmpty()) {
                                if (registrationId.trim().equals(regIdFromContracts.trim())) {
                                    // logic to check whether not expired
                                    //------------------------------------------------expiry date check-----------------------
                                    expiryDate = contractModel.getExpriyDate();
                                    if (expiryDate != null && !expiryDate.isEmpty() && Sp_Utility.isSecurityDateValid(expiryDate)) {
                                        dateDiff = 0;
                                        //calculate date difference
                                        dateDiff = Sp_Utility.validateDateWithCurrentDateAndGetDiff(expiryDate);
                                        int value = Sp_SupportSDKInit.getInstance().getCheckDownTime().getDialogToBeVisible();
                                        // value must be positive here. The first matching contract
                                        // stores its days left and ends the search, so later
                                        // contracts for the same product are ignored. Example:
                                        // with value 30, a difference of 20 marks the contract
                                        // expiring with 20.
                                        if (dateDiff > 0 && value > 0 && dateDiff <= value && isContractToBeChecked) {

                                            isOtEntitlementOrContractExpiring = true;
                                            customerProductsModel.setContractsExpiring(true);
                                            customerProductsModel.setDatsLeftForContractsExpiry(dateDiff);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The callback fires once for this product whether or not any contract
                        // matched.
                        if (processExecutionCallback != null)
                            processExecutionCallback.onProcessExecuted();
                    } else {
                        if (processExecutionCallback != null)
                            processExecutionCallback.onProcessExecuted();
                    }
                    // Nothing is written when neither check matched, so this method leaves any
                    // stored state for the registration ID untouched.
                    if (isEntitlementOrContractExpiring || isOtEntitlementOrContractExpiring)
                        Sp_Utility.UpdateExipryValuesForPerticularProductInSP(context, registrationId, isEntitlementOrContractExpiring, isOtEntitlementOrContractExpiring);
                } else {
                    if (processExecutionCallback != null) {
                        processExecutionCallback.onProcessExecuted();
                    }
                }
            }
        }
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
    }

    /**
     * Binds the toolbar and pager views and creates the lists; tabTitles is filled before the
     * adapter is built from it. The tab row starts hidden until showViewPager reveals it. The
     * adapter is skipped when the activity is already finishing, and showViewPager also creates it
     * when it is missing.
     */
    private void initViews() {
        context = this;
        backButton = findViewById(R.id.image_bt_back);
        casesButton = findViewById(R.id.image_bt_cases);
        toolbarTitleView = findViewById(R.id.title);
        toolbar = findViewById(R.id.toolbar);
        ticketList = new ArrayList<>();
        productList = new ArrayList<>();
        tabTitles = new ArrayList<>();
        addTabTitles();
        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setVisibility(View.GONE);
        viewPager = findViewById(R.id.pager);
        contractDataList = new ArrayList<>();
        if (!isFinishing()) {
            tabLayout.setupWithViewPager(viewPager, true);
            pagerAdapter = new Sp_LandingPagerAdapter(getSupportFragmentManager(), tabTitles);
        }
    }

    /**
     * The toolbar back button goes through onBackPressed, so it follows the same screen rules as
     * the system back key. The cases button opens the filter of a product-cases fragment in the
     * container and otherwise shows the bottom menu.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        casesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof Sp_MyProductCasesFragment) {
                    ((Sp_MyProductCasesFragment) fragment).openFilterDialog();
                } else {
                    showBottomMenu();
                }
            }
        });
    }

    /**
     * Requests the account's products, with the cloud ID in the body and the SDK token, and hands
     * a successful list to processProductList. Each error path hides the progress dialog and falls
     * back to the pager. The exception is an expired token: it hides progress and forwards a
     * non-empty message to the host's invalidTokenCallback. Success leaves the progress dialog to
     * the follow-up flow. Offline, nothing is requested and the screen stays as initViews left it.
     */
    private void fetchProducts() {
        try {
            Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Started", null);
            if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                showProgress(getString(R.string.sp_dialog_fetch_info));
                JSONObject jsonObject = new JSONObject();
                // A failure to build the body is printed, and the request still goes out with
                // whatever the object holds.
                try {
                    jsonObject.put("xCloudId", Sp_SupportSDKInit.getInstance().getxCloudId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Call<Sp_GetProductResponse> apiCall = Sp_NetgearRetrofitClient.getClient()
                        .create(SP_APIInterface.class).getProductList(jsonObject, Sp_SupportSDKInit.getInstance().getOcToken());
                apiCall.enqueue(new Callback<Sp_GetProductResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<Sp_GetProductResponse> call, @NonNull final Response<Sp_GetProductResponse> response) {
                        if (response != null && response.body() != null && response.body().getMeta() != null) {
                            Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {
                                @Override
                                public void onError(String message) {
                                    Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure",
                                            Sp_Utility.parseApiResultForAppsee(context, response.body().getMeta()));
                                    hideProgress();
                                    showViewPager();
                                }

                                @Override
                                public void onSuccess(String message) {
                                    Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Success", null);
                                    // productList is cleared here and again in processProductList,
                                    // so a response without data leaves the list empty.
                                    productList.clear();
                                    if (context != null && response.body() != null && response.body().getData() != null) {
                                        Sp_Utility.updateProductIdsInSP(context, response.body().getData());
                                        processProductList(response.body().getData());
                                    }
                                }

                                @Override
                                public void onTokenExpire(String message) {
                                    Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure",
                                            Sp_Utility.getLocalizedResources("sp_error_9025", context));
                                    if (context != null && !isFinishing()) {
                                        hideProgress();
                                        if (message != null && !message.isEmpty()
                                                && Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                            Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(message);
                                        }
                                    }
                                }
                            });
                        } else {
                            Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure",
                                    "Something went wrong please try again later");
                            hideProgress();
                            showViewPager();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Sp_GetProductResponse> call, @NonNull Throwable t) {
                        Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure", t.getMessage());
                        NtgrLog.log("Sp_LandingActivity", "onFailure: " + t.getMessage());
                        hideProgress();
                        showViewPager();
                        Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                    }
                });
            }
        } catch (Exception e) {
            Sp_Utility.addGlassBoxEvents("Sp_GetProducts", "Failure", e.getMessage());
            e.printStackTrace();
        }
    }

    // keeps only the products of the integrating app and then shows the matching screen
    private void processProductList(List<Sp_CustomerGetProductModel> products) {
        // Each recognized app name selects one filter key, and two names share the same key; any
        // other name, or an empty one, keeps every product. The routing below tests the unfiltered
        // response, so when filtering removes every product, findDeviceInProductList still runs,
        // finds nothing and shows the pager.
        String appName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if (context != null) {
            productList.clear();
            if (appName != null && !appName.isEmpty()) {
                if (appName.equalsIgnoreCase("Up") || appName.equalsIgnoreCase("NightHawk")) {
                    productList.addAll(Sp_Utility.filterProductList("NightHawk", products));
                } else if (appName.equalsIgnoreCase("Orbi")) {
                    productList.addAll(Sp_Utility.filterProductList("Orbi", products));
                } else if (appName.equalsIgnoreCase("Meural")) {
                    productList.addAll(Sp_Utility.filterProductList("Meural", products));
                } else {
                    productList.addAll(products);
                }
            } else {
                productList.addAll(products);
            }
            if (!products.isEmpty()) {
                if (deviceSerialNumber != null && !deviceSerialNumber.isEmpty()) {
                    findDeviceInProductList();
                } else {
                    showViewPager();
                }
                if (contractDataList == null) {
                    contractDataList = new ArrayList<>();
                }
            } else {
                showViewPager();
            }
            // The removal target is replaced only after findDeviceInProductList has compared
            // against the previous value. It is taken from the unfiltered response at
            // selectedProductIndex.
            if (!products.isEmpty() && products.get(selectedProductIndex) != null
                    && products.get(selectedProductIndex).getSerial_Number() != null
                    && !products.get(selectedProductIndex).toString().equalsIgnoreCase("")) {
                serialNumberProdToBeDeRegistered = products.get(selectedProductIndex).getSerial_Number();
            }
        }
    }

    // looks for the device of the integrating app in the product list
    private void findDeviceInProductList() {
        // Matches each product serial, trimmed and case-insensitive, against deviceSerialNumber,
        // which is not trimmed; the first match sets selectedProductIndex. After a removal of some
        // other product, the flag is cleared and contracts load with saveNotification false while
        // the pager shows, so the user stays on the list. A normal match loads contracts with
        // saveNotification true.
        isProductFound = false;
        for (int i = 0, listSize = productList.size(); i < listSize; i++) {
            String serialNumber = productList.get(i).getSerial_Number();
            if (serialNumber != null && serialNumber.trim().equalsIgnoreCase(deviceSerialNumber)) {
                selectedProductIndex = i;
                isProductFound = true;
                break;
            }
        }
        if (!isProductFound) {
            showViewPager();
        } else if (!serialNumberProdToBeDeRegistered.equalsIgnoreCase(deviceSerialNumber) && isProductDeregistered) {
            isProductDeregistered = false;
            getContracts(null, false, true);
            showViewPager();
        } else {
            getContracts(null, true, true);
        }
    }

    /**
     * Attaches a new detail fragment for selectedProductIndex, passed in its arguments under
     * SP_ITEM_KEY_STRING. It also sets the visibility flags that onBackPressed reads.
     */
    private void openProductDetail() {
        isProdListFragVisible = false;
        isProdDetailFragVisible = true;
        Sp_RegProductDetailFragment detailFragment = new Sp_RegProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Sp_Constants.SP_ITEM_KEY_STRING, selectedProductIndex);
        detailFragment.setArguments(bundle);
        attachFragment(detailFragment, Sp_RegProductDetailFragment.class.getName(), true);
    }

    /**
     * Posts a new case for the given registration ID and serial, with the form locked and a
     * spinner on the submit button. The subject goes into "problem" and the message into
     * "summary". The originating source is the app name plus "App", so a null name is sent as the
     * text "nullApp". Success closes the form, refreshes the case list and shows the thank-you
     * dialog. Errors and failures unlock the form, and offline shows the connection dialog with
     * code 2.
     */
    private void createCase3(@NonNull final Dialog alertDialog, String subject, String message,
                             String registrationID, String serialNumber) {
        try {
            if (context != null) {
                if (Sp_Utility.isConnectingToInternet(context)) {
                    submitButton.showProgress(true);
                    removeImageView.setEnabled(false);
                    disableViews();

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("registration_id", registrationID);
                    jsonObject.addProperty("summary", message);
                    jsonObject.addProperty("problem", subject);
                    jsonObject.addProperty("cause", "");
                    jsonObject.addProperty("notes", "N/A");
                    jsonObject.addProperty("assign_to", "phonecase");
                    jsonObject.addProperty("queue_id", "");
                    jsonObject.addProperty("source_tag", "App-Support-v3");
                    jsonObject.addProperty("orignating_source", ((Sp_SupportSDKInit.getInstance().
                            getIntegratingAppName()) + "App"));
                    jsonObject.addProperty("serial_number", serialNumber);
                    jsonObject.addProperty("source", "Phone");
                    final Call<Sp_CreateCaseResponse> createCaseResponseCall = Sp_NetgearRetrofitClient.getClient()
                            .create(SP_APIInterface.class).createCase(jsonObject, Sp_SupportSDKInit.getInstance().getOcToken());
                    createCaseResponseCall.enqueue(new Callback<Sp_CreateCaseResponse>() {
                        @Override
                        @SuppressWarnings("ChainOfInstanceofChecks")
                        public void onResponse(@NonNull Call<Sp_CreateCaseResponse> call, @NonNull Response<Sp_CreateCaseResponse> response) {
                            if (response != null)
                                if (response.body() != null && response.body().getMeta() != null) {
                                    // One-element arrays let the anonymous handler write values
                                    // back. The flag is read right after parseApiResult returns,
                                    // so the host's invalidTokenCallback fires only if the handler
                                    // ran during that call.
                                    final String[] problemId = {""};
                                    final boolean[] isValidToken = {false};
                                    Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {
                                        @Override
                                        public void onError(String message) {
                                            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",
                                                    Sp_Utility.parseApiResultForAppsee(context, response.body().getMeta()));
                                            enableViews();
                                            removeImageView.setEnabled(true);
                                            submitButton.showProgress(false);
                                            if (context != null && !isFinishing()) {
                                                if (message != null && !message.isEmpty()) {
                                                    Sp_Utility.createToast(context, message);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onTokenExpire(String message) {
                                            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",
                                                    Sp_Utility.getLocalizedResources("sp_error_9025", context));
                                            isValidToken[0] = true;
                                            submitButton.showProgress(false);
                                            alertDialog.dismiss();
                                            removeImageView.setEnabled(true);
                                            if (context != null && !isFinishing()) {
                                                if (message != null && !message.isEmpty()) {
                                                    problemId[0] = message;
                                                }
                                            }

                                        }

                                        @Override
                                        public void onSuccess(String message) {
                                            if (context != null) {
                                                Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Success", null);
                                                enableViews();
                                                removeImageView.setEnabled(true);
                                                try {
                                                    // A failure while dismissing or refreshing is only
                                                    // logged, so the thank-you dialog still appears.
                                                    dismissAndRefresh(alertDialog);
                                                } catch (Exception e) {
                                                    Sp_Utility.showErrorLog("Sp_LandingActivity", e.getMessage());
                                                }
                                                showThankYouDialog(subject);
                                            }
                                        }
                                    });
                                    if (isValidToken[0]) {
                                        if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                            Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(problemId[0]);
                                        }
                                    }

                                } else {
                                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure",
                                            "Something went wrong please try again later");
                                    enableViews();
                                    removeImageView.setEnabled(true);
                                    submitButton.showProgress(false);
                                    Sp_Utility.showErrorLog("Sp_LandingActivity", "response.body is null");
                                }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Sp_CreateCaseResponse> call, @NonNull Throwable t) {
                            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", t.getMessage());
                            enableViews();
                            removeImageView.setEnabled(true);
                            submitButton.showProgress(false);
                            Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                        }
                    });
                } else {
                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "No Internet");
                    // Code 2 has no case in showConnectionFailedDialog, so its OK button only
                    // dismisses the dialog.
                    showConnectionFailedDialog(2);
                    removeImageView.setEnabled(true);
                    submitButton.showProgress(false);
                    enableViews();
                }
            }
        } catch (Exception e) {
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", e.getMessage());
            enableViews();
            removeImageView.setEnabled(true);
            submitButton.showProgress(false);
            Sp_Utility.showErrorLog("Sp_LandingActivity", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog if it is still showing, then refreshes the case view in the container:
     * all-cases reloads its cases, and the detail fragment is told to update its cases. Any other
     * fragment is left alone.
     */
    private void dismissAndRefresh(Dialog alertDialog) {
        if (!isFinishing() && alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            if (fragment instanceof Sp_AllCasesFragment) {
                ((Sp_AllCasesFragment) fragment).getCases();
            } else if (fragment instanceof Sp_RegProductDetailFragment) {
                ((Sp_RegProductDetailFragment) fragment).notifyAllCasesForUpdate();
            }
        }

    }

    /**
     * Removes serialNumberProdToBeDeRegistered from the account. Both call sites pass the
     * confirmation dialog as both cancelCaseDialog and source, and fatherDialog may be null. On
     * success, the bottom-menu data is reset and isProductDeregistered is set for onBackPressed
     * and findDeviceInProductList. Offline, it closes the confirmation and offers a retry through
     * showNoInternetDialog.
     */
    private void deRegisterProduct(
            Dialog fatherDialog, final Dialog cancelCaseDialog, final Dialog source) {

        try {
            if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                showProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));
                JsonObject jsonObject = new JsonObject();
                try {
                    jsonObject.addProperty("serialNumber", serialNumberProdToBeDeRegistered);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Call<Sp_DeRegisterResponse> apiCall = Sp_NetgearRetrofitClient.getClient()
                        .create(SP_APIInterface.class).deRegisterProduct(jsonObject, Sp_SupportSDKInit.getInstance().getOcToken());
                apiCall.enqueue(new Callback<Sp_DeRegisterResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<Sp_DeRegisterResponse> call, @NonNull final Response<Sp_DeRegisterResponse> response) {
                        if (response != null && response.body() != null && response.body().getMeta() != null) {
                            Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {
                                @Override
                                public void onError(String message) {
                                    Sp_Utility.addGlassBoxEvents("Sp_RemoveDevice", "Failure",
                                            Sp_Utility.parseApiResultForAppsee(context, response.body().getMeta()));
                                    if (cancelCaseDialog != null && cancelCaseDialog.isShowing())
                                        cancelCaseDialog.dismiss();
                                    if (context != null && !isFinishing()) {
                                        hideProgress();
                                        if (message != null && !message.isEmpty())
                                            Sp_Utility.createToast(context, message);
                                    }
                                }

                                @Override
                                public void onTokenExpire(String message) {
                                    Sp_Utility.addGlassBoxEvents("Sp_RemoveDevice", "Failure",
                                            Sp_Utility.getLocalizedResources("sp_error_9025", context));
                                    if (cancelCaseDialog != null && cancelCaseDialog.isShowing())
                                        cancelCaseDialog.dismiss();
                                    if (context != null && !isFinishing()) {
                                        hideProgress();
                                        if (message != null && !message.isEmpty()
                                                && Sp_SupportSDKInit.getInstance().getCallbackListener() != null)
                                            Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(message);
                                    }
                                }

                                @Override
                                public void onSuccess(String message) {
                                    Sp_Utility.addGlassBoxEvents("Sp_RemoveDevice", "Success", null);
                                    hideProgress();
                                    Sp_BottomMenuHandler.getInstance().resetData(true);
                                    isProductDeregistered = true;
                                    if (source != null && source.isShowing())
                                        source.dismiss();
                                    // Removing the only product notifies the host and clears the
                                    // target serial. Removing this device while others remain only
                                    // notifies the host. Removing any other product resets the
                                    // index, backs out of its detail and reloads the list.
                                    if (productList.size() == 1) {

                                        if (cancelCaseDialog != null && cancelCaseDialog.isShowing())
                                            cancelCaseDialog.dismiss();

                                        if (fatherDialog != null && fatherDialog.isShowing())
                                            fatherDialog.dismiss();

                                        if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                            Sp_SupportSDKInit.getInstance().getCallbackListener().
                                                    productDeregisterSuccessCallback(serialNumberProdToBeDeRegistered);
                                        } else {
                                            Sp_Utility.showErrorLog("Sp_LandingActivity",
                                                    "----Sp_SupportSDKInit.getInstance().getCallbackListner() null-----");
                                        }
                                        serialNumberProdToBeDeRegistered = "";
                                    } else {
                                        if (serialNumberProdToBeDeRegistered.equalsIgnoreCase(deviceSerialNumber)) {
                                            if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                                Sp_SupportSDKInit.getInstance().getCallbackListener()
                                                        .productDeregisterSuccessCallback(serialNumberProdToBeDeRegistered);
                                            }
                                        } else {
                                            // Order matters: onBackPressed runs while productList
                                            // still holds the removed product, so its
                                            // more-than-one-product check sees the old size. The
                                            // list is then cleared and refetched, and
                                            // findDeviceInProductList sees isProductDeregistered
                                            // and shows the pager.
                                            selectedProductIndex = 0;
                                            onBackPressed();
                                            productList.clear();
                                            fetchProducts();
                                        }
                                    }

                                    // The success toast shows in every branch, after any host
                                    // callback.
                                    Sp_Utility.createToast(context,
                                            context.getResources().getString(R.string.sp_product_deregister_success));
                                }
                            });

                        } else {
                            Sp_Utility.addGlassBoxEvents("Sp_RemoveDevice", "Failure",
                                    "Something went wrong please try again later");
                            if (cancelCaseDialog != null && cancelCaseDialog.isShowing())
                                cancelCaseDialog.dismiss();
                            if (context != null && !isFinishing()) {
                                hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Sp_DeRegisterResponse> call, @NonNull Throwable t) {
                        Sp_Utility.addGlassBoxEvents("Sp_RemoveDevice", "Failure", t.getMessage());
                        if (cancelCaseDialog != null && cancelCaseDialog.isShowing())
                            cancelCaseDialog.dismiss();
                        hideProgress();
                        Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                    }
                });
            } else {
                if (cancelCaseDialog != null && cancelCaseDialog.isShowing())
                    cancelCaseDialog.dismiss();
                Sp_Utility.addGlassBoxEvents("Sp_RemoveDevice", "Failure", "No Internet");
                showNoInternetDialog(fatherDialog, cancelCaseDialog);
            }
        } catch (Exception e) {
            Sp_Utility.addGlassBoxEvents("Sp_RemoveDevice", "Failure", e.getMessage());
            if (cancelCaseDialog != null && cancelCaseDialog.isShowing())
                cancelCaseDialog.dismiss();
            Sp_Utility.showErrorLog("Sp_LandingActivity", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Hides the fragment container and shows the tabs, then attaches the adapter again on every
     * call, creating it if initViews did not. The error paths of fetchProducts and several
     * navigation paths use it as the fallback screen.
     */
    private void showViewPager() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        findViewById(R.id.container).setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        if (!isFinishing()) {
            if (pagerAdapter == null) {
                pagerAdapter = new Sp_LandingPagerAdapter(fragmentManager, tabTitles);
            }
            /*Setting Adapter inside the ViewPager*/
            if (viewPager != null)
                viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Passes the bottom-menu handler a class name for the current screen. The simple name of the
     * last fragment is used; when that name is "SupportRequestManagerFragment", the name of the
     * fragment just before it is taken instead. With no fragments, the activity's full class name
     * is used. When the container is hidden, "Sp_TopicsFragment" is passed regardless of what was
     * found. Exceptions are only printed.
     */
    private void showBottomMenu() {
        try {
            FragmentManager fragMan = getSupportFragmentManager();
            String className = null;
            int fSIZE = fragMan.getFragments().size();
            if (fSIZE > 0) {
                className = fragMan.getFragments().get(fSIZE - 1).getClass().getSimpleName();
                if (className.equalsIgnoreCase("SupportRequestManagerFragment")) {
                    --fSIZE;
                    --fSIZE;
                    className = fragMan.getFragments().get(fSIZE).getClass().getSimpleName();
                }
            }
            if (className == null || className.isEmpty()) {
                className = getClass().getName();
            }
            if (findViewById(R.id.container).getVisibility() == View.GONE) {
                Sp_BottomMenuHandler.getInstance().showBottomMenuDialog(this, "Sp_TopicsFragment", this);
            } else {
                Sp_BottomMenuHandler.getInstance().showBottomMenuDialog(this, className, this);
            }
        }catch(Exception e){e.printStackTrace();}
    }

    /**
     * The order fixes the tabs, products first and topics second. It must run before the adapter
     * is built from tabTitles.
     */
    private void addTabTitles() {
        tabTitles.add(getString(R.string.sp_products_string));
        tabTitles.add(getString(R.string.sp_topics_cap_string));
    }

    // customize toolbar color according to integrating app
    private void applyToolbarTheme() {
        // Sets the toolbar background, the title colour and the tint of both toolbar buttons for
        // each of four recognized app names, compared trimmed and case-insensitively. Two of the
        // names share one gradient and a black title and differ only in button tint. Any other
        // name, including null, keeps the current styling and is only logged. onBackPressed and
        // onClickMyProducts call it.
        String appName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if (appName != null && appName.trim().equalsIgnoreCase("Orbi")) {
            this.getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_toolbar_gradient));
            this.getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_black));
            this.getIbBack().setColorFilter(getResources()
                    .getColor(R.color.sp_orbi_blue));
            this.getIbTasks().setColorFilter(getResources()
                    .getColor(R.color.sp_orbi_blue));
        } else if (appName != null && appName.trim().equalsIgnoreCase("Up")) {
            this.getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_toolbar_gradient));
            this.getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_black));
            this.getIbBack().setColorFilter(getResources()
                    .getColor(R.color.sp_color_purple));
            this.getIbTasks().setColorFilter(getResources()
                    .getColor(R.color.sp_color_purple));

        } else if (appName != null && appName.trim().equalsIgnoreCase("Insight")) {
            this.getToolbar().setBackground(getResources().getDrawable(R.drawable.sp_up_gradient));
            this.getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
            this.getIbBack().setColorFilter(getResources()
                    .getColor(R.color.sp_white));
            this.getIbTasks().setColorFilter(getResources()
                    .getColor(R.color.sp_white));

        } else if (appName != null && appName.trim().equalsIgnoreCase("Meural")) {
            this.getToolbar().setBackground(getResources().getDrawable(
                    R.drawable.sp_meural_gradient));
            this.getToolbarTitle().setTextColor(getResources().getColor(R.color.sp_white));
            this.getIbBack().setColorFilter(getResources()
                    .getColor(R.color.sp_white));
            this.getIbTasks().setColorFilter(getResources()
                    .getColor(R.color.sp_white));
        } else {
            Sp_Utility.showErrorLog("Sp_LandingActivity", "invalid app name");
        }
    }

    /**
     * message must not be null, because equalsIgnoreCase is called on it; an empty message falls
     * back to the fetch-info text. Nothing shows when context is null or the activity is
     * finishing.
     */
    final void showProgress(String message) {
        if (context != null && !isFinishing()) {
            if (message.equalsIgnoreCase("")) {
                Sp_Utility.showProgressDialog(this, getString(R.string.sp_dialog_fetch_info), false);
            } else {
                Sp_Utility.showProgressDialog(this, message, false);
            }
        }
    }

    /**
     * Skipped when context is null or the activity is finishing.
     */
    final void hideProgress() {
        if (context != null && !isFinishing())
            Sp_Utility.hideProgressDialog();
    }

    /**
     * Shows the connection-failed dialog. OK dismisses it and, for refreshCode 1 with all-cases in
     * the container, reloads the cases. Any other code, such as the 2 that createCase3 passes,
     * only dismisses.
     */
    @SuppressWarnings("ChainOfInstanceofChecks")
    private void showConnectionFailedDialog(final int refreshCode) {
        if (context != null) {
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed),
                    getString(R.string.sp_connection_failed_desc), true, "",
                    "", new Sp_OkCancelCallbackInterface() {
                        @Override
                        public void onCancelClick(Dialog dialog) {
                            if (!isFinishing())
                                if (dialog.isShowing()) dialog.dismiss();
                        }

                        @SuppressWarnings("ChainOfInstanceofChecks")
                        @Override
                        public void onOkClick(Dialog dialog) {
                            if (!isFinishing())
                                if (dialog.isShowing()) dialog.dismiss();
                            switch (refreshCode) {
                                case 1:
                                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                                    if (fragment instanceof Sp_AllCasesFragment) {
                                        ((Sp_AllCasesFragment) fragment).getCases();
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
        }
    }

    /**
     * Builds a fresh, non-cancelable create-case form and rebinds the shared form fields to it, so
     * later calls to disableViews, enableViews, getPath and createCase3 act on this dialog. The
     * description embeds productName between two string resources. The subject is capped at 50
     * characters with emojis filtered. Submit hides the keyboard, validates the form, checks the
     * IDs and connectivity, then calls createCase3 with the trimmed text.
     */
    @SuppressWarnings("ConstantConditions")
    private void showCreateCaseDialog(String registrationId, String serialNumber, String productName) {
        if (context != null && !isFinishing()) {
            final Dialog createCaseDialog = new Dialog(context);
            Window window = createCaseDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            createCaseDialog.setContentView(R.layout.sp_layout_create_new_case);
            createCaseDialog.setCancelable(false);
            if (createCaseDialog.isShowing())
                createCaseDialog.dismiss();
            createCaseDialog.show();

            closeImageView = createCaseDialog.findViewById(R.id.iv_close);
            messageEditText = createCaseDialog.findViewById(R.id.et_message);
            messageInputLayout = createCaseDialog.findViewById(R.id.til_message);
            messageInputLayout.setHintAnimationEnabled(false);

            subjectEditText = createCaseDialog.findViewById(R.id.et_subject);
            InputFilter[] FilterArray = new InputFilter[2];
            FilterArray[0] = new InputFilter.LengthFilter(50);
            FilterArray[1] = Sp_Utility.EMOJI_FILTER;
            subjectEditText.setFilters(FilterArray);
            subjectInputLayout = createCaseDialog.findViewById(R.id.til_subject);
            subjectInputLayout.setHintAnimationEnabled(false);
            dialogTitleView = createCaseDialog.findViewById(R.id.tv_case_dialog_title);
            dialogTitleView.setText(R.string.sp_create_a_case);
            submitButton = createCaseDialog.findViewById(R.id.bt_send);
            submitButton.setText(R.string.sp_submit);
            attachmentNameView = createCaseDialog.findViewById(R.id.image_reference);
            removeImageView = createCaseDialog.findViewById(R.id.remove_image);
            removeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attachmentNameView != null && attachmentNameView.getVisibility() == View.VISIBLE) {
                        attachmentNameView.setVisibility(View.GONE);
                        removeImageView.setVisibility(View.GONE);
                    }
                }
            });
            descriptionTextView = createCaseDialog.findViewById(R.id.case_create_desc);
            String message = context.getResources().getString(R.string.sp_describe_your_question_and_n_we_ll_do_our_best_to_help)+" "+productName+" "+
                    context.getResources().getString(R.string.sp_and_n_we_ll_do_our_best_to_help);
            descriptionTextView.setText(message);
            subjectEditText.setShowSoftInputOnFocus(true);
            messageEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //empty
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //empty
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // A leading space wipes the whole field, not just the space; setText
                        // re-enters this watcher with empty text, which clears the error. Example:
                        // typing " a" leaves the field empty.
                        if (s.toString().startsWith(" "))
                            messageEditText.setText("");
                        // More than 1001 characters sets the error, and exactly 1001 passes. The
                        // error does not block submit, because validateCaseForm checks only for
                        // empty fields.
                        if (s.toString().length() > 1001) {
                            messageInputLayout.setError(getString(R.string.sp_case_message_max_length));
                            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
                        } else
                            messageInputLayout.setError("");
                    }
                }
            });
            subjectEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //empty
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //empty
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().startsWith(" "))
                        subjectEditText.setText("");
                    // The limit compares the trimmed length with 51, which is above the
                    // 50-character filter set on this field.
                    if (s.toString().trim().length() > 51) {
                        subjectInputLayout.setError(getString(R.string.sp_subject_max_length_msg));
                        Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
                    } else
                        subjectInputLayout.setError("");
                }
            });
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "User is not intersted to create a case");
                    if (context != null && !isFinishing()) {
                        if (createCaseDialog != null && createCaseDialog.isShowing())
                            createCaseDialog.dismiss();
                    }
                }
            });
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //hide keyboard
                    if (context != null) {
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(subjectEditText.getWindowToken(), 0);
                        }
                        // When validation fails, the fields are re-enabled and the errors set by
                        // validateCaseForm stay visible. The two later failures only stop the
                        // spinner and show a toast.
                        if (validateCaseForm()) {
                            //hit service for create case
                            if (registrationId == null || registrationId.isEmpty() || serialNumber == null ||
                                    serialNumber.isEmpty()) {
                                submitButton.showProgress(false);
                                Sp_Utility.createToast(context, getString(R.string.sp_something_wrong_error_msg));
                            } else {
                                if (Sp_Utility.isConnectingToInternet(context)) {
                                    createCase3(createCaseDialog, subjectEditText.getText().toString().trim(),
                                            messageEditText.getText().toString().trim(), registrationId, serialNumber);
                                } else {
                                    submitButton.showProgress(false);
                                    Sp_Utility.createToast(context, getString(R.string.sp_internet_check_msg));
                                }
                            }
                        } else {
                            enableViews();
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks both fields, so both errors can show at once; text made only of whitespace counts as
     * empty. Lengths are not checked here. Example: an empty subject with a filled message gives
     * only the subject error and returns false.
     */
    private boolean validateCaseForm() {
        boolean isValid = true;
        if (subjectEditText.getText().toString().trim().isEmpty()) {
            subjectInputLayout.setError(getString(R.string.sp_subject_empty_velidation));
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
            isValid = false;
        }
        if (messageEditText.getText().toString().trim().isEmpty()) {
            messageInputLayout.setError(getString(R.string.sp_message_empty_velidation));
            Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
            isValid = false;
        }
        return isValid;
    }

    /**
     * Opens a product picker over productList and stores the dialog in productListDialog so
     * onProductClick can hand it to the delay helper. The adapter gets this activity as its click
     * listener, which leads to onProductClick and then the create-case form. It is not cancelable,
     * so only its close button dismisses it.
     */
    @SuppressWarnings("ChainOfInstanceofChecks")
    private void showProductListDialog() {
        if (context != null && !isFinishing()) {
            productListDialog = new Dialog(context);
            productListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = productListDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            //noinspection ConstantConditions
            productListDialog.setContentView(R.layout.sp_layout_list_create_a_case);
            productListDialog.setCancelable(false);
            if (productListDialog != null && productListDialog.isShowing())
                productListDialog.dismiss();
            productListDialog.show();

            TextView titleView = productListDialog.findViewById(R.id.create_case_title);
            TextView descriptionView = productListDialog.findViewById(R.id.create_case_list_dialog_desc);
            titleView.setText(R.string.sp_select_your_product);
            descriptionView.setText(context.getResources().getString(R.string.sp_which_product_would_you_like_to_create_a_case_for));
            RecyclerView productListRecyclerView = productListDialog.findViewById(R.id.product_list_for_cases);
            productListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            Sp_ProductListForCreateACaseAdapter productListForCreateACaseAdapter =
                    new Sp_ProductListForCreateACaseAdapter(context, productList, this);
            productListRecyclerView.setAdapter(productListForCreateACaseAdapter);
            ImageButton closeBtn = productListDialog.findViewById(R.id.ib_close);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context != null && !isFinishing())
                        if (productListDialog != null && productListDialog.isShowing())
                            productListDialog.dismiss();
                }
            });
        }
    }

    /**
     * Confirms a created case and names its subject in the message, for example the cases label,
     * then "Router drops Wi-Fi" in quotes, then the submitted label. The SDK email fills the
     * instructions text, or an empty string when missing. Recognized app names tint the icon with
     * the theme's colorPrimary, other non-empty names get a fixed drawable, and a null or empty
     * name keeps the layout's icon. Close and done both run dismissAndRefresh, so the case list
     * refreshes again.
     */
    final void showThankYouDialog(String subject) {
        if (context != null && !isFinishing()) {
            @SuppressLint("InflateParams")
            View dialogView = getLayoutInflater().inflate(R.layout.sp_layout_thank_you_dialog, null, false);
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setView(dialogView);
            dialogView.setBackgroundResource(android.R.color.transparent);
            alert.setCancelable(false);
            final Dialog thankYouDialog = alert.create();
            thankYouDialog.show();
            ImageView thankYouImage = dialogView.findViewById(R.id.thank_you_image);
            TextView topicDetailView = dialogView.findViewById(R.id.tv_desc);
            String email = Sp_SupportSDKInit.getInstance().getEmail();
            if (topicDetailView != null) {
                if (email != null && !TextUtils.isEmpty(email)) {
                    topicDetailView.setText(Sp_Utility.getSpannedText(context.getResources().getString
                            (R.string.sp_follow_the_instructions, Sp_SupportSDKInit.getInstance().getEmail())));
                } else {
                    topicDetailView.setText(Sp_Utility.getSpannedText(context.getResources().getString
                            (R.string.sp_follow_the_instructions, "")));
                }
            }
            if (thankYouImage != null) {
                String appName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
                if (appName != null && !appName.isEmpty()) {
                    if (appName.equalsIgnoreCase("Insight") ||
                            appName.equalsIgnoreCase("Up") ||
                            appName.equalsIgnoreCase("Orbi") ||
                            appName.equalsIgnoreCase("Meural")) {
                        TypedValue typedValue = new TypedValue();
                        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                        int color = typedValue.data;
                        thankYouImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    } else {
                        thankYouImage.setImageDrawable(getResources().getDrawable(R.drawable.sp_thank_you));
                    }
                }
            }

            ImageButton closeIb = dialogView.findViewById(R.id.ib_close);

            closeIb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissAndRefresh(thankYouDialog);
                }
            });

            TextView messageTextView = dialogView.findViewById(R.id.tv_message);
            messageTextView.setText(String.format("%s \"%s\" %s", getString(R.string.sp_cases_for_string)
                    , subject, getString(R.string.sp_has_been_submitted)));
            Button doneButton = thankYouDialog.findViewById(R.id.bt_done);
            if (doneButton != null) {
                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissAndRefresh(thankYouDialog);
                    }
                });
            }
        }
    }

    /**
     * Offers a retry after a removal failed offline. OK calls deRegisterProduct again with the
     * same dialogs, passing the confirmation as both cancel and source dialog; cancel only
     * dismisses.
     */
    private void showNoInternetDialog(final Dialog fatherDialog, final Dialog cancelCaseDialog) {
        if (context != null) {
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed),
                    getString(R.string.sp_connection_failed_desc), true, "",
                    "", new Sp_OkCancelCallbackInterface() {
                        @Override
                        public void onCancelClick(Dialog dialog) {
                            if (dialog.isShowing()) dialog.dismiss();
                        }

                        @Override
                        public void onOkClick(Dialog dialog) {
                            if (dialog.isShowing()) dialog.dismiss();
                            deRegisterProduct(fatherDialog, cancelCaseDialog, cancelCaseDialog);
                        }
                    });
        }
    }

    /**
     * This reuses the close-case layout with deregistration texts. The same dialog is passed to
     * deRegisterProduct as both the cancel dialog and the source.
     */
    private void showCloseCaseDialog(final Dialog fatherDialog) {
        // The description appends the integrating app's name, replacing "Up" with another name,
        // and a null app name throws on equalsIgnoreCase. Cancel closes this dialog and its
        // parent. Remove logs the start and calls deRegisterProduct, which closes this dialog
        // according to the outcome.
        if (context != null) {
            final Dialog closeCaseDialog = new Dialog(context);
            closeCaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = closeCaseDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            //noinspection ConstantConditions
            closeCaseDialog.setContentView(R.layout.sp_layout_close_case_dialog);
            TextView titleView = closeCaseDialog.findViewById(R.id.title_case_close);
            TextView descriptionView = closeCaseDialog.findViewById(R.id.description_case_close);
            TextView cancelButton = closeCaseDialog.findViewById(R.id.btn_cancel);
            TextView closeCaseButton = closeCaseDialog.findViewById(R.id.btn_close_case);
            titleView.setText(getResources().getString(R.string.sp_product_deregister_dialog_title));
            descriptionView.setText(getResources().getString(R.string.sp_product_deregister_dialog_message) +
                    " " +(Sp_SupportSDKInit.getInstance().getIntegratingAppName().equalsIgnoreCase("Up")? "NightHawk": Sp_SupportSDKInit.getInstance().getIntegratingAppName())+ ".");
            cancelButton.setText(getResources().getString(R.string.sp_cancel_camel_case));
            closeCaseButton.setText(getResources().getString(R.string.sp_remove));
            closeCaseDialog.setCancelable(false);
            if (closeCaseDialog.isShowing())
                closeCaseDialog.dismiss();

            closeCaseDialog.show();

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCaseDialog.dismiss();
                    if (fatherDialog != null && fatherDialog.isShowing())
                        fatherDialog.dismiss();
                }
            });
            closeCaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sp_Utility.addGlassBoxEvents("Sp_RemoveDevice", "Started", null);

                    deRegisterProduct(fatherDialog, closeCaseDialog, closeCaseDialog);
                }
            });
        }
    }

    /**
     * True only when every listed permission is granted; it returns false at the first one that is
     * not. A null context, a null array or an empty array all give true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public ImageButton getIbBack() {
        return backButton;
    }

    public ImageButton getIbTasks() {
        return casesButton;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public CustomFontTextView getToolbarTitle() {
        return toolbarTitleView;
    }

    /**
     * When false, onBackPressed skips its title loop, though its later branches still set the
     * support title.
     */
    public void setChangeTitle(boolean changeTitleEnabled) {
        this.changeTitleEnabled = changeTitleEnabled;
    }

    /**
     * Returns the live list that fetchProducts clears and refills, not a copy, so fragments and
     * dialogs reading it see those changes.
     */
    public List<Sp_CustomerGetProductModel> getProductList() {
        return productList;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public List<Sp_ContractModel> getContractDataList() {
        return contractDataList;
    }

    public List<Sp_ViewTicketModel> getTicketList() {
        return ticketList;
    }

    public void setCurrentVisibleFragment(Fragment fragment) {
        this.currentVisibleFragment = fragment;
    }

    public String getSeeOffersRegID() {
        return seeOffersRegId;
    }

    public void setSeeOffersRegID(String registrationID) {
        this.seeOffersRegId = registrationID;
    }

    public boolean isCaseCreated() {
        return isCaseCreatedFlag;
    }

    /**
     * Stores the flag that isCaseCreated reports.
     */
    @Override
    public void onCaseCreateFromEntitlements(boolean flag) {
        isCaseCreatedFlag = flag;
    }

    /**
     * Records the tapped product so case creation, the detail fragment and back navigation act on
     * it.
     */
    @Override
    public void onProductItemClick(int position) {
        selectedProductIndex = position;
    }
}
