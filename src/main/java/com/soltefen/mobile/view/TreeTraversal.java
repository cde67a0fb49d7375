/*
 * Defines the contract between walk strategies and the trees they walk. A strategy moves through
 * nodes only via NodeAccessor, which reports children, parent and validity, receives each visit
 * and supplies scan and selector settings. Two base adapters are provided. One covers nested maps,
 * whose children sit in a list under a short key and whose bounds are read as numbers. The other
 * covers Android views, where only ViewGroup nodes have children. ScanSettings, made through its
 * builder, tells AbstractTraversal whether to build id paths and selector paths.
 */
package com.soltefen.mobile.view;

import android.view.View;
import android.view.ViewGroup;

import com.soltefen.mobile.capture.SelectorBuilderSettings;

import java.util.List;
import java.util.Map;

public interface TreeTraversal<Node> {

    void traverse(Node root, NodeAccessor<Node> accessor);

    /**
     * Returned from each visit: Continue goes on, Stop ends the walk, and IgnoreChildren skips
     * only the visited node's descendants.
     */
    enum VisitResult {
        Continue,
        Stop,
        IgnoreChildren
    }

    interface NodeAccessor<Node> {

        int getChildCount(Node node);

        Node getChildAt(Node node, int index);

        Object getParent(Node node);

        /**
         * path and selector carry the built id path and selector, or empty strings when scan
         * settings disable them; walks that build no paths pass null.
         */
        VisitResult visit(String path, String selector, Node node);

        boolean hasChildren(Node node);

        boolean isValid(Object maybeNode);

        SelectorBuilderSettings getSelectorBuilderSettings();

        ScanSettings scanSettings();
    }

    /**
     * Reads nodes as maps, with the type under "a", children as a list under "z", and bounds under
     * the coordinate keys.
     */
    abstract class NodeVisitor implements NodeAccessor<Map<String, Object>> {

        public static final String NODE_TYPE = "a";
        public static final String NODE_CHILDREN = "z";
        public static final String NODE_TEXT = "text";
        public static final String NODE_HINT = "hint";
        public static final String NODE_ACC_LABEL = "accLabel";
        public static final String NODE_X_COORDINATE = "x";
        public static final String NODE_Y_COORDINATE = "y";
        public static final String NODE_WIDTH = "w";
        public static final String NODE_HEIGHT = "h";
        public static final String NODE_ENABLED = "enabled";

        /**
         * Built with nothing enabled, so both flags are false and AbstractTraversal passes empty
         * strings for path and selector.
         */
        private final ScanSettings defaultSettings = ScanSettings.ScanSettingsBuilder.newBuilder().build();
        @Override
        public int getChildCount(Map<String, Object> node) {
            // Requires the children list to be present; the walks call this only after hasChildren
            // returned true for the node.
            return getChildren(node).size();
        }

        public List<Map<String, Object>> getChildren(Map<String, Object> node) {
            return (List<Map<String, Object>>) node.get(NODE_CHILDREN);
        }

        @Override
        public Map<String, Object> getChildAt(Map<String, Object> node, int index) {
            return getChildren(node).get(index);
        }

        @Override
        public Object getParent(Map<String, Object> node) {
            // Maps carry no parent link, so a parent-chain walk visits only the starting node.
            return null;
        }

        @Override
        public VisitResult visit(String x, String y, Map<String, Object> node) {
            // The incoming path and selector are dropped, and the node's type and bounds are
            // unpacked instead, each missing bound reading as 0.
            return visit(
                    (String) node.get(NODE_TYPE),
                    getCoordinateFromMap(NODE_X_COORDINATE, node),
                    getCoordinateFromMap(NODE_Y_COORDINATE, node),
                    getCoordinateFromMap(NODE_WIDTH, node),
                    getCoordinateFromMap(NODE_HEIGHT, node),
                    node
            );
        }

        public abstract VisitResult visit(String type, double x, double y, double w, double h, Map<String, Object> node);

        @Override
        public boolean hasChildren(Map<String, Object> node) {
            // A missing key, a value that is not a List, or an empty list all count as no
            // children.
            if(node.containsKey(NODE_CHILDREN) && node.get(NODE_CHILDREN) instanceof List) {
                return !((List<Map<String, Object>>)node.get(NODE_CHILDREN)).isEmpty();
            }
            return false;
        }

        @Override
        public boolean isValid(Object maybeNode) {
            return maybeNode instanceof Map;
        }

        @Override
        public SelectorBuilderSettings getSelectorBuilderSettings() {
            return null;
        }

        @Override
        public ScanSettings scanSettings() {
            return defaultSettings;
        }

        public double getCoordinateFromMap(String coordinate, Map<String, Object> node) {
            if(node.containsKey(coordinate)) {
                // The stored value must be a Double; a Float or Integer here would throw
                // ClassCastException.
                return ((Double)node.get(coordinate)).doubleValue();
            }
            return 0;
        }

    }

    /**
     * Variant of the map reader for nodes whose bound values are stored as Float objects.
     */
    abstract class ComposeNodeVisitor extends NodeVisitor {

        public static final String COMPOSE_NODE_NAME = "name";
        public static final String COMPOSE_NODE_DEPTH = "depth";
        public static final String COMPOSE_NODE_MASK = "mask";
        public static final String COMPOSE_NODE_PLACED = "placed";
        public static final String COMPOSE_NODE_GLA_MASKER_TYPE = "GlaMasker";
        public static final String CLICKABLE = "Clickable ";
        public static final String SCROLLABLE = "Scrollable";
        public static final String TEXTUAL = "Textual";
        public static final String INPUT = "Input";
        public static final String Dialog = "Dialog";
        public static final String TAGBLE = "Tagble";
        public static final String MASK = "MASK";
        public static final String UNMASK = "UNMASK";


        @Override
        public double getCoordinateFromMap(String coordinate, Map<String, Object> node) {
            if(node.containsKey(coordinate)) {
                // Widened from float to double for the visit; a Double stored here would fail this
                // cast.
                return ((Float)node.get(coordinate)).floatValue();
            }
            return 0;
        }
    }

    /**
     * Adapts Android views: a view that is not a ViewGroup reports a child count of 0 and null for
     * any child.
     */
    abstract class ViewAdapter implements NodeAccessor<View> {

        @Override
        public int getChildCount(View node) {
            if(node instanceof ViewGroup) {
                return ((ViewGroup)node).getChildCount();
            }
            return 0;
        }

        @Override
        public View getChildAt(View node, int index) {
            if(node instanceof ViewGroup) {
                return ((ViewGroup)node).getChildAt(index);
            }
            return null;
        }

        @Override
        public Object getParent(View node) {
            // The ViewParent need not be a View, for example the object at the top of a window's
            // hierarchy; isValid rejects it, which ends a parent-chain walk.
            return node.getParent();
        }

        @Override
        public boolean hasChildren(View node) {
            // Any ViewGroup counts, even an empty one; the walks then just loop zero times.
            return node instanceof ViewGroup;
        }

        @Override
        public boolean isValid(Object maybeNode) {
            return maybeNode instanceof View;
        }
    }

    /**
     * Base for visitors that need only the view: path and selector are ignored, and both scan
     * flags are off, so no paths are built.
     */
    abstract class ViewVisitor extends ViewAdapter {

        public final ScanSettings settings = ScanSettings.ScanSettingsBuilder.newBuilder().build();

        @Override
        public VisitResult visit(String path, String selector, View node) {
            return visitView(node);
        }

        @Override
        public ScanSettings scanSettings() {
            return settings;
        }

        public abstract VisitResult visitView(View view);

        @Override
        public SelectorBuilderSettings getSelectorBuilderSettings() {
            return null;
        }

    }

    /**
     * Immutable pair of flags that AbstractTraversal reads before each push, pop and visit.
     */
    class ScanSettings {

        public final boolean collectIds;
        public final boolean collectSelectors;

        public ScanSettings(boolean idsEnabled, boolean selectorsEnabled) {
            collectIds = idsEnabled;
            collectSelectors = selectorsEnabled;
        }

        public boolean getCollectSelectors() {
            return collectSelectors;
        }

        public boolean getCollectIds() {
            return collectIds;
        }

        /**
         * Both flags start false. enableAll sets both, enableIdsOnly sets ids and clears
         * selectors, and the last such call before build decides the result.
         */
        public static class ScanSettingsBuilder {

            public boolean collectIds;

            public boolean collectSelectors;

            public static ScanSettingsBuilder newBuilder() {
                return new ScanSettingsBuilder();
            }

            public ScanSettingsBuilder enableAll() {
                collectIds = true;
                collectSelectors = true;
                return this;
            }

            public ScanSettings build() {
                return new ScanSettings(collectIds, collectSelectors);
            }

            public ScanSettingsBuilder enableIdsOnly() {
                collectIds = true;
                collectSelectors = false;
                return this;
            }

        }

    }

}
