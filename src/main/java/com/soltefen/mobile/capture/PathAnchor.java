package com.soltefen.mobile.capture;

/**
 * Represents an item in a path creation process, namely contains attributes, which would allow to identify a specific anchor in the path being built.
 */
public class PathAnchor {
    /**
     * Lowercase keys; configured attribute names are lowercased before they are compared with
     * these.
     */
    public static final String ID_KEY = "id";
    public static final String HINT_KEY = "hint";
    public static final String CONTENT_DESCRIPTION_KEY = "content_description";
    public static final String CLASS_NAME_KEY = "class_name";

    /**
     * May be null or empty when no attribute resolved a value.
     */
    public final String value;
    public final String attribute;
    public final int index;
    /**
     * Set from isIndexed. When optimizing, buildPath uses it to decide whether to write the index.
     */
    public final boolean unique;

    public PathAnchor(String value, String attribute, int index, boolean unique) {
        this.value = value;
        this.attribute = attribute;
        this.index = index;
        this.unique = unique;
    }

    public int getIndex() {
        return index;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getValue() {
        return value;
    }

    public boolean isUnique() {
        return unique;
    }
}
