/*
 * Shows wireless health for the currently selected network as a two-page pager: page 0 charts
 * connected clients per device and page 1 charts data consumed per device. On creation the
 * fragment picks a device type from the saved network list. Type 1 is loaded by a direct GET
 * request whose listener parses a HealthWiFiModel; type 2 is delegated to the injected healthNwVM,
 * which answers through the navigator callbacks. The page to draw comes from the page index stored
 * in AppUtilsBean. A redraw sorts the data, fills a bar adapter, resizes the list and hands that
 * height to the parent HealthFragment. The filter popup switches sortOrder between "most" and
 * "least" and redraws whichever page is visible.
 */
package com.android.netgeargenie.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.BarListAdapter;
import com.android.netgeargenie.adapter.ThreeBarListAdapter;
import com.android.netgeargenie.connectedclientslist.ClientsListScreen;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.BarDataModel;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.HealthWiFiModel;
import com.android.netgeargenie.models.ThreeBarDataModel;
import com.android.netgeargenie.models.WirelessConnectedClient;
import com.android.netgeargenie.orbipro.traffic.OrbiHealthNwNavigator;
import com.android.netgeargenie.orbipro.traffic.OrbiHealthNwVM;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.AddDeviceOptionsScreen;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Holds UI state shared by the network callbacks, the pager pages and the filter popup.
 * barListView, trafficListView and the three adapters are assigned only when HealthPagerAdapter
 * instantiates a page, so every update path checks them for null before use.
 */
@SuppressLint("ValidFragment")
public class HealthWirelessFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, OrbiHealthNwNavigator {
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private LinearLayout headingLayout;
    private TextView noDeviceText;
    private TextView addDeviceText;
    /**
     * Parsed "connectedWirless" object from the type 1 response; null until such a response
     * arrives, which is why the type 1 update paths check it before drawing.
     */
    private HealthWiFiModel healthModel;
    private RelativeLayout progressLayout;
    private ListView barListView;
    private ListView trafficListView;
    private ThreeBarListAdapter threeBarAdapter;
    private BarListAdapter clientBarAdapter;
    private BarListAdapter trafficBarAdapter;
    /**
     * Axis maximum for the type 2 client bars, taken as given from the view model rather than
     * computed here the way the type 1 and traffic paths compute theirs.
     */
    private long clientMaxValue;
    private LinearLayout descriptionLayout;
    /**
     * Set to 1 or 2 by fetchHealthForNetwork; it decides which adapter page 0 gets and which
     * update method each page calls.
     */
    private int deviceType;
    @Inject
    DataManager dataManager;
    @Inject
    OrbiHealthNwVM healthNwVM;
    private Activity activity;
    private View rootView;
    private TextView detailsText;
    private TextView titleText;
    private TextView portHrsText;
    private TextView sixGhzText;
    private ImageView filterIcon;
    private PopupWindow filterPopup;
    private final String logTag = HealthWirelessFragment.class.getSimpleName();
    MainDashBoard mainDashBoard = null;
    private boolean filterShowing = false;
    /**
     * Only the strings "most" and "least" are ever assigned; the value persists across page
     * switches, so both pages share one sort choice.
     */
    private String sortOrder = "most";
    /**
     * Lets the filter popup relabel its options and redraw the right list; it is changed only in
     * onPageSelected.
     */
    private boolean isClientPage = true;
    private int pageCount = 0;
    /**
     * Its length fixes the pager at two pages; the values themselves are only stored by the
     * adapter.
     */
    private int[] pagerTypes = {1, 2};
    /**
     * Fallback height handed to the parent fragment whenever an empty, offline or error state
     * replaces the charts.
     */
    private int containerHeight = 300;
    private List<BarDataModel> clientBarData = new ArrayList<>();
    private List<BarDataModel> trafficBarData = new ArrayList<>();
    /**
     * Guard against repeated taps on a bar row: cleared on navigation and set again 600 ms later
     * by the adapter.
     */
    private boolean navigationAllowed = true;
    /**
     * totalConnectedClients comes straight from the response, while connectedClientCount is the
     * sum of the per-device counts; the type 1 title shows them as count/total.
     */
    private int totalConnectedClients = 0;
    private int connectedClientCount = 0;
    private HealthFragment healthFragment;

    /**
     * Calls HealthFragment.getInstance() and then reads the static HealthFragment.healthFragment
     * field; every container-height update in this class goes through the reference kept here.
     */
    public HealthWirelessFragment() {
        HealthFragment.getInstance();
        this.healthFragment = HealthFragment.healthFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to run first, because dataManager and healthNwVM are used a few lines
        // below.
        AndroidSupportInjection.inject(this);
        this.rootView = inflater.inflate(R.layout.health_wireless_fragment, container, false);
        // This value is overwritten by getActivity() inside initViews, so the host activity is
        // what every later call uses.
        this.activity = MainDashBoard.mActivity;
        this.mainDashBoard = MainDashBoard.getInstance();
        NetgearUtils.showLog(this.logTag, " Health Wireless Fragment called");
        initViews();
        // The navigator is set and the error-code observer attached before the fetch, so a
        // view-model reply cannot arrive before this fragment is listening; the observer is bound
        // to the view lifecycle and stops when the view is destroyed.
        this.healthNwVM.setNavigator(this);
        this.healthNwVM.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        // Runs after initViews, because the offline branch and every callback write to the views
        // found there.
        fetchHealthForNetwork();
        assignClicks();
        return this.rootView;
    }

    /**
     * A null or empty string gives 0 without parsing; if convertStringToInt throws
     * NumberFormatException, the message is logged and 0 is returned, so a bad 2.4 GHz count never
     * stops a redraw.
     */
    private int parseWlan0Clients(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return NetgearUtils.convertStringToInt(value);
            } catch (NumberFormatException e) {
                NetgearUtils.showLog(this.logTag, e.getMessage());
            }
        }
        return 0;
    }

    /**
     * Same rules as the other count parsers, applied to the 5 GHz band count: empty or unparsable
     * input yields 0 after logging.
     */
    private int parseWlan1Clients(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return NetgearUtils.convertStringToInt(value);
            } catch (NumberFormatException e) {
                NetgearUtils.showLog(this.logTag, e.getMessage());
            }
        }
        return 0;
    }

    /**
     * Same rules applied to the 6 GHz band count: empty or unparsable input yields 0 after
     * logging.
     */
    private int parseSixGhzClients(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return NetgearUtils.convertStringToInt(value);
            } catch (NumberFormatException e) {
                NetgearUtils.showLog(this.logTag, e.getMessage());
            }
        }
        return 0;
    }

    /**
     * Parses a device's total connected-client string; it is used both for the bar totals and for
     * the title sum, with 0 for empty or unparsable input.
     */
    private int parseConnectedClients(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return NetgearUtils.convertStringToInt(value);
            } catch (NumberFormatException e) {
                NetgearUtils.showLog(this.logTag, e.getMessage());
            }
        }
        return 0;
    }

    /**
     * Adds each device's trimmed client count, skipping null strings. For example, the counts "
     * 3", null and "x" give 3 + 0 + 0 = 3. A null or empty list returns 0 at once.
     */
    private int sumConnectedClients(List<WirelessConnectedClient> list) {
        int total = 0;
        if (list == null || list.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            String countString = list.get(i).getConnectedClients();
            if (countString != null) {
                total += parseConnectedClients(countString.trim());
            }
        }
        return total;
    }

    /**
     * Does nothing when no network list is saved or the current network id is not a key in it: no
     * request is sent and the views keep their inflated state. For example, 2 devices of the first
     * kind with 0 access points gives type 2, 2 with 1 gives type 1, and 0 with 0 gives type 1.
     */
    private void fetchHealthForNetwork() {
        GetNetworkModel orbiNetwork;
        LinkedHashMap<String, GetNetworkModel> getNetworkList = SaveGlobalInformation.getSavedNetworkList();
        if (getNetworkList != null && (orbiNetwork = getNetworkList.get(this.dataManager.getCurrentSelectedNetwork())) != null) {
            // 2 when the network has Orbi devices but no access points, otherwise 1
            if (orbiNetwork.getTotalOrbi() <= 0 || orbiNetwork.getTotalAccessPoints() <= 0) {
                this.deviceType = orbiNetwork.getTotalOrbi() > 0 ? 2 : 1;
            } else {
                this.deviceType = 1;
            }
            loadWirelessHealth(this.deviceType);
        }
    }

    /**
     * Requires a connection. The progress dialog is shown only while the health fragment is
     * resumed. Type 1 sends a GET whose result reaches createWebStatusListener, and any other type
     * goes to the view model. The offline branch replaces the charts with the no-internet message
     * and also shows an alert.
     */
    private void loadWirelessHealth(int deviceType) {
        if (NetgearUtils.isOnline(this.activity)) {
            if (AppUtilsBean.getInstance().isHealthFragmentResumed()) {
                NetgearUtils.showProgressDialog(this.activity, this.activity.getResources().getString(R.string.please_wait), false);
            }
            String networkSerialNumber = SessionManager.getInstance(this.activity).getNetworkID();
            if (deviceType == 1) {
                // The URL is the base address followed by "network/v1/", the network serial from
                // the session, "/health/wireless/" and the user cloud id, trimmed of outer
                // whitespace.
                String url = (AppConstants.WEBSERVICE_API_URL + "network/v1/" + networkSerialNumber + "/health/wireless/" + this.dataManager.getUserOneCloudID()).trim();
                JSONObject request = new JSONObject();
                NetgearUtils.showLog(this.logTag, "Get Health wireless API Url : " + url + "\n Request : \n" + request);
                // The request itself shows no dialog, because the progress dialog was already
                // handled above; the listener keeps deviceType so that falseStatus can retry with
                // the same type.
                callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(url).jObjRequest(request).isShowDialog(false).isUseSupportUserId(true).contentType("application/json").headerType(AppConstants.ACCOUNT_HEADER).build(), createWebStatusListener(deviceType));
                return;
            }
            // The view model answers through successOrbiHealth, failOrbiHealth or falseOrbiHealth,
            // so nothing else is done here.
            this.healthNwVM.callHealthApi(networkSerialNumber);
            return;
        }
        // Offline state: hide progress, shrink the parent container to containerHeight, show an
        // alert plus the no-internet text, and hide the heading, the dashboard indicator and the
        // dots.
        NetgearUtils.hideProgressDialog();
        this.healthFragment.setHeightOfContainerView(this.containerHeight, true, true);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this.activity, "", this.activity.getResources().getString(R.string.no_internet_connection), this.activity.getResources().getString(R.string.ok), null, true);
        this.noDeviceText.setText(this.activity.getString(R.string.no_internet_connection));
        this.noDeviceText.setVisibility(View.VISIBLE);
        this.headingLayout.setVisibility(View.GONE);
        MainDashBoard dashBoard = this.mainDashBoard;
        if (!(dashBoard == null || dashBoard.mLlViewPagerIndicator == null)) {
            this.mainDashBoard.mLlViewPagerIndicator.setVisibility(View.GONE);
        }
        this.dotsLayout.setVisibility(View.GONE);
    }

    /**
     * Looks up every view the callbacks use; setUpViewpager runs last because it needs viewPager
     * and activity to be set.
     */
    private void initViews() {
        this.activity = getActivity();
        this.titleText = this.rootView.findViewById(R.id.mTvconnectedClients);
        this.portHrsText = this.rootView.findViewById(R.id.mTvPortHrs);
        this.filterIcon = this.rootView.findViewById(R.id.mIvFilter);
        this.sixGhzText = this.rootView.findViewById(R.id.mTvsixGHz);
        this.descriptionLayout = this.rootView.findViewById(R.id.mLlGHzDescription);
        this.detailsText = this.rootView.findViewById(R.id.mTvDetails);
        this.viewPager = this.rootView.findViewById(R.id.pager_introduction);
        this.headingLayout = (LinearLayout) this.rootView.findViewById(R.id.headingLL);
        this.dotsLayout = this.rootView.findViewById(R.id.viewPagerCountDots);
        this.noDeviceText = this.rootView.findViewById(R.id.no_device_found);
        this.progressLayout = (RelativeLayout) this.rootView.findViewById(R.id.mRlProgressBar);
        this.addDeviceText = (TextView) this.rootView.findViewById(R.id.mTvAddDevice);
        setUpViewpager();
    }

    /**
     * Must run after initViews, since the three listeners are attached to views found there; all
     * three clicks go to onClick.
     */
    private void assignClicks() {
        this.detailsText.setOnClickListener(this);
        this.addDeviceText.setOnClickListener(this);
        this.filterIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: filter icon toggles the popup, add-device link checks permission,
        // details link opens the detail screen.
        int id = v.getId();
        if (id == R.id.mIvFilter) {
            showFilterDialog();
        } else if (id == R.id.mTvAddDevice) {
            addDeviceIfPermitted();
        } else if (id == R.id.mTvDetails) {
            openDetails();
        }
    }

    /**
     * Only permission types 1 and 3 lead to the add-device screen; any other type, or a null
     * activity, makes the tap do nothing and show nothing.
     */
    private void addDeviceIfPermitted() {
        Activity hostActivity = this.activity;
        if (hostActivity != null) {
            int permissionType = NetgearUtils.getUserPermissionType(hostActivity, true, true);
            if (permissionType == 1 || permissionType == 3) {
                openAddDevice();
            }
        }
    }

    private void openAddDevice() {
        Intent addDeviceIntent = new Intent(this.activity, AddDeviceOptionsScreen.class);
        // The add-device screen receives the extra "deviceType" = "AP" whichever device type this
        // fragment loaded.
        addDeviceIntent.putExtra("deviceType", "AP");
        startActivity(addDeviceIntent);
    }

    /**
     * Pushes a HealthAPClientTrafficDetails fragment onto the "tab_health_bar" stack with this
     * fragment's deviceType in its arguments; both branches build the same bundle.
     */
    private void openDetails() {
        if (AppUtilsBean.getInstance().getCurrentHealthPageSelected() == 0) {
            Bundle args = new Bundle();
            HealthAPClientTrafficDetails detailsFragment = new HealthAPClientTrafficDetails();
            args.putInt("deviceType", this.deviceType);
            detailsFragment.setArguments(args);
            MainDashBoard.getInstance().pushFragments("tab_health_bar", detailsFragment, true);
        } else {
            Bundle args = new Bundle();
            HealthAPClientTrafficDetails detailsFragment = new HealthAPClientTrafficDetails();
            args.putInt("deviceType", this.deviceType);
            detailsFragment.setArguments(args);
            MainDashBoard.getInstance().pushFragments("tab_health_bar", detailsFragment, true);
        }
    }

    /**
     * Toggles on filterShowing: true dismisses the popup, false builds and shows a new one.
     */
    private void showFilterDialog() {
        if (this.filterShowing) {
            dismissFilterPopup();
        } else {
            showFilterPopup();
        }
    }

    /**
     * The flag is cleared first, so the state is reset even when the popup was never created or is
     * already gone.
     */
    private void dismissFilterPopup() {
        this.filterShowing = false;
        PopupWindow popupWindow = this.filterPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            this.filterPopup.dismiss();
        }
    }

    private void showFilterPopup() {
        this.filterShowing = true;
        // The popup reuses a generic spinner layout, so the views with ids btnEdit and btnDelete
        // act as the "most" and "least" options.
        View content = LayoutInflater.from(this.activity).inflate(R.layout.spinner_item_layout, null);
        TextView btnMost = content.findViewById(R.id.btnEdit);
        TextView btnLeast = content.findViewById(R.id.btnDelete);
        highlightSortOption(btnMost, btnLeast);
        // On the traffic page both options are relabelled to the consumed wording; the client page
        // keeps the layout's own labels.
        if (!this.isClientPage) {
            btnMost.setText(getResources().getString(R.string.most_consumed));
            btnLeast.setText(getResources().getString(R.string.least_consumed));
        }
        btnMost.setOnClickListener(v -> selectMostConsumed(btnMost, btnLeast, v));
        btnLeast.setOnClickListener(v -> selectLeastConsumed(btnLeast, btnMost, v));
        // The popup is 250 by 300 pixels and focusable, and it is anchored below the filter icon
        // with a 25-pixel offset on each axis.
        this.filterPopup = new PopupWindow(content, 250, 300, true);
        this.filterPopup.showAsDropDown(this.filterIcon, 25, 25);
        this.filterShowing = false;
    }

    /**
     * Highlights the option that matches sortOrder: "most" colours and bolds the first option, any
     * other value does the same to the second; typeface style 1 is Typeface.BOLD.
     */
    private void highlightSortOption(TextView mostOption, TextView leastOption) {
        if ("most".equals(this.sortOrder)) {
            mostOption.setTextColor(ContextCompat.getColorStateList(this.activity, R.color.barney));
            leastOption.setTextColor(ContextCompat.getColorStateList(this.activity, R.color.black_color_with_80));
            mostOption.setTypeface(null, 1);
            return;
        }
        leastOption.setTextColor(ContextCompat.getColorStateList(this.activity, R.color.barney));
        mostOption.setTextColor(ContextCompat.getColorStateList(this.activity, R.color.black_color_with_80));
        leastOption.setTypeface(null, 1);
    }

    /**
     * Stores "most", restyles the two options, redraws the visible page through isClientPage and
     * then closes the popup; the clicked view itself is unused.
     */
    private void selectMostConsumed(TextView mostOption, TextView leastOption, View v) {
        this.sortOrder = "most";
        mostOption.setTextColor(ContextCompat.getColorStateList(this.activity, R.color.barney));
        leastOption.setTextColor(ContextCompat.getColorStateList(this.activity, R.color.black_color_with_80));
        mostOption.setTypeface(null, 1);
        if (this.isClientPage) {
            updateClientsList();
        } else {
            updateTrafficList();
        }
        dismissFilterPopup();
    }

    /**
     * Mirror of selectMostConsumed for "least": it stores the order, restyles, redraws the visible
     * page and closes the popup.
     */
    private void selectLeastConsumed(TextView leastOption, TextView mostOption, View v) {
        this.sortOrder = "least";
        leastOption.setTextColor(ContextCompat.getColorStateList(this.activity, R.color.barney));
        mostOption.setTextColor(ContextCompat.getColorStateList(this.activity, R.color.black_color_with_80));
        leastOption.setTypeface(null, 1);
        if (this.isClientPage) {
            updateClientsList();
        } else {
            updateTrafficList();
        }
        dismissFilterPopup();
    }

    /**
     * Type 1 client page. Callers check healthModel first, since it is read here without a null
     * check. An empty device list hides the details link and the filter and shows "no data".
     * Otherwise the largest per-device total goes to getMaxValueForBarGraph for the axis; for
     * totals 4, 9 and 2, the value 9 is passed.
     */
    private void updateClientsList() {
        this.noDeviceText.setVisibility(View.GONE);
        List<WirelessConnectedClient> listWirelessConnectedClients = this.healthModel.getWirelessConnectedClients();
        if (listWirelessConnectedClients == null || listWirelessConnectedClients.isEmpty()) {
            this.detailsText.setVisibility(View.GONE);
            this.filterIcon.setVisibility(View.GONE);
            this.noDeviceText.setVisibility(View.VISIBLE);
            this.noDeviceText.setText(this.activity.getResources().getString(R.string.no_data_available));
            return;
        }
        this.headingLayout.setVisibility(View.VISIBLE);
        List<ThreeBarDataModel> threeBarDataModelList = buildThreeBarModels(listWirelessConnectedClients);
        if (this.threeBarAdapter != null) {
            long maxConnectClients = 0;
            for (ThreeBarDataModel model : threeBarDataModelList) {
                if (maxConnectClients < model.getTotalData()) {
                    maxConnectClients = model.getTotalData();
                }
            }
            long newMaxData = NetgearUtils.getMaxValueForBarGraph(maxConnectClients);
            // The bars are drawn only if page 0 has already created threeBarAdapter; the list
            // height is then recalculated so the parent container fits the new rows.
            this.threeBarAdapter.addUpdateDataIntoList(threeBarDataModelList, newMaxData, AppConstants.BAR_TYPE_BAND);
            ListView listView = this.barListView;
            if (listView != null) {
                setListViewHeightBasedOnChildren(listView);
            }
        }
    }

    /**
     * Sorts the model's own list in place, so later redraws and sums see the reordered list; any
     * sortOrder other than "least" sorts by most clients.
     */
    private List<ThreeBarDataModel> buildThreeBarModels(List<WirelessConnectedClient> list) {
        if ("least".equals(this.sortOrder)) {
            sortLeastConsumed(list);
        } else {
            sortMostConsumed(list);
        }
        List<ThreeBarDataModel> threeBarDataModelList = new ArrayList<>();
        for (WirelessConnectedClient weclient : list) {
            ThreeBarDataModel model = new ThreeBarDataModel();
            // A null or empty device name becomes "", so the row always receives a string.
            if (TextUtils.isEmpty(weclient.getDeviceName())) {
                model.setName("");
            } else {
                model.setName(weclient.getDeviceName());
            }
            int clients24G = parseWlan0Clients(weclient.getClientsPerBand().getWlan0Clients());
            int clients5G = parseWlan1Clients(weclient.getClientsPerBand().getWlan1Clients());
            int clients6G = parseSixGhzClients(weclient.getClientsPerBand().getWlan2SixClients());
            int totalConnClients = parseConnectedClients(weclient.getConnectedClients());
            // A device whose total is 0 gets all three band bars zeroed. For example, total "0"
            // with a 2.4 GHz count of "3" draws 0, 0, 0, so band bars never appear without a
            // total.
            if (totalConnClients == 0) {
                clients24G = 0;
                clients5G = 0;
                clients6G = 0;
            }
            model.setPercentValue1(clients24G);
            model.setPercentValue2(clients5G);
            model.setPercentValue3(clients6G);
            model.setTotalData(totalConnClients);
            threeBarDataModelList.add(model);
        }
        return threeBarDataModelList;
    }

    /**
     * Counts are compared as numbers; a value that does not parse counts as 0. A null on either
     * side compares equal, and because Collections.sort is stable, such pairs keep their order.
     */
    private static int compareConnectedClientsDesc(WirelessConnectedClient a, WirelessConnectedClient b) {
        if (b.getConnectedClients() == null || a.getConnectedClients() == null) {
            return 0;
        }
        return Integer.compare(NetgearUtils.convertStringToInt(b.getConnectedClients().trim()), NetgearUtils.convertStringToInt(a.getConnectedClients().trim()));
    }

    /**
     * Ascending twin of compareConnectedClientsDesc with the same null rule: a null count on
     * either side makes the pair compare equal.
     */
    private static int compareConnectedClientsAsc(WirelessConnectedClient a, WirelessConnectedClient b) {
        if (b.getConnectedClients() == null || a.getConnectedClients() == null) {
            return 0;
        }
        return Integer.compare(NetgearUtils.convertStringToInt(a.getConnectedClients().trim()), NetgearUtils.convertStringToInt(b.getConnectedClients().trim()));
    }

    /**
     * Sorts the caller's list in place with the descending client comparator; Collections.sort
     * needs a modifiable list.
     */
    private void sortMostConsumed(List<WirelessConnectedClient> list) {
        Collections.sort(list, (a, b) -> compareConnectedClientsDesc(a, b));
    }

    /**
     * Sorts the caller's list in place with the ascending client comparator; Collections.sort
     * needs a modifiable list.
     */
    private void sortLeastConsumed(List<WirelessConnectedClient> list) {
        Collections.sort(list, (a, b) -> compareConnectedClientsAsc(a, b));
    }

    /**
     * Type 1 traffic page. It returns at once when no model is loaded and shows "no data" when the
     * device list is empty. Otherwise it sorts the shared device list in place by traffic bytes,
     * where any sortOrder other than "most" gives ascending order, and builds one bar per device.
     * For example, bytes 500, 1200 and 80 sorted "most" give 1200, 500, 80, and 1200 goes to
     * getMaxValueForTraffic for the axis.
     */
    private void updateTrafficList() {
        if (this.healthModel == null) {
            return;
        }
        List<BarDataModel> trafficList = new ArrayList<>();
        this.noDeviceText.setVisibility(View.GONE);
        if (this.healthModel.getWirelessConnectedClients() == null || this.healthModel.getWirelessConnectedClients().isEmpty()) {
            this.detailsText.setVisibility(View.GONE);
            this.filterIcon.setVisibility(View.GONE);
            this.noDeviceText.setVisibility(View.VISIBLE);
            this.noDeviceText.setText(this.activity.getResources().getString(R.string.no_data_available));
            return;
        }
        List<WirelessConnectedClient> list = this.healthModel.getWirelessConnectedClients();
        this.headingLayout.setVisibility(View.VISIBLE);
        if ("most".equals(this.sortOrder)) {
            Collections.sort(list, (a, b) -> compareTrafficDesc(a, b));
        } else {
            Collections.sort(list, (a, b) -> compareTrafficAsc(a, b));
        }
        for (WirelessConnectedClient wclient : list) {
            BarDataModel model = new BarDataModel();
            String displayName = wclient.getDeviceName();
            if (TextUtils.isEmpty(displayName)) {
                displayName = "";
            }
            model.setName(displayName);
            // percentValue holds the raw byte count rather than a percentage, and totalData is
            // left at 0 on this page.
            model.setPercentValue(wclient.getTrafficBytes());
            model.setTotalData(0);
            trafficList.add(model);
        }
        if (this.trafficBarAdapter != null) {
            long maxTrafficBytes = 0;
            for (BarDataModel barModel : trafficList) {
                if (barModel.getPercentValue() > maxTrafficBytes) {
                    maxTrafficBytes = barModel.getPercentValue();
                    NetgearUtils.showLog(this.logTag, " Max percent value : " + maxTrafficBytes);
                }
            }
            long newMaxTrafficBytes = GraphUtils.getMaxValueForTraffic(maxTrafficBytes);
            this.trafficBarAdapter.addUpdateDataIntoList(trafficList, newMaxTrafficBytes, AppConstants.BAR_TYPE_TRAFFIC);
            setListViewHeightBasedOnChildren(this.trafficListView);
        }
    }

    /**
     * Orders devices by traffic bytes from high to low, comparing them as longs.
     */
    private static int compareTrafficDesc(WirelessConnectedClient a, WirelessConnectedClient b) {
        return Long.compare(b.getTrafficBytes(), a.getTrafficBytes());
    }

    /**
     * Orders devices by traffic bytes from low to high, comparing them as longs.
     */
    private static int compareTrafficAsc(WirelessConnectedClient a, WirelessConnectedClient b) {
        return Long.compare(a.getTrafficBytes(), b.getTrafficBytes());
    }

    /**
     * Type 2 traffic page. It always sorts descending by bar value and ignores sortOrder, and it
     * reorders the list received from the view model in place. The axis maximum comes from
     * getMaxValueForTraffic of the largest value, as on the type 1 page.
     */
    private void updateTrafficListSorted() {
        this.noDeviceText.setVisibility(View.GONE);
        if (this.trafficBarData == null || this.trafficBarData.isEmpty()) {
            this.detailsText.setVisibility(View.GONE);
            this.filterIcon.setVisibility(View.GONE);
            this.noDeviceText.setVisibility(View.VISIBLE);
            this.noDeviceText.setText(this.activity.getResources().getString(R.string.no_data_available));
            return;
        }
        this.headingLayout.setVisibility(View.VISIBLE);
        Collections.sort(this.trafficBarData, (a, b) -> comparePercentDesc(a, b));
        if (this.trafficBarAdapter != null) {
            long maxTrafficBytes = 0;
            for (BarDataModel barModel : this.trafficBarData) {
                if (barModel.getPercentValue() > maxTrafficBytes) {
                    maxTrafficBytes = barModel.getPercentValue();
                    NetgearUtils.showLog(this.logTag, " Max percent value : " + maxTrafficBytes);
                }
            }
            long newMaxTrafficBytes = GraphUtils.getMaxValueForTraffic(maxTrafficBytes);
            this.trafficBarAdapter.addUpdateDataIntoList(this.trafficBarData, newMaxTrafficBytes, AppConstants.BAR_TYPE_TRAFFIC);
            setListViewHeightBasedOnChildren(this.trafficListView);
        }
    }

    /**
     * Compares two bars by percentValue from high to low, as longs.
     */
    private static int comparePercentDesc(BarDataModel a, BarDataModel b) {
        return Long.compare(b.getPercentValue(), a.getPercentValue());
    }

    /**
     * Type 2 client page. It hides the filter icon in every case, because these bars are drawn in
     * the order the view model supplied and are never re-sorted here. The axis uses clientMaxValue
     * unchanged.
     */
    private void updateClientBarList() {
        this.noDeviceText.setVisibility(View.GONE);
        this.filterIcon.setVisibility(View.GONE);
        List<BarDataModel> list = this.clientBarData;
        if (list == null || list.isEmpty()) {
            this.detailsText.setVisibility(View.GONE);
            this.noDeviceText.setVisibility(View.VISIBLE);
            // The "no data" text is set only while the fragment is still attached to an activity;
            // otherwise the text view is only made visible.
            if (getActivity() != null) {
                this.noDeviceText.setText(getActivity().getString(R.string.no_data_available));
                return;
            }
            return;
        }
        this.headingLayout.setVisibility(View.VISIBLE);
        if (this.clientBarAdapter != null) {
            this.clientBarAdapter.addUpdateDataIntoList(this.clientBarData, this.clientMaxValue, AppConstants.BAR_TYPE_AP);
            ListView listView = this.barListView;
            if (listView != null) {
                setListViewHeightBasedOnChildren(listView);
            }
        }
    }

    /**
     * Builds the two-page adapter and restores the page last stored in AppUtilsBean. pageCount is
     * the adapter count, 2 with the current pagerTypes, and the dashboard uses it to build its
     * page dots.
     */
    public void setUpViewpager() {
        HealthPagerAdapter customPagerAdapter = new HealthPagerAdapter(this.activity, this.pagerTypes);
        this.viewPager.setAdapter(customPagerAdapter);
        this.viewPager.addOnPageChangeListener(this);
        this.viewPager.setCurrentItem(AppUtilsBean.getInstance().getCurrentHealthPageSelected());
        this.pageCount = customPagerAdapter.getCount();
        if (this.mainDashBoard != null && this.pageCount != 0) {
            this.mainDashBoard.setUiPageViewController(this.pageCount, true);
        }
    }

    /**
     * Sizes a non-scrolling ListView to fit all its rows and passes that height to the parent
     * fragment. Each row is measured at the list's width with an unspecified height, then the row
     * heights and one divider per row are added. A total below the max_height_of_graph_view
     * integer is raised to that value; otherwise 20 is added. For example, 3 rows of 100 px with 2
     * px dividers make 306; with a resource value of 400 the result is 400, and with 250 it is
     * 326.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int hi = 0;
        // Measure-spec mode 0 is UNSPECIFIED, so the list width is passed only as a hint and rows
        // size themselves.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), 0);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Reuses the previous row view as the convert view, so measuring costs one view
            // instead of one per row.
            listItem = listAdapter.getView(i, listItem, listView);
            listItem.measure(desiredWidth, 0);
            hi += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = hi + (listView.getDividerHeight() * listAdapter.getCount());
        if (height < this.activity.getResources().getInteger(R.integer.max_height_of_graph_view)) {
            // Adding the difference sets the height to exactly the configured value, so short
            // lists never drop below it.
            height += this.activity.getResources().getInteger(R.integer.max_height_of_graph_view) - height;
        } else {
            height += 20;
        }
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
        NetgearUtils.showLog(this.logTag, "height of viewpager mLvApBar : " + height);
        this.healthFragment.setHeightOfContainerView(height, true, true);
    }

    /**
     * View-model success for type 2. The guard drops replies that arrive after the fragment is
     * detached. The three lists are stored before updateViewForPage reads them. In the end the
     * filter icon is hidden on the client page, because updateClientBarList hides it, and shown on
     * the traffic page unless that data is empty.
     */
    @Override // com.android.netgeargenie.orbipro.traffic.OrbiHealthNwNavigator
    public void successOrbiHealth(List<BarDataModel> clientBarData, long clientMaxValue, List<BarDataModel> trafficBarData) {
        this.filterIcon.setVisibility(View.GONE);
        if (getActivity() != null && isAdded()) {
            this.progressLayout.setVisibility(View.GONE);
            NetgearUtils.hideProgressDialog();
            MainDashBoard dashBoard = this.mainDashBoard;
            if (!(dashBoard == null || dashBoard.mLlViewPagerIndicator == null)) {
                this.mainDashBoard.mLlViewPagerIndicator.setVisibility(View.VISIBLE);
            }
            this.clientBarData = clientBarData;
            this.clientMaxValue = clientMaxValue;
            this.trafficBarData = trafficBarData;
            updateViewForPage();
            this.noDeviceText.setVisibility(View.GONE);
            this.viewPager.setVisibility(View.VISIBLE);
            this.dotsLayout.setVisibility(View.VISIBLE);
            this.detailsText.setVisibility(View.VISIBLE);
            this.headingLayout.setVisibility(View.VISIBLE);
            this.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * View-model failure. It hides the pager, dots, heading, details link and title, shrinks the
     * container, and shows the message both as text and in an OK-only dialog without a close
     * button.
     */
    @Override // com.android.netgeargenie.orbipro.traffic.OrbiHealthNwNavigator
    public void failOrbiHealth(String message) {
        if (getActivity() != null && isAdded()) {
            MainDashBoard dashBoard = this.mainDashBoard;
            if (!(dashBoard == null || dashBoard.mLlViewPagerIndicator == null)) {
                this.mainDashBoard.mLlViewPagerIndicator.setVisibility(View.GONE);
            }
            this.progressLayout.setVisibility(View.GONE);
            NetgearUtils.hideProgressDialog();
            this.healthFragment.setHeightOfContainerView(this.containerHeight, true, true);
            this.noDeviceText.setVisibility(View.VISIBLE);
            this.headingLayout.setVisibility(View.GONE);
            this.viewPager.setVisibility(View.GONE);
            this.dotsLayout.setVisibility(View.GONE);
            this.detailsText.setVisibility(View.GONE);
            this.titleText.setVisibility(View.GONE);
            this.noDeviceText.setText(message);
            showCustomDialog(new CustomDialogBuilder.Builder().title("").boolIsNeedToShowTitle(false).strMsg(message).boolIsNeedToMessage(true).btnMsg(getActivity().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).choiceDialogClickListener(null).boolIsNeedToShowCrossButton(false).build());
        }
    }

    /**
     * View-model reply with a false status. Error code "16127" replaces the message with the
     * no-devices string filled with a product-name string and reveals the add-device link. Unlike
     * failOrbiHealth, it shows no dialog and leaves the details link and title as they were.
     */
    @Override // com.android.netgeargenie.orbipro.traffic.OrbiHealthNwNavigator
    public void falseOrbiHealth(String message, String errorCode) {
        if (getActivity() != null && isAdded()) {
            NetgearUtils.hideProgressDialog();
            this.progressLayout.setVisibility(View.GONE);
            if ("16127".equals(errorCode)) {
                message = String.format(getActivity().getString(R.string.no_devices_added_to_insight_managed_network), getActivity().getString(R.string.orbi_pro));
                this.addDeviceText.setVisibility(View.VISIBLE);
            }
            MainDashBoard dashBoard = this.mainDashBoard;
            if (!(dashBoard == null || dashBoard.mLlViewPagerIndicator == null)) {
                this.mainDashBoard.mLlViewPagerIndicator.setVisibility(View.GONE);
            }
            this.healthFragment.setHeightOfContainerView(this.containerHeight, true, true);
            this.noDeviceText.setVisibility(View.VISIBLE);
            this.noDeviceText.setText(message);
            this.viewPager.setVisibility(View.GONE);
            this.dotsLayout.setVisibility(View.GONE);
            this.headingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any stored page index other than 1, including the initial 0, draws the clients view.
     */
    private void updateViewForPage() {
        if (AppUtilsBean.getInstance().getCurrentHealthPageSelected() != 1) {
            showClientsView();
        } else {
            showTrafficView();
        }
    }

    /**
     * Resets every page dot, marks the selected one, and then repeats the work of showClientsView
     * or showTrafficView. In addition it records the page in AppUtilsBean and in isClientPage, so
     * the filter and later reloads follow the user's page. It assumes the dashboard's dots array
     * has at least pageCount entries.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int selectedPosition) {
        if (this.mainDashBoard != null && this.pageCount > 0) {
            for (int i = 0; i < this.pageCount; i++) {
                this.mainDashBoard.dots[i].setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.unselected_dot));
            }
            this.mainDashBoard.dots[selectedPosition].setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.selected_dot_blue));
        }
        if (selectedPosition == 0) {
            this.isClientPage = true;
            AppUtilsBean.getInstance().setCurrentHealthPageSelected(0);
            this.portHrsText.setVisibility(View.GONE);
            this.detailsText.setVisibility(View.VISIBLE);
            this.filterIcon.setVisibility(View.VISIBLE);
            if (this.deviceType == 2) {
                this.titleText.setText(this.activity.getResources().getString(R.string.connected_clients));
                this.descriptionLayout.setVisibility(View.GONE);
                updateClientBarList();
                return;
            }
            // Type 1 title, for example the connected-clients string followed by " 7/10" when the
            // per-device counts sum to 7 and the response total is 10.
            this.titleText.setText(this.activity.getResources().getString(R.string.connected_clients) + " " + this.connectedClientCount + "/" + this.totalConnectedClients);
            this.descriptionLayout.setVisibility(View.VISIBLE);
            // Before the first type 1 response healthModel is null, so only the title and labels
            // change and no bars are drawn.
            if (this.healthModel != null) {
                updateClientsList();
                return;
            }
            return;
        }
        // Any position other than 0 is treated as the traffic page.
        this.isClientPage = false;
        AppUtilsBean.getInstance().setCurrentHealthPageSelected(1);
        this.titleText.setText(this.activity.getResources().getString(R.string.data_consumed_text));
        this.portHrsText.setVisibility(View.VISIBLE);
        this.descriptionLayout.setVisibility(View.GONE);
        this.detailsText.setVisibility(View.VISIBLE);
        this.filterIcon.setVisibility(View.VISIBLE);
        if (this.deviceType == 2) {
            updateTrafficListSorted();
            return;
        }
        if (this.healthModel != null) {
            updateTrafficList();
        }
    }

    /**
     * Used after a load completes; it changes the labels and draws the client bars but does not
     * touch isClientPage or the stored page index, which only onPageSelected updates.
     */
    private void showClientsView() {
        this.portHrsText.setVisibility(View.GONE);
        this.detailsText.setVisibility(View.VISIBLE);
        this.filterIcon.setVisibility(View.VISIBLE);
        if (this.deviceType == 2) {
            this.titleText.setText(this.activity.getResources().getString(R.string.connected_clients));
            this.descriptionLayout.setVisibility(View.GONE);
            updateClientBarList();
            return;
        }
        this.titleText.setText(this.activity.getResources().getString(R.string.connected_clients) + " " + this.connectedClientCount + "/" + this.totalConnectedClients);
        this.descriptionLayout.setVisibility(View.VISIBLE);
        if (this.healthModel != null) {
            updateClientsList();
        }
    }

    /**
     * Traffic counterpart of showClientsView: it shows the hours label and draws the traffic bars
     * for the current device type without touching isClientPage or the stored page index.
     */
    private void showTrafficView() {
        this.titleText.setText(this.activity.getResources().getString(R.string.data_consumed_text));
        this.portHrsText.setVisibility(View.VISIBLE);
        this.descriptionLayout.setVisibility(View.GONE);
        this.detailsText.setVisibility(View.VISIBLE);
        this.filterIcon.setVisibility(View.VISIBLE);
        if (this.deviceType == 2) {
            updateTrafficListSorted();
        } else if (this.healthModel != null) {
            updateTrafficList();
        }
    }

    /**
     * Required by OnPageChangeListener; scroll progress needs no handling in this fragment.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Required by OnPageChangeListener; scroll-state changes need no handling in this fragment.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Builds the callback for the type 1 GET. deviceType is captured so that a retry in
     * falseStatus repeats the same request. All three outcomes hide the progress dialog before
     * touching views.
     */
    private WebAPIStatusListener createWebStatusListener(final int deviceType) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.showLog(HealthWirelessFragment.this.logTag, " On Success");
                HealthWirelessFragment.this.progressLayout.setVisibility(View.GONE);
                NetgearUtils.hideProgressDialog();
                if (objects != null) {
                    // The success payload is read as [0] message, [1] error code and [2] an array
                    // whose first element is the response JSON.
                    String strMessage = (String) objects[0];
                    String strErrCode = (String) objects[1];
                    JSONObject responseObject = (JSONObject) ((Object[]) objects[2])[0];
                    if (responseObject != null) {
                        Gson gson = new Gson();
                        // The model is replaced only when "connectedWirless" (spelled as the
                        // response spells it) is present as an object; otherwise healthModel keeps
                        // whatever value it already held, null on a first load.
                        if (responseObject.has("connectedWirless") && responseObject.optJSONObject("connectedWirless") != null) {
                            HealthWirelessFragment.this.healthModel = gson.fromJson(responseObject.optJSONObject("connectedWirless").toString(), HealthWiFiModel.class);
                        }
                    } else {
                        NetgearUtils.showLog(HealthWirelessFragment.this.logTag, "responseObject null");
                    }
                    NetgearUtils.showLog(HealthWirelessFragment.this.logTag, " Status : false Response Code : " + strErrCode + " Message : " + strMessage);
                    if (HealthWirelessFragment.this.healthModel != null) {
                        if (!(HealthWirelessFragment.this.mainDashBoard == null || HealthWirelessFragment.this.mainDashBoard.mLlViewPagerIndicator == null)) {
                            HealthWirelessFragment.this.mainDashBoard.mLlViewPagerIndicator.setVisibility(View.VISIBLE);
                        }
                        // The totals are computed before updateViewForPage, because the type 1
                        // title reads both of them.
                        HealthWirelessFragment.this.totalConnectedClients = HealthWirelessFragment.this.healthModel.getTotalConnectedClients();
                        HealthWirelessFragment.this.connectedClientCount = HealthWirelessFragment.this.sumConnectedClients(HealthWirelessFragment.this.healthModel.getWirelessConnectedClients());
                        HealthWirelessFragment.this.updateViewForPage();
                        HealthWirelessFragment.this.noDeviceText.setVisibility(View.GONE);
                        HealthWirelessFragment.this.viewPager.setVisibility(View.VISIBLE);
                        HealthWirelessFragment.this.dotsLayout.setVisibility(View.VISIBLE);
                        HealthWirelessFragment.this.detailsText.setVisibility(View.VISIBLE);
                        HealthWirelessFragment.this.filterIcon.setVisibility(View.VISIBLE);
                        HealthWirelessFragment.this.headingLayout.setVisibility(View.VISIBLE);
                        HealthWirelessFragment.this.titleText.setVisibility(View.VISIBLE);
                        // The 6 GHz label is shown only when the model's supported flag equals
                        // "Yes", ignoring case.
                        if ("Yes".equalsIgnoreCase(HealthWirelessFragment.this.healthModel.getIsSupported())) {
                            HealthWirelessFragment.this.sixGhzText.setVisibility(View.VISIBLE);
                        } else {
                            HealthWirelessFragment.this.sixGhzText.setVisibility(View.GONE);
                        }
                    } else {
                        // No model was parsed: the charts are replaced by the server message, or
                        // by the no-devices text with the add-device link when the error code is
                        // "7036".
                        if (!(HealthWirelessFragment.this.mainDashBoard == null || HealthWirelessFragment.this.mainDashBoard.mLlViewPagerIndicator == null)) {
                            HealthWirelessFragment.this.mainDashBoard.mLlViewPagerIndicator.setVisibility(View.GONE);
                        }
                        HealthWirelessFragment.this.healthFragment.setHeightOfContainerView(HealthWirelessFragment.this.containerHeight, true, true);
                        HealthWirelessFragment.this.noDeviceText.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(strErrCode) || !strErrCode.equalsIgnoreCase("7036")) {
                            HealthWirelessFragment.this.noDeviceText.setText(strMessage);
                        } else {
                            HealthWirelessFragment.this.noDeviceText.setText(String.format(HealthWirelessFragment.this.activity.getResources().getString(R.string.no_devices_added_to_insight_managed_network), HealthWirelessFragment.this.activity.getResources().getString(R.string.aps)));
                        }
                        HealthWirelessFragment.this.viewPager.setVisibility(View.GONE);
                        HealthWirelessFragment.this.dotsLayout.setVisibility(View.GONE);
                        HealthWirelessFragment.this.headingLayout.setVisibility(View.GONE);
                        if (strErrCode.equals("7036")) {
                            HealthWirelessFragment.this.addDeviceText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Payload layout is [0] message, [1] error code and [3] a Boolean. When that flag is
            // true the same request is sent again through loadWirelessHealth and nothing else
            // happens, so each true flag triggers another request.
            @Override
            public void falseStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                if (objects != null) {
                    if (((Boolean) objects[3]).booleanValue()) {
                        HealthWirelessFragment.this.loadWirelessHealth(deviceType);
                        return;
                    }
                    String strErrCode = (String) objects[1];
                    String strMsg = (String) objects[0];
                    // Error code "7036" swaps the server message for the no-devices text filled
                    // with the access-point string and reveals the add-device link.
                    if (strErrCode.equals("7036")) {
                        strMsg = String.format(HealthWirelessFragment.this.activity.getResources().getString(R.string.no_devices_added_to_insight_managed_network), HealthWirelessFragment.this.activity.getResources().getString(R.string.aps));
                        HealthWirelessFragment.this.addDeviceText.setVisibility(View.VISIBLE);
                    }
                    if (!(HealthWirelessFragment.this.mainDashBoard == null || HealthWirelessFragment.this.mainDashBoard.mLlViewPagerIndicator == null)) {
                        HealthWirelessFragment.this.mainDashBoard.mLlViewPagerIndicator.setVisibility(View.GONE);
                    }
                    HealthWirelessFragment.this.healthFragment.setHeightOfContainerView(HealthWirelessFragment.this.containerHeight, true, true);
                    HealthWirelessFragment.this.noDeviceText.setVisibility(View.VISIBLE);
                    HealthWirelessFragment.this.noDeviceText.setText(strMsg);
                    HealthWirelessFragment.this.viewPager.setVisibility(View.GONE);
                    HealthWirelessFragment.this.dotsLayout.setVisibility(View.GONE);
                    HealthWirelessFragment.this.headingLayout.setVisibility(View.GONE);
                }
            }

            // Transport or server failure. All chart views are hidden first. The message goes into
            // the text view and an OK dialog only when the payload and its first element are
            // non-null; otherwise the no-device text keeps its previous wording.
            @Override
            public void failureStatus(Object... objects) {
                if (HealthWirelessFragment.this.mainDashBoard != null && HealthWirelessFragment.this.mainDashBoard.mLlViewPagerIndicator != null) {
                    HealthWirelessFragment.this.mainDashBoard.mLlViewPagerIndicator.setVisibility(View.GONE);
                }
                HealthWirelessFragment.this.progressLayout.setVisibility(View.GONE);
                NetgearUtils.hideProgressDialog();
                HealthWirelessFragment.this.healthFragment.setHeightOfContainerView(HealthWirelessFragment.this.containerHeight, true, true);
                HealthWirelessFragment.this.noDeviceText.setVisibility(View.VISIBLE);
                HealthWirelessFragment.this.filterIcon.setVisibility(View.GONE);
                HealthWirelessFragment.this.headingLayout.setVisibility(View.GONE);
                HealthWirelessFragment.this.viewPager.setVisibility(View.GONE);
                HealthWirelessFragment.this.dotsLayout.setVisibility(View.GONE);
                HealthWirelessFragment.this.detailsText.setVisibility(View.GONE);
                HealthWirelessFragment.this.titleText.setVisibility(View.GONE);
                if (objects != null) {
                    String strMessage = (String) objects[0];
                    if (strMessage != null) {
                        HealthWirelessFragment.this.noDeviceText.setText(strMessage);
                        HealthWirelessFragment.this.showCustomDialog(new CustomDialogBuilder.Builder().title("").boolIsNeedToShowTitle(false).strMsg(strMessage).boolIsNeedToMessage(true).btnMsg(HealthWirelessFragment.this.activity.getResources().getString(R.string.ok)).boolIsNeedToShowOKBtn(true).choiceDialogClickListener(null).boolIsNeedToShowCrossButton(false).build());
                    }
                }
            }
        };
    }

    /**
     * Creates the two page views on demand and writes their ListViews and adapters into the outer
     * fragment's fields, which is how the update methods reach them. Page 0 uses a three-band
     * adapter for type 1 and a single-bar adapter for type 2; page 1 always uses a single-bar
     * traffic adapter.
     */
    private class HealthPagerAdapter extends PagerAdapter {
        private Context context;
        private int[] pageTypes;

        public HealthPagerAdapter(Context context, int[] cardPageTypes) {
            this.context = context;
            this.pageTypes = cardPageTypes;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated root view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public Object instantiateItem(ViewGroup container, int position) {
            // Both pages inflate the same item layout, and only the adapter and click handling
            // differ; deviceType must already be set when this runs, or page 0 gets the three-band
            // adapter.
            if (position == 0) {
                View root = LayoutInflater.from(this.context).inflate(R.layout.health_wireless_viewpager_item, container, false);
                HealthWirelessFragment.this.barListView = (ListView) root.findViewById(R.id.barGraphList);
                if (HealthWirelessFragment.this.deviceType == 2) {
                    HealthWirelessFragment.this.clientBarAdapter = new BarListAdapter(HealthWirelessFragment.this.activity);
                    HealthWirelessFragment.this.barListView.setAdapter(HealthWirelessFragment.this.clientBarAdapter);
                    HealthWirelessFragment.this.barListView.setOnItemClickListener((parent, view, pos, id) -> openClientsListFromBar(parent, view, pos, id));
                } else {
                    HealthWirelessFragment.this.threeBarAdapter = new ThreeBarListAdapter(HealthWirelessFragment.this.activity);
                    HealthWirelessFragment.this.barListView.setAdapter(HealthWirelessFragment.this.threeBarAdapter);
                    HealthWirelessFragment.this.barListView.setOnItemClickListener((parent, view, pos, id) -> openClientsListFromThreeBar(parent, view, pos, id));
                }
                container.addView(root);
                return root;
            }
            // Any position other than 0 becomes the traffic page; its rows get no click listener.
            View root = LayoutInflater.from(this.context).inflate(R.layout.health_wireless_viewpager_item, container, false);
            HealthWirelessFragment.this.trafficListView = (ListView) root.findViewById(R.id.barGraphList);
            HealthWirelessFragment.this.trafficBarAdapter = new BarListAdapter(HealthWirelessFragment.this.activity);
            HealthWirelessFragment.this.trafficListView.setAdapter(HealthWirelessFragment.this.trafficBarAdapter);
            container.addView(root);
            return root;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Assumes the page root returned by instantiateItem is a LinearLayout, since the key
            // is cast before removal.
            container.removeView((LinearLayout) object);
        }

        /**
         * Ignores which row was tapped: it opens the clients list with serialNo "all" and the
         * "health" extra, then blocks further taps until scheduleNavigationReset fires.
         */
        private void openClientsListFromThreeBar(AdapterView<?> adapterView, View view, int position, long id) {
            if (HealthWirelessFragment.this.navigationAllowed) {
                HealthWirelessFragment.this.navigationAllowed = false;
                scheduleNavigationReset();
                Intent intent = new Intent(HealthWirelessFragment.this.getActivity(), ClientsListScreen.class);
                intent.putExtra("serialNo", "all");
                intent.putExtra("health", "health");
                HealthWirelessFragment.this.startActivity(intent);
            }
        }

        /**
         * Same navigation as the three-band handler, used for type 2 rows: it opens the full
         * clients list with the same extras and the same tap guard.
         */
        private void openClientsListFromBar(AdapterView<?> adapterView, View view, int position, long id) {
            if (HealthWirelessFragment.this.navigationAllowed) {
                HealthWirelessFragment.this.navigationAllowed = false;
                scheduleNavigationReset();
                Intent intent = new Intent(HealthWirelessFragment.this.getActivity(), ClientsListScreen.class);
                intent.putExtra("serialNo", "all");
                intent.putExtra("health", "health");
                HealthWirelessFragment.this.startActivity(intent);
            }
        }

        /**
         * Run on the main thread by scheduleNavigationReset; it allows the next row tap to
         * navigate.
         */
        private void enableNavigation() {
            HealthWirelessFragment.this.navigationAllowed = true;
        }

        // Re-enables item clicks shortly after a navigation to ignore repeated taps
        private void scheduleNavigationReset() {
            // The main looper is used, so the flag is reset on the UI thread that reads it, 600 ms
            // after the tap.
            new Handler(Looper.getMainLooper()).postDelayed(() -> enableNavigation(), 600);
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            // The page count equals the length of the array passed in, which is 2 for pagerTypes.
            return this.pageTypes.length;
        }
    }
}
