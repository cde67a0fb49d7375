package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ChatInfoModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Fetch ChatButton ID related to a Chat card
 */

public class Sp_AsyncGetChatButtonID extends AsyncTask<Void, Void, Sp_BaseModel<Sp_ChatInfoModel>> {

    /**
     * Call for success and failure
     */
    private Sp_ICallBackResult.AsyncTaskListener listener;

    /**
     * response body
     */
    @NonNull
    private Sp_BaseModel<Sp_ChatInfoModel> chatInfoResult;

    /**
     * Registration ID
     */
    private String registrationId;
    /**
     * Supported Language
     */
    private String lang;

    /**
     * Constructor initialisation
     *
     * @param registrationId Registration ID
     * @param lang           Supported Language
     */
    public Sp_AsyncGetChatButtonID(String registrationId, String lang) {
        this.registrationId = registrationId;
        this.lang = lang;
        // Starts as an empty model so a failure in doInBackground still hands the listener a
        // model, not null.
        chatInfoResult = new Sp_BaseModel<>();
    }

    /**
     * @param params null
     * @return ChatButtonID related to a Chat card
     */
    @NonNull
    @Override
    protected Sp_BaseModel<Sp_ChatInfoModel> doInBackground(Void... params) {
        // Any exception, including one from a null lang, is caught and leaves the empty model.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("registration_id", registrationId);
            // Upper-cased independently of the device locale, e.g. "en" becomes "EN".
            jsonObject.put("language", lang.toUpperCase(Locale.ROOT));

            chatInfoResult = Sp_WebService.getInstance().getChatButtonID(jsonObject.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl()
                    + "ocGetChatInfo_SAPP_MFA", Sp_SupportSDKInit.getInstance().getOcToken(), Sp_SupportSDKInit.getInstance().getOcApiKey());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatInfoResult;
    }

    @Override
    protected void onPostExecute(Sp_BaseModel<Sp_ChatInfoModel> response) {
        super.onPostExecute(response);
        try {
            // Runs on the UI thread; the listener must be set before the task completes.
            listener.onPostExecuteConcluded(response);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }
}
