/*
 * Graph contract over nodes N with values V: values are put, read and removed per node, and nodes,
 * neighbours and incident edges come back as sets or iterators.
 */
package com.lanmelor;

import com.google.common.graph.EndpointPair;

import java.util.Iterator;
import java.util.Set;

import javax.annotation.CheckForNull;

@NonNullByDefault
public interface ValueGraph<N, V> {
    /**
     * The result may be null.
     */
    @CheckForNull
    @RetainedMarker
    V putEdgeValue(N node, V value);

    @CheckForNull
    V getEdgeValue(N node);

    @CheckForNull
    @RetainedMarker
    V removeEdgeValue(N node);

    void setNodeValue(N node, V value);

    Set<N> getNodes();

    Iterator<EndpointPair<N>> getIncidentEdges(N node);

    void removeNode(N node);

    Set<N> getAdjacentNodes();

    Set<N> getSuccessors();
}
