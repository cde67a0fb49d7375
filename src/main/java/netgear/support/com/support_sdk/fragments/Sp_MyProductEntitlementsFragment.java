/*
 * Shows the support entitlements of one registered product: hardware warranty, chat support, phone
 * support and online case support. It picks the product by index from the hosting
 * Sp_LandingActivity's shared product list, then renders four status rows on the UI thread. Chat
 * follows a chain: fetch the chat button info, poll agent availability every 30 seconds, then
 * start a Salesforce chat session with pre-chat Contact, Case and Asset records when the user taps
 * chat. Phone support opens a form dialog that posts a case through Retrofit. Availability flags
 * come from the SDK's downtime status, and the fragment re-registers itself as the downtime
 * listener on each resume.
 */
package netgear.support.com.support_sdk.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.salesforce.android.chat.core.AgentAvailabilityClient;
import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.ChatCore;
import com.salesforce.android.chat.core.model.AvailabilityState;
import com.salesforce.android.chat.core.model.ChatEntity;
import com.salesforce.android.chat.core.model.ChatEntityField;
import com.salesforce.android.chat.core.model.ChatUserData;
import com.salesforce.android.chat.ui.ChatUI;
import com.salesforce.android.chat.ui.ChatUIClient;
import com.salesforce.android.chat.ui.ChatUIConfiguration;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.logging.ServiceLogging;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncGetChatButtonID;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncGetContactInfo;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncProductContract;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ChatInfoModel;
import netgear.support.com.support_sdk.beans.Sp_ContactUSSupportCaseModel;
import netgear.support.com.support_sdk.beans.Sp_ContractModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_ViewTicketModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_CheckDownTimeCallbackListener;
import netgear.support.com.support_sdk.interfaces.Sp_NetgearChatSessionListener;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.interfaces.Sp_ProcessExecutionCallback;
import netgear.support.com.support_sdk.interfaces.Sp_ProductChangeListener;
import netgear.support.com.support_sdk.interfaces.Sp_SeeOffersCallBackListener;
import netgear.support.com.support_sdk.response.Sp_GetProductResponse;
import netgear.support.com.support_sdk.response.Sp_RedisCache_Status_Data;
import netgear.support.com.support_sdk.utils.ButtonWithCircularProgress;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_SharedPreff;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every cast of context to Sp_LandingActivity assumes the hosting activity is that class. The
 * three interfaces feed it from outside: refreshFragment re-renders on product change,
 * checkDownTime applies live availability, and onProcessExecuted is an empty hook.
 */
public class Sp_MyProductEntitlementsFragment extends Fragment implements Sp_ProductChangeListener, Sp_CheckDownTimeCallbackListener, Sp_ProcessExecutionCallback {

    /**
     * Rebound each time the phone-case dialog is built. disableCaseForm, enableCaseForm and the
     * progress calls dereference it, so they depend on that dialog having been shown at least
     * once.
     */
    ButtonWithCircularProgress sendButton;
    private static final String LOG_TAG = Sp_MyProductEntitlementsFragment.class.getName();
    private TextView warrantyText;
    private TextView caseNumberText;
    private Dialog caseDialog;
    private EditText subjectEdit, messageEdit;
    private TextView caseDialogTitle;
    /**
     * Set true when the chat button lookup succeeds and false on its error or exception.
     * checkChatApi reads it to choose between fetching the chat info again and going straight to
     * agent polling.
     */
    private boolean chatButtonReady;
    /**
     * Read from the fragment arguments under Sp_Constants.SP_ITEM_KEY_STRING. It indexes the
     * activity's product list, which getProductList may clear and refill in place.
     */
    private int productIndex;
    private View rootView;
    /**
     * Assigned from getActivity() in initViews. Most methods check it for null before use, because
     * async callbacks can arrive after the fragment has lost its activity.
     */
    @Nullable
    Context context;
    private List<Sp_ContractModel> contracts;
    /**
     * Filled in onAttach only when the host implements Sp_SeeOffersCallBackListener; otherwise the
     * cast fails and the field stays null.
     */
    private Sp_SeeOffersCallBackListener seeOffersListener;

    @Nullable
    String caseNumber = "";
    private TextInputLayout subjectLayout;
    private TextInputLayout messageLayout;
    private ImageView closeButton;
    /**
     * One-shot guard for checkProductExpiry, so the expiry check and its dialog run at most once
     * per fragment instance, however many times onResume fires.
     */
    private boolean expiryDialogShown;
    private boolean sessionStarted;
    @Nullable
    private Sp_CustomerGetProductModel product;
    @Nullable
    private String serialNumber;
    @Nullable
    private String registrationId;
    private Boolean userDeclinedCase;
    @Nullable
    private String phoneNumber;
    /**
     * A boxed Boolean, so the constructor must assign it; unboxing an unset Boolean would throw
     * NullPointerException.
     */
    private Boolean viewsInitialized;
    private List<Sp_ViewTicketModel> tickets;
    private Sp_ProcessExecutionCallback processCallback;
    /**
     * Holds the millisecond timestamp string read from the per-registration map in
     * SharedPreferences while checkEntitlementExpiry decides whether to show its dialog.
     */
    private String entitlementTimestamp;
    /**
     * A null value means no agent polling is scheduled. checkDownTime only starts polling while it
     * is null, and stopTimerAndAgentAvailbilityCheck resets it to null.
     */
    private Timer agentTimer;
    /**
     * Becomes true on the first successful agent-availability result and is never reset here.
     * Until then, tapping chat shows a "looking for an agent" snackbar instead of starting a
     * session.
     */
    private boolean agentCheckDone;
    /**
     * The latest agent-availability answer. Each poll result overwrites it, and errors or a
     * missing chat category set it to false. onChatSupportClicked reads it once agentCheckDone is
     * true.
     */
    private boolean agentAvailable;
    /**
     * Set when the chat button lookup succeeds while the network is up. It supplies the org,
     * deployment, pod and category for polling, and the visitor details for startLiveChat.
     */
    private Sp_ChatInfoModel chatInfo;
    /**
     * Built by startAgentAvailabilityPolling and reused by startLiveChat to build the session
     * configuration. Live chat therefore relies on polling having run first.
     */
    private ChatConfiguration.Builder chatConfigBuilder;
    private RelativeLayout chatSupportLayout, phoneSupportLayout;
    private CustomFontTextView chatSupportButton, phoneSupportButton;
    private CustomFontTextView hwWarrantyText, chatSupportStatus, phoneSupportStatus, onlineCaseStatus;
    /**
     * Red-dot indicators next to each support row. Only updateRedDotVisibility toggles them, and
     * it uses INVISIBLE rather than GONE so the row layout does not shift.
     */
    private CustomFontTextView hwWarningText, chatWarningText, phoneWarningText, otsWarningText;
    private View phoneSupportDescView;
    /**
     * Set true only by the chat row's case 4 rendering. It gates checkChatApi and the polling
     * started from the chat button lookup and from checkDownTime.
     */
    private boolean chatEntitlementActive;
    /**
     * Both availability flags start true, so rows render as usable until a downtime status or the
     * SDK's stored status says otherwise.
     */
    private boolean chatAvailable = true;
    private boolean phoneAvailable = true;
    /**
     * Armed by ensureChatButtonLoaded and consumed once by showInternetCheckToast, so the internet
     * warning toast appears at most once per arming.
     */
    private boolean internetToastPending = false;

    /**
     * Fragments need a public no-argument constructor to be recreated by the framework. The boxed
     * Booleans are set here so later unboxing never meets null.
     */
    public Sp_MyProductEntitlementsFragment() {
        userDeclinedCase = false;
        viewsInitialized = false;
        agentTimer = null;
        agentCheckDone = false;
        sessionStarted = false;
        expiryDialogShown = false;
    }

    /**
     * <p>
     * This method will check when entitlement is going to be expired.
     * </p>
     */
    private void checkEntitlementExpiry() {

        // The stored record is a JSON map kept in SharedPreferences under the product's
        // registration id, holding "entitlementTimeStamp" in milliseconds. With no record, the
        // method shows the dialog and stores now. With a blank timestamp, it does the same. With a
        // timestamp older than the threshold in days, it shows the dialog and resets the
        // timestamp; otherwise it rewrites the map unchanged. Any exception, including a
        // non-numeric timestamp, is printed and leaves the record untouched.
        try {
            if (context != null && ((Sp_LandingActivity) context).getProductList() != null && ((Sp_LandingActivity) context).getProductList().size() >= productIndex) {

                Sp_CustomerGetProductModel curProduct = ((Sp_LandingActivity) context).getProductList().get(productIndex);
                String regId = curProduct.getRegistration_ID();
                // The dialog logic only runs when the product model flags its entitlement as
                // expiring and has a non-empty registration id, because that id is the preference
                // key.
                boolean entitlementExpiring = curProduct.getEntitlementExpiring();

                if (entitlementExpiring && regId != null && !regId.isEmpty()) {

                    // Mode 0 is Context.MODE_PRIVATE. The same preference file also holds the
                    // chat-open flag and the chat serial and model that showChatInfoDialog reads.
                    SharedPreferences prefs = context.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, 0);
                    String dialogObj = prefs.getString(regId, null);
                    // The anonymous TypeToken subclass keeps the HashMap<String, String> generic
                    // type at runtime, so Gson can rebuild the map with string values.
                    Type type = new TypeToken<HashMap<String, String>>() {
                    }.getType();
                    Gson gson = new Gson();
                    if (dialogObj != null) {

                        // Gson returns null for an empty stored string, which routes to the branch
                        // that stores a fresh timestamp without showing the dialog.
                        HashMap<String, String> firmwareUpdateMap = gson.fromJson(dialogObj, type);

                        if (firmwareUpdateMap != null) {

                            entitlementTimestamp = firmwareUpdateMap.get("entitlementTimeStamp");

                            if (entitlementTimestamp != null && !entitlementTimestamp.trim().isEmpty()) {

                                // The same downtime-config threshold also bounds the red-dot
                                // window in updateRedDotVisibility. Here it acts as the minimum
                                // number of days between two expiry dialogs.
                                int noOfDaysToShowDialog = Sp_SupportSDKInit.getInstance().getCheckDownTime().getDialogToBeVisible();

                                // The stored millisecond value becomes a Date and is compared with
                                // now. For example, if the helper returns 10 and the threshold is
                                // 7, then 10 > 7 shows the dialog; a result of 7 does not.
                                int days = Sp_Utility.validateDateWithCurrentDateAndGetDiffUsingTimeStamp(Sp_Utility.getDate(Long.valueOf(entitlementTimestamp)));

                                if (days > noOfDaysToShowDialog) {

                                    showExpiryDialog();

                                    //Reset time to current system time and store in preference
                                    firmwareUpdateMap.put("entitlementTimeStamp", String.valueOf(System.currentTimeMillis()));

                                }
                            } else {

                                showExpiryDialog();

                                firmwareUpdateMap.put("entitlementTimeStamp", String.valueOf(System.currentTimeMillis()));

                            }

                            // Written back in every branch, including when no dialog was shown; in
                            // that case the map is re-serialised with its original timestamp.
                            dialogObj = gson.toJson(firmwareUpdateMap);

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString(regId, dialogObj);
                            editor.apply();

                        } else {

                            // Reached when the stored JSON parses to null. A fresh timestamp is
                            // saved but no dialog is shown, so the first dialog for this product
                            // waits one threshold window.
                            HashMap<String, String> firmwareUpdateMap1 = new HashMap<>();

                            firmwareUpdateMap1.put("entitlementTimeStamp", String.valueOf(System.currentTimeMillis()));

                            dialogObj = gson.toJson(firmwareUpdateMap1);

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString(regId, dialogObj);
                            editor.apply();

                        }
                    } else {

                        // No record exists yet for this registration id, so the dialog is shown
                        // immediately and the first timestamp is stored.
                        showExpiryDialog();

                        HashMap<String, String> firmwareUpdateMap1 = new HashMap<>();

                        firmwareUpdateMap1.put("entitlementTimeStamp", String.valueOf(System.currentTimeMillis()));

                        dialogObj = gson.toJson(firmwareUpdateMap1);

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(regId, dialogObj);
                        editor.apply();


                    }

                } else {

                    Sp_Utility.showErrorLog(LOG_TAG, "Entitlement is not about to expire");

                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds one ChatUserData and one ChatEntityField per value, then three linked entities: Case,
     * Contact and Asset. It passes them through chatConfigBuilder into a ChatUIConfiguration and
     * starts a session on the activity. Every builder with doFind and isExactMatch searches for an
     * existing record whose field equals the value exactly; doCreate also allows creating one. Any
     * exception logs a failure event to addGlassBoxEvents and hides progress.
     */
    final void startLiveChat() {
        if (context != null) {
            try {
                // First and last name are joined with a space. Java string concatenation turns a
                // null part into the text "null".
                ChatUserData fullName = new ChatUserData("FullName", chatInfo.getFirstName() + " " + chatInfo.getLastName(), true);
                ChatEntityField fullNameField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("FullName", fullName);

                ChatUserData firstName = new ChatUserData("FirstName", chatInfo.getFirstName(), true);
                ChatEntityField firstNameField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("FirstName", firstName);

                ChatUserData LastName = new ChatUserData("LastName", chatInfo.getLastName(), true);
                ChatEntityField LastNameField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("LastName", LastName);

                ChatUserData Email = new ChatUserData("Email", chatInfo.getEmail(), true);
                ChatEntityField EmailField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("Email", Email);

                ChatUserData phoneNo = new ChatUserData("Phone", chatInfo.getPhoneNo(), true);
                ChatEntityField PhoneField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("Phone", phoneNo);

                ChatUserData customerId = new ChatUserData("CustomerId", Sp_SupportSDKInit.getInstance().getxCloudId(), true);
                ChatEntityField CustomerIdField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("CustomerId", customerId);

                // Unlike the other contact fields, the xcloud id field has no doCreate. It only
                // takes part in matching an existing contact and is not set on a newly created
                // one.
                ChatUserData xCloudId = new ChatUserData("xcloud_id__c", Sp_SupportSDKInit.getInstance().getxCloudId(), true);
                ChatEntityField xCloudIdField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .build("xcloud_id__c", xCloudId);

                // The language code comes from the device locale, for example "en", and is also
                // sent to the chat button lookup.
                ChatUserData Language = new ChatUserData("Language", context.getResources().getConfiguration().locale.getLanguage(), true);
                ChatEntityField LanguageField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("Language", Language);

                ChatUserData ChatCategory = new ChatUserData("ChatCategory", chatInfo.getChatCategory(), true);
                ChatEntityField ChatCategoryField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("ChatCategory", ChatCategory);

                ChatUserData Orig = new ChatUserData("Originator", chatInfo.getOrigin(), true);
                ChatEntityField OriginField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("Originator", Orig);

                // The integrating app name with "App" appended, for example "Acme" becomes
                // "AcmeApp". createPhoneCase sends the same value, so chat and phone cases carry
                // one source label.
                ChatUserData originatingSource = new ChatUserData("OriginatingSource", Sp_SupportSDKInit.getInstance().getIntegratingAppName() + "App", true);
                ChatEntityField originatingSourceField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("OriginatingSource", originatingSource);

                ChatUserData Platform = new ChatUserData("Platform", "Android", true);
                ChatEntityField PlatformField = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("Platform", Platform);

                ChatUserData Origin = new ChatUserData("Origin", "Chat", true);
                ChatEntityField OriginField1 = new ChatEntityField.Builder()
                        .doFind(true)
                        .isExactMatch(true)
                        .doCreate(true)
                        .build("Origin", Origin);

                // The product-specific values stay null when no product is loaded. The asset
                // builder later adds only the fields that were actually built.
                String caseProductType = null;
                ChatUserData CaseProductType = null;
                ChatEntityField CaseProductTypeField = null;
                ChatUserData RegistrationId = null;
                ChatEntityField registrationIdField = null;
                ChatUserData PurchaseDate = null;
                ChatEntityField purchaseDateField = null;
                ChatUserData SerialNumber = null;
                ChatEntityField serialNumberField = null;
                if (product != null) {
                    caseProductType = product.getProduct();
                    CaseProductType = new ChatUserData("CaseProductType", product.getProduct(), true);
                    CaseProductTypeField = new ChatEntityField.Builder()
                            .doFind(true)
                            .isExactMatch(true)
                            .doCreate(true)
                            .build("CaseProductType", CaseProductType);

                    RegistrationId = new ChatUserData("RegistrationId", product.getRegistration_ID(), true);
                    registrationIdField = new ChatEntityField.Builder()
                            .doFind(true)
                            .isExactMatch(true)
                            .doCreate(true)
                            .build("RegistrationId", RegistrationId);
                }

                // The purchase date prefers the chat info from the button lookup and falls back to
                // the product model when that value is null or empty.
                if (chatInfo.getPurchaseDate() != null && !chatInfo.getPurchaseDate().isEmpty()) {
                    PurchaseDate = new ChatUserData("PurchaseDate", chatInfo.getPurchaseDate(), true);
                    purchaseDateField = new ChatEntityField.Builder()
                            .doFind(true)
                            .isExactMatch(true)
                            .doCreate(true)
                            .build("PurchaseDate", PurchaseDate);
                } else {
                    PurchaseDate = new ChatUserData("PurchaseDate", product.getPurchase_Date(), true);
                    purchaseDateField = new ChatEntityField.Builder()
                            .doFind(true)
                            .isExactMatch(true)
                            .doCreate(true)
                            .build("PurchaseDate", PurchaseDate);
                }

                if (chatInfo.getSerialNumber() != null && !chatInfo.getSerialNumber().isEmpty()) {
                    SerialNumber = new ChatUserData("SerialNumber", product.getSerial_Number(), true);
                    serialNumberField = new ChatEntityField.Builder()
                            .doFind(true)
                            .isExactMatch(true)
                            .doCreate(true)
                            .build("SerialNumber", SerialNumber);
                } else if (product != null) {
                    SerialNumber = new ChatUserData("SerialNumber", product.getSerial_Number(), true);
                    serialNumberField = new ChatEntityField.Builder()
                            .doFind(true)
                            .isExactMatch(true)
                            .doCreate(true)
                            .build("SerialNumber", SerialNumber);

                }
                // With a product type of "ABC", the case subject becomes "Live Chat about ABC".
                String ChatSubjectWithProduct = "Live Chat about " + caseProductType;

                // Adding case specific data
                ChatUserData CaseSubject = new ChatUserData("Subject", ChatSubjectWithProduct, true);
                // The case fields set only doCreate, so each chat creates a new case rather than
                // searching for an existing one.
                ChatEntityField CaseSubjectField = new ChatEntityField.Builder()
                        .doCreate(true).build("Subject", CaseSubject);

                ChatUserData CaseDescription = new ChatUserData("Description", "Summary not provided", true);
                ChatEntityField CaseDescriptionField = new ChatEntityField.Builder()
                        .doCreate(true).build("Description", CaseDescription);

                ChatUserData CasePriority = new ChatUserData("Priority", "Priority Data", true);
                ChatEntityField CasePriorityField = new ChatEntityField.Builder()
                        .doCreate(true).build("Priority", CasePriority);

                ChatUserData CaseOrigin = new ChatUserData("Origin", "Chat", true);
                ChatEntityField CaseOriginField = new ChatEntityField.Builder()
                        .doCreate(true).build("Origin", CaseOrigin);
                ChatUserData status = new ChatUserData("Status", "Open", true);
                ChatEntityField CaseStatusField = new ChatEntityField.Builder()
                        .doCreate(true).build("Status", status);

                // showOnCreate asks the chat SDK to show the created case to the agent.
                // linkToTranscriptField stores the new case id in the transcript's CaseId field.
                ChatEntity caseEntity = new ChatEntity.Builder()
                        .showOnCreate(true)
                        .linkToTranscriptField("CaseId")
                        .addChatEntityField(CaseSubjectField)
                        .addChatEntityField(CaseDescriptionField)
                        .addChatEntityField(CasePriorityField)
                        .addChatEntityField(CaseOriginField)
                        .addChatEntityField(CaseStatusField)
                        .addChatEntityField(originatingSourceField)
                        .build("Case");

                // Linking the Contact into the case's ContactId field attaches the found or
                // created contact to the new case. The contact also goes into the transcript's
                // Contact field.
                ChatEntity contactEntity = new ChatEntity.Builder()
                        .linkToTranscriptField("Contact")
                        .linkToAnotherSalesforceObject(caseEntity, "ContactId")
                        .addChatEntityField(fullNameField)
                        .addChatEntityField(firstNameField)
                        .addChatEntityField(LastNameField)
                        .addChatEntityField(EmailField)
                        .addChatEntityField(PhoneField)
                        .addChatEntityField(LanguageField)
                        .addChatEntityField(ChatCategoryField)
                        .addChatEntityField(OriginField1)
                        .addChatEntityField(PlatformField)
                        .addChatEntityField(originatingSourceField)
                        .addChatEntityField(OriginField)
                        .addChatEntityField(xCloudIdField)
                        .build("Contact");

                // The Asset entity fills both the transcript's AssetId and the case's AssetId, so
                // product details reach the case through the asset record.
                ChatEntity.Builder assetBuilder = new ChatEntity.Builder().showOnCreate(true).linkToTranscriptField("AssetId").linkToAnotherSalesforceObject(caseEntity, "AssetId");

                /**
                 * Sending pre-chat survey data only when product is not null
                 */
                if (CaseProductTypeField != null) {
                    assetBuilder.addChatEntityField(CaseProductTypeField);
                }
                if (registrationIdField != null) {
                    assetBuilder.addChatEntityField(registrationIdField);
                }

                if (serialNumberField != null) {
                    assetBuilder.addChatEntityField(serialNumberField);
                }

                if (purchaseDateField != null) {
                    assetBuilder.addChatEntityField(purchaseDateField);
                }

                ChatEntity productEntity = assetBuilder.build("Asset");

                // Setup your ChatConfiguration
                ChatConfiguration chatConfiguration = null;

                // A null chat category ends in the "agents unavailable" toast instead of a
                // session. The same null check stops polling from starting in
                // startAgentAvailabilityPolling.
                if (chatInfo.getChatCategory() != null) {
                    try {
                        // chatConfigBuilder already carries the org, category, deployment and pod
                        // from polling; this adds the visitor name, user data and entities. If
                        // build throws IllegalArgumentException, the method returns quietly, with
                        // no toast and no event.
                        chatConfiguration = chatConfigBuilder
                                .visitorName(chatInfo.getEmail())
                                .chatUserData(
                                        CaseSubject, CaseDescription, CasePriority, CaseOrigin, status,
                                        fullName, firstName, LastName, Email, customerId, phoneNo, Language, CaseProductType,
                                        SerialNumber, RegistrationId, PurchaseDate, ChatCategory, Orig, originatingSource, Platform, Origin)
                                .chatEntities(contactEntity, caseEntity, productEntity)
                                .build();

                    } catch (IllegalArgumentException e) {
                        return;
                    }

                    // Create your ChatUIConfiguration
                    ChatUIConfiguration chatUIConfiguration = getChatUIConfigurationBuilder(chatConfiguration)
                            .defaultToMinimized(false)
                            .disablePreChatView(true)
                            .build();

                    // Create your ChatUIClient and start your chat session by passing in your context and configurations
                    ChatUI.configure(chatUIConfiguration)
                            .createClient(context)
                            .onResult(new Async.ResultHandler<ChatUIClient>() {
                                @Override
                                public void handleResult(Async<?> async, @NonNull ChatUIClient chatUIClient) {

                                    if (context != null) {

                                        chatUIClient.startChatSession((Sp_LandingActivity) context);

                                        // The session listener is only attached when a product is
                                        // loaded. It gets the serial and product type, and the
                                        // client and listener pair is stored on the SDK singleton
                                        // so other screens can reach the live session.
                                        if (product != null) {

                                            Sp_NetgearChatSessionListener chatSessionListener = new Sp_NetgearChatSessionListener(context, serialNumber, product.getProduct());

                                            chatUIClient.addSessionStateListener(chatSessionListener);

                                            Sp_SupportSDKInit.getInstance().setChatSessionObject(chatUIClient, chatSessionListener);

                                        }

                                    }
                                }
                            });
                } else {

                    Sp_Utility.addGlassBoxEvents("Sp_ChatSupport", "Failure", " Agents Unavailable Please try again later");

                    Sp_Utility.createToast(context, getString(R.string.sp_agent_unavailable));

                }

            } catch (Exception e) {

                Sp_Utility.addGlassBoxEvents("Sp_ChatSupport", "Failure", e.getMessage());
                hideProgress();
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the internet warning only when ensureChatButtonLoaded armed it, and disarms it first,
     * so two callers cannot each show the toast.
     */
    private void showInternetCheckToast() {
        if (internetToastPending) {
            internetToastPending = false;
            if (context != null)
                Sp_Utility.createToast(context, getString(R.string.sp_internet_check_msg));
        }
    }

    /**
     * Posted with runOnUiThread because agent-poll results and downtime callbacks can arrive on
     * other threads. The availability code from validateEntitlementsValues selects a case. Cases
     * 0, 1, 2, 5, 6 and the default show a red label and make the button unclickable. Cases 3 and
     * 4 show a lifetime label, an "available" label or a formatted expiry date. In those cases,
     * chatAvailable decides between selected and clickable, or cleared and unclickable with dark
     * text.
     */
    private void updateChatSupportStatus() {

        if (context != null) {

            ((Sp_LandingActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (product != null) {

                        String supportChatAvailable = product.getSupportChatAvailable();
                        String swChatExpiry = product.getSWChatExpiry();
                        String swChatLifeTime = product.getSWChatLifetime();

                        switch (Sp_Utility.validateEntitlementsValues(supportChatAvailable)) {

                            case 0:

                                chatSupportStatus.setText(R.string.sp_na_string);
                                chatSupportStatus.setTextColor(Color.RED);
                                chatSupportButton.setClickable(false);
                                break;

                            case 1:

                                chatSupportStatus.setText(R.string.sp_na_string);
                                chatSupportStatus.setTextColor(Color.RED);
                                chatSupportButton.setClickable(false);
                                break;
                            case 2:

                                chatSupportButton.setClickable(false);
                                chatSupportStatus.setText(R.string.sp_expired_string);
                                chatSupportStatus.setTextColor(Color.RED);

                                break;
                            case 3:

                                if (swChatExpiry != null && (!swChatExpiry.isEmpty() || !Sp_Utility.isSecurityDateValid(swChatExpiry))) {

                                    // A lifetime flag "1" with availability "1" shows the lifetime
                                    // label. Availability "1" with lifetime "0" and an empty
                                    // expiry shows the "available" label. Anything else shows the
                                    // formatted expiry date.
                                    if (swChatLifeTime != null && swChatLifeTime.equals("1") && supportChatAvailable != null && supportChatAvailable.equals("1")) {
                                        chatSupportStatus.setText(R.string.sp_lifetime_string);
                                        if (chatAvailable) {
                                            markSelected(chatSupportButton);
                                            chatSupportButton.setClickable(true);
                                            applyDefaultTextColor(chatSupportStatus);
                                        } else {
                                            chatSupportButton.setClickable(false);
                                            clearSelected(chatSupportButton);
                                            chatSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_brandGrayDark));
                                        }
                                    } else if (supportChatAvailable != null && supportChatAvailable.equals("1") && swChatLifeTime != null && swChatLifeTime.equals("0") && swChatExpiry.isEmpty()) {
                                        chatSupportStatus.setText(R.string.sp_available_string);
                                        if (chatAvailable) {
                                            markSelected(chatSupportButton);
                                            chatSupportButton.setClickable(true);
                                            applyDefaultTextColor(chatSupportStatus);
                                        } else {
                                            clearSelected(chatSupportButton);
                                            chatSupportButton.setClickable(false);
                                            chatSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                                        }

                                    } else {

                                        // Before the date is chosen, the red dot is re-evaluated
                                        // from the availability value and the chat red-dot flag
                                        // from the downtime config.
                                        updateRedDotVisibility(supportChatAvailable, chatWarningText, Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedDotForChatSupport(), swChatLifeTime);
                                        markSelected(chatSupportButton);
                                        applyDefaultTextColor(chatSupportStatus);

                                        // getSecurityDate formats the expiry with a month
                                        // abbreviation, two-digit day and four-digit year. When it
                                        // yields an empty string, getSWChatExpiryDate formats the
                                        // same value as a fallback.
                                        if (!Sp_Utility.getSecurityDate(swChatExpiry, "MMM dd, yyyy").isEmpty()) {

                                            chatSupportStatus.setText(Sp_Utility.getSecurityDate(swChatExpiry, "MMM dd, yyyy"));

                                        } else {
                                            chatSupportStatus.setText(Sp_Utility.getSWChatExpiryDate(swChatExpiry, "MMM dd, yyyy"));

                                        }
                                        if (chatAvailable) {

                                            if (!Sp_Utility.getSecurityDate(swChatExpiry, "MMM dd, yyyy").isEmpty()) {

                                                chatSupportStatus.setText(Sp_Utility.getSecurityDate(swChatExpiry, "MMM dd, yyyy"));
                                            }
                                            markSelected(chatSupportButton);
                                            chatSupportButton.setClickable(true);
                                            applyDefaultTextColor(chatSupportStatus);

                                        } else {

                                            chatSupportStatus.setText(Sp_Utility.getSWChatExpiryDate(swChatExpiry, "MMM dd, yyyy"));
                                            clearSelected(chatSupportButton);
                                            chatSupportButton.setClickable(false);
                                            chatSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                                        }

                                    }
                                } else {
                                    chatSupportButton.setClickable(false);
                                    chatSupportStatus.setText(R.string.sp_na_string);
                                    chatSupportStatus.setTextColor(Color.RED);
                                }

                                break;

                            case 4:

                                // The only place that marks the chat entitlement active.
                                // checkChatApi, checkDownTime and the chat button lookup all need
                                // this flag before any agent polling starts.
                                chatEntitlementActive = true;

                                if (swChatLifeTime != null && swChatLifeTime.equals("1")) {

                                    chatSupportStatus.setText(context.getResources().getString(R.string.sp_lifetime_string));

                                    if (chatAvailable) {
                                        markSelected(chatSupportButton);
                                        chatSupportButton.setClickable(true);
                                        applyDefaultTextColor(chatSupportStatus);

                                    } else {
                                        clearSelected(chatSupportButton);
                                        chatSupportButton.setClickable(false);
                                        chatSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                                    }

                                } else if (supportChatAvailable != null && !supportChatAvailable.isEmpty()) {

                                    // In this case the availability value itself is formatted as
                                    // the expiry date, unlike case 3, which formats the separate
                                    // chat expiry field.
                                    chatSupportStatus.setText(Sp_Utility.getSWChatExpiryDate(supportChatAvailable, "MMM dd, yyyy"));

                                    if (chatAvailable) {
                                        markSelected(chatSupportButton);
                                        chatSupportButton.setClickable(true);
                                        applyDefaultTextColor(chatSupportStatus);

                                    } else {
                                        clearSelected(chatSupportButton);
                                        chatSupportButton.setClickable(false);
                                        chatSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                                    }
                                }

                                // In case 4 the red dot is refreshed whichever label was chosen,
                                // including the lifetime label.
                                updateRedDotVisibility(supportChatAvailable, chatWarningText, Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedDotForChatSupport(), swChatLifeTime);

                                break;

                            case 5:
                                chatSupportStatus.setText(R.string.sp_expired_string);
                                chatSupportButton.setClickable(false);
                                chatSupportStatus.setTextColor(Color.RED);
                                chatSupportStatus.setClickable(false);

                                break;

                            case 6:
                                // Case 6 puts the raw availability string in the label, in red and
                                // not clickable.
                                chatSupportStatus.setText(supportChatAvailable);
                                chatSupportButton.setClickable(false);
                                chatSupportStatus.setTextColor(Color.RED);
                                chatSupportStatus.setClickable(false);

                                break;

                            default:
                                chatSupportButton.setClickable(false);
                                chatSupportStatus.setText(R.string.sp_na_string);
                                chatSupportStatus.setTextColor(Color.RED);
                                chatSupportStatus.setClickable(false);

                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Every app-name branch and the default apply the same black colour, so the result does not
     * depend on which app integrates the SDK. Nothing changes when context or the app name is
     * null.
     */
    private void applyDefaultTextColor(CustomFontTextView chatSupportStatus) {

        String integratingAppName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if (context != null && integratingAppName != null) {
            switch (integratingAppName) {

                case "NightHawk":
                    chatSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                    break;

                case "Insight":
                    chatSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                    break;
                case "Up":
                    chatSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                    break;
                case "Orbi":
                    chatSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                    break;
                default:
                    chatSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                    break;
            }
        }


    }

    /**
     * Only called from the runnable posted by refreshEntitlementViews, so it already runs on the
     * UI thread and does not post itself. The day difference between hardware expiry and purchase
     * date picks the label. With both dates valid and at least 9999 days apart (about 27.4 years),
     * it shows the lifetime label; otherwise it shows the formatted expiry date or the raw string.
     */
    private void updateHwWarranty() {

        if (product != null) {

            int days = (int) Sp_Utility.getDifference(product.getHwExpiry(), product.getPurchase_Date());

            if (product.getHwExpiry() != null && (!product.getHwExpiry().isEmpty() || Sp_Utility.isSecurityDateValid(product.getHwExpiry()))) {

                if (Sp_Utility.isSecurityDateValid(product.getHwExpiry()) && product.getPurchase_Date() != null && Sp_Utility.isSecurityDateValid(product.getPurchase_Date()) && days >= 9999) {
                    hwWarrantyText.setText(R.string.sp_lifetime_string);
                } else {

                    if (product.getHwExpiry() != null && Sp_Utility.getSecurityDate(product.getHwExpiry(), "MMM dd, yyyy") != null && !(Sp_Utility.getSecurityDate(product.getHwExpiry(), "MMM dd, yyyy").isEmpty())) {

                        hwWarrantyText.setText(Sp_Utility.getSecurityDate(product.getHwExpiry(), "MMM dd, yyyy"));
                        // The lifetime argument is "1". updateRedDotVisibility only shows the dot
                        // for lifetime "0", so here the hardware dot ends up invisible, but the
                        // call still notifies the bottom detail fragment.
                        updateRedDotVisibility(product.getHwExpiry(), hwWarningText, Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedDotForHwWarranty(), "1");

                    } else {
                        hwWarrantyText.setText(product.getHwExpiry());
                    }
                }
            } else {
                hwWarrantyText.setText(R.string.sp_na_string);
            }
        }

    }

    /**
     * Mirrors the chat row but has no button. Each case also records in shared preferences, under
     * "is_online_case_entitlements", whether online cases are allowed: true in cases 3 and 4,
     * false in every other case. Case 6 shows the raw availability string without changing the
     * text colour.
     */
    private void updateOtsStatus() {

        if (context != null) {

            ((Sp_LandingActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (product != null) {

                        String supportOtsAvailable = product.getSupportOTSAvailable();
                        String otsExpiry = product.getSWOTSExpiry();
                        String otsLifeTime = product.getSWOTSLifetime();

                        switch (Sp_Utility.validateEntitlementsValues(supportOtsAvailable)) {

                            case 0:

                                onlineCaseStatus.setText(R.string.sp_na_string);
                                onlineCaseStatus.setTextColor(Color.RED);
                                Sp_SharedPreff.putBooleanValueInSharedPreference(context, "is_online_case_entitlements", false);
                                break;
                            case 1:
                                onlineCaseStatus.setText(R.string.sp_na_string);
                                onlineCaseStatus.setTextColor(Color.RED);
                                Sp_SharedPreff.putBooleanValueInSharedPreference(context, "is_online_case_entitlements", false);
                                break;
                            case 2:

                                onlineCaseStatus.setText(R.string.sp_expired_string);
                                onlineCaseStatus.setTextColor(Color.RED);
                                Sp_SharedPreff.putBooleanValueInSharedPreference(context, "is_online_case_entitlements", false);

                                break;
                            case 3:

                                Sp_SharedPreff.putBooleanValueInSharedPreference(context, "is_online_case_entitlements", true);
                                if (otsLifeTime != null && otsExpiry != null && (!otsExpiry.isEmpty() || !Sp_Utility.isSecurityDateValid(otsExpiry))) {

                                    if (otsLifeTime.equals("1") && supportOtsAvailable.equals("1")) {
                                        onlineCaseStatus.setText(R.string.sp_lifetime_string);

                                    } else if (supportOtsAvailable != null && supportOtsAvailable.equals("1") && otsLifeTime.equals("0") && otsExpiry.isEmpty()) {
                                        onlineCaseStatus.setText(R.string.sp_available_string);
                                    } else {

                                        // When the formatted expiry is non-empty, the red dot is
                                        // evaluated and that date is shown. Otherwise only the
                                        // fallback formatting is displayed and the dot is left as
                                        // it was.
                                        String expiryDate = Sp_Utility.getSecurityDate(otsExpiry, "MMM dd, yyyy");
                                        if (!expiryDate.isEmpty()) {
                                            updateRedDotVisibility(supportOtsAvailable, otsWarningText, Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedDotForOtSSupport(), otsLifeTime);
                                            onlineCaseStatus.setText(Sp_Utility.getSecurityDate(otsExpiry, "MMM dd, yyyy"));
                                        } else {
                                            onlineCaseStatus.setText(Sp_Utility.getSWChatExpiryDate(otsExpiry, "MMM dd, yyyy"));
                                        }
                                    }
                                } else {
                                    onlineCaseStatus.setText(R.string.sp_na_string);
                                    onlineCaseStatus.setTextColor(Color.RED);
                                }

                                break;

                            case 4:

                                Sp_SharedPreff.putBooleanValueInSharedPreference(context, "is_online_case_entitlements", true);
                                if (otsLifeTime != null && otsLifeTime.equals("1")) {

                                    onlineCaseStatus.setText(R.string.sp_lifetime_string);

                                } else if (supportOtsAvailable != null && !supportOtsAvailable.isEmpty()) {

                                    onlineCaseStatus.setText(Sp_Utility.getSWChatExpiryDate(supportOtsAvailable, "MMM dd, yyyy"));

                                }

                                updateRedDotVisibility(supportOtsAvailable, otsWarningText, Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedDotForOtSSupport(), otsLifeTime);

                                break;

                            case 5:

                                Sp_SharedPreff.putBooleanValueInSharedPreference(context, "is_online_case_entitlements", false);
                                onlineCaseStatus.setText(R.string.sp_expired_string);
                                onlineCaseStatus.setTextColor(Color.RED);

                                break;

                            case 6:

                                Sp_SharedPreff.putBooleanValueInSharedPreference(context, "is_online_case_entitlements", false);
                                onlineCaseStatus.setText(supportOtsAvailable);

                                break;

                            default:

                                Sp_SharedPreff.putBooleanValueInSharedPreference(context, "is_online_case_entitlements", false);
                                onlineCaseStatus.setText(R.string.sp_na_string);
                                onlineCaseStatus.setTextColor(Color.RED);
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Renders the phone row with the same case codes as the chat row, but gates on phoneAvailable.
     * In case 3 the red dot is re-evaluated in each branch, including the lifetime branch. A
     * button left unclickable here blocks the click path to showCreatePhoneCaseDialog.
     */
    private void updatePhoneSupportStatus() {
        if (context != null) {
            ((Sp_LandingActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (product != null) {

                        String supportPhoneAvailable = product.getSupportPhoneAvailable();
                        String swPhoneExpiry = product.getSWPhoneExpiry();
                        String swPhoneLifetime = product.getSWPhoneLifetime();

                        switch (Sp_Utility.validateEntitlementsValues(supportPhoneAvailable)) {

                            case 0:

                                phoneSupportStatus.setText(R.string.sp_na_string);
                                phoneSupportStatus.setTextColor(Color.RED);
                                phoneSupportButton.setClickable(false);
                                break;

                            case 1:
                                phoneSupportStatus.setText(R.string.sp_na_string);
                                phoneSupportStatus.setTextColor(Color.RED);
                                phoneSupportButton.setClickable(false);
                                break;
                            case 2:
                                phoneSupportButton.setClickable(false);
                                phoneSupportStatus.setText(R.string.sp_expired_string);
                                phoneSupportStatus.setTextColor(Color.RED);
                                break;
                            case 3:

                                if (swPhoneExpiry != null && (!swPhoneExpiry.isEmpty() || !Sp_Utility.isSecurityDateValid(swPhoneExpiry))) {

                                    if (swPhoneLifetime != null && swPhoneLifetime.equals("1") && supportPhoneAvailable != null && supportPhoneAvailable.equals("1")) {

                                        applyDefaultTextColor(phoneSupportStatus);

                                        phoneSupportStatus.setText(R.string.sp_lifetime_string);

                                        updateRedDotVisibility(supportPhoneAvailable, phoneWarningText, Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedDotForPhoneSupport(), swPhoneLifetime);

                                        if (context != null) {

                                            if (phoneAvailable) {

                                                markSelected(phoneSupportButton);
                                                applyDefaultTextColor(phoneSupportStatus);
                                                phoneSupportButton.setClickable(true);

                                            } else {
                                                clearSelected(phoneSupportButton);
                                                phoneSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                                                phoneSupportButton.setClickable(false);
                                            }
                                        }

                                    } else if (supportPhoneAvailable != null && supportPhoneAvailable.equals("1") && swPhoneLifetime != null && swPhoneLifetime.equals("0") && swPhoneLifetime.isEmpty() || swPhoneLifetime == null && !Sp_Utility.isSecurityDateValid(swPhoneExpiry)) {
                                        updateRedDotVisibility(supportPhoneAvailable, phoneWarningText, Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedDotForPhoneSupport(), swPhoneLifetime);
                                        phoneSupportStatus.setText(R.string.sp_available_string);

                                        if (context != null) {

                                            if (phoneAvailable) {

                                                markSelected(phoneSupportButton);
                                                phoneSupportButton.setClickable(true);
                                                applyDefaultTextColor(phoneSupportStatus);
                                            } else {
                                                clearSelected(phoneSupportButton);
                                                phoneSupportButton.setClickable(false);
                                                phoneSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                                            }
                                        }

                                    } else {

                                        updateRedDotVisibility(supportPhoneAvailable, phoneWarningText, Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedDotForPhoneSupport(), swPhoneLifetime);

                                        if (phoneAvailable) {
                                            markSelected(phoneSupportButton);
                                            phoneSupportButton.setClickable(true);

                                            // When phone is available, the date label tries
                                            // getSecurityDate first and falls back to
                                            // getSWChatExpiryDate if that yields nothing. Only the
                                            // first path resets the text colour.
                                            String expiryDate = Sp_Utility.getSecurityDate(swPhoneExpiry, "MMM dd, yyyy");
                                            if (expiryDate != null && !expiryDate.isEmpty()) {

                                                phoneSupportStatus.setText(Sp_Utility.getSecurityDate(swPhoneExpiry, "MMM dd, yyyy"));
                                                applyDefaultTextColor(phoneSupportStatus);
                                            } else {

                                                phoneSupportStatus.setText(Sp_Utility.getSWChatExpiryDate(swPhoneExpiry, "MMM dd, yyyy"));

                                            }
                                        } else {

                                            clearSelected(phoneSupportButton);
                                            phoneSupportButton.setClickable(false);
                                            phoneSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                                        }
                                    }
                                } else {
                                    phoneSupportButton.setClickable(false);
                                    phoneSupportStatus.setText(R.string.sp_na_string);
                                    phoneSupportStatus.setTextColor(Color.RED);
                                }

                                break;

                            case 4:

                                if (swPhoneLifetime != null && swPhoneLifetime.equals("1")) {

                                    phoneSupportStatus.setText(R.string.sp_lifetime_string);

                                    if (phoneAvailable) {
                                        markSelected(phoneSupportButton);
                                        phoneSupportButton.setClickable(true);
                                        applyDefaultTextColor(phoneSupportStatus);
                                    } else {
                                        clearSelected(phoneSupportButton);
                                        phoneSupportButton.setClickable(false);
                                        phoneSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));
                                    }
                                } else if (supportPhoneAvailable != null && !supportPhoneAvailable.isEmpty()) {

                                    phoneSupportButton.setClickable(true);
                                    phoneSupportStatus.setText(Sp_Utility.getSWChatExpiryDate(supportPhoneAvailable, "MMM dd, yyyy"));

                                    if (phoneAvailable) {
                                        markSelected(phoneSupportButton);
                                        applyDefaultTextColor(phoneSupportStatus);
                                        phoneSupportButton.setClickable(true);
                                    } else {
                                        clearSelected(phoneSupportButton);
                                        phoneSupportButton.setClickable(false);
                                        phoneSupportStatus.setTextColor(context.getResources().getColor(R.color.sp_black));

                                    }

                                }

                                // As in the chat row, case 4 refreshes the phone red dot after
                                // whichever label was chosen.
                                updateRedDotVisibility(supportPhoneAvailable, phoneWarningText, Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowRedDotForPhoneSupport(), swPhoneLifetime);

                                break;

                            case 5:
                                phoneSupportStatus.setText(R.string.sp_expired_string);
                                phoneSupportButton.setClickable(false);
                                phoneSupportStatus.setTextColor(Color.RED);
                                phoneSupportStatus.setClickable(false);

                                break;

                            case 6:
                                phoneSupportStatus.setText(supportPhoneAvailable);
                                phoneSupportButton.setClickable(false);
                                phoneSupportStatus.setTextColor(Color.RED);
                                phoneSupportStatus.setClickable(false);

                                break;

                            default:
                                phoneSupportButton.setClickable(false);
                                phoneSupportStatus.setText(R.string.sp_na_string);
                                phoneSupportStatus.setTextColor(Color.RED);
                                phoneSupportStatus.setClickable(false);

                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * isAdded is checked before posting and again inside the runnable, because the fragment can be
     * detached between the two. The chat, phone and online-case methods post their own runnables.
     * When this runs on the UI thread, runOnUiThread executes them immediately rather than
     * queueing them.
     */
    private void refreshEntitlementViews() {

        if (context != null && isAdded()) {
            ((Sp_LandingActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        updateHwWarranty();
                        updateChatSupportStatus();
                        updatePhoneSupportStatus();
                        updateOtsStatus();
                    }
                }
            });
        }
    }

    /**
     * The dot becomes VISIBLE only when all of these hold: the global red-dot switch is on; the
     * day count from the value lies in (0, threshold]; the value is a valid date; the per-support
     * flag is set; and lifetime equals "0". Every other case gives INVISIBLE. For example, with a
     * threshold of 30, a helper result of 12 and lifetime "0", the dot shows; a result of 31 or 0
     * hides it.
     */
    private void updateRedDotVisibility(String warranty, CustomFontTextView otherSupportWarningText, boolean shouldShowRedDot , String lifetime) {

        if (context != null)
            ((Sp_LandingActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (Sp_SupportSDKInit.getInstance().getCheckDownTime().isRedDotVisible()) {

                        // Stays 0 for a null or empty value, which fails the noOfDays > 0 test and
                        // hides the dot.
                        int noOfDays = 0;
                        if (warranty != null && !warranty.isEmpty()) {
                            noOfDays = Sp_Utility.validateDateWithCurrentDateAndGetDiff(warranty);
                        }

                        int noOfDaysToShowDialog = Sp_SupportSDKInit.getInstance().getCheckDownTime().getDialogToBeVisible();

                        if (noOfDays > 0 && noOfDays <= noOfDaysToShowDialog && Sp_Utility.isSecurityDateValid(warranty) && shouldShowRedDot) {
                            if(lifetime != null && !lifetime.isEmpty() && lifetime.equals("0"))
                            otherSupportWarningText.setVisibility(View.VISIBLE);
                            else
                                otherSupportWarningText.setVisibility(View.INVISIBLE);

                        } else {
                            otherSupportWarningText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        otherSupportWarningText.setVisibility(View.INVISIBLE);

                    }
                    // After each change, the fragment in R.id.container is told to update its
                    // notification when it is the bottom detail fragment, so its summary follows
                    // the row dots.
                    Fragment currentFragment = ((Sp_LandingActivity) context).getSupportFragmentManager().findFragmentById(R.id.container);
                    if (currentFragment != null && currentFragment instanceof Sp_RegProductDetailBottomFragment)
                        ((Sp_RegProductDetailBottomFragment) currentFragment).updateNotification();
                }
            });
        else
            Sp_Utility.showErrorLog(LOG_TAG, "showAlertsOnSupport: context null");
    }

    /**
     * <p>
     * This method will show chat info dialog on when one support is ongoing
     * </p>
     *
     * @param context session  object
     * @param title   Dialog title
     * @param msg     Dialog message
     */
    private void showChatInfoDialog(@NonNull Context context, @NonNull String title, String msg) {

        // The message is set only when the serial number and model saved for the open chat are
        // both present in preferences; otherwise the dialog shows only the title. A blank title is
        // skipped. The dialog cannot be cancelled by back or outside taps, so OK is the only way
        // out. Exceptions such as a stale window are printed and swallowed.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (this.context != null) {

                SharedPreferences preferences = this.context.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, 0);
                String currSerialNumber = preferences.getString(Sp_Constants.sp_key_serial_number, null);
                String currProductMdlNumber = preferences.getString(Sp_Constants.sp_chat_product_name, null);
                if ((currSerialNumber != null) && (currProductMdlNumber != null)) {
                    // With message M, serial S and model D, the text reads: M, a blank line, the
                    // serial label and S, a line break, then the model label and D.
                    builder.setMessage(String.format("%s\n\n%s %s\n%s %s", msg, getString(R.string.sp_serial_title), currSerialNumber, getString(R.string.sp_model_case), currProductMdlNumber));
                }
            }
            if (title.trim().length() != 0) {
                builder.setTitle(title);
            }
            builder.setPositiveButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(@NonNull final DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * This method will show progress dialog
     * </p>
     *
     * @param msg  message
     */
    private void showProgress(String msg) {

        // Showing a dialog on a finishing activity fails on Android, hence the check. An empty
        // message is replaced with the default "fetching info" string.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (msg.equalsIgnoreCase("")) {
                Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
            } else {
                Sp_Utility.showProgressDialog(getActivity(), msg, false);
            }
        }
    }

    /**
     * The only caller here passes 1, so OK retries ensureChatButtonLoaded. Any other flag would
     * reopen the phone case form instead. Cancel only dismisses the dialog.
     */
    private void showConnectionFailedDialog(int flag) {
        if (context != null) {
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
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

                    if (flag == 1) {
                        ensureChatButtonLoaded();
                    } else {
                        showCreatePhoneCaseDialog();
                    }
                }
            });
        }
    }

    /**
     * This method will show dialog after case has been created
     */
    private void showCaseCreatedDialog(String warrantyVal) {

        // The case number is wrapped in bold HTML tags and rendered with Html.fromHtml. caseDialog
        // is dereferenced next, so this method relies on the phone-case form having been built
        // first.
        String caseNumberPart1 = getString(R.string.sp_case_number_string) + "<b> " + caseNumber + "</b> " + getString(R.string.sp_case_has_been_submitted);
        String switchTxt = "<b> " + context.getResources().getString(R.string.sp_contact_support) + " </b> ";
        if (caseDialog.isShowing()) {
            caseDialog.dismiss();
        }
        if (context != null && getActivity() != null && !getActivity().isFinishing()) {
            View customView = getLayoutInflater().inflate(R.layout.sp_layout_phn_summary_dialog, null, false);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setView(customView);
            customView.setBackgroundResource(android.R.color.transparent);
            alertDialog.setCancelable(false);
            final Dialog dialog = alertDialog.create();
            dialog.show();

            caseNumberText = (TextView) customView.findViewById(R.id.tv_phn_case_number);
            warrantyText = (TextView) customView.findViewById(R.id.tv_phn_std_warranty_data);
            caseNumberText.setText(Html.fromHtml(caseNumberPart1), TextView.BufferType.SPANNABLE);
            // The warranty or contact text follows a bold "contact support" label. Linkify then
            // turns phone-number patterns into tel: links, so tapping one opens the dialler.
            warrantyText.setText(Html.fromHtml(switchTxt + warrantyVal));
            Linkify.addLinks(warrantyText, Patterns.PHONE, "tel:");
            Button okButton = (Button) customView.findViewById(R.id.btn_done);

            if (okButton != null) {
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The OK button also hides the shared progress dialog that the case flow
                        // may have left open, and dismisses this dialog while the activity is
                        // alive.
                        Sp_Utility.hideProgressDialog();
                        if (getActivity() != null && dialog.isShowing() && !getActivity().isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
            closeButton = (ImageView) customView.findViewById(R.id.close_dialog);

            if (closeButton != null) {
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * <p>
     * This method will check product expire.
     * </p>
     */
    private void checkProductExpiry() {

        // Runs only while the downtime config's red-dot switch is on. expiryDialogShown is set
        // before the check, so a failure inside checkEntitlementExpiry still stops retries on
        // later resumes.
        if (getActivity() != null) {

            if (Sp_SupportSDKInit.getInstance().getCheckDownTime().isRedDotVisible()) {

                if (!expiryDialogShown) {
                    expiryDialogShown = true;
                    checkEntitlementExpiry();
                }


            } else {

                System.out.printf(LOG_TAG, "product expiry dialog will not be shown");

            }

        }
    }

    /**
     * <p>
     * This method will show product expiry dialog and take actions on button click.
     * </p>
     */
    private void showExpiryDialog() {

        // A title-less dialog with a transparent window background lets the custom layout draw its
        // own shape. It cannot be cancelled, so it closes only through OK or "see offers". "See
        // offers" shows progress and asks the activity to launch a purchase for the product's
        // serial. onResume later compares the activity's see-offers registration id with this
        // product to refresh the product list.
        if (context != null) {

            final Dialog expiryDialog = new Dialog(context);
            expiryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = expiryDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }

            expiryDialog.setContentView(R.layout.sp_layout_product_expiry_dialog);
            expiryDialog.setCancelable(false);
            if (expiryDialog != null && expiryDialog.isShowing())
                expiryDialog.dismiss();
            expiryDialog.show();

            /**
             * Setting description text according to number of days.
             */

            Sp_CustomerGetProductModel currentActiveProduct = ((Sp_LandingActivity) context).getProductList().get(productIndex);

            CustomFontTextView desc = (CustomFontTextView) expiryDialog.findViewById(R.id.description_expiry_content);
            // For example, a chat date difference of 5 produces: the expiry text, 5, the localised
            // word for days, then the upgrade prompt, all separated by spaces.
            desc.setText(context.getString(R.string.sp_desc_entitlement_about_to_expire) + " " + currentActiveProduct.getChatDateDifference() + " " + context.getResources().getString(R.string.sp_days) + " " + context.getResources().getString(R.string.sp_text_please_upgrade_now_to_continue_service));

            CustomFontTextView okBtn = (CustomFontTextView) expiryDialog.findViewById(R.id.btn_ok_expiry_alert_dialog);

            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expiryDialog.dismiss();
                }
            });

            CustomFontTextView seeOffers = (CustomFontTextView) expiryDialog.findViewById(R.id.btn_see_offers_product_expiry);

            seeOffers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    expiryDialog.dismiss();
                    if (context != null) {
                        showProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));
                        Sp_CustomerGetProductModel curProduct = ((Sp_LandingActivity) context).getProductList().get(productIndex);
                        if (curProduct != null)
                            ((Sp_LandingActivity) getActivity()).launchPurchase(curProduct.getSerial_Number());

                    }
                }
            });
        }

    }

    /**
     * <p>
     * This method will validate create phone case form.
     * </p>
     */
    private boolean validatePhoneCaseForm() {
        // Both fields are checked independently, so both errors can show at once, with one
        // addGlassBoxEvents failure event per empty field. Values are trimmed first, so
        // whitespace-only input counts as empty.
        boolean is_valid = true;
        if (subjectEdit.getText().toString().trim().isEmpty()) {
            Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Failure", "Phone case creation validation failed");
            subjectLayout.setError(getString(R.string.sp_subject_empty_velidation));
            is_valid = false;
        }
        if (messageEdit.getText().toString().trim().isEmpty()) {
            Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Failure", "Phone case creation validation failed");
            is_valid = false;
            messageLayout.setError(getString(R.string.sp_message_empty_velidation));
        }
        return is_valid;
    }

    /**
     * This method will check if Chat feature is available or not and if it is available, then it will start polling on it to decide if chat feature should be activated or not
     */
    private void startAgentAvailabilityPolling() {

        // Requires chatInfo from the chat button lookup; with no chat category it sets
        // agentAvailable false and shows a snackbar. A fresh Timer is created each call but only
        // scheduled while the fragment is visible. Each tick, starting at once and repeating every
        // 30 × 1000 = 30000 ms, asks the availability client for a result. The answer updates
        // agentAvailable and marks agentCheckDone, then the chat row is re-rendered.
        try {
            if (chatInfo != null) {
                final String _chatOrgID = chatInfo.getChatOrgID();
                final String _chatDeploymentID = chatInfo.getChatDeploymentID();
                final String _chatLiveAgentPOD = chatInfo.getChatLiveAgentPOD();
                final String _chatCategory = chatInfo.getChatCategory();
                if (_chatCategory != null) {
                    // Routes chat SDK logs to Logcat at level 1 before the availability client is
                    // configured.
                    ServiceLogging.addSink(ServiceLogging.LOG_CAT_SINK);
                    ServiceLogging.setLogLevel(1);

                    chatConfigBuilder = new ChatConfiguration.Builder(_chatOrgID, _chatCategory, _chatDeploymentID, _chatLiveAgentPOD);
                    final AgentAvailabilityClient availabilityClient = ChatCore.configureAgentAvailability(chatConfigBuilder.build());
                    agentTimer = new Timer();

                    if (isVisible()) {
                        // TimerTask runs on the Timer's own background thread, so each tick moves
                        // to the UI thread before calling check() and touching views.
                        agentTimer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {

                                if (context != null) {

                                    ((Sp_LandingActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            availabilityClient.check()
                                                    .onResult(new Async.ResultHandler<AvailabilityState>() {
                                                        @Override
                                                        public void handleResult(Async<?> async, @NonNull AvailabilityState result) {

                                                            Sp_Utility.showErrorLog(LOG_TAG, "isAgentAvailableApiHit :" + agentCheckDone);

                                                            // Set on the first result only, which ends the
                                                            // "looking for an agent" state for
                                                            // onChatSupportClicked for the rest of this
                                                            // fragment's life.
                                                            if (!agentCheckDone)
                                                                agentCheckDone = true;

                                                            Sp_Utility.showErrorLog(LOG_TAG, "AgentsAvailable :" + result.getStatus());

                                                            switch (result.getStatus()) {
                                                                case AgentsAvailable:
                                                                    agentAvailable = true;

                                                                    break;
                                                                case NoAgentsAvailable:
                                                                    agentAvailable = false;
                                                                    break;
                                                                default:
                                                                    agentAvailable = false;

                                                                    break;
                                                            }
                                                            updateChatSupportStatus();
                                                        }
                                                    })
                                                    .onError(new Async.ErrorHandler() {
                                                        @Override
                                                        public void handleError(Async<?> async, @NonNull Throwable error) {

                                                            // An error sets agentAvailable false but leaves
                                                            // agentCheckDone as it was. Before any success, taps
                                                            // keep showing the "looking" snackbar; after one,
                                                            // they show "no agents".
                                                            agentAvailable = false;
                                                            error.printStackTrace();
                                                            hideProgress();
                                                        }
                                                    });
                                        }
                                    });
                                }
                            }
                        }, 0, 30 * 1000);
                    }
                } else {
                    agentAvailable = false;
                    Sp_Utility.createSnackBar(context, requireActivity().findViewById(android.R.id.content), getString(R.string.sp_agent_unavailable));
                }
            }
        } catch (Exception e) {
            agentAvailable = false;
            e.printStackTrace();
            hideProgress();
        }
    }

    /**
     * If preferences say a chat is already open, it shows the ongoing-chat dialog instead.
     * Otherwise: no poll result yet shows the "looking" snackbar, an available agent starts the
     * session, and no agent shows the "no agents" snackbar.
     */
    private void onChatSupportClicked() {
        if (context != null && context.getSharedPreferences(Sp_Constants.sp_key_shared_preferences, 0).getBoolean(Sp_Constants.SP_IS_CHAT_OPEN, false)) {
            showChatInfoDialog(context, Sp_Constants.SP_CHAT_INFO_TITLE, Sp_Constants.SP_CHAT_INFO_MSG);
        } else {
            Sp_Utility.showErrorLog(LOG_TAG, "isAgentAvailableApiHit : " + agentCheckDone + ", isAgentAvailable : " + agentAvailable);
            if (!agentCheckDone) {
                Sp_Utility.createSnackBar(context, requireActivity().findViewById(android.R.id.content), getString(R.string.sp_looking_available_agent));

            } else {
                if (agentAvailable) {
                    startLiveChat();
                } else {
                    Sp_Utility.createSnackBar(context, requireActivity().findViewById(android.R.id.content), getString(R.string.sp_no_agents_avaialble));

                }
            }
        }
    }

    /**
     * On the network path the form is disabled and the send button shows progress before the
     * request. The JSON body takes problem from the subject and summary from the message, as the
     * send handler passes them. assign_to, source, cause, notes and queue_id are fixed literals.
     * createCase is sent with the SDK's OC token, and EntitlementsCaseCallback handles the reply
     * with this fragment and isSupportReq. Offline or on an exception, the form is re-enabled and
     * progress stopped.
     */
    private void createPhoneCase(final ChatConfiguration.Builder chatConfigBuilder, final Sp_ChatInfoModel chatInfo, final boolean isSupportReq, @NonNull final Dialog caseDialog, String problem, String summary, String cause, String assignTo) {

        try {

            if (context != null) {

                if (Sp_Utility.isConnectingToInternet(context)) {

                    // Disabling the inputs, send and close buttons before the call blocks a second
                    // submission and stops the dialog closing while the request is in flight.
                    disableCaseForm();
                    sendButton.showProgress(true);

                    /**
                     * Checking Application context object not being null
                     */
                    if (context != null && product != null) {

                        JsonObject jsonObject = new JsonObject();

                        jsonObject.addProperty("registration_id", product.getRegistration_ID());
                        jsonObject.addProperty("summary", summary);
                        jsonObject.addProperty("problem", problem);
                        jsonObject.addProperty("cause", "");
                        jsonObject.addProperty("notes", "N/A");
                        jsonObject.addProperty("assign_to", "phonecase");
                        jsonObject.addProperty("queue_id", "");
                        jsonObject.addProperty("source_tag", "App-Support-v3");

                        jsonObject.addProperty("orignating_source", Sp_SupportSDKInit.getInstance().getIntegratingAppName() + "App");
                        jsonObject.addProperty("serial_number", serialNumber);

                        jsonObject.addProperty("source", "Phone");

                        SP_APIInterface apiInt = Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class);
                        apiInt.createCase(jsonObject, Sp_SupportSDKInit.getInstance().getOcToken())
                                .enqueue(new EntitlementsCaseCallback(this, isSupportReq));

                    }
                } else {
                    Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Failure", "No Internet");
                    enableCaseForm();
                    sendButton.showProgress(false);
                    // Shows the internet warning only if ensureChatButtonLoaded armed it earlier;
                    // otherwise this path ends with the form re-enabled and no toast.
                    showInternetCheckToast();
                }
            }

        } catch (Exception e) {

            Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Failure", e.getMessage());

            e.printStackTrace();
            sendButton.showProgress(false);
            enableCaseForm();

        }
    }

    /**
     * Each call builds a new dialog and rebinds the form fields that disableCaseForm,
     * enableCaseForm and validatePhoneCaseForm use, so those always act on the latest form. The
     * subject is capped at 50 characters and filtered through Sp_Utility.EMOJI_FILTER. The
     * watchers flag a message longer than 1001 characters, so 1002 shows the length error and 1001
     * does not, and they clear the error otherwise.
     */
    private void showCreatePhoneCaseDialog() {

        if (context != null && getActivity() != null && !getActivity().isFinishing()) {
            caseDialog = new Dialog(context);

            caseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = caseDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }

            caseDialog.setContentView(R.layout.sp_layout_create_new_case_for_phn_support);
            caseDialog.setCancelable(false);
            if (caseDialog != null && caseDialog.isShowing())
                caseDialog.dismiss();
            caseDialog.show();
            closeButton = (ImageView) caseDialog.findViewById(R.id.iv_close);
            messageEdit = (EditText) caseDialog.findViewById(R.id.et_message);
            messageLayout = (TextInputLayout) caseDialog.findViewById(R.id.til_message);
            messageLayout.setHintAnimationEnabled(false);
            subjectEdit = (EditText) caseDialog.findViewById(R.id.et_subject);

            InputFilter[] subjectFilterArray = new InputFilter[2];
            subjectFilterArray[0] = new InputFilter.LengthFilter(50);
            subjectFilterArray[1] = Sp_Utility.EMOJI_FILTER;

            subjectEdit.setFilters(subjectFilterArray);
            subjectLayout = (TextInputLayout) caseDialog.findViewById(R.id.til_subject);
            subjectLayout.setHintAnimationEnabled(false);
            caseDialogTitle = (TextView) caseDialog.findViewById(R.id.tv_case_dialog_title);
            caseDialogTitle.setText(R.string.sp_contact_support);
            sendButton = (ButtonWithCircularProgress) caseDialog.findViewById(R.id.phn_support_btn_send);
            CustomFontTextView caseDesc = (CustomFontTextView) caseDialog.findViewById(R.id.case_create_desc);
            String descTxt = context.getResources().getString(R.string.sp_phone_support_msg);
            caseDialogTitle.setText(context.getResources().getString(R.string.sp_contact_support));
            caseDesc.setText(descTxt);
            subjectEdit.setShowSoftInputOnFocus(true);

            /**
             * This listener is used to hide error message once valid length of message is filled
             */
            messageEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // A leading space empties the whole field. setText re-runs this watcher with
                    // empty text, which then clears the error, so stored text never starts with a
                    // space.
                    if (s.toString().startsWith(" ")) {
                        messageEdit.setText("");
                    }

                    if (s.toString().length() > 1001) {
                        Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Failure", "Phone case creation validation failed");
                        messageLayout.setError(getString(R.string.sp_case_message_max_length));
                    } else {
                        messageLayout.setError("");
                    }
                }
            });
            /**
             * This listener is used to hide error message once valid length of subject is filled
             */
            subjectEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.toString().startsWith(" ")) {
                        subjectEdit.setText("");
                    }

                    if (s.toString().length() > 51) {

                        Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Failure", "Phone case creation validation failed");

                        subjectLayout.setError(getString(R.string.sp_subject_max_length_msg));
                    } else {
                        subjectLayout.setError("");
                    }
                }
            });
            /**
             * Closes the dialog without creating a case
             */
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Failure", "User is not interested to create a phone case");
                    userDeclinedCase = false;
                    caseDialog.dismiss();
                }
            });
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (context != null) {
                        // The keyboard is hidden before validation so the field errors set next
                        // are not covered.
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(subjectEdit.getWindowToken(), 0);
                        }
                    }
                    userDeclinedCase = false;
                    boolean isValid = validatePhoneCaseForm();

                    /**
                     * Checking registration and serial number to use for json
                     */
                    if (isValid) {
                        // Sending needs the registration id and serial cached by
                        // loadSelectedProduct; without them only a generic error toast appears.
                        // The network is checked here, and createPhoneCase checks connectivity
                        // again with its own helper.
                        if (registrationId != null && !registrationId.isEmpty() && (serialNumber != null && !serialNumber.isEmpty())) {
                            if (context != null && Sp_Utility.isNetworkAvailable(context)) {
                                createPhoneCase(null, null, true, caseDialog, subjectEdit.getText().toString().trim(), messageEdit.getText().toString().trim(), "phonecase", "Phone");
                            } else {
                                Sp_Utility.createToast(context, getString(R.string.sp_internet_check_msg));
                            }
                        } else {
                            Sp_Utility.createToast(context, getString(R.string.sp_something_wrong_error_msg));
                        }
                    } else {
                        enableCaseForm();
                    }
                }
            });
        }

    }

    /**
     * Disables the phone button for 1000 ms after a tap, so a quick double tap cannot open two
     * case dialogs. Handler() binds to the calling thread's looper, which is the UI thread for a
     * click. The re-enable is skipped once the activity is finishing.
     */
    private void disableButtonBriefly() {
        phoneSupportButton.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null && !getActivity().isFinishing()) {

                    phoneSupportButton.setEnabled(true);

                }
            }
        }, 1000);
    }


    /**
     * This method will disable create case form.
     */
    final void disableCaseForm() {
        // Dims the send button through Sp_Utility.setButtonAlpha to match its disabled state.
        // Every dialog view used here must already be bound by showCreatePhoneCaseDialog.
        messageEdit.setEnabled(false);
        subjectEdit.setEnabled(false);
        sendButton.setEnabled(false);
        closeButton.setEnabled(false);
        Sp_Utility.setButtonAlpha(sendButton);

    }

    /**
     * This method will enable create case form.
     */
    final void enableCaseForm() {
        messageEdit.setEnabled(true);
        subjectEdit.setEnabled(true);
        sendButton.setEnabled(true);
        closeButton.setEnabled(true);
        Sp_Utility.removeButtonAlpha(sendButton);
    }

    /**
     * <p>
     * This method will set selected Product data
     * </p>
     */
    private void loadSelectedProduct() {
        // Called from onResume and when the page becomes visible. It registers this fragment as
        // the downtime listener if none exists, or else copies the current availability. It picks
        // the product by argument index, caches its registration id and serial, renders the rows,
        // then calls checkChatApi. On the UI thread runOnUiThread runs at once, so the chat row
        // sets chatEntitlementActive before checkChatApi reads it.
        if (context != null) {

            tickets = ((Sp_LandingActivity) context).getTicketList();

            if (Sp_SupportSDKInit.getInstance().getCheckDownTimeCallbackListener() == null) {
                Sp_SupportSDKInit.getInstance().setCheckDownTimeCallbackListener(this);
            } else {

                chatAvailable = Sp_SupportSDKInit.getInstance().getCheckDownTime().isChatSupportAvailable();
                phoneAvailable = Sp_SupportSDKInit.getInstance().getCheckDownTime().isPhoneSupportAvailable();

            }

            if (((Sp_LandingActivity) context).getProductList() != null && ((Sp_LandingActivity) context).getProductList().size() != 0) {
                if (getArguments() != null) {
                    productIndex = getArguments().getInt(Sp_Constants.SP_ITEM_KEY_STRING);
                    product = ((Sp_LandingActivity) context).getProductList().get(productIndex);
                }
                if (product != null) {
                    registrationId = product.getRegistration_ID();
                    serialNumber = product.getSerial_Number();
                    refreshEntitlementViews();
                    checkChatApi();
                }
            }
        }
    }


    /**
     * <p>
     * This method will filter products according to the integrating app and store them in the activity's product list
     * </p>
     *
     * @param productModelList
     */
    private void filterAndStoreProducts(List<Sp_CustomerGetProductModel> productModelList) {
        // Works on the activity's own list, clearing and refilling it in place, so every holder of
        // that list, including productIndex lookups, sees the filtered result. Two app names share
        // one filter key and two others use their own. Any other name, or a null or empty name,
        // keeps the full fetched list.
        String powerName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if (context != null) {


            if (((Sp_LandingActivity) context).getProductList() != null && !((Sp_LandingActivity) context).getProductList().isEmpty()) {
                ((Sp_LandingActivity) context).getProductList().clear();
            }

            if (powerName != null && !powerName.isEmpty()) {
                if (powerName.equalsIgnoreCase("Up") || powerName.equalsIgnoreCase("NightHawk")) {
                    ((Sp_LandingActivity) context).getProductList().addAll(Sp_Utility.filterProductList("NightHawk", productModelList));

                } else if (powerName.equalsIgnoreCase("Orbi")) {
                    ((Sp_LandingActivity) context).getProductList().addAll(Sp_Utility.filterProductList("Orbi", productModelList));

                } else if (powerName.equalsIgnoreCase("Meural")) {
                    ((Sp_LandingActivity) context).getProductList().addAll(Sp_Utility.filterProductList("Meural", productModelList));

                } else {
                    ((Sp_LandingActivity) context).getProductList().addAll(productModelList);
                }

            } else {
                if (((Sp_LandingActivity) context).getProductList()!=null) {
                    ((Sp_LandingActivity) context).getProductList().clear();
                    ((Sp_LandingActivity) context).getProductList().addAll(productModelList);
                }
            }

        }
    }

    /**
     * <p>
     * This method will fetch the chat button id
     * </p>
     */
    private void fetchChatButtonId() {

        // Runs the chat button lookup for this registration id and the device language. Results
        // are ignored once the view is gone. On success, chatButtonReady becomes true, chatInfo is
        // stored if the network is still up, and polling starts when chat is available and the
        // entitlement is active. Errors clear the flag and hide progress. Token expiry forwards
        // the message to the SDK's invalidTokenCallback. The listener is cleared after every
        // result to drop the fragment reference.
        if (context != null) {
            try {
                final Sp_AsyncGetChatButtonID chatAsyncTask = new Sp_AsyncGetChatButtonID(registrationId, context.getResources().getConfiguration().locale.getLanguage());

                chatAsyncTask.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                    @Override
                    public void onPostExecuteConcluded(@Nullable Object result) {

                        /**
                         * Parsing API result data and keeping the chat info
                         */
                        if (result != null && getView() != null) {

                            final Sp_BaseModel responseModel = (Sp_BaseModel) result;

                            Sp_Utility.parseApiResult(context, responseModel.getMetaSpsdk(), new Sp_OcApi_responseHandler() {
                                @Override
                                public void onSuccess(String successMessage) {

                                    chatButtonReady = true;
                                    if (Sp_Utility.isNetworkAvailable(context)) {

                                        chatInfo = (Sp_ChatInfoModel) responseModel.getData();

                                        if (chatAvailable && chatEntitlementActive)
                                            startAgentAvailabilityPolling();

                                    } else {
                                        Sp_Utility.createToast(context, getString(R.string.sp_internet_check_msg));
                                    }
                                }

                                @Override
                                public void onError(String errorMessage) {

                                    chatButtonReady = false;
                                    Sp_Utility.hideProgressDialog();

                                }

                                @Override
                                public void onTokenExpire(String message) {
                                    Sp_Utility.hideProgressDialog();

                                    if (getActivity() != null && !getActivity().isFinishing()) {

                                        if (message != null && !message.isEmpty() && Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                            Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(message);
                                        }
                                    }

                                }
                            });
                        }
                        chatAsyncTask.setListener(null);
                    }
                });
                chatAsyncTask.execute();

            } catch (Exception e) {
                chatButtonReady = false;
                hideProgress();
                e.printStackTrace();
            }
        }
    }

    /**
     * On success the case dialog is dismissed and the created-case dialog is shown with the
     * standard warranty text from the response. When that text is empty, a fixed phone-number
     * string followed by the localised default label in parentheses is shown instead. Errors and
     * token expiry re-enable the form and stop the send button's progress. Offline, the form is
     * re-enabled, a no-internet toast appears, and any armed internet warning is shown.
     */
    final void fetchContactInfo(final String queueName, final String phoneCaseAssignTo) {

        try {

            if (context != null) {

                if (Sp_Utility.isConnectingToInternet(context)) {

                    Sp_AsyncGetContactInfo asyncTask = new Sp_AsyncGetContactInfo(queueName, phoneCaseAssignTo);
                    asyncTask.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                        @Override
                        public void onPostExecuteConcluded(@Nullable Object result) {

                            if (result != null) {

                                final Sp_BaseModel responseModel = (Sp_BaseModel) result;

                                Sp_Utility.parseApiResult(context, responseModel.getMetaSpsdk(), new Sp_OcApi_responseHandler() {
                                    @Override
                                    public void onError(String errorMessage) {
                                        enableCaseForm();

                                        Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Failure", Sp_Utility.parseApiResultForAppsee(context, responseModel.getMetaSpsdk()));

                                        sendButton.showProgress(false);
                                    }

                                    @Override
                                    public void onSuccess(String metaJsonString) {

                                        Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Success", null);

                                        sendButton.showProgress(false);

                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            if (caseDialog != null)
                                                caseDialog.dismiss();
                                        }
                                        Sp_ContactUSSupportCaseModel caseCreateResponse = (Sp_ContactUSSupportCaseModel) responseModel.getData();
                                        String standardWarranty = caseCreateResponse.getStandardWarranty();

                                        if (standardWarranty != null && !standardWarranty.isEmpty()) {
                                            showCaseCreatedDialog(standardWarranty);
                                        } else {
                                            String phoneNo = "1-555-555-0199(" + context.getResources().getString(R.string.sp_by_default_phn_string) + ")";
                                            showCaseCreatedDialog(phoneNo);
                                        }
                                        sendButton.showProgress(false);
                                    }

                                    @Override
                                    public void onTokenExpire(String message) {

                                        enableCaseForm();

                                        Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Failure", Sp_Utility.getLocalizedResources("sp_error_9025", context));

                                        sendButton.showProgress(false);

                                        if (getActivity() != null && !getActivity().isFinishing()) {

                                            if (message != null && !message.isEmpty() && Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                                Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(message);
                                            }
                                        }
                                    }
                                });
                            }

                            asyncTask.setListener(null);
                        }
                    });
                    asyncTask.execute();
                } else {

                    enableCaseForm();

                    Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Failure", "No Internet");

                    Sp_Utility.showToastMsg(context, getString(R.string.sp_no_internet));

                    sendButton.showProgress(false);

                    showInternetCheckToast();
                }
            }
        } catch (Exception e) {
            Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Failure", e.getMessage());
            sendButton.showProgress(false);
            e.printStackTrace();
        }
    }


    /**
     * Shows progress, then fetches the product contracts. The contracts list is replaced only when
     * both the response data and the current list are non-empty. Errors and token expiry hide
     * progress, and token expiry also forwards the message to the SDK's invalidTokenCallback. A
     * null result only clears the task listener.
     */
    private void fetchProductContract() {
        try {
            if (context != null) {
                if (Sp_Utility.isConnectingToInternet(context)) {

                    if (Sp_Utility.isConnectingToInternet(context)) {

                        showProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));

                        final Sp_AsyncProductContract asyncTask = new Sp_AsyncProductContract();
                        asyncTask.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                            @Override
                            public void onPostExecuteConcluded(@Nullable Object result) {

                                if (result != null) {
                                    final Sp_BaseModel responseModel = (Sp_BaseModel) result;
                                    Sp_Utility.parseApiResult(context, responseModel.getMetaSpsdk(), new Sp_OcApi_responseHandler() {
                                        @Override
                                        public void onSuccess(String metaJsonString) {
                                            if (responseModel != null && responseModel.getData() != null && !((List) responseModel.getData()).isEmpty() && contracts != null && !contracts.isEmpty()) {
                                                contracts.clear();
                                                contracts.addAll((Collection) responseModel.getData());
                                            }
                                        }

                                        @Override
                                        public void onTokenExpire(String message) {
                                            hideProgress();
                                            if (getActivity() != null && !getActivity().isFinishing()) {

                                                if (message != null && !message.isEmpty() && Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                                    Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(message);
                                                }
                                            }

                                        }

                                        @Override
                                        public void onError(String errorMessage) {
                                            hideProgress();
                                        }
                                    });

                                } else {
                                    asyncTask.setListener(null);
                                }
                            }
                        });
                        asyncTask.execute();
                    } else {
                        hideProgress();
                    }
                }
            }
        } catch (Exception e) {
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Must run after rootView is inflated, since every view is looked up from it; onCreateView
     * calls it right after inflating. Tapping chat does nothing while chatAvailable is false.
     * Tapping phone does nothing while phoneAvailable is false; otherwise it debounces the button,
     * then opens the case form online or shows a toast offline.
     */
    private void initViews() {

        context = getActivity();
        // The fragment keeps itself as its process callback, which is why it implements
        // Sp_ProcessExecutionCallback.
        processCallback = this;

        if (context != null) {
            /**
             * Set arrow icons as per style
             */
            Drawable leftIconName = context.getResources().getDrawable(R.drawable.sp_ic_arrow_up_black);
            Drawable rightIconName = context.getResources().getDrawable(R.drawable.sp_ic_arrow_down_black);
            LightingColorFilter colorFilter = new LightingColorFilter(context.getResources().getColor(R.color.sp_black), context.getResources().getColor(R.color.sp_black));
            leftIconName.setColorFilter(colorFilter);
            rightIconName.setColorFilter(colorFilter);
        }
        phoneSupportDescView = rootView.findViewById(R.id.v_phone_support_des);

        chatSupportButton = (CustomFontTextView) rootView.findViewById(R.id.chat_support);
        phoneSupportButton = (CustomFontTextView) rootView.findViewById(R.id.ph_support);
        hwWarningText = (CustomFontTextView) rootView.findViewById(R.id.hw_product_warning);
        hwWarrantyText = (CustomFontTextView) rootView.findViewById(R.id.tv_hw_warranty);
        chatSupportStatus = (CustomFontTextView) rootView.findViewById(R.id.tv_chat_support);
        chatSupportLayout = (RelativeLayout) rootView.findViewById(R.id.rl_chat_support);
        phoneSupportLayout = (RelativeLayout) rootView.findViewById(R.id.rl_phone_support);

        chatSupportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatAvailable) {
                    Sp_Utility.addGlassBoxEvents("Sp_ChatSupport", "Started", null);
                    onChatSupportClicked();
                }
            }
        });

        phoneSupportStatus = (CustomFontTextView) rootView.findViewById(R.id.tv_phone_support);
        phoneSupportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneAvailable) {
                    disableButtonBriefly();
                    if (Sp_Utility.isConnectingToInternet(context)) {
                        Sp_Utility.addGlassBoxEvents("Sp_PhoneSupport", "Started", null);
                        showCreatePhoneCaseDialog();
                    } else {
                        Sp_Utility.showToastMsg(context, getResources().getString(R.string.sp_internet_check_msg));
                    }
                }
            }
        });

        onlineCaseStatus = (CustomFontTextView) rootView.findViewById(R.id.tv_online_case_entitlements);

        // Marks view binding as complete. The rows that are bound after this point are only used
        // by later render calls, not during initialisation.
        viewsInitialized = true;

        chatWarningText = (CustomFontTextView) rootView.findViewById(R.id.chat_product_warning);
        phoneWarningText = (CustomFontTextView) rootView.findViewById(R.id.phone_product_warning);
        otsWarningText = (CustomFontTextView) rootView.findViewById(R.id.ots_product_warning);
        // Starts empty each time the view is created; fetchProductContract is the only code that
        // updates it.
        contracts = new ArrayList<>();

    }

    /**
     * When the device is online, it arms the one-time internet toast and runs the chat button
     * lookup. When offline, it shows the connection-failed dialog with flag 1, whose OK button
     * calls this method again.
     */
    private void ensureChatButtonLoaded() {
        if (context != null) {
            if (Sp_Utility.isConnectingToInternet(context)) {
                internetToastPending = true;
                if (!Sp_Utility.isConnectingToInternet(context)) {
                    Sp_Utility.createToast(context, getString(R.string.sp_internet_check_msg));
                } else {
                    fetchChatButtonId();
                }
            } else {
                showConnectionFailedDialog(1);
            }
        }
    }

    /**
     * This method will hide progress dialog.
     */
    final void hideProgress() {
        // Only hides the shared progress dialog while the activity is alive, since dialog
        // operations on a finishing activity can fail.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Sp_Utility.hideProgressDialog();

        }

    }

    /**
     * Does nothing until the chat row has marked the entitlement active. The first call fetches
     * the chat button info, which then starts polling itself; once the lookup has succeeded, later
     * calls go straight to polling.
     */
    public void checkChatApi() {

        if (chatEntitlementActive) {
            if (!chatButtonReady)
                ensureChatButtonLoaded();
            else
                startAgentAvailabilityPolling();
        }

    }

    /**
     * Called by the SDK with live availability. A null status or missing context is ignored.
     * Polling is only started when none is scheduled, so repeated status updates do not stack
     * timers; then all rows are re-rendered with the new flags.
     */
    @Override
    public void checkDownTime(final Sp_RedisCache_Status_Data status) {


        if (status != null && context != null)
            ((Sp_LandingActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    /**
                     * Updating values based on live global device availabilities
                     */
                    chatAvailable = status.isChatSupportAvailable();
                    phoneAvailable = status.isPhoneSupportAvailable();

                    if (chatEntitlementActive && chatAvailable && agentTimer == null)
                        startAgentAvailabilityPolling();

                    refreshEntitlementViews();

                }
            });


    }


    /**
     * Wraps the finished chat configuration in a UI configuration builder, leaving the caller to
     * set display options and build it.
     */
    public ChatUIConfiguration.Builder getChatUIConfigurationBuilder(ChatConfiguration chatConfig) {
        ChatUIConfiguration.Builder builder = new ChatUIConfiguration.Builder();

        builder.chatConfiguration(chatConfig);
        return builder;
    }

    /**
     * Re-fetches the customer's products using the xCloud id and OC token. A missing body or meta,
     * or an API error, hides progress and fetches contracts, and an error with a message also
     * shows a toast. On success it stores the filtered list, re-picks the product if the index is
     * still in range, and scans the fetched list. For example, with three fetched products and a
     * serial match at the second, the first hides progress, the second refreshes the rows and
     * fetches contracts, and the third hides progress again.
     */
    public void getProductList() {

        if (context != null) {

            ((Sp_LandingActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {

                        if (Sp_Utility.isConnectingToInternet(context)) {

                            showProgress(context.getResources().getString(R.string.sp_dialog_fetch_info));


                            JSONObject json = new JSONObject();
                            try {
                                json.put("xCloudId", Sp_SupportSDKInit.getInstance().getxCloudId());

                            } catch (Throwable tx) {
                                tx.printStackTrace();
                            }
                            SP_APIInterface apiInterface1 = Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class);
                            retrofit2.Call<Sp_GetProductResponse> call1 = apiInterface1.getProductList(json, Sp_SupportSDKInit.getInstance().getOcToken());
                            call1.enqueue(new Callback<Sp_GetProductResponse>() {

                                @Override
                                public void onResponse(Call<Sp_GetProductResponse> call, Response<Sp_GetProductResponse> response) {

                                    if (response != null) {

                                        if (response.body() == null || response.body().getMeta() == null) {

                                            hideProgress();
                                            fetchProductContract();

                                        } else {

                                            Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {
                                                @Override
                                                public void onError(String errorMessage) {

                                                    hideProgress();
                                                    fetchProductContract();
                                                    if (errorMessage != null && !errorMessage.isEmpty()) {
                                                        Sp_Utility.createToast(context, errorMessage);
                                                    }

                                                }

                                                @Override
                                                public void onSuccess(String metaJsonString) {

                                                    if (context != null && ((Sp_LandingActivity) context).getProductList() != null) {
                                                        try {

                                                            filterAndStoreProducts(response.body().getData());

                                                            int newProductsSize = ((Sp_LandingActivity) context).getProductList().size();

                                                            if (productIndex < newProductsSize) {
                                                                product = ((Sp_LandingActivity) context).getProductList().get(productIndex);
                                                            }

                                                            int fetchedProductsSize = response.body().getData().size();

                                                            if (product != null && product.getSerial_Number() != null && !product.getSerial_Number().isEmpty()) {
                                                                for (int i = 0; i < fetchedProductsSize; i++) {

                                                                    if (product.getSerial_Number().equalsIgnoreCase(response.body().getData().get(i).getSerial_Number())) {

                                                                        // The cast assumes the parent fragment is the bottom
                                                                        // product-detail fragment whenever one exists.
                                                                        if (getParentFragment() != null) {
                                                                            ((Sp_RegProductDetailBottomFragment) getParentFragment()).updateNotification();
                                                                        }
                                                                        refreshEntitlementViews();
                                                                        fetchProductContract();

                                                                    } else {

                                                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                                                            hideProgress();
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } catch (IndexOutOfBoundsException e) {
                                                            hideProgress();
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onTokenExpire(String message) {
                                                    hideProgress();
                                                    if (getActivity() != null && !getActivity().isFinishing()) {

                                                        if (message != null && !message.isEmpty() && Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                                            Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(message);
                                                        }
                                                    }

                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<Sp_GetProductResponse> call, Throwable t) {

                                    hideProgress();
                                    Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                                }
                            });

                        } else {

                            hideProgress();

                            Sp_Utility.showToastMsg(context, getString(R.string.sp_no_internet));
                        }
                    } catch (Exception e) {
                        hideProgress();
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    //////////////////////////////////////////////////////
    ////////////// Fragment Lifecycle overriden methods //
    //////////////////////////////////////////////////////

    @Override
    public void onAttach(Context context) {
        // The host is adopted as the see-offers listener only if it implements the interface; a
        // ClassCastException is printed and the field stays null.
        super.onAttach(context);
        try {
            seeOffersListener = (Sp_SeeOffersCallBackListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A view kept from an earlier creation is detached from its old parent first, because a
        // view can have only one parent. The layout is inflated without attaching, since the
        // fragment manager attaches the returned view. If inflation fails, the exception is
        // printed and the old or null view is returned.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);

        }
        try {
            rootView = inflater.inflate(R.layout.sp_layout_entitlements_fragment, container, false);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }


    /**
     * Stops polling so no timer keeps firing into a destroyed fragment, and closes any progress
     * dialog this screen left open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimerAndAgentAvailbilityCheck();
        hideProgress();
    }

    /**
     * Polling stops whenever the fragment pauses; onResume restarts it through loadSelectedProduct
     * and checkChatApi.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimerAndAgentAvailbilityCheck();
    }

    /**
     * Handles request code 1 only. When the first permission result is granted, it starts a direct
     * call to the cached phone number with FLAG_ACTIVITY_NEW_TASK.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if ((requestCode == 1) && (grantResults.length > 0)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (context != null)
                    context.startActivity(callIntent);
            }
        }
    }

    /**
     * The order matters: load and render the product, run the one-time expiry check, then replace
     * any registered downtime listener with this one and refresh the availability flags. If the
     * activity's see-offers registration id matches this product, the user is back from the
     * purchase flow that showExpiryDialog launched, so the product list is fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadSelectedProduct();
        // Check if it's time to show  dialog
        checkProductExpiry();

        if (Sp_SupportSDKInit.getInstance().getCheckDownTimeCallbackListener() != null) {
            Sp_SupportSDKInit.getInstance().setCheckDownTimeCallbackListener(null);
        }
        Sp_SupportSDKInit.getInstance().setCheckDownTimeCallbackListener(this);

        chatAvailable = Sp_SupportSDKInit.getInstance().getCheckDownTime().isChatSupportAvailable();
        phoneAvailable = Sp_SupportSDKInit.getInstance().getCheckDownTime().isPhoneSupportAvailable();

        if (context != null && product !=null && ((Sp_LandingActivity) context).getSeeOffersRegID() != null && ((Sp_LandingActivity) context).getSeeOffersRegID().equals(product.getRegistration_ID()))
            getProductList();

    }


    /**
     * The bundle is ignored; a product change only re-renders the rows, and only while the
     * fragment is attached.
     */
    @Override
    public void refreshFragment(@NonNull Bundle filePathBundle) {

        try {
            if (isAdded())
                refreshEntitlementViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the selected product when visible, stops agent polling otherwise
     *
     * @param isVisibleToUser User visible hint value
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Used by pager hosts: becoming visible reloads the product and chat checks, and becoming
        // hidden cancels the polling timer.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadSelectedProduct();
        } else {
            if (agentTimer != null)
                agentTimer.cancel();
        }
    }

    /**
     * purge drops cancelled tasks and cancel ends the timer thread. Setting the field to null lets
     * checkDownTime schedule a new timer later.
     */
    public void stopTimerAndAgentAvailbilityCheck() {
        if (agentTimer != null) {
            agentTimer.purge();
            agentTimer.cancel();
            agentTimer = null;
        }
    }

    /**
     * Sets the view's selected state. The status methods use it alongside setClickable so the
     * button reflects usable support, and a null view is ignored.
     */
    private void markSelected(TextView textView){
        if (textView != null){
            textView.setSelected(true);
        }
    }

    private void clearSelected(TextView textView){
        if (textView != null){
            textView.setSelected(false);
        }
    }

    /**
     * An empty implementation of Sp_ProcessExecutionCallback; the fragment registers itself as
     * processCallback in initViews.
     */
    @Override
    public void onProcessExecuted() {
    }
}
