package com.lanmelor;

public class DimensionRelay extends ConstraintAnchor2 {

    public int depth;

    public DimensionRelay(ChainBaseHelper solver) {
        super(solver);
        state = solver instanceof HorizontalChainHelper ? vendor.support.layout.core.solver.graph.NodeType.HORIZONTAL_DIMENSION
                : vendor.support.layout.core.solver.graph.NodeType.VERTICAL_DIMENSION;
    }

    /**
     * Only the first call has any effect. done stops repeated propagation, even if the dependents
     * loop back here.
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
