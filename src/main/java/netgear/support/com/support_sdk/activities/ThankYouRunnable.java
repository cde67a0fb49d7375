/*
 * Shows the case-submitted thank-you dialog on the activity reached through its handler's
 * callback, passing that callback's problem text.
 */
package netgear.support.com.support_sdk.activities;

class ThankYouRunnable implements Runnable {

   final CreateCaseResponseHandler handler;

    ThankYouRunnable(CreateCaseResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

        this.handler.callback.activity.showThankYouDialog(this.handler.callback.problem);
    }
}
