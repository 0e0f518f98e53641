/*
 * Wires a barrier widget into the dependency graph. updateRun makes startNode depend on the start
 * or end nodes of the referenced widgets' horizontal or vertical runs, chosen by barrierType, and
 * then makes the parent's own run start and end nodes depend on startNode. attachPresenter later
 * takes the smallest or largest dependency depth, adds the barrier margin and propagates the
 * result from startNode. applyToWidget copies the resolved depth into the parent's horizontal or
 * vertical chain-style field.
 */
package com.lanmelor;

import constraint.layout.core.widgets.analyzer.node.NodeType;

public class ConstraintChainHelper extends ChainBaseHelper {
    public ConstraintChainHelper(ConstraintWidget parent) {
        super(parent);
    }

    @Override
    public void applyToWidget() {
        // Types 0 and 1 write horizontalChainStyle and all other types write verticalChainStyle; a
        // parent that is not a ConstraintBarrier is left unchanged.
        ConstraintWidget parent = this.parent;
        if (parent instanceof ConstraintBarrier) {
            int barrierType = ((ConstraintBarrier)parent).barrierType;
            if (barrierType != 0 && barrierType != 1) {
                this.parent.verticalChainStyle = this.startNode.depth;
            } else {
                this.parent.horizontalChainStyle = this.startNode.depth;
            }
        }

    }

    @Override
    public void updateRun() {
        ConstraintWidget parent = this.parent;
        if (parent instanceof ConstraintBarrier) {
            // Set before the type check, so it remains set even when an unknown type returns
            // without linking anything.
            this.startNode.resetPending = true;
            ConstraintBarrier barrier = (ConstraintBarrier)parent;
            int type = barrier.barrierType;
            boolean allowsGoneWidget = barrier.allowsGone;
            int index = 0;
            ConstraintWidget referenced;
            DependencyNode node;
            // The mapping is 0 to LEFT with horizontal start nodes, 1 to RIGHT with horizontal end
            // nodes, 2 to TOP with vertical start nodes and 3 to BOTTOM with vertical end nodes;
            // any other type links nothing.
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            return;
                        }

                        this.startNode.state = NodeType.BOTTOM;

                        for(; index < barrier.referencedCount; ++index) {
                            referenced = barrier.referencedWidgets[index];
                            // A referenced widget whose visibility is 8 is left out unless
                            // allowsGone is set, so it adds nothing to the min or max depth.
                            if (allowsGoneWidget || referenced.visibility != 8) {
                                node = referenced.verticalRun.endNode;
                                node.dependents.add(this.startNode);
                                this.startNode.dependencies.add(node);
                            }
                        }
                    } else {
                        this.startNode.state = NodeType.TOP;

                        for(; index < barrier.referencedCount; ++index) {
                            referenced = barrier.referencedWidgets[index];
                            if (allowsGoneWidget || referenced.visibility != 8) {
                                node = referenced.verticalRun.startNode;
                                node.dependents.add(this.startNode);
                                this.startNode.dependencies.add(node);
                            }
                        }
                    }

                    // The parent's vertical run depends on the barrier, so it resolves only after
                    // startNode has its depth.
                    linkAnchor(this.parent.verticalRun.startNode);
                    linkAnchor(this.parent.verticalRun.endNode);
                    return;
                } else {
                    this.startNode.state = NodeType.RIGHT;

                    for(; index < barrier.referencedCount; ++index) {
                        referenced = barrier.referencedWidgets[index];
                        if (allowsGoneWidget || referenced.visibility != 8) {
                            node = referenced.horizontalRun.endNode;
                            node.dependents.add(this.startNode);
                            this.startNode.dependencies.add(node);
                        }
                    }
                }
            } else {
                this.startNode.state = NodeType.LEFT;

                for(; index < barrier.referencedCount; ++index) {
                    referenced = barrier.referencedWidgets[index];
                    if (allowsGoneWidget || referenced.visibility != 8) {
                        node = referenced.horizontalRun.startNode;
                        node.dependents.add(this.startNode);
                        this.startNode.dependencies.add(node);
                    }
                }
            }

            // Reached for types 0 and 1, tying the parent's horizontal run to the barrier in the
            // same way.
            linkAnchor(this.parent.horizontalRun.startNode);
            linkAnchor(this.parent.horizontalRun.endNode);
        }

    }

    @Override
    public void resetRun() {
        // Clears the widget reference and resets startNode, leaving its dependency lists to be
        // rebuilt by the next updateRun.
        this.widget = null;
        this.startNode.reset();
    }

    @Override
    public boolean supportsWrapping() {
        return false;
    }

    /**
     * Adds the link in both directions, with the anchor listed as a dependent of startNode and
     * startNode as a dependency of the anchor.
     */
    public final void linkAnchor(DependencyNode anchor) {
        this.startNode.dependents.add(anchor);
        anchor.dependencies.add(this.startNode);
    }

    @Override
    public void attachPresenter(Presenter presenter) {
        ConstraintBarrier barrier = (ConstraintBarrier)this.parent;
        int barrierType = barrier.barrierType;
        int targetDepth = 0;
        // minDepth uses -1 as an unset sentinel and targetDepth starts at 0, so the maximum is
        // never below 0. For example, depths 10, 30 and 20 give min 10 and max 30.
        int minDepth = -1;

        for (DependencyNode node : this.startNode.dependencies) {
            int depth = node.depth;
            if (minDepth == -1 || depth < minDepth) {
                minDepth = depth;
            }

            if (targetDepth < depth) {
                targetDepth = depth;
            }
        }

        // Types 0 and 2 take the smallest dependency depth, the others the largest
        DependencyNode startNode;
        int margin;
        // Both branches take the same node and margin and differ only in the target. With depths
        // 10, 30 and 20 and a margin of 5, type 0 propagates 15 and type 1 propagates 35.
        if (barrierType != 0 && barrierType != 2) {
            startNode = this.startNode;
            margin = barrier.margin;
        } else {
            startNode = this.startNode;
            margin = barrier.margin;
            targetDepth = minDepth;
        }

        // With no dependencies, types 0 and 2 propagate -1 plus the margin and the other types
        // propagate the margin alone.
        startNode.propagateDepth(targetDepth + margin);
    }
}
