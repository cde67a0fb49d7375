/*
 * Sends the support SDK's HTTP requests through the shared OkHttp client from HttpClientProvider
 * and turns the replies into beans with Gson or org.json. Four private senders build the requests.
 * One is for the support API and adds the API key, app identity headers, an optional accessToken
 * query parameter and the WAF cookie. Two send plain JSON-typed requests to portal and video URLs,
 * and one builds the knowledge-base search query. Each sender stores the reply body in the
 * responseStream field, and the public method that called it then parses that field, so the send
 * and the parse share state on the one instance from getInstance. The support API methods read a
 * JSON object with a "meta" object and an optional "data" member, and fall back to the fixed meta
 * from defaultErrorMeta when parsing throws.
 */
package netgear.support.com.support_sdk.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_CaseData;
import netgear.support.com.support_sdk.beans.Sp_ChatInfoModel;
import netgear.support.com.support_sdk.beans.Sp_CommunityModel;
import netgear.support.com.support_sdk.beans.Sp_ContactUSSupportCaseModel;
import netgear.support.com.support_sdk.beans.Sp_ContractModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerLoginResponse;
import netgear.support.com.support_sdk.beans.Sp_CustomerProfile;
import netgear.support.com.support_sdk.beans.Sp_KBModel;
import netgear.support.com.support_sdk.beans.Sp_Meta;
import netgear.support.com.support_sdk.beans.Sp_NewArticleModel;
import netgear.support.com.support_sdk.beans.Sp_OpenSearchModel;
import netgear.support.com.support_sdk.beans.Sp_ProductInfoModel;
import netgear.support.com.support_sdk.beans.Sp_ProductRegisterModel;
import netgear.support.com.support_sdk.beans.Sp_RMAModel;
import netgear.support.com.support_sdk.beans.Sp_ValidationError;
import netgear.support.com.support_sdk.beans.Sp_ValidationErrorItem;
import netgear.support.com.support_sdk.beans.Sp_YoutubeDurationResponse;
import netgear.support.com.support_sdk.beans.Sp_YoutubeModel;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Sp_WebService {

    /**
     * Set by the senders just before they execute it, and kept between calls.
     */
    private Request request;

    /**
     * Body stream of the latest reply, written by whichever sender ran last and read by the public
     * method that called it; only getProductRMA sets it to null before sending.
     */
    private InputStream responseStream = null;
    /**
     * Created on the first getInstance call.
     */
    private static Sp_WebService instance = null;
    /**
     * Holds the SKU passed to the latest GetLatestKb call.
     */
    private String productKey;

    /**
     * Builds the meta returned whenever a reply cannot be parsed: one validation item carrying the
     * message, the same message on the meta itself, and both code and error set to "0", so callers
     * always get a meta with text to show.
     */
    @NonNull
    private Sp_Meta defaultErrorMeta() {
        Sp_Meta meta = new Sp_Meta();
        Sp_ValidationError e = new Sp_ValidationError();
        Sp_ValidationErrorItem validationErrorItem = new Sp_ValidationErrorItem();
        List<Sp_ValidationErrorItem> items = new ArrayList<>();
        String msg = "Unable to fatch data please try after some time.";
        validationErrorItem.setMessage(msg);
        items.add(validationErrorItem);
        e.setItems(items);
        meta.setValidationErrorsSpsdk(e);
        meta.setMessage("Unable to fatch data please try after some time.");
        meta.setCode("0");
        meta.setError("0");
        return meta;
    }

    @Nullable
    private MediaType jsonMediaType = MediaType
            .parse("application/json; charset=utf-8");

    /**
     * Creates the instance when the field is still null and returns that same object on later
     * calls, so all callers share one request and responseStream.
     */
    public static Sp_WebService getInstance() {
        if (instance == null) {
            instance = new Sp_WebService();
        }

        return instance;
    }

    /**
     * Adds a "Cookie: aws-waf-token=<token>" header only when the SDK init turns the feature on
     * and returns a token; TextUtils.isEmpty treats both null and "" as absent. Only
     * executeApiRequest calls this, so search, portal and video requests never carry the cookie.
     */
    private static void addAwsWafCookie(@NonNull Request.Builder builder) {
        if (Sp_SupportSDKInit.getInstance().shouldUseAwsWaf()) {
            String token = Sp_SupportSDKInit.getInstance().getAwsWafToken();
            if (!TextUtils.isEmpty(token))
                builder.addHeader("Cookie", "aws-waf-token=" + token);
        }
    }

    /** The knowledge-base, search and community host: the setting "support.web.url" (a system property) replaces it. */
    public static String webUrl(String host) {
        return System.getProperty("support.web.url", host);
    }

    /**
     * Sends a GET to the search handler with a fixed set of paging, sort and field parameters;
     * HttpUrl.Builder percent-encodes each value, so q, mode, requiredfields and lang may hold
     * spaces or symbols. The reply is wrapped text rather than bare JSON, which getKbOpenSearch
     * and getKbOpenSearchList each cut down before parsing.
     */
    private InputStream fetchKbSearchStream(String q, String mode, String requiredfields, Integer start, String lang) {
        try {
            // Trims leading and trailing whitespace only, so "  wifi setup  " becomes "wifi setup"
            // and inner spaces stay.
            String queryEscaped = q.replaceAll("^\\s+", "").replaceAll("\\s+$", "");
            HttpUrl.Builder searchUrlBuilder = HttpUrl.parse(webUrl("https://www.search.example/") + "searchdynnav_handler.ashx").newBuilder();
            searchUrlBuilder.addQueryParameter("callback", "1");
            searchUrlBuilder.addQueryParameter("mode", mode);
            // unescapeJava turns escape sequences typed into the query back into characters, for
            // example the two characters backslash and t become a tab, before the value is
            // percent-encoded.
            searchUrlBuilder.addQueryParameter("q", StringEscapeUtils.unescapeJava(queryEscaped));
            // String.valueOf on a null Integer gives the text "null"; getKbOpenSearch always
            // passes 0.
            searchUrlBuilder.addQueryParameter("start", String.valueOf(start));
            // Asks for 30 results per call.
            searchUrlBuilder.addQueryParameter("num", "30");
            searchUrlBuilder.addQueryParameter("sort", "relevance");
            searchUrlBuilder.addQueryParameter("requiredfields", requiredfields);
            searchUrlBuilder.addQueryParameter("tlen", "100");
            searchUrlBuilder.addQueryParameter("getfields", "canonical");
            searchUrlBuilder.addQueryParameter("client", "community_frontend");
            searchUrlBuilder.addQueryParameter("site", "community_collection&_=1526023979134");
            searchUrlBuilder.addQueryParameter("lang", lang);
            String searchUrl = searchUrlBuilder.build().toString();
            Request httpRequest = new Request.Builder()
                    .url(searchUrl)
                    .build();
            // execute() blocks until the reply arrives, so this and every public method here must
            // run off the Android main thread, which rejects network calls.
            Response resp = HttpClientProvider.getHttpClient().newCall(httpRequest).execute();

            // The HTTP status is not examined; callers learn of errors only from what the body
            // parses to.
            responseStream = resp.body().byteStream();

        } catch (IOException e) {
            // On an IOException the method returns whatever responseStream already held.
            e.printStackTrace();
        }
        return responseStream;
    }

    /**
     * Builds a GET or POST for the support API with the identity headers and the optional WAF
     * cookie, executes it and stores the reply body in responseStream. A method string other than
     * GET or POST builds nothing new. Any exception, including a null HttpUrl from a malformed
     * strURL, is caught and printed.
     */
    private InputStream executeApiRequest(@NonNull String postdata,
                                          @NonNull String method, @NonNull String strURL, @Nullable String token) {
        try {
            if (token != null && token.length() > 0) {
                HttpUrl.Builder tokenUrlBuilder = HttpUrl.parse(strURL).newBuilder();
                tokenUrlBuilder.addQueryParameter("accessToken", token);
                strURL = tokenUrlBuilder.build().toString();
            }
            String appInitials = "";
            Request.Builder requestBuilder = null;

            String key = Sp_SupportSDKInit.getInstance().getOcApiKey();
            // appInitials is the first five characters of the API key: key "abcdefgh" gives
            // "abcde", while a key shorter than five characters leaves it "".
            if (key != null && key.length() >= 5) {
                appInitials = key.substring(0, 5);
            }

            // The method string is matched without regard to case; customerLogin and
            // customerProfile pass their caller's value through here.
            if (method.equalsIgnoreCase("GET")) {
                // With no API key no builder is made, so no headers are added and nothing new is
                // stored in request.
                if (Sp_SupportSDKInit.getInstance().getOcApiKey() != null) {
                    requestBuilder = new Request.Builder();
                }

                if (requestBuilder != null) {
                    addAwsWafCookie(requestBuilder);
                    requestBuilder.addHeader("Content-Type", "application/json")
                            .addHeader("X-DreamFactory-Api-Key", Sp_SupportSDKInit.getInstance().getOcApiKey())
                            .addHeader("appInitials", appInitials)
                            .addHeader("appVersion", Sp_SupportSDKInit.getInstance().getAppVersion())
                            .addHeader("appName", Sp_SupportSDKInit.getInstance().getIntegratingAppName())
                            .addHeader("appType", "Android")
                            .url(strURL);

                    request = requestBuilder.build();
                }
            } else if (method.equalsIgnoreCase("POST")) {

                // The JSON media type carries a UTF-8 charset, so postdata is encoded as UTF-8; an
                // empty postdata, as getProductContract sends, gives a zero-length body.
                final RequestBody body = RequestBody.create(jsonMediaType,
                        postdata);

                if (Sp_SupportSDKInit.getInstance().getOcApiKey() != null) {
                    requestBuilder = new Request.Builder();
                }

                if (requestBuilder != null) {
                    addAwsWafCookie(requestBuilder);
                    requestBuilder.addHeader("Content-Type", "application/json")
                            .addHeader("X-DreamFactory-Api-Key", Sp_SupportSDKInit.getInstance().getOcApiKey())
                            .addHeader("appInitials", appInitials)
                            .addHeader("appVersion", Sp_SupportSDKInit.getInstance().getAppVersion())
                            .addHeader("appName", Sp_SupportSDKInit.getInstance().getIntegratingAppName())
                            .addHeader("appType", "Android")
                            .url(strURL).post(body);

                    request = requestBuilder.build();
                }


            }

            // Executes the request field, which the branch above has just replaced when it built a
            // request.
            Response resp = HttpClientProvider.getHttpClient().newCall(request).execute();

            // Both checks guard byteStream(); when either fails responseStream keeps its previous
            // value.
            if (resp != null && resp.body() != null) {
                responseStream = resp.body().byteStream();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseStream;
    }

    /**
     * Plain GET carrying only a Content-Type header, used for the video URLs, with no API key,
     * token or cookie. Only IOException is caught here; an invalid URL makes url() throw
     * IllegalArgumentException, which reaches the caller's catch block.
     */
    private InputStream executeGetRequest(@NonNull String strURL) {
        try {

            request = new Request.Builder().addHeader("Content-Type", "application/json")
                    .url(strURL).build();

            Response resp = HttpClientProvider.getHttpClient().newCall(request).execute();
            if (resp.body() != null) {
                responseStream = resp.body().byteStream();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseStream;
    }

    /**
     * Decodes the stream as UTF-8 and joins the lines with nothing between them, so "a\nb" becomes
     * "ab"; JSON survives this because raw line breaks can only sit between tokens. If reading
     * fails partway, the text read so far is returned.
     */
    private String readStreamAsString(@NonNull InputStream is) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br;
        String line;
        try {
            br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Sends a GET or a JSON POST to a full URL without the API headers. new URL throws
     * MalformedURLException, an IOException, so a bad URL lands in the catch block rather than
     * reaching the caller.
     */
    private InputStream executeUrlRequest(@NonNull String postdata,
                                          @NonNull String method, String strURL) {
        try {
            URL url = new URL(strURL);
            if (method.equalsIgnoreCase("GET")) {
                request = new Request.Builder().addHeader("Content-Type",
                        "application/json").url(url).build();

            } else if (method.equalsIgnoreCase("POST")) {

                final RequestBody body = RequestBody.create(jsonMediaType,
                        postdata);
                request = new Request.Builder().addHeader("Content-Type",
                        "application/json").url(url).post(body).build();

            }

            Response resp = HttpClientProvider.getHttpClient().newCall(request).execute();
            if (resp.body() != null) {
                responseStream = resp.body()
                        .byteStream();
            }
        } catch (IOException e) {
            // Retry the request after a socket timeout
            if (e.toString().startsWith(
                    "java.net.SocketTimeoutException")) {
                executeUrlRequest(postdata, method, strURL);
            }
            e.printStackTrace();
        }
        return responseStream;
    }


    /**
     * Fetches recent and most-viewed articles from the portal and maps the reply to Sp_KBModel.
     * When islatestknow is 1 the SKU goes in prodcat with a limit of 250. Any other value sends it
     * as prodsku at level 7 with a 30-day window: SKU "ABC1" and lang "en" give
     * "...?prodsku=ABC1&prodskulevel=7&articlescount=100&dayscount=30&lang=en&showMostViewed=true".
     * Both values are inserted as-is without URL encoding.
     */
    public Sp_KBModel GetLatestKb(String productsku, int islatestknow, String strLang) {
        productKey = productsku;
        Sp_KBModel dts = new Sp_KBModel();
        try {
            String getData = "";
            String recentUrl;
            if (islatestknow == 1) {
                recentUrl = webUrl("https://support-portal.example/") + "kb/services/apexrest/ng_recentandmostviewedkbarticles?prodcat=" + productsku + "&articlescount=100&lang=" + strLang + "&showMostViewed=true&limit=250";
            } else {
                recentUrl = webUrl("https://support-portal.example/") + "kb/services/apexrest/ng_recentandmostviewedkbarticles?prodsku=" + productsku + "&prodskulevel=7&articlescount=100&dayscount=30&lang=" + strLang + "&showMostViewed=true";
            }
            responseStream = executeUrlRequest(getData, "GET", recentUrl);
            if (responseStream != null) {
                Gson gson = new Gson();
                // Gson returns null when the stream is empty, so the result may be null rather
                // than the empty model created above.
                dts = gson.fromJson(new InputStreamReader(responseStream), Sp_KBModel.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dts;
    }

    /**
     * POSTs postdata to the URL in strActionName and reads data.ChatInfo as the chat model and
     * meta as the status. When "data" is absent the empty Sp_ChatInfoModel is kept. A missing
     * "meta", or a "data" without "ChatInfo", makes getJSONObject throw, and the result becomes
     * defaultErrorMeta with no data.
     */
    @NonNull
    public Sp_BaseModel<Sp_ChatInfoModel> getChatButtonID(@NonNull String postdata,
                                                          @NonNull String strActionName, String token,
                                                          @NonNull String callingMethod) {
        Sp_BaseModel<Sp_ChatInfoModel> finaldata = new Sp_BaseModel<>();
        Sp_ChatInfoModel data_chat = new Sp_ChatInfoModel();
        try {
            if ((responseStream = executeApiRequest(postdata, "POST",
                    strActionName, token)) != null) {
                Gson gson = new Gson();
                JSONObject json = new JSONObject(readStreamAsString(responseStream));
                Type type_data = new TypeToken<Sp_ChatInfoModel>() {
                }.getType();
                Type type_meta = new TypeToken<Sp_Meta>() {
                }.getType();

                // For {"meta":{...},"data":{"ChatInfo":{...}}} only the inner ChatInfo object is
                // handed to Gson.
                data_chat = json.has("data") ? gson.fromJson(json.getJSONObject("data").getJSONObject("ChatInfo").toString(), type_data) : data_chat;

                // Data is parsed before meta, and any failure in either step replaces the whole
                // result in the catch block, so the server's own meta is not kept when data is
                // malformed.
                final Sp_Meta meta = gson.fromJson(json.getJSONObject("meta")
                        .toString(), type_meta);
                finaldata.setMetaSpsdk(meta);
                finaldata.setData(data_chat);
                if (finaldata.getMetaSpsdk() == null) {
                    finaldata = new Sp_BaseModel<>();
                    finaldata.setMetaSpsdk(defaultErrorMeta());
                }
            }
        } catch (Exception ex) {
            finaldata = new Sp_BaseModel<>();
            finaldata.setMetaSpsdk(defaultErrorMeta());
            ex.printStackTrace();
        }
        return finaldata;
    }

    /**
     * POSTs the body passed as method to strActionName and reads data.RMAs as a list; without
     * "data" the empty list is kept, and a missing "meta" or "RMAs" ends in defaultErrorMeta.
     */
    @NonNull
    public Sp_BaseModel<List<Sp_RMAModel>> getProductRMA(@NonNull String method,
                                                         @NonNull String strActionName, String token,
                                                         @NonNull String callingMethod) {
        Sp_BaseModel<List<Sp_RMAModel>> finaldata = new Sp_BaseModel<>();
        List<Sp_RMAModel> data = new ArrayList<>();
        try {
            // Clearing the field first means a send that throws returns null, and the method
            // returns a model with neither meta nor data instead of parsing an older reply.
            responseStream = null;
            // "method" carries the JSON body of the request
            if ((responseStream = executeApiRequest(method, "POST",
                    strActionName, token)) != null) {
                Gson gson = new Gson();
                JSONObject json = new JSONObject(readStreamAsString(responseStream));
                Type type_data = new TypeToken<List<Sp_RMAModel>>() {
                }.getType();
                Type type_meta = new TypeToken<Sp_Meta>() {
                }.getType();

                data = json.has("data") ? gson.fromJson(json.getJSONObject("data").getJSONArray("RMAs").toString(), type_data) : data;

                final Sp_Meta meta = gson.fromJson(json.getJSONObject("meta")
                        .toString(), type_meta);
                finaldata.setMetaSpsdk(meta);
                finaldata.setData(data);
                if (finaldata.getMetaSpsdk() == null) {
                    finaldata = new Sp_BaseModel<>();
                    finaldata.setMetaSpsdk(defaultErrorMeta());
                }
            }
        } catch (Exception ex) {
            finaldata = new Sp_BaseModel<>();
            finaldata.setMetaSpsdk(defaultErrorMeta());
            ex.printStackTrace();
        }
        return finaldata;
    }


    /**
     * POSTs an empty body and reads data.Contracts as a list of contracts; a missing "meta" or
     * "Contracts" yields defaultErrorMeta.
     */
    @NonNull
    public Sp_BaseModel<List<Sp_ContractModel>> getProductContract(@NonNull String strActionName, String token,
                                                                   @NonNull String callingMethod) {
        Sp_BaseModel<List<Sp_ContractModel>> finaldata = new Sp_BaseModel<>();
        List<Sp_ContractModel> data_contract = new ArrayList<>();
        try {
            if ((responseStream = executeApiRequest("", "POST",
                    strActionName, token)) != null) {
                Gson gson = new Gson();
                JSONObject json = new JSONObject(readStreamAsString(responseStream));
                Type type_data = new TypeToken<List<Sp_ContractModel>>() {
                }.getType();
                Type type_meta = new TypeToken<Sp_Meta>() {
                }.getType();

                data_contract = json.has("data") ? gson.fromJson(json.getJSONObject("data").getJSONArray("Contracts").toString(), type_data) : data_contract;

                final Sp_Meta meta = gson.fromJson(json.getJSONObject("meta")
                        .toString(), type_meta);
                finaldata.setMetaSpsdk(meta);
                finaldata.setData(data_contract);
                if (finaldata.getMetaSpsdk() == null) {
                    finaldata = new Sp_BaseModel<>();
                    finaldata.setMetaSpsdk(defaultErrorMeta());
                }
            }
        } catch (Exception ex) {
            finaldata = new Sp_BaseModel<>();
            finaldata.setMetaSpsdk(defaultErrorMeta());
            ex.printStackTrace();
        }
        return finaldata;
    }

    /**
     * Wraps postdata as {"xCloudId": postdata}, POSTs it and maps the whole "data" object to
     * Sp_CaseData; a missing "meta" yields defaultErrorMeta.
     */
    @NonNull
    public Sp_BaseModel<Sp_CaseData> getMyTickets(@NonNull String strActionName, String token, String postdata,
                                                  @NonNull String callingMethod) {
        Sp_BaseModel<Sp_CaseData> finaldata = new Sp_BaseModel<>();
        Sp_CaseData data_case = new Sp_CaseData();
        try {

            JSONObject jObject = new JSONObject();
            // postdata "abc" gives the body {"xCloudId":"abc"}; JSONObject.put with a null value
            // drops the key, so a null postdata sends "{}".
            jObject.put("xCloudId", postdata);

            if ((responseStream = executeApiRequest(jObject.toString(), "POST",
                    strActionName, token)) != null) {
                Gson gson = new Gson();
                JSONObject json = new JSONObject(readStreamAsString(responseStream));
                Type type_data = new TypeToken<Sp_CaseData>() {
                }.getType();
                Type type_meta = new TypeToken<Sp_Meta>() {
                }.getType();

                data_case = json.has("data") ? gson.fromJson(json.getJSONObject("data").toString(), type_data) : data_case;

                final Sp_Meta meta = gson.fromJson(json.getJSONObject("meta")
                        .toString(), type_meta);
                finaldata.setMetaSpsdk(meta);
                finaldata.setData(data_case);
                if (finaldata.getMetaSpsdk() == null) {
                    finaldata = new Sp_BaseModel<>();
                    finaldata.setMetaSpsdk(defaultErrorMeta());
                }
            }
        } catch (Exception ex) {
            finaldata = new Sp_BaseModel<>();
            finaldata.setMetaSpsdk(defaultErrorMeta());
            ex.printStackTrace();
        }
        return finaldata;
    }

    /**
     * Here strActionName is the HTTP method and strURL the endpoint. The reply is mapped by Gson
     * straight onto Sp_BaseModel, with no org.json step. A null result or missing meta is replaced
     * by defaultErrorMeta, and error code "9001" (compared without case) gets the message "Invalid
     * Password".
     */
    public Sp_BaseModel<Sp_CustomerLoginResponse> customerLogin(String postdata,
                                                                String strActionName, String strURL, String token, String callingMethod) {
        Sp_BaseModel<Sp_CustomerLoginResponse> ucl_final = new Sp_BaseModel<>();
        try {
            if ((responseStream = executeApiRequest(postdata, strActionName,
                    strURL, token)) != null) {
                Gson gson = new Gson();
                Type libraryDet = new TypeToken<Sp_BaseModel<Sp_CustomerLoginResponse>>() {
                }.getType();
                ucl_final = gson.fromJson(new InputStreamReader(responseStream), libraryDet);
                if (ucl_final == null || ucl_final.getMetaSpsdk() == null) {
                    ucl_final = new Sp_BaseModel<>();
                    ucl_final.setMetaSpsdk(defaultErrorMeta());
                } else {
                    if (ucl_final.getMetaSpsdk().getError() != null && ucl_final.getMetaSpsdk().getError().equalsIgnoreCase("9001"))
                        ucl_final.getMetaSpsdk().setMessage("Invalid Password");

                }
            }

        } catch (Exception ex) {
            ucl_final = new Sp_BaseModel<>();
            ucl_final.setMetaSpsdk(defaultErrorMeta());
            ex.printStackTrace();
        }
        return ucl_final;
    }

    /**
     * POSTs postdata and, unlike the other support API methods, reads "data" as a JSON array of
     * products; a "data" object instead of an array throws and yields defaultErrorMeta.
     */
    @NonNull
    public Sp_BaseModel<List<Sp_CustomerGetProductModel>> getMyProduct(@NonNull String postdata,
                                                                       @NonNull String strActionName, String token,
                                                                       @NonNull String callingMethod) {
        Sp_BaseModel<List<Sp_CustomerGetProductModel>> finaldata = new Sp_BaseModel<>();
        List<Sp_CustomerGetProductModel> mylstProduct = new ArrayList<>();
        try {
            if ((responseStream = executeApiRequest(postdata, "POST",
                    strActionName, token)) != null) {
                Gson gson = new Gson();
                JSONObject json = new JSONObject(readStreamAsString(responseStream));
                Type type_data = new TypeToken<List<Sp_CustomerGetProductModel>>() {
                }.getType();
                Type type_meta = new TypeToken<Sp_Meta>() {
                }.getType();

                mylstProduct = json.has("data") ? gson.fromJson(json.getJSONArray("data").toString(), type_data) : mylstProduct;

                final Sp_Meta meta = gson.fromJson(json.getJSONObject("meta")
                        .toString(), type_meta);
                finaldata.setMetaSpsdk(meta);
                finaldata.setData(mylstProduct);
                if (finaldata.getMetaSpsdk() == null) {
                    finaldata = new Sp_BaseModel<>();
                    finaldata.setMetaSpsdk(defaultErrorMeta());
                }
            }
        } catch (Exception ex) {
            finaldata = new Sp_BaseModel<>();
            finaldata.setMetaSpsdk(defaultErrorMeta());
            ex.printStackTrace();
        }
        return finaldata;
    }

    /**
     * Same flow as customerLogin, with strActionName as the HTTP method and strURL as the
     * endpoint, but without rewriting any error message.
     */
    public Sp_BaseModel<Sp_CustomerProfile> customerProfile(@NonNull String postdata,
                                                            @NonNull String strActionName, @NonNull String strURL, String token,
                                                            @NonNull String callingMethod) {
        Sp_BaseModel<Sp_CustomerProfile> ucl_final = new Sp_BaseModel<>();
        try {
            if ((responseStream = executeApiRequest(postdata, strActionName,
                    strURL, token)) != null) {
                Gson gson = new Gson();
                Type libraryDet = new TypeToken<Sp_BaseModel<Sp_CustomerProfile>>() {
                }.getType();
                ucl_final = gson.fromJson(new InputStreamReader(responseStream), libraryDet);
                if (ucl_final == null || ucl_final.getMetaSpsdk() == null) {
                    ucl_final = new Sp_BaseModel<>();
                    ucl_final.setMetaSpsdk(defaultErrorMeta());
                }
            }
        } catch (Exception ex) {
            ucl_final = new Sp_BaseModel<>();
            ucl_final.setMetaSpsdk(defaultErrorMeta());
            ex.printStackTrace();
        }
        return ucl_final;
    }

    /**
     * Returns a map with keys "meta", "ResultCode" and "CaseId" rather than a model. When "data"
     * exists, ResultCode is data.message and CaseId is data.Case_ID read with getInt; otherwise
     * they are "0" and 0. Any exception sets all three keys, replacing a meta already parsed with
     * defaultErrorMeta. If the send yields no stream, the map comes back empty.
     */
    @NonNull
    public Map<String, Object> createTicket(@NonNull String postdata,
                                            @NonNull String strActionName, String token,
                                            @NonNull String callingMethod) {
        Map<String, Object> finaldata = new HashMap<>();
        try {
            if ((responseStream = executeApiRequest(postdata, "POST",
                    strActionName, token)) != null) {
                Gson gson = new Gson();
                JSONObject json = new JSONObject(readStreamAsString(responseStream));
                Type type_meta = new TypeToken<Sp_Meta>() {
                }.getType();
                final Sp_Meta meta = gson.fromJson(json.getJSONObject("meta")
                        .toString(), type_meta);
                finaldata.put("meta", meta != null ? meta : defaultErrorMeta());
                if (json.has("data")) {
                    finaldata.put("ResultCode", json.getJSONObject("data").getString("message"));
                    finaldata.put("CaseId", json.getJSONObject("data").getInt("Case_ID"));
                } else {
                    finaldata.put("ResultCode", "0");
                    finaldata.put("CaseId", 0);
                }
            }

        } catch (Exception ex) {
            finaldata.put("ResultCode", "0");
            finaldata.put("CaseId", 0);
            finaldata.put("meta", defaultErrorMeta());
            ex.printStackTrace();
        }
        return finaldata;
    }

    /**
     * Parses the reply into a JSONObject first, so a body that is not a JSON object throws before
     * Gson maps it onto Sp_BaseModel; a null result or missing meta is replaced by
     * defaultErrorMeta.
     */
    public Sp_BaseModel<Sp_ProductRegisterModel> customerAddProduct(
            @NonNull String postdata, @NonNull String strActionName,
            String token, @NonNull String callingMethod) {
        Sp_BaseModel<Sp_ProductRegisterModel> ucl_final = new Sp_BaseModel<>();
        try {
            if ((responseStream = executeApiRequest(postdata, "POST",
                    strActionName, token)) != null) {
                Gson gson = new Gson();
                JSONObject json = new JSONObject(readStreamAsString(responseStream));

                Type type_data = new TypeToken<Sp_BaseModel<Sp_ProductRegisterModel>>() {
                }.getType();

                ucl_final = gson.fromJson(json.toString(), type_data);

                if (ucl_final == null || ucl_final.getMetaSpsdk() == null) {
                    ucl_final = new Sp_BaseModel<>();
                    ucl_final.setMetaSpsdk(defaultErrorMeta());
                }
            }
        } catch (Exception ex) {
            ucl_final = new Sp_BaseModel<>();
            ucl_final.setMetaSpsdk(defaultErrorMeta());
            ex.printStackTrace();
        }
        return ucl_final;
    }

    /**
     * Returns the "text" field of each result from the first search page, or an empty list on any
     * failure.
     */
    @NonNull
    public ArrayList<String> getKbOpenSearch(String q, String mode, String requiredfields, String lang) {
        ArrayList<String> listOfSerchedData = new ArrayList<>();
        try {
            if ((responseStream = fetchKbSearchStream(q, mode, requiredfields, 0, lang)) != null) {
                String kbresponse = readStreamAsString(responseStream);
                // Keeps the text between the first "(" and the last ")": "cb({...})" gives
                // "{...}". A reply without parentheses makes substring throw, and the catch
                // returns the empty list.
                String data = kbresponse.substring(kbresponse.indexOf("(") + 1,
                        kbresponse.lastIndexOf(")"));
                // A reply wrapped around the bare word null means no results and leaves the list
                // empty.
                if (!data.equalsIgnoreCase("null")) {
                    // Cuts from the first "[" to the last "]", so
                    // {"r":[{"text":"a"},{"text":"b"}]} yields ["a","b"]; elements missing "text"
                    // throw and end the loop.
                    JSONArray array = new JSONArray(data.substring(data.indexOf("["), data.lastIndexOf("]") + 1));
                    Sp_Utility.showErrorLog("length", "" + array.length());
                    for (int i = 0; i < array.length(); i++) {
                        // Index i always equals the list size here, so add(i, ...) appends.
                        listOfSerchedData.add(i, array.getJSONObject(i).getString("text"));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return listOfSerchedData;
    }

    /**
     * Unlike getKbOpenSearch, this keeps the full result object from the first "{" to the last "}"
     * inclusive and maps it to Sp_OpenSearchModel, with start passed through for paging.
     */
    public Sp_OpenSearchModel getKbOpenSearchList(String q, String mode, String requiredfields, Integer start, String lang) {
        Sp_OpenSearchModel openSearchModel = new Sp_OpenSearchModel();
        try {
            if ((responseStream = fetchKbSearchStream(q, mode, requiredfields, start, lang)) != null) {
                String kbresponse = readStreamAsString(responseStream);
                String data = kbresponse.substring(kbresponse.indexOf("{"),
                        kbresponse.lastIndexOf("}") + 1);
                Gson gson = new Gson();
                // getBytes and InputStreamReader both use the platform default charset, so the
                // text round-trips unchanged; the wrapped bytes also replace the network stream in
                // responseStream.
                responseStream = new ByteArrayInputStream(data.getBytes());
                openSearchModel = gson.fromJson(new InputStreamReader(responseStream),
                        Sp_OpenSearchModel.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return openSearchModel;
    }


    /**
     * Fetches one article by number from the portal with the given method (a POST sends an empty
     * body) and maps it to Sp_NewArticleModel; Articleid is appended without encoding and callfrom
     * is not read.
     */
    public Sp_NewArticleModel getArticle(@NonNull String method, String Articleid, String callfrom) {
        Sp_NewArticleModel newModel = new Sp_NewArticleModel();
        try {
            String getData = "";
            String recentUrl;
            recentUrl = webUrl("https://support-portal.example/") + "cts/services/apexrest/ng_kbarticle?articleNumber=" + Articleid;

            if ((responseStream = executeUrlRequest(getData, method, recentUrl)) != null) {
                Gson gson = new Gson();
                newModel = gson.fromJson(new InputStreamReader(responseStream), Sp_NewArticleModel.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return newModel;
    }


    /**
     * POSTs postdata and maps data[0].RegistrationInfo to the product info. An empty data array
     * makes getJSONObject(0) throw, giving defaultErrorMeta.
     */
    @NonNull
    public Sp_BaseModel<Sp_ProductInfoModel> checkSerialNumberIsExist(@NonNull String postdata,
                                                                      @NonNull String strActionName, String token,
                                                                      @NonNull String callingMethod) {
        Sp_BaseModel<Sp_ProductInfoModel> finaldata = new Sp_BaseModel<>();
        Sp_ProductInfoModel productinfo = new Sp_ProductInfoModel();
        try {
            if ((responseStream = executeApiRequest(postdata, "POST",
                    strActionName, token)) != null) {
                Gson gson = new Gson();
                JSONObject json = new JSONObject(readStreamAsString(responseStream));
                Type type_data = new TypeToken<Sp_ProductInfoModel>() {
                }.getType();
                Type type_meta = new TypeToken<Sp_Meta>() {
                }.getType();

                productinfo = json.has("data") ? gson.fromJson(json.getJSONArray("data").getJSONObject(0).getJSONObject("RegistrationInfo").toString(), type_data) : productinfo;
                // optJSONObject returns null when "meta" is absent, and toString on it throws,
                // which the catch turns into defaultErrorMeta.
                final Sp_Meta meta = gson.fromJson(json.optJSONObject("meta").toString(), type_meta);
                finaldata.setMetaSpsdk(meta);
                finaldata.setData(productinfo);
                if (finaldata.getMetaSpsdk() == null) {
                    finaldata = new Sp_BaseModel<>();
                    finaldata.setMetaSpsdk(defaultErrorMeta());
                }
            }
        } catch (Exception ex) {
            finaldata = new Sp_BaseModel<>();
            finaldata.setMetaSpsdk(defaultErrorMeta());
            ex.printStackTrace();
        }
        return finaldata;
    }

    /**
     * POSTs postdata and maps data.ContactInfo to the case model; a missing "meta" or
     * "ContactInfo" yields defaultErrorMeta.
     */
    @NonNull
    public Sp_BaseModel<Sp_ContactUSSupportCaseModel> createContactUSSupportTicket(@NonNull String postdata,
                                                                                   @NonNull String strActionName, String token,
                                                                                   @NonNull String callingMethod) {
        Sp_BaseModel<Sp_ContactUSSupportCaseModel> finaldata = new Sp_BaseModel<>();
        Sp_ContactUSSupportCaseModel caseinfo = new Sp_ContactUSSupportCaseModel();
        try {
            if ((responseStream = executeApiRequest(postdata, "POST",
                    strActionName, token)) != null) {
                Gson gson = new Gson();
                JSONObject json = new JSONObject(readStreamAsString(responseStream));
                Type type_data = new TypeToken<Sp_ContactUSSupportCaseModel>() {
                }.getType();
                Type type_meta = new TypeToken<Sp_Meta>() {
                }.getType();

                caseinfo = json.has("data") ? gson.fromJson(json.getJSONObject("data").getJSONObject("ContactInfo").toString(), type_data) : caseinfo;
                final Sp_Meta meta = gson.fromJson(json.getJSONObject("meta").toString(), type_meta);
                finaldata.setMetaSpsdk(meta);
                finaldata.setData(caseinfo);
                if (finaldata.getMetaSpsdk() == null) {
                    finaldata = new Sp_BaseModel<>();
                    finaldata.setMetaSpsdk(defaultErrorMeta());
                }
            }
        } catch (Exception ex) {
            finaldata = new Sp_BaseModel<>();
            finaldata.setMetaSpsdk(defaultErrorMeta());
            ex.printStackTrace();
        }
        return finaldata;
    }

    /**
     * Runs a query against the community search API for first posts whose c_interests match
     * grpName, newest first, limited by count, with localZipCode sent as lang. grpName sits raw
     * between encoded quotes, so characters it contains reach the query unencoded. The model stays
     * empty unless the reply has http_code "200" and a "data" object.
     */
    public Sp_CommunityModel getCommunity(String grpName, int count, @NonNull String postdata, String localZipCode) {
        Sp_CommunityModel communityModel = new Sp_CommunityModel();
        try {
            String url = webUrl("https://community.example/") + "ejquo23388/api/2.0/search?q=SELECT+board.id%2C+conversation.id%2C+conversation.solved%2C+conversation.view_href%2C+conversation.messages_count%2C+author.login%2C+author.view_href%2C+subject%2C+" +
                    "%20metrics.views%2C+search_snippet%2C+post_time%2C+conversation.last_post_time%2C+c_interests+FROM+messages+" +
                    "WHERE+depth%3D0" + "AND+category.id%3D%22en-netgear%22+" +
                    "AND+c_interests+MATCHES+%22" + grpName + "%22+ORDER+BY+post_time+DESC+LIMIT" +
                    count + "&xslt%3Djson.xsl&lang=" + localZipCode;
            // Sent through executeApiRequest, so the API headers and WAF cookie go along; the
            // empty token means no accessToken parameter is added.
            if ((responseStream = executeApiRequest("", "GET", url, "")) != null) {
                Gson gson = new Gson();
                JSONObject json = new JSONObject(readStreamAsString(responseStream));
                Type type_data = new TypeToken<Sp_CommunityModel>() {
                }.getType();

                // A missing "http_code" throws JSONException, which is caught, leaving the empty
                // model.
                if (json.getString("http_code").equalsIgnoreCase("200") &&
                        json.has("data"))
                    communityModel = gson.fromJson(json.getJSONObject("data").toString(), type_data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return communityModel;
    }

    /**
     * Asks the configured video duration URL about the given ids and maps the reply to
     * Sp_YoutubeDurationResponse; all values are concatenated without encoding, and a null
     * pageToken is sent as "null".
     */
    public Sp_YoutubeDurationResponse getYoutubeListForDuration(String type, String pageToken, String lang, int maxResults, List<String> lstDuration) {
        Sp_YoutubeDurationResponse youtubeDurationResponse = new Sp_YoutubeDurationResponse();
        final String KEY = Sp_SupportSDKInit.getInstance().getVidKey();
        // List.toString gives "[x1, y2]"; the regex removes every "[", "." and "]", leaving "x1,
        // y2", with the space after the comma kept. This runs before the try, so a null
        // lstDuration throws to the caller.
        String duration = lstDuration.toString().replaceAll("[\\[.\\]]", "");
        String strURL = Sp_SupportSDKInit.getInstance().getVideoDurationURL() + type + "&key=" + KEY + "&id=" + duration + "&pageToken=" + pageToken + "&maxResults=" + maxResults + "&lang=" + lang;
        try {
            if ((responseStream = executeGetRequest(strURL)) != null) {

                Gson gson = new Gson();
                Reader reader = new InputStreamReader(responseStream);
                youtubeDurationResponse = gson.fromJson(reader, Sp_YoutubeDurationResponse.class);
                // Closing the reader also closes the reply body stream held in responseStream.
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return youtubeDurationResponse;
    }

    /**
     * Fetches a page of the configured channel's videos from the video URL, with the key, channel
     * id, page token, page size and lang concatenated without encoding, and maps the reply to
     * Sp_YoutubeModel.
     */
    public Sp_YoutubeModel getYoutubeList(String type, String pageToken, String lang, int maxResults) {
        Sp_YoutubeModel youtubeModel = new Sp_YoutubeModel();
        final String KEY = Sp_SupportSDKInit.getInstance().getVidKey();
        final String ID = Sp_SupportSDKInit.getInstance().getVidId();
        String strURL = Sp_SupportSDKInit.getInstance().getVideoURL() + type + "&key=" + KEY + "&channelId=" + ID + "&pageToken=" + pageToken + "&maxResults=" + maxResults + "&lang=" + lang;
        try {
            if ((responseStream = executeGetRequest(strURL)) != null) {

                Gson gson = new Gson();
                Reader reader = new InputStreamReader(responseStream);
                youtubeModel = gson.fromJson(reader, Sp_YoutubeModel.class);
                // Closing the reader also closes the underlying reply body.
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return youtubeModel;
    }

}
