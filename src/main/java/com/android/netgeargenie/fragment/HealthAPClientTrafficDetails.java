package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.HealthAPTrafficModel;
import com.android.netgeargenie.models.HealthCoordinatesModel;
import com.android.netgeargenie.models.HealthWiFiTrafficDataModel;
import com.android.netgeargenie.models.HealthWiFiTrafficNetworkDetailsModel;
import com.android.netgeargenie.models.HealthWiFiTrafficNetworkInfoModel;
import com.android.netgeargenie.orbipro.clienttrafficdetails.ClientTrafficDetailsNavigator;
import com.android.netgeargenie.orbipro.clienttrafficdetails.ClientsTrafficDetailsVM;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.android.netgeargenie.view.custom.XYMarkerView;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the item-selected listener for both time spinners and as the view model's navigator, so
 * the view model's false-status, failure and null-network-info outcomes arrive through the
 * overridden navigator methods at the end of the class, while its data arrives through the
 * LiveData observer.
 */
public class HealthAPClientTrafficDetails extends BaseFragment implements AdapterView.OnItemSelectedListener, ClientTrafficDetailsNavigator {

    /**
     * Injected in onCreateView before initViews makes this fragment its navigator; only the Orbi
     * path sends requests through it, clients first and traffic after.
     */
    @Inject
    ClientsTrafficDetailsVM clientsTrafficViewModel;
    /**
     * Vertical caption of the clients chart; setSummaryVisibility makes it INVISIBLE rather than
     * GONE when there is no data, so the chart keeps its place in the layout.
     */
    @BindView(R.id.mTvNoOfClients)
    VerticalTextView mTvNoOfClients;
    /**
     * Scroll hints for the clients chart: shown when the visible x range stops short of the data's
     * edge on that side, and hidden again by the gesture listener once that edge is in view.
     */
    @BindView(R.id.left_arrow_img)
    ImageView imgLeftArrow;
    @BindView(R.id.right_arrow_img)
    ImageView imgRightArrow;
    @BindView(R.id.mTvNoOfClientsTime)
    CustomTextView mTvNoOfClientsTime;
    /**
     * Clients chart: x values are timestamps in seconds, y values are client counts drawn as
     * delivered and labelled as whole numbers.
     */
    @BindView(R.id.mClientLineChart)
    LineChart mClientLineChart;
    /**
     * Clients band buttons; all are hidden on Orbi, and the 6 GHz one is shown only when a REST
     * response reports 6 GHz support.
     */
    @BindView(R.id.mBtnClient2_4GHz)
    CustomButton mBtnClient24GHz;
    @BindView(R.id.mBtnClient5GHz)
    CustomButton mBtnClient5GHz;
    @BindView(R.id.mBtnClient6GHz)
    CustomButton mBtnClient6GHz;
    @BindView(R.id.mBtnClientAll)
    CustomButton mBtnClientAll;
    /**
     * Holds the clients time spinner; hideSectionControls removes it together with the band
     * buttons and divider when only the clients fetch reported an error.
     */
    @BindView(R.id.mRlClientSpinnerParent)
    RelativeLayout mRlClientSpinnerParent;
    /**
     * Legend labels for up to five access points, matched to the AP's position in the response;
     * they start GONE and become visible only when the AP at that position has a non-empty name.
     */
    @BindView(R.id.mTvClientAP1)
    CustomTextView mTvClientAP1;
    @BindView(R.id.mTvClientAP2)
    CustomTextView mTvClientAP2;
    @BindView(R.id.mTvClientAP3)
    CustomTextView mTvClientAP3;
    @BindView(R.id.mTvClientAP4)
    CustomTextView mTvClientAP4;
    @BindView(R.id.mTvClientAP5)
    CustomTextView mTvClientAP5;
    @BindView(R.id.mViewClient)
    View mViewClient;
    /**
     * Clients time spinner; its selected text is compared with clientTimeRange ignoring case, and
     * a failed 30-day fetch sets it back to the previous range.
     */
    @BindView(R.id.mClientSpinner)
    AppCompatSpinner mClientSpinner;
    @BindView(R.id.mTvTrafficSpeed)
    VerticalTextView mTvTrafficSpeed;
    @BindView(R.id.traffic_left_arrow_img)
    ImageView imgTrafficLeftArrow;
    @BindView(R.id.traffic_right_arrow_img)
    ImageView imgTrafficRightArrow;
    @BindView(R.id.mTvTrafficTime)
    CustomTextView mTvTrafficTime;
    /**
     * Traffic chart: y values are converted to the unit of the largest drawn value and labelled
     * rounded to whole numbers.
     */
    @BindView(R.id.mTrafficLineChart)
    LineChart mTrafficLineChart;
    /**
     * Traffic band buttons, following the same visibility rules as the clients ones.
     */
    @BindView(R.id.mBtnTraffic2_4GHz)
    CustomButton mBtnTraffic24GHz;
    @BindView(R.id.mBtnTraffic5GHz)
    CustomButton mBtnTraffic5GHz;
    @BindView(R.id.mBtnTraffic6GHz)
    CustomButton mBtnTraffic6GHz;
    @BindView(R.id.mBtnTrafficAll)
    CustomButton mBtnTrafficAll;
    @BindView(R.id.mRlTrafficSpinnerParent)
    RelativeLayout mRlTrafficSpinnerParent;
    @BindView(R.id.mTvTrafficAP1)
    CustomTextView mTvTrafficAP1;
    @BindView(R.id.mTvTrafficAP2)
    CustomTextView mTvTrafficAP2;
    @BindView(R.id.mTvTrafficAP3)
    CustomTextView mTvTrafficAP3;
    @BindView(R.id.mTvTrafficAP4)
    CustomTextView mTvTrafficAP4;
    @BindView(R.id.mTvTrafficAP5)
    CustomTextView mTvTrafficAP5;
    @BindView(R.id.mViewTraffic)
    View mViewTraffic;
    /**
     * Traffic time spinner; it shares one adapter with the clients spinner, so both offer the same
     * ranges.
     */
    @BindView(R.id.mTrafficSpinner)
    AppCompatSpinner mTrafficSpinner;
    /**
     * Shows the unit text picked by resolveSpeedUnit during the latest traffic draw; client draws
     * never write to it.
     */
    @BindView(R.id.mTvMbps)
    CustomTextView mTvMbps;
    /**
     * Supplies the user cloud ID appended to every REST URL and the network name shown as the
     * header subheading.
     */
    @Inject
    DataManager dataManager;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder butterKnifeUnbinder;
    /**
     * Set in initViews from getActivity and used for resources, colors and dialogs by every fetch,
     * parse and draw path, so initViews must run before applyDeviceTypeLayout sends the first
     * request.
     */
    private Activity activity;
    private View rootView;

    private final String logTag = HealthAPClientTrafficDetails.class.getSimpleName();
    /**
     * Client-count series, one list per time window and band; each list holds one model per access
     * point in response order, and buildClientTrafficLists replaces all twenty together. Wlan0 is
     * drawn for 2.4 GHz (and always on Orbi), Wlan1 for 5 GHz, Wlan6 for 6 GHz and WlanBoth for
     * All; the 30-day lists stay empty until a 30-day response is built.
     */
    private ArrayList<HealthAPTrafficModel> clientsLast2HrsWlan0, clientsLast8HrsWlan0, clientsLast24HrsWlan0, clientsLast7DaysWlan0, clientsLast30DaysWlan0;
    private ArrayList<HealthAPTrafficModel> clientsLast2HrsWlan1, clientsLast8HrsWlan1, clientsLast24HrsWlan1, clientsLast7DaysWlan1, clientsLast30DaysWlan1;
    private ArrayList<HealthAPTrafficModel> clientsLast2HrsWlan6, clientsLast8HrsWlan6, clientsLast24HrsWlan6, clientsLast7DaysWlan6, clientsLast30DaysWlan6;
    private ArrayList<HealthAPTrafficModel> clientsLast2HrsWlanBoth, clientsLast8HrsWlanBoth, clientsLast24HrsWlanBoth, clientsLast7DaysWlanBoth, clientsLast30DaysWlanBoth;

    /**
     * Traffic series with the same layout as the client lists, replaced together by
     * buildTrafficLists; their values are stored as delivered and converted to a display unit only
     * when drawn.
     */
    private ArrayList<HealthAPTrafficModel> trafficLast2HrsWlan0, trafficLast8HrsWlan0, trafficLast24HrsWlan0, trafficLast7DaysWlan0, trafficLast30DaysWlan0;
    private ArrayList<HealthAPTrafficModel> trafficLast2HrsWlan1, trafficLast8HrsWlan1, trafficLast24HrsWlan1, trafficLast7DaysWlan1, trafficLast30DaysWlan1;
    private ArrayList<HealthAPTrafficModel> trafficLast2HrsWlan6, trafficLast8HrsWlan6, trafficLast24HrsWlan6, trafficLast7DaysWlan6, trafficLast30DaysWlan6;
    private ArrayList<HealthAPTrafficModel> trafficLast2HrsWlanBoth, trafficLast8HrsWlanBoth, trafficLast24HrsWlanBoth, trafficLast7DaysWlanBoth, trafficLast30DaysWlanBoth;

    /**
     * Band selection per section; the click handlers keep at most one of the three flags true, and
     * all three false means 5 GHz. The show methods test All first, then 2.4 GHz, then 6 GHz, so
     * on Orbi setting 2.4 GHz true and All false pins both charts to the Wlan0 lists.
     */
    private boolean client24GHzSelected = false,
            traffic24GHzSelected = false,
            client6GHzSelected = false,
            traffic6GHzSelected = false,
            clientAllSelected = true,
            trafficAllSelected = true;

    /**
     * speedUnitLabel holds the unit text of the latest resolveSpeedUnit call. A range string must
     * equal a case label in refreshChartData exactly to draw anything; the previous ranges are
     * what a failed 30-day fetch restores on the spinners.
     */
    private String speedUnitLabel = "",
            clientTimeRange = "Last 2 hrs",
            previousClientTimeRange = "Last 2 hrs",
            trafficTimeRange = "Last 2 hrs",
            previousTrafficTimeRange = "Last 2 hrs";
    /**
     * Error texts gathered while the client request and then the traffic request complete;
     * showFetchErrorDialog reads and combines them, then empties both.
     */
    private String clientErrorMessage = "", trafficErrorMessage = "";
    /**
     * Set by showFetchErrorDialog when the reported error leaves the screen without usable data;
     * only then does the dialog's OK button leave the fragment.
     */
    private boolean hasFetchError = false;
    /**
     * isClientRequest tells which section the current view-model outcome belongs to and is set
     * from the sinceValue of the latest request. isOrbiDevice comes from the arguments and decides
     * the request path, the hidden buttons and which data field fills the Wlan0 series.
     */
    private boolean isClientRequest = false, isOrbiDevice = false;

    /**
     * Patterns for x-axis labels: the first gives day and month, used when the day changes between
     * labels; the second gives hour and minute, used otherwise.
     */
    private static final String FORMAT_DD_MMM_HH = "dd MMM", FORMAT_HH_MM = "HH:mm";
    /**
     * Range of the latest view-model request; like isClientRequest it describes only the most
     * recent call, so every outcome is read against whatever was requested last.
     */
    private boolean isThirtyDayRequest = false;

    /**
     * When true, showFetchErrorDialog still hides controls and clears its messages but shows no
     * dialog.
     */
    private boolean errorDialogDisabled = false;
    /**
     * Per-chart maps from x value to axis label, replaced with empty maps on each setLineChartData
     * call so labels from the previous data set are not reused.
     */
    private Map<Float, String> clientTimeLabelCache, trafficTimeLabelCache;
    /**
     * Day text of the last label formatTimeLabel returned; reset to empty at each draw so the
     * first label of a draw shows a time. One field serves both charts.
     */
    private String lastDateLabel = "";
    /**
     * Set once a 30-day fetch for that section has ended with data or with a false status;
     * afterwards choosing Last 30 days redraws from the stored lists without a new request.
     */
    private boolean clientThirtyDaysLoaded = false, trafficThirtyDaysLoaded = false;

    /**
     * Prepares the screen before any request is sent: the view model gets its navigator, both
     * spinners get their adapter and listener, legend labels and chart captions start hidden, and
     * both charts get their base styling.
     */
    private void initViews() {
        activity = getActivity();
        clientsTrafficViewModel.setNavigator(this);

        setupTimeSpinners();
        // Both sections start with hidden legends and captions; only data arrival makes them
        // visible, so a section that never receives data stays bare.
        hideApLabels(true);
        hideApLabels(false);
        setSummaryVisibility(true, false);
        setSummaryVisibility(false, false);
        styleCharts();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: injection provides the view model and DataManager, binding fills the view
        // fields, readDeviceType sets isOrbiDevice, and applyDeviceTypeLayout runs last because it
        // sends the first request and every callback relies on the steps before it.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.health_ap_client_traffic_details, container, false);
        butterKnifeUnbinder = ButterKnife.bind(this, rootView);
        readDeviceType();
        initViews();
        manageHeaderView();
        // Observers are registered before applyDeviceTypeLayout can start an Orbi request, so the
        // view model's result and error-code LiveData are already observed for this view's
        // lifecycle.
        observeViewModel();
        applyDeviceTypeLayout(isOrbiDevice);
        return rootView;
    }

    /**
     * Applies the same base styling to the clients and traffic charts.
     */
    private void styleCharts() {
        styleChart(mClientLineChart);
        styleChart(mTrafficLineChart);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings created in onCreateView.
        butterKnifeUnbinder.unbind();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Restyles the selected item's text on every selection; the instanceof test also skips a
        // null view.
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
            tv.setTextSize(NetgearUtils.getSpinnerTextSize(activity));
        }
        // Both spinners share this listener, so the spinner's id picks the section; the handlers
        // ignore a choice equal to the current range, including the selection the code itself
        // restores after a failed 30-day fetch.
        switch (parent.getId()) {
            case R.id.mClientSpinner:
                onClientTimeSelected();
                break;
            case R.id.mTrafficSpinner:
                onTrafficTimeSelected();
                break;
        }
    }

    /**
     * No action: the stored range stays as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's header, footer and pager indicator on every resume while this
        // screen shows its own header from manageHeaderView.
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageViewPagerIndicatorVisibility(false);
    }

    @OnClick({R.id.mBtnClient2_4GHz, R.id.mBtnClient5GHz, R.id.mBtnClient6GHz, R.id.mBtnClientAll, R.id.mBtnTraffic2_4GHz, R.id.mBtnTraffic5GHz, R.id.mBtnTraffic6GHz, R.id.mBtnTrafficAll, 2131364474, 2131364333})
    public void onViewClicked(View view) {
        // Routes band-button taps to the handler for that section and band; an id without a case
        // here reaches default and does nothing.
        switch (view.getId()) {
            case R.id.mBtnClient2_4GHz:
                onClient24GHzClicked();
                break;
            case R.id.mBtnClient5GHz:
                onClient5GHzClicked();
                break;
            case R.id.mBtnClient6GHz:
                onClient6GHzClicked();
                break;
            case R.id.mBtnClientAll:
                onClientAllClicked();
                break;
            case R.id.mBtnTraffic2_4GHz:
                onTraffic24GHzClicked();
                break;
            case R.id.mBtnTraffic5GHz:
                onTraffic5GHzClicked();
                break;
            case R.id.mBtnTraffic6GHz:
                onTraffic6GHzClicked();
                break;
            case R.id.mBtnTrafficAll:
                onTrafficAllClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the band filter for the device type and sends the first request. Orbi hides every
     * band button, pins both charts to the Wlan0 lists, whose points carry the Orbi total traffic
     * value, and asks the view model for clients; otherwise All is selected and the REST client
     * fetch starts. Either way the traffic request follows from the client outcome.
     */
    private void applyDeviceTypeLayout(boolean orbiDevice) {
        mBtnClient24GHz.setVisibility(orbiDevice ? View.GONE : View.VISIBLE);
        mBtnClient5GHz.setVisibility(orbiDevice ? View.GONE : View.VISIBLE);
        mBtnClientAll.setVisibility(orbiDevice ? View.GONE : View.VISIBLE);
        mBtnTraffic24GHz.setVisibility(orbiDevice ? View.GONE : View.VISIBLE);
        mBtnTraffic5GHz.setVisibility(orbiDevice ? View.GONE : View.VISIBLE);
        mBtnTrafficAll.setVisibility(orbiDevice ? View.GONE : View.VISIBLE);
        if (orbiDevice) {
            client24GHzSelected = true;
            traffic24GHzSelected = true;
            clientAllSelected = false;
            trafficAllSelected = false;
            // The 6 GHz buttons stay hidden on Orbi; on other devices parseNetworkDetails shows or
            // hides them from each response.
            mBtnClient6GHz.setVisibility(View.GONE);
            mBtnTraffic6GHz.setVisibility(View.GONE);
            requestClientsTrafficDetails(false, "2");
        } else {
            client24GHzSelected = false;
            traffic24GHzSelected = false;
            clientAllSelected = true;
            trafficAllSelected = true;
            fetchClientDetails(false);
        }
    }

    /**
     * Reads deviceType from the arguments: 2 selects the Orbi path, 1 the default path; no
     * arguments, no key or any other value leaves isOrbiDevice false.
     */
    private void readDeviceType() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("deviceType")) {
            int deviceType = args.getInt("deviceType");
            if (deviceType == 1) {
                isOrbiDevice = false;
            } else if (deviceType == 2) {
                isOrbiDevice = true;
            }
        }
    }

    /**
     * Sets up this screen's own header: title, the current network as subheading, a back icon on
     * the left, an empty right side and the header loader off.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.wireless_clients_traffic_details));
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setSubHeading(true, dataManager.getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Sends the REST request for client counts, choosing the 7-day or the 30-day endpoint for the
     * user's cloud ID, with a listener built for the clients section. Offline, nothing is sent and
     * a dialog offers only going back.
     */
    private void fetchClientDetails(boolean isThirtyDay) {
        if (NetgearUtils.isOnline(activity)) {
            String url;
            if (!isThirtyDay)
                url = (AppConstants.WEBSERVICE_API_URL + "network/v2/clientDetails/7day/" + dataManager.getUserOneCloudID()).trim();
            else
                url = (AppConstants.WEBSERVICE_API_URL + "network/v2/clientDetails/30days/" + dataManager.getUserOneCloudID()).trim();

            NetgearUtils.showLog(logTag, "Get WifiClient API Url : " + url);

            // GET with JSON content type and the network header; the please-wait loader is shown
            // whichever range is asked for.
            ApiJsonObjectRequestBuilder apiRequestClientDetails = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(url.trim())
                    .isShowDialog(!isThirtyDay ? true : true).loaderMsg(activity.getResources().getString(R.string.please_wait)).
                            isUseSupportUserId(true).contentType("application/json").headerType(AppConstants.NETWORK_HEADER).build();

            // The listener captures section and range, so retries, error handling and parsing know
            // which request answered.
            WebAPIStatusListener clientDetailsApiStatusListener = createApiStatusListener(true, isThirtyDay);
            callAPI(apiRequestClientDetails, clientDetailsApiStatusListener);

        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Sends the REST request for traffic. In the default flow it is called from the client outcome
     * rather than from setup, so the traffic chart fills only after the client response has been
     * handled.
     */
    private void fetchTrafficDetails(boolean isThirtyDay) {
        if (NetgearUtils.isOnline(activity)) {
            String url;
            if (!isThirtyDay)
                url = (AppConstants.WEBSERVICE_API_URL + "network/v2/trafficDetails/7day/" + dataManager.getUserOneCloudID()).trim();
            else
                url = (AppConstants.WEBSERVICE_API_URL + "network/v2/trafficDetails/30days/" + dataManager.getUserOneCloudID()).trim();

            NetgearUtils.showLog(logTag, "Get WifiTraffic API Url : " + url);

            // The loader is shown only for a 30-day traffic request; the 7-day one follows
            // straight after the client request.
            ApiJsonObjectRequestBuilder apiRequestClientDetails = new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET).url(url.trim())
                    .isShowDialog(isThirtyDay).loaderMsg(activity.getResources().getString(R.string.please_wait)).
                            isUseSupportUserId(true).contentType("application/json").headerType(AppConstants.NETWORK_HEADER).build();

            WebAPIStatusListener clientDetailsApiStatusListener = createApiStatusListener(false, isThirtyDay);
            callAPI(apiRequestClientDetails, clientDetailsApiStatusListener);

        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Parses a REST response body and routes its per-AP list to the client or traffic builder. The
     * traffic result and a 30-day client result end in showFetchErrorDialog, which reports any
     * errors stored so far; a 7-day client result instead starts the traffic request, whose
     * outcome later shows the combined dialog.
     */
    private void parseNetworkDetails(boolean isClientDetails, String data, boolean isThirtyDayReq) {
        Gson gson = new Gson();
        HealthWiFiTrafficNetworkDetailsModel healthWiFiTrafficDetailModel = gson.fromJson(data, HealthWiFiTrafficNetworkDetailsModel.class);
        if (healthWiFiTrafficDetailModel != null) {
            // Both sections' 6 GHz buttons follow the response's support flag, compared to Yes
            // ignoring case; a missing details block or flag leaves them as they were.
            if (healthWiFiTrafficDetailModel.getDetails() != null && healthWiFiTrafficDetailModel.getDetails().getIsSupported() != null) {
                mBtnClient6GHz.setVisibility("Yes".equalsIgnoreCase(healthWiFiTrafficDetailModel.getDetails().getIsSupported()) ? View.VISIBLE : View.GONE);
                mBtnTraffic6GHz.setVisibility("Yes".equalsIgnoreCase(healthWiFiTrafficDetailModel.getDetails().getIsSupported()) ? View.VISIBLE : View.GONE);
            }
            if (healthWiFiTrafficDetailModel.getNetworkInfo() != null) {
                List<HealthWiFiTrafficNetworkInfoModel> list = healthWiFiTrafficDetailModel.getNetworkInfo();
                if (isClientDetails) {
                    buildClientTrafficLists(list, isThirtyDayReq);
                    if (isThirtyDayReq) {
                        showFetchErrorDialog(false);
                    }
                } else {
                    buildTrafficLists(list, isThirtyDayReq);
                    showFetchErrorDialog(false);
                }
            } else {
                NetgearUtils.showErrorLog(logTag, " Network Info list is empty");
                if (!isClientDetails) {
                    showFetchErrorDialog(false);
                }
            }
            // Runs even when the per-AP list was missing, so a client response without data still
            // leads to the traffic request.
            if (isClientDetails && !isThirtyDayReq) {
                fetchTrafficDetails(false);
            }
        } else {
            NetgearUtils.showErrorLog(logTag, " HealthWiredPortUtilizationDetailFragment is null");
            if (!isClientDetails) {
                showFetchErrorDialog(false);
            }
        }

    }

    /**
     * Turns per-AP client data into the twenty client lists. Every list is recreated, so a 30-day
     * response also replaces the 2-hour to 7-day lists with windows cut from the 30-day data, and
     * a 7-day response leaves the 30-day lists empty. A null list changes nothing and draws
     * nothing.
     */
    private void buildClientTrafficLists(List<HealthWiFiTrafficNetworkInfoModel> networkInfoList, boolean isThirtyDayReq) {
        if (networkInfoList != null) {

            clientsLast2HrsWlan0 = new ArrayList<>();
            clientsLast8HrsWlan0 = new ArrayList<>();
            clientsLast24HrsWlan0 = new ArrayList<>();
            clientsLast7DaysWlan0 = new ArrayList<>();
            clientsLast30DaysWlan0 = new ArrayList<>();

            clientsLast2HrsWlan1 = new ArrayList<>();
            clientsLast8HrsWlan1 = new ArrayList<>();
            clientsLast24HrsWlan1 = new ArrayList<>();
            clientsLast7DaysWlan1 = new ArrayList<>();
            clientsLast30DaysWlan1 = new ArrayList<>();

            clientsLast2HrsWlan6 = new ArrayList<>();
            clientsLast8HrsWlan6 = new ArrayList<>();
            clientsLast24HrsWlan6 = new ArrayList<>();
            clientsLast7DaysWlan6 = new ArrayList<>();
            clientsLast30DaysWlan6 = new ArrayList<>();

            clientsLast2HrsWlanBoth = new ArrayList<>();
            clientsLast8HrsWlanBoth = new ArrayList<>();
            clientsLast24HrsWlanBoth = new ArrayList<>();
            clientsLast7DaysWlanBoth = new ArrayList<>();
            clientsLast30DaysWlanBoth = new ArrayList<>();


            // One model per AP is added to every list on each pass, so position i in any list is
            // the same AP, and that index also picks the AP's color and legend label.
            int length = networkInfoList.size();

            for (int i = 0; i < length; i++) {

                HealthAPTrafficModel last2Hrs0Model, last8Hrs0Model, last24Hrs0Model, last7days0Model, last30days0Model;
                HealthAPTrafficModel last2Hrs1Model, last8Hrs1Model, last24Hrs1Model, last7days1Model, last30days1Model;
                HealthAPTrafficModel last2Hrs6Model, last8Hrs6Model, last24Hrs6Model, last7days6Model, last30days6Model;
                HealthAPTrafficModel last2HrsBothModel, last8HrsBothModel, last24HrsBothModel, last7daysBothModel, last30daysBothModel;

                last2Hrs0Model = new HealthAPTrafficModel();
                last8Hrs0Model = new HealthAPTrafficModel();
                last24Hrs0Model = new HealthAPTrafficModel();
                last7days0Model = new HealthAPTrafficModel();
                last30days0Model = new HealthAPTrafficModel();
                last2Hrs1Model = new HealthAPTrafficModel();
                last8Hrs1Model = new HealthAPTrafficModel();
                last24Hrs1Model = new HealthAPTrafficModel();
                last7days1Model = new HealthAPTrafficModel();
                last30days1Model = new HealthAPTrafficModel();
                last2Hrs6Model = new HealthAPTrafficModel();
                last8Hrs6Model = new HealthAPTrafficModel();
                last24Hrs6Model = new HealthAPTrafficModel();
                last7days6Model = new HealthAPTrafficModel();
                last30days6Model = new HealthAPTrafficModel();
                last2HrsBothModel = new HealthAPTrafficModel();
                last8HrsBothModel = new HealthAPTrafficModel();
                last24HrsBothModel = new HealthAPTrafficModel();
                last7daysBothModel = new HealthAPTrafficModel();
                last30daysBothModel = new HealthAPTrafficModel();

                List<HealthCoordinatesModel> last2Hrs0Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last8Hrs0Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last24Hrs0Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last7days0Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last30days0Coordinate = new ArrayList<>();

                List<HealthCoordinatesModel> last2Hrs1Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last8Hrs1Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last24Hrs1Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last7days1Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last30days1Coordinate = new ArrayList<>();

                List<HealthCoordinatesModel> last2Hrs6Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last8Hrs6Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last24Hrs6Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last7days6Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last30days6Coordinate = new ArrayList<>();

                List<HealthCoordinatesModel> last2HrsBothCoordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last8HrsBothCoordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last24HrsBothCoordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last7daysBothCoordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last30daysBothCoordinate = new ArrayList<>();

                // An AP without traffic data still gets twenty empty models, keeping positions
                // aligned across all lists.
                if (networkInfoList.get(i).getTrafficData() != null) {

                    for (int j = 0; j < networkInfoList.get(i).getTrafficData().size(); j++) {

                        // Window starts are measured back from the AP's own timestamp, in seconds.
                        // With a timestamp of 100000, last2hrs is 100000 - 7200 = 92800 and
                        // last24hrs is 100000 - 86400 = 13600.
                        long last2hrs = networkInfoList.get(i).getTimeStamp() - (2 * 60 * 60);
                        long last8hrs = networkInfoList.get(i).getTimeStamp() - (8 * 60 * 60);
                        long last24hrs = networkInfoList.get(i).getTimeStamp() - (24 * 60 * 60);
                        long last7days = networkInfoList.get(i).getTimeStamp() - (7 * 24 * 60 * 60);

                        // Four points per sample, one per band; each point object is added to
                        // every window its time falls in, so one AP's window lists share these
                        // objects.
                        HealthCoordinatesModel coordinatesModel0 = new HealthCoordinatesModel();
                        HealthCoordinatesModel coordinatesModel1 = new HealthCoordinatesModel();
                        HealthCoordinatesModel coordinatesModel2 = new HealthCoordinatesModel();
                        HealthCoordinatesModel coordinatesModelAll = new HealthCoordinatesModel();

                        // Windows are nested, not exclusive: with timestamp 100000, a sample at
                        // 95000 passes the 2-, 8- and 24-hour tests and the 7-day test as well,
                        // landing in all four lists.
                        if (networkInfoList.get(i).getTrafficData().get(j).getTime() >= last2hrs) {

                            // The same time and values are written again in every passing window
                            // block, so the later writes leave the shared objects unchanged.
                            coordinatesModel0.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel0.setDataUsage(getDataUsageValue(networkInfoList.get(i).getTrafficData().get(j)));

                            coordinatesModel1.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel1.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan1());

                            coordinatesModel2.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel2.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan2Six());

                            coordinatesModelAll.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModelAll.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlanBoth());

                            last2Hrs0Coordinate.add(coordinatesModel0);
                            last2Hrs1Coordinate.add(coordinatesModel1);
                            last2Hrs6Coordinate.add(coordinatesModel2);
                            last2HrsBothCoordinate.add(coordinatesModelAll);

                        }

                        // 8-hour window: samples between 2 and 8 hours back first appear here,
                        // next to every sample already placed in the 2-hour list.
                        if (networkInfoList.get(i).getTrafficData().get(j).getTime() >= last8hrs) {

                            coordinatesModel0.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel0.setDataUsage(getDataUsageValue(networkInfoList.get(i).getTrafficData().get(j)));

                            coordinatesModel1.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel1.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan1());

                            coordinatesModel2.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel2.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan2Six());

                            coordinatesModelAll.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModelAll.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlanBoth());

                            last8Hrs0Coordinate.add(coordinatesModel0);
                            last8Hrs1Coordinate.add(coordinatesModel1);
                            last8Hrs6Coordinate.add(coordinatesModel2);
                            last8HrsBothCoordinate.add(coordinatesModelAll);

                        }

                        if (networkInfoList.get(i).getTrafficData().get(j).getTime() >= last24hrs) {

                            coordinatesModel0.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel0.setDataUsage(getDataUsageValue(networkInfoList.get(i).getTrafficData().get(j)));

                            coordinatesModel1.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel1.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan1());

                            coordinatesModel2.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel2.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan2Six());

                            coordinatesModelAll.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModelAll.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlanBoth());

                            last24Hrs0Coordinate.add(coordinatesModel0);
                            last24Hrs1Coordinate.add(coordinatesModel1);
                            last24Hrs6Coordinate.add(coordinatesModel2);
                            last24HrsBothCoordinate.add(coordinatesModelAll);

                        }

                        // For a 7-day response every sample counts as within seven days; only a
                        // 30-day response is filtered against the 7-day start.
                        if (networkInfoList.get(i).getTrafficData().get(j).getTime() >= last7days ||
                                !isThirtyDayReq) {

                            coordinatesModel0.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel0.setDataUsage(getDataUsageValue(networkInfoList.get(i).getTrafficData().get(j)));

                            coordinatesModel1.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel1.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan1());

                            coordinatesModel2.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel2.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan2Six());

                            coordinatesModelAll.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModelAll.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlanBoth());

                            last7days0Coordinate.add(coordinatesModel0);
                            last7days1Coordinate.add(coordinatesModel1);
                            last7days6Coordinate.add(coordinatesModel2);
                            last7daysBothCoordinate.add(coordinatesModelAll);

                        }

                        // Only a 30-day response fills the 30-day lists, and then with every
                        // sample.
                        if (isThirtyDayReq) {

                            coordinatesModel0.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel0.setDataUsage(getDataUsageValue(networkInfoList.get(i).getTrafficData().get(j)));

                            coordinatesModel1.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel1.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan1());

                            coordinatesModel2.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel2.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan2Six());

                            coordinatesModelAll.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModelAll.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlanBoth());

                            last30days0Coordinate.add(coordinatesModel0);
                            last30days1Coordinate.add(coordinatesModel1);
                            last30days6Coordinate.add(coordinatesModel2);
                            last30daysBothCoordinate.add(coordinatesModelAll);

                        }
                    }


                }

                // Besides returning the color, this makes the AP's clients legend label visible
                // with its name.
                int color = getApColor(true, i, networkInfoList);

                last2Hrs0Model.setColor(color);
                last2Hrs1Model.setColor(color);
                last2Hrs6Model.setColor(color);
                last2HrsBothModel.setColor(color);
                last8Hrs0Model.setColor(color);
                last8Hrs1Model.setColor(color);
                last8Hrs6Model.setColor(color);
                last8HrsBothModel.setColor(color);
                last24Hrs0Model.setColor(color);
                last24Hrs1Model.setColor(color);
                last24Hrs6Model.setColor(color);
                last24HrsBothModel.setColor(color);
                last7days0Model.setColor(color);
                last7days1Model.setColor(color);
                last7days6Model.setColor(color);
                last7daysBothModel.setColor(color);
                last30days0Model.setColor(color);
                last30days1Model.setColor(color);
                last30days6Model.setColor(color);
                last30daysBothModel.setColor(color);


                // The AP's timestamp is the value the models' max-traffic field receives.
                long maxTraffic = networkInfoList.get(i).getTimeStamp();

                last2Hrs0Model.setMaxTraffic(maxTraffic);
                last2Hrs1Model.setMaxTraffic(maxTraffic);
                last2Hrs6Model.setMaxTraffic(maxTraffic);
                last2HrsBothModel.setMaxTraffic(maxTraffic);
                last8Hrs0Model.setMaxTraffic(maxTraffic);
                last8Hrs1Model.setMaxTraffic(maxTraffic);
                last8Hrs6Model.setMaxTraffic(maxTraffic);
                last8HrsBothModel.setMaxTraffic(maxTraffic);
                last24Hrs0Model.setMaxTraffic(maxTraffic);
                last24Hrs1Model.setMaxTraffic(maxTraffic);
                last24Hrs6Model.setMaxTraffic(maxTraffic);
                last24HrsBothModel.setMaxTraffic(maxTraffic);
                last7days0Model.setMaxTraffic(maxTraffic);
                last7days1Model.setMaxTraffic(maxTraffic);
                last7days6Model.setMaxTraffic(maxTraffic);
                last7daysBothModel.setMaxTraffic(maxTraffic);
                last30days0Model.setMaxTraffic(maxTraffic);
                last30days1Model.setMaxTraffic(maxTraffic);
                last30days6Model.setMaxTraffic(maxTraffic);
                last30daysBothModel.setMaxTraffic(maxTraffic);

                last2Hrs0Model.setData(last2Hrs0Coordinate);
                last2Hrs1Model.setData(last2Hrs1Coordinate);
                last2Hrs6Model.setData(last2Hrs6Coordinate);
                last2HrsBothModel.setData(last2HrsBothCoordinate);

                last8Hrs0Model.setData(last8Hrs0Coordinate);
                last8Hrs1Model.setData(last8Hrs1Coordinate);
                last8Hrs6Model.setData(last8Hrs6Coordinate);
                last8HrsBothModel.setData(last8HrsBothCoordinate);

                last24Hrs0Model.setData(last24Hrs0Coordinate);
                last24Hrs1Model.setData(last24Hrs1Coordinate);
                last24Hrs6Model.setData(last24Hrs6Coordinate);
                last24HrsBothModel.setData(last24HrsBothCoordinate);

                last7days0Model.setData(last7days0Coordinate);
                last7days1Model.setData(last7days1Coordinate);
                last7days6Model.setData(last7days6Coordinate);
                last7daysBothModel.setData(last7daysBothCoordinate);

                last30days0Model.setData(last30days0Coordinate);
                last30days1Model.setData(last30days1Coordinate);
                last30days6Model.setData(last30days6Coordinate);
                last30daysBothModel.setData(last30daysBothCoordinate);

                clientsLast2HrsWlan0.add(last2Hrs0Model);
                clientsLast8HrsWlan0.add(last8Hrs0Model);
                clientsLast24HrsWlan0.add(last24Hrs0Model);
                clientsLast7DaysWlan0.add(last7days0Model);
                clientsLast30DaysWlan0.add(last30days0Model);

                clientsLast2HrsWlan1.add(last2Hrs1Model);
                clientsLast8HrsWlan1.add(last8Hrs1Model);
                clientsLast24HrsWlan1.add(last24Hrs1Model);
                clientsLast7DaysWlan1.add(last7days1Model);
                clientsLast30DaysWlan1.add(last30days1Model);

                clientsLast2HrsWlan6.add(last2Hrs6Model);
                clientsLast8HrsWlan6.add(last8Hrs6Model);
                clientsLast24HrsWlan6.add(last24Hrs6Model);
                clientsLast7DaysWlan6.add(last7days6Model);
                clientsLast30DaysWlan6.add(last30days6Model);

                clientsLast2HrsWlanBoth.add(last2HrsBothModel);
                clientsLast8HrsWlanBoth.add(last8HrsBothModel);
                clientsLast24HrsWlanBoth.add(last24HrsBothModel);
                clientsLast7DaysWlanBoth.add(last7daysBothModel);
                clientsLast30DaysWlanBoth.add(last30daysBothModel);

            }

            // Redraws the clients chart from the new lists for the current clients range and band.
            refreshChartData(true);

        }
    }

    /**
     * Builds the twenty traffic lists the same way as buildClientTrafficLists, with the same
     * nested windows and the same 7-day and 30-day rules, then redraws the traffic chart. Values
     * stay as delivered; unit conversion happens at draw time.
     */
    private void buildTrafficLists(List<HealthWiFiTrafficNetworkInfoModel> networkInfoList, boolean isThirtyDayReq) {
        if (networkInfoList != null) {
            trafficLast2HrsWlan0 = new ArrayList<>();
            trafficLast8HrsWlan0 = new ArrayList<>();
            trafficLast24HrsWlan0 = new ArrayList<>();
            trafficLast7DaysWlan0 = new ArrayList<>();
            trafficLast30DaysWlan0 = new ArrayList<>();

            trafficLast2HrsWlan1 = new ArrayList<>();
            trafficLast8HrsWlan1 = new ArrayList<>();
            trafficLast24HrsWlan1 = new ArrayList<>();
            trafficLast7DaysWlan1 = new ArrayList<>();
            trafficLast30DaysWlan1 = new ArrayList<>();

            trafficLast2HrsWlan6 = new ArrayList<>();
            trafficLast8HrsWlan6 = new ArrayList<>();
            trafficLast24HrsWlan6 = new ArrayList<>();
            trafficLast7DaysWlan6 = new ArrayList<>();
            trafficLast30DaysWlan6 = new ArrayList<>();

            trafficLast2HrsWlanBoth = new ArrayList<>();
            trafficLast8HrsWlanBoth = new ArrayList<>();
            trafficLast24HrsWlanBoth = new ArrayList<>();
            trafficLast7DaysWlanBoth = new ArrayList<>();
            trafficLast30DaysWlanBoth = new ArrayList<>();

            int length = networkInfoList.size();
            for (int i = 0; i < length; i++) {

                HealthAPTrafficModel last2Hrs0Model, last8Hrs0Model, last24Hrs0Model, last7days0Model, last30days0Model;
                HealthAPTrafficModel last2Hrs1Model, last8Hrs1Model, last24Hrs1Model, last7days1Model, last30days1Model;
                HealthAPTrafficModel last2Hrs6Model, last8Hrs6Model, last24Hrs6Model, last7days6Model, last30days6Model;
                HealthAPTrafficModel last2HrsBothModel, last8HrsBothModel, last24HrsBothModel, last7daysBothModel, last30daysBothModel;

                last2Hrs0Model = new HealthAPTrafficModel();
                last8Hrs0Model = new HealthAPTrafficModel();
                last24Hrs0Model = new HealthAPTrafficModel();
                last7days0Model = new HealthAPTrafficModel();
                last30days0Model = new HealthAPTrafficModel();
                last2Hrs1Model = new HealthAPTrafficModel();
                last8Hrs1Model = new HealthAPTrafficModel();
                last24Hrs1Model = new HealthAPTrafficModel();
                last7days1Model = new HealthAPTrafficModel();
                last30days1Model = new HealthAPTrafficModel();
                last2Hrs6Model = new HealthAPTrafficModel();
                last8Hrs6Model = new HealthAPTrafficModel();
                last24Hrs6Model = new HealthAPTrafficModel();
                last7days6Model = new HealthAPTrafficModel();
                last30days6Model = new HealthAPTrafficModel();
                last2HrsBothModel = new HealthAPTrafficModel();
                last8HrsBothModel = new HealthAPTrafficModel();
                last24HrsBothModel = new HealthAPTrafficModel();
                last7daysBothModel = new HealthAPTrafficModel();
                last30daysBothModel = new HealthAPTrafficModel();

                List<HealthCoordinatesModel> last2Hrs0Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last8Hrs0Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last24Hrs0Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last7days0Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last30days0Coordinate = new ArrayList<>();

                List<HealthCoordinatesModel> last2Hrs1Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last8Hrs1Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last24Hrs1Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last7days1Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last30days1Coordinate = new ArrayList<>();

                List<HealthCoordinatesModel> last2Hrs6Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last8Hrs6Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last24Hrs6Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last7days6Coordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last30days6Coordinate = new ArrayList<>();

                List<HealthCoordinatesModel> last2HrsBothCoordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last8HrsBothCoordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last24HrsBothCoordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last7daysBothCoordinate = new ArrayList<>();
                List<HealthCoordinatesModel> last30daysBothCoordinate = new ArrayList<>();

                if (networkInfoList.get(i).getTrafficData() != null) {

                    for (int j = 0; j < networkInfoList.get(i).getTrafficData().size(); j++) {

                        // Same window starts as the client builder, measured from each AP's own
                        // timestamp in seconds.
                        long last2hrs = networkInfoList.get(i).getTimeStamp() - (2 * 60 * 60);
                        long last8hrs = networkInfoList.get(i).getTimeStamp() - (8 * 60 * 60);
                        long last24hrs = networkInfoList.get(i).getTimeStamp() - (24 * 60 * 60);
                        long last7days = networkInfoList.get(i).getTimeStamp() - (7 * 24 * 60 * 60);

                        HealthCoordinatesModel coordinatesModel0 = new HealthCoordinatesModel();
                        HealthCoordinatesModel coordinatesModel1 = new HealthCoordinatesModel();
                        HealthCoordinatesModel coordinatesModel2 = new HealthCoordinatesModel();
                        HealthCoordinatesModel coordinatesModelAll = new HealthCoordinatesModel();

                        if (networkInfoList.get(i).getTrafficData().get(j).getTime() >= last2hrs) {

                            coordinatesModel0.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel0.setDataUsage(getDataUsageValue(networkInfoList.get(i).getTrafficData().get(j)));

                            coordinatesModel1.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel1.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan1());

                            coordinatesModel2.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel2.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan2Six());

                            coordinatesModelAll.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModelAll.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlanBoth());

                            last2Hrs0Coordinate.add(coordinatesModel0);
                            last2Hrs1Coordinate.add(coordinatesModel1);
                            last2Hrs6Coordinate.add(coordinatesModel2);
                            last2HrsBothCoordinate.add(coordinatesModelAll);

                        }

                        if (networkInfoList.get(i).getTrafficData().get(j).getTime() >= last8hrs) {

                            coordinatesModel0.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel0.setDataUsage(getDataUsageValue(networkInfoList.get(i).getTrafficData().get(j)));

                            coordinatesModel1.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel1.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan1());

                            coordinatesModel2.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel2.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan2Six());

                            coordinatesModelAll.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModelAll.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlanBoth());

                            last8Hrs0Coordinate.add(coordinatesModel0);
                            last8Hrs1Coordinate.add(coordinatesModel1);
                            last8Hrs6Coordinate.add(coordinatesModel2);
                            last8HrsBothCoordinate.add(coordinatesModelAll);

                        }

                        if (networkInfoList.get(i).getTrafficData().get(j).getTime() >= last24hrs) {

                            coordinatesModel0.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel0.setDataUsage(getDataUsageValue(networkInfoList.get(i).getTrafficData().get(j)));

                            coordinatesModel1.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel1.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan1());

                            coordinatesModel2.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel2.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan2Six());

                            coordinatesModelAll.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModelAll.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlanBoth());

                            last24Hrs0Coordinate.add(coordinatesModel0);
                            last24Hrs1Coordinate.add(coordinatesModel1);
                            last24Hrs6Coordinate.add(coordinatesModel2);
                            last24HrsBothCoordinate.add(coordinatesModelAll);

                        }

                        // As in the client builder, a 7-day response puts every sample into the
                        // 7-day lists.
                        if (networkInfoList.get(i).getTrafficData().get(j).getTime() >= last7days ||
                                !isThirtyDayReq) {

                            coordinatesModel0.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel0.setDataUsage(getDataUsageValue(networkInfoList.get(i).getTrafficData().get(j)));

                            coordinatesModel1.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel1.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan1());

                            coordinatesModel2.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel2.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan2Six());

                            coordinatesModelAll.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModelAll.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlanBoth());

                            last7days0Coordinate.add(coordinatesModel0);
                            last7days1Coordinate.add(coordinatesModel1);
                            last7days6Coordinate.add(coordinatesModel2);
                            last7daysBothCoordinate.add(coordinatesModelAll);

                        }

                        if (isThirtyDayReq) {

                            coordinatesModel0.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel0.setDataUsage(getDataUsageValue(networkInfoList.get(i).getTrafficData().get(j)));

                            coordinatesModel1.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel1.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan1());

                            coordinatesModel2.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModel2.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlan2Six());

                            coordinatesModelAll.setTime(networkInfoList.get(i).getTrafficData().get(j).getTime());
                            coordinatesModelAll.setDataUsage(networkInfoList.get(i).getTrafficData().get(j).getWlanBoth());

                            last30days0Coordinate.add(coordinatesModel0);
                            last30days1Coordinate.add(coordinatesModel1);
                            last30days6Coordinate.add(coordinatesModel2);
                            last30daysBothCoordinate.add(coordinatesModelAll);

                        }

                    }
                }


                // Passing false writes AP names into the traffic legend labels instead of the
                // clients ones.
                int color = getApColor(false, i, networkInfoList);

                last2Hrs0Model.setColor(color);
                last2Hrs1Model.setColor(color);
                last2Hrs6Model.setColor(color);
                last2HrsBothModel.setColor(color);
                last8Hrs0Model.setColor(color);
                last8Hrs1Model.setColor(color);
                last8Hrs6Model.setColor(color);
                last8HrsBothModel.setColor(color);
                last24Hrs0Model.setColor(color);
                last24Hrs1Model.setColor(color);
                last24Hrs6Model.setColor(color);
                last24HrsBothModel.setColor(color);
                last7days0Model.setColor(color);
                last7days1Model.setColor(color);
                last7days6Model.setColor(color);
                last7daysBothModel.setColor(color);
                last30days0Model.setColor(color);
                last30days1Model.setColor(color);
                last30days6Model.setColor(color);
                last30daysBothModel.setColor(color);

                long maxTraffic = networkInfoList.get(i).getTimeStamp();

                last2Hrs0Model.setMaxTraffic(maxTraffic);
                last2Hrs1Model.setMaxTraffic(maxTraffic);
                last2Hrs6Model.setMaxTraffic(maxTraffic);
                last2HrsBothModel.setMaxTraffic(maxTraffic);
                last8Hrs0Model.setMaxTraffic(maxTraffic);
                last8Hrs1Model.setMaxTraffic(maxTraffic);
                last8Hrs6Model.setMaxTraffic(maxTraffic);
                last8HrsBothModel.setMaxTraffic(maxTraffic);
                last24Hrs0Model.setMaxTraffic(maxTraffic);
                last24Hrs1Model.setMaxTraffic(maxTraffic);
                last24Hrs6Model.setMaxTraffic(maxTraffic);
                last24HrsBothModel.setMaxTraffic(maxTraffic);
                last7days0Model.setMaxTraffic(maxTraffic);
                last7days1Model.setMaxTraffic(maxTraffic);
                last7days6Model.setMaxTraffic(maxTraffic);
                last7daysBothModel.setMaxTraffic(maxTraffic);
                last30days0Model.setMaxTraffic(maxTraffic);
                last30days1Model.setMaxTraffic(maxTraffic);
                last30days6Model.setMaxTraffic(maxTraffic);
                last30daysBothModel.setMaxTraffic(maxTraffic);

                last2Hrs0Model.setData(last2Hrs0Coordinate);
                last2Hrs1Model.setData(last2Hrs1Coordinate);
                last2Hrs6Model.setData(last2Hrs6Coordinate);
                last2HrsBothModel.setData(last2HrsBothCoordinate);

                last8Hrs0Model.setData(last8Hrs0Coordinate);
                last8Hrs1Model.setData(last8Hrs1Coordinate);
                last8Hrs6Model.setData(last8Hrs6Coordinate);
                last8HrsBothModel.setData(last8HrsBothCoordinate);

                last24Hrs0Model.setData(last24Hrs0Coordinate);
                last24Hrs1Model.setData(last24Hrs1Coordinate);
                last24Hrs6Model.setData(last24Hrs6Coordinate);
                last24HrsBothModel.setData(last24HrsBothCoordinate);

                last7days0Model.setData(last7days0Coordinate);
                last7days1Model.setData(last7days1Coordinate);
                last7days6Model.setData(last7days6Coordinate);
                last7daysBothModel.setData(last7daysBothCoordinate);

                last30days0Model.setData(last30days0Coordinate);
                last30days1Model.setData(last30days1Coordinate);
                last30days6Model.setData(last30days6Coordinate);
                last30daysBothModel.setData(last30daysBothCoordinate);

                trafficLast2HrsWlan0.add(last2Hrs0Model);
                trafficLast8HrsWlan0.add(last8Hrs0Model);
                trafficLast24HrsWlan0.add(last24Hrs0Model);
                trafficLast7DaysWlan0.add(last7days0Model);
                trafficLast30DaysWlan0.add(last30days0Model);

                trafficLast2HrsWlan1.add(last2Hrs1Model);
                trafficLast8HrsWlan1.add(last8Hrs1Model);
                trafficLast24HrsWlan1.add(last24Hrs1Model);
                trafficLast7DaysWlan1.add(last7days1Model);
                trafficLast30DaysWlan1.add(last30days1Model);

                trafficLast2HrsWlan6.add(last2Hrs6Model);
                trafficLast8HrsWlan6.add(last8Hrs6Model);
                trafficLast24HrsWlan6.add(last24Hrs6Model);
                trafficLast7DaysWlan6.add(last7days6Model);
                trafficLast30DaysWlan6.add(last30days6Model);

                trafficLast2HrsWlanBoth.add(last2HrsBothModel);
                trafficLast8HrsWlanBoth.add(last8HrsBothModel);
                trafficLast24HrsWlanBoth.add(last24HrsBothModel);
                trafficLast7DaysWlanBoth.add(last7daysBothModel);
                trafficLast30DaysWlanBoth.add(last30daysBothModel);

            }

            // Redraws the traffic chart for the current traffic range and band.
            refreshChartData(false);
        }
    }

    /**
     * Chooses the value stored in the Wlan0 series: the total traffic field on Orbi, the wlan0
     * field otherwise.
     */
    private float getDataUsageValue(HealthWiFiTrafficDataModel model) {
        return isOrbiDevice ? model.getTraffic() : model.getWlan0();
    }

    /**
     * Orbi entries are labelled by their name field, other devices by their AP-name field.
     */
    private int getApColor(boolean isForClientDetails, int i, List<HealthWiFiTrafficNetworkInfoModel> networkInfoList) {
        if (isOrbiDevice) {
            return applyApColorAndLabel(isForClientDetails, i, networkInfoList.get(i).getName());
        } else {
            return applyApColorAndLabel(isForClientDetails, i, networkInfoList.get(i).getApName());
        }
    }

    /**
     * Maps the AP's position to a fixed line color and legend label. Positions 0 to 4 get one of
     * five colors; any later position returns 0 and sets no label, so at most five APs get a
     * legend.
     */
    private int applyApColorAndLabel(boolean isForClientDetails, int position, String apName) {
        int color = 0;
        switch (position) {
            case 0:
                color = ContextCompat.getColor(activity, R.color.azure);
                setApLabel(isForClientDetails, mTvClientAP1, mTvTrafficAP1, apName);
                break;
            case 1:
                color = ContextCompat.getColor(activity, R.color.purple_graph_color);
                setApLabel(isForClientDetails, mTvClientAP2, mTvTrafficAP2, apName);
                break;
            case 2:
                color = ContextCompat.getColor(activity, R.color.light_green_graph);
                setApLabel(isForClientDetails, mTvClientAP3, mTvTrafficAP3, apName);
                break;
            case 3:
                color = ContextCompat.getColor(activity, R.color.golden_graph);
                setApLabel(isForClientDetails, mTvClientAP4, mTvTrafficAP4, apName);
                break;
            case 4:
                color = ContextCompat.getColor(activity, R.color.brownish_Grey);
                setApLabel(isForClientDetails, mTvClientAP5, mTvTrafficAP5, apName);
                break;
        }
        return color;
    }

    /**
     * Chooses the clients or the traffic label of the pair for this position.
     */
    private void setApLabel(boolean isForClient, CustomTextView tvClientAP, CustomTextView tvTrafficAP, String text) {
        if (isForClient) {
            setTextIfNotEmpty(tvClientAP, text);
        } else {
            setTextIfNotEmpty(tvTrafficAP, text);
        }
    }

    /**
     * An empty or null name leaves the label as it was; since initViews hides all labels, an AP
     * without a name shows no legend.
     */
    private void setTextIfNotEmpty(TextView tv, String txt) {
        if (tv != null && !TextUtils.isEmpty(txt)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(txt);
        }
    }

    /**
     * Hides all five legend labels of one section; called from initViews before any data arrives.
     */
    private void hideApLabels(boolean isForClientDetails) {
        if (isForClientDetails) {
            mTvClientAP1.setVisibility(View.GONE);
            mTvClientAP2.setVisibility(View.GONE);
            mTvClientAP3.setVisibility(View.GONE);
            mTvClientAP4.setVisibility(View.GONE);
            mTvClientAP5.setVisibility(View.GONE);
        } else {
            mTvTrafficAP1.setVisibility(View.GONE);
            mTvTrafficAP2.setVisibility(View.GONE);
            mTvTrafficAP3.setVisibility(View.GONE);
            mTvTrafficAP4.setVisibility(View.GONE);
            mTvTrafficAP5.setVisibility(View.GONE);
        }
    }

    // Hides the band buttons, time spinner and divider of one section
    private void hideSectionControls(boolean isForClientDetails) {
        if (isForClientDetails) {
            mBtnClient24GHz.setVisibility(View.GONE);
            mBtnClient5GHz.setVisibility(View.GONE);
            mBtnClientAll.setVisibility(View.GONE);
            mBtnClient6GHz.setVisibility(View.GONE);
            mRlClientSpinnerParent.setVisibility(View.GONE);
            mViewClient.setVisibility(View.GONE);
        } else {
            mBtnTraffic24GHz.setVisibility(View.GONE);
            mBtnTraffic5GHz.setVisibility(View.GONE);
            mBtnTrafficAll.setVisibility(View.GONE);
            mBtnTraffic6GHz.setVisibility(View.GONE);
            mRlTrafficSpinnerParent.setVisibility(View.GONE);
            mViewTraffic.setVisibility(View.GONE);
        }
    }

    // region ================= Chart Zoom =================

    private void resetChartZoom(boolean isForClient) {
        // Picks the chart of the section and requests a zoom with zero factors, called from
        // populateChartData ahead of setXAxisRange; a null chart is skipped.
        BarLineChartBase chart = isForClient ? mClientLineChart : mTrafficLineChart;
        if (chart != null) {
            chart.zoom(0f, 0f, 0f, 0f);
        }
    }

    /**
     * Called after each draw: sets initial scroll arrows from the new ranges and replaces each
     * chart's gesture listener, so one listener per chart is active. Only the end of a gesture is
     * handled.
     */
    private void setupChartGestureListeners() {
        if (mClientLineChart != null) {
            // These checks can only make an arrow visible; hiding an arrow happens in the
            // gesture-end callback.
            if (mClientLineChart.getHighestVisibleX() < mClientLineChart.getXChartMax()) {
                imgRightArrow.setVisibility(View.VISIBLE);
            }
            if (mClientLineChart.getLowestVisibleX() > mClientLineChart.getXChartMin()) {
                imgLeftArrow.setVisibility(View.VISIBLE);
            }
            mClientLineChart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    // After a pan or zoom ends, each arrow shows whether data lies beyond that
                    // side of the visible x range.
                    if (mClientLineChart != null) {
                        float lowestVisibleX = mClientLineChart.getLowestVisibleX();
                        float highestVisibleX = mClientLineChart.getHighestVisibleX();
                        float xChartMax = mClientLineChart.getXChartMax();
                        float xChartMin = mClientLineChart.getXChartMin();
                        // The clients arrows become GONE once their edge is in view.
                        imgLeftArrow.setVisibility(lowestVisibleX <= xChartMin ? View.GONE : View.VISIBLE);
                        imgRightArrow.setVisibility(highestVisibleX >= xChartMax ? View.GONE : View.VISIBLE);
                    }
                }

                @Override
                public void onChartLongPressed(MotionEvent me) {

                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) {

                }

                @Override
                public void onChartSingleTapped(MotionEvent me) {

                }

                @Override
                public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

                }

                @Override
                public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

                }

                @Override
                public void onChartTranslate(MotionEvent me, float dX, float dY) {

                }
            });
        }
        if (mTrafficLineChart != null) {
            if (mTrafficLineChart.getHighestVisibleX() < mTrafficLineChart.getXChartMax()) {
                imgTrafficRightArrow.setVisibility(View.VISIBLE);
            }
            if (mTrafficLineChart.getLowestVisibleX() > mTrafficLineChart.getXChartMin()) {
                imgTrafficLeftArrow.setVisibility(View.VISIBLE);
            }
            mTrafficLineChart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    if (mTrafficLineChart != null) {
                        float lowestVisibleX = mTrafficLineChart.getLowestVisibleX();
                        float highestVisibleX = mTrafficLineChart.getHighestVisibleX();
                        float xChartMax = mTrafficLineChart.getXChartMax();
                        float xChartMin = mTrafficLineChart.getXChartMin();
                        // The traffic arrows become INVISIBLE once their edge is in view, keeping
                        // their layout space, unlike the clients arrows.
                        imgTrafficLeftArrow.setVisibility(lowestVisibleX <= xChartMin ? View.INVISIBLE : View.VISIBLE);
                        imgTrafficRightArrow.setVisibility(highestVisibleX >= xChartMax ? View.INVISIBLE : View.VISIBLE);
                    }
                }

                @Override
                public void onChartLongPressed(MotionEvent me) {

                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) {

                }

                @Override
                public void onChartSingleTapped(MotionEvent me) {

                }

                @Override
                public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

                }

                @Override
                public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

                }

                @Override
                public void onChartTranslate(MotionEvent me, float dX, float dY) {

                }
            });
        }
    }

    // endregion

    // region ================= Client Detail Methods =================

    private void setupTimeSpinners() {
        // Both spinners use one adapter over the same range list from NetgearUtils.
        List<String> clientTimeList = NetgearUtils.getTrafficTimeList(activity);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, clientTimeList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mClientSpinner.setAdapter(dataAdapter);
        // The listener receives every selection event, including one the spinner sends when first
        // laid out; a selection equal to the stored range does nothing.
        mClientSpinner.setOnItemSelectedListener(this);
        mTrafficSpinner.setAdapter(dataAdapter);
        mTrafficSpinner.setOnItemSelectedListener(this);
    }

    /**
     * hasData false hides a section's time text, unit label and arrows with GONE but makes the
     * vertical caption INVISIBLE; hasData true shows them all.
     */
    private void setSummaryVisibility(boolean isForClientDetails, boolean hasData) {
        if (isForClientDetails) {
            mTvNoOfClients.setVisibility(hasData ? View.VISIBLE : View.INVISIBLE);
            mTvNoOfClientsTime.setVisibility(hasData ? View.VISIBLE : View.GONE);
            imgLeftArrow.setVisibility(hasData ? View.VISIBLE : View.GONE);
            imgRightArrow.setVisibility(hasData ? View.VISIBLE : View.GONE);
        } else {
            mTvTrafficSpeed.setVisibility(hasData ? View.VISIBLE : View.INVISIBLE);
            mTvTrafficTime.setVisibility(hasData ? View.VISIBLE : View.GONE);
            mTvMbps.setVisibility(hasData ? View.VISIBLE : View.GONE);
            imgTrafficLeftArrow.setVisibility(hasData ? View.VISIBLE : View.GONE);
            imgTrafficRightArrow.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reports stored errors once a section finishes and decides whether OK leaves the screen. true
     * means a client failure that ends the screen; false combines whatever client and traffic
     * messages are stored. Both messages are cleared at the end, so each error is reported once.
     */
    private void showFetchErrorDialog(boolean isClientFetchFailed) {
        NetgearUtils.hideProgressDialog();
        hasFetchError = false;
        // Lowercased and trimmed before use; each message is appended after a leading sentence and
        // a space.
        clientErrorMessage = clientErrorMessage.toLowerCase().trim();
        trafficErrorMessage = trafficErrorMessage.toLowerCase().trim();
        String msgToDisplay;

        if (isClientFetchFailed) {
            hasFetchError = true;
            // An empty client message becomes the generic error text, so this dialog always
            // carries a reason.
            if (TextUtils.isEmpty(clientErrorMessage)) {
                clientErrorMessage = activity.getResources().getString(R.string.an_error_occurred).toLowerCase().trim();
            }
            // Orbi devices get their own wording in every message built below.
            msgToDisplay = isOrbiDevice ? activity.getResources().getString(R.string.insight_is_failed_to_fetch_orbi_health_details_data) + " " + clientErrorMessage :
                    activity.getResources().getString(R.string.insight_is_failed_to_fetch_health_details_data) + " " + clientErrorMessage;
        } else {
            // Both sections failed, so hasFetchError makes OK leave the screen. Equal messages
            // give one sentence; different ones give a clients sentence and a traffic sentence
            // joined by a <br/> line break.
            if (!TextUtils.isEmpty(clientErrorMessage) && !TextUtils.isEmpty(trafficErrorMessage)) {
                hasFetchError = true;
                if (clientErrorMessage.equalsIgnoreCase(trafficErrorMessage)) {
                    msgToDisplay = isOrbiDevice ? activity.getResources().getString(R.string.insight_is_failed_to_fetch_orbi_health_details_data) + " " + clientErrorMessage :
                            activity.getResources().getString(R.string.insight_is_failed_to_fetch_health_details_data) + " " + clientErrorMessage;
                } else {
                    msgToDisplay = isOrbiDevice ? activity.getResources().getString(R.string.insight_is_unable_to_fetch_orbi_connected_clients_detail) + " " + clientErrorMessage :
                            activity.getResources().getString(R.string.insight_is_unable_to_fetch_connected_clients_detail) + " " + clientErrorMessage;
                    msgToDisplay += "<br/>" + (isOrbiDevice ? activity.getResources().getString(R.string.insight_is_unable_to_fetch_orbi_traffic_detail) + " " + trafficErrorMessage :
                            activity.getResources().getString(R.string.insight_is_unable_to_fetch_traffic_detail) + " " + trafficErrorMessage);
                }
            } else if (!TextUtils.isEmpty(clientErrorMessage)) {
                // Only the clients fetch failed: the clients band buttons, spinner and divider are
                // removed, the traffic chart stays, and OK just closes the dialog.
                msgToDisplay = isOrbiDevice ? activity.getResources().getString(R.string.insight_is_unable_to_fetch_orbi_connected_clients_detail) + " " + clientErrorMessage :
                        activity.getResources().getString(R.string.insight_is_unable_to_fetch_connected_clients_detail) + " " + clientErrorMessage;
                hideSectionControls(true);
            } else if (!TextUtils.isEmpty(trafficErrorMessage)) {
                msgToDisplay = isOrbiDevice ? activity.getResources().getString(R.string.insight_is_unable_to_fetch_orbi_traffic_detail) + " " + trafficErrorMessage :
                        activity.getResources().getString(R.string.insight_is_unable_to_fetch_traffic_detail) + " " + trafficErrorMessage;
                hideSectionControls(false);
            } else {
                // No stored errors: no dialog, only the loader is hidden.
                msgToDisplay = "";
            }
        }

        if (!TextUtils.isEmpty(msgToDisplay) && !errorDialogDisabled) {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", msgToDisplay,
                    activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            // Leaves the screen only when hasFetchError was set above, that is for
                            // a fatal client error or for failures in both sections.
                            if (hasFetchError) {
                                activity.onBackPressed();
                            }
                        }

                        @Override
                        public void onClickOfNegative() {

                        }
                    }, false);
        }
        // Cleared so the next round of requests starts without leftover messages.
        clientErrorMessage = "";
        trafficErrorMessage = "";
    }

    /**
     * Records a finished 30-day fetch for one section so the next Last 30 days choice redraws
     * without fetching.
     */
    private void markThirtyDayDataLoaded(boolean isClientReq) {
        if (isClientReq) {
            clientThirtyDaysLoaded = true;
        } else {
            trafficThirtyDaysLoaded = true;
        }
    }

    /**
     * Draws one section from the stored lists for its current range; the range must match a case
     * exactly, and an unmatched range draws nothing.
     */
    private void refreshChartData(boolean isForClient) {
        if (isForClient) {
            switch (clientTimeRange) {
                case "Last 2 hrs":
                    showClientsLast2Hrs();
                    break;
                case "Last 8 hrs":
                    showClientsLast8Hrs();
                    break;
                case "Last 24 hrs":
                    showClientsLast24Hrs();
                    break;
                case "Last 7 days":
                    showClientsLast7Days();
                    break;
                case "Last 30 days":
                    showClientsLast30Days();
                    break;
            }
        } else {
            switch (trafficTimeRange) {
                case "Last 2 hrs":
                    showTrafficLast2Hrs();
                    break;
                case "Last 8 hrs":
                    showTrafficLast8Hrs();
                    break;
                case "Last 24 hrs":
                    showTrafficLast24Hrs();
                    break;
                case "Last 7 days":
                    showTrafficLast7Days();
                    break;
                case "Last 30 days":
                    showTrafficLast30Days();
                    break;
            }
        }
    }

    /**
     * All wins over 2.4 GHz, which wins over 6 GHz; with none set the Wlan1 list is drawn. Before
     * any response has been built the list is null and setLineChartData only clears the chart.
     */
    private void showClientsLast2Hrs() {
        if (clientAllSelected) {
            setLineChartData(true, clientsLast2HrsWlanBoth);
        } else if (client24GHzSelected) {
            setLineChartData(true, clientsLast2HrsWlan0);
        } else if (client6GHzSelected) {
            setLineChartData(true, clientsLast2HrsWlan6);
        } else {
            setLineChartData(true, clientsLast2HrsWlan1);
        }
    }

    private void showClientsLast8Hrs() {
        if (clientAllSelected) {
            setLineChartData(true, clientsLast8HrsWlanBoth);
        } else if (client24GHzSelected) {
            setLineChartData(true, clientsLast8HrsWlan0);
        } else if (client6GHzSelected) {
            setLineChartData(true, clientsLast8HrsWlan6);
        } else {
            setLineChartData(true, clientsLast8HrsWlan1);
        }
    }

    private void showClientsLast24Hrs() {
        if (clientAllSelected) {
            setLineChartData(true, clientsLast24HrsWlanBoth);
        } else if (client24GHzSelected) {
            setLineChartData(true, clientsLast24HrsWlan0);
        } else if (client6GHzSelected) {
            setLineChartData(true, clientsLast24HrsWlan6);
        } else {
            setLineChartData(true, clientsLast24HrsWlan1);
        }
    }

    private void showClientsLast7Days() {
        if (clientAllSelected) {
            setLineChartData(true, clientsLast7DaysWlanBoth);
        } else if (client24GHzSelected) {
            setLineChartData(true, clientsLast7DaysWlan0);
        } else if (client6GHzSelected) {
            setLineChartData(true, clientsLast7DaysWlan6);
        } else {
            setLineChartData(true, clientsLast7DaysWlan1);
        }
    }

    /**
     * The 30-day lists are empty until a 30-day response has been built, so before that this draws
     * an empty chart.
     */
    private void showClientsLast30Days() {
        if (clientAllSelected) {
            setLineChartData(true, clientsLast30DaysWlanBoth);
        } else if (client24GHzSelected) {
            setLineChartData(true, clientsLast30DaysWlan0);
        } else if (client6GHzSelected) {
            setLineChartData(true, clientsLast30DaysWlan6);
        } else {
            setLineChartData(true, clientsLast30DaysWlan1);
        }
    }
    // endregion

    // region ================= Traffic Detail Methods =================

    private void showTrafficLast2Hrs() {
        // Same precedence as the clients show methods, applied to the traffic lists.
        if (trafficAllSelected) {
            setLineChartData(false, trafficLast2HrsWlanBoth);
        } else if (traffic24GHzSelected) {
            setLineChartData(false, trafficLast2HrsWlan0);
        } else if (traffic6GHzSelected) {
            setLineChartData(false, trafficLast2HrsWlan6);
        } else {
            setLineChartData(false, trafficLast2HrsWlan1);
        }
    }

    private void showTrafficLast8Hrs() {
        if (trafficAllSelected) {
            setLineChartData(false, trafficLast8HrsWlanBoth);
        } else if (traffic24GHzSelected) {
            setLineChartData(false, trafficLast8HrsWlan0);
        } else if (traffic6GHzSelected) {
            setLineChartData(false, trafficLast8HrsWlan6);
        } else {
            setLineChartData(false, trafficLast8HrsWlan1);
        }
    }

    private void showTrafficLast24Hrs() {
        if (trafficAllSelected) {
            setLineChartData(false, trafficLast24HrsWlanBoth);
        } else if (traffic24GHzSelected) {
            setLineChartData(false, trafficLast24HrsWlan0);
        } else if (traffic6GHzSelected) {
            setLineChartData(false, trafficLast24HrsWlan6);
        } else {
            setLineChartData(false, trafficLast24HrsWlan1);
        }
    }

    private void showTrafficLast7Days() {
        if (trafficAllSelected) {
            setLineChartData(false, trafficLast7DaysWlanBoth);
        } else if (traffic24GHzSelected) {
            setLineChartData(false, trafficLast7DaysWlan0);
        } else if (traffic6GHzSelected) {
            setLineChartData(false, trafficLast7DaysWlan6);
        } else {
            setLineChartData(false, trafficLast7DaysWlan1);
        }
    }

    private void showTrafficLast30Days() {
        if (trafficAllSelected) {
            setLineChartData(false, trafficLast30DaysWlanBoth);
        } else if (traffic24GHzSelected) {
            setLineChartData(false, trafficLast30DaysWlan0);
        } else if (traffic6GHzSelected) {
            setLineChartData(false, trafficLast30DaysWlan6);
        } else {
            setLineChartData(false, trafficLast30DaysWlan1);
        }
    }
    // endregion

    // region ================= Button Highlight Methods =================

    private void highlightClient24GHzButtons() {
        // Marks 2.4 GHz with the blue background and color and resets the other three clients
        // buttons to grey; the other highlight methods follow the same pattern for their button.
        mBtnClient24GHz.setBackgroundResource(R.drawable.blue_button_transparent_background);
        mBtnClient24GHz.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mBtnClient5GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClient5GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnClient6GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClient6GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnClientAll.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClientAll.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
    }

    private void highlightClient6GHzButtons() {
        mBtnClient24GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClient24GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnClient5GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClient5GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnClient6GHz.setBackgroundResource(R.drawable.blue_button_transparent_background);
        mBtnClient6GHz.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mBtnClientAll.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClientAll.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
    }

    private void highlightClientAllButtons() {
        mBtnClient24GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClient24GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnClient5GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClient5GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnClient6GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClient6GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnClientAll.setBackgroundResource(R.drawable.blue_button_transparent_background);
        mBtnClientAll.setTextColor(ContextCompat.getColor(activity, R.color.barney));
    }

    private void highlightClient5GHzButtons() {
        mBtnClient24GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClient24GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnClient5GHz.setBackgroundResource(R.drawable.blue_button_transparent_background);
        mBtnClient5GHz.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mBtnClient6GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClient6GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnClientAll.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnClientAll.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
    }

    /**
     * Traffic counterparts of the clients highlight methods, acting on the traffic section's four
     * buttons.
     */
    private void highlightTraffic24GHzButtons() {
        mBtnTraffic24GHz.setBackgroundResource(R.drawable.blue_button_transparent_background);
        mBtnTraffic24GHz.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mBtnTraffic5GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTraffic5GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnTraffic6GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTraffic6GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnTrafficAll.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTrafficAll.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
    }

    private void highlightTraffic6GHzButtons() {
        mBtnTraffic24GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTraffic24GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnTraffic5GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTraffic5GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnTraffic6GHz.setBackgroundResource(R.drawable.blue_button_transparent_background);
        mBtnTraffic6GHz.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mBtnTrafficAll.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTrafficAll.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
    }

    private void highlightTrafficAllButtons() {
        mBtnTraffic24GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTraffic24GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnTraffic6GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTraffic6GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnTraffic5GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTraffic5GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnTrafficAll.setBackgroundResource(R.drawable.blue_button_transparent_background);
        mBtnTrafficAll.setTextColor(ContextCompat.getColor(activity, R.color.barney));
    }

    private void highlightTraffic5GHzButtons() {
        mBtnTraffic24GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTraffic24GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnTraffic5GHz.setBackgroundResource(R.drawable.blue_button_transparent_background);
        mBtnTraffic5GHz.setTextColor(ContextCompat.getColor(activity, R.color.barney));
        mBtnTraffic6GHz.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTraffic6GHz.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
        mBtnTrafficAll.setBackgroundResource(R.drawable.grey_button_transparent_background);
        mBtnTrafficAll.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
    }

    // endregion

    // region ================= Chart Data Methods =================

    private int findMaxUnitCode(List<HealthAPTrafficModel> apList) {
        // Collects every y value of every AP in the list and resolves the unit from their maximum.
        // With no points at all it returns 0, which convertTrafficUnit treats like Kbps by passing
        // values through, and speedUnitLabel keeps its old text.
        List<Float> yAxisList = new ArrayList<>();
        int mMaxSpeedUnit = 0;

        for (int i = 0; i < apList.size(); i++) {
            List<HealthCoordinatesModel> coordinateList = apList.get(i).getData();
            if (coordinateList != null && !coordinateList.isEmpty()) {
                for (int j = 0; j < coordinateList.size(); j++) {
                    yAxisList.add(coordinateList.get(j).getDataUsage());
                }
            }
        }

        if (!yAxisList.isEmpty()) {
            float max = Collections.max(yAxisList);
            mMaxSpeedUnit = resolveSpeedUnit(max);
        }
        return mMaxSpeedUnit;
    }

    // Unit codes: 100 = Tbps, 101 = Gbps, 102 = Mbps, 103 = Kbps
    private int resolveSpeedUnit(float maxSp) {
        // Compares the maximum against 1024-step thresholds, each strictly greater than 1: 5000 /
        // 1024 ≈ 4.9 exceeds 1 but 4.9 / 1024 does not, so Mbps; 3,000,000 gives about 2.86 at the
        // second step, so Gbps; anything up to 1024, 1024 included, stays Kbps. The label text is
        // stored as a side effect.
        int code;
        float maxInMb = maxSp / 1024f;
        float maxInGb = maxInMb / 1024f;
        if (maxInGb / 1024f > 1) {
            code = 100;
            speedUnitLabel = activity.getResources().getString(R.string.tbps);
        } else if (maxInGb > 1) {
            code = 101;
            speedUnitLabel = activity.getResources().getString(R.string.gbps);
        } else if (maxInMb > 1) {
            code = 102;
            speedUnitLabel = activity.getResources().getString(R.string.mbps);
        } else {
            code = 103;
            speedUnitLabel = activity.getResources().getString(R.string.kbps);
        }
        return code;
    }

    /**
     * Converts one value with the NetgearUtils helper for the unit code; Kbps (103) and the
     * empty-list code 0 return the value unchanged.
     */
    private float convertTrafficUnit(int maxSpeedUnit, float yAxisTraffic) {
        switch (maxSpeedUnit) {
            case 100:
                return NetgearUtils.convertTrafficDataInTBFromKb(yAxisTraffic);
            case 101:
                return NetgearUtils.convertTrafficDataInGBFromKb(yAxisTraffic);
            case 102:
                return NetgearUtils.convertTrafficDataInMBFromKb(yAxisTraffic);
            default:
                return yAxisTraffic;
        }
    }

    /**
     * Base styling through GraphUtils, then the no-data text and color shown while a chart is
     * empty, five x labels and six evenly forced y labels.
     */
    private void styleChart(LineChart lineChart) {
        LineChart mLineChart = GraphUtils.initializeLineChart(lineChart);
        mLineChart.setNoDataText(activity.getResources().getString(R.string.no_data_available));
        mLineChart.setNoDataTextColor(ContextCompat.getColor(activity, R.color.black));

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setLabelCount(5);

        YAxis leftYAxis = mLineChart.getAxisLeft();
        leftYAxis.setLabelCount(6, true);
    }

    /**
     * Redraws one chart from a list of per-AP series. It resets the date-label state and label
     * cache and clears the chart first, so a null or all-empty list leaves a cleared chart with
     * its no-data text. Otherwise each AP with points becomes one colored line, traffic values are
     * converted to one common unit, and populateChartData sets axes, data and marker.
     */
    private void setLineChartData(final boolean isForClientDetails,
                                  List<HealthAPTrafficModel> list) {
        NetgearUtils.showLog(logTag, " setLineChartDataForClients ");
        // Must be reset before any label is formatted so the first label of this draw shows a time
        // rather than a date.
        lastDateLabel = "";
        if (isForClientDetails) {
            clientTimeLabelCache = new HashMap<>();
            if (mClientLineChart != null) {
                // Clearing and fitScreen remove the old lines and any zoom before the new data is
                // built; a null chart is only logged.
                mClientLineChart.clear();
                mClientLineChart.fitScreen();
            } else {
                NetgearUtils.showLog(logTag, "mClientLineChart is null");
            }
        } else {
            trafficTimeLabelCache = new HashMap<>();
            if (mTrafficLineChart != null) {
                mTrafficLineChart.clear();
                mTrafficLineChart.fitScreen();
            } else {
                NetgearUtils.showLog(logTag, "mTrafficLineChart is null");
            }
        }

        // The list counts as empty unless at least one AP has a point; an all-empty list skips
        // everything below, including the summary visibility update.
        boolean isEmpty = true;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getData() != null && !list.get(i).getData().isEmpty()) {
                    isEmpty = false;
                    break;
                }
            }
        }

        // Reached only when some AP has points, so list is non-null from here on.
        if (!isEmpty) {
            List<Float> yAxisList = new ArrayList<>();
            List<Long> xAxisList = new ArrayList<>();

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            // Formatters are installed on both charts on every draw; they read the per-chart
            // caches that were just replaced.
            setXAxisValueFormatters();
            setYAxisValueFormatters();
            ArrayList<Entry> entries;
            if (!list.isEmpty()) {
                // Computed from delivered values before conversion, for client lists too; client
                // values are never converted, but this call still overwrites speedUnitLabel, and
                // the traffic draw recomputes it before using it.
                int maxSpeedUnit = findMaxUnitCode(list);

                for (int i = 0; i < list.size(); i++) {
                    List<HealthCoordinatesModel> coordinateList =
                            buildCoordinateList(list.get(i).getData(), maxSpeedUnit, isForClientDetails);
                    entries = new ArrayList<>();
                    if (coordinateList != null && !coordinateList.isEmpty()) {
                        // Points are put in the coordinate model's own sort order before becoming
                        // entries; the copies from buildCoordinateList are sorted, so the stored
                        // lists keep their order.
                        Collections.sort(coordinateList);
                        for (int j = 0; j < coordinateList.size(); j++) {
                            long xAxisTimeStamp = coordinateList.get(j).getTime();
                            float yAxisTraffic = coordinateList.get(j).getDataUsage();
                            yAxisList.add(yAxisTraffic);
                            xAxisList.add(xAxisTimeStamp);
                            NetgearUtils.showLog(logTag, " Entry : x : " + (float) xAxisTimeStamp + " y: " + yAxisTraffic);
                            // The timestamp in seconds becomes the entry's x value as a float.
                            entries.add(new Entry((float) xAxisTimeStamp, yAxisTraffic));
                        }
                    } else {
                        NetgearUtils.showLog(logTag, " Ap : " + i + " Coordinates list is null");
                    }

                    // An AP without points adds no line, so there can be fewer lines than APs;
                    // each line's color still comes from its AP's position.
                    if (entries != null && !entries.isEmpty()) {
                        LineDataSet dataSet = new LineDataSet(entries, "");
                        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                        dataSet.setLineWidth(2f);
                        dataSet.setDrawCircles(false);
                        dataSet.setDrawValues(false);
                        dataSet.setDrawCircleHole(false);
                        dataSet.setColor(list.get(i).getColor());
                        dataSet.setHighLightColor(ContextCompat.getColor(activity, R.color.reddishPink));
                        dataSet.setHighlightEnabled(true);
                        dataSets.add(dataSet);
                    }
                }

                // Only the traffic chart shows the unit text.
                if (mTvMbps != null && !isForClientDetails) {
                    mTvMbps.setText(speedUnitLabel);
                }

                // The y maximum is the largest drawn value plus one, truncated: a largest value of
                // 9.6 gives 10, a largest value of 0 gives 1, and no values give 0.
                long yAxisMax = yAxisList.isEmpty() ? 0L : (long) (Collections.max(yAxisList) + 1);
                long xAxisMax = 0;
                long xAxisMin = 0;
                if (!xAxisList.isEmpty()) {
                    xAxisMin = Collections.min(xAxisList);
                    xAxisMax = Collections.max(xAxisList);
                }
                populateChartData(isForClientDetails, yAxisMax,
                        xAxisMax, xAxisMin, dataSets);

            } else {
                NetgearUtils.showErrorLog(logTag, " No List exists");
                setSummaryVisibility(isForClientDetails, false);
            }

            // A 500 ms horizontal animation plays whenever the list had at least one point.
            if (isForClientDetails) {
                mClientLineChart.animateX(500);
            } else {
                mTrafficLineChart.animateX(500);
            }
        }

    }

    /**
     * Copies a series into new coordinate objects with the absolute time and, for traffic only,
     * the value converted to the chosen unit. Copying keeps the stored lists at their delivered
     * values, so a later band or range change converts from the originals again. A null or empty
     * series gives an empty list.
     */
    private List<HealthCoordinatesModel> buildCoordinateList(
            List<HealthCoordinatesModel> dataList, int maxSpeedUnit, boolean isForClient) {
        List<HealthCoordinatesModel> coordinateList = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty()) {
            for (int j = 0; j < dataList.size(); j++) {
                long xAxisTimeStamp = Math.abs(dataList.get(j).getTime());
                HealthCoordinatesModel coordinatesModel = new HealthCoordinatesModel();
                coordinatesModel.setTime(xAxisTimeStamp);

                if (isForClient) {
                    coordinatesModel.setDataUsage(dataList.get(j).getDataUsage());
                } else {
                    float yAxisTraffic = convertTrafficUnit(maxSpeedUnit, dataList.get(j).getDataUsage());
                    coordinatesModel.setDataUsage(yAxisTraffic);
                }

                coordinateList.add(coordinatesModel);
            }
        }
        return coordinateList;
    }

    /**
     * Sets the x range to the first and last timestamps and limits how far the user can zoom in:
     * the limit is the span in whole 1440-second steps times two. A 2-hour span of 7200 seconds
     * gives 7200 / 1440 * 2 = 10, a 30-day span gives 3600, and a span under 1440 seconds gives 0.
     */
    private void setXAxisRange(boolean forClientDetails, long minValue, long maxValue) {
        NetgearUtils.showLog(logTag, " X axis minValue : " + minValue + " Max Value : " + maxValue);
        // A maximum below 1, as when no x values were collected and both bounds stay 0, is raised
        // to 1.
        if (maxValue < 1) {
            maxValue = 1;
        }
        long XAxisDiff = ((maxValue - minValue) / 1440) * 2;
        if (forClientDetails) {
            mClientLineChart.getXAxis().setAxisMinimum(minValue);
            mClientLineChart.getXAxis().setAxisMaximum(maxValue);
            mClientLineChart.getViewPortHandler().setMaximumScaleX(XAxisDiff);
        } else {
            mTrafficLineChart.getXAxis().setAxisMinimum(minValue);
            mTrafficLineChart.getXAxis().setAxisMaximum(maxValue);
            mTrafficLineChart.getViewPortHandler().setMaximumScaleX(XAxisDiff);
        }
    }

    /**
     * The lambdas read the cache field when a label is formatted, so they use whichever cache
     * setLineChartData installed last for that chart.
     */
    private void setXAxisValueFormatters() {
        if (mClientLineChart != null && mClientLineChart.getXAxis() != null) {
            mClientLineChart.getXAxis().setValueFormatter((value, axis) -> formatClientXLabel(value, axis));
        }
        if (mTrafficLineChart != null && mTrafficLineChart.getXAxis() != null) {
            mTrafficLineChart.getXAxis().setValueFormatter((value, axis) -> formatTrafficXLabel(value, axis));
        }
    }

    /**
     * Negative x values are labelled by their absolute value, matching the absolute times stored
     * by buildCoordinateList.
     */
    private String formatClientXLabel(float value, AxisBase axis) {
        return getCachedTimeLabel(clientTimeLabelCache, Math.abs(value));
    }

    private String formatTrafficXLabel(float value, AxisBase axis) {
        return getCachedTimeLabel(trafficTimeLabelCache, Math.abs(value));
    }

    /**
     * Formats a value once per cache and returns the stored text afterwards. The axis asks for
     * labels on every redraw and formatTimeLabel depends on call order through lastDateLabel, so
     * caching fixes each value's label to its first result. An ArrayIndexOutOfBoundsException
     * while formatting yields an empty label, which is cached as well.
     */
    private String getCachedTimeLabel(Map<Float, String> cache, float value) {
        String timeLabel;
        if (!cache.containsKey(value)) {
            try {
                long timeStamp = (long) value;
                timeLabel = formatTimeLabel(timeStamp);
            } catch (ArrayIndexOutOfBoundsException e) {
                timeLabel = "";
            }
            cache.put(value, timeLabel);
        } else {
            timeLabel = cache.get(value);
        }
        return timeLabel;
    }

    /**
     * Timestamps are in seconds and formatted in the device's default time zone with English month
     * names. The first label after a reset shows the time and records its day; a later label on
     * the same day shows the time, and the first label on a new day shows day and month instead.
     * Labels at 22:00 and 23:00 on one day, then midnight on the next, give 22:00, 23:00 and the
     * next day's date.
     */
    private String formatTimeLabel(long timeStamp) {
        Date date = new Date(timeStamp * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_DD_MMM_HH, Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat(FORMAT_HH_MM, Locale.ENGLISH);
        String formattedDate = dateFormat.format(date);
        String formattedTime = timeFormat.format(date);

        if (!formattedDate.equals(lastDateLabel)) {
            if (TextUtils.isEmpty(lastDateLabel)) {
                lastDateLabel = formattedDate;
                return formattedTime;
            } else {
                lastDateLabel = formattedDate;
                return formattedDate;
            }
        } else {
            return formattedTime;
        }
    }

    /**
     * Traffic y labels are rounded and clients y labels truncated: 2.6 becomes 3 on the traffic
     * axis and 2 on the clients axis.
     */
    private void setYAxisValueFormatters() {
        if (mTrafficLineChart != null && mTrafficLineChart.getAxisLeft() != null) {
            mTrafficLineChart.getAxisLeft().setValueFormatter((value, axis) -> formatRoundedLabel(value, axis));
        }
        if (mClientLineChart != null && mClientLineChart.getAxisLeft() != null) {
            mClientLineChart.getAxisLeft().setValueFormatter((value, axis) -> formatWholeLabel(value, axis));
        }
    }

    private static String formatRoundedLabel(float value, AxisBase axis) {
        return "" + Math.round(value);
    }

    private static String formatWholeLabel(float value, AxisBase axis) {
        return "" + (int) value;
    }

    /**
     * Rounds the y maximum up to a multiple of four, sets label spacing to a quarter of it, and
     * puts the axis top one step above. 10 becomes 12 with steps of 3 and top 15; 8 stays 8 with
     * steps of 2 and top 10; anything below 4 uses 4 with steps of 1 and top 5, and exactly 4 also
     * gives top 5.
     */
    private void setYAxisRange(boolean forClientDetails, long maxValue) {
        float ymin;
        final int yAxisLabelCount = 4;
        if (maxValue < yAxisLabelCount) {
            ymin = 1;
            maxValue = yAxisLabelCount;
        } else if (maxValue > yAxisLabelCount) {
            float value = maxValue % yAxisLabelCount;
            if (Float.compare(value, 0) != 0) {
                // Long division: 10 / 4 is 2, so (2 + 1) * 4 = 12.
                maxValue = ((maxValue / yAxisLabelCount) + 1) * yAxisLabelCount;
            }
            ymin = (float) ((double) maxValue / yAxisLabelCount);
        } else {
            ymin = 1;
        }

        float axisMaximum = maxValue + ymin;
        if (forClientDetails) {
            if (mClientLineChart != null && mClientLineChart.getAxisLeft() != null) {
                mClientLineChart.getAxisLeft().setAxisMaximum(axisMaximum);
                mClientLineChart.getAxisLeft().setLabelCount(6, true);
                mClientLineChart.getAxisLeft().setGranularity(ymin);
            }
        } else {
            if (mTrafficLineChart != null && mTrafficLineChart.getAxisLeft() != null) {
                mTrafficLineChart.getAxisLeft().setAxisMaximum(axisMaximum);
                mTrafficLineChart.getAxisLeft().setLabelCount(6, true);
                mTrafficLineChart.getAxisLeft().setGranularity(ymin);
            }
        }
    }

    /**
     * Applies ranges before data: y range, zoom request and x range, then sets the data and a
     * marker showing the section name, the unit for traffic and the point's time. With no data
     * sets the section's summary views are hidden. Both charts are invalidated and the gesture
     * listeners reinstalled, which also recomputes the scroll arrows from the new ranges.
     */
    private void populateChartData(boolean isForClientDetails,
                                   long yAxisMax, long xAxisMax, long xAxisMin,
                                   ArrayList<ILineDataSet> dataSets) {
        setYAxisRange(isForClientDetails, yAxisMax);
        resetChartZoom(isForClientDetails);
        setXAxisRange(isForClientDetails, xAxisMin, xAxisMax);
        if (!dataSets.isEmpty()) {

            LineData lineData = new LineData(dataSets);

            lineData.setValueTextSize(9f);

            if (isForClientDetails) {
                mClientLineChart.setData(lineData);
                // A new marker is built on every draw because it takes the new LineData.
                MarkerView mv = new XYMarkerView(activity, lineData, getString(R.string.clients), "",
                        (value, axis) -> formatClientMarkerTime(value, axis));
                mv.setChartView(mClientLineChart);
                mClientLineChart.setMarker(mv);
            } else {
                mTrafficLineChart.setData(lineData);
                MarkerView mv = new XYMarkerView(activity, lineData, getString(R.string.traffic), speedUnitLabel,
                        (value, axis) -> formatTrafficMarkerTime(value, axis));
                mv.setChartView(mTrafficLineChart);
                mTrafficLineChart.setMarker(mv);
            }
            setSummaryVisibility(isForClientDetails, true);
        } else {
            setSummaryVisibility(isForClientDetails, false);
        }

        mClientLineChart.invalidate();
        mTrafficLineChart.invalidate();
        setupChartGestureListeners();
    }

    /**
     * Marker times pass the x value, in seconds, to the NetgearUtils formatter; the traffic marker
     * uses the same formatter.
     */
    private static String formatClientMarkerTime(float value, AxisBase axis) {
        return NetgearUtils.convertTimeStampToDDMMMHHMMFormat((long) value);
    }

    private static String formatTrafficMarkerTime(float value, AxisBase axis) {
        return NetgearUtils.convertTimeStampToDDMMMHHMMFormat((long) value);
    }

    // endregion
    private WebAPIStatusListener createApiStatusListener(boolean isForClient, boolean isThirtyDay) {
        // Listener for one REST request; the captured section and range decide how each outcome
        // continues the client-then-traffic chain.
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                // Failed request. A failed 30-day request puts the spinner back to the previous
                // range, a failed 7-day client request still starts the traffic request, and the
                // error text is taken from the first parameter: kept for the clients section, or
                // shown at once for traffic together with any stored client message.
                if (params != null) {
                    if (isThirtyDay) {
                        if (isForClient) {
                            // The range field is restored before setSelection so the resulting
                            // onClientTimeSelected call sees no change and does nothing.
                            clientTimeRange = previousClientTimeRange;
                            mClientSpinner.setSelection(NetgearUtils.getTrafficTimeList(activity).indexOf(clientTimeRange));
                        } else {
                            trafficTimeRange = previousTrafficTimeRange;
                            mTrafficSpinner.setSelection(
                                    NetgearUtils.getTrafficTimeList(activity).indexOf(trafficTimeRange));
                        }
                    }
                    // The 7-day traffic request still runs after a client failure, so the traffic
                    // chart can fill and the final dialog reports both sections.
                    if (isForClient && !isThirtyDay) {
                        fetchTrafficDetails(false);
                    }
                    String errMsg = activity.getResources().getString(R.string.an_error_occurred);
                    errMsg = (String) params[0];
                    if (isForClient) {
                        clientErrorMessage = errMsg;
                    } else {
                        trafficErrorMessage = errMsg;
                        showFetchErrorDialog(false);
                    }
                }
            }

            @Override
            public void falseStatus(Object... params) {
                // The server answered without success. If the fourth parameter is true, the same
                // request is sent again with the same range; otherwise a 30-day fetch is marked
                // done so it is not repeated, and the message and code from the first two
                // parameters go to handleErrorCode.
                if (params != null) {
                    if ((boolean) params[3]) {
                        if (isForClient) {
                            fetchClientDetails(isThirtyDay);
                        } else {
                            fetchTrafficDetails(isThirtyDay);
                        }
                    } else {
                        if (isThirtyDay) {
                            markThirtyDayDataLoaded(isForClient);
                        }
                        String errMsg = (String) params[0];
                        String errCode = (String) params[1];
                        handleErrorCode(isForClient, errCode, errMsg);
                    }
                }
            }

            @Override
            public void trueStatus(Object... params) {
                // Success: the third parameter holds an array whose first item is the response
                // body, parsed as text. A 30-day fetch is marked done before parsing, so a later
                // Last 30 days choice reuses the built lists.
                Object[] objects = (Object[]) params[2];
                if (isThirtyDay) {
                    markThirtyDayDataLoaded(isForClient);
                }
                parseNetworkDetails(isForClient, objects[0].toString(), isThirtyDay);
            }
        };
    }

    /**
     * Routes a false-status code: 7105 stores the invalid-time text; 7005, 8053, 8061 and 8062 end
     * the screen at once through the client-failure dialog, whichever section asked, and no
     * traffic request follows; any other code stores the server message. In the first and last
     * cases a client error continues with the traffic request and a traffic error shows the
     * dialog.
     */
    private void handleErrorCode(boolean isForClient, String errCode, String errMsg) {
        switch (errCode) {
            case "7105":
                handleInvalidTime(isForClient);
                break;
            case "7005":
            case "8053":
            case "8061":
            case "8062":
                clientErrorMessage = errMsg;
                showFetchErrorDialog(true);
                break;
            default:
                handleOtherError(isForClient, errMsg);
                break;
        }
    }

    /**
     * Band handlers set the section's flags so at most one is true, restyle the buttons and redraw
     * from the stored lists without a request.
     */
    private void onClient24GHzClicked() {
        client24GHzSelected = true;
        clientAllSelected = false;
        client6GHzSelected = false;
        highlightClient24GHzButtons();
        refreshChartData(true);
    }

    private void onClient6GHzClicked() {
        client24GHzSelected = false;
        clientAllSelected = false;
        client6GHzSelected = true;
        highlightClient6GHzButtons();
        refreshChartData(true);
    }

    private void onClientAllClicked() {
        client24GHzSelected = false;
        clientAllSelected = true;
        client6GHzSelected = false;
        highlightClientAllButtons();
        refreshChartData(true);
    }

    /**
     * 5 GHz has no flag of its own: clearing all three makes the show methods fall through to the
     * Wlan1 lists.
     */
    private void onClient5GHzClicked() {
        client24GHzSelected = false;
        clientAllSelected = false;
        client6GHzSelected = false;
        highlightClient5GHzButtons();
        refreshChartData(true);
    }

    /**
     * Handles a new clients range. Repeating the current range does nothing. Last 30 days is
     * fetched once, through the view model on Orbi or the 30-day REST call otherwise, and drawn
     * when the response is built; until then the chart keeps the previous range's lines. Other
     * ranges, and an already loaded 30-day range, redraw at once and become the range a failed
     * 30-day fetch returns to.
     */
    private void onClientTimeSelected() {
        NetgearUtils.showLog(logTag, " onItemSelected " + mClientSpinner.getSelectedItem());
        String selectedTime = mClientSpinner.getSelectedItem().toString();
        if (!selectedTime.equalsIgnoreCase(clientTimeRange)) {
            clientTimeRange = selectedTime;
            if (selectedTime.equalsIgnoreCase("Last 30 days")) {
                if (!clientThirtyDaysLoaded) {
                    if (isOrbiDevice) {
                        requestClientsTrafficDetails(true, "2");
                    } else {
                        fetchClientDetails(true);
                    }
                } else {
                    previousClientTimeRange = clientTimeRange;
                    refreshChartData(true);
                }
            } else {
                previousClientTimeRange = clientTimeRange;
                refreshChartData(true);
            }
        }
    }

    private void onTraffic24GHzClicked() {
        traffic24GHzSelected = true;
        trafficAllSelected = false;
        traffic6GHzSelected = false;
        highlightTraffic24GHzButtons();
        refreshChartData(false);
    }

    /**
     * Traffic counterpart of onClientTimeSelected, using the view model's traffic request on Orbi.
     */
    private void onTrafficTimeSelected() {
        NetgearUtils.showLog(logTag, " onItemSelected " + mTrafficSpinner.getSelectedItem());
        String selectedTime = mTrafficSpinner.getSelectedItem().toString();
        if (!selectedTime.equalsIgnoreCase(trafficTimeRange)) {
            trafficTimeRange = selectedTime;
            if (selectedTime.equalsIgnoreCase("Last 30 days")) {
                if (!trafficThirtyDaysLoaded) {
                    if (isOrbiDevice) {
                        requestClientsTrafficDetails(true, "1");
                    } else {
                        fetchTrafficDetails(true);
                    }
                } else {
                    previousTrafficTimeRange = trafficTimeRange;
                    refreshChartData(false);
                }
            } else {
                previousTrafficTimeRange = trafficTimeRange;
                refreshChartData(false);
            }
        }
    }

    private void onTraffic6GHzClicked() {
        traffic24GHzSelected = false;
        trafficAllSelected = false;
        traffic6GHzSelected = true;
        highlightTraffic6GHzButtons();
        refreshChartData(false);
    }

    private void onTrafficAllClicked() {
        trafficAllSelected = true;
        traffic24GHzSelected = false;
        traffic6GHzSelected = false;
        highlightTrafficAllButtons();
        refreshChartData(false);
    }

    private void onTraffic5GHzClicked() {
        trafficAllSelected = false;
        traffic24GHzSelected = false;
        traffic6GHzSelected = false;
        highlightTraffic5GHzButtons();
        refreshChartData(false);
    }

    /**
     * A client error is kept for the combined dialog and the traffic request is started, through
     * the view model on Orbi or REST otherwise; a traffic error is shown at once together with any
     * stored client error.
     */
    private void handleOtherError(boolean isForClientDetails, String errorMsg) {
        if (isForClientDetails) {
            clientErrorMessage = errorMsg;
            if (isOrbiDevice) {
                requestClientsTrafficDetails(false, "1");
            } else {
                fetchTrafficDetails(false);
            }
        } else {
            trafficErrorMessage = errorMsg;
            showFetchErrorDialog(false);
        }
    }

    /**
     * Same flow as handleOtherError, with the fixed invalid-time text in place of the server
     * message.
     */
    private void handleInvalidTime(boolean isForClientDetails) {
        if (isForClientDetails) {
            clientErrorMessage = activity.getResources().getString(R.string.of_invalid_time);
            if (isOrbiDevice) {
                requestClientsTrafficDetails(false, "1");
            } else {
                fetchTrafficDetails(false);
            }
        } else {
            trafficErrorMessage = activity.getResources().getString(R.string.of_invalid_time);
            showFetchErrorDialog(false);
        }
    }

    /**
     * Hides any loader and shows the no-connection dialog; OK leaves the screen.
     */
    private void showNoInternetDialog() {
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                activity.getResources().getString(R.string.no_internet_connection),
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, false);
    }

    // region ================= MVVM Methods =================

    // "2" requests the clients details, "1" the traffic details
    private void requestClientsTrafficDetails(boolean isThirtyDayReq, String sinceValue) {
        // Starts a view-model request. isThirtyDayRequest and isClientRequest are overwritten here
        // and read later by the result and error callbacks, so they always describe the latest
        // request. Offline, nothing is sent and the base popup is shown with code 0.
        if (isOnline()) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            isThirtyDayRequest = isThirtyDayReq;
            // Any sinceValue other than "2", compared ignoring case, counts as a traffic request.
            isClientRequest = sinceValue.equalsIgnoreCase("2");
            clientsTrafficViewModel.callGetClientsTrafficDetails(isThirtyDayReq, sinceValue);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    private void observeViewModel() {
        // Error codes go to the base popup and result lists to handleTrafficDataList, both only
        // while this fragment's view is alive.
        clientsTrafficViewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        clientsTrafficViewModel.getClientsTrafficDetailsMutableData().observe(getViewLifecycleOwner(), this::handleTrafficDataList);
    }

    /**
     * An empty list builds nothing and shows no dialog. Every 7-day client response is followed by
     * a 7-day traffic request.
     */
    private void handleTrafficDataList(List<HealthWiFiTrafficNetworkInfoModel> trafficNetworkInfoModels) {
        // The loader is hidden first. A 30-day result is marked done even when empty, so the same
        // empty fetch is not repeated; the traffic result and a 30-day client result report stored
        // errors through the dialog.
        showHideProgressDialog("", View.GONE);
        if (!trafficNetworkInfoModels.isEmpty()) {
            if (isClientRequest) {
                buildClientTrafficLists(trafficNetworkInfoModels, isThirtyDayRequest);
                if (isThirtyDayRequest) {
                    showFetchErrorDialog(false);
                }
            } else {
                buildTrafficLists(trafficNetworkInfoModels, isThirtyDayRequest);
                showFetchErrorDialog(false);
            }
        }
        if (isThirtyDayRequest) {
            markThirtyDayDataLoaded(isClientRequest);
        }
        if (isClientRequest && !isThirtyDayRequest) {
            requestClientsTrafficDetails(false, "1");
        }
    }

    @Override
    public void handleFalseErrorMessage(String errorString, String errorCode) {
        if (getActivity() != null && isAdded()) {
            showHideProgressDialog("", View.GONE);
            if (isThirtyDayRequest) {
                markThirtyDayDataLoaded(isClientRequest);
            }
            if (!TextUtils.isEmpty(errorString) && !TextUtils.isEmpty(errorCode)) {
                handleErrorCode(isClientRequest, errorCode, errorString);
            }
        }
    }

    @Override
    public void handleFailureErrorMessage(String errorString) {
        if (getActivity() != null && isAdded()) {
            showHideProgressDialog("", View.GONE);
            if (isThirtyDayRequest) {
                if (isClientRequest) {
                    clientTimeRange = previousClientTimeRange;
                    mClientSpinner.setSelection(NetgearUtils.getTrafficTimeList(activity).indexOf(clientTimeRange));
                } else {
                    trafficTimeRange = previousTrafficTimeRange;
                    mTrafficSpinner.setSelection(NetgearUtils.getTrafficTimeList(activity).indexOf(trafficTimeRange));
                }
            }
            if (isClientRequest && !isThirtyDayRequest) {
                requestClientsTrafficDetails(false, "1");
            }
            String errorMsg = activity.getResources().getString(R.string.an_error_occurred);
            if (isClientRequest) {
                clientErrorMessage = errorMsg;
            } else {
                trafficErrorMessage = errorMsg;
                showFetchErrorDialog(false);
            }
        }
    }

    @Override
    public void handleNetworkInfoNullErrorCase() {
        if (getActivity() != null && isAdded()) {
            showHideProgressDialog("", View.GONE);
            NetgearUtils.showErrorLog(logTag, " Network Info list is empty");
            if (!isClientRequest) {
                showFetchErrorDialog(false);
            }
        }
    }
    // endregion
}
