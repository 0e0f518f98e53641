/*
 * Stores a node's incident edges as two bidirectional maps from edge to adjacent node, one for
 * incoming and one for outgoing edges, plus a self-loop count passed to BaseNetwork. create starts
 * with empty mutable HashBiMaps sized for two entries, and createImmutable copies the given maps
 * into ImmutableBiMaps.
 */
package com.lanmelor;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

@NonnullByDefault
public final class BiMapNetwork<N, E> extends BaseNetwork<N, E> {
    public BiMapNetwork(Map<E, N> inEdgeMap, Map<E, N> outEdgeMap, int selfLoopCount) {
        super(inEdgeMap, outEdgeMap, selfLoopCount);
    }

    public static <N, E> BiMapNetwork<N, E> create() {
        return new BiMapNetwork<>(HashBiMap.create(2), HashBiMap.create(2), 0);
    }

    public static <N, E> BiMapNetwork<N, E> createImmutable(Map<E, N> inEdges, Map<E, N> outEdges, int selfLoopCount) {
        // ImmutableBiMap.copyOf throws IllegalArgumentException when two edges map to the same
        // node.
        return new BiMapNetwork<>(ImmutableBiMap.copyOf(inEdges), ImmutableBiMap.copyOf(outEdges), selfLoopCount);
    }

    @Override
    public Set<E> incidentEdges(N node) {
        // Inverts the in-edge map to look edges up by node; the stored maps must implement
        // InvertibleMap or the cast fails.
        return new EdgeSet<>(((InvertibleMap) this.inEdgeMap).inverse(), node);
    }

    @Override
    public Set<N> successors() {
        return Collections.unmodifiableSet(((InvertibleMap) this.outEdgeMap).values());
    }

    @Override
    public Set<N> predecessors() {
        return Collections.unmodifiableSet(((InvertibleMap) this.inEdgeMap).values());
    }
}
