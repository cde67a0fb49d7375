/*
 * View model for the DHCP settings list: it sends add, post and delete requests through
 * DataManager and reports each outcome to a NetworkConfigDHCPListNavigator. Every request runs on
 * a new thread and is observed on the UI thread, then its response and any throwable go to
 * handleApiResponse with a listener built for that operation. A false status flagged for retry
 * reissues the same request with the same arguments, while other failures call showFailure.
 * Helpers also validate a start/end IP pair, check an IP against a reserved list and derive
 * default range ends from the router address.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.data.model.api.DhcpLanIPPostRequest;
import com.android.netgeargenie.models.VlanConfigOrbiModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.vlanoverhauling.NetworkWizardGetResponseModel;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NetworkConfigDHCPListVM extends BaseViewModelNew<NetworkConfigDHCPListNavigator> {
    private MutableLiveData<List<NetworkWizardGetResponseModel.DetailsBean.DhcpServerInfoBean.DhcpServerBean>> dhcpServerList = new MutableLiveData<>();


    NetworkConfigDHCPListVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }

    /**
     * Sends a new DHCP setting for deviceId; the subscription is added to the composite
     * disposable, and the two-argument subscribe receives either a response or a throwable, both
     * forwarded to onAddDhcpSettingResponse.
     */
    public void addDHCPSettingApi(String deviceId, final DhcpLanIPPostRequest dhcpLanIPPostRequest) throws JSONException {
        getCompositeDisposable().add(getDataManager().addNewDHCPLanIpSetting(getDataManager(), deviceId, dhcpLanIPPostRequest)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((commonPostApiResponse, throwable) ->
                        NetworkConfigDHCPListVM.this.onAddDhcpSettingResponse(deviceId, dhcpLanIPPostRequest, commonPostApiResponse, throwable)));
    }

    private void onAddDhcpSettingResponse(final String deviceId, final DhcpLanIPPostRequest dhcpLanIPPostRequest,
                                          final CommonPostApiResponse commonPostApiResponse, final Throwable throwable) throws Exception {
        // The inner response is read only when the outer response is non-null, so a call that
        // yields just a throwable passes null for both.
        handleApiResponse(commonPostApiResponse,
                commonPostApiResponse != null ? commonPostApiResponse.getResponse() : null,
                throwable, createAddDhcpListener(deviceId, dhcpLanIPPostRequest));

    }

    /**
     * The listener captures deviceId and the request so a retry can resend exactly the same
     * payload.
     */
    private WebAPIStatusListener createAddDhcpListener(final String deviceId, final DhcpLanIPPostRequest dhcpLanIPPostRequest) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... results) {
                getNavigator().loaderVisibility(false);
                getNavigator().dhcpSeverApiSuccess();
            }

            @Override
            public void falseStatus(Object... results) {
                // results[3] is cast to boolean and results[0] to String, so the caller must
                // supply at least four values with those types in those positions.
                boolean isRetry = (boolean) results[3];
                if (isRetry) {
                    try {
                        // A retry starts a fresh subscription through addDHCPSettingApi; its
                        // checked JSONException is rethrown unchecked because the listener method
                        // cannot declare it.
                        addDHCPSettingApi(deviceId, dhcpLanIPPostRequest);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    String failureResponse = (String) results[0];
                    getNavigator().showFailure(failureResponse);
                }
            }

            @Override
            public void failureStatus(Object... errorMsg) {
                String failureResponse = (String) errorMsg[0];
                getNavigator().showFailure(failureResponse);
            }
        };
    }

    /**
     * Unlike the add and post methods, this one catches a JSONException raised while building the
     * request and calls showFailure with no arguments.
     */
    public void callDeleteDHCPServerApi(String deviceId, final DhcpLanIPPostRequest dhcpLanIPPostRequest, final int position){
        try {
            getCompositeDisposable().add(getDataManager().deleteDHCPLanIpSetting(getDataManager(), deviceId, dhcpLanIPPostRequest, position)
                    .subscribeOn(getSchedulerProvider().newThread())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((commonPostApiResponse, throwable) ->
                            NetworkConfigDHCPListVM.this.onDeleteDhcpSettingResponse(deviceId, dhcpLanIPPostRequest, position, commonPostApiResponse, throwable)));
        } catch (JSONException e) {
            getNavigator().showFailure();
        }
    }

    private void onDeleteDhcpSettingResponse(final String deviceId, final DhcpLanIPPostRequest dhcpLanIPPostRequest,
                                             final int position, final CommonPostApiResponse commonPostApiResponse, final Throwable throwable) throws Exception {
        handleApiResponse(commonPostApiResponse,
                commonPostApiResponse != null ? commonPostApiResponse.getResponse() : null,
                throwable, createDeleteDhcpListener(deviceId, dhcpLanIPPostRequest, position));
    }

    /**
     * Sends the DHCP setting for the given list position through postDHCPLanIpSetting; position is
     * passed to DataManager and kept in the listener for a retry.
     */
    public void postDHCPSettingApi(String deviceId, final DhcpLanIPPostRequest dhcpLanIPPostRequest, final int position) throws JSONException {
        getCompositeDisposable().add(getDataManager().postDHCPLanIpSetting(getDataManager(), deviceId, dhcpLanIPPostRequest, position)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((commonPostApiResponse, throwable) ->
                        NetworkConfigDHCPListVM.this.onPostDhcpSettingResponse(deviceId, dhcpLanIPPostRequest, position, commonPostApiResponse, throwable)));

    }

    private void onPostDhcpSettingResponse(final String deviceId, final DhcpLanIPPostRequest dhcpLanIPPostRequest,
                                           final int position, final CommonPostApiResponse commonPostApiResponse, final Throwable throwable) throws Exception {
        handleApiResponse(commonPostApiResponse,
                commonPostApiResponse != null ? commonPostApiResponse.getResponse() : null,
                throwable, createPostDhcpListener(deviceId, dhcpLanIPPostRequest, position));
    }

    private WebAPIStatusListener createDeleteDhcpListener(final String deviceId, final DhcpLanIPPostRequest dhcpLanIPPostRequest, final int position) {
        return new WebAPIStatusListener() {

            @Override
            public void trueStatus(Object... results) {
                // Success hides the loader before telling the screen the delete finished.
                getNavigator().loaderVisibility(false);
                getNavigator().deleteDhcpSeverApiSuccess();
            }

            @Override
            public void falseStatus(Object... results) {
                boolean isRetry = (boolean) results[3];
                if (isRetry) {
                    // The retry goes back through callDeleteDHCPServerApi, so a JSONException on
                    // the retry is handled there rather than thrown out of the listener.
                    callDeleteDHCPServerApi(deviceId, dhcpLanIPPostRequest, position);
                } else {
                    String failureResponse = (String) results[0];
                    getNavigator().showFailure(failureResponse);
                }

            }

            @Override
            public void failureStatus(Object... errorMsg) {
                String failureResponse = (String) errorMsg[0];
                getNavigator().showFailure(failureResponse);

            }


        };

    }

    private WebAPIStatusListener createPostDhcpListener(final String deviceId, final DhcpLanIPPostRequest dhcpLanIPPostRequest, final int position) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... results) {
                // Post success reports through dhcpSeverApiSuccess, the same callback the add flow
                // uses, so the screen cannot tell the two apart from this call alone.
                getNavigator().loaderVisibility(false);
                getNavigator().dhcpSeverApiSuccess();
            }

            @Override
            public void falseStatus(Object... results) {
                boolean isRetry = (boolean) results[3];
                if (isRetry) {
                    try {
                        postDHCPSettingApi(deviceId, dhcpLanIPPostRequest, position);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    String failureResponse = (String) results[0];
                    getNavigator().showFailure(failureResponse);
                }

            }

            @Override
            public void failureStatus(Object... errorMsg) {
                String failureResponse = (String) errorMsg[0];
                getNavigator().showFailure(failureResponse);

            }
        };

    }

    /**
     * Compares only the values the getLastDigitOfIP helper returns for the two addresses, as
     * integers; if those are "10" and "200" the check gives true because 10 <= 200, equal values
     * also pass, and an empty part for either address gives false.
     */
    boolean checkStartIpLessThanEndIp(String startIp, String endIp) {
        String startIp1Last = NetgearUtils.getLastDigitOfIP(startIp);
        String endIp1Last = NetgearUtils.getLastDigitOfIP(endIp);
        return !TextUtils.isEmpty(endIp1Last) && !TextUtils.isEmpty(startIp1Last) && NetgearUtils.convertStringToInt(startIp1Last) <= NetgearUtils.convertStringToInt(endIp1Last);
    }

    /**
     * Linear scan with exact String.equals against each bean's getIp(); it stops at the first
     * match, returns false for an empty list, and a null startIpAddress throws
     * NullPointerException once the list has an entry.
     */
    boolean isIpExistInReserveList(String startIpAddress, ArrayList<VlanConfigOrbiModel.IpAddResBean> ipAddResBeanArrayList) {
        boolean isIp;
        isIp = false;
        for (int i = 0; i < ipAddResBeanArrayList.size(); i++) {
            if (startIpAddress.equals(ipAddResBeanArrayList.get(i).getIp())) {
                isIp = true;
                break;
            }
        }

        return isIp;
    }

    public String setDefaultStartIP(String routerIpStr) {
        String ipDomain = NetgearUtils.getFirstThreeDigitIp(routerIpStr);
        return ipDomain + ".2";
    }

    public String setDefaultEndIP(String routerIpStr) {
        String ipDomain = NetgearUtils.getFirstThreeDigitIp(routerIpStr);
        return ipDomain + ".254";
    }
}
