package com.lanmelor;

import androidx.savedstate.SavedStateRegistry;

/**
 * Empty abstract base with no state or methods: what a saved-state registry re-creates after the owner is recreated.
 */
public abstract class AbstractBaseHelper implements SavedStateRegistry.AutoRecreated {
}
