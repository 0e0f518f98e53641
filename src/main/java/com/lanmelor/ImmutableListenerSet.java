/*
 * Wraps a set of listeners in a read-only view, with one shared EMPTY instance for the case of no
 * listeners.
 */
package com.lanmelor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import sdk.core.event.listener.model.Listener;

public final class ImmutableListenerSet {
   public static final ImmutableListenerSet EMPTY = new ImmutableListenerSet(new HashSet());
   public final Set<Listener> listeners;

   public ImmutableListenerSet(Set set) {
      // Collections.unmodifiableSet returns a view rather than a copy, so later changes to the set
      // passed in still show through listeners.
      this.listeners = Collections.unmodifiableSet(set);
   }

   public static Set getListeners(ImmutableListenerSet listenerSet) {
      return listenerSet.listeners;
   }

   public static void reset(ImmutableListenerSet listenerSet) {
   }
}
