package com.android.netgeargenie.utils;

import android.text.TextUtils;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.models.OrganizationNetworkInfo;
import com.android.netgeargenie.preference.SessionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

 /**
  * All state here is static, so every caller in the process reads and changes the same maps and
  * lists. Getters hand back the stored maps and lists themselves, not copies.
  */
 public class SaveGlobalInformation {

    /** *  Save device list based on network key *
     *  this list carry all device */
    private static LinkedHashMap<String, List<GetDeviceListModel>> deviceListsByNetwork = new LinkedHashMap<>();

    /** * Save network list into local memory */
    private static LinkedHashMap<String, GetNetworkModel> savedNetworks = new LinkedHashMap<>();

    /** * Save AP device list */
    private static List<GetDeviceListModel> apDeviceList = null;

    private static String logTag = SaveGlobalInformation.class.getSimpleName();

    /** * Organization data carry all list of network */
    private static LinkedHashMap<String, OrganizationListModel> organisationModels = new LinkedHashMap<>();

    private static String maxDeviceLimit = "";
    private static DiscoveredDeviceModel singleMeshableExtenderModel = null;
    private static String firstOrgId = "";

    private static boolean isSupportUser = false;
    private static boolean isSupportSessionStarted = false;


    public SaveGlobalInformation() {
    }

    /**
     * The old map is emptied before it is replaced, so anyone still holding it from
     * getCachedDeviceList sees it empty as well.
     */
    public static void clearDeviceList(){
        if (deviceListsByNetwork != null){
            deviceListsByNetwork.clear();
        }
        deviceListsByNetwork = new LinkedHashMap<>();
    }

    /** *  delete this saved network from network list */
    public static void deleteNetwork(String from) {

        // An unknown or null key only logs; nothing is thrown.
        if (savedNetworks != null && savedNetworks.containsKey(from)) {

            savedNetworks.remove(from);

        } else {
            NetgearUtils.showLog(logTag, "networkList is null or empty");
        }
    }

    /**
     * * Delete all network list
     */
    public static void deleteAllNetwork() {

        if (savedNetworks != null) {
            savedNetworks.clear();
        } else {
            NetgearUtils.showLog(logTag, "networkList is null or empty");
        }
    }

    /**
     * * Get BR device list from particular network
     */
    public static List<GetDeviceListModel> getBrList(String from) {

        /* get current network data*/
        List<GetDeviceListModel> deviceDataOfRequiredNwk = getCurrentNetworkDeviceList(from);

        /*save device list from specific network */
        List<GetDeviceListModel> brDeviceList = new ArrayList<>();

        // Keeps only BR devices with an empty custom group id, so grouped BRs are left out. With
        // no list for the network the result is an empty list, never null.
        if (deviceDataOfRequiredNwk != null && !deviceDataOfRequiredNwk.isEmpty()) {


            for (int i = 0; i < deviceDataOfRequiredNwk.size(); i++) {

                if (deviceDataOfRequiredNwk.get(i).getDeviceType().equalsIgnoreCase("BR") &&
                        TextUtils.isEmpty(deviceDataOfRequiredNwk.get(i).getCustomGroupId())) {

                    /* check device is in group or not */
                    brDeviceList.add(deviceDataOfRequiredNwk.get(i));
                }

            }
        }

        return brDeviceList;
    }

    /**
     * * Get WAC540, WAC564 and WAX610W AP device list from particular network
     */
    public static List<GetDeviceListModel> getAP540564List(String from) {

        /* get current network data*/
        List<GetDeviceListModel> deviceDataOfRequiredNwk = getCurrentNetworkDeviceList(from);

        /*save only ap device*/
        List<GetDeviceListModel> brDeviceList = new ArrayList<>();

        /*save only ap device*/
        List<GetDeviceListModel> brDeviceListfinal = new ArrayList<>();

        /* ap devices */
        List<GetDeviceListModel> apDevices = getApDeviceList();


        // First picks ungrouped AP devices from the network's list. Then each one is swapped for
        // the entry with the same device id, ignoring case, from the list passed to
        // saveApDeviceList. The model, VLAN and remote-management fields below are read from those
        // entries.
        if (deviceDataOfRequiredNwk != null) {


            for (int i = 0; i < deviceDataOfRequiredNwk.size(); i++) {

                if (deviceDataOfRequiredNwk.get(i).getDeviceType().equalsIgnoreCase("AP") && TextUtils.isEmpty(deviceDataOfRequiredNwk.get(i).getCustomGroupId())) {

                    /* check device is in group or not */
                    brDeviceList.add(deviceDataOfRequiredNwk.get(i));
                }

            }


            // If no AP list was saved, nothing matches and the result is empty. Duplicate ids in
            // the AP list give duplicate entries in the result.
            if (apDevices != null) {

                for (int i = 0; i < brDeviceList.size(); i++) {

                    for (int j = 0; j < apDevices.size(); j++) {


                        if (brDeviceList.get(i).getDeviceId().equalsIgnoreCase(apDevices.get(j).getDeviceId())) {

                            brDeviceListfinal.add(apDevices.get(j));

                        }

                    }

                }
            }


        }


        /* filtering remaining data*/

        List<GetDeviceListModel> apDeviceList540564Info = new ArrayList<>();

        for (int i = 0; i < brDeviceListfinal.size(); i++) {

            // Model names are matched exactly, with case. A device is kept only when VLAN support
            // is "1" and remote management is "1".
            if (brDeviceListfinal.get(i).getDeviceType().equalsIgnoreCase("AP") && (brDeviceListfinal.get(i).getDeviceModel().equals("WAC564") || brDeviceListfinal.get(i).getDeviceModel().equals("WAC540") || brDeviceListfinal.get(i).getDeviceModel().equals("WAX610W"))) {

                if (brDeviceListfinal.get(i).getIsVlanFeatureSupport().equals("1") && "1".equalsIgnoreCase(brDeviceListfinal.get(i).getRemoteMgmtSt())) {

                    apDeviceList540564Info.add(brDeviceListfinal.get(i));
                }
            }

        }
        return apDeviceList540564Info;
    }

    /**
     * save AP device list
     */
    public static void saveApDeviceList(List<GetDeviceListModel> responseData) {
        if (responseData != null) {
            // Copies the list structure, so later changes to the caller's list don't reach the
            // cache; the elements are shared. A null argument clears the cache.
            apDeviceList = new ArrayList<>(responseData);
        } else {
            apDeviceList = null;
        }
    }

    /**
     * * Get AP device list
     */
    private static List<GetDeviceListModel> getApDeviceList() {
        return apDeviceList;
    }

    /**
     * * Get BR and PR device list from particular network
     */
    public static List<GetDeviceListModel> getBrAndPrList(String from) {

        /* get current network data*/
        List<GetDeviceListModel> deviceDataOfRequiredNwk = getCurrentNetworkDeviceList(from);

        /*save only BR and PR device*/
        List<GetDeviceListModel> brDeviceList = new ArrayList<>();

        if (deviceDataOfRequiredNwk != null && !deviceDataOfRequiredNwk.isEmpty()) {


            for (int i = 0; i < deviceDataOfRequiredNwk.size(); i++) {

                if ((deviceDataOfRequiredNwk.get(i).getDeviceType().equalsIgnoreCase("BR")
                        || deviceDataOfRequiredNwk.get(i).getDeviceType().equalsIgnoreCase("PR")) &&
                        TextUtils.isEmpty(deviceDataOfRequiredNwk.get(i).getCustomGroupId())) {

                    /* check device is in group or not */
                    brDeviceList.add(deviceDataOfRequiredNwk.get(i));

                }

            }
        }

        return brDeviceList;
    }

    /**
     * * Get list of managed UPnP switch
     */
    public static List<GetDeviceListModel> getOnlyManagedUPNPSwitchList(String req) {

        /* save managed switch */
        List<GetDeviceListModel> brDeviceList = new ArrayList<>();

        /*get particular network list */
        List<GetDeviceListModel> deviceDataOfRequiredNwk = getCurrentNetworkDeviceList(req);


        if (deviceDataOfRequiredNwk != null) {

            for (int i = 0; i < deviceDataOfRequiredNwk.size(); i++) {

                // Keeps a device only if it is SW or SWITCH, its status is neither 2 nor 0xf,
                // remote management is "1", it is ungrouped, and its priStatus is not 0x2b.
                if (("SW".equalsIgnoreCase(deviceDataOfRequiredNwk.get(i).getDeviceType())
                        || "SWITCH".equalsIgnoreCase(deviceDataOfRequiredNwk.get(i).getDeviceType())) &&
                        deviceDataOfRequiredNwk.get(i).getDeviceStatus() != 2 && deviceDataOfRequiredNwk.get(i).getDeviceStatus() != 0xf &&
                        "1".equalsIgnoreCase(deviceDataOfRequiredNwk.get(i).getRemoteMgmtSt()) && TextUtils.isEmpty(deviceDataOfRequiredNwk.get(i).getCustomGroupId()) &&
                        0x2b != deviceDataOfRequiredNwk.get(i).getPriStatus()) {

                    brDeviceList.add(deviceDataOfRequiredNwk.get(i));
                }

            }
        }

        NetgearUtils.showLog(logTag, " mUPNP switch List Response : " + brDeviceList.size());
        return brDeviceList;
    }

    /**
     * * Get device list of particular network if it contains an SW type device
     */
    public static List<GetDeviceListModel> getSwitchListFromCurrentNetwork(String currentNetworkId) {

        List<GetDeviceListModel> brDeviceList = new ArrayList<>();

        List<GetDeviceListModel> deviceDataOfRequiredNwk = getCurrentNetworkDeviceList(currentNetworkId);

        /* check key contains or not if contain than get device list of network */
        if (deviceListsByNetwork != null && deviceListsByNetwork.containsKey(currentNetworkId)) {
            // If any device is SW or SWITCH, the whole stored list for the network is returned,
            // non-switch devices included. Otherwise a new empty list is returned.
            for (int i = 0; i < deviceDataOfRequiredNwk.size(); i++) {

                if ("SW".equalsIgnoreCase(deviceDataOfRequiredNwk.get(i).getDeviceType()) || ("SWITCH".equalsIgnoreCase(deviceDataOfRequiredNwk.get(i).getDeviceType()))) {

                    brDeviceList = deviceListsByNetwork.get(currentNetworkId);

                }

            }
        }


        return brDeviceList;
    }

    /**
     * Both branches return the same map, which the cache itself uses.
     */
    public static LinkedHashMap<String, List<GetDeviceListModel>> getCachedDeviceList() {

        if (isDeviceListCached()) {
            return deviceListsByNetwork;
        } else {
            return deviceListsByNetwork;
        }
    }

    /**
     * * Check device list already cached in local* produce if already cached yes or no
     */
    public static boolean isDeviceListCached() {
        // True once any network key is present, even if that network's list is empty.
        return deviceListsByNetwork != null && deviceListsByNetwork.size() > 0;
    }

    /**
     * * Check device list is not cached
     */
    public static boolean checkDeviceListCached() {

        boolean isDeviceList;

        isDeviceList = !isDeviceListCached();

        return isDeviceList;
    }

    /**
     * update the device list already cached in local * when network list change in app
     */
    public static void saveUpdatedDeviceListAccordingToNetworkListData(LinkedHashMap<String, ? extends List<GetDeviceListModel>> updatedDeviceListData) {
        // The cache is replaced with a shallow copy, so the caller's map stays separate but the
        // lists are shared. A null argument throws NullPointerException after the cache has
        // already been replaced with an empty map.
        deviceListsByNetwork = new LinkedHashMap<>();
        deviceListsByNetwork.putAll(updatedDeviceListData);
    }

    /**
     * update the network list already cached in local * when change in app
     */
    public static void saveUpdatedNetworkListData(LinkedHashMap<String, GetNetworkModel> updatedNetworkData) {
        // Same shallow copy as for device lists. A null argument throws after the network cache
        // has already been emptied.
        savedNetworks = new LinkedHashMap<>();
        savedNetworks.putAll(updatedNetworkData);

    }

    /**
     * get network list stored in local
     */
    public static LinkedHashMap<String, GetNetworkModel> getSavedNetworkList() {
        return savedNetworks;
    }

    /**
     * get Organization list in app
     */
    public static LinkedHashMap<String, OrganizationListModel> getOrganisationModelList() {
        return organisationModels;
    }

    /**
     * set organization local data
     * @param organisationModelsValue => organisation list response
     */
    public static void setOrganisationModelList(LinkedHashMap<String, OrganizationListModel> organisationModelsValue) {
        // A null argument leaves an empty map, not null.
        organisationModels = new LinkedHashMap<>();
        if (organisationModelsValue!=null)
            organisationModels.putAll(organisationModelsValue);
    }

    static String getMaxDeviceLimit() {
        return maxDeviceLimit;
    }

    public static void setMaxDeviceLimit(String maxDeviceLimit) {
        SaveGlobalInformation.maxDeviceLimit = maxDeviceLimit;
    }

    /**
     * * check weather is br exist in account or not? If yes produce yes if not produce
     * no
     */
    public static boolean isBrExistsInAccount() {
        boolean isBrExist = false;

        // Stops at the first network that has an ungrouped BR. Grouped BRs don't count.
        if (isDeviceListCached()) {
            Iterator iterator = deviceListsByNetwork.keySet().iterator();
            while (iterator.hasNext()) {
                String mNetworkId = (String) iterator.next();
                List<GetDeviceListModel> brList = SaveGlobalInformation.getBrList(mNetworkId);

                if (!brList.isEmpty()) {
                    isBrExist = true;
                    break;
                }

            }
        }

        return isBrExist;
    }

    /**
     * * Get device list of particular network from local
     */
    public static List<GetDeviceListModel> getCurrentNetworkDeviceList(String currentNetworkId) {

        // Returns the stored list itself, so changes to it change the cache. An absent key gives a
        // new empty list; a key stored with a null value gives null.
        List<GetDeviceListModel> deviceDataOfRequiredNwk = new ArrayList<>();

        /* check key contains or not if contain than get device list of network */
        if (deviceListsByNetwork != null && deviceListsByNetwork.containsKey(currentNetworkId)) {

            /* get device list from specific network */
            deviceDataOfRequiredNwk = deviceListsByNetwork.get(currentNetworkId);

        }

        return deviceDataOfRequiredNwk;
    }

    /**
     * * Update organization respect to network information
     */
    public static void updateNetworkInfoForOrganization(String oldNetworkName, String newNetworkName, boolean isRenameAction) {

        try {


            if (organisationModels != null && !organisationModels.isEmpty()) {


                // The organization is taken from the session, not passed in. If it isn't in the
                // map, nothing changes.
                String mCurrentOrganizationId = SessionManager.getInstance(AppController.getInstance().getApplicationContext()).getOrganizationID();


                if (organisationModels.keySet().contains(mCurrentOrganizationId)) {

                    /*get current organization modle data*/
                    OrganizationListModel organizationModel = organisationModels.get(mCurrentOrganizationId);

                    if (organizationModel != null) {

                        /* get org information respect to current org id*/
                        List<OrganizationNetworkInfo> mOrganizationNetworkInfoList = organizationModel.getOrganizationNetworkInfo();

                        if (mOrganizationNetworkInfoList != null && !mOrganizationNetworkInfoList.isEmpty()) {
                            for (int i = 0; i < mOrganizationNetworkInfoList.size(); i++) {

                                // Only the first network with exactly this name is renamed or
                                // removed. The break right after remove(i) keeps the index shift
                                // from skipping entries.
                                if (mOrganizationNetworkInfoList.get(i).getNetworkName().equals(oldNetworkName)) {

                                    /* if network name rename action than change network name else remove network form organization*/
                                    if (isRenameAction)
                                        mOrganizationNetworkInfoList.get(i).setNetworkName(newNetworkName);
                                    else {
                                        mOrganizationNetworkInfoList.remove(i);
                                    }

                                    /* get out from loop */
                                    break;
                                }
                            }

                            /* store network name in organization */
                            organizationModel.setOrganizationNetworkInfo(mOrganizationNetworkInfoList);

                            // Puts back the same object that was changed in place.
                            organisationModels.put(mCurrentOrganizationId, organizationModel);

                        }
                    }

                }


            } else {
                NetgearUtils.showErrorLog(logTag, "organization list null");

            }


        } catch (Exception e) {
            // Any exception, such as an entry with a null network name, is logged and swallowed,
            // and earlier changes are kept.
            NetgearUtils.showErrorLog(logTag, "print exception : " + e.getMessage());
        }
    }

    public static String getFirstOrgId() {
        return firstOrgId;
    }

    public static void setFirstOrgId(String firstOrgId) {
        SaveGlobalInformation.firstOrgId = firstOrgId;
    }

    public static DiscoveredDeviceModel getSingleMeshableExtenderModel() {
        return singleMeshableExtenderModel;
    }

    public static void setSingleMeshableExtenderModel(DiscoveredDeviceModel singleMeshableExtenderModel) {
        SaveGlobalInformation.singleMeshableExtenderModel = singleMeshableExtenderModel;
    }


    public static boolean isIsSupportUser() {
        return isSupportUser;
    }

    public static void setIsSupportUser(boolean isSupportUser) {
        SaveGlobalInformation.isSupportUser = isSupportUser;
    }

    public static boolean isIsSupportSessionStarted() {
        return isSupportSessionStarted;
    }

    public static void setIsSupportSessionStarted(boolean isSupportSessionStarted) {
        SaveGlobalInformation.isSupportSessionStarted = isSupportSessionStarted;
    }
}
