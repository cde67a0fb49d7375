/*
 * Shows the user's support cases in a list, filters them by product registration id, and runs the
 * dialogs for creating a new case. The integer source argument decides which host activity context
 * is cast to: 1 and 2 use the landing activity, and 3 to 6 each use another activity. It therefore
 * also decides which toolbar button is themed, disabled or restored. loadCases fetches cases
 * through Sp_AsyncGetCase and Sp_Utility.parseApiResult into caseList, and
 * showCasesForRegistrationIds then filters, sorts and binds them. A new case goes through
 * showCreateCaseDialog, createCase, CreateCaseTaskListener and CreateCaseResultHandler back into
 * showThankYouDialog, whose buttons reload the list. The refreshing and submitting flags stop a
 * second pull-to-refresh fetch or a second send from starting while one runs.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_BaseActivity;
import netgear.support.com.support_sdk.activities.Sp_CommunityDiscussionActivity;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.activities.Sp_OpenSearchlistActivity;
import netgear.support.com.support_sdk.activities.Sp_SupportPageActivity;
import netgear.support.com.support_sdk.adapters.Sp_AllCasesFilterAdapter;
import netgear.support.com.support_sdk.adapters.Sp_ProductCasesAdapter;
import netgear.support.com.support_sdk.adapters.Sp_ProductListForCreateACaseAdapter;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncCreateCase;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncGetCase;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_CaseCustomer;
import netgear.support.com.support_sdk.beans.Sp_CaseData;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_ViewTicketModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.interfaces.SP_AllCasesFilterLisetener;
import netgear.support.com.support_sdk.interfaces.Sp_ListItemClick;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.interfaces.Sp_OnClickCasesCallBackListener;
import netgear.support.com.support_sdk.interfaces.Sp_UpdateCaseInfoListener;
import netgear.support.com.support_sdk.qrcode.Sp_ProductRegisterActivity;
import netgear.support.com.support_sdk.utils.ButtonWithCircularProgress;
import netgear.support.com.support_sdk.utils.Sp_SharedPreff;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * Displays all the cases of a user.
 */
public class Sp_MyProductCasesFragment extends Fragment implements SP_AllCasesFilterLisetener,
        Sp_OnClickCasesCallBackListener, Sp_ListItemClick {

    private static final String TAG = Sp_MyProductCasesFragment.class.getName();
    /**
     * Set in onAttach when the host implements Sp_UpdateCaseInfoListener and left null otherwise,
     * so every use checks it. CreateCaseTaskListener also reads it.
     */
    Sp_UpdateCaseInfoListener caseInfoListener;

    /*
    * References to the views.
    * */
    private TextInputLayout subjectLayout, messageLayout;
    private EditText subjectEditText, messageEditText;
    /**
     * Set to the host activity in initViews. Every cast to a host activity class goes through this
     * field, so the host must be the activity type that matches source, or the cast throws.
     */
    @Nullable
    /*
    * Reference of context for the use of global functions.
    * */
    Context context;
    /*
    * Reference for the dialog.
    * */
    private Dialog productListDialog;
    /**
     * Rebuilt from the customer's first and last name on each successful load. It is created empty
     * in showCasesForRegistrationIds if no load has filled it yet, because the adapter needs a
     * string.
     */
    private StringBuilder customerName;
    /*
    * Reference for the text view.
    * */
    private CustomFontTextView caseDescText;
    /*
    * Reference for the text view.
    * */
    private TextView noRecordsText;
    /*
    * Flag for identifying the source of the request.
    * */
    private int source;
    /*
    * Key for the argument.
    * */
    private final String sourceKey = "source";
    /*
    * Get the products list to display.
    * */
    private List<Sp_CustomerGetProductModel> productList;
    /*
    * This will hold the root view of this fragment.
    * */
    private View rootView;
    /*
    * The cases recycler view.
    * */
    private RecyclerView casesRecyclerView;
    /*
    * The list to hold cases.
    * */
    private List<Sp_ViewTicketModel> caseList;
    /*
    * Ids that are selected in filter dialog.
    * */
    private List<String> selectedProductIds;
    /*
    * Reference for the create case button.
    * */
    private Button createCaseButton;
    /*
    * Reference for the dialog title text.
    * */
    private TextView dialogTitleText;
    /*
    * Registration id.
    * */
    @Nullable
    private String registrationId = "";
    /*
    * Serial number.
    * */
    @Nullable
    private String serialNumber = "";
    /*
    * Family group.
    * */
    @Nullable
    private String familyGroup = "";
    /*
    * List to get registered products's id from shared preference
    * */
    private List<String> registrationIds;
    /*
    * Flag to identify if filter is applied or not
    * */
    private boolean filterApplied;
    /*
    * used for disable sending click when case detail finding
    * */
    @NonNull
    private Boolean refreshing = false;
    /**
     * Package-visible so CreateCaseTaskListener can clear it when the task ends. It is set true
     * just before createCase and cleared by a new create dialog, by closing it, or by an offline
     * or failed start.
     */
    @NonNull
    Boolean submitting = false;
    /*
    * Id SP_SwipeRefreshLayout used for Pull to Refresh functionality
    * */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the filter adapter's callback, or by openFilterDialog when a selection already
     * exists. Apply refuses to filter while it is false and clears it after filtering.
     */
    private boolean productSelected = false;

    /**
     * To initialize view of this screen.
     * create adapter for handle data loading into recycler view.
     */
    private void initViews() {
        // context stays null if the fragment has no activity yet, and most methods below then do
        // nothing.
        context = getActivity();

        //Set the Spinner for loading cases
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        noRecordsText = (TextView) rootView.findViewById(R.id.noRecords);
        noRecordsText.setVisibility(View.GONE);

        casesRecyclerView = (RecyclerView) rootView.findViewById(R.id.rc_cases);
        // The vertical list that showCasesForRegistrationIds fills with a new adapter on each
        // redraw.
        casesRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        createCaseButton = (Button) rootView.findViewById(R.id.bt_create_case);

        // Created once per inflated view. onResume later replaces registrationIds with the ids
        // saved in shared preferences.
        caseList = new ArrayList<>();
        selectedProductIds = new ArrayList<>();
        registrationIds = new ArrayList<>();
    }

    /**
     * As we need to use same fragment for different code flow, so this flag is using
     * to check for which purpose this fragment is using.
     */
    private void readArguments() {
        // Any exception is printed and leaves productList as it was. This includes a
        // ClassCastException when sources 1 or 2 are hosted by something other than
        // Sp_LandingActivity.
        try {
            if (getArguments() != null) {
                // getInt returns 0 when the key is absent, and 0 falls into the default branches
                // of setupToolbar and onStop.
                source = getArguments().getInt(sourceKey);
                // Sources 1 and 2 read the product list from the landing activity. Every other
                // source expects a serialized list under the key productList.
                if (source == 1 || source == 2) {
                    if (context != null) {
                        productList = ((Sp_LandingActivity) context).getProductList();
                    }
                } else {
                    productList = (List<Sp_CustomerGetProductModel>) getArguments().getSerializable("productList");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired once and reused when onCreateView runs again, while the
        // toolbar is set up on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.sp_open_cases_layout, container, false);

            // initViews must run before readArguments, because readArguments needs context for the
            // landing-activity cast.
            initViews();
            readArguments();

            //Set the up the Pull to Refresh functionality
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The layout's spinner is stopped at once, since loadCases shows its own
                    // progress dialog.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Blocks a second pull while a fetch is running. The task's callback, or the
                    // offline branch of loadCases, clears the flag again.
                    if (!refreshing) {
                        refreshing = true;
                        loadCases(true);
                    }
                }
            });

            createCaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For a single product (source 2), the registration id, serial number and
                    // family group filled by setupToolbar are used directly, and the click does
                    // nothing if any of them is empty. Other sources first let the user pick a
                    // product.
                    if (source == 2) {
                        if (registrationId != null && !registrationId.isEmpty() &&
                                serialNumber != null && !serialNumber.isEmpty() &&
                                familyGroup != null && !familyGroup.isEmpty()) {
                            showCreateCaseDialog(registrationId, serialNumber, familyGroup);
                        }
                    } else {
                        showProductListDialog();
                    }
                }
            });
        }
        // Runs on every onCreateView, so a reused view gets its toolbar state back.
        setupToolbar();
        return rootView;
    }

    /**
     * download cases asynchronously.
     * Initialize Async Task
     * call render method with arrayList as parameter
     */
    private void loadCases(boolean isRefreshed) {
        try {
            // Without context nothing is fetched, but the pull spinner below is still stopped.
            if (context != null) {
                // When offline, a retry dialog replaces the fetch and the empty state is redrawn.
                // Error code 1 makes the dialog's OK button call loadCases again.
                if (Sp_Utility.isConnectingToInternet(context)) {
                    // An empty message makes showProgress use the default fetching text.
                    showProgress("");
                    Sp_AsyncGetCase etCase = new Sp_AsyncGetCase();
                    etCase.setListener(new Sp_ICallBackResult.AsyncTaskListener() {
                        @Override
                        public void onPostExecuteConcluded(@Nullable Object result) {
                            // The progress dialog and the refreshing flag are cleared before the
                            // result is checked, so a null result still ends the load and allows
                            // another pull.
                            Sp_Utility.hideProgressDialog();
                            if (refreshing) {
                                refreshing = false;
                            }
                            if (result != null) {
                                Sp_BaseModel model = (Sp_BaseModel) result;

                                // parseApiResult looks at the meta object and decides which of the
                                // three callbacks below runs.
                                Sp_Utility.parseApiResult(context, model.getMetaSpsdk(), new Sp_OcApi_responseHandler() {
                                    @Override
                                    public void onError(String errorMessage) {
                                        // The empty state is drawn first. Then the host's cases
                                        // button is greyed out and disabled, because an error
                                        // means there is nothing to filter.
                                        updateEmptyState();

                                        // Each source casts context to its own host and tints that
                                        // host's button grey. Source 2 and unknown values change
                                        // no button.
                                        switch (source) {
                                            case 1:
                                                ((Sp_LandingActivity) context).getIbTasks().setClickable(false);
                                                DrawableCompat.setTint(((Sp_LandingActivity) context).getIbTasks().getDrawable(),
                                                        ContextCompat.getColor(context, R.color.sp_brandGray));
                                                break;
                                            case 3:
                                                ((Sp_OpenSearchlistActivity) context).getIbCases().setClickable(false);
                                                DrawableCompat.setTint(((Sp_OpenSearchlistActivity) context).getIbCases().getDrawable(),
                                                        ContextCompat.getColor(context, R.color.sp_brandGray));
                                                break;
                                            case 4:
                                                ((Sp_ProductRegisterActivity) context).getIc_cases().setClickable(false);
                                                DrawableCompat.setTint(((Sp_ProductRegisterActivity) context).getIc_cases().getDrawable(),
                                                        ContextCompat.getColor(context, R.color.sp_brandGray));
                                                break;
                                            case 5:
                                                ((Sp_SupportPageActivity) context).getIbTasks().setClickable(false);
                                                DrawableCompat.setTint(((Sp_SupportPageActivity) context).getIbTasks().getDrawable(),
                                                        ContextCompat.getColor(context, R.color.sp_brandGray));
                                                break;
                                            case 6:
                                                ((Sp_CommunityDiscussionActivity) context).getCasesButton().setClickable(false);
                                                DrawableCompat.setTint(((Sp_CommunityDiscussionActivity) context).getCasesButton().getDrawable(),
                                                        ContextCompat.getColor(context, R.color.sp_brandGray));
                                                break;
                                        }

                                        // Only a non-empty error message produces a toast.
                                        if (context != null && errorMessage != null && !errorMessage.isEmpty()) {
                                            Sp_Utility.createToast(context, errorMessage);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String strMetaErrorMessage) {
                                        // Only a result whose data holds a case list replaces
                                        // caseList. Otherwise the previous list stays and nothing
                                        // is redrawn.
                                        if (model != null && model.getData() != null &&
                                                ((Sp_CaseData) model.getData()).getCases() != null) {
                                            caseList.clear();
                                            caseList.addAll(((Sp_CaseData) model.getData()).getCases());
                                            Sp_CaseCustomer customers = ((Sp_CaseData) model.getData()).getCustomer();
                                            if (customers != null) {
                                                // The name is built from scratch. For example, first
                                                // name "A" and last name "B" give "A B", and a blank
                                                // first name with last name "B" gives " B" with a
                                                // leading space.
                                                customerName = new StringBuilder();
                                                // The first name is checked after trimming but
                                                // appended untrimmed. The last name is checked
                                                // without trimming.
                                                if (customers.getFirstName() != null && !customers.getFirstName().trim().isEmpty()) {
                                                    customerName.append(customers.getFirstName());
                                                }
                                                if (customers.getLastName() != null && !customers.getLastName().isEmpty()) {
                                                    customerName.append(" ").append(customers.getLastName());
                                                }
                                            }

                                            // For the landing-activity sources, the activity's
                                            // ticket list is overwritten with the fresh cases, so
                                            // the copy setupToolbar makes from it matches this
                                            // fetch.
                                            if (source == 1 || source == 2) {
                                                if (context != null && ((Sp_LandingActivity) context).getTicketList() != null) {
                                                    ((Sp_LandingActivity) context).getTicketList().clear();
                                                    ((Sp_LandingActivity) context).getTicketList().addAll(caseList);
                                                }

                                                // Reports false after a reload, while
                                                // CreateCaseTaskListener reports true after a
                                                // create.
                                                if (caseInfoListener != null) {
                                                    caseInfoListener.onCaseCreateFromEntitlements(false);
                                                }
                                            }

                                            // Filters by registrationIds, not by a selection made
                                            // in the filter dialog, so a reload shows every saved
                                            // product's cases again.
                                            showCasesForRegistrationIds(registrationIds);
                                        }
                                    }

                                    @Override
                                    public void onTokenExpire(String message) {
                                        // The token callback fires only while the activity is
                                        // alive and the message is non-empty.
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            Sp_Utility.hideProgressDialog();
                                            if (message != null && !message.isEmpty()) {
                                                if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                                                    Sp_SupportSDKInit.getInstance().getCallbackListener()
                                                            .invalidTokenCallback(message);
                                                }
                                            }
                                        }

                                        // The list is hidden and the empty text shown even when
                                        // the activity check above fails.
                                        casesRecyclerView.setVisibility(View.GONE);
                                        noRecordsText.setVisibility(View.VISIBLE);
                                    }
                                });

                            }
                            // Detaching the listener lets the finished task drop its reference to
                            // this fragment.
                            etCase.setListener(null);
                        }
                    });
                    etCase.execute();
                } else {
                    // Error code 1 tells the dialog's OK button to retry this load.
                    showConnectionError(1);
                    if (context != null) {
                        updateEmptyState();
                    }
                    if (refreshing) {
                        refreshing = false;
                    }
                }
            }

            // Runs whether or not a fetch started, so the pull spinner is stopped in both cases.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            // A failure while starting the fetch only hides the progress dialog and prints the
            // error. refreshing is not cleared on this path.
            Sp_Utility.hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Set up the toolbar according to the list.
     */
    private void setupToolbar() {
        // Keyed on source, like loadCases and onStop. Sources 1 and 2 also seed caseList from the
        // landing activity's ticket list, so cached cases can show before any reload.
        switch (source) {
            case 1:
                caseList.clear();
                if (context != null) {
                    caseList.addAll(((Sp_LandingActivity) context).getTicketList());
                    ((Sp_LandingActivity) context).getToolbarTitle().setText(getString(R.string.sp_all_cases_title_string));
                    ((Sp_LandingActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                    ((Sp_LandingActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.ic_action_filter));
                }
                break;
            case 2:
                // Source 2 shows one product. Its registration id becomes the only filter id, and
                // its serial number and family group feed the create button.
                registrationIds.clear();
                caseList.clear();
                if (context != null) {
                    caseList.addAll(((Sp_LandingActivity) context).getTicketList());

                    // The product at the item index from the arguments supplies the registration
                    // id. An empty id adds no filter, so showCasesForRegistrationIds then shows
                    // the no-records text.
                    registrationId = ((Sp_LandingActivity) context).getProductList().get(getArguments().getInt("item")).getRegistration_ID();
                    if (registrationId != null && !registrationId.isEmpty()) {
                        registrationIds.add(registrationId);
                    }

                    if (((Sp_LandingActivity) context).getProductList() != null &&
                            !((Sp_LandingActivity) context).getProductList().isEmpty()) {
                        serialNumber = ((Sp_LandingActivity) context).getProductList().get(getArguments().getInt("item")).getSerial_Number();
                        familyGroup = ((Sp_LandingActivity) context).getProductList().get(getArguments().getInt("item")).getFamilyGroup();
                    }

                    // The button reacts and is drawn white only when the shared preference
                    // is_online_case_entitlements is true. Otherwise it is unclickable and drawn
                    // dark grey.
                    if (!Sp_SharedPreff.getBooleanSharedPreference(context, "is_online_case_entitlements")) {
                        createCaseButton.setClickable(false);
                        createCaseButton.setTextColor(getResources().getColor(R.color.sp_brandGrayDark));
                    } else {
                        createCaseButton.setClickable(true);
                        createCaseButton.setTextColor(getResources().getColor(R.color.sp_white));
                    }
                }
                break;
            case 3:
                if (context != null) {
                    ((Sp_OpenSearchlistActivity) context).getToolBarTitle().setText(getString(R.string.sp_all_cases_title_string));
                    ((Sp_OpenSearchlistActivity) context).getIbCases().setVisibility(View.VISIBLE);
                    ((Sp_OpenSearchlistActivity) context).getIbCases().setImageDrawable(getResources().getDrawable(R.drawable.ic_action_filter));
                }
                break;
            case 4:
                if (context != null) {
                    ((Sp_ProductRegisterActivity) context).getIc_cases().setVisibility(View.VISIBLE);
                    ((Sp_ProductRegisterActivity) context).getIc_cases().setImageDrawable(getResources().getDrawable(R.drawable.ic_action_filter));
                    // Source 4 themes the whole header of the product register activity, and
                    // resetHeaderTheme reverts it in onStop.
                    applyHeaderTheme();
                }
                break;
            case 5:
                if (context != null) {
                    ((Sp_SupportPageActivity) context).getToolbarTitle().setText(getString(R.string.sp_all_cases_title_string));
                    ((Sp_SupportPageActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                    ((Sp_SupportPageActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.ic_action_filter));
                }
                break;
            case 6:
                if (context != null) {
                    ((Sp_CommunityDiscussionActivity) context).getToolbarTitle().setText(getString(R.string.sp_all_cases_title_string));
                    ((Sp_CommunityDiscussionActivity) context).getCasesButton().setVisibility(View.VISIBLE);
                    ((Sp_CommunityDiscussionActivity) context).getCasesButton().setImageDrawable(getResources().getDrawable(R.drawable.ic_action_filter));
                }
                break;
            // An unknown source, including 0 when no source argument was given, only shows a
            // no-cases toast.
            default:
                if (context != null) {
                    Sp_Utility.createToast(context, getString(R.string.sp_no_cases_found_string));
                }
        }
    }

    /**
     * When Network is not reachable or Internet connectivity is not available than this method ill be called to notify they user.
     *
     * @param errorCode Error Code of Alert
     */
    private void showConnectionError(int errorCode) {
        // Nothing is shown without context, so no retry is possible then.
        if (context != null) {
            Sp_Utility.showOkCancelDialog(context, getString(R.string.sp_connection_failed),
                    getString(R.string.sp_connection_failed_desc), true, "", "",
                    new Sp_OkCancelCallbackInterface() {
                        @Override
                        public void onOkClick(Dialog dialog) {
                            // The dialog is dismissed only while the activity is alive and the
                            // dialog is showing.
                            if (getActivity() != null && !getActivity().isFinishing() && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Only code 1, from loadCases, retries. Code 2, from createCase, just
                            // closes the dialog, and the create dialog stays open for another
                            // send.
                            if (errorCode == 1) {
                                loadCases(true);
                            }
                        }

                        @Override
                        public void onCancelClick(Dialog dialog) {
                            // Cancel hides any progress dialog and does not retry.
                            Sp_Utility.hideProgressDialog();
                        }
                    });
        }
    }

    /**
     * Redirect to the Create Case Screen.
     *
     * @param registrationId Product id for which the case is to be creted.
     * @param serialNumber   serial number of product.
     * @param familyGroup    group of product.
     */
    private void showCreateCaseDialog(final String registrationId, final String serialNumber, String familyGroup) {
        // Builds a new dialog on each call. The subject and message fields and their layouts are
        // stored on the fragment so that validateForm and the text watchers can reach them.
        if (context != null) {
            final Dialog createDialog = new Dialog(context);
            createDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = createDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            createDialog.setContentView(R.layout.sp_layout_create_new_case);
            // Not cancelable, so the close image or a successful create are the only ways it goes
            // away.
            createDialog.setCancelable(false);
            createDialog.show();
            // A fresh dialog starts with no send in flight, even if an earlier one was left
            // marked.
            submitting = false;

            //Initializing views
            ImageView closeImage = (ImageView) createDialog.findViewById(R.id.iv_close);

            messageEditText = (EditText) createDialog.findViewById(R.id.et_message);

            messageLayout = (TextInputLayout) createDialog.findViewById(R.id.til_message);
            messageLayout.setHintAnimationEnabled(false);

            subjectEditText = (EditText) createDialog.findViewById(R.id.et_subject);
            // The subject is capped at 50 characters and passed through EMOJI_FILTER. No length
            // filter is set on the message here.
            InputFilter[] filterArray = new InputFilter[2];
            filterArray[0] = new InputFilter.LengthFilter(50);
            filterArray[1] = Sp_Utility.EMOJI_FILTER;
            subjectEditText.setFilters(filterArray);

            subjectLayout = (TextInputLayout) createDialog.findViewById(R.id.til_subject);
            subjectLayout.setHintAnimationEnabled(false);

            dialogTitleText = (TextView) createDialog.findViewById(R.id.tv_case_dialog_title);
            dialogTitleText.setText(R.string.sp_create_a_case);

            ButtonWithCircularProgress sendButton = (ButtonWithCircularProgress) createDialog.findViewById(R.id.bt_send);
            sendButton.setText(R.string.sp_send);
            caseDescText = (CustomFontTextView) createDialog.findViewById(R.id.case_create_desc);
            String createCaseDescStr;
            context.getResources().getString(R.string.sp_describe_your_question_and_n_we_ll_do_our_best_to_help);
            context.getResources().getString(R.string.sp_and_n_we_ll_do_our_best_to_help);
            // The family group is formatted into the description shown under the title.
            createCaseDescStr = context.getResources().getString(R.string.sp_describe_your_question_we_will_resolve, familyGroup);
            caseDescText.setText(createCaseDescStr);

            subjectEditText.setShowSoftInputOnFocus(true);
            messageEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The error depends on the exact length: 0 gives the empty-message error, 1000
                    // gives the max-length error, and every other length clears it.
                    if (s.toString().length() == 0) {
                        messageLayout.setError(getString(R.string.sp_message_empty_velidation));
                    } else if (s.toString().length() == 1000) {
                        messageLayout.setError(getString(R.string.sp_case_message_max_length));
                    } else {
                        messageLayout.setError("");
                    }
                }

            });

            subjectEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Do Nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //Do Nothing
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() == 0) {
                        subjectLayout.setError(getString(R.string.sp_subject_empty_velidation));
                    } else if (s.toString().length() == 50) {
                        subjectLayout.setError(getString(R.string.sp_subject_max_length_msg));
                    } else {
                        subjectLayout.setError("");
                    }
                }
            });

            //Click Listener of the close image.
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing clears submitting so a later dialog can send. A task already running
                    // still finishes and may open the thank-you dialog.
                    submitting = false;
                    if (!(getActivity() == null || getActivity().isFinishing())) {
                        if (createDialog != null && createDialog.isShowing()) createDialog.dismiss();
                    }
                }
            });

            //Click Listener of the send button.
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (context != null) {
                        // The keyboard is hidden before any check, so it closes even when the send
                        // is then rejected.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(subjectEditText.getWindowToken(), 0);
                        }
                    }

                    // A tap while a create task runs is ignored.
                    if (submitting) {
                        return;
                    }
                    if (validateForm()) {
                        // These are the method's parameters, which come from the chosen product
                        // or, for source 2, from setupToolbar.
                        if (registrationId == null || registrationId.isEmpty() ||
                                serialNumber == null || serialNumber.isEmpty()) {
                            Sp_Utility.createToast(context, getString(R.string.sp_something_wrong_error_msg));
                        } else {
                            // submitting is set only after the network check passes, so an offline
                            // tap can simply be repeated.
                            if (context != null && Sp_Utility.isNetworkAvailable(context)) {
                                submitting = true;
                                // Subject and message are trimmed before sending.
                                createCase(createDialog, subjectEditText.getText().toString().trim(),
                                        messageEditText.getText().toString().trim(),
                                        registrationId, serialNumber);
                            } else {
                                Sp_Utility.createToast(context, getString(R.string.sp_internet_check_msg));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Validation of created case form.
     *
     * @return flag for identifying validation result.
     */
    private boolean validateForm() {
        // Both fields are checked, so both errors can show at once. Whitespace-only text counts as
        // empty; for example, "   " fails.
        boolean isValid = true;
        if (subjectEditText.getText().toString().trim().isEmpty()) {
            subjectLayout.setError(getString(R.string.sp_subject_empty_velidation));
            isValid = false;
        }
        if (messageEditText.getText().toString().trim().isEmpty()) {
            messageLayout.setError(getString(R.string.sp_message_empty_velidation));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Create the case using the details provided by the customer.
     *
     * @param dialog dialog to dismiss once the case is created.
     */
    private void createCase(final Dialog dialog, final String subject, String message, String
            productId, String serial) {
        try {
            if (context != null) {
                // Connectivity is checked again here, separately from the send button's
                // isNetworkAvailable check.
                if (Sp_Utility.isConnectingToInternet(context)) {
                    showProgress("");
                    // Product id, subject, message and serial are sent along with two fixed
                    // "Online" values.
                    Sp_AsyncCreateCase createCaseTask = new Sp_AsyncCreateCase(productId, subject,
                            message, serial, "Online", "Online");
                    // The listener receives the task so it can detach itself when done, and the
                    // dialog so a successful result can close it.
                    createCaseTask.setListener(new CreateCaseTaskListener(this, dialog, subject, createCaseTask));
                    createCaseTask.execute();
                } else {
                    // When offline, submitting is cleared so send can be tapped again after the
                    // error dialog.
                    submitting = false;
                    showConnectionError(2);
                }
            }
        } catch (Exception e) {
            // A failure while starting the task clears the flag and progress so the user can try
            // again.
            submitting = false;
            Sp_Utility.hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Display the Thank You Dialog.
     *
     * @param subject subject of the submitted case.
     */
    final void showThankYouDialog(String subject) {
        // Package-visible for CreateCaseResultHandler. It builds a new non-cancelable dialog on
        // each call.
        if (context != null) {
            final Dialog thankYouDialog = new Dialog(context);
            thankYouDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            thankYouDialog.setContentView(R.layout.sp_layout_thank_you_dialog);
            thankYouDialog.setCancelable(false);
            thankYouDialog.show();

            //Setting the thank you image according to the integrating app.
            ImageView thankImageView = (ImageView) thankYouDialog.findViewById(R.id.thank_you_image);
            if (thankImageView != null) {
                // Only when an app name is set. The four named apps get the image tinted with the
                // activity theme's colorPrimary, and all other names get the sp_thank_you
                // drawable. An empty name leaves the layout's image unchanged.
                String integratingAppName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
                if (integratingAppName != null && !integratingAppName.isEmpty()) {
                    if (getActivity() != null && (integratingAppName.equalsIgnoreCase("Insight") ||
                            integratingAppName.equalsIgnoreCase("Up") ||
                            integratingAppName.equalsIgnoreCase("Orbi") ||
                            integratingAppName.equalsIgnoreCase("Meural"))) {
                        TypedValue typedValue = new TypedValue();
                        // Passing true resolves references, so typedValue.data holds the final
                        // color value.
                        getActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                        thankImageView.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
                    } else {
                        thankImageView.setImageDrawable(getResources().getDrawable(R.drawable.sp_thank_you));
                    }
                }
            }

            //Click Listener of the close image.
            ImageButton thankCloseImageButton = (ImageButton) thankYouDialog.findViewById(R.id.ib_close);
            thankCloseImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(getActivity() == null || getActivity().isFinishing())) {
                        if (thankYouDialog != null && thankYouDialog.isShowing()) {
                            thankYouDialog.dismiss();
                        }
                    }
                    // Both close and done dismiss the dialog and reload, so the new case appears
                    // in the list.
                    loadCases(true);
                }
            });

            //Setting message of the thank you dialog.
            CustomFontTextView messageText = (CustomFontTextView) thankYouDialog.findViewById(R.id.tv_message);
            // The subject is quoted between two string resources, giving prefix, then "subject",
            // then suffix, separated by spaces.
            messageText.setText(String.format("%s \"%s\" %s", getString(R.string.sp_cases_for_string), subject, getString(R.string.sp_has_been_submitted)));

            //Click Listener for the done button.
            Button doneButton = (Button) thankYouDialog.findViewById(R.id.bt_done);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(getActivity() == null || getActivity().isFinishing())) {
                        if (thankYouDialog != null && thankYouDialog.isShowing()) {
                            thankYouDialog.dismiss();
                        }
                    }
                    loadCases(true);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens until initViews has set context and arguments exist.
        if (context != null && getArguments() != null) {
            readArguments();
            if (context != null) {
                // The saved product ids replace any earlier list. For source 2, setupToolbar below
                // then rebuilds it with only that product's id.
                registrationIds = Sp_Utility.fetchProductIdsFromSP(context);
            }

            setupToolbar();

            // Source 2 loads in setUserVisibleHint instead.
            if (source != 2) {
                // Cached cases are only re-filtered, and a dialog selection takes priority over
                // the saved ids. An empty cache triggers a fetch.
                if (caseList != null && !caseList.isEmpty()) {
                    if (selectedProductIds != null && !selectedProductIds.isEmpty()) {
                        showCasesForRegistrationIds(selectedProductIds);
                    } else {
                        showCasesForRegistrationIds(registrationIds);
                    }
                } else {
                    loadCases(true);
                }
            }
        }
    }

    /**
     * SHow the progress dialog while fetching the data from server.
     *
     * @param message message to set
     */
    private void showProgress(String message) {
        if (!(getActivity() == null || getActivity().isFinishing())) {
            // An empty message selects the default fetching text.
            if (message.equalsIgnoreCase("")) {
                Sp_Utility.showProgressDialog(getActivity(),
                        getString(R.string.sp_dialog_fetch_info), false);
            } else {
                Sp_Utility.showProgressDialog(getActivity(), message, false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes setupToolbar for each source. The host's button gets back its option-menu image,
        // becomes clickable and is re-tinted; for source 4 the header theme is reset instead.
        switch (source) {
            case 1:
                if (context != null) {
                    ((Sp_LandingActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                    ((Sp_LandingActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    ((Sp_LandingActivity) context).getIbTasks().setClickable(true);
                    tintTabButton(((Sp_LandingActivity) context).getIbTasks());
                }
                break;
            case 2:
                if (context != null) {
                    ((Sp_LandingActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                    ((Sp_LandingActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    ((Sp_LandingActivity) context).getIbTasks().setClickable(true);
                    tintTabButton(((Sp_LandingActivity) context).getIbTasks());
                }
                break;
            case 3:
                if (context != null) {
                    ((Sp_OpenSearchlistActivity) context).getIbCases().setVisibility(View.VISIBLE);
                    ((Sp_OpenSearchlistActivity) context).getIbCases().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    ((Sp_OpenSearchlistActivity) context).getIbCases().setClickable(true);
                    tintTabButton(((Sp_OpenSearchlistActivity) context).getIbCases());
                }
                break;
            case 4:
                if (context != null) {
                    ((Sp_ProductRegisterActivity) context).getIc_cases().setVisibility(View.VISIBLE);
                    ((Sp_ProductRegisterActivity) context).getIc_cases().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    ((Sp_ProductRegisterActivity) context).getIc_cases().setClickable(true);
                    resetHeaderTheme();
                }
                break;
            case 5:
                if (context != null) {
                    ((Sp_SupportPageActivity) context).getIbTasks().setVisibility(View.VISIBLE);
                    ((Sp_SupportPageActivity) context).getIbTasks().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    ((Sp_SupportPageActivity) context).getIbTasks().setClickable(true);
                    tintTabButton(((Sp_SupportPageActivity) context).getIbTasks());
                }
                break;
            case 6:
                if (context != null) {
                    ((Sp_CommunityDiscussionActivity) context).getCasesButton().setVisibility(View.VISIBLE);
                    ((Sp_CommunityDiscussionActivity) context).getCasesButton().setImageDrawable(getResources().getDrawable(R.drawable.sp_option_menu_img));
                    ((Sp_CommunityDiscussionActivity) context).getCasesButton().setClickable(true);
                    tintTabButton(((Sp_CommunityDiscussionActivity) context).getCasesButton());
                }
                break;
            // As in setupToolbar, an unknown source shows the no-cases toast, here on every stop.
            default:
                if (context != null) {
                    Sp_Utility.createToast(context, getString(R.string.sp_no_cases_found_string));
                }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement Sp_UpdateCaseInfoListener is allowed. The exception
            // is printed and caseInfoListener stays null.
            caseInfoListener = (Sp_UpdateCaseInfoListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public void openFilterDialog() {
        if (context != null) {
            // An existing selection counts as chosen, so Apply works on reopening without a new
            // tap.
            if (selectedProductIds != null && !selectedProductIds.isEmpty()) {
                productSelected = true;
            }

            final Dialog filterDialog = new Dialog(context);
            filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = filterDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            filterDialog.setContentView(R.layout.sp_layout_filter_all_cases);
            filterDialog.setCancelable(false);
            filterDialog.show();

            CustomFontTextView filterDialogTitleText = (CustomFontTextView) filterDialog.findViewById(R.id.filter_dialog_title);
            filterDialogTitleText.setText(R.string.sp_all_cases_filter_title);
            RecyclerView filterRecyclerView = (RecyclerView) filterDialog
                    .findViewById(R.id.filter_recycler_view_all_cases);
            filterRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter gets the current selection and reports changes through
            // getSelectedProductId.
            Sp_AllCasesFilterAdapter filterAdapter = new Sp_AllCasesFilterAdapter(context, productList,
                    selectedProductIds, this);
            filterRecyclerView.setAdapter(filterAdapter);

            ImageButton closeImageButton = (ImageButton) filterDialog.findViewById(R.id.ib_close);
            closeImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(getActivity() == null || getActivity().isFinishing())) {
                        if (filterDialog != null && filterDialog.isShowing()) {
                            filterDialog.dismiss();
                        }
                    }
                }
            });

            Button applyButton = (Button) filterDialog.findViewById(R.id.apply_txt);
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Apply needs a selection. For example, a first open with no taps shows the
                    // apply-filter-first toast and keeps the dialog open.
                    if (productSelected) {
                        productSelected = false;
                        // filterApplied is only ever set here and stays true afterwards, so a
                        // later empty result no longer disables the host's cases button.
                        filterApplied = true;
                        // An empty selection falls back to all saved ids, which effectively clears
                        // the filter.
                        if (selectedProductIds != null && !selectedProductIds.isEmpty()) {
                            showCasesForRegistrationIds(selectedProductIds);
                            filterDialog.dismiss();
                        } else {
                            showCasesForRegistrationIds(registrationIds);
                            filterDialog.dismiss();
                        }
                    } else {
                        Sp_Utility.createToast(context, getString(R.string.sp_apply_filter_first_string));
                    }
                }
            });
        }
    }

    /**
     * Show the products list pop up dialog.
     */
    private void showProductListDialog() {
        if (context != null && getActivity() != null && !getActivity().isFinishing()) {
            // A new dialog replaces the field on each call. onProductClick dismisses whichever one
            // the field holds.
            productListDialog = new Dialog(context);
            productListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window dialogWindow = productListDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            productListDialog.setContentView(R.layout.sp_layout_list_create_a_case);
            productListDialog.setCancelable(false);
            if (productListDialog != null && !productListDialog.isShowing()) {
                productListDialog.show();
            }

            CustomFontTextView titleText = (CustomFontTextView) productListDialog.findViewById(R.id.create_case_title);
            titleText.setText(R.string.sp_select_your_product);
            CustomFontTextView descText = (CustomFontTextView) productListDialog.findViewById(R.id.create_case_list_dialog_desc);
            descText.setText(context.getResources().getString(R.string.sp_which_product_would_you_like_to_create_a_case_for));
            RecyclerView productListRecyclerView = (RecyclerView) productListDialog.findViewById(R.id.product_list_for_cases);
            productListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // A tap on a product comes back through onProductClick.
            Sp_ProductListForCreateACaseAdapter adapter = new Sp_ProductListForCreateACaseAdapter(context, productList, this);
            productListRecyclerView.setAdapter(adapter);
            ImageButton closeImageButton = (ImageButton) productListDialog.findViewById(R.id.ib_close);

            //Click Listener for close image.
            closeImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(getActivity() == null || getActivity().isFinishing())) {
                        if (productListDialog != null && productListDialog.isShowing()) {
                            productListDialog.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Show all the cases of the selected product.
     *
     * @param regIds List of the product ids for which the cases are to be shown.
     */
    private void showCasesForRegistrationIds(List<String> regIds) {
        final List<Sp_ViewTicketModel> filteredCase = new ArrayList<>();
        // Sorted in place by Sp_ViewTicketModel's natural order, even when nothing is drawn
        // afterwards.
        sortCases(caseList);
        // Nothing is drawn while the fragment is not visible. onResume filters again later.
        if (isVisible()) {
            if (regIds != null && !regIds.isEmpty()) {

                // Every id is compared with every case, trimmed and ignoring case, so work grows
                // with ids times cases. A duplicate id in the list adds its cases twice.
                for (int i = 0; i < regIds.size(); i++) {
                    for (int j = 0; j < caseList.size(); j++) {
                        if (caseList != null &&
                                caseList.get(j) != null &&
                                caseList.get(j).getRegistrationID() != null &&
                                regIds.get(i).trim().equalsIgnoreCase(caseList.get(j).getRegistrationID().trim())) {
                            filteredCase.add(caseList.get(j));
                        }
                    }
                }
                // Sorted again because the loop over ids groups matches by id instead of by case
                // order.
                sortCases(filteredCase);
                if (!filteredCase.isEmpty()) {
                    casesRecyclerView.setVisibility(View.VISIBLE);

                    if (customerName == null) {
                        customerName = new StringBuilder();
                    }
                    // A new adapter is built on each redraw, with the customer name shown on the
                    // cases.
                    Sp_ProductCasesAdapter adapter = new Sp_ProductCasesAdapter(context, filteredCase,
                            this, customerName.toString());
                    casesRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    noRecordsText.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // For source 2 the list's visibility is left as it was, while other sources
                    // hide it. Both keep the pull-to-refresh area visible.
                    if (source == 2) {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        casesRecyclerView.setVisibility(View.GONE);
                    }
                    noRecordsText.setVisibility(View.VISIBLE);
                    // With a filter applied, an empty result only shows the no-records text.
                    // Otherwise the host's cases button is disabled.
                    if (filterApplied) {
                        //Do Nothing
                    } else {
                        disableTabButton();
                    }
                }
            } else {
                // With no ids at all, for example none saved in shared preferences, no records are
                // shown whatever caseList holds.
                noRecordsText.setVisibility(View.VISIBLE);
                disableTabButton();
            }
        }
    }

    /**
     * To disable respective Tab from which Cases Tab has been load.
     */
    private void disableTabButton() {
        // Source 2 and unknown values have no case, so nothing is disabled for them.
        switch (source) {
            case 1:
                if (context != null) {
                    ((Sp_LandingActivity) context).getIbTasks().setClickable(false);
                    ((Sp_LandingActivity) context).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_brandGray));
                }
                break;
            case 3:
                if (context != null) {
                    ((Sp_OpenSearchlistActivity) context).getIbCases().setClickable(false);
                    ((Sp_OpenSearchlistActivity) context).getIbCases().setColorFilter(getResources().getColor(R.color.sp_brandGray));
                }
                break;
            case 4:
                if (context != null) {
                    ((Sp_ProductRegisterActivity) context).getIc_cases().setClickable(false);
                    ((Sp_ProductRegisterActivity) context).getIc_cases().setColorFilter(getResources().getColor(R.color.sp_brandGray));
                }
                break;
            case 5:
                if (context != null) {
                    ((Sp_SupportPageActivity) context).getIbTasks().setClickable(false);
                    ((Sp_SupportPageActivity) context).getIbTasks().setColorFilter(getResources().getColor(R.color.sp_brandGray));
                }
                break;
            case 6:
                if (context != null) {
                    ((Sp_CommunityDiscussionActivity) context).getCasesButton().setClickable(false);
                    ((Sp_CommunityDiscussionActivity) context).getCasesButton().setColorFilter(getResources().getColor(R.color.sp_brandGray));
                }
        }
    }

    /**
     * Update the empty state of the screen, according the card count.
     */
    private void updateEmptyState() {
        // For the landing-activity sources, the activity's ticket list decides, falling back to
        // caseList when context is null. When cases exist, the list's current visibility is kept
        // and the no-records text is set to its opposite.
        if (source == 1 || source == 2) {
            if (context != null) {
                if (((Sp_LandingActivity) context).getTicketList() != null &&
                        !((Sp_LandingActivity) context).getTicketList().isEmpty()) {
                    if (casesRecyclerView.getVisibility() == View.VISIBLE) {
                        casesRecyclerView.setVisibility(View.VISIBLE);
                        noRecordsText.setVisibility(View.GONE);
                    } else {
                        casesRecyclerView.setVisibility(View.GONE);
                        noRecordsText.setVisibility(View.VISIBLE);
                    }
                } else {
                    casesRecyclerView.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                }
            } else {
                if (caseList != null && !caseList.isEmpty()) {
                    if (casesRecyclerView.getVisibility() == View.VISIBLE) {
                        casesRecyclerView.setVisibility(View.VISIBLE);
                        noRecordsText.setVisibility(View.GONE);
                    } else {
                        casesRecyclerView.setVisibility(View.GONE);
                        noRecordsText.setVisibility(View.VISIBLE);
                    }
                } else {
                    casesRecyclerView.setVisibility(View.GONE);
                    noRecordsText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Every other source shows the empty text and disables its cases button.
            casesRecyclerView.setVisibility(View.GONE);
            noRecordsText.setVisibility(View.VISIBLE);
            disableTabButton();
        }
    }

    /**
     * Tinting the tab button according to the integrating app.
     *
     * @param imageButton Reference to the image button which is to be tinted.
     */
    private void tintTabButton(ImageButton imageButton) {
        if (context != null) {
            String integratingAppName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
            if (integratingAppName != null && !integratingAppName.isEmpty()) {
                // Names are trimmed and compared ignoring case. An unlisted name leaves the
                // button's existing color filter in place.
                if (integratingAppName.trim().equalsIgnoreCase("Orbi")) {
                    imageButton.setColorFilter(getResources().getColor(R.color.sp_orbi_blue));
                } else if (integratingAppName.trim().equalsIgnoreCase("Up") ||
                        integratingAppName.trim().equalsIgnoreCase("NightHawk")) {
                    imageButton.setColorFilter(getResources().getColor(R.color.sp_color_purple));
                } else if (integratingAppName.trim().equalsIgnoreCase("Insight")) {
                    imageButton.setColorFilter(getResources().getColor(R.color.sp_white));
                } else if (integratingAppName.trim().equalsIgnoreCase("Meural")) {
                    imageButton.setColorFilter(getResources().getColor(R.color.sp_white));
                }
            }
        }
    }

    @Override
    public void getSelectedProductId(List<String> productIds) {
        // Marks a selection so Apply in the filter dialog will filter.
        selectedProductIds = productIds;
        productSelected = true;
    }

    @Override
    public void onCasesClick(Sp_ViewTicketModel caseDetail, String customer) {
        if (context != null) {
            // The case, the customer name and source are passed to the detail fragment. The host
            // must extend Sp_BaseActivity, or the cast fails.
            Fragment fragment = new Sp_CaseDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("caseDetails", caseDetail);
            bundle.putString("customerName", customer);
            bundle.putInt("source", source);
            fragment.setArguments(bundle);
            ((Sp_BaseActivity) context).attachFragment(fragment, Sp_CaseDetailFragment.class.getName(), true);
        }
    }

    @Override
    public void onProductClick(int position, String tag, String serialNumber, String familyGroup) {
        // The product picker is closed first. The create dialog opens only when both tag and
        // serial number are non-empty, and tag is used as the registration id.
        if (!(getActivity() == null || getActivity().isFinishing())) {
            if (productListDialog != null && productListDialog.isShowing()) {
                productListDialog.dismiss();
            }
        }

        if (tag != null && !tag.isEmpty() && serialNumber != null && !serialNumber.isEmpty()) {
            showCreateCaseDialog(tag, serialNumber, familyGroup);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Acts only when the fragment becomes visible and is added. Arguments are read again so
        // that source matches this fragment's bundle.
        if (isVisibleToUser && isAdded() && getActivity() != null) {
            readArguments();
            if (source == 2) {
                registrationIds.clear();
                String regId = null;
                if (context != null && getArguments() != null) {
                    // Rebuilds the single-product filter from the item index.
                    regId = ((Sp_LandingActivity) context).getProductList().get(getArguments().getInt("item")).getRegistration_ID();
                }
                if (regId != null && !regId.isEmpty()) {
                    registrationIds.add(regId);
                }

                // After a case was created, the list is always fetched again. Otherwise cached
                // cases are filtered, and only an empty cache triggers a fetch.
                if (context != null && ((Sp_LandingActivity) context).isCaseCreated()) {
                    loadCases(true);
                } else {
                    if (caseList != null && !caseList.isEmpty()) {
                        showCasesForRegistrationIds(registrationIds);
                    } else {
                        loadCases(true);
                    }
                }
            }
        }
        // The superclass is told about visibility after the work above, whether or not anything
        // ran.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Setting header's theme
     */
    private void applyHeaderTheme() {
        // Only the four named apps change the header. For any other name it is left untouched, yet
        // resetHeaderTheme in onStop still applies the white-on-transparent look.
        String integratingAppName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
        if (integratingAppName != null && context != null) {
            if (integratingAppName.equalsIgnoreCase("Orbi")) {
                ((Sp_ProductRegisterActivity) context).getHeaderLayout().setBackgroundColor(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getBackButtonImage().setColorFilter(getResources().getColor(R.color.sp_orbi_blue));
                ((Sp_ProductRegisterActivity) context).getIc_cases().setColorFilter(getResources().getColor(R.color.sp_orbi_blue));
                ((Sp_ProductRegisterActivity) context).getToolBarTitle().setTextColor(getResources().getColor(R.color.sp_black));
            } else if (integratingAppName.equalsIgnoreCase("Up")) {
                ((Sp_ProductRegisterActivity) context).getHeaderLayout().setBackgroundColor(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getBackButtonImage().setColorFilter(getResources().getColor(R.color.sp_color_purple));
                ((Sp_ProductRegisterActivity) context).getIc_cases().setColorFilter(getResources().getColor(R.color.sp_color_purple));
                ((Sp_ProductRegisterActivity) context).getToolBarTitle().setTextColor(getResources().getColor(R.color.sp_black));
            } else if (integratingAppName.equalsIgnoreCase("Insight")) {
                ((Sp_ProductRegisterActivity) context).getHeaderLayout().setBackground(getResources().getDrawable(R.drawable.sp_up_gradient));
                ((Sp_ProductRegisterActivity) context).getBackButtonImage().setColorFilter(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getIc_cases().setColorFilter(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getToolBarTitle().setTextColor(getResources().getColor(R.color.sp_white));
            } else if (integratingAppName.equalsIgnoreCase("Meural")) {
                ((Sp_ProductRegisterActivity) context).getHeaderLayout().setBackground(getResources().getDrawable(R.drawable.sp_meural_gradient));
                ((Sp_ProductRegisterActivity) context).getBackButtonImage().setColorFilter(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getIc_cases().setColorFilter(getResources().getColor(R.color.sp_white));
                ((Sp_ProductRegisterActivity) context).getToolBarTitle().setTextColor(getResources().getColor(R.color.sp_white));
            }
        }
    }

    /**
     * Resetting header's theme
     */
    private void resetHeaderTheme() {
        // Returns the cases button, back button and title to white and the header background to
        // transparent, whatever the app.
        if (context != null) {
            ((Sp_ProductRegisterActivity) context).getIc_cases().setColorFilter(getResources().getColor(R.color.sp_white));
            ((Sp_ProductRegisterActivity) context).getHeaderLayout().setBackgroundColor(getResources().getColor(R.color.sp_transparent));
            ((Sp_ProductRegisterActivity) context).getBackButtonImage().setColorFilter(getResources().getColor(R.color.sp_white));
            ((Sp_ProductRegisterActivity) context).getToolBarTitle().setTextColor(getResources().getColor(R.color.sp_white));
        }
    }

    /**
     * Sorting cases List
     */

    private void sortCases(@NonNull List<Sp_ViewTicketModel> casesList) {
        // Requires Sp_ViewTicketModel to be Comparable. The given list is sorted in place.
        Collections.sort(casesList);
    }

}
