/*
 * Keeps the shared path-tracking state for tree walks. visitNode pushes a node onto up to two path
 * builders and hands the accessor the built id path and selector, and subclasses call flush to pop
 * it once that node is done. traverse reads the accessor's scan settings and builds fresh
 * builders. It then runs the subclass walk and resets the builders.
 */
package com.soltefen.mobile.view;

import com.soltefen.mobile.capture.PathBuilder;
import com.soltefen.mobile.capture.SelectorBuilderSettings;

import java.util.Arrays;

public abstract class AbstractTraversal<Node> implements TreeTraversal<Node> {

    public TreeTraversal.ScanSettings settings;

    public PathBuilder<Node> idCollector = PathBuilder.createChildDefault();
    public PathBuilder<Node> selectorCollector = PathBuilder.createChildDefault();


    /**
     * Must follow each collect for the same node, or later paths keep stale segments. It checks
     * the same flags as collect, so pushes and pops stay paired.
     */
    public void flush() {
        if(settings.getCollectIds()) {
            idCollector.popAnchor();
        }
        if(settings.getCollectSelectors()) {
            selectorCollector.popAnchor();
        }
    }

    public void collect(Node node) {
        if(settings.getCollectIds()) {
            idCollector.pushAnchor(node);
        }
        if(settings.getCollectSelectors()) {
            selectorCollector.pushAnchor(node);
        }
    }

    @Override
    public void traverse(Node root, NodeAccessor<Node> accessor) {
        settings = accessor.scanSettings();
        // create default id builder
        idCollector = PathBuilder.createChild(new SelectorBuilderSettings(Integer.MAX_VALUE, Arrays.asList("id", "class_name")));
        selectorCollector = PathBuilder.createChild(accessor.getSelectorBuilderSettings());
        traverseChildren(root, accessor);
        reset();
    }

    public VisitResult visitNode(Node node, NodeAccessor<Node> accessor) {
        collect(node);
        // A disabled flag sends an empty string instead of building a path.
        return accessor.visit(settings.getCollectIds() ? idCollector.buildPath() : "",
                settings.getCollectSelectors() ? selectorCollector.buildPath() : "",
                node);
    }

    public final void reset() {
        idCollector.reset();
        selectorCollector.reset();
    }

    public abstract void traverseChildren(Node root, NodeAccessor<Node> accessor);
}
