/*
 * Runs the dashboard's network and organization picker panel on its host activity. It finds the
 * panel's views, fills two list adapters, and switches visibility between the network page, the
 * organization page and a loading bar. Network rows come from organization data cached in
 * SaveGlobalInformation, or from a network-list web call whose JSON reply is parsed, reordered so
 * the stored current network comes first, and given to the adapter. Organization rows come from an
 * organization-list call whose results are saved through OrganizationDataControl and then re-read
 * from that cache. Picking a row writes the choice into DataManager and asks the host to refresh.
 * The host is cast to both MainDashBoard and BaseActivity, and its layout must already hold these
 * views when the constructor runs.
 */
package com.android.netgeargenie.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.AllLocationsListAdapter;
import com.android.netgeargenie.adapter.AllOrganizationListAdapter;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.models.OrganizationNetworkInfo;
import com.android.netgeargenie.networksfragment.NetworksFragment;
import com.android.netgeargenie.pro.organization.OrganizationList;
import com.android.netgeargenie.pro.organization.SharedData;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.AddNetworkScreen;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound to one activity: every view field below is looked up in that activity once and kept for
 * the life of this object.
 */
public class MainDashboardsAllLocationControl {

    @Inject
    DataManager dataManager;
    private String logTag = MainDashboardsAllLocationControl.class.getSimpleName();
    private AllLocationsListAdapter networkListAdapter;
    private AllOrganizationListAdapter organizationListAdapter;
    /**
     * networkListLayout is the outer panel; networkLocationLayout and organizationLayout are the
     * two pages inside it, and loadingBarLayout takes a page's place while a request with the
     * loading bar is running.
     */
    private RelativeLayout networkLocationLayout, organizationLayout, loadingBarLayout, allOrganizationLayout, networkListLayout, backLayout, createNetworkLayout;
    private ListView networkListView, organizationListView;
    private Activity activity;
    /**
     * Cached role string, compared with the literal codes "1", "2", "3", "7" and "4"; it is
     * refreshed only by initViews and setUserRole, while showNetworkList reads the role from
     * dataManager directly.
     */
    private String userRole = "";
    /**
     * Organization tapped on the organization page, or null when none was tapped or after
     * showNetworkList resets it. While it is set, picking a network also stores this organization,
     * a failed or empty network reply switches to it, and its id goes to the add-network screen.
     */
    private OrganizationListModel selectedOrganization;
    private CustomTextInputEditText organizationSearchEdit, networkSearchEdit;

    public MainDashboardsAllLocationControl(Activity activity) {
        // Injection has to come first, because initViews reads the role from dataManager and later
        // steps read the stored network and organization ids.
        AppController.getInstance().getAppComp().inject(this);
        this.activity = activity;

        // Views are looked up before listeners are attached, since setListeners dereferences the
        // fields that initViews fills.
        initViews();
        setListeners();
    }

    private void initViews() {
        ButterKnife.bind(this.activity);
        networkListLayout = (RelativeLayout) activity.findViewById(R.id.mRlNetworkList);
        allOrganizationLayout = (RelativeLayout) activity.findViewById(R.id.mRlAllOrg);
        organizationLayout = (RelativeLayout) activity.findViewById(R.id.mRlOrganization);
        networkLocationLayout = (RelativeLayout) activity.findViewById(R.id.mRlNetworkLocation);
        networkListView = (ListView) activity.findViewById(R.id.mListNetworks);
        organizationListView = (ListView) activity.findViewById(R.id.mListOrganizations);
        createNetworkLayout = (RelativeLayout) activity.findViewById(R.id.mRlCreateNewNetwork);
        backLayout = (RelativeLayout) activity.findViewById(R.id.mRlBack);
        // Each adapter is created once and attached here; every later load only calls updateList
        // on the same instance.
        networkListAdapter = new AllLocationsListAdapter(activity);
        networkListView.setAdapter(networkListAdapter);
        organizationListAdapter = new AllOrganizationListAdapter(activity);
        organizationListView.setAdapter(organizationListAdapter);
        userRole = dataManager.getUserRole();
        organizationSearchEdit = (CustomTextInputEditText) activity.findViewById(R.id.mEtSearchOrg);
        networkSearchEdit = (CustomTextInputEditText) activity.findViewById(R.id.mEtSearchLocation);
        ProgressBar mProgressbar = (ProgressBar) activity.findViewById(R.id.mLoadingProgress);
        CommonCodeUtils.setColorFilter(mProgressbar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.tealish_Green));
        loadingBarLayout = (RelativeLayout) activity.findViewById(R.id.mRlLoadingBar);
        // Sizes the list while it is still empty, so it starts at wrap-content height.
        adjustNetworkListHeight();
        // Only role "4" fills the network list at construction, which for that role means the
        // saved network list; the other roles get their rows when the panel is opened through
        // showNetworkList.
        if ("4".equals(userRole)) {
            createNetworkList();
        }
    }

    private void setListeners() {
        networkListView.setOnItemClickListener((parent, view, position, id) -> onNetworkItemClick(parent, view, position, id));
        organizationListView.setOnItemClickListener((parent, view, position, id) -> onOrganizationItemClick(parent, view, position, id));
        backLayout.setOnClickListener(this::onBackClick);
        networkListLayout.setOnClickListener(this::onNetworkLayoutClick);
        createNetworkLayout.setOnClickListener(this::onCreateNetworkClick);
        allOrganizationLayout.setOnClickListener(this::onAllOrganizationClick);
        organizationSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lower-cased with the default locale before filtering, and the
                // height is recomputed afterwards because the number of rows can change.
                String text = CommonCodeUtils.getText(organizationSearchEdit).toLowerCase(Locale.getDefault());
                if (organizationListAdapter != null) {
                    organizationListAdapter.filter(text);
                }
                adjustOrganizationListHeight();
            }
        });
        networkSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the organization search, using the network adapter and the
                // network list's three-row height threshold.
                String text = CommonCodeUtils.getText(networkSearchEdit).toLowerCase(Locale.getDefault());
                if (networkListAdapter != null) {
                    networkListAdapter.filter(text);
                }
                adjustNetworkListHeight();
            }
        });
    }

    private void onNetworkItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The group-device alert appears only while NetworksFragment is the current fragment and
        // the tapped row reports a device group. Nothing waits for the dialog, so the selection
        // and panel close below still run.
        if (MainDashBoard.currentFragment instanceof NetworksFragment && networkListAdapter.getItem(position) != null && networkListAdapter.getItem(position).isGroupDeviceExist()) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.network_location_has_device_group), activity.getResources().getString(R.string.ok), null, true);
        }
        // selectNetwork does nothing for a null row or for the network that is already stored; the
        // keyboard and panel are closed either way.
        selectNetwork(networkListAdapter.getItem(position));
        NetgearUtils.hideKeyboard(activity, view);
        hideNetworkListView();
    }

    private void onOrganizationItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping an organization loads its networks and swaps the organization page for the
        // network page. The stored organization is not changed here, but later in selectNetwork or
        // switchOrganization.
        selectedOrganization = organizationListAdapter.getItem(position);
        if (selectedOrganization != null) {
            loadNetworksForOrganization(selectedOrganization.getOrgId());
        }
        networkLocationLayout.setVisibility(View.VISIBLE);
        networkListView.setVisibility(View.VISIBLE);
        organizationLayout.setVisibility(View.GONE);
        NetgearUtils.hideKeyboard(activity, view);
    }

    private void loadNetworksForOrganization(String organizationId) {
        // Cached networks are shown straight away and the web call refreshes them. The loading bar
        // is used only when the cache had none: a cache holding 3 networks shows them and
        // refreshes quietly, while an empty cache hides the network page behind the loading bar.
        List<GetNetworkModel> networkModels = getNetworksForOrganization(organizationId);
        fetchNetworkList(organizationId, networkModels == null || networkModels.isEmpty());
        updateNetworkList(networkModels);
    }

    private void onBackClick(View view) {
        // Going back clears the create-network flag in SharedData, returns to the organization
        // page and starts an organization fetch.
        SharedData.getInstance().setFromCreateNetwork(false);
        networkLocationLayout.setVisibility(View.GONE);
        organizationLayout.setVisibility(View.VISIBLE);
        NetgearUtils.hideKeyboard(activity, view);
        fetchOrganizations();
    }

    private void fetchOrganizations() {
        try {
            // The first visit, as tracked by the AppUtilsBean flag, fetches with the loading bar.
            // Later visits show the cached organizations at once and refresh without the bar. The
            // flag is set as soon as the call is issued, whatever the reply turns out to be.
            if (!AppUtilsBean.getInstance().isMasterOrginfoAlreadyCalled()) {
                fetchOrganizationList(true);
                AppUtilsBean.getInstance().setMasterOrginfoAlreadyCalled(true);
            } else {
                updateOrganizationAdapter();
                fetchOrganizationList(false);
            }
        } catch (Exception e) {
            // Any exception from the fetch path is only logged; the organization page stays as it
            // was.
            NetgearUtils.showErrorLog(logTag, "print exception" + e.getMessage());
        }
    }

    private void onNetworkLayoutClick(View view) {
        hideNetworkListView();
        NetgearUtils.hideKeyboard(activity, view);
    }

    private void onCreateNetworkClick(View view) {
        // The add-network screen opens only when NetgearUtils.isWritable returns true for this
        // activity.
        if (NetgearUtils.isWritable(activity, true)) {
            openAddNetworkScreen();
        }
    }

    private void onAllOrganizationClick(View view) {
        // Opens the full organization list as a fragment on the "tab_device_bar" stack, flagged
        // with fromDashboard, and then closes this panel.
        final OrganizationList organizationList = new OrganizationList();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("fromDashboard", true);
        organizationList.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", organizationList, true);
        hideNetworkListView();
        NetgearUtils.hideKeyboard(activity, view);
    }

    /**
     * Looks up one organization in the cached map and converts its networks. Each miss (no map,
     * unknown id, null model, no networks) ends in the shared immutable empty list, and the first
     * three are logged.
     */
    private List<GetNetworkModel> getNetworksForOrganization(String organizationId) {
        final HashMap<String, OrganizationListModel> map = SaveGlobalInformation.getOrganisationModelList();
        if (map != null) {
            if (map.keySet().contains(organizationId)) {
                OrganizationListModel organizationListModel = map.get(organizationId);
                if (organizationListModel != null) {
                    List<OrganizationNetworkInfo> networkInfos = organizationListModel.getOrganizationNetworkInfo();
                    if (networkInfos != null && !networkInfos.isEmpty()) {
                        return convertToNetworkModels(networkInfos);
                    }
                } else {
                    NetgearUtils.showErrorLog(logTag, "organization model is null");
                }
            } else {
                NetgearUtils.showErrorLog(logTag, " selected organization not found");
            }
        } else {
            NetgearUtils.showErrorLog(logTag, "Organization list Hash map null");
        }
        return Collections.emptyList();
    }

    /**
     * Rows built here carry only a name and an id. Null entries are skipped. The network whose id
     * matches the stored one, ignoring case, goes to index 0 and the rest keep cache order: cache
     * [A, B, C] with stored id B gives [B, A, C].
     */
    private List<GetNetworkModel> convertToNetworkModels(List<OrganizationNetworkInfo> networkInfos) {
        List<GetNetworkModel> networkModels = new ArrayList<>();
        String currentNetworkId = dataManager.getNetworkID();
        for (OrganizationNetworkInfo networkInfo : networkInfos) {
            if (networkInfo != null) {
                GetNetworkModel model = new GetNetworkModel();
                model.setmNetworkName(networkInfo.getNetworkName());
                model.setmNetworkId(networkInfo.getNetworkId());
                if (currentNetworkId.equalsIgnoreCase(model.getmNetworkId())) {
                    networkModels.add(0, model);
                } else {
                    networkModels.add(model);
                }
            }
        }
        return networkModels;
    }

    /**
     * Copies every cached organization into a new list in the map's iteration order; callers sort
     * it. A null map gives an empty list.
     */
    private ArrayList<OrganizationListModel> getOrganizationList() {
        HashMap<String, OrganizationListModel> map = SaveGlobalInformation.getOrganisationModelList();
        ArrayList<OrganizationListModel> organizationListModels = new ArrayList<>();
        if (map != null) {
            for (String key : map.keySet()) {
                if (map.containsKey(key)) {
                    organizationListModels.add(map.get(key));
                }
            }
        }
        return organizationListModels;
    }

    /**
     * Roles "1", "7", "2" and "3" get the stored organization's networks from the cache, and any
     * other role gets the saved network list. The host then updates the network name it shows, and
     * the list height is refit to the new row count.
     */
    public void createNetworkList() {
        if ("1".equals(userRole) || "7".equals(userRole) || "2".equals(userRole) || "3".equals(userRole)) {
            List<GetNetworkModel> getNetworkModels = getNetworksForOrganization(dataManager.getOrganizationID());
            updateNetworkList(getNetworkModels);
        } else {
            loadSavedNetworks();
        }
        ((MainDashBoard) activity).updateNetworkName();
        adjustNetworkListHeight();
    }

    /**
     * Every view is null-checked before use. This closes the outer panel, both pages and the
     * loading bar, then passes false to the host's updateDropDownImage.
     */
    public void hideNetworkListView() {
        if (networkListLayout != null) {
            networkListLayout.setVisibility(View.GONE);
        }
        if (networkLocationLayout != null) {
            networkLocationLayout.setVisibility(View.GONE);
        }
        if (organizationLayout != null) {
            organizationLayout.setVisibility(View.GONE);
        }
        if (loadingBarLayout != null) {
            loadingBarLayout.setVisibility(View.GONE);
        }
        if (activity instanceof MainDashBoard) {
            ((MainDashBoard) activity).updateDropDownImage(false);
        }

    }

    /**
     * For roles "1", "7", "2" and "3", opening the panel forgets any organization picked earlier,
     * shows the back button and search field, reloads the stored organization's cached networks
     * and refreshes them without the loading bar. Other roles see the adapter's current rows
     * unchanged. The list view is hidden when the adapter has no rows.
     */
    private void showNetworkList() {
        String currentSelectedNavItem = dataManager.getUserRole();
        if ("1".equals(currentSelectedNavItem) || "7".equals(currentSelectedNavItem) || "2".equals(currentSelectedNavItem) || "3".equals(currentSelectedNavItem)) {
            backLayout.setVisibility(View.VISIBLE);
            networkSearchEdit.setVisibility(View.VISIBLE);
            selectedOrganization = null;
            createNetworkList();
            fetchNetworkList(dataManager.getOrganizationID(), false);
        }
        organizationLayout.setVisibility(View.GONE);
        List<GetNetworkModel> models = networkListAdapter.getInflatedList();
        if (models != null && !models.isEmpty()) {
            networkListView.setVisibility(View.VISIBLE);
        } else {
            networkListView.setVisibility(View.GONE);
        }
        networkLocationLayout.setVisibility(View.VISIBLE);
        networkListLayout.setVisibility(View.VISIBLE);
        if (activity instanceof MainDashBoard) {
            ((MainDashBoard) activity).updateDropDownImage(true);
        }
    }

    /**
     * Works as a toggle. If either page is visible the whole panel closes; otherwise
     * showNetworkList opens it. Nothing happens if either list view was not found.
     */
    public void manageVisibilityOfNetworkList() {
        if (networkListView != null && organizationListView != null) {
            if (organizationLayout.getVisibility() == View.VISIBLE || networkLocationLayout.getVisibility() == View.VISIBLE) {
                organizationLayout.setVisibility(View.GONE);
                networkLocationLayout.setVisibility(View.GONE);
                networkListLayout.setVisibility(View.GONE);
                if (activity instanceof MainDashBoard) {
                    ((MainDashBoard) activity).updateDropDownImage(false);
                }
            } else {
                showNetworkList();
            }
        }
    }

    /**
     * createNetworkList and selectNetwork use the cached role, so this has to be called after the
     * role stored in dataManager changes.
     */
    public void setUserRole() {
        userRole = dataManager.getUserRole();
    }

    /**
     * When loading ends, the network page returns only if the outer panel is still visible, so a
     * reply that arrives after the panel was closed does not reopen it.
     */
    private void setNetworkLoading(boolean isLoading) {
        if (isLoading) {
            loadingBarLayout.setVisibility(View.VISIBLE);
            networkLocationLayout.setVisibility(View.GONE);
        } else {
            loadingBarLayout.setVisibility(View.GONE);
            if (networkListLayout.getVisibility() == View.VISIBLE) {
                networkLocationLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same rule as setNetworkLoading, applied to the organization page.
     */
    private void setOrganizationLoading(boolean isLoading) {
        if (isLoading) {
            loadingBarLayout.setVisibility(View.VISIBLE);
            organizationLayout.setVisibility(View.GONE);
        } else {
            loadingBarLayout.setVisibility(View.GONE);
            if (networkListLayout.getVisibility() == View.VISIBLE) {
                organizationLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rejects a null row or the already-stored network, comparing ids without regard to case.
     * Otherwise it stores the network's name, id and wireless region, moves the new network to the
     * top of the adapter rows, and may also store the picked organization. The host is then told a
     * network was chosen.
     */
    private void selectNetwork(GetNetworkModel selectedModel) {
        if (null != selectedModel && !dataManager.getNetworkID().equalsIgnoreCase(selectedModel.getmNetworkId())) {
            dataManager.setCurrentSelectedNetwork(selectedModel.getmNetworkName());
            dataManager.setNetworkID(selectedModel.getmNetworkId());
            dataManager.setWireLessRegion(selectedModel.getWirelessRegion());
            List<GetNetworkModel> gm = networkListAdapter.getInflatedList();
            if (gm != null) {
                ArrayList<GetNetworkModel> network = moveSelectedNetworkToTop(gm);
                networkListAdapter.updateList(network);
                adjustNetworkListHeight();
            }
            // The organization is switched only for roles other than "4", and only when an
            // organization was tapped in this panel.
            if (!(userRole.equals("4")) && selectedOrganization != null) {
                if (!dataManager.getOrganizationID().equalsIgnoreCase(selectedOrganization.getOrgId())) {
                    dataManager.setCurrentSelectedOrganization(selectedOrganization.getName());
                    // The id must be stored before updateOrganizationList, which finds the row to
                    // replace by the stored organization id.
                    dataManager.setOrganizationID(selectedOrganization.getOrgId());
                    List<OrganizationListModel> gm1 = organizationListAdapter.getInflatedList();
                    if (gm1 != null) {
                        List<OrganizationListModel> organizationListModels = updateOrganizationList(gm1);
                        // The list, with the freshly stamped organization, goes to
                        // OrganizationDataControl before it is sorted in natural order for
                        // display.
                        OrganizationDataControl.getInstance().updatesaveOrganizationListHasMap(organizationListModels);
                        Collections.sort(organizationListModels);
                        organizationListAdapter.updateList(organizationListModels);
                    }
                    ((MainDashBoard) activity).refreshDeviceListOnChangingOrganization();
                } else {
                    NetgearUtils.showErrorLog(logTag, "selected organization is same as previous");
                }
            }
            ((MainDashBoard) activity).onNetworkSelection();
        }
    }

    /**
     * When offline, a no-internet alert is shown and no request is made. Otherwise the request
     * carries the user's cloud id and the organization id. The listener keeps both values, so a
     * token-expired retry repeats the same request with the same loading-bar choice.
     */
    private void fetchNetworkList(final String organizationId, boolean shouldRefresh) {
        if (NetgearUtils.isOnline(activity)) {
            if (shouldRefresh) {
                setNetworkLoading(true);
            }
            ((BaseActivity) activity).callAPI(APIRequestUtils.getNetworkListAPI(dataManager.getUserOneCloudID(), organizationId), createNetworkListener(organizationId, shouldRefresh));
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * Same online check and alert as fetchNetworkList. The listener keeps shouldRefresh so that
     * retries and completion handle the loading bar the same way.
     */
    private void fetchOrganizationList(boolean shouldRefresh) {
        if (NetgearUtils.isOnline(activity)) {
            if (shouldRefresh) {
                setOrganizationLoading(true);
            }
            ((BaseActivity) activity).callAPI(APIRequestUtils.getOrganziationListAPI(dataManager.getUserOneCloudID(), false), createOrganizationListener(shouldRefresh));
        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
        }
    }

    /**
     * The callbacks index the varargs by position. In falseStatus, objects[3] is read as a boolean
     * token-expired flag. In trueStatus, objects[2] is read as an array whose first element is the
     * JSON reply.
     */
    private WebAPIStatusListener createOrganizationListener(final boolean shouldRefresh) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                if (shouldRefresh) {
                    setOrganizationLoading(false);
                }
                NetgearUtils.showLog(logTag, "failure Status");
            }

            @Override
            public void falseStatus(Object... objects) {
                if (objects != null) {
                    // On token expiry the fetch is reissued rather than ended, so the loading bar
                    // is not turned off and stays up through the retry.
                    boolean isTokenExpired = (boolean) objects[3];
                    if (isTokenExpired) {
                        fetchOrganizationList(shouldRefresh);
                    } else {
                        if (shouldRefresh) {
                            setOrganizationLoading(false);
                        }
                        NetgearUtils.showLog(logTag, "false Status");
                    }
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                // The bar is turned off before parsing, so it closes even if some entries fail to
                // parse.
                if (shouldRefresh) {
                    setOrganizationLoading(false);
                }
                NetgearUtils.showLog(logTag, "true Status");
                if (objects != null) {
                    Object[] objectsList = (Object[]) objects[2];
                    JSONObject response = (JSONObject) objectsList[0];
                    parseOrganizationList(response);
                }
            }
        };
    }

    /**
     * Both a failed call and a false status without token expiry go to onNetworkListFailed. A
     * token-expired false status repeats the same fetch.
     */
    private WebAPIStatusListener createNetworkListener(final String organizationId, final boolean shouldRefresh) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                onNetworkListFailed(organizationId, shouldRefresh);
            }

            @Override
            public void falseStatus(Object... objects) {
                if (objects != null) {
                    boolean isTokenExpired = (boolean) objects[3];
                    if (isTokenExpired) {
                        fetchNetworkList(organizationId, shouldRefresh);
                    } else {
                        onNetworkListFailed(organizationId, shouldRefresh);
                    }
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                // The loading bar is turned off only after parseNetworkList returns;
                // parseNetworkList logs its own exceptions, so the catch here covers the casts of
                // the reply.
                try {
                    Object[] objectsList = (Object[]) objects[2];
                    JSONObject response = (JSONObject) objectsList[0];
                    parseNetworkList(response, organizationId);
                    if (shouldRefresh) {
                        setNetworkLoading(false);
                    }
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                }
            }
        };
    }

    /**
     * Skipped when the activity reference is null. Turns off the loading bar if this request
     * showed it, clears the cached and displayed networks for that organization, and, if an
     * organization was tapped in this panel, makes it the stored organization with no network
     * selected.
     */
    private void onNetworkListFailed(String organizationId, boolean shouldRefresh) {
        if (activity != null) {
            if (shouldRefresh) {
                setNetworkLoading(false);
            }
            clearNetworksForOrganization(organizationId);
            if (selectedOrganization != null) {
                switchOrganization(selectedOrganization);
            }
        }
    }

    /**
     * Each entry of "networkInfo" copies only the fields it actually has. A reply without that key
     * makes getJSONArray throw, the catch logs it, and displayNetworks is skipped, so the adapter
     * keeps its rows. A null reply instead reaches displayNetworks as an empty list.
     */
    private void parseNetworkList(JSONObject response, String organizationId) {
        try {
            ArrayList<GetNetworkModel> networkModelArrayList = new ArrayList<>();
            if (response != null) {
                JSONArray organizationListJSONArray = response.getJSONArray("networkInfo");
                if (organizationListJSONArray != null) {
                    for (int i = 0; i < organizationListJSONArray.length(); i++) {
                        GetNetworkModel networkModel = new GetNetworkModel();
                        JSONObject netorkJson = organizationListJSONArray.optJSONObject(i);
                        if (netorkJson.has("networkName")) {
                            networkModel.setmNetworkName(netorkJson.optString("networkName"));
                        }
                        if (netorkJson.has("networkId")) {
                            networkModel.setmNetworkId(netorkJson.optString("networkId"));
                        }
                        if (netorkJson.has("wirelessRegion")) {
                            networkModel.setWirelessRegion(netorkJson.optString("wirelessRegion"));
                        }
                        if (netorkJson.has("groupDeviceExist")) {
                            networkModel.setGroupDeviceExist(netorkJson.optBoolean("groupDeviceExist"));
                        }
                        networkModelArrayList.add(networkModel);
                    }
                }
            }
            displayNetworks(networkModelArrayList, organizationId);
        } catch (Exception e) {
            NetgearUtils.showErrorLog(logTag, "print exception :" + e.getMessage());
        }
    }

    /**
     * Each entry of "details" is mapped with Gson, and an entry that cannot be read as an object
     * is logged and skipped. A null reply or one without "details" still passes an empty list to
     * saveOrganizationList.
     */
    private void parseOrganizationList(JSONObject response) {
        List<OrganizationListModel> organizationListModels = new ArrayList<>();
        if (response != null && response.has("details")) {
            JSONArray organizationListJSONArray = response.optJSONArray("details");
            Gson gson = new Gson();
            if (organizationListJSONArray != null) {
                for (int i = 0; i < organizationListJSONArray.length(); i++) {
                    try {
                        OrganizationListModel model =
                                gson.fromJson(organizationListJSONArray.getJSONObject(i).toString(), OrganizationListModel.class);
                        if (model != null) {
                            organizationListModels.add(model);
                        }
                    } catch (JSONException e) {
                        NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                    }
                }
            }
        }
        saveOrganizationList(organizationListModels);
    }

    /**
     * Builds a new list. Rows other than the stored network keep their order and the stored one is
     * put at index 0: [A, B, C] with stored id C gives [C, A, B]. If several rows match, only the
     * last one is kept. A blank stored id gives an empty list.
     */
    private ArrayList<GetNetworkModel> moveSelectedNetworkToTop(List<GetNetworkModel> networkList) {

        ArrayList<GetNetworkModel> networkArray = new ArrayList<>();
        String currentNetworkId = dataManager.getNetworkID().trim();

        if (networkList != null && !TextUtils.isEmpty(currentNetworkId)) {

            NetgearUtils.showLog(logTag, " Network List size : " + networkList.size());

            GetNetworkModel selectedNetwork = null;

            for (int i = 0; i < networkList.size(); i++) {

                if (networkList.get(i).getmNetworkId().equalsIgnoreCase(currentNetworkId)) {
                    selectedNetwork = networkList.get(i);
                } else {
                    networkArray.add(networkList.get(i));
                }
            }

            if (selectedNetwork != null) {
                networkArray.add(0, selectedNetwork);
            }
        } else {
            NetgearUtils.showErrorLog(logTag, " No Network List exists");
        }

        return networkArray;
    }

    /**
     * Stamps selectedOrganization with the current time, so callers must have set it. In a copy of
     * the rows, the row whose id matches the stored organization id (trimmed, ignoring case) is
     * replaced by that instance: [X, Y, Z] with stored id Y gives [X, selected, Z]. A blank stored
     * id gives an empty list.
     */
    private List<OrganizationListModel> updateOrganizationList(List<OrganizationListModel> organizationListModels) {
        selectedOrganization.setmTimeStamp(NetgearUtils.getTimeStamp());
        List<OrganizationListModel> organizationList = new ArrayList<>();
        String currentOrgId = dataManager.getOrganizationID().trim();

        if (organizationListModels != null && !TextUtils.isEmpty(currentOrgId)) {

            NetgearUtils.showLog(logTag, " Organization List size : " + organizationListModels.size());


            for (int i = 0; i < organizationListModels.size(); i++) {

                if (organizationListModels.get(i).getOrgId().equalsIgnoreCase(currentOrgId)) {
                    organizationList.add(selectedOrganization);
                } else {
                    organizationList.add(organizationListModels.get(i));
                }
            }
        } else {
            NetgearUtils.showErrorLog(logTag, " No Network List exists");
        }

        return organizationList;
    }

    /**
     * Clears the stored network name and id and every saved network, then stores the given
     * organization. Because the id is stored before updateOrganizationList, the stamped row
     * replaces the right entry. The rows are shown in reverse natural order, and the host
     * refreshes its device list.
     */
    private void switchOrganization(OrganizationListModel organizationListModel) {
        dataManager.setCurrentSelectedNetwork("");
        dataManager.setNetworkID("");
        SaveGlobalInformation.deleteAllNetwork();
        dataManager.setCurrentSelectedOrganization(organizationListModel.getName());
        dataManager.setOrganizationID(organizationListModel.getOrgId());
        List<OrganizationListModel> gm1 = organizationListAdapter.getInflatedList();
        if (gm1 != null) {
            List<OrganizationListModel> organizationListModels = updateOrganizationList(gm1);
            OrganizationDataControl.getInstance().updatesaveOrganizationListHasMap(organizationListModels);
            Collections.sort(organizationListModels, Collections.reverseOrder());
            organizationListAdapter.updateList(organizationListModels);
        }
        ((MainDashBoard) activity).refreshDeviceListOnChangingOrganization();

    }

    /**
     * Takes the saved networks in map order and moves the one whose id exactly equals the stored
     * id to the front, using case-sensitive equals. With [A, B, C] and stored id B the result is
     * [B, A, C]. Without a match the order is unchanged, and a null map gives an empty list.
     */
    private void loadSavedNetworks() {
        LinkedHashMap<String, GetNetworkModel> map = SaveGlobalInformation.getSavedNetworkList();
        List<GetNetworkModel> network = new ArrayList<>();

        if (map != null) {
            GetNetworkModel selectedNetwork = new GetNetworkModel();
            network.addAll(map.values());
            String networkId = dataManager.getNetworkID();
            if (!network.isEmpty()) {
                int indexToRemove = -1;
                for (int i = 0; i < network.size(); i++) {
                    if (network.get(i).getmNetworkId().equals(networkId)) {
                        selectedNetwork = network.get(i);
                        indexToRemove = i;
                    }
                }
                if (indexToRemove != -1) {
                    network.remove(indexToRemove);
                    network.add(0, selectedNetwork);
                }
            }
        } else {
            NetgearUtils.showErrorLog(logTag, " No Network List exists while created adapter list");
        }
        networkListAdapter.updateList(network);

    }

    /**
     * A null list is replaced by an empty one before reaching the adapter. The search field is
     * shown only when there are rows.
     */
    private void updateNetworkList(List<GetNetworkModel> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        networkListAdapter.updateList(list);
        if (!list.isEmpty()) {
            networkSearchEdit.setVisibility(View.VISIBLE);
        } else {
            networkSearchEdit.setVisibility(View.GONE);
        }
        adjustNetworkListHeight();
    }

    /**
     * For a non-empty reply, the organization's cached networks are updated first. The stored
     * network, matched with exact equals, is then moved to index 0; if several rows match, the
     * last one goes to the front and the earlier ones keep their place.
     */
    private void displayNetworks(ArrayList<GetNetworkModel> networkModelArrayList, String organizationId) {
        if (networkModelArrayList != null && !networkModelArrayList.isEmpty()) {
            final String networkId = dataManager.getNetworkID();

            GetNetworkModel selectedNetwork = new GetNetworkModel();
            OrganizationDataControl.getInstance().updateOrganizationListForNewlyAddedNetwork(networkModelArrayList, organizationId);

            int indexToRemove = -1;

            for (int i = 0; i < networkModelArrayList.size(); i++) {

                if (networkModelArrayList.get(i).getmNetworkId().equals(networkId)) {
                    NetgearUtils.showLog(logTag, " Current Selected Network name : " + networkModelArrayList.get(i).getmNetworkName());
                    selectedNetwork = networkModelArrayList.get(i);
                    indexToRemove = i;
                }

            }

            if (indexToRemove != -1) {
                networkModelArrayList.remove(indexToRemove);
                networkModelArrayList.add(0, selectedNetwork);
            }

        } else {
            // If an organization was picked in this panel, an empty or missing reply clears the
            // current network and makes selectedOrganization the stored organization.
            if (selectedOrganization != null) {
                switchOrganization(selectedOrganization);
            }
        }

        networkListAdapter.updateList(networkModelArrayList);

        if (networkModelArrayList != null && !networkModelArrayList.isEmpty()) {
            networkSearchEdit.setVisibility(View.VISIBLE);
            // Rows have arrived, so the list view is shown again if showNetworkList had hidden it
            // for an empty adapter.
            if (networkListView.getVisibility() == View.GONE)
                networkListView.setVisibility(View.VISIBLE);
        } else {
            networkSearchEdit.setVisibility(View.GONE);
        }
        adjustNetworkListHeight();

    }

    /**
     * Empties both the cached networks of that organization, through the same
     * OrganizationDataControl call used for new replies, and the adapter, and hides the search
     * field.
     */
    private void clearNetworksForOrganization(String organizationId) {
        ArrayList<GetNetworkModel> models = new ArrayList<>();
        OrganizationDataControl.getInstance().updateOrganizationListForNewlyAddedNetwork(models, organizationId);
        networkListAdapter.updateList(models);
        networkSearchEdit.setVisibility(View.GONE);
        adjustNetworkListHeight();
    }

    /**
     * The adapter is refilled from the cache after saving, so it shows what
     * OrganizationDataControl stored rather than the raw reply list.
     */
    public void saveOrganizationList(List<OrganizationListModel> organizationListModels) {
        OrganizationDataControl.getInstance().saveOrganizationList(organizationListModels);
        updateOrganizationAdapter();
    }

    /**
     * Rows are shown in reverse natural order, and the search field is hidden when there are none.
     */
    private void updateOrganizationAdapter() {
        ArrayList<OrganizationListModel> organizationListModels = getOrganizationList();
        if (!organizationListModels.isEmpty()) {
            Collections.sort(organizationListModels, Collections.reverseOrder());
            organizationSearchEdit.setVisibility(View.VISIBLE);
        } else {
            NetgearUtils.showErrorLog(logTag, " No Org List exists while created adapter list");
            organizationSearchEdit.setVisibility(View.GONE);
        }
        organizationListAdapter.updateList(organizationListModels);
        adjustOrganizationListHeight();
    }

    /**
     * Above 3 rows the list gets a fixed height, taken from a dp resource and converted to pixels,
     * so it scrolls instead of growing: 5 networks give the fixed height, 2 give wrap-content.
     */
    private void adjustNetworkListHeight() {
        ViewGroup.LayoutParams params = networkListView.getLayoutParams();
        if (networkListView.getCount() > 3) {
            params.height = NetgearUtils.convertDpToPixel(activity.getResources().getInteger(R.integer.all_location_list_height), activity);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Same sizing as the network list, but the fixed height starts at 5 rows, above the threshold
     * of 4.
     */
    private void adjustOrganizationListHeight() {
        ViewGroup.LayoutParams params = organizationListView.getLayoutParams();
        if (organizationListView.getCount() > 4) {
            params.height = NetgearUtils.convertDpToPixel(activity.getResources().getInteger(R.integer.all_organization_list_height), activity);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Stops device timers and discovery before leaving. The intent carries the fromScreen tag and,
     * when an organization was tapped in this panel, its id as ORGID. The panel closes after the
     * screen is started.
     */
    private void openAddNetworkScreen() {
        DevicesFragment.stopAllTimerAndDiscovery();
        Intent addNetworkIntent = new Intent(activity, AddNetworkScreen.class);
        addNetworkIntent.putExtra("fromScreen", "direct_add_network_screen");
        if (selectedOrganization != null)
            addNetworkIntent.putExtra("ORGID", selectedOrganization.getOrgId());
        activity.startActivity(addNetworkIntent);
        hideNetworkListView();
    }
}
