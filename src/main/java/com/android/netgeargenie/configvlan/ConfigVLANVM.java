package com.android.netgeargenie.configvlan;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.R;
import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.br.commonclasses.BrModelInfo;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.ResponseAPI;
import com.android.netgeargenie.data.model.api.VlanMembershipSetApiResponse;
import com.android.netgeargenie.data.remote.ApiUtils;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetLAGGroupModel;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.models.OrbiProModelInfo;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.models.SecurityModel;
import com.android.netgeargenie.models.SsidDetailModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.models.VlanConfigOrbiModel;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel;
import com.android.netgeargenie.wacvlansupport.APPortModel;
import com.android.netgeargenie.wacvlansupport.APPortViewModel;
import com.android.netgeargenie.wacvlansupport.ApModelInfo;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields fall into three groups: LiveData the view observes, flags and counters that the click
 * handlers change and then report, and device or model lists read from the data manager once, when
 * the instance is created.
 */
public class ConfigVLANVM extends BaseViewModelNew<ConfigVlanNavigator> {

    /**
     * Port grids for the devices from getBrAndPrList; the handlers edit the BrPortModel objects
     * inside the list and post the same list again, so observers must read the ports from the list
     * they receive rather than keep copies.
     */
    private final MutableLiveData<List<BRPortViewModel>> brPortsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<APPortViewModel>> apPortsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<BRPortViewModel>> orbiPortsLiveData = new MutableLiveData<>();
    /**
     * Receives element 0 of a failed get response as its message, or an empty string when the
     * network-configuration call succeeds but returns no details.
     */
    private final MutableLiveData<String> failureLiveData = new MutableLiveData<>();
    /**
     * The last configuration loaded from the server, or the value set by updateVlanModel; the
     * is*Updated, isPortMemberOfVlan and isApPortMember checks all compare the current selection
     * with it, so it is the baseline for spotting changes.
     */
    private final MutableLiveData<VlanConfigBean> vlanConfigLiveData = new MutableLiveData<>();
    private final MutableLiveData<NetworkWizardGetResponseModel> networkConfigLiveData = new MutableLiveData<>();
    /**
     * Carries the result of setVlanMembershipAPI: postVlanMembershipResult puts the network type
     * or a result code into the model's result code, plus a message and a success flag.
     */
    private final MutableLiveData<ResponseModel> vlanMembershipLiveData = new MutableLiveData<>();
    private final MutableLiveData<VlanConfigOrbiModel.DetailsBean> orbiVlanConfigsLiveData = new MutableLiveData<>();
    /**
     * Filled only by onLagListResponse with addAll, so each successful LAG list call adds to the
     * groups stored by earlier calls; updateSwPortMemberLagStatus hands it to the manager.
     */
    private ArrayList<GetLAGGroupModel> lagGroups = new ArrayList<>();
    private final String logTag = ConfigVLANVM.class.getSimpleName();
    /**
     * The two success and two failure LiveData for the remote calls that write or delete a network
     * are picked by whether applyForNetworkType equals "deleteVlan", ignoring case; the posted
     * value is the response object or element 0 of the failure array.
     */
    public MutableLiveData<Object> deleteOrbiNwSuccessMLD = new MutableLiveData<>();
    public MutableLiveData<Object> deleteOrbiNwFailMLD = new MutableLiveData<>();
    public MutableLiveData<Object> configVlanOrbiSuccessMLD = new MutableLiveData<>();
    public MutableLiveData<Object> configVlanOrbiFailMLD = new MutableLiveData<>();
    public boolean isMgtVlan = false;
    /**
     * Cleared at the start of each onBrTagUnTagClick and filled there when excluding ports would
     * leave a PR device with none of this VLAN's ports; the names are joined with ", ".
     */
    public int prDeviceCountForDelete = 0;
    public String prDeviceNamesForDelete = "";

    /**
     * Seeded from the caller's count on each AP tag or untag click, then moved by one for each
     * port entering or leaving status 1 in updateApPortCount, and increased by
     * countPrimaryApPorts.
     */
    private int apPortMemberCount;
    private int brPortMemberCount;
    private String vlanId = "";
    private String qosProfile = "";
    /**
     * Count of switch ports in the port-selected state, seeded by
     * onTrunkOrAccessOrDeleteButtonClick and moved up or down by one as each selected port
     * changes.
     */
    private int selectedPortCount;
    /**
     * Caches of an earlier port state, set through updateBrUntaggedList and updateAPUntaggedList;
     * fillBrPortFromCache and fillApPortFromCache copy the already-tagged flag and VLAN id from
     * them while the grids are built.
     */
    private List<BRPortViewModel> brUntaggedPorts = new ArrayList<>();
    private List<APPortViewModel> apUntaggedPorts = new ArrayList<>();
    private List<WirelessNetworksModel> wirelessNwList;
    /**
     * Warning flags raised by updatePortSelectionFlags during a click and cleared by
     * notifyBrPortCount as it reports them; publicPortFlag is raised when a WAN port is asked to
     * be tagged, employeePortFlag when an untag meets a port already tagged in another VLAN.
     */
    private boolean publicPortFlag = false;
    private boolean employeePortFlag = false;
    private boolean radiusAuthEnabled;
    /**
     * Raised by recordApAccessPorts when a selected AP port is already tagged in a different VLAN;
     * onApUntagClick uses it to skip the state change, and notifyApPortCount clears it.
     */
    private boolean apUntagFlag = false;

    /**
     * BR and PR capability models in one list, so createBrPortViewModel can find a device's model
     * whichever list it came from.
     */
    private List<BrModelInfo> brModels = new ArrayList<>();
    /**
     * Device display name, then the VLAN id stored on the port, then the ports; it gathers ports
     * found already tagged in another VLAN during one tag or untag click and is replaced with an
     * empty map at the start of each such click.
     */
    private Map<String, Map<String, List<BrPortModel>>> brPortsByVlan = new HashMap<>();
    private Map<String, Map<String, List<APPortModel>>> apPortsByVlan = new HashMap<>();
    private boolean isEditingVlan = false;
    /**
     * Set only to true, in createBrPortsInRow, and never cleared in this class; once set,
     * applyBrCapability marks the device being built and every device built after it.
     */
    private boolean vlanLimitExceeded = false;
    /**
     * Field initializers run after the superclass constructor, so getDataManager is usable here;
     * these are snapshots for the network id current when the instance is created and are not
     * reloaded later.
     */
    private List<GetDeviceListModel> brDeviceList = SaveGlobalInformation.getBrAndPrList(getDataManager().getNetworkID());
    private List<GetDeviceListModel> apDeviceList = SaveGlobalInformation.getAP540564List(getDataManager().getNetworkID());
    /**
     * brModelList is passed to addAll in the constructor without a null check, so the data manager
     * has to return a list for it, while prModelList may be null.
     */
    private List<BrModelInfo> brModelList = getDataManager().getBrModelList();
    private List<BrModelInfo> prModelList = getDataManager().getPrModelList();
    private List<ApModelInfo> apModelList;
    private List<OrbiProModelInfo> orbiModelList;

    /**
     * Merges BR and PR models into brModels before any grid is built, because
     * createBrPortViewModel looks a device's model up only in brModels.
     */
    public ConfigVLANVM(Application application, DataManager mDataManager, SchedulerProvider mSchedulerProvider) {
        super(application, mDataManager, mSchedulerProvider);
        brModels.addAll(brModelList);
        if (prModelList != null) {
            brModels.addAll(prModelList);
        }
        apModelList = getDataManager().getApModelList();
        orbiModelList = getDataManager().getOrbiModelList();
    }
    public String getVlanId() { return vlanId; }

    /**
     * Fields are assigned before the loaders run because loadBrPorts and loadApPorts read vlanId,
     * isMgtVlan and isEditingVlan while deciding each port's status; calling it again rebuilds
     * both grids from the same device snapshot.
     */
    public void updateIntentData(String vlanId, String qosProfile, boolean isMgtVlan, boolean radiusAuthEnabled, boolean isEditingVlan) {
        this.vlanId = vlanId;
        this.qosProfile = qosProfile;
        this.radiusAuthEnabled = radiusAuthEnabled;
        this.isMgtVlan = isMgtVlan;
        this.isEditingVlan = isEditingVlan;

        loadBrPorts();
        loadApPorts();
    }

    public MutableLiveData<List<BRPortViewModel>> getBrPortMeListMutableLiveData() {
        return brPortsLiveData;
    }

    public MutableLiveData<List<APPortViewModel>> getApPortMeListMutableLiveData() {
        return apPortsLiveData;
    }

    public MutableLiveData<List<BRPortViewModel>> getOrbiPortMeListMutableDat() {
        return orbiPortsLiveData;
    }

    public MutableLiveData<String> getOnFailureOfGetAPI() {
        return failureLiveData;
    }

    public MutableLiveData<VlanConfigBean> getVlanConfigData() {
        return vlanConfigLiveData;
    }

    public MutableLiveData<NetworkWizardGetResponseModel> getNetworkConfigData() {
        return networkConfigLiveData;
    }

    public MutableLiveData<ResponseModel> getOnResponseOfVlanMembership() {
        return vlanMembershipLiveData;
    }

    public MutableLiveData<VlanConfigOrbiModel.DetailsBean> getOrbiVlanConfigs() {
        return orbiVlanConfigsLiveData;
    }

    /**
     * Each device in mOrbiList becomes a BRPortViewModel in the same order; with isVlanConfig the
     * server's tagged and untagged ports are laid over the grids first, otherwise the bare grids
     * are posted.
     */
    public void updateOrbiDeviceList(List<OrbiProInfoModel> mOrbiList, VlanConfigOrbiModel.DetailsBean details, boolean isVlanConfig) {
        List<BRPortViewModel> brPortsViewModelList = new ArrayList<>();
        for (int i = 0; i < mOrbiList.size(); i++) {
            brPortsViewModelList.add(createOrbiPortViewModel(mOrbiList.get(i)));
        }
        if (isVlanConfig) {
            applyOrbiBaseConfig(brPortsViewModelList, details);
        } else {
            orbiPortsLiveData.postValue(brPortsViewModelList);
        }
    }

    /**
     * A null array gives an empty message; otherwise element 0 must be a String or the cast
     * throws.
     */
    private void notifyUpdateVlanFailure(Object[] responseArray) {
        String failureMsg = "";
        if (responseArray != null) {
            failureMsg = (String) responseArray[0];
        }
        getNavigator().onUpdatedVlanFailure(failureMsg);
    }

    /**
     * The response array is read by position: element 0 is the message and element 3 the retry
     * flag; a true flag sends the same bean and network type through callUpdatedVlanAPI again.
     */
    private WebAPIStatusListener createUpdateVlanListener(VlanConfigBean vlanBean, boolean  isNetworkType) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseArray) {
                getNavigator().onUpdateVlanSuccess();
            }

            @Override
            public void falseStatus(Object... responseArray) {
                // Element 3 is unboxed to boolean, so a null or non-Boolean value there throws
                // instead of reporting a failure.
                boolean shouldRetry = (boolean) responseArray[3];
                if (shouldRetry) {
                    callUpdatedVlanAPI(vlanBean, isNetworkType);
                } else {
                    notifyUpdateVlanFailure(responseArray);
                }
            }

            @Override
            public void failureStatus(Object... responseArray) {
                notifyUpdateVlanFailure(responseArray);
            }
        };
    }

    /**
     * The body is built on the calling thread; onUpdateVlanResponse then receives either the
     * response or the error and passes both to handleApiResponse together with a listener that
     * knows how to retry.
     */
    public void callUpdatedVlanAPI(VlanConfigBean vlanBean, boolean isNetworkType) {
        JSONObject request;
        try {
            request = buildVlanJson(vlanBean);
            getCompositeDisposable().add(getDataManager().updateVlan(getDataManager(), request, isNetworkType)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(
                            (success, error) -> onUpdateVlanResponse(vlanBean, isNetworkType, success, error)
                    ));
        } catch (JSONException exception) {
            // A JSON build error reaches the navigator through the no-argument failure call, so no
            // message text comes with it.
            getNavigator().onUpdatedVlanFailure();
        }

    }

    /**
     * The server is sent both the current and the new id: vlanId is the bean's old id when one is
     * set, else this instance's vlanId, and newVlanId is the bean's id; for example editing 10
     * into 20 with oldVlanId "10" gives vlanId "10" and newVlanId "20".
     */
    private JSONObject buildVlanJson(VlanConfigBean vlanBean) throws JSONException {
        JSONObject request = new JSONObject();
        JSONObject vlanRequest = new JSONObject();
        vlanRequest.put("name", vlanBean.getName());
        if (vlanBean.getOldVlanId() != null) {
            vlanRequest.put("vlanId", vlanBean.getOldVlanId());
        } else {
            vlanRequest.put("vlanId", getVlanID());
        }
        vlanRequest.put("newVlanId", vlanBean.getVlanId());
        vlanRequest.put("trafficClass", vlanBean.getTrafficClass());
        vlanRequest.put("voipOptimization", vlanBean.getVoipOptimization());
        vlanRequest.put("igmpSnooping", vlanBean.getIgmpSnooping());
        vlanRequest.put("overrideTrafficPriority", vlanBean.getOverrideTrafficPriority());
        vlanRequest.put("qosConfig", qosProfile);

        // The qosProfile text picks vlanType: "Employee" gives "2", "Video" "4", "Voice" "5",
        // "Data" "6", and anything else "1", ignoring case; the first test calls a method on
        // qosProfile itself, so it must not be null.
        if (qosProfile.equalsIgnoreCase("Employee")) {
            vlanRequest.put("vlanType", "2");
        } else if ("Video".equalsIgnoreCase(qosProfile)) {
            vlanRequest.put("vlanType", "4");
        } else if ("Voice".equalsIgnoreCase(qosProfile)) {
            vlanRequest.put("vlanType", "5");
        } else if ("Data".equalsIgnoreCase(qosProfile)) {
            vlanRequest.put("vlanType", "6");
        } else {
            vlanRequest.put("vlanType", "1");
        }
            // The network name is sent only when non-empty, while the description is sent whenever
            // it is not null, so an empty description still overwrites the stored one.
            if (!TextUtils.isEmpty(vlanBean.getVlanNwName())) {
                vlanRequest.put("vlanNwName", vlanBean.getVlanNwName());
            }
        if (vlanBean.getVlanNwDesc() != null) {
            vlanRequest.put("vlanNwDesc", vlanBean.getVlanNwDesc());

        }
        request.put("vlan", vlanRequest);
        return request;
    }

    /**
     * Same shape as notifyUpdateVlanFailure, but reports to onAddVlanFailure.
     */
    private void notifyAddVlanFailure(Object[] responseArray) {
        String failureMsg = "";
        if (responseArray != null) {
            failureMsg = (String) responseArray[0];
        }
        getNavigator().onAddVlanFailure(failureMsg);
    }


    /**
     * vlan is captured when the listener is created and handed to onAddVlanSuccess; a retry goes
     * through callAddVlanAPI again, so the request is rebuilt from the same bean.
     */
    private WebAPIStatusListener createAddVlanListener(String vlan, VlanConfigBean vlanBean, boolean isNetworkType) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... responseArray) {
                getNavigator().onAddVlanSuccess(vlan);
            }

            @Override
            public void falseStatus(Object... responseArray) {
                boolean shouldRetry = (boolean) responseArray[3];
                if (shouldRetry) {
                    callAddVlanAPI(vlanBean, isNetworkType);
                } else {
                    notifyAddVlanFailure(responseArray);
                }
            }

            @Override
            public void failureStatus(Object... responseArray) {
                notifyAddVlanFailure(responseArray);
            }
        };
    }

    private void onAddVlanResponse(VlanConfigBean vlanBean, boolean isNetworkType, ResponseAPI response, Throwable error) throws Exception {
        // The bean's new VLAN id is captured here, so the success callback reports the id that was
        // requested, not one read from the response.
        handleApiResponse(response, response != null ? response.getResponse() : null, error, createAddVlanListener(vlanBean.getVlanId(), vlanBean, isNetworkType));
    }

    /**
     * Nothing in the response is changed when there is no vlanConfig, but the response is still
     * posted, so observers get the raw details either way.
     */
    private void applyNetworkConfigToModel(VlanConfigBean vlanConfig, NetworkWizardGetResponseModel response) {
        if (vlanConfig != null) {
            vlanConfig = prepareBrPortMembers(vlanConfig);
            // The total is the switch count from prepareBrPortMembers plus the ports marked on the
            // BR and AP grids; for example 6 switch ports, 2 BR ports and 1 AP port give 9. The
            // two map methods read LiveData values set with postValue, and getValue returns a
            // posted value only once it has been dispatched on the main thread, so a grid still in
            // flight adds 0.
            vlanConfig.setIntTotalPortMemberCount(vlanConfig.getIntTotalPortMemberCount() + mapBrPortMembersList(vlanConfig) + mapApPortMembersList(vlanConfig));
            if (response.getDetails().getWirelessNetworks() != null) {
                vlanConfig.setWirelessNetworks(createWirelessNetworks(response.getDetails().getWirelessNetworks()));
            }
            // buildWirelessDetails accepts null and returns an empty list, so the detail list is
            // always set even when the wireless list above is skipped.
            vlanConfig.setWirelessNetworksDetail(buildWirelessDetails(response.getDetails().getWirelessNetworks()));
            // With no LAG members buildLagGroupModels returns Collections.emptyList(), which
            // cannot be added to later.
            vlanConfig.setLagGroupModelList(buildLagGroupModels(vlanConfig.getLagMembers()));
            response.getDetails().setVlanConfig(vlanConfig);
        }
        networkConfigLiveData.postValue(response);
    }

    private WebAPIStatusListener createNetworkConfigListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseArray) {
                // Element 2 carries the parsed response; a null response or null details posts an
                // empty failure message rather than nothing.
                NetworkWizardGetResponseModel response = (NetworkWizardGetResponseModel) responseArray[2];
                if (response != null && response.getDetails() != null) {
                    applyNetworkConfigToModel(response.getDetails().getVlanConfig(), response);
                } else {
                    failureLiveData.postValue("");
                }
            }

            @Override
            public void falseStatus(Object... responseArray) {
                boolean shouldRetry = (boolean) responseArray[3];
                if (shouldRetry) {
                    // A retry calls getNetworkConfigurations again, which reads the vlanId field
                    // as it stands then, not the value used for the first attempt.
                    getNetworkConfigurations();
                } else {
                    String responseMsg = (String) responseArray[0];
                    failureLiveData.postValue(responseMsg);
                }
            }

            @Override
            public void failureStatus(Object... responseArray) {
                String responseMsg = (String) responseArray[0];
                failureLiveData.postValue(responseMsg);
            }
        };
    }

    private void onNetworkConfigResponse(NetworkWizardGetResponseModel response, Throwable error) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, error, createNetworkConfigListener());
    }

    /**
     * The request uses this instance's vlanId with the network id and user id from the data
     * manager; the result reaches createNetworkConfigListener through handleApiResponse.
     */
    public void getNetworkConfigurations() {
        getCompositeDisposable().add(getDataManager().getNetworkConfigurations(vlanId, getDataManager().getNetworkID(), getDataManager().getUserOneCloudID())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, error) -> onNetworkConfigResponse(response, error))
        );
    }

    private WebAPIStatusListener createVlanConfigListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseArray) {
                // A successful response without a VLAN config posts nothing, so observers of
                // vlanConfigLiveData and failureLiveData both stay quiet in that case.
                VlanConfigModel response = (VlanConfigModel) responseArray[2];
                if (response != null && response.getVlanConfig() != null) {
                    manageGetVLANConfigs(response.getVlanConfig());
                }
            }

            @Override
            public void falseStatus(Object... responseArray) {
                boolean shouldRetry = (boolean) responseArray[3];
                if (shouldRetry) {
                    getVlanConfigurations();
                } else {
                    String responseMsg = (String) responseArray[0];
                    failureLiveData.postValue(responseMsg);
                }
            }

            @Override
            public void failureStatus(Object... responseArray) {
                String responseMsg = (String) responseArray[0];
                failureLiveData.postValue(responseMsg);
            }
        };
    }

    private void onVlanConfigResponse(VlanConfigModel response, Throwable error) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, error, createVlanConfigListener());
    }

    /**
     * Loads the VLAN named by the vlanId field; the result goes to manageGetVLANConfigs through
     * the listener.
     */
    public void getVlanConfigurations() {
        getCompositeDisposable().add(getDataManager().getVlanConfigurations(getDataManager(), vlanId)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, error) -> onVlanConfigResponse(response, error))
        );
    }

    /**
     * An "Employee" profile splits members into public, employee and guest categories; any other
     * profile takes the single port-member list. In the employee branch the bean's total count is
     * not reset first, so the BR and AP counts are added to whatever total it already held.
     */
    public void manageGetVLANConfigs(VlanConfigBean vlanBean) {
        VlanConfigBean vlanConfig;
        if (qosProfile.equalsIgnoreCase("Employee")) {
            vlanConfig = prepareQosPortMembers(vlanBean);
        } else {
            vlanConfig = prepareBrPortMembers(vlanBean);
        }
        vlanConfig.setIntTotalPortMemberCount(vlanConfig.getIntTotalPortMemberCount() + mapBrPortMembersList(vlanConfig) + mapApPortMembersList(vlanConfig));
        vlanConfig.setLagGroupModelList(buildLagGroupModels(vlanConfig.getLagMembers()));
        // updateWirelessNwList keeps the server list only when it is non-empty, so an empty
        // response leaves the previous wireless list in place; the next line then flags the member
        // networks as selected in the bean's own list.
        updateWirelessNwList(vlanConfig.getWirelessNetworks());
        vlanConfig.setWirelessNetworks(markSelectedWirelessNetworks(vlanConfig.getMemberWirelessNetwork(), vlanConfig.getWirelessNetworks()));
        vlanConfigLiveData.postValue(vlanConfig);
    }

    /**
     * With no port members the bean is returned untouched; otherwise the total is replaced, for
     * example one device with 2 tagged and 3 untagged ports and another with 1 untagged gives 6.
     */
    private VlanConfigBean prepareBrPortMembers(VlanConfigBean vlanConfig) {
        List<VlanConfigBean.PortMembersBean> portMembers = vlanConfig.getPortMembers();
        if (portMembers != null && !portMembers.isEmpty()) {
            List<SwitchPortMembersModel> switchPortList = new ArrayList<>();
            int totalCount = 0;
            for (int i = 0; i < portMembers.size(); i++) {
                VlanConfigBean.PortMembersBean portMember = portMembers.get(i);
                SwitchPortMembersModel switchPort = new SwitchPortMembersModel();
                switchPort.setDeviceId(portMember.getDeviceId());
                // Category 0 leaves the public, employee and guest flags unset on every port built
                // for this device.
                totalCount += fillSwitchPortMembers(switchPort, portMember, 0);
                switchPortList.add(switchPort);
            }
            vlanConfig.setSwitchPortMembersList(switchPortList);
            vlanConfig.setIntTotalPortMemberCount(totalCount);
        }
        return vlanConfig;
    }

    /**
     * Categories are merged in a fixed order, public (1), employee (2) then guest (3), each count
     * going to its own total; the switch list is set even when all three are empty, in which case
     * it is an empty list.
     */
    private VlanConfigBean prepareQosPortMembers(VlanConfigBean vlanConfig) {
        ArrayList<SwitchPortMembersModel> switchPortList = new ArrayList<>();
        if (vlanConfig.getPublicPortMembers() != null && !vlanConfig.getPublicPortMembers().isEmpty()) {
            vlanConfig.setIntTotalPublicPortCount(mergeSwitchPortMembers(switchPortList, vlanConfig.getPublicPortMembers(), 1));
        }
        if (vlanConfig.getEmployeePortMembers() != null && !vlanConfig.getEmployeePortMembers().isEmpty()) {
            vlanConfig.setIntTotalEmpPortCount(mergeSwitchPortMembers(switchPortList, vlanConfig.getEmployeePortMembers(), 2));
        }
        if (vlanConfig.getGuestPortMembers() != null && !vlanConfig.getGuestPortMembers().isEmpty()) {
            vlanConfig.setInrTotalGuestPortCount(mergeSwitchPortMembers(switchPortList, vlanConfig.getGuestPortMembers(), 3));
        }
        vlanConfig.setSwitchPortMembersList(switchPortList);
        return vlanConfig;
    }

    /* Adds the members of one port category to the switch list, merging devices already present. */
    private int mergeSwitchPortMembers(List<SwitchPortMembersModel> switchPortList, List<VlanConfigBean.PortMembersBean> portMembers, int portCategory) {
        // Returns only the ports added for this category, so each caller gets a per-category total
        // even though devices are shared across calls.
        int count = 0;
        if (portMembers != null && !portMembers.isEmpty()) {
            for (int i = 0; i < portMembers.size(); i++) {
                VlanConfigBean.PortMembersBean portMember = portMembers.get(i);
                SwitchPortMembersModel switchPort = new SwitchPortMembersModel();
                switchPort.setDeviceId(portMember.getDeviceId());
                if (switchPortList != null) {
                    // A device already present from an earlier category is found through a probe
                    // carrying only its id and filled in place; for example device D with public
                    // tagged [1] and employee untagged [2] ends up as one entry holding both
                    // ports.
                    if (switchPortList.contains(switchPort)) {
                        count += fillSwitchPortMembers(switchPortList.get(switchPortList.indexOf(switchPort)), portMember, portCategory);
                    } else {
                        count += fillSwitchPortMembers(switchPort, portMember, portCategory);
                        switchPortList.add(switchPort);
                    }
                }
            }
        }
        return count;
    }

    /**
     * Ports are appended to the switch's existing port list, but the tagged and untagged lists are
     * replaced, so after a merge they hold only the latest category's ports while the full list
     * keeps all of them. getmListOfPort must not return null.
     */
    private int fillSwitchPortMembers(SwitchPortMembersModel switchPort, VlanConfigBean.PortMembersBean portMember, int portCategory) {
        switchPort.setDeviceName(portMember.getDeviceName());
        List<PortSingleMembersModel> allPorts = switchPort.getmListOfPort();
        int count = 0;
        if (portMember.getTaggedPorts() != null && !portMember.getTaggedPorts().isEmpty()) {
            count += portMember.getTaggedPorts().size();
            List<PortSingleMembersModel> taggedList = buildPortSingleMembers(portMember.getTaggedPorts(), "Tagged", portMember.getDeviceId(), portCategory);
            switchPort.setmTaggedList(taggedList);
            allPorts.addAll(taggedList);
        }
        if (portMember.getUntaggedPorts() != null && !portMember.getUntaggedPorts().isEmpty()) {
            count += portMember.getUntaggedPorts().size();
            List<PortSingleMembersModel> untaggedList = buildPortSingleMembers(portMember.getUntaggedPorts(), "Untagged", portMember.getDeviceId(), portCategory);
            switchPort.setmUntaggedList(untaggedList);
            allPorts.addAll(untaggedList);
        }
        switchPort.setmListOfPort(allPorts);
        return count;
    }

    /**
     * Entries of allList are flagged in place and allList itself is returned; a member with no
     * match in allList is ignored, and a null allList comes back as null.
     */
    private List<WirelessNetworksModel> markSelectedWirelessNetworks(List<WirelessNetworksModel> memberList, List<WirelessNetworksModel> allList) {
        if (memberList != null && !memberList.isEmpty()) {
            for (int i = 0; i < memberList.size(); i++) {
                WirelessNetworksModel member = memberList.get(i);
                if (allList != null && allList.contains(member)) {
                    allList.get(allList.indexOf(member)).setBoolIsSelected(true);
                }
            }
        }
        return allList;
    }

    /**
     * The server's AP members mark matching ports on the existing grid, and the same list is
     * posted again so observers redraw; when the grid has not been delivered yet the method does
     * nothing and returns 0.
     */
    public int mapApPortMembersList(VlanConfigBean vlanConfig) {
        int count = 0;
        if (apPortsLiveData.getValue() != null) {
            List<APPortViewModel> apPortsViewModelList = apPortsLiveData.getValue();
            if (vlanConfig.getApPortMembers() != null && !vlanConfig.getApPortMembers().isEmpty()) {
                count = countApPortMembers(vlanConfig.getApPortMembers(), apPortsViewModelList);
            }
            apPortsLiveData.postValue(apPortsViewModelList);
        }
        return count;
    }

    /**
     * WAN members are marked against each device's WAN list and LAN members against its WAN_LAN
     * and LAN lists, and the two counts are added.
     */
    public int mapBrPortMembersList(VlanConfigBean vlanConfig) {
        int count = 0;
        if (brPortsLiveData.getValue() != null) {
            List<BRPortViewModel> brPortsViewModelList = brPortsLiveData.getValue();
            if (vlanConfig.getWanPortMembers() != null && !vlanConfig.getWanPortMembers().isEmpty()) {
                count += countBrPortMembers(vlanConfig.getWanPortMembers(), brPortsViewModelList, "WAN");
            }
            if (vlanConfig.getLanPortMembers() != null && !vlanConfig.getLanPortMembers().isEmpty()) {
                count += countBrPortMembers(vlanConfig.getLanPortMembers(), brPortsViewModelList, "LAN");
            }
            brPortsLiveData.postValue(brPortsViewModelList);
        }
        return count;
    }

    /**
     * Devices missing from the grid are skipped; for each one found, untagged ports are marked
     * before tagged ones, so a port id in both lists ends as "Tagged".
     */
    private int countApPortMembers(List<VlanConfigBean.PortMembersBean> apPortMembers, List<APPortViewModel> apPortsViewModelList) {
        int count = 0;
        for (int i = 0; i < apPortMembers.size(); i++) {
            APPortViewModel apPortsViewModel = new APPortViewModel();
            apPortsViewModel.setDeviceId(apPortMembers.get(i).getDeviceId());
            if (apPortsViewModelList.contains(apPortsViewModel)) {
                APPortViewModel existingViewModel = apPortsViewModelList.get(apPortsViewModelList.indexOf(apPortsViewModel));
                count = count + markApPorts(existingViewModel.getLanPortList(), apPortMembers.get(i).getUntaggedPorts(), "Untagged",
                        apPortMembers.get(i).getDeviceId()) + markApPorts(existingViewModel.getLanPortList(), apPortMembers.get(i).getTaggedPorts(),
                        "Tagged", apPortMembers.get(i).getDeviceId());
            }
        }
        return count;
    }

    private int countBrPortMembers(List<VlanConfigBean.PortMembersBean> brPortMembers, List<BRPortViewModel> brPortsViewModelList, String domain) {
        int count = 0;
        for (int i = 0; i < brPortMembers.size(); i++) {
            BRPortViewModel brPortsViewModel = new BRPortViewModel();
            brPortsViewModel.setDeviceId(brPortMembers.get(i).getDeviceId());
            if (brPortsViewModelList.contains(brPortsViewModel)) {
                BRPortViewModel existingViewModel = brPortsViewModelList.get(brPortsViewModelList.indexOf(brPortsViewModel));
                // The merged list is new but holds the same port objects, so marking through it
                // changes the device's WAN_LAN and LAN lists directly.
                List<BrPortModel> lanPorts = new ArrayList<>();
                lanPorts.addAll(existingViewModel.getWanLanPortList());
                lanPorts.addAll(existingViewModel.getLanPortList());
                if (domain.equalsIgnoreCase("WAN")) {
                    count = count + markBrPorts(existingViewModel.getWanPortList(), brPortMembers.get(i).getUntaggedPorts(), "Untagged",
                            brPortMembers.get(i).getDeviceId()) + markBrPorts(existingViewModel.getWanPortList(), brPortMembers.get(i).getTaggedPorts(),
                            "Tagged", brPortMembers.get(i).getDeviceId());
                } else {
                    count = count + markBrPorts(lanPorts, brPortMembers.get(i).getUntaggedPorts(), "Untagged", brPortMembers.get(i).getDeviceId())
                            + markBrPorts(lanPorts, brPortMembers.get(i).getTaggedPorts(), "Tagged", brPortMembers.get(i).getDeviceId());
                }
            }
        }
        return count;
    }

    /**
     * A port with status 3 keeps that status but still takes the state string and is still
     * counted.
     */
    private int markApPorts(List<APPortModel> portList, List<String> portIds, String state, String deviceId) {
        int count = 0;
        if (portList != null && portIds != null) {
            for (int i = 0; i < portIds.size(); i++) {
                APPortModel apPortObject = new APPortModel();
                apPortObject.setPortId(portIds.get(i));
                apPortObject.setStrDeviceID(deviceId);
                if (portList.contains(apPortObject)) {
                    APPortModel existingPort = portList.get(portList.indexOf(apPortObject));
                    if (existingPort.getPortStatus() != 3) {
                        existingPort.setPortStatus(1);
                    }
                    count++;
                    existingPort.setStrPortState(state);
                }
            }
        }
        return count;
    }

    /**
     * Unlike markApPorts, a port with status 3 is not counted here, though it still takes the
     * state string; a port id the grid lacks is skipped.
     */
    private int markBrPorts(List<BrPortModel> portList, List<String> portIds, String state, String deviceId) {
        int count = 0;
        if (portList != null && portIds != null) {
            for (int i = 0; i < portIds.size(); i++) {
                BrPortModel brPortObject = new BrPortModel();
                brPortObject.setPortId(portIds.get(i));
                brPortObject.setStrDeviceID(deviceId);
                if (portList.contains(brPortObject)) {
                    BrPortModel existingPort = portList.get(portList.indexOf(brPortObject));
                    if (existingPort.getPortStatus() != 3) {
                        existingPort.setPortStatus(1);
                        count++;
                    }
                    existingPort.setStrPortState(state);
                }
            }
        }
        return count;
    }

    /**
     * On success element 2 is read as the configuration model and its details posted; a false
     * status with element 3 true calls getNetworkConfigOrbi again with the same VLAN and network
     * type.
     */
    private WebAPIStatusListener createOrbiConfigListener(String vlan, String strNetworkType) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... responseArray) {
                if (responseArray.length > 1) {
                    VlanConfigOrbiModel orbiVlanConfig = (VlanConfigOrbiModel) responseArray[2];
                    if (orbiVlanConfig != null && orbiVlanConfig.getDetails() != null) {
                        orbiVlanConfigsLiveData.postValue(orbiVlanConfig.getDetails());
                    }
                }
            }

            @Override
            public void falseStatus(Object... responseArray) {
                // A null array is ignored in both failure paths, so neither a retry nor a failure
                // message follows it.
                if (responseArray != null) {
                    boolean shouldRetry = (boolean) responseArray[3];
                    if (shouldRetry) {
                        getNetworkConfigOrbi(vlan, strNetworkType);
                    } else {
                        String responseMsg = (String) responseArray[0];
                        failureLiveData.postValue(responseMsg);
                    }
                }
            }

            @Override
            public void failureStatus(Object... responseArray) {
                if (responseArray != null) {
                    String responseMsg = (String) responseArray[0];
                    failureLiveData.postValue(responseMsg);
                }
            }
        };
    }

    private void onOrbiVlanConfigResponse(String vlan, String strNetworkType, VlanConfigOrbiModel response, Throwable error) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, error, createOrbiConfigListener(vlan, strNetworkType));
    }

    /**
     * The result reaches orbiVlanConfigsLiveData; updateOrbiDeviceList with isVlanConfig set is
     * what lays those details over the device grids.
     */
    public void getNetworkConfigOrbi(String vlan, String strNetworkType) {
        getCompositeDisposable().add(getDataManager().getVlanConfigurationsOrbi(vlan, strNetworkType, getDataManager().getUserOneCloudID())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, error) -> onOrbiVlanConfigResponse(vlan, strNetworkType, response, error))
        );
    }

    /**
     * Stored by reference and read only while grids are built, so it has to be set before
     * updateIntentData to have any effect on the ports.
     */
    public void updateAPUntaggedList(List<APPortViewModel> tempList) {
        apUntaggedPorts = tempList;
    }

    public void updateBrUntaggedList(List<BRPortViewModel> brPortsViewModelList) {
        brUntaggedPorts = brPortsViewModelList;
    }

    /**
     * Reached when the device's VLAN count has met its limit, for example 8 of 8 gives true.
     */
    private boolean isMaxVlanReached(GetDeviceListModel model) {
        return model.getNoOfVlanAp() >= model.getMaxVlanSupportedAp();
    }

    /**
     * Only APs whose remote management value is "1" get a grid; with no APs at all nothing is
     * posted, so apPortsLiveData stays null and the AP map and count methods do nothing.
     */
    private void loadApPorts() {
        if (isAPExistsInNetwork()) {
            List<APPortViewModel> apPortsViewModelList = new ArrayList<>();
            for (int i = 0; i < apDeviceList.size(); i++) {
                if ("1".equalsIgnoreCase(apDeviceList.get(i).getRemoteMgmtSt())) {
                    apPortsViewModelList.add(createApPortViewModel(apDeviceList.get(i)));
                }
            }
            apPortsLiveData.postValue(apPortsViewModelList);
        }
    }

    /**
     * Ports are built only when the device's model is found in apModelList with a capability;
     * otherwise the view model has no LAN port list from here and no grid rows.
     */
    private APPortViewModel createApPortViewModel(GetDeviceListModel ap) {
        APPortViewModel viewModel = new APPortViewModel();
        viewModel.setDeviceName(ap.getDeviceName());
        viewModel.setDeviceId(ap.getDeviceId());
        viewModel.setDeviceSerialNumber(ap.getDeviceSerial());
        viewModel.setMaxVlanReached(isMaxVlanReached(ap));
        viewModel.setSelectAllRequired(true);
        viewModel.setDeviceModel(ap.getDeviceModel());
        if (!TextUtils.isEmpty(ap.getDeviceModel())) {
            if (apModelList != null && !apModelList.isEmpty()) {
                ApModelInfo modelObject = new ApModelInfo();
                modelObject.setModel(ap.getDeviceModel());
                if (apModelList.contains(modelObject)) {
                    modelObject = apModelList.get(apModelList.indexOf(modelObject));
                    if (modelObject != null && modelObject.getApCapability() != null) {
                        ApModelInfo.ApCapabilityBean apCapability = modelObject.getApCapability();
                        viewModel.setLanPortsRowCount(NetgearUtils.convertStringToInt(apCapability.getLanPortsRowCount()));
                        viewModel.setLanPortsInRowList(apCapability.getLanPortsInRow());
                        viewModel.setLanPortList(createApPorts(NetgearUtils.convertStringToInt(apCapability.getNumberOfLanPorts()), ap.getDeviceId(), viewModel.getMaxVlanReached()));
                        // For VLAN id "4089" select-all is turned off here, and createApPorts also
                        // gives every port of the device status 3.
                        if (vlanId.equals("4089")) {
                            viewModel.setSelectAllEnabled(false);
                        }
                    }
                }
            }
        }
        return viewModel;
    }

    /**
     * Only devices whose remote management value is "1" are included, in device-list order; with
     * no BR or PR devices nothing is posted.
     */
    private void loadBrPorts() {
        if (isBrOrPrExistsInNetwork()) {
            List<BRPortViewModel> brPortsViewModelList = new ArrayList<>();
            for (int i = 0; i < brDeviceList.size(); i++) {
                if ("1".equalsIgnoreCase(brDeviceList.get(i).getRemoteMgmtSt())) {
                    brPortsViewModelList.add(createBrPortViewModel(brDeviceList.get(i)));
                }
            }
            brPortsLiveData.postValue(brPortsViewModelList);
        }
    }

    /**
     * The model probe carries only the model name, so the match depends on BrModelInfo's equals;
     * devices whose model is blank or unknown get no port lists from here.
     */
    private BRPortViewModel createBrPortViewModel(GetDeviceListModel brDevice) {
        BRPortViewModel viewModel = new BRPortViewModel();
        viewModel.setDeviceName(brDevice.getDeviceName());
        viewModel.setDeviceId(brDevice.getDeviceId());
        viewModel.setDeviceSerialNumber(brDevice.getDeviceSerial());
        viewModel.setDeviceType(brDevice.getDeviceType());
        viewModel.setVlanList(brDevice.getVlanList());
        viewModel.setWanMode(brDevice.getWanMode());
        viewModel.set32VlanSupp(brDevice.getIs32VlanSupp());
        viewModel.setSelectAllRequired(true);

        if (!TextUtils.isEmpty(brDevice.getDeviceModel())) {
            if (brModels != null && !brModels.isEmpty()) {
                BrModelInfo modelObject = new BrModelInfo();
                modelObject.setModel(brDevice.getDeviceModel());
                if (brModels.contains(modelObject)) {
                    modelObject = brModels.get(brModels.indexOf(modelObject));
                    if (modelObject != null && modelObject.getBrCapability() != null) {
                        BrModelInfo.BrCapability capabilityObject = modelObject.getBrCapability();
                        applyBrCapability(viewModel, capabilityObject, modelObject, brDevice);
                    }
                }
            }
        }
        return viewModel;
    }

    /**
     * Row counts arrive as strings and are converted before use; the three port lists are built
     * from the same capability rows shown in the grid, so their positions match the layout.
     */
    private void applyBrCapability(BRPortViewModel viewModel, BrModelInfo.BrCapability capabilityObject, BrModelInfo modelObject, GetDeviceListModel brDevice) {
        if (viewModel != null && capabilityObject != null && brDevice != null && modelObject != null) {
            viewModel.setWanPortsRowCount(NetgearUtils.convertStringToInt(capabilityObject.getWanPortsRowCount()));
            viewModel.setLanPortsRowCount(NetgearUtils.convertStringToInt(capabilityObject.getLanPortsRowCount()));
            viewModel.setWanLanPortsRowCount(NetgearUtils.convertStringToInt(capabilityObject.getWanlanPortsRowCount()));
            viewModel.setWanPortsInRowList(capabilityObject.getWanPortsInRow());
            viewModel.setLanPortsInRowList(capabilityObject.getLanPortsInRow());
            viewModel.setWanLanPortsInRowList(capabilityObject.getWanlanPortsInRow());
            viewModel.setWanPortList(createBrPortsInRow(NetgearUtils.convertStringToInt(capabilityObject.getWanPortsRowCount()), "WAN", brDevice, capabilityObject.getWanPortsInRow(), modelObject.getDeviceType()));
            viewModel.setLanPortList(createBrPortsInRow(NetgearUtils.convertStringToInt(capabilityObject.getLanPortsRowCount()), "LAN", brDevice, capabilityObject.getLanPortsInRow(), modelObject.getDeviceType()));
            viewModel.setWanLanPortList(createBrPortsInRow(NetgearUtils.convertStringToInt(capabilityObject.getWanlanPortsRowCount()), "WAN_LAN", brDevice, capabilityObject.getWanlanPortsInRow(), modelObject.getDeviceType()));
            // With VLAN id "2" select-all is turned off for every BR or PR device.
            if (vlanId.equals("2")) {
                viewModel.setSelectAllEnabled(false);
            }
            // Checked after the three lists are built, so a device whose own ports raised the flag
            // is marked too.
            if (vlanLimitExceeded) {
                viewModel.setLimitExceed(true);
            }
        }
    }

    /**
     * Every port produced is marked selected, shown, already a member and set to domainType as
     * both current and initial state, so later changes can be compared against where it started.
     */
    private List<PortSingleMembersModel> buildPortSingleMembers(List<String> ports, String domainType, String deviceId, int portCategory) {
        List<PortSingleMembersModel> list = new ArrayList<>();
        for (int i = 0; i < ports.size(); i++) {
            PortSingleMembersModel member = new PortSingleMembersModel();
            member.setPortName(ports.get(i));
            member.setPortSelected(true);
            member.setPortNeedToShow(true);
            member.setPortState(domainType);
            member.setAlreadyMember(true);
            member.setInitialisedState(domainType);
            member.setDeviceID(deviceId);
            // The port is added before its category flag is set; the list holds the object itself,
            // so the flag still applies.
            list.add(member);
            switch (portCategory) {
                case 1:
                    member.setPublicPort(true);
                    break;
                case 2:
                    member.setEmployeePort(true);
                    break;
                case 3:
                    member.setGuestPort(true);
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    /**
     * The cached list is picked by port type: "WAN" and "WAN_LAN" map to their own lists, anything
     * else to the LAN list; a device missing from the cache returns the port unchanged.
     */
    private BrPortModel fillBrPortFromCache(String deviceId, String portType, BrPortModel port) {
        if (brUntaggedPorts != null && !brUntaggedPorts.isEmpty()) {
            BRPortViewModel brPortViewModel = new BRPortViewModel();
            brPortViewModel.setDeviceId(deviceId);
            if (brUntaggedPorts.contains(brPortViewModel)) {
                brPortViewModel = brUntaggedPorts.get(brUntaggedPorts.indexOf(brPortViewModel));
                List<BrPortModel> list = portType.equalsIgnoreCase("WAN") ? brPortViewModel.getWanPortList() : portType.equalsIgnoreCase("WAN_LAN") ? brPortViewModel.getWanLanPortList() : brPortViewModel.getLanPortList();
                return copyBrPortCacheState(port, list);
            }
        }

        return port;
    }

    /**
     * Only the already-tagged flag and the VLAN id are copied, so status and state from the build
     * rules stay as set; the match relies on BrPortModel's equals.
     */
    private BrPortModel copyBrPortCacheState(BrPortModel source, List<BrPortModel> list) {
        if (list != null && !list.isEmpty() && list.contains(source)) {
            BrPortModel cachedPort = list.get(list.indexOf(source));
            source.setAlreadyTagged(cachedPort.isAlreadyTagged());
            source.setStrVlanId(cachedPort.getStrVlanId());
        }
        return source;
    }

    /**
     * AP devices have a single LAN port list, so no port-type choice is needed here.
     */
    private APPortModel fillApPortFromCache(String deviceId, APPortModel port) {
        if (apUntaggedPorts != null && !apUntaggedPorts.isEmpty()) {
            APPortViewModel apPortViewModel = new APPortViewModel();
            apPortViewModel.setDeviceId(deviceId);
            if (apUntaggedPorts.contains(apPortViewModel)) {
                apPortViewModel = apUntaggedPorts.get(apUntaggedPorts.indexOf(apPortViewModel));
                List<APPortModel> list = apPortViewModel.getLanPortList();
                return copyApPortCacheState(port, list);
            }
        }

        return port;
    }

    private APPortModel copyApPortCacheState(APPortModel source, List<APPortModel> list) {
        if (list != null && !list.isEmpty() && list.contains(source)) {
            APPortModel cachedPort = list.get(list.indexOf(source));
            source.setAlreadyTagged(cachedPort.isAlreadyTagged());
            source.setStrVlanId(cachedPort.getStrVlanId());
        }
        return source;
    }

    /**
     * Turns both null and "" into "", so the view model never holds a null for these fields.
     */
    private String nullToEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * The probe sets both model and model name to the device's model, so a match can succeed
     * whichever of the two OrbiProModelInfo's equals compares.
     */
    private BRPortViewModel createOrbiPortViewModel(OrbiProInfoModel orbi) {
        BRPortViewModel viewModel = new BRPortViewModel();
        viewModel.setDeviceName(nullToEmpty(orbi.getDeviceName()));
        viewModel.setDeviceId(nullToEmpty(orbi.getDeviceId()));
        viewModel.setMacAddr(nullToEmpty(orbi.getMacAddress()));
        viewModel.setOrbiSatellite(orbi.isOrbiSatellite());
        viewModel.setDeviceSerialNumber(nullToEmpty(orbi.getSerialNo()));
        viewModel.setSelectAllRequired(true);
        if (!TextUtils.isEmpty(orbi.getModel())) {
            if (orbiModelList != null && !orbiModelList.isEmpty()) {
                OrbiProModelInfo modelObject = new OrbiProModelInfo();
                modelObject.setModel(orbi.getModel());
                modelObject.setModelName(orbi.getModel());
                if (orbiModelList.contains(modelObject)) {
                    modelObject = orbiModelList.get(orbiModelList.indexOf(modelObject));
                    if (modelObject != null && modelObject.getOrbiCapability() != null) {
                        OrbiProModelInfo.OrbiCapabilityBean capabilityObject = modelObject.getOrbiCapability();
                        applyOrbiCapability(viewModel, capabilityObject);
                        // LAN and WAN ports are numbered from "1" up to each capability count, so
                        // the numbering comes from the counts, not from row lists.
                        viewModel.setLanPortList(createBrPorts(NetgearUtils.convertStringToInt(capabilityObject.getNumberOfLanPorts()), "LAN", orbi.getDeviceId()));
                        viewModel.setWanPortList(createBrPorts(NetgearUtils.convertStringToInt(capabilityObject.getNumberOfWanPorts()), "WAN", orbi.getDeviceId()));
                    }
                }
            }
        }
        return viewModel;
    }

    /**
     * The WAN row count is set only when the LAN row count is non-null, and the in-row lists only
     * when present, so missing capability values leave the view model's defaults.
     */
    private void applyOrbiCapability(BRPortViewModel viewModel, OrbiProModelInfo.OrbiCapabilityBean capabilityObject) {
        if (capabilityObject.getLanPortsRowCount() != null) {
            viewModel.setWanPortsRowCount(NetgearUtils.convertStringToInt(capabilityObject.getWanPortsRowCount()));
        }
        viewModel.setLanPortsRowCount(NetgearUtils.convertStringToInt(capabilityObject.getLanPortsRowCount()));
        if (capabilityObject.getWanPortsInRow() != null) {
            viewModel.setWanPortsInRowList(capabilityObject.getWanPortsInRow());
        }
        if (capabilityObject.getLanPortsInRow() != null) {
            viewModel.setLanPortsInRowList(capabilityObject.getLanPortsInRow());
        }
    }

    /**
     * The three list updaters only forward to the ConfigVLANManager singleton, so any state they
     * touch lives there, not in this view model.
     */
    public void updatePublicPortList(PortSingleMembersModel selectedPort, boolean isAdded, List<SwitchPortMembersModel> publicSelectedList, List<SwitchPortMembersModel> empSelectedList, List<SwitchPortMembersModel> guestSelectedList) {
        ConfigVLANManager.getInstance().updatePublicPortList(selectedPort, isAdded, publicSelectedList, empSelectedList, guestSelectedList);
    }

    public void updateEmployeePortList(PortSingleMembersModel selectedPort, boolean isAdded, List<SwitchPortMembersModel> publicSelectedList, List<SwitchPortMembersModel> empSelectedList, List<SwitchPortMembersModel> guestSelectedList) {
        ConfigVLANManager.getInstance().updateEmployeePortList(selectedPort, isAdded, publicSelectedList, empSelectedList, guestSelectedList);
    }

    public void updateGuestPortList(PortSingleMembersModel selectedPort, boolean isAdded, List<SwitchPortMembersModel> publicSelectedList, List<SwitchPortMembersModel> empSelectedList, List<SwitchPortMembersModel> guestSelectedList) {
        ConfigVLANManager.getInstance().updateGuestPortList(selectedPort, isAdded, publicSelectedList, empSelectedList, guestSelectedList);
    }

    public String getStrQosProfile() {
        return qosProfile;
    }

    public void setQoSProfile(String qosProfile) {
        this.qosProfile = qosProfile;
    }

    /**
     * The navigator is handed to the manager before mapping so the manager can report back, and
     * the LAG groups come from callGetLAGListApi, so that call should have succeeded first.
     */
    public void updateSwPortMemberLagStatus(List<SwitchPortMembersModel> switchPortList, String serialNumber, Map<String, ArrayList<PortSingleMembersModel>> existingLagMemberList, Map<String, ArrayList<PortSingleMembersModel>> updatedLagMemberList) {
        ConfigVLANManager.getInstance().setConfigVlanNavigator(getNavigator());
        ConfigVLANManager.getInstance().mapLagPortInfoWithSwitchList(lagGroups, switchPortList, serialNumber, existingLagMemberList, updatedLagMemberList);
    }

    /**
     * Returns the LAG models built when the configuration was loaded, or an empty unmodifiable
     * list when nothing is loaded.
     */
    List<GetLAGGroupModel> getLagGroupList() {
        if (vlanConfigLiveData.getValue() != null) {
            return vlanConfigLiveData.getValue().getLagGroupModelList();
        }
        return Collections.emptyList();
    }

    /**
     * Builds the ports for one port type from the capability rows and applies the status rules for
     * the device type; the cache fill runs last, so it can overwrite the tagged flag and VLAN id
     * but not the status set here.
     */
    private List<BrPortModel> createBrPortsInRow(int row, String portType, GetDeviceListModel brObject, List<PortsInRowModel> portsInRowModelList, String deviceType) {
        List<BrPortModel> brPortList = new ArrayList<>();
        // The threshold depends on 32-VLAN support: with "1" the device's VLAN list must have at
        // least 32 entries, otherwise at least 8; for example 8 VLANs without 32-VLAN support
        // gives true. An empty support value goes to the 8 branch, and getIs32VlanSupp must not be
        // null.
        final boolean isVlanEnabled = (!brObject.getIs32VlanSupp().isEmpty() && "1".equals(brObject.getIs32VlanSupp()))
                ? brObject.getVlanList().size() >= 32 : brObject.getVlanList().size() >= 8;
        // Rows are read only when the row count is positive and no larger than the number of row
        // entries; for example a count of 2 with rows [1,2] and [3,4] gives ports 1 to 4, while a
        // count of 3 with two rows gives an empty list.
        if (row > 0 && portsInRowModelList != null && !portsInRowModelList.isEmpty() && (row <= portsInRowModelList.size())) {
            for (int i = 0; i < row; i++) {
                List<String> items = portsInRowModelList.get(i).getPorts();
                if (items != null) {
                    for (int j = 0; j < items.size(); j++) {
                        BrPortModel brPortObject = new BrPortModel();
                        String portId = items.get(j) + "";
                        brPortObject.setPortId(portId);
                        brPortObject.setPortType(portType);
                        brPortObject.setStrDeviceID(brObject.getDeviceId());
                        boolean isVlanAlreadyExist = false;
                        // PR devices at the VLAN threshold get disabled ports unless an existing
                        // VLAN that the device already carries is being edited; the 32-VLAN flag
                        // also sets vlanLimitExceeded so the whole device is marked.
                        if ("PR".equalsIgnoreCase(deviceType)) {
                            if (isVlanEnabled) {
                                if (isEditingVlan) {
                                    for (int k = 0; k < brObject.getVlanList().size(); k++) {
                                        if (vlanId.equals(brObject.getVlanList().get(k).getVlanId())) {
                                            isVlanAlreadyExist = true;
                                            break;
                                        }
                                    }
                                    if (!isVlanAlreadyExist) {
                                        brPortObject.setPortStatus(3);
                                        brPortObject.setPortDisabled(true);
                                        if (!brObject.getIs32VlanSupp().isEmpty() && "1".equals(brObject.getIs32VlanSupp())) {
                                            vlanLimitExceeded = true;
                                        }
                                    }

                                } else {
                                    brPortObject.setPortStatus(3);
                                    brPortObject.setPortDisabled(true);
                                    if (!brObject.getIs32VlanSupp().isEmpty() && "1".equals(brObject.getIs32VlanSupp())) {
                                        vlanLimitExceeded = true;
                                    }
                                }

                            }
                            // On PR devices every WAN port gets status 3 and is disabled, whatever
                            // the VLAN.
                            if (portType.equals("WAN")) {
                                brPortObject.setPortStatus(3);
                                brPortObject.setPortDisabled(true);
                            }
                            // Port "5" is disabled as well when the device's WAN mode is
                            // "Dual-WAN".
                            if ("5".equalsIgnoreCase(portId) && "Dual-WAN".equalsIgnoreCase(brObject.getWanMode())) {
                                brPortObject.setPortStatus(3);
                                brPortObject.setPortDisabled(true);
                            }
                        } else {
                            // Other devices keep their ports enabled but get status 3 on WAN ports
                            // for the management VLAN or VLAN "2", and on LAN ports for VLAN "2".
                            if (portType.equals("WAN") && (isMgtVlan || vlanId.equals("2"))) {
                                brPortObject.setPortStatus(3);
                            }
                            if (portType.equals("LAN") && vlanId.equals("2")) {
                                brPortObject.setPortStatus(3);
                            }
                        }
                        /*Fill already member port from cached */
                        brPortObject = fillBrPortFromCache(brObject.getDeviceId(), portType, brPortObject);
                        brPortList.add(brPortObject);
                    }
                }
            }
        }
        return brPortList;
    }

    /**
     * Ports are numbered "1" to count, so a count of 0 gives an empty list; the status rules match
     * the non-PR branch of createBrPortsInRow.
     */
    private List<BrPortModel> createBrPorts(int count, String portType, String deviceId) {
        List<BrPortModel> portList = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            BrPortModel brPortObject = new BrPortModel();
            brPortObject.setPortId(String.valueOf(i));
            brPortObject.setPortType(portType);
            brPortObject.setStrDeviceID(deviceId);
            if (portType.equals("WAN") && (isMgtVlan || vlanId.equals("2"))) {
                brPortObject.setPortStatus(3);
            }
            if (portType.equals("LAN") && vlanId.equals("2")) {
                brPortObject.setPortStatus(3);
            }
            /*Fill already member port from cached */
            brPortObject = fillBrPortFromCache(deviceId, portType, brPortObject);
            portList.add(brPortObject);
        }
        return portList;
    }

    /**
     * Every AP port gets port type "2", so none of the ports built here take the port type "1"
     * branches in onApPortSelected, selectAllApPorts or countPrimaryApPorts.
     */
    private List<APPortModel> createApPorts(int count, String deveiceId, boolean isMaxVlanReached) {
        List<APPortModel> portList = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            APPortModel apPortObject = new APPortModel();
            apPortObject.setPortId(String.valueOf(i));
            apPortObject.setPortType("2");
            apPortObject.setStrDeviceID(deveiceId);
            // VLAN "4089" puts every AP port in status 3 before the cache is applied.
            if (vlanId.equals("4089")) {
                apPortObject.setPortStatus(3);
            } else if (!isEditingVlan && "1".equals(apPortObject.getPortId()) && !isMaxVlanReached && !isMgtVlan) {
                apPortObject.setStrPortState("Tagged");
                apPortObject.setPortStatus(1); //by default tag primary ap port when create new vlan. 
            } else {
                NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
            }
            /*Fill already member port from cached */
            apPortObject = fillApPortFromCache(deveiceId, apPortObject);
            portList.add(apPortObject);
        }
        return portList;
    }

    /**
     * Builds a fresh model per SSID in server order, so changing these models does not touch the
     * server objects; a null or empty input gives an empty list.
     */
    private List<WirelessNetworksModel> createWirelessNetworks(List<SsidDetailModel> ssidListFromServer) {
        List<WirelessNetworksModel> wirelessNwList = new ArrayList<>();
        if (ssidListFromServer != null && !ssidListFromServer.isEmpty()) {
            for (int i = 0; i < ssidListFromServer.size(); i++) {
                SsidDetailModel ssidObject = ssidListFromServer.get(i);
                WirelessNetworksModel model = new WirelessNetworksModel();
                model.setWirelessNetworkId(ssidObject.getId());
                model.setWirelessNetworkName(ssidObject.getSsid());
                model.setAuthentication(ssidObject.getAuthentication());
                model.setEnable(ssidObject.getEnable());
                model.setVlanId(ssidObject.getVlanId());
                // getAdvanceSettings is used without a null check, so each SSID must carry its
                // advanced settings.
                model.setIsCaptivePortalOn(ssidObject.getAdvanceSettings().getEnableCaptivePortal());
                model.setMpskList(ssidObject.getMpskList());
                model.setIsMPSKEnabled(ssidObject.getIsMPSKEnabled());
                model.setMdnsEnabled(ssidObject.isMdnsEnabled());
                wirelessNwList.add(model);
            }
        }
        return wirelessNwList;
    }

    /**
     * The server's SSID objects are changed in place, each given a security model built from its
     * own authentication and password, and the same objects are returned in a new list.
     */
    private List<SsidDetailModel> buildWirelessDetails(List<SsidDetailModel> ssidListFromServer) {
        List<SsidDetailModel> wirelessNwList = new ArrayList<>();
        if (ssidListFromServer != null && !ssidListFromServer.isEmpty()) {
            for (int i = 0; i < ssidListFromServer.size(); i++) {
                SsidDetailModel ssidObject = ssidListFromServer.get(i);
                SecurityModel securityModel = new SecurityModel();
                securityModel.setAuthentication(ssidObject.getAuthentication());
                securityModel.setPassword(ssidObject.getPassword());
                ssidObject.setSecurity(securityModel);
                wirelessNwList.add(ssidObject);
            }
        }
        return wirelessNwList;
    }

    /**
     * isTagged "1" (ignoring case) becomes "Tagged", any other non-empty value "Untagged", and an
     * empty value leaves the state unset; a blank port group is likewise left unset.
     */
    private List<GetLAGGroupModel> buildLagGroupModels(List<VlanConfigBean.LagMembersBean> lagMembers) {
        if (lagMembers != null && !lagMembers.isEmpty()) {
            List<GetLAGGroupModel> modelList = new ArrayList<>();
            for (int i = 0; i < lagMembers.size(); i++) {
                VlanConfigBean.LagMembersBean lagMember = lagMembers.get(i);
                GetLAGGroupModel requestModel = new GetLAGGroupModel();
                requestModel.setGroupId(lagMember.getLagSettingId());
                String isTagged = lagMember.getIsTagged();
                if (!TextUtils.isEmpty(isTagged)) {
                    if (isTagged.equalsIgnoreCase("1")) {
                        requestModel.setLagMemberState("Tagged");
                    } else {
                        requestModel.setLagMemberState("Untagged");
                    }
                }

                if (!TextUtils.isEmpty(lagMember.getPortGrp())) {
                    requestModel.setPortGrp(lagMember.getPortGrp());
                }
                modelList.add(requestModel);
            }
            return modelList;
        }
        return Collections.emptyList();
    }

    /**
     * Satellites read their own entries and every other device reads the base ports; with null
     * details the grids are still posted, unmarked.
     */
    private void applyOrbiBaseConfig(List<BRPortViewModel> brPortsViewModelList, VlanConfigOrbiModel.DetailsBean orbiDetails) {
        if (orbiDetails != null) {
            for (BRPortViewModel orbi : brPortsViewModelList) {
                if (orbi.isOrbiSatellite()) {
                    applySatelliteVlanConfig(orbi, orbiDetails.getVlanConfig());
                } else {
                    applyBaseVlanConfig(orbi, orbiDetails.getVlanConfig());
                }
            }
        }
        orbiPortsLiveData.postValue(brPortsViewModelList);
    }

    /**
     * A satellite is matched to its entry by device id, ignoring case; tagged wins when a port id
     * is in both lists, and an untagged port gets status 1 without its state string being changed.
     * Both port lists must be non-null once the satellite's LAN ports are present.
     */
    private void applySatelliteVlanConfig(BRPortViewModel orbi, VlanConfigOrbiModel.VlanVConfigBean vlanVConfig) {
        if (vlanVConfig != null && vlanVConfig.getConnSatellite() != null) {
            for (VlanConfigOrbiModel.SatelliteBean satelliteBean : vlanVConfig.getConnSatellite()) {
                if (orbi.getDeviceId().equalsIgnoreCase(satelliteBean.getDeviceId())) {
                    if (satelliteBean.getSatelliteLanPorts() != null) {
                        List<String> taggedPorts = satelliteBean.getSatelliteLanPorts().getTaggedPorts();
                        List<String> unTaggedPorts = satelliteBean.getSatelliteLanPorts().getUntaggedPorts();
                        for (BrPortModel port : orbi.getLanPortList()) {
                            if (taggedPorts.contains(port.getPortId())) {
                                port.setStrPortState("Tagged");
                                port.setPortStatus(1);
                            } else if (unTaggedPorts.contains(port.getPortId())) {
                                port.setPortStatus(1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The base device's LAN and WAN lists are marked separately with the same rule: a tagged match
     * sets the state and status 1, an untagged match sets only status 1.
     */
    private void applyBaseVlanConfig(BRPortViewModel orbi, VlanConfigOrbiModel.VlanVConfigBean vlanVConfig) {
        if (vlanVConfig != null) {
            if (vlanVConfig.getBaseLanPort() != null) {
                List<String> taggedPorts = vlanVConfig.getBaseLanPort().getTaggedPorts();
                List<String> untaggedPorts = vlanVConfig.getBaseLanPort().getUntaggedPorts();
                for (BrPortModel port : orbi.getLanPortList()) {
                    if (taggedPorts.contains(port.getPortId())) {
                        port.setStrPortState("Tagged");
                        port.setPortStatus(1);
                    } else if (untaggedPorts.contains(port.getPortId())) {
                        port.setPortStatus(1);
                    }
                }
            }
            if (vlanVConfig.getBaseWanPort() != null) {
                List<String> taggedWanPorts = vlanVConfig.getBaseWanPort().getTaggedPorts();
                List<String> unTaggedWanPorts = vlanVConfig.getBaseWanPort().getUntaggedPorts();
                for (BrPortModel port : orbi.getWanPortList()) {
                    if (taggedWanPorts.contains(port.getPortId())) {
                        port.setStrPortState("Tagged");
                        port.setPortStatus(1);
                    } else if (unTaggedWanPorts.contains(port.getPortId())) {
                        port.setPortStatus(1);
                    }
                }
            }
        }
    }

    private void onOrbiNetworkConfigResponse(String applyForNetworkType, String vlan, String state, NetworkWizardCachedModel preparedRequest, ResponseAPI response, Throwable error) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, error, createOrbiVlanListener(applyForNetworkType, vlan, state, preparedRequest));
    }

    /**
     * Builds vlanSettingsInfo from the prepared model and the grids, and dhcpSettingsInfo only
     * when DHCP was not skipped; with a null model only an empty vlanSettingsInfo is sent.
     */
    private JSONObject buildOrbiVlanJson(NetworkWizardCachedModel preparedRequest) throws JSONException {
        JSONObject orbiRequest = new JSONObject();
        JSONObject vlanSettingsInfo = new JSONObject();
        if (preparedRequest != null) {
            vlanSettingsInfo.put("nwName", preparedRequest.getOrbiVlanConfig().getVlanNwName());
            vlanSettingsInfo.put("desc", preparedRequest.getOrbiVlanConfig().getVlanNwName());
            vlanSettingsInfo.put("vlanId", preparedRequest.getOrbiVlanConfig().getVlanId());
            // An empty old VLAN id falls back to the new id, so for a new VLAN 30 both fields
            // carry 30; getOldVlanId must not be null.
            if (!preparedRequest.getOrbiVlanConfig().getOldVlanId().isEmpty()) {
                vlanSettingsInfo.put("oldVlanId", preparedRequest.getOrbiVlanConfig().getOldVlanId());
            } else {
                vlanSettingsInfo.put("oldVlanId", preparedRequest.getOrbiVlanConfig().getVlanId());
            }
            vlanSettingsInfo.put("name", preparedRequest.getOrbiVlanConfig().getVlanName());
            vlanSettingsInfo.put("clientIsoSt", preparedRequest.getOrbiVlanConfig().getClientIsoSt());
            vlanSettingsInfo.put("nwIsoSt", preparedRequest.getOrbiVlanConfig().getNwIsoSt());
            JSONObject tagUntag = new JSONObject();
            // Base LAN and WAN lists come from the first device in the list only; the others are
            // covered by connSatellite below.
            tagUntag.put("tagged", collectSatellitePorts(preparedRequest.getTaggedUntaggedPortsOrbi(), "Tagged", "LAN"));
            tagUntag.put("untagged", collectSatellitePorts(preparedRequest.getTaggedUntaggedPortsOrbi(), "Untagged", "LAN"));
            vlanSettingsInfo.put("baseLanPort", tagUntag);
            JSONObject tagUntagWan = new JSONObject();
            tagUntagWan.put("tagged", collectSatellitePorts(preparedRequest.getTaggedUntaggedPortsOrbi(), "Tagged", "WAN"));
            tagUntagWan.put("untagged", collectSatellitePorts(preparedRequest.getTaggedUntaggedPortsOrbi(), "Untagged", "WAN"));
            vlanSettingsInfo.put("baseWanPort", tagUntagWan);
            vlanSettingsInfo.put("connSatellite", buildSatelliteArray(preparedRequest.getTaggedUntaggedPortsOrbi()));
            if (!preparedRequest.isDhcpSkiped()) {
                JSONObject dhcpSettingsObject = new JSONObject();
                JSONArray iPAddRes = new JSONArray();
                dhcpSettingsObject.put("lanIP", preparedRequest.getOrbiDhcpBean().getLanIP());
                dhcpSettingsObject.put("lanSubnet", preparedRequest.getOrbiDhcpBean().getLanSubnet());
                dhcpSettingsObject.put("startIP", preparedRequest.getOrbiDhcpBean().getStartIP());
                dhcpSettingsObject.put("endIP", preparedRequest.getOrbiDhcpBean().getEndIP());
                dhcpSettingsObject.put("vlanId", preparedRequest.getOrbiDhcpBean().getVlanId());
                dhcpSettingsObject.put("dhcpEnabled", preparedRequest.getOrbiDhcpBean().getDhcpEnabled());
                // An empty LAN id is sent as "0", and lanEnabled is always "1" in this block.
                if (TextUtils.isEmpty(preparedRequest.getOrbiDhcpBean().getLanId())) {
                    dhcpSettingsObject.put("lanId", "0");
                } else {
                    dhcpSettingsObject.put("lanId", preparedRequest.getOrbiDhcpBean().getLanId());
                }
                dhcpSettingsObject.put("lanEnabled", "1");
                // Each reservation is copied as ip, mac and device name; the reservation list must
                // not be null.
                List<VlanConfigOrbiModel.IpAddResBean> ipAddResList = preparedRequest.getOrbiDhcpBean().getIpAddrRes();
                for (int i = 0; i < ipAddResList.size(); i++) {
                    JSONObject ipAddResObject = new JSONObject();
                    ipAddResObject.put("ip", ipAddResList.get(i).getIp());
                    ipAddResObject.put("mac", ipAddResList.get(i).getMac());
                    ipAddResObject.put("deviceName", ipAddResList.get(i).getDeviceName());
                    iPAddRes.put(ipAddResObject);
                }
                dhcpSettingsObject.put("ipAddrRes", iPAddRes);
                orbiRequest.put("dhcpSettingsInfo", dhcpSettingsObject);
            }
        }
        orbiRequest.put("vlanSettingsInfo", vlanSettingsInfo);
        return orbiRequest;
    }

    /**
     * Index 0 is taken as the base device and skipped, so a list of one gives an empty array; a
     * JSON error for one satellite is logged and that satellite left out.
     */
    private JSONArray buildSatelliteArray(List<BRPortViewModel> list) {
        JSONArray array = new JSONArray();
        if (list != null && list.size() > 1) {
            for (int i = 1; i < list.size(); i++) {
                try {
                    JSONObject satelliteObject = buildSatelliteJson(list.get(i));
                    array.put(satelliteObject);
                } catch (JSONException e) {
                    NetgearUtils.showLog("exception message", e.getMessage());
                }
            }
        }
        return array;
    }

    /**
     * Only LAN ports are sent for a satellite, keyed by its MAC address.
     */
    private JSONObject buildSatelliteJson(BRPortViewModel satelliteDevice) throws JSONException {
        JSONObject satelliteObject = new JSONObject();
        satelliteObject.put("mac", satelliteDevice.getMacAddr());
        JSONObject satelliteLanPortObject = new JSONObject();
        satelliteLanPortObject.put("tagged", collectPortIdsByState(satelliteDevice.getLanPortList(), "Tagged"));
        satelliteLanPortObject.put("untagged", collectPortIdsByState(satelliteDevice.getLanPortList(), "Untagged"));
        satelliteObject.put("satelliteLanPort", satelliteLanPortObject);
        return satelliteObject;
    }

    /**
     * Reads only the first device, so a non-null list must hold at least one device; a port type
     * other than "LAN" (ignoring case) takes the WAN list, and every port must have a non-null
     * state string.
     */
    private JSONArray collectSatellitePorts(List<BRPortViewModel> devices, String category, String portType) {
        JSONArray array = new JSONArray();
        if (devices != null) {
            BRPortViewModel device = devices.get(0);
            List<BrPortModel> portsForType;
            if (portType.equalsIgnoreCase("LAN")) {
                portsForType = device.getLanPortList();
            } else {
                portsForType = device.getWanPortList();
            }
            for (int i = 0; i < portsForType.size(); i++) {
                if (portsForType.get(i).getStrPortState().equalsIgnoreCase(category)) {
                    array.put(portsForType.get(i).getPortId());
                }
            }
        }
        return array;
    }

    /**
     * Port state is compared ignoring case, so "tagged" and "Tagged" both count.
     */
    private JSONArray collectPortIdsByState(List<BrPortModel> ports, String category) {
        JSONArray taggedPortArray = new JSONArray();
        for (int i = 0; i < ports.size(); i++) {
            if (ports.get(i).getStrPortState().equalsIgnoreCase(category)) {
                taggedPortArray.put(ports.get(i).getPortId());
            }
        }
        return taggedPortArray;
    }

    /**
     * Success needs at least three elements so element 2 can be read; the same listener serves
     * both the write and the delete, and the retry calls setOrbiNetworkConfigSettings with its
     * four values in their original positions.
     */
    private WebAPIStatusListener createOrbiVlanListener(String applyForNetworkType, String vlan, String state, NetworkWizardCachedModel preparedRequest) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseArray) {
                if (responseArray.length > 2) {
                    ResponseAPI responseObj = (ResponseAPI) responseArray[2];
                    // The operation (applyForNetworkType) decides which pair of LiveData fields
                    // receives the result. "deleteVlan" is matched ignoring case.
                    if ("deleteVlan".equalsIgnoreCase(applyForNetworkType)) {
                        deleteOrbiNwSuccessMLD.postValue(responseObj.getResponse());
                    } else {
                        configVlanOrbiSuccessMLD.postValue(responseObj.getResponse());
                    }
                }
            }

            @Override
            public void falseStatus(Object... responseArray) {
                boolean shouldRetry = (boolean) responseArray[3];
                if (shouldRetry) {
                    setOrbiNetworkConfigSettings(vlan, state, applyForNetworkType, preparedRequest);
                } else {
                    notifyOrbiFailure(responseArray, applyForNetworkType);
                }
            }

            @Override
            public void failureStatus(Object... responseArray) {
                notifyOrbiFailure(responseArray, applyForNetworkType);
            }
        };
    }

    /**
     * state here is the applyForNetworkType value; an empty array posts nothing.
     */
    private void notifyOrbiFailure(Object[] responseArray, String state) {
        if (responseArray.length > 0) {
            if ("deleteVlan".equalsIgnoreCase(state)) {
                deleteOrbiNwFailMLD.postValue(responseArray[0]);
            } else {
                configVlanOrbiFailMLD.postValue(responseArray[0]);
            }
        }
    }

    /**
     * A JSON build error is only logged, so neither the success nor the failure LiveData is posted
     * for that attempt.
     */
    public void setOrbiNetworkConfigSettings(String vlan, String state, String applyForNetworkType, NetworkWizardCachedModel preparedRequest) {
        JSONObject request;
        try {
            request = buildOrbiVlanJson(preparedRequest);
            getCompositeDisposable().add(getDataManager().setOrbiVlanConfigSettings(vlan, getDataManager().getUserOneCloudID(), state, applyForNetworkType, request)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((success, error) -> onOrbiNetworkConfigResponse(applyForNetworkType, vlan, state, preparedRequest, success, error))
            );
        } catch (JSONException e) {
            NetgearUtils.showLog("print Message", e.getMessage());
        }
    }

    public String getVlanID() {
        return vlanId;
    }

    public void setVlanId(String vlanId) {
        this.vlanId = vlanId;
    }


    /**
     * The LAG list response is parsed directly here rather than through a WebAPIStatusListener, so
     * there is no retry path.
     */
    public void callGetLAGListApi(ApiJsonObjectRequestBuilder stringRequest) {
        getCompositeDisposable().add(getDataManager().getLagList(stringRequest).subscribeOn(getSchedulerProvider().newThread()).observeOn(getSchedulerProvider().ui()).subscribe((success, error) -> onLagListResponse(success, error)));
    }

    private void onLagListResponse(JSONObject response, Throwable error) {
        if (error == null && response != null) {
            Object[] replyObject = ParsingUtils.parseGetLAGListAPIResponse(response);

            // Element 0 of the parsed reply is cast to an ArrayList of LAG groups and appended; a
            // repeated call leaves the earlier groups in place.
            lagGroups.addAll((ArrayList<GetLAGGroupModel>) replyObject[0]);

            getNavigator().onGetLAGListApiSuccess();

        } else {
            String failureMsg = ApiUtils.getFailureMessage(error, getApplication());
            getNavigator().onGetLAGListApiSuccessFailure(failureMsg);
        }
    }

    /**
     * Uses setValue, not postValue, so it must run on the main thread and the new baseline is
     * visible to getValue at once.
     */
    public void updateVlanModel(VlanConfigBean vlanModel) {
        vlanConfigLiveData.setValue(vlanModel);
    }

    public String getExistingVlanName() {
        if (vlanConfigLiveData.getValue() != null) {
            String name = vlanConfigLiveData.getValue().getName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return "";
    }

    /**
     * Returns true when nothing has loaded or any compared field differs; name, id and description
     * are compared ignoring case and must be non-null on both beans, and the remaining three
     * fields go through helpers that fill defaults for empty stored values.
     */
    public boolean isVlanConfigsUpdated(VlanConfigBean vlanBean) {
        if (vlanConfigLiveData.getValue() != null) {
            VlanConfigBean vlanConfig = vlanConfigLiveData.getValue();
            return !(vlanBean.getName().equalsIgnoreCase(vlanConfig.getName())
                    && vlanBean.getVlanId().equalsIgnoreCase(vlanConfig.getVlanId())
                    && vlanBean.getVlanNwDesc().equalsIgnoreCase(vlanConfig.getVlanNwDesc())
                    && !isOverrideTrafficChanged(vlanBean.getOverrideTrafficPriority(), vlanConfig.getOverrideTrafficPriority())
                    && !isVoipOrIgmpChanged(vlanBean, vlanConfig)
                    && !isTrafficClassChanged(vlanBean.getTrafficClass(), vlanConfig.getTrafficClass()));
        }
        return true;
    }

    /**
     * An empty stored value counts as "false", so a new "false" against an empty stored value is
     * not a change.
     */
    private boolean isOverrideTrafficChanged(String overrideTrafficPriority, String overrideTrafficPriority1) {
        if (TextUtils.isEmpty(overrideTrafficPriority1)) {
            overrideTrafficPriority1 = "false";
        }
        return !overrideTrafficPriority.equalsIgnoreCase(overrideTrafficPriority1);
    }

    /**
     * Empty stored values count as "false" for both settings; a change in either one is enough.
     */
    private boolean isVoipOrIgmpChanged(VlanConfigBean vlanBean, VlanConfigBean vlanConfig) {
        String voipOptimization = vlanConfig.getVoipOptimization();
        String igmpSnooping = vlanConfig.getIgmpSnooping();
        if (TextUtils.isEmpty(voipOptimization)) {
            voipOptimization = "false";
        }
        if (TextUtils.isEmpty(igmpSnooping)) {
            igmpSnooping = "false";
        }
        return !voipOptimization.equalsIgnoreCase(vlanBean.getVoipOptimization()) ||
                !igmpSnooping.equalsIgnoreCase(vlanBean.getIgmpSnooping());
    }

    /**
     * An empty stored traffic class counts as "0"; for example a new "0" against "" is unchanged,
     * while "3" against "" is changed.
     */
    private boolean isTrafficClassChanged(String trafficClass, String trafficClass1) {
        if (TextUtils.isEmpty(trafficClass1)) {
            trafficClass1 = "0";
        }
        return !trafficClass.equalsIgnoreCase(trafficClass1);
    }

    /**
     * The body comes from APIRequestUtils with the current QoS profile and is logged before
     * sending; onAddVlanResponse captures the bean so a retry can rebuild the same request.
     */
    public void callAddVlanAPI(VlanConfigBean vlanBean, boolean isNetworkType) {
        JSONObject request = APIRequestUtils.addVlanJsonRequest(vlanBean, getStrQosProfile());
        NetgearUtils.showLog("Request : ", request.toString());
        getCompositeDisposable().add(getDataManager().addVlan(getDataManager(), request, isNetworkType)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (success, error) -> onAddVlanResponse(vlanBean, isNetworkType, success, error)
                ));
    }

    public void updateWirelessNwList(List<WirelessNetworksModel> responseWirelessNwList) {
        if (responseWirelessNwList != null && !responseWirelessNwList.isEmpty()) {
            wirelessNwList = responseWirelessNwList;
        }
    }

    /**
     * May be null until a non-empty list has been passed to updateWirelessNwList.
     */
    public List<WirelessNetworksModel> getWirelessNwList() {
        return wirelessNwList;
    }

    /**
     * Applies domainType only to the selected LAN ports of each device, with no already-tagged
     * check and no count report to the navigator; the access-port map is cleared, so a later
     * message built from it is empty.
     */
    public void onYesButtonClick(String domainType, int brPortCount) {

        this.brPortMemberCount = brPortCount;
        brPortsByVlan = new HashMap<>();
        if (brPortsLiveData.getValue() != null) {
            List<BRPortViewModel> brPortsViewModelList = brPortsLiveData.getValue();
            for (int i = 0; i < brPortsViewModelList.size(); i++) {
                BRPortViewModel brPortsViewModel = brPortsViewModelList.get(i);
                applyBrPortStateToSelected(brPortsViewModel.getLanPortList(), domainType);
                brPortsViewModel.setAllPortSelected(false);
            }
            brPortsLiveData.postValue(brPortsViewModelList);
        }
    }

    private void applyBrPortStateToSelected(List<BrPortModel> portList, String domainType) {
        if (portList != null && !portList.isEmpty()) {
            for (int i = 0; i < portList.size(); i++) {
                BrPortModel brPortObject = portList.get(i);
                if (brPortObject.isSelected()) {
                    setBrPortState(brPortObject, domainType);
                }
            }
        }
    }

    /**
     * "Tagged" and "Untagged" put the port at status 1; any other state excludes it, keeping
     * status 3 or else going to 0. The count is updated from the old status before the new one is
     * stored, and the selection is cleared either way.
     */
    private void setBrPortState(BrPortModel port, String state) {
        int newStatus = port.getPortStatus();
        switch (state) {
            case "Tagged":
                newStatus = 1;
                port.setStrPortState("Tagged");
                break;
            case "Untagged":
                newStatus = 1;
                port.setStrPortState("Untagged");
                break;
            default:
                if (port.getPortStatus() == 3) {
                    newStatus = 3;
                } else {
                    newStatus = 0;
                }
                port.setStrPortState("excluded");
                break;
        }
        updateBrPortCount(port.getPortStatus(), newStatus);
        port.setPortStatus(newStatus);
        port.setSelected(false);
    }

    /**
     * Only changes into or out of status 1 move the count, for example 0 to 1 adds one, 1 to 0
     * subtracts one, 3 to 3 leaves it.
     */
    private void updateBrPortCount(int oldPortStatus, int newPortStatus) {
        if (newPortStatus == 1 && oldPortStatus != 1) {
            brPortMemberCount += 1;
        } else {
            if (oldPortStatus == 1 && newPortStatus != 1) {
                brPortMemberCount -= 1;
            } else {
                NetgearUtils.showLog(logTag, "We have nothing in else statement.");
            }
        }
    }

    /**
     * Applies the chosen state to every selected port on every device: PR devices get special
     * rules for untag and exclude, other devices go straight through applyBrPortState for WAN and
     * LAN, and the count is reported once at the end.
     */
    public void onBrTagUnTagClick(String domainType, int brPortCount) {
        this.brPortMemberCount = brPortCount;
        brPortsByVlan = new HashMap<>(); /*Reset access port hash map*/
        prDeviceCountForDelete = 0;
        prDeviceNamesForDelete = "";
        if (brPortsLiveData.getValue() != null) {
            int tempCount;
            List<BRPortViewModel> brPortsViewModelList = brPortsLiveData.getValue();
            for (int i = 0; i < brPortsViewModelList.size(); i++) {
                BRPortViewModel brPortsViewModel = brPortsViewModelList.get(i);
                if ("PR".equalsIgnoreCase(brPortsViewModel.getDeviceType())) {

                    // Counts how many of the PR device's VLAN entries carry this VLAN id, so a
                    // value above 0 means the device already carries it.
                    tempCount = countVlanMatches(brPortsViewModel.getVlanList());

                    // Temporary list of the WAN_LAN and LAN ports
                    List<BrPortModel> portsList = new ArrayList<>();

                    // The temporary list holds the device's own port objects, so changes made
                    // through it land on the grid.
                    portsList.addAll(brPortsViewModel.getWanLanPortList());
                    portsList.addAll(brPortsViewModel.getLanPortList());

                    // Untagging goes through the already-tagged check in applyTagStateToBrPorts,
                    // which leaves ports tagged in another VLAN untouched and records them.
                    if ("Untagged".equals(domainType)) {
                        applyBrPortStateToList(getBrDisplayName(brPortsViewModel), brPortsViewModel.getWanPortList(), domainType, "WAN");
                        applyTagStateToBrPorts(getBrDisplayName(brPortsViewModel), portsList, domainType);
                        // Reported once per PR device with code 5, in addition to the single
                        // report after the loop.
                        getNavigator().onPortMemberUpdateCount(brPortMemberCount, 5);
                    } else {
                        applyBrPortStateToList(getBrDisplayName(brPortsViewModel), brPortsViewModel.getWanPortList(), domainType, "WAN");

                        // Excluding on an existing VLAN that this PR device carries is checked
                        // first, so a device cannot lose all of its ports for this VLAN without
                        // being listed.
                        if (tempCount > 0 && isEditingVlan && "excluded".equals(domainType)) {
                            ArrayList<String> selectedPorts = new ArrayList<>();
                            ArrayList<String> vlanPorts = new ArrayList<>();

                            for (int portIndex = 0; portIndex < portsList.size(); portIndex++) {
                                if (portsList.get(portIndex).isSelected()) {
                                    selectedPorts.add(portsList.get(portIndex).getPortId());
                                }

                                if ("Tagged".equalsIgnoreCase(portsList.get(portIndex).getStrPortState()) ||
                                        "Untagged".equalsIgnoreCase(portsList.get(portIndex).getStrPortState())) {
                                    vlanPorts.add(portsList.get(portIndex).getPortId());
                                }
                            }

                            // Tests whether every port currently tagged or untagged is among the
                            // selected ones.
                            boolean containsAllString = containsAllStrings(vlanPorts, selectedPorts);
                            // In Dual-WAN mode the first entry is dropped from the temporary list
                            // only, so the all-selected test below ignores it while the grid keeps
                            // it.
                            if ("Dual-WAN".equalsIgnoreCase(brPortsViewModel.getWanMode())) {
                                portsList.remove(0);
                            }
                            // When either test holds, the device's ports are left as they are and
                            // still selected, and the device name is added to the delete list; for
                            // example devices A then B give count 2 and names "A, B".
                            if (containsAllString || selectedPorts.size() == portsList.size()) {

                                if (1 == ++prDeviceCountForDelete) {
                                    prDeviceNamesForDelete = brPortsViewModel.getDeviceName();
                                } else {
                                    prDeviceNamesForDelete = prDeviceNamesForDelete + ", " + brPortsViewModel.getDeviceName();
                                }
                            } else {
                                applyBrPortStateToList(getBrDisplayName(brPortsViewModel), portsList, domainType, "LAN");

                            }
                        } else {
                            applyBrPortStateToList(getBrDisplayName(brPortsViewModel), portsList, domainType, "LAN");
                        }
                    }
                } else {
                    // Non-PR devices apply the state to WAN and LAN lists only, leaving any
                    // WAN_LAN list unchanged.
                    applyBrPortStateToList(getBrDisplayName(brPortsViewModel), brPortsViewModel.getWanPortList(), domainType, "WAN");
                    applyBrPortStateToList(getBrDisplayName(brPortsViewModel), brPortsViewModel.getLanPortList(), domainType, "LAN");
                }

                brPortsViewModel.setAllPortSelected(false);
            }
            // Reports the count once, with code 1, 2 or 0 depending on the warning flags raised
            // during the loop.
            notifyBrPortCount(); // notify BR and PR ports count.
            brPortsLiveData.postValue(brPortsViewModelList);
        }
    }

    private int countVlanMatches(List<GetDeviceListModel.Vlan> vlanList) {
        int count = 0;
        if (vlanList != null) {
            for (int i = 0; i < vlanList.size(); i++) {
                if (vlanId.equals(vlanList.get(i).getVlanId())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * An empty vlanPorts list returns true, so a device with no member ports in the list counts as
     * fully selected.
     */
    private boolean containsAllStrings(ArrayList<String> vlanPorts, ArrayList<String> selectedPorts) {
        for (String item : vlanPorts) {
            if (!selectedPorts.contains(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The same state rules as for non-PR devices in onBrTagUnTagClick, applied to
     * orbiPortsLiveData's WAN and LAN lists.
     */
    public void onOrbiTagUnTagClick(String domainType, int brPortCount) {

        this.brPortMemberCount = brPortCount;
        brPortsByVlan = new HashMap<>(); /*Reset access port hash map*/
        if (orbiPortsLiveData.getValue() != null) {
            List<BRPortViewModel> brPortsViewModelList = orbiPortsLiveData.getValue();
            for (int i = 0; i < brPortsViewModelList.size(); i++) {
                BRPortViewModel brPortsViewModel = brPortsViewModelList.get(i);
                applyBrPortStateToList(getBrDisplayName(brPortsViewModel), brPortsViewModel.getWanPortList(), domainType, "WAN");
                applyBrPortStateToList(getBrDisplayName(brPortsViewModel), brPortsViewModel.getLanPortList(), domainType, "LAN");
                brPortsViewModel.setAllPortSelected(false);
            }
            notifyBrPortCount(); // notify BR and PR ports count.
            orbiPortsLiveData.postValue(brPortsViewModelList);
        }
    }

    /**
     * Falls back to the serial number when the name is empty, so the access-port message still
     * names the device.
     */
    private String getBrDisplayName(BRPortViewModel port) {
        return TextUtils.isEmpty(port.getDeviceName()) ?
                port.getDeviceSerialNumber() : port.getDeviceName();
    }

    private void applyBrPortStateToList(String deviceName, List<BrPortModel> portList, String domainType, String domain) {
        if (portList != null && !portList.isEmpty()) {
            for (int i = 0; i < portList.size(); i++) {
                BrPortModel brPortObject = portList.get(i);

                if (brPortObject.isSelected()) {
                    applyBrPortState(deviceName, brPortObject, domainType, domain);
                }
            }
        }
    }

    /**
     * A selected port already tagged in another VLAN is recorded and left unchanged, including its
     * selection, while every other selected port takes the state.
     */
    private void applyTagStateToBrPorts(String deviceName, List<BrPortModel> portList, String domainType) {
        if (portList != null && !portList.isEmpty()) {
            for (int i = 0; i < portList.size(); i++) {
                BrPortModel brPortObject = portList.get(i);
                if (brPortObject.isSelected()) {
                    if (brPortObject.isAlreadyTagged() && !brPortObject.getStrVlanId().equalsIgnoreCase(vlanId)) {
                        recordBrPortAccess(deviceName, brPortObject);
                    } else {
                        setBrPortState(brPortObject, domainType);
                    }
                }
            }
        }
    }

    /**
     * Tagging and untagging go through helpers that may turn the request into an exclude; the
     * count and status are then updated as in setBrPortState.
     */
    private void applyBrPortState(String deviceName, BrPortModel port, String state, String domain) {
        int newStatus = port.getPortStatus();
        switch (state) {
            case "Tagged": {
                newStatus = applyTaggedPortState(domain, state, port);
                break;
            }
            case "Untagged": {
                // Check for already tagged ports and record them for user feedback
                newStatus = applyUntaggedPortState(deviceName, state, port);
                break;
            }
            default:
                if (port.getPortStatus() == 3) {
                    newStatus = 3;
                } else {
                    newStatus = 0;
                }
                port.setStrPortState("excluded");
                break;
        }

        updateBrPortCount(port.getPortStatus(), newStatus);
        port.setPortStatus(newStatus);
        port.setSelected(false);
    }

    /**
     * A tag request on a WAN port becomes an exclude at status 0 and raises flag 1, so the user is
     * told; any other domain tags at status 1.
     */
    private int applyTaggedPortState(String domain, String state, BrPortModel port) {
        int newStatus;
        int warningFlag;
        if ("WAN".equals(domain)) {
            // WAN ports are set to excluded instead of tagged
            state = "excluded";
            warningFlag = 1;
            newStatus = 0;
        } else {
            warningFlag = 0;
            newStatus = 1;
        }

        updatePortSelectionFlags(warningFlag);

        port.setStrPortState(state);

        return newStatus;
    }

    /**
     * An untag on a port already tagged in another VLAN is recorded, excluded (keeping status 3 or
     * else 0) and raises flag 2; any other port becomes untagged at status 1.
     */
    private int applyUntaggedPortState(String deviceName, String state, BrPortModel port) {
        int newStatus = port.getPortStatus();
        int warningFlag = 0;
        if (port.isAlreadyTagged() && !port.getStrVlanId().equalsIgnoreCase(vlanId)) {
            recordBrPortAccess(deviceName, port);
            // Set port state to excluded
            state = "excluded";
            newStatus = port.getPortStatus() == 3 ? 3 : 0;
            warningFlag = 2;
        } else {
            newStatus = 1;
        }

        updatePortSelectionFlags(warningFlag);

        port.setStrPortState(state);

        return newStatus;
    }

    /**
     * Groups ports by their own VLAN id, creating the inner map on first use; for example ports 3
     * and 4 tagged in VLAN 10 end up as 10 mapping to [3, 4].
     */
    private Map<String, List<BrPortModel>> addBrPortToVlanMap(Map<String, List<BrPortModel>> portsByVlanId, BrPortModel port) {
        String portVlanId = port.getStrVlanId();
        if (portsByVlanId == null) {
            portsByVlanId = new HashMap<>();
        }
        if (portsByVlanId.containsKey(portVlanId)) {
            portsByVlanId.get(portVlanId).add(port);
        } else {
            List<BrPortModel> list = new ArrayList<>();
            list.add(port);
            portsByVlanId.put(portVlanId, list);
        }
        return portsByVlanId;
    }

    /**
     * The outer key is the device display name, so two devices with the same name share one entry.
     */
    private void recordBrPortAccess(String deviceName, BrPortModel port) {
        Map<String, Map<String, List<BrPortModel>>> map = brPortsByVlan;
        if (map != null) {
            map.put(deviceName, addBrPortToVlanMap(map.get(deviceName), port));
        }
    }

    private Map<String, List<APPortModel>> addApPortToVlanMap(Map<String, List<APPortModel>> portsByVlanId, APPortModel port) {
        String portVlanId = port.getStrVlanId();
        if (portsByVlanId == null) {
            portsByVlanId = new HashMap<>();
        }
        if (portsByVlanId.containsKey(portVlanId)) {
            portsByVlanId.get(portVlanId).add(port);
        } else {
            List<APPortModel> list = new ArrayList<>();
            list.add(port);
            portsByVlanId.put(portVlanId, list);
        }
        return portsByVlanId;
    }

    private void recordApPortAccess(String deviceName, APPortModel port) {
        Map<String, Map<String, List<APPortModel>>> map = apPortsByVlan;
        if (map != null) {
            map.put(deviceName, addApPortToVlanMap(map.get(deviceName), port));
        }
    }

    /**
     * The argument is a warning flag, not a port status: 1 raises publicPortFlag, 2 raises
     * employeePortFlag, and 0 changes nothing.
     */
    private void updatePortSelectionFlags(int newStatus) {
        if (newStatus == 1 && !publicPortFlag) {
            publicPortFlag = true;
        } else if (newStatus == 2 && !employeePortFlag) {
            employeePortFlag = true;
        } else {
            NetgearUtils.showLog(logTag, "nothing to do in else statement.");
        }
    }

    /**
     * publicPortFlag is reported first, as code 1; when both flags are raised only publicPortFlag
     * is cleared, so employeePortFlag is reported as code 2 on the next call. With neither flag
     * the code is 0.
     */
    private void notifyBrPortCount() {
        if (getNavigator() != null) {
            if (publicPortFlag) {
                publicPortFlag = false;
                getNavigator().onPortMemberUpdateCount(brPortMemberCount, 1);
            } else if (employeePortFlag) {
                employeePortFlag = false;
                getNavigator().onPortMemberUpdateCount(brPortMemberCount, 2);
            } else {
                getNavigator().onPortMemberUpdateCount(brPortMemberCount, 0);
            }
        }
    }

    /**
     * Toggles one port and sets the device's select-all mark only when every port from
     * collectBrPorts is selected; the list is posted again even when the device is not found.
     */
    public void onBrOrbiPortClick(BrPortModel port, Boolean isSatellitePort) {
        port.setSelected(!port.isSelected());
        List<BRPortViewModel> brPortsViewModelList;
        if (Boolean.TRUE.equals(isSatellitePort)) {
            brPortsViewModelList = orbiPortsLiveData.getValue();
        } else {
            brPortsViewModelList = brPortsLiveData.getValue();
        }
        BRPortViewModel brPortsViewModel = new BRPortViewModel();
        brPortsViewModel.setDeviceId(port.getStrDeviceID());
        if (brPortsViewModelList != null && brPortsViewModelList.contains(brPortsViewModel)) {
            brPortsViewModel = brPortsViewModelList.get(brPortsViewModelList.indexOf(brPortsViewModel));
            List<BrPortModel> portList = collectBrPorts(brPortsViewModel);
            if (!portList.isEmpty()) {
                brPortsViewModel.setAllPortSelected(true);
                for (int i = 0; i < portList.size(); i++) {
                    if (!portList.get(i).isSelected()) {
                        brPortsViewModel.setAllPortSelected(false);
                        break;
                    }
                }
            }
        }
        if (Boolean.TRUE.equals(isSatellitePort)) {
            orbiPortsLiveData.postValue(brPortsViewModelList);
        } else {
            brPortsLiveData.postValue(brPortsViewModelList);
        }
    }

    /**
     * Select-all applies only to a device that is in the chosen list; for PR devices a WAN port
     * "1", and port "5" in Dual-WAN mode whatever its type, are always left unselected.
     */
    public void onBrOrbiAllPortClick(BRPortViewModel brPortsViewModel, boolean isSelected, boolean isSatellitePort) {
        List<BRPortViewModel> brPortsViewModelList;
        if (isSatellitePort) {
            brPortsViewModelList = orbiPortsLiveData.getValue();
        } else {
            brPortsViewModelList = brPortsLiveData.getValue();
        }
        if (brPortsViewModelList != null && !brPortsViewModelList.isEmpty() && brPortsViewModelList.contains(brPortsViewModel)) {
            brPortsViewModel.setAllPortSelected(isSelected);
            List<BrPortModel> portList = collectBrPorts(brPortsViewModel);
            if (!portList.isEmpty()) {
                for (int i = 0; i < portList.size(); i++) {
                    if ("PR".equalsIgnoreCase(brPortsViewModel.getDeviceType())) {
                        // && binds tighter than ||, so the test reads as (WAN and id "1") or
                        // (Dual-WAN and id "5").
                        if ("WAN".equalsIgnoreCase(portList.get(i).getPortType())
                                && "1".equalsIgnoreCase(portList.get(i).getPortId())
                                || "Dual-WAN".equalsIgnoreCase(brPortsViewModel.getWanMode())
                                && "5".equalsIgnoreCase(portList.get(i).getPortId())) {
                            portList.get(i).setSelected(false);
                        } else {
                            portList.get(i).setSelected(isSelected);
                        }
                    } else {
                        portList.get(i).setSelected(isSelected);
                    }
                }
            }
            if (isSatellitePort) {
                orbiPortsLiveData.postValue(brPortsViewModelList);
            } else {
                brPortsLiveData.postValue(brPortsViewModelList);
            }
        }
    }

    /**
     * One line per device, each ending in "<br/>", with the warning string added once after a
     * blank line; it returns "" when no already-tagged ports were recorded by the last click.
     */
    public String getAlreadyAccessPortsAsPerVlanIds() {
        StringBuilder stringBuilder = new StringBuilder();
        if (brPortsByVlan != null && !brPortsByVlan.isEmpty()) {
            for (Map.Entry<String, Map<String, List<BrPortModel>>> entry : brPortsByVlan.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    String accessPortsMessage = String.format(getApplication().getResources().getString(R.string.br_ports_are_already_Access_ports_as_per_vlanid), this.formatBrVlanAccessList(entry.getValue()));
                    stringBuilder.append(entry.getKey()).append(" ").append(accessPortsMessage).append("<br/>");
                }
            }
            if (stringBuilder.length() != 0) {
                stringBuilder.append("<br/>").append(getApplication().getResources().getString(R.string.br_vlan_access_warning));
            }
        }
        return stringBuilder.toString();
    }

    public String getAPAlreadyAccessPortsAsPerVlanIds() {
        StringBuilder stringBuilder = new StringBuilder();
        if (apPortsByVlan != null && !apPortsByVlan.isEmpty()) {
            for (Map.Entry<String, Map<String, List<APPortModel>>> entry : apPortsByVlan.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    String accessPortsMessage = String.format(getApplication().getResources().getString(R.string.br_ports_are_already_Access_ports_as_per_vlanid), this.formatApVlanAccessList(entry.getValue()));
                    stringBuilder.append(entry.getKey()).append(" ").append(accessPortsMessage).append("<br/>");
                }
            }
            if (stringBuilder.length() != 0) {
                stringBuilder.append("<br/>").append(getApplication().getResources().getString(R.string.br_vlan_access_warning));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Entries with ports are joined as "A", then ", B", and the one at position size - 1 gets the
     * word for "and", for example three VLANs give "A, B and C"; HashMap iteration order decides
     * which VLAN comes first.
     */
    private String formatBrVlanAccessList(Map<String, List<BrPortModel>> portHashMap) {
        StringBuilder temp = new StringBuilder();
        int i = -1;
        for (Map.Entry<String, List<BrPortModel>> brPortModelEntry : portHashMap.entrySet()) {
            if (!(brPortModelEntry.getValue() == null || brPortModelEntry.getValue().isEmpty())) {
                ++i;
                String formatVlanString = this.formatBrPortNames(brPortModelEntry.getValue());
                String vlanPort = String.format(getApplication().getResources().getString(R.string.vlan_id_port_id), brPortModelEntry.getKey(), formatVlanString);
                if (i == 0) {
                    temp.append(vlanPort);
                } else if (i == portHashMap.size() - 1) {
                    vlanPort = " " + getApplication().getResources().getString(R.string.and) + " " + vlanPort;
                    temp.append(vlanPort);
                } else {
                    vlanPort = ", " + vlanPort;
                    temp.append(vlanPort);
                }
            }
        }
        return temp.toString();
    }

    private String formatApVlanAccessList(Map<String, List<APPortModel>> portHashMap) {
        StringBuilder temp = new StringBuilder();
        int i = -1;
        for (Map.Entry<String, List<APPortModel>> apPortModelEntry : portHashMap.entrySet()) {
            if (!(apPortModelEntry.getValue() == null || apPortModelEntry.getValue().isEmpty())) {
                ++i;
                String formatVlanString = this.formatApPortNames(apPortModelEntry.getValue());
                String vlanPort = String.format(getApplication().getResources().getString(R.string.vlan_id_port_id), apPortModelEntry.getKey(), formatVlanString);
                if (i == 0) {
                    temp.append(vlanPort);
                } else if (i == portHashMap.size() - 1) {
                    vlanPort = " " + getApplication().getResources().getString(R.string.and) + " " + vlanPort;
                    temp.append(vlanPort);
                } else {
                    vlanPort = ", " + vlanPort;
                    temp.append(vlanPort);
                }
            }
        }
        return temp.toString();
    }

    /**
     * WAN ports show the localized WAN word in place of their id, and everything is joined with
     * ","; an empty list gives "".
     */
    private String formatBrPortNames(List<BrPortModel> portList) {
        StringBuilder ports = null;
        for (BrPortModel model : portList) {
            if (model.getPortType().equals("WAN")) {
                // WAN ports are shown by name instead of port id
                String portId = this.getApplication().getString(R.string.wan);
                if (ports == null) {
                    ports = new StringBuilder(portId);
                } else {
                    ports.append(",").append(portId);
                }

            } else {
                if (ports == null) {
                    ports = new StringBuilder(model.getPortId());
                } else {
                    ports.append(",").append(model.getPortId());
                }
            }
        }

        if (ports == null) {
            return "";
        } else {
            return ports.toString();
        }
    }

    /**
     * Ports with a null id are left out of the joined string.
     */
    private String formatApPortNames(List<APPortModel> portList) {
        StringBuilder ports = null;
        for (APPortModel model : portList) {
            String portId = model.getPortId();
            if (portId != null) {
                if (ports == null) {
                    ports = new StringBuilder(portId);
                } else {
                    ports.append(",").append(portId);
                }
            }
        }
        if (ports == null) {
            return "";
        } else {
            return ports.toString();
        }
    }

    /**
     * Joins the names of APs at their VLAN limit with ", " and hands a non-empty result to the
     * utility's attachAndAtLastIndexOfComma; with no such AP it returns "".
     */
    public String getApListOnWhichLimitReached() {
        StringBuilder stringBuilder = new StringBuilder();
        List<APPortViewModel> apPortsViewModelList = apPortsLiveData.getValue();
        if (apPortsViewModelList != null && !apPortsViewModelList.isEmpty()) {
            for (int i = 0; i < apPortsViewModelList.size(); i++) {
                stringBuilder = appendMaxVlanDevice(stringBuilder, apPortsViewModelList.get(i));
            }
            if (stringBuilder.length() > 0) {
                return NetgearUtils.attachAndAtLastIndexOfComma(stringBuilder.toString());
            }
        }
        return stringBuilder.toString();
    }

    private StringBuilder appendMaxVlanDevice(StringBuilder stringBuilder, APPortViewModel apPortsViewModel) {
        if (apPortsViewModel.getMaxVlanReached()) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(apPortsViewModel.getDeviceName());
            } else {
                stringBuilder.append(",");
                stringBuilder.append(" ");
                stringBuilder.append(apPortsViewModel.getDeviceName());
            }
        }
        return stringBuilder;
    }

    /**
     * Compares the server's WAN and LAN members with the members rebuilt from the grid; with no
     * loaded configuration it reports no change.
     */
    public boolean isBRMemberShipUpdated() {
        if (vlanConfigLiveData.getValue() != null) {
            VlanConfigBean updatedVlanObject = returnSelectedBRMembers();
            return isPortMembersChanged(vlanConfigLiveData.getValue().getWanPortMembers(), updatedVlanObject.getWanPortMembers())
                    || isPortMembersChanged(vlanConfigLiveData.getValue().getLanPortMembers(), updatedVlanObject.getLanPortMembers());
        }
        return false;
    }

    /**
     * Only when membership changed is the stored LAN list checked, and hasEmptyBrDevices both
     * answers and tells the navigator which devices lost every port.
     */
    public boolean isAllBRPortsDeleted() {
        if (isBRMemberShipUpdated()) {
            List<VlanConfigBean.PortMembersBean> brPortList = new ArrayList<>();
            if (vlanConfigLiveData.getValue() != null) {
                brPortList = vlanConfigLiveData.getValue().getLanPortMembers();
            }
            if (brPortList != null && !brPortList.isEmpty()) {
                return hasEmptyBrDevices(brPortList);
            }
        }
        return false;
    }

    /**
     * && binds tighter than ||, so the wireless list counts only when non-null and non-empty; any
     * positive portCount, any BR member or any AP member also makes it true.
     */
    public boolean isVlanMembersSelected(int portCount) {
        VlanConfigBean selectedBrMembers = returnSelectedBRMembers();
        List<WirelessNetworksModel> selectedWirelessNw = returnSelectedWirelessNwMembers();
        return selectedWirelessNw != null && !selectedWirelessNw.isEmpty() || portCount > 0
                || !selectedBrMembers.getWanPortMembers().isEmpty()
                || !selectedBrMembers.getLanPortMembers().isEmpty() || !returnSelectedAPMembers().isEmpty();
    }

    /**
     * The management VLAN refuses AP port changes with code 5, and an AP at its limit refuses them
     * with code 4 and its name unless an existing VLAN is being edited.
     */
    public void onApPortClick(APPortModel port) {

        if (isMgtVlan) {
            getNavigator().onAPPortMemberUpdateCount(apPortMemberCount, 5, "");
        } else {

            APPortViewModel apPortsViewModel = findApViewModel(port.getStrDeviceID());
            if (apPortsViewModel.getMaxVlanReached() && !isEditingVlan) {
                getNavigator().onAPPortMemberUpdateCount(apPortMemberCount, 4, apPortsViewModel.getDeviceName());
            } else {
                onApPortSelected(port);
            }
        }
    }

    /**
     * Returns a blank probe when the device is not in the grid, so getMaxVlanReached then reads
     * the probe's default value.
     */
    private APPortViewModel findApViewModel(String deviceId) {
        List<APPortViewModel> viewModelList = apPortsLiveData.getValue();
        APPortViewModel apPortsViewModel = new APPortViewModel();
        apPortsViewModel.setDeviceId(deviceId);
        if (viewModelList != null && viewModelList.contains(apPortsViewModel)) {
            return viewModelList.get(viewModelList.indexOf(apPortsViewModel));
        }
        return apPortsViewModel;
    }

    /**
     * Ports of type "1" are never toggled; the navigator gets code 3 with the port id instead.
     */
    private void onApPortSelected(APPortModel port) {
        if ("1".equals(port.getPortType())) {
            getNavigator().onAPPortMemberUpdateCount(apPortMemberCount, 3, port.getPortId());
        } else {
            port.setSelected(!port.isSelected());
            List<APPortViewModel> apPortsViewModelList = apPortsLiveData.getValue();
            APPortViewModel apPortsViewModel = new APPortViewModel();
            apPortsViewModel.setDeviceId(port.getStrDeviceID());
            if (apPortsViewModelList != null && apPortsViewModelList.contains(apPortsViewModel)) {
                APPortViewModel portsViewModel = apPortsViewModelList.get(apPortsViewModelList.indexOf(apPortsViewModel));
                List<APPortModel> portList = portsViewModel.getLanPortList();
                updateSelectAllState(portList, portsViewModel);
            }
            apPortsLiveData.postValue(apPortsViewModelList);
        }
    }

    /**
     * Leaves out WAN ports for the management VLAN, so select-all ignores them there.
     */
    private List<BrPortModel> collectBrPorts(BRPortViewModel brPortsViewModel) {
        List<BrPortModel> portList = new ArrayList<>();
        if (!brPortsViewModel.getLanPortList().isEmpty()) {
            portList.addAll(brPortsViewModel.getLanPortList());
        }
        if (!isMgtVlan && !brPortsViewModel.getWanPortList().isEmpty()) {
            portList.addAll(brPortsViewModel.getWanPortList());
        }
        if (!brPortsViewModel.getWanLanPortList().isEmpty()) {
            portList.addAll(brPortsViewModel.getWanLanPortList());
        }
        return portList;
    }

    /**
     * Devices with no tagged or untagged AP ports are dropped unless they were AP members before,
     * in which case an entry with only the id is kept.
     */
    public List<VlanConfigBean.PortMembersBean> returnSelectedAPMembers() {
        List<VlanConfigBean.PortMembersBean> apPortList = new ArrayList<>();
        List<APPortViewModel> apPortsViewModel = apPortsLiveData.getValue();
        if (apPortsViewModel != null && !apPortsViewModel.isEmpty()) {
            for (int j = 0; j < apPortsViewModel.size(); j++) {
                APPortViewModel apModel = apPortsViewModel.get(j);
                VlanConfigBean.PortMembersBean apPortObject = buildApPortMembersBean(apModel.getDeviceId(), apModel.getLanPortList());
                if (apPortObject != null) {
                    apPortList.add(apPortObject);
                }
            }
        }
        return apPortList;
    }

    /**
     * BR devices pair their WAN and LAN lists; other types treat WAN_LAN and LAN as one LAN list.
     * Both result lists are set even when empty, so the getters never return null here.
     */
    public VlanConfigBean returnSelectedBRMembers() {
        VlanConfigBean vlanObject = new VlanConfigBean();
        List<VlanConfigBean.PortMembersBean> wanPortsList = new ArrayList<>();
        List<VlanConfigBean.PortMembersBean> lanPortsList = new ArrayList<>();
        List<BRPortViewModel> brLiveData = brPortsLiveData.getValue();
        if (brLiveData != null && !brLiveData.isEmpty()) {
            for (int j = 0; j < brLiveData.size(); j++) {
                BRPortViewModel brModel = brLiveData.get(j);
                if ("BR".equalsIgnoreCase(brModel.getDeviceType())) {
                    VlanConfigBean.PortMembersBean wanPortObject = buildBrPortMembersBean(brModel, brModel.getWanPortList(), "WAN");
                    VlanConfigBean.PortMembersBean lanBean = buildBrPortMembersBean(brModel, brModel.getLanPortList(), "LAN");
                    addPortMemberPair(wanPortObject, wanPortsList, lanBean, lanPortsList);
                } else {
                    List<BrPortModel> lanPortsLists = new ArrayList<>();
                    lanPortsLists.addAll(brModel.getWanLanPortList());
                    lanPortsLists.addAll(brModel.getLanPortList());
                    VlanConfigBean.PortMembersBean wanPortObject = buildBrPortMembersBean(brModel, brModel.getWanPortList(), "WAN");
                    VlanConfigBean.PortMembersBean lanBean = buildBrPortMembersBean(brModel, lanPortsLists, "LAN");
                    addTaggedPortMemberPair(wanPortObject, wanPortsList, lanBean, lanPortsList);
                }
            }
        }
        vlanObject.setWanPortMembers(wanPortsList);
        vlanObject.setLanPortMembers(lanPortsList);
        return vlanObject;
    }

    public List<WirelessNetworksModel> returnSelectedWirelessNwMembers() {
        if (wirelessNwList != null && !wirelessNwList.isEmpty()) {
            List<WirelessNetworksModel> list = new ArrayList<>();
            for (int j = 0; j < wirelessNwList.size(); j++) {
                if (wirelessNwList.get(j).isBoolIsSelected()) {
                    list.add(wirelessNwList.get(j));
                }
            }
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Keeps the WAN and LAN lists the same length by adding an id-only bean on the missing side;
     * for example a device with LAN members but no WAN ports gets an empty WAN entry with its id.
     */
    private void addPortMemberPair(VlanConfigBean.PortMembersBean wanPortObject, List<VlanConfigBean.PortMembersBean> wanPortsList, VlanConfigBean.PortMembersBean lanPortObject, List<VlanConfigBean.PortMembersBean> lanPortsList) {
        if (wanPortObject != null && lanPortObject != null) {
            wanPortsList.add(wanPortObject);
            lanPortsList.add(lanPortObject);
        } else {
            if (wanPortObject == null && lanPortObject != null) {
                wanPortObject = new VlanConfigBean.PortMembersBean();
                wanPortObject.setDeviceId(lanPortObject.getDeviceId());
                wanPortsList.add(wanPortObject);
                lanPortsList.add(lanPortObject);
            } else if (wanPortObject != null) {
                lanPortObject = new VlanConfigBean.PortMembersBean();
                lanPortObject.setDeviceId(wanPortObject.getDeviceId());
                wanPortsList.add(wanPortObject);
                lanPortsList.add(lanPortObject);
            } else {
                NetgearUtils.showLog(logTag, "have nothing in else statement.");
            }
        }
    }

    /**
     * For other device types, each side that carries a tagged or untagged list is added together
     * with the opposite side, which is a bean holding only the device id when it carries no list.
     */
    private void addTaggedPortMemberPair(VlanConfigBean.PortMembersBean wanPortObject, List<VlanConfigBean.PortMembersBean> wanPortsList, VlanConfigBean.PortMembersBean lanPortObject, List<VlanConfigBean.PortMembersBean> lanPortsList) {
        // A side counts as present when either of its port lists is non-null; a device with
        // neither side is left out of both lists.
        if (wanPortObject != null && (wanPortObject.getTaggedPorts() != null || wanPortObject.getUntaggedPorts() != null)) {
            wanPortsList.add(wanPortObject);
            if (lanPortObject == null || (lanPortObject.getTaggedPorts() == null && lanPortObject.getUntaggedPorts() == null)) {
                lanPortObject = new VlanConfigBean.PortMembersBean();
                lanPortObject.setDeviceId(wanPortObject.getDeviceId());
            }
            lanPortsList.add(lanPortObject);
        } else if (lanPortObject != null && (lanPortObject.getTaggedPorts() != null || lanPortObject.getUntaggedPorts() != null)) {
            lanPortsList.add(lanPortObject);
            wanPortObject = new VlanConfigBean.PortMembersBean();
            wanPortObject.setDeviceId(lanPortObject.getDeviceId());
            wanPortsList.add(wanPortObject);
        }
    }

    /**
     * A non-empty port list always produces a bean, even with no tagged or untagged ports, and
     * only an empty list gives null.
     */
    private VlanConfigBean.PortMembersBean buildBrPortMembersBean(BRPortViewModel brModel, List<BrPortModel> portList, String domain) {
        if (portList != null && !portList.isEmpty()) {
            List<String> taggedPorts = new ArrayList<>();
            List<String> untaggedPorts = new ArrayList<>();
            for (int i = 0; i < portList.size(); i++) {
                BrPortModel brPortObject = portList.get(i);
                switch (brPortObject.getStrPortState()) {
                    case "Tagged":
                        taggedPorts.add(brPortObject.getPortId());
                        break;
                    case "Untagged":
                        untaggedPorts.add(brPortObject.getPortId());
                        break;
                    default:
                        break;
                }
            }
            return createPortMembersBean(brModel, taggedPorts, untaggedPorts, domain);
        }
        return null;
    }

    /**
     * Only the "Tagged" and "Untagged" states are collected, so excluded ports and any other value
     * are left out.
     */
    private VlanConfigBean.PortMembersBean buildApPortMembersBean(String deviceId, List<APPortModel> portList) {
        if (portList != null && !portList.isEmpty()) {

            List<String> taggedPorts = new ArrayList<>();
            List<String> untaggedPorts = new ArrayList<>();
            for (int i = 0; i < portList.size(); i++) {
                APPortModel apPortObject = portList.get(i);
                switch (apPortObject.getStrPortState()) {
                    case "Tagged":
                        taggedPorts.add(apPortObject.getPortId());
                        break;
                    case "Untagged":
                        untaggedPorts.add(apPortObject.getPortId());
                        break;
                    default:
                        break;
                }
            }

            return buildPortMembersBean(deviceId, taggedPorts, untaggedPorts);
        }
        return null;
    }

    /**
     * Returns null when there are no ports and the device was not an AP member before, which
     * returnSelectedAPMembers uses to drop it.
     */
    private VlanConfigBean.PortMembersBean buildPortMembersBean(String deviceId, List<String> taggedPorts, List<String> untaggedPorts) {
        VlanConfigBean.PortMembersBean portMember = null;
        if (!taggedPorts.isEmpty()) {
            portMember = new VlanConfigBean.PortMembersBean();
            portMember.setDeviceId(deviceId);
            portMember.setTaggedPorts(taggedPorts);
        }
        if (!untaggedPorts.isEmpty()) {
            if (portMember == null) {
                portMember = new VlanConfigBean.PortMembersBean();
            }
            portMember.setDeviceId(deviceId);
            portMember.setUntaggedPorts(untaggedPorts);
        }
        if (portMember == null) {
            if (isApPortMember(deviceId)) {
                portMember = new VlanConfigBean.PortMembersBean();
                portMember.setDeviceId(deviceId);
            }
        }
        return portMember;
    }

    /**
     * Always returns a bean with the device id set, and the tagged and untagged lists only when
     * non-empty.
     */
    private VlanConfigBean.PortMembersBean createPortMembersBean(BRPortViewModel brModel, List<String> taggedPorts, List<String> untaggedPorts, String
            domain) {

        VlanConfigBean.PortMembersBean portMember = new VlanConfigBean.PortMembersBean();

        // PR LAN members also carry the inter-VLAN routing and device management values
        if ("PR".equalsIgnoreCase(brModel.getDeviceType()) && "LAN".equalsIgnoreCase(domain)) {
            portMember.setInterVlanRoutingStatus(brModel.getInterVlanRoutingStatus());
            portMember.setDeviceManagement(brModel.getDeviceManagement());
            portMember.setDeviceType(brModel.getDeviceType());
            portMember.setPortType(domain);
        }

        if (!taggedPorts.isEmpty()) {
            portMember.setDeviceId(brModel.getDeviceId());
            portMember.setTaggedPorts(taggedPorts);
        } else {
            portMember.setDeviceId(brModel.getDeviceId());
        }

        if (!untaggedPorts.isEmpty()) {
            portMember.setDeviceId(brModel.getDeviceId());
            portMember.setUntaggedPorts(untaggedPorts);
        } else {
            portMember.setDeviceId(brModel.getDeviceId());
        }

        if (isPortMemberOfVlan(brModel.getDeviceId(), domain)) {
            portMember.setDeviceId(brModel.getDeviceId());
        }

        return portMember;
    }

    /**
     * Looks the device up in the stored WAN or LAN members by a probe holding only its id, so the
     * answer depends on PortMembersBean's equals; with nothing loaded it returns false.
     */
    private boolean isPortMemberOfVlan(String deviceId, String domain) {
        if (vlanConfigLiveData.getValue() != null) {
            VlanConfigBean.PortMembersBean updatedVlanObject = new VlanConfigBean.PortMembersBean();
            updatedVlanObject.setDeviceId(deviceId);
            if ("WAN".equalsIgnoreCase(domain)) {
                List<VlanConfigBean.PortMembersBean> wanPortMember = vlanConfigLiveData.getValue().getWanPortMembers();
                if (wanPortMember != null && wanPortMember.contains(updatedVlanObject)) {
                    return true;
                }
            } else {
                List<VlanConfigBean.PortMembersBean> lanPortMember = vlanConfigLiveData.getValue().getLanPortMembers();
                if (lanPortMember != null && lanPortMember.contains(updatedVlanObject)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isApPortMember(String deviceId) {
        if (vlanConfigLiveData.getValue() != null) {
            VlanConfigBean.PortMembersBean updatedVlanObject = new VlanConfigBean.PortMembersBean();
            updatedVlanObject.setDeviceId(deviceId);
            List<VlanConfigBean.PortMembersBean> lanPortMember = vlanConfigLiveData.getValue().getApPortMembers();
            if (lanPortMember != null && lanPortMember.contains(updatedVlanObject)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each member becomes deviceId, taggedPorts and untaggedPorts, with null lists sent as empty
     * arrays; the routing fields are added only for LAN members of device type "PR".
     */
    public JSONArray returnSelectedPortMembers(List<VlanConfigBean.PortMembersBean> portList) throws JSONException {
        JSONArray portArray = new JSONArray();
        if (portList != null && !portList.isEmpty()) {
            for (int i = 0; i < portList.size(); i++) {
                JSONObject portObject = new JSONObject();
                portObject.put("deviceId", portList.get(i).getDeviceId());
                portObject.put("taggedPorts", toJsonArray(portList.get(i).getTaggedPorts()));
                portObject.put("untaggedPorts", toJsonArray(portList.get(i).getUntaggedPorts()));
                if ("LAN".equalsIgnoreCase(portList.get(i).getPortType()) && "PR".equals(portList.get(i).getDeviceType())) {
                    portObject.put("interVlanRoutingStatus", portList.get(i).getInterVlanRoutingStatus());
                    portObject.put("deviceManagement", portList.get(i).getDeviceManagement());
                }
                portArray.put(portObject);
            }
        }
        return portArray;
    }

    private JSONArray toJsonArray(List<String> taggedPorts) {
        JSONArray taggedPortsArray = new JSONArray();
        if (taggedPorts != null && !taggedPorts.isEmpty()) {
            for (String taggedPort : taggedPorts) {
                taggedPortsArray.put(taggedPort);
            }
        }
        return taggedPortsArray;
    }

    /**
     * Marks every device as select-all clicked and applies the state to each selected port.
     */
    private void setAllSwitchPortsState(List<SwitchPortMembersModel> list, String domainType) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelectAllClicked(true);
            List<PortSingleMembersModel> portList = list.get(i).getmListOfPort();
            for (int j = 0; j < portList.size(); j++) {
                applyPortSingleState(portList.get(j), domainType);
            }

        }
    }

    /**
     * Unselected ports are skipped; a selected port takes the state, and "Untagged" with RADIUS
     * authentication also sets auth mode "3". The count rises only for a port not already
     * port-selected.
     */
    private void applyPortSingleState(PortSingleMembersModel model, String state) {
        if (model.isSelected()) {
            model.setSelected(false);
            model.setPortState(state);
            if (state.equals("Untagged") && radiusAuthEnabled) {
                model.setRadiusAuthMode("3");
            }
            boolean alreadySelected = false;
            if (!model.isPortSelected()) {
                selectedPortCount++;
                model.setPortSelected(true);
            } else {
                alreadySelected = true;
            }

            if (!model.getListId().isEmpty()) {
                getNavigator().updateListAccordingToSelectedPort(model, model.isPortSelected(), alreadySelected);
            }
        }
    }

    /**
     * Clears the auth mode and, for port-selected ports, lowers the count; alreadySelected is read
     * after the flag is cleared, so the navigator is passed false for it.
     */
    private void setExcludedSwitchPorts(List<SwitchPortMembersModel> list, String domainType) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelectAllClicked(true);
            List<PortSingleMembersModel> portList = list.get(i).getmListOfPort();
            for (int j = 0; j < portList.size(); j++) {
                PortSingleMembersModel model = portList.get(j);
                if (model.isSelected()) {
                    model.setPortState(domainType);
                    model.setRadiusAuthMode("");
                    model.setSelected(false);
                    boolean alreadySelected = false;
                    if (model.isPortSelected()) {

                        selectedPortCount--;
                        model.setPortSelected(false);
                        alreadySelected = model.isPortSelected();
                        if (!model.getListId().isEmpty()) {
                            getNavigator().updateListAccordingToSelectedPort(model, model.isPortSelected(), alreadySelected);
                        }
                    }

                }
            }
        }
    }

    /**
     * The select-all mark is true only when every LAN port is selected; an empty list leaves the
     * mark unchanged.
     */
    private void updateSelectAllState(List<APPortModel> portList, APPortViewModel apPortsViewModel) {
        if (!portList.isEmpty()) {
            apPortsViewModel.setAllPortSelected(true);
            for (int i = 0; i < portList.size(); i++) {
                if (!portList.get(i).isSelected()) {
                    apPortsViewModel.setAllPortSelected(false);
                    break;
                }
            }
        }
    }

    /**
     * Resets the AP access-port map, applies the state to every selected port, then reports the
     * count with code 2 or 0.
     */
    public void onApTagUnTagClick(String domainType, int apPortCount) {
        this.apPortMemberCount = apPortCount;
        apPortsByVlan = new HashMap<>(); /*Reset access port hash map*/
        if (apPortsLiveData.getValue() != null) {
            List<APPortViewModel> apPortsViewModelList = apPortsLiveData.getValue();
            for (int i = 0; i < apPortsViewModelList.size(); i++) {
                APPortViewModel apPortsViewModel = apPortsViewModelList.get(i);
                applyApPortStateToSelected(apPortsViewModel.getLanPortList(), domainType, apPortsViewModel.getDeviceModel());
                apPortsViewModel.setAllPortSelected(false);
            }
            notifyApPortCount(); // notify ap ports count.
            apPortsLiveData.postValue(apPortsViewModelList);
        }
    }

    /**
     * First scans every AP for selected ports already tagged in another VLAN; if any are found the
     * ports are left unchanged and code 2 is reported, otherwise the normal tag or untag runs. The
     * map is not cleared here, so it still holds entries from an earlier call until
     * onApTagUnTagClick clears it.
     */
    public void onApUntagClick(String domainType, int apPortCount) {
        if (apPortsLiveData.getValue() != null) {
            List<APPortViewModel> apPortsViewModelList = apPortsLiveData.getValue();
            for (int i = 0; i < apPortsViewModelList.size(); i++) {
                APPortViewModel apPortsViewModel = apPortsViewModelList.get(i);
                recordApAccessPorts(apPortsViewModel.getLanPortList(), getApDisplayName(apPortsViewModel));
            }
            if (apUntagFlag) {
                notifyApPortCount();
            } else {
                onApTagUnTagClick(domainType, apPortCount);
            }
        }
    }

    /* Records selected AP ports that are already tagged in another VLAN. */
    private void recordApAccessPorts(List<APPortModel> portList, String deviceName) {
        if (portList != null && !portList.isEmpty()) {
            for (int i = 0; i < portList.size(); i++) {
                APPortModel apPortObject = portList.get(i);
                if (apPortObject.isSelected() && apPortObject.isAlreadyTagged() && !apPortObject.getStrVlanId().equalsIgnoreCase(vlanId)) {
                    recordApPortAccess(deviceName, apPortObject);
                    apUntagFlag = true;
                }
            }
        }
    }

    /**
     * The device's model is passed along so applyApPortState can apply its model-specific rule for
     * port "1".
     */
    private void applyApPortStateToSelected(List<APPortModel> portList, String domainType, String model) {
        if (portList != null && !portList.isEmpty()) {
            for (int i = 0; i < portList.size(); i++) {
                APPortModel apPortObject = portList.get(i);
                if (apPortObject.isSelected()) {
                    applyApPortState(apPortObject, model, domainType);
                }
            }
        }
    }

    private void applyApPortState(APPortModel port, String model, String state) {
        if (port != null) {
            // For port "1" on the two models named, an untag never leaves the port untagged: a
            // tagged port stays tagged, any other becomes excluded.
            if ("1".equals(port.getPortId()) && "Untagged".equals(state)
                    && ("WAC540".equals(model) || "WAC564".equals(model))) {
                if ("Tagged".equals(port.getStrPortState())) {
                    setApPortState(port, "Tagged");
                } else {
                    setApPortState(port, "excluded");
                }
            } else {
                setApPortState(port, state);
            }
        }
    }

    /**
     * Same rules as setBrPortState, but counting into apPortMemberCount.
     */
    private void setApPortState(APPortModel port, String state) {
        int newStatus = port.getPortStatus();
        switch (state) {
            case "Tagged":
                newStatus = 1;
                port.setStrPortState("Tagged");
                break;
            case "Untagged":
                newStatus = 1;
                port.setStrPortState("Untagged");
                break;
            default:
                if (port.getPortStatus() == 3) {
                    newStatus = 3;
                } else {
                    newStatus = 0;
                }
                port.setStrPortState("excluded");
                break;
        }
        updateApPortCount(port.getPortStatus(), newStatus);
        port.setPortStatus(newStatus);
        port.setSelected(false);
    }

    /**
     * Only changes into or out of status 1 move the count, as in updateBrPortCount.
     */
    private void updateApPortCount(int oldPortStatus, int newPortStatus) {
        if (newPortStatus == 1) {
            if (oldPortStatus != 1) {
                apPortMemberCount += 1;
            }
        } else {
            if (oldPortStatus == 1) {
                apPortMemberCount -= 1;
            } else {
                NetgearUtils.showLog(logTag, "We have nothing to do in else block.");
            }
        }
    }

    /**
     * Code 2 when untagging met ports already tagged in another VLAN, otherwise 0; the flag is
     * cleared as it is reported.
     */
    private void notifyApPortCount() {
        if (getNavigator() != null) {
            if (apUntagFlag) {
                apUntagFlag = false;
                getNavigator().onAPPortMemberUpdateCount(apPortMemberCount, 2, "");
            } else {
                getNavigator().onAPPortMemberUpdateCount(apPortMemberCount, 0, "");
            }
        }
    }

    /**
     * Adds the number of type "1" ports to the current count and reports it with code 0, so each
     * extra call adds them again.
     */
    public void updateAlreadySelectedPortsCountAp() {
        if (apPortsLiveData.getValue() != null) {
            List<APPortViewModel> apPortsViewModelList = apPortsLiveData.getValue();
            if (apPortsViewModelList != null && !apPortsViewModelList.isEmpty()) {
                for (int i = 0; i < apPortsViewModelList.size(); i++) {
                    countPrimaryApPorts(apPortsViewModelList.get(i).getLanPortList());
                }
                if (getNavigator() != null) {
                    getNavigator().onAPPortMemberUpdateCount(apPortMemberCount, 0, "");
                }
            }
        }
    }

    private void countPrimaryApPorts(List<APPortModel> portList) {
        if (portList != null && !portList.isEmpty()) {
            for (int i = 0; i < portList.size(); i++) {
                if ("1".equals(portList.get(i).getPortType())) {
                    apPortMemberCount++;
                }
            }
        }
    }

    /**
     * The count is stored first because the per-port helpers change this field and the navigator
     * receives the final value.
     */
    public void onTrunkOrAccessOrDeleteButtonClick(List<SwitchPortMembersModel> list, String domainType, int selectedPortCount) {

        this.selectedPortCount = selectedPortCount;

        if (!domainType.equals("excluded")) {

            setAllSwitchPortsState(list, domainType);
        } else {
            setExcludedSwitchPorts(list, domainType);
        }

        getNavigator().updateTotalPortCount(this.selectedPortCount);
    }

    /**
     * List.equals compares order as well as content, so the same networks in a different order
     * count as updated.
     */
    public boolean isSsidListUpdated(List<WirelessNetworksModel> updatesList) {
        return !updatesList.equals(returnSelectedWirelessNwMembers());
    }

    /**
     * Compares by size and containment, so order is ignored; when either list is null it reports
     * no change.
     */
    public boolean isWirelessMemberShipUpdated() {
        if (vlanConfigLiveData.getValue() != null) {
            List<WirelessNetworksModel> responseList = vlanConfigLiveData.getValue().getMemberWirelessNetwork();
            List<WirelessNetworksModel> selectedWirelessNw = returnSelectedWirelessNwMembers();
            if (selectedWirelessNw != null && responseList != null) {
                return areWirelessListsDifferent(selectedWirelessNw, responseList);
            }
        }
        return false;
    }

    private boolean areWirelessListsDifferent(List<WirelessNetworksModel> selectedWirelessNw, List<WirelessNetworksModel> responseList) {
        if (selectedWirelessNw.size() != responseList.size()) {
            return true;
        }
        for (int i = 0; i < responseList.size(); i++) {
            if (!selectedWirelessNw.contains(responseList.get(i))) {
                return true;
            }
        }
        return false;
    }

    private void onUpdateVlanResponse(VlanConfigBean vlanObject, boolean isNetworkType, ResponseAPI response, Throwable error) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, error, createUpdateVlanListener(vlanObject, isNetworkType));
    }

    private String getApDisplayName(APPortViewModel port) {
        return TextUtils.isEmpty(port.getDeviceName()) ?
                port.getDeviceSerialNumber() : port.getDeviceName();
    }

    /**
     * Returns eight entries, "0 - " plus the first label, "1" to "6", and "7 - " plus the second
     * label.
     */
    public List<String> getListOfTrafficPriority(String TrafficStr,
                                                 String networkStr) {
        List<String> trafficPriorList = new ArrayList<>();

        for (int i = 0; i <= 7; i++) {
            if (i == 0) {
                trafficPriorList.add(i + " - " + TrafficStr);
            } else if (i == 7) {
                trafficPriorList.add(i + " - " + networkStr);
            } else {
                trafficPriorList.add(String.valueOf(i));
            }
        }
        return trafficPriorList;
    }

    /**
     * The same refusals as onApPortClick, codes 5 and 4, come before any selection change.
     */
    public void onApAllPortClick(APPortViewModel port, boolean isSelected) {
        if (isMgtVlan) {
            getNavigator().onAPPortMemberUpdateCount(apPortMemberCount, 5, "");
        } else {
            if (port.getMaxVlanReached() && !isEditingVlan) {
                getNavigator().onAPPortMemberUpdateCount(apPortMemberCount, 4, port.getDeviceName());
            } else {
                selectAllApPorts(apPortsLiveData.getValue(), isSelected, port);
            }
        }
    }

    /**
     * Ports of type "1" are left as they are; the rest take the new selection and the list is
     * posted again.
     */
    private void selectAllApPorts(List<APPortViewModel> portList, boolean isSelected, APPortViewModel port) {
        if (portList != null && !portList.isEmpty() && portList.contains(port)) {
            port.setAllPortSelected(isSelected);
            List<APPortModel> portModelList = port.getLanPortList();
            if (!portModelList.isEmpty()) {
                for (int i = 0; i < portModelList.size(); i++) {
                    if (!"1".equals(portModelList.get(i).getPortType())) {
                        portModelList.get(i).setSelected(isSelected);
                    }
                }
            }
            apPortsLiveData.postValue(portList);
        }
    }

    public boolean isBrOrPrExistsInNetwork() {
        return brDeviceList != null && !brDeviceList.isEmpty();
    }

    public boolean isAPExistsInNetwork() {
        return apDeviceList != null && !apDeviceList.isEmpty();
    }

    /**
     * Both methods only forward to the ConfigVLANManager singleton, passing their arguments
     * unchanged.
     */
    public List<SwitchPortMembersModel> getSwitchPortMemberList(List<SwitchPortMembersModel> switchPortsModelList, String portMemberCount) {
        return ConfigVLANManager.getInstance().getSwitchPortMemberList(switchPortsModelList, portMemberCount);
    }

    public JSONObject createVLanMembershipJsonRequest(String token, List<SwitchPortMembersModel> guestListSelected, List<SwitchPortMembersModel> publicListSelected,
                                               List<SwitchPortMembersModel> empListSelected, List<SwitchPortMembersModel> unTaggedList) throws JSONException {

        return ConfigVLANManager.getInstance().createVLanMembershipJsonRequest(token, guestListSelected, publicListSelected, empListSelected, unTaggedList);
    }

    /**
     * When editing, the body is rebuilt from the current grids and wireless selection and wrapped
     * under "vlanMembers"; the caller's jsonObject itself gets the new keys. A JSON error posts a
     * failed result with the network type as its code.
     */
    public void setVlanMembershipAPI(String networkType, JSONObject jsonObject, boolean isNetworkType, boolean isEditingVlan, boolean isVlanRemoved, String oldVlanId) {
        JSONObject request = jsonObject;
        try {
            if (isEditingVlan) {
                request = buildVlanMembershipJson(jsonObject, isVlanRemoved, isNetworkType, oldVlanId);
            }

            getCompositeDisposable().add(getDataManager().setVlanMembership(getDataManager(), networkType, qosProfile, request, isNetworkType)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(
                            (success, error) -> onVlanMembershipResponse(networkType, jsonObject, isNetworkType, isEditingVlan, isVlanRemoved, oldVlanId, success, error)
                    ));
        } catch (JSONException e) {
            postVlanMembershipResult(networkType, "", false);
        }
    }

    /**
     * The second argument sets "vlanChanged" to "1" or "0", and the third decides whether
     * "oldVlanId" is added; BR WAN, BR LAN and AP members are sent as separate arrays.
     */
    private JSONObject buildVlanMembershipJson(JSONObject jsonObject, boolean isNetworkType, boolean isEditingVlan, String oldVlanID) throws JSONException {
        JSONObject dummyVlanMemberObject = new JSONObject();

        VlanConfigBean list = returnSelectedBRMembers();

        // !--- SEPARATING BR AND AP REQUEST --!//
        JSONArray brArray = returnSelectedPortMembers(list.getWanPortMembers());
        JSONArray brArrayLan = returnSelectedPortMembers(list.getLanPortMembers());
        jsonObject.put("wanPortMembers", brArray);
        jsonObject.put("lanPortMembers", brArrayLan);
        jsonObject.put("apPortMembers", returnSelectedPortMembers(returnSelectedAPMembers()));


        jsonObject.put("memberWirelessNetwork", buildWirelessNetworkJson());
        jsonObject.put("nameChanged", "0");
        jsonObject.put("bandChanged", "0");
        if (isNetworkType) {
            jsonObject.put("vlanChanged", "1");
        } else {
            jsonObject.put("vlanChanged", "0");
        }

        if (isEditingVlan) {
            jsonObject.put("oldVlanId", oldVlanID);
        }

        dummyVlanMemberObject.put("vlanMembers", jsonObject);

        return dummyVlanMemberObject;
    }

    /**
     * Only the selected networks are sent, each as id and name.
     */
    private JSONArray buildWirelessNetworkJson() throws JSONException {
        JSONArray memberWirelessNwArray = new JSONArray();
        List<WirelessNetworksModel> list = returnSelectedWirelessNwMembers();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObjects = new JSONObject();
                jsonObjects.put("wirelessNetworkId", list.get(i).getWirelessNetworkId());
                jsonObjects.put("wirelessNetworkName", list.get(i).getWirelessNetworkName());
                memberWirelessNwArray.put(jsonObjects);
            }
        }
        return memberWirelessNwArray;
    }

    /**
     * Unlike buildWirelessNetworkJson, this sends every network in wirelessNwList, selected or
     * not.
     */
    public JSONArray returnWirelessMembersRequestUpdated() throws JSONException {
        JSONArray memberWirelessNwArray = new JSONArray();
        if (wirelessNwList != null && !wirelessNwList.isEmpty()) {
            for (int i = 0; i < wirelessNwList.size(); i++) {
                JSONObject jsonObjects = new JSONObject();
                jsonObjects.put("wirelessNetworkId", wirelessNwList.get(i).getWirelessNetworkId());
                jsonObjects.put("wirelessNetworkName", wirelessNwList.get(i).getWirelessNetworkName());
                memberWirelessNwArray.put(jsonObjects);
            }
        }
        return memberWirelessNwArray;
    }

    private void onVlanMembershipResponse(String networkType, JSONObject jsonObject, boolean isNetworkType, boolean isEditingVlan, boolean isVlanRemoved, String oldVlanId, VlanMembershipSetApiResponse response, Throwable error) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null, error, createVlanMembershipListener(networkType, jsonObject, isNetworkType, isEditingVlan, isVlanRemoved, oldVlanId));
    }

    /**
     * A retry sends the original arguments back through setVlanMembershipAPI, so the membership
     * body is built again from the current grids.
     */
    private WebAPIStatusListener createVlanMembershipListener(String networkType, JSONObject jsonObject, boolean isNetworkType, boolean isEditingVlan, boolean isVlanRemoved, String oldVlanId) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... responseArray) {
                if (responseArray != null) {
                    VlanMembershipSetApiResponse response = (VlanMembershipSetApiResponse) responseArray[2];
                    // A successful response with an empty network-info list posts nothing to
                    // vlanMembershipLiveData.
                    if (response != null && !response.getNetworkInfo().isEmpty()) {
                        String errorMsg = getApplication().getResources().getString(R.string.dual_wan_enable_warning_msg);
                        int errorCount = 0;
                        if (!response.getNetworkInfo().isEmpty()) {
                            for (int i = 0; i < response.getNetworkInfo().size(); i++) {
                                VlanMembershipSetApiResponse.NetworkInfo networkInfo = response.getNetworkInfo().get(i);
                                // Each entry whose result code is 94039 adds its serial number to
                                // the message, the first one straight after the message and later
                                // ones after a ","; for example serials S1 and S2 give the message
                                // followed by "S1,S2".
                                if (Integer.parseInt("94039") == networkInfo.getResultCode()) {
                                    errorCount = errorCount + 1;
                                    if (errorCount == 1) {
                                        errorMsg = errorMsg.concat(networkInfo.getSerialNo());
                                    } else {
                                        errorMsg = errorMsg.concat(",").concat(networkInfo.getSerialNo());
                                    }
                                }
                            }
                        }
                        // Any matching entry makes the whole call a failure with result code
                        // "94039"; otherwise success is posted with the network type as its code.
                        if (errorCount > 0) {
                            postVlanMembershipResult("94039", errorMsg, false);
                        } else {
                            postVlanMembershipResult(networkType, "", true);
                        }
                    }
                }
            }

            @Override
            public void falseStatus(Object... responseArray) {
                boolean shouldRetry = (boolean) responseArray[3];
                if (shouldRetry) {
                    setVlanMembershipAPI(networkType, jsonObject, isNetworkType, isEditingVlan, isVlanRemoved, oldVlanId);
                } else {
                    String msg = (String) responseArray[0];
                    postVlanMembershipResult(networkType, msg, false);
                }
            }

            @Override
            public void failureStatus(Object... responseArray) {
                String msg = (String) responseArray[0];
                postVlanMembershipResult(networkType, msg, false);
            }
        };
    }

    /**
     * The network type or result code goes into the result-code field, so observers must read it
     * together with the status.
     */
    private void postVlanMembershipResult(String networkType, String msg, boolean b) {
        ResponseModel model = new ResponseModel();
        model.setStatus(b);
        model.setMessage(msg);
        model.setResultCode(networkType);
        vlanMembershipLiveData.postValue(model);
    }

    /**
     * Compares the server's AP members with the members rebuilt from the AP grid; with nothing
     * loaded it reports no change.
     */
    public boolean isAPMemberShipUpdated() {
        if (vlanConfigLiveData.getValue() != null) {
            List<VlanConfigBean.PortMembersBean> updatedList = returnSelectedAPMembers();
            List<VlanConfigBean.PortMembersBean> responseArray = vlanConfigLiveData.getValue().getApPortMembers();
            return isPortMembersChanged(responseArray, updatedList);
        }
        return false;
    }

    /**
     * Both lists empty or null gives false; one empty and the other not, or different sizes, gives
     * true; otherwise each entry is compared, for example a null old list and a new list [A] gives
     * true.
     */
    private boolean isPortMembersChanged(List<VlanConfigBean.PortMembersBean> responseArray, List<VlanConfigBean.PortMembersBean> updatedList) {
        return (responseArray != null && !responseArray.isEmpty() || updatedList != null && !updatedList.isEmpty())
                && (responseArray == null || updatedList == null || responseArray.size() != updatedList.size()
                || arePortMembersChanged(responseArray, updatedList));
    }

    /**
     * Matches entries by equals and compares their untagged then tagged ports; a missing device is
     * a change.
     */
    private boolean arePortMembersChanged(List<VlanConfigBean.PortMembersBean> responseArray, List<VlanConfigBean.PortMembersBean> updatedList) {
        for (int i = 0; i < responseArray.size(); i++) {
            if (!updatedList.contains(responseArray.get(i))) {
                return true;
            } else {
                VlanConfigBean.PortMembersBean updatedBean = responseArray.get(i);
                VlanConfigBean.PortMembersBean tempObject = updatedList.get(updatedList.indexOf(updatedBean));
                if (arePortListsChanged(updatedBean.getUntaggedPorts(), tempObject.getUntaggedPorts())) {
                    return true;
                }
                if (arePortListsChanged(updatedBean.getTaggedPorts(), tempObject.getTaggedPorts())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Order matters, since List.equals is used, so [1, 2] against [2, 1] counts as changed; two
     * empty or null lists count as the same.
     */
    private boolean arePortListsChanged(List<String> untaggedPorts, List<String> untaggedPorts1) {
        return (untaggedPorts != null && !untaggedPorts.isEmpty() || untaggedPorts1 != null && !untaggedPorts1.isEmpty())
                && (untaggedPorts == null || untaggedPorts1 == null || !untaggedPorts1.equals(untaggedPorts));
    }

    /**
     * A device that had LAN ports before and now has none, or is missing from the rebuilt list, is
     * listed; when the rebuilt list is empty no device is flagged at all.
     */
    private boolean hasEmptyBrDevices(List<VlanConfigBean.PortMembersBean> brPortList) {
        boolean isConflict = false;
        StringBuilder temp = null;

        VlanConfigBean updatedVlanConfig = returnSelectedBRMembers();
        List<VlanConfigBean.PortMembersBean> updatedBrList = updatedVlanConfig.getLanPortMembers();
        for (int i = 0; i < brPortList.size(); i++) {
            if (updatedBrList != null && !updatedBrList.isEmpty()) {
                if (brPortList.get(i).getTaggedPorts() != null || brPortList.get(i).getUntaggedPorts() != null) {
                    if (updatedBrList.contains(brPortList.get(i))) {
                        VlanConfigBean.PortMembersBean updatedBr = updatedBrList.get(updatedBrList.indexOf(brPortList.get(i)));
                        if (!hasTaggedOrUntaggedPorts(updatedBr)) {
                            temp = appendWithComma(temp, brPortList.get(i).getDeviceName());
                            isConflict = true;
                        }
                    } else {
                        temp = appendWithComma(temp, brPortList.get(i).getDeviceName());
                        isConflict = true;
                    }
                }
            }
        }
        notifyEmptyBrDevices(temp);
        return isConflict;
    }

    /**
     * A null list counts as empty, so a bean with both lists null has no ports.
     */
    private boolean hasTaggedOrUntaggedPorts(VlanConfigBean.PortMembersBean updatedBr) {
        List<String> taggedPorts = updatedBr.getTaggedPorts();
        List<String> untaggedPorts = updatedBr.getUntaggedPorts();
        if (taggedPorts == null) {
            taggedPorts = new ArrayList<>();
        }
        if (untaggedPorts == null) {
            untaggedPorts = new ArrayList<>();
        }
        return taggedPorts.size() + untaggedPorts.size() > 0;
    }

    private StringBuilder appendWithComma(StringBuilder StringBuilder, String deviceName) {
        if (StringBuilder == null) {
            StringBuilder = new StringBuilder();
            StringBuilder.append(deviceName);
        } else {
            StringBuilder.append(",");
            StringBuilder.append(deviceName);
        }
        return StringBuilder;
    }

    /**
     * Only called with a non-null builder when at least one device was flagged, and the names are
     * passed through attachAndAtLastIndexOfComma before reaching the navigator.
     */
    private void notifyEmptyBrDevices(StringBuilder temp) {
        if (temp != null) {
            String device = NetgearUtils.attachAndAtLastIndexOfComma(temp.toString());
            getNavigator().emptyBrDevices(device);
        }
    }
}
