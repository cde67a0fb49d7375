package netgear.support.com.support_sdk.asyncTasks;

import android.os.AsyncTask;

import netgear.support.com.support_sdk.beans.Sp_OpenSearchModel;
import netgear.support.com.support_sdk.utils.Sp_WebService;

/**
 * Fetch KB open search results for a search term
 */
public class Sp_AsyncOpenSearchList extends AsyncTask<String, Void, Sp_OpenSearchModel> {

    private Sp_ICallBackResult.AsyncTaskListener listener;

    /**
     * Search Term
     */
    private String searchTerm;
    /**
     * Local
     */
    private String locale;
    /**
     * Product Name
     */
    private String productName;

    /**
     * Category ID
     */
    private Integer categoryId;
    /**
     * Auth Token
     */
    private String authToken;

    /**
     * OpenSearch Response
     */
    private Sp_OpenSearchModel openSearchResult;

    /**
     * Constructor initialisation
     *
     * @param searchTerm  search Term
     * @param locale      locale
     * @param productName product Name
     * @param categoryId  categoryId
     * @param authToken   auth Token
     */
    public Sp_AsyncOpenSearchList(String searchTerm, String locale, String productName, Integer categoryId, String authToken) {
        // categoryId is a boxed Integer, so null may be passed and is handed unchanged to the web
        // call.
        this.searchTerm = searchTerm;
        this.locale = locale;
        this.productName = productName;
        this.categoryId = categoryId;
        this.authToken = authToken;
    }

    /**
     * @param voids null
     * @return OpenSearch Response
     */
    @Override
    protected Sp_OpenSearchModel doInBackground(String... voids) {
        // Both paths return the same field. Success returns the fresh result; a failure returns
        // null, since the field is assigned nowhere else.
        try {
            openSearchResult = Sp_WebService.getInstance().getKbOpenSearchList(searchTerm, locale, productName, categoryId, authToken);
            return openSearchResult;
        } catch (Exception e) {
            e.printStackTrace();
            return openSearchResult;
        }
    }

    /**
     * Result Display
     *
     * @param model OpenSearch Response
     */
    @Override
    protected void onPostExecute(Sp_OpenSearchModel model) {
        super.onPostExecute(model);
        try {
            // Every Exception is printed and not rethrown. This includes a NullPointerException
            // when no listener is set.
            listener.onPostExecuteConcluded(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Sp_ICallBackResult.AsyncTaskListener listener) {
        this.listener = listener;
    }
}
