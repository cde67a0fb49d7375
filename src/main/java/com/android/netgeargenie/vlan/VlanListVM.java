/*
 * Holds one device's VLAN data in three LiveData holders and loads it with two API requests. Each
 * request runs on a new thread and is observed on the UI thread. The result goes to
 * handleApiResponse together with a listener built for the same device id. That listener reports
 * errors through the navigator, repeats the request when its session flag is set, or posts the
 * parsed model. The port helpers read the posted VLAN list and group every untagged AP and BR port
 * by device. removeDeletedVlanFromVlanList posts a copy of the list without one entry.
 */
package com.android.netgeargenie.vlan;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.br.BRPortViewModel;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.pr.VlanInUseDeviceLevelData;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.wacvlansupport.APPortModel;
import com.android.netgeargenie.wacvlansupport.APPortViewModel;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VlanListVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    /**
     * Set by updateVlanConfigList and removeDeletedVlanFromVlanList. Read by listUntaggedApPorts
     * and listUntaggedBrPorts.
     */
    private MutableLiveData<List<VlanConfigBean>> vlanList = new MutableLiveData<>();
    private MutableLiveData<VlanModel.InfoBean> vlanInfo = new MutableLiveData<>();
    /**
     * Filled only by postDeviceLevelDetails, from the device-level request.
     */
    private MutableLiveData<VlanInUseDeviceLevelData.Details> vlanDeviceLevelDetails = new MutableLiveData<>();

    VlanListVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Get the Vlan Config List
     */
    public void callGetVlanListApi(final String strBRDeviceId) {
        // The request runs on a fresh thread and is delivered on the UI thread as a
        // value-or-throwable pair. That pair goes to onVlanListResponse with the device id, so a
        // retry can reuse the id. The subscription joins the composite disposable.
        getCompositeDisposable().add(getDataManager()
                .getVlanList(getDataManager(), strBRDeviceId).
                        subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((vlanModel, throwable) -> onVlanListResponse(strBRDeviceId, vlanModel, throwable)));
    }

    /**
     * Get the device level Vlan list
     */
    public void callGetVlanListDeviceLevelApi(final String strBRDeviceId) {
        // Same flow as callGetVlanListApi, but it calls the device-level endpoint and routes the
        // result to onVlanDeviceLevelResponse.
        getCompositeDisposable().add(getDataManager()
                .getVlanListDeviceLevel(getDataManager(), strBRDeviceId).
                        subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((vlanModel, throwable) -> onVlanDeviceLevelResponse(strBRDeviceId, vlanModel, throwable)));
    }

    /**
     * Returns one profile per VLAN in list order, null values included. A null or empty input
     * gives an empty, modifiable list. Example: two VLANs with "Data" and "Voice" give
     * ["Data","Voice"].
     */
    public List<String> getQosProfilelist(List<VlanConfigBean> vlanConfig){
        List<String> qosProfileListString = new ArrayList<>();
        if(vlanConfig != null && !vlanConfig.isEmpty()){
            for (int index= 0; index < vlanConfig.size(); index ++){
                qosProfileListString.add(vlanConfig.get(index).getQosProfile());
            }
        }
        return qosProfileListString;
    }

    /**
     * Returns the VLAN ids in list order, with the same rules as getQosProfilelist for null or
     * empty input.
     */
    public List<String> getVlanIdsList(List<VlanConfigBean> vlanConfig){
        List<String> vlanIDList = new ArrayList<>();
        if(vlanConfig != null && !vlanConfig.isEmpty()){
            for (int index= 0; index < vlanConfig.size(); index ++){
                vlanIDList.add(vlanConfig.get(index).getVlanId());
            }
        }
        return vlanIDList;
    }

    /**
     * Folds the AP port members of every posted VLAN into one list with one entry per device. When
     * no list has been posted, the result is the immutable Collections.emptyList, so callers must
     * not add to it in that case.
     */
    public List<APPortViewModel> listUntaggedApPorts() {
        List<VlanConfigBean> vlans = vlanList.getValue();
        if(vlans == null || vlans.isEmpty()) return Collections.emptyList();
        List<APPortViewModel> ports = new ArrayList<>();
        for (int index = 0; index < vlans.size(); index++) {
            VlanConfigBean vlan = vlans.get(index);
            ports = collectUntaggedApPorts(vlan.getApPortMembers(), ports, vlan.getVlanId());
        }
        return ports;
    }

    /**
     * For each VLAN, WAN members are folded in before LAN members, each tagged with its interface
     * name, and all go into one running list.
     */
    public List<BRPortViewModel> listUntaggedBrPorts() {
        List<VlanConfigBean> vlans = vlanList.getValue();
        if(vlans == null || vlans.isEmpty()) return Collections.emptyList();
        List<BRPortViewModel> ports = new ArrayList<>();
        for (int index = 0; index < vlans.size(); index++) {
            VlanConfigBean vlan = vlans.get(index);
            ports = collectUntaggedBrPorts(vlan.getWanPortMembers(), ports, vlan.getVlanId(), "WAN");
            ports = collectUntaggedBrPorts(vlan.getLanPortMembers(), ports, vlan.getVlanId(), "LAN");
        }
        return ports;
    }

    /**
     * Removes only the first entry whose id matches, ignoring case, and does so on a copy, so the
     * list object held before stays unchanged. Example: ids ["1","20"] and "20" post ["1"]. With
     * no match, the same entries are posted again as a new list.
     */
    public void removeDeletedVlanFromVlanList(String vlanId){
        List<VlanConfigBean> vlanConfigList = vlanList.getValue();
        if(vlanConfigList == null || vlanConfigList.isEmpty()) return;
        // This local name shadows the field, so the LiveData is reached below through
        // this.vlanList.
        List<VlanConfigBean> vlanList = new ArrayList<>(vlanConfigList);
        for (int index = 0; index < vlanConfigList.size(); index ++){
            String bUniqId = vlanConfigList.get(index).getVlanId();
            if(bUniqId.equalsIgnoreCase(vlanId)){
                vlanList.remove(vlanConfigList.get(index));
                break;
            }
        }
        // postValue lets this run off the main thread. Observers get the new list on a later
        // main-thread pass, not at once.
        this.vlanList.postValue(vlanList);
    }

    /**
     * Each part is posted only when present, so a response missing the list or the info keeps the
     * previous value of that holder.
     */
    public void updateVlanConfigList(VlanModel vlanModel)  {
        if(vlanModel != null) {
            if (vlanModel.getVlanConfig() != null)
                 this.vlanList.postValue(vlanModel.getVlanConfig());
             if (vlanModel.getInfo() != null) {
                 this.vlanInfo.postValue(vlanModel.getInfo());
             }
        }
    }

    private void onVlanListResponse(String strBRDeviceId, VlanModel vlanModel, Throwable throwable) throws Exception {
        // The response status is read only from a non-null model. Otherwise null is passed along
        // with the throwable.
        handleApiResponse(vlanModel, vlanModel != null ? vlanModel.getResponse() : null, throwable, createVlanListListener(strBRDeviceId));
    }

    private void onVlanDeviceLevelResponse(String strBRDeviceId, VlanInUseDeviceLevelData vlanModel, Throwable throwable) throws Exception {
        handleApiResponse(vlanModel, vlanModel != null ? vlanModel.getResponse() : null, throwable,
                createDeviceLevelListener(strBRDeviceId));
    }

    /**
     * For each member group with at least one untagged port, builds port models and merges them
     * under that group's device id. The list passed in is changed in place and returned.
     */
    private List<APPortViewModel> collectUntaggedApPorts(List<VlanConfigBean.PortMembersBean> portGroup, List<APPortViewModel> aCollection, String vlanID) {
        if (portGroup == null || portGroup.isEmpty()) return aCollection;
        List<APPortViewModel> modelCollection = aCollection;
        for (int index = 0; index < portGroup.size(); index++) {
            List<String> untaggedPorts = portGroup.get(index).getUntaggedPorts();
            if (untaggedPorts == null || untaggedPorts.isEmpty()) continue;
            List<APPortModel> aLanPortList = buildApPortModels(portGroup.get(index).getUntaggedPorts(),
                    vlanID, portGroup.get(index).getDeviceId());
            modelCollection = mergeApPortModels(modelCollection, aLanPortList, portGroup.get(index).getDeviceId());
        }
        return modelCollection;
    }

    /**
     * Creates one model per untagged port id, carrying the device id and VLAN id, and marks each
     * one already tagged.
     */
    private List<APPortModel> buildApPortModels(List<String> untaggedPorts, String vlanID,String deviceId){
        APPortViewModel APPortListViewModel = new APPortViewModel();
        APPortListViewModel.setDeviceId(deviceId);
        List<APPortModel> aLanPortList = new ArrayList<>();
        for (int i = 0; i < untaggedPorts.size(); i++) {
            APPortModel model = new APPortModel();
            model.setStrDeviceID(deviceId);
            model.setPortId(untaggedPorts.get(i));
            model.setStrVlanId(vlanID);
            model.setAlreadyTagged(true);
            aLanPortList.add(model);
        }
        return aLanPortList;
    }

    /**
     * Works like collectUntaggedApPorts, but passes the group's device type and the interface name
     * to CommonCodeUtils.updateBRList. Whatever that call returns becomes the running list.
     */
    private List<BRPortViewModel> collectUntaggedBrPorts(List<VlanConfigBean.PortMembersBean> portGroup, List<BRPortViewModel> collection,
                                                       String vlanID, String interfaceType) {
        if (portGroup == null || portGroup.isEmpty()) return collection;
        List<BRPortViewModel> brPortCollection = collection;
        for (int index = 0; index < portGroup.size(); index++) {
            List<String> untaggedPorts = portGroup.get(index).getUntaggedPorts();
            if (untaggedPorts == null || untaggedPorts.isEmpty()) continue;
            List<BrPortModel> aLanPortList = buildBrPortModels(portGroup.get(index).getUntaggedPorts(),
                    vlanID, portGroup.get(index).getDeviceId());
            brPortCollection = CommonCodeUtils.updateBRList(brPortCollection, aLanPortList,
                    portGroup.get(index).getDeviceId(), portGroup.get(index).getDeviceType(), interfaceType);
        }
        return brPortCollection;
    }

    /**
     * Builds the BR port models in the same way as buildApPortModels.
     */
    private List<BrPortModel> buildBrPortModels(List<String> untaggedPorts, String vlanID,String deviceId){
        BRPortViewModel brPortViewModel = new BRPortViewModel();
        brPortViewModel.setDeviceId(deviceId);
        List<BrPortModel> aLanPortList = new ArrayList<>();
        for (int i = 0; i < untaggedPorts.size(); i++) {
            BrPortModel model = new BrPortModel();
            model.setStrDeviceID(deviceId);
            model.setPortId(untaggedPorts.get(i));
            model.setStrVlanId(vlanID);
            model.setAlreadyTagged(true);
            aLanPortList.add(model);
        }
        return aLanPortList;
    }

    /**
     * Finds an existing entry with contains and indexOf, using a probe that has only the device id
     * set, so matching depends on APPortViewModel.equals. For a match, new ports are appended to
     * its list, or replace it when it is empty. Otherwise the probe itself is added with the new
     * ports. Example: A holds [1], adding [2,3] for A gives [1,2,3], and adding them for B adds B
     * with [2,3].
     */
    private List<APPortViewModel> mergeApPortModels(List<APPortViewModel> bOldList,
                                                   List<APPortModel> bNewList,String deviceId) {
        APPortViewModel oldDevice = new APPortViewModel();
        oldDevice.setDeviceId(deviceId);
        List<APPortViewModel> finalPortList = bOldList;
        if (finalPortList.contains(oldDevice)) {
            APPortViewModel oldDeviceObject = finalPortList.get(finalPortList.indexOf(oldDevice));
            List<APPortModel> oldPortList = oldDeviceObject.getLanPortList();
            if (!oldPortList.isEmpty()) {
                oldDeviceObject.getLanPortList().addAll(bNewList);
            } else {
                oldDeviceObject.setLanPortList(bNewList);
            }
        } else {
            oldDevice.setLanPortList(bNewList);
            finalPortList.add(oldDevice);
        }
        return finalPortList;
    }

    /**
     * The listener's methods read fixed slots. params[0] is an error message, params[3] is a
     * Boolean session flag, and params[2] is the VlanModel on success. When the flag is true, the
     * list request is sent again for the same device id, and each such result triggers one more
     * request.
     */
    private WebAPIStatusListener createVlanListListener(String bUniqID ) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                String errormsg = (String) params[0];
                getNavigator().handleErrorMessage(errormsg);
            }

            @Override
            public void falseStatus(Object... params) {
                boolean sessionfalse = (Boolean) params[3];
                if (sessionfalse) {
                    callGetVlanListApi(bUniqID);
                } else {
                    String errormsg = (String) params[0];
                    getNavigator().handleErrorMessage(errormsg);
                }
            }

            @Override
            public void trueStatus(Object... params) {
                if (params == null)
                    return;

                // With fewer than two entries, params[0] is treated as an error message. Otherwise
                // params[2] is read as the VlanModel.
                if (params.length < 2) {
                    String errormsg = (String) params[0];
                    getNavigator().handleErrorMessage(errormsg);
                } else {
                    updateVlanConfigList((VlanModel)params[2]);
                }
            }
        };
    }

    /**
     * Uses the same slot layout as createVlanListListener, but repeats the device-level request
     * and posts a VlanInUseDeviceLevelData.
     */
    private WebAPIStatusListener createDeviceLevelListener(String bUniqID) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                String errormsg = (String) params[0];
                getNavigator().handleErrorMessage(errormsg);
            }

            @Override
            public void falseStatus(Object... params) {
                boolean sessionfalse = (Boolean) params[3];
                if (sessionfalse) {
                    callGetVlanListDeviceLevelApi(bUniqID);
                } else {
                    String errormsg = (String) params[0];
                    getNavigator().handleErrorMessage(errormsg);
                }
            }

            @Override
            public void trueStatus(Object... params) {
                if (params == null)
                    return;

                if (params.length < 2) {
                    String errormsg = (String) params[0];
                    getNavigator().handleErrorMessage(errormsg);
                } else {
                    postDeviceLevelDetails((VlanInUseDeviceLevelData)params[2]);
                }
            }
        };
    }

    /**
     * A null model leaves the previous details in place. A non-null model posts its details even
     * when they are null.
     */
    private void postDeviceLevelDetails(VlanInUseDeviceLevelData vlanModel) {
        if(vlanModel != null) {
            this.vlanDeviceLevelDetails.postValue(vlanModel.getDetails());
        }
    }
    /**
     * These getters return the mutable holders themselves, so observers and any caller that posts
     * values share the same state.
     */
    public MutableLiveData<VlanModel.InfoBean> getInfoBeanData(){ return this.vlanInfo; }
    public MutableLiveData<VlanInUseDeviceLevelData.Details> getMutableVlanDeviceLevelList(){ return this.vlanDeviceLevelDetails; }
    public MutableLiveData<List<VlanConfigBean>> getMutableVlanList(){ return this.vlanList; }

}
