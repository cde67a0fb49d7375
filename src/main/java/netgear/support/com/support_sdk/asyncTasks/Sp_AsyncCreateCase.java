/*
 * Creates a support case on a background thread. The constructor stores the caller's case details.
 * doInBackground merges them with fixed values and the integrating app name into a JSON body and
 * posts it to the ocCaseCreate_MFA endpoint. onPostExecute passes the returned map to the listener
 * on the main thread, so setListener must be called before execute because the listener is used
 * without a null check.
 */
package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import java.util.Map;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.utils.Sp_WebService;

import org.json.JSONObject;

/**
 * To create a support ticket
 */
public class Sp_AsyncCreateCase extends AsyncTask<String, Void, Map<String, Object>> {

    /**
     * Call for success and failure
     */
    private Sp_ICallBackResult.AsyncTaskListener listener;
    /**
     * Request body
     */
    @NonNull
    private JSONObject requestJson = new JSONObject();

    /**
     * Registration ID
     */
    private String registrationId;

    /**
     * Problem
     */
    private String problem;
    /**
     * Summary
     */
    private String summary;

    /**
     * Serial Number
     */
    private String serialNumber;

    /**
     * Assign to
     */
    private String assignTo;
    /**
     * Source
     */
    private String source;
    /**
     * Ticket creation response
     */
    private Map<String, Object> ticketResult;

    /**
     * Constructor initialisation
     *
     * @param registrationId Registration ID
     * @param problem
     * @param summary
     * @param serialNumber
     * @param assignTo
     * @param source
     */
    public Sp_AsyncCreateCase(String registrationId, String problem, String summary, String serialNumber, String assignTo, String source) {
        this.registrationId = registrationId;
        this.problem = problem;
        this.summary = summary;
        this.serialNumber = serialNumber;
        this.assignTo = assignTo;
        this.source = source;

    }

    /**
     * @param strings NULL
     * @return ticket creation response
     */
    @Override
    protected Map<String, Object> doInBackground(String... strings) {
        try {
            // Each key is filled from the constructor except four: cause and queue_id are sent as
            // empty strings, notes as N/A, and source_tag as a fixed label.
            requestJson.put("registration_id", registrationId);
            requestJson.put("summary", summary);
            requestJson.put("problem", problem);
            requestJson.put("cause", "");
            requestJson.put("notes", "N/A");
            requestJson.put("assign_to", assignTo);
            requestJson.put("queue_id", "");
            requestJson.put("source_tag", "App-Support-v3");
            // The integrating app name from Sp_SupportSDKInit gets App appended, so a name X is
            // sent as XApp.
            requestJson.put("orignating_source", Sp_SupportSDKInit.getInstance().getIntegratingAppName() + "App");
            requestJson.put("serial_number", serialNumber);
            requestJson.put("source", source);

            ticketResult = Sp_WebService.getInstance().createTicket(requestJson.toString(), Sp_SupportSDKInit.getInstance().getBaseUrl()
                    + "ocCaseCreate_MFA", Sp_SupportSDKInit.getInstance().getOcToken(),
                    Sp_SupportSDKInit.getInstance().getOcApiKey());
            return ticketResult;

        } catch (Exception e) {
            // Any exception, whether from building the JSON or from the call, is only logged.
            // ticketResult has no initial value, so in that case null is returned and reaches the
            // listener.
            e.printStackTrace();
        }

        return ticketResult;

    }

    @Override
    protected void onPostExecute(Map<String, Object> result) {
        super.onPostExecute(result);
        try {
            // Delivers the result on the main thread. An InterruptedException from the callback is
            // logged, not rethrown.
            listener.onPostExecuteConcluded(result);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }

}
