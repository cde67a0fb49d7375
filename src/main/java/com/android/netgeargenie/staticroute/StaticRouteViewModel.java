/*
 * Sends add/update and delete requests for a static route and publishes the server's reply to
 * observers. Each public call builds a JSON body from the route bean and sends it through the data
 * manager on a new thread. The result comes back on the UI thread and goes through the base
 * class's response handler, with a listener made for that one request. A success posts the whole
 * response model to one LiveData shared by both operations. A false status either resends the same
 * request or shows its message, and a failure shows its message through the navigator.
 */
package com.android.netgeargenie.staticroute;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaticRouteViewModel extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {
    /**
     * Both delete and set successes feed this one holder, so an observer sees the latest reply but
     * cannot tell from the value alone which operation produced it.
     */
    private MutableLiveData<StaticRouteResponseModel> staticRouteResponse = new MutableLiveData<>();

    StaticRouteViewModel(Application application, DataManager dataManager,
                         SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }


    /**
     * JSONException can only come from building the body; once subscribed, the outcome reaches
     * onDeleteResult as a response or a throwable. The disposable is added to the composite so the
     * subscription is tracked with the view model's others.
     */
    public void deleteStaticRouteApi(StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean data) throws JSONException {
        JSONObject jsonObject = buildDeleteRequest(data);
        getCompositeDisposable().add(getDataManager().deleteStaticRouteConfiguration(getDataManager(), jsonObject)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((StaticRouteResponseModel response, Throwable throwable) -> onDeleteResult(data, response, throwable)));
    }

    /**
     * Same pipeline as delete but with the set body and onSetResult; a retry from the set listener
     * calls back into this method with the same bean.
     */
    public void setStaticRouteApi(StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean data) throws JSONException {
        JSONObject jsonObject = buildSetRequest(data);
        getCompositeDisposable().add(getDataManager().setStaticRouteConfiguration(getDataManager(), jsonObject)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((StaticRouteResponseModel response, Throwable throwable) -> onSetResult(data, response, throwable)));
    }

    /**
     * Builds one flat object under deleteStaticRouteInfo; addrFamily and routePref are always sent
     * as the fixed string 1 rather than read from the bean.
     */
    private JSONObject buildDeleteRequest(StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean data) throws JSONException {
        JSONObject mainObject = new JSONObject();
        JSONObject staticinfo = new JSONObject();
        staticinfo.put("addrFamily", "1");
        staticinfo.put("nextHopIp", data.getNextHopIp());
        staticinfo.put("netAddr", data.getNetAddr());
        staticinfo.put("ipMask", data.getIpMask());
        staticinfo.put("routePref", "1");
        staticinfo.put("type", data.getType());
        staticinfo.put("deviceId", data.getDeviceId());
        mainObject.put("deleteStaticRouteInfo", staticinfo);

        return mainObject;
    }

    /**
     * Unlike the delete body, the route goes into a one-element array under staticRouteInfo. It
     * also carries the bean's previous next hop, network address and mask next to the current
     * ones.
     */
    private JSONObject buildSetRequest(StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean data) throws JSONException {
        JSONObject mainObject = new JSONObject();
        JSONObject staticinfo = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        staticinfo.put("addrFamily", "1");
        staticinfo.put("nextHopIp", data.getNextHopIp());
        staticinfo.put("netAddr", data.getNetAddr());
        staticinfo.put("ipMask", data.getIpMask());
        staticinfo.put("routePref", "1");
        staticinfo.put("type", data.getType());
        staticinfo.put("deviceId", data.getDeviceId());
        staticinfo.put("previousNextHopIp", data.getPreviousNextHopIp());
        staticinfo.put("previousNetAddr", data.getPreviousNetAddr());
        staticinfo.put("previousIpMask", data.getPreviousIpMask());
        jsonArray.put(staticinfo);
        mainObject.put("staticRouteInfo", jsonArray);

        return mainObject;
    }

    private void onDeleteResult(
            StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean data,
            StaticRouteResponseModel staticRouteResponseModel,
            Throwable throwable) throws Exception {
        // The null check avoids a NullPointerException when only the throwable is set; in that
        // case the handler gets null for both the model and its response part.
        handleApiResponse(
                staticRouteResponseModel,
                (staticRouteResponseModel != null) ? staticRouteResponseModel.getResponse() : null,
                throwable,
                createDeleteStatusListener(data)
        );
    }

    private void onSetResult(
            StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean data,
            StaticRouteResponseModel staticRouteResponseModel,
            Throwable throwable) throws Exception {
        handleApiResponse(
                staticRouteResponseModel,
                (staticRouteResponseModel != null) ? staticRouteResponseModel.getResponse() : null,
                throwable,
                createSetStatusListener(data)
        );
    }

    /**
     * A new listener is built for every request, so a retry resends the same bean this listener
     * was created with.
     */
    private WebAPIStatusListener createDeleteStatusListener(StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean data) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                // Reads the response model from the third argument; setValue is allowed here
                // because results are observed on the UI scheduler.
                StaticRouteResponseModel staticRouteResponseModel = (StaticRouteResponseModel) params[2];
                staticRouteResponse.setValue(staticRouteResponseModel);
            }

            @Override
            public void falseStatus(Object... params) {
                // The fourth argument chooses between resending and reporting. When it is true,
                // deleteStaticRouteApi runs again with the same bean and a fresh listener, and
                // this code sets no limit on how often that repeats.
                boolean isPasswordCall = (boolean) params[3];
                if (isPasswordCall) {
                    try {
                        deleteStaticRouteApi(data);
                    } catch (JSONException e) {
                        // Wraps the checked exception because the overridden listener method
                        // cannot declare it.
                        throw new RuntimeException(e);
                    }
                } else {
                    String errMessage = (String) params[0];
                    getNavigator().handleErrorMessage(errMessage);
                }
            }
            @Override
            public void failureStatus(Object... params) {
                // The first argument is passed unchanged to the navigator as the message to show.
                String failureLocation = (String) params[0];
                getNavigator().handleErrorMessage(failureLocation);
            }
        };
    }

    /**
     * Mirrors the delete listener; only the retry target differs.
     */
    private WebAPIStatusListener createSetStatusListener(StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean data) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... params) {
                StaticRouteResponseModel staticRouteResponseModel = (StaticRouteResponseModel) params[2];
                staticRouteResponse.setValue(staticRouteResponseModel);
            }

            @Override
            public void falseStatus(Object... params) {
                boolean isPasswordCall = (boolean) params[3];
                if (isPasswordCall) {
                    try {
                        setStaticRouteApi(data);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    String errMessage = (String) params[0];
                    getNavigator().handleErrorMessage(errMessage);
                }
            }
            @Override
            public void failureStatus(Object... params) {
                String failureLocation = (String) params[0];
                getNavigator().handleErrorMessage(failureLocation);
            }
        };
    }

    /**
     * Returns the mutable holder itself, so callers can both observe it and write to it.
     */
    public MutableLiveData<StaticRouteResponseModel> getStaticRouteInfo() {
        return staticRouteResponse;
    }
}
