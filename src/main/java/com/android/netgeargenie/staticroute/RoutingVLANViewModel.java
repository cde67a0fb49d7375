/*
 * Loads static-route data for the routing VLAN screen and turns it into per-VLAN view data exposed
 * through LiveData. getRouteInfoApiCall runs the request off the main thread and passes the
 * result, on the UI thread, to handleApiResponse with a listener built by createApiStatusListener.
 * On success the raw response is published, and populateVlanData builds VlanConfigBean and
 * SubnetDomain lists with one entry each per VLAN in response order, plus voice and video presence
 * flags. A token error repeats the request; other failures go to the navigator's error display.
 */
package com.android.netgeargenie.staticroute;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.configvlan.WirelessNetworksModel;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.SubnetDomain;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.vlan.VlanConfigBean;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

public class RoutingVLANViewModel extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Holds the last successful raw response; it is set before the derived lists are built.
     */
    private MutableLiveData<StaticRouteResponseModel> staticRouteInfo = new MutableLiveData<StaticRouteResponseModel>();
    private MutableLiveData<List<VlanConfigBean>> vlanList = new MutableLiveData<List<VlanConfigBean>>();
    private MutableLiveData<ArrayList<SubnetDomain>> subNets = new MutableLiveData<>();

    /**
     * Set to "1" once any VLAN with the matching QoS profile is seen; nothing here resets it, so
     * it stays "1" across later loads.
     */
    private MutableLiveData<String> isVoiceVLANPresent = new MutableLiveData<String>();
    private MutableLiveData<String> isVideoVLANPresent = new MutableLiveData<String>();

    RoutingVLANViewModel(Application application, DataManager mDataManager, SchedulerProvider mSchedulerProvider) {
        super(application, mDataManager, mSchedulerProvider);
    }

    /**
     * Passes the response's inner status object, or null when the response itself is null, so that
     * handleApiResponse can choose the failure, false or true callback.
     */
    private void handleRouteInfoResponse(StaticRouteResponseModel staticRouteResponseModel, Throwable throwable) throws Exception {

        handleApiResponse(staticRouteResponseModel, staticRouteResponseModel != null ? staticRouteResponseModel.getResponse() : null, throwable, createApiStatusListener());

    }

    /**
     * Builds both lists in full before publishing them, so observers never see a partial list. A
     * null response publishes nothing, and a response with no VLANs shows the generic error
     * instead.
     */
    private void populateVlanData(StaticRouteResponseModel data) {
        List<VlanConfigBean> vlans = new ArrayList<VlanConfigBean>();
        ArrayList<SubnetDomain> subnets = new ArrayList<>();
        if (data != null) {

            List<StaticRouteResponseModel.SwitchListInfoBean> switchListInfo = data.getSwitchListInfo();

            List<StaticRouteResponseModel.VlanListInfoBean> vlanListInfos = data.getVlanListInfo();

            if (!vlanListInfos.isEmpty()) {

                for (StaticRouteResponseModel.VlanListInfoBean vlanListInfo : vlanListInfos) {
                    VlanConfigBean vlan = new VlanConfigBean();
                    vlan.setName(vlanListInfo.getName());
                    vlan.setVlanId(vlanListInfo.getVlanId());
                    vlan.setQosProfile(vlanListInfo.getQosProfile());
                    List<StaticRouteResponseModel.VlanListInfoBean.VlanRouteBean> vlanRoute = vlanListInfo.getVlanRoute();
                    vlan.setVlanRoute(vlanRoute);

                    // subnets is filled in step with vlans, so index i of both lists refers to the
                    // same VLAN.
                    SubnetDomain subnetDomain = new SubnetDomain();
                    subnetDomain.setSubnetDomain(vlanListInfo.getSubnetDomain());
                    subnetDomain.setVlanId(vlanListInfo.getVlanId());
                    subnets.add(subnetDomain);

                    // When the response has no switches, the bean's switch list is left unset
                    // rather than being given only the default entry.
                    if (!switchListInfo.isEmpty()) {
                        vlan.setSwitchListInfo(getSwitchListWithRouteEnableData(switchListInfo, vlanRoute));
                    }
                    // The match ignores case, so "voice" or "VOICE" also counts. postValue
                    // delivers later on the main thread, so these flags reach observers after the
                    // lists that are set with setValue below.
                    if (vlanListInfo.getQosProfile().equalsIgnoreCase("Voice")) {
                        isVoiceVLANPresent.postValue("1");
                    }
                    if (vlanListInfo.getQosProfile().equalsIgnoreCase("Video")) {
                        isVideoVLANPresent.postValue("1");
                    }

                    // Copies only the id and name of each member wireless network into the config
                    // bean.
                    List<WirelessNetworksModel> wnList = new ArrayList<>();
                    List<StaticRouteResponseModel.VlanListInfoBean.MemberWirelessNetworkBean> memberWirelessNetwork = vlanListInfo.getMemberWirelessNetwork();
                    for (StaticRouteResponseModel.VlanListInfoBean.MemberWirelessNetworkBean wirelessNetwork : memberWirelessNetwork) {
                        WirelessNetworksModel wirelessNetworkModel = new WirelessNetworksModel();
                        wirelessNetworkModel.setWirelessNetworkId(wirelessNetwork.getWirelessNetworkId());
                        wirelessNetworkModel.setWirelessNetworkName(wirelessNetwork.getWirelessNetworkName());
                        wnList.add(wirelessNetworkModel);

                    }
                    vlan.setMemberWirelessNetwork(wnList);

                    vlans.add(vlan);
                }

                subNets.setValue(subnets);
                vlanList.setValue(vlans);


            } else {
                // Reached when the response is non-null but lists no VLANs.
                getNavigator().handleErrorMessage();
            }
        }

    }


    /**
     * get route info, including the list of vlan
     */

    public void getRouteInfoApiCall() {
        // Each subscription runs the request on a new thread and observes the result on the UI
        // thread, which is what allows the setValue calls in the callbacks. The disposable is
        // added to the composite so it is cleared together with the view model.
        getCompositeDisposable().add(getDataManager().getRouteInfoApiCall(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> handleRouteInfoResponse(response, throwable)));
    }

    /**
     * pre-populate available routing switch data
     *
     * @param data     switch-list general and vlan specific data
     * @param vlanData vlan specific data
     * @return switch-list containing a default entry and the remote-managed devices, with route-enabled ones marked for current vlan
     */

    public List<StaticRouteResponseModel.SwitchListInfoBean> getSwitchListWithRouteEnableData(List<StaticRouteResponseModel.SwitchListInfoBean> data, List<StaticRouteResponseModel.VlanListInfoBean.VlanRouteBean> vlanData) {

        // Index 0 is always a default entry with no device, and remote-managed switches follow in
        // input order. Example: with routes for devices A and B and switches A ("1"), C ("0"), B
        // ("1"), the result is [default, A with route enabled, B with route enabled]; C is
        // dropped.
        List<StaticRouteResponseModel.SwitchListInfoBean> availableSwitchList = new ArrayList<StaticRouteResponseModel.SwitchListInfoBean>();
        StaticRouteResponseModel.SwitchListInfoBean defaultSwitch = new StaticRouteResponseModel.SwitchListInfoBean();
        // The default entry takes its values from the first route only; with no routes its fields
        // stay unset.
        if (vlanData != null && !vlanData.isEmpty()) {
            defaultSwitch.setSubnetMask(vlanData.get(0).getSubnetMask());
            defaultSwitch.setIpAddress(vlanData.get(0).getSubnetMask());
            defaultSwitch.setPreviousIpAddress(vlanData.get(0).getSubnetMask());
        }
        availableSwitchList.add(defaultSwitch);

        for (StaticRouteResponseModel.SwitchListInfoBean switchData : data) {
            //1:Device supports Remote Management
            if ("1".equalsIgnoreCase(switchData.getRemoteMgmtSt())) {
                StaticRouteResponseModel.SwitchListInfoBean switchListInfoBean = new StaticRouteResponseModel.SwitchListInfoBean();
                switchListInfoBean.setName(switchData.getName());
                switchListInfoBean.setDeviceId(switchData.getDeviceId());
                switchListInfoBean.setSerialNo(switchData.getSerialNo());
                switchListInfoBean.setPriStatus(switchData.getPriStatus());
                switchListInfoBean.setRoutingVlanSupported(switchData.isRoutingVlanSupported());

                // Each route's device id is compared with the switch's id; if several routes
                // match, the subnet, address and MTU of the last one are kept. The previous
                // address starts equal to the current one.
                if (vlanData != null && !vlanData.isEmpty()) {
                    for (StaticRouteResponseModel.VlanListInfoBean.VlanRouteBean vlan : vlanData) {
                        // switchData.getDeviceId() must be non-null here, or equals throws.
                        if (switchData.getDeviceId().equals(vlan.getDeviceId())) {
                            switchListInfoBean.setSubnetMask(vlan.getSubnetMask());
                            switchListInfoBean.setIpAddress(vlan.getIpAddress());
                            switchListInfoBean.setPreviousIpAddress(vlan.getIpAddress());
                            switchListInfoBean.setRouteEnable(true);
                            switchListInfoBean.setIpMtu(vlan.getIpMtu());
                        }
                    }
                }
                availableSwitchList.add(switchListInfoBean);
            }

        }
        return availableSwitchList;
    }

    private WebAPIStatusListener createApiStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... objects) {
                // Index 0 of the status arguments carries the error message text.
                String errorMGS = (String) objects[0];
                getNavigator().handleErrorMessage(errorMGS);

            }

            @Override
            public void falseStatus(Object... objects) {
                // Index 3 flags a token error; in that case the whole request is sent again
                // instead of showing a message.
                boolean isTokenError = (boolean) objects[3];
                if (isTokenError) {
                    getRouteInfoApiCall();
                } else {
                    String errorMGS = (String) objects[0];
                    getNavigator().handleErrorMessage(errorMGS);
                }
            }

            @Override
            public void trueStatus(Object... objects) {
                // Index 2 carries the parsed response model.
                StaticRouteResponseModel data = (StaticRouteResponseModel) objects[2];
                staticRouteInfo.setValue(data);
                populateVlanData(data);
            }
        };
    }

    /**
     * These getters return the mutable LiveData itself, so any holder can observe it and also
     * write to it.
     */
    public MutableLiveData<String> getIsVideoVLANPresent() {
        return isVideoVLANPresent;
    }

    public MutableLiveData<String> getIsVoiceVLANPresent() {
        return isVoiceVLANPresent;
    }

    public MutableLiveData<StaticRouteResponseModel> getStaticRouteInfo() {
        return staticRouteInfo;
    }

    public MutableLiveData<ArrayList<SubnetDomain>> getSubNets() {
        return subNets;
    }

    public MutableLiveData<List<VlanConfigBean>> getVLANList() {
        return vlanList;
    }
}
