/*
 * Pairs an event with a request that can be replaced later.
 */
package com.lanmelor

class EventRequestPair(val event: AdEvent2, var request: EventRequest)
