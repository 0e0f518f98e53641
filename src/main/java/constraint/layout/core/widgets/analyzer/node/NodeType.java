package constraint.layout.core.widgets.analyzer.node;

/**
 * What a node of the copied layout analyzer (com.lanmelor.DependencyNode and its runs) stands for:
 * not yet known, a run's width or height, or one of a widget's four edges.
 */
public enum NodeType {
    UNKNOWN, HORIZONTAL_DIMENSION, VERTICAL_DIMENSION, LEFT, RIGHT, TOP, BOTTOM
}
