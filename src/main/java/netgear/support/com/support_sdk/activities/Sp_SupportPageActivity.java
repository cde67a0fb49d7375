/*
 * Shows a support knowledge page in a WebView and lets the user reach case screens and create a
 * support case for one of their registered products. onCreate binds the views, configures the
 * WebView with PageWebViewClient and reads the page URL, answer key, title and product list from
 * the intent extras. onResume then calls reloadPage, which shows a progress dialog and loads the
 * page, or offers a retry dialog when offline. Creating a case runs from the cases menu to the
 * product list dialog, then onProductClick, showCreateCaseDialog and submitCase, which posts a
 * JSON body through Retrofit. onActivityResult sends picked or captured files either to the
 * create-case form's attachment label or to a Sp_CaseDetailFragment. Back navigation pops
 * fragments first, then the three parallel history stacks, and finishes the activity when any
 * stack holds one entry or fewer.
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.adapters.Sp_ProductListForCreateACaseAdapter;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.fragments.Sp_AllCasesFragment;
import netgear.support.com.support_sdk.fragments.Sp_CaseDetailFragment;
import netgear.support.com.support_sdk.fragments.Sp_RegProductDetailFragment;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_ListItemClick;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.response.Sp_CreateCaseResponse;
import netgear.support.com.support_sdk.utils.ButtonWithCircularProgress;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_Utility;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import retrofit2.Call;

public class Sp_SupportPageActivity extends Sp_BaseActivity implements Sp_ListItemClick {


    private Toolbar toolbar;
    private static final String logTag = Sp_SupportPageActivity.class.getName();
    private ImageButton backButton;
    private TextView noRecordsText;
    private ImageButton casesButton;
    private WebView webView;
    private LinearLayout rootLayout;
    /**
     * Parallel history stacks: the entries at the same index in typeStack, valueStack and
     * titleStack describe one page, and navigateBack pops all three together before reading the
     * new tops.
     */
    private ArrayList<String> typeStack;
    private ArrayList<String> valueStack;
    private ArrayList<String> titleStack;
    /**
     * URL that reloadPage loads; reloadPage rebuilds it from answerKey whenever answerKey is
     * non-null.
     */
    private String pageUrl;
    private String pageTitle;
    /**
     * Path appended to the web base URL to form pageUrl; navigateBack sets it to the value of the
     * new top history entry.
     */
    private String answerKey;
    private CustomFontTextView toolbarTitle;
    private boolean isCaseDetailShown = false;
    /**
     * Registered products from the launching intent; when null or empty, case creation and the
     * all-cases screen are refused with a toast.
     */
    private List<Sp_CustomerGetProductModel> productList;
    /**
     * Product chosen last in onProductClick, kept so that a retry from the connection-error dialog
     * can resubmit the same case.
     */
    private String productName = "", serialNumber = "";
    @Nullable
    private Dialog createCaseDialog, productListDialog;
    private ImageView closeImage;
    ImageView removeImage;
    private EditText subjectEdit, messageEdit;
    private CustomFontTextView caseDescText;
    private TextInputLayout subjectLayout,messageLayout;
    public boolean isFromGallery = false, isFromCamera = false, isFromAttachment = false;
    private CustomFontTextView dialogTitleText;
    ButtonWithCircularProgress submitButton;
    /**
     * Shows the chosen attachment's file name; its visibility, together with removeImage, marks
     * whether an attachment is currently set.
     */
    private CustomFontTextView attachmentLabel;
    /**
     * Cleared by reloadPage when it finds no connection.
     */
    public boolean isActivityLoaded = false;
    /**
     * When set, the next onPageFinished only clears it and keeps the progress dialog up. A tapped
     * link loads once, so shouldOverrideUrlLoading leaves it clear and that load's finish hides
     * the dialog.
     */
    private boolean isUrlOverridden = false;
    /**
     * Read as a Uri string when camera request 100 returns OK, so it must hold the photo's
     * location before that result arrives.
     */
    private String cameraImagePath;
    /**
     * Set to this in bindViews; many methods skip their work while it is still null.
     */
    Context activityContext;

    /**
     * Runs after onCreate, so webView is already bound when its saved back/forward history is
     * restored here.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView history into the same bundle so that a recreated activity can restore
        // it in onRestoreInstanceState.
        webView.saveState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Routes results by request code: 100 (camera photo), 101 (gallery image) and 200 (document)
     * feed the create-case form's attachment, while 102, 103 and 201 go to a Sp_CaseDetailFragment
     * if one is in the container. Only RESULT_OK is acted on, and other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // cameraImagePath is parsed as a Uri, and its path names the file whose size
                    // and name showAttachment checks.
                    Uri uri = Uri.parse(cameraImagePath);
                    File file = new File(uri.getPath());
                    showAttachment(file);
                    // Asks the media scanner to index the new photo; the completion listener does
                    // nothing.
                    MediaScannerConnection.scanFile(this,
                            new String[]{uri.getPath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });

                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                  // Only a case detail fragment can take this result; with any other fragment the
                  // photo is dropped.
                  Fragment fragment =  getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_CaseDetailFragment) {
                        ((Sp_CaseDetailFragment) fragment).getCameraImage();
                    }

                }
                break;
            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    Uri data1 = data.getData();
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if(fragment instanceof Sp_CaseDetailFragment && data.getData() != null) {
                        ((Sp_CaseDetailFragment) fragment).showGalleryImage(data1);
                    }


                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    try {
                        // Reads the pick's name and size through the content resolver and updates
                        // the attachment label; any exception is only logged.
                        getSelectedImagePath(activityContext.getApplicationContext(), uri);
                    } catch (Exception e) {
                        Sp_Utility.showErrorLog(logTag, e.getMessage());
                    }
                }
                break;
            case 201:
                if (resultCode == Activity.RESULT_OK) {

                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_CaseDetailFragment) {
                        if (data != null && data.getData() != null) {
                            ((Sp_CaseDetailFragment) fragment).showSelectedDoc(data.getData());
                        }
                    }
                }
                break;
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (activityContext != null && uri != null) {
                        // A pick whose path contains /contacts is refused as an unsupported
                        // format: a shown attachment is hidden and a toast explains why.
                        if (uri.getPath() != null && uri.getPath().contains("/contacts")) {
                            if (attachmentLabel != null && attachmentLabel.getVisibility() == View.VISIBLE) {
                                attachmentLabel.setVisibility(View.GONE);
                                removeImage.setVisibility(View.GONE);
                            }
                            Sp_Utility.createToast(activityContext, activityContext.getResources().getString(R.string.sp_file_format_not_supported));
                        } else {
                            // Every other document has its name and size checked in
                            // getSelectedPathOfDoc.
                            getSelectedPathOfDoc(uri);
                        }
                    }
                }
                break;

        }
    }

    /**
     * Steps back one page: it drops the top entry of all three stacks and reloads the new top.
     * Example: stacks of size 3 shrink to 2, and the entry at index 1 is shown. When any stack
     * holds one entry or fewer there is no earlier page, so the activity finishes.
     */
    private void navigateBack() {

        try {
            if (typeStack.size() > 1 && titleStack.size() > 1 && valueStack.size() > 1) {
                typeStack.remove(typeStack.size() - 1);
                valueStack.remove(valueStack.size() - 1);
                titleStack.remove(titleStack.size() - 1);
                // A type of "url" means the matching value is an answer-key path to append to the
                // web base URL.
                String type = typeStack.get(typeStack.size() - 1);
                noRecordsText.setVisibility(View.GONE);
                rootLayout.setVisibility(View.VISIBLE);
                if (type.equals("url")) {
                    webView.loadUrl(Sp_WebService.webUrl("https://kb.torvilor.com/") + valueStack.get(valueStack.size() - 1));

                } else {
                    // Any other type string is rendered directly as HTML with an empty base URL.
                    webView.loadDataWithBaseURL("", type, "text/html", "UTF-8", null);
                }
                // pageTitle and answerKey follow the new top so that a later reloadPage reloads
                // this page rather than the dropped one.
                pageTitle = titleStack.get(titleStack.size() - 1);
                answerKey = valueStack.get(valueStack.size() - 1);
            } else {

                finish();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends request to create a case for particular product.
     *
     */
    private void submitCase(@NonNull final Dialog dialog, String subject, String message, String productName, String sNumber) {
        try {
            if (activityContext != null) {
                if (Sp_Utility.isConnectingToInternet(activityContext)) {
                    // Shows progress on the button and locks the form and remove button while the
                    // request runs; CreateCaseCallback receives the outcome.
                    submitButton.showProgress(true);
                    removeImage.setEnabled(false);
                    disableViews();
                    // Body mapping: the product name goes into registration_id, the message into
                    // summary and the subject into problem; the remaining fields are fixed values,
                    // plus the integrating app name with "App" appended.
                    JsonObject createCaseObj = new JsonObject();
                    createCaseObj.addProperty("registration_id", productName);
                    createCaseObj.addProperty("summary", message);
                    createCaseObj.addProperty("problem", subject);
                    createCaseObj.addProperty("cause", "");
                    createCaseObj.addProperty("notes", "N/A");
                    createCaseObj.addProperty("assign_to", "phonecase");
                    createCaseObj.addProperty("queue_id", "");
                    createCaseObj.addProperty("source_tag", "App-Support-v3");
                    createCaseObj.addProperty("orignating_source", Sp_SupportSDKInit.getInstance().getIntegratingAppName() + "App");
                    createCaseObj.addProperty("serial_number", sNumber);
                    createCaseObj.addProperty("source", "Phone");

                    SP_APIInterface apiInterface =
                            Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class);
                    // Sends the body with the OC token from Sp_SupportSDKInit; enqueue runs the
                    // call asynchronously and reports to a CreateCaseCallback built with this
                    // activity, the dialog and the subject.
                    Call<Sp_CreateCaseResponse> createCaseCall = apiInterface.createCase(createCaseObj, Sp_SupportSDKInit.getInstance().getOcToken());
                    createCaseCall.enqueue(new CreateCaseCallback(this, dialog, subject));
                } else {

                    // Offline: flag 2 makes the dialog's OK button call submitCase again with the
                    // form's current text, and the form is unlocked while the dialog waits.
                    showConnectionError("", 2);

                    submitButton.showProgress(false);
                    removeImage.setEnabled(true);
                    enableViews();
                }
            }

        } catch (Exception e) {
            // Any exception hides progress and unlocks the form so that the user can submit again.
            Sp_Utility.hideProgressDialog();
            Sp_Utility.showErrorLog("", e.getMessage());
            submitButton.showProgress(false);
            removeImage.setEnabled(true);
            enableViews();
        }
    }

    /**
     * Takes a camera photo as the attachment. A file over 10 MB hides the label and remove button
     * and shows a size-limit toast; otherwise both views are revealed. The label text is set to
     * the file name in either case, but it stays hidden when the file is rejected.
     */
    private void showAttachment(File file) {


        // calculateImageSizeInMB is compared against 10, so a 12 MB photo is rejected and a 4 MB
        // one is accepted.
        if (activityContext != null && Sp_Utility.calculateImageSizeInMB(file) > 10) {

            attachmentLabel.setVisibility(View.GONE);
            removeImage.setVisibility(View.GONE);
            Sp_Utility.createToast(activityContext, activityContext.getResources().getString(R.string.sp_file_size_limit_message));
        } else {
            if (attachmentLabel != null && attachmentLabel.getVisibility() == View.GONE) {
                attachmentLabel.setVisibility(View.VISIBLE);
                removeImage.setVisibility(View.VISIBLE);
            }
        }
        if (attachmentLabel != null && file != null) {
            attachmentLabel.setText(file.getName());
        }
    }

     /**
      * Hides the shared progress dialog, but not while the activity is finishing or before
      * activityContext is set.
      */
     final void hideProgress() {
        if (activityContext != null) {
            if (isFinishing()) {
                return;
            }
            Sp_Utility.hideProgressDialog();

        }

    }

    /**
     * With a connection, shows progress and loads pageUrl, first rebuilding it from answerKey when
     * that is set. Without one, it hides progress, clears isActivityLoaded and shows the retry
     * dialog with flag 1, whose OK calls this method again. onResume calls it, so every return to
     * the activity reloads the page.
     */
    private void reloadPage() {
        if (Sp_Utility.isConnectingToInternet(getApplicationContext())) {

            showProgress("");
            if (answerKey != null) {
                // Example: answerKey "abc" gives the result of Sp_WebService.webUrl for the base
                // followed by "abc".
                pageUrl = Sp_WebService.webUrl("https://kb.torvilor.com/") + this.answerKey;
            }

            webView.loadUrl(this.pageUrl);

        } else {
            hideProgress();
            isActivityLoaded = false;
            showConnectionError(answerKey, 1);
        }
    }

    // flag 2 retries the case submission, any other value reloads the page
    private void showConnectionError(String answerKey, final int flag) {
        try {

            // Progress is hidden first so that it is not left behind the error dialog; this step
            // is skipped while finishing.
            if (!isFinishing()) {
                Sp_Utility.hideProgressDialog();
            }
            Sp_Utility.showOkCancelDialog(this, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onCancelClick(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onOkClick(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (flag == 2) {
                        // The retry reads the subject and message again from the form fields and
                        // reuses the product saved by onProductClick.
                        submitCase(createCaseDialog, subjectEdit.getText().toString().trim(), messageEdit.getText().toString().trim(), productName, serialNumber);
                    } else {
                        reloadPage();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Displays a dialog for create case (Subject and Message)
     *
     */
    private void showCreateCaseDialog(final String pName, final String sNumber, String prodLabel) {
        if (activityContext == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }

        // Each call builds a new dialog and stores it in createCaseDialog; the view fields below
        // are rebound to this dialog's views, so disableViews, enableViews and the attachment code
        // always act on the latest form.
        final Dialog caseDialog = new Dialog(activityContext);
        createCaseDialog = caseDialog;
        caseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (caseDialog.getWindow() != null) {
            caseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        caseDialog.setContentView(R.layout.sp_layout_create_new_case);
        caseDialog.setCancelable(true);
        if (caseDialog.isShowing()) {
            caseDialog.dismiss();
        }
        caseDialog.show();

        closeImage = caseDialog.findViewById(R.id.iv_close);
        messageEdit = caseDialog.findViewById(R.id.et_message);
        messageLayout = caseDialog.findViewById(R.id.til_message);
        messageLayout.setHintAnimationEnabled(false);
        subjectEdit = caseDialog.findViewById(R.id.et_subject);
        // The subject takes at most 50 typed characters through LengthFilter, plus the emoji
        // filter from Sp_Utility.
        InputFilter[] filterArray = new InputFilter[2];
        filterArray[0] = new InputFilter.LengthFilter(50);
        filterArray[1] = Sp_Utility.EMOJI_FILTER;
        subjectEdit.setFilters(filterArray);

        subjectLayout = caseDialog.findViewById(R.id.til_subject);
        subjectLayout.setHintAnimationEnabled(false);
        dialogTitleText = caseDialog.findViewById(R.id.tv_case_dialog_title);
        dialogTitleText.setText(R.string.sp_create_a_case);
        submitButton = caseDialog.findViewById(R.id.bt_send);
        submitButton.setText(R.string.sp_submit);
        attachmentLabel = caseDialog.findViewById(R.id.image_reference);
        removeImage = caseDialog.findViewById(R.id.remove_image);

        // Removing the attachment only hides the label and the button; the label text is left as
        // it was.
        removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (attachmentLabel != null && attachmentLabel.getVisibility() == View.VISIBLE) {
                    attachmentLabel.setVisibility(View.GONE);
                    removeImage.setVisibility(View.GONE);
                }
            }
        });

        caseDescText = caseDialog.findViewById(R.id.case_create_desc);
        String caseDescStr = getResources().getString(R.string.sp_describe_your_question_and_n_we_ll_do_our_best_to_help);
        String caseDescSubStr = activityContext.getResources().getString(R.string.sp_and_n_we_ll_do_our_best_to_help);
        // The description text includes the chosen product's label, prodLabel.
        caseDescText.setText(activityContext.getResources().getString(R.string.sp_describe_your_question_we_will_resolve, prodLabel));
        subjectEdit.setShowSoftInputOnFocus(true);
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A leading space empties the whole message, so the text can never begin with a
                // blank.
                if (editable.toString().startsWith(" ")) {
                    messageEdit.setText("");
                }
                // Above 1001 characters the max-length error shows and a validation-failure event
                // is recorded; otherwise the error is cleared.
                if (editable.toString().length() > 1001) {
                    messageLayout.setError(getString(R.string.sp_case_message_max_length));
                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
                } else {
                    messageLayout.setError("");
                }
            }
        });
        subjectEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The subject follows the same rules: a leading space empties it, and above 51
                // characters a length error shows.
                if (editable.toString().startsWith(" ")) {
                    subjectEdit.setText("");
                }
                if (editable.toString().length() > 51) {
                    subjectLayout.setError(getString(R.string.sp_subject_max_length_msg));
                    Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "Case Creation Validation Failed");
                } else {
                    subjectLayout.setError("");
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records that the user declined to create a case, then closes the form unless the
                // activity is finishing.
                Sp_Utility.addGlassBoxEvents("Sp_CreateCase", "Failure", "User is not intersted to create a case");
                if(activityContext != null && !isFinishing()) {
                    if (caseDialog != null && caseDialog.isShowing()) {
                        caseDialog.dismiss();
                    }
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard, validates both fields, requires a product name and serial
                // number, and submits only when a connection is available.
                if (activityContext != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(subjectEdit.getWindowToken(), 0);
                    }

                    if (validateCaseForm()) {
                        // Product name and serial number are both required; if either is null or
                        // empty the attempt ends with a generic error toast.
                        if (pName == null || pName.isEmpty() || sNumber == null || sNumber.isEmpty()) {
                            submitButton.showProgress(false);
                            Sp_Utility.createToast(activityContext, getString(R.string.sp_something_wrong_error_msg));
                            return;
                        }
                        if (Sp_Utility.isConnectingToInternet(activityContext)) {
                            submitCase(caseDialog, subjectEdit.getText().toString().trim(), messageEdit.getText().toString().trim(), pName, sNumber);
                        } else {
                            submitButton.showProgress(false);
                            Sp_Utility.createToast(activityContext, getString(R.string.sp_internet_check_msg));
                        }
                    } else {
                        // After failed validation the form stays editable; validateCaseForm has
                        // already put the errors on the fields.
                        enableViews();
                    }
                }
            }
        });
    }

    /**
     * Displays a list of product for creating a case.
     */
    private void showProductListDialog() {
        if (activityContext != null) {
            // A new non-cancelable dialog is built on each call, and within this method only its
            // close button dismisses it.
            productListDialog = new Dialog(activityContext);
            productListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (productListDialog.getWindow() != null) {
                productListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            productListDialog.setContentView(R.layout.sp_layout_list_create_a_case);
            productListDialog.setCancelable(false);
            if (productListDialog != null && productListDialog.isShowing()) {
                productListDialog.dismiss();
            }
            productListDialog.show();
            CustomFontTextView caseTitleText = productListDialog.findViewById(R.id.create_case_title);
            String caseTitle = getResources().getString(R.string.sp_select_your_product);
            caseTitleText.setText(caseTitle);
            CustomFontTextView caseDescText = productListDialog.findViewById(R.id.create_case_list_dialog_desc);
            String desc = activityContext.getResources().getString(R.string.sp_which_product_would_you_like_to_create_a_case_for);
            caseDescText.setText(desc);
            RecyclerView productListForCases = productListDialog.findViewById(R.id.product_list_for_cases);
            productListForCases.setLayoutManager(new LinearLayoutManager(activityContext));
            // The adapter receives this activity as its Sp_ListItemClick, so a tapped product
            // arrives in onProductClick.
            productListForCases.setAdapter(new Sp_ProductListForCreateACaseAdapter(activityContext, productList, Sp_SupportPageActivity.this));
            ImageButton closeCasesListDialog = productListDialog.findViewById(R.id.ib_close);
            closeCasesListDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activityContext == null || isFinishing()) {
                        return;
                    }
                    if (Sp_SupportPageActivity.this.productListDialog != null && Sp_SupportPageActivity.this.productListDialog.isShowing()) {
                        Sp_SupportPageActivity.this.productListDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Displays a thank you dialog when case creation is successfully completed.
     *
     *
     */
    final void showThankYouDialog(String problem) {

        if (activityContext != null) {
            if (isFinishing()) {
                return;
            }
            final Dialog thankYouDialog;
            View mView;
            AlertDialog.Builder alertDialog;
            LayoutInflater factory = Sp_SupportPageActivity.this.getLayoutInflater();
            mView = factory.inflate(R.layout.sp_layout_thank_you_dialog, null, false);
            alertDialog = new AlertDialog.Builder(Sp_SupportPageActivity.this);
            alertDialog.setView(mView);
            mView.setBackgroundResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            // Non-cancelable, so only the close or done button dismisses it.
            thankYouDialog = alertDialog.create();
            thankYouDialog.show();
            ImageView imgView = thankYouDialog.findViewById(R.id.thank_you_image);
            if (imgView != null) {
                String appName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
                if (appName != null && !appName.isEmpty()) {
                    // For four specific integrating app names the existing image is tinted with
                    // the theme's colorPrimary; any other non-empty name swaps in the sp_thank_you
                    // drawable, and a null or empty name leaves the inflated image unchanged.
                    if (appName.equalsIgnoreCase("Insight")
                            || appName.equalsIgnoreCase("Up")
                            || appName.equalsIgnoreCase("Orbi")
                            || appName.equalsIgnoreCase("Meural")) {
                        TypedValue typedValue = new TypedValue();
                        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                        imgView.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
                    } else {
                        imgView.setImageDrawable(getResources().getDrawable(R.drawable.sp_thank_you));
                    }
                }

            }


            ImageButton closeButton = thankYouDialog.findViewById(R.id.ib_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isFinishing() && thankYouDialog != null && thankYouDialog.isShowing()) {
                        thankYouDialog.dismiss();
                    }

                    // After closing, the fragment in the container is asked to refresh: an
                    // all-cases list fetches its cases again, and a product detail notifies its
                    // cases list.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment != null) {
                        if (fragment instanceof Sp_AllCasesFragment) {
                            ((Sp_AllCasesFragment) fragment).getCases();
                        } else if (fragment instanceof Sp_RegProductDetailFragment) {
                            ((Sp_RegProductDetailFragment) fragment).notifyAllCasesForUpdate();
                        }
                    }
                }
            });

            CustomFontTextView customFontTextViewMsgOne = thankYouDialog.findViewById(R.id.tv_message);

            if (customFontTextViewMsgOne != null) {
                // Example: problem "Router offline" gives the cases-for string, a space, "Router
                // offline" in quotes, a space, then the has-been-submitted string.
                String submittedMessage = Sp_SupportPageActivity.this.getString(R.string.sp_cases_for_string) + " \"" + problem + "\" " + Sp_SupportPageActivity.this.getString(R.string.sp_has_been_submitted);
                customFontTextViewMsgOne.setText(submittedMessage);
            }

            CustomFontTextView customFontTextViewMsgtwo = thankYouDialog.findViewById(R.id.tv_desc);
            String emailDesc;
            String emailId = Sp_SupportSDKInit.getInstance().getEmail();
            if(customFontTextViewMsgtwo != null) {
                // The follow-instructions text takes the SDK's email, or an empty string when none
                // is set, and is rendered as spanned text.
                if (emailId != null && !TextUtils.isEmpty(emailId)) {

                    emailDesc = activityContext.getResources().getString(R.string.sp_follow_the_instructions, Sp_SupportSDKInit.getInstance().getEmail());
                    customFontTextViewMsgtwo.setText(Sp_Utility.getSpannedText(emailDesc));
                } else {
                    emailDesc = activityContext.getResources().getString(R.string.sp_follow_the_instructions, "");
                    customFontTextViewMsgtwo.setText(Sp_Utility.getSpannedText(emailDesc));
                }
            }

            // Done does exactly what the close button does.
            Button button = thankYouDialog.findViewById(R.id.bt_done);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isFinishing() && thankYouDialog != null && thankYouDialog.isShowing()) {
                        thankYouDialog.dismiss();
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
            });

        }
    }


    /**
     * The toolbar back button steps back through WebView history first and falls back to
     * onBackPressed when there is none.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Sp_SupportPageActivity.this.webView != null && Sp_SupportPageActivity.this.webView.canGoBack()) {
                    Sp_SupportPageActivity.this.webView.goBack();
                } else {
                    Sp_SupportPageActivity.this.onBackPressed();
                }
            }
        });

    }


    private void showProgress(String message) {


        if (isFinishing()) {
            return;
        }
        // Uses the shared progress dialog in Sp_Utility, the same one that hideProgress and
        // PageWebViewClient hide.
        Sp_Utility.showProgressDialog(Sp_SupportPageActivity.this, message, false);

    }

    /**
     * Every page start shows the progress dialog, and finish or error hides it. A tapped link is
     * loaded here and not again by the WebView, so it finishes once.
     */
    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (!isUrlOverridden) {

                Sp_Utility.hideProgressDialog();

            } else {
                isUrlOverridden = false;
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Each page start, including history moves and loads from shouldOverrideUrlLoading,
            // raises the dialog with the fetch-info message.
            if (activityContext != null) {
                showProgress(activityContext.getString(R.string.sp_dialog_fetch_info));
            }

        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A load error hides the dialog so that it does not stay on screen after a failed
            // page.
            Sp_Utility.hideProgressDialog();
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Logs the SSL error and hides progress; how the load proceeds is left to the default
            // handling in super.
            super.onReceivedSslError(view, handler, error);
            Sp_Utility.showErrorLog(logTag, error.toString());
            Sp_Utility.hideProgressDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
            try {
                if (activityContext != null) {
                    // Loading the URL in this same WebView and returning true keeps link
                    // navigation inside the page instead of handing it to another app.
                    showProgress(activityContext.getResources().getString(R.string.sp_dialog_fetch_info));
                }
                view.loadUrl(url);

                Sp_Utility.showErrorLog(logTag, "shouldOverrideUrlLoading");

            } catch (Exception e) {
                e.printStackTrace();

            }
            return true;
        }


    }

    /**
     * Builds the cases bottom sheet. Which of its four entries are visible depends on the fragment
     * in the container: all-cases shows create and filter, case detail shows close-case, and
     * anything else shows only all-cases. The entries lead to the product list dialog, the filter
     * dialog, Sp_AllCasesFragment, or a close-case confirmation.
     */
    private void showCasesMenu() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.sp_layout_menu_dialog_all_cases_only, null);
        bottomSheetDialog.setContentView(view);
        View parent = (View) view.getParent();

        // Makes the sheet's parent container transparent.
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
        TextView closeCaseBtn = bottomSheetDialog.findViewById(R.id.close_a_case_btn);
        TextView filterProductBtn = bottomSheetDialog.findViewById(R.id.filter_product_btn);
        TextView createCase = bottomSheetDialog.findViewById(R.id.create_case_btn);
        TextView allCases = bottomSheetDialog.findViewById(R.id.see_all_cases_btn);
        if (closeCaseBtn != null) {
            // Starts hidden; the fragment check at the end sets its final visibility.
            closeCaseBtn.setVisibility(View.GONE);
            closeCaseBtn.setSelected(true);
            closeCaseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The confirmation opens only when online. Confirming dismisses both dialogs
                    // and pops the top back-stack entry immediately.
                    if (activityContext != null && Sp_Utility.isConnectingToInternet(activityContext)) {
                        Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Started", null);

                        final Dialog closeCaseDialog = new Dialog(activityContext);
                        closeCaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        Window window = closeCaseDialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        closeCaseDialog.setContentView(R.layout.sp_layout_close_case_dialog);
                        closeCaseDialog.setCancelable(false);
                        closeCaseDialog.show();
                        CustomFontTextView cancel = closeCaseDialog.findViewById(R.id.btn_cancel);
                        TextView closeCase = closeCaseDialog.findViewById(R.id.btn_close_case);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Sp_Utility.addGlassBoxEvents("Sp_CloseCase", "Failure", "User is not interested in closing case");
                                if (activityContext == null || isFinishing()) {
                                    return;
                                }

                                // Both dialogs are dismissed only when both are still showing.
                                if (closeCaseDialog.isShowing() && bottomSheetDialog.isShowing()) {
                                    closeCaseDialog.dismiss();
                                    bottomSheetDialog.dismiss();
                                }
                            }
                        });
                        closeCase.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (activityContext != null && !isFinishing()) {
                                    if (closeCaseDialog.isShowing() && bottomSheetDialog.isShowing()) {
                                        closeCaseDialog.dismiss();
                                        bottomSheetDialog.dismiss();
                                    }
                                }
                                Sp_SupportPageActivity.this.getSupportFragmentManager().popBackStackImmediate();

                            }
                        });
                    }
                }
            });
        }
        if (createCase != null) {
            createCase.setSelected(true);
        }
        if (allCases != null) {
            allCases.setSelected(true);
        }
        if (filterProductBtn != null) {
            filterProductBtn.setSelected(true);
            filterProductBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Filtering applies only on the all-cases screen. It opens the filter dialog
                    // when there are cases or a filter is already applied, otherwise shows a
                    // no-cases toast; with no products it shows a toast asking for a product.
                    final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (fragment instanceof Sp_AllCasesFragment) {
                        bottomSheetDialog.dismiss();
                        if (productList != null && !productList.isEmpty()) {
                            // && binds tighter than ||, so an applied filter opens the dialog even
                            // when the case list is empty.
                            if (((Sp_AllCasesFragment) fragment).getTempCasesList() != null && !((Sp_AllCasesFragment) fragment).getTempCasesList().isEmpty() || ((Sp_AllCasesFragment) fragment).filterApplied) {
                                ((Sp_AllCasesFragment) fragment).openFilterDialog();
                            } else {
                                if (((Sp_AllCasesFragment) fragment).getTempCasesList() == null || ((Sp_AllCasesFragment) fragment).getTempCasesList().isEmpty()) {
                                    Sp_Utility.createToast(activityContext, getString(R.string.sp_no_cases_found_string));
                                }

                            }


                        } else {
                            Sp_Utility.createToast(activityContext, getResources().getString(R.string.sp_product_to_create_case));

                        }


                    }
                }
            });
        }


        if (productList != null && !productList.isEmpty()) {
            createCase.setVisibility(View.VISIBLE);
        } else createCase.setVisibility(View.GONE);

        createCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (activityContext != null) {

                    if (!isFinishing() && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }

                    // The product list dialog needs at least one product to choose from.
                    if (productList != null && !productList.isEmpty()) {
                        showProductListDialog();

                    } else {
                        Sp_Utility.createToast(activityContext, getResources().getString(R.string.sp_product_to_create_case));

                    }
                }
            }
        });

        allCases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Started", null);

                if (activityContext != null) {
                    if (!isFinishing() && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                    // Opens Sp_AllCasesFragment with source 5 and the product list as arguments,
                    // and makes the container visible over the page.
                    if (productList != null && !productList.isEmpty()) {
                        Fragment fragment = new Sp_AllCasesFragment();
                        Bundle args = new Bundle();
                        args.putInt("source", 5);
                        args.putBoolean("isFromGuidedAssitance", false);
                        args.putSerializable("productList", (Serializable) productList);
                        fragment.setArguments(args);
                        findViewById(R.id.container).setVisibility(View.VISIBLE);
                        replaceFragment(fragment, true);
                    } else {
                        Sp_Utility.addGlassBoxEvents("Sp_AllCases", "Failure", "No registered product found in your account");
                        Sp_Utility.createToast(activityContext, getResources().getString(R.string.sp_registered_product_inaccount));

                    }
                }
            }
        });

        // Final visibility by screen; this replaces the choice made earlier for createCase from
        // productList.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        if (fragment instanceof Sp_AllCasesFragment) {
            createCase.setVisibility(View.VISIBLE);
            filterProductBtn.setVisibility(View.VISIBLE);
            allCases.setVisibility(View.GONE);
            closeCaseBtn.setVisibility(View.GONE);
        } else if (fragment instanceof Sp_CaseDetailFragment) {
            createCase.setVisibility(View.GONE);
            filterProductBtn.setVisibility(View.GONE);
            allCases.setVisibility(View.GONE);
            closeCaseBtn.setVisibility(View.VISIBLE);
        } else {
            createCase.setVisibility(View.GONE);
            filterProductBtn.setVisibility(View.GONE);
            closeCaseBtn.setVisibility(View.GONE);
            allCases.setVisibility(View.VISIBLE);

        }


    }

    /**
     * activityContext is set first so that later null checks pass. It then binds the toolbar and
     * page views and wires the cases button to showCasesMenu. Exceptions are printed and
     * swallowed, which leaves later fields null.
     */
    private void bindViews() {

        try {
            activityContext = this;
            toolbar = findViewById(R.id.toolbar);
            backButton = findViewById(R.id.image_bt_back);
            noRecordsText = findViewById(R.id.noRecords);
            casesButton = findViewById(R.id.image_bt_cases);
            casesButton.setVisibility(View.VISIBLE);
            toolbarTitle = findViewById(R.id.title);
            casesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCasesMenu();

                }
            });
            rootLayout = findViewById(R.id.rootView);
            webView = findViewById(R.id.support_view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks that both fields are non-blank after trimming and sets an error on each empty one;
     * both fields are checked so that all errors show at once.
     */
    private boolean validateCaseForm() {
        boolean allValidate = true;
        if (subjectEdit.getText().toString().trim().isEmpty()) {
            allValidate = false;
            subjectLayout.setError(getString(R.string.sp_subject_empty_velidation));
        }
        if (messageEdit.getText().toString().trim().isEmpty()) {
            allValidate = false;
            messageLayout.setError(getString(R.string.sp_message_empty_velidation));
        }
        return allValidate;
    }

    /**
     * Returns true only when every named permission is granted; a null context, a null array or an
     * empty array also yields true.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // For request 1 with at least three results, it toasts only the first denied
                // permission in the order camera (index 2), read storage (index 1), then write
                // storage (index 0).
                if (grantResults.length > 2 && ((grantResults[0] != PackageManager.PERMISSION_GRANTED) ||
                        (grantResults[1] != PackageManager.PERMISSION_GRANTED) || (grantResults[2] != PackageManager.PERMISSION_GRANTED))) {
                    if (grantResults[2] == PackageManager.PERMISSION_DENIED) {
                        Sp_Utility.createToast(activityContext, "Camera Permission Denied");
                    } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        Sp_Utility.createToast(activityContext, "Read storage Permission Denied");
                    } else if ((grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                        Sp_Utility.createToast(activityContext, "Write storage Permission Denied");
                    }
                }
            }
        }
    }


    /**
     * Locks the create-case form while a submission runs; it needs the form views that
     * showCreateCaseDialog binds.
     */
    public void disableViews() {

        messageEdit.setEnabled(false);
        subjectEdit.setEnabled(false);
        submitButton.setEnabled(false);
        closeImage.setEnabled(false);
        Sp_Utility.setButtonAlpha(submitButton);
    }

    /**
     * Undoes disableViews, including the submit button's alpha.
     */
    public void enableViews() {
        messageEdit.setEnabled(true);
        subjectEdit.setEnabled(true);
        submitButton.setEnabled(true);
        closeImage.setEnabled(true);
        Sp_Utility.removeButtonAlpha(submitButton);
    }


    /**
     * bindViews must run before setupToolbar and the WebView setup, since both use the bound
     * views. JavaScript, automatic window opening and DOM storage are enabled, and
     * PageWebViewClient drives the progress dialog. The extras supply the URL and product list,
     * and loading starts in onResume rather than here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.sp_activity_support_page);
            bindViews();
            setupToolbar();
            setTitle(getString(R.string.sp_support));
            typeStack = new ArrayList<>();
            valueStack = new ArrayList<>();
            titleStack = new ArrayList<>();


            Bundle extras = getIntent().getExtras();

            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.getSettings().setSafeBrowsingEnabled(false);
            }


            webView.setWebViewClient(new Sp_SupportPageActivity.PageWebViewClient());

            if (extras != null) {

                // getInt returns 0 when the key is absent, so a missing type is treated as type 0
                // and the answer key and title are read.
                int type = extras.getInt(Sp_Constants.SP_URL_VALIDATE_KEY);

                this.pageUrl = extras.getString(Sp_Constants.SP_URL_KEY);
                // Unchecked cast of the serialized product list; it is null when the extra is
                // missing.
                productList = (List<Sp_CustomerGetProductModel>) extras.getSerializable("productList");
                if (type == 0) {
                    this.answerKey = extras.getString(Sp_Constants.SP_ANSWER_KEY);
                    pageTitle = extras.getString(Sp_Constants.SP_TITLE_KEY);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Hides any progress dialog still open so that it does not outlive the activity.
        Sp_Utility.hideProgressDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Hardware back walks WebView history first; only when there is none left does it fall
            // to the default key handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // With an all-cases fragment, back pops it, hides the container and returns to the page.
        // With a case detail, it pops that fragment, keeps the container visible and returns to
        // the cases list. Otherwise navigateBack walks the history stacks.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);
        if (fragment != null && fragment instanceof Sp_AllCasesFragment) {

            findViewById(R.id.container).setVisibility(View.GONE);
            getSupportFragmentManager().popBackStackImmediate();
            toolbarTitle.setText(getString(R.string.sp_support));

        } else if (fragment != null && fragment instanceof Sp_CaseDetailFragment) {
            isCaseDetailShown = false;
            casesButton.setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStackImmediate();
            toolbarTitle.setText(getString(R.string.sp_all_cases_title_string));

        } else {
            navigateBack();
        }


    }

    @Override
    protected void onResume() {
        // Resets the title and reloads the page on every resume, including the first one after
        // onCreate.
        super.onResume();
        if (toolbarTitle != null) {
            toolbarTitle.setText(getString(R.string.sp_support));
        }
        reloadPage();
    }

    @Override
    public void onProductClick(int position, String pName, String sNumber, String prodLabel) {

        // Adapter callback: hands the product dialog to Sp_Utility's delayed-click handling, saves
        // the product for retries, and opens the form only when both name and serial number are
        // non-empty.
        Sp_Utility.delayClickProductListDialogForCreatingCase(Sp_SupportPageActivity.this, productListDialog);
        this.productName = pName;
        this.serialNumber = sNumber;
        if (productName != null && !productName.isEmpty()) {
            if (serialNumber != null && !serialNumber.isEmpty()) {
                showCreateCaseDialog(productName, serialNumber, prodLabel);
            }
        }

    }

    /**
     * Reads the display name and size of a gallery pick. Over 10 MB hides the attachment and shows
     * a toast; otherwise the name is shown. The cursor is closed in finally, and exceptions such
     * as a missing column are logged.
     */
    public void getSelectedImagePath(Context context, Uri uri) {
        try {
            if (context != null) {
                Cursor cursor =
                        context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                    if (cursor.moveToFirst()) {
                        String displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                        int sizeIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE);
                        // OpenableColumns.SIZE holds bytes, which Sp_Utility converts to MB before
                        // the comparison with 10.
                        if (Sp_Utility.convertByteIntoMb(cursor.getFloat(sizeIndex)) > 10) {
                            attachmentLabel.setVisibility(View.GONE);
                            removeImage.setVisibility(View.GONE);
                            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
                        } else {
                            attachmentLabel.setVisibility(View.VISIBLE);
                            removeImage.setVisibility(View.VISIBLE);
                            if (attachmentLabel != null) {

                                attachmentLabel.setText(displayName);

                            }
                        }
                    }

                    } finally {
                    cursor.close();
                    }

                }
            }
        } catch (Exception e) {
            Sp_Utility.showErrorLog(logTag, e.getMessage());
        }
    }


    /**
     * Queries only the name and size columns and accepts a file whose name contains pdf, doc, zip,
     * jpg, png or jpeg anywhere. The check is a substring match, so "report.pdf" passes and
     * "notes.txt" does not. An accepted file over 10 MB is still rejected for size.
     */
    public void getSelectedPathOfDoc(Uri uri) {
        try {


            String[] filePathColumn = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            Cursor cursor = activityContext.getContentResolver().query(uri,
                    filePathColumn, null, null, null);

            if (cursor != null) {
                try {
                if (cursor.moveToFirst()) {

                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(filePathColumn[0]));
                    int sizeIndex = cursor.getColumnIndexOrThrow(filePathColumn[1]);

                    if (activityContext != null) {
                        if (fileName.contains("pdf") || fileName.contains("doc")
                                || fileName.contains("docx") || fileName.contains("zip")
                                || fileName.contains("jpg") || fileName.contains("png")
                                || fileName.contains("jpeg")) {

                            if (Sp_Utility.convertByteIntoMb(cursor.getFloat(sizeIndex)) > 10) {
                                attachmentLabel.setVisibility(View.GONE);
                                removeImage.setVisibility(View.GONE);
                                Sp_Utility.createToast(activityContext, activityContext.getResources().getString(R.string.sp_file_size_limit_message));
                            } else {
                                if (attachmentLabel != null) {
                                    attachmentLabel.setVisibility(View.VISIBLE);
                                    removeImage.setVisibility(View.VISIBLE);
                                    attachmentLabel.setText(fileName);
                                }
                            }

                        } else {

                            attachmentLabel.setVisibility(View.GONE);
                            removeImage.setVisibility(View.GONE);
                            Sp_Utility.createToast(activityContext, activityContext.getResources().getString(R.string.sp_file_format_not_supported));
                        }
                    }
                }
                } finally {
                cursor.close();
                }
            }
        } catch (Exception e) {
            Sp_Utility.showErrorLog(logTag, e.getMessage());
        }
    }


    /**
     * Returns the cases toolbar button, which is null before bindViews runs.
     */
    public ImageButton getCasesButton() {
        if (casesButton != null) {
            return casesButton;
        }
        return null;
    }

    public ImageButton getIbTasks() {
        return casesButton;

    }

    /**
     * Exposes the toolbar title view bound in bindViews.
     */
    public CustomFontTextView getToolbarTitle() {
        return toolbarTitle;

    }
}
