/*
 * Loads either an owner's organizations or the manager list for an organization id, and turns the
 * result into a list of ManagerOwnerModel posted to mUserListObserver. Each call method builds its
 * request through APIRequestUtils and passes it to the inherited callAPI with a fresh status
 * listener. That listener hides the loader on every outcome. A true status passes the response
 * JSON to a parser, while false and failure statuses post their string to mFalseArgument or
 * mFailArgument. The organization path also stores the parsed organizations in
 * OrganizationDataControl, then builds owner entries that count how many organizations share each
 * owner email.
 */
package com.android.netgeargenie.viewmodels;

import android.app.Application;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import android.view.View;

import com.android.netgeargenie.appcontroller.BaseViewModel;
import com.android.netgeargenie.control.OrganizationDataControl;
import com.android.netgeargenie.models.ManagerOwnerModel;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerOwnerScreenViewModel extends BaseViewModel {
    private final String mStrTag = ManagerOwnerScreenViewModel.class.getSimpleName();
    private String mStrPrintExcMessage = "print exception : ";
    /**
     * Carries the message string from a failure status to observers of onFailResponse.
     */
    private MutableLiveData<String> mFailArgument;
    /**
     * Carries the response string from a false status to observers of onFalseResponse.
     */
    private MutableLiveData<String> mFalseArgument;
    /**
     * Both request paths post here, so it holds the list from whichever response was handled last.
     */
    public MutableLiveData<List<ManagerOwnerModel>> mUserListObserver;

    public ManagerOwnerScreenViewModel(@NonNull Application application) {
        super(application);
        mFailArgument = new MutableLiveData<>();
        mFalseArgument = new MutableLiveData<>();
        mUserListObserver = new MutableLiveData<>();
    }

    /**
     * The result arrives through getOrganizationHandler and reaches mUserListObserver as owner
     * entries, not as organizations. Any exception while building or sending the request is only
     * logged, so observers receive nothing for that call.
     */
    public void callGetOrganizationListApi(String orgId) {
        try {
            boolean isShowDialog = true;
            callAPI(APIRequestUtils.getOrganziationListAPI(orgId, isShowDialog),getOrganizationHandler());
        } catch (Exception exception) {
            NetgearUtils.showLog(mStrTag, mStrPrintExcMessage + exception.getMessage());

        }
    }

    /**
     * Same flow as the organization request, but a true response goes to
     * parseManagerListApiResponse, so the manager models are posted as they come.
     */
    public void callGetManagerListApi(String orgId) {
        try {
            boolean isShowDialog = true;
            callAPI(APIRequestUtils.getManagerListAPI(orgId, isShowDialog),getManagerListHandler());
        } catch (Exception exception) {
            NetgearUtils.showLog(mStrTag, mStrPrintExcMessage + exception.getMessage());
        }
    }

    public MutableLiveData<List<ManagerOwnerModel>> getUserList() {
        return mUserListObserver;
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
    private WebAPIStatusListener getOrganizationHandler() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.showLog(mStrTag, "true Status");
                if (args != null) {
                    // A true status is expected to carry an Object[] at index 2 whose first
                    // element is the response JSONObject.
                    Object[] arrObject = (Object[]) args[2];
                    JSONObject jObj = (JSONObject) arrObject[0];
                    parseOrganizationListResponse(jObj);
                }
                // The loader is hidden after parsing, and also when args is null.
                ldIntLoaderVisibility.postValue(View.GONE);
            }

            @Override
            public void falseStatus(Object... args) {
                ldIntLoaderVisibility.postValue(View.GONE);
                // The first argument of a false status is taken as the server's response string.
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

    /*All API handlers for various status from current class API response  */
    private WebAPIStatusListener getManagerListHandler() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... args) {
                NetgearUtils.showLog(mStrTag, "true Status");
                if (args != null) {
                    Object[] arrObject = (Object[]) args[2];
                    JSONObject jObj = (JSONObject) arrObject[0];
                    parseManagerListApiResponse(jObj);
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

    /**
     * Converts each object in the response's details array into a ManagerOwnerModel with Gson. An
     * element that is not a JSON object throws JSONException and is skipped, so the remaining
     * elements still load. The list is posted only when details is present; without it observers
     * are not updated and an empty list is returned.
     */
    protected List<ManagerOwnerModel> parseManagerListApiResponse(JSONObject jObj) {
        List<ManagerOwnerModel> ownerModelList = new ArrayList<>();
        if (jObj != null && jObj.has("details")) {
            JSONArray jsonArray = jObj.optJSONArray("details");
            Gson gson = new Gson();
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    ManagerOwnerModel ownerModel = gson.fromJson(jsonArray.getJSONObject(index).toString(), ManagerOwnerModel.class);
                    if (ownerModel != null) {
                        ownerModelList.add(ownerModel);
                    }
                } catch (JSONException exception) {
                    NetgearUtils.showLog(mStrTag, mStrPrintExcMessage + exception.getMessage());
                }
            }
            mUserListObserver.postValue(ownerModelList);
        }
        return ownerModelList;
    }

    /**
     * Unlike the manager parser, the saving and owner building below run even when there is no
     * details key, so an absent array saves an empty list and posts an empty owner list.
     */
    protected List<OrganizationListModel> parseOrganizationListResponse(JSONObject jObj) {
        List<OrganizationListModel> organizationListModels = new ArrayList<>();
        if (jObj != null && jObj.has("details")) {
            JSONArray jsonArray = jObj.optJSONArray("details");
            Gson gson = new Gson();
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    OrganizationListModel organizationListModel = gson.fromJson(jsonArray.getJSONObject(index).toString(), OrganizationListModel.class);
                    if (organizationListModel != null) {
                        organizationListModels.add(organizationListModel);
                    }
                } catch (JSONException exception) {
                    NetgearUtils.showLog(mStrTag, mStrPrintExcMessage + exception.getMessage());
                }
            }
        }
        OrganizationDataControl.getInstance().saveOrganizationList(organizationListModels);
        fetchOwnerDataFromOrganizations(organizationListModels);
        return organizationListModels;
    }

    /**
     * For each organization, a model is created with only its email set and checked against those
     * already collected through ManagerOwnerModel.equals. If it is not found, the names and the
     * number of organizations with that email are filled in and the model is added. Example:
     * emails a, a, b give the email list [a, a, b], so a gets count 2 and b gets 1. Whether the
     * second a is skipped depends on equals. Null or empty input posts an empty list.
     */
    protected List<ManagerOwnerModel> fetchOwnerDataFromOrganizations(List<OrganizationListModel> organizationListModels) {
        List<ManagerOwnerModel> ownerModeList = new ArrayList<>();
        if (organizationListModels != null && !organizationListModels.isEmpty()) {
            List<String> ownerEmailList = getAllOwnerEmailList(organizationListModels);
            for (OrganizationListModel organizationListModel : organizationListModels) {

                ManagerOwnerModel ownerModel = new ManagerOwnerModel();
                ownerModel.setEmail(organizationListModel.getEmail());
                int totalOrganizationsOwnedCount = 0;
                if (!ownerModeList.contains(ownerModel)) {
                    ownerModel.setFirstName(organizationListModel.getFirstName());
                    ownerModel.setLastName(organizationListModel.getLastName());
                    // Null emails are left out of ownerEmailList, so an organization without an
                    // email gets a count of 0.
                    totalOrganizationsOwnedCount = Collections.frequency(ownerEmailList, organizationListModel.getEmail());
                    ownerModel.setOrganizationCount(String.valueOf(totalOrganizationsOwnedCount));
                    ownerModeList.add(ownerModel);
                }
            }
        }
        // Posted even when empty, so observers receive an empty list instead of keeping the
        // previous value.
        mUserListObserver.postValue(ownerModeList);
        return ownerModeList;
    }

    /**
     * Keeps duplicates on purpose: Collections.frequency counts the repeats to give each owner's
     * organization count.
     */
    private List<String> getAllOwnerEmailList(List<OrganizationListModel> organizationListModels) {
        List<String> ownerAllEmailList = new ArrayList<>();
        for (OrganizationListModel organizationListModel : organizationListModels) {
            if (organizationListModel.getEmail() != null) {
                ownerAllEmailList.add(organizationListModel.getEmail());
            }
        }
        return ownerAllEmailList;
    }
}
