/*
 * Lets the user pick devices for a wireless MAC access-control list, then either return them to
 * the calling screen or post them to the network config API. Four tabs (1 connected, 2
 * neighboring, 3 recent, 4 allowed/blocked) share one RecyclerView and adapter. selectTab resets
 * the tab chrome, and each tab either fetches clients over the web API or re-renders a cached list
 * through refreshClientList. Fetched clients become MacAclModel objects, and those already on the
 * current policy's own list are dropped; recent clients are also paged by offset and filtered by
 * last-seen age. The Allow/Deny button and the manual-add dialog both build a WirelessMacAclModel,
 * which saveAclConfig sends when the origin is editSSID and onBackPressed returns otherwise.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.WirelessMACAccessManagementClientAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.AclFailureInfoModel;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.models.WirelessConnectedClientModel;
import com.android.netgeargenie.models.WirelessMacAclModel;
import com.android.netgeargenie.models.WirelessRecentClientModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds all list state for the screen. It also listens to the header select-all
 * checkbox, so checking that box marks every client on the current tab.
 */
public class WirelessMACAccessManagement extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private final String TAG = WirelessMACAccessManagement.class.getSimpleName();
    /**
     * Injected in onCreate before super. getIntentData reads the three stored ACL lists from it
     * and fetchRecentClients reads the user id from it, so both depend on injection having run
     * first.
     */
    @Inject
    DataManager dataManager;
    @BindView(R.id.mViewNeighboring)
    View mViewNeighboring;
    @BindView(R.id.mTvNeighboring)
    CustomTextView mTvNeighboring;
    @BindView(R.id.mLlConnected)
    LinearLayout mLlConnected;
    @BindView(R.id.mViewConnected)
    View mViewConnected;
    @BindView(R.id.mTvConnected)
    CustomTextView mTvConnected;
    @BindView(R.id.mViewRecent)
    View mViewRecent;
    @BindView(R.id.mTvRecent)
    CustomTextView mTvRecent;
    @BindView(R.id.mViewBlocked)
    View mViewBlocked;
    @BindView(R.id.mTvAllowedBlocked)
    CustomTextView mTvAllowedBlocked;
    @BindView(R.id.mTvMsg)
    CustomTextView mTvMsg;
    @BindView(R.id.mTvDeviceNameCaption)
    CustomTextView mTvDeviceNameCaption;
    @BindView(R.id.mTvMacAddressCaption)
    CustomTextView mTvMacAddressCaption;
    @BindView(R.id.mLvConnectedClientList)
    RecyclerView mLvConnectedClientList;
    @BindView(R.id.mBtnAllowDeny)
    CustomButton mBtnAllowDeny;
    @BindView(R.id.mHeaderCbDeviceSelect)
    AppCompatCheckBox mHeaderCbDeviceSelect;
    @BindString(R.string.txt_allow_list)
    String mStrAllowList;
    @BindString(R.string.txt_block_list)
    String mStrBlockList;
    @BindString(R.string.alert_msg_duplicate_mac)
    String mStrMacAlreadyExist;
    /**
     * Shared by all six octet fields and placed ahead of a 2-character LengthFilter. When
     * isMACAddressColumnValid rejects an inserted chunk, the chunk is replaced by an empty string,
     * so the whole edit is dropped rather than trimmed.
     */
    private final InputFilter macInputFilter = (source, start, end, dest, dstart, dend)
            -> filterMacCharacters(source, start, end, dest, dstart, dend);
    /**
     * Set to this in initView. Tab, dialog and label code read colors and strings through it, so
     * they must run after initView.
     */
    private Activity activity;
    /**
     * Shown as-is on tab 2. Unlike the other tab lists, it is not sorted or filtered here, and the
     * select-all loop skips it.
     */
    private final ArrayList<MacAclModel> neighboringClients;
    /**
     * Grows with each successful manual add for the life of the screen. Every saved or returned
     * model therefore carries all devices added so far, not only the latest one.
     */
    private final List<MacAclModel> manualDevices;
    /**
     * Compared case-insensitively, trailing space included, against "Allow " and "Deny ". A value
     * matching neither gets deny-side lists and requests, but allow-side labels from
     * updatePolicyLabels.
     */
    private String policyType;
    private String macAuthStatus;
    private String aclType;
    /**
     * Origin of the launch. "editSSID" makes saves POST immediately, and "createSSID" makes
     * onBackPressed attach the built model. Any other value simply returns with no model extra.
     */
    private String fromScreen;
    private String networkId;
    /**
     * Must equal "1 Hour", "1 Day" or "1 Week" (ignoring case) for filterByLastSeen to keep any
     * rows. The filter spinner writes it directly from the selected item text.
     */
    private String lastSeenFilter;
    /**
     * Offset placed in the recent-clients URL. It is reset to 0 when tab 3 opens and advanced by
     * each successful page response.
     */
    private int recentPageOffset;
    /**
     * One adapter reused by every tab. refreshClientList swaps its data through toUpdateList
     * instead of creating new adapters.
     */
    private WirelessMACAccessManagementClientAdapter clientAdapter;
    /**
     * Add button of the open manual-add dialog. MacInputWatcher enables it only once the MAC
     * passes isMACAddressValid, and in the name field's own watcher the name must also be
     * non-empty.
     */
    private CustomButton addDeviceButton;
    /**
     * The six octet fields belong to the most recently opened manual-add dialog. They are
     * reassigned on each opening, so watchers and focus handlers act on that dialog's views.
     */
    private CustomTextInputEditText macOctet1Input;
    private CustomTextInputEditText macOctet2Input;
    private CustomTextInputEditText macOctet3Input;
    private CustomTextInputEditText macOctet4Input;
    private CustomTextInputEditText macOctet5Input;
    private CustomTextInputEditText macOctet6Input;
    /**
     * Kept as a field so openLastSeenSpinner and the selection listener can reach the filter
     * dialog's spinner.
     */
    private Spinner lastSeenSpinner;
    /**
     * Result of the last save or manual add. It stays null until one of those builds it, and
     * onBackPressed passes it back for createSSID.
     */
    private WirelessMacAclModel macAclModel;
    /**
     * Holds 1 to 4 as passed to selectTab. It decides which list select-all and getSelectedDevices
     * work on.
     */
    private int currentTabIndex;
    private List<MacAclModel> connectedClients;
    private ArrayList<MacAclModel> recentClients;
    /**
     * After computeAclLists this is the same object as denyAclList (Allow policy) or allowAclList
     * (otherwise), so changes to one show in the other.
     */
    private ArrayList<MacAclModel> blockedClients;
    /**
     * Loaded from DataManager in getIntentData. localAclList is used only for the duplicate check
     * on manual adds. The allow and deny lists are used to drop already-listed clients from
     * fetched results.
     */
    private List<MacAclModel> localAclList;
    private List<MacAclModel> allowAclList;
    private List<MacAclModel> denyAclList;
    /**
     * refreshClientList(3) sets this false once more than 500 recent clients are held, and true
     * otherwise; a failed fetch also sets it true. loadMoreRecentClients fetches only while it is
     * false.
     */
    private boolean canLoadMore;
    /**
     * Scroll listener added by showRecentTab, kept so selectTab can remove it before another tab
     * takes over the list.
     */
    private RecyclerView.OnScrollListener recentScrollListener;

    /**
     * Starts every list and string empty, so tab rendering and equalsIgnoreCase calls work before
     * intent data arrives. lastSeenFilter starts at "1 Hour" and canLoadMore at true.
     */
    public WirelessMACAccessManagement() {
        this.neighboringClients = new ArrayList<>();
        this.manualDevices = new ArrayList<>();
        this.policyType = "";
        this.macAuthStatus = "";
        this.aclType = "";
        this.fromScreen = "";
        this.networkId = "";
        this.lastSeenFilter = "1 Hour";
        this.recentPageOffset = 0;
        this.connectedClients = new ArrayList<>();
        this.recentClients = new ArrayList<>();
        this.blockedClients = new ArrayList<>();
        this.localAclList = new ArrayList<>();
        this.allowAclList = new ArrayList<>();
        this.denyAclList = new ArrayList<>();
        this.canLoadMore = true;
    }

    /**
     * Follows the InputFilter contract: returning source keeps the typed text, and returning an
     * empty string discards it. A null source passes through unchanged.
     */
    private static CharSequence filterMacCharacters(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Drop input that is not a valid MAC address column.
        return (source != null && !NetgearUtils.isMACAddressColumnValid(source.toString()))
                ? ""
                : source;
    }

    /**
     * Null-tolerant dismissal bound to the filter dialog's close control. The view argument only
     * matches the click-listener shape.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismissal for the manual-add dialog's Cancel button. Typed input is discarded without any
     * validation.
     */
    private static void dismissCancelDialog(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismissal for the manual-add dialog's cross icon. It behaves like Cancel and leaves
     * macAclModel and manualDevices untouched.
     */
    private static void dismissCrossDialog(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Get Intent Data
     */
    private void getIntentData() {
        // Each extra is copied only when present, so missing extras keep the empty defaults.
        // Loading the ACL lists sits inside the same null check, so a null intent leaves every
        // list empty and computeAclLists unrun.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("POLICY_TYPE_SELECTED")) {
                policyType = intent.getStringExtra("POLICY_TYPE_SELECTED");
            }
            if (intent.hasExtra("acl_type_selected")) {
                aclType = intent.getStringExtra("acl_type_selected");
            }
            if (intent.hasExtra("fromScreen")) {
                fromScreen = intent.getStringExtra("fromScreen");
            }
            if (intent.hasExtra("wireless_network_id")) {
                networkId = intent.getStringExtra("wireless_network_id");
            }
            if (intent.hasExtra("macAuthStatus")) {
                macAuthStatus = intent.getStringExtra("macAuthStatus");
            }

            // The lists are loaded by key from DataManager. computeAclLists then removes overlaps
            // between allow and deny and points blockedClients at the surviving list.
            localAclList = dataManager.getMacAclList("localList");
            allowAclList = dataManager.getMacAclList("allowList");
            denyAclList = dataManager.getMacAclList("denyList");
            computeAclLists();
        }
    }

    /**
     * Resets all four labels to grey and all indicators to transparent before the chosen tab
     * highlights its own, so only one tab looks active. An index outside 1 to 4 leaves every tab
     * unhighlighted and loads nothing.
     */
    private void selectTab(int tabIndex) {
        currentTabIndex = tabIndex;
        // The recent-tab paging listener is removed first so it cannot request more recent clients
        // while another tab is shown. showRecentTab adds a new one on each visit.
        mLvConnectedClientList.removeOnScrollListener(recentScrollListener);
        mTvConnected.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTvNeighboring.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTvRecent.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mTvAllowedBlocked.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mViewConnected.setBackgroundResource(R.color.transparent);
        mViewNeighboring.setBackgroundResource(R.color.transparent);
        mViewRecent.setBackgroundResource(R.color.transparent);
        mViewBlocked.setBackgroundResource(R.color.transparent);
        switch (tabIndex) {
            case 1:
                showConnectedTab();
                break;
            case 2:
                showNeighboringTab();
                break;
            case 3:
                showRecentTab();
                break;
            case 4:
                showBlockedTab();
                break;
        }

    }

    /**
     * Marks mLlConnected as selected, which the filter dialog reads to hide its last-seen
     * controls. It then refetches from the server instead of reusing connectedClients.
     */
    private void showConnectedTab() {
        mTvConnected.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mViewConnected.setBackgroundResource(R.color.barney);
        mTvMsg.setText(activity.getResources().getString(R.string.all_connected_clients));
        mLlConnected.setSelected(true);
        // setOnScrollListener clears only RecyclerView's single legacy listener. Listeners added
        // with addOnScrollListener are removed separately in selectTab.
        mLvConnectedClientList.setOnScrollListener(null);
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        //api call
        fetchConnectedClients();
    }

    /**
     * Renders the cached neighboring list with no network call and clears mLlConnected's selected
     * state.
     */
    private void showNeighboringTab() {

        mTvNeighboring.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mViewNeighboring.setBackgroundResource(R.color.barney);
        mTvMsg.setText(activity.getResources().getString(R.string.all_neighbor_clients));
        mLlConnected.setSelected(false);
        refreshClientList(2);
    }


    /**
     * Pushes the list for the given tab index into the shared adapter. The header checkbox is
     * shown only when that list has items, and tab 2 leaves it as it was. Nothing is rendered
     * before initView has created the adapter.
     */
    private void refreshClientList(int listStatus) {
        if (clientAdapter != null) {
            if (listStatus == 1) {
                if (!connectedClients.isEmpty()) {
                    mHeaderCbDeviceSelect.setVisibility(View.VISIBLE);
                } else {
                    mHeaderCbDeviceSelect.setVisibility(View.GONE);
                }

                // Sorts in place by MacAclModel's natural order, so connectedClients itself is
                // reordered, not a copy.
                Collections.sort(connectedClients);
                clientAdapter.toUpdateList(connectedClients);
            } else if (listStatus == 2) {
                clientAdapter.toUpdateList(neighboringClients);
            } else if (listStatus == 3) {
                if (!recentClients.isEmpty()) {
                    // Example: after a first page of 501 recent clients the size exceeds 500, so
                    // canLoadMore becomes false. With 120 clients it stays true.
                    if (recentClients.size() > 500) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                    mHeaderCbDeviceSelect.setVisibility(View.VISIBLE);
                } else {
                    canLoadMore = true;
                    mHeaderCbDeviceSelect.setVisibility(View.GONE);
                }
                // The adapter gets a filtered, deduplicated copy, while recentClients keeps every
                // loaded page. A later filter change therefore needs no refetch.
                List<MacAclModel> lastSeenList = filterByLastSeen(lastSeenFilter, recentClients);
                List<MacAclModel> finalList = removeDuplicateModels(lastSeenList);
                clientAdapter.toUpdateList(finalList);
            } else if (listStatus == 4) {
                if (!blockedClients.isEmpty()) {
                    mHeaderCbDeviceSelect.setVisibility(View.VISIBLE);
                } else {
                    mHeaderCbDeviceSelect.setVisibility(View.GONE);
                }
                clientAdapter.toUpdateList(blockedClients);

            } else {
                NetgearUtils.showLog(TAG, "List Status Not Matched");
            }
        } else {
            NetgearUtils.showLog(TAG, "Adapter is null");
        }
    }

    /**
     * Keeps items whose modified-at value lies within the window ending now: 3600, 86400 or 604800
     * seconds. Example: now 10000 and modifiedAt 7000 gives 3000, kept under "1 Hour"; modifiedAt
     * 5000 gives 5000 and is dropped. A null or empty list, or an unknown filter, yields an empty
     * list.
     */
    private List<MacAclModel> filterByLastSeen(String filter, List<MacAclModel> list) {
        List<MacAclModel> filteredList = new ArrayList<>();
        // The clock is converted to seconds before being compared with the stored modifiedAt
        // values.
        long currentTime = System.currentTimeMillis() / 1000L;
        if (list != null && !list.isEmpty()) {
            if (filter.equalsIgnoreCase("1 Hour")) { //hour
                for (int i = 0; i < list.size(); i++) {
                    // modifiedAt must parse as a long; otherwise Long.valueOf throws
                    // NumberFormatException.
                    long lastSeen = currentTime - (Long.valueOf(list.get(i).getStrModifiedAt()));
                    if (lastSeen <= 3600) {
                        filteredList.add(list.get(i));
                    }
                }
            } else if (filter.equalsIgnoreCase("1 Day")) {//day
                for (int i = 0; i < list.size(); i++) {
                    long lastSeen = currentTime - (Long.valueOf(list.get(i).getStrModifiedAt()));
                    if (lastSeen <= 24 * 3600) {
                        filteredList.add(list.get(i));
                    }
                }
            } else if (filter.equalsIgnoreCase("1 Week")) {//week
                for (int i = 0; i < list.size(); i++) {
                    long lastSeen = currentTime - (Long.valueOf(list.get(i).getStrModifiedAt()));
                    if (lastSeen <= 24 * 7 * 3600) {
                        filteredList.add(list.get(i));
                    }
                }
            } else {
                NetgearUtils.showLog(TAG, "no filter found");
            }

        }
        return filteredList;
    }

    /**
     * Keeps the first occurrence of each model as judged by MacAclModel.equals, preserving order
     * and skipping nulls. Example: [A, B, A] gives [A, B]. Each contains call scans the output so
     * far, so cost grows with the square of the list size.
     */
    private List<MacAclModel> removeDuplicateModels(List<MacAclModel> list) {
        List<MacAclModel> finalList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    if (!finalList.contains(list.get(i))) {
                        finalList.add(list.get(i));
                    } else {
                        NetgearUtils.showLog(TAG, "contains");
                    }
                } else {
                    NetgearUtils.showLog(TAG, "model null");
                }
            }
        } else {
            NetgearUtils.showLog(TAG, " list null or empty");
        }
        return finalList;
    }

    /**
     * Starts paging over from offset 0 with a fresh list, so the first response replaces what the
     * tab showed before instead of extending it.
     */
    private void showRecentTab() {
        recentPageOffset = 0;
        recentClients = new ArrayList<>();
        mTvRecent.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mViewRecent.setBackgroundResource(R.color.barney);
        mTvMsg.setText(activity.getResources().getString(R.string.all_recent_clients));
        mLlConnected.setSelected(false);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLvConnectedClientList.getLayoutManager();
        // Held in a one-element array so the anonymous listener can update it. It records the
        // first visible row at the last check; only a larger value counts as scrolling down.
        final int[] lastKnownFirstVisibleItem = {linearLayoutManager.findFirstVisibleItemPosition()};
        // A new listener is added on every visit to this tab; selectTab removes the previous one.
        mLvConnectedClientList.addOnScrollListener(recentScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Load-more is considered only when the adapter's last row is visible as the
                // scroll state changes.
                if (llm.findLastVisibleItemPosition() == clientAdapter.getItemCount() - 1) {
                    NetgearUtils.showLog(TAG, "load more called");
                    if (recyclerView.getId() == mLvConnectedClientList.getId()) {
                        int firstVisibleItem = ((LinearLayoutManager) mLvConnectedClientList.getLayoutManager()).findFirstVisibleItemPosition();
                        if (firstVisibleItem > lastKnownFirstVisibleItem[0]) {
                            // scrolling down; load more items
                            loadMoreRecentClients();
                        }
                        lastKnownFirstVisibleItem[0] = firstVisibleItem;
                    }
                }
            }
        });

        // Shows the filter icon in the header; tapping it reaches showFilterDialog through the
        // header listener.
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.filter, "");
        fetchRecentClients(recentPageOffset);
    }

    /**
     * Under the Allow policy this tab lists deny entries, so its message says blocked. Under any
     * other policy it lists allow entries and says allowed. It re-renders blockedClients without a
     * network call.
     */
    private void showBlockedTab() {
        mTvAllowedBlocked.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mViewBlocked.setBackgroundResource(R.color.barney);
        if (policyType.equalsIgnoreCase("Allow ")) {
            mTvMsg.setText(activity.getResources().getString(R.string.all_blocked_clients));
        } else {
            mTvMsg.setText(activity.getResources().getString(R.string.all_allowed_clients));
        }
        mLlConnected.setSelected(false);
        mLvConnectedClientList.setOnScrollListener(null);
        refreshClientList(4);
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    /**
     * Finds MACs on both lists by case-insensitive comparison, then removes them from the list the
     * policy does not name: under Allow the deny list loses them, otherwise the allow list does.
     * removeAll then matches by MacAclModel.equals. Example: Allow policy, allow [AA], deny [AA,
     * BB] leaves deny as [BB] when equals treats the two AA entries as equal.
     */
    private void computeAclLists() {
        List<MacAclModel> duplicateItems = new ArrayList<>();
        // If either list is null nothing changes, and blockedClients stays the empty list from the
        // constructor.
        if (allowAclList != null && denyAclList != null) {
            if (policyType.equalsIgnoreCase("Allow ")) {
                for (int i = 0; i < allowAclList.size(); i++) {
                    for (int j = 0; j < denyAclList.size(); j++) {
                        if (allowAclList.get(i) != null && denyAclList.get(j) != null) {
                            if (allowAclList.get(i).getStrMacAddress().equalsIgnoreCase(denyAclList.get(j).getStrMacAddress())) {
                                duplicateItems.add(allowAclList.get(i));
                            }
                        }
                    }
                }
                denyAclList.removeAll(duplicateItems);
                // The cast requires DataManager to have returned an ArrayList. blockedClients then
                // shares the object with denyAclList.
                blockedClients = (ArrayList<MacAclModel>) denyAclList;
            } else {
                for (int i = 0; i < allowAclList.size(); i++) {
                    for (int j = 0; j < denyAclList.size(); j++) {
                        if (allowAclList.get(i) != null && denyAclList.get(j) != null) {
                            if (allowAclList.get(i).getStrMacAddress().equalsIgnoreCase(denyAclList.get(j).getStrMacAddress())) {
                                duplicateItems.add(denyAclList.get(j));
                            }
                        }
                    }
                }
                allowAclList.removeAll(duplicateItems);
                blockedClients = (ArrayList<MacAclModel>) allowAclList;
            }
        }
    }

    /**
     * Sets the header checkbox without triggering onCheckedChanged: the listener is detached, the
     * state set, then reattached. This keeps a programmatic check from re-marking every row.
     */
    public void updateSelectAllLayout(boolean isAllSelected) {
        if (isAllSelected) {
            setHeaderCheckListener(false);
            mHeaderCbDeviceSelect.setChecked(true);
            setHeaderCheckListener(true);
        } else {
            setHeaderCheckListener(false);
            mHeaderCbDeviceSelect.setChecked(false);
            setHeaderCheckListener(true);
        }
    }

    /**
     * Drives both the enabled and clickable state of the Allow/Deny button. onCreate starts it
     * disabled.
     */
    public void enableDisableButton(boolean status) {
        if (status) {
            mBtnAllowDeny.setEnabled(true);
            mBtnAllowDeny.setClickable(true);
        } else {
            mBtnAllowDeny.setEnabled(false);
            mBtnAllowDeny.setClickable(false);
        }
    }

    /**
     * Marks every model in the current tab's source list, then re-renders that tab. On tab 3 this
     * includes recent clients the last-seen filter hides, so they are selected too. Tab 2 has no
     * loop, so only the re-render happens.
     */
    private void setAllDeviceSelection(boolean isSelectAll) {
        switch (currentTabIndex) {
            case 1:
                for (int i = 0; i < connectedClients.size(); i++) {
                    connectedClients.get(i).setBoolIsDeviceItemSelected(isSelectAll);
                }
                break;
            case 2:

                break;
            case 3:
                for (int i = 0; i < recentClients.size(); i++) {
                    recentClients.get(i).setBoolIsDeviceItemSelected(isSelectAll);
                }
                break;
            case 4:
                for (int i = 0; i < blockedClients.size(); i++) {
                    blockedClients.get(i).setBoolIsDeviceItemSelected(isSelectAll);
                }
                break;
            default:
                break;
        }
        refreshClientList(currentTabIndex);
    }

    /**
     * Appends selected connected models to the caller's list in display order. An empty device
     * name is replaced with the localized unknown label on the model itself, not on a copy.
     */
    private void collectSelectedConnected(List<MacAclModel> list) {
        if (connectedClients != null && !connectedClients.isEmpty()) {
            for (int i = 0; i < connectedClients.size(); i++) {
                MacAclModel model = connectedClients.get(i);
                if (model != null && model.isBoolIsDeviceItemSelected()) {
                    String deviceName = model.getStrDeviceName().isEmpty() ? activity.getResources().getString(R.string.unknown) : model.getStrDeviceName();
                    model.setStrDeviceName(deviceName);
                    list.add(model);
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "mConnected client getConnectedTabList");
        }
    }

    /**
     * Same selection pass over every loaded recent client, including ones the last-seen filter
     * currently hides.
     */
    private void collectSelectedRecent(List<MacAclModel> list) {
        if (recentClients != null && !recentClients.isEmpty()) {
            for (int i = 0; i < recentClients.size(); i++) {
                MacAclModel model = recentClients.get(i);
                if (model != null && model.isBoolIsDeviceItemSelected()) {
                    String deviceName = model.getStrDeviceName().isEmpty() ? activity.getResources().getString(R.string.unknown) : model.getStrDeviceName();
                    model.setStrDeviceName(deviceName);
                    list.add(model);
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "mConnected client list getRecentTabList");
        }
    }

    /**
     * Same selection pass over blockedClients, which is the shared allow or deny list object.
     */
    private void collectSelectedBlocked(List<MacAclModel> list) {
        if (blockedClients != null && !blockedClients.isEmpty()) {
            for (int i = 0; i < blockedClients.size(); i++) {
                MacAclModel model = blockedClients.get(i);
                if (model != null && model.isBoolIsDeviceItemSelected()) {
                    String deviceName = model.getStrDeviceName().isEmpty() ? activity.getResources().getString(R.string.unknown) : model.getStrDeviceName();
                    model.setStrDeviceName(deviceName);
                    list.add(model);
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "mConnected client list getBlockedTabList");
        }
    }

    /**
     * Unselects each model in place and returns the same list. These are the very objects held by
     * the tab lists, so the tab rows lose their selection as well.
     */
    private List<MacAclModel> clearDeviceSelection(List<MacAclModel> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setBoolIsDeviceItemSelected(false);
            }
        }
        return list;
    }

    /**
     * Only a "Deny " match (ignoring case) gives the Allowed tab title and the Deny button. Every
     * other policy value, empty included, gives Blocked and Allow.
     */
    private void updatePolicyLabels() {
        if (policyType.equalsIgnoreCase("Deny ")) {
            mTvAllowedBlocked.setText(activity.getResources().getString(R.string.allowed));
            mBtnAllowDeny.setText(activity.getResources().getString(R.string.str_deny));
        } else {
            mTvAllowedBlocked.setText(activity.getResources().getString(R.string.blocked));
            mBtnAllowDeny.setText(activity.getResources().getString(R.string.str_allow));
        }
    }

    /**
     * Must run before selectTab, since it sets activity and creates the adapter refreshClientList
     * needs. The adapter starts on connectedClients, but fetches later replace that list object,
     * so new data reaches the adapter only through toUpdateList.
     */
    private void initView() {
        activity = this;
        clientAdapter = new WirelessMACAccessManagementClientAdapter(this, connectedClients);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLvConnectedClientList.setLayoutManager(linearLayoutManager);
        mLvConnectedClientList.setItemAnimator(new DefaultItemAnimator());
        mLvConnectedClientList.setAdapter(clientAdapter);

        mTvDeviceNameCaption.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.arrow_down_small), null);
        mTvDeviceNameCaption.setCompoundDrawablePadding(5);
        mTvMacAddressCaption.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.arrow_down_small), null);
        mTvMacAddressCaption.setCompoundDrawablePadding(5);

    }

    /**
     * Configures the shared HeaderViewManager singleton for this screen. The listener from
     * createHeaderListener sends the back icon to onBackPressed and the right icon to the filter
     * dialog.
     */
    private void manageHeaderView() {

        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.mac_access_control));
        HeaderViewManager.getInstance().setHeadingTextSize(15.0f);
        HeaderViewManager.getInstance().setSubHeading(true, activity.getResources().getString(R.string.str_access_management));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.filter, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    /**
     * Builds a new non-cancelable filter dialog on each call and wires its spinner and buttons.
     * Any exception during setup is only logged.
     */
    private void showFilterDialog() {
        NetgearUtils.showLog(TAG, "*****************  applyFilter ********************");
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.filter_wireless_mac_acl);
            dialog.setCancelable(false);
            dialog.show();
            RelativeLayout rLCrossImage = (RelativeLayout) dialog.findViewById(R.id.mRlBack);
            RelativeLayout mRlSpinnerLayout = (RelativeLayout) dialog.findViewById(R.id.mRlSpinnerLayout);
            CustomTextView mTvLastSeen = (CustomTextView) dialog.findViewById(R.id.mTvLastSeen);
            CustomButton mBtnApply = (CustomButton) dialog.findViewById(R.id.mBtnApply);
            View mViewLastSeen = dialog.findViewById(R.id.mViewLastSeen);
            View mSpinnerView = dialog.findViewById(R.id.mSpinnerView);
            ImageView spinnerArrow = (ImageView) dialog.findViewById(R.id.spinner_arrow);
            lastSeenSpinner = (Spinner) dialog.findViewById(R.id.mSpinnerLastSeen);
            List<String> listFilter = NetgearUtils.getLastSeenFilterList();
            ArrayAdapter<String> filterAdapter = new ArrayAdapter<String>(activity, R.layout.custom_spinner_row_item, listFilter);
            filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lastSeenSpinner.setAdapter(filterAdapter);
            // The saved filter text is matched back to its spinner row, so reopening shows the
            // current choice. An empty filter falls back to the first row.
            if (TextUtils.isEmpty(lastSeenFilter)) {
                lastSeenSpinner.setSelection(0);
            } else {
                lastSeenSpinner.setSelection(filterAdapter.getPosition(lastSeenFilter));
            }
            // The choice is stored as soon as it changes, before Apply is pressed. Closing with
            // the cross skips the re-render, but the new filter still applies the next time tab 3
            // refreshes.
            lastSeenSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    lastSeenFilter = lastSeenSpinner.getSelectedItem().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Last-seen controls are hidden while the connected tab is active, which is tracked
            // through mLlConnected's selected state.
            if (mLlConnected.isSelected()) {
                mTvLastSeen.setVisibility(View.GONE);
                mViewLastSeen.setVisibility(View.GONE);
                mRlSpinnerLayout.setVisibility(View.GONE);
                mSpinnerView.setVisibility(View.GONE);
            } else {
                mTvLastSeen.setVisibility(View.VISIBLE);
                mViewLastSeen.setVisibility(View.VISIBLE);
                mRlSpinnerLayout.setVisibility(View.VISIBLE);
                mSpinnerView.setVisibility(View.VISIBLE);
            }
            spinnerArrow.setOnClickListener((View view) ->
                    openLastSeenSpinner(view));
            rLCrossImage.setOnClickListener((View view) ->
                    dismissDialog(dialog, view));
            mBtnApply.setOnClickListener((View view) ->
                    applyLastSeenFilter(dialog, view));
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "error message : " + e.getMessage());
        }
    }

    /**
     * Re-renders the recent-client list into the adapter with the current filter, whichever tab is
     * active, then closes the dialog.
     */
    private void applyLastSeenFilter(Dialog dialog, View view) {
        refreshClientList(3);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Lets the arrow icon open the spinner's dropdown as if the spinner itself were tapped.
     */
    private void openLastSeenSpinner(View view) {
        lastSeenSpinner.performClick();
    }

    /**
     * Opens a non-cancelable dialog for one device name and a MAC typed as six 2-character octets.
     * The Add button and octets 2 to 6 start disabled. The MAC is therefore entered left to right
     * as MacInputWatcher enables each next field.
     */
    private void openManualDeviceAdditionDialog() {
        NetgearUtils.showLog(TAG, "*****************  openManualDeviceAdditionDialog ********************");
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.simple_mac_authentication_device_add_pop_up);
            dialog.setCancelable(false);
            dialog.show();
            RelativeLayout rLCrossImage = (RelativeLayout) dialog.findViewById(R.id.rLCrossImage);
            RelativeLayout mRlCheckBoxSelection = (RelativeLayout) dialog.findViewById(R.id.mRlCheckBoxSelection);
            TextInputLayout mTILayoutDeviceName = (TextInputLayout) dialog.findViewById(R.id.mTILayoutDeviceName);
            CustomTextInputEditText mEtDeviceName = (CustomTextInputEditText) dialog.findViewById(R.id.mEtDeviceName);
            CustomTextView mErrorLayoutMACAddress = (CustomTextView) dialog.findViewById(R.id.mErrorLayoutMACAddress);
            mErrorLayoutMACAddress.setVisibility(View.INVISIBLE);
            macOctet1Input = (CustomTextInputEditText) dialog.findViewById(R.id.mEtMac1);
            macOctet2Input = (CustomTextInputEditText) dialog.findViewById(R.id.mEtMac2);
            macOctet3Input = (CustomTextInputEditText) dialog.findViewById(R.id.mEtMac3);
            macOctet4Input = (CustomTextInputEditText) dialog.findViewById(R.id.mEtMac4);
            macOctet5Input = (CustomTextInputEditText) dialog.findViewById(R.id.mEtMac5);
            macOctet6Input = (CustomTextInputEditText) dialog.findViewById(R.id.mEtMac6);
            CustomButton mBtnCancel = (CustomButton) dialog.findViewById(R.id.mBtnCancel);
            addDeviceButton = (CustomButton) dialog.findViewById(R.id.mBtnAdd);
            // The Add button stays disabled until a watcher finds a valid MAC. Both enabled and
            // clickable are cleared so taps are ignored.
            addDeviceButton.setEnabled(false);
            addDeviceButton.setClickable(false);
            ImageView imPolicyIndicator = (ImageView) dialog.findViewById(R.id.imPolicyIndicator);
            TextView mTvPolicySelected = (CustomTextView) dialog.findViewById(R.id.mTvPolicySelected);
            mRlCheckBoxSelection.setVisibility(View.GONE);
            // Indicator, caption and button text follow the policy: only "Allow " shows allow, and
            // any other value shows deny.
            if (policyType.equalsIgnoreCase("Allow ")) {
                imPolicyIndicator.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_allow));
                mTvPolicySelected.setText(activity.getResources().getString(R.string.str_allow));
                addDeviceButton.setText(activity.getResources().getString(R.string.str_allow));
            } else {
                imPolicyIndicator.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_block));
                mTvPolicySelected.setText(activity.getResources().getString(R.string.str_deny));
                addDeviceButton.setText(activity.getResources().getString(R.string.str_deny));
            }
            macOctet2Input.setEnabled(false);
            macOctet3Input.setEnabled(false);
            macOctet4Input.setEnabled(false);
            macOctet5Input.setEnabled(false);
            macOctet6Input.setEnabled(false);
            // Filters run in array order, so the MAC filter sees the raw insertion before
            // LengthFilter caps the field at two characters.
            macOctet1Input.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
            macOctet2Input.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
            macOctet3Input.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
            macOctet4Input.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
            macOctet5Input.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});
            macOctet6Input.setFilters(new InputFilter[]{macInputFilter, new InputFilter.LengthFilter(2)});

            // One watcher per field. Each knows its own view, which afterTextChanged switches on
            // to decide whether to validate the name or advance to the next octet.
            mEtDeviceName.addTextChangedListener(new MacInputWatcher(mEtDeviceName, mErrorLayoutMACAddress, mTILayoutDeviceName));
            macOctet1Input.addTextChangedListener(new MacInputWatcher(macOctet1Input, mErrorLayoutMACAddress, mTILayoutDeviceName));
            macOctet2Input.addTextChangedListener(new MacInputWatcher(macOctet2Input, mErrorLayoutMACAddress, mTILayoutDeviceName));
            macOctet3Input.addTextChangedListener(new MacInputWatcher(macOctet3Input, mErrorLayoutMACAddress, mTILayoutDeviceName));
            macOctet4Input.addTextChangedListener(new MacInputWatcher(macOctet4Input, mErrorLayoutMACAddress, mTILayoutDeviceName));
            macOctet5Input.addTextChangedListener(new MacInputWatcher(macOctet5Input, mErrorLayoutMACAddress, mTILayoutDeviceName));
            macOctet6Input.addTextChangedListener(new MacInputWatcher(macOctet6Input, mErrorLayoutMACAddress, mTILayoutDeviceName));
            mEtDeviceName.setOnFocusChangeListener((v, hasFocus) ->
                    onDeviceNameFocusChanged(mEtDeviceName, mTILayoutDeviceName, v, hasFocus));

            // Only the first octet reports focus changes, so the empty-MAC error on focus loss
            // appears only when leaving that field.
            macOctet1Input.setOnFocusChangeListener((v, hasFocus) ->
                    onMacFocusChanged(mErrorLayoutMACAddress, v, hasFocus));

            rLCrossImage.setOnClickListener((View view) ->
                    dismissCrossDialog(dialog, view));
            mBtnCancel.setOnClickListener((View view) ->
                    dismissCancelDialog(dialog, view));
            addDeviceButton.setOnClickListener((View view) ->
                    onAddDeviceClicked(mEtDeviceName, mTILayoutDeviceName, mErrorLayoutMACAddress, dialog, view));

        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "error message : " + e.getMessage());
        }
    }

    /**
     * Shows the required-name error when the trimmed name is empty and clears it otherwise. A null
     * field counts as empty.
     */
    private void validateDeviceName(CustomTextInputEditText mEtDeviceName, TextInputLayout mTILayoutDeviceName) {
        String deviceName = (mEtDeviceName != null
                ? CommonCodeUtils.getText(mEtDeviceName).trim()
                : "");

        if (TextUtils.isEmpty(deviceName)) {
            mTILayoutDeviceName.setErrorEnabled(true);
            mTILayoutDeviceName.setError(activity.getString(R.string.device_name_required));
        } else {
            mTILayoutDeviceName.setErrorEnabled(false);
            mTILayoutDeviceName.setError(null);
        }
    }

    /**
     * Checks the name first and the MAC second, showing at most one error at a time. A missing
     * name hides the MAC error, and a bad MAC clears the name error. The dash-joined MAC from
     * onAddDeviceClicked always has five dashes, so the isEmpty test cannot hold and
     * isMACAddressValid decides.
     */
    private boolean validateMacInput(TextInputEditText mEtDeviceName, String mStrMacAddress, TextInputLayout mTILayoutDeviceName, CustomTextView mErrorLayoutMACAddress) {
        String strDeviceName = CommonCodeUtils.getText(mEtDeviceName).trim();
        String strMacAddress = mStrMacAddress.trim();

        if (strDeviceName.isEmpty()) {
            mTILayoutDeviceName.setErrorEnabled(true);
            mTILayoutDeviceName.setError(activity.getString(R.string.device_name_required));
            mErrorLayoutMACAddress.setText("");
            mErrorLayoutMACAddress.setVisibility(View.GONE);
            return false;
        }

        if (strMacAddress.isEmpty() || !NetgearUtils.isMACAddressValid(strMacAddress)) {
            mErrorLayoutMACAddress.setVisibility(View.VISIBLE);
            mErrorLayoutMACAddress.setText(activity.getString(R.string.please_enter_valid_mac));
            mTILayoutDeviceName.setError(null);
            mTILayoutDeviceName.setErrorEnabled(false);
            return false;
        }

        // both valid
        mErrorLayoutMACAddress.setText("");
        mErrorLayoutMACAddress.setVisibility(View.GONE);
        mTILayoutDeviceName.setError(null);
        mTILayoutDeviceName.setErrorEnabled(false);
        // mutate gives this field its own drawable state, so later changes to its background do
        // not spread to other views sharing the same drawable.
        mEtDeviceName.setBackground(mEtDeviceName.getBackground().mutate());
        return true;
    }

    /**
     * Requires a manual-add dialog to have been opened, since it touches all six octet fields
     * directly.
     */
    private void setInputErrorState(boolean hasError) {
        // Switches the MAC octet fields between the error and the normal background.
        if (hasError) {
            macOctet1Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
            macOctet2Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
            macOctet3Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
            macOctet4Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
            macOctet5Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
            macOctet6Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.error_red_bg_edittext));
        } else {
            macOctet1Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
            macOctet2Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
            macOctet3Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
            macOctet4Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
            macOctet5Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
            macOctet6Input.setBackground(ContextCompat.getDrawable(activity, R.drawable.purple_bg_edittext));
        }
    }

    /**
     * Relies on MacAclModel.equals through contains. The candidate holds only the typed name and
     * the formatted MAC.
     */
    private boolean isNewDevice(MacAclModel model) {
        // A device is new if it is not already in the local ACL list.
        return !localAclList.contains(model);
    }

    /**
     * Routes the header's left icon to onBackPressed and its right icon to showFilterDialog.
     */
    private HeaderViewClickListener createHeaderListener() {
        return new HeaderViewClickListener() {

            @Override
            public void onClickOfHeaderLeftView() {
                WirelessMACAccessManagement.this.onBackPressed();

            }

            @Override
            public void onClickOfHeaderRightView() {
                WirelessMACAccessManagement.this.showFilterDialog();
            }
        };
    }

    /**
     * On Back Pressed
     */
    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK. The model extra is added only for createSSID and may be null
        // if nothing was built. Successful saves and non-editSSID flows leave the screen through
        // here.
        Intent returnIntent = new Intent();
        if (fromScreen.equalsIgnoreCase("createSSID")) {
            returnIntent.putExtra("macList", macAclModel);
        }
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection precedes super because getIntentData reads DataManager, and ButterKnife.bind
        // precedes any view access. The order getIntentData, initView, updatePolicyLabels,
        // selectTab matters: labels need activity and the policy, and selectTab(1) starts the
        // connected-clients fetch.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wireless_access_management_screen);
        ButterKnife.bind(this);

        //intent data
        getIntentData();
        //init view
        initView();
        updatePolicyLabels();
        //header view
        manageHeaderView();
        selectTab(1);
        //CTA  will be disable initially
        enableDisableButton(false);
        // From here on, the header checkbox drives setAllDeviceSelection through onCheckedChanged.
        setHeaderCheckListener(true);
    }

    private void onDeviceNameFocusChanged(CustomTextInputEditText mEtDeviceName,
                                          TextInputLayout mTILayoutDeviceName,
                                          View v,
                                          boolean hasFocus) {
        // Validate only when focus is lost.
        if (!hasFocus) {
            validateDeviceName(mEtDeviceName, mTILayoutDeviceName);
        }
    }

    /**
     * Joins the six octets without separators only to test for emptiness. Gaining focus clears the
     * red backgrounds unless the MAC error text is visible. Losing focus with all six octets empty
     * turns them red and shows the error.
     */
    private void onMacFocusChanged(CustomTextView mErrorLayoutMACAddress, View v, boolean hasFocus) {
        String strMacAddress = CommonCodeUtils.getText(macOctet1Input) + CommonCodeUtils
                .getText(macOctet2Input) + CommonCodeUtils.getText(macOctet3Input)
                + CommonCodeUtils.getText(macOctet4Input) + CommonCodeUtils.getText(macOctet5Input)
                + CommonCodeUtils.getText(macOctet6Input);

        if (hasFocus) {
            if (mErrorLayoutMACAddress == null || mErrorLayoutMACAddress.getVisibility() == View.VISIBLE) {
                return;
            }
            setInputErrorState(false);
        } else if (TextUtils.isEmpty(strMacAddress)) {
            setInputErrorState(true);
            mErrorLayoutMACAddress.setVisibility(View.VISIBLE);
            mErrorLayoutMACAddress.setText(activity.getString(R.string.please_enter_valid_mac));
        }
    }

    /**
     * Joins octets with dashes, so aa, bb, cc, dd, ee, ff becomes aa-bb-cc-dd-ee-ff, then
     * validates and builds a model with the formatted MAC. A new device is appended to
     * manualDevices and wrapped in a fresh WirelessMacAclModel; editSSID posts it and any other
     * origin returns it. A device already in localAclList leaves the dialog open and shows a
     * duplicate notice.
     */
    private void onAddDeviceClicked(CustomTextInputEditText mEtDeviceName,
                                    TextInputLayout mTILayoutDeviceName,
                                    CustomTextView mErrorLayoutMACAddress,
                                    Dialog dialog,
                                    View view) {
        String mStrMacAddress = CommonCodeUtils.getText(macOctet1Input)
                .trim() + "-" + CommonCodeUtils.getText(macOctet2Input).trim() + "-" + CommonCodeUtils.getText(macOctet3Input)
                .trim() + "-" + CommonCodeUtils.getText(macOctet4Input).trim() + "-" + CommonCodeUtils.getText(macOctet5Input)
                .trim() + "-" + CommonCodeUtils.getText(macOctet6Input).trim();

        if (!validateMacInput(mEtDeviceName, mStrMacAddress, mTILayoutDeviceName, mErrorLayoutMACAddress)) {
            return;
        }

        MacAclModel model = new MacAclModel();
        model.setStrDeviceName(CommonCodeUtils.getText(mEtDeviceName));
        model.setStrMacAddress(NetgearUtils.getFormattedMacAddress(mStrMacAddress));

        if (isNewDevice(model)) {
            if (!TextUtils.isEmpty(policyType) && policyType.equalsIgnoreCase("Allow ")) {
                manualDevices.add(model);
                macAclModel = new WirelessMacAclModel();
                macAclModel.setPolicyType(policyType);
                macAclModel.setMacAclStatus(macAuthStatus);
                macAclModel.setMode(aclType);
                macAclModel.setmStrGroupTitle("Allowed Devices");
                macAclModel.setmWhiteList(manualDevices);
            } else if (!TextUtils.isEmpty(policyType) && policyType.equalsIgnoreCase("Deny ")) {
                manualDevices.add(model);
                macAclModel = new WirelessMacAclModel();
                macAclModel.setPolicyType(policyType);
                macAclModel.setMacAclStatus(macAuthStatus);
                macAclModel.setMode(aclType);
                macAclModel.setmStrGroupTitle("Denied Devices");
                macAclModel.setmBlackList(manualDevices);
            } else {
                // With a policy that is neither "Allow " nor "Deny ", the device is not added, and
                // macAclModel keeps whatever it held before the save or return below.
                NetgearUtils.showLog(TAG, "policy not known");
            }

            // The save request is started, or the screen left, before the dialog is dismissed. For
            // editSSID the dialog closes while the POST is still pending.
            if (fromScreen.equalsIgnoreCase("editSSID")) {
                saveAclConfig(networkId, macAclModel);
            } else {
                onBackPressed();
            }

            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            // The notice names the allow list under the Allow policy and the block list under any
            // other policy.
            String strBuilder = policyType.equalsIgnoreCase("Allow ")
                    ? mStrMacAlreadyExist + " " + mStrAllowList
                    : mStrMacAlreadyExist + " " + mStrBlockList;

            showCustomDialog(new CustomDialogBuilder.Builder()
                    .title("")
                    .boolIsNeedToShowTitle(false)
                    .strMsg(strBuilder)
                    .boolIsNeedToMessage(true)
                    .btnMsg(activity.getResources().getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(null)
                    .boolIsNeedToShowCrossButton(false)
                    .build());
        }
    }

    /**
     * Per-field TextWatcher for the manual-add dialog; only afterTextChanged does any work.
     */
    private final class MacInputWatcher implements TextWatcher {

        private final View anchorView;
        private final CustomTextView errorView;
        private final CustomTextInputEditText deviceNameInput;
        private final TextInputLayout deviceNameLayout;

        private MacInputWatcher(View anchorView, CustomTextView errorView, TextInputLayout deviceNameLayout) {
            this.anchorView = anchorView;
            this.errorView = errorView;
            // View.findViewById matches the view itself, so this is the field when the anchor is
            // the name input and null for an octet input. Octet watchers therefore never check the
            // name.
            this.deviceNameInput = (CustomTextInputEditText) anchorView.findViewById(R.id.mEtDeviceName);
            this.deviceNameLayout = deviceNameLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int before) {

        }

        /**
         * First handles the edited field: a name edit revalidates the name, and an octet edit with
         * two valid characters enables and focuses the next octet. The sixth octet only moves its
         * cursor to the end.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            switch (anchorView.getId()) {
                case R.id.mEtDeviceName:
                    validateDeviceName(deviceNameInput, deviceNameLayout);
                    break;
                case R.id.mEtMac1:
                    autoAdvanceFocus(macOctet1Input, macOctet2Input);
                    break;
                case R.id.mEtMac2:
                    autoAdvanceFocus(macOctet2Input, macOctet3Input);
                    break;
                case R.id.mEtMac3:
                    autoAdvanceFocus(macOctet3Input, macOctet4Input);
                    break;
                case R.id.mEtMac4:
                    autoAdvanceFocus(macOctet4Input, macOctet5Input);
                    break;
                case R.id.mEtMac5:
                    autoAdvanceFocus(macOctet5Input, macOctet6Input);
                    break;
                case R.id.mEtMac6:
                    if (!CommonCodeUtils.getText(macOctet6Input).isEmpty()
                            && CommonCodeUtils.getText(macOctet6Input).length() == 2
                            && NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(macOctet6Input))) {
                        macOctet6Input.setSelection(CommonCodeUtils.getText(macOctet6Input).length());
                    }
                    break;
                default:
                    break;
            }

            // Validity is judged on the dash form. The plain form only tells whether anything has
            // been typed, because the dash form always contains separators and is never empty.
            final String strMacAddress = CommonCodeUtils.getText(macOctet1Input) + "-"
                    + CommonCodeUtils.getText(macOctet2Input) + "-" + CommonCodeUtils.getText(macOctet3Input) + "-" + CommonCodeUtils
                    .getText(macOctet4Input) + "-" + CommonCodeUtils.getText(macOctet5Input) + "-" + CommonCodeUtils
                    .getText(macOctet6Input);
            String strMacAddress1 = CommonCodeUtils.getText(macOctet1Input)
                    + CommonCodeUtils.getText(macOctet2Input) + CommonCodeUtils.getText(macOctet3Input) + CommonCodeUtils
                    .getText(macOctet4Input) + CommonCodeUtils.getText(macOctet5Input) + CommonCodeUtils.getText(macOctet6Input);
            // No MAC error is shown while all six octets are empty, so a fresh dialog stays clean
            // until typing starts.
            if (errorView != null && !TextUtils.isEmpty(strMacAddress1)) {
                NetgearUtils.showLog(TAG, " mStrMacAddress : " + strMacAddress);

                if (strMacAddress.isEmpty() || !NetgearUtils.isMACAddressValid(strMacAddress)) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(activity.getString(R.string.please_enter_valid_mac));
                    setInputErrorState(true);
                } else {
                    setInputErrorState(false);
                    errorView.setVisibility(View.INVISIBLE);
                }
            }
            // Example: valid octets but an empty name disables the button in the name watcher. In
            // an octet watcher deviceNameInput is null, so a valid MAC alone enables it.
            // validateMacInput still re-checks the name when Add is pressed.
            if ((deviceNameInput != null && TextUtils.isEmpty(CommonCodeUtils.getText(deviceNameInput)))
                    || TextUtils.isEmpty(strMacAddress) || !NetgearUtils.isMACAddressValid(strMacAddress)) {
                addDeviceButton.setEnabled(false);
                addDeviceButton.setClickable(false);
            } else {
                addDeviceButton.setEnabled(true);
                addDeviceButton.setClickable(true);
            }
        }

        /**
         * Advances only on exactly two characters that pass isMACAddressColumnValid. Enabling the
         * next field is what makes it typeable, since octets 2 to 6 start disabled. A shorter or
         * invalid entry leaves focus where it is.
         */
        private void autoAdvanceFocus(CustomTextInputEditText current, CustomTextInputEditText next) {
            if (!TextUtils.isEmpty(CommonCodeUtils.getText(current)) && CommonCodeUtils.getText(current).length() == 2
                    && NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(current))) {
                next.setEnabled(true);
                next.setFocusable(true);
                next.requestFocus();
                next.setSelection(CommonCodeUtils.getText(next).length());
            }
        }
    }

    /**
     * Attaching routes checkbox changes to onCheckedChanged; detaching lets code set the box
     * without touching row selection.
     */
    private void setHeaderCheckListener(boolean attach) {
        if (attach) {
            mHeaderCbDeviceSelect.setOnCheckedChangeListener(this);
        } else {
            mHeaderCbDeviceSelect.setOnCheckedChangeListener(null);

        }
    }

    /**
     * Fires for user taps and for any setChecked call made while attached. updateSelectAllLayout
     * detaches first to avoid the latter.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setAllDeviceSelection(isChecked);

    }

    /**
     * ButterKnife routes the four tab areas to selectTab with 1 to 4, the manual-add button to its
     * dialog, and the Allow/Deny button to saveAclPolicy.
     */
    @OnClick({R.id.mLlConnected, R.id.mLlNeighboring, R.id.mLlRecent, R.id.mLLAllowedBlocked, R.id.mBtnAddManually, R.id.mBtnAllowDeny})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLlConnected:
                selectTab(1);
                break;
            case R.id.mLlNeighboring:
                selectTab(2);
                break;
            case R.id.mLlRecent:
                selectTab(3);
                break;
            case R.id.mLLAllowedBlocked:
                selectTab(4);
                break;
            case R.id.mBtnAddManually:
                openManualDeviceAdditionDialog();
                break;
            case R.id.mBtnAllowDeny:
                saveAclPolicy();
                break;
        }
    }

    /**
     * Builds a fresh model from the devices selected on the current tab. Selection flags are
     * cleared before the list is stored, so returned models carry no selection state. On tab 2 the
     * device list is empty.
     */
    private void saveAclPolicy() {
        macAclModel = new WirelessMacAclModel();
        macAclModel.setPolicyType(policyType);
        macAclModel.setMacAclStatus(macAuthStatus);
        macAclModel.setMode(aclType);
        if (policyType.equalsIgnoreCase("Allow ")) {
            macAclModel.setmStrGroupTitle("Allowed Devices");
            macAclModel.setmWhiteList(clearDeviceSelection(getSelectedDevices()));
        } else {
            macAclModel.setmStrGroupTitle("Denied Devices");
            macAclModel.setmBlackList(clearDeviceSelection(getSelectedDevices()));
        }
        if (fromScreen.equalsIgnoreCase("editSSID")) {
            saveAclConfig(networkId, macAclModel);
        } else {
            onBackPressed();
        }
    }

    /**
     * Returns a new list on each call. Tab 2 and any unknown index give an empty list.
     */
    private List<MacAclModel> getSelectedDevices() {
        List<MacAclModel> list = new ArrayList<>();
        switch (currentTabIndex) {
            case 1:
                collectSelectedConnected(list);
                break;
            case 2:
                break;
            case 3:
                collectSelectedRecent(list);
                break;
            case 4:
                collectSelectedBlocked(list);
                break;
        }
        return list;
    }

    /**
     * Requests the next page only while canLoadMore is false and the device is online. It sets the
     * flag true first, so further scroll events do not repeat the request until
     * refreshClientList(3) sets it again. Example: with 501 clients loaded, offset 501 is
     * requested.
     */
    private void loadMoreRecentClients() {
        if (!canLoadMore) {
            if (NetgearUtils.isOnline(activity)) {
                canLoadMore = true;
                fetchRecentClients(recentPageOffset);
            }
        }
    }

    /**
     * Fetch Connected Clients API Call
     */
    private void fetchConnectedClients() {
        // Built from the session's network id and user id; the response is handled by
        // connectedClientsListener.
        String strUrl = (AppConstants.WEBSERVICE_API_URL + "network/v1/connectedClients/" + SessionManager.getInstance(activity).getNetworkID() + "/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        NetgearUtils.showLog(TAG, " strUrl " + strUrl);
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(strUrl).jObjRequest(null).isShowDialog(true).headerType(AppConstants.ACCOUNT_HEADER).build(), connectedClientsListener());
    }

    private void fetchRecentClients(int offset) {
        // The page offset sits between the network id and the user id. Here the user id comes from
        // DataManager rather than SessionManager.
        String strUrl = (AppConstants.WEBSERVICE_API_URL + "network/v1/recentClients/" + SessionManager.getInstance(activity).getNetworkID() + "/" + offset + "/" + dataManager.getUserOneCloudID()).trim();
        NetgearUtils.showLog(TAG, " strUrl " + strUrl);
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(strUrl).jObjRequest(null).isShowDialog(true).headerType(AppConstants.ACCOUNT_HEADER).build(), recentClientsListener(offset));
    }

    /**
     * POSTs the ACL body for the given wireless network id. The listener keeps id and model so a
     * token-expiry response can resend the identical request.
     */
    private void saveAclConfig(String id, WirelessMacAclModel model) {
        String strUrl = (AppConstants.WEBSERVICE_API_URL + "network/v1/config/" + SessionManager.getInstance(activity).getNetworkID() + "/" + id + "/" + SessionManager.getInstance(activity).getUserOneCloudID()).trim();
        // May be null when building the JSON fails, and is passed to the request as it is.
        JSONObject jObjRequest = createManualDeviceAdditionRequestBody(model);
        callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.POST).url(strUrl).jObjRequest(jObjRequest).isShowDialog(true).headerType(AppConstants.ACCOUNT_HEADER).build(), saveConfigListener(id, model));
    }

    /**
     * Handle WEB-API : 'GET': network/v1/connectedClients/{networkid}/{ownerid}
     */
    private WebAPIStatusListener connectedClientsListener() {
        // Handles the connected-clients GET for tab 1. Every path that renders replaces
        // connectedClients with a new list.
        return new WebAPIStatusListener() {
            // errorMessage[0] carries the message shown in the dialog. connectedClients is left as
            // it was and the tab is not re-rendered.
            @Override
            public void failureStatus(Object... errorMessage) {
                if (errorMessage != null) {
                    NetgearUtils.hideProgressDialog();
                    String strErrorMessage = (String) errorMessage[0];
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(strErrorMessage)
                            .boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(customDialogBuilder);
                }

            }

            @Override
            public void falseStatus(Object... errorMessage) {
                if (errorMessage != null) {
                    // errorMessage[3] flags an expired token, in which case the same fetch is
                    // repeated. Otherwise the tab is rendered as an empty list.
                    boolean isTokenExpire = (boolean) errorMessage[3];
                    if (isTokenExpire) {
                        fetchConnectedClients();
                    } else {
                        NetgearUtils.hideProgressDialog();
                        List<WirelessConnectedClientModel> tempList = new ArrayList<>();
                        connectedClients = toMacAclModels(tempList);
                        if (!connectedClients.isEmpty()) {
                            if (policyType.equalsIgnoreCase("Allow ")) {
                                connectedClients.removeAll(allowAclList);
                            } else {
                                connectedClients.removeAll(denyAclList);
                            }
                        }
                        if (!connectedClients.isEmpty()) {
                            mHeaderCbDeviceSelect.setVisibility(View.VISIBLE);
                        } else {
                            mHeaderCbDeviceSelect.setVisibility(View.GONE);
                        }
                        refreshClientList(1);
                    }
                }

            }

            @Override
            public void trueStatus(Object... response) {
                NetgearUtils.hideProgressDialog();
                List<WirelessConnectedClientModel> tempConnectedClientsList = new ArrayList<>();
                try {
                    // The parsed JSON payload is the first element of the Object array at
                    // response[2].
                    JSONObject jsonObject = (JSONObject) ((Object[]) response[2])[0];
                    if (jsonObject != null) {
                        // handle  - connectedClientsList
                        if (jsonObject.has("connectedClientsList")) {
                            JSONArray arrClients = jsonObject.optJSONArray("connectedClientsList");
                            if (arrClients != null && arrClients.length() > 0) {
                                for (int k = 0; k < arrClients.length(); k++) {
                                    // A Gson or JSON error on any item jumps to the catch, keeping
                                    // only the items parsed before it.
                                    final WirelessConnectedClientModel model = new Gson().fromJson(arrClients.get(k).toString(), WirelessConnectedClientModel.class);
                                    tempConnectedClientsList.add(model);
                                }
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "connected client list nt found");
                        }
                    }
                } catch (Exception ex) {
                    NetgearUtils.showLog(TAG, "print exception handleGetConnectedClientsAPI: " + ex.getMessage());
                }
                // Clients already on the policy's own list are dropped by MacAclModel.equals, so
                // they cannot be picked and added twice.
                connectedClients = toMacAclModels(tempConnectedClientsList);
                if (!connectedClients.isEmpty()) {
                    if (policyType.equalsIgnoreCase("Allow ")) {
                        connectedClients.removeAll(allowAclList);
                    } else {
                        connectedClients.removeAll(denyAclList);
                    }
                }
                if (!connectedClients.isEmpty()) {
                    mHeaderCbDeviceSelect.setVisibility(View.VISIBLE);
                } else {
                    mHeaderCbDeviceSelect.setVisibility(View.GONE);
                }
                refreshClientList(1);
            }
        };
    }

    /**
     * Handles one recent-clients page. The offset is captured so a token-expiry retry requests the
     * same page.
     */
    private WebAPIStatusListener recentClientsListener(int offset) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... errorMessage) {
                if (errorMessage != null) {
                    // Setting canLoadMore true makes loadMoreRecentClients skip until
                    // refreshClientList(3) sets it again.
                    canLoadMore = true;
                    NetgearUtils.hideProgressDialog();
                    String strErrorMessage = (String) errorMessage[0];
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(strErrorMessage)
                            .boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(customDialogBuilder);
                }

            }

            @Override
            public void falseStatus(Object... errorMessage) {
                if (errorMessage != null) {
                    boolean isTokenExpire = (boolean) errorMessage[3];
                    if (isTokenExpire) {
                        // Retries with the same offset the failed request used.
                        fetchRecentClients(offset);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        List<WirelessRecentClientModel> tempClientsList = new ArrayList<>();
                        // A non-expiry false status adds nothing and re-renders the pages already
                        // loaded.
                        recentClients.addAll(toRecentModels(tempClientsList));
                        if (!recentClients.isEmpty()) {
                            if (policyType.equalsIgnoreCase("Allow ")) {
                                recentClients.removeAll(allowAclList);
                            } else {
                                recentClients.removeAll(denyAclList);
                            }
                        }
                        refreshClientList(3);
                    }
                }

            }

            @Override
            public void trueStatus(Object... response) {
                List<WirelessRecentClientModel> tempClientsList = new ArrayList<>();
                try {
                    // The offset is advanced before parsing, even if parsing then fails: 0 becomes
                    // 501, then 1001, 1501 and so on.
                    if (recentPageOffset == 0) {
                        recentPageOffset = recentPageOffset + 501;
                    } else {
                        recentPageOffset = recentPageOffset + 500;
                    }
                    NetgearUtils.hideProgressDialog();
                    JSONObject jsonObject = (JSONObject) ((Object[]) response[2])[0];
                    if (jsonObject != null) {
                        // handle  - recentClientsList
                        if (jsonObject.has("recentClientsList")) {
                            JSONArray arrClients = jsonObject.optJSONArray("recentClientsList");
                            if (arrClients != null && arrClients.length() > 0) {
                                for (int k = 0; k < arrClients.length(); k++) {
                                    final WirelessRecentClientModel model = new Gson().fromJson(arrClients.get(k).toString(), WirelessRecentClientModel.class);
                                    tempClientsList.add(model);
                                }

                            }
                        } else {
                            NetgearUtils.showLog(TAG, "connected client list nt found");
                        }
                    }
                } catch (Exception ex) {
                    NetgearUtils.showLog(TAG, "print exception : " + ex.getMessage());
                }
                // Appends rather than replaces, so pages accumulate in recentClients. Duplicates
                // across pages are removed only in the rendered copy.
                recentClients.addAll(toRecentModels(tempClientsList));
                if (!recentClients.isEmpty()) {
                    if (policyType.equalsIgnoreCase("Allow ")) {
                        recentClients.removeAll(allowAclList);
                    } else {
                        recentClients.removeAll(denyAclList);
                    }
                }
                refreshClientList(3);
            }
        };
    }

    /**
     * Handles the ACL config POST and leaves the screen once the server reports success.
     */
    private WebAPIStatusListener saveConfigListener(String id, WirelessMacAclModel model) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... errorMessage) {
                // Shows the error and keeps the screen open so the user can try the save again.
                if (errorMessage != null) {
                    NetgearUtils.hideProgressDialog();
                    String strErrorMessage = (String) errorMessage[0];
                    CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                            .title("")
                            .boolIsNeedToShowTitle(false)
                            .strMsg(strErrorMessage)
                            .boolIsNeedToMessage(true)
                            .btnMsg(activity.getResources().getString(R.string.ok))
                            .boolIsNeedToShowOKBtn(true)
                            .choiceDialogClickListener(null)
                            .boolIsNeedToShowCrossButton(true)
                            .build();
                    showCustomDialog(customDialogBuilder);
                }

            }

            @Override
            public void falseStatus(Object... errorMessage) {
                if (errorMessage != null) {
                    boolean isTokenExpire = (boolean) errorMessage[3];
                    // An expired token resends the same id and model. Any other false status shows
                    // errorMessage[0] and stays on the screen.
                    if (isTokenExpire) {
                        saveAclConfig(id, model);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String strErrorMessage = (String) errorMessage[0];
                        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(strErrorMessage)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null)
                                .boolIsNeedToShowCrossButton(true)
                                .build();
                        showCustomDialog(customDialogBuilder);
                    }

                }
            }

            @Override
            public void trueStatus(Object... response) {
                NetgearUtils.hideProgressDialog();
                StringBuilder strErrorMessage = new StringBuilder();
                try {
                    JSONObject jsonObject = (JSONObject) ((Object[]) response[2])[0];
                    if (jsonObject != null) {
                        // handle networkInfo
                        if (jsonObject.has("networkInfo")) {
                            String strNetworkInfoError = ParsingUtils.createFailureMessageFromNetworkInfo(activity,
                                    jsonObject.optJSONArray("networkInfo"));
                            // A non-empty network-info message is followed by two line breaks
                            // before any ACL failure text. Example: network text X and failure
                            // text Y show as X<br/><br/>Y.
                            strErrorMessage.append(TextUtils.isEmpty(strNetworkInfoError) ? strNetworkInfoError : strNetworkInfoError + "<br/><br/>");
                        } else {
                            NetgearUtils.showLog(TAG, "nw info not found");
                        }
                        // handle failureInfo
                        if (jsonObject.has("failureInfo")) {
                            List<AclFailureInfoModel> mObjAclFailureInfoModelList = ParsingUtils.parseFailureInfoOfAclResponse(jsonObject);
                            if (mObjAclFailureInfoModelList != null && !mObjAclFailureInfoModelList.isEmpty()) {
                                String strAclFailureMessage = ParsingUtils.createAclFailureMessage(activity, mObjAclFailureInfoModelList, true);
                                strErrorMessage.append(strAclFailureMessage);
                            } else {
                                NetgearUtils.showLog(TAG, "failure info empty");
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "failure info not found");
                        }
                        // With any failure text, both dialog buttons leave the screen; with none,
                        // it leaves at once. A null payload leaves the screen open.
                        if (!TextUtils.isEmpty(strErrorMessage.toString())) {
                            CustomDialogUtils.customDialogWithFixedHeight(activity, "", strErrorMessage.toString(), new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfNegative() {
                                    onBackPressed();
                                }

                                @Override
                                public void onClickOfPositive() {
                                    onBackPressed();
                                }
                            });

                        } else {
                            onBackPressed();
                        }
                    }
                } catch (Exception ex) {
                    NetgearUtils.showLog(TAG, "print exception true status: " + ex.getMessage());
                }
            }
        };
    }

    /**
     * Creates the JSON request body for the MAC ACL config API
     */
    private JSONObject createManualDeviceAdditionRequestBody(WirelessMacAclModel model) {
        // Produces {"macAclConfigInfo": {"policy", "type", "macAuth", "macList": [{"deviceName",
        // "mac"}]}} with every code sent as a string. A code key is left out when its source field
        // is empty.
        try {
            JSONObject mObjMainRequest = new JSONObject();
            JSONObject mObjSubRequest = new JSONObject();
            JSONArray mArrMacList = new JSONArray();
            if (model != null) {
                List<MacAclModel> clientList;
                // The device list is chosen from the model's policy, while the policy code below
                // uses the activity's policyType. The two agree when the model was built on this
                // screen.
                if (model.getPolicyType().equalsIgnoreCase("Allow ")) {
                    clientList = model.getmWhiteList();
                } else {
                    clientList = model.getmBlackList();
                }
                for (int i = 0; i < clientList.size(); i++) {
                    MacAclModel mac = clientList.get(i);
                    JSONObject itemObject = new JSONObject();
                    itemObject.put("deviceName", mac.getStrDeviceName());
                    // Colons become dashes, so aa:bb:cc:dd:ee:ff is sent as aa-bb-cc-dd-ee-ff.
                    // MACs without colons pass unchanged.
                    if (mac.getStrMacAddress().contains(":")) {
                        itemObject.put("mac", mac.getStrMacAddress().replace(":", "-"));
                    } else {
                        itemObject.put("mac", mac.getStrMacAddress());
                    }

                    mArrMacList.put(itemObject);
                }

            } else {
                NetgearUtils.showLog(TAG, "model null");
            }

            if (!TextUtils.isEmpty(policyType)) {
                // "Allow " maps to policy "0"; any other non-empty policy maps to "1".
                if (policyType.equalsIgnoreCase("Allow ")) {
                    mObjSubRequest.put("policy", "0");
                } else {
                    mObjSubRequest.put("policy", "1");
                }
            } else {
                NetgearUtils.showLog(TAG, "Current SelectedPolicy empty");
            }


            if (!TextUtils.isEmpty(aclType)) {
                // "Local ACL" maps to type "0"; any other non-empty ACL type maps to "1".
                if (aclType.equalsIgnoreCase("Local ACL")) {
                    mObjSubRequest.put("type", "0");
                } else {
                    mObjSubRequest.put("type", "1");
                }
            } else {
                NetgearUtils.showLog(TAG, "acl type empty");
            }

            if (!TextUtils.isEmpty(macAuthStatus)) {
                // macAuth is "0" only for status "0"; any other non-empty status sends "1".
                if (macAuthStatus.equalsIgnoreCase("0")) {
                    mObjSubRequest.put("macAuth", "0");
                } else {
                    mObjSubRequest.put("macAuth", "1");
                }
            } else {
                NetgearUtils.showLog(TAG, "auth status empty");
            }

            mObjSubRequest.put("macList", mArrMacList);
            mObjMainRequest.put("macAclConfigInfo", mObjSubRequest);
            return mObjMainRequest;
        } catch (JSONException e) {
            NetgearUtils.showLog(TAG, "print exception createManualDeviceAdditionRequestBody: " + e.getMessage());
        }
        // Reached only when a put throws JSONException, so the caller receives null.
        return null;
    }

    /**
     * Copies MAC, name and associated SSID from each non-null connected client into a new
     * MacAclModel. No modified-at value is set, which the connected tab does not need.
     */
    private List<MacAclModel> toMacAclModels(List<WirelessConnectedClientModel> connectedClientList) {
        List<MacAclModel> mClientList = new ArrayList<>();
        if (connectedClientList != null && !connectedClientList.isEmpty()) {
            for (int i = 0; i < connectedClientList.size(); i++) {
                if (connectedClientList.get(i) != null) {
                    MacAclModel model = new MacAclModel();
                    model.setStrMacAddress(connectedClientList.get(i).getMac());
                    model.setStrDeviceName(connectedClientList.get(i).getDeviceName());
                    model.setStrAssociatedSSID(connectedClientList.get(i).getAssociatedSsid());
                    mClientList.add(model);
                } else {
                    NetgearUtils.showLog(TAG, "mConnectedClientList null ");
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "connected recent client null");
        }
        return mClientList;
    }

    /**
     * Copies name, MAC and modified-at, the last of which filterByLastSeen parses. Null entries
     * are skipped, and an empty or null input gives an empty list.
     */
    private ArrayList<MacAclModel> toRecentModels(List<WirelessRecentClientModel> recentList) {
        ArrayList<MacAclModel> mClientList = new ArrayList<>();
        if (recentList != null && !recentList.isEmpty()) {
            for (int i = 0; i < recentList.size(); i++) {
                MacAclModel model = new MacAclModel();
                if (recentList.get(i) != null) {
                    model.setStrDeviceName(recentList.get(i).getDeviceName());
                    model.setStrMacAddress(recentList.get(i).getMac());
                    model.setStrModifiedAt(recentList.get(i).getModifiedAt());
                    mClientList.add(model);
                } else {
                    NetgearUtils.showLog(TAG, "recent list null");
                }
            }
        } else {
            NetgearUtils.showLog(TAG, "recent list null");
        }

        return mClientList;
    }
}
