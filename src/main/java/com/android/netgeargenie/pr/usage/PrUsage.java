/*
 * Shows usage for one device on three charts: a pie of connected clients per VLAN, a line chart of
 * client counts over time per VLAN, and a line chart of traffic per LAN port. onCreateView injects
 * the view model, reads the device id and WAN mode from the arguments, starts three fetches and
 * wires four spinners. The view model's results come back through observers into onVlanListLoaded,
 * onClientGroupLoaded and onTrafficListLoaded. Those handlers split each response into prebuilt
 * series for every time range and every VLAN slot or port, kept in fields, so most spinner changes
 * only pick a stored series and redraw. renderFilteredChart is the single way into drawing: it
 * reads the current filter strings and hands one series list to renderLineChart, which converts
 * units and passes datasets to GraphUtils. Only the 7-day range can start a new fetch, and only
 * until a week response has been marked loaded.
 */
package com.android.netgeargenie.pr.usage;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.HealthAPTrafficModel;
import com.android.netgeargenie.models.HealthCoordinatesModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.VerticalTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as the selection listener for all four spinners and as the
 * ShowCommonErrorMessageNavigator handed to the view model by setNavigator(this) in initViews;
 * handleErrorMessage belongs to that interface and is also called directly when the per-VLAN fetch
 * finds no connection.
 */
public class PrUsage extends BaseFragment implements AdapterView.OnItemSelectedListener, ShowCommonErrorMessageNavigator {

    /**
     * Tag passed to the NetgearUtils logging calls in buildLineDataSets, renderLineChart and
     * resetChart.
     */
    private static final String logTag = PrUsage.class.getSimpleName();
    /**
     * Filled by AndroidSupportInjection.inject in onCreateView; initViews uses it at once, so
     * injection has to run before initViews.
     */
    @Inject
    PrUsageVM viewModel;
    @BindView(R.id.mClientSpinner)
    AppCompatSpinner mClientSpinner;
    @BindView(R.id.mPortTrafficSpinner)
    AppCompatSpinner mPortTrafficSpinner;
    @BindView(R.id.mTrafficSpinner)
    AppCompatSpinner mTrafficSpinner;
    @BindView(R.id.mTvClientFailMsg)
    CustomTextView mTvClientFailMsg;
    @BindView(R.id.mTvTrafficFailMsg)
    CustomTextView mTvTrafficFailMsg;
    @BindView(R.id.left_arrow_img)
    ImageView imgLeftArrow;
    @BindView(R.id.right_arrow_img)
    ImageView imgRightArrow;
    @BindView(R.id.traffic_left_arrow_img)
    ImageView imgTrafficLeftArrow;
    @BindView(R.id.traffic_right_arrow_img)
    ImageView imgTrafficRightArrow;
    /**
     * Unit label for the charts; buildLineDataSets writes GraphUtils.mStrDataUsageUnit into it
     * after each draw, and GraphUtils.setDataOnChart and manageNoDataViesVisibility also receive
     * it.
     */
    @BindView(R.id.mTvMbps)
    CustomTextView mTvMbps;
    @BindView(R.id.mTvNoOfClients)
    VerticalTextView mTvNoOfClients;
    @BindView(R.id.mTvNoOfClientsTime)
    CustomTextView mTvNoOfClientsTime;
    @BindView(R.id.mTvTrafficTime)
    CustomTextView mTvTrafficTime;
    @BindView(R.id.mTvPortSpeed)
    VerticalTextView mTvPortSpeed;
    /**
     * vlan1 to vlan8 are legend labels for VLAN slots 1 to 8; bindVlanLabels shows and names the
     * first vlanNames.size() - 1 of them.
     */
    @BindView(R.id.vlan1)
    CustomTextView vlan1;
    @BindView(R.id.vlan2)
    CustomTextView vlan2;
    @BindView(R.id.vlan3)
    CustomTextView vlan3;
    @BindView(R.id.vlan4)
    CustomTextView vlan4;
    @BindView(R.id.vlan5)
    CustomTextView vlan5;
    @BindView(R.id.vlan6)
    CustomTextView vlan6;
    @BindView(R.id.vlan7)
    CustomTextView vlan7;
    @BindView(R.id.vlan8)
    CustomTextView vlan8;
    /**
     * Inflated layout, kept for the ButterKnife binding in initViews and the header setup in
     * manageHeaderView.
     */
    private View rootView;
    /**
     * Returned by ButterKnife.bind; the unbind in onDestroyView depends on initViews having run
     * first.
     */
    private Unbinder unbinder;
    /**
     * Cached from getActivity() at the start of initViews; every resource, color, dialog and
     * online check in this class goes through it, so it must be set before fetches, spinners or
     * charts are touched.
     */
    private Activity activity;
    /**
     * Hidden, with mTvConnectedFailMsg shown instead, when the per-VLAN list comes back null or
     * empty.
     */
    @BindView(R.id.mLlConnClientView)
    LinearLayout mLlConnClientView;
    @BindView(R.id.mLlClientView)
    LinearLayout mLlClientView;
    @BindView(R.id.mTvConnectedFailMsg)
    CustomTextView mTvConnectedFailMsg;
    @BindView(R.id.mPieChart)
    PieChart mPieChart;
    /**
     * Gets a fresh ConnClientLegendListAdapter over connClientVlans on every updatePieChart, so
     * the legend always follows the pie's entry order.
     */
    @BindView(R.id.mConnLegendList)
    ListView mConnLegendList;
    @BindView(R.id.mLlTrafficView)
    LinearLayout mLlTrafficView;
    /**
     * Its items are vlanNames; setupVlanSpinner gives it a new adapter on every non-empty client
     * response.
     */
    @BindView(R.id.mVlanClientSpinner)
    AppCompatSpinner mVlanClientSpinner;
    /**
     * Hidden in initViews when wanMode contains "Dual-WAN", shown otherwise.
     */
    @BindView(R.id.mTvLan5)
    CustomTextView mTvLan5;
    /**
     * mClientLineChart draws client counts and mTrafficLineChart draws traffic;
     * GraphUtils.initialiseLineCharts styles both once, and renderLineChart clears and refills
     * them on each draw.
     */
    @BindView(R.id.mClientLineChart)
    LineChart mClientLineChart;
    @BindView(R.id.mTrafficLineChart)
    LineChart mTrafficLineChart;

    /**
     * Per-VLAN client counts for the pie chart, filled by onVlanListLoaded.
     */
    private final List<ConnClientPerVlanResponse.DetailsInfoBean.VlanInfoBean> connClientVlans = new ArrayList<>();
    /**
     * LAN1 series for each time range. buildTrafficSeries adds one series per entry of the traffic
     * response to each of these lists, and the lan2 to lan5 groups below follow the same layout;
     * the renderTrafficPort methods pick a group when selectedPort names that port.
     */
    private final ArrayList<HealthAPTrafficModel> lan1Traffic2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan1Traffic8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan1Traffic24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan1Traffic7Days = new ArrayList<>();

    private final ArrayList<HealthAPTrafficModel> lan2Traffic2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan2Traffic8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan2Traffic24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan2Traffic7Days = new ArrayList<>();

    private final ArrayList<HealthAPTrafficModel> lan3Traffic2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan3Traffic8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan3Traffic24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan3Traffic7Days = new ArrayList<>();

    private final ArrayList<HealthAPTrafficModel> lan4Traffic2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan4Traffic8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan4Traffic24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan4Traffic7Days = new ArrayList<>();

    private final ArrayList<HealthAPTrafficModel> lan5Traffic2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan5Traffic8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan5Traffic24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> lan5Traffic7Days = new ArrayList<>();

    /**
     * Combined series for the "All" port choice: five series per range, index 0 to 4 standing for
     * LAN1 to LAN5, built only from the first traffic response entry.
     */
    private final ArrayList<HealthAPTrafficModel> allPortsTraffic2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> allPortsTraffic8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> allPortsTraffic24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> allPortsTraffic7Days = new ArrayList<>();
    /**
     * X-axis label maps handed to GraphUtils.formatXAxisValuesLineGraph; resetChart replaces the
     * map of the chart being drawn with an empty one before each draw.
     */
    private Map<Float, String> clientXAxisLabels, trafficXAxisLabels;

    /**
     * Series for VLAN slot 1, meaning vlanNames.get(1), one list per range; slots 2 to 8 follow
     * the same layout. After buildClientSeries each list holds exactly one series, and the
     * renderClientVlan methods pick a slot when selectedVlan matches its name.
     */
    private final ArrayList<HealthAPTrafficModel> clientVlan1Last2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan1Last8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan1Last24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan1Last7Days = new ArrayList<>();

    private final ArrayList<HealthAPTrafficModel> clientVlan2Last2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan2Last8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan2Last24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan2Last7Days = new ArrayList<>();

    private final ArrayList<HealthAPTrafficModel> clientVlan3Last2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan3Last8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan3Last24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan3Last7Days = new ArrayList<>();

    private final ArrayList<HealthAPTrafficModel> clientVlan4Last2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan4Last8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan4Last24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan4Last7Days = new ArrayList<>();

    private final ArrayList<HealthAPTrafficModel> clientVlan5Last2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan5Last8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan5Last24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan5Last7Days = new ArrayList<>();

    private final ArrayList<HealthAPTrafficModel> clientVlan6Last2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan6Last8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan6Last24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan6Last7Days = new ArrayList<>();

    private final ArrayList<HealthAPTrafficModel> clientVlan7Last2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan7Last8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan7Last24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan7Last7Days = new ArrayList<>();

    private final ArrayList<HealthAPTrafficModel> clientVlan8Last2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan8Last8Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan8Last24Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlan8Last7Days = new ArrayList<>();
    /**
     * Combined series for the "All" VLAN choice, one list per range; buildClientSeries adds one
     * series for each VLAN in vlanNames after "All", in vlanNames order.
     */
    private final ArrayList<HealthAPTrafficModel> clientVlanSeries2Hrs = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlanSeries7Days = new ArrayList<>();
    private final ArrayList<HealthAPTrafficModel> clientVlanSeries8Hrs = new ArrayList<>(), clientVlanSeries24Hrs = new ArrayList<>();
    /**
     * Once setupVlanSpinner has run, index 0 holds "All" and indexes 1 and up hold VLAN names in
     * order of first appearance; an index here is the VLAN's slot number throughout the client
     * code.
     */
    private List<String> vlanNames = new ArrayList<>();
    /**
     * Read from the fragment arguments by getBundleData and left as empty strings when a key is
     * absent. deviceId goes into every fetch; wanMode chooses the port list and the LAN5 label.
     */
    private String deviceId = "", wanMode = "";
    /**
     * Current choices of the four spinners. When a spinner's first item equals the default here,
     * the selection callback Android fires after an adapter is set changes nothing; otherwise the
     * handler stores the item and redraws.
     */
    private String clientTimeFilter = "Last 2 hrs", trafficTimeFilter = "Last 2 hrs", selectedPort = "All", selectedVlan = "All";
    /**
     * Set once a 7-day response has arrived for that chart, so later picks of "Last 7 days" redraw
     * from the stored series instead of fetching again.
     */
    private boolean clientWeekDataLoaded = false, trafficWeekDataLoaded = false;
    /**
     * Holds the is7DaysDataRequired argument of the latest fetchClientGrpData or fetchTrafficData
     * call; both response handlers read it to decide whether to set their loaded flag.
     */
    private boolean weekFilterActive = false;

    /**
     * Finds the slot of selectedVlan by scanning vlanNames indexes 1 to 8, then draws that slot's
     * 8-hour list. The vc > v check keeps get(v) in range when fewer than eight VLANs exist;
     * "All", or a name beyond index 8, leaves vlanSlot at -1 and draws the combined series.
     * Example: vlanNames ["All", "Home", "Guest"] with selectedVlan "guest" matches ignoring case
     * at index 2, so clientVlan2Last8Hrs is drawn.
     */
    private void renderClientVlanLast8Hrs() {
        final int vc = vlanNames.size();
        int vlanSlot = -1;
        for (int v = 1; v <= 8; v++) {
            if (vc > v && selectedVlan.equalsIgnoreCase(vlanNames.get(v))) {
                vlanSlot = v;
                break;
            }
        }
        switch (vlanSlot) {
            case 1:
                renderLineChart(true, clientVlan1Last8Hrs);
                break;
            case 2:
                renderLineChart(true, clientVlan2Last8Hrs);
                break;
            case 3:
                renderLineChart(true, clientVlan3Last8Hrs);
                break;
            case 4:
                renderLineChart(true, clientVlan4Last8Hrs);
                break;
            case 5:
                renderLineChart(true, clientVlan5Last8Hrs);
                break;
            case 6:
                renderLineChart(true, clientVlan6Last8Hrs);
                break;
            case 7:
                renderLineChart(true, clientVlan7Last8Hrs);
                break;
            case 8:
                renderLineChart(true, clientVlan8Last8Hrs);
                break;
            default:
                renderLineChart(true, clientVlanSeries8Hrs);
                break;
        }
    }

    /**
     * Maps selectedPort to its 8-hour traffic list. The case labels match exactly, so any other
     * text, "All" included, draws the combined five-port series.
     */
    private void renderTrafficPortLast8Hrs() {
        switch (selectedPort) {
            case "LAN1":
                renderLineChart(false, lan1Traffic8Hrs);
                break;
            case "LAN2":
                renderLineChart(false, lan2Traffic8Hrs);
                break;
            case "LAN3":
                renderLineChart(false, lan3Traffic8Hrs);
                break;
            case "LAN4":
                renderLineChart(false, lan4Traffic8Hrs);
                break;
            case "LAN5":
                renderLineChart(false, lan5Traffic8Hrs);
                break;
            default:
                renderLineChart(false, allPortsTraffic8Hrs);
                break;
        }
    }

    /**
     * Handles the client time filter. A repeat of the stored choice does nothing. Switching to
     * "Last 7 days" fetches from the server until a week response has been recorded; any other
     * change redraws from stored series. The filter is stored before the fetch, so the redraw that
     * follows the response already uses the new range.
     */
    private void onClientSpinnerChanged() {
        final String sel = mClientSpinner.getSelectedItem().toString();
        if (!sel.equalsIgnoreCase(clientTimeFilter)) {
            clientTimeFilter = sel;
            if (sel.equalsIgnoreCase("Last 7 days") && !clientWeekDataLoaded) {
                fetchClientGrpData(true);
            } else {
                renderFilteredChart(true);
            }
        }
    }

    /**
     * Stores the new VLAN choice and redraws the client chart for the current time filter; no
     * fetch is needed because every slot's series was built from the last response.
     */
    private void onVlanSpinnerChanged() {
        final String sel = mVlanClientSpinner.getSelectedItem().toString();
        if (!sel.equalsIgnoreCase(selectedVlan)) {
            selectedVlan = sel;
            renderFilteredChart(true);
        }
    }

    /**
     * Same pattern for the port spinner; every port's series already exists, so only a redraw
     * follows.
     */
    private void onPortSpinnerChanged() {
        final String sel = mPortTrafficSpinner.getSelectedItem().toString();
        if (!sel.equalsIgnoreCase(selectedPort)) {
            selectedPort = sel;
            renderFilteredChart(false);
        }
    }

    /**
     * Same slot lookup as renderClientVlanLast8Hrs, drawing a 24-hour list. The lookup loop is
     * repeated in each of the four client range methods, so a change to slot matching has to be
     * made in all four.
     */
    private void renderClientVlanLast24Hrs() {
        final int vc = vlanNames.size();
        int vlanSlot = -1;
        for (int v = 1; v <= 8; v++) {
            if (vc > v && selectedVlan.equalsIgnoreCase(vlanNames.get(v))) {
                vlanSlot = v;
                break;
            }
        }
        switch (vlanSlot) {
            case 1:
                renderLineChart(true, clientVlan1Last24Hrs);
                break;
            case 2:
                renderLineChart(true, clientVlan2Last24Hrs);
                break;
            case 3:
                renderLineChart(true, clientVlan3Last24Hrs);
                break;
            case 4:
                renderLineChart(true, clientVlan4Last24Hrs);
                break;
            case 5:
                renderLineChart(true, clientVlan5Last24Hrs);
                break;
            case 6:
                renderLineChart(true, clientVlan6Last24Hrs);
                break;
            case 7:
                renderLineChart(true, clientVlan7Last24Hrs);
                break;
            case 8:
                renderLineChart(true, clientVlan8Last24Hrs);
                break;
            default:
                renderLineChart(true, clientVlanSeries24Hrs);
                break;
        }
    }

    /**
     * 24-hour counterpart of renderTrafficPortLast8Hrs. The five case labels must equal the texts
     * NetgearUtils.getPrPortsList returns for a single port to be drawn on its own.
     */
    private void renderTrafficPortLast24Hrs() {
        switch (selectedPort) {
            case "LAN1":
                renderLineChart(false, lan1Traffic24Hrs);
                break;
            case "LAN2":
                renderLineChart(false, lan2Traffic24Hrs);
                break;
            case "LAN3":
                renderLineChart(false, lan3Traffic24Hrs);
                break;
            case "LAN4":
                renderLineChart(false, lan4Traffic24Hrs);
                break;
            case "LAN5":
                renderLineChart(false, lan5Traffic24Hrs);
                break;
            default:
                renderLineChart(false, allPortsTraffic24Hrs);
                break;
        }
    }

    /**
     * 2-hour variant of the slot lookup; an unmatched or "All" choice draws clientVlanSeries2Hrs.
     */
    private void renderClientVlanLast2Hrs() {
        final int vc = vlanNames.size();
        int vlanSlot = -1;
        for (int v = 1; v <= 8; v++) {
            if (vc > v && selectedVlan.equalsIgnoreCase(vlanNames.get(v))) {
                vlanSlot = v;
                break;
            }
        }
        switch (vlanSlot) {
            case 1:
                renderLineChart(true, clientVlan1Last2Hrs);
                break;
            case 2:
                renderLineChart(true, clientVlan2Last2Hrs);
                break;
            case 3:
                renderLineChart(true, clientVlan3Last2Hrs);
                break;
            case 4:
                renderLineChart(true, clientVlan4Last2Hrs);
                break;
            case 5:
                renderLineChart(true, clientVlan5Last2Hrs);
                break;
            case 6:
                renderLineChart(true, clientVlan6Last2Hrs);
                break;
            case 7:
                renderLineChart(true, clientVlan7Last2Hrs);
                break;
            case 8:
                renderLineChart(true, clientVlan8Last2Hrs);
                break;
            default:
                renderLineChart(true, clientVlanSeries2Hrs);
                break;
        }
    }

    /**
     * 2-hour counterpart of renderTrafficPortLast8Hrs, with allPortsTraffic2Hrs as the fallback.
     */
    private void renderTrafficPortLast2Hrs() {
        switch (selectedPort) {
            case "LAN1":
                renderLineChart(false, lan1Traffic2Hrs);
                break;
            case "LAN2":
                renderLineChart(false, lan2Traffic2Hrs);
                break;
            case "LAN3":
                renderLineChart(false, lan3Traffic2Hrs);
                break;
            case "LAN4":
                renderLineChart(false, lan4Traffic2Hrs);
                break;
            case "LAN5":
                renderLineChart(false, lan5Traffic2Hrs);
                break;
            default:
                renderLineChart(false, allPortsTraffic2Hrs);
                break;
        }
    }

    /**
     * 7-day variant of the slot lookup. These lists hold points only after a 7-day response has
     * been built, since the cutoffs depend on the data the server returned.
     */
    private void renderClientVlanLast7Days() {
        final int vc = vlanNames.size();
        int vlanSlot = -1;
        for (int v = 1; v <= 8; v++) {
            if (vc > v && selectedVlan.equalsIgnoreCase(vlanNames.get(v))) {
                vlanSlot = v;
                break;
            }
        }
        switch (vlanSlot) {
            case 1:
                renderLineChart(true, clientVlan1Last7Days);
                break;
            case 2:
                renderLineChart(true, clientVlan2Last7Days);
                break;
            case 3:
                renderLineChart(true, clientVlan3Last7Days);
                break;
            case 4:
                renderLineChart(true, clientVlan4Last7Days);
                break;
            case 5:
                renderLineChart(true, clientVlan5Last7Days);
                break;
            case 6:
                renderLineChart(true, clientVlan6Last7Days);
                break;
            case 7:
                renderLineChart(true, clientVlan7Last7Days);
                break;
            case 8:
                renderLineChart(true, clientVlan8Last7Days);
                break;
            default:
                renderLineChart(true, clientVlanSeries7Days);
                break;
        }
    }

    /**
     * 7-day counterpart of renderTrafficPortLast8Hrs, with allPortsTraffic7Days as the fallback.
     */
    private void renderTrafficPortLast7Days() {
        switch (selectedPort) {
            case "LAN1":
                renderLineChart(false, lan1Traffic7Days);
                break;
            case "LAN2":
                renderLineChart(false, lan2Traffic7Days);
                break;
            case "LAN3":
                renderLineChart(false, lan3Traffic7Days);
                break;
            case "LAN4":
                renderLineChart(false, lan4Traffic7Days);
                break;
            case "LAN5":
                renderLineChart(false, lan5Traffic7Days);
                break;
            default:
                renderLineChart(false, allPortsTraffic7Days);
                break;
        }
    }

    /**
     * Single drawing entry for both charts: picks the range method from the stored time filter of
     * the requested chart. The case labels are compared exactly, while the spinner handlers
     * compare ignoring case; a filter text matching none of the four labels leaves the chart as it
     * was. Example: clientTimeFilter "Last 24 hrs" with selectedVlan "All" ends in
     * renderLineChart(true, clientVlanSeries24Hrs).
     */
    private void renderFilteredChart(boolean isClientGraph) {
        if (isClientGraph) {
            switch (clientTimeFilter) {
                case "Last 8 hrs":
                    renderClientVlanLast8Hrs();
                    break;
                case "Last 24 hrs":
                    renderClientVlanLast24Hrs();
                    break;
                case "Last 7 days":
                    renderClientVlanLast7Days();
                    break;
                case "Last 2 hrs":
                    renderClientVlanLast2Hrs();
                    break;
                default:
                    break;
            }
        } else {
            switch (trafficTimeFilter) {
                case "Last 8 hrs":
                    renderTrafficPortLast8Hrs();
                    break;
                case "Last 24 hrs":
                    renderTrafficPortLast24Hrs();
                    break;
                case "Last 7 days":
                    renderTrafficPortLast7Days();
                    break;
                case "Last 2 hrs":
                    renderTrafficPortLast2Hrs();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Traffic twin of onClientSpinnerChanged, using trafficWeekDataLoaded and fetchTrafficData;
     * the port choice is kept, so the new range is drawn for the same port.
     */
    private void onTrafficTimeFilterSelected() {
        final String sel = mTrafficSpinner.getSelectedItem().toString();
        if (!sel.equalsIgnoreCase(trafficTimeFilter)) {
            trafficTimeFilter = sel;
            if (sel.equalsIgnoreCase("Last 7 days") && !trafficWeekDataLoaded) {
                fetchTrafficData(true);
            } else {
                renderFilteredChart(false);
            }
        }
    }

    /**
     * Registers the four result observers against the view's lifecycle owner, so callbacks stop
     * with the view and a new view registers them again. An error code goes to the session and
     * no-internet popup; the three data streams go to their loaded handlers.
     */
    private void observeViewModel() {
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getVlanListData().observe(getViewLifecycleOwner(), this::onVlanListLoaded);
        viewModel.getTrafficListData().observe(getViewLifecycleOwner(), this::onTrafficListLoaded);
        viewModel.getClientGrpListData().observe(getViewLifecycleOwner(), this::onClientGroupLoaded);
    }

    /**
     * Shows one label per VLAN after "All": a list of size n makes vlan1 up to vlan(n-1) visible
     * with vlanNames.get(1) onward. Example: ["All", "Home", "Guest"] shows vlan1 "Home" and vlan2
     * "Guest". Size 1, or more than nine names, matches no case and changes nothing; labels are
     * only shown here, never hidden.
     */
    private void bindVlanLabels() {
        switch (vlanNames.size()) {
            case 2:
                vlan1.setVisibility(View.VISIBLE);
                vlan1.setText(vlanNames.get(1));
                break;
            case 3:
                vlan1.setVisibility(View.VISIBLE);
                vlan1.setText(vlanNames.get(1));
                vlan2.setVisibility(View.VISIBLE);
                vlan2.setText(vlanNames.get(2));
                break;
            case 4:
                vlan1.setVisibility(View.VISIBLE);
                vlan1.setText(vlanNames.get(1));
                vlan2.setVisibility(View.VISIBLE);
                vlan2.setText(vlanNames.get(2));
                vlan3.setVisibility(View.VISIBLE);
                vlan3.setText(vlanNames.get(3));
                break;
            case 5:
                vlan1.setVisibility(View.VISIBLE);
                vlan1.setText(vlanNames.get(1));
                vlan2.setVisibility(View.VISIBLE);
                vlan2.setText(vlanNames.get(2));
                vlan3.setVisibility(View.VISIBLE);
                vlan3.setText(vlanNames.get(3));
                vlan4.setVisibility(View.VISIBLE);
                vlan4.setText(vlanNames.get(4));
                break;
            case 6:
                vlan1.setVisibility(View.VISIBLE);
                vlan1.setText(vlanNames.get(1));
                vlan2.setVisibility(View.VISIBLE);
                vlan2.setText(vlanNames.get(2));
                vlan3.setVisibility(View.VISIBLE);
                vlan3.setText(vlanNames.get(3));
                vlan4.setVisibility(View.VISIBLE);
                vlan4.setText(vlanNames.get(4));
                vlan5.setVisibility(View.VISIBLE);
                vlan5.setText(vlanNames.get(5));
                break;
            case 7:
                vlan1.setVisibility(View.VISIBLE);
                vlan1.setText(vlanNames.get(1));
                vlan2.setVisibility(View.VISIBLE);
                vlan2.setText(vlanNames.get(2));
                vlan3.setVisibility(View.VISIBLE);
                vlan3.setText(vlanNames.get(3));
                vlan4.setVisibility(View.VISIBLE);
                vlan4.setText(vlanNames.get(4));
                vlan5.setVisibility(View.VISIBLE);
                vlan5.setText(vlanNames.get(5));
                vlan6.setVisibility(View.VISIBLE);
                vlan6.setText(vlanNames.get(6));
                break;
            case 8:
                vlan1.setVisibility(View.VISIBLE);
                vlan1.setText(vlanNames.get(1));
                vlan2.setVisibility(View.VISIBLE);
                vlan2.setText(vlanNames.get(2));
                vlan3.setVisibility(View.VISIBLE);
                vlan3.setText(vlanNames.get(3));
                vlan4.setVisibility(View.VISIBLE);
                vlan4.setText(vlanNames.get(4));
                vlan5.setVisibility(View.VISIBLE);
                vlan5.setText(vlanNames.get(5));
                vlan6.setVisibility(View.VISIBLE);
                vlan6.setText(vlanNames.get(6));
                vlan7.setVisibility(View.VISIBLE);
                vlan7.setText(vlanNames.get(7));
                break;
            // Nine names means eight VLANs, the most that have slots and labels.
            case 9:
                vlan1.setVisibility(View.VISIBLE);
                vlan1.setText(vlanNames.get(1));
                vlan2.setVisibility(View.VISIBLE);
                vlan2.setText(vlanNames.get(2));
                vlan3.setVisibility(View.VISIBLE);
                vlan3.setText(vlanNames.get(3));
                vlan4.setVisibility(View.VISIBLE);
                vlan4.setText(vlanNames.get(4));
                vlan5.setVisibility(View.VISIBLE);
                vlan5.setText(vlanNames.get(5));
                vlan6.setVisibility(View.VISIBLE);
                vlan6.setText(vlanNames.get(6));
                vlan7.setVisibility(View.VISIBLE);
                vlan7.setText(vlanNames.get(7));
                vlan8.setVisibility(View.VISIBLE);
                vlan8.setText(vlanNames.get(8));
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty list hides the pie section and shows the failure text. Entries replace the
     * contents of connClientVlans before the pie total is summed.
     */
    private void onVlanListLoaded(List<ConnClientPerVlanResponse.DetailsInfoBean.VlanInfoBean> vlans) {
        if (vlans != null && !vlans.isEmpty()) {
            connClientVlans.clear();
            connClientVlans.addAll(vlans);
            // setupPieChart ends by calling updatePieChart, which reads connClientVlans, so the
            // list has to be refilled before this call.
            setupPieChart();
        } else {
            mLlConnClientView.setVisibility(View.GONE);
            mTvConnectedFailMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the points of one combined series for VLAN slot portPos. Each client entry gets a
     * fresh model; setClientVlanUsage fills it only when the entry belongs to that slot's VLAN,
     * and bucketClientByTime drops unfilled models by their zero time. graphTime is the response
     * timestamp divided by 1000, the same unit the entry timestamps are converted to. A null data
     * leaves all four lists empty.
     */
    private void fillClientCoordinates(List<HealthCoordinatesModel> coordinates2hrs, List<HealthCoordinatesModel> coordinates8hrs, List<HealthCoordinatesModel> coordinates24Hrs, List<HealthCoordinatesModel> coordinates7days, PrClientGraphResponse.DetailsBean data, int portPos) {
        if (data != null) {
            final long graphTime = data.getTimestamp() / 1000;
            List<PrClientGraphResponse.DetailsBean.ClientsBean> clients = data.getClients();
            for (int i = 0; i < clients.size(); i++) {
                HealthCoordinatesModel model = new HealthCoordinatesModel();
                setClientVlanUsage(portPos, model, clients, i);
                bucketClientByTime(coordinates2hrs, coordinates8hrs, coordinates24Hrs, coordinates7days, graphTime, model);
            }
        }
    }

    /**
     * Gives all four range series of one VLAN slot the same color from getPortColor, so a VLAN
     * keeps its color when the time filter changes.
     */
    private void applyPortColors(HealthAPTrafficModel s2h, HealthAPTrafficModel s8h, HealthAPTrafficModel s24h, HealthAPTrafficModel s7d, int portPos) {
        int colorResId = getPortColor(portPos);
        s2h.setColor(colorResId);
        s8h.setColor(colorResId);
        s24h.setColor(colorResId);
        s7d.setColor(colorResId);
    }

    /**
     * Starts the client-count request through the view model behind a progress dialog; the
     * response arrives in onClientGroupLoaded, which hides the dialog. weekFilterActive is set
     * before the call so the handler can tell whether this was the 7-day request. Offline, nothing
     * is requested and the popup for code 0 is shown instead.
     */
    private void fetchClientGrpData(boolean is7DaysDataRequired) {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            weekFilterActive = is7DaysDataRequired;
            viewModel.fetchClientGrpData(deviceId, is7DaysDataRequired);
        } else
            showPopupForSessionInvalidAndNoInternetAccess(0);
    }

    /**
     * Hides the progress dialog, then either shows the failure text for a null or empty response
     * or rebuilds the client side. The order inside the else matters: setupVlanSpinner rebuilds
     * vlanNames, and both buildClientSeries and bindVlanLabels index into it.
     */
    private void onClientGroupLoaded(PrClientGraphResponse.DetailsBean data) {
        showHideProgressDialog("", View.GONE);
        if (data == null || data.getClients().isEmpty()) {
            mLlClientView.setVisibility(View.GONE);
            mTvClientFailMsg.setVisibility(View.VISIBLE);
        } else {
            setupVlanSpinner(data);
            buildClientSeries(data);
            bindVlanLabels();
        }
        // Only a week response sets the flag, so later switches to "Last 7 days" draw from memory.
        if (weekFilterActive) {
            clientWeekDataLoaded = true;
        }
    }

    /**
     * Configures the pie as a static ring: a hole of radius 85 with a white transparent circle,
     * rotation and tap highlight turned off, no description and no legend, and center text enabled
     * for the total. The no-data text covers a chart left without data. It finishes by filling the
     * chart through updatePieChart.
     */
    private void setupPieChart() {
        mPieChart.setUsePercentValues(true);
        mPieChart.setExtraOffsets(0, 5, 0, -5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        mPieChart.setHoleRadius(85);
        mPieChart.setTransparentCircleRadius(68);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(270);
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(false);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setNoDataText(activity.getResources().getString(R.string.no_data_available));
        mPieChart.setNoDataTextColor(ContextCompat.getColor(activity, R.color.black));
        mPieChart.getLegend().setEnabled(false);

        mPieChart.setExtraTopOffset(15f);
        mPieChart.setExtraBottomOffset(15f);
        mPieChart.setExtraLeftOffset(15f);
        mPieChart.setExtraRightOffset(15f);

        updatePieChart();
    }

    /**
     * Sums getNoOfClients over connClientVlans and turns each VLAN into its share of the total.
     * Example: counts 3 and 1 give a total of 4 and entries 0.75 and 0.25. With a zero total no
     * entries are added and the center reads "0", so the dataset is empty. Entries follow the
     * order of connClientVlans, which is also the order the legend adapter receives.
     */
    private void updatePieChart() {
        int total = 0;

        for (int i = 0; i < connClientVlans.size(); i++) {
            total = total + connClientVlans.get(i).getNoOfClients();
        }
        List<PieEntry> list = new ArrayList<>();
        if (total > 0) {
            mPieChart.setCenterText(GraphUtils.generateCenterSpannableText(activity, total + ""));
            for (int i = 0; i < connClientVlans.size(); i++) {
                list.add(new PieEntry((float) connClientVlans.get(i).getNoOfClients() / (float) total));
            }
        } else {
            mPieChart.setCenterText(GraphUtils.generateCenterSpannableText(activity, "0"));
        }

        PieDataSet pieDataSet = new PieDataSet(list, "");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(0f);
        // Eight colors in the same order getPortColor uses for slots 1 to 8; MPAndroidChart starts
        // over from the first color when there are more slices than colors.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(activity, R.color.black_shade));
        colors.add(ContextCompat.getColor(activity, R.color.tealish_Green));
        colors.add(ContextCompat.getColor(activity, R.color.azure));
        colors.add(ContextCompat.getColor(activity, R.color.orange));
        colors.add(ContextCompat.getColor(activity, R.color.reddishPink));
        colors.add(ContextCompat.getColor(activity, R.color.darkish_purple));
        colors.add(ContextCompat.getColor(activity, R.color.dark_pink));
        colors.add(ContextCompat.getColor(activity, R.color.light_orange));
        pieDataSet.setColors(colors);
        final PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setDrawValues(false);
        mPieChart.setData(pieData);
        // highlightValues(null) drops any earlier highlight, and invalidate redraws with the new
        // data.
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
        //Show Legends
        ConnClientLegendListAdapter adapter = new ConnClientLegendListAdapter(activity, connClientVlans);
        mConnLegendList.setAdapter(adapter);
    }

    /**
     * Rebuilds vlanNames from the client response: "All" first, then each VLAN name the first time
     * it appears, so duplicates collapse. Example: entries for Home, Guest, Home give ["All",
     * "Home", "Guest"]. The list is a new object on every call and the new adapter wraps it;
     * selectedVlan is kept as text, so a name still present keeps selecting the same VLAN.
     */
    private void setupVlanSpinner(PrClientGraphResponse.DetailsBean data) {
        vlanNames = new ArrayList<>();
        vlanNames.add("All");

        for (int i = 0; i < data.getClients().size(); i++) {
            if (!vlanNames.contains(data.getClients().get(i).getVlanName())) {
                vlanNames.add(data.getClients().get(i).getVlanName());
            }
        }
        final ArrayAdapter<String> vlanSpinAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, vlanNames);
        vlanSpinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mVlanClientSpinner.setAdapter(vlanSpinAdapter);
        mVlanClientSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Requests the connected-client counts per VLAN; the result reaches onVlanListLoaded. Unlike
     * the other two fetches it uses NetgearUtils.showProgressDialog, which handleErrorMessage
     * hides, and when offline it goes straight to handleErrorMessage with the no-internet text,
     * whose OK button leaves the screen.
     */
    private void fetchConnClientVlans() {
        if (NetgearUtils.isOnline(activity)) {
            NetgearUtils.showProgressDialog(activity, activity.getString(R.string.please_wait), false);
            viewModel.callConnClientPerVlanApi(deviceId);
        } else {
            handleErrorMessage(activity.getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Fills the port spinner from NetgearUtils.getPrPortsList(wanMode), so the port choices depend
     * on the WAN mode read from the arguments.
     */
    private void setupPortSpinner() {
        final List<String> trafficPorts = NetgearUtils.getPrPortsList(wanMode);
        final ArrayAdapter<String> portSpinnerAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, trafficPorts);
        portSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mPortTrafficSpinner.setAdapter(portSpinnerAdapter);
        mPortTrafficSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Both time spinners share one adapter, so they offer the same time filter entries; each
     * spinner still keeps its own selection.
     */
    private void setupTimeFilterSpinners() {
        final List<String> data = NetgearUtils.getTimeFilterList(activity);
        final ArrayAdapter<String> timeFilterAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, data);
        timeFilterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mClientSpinner.setAdapter(timeFilterAdapter);
        mClientSpinner.setOnItemSelectedListener(this);
        mTrafficSpinner.setAdapter(timeFilterAdapter);
        mTrafficSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Hides the progress dialog, then shows the traffic failure text for an empty list or rebuilds
     * all traffic series. The list must be non-null here, since isEmpty is called on it directly.
     * The 7-day flag is set from weekFilterActive as on the client side.
     */
    private void onTrafficListLoaded(List<PrTrafficResponse.InfoBean> trafficList) {
        showHideProgressDialog("", View.GONE);
        if (trafficList.isEmpty()) {
            mLlTrafficView.setVisibility(View.GONE);
            mTvTrafficFailMsg.setVisibility(View.VISIBLE);
        } else {
            buildTrafficSeries(trafficList);
        }
        if (weekFilterActive) {
            trafficWeekDataLoaded = true;
        }
    }

    /**
     * Copies deviceId and the dualWanFailover value into fields; it runs in onCreateView before
     * initViews, which reads wanMode and starts the fetches with deviceId.
     */
    private void getBundleData() {
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey("deviceId")) {
                deviceId = b.getString("deviceId");
            }
            if (b.containsKey("dualWanFailover")) {
                wanMode = b.getString("dualWanFailover");
            }
        }
    }

    /**
     * Traffic twin of fetchClientGrpData; the response lands in onTrafficListLoaded, which hides
     * the dialog.
     */
    private void fetchTrafficData(boolean is7DaysDataRequired) {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            weekFilterActive = is7DaysDataRequired;
            viewModel.fetchTrafficData(deviceId, is7DaysDataRequired);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Wires the screen. activity and the ButterKnife binding come first because every later step
     * uses them. observeViewModel runs only after this method returns, so the three fetches are
     * already in flight when the observers are registered.
     */
    private void initViews() {
        activity = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        viewModel.setNavigator(this);

        // A substring match on the argument value, so any wanMode text containing "Dual-WAN" hides
        // the LAN5 label.
        if (wanMode.contains("Dual-WAN")) {
            mTvLan5.setVisibility(View.GONE);
        } else {
            mTvLan5.setVisibility(View.VISIBLE);
        }
        //Get Usage Data from APIs
        fetchConnClientVlans();
        fetchTrafficData(false);
        fetchClientGrpData(false);
        //Setup time filter and port spinners
        setupTimeFilterSpinners();
        setupPortSpinner();
        //Initialise Graphs
        GraphUtils.initialiseLineCharts(activity, mClientLineChart);
        GraphUtils.initialiseLineCharts(activity, mTrafficLineChart);
    }

    /**
     * Builds two sets of client series. The first loop makes one series per VLAN for the "All"
     * view, starting at slot 1. The second fills the fixed per-slot fields for slots 1 to 8.
     * The field lists are cleared first, so a later response, such as the 7-day one, replaces the
     * series already there.
     */
    private void buildClientSeries(PrClientGraphResponse.DetailsBean data) {
        if (data != null) {
            // Clearing first keeps each list at one series per VLAN, or one per slot, for each
            // response.
            clearSeries(clientVlanSeries2Hrs, clientVlanSeries8Hrs, clientVlanSeries24Hrs, clientVlanSeries7Days,
                    clientVlan1Last2Hrs, clientVlan1Last8Hrs, clientVlan1Last24Hrs, clientVlan1Last7Days,
                    clientVlan2Last2Hrs, clientVlan2Last8Hrs, clientVlan2Last24Hrs, clientVlan2Last7Days,
                    clientVlan3Last2Hrs, clientVlan3Last8Hrs, clientVlan3Last24Hrs, clientVlan3Last7Days,
                    clientVlan4Last2Hrs, clientVlan4Last8Hrs, clientVlan4Last24Hrs, clientVlan4Last7Days,
                    clientVlan5Last2Hrs, clientVlan5Last8Hrs, clientVlan5Last24Hrs, clientVlan5Last7Days,
                    clientVlan6Last2Hrs, clientVlan6Last8Hrs, clientVlan6Last24Hrs, clientVlan6Last7Days,
                    clientVlan7Last2Hrs, clientVlan7Last8Hrs, clientVlan7Last24Hrs, clientVlan7Last7Days,
                    clientVlan8Last2Hrs, clientVlan8Last8Hrs, clientVlan8Last24Hrs, clientVlan8Last7Days);
            // Starts at 1 to skip "All". Slots past 8 still get a combined series, but
            // setClientVlanUsage fills no points for them, so those series stay empty.
            for (int i = 1; i < vlanNames.size(); i++) {
                HealthAPTrafficModel s2h = new HealthAPTrafficModel(), s8h = new HealthAPTrafficModel(), s24h = new HealthAPTrafficModel(), s7d = new HealthAPTrafficModel();
                List<HealthCoordinatesModel> coordinates2hrs = new ArrayList<>(), coordinates8hrs = new ArrayList<>(), coordinates24hrs = new ArrayList<>(), coordinates7days = new ArrayList<>();
                fillClientCoordinates(coordinates2hrs, coordinates8hrs, coordinates24hrs, coordinates7days, data, i);
                applyPortColors(s2h, s8h, s24h, s7d, i);
                s2h.setData(coordinates2hrs);
                s8h.setData(coordinates8hrs);
                s24h.setData(coordinates24hrs);
                s7d.setData(coordinates7days);
                clientVlanSeries2Hrs.add(s2h);
                clientVlanSeries8Hrs.add(s8h);
                clientVlanSeries24Hrs.add(s24h);
                clientVlanSeries7Days.add(s7d);
            }

            // Thirty-two series, four per VLAN slot: for slot k, pacing number 4(k-1) holds 2
            // hours, the next 8 hours, then 24 hours and 7 days. Example: slot 3 uses pacing8 to
            // pacing11. The coordinates lists below share the same numbering.
            HealthAPTrafficModel pacing0 = new HealthAPTrafficModel(), pacing1 = new HealthAPTrafficModel(), pacing2 = new HealthAPTrafficModel(), pacing3 = new HealthAPTrafficModel(), pacing4 = new HealthAPTrafficModel(), pacing5 = new HealthAPTrafficModel(), pacing6 = new HealthAPTrafficModel(), pacing7 = new HealthAPTrafficModel();
            HealthAPTrafficModel pacing8 = new HealthAPTrafficModel(), pacing9 = new HealthAPTrafficModel(), pacing10 = new HealthAPTrafficModel(), pacing11 = new HealthAPTrafficModel(), pacing12 = new HealthAPTrafficModel(), pacing13 = new HealthAPTrafficModel(), pacing14 = new HealthAPTrafficModel();
            HealthAPTrafficModel pacing15 = new HealthAPTrafficModel(), pacing16 = new HealthAPTrafficModel(), pacing17 = new HealthAPTrafficModel(), pacing18 = new HealthAPTrafficModel(), pacing19 = new HealthAPTrafficModel(), pacing20 = new HealthAPTrafficModel(), pacing21 = new HealthAPTrafficModel();
            HealthAPTrafficModel pacing22 = new HealthAPTrafficModel(), pacing23 = new HealthAPTrafficModel(), pacing24 = new HealthAPTrafficModel(), pacing25 = new HealthAPTrafficModel(), pacing26 = new HealthAPTrafficModel(), pacing27 = new HealthAPTrafficModel(), pacing28 = new HealthAPTrafficModel();
            HealthAPTrafficModel pacing29 = new HealthAPTrafficModel(), pacing30 = new HealthAPTrafficModel(), pacing31 = new HealthAPTrafficModel();

            List<HealthCoordinatesModel> coordinates0 = new ArrayList<>(), coordinates1 = new ArrayList<>(), coordinates2 = new ArrayList<>(), coordinates3 = new ArrayList<>(), coordinates4 = new ArrayList<>(), coordinates5 = new ArrayList<>(), coordinates6 = new ArrayList<>(), coordinates7 = new ArrayList<>();
            List<HealthCoordinatesModel> coordinates8 = new ArrayList<>(), coordinates9 = new ArrayList<>(), coordinates10 = new ArrayList<>(), coordinates11 = new ArrayList<>(), coordinates12 = new ArrayList<>(), coordinates13 = new ArrayList<>(), coordinates14 = new ArrayList<>(), coordinates15 = new ArrayList<>();
            List<HealthCoordinatesModel> coordinates16 = new ArrayList<>(), coordinates17 = new ArrayList<>(), coordinates18 = new ArrayList<>(), coordinates19 = new ArrayList<>(), coordinates20 = new ArrayList<>(), coordinates21 = new ArrayList<>(), coordinates22 = new ArrayList<>(), coordinates23 = new ArrayList<>();
            List<HealthCoordinatesModel> coordinates24 = new ArrayList<>(), coordinates25 = new ArrayList<>(), coordinates26 = new ArrayList<>(), coordinates27 = new ArrayList<>(), coordinates28 = new ArrayList<>(), coordinates29 = new ArrayList<>(), coordinates30 = new ArrayList<>(), coordinates31 = new ArrayList<>();

            // Walks each client entry once; an entry can add a point only to the slot its VLAN
            // occupies, in every range it falls inside.
            for (int j = 0; j < data.getClients().size(); j++) {

                // Cutoffs in seconds counted back from the response timestamp, divided by 1000
                // like the entry time below. Example: a response time of 100000 s gives cutoffs
                // 92800, 71200, 13600 and -504800.
                final long x_last2Hours = (data.getTimestamp() / 1000) - (2 * 3600);
                final long x_last8Hours = (data.getTimestamp() / 1000) - (8 * 3600);
                final long x_last24Hours = (data.getTimestamp() / 1000) - (24 * 3600);
                final long x_last7Days = (data.getTimestamp() / 1000) - (7 * 86400);
                final long y_clientTimeStamp = data.getClients().get(j).getTimestamp() / 1000;

                // Eight fresh models per entry, one per slot; only the one for the entry's VLAN
                // receives a time and count, and the rest stay at time 0 and are skipped by the
                // addNonZeroModels helpers.
                HealthCoordinatesModel coordinatemodel0 = new HealthCoordinatesModel(), coordinatemodel1 = new HealthCoordinatesModel(), coordinatemodel2 = new HealthCoordinatesModel(), coordinatemodel3 = new HealthCoordinatesModel();
                HealthCoordinatesModel coordinatemodel4 = new HealthCoordinatesModel(), coordinatemodel5 = new HealthCoordinatesModel(), coordinatemodel6 = new HealthCoordinatesModel(), coordinatemodel7 = new HealthCoordinatesModel();

                // The ranges nest, so an entry inside 2 hours passes all four tests and the same
                // model object lands in all four range lists; refilling it writes the same values
                // again.
                if (y_clientTimeStamp >= x_last2Hours) {
                    fillClientVlanModels(data, j, coordinatemodel0, coordinatemodel1, coordinatemodel2, coordinatemodel3, coordinatemodel4, coordinatemodel5, coordinatemodel6, coordinatemodel7);
                    // Model k goes to coordinates 4k, the 2-hour list of slot k+1.
                    addNonZeroModelsB(coordinates0, coordinates4, coordinates8, coordinates12, coordinates16, coordinates20, coordinates24, coordinates28, coordinatemodel0, coordinatemodel1, coordinatemodel2, coordinatemodel3, coordinatemodel4, coordinatemodel5, coordinatemodel6, coordinatemodel7);
                }
                if (y_clientTimeStamp >= x_last8Hours) {
                    fillClientVlanModels(data, j, coordinatemodel0, coordinatemodel1, coordinatemodel2, coordinatemodel3, coordinatemodel4, coordinatemodel5, coordinatemodel6, coordinatemodel7);
                    // Model k goes to coordinates 4k+1, the 8-hour list of slot k+1.
                    addNonZeroModelsD(coordinates1, coordinates5, coordinates9, coordinates13, coordinates17, coordinates21, coordinates25, coordinates29, coordinatemodel0, coordinatemodel1, coordinatemodel2, coordinatemodel3, coordinatemodel4, coordinatemodel5, coordinatemodel6, coordinatemodel7);
                }
                if (y_clientTimeStamp >= x_last24Hours) {
                    fillClientVlanModels(data, j, coordinatemodel0, coordinatemodel1, coordinatemodel2, coordinatemodel3, coordinatemodel4, coordinatemodel5, coordinatemodel6, coordinatemodel7);
                    // Model k goes to coordinates 4k+2, the 24-hour list of slot k+1.
                    addNonZeroModelsA(coordinates2, coordinates6, coordinates10, coordinates14, coordinates18, coordinates22, coordinates26, coordinates30, coordinatemodel0, coordinatemodel1, coordinatemodel2, coordinatemodel3, coordinatemodel4, coordinatemodel5, coordinatemodel6, coordinatemodel7);
                }
                if (y_clientTimeStamp >= x_last7Days) {
                    fillClientVlanModels(data, j, coordinatemodel0, coordinatemodel1, coordinatemodel2, coordinatemodel3, coordinatemodel4, coordinatemodel5, coordinatemodel6, coordinatemodel7);
                    // Model k goes to coordinates 4k+3, the 7-day list of slot k+1.
                    addNonZeroModelsC(coordinates3, coordinates7, coordinates11, coordinates15, coordinates19, coordinates23, coordinates27, coordinates31, coordinatemodel0, coordinatemodel1, coordinatemodel2, coordinatemodel3, coordinatemodel4, coordinatemodel5, coordinatemodel6, coordinatemodel7);
                }
            }

            // Four series per slot share one color, in the same order getPortColor gives slots 1
            // to 8, so a VLAN has the same color in the combined and the single-VLAN view.
            pacing0.setColor(ContextCompat.getColor(activity, R.color.black_shade));
            pacing1.setColor(ContextCompat.getColor(activity, R.color.black_shade));
            pacing2.setColor(ContextCompat.getColor(activity, R.color.black_shade));
            pacing3.setColor(ContextCompat.getColor(activity, R.color.black_shade));

            pacing4.setColor(ContextCompat.getColor(activity, R.color.tealish_Green));
            pacing5.setColor(ContextCompat.getColor(activity, R.color.tealish_Green));
            pacing6.setColor(ContextCompat.getColor(activity, R.color.tealish_Green));
            pacing7.setColor(ContextCompat.getColor(activity, R.color.tealish_Green));

            pacing8.setColor(ContextCompat.getColor(activity, R.color.azure));
            pacing9.setColor(ContextCompat.getColor(activity, R.color.azure));
            pacing10.setColor(ContextCompat.getColor(activity, R.color.azure));
            pacing11.setColor(ContextCompat.getColor(activity, R.color.azure));

            pacing12.setColor(ContextCompat.getColor(activity, R.color.orange));
            pacing13.setColor(ContextCompat.getColor(activity, R.color.orange));
            pacing14.setColor(ContextCompat.getColor(activity, R.color.orange));
            pacing15.setColor(ContextCompat.getColor(activity, R.color.orange));

            pacing16.setColor(ContextCompat.getColor(activity, R.color.reddishPink));
            pacing17.setColor(ContextCompat.getColor(activity, R.color.reddishPink));
            pacing18.setColor(ContextCompat.getColor(activity, R.color.reddishPink));
            pacing19.setColor(ContextCompat.getColor(activity, R.color.reddishPink));

            pacing20.setColor(ContextCompat.getColor(activity, R.color.darkish_purple));
            pacing21.setColor(ContextCompat.getColor(activity, R.color.darkish_purple));
            pacing22.setColor(ContextCompat.getColor(activity, R.color.darkish_purple));
            pacing23.setColor(ContextCompat.getColor(activity, R.color.darkish_purple));

            pacing24.setColor(ContextCompat.getColor(activity, R.color.dark_pink));
            pacing25.setColor(ContextCompat.getColor(activity, R.color.dark_pink));
            pacing26.setColor(ContextCompat.getColor(activity, R.color.dark_pink));
            pacing27.setColor(ContextCompat.getColor(activity, R.color.dark_pink));

            pacing28.setColor(ContextCompat.getColor(activity, R.color.light_orange));
            pacing29.setColor(ContextCompat.getColor(activity, R.color.light_orange));
            pacing30.setColor(ContextCompat.getColor(activity, R.color.light_orange));
            pacing31.setColor(ContextCompat.getColor(activity, R.color.light_orange));

            // Only the per-slot series receive the response time through setMaxTraffic; the
            // combined series built above do not.
            final long graphTime = data.getTimestamp() / 1000;
            pacing0.setMaxTraffic(graphTime);
            pacing1.setMaxTraffic(graphTime);
            pacing2.setMaxTraffic(graphTime);
            pacing3.setMaxTraffic(graphTime);
            pacing4.setMaxTraffic(graphTime);
            pacing5.setMaxTraffic(graphTime);
            pacing6.setMaxTraffic(graphTime);
            pacing7.setMaxTraffic(graphTime);
            pacing8.setMaxTraffic(graphTime);
            pacing9.setMaxTraffic(graphTime);
            pacing10.setMaxTraffic(graphTime);
            pacing11.setMaxTraffic(graphTime);
            pacing12.setMaxTraffic(graphTime);
            pacing13.setMaxTraffic(graphTime);
            pacing14.setMaxTraffic(graphTime);
            pacing15.setMaxTraffic(graphTime);
            pacing16.setMaxTraffic(graphTime);
            pacing17.setMaxTraffic(graphTime);
            pacing18.setMaxTraffic(graphTime);
            pacing19.setMaxTraffic(graphTime);
            pacing20.setMaxTraffic(graphTime);
            pacing21.setMaxTraffic(graphTime);
            pacing22.setMaxTraffic(graphTime);
            pacing23.setMaxTraffic(graphTime);
            pacing24.setMaxTraffic(graphTime);
            pacing25.setMaxTraffic(graphTime);
            pacing26.setMaxTraffic(graphTime);
            pacing27.setMaxTraffic(graphTime);
            pacing28.setMaxTraffic(graphTime);
            pacing29.setMaxTraffic(graphTime);
            pacing30.setMaxTraffic(graphTime);
            pacing31.setMaxTraffic(graphTime);

            pacing0.setData(coordinates0);
            pacing1.setData(coordinates1);
            pacing2.setData(coordinates2);
            pacing3.setData(coordinates3);
            pacing4.setData(coordinates4);
            pacing5.setData(coordinates5);
            pacing6.setData(coordinates6);
            pacing7.setData(coordinates7);
            pacing8.setData(coordinates8);
            pacing9.setData(coordinates9);
            pacing10.setData(coordinates10);
            pacing11.setData(coordinates11);
            pacing12.setData(coordinates12);
            pacing13.setData(coordinates13);
            pacing14.setData(coordinates14);
            pacing15.setData(coordinates15);
            pacing16.setData(coordinates16);
            pacing17.setData(coordinates17);
            pacing18.setData(coordinates18);
            pacing19.setData(coordinates19);
            pacing20.setData(coordinates20);
            pacing21.setData(coordinates21);
            pacing22.setData(coordinates22);
            pacing23.setData(coordinates23);
            pacing24.setData(coordinates24);
            pacing25.setData(coordinates25);
            pacing26.setData(coordinates26);
            pacing27.setData(coordinates27);
            pacing28.setData(coordinates28);
            pacing29.setData(coordinates29);
            pacing30.setData(coordinates30);
            pacing31.setData(coordinates31);

            // Each slot list receives exactly one series, at index 0, which the clear at the top
            // of the method relies on.
            clientVlan1Last2Hrs.add(pacing0);
            clientVlan1Last8Hrs.add(pacing1);
            clientVlan1Last24Hrs.add(pacing2);
            clientVlan1Last7Days.add(pacing3);

            clientVlan2Last2Hrs.add(pacing4);
            clientVlan2Last8Hrs.add(pacing5);
            clientVlan2Last24Hrs.add(pacing6);
            clientVlan2Last7Days.add(pacing7);

            clientVlan3Last2Hrs.add(pacing8);
            clientVlan3Last8Hrs.add(pacing9);
            clientVlan3Last24Hrs.add(pacing10);
            clientVlan3Last7Days.add(pacing11);

            clientVlan4Last2Hrs.add(pacing12);
            clientVlan4Last8Hrs.add(pacing13);
            clientVlan4Last24Hrs.add(pacing14);
            clientVlan4Last7Days.add(pacing15);

            clientVlan5Last2Hrs.add(pacing16);
            clientVlan5Last8Hrs.add(pacing17);
            clientVlan5Last24Hrs.add(pacing18);
            clientVlan5Last7Days.add(pacing19);

            clientVlan6Last2Hrs.add(pacing20);
            clientVlan6Last8Hrs.add(pacing21);
            clientVlan6Last24Hrs.add(pacing22);
            clientVlan6Last7Days.add(pacing23);

            clientVlan7Last2Hrs.add(pacing24);
            clientVlan7Last8Hrs.add(pacing25);
            clientVlan7Last24Hrs.add(pacing26);
            clientVlan7Last7Days.add(pacing27);

            clientVlan8Last2Hrs.add(pacing28);
            clientVlan8Last8Hrs.add(pacing29);
            clientVlan8Last24Hrs.add(pacing30);
            clientVlan8Last7Days.add(pacing31);
        }
        // Runs even when data is null, redrawing the client chart from whatever series the lists
        // already hold.
        renderFilteredChart(true);
    }

    /**
     * Builds the traffic series. The first loop makes the combined view: five series, with indexes
     * 0 to 4 standing for LAN1 to LAN5, built from the first list entry only. The second loop
     * makes one series per port and per range for every entry. Results replace the contents of the
     * field lists.
     */
    private void buildTrafficSeries(List<PrTrafficResponse.InfoBean> trafficList) {
        if (trafficList != null) {
            // Clearing first means each response replaces, rather than extends, the stored traffic
            // series.
            clearSeries(allPortsTraffic2Hrs, allPortsTraffic8Hrs, allPortsTraffic24Hrs, allPortsTraffic7Days,
                    lan1Traffic2Hrs, lan1Traffic8Hrs, lan1Traffic24Hrs, lan1Traffic7Days,
                    lan2Traffic2Hrs, lan2Traffic8Hrs, lan2Traffic24Hrs, lan2Traffic7Days,
                    lan3Traffic2Hrs, lan3Traffic8Hrs, lan3Traffic24Hrs, lan3Traffic7Days,
                    lan4Traffic2Hrs, lan4Traffic8Hrs, lan4Traffic24Hrs, lan4Traffic7Days,
                    lan5Traffic2Hrs, lan5Traffic8Hrs, lan5Traffic24Hrs, lan5Traffic7Days);
            // Five passes, one per port index; fillTrafficCoordinates reads trafficList.get(0), so
            // the list must be non-empty, which onTrafficListLoaded ensures before calling here.
            for (int i = 0; i < 5; i++) {
                HealthAPTrafficModel s2h = new HealthAPTrafficModel(), s8h = new HealthAPTrafficModel(), s24h = new HealthAPTrafficModel(), s7d = new HealthAPTrafficModel();
                List<HealthCoordinatesModel> coordinates2hrs = new ArrayList<>(), coordinates8hrs = new ArrayList<>(), coordinates24hrs = new ArrayList<>(), coordinates7days = new ArrayList<>();
                fillTrafficCoordinates(coordinates2hrs, coordinates8hrs, coordinates24hrs, coordinates7days, trafficList, i);
                applyTrafficColors(s2h, s8h, s24h, s7d, i);
                s2h.setData(coordinates2hrs);
                s8h.setData(coordinates8hrs);
                s24h.setData(coordinates24hrs);
                s7d.setData(coordinates7days);
                allPortsTraffic2Hrs.add(s2h);
                allPortsTraffic8Hrs.add(s8h);
                allPortsTraffic24Hrs.add(s24h);
                allPortsTraffic7Days.add(s7d);
            }
            // One set of twenty series per response entry, five ports by four ranges. Each lanN
            // list grows by one series per entry, and renderLineChart draws them all as separate
            // lines in the port's color.
            for (int i = 0; i < trafficList.size(); i++) {
                HealthAPTrafficModel lan1_2 = new HealthAPTrafficModel(), lan2_2 = new HealthAPTrafficModel(), lan3_2 = new HealthAPTrafficModel(), lan4_2 = new HealthAPTrafficModel(), lan5_2 = new HealthAPTrafficModel();
                HealthAPTrafficModel lan1_8 = new HealthAPTrafficModel(), lan2_8 = new HealthAPTrafficModel(), lan3_8 = new HealthAPTrafficModel(), lan4_8 = new HealthAPTrafficModel(), lan5_8 = new HealthAPTrafficModel();
                HealthAPTrafficModel lan1_24 = new HealthAPTrafficModel(), lan2_24 = new HealthAPTrafficModel(), lan3_24 = new HealthAPTrafficModel(), lan4_24 = new HealthAPTrafficModel(), lan5_24 = new HealthAPTrafficModel();
                HealthAPTrafficModel lan1_7 = new HealthAPTrafficModel(), lan2_7 = new HealthAPTrafficModel(), lan3_7 = new HealthAPTrafficModel(), lan4_7 = new HealthAPTrafficModel(), lan5_7 = new HealthAPTrafficModel();

                List<HealthCoordinatesModel> pacing0model = new ArrayList<>(), pacing1model = new ArrayList<>(), pacing2model = new ArrayList<>(), pacing3model = new ArrayList<>(), pacing4model = new ArrayList<>();
                List<HealthCoordinatesModel> pacing5model = new ArrayList<>(), pacing6model = new ArrayList<>(), pacing7model = new ArrayList<>(), pacing8model = new ArrayList<>(), pacing9model = new ArrayList<>();
                List<HealthCoordinatesModel> pacing10model = new ArrayList<>(), pacing11model = new ArrayList<>(), pacing12model = new ArrayList<>(), pacing13model = new ArrayList<>(), pacing14model = new ArrayList<>();
                List<HealthCoordinatesModel> pacing15model = new ArrayList<>(), pacing16model = new ArrayList<>(), pacing17model = new ArrayList<>(), pacing18model = new ArrayList<>(), pacing19model = new ArrayList<>();

                for (int j = 0; j < trafficList.get(i).getTrafficData().size(); j++) {
                    // Cutoffs use the entry's timestamp as is, with no division by 1000, in the
                    // same unit as the point times compared against them. Example: an entry time
                    // of 50000 gives 42800, 21200, -36400 and -554800.
                    final long x_last2Hours = trafficList.get(i).getTimeStamp() - (2 * 3600);
                    final long x_last8Hours = trafficList.get(i).getTimeStamp() - (8 * 3600);
                    final long x_last24Hours = trafficList.get(i).getTimeStamp() - (24 * 3600);
                    final long x_last7Days = (trafficList.get(i).getTimeStamp() - (7 * 86400));

                    // The same per-port models are shared by every time range the point falls into
                    HealthCoordinatesModel pacing0 = new HealthCoordinatesModel(), pacing1 = new HealthCoordinatesModel(), pacing2 = new HealthCoordinatesModel(), pacing3 = new HealthCoordinatesModel(), pacing4 = new HealthCoordinatesModel();

                    //Last 2 hrs data only
                    if (trafficList.get(i).getTrafficData().get(j).getTime() >= x_last2Hours) {
                        pacing0.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing0.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN1());

                        pacing1.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing1.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN2());

                        pacing2.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing2.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN3());

                        pacing3.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing3.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN4());

                        pacing4.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing4.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN5());

                        // Point lists by offset: 0 to 4 are the 2-hour lists for LAN1 to LAN5, 5
                        // to 9 the 8-hour, 10 to 14 the 24-hour and 15 to 19 the 7-day lists.
                        pacing0model.add(pacing0);
                        pacing1model.add(pacing1);
                        pacing2model.add(pacing2);
                        pacing3model.add(pacing3);
                        pacing4model.add(pacing4);
                    }
                    //Last 8 hrs data only
                    if (trafficList.get(i).getTrafficData().get(j).getTime() >= x_last8Hours) {
                        pacing0.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing0.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN1());

                        pacing1.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing1.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN2());

                        pacing2.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing2.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN3());

                        pacing3.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing3.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN4());

                        pacing4.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing4.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN5());

                        pacing5model.add(pacing0);
                        pacing6model.add(pacing1);
                        pacing7model.add(pacing2);
                        pacing8model.add(pacing3);
                        pacing9model.add(pacing4);
                    }
                    //Last 24 hrs data
                    if (trafficList.get(i).getTrafficData().get(j).getTime() >= x_last24Hours) {
                        pacing0.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing0.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN1());

                        pacing1.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing1.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN2());

                        pacing2.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing2.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN3());

                        pacing3.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing3.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN4());

                        pacing4.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing4.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN5());

                        pacing10model.add(pacing0);
                        pacing11model.add(pacing1);
                        pacing12model.add(pacing2);
                        pacing13model.add(pacing3);
                        pacing14model.add(pacing4);
                    }
                    //Last 7 days data
                    if (trafficList.get(i).getTrafficData().get(j).getTime() >= x_last7Days) {
                        pacing0.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing0.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN1());

                        pacing1.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing1.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN2());

                        pacing2.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing2.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN3());

                        pacing3.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing3.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN4());

                        pacing4.setTime(trafficList.get(i).getTrafficData().get(j).getTime());
                        pacing4.setDataUsage(trafficList.get(i).getTrafficData().get(j).getLAN5());

                        pacing15model.add(pacing0);
                        pacing16model.add(pacing1);
                        pacing17model.add(pacing2);
                        pacing18model.add(pacing3);
                        pacing19model.add(pacing4);
                    }
                }

                // Per-port colors match getTrafficColorForIndex, so a port looks the same in the
                // combined and the single-port view.
                lan1_2.setColor(ContextCompat.getColor(activity, R.color.azure));
                lan1_8.setColor(ContextCompat.getColor(activity, R.color.azure));
                lan1_24.setColor(ContextCompat.getColor(activity, R.color.azure));
                lan1_7.setColor(ContextCompat.getColor(activity, R.color.azure));

                lan2_2.setColor(ContextCompat.getColor(activity, R.color.chart_critical_color));
                lan2_8.setColor(ContextCompat.getColor(activity, R.color.chart_critical_color));
                lan2_24.setColor(ContextCompat.getColor(activity, R.color.chart_critical_color));
                lan2_7.setColor(ContextCompat.getColor(activity, R.color.chart_critical_color));

                lan3_2.setColor(ContextCompat.getColor(activity, R.color.light_green_graph));
                lan3_8.setColor(ContextCompat.getColor(activity, R.color.light_green_graph));
                lan3_24.setColor(ContextCompat.getColor(activity, R.color.light_green_graph));
                lan3_7.setColor(ContextCompat.getColor(activity, R.color.light_green_graph));

                lan4_2.setColor(ContextCompat.getColor(activity, R.color.golden_graph));
                lan4_8.setColor(ContextCompat.getColor(activity, R.color.golden_graph));
                lan4_24.setColor(ContextCompat.getColor(activity, R.color.golden_graph));
                lan4_7.setColor(ContextCompat.getColor(activity, R.color.golden_graph));

                lan5_2.setColor(ContextCompat.getColor(activity, R.color.light_orange));
                lan5_8.setColor(ContextCompat.getColor(activity, R.color.light_orange));
                lan5_24.setColor(ContextCompat.getColor(activity, R.color.light_orange));
                lan5_7.setColor(ContextCompat.getColor(activity, R.color.light_orange));

                // The entry's raw timestamp, stored on all twenty series of this entry through
                // setMaxTraffic.
                final long graphTime = trafficList.get(i).getTimeStamp();
                lan1_2.setMaxTraffic(graphTime);
                lan1_8.setMaxTraffic(graphTime);
                lan1_24.setMaxTraffic(graphTime);
                lan1_7.setMaxTraffic(graphTime);

                lan2_2.setMaxTraffic(graphTime);
                lan2_8.setMaxTraffic(graphTime);
                lan2_24.setMaxTraffic(graphTime);
                lan2_7.setMaxTraffic(graphTime);

                lan3_2.setMaxTraffic(graphTime);
                lan3_8.setMaxTraffic(graphTime);
                lan3_24.setMaxTraffic(graphTime);
                lan3_7.setMaxTraffic(graphTime);

                lan4_2.setMaxTraffic(graphTime);
                lan4_8.setMaxTraffic(graphTime);
                lan4_24.setMaxTraffic(graphTime);
                lan4_7.setMaxTraffic(graphTime);

                lan5_2.setMaxTraffic(graphTime);
                lan5_8.setMaxTraffic(graphTime);
                lan5_24.setMaxTraffic(graphTime);
                lan5_7.setMaxTraffic(graphTime);

                lan1_2.setData(pacing0model);
                lan1_8.setData(pacing5model);
                lan1_24.setData(pacing10model);
                lan1_7.setData(pacing15model);

                lan2_2.setData(pacing1model);
                lan2_8.setData(pacing6model);
                lan2_24.setData(pacing11model);
                lan2_7.setData(pacing16model);

                lan3_2.setData(pacing2model);
                lan3_8.setData(pacing7model);
                lan3_24.setData(pacing12model);
                lan3_7.setData(pacing17model);

                lan4_2.setData(pacing3model);
                lan4_8.setData(pacing8model);
                lan4_24.setData(pacing13model);
                lan4_7.setData(pacing18model);

                lan5_2.setData(pacing4model);
                lan5_8.setData(pacing9model);
                lan5_24.setData(pacing14model);
                lan5_7.setData(pacing19model);

                // Appending, not replacing: series from earlier entries of the same response stay
                // in the lists next to these.
                lan1Traffic2Hrs.add(lan1_2);
                lan1Traffic8Hrs.add(lan1_8);
                lan1Traffic24Hrs.add(lan1_24);
                lan1Traffic7Days.add(lan1_7);

                lan2Traffic2Hrs.add(lan2_2);
                lan2Traffic8Hrs.add(lan2_8);
                lan2Traffic24Hrs.add(lan2_24);
                lan2Traffic7Days.add(lan2_7);

                lan3Traffic2Hrs.add(lan3_2);
                lan3Traffic8Hrs.add(lan3_8);
                lan3Traffic24Hrs.add(lan3_24);
                lan3Traffic7Days.add(lan3_7);

                lan4Traffic2Hrs.add(lan4_2);
                lan4Traffic8Hrs.add(lan4_8);
                lan4Traffic24Hrs.add(lan4_24);
                lan4Traffic7Days.add(lan4_7);

                lan5Traffic2Hrs.add(lan5_2);
                lan5Traffic8Hrs.add(lan5_8);
                lan5Traffic24Hrs.add(lan5_24);
                lan5Traffic7Days.add(lan5_7);
            }
        }
        // Redraws the traffic chart with the current range and port, even when trafficList is null
        // and nothing was rebuilt.
        renderFilteredChart(false);
    }

    /**
     * Shown for request failures and for the offline per-VLAN fetch. The first argument, when
     * present, becomes the message and has to be a String because of the cast; with no arguments
     * the generic error text is shown. Pressing OK calls onBackPressed on the activity, which
     * leaves the screen.
     */
    @Override
    public void handleErrorMessage(Object... data) {
        NetgearUtils.hideProgressDialog();
        String errorMsg = activity.getResources().getString(R.string.some_error_occured_please_try);
        if (data != null && data.length > 0) {
            errorMsg = (String) data[0];
        }
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", errorMsg, activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
            @Override
            public void onClickOfPositive() {
                activity.onBackPressed();
            }

            @Override
            public void onClickOfNegative() {

            }
        }, false);
    }

    /**
     * itemIndex is the VLAN slot and apPos the client entry index. The entry's time, converted
     * from milliseconds to seconds, and its client count go into the model only if the entry
     * belongs to that slot's VLAN; every case passes its own slot number, so the switch acts like
     * a single call for slots 1 to 8. Any other slot leaves the model untouched, with time 0.
     */
    private void setClientVlanUsage(int itemIndex, HealthCoordinatesModel coordinate, List<PrClientGraphResponse.DetailsBean.ClientsBean> clients, int apPos) {
        final long coordTimeSec = clients.get(apPos).getTimestamp() / 1000;
        final int clientCount = clients.get(apPos).getNoOfclients();
        switch (itemIndex) {
            case 1:
                fillVlanModel(1, apPos, coordinate, clients, coordTimeSec, clientCount);
                break;
            case 2:
                fillVlanModel(2, apPos, coordinate, clients, coordTimeSec, clientCount);
                break;
            case 3:
                fillVlanModel(3, apPos, coordinate, clients, coordTimeSec, clientCount);
                break;
            case 4:
                fillVlanModel(4, apPos, coordinate, clients, coordTimeSec, clientCount);
                break;
            case 5:
                fillVlanModel(5, apPos, coordinate, clients, coordTimeSec, clientCount);
                break;
            case 6:
                fillVlanModel(6, apPos, coordinate, clients, coordTimeSec, clientCount);
                break;
            case 7:
                fillVlanModel(7, apPos, coordinate, clients, coordTimeSec, clientCount);
                break;
            case 8:
                fillVlanModel(8, apPos, coordinate, clients, coordTimeSec, clientCount);
                break;
            default:
                break;
        }
    }

    // Fills the model only when the client entry belongs to the VLAN at index j
    private void fillVlanModel(int j, int i, HealthCoordinatesModel clientModelA, List<PrClientGraphResponse.DetailsBean.ClientsBean> clients, long y_clientTimeStamp, int noOfClients) {
        // The size check keeps get(j) in range, and the name match ignores case. Example: with
        // vlanNames ["All", "Home"], j = 1 and an entry for "home" fills the model, while j = 2 is
        // skipped because the list has only two names.
        if (vlanNames.size() > j && vlanNames.get(j).equalsIgnoreCase(clients.get(i).getVlanName())) {
            clientModelA.setTime(y_clientTimeStamp);
            clientModelA.setDataUsage(noOfClients);
        }
    }

    /**
     * Color for a VLAN slot from buildClientSeries: slots 1 to 7 each have their own color, and
     * any other value, 8 included, falls to light_orange. The result is a resolved color from
     * ContextCompat.getColor, ready for setColor.
     */
    private int getPortColor(int port) {
        int colorResId;
        switch (port) {
            case 1:
                colorResId = ContextCompat.getColor(activity, R.color.black_shade);
                break;
            case 2:
                colorResId = ContextCompat.getColor(activity, R.color.tealish_Green);
                break;
            case 3:
                colorResId = ContextCompat.getColor(activity, R.color.azure);
                break;
            case 4:
                colorResId = ContextCompat.getColor(activity, R.color.orange);
                break;
            case 5:
                colorResId = ContextCompat.getColor(activity, R.color.reddishPink);
                break;
            case 6:
                colorResId = ContextCompat.getColor(activity, R.color.darkish_purple);
                break;
            case 7:
                colorResId = ContextCompat.getColor(activity, R.color.dark_pink);
                break;
            default:
                colorResId = ContextCompat.getColor(activity, R.color.light_orange);
                break;
        }
        return colorResId;
    }

    /**
     * Order matters: injection must come before initViews, which uses viewModel; getBundleData
     * must come before initViews, which reads wanMode and deviceId; and manageHeaderView needs
     * activity, which initViews sets.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pr_usage_layout, container, false);
        AndroidSupportInjection.inject(this);
        getBundleData();
        initViews();
        manageHeaderView();
        observeViewModel();
        return rootView;
    }

    /**
     * Releases the ButterKnife bindings. The series fields stay with the fragment, but a new view
     * fetches and rebuilds them again through onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Adds each model to the list at the same position only if its time is non-zero, the mark of a
     * model fillVlanModel filled. buildClientSeries calls this copy for the 24-hour lists; B, C
     * and D have the same body and serve the 2-hour, 7-day and 8-hour lists. An entry whose own
     * timestamp is 0 is dropped as well.
     */
    private void addNonZeroModelsA(List<HealthCoordinatesModel> coordinates0, List<HealthCoordinatesModel> coordinates1, List<HealthCoordinatesModel> coordinates2, List<HealthCoordinatesModel> coordinates3, List<HealthCoordinatesModel> coordinates4, List<HealthCoordinatesModel> coordinates5, List<HealthCoordinatesModel> coordinates6, List<HealthCoordinatesModel> coordinates7, HealthCoordinatesModel coordinatemodel0, HealthCoordinatesModel coordinatemodel1, HealthCoordinatesModel coordinatemodel2, HealthCoordinatesModel coordinatemodel3, HealthCoordinatesModel coordinatemodel4, HealthCoordinatesModel coordinatemodel5, HealthCoordinatesModel coordinatemodel6, HealthCoordinatesModel coordinatemodel7) {
        if (coordinatemodel0.getTime() != 0) {
            coordinates0.add(coordinatemodel0);
        }
        if (coordinatemodel1.getTime() != 0) {
            coordinates1.add(coordinatemodel1);
        }
        if (coordinatemodel2.getTime() != 0) {
            coordinates2.add(coordinatemodel2);
        }
        if (coordinatemodel3.getTime() != 0) {
            coordinates3.add(coordinatemodel3);
        }
        if (coordinatemodel4.getTime() != 0) {
            coordinates4.add(coordinatemodel4);
        }
        if (coordinatemodel5.getTime() != 0) {
            coordinates5.add(coordinatemodel5);
        }
        if (coordinatemodel6.getTime() != 0) {
            coordinates6.add(coordinatemodel6);
        }
        if (coordinatemodel7.getTime() != 0) {
            coordinates7.add(coordinatemodel7);
        }
    }

    /**
     * Same check as addNonZeroModelsA, called for the 2-hour lists; model 0 pairs with the first
     * list, which belongs to slot 1.
     */
    private void addNonZeroModelsB(List<HealthCoordinatesModel> coordinates0, List<HealthCoordinatesModel> coordinates1, List<HealthCoordinatesModel> coordinates2, List<HealthCoordinatesModel> coordinates3, List<HealthCoordinatesModel> coordinates4, List<HealthCoordinatesModel> coordinates5, List<HealthCoordinatesModel> coordinates6, List<HealthCoordinatesModel> coordinates7, HealthCoordinatesModel coordinatemodel0, HealthCoordinatesModel coordinatemodel1, HealthCoordinatesModel coordinatemodel2, HealthCoordinatesModel coordinatemodel3, HealthCoordinatesModel coordinatemodel4, HealthCoordinatesModel coordinatemodel5, HealthCoordinatesModel coordinatemodel6, HealthCoordinatesModel coordinatemodel7) {
        if (coordinatemodel0.getTime() != 0) {
            coordinates0.add(coordinatemodel0);
        }
        if (coordinatemodel1.getTime() != 0) {
            coordinates1.add(coordinatemodel1);
        }
        if (coordinatemodel2.getTime() != 0) {
            coordinates2.add(coordinatemodel2);
        }
        if (coordinatemodel3.getTime() != 0) {
            coordinates3.add(coordinatemodel3);
        }
        if (coordinatemodel4.getTime() != 0) {
            coordinates4.add(coordinatemodel4);
        }
        if (coordinatemodel5.getTime() != 0) {
            coordinates5.add(coordinatemodel5);
        }
        if (coordinatemodel6.getTime() != 0) {
            coordinates6.add(coordinatemodel6);
        }
        if (coordinatemodel7.getTime() != 0) {
            coordinates7.add(coordinatemodel7);
        }
    }

    /**
     * Same check as addNonZeroModelsA, called for the 7-day lists.
     */
    private void addNonZeroModelsC(List<HealthCoordinatesModel> coordinates0, List<HealthCoordinatesModel> coordinates1, List<HealthCoordinatesModel> coordinates2, List<HealthCoordinatesModel> coordinates3, List<HealthCoordinatesModel> coordinates4, List<HealthCoordinatesModel> coordinates5, List<HealthCoordinatesModel> coordinates6, List<HealthCoordinatesModel> coordinates7, HealthCoordinatesModel coordinatemodel0, HealthCoordinatesModel coordinatemodel1, HealthCoordinatesModel coordinatemodel2, HealthCoordinatesModel coordinatemodel3, HealthCoordinatesModel coordinatemodel4, HealthCoordinatesModel coordinatemodel5, HealthCoordinatesModel coordinatemodel6, HealthCoordinatesModel coordinatemodel7) {
        if (coordinatemodel0.getTime() != 0) {
            coordinates0.add(coordinatemodel0);
        }
        if (coordinatemodel1.getTime() != 0) {
            coordinates1.add(coordinatemodel1);
        }
        if (coordinatemodel2.getTime() != 0) {
            coordinates2.add(coordinatemodel2);
        }
        if (coordinatemodel3.getTime() != 0) {
            coordinates3.add(coordinatemodel3);
        }
        if (coordinatemodel4.getTime() != 0) {
            coordinates4.add(coordinatemodel4);
        }
        if (coordinatemodel5.getTime() != 0) {
            coordinates5.add(coordinatemodel5);
        }
        if (coordinatemodel6.getTime() != 0) {
            coordinates6.add(coordinatemodel6);
        }
        if (coordinatemodel7.getTime() != 0) {
            coordinates7.add(coordinatemodel7);
        }
    }

    /**
     * Same check as addNonZeroModelsA, called for the 8-hour lists.
     */
    private void addNonZeroModelsD(List<HealthCoordinatesModel> coordinates0, List<HealthCoordinatesModel> coordinates1, List<HealthCoordinatesModel> coordinates2, List<HealthCoordinatesModel> coordinates3, List<HealthCoordinatesModel> coordinates4, List<HealthCoordinatesModel> coordinates5, List<HealthCoordinatesModel> coordinates6, List<HealthCoordinatesModel> coordinates7, HealthCoordinatesModel coordinatemodel0, HealthCoordinatesModel coordinatemodel1, HealthCoordinatesModel coordinatemodel2, HealthCoordinatesModel coordinatemodel3, HealthCoordinatesModel coordinatemodel4, HealthCoordinatesModel coordinatemodel5, HealthCoordinatesModel coordinatemodel6, HealthCoordinatesModel coordinatemodel7) {
        if (coordinatemodel0.getTime() != 0) {
            coordinates0.add(coordinatemodel0);
        }
        if (coordinatemodel1.getTime() != 0) {
            coordinates1.add(coordinatemodel1);
        }
        if (coordinatemodel2.getTime() != 0) {
            coordinates2.add(coordinatemodel2);
        }
        if (coordinatemodel3.getTime() != 0) {
            coordinates3.add(coordinatemodel3);
        }
        if (coordinatemodel4.getTime() != 0) {
            coordinates4.add(coordinatemodel4);
        }
        if (coordinatemodel5.getTime() != 0) {
            coordinates5.add(coordinatemodel5);
        }
        if (coordinatemodel6.getTime() != 0) {
            coordinates6.add(coordinatemodel6);
        }
        if (coordinatemodel7.getTime() != 0) {
            coordinates7.add(coordinatemodel7);
        }
    }

    /**
     * Drops models with time 0, which setClientVlanUsage left unfilled, then adds the model to
     * every range whose cutoff it reaches. Example: graphTime 100000 and a model time of 80000
     * land in the 8-hour, 24-hour and 7-day lists but not the 2-hour one, since 80000 is below
     * 92800.
     */
    private void bucketClientByTime(List<HealthCoordinatesModel> coordinates2hrs, List<HealthCoordinatesModel> coordinates8hrs, List<HealthCoordinatesModel> coordinates24Hrs, List<HealthCoordinatesModel> coordinates7days, long graphTime, HealthCoordinatesModel model) {
        if (model.getTime() != 0) {
            if (model.getTime() >= graphTime - (2 * 3600)) {
                coordinates2hrs.add(model);
            }
            if (model.getTime() >= graphTime - (8 * 3600)) {
                coordinates8hrs.add(model);
            }
            if (model.getTime() >= graphTime - (24 * 3600)) {
                coordinates24Hrs.add(model);
            }
            if (model.getTime() >= graphTime - (7 * 86400)) {
                coordinates7days.add(model);
            }
        }
    }

    /**
     * Tests one client entry against slots 1 to 8, model k-1 for slot k. The model for the slot
     * whose name matches the entry's VLAN gets the entry's time in seconds and its count; the
     * others keep time 0. Calling it again for the same entry writes the same values.
     */
    private void fillClientVlanModels(PrClientGraphResponse.DetailsBean data, int j, HealthCoordinatesModel coordinatemodel0, HealthCoordinatesModel coordinatemodel1, HealthCoordinatesModel coordinatemodel2, HealthCoordinatesModel coordinatemodel3, HealthCoordinatesModel coordinatemodel4, HealthCoordinatesModel coordinatemodel5, HealthCoordinatesModel coordinatemodel6, HealthCoordinatesModel coordinatemodel7) {
        final long y_clientTimeStamp = data.getClients().get(j).getTimestamp() / 1000;
        final int noOfClientsPerVlan = data.getClients().get(j).getNoOfclients();
        List<PrClientGraphResponse.DetailsBean.ClientsBean> clients = data.getClients();
        fillVlanModel(1, j, coordinatemodel0, clients, y_clientTimeStamp, noOfClientsPerVlan);
        fillVlanModel(2, j, coordinatemodel1, clients, y_clientTimeStamp, noOfClientsPerVlan);
        fillVlanModel(3, j, coordinatemodel2, clients, y_clientTimeStamp, noOfClientsPerVlan);
        fillVlanModel(4, j, coordinatemodel3, clients, y_clientTimeStamp, noOfClientsPerVlan);
        fillVlanModel(5, j, coordinatemodel4, clients, y_clientTimeStamp, noOfClientsPerVlan);
        fillVlanModel(6, j, coordinatemodel5, clients, y_clientTimeStamp, noOfClientsPerVlan);
        fillVlanModel(7, j, coordinatemodel6, clients, y_clientTimeStamp, noOfClientsPerVlan);
        fillVlanModel(8, j, coordinatemodel7, clients, y_clientTimeStamp, noOfClientsPerVlan);
    }

    /**
     * Builds the points of one combined traffic series, portPos 0 to 4 for LAN1 to LAN5, from the
     * first response entry only, with cutoffs taken from that entry's timestamp. Each point gets
     * its time set first, so bucketTrafficByTime needs no zero check. A non-null trafficList must
     * also be non-empty.
     */
    private void fillTrafficCoordinates(List<HealthCoordinatesModel> coordinates2hrs, List<HealthCoordinatesModel> coordinates8hrs, List<HealthCoordinatesModel> coordinates24Hrs, List<HealthCoordinatesModel> coordinates7days, List<PrTrafficResponse.InfoBean> trafficList, int portPos) {
        if (trafficList != null) {
            final long graphTime = trafficList.get(0).getTimeStamp();
            List<PrTrafficResponse.InfoBean.TrafficDataBean> trafficData = trafficList.get(0).getTrafficData();
            for (int i = 0; i < trafficData.size(); i++) {
                final long y_trafficTimeStamp = trafficData.get(i).getTime();
                HealthCoordinatesModel model = new HealthCoordinatesModel();
                model.setTime(y_trafficTimeStamp);
                setTrafficUsageForPort(portPos, model, trafficData, i);
                bucketTrafficByTime(coordinates2hrs, coordinates8hrs, coordinates24Hrs, coordinates7days, graphTime, model);
            }
        }
    }

    /**
     * Same nested cutoffs as bucketClientByTime, without its zero-time filter. Example: graphTime
     * 50000 and a point at 45000 go into all four lists, since 45000 is at least 42800.
     */
    private void bucketTrafficByTime(List<HealthCoordinatesModel> coordinates2hrs, List<HealthCoordinatesModel> coordinates8hrs, List<HealthCoordinatesModel> coordinates24Hrs, List<HealthCoordinatesModel> coordinates7days, long graphTime, HealthCoordinatesModel model) {
        if (model.getTime() >= graphTime - (2 * 3600)) {
            coordinates2hrs.add(model);
        }
        if (model.getTime() >= graphTime - (8 * 3600)) {
            coordinates8hrs.add(model);
        }
        if (model.getTime() >= graphTime - (24 * 3600)) {
            coordinates24Hrs.add(model);
        }
        if (model.getTime() >= graphTime - (7 * 86400)) {
            coordinates7days.add(model);
        }
    }

    /**
     * Copies one port's usage from point apPos into the model: index 0 reads LAN1 through index 4
     * reading LAN5. Any other index leaves the usage unset, while the time was already set by the
     * caller.
     */
    private void setTrafficUsageForPort(int itemIndex, HealthCoordinatesModel coordinate, List<PrTrafficResponse.InfoBean.TrafficDataBean> trafficData, int apPos) {
        switch (itemIndex) {
            case 0:
                coordinate.setDataUsage(trafficData.get(apPos).getLAN1());
                break;
            case 1:
                coordinate.setDataUsage(trafficData.get(apPos).getLAN2());
                break;
            case 2:
                coordinate.setDataUsage(trafficData.get(apPos).getLAN3());
                break;
            case 3:
                coordinate.setDataUsage(trafficData.get(apPos).getLAN4());
                break;
            case 4:
                coordinate.setDataUsage(trafficData.get(apPos).getLAN5());
                break;
            default:
                break;
        }
    }

    /**
     * Port colors for indexes 0 to 3; index 4, meaning LAN5, and any value outside 0 to 3 fall to
     * light_orange.
     */
    private int getTrafficColorForIndex(int itemIndex) {
        switch (itemIndex) {
            case 0:
                return ContextCompat.getColor(activity, R.color.azure);
            case 1:
                return ContextCompat.getColor(activity, R.color.chart_critical_color);
            case 2:
                return ContextCompat.getColor(activity, R.color.light_green_graph);
            case 3:
                return ContextCompat.getColor(activity, R.color.golden_graph);
            default:
                return ContextCompat.getColor(activity, R.color.light_orange);
        }
    }

    /**
     * Same role as applyPortColors, for the five combined port series.
     */
    private void applyTrafficColors(HealthAPTrafficModel s2h, HealthAPTrafficModel s8h, HealthAPTrafficModel s24h, HealthAPTrafficModel s7d, int portPos) {
        int colorResId = getTrafficColorForIndex(portPos);
        s2h.setColor(colorResId);
        s8h.setColor(colorResId);
        s24h.setColor(colorResId);
        s7d.setColor(colorResId);
    }

    /**
     * Empties each list in place; the series lists are final fields, so clearing, not reassigning,
     * is how a new response replaces old series.
     */
    private void clearSeries(List<?>... lists) {
        for (List<?> list : lists) {
            list.clear();
        }
    }

    /**
     * Turns series into chart datasets and hands them to GraphUtils.setDataOnChart. The unit is
     * chosen once for all series from GraphUtils.getDataUsageUnitFromTrafficList, so every line in
     * a draw shares one unit. Points are sorted with HealthCoordinatesModel's own ordering before
     * becoming entries, and each point's value and time is also collected into the two arrays that
     * set the axis bounds.
     */
    private void buildLineDataSets(List<HealthAPTrafficModel> allPorts, List<ILineDataSet> dataSets, List<Float> dataPointsValueArray, List<Long> dataPointsTimeArray, boolean isClientGraph) {
        int dataUsageUnit = GraphUtils.getDataUsageUnitFromTrafficList(activity, allPorts, true);
        for (int i = 0; i < allPorts.size(); i++) {
            List<HealthCoordinatesModel> coordinates = convertDataUsage(allPorts.get(i).getData(), dataUsageUnit, isClientGraph);
            ArrayList<Entry> yVals = new ArrayList<>();
            if (!coordinates.isEmpty()) {
                Collections.sort(coordinates);
                for (int j = 0; j < coordinates.size(); j++) {
                    HealthCoordinatesModel coordinate = coordinates.get(j);
                    long x = coordinate.getTime();
                    float y = coordinate.getDataUsage();
                    dataPointsValueArray.add(y);
                    dataPointsTimeArray.add(x);
                    yVals.add(new Entry(x, y));
                }
                // Each non-empty series becomes one line in its own color, drawn without circles
                // or value labels; the highlight color is the same for every line.
                if (!yVals.isEmpty()) {
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                    set1.setLineWidth(2);
                    set1.setDrawCircles(false);
                    set1.setDrawValues(false);
                    set1.setDrawCircleHole(false);
                    set1.setColor(allPorts.get(i).getColor());
                    set1.setHighLightColor(ContextCompat.getColor(activity, R.color.reddishPink));
                    set1.setHighlightEnabled(true);
                    dataSets.add(set1);
                }
            } else {
                NetgearUtils.showLog(logTag, " Ap : " + i + " Coordinates list is null");
            }
        }
        // The unit label is written whichever chart is drawn; the null check covers a view already
        // unbound by onDestroyView.
        if (mTvMbps != null) {
            mTvMbps.setText(GraphUtils.mStrDataUsageUnit);
        }
        // Time bounds over every point of every series; both stay 0 when no point exists.
        long maxTraffic = 0, minTimeMilliSecValue = 0;
        if (!dataPointsTimeArray.isEmpty()) {
            minTimeMilliSecValue = Collections.min(dataPointsTimeArray);
            maxTraffic = Collections.max(dataPointsTimeArray);
        }
        long maxUsageVal = 0;
        if (!dataPointsValueArray.isEmpty()) {
            // The cast truncates after adding 1, giving a whole number above the highest value.
            // Example: a top value of 4.6 gives 5, and 3.0 gives 4.
            maxUsageVal = (long) (Collections.max(dataPointsValueArray) + 1);
        }
        GraphUtils.setDataOnChart(activity, isClientGraph, maxUsageVal, maxTraffic, minTimeMilliSecValue, dataSets, mClientLineChart, mTrafficLineChart, imgRightArrow, imgLeftArrow, imgTrafficRightArrow, imgTrafficLeftArrow, mTvNoOfClients, mTvNoOfClientsTime, mTvPortSpeed, mTvTrafficTime, mTvMbps);
    }

    /**
     * Copies each point into a new model, so sorting and scaling never touch the stored series.
     * Negative times are made positive. Client counts are copied unchanged; traffic values are
     * divided by 1024 and then scaled by GraphUtils.getDataUsage for the chosen unit. Example: a
     * stored 2048 becomes 2.0 before unit scaling. A null or empty input yields an empty list.
     */
    private List<HealthCoordinatesModel> convertDataUsage(List<HealthCoordinatesModel> oldList, int dataUsageUnit, boolean isClientGraph) {
        List<HealthCoordinatesModel> coordinatesFin = new ArrayList<>();
        if (oldList != null && !oldList.isEmpty()) {
            for (int k = 0; k < oldList.size(); k++) {
                final HealthCoordinatesModel coordinate = oldList.get(k);
                long time = coordinate.getTime();
                if (time < 0) {
                    time = Math.abs(time);
                }
                HealthCoordinatesModel finalCoordinate = new HealthCoordinatesModel();
                finalCoordinate.setTime(time);
                if (isClientGraph) {
                    finalCoordinate.setDataUsage(coordinate.getDataUsage());
                } else {
                    float tempDataUsage = coordinate.getDataUsage() / 1024f;
                    float finalDataUsage = GraphUtils.getDataUsage(dataUsageUnit, tempDataUsage);
                    finalCoordinate.setDataUsage(finalDataUsage);
                }
                coordinatesFin.add(finalCoordinate);
            }
        }
        return coordinatesFin;
    }

    /**
     * Clears the requested chart, then draws apDataList only if at least one series has points;
     * with a null list or only empty series it returns right after the clear, leaving the chart
     * without data. GraphUtils.mStrDateLabel is a static field, so it is reset first to keep the
     * previous draw's label from carrying over.
     */
    private void renderLineChart(boolean isClientGraph, List<HealthAPTrafficModel> apDataList) {
        GraphUtils.mStrDateLabel = "";
        resetChart(isClientGraph);
        boolean nullData = true;
        if (apDataList != null) {
            for (int ap = 0; ap < apDataList.size(); ap++) {
                if (apDataList.get(ap).getData() != null && !apDataList.get(ap).getData().isEmpty()) {
                    nullData = false;
                    break;
                }
            }
        }
        if (nullData) {
            return;
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Float> dataPointsValueArray = new ArrayList<>();
        ArrayList<Long> dataPointsTimeArray = new ArrayList<>();
        // Both charts' axes are formatted on every draw, whichever chart is drawn, using the label
        // maps resetChart just replaced.
        GraphUtils.formatXAxisValuesLineGraph(mClientLineChart, mTrafficLineChart, clientXAxisLabels, trafficXAxisLabels);
        GraphUtils.formatYAxisValuesLineGraph(mClientLineChart, mTrafficLineChart);
        if (!apDataList.isEmpty()) {
            buildLineDataSets(apDataList, dataSets, dataPointsValueArray, dataPointsTimeArray, isClientGraph);
        } else {
            NetgearUtils.showErrorLog(logTag, " No List exists");
            GraphUtils.manageNoDataViesVisibility(isClientGraph, false, mTvNoOfClients, mTvNoOfClientsTime, imgLeftArrow, imgRightArrow, mTvPortSpeed, mTvTrafficTime, mTvMbps, imgTrafficLeftArrow, imgTrafficRightArrow);
        }
        // A 500 ms animation along the x axis, on the chart that was just filled.
        if (isClientGraph) {
            mClientLineChart.animateX(500);
        } else {
            mTrafficLineChart.animateX(500);
        }
    }

    /**
     * Gives the requested chart a new empty label map, clears its data and resets any zoom with
     * fitScreen, so a new filter starts from the full view. The null checks cover calls after the
     * view has been unbound.
     */
    private void resetChart(boolean isClientGraph) {
        if (isClientGraph) {
            clientXAxisLabels = new HashMap<>();
            if (mClientLineChart != null) {
                mClientLineChart.clear();
                mClientLineChart.fitScreen();
            } else {
                NetgearUtils.showLog(logTag, "mClientLineChart is null");
            }
        } else {
            trafficXAxisLabels = new HashMap<>();
            if (mTrafficLineChart != null) {
                mTrafficLineChart.clear();
                mTrafficLineChart.fitScreen();
            } else {
                NetgearUtils.showLog(logTag, "mTrafficLineChart is null");
            }
        }

    }

    /**
     * Configures the shared header: the usage title, the network currently selected in
     * SessionManager as subtitle, a back icon on the left, and clicks handled through
     * CommonHeaderCodeUtils. It needs rootView and activity, both set before it runs.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.txt_heading_usage));
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    /**
     * Shared by all four spinners. The selected item's view, when it is a TextView, gets the slate
     * grey color and the spinner text size; then the spinner's id picks its handler. Each handler
     * reads the spinner's current item text rather than the position and ignores a choice equal to
     * the stored one.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof TextView) {
            TextView v = (TextView) view;
            v.setTextColor(ContextCompat.getColor(activity, R.color.slateGrey));
            v.setTextSize(NetgearUtils.getSpinnerTextSize(activity));
        }
        switch (parent.getId()) {
            case R.id.mTrafficSpinner:
                onTrafficTimeFilterSelected();
                break;
            case R.id.mClientSpinner:
                onClientSpinnerChanged();
                break;
            case R.id.mPortTrafficSpinner:
                onPortSpinnerChanged();
                break;
            case R.id.mVlanClientSpinner:
                onVlanSpinnerChanged();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Hides the dashboard header, footer and pager indicator on every resume, while
     * manageHeaderView sets up the header inside this screen's own layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageViewPagerIndicatorVisibility(false);
    }

}
