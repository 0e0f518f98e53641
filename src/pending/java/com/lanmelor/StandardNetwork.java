/*
 * Graph of nodes and edges backed by two maps: each node to its connections, and each edge to a
 * reference node, one of its endpoints. Node queries go through nodeConnectionsOf and edge queries
 * through referenceNodeOf. Both report an unknown element and then throw IllegalArgumentException.
 * An edge's endpoints are rebuilt from its reference node plus that node's opposite-node lookup.
 * The direction, parallel-edge and self-loop flags and both element orders are final fields copied
 * from the builder.
 */
package com.lanmelor;

import com.google.common.collect.ImmutableSet;
import com.google.common.graph.ElementOrder;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

@ElementMarker
public class StandardNetwork<N, E> extends BaseNetwork<N, E> {

    public final boolean directed;
    public final boolean allowsParallelEdges;
    public final boolean allowsSelfLoops;
    public final ElementOrder<N> nodeOrder;
    public final ElementOrder<E> edgeOrder;
    public final ConnectionMap<N, NodeConnections<N, E>> nodeConnections;
    public final ConnectionMap<E, N> edgeToReferenceNode;

    /**
     * Sizes the maps from the builder's expected counts, defaulting to 10 nodes and 20 edges when
     * none were given. The maps are created by the builder's element orders.
     */
    public StandardNetwork(NetworkBuilder<? super N, ? super E> builder) {
        this(builder,
                builder.nodeOrder.createMap(builder.expectedNodeCount.or(Integer.valueOf(10)).intValue()),
                builder.edgeOrder.createMap(builder.expectedEdgeCount.or(Integer.valueOf(20)).intValue()));
    }

    public StandardNetwork(NetworkBuilder<? super N, ? super E> builder, Map<N, NodeConnections<N, E>> nodeConnections, Map<E, N> edgeToReferenceNode) {
        this.directed = builder.directed;
        this.allowsParallelEdges = builder.allowsParallelEdges;
        this.allowsSelfLoops = builder.allowsSelfLoops;
        this.nodeOrder = (ElementOrder<N>) builder.nodeOrder.cast();
        this.edgeOrder = (ElementOrder<E>) builder.edgeOrder.cast();
        // A TreeMap backing gets the sorted wrapper and any other map gets the plain one. The edge
        // map always gets the plain wrapper.
        this.nodeConnections = nodeConnections instanceof TreeMap ? new SortedConnectionMap<>(nodeConnections) : new ConnectionMap<>(nodeConnections);
        this.edgeToReferenceNode = new ConnectionMap<>(edgeToReferenceNode);
    }

    @Override
    public boolean isDirected() {
        return this.directed;
    }

    @Override
    public boolean allowsParallelEdges() {
        return this.allowsParallelEdges;
    }

    @Override
    public boolean allowsSelfLoops() {
        return this.allowsSelfLoops;
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return this.nodeOrder;
    }

    @Override
    public ElementOrder<E> edgeOrder() {
        return this.edgeOrder;
    }

    @Override
    public Set<N> nodes() {
        return this.nodeConnections.keySet();
    }

    @Override
    public Set<E> edges() {
        return this.edgeToReferenceNode.keySet();
    }

    public final NodeConnections<N, E> nodeConnectionsOf(N node) {
        NodeConnections<N, E> connections = this.nodeConnections.get(node);
        // A null lookup means the node is absent, and the element is passed to
        // reportMissingElement before the exception is thrown.
        if (connections == null) {
            Preconditions.reportMissingElement(node);
            throw new IllegalArgumentException(String.format("Node %s is not an element of this graph.", node));
        }
        return connections;
    }

    public final N referenceNodeOf(E edge) {
        N node = this.edgeToReferenceNode.get(edge);
        if (node == null) {
            Preconditions.reportMissingElement(edge);
            throw new IllegalArgumentException(String.format("Edge %s is not an element of this graph.", edge));
        }
        return node;
    }

    public final boolean containsNode(N node) {
        return this.nodeConnections.containsKey(node);
    }

    public final boolean containsEdge(E edge) {
        return this.edgeToReferenceNode.containsKey(edge);
    }

    @Override
    public Set<E> inEdges(N node) {
        return nodeConnectionsOf(node).inEdges();
    }

    @Override
    public Set<E> outEdges(N node) {
        return nodeConnectionsOf(node).outEdges();
    }

    @Override
    public EndpointPair<N> incidentNodes(E edge) {
        N node = referenceNodeOf(edge);
        // The reference node came from the edge map, so the two maps are expected to agree. If
        // they don't, requireNonNull throws NullPointerException.
        NodeConnections<N, E> connections = nodeConnections.get(node);
        Objects.requireNonNull(connections);
        // Ordered with the reference node first and the node across the edge second: an edge
        // stored under u whose opposite is v gives (u, v).
        return EndpointPair.ordered(this, node, connections.oppositeNode(edge));
    }

    @Override
    public Set<N> adjacentNodes(N node) {
        return nodeConnectionsOf(node).adjacentNodes();
    }

    @Override
    public Set<N> predecessors(N node) {
        return nodeConnectionsOf(node).predecessors();
    }

    @Override
    public Set<N> successors(N node) {
        return nodeConnectionsOf(node).successors();
    }

    @Override
    public Set<E> incidentEdges(N node) {
        return nodeConnectionsOf(node).incidentEdges();
    }

    @Override
    public Set<E> edgesConnecting(N nodeU, N nodeV) {
        NodeConnections<N, E> connections = this.nodeConnectionsOf(nodeU);
        // nodeU is checked first, so an unknown nodeU throws even when self-loops are off. The ==
        // test compares references, so equal but distinct node objects skip this shortcut.
        if (!this.allowsSelfLoops && nodeU == nodeV) {
            return ImmutableSet.of();
        }
        // An unknown nodeV throws IllegalArgumentException naming it.
        Preconditions.checkArgument(this.containsNode(nodeV), "Node %s is not an element of this graph.", nodeV);
        return connections.edgesConnecting(nodeV);
    }
}
