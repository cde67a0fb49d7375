/*
 * Carries two maps between callers: a string-keyed map of nested maps of string lists, and a flat
 * string-to-string map. Both start as null, and the setters keep the given references, so changes
 * to a map are seen by everyone who holds it.
 */
package com.android.netgeargenie.control;

import java.util.ArrayList;
import java.util.Map;

public class MapWrapper {
    private Map<String, Map<String, ArrayList<String>>> myMap;

    private Map<String,String> updatedModelMap;

    public Map<String, Map<String, ArrayList<String>>> getMyMap() {
        return myMap;
    }

    public Map<String,String> getUpdatedModelMap() {
        return updatedModelMap;
    }

    public void setMyMap(Map<String, Map<String, ArrayList<String>>> myMap) {
        this.myMap = myMap;
    }

    public void setUpdatedModelMap(Map<String,String> updatedModelMap) {
        this.updatedModelMap = updatedModelMap;
    }
}
