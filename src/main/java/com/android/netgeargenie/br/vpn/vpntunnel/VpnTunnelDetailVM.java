/*
 * Fetches one tunnel's details for a team and publishes them as a one-element list through
 * LiveData. loadTunnelInfo runs the DataManager request on a new thread and delivers the result on
 * the UI scheduler to handleApiResponse. That call reports through a WebAPIStatusListener whose
 * success path builds the list and whose other paths either retry or report to the navigator.
 * setTunnelId must be called before loadTunnelInfo, otherwise the request is sent with "".
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

public class VpnTunnelDetailVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    /**
     * Each successful load posts a new list holding exactly one element. The fragment observes
     * this list.
     */
    private final MutableLiveData<List<VPNTunnelInfo>> tunnelList = new MutableLiveData<>();
    private String tunnelId = "";

    VpnTunnelDetailVM(Application application, DataManager dataManager,
                      SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    void loadTunnelInfo(String teamId) {
        // The subscription is added to the composite disposable. teamId is captured in the
        // callback so that a retry from falseStatus reuses the same value.
        getCompositeDisposable().add(getDataManager().getTunnelInfo(teamId, tunnelId, getDataManager()).subscribeOn(getSchedulerProvider().newThread()).observeOn(getSchedulerProvider().ui()).subscribe(((vpnTunnelGetApiResponse, throwable) -> onTunnelResponse(teamId, vpnTunnelGetApiResponse, throwable))));
    }

    private void onTunnelResponse(String teamId, VpnTunnelGetApiResponse vpnTunnelGetApiResponse, Throwable throwable) throws Exception {
        // A null response passes a null ResponseModel, leaving handleApiResponse to choose which
        // status callback runs.
        handleApiResponse(vpnTunnelGetApiResponse, vpnTunnelGetApiResponse != null ? vpnTunnelGetApiResponse.getResponse() : null, throwable, createStatusListener(teamId));
    }

    private WebAPIStatusListener createStatusListener(String teamId) {
        return new WebAPIStatusListener() {
            @Override
            public void failureStatus(Object... params) {
                String errorString = (String) params[0];
                // true tells the fragment's error dialog to go back when OK is tapped.
                getNavigator().handleErrorMessage(errorString, true);
            }

            @Override
            public void trueStatus(Object... params) {
                // The third parameter must be a VpnTunnelGetApiResponse. If it is null, an empty
                // message is shown instead of a result.
                VpnTunnelGetApiResponse vpnTunnelGetApiResponse = (VpnTunnelGetApiResponse) params[2];
                if (vpnTunnelGetApiResponse != null) {
                    handleTunnelResponse(vpnTunnelGetApiResponse);
                } else {
                    getNavigator().handleErrorMessage("", true);
                }
            }

            @Override
            public void falseStatus(Object... params) {
                boolean responseStatus = (boolean) params[3];
                // When params[3] is true the same request is sent again, otherwise params[0] is
                // shown as the error text.
                if (responseStatus) {
                    loadTunnelInfo(teamId);
                } else {
                    String responseCode = (String) params[0];
                    getNavigator().handleErrorMessage(responseCode, true);
                }
            }
        };
    }

    /**
     * Uses the first tunnelInfo element, or a new VPNTunnelInfo when the list is null, empty or
     * starts with null, and overwrites its name, description, id and status with the top-level
     * fields. For example, a response with tunnelInfo [A, B] posts [A] carrying the top-level
     * values, and B is dropped.
     */
    void handleTunnelResponse(VpnTunnelGetApiResponse vpnTunnelGetApiResponse) {
        List<VPNTunnelInfo> list = new ArrayList<>();
        VPNTunnelInfo vpnTunnelInfo = new VPNTunnelInfo();
        List<VPNTunnelInfo> responseVpnTunnelInfo = vpnTunnelGetApiResponse.getTunnelInfo();
        if (responseVpnTunnelInfo != null && !responseVpnTunnelInfo.isEmpty() && responseVpnTunnelInfo.get(0) != null)
            vpnTunnelInfo = responseVpnTunnelInfo.get(0);
        vpnTunnelInfo.setTunnelName(vpnTunnelGetApiResponse.getTunnelName());
        vpnTunnelInfo.setTunnelDescription(vpnTunnelGetApiResponse.getTunnelDescription());
        vpnTunnelInfo.setTunnelId(vpnTunnelGetApiResponse.getTunnelId());
        vpnTunnelInfo.setTunnelStatus(vpnTunnelGetApiResponse.getTunnelStatus());
        list.add(vpnTunnelInfo);
        // postValue may be called from any thread, and observers receive the value later on the
        // main thread.
        tunnelList.postValue(list);
    }

    void updateTunnel(VPNTunnelInfo vpnTunnelInfo) {
        List<VPNTunnelInfo> list = tunnelList.getValue();
        // The current list is posted again only if it contains an element equal to the given
        // tunnel, which makes the observer call setTunnels again. Otherwise nothing happens.
        if (list != null && !list.isEmpty() && list.contains(vpnTunnelInfo)) {
            tunnelList.postValue(list);
        }
    }

    MutableLiveData<List<VPNTunnelInfo>> getTunnelList() {
        return tunnelList;
    }

    void setTunnelId(String tunnelId) {
        this.tunnelId = tunnelId;
    }

}
