package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_CommunityModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * Get all community details of a question
 * if you want community details of some question
 */
public class Sp_AsyncGetCommunity extends AsyncTask<Void, Void, Sp_CommunityModel> {

    private Sp_ICallBackResult.AsyncTaskListener listener;

    /**
     * Community Key
     */
    private String communityKey;
    /**
     * Language ID
     */
    private int languageId;
    /**
     * Token
     */
    private String token;

    /**
     * Community Response
     */
    private Sp_CommunityModel communityModel;

    /**
     * Constructor initialisation
     *
     * @param communityKey community Key
     * @param languageId   language ID
     * @param token        token
     */
    public Sp_AsyncGetCommunity(String communityKey, int languageId, String token) {
        this.communityKey = communityKey;
        this.languageId = languageId;
        this.token = token;
    }

    /**
     * @param voids Null
     * @return community response
     */
    @Override
    protected Sp_CommunityModel doInBackground(Void... voids) {
        try {
            // Uses the token passed in and the SDK-wide API key; the varargs are ignored. On any
            // exception communityModel stays null, and null reaches the listener.
            communityModel = Sp_WebService.getInstance().getCommunity(communityKey, languageId, Sp_SupportSDKInit.getInstance().getOcApiKey(), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return communityModel;
    }

    /**
     * Result Display
     *
     * @param result community response
     */
    @Override
    protected void onPostExecute(Sp_CommunityModel result) {
        super.onPostExecute(result);
        try {
            // Every Exception is caught here, so an error thrown by the listener is printed and
            // not rethrown. This includes the NullPointerException raised when no listener is set.
            listener.onPostExecuteConcluded(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }
}
