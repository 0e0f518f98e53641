package com.lanmelor;

/** Builds actions of one context through a factory. */
public class ActionBuilder {
    public final ActionContext context;
    public final ActionFactory factory;

    public ActionBuilder(ActionContext context, ActionFactory factory) {
        this.context = context;
        this.factory = factory;
    }

    public <T extends BaseAction> T build(Class<T> type) {
        return factory.create(type, context);
    }
}
