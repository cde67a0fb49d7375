/*
 * Shows the landing activity's thank-you dialog with the message kept in the handler's callback;
 * CreateCaseResponseHandler posts it once a case ID returns.
 */
package netgear.support.com.support_sdk.activities;

class CaseSuccessRunnable implements Runnable{
    private final CreateCaseResponseHandler caseResponseHandler;

    CaseSuccessRunnable(CreateCaseResponseHandler caseResponseHandler) {
        this.caseResponseHandler = caseResponseHandler;
    }
    @Override
    public void run() {
        caseResponseHandler.callback.landingActivity.showThankYouDialog(caseResponseHandler.callback.message);
    }
}
