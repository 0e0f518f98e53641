package com.lanmelor;

/**
 * Calls attach on the presenter at the first start event.
 */
public class StartLifecycleObserver implements eaa {
    public final r4a lifecycleRegistry;
    public final Presenter2 presenter;

    public StartLifecycleObserver(r4a registry, Presenter2 presenter) {
        this.lifecycleRegistry = registry;
        this.presenter = presenter;
    }

    @Override
    public void sVtPXoāsVtPXo௩ā(cla source, u2cf.u2cf.u2cc.i event) {
        // Runs once on the first start event, then unregisters itself
        if (event == u2cf.u2cf.u2cc.i.ON_START) {
            this.lifecycleRegistry.u52IndĂu52IndનĂ(this);
            // Passes the AbstractBaseHelper class object, not an instance.
            this.presenter.attach(AbstractBaseHelper.class);
        }

    }
}
