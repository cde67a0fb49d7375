/*
 * Holds a URL matcher, a type and a collection of parameter maps, and writes them as one JSON
 * object under the parameters, type and urlMatcher keys.
 */
package com.soltefen.mobile.capture;

import com.soltefen.mobile.serialization.JsonSerializable;
import com.soltefen.mobile.utils.JsonUtils;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlMatchRule implements JsonSerializable {

    public static final String PARAMETERS_KEY = "parameters";
    public static final String TYPE_KEY = "type";
    public static final String URL_MATCHER_KEY = "urlMatcher";

    public final Collection<Map<String, Object>> parameters;
    public final String type;
    public final String urlMatcher;

    public UrlMatchRule( Collection<Map<String, Object>> parameters,String type, String urlMatcher) {
        this.parameters = parameters;
        this.type = type;
        this.urlMatcher = urlMatcher;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        JSONArray parametersArray = new JSONArray();
        // parameters must be non-null; each map becomes one JSONObject, placed in the array in the
        // collection's iteration order.
        for(Map<String,Object> parametersMap : parameters) {
            parametersArray.put(new JSONObject(parametersMap));
        }
        JsonUtils.put(jsonObject, PARAMETERS_KEY, parametersArray);
        JsonUtils.put(jsonObject, TYPE_KEY, type);
        JsonUtils.put(jsonObject, URL_MATCHER_KEY, urlMatcher);

        return jsonObject;
    }
}
