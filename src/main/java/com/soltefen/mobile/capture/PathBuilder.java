package com.soltefen.mobile.capture;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltefen.mobile.ui.ViewUtils;
import com.soltefen.mobile.util.EventUtils;
import com.soltefen.mobile.util.Experimental;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.soltefen.mobile.capture.PathAnchor.CLASS_NAME_KEY;
import static com.soltefen.mobile.capture.PathAnchor.CONTENT_DESCRIPTION_KEY;
import static com.soltefen.mobile.capture.PathAnchor.HINT_KEY;
import static com.soltefen.mobile.capture.PathAnchor.ID_KEY;

/**
 * A Generic path builder class that can be used to build selectors for Maps and for Views.
 * The class has two main functionalities:
 * 1. Maintain an “anchors” stack - allows adding and removing anchors according to insertion order.
 * 2. A dynamic path builder according to provided settings in constructor and choice type of node type specific implementation.
 *
 * The creation of the class can be done by calling {@link PathBuilder#createDefault()} or {@link PathBuilder#createWithSettings(SelectorBuilderSettings)}  (with settings) if trying to create a view's tree path.
 * related anchor extraction method is specific to View type. i.e. getId is extracted from view using its viewId.
 */
public abstract class PathBuilder<Node> {

    public static final String EMPTY_STRING = "";
    public static final String OPEN_BRACKET = "[";
    public static final String CLOSE_BRACKET = "]";
    public static final String SEPARATOR = ">";
    public static final char SEPARATOR_CHAR = '>';
    public static final char OPEN_BRACKET_CHAR = '[';
    /**
     * Entry i is the largest value with i+1 digits. The final Integer.MAX_VALUE ends the loop for
     * any int, e.g. digitCount(42) is 2 and digitCount(0) is 1.
     */
    public final static int DIGIT_LIMITS[] = { 9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE };

    public final ArrayDeque<PathAnchor> nodeStack = new ArrayDeque<>();
    /**
     * Reused buffer. When paths are not managed, buildPath clears and rebuilds it on every call.
     */
    public final StringBuilder path = new StringBuilder(4000);
    // lower bound for attributes settings
    public int minAnchors = 1;
    /**
     * buildAnchor tries these in order. Settings replace both this list and minAnchors.
     */
    public List<String> anchorPriority = Arrays.asList(ID_KEY, HINT_KEY, CONTENT_DESCRIPTION_KEY, CLASS_NAME_KEY);

    public abstract String getId(Node node);

    public abstract int getIndex(Node node);

    public abstract String getHint(Node node);

    public abstract String getContentDescription(Node node);

    public abstract String getClassName(Node node);

    public abstract boolean isIndexed(Node node);

    public final boolean managePaths;
    public final boolean optimizeByAnchors;
    public final boolean insertFromChild;

    /**
     * Create an instance of path builder.
     *
     * @param managePaths determines if the for each newly added node the path will be
     *                    calculated and manged while the element has not been popped.
     *                    Otherwise, the path will be generated on the fly based on stack elements on demand.
     * @param insertFromChild determines if the insertion of new elements should be applied from child to root.
     *                        The behavior determines whether the {@link #buildPath()} will start by tacking
     *                        on the root parent first until the child anchor or vice versa (from leaf to root).
     *                        Note: {@param managePaths} is applied only when insertFromChild is true.
     * @param optimizeByAnchors determines if the path will be generated with minimal set of anchors.
     *                          This will be achieved by skipping non unique anchors with class name as attribute
     *                          and by tacking on indexes only for anchors with class name as attribute or unique anchors.
     *                          Applied only when {@link #managePaths} is false.
     * @param selectorBuilderSettings contains optimization configuration related to selector size. If null the default values will be loaded.
     */
    public PathBuilder(boolean managePaths, boolean insertFromChild, boolean optimizeByAnchors, SelectorBuilderSettings selectorBuilderSettings) {
        if (managePaths && !insertFromChild) throw new IllegalArgumentException("Paths management is not supported if insertion is done from child view");

        if (selectorBuilderSettings != null) {
            minAnchors = selectorBuilderSettings.getMinimumAnchorsInPath();
            anchorPriority = selectorBuilderSettings.getAnchors();
        }
        if (optimizeByAnchors && minAnchors < 1) throw new IllegalArgumentException("minimum Anchors In Path must be >= 1");
        if (optimizeByAnchors && EventUtils.isEmpty(anchorPriority)) throw new IllegalArgumentException("anchor priority list must contain at least 1 anchor");
        if (optimizeByAnchors && managePaths) throw new IllegalArgumentException("optimize By Anchors available only when not managing path while insertion");

        this.managePaths = managePaths;
        this.optimizeByAnchors = optimizeByAnchors;
        this.insertFromChild = insertFromChild;
    }

    /**
     * Creates an instance of a {@link ViewPathBuilder} that adds anchors in root to leaf order, with default settings.
     * The path is generated from the stack elements on demand.
     *
     * @return an instance of a Path Builder to construct paths for elements in a stack
     */
    @Experimental
    public static <NODE> PathBuilder<NODE> createDefault() {
        // Root-to-leaf insertion, not managing paths, optimizing, with default settings.
        return (PathBuilder<NODE>) new ViewPathBuilder(false, false, true, null);
    }

    /**
     * @param selectorBuilderSettings defines the settings conained when building the selector:
     *                      1. minimum anchors in path
     *                      2. attributes list priority
     * @return an instance of a {@link ViewPathBuilder} to construct paths dynamically for elements in a stack
     */
    public static <NODE> PathBuilder<NODE> createChildDefault(SelectorBuilderSettings selectorBuilderSettings) {
        return (PathBuilder<NODE>) new ViewPathBuilder(false, true, true, selectorBuilderSettings);
    }

    /**
     * Creates an instance of a {@link ViewPathBuilder} that continuously adds anchors in leaf to root order.
     *
     * @return an instance of L{@link ViewPathBuilder}
     */
    @Experimental
    public static <NODE> PathBuilder<NODE> createChildDefault() {
        return (PathBuilder<NODE>) new ViewPathBuilder(false, true,true, null);
    }

    /**
     * Creates an instance of a {@link ViewPathBuilder} that continuously adds anchors in root to leaf order.
     *
     * @return an instance of L{@link ViewPathBuilder}
     */
    public static <NODE> PathBuilder<NODE> createWithSettings(SelectorBuilderSettings settings) {
        return (PathBuilder<NODE>) new ViewPathBuilder(false, false, true, settings);
    }

    /**
     * @param node contains view properties for background extraction.
     * @return rs a new anchor instance from that node
     */
    public final PathAnchor buildAnchor(Node node) {
        // The first attribute with a non-empty value wins, e.g. no id but hint "Email" gives
        // attribute hint and value "Email". If none resolves, the anchor keeps the last attribute
        // tried and its null or empty value.
        String anchorValue = null;
        String anchorUsed = null;

        Iterator<String> anchorPriorityIterator = anchorPriority.iterator();
        while (anchorPriorityIterator.hasNext()) {
            anchorUsed = anchorPriorityIterator.next();
            anchorValue = resolveAttribute(anchorUsed, node);
            if (!TextUtils.isEmpty(anchorValue)) break;
        }
        // The unique flag is taken from isIndexed, not from any uniqueness test.
        PathAnchor anchor = new PathAnchor(anchorValue, anchorUsed, getIndex(node), isIndexed(node));
        return anchor;
    }

    /**
     * Builds the complete path to an element according to creation type (default or child)
     *
     * @return path to the element
     */
    public String buildPath() {
        // ArrayDeque.push adds at the front. iterator() therefore yields the latest pushed anchor
        // first, and descendingIterator() the earliest first.
        if (!managePaths || path.length() <= 0) {
            boolean hasEnoughAnchors = hasEnoughAnchors();
            path.setLength(EMPTY_STRING.length());
            Iterator<PathAnchor> anchorIterator = insertFromChild ? nodeStack.descendingIterator() : nodeStack.iterator();
            while (anchorIterator.hasNext()) {
                PathAnchor anchor = anchorIterator.next();
                // When optimizing with enough anchors, class-name anchors that are not unique are
                // dropped, except the last one iterated, which is always kept.
                if (optimizeByAnchors && hasEnoughAnchors && anchorIterator.hasNext()
                    && CLASS_NAME_KEY.equalsIgnoreCase(anchor.getAttribute())
                    && !anchor.isUnique()) continue;
                path.append(nullToEmpty(anchor.getValue()));
                // The index is omitted only for anchors that are neither class-name nor unique,
                // once enough anchors exist. Example: id "login" becomes "login", class "Button"
                // at index 2 becomes "Button[2]".
                if (!optimizeByAnchors || !hasEnoughAnchors || CLASS_NAME_KEY.equalsIgnoreCase(anchor.getAttribute()) || anchor.isUnique()) {
                    path.append(OPEN_BRACKET).append(anchor.getIndex()).append(CLOSE_BRACKET);
                }
                if (anchorIterator.hasNext()) {
                    path.append(SEPARATOR);
                }
            }
        } else if (endsWithSeparator()) {
            // A managed path ends with a separator after each push; it is trimmed here. pushAnchor
            // and popAnchor both check for it, so either state is valid.
            path.setLength(path.length() - 1);
        }

        return path.toString();
    }

    /**
     * If anchor attributes optimization is selected by constructors arguments,
     * counts the anchors, apart from the first iterated one, whose attribute is not class name.
     * When true, the built path skips non unique anchors with class name as attribute and keeps indexes
     * only for anchors with class name as attribute or unique anchors.
     *
     * @return true if that count is at least the minimum anchors in path. False otherwise.
     */
    public final boolean hasEnoughAnchors() {
        // Iterates opposite to buildPath and skips the first element, so the anchor buildPath
        // writes last is never counted.
        if (!optimizeByAnchors || nodeStack.isEmpty()) return false;
        int anchorsCount = 0;
        Iterator<PathAnchor> anchorIterator = insertFromChild ? nodeStack.iterator() : nodeStack.descendingIterator();
        anchorIterator.next();
        while (anchorIterator.hasNext()) {
            PathAnchor anchor = anchorIterator.next();
            if (!CLASS_NAME_KEY.equalsIgnoreCase(anchor.getAttribute())) {
                anchorsCount +=1;
            }
        }
        return anchorsCount >= minAnchors;
    }

    public final String resolveAttribute(String attributeName, Node node) {
        if (TextUtils.isEmpty(attributeName) || node == null) return null;
        // Names are lowercased, so only lowercase keys match. Unknown names resolve to null and
        // buildAnchor moves on.
        switch (attributeName.toLowerCase()) {
            case ID_KEY:
                return getId(node);
            case HINT_KEY:
                return getHint(node);
            case CLASS_NAME_KEY:
                return getClassName(node);
            case CONTENT_DESCRIPTION_KEY:
                return getContentDescription(node);
            default:
                return null;
        }
    }

    public final boolean endsWithSeparator() {
        return path.length() > 0 && SEPARATOR_CHAR == path.charAt(path.length() - 1);
    }

    /**
     * Removes an anchor from the stack and removes the last part of the currently constructed path related to that anchor
     *
     * @return the anchor that was removed
     */
    public PathAnchor popAnchor() {
        // Popping an empty stack returns null and leaves the path unchanged.
        if (!nodeStack.isEmpty()) {
            PathAnchor anchor = nodeStack.pop();
            if (managePaths) {
                String anchorValue = nullToEmpty(anchor.getValue());
                int anchorInsertion = anchor.getIndex();
                // determine the removal length to avoid string manipulation penalties
                int removeAmount = anchorValue.length() + digitCount(anchorInsertion) + OPEN_BRACKET.length() + CLOSE_BRACKET.length();
                if (endsWithSeparator()) {
                    removeAmount++;
                }
                path.setLength(path.length() - removeAmount);
            }

            return anchor;
        }

        return null;
    }

    /**
     * Clears the currently built path and the anchors stack. After this method is invoked, no anchor can be popped, but elements can be pushed.
     */
    public void reset() {
        path.setLength(EMPTY_STRING.length());
        nodeStack.clear();
    }

    /**
     * Adds a set of attributes from the node to the currently constructed path as a {@link PathAnchor} component.
     *
     * @param pathNode the node to add to the constructed path
     */
    public void pushAnchor(Node pathNode) {
        // A null node pushes nothing, so a matching pop would remove another anchor.
        if (pathNode == null) return;

        PathAnchor anchor = buildAnchor(pathNode);
        nodeStack.push(anchor);
        if (managePaths) {
            // push the new anchor to the path constructor
            if (path.length() > 0 && !endsWithSeparator()) {
                // Re-added only when buildPath trimmed the trailing separator.
                path.append(SEPARATOR);
            }
            // Each managed segment is written as value[index]>, matching the length that popAnchor
            // removes.
            path.append(nullToEmpty(anchor.getValue()))
                    .append(OPEN_BRACKET).append(anchor.getIndex()).append(CLOSE_BRACKET).append(SEPARATOR);
        }
    }

    /**
     * Returns the number of digits that will take to write a given integer.
     * This operation is used for quickly calculating the amount of characters to remove from the constructed path.
     * Make sure to pass non-negative values to this method.
     *
     * @param number the number to count digits of
     * @return the number of digits as an integer
     */
    public static int digitCount(int number) {
        // A negative value counts as one digit even though its minus sign adds a character.
        int i = 0;
        while (true) {
            if (number <= DIGIT_LIMITS[i++]) return i;
        }
    }

    public static class ViewPathBuilder extends PathBuilder<View> {

        public ViewPathBuilder(boolean managePaths, boolean insertFromChild, boolean optimizeByAnchors, SelectorBuilderSettings settings) {
            super(managePaths, insertFromChild, optimizeByAnchors, settings);
        }

        @Override
        public String getId(View node) {
            return ViewUtils.getViewId(node);
        }

        @Override
        public int getIndex(View node) {
            return ViewUtils.getIndexInParent(node, node.getParent());
        }

        @Override
        public String getHint(View node) {
            if (!(node instanceof TextView)) return null;
            CharSequence hint = ((TextView) node).getHint();
            return !TextUtils.isEmpty(hint) ? hint.toString() : null;
        }

        @Override
        public String getContentDescription(View node) {
            CharSequence description = node.getContentDescription();
            return !TextUtils.isEmpty(description) ? description.toString() : null;
        }

        @Override
        public String getClassName(View node) {
            return node.getClass().getSimpleName();
        }

        @Override
        public boolean isIndexed(View node) {
            // Feeds the anchor's unique flag, which decides index output when optimizing.
            return ViewUtils.isIndexedContainer(node.getParent());
        }

    }

    /**
     * Index is always 0 and never unique. Hint and content description are null, so only "id" and
     * "a" can supply an anchor value.
     */
    public static class MapPathBuilder extends PathBuilder<Map<String, Object>> {

        public MapPathBuilder(boolean managePaths, boolean insertFromChild, boolean optimizeByAnchors, SelectorBuilderSettings settings) {
            super(managePaths, insertFromChild, optimizeByAnchors, settings);
        }

        @Override
        public String getId(Map<String, Object> node) {
            return (String) node.get("id");
        }

        @Override
        public int getIndex(Map<String, Object> node) {
            return 0;
        }

        @Override
        public String getHint(Map<String, Object> node) {
            return null;
        }

        @Override
        public String getContentDescription(Map<String, Object> node) {
            return null;
        }

        @Override
        public String getClassName(Map<String, Object> node) {
            return (String) node.get("a");
        }

        @Override
        public boolean isIndexed(Map<String, Object> node) {
            return false;
        }
    }

    public static String nullToEmpty(String str) {
        return str == null ? EMPTY_STRING : str;
    }

    /**
     * Replaces every part that starts with '$' and ends with '[' by a single '['.
     *
     * @param sb the path
     * @return the path as a string form
     */
    public static String normalizePath(final String sb) {
        // Matches one or more '$', at least one further character and one or more '['. The match
        // can span '>' separators, e.g. "Outer$Inner[2]" becomes "Outer[2]".
        return sb.replaceAll("\\$+.*?.\\[+", "[");
    }
}
