/*
 * Shows one support case: header fields from a ticket passed in the fragment arguments, the public
 * conversation records fetched from the case-details API, and a reply dialog that posts a comment
 * and then fetches the case again. onCreateView reads the arguments, binds the views, fills the
 * header, starts the fetch and adjusts the host activity's toolbar. Fetch results go into
 * caseRecords, which refreshConversation turns into a new adapter. hitCloseCaseAPI closes the case
 * and pops the fragment off the back stack, or sets shouldPopOnResume so onResume pops it later.
 * The public attachment methods take a camera, gallery or document URI, check size and type, and
 * show the file name.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_CommunityDiscussionActivity;
import netgear.support.com.support_sdk.activities.Sp_GuidedAssistanceWebpageActivity;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.activities.Sp_OpenSearchlistActivity;
import netgear.support.com.support_sdk.activities.Sp_SeeOffersWebPageActivity;
import netgear.support.com.support_sdk.activities.Sp_SupportPageActivity;
import netgear.support.com.support_sdk.adapters.Sp_CaseDetailListAdapter;
import netgear.support.com.support_sdk.beans.SP_GetCaseUpdateCommentResponse;
import netgear.support.com.support_sdk.beans.Sp_CaseDetailData;
import netgear.support.com.support_sdk.beans.Sp_CaseDetailRecords;
import netgear.support.com.support_sdk.beans.Sp_CaseDetailResponse;
import netgear.support.com.support_sdk.beans.Sp_CloseCaseData;
import netgear.support.com.support_sdk.beans.Sp_GetCloseCaseResponse;
import netgear.support.com.support_sdk.beans.Sp_ViewTicketModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.qrcode.Sp_ProductRegisterActivity;
import netgear.support.com.support_sdk.utils.ButtonWithCircularProgress;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.apache.commons.lang3.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment hosted by several activities; the integer "source" argument decides which activity type
 * the context is cast to when the toolbar is updated.
 */
public class Sp_CaseDetailFragment extends Fragment {

    /**
     * Tag passed to Sp_Utility.showErrorLog by the scan callback and by the unmatched-host branch
     * of updateToolbar.
     */
    private static final String LOG_TAG = Sp_CaseDetailFragment.class.getName();
    private View rootView;
    private TextView subjectView, ticketStatusView, caseIdView, insertionDateView;
    /**
     * Case chosen on the previous screen, read from the "caseDetails" argument. initViews and
     * updateToolbar call getStatus on it without a null check, so the arguments are expected to
     * carry it.
     */
    private Sp_ViewTicketModel ticketModel;
    private RecyclerView conversationList;
    /**
     * Set to getActivity() in onCreateView. The toolbar and branding code casts it to the concrete
     * host activity, so it must be that activity and not any other Context.
     */
    private Context context;
    /**
     * Hidden for cases whose status contains "close"; opens a new reply dialog on each tap.
     */
    private Button replyButton;

    //Reply dialog declaration
    private TextInputLayout messageInputLayout;
    /**
     * Message field of the current reply dialog. It is re-bound each time a dialog is created, so
     * the watcher and the send callbacks act on the latest dialog.
     */
    private EditText replyInput;
    /**
     * Trimmed reply captured when Send is tapped. submitCaseComment reads the field text again
     * rather than using this value.
     */
    private String replyText;
    /**
     * A new Dialog is built on each Reply tap. The send callbacks dismiss whichever dialog this
     * field holds at the time they run.
     */
    private Dialog replyDialog;
    /**
     * Send button of the current dialog. It shows a circular progress while the comment request is
     * in flight and is dimmed together with the other inputs.
     */
    private ButtonWithCircularProgress sendButton;
    /**
     * Replaced by a fresh adapter on each non-empty refresh instead of being updated in place.
     */
    private Sp_CaseDetailListAdapter conversationAdapter;
    /**
     * Records shown in the conversation list. It is created in initViews, then cleared and
     * refilled on each successful fetch with only the records flagged as public.
     */
    private List<Sp_CaseDetailRecords> caseRecords;
    /**
     * Name from the "customerName" argument, passed to each new list adapter.
     */
    private String customerName;
    /**
     * Attachment name view; the attachment methods toggle its visibility together with
     * attachmentIcon and write the chosen file name into it.
     */
    private CustomFontTextView attachmentName,replyDialogTitle;
    private ImageView closeReplyButton,attachmentIcon;
    /**
     * String form of the camera capture URI that getCameraImage parses; any failure while parsing
     * or reading it is swallowed by that method's catch.
     */
    private String cameraImageUri;
    /**
     * Host selector from the "source" argument: 1 and 2 mean the landing activity, 3 the search
     * list, 4 product registration, 5 the support page, and 6 is resolved with instanceof. The
     * default of 0 matches no case, so the toolbar is left as is.
     */
    private int source;
    /**
     * Set after a successful close so that onResume pops this fragment if the immediate pop did
     * not happen; cleared when it is used.
     */
    private boolean shouldPopOnResume=false;

    /**
     * Disables the button, then re-enables it 1000 ms later through a Handler on the calling
     * thread's looper, so a quick second tap cannot open a second reply dialog. The re-enable is
     * skipped when the activity is gone or finishing.
     */
    private void disableButtonTemporarily(final Button button) {
        button.setEnabled(false);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    button.setEnabled(true);
                }
            }
        }, 1000);
    }

    /**
     * Locks the message field and the close icon and dims the send button while a comment request
     * is running. The failure paths undo this with enableReplyInputs; a successful send closes the
     * dialog instead.
     */
    private void disableReplyInputs() {
        replyInput.setEnabled(false);
        closeReplyButton.setEnabled(false);
        Sp_Utility.setButtonAlpha(sendButton);
    }

    private void enableReplyInputs() {
        replyInput.setEnabled(true);
        closeReplyButton.setEnabled(true);
        Sp_Utility.removeButtonAlpha(sendButton);
    }

    /*GET CASE DETAILS USING CASE ID*/
    private void fetchCaseDetails() {
        // Requests the records of the ticket's case and lists the public ones. The progress dialog
        // shown here is hidden in each callback branch. The request runs asynchronously, so the
        // list is rebuilt only when a callback arrives.
        try {
            // Offline: no request is sent, and the connection dialog is opened with task 1, whose
            // OK button calls this method again.
            if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                showProgress("");
                JsonObject jsonObject = new JsonObject();
                // With no ticket the body stays an empty JSON object and is still sent.
                if(ticketModel!=null){
                    try {
                        jsonObject.addProperty("caseId", ticketModel.getCase_ID());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class).getCaseDetails(jsonObject).enqueue(new Callback<Sp_CaseDetailResponse>() {
                    @Override
                    public void onResponse(Call<Sp_CaseDetailResponse> call, final Response<Sp_CaseDetailResponse> response) {

                        // A missing body or meta skips result parsing; the else branch keeps
                        // whatever list was already shown and logs a generic failure.
                        if (response != null && response.body() != null && response.body().getMeta() != null) {

                            // Sp_Utility.parseApiResult reads the meta and invokes one of the
                            // handler's three callbacks: error, success or expired token.
                            Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {

                                @Override
                                public void onError(String errorMsg) {
                                 // A server-reported error shows no toast here; it only logs the
                                 // failure detail and redraws the existing list.
                                 trackCaseEvent("Failure",Sp_Utility.parseApiResultForAppsee(context,response.body().getMeta()));
                                    hideProgress();
                                    refreshConversation();
                                }

                                @Override
                                public void onSuccess(String SuccessMsg) {
                                    trackCaseEvent("Success",null);
                                    // Clearing before refilling lets the fetch that follows a
                                    // successful reply replace the list rather than append
                                    // duplicates.
                                    caseRecords.clear();
                                    Sp_CaseDetailData data = response.body().getData();
                                    hideProgress();
                                    if ((data != null) && (data.getRecords() != null) && !data.getRecords().isEmpty()) {
                                        for (int i = 0; i < data.getRecords().size(); i++) {
                                            // Only records whose public flag is true are kept. For
                                            // example, five records flagged true, false, true,
                                            // false, true leave three entries in caseRecords.
                                            if(data.getRecords().get(i).getCEPPublicC()){
                                                caseRecords.add(data.getRecords().get(i));
                                            }
                                        }
                                    }
                                    // Runs even when no record qualified; refreshConversation then
                                    // hides the list.
                                    refreshConversation();
                                }

                                @Override
                                public void onTokenExpire(String ErrorMsg) {
                                    // Expired token: the list is not refreshed. The message goes
                                    // to the integrator's callback listener, but only when the
                                    // message is non-empty and a listener is registered.
                                    trackCaseEvent("Failure",Sp_Utility.getLocalizedResources("sp_error_9025", context));
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        hideProgress();
                                        if (ErrorMsg != null && !ErrorMsg.isEmpty()) {
                                            if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null)
                                                Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(ErrorMsg);
                                        }
                                    }
                                }
                            });
                        } else {
                            hideProgress();
                            refreshConversation();
                            trackCaseEvent("Failure","Something went wrong please try again later");
                        }
                    }

                    @Override
                    public void onFailure(Call<Sp_CaseDetailResponse> call, Throwable t) {
                        // Transport failure: a toast with the text from
                        // Sp_Utility.networkErrorHandler, then the previous list is redrawn.
                        trackCaseEvent("Failure", t.getMessage());
                        if (context != null) {
                            Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                        }
                        hideProgress();
                        refreshConversation();
                    }
                });
            } else {
               trackCaseEvent("Failure","No Internet");
                showConnectionErrorDialog(1);
            }
        } catch (Exception e) {
            // Any exception while building or sending the request is logged as a failure and the
            // progress dialog is hidden.
            trackCaseEvent("Failure", e.getMessage());
            hideProgress();
            e.printStackTrace();
        }
    }

    /*INIT VIEWS*/
    private void initViews() {
        // Must run before fetchCaseDetails, whose success handler calls caseRecords.clear().
        caseRecords = new ArrayList<>();
        subjectView = (TextView) rootView.findViewById(R.id.subject);
        ticketStatusView = (TextView) rootView.findViewById(R.id.ticket_status);
        caseIdView = (TextView) rootView.findViewById(R.id.case_id);
        insertionDateView = (TextView) rootView.findViewById(R.id.case_insertion_date);
        conversationList = (RecyclerView) rootView.findViewById(R.id.rv_conversation_case_detail);
        replyButton = (Button) rootView.findViewById(R.id.bt_reply);
        // Case-insensitive substring match: "Closed" lowercases to "closed", which contains
        // "close", so Reply is hidden; "Open" keeps it visible. A null or empty status keeps it
        // visible.
        final String status=ticketModel.getStatus();
        if(status!=null && !status.isEmpty() && status.toLowerCase().contains("close")){
            replyButton.setVisibility(View.GONE);
        }else{
            replyButton.setVisibility(View.VISIBLE);
        }
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled first, before any dialog work, so a rapid second tap is ignored.
                disableButtonTemporarily(replyButton);
                Sp_Utility.addGlassBoxEvents("Sp_ReplyACase","Started",null);
                if (Sp_Utility.isConnectingToInternet(context)) {
                    /*Show reply dialog*/
                    String title = getResources().getString(R.string.sp_reply_title);
                    if (ticketModel != null && ticketModel.getCase_ID() != null && !ticketModel.getCase_ID().isEmpty()) {
                        title = title + " <b>" + ticketModel.getCase_ID() + "</b>";
                    }
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // setCancelable(false) means the back key and outside taps do not close
                        // the dialog; it is closed by the close icon or by the send callbacks.
                        replyDialog = new Dialog(context);
                        replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        Window window = replyDialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        replyDialog.setContentView(R.layout.sp_layout_reply_to_case_dialog);
                        replyDialog.setCancelable(false);
                        if ((replyDialog != null) && replyDialog.isShowing()) {
                            replyDialog.dismiss();
                        }
                        replyDialog.show();
                        // The views are looked up on the dialog after show() and stored in fields,
                        // overwriting those of any earlier dialog.
                        replyDialogTitle= replyDialog.findViewById(R.id.reply_dialog_title);
                        messageInputLayout = (TextInputLayout) replyDialog.findViewById(R.id.til_case_message);
                        closeReplyButton = (ImageView) replyDialog.findViewById(R.id.ib_close_reply_dialog);
                        replyInput=replyDialog.findViewById(R.id.enter_message);
                        replyDialogTitle.setText(Html.fromHtml(title), TextView.BufferType.SPANNABLE);
                        replyInput.setShowSoftInputOnFocus(true);
                        // The watcher is attached to the EditText of this dialog only; a new
                        // dialog gets its own watcher.
                        addReplyTextWatcher();
                        closeReplyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Sp_Utility.addGlassBoxEvents("Sp_ReplyACase","Failure","User is not interested to reply a case");
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    if ((replyDialog != null) && replyDialog.isShowing()) {
                                        replyDialog.dismiss();
                                    }
                                }
                            }
                        });
                        sendButton = (ButtonWithCircularProgress) replyDialog.findViewById(R.id.btn_send);
                        sendButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Both an empty trimmed message and a missing case id lead to
                                    // the same validation error on the input layout.
                                    replyText = replyInput.getText().toString().trim();
                                    if (!replyText.isEmpty() && ticketModel != null && ticketModel.getCase_ID() != null && !ticketModel.getCase_ID().isEmpty()) {
                                        submitCaseComment(ticketModel.getCase_ID());
                                    } else {
                                        Sp_Utility.addGlassBoxEvents("Sp_ReplyACase","Failure","Reply case validation failed");
                                        if (context != null) {
                                            messageInputLayout.setError(context.getResources().getString(R.string.sp_message_empty_velidation));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Sp_Utility.showToastMsg(getActivity(), getActivity().getString(R.string.sp_no_internet_error_msg));
                    }
                }
            }
        });
        // A RecyclerView needs a layout manager before it can lay out items; this one stacks the
        // records vertically.
        conversationList = (RecyclerView) rootView.findViewById(R.id.rv_conversation_case_detail);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        conversationList.setLayoutManager(mLayoutManager);
    }

    /*ADD REPLY METHOD*/
    private void submitCaseComment(String caseId) {
        // Posts the reply as {"caseId", "caseComment"}. While it runs, the send button shows
        // progress and the inputs are locked. A successful result closes the dialog and fetches
        // the case again so the new comment appears; other outcomes unlock the inputs so the user
        // can retry.
        try {
            if (context != null) {
                if (Sp_Utility.isConnectingToInternet(context)) {/*Internet connection available*/
                    // The keyboard is hidden before the spinner starts so the progress on the send
                    // button is not covered.
                    Sp_Utility.hideKeyboard(context);
                    sendButton.showProgress(true);
                    disableReplyInputs();
                    JsonObject jsonObject = new JsonObject();
                    try {
                        // The fields are added only when the trimmed text and the case id are both
                        // non-empty; otherwise an empty JSON object is sent.
                        if (!replyInput.getText().toString().trim().isEmpty() && caseId != null && !caseId.isEmpty()) {
                            jsonObject.addProperty("caseId", caseId);
                            jsonObject.addProperty("caseComment", replyInput.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class).getCaseUpdateComment(jsonObject).enqueue(new Callback<SP_GetCaseUpdateCommentResponse>() {
                        @Override
                        public void onResponse(Call<SP_GetCaseUpdateCommentResponse> call, final Response<SP_GetCaseUpdateCommentResponse> response) {

                            if (response != null && response.body() != null && response.body().getMeta() != null) {

                                Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {

                                    @Override
                                    public void onError(String errorMsg) {
                                        // Server-reported error: the message is shown as a toast
                                        // and the dialog stays open with its inputs unlocked.
                                        Sp_Utility.addGlassBoxEvents("Sp_ReplyACase","Failure",Sp_Utility.parseApiResultForAppsee(context,response.body().getMeta()));
                                        Sp_Utility.createToast(context, errorMsg);
                                        sendButton.showProgress(false);
                                        enableReplyInputs();
                                        refreshConversation();
                                    }

                                    @Override
                                    public void onSuccess(String SuccessMsg) {
                                        Sp_Utility.addGlassBoxEvents("Sp_ReplyACase","Success",null);
                                        // Separate from the meta result, the data's success flag
                                        // decides the outcome. True closes the dialog and fetches
                                        // again; false leaves the dialog open with its inputs
                                        // unlocked and shows no message.
                                        if (response.body().getData().getSuccess()) {
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                if (replyDialog.isShowing())
                                                    replyDialog.dismiss();
                                            }
                                            sendButton.showProgress(false);
                                            // The refetch shows the page progress dialog and
                                            // rebuilds the list from the server, including the new
                                            // comment if it is public.
                                            fetchCaseDetails();
                                        } else {
                                            sendButton.showProgress(false);
                                            enableReplyInputs();
                                        }
                                    }

                                    @Override
                                    public void onTokenExpire(String ErrorMsg) {
                                        // Expired token: the inputs are unlocked and the message
                                        // is forwarded to the registered callback listener, as in
                                        // the fetch flow.
                                        Sp_Utility.addGlassBoxEvents("Sp_ReplyACase","Failure",Sp_Utility.getLocalizedResources("sp_error_9025", context));
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            sendButton.showProgress(false);
                                            enableReplyInputs();
                                            if (ErrorMsg != null && !ErrorMsg.isEmpty()) {
                                                if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null)
                                                    Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(ErrorMsg);
                                            }
                                        }
                                    }
                                });
                            } else {
                                // A malformed response closes the dialog, shows the generic error
                                // toast and unlocks the inputs.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    if (replyDialog.isShowing())
                                        replyDialog.dismiss();
                                }
                                Sp_Utility.createToast(context, context.getString(R.string.sp_something_wrong_error_msg));
                                sendButton.showProgress(false);
                                enableReplyInputs();
                                refreshConversation();
                                Sp_Utility.addGlassBoxEvents("Sp_ReplyACase","Failure","Something went wrong please try again later");
                            }
                        }

                        @Override
                        public void onFailure(Call<SP_GetCaseUpdateCommentResponse> call, Throwable t) {
                            // Transport failure keeps the dialog open with its inputs unlocked and
                            // shows the network error text.
                            Sp_Utility.addGlassBoxEvents("Sp_ReplyACase","Failure",t.getMessage());
                            sendButton.showProgress(false);
                            enableReplyInputs();
                            if (context != null) {
                                Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                            }
                            refreshConversation();
                        }
                    });
                } else {/*No internet try again*/
                    Sp_Utility.addGlassBoxEvents("Sp_ReplyACase","Failure","No Internet");
                    sendButton.showProgress(false);
                    enableReplyInputs();
                    // Task 2 reaches the default branch of the dialog's switch, which resubmits
                    // using the ticket's case id and the current field text.
                    showConnectionErrorDialog(2);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown before the callback is enqueued unlock the inputs and stop the
            // spinner.
            Sp_Utility.addGlassBoxEvents("Sp_ReplyACase","Failure",e.getMessage());
            enableReplyInputs();
            sendButton.showProgress(false);
            e.printStackTrace();
        }
    }

    /*To show attached file name*/
    private void showAttachedFile(File fileName) {
        // A size helper result above 10 hides the attachment views and shows the size-limit toast;
        // otherwise hidden views are shown again.
        if (context != null && Sp_Utility.calculateImageSizeInMB(fileName) > 10) {
            attachmentName.setVisibility(View.GONE);
            attachmentIcon.setVisibility(View.GONE);
            Sp_Utility.createToast(context, context.getResources().getString(R.string.sp_file_size_limit_message));
        } else {
            // Visibility is changed only when the views are currently hidden.
            if (attachmentName != null && attachmentName.getVisibility() == View.GONE) {
                attachmentName.setVisibility(View.VISIBLE);
                attachmentIcon.setVisibility(View.VISIBLE);
            }
        }
        // The name is written after either branch, so an oversized file's name is set in the
        // hidden view.
        if (attachmentName != null && fileName != null) {
            attachmentName.setText(fileName.getName());
        }

    }

    /**
     * Skipped when the activity is gone or finishing, so callbacks that arrive late do not touch a
     * dead window.
     */
    private void hideProgress() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Sp_Utility.hideProgressDialog();
        }
    }

    /**
     * Offers a retry after a connection failure. Task 1 repeats the case fetch; any other value,
     * such as the 2 sent by submitCaseComment, resubmits the reply.
     */
    private void showConnectionErrorDialog(final int task) {
        if (context != null) {
            // Nothing happens when the fragment has no context; Cancel only closes the dialog.
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed), getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onOkClick(Dialog okCancelDialog) {
                    if (okCancelDialog.isShowing())
                        okCancelDialog.dismiss();
                    switch (task) {
                        case 1:
                            fetchCaseDetails();
                            break;
                        default:
                            if (ticketModel != null) {
                                submitCaseComment(ticketModel.getCase_ID());
                            }
                            break;
                    }
                }

                @Override
                public void onCancelClick(Dialog okCancelDialog) {
                    if (okCancelDialog.isShowing()) {
                        okCancelDialog.dismiss();
                    }
                }
            });
        }
    }

    /*track events for case details screen*/
    private void trackCaseEvent(String result, String details) {
        // Picks the analytics event name from the status. Only a status equal to "Open", ignoring
        // case, uses the open-case name; any other value, including null or empty (for example
        // "Pending"), uses the closed-case name. No event is sent when ticketModel is null.
        if (ticketModel != null) {
            if (ticketModel.getStatus() != null && !ticketModel.getStatus().isEmpty() && ticketModel.getStatus().equalsIgnoreCase("Open")) {
                Sp_Utility.addGlassBoxEvents("Sp_OpenCasesDetail",result,details);
            }else{
                Sp_Utility.addGlassBoxEvents("Sp_CloseCasesDetail",result,details);
            }
        }
    }

    /*APPLY BRAND COLOR*/
    private void applyBrandColors() {
        // Called only from updateToolbar for source 4, so the context is cast to
        // Sp_ProductRegisterActivity. The integrator name is compared case-insensitively with four
        // fixed names: the first two give a white header with tinted icons and a black title, the
        // last two give a gradient header with white icons and title. Any other name, or null,
        // leaves the header unchanged.
        String integratorName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if ((integratorName != null) && (context != null)) {
            if (integratorName.equalsIgnoreCase("Orbi")) {
                ((Sp_ProductRegisterActivity)context).getHeaderLayout().setBackgroundColor(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getBackButtonImage().setColorFilter(getResources().getColor(R.color.sp_orbi_blue));
                ((Sp_ProductRegisterActivity) context).getIc_cases().setColorFilter(getResources().getColor(R.color.sp_orbi_blue));
                ((Sp_ProductRegisterActivity) context).getToolBarTitle().setTextColor(getResources().getColor(R.color.sp_black));
            } else if (integratorName.equalsIgnoreCase("Up")) {
                ((Sp_ProductRegisterActivity) context).getHeaderLayout().setBackgroundColor(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getBackButtonImage().setColorFilter(getResources().getColor(R.color.sp_color_purple));
                ((Sp_ProductRegisterActivity) context).getIc_cases().setColorFilter(getResources().getColor(R.color.sp_color_purple));
                ((Sp_ProductRegisterActivity) context).getToolBarTitle().setTextColor(getResources().getColor(R.color.sp_black));
            } else if (integratorName.equalsIgnoreCase("Insight")) {
                ((Sp_ProductRegisterActivity) context).getHeaderLayout().setBackground(getResources().getDrawable(R.drawable.sp_up_gradient));
                ((Sp_ProductRegisterActivity) context).getBackButtonImage().setColorFilter(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getIc_cases().setColorFilter(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getToolBarTitle().setTextColor(getResources().getColor(R.color.sp_white));
            } else if (integratorName.equalsIgnoreCase("Meural")) {
                ((Sp_ProductRegisterActivity) context).getHeaderLayout().setBackground(getResources().getDrawable(R.drawable.sp_meural_gradient));
                ((Sp_ProductRegisterActivity) context).getBackButtonImage().setColorFilter(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getIc_cases().setColorFilter(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getToolBarTitle().setTextColor(getResources().getColor(R.color.sp_white));
            }
        }
    }

    /*UPDATE TOOLBAR*/
    private void updateToolbar() {
        // Sets the case-details title on the host activity cast by source. The close-case button
        // is shown only when the status does not contain "close" and the down-time config allows
        // it. This also runs in onResume, so the toolbar is restored when the fragment resumes.
        if (context != null) {
            String dataStatus=ticketModel.getStatus();
            switch (source) {
                case 1:
                    ((Sp_LandingActivity) context).getToolbarTitle().setText(getResources().getString(R.string.sp_case_details));
                    // Example: status "Open" with the config flag true shows the button; status
                    // "Closed", or the flag false, hides it.
                    if((dataStatus!=null && !dataStatus.isEmpty() && dataStatus.toLowerCase().contains("close")) || !Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowCloseCaseBtn()) {
                        ((Sp_LandingActivity) context).getIbTasks().setVisibility(View.GONE);
                    }else{
                        ((Sp_LandingActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                    }

                    break;
                case 2:
                    ((Sp_LandingActivity) context).getToolbarTitle().setText(getResources().getString(R.string.sp_case_details));
                    if((dataStatus!=null && !dataStatus.isEmpty() && dataStatus.toLowerCase().contains("close")) || !Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowCloseCaseBtn()) {
                        ((Sp_LandingActivity) context).getIbTasks().setVisibility(View.GONE);
                    }else{
                        ((Sp_LandingActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    ((Sp_OpenSearchlistActivity) context).getToolBarTitle().setText(getResources().getString(R.string.sp_case_details));
                    if((dataStatus!=null && !dataStatus.isEmpty() && dataStatus.toLowerCase().contains("close")) || !Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowCloseCaseBtn()) {
                        ((Sp_OpenSearchlistActivity) context).getIbCases().setVisibility(View.GONE);
                    }else{
                        ((Sp_OpenSearchlistActivity) context).getIbCases().setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    ((Sp_ProductRegisterActivity) context).getToolBarTitle().setText(getResources().getString(R.string.sp_case_details));
                    if((dataStatus!=null && !dataStatus.isEmpty() && dataStatus.toLowerCase().contains("close")) || !Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowCloseCaseBtn()) {
                        ((Sp_ProductRegisterActivity) context).getIc_cases().setVisibility(View.GONE);
                    }else{
                        ((Sp_ProductRegisterActivity) context).getIc_cases().setVisibility(View.VISIBLE);
                    }
                    // Branding applies only to the product-registration host, after its cases icon
                    // visibility has been set.
                    applyBrandColors();
                    break;
                case 5:
                    ((Sp_SupportPageActivity) context).getToolbarTitle().setText(getResources().getString(R.string.sp_case_details));
                    if((dataStatus!=null && !dataStatus.isEmpty() && dataStatus.toLowerCase().contains("close")) || !Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowCloseCaseBtn()) {
                        ((Sp_SupportPageActivity) context).getIbTasks().setVisibility(View.GONE);
                    }else{
                        ((Sp_SupportPageActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    // For source 6 the host class is checked with instanceof rather than trusting
                    // the value. Both webpage hosts always hide the cases button, and an unmatched
                    // host only logs.
                    if(context instanceof Sp_CommunityDiscussionActivity){
                        ((Sp_CommunityDiscussionActivity) context).getToolbarTitle().setText(getResources().getString(R.string.sp_case_details));
                        if((dataStatus!=null && !dataStatus.isEmpty() && dataStatus.toLowerCase().contains("close")) || !Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowCloseCaseBtn()) {
                            ((Sp_CommunityDiscussionActivity) context).getCasesButton().setVisibility(View.GONE);
                        }else{
                            ((Sp_CommunityDiscussionActivity) context).getCasesButton().setVisibility(View.VISIBLE);
                        }
                    }else if(context instanceof Sp_GuidedAssistanceWebpageActivity){/*Guided assistance webpage*/
                        ((Sp_GuidedAssistanceWebpageActivity) context).getToolbarTitle().setText(getResources().getString(R.string.sp_case_details));
                        ((Sp_GuidedAssistanceWebpageActivity) context).getCasesButton().setVisibility(View.GONE);
                    }else if(context instanceof Sp_OpenSearchlistActivity){
                        ((Sp_OpenSearchlistActivity) context).getToolbarTitle().setText(getResources().getString(R.string.sp_case_details));
                        if((dataStatus!=null && !dataStatus.isEmpty() && dataStatus.toLowerCase().contains("close")) || !Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowCloseCaseBtn()) {
                            ((Sp_OpenSearchlistActivity) context).getCasesButton().setVisibility(View.GONE);
                        }else{
                            ((Sp_OpenSearchlistActivity) context).getCasesButton().setVisibility(View.VISIBLE);
                        }
                    }else if(context instanceof Sp_SeeOffersWebPageActivity){/*See offers webpage*/
                        ((Sp_SeeOffersWebPageActivity) context).getToolbarTitle().setText(getResources().getString(R.string.sp_case_details));
                        ((Sp_SeeOffersWebPageActivity) context).getCasesButton().setVisibility(View.GONE);
                    }else if(context instanceof Sp_SupportPageActivity){
                        ((Sp_SupportPageActivity) context).getToolbarTitle().setText(getResources().getString(R.string.sp_case_details));
                        if((dataStatus!=null && !dataStatus.isEmpty() && dataStatus.toLowerCase().contains("close")) || !Sp_SupportSDKInit.getInstance().getCheckDownTime().isShowCloseCaseBtn()) {
                            ((Sp_SupportPageActivity) context).getCasesButton().setVisibility(View.GONE);
                        }else{
                            ((Sp_SupportPageActivity) context).getCasesButton().setVisibility(View.VISIBLE);
                        }
                    }else{
                        Sp_Utility.showErrorLog(LOG_TAG,"");
                    }
                    break;
            }
        }
    }

    /*POPULATE CASE DETAILS ON UI*/
    private void populateCaseDetails() {
        // Fills the header from the ticket only; the fetched records do not change it. Each null
        // or empty field falls back to the not-available string.
        if (ticketModel != null) {
            String subject = ticketModel.getSubject();
            String status = ticketModel.getStatus();
            String insertDate = ticketModel.getInsertDate();
            String caseId = ticketModel.getCase_ID();

            if (subject != null && !subject.isEmpty()) {
                subjectView.setText(StringEscapeUtils.unescapeJava(subject));
            } else {
                subjectView.setText(getResources().getString(R.string.sp_na_string));
            }

            if (status != null && !status.isEmpty()) {
                ticketStatusView.setText(status);
            } else {
                ticketStatusView.setText(getResources().getString(R.string.sp_na_string));
            }

            if (caseId != null && !caseId.isEmpty()) {
                // Formats as label, colon, space, id; for an id of 12345 the view reads the case
                // id label followed by ": 12345".
                caseIdView.setText(String.format("%s: %s", context.getString(R.string.sp_case_id_label), caseId));
            } else {
                caseIdView.setText(getResources().getString(R.string.sp_na_string));
            }

            if (insertDate != null && !insertDate.isEmpty()) {
                // The date helper reformats the stored date to the "MMM dd, yyyy" pattern.
                insertionDateView.setText(Sp_Utility.getSecurityDate(insertDate, "MMM dd, yyyy"));
            } else {
                insertionDateView.setText(getResources().getString(R.string.sp_na_string));
            }
        }
    }

    /*SHOW PROGRESS DIALOG*/
    private void showProgress(String message) {
        // The message must not be null, because equalsIgnoreCase is called on it. An empty string
        // selects the default fetching-info text; any other text is shown as given.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (message.equalsIgnoreCase("")) {
                Sp_Utility.showProgressDialog(getActivity(), getString(R.string.sp_dialog_fetch_info), false);
            } else {
                Sp_Utility.showProgressDialog(getActivity(), message, false);
            }
        }
    }

    /*REFRESH CONVERSATION LIST*/
    private void refreshConversation() {
        // Builds a new adapter on each call instead of notifying the old one. An empty or null
        // list hides the RecyclerView, so a case with no public records shows no conversation
        // area.
        if (caseRecords != null) {
            if (caseRecords.isEmpty()) {
                conversationList.setVisibility(View.GONE);
            } else {
                conversationAdapter = new Sp_CaseDetailListAdapter(context, caseRecords, customerName);
                conversationList.setAdapter(conversationAdapter);
                conversationList.setVisibility(View.VISIBLE);
            }
        } else {
            conversationList.setVisibility(View.GONE);
        }
    }

    /*GET BUNDLE DATA*/
    private void getBundleData() {
        // Reads the "caseDetails", "customerName" and "source" keys. A missing source reads as 0,
        // and with no bundle all three fields stay unset.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            ticketModel = (Sp_ViewTicketModel) bundle.getSerializable("caseDetails");
            customerName = bundle.getString("customerName");
            source=bundle.getInt("source");
        }
    }

    /**
     * Returns false at the first permission that is not granted. A null context, a null array or
     * an empty list returns true, because the loop never runs.
     */
    public static boolean hasPermissions(Context context,final String... permissions) {
        if ((context!= null) && (permissions != null)) {
            for (String permission : permissions){
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /*GET CAMERA IMAGE*/
    public void getCameraImage() {
        // Builds a File from the path of the stored camera URI, applies the size check and shows
        // the name, then asks the media scanner to index the file. The scan callback only logs.
        // Any exception is printed and ignored.
        try {
            if (context != null) {
                Uri imgUri=Uri.parse(cameraImageUri);
                if (imgUri != null && imgUri.getPath() != null) {
                    File imgFile = new File(imgUri.getPath());
                    showAttachedFile(imgFile);
                    MediaScannerConnection.scanFile(context, new String[]{imgUri.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Sp_Utility.showErrorLog(LOG_TAG,"scan completed");
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*GET IMAGE FROM GALLERY*/
    public void getPath(Uri urii) {
        // Reads the display name and byte size from the first cursor row. The size is converted by
        // the helper and compared with 10: larger files hide the views and show a toast, and
        // others show the name.
        try {
            if (context != null) {
                Cursor returnCursor = context.getContentResolver().query(urii, null, null, null, null);
                if (returnCursor != null) {
                    try {
                    if (returnCursor.moveToFirst()) {
                        String imageName = returnCursor.getString(returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                        // getColumnIndexOrThrow throws when the provider has no such column; the
                        // outer catch absorbs it, and the finally block still closes the cursor.
                        int imgSize = returnCursor.getColumnIndexOrThrow(OpenableColumns.SIZE);
                        if (Sp_Utility.convertByteIntoMb(returnCursor.getFloat(imgSize)) > 10) {
                            attachmentName.setVisibility(View.GONE);
                            attachmentIcon.setVisibility(View.GONE);
                            Sp_Utility.createToast(context,context.getResources().getString(R.string.sp_file_size_limit_message));
                        }else{
                            attachmentName.setVisibility(View.VISIBLE);
                            attachmentIcon.setVisibility(View.VISIBLE);
                            if (attachmentName != null) {
                                attachmentName.setText(imageName);
                            }
                        }

                    }
                    } finally {
                    // Closing in finally releases the cursor even when reading a column throws.
                    returnCursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* To get path of selected doc*/
    public void getSelectedPathOfDoc(Uri uri) {
        // Same size check as for gallery images, plus a type check. The projection limits the
        // query to name and size, and the type test is a substring match on the display name
        // against the listed extensions.
        try {
            String displayName = null;
            String[] projection = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndexOrThrow(projection[0]);
                    displayName = cursor.getString(nameIndex);
                    int fileSize = cursor.getColumnIndexOrThrow(projection[1]);
                    if (context != null) {
                        // Example: "report.pdf" contains "pdf" and goes on to the size check;
                        // "notes.txt" matches none of the listed strings and gets the
                        // unsupported-format toast.
                        if(displayName.contains("pdf") || displayName.contains("doc")|| displayName.contains("docx") || displayName.contains("zip") || displayName.contains("jpg") || displayName.contains("png") || displayName.contains("jpeg")){
                            if (Sp_Utility.convertByteIntoMb(cursor.getFloat(fileSize)) > 10) {
                                attachmentName.setVisibility(View.GONE);
                                attachmentIcon.setVisibility(View.GONE);
                                Sp_Utility.createToast(context,context.getResources().getString(R.string.sp_file_size_limit_message));
                            }else{
                                if (attachmentName != null) {
                                    attachmentName.setVisibility(View.VISIBLE);
                                    attachmentIcon.setVisibility(View.VISIBLE);
                                    attachmentName.setText(displayName);
                                }
                            }
                        }else{
                            attachmentName.setVisibility(View.GONE);
                            attachmentIcon.setVisibility(View.GONE);
                            Sp_Utility.createToast(context,context.getResources().getString(R.string.sp_file_format_not_supported));
                        }
                    }
                }
                } finally {
                cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /* Hit Close Case api and handle result */
    public void hitCloseCaseAPI() {
        // Posts {"caseID"} with the token held by the SDK instance. A result whose data message
        // equals "success", ignoring case, arms shouldPopOnResume, then pops the back stack at
        // once if the app is in the foreground. Other results only hide progress and log, with a
        // toast where there is a message.
        try {
            if (context != null) {
                if (Sp_Utility.isConnectingToInternet(context)) {
                    showProgress("");
                    JsonObject jsonObject = new JsonObject();
                    if (ticketModel != null && ticketModel.getCase_ID() != null && !ticketModel.getCase_ID().isEmpty()) {
                        jsonObject.addProperty("caseID",  ticketModel.getCase_ID());
                    }
                    Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class).getCloseCase(jsonObject,Sp_SupportSDKInit.getInstance().getOcToken() ).enqueue(new Callback<Sp_GetCloseCaseResponse>() {
                        @Override
                        public void onResponse(Call<Sp_GetCloseCaseResponse> call, final Response<Sp_GetCloseCaseResponse> response) {

                            if (response != null && response.body() != null && response.body().getMeta() != null) {

                                Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {

                                    @Override
                                    public void onError(String errorMsg) {
                                        Sp_Utility.addGlassBoxEvents("Sp_CloseCase","Failure",Sp_Utility.parseApiResultForAppsee(context,response.body().getMeta()));
                                       if (context != null) {
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                hideProgress();
                                                Sp_Utility.createToast(context, errorMsg);
                                            }
                                       }
                                    }

                                    @Override
                                    public void onSuccess(String SuccessMsg) {
                                        Sp_Utility.addGlassBoxEvents("Sp_CloseCase","Success",null);
                                        Sp_CloseCaseData data = response.body().getData();
                                        hideProgress();
                                        if (data != null && "success".equalsIgnoreCase(data.getMessage())) {
                                            // Set before the foreground check, so that when the
                                            // app is in the background the pop happens later in
                                            // onResume.
                                            shouldPopOnResume=true;
                                            if(context!= null && getActivity()!=null){
                                                if(Sp_Utility.isAppOnForeground(context)) {
                                                    getActivity().getSupportFragmentManager().popBackStack();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onTokenExpire(String ErrorMsg) {
                                        Sp_Utility.addGlassBoxEvents("Sp_CloseCase","Failure",Sp_Utility.getLocalizedResources("sp_error_9025", context));
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                            hideProgress();
                                            if (ErrorMsg != null && !ErrorMsg.isEmpty()) {
                                                if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null)
                                            Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(ErrorMsg);
                                            }
                                    }
                                    }
                                });
                            } else {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    hideProgress();
                                }
                                Sp_Utility.addGlassBoxEvents("Sp_CloseCase","Failure","Something went wrong please try again later");
                            }
                        }
                        @Override
                        public void onFailure(Call<Sp_GetCloseCaseResponse> call, Throwable t) {
                            Sp_Utility.addGlassBoxEvents("Sp_CloseCase","Failure",t.getMessage());
                            hideProgress();
                            if (context != null) {
                                Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                            }
                        }
                    });
                } else {
                    // Offline closing shows a toast only; unlike the fetch and the reply, it
                    // offers no retry dialog.
                    Sp_Utility.addGlassBoxEvents("Sp_CloseCase","Failure","No Internet");
                    hideProgress();
                    Sp_Utility.createToast(context,context.getResources().getString(R.string.sp_no_internet_error_msg));
                }
            }
        } catch (Exception e) {
            Sp_Utility.addGlassBoxEvents("Sp_CloseCase","Failure",e.getMessage());
            hideProgress();
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sp_layout_case_detail_fragment, container, false);
        context = getActivity();
        getBundleData();
        initViews();
        populateCaseDetails();
        fetchCaseDetails();
        updateToolbar();
        return rootView;
    }

    @Override
    public void onResume() {
        // Reapplies the toolbar, since another screen may have changed it. A pending pop after a
        // close runs 100 ms later, only if the fragment is still attached and visible and the app
        // is in the foreground.
        super.onResume();
        updateToolbar();
        if(shouldPopOnResume) {
            // Cleared before the delay so the pop is attempted at most once for each successful
            // close.
            shouldPopOnResume = false;
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(context!=null) {
                        if(isVisible()) {
                            if(Sp_Utility.isAppOnForeground(context)) {
                                if(getActivity()!=null) {
                                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                                }
                            }
                        }
                    }
                }
            }, 100);
        }
    }

    /*SHOW SELECTED DOC*/
    public void showSelectedDoc(Uri uri){
        // Document URIs whose path contains "/contacts" are rejected: visible attachment views are
        // hidden and the unsupported-format toast is shown. Other URIs go to getSelectedPathOfDoc.
        // A null URI or a null context is ignored.
        if(context!= null && uri != null) {
            if(uri.getPath() != null && uri.getPath().contains("/contacts")){
                if(attachmentName !=null && attachmentName.getVisibility()==View.VISIBLE){
                    attachmentName.setVisibility(View.GONE);
                    attachmentIcon.setVisibility(View.GONE);
                }
                Sp_Utility.createToast(context,context.getResources().getString(R.string.sp_file_format_not_supported));
            }else {
                getSelectedPathOfDoc(uri);
            }
        }
    }

    /**
     * A message may not start with a space: when the text begins with " " the whole field is
     * cleared. For example, typing " hi" leaves "". The setText call fires the watcher again with
     * "", which matches neither check, so it does not loop. Any non-blank text clears the
     * validation error.
     */
    private void addReplyTextWatcher(){
        replyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().startsWith(" ")){
                    replyInput.setText("");
                }
                if(s.toString().trim().length()>0){
                    messageInputLayout.setError("");
                }
            }
        });
    }

    /**
     * Null URIs are ignored; others go to getPath for the size check and the name display.
     */
    public void showGalleryImage(Uri uri){
        if(uri != null) {
            getPath(uri);
        }
    }
}
