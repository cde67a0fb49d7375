/*
 * Shows the search activity's thank-you dialog with the message kept in the handler's callback;
 * SearchCreateCaseResponseHandler posts it once a case ID returns.
 */
package netgear.support.com.support_sdk.activities;

class SearchSuccessRunnable implements Runnable {
    private final SearchCreateCaseResponseHandler caseResponseHandler;

    SearchSuccessRunnable(SearchCreateCaseResponseHandler caseResponseHandler) {
        this.caseResponseHandler = caseResponseHandler;
    }

    @Override
    public void run() {
        caseResponseHandler.callback.searchActivity.showThankYouDialog(caseResponseHandler.callback.message);
    }
}
