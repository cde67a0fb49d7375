/*
 * Handles the end of the case-creation task. It clears the fragment's in-flight flag, tells the
 * host a case was created, and hides the progress dialog. It then unpacks the task's result map
 * into a meta object and a case id, which it passes to CreateCaseResultHandler through
 * Sp_Utility.parseApiResult. Finally it detaches itself from the task.
 */
package netgear.support.com.support_sdk.fragments;

import android.app.Dialog;

import androidx.annotation.Nullable;

import java.util.Map;

import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncCreateCase;
import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.beans.Sp_Meta;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * Task to be performed on call back of async task execution.
 */
class CreateCaseTaskListener implements Sp_ICallBackResult.AsyncTaskListener {

    final Sp_MyProductCasesFragment fragment;
    final Dialog dialog;
    final String subject;
    final Sp_AsyncCreateCase createCaseTask;

    CreateCaseTaskListener(Sp_MyProductCasesFragment fragment, Dialog dialog, String subject, Sp_AsyncCreateCase createCaseTask) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.subject = subject;
        this.createCaseTask = createCaseTask;
    }

    @Override
    public void onPostExecuteConcluded(@Nullable Object result) {
        // The task has ended, so a failed send can be sent again.
        fragment.submitting = false;
        // Called with true here, on every task end, even when the result is null. loadCases calls
        // it with false after a reload.
        if (fragment.caseInfoListener != null) {
            fragment.caseInfoListener.onCaseCreateFromEntitlements(true);
        }

        Sp_Utility.hideProgressDialog();
        if (result != null) {
            Sp_Meta meta = new Sp_Meta();
            Integer caseId = 0;
            // The task result must be a String-keyed map; any other type fails this cast.
            Map<String, Object> map = (Map<String, Object>) result;

            // Without the meta entry, a new empty Sp_Meta is parsed instead.
            Sp_Meta metaData = map.containsKey(Sp_Constants.SP_META_STRING) ? (Sp_Meta) map.get(Sp_Constants.SP_META_STRING) : meta;
            
            // The case id is read only when the meta key is present. Otherwise it stays 0, which
            // CreateCaseResultHandler treats as no case created.
            caseId = map.containsKey(Sp_Constants.SP_META_STRING) ? (Integer) map.get(Sp_Constants.SP_CASEID_STRING) : caseId;

            CreateCaseResultHandler createCaseResultHandler = new CreateCaseResultHandler(this, caseId);
            Sp_Utility.parseApiResult(fragment.context, metaData, createCaseResultHandler);
        }
        // Detaching releases the task's reference to this listener, and with it the fragment and
        // dialog it holds.
        createCaseTask.setListener(null);
    }
    
}
