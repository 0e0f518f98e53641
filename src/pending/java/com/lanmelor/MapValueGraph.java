/*
 * Value graph backed by a map from each node to its own connections object, which answers
 * adjacency, predecessor, successor, incident edge and edge value queries. Public query methods
 * null-check their arguments, then delegate to hasEdgeBetween, getEdgeValueOrDefault or
 * connectionsOf, which read the node map directly. Directedness, self loops and node order are
 * copied from the builder at construction. The edge total is set from the count given to the
 * constructor and returned as is by edgeCount.
 */
package com.lanmelor;

import com.google.common.graph.ElementOrder;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.CheckForNull;

/**
 * @param <N> Node parameter type
 * @param <V> Value parameter type
 */
@Internal
public class MapValueGraph<N, V> extends AbstractValueGraph<N, V> {
    public final boolean directed;
    public final boolean selfLoops;
    public final ElementOrder<N> elementOrder;
    public final NodeMap<N, ValueGraph<N, V>> nodeConnections;
    public long edgeTotal;

    /** Constructs a graph with the properties specified in {@code builder}. */
    public MapValueGraph(ValueGraphBuilder<? super N> builder) {
        // Starts with an empty node map sized for the builder's expected node count, defaulting to
        // 10, and zero edges.
        this(
                builder,
                builder.nodeOrder.createNodeConnections(builder.expectedNodeCount.or(Integer.valueOf(10)).intValue()),
                0L);
    }

    /**
     * Constructs a graph with the properties specified in {@code builder}, initialized with the given
     * node map and edge count.
     */
    public MapValueGraph(
            ValueGraphBuilder<? super N> builder,
            Map<N, ValueGraph<N, V>> nodeConnections,
            long edgeCount) {
        this.directed = builder.directed;
        this.selfLoops = builder.selfLoops;
        this.elementOrder = (ElementOrder<N>) builder.nodeOrder.cast();
        // A TreeMap is wrapped in a SortedNodeMap, and any other map in a plain NodeMap.
        this.nodeConnections =
                (nodeConnections instanceof TreeMap)
                        ? new SortedNodeMap<>(nodeConnections)
                        : new NodeMap<>(nodeConnections);
        this.edgeTotal = LongAddables.create(edgeCount);
    }

    @Override
    public Set<N> nodes() {
        return nodeConnections.keySet();
    }

    @Override
    public boolean isDirected() {
        return directed;
    }

    @Override
    public boolean allowsSelfLoops() {
        return selfLoops;
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return elementOrder;
    }

    @Override
    public Set<N> adjacentNodes(N node) {
        return connectionsOf(node).getAdjacentNodes();
    }

    @Override
    public Set<N> predecessors(N node) {
        return connectionsOf(node).getPredecessors();
    }

    @Override
    public Set<N> successors(N node) {
        return connectionsOf(node).getSuccessors();
    }

    @Override
    public Set<EndpointPair<N>> incidentEdges(N node) {
        // connectionsOf runs here, so an absent node throws when incidentEdges is called, not when
        // the set is iterated.
        ValueGraph<N, V> connections = connectionsOf(node);
        // Each iterator call asks the captured connections object again, so iteration reflects
        // that object's current incident edges.
        return new IncidentEdgeSet<N>(this, node) {
            @Override
            public Iterator<EndpointPair<N>> iterator() {
                return connections.getIncidentEdges(node);
            }
        };
    }

    @Override
    public boolean hasEdge(EndpointPair<N> endpoints) {
        // verify endpoints
        Preconditions.checkNotNull(endpoints);
        // True only if isOrderingCompatible accepts the pair and nodeV is among nodeU's
        // successors.
        return isOrderingCompatible(endpoints) && hasEdgeBetween(endpoints.nodeU(), endpoints.nodeV());
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
        return hasEdgeBetween(Preconditions.checkNotNull(nodeU), Preconditions.checkNotNull(nodeV));
    }

    @Override
    @CheckForNull
    public V edgeValueOrDefault(N nodeU, N nodeV, @CheckForNull V defaultValue) {
        return getEdgeValueOrDefault(Preconditions.checkNotNull(nodeU), Preconditions.checkNotNull(nodeV), defaultValue);
    }

    @Override
    public long edgeCount() {
        return edgeTotal;
    }

    public final boolean hasEdgeBetween(N nodeU, N nodeV) {
        ValueGraph<N, V> connections = nodeConnections.get(nodeU);
        // An absent nodeU returns false instead of throwing, unlike connectionsOf.
        return (connections != null) && connections.getSuccessors().contains(nodeV);
    }

    @CheckForNull
    public final V getEdgeValueOrDefault(N nodeU, N nodeV, @CheckForNull V defaultValue) {
        ValueGraph<N, V> connectionsU = nodeConnections.get(nodeU);
        // A missing nodeU and a missing edge both leave value null.
        V value = (connectionsU == null) ? null : connectionsU.getEdgeValue(nodeV);

        // A null value falls back to the default. For example, for an edge u to v with no stored
        // value and a default of 0, the method returns 0.
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    @Override
    @CheckForNull
    public V endpointsValueOrDefault(EndpointPair<N> endpoints, @CheckForNull V defaultValue) {
        // Unlike the node-pair methods, endpoint pairs go through validateEndpoints before the
        // lookup.
        validateEndpoints(endpoints);
        return getEdgeValueOrDefault(endpoints.nodeU(), endpoints.nodeV(), defaultValue);
    }

    public final ValueGraph<N, V> connectionsOf(N node) {
        ValueGraph<N, V> connections = nodeConnections.get(node);
        // The null check runs only after the lookup misses, so a null node fails at checkNotNull
        // instead of reaching the IllegalArgumentException below.
        if (connections == null) {
            Preconditions.checkNotNull(node);
            throw new IllegalArgumentException("Node " + node + " is not an element of this graph.");
        }
        return connections;
    }

    public final boolean containsNode(@CheckForNull N node) {
        return nodeConnections.containsKey(node);
    }
}
