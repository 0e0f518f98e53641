/*
 * Presents the edges touching one node of a Guava graph as a read-only set of endpoint pairs.
 * contains checks a pair against the graph's adjacency instead of storing edges. size derives the
 * count from degrees or adjacency, and remove throws. Subclasses must supply the iterator, since
 * AbstractSet leaves it abstract.
 */
package com.lanmelor;

import com.google.common.graph.EndpointPair;
import com.google.common.graph.Graph;

import java.util.AbstractSet;
import java.util.Set;

import javax.annotation.CheckForNull;

@ElementsNonNull
public abstract class IncidentEdgeSet<N> extends AbstractSet<EndpointPair<N>> {
    public final Graph<N> graph;
    public final N node;

    public IncidentEdgeSet(Graph<N> graph, N n) {
        this.graph = graph;
        this.node = n;
    }

    /**
     * A pair matches only if its orderedness matches the graph. Directed graphs need the node as
     * source with the target a successor, or as target with the source a predecessor. Undirected
     * graphs need the node at either end with the other end adjacent. Non-pair objects and null
     * return false.
     */
    @Override
    public boolean contains(@CheckForNull Object obj) {
        boolean isOrdered;
        if (!(obj instanceof EndpointPair)) {
            return false;
        }
        EndpointPair endpointPair = (EndpointPair) obj;
        if (this.graph.isDirected()) {
            if (!endpointPair.isOrdered()) {
                return false;
            }
            Object source = endpointPair.source();
            Object target = endpointPair.target();
            if ((this.node.equals(source) && this.graph.successors(this.node).contains(target)) || (this.node.equals(target) && this.graph.predecessors(this.node).contains(source))) {
                return true;
            }
            return false;
        } else if (endpointPair.isOrdered()) {
            return false;
        } else {
            Set<N> adjacentNodes = this.graph.adjacentNodes(this.node);
            Object nodeU = endpointPair.nodeU();
            Object nodeV = endpointPair.nodeV();
            if ((this.node.equals(nodeV) && adjacentNodes.contains(nodeU)) || (this.node.equals(nodeU) && adjacentNodes.contains(nodeV))) {
                isOrdered = true;
            } else {
                isOrdered = false;
            }
            return isOrdered;
        }
    }

    @Override
    public int size() {
        if (this.graph.isDirected()) {
            // A self-loop is counted in both degrees but is a single edge.
            return this.graph.inDegree(this.node) + this.graph.outDegree(this.node) - (this.graph.successors(this.node).contains(this.node) ? 1 : 0);
        }
        // Each neighbour is one undirected edge; a self-loop puts the node in its own adjacency
        // set, so it counts once.
        return this.graph.adjacentNodes(this.node).size();
    }

    @Override
    public boolean remove(@CheckForNull Object obj) {
        throw new UnsupportedOperationException();
    }
}
