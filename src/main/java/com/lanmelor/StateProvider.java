package com.lanmelor;

import androidx.savedstate.SavedStateRegistry;

/** Gives its state as a Bundle when the owner's state is saved (a SavedStateRegistry provider). */
public interface StateProvider extends SavedStateRegistry.SavedStateProvider {
}
