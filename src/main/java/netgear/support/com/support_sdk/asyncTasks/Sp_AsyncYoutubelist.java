/*
 * Runs one paged YouTube list request off the main thread through the Sp_WebService singleton and
 * passes the resulting model to a listener on the main thread. The constructor fixes the product,
 * page token, language and count for that request. setListener has to be called before the task
 * executes, because onPostExecute calls the listener directly.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import netgear.support.com.support_sdk.beans.Sp_YoutubeModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

public class Sp_AsyncYoutubelist extends AsyncTask<Void, Void, Sp_YoutubeModel> {
    private String productName;
    private String nextPageToken;
    private String lang;
    private int noOfElements;
    private Sp_YoutubeModel youtubeModel;
    private Sp_ICallBackResult.AsyncTaskListener listener;

    public Sp_AsyncYoutubelist(String productName, String nextPageToken, String lang, int noOfElements) {
        this.productName = productName;
        this.nextPageToken = nextPageToken;
        this.lang = lang;
        this.noOfElements = noOfElements;
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Sp_YoutubeModel doInBackground(Void... voids) {

        try {
            // If the web call throws, the exception is only printed, so the method returns
            // whatever youtubeModel already holds, which is null on a first run.
            youtubeModel = Sp_WebService.getInstance().getYoutubeList(productName, nextPageToken, lang, noOfElements);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return youtubeModel;
    }

    @Override
    protected void onPostExecute(Sp_YoutubeModel response) {
        super.onPostExecute(response);
        try {
            // Receives the value returned by doInBackground, possibly null. The listener's
            // InterruptedException is caught and printed, so it never reaches AsyncTask.
            listener.onPostExecuteConcluded(response);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
