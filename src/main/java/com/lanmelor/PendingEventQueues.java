/*
 * Shared static queues of pending events and names. drainEvents moves every queued event into the
 * caller's list under a lock on pendingEvents.
 */
package com.lanmelor;

import java.util.ArrayList;
import java.util.LinkedList;

public class PendingEventQueues {
  public static final LinkedList<PendingEvent> pendingEvents = new LinkedList<PendingEvent>();
  public static final LinkedList<String> pendingNames = new LinkedList<String>();

  public static int drainEvents(ArrayList<PendingEvent> outPendingEvents) {
    synchronized (pendingEvents) {
      int eventsCount = pendingEvents.size();
      outPendingEvents.addAll(pendingEvents);
      pendingEvents.clear();
      // The count is taken before the clear, and the caller's list is appended to, not emptied.
      return eventsCount;
    }
  }
}
