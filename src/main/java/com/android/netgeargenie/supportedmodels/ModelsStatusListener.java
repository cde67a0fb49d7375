/*
 * Forwards a web API status callback to a ModelsVM: success processes the response captured at
 * construction, a false status either repeats the models call or reports failure, and a failure
 * status reports failure.
 */
package com.android.netgeargenie.supportedmodels;

import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import org.json.JSONObject;

class ModelsStatusListener implements WebAPIStatusListener {

    private final ModelsVM vm;
    private final JSONObject response;

    ModelsStatusListener(ModelsVM vm, JSONObject response) {
        this.vm = vm;
        this.response = response;
    }

    @Override
    public void trueStatus(Object... objects) {
        vm.processModelsResponse(response);
    }

    @Override
    public void falseStatus(Object... objects) {
        // The fourth argument is read as the retry flag, so fewer than four arguments or a null
        // flag throws.
        boolean isRetryCall = (Boolean)objects[3];
        if(isRetryCall)
        {
            vm.callModelsApi();
        }
        else {

             vm.notifyFailure(objects);

        }
    }

    @Override
    public void failureStatus(Object... objects) {
        vm.notifyFailure(objects);
    }
}
