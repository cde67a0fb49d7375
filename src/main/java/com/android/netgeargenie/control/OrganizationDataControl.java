/*
 * Keeps one stored map of organizations, keyed by organization id, which SaveGlobalInformation
 * holds and which every public method here reads or replaces. Incoming organization lists are
 * turned into id-keyed maps, and saveOrganizationList merges them with the stored one so that
 * earlier model objects survive refreshes. Selecting an organization stamps a time on its stored
 * entry, or stores a fresh one-entry map built from DataManager's current selection when the id is
 * absent. Network lists and whole maps can also overwrite the stored data, and each change ends by
 * handing the map back to SaveGlobalInformation.
 */
package com.android.netgeargenie.control;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.models.OrganizationNetworkInfo;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * This class is for capturing the information about current selected organizations as per
 * the network id / organization id.
 */
public class OrganizationDataControl {

    /**
     * Used as the log tag when a network update names an organization that is not stored.
     */
    private String tag = OrganizationDataControl.class.getSimpleName();

    /**
     * Created lazily by getInstance and reused by all callers.
     */
    private static OrganizationDataControl instance;

    /**
     * Method to get the instance of OrganizationDataControl class.
     */
    public static OrganizationDataControl getInstance() {
        // The first call creates the object; later calls return that same object.
        if (instance == null) {
            instance = new OrganizationDataControl();
        }
        return instance;
    }

    /**
     * Get map of organization list for storing the locally.
     */
    protected LinkedHashMap<String, OrganizationListModel> getOrganizationListHasMap(List<OrganizationListModel> list) {
        LinkedHashMap<String, OrganizationListModel> organizationsById = new LinkedHashMap<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Entries without an id are skipped. For a repeated id the later model wins but
                // keeps the first one's position, because LinkedHashMap keeps insertion order on
                // replacement.
                if (list.get(i).getOrgId() != null) {
                    organizationsById.put(list.get(i).getOrgId(), list.get(i));
                }
            }
        }
        return organizationsById;
    }

    /**
     * Method to save the list of organization.
     */
    public void saveOrganizationList(List<OrganizationListModel> list) {
        LinkedHashMap<String, OrganizationListModel> newOrgModelList = getOrganizationListHasMap(list);
        // The merge keeps stored model objects, with their timestamps and network info, for ids
        // still present in the new list.
        LinkedHashMap<String, OrganizationListModel> tempModelList = updateOldDataInNewOrgList(newOrgModelList, SaveGlobalInformation.getOrganisationModelList());
        SaveGlobalInformation.setOrganisationModelList(tempModelList);
    }

    /**
     * This method used to update old organisation model list with new Organisation List.
     */
    protected LinkedHashMap<String, OrganizationListModel> updateOldDataInNewOrgList(LinkedHashMap<String, OrganizationListModel> newOrgModelList, LinkedHashMap<String, OrganizationListModel> oldOrganizationListHashMap) {
        // With nothing stored, the new map is returned as it is; a null new map is returned as
        // null.
        if (oldOrganizationListHashMap == null || newOrgModelList == null || oldOrganizationListHashMap.isEmpty()) {
            return newOrgModelList;
        }
        // Example: stored ids A, B and new ids B, C give B and C in the new order. B is the stored
        // object with the new name and owner country, and A is dropped because only the new map's
        // keys survive.
        Iterator<String> tempIterator = oldOrganizationListHashMap.keySet().iterator();
        while (tempIterator.hasNext()) {
            String orgId = tempIterator.next();
            if (newOrgModelList.containsKey(orgId)) {
                OrganizationListModel oldModel = oldOrganizationListHashMap.get(orgId);
                OrganizationListModel newModel = newOrgModelList.get(orgId);
                oldModel.setName(newModel.getName());
                oldModel.setOwnerCountry(newModel.getOwnerCountry());
                // Replacing an existing key keeps B at its position from the new list.
                newOrgModelList.put(orgId, oldModel);
            }
        }
        return newOrgModelList;
    }

    /**
     * Method to replace the network information of a stored organization with the given networks.
     */
    protected void updateOrganizationListForNewlyAddedNetwork(ArrayList<GetNetworkModel> networkModels, String orgId) {
        LinkedHashMap<String, OrganizationListModel> organizationListModelHashMap = SaveGlobalInformation.getOrganisationModelList();
        // Unknown ids are only logged and nothing is saved.
        if (organizationListModelHashMap.containsKey(orgId)) {
            OrganizationListModel organizationListModel = organizationListModelHashMap.get(orgId);
            List<OrganizationNetworkInfo> updatedNetworkInfoList = new ArrayList<>();
            // An id mapped to a null model, or a null network list, leaves the stored data
            // unchanged. An empty list clears the organization's networks.
            if (organizationListModel != null && networkModels != null) {
                for (GetNetworkModel model : networkModels) {
                    OrganizationNetworkInfo organizationNetworkInfo = new OrganizationNetworkInfo();
                    organizationNetworkInfo.setNetworkName(model.getmNetworkName());
                    organizationNetworkInfo.setNetworkId(model.getmNetworkId());
                    updatedNetworkInfoList.add(organizationNetworkInfo);
                }
            } else {
                return;
            }
            // The old network info is replaced outright, not merged.
            organizationListModel.setOrganizationNetworkInfo(updatedNetworkInfoList);
            organizationListModelHashMap.put(orgId, organizationListModel);
            SaveGlobalInformation.setOrganisationModelList(organizationListModelHashMap);
        } else {
            NetgearUtils.showErrorLog(tag, " organizationListModel is null");

        }
    }

    /**
     * Method to update timestamp while new organization is selected.
     */
    public void updateTimestampForOrganization(String organizationId, boolean countryChanged, DataManager dataManager) {
        LinkedHashMap<String, OrganizationListModel> organizationList = SaveGlobalInformation.getOrganisationModelList();
        // The else branch also runs when the map exists but lacks this id, so addOrganization then
        // replaces every stored organization.
        if (organizationList != null && !organizationList.isEmpty() && organizationList.containsKey(organizationId)) {
            OrganizationListModel organizationListModel = organizationList.get(organizationId);
            // Only the timestamp changes; name and networks stay as stored.
            organizationListModel.setmTimeStamp(NetgearUtils.getTimeStamp());
            organizationList.put(organizationId, organizationListModel);
            SaveGlobalInformation.setOrganisationModelList(organizationList);
        } else {
            addOrganization(organizationId, countryChanged, dataManager);
        }

    }

    /**
     * Method to create List of network inforamtion belongs to a organization.
     */

    private List<OrganizationNetworkInfo> createNetworkInfoList(DataManager dataManager) {
        // Always holds exactly one entry, the network currently selected in DataManager.
        List<OrganizationNetworkInfo> networkInfoList = new ArrayList<>();
        OrganizationNetworkInfo organizationNetworkInfo = new OrganizationNetworkInfo();
        organizationNetworkInfo.setNetworkId(dataManager.getNetworkID());
        organizationNetworkInfo.setNetworkName(dataManager.getCurrentSelectedNetwork());
        networkInfoList.add(organizationNetworkInfo);
        return networkInfoList;

    }

    /**
     * Method to save a new organization built from the current selection.
     */
    private void addOrganization(String orgId, boolean countryChanged, DataManager dataManager) {
        // A new map holds only this organization, so any previously stored organizations are
        // discarded when it is saved.
        LinkedHashMap<String, OrganizationListModel> modelLinkedHashMap = new LinkedHashMap<>();
        OrganizationListModel organizationListModel = new OrganizationListModel();
        organizationListModel.setOrgId(orgId);
        organizationListModel.setName(dataManager.getCurrentSelectedOrganization());
        organizationListModel.setmTimeStamp(NetgearUtils.getTimeStamp());
        // After a country change no network info is attached, so the model's network list keeps
        // whatever a new OrganizationListModel starts with.
        if (!countryChanged) {
            organizationListModel.setOrganizationNetworkInfo(createNetworkInfoList(dataManager));
        }
        modelLinkedHashMap.put(orgId, organizationListModel);
        SaveGlobalInformation.setOrganisationModelList(modelLinkedHashMap);
    }

    /**
     * Method to update data related to organization.
     */
    public void updatesaveOrganizationListHasMap(List<OrganizationListModel> organizationListModels) {
        // Unlike saveOrganizationList, this neither merges with stored data nor skips null ids. A
        // null list leaves the stored map untouched.
        LinkedHashMap<String, OrganizationListModel> organizationListModelHashMap = new LinkedHashMap<>();
        if (organizationListModels != null) {
            for (int i = 0; i < organizationListModels.size(); i++) {
                organizationListModelHashMap.put(organizationListModels.get(i).getOrgId(), organizationListModels.get(i));
            }
            SaveGlobalInformation.setOrganisationModelList(organizationListModelHashMap);
        }
    }


}
