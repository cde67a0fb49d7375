/*
 * Keeps at most one progress dialog on screen, shared through static fields across callers.
 * showProgressHud cancels any pending timeout, dismisses a dialog that is already showing, shows a
 * new non-cancelable one and schedules an automatic dismiss after PROGRESS_HIDDEN_TIME.
 * dismissProgressHud closes the dialog and clears the timer, the error listener and the dialog
 * reference.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import android.app.Activity;
import android.os.Handler;

public class ProgressHudManager {
    private static ProgressHUD mProgressHUD;
    private static Handler progressDialogHandler;
    private static ProgressHudManager progressHudManager;
    /**
     * Auto-dismiss delay in milliseconds, 45000 = 45 s by default. It is read when the timer is
     * scheduled, so a change through setLoaderTimeout affects only later shows.
     */
    private long PROGRESS_HIDDEN_TIME = 45000;
    private boolean hideProgressBar = false;

    public static ProgressHudManager getInstance() {
        if (progressHudManager == null)
            progressHudManager = new ProgressHudManager();
        return progressHudManager;
    }

    private void hideSelf() {
        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none, so showing must happen on a looper thread such as the main thread.
        progressDialogHandler = new Handler();
        progressDialogHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressHud();
            }
        }, PROGRESS_HIDDEN_TIME);

    }

    public void dismissProgressHud() {
        try {
            // Acts only while the dialog is showing; if the dialog exists but is hidden, the
            // timer, the listener and the reference are all left as they are.
            if (null != mProgressHUD && mProgressHUD.isShowing()) {
                mProgressHUD.dismiss();
                if (progressDialogHandler != null) {
                    progressDialogHandler.removeCallbacksAndMessages(null);
                }
                progressDialogHandler = null;
                // The error listener is cleared on every dismiss, so it must be set again for each
                // new dialog.
                showErrorDialog = null;
                mProgressHUD = null;
            }
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    public void showProgressHud(Activity mContext, String message) {
        try {
            // The old timeout is removed before the activity check, so a call made with a
            // finishing activity still cancels the pending auto-dismiss.
            if (progressDialogHandler != null) {
                progressDialogHandler.removeCallbacksAndMessages(null);
            }
            if (mContext != null && !mContext.isFinishing()) {
                if (null != mProgressHUD && mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
                mProgressHUD = ProgressHUD.show(mContext, message, true, false, null);
                mProgressHUD.show();
                hideSelf();
            }
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }
    private showErrorDialog showErrorDialog;

    public void setErrorDialogListener(showErrorDialog showErrorDialog) {
        this.showErrorDialog = showErrorDialog;
    }

    public interface showErrorDialog {
        void onErrorDialogVisible();
    }

    public void setLoaderTimeout(long timeoutinMillis) {
        this.PROGRESS_HIDDEN_TIME = timeoutinMillis;
    }

    public void setShowErrorPage(boolean isshow) {
        this.hideProgressBar = isshow;
    }

}
