package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import netgear.support.com.support_sdk.beans.Sp_KBModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * Get Latest KB
 */
public class Sp_AsyncKBData extends AsyncTask<Void, Void, Sp_KBModel> {

    private Sp_ICallBackResult.AsyncTaskListener listener;

    /**
     * Max Result
     */
    private int maxResults;
    /**
     * Token
     */
    private String token;
    /**
     * Locale
     */
    private String locale;

    /**
     * KB Response
     */
    private Sp_KBModel kbModel;

    /**
     * Constructor initialisation
     *
     * @param locale     locale
     * @param maxResults max results
     * @param token      token
     */
    public Sp_AsyncKBData(String locale, int maxResults, String token) {
        this.locale = locale;
        this.maxResults = maxResults;
        this.token = token;
    }

    /**
     * @param voids Null
     * @return KB response
     */
    @Override
    protected Sp_KBModel doInBackground(Void... voids) {
        // Locale, result count and token come from the constructor; no SDK-wide values are used.
        // On any exception kbModel stays null, and the listener then receives null.
        try {
            kbModel = Sp_WebService.getInstance().GetLatestKb(locale, maxResults, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kbModel;
    }

    /**
     * Result Display
     *
     * @param result KB response
     */
    @Override
    protected void onPostExecute(Sp_KBModel result) {
        super.onPostExecute(result);
        try {
            // Runs on the UI thread; the listener must be set before the task completes. Only
            // InterruptedException is caught.
            listener.onPostExecuteConcluded(result);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }
}
