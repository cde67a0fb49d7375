/*
 * Shows the wired health of the current network as a three-page swipeable panel: port utilization
 * as a stacked bar, PoE utilization per switch, and traffic per port. onCreateView wires the
 * views, builds the pager and sends one GET request. The status listener parses the JSON reply
 * into a HealthWiredModel held in wiredModel, then refreshCurrentPage binds whichever page index
 * is stored in the shared AppUtilsBean singleton. The inner pager adapter creates the page views
 * and stores them in fields of the outer fragment, so the binding methods need those pages to have
 * been built first. Page swipes and the details link read and write that same stored page index.
 */
package com.android.netgeargenie.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.BarListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.constant.AppUtilsBean;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.devicetraffic.SwTrafficDetails;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.BarDataModel;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.HealthPoeUtilizationModel;
import com.android.netgeargenie.models.HealthPortUtilizationModel;
import com.android.netgeargenie.models.HealthWiredModel;
import com.android.netgeargenie.models.PortUtilizationDetailsModel;
import com.android.netgeargenie.models.TrafficUtilizationModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.GraphUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.customprogressbar.CustomSeekBar;
import com.android.netgeargenie.utils.customprogressbar.ProgressItem;
import com.android.netgeargenie.view.AddDeviceOptionsScreen;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import dagger.android.support.AndroidSupportInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own ViewPager page listener and as the click listener for the details and add-device
 * links. The no-argument constructor takes the parent HealthFragment from that class's static
 * field, so it needs no arguments bundle.
 */
@SuppressLint ("ValidFragment")
public class HealthWiredFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private final String logTag = HealthWiredFragment.class.getSimpleName();
    // One sixth of the total PoE port count, written by updateStepValue. It keeps its last
    // non-zero value when the total drops to zero.
    float stepValue = 0.0f;
    private View rootView;
    private HealthWiredModel wiredModel = new HealthWiredModel();
    // Port counts copied from the most recently bound port utilization model. bindPortUtilization
    // writes them and updatePortChart reads them, so the chart always shows the last bind.
    // freePorts is computed from the others and is not parsed from the reply.
    private int connectedUsingPower = 0;
    private int disabledPorts = 0;
    private int connectedWithoutPower = 0;
    private int freePorts = 0;
    private int totalPoePorts = 0;
    private int errorPorts = 0;

    //ui elements
    private Activity activity;
    private TextView tvConnectedClients, tvDetails, tvPortHours;
    private ViewPager viewPager;
    private LinearLayout dotsContainer;
    // Number of pager pages, set from the adapter in setReference. While it is zero, the
    // dot-indicator loops in onPageSelected and refreshCurrentPage are skipped.
    private int pageCount = 0;
    private MainDashBoard dashBoard = null;
    private LinearLayout headingLayout, volumeDataLayout, layout100Caption, layout300Caption, layout900Caption, layout1000Caption;
    private TextView tvNoDeviceFound, tvAddDevice;
    private RelativeLayout progressLayout;
    // Height passed to the parent container in every offline, empty and error state.
    private int containerHeight = 300;
    // Parent health panel; this fragment resizes its container to fit whichever state or list is
    // showing.
    private HealthFragment healthFragment;
    private ListView poeListView, trafficListView;
    private BarListAdapter poeAdapter, trafficAdapter;
    // Stacked bar on page 0. The pager adapter assigns it only when it builds that page, so it is
    // null until then.
    private CustomSeekBar seekBar;

    // Supplies the cloud user ID that ends the request URL. It is filled by the injection at the
    // start of onCreateView, which must run before loadHealthWired.
    @Inject
    DataManager dataManager;
    // Legend and axis labels on page 0. Like seekBar, they are all assigned by the adapter's
    // initializeView, not by initViews.
    private TextView tvConnectedUsingPower, tvDisabled, tvConnectedNotUsingPower, tvFree, tvError;
    private TextView tvZeroCaption, tv100Caption, tv300Caption, tv600Caption, tv900Caption, tv1000Caption, tvFullCaption;

    // getInstance is called first, and the static healthFragment field is read right after it.
    public HealthWiredFragment() {
        HealthFragment.getInstance();
        healthFragment = HealthFragment.healthFragment;
    }

    // Divides the value into six equal parts; for example, 24 ports gives 4.0. The percentage is
    // only logged. A zero value gives a zero part, so stepValue is left as it was.
    private void updateStepValue(float value) {

        float part = (value) / (float) 6;
        if (Float.compare(part, 0.0f) != 0) {

            float per = 100 * part / value;
            NetgearUtils.showLog(logTag, "per : " + per + " values : " + part + "total : " + value);
            stepValue = part;
        }

    }

    // Sends the wired-health request when the device is online; otherwise it shows the no-internet
    // state at once, without a request.
    private void loadHealthWired() {
        if (NetgearUtils.isOnline(activity)) {

            // The blocking progress dialog appears only while the health screen is resumed, so a
            // background reload does not cover another screen.
            if (AppUtilsBean.getInstance().isHealthFragmentResumed()) {
                NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
            }

            String netgearId = SessionManager.getInstance(activity).getNetworkID();
            JSONObject requestJson = new JSONObject();

            // The URL has the form base + network/v1/{network ID}/health/wired/{cloud user ID}.
            // The network ID comes from the session and the user ID from the injected DataManager.
            String url = AppConstants.WEBSERVICE_API_URL + "network/v1/" + netgearId + "/health/wired/" + dataManager.getUserOneCloudID();
            url = url.trim();
            NetgearUtils.showLog(logTag, "callHealthWired API Url : " + url + "\n Request : \n" + requestJson );

            // method type 0 is GET
            ApiJsonObjectRequestBuilder apiJsonObjectRequestBuilderGetWAN = new ApiJsonObjectRequestBuilder.Builder()
                    .methodType(Request.Method.GET)
                    .url(url)
                    .jObjRequest(requestJson)
                    .isShowDialog(false)
                    .loaderMsg(activity.getResources().getString(R.string.please_wait))
                    .isUseSupportUserId(true)
                    .contentType("application/json")
                    .headerType(AppConstants.ACCOUNT_HEADER)
                    .build();


            callAPI(apiJsonObjectRequestBuilderGetWAN, createStatusListener());
        } else {
            // Offline path: close any open dialog, show an alert, put the no-internet text in the
            // message view, and hide the header, the dashboard dots and the pager.
            NetgearUtils.hideProgressDialog();

            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources()
                    .getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);

            healthFragment.setHeightOfContainerView(containerHeight, true, true);
            tvNoDeviceFound.setText(activity.getString(R.string.no_internet_connection));
            tvNoDeviceFound.setVisibility(View.VISIBLE);

            headingLayout.setVisibility(View.GONE);
            setDashBoardIndicatorVisibility(View.GONE);
            healthFragment.setHeightOfContainerView(containerHeight, true, true);
            viewPager.setVisibility(View.GONE);
        }
    }

    // Each callback hides the progress dialog before it acts. A success reply goes to
    // parseHealthWiredResponse, a rejected reply goes to showResponseError or a retry, and a
    // transport failure shows both an inline message and a dialog.
    private WebAPIStatusListener createStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... object) {
                progressLayout.setVisibility(View.GONE);
                NetgearUtils.hideProgressDialog();
                if (object != null) {
                    try {
                        // The parsed reply is expected in an Object[] at index 2 of the callback
                        // arguments, and it is the first element there. A different shape throws,
                        // and that is handled below.
                        JSONObject responseObject = (JSONObject) ((Object[]) object[2])[0];
                        parseHealthWiredResponse(responseObject);
                    } catch (Exception e) {
                        NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                        showErrorState();
                        tvNoDeviceFound.setText(activity.getResources().getString(R.string.some_error_occurred));
                    }
                }
            }

            @Override
            public void falseStatus(Object... object) {
                NetgearUtils.hideProgressDialog();
                if (object != null) {

                    // Argument layout of a rejected reply: index 0 is the message, 1 is the error
                    // code (a String) and 3 is an invalid-session flag (a boolean).
                    boolean isInvalidSession = (boolean) object[3];
                    if (isInvalidSession) {
                        // An invalid session sends the same request again through loadHealthWired,
                        // which rebuilds the URL from the current session values.
                        loadHealthWired();
                    } else {
                        String errorCode = (String) object[1];
                        String apiErrorMsg = (String) object[0];
                        showResponseError(errorCode, apiErrorMsg);
                    }

                }
            }

            @Override
            public void failureStatus(Object... object) {
                NetgearUtils.hideProgressDialog();
                // On transport failure the dashboard dots and the pager are hidden before the
                // message is filled in. With a null message, the error state shows whatever text
                // the view already had.
                setDashBoardIndicatorVisibility(View.GONE);
                showErrorState();
                if (object != null) {
                    String error = (String) object[0];
                    if (error != null) {

                        tvNoDeviceFound.setText(error);

                        // The same message is also shown in a dialog with only an OK button, no
                        // title and no close cross.
                        CustomDialogBuilder errorDialogBuilder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(error)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.ok))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null)
                                .boolIsNeedToShowCrossButton(false)
                                .build();

                        showCustomDialog(errorDialogBuilder);

                    }
                }
            }
        };
    }

    // Orders by rounded utilization percentage, lowest first. For example, 30 against 70 gives
    // -40, so 30 comes first. The values are small ints, so subtracting them cannot overflow.
    private static int comparePoeByUtilization(HealthPoeUtilizationModel first, HealthPoeUtilizationModel second) {
        return first.getUtilization() - second.getUtilization();
    }

    // Orders by the combined received plus sent megabytes, highest first. The arguments go to
    // Float.compare in reverse order, which gives the descending sort.
    private static int compareTrafficByUsage(TrafficUtilizationModel first, TrafficUtilizationModel second) {
        float firstTotal = NetgearUtils.getDataUsageInMbFromBytes(first.getTrafficRx()) + NetgearUtils.getDataUsageInMbFromBytes(first.getTrafficTx());
        float secondTotal = NetgearUtils.getDataUsageInMbFromBytes(second.getTrafficRx()) + NetgearUtils.getDataUsageInMbFromBytes(second.getTrafficTx());
        return Float.compare(secondTotal, firstTotal);
    }

    // Sorts in place. The model's own list is reordered, so a later details screen receives the
    // same order.
    private void sortPoeList(List<HealthPoeUtilizationModel> list) {
        Collections.sort(list, (first, second) -> comparePoeByUtilization(first, second));
    }

    // Sorts in place, with the heaviest total traffic first.
    private void sortTrafficList(List<TrafficUtilizationModel> list) {
        Collections.sort(list, (first, second) -> compareTrafficByUsage(first, second));
    }

    // Opens the PoE details screen on the health tab's stack and passes the model's PoE list under
    // port_utilization_list. It does nothing when no reply has been parsed or the list is empty.
    private void openPoeDetails() {
        if (wiredModel == null) {
            NetgearUtils.showErrorLog(logTag, " health wired is null");
            return;
        }
        List<HealthPoeUtilizationModel> mPoeUtilization = wiredModel.getHealthPoeUtilizationModelsList();
        if (mPoeUtilization == null || mPoeUtilization.isEmpty()) {
            NetgearUtils.showErrorLog(logTag, " mPoeUtilization is null");
            return;
        }
        NetgearUtils.showLog(logTag, " PoeUtilization List Size : " + mPoeUtilization.size());

        Fragment f = new HealthPoeUtilsDetailsFragment();
        Bundle bundle = new Bundle();
        // The cast to Serializable works because the parser always stores an ArrayList.
        bundle.putSerializable("port_utilization_list", (Serializable) mPoeUtilization);
        f.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_health_bar", f, true);
    }

    // Passes the per-switch port details list under the HELATH_WIRED_PORT_UTILIZATION_DETAILS_LIST
    // key; the receiving fragment must use that exact key. It returns quietly when there is
    // nothing to show.
    private void openPortDetails() {
        if (wiredModel == null || wiredModel.getPortUtilizationDetailsModelsList() == null || wiredModel.getPortUtilizationDetailsModelsList().isEmpty()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("HELATH_WIRED_PORT_UTILIZATION_DETAILS_LIST", (Serializable) wiredModel.getPortUtilizationDetailsModelsList());

        Fragment f = new HealthWiredPortUtilizationDetailFragment();
        f.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_health_bar", f, true);
    }

    // Opens the shared traffic details screen with only the device type SW; the traffic list
    // itself is not passed. It returns when the parsed traffic list is missing or empty.
    private void openTrafficDetails() {
        if (wiredModel == null || wiredModel.getTrafficUtilizationModelsList() == null || wiredModel.getTrafficUtilizationModelsList().isEmpty()) {
            return;
        }
        Fragment f = new SwTrafficDetails();
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", "SW");
        f.setArguments(bundle);

        MainDashBoard.getInstance().pushFragments("tab_health_bar", f, true);
    }

    // Returns the given whole-number percentage of an integer total, using integer arithmetic that
    // drops the fraction. For example, "24" at 15 gives 24*15/100 = 360/100 = 3. A total of "0" is
    // treated as 10, so 15 percent of it gives 1. Non-integer text throws NumberFormatException,
    // and this method does not catch it.
    private long calculateCapacityPart(String totalCapacity, int percentage) {

        NetgearUtils.showLog(logTag, "totalCapacity inside divdi : " + totalCapacity);
        long total;
        long result = 0;

        if ("0".equalsIgnoreCase(totalCapacity)) {
            totalCapacity = "10";
        }
        total = Long.parseLong(totalCapacity);

        if (total > 0) {
            result = ((total * percentage) / 100);

            NetgearUtils.showLog(logTag, "result : " + result);
        }

        return result;
    }

    // The extra value SWITCH tells the add-device screen which kind of device to start with.
    private void openAddDeviceScreen() {
        Intent intent = new Intent(activity, AddDeviceOptionsScreen.class);
        intent.putExtra("deviceType", "SWITCH");
        startActivity(intent);
    }

    // Builds the five stacked segments of the port bar from the count fields, then redraws the
    // bar. The count fields must already hold the latest bind.
    private void updatePortChart() {

        ArrayList<ProgressItem> mProgressItems = new ArrayList<>();
        ProgressItem mProgressItem;

        // With no PoE ports, every segment is set to zero percent. This avoids dividing by zero
        // and leaves an empty bar.
        if (totalPoePorts == 0) {

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = 0;
            mProgressItem.color = R.color.cool_Grey;
            mProgressItems.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = 0;
            mProgressItem.color = R.color.azure_opacity_50;
            mProgressItems.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = 0;
            mProgressItem.color = R.color.azure;
            mProgressItems.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = 0;
            mProgressItem.color = R.color.grey_progress;
            mProgressItems.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = 0;
            mProgressItem.color = R.color.transparent;
            mProgressItems.add(mProgressItem);

            seekBar.initData(mProgressItems);
            seekBar.invalidate();
        } else {

            NetgearUtils.showLog(logTag, "total: " + totalPoePorts);
            NetgearUtils.showLog(logTag, " FREES PART : " + freePorts + "\n DATA PARTS : " + connectedUsingPower + "\n SNAPSHOT PART : " + connectedWithoutPower);

            // The segments go in this order: powered, connected without power, disabled, error,
            // then free in a transparent colour. For example, total 24 with 6, 3, 2 and 1 leaves
            // 12 free, giving 25, 12.5, 8.33, 4.17 and 50 percent.
            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = (connectedUsingPower * 100.0f) / totalPoePorts;
            mProgressItem.color = R.color.azure;
            mProgressItems.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = (connectedWithoutPower * 100.0f) / totalPoePorts;
            NetgearUtils.showLog(logTag, " DATA STATIC VALUE : " + mProgressItem.progressItemPercentage + "  TOTAL : " + totalPoePorts);

            mProgressItem.color = R.color.golden_graph;
            mProgressItems.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = (disabledPorts * 100.0f) / totalPoePorts;
            mProgressItem.color = R.color.brownish_Grey;
            mProgressItems.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = (errorPorts * 100.0f) / totalPoePorts;
            mProgressItem.color = R.color.carnation;
            mProgressItems.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = (freePorts * 100.0f) / totalPoePorts;
            mProgressItem.color = R.color.transparent;
            mProgressItems.add(mProgressItem);

            seekBar.initData(mProgressItems);
            seekBar.invalidate();
        }
    }

    // Looks up only the views that live directly in the fragment layout. This overwrites the
    // activity that onCreateView took from MainDashBoard with getActivity().
    private void initViews() {
        activity = getActivity();

        tvConnectedClients = rootView.findViewById(R.id.mTvconnectedClients);
        tvDetails = rootView.findViewById(R.id.mTvDetails);
        tvPortHours = rootView.findViewById(R.id.mTvPortHrs);
        headingLayout = rootView.findViewById(R.id.headingLL);

        viewPager = rootView.findViewById(R.id.pager_introduction);
        dotsContainer = rootView.findViewById(R.id.viewPagerCountDots);

        tvNoDeviceFound = rootView.findViewById(R.id.no_device_found);
        tvNoDeviceFound.setVisibility(View.GONE);
        progressLayout = rootView.findViewById(R.id.mRlProgressBar);
        tvAddDevice = rootView.findViewById(R.id.mTvAddDevice);
    }

    // Does nothing when the dashboard or its indicator row has not been created.
    private void setDashBoardIndicatorVisibility(int visibility) {
        if (dashBoard != null && dashBoard.mLlViewPagerIndicator != null) {
            dashBoard.mLlViewPagerIndicator.setVisibility(visibility);
        }
    }

    // Hides every data view and shows the message view, but does not set the message text; each
    // caller fills that in.
    private void showErrorState() {
        healthFragment.setHeightOfContainerView(containerHeight, true, true);
        progressLayout.setVisibility(View.GONE);
        NetgearUtils.hideProgressDialog();
        dotsContainer.setVisibility(View.GONE);
        tvNoDeviceFound.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        headingLayout.setVisibility(View.GONE);
        tvConnectedClients.setVisibility(View.GONE);
    }

    // Both links share onClick, which tells them apart by view ID.
    private void assignClicks() {
        tvDetails.setOnClickListener(this);
        tvAddDevice.setOnClickListener(this);
    }

    // Highlights the dot for the new page and saves the page index in AppUtilsBean.
    // refreshCurrentPage, onDetailsClicked and setReference read that index back. Then it rebinds
    // the chosen page from the cached model without a new request.
    @Override
    public void onPageSelected(int position) {

        if (dashBoard != null && pageCount > 0) {

            for (int i = 0; i < pageCount; i++) {
                dashBoard.dots[i].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.unselected_dot));
            }

            dashBoard.dots[position].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selected_dot_blue));
        }
        // Page 0 is port utilization. bindPortUtilization also sets the heading text, so it is not
        // set here.
        if (position == 0) {
            AppUtilsBean.getInstance().setCurrentHealthPageSelected(0);
            headingLayout.setVisibility(View.VISIBLE);
            tvConnectedClients.setVisibility(View.VISIBLE);
            tvDetails.setVisibility(View.VISIBLE);
            tvPortHours.setVisibility(View.GONE);
            if (wiredModel != null) {
                bindPortUtilization(wiredModel);
            }
        } else if (position == 1) {
            AppUtilsBean.getInstance().setCurrentHealthPageSelected(1);
            headingLayout.setVisibility(View.VISIBLE);
            tvConnectedClients.setVisibility(View.VISIBLE);
            tvConnectedClients.setText(activity.getResources().getString(R.string.poe_utilization));
            tvDetails.setVisibility(View.VISIBLE);
            tvPortHours.setVisibility(View.GONE);
            // Pages 1 and 2 bind even before any reply has arrived, using the empty model created
            // with the field.
            bindPoeList(wiredModel);
        } else {
            AppUtilsBean.getInstance().setCurrentHealthPageSelected(2);
            headingLayout.setVisibility(View.VISIBLE);
            tvConnectedClients.setVisibility(View.VISIBLE);
            tvConnectedClients.setText(activity.getResources().getString(R.string.traffic_utilization));
            tvDetails.setVisibility(View.VISIBLE);
            // Only the traffic page shows the port-hours label.
            tvPortHours.setVisibility(View.VISIBLE);

            bindTrafficList(wiredModel);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Error code 7082 also shows the add-device link. Every other code only replaces the pager
    // with the server message.
    private void showResponseError(String errorCode, String errorMsg) {
        if (errorCode.equals("7082")) {
            tvAddDevice.setVisibility(View.VISIBLE);
        }
        setDashBoardIndicatorVisibility(View.GONE);
        healthFragment.setHeightOfContainerView(containerHeight, true, true);
        headingLayout.setVisibility(View.GONE);
        tvNoDeviceFound.setVisibility(View.VISIBLE);
        tvNoDeviceFound.setText(errorMsg);
        viewPager.setVisibility(View.GONE);
    }

    // Builds a fresh model from the reply and then swaps it into wiredModel in one step, so a
    // failure part-way through leaves the previous model in place. Each of the four connectedWired
    // sections is read only when its key is present. A present but empty array still sets an empty
    // list.
    private void parseHealthWiredResponse(JSONObject responseObject) {

        String poeUtilizationResponseCode = "";

        HealthWiredModel healthWiredModel = new HealthWiredModel();

        if (responseObject != null) {

            // The PoE response code is nested under response, while connectedWired sits at the top
            // level of the reply.
            JSONObject responseObj = responseObject.optJSONObject("response");
            if (responseObj != null && responseObj.has("poeUtilizationResponseCode")) {
                poeUtilizationResponseCode = responseObj.optString("poeUtilizationResponseCode");

            }

            healthWiredModel = new HealthWiredModel();

            if (responseObject.has("connectedWired")) {
                JSONObject connectedWiredObject = responseObject.optJSONObject("connectedWired");
                if (connectedWiredObject != null) {

                    if (connectedWiredObject.has("portUtilization")) {
                        JSONObject portUtilizationObject = connectedWiredObject.optJSONObject("portUtilization");

                        HealthPortUtilizationModel portUtilizationModel = new HealthPortUtilizationModel();

                        // A portUtilization key whose value is not an object still stores a model
                        // with every count left at its default.
                        if (portUtilizationObject != null) {

                            if (portUtilizationObject.has("totalPoePorts"))
                                portUtilizationModel.setTotalPoePorts(portUtilizationObject.optInt("totalPoePorts"));

                            if (portUtilizationObject.has("totalConnectedUsingPower"))
                                portUtilizationModel.setTotalConnectedUsingPower(portUtilizationObject.optInt("totalConnectedUsingPower"));

                            if (portUtilizationObject.has("errorPorts"))
                                portUtilizationModel.setTotalErrorPorts(portUtilizationObject.optInt("errorPorts"));

                            if (portUtilizationObject.has("totalConnectedClients"))
                                portUtilizationModel.setTotalConnectedClients(portUtilizationObject.optInt("totalConnectedClients"));

                            if (portUtilizationObject.has("totalConnectedWithoutPower"))
                                portUtilizationModel.setTotalConnectedWithoutPower(portUtilizationObject.optInt("totalConnectedWithoutPower"));

                            if (portUtilizationObject.has("totalDisabled"))
                                portUtilizationModel.setTotalDisabled(portUtilizationObject.optInt("totalDisabled"));

                        }
                        healthWiredModel.setHealthPortUtilizationModel(portUtilizationModel);
                    }

                    if (connectedWiredObject.has("trafficUtilization")) {

                        JSONArray trafficUtilizationArray = connectedWiredObject.optJSONArray("trafficUtilization");

                        ArrayList<TrafficUtilizationModel> trafficUtilizationModelArrayList = new ArrayList<>();
                        if (trafficUtilizationArray != null) {

                            for (int i = 0; i < trafficUtilizationArray.length(); i++) {
                                TrafficUtilizationModel trafficUtilizationModel = new TrafficUtilizationModel();
                                // optJSONObject returns null for an element that is not an object.
                                // The has call then throws, and trueStatus catches that as a parse
                                // error.
                                JSONObject object = trafficUtilizationArray.optJSONObject(i);

                                if (object.has("trafficRx"))
                                    trafficUtilizationModel.setTrafficRx(object.optLong("trafficRx"));

                                if (object.has("trafficTx"))
                                    trafficUtilizationModel.setTrafficTx(object.optLong("trafficTx"));

                                if (object.has("switchName"))
                                    trafficUtilizationModel.setSwitchName(object.optString("switchName"));

                                if (object.has("portId"))
                                    trafficUtilizationModel.setPortId(object.optInt("portId"));
                                trafficUtilizationModelArrayList.add(trafficUtilizationModel);
                            }
                        }
                        healthWiredModel.setTrafficUtilizationModelsList(trafficUtilizationModelArrayList);
                    }


                    if (connectedWiredObject.has("poeUtilization")) {
                        JSONArray poeUtilizationArray = connectedWiredObject.optJSONArray("poeUtilization");

                        List<HealthPoeUtilizationModel> poeUtilizationModelArrayList = new ArrayList<>();
                        if (poeUtilizationArray != null) {

                            for (int i = 0; i < poeUtilizationArray.length(); i++) {
                                HealthPoeUtilizationModel poeUtilizationModel = new HealthPoeUtilizationModel();
                                JSONObject object = poeUtilizationArray.optJSONObject(i);

                                if (object.has("switchName"))
                                    poeUtilizationModel.setSwitchName(object.optString("switchName"));

                                if (object.has("utilization")) {

                                    // The utilization is read as text because it may arrive as a
                                    // number or as a word.
                                    String needInPercent = object.optString("utilization");

                                    float percentage = 0f;
                                    // Empty text, NONE and NaN (in any letter case) count as 0
                                    // percent. Other text that does not parse is logged and also
                                    // left at 0.
                                    if (!TextUtils.isEmpty(needInPercent) && !"NONE".equalsIgnoreCase(needInPercent) && !"NaN".equalsIgnoreCase(needInPercent)) {
                                        try {
                                            percentage = Float.parseFloat(needInPercent);
                                        } catch (NumberFormatException exception) {
                                            NetgearUtils.showLog(logTag, "print exception1 : " + exception.getMessage());
                                        }
                                    }

                                    // Rounded to the nearest whole percent; for example, "42.6"
                                    // becomes 43 and "42.4" becomes 42.
                                    poeUtilizationModel.setUtilization(Math.round(percentage));
                                }
                                if (object.has("currentPower"))
                                    poeUtilizationModel.setCurrentPower(object.optInt("currentPower"));
                                if (object.has("powerLimit"))
                                    poeUtilizationModel.setPowerLimit(object.optInt("powerLimit"));

                                poeUtilizationModelArrayList.add(poeUtilizationModel);
                            }
                        }
                        healthWiredModel.setHealthPoeUtilizationModelsList(poeUtilizationModelArrayList);
                    }
                    if (connectedWiredObject.has("portUtilizationDetails")) {
                        JSONArray portUtilizationDetailsArray = connectedWiredObject.optJSONArray("portUtilizationDetails");

                        ArrayList<PortUtilizationDetailsModel> portUtilizationDetailsModelArrayList = new ArrayList<>();
                        if (portUtilizationDetailsArray != null) {

                            for (int i = 0; i < portUtilizationDetailsArray.length(); i++) {
                                PortUtilizationDetailsModel portUtilizationDetailsModel = new PortUtilizationDetailsModel();
                                JSONObject object = portUtilizationDetailsArray.optJSONObject(i);
                                if (object.has("totalPorts"))
                                    portUtilizationDetailsModel.setTotalPorts(object.optInt("totalPorts"));

                                if (object.has("connectedUsingPower"))
                                    portUtilizationDetailsModel.setConnectedUsingPower(object.optInt("connectedUsingPower"));
                                if (object.has("name")) {
                                    portUtilizationDetailsModel.setName(object.optString("name"));
                                }
                                if (object.has("model")) {
                                    portUtilizationDetailsModel.setModel(object.optString("model"));
                                }
                                if (object.has("disabled")) {
                                    portUtilizationDetailsModel.setDisabled(object.optInt("disabled"));
                                }
                                if (object.has("connectedWithoutPower")) {
                                    portUtilizationDetailsModel.setConnectedWithoutPower(object.optInt("connectedWithoutPower"));
                                }
                                if (object.has("deviceId")) {
                                    portUtilizationDetailsModel.setDeviceId(object.optString("deviceId"));
                                }
                                if (object.has("serialNo")) {
                                    portUtilizationDetailsModel.setSerialNo(object.optString("serialNo"));
                                }
                                if (object.has("fault")) {
                                    // The reply's fault field is stored as the detail model's
                                    // error count.
                                    portUtilizationDetailsModel.setError(object.optInt("fault"));
                                }

                                portUtilizationDetailsModelArrayList.add(portUtilizationDetailsModel);
                            }
                        }
                        healthWiredModel.setPortUtilizationDetailsModelsList(portUtilizationDetailsModelArrayList);
                    }

                }
            }

        } else
            NetgearUtils.showLog(logTag, "responseObject null");

        NetgearUtils.showLog(logTag, "healthWiredModel :: " + healthWiredModel);
        // The response code is always set. It is an empty string when the reply had none, which
        // lets bindPoeList compare it without a null check.
        healthWiredModel.setPoeUtilizationResponseCode(poeUtilizationResponseCode);
        wiredModel = healthWiredModel;
        // Redraws the page the user was last on rather than always jumping to the first page.
        refreshCurrentPage();
    }

    // Hiding uses INVISIBLE rather than GONE, so the hidden captions keep their space and the ones
    // still shown stay in place along the bar.
    private void setCaptionsVisible(boolean isFullSpace) {

        if (!isFullSpace) {
            tv100Caption.setVisibility(View.INVISIBLE);
            tv300Caption.setVisibility(View.INVISIBLE);
            tv900Caption.setVisibility(View.INVISIBLE);
            tv1000Caption.setVisibility(View.INVISIBLE);
            layout100Caption.setVisibility(View.INVISIBLE);
            layout300Caption.setVisibility(View.INVISIBLE);
            layout900Caption.setVisibility(View.INVISIBLE);
            layout1000Caption.setVisibility(View.INVISIBLE);
        } else {
            tv100Caption.setVisibility(View.VISIBLE);
            tv300Caption.setVisibility(View.VISIBLE);
            tv900Caption.setVisibility(View.VISIBLE);
            tv1000Caption.setVisibility(View.VISIBLE);
            layout100Caption.setVisibility(View.VISIBLE);
            layout300Caption.setVisibility(View.VISIBLE);
            layout900Caption.setVisibility(View.VISIBLE);
            layout1000Caption.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Injection must come first because loadHealthWired, called below, reads dataManager.
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.health_wireless_fragment, container, false);
        activity = MainDashBoard.mActivity;

        dashBoard = MainDashBoard.getInstance();

        // Order matters: the fragment views must exist before the pager is set up and before the
        // request, whose offline path writes to them.
        initViews();
        assignClicks();
        setReference();
        loadHealthWired();
        setDetailsListener();
        return rootView;
    }

    // Resets every dot and highlights the saved page. It then binds that page from wiredModel.
    private void refreshCurrentPage() {

        if (dashBoard != null && pageCount > 0) {

            for (int i = 0; i < pageCount; i++) {
                dashBoard.dots[i].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.unselected_dot));
            }

            // The saved index is used directly as an index into the dashboard dots, so it must be
            // less than pageCount.
            dashBoard.dots[AppUtilsBean.getInstance().getCurrentHealthPageSelected()].setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.selected_dot_blue));
        }

        NetgearUtils.showLog(logTag, "Debug CURRENT_HEALTH_PAGE_SELECTED : " + AppUtilsBean.getInstance().getCurrentHealthPageSelected());

        switch (AppUtilsBean.getInstance().getCurrentHealthPageSelected()) {

            // Index 0, and any value other than 1 or 2, shows port utilization.
            default:
                showPortUtilization();
                break;
            case 1:
                showPoeUtilization();
                break;

            case 2:
                showTrafficUtilization();
                break;
        }
    }

    // Same visibility rules as page 2 in onPageSelected, applied to the saved page after a reload.
    private void showTrafficUtilization() {
        headingLayout.setVisibility(View.VISIBLE);
        tvConnectedClients.setVisibility(View.VISIBLE);
        tvConnectedClients.setText(activity.getResources().getString(R.string.traffic_utilization));
        tvPortHours.setVisibility(View.VISIBLE);
        tvDetails.setVisibility(View.VISIBLE);
        bindTrafficList(wiredModel);
    }

    private void showPoeUtilization() {
        headingLayout.setVisibility(View.VISIBLE);
        tvConnectedClients.setVisibility(View.VISIBLE);
        tvConnectedClients.setText(activity.getResources().getString(R.string.poe_utilization));
        tvPortHours.setVisibility(View.GONE);
        tvDetails.setVisibility(View.VISIBLE);
        bindPoeList(wiredModel);
    }

    // When the reply had no portUtilization section, this shows a no-data message and hides the
    // whole pager, not just page 0.
    private void showPortUtilization() {
        tvPortHours.setVisibility(View.GONE);
        if (wiredModel.getHealthPortUtilizationModel() != null) {
            setDashBoardIndicatorVisibility(View.VISIBLE);
            headingLayout.setVisibility(View.VISIBLE);
            bindPortUtilization(wiredModel);

        } else {
            headingLayout.setVisibility(View.GONE);
            tvNoDeviceFound.setVisibility(View.VISIBLE);
            tvNoDeviceFound.setText(activity.getResources().getString(R.string.no_data_port_utilization));
            viewPager.setVisibility(View.GONE);
            headingLayout.setVisibility(View.GONE);
        }
    }

    // Writes the axis labels under the port bar. bindPortUtilization always passes true, which
    // takes the second branch: only the zero, middle and full labels are shown. The middle label
    // is half the total; for example, 24 ports gives 0, 12 and 24.
    private void updateCaptions(String totalSpace, boolean isFullSpaceUsed) {

        double[] values = new double[5];
        float value = 0;

        if (!TextUtils.isEmpty(totalSpace)) {

            NetgearUtils.showLog(logTag, "totalSpace : " + totalSpace);
            float totalCapacity = Float.parseFloat(totalSpace);
            float totalSize = totalCapacity;

            NetgearUtils.showLog(logTag, "totalCapacity : " + NetgearUtils.formatFileSize((long) totalCapacity));
            if (!isFullSpaceUsed) {

                // The other branch fills values in reverse. The 15, 30, 45, 60 and 75 percent
                // parts land in indices 4, 3, 2, 1 and 0, and they are used only when the sixth
                // computed below is zero.
                int j = 4;

                for (int i = 0; i < 5; i++) {

                    if (i == 0) {
                        value = calculateCapacityPart(totalSpace, 15);
                    } else if (i == 1) {
                        value = calculateCapacityPart(totalSpace, 30);
                    } else if (i == 2) {
                        value = calculateCapacityPart(totalSpace, 45);
                    } else if (i == 3) {
                        value = calculateCapacityPart(totalSpace, 60);
                    } else if (i == 4) {
                        value = calculateCapacityPart(totalSpace, 75);
                    }
                    values[j] = value;
                    j--;
                    NetgearUtils.showLog(logTag, "value percentage : " + value);
                    NetgearUtils.showLog(logTag, "After conversion : " + NetgearUtils.formatFileSize((long) value) + " exclude TB : \n (float)Math.round(value * 100) / 100 : ");

                }

                // Labels sit at one to five sixths of the total; for example, 24 gives 4, 8, 12,
                // 16 and 20, with the full label 24.
                float divisionValue = 0;
                try {
                    totalSize = Float.parseFloat(totalSpace);
                    divisionValue = totalSize / 6;
                    NetgearUtils.showLog(logTag, " division value : " + divisionValue);

                    setCaptionsVisible(true);

                    tvZeroCaption.setText(activity.getString(R.string._0));

                    // A zero total uses the percentage parts of the substitute total 10, giving 1,
                    // 3, 4, 6 and 7.
                    if (Float.compare(divisionValue, 0.0f) == 0) {
                        tv100Caption.setText((int) values[4] + "");

                    } else {
                        float result = 1 * divisionValue;
                        tv100Caption.setText((int) result + "");
                    }

                    if (Float.compare(divisionValue, 0.0f) == 0) {
                        tv300Caption.setText((int) values[3] + "");

                    } else {
                        float result = 2 * divisionValue;
                        tv300Caption.setText((int) result + "");
                    }

                    if (Float.compare(divisionValue, 0.0f) == 0) {
                        tv600Caption.setText((int) values[2] + "");
                    } else {
                        float result = 3 * divisionValue;
                        tv600Caption.setText((int) result + "");
                    }

                    if (Float.compare(divisionValue, 0.0f) == 0) {
                        tv900Caption.setText((int) values[1] + "");
                    } else {
                        float result = 4 * divisionValue;
                        tv900Caption.setText((int) result + "");
                    }

                    if (Float.compare(divisionValue, 0.0f) == 0) {
                        tv1000Caption.setText((int) values[0] + "");
                    } else {
                        float result = 5 * divisionValue;
                        tv1000Caption.setText((int) result + "");
                    }
                    // A zero total is shown as 10 on the full label, which matches what
                    // calculateCapacityPart substitutes.
                    if (Float.compare(totalCapacity, 0.0f) == 0) {
                        totalCapacity = 10;
                    }

                    totalSpace = String.valueOf((int) totalCapacity);

                    totalSpace = totalSpace.replaceAll("[a-zA-Z]", "");

                    tvFullCaption.setText(totalSpace);

                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, "print exception2 : " + e.getMessage());
                }

            } else {
                // Half-scale branch: with zero ports, values is still all zeros, so the middle
                // label reads 0 and the full label reads 10.
                try {
                    totalSize = Float.parseFloat(totalSpace);
                    float divisionValue = totalSize / 2;

                    NetgearUtils.showLog(logTag, " division value : " + divisionValue);
                    tvZeroCaption.setText("0");
                    setCaptionsVisible(false);
                    if (Float.compare(divisionValue, 0.0f) == 0) {
                        tv600Caption.setText((int) values[2] + "");
                    } else {
                        tv600Caption.setText((int) divisionValue + "");
                    }
                    if (Float.compare(totalCapacity, 0.0f) == 0) {
                        totalCapacity = 10;
                    }
                    totalSpace = String.valueOf((int) totalCapacity);
                    totalSpace = totalSpace.replaceAll("[a-zA-Z]", "");
                    tvFullCaption.setText(totalSpace);
                } catch (Exception e) {
                    NetgearUtils.showLog(logTag, "print exception3 : " + e.getMessage());
                }

            }
        }

        // Only logs the data layout height; it changes nothing.
        NetgearUtils.showLog(logTag, "height of viewpager : " + volumeDataLayout.getHeight());
    }

    // Opens the add-device screen only for permission types 1 and 3; any other type gets no
    // response to the click.
    private void onAddDeviceClicked() {

        if (activity != null) {
            int userType = NetgearUtils.getUserPermissionType(activity, true, true);
            if (userType == 1 || userType == 3) {

                openAddDeviceScreen();

            }
        }
    }

    // Opens the details screen that matches the saved page index. An index outside 0 to 2 does
    // nothing.
    private void onDetailsClicked() {
        NetgearUtils.showLog(logTag, "Details tab clicked");

        if (AppUtilsBean.getInstance().getCurrentHealthPageSelected() == 0) {
            openPortDetails();
        } else if (AppUtilsBean.getInstance().getCurrentHealthPageSelected() == 1) {
            openPoeDetails();
        } else if (AppUtilsBean.getInstance().getCurrentHealthPageSelected() == 2) {
            openTrafficDetails();
        }
    }

    // Fills the PoE page with one bar per switch on a fixed 0 to 100 scale, lowest utilization
    // first.
    private void bindPoeList(HealthWiredModel wiredModel) {

        ArrayList<BarDataModel> barDataModels = new ArrayList<>();
        BarDataModel barDataModel;

        tvNoDeviceFound.setVisibility(View.GONE);
        List<HealthPoeUtilizationModel> poeUtilizationModelList = wiredModel.getHealthPoeUtilizationModelsList();

        // Response code 8017 shows a not-added message instead of bars and hides the details link.
        // The list is not read in that case.
        if (wiredModel.getPoeUtilizationResponseCode().equalsIgnoreCase("8017")) {
            tvDetails.setVisibility(View.GONE);
            tvNoDeviceFound.setVisibility(View.VISIBLE);
            tvNoDeviceFound.setText(activity.getResources().getString(R.string.poe_devices_not_added));
        } else {

            if (poeUtilizationModelList != null && !poeUtilizationModelList.isEmpty()) {

                // The sort runs before the bars are built, so the bars come out in ascending
                // utilization.
                sortPoeList(poeUtilizationModelList);

                headingLayout.setVisibility(View.VISIBLE);
                tvDetails.setVisibility(View.VISIBLE);

                for (HealthPoeUtilizationModel poeUtilizationModel : poeUtilizationModelList) {
                    barDataModel = new BarDataModel();
                    if (TextUtils.isEmpty(poeUtilizationModel.getSwitchName()))
                        barDataModel.setName("");
                    else
                        barDataModel.setName(poeUtilizationModel.getSwitchName());
                    barDataModel.setPercentValue(poeUtilizationModel.getUtilization());
                    barDataModel.setTotalData(0);
                    barDataModels.add(barDataModel);
                }

                // If page 1 has not been built yet, no bars are set and the list height is not
                // adjusted.
                if (poeAdapter != null) {
                    poeAdapter.addUpdateDataIntoList(barDataModels, 100, AppConstants.BAR_TYPE_POE);
                    setListViewHeightBasedOnChildren(poeListView);
                }
            } else {

                tvDetails.setVisibility(View.GONE);
                tvNoDeviceFound.setVisibility(View.VISIBLE);
                headingLayout.setVisibility(View.GONE);
                tvNoDeviceFound.setText(activity.getResources().getString(R.string.no_data_available));
            }
        }
    }

    // Fills the traffic page with one bar per port, heaviest first. The bar value is raw received
    // plus sent bytes, scaled against a rounded maximum.
    private void bindTrafficList(HealthWiredModel wiredModel) {

        List<BarDataModel> barDataModels = new ArrayList<>();
        BarDataModel barDataModel;

        tvNoDeviceFound.setVisibility(View.GONE);
        List<TrafficUtilizationModel> trafficUtilizationModels = wiredModel.getTrafficUtilizationModelsList();

        if (trafficUtilizationModels != null && !trafficUtilizationModels.isEmpty()) {

            sortTrafficList(trafficUtilizationModels);

            headingLayout.setVisibility(View.VISIBLE);

            for (TrafficUtilizationModel trafficUtilizationModel : trafficUtilizationModels) {
                // The label is the port ID, followed by a dash and the switch name when there is
                // one; for example, port 5 on a switch named Core gives 5-Core.
                String name = "";
                name = name + trafficUtilizationModel.getPortId();
                barDataModel = new BarDataModel();
                if (!TextUtils.isEmpty(trafficUtilizationModel.getSwitchName()))
                    name = name + "-" + trafficUtilizationModel.getSwitchName();
                barDataModel.setName(name);
                // The sort compares megabytes, but the bar stores the byte total. The order is the
                // same either way because both are taken from the same sums.
                long result = trafficUtilizationModel.getTrafficRx() + trafficUtilizationModel.getTrafficTx();
                NetgearUtils.showLog(logTag, " Total Traffic : " + result);
                barDataModel.setPercentValue(result);
                barDataModel.setTotalData(0);
                barDataModels.add(barDataModel);
            }

            if (trafficAdapter != null) {
                // Finds the largest byte total. GraphUtils then turns it into the scale maximum
                // that the adapter uses for the top of every bar.
                long max = 0;
                for (BarDataModel model : barDataModels) {
                    if (model.getPercentValue() > max) {
                        max = model.getPercentValue();
                    }
                }

                max = GraphUtils.getMaxValueForTraffic(max);
                trafficAdapter.addUpdateDataIntoList(barDataModels, max, AppConstants.BAR_TYPE_TRAFFIC_WIRED);
                setListViewHeightBasedOnChildren(trafficListView);
            }

        } else {

            tvDetails.setVisibility(View.GONE);
            tvNoDeviceFound.setVisibility(View.VISIBLE);
            tvNoDeviceFound.setText(activity.getResources().getString(R.string.no_data_available));
        }
    }

    // Shows the heading, copies the port counts into the fields, writes the legend, labels the
    // axis, then redraws the bar and sets the container height. If the reply had no port section,
    // the fields keep their previous counts and the bar is redrawn from them.
    private void bindPortUtilization(HealthWiredModel wiredModel) {

        tvConnectedClients.setText(activity.getResources().getString(R.string.port_utilization));
        if (wiredModel != null) {
            tvDetails.setVisibility(View.VISIBLE);
            headingLayout.setVisibility(View.VISIBLE);
            dotsContainer.setVisibility(View.VISIBLE);
            tvNoDeviceFound.setVisibility(View.GONE);

            HealthPortUtilizationModel portUtilizationModel = wiredModel.getHealthPortUtilizationModel();

            if (portUtilizationModel != null) {
                connectedUsingPower = portUtilizationModel.getTotalConnectedUsingPower();
                connectedWithoutPower = portUtilizationModel.getTotalConnectedWithoutPower();
                disabledPorts = portUtilizationModel.getTotalDisabled();
                totalPoePorts = portUtilizationModel.getTotalPoePorts();

                errorPorts = portUtilizationModel.getTotalErrorPorts();

                // Free ports are whatever remains after the other four counts. For example, 24
                // total minus 3 without power, 6 powered, 2 disabled and 1 error leaves 12.
                freePorts = (totalPoePorts - connectedWithoutPower - connectedUsingPower - disabledPorts - errorPorts);

                NetgearUtils.showLog(logTag, "mIntFree = mIntPoePorts-mIntConnectedNotUsingPower-mIntConnectedUsingPower-mIntDisabled : mIntFree" + freePorts + "=poe_port : " + totalPoePorts + "-mIntConnectedNotUsingPower" + connectedWithoutPower + "-" + connectedUsingPower + "-" + disabledPorts + "\n mIntErrorPorts : " + errorPorts);

                String connectedUsingPower = activity.getResources().getString(R.string.connected_using_power) + " " + this.connectedUsingPower;
                tvConnectedUsingPower.setText(connectedUsingPower);

                String connectedNotUsingPower = activity.getResources().getString(R.string.connected_not_using_power) + " " + this.connectedWithoutPower;
                tvConnectedNotUsingPower.setText(connectedNotUsingPower);

                String disablePort = activity.getResources().getString(R.string.disabled) + ": " + this.disabledPorts;
                tvDisabled.setText(disablePort);
                // The font size is only converted and logged; it does not affect the layout.
                float fontSize = activity.getResources().getDimension(R.dimen.text_size_13sp);
                float pixels = fontSize / getResources().getDisplayMetrics().scaledDensity;
                NetgearUtils.showLog(logTag, "text size : " + pixels);
                String freePorts = activity.getResources().getString(R.string.free) + ": " + this.freePorts;
                tvFree.setText(freePorts);

                String errorPorts = activity.getResources().getString(R.string.error_caption) + " " + this.errorPorts;
                tvError.setText(errorPorts);

                // Passes true, so the axis shows only zero, half and full labels.
                updateCaptions(this.totalPoePorts + "", true);
                updateStepValue(this.totalPoePorts);
            }
        } else
            tvDetails.setVisibility(View.GONE);

        // This runs even when wiredModel is null, so the bar reflects whatever counts the fields
        // already held.
        updatePortChart();
        int volumeDataHeight = activity.getResources().getInteger(R.integer.max_height_of_port_utilization);
        NetgearUtils.showLog(logTag, "height of viewpager of volumeDataHeight: " + volumeDataHeight);

        // Page 0 uses a fixed height from a resource instead of measuring its content.
        healthFragment.setHeightOfContainerView(volumeDataHeight, false, false);

    }

    // Dispatches by view ID to the details or add-device handler; clicks from any other view are
    // ignored.
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.mTvDetails:
                onDetailsClicked();
                break;
            case R.id.mTvAddDevice:
                onAddDeviceClicked();
                break;
        }
    }

    // Measures every row so the list can be fully expanded inside the pager, then gives the parent
    // container the same height.
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each measured row is passed back as the convertView for the next row, so the adapter
            // can reuse it instead of inflating a new one.
            view = listAdapter.getView(i, view, listView);

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider is counted per row. For example, three rows of 60 with divider 1 gives 180 +
        // 3 = 183.
        totalHeight = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));

        NetgearUtils.showLog(logTag, "height of viewpager calculated  : " + totalHeight);
        NetgearUtils.showLog(logTag, "height of viewpager max_height_of_graph_view : " + activity.getResources().getInteger(R.integer.max_height_of_graph_view));
        // Short lists are raised to the minimum graph height from resources. For example, 183
        // against a minimum of 300 becomes 300. Taller lists get 20 extra instead.
        if (totalHeight < activity.getResources().getInteger(R.integer.max_height_of_graph_view)) {
            int differnce = activity.getResources().getInteger(R.integer.max_height_of_graph_view) - totalHeight;
            NetgearUtils.showLog(logTag, "height of viewpager difference : " + differnce);
            totalHeight += differnce;
        } else {
            totalHeight += 20;
        }

        // The list gets another 20 on top, so with the example above the list is 320 high and the
        // container is 300.
        params.height = totalHeight + 20;
        listView.setLayoutParams(params);
        listView.requestLayout();
        NetgearUtils.showLog(logTag, "height of viewpager : " + totalHeight);
        healthFragment.setHeightOfContainerView(totalHeight, true, true);
    }

    // Attaches the adapter and this fragment as the page listener, opens the saved page and sets
    // up the dashboard dots to match the page count.
    public void setReference() {

        ViewPagerAdapterForHealthWired adapter = new ViewPagerAdapterForHealthWired(activity);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // A limit of 3 keeps all three pages built whichever page is showing, so the view fields
        // set by the adapter stay valid.
        viewPager.setOffscreenPageLimit(3);
        // Restores the page saved in AppUtilsBean, so a recreated fragment reopens where the user
        // left off.
        viewPager.setCurrentItem(AppUtilsBean.getInstance().getCurrentHealthPageSelected());

        pageCount = adapter.getCount();
        if (dashBoard != null && pageCount != 0) {
            dashBoard.setUiPageViewController(pageCount, true);
        }
    }

    // Sets the same click listener on the details link again; assignClicks has already set it.
    private void setDetailsListener() {
        tvDetails.setOnClickListener(this);
    }

    // Builds the three pages. Page 0 is the port bar; pages 1 and 2 each inflate the same list
    // layout with their own bar adapter. The views it finds are stored in the outer fragment's
    // fields.
    public class ViewPagerAdapterForHealthWired extends PagerAdapter {

        /**
         * Shadows the fragment's own activity field. This one is set once from the constructor
         * argument.
         */
        Activity activity;

        public ViewPagerAdapterForHealthWired(Activity activity) {
            this.activity = activity;
        }

        /**
         * Assigns the page-0 views to outer fields. bindPortUtilization, updateCaptions and
         * updatePortChart write to them without null checks.
         */
        private void initializeView(View rootView) {

            NetgearUtils.showLog(logTag, "initializeView called");
            seekBar = rootView.findViewById(R.id.customSeekBar);
            // The thumb is made fully transparent so the seek bar shows only the stacked segments.
            // mutate keeps this change from reaching other users of the same drawable.
            seekBar.getThumb().mutate().setAlpha(0);
            volumeDataLayout = rootView.findViewById(R.id.ll_volume_data);

            LinearLayout errorLayout = rootView.findViewById(R.id.ll_error_layout);
            // The error legend row is always shown on the wired port page.
            errorLayout.setVisibility(View.VISIBLE);
            tvConnectedUsingPower = rootView.findViewById(R.id.tv_connected_using_power);
            tvDisabled = rootView.findViewById(R.id.tv_disabled);
            tvConnectedNotUsingPower = rootView.findViewById(R.id.tv_connected_not_using_power);
            tvFree = rootView.findViewById(R.id.tv_free);
            tvError = rootView.findViewById(R.id.tv_error);

            tvZeroCaption = rootView.findViewById(R.id.tv_zero_caption);
            tv100Caption = rootView.findViewById(R.id.tv_100_caption);
            tv300Caption = rootView.findViewById(R.id.tv_300_caption);
            tv600Caption = rootView.findViewById(R.id.tv_600_caption);
            tv900Caption = rootView.findViewById(R.id.tv_900_caption);
            tv1000Caption = rootView.findViewById(R.id.tv_1000_caption);
            tvFullCaption = rootView.findViewById(R.id.tv_full_caption);
            layout100Caption = rootView.findViewById(R.id.ll_100_caption);
            layout300Caption = rootView.findViewById(R.id.ll_300_caption);
            layout900Caption = rootView.findViewById(R.id.ll_900_caption);
            layout1000Caption = rootView.findViewById(R.id.ll_1000_caption);
        }

        @Override
        public int getCount() {
            // Fixed page count. refreshCurrentPage and onDetailsClicked handle indices 0 to 2
            // only.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its root view, as returned by instantiateItem.
            return view == o;
        }

        /**
         * Inflates the page, stores its views or adapter in the outer fields, and adds it to the
         * pager. Positions outside 0 to 2 return null without adding anything.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = null;

            if (position == 0) {
                view = LayoutInflater.from(activity).inflate(R.layout.health_wired_viewpager_item, container, false);
                initializeView(view);
                container.addView(view);
            } else if (position == 1) {
                // Pages 1 and 2 use the same layout. Each time one is built, its list view and a
                // new adapter replace the previous ones in the outer fields.
                view = LayoutInflater.from(activity).inflate(R.layout.health_wireless_viewpager_item, container, false);
                poeListView = view.findViewById(R.id.barGraphList);
                poeAdapter = new BarListAdapter(activity);
                poeListView.setAdapter(poeAdapter);
                container.addView(view);
            } else if (position == 2) {
                view = LayoutInflater.from(activity).inflate(R.layout.health_wireless_viewpager_item, container, false);
                trafficListView = view.findViewById(R.id.barGraphList);
                trafficAdapter = new BarListAdapter(activity);
                trafficListView.setAdapter(trafficAdapter);
                container.addView(view);
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Expects the root of every page layout to be a LinearLayout; the cast fails for any
            // other root type.
            container.removeView((LinearLayout) object);
        }
    }
}
