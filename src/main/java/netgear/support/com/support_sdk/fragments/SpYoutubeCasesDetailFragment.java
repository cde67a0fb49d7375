/*
 * Shows one support case's header and its public conversation, and lets the user post a reply to
 * it. onCreateView builds the views and the progress dialog, reads the "caseDetails" and
 * "customerName" arguments and fills the header. onStart then requests the case records, keeps
 * only the public ones in the shared records list, and refreshRecordList shows either the list or
 * the empty-state text. The reply button opens a dialog whose send button posts a comment, and a
 * successful post starts another fetch; both calls share the single progressDialog. When there is
 * no connection, a retry dialog runs the fetch or the post again, chosen by the request type it
 * was given.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_YoutubeActivity;
import netgear.support.com.support_sdk.adapters.Sp_CaseDetailListAdapter;
import netgear.support.com.support_sdk.beans.SP_GetCaseUpdateCommentResponse;
import netgear.support.com.support_sdk.beans.Sp_CaseDetailData;
import netgear.support.com.support_sdk.beans.Sp_CaseDetailRecords;
import netgear.support.com.support_sdk.beans.Sp_CaseDetailResponse;
import netgear.support.com.support_sdk.beans.Sp_ViewTicketModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.SP_APIInterface;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.ButtonWithCircularProgress;
import netgear.support.com.support_sdk.utils.Sp_NetgearRetrofitClient;
import netgear.support.com.support_sdk.utils.Sp_Utility;

import org.apache.commons.lang3.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpYoutubeCasesDetailFragment extends Fragment {
    private static final String TAG = SpYoutubeCasesDetailFragment.class.getName();
    /**
     * Set only from the "caseDetails" argument. While it is null the header fields are left
     * untouched and fetchCaseDetails sends no request.
     */
    private Sp_ViewTicketModel ticketModel;
    private TextView subjectText, caseIdText, statusText, insertionDateText, noRecordsText;
    private RecyclerView conversationRecycler;
    /**
     * Created once in initViews and reused for the fragment's life. onSuccess clears it and
     * refills it in place, and refreshRecordList wraps it in a new adapter whenever it is
     * non-empty.
     */
    private List<Sp_CaseDetailRecords> records;
    private Context context;
    private Sp_CaseDetailListAdapter adapter;
    private View rootView;
    /**
     * Stays null if initProgressDialog ran without a context. The same instance is shown while
     * fetching and while posting a comment.
     */
    @Nullable
    private ProgressDialog progressDialog;
    private Button replyButton;
    /**
     * Rebuilt on every reply click. postCaseComment dismisses it before the request, but only when
     * the device is online.
     */
    private Dialog replyDialog;
    private CustomFontTextView replyDialogTitle;
    private EditText messageInput;
    private TextInputLayout messageInputLayout;
    private ImageView closeDialogImage;
    /**
     * customerName comes from the arguments and is handed to the list adapter. replyMessage holds
     * the trimmed text at send time, yet postCaseComment reads messageInput again to build its
     * payload.
     */
    private String customerName, replyMessage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // rootView must exist before initViews looks up its children. initViews also sets context,
        // which initProgressDialog needs. readArguments has to run before populateTicketDetails,
        // because it is what sets ticketModel.
        rootView = inflater.inflate(R.layout.sp_layout_case_detail_fragment, container, false);

        //Initialize views
        initViews();
        //Initialize progress dialog
        initProgressDialog();
        //Read arguments
        readArguments();
        //Populating ticket info
        populateTicketDetails();

        return rootView;
    }

    @Override
    public void onResume() {
        // The toolbar belongs to the host activity, so each resume sets it back to this screen's
        // title and hides the activity's tasks button.
        super.onResume();
        //Updating toolbar title
        updateToolbarTitle();
    }

    @Override
    public void onStart() {
        // Fetching in onStart rather than once at creation reloads the conversation each time the
        // fragment becomes visible again. onSuccess clears records first, so repeated fetches do
        // not duplicate entries.
        super.onStart();
        //Fetching case details
        fetchCaseDetails();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Populating ticket info
     */
    private void populateTicketDetails() {
        // With no ticket model nothing is written, so the layout's own text stays. Each field on
        // its own falls back to sp_na_string when its value is null or empty.
        if (ticketModel != null) {
            String subject = ticketModel.getSubject();
            String status = ticketModel.getStatus();
            String insertDate = ticketModel.getInsertDate();
            String caseId = ticketModel.getCase_ID();

            //Subject
            if (null != subject && !subject.isEmpty()) {
                // The subject may carry Java-style escape sequences; unescapeJava turns them into
                // real characters, so "A\\nB" is shown on two lines.
                subjectText.setText(StringEscapeUtils.unescapeJava(subject));
            } else {
                subjectText.setText(getResources().getString(R.string.sp_na_string));
            }

            //Status
            if (null != status && !status.isEmpty()) {
                statusText.setText(status);
            } else {
                statusText.setText(getResources().getString(R.string.sp_na_string));
            }

            //Case id
            if (null != caseId && !caseId.isEmpty()) {
                // Shows the label, a colon and the id, so case id 123 is shown as "<label>: 123".
                caseIdText.setText(String.format("%s: %s", context.getString(R.string.sp_case_id_label), caseId));
            } else {
                caseIdText.setText(getResources().getString(R.string.sp_na_string));
            }

            //Insertion date
            if (null != insertDate && !insertDate.isEmpty()) {
                // Sp_Utility.getSecurityDate reformats the stored date with the pattern "MMM dd,
                // yyyy": a month abbreviation, a two-digit day and a four-digit year.
                insertionDateText.setText(Sp_Utility.getSecurityDate(insertDate, "MMM dd, yyyy"));
            } else {
                insertionDateText.setText(getResources().getString(R.string.sp_na_string));
            }
        }
    }

    /**
     * Update the record list
     */
    private void refreshRecordList() {
        // A null list and an empty list both show the noRecords text and hide the recycler.
        // Otherwise a fresh adapter is built over the current list each time, instead of notifying
        // the old one.
        if (null != records) {
            if (records.isEmpty()) {
                noRecordsText.setVisibility(View.VISIBLE);
                conversationRecycler.setVisibility(View.GONE);
            } else {
                adapter = new Sp_CaseDetailListAdapter(context, records, customerName);
                conversationRecycler.setAdapter(adapter);
                conversationRecycler.setVisibility(View.VISIBLE);
                noRecordsText.setVisibility(View.GONE);
            }
        } else {
            noRecordsText.setVisibility(View.VISIBLE);
            conversationRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * To read the bundle arguments
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Absent keys give null, which leaves ticketModel null. A value stored under
            // "caseDetails" must be a Sp_ViewTicketModel or the cast throws.
            ticketModel = (Sp_ViewTicketModel) args.getSerializable("caseDetails");
            customerName = args.getString("customerName");
        }
    }

    /**
     * API call to fetch the case details
     */
    private void fetchCaseDetails() {
        try {
            // Needs both an attached context and connectivity. Otherwise the retry dialog is
            // offered with type 1, which calls this method again.
            if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                //Showing progress dialog
                if (null != progressDialog && !progressDialog.isShowing() && null != ticketModel) {
                    progressDialog.show();
                }

                JsonObject payload = new JsonObject();
                // Without a ticket model nothing is sent, and the list keeps whatever it showed
                // before.
                if (null != ticketModel) {
                    try {
                        // The request body is {"caseId": <id>}.
                        payload.addProperty("caseId", ticketModel.getCase_ID());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //Calling api
                    Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class)
                            .getCaseDetails(payload).enqueue(new Callback<Sp_CaseDetailResponse>() {
                        @Override
                        public void onResponse(Call<Sp_CaseDetailResponse> call, final Response<Sp_CaseDetailResponse> response) {
                            // A missing body or missing meta is handled like a failed response in
                            // the else branch: the dialog is dismissed and the existing records
                            // are redrawn.
                            if (response != null && response.body() != null &&
                                    response.body().getMeta() != null) {
                                // parseApiResult inspects the meta block and reports the result
                                // through exactly one of the three handler callbacks below.
                                Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {
                                    @Override
                                    public void onTokenExpire(String errorMessage) {
                                        // UI is touched only while the activity is alive. Both the
                                        // utility-level dialog and this fragment's dialog are
                                        // hidden, then the host app is told through the SDK
                                        // callback listener, but only when there is a non-empty
                                        // message.
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            Sp_Utility.hideProgressDialog();
                                            if (null != progressDialog && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            if (null != errorMessage && !errorMessage.isEmpty()) {
                                                if (null != Sp_SupportSDKInit.getInstance().getCallbackListener()) {
                                                    Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(errorMessage);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // On an API error the records already held, possibly none,
                                        // are drawn again.
                                        refreshRecordList();
                                    }

                                    @Override
                                    public void onSuccess(String successMessage) {
                                        // Clearing before refilling keeps the list from growing
                                        // across repeated fetches, such as the one in onStart and
                                        // the one after a reply.
                                        records.clear();
                                        Sp_CaseDetailData data = response.body().getData();

                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // Records whose getCEPPublicC is false are dropped. For
                                        // example, 5 returned records with 2 private ones leave 3
                                        // shown. No data, or an empty data set, leaves records
                                        // empty, so the noRecords text appears.
                                        if (null != data && null != data.getRecords() && !data.getRecords().isEmpty()) {
                                            //Keeping only the public records
                                            for (int i = 0; i < data.getRecords().size(); i++) {
                                                if (data.getRecords().get(i).getCEPPublicC()) {
                                                    records.add(data.getRecords().get(i));
                                                }
                                            }
                                        }
                                        // Called after the loop so the new adapter sees the final
                                        // filtered list.
                                        refreshRecordList();
                                    }
                                });
                            } else {
                                //Response failed
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                refreshRecordList();
                            }
                        }

                        @Override
                        public void onFailure(Call<Sp_CaseDetailResponse> call, Throwable t) {
                            // A network failure leaves the list as it was and shows a toast with
                            // the text from networkErrorHandler.
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (context != null) {
                                Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                            }
                        }
                    });
                }
            } else {
                //No internet
                showConnectionErrorDialog(1);
            }
        } catch (Exception e) {
            // Any exception while building or sending the request lands here and hides the dialog
            // so the screen is not left blocked.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Initialize views
     */
    private void initViews() {
        // context is the host activity. It is null when the fragment is not attached, and then the
        // progress dialog, the fetch and the error dialog are all skipped.
        context = getActivity();
        // Creating the list here means refreshRecordList and onSuccess get a non-null list once
        // the view exists.
        records = new ArrayList<>();

        //Finding views
        noRecordsText = rootView.findViewById(R.id.noRecords);
        subjectText = rootView.findViewById(R.id.subject);
        statusText = rootView.findViewById(R.id.ticket_status);
        caseIdText = rootView.findViewById(R.id.case_id);
        insertionDateText = rootView.findViewById(R.id.case_insertion_date);
        ImageButton imageBackButton = rootView.findViewById(R.id.image_bt_back);
        ImageButton imageCaseButton = rootView.findViewById(R.id.image_bt_cases);
        CustomFontTextView title = rootView.findViewById(R.id.title);
        conversationRecycler = rootView.findViewById(R.id.rv_conversation_case_detail);
        replyButton = rootView.findViewById(R.id.bt_reply);

        //Click for reply
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a case id exists the title becomes "<reply title> <b>id</b>", and
                // Html.fromHtml below renders the id in bold.
                String dialogTitle = getResources().getString(R.string.sp_reply_title);
                if (ticketModel != null && ticketModel.getCase_ID() != null && !ticketModel.getCase_ID().isEmpty()) {
                    dialogTitle = dialogTitle + " <b>" + ticketModel.getCase_ID() + "</b>";
                }

                //Initiating reply dialog
                replyDialog = new Dialog(context);
                // A window feature has to be requested before setContentView, so this step must
                // stay ahead of the layout call.
                replyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = replyDialog.getWindow();
                if (window != null) {
                    // A transparent window background lets the dialog layout's own shape show
                    // without the default frame.
                    window.setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                }
                replyDialog.setContentView(R.layout.sp_layout_reply_to_case_dialog);
                // Back presses and outside touches cannot close it. Only the close image, or a
                // send that reaches postCaseComment online, dismisses it.
                replyDialog.setCancelable(false);
                replyDialog.show();

                // Views are looked up after show() on the new dialog, and the fields are
                // overwritten on each click, so they always refer to the latest dialog.
                replyDialogTitle = replyDialog.findViewById(R.id.reply_dialog_title);
                messageInputLayout = replyDialog.findViewById(R.id.til_case_message);
                closeDialogImage = replyDialog.findViewById(R.id.ib_close_reply_dialog);
                messageInput = replyDialog.findViewById(R.id.enter_message);
                replyDialogTitle.setText(Html.fromHtml(dialogTitle), TextView.BufferType.SPANNABLE);
                messageInput.setShowSoftInputOnFocus(true);

                //Message watcher
                messageInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text shows the empty-message error and exactly 1000 characters
                        // shows the max-length error. Any other length, such as 999, clears the
                        // error by setting an empty string.
                        if (s.toString().length() == 0) {
                            messageInputLayout.setError(getString(R.string.sp_message_empty_velidation));
                        } else if (s.toString().length() == 1000) {
                            messageInputLayout.setError(getString(R.string.sp_case_message_max_length));
                        } else {
                            messageInputLayout.setError("");
                        }
                    }
                });

                //Click for close reply dialog
                closeDialogImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replyDialog.dismiss();
                    }
                });

                ButtonWithCircularProgress sendButton = replyDialog.findViewById(R.id.btn_send);
                //Click for send message
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //Message
                        replyMessage = messageInput.getText().toString().trim();

                        // Posts only when there is text and a non-empty case id. Otherwise the
                        // empty-message error is shown and the dialog stays open for editing.
                        if (!replyMessage.isEmpty() && ticketModel != null && ticketModel.getCase_ID() != null
                                && !ticketModel.getCase_ID().isEmpty()) {
                            postCaseComment(ticketModel.getCase_ID());
                        } else {
                            messageInputLayout.setError(getResources().getString(R.string.sp_message_empty_velidation));
                        }
                    }
                });
            }
        });

        //Recycler view for chat
        conversationRecycler = rootView.findViewById(R.id.rv_conversation_case_detail);
        // A RecyclerView lays out nothing without a layout manager; this gives the conversation a
        // vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        conversationRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * API call to post a case comment
     */
    private void postCaseComment(final String caseId) {
        try {
            // When offline the reply dialog is left open with its text, and the type 2 retry
            // dialog is offered.
            if (context != null && Sp_Utility.isConnectingToInternet(context)) {
                //Hiding the reply dialog
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Hidden before the request starts, but its messageInput still holds the text,
                    // which the payload below reads.
                    if (replyDialog.isShowing()) {
                        replyDialog.dismiss();
                    }
                }

                //Showing progress dialog
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (null != progressDialog && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }

                JsonObject payload = new JsonObject();
                try {
                    // Both properties are added together or not at all, giving {"caseId": id,
                    // "caseComment": trimmed text}.
                    if (!messageInput.getText().toString().trim().isEmpty() && null != caseId &&
                            !caseId.isEmpty()) {
                        payload.addProperty("caseId", caseId);
                        payload.addProperty("caseComment", messageInput.getText().toString().trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //Calling api
                Sp_NetgearRetrofitClient.getClient().create(SP_APIInterface.class)
                        .getCaseUpdateComment(payload).enqueue(new Callback<SP_GetCaseUpdateCommentResponse>() {
                    @Override
                    public void onResponse(Call<SP_GetCaseUpdateCommentResponse> call,
                                           final Response<SP_GetCaseUpdateCommentResponse> response) {
                        // Routed through parseApiResult just as in fetchCaseDetails. A missing
                        // body or meta goes to the else branch.
                        if (response != null && response.body() != null && response.body().getMeta() != null) {
                            Sp_Utility.parseApiResult(context, response.body().getMeta(), new Sp_OcApi_responseHandler() {
                                @Override
                                public void onTokenExpire(String errorMessage) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        Sp_Utility.hideProgressDialog();
                                        if (null != progressDialog && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        if (null != errorMessage && !errorMessage.isEmpty()) {
                                            if (null != Sp_SupportSDKInit.getInstance().getCallbackListener()) {
                                                Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(errorMessage);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                    // On an API error the dialog is hidden and the existing
                                    // records are redrawn; no refetch happens.
                                    refreshRecordList();
                                }

                                @Override
                                public void onSuccess(String successMessage) {
                                        // When the post succeeds no dismiss happens here. fetchCaseDetails finds
                                        // the progress dialog already showing, keeps it up, and
                                        // its own response dismisses it, so the new reply appears
                                        // only after the refetch.
                                        if (response.body().getData() != null && response.body().getData().getSuccess()) {
                                            //Fetching the case details again
                                            fetchCaseDetails();
                                        } else if (null != progressDialog && progressDialog.isShowing()) {
                                            // Data that is missing or reports no success ends the
                                            // flow here with no refetch, so only the dialog is
                                            // hidden.
                                            progressDialog.dismiss();
                                        }
                                    }
                            });
                        } else {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            refreshRecordList();
                        }
                    }

                    @Override
                    public void onFailure(Call<SP_GetCaseUpdateCommentResponse> call, Throwable t) {
                        // The dialog is hidden only while the activity is alive, but the toast is
                        // shown whenever a context exists.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        if (context != null) {
                            Sp_Utility.createToast(context, Sp_Utility.networkErrorHandler(context, t));
                        }
                    }
                });
            } else {
                //No internet
                showConnectionErrorDialog(2);
            }
        } catch (Exception e) {
            // Any exception while building or sending the post is caught here so the progress
            // dialog does not stay stuck on screen.
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Initialize progress dialog
     */
    private void initProgressDialog() {
        // Without a context progressDialog stays null.
        if (context != null) {
            progressDialog = new ProgressDialog(context);
            // The fetch-info message is also what the user sees while a comment is being posted.
            progressDialog.setMessage(getString(R.string.sp_dialog_fetch_info));
            progressDialog.setCanceledOnTouchOutside(false);
            // The user cannot dismiss it by touch or back press. Only the response, failure and
            // exception paths in this class close it.
            progressDialog.setCancelable(false);
        }
    }

    /**
     * To show error when connection is lost; 1 retries fetching the case details, otherwise the comment is posted again
     */
    private void showConnectionErrorDialog(final int requestType) {
        // Does nothing without a context. On OK, requestType 1 runs the fetch again and any other
        // value posts again with the ticket's case id. The retried post reads messageInput, which
        // still holds the text because the reply dialog stayed open while offline.
        if (context != null) {
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed),
                    getString(R.string.sp_connection_failed_desc), true, "", "", new Sp_OkCancelCallbackInterface() {
                @Override
                public void onOkClick(Dialog alertDialog) {
                    // The alert is closed before retrying, so a second failure can open a fresh
                    // retry dialog.
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    if (requestType == 1) {
                        //Refresh the case details
                        fetchCaseDetails();
                    } else {
                        //Post case comment again
                        if (ticketModel != null) {
                            postCaseComment(ticketModel.getCase_ID());
                        }
                    }
                }

                @Override
                public void onCancelClick(Dialog alertDialog) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Update toolbar title
     */
    private void updateToolbarTitle() {
        ((Sp_YoutubeActivity) context).getToolbarTitle().setText(getResources().getString(R.string.sp_case_details));
        ((Sp_YoutubeActivity) context).getIbTasks().setVisibility(View.GONE);
    }
}
