/*
 * Sends a factory-reset request and routes the outcome to the screen's navigator. callResetApi
 * runs the DataManager call on a new thread and delivers the result on the UI scheduler to
 * onResetResponse. That method hands the response, its ResponseModel and any throwable to the base
 * class's handleApiResponse with a listener built per call. The listener hides the progress dialog
 * and shows a message, or re-sends the same request when a false status asks for it.
 */
package com.android.netgeargenie.factoryreset;

import com.android.netgeargenie.models.ResponseModel;
import android.app.Activity;
import android.app.Application;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.model.api.CommonPostApiResponse;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONObject;

public class FactoryResetVM extends BaseViewModelNew<ShowCommonErrorMessageNavigator> {

    /**
     * Package-private, so only code in this package can construct it.
     */
    FactoryResetVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }


    public void callResetApi(Activity activity, String url, JSONObject jsonObject) {
        // The subscription is kept in the base class's composite disposable, and one callback
        // receives both the response and any throwable.
        getCompositeDisposable().add(getDataManager().callResetApi(url, jsonObject)
                .subscribeOn(getSchedulerProvider().newThread())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response, throwable) -> FactoryResetVM.this.onResetResponse(activity, url, jsonObject, response, throwable)));
    }

    private void onResetResponse(Activity activity, String url, JSONObject jsonObject, CommonPostApiResponse response, Throwable throwable) throws Exception {
        ResponseModel json = null;
        // When response is null, json is passed on as null instead of being read from it.
        if (response != null) {
            json = response.getResponse();
        }
        handleApiResponse(response, json, throwable, createStatusListener(activity, url, jsonObject));
    }

    private WebAPIStatusListener
    createStatusListener(final Activity activity, final String url, final JSONObject jsonObject) {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(final Object... object) {

                NetgearUtils.hideProgressDialog();
                if (object != null) {
                    NetgearUtils.showLog("", "Factory Reset Response : " + object[0]);
                    // object[0] is read as the message text, and the true flag is passed to
                    // handleErrorMessage only from this path.
                    String message = (String) object[0];
                    FactoryResetVM.this.getNavigator().handleErrorMessage(message, true);
                }
            }

            @Override
            public void falseStatus(final Object... object) {
                if (object != null) {
                    // object[3] must hold a Boolean; when true, the same url and body are sent
                    // again through callResetApi without hiding the progress dialog, repeating for
                    // as long as each answer says so.
                    if ((boolean) object[3]) {
                        callResetApi(activity, url, jsonObject);
                    } else {
                        NetgearUtils.hideProgressDialog();
                        String message = (String) object[0];
                        FactoryResetVM.this.getNavigator().handleErrorMessage(message, false);
                    }

                }
            }

            @Override
            public void failureStatus(final Object... object) {

                if (object != null) {
                    NetgearUtils.hideProgressDialog();
                    String message = (String) object[0];
                    FactoryResetVM.this.getNavigator().handleErrorMessage(message, false);
                }
            }
        };
    }
}
