package com.soltefen.mobile.capture;

import com.soltefen.mobile.config.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static com.soltefen.mobile.capture.PathAnchor.CLASS_NAME_KEY;
import static com.soltefen.mobile.capture.PathAnchor.CONTENT_DESCRIPTION_KEY;
import static com.soltefen.mobile.capture.PathAnchor.HINT_KEY;
import static com.soltefen.mobile.capture.PathAnchor.ID_KEY;

/**
 * A settings class for path builder used in view tree traversal instrumentation.
 * The settings construction logic is as following:
 * <ol>
 *  <li>A default instance is cached on the first call to load(config).</li>
 *  <li>When config parameter is not null and not empty, and it contains a non empty selector section, the settings cached instance will be overriden.</li>
 * </ol>
 */
public class SelectorBuilderSettings {

    /**
     * Shared by all callers; load replaces it and reads it under the class lock.
     */
    public static SelectorBuilderSettings cachedInstance;

    public final int minimumAnchorsInPath;

    public final List<String> anchors;

    public SelectorBuilderSettings(int minimumAnchorsInPath, List<String> anchors) {
        this.minimumAnchorsInPath = minimumAnchorsInPath;
        this.anchors = anchors;
    }

    /**
     * Creates a cached singleton instance of selector builder settings based on settings fount in config parameter.
     * @param config contains setting for selector builder from remote or file settings
     * @return a cached instance of path settings
     */
    public static synchronized SelectorBuilderSettings load(Configuration config) {
        if (cachedInstance == null) {
            cachedInstance = new SelectorBuilderSettings(1, Arrays.asList(ID_KEY, HINT_KEY, CONTENT_DESCRIPTION_KEY, CLASS_NAME_KEY));
        }
        // A null or empty config, or a missing or empty "selector" section, returns the previously
        // cached instance, which may come from an earlier config.
        if (config == null || config.isEmpty()) return cachedInstance;
        Configuration valuesRoot = config.getSection("selector");
        if (valuesRoot == null || valuesRoot.isEmpty()) return cachedInstance;
        // Not validated here; PathBuilder throws if this is below 1 while optimizing.
        int minAnchors = valuesRoot.getValue("minimumAnchorsInPath", 1);
        Collection<String> anchorsOrder = valuesRoot.getValue("anchorsPriority", Arrays.asList(ID_KEY, HINT_KEY, CONTENT_DESCRIPTION_KEY, CLASS_NAME_KEY));
        ArrayList<String> lowerCaseAnchorsOpder = new ArrayList<>();
        // Lowercased so PathBuilder.resolveAttribute can match the lowercase keys.
        for (String anchor : anchorsOrder){
            lowerCaseAnchorsOpder.add(anchor.toLowerCase());
        }
        // Guarantees a class-name fallback at the end of the list. Duplicate entries are kept.
        if (!lowerCaseAnchorsOpder.contains(CLASS_NAME_KEY)) {
            lowerCaseAnchorsOpder.add(CLASS_NAME_KEY);
        }
        cachedInstance = new SelectorBuilderSettings(minAnchors, lowerCaseAnchorsOpder);
        return cachedInstance;
    }

    public List<String> getAnchors() {
        return anchors;
    }

    public int getMinimumAnchorsInPath() {
        return minimumAnchorsInPath;
    }

    @Override
    public String toString() {
        return "SelectorBuilderSettings{" + "minimumAnchorsInPath=" + minimumAnchorsInPath + ", anchors=" + anchors + '}';
    }
}
