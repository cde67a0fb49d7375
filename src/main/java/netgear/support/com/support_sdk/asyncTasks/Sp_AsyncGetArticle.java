package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import netgear.support.com.support_sdk.beans.Sp_NewArticleModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * AsyncTask class for Article
 * if you want steps of some article
 */
public class Sp_AsyncGetArticle extends AsyncTask<Object, Object, Sp_NewArticleModel> {

    private Sp_ICallBackResult.AsyncTaskListener listener;

    /**
     * Article Response
     */
    private Sp_NewArticleModel articleResult;
    /**
     * URL
     */
    private String stepURL;
    /**
     * Token
     */
    private String token;

    /**
     * Constructor initialisation
     *
     * @param stepURL Steps URL
     * @param token   Token
     */
    public Sp_AsyncGetArticle(String stepURL, String token) {
        this.stepURL = stepURL;
        this.token = token;
    }

    /**
     * @param objects Null
     * @return article response
     */
    @Override
    protected Sp_NewArticleModel doInBackground(Object... objects) {
        // The varargs are ignored. On any exception articleResult stays null, and null is then
        // passed to the listener.
        try {
            // Uses the URL and token given to the constructor, not the SDK-wide token.
            articleResult = Sp_WebService.getInstance().getArticle("GET", stepURL, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return articleResult;
    }

    /**
     * Result Display
     *
     * @param result article response
     */
    @Override
    protected void onPostExecute(Sp_NewArticleModel result) {
        super.onPostExecute(result);
        try {
            // Runs on the UI thread; the listener must be set before the task completes. Only
            // InterruptedException from the listener is caught.
            listener.onPostExecuteConcluded(result);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }
}
