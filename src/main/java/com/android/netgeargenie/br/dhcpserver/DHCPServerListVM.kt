/*
 * Backs a DHCP server list screen: it holds server entries for two device families in LiveData,
 * keeps VLAN lists supplied by the caller, works out which VLANs are still free for a new server,
 * checks IP ranges, and sends add, update, delete, get, lease and set-config calls to DataManager.
 * Every call runs on a new thread, comes back on the UI scheduler, and goes through
 * handleApiResponse to a WebAPIStatusListener built for that call. When the fourth listener
 * argument is true, falseStatus sends the same call again with the arguments it captured. The VLAN
 * pickers depend on call order: setVlansList or setOrbiVlansList, then the server list LiveData,
 * then a read of the matching "ForAdd" getter, and only then getFilteredVlanList or
 * getFilteredVlanListOrbi, which reuse that getter's last result.
 */
package com.android.netgeargenie.br.dhcpserver

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.netgeargenie.base.BaseViewModelNew
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModel.DetailsBean
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModel.DetailsBean.IpAddResBean
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.data.model.api.CommonPostApiResponse
import com.android.netgeargenie.data.model.api.DhcpLanIPPostRequest
import com.android.netgeargenie.data.model.api.ResponseAPI
import com.android.netgeargenie.models.GetDeviceListModel
import com.android.netgeargenie.models.VlanNetworkListOrbiModeldata
import com.android.netgeargenie.utils.APIRequestUtils
import com.android.netgeargenie.utils.NetgearUtils
import com.android.netgeargenie.utils.rx.SchedulerProvider
import com.android.netgeargenie.vlan.VlanConfigBean
import com.android.netgeargenie.vlanoverhauling.NetworkWizardCachedModel
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener
import java.net.InetAddress
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Listener callbacks call the navigator with !!, so a navigator must be attached before any
 * response arrives, or those callbacks throw.
 */
class DHCPServerListVM(application: Application?, dataManager: DataManager?, schedulerProvider: SchedulerProvider?) : BaseViewModelNew<DhcpServerListNavigator>(application, dataManager, schedulerProvider) {

    /**
     * Server entries for the non-Orbi path; usedIpsList, filteredVlanListForAdd and the index
     * lookups in getFilteredVlanList all read this value.
     */
    val mutableLiveData = MutableLiveData<List<DHCPServerListModel.DhcpServerInfoBean>>()
    /**
     * Orbi server details; filled by a get-list success only when the listener's isOrbi flag is
     * true.
     */
    val mutableOrbiDHCPLiveData = MutableLiveData<DetailsBean>()
    /**
     * Posted from the same response as mutableLiveData, so the two are updated together.
     */
    val mutableIsIpResrvSupported = MutableLiveData<String>()
    /**
     * Receives the message string of a successful set-config call; no navigator success callback
     * is made on that path.
     */
    val responseMessageDHCPLiveData = MutableLiveData<String>()
    /**
     * Lease details; posted only when the response carries non-null details.
     */
    val mutableLiveDataLeaseInfo = MutableLiveData<DhcpLeaseInfoModel.Details>()
    /**
     * Replaced with a new list on every read of filteredVlanListForAdd; getFilteredVlanList starts
     * from whatever that last read left here.
     */
    private var filteredVlanList = mutableListOf<VlanConfigBean>()
    /**
     * Orbi VLANs from setOrbiVlansList; the starting set for filteredOrbiVlanListForAdd.
     */
    private var orbiVlansList = listOf<VlanNetworkListOrbiModeldata.VlanDetail>()
    /**
     * All VLANs from setVlansList; the starting set for filteredVlanListForAdd and the lookup set
     * for getFilteredVlanList.
     */
    private var vlansList: List<VlanConfigBean> = ArrayList()
    /**
     * Orbi version of filteredVlanList; it is rebuilt only by the filteredOrbiVlanListForAdd
     * getter.
     */
    private var filteredOrbiVlanList = mutableListOf<VlanNetworkListOrbiModeldata.VlanDetail>()

    fun setDhcpList(list: List<DHCPServerListModel.DhcpServerInfoBean>?) {
        // postValue hands the value to the main thread later, so reading mutableLiveData.value
        // right after this call can still return the previous list.
        mutableLiveData.postValue(list)
    }

    fun setOrbiVlansList(vlanDetails: List<VlanNetworkListOrbiModeldata.VlanDetail>) {
        orbiVlansList = vlanDetails
    }

    fun setVlansList(mOriginalVlansList: List<VlanConfigBean>) {
        vlansList = mOriginalVlansList
    }

    /**
     * Returns the devices from brAndPrDeviceList that have at least one tagged or untagged port in
     * the cached VLAN's LAN or WAN members, in input order. Example: LAN members [A: 2 tagged] and
     * WAN members [A: 1 untagged, B: no ports] build the map {A: 3}, so devices [A, B, C] give
     * [A]. The result is empty when the device list is empty, the VLAN bean is null, or no member
     * has any port.
     */
    fun getBrAndPrListData(brAndPrDeviceList: List<GetDeviceListModel>, networkWizardCachedModel: NetworkWizardCachedModel): List<GetDeviceListModel> {

        // Maps deviceId to its total port count across LAN and WAN members; filtering only checks
        // whether a key is present.
        val deviceAndPorMap = HashMap<String, Int>()
        var filteredNetworkList: List<GetDeviceListModel> = mutableListOf()
        if (brAndPrDeviceList.isNotEmpty() && networkWizardCachedModel.vlanConfigBean != null) {

            networkWizardCachedModel.vlanConfigBean?.let { bean ->
                run {
                    if (bean.lanPortMembers != null) {
                        bean.lanPortMembers?.let { lanPortMembers ->
                            countPortMembers(lanPortMembers, deviceAndPorMap)
                        }
                    }

                    if (bean.wanPortMembers != null) {
                        bean.wanPortMembers?.let { wanPortMembers ->
                            countPortMembers(wanPortMembers, deviceAndPorMap)
                        }
                    }

                    // An empty map means no member had a port, so the empty list from the start is
                    // returned as is.
                    if (deviceAndPorMap.isNotEmpty()) {
                        filteredNetworkList = filterDevicesInPortMap(deviceAndPorMap, brAndPrDeviceList)
                    }
                }
            }
        }

        return filteredNetworkList
    }

    /**
     * Keeps every device whose deviceId is a key in the map, in input order; duplicate devices in
     * the input stay duplicated.
     */
    private fun filterDevicesInPortMap(deviceAndPorMap: HashMap<String, Int>, brAndPrDeviceList: List<GetDeviceListModel>): List<GetDeviceListModel> {
        val filteredNetworkList = mutableListOf<GetDeviceListModel>()
        for (i in brAndPrDeviceList.indices) {

            if (deviceAndPorMap.containsKey(brAndPrDeviceList[i].deviceId)) {
                filteredNetworkList.add(brAndPrDeviceList[i])
            }
        }
        return filteredNetworkList
    }

    /**
     * Adds counts into the map it is given and returns that same map; getBrAndPrListData ignores
     * the return value and reads the map it passed in.
     */
    private fun countPortMembers(portMembers: List<VlanConfigBean.PortMembersBean>, deviceAndPorMap: HashMap<String, Int>): HashMap<String, Int> {

        if (portMembers.isNotEmpty()) {
            for (i in portMembers.indices) {
                var portCount = 0
                // A null tagged or untagged list counts as zero ports, so a member with both null
                // adds nothing.
                portCount += if (portMembers[i].taggedPorts != null) {
                    portMembers[i].taggedPorts.size
                } else {
                    0
                }

                portCount += if (portMembers[i].untaggedPorts != null) {
                    portMembers[i].untaggedPorts.size
                } else {
                    0
                }

                addPortCount(portCount, portMembers[i].deviceId, deviceAndPorMap)
            }
        }
        return deviceAndPorMap
    }

    /**
     * A count of zero never creates a key, so a device with no ports stays out of the map. A
     * deviceId seen again adds to its old total: A at 2 plus a new 1 becomes 3.
     */
    private fun addPortCount(portCount: Int, deviceId: String, deviceAndPorMap: HashMap<String, Int>) {
        var portCount = portCount
        if (portCount > 0) {
            if (deviceAndPorMap.containsKey(deviceId)) {
                // containsKey was checked on the line above, so the lookup returns a value here.
                portCount += deviceAndPorMap[deviceId]!!
            }
            deviceAndPorMap[deviceId] = portCount
        }
    }

    /**
     * Each read rebuilds the list of VLANs that can still take a new server. It starts from
     * vlansList, drops one entry per configured server's vlanId, then drops vlanIds "1" and "2".
     * Example: ids [1, 2, 10, 20, 30] with one server on VLAN 10 give [20, 30]. When vlansList is
     * empty the result is empty and the servers are not checked.
     */
    val filteredVlanListForAdd: List<VlanConfigBean>
        get() {
            filteredVlanList = ArrayList()
            if (vlansList.isNotEmpty()) {
                filteredVlanList.addAll(vlansList)
                if (mutableLiveData.value != null) {
                    for (i in mutableLiveData.value!!.indices){
                        // The server's vlanId is turned into a string to match
                        // VlanConfigBean.vlanId; removeVlanById drops only the first match, so
                        // each server removes at most one entry.
                        removeVlanById(mutableLiveData.value!![i].vlanId.toString(),filteredVlanList)
                    }
                }
                removeDefaultVlans(filteredVlanList)
            }
            return filteredVlanList
        }

    /**
     * Removes every entry whose vlanId is exactly "1" or "2", wherever it sits in the list, using
     * the iterator so that removing while looping is allowed.
     */
    private fun removeDefaultVlans(filteredVlanList: MutableList<VlanConfigBean>) {
        val iterator = filteredVlanList.iterator()
        while (iterator.hasNext()) {
            val network = iterator.next()
            if ("1" == network.vlanId || "2" == network.vlanId) {
                iterator.remove()
            }
        }
    }

    /**
     * Orbi version of filteredVlanListForAdd. Servers come from
     * mutableOrbiDHCPLiveData.dhcpDetails, and vlanId "1" is dropped only when it is the first
     * element after the server VLANs are removed.
     */
    val filteredOrbiVlanListForAdd: List<VlanNetworkListOrbiModeldata.VlanDetail>
        get() {
            filteredOrbiVlanList = ArrayList()
            if (orbiVlansList.isNotEmpty()) {
                filteredOrbiVlanList.addAll(orbiVlansList)
                if (mutableOrbiDHCPLiveData.value != null) {
                    for (i in mutableOrbiDHCPLiveData.value!!.dhcpDetails.indices){
                        removeOrbiVlanById(mutableOrbiDHCPLiveData.value!!.dhcpDetails[i].vlanId.toString(),filteredOrbiVlanList)
                    }
                }
                // Position matters here: ids [1, 5, 6] with a server on 5 become [1, 6], then [6];
                // ids [5, 1] with no servers stay [5, 1], because the first element is not "1".
                if (filteredOrbiVlanList.isNotEmpty() && filteredOrbiVlanList.size>0 && "1" == filteredOrbiVlanList[0].vlanId) {
                    filteredOrbiVlanList.removeAt(0)
                }


            }
            return filteredOrbiVlanList
        }

    /**
     * Only the first entry whose vlanId equals the given vlanId is removed.
     */
    private fun removeOrbiVlanById(vlanId: String, filteredVlanList: MutableList<VlanNetworkListOrbiModeldata.VlanDetail>) {
        val iterator = filteredVlanList.iterator()
        while (iterator.hasNext()) {
            val network = iterator.next()
            if (vlanId == network.vlanId) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * Same first-match-only removal as removeOrbiVlanById, for VlanConfigBean lists.
     */
    private fun removeVlanById(vlanId: String, filteredVlanList: MutableList<VlanConfigBean>) {
        val iterator = filteredVlanList.iterator()
        while (iterator.hasNext()) {
            val network = iterator.next()
            if (vlanId == network.vlanId) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * Builds the VLAN choices for editing the server at index: the last filteredVlanListForAdd
     * result plus any vlansList entry missing from it whose vlanId equals that server's, including
     * "1" or "2". Example: filtered [20, 30] and the server at index 0 on VLAN 10 give [20, 30,
     * 10]. If the cached filtered list is empty, the result is empty even when the server's own
     * VLAN exists.
     */
    fun getFilteredVlanList(index: Int): List<VlanConfigBean> {
        val filteredVlanList = ArrayList<VlanConfigBean>()
        if (this.filteredVlanList.isNotEmpty()) {
            filteredVlanList.addAll(this.filteredVlanList)
            for (i in vlansList.indices){
                // contains uses VlanConfigBean equality, so "missing" depends on how that class
                // defines equals.
                if (!this.filteredVlanList.contains(vlansList[i])) {
                    // Reads mutableLiveData.value with !! and index, so the list must be loaded
                    // and index must be inside it.
                    if (vlansList[i].vlanId == mutableLiveData.value!![index].vlanId.toString())
                        filteredVlanList.add(vlansList[i])
                }
            }
        }
        return filteredVlanList
    }

    /**
     * Unlike getFilteredVlanList, the lookup loop runs even when the cached Orbi list is empty, so
     * the server's own VLAN is still returned; it is skipped only while mutableOrbiDHCPLiveData
     * has no value.
     */
    fun getFilteredVlanListOrbi(index: Int): List<VlanNetworkListOrbiModeldata.VlanDetail> {
        val filteredVlanList = ArrayList<VlanNetworkListOrbiModeldata.VlanDetail>()
        if (this.filteredOrbiVlanList.isNotEmpty()) {
            filteredVlanList.addAll(this.filteredOrbiVlanList)
        }
        for (i in orbiVlansList.indices){
            if (!this.filteredOrbiVlanList.contains(orbiVlansList[i])) {
                if (mutableOrbiDHCPLiveData.value != null)
                    if (orbiVlansList[i].vlanId == mutableOrbiDHCPLiveData.value!!.dhcpDetails[index].vlanId.toString())
                        filteredVlanList.add(orbiVlansList[i])
            }
        }
        return filteredVlanList
    }

    /**
     * lanIP of every non-Orbi server entry, in list order; empty when no list has been posted.
     */
    val usedIpsList: List<String>
        get() {
            val usedIpsList = ArrayList<String>()
            if (mutableLiveData.value != null) {
                for (item in mutableLiveData.value!!) {
                    usedIpsList.add(item.lanIP)
                }
            }
            return usedIpsList
        }

    /**
     * Orbi version of usedIpsList, read from dhcpDetails.
     */
    fun getUsedIpsListOrbi() : List<String> {
        val usedIpsList = ArrayList<String>()
        if (mutableOrbiDHCPLiveData.value != null) {
            for (item in mutableOrbiDHCPLiveData.value!!.dhcpDetails) {
                usedIpsList.add(item.lanIP)
            }
        }
        return usedIpsList
    }

    fun setDefaultStartIP(strLanIP: String): String {
        return NetgearUtils.getFirstThreeDigitIp(strLanIP) + ".2"
    }

    fun setDefaultEndIP(strLanIP: String): String {
        // Same prefix as setDefaultStartIP, ending in ".254".
        return NetgearUtils.getFirstThreeDigitIp(strLanIP) + ".254"
    }

    /**
     * Compares only the values returned by NetgearUtils.getLastDigitOfIP, converted to int; the
     * rest of each address plays no part. Equal values pass. If either value is empty the result
     * is false. If those values are "10" and "200", the result is true.
     */
    fun checkStartIpLessThanEndIp(strStartIp: String, strEndIP: String): Boolean {
        var isSuccess = false
        val getLastDigitStartIP = NetgearUtils.getLastDigitOfIP(strStartIp)
        val getLastDigitEndIP = NetgearUtils.getLastDigitOfIP(strEndIP)
        if (!TextUtils.isEmpty(getLastDigitEndIP)) {
            if (!TextUtils.isEmpty(getLastDigitStartIP)) {
                val iStartIP = NetgearUtils.convertStringToInt(getLastDigitStartIP)
                val iEndIP = NetgearUtils.convertStringToInt(getLastDigitEndIP)
                isSuccess = iStartIP <= iEndIP
            }
        }
        return isSuccess
    }

    /**
     * The request body comes from APIRequestUtils.getDhcpLanIPRequest, and the subscription is
     * kept in compositeDisposable. A null response shows an empty failure message without running
     * the listener.
     */
    @Throws(JSONException::class)
    fun addLanIpSettingApi(deviceId: String, strExternalIp: String, strSubnetMask: String, strStartIp: String, strEndIp: String, strDhcpEnabled: String, strVlanId: String) {
        val dhcpLanIPRequest = APIRequestUtils.getDhcpLanIPRequest(strExternalIp, strSubnetMask, strStartIp, strEndIp, strDhcpEnabled, strVlanId)
        compositeDisposable.add(dataManager.addNewDHCPLanIpSetting(dataManager, deviceId, dhcpLanIPRequest)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe({ commonPostApiResponse: CommonPostApiResponse?, throwable: Throwable? ->
                    if (commonPostApiResponse != null) {
                        // The listener captures every argument, so a retry sends exactly the same
                        // values.
                        handleApiResponse(commonPostApiResponse, commonPostApiResponse.response, throwable, createAddLanIpListener(deviceId, strExternalIp, strSubnetMask, strStartIp, strEndIp, strDhcpEnabled, strVlanId))
                    } else {
                        showFailureMessage("")
                    }
                }))
    }

    /**
     * Matches by exact string equality with each reservation's ip, so an address with extra spaces
     * does not match, although buildDhcpSettingsJson trims ips before sending.
     */
    fun isIpExistInReserveList(strIP: String, resList: ArrayList<IpAddResBean>): Boolean {
        var isValidIP = false
        for (item in resList) {
            if (strIP == item.ip) {
                isValidIP = true
                break
            }
        }
        return isValidIP
    }

    /**
     * Inclusive range check on the numeric form of the whole address. For start x.x.x.2 and end
     * x.x.x.254, target x.x.x.254 passes and x.x.x.255 fails. Returns false if any of the three
     * fails isIPAddressValidate, or if the conversion throws; the exception is logged.
     */
    fun isResIpValid(strIP: String, strStartIp: String, strEndIp: String): Boolean {
        var isValidIP = false
        if (NetgearUtils.isIPAddressValidate(strIP)) {
            if (NetgearUtils.isIPAddressValidate(strStartIp) && NetgearUtils.isIPAddressValidate(strEndIp)) {
                try {
                    val startIP = NetgearUtils.ipToLong(InetAddress.getByName(strStartIp))
                    val endIP = NetgearUtils.ipToLong(InetAddress.getByName(strEndIp))
                    val targetIP = NetgearUtils.ipToLong(InetAddress.getByName(strIP))
                    isValidIP = startIP <= targetIP && targetIP <= endIP
                } catch (e: Exception) {
                    NetgearUtils.showErrorLog("exception", " Exception error Tag DHCPServerListVM" + e.message)
                }
            }
        }
        return isValidIP
    }

    /**
     * On true status it hides the loader and reports success. On false status with a true fourth
     * argument it calls addLanIpSettingApi again, which builds a new subscription and a new
     * listener each time.
     */
    private fun createAddLanIpListener(deviceId: String, strExternalIp: String, strSubnetMask: String, strStartIp: String, strEndIp: String, strDhcpEnabled: String, strVlanId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg params: Any?) {
                showFailureMessage(*params)
            }

            override fun falseStatus(vararg params: Any?) {
                // The isNotEmpty check only covers an empty argument list; an argument list with
                // one to three items still reaches params[3].
                if (params.isNotEmpty() && params[3] as Boolean) {
                    addLanIpSettingApi(deviceId, strExternalIp, strSubnetMask, strStartIp, strEndIp, strDhcpEnabled, strVlanId)
                } else {
                    showFailureMessage(*params)
                }
            }

            override fun trueStatus(vararg params: Any?) {
                navigator!!.loaderVisibility(false)
                navigator!!.success()
            }
        }
    }

    @Throws(JSONException::class)
    fun postLanIpSettingApi(deviceId: String, dhcpLanIPRequest: DhcpLanIPPostRequest, index: Int) {
        compositeDisposable.add(dataManager.postDHCPLanIpSetting(dataManager, deviceId, dhcpLanIPRequest, index)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe({ commonPostApiResponse: CommonPostApiResponse?, throwable: Throwable? ->
                    if (commonPostApiResponse != null) {
                        handleApiResponse(commonPostApiResponse, commonPostApiResponse.response, throwable, createPostLanIpListener(deviceId, dhcpLanIPRequest, index))
                    } else {
                        showFailureMessage("")
                    }
                }))
    }

    private fun createPostLanIpListener(deviceId: String, dhcpLanIPRequest: DhcpLanIPPostRequest, index: Int): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg params: Any?) {
                showFailureMessage(*params)
            }

            override fun falseStatus(vararg params: Any?) {
                // Reads params[3] with no size check, so it expects at least four arguments.
                if (params[3] as Boolean) {
                    postLanIpSettingApi(deviceId, dhcpLanIPRequest, index)
                } else {
                    showFailureMessage(*params)
                }
            }

            override fun trueStatus(vararg params: Any?) {
                navigator!!.loaderVisibility(false)
                navigator!!.success()
            }
        }
    }

    /**
     * Same DataManager endpoint as addLanIpSettingApi, but it takes a request the caller has
     * already built.
     */
    fun addDhcpApiForPr(deviceId: String, dhcpLanIPRequest: DhcpLanIPPostRequest) {
        compositeDisposable.add(dataManager.addNewDHCPLanIpSetting(dataManager, deviceId, dhcpLanIPRequest)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe({ commonPostApiResponse: CommonPostApiResponse?, throwable: Throwable? ->
                    if (commonPostApiResponse != null) {
                        handleApiResponse(commonPostApiResponse, commonPostApiResponse.response, throwable, createAddDhcpListener(deviceId, dhcpLanIPRequest))
                    } else {
                        showFailureMessage("")
                    }
                }))
    }

    private fun createAddDhcpListener(deviceId: String, dhcpLanIPRequest: DhcpLanIPPostRequest): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg params: Any?) {
                showFailureMessage(*params)
            }

            override fun falseStatus(vararg params: Any?) {
                if (params.isNotEmpty() && params[3] as Boolean) {
                    addDhcpApiForPr(deviceId, dhcpLanIPRequest)
                } else {
                    showFailureMessage(*params)
                }
            }

            override fun trueStatus(vararg params: Any?) {
                navigator!!.loaderVisibility(false)
                navigator!!.success()
            }
        }
    }

    /**
     * Passes isOrbi = false and isOrbiFetch = false, so success posts to mutableLiveData and
     * mutableIsIpResrvSupported, and a retry calls this method again.
     */
    fun callGetDHCPServerListApi(deviceId: String, fetchFreshDataFromServer: Boolean) {

        compositeDisposable.add(dataManager.getDHCPServerList(dataManager, deviceId, fetchFreshDataFromServer)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe({ dhcpServerListModel: DHCPServerListModel?, throwable: Throwable? ->
                    if (dhcpServerListModel != null) {
                        handleApiResponse(dhcpServerListModel, dhcpServerListModel.response, throwable, handleGetDHCPServerListApi(false, deviceId, fetchFreshDataFromServer, false))
                    } else {
                        showFailureMessage("")
                    }
                }))
    }

    fun callGetOrbiDhcpServerListApi(mStrDeviceId: String, fetchFreshDataFromServer: Boolean) {

        // fetchFreshDataFromServer is not sent to DataManager here; it becomes the listener's
        // isOrbi flag. A true value posts the result to mutableOrbiDHCPLiveData, and a false value
        // posts it to mutableLiveData.
        compositeDisposable.add(dataManager.getOrbiDHCPServerList(mStrDeviceId, dataManager.userOneCloudID)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe({ dhcpServerListModel: DHCPServerListModel?, throwable: Throwable? ->
                    if (dhcpServerListModel != null) {
                        handleApiResponse(dhcpServerListModel, dhcpServerListModel.response, throwable, handleGetDHCPServerListApi(fetchFreshDataFromServer, mStrDeviceId, false, true))
                    } else {
                        showFailureMessage("")
                    }
                }))
    }

    /**
     * A JSONException raised while setting up the call shows the navigator's generic failure
     * instead of a message.
     */
    fun callDeleteDHCPServerApi(deviceId: String, dhcpLanIPRequest: DhcpLanIPPostRequest, index: Int) {
        try {
            compositeDisposable.add(dataManager.deleteDHCPLanIpSetting(dataManager, deviceId, dhcpLanIPRequest, index)
                    .subscribeOn(schedulerProvider.newThread())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ commonPostApiResponse: CommonPostApiResponse?, throwable: Throwable? ->
                        if (commonPostApiResponse != null) {
                            handleApiResponse(commonPostApiResponse, commonPostApiResponse.response, throwable, createDeleteDhcpListener(deviceId, dhcpLanIPRequest, index))
                        } else {
                            showFailureMessage("")
                        }
                    }))

        } catch (exception: JSONException) {
            navigator!!.showFailure()
        }
    }

    fun callGetDhcpLeaseInfo(deviceId: String) {
        // Unlike the other calls, the device id comes before dataManager in this DataManager call.
        compositeDisposable.add(dataManager.getDHCPLeaseInfo(deviceId,dataManager)
                .subscribeOn(schedulerProvider.newThread())
                .observeOn(schedulerProvider.ui())
                .subscribe({ commonPostApiResponse: DhcpLeaseInfoModel?, throwable: Throwable? ->
                    if (commonPostApiResponse != null) {
                        handleApiResponse(commonPostApiResponse, commonPostApiResponse.response, throwable, createGetLeaseInfoListener(deviceId))
                    } else {
                        showFailureMessage("")
                    }
                }))
    }

    /**
     * On success it only posts lease details; it neither hides the loader nor calls navigator
     * success.
     */
    private fun createGetLeaseInfoListener(mStrDeviceId: String): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg params: Any?) {
                showFailureMessage(*params)
            }

            override fun falseStatus(vararg params: Any?) {
                if(params[3] as Boolean){
                    callGetDhcpLeaseInfo(mStrDeviceId)
                }else {
                    showFailureMessage(*params)
                }
            }

            override fun trueStatus(vararg params: Any?) {
                var dhcpLeaseInfoModel = DhcpLeaseInfoModel()
                // The instance made on the line above is replaced at once by the response model
                // taken from the third argument.
                dhcpLeaseInfoModel = params[2] as DhcpLeaseInfoModel
                if(dhcpLeaseInfoModel.details!=null){
                    mutableLiveDataLeaseInfo.postValue(dhcpLeaseInfoModel.details)
                }
            }
        }
    }

    /**
     * Delete listener: on success it hides the loader and calls navigator success; with a true
     * fourth argument it calls callDeleteDHCPServerApi again with the same index.
     */
    private fun createDeleteDhcpListener(deviceId: String, dhcpLanIPRequest: DhcpLanIPPostRequest, index: Int): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg params: Any?) {
                showFailureMessage(*params)
            }

            override fun falseStatus(vararg params: Any?) {
                if (params[3] as Boolean) {
                    callDeleteDHCPServerApi(deviceId, dhcpLanIPRequest, index)
                } else {
                    showFailureMessage(*params)
                }
            }

            override fun trueStatus(vararg params: Any?) {
                navigator!!.loaderVisibility(false)
                navigator!!.success()
            }
        }
    }

    /**
     * isOrbi picks which LiveData gets the result, and isOrbiFetch picks which call is retried. On
     * an Orbi retry, isOrbi is passed as callGetOrbiDhcpServerListApi's second argument, which
     * comes back in as isOrbi, so the target stays the same.
     */
    private fun handleGetDHCPServerListApi(isOrbi: Boolean, deviceId: String, fetchFreshDataFromServer: Boolean, isOrbiFetch: Boolean): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg params: Any?) {
                showFailureMessage(*params)
            }

            override fun falseStatus(vararg params: Any?) {
                if (params[3] as Boolean) {
                    if (isOrbiFetch) {
                        callGetOrbiDhcpServerListApi(deviceId, isOrbi)
                    } else {
                        callGetDHCPServerListApi(deviceId, fetchFreshDataFromServer)
                    }
                } else {
                    // With no retry, the first argument is the message. The navigator is called
                    // only when there is more than one argument, and response code "7187" chooses
                    // showFailure(message, true) over the one-argument form.
                    val message = params[0] as String
                    if (params.size > 1) {
                        val dhcpServerListModel = params[2] as DHCPServerListModel
                        if (dhcpServerListModel.response!!.responseCode == "7187") {
                            navigator!!.showFailure(message, true)
                        } else {
                            navigator!!.showFailure(message)
                        }
                    }
                }
            }

            override fun trueStatus(vararg params: Any?) {
                // With one argument or none, success changes nothing.
                if (params.size > 1) {
                    val dhcpServerListModel = params[2] as DHCPServerListModel
                    if (isOrbi) {
                        mutableOrbiDHCPLiveData.postValue(dhcpServerListModel.details)
                    } else {
                        mutableLiveData.postValue(dhcpServerListModel.dhcpServerInfo)
                        mutableIsIpResrvSupported.postValue(dhcpServerListModel.isIpResrvSupported)
                    }
                }
            }
        }
    }

    /**
     * Builds the settings JSON, then sends it through setOrbiDHCPServerConfig for both device
     * families, with isOrbi passed along. A JSONException while building is only logged, so the
     * navigator is not told.
     */
    fun callSetDhcpConfig(mStrDeviceId: String, cmdType: String, lanIp: String, strDhcpEnableStatus: String,
                          subnetMask: String, startIp: String, endIp: String, strVlanIDSelected: String,
                          lanId: String, lanEnabled: String, mIpResList: List<IpAddResBean>, isOrbi: Boolean) {
        try {
            val jsonObject = buildDhcpSettingsJson(lanIp, subnetMask, startIp, endIp, strVlanIDSelected,
                                                  lanId, lanEnabled, strDhcpEnableStatus, mIpResList, isOrbi)

            compositeDisposable.add(dataManager.setOrbiDHCPServerConfig(mStrDeviceId, dataManager.userOneCloudID, cmdType, jsonObject, lanId, isOrbi)
                    .subscribeOn(schedulerProvider.newThread())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ responseApi: ResponseAPI?, throwable: Throwable? ->
                        dispatchSetDhcpConfigResponse(mStrDeviceId, cmdType, lanIp, strDhcpEnableStatus, subnetMask, startIp, endIp, strVlanIDSelected, lanId, lanEnabled, mIpResList, isOrbi, responseApi, throwable)
                    }))
        } catch (exception: JSONException) {
            NetgearUtils.showLog("print message", exception.message)
        }
    }

    /** Handles the set-DHCP-config response; also reached through dhcp.ui.DhcpServerListResponseHandler. */
    fun dispatchSetDhcpConfigResponse(mStrDeviceId: String, cmdType: String, lanIp: String, strDhcpEnableStatus: String,
                                      subnetMask: String, startIp: String, endIp: String, strVlanIDSelected: String,
                                      lanId: String, lanEnabled: String, mIpResList: List<IpAddResBean>, isOrbi: Boolean,
                                      responseApi: ResponseAPI?, throwable: Throwable?) {
        // A null response shows an empty failure message. Otherwise the listener gets every
        // original argument so it can retry the whole call.
        if (responseApi != null) {
            handleApiResponse(responseApi, responseApi.response, throwable, createSetDhcpConfigListener(mStrDeviceId, cmdType, lanIp, strDhcpEnableStatus, subnetMask, startIp, endIp, strVlanIDSelected, lanId, lanEnabled, mIpResList, isOrbi))
        } else {
            showFailureMessage("")
        }
    }

    /**
     * Builds {"dhcpSettingsInfo": {lanIP, lanSubnet, startIP, endIP, vlanId, dhcpEnabled, lanId,
     * ipAddrRes: [{ip, mac, deviceName}]}}, adding lanEnabled only on the non-Orbi path. An empty
     * reservation list gives an empty ipAddrRes array.
     */
    private fun buildDhcpSettingsJson(lanIp: String, subnetMask: String, startIp: String,
                                      endIp: String, vlanId: String, lanId: String, lanEnabled: String,
                                      dhcpEnabled: String, ipAddResList: List<IpAddResBean>,
                                      isOrbi: Boolean): JSONObject {
        val mainJsonObject = JSONObject()
        val jsonArray = JSONArray()

        val jsonObject = JSONObject()
        jsonObject.put("lanIP", lanIp)
        jsonObject.put("lanSubnet", subnetMask)
        jsonObject.put("startIP", startIp)
        jsonObject.put("endIP", endIp)
        jsonObject.put("vlanId", vlanId)
        jsonObject.put("dhcpEnabled", dhcpEnabled)

        if (isOrbi) {
            // Orbi expects a numeric LAN id, defaulting to 1
            val lanIdOrbi: Int = if (lanId.isEmpty() || lanId == "0") {
                1
            } else {
                Integer.parseInt(lanId)
            }
            jsonObject.put("lanId", lanIdOrbi)
        } else {
            // Non-Orbi values stay strings: an empty lanId becomes "0" and an empty lanEnabled
            // becomes "1".
            jsonObject.put("lanId", if (lanId.isEmpty()) "0" else lanId)
            jsonObject.put("lanEnabled", if (lanEnabled.isEmpty()) "1" else lanEnabled)
        }

        for (ipAddRes in ipAddResList) {
            val jsonIpObject = JSONObject()
            jsonIpObject.put("ip", ipAddRes.ip.trim())
            jsonIpObject.put("mac", ipAddRes.mac.trim())
            jsonIpObject.put("deviceName", ipAddRes.deviceName.trim())
            jsonArray.put(jsonIpObject)
        }
        jsonObject.put("ipAddrRes", jsonArray)
        mainJsonObject.put("dhcpSettingsInfo", jsonObject)
        return mainJsonObject
    }

    /**
     * Set-config listener: on success it hides the loader and posts the first argument as a String
     * to responseMessageDHCPLiveData; a retry rebuilds the JSON from the captured arguments.
     */
    private fun createSetDhcpConfigListener(
            mStrDeviceId: String, cmdType: String, lanIp: String, strDhcpEnableStatus: String,
            subnetMask: String, startIp: String, endIp: String, strVlanIDSelected: String,
            lanId: String, lanEnabled: String, mIpResList: List<IpAddResBean>, isOrbi: Boolean): WebAPIStatusListener {
        return object : WebAPIStatusListener {
            override fun failureStatus(vararg params: Any?) {
                showFailureMessage(*params)
            }

            override fun falseStatus(vararg params: Any?) {
                if (params[3] as Boolean) {
                    callSetDhcpConfig(mStrDeviceId, cmdType, lanIp, strDhcpEnableStatus, subnetMask, startIp, endIp, strVlanIDSelected, lanId, lanEnabled, mIpResList, isOrbi)
                } else {
                    showFailureMessage(*params)
                }
            }

            override fun trueStatus(vararg params: Any?) {
                navigator!!.loaderVisibility(false)
                responseMessageDHCPLiveData.postValue(params[0] as String)
            }
        }
    }

    // Shows the first argument as failure message when it is a String, otherwise an empty one
    private fun showFailureMessage(vararg params: Any?) {
        // The navigator is always called, so a missing or non-String first argument still shows a
        // failure, with an empty message.
        var message = ""
        if (params.isNotEmpty() && params[0] is String) {
            message = params[0] as String
        }
        navigator!!.showFailure(message)
    }

}
