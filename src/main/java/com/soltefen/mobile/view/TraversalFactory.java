/*
 * Hands out walk strategies over a generic node tree, where a NodeAccessor supplies children,
 * parents and the per-node visit callback. Two lazily created shared factories serve Android views
 * and map-shaped nodes. Each strategy method returns a new object, so walks that carry path state
 * never share it. The depth-first and breadth-first walks extend AbstractTraversal and build id
 * and selector paths, while the reverse and parent-chain walks call visit with null path and
 * selector. A visit returning Stop ends the walk, and IgnoreChildren skips only that node's
 * subtree.
 */
package com.soltefen.mobile.view;

import android.view.View;

import com.soltefen.mobile.util.Predicate;

import java.util.LinkedList;
import java.util.Map;

public class TraversalFactory<Node> {

    public static TraversalFactory<View> viewInstance;
    public static TraversalFactory<Map<String, Object>> mapInstance;

    public static TraversalFactory<View> forViews() {
        if(viewInstance == null)
            viewInstance = new TraversalFactory<>();
        return viewInstance;
    }

    public static TraversalFactory<Map<String, Object>> forMaps() {
        if(mapInstance == null)
            mapInstance = new TraversalFactory<>();
        return mapInstance;
    }

    public TreeTraversal<Node> breadthFirst() {
        return new BreadthFirstTraversal<>();
    }

    /**
     * Works on View nodes whatever Node type this factory was created for.
     */
    public PredicateVisitor createPredicateVisitor(Predicate<View> predicate) {
        return new PredicateVisitor(predicate);
    }

    public TreeTraversal<Node> depthFirst() {
        return new DepthFirstTraversal<>();
    }

    /**
     * Depth-first is the default, so callers get pre-order visits, with paths built as children
     * are entered.
     */
    public TreeTraversal<Node> defaultTraversal() {
        return depthFirst();
    }

    public TreeTraversal<Node> parentChain() {
        return new ParentChainTraversal<>();
    }

    public TreeTraversal<Node> reverseDepthFirst() {
        return new ReverseDepthFirstTraversal<>();
    }

    /**
     * Walks upward instead of down: the starting node is visited first, then each ancestor in
     * turn, closest first.
     */
    public static class ParentChainTraversal<Node> implements TreeTraversal<Node> {

        @Override
        public void traverse(Node startingNode, NodeAccessor<Node> accessor) {
            if (startingNode == null) {
                return;
            }
            // Null path and selector are passed, since this walk builds no paths.
            if (accessor.visit(null, null, startingNode) == VisitResult.Stop) {
                return;
            }
            // getParent returns Object because a parent may not be a Node; isValid filters it
            // before the cast below.
            Object parent = accessor.getParent(startingNode);
            while (parent != null) {
                if (!accessor.isValid(parent)) {
                    return;
                }
                // Compares against the node just visited, so a node reported as its own parent
                // ends the walk instead of being visited again.
                if (parent == startingNode) {
                    // Avoiding an infinite loop
                    return;
                }
                startingNode = (Node) parent;
                if (accessor.visit(null, null, startingNode) == VisitResult.Stop) {
                    return;
                }
                parent = accessor.getParent(startingNode);
            }
        }

    }

    /**
     * Visits nodes level by level, using a FIFO queue of nodes whose children still need visiting.
     * The root itself is never visited, only its descendants.
     */
    public static class BreadthFirstTraversal<Node> extends AbstractTraversal<Node> {

        @Override
        public void traverseChildren(Node root, NodeAccessor<Node> accessor) {
            if (!accessor.hasChildren(root)) {
                return;
            }
            // Create the FIFO queue that holds the nodes we should visit.
            LinkedList<Node> levelNodes = new LinkedList<>();
            // Add root to the FIFO queue.
            levelNodes.add(root);
            // true if we are inspecting root, false otherwise.
            boolean foundRoot = true;
            while (!levelNodes.isEmpty()) {
                Node parent = levelNodes.poll();
                // Null entries are skipped without touching the path builders.
                if(parent == null) {
                    continue;
                }
                // if we are visiting root for the first time, we are already on the path.
                // otherwise,we need to add the node corresponding to parent to the current path.
                if (!foundRoot) {
                    // A dequeued node was popped by flush right after its own visit, so it is
                    // pushed again here so that its children's paths extend from it.
                    collect(parent);
                } else {
                    foundRoot = false;
                }
                // Visit parent's children and enqueue those that have children.
                int childrenCount = accessor.getChildCount(parent);
                for (int i = 0; i < childrenCount; i++) {
                    Node child = accessor.getChildAt(parent, i);
                    // Visit the current node.
                    TreeTraversal.VisitResult visitResult = visitNode(child, accessor);
                    // Stop ends the whole walk, and anything still queued is never visited.
                    if (visitResult == VisitResult.Stop) {
                        return;
                    }
                    // If this node's children should not be visited, or it is a leaf, we won't add it to the queue.
                    if (visitResult != VisitResult.IgnoreChildren && accessor.hasChildren(child)) {
                        levelNodes.add(child);
                    }
                    // Pops the child pushed by visitNode, so the next sibling's path starts from
                    // the same parent.
                    flush();
                }
            }
        }
    }

    /**
     * Pre-order, recursive walk over the root's descendants; the root is not visited itself. For a
     * root with children A (which has child C) and B, the order is A, C, B, and C's path is built
     * while A is still pushed.
     */
    public static class DepthFirstTraversal<Node> extends AbstractTraversal<Node> {

        @Override
        public void traverseChildren(Node root, NodeAccessor<Node> accessor) {
            visitChildren(root, accessor);
        }

        public VisitResult visitChildren(Node root, NodeAccessor<Node> accessor) {
            if (!accessor.hasChildren(root)) {
                // A root without children reports Stop. Recursive calls happen only for nodes with
                // children, so this result reaches only traverseChildren, which ignores it.
                return TreeTraversal.VisitResult.Stop;
            }
            final int count = accessor.getChildCount(root);
            for (int i = 0; i < count; ++i) {
                Node node = accessor.getChildAt(root, i);
                if(node == null) {
                    flush();
                    continue;
                }
                VisitResult result = visitNode(node, accessor);
                if (result == TreeTraversal.VisitResult.Stop) {
                    return result;
                }
                if (result == TreeTraversal.VisitResult.IgnoreChildren) {
                    // Still pops the node pushed by visitNode before moving on to the sibling.
                    flush();
                    continue;
                }
                if (accessor.hasChildren(node)) {
                    // Recursion runs with this node still pushed, so descendants' paths include
                    // it. A Stop from deep in the tree returns through every level.
                    result = visitChildren(node, accessor);
                    if (result == TreeTraversal.VisitResult.Stop) {
                        return result;
                    }
                }
                flush();
            }
            return TreeTraversal.VisitResult.Continue;
        }
    }

    /**
     * Walks like the depth-first walk but from last child to first, and builds no paths; each node
     * is still visited before its own children, and the root is not visited.
     */
    public static class ReverseDepthFirstTraversal<Node> implements TreeTraversal<Node> {

        @Override
        public void traverse(Node root, NodeAccessor<Node> accessor) {
            visitChildrenReverse(root, accessor);
            return;
        }

        public final VisitResult visitChildrenReverse(Node parent, NodeAccessor<Node> accessor) {
            if (!accessor.hasChildren(parent)) {
                return VisitResult.Stop;
            }
            int count = accessor.getChildCount(parent);
            for (int i = count - 1; i >= 0; --i) {
                Node child = accessor.getChildAt(parent, i);
                // Path and selector are null because nothing is collected here.
                VisitResult result = accessor.visit(null, null, child);
                if (result == VisitResult.Stop) {
                    return result;
                }
                if (result == VisitResult.IgnoreChildren) {
                    continue;
                }
                if (accessor.hasChildren(child)) {
                    result = visitChildrenReverse(child, accessor);
                    if (result == VisitResult.Stop) {
                        return result;
                    }
                }
            }
            return VisitResult.Continue;
        }
    }

    /**
     * Stops the walk at the first view the predicate accepts. Each visit overwrites matched, and a
     * match ends all further visits, so after the walk getMatched is true only if some view
     * matched.
     */
    public static class PredicateVisitor extends TreeTraversal.ViewVisitor {

        public final Predicate<View> predicate;

        public boolean matched;

        public PredicateVisitor(Predicate<View> predicate) {
            this.predicate = predicate;
        }

        public boolean getMatched() {
            return matched;
        }

        @Override
        public TreeTraversal.VisitResult visitView(View view) {
            matched = predicate.apply(view);
            if(matched) {
                return TreeTraversal.VisitResult.Stop;
            }
            return TreeTraversal.VisitResult.Continue;
        }
    }
}
