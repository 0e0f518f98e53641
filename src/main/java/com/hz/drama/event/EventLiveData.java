package com.hz.drama.event;

import androidx.lifecycle.MutableLiveData;

/** Live data that carries events (a playback pause, a signal) to the observers of a lifecycle owner. */
public class EventLiveData<T> extends MutableLiveData<T> {
}
