package netgear.support.com.support_sdk.asyncTasks;

import androidx.annotation.Nullable;

/** Result hand-off of the SDK's background tasks. */
public interface Sp_ICallBackResult {

    interface AsyncTaskListener {
        void onPostExecuteConcluded(@Nullable Object result) throws InterruptedException;
    }
}
