/*
 * Dimension node for a chain helper, typed horizontal or vertical by the helper's class, that
 * resolves its depth once.
 */
package com.lanmelor;

public class DimensionRelay extends ConstraintAnchor2 {

    public int depth;

    public DimensionRelay(ChainBaseHelper solver) {
        super(solver);
        state = solver instanceof HorizontalChainHelper ? constraint.layout.core.widgets.analyzer.node.NodeType.HORIZONTAL_DIMENSION
                : constraint.layout.core.widgets.analyzer.node.NodeType.VERTICAL_DIMENSION;
    }

    /**
     * Later calls return at once. The parameter shadows the field depth, so only resolvedDepth
     * changes.
     */
    @Override
    public void propagateDepth(int depth) {
        if (done) {
            return;
        }
        done = true;
        resolvedDepth = depth;
        for (Presenter to : dependents) {
            to.attachPresenter(to);
        }
    }


}
