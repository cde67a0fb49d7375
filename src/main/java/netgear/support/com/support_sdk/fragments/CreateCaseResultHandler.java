/*
 * Turns the three callbacks of Sp_Utility.parseApiResult for a case-creation result into actions
 * on the owning fragment. Errors become toasts, and a success with a positive case id closes the
 * create dialog and opens the thank-you dialog. An expired token is passed to the SDK's callback
 * listener. The listener that built this handler supplies the fragment, dialog and subject.
 */
package netgear.support.com.support_sdk.fragments;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * OC API Response Handler class for creating a case.
 */
class CreateCaseResultHandler implements Sp_OcApi_responseHandler {
    /**
     * Case id taken from the task result. onSuccess acts only when it is non-null and above zero,
     * so the default of 0 set by CreateCaseTaskListener means nothing happens on success.
     */
    final Integer caseId;
    /**
     * Source of the fragment, the create dialog and the subject that were captured when the send
     * began.
     */
    final CreateCaseTaskListener taskListener;

    CreateCaseResultHandler(CreateCaseTaskListener taskListener, Integer caseId) {
        this.taskListener = taskListener;
        this.caseId = caseId;
    }

    @Override
    public void onError(String errorMessage) {
        // Null or empty messages are dropped, so no blank toast is shown. The toast uses the
        // fragment's context field.
        if (errorMessage != null && !errorMessage.isEmpty()) {
            Sp_Utility.createToast(taskListener.fragment.context, errorMessage);
        }
    }

    @Override
    public void onSuccess(String strMetaErrorMessage) {
        // A missing or zero id skips both the dismissal and the thank-you dialog, so the create
        // dialog stays open.
        if (caseId != null && caseId > 0) {
            // The create dialog is only touched while the host activity exists and is not
            // finishing.
            if (!(taskListener.fragment.getActivity() == null || taskListener.fragment.getActivity().isFinishing())) {
                if (taskListener.dialog != null && taskListener.dialog.isShowing())
                    taskListener.dialog.dismiss();
            }

            // Runs even when the activity check above fails. showThankYouDialog itself checks only
            // the fragment's context field.
            taskListener.fragment.showThankYouDialog(taskListener.subject);
        }
    }

    @Override
    public void onTokenExpire(String message) {
        // Hides progress and forwards a non-empty message only while the activity is alive and a
        // callback listener is registered.
        if (taskListener.fragment.getActivity() != null && !taskListener.fragment.getActivity().isFinishing()) {
            Sp_Utility.hideProgressDialog();
            if (message != null && !message.isEmpty()) {
                if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null) {
                    Sp_SupportSDKInit.getInstance().getCallbackListener()
                            .invalidTokenCallback(message);
                }
            }
        }
    }
}
