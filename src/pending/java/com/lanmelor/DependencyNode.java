/*
 * A node in a dependency graph that gets an integer value once every node it depends on is done.
 * When a node has exactly one non-relay dependency, its value is that dependency's value plus an
 * offset, which can be weight times a fallback node's value. propagateDepth stores the value once
 * and notifies each dependent, which then repeats the check. The parent is told whenever this node
 * resolves, and a node marked for reset hands control to its owner instead of computing a value.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import constraint.layout.core.widgets.analyzer.node.NodeType;

public class DependencyNode implements Presenter {
    public int value;
    public int resolvedValue;
    public boolean resolved;
    public boolean resetPending;
    public ConstraintAnchorHelper owner;
    public DimensionRelay fallbackNode;
    public java.util.List<DependencyNode> dependencies;
    public NodeType state;
    public int weight;
    public Presenter parent;
    public boolean done;
    public java.util.List<Presenter> dependents;

    public DependencyNode(ConstraintAnchorHelper owner) {
        this.parent = null;
        this.resetPending = false;
        this.resolved = false;
        this.state = NodeType.UNKNOWN;
        this.weight = 1;
        this.fallbackNode = null;
        this.done = false;
        this.dependents = new ArrayList<>();
        this.dependencies = new ArrayList<>();
        this.owner = owner;
    }

    /**
     * Only the first call stores a value; later calls return at once, so this node notifies its
     * dependents at most once.
     */
    public void propagateDepth(int depth) {
        if (this.done) return;
        this.done = true;
        this.value = depth;
        for (Presenter dependent : this.dependents) {
            dependent.attachPresenter(dependent);
        }
    }

    @Override
    public void attachPresenter(Presenter from) {
        DependencyNode singleDep = null;
        int depCount = 0;

        // Waits until every dependency is done; an empty list passes straight through.
        for (DependencyNode dep : this.dependencies) {
            if (!dep.done) return;
        }

        this.resolved = true;
        if (this.parent != null) {
            this.parent.attachPresenter(this);
        }

        // 待重置时交由 owner 处理
        if (this.resetPending) {
            this.owner.onNodeResolved(this);
            return;
        }

        // 统计非 DimensionRelay 的依赖，记下最后一个
        for (DependencyNode dep : this.dependencies) {
            if (!(dep instanceof DimensionRelay)) {
                singleDep = dep;
                depCount++;
            }
        }

        // Example: one dependency with value 10, weight 2 and a done fallback of value 5 give
        // resolvedValue 10 and value 20; with no fallback, resolvedValue keeps its earlier value,
        // which is 0 on a new node.
        if (singleDep != null && depCount == 1 && singleDep.done) {
            if (this.fallbackNode != null) {
                if (!this.fallbackNode.done) return;
                this.resolvedValue = this.weight * this.fallbackNode.value;
            }
            this.propagateDepth(singleDep.value + this.resolvedValue);
        }

        // The parent is told again here so it can see a value set by propagateDepth above.
        if (this.parent != null) {
            this.parent.attachPresenter(this);
        }
    }

    @Override
    public String toString() {
        return this.owner.parent.name + ":" + this.state + "(" + (this.done ? this.value : "unresolved") + ") <t=" + this.dependencies.size() + ":d=" + this.dependents.size() + ">";
    }

    /**
     * Clears links and resolution flags but keeps weight, fallbackNode, parent, state and
     * resolvedValue.
     */
    public void reset() {
        this.dependencies.clear();
        this.dependents.clear();
        this.done = false;
        this.value = 0;
        this.resolved = false;
        this.resetPending = false;
    }
}
