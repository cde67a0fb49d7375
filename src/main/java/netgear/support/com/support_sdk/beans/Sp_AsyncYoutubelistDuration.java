/*
 * Runs one YouTube request for video durations off the main thread and hands the
 * Sp_YoutubeDurationResponse to a listener on the main thread. It takes the same paging arguments
 * as the list task, plus a list of resource IDs. The listener must be set before execute, because
 * onPostExecute calls it directly.
 */
package netgear.support.com.support_sdk.beans;

import android.os.AsyncTask;

import java.util.List;

import netgear.support.com.support_sdk.asyncTasks.Sp_ICallBackResult;
import netgear.support.com.support_sdk.utils.Sp_WebService;

public class Sp_AsyncYoutubelistDuration extends AsyncTask<Void, Void, Sp_YoutubeDurationResponse> {
    private String productName;
    private String nextPageToken;
    private String lang;
    private int noOfElements;
    private Sp_YoutubeDurationResponse response;
    private Sp_ICallBackResult.AsyncTaskListener mListener;
    private List<String> resourceID;

    /**
     * The list is taken as a raw List and the reference is stored as given, so later changes to
     * the caller's list show up here.
     */
    public Sp_AsyncYoutubelistDuration(String productName, String nextPageToken, String lang, int noOfElements, List resourceID) {
        this.productName = productName;
        this.nextPageToken = nextPageToken;
        this.lang = lang;
        this.noOfElements = noOfElements;
        this.resourceID = resourceID;
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.mListener = listener;
    }

    @Override
    protected Sp_YoutubeDurationResponse doInBackground(Void... voids) {

        try {
            // Any exception is printed and swallowed, so the result is whatever response already
            // holds, which is null if it was never assigned.
            response = Sp_WebService.getInstance().getYoutubeListForDuration(productName, nextPageToken, lang, noOfElements, resourceID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(Sp_YoutubeDurationResponse response) {
        super.onPostExecute(response);
        try {
            // Gets doInBackground's value, which may be null. The listener's InterruptedException
            // is only printed.
            mListener.onPostExecuteConcluded(response);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
