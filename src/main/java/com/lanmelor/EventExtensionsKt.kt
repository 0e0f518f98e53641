/*
 * Posts Unit to an EventLiveData<Unit> as a signal with no payload.
 */
package com.lanmelor

import com.hz.drama.event.EventLiveData

fun EventLiveData<Unit>.postUnitSignal() {
    postValue(Unit)
}
