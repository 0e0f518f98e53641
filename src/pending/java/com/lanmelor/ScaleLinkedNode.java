/*
 * Places a layout widget along one axis in a dependency-graph layout pass, with mutiChaptersView 1
 * selecting horizontal and any other value vertical. updateRun links this run's start node to a
 * container node and makes the widget's own edge nodes depend on it. attachPresenter scales the
 * first dependency's resolved position by maxSize into the start node, and applyToWidget writes
 * the resolved position back into the params.
 */
package com.lanmelor;

public class ScaleLinkedNode extends ConstraintAnchorHelper {

    public ScaleLinkedNode(LayoutWidget params) {
        super(params);
        params.horizontalRun.resetRun();
        params.verticalRun.resetRun();
        dimension = ((ScaleLayoutParams) params).mutiChaptersView;
    }

    @Override
    public void applyToWidget() {
        ScaleLayoutParams layoutParams = (ScaleLayoutParams) mParent;
        if (layoutParams.mutiChaptersView == 1) {
            layoutParams.horizontalPosition = startNode.resolvedPosition;
            return;
        } else {
            layoutParams.verticalPosition = startNode.resolvedPosition;
        }
    }

    @Override
    public void updateRun() {
        ScaleLayoutParams layoutParams = (ScaleLayoutParams) mParent;
        int startMargin = layoutParams.startMargin;
        int endMargin = layoutParams.endMargin;
        if (layoutParams.mutiChaptersView == 1) {
            // A margin of -1 means unset; when both margins are set, the start margin wins.
            if (startMargin != -1) {
                startNode.dependencies.add(mParent.container.horizontalRun.startNode);
                mParent.container
                        .horizontalRun.startNode.dependents.add(startNode);
                startNode.resolvedValue = startMargin;
            } else if (endMargin != -1) {
                startNode.dependencies.add(mParent.container
                        .horizontalRun.endNode);
                mParent.container
                        .horizontalRun.endNode.dependents.add(startNode);
                // The value is stored negated, as an offset back from the container's end node.
                startNode.resolvedValue = -endMargin;
            } else {
                // With no margin set, the node is flagged resetPending and tied to the container's
                // end, with no value assigned here.
                startNode.resetPending = true;
                startNode.dependencies.add(mParent.container
                        .horizontalRun.endNode);
                mParent.container
                        .horizontalRun.endNode.dependents.add(startNode);
            }
            // The widget's own start and end nodes become dependents of this node through
            // addDependency.
            addDependency(mParent.horizontalRun.startNode);
            addDependency(mParent.horizontalRun.endNode);
        } else {
            if (startMargin != -1) {
                startNode.dependencies.add(mParent.container
                        .verticalRun.startNode);
                mParent.container
                        .verticalRun.startNode.dependents.add(startNode);
                startNode.resolvedValue = startMargin;
            } else if (endMargin != -1) {
                startNode.dependencies.add(mParent.container
                        .verticalRun.endNode);
                mParent.container
                        .verticalRun.endNode.dependents.add(startNode);
                startNode.resolvedValue = -endMargin;
            } else {
                startNode.resetPending = true;
                startNode.dependencies.add(mParent.container
                        .verticalRun.endNode);
                mParent.container
                        .verticalRun.endNode.dependents.add(startNode);
            }
            addDependency(mParent.verticalRun.startNode);
            addDependency(mParent.verticalRun.endNode);
        }
    }

    @Override
    public void resetRun() {
        startNode.reset();
    }

    @Override
    public boolean supportsWrapping() {
        return false;
    }

    /**
     * Records the link on both sides: node becomes a dependent of startNode, and startNode a
     * dependency of node.
     */
    public final void addDependency(DependencyNode node) {
        startNode.dependents.add(node);
        node.dependencies.add(startNode);
    }

    @Override
    public void attachPresenter(Presenter presenter) {
        if (!startNode.resolved) {
            return;
        }
        if (startNode.done) {
            return;
        }

        // The first dependency is the container node added in updateRun, the only node this class
        // puts in that list, so updateRun must run first.
        DependencyNode node = startNode.dependencies.get(0);
        ScaleLayoutParams layoutParams = (ScaleLayoutParams) mParent;
        float position = node.resolvedPosition;

        // Adding 0.5 before truncation rounds non-negative products to the nearest integer: 150.5
        // becomes 151, and 150.4 becomes 150.
        int newValue = (int) (layoutParams.maxSize * position + 0.5f);
        startNode.propagateDepth(newValue);
    }
}
