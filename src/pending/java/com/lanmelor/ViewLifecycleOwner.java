/*
 * Gives a view its own lifecycle, saved-state registry and view-model store. The registry and its
 * saved-state controller are created together on the first getter call.
 */
package com.lanmelor;

import lifecycle.common.events.Callback2;

public class ViewLifecycleOwner implements LifecycleOwner, ViewModelStoreOwner {
    /**
     * Both stay null until ensureInitialized runs.
     */
    public LifecycleRegistryImpl lifecycleRegistry = null;
    public SavedStateRegistryController savedStateController = null;
    public final ViewModelStore viewModelStore;

    public ViewLifecycleOwner(ViewModelStore store) {
        this.viewModelStore = store;
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        ensureInitialized();
        return this.lifecycleRegistry;
    }

    @Override
    public androidx.savedstate.SavedStateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return this.savedStateController.savedStateRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        ensureInitialized();
        return this.viewModelStore;
    }

    /**
     * Checks only lifecycleRegistry, since both objects are always created together; later calls
     * do nothing.
     */
    public void ensureInitialized() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistryImpl(this);
            this.savedStateController = new SavedStateRegistryController(this);
        }
    }

    /**
     * Calls no initializer itself, so a getter must have run first or lifecycleRegistry is null;
     * the tag is set before the event is applied.
     */
    public void handleLifecycleEvent(Callback2 event) {
        LifecycleRegistryImpl registry = this.lifecycleRegistry;
        registry.markTag("handleLifecycleEvent");
        registry.handleEvent(event.getEvent());
    }
}
