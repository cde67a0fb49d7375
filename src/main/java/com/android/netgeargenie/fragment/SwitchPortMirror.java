/*
 * Shows and edits one switch's port mirroring setup: a list of source ports, a list for the single
 * destination port, and an on/off switch. The ports come from the fragment arguments and are
 * copied twice, once tagged as source and once as destination. The device's current mirroring
 * sessions are then fetched, then the LAG list, and only after both do the two lists get filled
 * and handed to their adapters. Later selections pass through updatePortList, which keeps the
 * selected names, the flags shared across both lists and the save button in step. Saving sends the
 * switch state, the destination and the sources, and turning off an enabled setup asks for
 * confirmation first.
 */
package com.android.netgeargenie.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.PortMirroringListAdapter;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.models.GetDeviceInfoArrayListModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.webservicesjsonrequest.SetSwitchPortMirrioringAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the loaded configuration (originalDestPort, originalSrcPortNames, portMirroringEnabled)
 * beside the user's edits (selectedDestPort, selectedSrcPortNames, the switch state). Every change
 * test compares one side with the other. The originals are written only while parsing a fetched
 * configuration, and the edits change through updatePortList.
 */
public class SwitchPortMirror extends BaseFragment {

    private final String logTag = SwitchPortMirror.class.getSimpleName();

    /**
     * Mirroring on/off control. Its listener, set in setSwitchListener, runs onSwitchChanged
     * whenever the checked state changes, including programmatic setChecked calls that change it.
     * applySessionMode, the save listeners and confirmDisable rely on that to refresh visibility
     * and the save button.
     */
    @BindView(R.id.portSwitch)
    SwitchCompat portSwitch;

    /**
     * Source port grid; its adapter is fed srcSwitchList.
     */
    @BindView(R.id.srcPortList)
    RecyclerView srcPortList;

    /**
     * Destination port grid; its adapter is fed destSwitchList.
     */
    @BindView(R.id.destPortList)
    RecyclerView destPortList;

    /**
     * Save button. enableDisableSaveButton decides whether it is enabled, and onViewClicked routes
     * its click to validateAndSave.
     */
    @BindView(R.id.buttonLay)
    CustomButton buttonLay;

    /**
     * Heading above the source list, shown and hidden together with the lists by
     * setPortViewsVisibility.
     */
    @BindView(R.id.selectSourceText)
    LinearLayout selectSourceText;

    /**
     * Heading above the destination list, toggled together with the lists.
     */
    @BindView(R.id.selectDesText)
    LinearLayout selectDesText;

    /**
     * Divider between the two lists, toggled with them.
     */
    @BindView(R.id.middleView)
    View middleView;

    /**
     * Inflated layout; it is also passed to HeaderViewManager.initializeHeaderView.
     */
    private View rootView;

    /**
     * Released in onDestroyView, after which the ButterKnife-bound views are not to be touched.
     */
    Unbinder unbinder;

    /**
     * Both adapters receive this fragment in their constructors and are refreshed by passing a
     * whole wrapper list to addSwitchList.
     */
    private PortMirroringListAdapter srcPortAdapter;

    private PortMirroringListAdapter destPortAdapter;

    /**
     * Wrapper lists handed to the adapters. populateSrcPorts and populateDestPorts each append one
     * model per call, and updatePortList changes the port objects inside them.
     */
    private final ArrayList<SwitchPortMembersModel> srcSwitchList = new ArrayList<>();

    private final ArrayList<SwitchPortMembersModel> destSwitchList = new ArrayList<>();

    /**
     * Source copies of the first switch's ports, built in getBundleData with mirror state
     * port_mirror_src and nothing selected.
     */
    private ArrayList<PortSingleMembersModel> srcPorts = new ArrayList<>();

    /**
     * Destination copies, made as separate objects so a mark on one list does not reach the other.
     */
    private ArrayList<PortSingleMembersModel> destPorts = new ArrayList<>();

    /**
     * Switch list from the arguments; only entry 0 is read, for its ports, its row models and its
     * row count.
     */
    private ArrayList<SwitchPortMembersModel> switchPortList = new ArrayList<>();

    /**
     * One model per mirroring session from the last successful configuration fetch.
     */
    private ArrayList<GetDeviceInfoArrayListModel> deviceInfoList = new ArrayList<>();

    /**
     * Source names as currently chosen. They start equal to originalSrcPortNames after a fetch and
     * are edited by updatePortList.
     */
    private ArrayList<String> selectedSrcPortNames = new ArrayList<>();

    /**
     * Source names as loaded from the device. isSamePortList compares them with
     * selectedSrcPortNames without regard to order.
     */
    private ArrayList<String> originalSrcPortNames = new ArrayList<>();

    private Activity activity;

    private String serialNo = "";

    private String deviceId = "";

    /**
     * Destination currently chosen. validateAndSave treats an empty value or "0" as no choice.
     */
    private String selectedDestPort = "";

    /**
     * Destination as loaded. It is also what confirmDisable sends when mirroring is turned off.
     */
    private String originalDestPort = "";

    /**
     * Set to true when any loaded session has sessionMode "1". Nothing in this class sets it back
     * to false.
     */
    private boolean portMirroringEnabled = false;

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.switch_port_mirrioring, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Order matters. getBundleData must run before fetchPortMirrorConfig, which builds its URL
        // from deviceId. initViews must run before manageHeaderView and the fetch, since both read
        // activity, which initViews assigns.
        getBundleData();
        initViews();
        manageHeaderView();
        // The header's own loader is switched off here; the fetch shows a progress dialog instead.
        HeaderViewManager.getInstance().setProgressLoader(false, false);
        fetchPortMirrorConfig();
        // Sets the save button from the current comparison of edits against originals. It runs
        // again on every switch change and port update.
        enableDisableSaveButton();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view bindings. Asynchronous callbacks check MainDashBoard.currentFragment
        // before touching views rather than relying on these bindings.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's footer and header on each resume. This screen's header is set up
        // in manageHeaderView instead.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }

    /**
     * Reads serialNo, deviceId and switch_port_list from the arguments when present. It then
     * builds two independent copies of the first switch's ports: srcPorts tagged port_mirror_src
     * and destPorts tagged port_mirror_dest, both with nothing selected. The tag later decides
     * which branch of updatePortList handles a tapped port. With no arguments, both lists stay
     * empty.
     */
    private void getBundleData() {

        if (getArguments() != null) {
            if (getArguments().containsKey("serialNo")) {
                serialNo = getArguments().getString("serialNo");
            }

            if (getArguments().containsKey("deviceId")) {
                deviceId = getArguments().getString("deviceId");
            }

            ArrayList<PortSingleMembersModel> mListOfPorts = new ArrayList<>();

            if (getArguments().containsKey("switch_port_list")) {
                // Unchecked cast of the serialized list. get(0) needs at least one switch entry,
                // or an IndexOutOfBoundsException is thrown. populateSrcPorts and
                // populateDestPorts also read entry 0 and carry the same requirement.
                switchPortList = new ArrayList<>((ArrayList<SwitchPortMembersModel>) getArguments().getSerializable("switch_port_list"));
                mListOfPorts = new ArrayList<>(switchPortList.get(0).getmListOfPort());
            }


            // Each source copy takes every field of the argument port except selection, which
            // starts false, and mirror state, which is forced to port_mirror_src. populateSrcPorts
            // restores selection from the fetched sessions.
            srcPorts = new ArrayList<>();

            for (PortSingleMembersModel portSingleMembersModel : mListOfPorts) {
                PortSingleMembersModel object = new PortSingleMembersModel();
                object.setDeviceID(portSingleMembersModel.getDeviceID());
                object.setPortEnabled(portSingleMembersModel.isPortEnabled());
                object.setPortName(portSingleMembersModel.getPortName());
                object.setPortSelected(false);
                object.setPortNeedToShow(portSingleMembersModel.isPortNeedToShow());
                object.setPortType(portSingleMembersModel.getPortType());
                object.setPortState(portSingleMembersModel.getPortState());
                object.setInitialisedState(portSingleMembersModel.getInitialisedState());
                object.setError(portSingleMembersModel.isError());
                object.setIntFType(portSingleMembersModel.getIntFType());
                object.setDirection(portSingleMembersModel.getDirection());
                object.setAlreadyMember(portSingleMembersModel.isAlreadyMember());
                object.setPortMirrorState("port_mirror_src");
                object.setPortStatus(portSingleMembersModel.getPortStatus());
                object.setStpStatus(portSingleMembersModel.isStpStatus());
                object.setSfpPlusPort(portSingleMembersModel.isSfpPlusPort());
                srcPorts.add(object);
            }

            destPorts = new ArrayList<>();

            // Copies from srcPorts rather than the argument list, so the field values match the
            // source copies while the objects differ. The mirror state is overwritten to
            // port_mirror_dest.
            for (PortSingleMembersModel portSingleMembersModel : srcPorts) {
                PortSingleMembersModel object = new PortSingleMembersModel();
                object.setDeviceID(portSingleMembersModel.getDeviceID());
                object.setPortEnabled(portSingleMembersModel.isPortEnabled());
                object.setPortName(portSingleMembersModel.getPortName());
                object.setPortSelected(false);
                object.setPortNeedToShow(portSingleMembersModel.isPortNeedToShow());
                object.setPortType(portSingleMembersModel.getPortType());
                object.setPortState(portSingleMembersModel.getPortState());
                object.setInitialisedState(portSingleMembersModel.getInitialisedState());
                object.setError(portSingleMembersModel.isError());
                object.setIntFType(portSingleMembersModel.getIntFType());
                object.setDirection(portSingleMembersModel.getDirection());
                object.setAlreadyMember(portSingleMembersModel.isAlreadyMember());
                object.setPortMirrorState("port_mirror_dest");
                object.setPortStatus(portSingleMembersModel.getPortStatus());
                object.setStpStatus(portSingleMembersModel.isStpStatus());
                object.setSfpPlusPort(portSingleMembersModel.isSfpPlusPort());
                destPorts.add(object);
            }
        }
    }

    private void initViews() {
        // activity comes from the dashboard's static reference and is used by every dialog and
        // request below.
        activity = MainDashBoard.mActivity;
        // Separate adapter instances keep the two grids independent while both report back to this
        // fragment.
        srcPortAdapter = new PortMirroringListAdapter(activity, this);
        srcPortList.setAdapter(srcPortAdapter);
        srcPortList.setLayoutManager(new LinearLayoutManager(activity));
        destPortAdapter = new PortMirroringListAdapter(activity, this);
        destPortList.setAdapter(destPortAdapter);
        destPortList.setLayoutManager(new LinearLayoutManager(activity));
        // The listener is attached after the views are bound, so the switch's initial unchecked
        // state never triggers onSwitchChanged.
        setSwitchListener();
    }

    private void manageHeaderView() {
        // Points the shared header at this screen's layout, with click handling from
        // CommonHeaderCodeUtils. It sets the port mirroring title, the back drawable on the left
        // and the alarm drawable with false flags on the right.
        HeaderViewManager.getInstance().initializeHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.port_mirroring));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.alarm, "");
    }

    private void setSwitchListener() {
        // The listener is set only while the fragment is attached.
        if (isAdded()) {
            portSwitch.setOnCheckedChangeListener((compoundButton, b) -> onSwitchChanged(compoundButton, b));
        }
    }

    @OnClick(R.id.buttonLay)
    public void onViewClicked() {
        // Save button click; all checks and the decision to call the API live in validateAndSave.
        validateAndSave();
    }

    private void validateAndSave() {
        // First check: at least one source port must be chosen, otherwise a message dialog with
        // only an OK button is shown and nothing is sent.
        if (selectedSrcPortNames == null || selectedSrcPortNames.isEmpty()) {
            showCustomDialog(new CustomDialogBuilder.Builder()
                    .title("")
                    .boolIsNeedToShowTitle(false)
                    .strMsg(activity.getResources().getString(R.string.please_select_src_port))
                    .boolIsNeedToMessage(true)
                    .btnMsg(activity.getResources().getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(null)
                    .boolIsNeedToShowCrossButton(false)
                    .build());
            return;
        }

        // Second check: a destination must be chosen. An empty string and "0" both count as none.
        if (selectedDestPort.isEmpty() || "0".equalsIgnoreCase(selectedDestPort)) {
            showCustomDialog(new CustomDialogBuilder.Builder()
                    .title("")
                    .boolIsNeedToShowTitle(false)
                    .strMsg(activity.getResources().getString(R.string.please_select_dest_port))
                    .boolIsNeedToMessage(true)
                    .btnMsg(activity.getResources().getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(null)
                    .boolIsNeedToShowCrossButton(false)
                    .build());
            return;
        }

        NetgearUtils.showLog(logTag, " Device Serial Number : " + serialNo);

        // Turning on a setup that was loaded as disabled always sends, even if the ports are
        // unchanged.
        if (!portMirroringEnabled && portSwitch.isChecked()) {
            saveMirrorConfig(selectedDestPort, selectedSrcPortNames);
            return;
        }

        // In every other case it sends only if the destination or the source set differs from what
        // was loaded. Example: loaded destination "g5" and sources [g1, g2]; the user picks
        // destination g6, so isDestPortUpdated is true and a save is sent. With no change, nothing
        // happens.
        boolean isDestPortUpdated = !selectedDestPort.equalsIgnoreCase(originalDestPort);
        boolean isSrcPOrtListUpdated = !isSamePortList(originalSrcPortNames, selectedSrcPortNames);
        NetgearUtils.showLog(logTag, " isDestPortUpdated : " + isDestPortUpdated + " isSrcPOrtListUpdated : " + isSrcPOrtListUpdated);
        if (isDestPortUpdated || isSrcPOrtListUpdated) {
            saveMirrorConfig(selectedDestPort, selectedSrcPortNames);
        }
    }

    /**
     * Returns true when both lists hold the same names with the same counts, in any order. Both
     * null counts as equal. One null or different sizes counts as different. Example: [g2, g1] vs
     * [g1, g2] sorts to equal lists and gives true; [g1, g1] vs [g1, g2] has the same size but
     * differs after sorting and gives false. Comparison is case-sensitive.
     */
    private boolean isSamePortList(List<String> oldPortList, List<String> newPortList) {

        if (oldPortList == null && newPortList == null) {
            NetgearUtils.showLog(logTag, " Both list is null");
            return true;
        }

        if (oldPortList == null || newPortList == null || oldPortList.size() != newPortList.size()) {
            return false;
        }

        // Sorts copies so the callers' lists keep their order.
        List<String> oldPortList_sorted = new ArrayList<>(oldPortList);
        ArrayList<String> newPortList_sorted = new ArrayList<>(newPortList);
        Collections.sort(oldPortList_sorted);
        Collections.sort(newPortList_sorted);
        return oldPortList_sorted.equals(newPortList_sorted);
    }

    /**
     * Shows a blocking progress dialog, then sends the device id, the fixed value 1, the switch's
     * current checked state, the destination and the sources. The response is handled by
     * createSaveResponseListener. Because the switch state is read at send time, confirmDisable's
     * call sends it unchecked.
     */
    private void saveMirrorConfig(String destPort, ArrayList<String> srcPortList) {
        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
        new SetSwitchPortMirrioringAPIHandler(activity, deviceId, 1, portSwitch.isChecked(),
                destPort, srcPortList, createSaveResponseListener(destPort, srcPortList));
    }

    /**
     * Builds the callbacks for the save request. Both callbacks act only if this screen is still
     * MainDashBoard's current fragment. Every error path sets the switch back on, so a failed
     * disable leaves the screen showing mirroring as on. Only a successful save offers the OK
     * dialog that leaves the screen.
     */
    private WebAPIResponseListener createSaveResponseListener(String destPort, ArrayList<String> srcPortList) {
        return new WebAPIResponseListener() {
            @Override
            public void onFailOfResponse(Object... args) {
                // With null arguments nothing is done, and the progress dialog is left as it is.
                if (args != null) {
                    NetgearUtils.hideProgressDialog();
                    if (MainDashBoard.currentFragment instanceof SwitchPortMirror) {
                        // Setting the switch back on fires onSwitchChanged, which shows the port
                        // views again and re-evaluates the save button.
                        if (!portSwitch.isChecked()) {
                            portSwitch.setChecked(true);
                        }
                        // args[0] is taken as the error text, and the single button is labelled
                        // try again.
                        String strErrorMsg = (String) args[0];
                        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                .title("")
                                .boolIsNeedToShowTitle(false)
                                .strMsg(strErrorMsg)
                                .boolIsNeedToMessage(true)
                                .btnMsg(activity.getResources().getString(R.string.try_again))
                                .boolIsNeedToShowOKBtn(true)
                                .choiceDialogClickListener(null)
                                .boolIsNeedToShowCrossButton(false)
                                .build();
                        showCustomDialog(customDialogBuilder);
                    }
                }
            }

            @Override
            public void onSuccessOfResponse(Object... args) {
                if (MainDashBoard.currentFragment instanceof SwitchPortMirror) {
                    NetgearUtils.hideProgressDialog();
                    if (args != null) {
                        JSONObject jobject = (JSONObject) args[0];
                        if (jobject != null) {
                            NetgearUtils.showLog(logTag, " Response : " + jobject);
                            boolean status = false;
                            String message = "";
                            // Status and message come from the nested "response" object. If it is
                            // missing, status stays false and the message is empty, so the error
                            // branch runs.
                            JSONObject json = jobject.optJSONObject("response");
                            if (json != null) {
                                status = json.optBoolean("status");
                                message = json.optString("message");
                            }
                            // On success the OK button calls onBackPressed, leaving the screen. No
                            // state here is updated, since the screen is expected to be left.
                            if (status) {
                                CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                        .title("")
                                        .boolIsNeedToShowTitle(false)
                                        .strMsg(message)
                                        .boolIsNeedToMessage(true)
                                        .btnMsg(activity.getResources().getString(R.string.ok))
                                        .boolIsNeedToShowOKBtn(true)
                                        .choiceDialogClickListener(new ChoiceDialogClickListener() {
                                            @Override
                                            public void onClickOfPositive() {
                                                activity.onBackPressed();
                                            }

                                            @Override
                                            public void onClickOfNegative() {

                                            }
                                        })
                                        .boolIsNeedToShowCrossButton(false)
                                        .build();
                                showCustomDialog(customDialogBuilder);
                            } else {
                                // A false status is treated like a failure: the switch is turned
                                // back on, and the server message is shown with an OK button that
                                // keeps the user on the screen.
                                if (!portSwitch.isChecked()) {
                                    portSwitch.setChecked(true);
                                }

                                CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder.Builder()
                                        .title("")
                                        .boolIsNeedToShowTitle(false)
                                        .strMsg(message)
                                        .boolIsNeedToMessage(true)
                                        .btnMsg(activity.getResources().getString(R.string.ok))
                                        .boolIsNeedToShowOKBtn(true)
                                        .choiceDialogClickListener(null)
                                        .boolIsNeedToShowCrossButton(false)
                                        .build();
                                showCustomDialog(customDialogBuilder);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Runs on every checked-state change. It refreshes the save button, shows or hides the port
     * views, and asks for confirmation only when the switch turns off.
     */
    private void onSwitchChanged(CompoundButton v, boolean isChecked) {
        enableDisableSaveButton();
        setPortViewsVisibility(isChecked);
        if (!isChecked) {
            confirmDisable();
        }

    }

    /**
     * Shows or hides, together, the two headings, both lists, the divider and the save button.
     * With the switch off, saving is therefore only reachable through confirmDisable.
     */
    private void setPortViewsVisibility(boolean isChecked) {
        if (isChecked) {
            selectSourceText.setVisibility(View.VISIBLE);
            selectDesText.setVisibility(View.VISIBLE);
            buttonLay.setVisibility(View.VISIBLE);
            srcPortList.setVisibility(View.VISIBLE);
            destPortList.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.VISIBLE);
        } else {
            selectSourceText.setVisibility(View.GONE);
            selectDesText.setVisibility(View.GONE);
            buttonLay.setVisibility(View.GONE);
            middleView.setVisibility(View.GONE);
            srcPortList.setVisibility(View.GONE);
            destPortList.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the device's current mirroring sessions with a GET. createDeviceInfoListener parses
     * the reply and then starts the LAG list request, so the port lists are only filled after both
     * replies arrive.
     */
    private void fetchPortMirrorConfig() {
        NetgearUtils.showProgressDialog(activity, activity.getResources().getString(R.string.please_wait), false);
        // Example with deviceId "D1" and user cloud id "U1": the base URL followed by
        // device/v2/deviceInfo/D1/SW/devicePortMirroring/U1.
        String strDeviceInfoUrl = AppConstants.WEBSERVICE_API_URL + "device/v2/deviceInfo/" + deviceId
                + "/SW/devicePortMirroring/" + SessionManager.getInstance(activity).getUserOneCloudID();
        strDeviceInfoUrl = strDeviceInfoUrl.trim();
        NetgearUtils.showLog(logTag, " Get Port mirror request : " + strDeviceInfoUrl);
        // Empty JSON body; the GET carries everything in the URL.
        JSONObject jobjDeviceInfo = new JSONObject();
        callAPI(new ApiJsonObjectRequestBuilder.Builder()
                        .methodType(Request.Method.GET)
                        .url(strDeviceInfoUrl)
                        .jObjRequest(jobjDeviceInfo)
                        .isUseSupportUserId(true)
                        .isShowDialog(false)
                        .contentType("application/json")
                        .headerType(AppConstants.ACCOUNT_HEADER)
                        .build(),
                createDeviceInfoListener());
    }

    /**
     * Callbacks for the configuration fetch. Success parses the sessions into the original and
     * selected fields, then loads the LAG list with the parsed source entries. A false status
     * either retries, loads the LAG list with no source entries for error code "10000", or shows
     * an error that leaves the screen.
     */
    private WebAPIStatusListener createDeviceInfoListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                // Null arguments return before the progress dialog is hidden.
                if (args == null) return;
                String errorMsg;
                NetgearUtils.hideProgressDialog();
                if (MainDashBoard.currentFragment instanceof SwitchPortMirror) {
                    errorMsg = (String) args[0];
                    showErrorDialog(errorMsg);
                }
            }

            @Override
            public void falseStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (args == null) return;
                // args[3] true sends the whole fetch again. args[0] is the message and args[1] the
                // error code.
                boolean isSessionGenerate = (boolean) args[3];
                if (isSessionGenerate) {
                    fetchPortMirrorConfig();
                } else {
                    if (MainDashBoard.currentFragment instanceof SwitchPortMirror) {
                        String strErrorMsg = (String) args[0];
                        String strErrorCode = (String) args[1];
                        // Error code "10000" is not shown as an error. The switch is set to the
                        // stored enabled flag, the port views are hidden, and the LAG list is
                        // loaded with null, so populateSrcPorts and populateDestPorts mark no
                        // loaded sources.
                        if (strErrorCode.equalsIgnoreCase("10000")) {
                            portSwitch.setChecked(portMirroringEnabled);
                            setPortViewsVisibility(false);
                            fetchLagList(null);
                        } else {
                            showErrorDialog(strErrorMsg);
                        }
                    }
                }
            }

            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.hideProgressDialog();
                if (MainDashBoard.currentFragment instanceof SwitchPortMirror) {
                    // The reply JSON is the first element of the Object[] held in args[2].
                    Object[] objArr = (Object[]) args[2];
                    JSONObject jobject = (JSONObject) objArr[0];
                    ArrayList<GetDeviceInfoArrayListModel> srcList = new ArrayList<>();
                    if (jobject.has("deviceInfo")) {
                        JSONObject jsonObjectDeviceInfo = jobject.optJSONObject("deviceInfo");
                        if (jsonObjectDeviceInfo != null && jsonObjectDeviceInfo.has("devicePortMirroring")) {
                            JSONArray portMirrorings = jsonObjectDeviceInfo.optJSONArray("devicePortMirroring");
                            // The session list and both source-name lists are reset only when
                            // devicePortMirroring is present. Without it, the previous values
                            // stay.
                            deviceInfoList = new ArrayList<>();
                            selectedSrcPortNames = new ArrayList<>();
                            originalSrcPortNames = new ArrayList<>();
                            if (portMirrorings != null) {
                                for (int i = 0; i < portMirrorings.length(); i++) {
                                    GetDeviceInfoArrayListModel model = new GetDeviceInfoArrayListModel();
                                    JSONObject jsonObject = portMirrorings.optJSONObject(i);
                                    if (jsonObject.has("sessionNum"))
                                        model.setSessionNum(jsonObject.optString("sessionNum"));
                                    if (jsonObject.has("sessionMode")) {
                                        String sessionMode = jsonObject.optString("sessionMode");
                                        if (sessionMode != null) {
                                            model.setSessionMode(sessionMode);
                                            // Any session with mode "1" marks mirroring as
                                            // enabled. A later session with another mode does not
                                            // clear it.
                                            if (sessionMode.equalsIgnoreCase("1"))
                                                portMirroringEnabled = true;
                                        }
                                    }

                                    if (jsonObject.has("destPort")) {
                                        model.setDestPort(jsonObject.optString("destPort"));
                                        // The destination is overwritten by each session that has
                                        // one, so with several sessions the last one wins. The
                                        // selected and original values start equal.
                                        selectedDestPort = jsonObject.optString("destPort");
                                        originalDestPort = selectedDestPort;
                                    }

                                    if (jsonObject.has("srcPort")) {
                                        // Source entries are collected across all sessions into
                                        // srcList. Example: sessions with srcPort [{intfNum:"g1"}]
                                        // and [{intfNum:" g2 "}] give source names [g1, g2] and
                                        // two srcList models.
                                        JSONArray srcportsArray = jsonObject.optJSONArray("srcPort");
                                        if (srcportsArray != null) {
                                            for (int j = 0; j < srcportsArray.length(); j++) {
                                                GetDeviceInfoArrayListModel srcmodel = new GetDeviceInfoArrayListModel();
                                                JSONObject srcjsonObject = srcportsArray.optJSONObject(j);
                                                if (srcjsonObject.has("intfType"))
                                                    srcmodel.setIntfType(srcjsonObject.optString("intfType"));
                                                // Names are trimmed before they enter
                                                // selectedSrcPortNames and originalSrcPortNames, and
                                                // an empty intfNum adds no name. The srcList model
                                                // keeps the untrimmed value and is added even
                                                // without a name.
                                                String intfNum = "";
                                                if (srcjsonObject.has("intfNum")) {
                                                    srcmodel.setIntfNum(srcjsonObject.optString("intfNum"));
                                                    intfNum = srcjsonObject.optString("intfNum");
                                                }
                                                if (srcjsonObject.has("direction"))
                                                    srcmodel.setDirection(srcjsonObject.optString("direction"));

                                                if (intfNum != null) {
                                                    String interfaceName = intfNum.trim();
                                                    if (!interfaceName.isEmpty()) {
                                                        selectedSrcPortNames.add(interfaceName);
                                                        originalSrcPortNames.add(interfaceName);
                                                    }
                                                }
                                                srcList.add(srcmodel);
                                            }
                                        }
                                    }

                                    deviceInfoList.add(model);
                                }
                            }
                        }
                    }
                    NetgearUtils.showLog(logTag, " isPortMirroringEnable :  " + portMirroringEnabled);
                    // Views follow the loaded enabled flag first. applySessionMode may then set
                    // the switch, which fires onSwitchChanged and sets visibility again.
                    setPortViewsVisibility(portMirroringEnabled);
                    applySessionMode(deviceInfoList, srcList);
                    // The LAG request is issued only after parsing, so onLagListLoaded sees the
                    // parsed selected destination and source entries.
                    fetchLagList(srcList);
                }
            }
        };
    }

    /**
     * Shows the given message with an OK button whose action calls onBackPressed. Used for fetch
     * errors.
     */
    private void showErrorDialog(String errorMsg) {
        NetgearUtils.hideProgressDialog();
        showCustomDialog(new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(errorMsg)
                .boolIsNeedToMessage(true)
                .btnMsg(activity.getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                })
                .boolIsNeedToShowCrossButton(false)
                .build());
    }


    /**
     * Sets the switch from the parsed session modes. Nothing happens if either list is null or the
     * session list is empty.
     */
    private void applySessionMode(ArrayList<GetDeviceInfoArrayListModel> deviceInfoModelList, ArrayList<GetDeviceInfoArrayListModel> srcPortModelList) {

        if (deviceInfoModelList == null || srcPortModelList == null)
            return;

        // Walks the sessions in order: the first mode of 1 checks the switch and stops. Each
        // earlier non-1 session unchecks it and hides the views. Example: modes [0, 1] first
        // uncheck and hide, then check, and the change fires onSwitchChanged, which shows the
        // views again.
        for (int i = 0; i < deviceInfoModelList.size(); i++) {
            if (NetgearUtils.convertStringToInt(deviceInfoModelList.get(i).getSessionMode()) == 1) {
                portSwitch.setChecked(true);
                break;
            } else {
                portSwitch.setChecked(false);
                setPortViewsVisibility(false);
            }
        }
    }

    /**
     * The argument is the parsed source entries, or null from the "10000" path. It passes through
     * unchanged to onLagListLoaded.
     */
    private void fetchLagList(ArrayList<GetDeviceInfoArrayListModel> deviceInfoModelList) {
        callAPI(APIRequestUtils.getLAGListAPIRequest(activity, false), createLagListListener(deviceInfoModelList));
    }

    /**
     * Callbacks for the LAG list request. Success and a false status with error code "7033" both
     * continue to onLagListLoaded. Failures and other codes show the fetch error dialog, which
     * leaves the screen.
     */
    private WebAPIStatusListener createLagListListener(ArrayList<GetDeviceInfoArrayListModel> deviceInfoModelList) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... args) {
                // Null arguments return without hiding any progress.
                if (args == null)
                    return;
                if (MainDashBoard.currentFragment instanceof SwitchPortMirror) {
                    HeaderViewManager.getInstance().setProgressLoader(false, false);
                    NetgearUtils.hideProgressDialog();
                    showFetchErrorDialog();
                }
            }

            @Override
            public void falseStatus(Object... args) {
                if (args == null)
                    return;
                // args[3] true resends the LAG request with the same source entries.
                boolean isSessionGenerate = (boolean) args[3];
                if (isSessionGenerate) {
                    fetchLagList(deviceInfoModelList);
                    return;
                }

                if (MainDashBoard.currentFragment instanceof SwitchPortMirror) {
                    JSONObject jobject = null;
                    // The reply is rebuilt from the string form of the first element of args[2]. A
                    // parse error is only logged.
                    Object[] objArr = (Object[]) args[2];
                    try {
                        jobject = new JSONObject(objArr[0].toString());
                    } catch (JSONException e) {
                        NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                    }
                    // The LAG map is parsed before the error code is checked. Code "7033" is then
                    // treated as a usable reply, and any other code shows the fetch error.
                    HashMap<String, ArrayList<String>> mLAGList = (HashMap<String, ArrayList<String>>) ParsingUtils.parseGetLAGListAPIResponse(jobject)[2];
                    String strErrorCode = (String) args[1];
                    if (!strErrorCode.equalsIgnoreCase("7033")) {
                        showFetchErrorDialog();
                    } else {
                        onLagListLoaded(mLAGList, deviceInfoModelList);
                    }
                }
            }

            @Override
            public void trueStatus(Object... args) {
                // On success the LAG map is element 2 of the parser's result, keyed by device id.
                if (MainDashBoard.currentFragment instanceof SwitchPortMirror) {
                    HeaderViewManager.getInstance().setProgressLoader(false, false);
                    if (args != null) {
                        JSONObject jobject = null;
                        Object[] objArr = (Object[]) args[2];
                        try {
                            jobject = new JSONObject(objArr[0].toString());
                        } catch (JSONException e) {
                            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
                        }

                        HashMap<String, ArrayList<String>> mLAGList = (HashMap<String, ArrayList<String>>) ParsingUtils.parseGetLAGListAPIResponse(jobject)[2];
                        onLagListLoaded(mLAGList, deviceInfoModelList);
                    } else {
                        NetgearUtils.showErrorLog(logTag, " Arguments are null");
                        showFetchErrorDialog();
                    }
                }
            }
        };
    }

    /**
     * Shows the fixed "unable to fetch port configurations" message. Its OK button calls
     * onBackPressed.
     */
    private void showFetchErrorDialog() {
        NetgearUtils.hideProgressDialog();
        showCustomDialog(new CustomDialogBuilder.Builder()
                .title("")
                .boolIsNeedToShowTitle(false)
                .strMsg(activity.getResources().getString(R.string.Unable_to_fetch_port_configurations))
                .boolIsNeedToMessage(true)
                .btnMsg(activity.getResources().getString(R.string.ok))
                .boolIsNeedToShowOKBtn(true)
                .choiceDialogClickListener(new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                })
                .boolIsNeedToShowCrossButton(false)
                .build());
    }

    /**
     * Marks, in both copies, every port whose name appears in this device's LAG port list. The
     * lists are then filled even when the map is null or has no entry for deviceId. The progress
     * dialog is hidden only after both lists are handed to their adapters.
     */
    private void onLagListLoaded(HashMap<String, ArrayList<String>> mLAGList, ArrayList<GetDeviceInfoArrayListModel> deviceInfoModelList) {
        if (mLAGList != null) {
            NetgearUtils.showLog(logTag, " Original HashMap size : " + mLAGList.size());
            NetgearUtils.showLog(logTag, " Device ID : " + deviceId);
            // The map is keyed by device id, so only deviceId's LAG list is checked.
            if (mLAGList.containsKey(deviceId)) {
                NetgearUtils.showLog(logTag, " Key matched");
                ArrayList mListofLag = mLAGList.get(deviceId);
                if (mListofLag != null) {
                    NetgearUtils.showLog(logTag, " Lag port list size : " + mListofLag.size());
                    if (srcPorts != null) {
                        for (int i = 0; i < srcPorts.size(); i++) {
                            String portName = srcPorts.get(i).getPortName();
                            if (mListofLag.contains(portName)) {
                                NetgearUtils.showLog(logTag, " Lag found on port : " + portName);
                                srcPorts.get(i).setLaggedPort(true);
                            }
                        }
                    }

                    if (destPorts != null) {
                        for (int i = 0; i < destPorts.size(); i++) {
                            String portName = destPorts.get(i).getPortName();
                            if (mListofLag.contains(portName)) {
                                NetgearUtils.showLog(logTag, " Lag found on port : " + portName);
                                destPorts.get(i).setLaggedPort(true);
                            }
                        }
                    }
                }
            }
        }

        // Source first, then destination. Both read selectedDestPort, which the configuration
        // fetch set.
        populateSrcPorts(selectedDestPort, deviceInfoModelList);
        populateDestPorts(selectedDestPort, deviceInfoModelList);
        NetgearUtils.hideProgressDialog();
    }

    /**
     * Selects each source port whose name equals a loaded source entry's intfNum, copying that
     * entry's interface type and direction. It flags the source port named like the destination.
     * It then wraps srcPorts with entry 0's row layout, appends it to srcSwitchList and refreshes
     * the adapter.
     */
    private void populateSrcPorts(String selectedDestPort, ArrayList<GetDeviceInfoArrayListModel> deviceInfoModelList) {
        NetgearUtils.showLog(logTag, " Add Source port list");
        if (srcPorts != null) {
            for (int i = 0; i < srcPorts.size(); i++) {
                if (deviceInfoModelList != null) {
                    for (int j = 0; j < deviceInfoModelList.size(); j++) {
                        // Exact, case-sensitive match between the port name and the entry's
                        // intfNum. With a null entry list, no port is selected.
                        if (srcPorts.get(i).getPortName().equals(deviceInfoModelList.get(j).getIntfNum())) {
                            srcPorts.get(i).setPortSelected(true);
                            srcPorts.get(i).setIntFType(deviceInfoModelList.get(j).getIntfType());
                            srcPorts.get(i).setDirection(deviceInfoModelList.get(j).getDirection());
                        }

                    }
                }
                // The current destination port is flagged in the source list.
                if (srcPorts.get(i).getPortName().equals(selectedDestPort)) {
                    srcPorts.get(i).setBoolExistsInOtherPortMirror(true);
                }
            }
        } else {
            NetgearUtils.showErrorLog(logTag, " Src Port list null");
            return;
        }

        // The wrapper reuses row models and row count from entry 0 of the arguments. Only its port
        // list differs from that entry.
        SwitchPortMembersModel srcPortMembersList = new SwitchPortMembersModel();
        srcPortMembersList.setmPortsInRowModelList(switchPortList.get(0).getmPortsInRowModelList());
        srcPortMembersList.setPortsRowCount(switchPortList.get(0).getPortsRowCount());
        srcPortMembersList.setmListOfPort(srcPorts);
        srcSwitchList.add(srcPortMembersList);
        srcPortAdapter.addSwitchList(srcSwitchList);
    }

    /**
     * Selects and marks the loaded destination in the destination copies, and flags every
     * destination port that matches a loaded source entry. It then wraps destPorts with entry 0's
     * row layout, appends it to destSwitchList and refreshes the adapter.
     */
    private void populateDestPorts(String selectedDestPort, ArrayList<GetDeviceInfoArrayListModel> deviceInfoModelList) {
        NetgearUtils.showLog(logTag, " destPort : " + selectedDestPort);
        if (destPorts != null) {
            for (int i = 0; i < destPorts.size(); i++) {
                // Exact, case-sensitive match against the destination name. An empty or "0"
                // destination selects nothing.
                if (destPorts.get(i).getPortName().equals(selectedDestPort)) {
                    destPorts.get(i).setPortSelected(true);
                    destPorts.get(i).setItDestinationPort(true);
                }
                if (deviceInfoModelList != null) {
                    for (int j = 0; j < deviceInfoModelList.size(); j++) {
                        // The same flag updatePortList sets on a destination entry when that port
                        // is chosen as a source.
                        if (destPorts.get(i).getPortName().equals(deviceInfoModelList.get(j).getIntfNum())) {
                            destPorts.get(i).setBoolExistsInOtherPortMirror(true);
                        }
                    }
                }
            }
        } else {
            NetgearUtils.showLog(logTag, " Dest port list is null");
            return;
        }
        SwitchPortMembersModel switchPortMembersModel = new SwitchPortMembersModel();
        switchPortMembersModel.setmPortsInRowModelList(switchPortList.get(0).getmPortsInRowModelList());
        switchPortMembersModel.setPortsRowCount(switchPortList.get(0).getPortsRowCount());
        switchPortMembersModel.setmListOfPort(destPorts);
        destSwitchList.add(switchPortMembersModel);
        destPortAdapter.addSwitchList(destSwitchList);
    }

    /**
     * Applies one port's new selected state. The port's mirror state picks the branch: a source
     * change updates selectedSrcPortNames and the port's selection, and flags the same-named
     * destination entry. A destination change moves the single destination mark and the matching
     * flag in the source list. Names are matched case-insensitively here. The save button is
     * re-evaluated at the end, and a null port changes nothing but the button.
     */
    public void updatePortList(PortSingleMembersModel updatePortObject, boolean isPortSelected) {

        NetgearUtils.showLog(logTag, " Update Port List ");

        if (updatePortObject != null) {
            String portMirrorState = updatePortObject.getPortMirrorState();
            String portName = updatePortObject.getPortName();
            NetgearUtils.showLog(logTag, " portMirrorState : " + portMirrorState + "  portName : " + portName);
            // portMirrorState is read without a null check. Both copies get a value in
            // getBundleData.
            if (portMirrorState.equalsIgnoreCase("port_mirror_src")) {
                if (selectedSrcPortNames != null) {
                    // Selecting appends the name without a duplicate check, and deselecting
                    // removes one occurrence if present. Duplicates therefore count in
                    // isSamePortList, which compares lists of equal length.
                    if (isPortSelected) {
                        selectedSrcPortNames.add(portName);
                    } else {
                        if (selectedSrcPortNames.contains(portName)) {
                            NetgearUtils.showLog(logTag, " Port Name Removed");
                            selectedSrcPortNames.remove(portName);
                        }
                    }
                } else {
                    if (isPortSelected) {
                        selectedSrcPortNames = new ArrayList<>();
                        selectedSrcPortNames.add(portName);
                    }
                }

                // Applies the selection to every source entry with that name, then refreshes the
                // source adapter with the whole list.
                for (int i = 0; i < srcSwitchList.size(); i++) {
                    SwitchPortMembersModel objSwithList = srcSwitchList.get(i);
                    if (objSwithList != null) {
                        List<PortSingleMembersModel> mSrcPortList = objSwithList.getmListOfPort();
                        if (mSrcPortList != null && !mSrcPortList.isEmpty()) {
                            NetgearUtils.showLog(logTag, " mSrcPortList list is in size ");
                            for (PortSingleMembersModel portObject : mSrcPortList) {
                                if (portObject != null && portObject.getPortName().equalsIgnoreCase(portName)) {
                                    portObject.setPortSelected(isPortSelected);
                                }
                            }
                        } else {
                            NetgearUtils.showErrorLog(logTag, " mSrcPortList port list is not valid");
                        }
                    }
                }
                srcPortAdapter.addSwitchList(srcSwitchList);

                // The destination entry with the same name gets the flag while the port is a
                // chosen source and loses it when deselected.
                for (int i = 0; i < destSwitchList.size(); i++) {
                    SwitchPortMembersModel objSwithList = destSwitchList.get(i);
                    if (objSwithList != null) {
                        List<PortSingleMembersModel> mListOfPort = objSwithList.getmListOfPort();
                        if (mListOfPort != null && !mListOfPort.isEmpty()) {
                            for (PortSingleMembersModel portObject : mListOfPort) {
                                if (portObject != null && portObject.getPortName().equalsIgnoreCase(portName)) {
                                    portObject.setBoolExistsInOtherPortMirror(isPortSelected);
                                }
                            }
                        } else {
                            NetgearUtils.showErrorLog(logTag, " mDestPortList list is not proper");
                        }
                    }
                }
                destPortAdapter.addSwitchList(destSwitchList);
            } else if (portMirrorState.equalsIgnoreCase("port_mirror_dest")) {
                // In the source list the flag is cleared from the old destination and set on the
                // new one. This must run before selectedDestPort is overwritten, or the old port
                // could not be found.
                for (int i = 0; i < srcSwitchList.size(); i++) {
                    SwitchPortMembersModel objSwithList = srcSwitchList.get(i);
                    if (objSwithList != null) {
                        List<PortSingleMembersModel> mSrcPortList = objSwithList.getmListOfPort();
                        if (mSrcPortList != null && !mSrcPortList.isEmpty()) {
                            NetgearUtils.showLog(logTag, " mSrcPortList list is in size ");
                            for (PortSingleMembersModel portObject : mSrcPortList) {
                                if (portObject != null) {
                                    // Both checks run for each port, so if the same port is tapped
                                    // again its flag ends up set.
                                    if(portObject.getPortName().equalsIgnoreCase(selectedDestPort)) {
                                        portObject.setBoolExistsInOtherPortMirror(false);
                                    }
                                    if(portObject.getPortName().equalsIgnoreCase(portName)) {
                                        portObject.setBoolExistsInOtherPortMirror(true);
                                    }
                                }
                            }
                        } else {
                            NetgearUtils.showErrorLog(logTag, " mSrcPortList port list is not valid");
                        }
                    }
                }
                srcPortAdapter.addSwitchList(srcSwitchList);

                // The new destination becomes the selection from here on; originalDestPort is left
                // as loaded for change detection.
                selectedDestPort = portName;
                for (int i = 0; i < destSwitchList.size(); i++) {
                    SwitchPortMembersModel objSwithList = destSwitchList.get(i);
                    if (objSwithList != null) {
                        List<PortSingleMembersModel> mListOfPort = objSwithList.getmListOfPort();
                        if (mListOfPort != null && !mListOfPort.isEmpty()) {
                            NetgearUtils.showLog(logTag, " mDestPortList list is in size ");
                            for (PortSingleMembersModel portObject : mListOfPort) {
                                // The tapped port is marked and any other previously marked
                                // destination is cleared, so at most one destination stays selected.
                                if (portObject.getPortName().equalsIgnoreCase(portName)) {
                                    portObject.setItDestinationPort(true);
                                    portObject.setPortSelected(true);
                                } else if (portObject.isItDestinationPort()) {
                                    portObject.setItDestinationPort(false);
                                    portObject.setPortSelected(false);
                                }
                            }
                        } else {
                            NetgearUtils.showErrorLog(logTag, " mDestPortList list is not proper");
                        }
                    }
                }
                destPortAdapter.addSwitchList(destSwitchList);
            }
        }

        // Runs for every call, so the button tracks each tap.
        enableDisableSaveButton();
    }

    /**
     * Enables saving when the destination changed, the source set changed, or a setup loaded as
     * disabled has been switched on. Otherwise it is disabled. Both branches set the same
     * background, so only the enabled flag changes. Example: loaded off, switch now on, ports
     * unchanged gives isPortMirrorUpdated true and the button enabled.
     */
    private void enableDisableSaveButton() {
        boolean isDestPortUpdated = !selectedDestPort.equalsIgnoreCase(originalDestPort);
        // Unchecking the switch on a loaded-enabled setup does not enable the button; disabling
        // goes through confirmDisable.
        boolean isPortMirrorUpdated = !portMirroringEnabled && portSwitch.isChecked();
        boolean isSrcPOrtListUpdated = !isSamePortList(originalSrcPortNames, selectedSrcPortNames);
        if (isPortMirrorUpdated || isDestPortUpdated || isSrcPOrtListUpdated) {
            buttonLay.setEnabled(true);
            buttonLay.setBackgroundResource(R.drawable.blue_button_filled_background);
        } else {
            buttonLay.setEnabled(false);
            buttonLay.setBackgroundResource(R.drawable.blue_button_filled_background);
        }
    }

    /**
     * Only a setup loaded as enabled needs confirmation. Unchecking a setup that was never enabled
     * just hides the views. The dialog shows a cross button as well as the disable button.
     */
    private void confirmDisable() {
        if (portMirroringEnabled) {
            String msgText = activity.getString(R.string.are_you_sure_you_want_to_off_disable_port_mirroring);
            showCustomDialog(new CustomDialogBuilder.Builder()
                    .title("")
                    .boolIsNeedToShowTitle(false)
                    .strMsg(msgText)
                    .boolIsNeedToMessage(true)
                    .btnMsg(activity.getResources().getString(R.string.disable))
                    .boolIsNeedToShowOKBtn(true)
                    .choiceDialogClickListener(new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfPositive() {
                            if (NetgearUtils.isOnline(activity)) {
                                // Sends the loaded destination and sources with the switch now
                                // unchecked. Any edits made in the lists are not sent.
                                saveMirrorConfig(originalDestPort, originalSrcPortNames);
                            } else {
                                // Offline, the switch is turned back on, which fires
                                // onSwitchChanged and shows the port views again, and a
                                // no-connection alert is shown.
                                portSwitch.setChecked(true);
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.ok), null, true);
                            }
                        }

                        @Override
                        public void onClickOfNegative() {
                            // Cancelling turns the switch back on, again firing onSwitchChanged to
                            // restore the views and the button.
                            portSwitch.setChecked(true);
                        }
                    })
                    .boolIsNeedToShowCrossButton(true)
                    .build());
        }
    }

}
