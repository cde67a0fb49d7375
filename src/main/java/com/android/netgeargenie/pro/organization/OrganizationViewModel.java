/*
 * Backs the organization list screen by loading pages of organizations, loading organization
 * details and deleting organizations through the DataManager. Each request runs on a new thread,
 * its result is handled on the UI thread, and outcomes are posted to LiveData fields that the
 * screen observes. Each response passes through handleApiResponse with a listener whose branches
 * hide the progress dialog and then post data or show an error; falseStatus repeats the request
 * when objects[3] is true. Loaded organizations are merged into a cache in SaveGlobalInformation
 * keyed by org id, and cached timestamps are copied back onto fresh results before they are
 * sorted. saveNetworkList writes the chosen organization and its first network into the
 * DataManager.
 */
package com.android.netgeargenie.pro.organization;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.data.model.api.OrganizationListResponse;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.models.OrganizationNetworkInfo;
import com.android.netgeargenie.pro.ProInfoNavigator;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class OrganizationViewModel extends BaseViewModelNew<ProInfoNavigator> {

    /**
     * Receives the merged page after a successful load; an empty list is posted on false status
     * without retry and on failure too.
     */
    MutableLiveData<List<OrganizationListModel>> organizationList = new MutableLiveData<>();
    MutableLiveData<List<OwnersListModel.DetailsBean>> ownersList = new MutableLiveData<>();
    /**
     * Set to true only after a successful delete; nothing in this class posts false.
     */
    MutableLiveData<Boolean> actionSuccess = new MutableLiveData<>();
    /**
     * Receives the parsed details model when the details request succeeds.
     */
    MutableLiveData<OrganizationDetailsModel> organizationDetails = new MutableLiveData<>();
    /**
     * Page index of the list page being handled. mergeCachedTimestamps adds the header entry only
     * when this is 0.
     */
    private int currentPage = 0;

    OrganizationViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * start is the page index sent to the paginated request; isReqFromSanity is passed through
     * unchanged and kept for a retry.
     */
    void fetchOrganizationList(int start, boolean isReqFromSanity) {

        // Stored before the request; the response handler sets it again to the page that produced
        // the response before merging.
        currentPage = start;
        // Adding the subscription to the composite disposable means disposing that composite
        // cancels the request.
        getCompositeDisposable().add(getDataManager()
                .getOrganizationListWithPagination(getDataManager().getUserOneCloudID(), start, isReqFromSanity)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> {
                    onListResponse(start, isReqFromSanity, response, throwable);
                }));
    }

    private void onListResponse(int start, boolean isReqFromSanity, OrganizationListResponse response, Throwable throwable) throws Exception {
        // getResponse() is read only on a non-null response, so a failed call passes nulls along
        // with the throwable.
        handleApiResponse(response, response != null ? response.getResponse() : null,
                throwable, listStatusListener(start, isReqFromSanity));
    }

    private WebAPIStatusListener listStatusListener(int start, boolean isReqFromSanity) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                // Reads the response from objects[2]. Anything other than an OrganizationListResponse
                // there throws ClassCastException.
                OrganizationListResponse response = ((OrganizationListResponse) objects[2]);
                List<OrganizationListModel> openSourceList = response.getOrganizationListModels();
                // Caching runs before merging, so mergeOrganizationMaps has already carried
                // earlier timestamps onto these items; null and 0 skip the scanned-network
                // replacement.
                cacheOrganizations(openSourceList, null, 0);
                currentPage = start;
                List<OrganizationListModel> updatedList = mergeCachedTimestamps(openSourceList);
                organizationList.postValue(updatedList);
            }

            @Override
            public void falseStatus(Object... objects) {
                // When objects[3] is true, the same page is requested again with the same arguments.
                if ((Boolean) objects[3]) {
                    // Each retry starts a new subscription through fetchOrganizationList, which
                    // also sets currentPage back to start.
                    fetchOrganizationList(start, isReqFromSanity);
                } else {
                    NetgearUtils.hideProgressDialog();
                    ArrayList<OrganizationListModel> list = new ArrayList<>();
                    organizationList.postValue(list);
                    getNavigator().manageFailResponse();
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                ArrayList<OrganizationListModel> list = new ArrayList<>();
                organizationList.postValue(list);
                getNavigator().manageFailResponse();
            }
        };
    }

    /**
     * Builds an insertion-ordered map from org id to model and skips items with a null id. A
     * repeated id keeps its first position but holds the later model. Example: ids [null, "a",
     * "b", "a"] give {"a": fourth item, "b": third item} and save "a" as the first org id. A null
     * list gives an empty map and leaves the first org id as it was.
     */
    LinkedHashMap<String, OrganizationListModel> toOrganizationMap(List<OrganizationListModel> responseList) {
        LinkedHashMap<String, OrganizationListModel> modelList = new LinkedHashMap<>();
        if (responseList != null) {
            for (int i = 0; i < responseList.size(); i++) {
                if (responseList.get(i).getOrgId() != null) {
                    modelList.put(responseList.get(i).getOrgId(), responseList.get(i));
                    // Only the first non-null id in the list is saved as the first org id.
                    if (modelList.size() == 1) {
                        SaveGlobalInformation.setFirstOrgId(responseList.get(i).getOrgId());
                    }
                }
            }
        }
        return modelList;
    }

    /**
     * Copies cached non-null timestamps onto incoming items with the same org id, sorts the list
     * in reverse natural order, and inserts a blank model at index 0. The list is changed in place
     * and returned. If the cache or the list is null, nothing is sorted or inserted. Example: two
     * items on page 0 become three entries, and the first one is empty.
     */
    List<OrganizationListModel> mergeCachedTimestamps(List<OrganizationListModel> incomingList) {
        LinkedHashMap<String, OrganizationListModel> map = SaveGlobalInformation.getOrganisationModelList();
        if (map != null && incomingList != null) {
            final Set<String> existingKeys = map.keySet();
            for (int i = 0; i < incomingList.size(); i++) {
                String id = incomingList.get(i).getOrgId();
                // An id cached with a null model or a null timestamp keeps the incoming item's own
                // timestamp.
                if (existingKeys.contains(id)) {
                    OrganizationListModel cached = map.get(id);
                    if (cached != null && cached.getmTimeStamp() != null) {
                        incomingList.get(i).setmTimeStamp(cached.getmTimeStamp());
                    }
                }
            }
            // Relies on OrganizationListModel being Comparable; its ordering, reversed, sets the
            // display order after the timestamps are copied.
            Collections.sort(incomingList, Collections.reverseOrder());
            if (!incomingList.isEmpty() && currentPage == 0) {
                incomingList.add(0, new OrganizationListModel());
            }
        }
        return incomingList;
    }

    /**
     * Merges this list with the existing cache and saves the result back. Incoming ids come first
     * in list order, cached ids missing from the list follow, and non-null cached timestamps
     * override incoming ones. A non-null scannedNetworkObj is stamped with the current time and
     * replaces the entry for the org id at position in openSourceList. That case needs a non-null
     * openSourceList and a valid position.
     */
    void cacheOrganizations(List<OrganizationListModel> openSourceList, OrganizationListModel scannedNetworkObj, int position) {
        LinkedHashMap<String, OrganizationListModel> newOpenSourceMap = toOrganizationMap(openSourceList);
        LinkedHashMap<String, OrganizationListModel> existingMap = SaveGlobalInformation.getOrganisationModelList();
        LinkedHashMap<String, OrganizationListModel> mergedObjects = mergeOrganizationMaps
                (newOpenSourceMap, existingMap);
        if (scannedNetworkObj != null) {
            scannedNetworkObj.setmTimeStamp(NetgearUtils.getTimeStamp());
            // The key comes from openSourceList rather than scannedNetworkObj, and replacing an
            // existing key keeps its slot in the map's order.
            if (mergedObjects.containsKey(openSourceList.get(position).getOrgId())) {
                mergedObjects.put(openSourceList.get(position).getOrgId(), scannedNetworkObj);
            }
        }
        SaveGlobalInformation.setOrganisationModelList(mergedObjects);
    }


    /**
     * orgId is captured by detailsStatusListener so a retry asks for the same organization.
     */
    void fetchOrganizationDetails(String orgId) {
        getCompositeDisposable().add(getDataManager()
                .getOrganizationDetailsForEditOrg(getDataManager(), orgId)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> {
                    onDetailsResponse(orgId, response, throwable);
                }));
    }


    private void onDetailsResponse(String orgId, OrganizationDetailsModel response, Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null,
                throwable, detailsStatusListener(orgId));
    }

    private WebAPIStatusListener detailsStatusListener(String orgId) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                // Posts nothing when objects is null; otherwise objects[2] must be an
                // OrganizationDetailsModel.
                if (objects != null) {
                    OrganizationDetailsModel model = ((OrganizationDetailsModel) objects[2]);
                    organizationDetails.postValue(model);
                }
            }

            @Override
            public void falseStatus(Object... objects) {
                // When objects[3] is true, the details request is repeated for the same orgId.
                if ((Boolean) objects[3]) {
                    fetchOrganizationDetails(orgId);
                } else {
                    NetgearUtils.hideProgressDialog();
                    // objects[0] is read as the error message. If it is null, no popup is shown.
                    String error = (String) objects[0];
                    if (error != null)
                        getNavigator().showWarningPopUpOnApi(error);
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                // Unlike falseStatus, a failure never retries and only shows objects[0] when it is
                // non-null.
                NetgearUtils.hideProgressDialog();
                String error = (String) objects[0];
                if (error != null)
                    getNavigator().showWarningPopUpOnApi(error);
            }
        };
    }


    public MutableLiveData<OrganizationDetailsModel> getOrganizationDetails() {
        return organizationDetails;
    }

    /**
     * Success shows only as actionSuccess becoming true; the list is not reloaded or removed from
     * the cache here.
     */
    void deleteOrganization2(String orgId) {
        getCompositeDisposable().add(getDataManager()
                .deleteOrganization(getDataManager(), orgId)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> {
                    onDeleteResponse(orgId, response, throwable);
                }));
    }

    private void onDeleteResponse(String orgId, CommonPostApiResponse response, Throwable throwable) throws Exception {
        handleApiResponse(response, response != null ? response.getResponse() : null,
                throwable, deleteStatusListener(orgId));
    }

    private WebAPIStatusListener deleteStatusListener(String orgId) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                actionSuccess.postValue(true);
            }

            @Override
            public void falseStatus(Object... objects) {
                // When objects[3] is true, the delete is sent again for the same orgId.
                if ((Boolean) objects[3]) {
                    deleteOrganization2(orgId);
                } else {
                    NetgearUtils.hideProgressDialog();
                    String error = (String) objects[0];
                    if (error != null)
                        getNavigator().showWarningPopUpOnApi(error);
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                NetgearUtils.hideProgressDialog();
                String error = (String) objects[0];
                if (error != null)
                    getNavigator().showWarningPopUpOnApi(error);
            }
        };
    }

    MutableLiveData<List<OrganizationListModel>> getOrganizationList() {
        return organizationList;
    }

    /**
     * Stores the chosen organization's id and name, then saves its networks as a map keyed by
     * network name. Networks sharing a name collapse to the last one. A null organization still
     * saves an empty map but changes no stored ids.
     */
    void saveNetworkList(OrganizationListModel getOrgReq) {
        LinkedHashMap<String, GetNetworkModel> responseArray = new LinkedHashMap<>();
        if (getOrgReq != null) {
            getDataManager().setOrganizationID(getOrgReq.getOrgId());
            getDataManager().setCurrentSelectedOrganization(getOrgReq.getName());
            List<OrganizationNetworkInfo> networkList = getOrgReq.getOrganizationNetworkInfo();
            if (networkList != null && !networkList.isEmpty()) {
                for (OrganizationNetworkInfo orgNwInfo : networkList) {
                    GetNetworkModel model = new GetNetworkModel();
                    model.setmNetworkName(orgNwInfo.getNetworkName());
                    model.setmNetworkId(orgNwInfo.getNetworkId());
                    model.setWirelessRegion(orgNwInfo.getWirelessRegion());
                    // All four device counts start at zero; only the name, id and region come from
                    // the organization data.
                    model.setOnlineAccessPoints(0);
                    model.setOnlineSwitches(0);
                    model.setTotalAccessPoints(0);
                    model.setTotalSwitches(0);
                    responseArray.put(orgNwInfo.getNetworkName(), model);
                }
            }
        }
        SaveGlobalInformation.saveUpdatedNetworkListData(responseArray);
        // Runs after the map is saved and selects the first network of the same organization.
        saveSelectedNetwork(getOrgReq);
    }

    private void saveSelectedNetwork(OrganizationListModel ownChildMapping) {
        if (ownChildMapping != null) {
            List<OrganizationNetworkInfo> networkList = ownChildMapping.getOrganizationNetworkInfo();
            if (networkList != null && !networkList.isEmpty()) {
                getDataManager().setNetworkID(networkList.get(0).getNetworkId());
                getDataManager().setCurrentSelectedNetwork(networkList.get(0).getNetworkName());
                getDataManager().setWireLessRegion(networkList.get(0).getWirelessRegion());
            } else {
                // An organization without networks clears the stored network id, name and region
                // to empty strings instead of keeping the previous selection.
                getDataManager().setNetworkID("");
                getDataManager().setCurrentSelectedNetwork("");
                getDataManager().setWireLessRegion("");
            }
        }
    }

    /**
     * Merges the cached map into newOpenSourceMap, changing that argument in place and returning
     * it. For an id present in both, the new model is kept but takes the cached timestamp when
     * that timestamp is non-null. Ids found only in the cache are appended with their cached
     * model. Example: new {a with no stamp, b} and cached {a with stamp, c} give {a with the
     * cached stamp, b, c}. If either map is null or the cache is empty, newOpenSourceMap is
     * returned as it came.
     */
    LinkedHashMap<String, OrganizationListModel> mergeOrganizationMaps(LinkedHashMap<String,
                                                                               OrganizationListModel> newOpenSourceMap, LinkedHashMap<String, OrganizationListModel> existingMap) {
        if (existingMap != null && newOpenSourceMap != null && !existingMap.isEmpty()) {
            Set<String> networkIDSet = existingMap.keySet();
            for (String currentID : networkIDSet) {
                OrganizationListModel newOpenSourceObj = existingMap.get(currentID);
                if (newOpenSourceMap.containsKey(currentID)) {
                    OrganizationListModel existingOpenSourceObj = newOpenSourceMap.get(currentID);
                    if (newOpenSourceObj != null && existingOpenSourceObj != null) {
                        if (newOpenSourceObj.getmTimeStamp() != null) {
                            existingOpenSourceObj.setmTimeStamp(newOpenSourceObj.getmTimeStamp());
                            newOpenSourceMap.put(currentID, existingOpenSourceObj);
                        }
                    }
                } else {
                    newOpenSourceMap.put(currentID, newOpenSourceObj);
                }
            }
        }
        return newOpenSourceMap;
    }
}
