/*
 * Backs a VPN user list screen: it fetches users, invites a user by email and deletes a user, each
 * through a DataManager Rx call that runs on a new thread and is observed on the UI thread. Each
 * reply goes to handleApiResponse together with a WebAPIStatusListener, whose success, false and
 * failure branches update LiveData or pass a message to the navigator. When a false reply carries
 * objects[3] set, the same request is sent again with the same arguments. allUsers keeps the
 * unfiltered list, while userList holds what is shown, and filter and removeUserFromList derive
 * new lists from them.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VPNUsersListVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    /**
     * Holds the whole model from the last successful fetch, not just its user list.
     */
    private MutableLiveData<VPNUsersListModel> userModel = new MutableLiveData<>();
    /**
     * The displayed list; filter and removeUserFromList post new list instances rather than
     * changing the posted one.
     */
    private MutableLiveData<List<VPNUsersListModel.VpnUserDataBean>> userList = new MutableLiveData<>();
    /**
     * Not exposed; only addDataInList and removeUserFromList change it.
     */
    private List<VPNUsersListModel.VpnUserDataBean> allUsers = new ArrayList<>();
    /**
     * Only ever posted true here, after a successful invite or delete.
     */
    private MutableLiveData<Boolean> updateAfterInviteOrDeleteUser = new MutableLiveData<>();

    public VPNUsersListVM(final Application application, final DataManager dataManager, final SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }


    private void onDeleteResponse(String email, VPNUsersListModel value, Throwable throwable) throws Exception {
        // A null model passes a null response, so handleApiResponse relies on the throwable; the
        // listener captures the email so a retry or removal targets the same address.
        handleApiResponse(value, value != null ? value.getResponse() : null, throwable, deleteUserListener(email));

    }


    private void onUserListResponse(VPNUsersListModel vpnUsersListModel, Throwable throwable) throws Exception {
        handleApiResponse(vpnUsersListModel, vpnUsersListModel != null ? vpnUsersListModel.getResponse() : null, throwable, userListListener());

    }

    private void onInviteResponse(String email, CommonPostApiResponse commonPostApiResponse, Throwable throwable) throws Exception {
        handleApiResponse(commonPostApiResponse, commonPostApiResponse != null ? commonPostApiResponse.getResponse() : null, throwable, inviteUserListener(email));

    }


    public void addDataInList(VPNUsersListModel vpnUsersListModel) {
        // postValue delivers later on the main thread; allUsers gets its own copy of the elements
        // below, so clearing it does not empty the posted list.
        userList.postValue(vpnUsersListModel.getVpnUserData());
        // allUsers is what filter() searches; it holds the latest fetch, less users deleted since.
        allUsers.clear();
        allUsers.addAll(vpnUsersListModel.getVpnUserData());
        userModel.postValue(vpnUsersListModel);
    }

    void deleteUser(String email) {
        // Tracked in the composite disposable; the reply is handled on the UI scheduler.
        getCompositeDisposable().add(getDataManager()
                .deleteVPNUsers(getDataManager(), email)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(((vpnUsersListModel, throwable) -> onDeleteResponse(email, vpnUsersListModel, throwable))));
    }

    public void filter(String text) {
        // Both query and names are lowercased with the default locale, so matching ignores case,
        // e.g. "Ann" matches "JoAnna".
        text = text.toLowerCase(Locale.getDefault());
        if (allUsers != null) {

            if (text.length() == 0) {
                // A copy is posted so observers never hold the allUsers instance that later clear
                // or remove calls change.
                ArrayList<VPNUsersListModel.VpnUserDataBean> copy = new ArrayList<>(allUsers);
                userList.postValue(copy);
            } else {
                List<VPNUsersListModel.VpnUserDataBean> nlist = new ArrayList<>();
                for (VPNUsersListModel.VpnUserDataBean s : allUsers) {
                    // Only the name is searched, by substring; the email is not.
                    if (s.getName().toLowerCase(Locale.getDefault()).contains(text))
                        nlist.add(s);
                }
                userList.postValue(nlist);
            }
        }
    }

    void fetchUserList() {
        getCompositeDisposable().add(getDataManager()

                .getVPNUsersList(getDataManager())
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(((vpnUsersListModel, throwable) -> onUserListResponse(vpnUsersListModel, throwable))));
    }

    /**
     * Maps each bean to its email, keeping order and duplicates.
     */
    public List<String> getEmailsList(List<VPNUsersListModel.VpnUserDataBean> userList) {
        List<String> emails = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            emails.add(userList.get(i).getEmail());
        }
        return emails;
    }

    void inviteUser(String email) {
        // Builds the body {"vpnUserInfo":{"email":email}}.
        JSONObject jHolder = new JSONObject();
        JSONObject jVpnUserInfo = new JSONObject();
        try {
            jVpnUserInfo.put("email", email);
            jHolder.put("vpnUserInfo", jVpnUserInfo);
        } catch (JSONException e) {
            getNavigator().handleErrorMessage();
        }
        getCompositeDisposable().add(getDataManager()
                .inviteVPNUsers(getDataManager(), jHolder)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(((commonResponse, throwable) -> onInviteResponse(email, commonResponse, throwable))));
    }

    /**
     * Finds the user with a probe bean that holds only the email, so removal works only if the
     * bean's equals treats a matching email as equal.
     */
    public void removeUserFromList(String email) {
        if (userList != null && userList.getValue() != null) {
            List<VPNUsersListModel.VpnUserDataBean> list = new ArrayList<>(userList.getValue());
            VPNUsersListModel.VpnUserDataBean userDataBean = new VPNUsersListModel.VpnUserDataBean();
            userDataBean.setEmail(email);
            // allUsers is updated too, so a later filter does not bring the deleted user back.
            allUsers.remove(userDataBean);
            if (list.contains(userDataBean))
                list.remove(list.indexOf(userDataBean));
            userList.postValue(list);
        } else {
            // With no current list there is nothing to remove from, so an empty list is shown.
            userList.postValue(Collections.emptyList());
        }
    }

    private WebAPIStatusListener deleteUserListener(String email) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                // The update flag is posted before the local removal; both reach observers later.
                updateAfterInviteOrDeleteUser.postValue(true);
                removeUserFromList(email);
            }

            @Override
            public void falseStatus(Object... objects) {
                // objects[3] set: repeat the request, otherwise show the message
                boolean isApiCalled = (boolean) objects[3];
                if (isApiCalled) {
                    // Each retry creates a new subscription and listener; nothing here limits the
                    // number of retries.
                    deleteUser(email);
                } else {
                    String message = (String) objects[0];
                    getNavigator().handleErrorMessage(message);

                }
            }

            @Override
            public void failureStatus(Object... objects) {
                String message = (String) objects[0];
                getNavigator().handleErrorMessage(message);
            }
        };
    }

    private WebAPIStatusListener userListListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                // On success, objects[2] carries the parsed model.
                VPNUsersListModel vpnUsersListModel = (VPNUsersListModel) objects[2];
                addDataInList(vpnUsersListModel);
            }

            @Override
            public void falseStatus(Object... objects) {
                boolean isApiCalled = (boolean) objects[3];
                if (isApiCalled) {
                    // Repeats the fetch, which reaches this listener again through
                    // onUserListResponse.
                    fetchUserList();
                } else {
                    String message = (String) objects[0];
                    getNavigator().handleErrorMessage(message);

                }
            }

            @Override
            public void failureStatus(Object... objects) {
                String message = (String) objects[0];
                getNavigator().handleErrorMessage(message);
            }
        };
    }


    private WebAPIStatusListener inviteUserListener(String email) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... objects) {
                // A successful invite does not touch the local lists; observers of this flag
                // decide what to refresh.
                updateAfterInviteOrDeleteUser.postValue(true);
            }

            @Override
            public void falseStatus(Object... objects) {
                boolean isApiCalled = (boolean) objects[3];
                if (isApiCalled) {
                    inviteUser(email);
                } else {
                    // Unlike the other branches, the whole objects array goes to the navigator,
                    // not objects[0].
                    getNavigator().handleErrorMessage(objects);
                }
            }

            @Override
            public void failureStatus(Object... objects) {
                String message = (String) objects[0];
                getNavigator().handleErrorMessage(message);
            }
        };
    }

    public MutableLiveData<Boolean> getUpdateAfterInviteOrDeleteUser() {
        return updateAfterInviteOrDeleteUser;
    }

    public MutableLiveData<List<VPNUsersListModel.VpnUserDataBean>> getUserList() {
        return userList;
    }

    MutableLiveData<VPNUsersListModel> getUserModel() {
        return userModel;
    }

    /**
     * Changes only the displayed list; allUsers keeps the last fetch, so a later filter works from
     * that.
     */
    public void setUserList(List<VPNUsersListModel.VpnUserDataBean> userList) {
        this.userList.postValue(userList);
    }
}
