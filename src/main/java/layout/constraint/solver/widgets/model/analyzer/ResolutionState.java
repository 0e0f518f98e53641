package layout.constraint.solver.widgets.model.analyzer;

/**
 * How far a run of the copied layout analyzer (com.lanmelor.ConstraintAnchorHelper) is resolved;
 * a new run starts at NONE.
 */
public enum ResolutionState {
    NONE
}
