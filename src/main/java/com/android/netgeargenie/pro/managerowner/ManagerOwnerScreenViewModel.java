/*
 * Loads the users shown on the manager/owner screen and publishes them through the userList
 * LiveData. Two paths feed it: fetchManagerList posts the server's manager details as they arrive,
 * while fetchOrganizationList saves the organizations in OrganizationDataControl and rebuilds the
 * user rows from them, one per email with a per-email organization count. Both requests run on a
 * new thread and deliver on the UI thread to handleApiResponse, together with a listener whose
 * callbacks post the list, repeat the request or report failure to the navigator. Each post
 * replaces the previous list.
 */
package com.android.netgeargenie.pro.managerowner;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.control.OrganizationDataControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.OrganizationListResponse;
import com.android.netgeargenie.models.ManagerOwnerModel;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.pro.ProInfoNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManagerOwnerScreenViewModel extends BaseViewModelNew<ProInfoNavigator> {

    /**
     * Shared by both fetch paths; a successful result replaces the whole list rather than adding
     * to it.
     */
    MutableLiveData<List<ManagerOwnerModel.DetailsBean>> userList = new MutableLiveData<>();

    ManagerOwnerScreenViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Keeps every non-null email in order, repeats included, so buildUserList can count
     * occurrences; an organization with a null email adds nothing here, so its count comes out as
     * 0.
     */
    private List<String> collectEmails(List<OrganizationListModel> list) {
        List<String> emailList = new ArrayList<>();
        for (OrganizationListModel model : list) {
            if (model.getEmail() != null) {
                emailList.add(model.getEmail());
            }
        }
        return emailList;
    }

    /**
     * Exactly one of the two arguments carries the outcome of the request, so the null check stops
     * a failed call from dereferencing a missing model before handleApiResponse receives the
     * throwable.
     */
    private void onManagerListResult(ManagerOwnerModel managerOwnerModel, Throwable throwable) throws Exception {
        handleApiResponse(
                managerOwnerModel,
                managerOwnerModel != null ? managerOwnerModel.getResponse() : null,
                throwable,
                managerListListener()
        );
    }

    /**
     * Same shape as onManagerListResult, pairing the organization response with its own listener.
     */
    private void onOrganizationListResult(OrganizationListResponse organizationListResponse, Throwable throwable) throws Exception {
        handleApiResponse(
                organizationListResponse,
                organizationListResponse != null ? organizationListResponse.getResponse() : null,
                throwable,
                organizationListListener()
        );
    }

    /**
     * Requests the managers for the stored cloud ID on a new thread and handles the result on the
     * UI thread; the subscription is added to the composite disposable so it is held with the view
     * model's other subscriptions.
     */
    void fetchManagerList() {
        getCompositeDisposable().add(getDataManager()
                .getManagerList(getDataManager().getUserOneCloudID())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((managerOwnerModel, throwable) -> onManagerListResult(managerOwnerModel, throwable)));
    }

    /**
     * Same threading as fetchManagerList, but a success ends in buildUserList instead of posting
     * server details directly.
     */
    void fetchOrganizationList() {
        getCompositeDisposable().add(getDataManager()
                .getOrganizationList(getDataManager().getUserOneCloudID())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((organizationListResponse, throwable) -> onOrganizationListResult(organizationListResponse, throwable)));
    }

    // One entry per distinct email, with the number of organizations that email appears in
    List<ManagerOwnerModel.DetailsBean> buildUserList(List<OrganizationListModel> organizationListModelList) {

        // Starts empty, so a null or empty input still posts an empty list and clears whatever was
        // shown before.
        List<ManagerOwnerModel.DetailsBean> userListTemp = new ArrayList<>();
        if (organizationListModelList != null && !organizationListModelList.isEmpty()) {
            List<String> emailModelList = collectEmails(organizationListModelList);
            for (OrganizationListModel organizationListModel : organizationListModelList) {
                ManagerOwnerModel.DetailsBean detailsBean = new ManagerOwnerModel.DetailsBean();
                detailsBean.setEmail(organizationListModel.getEmail());
                // contains compares with DetailsBean.equals; when it matches a bean already added,
                // this organization is skipped and the earlier row's names stay.
                if (!userListTemp.contains(detailsBean)) {
                    detailsBean.setFirstName(organizationListModel.getFirstName());
                    detailsBean.setLastName(organizationListModel.getLastName());
                    // Counts every organization with this email, not only those seen so far: for
                    // emails a, b, a the row for a gets "2" and the row for b gets "1".
                    long count = Collections.frequency(emailModelList, organizationListModel.getEmail());
                    detailsBean.setOrganizationCount(String.valueOf(count));
                    userListTemp.add(detailsBean);
                }
            }
        }
        // postValue lets this run off the main thread; the same list is also returned to the
        // caller.
        userList.postValue(userListTemp);
        return userListTemp;
    }

    private WebAPIStatusListener managerListListener() {

        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... values) {
                // values[3] is read as a refresh flag: true issues the same request again, false
                // hands off to manageFailResponse.
                if (values != null) {
                    boolean isRefresh = (boolean) values[3];
                    if (isRefresh) {
                        fetchManagerList();
                    } else {
                        getNavigator().manageFailResponse();
                    }
                }
            }

            @Override
            public void trueStatus(Object... values) {
                // values[2] carries the response model; its details are copied into a new list
                // before posting, so the posted list is a separate ArrayList from the model's.
                ManagerOwnerModel managerOwnerModel = (ManagerOwnerModel) values[2];
                if (managerOwnerModel != null) {
                    ArrayList<ManagerOwnerModel.DetailsBean> arrayList = new ArrayList<>(managerOwnerModel.getDetails());
                    userList.postValue(arrayList);
                }
            }

            @Override
            public void failureStatus(Object... values) {
                // Request-level failure shows only a warning popup; nothing is retried or posted.
                getNavigator().showWarningPopUpOnApi("");
            }
        };
    }

    private WebAPIStatusListener organizationListListener() {

        return new WebAPIStatusListener() {
            @Override
            public void falseStatus(Object... values) {
                if (values != null) {
                    boolean isRefresh = (boolean) values[3];
                    if (isRefresh) {
                        fetchOrganizationList();
                    } else {
                        getNavigator().manageFailResponse();
                    }
                }
            }

            @Override
            public void trueStatus(Object... values) {
                // The organizations are stored before buildUserList derives the user rows, so the
                // stored list and the posted rows come from the same response.
                OrganizationListResponse organizationListResponse = (OrganizationListResponse) values[2];
                if (organizationListResponse != null) {
                    List<OrganizationListModel> organizationListModels = organizationListResponse.getOrganizationListModels();
                    OrganizationDataControl.getInstance().saveOrganizationList(organizationListModels);
                    buildUserList(organizationListModels);
                }
            }

            @Override
            public void failureStatus(Object... values) {
                getNavigator().showWarningPopUpOnApi("");
            }
        };
    }

    MutableLiveData<List<ManagerOwnerModel.DetailsBean>> getUserList() {
        return userList;
    }
}
