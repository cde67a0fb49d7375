/*
 * Builds the device list for a network deployment from cached wizard data and publishes it through
 * LiveData. updateCachedData stores the cache and calls loadDeviceList. loadDeviceList clears the
 * shared deviceList, then appends switches that have tagged or untagged member ports, then
 * remote-managed devices from getBrAndPrList with their LAN/WAN port counts and a DHCP label, and
 * finally the eligible AP devices. Each model that is added gets its port count written into
 * networkMapDeviceStatus as text. The models come from SaveGlobalInformation and are changed in
 * place.
 */
package com.android.netgeargenie.vlanoverhauling.networkdeployment

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.android.netgeargenie.R
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.models.GetDeviceListModel
import com.android.netgeargenie.models.PortSingleMembersModel
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.SaveGlobalInformation
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.vlan.VlanConfigBean
import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel

class NetworkDeploymentVM(
    application: Application,
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) :
    BaseViewModelNew<ShowCommonErrorMessageNavigator>(application, dataManager, schedulerProvider) {

    /**
     * This one instance is cleared and refilled on every load and then posted, so observers
     * receive the same list reference each time.
     */
    private val deviceList = ArrayList<GetDeviceListModel>()
    private val deviceListLiveData = MutableLiveData<List<GetDeviceListModel>>()
    /**
     * Null until updateCachedData runs. While it is null, every builder step is skipped and an
     * empty list is posted.
     */
    private var cachedModel: NetworkWizardCachedModel? = null


    /**
     * Clearing first keeps repeated loads from duplicating rows. Rows appear in append order:
     * switches, then getBrAndPrList devices, then APs. postValue may be called from any thread,
     * and observers receive the list on the main thread.
     */
    private fun loadDeviceList() {
        deviceList.clear()
        cachedModel?.let {cacheModel->
            if (!cacheModel.getmPortMembersList().isNullOrEmpty()) {
                cacheModel.getmPortMembersList()?.let {portMembersList->
                    val deviceListInfo = SaveGlobalInformation.getOnlyManagedUPNPSwitchList(dataManager.networkID)
                    // For each cached port-member entry, counts the ports whose state is tagged or
                    // untagged. For example, two such ports give 2, and entries with 0 are not
                    // added.
                    for(i in portMembersList.indices){
                        val deviceId = portMembersList[i].deviceId
                        val portCount = countMemberPorts(portMembersList[i].getmListOfPort())
                        if(portCount > 0) addDeviceWithStatus(portCount, deviceId!!, deviceListInfo!!)
                    }
                }
            }
        }
        addBrAndPrDevices()
        addApDevices()

        deviceListLiveData.postValue(deviceList)

    }

    /**
     * The SSID string is built from the one cached list, so every AP gets the same text. An AP is
     * kept if it has member ports or if that text is non-empty, so an AP with 0 ports can still
     * appear, showing "0".
     */
    private fun addApDevices(){
        val apNode = getApDevicesForNetwork()
        cachedModel?.let {
            if(apNode.isNotEmpty()){
                for(i in apNode.indices){
                    val detailsBean = apNode[i]
                    val ssidNames = getSSidNames(it.getmSsidNamesList())
                    val countPortMembers = countPortsForDevice(it.vlanConfigBean.apPortMembers, detailsBean.deviceId)
                    detailsBean.ssidNames = ssidNames
                    detailsBean.networkMapDeviceStatus = countPortMembers.toString()
                    if (countPortMembers > 0 || (ssidNames!=null && ssidNames.isNotEmpty())) deviceList.add(detailsBean)
                }
            }
        }
    }


    /**
     * Keeps only AP devices whose remoteMgmtSt is "1" and whose customGroupId is empty.
     */
    private fun getApDevicesForNetwork(): MutableList<GetDeviceListModel>{
        val node = SaveGlobalInformation.getCurrentNetworkDeviceList(dataManager.networkID)
        val apNode: MutableList<GetDeviceListModel> = java.util.ArrayList()
        for(ind in node.indices)
            if("AP" == node[ind].deviceType) {
                if ("1" == node[ind].remoteMgmtSt && TextUtils.isEmpty(node[ind].customGroupId)){
                    apNode.add(node[ind])
                }
            }
        return apNode
    }

    /**
     * Sums the tagged and untagged ports of every entry matching deviceId. For example, entries
     * holding (2 tagged, 1 untagged) and (1 tagged) give 4. A null or empty list gives 0.
     */
    private fun countPortsForDevice(portNodeList: List<VlanConfigBean.PortMembersBean>?, deviceId: String):Int{
        var portMembersCount = 0
        if (!portNodeList.isNullOrEmpty()) {
            for (i in portNodeList.indices) {
                if (portNodeList[i].deviceId == deviceId) {
                    val singlePortsBean = portNodeList[i]
                    val taggedPortsCount = countTaggedPorts(singlePortsBean)
                    if(!singlePortsBean.taggedPorts.isNullOrEmpty()) portMembersCount += taggedPortsCount
                    val untaggedPortsCount = countUntaggedPorts(singlePortsBean)
                    if(!singlePortsBean.untaggedPorts.isNullOrEmpty()) portMembersCount += untaggedPortsCount
                    // portMembersCount is =  taggedPortsCount + untaggedPortsCount
                }
            }
        }
        return portMembersCount
    }


    /**
     * A null port list counts as 0.
     */
    private fun countTaggedPorts(portsBean: VlanConfigBean.PortMembersBean):Int{
        return portsBean.taggedPorts?.size?:0
    }

    private fun countUntaggedPorts(portsBean: VlanConfigBean.PortMembersBean):Int{
        return portsBean.untaggedPorts?.size?:0
    }

    /**
     * @param portList : ports with their port state
     * @return count of ports whose state is tagged or untagged, as these are the member ports
     */
    private fun countMemberPorts(portList: List<PortSingleMembersModel>?):Int {
        var count = 0
        if(!portList.isNullOrEmpty()){
            for (i in portList.indices) {
                val name = portList[i].portState
                // The states are compared ignoring case, so "tagged" and "UNTAGGED" both count and
                // any other state adds nothing.
                if (name.equals("Tagged", ignoreCase = true) || name.equals("Untagged", ignoreCase = true)) {
                    count++
                }
            }
        }
        return count
    }


    /**
     * Stores the cached wizard data and rebuilds the device list from it.
     */
    internal fun updateCachedData(cachedModel: NetworkWizardCachedModel?) {
        // A null argument also replaces the previous cache, and the rebuild then posts an empty
        // list.
        this.cachedModel = cachedModel
        loadDeviceList()
    }


    /**
     * Joins the names with ", ", for example ["A","B","C"] becomes "A, B, C", and passes the
     * result to NetgearUtils.attachAndAtLastIndexOfComma. A null or empty list passes an empty
     * string.
     */
    fun getSSidNames(ssidList: List<String?>?): String? {
        val ssidNames = StringBuilder()
        if(!ssidList.isNullOrEmpty()) {
            for (i in ssidList.indices) {
                if (ssidNames.isNotEmpty()) {
                    ssidNames.append(",")
                    ssidNames.append(" ")
                    ssidNames.append(ssidList[i])
                } else {
                    ssidNames.append(ssidList[i])
                }
            }
        }
        return NetgearUtils.attachAndAtLastIndexOfComma(ssidNames.toString())
    }

    internal val deviceListMutableData: MutableLiveData<List<GetDeviceListModel>>
        get() = deviceListLiveData

    /**
     * The local deviceList shadows the field. It holds the candidates, while
     * addRemoteManagedDevices appends to this.deviceList. Nothing is added unless the candidates,
     * the cache and vlanConfigBean are present.
     */
    private fun addBrAndPrDevices(){
        val deviceList = SaveGlobalInformation.getBrAndPrList(dataManager.networkID)
       if(!deviceList.isNullOrEmpty()) {
           cachedModel?.let {cacheModel->
               if (cacheModel.vlanConfigBean!=null) {
                   // LAN and WAN counts are merged per deviceId into one map.
                   var portCountMap = HashMap<String?, Int?>()
                   if (cacheModel.vlanConfigBean.lanPortMembers != null)
                       portCountMap = accumulatePortCounts(cacheModel.vlanConfigBean.lanPortMembers, portCountMap)
                   if (cacheModel.vlanConfigBean.wanPortMembers != null)
                       portCountMap = accumulatePortCounts(cacheModel.vlanConfigBean.wanPortMembers, portCountMap)

                   if (portCountMap.isNotEmpty()) addRemoteManagedDevices(portCountMap, deviceList)
               }
           }
       }

    }


    /**
     * Updates the given map in place and returns the same map. Entries with no ports are skipped.
     * For example, LAN giving device X 2 tagged ports and WAN giving X 1 untagged port leaves X
     * mapped to 3.
     */
    private fun accumulatePortCounts(
        portsBeanList: List<VlanConfigBean.PortMembersBean?>?,
        portCountMap: HashMap<String?, Int?>):HashMap<String?, Int?>{
        if(!portsBeanList.isNullOrEmpty()){
            for(i in portsBeanList.indices){
                val portsBean: VlanConfigBean.PortMembersBean? = portsBeanList[i]
                val tpCount = countTaggedPorts(portsBean!!)      // tagged ports
                val ntpCount = countUntaggedPorts(portsBean)     // untagged ports
                val currentCount = tpCount + ntpCount

                if(currentCount > 0){
                    val deviceId = portsBean.deviceId
                    if(portCountMap.containsKey(deviceId)){
                        portCountMap[deviceId] = currentCount + portCountMap[deviceId]!!
                    }else{
                        portCountMap[deviceId] = currentCount
                    }
                }
            }
        }
        return portCountMap
    }


    /**
     * A candidate is added only if it has a counted port in the map and remoteMgmtSt is "1". Its
     * count is stored as text.
     */
    private fun addRemoteManagedDevices(
        portCountMap: HashMap<String?, Int?>,
        deviceList: List<GetDeviceListModel>){
        for (i in deviceList.indices){
            val getDeviceListModel = deviceList[i]
           if(portCountMap.containsKey(getDeviceListModel.deviceId)
            && "1" == deviceList[i].remoteMgmtSt){                        //is remote managed
                setDhcpServerStatus(getDeviceListModel)
               getDeviceListModel.networkMapDeviceStatus = portCountMap[getDeviceListModel.deviceId].toString()
               this.deviceList.add(getDeviceListModel)
            }
        }
    }

    /**
     * Only the first DHCP server entry is checked. A device whose serial matches it gets the
     * enabled label and every other device gets the disabled label. If dhcpServerInfoBean is null,
     * ipSettings is left unchanged.
     */
    private fun setDhcpServerStatus(detailsBean: GetDeviceListModel){
        if(cachedModel!!.dhcpServerInfoBean != null) {
            val serverInfoBean: List<NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean>? = cachedModel!!.dhcpServerInfoBean
            if(serverInfoBean!=null && serverInfoBean.isNotEmpty() && serverInfoBean[0].serialNo!=null && serverInfoBean[0].serialNo == detailsBean.deviceSerial){
                detailsBean.ipSettings = getApplication().applicationContext.getString(R.string.dhcp_server_enabled)

            }else{
                detailsBean.ipSettings = getApplication().applicationContext.getString(R.string.dhcp_server_disabled)
            }
        }
    }

    /**
     * Every entry in deviceListInfo whose id matches gets the count written onto it and is added,
     * so duplicate ids add duplicate rows.
     */
    private fun addDeviceWithStatus(
        portCount: Int,
        deviceId: String,
        deviceListInfo: List<GetDeviceListModel>
    ) {
        for(i in deviceListInfo.indices){
            if(deviceListInfo[i].deviceId == deviceId){
                deviceListInfo[i].networkMapDeviceStatus = portCount.toString()
                this.deviceList.add(deviceListInfo[i])
            }
        }
    }

}
