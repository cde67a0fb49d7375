/*
 * Fetches one page of organizations for a user and merges it into the global organization map held
 * by SaveGlobalInformation, keeping each organization's stored timestamp. It then posts a sorted
 * copy to mOrganizationListObserver. callGetOrganizationListApi builds the URL and request, and
 * the listener from getOrganizationHandler parses true responses or forwards false and failure
 * messages to their LiveData, hiding the loader each time. The page number is shared state: it is
 * written when a request starts, rewritten by the handler to its own page, and read while sorting
 * to decide whether a blank first row is added. saveSelectedOrgNetworkList separately records a
 * chosen organization and its networks in SessionManager and the global network data.
 */
package com.android.netgeargenie.viewmodels;

import android.app.Application;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.android.netgeargenie.appcontroller.BaseViewModel;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.models.OrganizationNetworkInfo;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationListViewModel extends BaseViewModel {
    private final String mStrTag = OrganizationListViewModel.class.getSimpleName();
    private MutableLiveData<String> mFailArgument;
    private MutableLiveData<String> mFalseArgument;
    /**
     * Holds the page of the response being handled. The response handler reads it to decide
     * whether to insert the leading empty entry.
     */
    private int intPageCount = 0;
    public MutableLiveData<List<OrganizationListModel>> mOrganizationListObserver;
    /**
     * Application context taken in the constructor, used only to reach SessionManager.
     */
    private Context mContext;
    public OrganizationListViewModel(@NonNull Application application) {
        super(application);
        mOrganizationListObserver = new MutableLiveData<>();
        mFailArgument = new MutableLiveData<>();
        mFalseArgument = new MutableLiveData<>();
        mContext = application.getApplicationContext();
    }

    /**
     * The URL has the form base + organization/v1/organization/{userId}/{isIncludeSubOrg}/{page}.
     * For userId u1, false and page 2, it ends in organization/v1/organization/u1/false/2. The
     * request body is an empty JSONObject. Exceptions are only logged, so observers get nothing
     * for that call.
     */
    public void callGetOrganizationListApi(String userId, boolean isShowDialog, int intPageCount, boolean isIncludeSubOrg) {
        try {
            this.intPageCount = intPageCount;
            JSONObject jRequestObj = new JSONObject();

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(AppConstants.WEBSERVICE_API_URL);
            stringBuilder.append("organization/v1/organization/");
            stringBuilder.append(userId);
            stringBuilder.append("/");
            stringBuilder.append(isIncludeSubOrg);
            stringBuilder.append("/");
            stringBuilder.append(intPageCount);
            String strUrl = stringBuilder.toString().trim();

            NetgearUtils.showLog(mStrTag, "Get organization API Url : " + strUrl + "\n Request : " + "\n" + jRequestObj);
            ApiJsonObjectRequestBuilder.Builder jObjectRequestBuilder = new ApiJsonObjectRequestBuilder.Builder();
            // The page is also bound into the listener, so the response knows which page it
            // answers whatever later calls did to intPageCount.
            callAPI(jObjectRequestBuilder
                            .methodType(0)
                            .url(strUrl)
                            .isUseParentId(true)
                            .jObjRequest(jRequestObj)
                            .isShowDialog(isShowDialog)
                            .contentType("application/json")
                            .headerType(AppConstants.ACCOUNT_HEADER)
                            .build()
                    , getOrganizationHandler(intPageCount));
        } catch (Exception exception) {
            NetgearUtils.showLog(mStrTag, "print exception : " + exception.getMessage());
        }
    }

    /*Get organization list data observer */
    public MutableLiveData<List<OrganizationListModel>> getOrganizationList() {
        return mOrganizationListObserver;
    }
    /*Gets call when false response observed  */
    public LiveData<String> onFalseResponse() {
        return mFalseArgument;
    }
    /*Gets call when Server/Network failure status with string argument */
    public LiveData<String> onFailResponse() {
        return mFailArgument;
    }

    /*All API handlers for various status from current class API response  */
    private WebAPIStatusListener getOrganizationHandler(final int requestedPage) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.showLog(mStrTag, "true Status");
                if (args != null) {
                    Object[] arrObject = (Object[]) args[2];
                    JSONObject jObj = (JSONObject) arrObject[0];
                    // Restores this request's page before parsing. If page 0 and then page 1 were
                    // requested and the page 0 response arrives last, intPageCount would otherwise
                    // read 1 and the blank first row would be missing.
                    intPageCount = requestedPage;
                    parseOrganizationListResponse(jObj);
                }
                ldIntLoaderVisibility.postValue(View.GONE);
            }

            @Override
            public void falseStatus(Object... args) {
                ldIntLoaderVisibility.postValue(View.GONE);
                String strResponse = (String) args[0];
                mFalseArgument.postValue(strResponse);
                NetgearUtils.showLog(mStrTag, "false Status");
            }

            @Override
            public void failureStatus(Object... args) {
                ldIntLoaderVisibility.postValue(View.GONE);
                String strMsg = (String) args[0];
                mFailArgument.postValue(strMsg);
                NetgearUtils.showLog(mStrTag, "failure Status");
            }
        };
    }

    /* Parses the "info" array, saves it and posts the sorted list */
    protected List<OrganizationListModel> parseOrganizationListResponse(JSONObject jResponseObj) {
        List<OrganizationListModel> organizationListModelList = new ArrayList<>();
        // Elements that are not JSON objects are skipped through the caught JSONException. A
        // missing info key leaves the list empty, and that empty list is still saved and posted.
        if (jResponseObj != null && jResponseObj.has("info")) {
            JSONArray jsonArray = jResponseObj.optJSONArray("info");
            Gson gson = new Gson();
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    OrganizationListModel organizationListModel = gson.fromJson(jsonArray.getJSONObject(index).toString(), OrganizationListModel.class);
                    if (organizationListModel != null) {
                        organizationListModelList.add(organizationListModel);
                    }
                } catch (JSONException exception) {
                    NetgearUtils.showLog(mStrTag, "print exception : " + exception.getMessage());
                }
            }
        }
        // Saving first copies stored timestamps onto these same model objects, because the map
        // built from the list holds the list's own references.
        saveOrganizationList(organizationListModelList, null, 0);
        mOrganizationListObserver.postValue(getSortedOrganizationList(organizationListModelList));
        return organizationListModelList;
    }

    /**
     * Copies each stored timestamp onto the matching model by orgId, sorts in reverse of
     * OrganizationListModel's natural order, then puts an empty model at index 0 on page 0. The
     * list is changed in place and returned. Example: a non-empty page 0 of 3 organizations posts
     * 4 entries with the blank one first, page 1 posts 3, and an empty page 0 stays empty.
     */
    protected List<OrganizationListModel> getSortedOrganizationList(List<OrganizationListModel> organizationModels) {
        LinkedHashMap<String, OrganizationListModel> storedOrganizations = SaveGlobalInformation.getOrganisationModelList();
        if (storedOrganizations != null && organizationModels != null) {
            Set<String> orgList = storedOrganizations.keySet();
            for (int index = 0; index < organizationModels.size(); index++) {
                String orgId = organizationModels.get(index).getOrgId();
                if (orgList.contains(orgId)) {
                    OrganizationListModel organizationModel = storedOrganizations.get(orgId);
                    if (organizationModel.getmTimeStamp() != null) {
                        organizationModels.get(index).setmTimeStamp(organizationModel.getmTimeStamp());
                    }
                }
            }
        }
        Collections.sort(organizationModels, Collections.reverseOrder());
        // Insert an empty entry at the first index on the first page
        if (organizationModels != null && !organizationModels.isEmpty() && intPageCount == 0) {
            organizationModels.add(0, new OrganizationListModel());
        }

        return organizationModels;
    }

    /**
     * Rebuilds the global organization map from this list keyed by orgId, merged with the saved
     * map so that old timestamps and organizations absent from this page are kept. When
     * organizationModel is given, it gets the current timestamp and replaces the entry for the
     * orgId at organizationModels[index], but only if that id is already in the merged map; index
     * must then lie within organizationModels. Passing null and 0 only merges.
     */
    public void saveOrganizationList(List<OrganizationListModel> organizationModels, OrganizationListModel organizationModel, int index) {
        LinkedHashMap<String, OrganizationListModel> newHashList = getOrganizationListHasMap(organizationModels);
        LinkedHashMap<String, OrganizationListModel> savedHashList = SaveGlobalInformation.getOrganisationModelList();
        LinkedHashMap<String, OrganizationListModel> mergeHashList = updateTimestampInNewOrgList(newHashList, savedHashList);

        if (organizationModel != null) {
            organizationModel.setmTimeStamp(NetgearUtils.getTimeStamp());

            if (mergeHashList.containsKey(organizationModels.get(index).getOrgId())) {
                mergeHashList.put(organizationModels.get(index).getOrgId(), organizationModel);
            }
        }
        SaveGlobalInformation.setOrganisationModelList(mergeHashList);
    }

    /**
     * Walks the previous map. A key also in the new map gets the old timestamp copied onto the new
     * model when the old one has a timestamp. A key found only in the old map is appended with its
     * old model. Example: previous {A with t1, B} and new {A, C} give {A with t1, C, B}.
     * newHashList itself is changed and returned, untouched when the previous map is null or
     * empty.
     */
    protected LinkedHashMap<String, OrganizationListModel> updateTimestampInNewOrgList(LinkedHashMap<String, OrganizationListModel> newHashList, LinkedHashMap<String, OrganizationListModel> prevList) {
        if (prevList != null && newHashList != null && !prevList.isEmpty()) {
            for (String orgId : prevList.keySet()) {
                OrganizationListModel oldOrganizationListModel = prevList.get(orgId);
                if (newHashList.containsKey(orgId)) {
                    OrganizationListModel newOrganizationListModel = newHashList.get(orgId);
                    if (oldOrganizationListModel != null && newOrganizationListModel != null && oldOrganizationListModel.getmTimeStamp() != null) {
                        newOrganizationListModel.setmTimeStamp(oldOrganizationListModel.getmTimeStamp());
                        // Putting an existing key again keeps its position in the LinkedHashMap,
                        // so the new page's order is preserved.
                        newHashList.put(orgId, newOrganizationListModel);
                    }
                } else {
                    newHashList.put(orgId, oldOrganizationListModel);
                }
            }
        }
        return newHashList;
    }

    /**
     * Models with a null orgId are left out. When two models share an orgId, the later one
     * replaces the earlier at the earlier one's position. Null input gives an empty map.
     */
    protected LinkedHashMap<String, OrganizationListModel> getOrganizationListHasMap(List<OrganizationListModel> organizationModels) {
        LinkedHashMap<String, OrganizationListModel> organizationHashMap = new LinkedHashMap<>();
        if (organizationModels != null) {
            for (int index = 0; index < organizationModels.size(); index++) {
                if (organizationModels.get(index).getOrgId() != null) {
                    OrganizationListModel organizationListModel = organizationModels.get(index);
                    organizationHashMap.put(organizationModels.get(index).getOrgId(), organizationListModel);
                }
            }
        }
        return organizationHashMap;
    }

    /**
     * Makes organizationListModel the current organization. Its id and name go to SessionManager
     * when a context exists. Each of its networks becomes a GetNetworkModel keyed by network name,
     * with all device counts set to 0, and the resulting map replaces the saved network data.
     * Networks that share a name keep only the last one. A null organization still saves an empty
     * network map.
     */
    public void saveSelectedOrgNetworkList(OrganizationListModel organizationListModel) {
        LinkedHashMap<String, GetNetworkModel> getNetworkModelsList = new LinkedHashMap<>();
        if (organizationListModel != null) {
            if (mContext != null) {
                SessionManager.getInstance(mContext).setOrganizationID(organizationListModel.getOrgId());
                SessionManager.getInstance(mContext).setCurrentSelectedOrganization(organizationListModel.getName());
            }

            List<OrganizationNetworkInfo> organizationNetworkInfoList = organizationListModel.getOrganizationNetworkInfo();
            if (organizationNetworkInfoList != null && !organizationNetworkInfoList.isEmpty()) {
                for (OrganizationNetworkInfo organizationNetworkInfo : organizationNetworkInfoList) {
                    GetNetworkModel getNetworkModel = new GetNetworkModel();
                    getNetworkModel.setmNetworkName(organizationNetworkInfo.getNetworkName());
                    getNetworkModel.setmNetworkId(organizationNetworkInfo.getNetworkId());
                    getNetworkModel.setOnlineAccessPoints(0);
                    getNetworkModel.setOnlineNas(0);
                    getNetworkModel.setOnlineSwitches(0);
                    getNetworkModel.setTotalAccessPoints(0);
                    getNetworkModel.setTotalNas(0);
                    getNetworkModel.setTotalSwitches(0);
                    getNetworkModelsList.put(organizationNetworkInfo.getNetworkName(), getNetworkModel);
                }
            }
        }
        SaveGlobalInformation.saveUpdatedNetworkListData(getNetworkModelsList);
        setDefaultNetworkId(organizationListModel);
    }

    /**
     * Selects the first listed network, or sets the selected network id and name to empty strings
     * when the organization has none. A null organization changes nothing.
     */
    private void setDefaultNetworkId(OrganizationListModel organizationListModel) {
        if (organizationListModel != null) {
            List<OrganizationNetworkInfo> organizationNetworkInfo = organizationListModel.getOrganizationNetworkInfo();
            if (organizationNetworkInfo != null && !organizationNetworkInfo.isEmpty()) {
                OrganizationNetworkInfo networkInfo = organizationNetworkInfo.get(0);
                SessionManager.getInstance(mContext).setNetworkID(networkInfo.getNetworkId());
                SessionManager.getInstance(mContext).setCurrentSelectedNetwork(networkInfo.getNetworkName());
            } else {
                SessionManager.getInstance(mContext).setNetworkID("");
                SessionManager.getInstance(mContext).setCurrentSelectedNetwork("");
            }

        }
    }
}
