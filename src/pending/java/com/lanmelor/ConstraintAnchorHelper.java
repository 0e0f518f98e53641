/*
 * Resolves one orientation of a widget's layout in a dependency-node solver: each helper creates a
 * size node (horizontalRun) and start and end nodes, and subclasses supply reset, update and
 * apply. resolveConstraint waits until the nodes behind both anchors are done, derives an open
 * size from the match-constraint mode, then puts start and end on the anchors or shifts them by
 * bias. getAnchorNode and getTargetNode map an anchor's target to a node of the widget it points
 * at, connectNodes and connectDirect add dependency edges, and clampSize keeps sizes within the
 * widget's limits.
 */
package com.lanmelor;

import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;
import layout.constraint.solver.widgets.model.analyzer.ResolutionState;

public abstract class ConstraintAnchorHelper implements Presenter {

    public ConstraintWidget widget;

    public LayoutGroup group;

    public DimensionRelay horizontalRun;

    public int dimension = 0;

    public ConstraintAnchorHelper(ConstraintWidget widget) {
        // The size, start and end nodes are each created with this helper as owner; resolved
        // starts false and resolutionState NONE.
        this.horizontalRun = new DimensionRelay(this);
        this.resolved = false;
        this.startNode = new DependencyNode(this);
        this.endNode = new DependencyNode(this);
        this.resolutionState = ResolutionState.NONE;
        this.widget = widget;
    }

    public abstract void applyToWidget();

    @Override
    public abstract void attachPresenter(Presenter parent);

    public DependencyNode startNode;

    public DependencyNode endNode;

    public ResolutionState resolutionState;

    public boolean resolved;

    /**
     * Reads the size node's value once it is done; 0 is returned while it is open, so it cannot be
     * told apart from a resolved size of 0.
     */
    public long getResolvedStart() {
        if (horizontalRun.done) {
            return horizontalRun.value;
        }

        return 0;
    }
    public DimensionBehaviour horizontalBehavior;

    public abstract void resetRun();

    public int matchConstraintMode;

    public abstract void updateRun();

    public abstract boolean supportsWrapping();

    /**
     * Both anchors need a target, since getAnchorNode returns null for an unconnected anchor and
     * the done checks below use its result directly.
     */
    public void resolveConstraint(Presenter constraintWidgetRun, ConstraintAnchor targetAnchor, ConstraintAnchor sourceAnchor, int orientation) {
        DependencyNode startDependencyNode = getAnchorNode(targetAnchor);
        DependencyNode endDependencyNode = getAnchorNode(sourceAnchor);

        if (!startDependencyNode.done) {
            return;
        }

        if (!endDependencyNode.done) {
            return;
        }

        // The gap runs from the first anchor plus its margin to the second minus its margin;
        // anchors at 0 and 300 with margins 10 and 20 give 10, 280 and distance 270.
        int startPosition = startDependencyNode.value + targetAnchor.getMargin();
        int endPosition = endDependencyNode.value - sourceAnchor.getMargin();

        int distance = endPosition - startPosition;
        // A size already resolved is kept; only an open MATCH_CONSTRAINT size is derived here, and
        // any other behaviour leaves it open for this call.
        if (!this.horizontalRun.done) {
            // 计算最终宽高值
            if (this.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT) {
                switch (this.matchConstraintMode) {
                    // 尽可能大
                    case 0: {
                        // Fills the whole gap, then clamps: distance 270 with maxWidth 200 gives
                        // 200.
                        int finalDimension = clampSize(distance, orientation);
                        this.horizontalRun.propagateDepth(finalDimension);

                        break;
                    }
                    // 不超过可用距离
                    case 1: {
                        // Takes the size node's depth, clamped, but never more than the gap: with
                        // no min or max in the way, depth 300 and distance 270 give 270, depth 200
                        // gives 200.
                        int clampedDimension = clampSize(this.horizontalRun.depth, orientation);
                        int finalDimension = Math.min(clampedDimension, distance);
                        this.horizontalRun.propagateDepth(finalDimension);

                        break;
                    }
                    // 按父Widget尺寸的百分比
                    case 2: {
                        // Needs matchWidget set and its size node done in the same orientation,
                        // otherwise the size stays open; the percent is rounded half up, so parent
                        // 400 at 0.25 gives 100.
                        ConstraintWidget parent = this.widget.matchWidget;
                        if (parent != null) {
                            DependencyNode parentDimension = (orientation == 0 ? parent.horizontalRun : parent.verticalRun).horizontalRun;

                            if (parentDimension.done) {
                                float matchMultiplier = orientation == 0 ? this.widget.horizontalMatchPercent : this.widget.verticalMatchPercent;

                                int finalDimension = clampSize((int) ((float) parentDimension.value * matchMultiplier + 0.5f), orientation);
                                this.horizontalRun.propagateDepth(finalDimension);
                            }
                        }

                        break;
                    }
                    case 3: {
                        ConstraintAnchorHelper horizontal = this.widget.horizontalRun;

                        // 两个方向都按宽高比时不计算
                        if (horizontal.horizontalBehavior != DimensionBehaviour.MATCH_CONSTRAINT
                                || horizontal.matchConstraintMode != 3
                                || this.widget.verticalRun.horizontalBehavior != DimensionBehaviour.MATCH_CONSTRAINT
                                || this.widget.verticalRun.matchConstraintMode != 3) {
                            // Uses the run of the other orientation: vertical when sizing
                            // horizontally, horizontal otherwise.
                            ConstraintAnchorHelper parent;
                            if (orientation == 0) {
                                parent = this.widget.verticalRun;
                            } else {
                                parent = horizontal;
                            }

                            if (parent.horizontalRun.done) {
                                // 另一方向的尺寸已确定，按宽高比计算当前尺寸
                                float ratio = this.widget.dimensionRatio;
                                int finalDimension = 0;

                                // The ratio is width over height: height is width divided by it
                                // and width is height times it, rounded half up, so ratio 2.0 with
                                // width 300 gives height 150.
                                if (orientation == 1) {
                                    finalDimension = (int) ((float) parent.horizontalRun.value / ratio + 0.5f);
                                } else {
                                    finalDimension = (int) ((float) parent.horizontalRun.value * ratio + 0.5f);
                                }

                                this.horizontalRun.propagateDepth(finalDimension);
                            }
                        }

                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // Placement needs a resolved size; while it is open, start and end stay unset.
        DependencyNode dependencyNode = this.horizontalRun;
        if (dependencyNode.done) {
            // 现在宽度/高度，和计算出来的distance不一致，需要调整
            if (dependencyNode.value == distance) {
                // The size fills the gap exactly, so start and end land on the gap's ends.
                this.startNode.propagateDepth(startPosition);
                this.endNode.propagateDepth(endPosition);
            } else {
                // 计算偏移开始的距离
                float bias = orientation == 0 ? this.widget.horizontalBias : this.widget.verticalBias;
                // Both anchors lead to the same node, so margins are dropped and the widget is
                // centred on that point with bias 0.5.
                if (startDependencyNode == endDependencyNode) {
                    // 使用中点计算
                    startPosition = startDependencyNode.value;
                    endPosition   = endDependencyNode.value;
                    bias = 0.5f;
                }

                // Slack is the gap minus the size and is negative when the widget is larger; bias
                // shares it out: gap 10 to 280 with size 170 leaves 100, and bias 0.3 gives start
                // 40 and end 210.
                int resultDistance = endPosition - startPosition - this.horizontalRun.value;

                this.startNode.propagateDepth((int) ((float) resultDistance * bias + (startPosition + 0.5f)));
                // End is the size added to startNode.value as it stands after the line above, so
                // these two lines keep this order.
                this.endNode.propagateDepth(dependencyNode.value + this.startNode.value);
            }
        }
    }

    public boolean isResolved() {
        return this.resolved;
    }

    /**
     * Returns null for an unconnected anchor; otherwise picks the target owner's horizontal run
     * for orientation 0 and its vertical run for any other value, mapping type ordinals 1 and 2 to
     * its start node, 3 and 4 to its end node and any other ordinal to null.
     */
    public final DependencyNode getTargetNode(ConstraintAnchor sourceAnchor, int orientation) {
        ConstraintAnchor targetAnchor = sourceAnchor.target;
        if (targetAnchor == null) {
            return null;
        }

        ConstraintAnchorHelper nextRun = targetAnchor.owner.horizontalRun;
        if (orientation != 0) {
            nextRun = targetAnchor.owner.verticalRun;
        }


        DependencyNode targetNode = null;

        switch (targetAnchor.type.ordinal()) {
            case 1:
            case 2:
                targetNode = nextRun.startNode;
                break;
            case 3:
            case 4:
                targetNode = nextRun.endNode;
                break;
            default:
                break;
        }

        return targetNode;
    }

    /**
     * Here the run follows the type ordinal alone: 1 and 3 give the horizontal run's start and
     * end, 2 and 4 the vertical run's start and end, 5 its baselineNode, and any other ordinal or
     * a missing target gives null.
     */
    public final DependencyNode getAnchorNode(ConstraintAnchor targetAnchor) {
        ConstraintAnchor sourceAnchor = targetAnchor.target;
        if (sourceAnchor == null) {
            return null;
        }


        ConstraintWidget widget = sourceAnchor.owner;
        DependencyNode targetNode = null;

        switch (sourceAnchor.type.ordinal()) {
            case 1:
                targetNode = widget.horizontalRun.startNode;
                break;
            case 2:
                targetNode = widget.verticalRun.startNode;
                break;
            case 3:
                targetNode = widget.horizontalRun.endNode;
                break;
            case 4:
                targetNode = widget.verticalRun.endNode;
                break;
            case 5:
                targetNode = widget.verticalRun.baselineNode;
                break;
            default:
                break;
        }

        return targetNode;
    }

    /**
     * targetNode depends on sourceNode and on this run's size node, takes the multiplier as weight
     * and resultNode as fallback, and is recorded as a dependent of sourceNode and resultNode.
     */
    public final void connectNodes(DependencyNode targetNode, DependencyNode sourceNode, int baseMultiplier, DimensionRelay resultNode) {
        targetNode.dependencies.add(sourceNode);
        targetNode.dependencies.add(this.horizontalRun);

        targetNode.weight = baseMultiplier;
        targetNode.fallbackNode = resultNode;

        sourceNode.dependents.add(targetNode);
        resultNode.dependents.add(targetNode);
    }

    /**
     * parent waits on child and keeps the fixed offset in resolvedValue, while child records
     * parent as a dependent.
     */
    public final void connectDirect(DependencyNode parent, DependencyNode child, int offset) {
        parent.dependencies.add(child);
        parent.resolvedValue = offset;
        child.dependents.add(parent);
    }

    /**
     * 边界值检查
     *
     * @param size 待计算长度
     * @param orientation 方向
     */
    public final int clampSize(int size, int orientation) {
        // Raises the size to the minimum first, then caps it only when the maximum is positive, so
        // a max of 0 means no upper bound and a positive max below min wins; with min 50 and max
        // 200, 30 gives 50 and 250 gives 200.
        int result;
        if (orientation == 0) {
            final int max = this.widget.maxWidth;
            result = Math.max(this.widget.minWidth, size);

            if (max > 0) {
                result = Math.min(max, result);
            }

            // 不越界就返回自己
            if (result == size) {
                return size;
            }
        } else {
            // Same rule with minHeight and maxHeight for any non-zero orientation.
            final int max = this.widget.maxHeight;
            result = Math.max(this.widget.minHeight, size);

            if (max > 0) {
                result = Math.min(max, result);
            }

            if (result == size) {
                return size;
            }
        }

        // 已经越界，修正为边界值
        return result;
    }
}
